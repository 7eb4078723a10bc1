/*
 * Turns document searches into feed output: either Velocity-rendered fragments appended to a
 * caller's buffer, or a whole syndication feed with OpenSearch paging data written to the servlet
 * response. Hits come from one of two paths. searchDocuments replays the standard search through
 * the DMS service and builds a fully initialized result component. searchBasedOnQuickSearch
 * resolves a quick search definition and shortcut, builds its own query and wraps the raw hit list
 * in a small result component. Each feed generator takes the web session from CubeFeeds, walks the
 * hits in order and derives per object a display name, type, date and WebCube links.
 */
package com.sytavia.cube.feeds.rss;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.evITAWeb.util.xml.XMLHelper;
import com.sun.syndication.feed.atom.Link;
import com.sun.syndication.feed.module.opensearch.OpenSearchModule;
import com.sun.syndication.feed.module.opensearch.entity.OSQuery;
import com.sun.syndication.feed.module.opensearch.impl.OpenSearchModuleImpl;
import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedOutput;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * Stateless holder of static feed generators; every call works only on the web session and request
 * it is handed, so concurrent requests share nothing but the logger.
 */
public class RSSInformationObjectsFeed {

	private static Logger log = Logger.getLogger(RSSInformationObjectsFeed.class);

	/**
	 * Generates DMS Result feed based upon dms params in the HttpRequest
	 * @param cubeFeeds
	 * @param request
	 * @param sb
	 * @throws IOException 
	 * @throws RPCException 
	 * @throws EvitaWebException 
	 */
	@Deprecated
	public static void generateDMSResultsFeed(CubeFeeds cubeFeeds, HttpServletRequest request, StringBuffer sb) throws IOException, RPCException, EvitaWebException {
		// The web session carries the DMS connection, localization and Velocity helpers that every
		// later step of the loop reads.
		WebSession ws = cubeFeeds.getWebSession();
		
		/** get the result component */
		CubeResultComponent resultComponent = searchDocuments(ws, request);
						
		/** extract informationobjects from result component */
		IInformationObject[] hits = resultComponent.getHits();
				
		/**
		 * TODO: extract paging information
		 * (hitLimitThread etc from request)
		 */

		
		if (hits != null)
		for (int i = 0; i < hits.length; i++) {
			
			// The hit at index i matches footer index i of the result component, which is why the
			// loop keeps an index rather than iterating directly.
			IInformationObject io = hits[i];

			IDocument doc = null;
			
			// Only real documents are rendered here; tasks or other information objects that are
			// not IDocument leave doc null and are skipped silently.
			if (io instanceof IDocument) {
				doc = (IDocument)io;
			}
			
			/** for each document extract <i>display values</i> and <i>WebCube</i> related parameters */
			if (doc != null) {
				
				// Guid and document date both come from the document id, so the link and the
				// displayed date refer to the same stored version.
				String documentGuid = doc.getDocumentID().getID();
				Date lastUpdated = doc.getDocumentID().getDocumentDate();
				
				String displayName = DisplayNameHelper.getDisplayName(ws, doc);
				
				/** receive document description */
				String docDescription = DisplayNameHelper.getDisplayType(ws, doc);
	
				/** generate link so it opens webcube page and displays this document */
				String webCubeUrl = CubeFeeds.generateURLForInformationObject(request, "showdocument", documentGuid, null, true); 
				
				/** contentDownloadURL */
				String contentDownloadUrl = "";
				// A download link is offered only when there is stored content: index-only
				// documents and folders keep the empty string, which the template receives as is.
				boolean isFolder = BluelineHelper.isFolder(io);
				if (doc.isIndexOnly() == false && isFolder == false) {
					List<HTMLHelper.Parameters> parametersList = new ArrayList<HTMLHelper.Parameters>();
					// The extra parameter exp=1 is appended to the export URL so the WebCube
					// export action is requested in download form.
					parametersList.add(new HTMLHelper.Parameters("exp", "1"));
					contentDownloadUrl = CubeFeeds.generateURLForInformationObject(request, "export", documentGuid, parametersList, true);
				}
				
				// The template must be present in the engine's resource path; if it is missing, no
				// fragment is produced and the feed error is raised instead.
				String velocityTemplate =  "documentinfodisplay.vm";
				if (cubeFeeds.getVelocityEngine().resourceExists(velocityTemplate)) {

					// A fresh context per hit keeps values from one document from leaking into the
					// next fragment; display texts are XML-escaped before they reach the template.
					VelocityContext context = new VelocityContext();
					context.put("doc", doc);
					context.put("displayName", XMLHelper.escape(displayName));
					context.put("documentDate", lastUpdated);
					context.put("documentDescription", XMLHelper.escape(docDescription));
					context.put("linkWebCube", webCubeUrl);
					context.put("linkContentDownload", contentDownloadUrl);
					context.put("intl", ws.getLocalization());
					context.put("locale", ws.getLocalization().getLocale());
					context.put("xmlHelper", new XMLHelper());
					context.put("doxisServer", ws.getDoxisServer());
					// The footer for the same index was prepared by renderFootNotes in
					// searchDocuments, so this relies on that call having run first.
					context.put("footNote", resultComponent.getFooter(i));

					// An object can be both a document and a task; the template then also gets it
					// under the name task so it can show task details.
					if (io instanceof ITask) {
						context.put("task", (ITask)io);
					}
					
					// The template is merged into a private writer and only the finished text is
					// appended, so a failed merge leaves the caller's buffer untouched for this
					// hit.
					Template template = cubeFeeds.getVelocityEngine().getTemplate(velocityTemplate);
					StringWriter sw = new StringWriter();
					template.merge(context, sw);
					sb.append(sw.toString());
				}
				else {
					cubeFeeds.throwException("ERR_RSS_NO_VELOCITY_TEMPLATE");
				}
			}
		}

	}
	
