/*
 * Builds absolute URLs from the current page's protocol, host and context path, and appends
 * encoded query parameters. getURI yields a base ending in '?', and
 * getURIWithServerAndSystemAndAction adds system, server and action from the login data.
 * getURIWithCustomParameter then appends the login request parameters minus a fixed exclusion
 * list, the dev-mode code server parameter when present, and the caller's parameters, which
 * override entries with the same name.
 */
package com.sytavia.cube.client.common;

import com.google.gwt.http.client.URL;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;

import java.util.HashMap;
import java.util.Map;

public class CubeURL {
  
  private CubeURL() {
    // hidden
  }

  /**
   * Login request parameters dropped before the rest are copied into a new URL; callers can still
   * pass any of them as custom parameters, since those are added after the removal.
   */
  private static final String[] ignoredRequestInitParameters = new String[] { "requestURL", "queryString", "password", "action", "id", "mode", "vu", "layout" };

  public static void addParameter(StringBuilder uri, String param, String value) {
    boolean hasQuestionMark = uri.indexOf("?", uri.length() -3) != -1;
    if(!hasQuestionMark) {
      uri.append("&");
    }
    uri.append(encodeQueryString(param)).append("=").append(encodeQueryString(value));
  }

  public static String encodeQueryString(String value) {
    return URL.encodeQueryString(value.replaceAll("\\[", "%5B").replaceAll("\\]", "%5D").replaceAll("\"", "%22"));
  }

  public native static String getHost()/*-{
    return $wnd.location.host;
  }-*/;

  public native static String getProtocol()/*-{
  	return $wnd.location.protocol;
  }-*/;

  // ex. http://127.0.0.1/WebCube[?system=demosystem][&server=localhost][&action=gwt]
  public static StringBuilder getURI(String action) {
    String protocol = getProtocol();
    String host = getHost();
    String contextPath = MainEntryPoint.get().getContextPath();
    StringBuilder uri = new StringBuilder(protocol).append("//").append(host).append(contextPath).append("/");
    // The feeds segment is added only for the showsearchrss and wilist actions, compared
    // case-insensitively; a null action gets the plain context path. The trailing '?' lets the
    // first addParameter call skip the '&'.
    if (action != null && ("showsearchrss".equalsIgnoreCase(action) || "wilist".equalsIgnoreCase(action)))
      uri.append("feeds");
    uri.append("?");
    return uri;
  }

  /**
   * This method will take RequestInitParameters of the Client and omit the parameter, which are not expected.
   * 
   * @param action
   * @param customParameters
   */
  public static String getURIWithCustomParameter(String action, Map<String, String> customParameters) {
    // Copying into a new HashMap lets the ignored keys be removed without changing the login's own
    // parameter map.
    Map<String, String> parameters = new HashMap<String, String>(MainEntryPoint.get().getLoginParameter().getRequestParameter());
    for (String ignoredParameter : ignoredRequestInitParameters) {
      parameters.remove(ignoredParameter);
    }

    // DEVMODE:
    String devMode = JsMethodsHelper.getParam("gwt.codesvr");
    if (devMode != null && !devMode.isEmpty()) {
      parameters.put("gwt.codesvr", devMode);
    }
    
    // Added last, so custom entries replace any login or dev-mode entry with the same name.
    if (customParameters != null) {
      parameters.putAll(customParameters);
    }
    
    StringBuilder uri = CubeURL.getURIWithServerAndSystemAndAction(action);
    // HashMap iteration order is unspecified, so the order of these parameters in the URL is not
    // fixed.
    for (Map.Entry<String, String> param : parameters.entrySet()) {
      addParameter(uri, param.getKey(), param.getValue());
    }
    return uri.toString();
  }
  
  public static StringBuilder getURIWithServerAndSystemAndAction(String action) {
    StringBuilder uri = CubeURL.getURI(action);
    String server = MainEntryPoint.get().getCache().getLoginReturnObject().getServerName();
    // System, server and action are appended in that order directly after the base URI.
    CubeURL.addParameter(uri, "system", MainEntryPoint.get().getCache().getLoginReturnObject().getSystemName());
    
    CubeURL.addParameter(uri, "server", server);
    CubeURL.addParameter(uri, "action", action);
    return uri;
  }

}
