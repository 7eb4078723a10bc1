package com.sytavia.cube.server.dashboard;

import static org.junit.Assert.assertEquals;

import java.net.URL;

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
}
