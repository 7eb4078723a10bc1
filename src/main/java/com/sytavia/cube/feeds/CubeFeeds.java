/*
 * Servlet that answers feed requests: it turns the "format" parameter into a feed type, checks
 * that feeds are switched on in the servlet context's EvitaWebSession, opens a web session for the
 * request, and checks the "action" parameter against the four supported actions. It then hands off
 * to the OpenSearch generator or builds an RSS 2.0 document from items that the workbasket and DMS
 * helper classes append. The per-request state (Velocity engine, sessions, action, feed type)
 * lives in instance fields that doGet sets and the helpers read back through the public getters.
 * doGet is synchronized so only one request uses those fields at a time, and doPost runs the same
 * path. Any failure in doGet becomes a one-entry feed carrying a localized "not available"
 * message.
 */
package com.sytavia.cube.feeds;

import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.feeds.rss.RSSInformationObjectsFeed;
import com.sytavia.cube.feeds.rss.RSSWorkItemFeed;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.util.xml.XMLHelper;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.velocity.app.VelocityEngine;

/**
 * This class handles the RSS functionality
 * Important Parameters:
 * id=  > for workbasket feeds this parameter holds the workbasket id
 * action > the action which should be handled by CubeFeeds
 * 
 * 
 * Error will result in Error message package.
 * e.g. http://localhost:8080/evITAWeb/feeds?action=osdocs
 * 
 * 
 */
public class CubeFeeds extends HttpServlet {

	/**
	 * Velocity template file names; the engine that doGet loads is given to the feed helpers
	 * through getVelocityEngine, since they receive this servlet.
	 */
	public static final String						RSS_TEMPLATE_INFORMATIONOBJEBCT_DISPLAY	= "infoobjectdisplay.vm";
	public static final String						RSS_TEMPLATE_DOCUMENT_DISPLAY	= "documentinfodisplay.vm";
    public static final String                      RSS_TEMPLATE_WORKITEM_DISPLAY   = "workiteminfodisplay.vm";
	@Deprecated
	public static final String						RSS_TEMPLATE_WORKITEM_DISPLAY_BPMLINE = "workiteminfodisplaybpmline.vm";
	public static final String						OPENSEARCH_DESCRIPTION_XML_DMS_SEARCH	= "opensearchdescription.xml";
    /**
     * Parameter whose value convertRequestParametersToMap parses bare, without its name, when the
     * action is "osdocs".
     */
    public static final String OPEN_SEARCH_QUERYSTRING = "q";

    private static final Logger   LOG                                                     = Logger.getLogger(CubeFeeds.class);
	private static final long						serialVersionUID	= 1L;
	/**
	 * Overwritten by every doGet call and read later in the same request by generateRSS,
	 * getLocalization and the helper classes.
	 */
	private VelocityEngine							ve;
	private WebSession								webSession;
	private EvitaWebSession							ewSession;
	private String									action;
	
