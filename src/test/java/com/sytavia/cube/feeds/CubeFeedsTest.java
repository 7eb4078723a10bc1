package com.sytavia.cube.feeds;

import static org.junit.Assert.assertEquals;

import com.sytavia.evITAWeb.components.common.html.HTMLHelper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Job 13: the links of feed entries and the search parameters a feed request carries.
 */
public class CubeFeedsTest {

	/** A request to http://host:8080/webcube with the given parameters. */
	private static HttpServletRequest request(String... namesAndValues) {
		Map<String, String> parameters = new HashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			parameters.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return (HttpServletRequest) Proxy.newProxyInstance(CubeFeedsTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getScheme": return "http";
					case "getServerName": return "host";
					case "getServerPort": return 8080;
					case "getContextPath": return "/webcube";
					case "getParameter": return parameters.get(args[0]);
					case "getParameterNames": return Collections.enumeration(parameters.keySet());
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/** An entry links back with the login parameters of the feed; extras without value are left out. */
	@Test
	public void entryLink() {
		HttpServletRequest request = request("user", "jdoe", "server", "srv", "system", "sys", "locale", "de");
		String link = CubeFeeds.generateURLForInformationObject(request, "export", "42",
				Arrays.asList(new HTMLHelper.Parameters("rep", "0"), new HTMLHelper.Parameters("part", "")), true);
		assertEquals("http://host:8080/webcube?action=export&amp;id=42&amp;server=srv&amp;system=sys"
				+ "&amp;user=jdoe&amp;locale=de&amp;rep=0", link);
	}

	/** An entry links back with the user of a feed requested with user and password, not with the password. */
	@Test
	public void entryLinkWithoutPassword() {
		HttpServletRequest request = request("username", "jdoe", "password", "secret", "server", "srv", "system", "sys");
		assertEquals("http://host:8080/webcube?action=showdocument&id=42&server=srv&system=sys&user=jdoe",
				CubeFeeds.generateURLForInformationObject(request, "showdocument", "42", null, false));
	}

	/** Parameters of a feed request, also when an open search query carries them. */
	@Test
	public void searchParameters() {
		Map<String, String> expected = new HashMap<>();
		expected.put("a", "1");
		expected.put("c", "");
		assertEquals(expected, CubeFeeds.getParameters("a=1&=2&c"));
		expected.put("action", "osdocs");
		assertEquals(expected, CubeFeeds.convertRequestParametersToMap(request("action", "osdocs", "q", "a=1&c")));
	}
}
