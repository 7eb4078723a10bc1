/*
 * Forwards HTTP requests that arrive under the context path's "dmndefinition" segment to the DMN
 * definition webapp, on the host and port of the current SEDNA node. service first buffers the
 * request body into a request attribute. It then finds the web session from the sub session name
 * in the URL, computes the forward URL, and stores it in ProxyServlet's target URI and target host
 * attributes before handing over to the library's service. The library reads those values back
 * through rewriteUrlFromRequest and newProxyRequestWithEntity. A SocketException leads to one
 * retry of the library call, while the other caught failures go to the shared ExceptionHandler.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.model.Node;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;
import org.mitre.dsmiley.httpproxy.ProxyServlet;

/**
 * Proxy servlet forwarding requests for the DMN Definition webapp to the CSB webapp (cf. DmnDefinitionProxyUtil).
 */
public class DmnDefinitionProxyServlet extends ProxyServlet {
    private static final long serialVersionUID = -8376871140240976312L;

    /**
     * Name of the servlet context init parameter that holds the webapp path segment;
     * getForwardFile puts it in place of the proxy prefix.
     */
    private static final String SERVLET_CONTEXT_PARAM_SEDNA_DMN_DEFINITION_WEBAPP = "SednaDmnDefinitionWebapp";
    /**
     * Key of the request attribute that holds the buffered body; the class name prefix keeps it
     * apart from other attributes.
     */
    private static final String ATTR_REQUEST_ENTITY_DATA = DmnDefinitionProxyServlet.class.getSimpleName() + ".requestEntityData";

    private static final Logger log = Logger.getLogger(DmnDefinitionProxyServlet.class);

    /**
     * Left empty because the target is not fixed: configureProxyServletRequest sets it for each
     * request through ATTR_TARGET_URI and ATTR_TARGET_HOST.
     */
    @Override
    protected void initTarget() {
        // intentionally not used
    }

    /**
     * Builds the client from a pool of 200 connections in total and 200 per route, so a single
     * target host can use the whole pool. Routes come from the JVM default ProxySelector, and
     * LaxRedirectStrategy also follows redirects of POST requests; the passed HttpParams are
     * ignored.
     */
    @Override
    protected HttpClient createHttpClient(HttpParams params) {
        PoolingHttpClientConnectionManager connman = new PoolingHttpClientConnectionManager();
        connman.setMaxTotal(200);
        connman.setDefaultMaxPerRoute(200);
        SystemDefaultRoutePlanner routePlanner = new SystemDefaultRoutePlanner(ProxySelector.getDefault());

        RequestConfig requestConfig = RequestConfig.custom().setCookieSpec(CookieSpecs.STANDARD).setRedirectsEnabled(true).build();

        return HttpClientBuilder.create().setRedirectStrategy(new LaxRedirectStrategy()).useSystemProperties().setDefaultRequestConfig(requestConfig)
            .setConnectionManager(connman).setRoutePlanner(routePlanner).build();
    }

    /**
     * Returns the complete forward URL, query string included, that configureProxyServletRequest
     * stored, so the library does not build the URL again from the request path.
     */
    @Override
    protected String rewriteUrlFromRequest(HttpServletRequest request) {
        return getTargetUri(request);
    }

    /**
     * The body comes from the bytes saved by saveRequestEntityData, not from the servlet input
     * stream, which has already been read; this also gives the retry the same body.
     */
    @Override
    protected HttpRequest newProxyRequestWithEntity(final String method, final String proxyRequestUri, final HttpServletRequest request) {
        BasicHttpEntityEnclosingRequest eProxyRequest = new BasicHttpEntityEnclosingRequest(method, proxyRequestUri);
        eProxyRequest.setEntity(new ByteArrayEntity((byte[]) request.getAttribute(ATTR_REQUEST_ENTITY_DATA)));
        return eProxyRequest;
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Must run before anything else, because the input stream can be read only once and every
        // later attempt builds its entity from this copy.
        saveRequestEntityData(request);

        String sednaDmnDefinitionWebapp = getSednaDmnDefinitionWebapp(getServletContext());

        // Stays null if getWebSession throws, so the exception handler then gets no session.
        WebSession session = null;
        try {
            session = getWebSession(request, getRequestUrl(request));
            service(request, response, session, sednaDmnDefinitionWebapp);
        } catch (SocketException e) {
            logForwardRequestError(request, sednaDmnDefinitionWebapp, e, true);
            // The retry calls the library's service again without recomputing the target; it
            // reuses the request attributes that are already set.
            retryService(request, response, sednaDmnDefinitionWebapp);
        } catch (RPCException | URISyntaxException | RuntimeException e) {
            logForwardRequestError(request, sednaDmnDefinitionWebapp, e, false);
            ExceptionHandler.handleExceptionFromServlet(request, response, session, e, "../../");
        }
    }

