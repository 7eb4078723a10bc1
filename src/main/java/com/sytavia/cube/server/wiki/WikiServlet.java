package com.sytavia.cube.server.wiki;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.cubewiki.wiki.model.Menu;
import com.sytavia.cubewiki.wiki.model.MenuGroup;
import com.sytavia.cubewiki.wiki.model.MenuItem;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.cubewiki.wiki.provider.DoxisUtilities;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import info.bliki.wiki.model.WikiModel;

import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Shows a wiki page, /wiki/&lt;topic&gt;?subsession=&lt;name&gt; (also /d4/&lt;topic&gt;, where
 * ShowDocumentServlet forwards a wiki document): the page is read through the wiki
 * provider from the document that holds it and rendered to HTML with the bliki engine; its links to
 * other pages stay under /wiki. With embedSidebar=1 it shows the wiki navigation menu that
 * CommonService.loadWikiNavigation put into the session; its entries open their pages through the
 * main window's showWikiDocument.
 */
public class WikiServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(WikiServlet.class);
	/** The page the client asks for when it names none. */
	private static final String DEFAULT_TOPIC = "Special:default";
	/** The page shown for {@link #DEFAULT_TOPIC}. */
	private static final String MAIN_PAGE = "Main Page";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String subSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession"));
		WebSession webSession = WebSession.getWebSession(request, subSession);
		try {
			WebSession.checkWebSessionValidity(webSession, false);
			String query = "?subsession=" + OWASPHelper.escapeURL(subSession);
			String title;
			String body;
			if ("1".equals(request.getParameter("embedSidebar"))) {
				title = "";
				body = renderMenu(webSession.getWikiObjects().getWikiSession().getEmbeddedMenu());
			} else {
				// the path as sent, URL-encoded by the callers ('+' or %20 for ' '); bliki links name pages with '_' for ' '
				String path = request.getRequestURI().substring(request.getContextPath().length() + request.getServletPath().length());
				String topic = URLDecoder.decode(path.isEmpty() ? "" : path.substring(1), "UTF-8").replace('_', ' ');
				if (DEFAULT_TOPIC.equals(topic)) {
					topic = MAIN_PAGE;
				}
				String namespace = ServletUtil.getNamespaceFromTopic(topic);
				title = ServletUtil.cutNamespace(topic);
				IDocument document = DoxisUtilities.searchDocument(title, namespace, "", webSession);
				WikiPage page = document == null ? null : Environment.getProvider().getPage(topic, namespace, document, webSession);
				if (page == null) {
					log.debug("No wiki page [" + topic + "]");
					response.sendError(HttpServletResponse.SC_NOT_FOUND, topic);
					return;
				}
				String base = request.getContextPath() + "/wiki/";
				body = "<h1>" + OWASPHelper.escapeHtml(title) + "</h1>"
						+ new WikiModel(base + "${image}" + query, base + "${title}" + query).render(page.getText());
			}
			response.setContentType("text/html; charset=UTF-8");
			response.getWriter().print("<!DOCTYPE HTML><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
					+ "<title>" + OWASPHelper.escapeHtml(title) + "</title></head><body>" + body + "</body></html>");
		} catch (RuntimeException | EvitaWebException | RPCException e) {
			log.debug("Error", e);
			ExceptionHandler.handleExceptionFromServlet(request, response, webSession, e, "../");
		}
	}

	/** The groups of the menu with their links; no menu gives an empty list. */
	private static String renderMenu(Menu menu) {
		StringBuilder sb = new StringBuilder();
		if (menu == null) {
			return "";
		}
		for (MenuGroup group : menu.getGroups()) {
			sb.append("<h3>").append(OWASPHelper.escapeHtml(group.getTitle())).append("</h3><ul>");
			for (MenuItem item : group.getItems()) {
				if (ServletUtil.isExternalURL(item.getUrl())) {
					sb.append("<li><a href=\"").append(OWASPHelper.escapeHtmlAttribute(item.getUrl())).append("\" target=\"_blank\">");
				} else {
					sb.append("<li><a href=\"#\" data-topic=\"").append(OWASPHelper.escapeHtmlAttribute(ServletUtil.normalizeTopic(item.getUrl())))
							.append("\" data-docid=\"").append(OWASPHelper.escapeHtmlAttribute(EvitaWebHelper.getValueWithoutNull(item.getDocid())))
							.append("\" onclick=\"top.showWikiDocument(this.getAttribute('data-topic'), this.getAttribute('data-docid')); return false;\">");
				}
				sb.append(OWASPHelper.escapeHtml(item.getLabel())).append("</a></li>");
			}
			sb.append("</ul>");
		}
		return sb.toString();
	}
}
