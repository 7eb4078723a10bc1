package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.favorites.FavoriteSearchPreferences;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.components.workflow.search.CubeWFSearch;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.rights.EvitaMenuitemRights;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMSearchUnit;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDefinitions;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.ISearchQueryDefinition;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Servlet implementation for work with evITA Cube folders
 */
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService
{
    private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

    private RecordView getFolderViewWithDisplay(RecordObject menuObject, String count, String subSession, String folderTabSession, String parId) throws RPCException
    {
        WebSession webSession = this.getWebSession(subSession);

        try
        {
            checkFolderConnection(webSession);
            IFolder folder = getIFolder(webSession, menuObject.getId(), parId);
            // A folder that cannot be resolved yields null instead of an error.
            if (folder != null)
            {
                RecordView recordView = this.getRecordView(folder, webSession, folderTabSession, subSession, menuObject);
                recordView.setRecordDisplay(this.getRecordDisplay(folderTabSession, subSession, menuObject));

                TreeContainer treeContainer = recordView.getTreeContainer();

                // Tree nodes are generated ahead only when an auto expand level above zero is set;
                // zero or below leaves the tree collapsed.
                if (recordView.getRecordDisplay().getAutoExpandLevel() > 0)
                {
                    this.generateTreeNodes(treeContainer.getTreeNodes(), count, 0, recordView.getRecordDisplay().getAutoExpandLevel(), subSession, folderTabSession);
                }

                LOG.debug(treeContainer);

                NotificationCachedList notificationCachedList = webSession.getCache().getNotificationList(folderTabSession);
                // Only a notification list of objects is refreshed; other list kinds are left as
                // they are.
                if (notificationCachedList instanceof NotificationCachedListOfObject)
                {
                    NotificationCachedListOfObject notificationCachedListOfObject = (NotificationCachedListOfObject) notificationCachedList;
                    notificationCachedListOfObject.refreshList();
                }

                return recordView;
            }
            else
            {
                // if the folder is null return null
                return null;
            }
        }
        catch (RPCException e)
        {
            LOG.error("", e);
            throw e;
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            // Runtime errors are rethrown as an RPC error; the null return is reached only if that
            // call returns.
            ExceptionHandler.throwRPCException(webSession, e);
            return null;
        }
    }

    /**
     * returns the MaskComponent from the Search depending on the searchType for the searchId
     *
     * @param searchId
     * @param libId
     * @param searchType
     * @param webSession
     * @return
     * @throws EvitaWebException
     */
    private Mask getMaskComponent(String searchId, String libId, String searchType, WebSession webSession) throws EvitaWebException
    {
        Mask maskComponent = null;

        ScriptingConfig scriptingConfig = webSession.getScriptingConfig();

        CubeWFSearch wfSearch = new CubeWFSearch();
        wfSearch.setHttpRequest(this.getThreadLocalRequest());
        wfSearch.initialize(searchType, searchId, libId);

        CubeSearch cubeSearch = wfSearch.getSearch();

        // Scripting is optional: without a scripting config or a matching search script the search
        // mask is returned unscripted.
        if (scriptingConfig != null)
        {
            SearchScripting searchScripting = scriptingConfig.findSearchScripting(webSession.getDoxisServer(), cubeSearch);
            if (searchScripting != null)
            {
                cubeSearch.setScripting(searchScripting);

                try
                {
                    cubeSearch.scriptOnInit();
                }
                catch (EvitaWebException e)
                {
                    LOG.error("scripting error in wfsearch onInit", e);
                }
            }
        }

        maskComponent = cubeSearch;

        return maskComponent;
    }

    /**
     * Filter the dragIds, returns the filtered Vector so only none existing dragids in the node are returned
     *
     * @param node
     * @param dragIds
     * @return
     */
    private CrossVector<String> getNoneExistingDragIds(INode node, CrossVector<String> dragIds)
    {
        CrossVector<String> filteredIds = new CrossVector<String>();
        Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
        // Only document, folder and task links count as existing; elements of other link types
        // never block a drag id. The map values are unused, only the keys matter.
        linkTypes.put(FMLinkType.DOCUMENT, "");
        linkTypes.put(FMLinkType.FOLDER, "");
        linkTypes.put(FMLinkType.TASK, "");
        Set<String> nodeIds = new HashSet<String>();

        IElements elements = node.getElements();
        for (int i = 0; i < elements.getCount2(); i++)
        {
            IElement element = elements.getItem2(i);

            if (linkTypes.containsKey(element.getLinkType()))
            {
                String elementLink = element.getLink();
                DocumentID nodeDocId = new DocumentID(elementLink);
                String nodeID = nodeDocId.getUniqueKey();
                nodeIds.add(nodeID);
            }
        }

        // Drag ids are compared by the unique key of their DocumentID, not by the raw string, so
        // two spellings of the same document count as one; the caller's original string is kept in
        // the result.
        for (String dragId : dragIds)
        {
            DocumentID docId = new DocumentID(dragId);
            String nodeID = docId.getUniqueKey();
            if (!nodeIds.contains(nodeID))
            {
                filteredIds.add(dragId);
            }
        }

        return filteredIds;
    }

    /**
     * Filters the dragged work item ids, so only work items whose process is not yet linked in the node are returned
     *
     * @param node
     * @param dragIds
     * @param webSession
     * @return
     * @throws BpmLineException
     */
    private CrossVector<String> getNoneExistingWiDragIds(INode node, CrossVector<String> dragIds, WebSession webSession) throws BpmLineException
    {
        CrossVector<String> noneExistingWorkflowCandidates = new CrossVector<String>();
        Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
        // Only process links are collected here, since work items are matched by their process
        // GUID.
        linkTypes.put(FMLinkType.PROCESS, "");
        Set<String> nodeIds = new HashSet<String>();

        IElements elements = node.getElements();
        for (int i = 0; i < elements.getCount2(); i++)
        {
            IElement element = elements.getItem2(i);

            if (linkTypes.containsKey(element.getLinkType()))
            {
                String elementLink = element.getLink();
                nodeIds.add(elementLink);
            }
        }

        IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
        for (String wfId : dragIds)
        {
            IWFWorkItem wi = wfSession.getWorkItem(wfId);
            // A work item that cannot be found is logged and dropped, so it never reaches the
            // result.
            if (wi == null)
            {
                LOG.error("can't find item for workflowId:" + wfId);
                continue;
            }

            // Work items without a process instance are dropped silently; only process links of
            // the node are compared, by process GUID.
            if (wi.getProcessInstance() != null)
            {
                String workflowCandidateNodeId = wi.getProcessInstance().getGUID();

                if (!nodeIds.contains(workflowCandidateNodeId))
                {
                    noneExistingWorkflowCandidates.add(wfId);
                }
            }
        }

        return noneExistingWorkflowCandidates;
    }

    /**
     * Returns a RecordView for the given folder and session id
     */
    private RecordView getRecordView(WebSession webSession, String tabSession, String subSession, RecordObject menuObject, CubeFolder folder) throws EvitaWebException, RPCException
    {
        // The folder document is cached before any lock or open-folder bookkeeping, so the steps
        // below work on the cached state.
        this.cacheFoldersIDocument(webSession, folder, menuObject);

        // Only archived folders are added to the most-recently-used document list.
        if (folder.getFolder().isArchived())
        {
            // MRU list for archived documents
            FavoriteHelper.addDocument2MRUList(webSession, folder.getDocument());
        }

        boolean showLastEditor = false;

        // an archived folder may only be locked if the rights allow it and it isn't a retention folder
        boolean isNotFolderLockDenied = !folder.getFolder().isArchived() || (EvitaMenuitemRights.canFolderLockUnLock(webSession.getDoxisServer()) && !menuObject.isRetentionQueryClass());
        boolean isNotShowFolderLockDenied = !folder.getFolder().isArchived() || (EvitaMenuitemRights.canShowFolderLocked(webSession.getDoxisServer()) && !menuObject.isRetentionQueryClass());

        //lock/unlock by other session
        if (menuObject.isReleaseLockInOtherSession())
        {
            // Releasing a lock held by another session is done before the lock attempt below, so
            // the lock can then be taken by this session.
            folder.revokeLock();
        }

        // Locking happens only when the menu asks for it and neither rights check denies it; a
        // non-archived folder always passes both checks.
        if (menuObject.isShowFolderLocked() && isNotFolderLockDenied && isNotShowFolderLockDenied)
        {
            folder.setShowFolderLocked(true);
            showLastEditor = true;

            folder.lock();
        }

        // set keychange mode
        folder.setKeychangeMode(menuObject.isKeyChange());

        Map<String, CubeFolder> openFolders = webSession.getRmSession().getOpenFolders();

        // The key combines the folder id with the tab session, so the same folder may be open once
        // per tab; a second open in the same tab with locking requested is refused.
        if (openFolders.containsKey(CubeFolder.getFolderID(folder.getID(), tabSession)))
        {
            // the folder is already open
            if (showLastEditor)
            {
                // the folder can't be locked 2 times by the same user
                throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_FOLDER_OPEN_ONES"));
            }
            else
            {
                // add or overwrite folder to the folderlist of the web session
                webSession.addFolder(tabSession, folder);

                // add or overwrite folder to the folderlist of the folder manager
                openFolders.put(CubeFolder.getFolderID(folder.getID(), tabSession), folder);
                return this.createView(webSession, folder, subSession, tabSession, menuObject);
            }
        }
        else
        {
            // add folder to the folderlist of the web session
            webSession.addFolder(tabSession, folder);

            // add folder to the folderlist of the folder manager
            openFolders.put(CubeFolder.getFolderID(folder.getID(), tabSession), folder);
            return this.createView(webSession, folder, subSession, tabSession, menuObject);
        }
    }

    /**
     * Returns the treecontainer for the given folder and session id
     */
    private TreeContainer getTreeContainer(String parId, String subSession, String tabSession, WebSession webSession, CubeFolder folder) throws RPCException
    {
        try
        {
            RecordNode executer = this.generatePreDefinedRecordNodeWithScripting(subSession, tabSession, webSession, folder);

            return this.getTreeContainerForPreDefinedRecordNode(parId, subSession, executer, webSession, folder);
        }
        catch (RPCException e)
        {
            LOG.error("", e);
            throw e;
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(webSession, e);
            return null;
        }
    }

    /**
     * Returns the treecontainer for the given folder and session id
     */
    private TreeContainer getTreeContainerForPreDefinedRecordNode(String parId, String subSession, RecordNode executer, WebSession webSession, CubeFolder folder) throws RPCException
    {
        if (folder != null)
        {
            // An empty or null parent id builds the tree from the folder root; otherwise only the
            // children of the found node are used.
            if (parId == null || "".equals(parId))
            {
                // folder mode
                return this.generateTreeContainer(webSession, folder, folder.getNodes(), parId, null, subSession, executer);
            }
            else
            {
                INode node = findNode(folder.getNodes(), parId);
                if (node != null)
                {
                    if (node.getChildNodes() != null)
                    {
                        return this.generateTreeContainer(webSession, folder, (INodes) node.getChildNodes(), parId, node, subSession, executer);
                    }
                }
            }
        }

        // Null is returned for a missing folder, an unknown parent id, or a node without children.
        return null;
    }

    /**
     * return a web session and if the session isn't valid an exception is thrown
     */
    private WebSession getWebSession(String subSession) throws RPCException
    {
        WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), subSession);
        // An invalid session makes this call throw, so callers never receive an unchecked session.
        WebSession.checkWebSessionValidity(webSession, false);
        return webSession;
    }

    /**
     * Informs the folder about its definition
     */
    private void initFolder(IFolder folder, IFolderDefinitions definitions, String id)
    {
        // Without definitions or a definition for the id the folder stays uninitialized.
        if (definitions != null)
        {
            IFolderDefinition folderDefinition = definitions.getItemByID(id);
            if (folderDefinition != null)
            {
                folder.init(folderDefinition);
            }
        }
    }

    /**
     * Initialize a recorddialog.
     */
    private void initializeDialogComponent(CubeFolder folder, String subSession, String count, RecordObject menuObject) throws RPCException
    {
        WebSession webSession = this.getWebSession(subSession);

        try
        {
            RecordDialogComponent recordDialogComponent = folder.getRecordDialog();

            // A dialog type already set on the component wins over the one from the menu object.
            if (recordDialogComponent.getCustomDialogType() == null && menuObject != null)
            {
                recordDialogComponent.setCustomDialogType(menuObject.getCustomDialogType());
            }

            // The mask is registered under the count key before it is initialized, so it is
            // already listed if initialization fails.
            webSession.addMask(count, recordDialogComponent);

            // set the folder to the recorddialogcomponent
            recordDialogComponent.setFolder(folder);

            // an existing folder passes its document to the recorddialogcomponent
            if (folder.getID() != null && !"".equals(folder.getID()))
            {
                recordDialogComponent.setDocument(folder.getDocument());
            }

            // set the web session
            recordDialogComponent.setWebSession(webSession);
            recordDialogComponent.setHttpRequest(this.getThreadLocalRequest());

            // set the parameters
            recordDialogComponent.setSubSession(subSession);

            // initialize the dialog object
            recordDialogComponent.initialize();

            // The initialized component is stored back on the folder.
            folder.setRecordDialog(recordDialogComponent);
        }
        catch (RuntimeException | EvitaWebException e)
        {
            LOG.error("", e);
            // Runtime and evITA errors are logged and rethrown to the client as an RPC error.
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Checks if the link type of a folder element refers to a document
     */
    private boolean isRelationshipDocument(FMLinkType linkType)
    {
        // Migration document and record links are treated like document, folder and task links.
        boolean isMapping = FMLinkType.MIGRA_DOC.equals(linkType) || FMLinkType.MIGRA_REC.equals(linkType);
        boolean isMain = FMLinkType.DOCUMENT.equals(linkType) || FMLinkType.FOLDER.equals(linkType) || FMLinkType.TASK.equals(linkType);

        return isMapping || isMain;
    }

    /**
     * Commits the folder after adding a node in parallel mode on sedna and takes over the node id
     *
     * @param folder
     * @param webSession
     * @param treeNode
     * @param iNode
     * @throws RPCException
     */
    private void makeParallelModeCommitForAddNode(CubeFolder folder, WebSession webSession, RecordNode treeNode, INode iNode) throws RPCException
    {
        try
        {
            // The commit only happens on a sedna session in parallel mode; in any other mode the
            // node keeps its current id and nothing is committed.
            if (webSession.getDMSSession().isSedna() && folder.isParallelMode())
            {
                folder.commit();

                // the node id may change by the commit, so it is taken over from the node
                treeNode.setNodeId(iNode.getID());
            }
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            // Runtime failures of the commit are turned into an RPC error for the client instead
            // of propagating raw.
            throwParallelModeException(webSession, e);
        }
    }

    /**
     * Converts an input string like IR_A=C_COST_ACCOUNTING to a query string like ##IR_A## LIKE 'C_COST_ACCOUNTING'<br>
     * using the controls of the search given by searchId, libId and searchType
     *
     * @param searchId
     * @param libId
     * @param searchType
     * @param replacementString
     * @param webSession
     * @return
     * @throws EvitaWebException
     */
    private String replaceDescriptorsInWFQuery(String searchId, String libId, String searchType, String replacementString, WebSession webSession) throws EvitaWebException
    {

        StringBuilder sb = new StringBuilder();

        // A null or empty input yields null rather than a query string, so callers must handle a
        // null result.
        if (replacementString == null || "".equals(replacementString))
        {
            // no conditions given
            return null;
        }

        // The input is split on "&" into descriptor=value pairs, e.g. "IR_A=X&IR_B=Y" gives two
        // conditions joined later with " and ".
        String[] conditions = replacementString.split("&");

        if (conditions != null)
        {
            //create the Mask Component for the wfsearch
            Mask maskComponent = this.getMaskComponent(searchId, libId, searchType, webSession);

            if (maskComponent != null)
            {
                // get the descriptor id to control mapping
                Map<String, IControl> descrIdControlMapping = getDescriptorIdControlMap(maskComponent);

                //in conditions are now name value pairs eg. ddid=value
                for (int i = 0; i < conditions.length; i++)
                {
                    String condition = conditions[i];
                    if (condition != null)
                    {
                        // A pair without "=" or with an empty value yields fewer than two parts
                        // and is skipped; a value that itself contains "=" is cut at its first
                        // "=", so only the text up to that point is used.
                        String[] mapper = condition.split("=");
                        if (mapper.length >= 2)
                        {

                            String ddid = mapper[0];
                            String value = mapper[1];
                            IControl control = descrIdControlMapping.get(ddid);
                            if (control != null)
                            {
                                // The " and " separator is written only before the second and
                                // later matched conditions, so pairs whose descriptor has no
                                // control leave no dangling connector.
                                if (sb.length() > 0)
                                {
                                    sb.append(" and ");
                                }
                                sb.append("##" + ddid + "##");
                                // A control without an operator is compared with LIKE; otherwise
                                // its own operator is placed between the descriptor and the value.
                                if (control.getOperator() == null)
                                {
                                    sb.append(" LIKE ");
                                }
                                else
                                {
                                    sb.append(" " + control.getOperator() + " ");
                                }
                                //add the value, single quotes are escaped
                                sb.append("'" + value.replace("'", "''") + "'");
                            }
                        }
                    }

                }
            }
        }

        // When descriptors are given but none match a control of the search, the builder stays
        // empty and the result is "SELECT * WHERE " with no condition after it.
        return "SELECT * WHERE " + sb.toString();
    }

    /**
     * Sets the favorite date option to dynamic node properties
     * @param properties
     * @param searchQueryDefinition
     * @throws ParseException
     */
    private void setDateOptionToDynamicNodeProperties(DynamicNodeProperties properties, ISearchQueryDefinition searchQueryDefinition) throws ParseException
    {
        // Range boundaries are stored as compact dates such as 20240131; any other format makes
        // parse throw ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // Each search range unit maps to one favorite date option; units other than the five
        // handled here leave the properties unchanged.
        if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.FIXEDRANGE)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue());
            // An empty or missing range boundary marks that side as open and fills today's date as
            // a placeholder value.
            if (searchQueryDefinition.getSearchRangeStart() == null || "".equals(searchQueryDefinition.getSearchRangeStart()))
            {
                properties.setStartDateOpen(true);
                properties.setFrom(new Date());
            }
            else
            {
                properties.setStartDateOpen(false);
                properties.setFrom(sdf.parse(searchQueryDefinition.getSearchRangeStart()));
            }

            if (searchQueryDefinition.getSearchRangeEnd() == null || "".equals(searchQueryDefinition.getSearchRangeEnd()))
            {
                properties.setEndDateOpen(true);
                properties.setTo(new Date());
            }
            else
            {
                properties.setEndDateOpen(false);
                properties.setTo(sdf.parse(searchQueryDefinition.getSearchRangeEnd()));
            }
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.DAY)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            // The count is taken back from today; for example a count of 30 gives a start 30 days
            // ago and an end of now. A count beyond the int range wraps when cast.
            calendar.add(Calendar.DATE, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.FIXEDSTART)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue());
            // Unlike the fixed range branch, only null counts as an open start here; an empty
            // string is handed to the parser and makes it throw ParseException.
            if (searchQueryDefinition.getSearchRangeStart() == null)
            {
                properties.setStartDateOpen(true);
                properties.setFrom(new Date());
            }
            else
            {
                properties.setStartDateOpen(false);
                properties.setFrom(sdf.parse(searchQueryDefinition.getSearchRangeStart()));
            }

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.YEAR)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.YEAR, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.MONTH)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            //set move back given months
            calendar.add(Calendar.MONTH, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
    }

    /**
     * Sets date option to node
     *
     * @param properties
     * @param searchQueryDefinition
     */
    private void setDateOptionToNode(DynamicNodeProperties properties, ISearchQueryDefinition searchQueryDefinition)
    {
        if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue())
        {
            if (properties.isStartDateOpen())
            {
                // An open side is stored as a null date so it reads back as open.
                searchQueryDefinition.setSearchRangeStartDate(null);
            }
            else
            {
                searchQueryDefinition.setSearchRangeStartDate(properties.getFrom());
            }
            if (properties.isEndDateOpen())
            {
                searchQueryDefinition.setSearchRangeEndDate(null);
            }
            else
            {
                searchQueryDefinition.setSearchRangeEndDate(properties.getTo());
            }

            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDRANGE);
        }
        else if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue())
        {
            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.DAY);
            // A moving range is always stored as a day count between from and to, even if it was
            // read from a month or year unit, so a later read returns it as days.
            searchQueryDefinition.setSearchRangeCount(FavoriteSearchPreferences.getDays(properties.getFrom(), properties.getTo()));
            searchQueryDefinition.setSearchRangeStartDate(null);
            searchQueryDefinition.setSearchRangeEndDate(null);
        }
        else if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue())
        {
            // For an expanding range only the start is kept; the end is left null so it runs up to
            // the current date.
            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDSTART);
            searchQueryDefinition.setSearchRangeStartDate(properties.getFrom());
            searchQueryDefinition.setSearchRangeEndDate(null);
        }
    }

    /**
     * reads the favorite and sets the favorite settings to the query definition
     *
     * @param webSession
     * @param iItaQueryDefinition
     * @param properties
     * @param iNode
     * @throws EvitaWebException
     */
    private void setFavoriteQueryDefinition(WebSession webSession, IItaQueryDefinition iItaQueryDefinition, DynamicNodeProperties properties, INode iNode) throws EvitaWebException
    {
        Favorite favorite = FavoriteHelper.fetchFavorite(webSession, properties.getListTabSession());
        // Without a favorite or its result list settings the query definition is left unchanged.
        if (favorite != null && favorite.getResultListSettings() != null)
        {
            iItaQueryDefinition.setDatabases(favorite.getResultListSettings().getDatabaseIds());
            IResultDlg iResultDlg = BluelineHelper.getResultDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(), webSession);
            if (iResultDlg != null)
            {
                iNode.getPresentation().setResultDlgDefinition(FMLinkType.DOCUMENT, iResultDlg.getID());
            }
            // Hit limit and timeout from the favorite fill only unset values (zero or below);
            // values already set on the query stay.
            if (iItaQueryDefinition.getHitLimit() <= 0)
            {
                iItaQueryDefinition.setHitLimit(favorite.getResultListSettings().getHitLimit());
            }
            if (iItaQueryDefinition.getTimeout() <= 0)
            {
                iItaQueryDefinition.setTimeout(favorite.getResultListSettings().getMaxSec());
            }

            // The favorite action is used as the condition after "SELECT * WHERE " and replaces
            // any earlier statement.
            iItaQueryDefinition.setSQLStatement("SELECT * WHERE " + favorite.getAction());
        }
    }

    /**
     * method to set the selected relationship to a given node
     *
     * @param node - the node to search in
     * @param selectedNodeId - id of the selected node
     * @param preSelectedRelationships - a {@link List} of {@link Relationship}s which should be added to the node
     * @return false if the selected node was found
     */
    private boolean setPreSelectedRelationship(RecordNode node, String selectedNodeId, List<Relationship> preSelectedRelationships)
    {
        if (node != null)
        {
            // Returns false as a "found" signal so the recursion stops at the first match; true
            // means the id was not found in this subtree.
            if (node.getNodeId().equals(selectedNodeId))
            {
                node.setPreSelectedRelationships(preSelectedRelationships);
                return false;
            }
            else if (node.getChildNodes() != null)
            {
                for (TreeNode tn : node.getChildNodes())
                {
                    // Children that are not RecordNodes are skipped and their subtrees are not
                    // searched.
                    if (tn instanceof RecordNode)
                    {
                        if (!setPreSelectedRelationship(((RecordNode) tn), selectedNodeId, preSelectedRelationships))
                        {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void setRelationshipTypes(List<Relationship> relationships, INode node)
    {
        for (Relationship rel : relationships)
        {
            // The first matching element that has a known link type sets the type; matching
            // elements of other link types leave the type unchanged and the search goes on.
            for (int i = 0; i < node.getElements().getCount2(); i++)
            {
                IElement element = node.getElements().getItem2(i);
                if (element != null && checkElementForRelationship(rel, element))
                {
                    FMLinkType linkType = element.getLinkType();
                    if (this.isRelationshipDocument(linkType))
                    {
                        // Type codes are "3" for document-like links, "1" for process, "2" for URL
                        // and "4" for none.
                        rel.setType("3");
                        break;
                    }
                    else if (FMLinkType.PROCESS.equals(linkType))
                    {
                        rel.setType("1");
                        break;
                    }
                    else if (FMLinkType.URL.equals(linkType))
                    {
                        rel.setType("2");
                        break;
                    }
                    else if (FMLinkType.NONE.equals(linkType))
                    {
                        rel.setType("4");
                        break;
                    }
                }
            }
        }
    }
}
