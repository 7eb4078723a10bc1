/*
 * Builds the hit list for a document search and renders it as a table grid. On a new search,
 * initialize() picks one query source (the submitted search form, a favorite or MyProjects entry,
 * a breadcrumb, an OpenSearch query, a prepared Query, or a similar-documents request), applies
 * the retention, version and root-task options, and runs the query through search scripting or the
 * document server. It wraps the result in a HitsMap and writes it to the tab's cache object. Later
 * next-batch or reshow requests read hitsList and queryParameter back from that cache, and
 * navigateForward() appends the following batch. createGrid() then turns every batch, in key
 * order, into rows whose cells are filled in parallel, and getImageNameForDocument() supplies the
 * image id sent with each row.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedList;
import com.sytavia.cube.feeds.opensearch.objects.query.OSBaseQuery;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.EvitaWebExceptionAsToast;
import com.sytavia.evITAWeb.api.hitlist.IHitList;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.xml.XMLNode;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.sedna.client.bluelineimpl.exception.SEDNABlueLineException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;

/**
 * Klasse, die verwendet wird, um die Trefferliste anzuzeigen.
 * 
 */
public class CubeResultComponent extends CubeInformationObjectsGrid implements IHitList
{

	/*
	 * Methode, die das entsprechende ImageName f&uuml;r die Daten ermittelt.
	 */
	public static int getImageNameForDocument(IDocument document, WebSession session)
	{
		// Default used only for a null document; every branch below overwrites it.
		int image = 19;
		
		if (document == null)
			return image;

		// Retention is tested before removal, so a folder that is both on hold and removed gets
		// 20, not 21.
		boolean hasRetention = document.isRetentionHold();
		boolean hasDeletion = document.isRemoved();

		// Folders and folder definitions have their own three ids. For all other objects the
		// checks below run in a fixed order and the first match wins: an external document that is
		// also index-only yields 24, and a comments-only document never reaches the index-only
		// mapping.
		if (BluelineHelper.isFolder(document) || BluelineHelper.isFolderDefinition(document))
		{
            if(hasRetention)
				image = 20;
			else if(hasDeletion)
				image = 21;
			else
                image = 4;
		}
		else
		{
			if (document.isExternal())
				image = 24;
			else if (BluelineHelper.isCommentsOnly(document))
				image = getImageIdForCommentsDocument(document, session);
			else if (document.isIndexOnly())
				image = getImageIdForIndexOnlyDocument(document, session);
			else if (BluelineHelper.isContentLink(document))
				image = 25;
			else
				image = getImageIdForStandardDocument(document, session);
		}
        
		return image;
	}
	
	/**
	 * Maps the checkout and retention/removal state of an ordinary document to an id. Checked out
	 * by self wins over checked out by another. Removal only counts when the document is neither
	 * checked out nor on hold. Example: not checked out, no hold, removed gives 7; checked out by
	 * self with hold gives 9.
	 */
	private static int getImageIdForStandardDocument(IDocument document, WebSession session)
	{
		
		int image = 0;
		
		// Both checkout tests are judged against the session of the given WebSession, so the same
		// document can map differently for different users.
		boolean isCheckedOutByUser = BluelineHelper.isCheckedOutSelf(document, session.getDMSSession().getSession());
		boolean isCheckedOutByOther = BluelineHelper.isCheckedOutOther(document, session.getDMSSession().getSession()); 
		boolean hasRetention = document.isRetentionHold();
		boolean hasDeletion = document.isRemoved();

		if (isCheckedOutByUser)
		{
			if (hasRetention)
				image = 9;
			else
				image = 3;
		}
		else if (isCheckedOutByOther)
		{
			if (hasRetention)
				image = 8;
			else
				image = 2;
		}
		else
		{
			if (hasRetention)
				image = 6;
			else if (hasDeletion)
				image = 7;
			else
				image = 1;
		}
		
		return image;
	}
	
	/**
	 * Same decision order as for standard documents, with a separate set of ids. Example: checked
	 * out by another user and on hold gives 10; untouched gives 5.
	 */
	private static int getImageIdForIndexOnlyDocument(IDocument document, WebSession session)
	{
		
		int image = 0;
		
		boolean isCheckedOutByUser = BluelineHelper.isCheckedOutSelf(document, session.getDMSSession().getSession());
		boolean isCheckedOutByOther = BluelineHelper.isCheckedOutOther(document, session.getDMSSession().getSession()); 
		boolean hasRetention = document.isRetentionHold();
		boolean hasDeletion = document.isRemoved();

		if (isCheckedOutByUser)
		{
			if (hasRetention)
				image = 11;
			else
				image = 15;
		}
		else if (isCheckedOutByOther)
		{
			if (hasRetention)
				image = 10;
			else
				image = 14;
		}
		else
		{
			if (hasRetention)
				image = 12;
			else if (hasDeletion)
				image = 13;
			else
				image = 5;
		}
		
		return image;
	}

	/**
	 * Same decision order again for comments-only documents. Example: not checked out, no hold,
	 * removed gives 26; checked out by self without hold gives 28.
	 */
	private static int getImageIdForCommentsDocument(IDocument document, WebSession session)
	{

		int image = 0;

		boolean isCheckedOutByUser = BluelineHelper.isCheckedOutSelf(document, session.getDMSSession().getSession());
		boolean isCheckedOutByOther = BluelineHelper.isCheckedOutOther(document, session.getDMSSession().getSession());
		boolean hasRetention = document.isRetentionHold();
		boolean hasDeletion = document.isRemoved();

		if (isCheckedOutByUser)
		{
			if (hasRetention)
				image = 27;
			else
				image = 28;
		}
		else if (isCheckedOutByOther)
		{
			if (hasRetention)
				image = 29;
			else
				image = 30;
		}
		else
		{
			if (hasRetention)
				image = 31;
			else if (hasDeletion)
				image = 26;
			else
				image = 32;
		}

		return image;
	}
	
	/**
	 * Initialisiert das Tabellen Objekt.
	 */
	public void createGrid() throws EvitaWebException
	{
		long time = System.currentTimeMillis();

		// A new table replaces any earlier one, so calling createGrid again discards the rows
		// built before.
		this.table = new Table(0, 0, this);
		// Columns and the result template must exist before rows are filled, because createRowData
		// reads the result dialog from the wrapper and may append columns.
		initializeStandardColumns();
		initializeResultTemplate();
		
		if (this.hitsList != null)
		{
			// Copying into a TreeMap orders the batches by their integer key, so rows appear in
			// key order whatever order getDocumentHitsMap uses.
			TreeMap<Integer, IDocumentHitList> tmap = new TreeMap<Integer, IDocumentHitList>();
			tmap.putAll(this.hitsList.getDocumentHitsMap());

			// Becomes true once any external document is seen. It is threaded through every
			// fillRows call, so one external document in any batch switches drag and drop off for
			// the whole grid.
			boolean bDragAndDrop = false;

			for (IDocumentHitList t_list : tmap.values())
			{
				IInformationObject t_documents[] = t_list.getInformationObjects();
	
				// A batch whose object array is null adds no rows and leaves the flag unchanged.
				if(t_documents != null)
					bDragAndDrop = fillRows(bDragAndDrop, t_list, t_documents);
			}
				
			this.getConfiguration().setCanDragAndDrop(!bDragAndDrop);  // drag and drop do not work with external documents
		}
		
		// Enabled only when a result dialog exists, requests the fulltext view, and the query text
		// contains FULLTEXT (see isUseFulltextSearchOptimization).
		getConfiguration().setOptimizeViewForFulltext(isUseFulltextSearchOptimization());
		
		time = System.currentTimeMillis() - time;
		// timeLogger keeps accumulating across createGrid, navigateForward and getHtml; getHtml
		// writes it to the debug log.
		this.timeLogger.append("# Time taken createGrid=[" + time + "ms]\n");
	}

