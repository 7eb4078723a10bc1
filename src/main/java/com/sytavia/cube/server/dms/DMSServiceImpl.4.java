package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ContentLinkType;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.cube.client.dms.CheckOutState;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeNode;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTreeNode;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutDocumentsCallbackObject;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.feed.DocumentFeedEntries;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.dms.categorytree.CategoryTreeBuilder;
import com.sytavia.cube.server.dms.components.classificationscheme.ClassificationTreeGenerator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.components.controls.categorytree.CubeCategoryTreeComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * GWT DMS Service
 */
@SuppressWarnings("synthetic-access")
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService{

	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

	
	/**
	 * Skip dialog and document validation if:
	 * <ul>
	 * <li>the action state is not 1, no file has been uploaded and the current document is not being deleted</li>
	 * <li>or the current document is being deleted and the client side mask is not dirty</li>
	 * </ul>
	 */
	private boolean isSkipDialogAndDocumentValidation(FilingView filingView, ArchiveDocuments archiveDocuments, boolean deleteCurrentDocument) {
		// Operator precedence groups this as (actionstate != 1 && no upload && not deleting) ||
		// (deleting && mask not dirty); the && pair binds before the ||, so a delete of a clean
		// mask skips validation whatever the action state is.
		return (filingView.getActionstate() != 1) && (!archiveDocuments.isFileUploaded() && !deleteCurrentDocument) || (deleteCurrentDocument && !filingView.isClientSideMaskDirty());
	}


	/**
	 * Create a content link document
	 * @throws EvitaWebException 
	 */
	private IDocument createAndSaveContentLinkDocument(FilingView filingActionObj, ArchiveComponent ac, ArchiveDocuments archiveDocuments) throws EvitaWebException {
		IDocument doc = ac.createIDocument();
		InformationObjectContentLink contentLinkToAdd = filingActionObj.getContentLinkToAdd();
		ContentLinkType contentLinkType = ContentLinkType.UNKNOWN;
		
		String contentLinkTypeStr = contentLinkToAdd.getContentLinkType();
		// Only the exact enum names "UNC" and "URL" are recognized; any other string, including
		// null or a lowercase spelling, leaves the type at UNKNOWN.
		if(ContentLinkType.UNC.name().equals(contentLinkTypeStr)){
			contentLinkType = ContentLinkType.UNC;
		}
		else if(ContentLinkType.URL.name().equals(contentLinkTypeStr)){
			contentLinkType = ContentLinkType.URL;
		}
		// The link becomes part document 0, so the new document carries the link as its only
		// content part.
		doc.addContentLinkPartDocument(0, contentLinkType, contentLinkToAdd.getContentLink());
		
		// set up index data and full text
		ArchiveDocuments.setupDescriptors(ac, doc);
		FullTextIndexing.handleFullText(doc);

		// The creation context link has to be initialized before commit so it is persisted with
		// the document; the links are refreshed only after commit, once the document exists on the
		// server.
		if (archiveDocuments.isTransacted(filingActionObj, ac)) {
			archiveDocuments.initializeCreationContextLink(filingActionObj, ac, doc);  
		}

		doc.commit();

		// refresh the creation context links of the newly created document
		if (archiveDocuments.isTransacted(filingActionObj, ac)) {
			archiveDocuments.refreshLinksOnCreation(filingActionObj);
		}

		log.debug("content link document saved: Document ID: " + doc.getID() + ", ContentLinkType: " + contentLinkToAdd.getContentLinkType() + ", ContentLink: " + contentLinkToAdd.getContentLink());
		return doc;
	}


	/**
	 * True only when nothing supplies content: no file names, no template, no content link, no
	 * document loaded in the HTML5 viewer, and no data taken over from a document being copied.
	 */
	private boolean isIndexOnlyForAnyType(FilingView filingView, ViewerSessionObject clobj) {
		boolean result = false;
		CrossVector fefv = filingView.getFileNames();
		if ( (null == fefv || fefv.isEmpty()) && null == filingView.getSelectedDocumentTemplate() && null == filingView.getContentLinkToAdd() &&
				!(filingView.isHtml5Viewer() && null != clobj && clobj.isHtml5DocumentLoaded()) && !filingView.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()){
					result = true;
		}
		return result;
	}

	/**
	 * See {@link DMSService#findSimilarDocuments(String, String, String, String, boolean)}
	 */
	@Override
	public SearchView findSimilarDocuments(String selectedIDocGuid, String sessionId, String tabSessionId, String dbName, boolean filesystem) throws RPCException {
		WebSession ws = getWebSession(sessionId);

		try {
			IDocument selectedDocument = BluelineHelper.getDocument(ws, dbName, selectedIDocGuid);
			SearchView searchView = new SearchView();
			// The similar-document check is asked for the database the document actually lives in,
			// not the dbName passed by the client.
			searchView.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(ws, new String[]{selectedDocument.getDocumentID().getDatabaseName()}));
			return searchView;
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			// throwRPCException is expected to throw; the trailing return null is reached only if
			// it returns normally.
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;
	}

	
	@Override
	public CategoryTreeNode getCategoryTreeView(String controlId, String rootId, String sessionId, String maskId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		
		try {
			
			CubeCategoryTreeComponent categoryTreeComp = new CubeCategoryTreeComponent();
			
			Mask mask = (Mask) ws.getMaskById(maskId);
			
			IControl control = findControl(controlId, mask);
			// A control id unknown on the mask yields null instead of an error, so the client
			// receives an empty tree.
			if (control==null) {
				return null;
			}
			
			categoryTreeComp.setControl(control);
			
			ContentTable contentTable = categoryTreeComp.initialize(ws);
			CategoryTree categoryTree = (CategoryTree)categoryTreeComp.getControl();
			return CategoryTreeBuilder.get().createCategoryTreeNodes(categoryTree, contentTable, rootId);
			
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;	
	}
	
	@Override
	public String getCategoryTreeDisplayValues(String controlId, String dataValue, String sessionId, String maskId)
			throws RPCException {
		WebSession ws = getWebSession(sessionId);	
		
		try {
			
			CubeCategoryTreeComponent categoryTreeComp = new CubeCategoryTreeComponent();
			
			Mask mask = (Mask) ws.getMaskById(maskId);
			
			IControl control = findControl(controlId, mask);
			if (control==null) {
				return "";
			}
			
			CategoryTree categoryTree = (CategoryTree)control;
			
			// When the stored field and the display field are the same, the stored value already
			// is the display value and the content table is not loaded at all.
			if (categoryTree.getCategoryField()==categoryTree.getDisplayField()) {
				return dataValue;
			}
			
			categoryTreeComp.setControl(control);
			
			ContentTable contentTable = categoryTreeComp.initialize(ws);
			
			// which column has the data (=stored) values
			int tableDataColumn =  CategoryTreeBuilder.getTableDataColumn(categoryTree, contentTable);
			
			// which column has the display values
			int tableDisplayColumn = CategoryTreeBuilder.getTableDisplayColumn(categoryTree, contentTable);
			
			// Maps semicolon-separated stored values to display values in the same order, e.g.
			// "A;B" with rows A->Alpha and B->Beta gives "Alpha;Beta".
			String[] dataValueTokens = dataValue.split(";");
			// Fixed-size list with one null slot per token; a value with no matching row stays
			// null, which StringUtils.join writes as an empty string.
			List<String> result = Arrays.asList(new String[dataValueTokens.length]);
			Map<String, Integer> valuesLeft = new HashMap<>();	// position to assign the current value
			for (int i = 0; i < dataValueTokens.length; i++) {
				// A token that occurs twice keeps only its last index, so the earlier slot stays
				// null and joins as empty.
				valuesLeft.put(dataValueTokens[i], i);
			}
			for (List<String> row : contentTable.getEntryRows().values()) {
				String rowVal = ContentTable.readValueFromRow(row, tableDataColumn);
				Integer pos = valuesLeft.get(rowVal);
				if (pos!=null) {
					String rowDispVal = ContentTable.readValueFromRow(row, tableDisplayColumn);
					result.set(pos, rowDispVal);
					// Each stored value is taken once; removing it lets the scan stop early as
					// soon as every token has been matched.
					valuesLeft.remove(rowVal);
				}
				if (valuesLeft.isEmpty()) {
					break;
				}
			}
			if (!valuesLeft.isEmpty()) {
				log.error("Could not find all category tree display values for "+valuesLeft.size()+" values");
			}
			return StringUtils.join(result, ";");
			
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		return "";
	}
	

	@Override
	public CheckedOutDocumentsCallbackObject getCheckedOutDocuments(String tabSessionId) throws RPCException {
		WebSession ws = getWebSession(tabSessionId);
		CheckedOutDocumentsCallbackObject obj = new CheckedOutDocumentsCallbackObject();
		
		try {
			if (ws.getUserPreferences().isCheckoutEnabled()) {
				
				IDocumentServer docServer = ws.getDMSSession().getDocumentServer();
				ISession session = ws.getDMSSession().getSession();

				long start = System.currentTimeMillis();				
				List<ILockInfo> liList;
				// The DocumentServer implementation has an overload that also reports databases
				// skipped because the user lacks rights; other IDocumentServer implementations use
				// the plain call.
				if(docServer instanceof DocumentServer) {
					// this is an enhanced version of the API call which will return a list of databases that are ignored
					// as the current user does not have the access rights for it
					List<String> ignoredDatabases = new ArrayList<>();
					liList = ((DocumentServer)docServer).getCheckedOutDocuments(session, session.getUser(), ignoredDatabases);
					if(!ignoredDatabases.isEmpty()) {
						log.debug("The databases below have been ignored in the search for checked out documents as you do not feature the corresponding access rights. \n" +
								"Databases:["+ignoredDatabases+"]");
					}
				} else {
					liList = docServer.getCheckedOutDocuments(session, session.getUser());
				}
				long end = System.currentTimeMillis();
				log.debug("Duration of getCheckedOutDocuments call=["+(end-start)+"]ms.");
				
				if (liList!=null) {
					Iterator<ILockInfo> iter = liList.listIterator();
					while (iter.hasNext()) {
						ILockInfo li = iter.next();
						// Locks not held by blueline are skipped, so such checkouts never appear
						// in the list.
						if (!li.isLockedByBlueline()) {	// for now we just look at blueline locks
							continue;
						}
						String localPath = li.getLocalCheckoutPath();
						if (localPath!=null) {
							// Single and double quotes are turned into HTML character references
							// so the path can be placed inside quoted client-side markup.
							localPath = localPath.replaceAll("'", "&#39;").replaceAll("\"", "&#34;");
						}
						String lockInfoString = li.getLockInfoString();
						IDocument doc =null;
						try {
							doc = li.getDocument();
						} catch (BlueLineException e) {
							log.debug("", e);
							continue;
						}
						if (doc == null) {
							log.debug("checkedout document not found for "+lockInfoString);
							continue;
						}
						// Only documents checked out by this session's user are returned, even
						// though the server query already filters by user.
						if (BluelineHelper.isCheckedOutSelf(doc, session)) {
							String id = doc.getDocumentID().getID();
							CheckedOutDocument coDoc = new CheckedOutDocument();
							coDoc.setSearchRetetnion(doc.isRemoved());
							coDoc.setLocalCheckOutPath(localPath);
							String displayName = DisplayNameHelper.getDisplayName(ws, doc);
							// Display name falls back to the local checkout path and then to the
							// localized generic document label, so the entry is never blank.
							if (displayName == null || "".equals(displayName)) {
								displayName = coDoc.getLocalCheckOutPath();
							}
							if (displayName == null || "".equals(displayName)) {
								displayName = Intl.getLocaleString(ws.getLocalization(), "TXT_TAB_LABEL_DOCUMENT");				
							}
							coDoc.setDisplayName(displayName);
							coDoc.setDocId(id);
							coDoc.setUuid(doc.getDocumentID().getUniqueKey());
							if (doc.getRetentionBaseDate() != null) {
								String dateFormat = ws.getUserPreferences().getDateFormat();
								// A new SimpleDateFormat is built per document; the class is not
								// thread-safe, so it is not shared across requests.
								DateFormat df = new SimpleDateFormat(dateFormat);
								coDoc.setFormatedRetentiondate(df.format(doc.getRetentionBaseDate()));
							}
							obj.getList().add(coDoc);
						}
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return obj;
	}
	

	@Override
	public CheckOutState getCheckOutState(String id, String sessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		CheckOutState coState = new CheckOutState();
		
		try {
			IDocumentServer docServer = ws.getDMSSession().getDocumentServer();
			IDocument doc = docServer.getInformationObjectByID(id, ws.getDMSSession().getSession()).getDocument();

			int checkOutState = BluelineHelper.getCheckOutInfo(ws, doc);
			// Check-out info codes: 0 = not checked out, 1 = checked out by self, 2 = checked out
			// by another user; any other code leaves the state unset.
			boolean nco = (checkOutState == 0) ? true : false;
			boolean ico = (checkOutState == 1) ? true : false;
			boolean nco2 = (checkOutState == 2) ? true : false;
			
			coState.setUuid(doc.getDocumentID().getUniqueKey());
			
			if (nco) {
				coState.setState("Not_Checked_out");
			} else if (ico) {
				// For a self checkout the client also needs the id of the newest checked-out
				// version, which can differ from the requested id.
				IDocument checkedOutVersion = BluelineHelper.getCheckedOutVersion(doc, ws).getNewestCheckedOutVersion();
				coState.setCheckedOutVersionDocId(checkedOutVersion.getDocumentID().getID());
				if (doc.isIndexOnly()) {
					coState.setState("Index_Only_Checked_Out_self");
				} else {
					coState.setState("Checked_Out_self");
				}
			} else if (nco2) {
				if (doc.isIndexOnly()) {
					coState.setState("Index_Only_Checked_Out_other");
				} else {
					coState.setState("Checked_Out_other");
				}
			}
			
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		return coState;
	}

	@Override
	public TreeContainer getClassificationSchemeTreeContainer(String controlId, TreeNode requestedNode, String sessionId, String tabSessionId, String insertedValue) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		TreeContainer treeContainer = null;
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView)control;
					// Without a scheme id no tree is built, and the null container is replaced by
					// an empty one below so the client never receives null.
					if (classificationSchemeControl.getClassificationSchemeId() != null)
						treeContainer = getClassificationSchemeTreeContainerForSchemeId(classificationSchemeControl, requestedNode, insertedValue, ws);
				}
			}
			
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		if (treeContainer == null) {
			treeContainer = new TreeContainer();
		}
		
		return treeContainer;
	}
	
	@Override
	public List<TreeContainer> getClassificationSchemeTreeContainer4SearchCode(String controlId, List<String> searchCodes, String sessionId, String tabSessionId, String insertedValue) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		IDocumentServer docServer  = ws.getDMSSession().getDocumentServer();
		ISession session = ws.getDMSSession().getSession();
		List<TreeContainer> treeContainerList = new ArrayList<TreeContainer>();
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView) control;
					List<String> checkedValues = getClassificationSchemeViewCheckedValues(insertedValue, classificationSchemeControl);
					IClassificationScheme cScheme = docServer.getClassificationScheme(session, classificationSchemeControl.getClassificationSchemeId());
					if (cScheme != null) {
						for (String searchCode : searchCodes) {
							IClassificationSchemeNode parentNode = null;
							IClassificationSchemeNode requestedNode = null;
							// Without a start node every top-level node of the scheme is searched
							// and the first match wins; parentNode then stays null and the
							// container's parent id becomes "root".
							if (classificationSchemeControl.getStartNodeId() == null || "".equals(classificationSchemeControl.getStartNodeId())) {
								for (int i = 0; i < cScheme.getNodes().getCount(); i++) {
									requestedNode = findClassificationNodeByCode(searchCode, cScheme.getNodes().getItem(i));
									if (requestedNode!=null)
										break;
								}
							} else {
								parentNode = docServer.getClassificationSchemeNode(session, classificationSchemeControl.getStartNodeId());
								requestedNode = findClassificationNodeByCode(searchCode, parentNode);
							}
							if (requestedNode != null) {
								TreeContainer treeContainer = new TreeContainer();//create container for every searchCode
								ClassificationSchemeTreeNode requestedSchemeTreeNode = null;
								// Builds the subtree for the matched node only, then makes the
								// ancestors backward up to the start node so the client can place
								// the match inside the existing tree.
								requestedSchemeTreeNode = ClassificationTreeGenerator.createClassificationSchemeNode(requestedNode, checkedValues, ws, 0);//create nodes only for requestedNode
								if (requestedSchemeTreeNode != null) {
									requestedSchemeTreeNode = ClassificationTreeGenerator.makeClassificationSchemeTreeNodesBackward(checkedValues, parentNode, requestedNode, requestedSchemeTreeNode, ws);
									if (requestedSchemeTreeNode != null) {
										treeContainer.getTreeNodes().add(requestedSchemeTreeNode);
									}
								}
								if (parentNode != null) {
									treeContainer.setParentId(parentNode.getID());
								} else {
									treeContainer.setParentId("root");
								}
								// Search codes with no matching node add no container, so the
								// result list can be shorter than searchCodes.
								treeContainerList.add(treeContainer);//add treeContainer to list
							}
						}
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
	
		return treeContainerList;

	}

	@Override
	public TreeContainer getClassificationSchemeView(String controlId, String insertedValue, String sessionId, String tabSessionId) throws RPCException {
		// Passing null for the checked-state map uses the overload without per-node check
		// overrides.
		return getClassificationSchemeView(controlId, insertedValue, null, sessionId, tabSessionId);
	}
	
	@Override
	public TreeContainer getClassificationSchemeView(String controlId, String insertedValue, Map<String, Boolean> checkedStatesMap, String sessionId, String tabSessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		TreeContainer treeContainer = new TreeContainer();
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				
				
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView) control;
					String classificationSchemeId = classificationSchemeControl.getClassificationSchemeId();
					if (classificationSchemeId != null) {
						
						IClassificationScheme cScheme = ws.getDMSSession().getDocumentServer().getClassificationScheme(ws.getDMSSession().getSession(), classificationSchemeId);
						if (cScheme != null) {
							fillClassificationSchemeTreeContainer(insertedValue, checkedStatesMap, treeContainer, cScheme, classificationSchemeControl, ws);
						}
						// The parent id is set to "root" even when the scheme is not found,
						// leaving an empty container rooted at the top.
						treeContainer.setParentId("root");
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
	
		return treeContainer;
	}

	public List<String> getClassificationSchemeViewCheckedValues(String insertedValue,
			ClassificationSchemeView classificationSchemeControl) {
		// Without an explicit value the control's current text supplies the checked values; empty
		// or null text yields an empty list.
		if (insertedValue == null)
			insertedValue = classificationSchemeControl.getText();
		List<String> checkedValues = new ArrayList<String>();
		if ((insertedValue != null) && (!insertedValue.isEmpty())) {
			checkedValues.addAll(Arrays.asList(insertedValue.split(";")));
		}
		return checkedValues;
	}

	
	@Override
	public AdditionalElements getComments(String docIdFC, String dbNameField,
			String pidField, String sessionId, boolean directCall)
			throws RPCException {
		WebSession ws = getWebSession(sessionId);
		IDocument doc;
		AdditionalElements additionalElements = new AdditionalElements();
		
		// An empty or null document id returns an empty element set without touching the session
		// cache.
		if ((docIdFC == null || "".equals(docIdFC))) {
			return additionalElements;
		}

		try {
			doc = FeedEntryHelper.getDocumentFromCache(docIdFC, dbNameField, pidField, ws);

			if (doc!=null) {
				DocumentFeedEntries docFeedEntries = new DocumentFeedEntries(doc, true, directCall, ws);
				additionalElements = docFeedEntries.initializeAdditionalElements();
			}
		} catch(RuntimeException | EvitaWebException | SQLException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return(additionalElements);
	}
	
	@Override
	public CubeMaskState getControlsForDocumentClass(FilingEnvironmentObject filingEnvironmentObject, String maskSessionId, String sessionId) throws RPCException
	{
		// The selected document class string serves as the archive mask session id for the
		// overload below.
		return getControlsForDocumentClass(filingEnvironmentObject.getSelectedDocumentClass(), maskSessionId, sessionId);
	}
	
	public CubeMaskState getControlsForDocumentClass(String archiveMaskSessionId, String sessionId, String dmsSessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		ArchiveGlobalObject ago = ArchiveGlobalObject.getArchiveObjectFromSession(dmsSessionId, ws);
		
		try {

			if (ago == null) {
				return null;
			}
			
			ArchiveMasks archiveMasks = ago.getArchive().getArchiveMasks();
			archiveMasks.setCurrentMaskId(archiveMaskSessionId);
			
			for (Object o : archiveMasks.getComponents().getMap().values()) {
				ArchiveComponent ac = (ArchiveComponent)o;
				
				// Each component is given the current request before the id check, including
				// components that do not match.
				ac.setHttpRequest(getThreadLocalRequest());
				String maskSessionId = ac.getId();
				// Only the component whose id equals the requested archive mask id is initialized
				// and returned; if none matches the method returns null.
				if ((maskSessionId != null) && (archiveMaskSessionId != null) && (maskSessionId.compareTo(archiveMaskSessionId) == 0)) {					 
					
					setInitialFileUploadProperties(ac);
					ac.initialize();
					
					DocumentClass dcObj = new DocumentClass();
					
					DocumentClass.AllowedContentLinkType allowedContentLinkType;

					if (ac.getArchiveClass().areContentLinksAllowed()) {
						allowedContentLinkType = DocumentClass.AllowedContentLinkType.ALL;
						// The archive description gets the same allowed-link setting as the DTO,
						// so script code run in scriptOnInit sees it.
						ac.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.ALL);
					}
					else {
						allowedContentLinkType = DocumentClass.AllowedContentLinkType.NONE;
						ac.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.NONE);
					}
					
					setDocumentTemplateListToArchiveDescription(ws,  ac);
					
					try {
						ac.scriptOnInit();
						if (allowedContentLinkType.equals(DocumentClass.AllowedContentLinkType.ALL)) {
							// Script initialization may narrow ALL to a specific type; NONE is
							// never widened.
							allowedContentLinkType = ac.initializeAllowedContentLinkType();
						}
					}
					catch (EvitaWebException e) {
						// Script errors are attached to the result rather than thrown, so the mask
						// is still registered and returned.
						dcObj.getErrors().getErrors().add(e.getMessage());
					}
					
					String tabSessionId = FilingUtil.generateTabSessionForArchiveMask(dmsSessionId, maskSessionId);
					// The component is registered under a tab session id derived from both session
					// ids; later calls look masks up by this id.
					ws.addMask(tabSessionId, ac);
					dcObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionId, ac, false));
					
					FileUploadProperties.mapData(ac.getArchiveDescription().getFileUploadProperties(), dcObj);

					dcObj.setAllowedContentLinkType(allowedContentLinkType);
					
					return dcObj;
				}
			}
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;
	}
	
}
