/*
 * Builds the URL the browser uses to open a DMN definition. It starts from the editor URL on the
 * configured server host and port, moves the path below "<context>/dmndefinition/<sub session>/",
 * and takes protocol, host and port from the current request. The browser therefore calls
 * DmnDefinitionProxyServlet, which reverses this mapping.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.cube.server.session.objects.WebSession;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helper class used to build proxied URLs to the DMN Definition webapp, which are then handled by the DmnDefinitionProxyServlet.
 */
public class DmnDefinitionProxyUtil {
    /**
     * Path segment shared with the servlet's forward prefix and its sub session regex.
     */
    public static final String PATH = "dmndefinition";
    /**
     * The servlet recognizes this parameter and renames it to "id" before forwarding.
     */
    public static final String WEBCUBE_DMN_ID_PARAM = "wdmncsbid";

    private static final Logger log = Logger.getLogger(DmnDefinitionProxyUtil.class);

    private DmnDefinitionProxyUtil() {}

    /**
     * Returns null when the server name or port is empty. It throws IllegalArgumentException
     * unless the configured webapp parameter equals "sedna-dmn-modeler", because addProxyToFile
     * needs the path to start with that segment.
     */
    public static String getCsbServerDmnDefinitionUrl(WebSession webSession, String dmnDefinitionId, HttpServletRequest request)
            throws MalformedURLException {
        String url = "";

        String doxisServerName = webSession.getDoxisServer().getServerName();
        String doxisServerPort = webSession.getDoxisServer().getServerPort();

        if (StringUtils.isNotEmpty(doxisServerName) && !StringUtils.isEmpty(doxisServerPort)) {

            String prot = webSession.getDoxisServer().isSSl() ? "https" : "http";
            String csbServerURL = prot + "://" + doxisServerName + ":" + doxisServerPort + "/sedna-dmn-modeler/editDMN?";

            StringBuilder sb = new StringBuilder();
            sb.append(csbServerURL);
            sb.append(WEBCUBE_DMN_ID_PARAM).append("=").append(dmnDefinitionId);
            url = sb.toString();
            if (log.isDebugEnabled()) {
                log.debug("DMN Defintion Server-URL generated: " + url);
            }
        } else {
            log.error("error in DMN Defintion Server-URL generation: no csb servername or server port is set");
            return null;
        }

        URL originalUrl = new URL(url);
        // The servlet's Referer-aware request URL is used, so the result carries the host the
        // browser sees.
        URL currentUrl = new URL(DmnDefinitionProxyServlet.getRequestUrl(request));
        String dmnDefinitionWebapp = DmnDefinitionProxyServlet.getSednaDmnDefinitionWebapp(request.getServletContext());

        return addProxy(originalUrl, currentUrl, webSession.getSubSessionName(), webSession.getContextPath(), dmnDefinitionWebapp).toString();
    }

    public static URL addProxy(URL url, URL currentUrl, String subSessionName, String contextPath, String dmnDefinitionWebapp)
            throws MalformedURLException {
        String proxiedFile = addProxyToFile(url, subSessionName, contextPath, dmnDefinitionWebapp);
        // currentUrl's port is kept even when it is -1, and the URL then keeps the protocol
        // default.
        URL proxied = new URL(currentUrl.getProtocol(), currentUrl.getHost(), currentUrl.getPort(), proxiedFile);
        log.debug(String.format("changed requested URL from %s to %s", url, proxied));
        return proxied;
    }

    /**
     * Rewrites the file of the URL to the proxy path made of the context path and the sub session name.
     */
    private static String addProxyToFile(URL url, String subSessionName, String contextPath, String dmnDefinitionWebapp) {
        String file = url.getFile();
        String prefix = String.format("/%s/", dmnDefinitionWebapp);
        if (file.startsWith(prefix)) {
            // Example: webapp "sedna-dmn-modeler", context "/cube" and sub session "tab1" turn
            // "/sedna-dmn-modeler/editDMN?wdmncsbid=42" into
            // "/cube/dmndefinition/tab1/editDMN?wdmncsbid=42".
            return file.replaceAll(String.format("^%s", prefix), String.format("%s/%s/%s/", contextPath, DmnDefinitionProxyUtil.PATH, subSessionName));
        }
        throw new IllegalArgumentException(String.format("Invalid URL (expected to start with %s): %s", prefix, url));
    }
}
