package com.sytavia.cube.server.dashboard;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Collections;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Job 40: reporting charts of dashboards are loaded through the application's proxy.
 */
public class ReportingProxyUtilTest {

	/** A chart URL of the reporting web application is moved below the proxy path of the session. */
	@Test
	public void chartUrlThroughProxy() throws Exception {
		URL chart = new URL("http://reporting:9090/sedna-reporting-charts/chart/7?size=2");
		URL base = new URL("https://portal.example.com:8443/webcube/dashboard");
		assertEquals("https://portal.example.com:8443/webcube/reporting-proxy/S1/chart/7?size=2",
				ReportingProxyUtil.addProxy(chart, base, "S1", "/webcube", "sedna-reporting-charts").toString());
	}

	/** A URL of another web application is refused. */
	@Test(expected = IllegalArgumentException.class)
	public void foreignUrlRefused() throws Exception {
		ReportingProxyUtil.addProxy(new URL("http://reporting:9090/other/chart/7"), new URL("http://host/webcube"),
				"S1", "/webcube", "sedna-reporting-charts");
	}

	/** The session cookie set for the reporting server is read from the cookie header together with the browser's cookies. */
	@Test
	public void sessionCookieInCookieHeader() {
		HttpServletRequestWrapperImpl request = new HttpServletRequestWrapperImpl((HttpServletRequest) Proxy.newProxyInstance(
				ReportingProxyUtilTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> Collections.enumeration(Collections.singletonList("JSESSIONID=A1"))));
		request.addCookie(new Cookie("sessionid", "S1"));
		assertEquals("JSESSIONID=A1; sessionid=S1", request.getHeader("Cookie"));
	}

	/** A request of the application at /webcube to the given URL, sent from the page referer. */
	private static HttpServletRequest request(String url, String referer) {
		ServletContext context = (ServletContext) Proxy.newProxyInstance(ReportingProxyUtilTest.class.getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> "/webcube");
		return (HttpServletRequest) Proxy.newProxyInstance(ReportingProxyUtilTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getHeader": return "Referer".equals(args[0]) ? referer : null;
					case "getRequestURL": return new StringBuffer(url);
					case "getQueryString": return null;
					case "getServletContext": return context;
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/** The host the user's page of the application shows is kept, also when its name begins like the context path. */
	@Test
	public void requestUrlOfRefererHost() {
		assertEquals("http://webcube.example.com/webcube/reporting-proxy/S1/chart/7",
				ReportingProxyUtil.getRequestUrl(request("http://localhost:8080/webcube/reporting-proxy/S1/chart/7",
						"http://webcube.example.com/webcube/?action=showdashboard")));
	}

	/** A referer that is no page of the application leaves the request's own URL. */
	@Test
	public void requestUrlOfOtherReferer() {
		assertEquals("http://localhost:8080/webcube/reporting-proxy/S1/chart/7",
				ReportingProxyUtil.getRequestUrl(request("http://localhost:8080/webcube/reporting-proxy/S1/chart/7",
						"http://links.example.org/list?page=/webcube")));
	}
}
