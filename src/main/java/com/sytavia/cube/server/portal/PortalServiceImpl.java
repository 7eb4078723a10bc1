/*
 * Starts portlets for the portal and serves later calls against their sub-sessions. initialize and
 * login decrypt the credentials, then initPortlet looks up each portlet definition by window id
 * and type. It builds a web session through a WebSessionBuilder chosen by the session handling
 * type and, after a successful login, calls configurePortlet to fill DMS or WB portlet parameters.
 * Results fill a PortalInitializationParameters array whose slots follow the input order. DMS
 * portlets also get a search mask and search view, and a mask stored in the session is reused
 * unless a cookie-held query checksum shows the query changed.
 */
package com.sytavia.cube.server.portal;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.portal.PortalService;
import com.sytavia.cube.client.portal.objects.DmsPortletDisplayMode;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.PortalInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortalRPCException;
import com.sytavia.cube.client.portal.objects.PortletInitializationInput;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.objects.WbPortletType;
import com.sytavia.cube.portal.EncryptionUtils;
import com.sytavia.cube.portal.PortalUtils;
import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.portal.session.WebSessionBuilder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;

/**
 * Implementation of {@link PortalService}
 */
public class PortalServiceImpl extends RemoteServiceServlet implements PortalService, ICubeService {

    //---------------------------------------------------------- class variables

    private final static Logger log = Logger.getLogger(PortalServiceImpl.class);

    private static final long serialVersionUID = 1L;

    //---------------------------------------------------------- public methods

    public void configurePortlet(PortalConfig.PortletDefinition portletDef, WebSession webSession, PortletInitializationParameters param) throws RPCException {
        // Dispatches on the runtime class of the definition; a definition of any other type leaves
        // param without portlet parameters.
        if (portletDef instanceof PortalConfig.DmsPortletDefinition) {
            configureDmsPortlet(param, webSession, (PortalConfig.DmsPortletDefinition) portletDef);
        } else if (portletDef instanceof PortalConfig.WbPortletDefinition) {
            configureWbPortlet(param, webSession, (PortalConfig.WbPortletDefinition) portletDef);
        }
    }

