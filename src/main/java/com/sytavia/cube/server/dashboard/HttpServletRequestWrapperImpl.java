package com.sytavia.cube.server.dashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.collections4.EnumerationUtils;

/**
 * Wraps a request so that one session ID cookie can be injected. It shows through both getCookies
 * and the raw Cookie header, so a proxy reading either view sees the same value.
 */
public class HttpServletRequestWrapperImpl extends HttpServletRequestWrapper
   {
   /**
    * Lowercase. Matching against it uses equalsIgnoreCase, so "Cookie" also matches.
    */
   private static final String COOKIE_HEADER_NAME = "cookie";

   /**
    * Stays null until addCookie is called. While null, the wrapper behaves exactly like the
    * wrapped request.
    */
   private Cookie sessionIdCookie;

   /**
    * @param request HttpServletRequest
    */
   public HttpServletRequestWrapperImpl(HttpServletRequest request)
   {
      super(request);
   }

   @Override
   public Cookie[] getCookies()
   {
      // The container may return null when the request has no cookies.
      final Cookie[] cookies = super.getCookies();
      if (sessionIdCookie == null)
         {
         return cookies;
         }
      if (cookies == null)
         {
         // No original cookies: the injected one is the only cookie.
         return new Cookie[] { sessionIdCookie };
         }

      List<Cookie> list = new ArrayList<>(Arrays.asList(cookies));
      // Replaces only cookies named exactly "sessionid". If none has that name, the injected
      // cookie is appended to this array, as getHeaders also appends it. A prefixed cookie
      // name will not match here.
      list.replaceAll(c -> "sessionid".equals(c.getName()) ? sessionIdCookie : c);
      if (!list.contains(sessionIdCookie))
         {
         list.add(sessionIdCookie);
         }
      return list.toArray(new Cookie[0]);
      }

   public void addCookie(Cookie cookie)
   {
      // Keeps only the last cookie set; a second call replaces the first.
      this.sessionIdCookie = cookie;
   }

   public Cookie getSessionIdCookie()
   {
      return sessionIdCookie;
   }

   public boolean hasSessionIdCookie()
   {
      return sessionIdCookie != null;
   }

   @Override
   public Enumeration<String> getHeaderNames()
   {
      Enumeration<String> headerNames = super.getHeaderNames();
      if (hasSessionIdCookie())
         {
         // Adds "cookie" even if the original request already has a cookie header. The enumeration
         // can then hold the name twice.
         List<String> list = EnumerationUtils.toList(headerNames);
         list.add(COOKIE_HEADER_NAME);
         return Collections.enumeration(list);
         }
      return headerNames;
   }

   @Override
   public String getHeader(String name)
   {
      // Delegates to getHeaders so that the injected cookie is seen through this method too. When
      // the original request has a cookie header, its value and the injected one are joined with
      // "; " as one cookie header.
      Enumeration<String> headers = getHeaders(name);
      if (COOKIE_HEADER_NAME.equalsIgnoreCase(name) && hasSessionIdCookie())
         {
         return String.join("; ", EnumerationUtils.toList(headers));
         }
      return headers.hasMoreElements() ? headers.nextElement() : null;
   }

   @Override
   public Enumeration<String> getHeaders(String headerName)
   {
      Enumeration<String> headers = super.getHeaders(headerName);
      if (COOKIE_HEADER_NAME.equalsIgnoreCase(headerName) && hasSessionIdCookie())
      {
         List<String> list = EnumerationUtils.toList(headers);
         // Appended as an extra header value in the form "name=value". The original cookie values
         // stay in front of it.
         list.add(String.format("%s=%s", sessionIdCookie.getName(), sessionIdCookie.getValue()));
         return Collections.enumeration(list);
      }
      return headers;
   }
   }
