/*
 * Builds the document table for one node of a directory from the request parameters and the
 * directory session object. Without a nodeid, initialize only sets up columns from the directory's
 * global result dialog, or base columns plus a date column. With a nodeid, it finds and refreshes
 * the node and picks its result dialog. For a dynamic node it runs or continues the node's query,
 * letting directory scripting rewrite it. For a static node it queries the node's document
 * collection under a document threshold. The collected information objects then become rows
 * through createColumnsAndRows, and scripting may supply a toolbar.
 */
package com.sytavia.cube.server.directory.components;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.compoundentities.DirectoryNodeType;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.ThresholdAction;
import com.sytavia.blueline.metaDataComponents.IDirectoryDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.directory.DirectoryHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.Doxis4ClassFactory;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.evITAWeb.search.Query;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Document List Component for showing the documents of directory
 *
 */
public class DirectoryDocumentListComponent extends CubeResultComponent {

	/** Currently displayed directory node */
	protected IDirectoryNode node;

	/** Directory session object */
	protected DirectorySessionObject directorySessionObject;
	  
	/**
	 * Directory being browsed; set by initialize in both the empty and the non-empty nodeid paths.
	 */
	private IDirectoryObject directoryObject;
	
	/**
	 * Set only by a static node's first query whose hit count reaches a SUPPRESS or LIMIT
	 * threshold.
	 */
	private boolean breadCrumbDisabled = false;
	
	/**
	 * Toolbar provided by the directory scripting
	 */
	private Toolbar customToolbarByScripting = null;
	
	/** List of information objects */
	private Vector<IInformationObject> informationObjects = new Vector<IInformationObject>();
	
	/** Defines the displayed drag list state */
	protected int dragResultType = 0;