    /**
     * Fails unless the sub-session is valid, then stores the given values into the session's
     * search mask. It returns a JSON object with the serialized settings under "settings" and the
     * mask under "values", encoded by JSONUtils with hideValues passed through. Any failure is
     * logged and handed to ExceptionHandler to become an RPCException.
     */
    @Override
    public String getQueryValue(SettingsView settingsView, Map<String, String> values, String sessionId, String searchMaskId, boolean hideValues) throws RPCException {
        WebSession webSession = WebSession.getWebSession(getThreadLocalRequest(), sessionId);
        WebSession.checkWebSessionValidity(webSession, false);
        JSONObject jsonObject = new JSONObject();
        try {
            @SuppressWarnings("rawtypes")
            Hashtable val = new Hashtable<String, String>(values);
            jsonObject.put("settings", JSONUtils.toJSON(settingsView, webSession, true));
            // The cast requires the mask registered under searchMaskId to be a SearchComponent;
            // otherwise the ClassCastException is reported through the catch.
            SearchComponent searchMask = (SearchComponent) webSession.getMaskById(searchMaskId);
            searchMask.store(val);
            jsonObject.put("values", JSONUtils.toJSONObject(searchMask));
        } catch (Exception ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return JSONUtils.encodeJSON(jsonObject, hideValues);
    }

    /**
     * A non-empty configured query string is decoded into JSON, while a null or empty one gives a
     * null query. The session mask stored under encodedQuery is reused only when its id matches
     * the requested search mask. A null mask makes DMSServiceImpl build the search anew, as the
     * comment below describes.
     */
    public SearchView getSearchView(WebSession webSession, SearchMaskObject searchMaskObject, String encodedQuery, PortalConfig.DmsPortletDefinition dmsPortletConfig, DmsPortletParameters dmsPortletParameters) throws RPCException {
        final JSONObject query;
        if ( (dmsPortletConfig.getQuery() != null) && (!dmsPortletConfig.getQuery().isEmpty()) ) {
            query = JSONUtils.decodeJSON(dmsPortletConfig.getQuery());
        } else {
            query = null;
        }
        SearchComponent searchMask = (SearchComponent) webSession.getMaskById(encodedQuery);
        // A mask found under this key that belongs to a different search mask object is discarded
        // rather than reused.
        if ( ( searchMask != null ) && !searchMask.getId().equals( searchMaskObject.getId() )) {
            searchMask = null;
        }
        // Check if query has changed
        // If it is changed - create new query, else reuse available.
        if ( DmsPortletDisplayMode.RESULT_LIST.equals( dmsPortletParameters.getDisplayMode() ) ) {
            // encodedQuery serves both as the key of the stored mask and as the window id part of
            // the reload cookie name.
            if (checkIfReload(webSession, encodedQuery, dmsPortletConfig.createQueryCheckSum())) {
                searchMask = null;
            }
        }
        return DMSServiceImpl.getSearchView(searchMask, searchMaskObject, query, encodedQuery, getThreadLocalRequest(), webSession);
    }

    /**
     * Portal credentials are decrypted once and shared by all portlets, while the doxis
     * credentials at index i belong to portlet i only. Index i of the window id, type and result
     * arrays always refers to the same portlet. A failure for one portlet does not stop the loop:
     * its slot gets INITIALIZATION_ERROR, its window id and an exception, and the other portlets
     * still start.
     */
    @Override
    public PortalInitializationParameters initialize(String portletSessionId, PortletInitializationInput input, String localeId) throws RPCException {

        // Get portlet configuration
        final PortalConfig portletConfig = PortalConfig.Manager.getPortalConfig();

        final String[] portletIds = input.getWindowIds();
        final String[] portletTypes = input.getTypes();

        //Initialize result
        final PortalInitializationParameters result = new PortalInitializationParameters();

        // Null when the encoded value is null, empty or cannot be decrypted, so initPortlet may
        // receive null portal credentials.
        final String[] portalCredentials = decryptPortalCredentials(input.getPortalCredentialsEncoded());
        //Allocate space for portlet parameters
        result.setArraysLength(portletIds.length);

        for (int i = 0; i < portletIds.length; i++) {

            final String windowId = portletIds[i];
            String[] doxisCredentials = null;
            final String[] doxisCredentialsEncoded = input.getDoxisCredentialsEncoded();

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String now = format.format(new Date());
                // The current time is formatted in year-month-day-hour-minute-second form and
                // checked before any decryption; an exception from checkTimeStamp lands in the
                // catch and marks only this portlet as failed.
                EncryptionUtils.checkTimeStamp(now);

                // Decrypts only when the array exists, has an entry at this index and that entry
                // is non-empty. For example, with two windows and a one-element array, the second
                // portlet gets null. Unlike portal credentials, a doxis decryption failure is not
                // swallowed and fails this portlet.
                if (doxisCredentialsEncoded!=null && doxisCredentialsEncoded.length>i && doxisCredentialsEncoded[i]!=null && doxisCredentialsEncoded[i].length()>0) {
                    doxisCredentials = EncryptionUtils.decrypt(
                            portletConfig.getEncryptionKey(), "WEBCUBE", doxisCredentialsEncoded[i]);
                }

                //Login and obtain portlet parameters
                final PortletInitializationParameters param = initPortlet(
                        portletSessionId, windowId, portletTypes[i], portalCredentials, doxisCredentials, false, null, localeId, input.getBaseUrl());
                //Store portlet parameters (the parameters ordering must be same as portletIds ordering !!!)
                result.getParameters()[i] = param;

            } catch (Exception ex) {

                // The exception may have come before initPortlet ran, so this placeholder carries
                // only the result code, the window id and the error, with no portlet parameters or
                // session type.
                final PortletInitializationParameters param = new PortletInitializationParameters();
                param.setInitializationResults(InitializationResults.INITIALIZATION_ERROR);
                param.setWindowId(windowId);

                //Store portlet parameters (the parameters ordering must be same as portletIds ordering !!!)
                result.getParameters()[i] = param;

                // Register exception
                final RPCException rpcException = new RPCException(ex.getMessage());
                // The client gets a fresh RPCException holding only the original message, and
                // addStackTrace receives it together with the original exception and the request
                // EvitaWebSession's findShowStackTrace value.
                ExceptionHandler.addStackTrace(
                        EvitaWebSession.getEvitaWebSession(getThreadLocalRequest().getSession()).findShowStackTrace(),
                        rpcException, ex);
                param.setException(rpcException);

                log.error("Cannot initialize portlet " + windowId, ex);
            }
        }
        return result;
    }