    private void service(HttpServletRequest request, HttpServletResponse response, WebSession session, String dmnDefinitionWebapp)
            throws IOException, RPCException, URISyntaxException, ServletException {
        // The attributes have to be set before super.service, because the library reads the target
        // from them.
        configureProxyServletRequest(request, session, dmnDefinitionWebapp);
        super.service(request, response);
    }

    private void configureProxyServletRequest(HttpServletRequest request, WebSession session, String dmnDefinitionWebapp)
            throws IOException, RPCException, URISyntaxException {
        // Logged with the ticket value masked: for example "…&ticket=abc" becomes "…&ticket=***".
        URL forwardUrl = getForwardUrl(request, session, dmnDefinitionWebapp);
        if (log.isDebugEnabled()) {
            // the session ticket is masked so that it does not end up in the log
            log.debug(String.format("forwarding request %s to CSB webapp at %s", getRequestUrl(request),
                forwardUrl.toString().replaceAll("ticket=[^&]*", "ticket=***")));
        }
        request.setAttribute(ATTR_TARGET_URI, forwardUrl.toURI().toString());
        // The target host is taken from the same URI, so host and URI always agree.
        request.setAttribute(ATTR_TARGET_HOST, URIUtils.extractHost(forwardUrl.toURI()));
    }

    /**
     * A request whose URL contains the WebCube id parameter is rewritten first. Host, port and
     * protocol then come from the SEDNA session, not from the incoming request.
     */
    private URL getForwardUrl(HttpServletRequest request, WebSession session, String dmnDefinitionWebapp) throws IOException, RPCException {
        String sUrl = getRequestUrl(request);
        if (isWebCubeRequest(sUrl)) {
            sUrl = updateWebCubeRequestUrlString(sUrl, session);
        }

        // URL.getFile returns the path together with the query string, so the query parameters go
        // through the path mapping unchanged.
        return getForwardUrl(getForwardFile(dmnDefinitionWebapp, new URL(sUrl).getFile(), session.getContextPath()),
            session.getDMSSession().getSednaSession());
    }

    private String updateWebCubeRequestUrlString(String requestUrl, WebSession session) {
        // String.replace swaps every literal occurrence, so "wdmncsbid=42" becomes "id=42".
        String updatedRequestUrl = requestUrl.replace(DmnDefinitionProxyUtil.WEBCUBE_DMN_ID_PARAM, "id");

        // Customer name and ticket are appended with "&", after the query string that already
        // holds the id.
        updatedRequestUrl = updatedRequestUrl + "&customerName=" + session.getDoxisServer().getSystem();

        String originalBluelineSessionTicket = BluelineHelper.getSessionTicket(session);
        updatedRequestUrl = updatedRequestUrl + "&ticket=" + originalBluelineSessionTicket;
        return updatedRequestUrl;
    }

    /**
     * A plain substring test, so the parameter name matches wherever it appears in the URL.
     */
    private boolean isWebCubeRequest(String requestUrl) {
        return requestUrl.contains(DmnDefinitionProxyUtil.WEBCUBE_DMN_ID_PARAM);
    }

    private URL getForwardUrl(String file, SEDNASession session) throws MalformedURLException {
        Node node = session.getCurrentNode();
        // The scheme follows the SSL session property, and host and port are those of the node the
        // SEDNA session currently uses.
        return new URL(getProtocol(session), node.getHostName(), node.getPort(), file);
    }

    /**
     * Maps the proxy file path back to the file path in the DMN Definition webapp.
     */
    String getForwardFile(String dmnDefinitioWebapp, String file, String urlContextPath) {
        // Example: context path "/cube" gives the prefix "/cube/dmndefinition/".
        String prefix = String.format("%s/%s/", urlContextPath, DmnDefinitionProxyUtil.PATH);
        if (file.startsWith(prefix)) {
            // The lazy ".*?/" consumes the sub session segment up to its slash. With webapp
            // "modeler", "/cube/dmndefinition/tab1/editDMN?id=42" becomes
            // "/modeler/editDMN?id=42"; this is the inverse of
            // DmnDefinitionProxyUtil.addProxyToFile.
            return file.replaceAll(String.format("^%s.*?/", prefix), String.format("/%s/", dmnDefinitioWebapp));
        }
        throw new IllegalArgumentException(String.format("Invalid proxy URL (file expected to start with %s) but was %s", prefix, file));
    }

