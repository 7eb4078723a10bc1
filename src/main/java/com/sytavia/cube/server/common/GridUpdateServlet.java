/*
 * Serves partial grid refreshes. Each GET or POST finds the cached tab table for the request's
 * sub-session and tab session. It then re-renders the rows of the information objects listed in
 * the updateids parameter and writes that HTML fragment back. Work on one table is serialized by
 * locking on the table object. EvitaWebException and runtime errors are logged and handed to the
 * shared servlet exception handler.
 */
package com.sytavia.cube.server.common;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.cube.GridMapper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class GridUpdateServlet extends HttpServlet {
    private static final Logger LOG = Logger.getLogger(GridUpdateServlet.class);
    private static final long serialVersionUID = -3388529546399061606L;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String subSession = GridMapper.getSubSession(req);
        String tabSession = GridMapper.getTabSession(req);

        WebSession session = WebSession.getWebSession(req, subSession);

        try {
            TabCacheObject tabCache = session.getTabFromCache(tabSession);
            if (tabCache.getTable() != null) {
                Grid grid = tabCache.getTable().getComponent();
                // Locking on the table stops concurrent refresh requests for the same tab from
                // interleaving one request's setHttpRequest with another's rendering.
                synchronized (tabCache.getTable()) {
                    if (grid instanceof CubeInformationObjectsGrid) {
                        grid.setHttpRequest(req);
                        @SuppressWarnings("rawtypes")
                        CubeInformationObjectsGrid iobjectsGrid = (CubeInformationObjectsGrid) grid;
                        // StringHelper splits the updateids value into the list of ids whose rows
                        // are re-rendered.
                        String parameter = req.getParameter("updateids");
                        String html = iobjectsGrid.rerenderHTML4InformationObjectIds(StringHelper.split(parameter));
                        // Content type and encoding are set before getWriter is first called,
                        // because the servlet API ignores a character encoding set after the
                        // writer has been obtained.
                        resp.setContentType("text/html");
                        resp.setCharacterEncoding("UTF-8");
                        resp.getWriter().print(html);
                    }
                }
            }
            // The writer is closed even when no table is cached or the grid is another type, so
            // the client then gets an empty body.
            resp.getWriter().close();
        } catch (EvitaWebException | RuntimeException e) {
            LOG.debug("Error", e);
            ExceptionHandler.handleExceptionFromServlet(req, resp, session, e, "");
        }
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doGet(req, resp);
    }

}
