/*
 * Serves an HTML page that hosts the web cube UI in an iframe. Its source is /webcube/ with the
 * request's query parameters forwarded, minus windowid, and the frame is named after windowid.
 * With infoobjview=1 the page splits into two half-width frames, and the second loads
 * /webcube/mashup with a generated target name as its windowid. A script forwards postMessage data
 * to the first iframe's invokeRibbonFunction, but only when the sender's origin appears in the
 * trustedOrigin setting of the global configuration.
 */
package com.sytavia.cube.server;

import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MashupContainer extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the first value of the named parameter, canonicalized. A missing name or a null
	 * value array yields the canonicalized empty string, so callers never get null.
	 */
	private String getParamValue(Map<String, String[]> map, String name){
		String result = null;
		if(map.containsKey(name)){
			String[] val = map.get(name);
			if(val!=null){
				result = val[0];
			}
		}
		if(result==null) result = "";
		return OWASPHelper.canonicalize(result);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse res) throws ServletException, IOException {
		res.setContentType("text/html");
		res.setCharacterEncoding("UTF-8");
		PrintWriter pw = res.getWriter();
		// The parameter map from the servlet API is immutable, so it is copied before windowid is
		// removed and target is replaced below.
		Map<String, String[]> parameters = new HashMap<String, String[]>(request.getParameterMap());
		String targetFrameName = getParamValue(parameters, "windowid");
		String targetFrameName2 = getParamValue(parameters, "target");
		boolean infoObjView1 = "1".equals(getParamValue(parameters, "infoobjview"));
		if(targetFrameName==null) targetFrameName="";
		StringBuilder sb = new StringBuilder();
		// The forwarding URL is built only when more than one parameter arrived. For ?windowid=w1
		// the size is 1, sb stays empty and frame1 gets an empty src. For ?windowid=w1&a=b the src
		// becomes /webcube/?a=b.
		if(parameters.size()>1){
			parameters.remove("windowid");
			if(infoObjView1){
				// The timestamped name serves as frame1's forwarded target and as frame2's
				// windowid, which links the two frames.
				targetFrameName2 = "secondFrame"+System.currentTimeMillis();
				parameters.put("target", new String[]{targetFrameName2});
			}
			sb.append("/webcube/?");
			// The prefix length is recorded so that "&" goes only before the second and later
			// pairs. HashMap iteration order decides the pair order.
			final int sbLenth = sb.length();
			for(Map.Entry<String, String[]> entry: parameters.entrySet()){
				if(entry.getValue()==null) continue;
				if(sbLenth<sb.length()) sb.append("&");
				String parameterName = OWASPHelper.canonicalize(entry.getKey());
				// Only the first value of a multi-valued parameter is forwarded. Both name and
				// value are canonicalized before being URL-escaped.
				String parameterValue = OWASPHelper.canonicalize(entry.getValue()[0]);
				sb.append(OWASPHelper.escapeURL(parameterName)).append("=").append(OWASPHelper.escapeURL(parameterValue));
			}
		}
		
		StringBuilder sb3 = new StringBuilder();
		EvitaWebSession webSession = null;
		webSession = EvitaWebSession.getEvitaWebSession(request.getSession());
		String trustedOrigin = WebCubeGlobalConfiguration.getGlobalProperty(webSession, "trustedOrigin");
		if(trustedOrigin!=null){
			//list of origins separated by ',', ';' or a space
			String separator;
			// The separator is the first one found in the order comma, semicolon, space, and the
			// list is split only on that one. Entries are not trimmed, so "a, b" keeps a leading
			// space in its second entry.
			if(trustedOrigin.contains(",")) separator=",";
			else if(trustedOrigin.contains(";")) separator=";";
			else separator = " ";
			String[] trustSites = trustedOrigin.split(separator);
			for(String origin : trustSites){
				if(sb3.length()>0) sb3.append(", ");
				// Each origin becomes a single-quoted JavaScript string. A null setting leaves the
				// array empty, so every message then ends in the alert.
				sb3.append("'").append(origin).append("'");
			}
		}
		
		
		pw.println("<!DOCTYPE HTML>");
		pw.println("<html>");
		pw.println("<head>");
		pw.println("	<title>Frame</title>");
		pw.println("	<META HTTP-EQUIV=X-UA-Compatible content=\"IE=edge\">");
		pw.println("<style type=\"text/css\">");
		pw.println("	.frameContainer{");
		pw.println("		position:absolute;");
		pw.println("		top:0px;");
		pw.println("		bottom:0px;");
		pw.println("		left:0px;");
		pw.println("		width:100%;");
		pw.println("	}");
		pw.println("	#frame1{");
		pw.println("		position:absolute;");
		pw.println("		border:0;");
		pw.println("		height:100%;");
		pw.println("		left:0;");
		// With infoobjview, frame1 takes the left half and frame2 the right half with a left
		// border. Otherwise frame1 is full width. The brace printed after this branch closes
		// whichever rule is still open.
		if(infoObjView1) {
			pw.println("		width:50%;");
			pw.println("	}");
			pw.println("	#frame2{");
			pw.println("		position:absolute;");
			pw.println("		border:0;");
			pw.println("		right:0;");
			pw.println("		width:50%;");
			pw.println("		height:100%;");
			pw.println("		border-left:1px solid #000000;");
		} else {
			pw.println("		width:100%;");
		}
		
		pw.println("	}");
		pw.println("</style>");
		pw.println("<script>");
		pw.println("var trustedSites=[");
		pw.println(sb3.toString());
		pw.println("];");
		// e.origin must equal a trustedSites entry exactly. Data from a match is passed to
		// invokeRibbonFunction in the first iframe's window.
		pw.println("var messageListener=function(e) {");
		pw.println("	function isTrutedSide(side){\n");
		pw.println("		for(var i=0; i < trustedSites.length; i++){");
		pw.println("			if(trustedSites[i]==side){");
		pw.println("				return true;");
		pw.println("			}");
		pw.println("		}");
		pw.println("		return false;");
		pw.println("	}");
		pw.println("");
		pw.println("	if (isTrutedSide(e.origin)) {");
		pw.println("		var o = document.getElementsByTagName('iframe')[0];");
		pw.println("		o.contentWindow.invokeRibbonFunction(e.data, '', '', '', '');");
		pw.println("	} else {");
		pw.println("		alert('\"'+e.origin+'\" is not in trustedOrigin list!');");
		pw.println("	}");
		pw.println("};");
		// attachEvent covers browsers that lack addEventListener.
		pw.println("if(window.addEventListener){");
		pw.println("	window.addEventListener(\"message\", messageListener, false);");
		pw.println("} else {");
		pw.println("	window.attachEvent(\"onmessage\", messageListener);");
		pw.println("}");
		pw.println("</script>");
		pw.println("</head>");
		pw.println("<body style=\"background-color:transparent;margin:0;padding:0\">");

		pw.println("<div class=\"frameContainer\">");
		// Both attribute values are HTML-attribute-escaped, even though the URL parts were already
		// URL-escaped.
		pw.println("<iframe id=\"frame1\" src=\"" + OWASPHelper.escapeHtmlAttribute(sb.toString()) + "\" name=\"" + OWASPHelper.escapeHtmlAttribute(targetFrameName) + "\"></iframe>");
		if(infoObjView1){
			// frame2 gets the same name attribute as frame1, namely the windowid value.
			String frame2src = "/webcube/mashup?"+OWASPHelper.escapeURL("windowid")+"="+OWASPHelper.escapeURL(targetFrameName2);
			pw.println("<iframe id=\"frame2\" src=\""+OWASPHelper.escapeHtmlAttribute(frame2src)+"\" name=\"" + OWASPHelper.escapeHtmlAttribute(targetFrameName) + "\"></iframe>");
		}
		pw.println("</div>");
		
		
		pw.println("</body>");
		pw.println("</html>");
	}
}
