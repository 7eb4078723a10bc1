/*
 * Serves the GWT client's directory tree over RPC. It lists directories and directory classes,
 * creates, renames, moves and removes directories and nodes, and adds, moves and removes documents
 * on nodes. It also edits the query settings of dynamic nodes and runs quick searches limited to a
 * directory or a node. Each public RPC method first resolves the WebSession through getWebSession,
 * then looks up the DirectorySessionObject in the session cache, and then works on the document
 * server's IDirectoryObject and IDirectoryNode model. Most changes follow one order: check the
 * node right, run the scripting "before" hook, change and commit, then run the "after" hook.
 * RuntimeException and EvitaWebException are logged and passed to
 * ExceptionHandler.throwRPCException, and each method ends with a fallback return value.
 */
package com.sytavia.cube.server.directory;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.compoundentities.DirectoryNodeType;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryNodes;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.compoundentities.IDocuments;
import com.sytavia.blueline.compoundentities.INodeQueryDefinition;
import com.sytavia.blueline.compoundentities.SearchRangeUnit;
import com.sytavia.blueline.metaDataComponents.IDirectoryDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.cube.client.directory.DirectoryService;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryClass;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDisplay;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNodeType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryView;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.recordsmanagement.DynamicNodeHelper;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.search.favorites.FavoriteSearchPreferences;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class implements a servlet for the DirectoryService
 * 
 */
public class DirectoryServiceImpl extends RemoteServiceServlet implements DirectoryService, ICubeService {
    /** The logger for this class */
    private static final Logger log = Logger.getLogger(DirectoryServiceImpl.class);
    /**
     * Serialization id required because RemoteServiceServlet is an HttpServlet and therefore
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Localization key, not display text: most rights failures below pass it to getLocaleString,
     * so the client receives the message in the user's language.
     */
    public static final String ERR_NORIGHTS_OP = "ERR_NORIGHTS_OP";


    /**
     * Add a document to directory.
     * 
     * @param session the web session.
     * @param view the filing view.
     * @param documentId the document's id which should be added.
     * @return the action view in case of being triggered a scripting, else null.
     * @throws RPCException
     */
    public static ScriptingActionView addDocumentAfterArchive(WebSession session, FilingView view, String documentId)
            throws RPCException {
        // The cache lookup may return null when the target directory is not loaded;
        // addInformationObjectsImpl then does nothing and this method returns null.
        DirectorySessionObject sessionObject = session.getCache().getDirectory(view.getTargetDirectory());
        // addInformationObjectsImpl takes a Vector, and CrossVector is accepted there, so the
        // single archived id is wrapped in a one-element list.
        CrossVector<String> ids = new CrossVector<String>();
        ids.add(documentId);
        // FILING_ENVIRONMENT makes the implementation call onInformationObjectArchived instead of
        // onInformationObjectAdded; source id and source node are null because the document does
        // not come from another container.
        return addInformationObjectsImpl(session, sessionObject, view.getTargetDirectoryNode(), ids, null, null,
                DragItemType.FILING_ENVIRONMENT);
    }

    /**
     * Retrieves the document server for the given session.
     * 
     * @param session the web session.
     * @return the document server for the given session.
     */
    public static IDocumentServer getDocumentServer(WebSession session) {
        // Every document server call in this class goes through this accessor, so it always uses
        // the server bound to the user's DMS session.
        return session.getDMSSession().getDocumentServer();
    }

    /**
     * Retrieves the session object for the given web session.
     * 
     * @param session the web session.
     * @return the session object for the given web session.
     */
    public static ISession getSession(WebSession session) {
        // The ISession returned here is what the document server calls expect as their session
        // argument, for example in getInformationObjectsByIDs and hasRight.
        return session.getDMSSession().getSession();
    }

    /**
     * Removes a list of documents (informations objects) from a directory node.
     * 
     * @param documentIds the list of document ids.
     * @param session the web session.
     * @param directoryId the directory's id.
     * @param nodeId the directory's node id.
     * @throws EvitaWebException
     */
    public static void removeInformationsObjects(List<String> documentIds, WebSession session, String directoryId,
            String nodeId) throws EvitaWebException {
        // A directory that is not in the session cache is skipped silently; no exception reaches
        // the caller in that case.
        DirectorySessionObject sessionObject = session.getCache().getDirectory(directoryId);
        if (null != sessionObject) {
            // The implementation returns a scripting view, but this entry point drops it, so
            // callers of this static helper never see script actions.
            removeInformationsObjectsImpl(documentIds, session, sessionObject, nodeId);
        }
    }

    /**
     * Implementation of add documents.
     * 
     * @param session the web session.
     * @param sessionObject the directory object.
     * @param nodeID the target node id.
     * @param dragIds the ids of documents
     * @param sourceId the folder id
     * @param sourceNodeId the source node id
     * @return the action view in case of being triggered a scripting, else null.
     * @throws RPCException
     */