	/**
	 * Initialize the component components using the fetch the document results.
	 *  
	 * @param directorySessionObject session object
	 * @param tabName name of tab
	 * @throws EvitaWebException in case of an error
	 */
	public void initialize(DirectorySessionObject directorySessionObject, String tabName) throws EvitaWebException {
		// Trace of the SQL at each scripting stage; it is written to the debug log in the finally
		// block even when the method fails.
		StringBuffer result = new StringBuffer("\n*************************\n");
		try {
			String nodeid = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("nodeid"));
			// An empty nodeid means no node is selected: only the table columns are prepared, no
			// query runs and addExtraHidden is skipped.
			if (nodeid.isEmpty()) {
				String resultDlgDefinitionID = "";
				
				this.directoryObject = directorySessionObject.getIDirectoryObject();
				if (null == resultDlgDefinitionID || "".equals(resultDlgDefinitionID)) {
					final IDirectoryDisplay directoryDisplay = DirectoryHelper.fetchDirectoryDisplay(this.directoryObject.getDirectoryType());
					if (directoryDisplay != null) {
						resultDlgDefinitionID = directoryDisplay.getGlobalResultDlgDefinitionID();
					}
				}

				// The wrapper is used only when an ID is found and a Blueline session exists;
				// otherwise the table falls back to base columns plus a localized date column.
				if (resultDlgDefinitionID != null && !resultDlgDefinitionID.trim().isEmpty() && isession != null) {
					setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDlgDefinitionID, tabName));
					initializeResultTemplate();
				} else {
					initializeBaseColumns();
					Column dateColumn = Column.createColumn(table, EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_DATE"));
					table.appendColumn(dateColumn, "DocumentDate");			
				}
				return;
			}
			String init = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("init"));
			// Any non-blank nextbatch value asks for another batch of an already cached dynamic
			// query instead of a new search.
			String nextbatch = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("nextbatch"));
			boolean executeNextBatch = false; 
			if (!"".equals(nextbatch.trim())) {
				executeNextBatch = true;
			}
			boolean initSearchSession = false;
			// A missing or blank init parameter starts a new search session, so the tab's cached
			// entry is dropped first.
			if ("".equals(init.trim())) {
				initSearchSession = true;
			}
			if (initSearchSession) {
				webSession.getCache().getTabCache().remove(tabName);
			}
			
	        // Row numbers are shown; createColumnsAndRows numbers rows after any already in the
	        // table.
	        getConfiguration().setShowNumbers(true);
			
			DocumentListSessionObject documentListSessionObject = (DocumentListSessionObject)webSession.getDMSSession().getSearchTabCacheObject(tabName);
			
			this.directoryObject = directorySessionObject.getIDirectoryObject();
			// Keeps the node ID as a hidden form value so later requests, such as next batch or
			// reload, address the same node.
			addHiddenParameter("nodeid", nodeid);
			if (nodeid.isEmpty()) {
				informationObjects.clear();
				return;
			}
			this.node = DirectoryHelper.findNode(this.webSession, directorySessionObject.getIDirectoryObject(), nodeid);
			// A new empty table replaces any earlier one, so rows are rebuilt from
			// informationObjects on each call.
			this.table = new Table(0, 0, this);

			if (this.node != null) {
				// The node is refreshed from the server unless the global property
				// optDoNotRefreshDirectoryNode is exactly "1".
				if (!"1".equals(this.webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("optDoNotRefreshDirectoryNode"))) {
					this.node.refresh(true);
				}
				String resultDlgDefinitionID = this.node.getResultDlgDefinitionID();
				
				IDirectoryObject dirObj = directorySessionObject.getIDirectoryObject();
				// A node without its own result dialog uses the directory's default; unlike the
				// empty-nodeid path, only a null ID leads to base columns.
				if (null == resultDlgDefinitionID || "".equals(resultDlgDefinitionID)) {
					resultDlgDefinitionID = dirObj.getDefaultResultDlgDefinitionID();
				}
				if (resultDlgDefinitionID != null && isession != null) {
					setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDlgDefinitionID, tabName));
					initializeResultTemplate();
				} else {
					initializeBaseColumns();
					Column dateColumn = Column.createColumn(table, EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(), "TXT_DATE"));
					table.appendColumn(dateColumn, "DocumentDate");
				}
				
				// set document list from query, by appending the result document list to it
				DirectoryNodeType directoryNodeType = this.node.getNodeType();
				final DirectoryScripting directoryScripting = directorySessionObject.getScripting();
				IDocumentHitList documentHitList = null;
				int presetNumberOfMaxHits = 0;
				// NODES_ONLY returns at once, so such a node gets no rows, no scripting toolbar
				// and no extra hidden fields.
				switch (directoryNodeType) {
				case NODES_ONLY:
					return;
				case DYNAMIC:
					// Starts from the tab's cached state, so a cached query parameter means the
					// query already ran for this tab.
					this.hitsList = documentListSessionObject.hitsList;
					this.isAssa = documentListSessionObject.isAssa();
					this.queryParameter = documentListSessionObject.getQueryParameter();
					this.isVerity = documentListSessionObject.isVerity(); 
					
					getConfiguration().setCanDragAndDrop(true);
					// reload=1 forces the node's query to be rebuilt and run again even when one
					// is cached.
					boolean refreshHits = "1".equals(EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("reload")));
					if (this.queryParameter == null || refreshHits) {
						getLog().debug("Original SQL statement:" + this.node.getNodeQueryDefinition().getSQLStatement());
						this.queryParameter = this.node.getQueryParameter();

					// set sorting for document list which is stored in the query parameter
					if (this.queryParameter != null) {
						Query.setSortOrder(getWebSession(), getResultDlgFromWrapper(), this.queryParameter);
					}
					
					// Scripting gets two hooks: one may change the query parameter object, the
					// other receives the SQL text and may return replacement text.
					String sql = BluelineHelper.getSednaQuery(webSession.getDoxisServer(), this.queryParameter);
					result.append("SQL statement:" + sql);
					if (null != directoryScripting) {
						directoryScripting.onExecuteSQL(this.node, this.queryParameter);
						sql = BluelineHelper.getSednaQuery(webSession.getDoxisServer(), this.queryParameter);
						result.append("\n").append("SQL statement after DirectoryScripting.onExecuteSQL(INode, IQueryParameter))" + sql).append("\n");
						sql = directoryScripting.onExecuteSQL(this.node, sql);
						result.append("SQL statement returned from DirectoryScripting.onExecuteSQL(String))" + sql).append("\n");
						// Only a non-empty returned string replaces the query text; null or ""
						// keeps the query built by the first hook.
						if (sql != null && !sql.isEmpty()) {
							BluelineHelper.setQueryText(webSession.getDoxisServer(), this.queryParameter, sql);
							sql = BluelineHelper.getSednaQuery(webSession.getDoxisServer(), this.queryParameter);
							result.append("SQL statement (post DirectoryScripting.onExecuteSQL(String))" + sql).append("\n");
						}
					}
					
					// Check whether refinded search is active...
					if (this.searchRetention) {
						this.queryParameter.setRetentionState(2);
					} else {
						this.queryParameter.setRetentionState(1);
					}
					
					// The select mode depends on the result dialog
					this.queryParameter.setSelectMode(getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));

					/**
					 * Filter result to return only the current versions of documents
					 * This is a Sedna specific option
					 */
					if (webSession.getDMSSession().isSedna()) {
						this.queryParameter.setCurrentVersionOnly(!searchAllVersions);
					}

					// Elapsed milliseconds are stored on the hit map as the query execution time.
					long start = System.currentTimeMillis();
					  
					/*** First Result batch is to be created ***/
					documentHitList = documentServer.query(this.queryParameter, isession);

					long time = System.currentTimeMillis() - start;
					getLog().debug("Total dynamic search time=[" + time + "ms] ");

					this.hitsList = new HitsMap();

					this.hitsList.setQueryExecutionTime(time);
					this.hitsList.setQueryParameter(this.queryParameter);
					
					// A fresh HitsMap holds this first batch; later nextbatch requests add to it
					// through the else-if branch.
					this.hitsList.addBatch(documentHitList);

					//Total number of documents in this result
					this.hitsList.setTotalHits(documentHitList.getTotalHitCount());
					
					// Save in session...
					setHitsInSession(getTabSessionName());

					// Set the dragresultlist type
					this.dragResultType = 6;
					} else if (executeNextBatch) {
						// Reached only with a cached query and a nextbatch request; the same query
						// parameter object is passed to query again and the result becomes an
						// added batch.
						long start = System.currentTimeMillis();

						// Next result batch of the cached query
						documentHitList = documentServer.query(this.queryParameter, isession);

						long time = System.currentTimeMillis() - start;
						getLog().debug("Total follow-up search time=[" + time + "ms] ");
						this.hitsList.setQueryExecutionTime(time);
						this.hitsList.addBatch(documentHitList);
					}
					
					if (this.hitsList != null) {
						// Copying into a TreeMap orders the batches by their keys' natural order,
						// so rows appear in key order; the keys must be mutually comparable.
						TreeMap<Object, IDocumentHitList> sortedHitsList = new TreeMap<Object, IDocumentHitList>();
						sortedHitsList.putAll(this.hitsList.getDocumentHitsMap());
						for (Iterator<IDocumentHitList> iterator = sortedHitsList.values().iterator(); iterator.hasNext();) {
							documentHitList = iterator.next();
							// set information objects
							IInformationObject[] informationObjectArray = documentHitList.getInformationObjects();
			
							if (informationObjectArray != null) {
								for (int i = 0; i < informationObjectArray.length; i++) {
									informationObjects.add(informationObjectArray[i]);
								}
							}
						}
					}
					break;
				case STATIC:
					// The static node's document collection is refreshed before any query is built
					// from it.
					this.node.refreshDocumentCollection(true);
					this.hitsList = documentListSessionObject.hitsList;
					isAssa = documentListSessionObject.isAssa();
					this.queryParameter = documentListSessionObject.getQueryParameter();
					this.isVerity = documentListSessionObject.isVerity(); 
					
					// A static query runs only when the tab has no cached query parameter;
					// otherwise informationObjects stays empty and documentHitList stays null.
					if (this.queryParameter == null) {
						IQueryParameter queryParameter = this.node.getQueryParameter();

						// The node's own threshold wins when above zero; otherwise the directory
						// default threshold and its action apply, even if that default is zero.
						presetNumberOfMaxHits = this.node.getDocumentThreshold();
						ThresholdAction thresholdAction = this.node.getDocumentThresholdAction();
						
						boolean hasDocumentThreshold = presetNumberOfMaxHits > 0;
						if (!hasDocumentThreshold) {
							presetNumberOfMaxHits = directorySessionObject.getIDirectoryObject().getDefaultDocumentThreshold();
							hasDocumentThreshold = presetNumberOfMaxHits > 0;
							thresholdAction = directorySessionObject.getIDirectoryObject().getDefaultDocumentThresholdAction();
						}
						
						boolean showWarning = thresholdAction == ThresholdAction.SUPPRESS;
						boolean limitResults = thresholdAction == ThresholdAction.LIMIT;
						
						// Example: threshold 100 with LIMIT or SUPPRESS caps the query at 100
						// hits; with any other action no cap is set.
						if (hasDocumentThreshold && (limitResults || showWarning)) {
							queryParameter.setMaxHits(presetNumberOfMaxHits);
						}
	
						// The select mode depends on the result dialog
						queryParameter.setSelectMode(getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));
						getLog().debug(BluelineHelper.getIQueryParameterInformation(getWebSession(), queryParameter));

						long start = System.currentTimeMillis();
			
						/*** First Result batch is to be created ***/
						documentHitList = webSession.getDMSSession().getDocumentServer().query(queryParameter, webSession.getDMSSession().getSession());

						long time = System.currentTimeMillis() - start;
						getLog().debug("Total static directory search time=[" + time + "ms] ");

						this.hitsList = new HitsMap();

						this.hitsList.setQueryExecutionTime(time);
						this.hitsList.setQueryParameter(queryParameter);
						
						this.hitsList.addBatch(documentHitList);

						//Total number of documents in this result
						this.hitsList.setTotalHits(documentHitList.getTotalHitCount());

						// set information objects
						IInformationObject[] informationObjectArray = documentHitList.getInformationObjects();
						// With SUPPRESS and 100 of 100 hits returned, no objects are listed; with
						// LIMIT all 100 are listed; with 40 hits all 40 are listed. Removed
						// documents are skipped.
						if ((null != informationObjectArray)
								&& (!hasDocumentThreshold || (informationObjectArray.length < presetNumberOfMaxHits || !showWarning))) {
							for (IInformationObject informationObject : informationObjectArray) {
								if ((informationObject instanceof IDocument) && ((IDocument) informationObject).isRemoved()) {
									continue;
								}
								informationObjects.add(informationObject);
							}
						}
						/*
						 *  Are there more than the given number of documents in the result list...?
						 */
						if ((showWarning || limitResults) && presetNumberOfMaxHits > 0 && informationObjectArray != null
								&& informationObjectArray.length == presetNumberOfMaxHits) {
							breadCrumbDisabled = true;
						}
					}
					break;
				}
	
				// documentHitList is the last batch seen here: for a dynamic node the last in key
				// order, for a static node the new query result, else null; it feeds hot spots
				// only.
				createColumnsAndRows(documentHitList);
				if (null != directoryScripting) {
					// A toolbar returned by onInitDocumentList is used as is; otherwise an empty
					// custom ribbon extension is created and handed to onInitList to fill.
					this.customToolbarByScripting = directoryScripting.onInitDocumentList(this.node, this);
					if (this.customToolbarByScripting == null) {
						this.customToolbarByScripting = Doxis4ClassFactory.createCustomRibbonExtension();
						directoryScripting.onInitList(this.node, this, this.customToolbarByScripting);
					}
				}
			}
			addExtraHidden();
		} catch (RuntimeException e) {
			// The query parameter is logged for debugging before the runtime exception is
			// rethrown; EvitaWebException passes through without this logging.
			if (getLog().isDebugEnabled()) {
				getLog().debug(BluelineHelper.getIQueryParameterInformation(webSession, queryParameter)); 
			}
			getLog().error("", e);
			throw e;
		} finally {
			if (getLog().isDebugEnabled()) {
				getLog().debug(result.toString());
			}
		}
	}
	
	/**
	 * Creates the table rows (and, without a result dialog, the columns) for the collected information objects.
	 *
	 * @param documentHitList hit list used for the hot spot data, may be null
	 * @throws EvitaWebException in case of an error
	 */
	private void createColumnsAndRows(IDocumentHitList documentHitList) throws EvitaWebException {
		// Row numbers continue after rows already in the table: with 2 existing rows and 3 objects
		// the new rows are numbered 3, 4 and 5.
		int numberOfInformationObjects = this.informationObjects.size();
		Row row;
		int dataRowCounter = table.getNumberOfRows();
		for (int informationObjectCounter = 0; informationObjectCounter < numberOfInformationObjects; informationObjectCounter++) {
			IInformationObject informationObject  = this.informationObjects.get(informationObjectCounter);
			IValueDescriptor[] descriptors = getDescriptorList(	informationObject, getResultDlgFromWrapper());
			
			/*** Columns from the descriptors are only needed without a result dialog ***/
			if (getResultDlgFromWrapper() == null) {
				// Without a result dialog, columns come from each object's value descriptors,
				// named by their display names and keyed by descriptor ID.
				for (int i = 0; i < descriptors.length; i++) {
					IDescriptor descriptor = (descriptors[i]).getDescriptor();
					String descId = descriptor.getId();
					String descName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
					Column column = Column.createColumn(table, descName);
					table.appendColumn(column, descId);
				}
			}
			// The document ID serves as row key and as checkbox value, so checked rows identify
			// documents.
			row = Row.createRow(table, informationObject, informationObject.getDocumentID().getID());
			row.setRowNumber(dataRowCounter + informationObjectCounter + 1);
			row.getCheckBox().setValue(informationObject.getDocumentID().getID());
			String preselect = EvitaWebHelper.getValueWithoutNull(getRequestData().getParameter("preselect"));
			// The row whose document ID equals the preselect request parameter starts checked.
			if (informationObject.getDocumentID().getID().equals(preselect)) {
				row.getConfiguration().setChecked(true);
			}
			IResultDlg tempResultDlg = getResultDlg();
	        // Hot spot data needs both a hit list and a result dialog with hot spots enabled.
	        if (null != documentHitList && tempResultDlg != null && tempResultDlg.isShowHotSpots()) {
	            table.createHotSpotRowData(tempResultDlg, row,informationObject, documentHitList);
	        }
			table.appendRow(row);
			// Cells are filled after the row is appended, using the same descriptors that defined
			// the columns.
			setCellData(informationObject, descriptors, row);
		}
	}


	public Toolbar getCustomToolbarByScripting() {
		// Null unless directory scripting was present and initialize reached the toolbar step.
		return this.customToolbarByScripting;
	}

	public IDirectoryObject getDirectoryObject() {
		return this.directoryObject;
	}

	@Override
	public int getDragListState() {
		// Stays 0 until a dynamic query is first executed.
		return this.dragResultType;
	}

	public IDirectoryNode getNode() {
		return this.node;
	}
	
	/**
	 * Should the breadcrumb display be disabled. Set when the threshold action suppress or limit
	 * is active and the result reaches the threshold value.
	 */
	public boolean isBreadCrumbDisabled() {
		// Reset only when a new component is created, since initialize never sets it back to
		// false.
		return breadCrumbDisabled;
	}

	/**
	 * Swaps the document in every cached batch of the hit map; hitsList must be set, as a dynamic
	 * or static initialize leaves it, or this throws NullPointerException.
	 */
	public void replaceDocumentWithNewerVersion(IDocument oldDocument, IDocument newDocument) {
		for (IDocumentHitList hits : this.hitsList.getDocumentHitsMap().values()) {
			hits.replaceInformationObject(oldDocument, newDocument);
		}
	}
}