	/**
	 * Liefert die referenzierten Liste.
	 * 
	 * @return CrossReferencedList
	 */
	public CrossReferencedList getCrossReferencedList()
	{
		return crossReferencedList;
	}
	
	/**
	 * Verlangt das IDocument zur&uuml;ck, das für die Ähnlichen ausschlaggebend ist.
	 * 
	 * @return IDocument
	 */
	public IDocument getDocumentForSimilarDocuments()
	{
		return document;
	}

	/**
	 * Liefert das Drag-und-Drop Status der Komponente zur&uuml;ck.
	 * 
	 * @return int 1, wenn nicht im Papierkorb gesucht wird, sonst 0
	 */
	public int getDragItemState()
	{
		// Drag items are allowed (1) except when the search targets retention objects (0).
		return !this.searchRetention ? 1 : 0;
	}

	/**
	 * Liefert das Drag-und-Drop Status der Komponente zur&uuml;ck.
	 * 
	 * @return int 6
	 */
	public int getDragListState()
	{
		return 6;
	}

	/**
	 * Verlangt die Frabvoriten-Objekt zur&uuml;ck, das für die Trefferliste ausschlaggebend ist.
	 * 
	 * @return Favorite
	 */
	public Favorite getFavorite()
	{
		return favorite;
	}

	/**
	 * Um das HTML-Code zu generieren.
	 * 
	 * @return String
	 * @throws EvitaWebException ...
	 */
	public String getHtml() throws EvitaWebException
	{
		// The HTML is rendered before endTime is taken, so the reported grid generation time
		// includes rendering.
		String value = super.getHtml();
		
		long endTime = System.currentTimeMillis();
		
		// Start time from the tab cache object; otherwise the creation time of this object.
		
		long startTime = 0;
		// A start time of 0 counts as unset. This is the value getHtml itself writes back at the
		// end, so only a fresh start time in the cache object is used.
		TabCacheObject object = webSession.getDMSSession().getSearchTabCacheObject(getTabSessionName());
		if(object != null && object.getStartTime()!=0)
			startTime = object.getStartTime();
		else
			startTime = objectCreationTime;

		// The whole diagnostic block, and with it the flush of timeLogger, happens only when debug
		// logging is on.
		if (getLog().isDebugEnabled())
		{
			timeLogger.append("\n####################################################################################");
			timeLogger.append("\n# Websession =>").append("subsession=[").append(webSession.getSubSessionName()).append("], DOXiS4 Server=[ ").append(webSession).append("]");
			timeLogger.append("\n# Request toString=[").append(WebSession.requestToString(getRequestData())).append("]");
			timeLogger.append("\n");			
			timeLogger.append("# SESSION-ID:").append(webSession.getDMSSession().getSession().getId()).append("\n");
			
			// A failure to read the connected server is logged and ignored, so the rest of the log
			// and the HTML are still produced.
			try
            {
				timeLogger.append("# Connected-Server:").append(webSession.getDMSSession().getSession().getConnectedServer()).append("\n");
            }
            catch (BlueLineException e)
            {
            	getLog().error("", e);
            }
	
			if (queryParameter != null)
			{
				timeLogger.append("# Query details:>\n---------------------------------------------------------------------------------");
				timeLogger.append(BluelineHelper.getIQueryParameterInformation(webSession, queryParameter));
				timeLogger.append("\n---------------------------------------------------------------------------------\n");
			}
	
			// Reports 0 when there is no hit list, or when an earlier getHtml already reset the
			// time.
			timeLogger.append("# Total Query execution time=[").append(hitsList != null ? hitsList.getQueryExecutionTime() : 0L).append("ms]\n");
			timeLogger.append("# Total Grid generation time=[").append(endTime - startTime).append("ms]\n");
			timeLogger.append("\n####################################################################################\n");
	
			getLog().debug(timeLogger.toString());
		}
		
		// Resetting both values means a later render without a new search falls back to
		// objectCreationTime and reports a query time of 0, rather than repeating old figures.
		if (object != null) object.setStartTime(0L); 
		if (hitsList != null) hitsList.setQueryExecutionTime(0L);
		
		return value;
	}

	/**
	 * Liefert Query-Objekt mit den Query Paramametern.
	 * 
	 * @return Query
	 */
	public Query getQuery()
	{
		return this.query;
	}

	/**
	 * Liefert das Abfrageparameter wie IQueryParameter zur&uuml;ck.
	 * 
	 * @return IQueryParameter
	 */
	public IQueryParameter getQueryParameter()
	{
		return this.queryParameter;
	}

