/*
 * Renders the portlet view by setting request attributes and including /portal/portlet.jsp. The
 * attributes are the user principal's name encrypted with the key held in EncryptionKeyContainer,
 * a prefixed portlet session id, the subclass's portlet type, the window id and a language id
 * chosen from the request locales. init, which the portlet container calls before rendering,
 * stores the encryptionKey init parameter when one is given.
 */
package com.sytavia.cube.server.portal;

import com.sytavia.cube.portal.EncryptionUtils;
import com.sytavia.cube.server.locale.LocaleHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * WebCube portlet definition.
 * <p/>
 * It uses portlet subtypes to get also subtype itself to the WebCube client.
 */
public abstract class WebCubePortlet extends GenericPortlet {

    //---------------------------------------------------------- class variables

    private static final String[] DEFAULT_LANGUAGES_PRIORITY = {
        "de", "en"
    };

    //Server name used when encrypting the portal credentials
    private static final String SERVER_NAME = "__WEBCUBE__";

    //---------------------------------------------------------- public methods

    @Override
    public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {

        // Anonymous requests encrypt an empty login name.
        String login = request.getUserPrincipal() == null ? "" : request.getUserPrincipal().getName();
        final String portletType = getPortletType();
        final String windowID = request.getWindowID();
        final String sessionId = getSession(request.getPortletSession().getId());
        String encryptedLogin = "";

        try {
            //Encrypt portal credentials to be safe during propagation to the web server
            encryptedLogin = EncryptionUtils.encrypt(EncryptionKeyContainer.getEncryptionKey(),
                    "WEBCUBE", SERVER_NAME, login);
        } catch (GeneralSecurityException e) {
            // The page is still rendered, with this error attribute and an empty portalCredentials
            // value.
            request.setAttribute("error", "emptyEncryptionKey");
        }

        request.setAttribute("portletSessionId", sessionId);
        request.setAttribute("portletType", portletType);
        request.setAttribute("portletId", windowID);
        request.setAttribute("portalCredentials", encryptedLogin);
        request.setAttribute("locale", retrieveLocale(request));
        final PortletRequestDispatcher prd = getPortletContext().getRequestDispatcher("/portal/portlet.jsp");
        prd.include(request, response);
    }

    /**
     * Prefixes the container's session id with a fixed marker; the result reaches the client as
     * the portletSessionId attribute.
     */
    public String getSession(String portletSessionId) {
        return "_p0r741_" + portletSessionId;
    }

    @Override
    public void init(PortletConfig portletConfig) throws PortletException {
        super.init(portletConfig);
        
        final String encryptionKey = portletConfig.getInitParameter("encryptionKey");
        
        // Without the init parameter, any key already stored in the container stays unchanged.
        if (encryptionKey != null) {
            EncryptionKeyContainer.setEncryptionKey(encryptionKey);
        }
    }

    //---------------------------------------------------------- protected methods

    protected abstract String getPortletType();

    //---------------------------------------------------------- private methods

    private String retrieveLocale(RenderRequest request) {
        // First pass, in the request's locale order: the first supported id that starts with the
        // locale's string form, so request locale en matches id en_GB, but request locale en_GB
        // does not match id en. Next come the first ids starting with de, then en, and finally the
        // first supported id in iteration order. An empty language collection makes
        // iterator().next() throw NoSuchElementException.
        Collection<String> supportedLanguageIds = LocaleHelper.getLanguages(null).values();
        for (Enumeration<Locale> e = request.getLocales(); e.hasMoreElements(); ) {
            Locale locale = e.nextElement();
            for (String languageId : supportedLanguageIds) {
                if (languageId.indexOf(locale.toString()) == 0) {
                    return languageId;
                }
            }
        }
        for (String defaultLanguageId : DEFAULT_LANGUAGES_PRIORITY) {
            for (String languageId : supportedLanguageIds) {
                if (languageId.indexOf(defaultLanguageId) == 0) {
                    return languageId;
                }
            }
        }
        return supportedLanguageIds.iterator().next();
    }
}
