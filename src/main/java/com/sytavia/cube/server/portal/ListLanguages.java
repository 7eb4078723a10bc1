/*
 * Serves a JavaScript resource on GET or POST. It first writes a line declaring
 * __webCube_languages as an array of the language values from LocaleHelper, each in double quotes,
 * then copies a script file from the web application verbatim. For example, two values a and b
 * give var __webCube_languages = ["a", "b"]; followed by a blank line.
 */
package com.sytavia.cube.server.portal;

import com.sytavia.cube.server.locale.LocaleHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet implementation class ListLanguages
 */
public class ListLanguages extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static final String SRC_SCRIPT_FILE = "/portal/listlanguages.src.js";
	private static final Logger LOG = Logger.getLogger(ListLanguages.class);

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			response.setContentType("text/javascript");
			response.setCharacterEncoding("UTF-8");
			Map<String, String> languages = LocaleHelper.getLanguages(getServletContext());
			response.getWriter().print("var __webCube_languages = [");
			Iterator<String> it = languages.values().iterator();
			while (it.hasNext())
			{
				response.getWriter().print("\""+it.next()+"\"");
				if (it.hasNext())
				{
					response.getWriter().print(", ");
				}
			}
			response.getWriter().println("];\n");
			// The script file is read from disk through the context's real path as UTF-8 in
			// 1024-character blocks until read returns -1; try-with-resources closes all three
			// streams.
			try (InputStream input = new FileInputStream(getServletContext().getRealPath(SRC_SCRIPT_FILE)); 
					InputStreamReader isr = new InputStreamReader(input, "UTF-8"); 
					BufferedReader buf = new BufferedReader(isr))
			{
				char[] content = new char[1024];
				int len;
				while ((len = buf.read(content)) >= 0)
				{
					response.getWriter().write(content, 0, len);
				}
			}
		} catch (Exception e)
		{
			// Errors are logged with an empty message and not reported to the client; output
			// already written stays.
			LOG.error("", e);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			doGet(request, response);
		} catch (Exception e)
		{
			LOG.error("", e);
		}
	}

}
