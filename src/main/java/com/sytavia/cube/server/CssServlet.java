/*
 * Serves the stylesheet for the user's colour scheme. The scheme id and a build stamp come from
 * request parameters or else from the schemeid and builded cookies. They are checked against the
 * session's enabled theme definitions and the schemes allowed for scripting, with a built-in
 * default used when the check fails. The chosen definition is stored on the web session, and its
 * css file, with a -rtl suffix for right-to-left, is included into the response.
 */
package com.sytavia.cube.server;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class CssServlet extends HttpServlet implements Servlet
{

  private static final long serialVersionUID = 1L;

  private static final Logger LOG = Logger.getLogger(CssServlet.class);

  private static final String UTF8 = "UTF-8";

  private static final String RTL_SUFFIX = "-rtl";

  /**
   * Writes the schemeid and builded cookies that doPost reads back when no parameters are given.
   * Max age is 3600*24*365 = 31,536,000 seconds, and the secure flag follows whether this request
   * came over SSL.
   */
  public static void setCssTypeCookies(final HttpServletRequest req, final HttpServletResponse resp, final String layout,
      final String builded)
  {
    // Cache cookies for one year (almost forever)
    final int maxAgeSeconds = 3600 * 24 * 365;
    // send 'secure' cookie when currently using SSL
    final boolean secure = req.isSecure();
    CookieHelper.addCookie("schemeid", layout, maxAgeSeconds, "/", secure, true, resp, false);
    CookieHelper.addCookie("builded", builded, maxAgeSeconds, "/", secure, true, resp, false);
  }

  /**
   * Picks the fallback theme. It is the scripting-predefined id when that id is a usable built-in
   * default. Otherwise the same id is used if it is enabled, allowed for scripting and has a
   * non-empty css file inside the css folder. If neither holds, defaultblack is used. Because rtl
   * selects which file is checked, a scheme with only a left-to-right file falls back to
   * defaultblack when rtl is requested.
   */
  private IThemeDefinitionAutoBean buildDefaultType(final HttpServletRequest request, final ThemeDefinitions themes, final boolean rtl,
      WebSession webSession)
  {
    String defaultIdInScripting = webSession.getColorSchemesForScripting().getPredefinedAsId();
    if (isDefault(defaultIdInScripting, themes, webSession))
    {
      return themes.getEntryById(defaultIdInScripting);
    }

    IThemeDefinitionAutoBean themeDefinitionAutoBean = themes.getEntryById(defaultIdInScripting);
    if (themeDefinitionAutoBean != null && themeDefinitionAutoBean.isEnabled()
        && webSession.getColorSchemesForScripting().hasColorScheme(defaultIdInScripting))
    {
      File file = getCssFile(request, defaultIdInScripting, rtl);
      if (isInsideCssFolder(request, file) && file.exists() && file.length() > 0)
      {
        return themes.getEntryById(defaultIdInScripting);
      }
    }
    return themes.getEntryById("defaultblack");
  }

  /**
   * Builds <webapp root>/css/<layout>[-rtl].css from the real path of the context root; layout
   * blue with rtl gives .../css/blue-rtl.css. Backslashes become forward slashes.
   */
  private File getCssFile(final HttpServletRequest request, final String layout, final boolean rtl)
  {
    String contextPath = request.getSession().getServletContext().getRealPath("/");
    if (!contextPath.endsWith(File.separator))
    {
      contextPath += "/";
    }
    String replace = contextPath.replace("\\", "/");
    String execPath = replace + "css/" + layout;
    if (rtl)
    {
      execPath += RTL_SUFFIX;
    }
    execPath += ".css";
    return new File(execPath);
  }

  /**
   * Compares canonical paths, so a layout containing .. segments that resolves outside <root>/css
   * yields false. The trailing separator keeps a sibling folder such as cssextra from matching. An
   * IOException while resolving is logged and counts as outside.
   */
  private boolean isInsideCssFolder(final HttpServletRequest request, final File file)
  {
    String contextPath = request.getSession().getServletContext().getRealPath("/");
    try
    {
      String cssFolder = new File(new File(contextPath), "css").getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(cssFolder);
    }
    catch (final IOException e)
    {
      LOG.error("", e);
      return false;
    }
  }

  /**
   * True only for defaultblack, defaultblue or defaultclassic when that name is allowed for
   * scripting and has an enabled entry. A null cssType gives false because equals is called on the
   * constants.
   */
  private boolean isDefault(String cssType, final ThemeDefinitions themes, WebSession webSession)
  {
    String[] defaultNames = new String[]
      { "defaultblack", "defaultblue", "defaultclassic" };
    for (final String defaultName : defaultNames)
    {
      if (defaultName.equals(cssType) && webSession.getColorSchemesForScripting().hasColorScheme(defaultName))
      {
        IThemeDefinitionAutoBean entryById = themes.getEntryById(defaultName);
        if (entryById != null && entryById.isEnabled())
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Without an evITA session, returns defaultblack from a fresh ThemeDefinitions and sets no
   * cookies. Otherwise, unless scripting is limited to defaults, a non-default layout must be
   * enabled, allowed and backed by a non-empty css file. A layout that passes, or a usable
   * default, is returned directly, and cookies are written if asked. Any other case goes to
   * buildDefaultType.
   */
  private IThemeDefinitionAutoBean validateAndHandleCookie(final String layout, final long builded, final boolean setCookies,
      final HttpServletRequest req, final HttpServletResponse resp, final boolean rtl, WebSession webSession)
  {
    String cssType = layout;
    long buildTime = builded;

    EvitaWebSession session = EvitaWebSession.getEvitaWebSession(req.getSession());
    IThemeDefinitionAutoBean definition;
    if (null != session)
    {
      final ThemeDefinitions themes = session.getThemeDefinitionConf().getThemeDefinitions();
      // default type should have max priority
      boolean isDfault = isDefault(cssType, themes, webSession);
      // check scripting information
      boolean only4Default = webSession.isColorSchemesForScriptingOnlyDefaultUsing();
      boolean errorsInScriptedColorScheme = false;
      if (!isDfault && !only4Default)
      {
        IThemeDefinitionAutoBean themeDefinitionAutoBean = themes.getEntryById(cssType);
        if (themeDefinitionAutoBean == null || !themeDefinitionAutoBean.isEnabled()
            || !webSession.getColorSchemesForScripting().hasColorScheme(cssType))
        {
          errorsInScriptedColorScheme = true;
        }
        if (errorsInScriptedColorScheme)
        {
          // A missing, disabled or unscripted theme is let through when the toolbox is requested
          // or enabled, but its css file must still pass the check below.
          if (WebSession.isToolboxRequested(req))
          {
            errorsInScriptedColorScheme = false;
          }
          else if (webSession.isToolBoxEnabled())
          {
            errorsInScriptedColorScheme = false;
          }
        }

        if (!errorsInScriptedColorScheme)
        {
          File file = getCssFile(req, cssType, rtl);
          if (isInsideCssFolder(req, file) && file.exists() && file.length() > 0)
          {
            errorsInScriptedColorScheme = false;
            // For a valid file, the stamp written to the cookie becomes the file's last-modified
            // time instead of the requested value.
            buildTime = file.lastModified();
          }
          else
          {
            errorsInScriptedColorScheme = true;
          }
        }
      }

      final boolean wrongTypeSubstituteDefaults = errorsInScriptedColorScheme;

      if (!wrongTypeSubstituteDefaults && !only4Default)
      {
        if (setCookies)
        {
          setCssTypeCookies(req, resp, String.valueOf(cssType), String.valueOf(buildTime));
        }
        definition = themes.getEntryById(cssType);
      }
      else
      {
        definition = buildDefaultType(req, themes, rtl, webSession);
      }
    }
    else
    {
      definition = (new ThemeDefinitions()).getEntryById("defaultblack");
    }
    return definition;
  }

  @Override
  protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
      throws ServletException, IOException
  {
    this.doPost(request, response);
  }

  @Override
  protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException
  {
    req.setCharacterEncoding(UTF8);
    resp.setContentType("text/css");
    String layout = "defaultblack";
    boolean setCookies = false;
    // An explicit layout parameter wins over the schemeid cookie. Cookies are rewritten only when
    // a non-empty change parameter is also sent.
    String layoutReq = req.getParameter("layout");
    if (layoutReq != null)
    {
      try
      {
        layout = layoutReq;
        String change = req.getParameter("change");
        setCookies = change != null && !change.isEmpty();
      }
      catch (final Exception e)
      {
        LOG.info("", e);
      }
    }
    else
    {
      Cookie cookie = CookieHelper.getCookie(req, "schemeid");
      if (cookie != null)
      {
        try
        {
          layout = URI.decode(cookie.getValue(), UTF8);
        }
        catch (UnsupportedEncodingException e)
        {
          LOG.error("", e);
        }
      }
    }
    // The stamp is 1 when neither the parameter nor the cookie supplies it, and 0 when the
    // parameter is not a number.
    long builded = 1l;
    String buildedReq = req.getParameter("builded");
    if (buildedReq != null)
    {
      try
      {
        builded = Long.valueOf(buildedReq);
      }
      catch (final NumberFormatException e)
      {
        builded = 0l;
        LOG.error("", e);
      }
    }
    else
    {
      Cookie cookie = CookieHelper.getCookie(req, "builded");
      if (cookie != null)
      {
        try
        {
          builded = Long.valueOf(URI.decode(cookie.getValue(), UTF8));
        }
        catch (UnsupportedEncodingException e)
        {
          LOG.error("", e);
        }
      }
    }
    final boolean rtl = req.getParameter("rtl") != null;

    WebSession webSession = WebSession.getWebSession(req);

    IThemeDefinitionAutoBean definition = validateAndHandleCookie(layout, builded, setCookies, req, resp, rtl, webSession);
    // Replacing the layout with the validated id means the included file is the fallback's
    // whenever the requested scheme was rejected.
    if (definition != null)
    {
      layout = definition.getId();
    }
    String execPath = layout;
    if (rtl)
    {
      execPath += RTL_SUFFIX;
    }
    execPath += ".css";
    webSession.setTheme(definition);
    // The dispatcher resolves this relative path against the current request path and writes that
    // file's content into the response.
    req.getRequestDispatcher(execPath).include(req, resp);
  }
}