	/**
	 * Runs the main quick search for the text in parameter q and returns a result component over
	 * the raw hit list. It returns null when no definition or shortcut is usable or when a runtime
	 * failure occurs; the caller turns null into the feed error.
	 */
	private static CubeResultComponent searchBasedOnQuickSearch(CubeFeeds cubeFeeds, HttpServletRequest request) throws EvitaWebException{
		/** query parameters*/
		String q = EvitaWebHelper.getValueWithoutNull(request.getParameter("q"));
		// Text before the first colon selects a shortcut by id; for example q=inv:1234 gives
		// shortcut inv and search text 1234. With q=a:b:c only b is searched, and without a colon
		// the whole text is searched with no shortcut.
		String qsShortCut = null;
		String query = q;
		
		/** an optional shortcut id precedes the search text, separated by ':' */
		String[] splitText = q.split(":");
		if(splitText.length > 1) {
			qsShortCut = splitText[0];
			query = splitText[1];
		}
		// Extra settings can ride inside the search text after ampersands; for
		// 1234&dateFrom=01.01.2020 the text becomes 1234 and the parsed pairs are merged over the
		// request parameters, replacing keys that already exist.
		Map<String, String> searchParameters = CubeFeeds.convertRequestParametersToMap(request);
		String[] text = query.split("&");
		if(text != null && text.length > 0)
			query = text[0];
		if(text != null && text.length > 1){
			for(int i = 1; i < text.length; i++){
				Map<String, String> parameters = CubeFeeds.getParameters(text[i]);
				if(parameters != null)
					searchParameters.putAll(parameters);
			}
		}
		
		/** internals */
		WebSession ws = cubeFeeds.getWebSession();
		// DMS server, session and security manager are read once and reused for every lookup,
		// rights check and query below.
		IDocumentServer ds = ws.getDMSSession().getDocumentServer();
		ISession dsSession = ws.getDMSSession().getSession();
		ISecurityManager securityManager = ds.getSecurityManager();
		
		// Only runtime exceptions are caught; checked EvitaWebException from helpers still
		// propagates to the caller.
		try {
			/** retrieve globalsettings, cache would be nicer */
			String qsdefid = ds.getGlobalSettings(dsSession).getMainQuickSearchDefinitionId();
			/** inspect system specific settings */
			if (ws.getDoxisServer() != null) {
				// A system-specific definition id wins over the global one, but only when it is
				// neither null nor empty.
				ITASystem system = ws.getDoxisServer().getSystems().getSystem(dsSession.getSystem().getName());
				if (system != null) {
					String sysqsdefid = system.getQuickSearchDefinitionId();
					if (sysqsdefid != null && !"".equals(sysqsdefid)) {
						qsdefid = sysqsdefid;
					}
				}
			}
			
			/** If not defined stop */
			if (qsdefid == null) {
				// Without any configured quick search definition there is nothing to search with.
				return null;
			}
					
			IMetaDataConnector mdc = ds.getMetaDataConnector(dsSession);
	  
			/** getQSDefinitions, should be cached in a good application */
			IQuickSearchDefinition fqsdef = null;
			IQuickSearchShortcutDefinition fqssdef = null;
			
			IQuickSearchDefinition qsdefs[] = mdc.getQuickSearchDefinitions();
	    
			/** loop through them till we find the desired */
			for (IQuickSearchDefinition qsdef: qsdefs) {
				// The definition is taken only if the session holds right 4 on it; a definition
				// with a matching id but without that right is passed over and the loop continues.
				if (qsdefid != null && qsdefid.equals(qsdef.getID())) {
					
					/** if we found the qsdef we stop; right 4 is checked */
					if (securityManager.hasRight(dsSession, qsdef, 4L)) {
						fqsdef = qsdef;
						
						// The shortcuts considered are either all shortcuts known to the metadata
						// connector or only those attached to this definition, depending on the
						// definition's flag.
						IQuickSearchShortcutDefinition[] fqssdefs = null;
						if (qsdef.isUseAllQuickSearchShortcutDefinitions()) {
							 fqssdefs = mdc.getQuickSearchShortcutDefinitions();
						}
						else {
							fqssdefs = qsdef.getQuickSearchShortcutDefinitions();
						}
						
						/** try the quicksearch shortcut definitions */
						if (fqssdefs != null) {
							// With no shortcut given, the first listed shortcut is used without a
							// rights check; with a shortcut id, only a matching shortcut on which
							// right 4 is held is accepted.
							for(int j=0; j < fqssdefs.length; j++) {
								IQuickSearchShortcutDefinition qssdef = fqssdefs[j];
								/** if we found the qssdef we stop */
								if (qsShortCut == null || "".equals(qsShortCut)) {
									fqssdef = qssdef;
									break;
								}else if(qsShortCut != null && qsShortCut.equals(qssdef.getID()) && securityManager.hasRight(dsSession, qssdef, 4L)) {
									fqssdef = qssdef;
									break;
								}
							}
						}
						// Stops at the first permitted matching definition even when no shortcut
						// was found, so the null check on the shortcut below still applies.
						break;
					}
				}
			}

			/** return if no qsdef was found */
			if (fqsdef == null) {
				return null;
			}
			
			// The shortcut supplies the descriptor, operator and possibly the limits, so the
			// search cannot run without one.
			if(fqssdef == null){
				return null;
			}
			
			log.debug("Using QS definition=["+fqsdef.getName()+"]\n QS shortcut definition=["+fqssdef.getName()+"] " );
	  
			/** pick the settings from the quick search definition or the shortcut definition, based on use default settings */
			
			int userMaxHits = 0;
			// maxTime keeps 0 and is passed unchanged to the query; userMaxHits starts at -1 so
			// the definition or shortcut value below replaces it.
			int maximumHits = 0;
			// Declared without a value and assigned exactly once in each branch below, which keeps
			// it effectively final so the anonymous result component can return it.
			int hitLimit;
			int hitLimitThreshold = 0;
			boolean wildcardSearch = true;
			boolean startRangeOpen = false, endRangeOpen = false;
			int maxTime = 0;

			/** get query parameters */
			String queryFrom = searchParameters.get("dateFrom");
			String queryTo = searchParameters.get("dateTo");
			wildcardSearch = true;
			userMaxHits = -1;
			if(searchParameters.get("hits") != null) {
				
			}
			
			// Dates from the parameters are parsed with the user's preferred date pattern; a value
			// that fails to parse is logged and left null, so the configured default applies
			// instead.
			Date from = null;
			Date to = null;
			SimpleDateFormat sdf = new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(ws.getUserPreferences()));
			if(queryFrom != null && !queryFrom.isEmpty())
				try {
					from = sdf.parse(queryFrom);
				} catch (ParseException e) {
					log.error("", e);
				}
			if(queryTo != null && !queryTo.isEmpty())
				try {
					to = sdf.parse(queryTo);
				} catch (ParseException e) {
					log.error("", e);
				}
			
			// With default limits the settings come from the quick search definition and wildcard
			// search stays on; otherwise the shortcut supplies all of them, including whether
			// partial matching is used.
			if(fqssdef.isUseDefaultLimits() == true){
				if (userMaxHits < 0) {
					userMaxHits = fqsdef.getUserMaxHits();
				}
				endRangeOpen = fqsdef.isEndRangeOpen();
				startRangeOpen = fqsdef.isStartRangeOpen();
				hitLimit = fqsdef.getHitLimit();
				
				maximumHits = fqsdef.getMaxHits();
				hitLimitThreshold = fqsdef.getHitLimitThreshold();
				
				if(from == null )
					from = fqsdef.getQueryFrom();
				if(to == null )
					to = fqsdef.getQueryTo();
			}
			else {
				if (userMaxHits < 0) {
					userMaxHits = fqssdef.getUserMaxHits();
				}
				wildcardSearch = fqssdef.isPartialMatching();
				endRangeOpen = fqssdef.isEndRangeOpen();
				startRangeOpen = fqssdef.isStartRangeOpen();
				hitLimit = fqssdef.getHitLimit();
				
				maximumHits = fqssdef.getMaxHits();
				hitLimitThreshold = fqssdef.getHitLimitThreshold();
				
				if(from == null)
					from = fqssdef.getQueryFrom();
				if(to == null )
					to = fqssdef.getQueryTo();
			}
			
			/** set the TS operator */
			String tsOperator = fqssdef.getOperator();
			
			/** TODO: do i want to pick full text engine ids from qsdef instead? currently shortcut! */
			String[] databaseIds = null;
			// The shortcut's database ids are preferred; a null or empty array falls back to the
			// definition's ids.
			if (fqssdef.getDatabaseIDs() == null || fqssdef.getDatabaseIDs().length == 0) {
				databaseIds = fqsdef.getDatabaseIDs();
			}
			else {
				databaseIds = fqssdef.getDatabaseIDs();
			}
			
			/** make our own query instance, which can use different descriptor values and pass command parameters etc */ 
			Query qsQuery = new Query();
			qsQuery.setMaximumHits(maximumHits);
			qsQuery.setHitLimit(hitLimit);
			qsQuery.setMaxTime(maxTime);
			
			/** our own created query can be used with any descriptors and values */
			 
			 /** date range, handle open ranges on this level and not in query */
			 if (startRangeOpen == false) {
				 // An open start range means no lower date bound is set on the query; the flag
				 // itself is still passed on below.
				 qsQuery.setDateFrom(from);
			 }
			 
			 // Likewise an open end range leaves the upper date bound unset.
			 if (endRangeOpen == false) {
				 qsQuery.setDateTo(to);
			 }
			  
			 /** helpers to indicate clearly openranges */
			 qsQuery.setStartRangeOpen(startRangeOpen);
			 qsQuery.setEndRangeOpen(endRangeOpen);
			  
			 /** other query settings which allow full control over the query itself */
			 qsQuery.setDatabaseIds(databaseIds);
			 qsQuery.setWebSession(ws);
			 qsQuery.setWildCardSearch(wildcardSearch);
			 qsQuery.setHitLimitThreshold(hitLimitThreshold);
			 qsQuery.setUserMaxHits(userMaxHits);

		  	/* normal query with any descriptor value */
			 ISerClassFactory classFactory = BluelineHelper.getClassFactory(ds);
			 
			 IDescriptor descriptor = fqssdef.getDescriptor();
			 
			 // The full-text engine chosen for these database ids decides which query value
			 // descriptor and expression type are created.
			 Query.DataBaseParameters fullTextEngine = qsQuery.getFullTextEngine(qsQuery.getDatabaseIds(), ds, dsSession);
			 
			 IQueryValueDescriptor valueDescriptor = BluelineHelper.getQueryValueDescriptorInstance(ws.getDoxisServer(), descriptor, fullTextEngine.fulltextEngine);
		  
			 // The search text is escaped for the chosen operator, converted to the descriptor's
			 // server format and then adjusted for wildcard mode before it is added as the single
			 // value.
			 if(valueDescriptor != null){
				 valueDescriptor.setStringOperator(tsOperator);
				 String escapedValue = DescriptorFormatHelper.escape(ws, query, valueDescriptor.getStringOperator());
				 String convertedValue = DescriptorFormatHelper.convertToServerFormat(ws, descriptor.getDescriptorType(), descriptor.getDescriptorFormat().getValueType(), descriptor.getLength(), escapedValue);
				 valueDescriptor.addValue(DescriptorFormatHelper.handleSearchMode(ws, descriptor, valueDescriptor.getStringOperator(), convertedValue, qsQuery.isWildCardSearch()));
			 }		  
			 
			 // TODO: need to use or operator when result needs to match any search term in the value
			 qsQuery.setExternalQueryExpression(classFactory.getExpressionInstance(valueDescriptor, 1, fullTextEngine.fulltextEngine));
			 // The global scripting hook receives the built query parameter before it is executed,
			 // so scripts can change the query sent to the server.
			 IQueryParameter queryParameter = qsQuery.makeQuery();
			 if(ws.getGlobalScripting() != null) {
				ws.getGlobalScripting().onExecuteSQLForFeeds(queryParameter);
			 }
			 /** execute query and wrap the hitlist to return filtered result */
			 long startTime = System.currentTimeMillis();
			 // Final so the anonymous result component below can read it; execution time is logged
			 // at debug level only.
			 final IDocumentHitList hits = ds.query(queryParameter, dsSession);
			 log.debug("Total feeds Query execution time=["+(System.currentTimeMillis()-startTime)+"ms] ");
			 
			 // This component is returned without initialize being called; the feed path only uses
			 // the overridden methods, which read the hit list directly.
			 return new CubeResultComponent() {

			
				// If initialize is called, the hit list is added as a batch first, so the base
				// initialization sees these hits.
				@Override
				public boolean initialize() throws EvitaWebException {
					super.hitsList.addBatch(hits);
					return super.initialize();
				}

				@Override
				public IInformationObject[] getHits() {
					if(hits != null)
						return hits.getInformationObjects();
					return super.getHits();
				}
				
				@Override
				public int getNumberOfRows(){
					if(hits != null && hits.getDocuments() != null)
						return hits.getDocuments().length;
					return 0;
				}
				
				@Override
				public int getHitLimit(){
					return hitLimit;
				}
			};
		  }
		  catch (RuntimeException e) {
			  // Logged and swallowed so the method falls through to returning null.
			  log.error("Failure in searchBasedOnQuickSearch", e);
		  }
		  
