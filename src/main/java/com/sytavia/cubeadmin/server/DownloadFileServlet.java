/*
 * Servlet that streams a file tied to the admin session to the browser as an attachment. A GET
 * validates the session named by the subsession parameter and picks the file only when mode is
 * ExportCSBScriptingDefinitions. It copies the file to the response in 4096-byte chunks and then
 * has the session delete it. Any other mode, or a session with no file, sends no body, and
 * IOException and RPCException are logged rather than rethrown.
 */
package com.sytavia.cubeadmin.server;

import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Sends the scripting export file of the admin session to the client as a download.
 */
public class DownloadFileServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(DownloadFileServlet.class);

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        try
        {
            String sessionID = EvitaWebHelper.getValueWithoutNull(req.getParameter("subsession"));
            // A failing validity check or session lookup ends in the catch below, so no content is
            // written.
            AdminSession.checkSessionValidity(req, sessionID);
            AdminSession session = AdminSession.getAdminSession(req, sessionID);
            String mode = EvitaWebHelper.getValueWithoutNull(req.getParameter("mode"));

            File file = null;
            if ("ExportCSBScriptingDefinitions".equals(mode))
                file = session.getScriptingExportFile(false);

            LOG.debug("relativePath = " + file);
            if (file != null)
            {
                try (FileInputStream in = new FileInputStream(file))
                {
                    String path = getServletContext().getRealPath("");
                    LOG.debug("relativePath = " + path);

                    resp.setContentType("application/octet-stream");
                    // Headers are set before getOutputStream is used, and the download name in
                    // Content-Disposition is the file's own name.
                    resp.setContentLength((int) file.length());
                    resp.setHeader("Content-Disposition", String.format("attachment; filename=\"%s\"", file.getName()));

                    OutputStream out = resp.getOutputStream();
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = in.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, length);
                    }
                    out.close();
                    // The export file is deleted only after the whole copy has gone through; a
                    // read or write failure skips this and leaves the file with the session.
                    session.deleteScriptingExportFile();
                }
            }
        }

        catch (IOException | RPCException e)
        {
            LOG.error("", e);
        }
    }
}