	/**
	 * Rome feed type used by getBasicFeed; the empty string stays only until the first doGet sets
	 * it.
	 */
	private String									feedType			= "";
	/**
	 * This performs a conversion from the request format to a Map
	 * @param request the HTTP request
	 * @return the map with keys and values
	 */
	public static Map<String, String> convertRequestParametersToMap(HttpServletRequest request){
		// Each parameter is turned back into "name=value" text and run through getParameters, so a
		// value holding "&" adds several entries. For example, id "5&action=wilist" adds both id=5
		// and action=wilist.
		Map<String, String> res=new HashMap<String, String>();
		Enumeration<?> paramaterNames=request.getParameterNames();
		while(paramaterNames.hasMoreElements()) {
			String name=((String)paramaterNames.nextElement()).trim();
			String value=EvitaWebHelper.getValueWithoutNull(request.getParameter(name));
            String parameter = value;
			// Read again on every pass; it only decides how the "q" parameter is parsed.
			String action=EvitaWebHelper.getValueWithoutNull(request.getParameter("action"));
            if(CubeFeeds.OPEN_SEARCH_QUERYSTRING.equals(name) && "osdocs".equals(action)){
                // The query text alone adds entries only if it contains "=" or "&"; a plain word
                // such as "invoice" adds nothing.
                parameter = value;
            }else{
                parameter = name +"="+value;
            }
            
			// Later parameters overwrite earlier keys, because putAll replaces any entry that is
			// already present.
			res.putAll(getParameters(parameter));
		}
		return res;
	}
	/**
	 * This method will create a Feedlinke link for a given InfoObject; it carries the user of the feed request but not its
	 * password, so the main client asks for it
	 * @param request the HTTPservletRequest
	 * @param action the action like open workitem
	 * @param id the id of the feedentry
	 * @param escape decides if & and < sign should be escaped or not
	 * @param extraParameters list holding some extra parameters not only needed to be added to the generated link
	 * @return the feedlink
	 */
	public static String generateURLForInformationObject(HttpServletRequest request, String action, String id,List<HTMLHelper.Parameters> extraParameters, boolean escape) {
		// A null request gives an empty string, which is still escaped when escape is set.
		StringBuilder result = new StringBuilder();
		if (request != null) {
			result.append(CubeFeeds.getWebCubeURL(request));
			result.append("?").append("action").append("=").append(action);
			result.append("&").append("id").append("=").append(id);
			// "username" takes priority; "user" is read only when "username" is empty. Either way
			// the value is written under the key "user".
			String user = EvitaWebHelper.getValueWithoutNull(request.getParameter("username"));
			if(user !=null && user.isEmpty()){
			    user = EvitaWebHelper.getValueWithoutNull(request.getParameter("user"));
			}
			String server = EvitaWebHelper.getValueWithoutNull(request.getParameter("server"));
			String system = EvitaWebHelper.getValueWithoutNull(request.getParameter("system"));
			String locale = EvitaWebHelper.getValueWithoutNull(request.getParameter("locale"));
			// Only non-empty values are appended, so the link never carries empty server, system,
			// user or locale entries.
			if ((server != null) && (!server.isEmpty())) {
				result.append("&").append("server").append("=").append(server);
			}
			if ((system != null) && (!system.isEmpty())) {
				result.append("&").append("system").append("=").append(system);
			}
			if ((user != null) && (!user.isEmpty())) {
				result.append("&").append("user").append("=").append(user);
			}
			if ((locale != null) && (!locale.isEmpty())) {
				result.append("&").append("locale").append("=").append(locale);
			}
			if (extraParameters != null)
				addExtraParameters(extraParameters, result);
		}
		String finalResult = result.toString();
		if (escape) {
			// Escaping lets the link be embedded in XML feed text, where a raw "&" would break
			// parsing.
			finalResult = XMLHelper.escape(finalResult);
		}

		return finalResult;
	}

	/**
	 * Appends every extra parameter with a non-empty value to the link.
	 */
	private static void addExtraParameters(List<HTMLHelper.Parameters> extraParameters, StringBuilder result) {
		// Names are appended as given; only the value is checked, so an entry with an empty value
		// is skipped whatever its name.
		for (HTMLHelper.Parameters p : extraParameters) {
			String value = EvitaWebHelper.getValueWithoutNull(p.getValue());
			if ((value == null) || (value.isEmpty()))
				continue;
			result.append("&").append(p.getName()).append("=").append(value);
		}
	}

	
	/**
	 * Splits "k=v&k2=v2" text into a map. For example, "a=1&b=&c" gives a=1, b="" and c="",
	 * because String.split drops the trailing empty piece of "b=".
	 */
	public static Map<String, String> getParameters(String parameterString) {
		Map<String, String> result = new HashMap<String, String>();
		if(parameterString.contains("&")) {
			String[] p = parameterString.split("&");
			
			if (p != null)
				for(int i=0;i<p.length;i++) {
					if (p[i] != null) {
						String key = "";
						String value = "";
						// A piece with more than one "=", such as "x=1=2", keeps an empty key and
						// is therefore dropped at the blank-key check below.
						String[] pValues = p[i].split("=");
						if (pValues.length == 2) {
							key = pValues[0];
							value = pValues[1];
						} else if (pValues.length == 1) {
							key = pValues[0];
						}
						String valueCheck = key.trim();
						// Keys are only trimmed for this blank check; a key with surrounding
						// spaces is stored untrimmed.
						if ((valueCheck == null) || (!valueCheck.isEmpty())) {
							if (value == null)
								value = "";
							result.put(key, value);
						}
					} 
				}
		} else if(parameterString.contains("=")) {
			// Without "&", only an exact "k=v" pair is kept. "q=" splits to a single piece, and
			// text without "=" gives an empty map.
			String[] pepsi = parameterString.split("=");
			if(pepsi.length==2)
			  result.put(pepsi[0], pepsi[1]==null ? "" : pepsi[1]);
		}

		return result;
	}

