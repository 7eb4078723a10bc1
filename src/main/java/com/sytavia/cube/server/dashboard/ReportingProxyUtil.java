/*
 * Rewrites a reporting chart URL so the browser reaches the chart through this application's proxy
 * path instead of calling the charts webapp directly. maybeAddProxy first checks a global
 * property, then strips any sessionId query parameter. It takes scheme, host and port from the
 * incoming request, preferring the host the browser saw as shown by the Referer. Finally it swaps
 * the leading webapp segment of the path for contextPath/reporting-proxy/sessionId. When the
 * property disables the proxy, the URL comes back untouched.
 */
package com.sytavia.cube.server.dashboard;

import com.sytavia.cube.server.session.objects.WebSession;

import de.ser.sst.shared.lang.StringUtils;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIBuilder;
import org.apache.log4j.Logger;

/**
 * This class is responsible for manipulating a url pointing to a reportingchart. It removes the sessionId parameter from
 * these URL's and puts the session id into the proxy path instead, so that the call is routed through the reporting proxy
 * to the sedna-reporting-charts webapp.
 */
public class ReportingProxyUtil {
	/**
	 * Path segment placed between the context path and the session id in every proxied URL.
	 */
	public static final String PATH = "reporting-proxy";
	private static final Logger LOG = Logger.getLogger(ReportingProxyUtil.class);
	private static final String SERVLET_CONTEXT_PARAM_SEDNA_REPORTING_CHARTS_WEBAPP = "SednaReportingChartsWebapp";
	static final String SESSION_ID_URL_PARAMETER = "sessionId";
	static final String CHART_ID_URL_PARAMETER = "chartId";
	static final String COOKIE_NAME_SESSIONID = "sessionid";

	private ReportingProxyUtil() {
	}

	/**
	 * The result keeps the path after the webapp prefix and the query of url, minus sessionId, but
	 * takes protocol, host and port from the current request; addProxyToFile throws
	 * IllegalArgumentException when the path of url does not begin with /webappName/.
	 */
	public static URL maybeAddProxy(URL url, String sessionId, WebSession webSession, HttpServletRequest request)
			throws MalformedURLException, URISyntaxException {

		if (!isReportingChartProxyServletEnabled(webSession)) {
			LOG.debug("CSB Webapp sedna-reporting-charts will be used without proxy");
			return url;
		}

		URL requestUrl = new URL(getRequestUrl(request));
		String sednaReportingChartsWebapp = getSednaReportingChartsWebapp(request.getServletContext());
		return addProxy(
				removeSessionIdParameter(url), requestUrl, sessionId, webSession.getContextPath(), sednaReportingChartsWebapp);
	}

	/**
	 * Drops every query parameter named exactly sessionId (case-sensitive) and rebuilds the URL
	 * with the remaining ones in their original order, because the session id is carried in the
	 * proxy path instead.
	 */
	private static URL removeSessionIdParameter(URL url) throws URISyntaxException, MalformedURLException {
		URIBuilder builder = new URIBuilder(url.toURI());
		List<NameValuePair> queryParams = builder.getQueryParams();
		queryParams.removeIf(pair -> Objects.equals(pair.getName(), SESSION_ID_URL_PARAMETER));
		return builder.clearParameters()
				.setParameters(queryParams)
				.build()
				.toURL();
	}

	public static URL addProxy(URL url, URL baseUrl, String sessionId, String contextPath, String webappName) throws MalformedURLException {
		String proxiedFile = addProxyToFile(url, sessionId, contextPath, webappName);
		// Only protocol, host and port of baseUrl are used; its path and query are discarded, and
		// a port of -1 keeps the protocol's default.
		URL url2 = new URL(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), proxiedFile);
		LOG.debug(String.format("changed requested reporting URL from %s to %s", url, url2));
		return url2;
	}

	/**
	 * Example: file "/charts/view?chartId=7", webappName "charts", contextPath "/app", sessionId
	 * "s1" gives "/app/reporting-proxy/s1/view?chartId=7"; getFile includes the query, so it is
	 * carried over.
	 */
	private static String addProxyToFile(URL url, String sessionId, String contextPath, String webappName) {
		String file = url.getFile();
		String webappPrefix = String.format("/%s/", webappName); // e.g., /sedna-reporting-charts/
		if (!file.startsWith(webappPrefix)) {
			throw new IllegalArgumentException(String.format("Invalid reporting URL (expected to start with %s): %s",
					webappPrefix, url));
		}

		// The ^ anchor limits the replacement to the leading prefix, so a later occurrence of the
		// webapp name in the path stays as it is.
		return file.replaceAll(String.format("^%s", webappPrefix), String.format("%s/%s/%s/", contextPath, PATH, sessionId));
	}

	/**
	 * Enabled by default: a missing property, or "true" or "1" in any letter case, turns the proxy
	 * on, and any other value turns it off.
	 */
	private static boolean isReportingChartProxyServletEnabled(WebSession webSession) {
		String globalProperty = webSession
				.getEvitaWebSession()
				.getGlobalProperties()
				.getGlobalProperty("reportingProxyServletEnabled");
		return globalProperty == null
				|| "true".equalsIgnoreCase(globalProperty)
				|| "1".equalsIgnoreCase(globalProperty);
	}

	/**
	 * Without a Referer the server-side request URL is returned as is; with one, the scheme and
	 * host the browser used replace the server-side ones.
	 */
	public static String getRequestUrl(HttpServletRequest request) {
		String referer = request.getHeader("Referer");
		String requestUrlWithQueryString = getRequestUrlWithQueryString(request);
		if (StringUtils.isBlank(referer)) {
			return requestUrlWithQueryString;
		}

		return insertReferer(request, referer, requestUrlWithQueryString);
	}

	/**
	 * requestUrl usually is http://localhost/evITAWeb while the user actually uses http://192.168.0.4/evitaWeb so the needs to be reinserted;
	 * a referer whose path does not start with the context path is no page of this application and leaves requestUrl as it is
	 */
	private static String insertReferer(HttpServletRequest request, String referer, String requestUrl) {
		String contextPath = request.getServletContext().getContextPath();
		if (contextPath.isEmpty()) {
			return requestUrl.replaceFirst("^[^/]*//[^/]*", referer.replaceFirst("^([^/]*//[^/]*).*$", "$1"));
		}
		String refererBase = referer.replaceFirst("^([^/]*//[^/]*)" + Pattern.quote(contextPath) + "([/?#].*)?$", "$1"); // E.g. http://192.168.0.4
		// replaceFirst returns its input unchanged when the pattern does not match, so equality
		// means the referer's path did not start with the context path.
		if (refererBase.equals(referer)) {
			return requestUrl;
		}
		return requestUrl.replaceFirst("^.*" + contextPath, refererBase + contextPath);
	}

	/**
	 * @param request incoming http Request
	 * @return request URL including query string
	 */
	private static String getRequestUrlWithQueryString(HttpServletRequest request) {
		StringBuffer requestURL = request.getRequestURL();
		String queryString = request.getQueryString();
		// getQueryString is null when the request has no query, and then no '?' is appended.
		if (queryString == null) {
			return requestURL.toString();
		}
		return requestURL.append('?').append(queryString).toString();
	}

	/**
	 * Name of the charts webapp from the servlet context init parameter; it is the first path
	 * segment that chart URLs must start with.
	 */
	public static String getSednaReportingChartsWebapp(ServletContext context) {
		return context.getInitParameter(SERVLET_CONTEXT_PARAM_SEDNA_REPORTING_CHARTS_WEBAPP);
	}
}