		  return null;
	}
	
	/**
	 * Renders every hit with the infoobjectdisplay template, unlike the deprecated variant which
	 * handles only documents. Tasks, folders and other information objects all produce a fragment,
	 * with doc and task added to the context only when they apply.
	 */
	public static void generateResultListFeed(CubeFeeds cubeFeeds, HttpServletRequest request, StringBuffer sb) throws RPCException, EvitaWebException {
		WebSession ws = cubeFeeds.getWebSession();
		
		CubeResultComponent resultComponent = searchDocuments(ws, request);
						
		IInformationObject[] hits = resultComponent.getHits();
				
		/**
		 * TODO: extract paging information
		 * (hitLimitThread etc from request)
		 */
		
		if (hits != null)
		for (int i = 0; i < hits.length; i++) {
			
			// Id, date and display texts come from the information object itself, so non-document
			// hits are handled too.
			IInformationObject io = hits[i];

			IDocument doc = null;
			
			if (io instanceof IDocument) {
				doc = (IDocument)io;
			}
			
			String documentGuid = io.getDocumentID().getID();
			Date lastUpdated = io.getDocumentID().getDocumentDate();
			
			String displayName = DisplayNameHelper.getDisplayName(ws, io);
			
			/** receive document description */
			String docDescription = DisplayNameHelper.getDisplayType(ws, io);
			
			if (displayName == null) displayName = "test";
			if (docDescription == null) docDescription = "test";

			// Tasks link to the showtask action and everything else to showdocument, so the
			// WebCube page opened matches the object kind.
			boolean isTask = BluelineHelper.isTask(io);
			boolean isFolder = BluelineHelper.isFolder(io);
			
			/** generate link so it opens webcube page and displays this document */
			String webCubeUrl = CubeFeeds.generateURLForInformationObject(request, isTask ? "showtask" : "showdocument", documentGuid, null, true);
			
			/** contentDownloadURL */
			String contentDownloadUrl = "";
			
			// Download needs a real document with stored content; tasks, folders and index-only
			// documents keep the empty link.
			if (doc != null && doc.isIndexOnly() == false && isFolder == false) {
				List<HTMLHelper.Parameters> parametersList = new ArrayList<HTMLHelper.Parameters>();
				parametersList.add(new HTMLHelper.Parameters("exp", "1"));
				contentDownloadUrl = CubeFeeds.generateURLForInformationObject(request, "export", documentGuid, parametersList, true);
			}
			
			String velocityTemplate =  "infoobjectdisplay.vm";
			// A missing template aborts with the feed error, as in the document-only variant.
			if (cubeFeeds.getVelocityEngine().resourceExists(velocityTemplate)) {

				VelocityContext context = new VelocityContext();
				if (doc != null) {
					context.put("doc", doc);
				}
				if (isTask) {
					context.put("task", io);
				}
				
				context.put("informationObject", io);
				context.put("informationObjectDate", lastUpdated);
				context.put("displayDescription", XMLHelper.escape(docDescription));
				context.put("displayName", XMLHelper.escape(displayName));
				context.put("linkWebCube", webCubeUrl);
				context.put("linkContentDownload", contentDownloadUrl);
				context.put("intl", ws.getLocalization());
				context.put("locale", ws.getLocalization().getLocale());
				context.put("xmlHelper", new XMLHelper());
				context.put("footNote", resultComponent.getFooter(i));
				context.put("doxisServer", ws.getDoxisServer());
				
				Template template = cubeFeeds.getVelocityEngine().getTemplate(velocityTemplate);
				StringWriter sw = new StringWriter();
				template.merge(context, sw);
				sb.append(sw.toString());
			}
			else {
				cubeFeeds.throwException("ERR_RSS_NO_VELOCITY_TEMPLATE");
			}

		}
	}
	
	/**
	 * Builds a complete syndication feed with an OpenSearch module and writes it to the response.
	 * Parameter action=osqs selects the quick search path; any other value uses the standard
	 * search.
	 */
	public static void generateOpenSearchDMSResultsFeed(CubeFeeds cubeFeeds, HttpServletRequest request, HttpServletResponse response) throws EvitaWebException, RPCException{

		if (request == null) {
			cubeFeeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}
		
		WebSession ws = cubeFeeds.getWebSession();
		  

		/** get the result component */
		CubeResultComponent cubeResultComponent = null; 
		// The request is checked again before use, since the result of throwException above is not
		// relied on to stop here.
		if (request != null) {
			if("osqs".equals(EvitaWebHelper.getValueWithoutNull(request.getParameter("action")))){
				cubeResultComponent = searchBasedOnQuickSearch(cubeFeeds, request); 
			}else
				cubeResultComponent = searchDocuments(ws, request);
			  
		}

		if (cubeResultComponent == null) {
			cubeFeeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}
		
		SyndFeed feed = cubeFeeds.getBasicFeed(request);
	
		// Start index is always 1; total results and items per page come from the result
		// component's row count and hit limit.
		int totalResult = 0;int itemPerPage =0;
		List<OpenSearchModule> modules = new ArrayList<OpenSearchModule>();
		
		OpenSearchModule module = new OpenSearchModuleImpl();
		
		module.setStartIndex(1);
		if(cubeResultComponent != null){
			totalResult = cubeResultComponent.getNumberOfRows();
			itemPerPage = cubeResultComponent.getHitLimit();
		}
		
		module.setTotalResults(totalResult);
		module.setItemsPerPage(itemPerPage);

		// The query element is built from fixed values, so it does not reflect the terms of the
		// current request.
		OSQuery query = new OSQuery();
		query.setRole("superset");
		query.setSearchTerms("Java Syndication");
		query.setStartPage(1);
		module.addQuery(query);

		Link link = new Link();
		// The link points clients to the OpenSearch description document at the WebCube base URL.
		link.setHref(CubeFeeds.getWebCubeURL(request) + "opensearch-description.xml");
		link.setType("application/opensearchdescription+xml");
		
		module.setLink(link);
		modules.add(module);
		feed.setModules(modules);
		
		/** extract informationobjects from result component */
		IInformationObject[] hits = null;
		if(cubeResultComponent != null)
			hits = cubeResultComponent.getHits();
				
		List<SyndEntry> entries = new ArrayList<SyndEntry>();
		
		/**
		 * TODO: extract paging information
		 * (hitLimitThread etc from request)
		 */

		
		if (hits != null)
		for (int i = 0; i < hits.length; i++) {
			
			// Each hit becomes one entry with the display name as title, the document date as
			// published date and the display type as plain-text description.
			IInformationObject io = hits[i];

			
			/** for each document extract <i>display values</i> and <i>WebCube</i> related parameters */
			
			
			String documentGuid = io.getDocumentID().getID();
			Date lastUpdated = io.getDocumentID().getDocumentDate();
			
			String displayName = DisplayNameHelper.getDisplayName(ws, io);
			
			/** receive document description */
			String docDescription = DisplayNameHelper.getDisplayType(ws, io);
			
			
			
			SyndEntry entry = new SyndEntryImpl();
	        entry.setTitle(displayName);
	        // All hits link to the showdocument action; the last argument is false here, unlike
	        // the fragment feeds.
	        entry.setLink(CubeFeeds.generateURLForInformationObject(request, "showdocument", documentGuid, null, false));

	        entry.setPublishedDate(lastUpdated);
	        SyndContent description = new SyndContentImpl();
	        description.setType("text/plain");
	        description.setValue(docDescription);
	        entry.setDescription(description);


	        entries.add(entry);
		}
		
		feed.setEntries(entries);
		
		// now return feed
		try {
			// Content type is set before the writer is obtained, so the UTF-8 charset applies to
			// the written feed.
			response.setContentType("text/xml;charset=UTF-8");
			
			PrintWriter writer = response.getWriter();
			SyndFeedOutput output = new SyndFeedOutput();
			output.output(feed, writer);
			
			writer.close();
		}
		catch(Exception e) {
			// Output errors are logged at debug level and reported as the feed error.
			log.debug("", e);
			cubeFeeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}

	}
	
	/**
	 * Uses the existing standard search mechanism to perform search operations based on the given request
	 * @param webSession
	 * @param httpRequest
	 * @return
	 * @throws RPCException 
	 * @throws EvitaWebException 
	 */
	private static CubeResultComponent searchDocuments(WebSession webSession, HttpServletRequest httpRequest) throws RPCException, EvitaWebException {
		/** create search session ID */
		String subTabSessionName = "feed_"+System.currentTimeMillis();
 
		/** perform search and receive result */
		DMSServiceImpl dmsService = new DMSServiceImpl();
    	// Runs the standard search and stores its search mask in the web session under a new
    	// sub-tab name built from the current time, for example feed_1700000000000, so it can be
    	// fetched back below.
    	dmsService.getSearchWithURLView(webSession, 
    			httpRequest, 
    			CubeFeeds.convertRequestParametersToMap(httpRequest), 
    			webSession.getSubSessionName(), 
    			subTabSessionName);
    	
		/** query the values from the session */
		 SearchComponent searchComponent = (SearchComponent) webSession.getMaskById(subTabSessionName);
		
		 /** create result component based on Cube result component */
		 CubeResultComponent cubeResultComponent = new CubeResultComponent();
		 
		 // The limits are copied from the search mask so the result component pages and caps hits
		 // the same way the search was configured.
		 cubeResultComponent.setTabSessionName(subTabSessionName);
		 cubeResultComponent.setWebSession(webSession);
		 cubeResultComponent.setHttpRequest(httpRequest);
		 cubeResultComponent.setSearchComponent(searchComponent);
		// take the limits from the search component
		 cubeResultComponent.setHitLimit(searchComponent.getHitLimit());
		 cubeResultComponent.setMaximumHits(searchComponent.getMaximumHits());
		 cubeResultComponent.setHitLimitThreshold(searchComponent.getHitLimitThreshold());
		 cubeResultComponent.setUserMaxHits(searchComponent.getUserMaxHits());

		 /** load result document list */
		 cubeResultComponent.initialize();
		
		 /** create the grid */
		 cubeResultComponent.createGrid();
		
		 /**  create footnotes */
		 cubeResultComponent.renderFootNotes();
		
		 /** prepare scripting */
		 cubeResultComponent.setScripting(webSession.getScriptingConfig().findHitListScripting(webSession.getDoxisServer(), searchComponent.getId(), cubeResultComponent));
		 
		 /** execute onInit */
		 cubeResultComponent.scriptOnInit();
		 
		 // Returned only after initialize, grid creation, footnote rendering and the scripting
		 // onInit call, in that order, since the feeds read hits and footers from it.
		 return cubeResultComponent;
	}
}
