/*
 * Produces a JavaScript snippet that, when the page unloads, calls the content cleanup servlet for
 * a subsession so the server can release it.
 */
package com.sytavia.cube.server.session.objects;

import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.sytavia.cubeHelper.server.OWASPHelper;

public class WebSessionCleanupHelper
{

	public WebSessionCleanupHelper()
	{

	}

	/**
	 *
	 * Registriert Javascript für Unload Event
	 *
	 */
	public static String getOnUnloadCleanup(WebSession webSession, String subSessionId, boolean bClearSubsession)
	{
		StringBuilder sb = generateServletUrlBasic(subSessionId,"onunload");
		SafeHtmlBuilder sb2 = new SafeHtmlBuilder();

		sb2.appendHtmlConstant("window.addEventListener('unload', function(){");
		// A page that has set window.sendingBeacon skips the cleanup call entirely.
		sb2.appendHtmlConstant("if(window.sendingBeacon){return;}");
		{
			// The false third argument to open makes the XHR synchronous; otherwise sendBeacon
			// posts an empty body without blocking the unload.
			if(bClearSubsession)
			{
				/* synchroner Request, damit die Subsession vor dem Verlassen der Seite bereinigt wird */
				sb2.appendHtmlConstant("var xhr = new XMLHttpRequest(); xhr.open(\"POST\", ");
				sb2.appendHtmlConstant("\"").appendHtmlConstant(webSession.getContextPath() + sb.toString()).appendHtmlConstant("\"");
				sb2.appendHtmlConstant(", false);xhr.send(null);");
			}
			else
			{
				sb2.appendHtmlConstant("navigator.sendBeacon(");
				sb2.appendHtmlConstant("\"").appendHtmlConstant(webSession.getContextPath() + sb.toString()).appendHtmlConstant("\"");
				sb2.appendHtmlConstant(",\"\");");
			}
		}
		sb2.appendHtmlConstant("});");

		return sb2.toSafeHtml().asString();
	}

	/**
	 * Beginn Hilfsmethoden
	 */
	private static StringBuilder generateServletUrlBasic(String subSessionId, String action)
	{
		// Builds the path relative to the context path; for subsession id s the result is
		// /contentcleanuphandleservlet?subsession=<escaped s>&action=onunload.
		StringBuilder sb = new StringBuilder();
		sb.append("/contentcleanuphandleservlet?subsession=").append(OWASPHelper.escapeURL(subSessionId));
		sb.append("&").append("action").append("=").append(OWASPHelper.escapeURL(action));
		return sb;
	}

}
