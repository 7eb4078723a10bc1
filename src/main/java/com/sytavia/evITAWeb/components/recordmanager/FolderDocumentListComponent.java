/*
 * Builds the grid of documents linked to a folder node. getDocumentsForNode gathers the node's
 * document, folder and task elements. When querying is allowed, it runs the node's query (or
 * reuses the tab-cached one) under a threshold, merges the folder's pending added and deleted
 * documents, and bulk-loads information objects. It returns them with a map from document id to
 * element. initializeTable then reads the inherited hitsList and that map to add descriptor,
 * internal and attribute columns, create one row per information object, pre-check selected rows,
 * and set which cells are editable. The inherited table, folder, node, hitsList, tabSession and
 * result dialog wrapper form shared state: setResultDlg decides whether default and descriptor
 * columns are added, and updateItem relies on the editable ids initializeTable leaves behind.
 */
package com.sytavia.evITAWeb.components.recordmanager;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.api.record.IDocumentList;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.searchresult.DocumentImpl;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.FMThresholdAction;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class FolderDocumentListComponent extends FolderListComponent implements IDocumentList {

	public FolderDocumentListComponent() {
	}

	@Override
	public Document getDocument(int rowIndex) {
		// Returns null when the row has no RowContainer or the container holds no document.
		RowContainer object = (RowContainer) getObject(rowIndex);
		if (object != null) {
			IDocument document = object.getDocument();
			if (document != null) {
				return new DocumentImpl(document);
			}
		}
		return null;
	}


	@Override
	public int getDragItemState() {

		return 1;
	}

	public IElement getElement(int rowIndex)
			throws EvitaWebException {
		return null;
	}




	@Override
	public ArrayList<FMLinkType> getLinkTypes() {
		// A new list is built on each call, holding the same three link types that
		// getDocumentsForNode accepts.
		ArrayList<FMLinkType> linktypes = new ArrayList();
		linktypes.add(FMLinkType.DOCUMENT);
		linktypes.add(FMLinkType.FOLDER);
		linktypes.add(FMLinkType.TASK);
		return linktypes;

	}

	public void renameAttributeColumnName(String name, String newName)
			throws EvitaWebException {
		renameAttributeColumn(name, newName);

	}

	@Override
	public void scriptOnInit() throws EvitaWebException {

		// The node is set on the scripting object only for the init call and cleared afterwards.
		// The script fills a freshly created toolbar on each call.
		RecordScripting recordScripting = folder.getRecordScripting();
		if (recordScripting != null) {

			recordScripting.setNode(this.node);
			this.additionalToolbar = new Toolbar();
			recordScripting.onInitStaticNodeList(this.node, this,
					this.additionalToolbar);
			recordScripting.setNode(null);
		}
	}

	public UpdateAttributeObject updateItem(String colId, String value)
			throws EvitaWebException {

		// Reads the editable ids from the current table, so initializeTable must have run first.
		return this.updateItem(colId, value, this.table.getEditableItemsIds());
	}

	private void addColumns(IValueDescriptor[] vds) {
		// Adds one column per value descriptor, keyed by the descriptor id, with the
		// session-localized display name as header.
		for (int i = 0; i < vds.length; i++) {
			IDescriptor descriptor = vds[i].getDescriptor();
			String id = descriptor.getId();
			String displayName = DisplayNameHelper.getDisplayName(
					getWebSession(), descriptor);
			Column column = Column.createColumn(this.table, displayName);
			this.table.appendColumn(column, id);
		}
	}

	private void initializeStandardColumns() {
		// The default date column is added only when no result dialog is configured.
		if (getResultDlgFromWrapper() == null) {
			addDefaultDateColumn();

		}
	}

	@Override
	protected void addDefaultDateColumn() {
		Column column = Column.createColumn(table, EvitaWebHelper
				.getLocalizedText(getWebSession().getLocalization(), "TXT_DATE"));
		this.table.appendColumn(column, "DocumentDate");
	}

	protected FolderDocumentListReferenceObject getDocumentsForNode(
			CubeFolder aFolder, INode aNode, WebSession webSession,
			boolean allowQuery, boolean useQueryParameterFromTabCache) {
		// Returns a holder whose map has no entries when aNode is null. On the query branch, the
		// map is keyed by the full id of each loaded information object; on the non-query branch,
		// it is keyed by the raw element link.
		FolderDocumentListReferenceObject folderListRefObject = new FolderDocumentListReferenceObject(); 
	
		IElement element;
		// Used only as a set of accepted link types; the map values are never read.
		Map<FMLinkType, String> linkTypes = new HashMap();
		linkTypes.put(FMLinkType.DOCUMENT, "");
		linkTypes.put(FMLinkType.FOLDER, "");
		linkTypes.put(FMLinkType.TASK, "");
		Map<String, IElement> elements = new LinkedHashMap<String, IElement>();
		// Keyed by the document id parsed from each element's link, so a loaded information object
		// can be matched back to its element. A later element with the same document id replaces
		// an earlier one.
		Map<String, IElement> documentElements = new LinkedHashMap<String, IElement>();

		ISerClassFactory classFactory = BluelineHelper.getClassFactory(webSession.getDMSSession().getDocumentServer());
		if (aNode != null) {
			// The loading path applies only to static nodes, or dynamic nodes whose query returns
			// all referenced documents, and only when allowQuery is set.
			if (((FMNodeType.STATIC.equals(aNode.getType()))
					|| ((FMNodeType.DYNAMIC.equals(aNode
							.getType())) && (aNode.getQueryDefinition()
							.getType() == FMQueryType.ALL_REFERENCED_DOCS))) && allowQuery) {
				IElements allDocs = aNode.getElements();
				for (int c = 0; c < allDocs.getCount2(); ++c) {
					element = allDocs.getItem2(c);
					if (!(linkTypes.containsKey(element.getLinkType())))
						continue;
					String link = element.getLink();
					DocumentID localDocumentID = new DocumentID(link);
					if (localDocumentID == null)
						continue;
					documentElements.put(localDocumentID.getDocumentId(), element);
				}
				IDocumentHitList hits = null;
				Map<String, String> documentIds = new LinkedHashMap<String, String>();
				boolean belowThreshold = false;

				// The server is queried only for Sedna sessions, a non-empty folder id and a node
				// id not starting with "*". Otherwise documentIds comes straight from the node's
				// accepted elements.
				if ((webSession.getDMSSession().isSedna()
						&& allowQuery
						&& (aFolder.getID() != null
								&& !(("".equals(aFolder.getID())))) && (!(aNode
						.getID().startsWith("*"))))) {

					FMThresholdAction action = FMThresholdAction.NONE;
					int intVal = 0;
					// A node using the default threshold takes both the action and the limit from
					// the folder's presentation.
					if (aNode.getPresentation().isUseDefaultThreshold()) {
						action = aFolder.getPresentation()
								.getElementThresholdAction();
						intVal = aFolder.getPresentation()
								.getElementThreshold();
					} else {
						action = aNode.getPresentation()
								.getElementThresholdAction();
						intVal = aNode.getPresentation()
								.getElementThreshold();
					}

					if (FMThresholdAction.SUPPRESS.compareTo(action) == 0) {
						// With SUPPRESS, the query is skipped once the node holds at least the
						// threshold number of document, folder and task elements. For example, a
						// threshold of 100 and 100 elements skips it, so hits stays null and
						// documentIds stays empty.
						int noElements = aNode.getElements()
								.getCountByLinkType(FMLinkType.DOCUMENT)
								+ aNode.getElements().getCountByLinkType(
										FMLinkType.FOLDER)
								+ aNode.getElements().getCountByLinkType(
										FMLinkType.TASK);
						if (noElements >= intVal)
							belowThreshold = true;
					}

					if (!(belowThreshold)) {
						// The tab cache object for this tab is cast to DocumentListSessionObject.
						DocumentListSessionObject session = (DocumentListSessionObject) webSession
								.getDMSSession().getSearchTabCacheObject(
										this.tabSession);
						IQueryParameter queryParameter = session
								.getQueryParameter();
						// A cached query parameter is reused, and any cached hits are paired with
						// elements right away. Otherwise the node's parameter is taken and stored
						// in the tab cache for the next call.
						if (useQueryParameterFromTabCache
								&& queryParameter != null) {

							if (session.hitsList != null) {
								writeCachedHitlistToMap(elements, documentElements,
										session);
							}

						} else {
							queryParameter = aNode.getQueryParameter();
							session.queryParameter = queryParameter;
						}

						queryParameter.setRootTaskOnly(webSession.getDMSSession()
								.getCubeSednaServerInfo()
								.isVersion03_01OrHigher());

						// For any action other than NONE, a threshold of 50 sets max hits to 50
						// and the hit-limit threshold to 51.
						if (!(FMThresholdAction.NONE.compareTo(action) == 0)) {
							queryParameter.setMaxHits(intVal);
							queryParameter.setHitLimitThreshold(intVal + 1);
						}
						if (webSession.getDMSSession().getCubeSednaServerInfo()
								.isVersion03_03OrHigher()) {
							queryParameter
									.setVersionIdentifier(aNode
											.resolveStaticLinksVersionIdentifier());
						}
						queryParameter
								.setSelectMode(this
										.getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));
						this.getLog().debug(
								BluelineHelper.getIQueryParameterInformation(
										getWebSession(), queryParameter));

						// The query time is recorded on the inherited hitsList.
						long startedAt = System.currentTimeMillis();
						hits = webSession.getDMSSession().getDocumentServer()
								.query(queryParameter,
										webSession.getDMSSession().getSession());
						hitsList.setQueryExecutionTime(System
								.currentTimeMillis() - startedAt);
					}

					if (hits != null) {
						aFolder.setResultSetTruncated(hits
								.isResultSetTruncated());

						// documentIds maps each hit's unique key to its full id, so the pending
						// changes below can replace or remove entries by unique key.
						for (IInformationObject i : hits
								.getInformationObjects()) {
							documentIds.put(i.getDocumentID().getUniqueKey(), i
									.getDocumentID().getID());
						}

						// For a dynamic all-referenced-documents node, pending changes from every
						// modified node in the folder apply; otherwise only this node's changes
						// apply. Additions are merged before deletions, so a document both added
						// and deleted is left out.
						if (FMNodeType.DYNAMIC.equals(aNode
								.getType())
								&& (aNode.getQueryDefinition()
										.getType() == FMQueryType.ALL_REFERENCED_DOCS)) {
							IElement addElement = null;
							IElement deleteElement = null;

							for (INode mNode : aFolder.getAllModifiedNodes()) {
								for (IElement addedElement : aFolder.getAddedDocuments(mNode)) {
									addElement = addedElement;
									documentIds.put(classFactory.getDocumentIdInstance(
											addElement.getLink()).getUniqueKey(),
											addElement.getLink());
								}

								for (IElement delElement : aFolder.getDeletedDocuments(mNode)) {
									deleteElement = delElement;
									documentIds.remove(classFactory.getDocumentIdInstance(
											deleteElement.getLink())
											.getUniqueKey());
								}

							}

						} else {

							for (IElement addElement : aFolder.getAddedDocuments(aNode)) {
								
								documentIds.put(classFactory.getDocumentIdInstance(
										addElement.getLink()).getUniqueKey(),
										addElement.getLink());
							}

							for (IElement delElement : aFolder
									.getDeletedDocuments(aNode)) {							
								documentIds.remove(classFactory.getDocumentIdInstance(
										delElement.getLink()).getUniqueKey());
							}

						}

					}

				} else {
					// Without a query, each accepted element's link becomes the id to load, keyed
					// by its unique key.
					IElements element1 = aNode.getElements();
					for (int c = 0; c < element1.getCount2(); ++c) {
						element = element1.getItem2(c);
						if (linkTypes.containsKey(element.getLinkType())) {
							documentIds.put(classFactory
									.getDocumentIdInstance(
											element.getLink()).getUniqueKey(),
									element.getLink());
						}
					}
				}
				long startTime = System.currentTimeMillis();
				IDocumentServer ids = webSession.getDMSSession().getDocumentServer();
				
				// Servers at version 3.3 or higher load the version the node's static links
				// resolve to; older servers load the current version.
				if(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_03OrHigher()) {
					folderListRefObject.setHitlist(ids.getInformationObjectsByIDs(
							webSession.getDMSSession().getSession(), new ArrayList<String>(
									documentIds.values()), aNode
									.resolveStaticLinksVersionIdentifier(),
							1, webSession
									.getDMSSession().getCubeSednaServerInfo()
									.isVersion03_01OrHigher()));
				}
				else
				{
					folderListRefObject.setHitlist(ids.getInformationObjectsByIDs(webSession.getDMSSession().getSession(), new ArrayList<String>(documentIds.values()),
							VersionIdentifier.CURRENT_VERSION, 1, webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()));
				}
	
				// Calculate time taken and log it.
				long endTime = System.currentTimeMillis();
				Logger.getLogger(FolderListComponent.class).debug("Time taken to fetch documents using bulk call=[" + (endTime - startTime) + "]ms.");
						
				if(folderListRefObject.getHitlist() != null) {
					// Each loaded object is matched to its element by parsed document id. Objects
					// that came from pending additions or the query may have no element, which
					// stores null.
					for(IInformationObject informationObject : folderListRefObject.getHitlist().getInformationObjects()) {
						
						DocumentID documentID = new DocumentID(informationObject.getDocumentID().getID());
						element = documentElements.get(documentID.getDocumentId());
						elements.put(informationObject.getDocumentID().getID(), element);
					}
				}

			} else {
				// Without loading, the elements are keyed by their link and the hitlist stays
				// null.
				IElements aNodeElements = aNode.getElements();
				for (int c = 0; c < aNodeElements.getCount2(); ++c) {
					element = aNodeElements.getItem2(c);
					if (!(linkTypes.containsKey(element.getLinkType())))
						continue;
					elements.put(element.getLink(), element);
				}
			}

		}
		folderListRefObject.setMap(elements);
		return folderListRefObject;
	}

	/**
	 * Pairs cached hits with elements the same way as the bulk-load loop, keyed by each hit's full
	 * id.
	 */
	private void writeCachedHitlistToMap(Map<String, IElement> elements,
			Map<String, IElement> documentElements, DocumentListSessionObject session) {

		for (IDocumentHitList hitList : session.hitsList
				.getDocumentHitsMap().values()) {
			for (IInformationObject i : hitList
					.getInformationObjects()) {
				DocumentID documentID = new DocumentID(i.getDocumentID()
						.getID());

				IElement element = documentElements.get(documentID.getDocumentId());
				elements.put(i.getDocumentID().getID(), element);
			}
		}
	}
	/**
	 * Rebuilds the table from the inherited hitsList; elements supplies the node element for each
	 * document id. Columns are built in a first pass over all hit lists, then rows in a second
	 * pass.
	 */
	protected void initializeTable(Map<String, IElement> elements,
			String[] anInternalAttributes) throws EvitaWebException {
		IElement element = null;

		handleCustomFormAction(elements);

		this.table = new Table(0, 0, this);

		initializeStandardColumns();

		initializeResultTemplate();

		// Editing needs both folder edit rights and the node right checked here.
		boolean documentCanEdit = this.folder.canEdit()
				&& getNode().checkRights(64L);

		Set<String> selectedRelationShipSet = getSelectedRelationShipSet();

		// The selected ids are converted to unique keys so rows can match them by key; ids that
		// fail to parse are logged and skipped.
		Set<String> selectedDocumentShipUKeySet = new HashSet<String>();
		IDocumentID selectedRShipDocId = null;
		for (String selectedRShipId : selectedRelationShipSet) {
			try {
				selectedRShipDocId = BluelineHelper.getDocumentID(doxisServer,
						selectedRShipId);
				selectedDocumentShipUKeySet
						.add(selectedRShipDocId.getUniqueKey());
			} catch (Exception ex) {
				this.getLog().debug(
						"The following id is not a valid documentId:"
								+ selectedRShipId, ex);
				continue;
			}
		}

		ArrayList<KeyObject> attributeIds = new ArrayList<KeyObject>();
		if (this.hitsList != null) {
			ArrayList<String> visibleDocumentIds = new ArrayList<String>();

			// The first pass collects the ids of documents not pending deletion. When no result
			// dialog is set, it also adds their descriptor columns.
			for (IDocumentHitList hits : this.hitsList.getDocumentHitsMap()
					.values()) {

				IInformationObject[] modsdocs;

				if (hits == null) {
					continue;
				}
				modsdocs = hits.getInformationObjects();
				if (modsdocs == null) {
					continue;
				}

				ISerClassFactory classFactory = BluelineHelper
						.getClassFactory(this.documentServer);

				for (int c = 0; c < modsdocs.length; c++) {
					boolean isDeletedDocument = false;
					IInformationObject od = modsdocs[c];

					// The pending deletions of this node are compared by unique key against each
					// information object.
					IElement[] deletedDocuments = this.folder
							.getDeletedDocuments(this.node).toArray(new IElement[0]);
					IElement deleteElement = null;

					for (int j = 0; j < deletedDocuments.length; j++) {
						deleteElement = deletedDocuments[j];

						if (classFactory
								.getDocumentIdInstance(deleteElement.getLink())
								.getUniqueKey()
								.equals(od.getDocumentID().getUniqueKey())) {
							isDeletedDocument = true;
							break;
						}

					}

					if (isDeletedDocument) {
						continue;
					} else {
						visibleDocumentIds.add(od.getDocumentID().getID());
						if (getResultDlgFromWrapper() == null) {
							this.addColumns(od.getDescriptorList());
						}
					}

				}
			}

			// Internal attribute columns are editable only for local nodes in Sedna sessions.
			boolean canEdit = false;
			if (getWebSession().getDMSSession().isSedna()) {
				canEdit = documentCanEdit && this.node.isLocal();
			}
			this.addColumns(anInternalAttributes, attributeIds, canEdit, "doclist");

			// Attribute columns come only from elements of documents that are not pending
			// deletion.
			for (int j = 0; j < visibleDocumentIds.size(); j++) {
				element = elements.get(visibleDocumentIds.get(j));
				if (element != null) {
					this.addColumns(element.getAttributes(), attributeIds, documentCanEdit,
							"doclist");
				}
			}

			for (IDocumentHitList hits : this.hitsList.getDocumentHitsMap()
					.values()) {

				IInformationObject[] od;
				Row row;

				od = hits.getInformationObjects();
				if (od == null) {
					continue;
				}

				// Row numbers continue across hit lists: with 3 rows already present, the first
				// object of the next list becomes row 4.
				int current_rows = this.table.getNumberOfRows();
				for (int c = 0; c < od.length; c++) {
					IInformationObject i = od[c];
					String idDocument = i.getDocumentID().getID();
					element = elements.get(idDocument);
					RowContainer container = new RowContainer();
					container.setInformationObject(i);
					container.setElement(element);
					row = Row.createRow(this.table, container, idDocument);

					row.setRowNumber(c + 1 + current_rows);

					row.getCheckBox().setValue(idDocument);

					if (element != null) {
						// A row is pre-checked when the selection holds its element id or link.
						// Failing that, it is pre-checked when the unique key of its link matches
						// a selected key.
						if (selectedRelationShipSet.contains(element.getId())
								|| selectedRelationShipSet.contains(element
										.getLink())) {
							row.getConfiguration().setChecked(true);
						} else if (!selectedDocumentShipUKeySet.isEmpty()) {

							selectedRShipDocId = null;
							try {
								selectedRShipDocId = BluelineHelper
										.getDocumentID(doxisServer,
												element.getLink());
							} catch (Exception ex) {
								this.getLog().debug(
										"The following id is not a valid documentId:"
												+ element.getLink(), ex);
							}
							if (selectedRShipDocId != null
									&& selectedDocumentShipUKeySet
											.contains(selectedRShipDocId
													.getUniqueKey())) {
								row.getConfiguration().setChecked(true);
							}
						}
					}

					if (false) {
						row.getConfiguration().setReadOnly(true);
					}
					this.table.appendRow(row);

					// Cell data is filled after the row is appended, using descriptors chosen by
					// the result dialog.
					this.setCellData(i,
							this.getDescriptorList(i, getResultDlgFromWrapper()), row);
					
                         
					if (element != null) {
						this.addAttributesToColumns(element, row,
								documentCanEdit);
					}
					this.addInternalDescriptors(i, row);
				}
			}
		}

		// Without edit rights, the editable ids are cleared, so updateItem sees none.
		if (documentCanEdit) {
			this.setAttributeCellToEditable(attributeIds);
		} else {

			this.getTable().setEditableItemsIds(
					new HashMap<>());
		}

	}
	
	
	
	protected void setConfig()
    {
		GridConfiguration config = this.getConfiguration();
          config.setContextMenuVisibility(false);
          config.setName("mainForm");
          config.setShowGroupView(true);
          config.getGroupConfiguration().setAdHocGrouping(true);
          config.getGroupConfiguration().setShowCollapseAll(true);
          config.getGroupConfiguration().setShowExpandAll(true);
          config.setColumnSort(true);        
          config.setShowFilters(true);
          config.setShowOpenLink(true);
          config.setShowNumbers(true);
          config.setContextMenuVisibility(true);
          this.configuration = config;
    }
	
	protected void setResultDlg(String resultDlgName, CubeFolder aFolder)
		    throws EvitaWebException
		  {
		    // The dialog id is resolved from its name through the folder, then wrapped for the
		    // current tab session.
		    String resultDlgID = aFolder.getFolderHelper().getResultDlgId(resultDlgName);

		    this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDlgID, this.tabSession));
		  }
		  
		

	/**
	 * Carries the information objects loaded by getDocumentsForNode together with their
	 * id-to-element map.
	 */
	public class FolderDocumentListReferenceObject {
		
		private IDocumentHitList hitlist;
		/**
		 * Starts empty, so getMap returns a map until setMap is called with null.
		 */
		private Map<String, IElement> map = new LinkedHashMap<String, IElement>();
		
		public IDocumentHitList getHitlist() {
			return hitlist;
		}
		public void setHitlist(IDocumentHitList hitlist) {
			this.hitlist = hitlist;
		}
		public Map<String, IElement> getMap() {
			return map;
		}
		public void setMap(Map<String, IElement> map) {
			this.map = map;
		}
		
		
	}
}
