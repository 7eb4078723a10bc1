/*
 * Async counterpart of PortalService: each method takes the same parameters as its synchronous
 * twin plus a trailing AsyncCallback, returns nothing, and delivers the result or the failure to
 * that callback. Instances come from PortalService.App.getInstance.
 */
package com.sytavia.cube.client.portal;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.portal.objects.PortalInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationInput;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;

import java.util.Map;

/**
 * The async counterpart of <code>PortalService</code>.
 */
public interface PortalServiceAsync {

  void getQueryValue(SettingsView settings, Map<String, String> values, String sessionId, String searchMaskId,
      boolean hideValues,
      AsyncCallback<String> callback);

  void initialize(String sessionId, PortletInitializationInput parameters, String localeId,
      AsyncCallback<PortalInitializationParameters> callback);

  void login(String sessionId, PortletLoginInput[] userData, String localeId,
      AsyncCallback<PortalInitializationParameters> callback);

  /**
   * ResultMaskUI passes its window id as portletCode.
   */
  void initResultMask(String portletCode, String subSession, String baseUrl,
      AsyncCallback<PortletInitializationParameters> callback);
}