	public static String getWebCubeURL(HttpServletRequest request) {
		// Built from scheme, "://", server name, ":", port and context path; the port is always
		// written, even when it is the scheme's default.
		return request.getScheme() + "://" + request.getServerName()+":"+request.getServerPort() + request.getContextPath();
	}

	/**
	 * Only these four actions reach the feed generators; "os" actions go to OpenSearch and the
	 * others go to generateRSS.
	 */
	private boolean check4ValidAction(String action) {
		if ("osdocs".equals(action))
			return true;
		if ("wilist".equals(action))
			return true;
		if ("showsearchrss".equals(action))
			return true;
		if ("osqs".equals(action))
			return true;
		return false;
	}

	@Override
	protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// The servlet context is taken from the HTTP session, so a session is created here if
			// none exists yet.
			ServletContext context = request.getSession().getServletContext();
			if ((request == null) || (context == null)) {
				return;
			}

            String formatType = EvitaWebHelper.getValueWithoutNull(request.getParameter("format"));
            // A missing format or "rss" maps to RSS 2.0 and "atom" maps to Atom 0.3; any other
            // text is passed to Rome unchanged as the feed type name.
            if ("".equals(formatType)) {
                this.feedType = "rss_2.0";
            } else if ("atom".equals(formatType)) {
                this.feedType = "atom_0.3";
            } else if ("rss".equals(formatType)) {
                this.feedType = "rss_2.0";
            } else {
                this.feedType = formatType;
            }

			// Feeds need the EvitaWebSession that other parts of the application store in the
			// servlet context under "ewSession"; throwException always throws, so each failed
			// check ends in the catch block.
			ewSession = (EvitaWebSession) context.getAttribute("ewSession");
			
	        if (ewSession == null) {
	            LOG.debug("EvitaWebSession not found...");
	            this.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
	        }
	        
	        if(!isFeedsEnabled(ewSession)){
	        	this.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
	        	
	        }
	        
	        // The timestamp makes the technical session name differ between requests.
	        String sessionName = "tech" + System.currentTimeMillis();
	        // The web session opened here is logged out again in generateRSS's finally block.
	        webSession = this.ewSession.getAuthenticator().getValidSession(request, sessionName);
			
	        if (webSession == null) {
	            LOG.debug("WebSession not found...");
	            this.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
	        }
	        if (WebSession.isWebSessionInValid(webSession, true)) {
                LOG.debug("WebSession not valid...");
                this.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
            }
			action = EvitaWebHelper.getValueWithoutNull(request.getParameter("action"));
			// If the plain "action" value is not accepted, the action is looked for in the parsed
			// parameter map. There it can come from a value with embedded "&action=..."; when no
			// such entry exists it becomes null, and the check below then rejects it.
			if(!check4ValidAction(action)){
			    Map<String, String>requestParameter=convertRequestParametersToMap(request);
			    if(requestParameter!=null)
			        action=requestParameter.get("action");
			}
			if(!check4ValidAction(action)){
				LOG.debug("Action not valid...Supporeted types=osdocs, wilist");
                this.throwException("TXT_NO_VALID_URL_ACTION");
			}
			