	/**
	 * Verlangt das IResultDlg Objekt f&uuml;r die Komponente zur&uuml;ck.
	 */
	public IResultDlg getResultDlg() throws EvitaWebException
	{
		// A dialog already held by the wrapper wins. Only when none is held is one resolved from
		// the search component, or else from the similar-documents source document.
		IResultDlg dlg = getResultDlgFromWrapper();
		if (dlg != null)
			return dlg;

		// The search component's wrapper is copied only when it has one, and the wrapper is then
		// read again, so the result can still be null.
		if (this.searchComponent != null)
		{
			if (this.searchComponent.getResultDlgWrapper() != null)
				setResultDlgWrapper(this.searchComponent.getResultDlgWrapper());
			
			dlg = getResultDlgFromWrapper();
		}
		else if (getDocumentForSimilarDocuments() != null)
		{
			// The source document's display supplies an item definition id, which is used as a
			// result dialog id on the document server.
			IDocumentDisplay disp = BluelineHelper.findInformationObjectDisplay(getDocumentForSimilarDocuments(), getWebSession());
			if (disp != null)
			{
				String string = disp.getItemDefinitionId(7);
				if (string != null)
				{
					IResultDlg dlg1 = this.documentServer.getResultDlg(string, this.isession);
					// The wrapper is replaced only when a dialog is found. Otherwise the re-read
					// at the next line returns whatever the wrapper already held.
					if (dlg1 != null)
						setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, dlg1, tabSession));
					dlg = getResultDlgFromWrapper();
				}
			}
		}
		
		return dlg;
	}

	/**
	 * get property value for search component.
	 * 
	 * @return searchComponent
	 */
	public SearchComponent getSearchComponent()
	{
		return this.searchComponent;
	}

	/**
	 * Verlangt die Knoten für die Schlagwörter auf der Trefferliste zur&uuml;ck.
	 * 
	 * @param row ...
	 * @return XMLNode[]
	 * @throws EvitaWebException ...
	 */
	public XMLNode[] getXMLNodes(Row row) throws EvitaWebException
	{
		// Rows without an IDocument yield null rather than an empty array.
		if (row == null)
			return null;

		if (row.getObject() == null)
			return null;

		if (!(row.getObject() instanceof IDocument))
			return null;

		XMLNode t_attributes[] = null;

		// The two hidden attributes sent with each row. Each one is dropped when the table already
		// has a column with that real name. Example: a table with a DOCID column gets only the
		// openlink node.
		Vector<String> tmpIDs = new Vector<String>();
		tmpIDs.add("openlink");
		tmpIDs.add("DOCID");

		IDocument doc = ((IDocument) row.getObject());

		for (int i = 0; i < this.table.getNumberOfColumns(); i++)
		{
			String t_id = this.table.getColumnRealName(i);
			if (tmpIDs.contains(t_id))
				tmpIDs.remove(t_id);
		}

		// The array is sized after the removals, so it holds zero, one or two nodes.
		t_attributes = new XMLNode[tmpIDs.size()];

		for (int i = 0; i < tmpIDs.size(); i++)
		{
			String t_id = tmpIDs.elementAt(i);
			String displayName = "";
			String documentProperty = "";
			// compareTo equal to 0 means an exact, case-sensitive match of the id.
			if ("DOCID".compareTo(t_id) == 0)
			{
				displayName = t_id;
				// A document without an id still gets the node, with an empty value.
				if (doc.getDocumentID() != null)
					documentProperty = doc.getDocumentID().getID();
			}
			else if ("openlink".compareTo(t_id) == 0)
			{
				displayName = t_id;
				if (doc.getDocumentID() != null)
				{
					// openlink carries the numeric image id as text. For example, a plain standard
					// document that is not checked out, held or removed sends "1".
					int nImage = getImageProperty(row);
					documentProperty = String.valueOf(nImage);
				}
			}

			t_attributes[i] = new XMLNode(displayName, documentProperty);
		}

		return t_attributes;
	}

	/**
	 * Verlangt initialisieren die Trefferliste zur&uuml;ck.
	 * 
	 * @return boolean
	 * @throws EvitaWebException ..
	 */
	public boolean initialize() throws EvitaWebException
	{
		// Collects debug timings. It is written in the finally block, so timings up to an
		// exception are still logged.
		StringBuilder logBuilder = new StringBuilder();
		long startTime = 0, endTime = 0;
		
		boolean nextBatchButtonClicked = false;
		// A non-empty nextbatch parameter marks a paging request. Clearing firstTimeInitialize and
		// reshow makes the code below reuse the cached hits and lets navigateForward fetch the
		// next batch. The flag is set back to true near the end of this method.
		String nextBatch = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("nextbatch")); //$NON-NLS-1$
		if (EvitaWebHelper.getValueWithoutNull(nextBatch).trim().equals("")) //$NON-NLS-1$
			nextBatchButtonClicked = false;
		else
		{
			nextBatchButtonClicked = true;
			this.firstTimeInitialize = false;
			this.reshow = false;
		}

		// documentServer and isession are used by every query path below. Without a DMS session
		// they keep their earlier values.
		if (getWebSession() != null && getWebSession().getDMSSession() != null)
		{
			this.documentServer = getWebSession().getDMSSession().getDocumentServer();
			this.isession = getWebSession().getDMSSession().getSession();
		}

		try
		{
			getConfiguration().setContextMenuVisibility(true);
			getConfiguration().setShowNumbers(true);

			if (this.requestData != null)
			{
				// An empty name means a new query must run. A tab name means the cached hits of
				// that tab are reused.
				this.currentSessionObjectName = "";
				if (!this.firstTimeInitialize || this.reshow)
					this.currentSessionObjectName = getTabSessionName();

				//Refresh: SessionKey leeren
				String strRefresh = EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("refreshaction"));
				// A refresh forces a new query even on a paging or reshow request.
				if (strRefresh.compareTo("refresh") == 0)
					this.currentSessionObjectName = "";

				if (!this.firstTimeInitialize || this.reshow)
				{
					// The cast requires the tab's cache object to be a DocumentListSessionObject.
					// Cached state is loaded first, and a refresh then overwrites it with a new
					// query below.
					DocumentListSessionObject sobj = (DocumentListSessionObject) getWebSession().getDMSSession().getSearchTabCacheObject(getTabSessionName());
					
					this.hitsList = sobj.hitsList;
					this.isAssa = sobj.isAssa();
					this.queryParameter = sobj.getQueryParameter();
					this.isVerity = sobj.isVerity();
				}
					
				String nodeName = EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("node")); //$NON-NLS-1$
				// A node request skips the search-form query and falls through to the other
				// sources.
				boolean nodeRequest = !nodeName.isEmpty();

				// Everything from here to the end of this block runs only when a new query is
				// needed.
				if (this.currentSessionObjectName.compareTo("") == 0) // cache entfernen
				{
					// Erezeugen der Standardspalten
					if (getLog().isDebugEnabled()) {
						startTime = System.currentTimeMillis();
					}
					
					this.initializeStandardColumns();
					
					// Zeit protokollieren
					if (getLog().isDebugEnabled())
					{
						endTime = System.currentTimeMillis();
						logBuilder.append("# Time taken initializeStandardColumns=[").append(endTime - startTime).append("ms] \n");
						startTime = endTime;
					}					
					
					// Erzeuge das ResultSet und die Tabelle
					this.initializeResultTemplate();

					// Zeit protokollieren
					if (getLog().isDebugEnabled())
					{
						endTime = System.currentTimeMillis();
						logBuilder.append("# Time taken initializeResultTemplate=[").append(endTime - startTime).append("ms] \n");
					}
					
					// Wird nur mit der Suche-Taste aufgerufen, oder bezieht sich auf ein Favorit
					if (this.searchComponent != null && this.searchComponent.isSubmitted() && this.currentSessionObjectName.compareTo("") == 0 && !nodeRequest)
					{
						// Standard Query durchführen
						if (getLog().isDebugEnabled())
							startTime = System.currentTimeMillis();
						
						// Search-form path: builds queryParameter from the submitted form. This
						// path also sets searchRetention from the search component.
						makeStandardQuery();

						// Zeit protokollieren
						if (getLog().isDebugEnabled())
						{
							endTime = System.currentTimeMillis();
							logBuilder.append("# Time taken makeStandardQuery=[").append(endTime - startTime).append("ms] \n");
						}
					}
					else
					{
						// Query aus Favorit durchführen
						if (getLog().isDebugEnabled())
							startTime = System.currentTimeMillis();
						
						// Sources are tried in a fixed order: favorite, breadcrumb, OpenSearch,
						// prepared Query, similar document. The first one present builds
						// queryParameter. If none is present, queryParameter keeps its previous
						// value (possibly null), and no server query runs when it is null.
						if (this.favorite != null)
						{
							// MyProjects favorites go through makeQueryFromMyProjects, which
							// builds a query only when database ids are non-null.
							if (this.favorite instanceof MyProjectsObject)
								makeQueryFromMyProjects();
							else
								makeQueryFromFavorites();

							// Zeit protokollieren
							if (getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken makeQueryFromFavorites=[").append(endTime - startTime).append("ms] \n");
							}
						}

						else if (getBreadcrumbDefinition() != null)
						{
							// Query aus Breadcrumb durchführen
							makeQueryFromBreadCrumb();

							// Zeit protokollieren
							if (getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken makeQueryFromBreadCrumb=[").append(endTime - startTime).append("ms] \n");
							}
						}

						else if (this.openSearchQuery != null)
						{
							makeQueryForOpenSearch();
							// Zeit protokollieren
							if (getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken makeQueryForOpenSearch=[").append(endTime - startTime).append("ms] \n");
							}
						}

						else if (this.query != null)
						{
							makeQueryFromQuery();

							// Zeit protokollieren
							if (getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken makeQueryFromQuery=[").append(endTime - startTime).append("ms] \n");
							}
						}
						else if (getDocumentForSimilarDocuments() != null)
						{
							// Query für Ähnliche Dokumente durchführen
							this.queryParameter = this.documentServer.createSimilarDocumentsQuery(this.isession, getDocumentForSimilarDocuments());

							// A server-built query with retention state 2 switches searchRetention
							// on. The block below then writes the state back, as 2 or 1.
							if (queryParameter.getRetentionState() == 2)
								searchRetention = true;
							else
								searchRetention = false;
							
							IResultDlg resultDlg = getResultDlgFromWrapper();
							// Hot spots are shown unless a result dialog exists and turns them
							// off.
							queryParameter.setShowHotSpot(resultDlg == null || resultDlg.isShowHotSpots() ? true : false);
							
							// Zeit protokollieren
							if (getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken makeSimilarDocumentsQuery=[").append(endTime - startTime).append("ms] \n");
							}
						}
					}

					// This measures the options, the handler, the scripting and the server query
					// together; queryExecutionTime below covers only the server call.
					long totalQueryStartTime = System.currentTimeMillis();
					
					// Hier soll die Optionen Papierkorb durchsuchen und current only gesetzt werden
					if (queryParameter != null) 
					{
						// The retention state is always rewritten from searchRetention: 2 when
						// set, otherwise 1.
						if (this.searchRetention)
							queryParameter.setRetentionState(2);
						else
							queryParameter.setRetentionState(1);
						
						if (this.searchComponent != null && this.searchComponent.getCachedSettingsView() != null)
						{
							searchAllVersions = this.searchComponent.getCachedSettingsView().isSearchAllVersions();
							searchRootTaskOnly = this.searchComponent.getCachedSettingsView().isRootTaskSearchOnly();
						}		
						// Assigned after the search component's settings, so a favorite with
						// result-list settings decides both flags when both are present.
						if (this.favorite != null && this.favorite.getResultListSettings() != null)
						{
							searchAllVersions = FavoriteHelper.isVersionOptionAvailable(this.favorite, webSession) && !this.favorite.getResultListSettings().isSearchForAllVersions();
							searchRootTaskOnly = (FavoriteHelper.isRootTaskSearchOptionAvailable(this.favorite, webSession) && this.favorite.getResultListSettings().isSearchForProcessInstancesOnly());
						}
						
						// Current-version-only is set only for Sedna sessions, and root-task-only
						// only when a workflow service exists. Otherwise the parameter keeps
						// whatever it had.
						if (this.getWebSession().getDMSSession().isSedna())
						{
							queryParameter.setCurrentVersionOnly(!searchAllVersions);
						}
						if (this.getWebSession().getWorkflowSessionCSB().getWorkflowService() != null)
						{
							queryParameter.setRootTaskOnly(searchRootTaskOnly);
						}
						
						// The select mode follows the result dialog held by the wrapper, which may
						// be null at this point.
						queryParameter.setSelectMode(getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));
					}

					// The handler sees the fully prepared parameter just before execution. It may
					// change it, or stop the search by throwing EvitaWebException.
					if (queryProcessHandler != null) {
						queryProcessHandler.onProcess(queryParameter);
					}
					
					IDocumentHitList tmpHitsList = null;
					// A SearchScripting may supply the hit list itself. A non-null result sets
					// bExternalHitlist, which skips both the server query below and the follow-up
					// batches in navigateForward.
					if (this.searchComponent != null && this.searchComponent.getScripting() != null)
					{
						if (this.searchComponent.getScripting() instanceof SearchScripting)
						{
							if(getLog().isDebugEnabled())
								startTime = System.currentTimeMillis();
							
							SearchScripting tmpScript = (SearchScripting) this.searchComponent.getScripting();
							tmpHitsList = tmpScript.onExecute(queryParameter);
							
							if(getLog().isDebugEnabled())
							{
								endTime = System.currentTimeMillis();
								logBuilder.append("# Time taken SearchScripting.onExecute=[").append(endTime - startTime).append("ms] \n");
							}
							
							bExternalHitlist = tmpHitsList != null;
						}
					}
					
					long queryExecutionTime = 0;
					// With no parameter and no scripted list, tmpHitsList stays null and the
					// empty-result branch below is taken.
					if (!bExternalHitlist && queryParameter != null)
					{
						long l = System.currentTimeMillis();
						tmpHitsList = this.documentServer.query(queryParameter, this.isession);
						queryExecutionTime = System.currentTimeMillis() - l;
						
						// Zeit protokollieren
						if (getLog().isDebugEnabled())
						{
							logBuilder.append("# Time taken DocumentServer.query=[").append(queryExecutionTime).append("ms] \n");
							logBuilder.append("# Query-Statement[").append(queryParameter.getQueryToExecute()).append("\n"); 
						}
					}
					
					endTime = System.currentTimeMillis();

					// Zeit protokollieren
					if (getLog().isDebugEnabled())
					{
						logBuilder.append("# Total Query time=[").append(endTime - totalQueryStartTime).append("ms] \n");
					}
					
					if (tmpHitsList != null)
					{
						if (getLog().isDebugEnabled())
							logBuilder.append("# Totalhitcount:").append(tmpHitsList.getTotalHitCount()).append("\n");

						// The characterizing words are cleared even when the new result has none,
						// so the list from an older search never stays visible.
						if (this.searchComponent != null && this.searchComponent.isShowCharacterizingWords())
						{
							List<String> hitVector = tmpHitsList.getCharacterizingWords(); 
							this.searchComponent.getCharacterizingWords().clear();
							if (hitVector != null && !hitVector.isEmpty())
							{
								this.searchComponent.getCharacterizingWords().addAll(hitVector);
							}
						}
						
						// A fresh HitsMap replaces any earlier hit list, with this result as its
						// first batch. The truncated flag and total hits come from this batch
						// only.
						this.hitsList = new HitsMap();
						this.hitsList.setQueryExecutionTime(queryExecutionTime);
						this.resultSetTruncated = tmpHitsList.isResultSetTruncated();
						this.hitsList.setQueryParameter(queryParameter);
						this.hitsList.addBatch(tmpHitsList);
						this.hitsList.setTotalHits(tmpHitsList.getTotalHitCount());
						
						// The objects of this batch are passed to the workflow helper to update
						// its cache of locked process instances.
						List<IInformationObject> informationObjects = Arrays.asList(tmpHitsList.getInformationObjects());
						BpmHelperForCSB.updateLockedProcessInstancesCache(this.webSession, informationObjects);
					}
					else 
					{
						// An empty result is an error only for a submitted search form; the toast
						// exception carries the localized message. For other sources hitsList
						// keeps its earlier value.
						if (this.searchComponent != null && this.searchComponent.isSubmitted())
						{
							String msg = webSession.getLocalization().getLocaleString("TXT_SUCHE_IST_LEER");
							throw new EvitaWebExceptionAsToast(msg, this);
						}
					}
				}
			}

			// Runs on every path, including cached reloads, so the cache always holds the current
			// hitsList reference and flags.
			setHitsInSession(getTabSessionName());

			if (this.currentSessionObjectName == null || this.currentSessionObjectName.compareTo("") == 0)
				this.currentSessionObjectName = getTabSessionName();

			updateFulltextSearchOptimizationStateForNewSearch();	
			
			// navigateForward runs after the cache write. The cache holds the same HitsMap
			// reference, so the appended batch is visible there too.
			navigateForward();
		}
		catch (EvitaWebException | SEDNABlueLineException e) 
		{
			// Known exception types are rethrown unchanged, after logging the query details in
			// debug mode.
			if(getLog().isDebugEnabled())
			{
				getLog().debug(BluelineHelper.getIQueryParameterInformation(webSession, this.queryParameter));				
			}
			getLog().error("EvitaWebException:", e);
			throw e;
		} 
		catch (Exception e) 
		{
			if(getLog().isDebugEnabled())
			{
				getLog().debug(BluelineHelper.getIQueryParameterInformation(webSession, this.queryParameter));				
			}
			getLog().error("Exception:", e);

			// Any other failure is wrapped in a localized generic search error, keeping the
			// original as the cause.
			String msg = "TXT_SEARCH_NOT_POSSIBLE";
			msg = webSession.getLocalization().getLocaleString(msg);
			throw new EvitaWebException(msg, e);
		}
		finally
		{
			// Runs on success and on failure alike.
			if (getLog().isDebugEnabled())
				getLog().debug(logBuilder);
		} 
		
		addExtraHidden();

		// Sets the flag back after a paging request, so the next plain request is again treated as
		// a first initialization.
		if (nextBatchButtonClicked)
			this.firstTimeInitialize = true;
		
		// The method returns false on every path that does not throw.
		return false;
	}

	/**
	 * Verlangt die Trefferliste mit dem spezifierten Parameter zur&uuml;ck.
	 * 
	 * @param hidden -
	 * @return boolean
	 * @throws EvitaWebException ...
	 */
	public boolean initialize(boolean hidden) throws EvitaWebException
	{
		// Forces the cached-hits path for one call, so the next batch is fetched. Afterwards the
		// flag is set to true, whatever value it had before the call.
		this.firstTimeInitialize = false;
		boolean result = initialize();
		this.firstTimeInitialize = true;

		return result;
	}

	/**
	 * Verlangt ein Boolean Wert zur&uuml;ck, der zeigt ob die Query Assa unterst&uuml;tzt.
	 * 
	 * @return
	 */
	public boolean isAssa()
	{
		return isAssa;
	}

	/**
	 * Verlangt ein Boolean Wert zur&uuml;ck, der zeigt ob die Query herk&ouml;mmliche Volltextsuche unterst&uuml;tzt.
	 * 
	 * @return
	 */
	public boolean isFulltext()
	{
		boolean isFulltext = false;
		if (this.queryParameter != null)
		{
			// The Sedna form of the query is searched case-sensitively for the substring FULLTEXT.
			String sedQuery = BluelineHelper.getSednaQuery(this.webSession.getDoxisServer(), this.queryParameter);
			if(sedQuery != null && sedQuery.contains("FULLTEXT"))
				isFulltext = true;
		}
		
		return isFulltext;  
	}

	/**
	 * Verlangt den Zustand des flags isOverrideBreadcrumbDatabases() zur&uuml;ck.
	 * 
	 * @return boolean
	 */
	public boolean isOverrideBreadcrumbDatabases()
	{
		// Returns false when there is no search component or it has no result dialog, for example
		// for favorite or breadcrumb lists.
		if (this.searchComponent != null && this.searchComponent.getResultDlg() != null)
			return this.searchComponent.getResultDlg().isOverrideBreadcrumbDatabases();
		return false;
	}

	/**
	 * Verlangt den Zustand des flags isOverrideBreadcrumbSearchRange() zur&uuml;ck.
	 * 
	 * @return boolean
	 */
	public boolean isOverrideBreadcrumbSearchRange()
	{
		if (this.searchComponent != null && this.searchComponent.getResultDlg() != null)
			return this.searchComponent.getResultDlg().isOverrideBreadcrumbSearchRange();
		return false;
	}

	/**
	 * Stellt fest ob die Liste neu geladen wurde.
	 * 
	 * @return boolean
	 */
	public boolean isReshow()
	{
		return this.reshow;
	}

	/**
	 * Parameter legt fest, ob die Trefferliste trunkiert wurde.
	 *  
	 * @return boolean
	 */
	public boolean isResultSetTruncated()
    {
	    return resultSetTruncated;
    }	
	
	/**
	 * Verlangt ob searchRetention gesetzt wurde.
	 * 
	 * @return boolean
	 */
	public boolean isSearchRetention()
	{
		return this.searchRetention;
	}

	/**
	 * Verlangt ein Boolean Wert zur&uuml;ck, das zeigt ob breadcrumb die Ergebnisliste anzeigt.
	 * 
	 * @return boolean
	 */
	public boolean isShowBreadCrumb()
	{
		if (this.searchComponent != null && this.searchComponent.getResultDlg() != null)
			return this.searchComponent.getResultDlg().isShowBreadcrumb();
		return false;
	}

	/**
	 * Verlangt ein Boolean Wert zur&uuml;ck, der zeigt ob die Query Verity unterst&uuml;tzt.
	 * 
	 * @return boolean
	 */
	public boolean isVerity()
	{
		return this.isVerity;
	}

	/**
	 * Setzt die referenzierte Liste auf ein neues Objekt.
	 * 
	 * @param crossReferencedList
	 */
	public void setCrossReferencedList(CrossReferencedList crossReferencedList)
	{
		this.crossReferencedList = crossReferencedList;
	}

	/**
	 * Setzt das IDocument, das für die Ähnlichen ausschlaggebend ist.
	 * 
	 * @param document
	 */
	public void setDocumentForSimilarDocuments(IDocument document)
	{
		this.document = document;
	}

	/**
	 * Setzt das Favorite auf ein neues Objekt.
	 * 
	 * @param favorite
	 */
	public void setFavorite(Favorite favorite)
	{
		this.favorite = favorite;
	}
	
	/**
	 * Setzt das OpenSearch-Query-Objekt auf ein neues Objekt.
	 * 
	 * @param openSearchQuery
	 */
	public void setOpenSearchQuery(OSBaseQuery openSearchQuery)
	{
		this.openSearchQuery = openSearchQuery;
	}

	/**
	 * Setzt das Query-Objekt auf ein neues Objekt.
	 * 
	 * @param query
	 */
	public void setQuery(Query query)
	{
		this.query = query;
	}

	/**
	 * Setzt die Reshow einen neuen Wert.
	 * 
	 * @param reshow
	 */
	public void setReshow(boolean reshow)
	{
		this.reshow = reshow;
	}

	/**
	 * Setzt das Suchkomponent auf ein neues Objekt.
	 * 
	 * @param searchComponent
	 */
	public void setSearchComponent(SearchComponent searchComponent)
	{
		this.searchComponent = searchComponent;
	}

	/**
	 * Setzt Retention wieder drauf.
	 * 
	 * @param searchRetention
	 */
	public void setSearchRetention(boolean searchRetention)
	{
		this.searchRetention = searchRetention;
	}

	/**
	 * Parameter legt fest, entweder nur die Hauptaufgaben oder alle Aufgaben gesucht werden.
	 * 
	 * @param searchRootTaskOnly
	 */
	public void setSearchRootTaskOnly(boolean searchRootTaskOnly)
	{
		this.searchRootTaskOnly = searchRootTaskOnly;
	}

	/**
	 * Dokument, das f&uuml;r die &Auml;hnlichen ausschlaggebend ist.
	 */
	private IDocument document;

	/**
	 * Fallback start time for the grid generation time in getHtml when the tab cache has none.
	 */
	private long objectCreationTime = System.currentTimeMillis();
	/**
	 * Carries per-row data from the sequential createRowData phase to the parallel setCellData
	 * phase in fillRows. The external flag records whether an external document was seen up to and
	 * including this row.
	 */
	private class FillableRowObject
	{
		private IInformationObject informationObject;
		private Row row;
		private IValueDescriptor descriptors[];
		private boolean externalDocumentsPresent = false;

		public FillableRowObject(IInformationObject informationObject, IValueDescriptor descriptors[], Row row)
		{
			this.informationObject = informationObject;
			this.descriptors = descriptors;
			this.row = row;
		}

		public IValueDescriptor[] getDescriptors()
		{
			return descriptors;
		}

		public IInformationObject getInformationObject()
		{
			return informationObject;
		}

		public Row getRow()
		{
			return row;
		}

		public boolean isExternalDocumentsPresent()
		{
			return externalDocumentsPresent;
		}

		public void setExternalDocumentsPresent(boolean externalDocumentsPresent)
		{
			this.externalDocumentsPresent = externalDocumentsPresent;
		}
	}

	/**
	 * Gibt an, ob die Query ASSA verwendet.
	 */
	protected boolean isAssa = false;
	/**
	 * Gibt an, ob von Verity geliefertes Result zu verwenden ist.
	 */
	protected boolean isVerity = false;
	/**
	 * Referenzierte Liste.
	 */
	protected CrossReferencedList crossReferencedList = null;
	/**
	 * Ob nur in der Datenbank oder auch im Papierkorb.
	 */
	
	protected HashMap<String, String> databaseRetention = new HashMap<String, String>();
	/**
	 * Favoriten-Objekt, das f&uuml;r die Trefferliste ausschlaggebend ist.
	 */
	protected Favorite favorite;
	/**
	 * OpenSearch-Query.
	 */
	protected OSBaseQuery openSearchQuery;
	/**
	 * Query.
	 */
	protected Query query = null;
	/**
	 * Query Parameter.
	 */
	protected IQueryParameter queryParameter;
	/**
	 * Gibt an, ob die aktuelle Seite neu geladen wurde.
	 */
	protected boolean reshow = false;
	/**
	 * Parameter legt fest, ob die Trefferliste trunkiert wurde.
	 */
	
	protected boolean resultSetTruncated = false;
		/**
	 * Objekt vom Suchkomponent.
	 */
	protected SearchComponent searchComponent;
	/**
	 * Ob nur in Retentionsobjekten gesucht wird.
	 */
	
	protected boolean searchRetention = false;
	/**
	 * Parameter legt fest, entweder nur die Hauptaufgaben oder alle Aufgaben gesucht werden.
	 */
	protected boolean searchRootTaskOnly = false;
	
	/**
	 * Optional hook. When set, initialize calls it with the prepared parameter before the query
	 * runs.
	 */
	private IQueryHandler queryProcessHandler;
	public interface IQueryHandler {
		void onProcess(IQueryParameter parameter) throws EvitaWebException;
	}

	public void setQueryParameterHandler(IQueryHandler queryProcessHandler) {
		this.queryProcessHandler = queryProcessHandler;
	}

	protected IQueryHandler getQueryProcessHandler() {
		return queryProcessHandler;
	}

	/**
	 * The search component's id wins when it is non-empty; otherwise the grid's own id is used.
	 */
	public String getUniqueIdForToastDisplay() {
		SearchComponent searchComponent = getSearchComponent();
		if (searchComponent != null) {
			String uniqueId = searchComponent.getUniqueIdForToastDisplay();
			if (uniqueId != null && !uniqueId.isEmpty()) {
				return uniqueId;
			}
		}
		return super.getUniqueIdForToastDisplay();
	}

	/**
	 * Requires favorite and its result-list settings to be non-null. With a search dialog id, the
	 * query class's dialogs are scanned in order: the first webCube-Query or evITAWeb-Query stops
	 * the scan, and otherwise the last default seen is used. Example: types default,
	 * evITAWeb-Query, webCube-Query pick evITAWeb-Query. An explicit result dialog id in the
	 * favorite overrides the query dialog's own result dialog, but only once a query dialog was
	 * found. A MetaDataException is logged and null is returned.
	 */
	private IResultDlg findResultDlgByFavorite() {
		IResultDlg resultDlg = null;
		try {
			if (favorite.getResultListSettings().getSearchDlgId() != null && !favorite.getResultListSettings().getSearchDlgId().isEmpty()) {
				IQueryClass queryClass = documentServer.getQueryClass(favorite.getResultListSettings().getSearchDlgId(), isession);
				
				if (queryClass != null) {
					IQueryDlg queryDlg = null;
					IQueryDlg queryDlgDefault = null;
					IQueryDlg queryDlgs[] = queryClass.getQueryDlgs();
					for (int n = 0; n < queryDlgs.length; n++) {
						IQueryDlg dlg = queryDlgs[n];
						if (dlg.getType().equals("default")) {
							queryDlgDefault = dlg;
						}
						if (dlg.getType().equals("webCube-Query")) {
							queryDlg = dlg;
							break;
						}
						if (dlg.getType().equals("evITAWeb-Query")) {
							queryDlg = dlg;
							break;
						}
					}
					if (queryDlg == null)
						queryDlg = queryDlgDefault;
					
					if (queryDlg != null) {
						if (isResultDlgFromFavorite()) { 
							resultDlg = documentServer.getResultDlg(favorite.getResultListSettings().getResultDlgId(), isession);
						} else {
							resultDlg = queryDlg.getResultDlg();
						}
					}
				}
			} else if (isResultDlgFromFavorite()) {
				resultDlg = documentServer.getResultDlg(favorite.getResultListSettings().getResultDlgId(), isession);			
			} 
		} catch (MetaDataException e) {
			getLog().error(e.getMessage(), e);
		}
		return resultDlg;
	}
	
	/**
	 * True only for a non-null, non-empty result dialog id.
	 */
	private boolean isResultDlgFromFavorite() {
		return favorite.getResultListSettings().getResultDlgId() != null && !favorite.getResultListSettings().getResultDlgId().isEmpty();
	}

	/**
	 * Modifies the query parameter created from a favorite.
	 * 
	 * @param queryParameter the query parameter
	 * @throws EvitaWebException if an error occurs
	 */
	protected void executeQueryParameterModification(IQueryParameter queryParameter) throws EvitaWebException {
	}

	/**
	 * Verlangt die Bildobjekt nach dem IDocument zur&uuml;ck.
	 * 
	 * @param row Row.
	 * @return int.
	 */
	protected int getImageProperty(Row row)
	{
		// Rows that do not carry an IDocument get image id 0.
		if (row == null)
			return 0;

		if (row.getObject() == null)
			return 0;

		if (!(row.getObject() instanceof IDocument))
			return 0;

		return getImageNameForDocument((IDocument) row.getObject(), this.getWebSession());
	}

	/**
	 * Erzeugt System Spalten anhand der System-Descriptoren.
	 */
	protected void initializeStandardColumns()
	{
		// Create date column at the beginning
		boolean createDateColumn = false;
		// A date column is added when a search component has no result dialog, or when a
		// favorite's dialog cannot be resolved. A favorite dialog that is found goes into the
		// wrapper instead. If the search component has a dialog, the favorite is not consulted,
		// and with neither source nothing is added.
		if (searchComponent != null && searchComponent.getResultDlg() == null)
			createDateColumn = true;
		else if (favorite != null && favorite.getResultListSettings() != null)
		{
			IResultDlg resultDlg = findResultDlgByFavorite();
			if (resultDlg != null)
				setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDlg, tabSession));
			else
				createDateColumn = true;
		}
		
		if (createDateColumn)
			addDefaultDateColumn();
	}

	/**
	 * Den Query parameter setzt the Query f&uuml;r die Trefferliste.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeQueryForOpenSearch() throws EvitaWebException
    {
		// Search values are not trimmed. The assa and verity flags are taken from the query that
		// was built.
		if (openSearchQuery != null)
		{
			Query tmpQuery = new Query(openSearchQuery, webSession);
			tmpQuery.setResultDlg(getResultDlgFromWrapper());
			tmpQuery.setAllowTrimSearchValues(false);
			this.queryParameter = tmpQuery.makeQuery();
			this.isAssa = tmpQuery.isAssa();
			this.isVerity = tmpQuery.isVerity();			
		}
    }
	
	/**
	 * Den Query parameter setzt the Query f&uuml;r die Trefferliste anhand von breadcrumb.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeQueryFromBreadCrumb() throws EvitaWebException
	{
		if (this.breadcrumbDefinition != null)
		{
			// The breadcrumb parameters are set on the query before makeQuery runs.
			Query tmpQuery = new Query(this.breadcrumbDefinition, this.webSession, this.getBreadCrumbParameters());
			tmpQuery.setBreadCrumbParameters(bcp);
			this.queryParameter = tmpQuery.makeQuery();
			this.isAssa = tmpQuery.isAssa();
			this.isVerity = tmpQuery.isVerity();
		}
	}

	/**
	 * Den Query parameter setzt the Query f&uuml;r die Trefferliste anhand von Favorit.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeQueryFromFavorites() throws EvitaWebException
	{
		if (this.favorite != null)
		{
			String favClient = this.favorite.getAction();
			// A favorite with a blank action builds no query, so queryParameter keeps its previous
			// value. Otherwise the subclass hook may adjust the new parameter before the flags are
			// copied.
			if (favClient != null && favClient.trim().compareTo("") != 0)
			{
				Query tmpQuery = new Query(this.favorite, this.webSession);
				tmpQuery.setResultDlg(getResultDlgFromWrapper());
				this.queryParameter = tmpQuery.makeQuery();
				executeQueryParameterModification(queryParameter);
				this.isAssa = tmpQuery.isAssa();
				this.isVerity = tmpQuery.isVerity();
			}
		}		
    }

	/**
	 * Das entsprechende Query-Objekt f&uuml;r die Favoriten der MyProject Datenbank zur&uuml;ck.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeQueryFromMyProjects() throws EvitaWebException
	{
		if (this.favorite != null && this.favorite.getResultListSettings() != null)
		{
			if (this.favorite.getResultListSettings().getDatabaseIds() != null) // kann auch leer sein ...
			{
				makeQueryFromFavorites();
			}
		}
	}

	/**
	 * Erzeugt den Query parameter aus dem gesetzten Query-Objekt.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeQueryFromQuery() throws EvitaWebException
	{
		if (this.query != null)
		{
			this.queryParameter = this.query.makeQuery();
			this.isAssa = this.query.isAssa();
			this.isVerity = this.query.isVerity();
		}
	}

	/**
	 * Den Query parameter setzt the Standard Query anhand von das Suchkomponent.
	 * Der Suchstring wird durch Context-Scripting eventuell ver&auml;ndert.
	 * 
	 * @throws EvitaWebException ...
	 */
	protected void makeStandardQuery() throws EvitaWebException
	{
		// The hit limit, maximum hits, user maximum and threshold all come from the search
		// component, and search values are not trimmed.
		final Query tmpQuery = new Query(this.searchComponent, getHitLimit(), this.searchComponent.isWildCardSearch());
		tmpQuery.setResultDlg(this.searchComponent.getResultDlg());
		tmpQuery.setMaximumHits(this.searchComponent.getMaximumHits());
		tmpQuery.setUserMaxHits(this.searchComponent.getUserMaxHits());
		tmpQuery.setHitLimitThreshold(this.searchComponent.getHitLimitThreshold());
		tmpQuery.setAllowTrimSearchValues(false);
		
		this.queryParameter = tmpQuery.makeQuery();
		
		if (getSearchComponent() != null && this.queryParameter != null)
		{
			// Context scripting may rewrite the query text. The parameter is updated only when the
			// script returns a non-null text that differs from the current one.
			String tmpSQL = this.queryParameter.getQueryText();
			String newSQL = this.searchComponent.scriptOnExecuteSQL(tmpSQL);
			if (newSQL != null)
				if(!newSQL.equals(tmpSQL))
					BluelineHelper.setQueryText(doxisServer, this.queryParameter, newSQL);
		}		
		
		this.isAssa = tmpQuery.isAssa();
		this.isVerity = tmpQuery.isVerity();
		
		// Overrides any retention flag set earlier, so a search-form query always follows the
		// form's own choice.
		if (getSearchComponent() != null)
			this.searchRetention = getSearchComponent().isSearchRetention();
	}

	/**
	 * Navigiert auf die n&auml;chste Seite in der Trefferliste.
	 */
	protected void navigateForward()
	{
		if (this.requestData != null)
		{
			// Paging path: the cached queryParameter is run again with the current retention
			// state, and its result is appended as a new batch. queryParameter and hitsList must
			// both be non-null here.
			if (!this.firstTimeInitialize && !bExternalHitlist) // wenn = true, dann liegt kein neuer Trefferliste vor
			{
				if (this.searchRetention)
					queryParameter.setRetentionState(2);
				else
					queryParameter.setRetentionState(1);
				
				final long l1 = System.currentTimeMillis();
				// Die Suche
				IDocumentHitList hits = this.documentServer.query(queryParameter, this.isession);
				final long l2 = System.currentTimeMillis();

				// Zeit protokollieren
				if (getLog().isDebugEnabled())
					this.timeLogger.append("# Total follow-up search time=[" + (l2 - l1) + "ms] \n");

				// Add all information objects to-up hit list
				this.hitsList.addBatch(hits);
			}
		}
	}
	
	/**
	 * Setzt die Trefferliste innerhalb der Session fest.
	 */
	protected void setHitsInSession(String key)
	{
		// Writes the current hit list, flags and parameter into the tab's cache object under the
		// tab session name, from where a later reshow or paging initialize reads them back.
		DocumentListSessionObject sobj = (DocumentListSessionObject) getWebSession().getDMSSession().getSearchTabCacheObject(getTabSessionName());
		sobj.hitsList = this.hitsList;
		sobj.setAssa(isAssa);
		sobj.setVerity(isVerity);
		sobj.queryParameter = this.queryParameter;
		sobj.setExternalHitlist(bExternalHitlist);
	}
	
	
	private boolean isUseFulltextSearchOptimization()
	{
		// True only when a result dialog exists, asks for the fulltext view, and isFulltext finds
		// FULLTEXT in the query.
		boolean result = false;
		IResultDlg resultDialogBean = getResultDlgFromWrapper();
		if(resultDialogBean != null)
		{
			boolean isFullTextQuery = isFulltext();
			result = resultDialogBean.isOptimizeViewForFulltext() && isFullTextQuery;
		}
		return result;
	}

	/**
	 * Based on the parameter the rows are being filled with the data.
	 * 
	 * @param dragAndDrop
	 * @param t_list
	 * @param t_informationObjects
	 */
	private boolean fillRows(boolean dragAndDrop, IDocumentHitList t_list, IInformationObject t_informationObjects[]) throws EvitaWebException
	{
		// Works in two phases: rows and columns are created and appended to the table one by one,
		// then the cell values are filled in parallel.
		int length = t_informationObjects.length;

		// Pre-calculate rows data
		List<FillableRowObject> rowDatas = new ArrayList<>(length);
		boolean bDragAndDrop = dragAndDrop;
		// Row numbers continue after the rows that earlier batches already added.
		int offset = table.getNumberOfRows();
		for (int i = 0; i < length; i++)
		{
			// The flag is passed forward; once an external document is seen, it stays true for the
			// rest of the batch and is returned to createGrid.
			FillableRowObject rowData = createRowData(bDragAndDrop, t_list, t_informationObjects, offset, i);
			rowDatas.add(rowData);
			if (!bDragAndDrop && rowData.isExternalDocumentsPresent())
			{
				bDragAndDrop = true;
			}
		}

		List<EvitaWebException> exceptions = new ArrayList<>();
		// Parallel fill cells of rows
		ForkJoinPool pool = new ForkJoinPool();
		try
		{
			pool.submit(() -> rowDatas.parallelStream()
					.forEach(rowData -> {
						try
						{
							setCellData(rowData.getInformationObject(), rowData.getDescriptors(), rowData.getRow());
						}
						catch (EvitaWebException exception)
						{
							getLog().error("Error in setCellData for row", exception);
							// The lock on the component guards the shared list against concurrent
							// adds from the pool threads.
							synchronized (CubeResultComponent.this)
							{
								exceptions.add(exception); // Only first exception needed
							}
						}
					})).get();
		}
		catch (InterruptedException | ExecutionException e)
		{
			throw new EvitaWebException(e);
		}
		// Cell errors do not stop the other rows. After all rows are done, the first collected
		// exception is thrown.
		if (!exceptions.isEmpty())
		{
			throw exceptions.get(0);
		}
		return bDragAndDrop;
	}
	
	private FillableRowObject createRowData(boolean bDragAndDrop, IDocumentHitList t_list, IInformationObject t_informationObjects[], int offset, int i)
	{
		IInformationObject t_informationObject = t_informationObjects[i];

		// The local flag becomes true when this object is an external document, or stays true if
		// it already was.
		if (!bDragAndDrop && t_informationObject instanceof IDocument)
		{
			if (((IDocument) t_informationObject).isExternal())
				bDragAndDrop = true;
		}

		IResultDlg t_resultDlg = getResultDlgFromWrapper();
		IValueDescriptor t_descriptors[] = getDescriptorList(t_informationObject, t_resultDlg);

		// Without a result dialog, columns are taken from this object's own descriptors, using
		// their display names and ids.
		if (t_resultDlg == null)
		{
			for (IValueDescriptor valueDescriptor : t_descriptors)
			{
				IDescriptor t_descriptor = valueDescriptor.getDescriptor();
				String displayName = t_descriptor.getId();
				displayName = DisplayNameHelper.getDisplayName(getWebSession(), t_descriptor);

				Column column = Column.createColumn(this.table, displayName);
				this.table.appendColumn(column, t_descriptor.getId());
			}
		}

		String aeId = "";
		// Folders are keyed by a record id from the server; other objects use their document id.
		// The key is the row id and the checkbox value.
		if(BluelineHelper.isFolder(t_informationObject))
			aeId = BluelineHelper.getRecordId(documentServer, isession, t_informationObject);
		else
			aeId = t_informationObject.getDocumentID().getID();
		
		Row row = Row.createRow(this.table, t_informationObject, aeId);
		// Numbers are 1-based and continue across batches. Example: a second batch of three
		// objects after 50 rows is numbered 51, 52 and 53.
		row.setRowNumber(offset + i + 1);

		// Befuellen der Checkbox
		row.getCheckBox().setValue(aeId);

		boolean includeCheckbox = true;

		// Containers get a read-only row.
		if (BluelineHelper.isContainer(t_informationObject))
			includeCheckbox = false;

		if (!includeCheckbox)
			row.getConfiguration().setReadOnly(true);
		
		// Zeilendaten (bzw Spaltenwerte) anhand des IResultDlg setzen
		table.createHotSpotRowData(t_resultDlg, row, t_informationObject, t_list);

		// Anfuegen der Tabellenzeile
		table.appendRow(row);

		FillableRowObject rowObject = new FillableRowObject(t_informationObject, t_descriptors, row);
		rowObject.setExternalDocumentsPresent(bDragAndDrop);
		
		return rowObject;
	}
}
