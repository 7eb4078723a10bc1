/*
 * Shows and edits the document list of one node of a CubeFolder record. initializeDocumentList
 * resolves the node's elements into a HitsMap and a set of hidden form fields, then builds the
 * table. insertDocuments, moveDocuments and removeDocuments change a node's element collection
 * only after the record's scripting hook has run and has not asked to stop. Each change is
 * mirrored in the folder's added and deleted document caches, so a document that is removed and
 * then re-added cancels out instead of being tracked twice. The count hit lists filled during
 * initialization feed the filtered and deleted counters that removeDocuments pushes into the grid
 * state.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.SmartGridRecordState;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.context.AddInformationObjectContext;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.recordmanager.FolderDocumentListComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for displaying the document list for a
 * {@link CubeFolder}
 */
public class CubeFolderDocumentListComponent extends
		FolderDocumentListComponent {

	/**
	 * Contains all document shown in the document list grouped by their
	 * document IDs.
	 */
	private Map<String, IElement> documentElements = null;
	
	/**
	 * Filled by initializeDocumentList from resolving the node's elements with argument 1. Its
	 * length becomes the total hit count and is subtracted in
	 * getCountForFilteredInformationObjectCount, so initialization must run before that method is
	 * called.
	 */
	private IDocumentHitList hitlistForCountActive;
	
	/**
	 * Filled only for Sedna sessions on servers below 03.04, from resolving with argument 2.
	 * Otherwise it stays null and getCountForDeletedInformationObjectCount reports 0.
	 */
	private IDocumentHitList hitlistForCountRemoved;

	/**
	 * Attribute names of the node's DOCUMENT element definition, passed to initializeTable as the
	 * column set.
	 */
	private String[] linkAttributeNames;
	
	/**
	 * Read and written only through its accessors here; the constructor resets it to false.
	 */
	private boolean searchTruncated = false;
	
	/**
	 * The tab session key is used later to look up this tab's TabCacheObject in the DMS session.
	 */
	public CubeFolderDocumentListComponent(String newTabSession) {
		tabSession = newTabSession;
		setSearchTruncated(false);
	}
	
	@Override
	public void createJavascriptMethods() {
		// The generated save function delegates to the main window and passes openerTabSession, so
		// the attribute update is routed to the tab that opened this list.
		StringBuilder builder = new StringBuilder(512);
		builder.append("function save(cell,value){\n");
		builder.append("    getMainWindow().updateRecordAttribute(cell,value,'"
				+ openerTabSession + "', " + 30
				+ ");\n");
		builder.append("}\n\n");
		javaScripts.addMethod("save", builder.toString());

		StringBuilder builder2 = new StringBuilder(512);
		// Asks for confirmation with the localized MSG_DELETE_COLUMN text, then posts mainForm
		// with dlaction set to deletecolumn. It depends on the hidden columnname and dlaction
		// fields that initializeDocumentList registers.
		builder2.append("function submitDocumentListAction(columnname){\n");
		builder2.append("    if( window.confirm(\"");
		builder2.append(getWebSession().getLocalization().getLocaleString(
				"MSG_DELETE_COLUMN"));
		builder2.append("\") ){\n");
		builder2.append("        var formName = document.mainForm;\n");
		builder2.append("        formName.action=\"\";\n");
		builder2.append("        formName.columnname.value=columnname;\n");
		builder2.append("        formName.dlaction.value = '");
		builder2.append("deletecolumn");
		builder2.append("';\n");

		builder2.append("        formName.submit();\n");
		builder2.append("    }\n");
		builder2.append("}\n\n");
		javaScripts.addMethod("submitDocumentListAction", builder2.toString());

		StringBuilder builder3 = new StringBuilder(512);
		// Clears columnname and dlaction before submitting, so the post carries no column action.
		builder3.append("function refresh(){\n");
		builder3.append("    var formName = document.mainForm;\n");
		builder3.append("    formName.action=\"\";\n");
		builder3.append("    formName.columnname.value=\"\";\n");
		builder3.append("    formName.dlaction.value = \"\";\n");
		builder3.append("    formName.submit();\n");
		builder3.append("}\n\n");
		javaScripts.addMethod("refresh", builder3.toString());
		super.createJavascriptMethods();
	}
	
	/**
	 * Returns the number of deleted documents from the document list.
	 */
	public int getCountForDeletedInformationObjectCount()
	{
		// Null when the argument-2 resolve was skipped or never ran; in that case no deleted
		// objects are counted.
		if( this.hitlistForCountRemoved != null ){
			return this.hitlistForCountRemoved.getInformationObjects().length;
		}
		return 0;
	}
	
	/**
	 * Returns the number of filtered information objects from the document list.
	 */
	public int getCountForFilteredInformationObjectCount()
	{
		// Counts only elements whose link type is DOCUMENT, FOLDER or TASK; other link types are
		// ignored. Example: 10 such elements and 7 active hits give 3 on 03.04+ servers; with 1
		// deleted hit, older servers give 10 - 7 - 1 = 2.
		int elementCount = 0;
		IElements elements = this.node.getElements();
		Set<FMLinkType> linkTypes = new HashSet<FMLinkType>();
		linkTypes.add(FMLinkType.DOCUMENT);
		linkTypes.add(FMLinkType.FOLDER);
		linkTypes.add(FMLinkType.TASK);
		
		for( int i = 0 ;i < elements.getCount2(); i++ ) {
			if( linkTypes.contains(elements.getItem2(i).getLinkType()) ) {
				elementCount++;
			}
		}
		// Servers at 03.04 or higher never fill the removed hit list, so only the active count is
		// subtracted.
		if( webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_04OrHigher()){
			return (elementCount - this.hitlistForCountActive.getInformationObjects().length);
		} else {
			return (elementCount - this.hitlistForCountActive.getInformationObjects().length)
					- getCountForDeletedInformationObjectCount();
		}
	}
	
	public boolean initializeDocumentList(boolean isRefresh)
			throws EvitaWebException {
		// Both GUIDs default to empty. docid is read only when node is present, so docGuid becomes
		// null if node is given without docid.
		String nodeGuid = "";
		String docGuid = "";
		if (requestData.getParameter("node") != null) {
			nodeGuid = requestData.getParameter("node");
			docGuid = requestData.getParameter("docid");
		}

		try {
			setConfig();

			// A missing or empty id parameter marks this as the first initialization of the list.
			if (EvitaWebHelper.getValueWithoutNull(
					requestData.getParameter("id")).compareTo("") == 0) {
				firstTimeInitialize = true;
			}

			if (folder != null) {
				// The component's node field is replaced by the folder node matching nodeGuid;
				// every later step in this method works on that node.
				node = CubeFolder.findNode(folder.getNodes(),
						nodeGuid);

				// load the scripting for this component
				loadScripting();

				IDocumentHitList hits = null;
				// When getDocumentsForNode returns null, documentElements keeps its previous value
				// and no batch is added to the HitsMap.
				FolderDocumentListReferenceObject folderDocuments = getDocumentsForNode(
						folder, node, this.getWebSession(), true, isRefresh);
				if (folderDocuments != null) {
					documentElements = folderDocuments.getMap();
					hits = folderDocuments.getHitlist();
				}

				DocumentListSessionObject dlo = null;
				TabCacheObject tabCacheObject = webSession.getDMSSession()
						.getSearchTabCacheObject(tabSession);
				if (tabCacheObject instanceof DocumentListSessionObject) {
					dlo = (DocumentListSessionObject) tabCacheObject;
				}
				/*
				 * On a refresh the cached HitsMap is reused, otherwise a new
				 * one is created.
				 */
				if (isRefresh && dlo != null) {
					hitsList = dlo.getHitsList();
				} else {
					hitsList = new HitsMap();
				}
				if (hits != null) {
					hitsList.addBatch(hits);
				}

				// totalHits comes only from the active count hit list, not from the batch added
				// above.
				long totalHits = 0;
				IElements elements = node.getElements();
				boolean summariesArePermitted = webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
				// Servers at 03.03 or higher resolve at the node's static-link version identifier;
				// older servers resolve at CURRENT_VERSION.
				if( webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_03OrHigher()){
					hitlistForCountActive = elements.resolveInformationObjects(node.resolveStaticLinksVersionIdentifier(), 1,
							summariesArePermitted);
				} else {
					hitlistForCountActive = elements.resolveInformationObjects(VersionIdentifier.CURRENT_VERSION, 1, 
							summariesArePermitted);
				}
				
				totalHits = totalHits + hitlistForCountActive.getInformationObjects().length;
				
				if( webSession.getDMSSession().isSedna() ){
					if( !webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_04OrHigher() ){
						hitlistForCountRemoved = elements.resolveInformationObjects(
						    node.resolveStaticLinksVersionIdentifier(), 2, summariesArePermitted);
					}
				}				
				hitsList.setTotalHits(totalHits);
				if (dlo != null) {
					// Writes the HitsMap back into the cached session object, so a later refresh
					// reuses it.
					dlo.hitsList = hitsList;
				}
				setResultDlg(node.getID(), folder);

				linkAttributeNames = node.getElementDefinition(
						FMLinkType.DOCUMENT).getAttributeNames();
			}
		} catch (Exception e) {
			// Any failure is logged and rethrown as an EvitaWebException that keeps the original
			// message, cause and stack trace.
			getLog().error("", e);
			EvitaWebException we = new EvitaWebException(e.getMessage(),
					e.getCause());
			we.setStackTrace(e.getStackTrace());
			throw we;
		}

		// Hidden form fields whose names match those used by the generated JavaScript; countofdocs
		// carries the current row count.
		List<HTMLHelper.Parameters> parameters = new ArrayList<HTMLHelper.Parameters>();
		parameters.add(new HTMLHelper.Parameters("docid", docGuid));
		parameters.add(new HTMLHelper.Parameters("node", nodeGuid));
		parameters.add(new HTMLHelper.Parameters("dlaction", ""));
		parameters.add(new HTMLHelper.Parameters("columnname", ""));
		parameters
				.add(new HTMLHelper.Parameters("folderid", folder != null ? folder
						.getID() : ""));
		parameters.add(new HTMLHelper.Parameters("countofdocs", Integer
				.toString(getNumberOfRows())));
		parameters.add(new HTMLHelper.Parameters("openertabsession", openerTabSession));
		parameters.add(new HTMLHelper.Parameters("nextbatch", ""));
		HTMLHelper.Parameters[] pout = new HTMLHelper.Parameters[parameters.size()];
		pout = parameters.toArray(pout);
		configuration.setHiddenVariables(pout);
		// Runs after the hidden variables are set. It does nothing when there is no folder, and
		// this method always returns false.
		createTable();
		return false;
	}

	public void insertColumn(CubeFolder folder, INode node, String fieldname)
			throws EvitaWebException {
		// Loads the node's documents with both flags false, unlike initialization. A null result
		// passes a null map to insertNewAttributeColumn.
		Map<String, IElement> dElements = null;
		FolderDocumentListReferenceObject folderDocuments = getDocumentsForNode(
				folder, node, getWebSession(), false, false);
		if (folderDocuments != null) {
			dElements = folderDocuments.getMap();
		}
		insertNewAttributeColumn(dElements, node, fieldname);
	}

	public IBasicAction insertDocuments(IDocumentServer ds, ISession session,
			CubeFolder folder, String nodeGuid, List<String> documentGuids,
			ContextOfNodeAction operationContext, int insertPosition) throws EvitaWebException {
		// See if something must be done before
		loadScripting();

		// The duplicate set is built from the component's current node field, not from the node
		// that nodeGuid selects below, and uses the unique key of each link.
		Set<String> documentIDs = new HashSet<String>();
		Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
		linkTypes.put(FMLinkType.DOCUMENT, "");
		linkTypes.put(FMLinkType.FOLDER, "");
		linkTypes.put(FMLinkType.TASK, "");
		IElements elements = this.node.getElements();
		for (int i = 0; i < elements.getCount2(); i++) {
			IElement elem = elements.getItem2(i);
			if (linkTypes.containsKey(elem.getLinkType())) {
				String link = elem.getLink();
				if (link != null) {
					DocumentID id = new DocumentID(elem.getLink());
					if (id != null) {
						documentIDs.add(id.getUniqueKey());
					}
				}
			}
		}

		INode node = CubeFolder.findNode(folder.getNodes(), nodeGuid);
		IBasicAction scriptingResult = null;
		RecordScripting scripting = folder.getRecordScripting();
		
		// The scripting hook runs before any change and has its node cleared afterwards. If its
		// result signals a stop, nothing is inserted, but the result is still returned.
		if(scripting != null) {
			scripting.setNode(node);
			AddInformationObjectContext addOperation = RecordsManagementServiceHelper.getContextOfAddOperation(operationContext);
			
			scriptingResult = scripting.onInformationObjectAdd(
					operationContext.getSourceId(), operationContext.getSourceNodeId(), insertPosition,
					node, documentGuids, addOperation);
			scripting.setNode(null);
		}
		if (!ScriptingHelper.isStopFurtherAction(scriptingResult)) {

			for (String documentID : documentGuids) {
				DocumentID did = new DocumentID(documentID);
				// A document whose unique key is already linked from the scanned node is skipped
				// and logged.
				if (documentIDs.contains(did.getUniqueKey())) {
					getLog().info(
							"Ignore document add for Record["
									+ folder.getID()
									+ "] : Node ["
									+ nodeGuid
									+ "] already contains document"
									+ did.getID() + "]");
					continue;
				}
				// The element is created with its link type first and linked afterwards. If
				// setLink throws an exception equal to ERR_DUPLICATE_LINK, the empty element is
				// removed by index before the exception is rethrown.
				IElement newElement = node.getElements().addNew(
						getLinkType(ds, session, documentID));

				int index = newElement.getIndex();
				try {
					newElement.setLink(documentID);
				} catch (FMException e) {
					if (e.equals(FMException.ERR_DUPLICATE_LINK)) {
						node.getElements().remove(index);
					}
					throw e;
				}
				// try to readd a removed link. In this case we have completly
				// removed the
				// link from the original element collection and must remove the
				// link from the
				// deleted linm list of the folder object
				IElement linkForRemove = null;
				// If the same unique key sits in the folder's deleted list for this node, that
				// earlier deletion is cancelled instead of recording a new addition.
				for (IElement element : folder.getDeletedDocuments(node)) {
					DocumentID existingID = new DocumentID(element.getLink());
					if (did.getUniqueKey().equals(existingID.getUniqueKey())) {
						linkForRemove = element;
						break;
					}
				}
				if (linkForRemove == null) {
					folder.addAddedDocumentToCache(node, newElement);
				} else {
					folder.removeDeletedDocument(node, linkForRemove);
				}

			}
		}
		return scriptingResult;
	}

	public boolean isSearchTruncated() {
		return searchTruncated;
	}

	/**
	 * Moves the specified elements from the given source node to the specified
	 * target node.
	 * 
	 * @param elementGuids
	 * @param sourceNode
	 * @param destinationNode
	 * @return
	 */
	public IBasicAction moveDocuments(List<String> elementGuids,
			INode sourceNode, INode destinationNode, CubeFolder folder) throws EvitaWebException {

		// Sets the source as the current node before scripting is loaded.
		this.node = sourceNode;
		// See if something must be done before
		loadScripting();
		Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
		linkTypes.put(FMLinkType.DOCUMENT, "");
		linkTypes.put(FMLinkType.FOLDER, "");
		linkTypes.put(FMLinkType.TASK, "");
		
		IElements sourceElements = sourceNode.getElements();
		IElements destinationElements = destinationNode.getElements();
		Map<String, IElement> fmElementsSource = new HashMap<String, IElement>();
		Map<String, IElement> fmElementsDestination = new HashMap<String, IElement>();
		// Source elements are keyed by getDocumentId and destination elements by getUniqueKey,
		// matching the two lookups in the move loop below.
		for (int i = 0; i < sourceElements.getCount2(); i++) {
			IElement sourceElement = sourceElements.getItem2(i);
			if( linkTypes.containsKey(sourceElement.getLinkType()) ){
				String link = sourceElement.getLink();
				DocumentID documentID = new DocumentID(link);
				if (documentID != null) {
					fmElementsSource.put(documentID.getDocumentId(),
							sourceElement);
				}
			}
		}
		for (int i = 0; i < destinationElements.getCount2(); i++) {
			IElement destinationElement = destinationElements.getItem2(i);
			if( linkTypes.containsKey(destinationElement.getLinkType()) ){
				String link = destinationElement.getLink();
				DocumentID documentID = new DocumentID(link);
				if (documentID != null) {
					fmElementsDestination.put(documentID.getUniqueKey(),
							destinationElement);
				}
			}
		}
		IBasicAction scriptingResult = null;
		RecordScripting recordScripting = folder.getRecordScripting();
		if(recordScripting != null) {
			recordScripting.setNode(destinationNode);
			// The folder ID is passed as the source ID, with position 3 and the MOVED context.
			scriptingResult = recordScripting.onInformationObjectAdd(folder.getID(),
					sourceNode.getID(),
					3,
					destinationNode,
					elementGuids,
					AddInformationObjectContext.MOVED);
			recordScripting.setNode(null);
		}
		if (!ScriptingHelper.isStopFurtherAction(scriptingResult)) {

			for (int i = 0; i < elementGuids.size(); i++) {

				String elementGuid = elementGuids.get(i);
				DocumentID did = new DocumentID(elementGuid);
				IElement element = null;
				if( did != null ){
					element = fmElementsSource.get(did.getDocumentId());
					// A document already linked in the destination is left where it is and logged.
					if( fmElementsDestination.containsKey(did.getUniqueKey())) {
						getLog().info(
								"Document not move for Record["
										+ folder.getID()
										+ "] : SourceNode ["
										+ sourceNode.getID()
										+ "] TargetNode ["
										+ destinationNode.getID()
										+ "]  already contains document"
										+ elementGuid + "]");
						continue;
					}
				} 

				// GUIDs with no matching source element are silently ignored.
				if (element != null) {
					// The existing element is re-parented, not copied. On the source side, an
					// addition made in this session is dropped; otherwise a deletion is recorded.
					// The destination side is handled the other way round.
					element.setParent(destinationNode);
					if (folder.getAddedDocuments(sourceNode).contains(element)) {
						folder.removeAddedDocument(sourceNode, element);
					} else {
						folder.addDeletedDocumentToCache(sourceNode, element);
					}

					// try to readd if an document was deleted. In this case we
					// have completly removed the
					// link from the original element collection and must remove
					// the link from the
					// deleted link list of the folder object
					if (folder.getDeletedDocuments(destinationNode).contains(
							element)) {
						folder.removeDeletedDocument(destinationNode, element);
					} else {
						folder.addAddedDocumentToCache(destinationNode,
								element);
					}
				}
			}
		}
		return scriptingResult;
	}

	/**
	 * Removes the given documents from the specified node. If a document ID
	 * doesn't exist in the elements of the node then it will be ignored.
	 * 
	 * @param documentIds
	 *            A list of document IDs that should be removed from the given
	 *            node.
	 * @param inode
	 *            The node from which the specified documents should be removed.
	 */
	public IBasicAction removeDocuments(List<String> documentIds, INode inode,
			CubeFolder folder) throws EvitaWebException {

		// Sets the target node as the current node, which
		// getCountForFilteredInformationObjectCount later reads when updating the grid.
		this.node = inode;
		// See if something must be done before
		loadScripting();
		Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
		linkTypes.put(FMLinkType.DOCUMENT, "");
		linkTypes.put(FMLinkType.FOLDER, "");
		linkTypes.put(FMLinkType.TASK, "");
		
		IElements elements = inode.getElements();
		Map<String, IElement> fmElements = new HashMap<String, IElement>();
		for (int i = 0; i < elements.getCount2(); i++) {
			IElement elem = elements.getItem2(i);
			if( linkTypes.containsKey(elem.getLinkType()) ){
				String link = elem.getLink();
				// The map is keyed by getDocumentId, so a later element with the same ID
				// overwrites an earlier one.
				DocumentID documentID = new DocumentID(link);
				fmElements.put(documentID.getDocumentId(), elem);
			}
		}

		IBasicAction scriptingResult = null;
		RecordScripting recordScripting = folder.getRecordScripting();

		if(recordScripting != null) {
			recordScripting.setNode(inode);
			scriptingResult = recordScripting.onInformationObjectRemove(documentIds, inode);
			recordScripting.setNode(null);
		}
		if (!ScriptingHelper.isStopFurtherAction(scriptingResult)) {

			for (String docuId : documentIds) {
				DocumentID did = new DocumentID(docuId);
				IElement element = fmElements.get(did.getDocumentId());
				if (element != null) {
					int index = element.getIndex();
					// Removes the element from the node's live collection by its current index.
					elements.remove(index);

					// An element added earlier in this session simply loses its pending addition;
					// otherwise it is recorded as deleted for this node.
					if (folder.getAddedDocuments(inode).contains(element)) {
						folder.removeAddedDocument(inode, element);
					} else {
						folder.addDeletedDocumentToCache(inode, element);
					}
					// We keep track of the document which have been added to
					// node
					// for later insertion

					// also remove this document from the list of
					//currently shown elements
					this.documentElements.remove(did.getID());
					
					// After each removal, the cached grid state gets a fresh filtered count, row
					// count and total, but only when it is a SmartGridRecordState. The total hit
					// count is cast to int.
					TabCacheObject tabCacheObject = webSession.getDMSSession()
							.getSearchTabCacheObject(tabSession);
					if( tabCacheObject.getGridState() instanceof SmartGridRecordState ){
						SmartGridRecordState griddState = (SmartGridRecordState) tabCacheObject.getGridState();
						griddState.setFilteredInformationObjectCount(getCountForFilteredInformationObjectCount());
						tabCacheObject.getGridState().setNumberOfRows(getNumberOfRows());
						tabCacheObject.getGridState().setTotal((int)getTotalHits());
					}
				}
			}
		}
		return scriptingResult;
	}

	public void setSearchTruncated(boolean searchTruncated) {
		this.searchTruncated = searchTruncated;
	}

	private void createTable() throws EvitaWebException {
		if (folder != null) {
			// Builds the grid from the current document map, using the link attribute names as
			// columns.
			initializeTable(documentElements, linkAttributeNames);
		}
	}

	public Map<String, IElement> getDocumentElements() {
		return documentElements;
	}

	/**
	 * Null IDs and IDs starting with SD map to DOCUMENT, and IDs starting with SR map to FOLDER,
	 * all without a server call. Any other ID is looked up: a FOLDER object type gives FOLDER, an
	 * ITask gives TASK, and anything else, including a null object, gives DOCUMENT.
	 */
	private FMLinkType getLinkType(IDocumentServer ds, ISession session,
			String documentID) throws EvitaWebException {
		if (documentID == null) {
			return FMLinkType.DOCUMENT;
		}
		if (documentID.startsWith("SD")) {
			return FMLinkType.DOCUMENT;
		}
		if (documentID.startsWith("SR")) {
			return FMLinkType.FOLDER;
		}

		try {
			IInformationObject obj = ds.getInformationObjectByID(documentID,
					session);
			if ((obj != null)
					&& (obj.getInformationObjectType() == InformationObjectType.FOLDER)) {
				return FMLinkType.FOLDER;
			} else if (obj instanceof ITask) {
				return FMLinkType.TASK;
			} else {
				return FMLinkType.DOCUMENT;
			}
		} catch (BlueLineException e) {
			// A BlueLineException from the lookup is logged with the ID and rethrown wrapped in an
			// EvitaWebException.
			getLog().error("Error reading document for ID " + documentID, e);
			throw new EvitaWebException(e);
		}
	}


}