			ve = VelocityHelper.getEngine(request.getSession().getServletContext(), "templates");
			if (ve == null) {
			    this.throwException("ERR_RSS_NO_VELOCITY_ENGINE");
			}
			
			// After validation, an "os" prefix means "osdocs" or "osqs", both of which go to the
			// OpenSearch result feed.
			if (action.startsWith("os")) {
				if (isOpenSearchFeed() || isOpenSearchFeedBasedOnQuickSearch())
					RSSInformationObjectsFeed.generateOpenSearchDMSResultsFeed(this,request,response);
			} else {
                generateRSS(request, response);
            }
			
		} catch (EvitaWebException | RuntimeException | SQLException | RPCException e) {
	        // Every handled failure gets the same reply: a feed in the current feedType with one
	        // entry titled by the localized "ERR_RSS_FEED_NOT_AVAILABLE" text, whatever error id
	        // was thrown.
	        LOG.error("RSS Feed error:", e);
	        response.setContentType("text/xml;charset=UTF-8");
	        PrintWriter out = response.getWriter();

	        SyndFeedOutput output = new SyndFeedOutput();
	        SyndFeed feed = getBasicFeed(request);

	        List<SyndEntry> entries = new ArrayList<SyndEntry>();
	        SyndEntry entry;

	        entry = new SyndEntryImpl();
	        entry.setTitle(EvitaWebHelper.getLocalizedText(getLocalization(), "ERR_RSS_FEED_NOT_AVAILABLE"));
	        entries.add(entry);
	        feed.setEntries(entries);

	        try {
	            output.output(feed, out);
            } catch (IOException | FeedException e1) {
                LOG.debug("", e1);
            }
	        out.close();
		}
	}
	
	private boolean isOpenSearchFeed(){
		return "osdocs".equals(this.action);
	}
	
	public static boolean isFeedsEnabled(EvitaWebSession evitaWebSession) {
		boolean retBool = false;
        if (evitaWebSession != null) {
            // Feeds are on only when this system property equals "true", ignoring case; a missing
            // property or a null session leaves them off.
            String isFeedActivatedSystem = evitaWebSession.getSystemProperties().getProperty("evitaweb.viewerPrefs.feedsSupported");
            if (null != isFeedActivatedSystem && !"".equals(isFeedActivatedSystem) && "true".equalsIgnoreCase(isFeedActivatedSystem)) {
                retBool = true;
            }
        }

		
		return retBool;
	}
	
	private Intl getLocalization() {
        Intl intl;
        // Before a web session exists (for example, when an early check fails), texts are
        // localized through a new Intl built from the EvitaWebSession.
        if (webSession == null) {
            intl = new Intl(ewSession);
        } else {
            intl = webSession.getLocalization();
        }
        return intl;
	}
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
	
	/**
	 * Generates the RSS feed
	 * @param request Servlet request
	 * @param response Servlet response
	 * @throws IOException
	 */
	private void generateRSS(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The RSS XML is built by hand as text rather than through Rome. The helper calls fill
		// items, and the channel around it is assembled only after they return.
		StringBuffer result = new StringBuffer();

		String title = EvitaWebHelper.getLocalizedText(getLocalization(), "TXT_EVITAWEB");

		String cubeURL = getWebCubeURL(request);

		try {
			StringBuffer items = new StringBuffer();

			if (isRSSWorkbasketFeed()) {
				// "workbasketid" takes priority; "id" is the fallback used by the links built in
				// this class.
				String workbasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("workbasketid"));
				if ("".equals(workbasketId))
					workbasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
				String useCWF = EvitaWebHelper.getValueWithoutNull(request.getParameter("cwf"));
				// The BPM workbasket feed needs "cwf" equal to "bpm", a workbasket id, a server of
				// version 03_01 or higher and a workflow service. If the workbasket is not found,
				// the channel is sent with no items and the default title.
				if (!"".equals(workbasketId) && "bpm".equals(useCWF)
						&& (webSession.getDMSSession().getCubeSednaServerInfo() != null)
						&& (webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()) && webSession.getWorkflowSessionCSB() != null && webSession.getWorkflowSessionCSB().getWorkflowService() != null){
					IWorkbasket wb = webSession.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(workbasketId);
					if (wb != null) {
						title = DisplayNameHelper.getDisplayName(webSession, wb);
						RSSWorkItemFeed.generateBPMWorkbasketFeed(this, request, items);
					}
				} else if (!"".equals(useCWF) && !"1".equals(useCWF)) {
					title += " - " + RSSWorkItemFeed.generateWorkbasketFeedUsingBpmLine(this, request, items);
				} else {
					title += " - " + RSSWorkItemFeed.generateWorkbasketFeedUsingCWF(this, request, items);
				}
			} else if (isRSSDMSSearchFeed()) {
				// Servers of version 03_01 or higher get the result-list feed; older or unknown
				// servers get the DMS results feed.
				if ((webSession.getDMSSession().getCubeSednaServerInfo() != null)
						&& (webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()))
					RSSInformationObjectsFeed.generateResultListFeed(this, request, items);
				else
					RSSInformationObjectsFeed.generateDMSResultsFeed(this, request, items);
			}

			result.append("<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">");
			result.append("<channel>");
			result.append("<title>" + title + "</title>");
			result.append("<image><title>").append(title).append("</title>")
				.append("<url>").append(cubeURL + "/images/rss.gif").append("</url>")
				.append("<link>").append(cubeURL).append("</link>")
				.append("</image>");
			result.append("<link>").append(cubeURL).append("</link>");
			result.append("<description>" + title + "</description>");
			result.append(items);
			result.append(" </channel>");
			result.append("</rss>");
		} catch (Exception e) {
			// On failure, the channel holds a single item whose title is the exception message, in
			// place of the collected items.
			LOG.debug("",e);
			result.append("<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">");
			result.append("<channel>");
			result.append("<title>" + title + "</title>");
			result.append("<link>" + cubeURL + "</link>");
			result.append("<description>Error</description>");
			result.append("<item>");
			result.append("<title>");
			result.append(e.getMessage());
			result.append("</title>");
			result.append("</item>");
			result.append(" </channel>");
			result.append("</rss>");
		} finally {

			// The web session is logged out whether or not generation succeeded, so each feed
			// request uses its own session.
			if (webSession != null)
				webSession.logout(request);

		}

		response.setContentType("text/xml;charset=UTF-8");

		PrintWriter out = response.getWriter();
		out.println(result);
		out.close();
	}
	
	public SyndFeed getBasicFeed(HttpServletRequest request) {
		// Both the error reply in doGet and the OpenSearch helper can use this base channel; its
		// type comes from the feedType chosen in doGet.
		SyndFeed feed = new SyndFeedImpl();
		feed.setFeedType(this.feedType);
		feed.setTitle(EvitaWebHelper.getLocalizedText(getLocalization(), "TXT_EVITAWEB"));
		feed.setLink(getWebCubeURL(request));
		feed.setDescription(EvitaWebHelper.getLocalizedText(getLocalization(), "TXT_EVITAWEB")
				+ " feed.");
		return feed;
	}

	
	public VelocityEngine getVelocityEngine() {
		return ve;
	}
	
	public WebSession getWebSession() {
		return webSession;
	}
	
	private boolean isRSSDMSSearchFeed() {
		return "showsearchrss".equals(this.action);
	}
	
	private boolean isOpenSearchFeedBasedOnQuickSearch() {
		return "osqs".equals(this.action);
	}
	
	private boolean isRSSWorkbasketFeed() {
		return "wilist".equals(this.action);
	}
	
	/**
	 *  This method will throw an exception.
	 * @param errorId the error id
	 * @throws EvitaWebException
	 */
	public void throwException(String errorId) throws EvitaWebException {
		// The localized message, not the id, becomes the exception text, so getLocalization must
		// work at the point of the call.
		throw new EvitaWebException(EvitaWebHelper.getLocalizedText(getLocalization(), errorId));
	}
}