    private void saveRequestEntityData(HttpServletRequest request) throws IOException {
        // Saves the request entity data so that it can later be used to build the entity of the proxy request.
        final byte[] requestEntityData = IOUtils.toByteArray(request.getInputStream());
        // Stored as a byte array, so an empty body becomes an empty array and not null.
        request.setAttribute(ATTR_REQUEST_ENTITY_DATA, requestEntityData);
    }

    private void logForwardRequestError(HttpServletRequest request, String dmnDefinitionWebapp, Exception e, boolean willRetry) {
        // willRetry only changes the log text; the caller decides whether a retry happens.
        log.error(String.format("could not forward request %s to CSB webapp %s, will retry: %s", getRequestUrl(request), dmnDefinitionWebapp, willRetry), e);
    }

    public static String getSednaDmnDefinitionWebapp(ServletContext servletContext) {
        // ServletContext.getInitParameter returns null when the parameter is not configured.
        return servletContext.getInitParameter(SERVLET_CONTEXT_PARAM_SEDNA_DMN_DEFINITION_WEBAPP);
    }

    /**
     * Returns the URL used to call this ProxyServlet. If the URL does not contain the host and port info, it is added from the referer header field.
     */
    public static String getRequestUrl(HttpServletRequest request) {
        // If a Referer is present, its scheme, host and port replace those of the URL the servlet
        // container reports.
        String referer = request.getHeader("Referer");
        String extractedPart = getRequestUrlWithQueryString(request);

        if (StringUtils.isBlank(referer)) {
            return extractedPart;
        }

        return insertReferer(request, referer, extractedPart);
    }

    private static String insertReferer(HttpServletRequest request, String referer, String extractedPart) {
        String contextPath = request.getServletContext().getContextPath();
        if (contextPath.isEmpty()) {
            return extractedPart.replaceFirst("^[^/]*//[^/]*", referer.replaceFirst("^([^/]*//[^/]*).*$", "$1"));
        }
        String host = referer.split(contextPath)[0];

        String refererPort = extractedPart.replaceFirst("^.*" + contextPath, host + contextPath);
        return refererPort;
    }

    /**
     * Returns the URL used to call this servlet, including query parameters.
     */
    private static String getRequestUrlWithQueryString(HttpServletRequest request) {
        StringBuffer requestURL = request.getRequestURL();
        String queryString = request.getQueryString();

        // getQueryString is null when the request has no query, and then no "?" is appended.
        if (queryString == null) {
            return requestURL.toString();
        } else {
            return requestURL.append('?').append(queryString).toString();
        }
    }

    private WebSession getWebSession(HttpServletRequest request, String requestUrl) throws RPCException {
        // The session is looked up by the sub session segment of the URL and is checked for
        // validity before any forwarding uses it.
        WebSession ws = WebSession.getWebSession(request, getSubSessionName(requestUrl));
        WebSession.checkWebSessionValidity(ws, false);
        return ws;
    }

    private String getSubSessionName(String requestUrl) {
        Pattern pattern = Pattern.compile(String.format("^.*?/%s/(.*?)/", DmnDefinitionProxyUtil.PATH));
        Matcher matcher = pattern.matcher(requestUrl);
        if (matcher.find() && matcher.groupCount() == 1) {
            return matcher.group(1);
        } else {
            throw new IllegalArgumentException(String.format("Could not extract subSessionName from proxy URL file %s", requestUrl));
        }
    }

    private String getProtocol(SEDNASession session) {
        String useSsl = session.getSessionProperty("com.sytavia.sedna.clientimpl.comm.soap.usessl");
        // https is used only when the property is non-blank and, once trimmed, parses as true
        // ignoring case: " TRUE " gives https, while "yes" or a missing value gives http.
        return StringUtils.isBlank(useSsl) || !Boolean.parseBoolean(useSsl.trim()) ? "http" : "https";
    }

    /**
     * A single second attempt; if it also fails with IOException, the failure is logged with
     * willRetry false and wrapped in a ServletException.
     */
    private void retryService(HttpServletRequest request, HttpServletResponse response, String dmnDefinitionWebapp) throws ServletException {
        try {
            super.service(request, response);
        } catch (IOException e2) {
            logForwardRequestError(request, dmnDefinitionWebapp, e2, false);
            throw new ServletException("retry did not succeed", e2);
        }
    }
}