    private static ScriptingActionView addInformationObjectsImpl(WebSession session,
            DirectorySessionObject sessionObject, String nodeID, Vector<String> dragIds, String sourceId,
            String sourceNodeId, DragItemType dragItemtype) throws RPCException {

        // Runtime and Evita errors, including the missing-rights exception thrown below, are
        // caught at the end of this block and turned into an RPCException.
        try {
            // With no session object, no right is checked and the method falls through to the
            // final return null.
            if (null != sessionObject) {
                // Node lookup happens before the rights check, so an unknown node id fails inside
                // findNode rather than with the rights message.
                IDirectoryNode node = DirectoryHelper.findNode(session, sessionObject.getIDirectoryObject(), nodeID); // throws
                // The ADD_DOCUMENT right is checked on the target node before any document is read
                // or changed.
                if (node.hasRight(DirectoryNodeRight.ADD_DOCUMENT)) {
                    IInternalDocumentServer documentServer = (IInternalDocumentServer) getDocumentServer(session);
                    IDocuments documents = node.getDocuments();

                    // Unique keys of documents already on the node are collected so that dropped
                    // ids already present are skipped instead of being appended a second time.
                    Vector<String> existingIds = new Vector<String>();
                    // The count is read once from getTotalCount and each document is read by index
                    // through getDocument.
                    for (int i = 0, n = documents.getTotalCount(); i < n; i++) {
                        existingIds.add(documents.getDocument(i).getDocumentID().getUniqueKey());
                    }

                    // All dragged ids are fetched in a single document server call, at their exact
                    // version.
                    IDocumentHitList hitList = documentServer
                            .getInformationObjectsByIDs(getSession(session), dragIds, VersionIdentifier.EXACT_VERSION,
                                    1, true);
                    // No hit list means nothing is appended and no scripting hook runs.
                    if (hitList == null) {
                        return null;
                    }
                    IInformationObject[] informationObjects = hitList.getInformationObjects();
                    List<IInformationObject> informationObjectList = new ArrayList<IInformationObject>();
                    for (IInformationObject informationObject : informationObjects) {
                        IDocumentID documentID = informationObject.getDocumentID();
                        // The filter compares unique keys. Example: dropping ids A and B onto a
                        // node that already holds A keeps only B in the list and logs an info line
                        // for A.
                        if (!existingIds.contains(documentID.getUniqueKey())) {
                            informationObjectList.add(informationObject);
                        } else {
                            log.info("Ignore infomation object add for directory[" + sessionObject.getCubeDirectory().getId() + "] : Node [" + nodeID + "] already contains infomation object" + documentID.getID() + "]");
                        }// if-else
                    }
                    // Scripting is optional per directory; each hook call below is guarded by a
                    // null check.
                    DirectoryScripting scripting = sessionObject.getScripting();
                    // Computed before the hooks run so that the final branch can choose between
                    // the archive hook and the added hook.
                    boolean isArchive = DragItemType.FILING_ENVIRONMENT.equals(dragItemtype);
                    if (scripting != null) {
                        // The before-add hook sees the filtered list and the numeric source code
                        // from getSourceType, and it may veto the whole add.
                        IBasicAction scriptingAction = scripting.onInformationObjectAdd(sourceId, sourceNodeId,
                                getSourceType(dragItemtype), node, informationObjectList);
                        // On a stop action nothing is appended, and the returned view carries the
                        // script's action back to the client.
                        if (ScriptingHelper.isStopFurtherAction(scriptingAction)) {
                            return CubeHelper.getScriptingActionView(session, "", scripting, scriptingAction, null);
                        }
                    }
                    // Documents are appended only after the before-hook has allowed it, in the
                    // order the document server returned them.
                    for (IInformationObject informationObject : informationObjectList) {
                        documents.appendInformationObject(informationObject);
                    }
                    // Without scripting, the documents have already been appended and the method
                    // has nothing more to return.
                    if (scripting == null) {
                        return null;
                    }
                    IBasicAction action;
                    if (isArchive) {
                        // The archive hook receives an object only when exactly one was added.
                        // Example: if the archived document was already on the node, the list is
                        // empty and null is passed.
                        action = scripting.onInformationObjectArchived(node, informationObjectList.size() == 1 ? informationObjectList
                                .get(0) : null);
                    } else {
                        // Drag-and-drop adds report the source container, the source node and the
                        // source type code, which match the arguments given to the before-hook.
                        action = scripting.onInformationObjectAdded(sourceId, sourceNodeId,
                                getSourceType(dragItemtype), node, informationObjectList);
                    }
                    // The after-hook's action is wrapped into a view for the client; the empty
                    // string is passed unchanged to getScriptingActionView.
                    return CubeHelper.getScriptingActionView(session, "", scripting, action, null);
                } else {
                    // Thrown inside the try block, so it is logged and converted by the catch
                    // below like any other error.
                    throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            // The return null after the catch serves only the case where this call does not leave
            // the method.
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;

    }

	/**
	 * Maps the drag source type to the source type code passed to the directory scripting.
	 */
	private static int getSourceType(DragItemType sourceType) {
		// Drag sources are turned into the integer codes that the scripting hooks receive: TASK
		// gives 6, FOLDER gives 3, either directory kind gives 7, and WORKITEM gives 4.
		if (DragItemType.TASK.equals(sourceType)) {
			return 6;
		} else if (DragItemType.FOLDER.equals(sourceType)) {
			return 3;
		} else if (DragItemType.DIRECTORY_PUBLIC.equals(sourceType) || DragItemType.DIRECTORY_PRIVATE.equals(sourceType)) {
			return 7;
		} else if (DragItemType.WORKITEM.equals(sourceType)) {
			return 4;
		} else {
			// Every other drag type, including FILING_ENVIRONMENT, maps to -1.
			return -1;
		}
	}

    /**
     * Implementation of remove documents.
     * 
     * @param documentIds the list of document ids.
     * @param session the web session.
     * @param sessionObject the directory object.
     * @param nodeId the directory's node id.
     * @return the action view in case of being triggered a scripting, else null.
     * @throws EvitaWebException
     */
    private static ScriptingActionView removeInformationsObjectsImpl(List<String> documentIds, WebSession session,
            DirectorySessionObject sessionObject, String nodeId) throws EvitaWebException {
        // No null check on sessionObject here; removeInformationsObjects and
        // removeInformationObjects check it before calling.
        IDirectoryNode node = DirectoryHelper.findNode(session, sessionObject.getIDirectoryObject(), nodeId);
        // The REMOVE_DOCUMENT right on the node is required; without it the localized rights error
        // is thrown to the caller.
        if (node.hasRight(DirectoryNodeRight.REMOVE_DOCUMENT)) {
            IInternalDocumentServer documentServer = (IInternalDocumentServer) getDocumentServer(session);
            // Ids are resolved to information objects at their exact version, the same way as in
            // the add path.
            IDocumentHitList hitList = documentServer.getInformationObjectsByIDs(getSession(session), documentIds,
                    VersionIdentifier.EXACT_VERSION, 1, true);
            // A null hit list removes nothing, runs no hook and returns null.
            if (hitList != null) {
                IInformationObject[] informationObjects = hitList.getInformationObjects();
                // The hooks receive this separate ArrayList copy, while the remove loop below
                // walks the original array, so changes a script makes to the list do not change
                // what is removed.
                ArrayList<IInformationObject> informationObjectList = new ArrayList<IInformationObject>(
                        Arrays.asList(informationObjects));

                DirectoryScripting scripting = sessionObject.getScripting();
                if (scripting != null) {
                    IBasicAction scriptingAction = scripting.onInformationObjectRemove(node, informationObjectList);
                    // A stop action cancels the removal and returns null, whereas the add path
                    // returns a scripting view in the same situation.
                    if (ScriptingHelper.isStopFurtherAction(scriptingAction)) {
                        return null;
                    }
                }
                IDocuments documents = node.getDocuments();
                // Remove document
                for (IInformationObject informationObject : informationObjects) {
                    documents.removeInformationObject(informationObject);
                }
                // Only a configured scripting produces a view; without one the method falls
                // through to return null.
                if (scripting != null) {
                    return CubeHelper.getScriptingActionView(session, "", scripting,
                            scripting.onInformationObjectRemoved(node, informationObjectList), null);
                }
            }
        } else {
            throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#addDirectory(java.lang.String,
     * java.lang.String, com.sytavia.cube.client.directory.objects.CubeDirectoryClass)
     */
    @Override
    public void addDirectory(String sessionID, String name, CubeDirectoryClass directoryClass) throws RPCException {
        // The session is resolved outside the try block, so a session validity failure reaches the
        // client directly from getWebSession.
        WebSession session = getWebSession(sessionID);
        try {
            // A null name or a null class makes the call a silent no-op.
            if ((null != name) && (null != directoryClass)) {
                IDocumentServer documentServer = getDocumentServer(session);
                ISession documentServerSession = getSession(session);
                IDirectoryType directoryType = null;
                // Private directory classes are resolved as favorite types and public ones as
                // directory types; if neither flag is set, directoryType stays null and is passed
                // on as is.
                if (directoryClass.isPrivate()) {
                    directoryType = documentServer.getFavoriteType(documentServerSession,
                            directoryClass.getId());
                } else if (directoryClass.isPublic()) {
                    directoryType = documentServer.getDirectoryType(documentServerSession,
                            directoryClass.getId());
                }
                // Create the new directory
                IDirectoryObject directoryObject = documentServer.createDirectoryObject(documentServerSession,
                        directoryType, name);

                // Scripting is found by directory type with a null second argument, because the
                // new directory does not exist in the cache yet.
                DirectoryScripting scripting = session.getScriptingConfig()
                        .findDirectoryScripting(session, null, directoryType);
                
                // The before-hook gets the uncommitted object, so changes it makes become part of
                // the commit below.
                if (null != scripting) {
                	scripting.onDirectoryAdd(directoryObject);
                }
                               
                // The directory is stored only here; an exception thrown by the before-hook
                // prevents creation.
                directoryObject.commit();

                // The cached directory lists are rebuilt so that later getDirectories and
                // getDirectory calls see the new entry; every class that is not private refreshes
                // the public list.
                if (directoryClass.isPrivate()) {
                    session.getCache().getMetadataCache().refreshPrivateDirectories();
                } else {
                    session.getCache().getMetadataCache().refreshPublicDirectories();
                }
                
                if (null != scripting) {
                	// The committed object is handed to the scripting before the after-hook runs.
                	scripting.setDirectoryObject(directoryObject);
                	scripting.onDirectoryAdded(directoryObject);
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#addInformationObjects(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryNode, java.util.Vector,
     * java.lang.String, java.lang.String, com.sytavia.cube.client.dragndrop.DragItemType)
     */
    @Override
    public ScriptingActionView addInformationObjects(String sessionID, CubeDirectory directory, CubeDirectoryNode node,
            Vector<String> dragIds, String sourceId, String sourceNodeId, DragItemType dragItemtype)
            throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            // A null client node becomes a null node id for findNode; the implementation converts
            // its own checked errors, so only runtime errors are caught here.
            return addInformationObjectsImpl(session, session.getCache().getDirectory(directory),
                    (node == null ? null : node.getNodeId()), dragIds, sourceId, sourceNodeId, dragItemtype);
        } catch (RuntimeException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#addNode(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryNode,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryNode)
     */
    @Override
    public void addNode(String sessionID, CubeDirectory directory, CubeDirectoryNode parentNode,
            CubeDirectoryNode node) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            // Unknown directories skip the whole operation without an error.
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                // Get initial information
                DirectoryScripting scripting = sessionObject.getScripting();
                // The node id stays null when no parent node is given, which adds the new node at
                // top level.
                String nodeId = null;
                if (null != parentNode) {
                    nodeId = parentNode.getNodeId();
                }
                // The ADD_CHILD_NODE right is checked only on a real parent node; adding at top
                // level has no node right check in this method.
                if (nodeId != null) {
                    IDirectoryNode targetNode = DirectoryHelper.findNode(session, sessionObject.getIDirectoryObject(), nodeId);
                    if (!targetNode.hasRight(DirectoryNodeRight.ADD_CHILD_NODE)) {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                    }
                }
                // Get the nodes object
                IDirectoryNodes nodes = DirectoryHelper.fetchNodes(session, directoryObject, nodeId, false);
                if (null != nodes) {
                    IDirectoryNode newNode = null;
                    // Add a new node (directory object)
                    CubeDirectoryNodeType directoryNodeType = node.getDirectoryNodeType();
                    String nodeText = node.getNodeText();
                    switch (directoryNodeType) {
                    // For dynamic nodes, the name typed in the dynamic-node dialog
                    // (properties.getName) replaces the plain node text.
                    case DYNAMIC:
                        CubeDirectoryDynamicNode dynamicNode = null;
                        DynamicNodeProperties properties = null;
                        if (node instanceof CubeDirectoryDynamicNode) {
                            dynamicNode = (CubeDirectoryDynamicNode) node;
                            properties = dynamicNode.getProperties();
                            nodeText = properties.getName();
                        }
                        // If the client sent a plain CubeDirectoryNode with the DYNAMIC type,
                        // newNode stays null: the hooks below still run with null, and nothing is
                        // committed.
                        if ((null != dynamicNode) && (null != properties)) {
                            // Setup the new document object
                            newNode = nodes.addNew(DirectoryNodeType.DYNAMIC, nodeText);
                            // Setup the query definition
                            INodeQueryDefinition nodeQueryDefition = newNode.getNodeQueryDefinition();

                            // The query is taken from the cached result list of the tab named in
                            // the properties.
                            TabCacheObject resultListCacheObject = session.getDMSSession()
                                    .getSearchTabCacheObject(properties.getListTabSession());
                            // Only a DocumentListSessionObject supplies a query; for any other
                            // cache entry the node is created without databases, SQL or result
                            // dialog.
                            if (resultListCacheObject instanceof DocumentListSessionObject) {
                                DocumentListSessionObject cubeResultCacheObject = (DocumentListSessionObject) resultListCacheObject;
                                if (cubeResultCacheObject != null) {
                                    IResultDlg resultDlgDefinition = null;

                                    // The tab's mask decides the source: a search mask supplies
                                    // databases and result dialog, otherwise the tab is treated as
                                    // a favorite.
                                    Component component = session.getMaskById(properties.getListTabSession());
                                    if (component instanceof SearchComponent) {
                                        SearchComponent searchMask = (SearchComponent) component;
                                        if (searchMask.getDatabaseIDs() != null) {
                                            nodeQueryDefition.setDatabases(searchMask.getDatabaseIDs());
                                        }
                                        resultDlgDefinition = searchMask.getResultDlg();
                                        IQueryParameter queryParameter = cubeResultCacheObject.getQueryParameter();
                                        if (queryParameter != null) {
                                            // When the result list has a query parameter, its
                                            // database names override the mask's database ids set
                                            // just above.
                                            nodeQueryDefition.setDatabases(BluelineHelper.getDatabaseIdsForDatabaseNames(queryParameter.getDatabaseNames(), session));
                                            nodeQueryDefition.setHitLimit(queryParameter.getHitLimit());
                                            nodeQueryDefition.setTimeout(queryParameter.getTimeLimit());
                                            // Only the query text after the FROM part is stored,
                                            // as produced by SQLHelper.getQueryTextWithoutFrom.
                                            nodeQueryDefition.setSQLStatement(SQLHelper.getQueryTextWithoutFrom(queryParameter));
                                        }
                                    } else {
                                        // For a favorite, the limits come from its result list
                                        // settings and the SQL is built as "SELECT * WHERE "
                                        // followed by the favorite's action text.
                                        Favorite fav = FavoriteHelper.fetchFavorite(session, properties.getListTabSession());
                                        if (fav != null && fav.getResultListSettings() != null) {
                                            nodeQueryDefition.setDatabases(fav.getResultListSettings().getDatabaseIds());
                                            nodeQueryDefition.setHitLimit(fav.getResultListSettings().getHitLimit());
                                            // The stored maximum seconds are narrowed to int for
                                            // the timeout.
                                            nodeQueryDefition.setTimeout((int) fav.getResultListSettings().getMaxSec());
                                            nodeQueryDefition.setSQLStatement("SELECT * WHERE " + fav.getAction());
                                            // An empty search dialog id skips the result dialog
                                            // lookup, and the node then has no result dialog
                                            // definition.
                                            if (!"".equals(fav.getResultListSettings().getSearchDlgId())) {
                                                resultDlgDefinition = BluelineHelper.getResultDialogFromSearchDialogId(fav
                                                        .getResultListSettings().getSearchDlgId(), session);
                                            }
                                        }
                                    }
                                   
                                    // Date range options from the dialog are applied after
                                    // databases and SQL, so they do not overwrite them.
                                    setDateOptionsFromGWTToBlueline(dynamicNode, nodeQueryDefition);
                                    IQueryParameter queryParameter = cubeResultCacheObject.getQueryParameter();
                                    if (queryParameter != null) {
                                        // Fallback fill: when neither branch set databases, the
                                        // query parameter supplies databases, hit limit and
                                        // timeout. Example: a favorite without result list
                                        // settings leaves databases empty, so they come from here.
                                        if (nodeQueryDefition.getDatabases() == null
                                                || nodeQueryDefition.getDatabases().length == 0) {
                                            nodeQueryDefition.setDatabases(BluelineHelper.getDatabaseIdsForDatabaseNames(queryParameter.getDatabaseNames(), session));
                                            nodeQueryDefition.setHitLimit(queryParameter.getHitLimit());
                                            nodeQueryDefition.setTimeout(queryParameter.getTimeLimit());
                                        }
                                        // SQL is taken from the query parameter only if no earlier
                                        // step set a non-empty statement.
                                        if(nodeQueryDefition.getSQLStatement() == null || "".equals(nodeQueryDefition.getSQLStatement())){
                                            nodeQueryDefition.setSQLStatement(SQLHelper.getQueryTextWithoutFrom(queryParameter));
                                        }
                                    }
                                    if (resultDlgDefinition != null) {
                                        // Only the dialog's id is stored on the node.
                                        newNode.setResultDlgDefinitionID(resultDlgDefinition.getID());
                                    }
                                 }
                            }
                        }
                        // Order for every node kind: before-hook, commit, after-hook; the hooks
                        // are not guarded against a null node.
                        if(scripting != null){
                            scripting.onNodeAdd(newNode);
                        }
                        if (null != newNode) {
                            newNode.commit();
                        }
                        if(scripting != null){
                            scripting.onNodeAdded(newNode);
                        }
                        break;
                    case NODES_ONLY:
                        // Nodes-only and static nodes use the client's node text as their name and
                        // carry no query definition.
                        IDirectoryNode cubeNode = nodes.addNew(DirectoryNodeType.NODES_ONLY, nodeText);
                        if(scripting != null){
                            scripting.onNodeAdd(cubeNode);
                        }
                        if (null != cubeNode) {
                            cubeNode.commit();
                        }
                        if(scripting != null){
                            scripting.onNodeAdded(cubeNode);
                        }
                        break;
                    case STATIC:
                        // A static node is committed right after the before-hook, just like the
                        // nodes-only case.
                        IDirectoryNode staticNode = nodes.addNew(DirectoryNodeType.STATIC, nodeText);
                        if(scripting != null){
                        	scripting.onNodeAdd(staticNode);
                        }
                        if (null != staticNode) {
                            staticNode.commit();
                        }
                        if (scripting != null){
                        	scripting.onNodeAdded(staticNode);
                        }
                        break;
                    }

                }

            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sytavia.cube.client.directory.DirectoryService#getDirectories(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType)
     */
    @Override
    public Vector<CubeDirectory> getDirectories(String sessionID, CubeDirectory.DirectoryType directoryType) throws RPCException {
        // The result vector is new, so the sort below reorders only this copy, not the cached
        // directory maps.
        Vector<CubeDirectory> directories = new Vector<>();
        WebSession session = getWebSession(sessionID);
        try {
            // Get the directories
            switch (directoryType) {
            case PUBLIC:
                directories.addAll(session.getCache().getMetadataCache().getPublicDirectories().values());
                break;
            case PRIVATE:
                directories.addAll(session.getCache().getMetadataCache().getPrivateDirectories().values());
                break;
            case ALL:
                // ALL returns the public directories first and the private ones after them; the
                // sort then mixes both by name.
                directories.addAll(session.getCache().getMetadataCache().getPublicDirectories().values());
                directories.addAll(session.getCache().getMetadataCache().getPrivateDirectories().values());
                break;
            }
            // Sort them
            Collections.sort(directories, new Comparator<CubeDirectory>() {
                public int compare(CubeDirectory o1, CubeDirectory o2) {
                    return CubeHelper.compareString(session, o1.getName(), o2.getName());
                }
            });
        } catch (RuntimeException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return directories;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#getDirectory(java.lang.String,
     * java.lang.String)
     */
    @Override
    public CubeDirectory getDirectory(String sessionID, String id) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            // Lookup order is public first, then private, so an id present in both maps resolves
            // to the public directory.
            CubeDirectory directory = session.getCache().getMetadataCache().getPublicDirectories().get(id);
            if (directory == null) {
                directory = session.getCache().getMetadataCache().getPrivateDirectories().get(id);
            }
            if (directory == null) {
                // An unknown id is reported with the localized invalid-directory text instead of
                // returning null.
                throw new EvitaWebException(
                        session.getLocalization().getLocaleString("TXT_ERR_INVALID_DIRECTORY"));
            }
            return directory;
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;

    }

    /*
     * (non-Javadoc)
     * @see
     * com.sytavia.cube.client.directory.DirectoryService#getDirectoryClasses(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType)
     */
    @Override
    public Vector<CubeDirectoryClass> getDirectoryClasses(String sessionID, CubeDirectory.DirectoryType directoryType)
            throws RPCException {
        Vector<CubeDirectoryClass> directories = new Vector<>();
        WebSession session = getWebSession(sessionID);
        try {
            // A null directoryType makes the switch throw a NullPointerException, which the catch
            // turns into an RPC error.
            switch (directoryType) {
            case PUBLIC:
                // The PUBLIC and PRIVATE cases return the vector that the metadata cache hands
                // out, without copying it.
                directories = session.getCache().getMetadataCache().getPublicDirectoryClasses();
                break;
            case PRIVATE:
                directories = session.getCache().getMetadataCache().getPrivateDirectoryClasses();
                break;
            case ALL:
                directories = session.getCache().getMetadataCache().getPublicDirectoryClasses();
                directories.addAll(session.getCache().getMetadataCache().getPrivateDirectoryClasses());
                break;
            }
        } catch (RuntimeException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return directories;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sytavia.cube.client.directory.DirectoryService#getDirectoryDisplay(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory)
     */
    @Override
    public CubeDirectoryDisplay getDirectoryDisplay(String sessionID, CubeDirectory directory) throws RPCException {
        WebSession session = getWebSession(sessionID);
        // A null directory returns null after session validation but before any cache access.
        if (directory == null) {
            return null;
        }
        try {
            CubeDirectoryDisplay directoryDisplay = null;
            // Despite its name, this variable holds the directory's session object from the cache.
            DirectorySessionObject scriptingActionObject = session.getCache().getDirectory(directory);
            if (null != scriptingActionObject) {
                // The display settings belong to the directory's type, not to the single
                // directory.
                IDirectoryDisplay blueDirectoryDisplay = DirectoryHelper.fetchDirectoryDisplay(scriptingActionObject
                        .getIDirectoryObject().getDirectoryType());
                if (null != blueDirectoryDisplay) {
                    String quickSearchDefinitionID = blueDirectoryDisplay.getGlobalQuickSearchDefinitionID();
                    // A display object is created only when a global quick search id is
                    // configured; otherwise the client receives null.
                    if (quickSearchDefinitionID != null && !"".equals(quickSearchDefinitionID)) {
                        directoryDisplay = new CubeDirectoryDisplay();
                        // If the user cannot use that quick search definition, the client gets a
                        // display object without a quick search id, which differs from receiving
                        // null.
                        if (QuickSearchHelper.canUseQuickSearchDefinition(session, quickSearchDefinitionID)) {
                            directoryDisplay.setQuickSearchId(quickSearchDefinitionID);   
                        }
                    }

                }
            }
            return directoryDisplay;
        } catch (RuntimeException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#getDirectoryView(java.lang.String,
     * java.lang.String, com.sytavia.cube.client.directory.objects.CubeDirectory)
     */
    @Override
    public CubeDirectoryView getDirectoryView(String sessionID, String nodeId, CubeDirectory directory)
            throws RPCException {
        WebSession session = getWebSession(sessionID);
        if (directory == null) {
            return null;
        }
        try {
            // The view carries only the display settings, and nodeId is not read.
            CubeDirectoryView directoryView = new CubeDirectoryView();
            // Calls the public RPC method with the same session id, so the session is validated a
            // second time and display errors are converted there.
            directoryView.setDisplay(getDirectoryDisplay(sessionID, directory));
            return directoryView;
        } catch (RuntimeException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#getDynamicNodeDialogCreationView(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, com.sytavia.cube.client.directory.objects.CubeDirectoryNode,
     * java.lang.String)
     */
    @Override
    public CubeDirectoryDynamicNode getDynamicNodeDialogCreationView(String sessionID, CubeDirectory directory,
            CubeDirectoryNode directoryNode, String listTabSessionName) throws RPCException {
        // Create a new dynamic node
        CubeDirectoryDynamicNode dynamicNode = new CubeDirectoryDynamicNode(null);
        // The new dynamic node has a null id; its properties are filled only when the directory is
        // in the cache.
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                DynamicNodeProperties properties = dynamicNode.getProperties();
                // The tab name is stored first, then DynamicNodeHelper fills the remaining dialog
                // values from that tab's data, which can also raise SQLException.
                properties.setListTabSession(listTabSessionName);
                DynamicNodeHelper.setDynamicNodeDataToTransferObject(listTabSessionName, session, properties);
            }
        } catch (RuntimeException | EvitaWebException | SQLException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return dynamicNode;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sytavia.cube.client.directory.DirectoryService#getDynamicNodeProperties(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode)
     */
    @Override
    public CubeDirectoryDynamicNode getDynamicNodeProperties(String sessionID, CubeDirectory directory,
            CubeDirectoryDynamicNode dynamicNode) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                // The client object is updated in place and returned, so the response is the same
                // instance the caller sent with server values added.
                IDirectoryNode node = DirectoryHelper.findNode(session, directoryObject, dynamicNode.getNodeId());
                if (null != node) {
                    // Set properties for dynamicNode
                    setDateOptionsFromBlueLineToGWT(dynamicNode, node);
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return dynamicNode;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#getNodes(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String, boolean, java.lang.String)
     */
    @Override
    public TreeContainer getNodes(String sessionID, CubeDirectory directory, String nodeId, boolean fetchParentInformation,
            String highlightedNodeId) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            // Delegates to the private overload, which throws EvitaWebException directly, so
            // conversion happens in this wrapper.
            return getNodes(session, directory, nodeId, fetchParentInformation, highlightedNodeId);
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public NodeSecurityObject getNodeSecurityObject(String sessionID, String directoryId, String nodeId) throws RPCException {
    	WebSession session = getWebSession(sessionID);
    	NodeSecurityObject result = null;
    	try {                    
            // Any exception, checked or not, is logged and converted; on that path result stays
            // null.
            result = DirectoryNodeRightHelper.getNodeSecurityObject(session,  directoryId,  nodeId);  
        } catch (Exception e) {
            log.error("Failure in getNodeSecurityObject", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    	return result;
    }

	/* (non-Javadoc)
	 * @see com.sytavia.cube.client.directory.DirectoryService#isBreadCrumbShow(java.lang.String, com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String)
	 */
	@Override
	public boolean isBreadCrumbShow(String sessionID, CubeDirectory directory, String nodeId) throws RPCException {
		WebSession session = getWebSession(sessionID);
		try {
			// Each missing piece (session object, directory object, result dialog id, or result
			// dialog) yields false rather than an error.
			DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
			if (sessionObject == null) {
				return false;
			}
			IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
			if (directoryObject == null) {
				return false;
			}
			// The directory's default result dialog applies unless the given node defines its own.
			String resultDialogDefinition = directoryObject.getDefaultResultDlgDefinitionID();
			if (nodeId != null) {
				// A node that cannot be found keeps the directory default.
				IDirectoryNode node = DirectoryHelper.findNode(session, directoryObject, nodeId);
				if (node != null && node.getResultDlgDefinitionID() != null) {
					resultDialogDefinition = node.getResultDlgDefinitionID();
				}
			}
			if (resultDialogDefinition == null) {
				return false;
			}
			IResultDlg resultDlg= session.getDoxisServer().getDocumentServer().getResultDlg(resultDialogDefinition,session.getDMSSession().getSession()); 
			if (resultDlg == null) {
				return false;
			}
			
			// The breadcrumb flag is read from the resolved result dialog definition.
			return resultDlg.isShowBreadcrumb();   
						
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return false;
	}

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#moveDirectoryNode(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String, java.lang.String)
     */
    @Override
    public TreeContainer moveDirectoryNode(String sessionID, CubeDirectory directory, String nodeId, String targetNodeId)
            throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (sessionObject == null) {
                return null;
            }
            IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
            if (directoryObject == null) {
                return null;
            }
            // Get the node
            IDirectoryNode grabbedNode = DirectoryHelper.findNode(session, directoryObject, nodeId);
            IDirectoryNode targetNode = null;
            // A target id equal to the directory id means a drop on the directory root: targetNode
            // stays null and the refreshed tree is the top level.
            if (directory.getId().equals(targetNodeId)) {
                targetNodeId = null;
            } else {
                // Get the target node
                targetNode = DirectoryHelper.findNode(session, directoryObject, targetNodeId);
            }
            if (grabbedNode != null) {
                // Moving needs MOVE on the dragged node and ADD_CHILD_NODE on the target; a drop
                // on the root checks only MOVE.
                if (!grabbedNode.hasRight(DirectoryNodeRight.MOVE)
                        || (targetNode != null && !targetNode.hasRight(DirectoryNodeRight.ADD_CHILD_NODE))) {
                    throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                }
                // A null target moves the node to top level.
                grabbedNode.move(targetNode);
                // Returns the target's children including parent information, so the client can
                // redraw the drop target.
                return getNodes(session, directory, targetNodeId, true, null);
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#moveDocuments(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryNode, com.sytavia.cubeHelper.client.objects.CrossVector,
     * java.lang.String, java.lang.String, com.sytavia.cube.client.dragndrop.DragItemType)
     */
    @Override
    public void moveDocuments(String sessionID, CubeDirectory directory, CubeDirectoryNode node,
            CrossVector<String> dragIds, String sourceId, String sourceNodeId, DragItemType sourceType)
            throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            // A null client node throws here, and the RuntimeException catch converts it.
            String nodeId = node.getNodeId();
            IDirectoryNode targetNode = DirectoryHelper.findNode(session, sessionObject.getIDirectoryObject(),
                    nodeId);
            // Ids already on the target are dropped first. Example: dragging A and B onto a node
            // holding A leaves only B for every branch below.
            CrossVector<String> informationObjectIds = getNoneExistingDragIds(targetNode,
                    dragIds);
            if (sourceType == DragItemType.DIRECTORY_PRIVATE || sourceType == DragItemType.DIRECTORY_PUBLIC) {
                // Internal move within the same directory (e.g. memo directories / favorites)
                if (directory.equalsId(sourceId)) {
                    IDirectoryObject sourceDirectoryObject = session.getCache().getDirectory(sourceId)
                            .getIDirectoryObject();
                    IDirectoryNode sourceNode = DirectoryHelper.findNode(session, sourceDirectoryObject, sourceNodeId);
                    // MOVE_DOCUMENT is required on the source node, not on the target.
                    if (sourceNode.hasRight(DirectoryNodeRight.MOVE_DOCUMENT)) {
                        IDocuments documents = sourceNode.getDocuments();
                        // Indexes are walked from last to first, so if a move takes the entry out
                        // of this list, the indexes still to be visited are unchanged.
                        for (int i = documents.getCount() - 1; i >= 0; i--) {
                            IInformationObject informationObject = documents.getInformationObject(i);
                            if (informationObject != null
                                    && informationObjectIds.contains(informationObject.getDocumentID().getID())) {
                                documents.moveInformationObject(informationObject, targetNode);
                            }
                        }
                    } else {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                    }
                } else {
                    // Across directories, the documents are first added through the public RPC
                    // method, which can be vetoed by scripting.
                    addInformationObjects(sessionID, directory, node, informationObjectIds, sourceId, sourceNodeId, sourceType);
                    // Only ids now present on the target are removed from the source. Example: if
                    // scripting stops the add of B, addedIds is empty and B stays in the source.
                    CrossVector<String> addedIds = getAddedDragIds(targetNode, informationObjectIds);
                    removeInformationsObjectsImpl(addedIds, session,
                            session.getCache().getDirectory(sourceId), sourceNodeId);
                }
            } else if (sourceType == DragItemType.FOLDER) {
                // Folder sources delete only the ids that actually arrived on the target, with an
                // empty string passed to deleteDocuments.
                addInformationObjects(sessionID, directory, node, informationObjectIds, sourceId, sourceNodeId, sourceType);
                CrossVector<String> addedIds = getAddedDragIds(targetNode, informationObjectIds);
                RecordsManagementServiceImpl.deleteDocuments(sourceNodeId, addedIds, "", session, 
                        session.getFolderById(sourceId));
            } else if (sourceType == DragItemType.WORKITEM) {
                addInformationObjects(sessionID, directory, node, informationObjectIds, sourceId, sourceNodeId, sourceType);
                CrossVector<String> addedIds = getAddedDragIds(targetNode, informationObjectIds);
                // Work item sources remove the added documents from the work item.
                WorkflowServiceImpl.deleteDocuments(sourceId, addedIds, session);
            } else if (sourceType == DragItemType.TASK){
                addInformationObjects(sessionID, directory, node, informationObjectIds, sourceId, sourceNodeId, sourceType);
                CrossVector<String> addedIds = getAddedDragIds(targetNode, informationObjectIds);
                // Task sources remove the added documents from the task's list; other drag types
                // do nothing after the filter.
                BpmHelperForCSB.removeInformationObjectFromList(sourceId, addedIds, session);
            }
        } catch (RPCException e) {
            log.error("", e);
            throw e;
        } catch (RuntimeException | EvitaWebException | BpmLineException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#removeDirectory(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory)
     */
    @Override
    public void removeDirectory(String sessionID, CubeDirectory directory) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            // Unknown directories or missing directory objects make removal a silent no-op.
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                if (null != directoryObject) {
            		// The numeric right value passed to hasRight is checked with the DMS session;
            		// a failure throws the generic rights message.
            		if (directoryObject.hasRight(getSession(session), 128L)) {	                    	
	                    IDocumentServer documentServer = getDocumentServer(session);
	                    ISession metadataSession = getSession(session);
	                    // Has the user the corresponding rights for this mask?
	                    if (directoryObject.hasRight(metadataSession, 128L)) {
	                        // The before-hook runs before deletion and the after-hook after the
	                        // cache refresh, so the after-hook sees the updated directory lists.
	                        DirectoryScripting scripting = sessionObject.getScripting();
	                        if (null != scripting) {
	                            scripting.onDirectoryRemove();
	                        }
	                        // Delete the directory
	                        documentServer.deleteDocument(metadataSession, directoryObject);
	
	                        // The cache list to refresh is chosen by the client's isPrivate flag
	                        // on the directory.
	                        if (directory.isPrivate()) {
	                            session.getCache().getMetadataCache().refreshPrivateDirectories();
	                        } else {
	                            session.getCache().getMetadataCache().refreshPublicDirectories();
	                        }
	
	                        if (null != scripting) {
	                            scripting.onDirectoryRemoved();
	                        }
	                    } else {
	                        // This branch throws the insufficient-rights text and also logs it at
	                        // info level.
	                        String locString = session.getLocalization()
	                                .getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
	                        log.info(locString);
	                        throw new EvitaWebException(locString);
	                    }
            		} else {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
            		}
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#removeInformationObjects(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryNode, java.util.Vector)
     */
    @Override
    public ScriptingActionView removeInformationObjects(String sessionID, CubeDirectory directory, CubeDirectoryNode node,
            Vector<String> informationObjectIDs) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            // A directory that is not cached returns null instead of an error.
            if (null == sessionObject) {
                return null;
            }
            // A null client node throws when its id is read, and the catch converts that error.
            return removeInformationsObjectsImpl(informationObjectIDs, session, sessionObject, node.getNodeId());
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#removeNode(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String)
     */
    @Override
    public void removeNode(String sessionID, CubeDirectory directory, String nodeId) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                // A null node id does nothing, so the directory itself is never removed through
                // this method.
                if (null != nodeId) {
                    // Find the node
                    IDirectoryNode node = DirectoryHelper.findNode(session, directoryObject, nodeId);
                    // The DELETE right is checked on the node that is being removed.
                    if (!node.hasRight(DirectoryNodeRight.DELETE)) {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                    }
                    // Get the parent node
                    IDirectoryNode parentNode = node.getParent();
                    IDirectoryNodes nodes = null;
                    // Removal works on the sibling collection: the directory's top-level nodes for
                    // a root node, otherwise the parent's child nodes.
                    if (null == parentNode) {
                        // It's a top node
                        nodes = directoryObject.getNodes();
                    } else {
                        // Get the nodes of the parent node
                        nodes = parentNode.getChildNodes();
                    }
                    // onTargetDelete
                    DirectoryScripting scripting = sessionObject.getScripting();
                    if (null != scripting) {
                        // The before-hook receives the node; the after-hook gets no argument
                        // because the node is gone by then.
                        scripting.onNodeRemove(node);
                    }
                    // Delete the node
                    if (null != nodes) {
                        // If no sibling collection is available, the hooks still run but nothing
                        // is removed.
                        nodes.removeByID(nodeId);
                    }
                    // onTargetDeleted
                    if (null != scripting) {
                        scripting.onNodeRemoved();
                    }
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#renameDirectory(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String)
     */
    @Override
    public String renameDirectory(String sessionID, CubeDirectory directory, String name) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            if (null != directory) {
                DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
                if (null != sessionObject) {
                    IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
            		// The numeric right value is checked on the directory object; without it, the
            		// insufficient-rights text is thrown.
            		if (directoryObject.hasRight(getSession(session), 64L)) {	                    	
	                    DirectoryScripting scripting = sessionObject.getScripting();
	                    if (null != scripting) {
	                        // Scripting may replace the new name; the stored name is also the one
	                        // returned to the client.
	                        name = scripting.onDirectoryEdit(name);
	                    }
	                    directoryObject.setName(name);
	                    directoryObject.commit();
	                    if (null != scripting) {
	                        scripting.onDirectoryEdited();
	                    }
            		} else {
                        throw new EvitaWebException(session.getLocalization()
                                .getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS"));           			
            		}
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        // Returns the name that was applied, or the requested name when nothing was renamed.
        return name;
    }

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#renameNode(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory, java.lang.String, java.lang.String)
     */
    @Override
    public String renameNode(String sessionID, CubeDirectory directory, String nodeId, String name) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                // Get the top node
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                // Find the node
                IDirectoryNode renameNode = DirectoryHelper.findNode(session, directoryObject, nodeId);
                // An unknown node skips the rename and returns the requested name unchanged.
                if (null != renameNode) {
                    // The EDIT right on the node is required before the name is changed.
                    if (!renameNode.hasRight(DirectoryNodeRight.EDIT)) {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                    }
                    // onTargetEdit
                    DirectoryScripting scripting = sessionObject.getScripting();
                    if (null != scripting) {
                        // The before-hook may substitute the name, just as onDirectoryEdit does
                        // for directories.
                        name = scripting.onNodeEdit(name, renameNode);
                    }
                    // Rename the node
                    renameNode.setName(name);
                    renameNode.commit();
                    // onTargetEdited
                    if (null != scripting) {
                        scripting.onNodeEdited(renameNode);
                    }
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return name;
    }
    
    @Override
    public void saveNodeSecurityObject(String sessionID, NodeSecurityObject node) throws RPCException {
    	WebSession session = getWebSession(sessionID);
    	try {    
    		// Any exception from saving the rights is logged and converted into an RPC error.
    		DirectoryNodeRightHelper.saveNodeSecurityObject(session, node);
    	} catch (Exception e) {
            log.error("Failure in saveNodeRights", e);
            ExceptionHandler.throwRPCException(session, e);
    	}
      
    } 

    /*
     * (non-Javadoc)
     * @see com.sytavia.cube.client.directory.DirectoryService#searchDirectoryQuickSearchResults(java.lang.String,
     * java.lang.String, java.lang.String, com.sytavia.cube.client.objects.SettingsView,
     * java.lang.String, java.lang.String, com.sytavia.cube.client.directory.objects.CubeDirectory,
     * java.lang.String, boolean)
     */
    @Override
    public SettingsView searchDirectoryQuickSearchResults(String quickSearchDefinitionID, String mapping,
            String inputFormName, SettingsView settingsView, String listTabSessionName, 
            String sessionID, CubeDirectory directory, String nodeId, boolean inclusiveSubNodes) throws RPCException {
        WebSession session = getWebSession(sessionID);
        
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            // A missing directory returns the caller's settings unchanged, and no search runs.
            if (sessionObject == null) {
                return settingsView;
            }
            final IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
            if (directoryObject == null) {
                return settingsView;
            } 
            
            // The request is marked with a "firstsearch" attribute; the same request object is
            // later given to the result component.
            getThreadLocalRequest().setAttribute("firstsearch", "true");            
            String resultDialogDefinition = null;
            
            QuickSearchResultComponent quickSearchResultComponent;
            final IDirectoryNode node;
            if (nodeId != null) {
                // A node's result definition should be used
                node = DirectoryHelper.findNode(session, directoryObject, nodeId);
                // When the node is not found, an empty id is used for the result dialog lookup.
                String nodeDefaultResult = "";
                if (node != null) {
                    nodeDefaultResult = node.getResultDlgDefinitionID();
                }
                IResultDlg nodeResultDlg = session.getDoxisServer().getDocumentServer().getResultDlg(nodeDefaultResult,session.getDMSSession().getSession());
                // Dynamic nodes search with their own stored query and result dialog, so no
                // prepare callback is installed.
                if ((node != null) && (node.getNodeType() == DirectoryNodeType.DYNAMIC)) {
                    // For dynamic nodes the dynamic definition should be used
                    quickSearchResultComponent = new QuickSearchResultComponent();
                    quickSearchResultComponent.setResultDlgDefinition(nodeResultDlg);
                    quickSearchResultComponent.setDynamicNode(true);
                } else {
                    // No dynamic node, a static one
                    quickSearchResultComponent = new QuickSearchResultComponent(new QuickSearchResultComponent.QuickSearchPrepareDocumentQuery() {
                        @Override
                        public void prepareDocumentQuery(IQueryParameter queryParameter) {
                            node.prepareDocumentQuery(queryParameter, inclusiveSubNodes);
                        }
                    });
                    quickSearchResultComponent.setSearchInclusivSubNodes(inclusiveSubNodes);
                }
                if(node != null){
                    // Result dialog priority: the node's own id, then the directory default when
                    // the node's id is null or blank.
                    resultDialogDefinition = node.getResultDlgDefinitionID();    
                }
                quickSearchResultComponent.setDirectoryObject(sessionObject);
                quickSearchResultComponent.setDirectoryNode(node);
                if (resultDialogDefinition == null || (resultDialogDefinition != null && resultDialogDefinition.trim().isEmpty())) {
                    // No node's were found, so take the default result definition
                    resultDialogDefinition = directoryObject.getDefaultResultDlgDefinitionID();
                }
            } else {
                // The default directory's result definition will be used
                quickSearchResultComponent = new QuickSearchResultComponent(new QuickSearchResultComponent.QuickSearchPrepareDocumentQuery(){
                    @Override
                    public void prepareDocumentQuery(IQueryParameter queryParameter){
                        directoryObject.prepareDocumentQuery(queryParameter);
                    }
                });
                IDirectoryDisplay blDirectoryDisplay = DirectoryHelper.fetchDirectoryDisplay(directoryObject.getDirectoryType());
                if(blDirectoryDisplay != null){
                    resultDialogDefinition = blDirectoryDisplay.getGlobalResultDlgDefinitionID();    
                }
            }
            
            // A result dialog wrapper is set only for a non-blank id; otherwise the component
            // works without one.
            if ((resultDialogDefinition != null && !resultDialogDefinition.trim().isEmpty())) {
                quickSearchResultComponent.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, resultDialogDefinition, listTabSessionName));
            }      
            
            // No dependencies to quick search definition
            quickSearchResultComponent.disableResultDialogMappingByQuickSearchDefinition();

            // Set other needed properties for the quick search
            quickSearchResultComponent.setTabSessionName(listTabSessionName);
            // The quick search id and mapping are passed through unchanged from the client.
            quickSearchResultComponent.setQuickSearchDefinitionId(quickSearchDefinitionID);
            quickSearchResultComponent.setQuickSearchShortcutDefinitionId(mapping);
            
            // When the client sends no settings, they are generated from the quick search
            // definition, and that generated object is what is returned.
            if (settingsView == null) {
                settingsView = CommonServiceImpl.generateSettingsForQuickSearch(quickSearchDefinitionID, mapping, session, false);
            }            
            quickSearchResultComponent.setSettingsView(settingsView);            
            quickSearchResultComponent.setSearchValue(inputFormName);
            quickSearchResultComponent.setWebSession(session);
            quickSearchResultComponent.setHttpRequest(getThreadLocalRequest());
            // initialize is called last, after every setter has run; it consumes the settings,
            // search value and request set above.
            quickSearchResultComponent.initialize();
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return settingsView;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sytavia.cube.client.directory.DirectoryService#updateDynamicNodeProperties(java.lang.String,
     * com.sytavia.cube.client.directory.objects.CubeDirectory,
     * com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode)
     */
    @Override
    public void updateDynamicNodeProperties(String sessionID, CubeDirectory directory,
            CubeDirectoryDynamicNode dynamicNode) throws RPCException {
        WebSession session = getWebSession(sessionID);
        try {
            DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
            if (null != sessionObject) {
                IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
                // A null dynamic node leads to a node lookup without an id and no property
                // changes.
                String nodeId = "";
                if (null != dynamicNode) {
                    nodeId = dynamicNode.getNodeId();
                }
                IDirectoryNode node = DirectoryHelper.findNode(session, directoryObject, nodeId);
                if (null != node) {
                    // EDIT is required on the node before any property is written.
                    if (!node.hasRight(DirectoryNodeRight.EDIT)) {
                        throw new EvitaWebException(session.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
                    }
                    DynamicNodeProperties properties = null;
                    if (null != dynamicNode) {
                        properties = dynamicNode.getProperties();
                    }
                    INodeQueryDefinition defintion = node.getNodeQueryDefinition();
                    if ((null != properties) && (null != defintion)) {
                        // Set properties
                        dynamicNode.setNodeText(properties.getName());
                        node.setName(properties.getName());
                        // Hit limit and maximum duration are narrowed to int for the query
                        // definition.
                        defintion.setHitLimit((int) properties.getHitLimit());
                        defintion.setTimeout((int) properties.getMaxDuration());
                        setDateOptionsFromGWTToBlueline(dynamicNode, defintion);

                    }
                    // The commit runs even when no properties or query definition exist, so it
                    // stores at least the unchanged node.
                    node.commit();
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }

    /**
     * Retrieve the directory nodes for a given directory and a given parent node.
     * 
     * @param session the web session.
     * @param directory the directory.
     * @param parentNodeId the parent node's id.
     * @return a {@link TreeContainer} container which contains a list of {@link CubeDirectoryNode} nodes.
     * @throws EvitaWebException
     */
    private TreeContainer getNodes(WebSession session, CubeDirectory directory, String parentNodeId,
            boolean fetchParentInformation, String highlightedNodeId) throws EvitaWebException {
        // An uncached directory yields an empty container with no parent id set.
        TreeContainer container = new TreeContainer();
        DirectorySessionObject sessionObject = session.getCache().getDirectory(directory);
        if (null != sessionObject) {
            IDirectoryObject directoryObject = sessionObject.getIDirectoryObject();
            // Fill the container
            container.setParentId(parentNodeId);
            List<TreeNode> treeNodes = container.getTreeNodes();
           
            // Get the nodes object
            IDirectoryNodes directoryNodes = DirectoryHelper.fetchNodes(session, directoryObject, parentNodeId, true);
            if (null != directoryNodes) {

                Map<String, String> images = null;
                DirectoryScripting scripting = sessionObject.getScripting();
                if (null != scripting) {
                    // Scripting may supply an image map for the nodes about to be shown; it is
                    // passed to generateDirectoryNode for each node.
                    images = scripting.onShowNodesInNavigationTree(DirectoryHelper.findNode(session, directoryObject,
                            parentNodeId), directoryNodes);
                }
                
                LinkedList<String> subtreeIds = new LinkedList<>();
                
                // For a highlighted node, the ids on its path to the top are collected so that
                // fillNodes can expand exactly that branch.
                if ((highlightedNodeId != null) && !highlightedNodeId.isEmpty()) {
                	// There is a highlighted node, we have to expand the parent node's of this node (if every parent can be seen by the userItem)
                    subtreeIds = createSubtreeIdList(directoryNodes, highlightedNodeId);
                }
                
                fillNodes(directoryNodes, treeNodes, session, sessionObject, images, subtreeIds);
            }
            if (fetchParentInformation) {
                // Parent information is added only on request, for example after a move, so that
                // the client can update the parent's ribbon data.
                container.setParentInformationTransferObject(InformationObjectHelper.getTreeNodeTransferObject(session,
                        directory.getId(), parentNodeId, ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY));
            }         
        }
        return container;
    }
    
    /**
     * Depth-first search over visible nodes only: nodes without SHOW, and everything below them,
     * are skipped, so a highlighted node under a hidden ancestor yields an empty list.
     */
    private LinkedList<String> createSubtreeIdList(IDirectoryNodes nodes, String highlightedNodeId) {
		LinkedList<String> subtreeIds = new LinkedList<>();

    	int nodeCount = nodes.getCount();
    	for (int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++) {
    		IDirectoryNode blueLineNode = nodes.getItem(nodeIndex);
        	if (blueLineNode.hasRight(DirectoryNodeRight.SHOW)) {
        		if (blueLineNode.getID().equals(highlightedNodeId)) {
        			// Found the node - now build the list of ids
        			fillNodeSubtreeList(blueLineNode, subtreeIds);
        			// The list runs from the highlighted node up to the top. Example: top T, child
        			// C, highlighted H gives [H, C, T].
        			return subtreeIds;
        		} else {
        			if (blueLineNode.hasChildNodes()) {
        				// The result of a child search replaces the list and is returned only if
        				// the node was found below.
        				subtreeIds = createSubtreeIdList(blueLineNode.getChildNodes(), highlightedNodeId);
        				if (!subtreeIds.isEmpty()) {
        					return subtreeIds;
        				}
        			}
        		}
        	}
    	}
    	return subtreeIds;
    }

    /**
     * Climbs the parent chain recursively and appends each id, so the last element is the node
     * with no parent.
     */
    private void fillNodeSubtreeList(IDirectoryNode blueLineNode, LinkedList<String> subtreeList) {
    	subtreeList.add(blueLineNode.getID());
    	if (blueLineNode.getParent() != null) {
    		fillNodeSubtreeList(blueLineNode.getParent(), subtreeList);
    	}
    }

    /**
     * Transfers the nodes from document server to {@link CubeDirectoryNode} objects.
     * 
     * @param directoryNodes the directory's node object.
     * @param dirNodes the list of {@link CubeDirectoryNode} objects.
     * @param session the web session.
     * @param sessionObject the directory session object.
     * @param imagePaths the icon names to show.
     * @param subtreeIds the list of ids that are expanded subtree nodes.
     */
    private void fillNodes(IDirectoryNodes directoryNodes, List<TreeNode> dirNodes, WebSession session,
            DirectorySessionObject sessionObject, Map<String, String> imagePaths, LinkedList<String> subtreeIds) {
    	
    	// Converts the visible nodes of one level into client nodes and expands only the branch on
    	// the path. Example with [H, C, T]: T matches the last id and is removed, C matches in T's
    	// children, and H is expanded if it has children. Each level is sorted by node text after
    	// it is filled.
    	int nodeCount = directoryNodes.getCount();
    	for (int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++) {
            IDirectoryNode blueLineNode = directoryNodes.getItem(nodeIndex);
            if (blueLineNode.hasRight(DirectoryNodeRight.SHOW)) {
            	CubeDirectoryNode dirNode = DirectoryHelper.generateDirectoryNode(session, sessionObject, imagePaths, blueLineNode);
                dirNodes.add(dirNode); // Fill the tree node list
                // Search for subnodes - has this node subnodes and are the subnodes part of the subtree to highlight
                if (!subtreeIds.isEmpty() && blueLineNode.hasChildNodes() && blueLineNode.getID().equals(subtreeIds.getLast())) {
                	// The matched id is removed before recursing, so the next level compares
                	// against the next id on the path.
                	subtreeIds.removeLast(); // The node will be expanded, remove it from the list
                    fillNodes(blueLineNode.getChildNodes(), dirNode.getChildNodes(), session, sessionObject, imagePaths, subtreeIds);
                }
            }
        }
        // Sort them
        Collections.sort(dirNodes, (TreeNode o1, TreeNode o2) -> CubeHelper.compareString(session, o1.getNodeText(), o2.getNodeText()));
    }


	/**
	 * Returns the drag ids whose unique key is not yet on the node, in their original order; a
	 * duplicated drag id appears in the result twice.
	 */
	private CrossVector<String> getNoneExistingDragIds(IDirectoryNode node, CrossVector<String> dragIds) {
		CrossVector<String> newldags = new CrossVector<String>();
		Set<String> existingIds = new HashSet<String>();
		IDocuments targetDocuments = node.getDocuments();
		for (int i = 0; i < targetDocuments.getTotalCount(); i++) {
			existingIds.add(targetDocuments.getDocument(i).getDocumentID().getUniqueKey());
		}
		for (String dragId : dragIds) {
			// Each drag id is parsed into a DocumentID so it is compared by the same unique key as
			// the existing documents.
			if (!existingIds.contains(new DocumentID(dragId).getUniqueKey())) {
				newldags.add(dragId);
			}
		}
		return newldags;

	} 

	/**
	 * Returns the drag ids that are now present on the given node.
	 */
	private CrossVector<String> getAddedDragIds(IDirectoryNode node, CrossVector<String> dragIds) {
		// Computed as all drag ids minus those still missing on the node. Example: ids [A, B] with
		// only A on the node gives [A].
		CrossVector<String> addedIds = new CrossVector<String>();
		addedIds.addAll(dragIds);
		// removeAll drops every occurrence of each missing id from the copy.
		addedIds.removeAll(getNoneExistingDragIds(node, dragIds));
		return addedIds;
	} 
    private WebSession getWebSession(String sessionID) throws RPCException {
        // Uses the thread-local request, so this works only on a thread that is serving an RPC
        // call; the validity check throws an RPCException for an invalid session.
        WebSession session = WebSession.getWebSession(getThreadLocalRequest(), sessionID);
        WebSession.checkWebSessionValidity(session, false);
        return session;
    }
    
    /**
     * Copies a stored node definition into the dialog object; a missing node, properties or query
     * definition stops the copy at that point.
     */
    private void setDateOptionsFromBlueLineToGWT(CubeDirectoryDynamicNode cubeDirectoryNode,IDirectoryNode dirNode){
    	if (null == cubeDirectoryNode || null == dirNode) {
			return;
		}
		DynamicNodeProperties nodeProperties = cubeDirectoryNode.getProperties();
		if (null == nodeProperties) {
			return;
		}
		// The display string becomes both the tree text and the dialog name.
		cubeDirectoryNode.setNodeText(dirNode.getDisplayString());
		nodeProperties.setName(dirNode.getDisplayString());
		INodeQueryDefinition queryDef = dirNode.getNodeQueryDefinition();
		if (null == queryDef) {
			return;
		}
		SearchRangeUnit unit = queryDef.getSearchRangeUnit();		
			// A fixed range becomes USE_RANGE; a missing start or end is marked open and shown as
			// today's date in the dialog.
			if(unit == SearchRangeUnit.FIXRANGE){
				nodeProperties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue());
				if (queryDef.getSearchRangeStart() == null) {
					nodeProperties.setStartDateOpen(true);
					nodeProperties.setFrom(new Date());
				} else {
					nodeProperties.setStartDateOpen(false);
					nodeProperties.setFrom(queryDef.getSearchRangeStart());
				}
				if (queryDef.getSearchRangeEnd() == null) {
					nodeProperties.setEndDateOpen(true);
					nodeProperties.setTo(new Date());
				} else {
					nodeProperties.setEndDateOpen(false);
					nodeProperties.setTo(queryDef.getSearchRangeEnd());
				}

			} else if(unit == SearchRangeUnit.DAY){
				nodeProperties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
				long days = queryDef.getSearchRangeCount();
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, (int) -days);
				nodeProperties.setStartDateOpen(false);
				nodeProperties.setFrom(c.getTime());
				nodeProperties.setEndDateOpen(false);
				nodeProperties.setTo(new Date());	
			} else if(unit == SearchRangeUnit.FIXSTART){
				nodeProperties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue());
				if (queryDef.getSearchRangeStart() == null) {
					nodeProperties.setStartDateOpen(true);
					nodeProperties.setFrom(new Date());
				} else {
					nodeProperties.setStartDateOpen(false);
					nodeProperties.setFrom(queryDef.getSearchRangeStart());
				}
				nodeProperties.setEndDateOpen(false);
				nodeProperties.setTo(new Date());
			}	
			// Timeout and hit limit are copied for every range unit, including units not handled
			// above, which leave the date option unchanged.
			nodeProperties.setMaxDuration(queryDef.getTimeout());
			nodeProperties.setHitLimit(queryDef.getHitLimit());
    }
    
    /**
     * Inverse of setDateOptionsFromBlueLineToGWT; a null node, null properties or a null query
     * definition leaves everything unchanged.
     */
    private void setDateOptionsFromGWTToBlueline(CubeDirectoryDynamicNode cubeDirectoryNode, INodeQueryDefinition queryDef) {
		if (null == cubeDirectoryNode) {
			return;
		}
		DynamicNodeProperties nodeProperties = cubeDirectoryNode.getProperties();
		if (null == nodeProperties || null == queryDef) {
			return;
		}
		// Overwrites the properties name with the node's text; updateDynamicNodeProperties sets
		// that text from the name first, so the two match.
		nodeProperties.setName(cubeDirectoryNode.getNodeText());

		// USE_RANGE writes a fixed range, with open ends stored as null.
		if (nodeProperties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue()) {				
			if (nodeProperties.isStartDateOpen()) {
				queryDef.setSearchRangeStart(null);
			} else {
				queryDef.setSearchRangeStart(nodeProperties.getFrom());
			}
			if (nodeProperties.isEndDateOpen()) {
				queryDef.setSearchRangeEnd(null);
			} else {
				queryDef.setSearchRangeEnd(nodeProperties.getTo());
			}
			queryDef.setSearchRangeUnit(SearchRangeUnit.FIXRANGE);	
		} else if (nodeProperties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue()) {
			// MOVE_TO_TODAYS_DATE stores only a day count computed from the dialog's from and to
			// dates, and clears both fixed dates.
			queryDef.setSearchRangeUnit(SearchRangeUnit.DAY);			 
			queryDef.setSearchRangeCount(FavoriteSearchPreferences.getDays(nodeProperties.getFrom(), nodeProperties.getTo()));
			queryDef.setSearchRangeStart(null);

			queryDef.setSearchRangeEnd(null);
		} else if (nodeProperties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue()) {
			// EXPAND_TO_TODAYS_DATE keeps the start and clears the end; any other option leaves
			// the query's range settings untouched.
			queryDef.setSearchRangeUnit(SearchRangeUnit.FIXSTART);
			queryDef.setSearchRangeStart(nodeProperties.getFrom());
			queryDef.setSearchRangeEnd(null);
		}
	}
}
