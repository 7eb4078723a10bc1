/*
 * Answers page-leave requests chosen by the action parameter. onbeforeunload reports whether the
 * session is usable and whether any listed viewer or folder tab holds unsaved changes. onunload
 * logs the subsession out, and onunloadviewer releases a viewer ticket. GET is routed to doPost,
 * so both methods behave alike. Replies are short bracketed text markers, and any exception is
 * only logged, so on failure the client gets an empty or partial body.
 */
package com.sytavia.cube.server;

import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ContentCleanUpHandleServlet extends HttpServlet implements Servlet
{

  private static final Logger LOG = Logger.getLogger(ContentCleanUpHandleServlet.class);

  private static final long serialVersionUID = 1L;

  /**
   * Writes [dataDirty] at most once and stops at the first dirty item. Viewers from the viewerIds
   * JSON array are checked before the tabs in folderTabSessions, so two dirty viewers and a dirty
   * folder still produce a single marker. Writes nothing when nothing is dirty.
   */
  private void checkDirtyState(final HttpServletRequest req, final PrintWriter out,
      final String subsession) throws RPCException
  {
    final List<String> viewerIds = JSONUtils.parseJSONArrayToList(req.getParameter("viewerIds"));
    if (!viewerIds.isEmpty())
    {
      for (final String viewerId : viewerIds)
      {
        if (ViewingServiceHelper.isDirtyImpl(req, viewerId))
        {
          out.write("[dataDirty]");
          return;
        }
      }
    }
    final List<String> folderTabSessions = JSONUtils.parseJSONArrayToList(req.getParameter("folderTabSessions"));
    if (!folderTabSessions.isEmpty())
    {
      // The web session is looked up only when there are folder tabs to check.
      final WebSession webSession = WebSession.getWebSession(req, subsession);
      for (final String folderTabSession : folderTabSessions)
      {
        if (webSession.getCache().getFolder(folderTabSession).isDirty())
        {
          out.write("[dataDirty]");
          return;
        }
      }
    }
  }

  @Override
  protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
      throws ServletException, IOException
  {
    this.doPost(request, response);
  }

  @Override
  protected void doPost(final HttpServletRequest request, final HttpServletResponse response)
      throws ServletException, IOException
  {

    request.setCharacterEncoding("UTF-8");
    response.setContentType("text/html;charset=UTF-8");

    final PrintWriter out = response.getWriter();

    try
    {

      String action;
      String subsession = null;
      subsession = request.getParameter("subsession");
      action = request.getParameter("action");
      if ("onbeforeunload".equalsIgnoreCase(action))
      {

        // Only a false result from this call leads to the reply, so any dirty marker written below
        // always follows [sessionValid] in the body.
        boolean validSession = WebSession.isWebSessionInValid(request, subsession, true);
        if (!validSession)
        {
          out.write("[sessionValid]");
          checkDirtyState(request, out, subsession);
        }
      }
      else if ("onunload".equalsIgnoreCase(action))
      {
        // Only the exact value "1" sets these flags; any other value or a missing parameter leaves
        // them false.
        boolean saveLogin = "1".equals(request.getParameter("saveLogin"));
        boolean saveForRss = "1".equals(request.getParameter("saveForRss"));
        WebSession webSession = WebSession.getWebSession(request, subsession);
        LoginServiceImpl.logoutImpl(webSession, request, response, subsession, saveLogin, saveForRss, false);
      }
      else if ("onunloadviewer".equalsIgnoreCase(action))
      {
        String ticketId = request.getParameter("ticket");
        boolean restore = "1".equals(request.getParameter("restore"));
        boolean save = "1".equals(request.getParameter("save"));
        LOG.debug("methode unloadViewer called with params ticketId('" + ticketId + "') restore('" + restore + "') save('" + save
            + "')");
        ViewingServiceHelper.unloadViewer(ticketId, restore, save, request);
      }

    }
    catch (final Exception e)
    {
      LOG.error("", e);
    }
    finally
    {
      // Closing in finally ends the response for every action; unknown or missing actions get an
      // empty body.
      out.close();
    }
  }

}
