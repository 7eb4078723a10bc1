/*
 * Creates Velocity engines that load templates from a folder under the web application's real
 * path. Engine properties are read from velocity.properties in the session root path when that
 * file exists, and log4j defaults are used otherwise. showErrorResponse builds a new engine on
 * each call to render errorpage.vm. If rendering fails, it prints the failure message as plain
 * output.
 */
package com.sytavia.cube.server;

import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Velocity helper
 * 
 */
public class VelocityHelper {

	private static final Logger LOGGER = Logger
			.getLogger(VelocityHelper.class);

	private VelocityHelper() {

	}

	public static VelocityEngine getEngine(ServletContext servletContext,
			String templatePath) {
		// getRealPath returns null when the application isn't on the file system, and then
		// templatePath alone is used as the loader path.
		String realPathStr = servletContext.getRealPath("/");
		if (realPathStr != null) {
			if (!realPathStr.endsWith(File.separator)) {
				realPathStr += "/";
			}
			// Normalizes to forward slashes with a trailing slash, so "C:\app\" becomes "C:/app/".
			realPathStr = realPathStr.replace("\\", "/");
		} else {
			realPathStr = "";
		}

		Properties p = new Properties();
		// Defaults apply only when an ewSession exists but its file is missing or unreadable.
		// Without an ewSession attribute, only the loader path is set.
		boolean useDefaults = false;
		EvitaWebSession ewSession = (EvitaWebSession) servletContext
				.getAttribute("ewSession");
		if (ewSession != null) {
			try {
				String path = ewSession.getRootPath() + "velocity.properties";
				File f = new File(path);
				if (f.exists()) {
					Properties properties = new Properties();
					try (FileInputStream fileInputStream = new FileInputStream(
							f)) {
						properties.load(fileInputStream);
						// The file is loaded into a separate Properties object first, so a failed
						// load adds nothing to p.
						p.putAll(properties);
					}
					EvitaWebSession.logPropertiesInDebugMode(properties,
							new StringBuffer()
									.append("Reading velocity.properties from ")
									.append(path).append(":"), true);
				} else {
					LOGGER.debug("velocity.properties not found at [" + path
							+ "]");
					useDefaults = true;
				}
			} catch (RuntimeException | IOException e) {
				useDefaults = true;
				LOGGER.error("", e);
			}
		}
		if (useDefaults) {
			LOGGER.debug("Using default velocity properties");
			// The defaults send Velocity's log output to log4j under this class's logger name.
			p.setProperty("runtime.log.logsystem.class",
					"org.apache.velocity.runtime.log.Log4JLogChute");
			p.setProperty("runtime.log.logsystem.log4j.logger",
					LOGGER.getName());
		}
		// Set last, so it overrides any loader path given in velocity.properties.
		p.setProperty("file.resource.loader.path", realPathStr + templatePath);
		EvitaWebSession.logPropertiesInDebugMode(p, new StringBuffer().append(
				"Initializing velocity engine with properties"), true);
		VelocityEngine engine = new VelocityEngine();
		engine.init(p);
		return engine;
	}

	public static void showErrorResponse(HttpServletRequest req,
			HttpServletResponse res, Exception error) {
		VelocityContext context = new VelocityContext();
		EvitaWebSession ewSession = (EvitaWebSession) req.getSession()
				.getServletContext()
				.getAttribute("ewSession");
		// The servlet context must hold an ewSession attribute for localization.
		context.put("intl", ewSession.getLocalization());
		context.put("locale", ewSession.getLocalization().getLocale());
		// When the exception has no message, the exception object itself becomes the message.
		if (error.getMessage() != null) {
			context.put("message", error.getMessage());
		} else {
			context.put("message", error);
		}
		context.put("error", error);
		try {
			res.setCharacterEncoding("UTF-8");
			res.setContentType("text/html");
			getEngine(req.getServletContext(), "templates").getTemplate(
					"errorpage.vm", "utf-8").merge(context, res.getWriter());
		} catch (RuntimeException | IOException e) {
			LOGGER.error("", e);
			try {
				// Writes the rendering failure's message as raw output. An IOException here is
				// only logged.
				res.getOutputStream().print(e.getMessage());
			} catch (IOException e1) {
				LOGGER.error("", e1);
			}
		}
	}
}
