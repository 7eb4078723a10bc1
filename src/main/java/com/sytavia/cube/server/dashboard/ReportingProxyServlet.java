/*
 * Forwards requests made under the web app's reporting-proxy path to the reporting charts web app
 * on the current SEDNA node, building on the HTTP proxy servlet it extends. Each request is
 * wrapped and its body buffered into an attribute. Its target URI and host are worked out per
 * request and stored as attributes that the base servlet reads. Newer servers get the reporting
 * session id, taken from the chart URL for the request's chartId, as a cookie; older ones get it
 * as a sessionId query parameter. A SocketException leads to one retry with the same attributes
 * and body.
 */
package com.sytavia.cube.server.dashboard;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.model.Node;
import com.sytavia.sedna.client.reportingservice.ReportingServiceException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.utils.URIBuilder;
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

public class ReportingProxyServlet extends ProxyServlet
   {
   private static final long serialVersionUID  = 1L;
   private static final Logger log             = Logger.getLogger(ReportingProxyServlet.class);
   /**
    * Key of the request attribute that holds the buffered body. It starts with the class's simple
    * name so it does not clash with other request attributes.
    */
   private static final String ATTR_REQUEST_ENTITY_DATA = ReportingProxyServlet.class.getSimpleName()
         + ".requestEntityData";

   /**
    * Left empty: no fixed target comes from servlet configuration, because each request gets its
    * own target URI and host attributes in configureProxyServletRequest.
    */
   protected void initTarget()
   {
      // TARGET URI DEFINED ON REQUEST
   }

   protected HttpClient createHttpClient(HttpParams hcParams)
   {
      // Both limits are 200, so requests to a single reporting node may use the whole pool instead
      // of a smaller per-route share.
      PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
      connectionManager.setMaxTotal(200);
      connectionManager.setDefaultMaxPerRoute(200);
      // Routes through the JVM-wide ProxySelector, so the JVM's outbound proxy settings apply to
      // forwarded requests.
      SystemDefaultRoutePlanner routePlanner = new SystemDefaultRoutePlanner(ProxySelector.getDefault());
      RequestConfig requestAcceptConfig = RequestConfig.custom().setCookieSpec("standard").setRedirectsEnabled(true).build();
      HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();
      // LaxRedirectStrategy also follows redirects for POST and other methods, not only GET and
      // HEAD, in line with redirects being enabled in the request config.
      HttpClient httpClient = httpClientBuilder.setRedirectStrategy(new LaxRedirectStrategy()).useSystemProperties()
            .setDefaultRequestConfig(requestAcceptConfig).setConnectionManager(connectionManager)
            .setRoutePlanner(routePlanner).build();
      return httpClient;
   }

   protected String rewriteUrlFromRequest(HttpServletRequest servletRequest)
   {
      // Returns the complete target URI stored on the request, which already holds the path and
      // query built in getForwardUrl, so the incoming URL is not rewritten any further.
      return getTargetUri(servletRequest);
   }

   protected HttpRequest newProxyRequestWithEntity(String method, String proxyRequestUri,
         HttpServletRequest servletRequest)
   {
      BasicHttpEntityEnclosingRequest entityRequest = new BasicHttpEntityEnclosingRequest(
            method, proxyRequestUri);
      // The body is replayed from the buffered bytes because saveRequestEntityData has already
      // drained the input stream. This is also what lets retryService resend the same body.
      entityRequest.setEntity(
            new ByteArrayEntity((byte[]) servletRequest.getAttribute(ATTR_REQUEST_ENTITY_DATA)));

      return entityRequest;
   }

   @Override
   protected void service(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
                                                                                                 throws ServletException,
                                                                                                 IOException
   {
      // Wraps the request so maybeSetRequestCookie can add a session id cookie, which the base
      // servlet then sees through getCookies and the cookie headers.
      service (new HttpServletRequestWrapperImpl (servletRequest), servletResponse);
   }

   private void service (HttpServletRequestWrapperImpl servletRequest, HttpServletResponse servletResponse) throws IOException, ServletException
      {
      // Must run first, before anything reads the input stream: the body can be read only once,
      // and both the first attempt and a retry need it.
      saveRequestEntityData(servletRequest);
      String sednaReportingChartsWebapp = ReportingProxyUtil.getSednaReportingChartsWebapp(getServletContext());
      try
         {
         service(servletRequest, servletResponse, sednaReportingChartsWebapp);
         }
      catch (SocketException e)
         {
         // Only a SocketException is logged with the retry flag set and then tried once more.
         // Every other failure is logged and ends the request.
         logForwardRequestError(servletRequest, sednaReportingChartsWebapp, e, true);
         retryService(servletRequest, servletResponse, sednaReportingChartsWebapp);
         }
      catch (IOException | ServletException e)
         {
         logForwardRequestError(servletRequest, sednaReportingChartsWebapp, e, false);
         throw e;
         }
      catch (Exception e)
         {
         // Catches the remaining exceptions and rethrows them as ServletException. These include
         // RPCException, URISyntaxException, IllegalStateException from a missing session and
         // IllegalArgumentException from a malformed proxy path.
         logForwardRequestError(servletRequest, sednaReportingChartsWebapp, e, false);
         throw new ServletException(e);
         }
      }

   private void service(HttpServletRequestWrapperImpl servletRequest, HttpServletResponse servletResponse, String sednaReportingChartsWebapp) throws IOException, RPCException, URISyntaxException, ServletException
      {
      configureProxyServletRequest(servletRequest, sednaReportingChartsWebapp);
      // The injected cookie is also added to the response, so the browser receives it as well.
      if (servletRequest.hasSessionIdCookie())
         {
         servletResponse.addCookie(servletRequest.getSessionIdCookie());
         }
      super.service(servletRequest, servletResponse);
      }

   private void retryService(HttpServletRequest servletRequest, HttpServletResponse servletResponse, String sednaReportingChartsWebapp) throws ServletException
      {
      try
         {
         // Reuses the target attributes and buffered body from the first attempt instead of
         // working them out again, and does not add the session cookie to the response a second
         // time. An IOException here ends the request, logged with the retry flag false.
         super.service(servletRequest, servletResponse);
         }
      catch (IOException e)
         {
         logForwardRequestError(servletRequest, sednaReportingChartsWebapp, e, false);
         throw new ServletException("retry did not succeed", e);
         }
      }

   private void configureProxyServletRequest(HttpServletRequestWrapperImpl servletRequest, String sednaReportingChartsWebapp) throws IOException, RPCException, URISyntaxException
      {
      URL forwardUrl = getForwardUrl(servletRequest, sednaReportingChartsWebapp);
      if (log.isDebugEnabled())
         {
         log.debug(String.format("forwarding reporting request %s to CSB webapp at %s", ReportingProxyUtil.getRequestUrl(servletRequest), forwardUrl));
         }
      // The base proxy servlet reads these two attributes to decide where to send the request. The
      // host is taken from the same URI, so the two always agree.
      servletRequest.setAttribute(ProxyServlet.ATTR_TARGET_URI, forwardUrl.toURI().toString());
      servletRequest.setAttribute(ProxyServlet.ATTR_TARGET_HOST, URIUtils.extractHost(forwardUrl.toURI()));
      }

   private void saveRequestEntityData(HttpServletRequest servletRequest) throws IOException
   {
      // Reads the whole body into memory. An empty body gives an empty array, which is still
      // usable as an entity.
      byte[] data = IOUtils.toByteArray(servletRequest.getInputStream());
      servletRequest.setAttribute(ATTR_REQUEST_ENTITY_DATA, data);
   }

   private void logForwardRequestError(HttpServletRequest servletRequest, String sednaReportingChartsWebapp, Exception e, boolean retry)
   {
      // The retry flag only changes the message text; whether a retry actually happens is decided
      // by the caller.
      log.error(String.format("could not forward request %s to CSB webapp %s, will retry: %s", ReportingProxyUtil.getRequestUrl(servletRequest), sednaReportingChartsWebapp, retry), e );
   }

   private URL getForwardUrl (HttpServletRequestWrapperImpl servletRequest, String sednaReportingChartsWebapp) throws IOException, RPCException, URISyntaxException
      {
      String requestUrl = ReportingProxyUtil.getRequestUrl(servletRequest);
      // URL.getFile keeps the query string, so chartId and any other parameters carry on into the
      // forward file.
      String requestFile = new URL(requestUrl).getFile();
      WebSession webSession = getWebSession(servletRequest, requestFile);
      String forwardFile = getForwardFile(sednaReportingChartsWebapp, requestFile, webSession.getContextPath());
      // The server version chooses how the session id is passed: as a cookie for newer servers, as
      // a sessionId query parameter for older ones.
      if (webSession.getDoxisServer().getCubeSednaServerInfo().isVersion04_00_01OrHigher())
         {
         maybeSetRequestCookie (servletRequest, webSession.getDMSSession().getSednaSession(), forwardFile);
         return getForwardUrl(forwardFile, webSession.getDMSSession().getSednaSession());
         }
      else
         {
         return getForwardUrlCsb400AndOlder(forwardFile, webSession);
         }
      }

   URL getForwardUrl(String forwardFile, SEDNASession sednaSession) throws MalformedURLException
      {
      Node currentNode = sednaSession.getCurrentNode();
      return new URL(getProtocol(sednaSession), currentNode.getHostName(), currentNode.getPort(), forwardFile);
      }

   private void maybeSetRequestCookie (HttpServletRequestWrapperImpl servletRequest, SEDNASession sednaSession, String forwardFile) throws URISyntaxException
      {
      // Only requests that have a chartId query parameter get a session cookie; for all others the
      // wrapper reports the original cookies unchanged.
      findParameter(forwardFile, "chartId").ifPresent(chartId -> {
            String sessionId = getSessionId(chartId, sednaSession);
            // The cookie's secure flag follows whether the incoming request arrived over a secure
            // channel.
            Cookie cookie = createSessionIdCookie(sessionId, servletRequest.isSecure());
            servletRequest.addCookie(cookie);
            log.debug("set proxy request cookie");
         });
      }

   private WebSession getWebSession(HttpServletRequest servletRequest, String requestFile)
   {
      // The sub-session name taken from the proxy path selects which of the caller's WebSessions
      // is used. Without a DMS session the request fails before any forwarding happens.
      WebSession webSession = WebSession.getWebSession(servletRequest, getSubSessionName(requestFile));
      if (webSession.getDMSSession().getSession() == null)
         {
         throw new IllegalStateException("Invalid session / session expired.");
         }
      return webSession;
   }

   private Cookie createSessionIdCookie(String sessionId, boolean secureCookie)
      {
      try
         {
         String sessionIdEncoded = URLEncoder.encode(sessionId, StandardCharsets.UTF_8.toString());
         // The cookie name is the base servlet's cookie prefix followed by sessionid.
         String cookieName = getCookieNamePrefix("sessionid") + "sessionid";
         return CookieHelper.createCookie(cookieName, sessionIdEncoded, -1, null, secureCookie, true, false);
         }
      catch (UnsupportedEncodingException e)
         {
         // UTF-8 is always supported, so this branch is not expected to run. It exists because
         // URLEncoder.encode with a charset name declares the checked exception.
         throw new IllegalArgumentException(e);
         }
   }

   private URL getForwardUrlCsb400AndOlder(String forwardFile, WebSession webSession) throws MalformedURLException, URISyntaxException, RPCException
   {
      URIBuilder uriBuilder = new URIBuilder(forwardFile);
      SEDNASession sednaSession = webSession.getDMSSession().getSednaSession();
      uriBuilder.setScheme(getProtocol(sednaSession));
      Node currentNode = sednaSession.getCurrentNode();
      uriBuilder.setHost(currentNode.getHostName());
      uriBuilder.setPort(currentNode.getPort());
      findParameter(forwardFile, "chartId").ifPresent(chartId -> {
         String sessionId = getSessionId(chartId, sednaSession);
         uriBuilder.addParameter("sessionId", sessionId);
         log.debug("set sessionId in request");
      });
      return uriBuilder.build().toURL();
   }

   private String getSessionId(String chartId, SEDNASession sednaSession)
      {
      try
         {
         // Asks the reporting service for this chart's URL and pulls out its sessionId parameter,
         // so each forwarded request with a chartId makes one reporting-service call.
         String chartUrl = sednaSession.getReportingService().getReportChartUrl(chartId).toString();
         return findParameter(chartUrl, "sessionId").orElseThrow(() -> new IllegalStateException("Could not find sessionId parameter in chart URL"));
         }
      catch (ReportingServiceException | URISyntaxException e)
         {
         // Reporting-service and URI parsing failures become IllegalArgumentException, which
         // service then reports as a ServletException.
         throw new IllegalArgumentException(e);
         }
   }

   private Optional<String> findParameter(String url, String parameterName) throws URISyntaxException
   {
      // Returns the first value for the name, as parsed by URIBuilder, or an empty Optional when
      // the URL has no such parameter.
      return new URIBuilder(url).getQueryParams().stream().filter(pair -> parameterName.equals(pair.getName())).map(NameValuePair::getValue).findFirst();
   }

   String getForwardFile(String sednaReportingChartsWebapp, String requestFile, String csbContextPath)
   {
      String reportingProxyPrefix = String.format("%s/%s/", csbContextPath, "reporting-proxy");
      if (requestFile.startsWith(reportingProxyPrefix))
         {
         // With context path /cube, webapp charts and file
         // /cube/reporting-proxy/sub1/view?chartId=7, the lazy pattern removes
         // /cube/reporting-proxy/sub1/ and puts /charts/ in its place, giving
         // /charts/view?chartId=7. A file outside the prefix throws instead.
         return requestFile.replaceAll (String.format("^%s.*?/", reportingProxyPrefix), String.format("/%s/", sednaReportingChartsWebapp));
         }
      throw new IllegalArgumentException(String.format("Invalid proxy URL (file expected to start with %s) but was %s",reportingProxyPrefix, requestFile));
   }

   private String getSubSessionName(String requestFile)
   {
      Pattern pattern = Pattern.compile("^.*?/reporting-proxy/(.*?)/");
      Matcher matcher = pattern.matcher(requestFile);
      // For /cube/reporting-proxy/sub1/view the group is sub1. If no slash follows the name,
      // nothing matches and an IllegalArgumentException is thrown.
      if (matcher.find() && matcher.groupCount() == 1)
         {
         return matcher.group(1);
         }
      throw new IllegalArgumentException(String.format("Could not extract subSessionName from proxy URL file %s", requestFile));
   }

   private String getProtocol(SEDNASession sednaSession)
   {
      String ssl = sednaSession.getSessionProperty("com.sytavia.sedna.clientimpl.comm.soap.usessl");
      // The value is trimmed and compared without regard to case, so " TRUE " gives https, while a
      // blank, missing or any other value gives http.
      if (!StringUtils.isBlank(ssl)
            && Boolean.parseBoolean(ssl.trim()))
         {
         return "https";
         }
      return "http";
   }
   }
