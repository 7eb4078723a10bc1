package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNodes;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTreeNode;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ThumbnailsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.dms.components.classificationscheme.ClassificationTreeGenerator;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.retentionmanagement.CubeRetentionErrorComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.i18n.Intl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

	/*
	 * param hitList - list holding search results
	 * param currentDocIds - ids of the documents to be sent to the client
	 * param callbackList - list used to send information about the found documents
	 * 
	 * Only documents are taken over: folders, wiki documents and documents the
	 * user may not view are skipped. The remaining documents whose ids are in
	 * currentDocIds are cached, added to the MRU list and described in the
	 * callback list, then their thumbnails are attached.
	 */
	private void convertHitList2Vector(WebSession webSession, String overviewTabId, List<String> currentDocIds,
			IDocumentHitList hitList, CrossVector<DocumentCallbackObject> callbackList) throws RPCException {
		IDocument[] docs;
		try {
			docs = hitList.getDocuments();
			// A null document array from the hit list leaves the callback list untouched, and no
			// error is raised.
			if (docs != null) {
				// will keep all documents added to the callback list
				List<IDocument> documents = new ArrayList<>();
				int hitListLength = docs.length;

				for (int i = 0; i < hitListLength; i++) {
					IDocument currentDoc = docs[i];
					if (currentDoc != null) {
						String currentDocId = currentDoc.getDocumentID().getID();
						// Folders, wiki documents and documents without view rights are left out
						// even when their id was requested, so the callback list can end up
						// shorter than currentDocIds.
						boolean copyTaskEntry = BluelineHelper.isFolder(currentDoc) || WikiUtil.isWikiDocument(webSession, currentDoc) || !BluelineHelper.hasInstanceRightsForViewing(webSession, currentDoc);
						if (!copyTaskEntry && currentDocIds.contains(currentDocId)) {
							// set doc to DocumentsOverviewTab cache for further usage
							DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.setDocumentsOverviewTabCacheObject(
									overviewTabId, webSession);
							// The overview tab cache is optional. When it can't be obtained the
							// document is still sent to the client, but later lookups by
							// overviewTabId won't find it.
							if (documentsOverviewTabCacheObject != null) {
								documentsOverviewTabCacheObject.addDocument(currentDocId, currentDoc);
							}

							// add found doc to MRU
							FavoriteHelper.addDocument2MRUList(webSession, currentDoc);

							DocumentCallbackObject toAdd = new DocumentCallbackObject();
							toAdd.setDocId(currentDocId);
							toAdd.setUuid(currentDoc.getDocumentID().getUniqueKey());
							String currentDocDisplayName = DisplayNameHelper.getDisplayName(webSession, currentDoc);
							if (currentDocDisplayName == null || "".equals(currentDocDisplayName)) {
								IDocumentDisplay display = BluelineHelper.findInformationObjectDisplay(currentDoc,
										webSession);
								if (display != null) {
									currentDocDisplayName = display
											.getDisplayString(webSession.getDMSSession().getSession());
								}
								// Both the configured display name and the display string can be
								// null or empty, so the localized generic document text is the
								// last fallback. The client therefore never gets an empty name.
								if (currentDocDisplayName == null || "".equals(currentDocDisplayName)) {

									currentDocDisplayName = webSession.getLocalization()
											.getLocaleString("TXT_DOCUMENT");
								}
							}
							toAdd.setDisplayName(currentDocDisplayName);
							// picture path of the document is sent as its mime type
							toAdd.setMimeType(getPicturePath(currentDoc, true));

							int hitlistResourceState = HitlistResource
									.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(currentDoc, webSession, false));
							// -1 from getStatusForUrl means no status is known for the document's
							// image name, so the directory state of the document is used instead.
							if (hitlistResourceState == -1) {
								hitlistResourceState = BluelineHelper.getDirectoryState(currentDoc);
							}
							toAdd.setHitlistResourceState(hitlistResourceState);

							callbackList.add(toAdd);
							documents.add(currentDoc);
							// Stops scanning once every requested id has a callback entry. This
							// assumes callbackList starts empty and each requested id is matched
							// at most once; if the list arrives with entries, or the hit list
							// repeats a document, the loop can stop early or miss requested
							// documents.
							if (currentDocIds.size() == callbackList.size()) {
								break;
							}
						}
					}
				}

				// Thumbnails are fetched in one call for all accepted documents, after the loop,
				// rather than one call per document. Entries missing from the returned map simply
				// keep no thumbnail URL.
				if (callbackList != null && !callbackList.isEmpty() && !documents.isEmpty()) {
					DoxisServer server = webSession.getDoxisServer();
					if (server != null) {
						Map<String, String> picturePaths = ThumbnailsHelper.getThumbnailsUrlList(server, documents);
						if (picturePaths != null && !picturePaths.isEmpty()) {
							for (DocumentCallbackObject singleDocumentInfo : callbackList) {
								if (picturePaths.containsKey(singleDocumentInfo.getDocId())) {
									// The map values are inserted as-is after a PNG data URI
									// prefix, so they must already be base64-encoded image bytes.
									String imagePath = "data:image/png;base64," + picturePaths.get(singleDocumentInfo.getDocId());
									singleDocumentInfo.setThumbnailUrl(imagePath);
								}
							}
						}
					}
				}

			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			// Runtime and evitaWeb failures are logged here and then handed to ExceptionHandler,
			// which decides what reaches the client as an RPCException.
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	/**
	 * Every descriptor of the original is added to the new document with its string values,
	 * keeping the original order. Descriptors the new document already has are not removed first.
	 */
	private void copyDescriptors(IDocument originalDocument, ISerClassFactory factory, IDocument newDocument) {
		IValueDescriptor descriptors[] = originalDocument.getDescriptorList();
		for (int j = 0; j < descriptors.length; j++) {
			newDocument.addDescriptor(factory.getValueDescriptorInstance(descriptors[j].getDescriptor(),
					descriptors[j].getStringValues()));
		}
	}

	private RetentionManagementView createRetentionManagementView(WebSession webSession,
			HashMap<String, String> errorTableList) throws EvitaWebException {
		RetentionManagementView retentionView = new RetentionManagementView();
		CubeRetentionErrorComponent component = new CubeRetentionErrorComponent();
		component.setWebSession(webSession);
		component.createErrorTable(errorTableList);

		// initialize GridViewFromServer object
		GridViewFromServer view = new GridViewFromServer();
		view.setXmlHeader(component.getXMLHeader(true));
		view.setXmlView(component.getXML(true));
		view.setNumberOfShownRows(component.getNumberOfRows());
		view.setNumberOfColumns(component.getNumberOfColumns());

		retentionView.setGridViewFromServer(view);
		// The document ids are taken from the keys of the error table map, so their order follows
		// HashMap iteration and is not stable.
		retentionView.setDocIds(new ArrayList<String>(errorTableList.keySet()));
		return retentionView;
	}

	private void fillClassificationSchemeTreeContainer(String uniqueViewId,
			Map<String, Boolean> openedTreeNodesMap, TreeContainer treeContainer, IClassificationScheme scheme,
			ClassificationSchemeView view, WebSession webSession) {
		IClassificationSchemeNodes nodes;
		ISession serSession;
		IDocumentServer docServer;
		ClassificationSchemeTreeNode classSchemeNode = null;
		String startNodeCode = null;
		int expandAllNodes;
		List<String> checkedValues;
		IClassificationSchemeNode startNode = null;

		docServer = webSession.getDMSSession().getDocumentServer();
		serSession = webSession.getDMSSession().getSession();
		startNodeCode = view.getStartNodeId();
		expandAllNodes = view.getExpandAllNodes();
		checkedValues = getClassificationSchemeViewCheckedValues(uniqueViewId, view);
		// A start node is used only when its code is set and it resolves on the server. Otherwise
		// the whole scheme is built from its root nodes.
		if (startNodeCode != null && !startNodeCode.isEmpty()) {
			startNode = docServer.getClassificationSchemeNode(serSession, startNodeCode);
			if (startNode != null) {
				nodes = startNode.getChildNodes();
				classSchemeNode = ClassificationTreeGenerator.createClassificationSchemeNode(startNode, checkedValues,
						webSession, 0);
				if (classSchemeNode != null) {
					// With expansion requested and the start node having a child collection, the
					// tree is built below the start node. Otherwise only the start node itself is
					// shown, unexpanded.
					if (expandAllNodes > 0 && nodes != null) {
						ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
								startNode, webSession, expandAllNodes);

					} else {
						treeContainer.getTreeNodes().add(classSchemeNode);
					}
				} else {
					// When no tree node can be created for the start node, its children are shown
					// directly in its place. nodes may be null here.
					ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues, nodes,
							webSession, expandAllNodes);
				}
			} else {
				ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
						scheme.getNodes(), webSession, expandAllNodes);
			}
		} else {
			ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
					scheme.getNodes(), webSession, expandAllNodes);
		}

		// if the container's tree doesn't contain previously opened nodes
		// then we should add to it the path from the top-most parent to this node
		// otherwise the previously opened nodes will not be visible
		ClassificationTreeGenerator.loadPathsToOpenedNodes(treeContainer, webSession, startNode, docServer, serSession,
				openedTreeNodesMap, checkedValues);

		// we need to keep the nodes that are checked
		// even if the user closes them and opens some other node
		// the checked nodes should still stay checked
		ClassificationTreeGenerator.loadPathsToCheckedNodes(treeContainer, webSession, startNode, docServer, serSession,
				checkedValues);

		// in this method we apply the state to the nodes which the user has closed
		ClassificationTreeGenerator.applyStateToNodesTheUserHasClosed(treeContainer, openedTreeNodesMap);
	}

	/**
	 * Depth-first search starting from pn, pn included. Returns the first node whose code equals
	 * newValue, or null. A null newValue never matches, because equals on a non-null code returns
	 * false for null.
	 */
	private IClassificationSchemeNode findClassificationNodeByCode(String newValue, IClassificationSchemeNode pn) {
		if (pn.getCode() != null && pn.getCode().equals(newValue)) {
			return pn;
		}

		IClassificationSchemeNode retNode = null;
		if (pn.getChildNodes() != null) {
			for (int n = 0; n < pn.getChildNodes().getCount(); n++) {
				if ((retNode = findClassificationNodeByCode(newValue, pn.getChildNodes().getItem(n))) != null) {
					return retNode;
				}
			}
		}

		return null;
	}
	
	private IControl findControl(String inputControlId, Mask retentionManagementFrame) {
		if (retentionManagementFrame == null) {
			return null;
		}
		IControl foundControl = null;
		List<IControl> controlList = retentionManagementFrame.getControlsAsVector();
		for (int i = 0; i < controlList.size(); i++) {
			// Controls whose HTML id is null would throw here. Only the first control with a
			// matching id is returned.
			if (controlList.get(i) != null && controlList.get(i).getHtmlId().equals(inputControlId)) {
				foundControl = controlList.get(i);
				break;
			}
		}
		return foundControl;
	}
	
	private IInformationObject findInformationObject(String repoId, String documentId, String viewerTabId,
			String overviewTabId, WebSession webSession) {
		IInformationObject document;
		// Lookup order is: uploaded files cache, then the overview tab cache, then the viewer tab
		// cache, then the server. When an overview tab cache object exists, its result is returned
		// even if it is null, and the viewer cache and server are not tried.
		document = webSession.getCache().getUploadedFilesCache().getIDocument(documentId);
		if (document == null) {
			DocumentsOverviewTabCacheObject docOverviewCacheObj = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(overviewTabId,
					webSession);
			if (docOverviewCacheObj == null) {
				DocumentViewerTabCacheObject docViewerCacheObj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(viewerTabId,
						webSession);
				if (docViewerCacheObj != null) {
					document = docViewerCacheObj.getDocument();
				}
				if (document == null) {
					document = BluelineHelper.getInformationObject(webSession, documentId, repoId, DragItemType.UNDEFINED.getValue());
				}
			} else {
				document = docOverviewCacheObj.getDocument(repoId);
			}
		}
		return document;
	}

	private IInformationObject findInformationObjectForRatings(String uniqueCubeViewId, int source, String repoId,
			String docId, WebSession webSession) {
		IInformationObject document = null;
		// The feed cache is consulted only for the DOCUMENT source type. Every other source, and
		// any cache miss, falls back to the ratings tab cache.
		if (DragItemType.DOCUMENT.getValue() == source) {
			document = FeedEntryHelper.getDocumentFromCache(uniqueCubeViewId, repoId, docId, webSession);
		}
		if (document == null) {
			document = getCachedObjectForRatingsTab(repoId, webSession, uniqueCubeViewId);
		}
		return document;
	}
	
	private TreeContainer getClassificationSchemeTreeContainerForSchemeId(ClassificationSchemeView view,
			TreeNode nodeParam, String uniqueViewId, WebSession webSession) {
		TreeContainer treeContainer;
		IDocumentServer docServer;
		ISession serSession;
		IClassificationSchemeNodes classSchemeNodes;
		IClassificationSchemeNodes childNodes;
		ClassificationSchemeTreeNode treeNode;
		String schemeId, nodeId;
		int countNodes, expandAllNodes;
		List<String> checkedValues;
		IClassificationSchemeNode parentNode;
		IClassificationSchemeNode childNode;
		IClassificationScheme scheme;

		schemeId = view.getClassificationSchemeId();
		treeContainer = new TreeContainer();
		serSession = webSession.getDMSSession().getSession();
		docServer = webSession.getDMSSession().getDocumentServer();
		scheme = docServer.getClassificationScheme(serSession, schemeId);

		if (scheme != null) {

			checkedValues = getClassificationSchemeViewCheckedValues(uniqueViewId, view);
			nodeId = nodeParam.getNodeId();
			expandAllNodes = view.getExpandAllNodes();
			// A null node id means the root level is requested. Otherwise only the direct children
			// of that node are returned, each flagged with whether it has children of its own so
			// the client can show an expander.
			if (nodeId != null) {
				parentNode = docServer.getClassificationSchemeNode(serSession, nodeId);
				classSchemeNodes = parentNode == null ? null : parentNode.getChildNodes();
				if (classSchemeNodes != null) {
					countNodes = classSchemeNodes.getCount();
					for (int i = 0; i < countNodes; i++) {
						childNode = classSchemeNodes.getItem(i);
						treeNode = ClassificationTreeGenerator.createClassificationSchemeNode(childNode, checkedValues, webSession, i);
						childNodes = childNode.getChildNodes();

						if (treeNode != null) {
							treeContainer.getTreeNodes().add(treeNode);
							if (childNodes != null && childNodes.getCount() > 0) {
								treeNode.setHasChild(true);
							} else {
								treeNode.setHasChild(false);
							}
						} else if (childNodes != null && childNodes.getCount() > 0) {
							ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer,
									checkedValues, childNodes, webSession, expandAllNodes);
						}
					}
				}
			} else {
				ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
						scheme.getNodes(), webSession, expandAllNodes);
			}
			// The parent id is set only when the scheme exists. For an unknown scheme an empty
			// container with no parent id is returned.
			treeContainer.setParentId(nodeId);
		}
		return treeContainer;
	}
	
	private InformationObjectInfo getDocument(String documentId, WebSession webSession) throws EvitaWebException {
		InformationObjectInfo result = new InformationObjectInfo();
		// A null or empty id gives an empty info object rather than an error. An id that is not
		// found on the server throws instead.
		if (documentId == null || "".equals(documentId)) {
			return result;
		}
		IDocument documentFromServer = BluelineHelper.getDocument(webSession, "", documentId);
		if (documentFromServer != null) {
			// The removed flag of the document is reported as the search-retention state.
			result.setSearchRetention(documentFromServer.isRemoved());
			result.setDocumentId(documentId);
			int hitlistResourceState = HitlistResource
					.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(documentFromServer, webSession, false));
			if (hitlistResourceState == -1) {
				hitlistResourceState = BluelineHelper.getDirectoryState(documentFromServer);
			}
			result.setHitlistResourceState(hitlistResourceState);
			boolean isWikiDoc = WikiUtil.isWikiDocument(webSession, documentFromServer);
			result.setWikiDocument(isWikiDoc);
			result.setVersionNumber(documentFromServer.getVersionNo());
			return result;
		} else {
			throw new EvitaWebException(
					Intl.getLocaleString(webSession.getLocalization(), "ERR_DOC_NOT_FOUND"));
		}
	}
}