    /**
     * Prepares a DMS portlet in SEARCH_MASK_RESULT mode for a sub-session that is already logged
     * in, rejecting invalid sessions and those without a login result with the localized
     * not-logged-in text. portletCode serves as window id, definition key and search view key. The
     * parameters use LOGIN session handling, no portlet URL and height 0. The mask, its view and
     * the user preferences are attached only when the definition's search mask exists.
     */
    @Override
    public PortletInitializationParameters initResultMask(String portletCode, String portletSessionId, String baseUrl) throws RPCException {
        final PortletInitializationParameters param = new PortletInitializationParameters();
        param.setPortletSubSession(portletSessionId);
        WebSession webSession = WebSession.getWebSession(getThreadLocalRequest(), portletSessionId);
        try {
            if (WebSession.isWebSessionInValid(getThreadLocalRequest(), param.getPortletSubSession(), false)) {
                throw new RPCException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_PORTLET_USER_NOT_LOGGED_IN"));
            }
            PortalConfig portalConfig = PortalConfig.Manager.getPortalConfig();
            final PortalConfig.DmsPortletDefinition portletDefinition = portalConfig.getDmsPortlet(portletCode);

            LoginReturnObject loginReturnObject = webSession.getLoginReturnObject();

            if (loginReturnObject == null) {
                throw new RPCException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_PORTLET_USER_NOT_LOGGED_IN"));
            }

            param.setLoginReturnObject(loginReturnObject);
            param.setWindowId(portletCode);

            DmsPortletDisplayMode displayMode = DmsPortletDisplayMode.SEARCH_MASK_RESULT;
            // Unlike configureDmsPortlet, which passes the query checksum in this position, the
            // raw configured query is passed here.
            DmsPortletParameters dmsPortletParameters =
                    new DmsPortletParameters(
                            SessionHandlingType.LOGIN,
                            portletDefinition.getReference(),
                            displayMode,
                            portletDefinition.isDefaultSearchTab(),
                            portletDefinition.isQueryAdminMode(),
                            portletDefinition.getMinHeight(),
                            portletDefinition.getMaxHeight(),
                            portletDefinition.getQuery(),
                            portletDefinition.isAllowForGrouping(),
                            null,
                            0
                    );
            dmsPortletParameters.setDocumentOpenType(PortalConfig.Manager.getPortalConfig().getPorletConfigObject().getDocumentOpenTypes());

            param.setPortletParameters(dmsPortletParameters);

            // Load search mask
            SearchMaskObject searchMaskObject = EvitaWebObjects.getSearchMask(webSession, portletDefinition.getReference());
            // load query
            if (searchMaskObject != null) {
                // In SEARCH_MASK_RESULT mode getSearchView skips the cookie checksum check, so any
                // stored mask with a matching id is reused.
                SearchView searchView = getSearchView(webSession, searchMaskObject, portletCode, portletDefinition, dmsPortletParameters);

                final ClientUserPreferences cup = new CommonServiceImpl().getUserPreferences(webSession);

                dmsPortletParameters.setSearchMask(searchMaskObject);
                dmsPortletParameters.setSearchView(searchView);
                dmsPortletParameters.setClientUserPreferences(cup);
            }
        } catch (Exception ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return param;
    }

    /**
     * Logs in each portlet in order with isLogin true and that portlet's own login input, and
     * passes no doxis credentials. The first RPCException ends the loop. Exceptions of other types
     * propagate without any result being built.
     */
    @Override
    public PortalInitializationParameters login(String portletSessionId, PortletLoginInput[] portletsLogin, String localeId) throws RPCException {

        //Initialize result
        final PortalInitializationParameters result = new PortalInitializationParameters();
        //Allocate space for portlet parameters
        result.setArraysLength(portletsLogin.length);

        PortletLoginInput portletLogin;
        Integer i;

        for (i = 0; i < portletsLogin.length; i++) {

            portletLogin = portletsLogin[i];
            final String windowId = portletLogin.getWindowId();
            try {
                // Decrypt portal credentials
                final String[] portalCredentials = decryptPortalCredentials(portletLogin.getPortalCredentialsEncoded());

                //Login and obtain portlet parameters
                final PortletInitializationParameters param = initPortlet(
                        portletSessionId, windowId, portletLogin.getPortletType(), portalCredentials, null, true, portletLogin, localeId, null);
                //Store portlet parameters (the parameters ordering must be same as portletIds ordering !!!)
                result.getParameters()[i] = param;
            } catch (RPCException ex) {

                // Any RPCException marks every portlet as LOGIN_ERROR, overwriting entries that
                // already succeeded, and each entry carries its own portlet's window id.
                for (i = 0; i < portletsLogin.length; i++) {
                    final PortletInitializationParameters param = new PortletInitializationParameters();
                    param.setInitializationResults(InitializationResults.LOGIN_ERROR);
                    param.setWindowId(portletsLogin[i].getWindowId());
                    // Client and configuration enums are matched by constant name, and
                    // Enum.valueOf throws IllegalArgumentException when a configured name has no
                    // client counterpart.
                    param.setSessionHandlingType(
                            SessionHandlingType.valueOf(PortalConfig.Manager.getPortalConfig().getPortlet(portletsLogin[i].getWindowId(), portletsLogin[i].getPortletType()).getSessionHandlingType().name())
                    );
                    //Store portlet parameters (the parameters ordering must be same as portletIds ordering !!!)
                    result.getParameters()[i] = param;

                    // Register exception
                    final RPCException rpcException = new RPCException(ex.getMessage());
                    ExceptionHandler.addStackTrace(
                            EvitaWebSession.getEvitaWebSession(getThreadLocalRequest().getSession()).findShowStackTrace(),
                            rpcException, ex);
                    param.setException(rpcException);

                    log.error("Cannot login " + windowId, ex);
                }
                // The method does not return normally on this path, so the per-portlet results
                // reach the caller as the exception's additional info.
                PortalRPCException rpcEx = new PortalRPCException(ex);
                rpcEx.setAdditionalInfo(result);
                throw rpcEx;
            }
        }
        return result;
    }

    //---------------------------------------------------------- private methods

    private boolean checkIfReload(WebSession webSession, String windowId, String queryChecksum) {
        // Reads the cookie named "lastSearchedQuery" followed by the sub-session name and window
        // id; for sub-session S1 and window W7 that is lastSearchedQueryS1W7. A missing cookie
        // yields the empty default and forces a reload, and so does any value differing from the
        // checksum. This method reads the cookie but never writes it.
        boolean reloadSearch = false;
        final String lastSearchedQuery = "lastSearchedQuery" + webSession.getSubSessionName() + windowId;
        // Get cookie value
        final String cookieValue = CookieHelper.getCookieValue(getThreadLocalRequest(), lastSearchedQuery, "", false);
        final String currentQuery = queryChecksum;
        // Check if there is cookie
        if ("".equals(cookieValue) || !cookieValue.equals( currentQuery ) ) {
            // no cookie or query changed - do reload
            reloadSearch = true;
        }
        return reloadSearch;
    }

    /**
     * Configures dms portlet with specified parameters
     */
    private void configureDmsPortlet(PortletInitializationParameters param, WebSession webSession, PortalConfig.DmsPortletDefinition portletDef) throws RPCException {
        // The DMS parameters are always set on param. The search mask, view and preferences are
        // loaded only when the portlet URL is empty and param already carries a login result.
        // initPortlet attaches that result before calling here, so the Kerberos path, which passes
        // a fresh param and a null session, gets the parameters alone.
        DmsPortletDisplayMode displayMode = DmsPortletDisplayMode.valueOf(portletDef.getDisplayMode().name());
        SessionHandlingType sessionHandlingType = SessionHandlingType.valueOf(portletDef.getSessionHandlingType().name());

        final String portletUrl = PortalUtils.createUrlPortletLink(webSession, PortalConfig.Manager.getPortalConfig(), portletDef);
        DmsPortletParameters dmsPortletParameters = new DmsPortletParameters(
                sessionHandlingType,
                portletDef.getReference(),
                displayMode,
                portletDef.isDefaultSearchTab(),
                portletDef.isQueryAdminMode(),
                portletDef.getMinHeight(),
                portletDef.getMaxHeight(),
                portletDef.createQueryCheckSum(),
                portletDef.isAllowForGrouping(),
                portletUrl,
                portletDef.getHeight()
                );
        param.setPortletParameters(dmsPortletParameters);
        if ( portletUrl.isEmpty() && param.getLoginReturnObject()!=null ) {
            dmsPortletParameters.setDocumentOpenType(PortalConfig.Manager.getPortalConfig().getPorletConfigObject().getDocumentOpenTypes());
            try {
                // Load search mask
                SearchMaskObject searchMaskObject = EvitaWebObjects.getSearchMask(webSession, portletDef.getReference());
                // load query
                if ( searchMaskObject != null ) {
                    // The definition's window id is the key for the stored mask and the reload
                    // cookie, whereas initResultMask uses the portlet code.
                    SearchView searchView = getSearchView(webSession, searchMaskObject, portletDef.getWindowId(), portletDef, dmsPortletParameters);

                    final ClientUserPreferences cup = new CommonServiceImpl().getUserPreferences(webSession);

                    dmsPortletParameters.setSearchMask(searchMaskObject);
                    dmsPortletParameters.setSearchView(searchView);
                    dmsPortletParameters.setClientUserPreferences(cup);
                }
            } catch (Exception ex) {
                log.error("getSearchMask", ex);
                ExceptionHandler.throwRPCException(webSession, ex);
            }
        }
    }

    /**
     * Configures wb portlet with specified parameters
     */
    private void configureWbPortlet(PortletInitializationParameters param, WebSession webSession, PortalConfig.WbPortletDefinition portletDef) throws RPCException {
        // Workbasket counterpart of configureDmsPortlet: parameters are always set, and the open
        // types, workbaskets, user name and preferences are added only for an empty URL with a
        // login result on param.
        SessionHandlingType sessionHandlingType = SessionHandlingType.valueOf(portletDef.getSessionHandlingType().name());

        final String portletUrl = PortalUtils.createUrlPortletLink(
                webSession, PortalConfig.Manager.getPortalConfig(), portletDef);

        WbPortletParameters wbPortletParameters =
                new WbPortletParameters(sessionHandlingType, WbPortletType.valueOf(portletDef.getWbPortletType().name()), portletDef.getWorkgroup(),
                        portletDef.getMinHeight(), portletDef.getMaxHeight(), portletDef.isAllowForGrouping(), portletUrl, portletDef.getHeight());
        param.setPortletParameters(wbPortletParameters);

        if ( portletUrl.isEmpty() && param.getLoginReturnObject()!=null ) {

            wbPortletParameters.setWfOpenTypes(PortalConfig.Manager.getPortalConfig().getPorletConfigObject().getWfOpenTypes());

            //Obtain workbaskets
            final CrossVector list = webSession.getLoginReturnObject().getWorkbaskets();

            // The workbaskets come from the session's login result and the user name from param's;
            // initPortlet sets param's from the same session object, so on that path both are the
            // same object.
            wbPortletParameters.setUserName(param.getLoginReturnObject().getUserName());
            wbPortletParameters.setWorkBasketObjects(list);
            // Set preferences
            wbPortletParameters.setClientUserPreferences( new CommonServiceImpl().getUserPreferences(webSession));
        }
    }

    /**
     * Decryption failures are logged and swallowed, so callers cannot tell a bad value from an
     * absent one: both give null.
     */
    private String[] decryptPortalCredentials(String portalCredentialsEncoded) {
        final PortalConfig portletConfig = PortalConfig.Manager.getPortalConfig();
        String[] portalCredentials = null;
        if (portalCredentialsEncoded!=null && portalCredentialsEncoded.length()>0) {
            try {
                portalCredentials = EncryptionUtils.decrypt(portletConfig.getEncryptionKey(),
                        "WEBCUBE", portalCredentialsEncoded);
            } catch (Exception ex) {
                log.error("Cannot decrypt portal credentials...", ex);
            }
        }
        return portalCredentials;
    }

    /**
     * Initializes a single portlet, building its web session and configuring it when the login succeeded.
     */
    private PortletInitializationParameters initPortlet(
            String portletSessionId, String windowId, String portletType, String[] portalCredentials,
            String[] doxisCredentials, boolean isLogin, PortletLoginInput portletLogin, String localeId,
            String baseUrl) throws RPCException {

        // Get portlet configuration
        final PortalConfig portletConfig = PortalConfig.Manager.getPortalConfig();
        // Get configuration for portlet with windowId.
        final PortalConfig.PortletDefinition portletDef = portletConfig.getPortlet(windowId, portletType);

        // An unconfigured portlet gets NOT_CONFIGURED and a code made of type and window id joined
        // by a colon. The pair is prefixed with its length as at least three zero-padded digits
        // and Base64-encoded from default-charset bytes. For example, type DMS and window w1 give
        // DMS:w1 of length 6, so 006DMS:w1 is encoded. A length of 1000 or more yields four
        // digits.
        if (portletDef == null) {
            final PortletInitializationParameters param = new PortletInitializationParameters();
            param.setWindowId(windowId);
            param.setInitializationResults(InitializationResults.NOT_CONFIGURED);
            String portletCodeUnencoded = portletType + ":" + windowId;
            String portletCodeSize = String.format("%03d", portletCodeUnencoded.length());
            String portletCode = portletCodeSize + portletCodeUnencoded;
            param.setPortletCode(new String(Base64.encodeBase64(portletCode.getBytes())));
            return param;
        }

        // Get portlet session handling type
        final SessionHandlingType sessionHandling = SessionHandlingType.valueOf(portletDef.getSessionHandlingType().name());

        final PortletInitializationParameters param;

        // Kerberos portlets are configured without building a session; param has no login result,
        // so configurePortlet sets only the portlet parameters.
        if (sessionHandling == SessionHandlingType.KERBEROS) {
            param = new PortletInitializationParameters();
            param.setWindowId(windowId);
            param.setInitializationResults(InitializationResults.KERBEROS);
            configurePortlet(portletDef, null, param);
        } else {

            // All inputs must be given to the builder before buildSession, and the session and
            // parameters can be read only after it has run.
            final WebSessionBuilder webSessionBuilder = WebSessionBuilder.getBuilder(sessionHandling);
            webSessionBuilder.setPortletDefinition(portletDef);
            webSessionBuilder.setPortalCredentials(portalCredentials);
            webSessionBuilder.setDoxisCredentials(doxisCredentials);
            webSessionBuilder.setHttpServletRequest(getThreadLocalRequest());
            webSessionBuilder.setHttpServletResponse(getThreadLocalResponse());
            webSessionBuilder.setContextPath(baseUrl);
            webSessionBuilder.setPortletLoginInput(portletLogin);
            webSessionBuilder.setServletContext(getServletContext());
            webSessionBuilder.setLanguage(localeId);
            webSessionBuilder.setPortalConfig(portletConfig);
            webSessionBuilder.buildSession(portletSessionId, isLogin);

            final WebSession webSession = webSessionBuilder.getWebSession();
            param = webSessionBuilder.getPortletInitializationParameters();

            // Locking the session keeps the read of its login result, and the configuration that
            // loads masks and preferences from it, from interleaving with other code that
            // synchronizes on the same session object.
            synchronized (webSession) {
                final LoginReturnObject lro = webSession.getLoginReturnObject();
                // The login result is attached before configuring because configurePortlet loads
                // search or workbasket data only when param carries one.
                if (param.getInitializationResults() == InitializationResults.LOGIN_OK ||
                        (SessionHandlingType.KERBEROS==sessionHandling) && (portletDef.getAction()!=null && !portletDef.getAction().isEmpty())
                        ) {
                    param.setLoginReturnObject(lro);
                    //Configure portlet
                    configurePortlet(portletDef, webSession, param);
                }
            }
        }
        return param;
    }
}
