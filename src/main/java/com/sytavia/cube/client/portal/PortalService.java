package com.sytavia.cube.client.portal;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.portal.objects.PortalInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationInput;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.Map;

/**
 * The client side stub for the RPC-Service.
 */
public interface PortalService
    extends RemoteService {

  /**
   * Initializes the requested portal.
   * 
   * @param sessionId Id of the session
   * @param parameters The requested portal parameters
   * @param localeId the id of the locale
   * @return Initialization parameters for initializing the portal on client side
   * @throws RPCException Is thrown when some error occured
   */
  PortalInitializationParameters initialize(String sessionId, PortletInitializationInput parameters, String localeId)
      throws RPCException;

  /**
   * performs a login on server side
   * 
   * @param sessionId Id of the session
   * @param userData login data
   * @param localeId the id of the locale
   * @return Initialization parameters for initializing the portal on client side
   * @throws RPCException
   */
  PortalInitializationParameters login(String sessionId, PortletLoginInput[] userData, String localeId)
      throws RPCException;

  /**
   * Requests a query value from the server
   * 
   * @param settings for query definition
   * @param values the search or filter context as key value pairs
   * @param sessionId the sub session
   * @param searchMaskId defines the search mask
   * @param hideValues true if the returned JSON is to be encrypted
   * @return the query result as string
   * @throws RPCException
   */
  String getQueryValue(SettingsView settings, Map<String, String> values, String sessionId, String searchMaskId,
      boolean hideValues)
      throws RPCException;

  /**
   * Loads portlet parameters for a result mask window identified by window id and sub session.
   */
  PortletInitializationParameters initResultMask(String portletCode, String subSessionName, String baseUrl)
      throws RPCException;

  /**
   * Utility class for simplifying access to the instance of async service.
   */
  class App {
    /**
     * Lazily created proxy shared by all callers.
     */
    private static PortalServiceAsync ourInstance = null;

    /**
     * Synchronized so only one proxy is created and bound to the "portalservice" endpoint.
     */
    public static synchronized PortalServiceAsync getInstance() {
      if (ourInstance == null) {
        ourInstance = (PortalServiceAsync) GWT.create(PortalService.class);
        ((ServiceDefTarget) ourInstance).setServiceEntryPoint(GWT.getModuleBaseURL() + "portalservice");
      }
      return ourInstance;
    }
  }
}
