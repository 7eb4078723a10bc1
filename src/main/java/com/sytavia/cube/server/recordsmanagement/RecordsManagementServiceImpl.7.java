package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.PreShowScriptingObject;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordState;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.ILockInfo;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeDefinition;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.IWFQueryDefinition;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService
{
    private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);
    
    @Override
    public Boolean moveNode(TreeNode movedNode, RecordNode parentNode, String sessionId, String tabSessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(tabSessionId);
            if(folder==null) {
                throw new EvitaWebException("Can't find folder for tabSession id="+tabSessionId);
            }
            INode node = findNode(folder.getNodes(), movedNode.getNodeId());
            if(node instanceof INodeDefinition == false) {
                throw new EvitaWebException("Can't find node with id="+movedNode.getNodeId());
            }
            long rightToMove = 4L;
            if(session.getDMSSession().isSedna()) {
                rightToMove = 1024L;
            }
            if(!node.checkRights(rightToMove)) {
                throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
            }
            INodeDefinition nodeDefinition = (INodeDefinition) node;
            INode parentNodeDefinition = findNode(folder.getNodes(), parentNode.getNodeId());
            if(parentNodeDefinition==null) {
                throw new EvitaWebException("Can't find node with id="+parentNode.getNodeId());
            }
            nodeDefinition.setParent(parentNodeDefinition);
            makeParallelModeCommit(folder, session);
            return true;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return false;
    }
    
    @Override
    public RecordNode moveProcess(String sourceRecordId, String sourceNodeId, String targetRecordId, String targetNodeId, DragItemType type, CrossVector<String> docVector, String pSessionId, String sessionId) throws RPCException {
        WebSession session = getWebSession(pSessionId);
        try {
            CubeFolder folder = session.getFolder(sessionId);
            INodes folderNodes = folder.getNodes();
            INode sourceNode = CubeFolder.findNode(folderNodes, sourceNodeId);
            docVector = RecordsManagementServiceImpl.this.getNoneExistingWiDragIds(sourceNode, docVector, session);

            if(type == DragItemType.FOLDER) {
                // INSIDE SAME FOLDER
                if(sourceRecordId.equals(targetRecordId)) {
                    RecordNode newNode = null;

                    if(folder.canEdit()) {
                        INode targetNode = CubeFolder.findNode(folderNodes, targetNodeId);
                        if(targetNode.checkRights(32L) && sourceNode.checkRights(32L)) {
                            folder.getWorkFlowList().setWebSession(session);
                            folder.getWorkFlowList().moveProcess(docVector, targetNode, sourceNode);
                            newNode = generateNode(session, folder, sourceNode, sessionId);
                            makeParallelModeCommit(folder, session);
                        }
                    }
                    return newNode;
                } else {
                    String targetRecordTabSessionId = null;
                    for(Map.Entry<String, CubeFolder> entry : session.getFoldersMap().entrySet()) {
                        if(entry.getValue().getID().equals(targetRecordId)) {
                            targetRecordTabSessionId = entry.getKey();
                            break;
                        }
                    }
                    RecordNode newNode = addProcess(sourceRecordId, sourceNodeId, docVector, pSessionId, sessionId);
                    deleteProcess(targetRecordId, targetNodeId, docVector, pSessionId, targetRecordTabSessionId);
                    return newNode;
                }
            }
            return null;
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | BpmLineException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public void releaseLock(String id, String sessionId, String tabSesionId) throws RPCException {		
        WebSession session = getWebSession(sessionId);

        try {
                IFolder folder = getIFolder(session, id, tabSesionId);
                if (folder == null) {
                        LOG.error(createRecordNotFoundErrorMessage(id));
                } else {
                        folder.revokeLock();
                }
        } catch (RPCException e) {
                LOG.error("",e);
                throw e;
        } catch (RuntimeException e) {
                LOG.error("", e);
                ExceptionHandler.throwRPCException(session, e);
        }
    }

    private String createRecordNotFoundErrorMessage(String id)
    {
        return "Folder with id '" + id + "' not found!";
    }

    @Override
    public RecordState tryLock(String id, String tabSessionId, boolean showFolderLocked, String sessionId) throws RPCException
    {
        WebSession session = getWebSession(sessionId);

        RecordState recordState = new RecordState();
        try
        {
            IFolder folder = getIFolder(session, id, tabSessionId);
            if (folder == null) {
                    LOG.error(createRecordNotFoundErrorMessage(id));
            } else {
                //check view instance rights
                BluelineHelper.checkInstanceRightsForViewing(session, id, folder);

                if(RecordsManagementServiceHelper.hasLockRight(folder, session)){
                    ILockInfo lockInfo = folder.tryLock();
                    recordState = getLockStateForClient(recordState, session, folder, lockInfo);
                } else {
                    recordState = getLockStateForClient(recordState, session, folder);
                }
                recordState.setParallelMode(CubeFolder.isParallelRecord(folder, session));
            }
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return recordState;
    }
    
    @Override
    public RecordState getLockState(String recordId, String tabSessionId, boolean isExternal, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        
        RecordState recordState = new RecordState();

        try {
            IFolder folder = getIFolder(session, recordId, tabSessionId);
            if(folder == null) {
                LOG.error(createRecordNotFoundErrorMessage(recordId));
            } else {
                    //check view instance rights
                    BluelineHelper.checkInstanceRightsForViewing(session, recordId, folder);

                    recordState = getLockStateForClient(recordState, session, folder);
                    String docId = folder.getFilingView();
                    IArchiveFolderClass afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass(docId, session.getDMSSession().getSession());
                    recordState.setParallelMode(afc.getWriteAccess()==1);
            }
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return recordState;
    }
    
    private RecordState getLockStateForClient(RecordState recordState, WebSession session, IFolder folder) throws FMException {
        ILockInfo lockInfo = folder.getLockInfo();
        return getLockStateForClient(recordState, session, folder, lockInfo);
    }

    private RecordState getLockStateForClient(RecordState recordState, WebSession session, IFolder folder,
            ILockInfo lockInfo) throws FMException {
        LockState state = LockState.INVALID;
		FMLockState fmLockState = lockInfo.getLockState();
		if (fmLockState == FMLockState.LOCKBYOTHER) {

			String lockUser = lockInfo.getOwnerID();
			String lockRole = lockInfo.getOwnerRoleID();
			String currentRole = session.getDMSSession().getSession().getCurrentRole() != null
					? session.getDMSSession().getSession().getCurrentRole().getID() : null;
			
			if (lockUser != null && RecordsManagementServiceHelper.hasLockRight(folder, session) 
					&& lockUser.equals(session.getLoginReturnObject().getUserId()) && Objects.equals(currentRole, lockRole)) {
				state = LockState.LOCKED_BY_USER_IN_OTHER_SESSION;
			} else {
				state = LockState.LOCKED_BY_OTHER_USER;
			}

		} else if (lockInfo.isCreatedNow()) {// Can be locked set to true overrides
												// LOCKED_IN_SAME_SESSION and
												// CAN_BE_LOCKED
			state = LockState.CAN_BE_LOCKED;
		} else if (fmLockState == FMLockState.LOCKBYSELF) {
			state = LockState.LOCKED_IN_SAME_SESSION;
		} else if (fmLockState == FMLockState.NOLOCK) {
			if (RecordsManagementServiceHelper.hasLockRight(folder, session)) {
				state = LockState.CAN_BE_LOCKED;
			}
		}
		recordState.setLockState(state);
		if (state != LockState.CAN_BE_LOCKED && state != LockState.INVALID
				&& state != LockState.LOCKED_IN_SAME_SESSION) {
			recordState.setLocked(true);
		}

        recordState.setDisplayName(folder.getDisplayName());
        return recordState;
    }
    
    @Override
    public PreShowScriptingObject onPreShowScripting(String id, String tabSessionId, boolean isExternal, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);

        PreShowScriptingObject pObject = new PreShowScriptingObject();

        try {
            IFolder folder = getIFolder(session, id, tabSessionId);

            //check view instance rights
            BluelineHelper.checkInstanceRightsForViewing(session, id, folder);

            if(folder == null) {
                LOG.error(createRecordNotFoundErrorMessage(id));
                return pObject;
            }
            String lockOwner = null;
            // set lockOwner only if the folder is locked by another user
            if(folder.getLockInfo().getLockState()==FMLockState.LOCKBYOTHER) {
                lockOwner = folder.getLockInfo().getUser();
            }
            
            String docId = folder.getFilingView();
            IArchiveFolderClass afc = null;
            if(docId!=null) {
                LOG.debug("looking for archiveFolderClass with id :" + docId);
                afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass(docId, session.getDMSSession().getSession());
            }
            if(afc==null) {
                afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass("0000", session.getDMSSession().getSession());
            }

            pObject.setLockOwner(lockOwner);
            pObject.setDisplayName(DisplayNameHelper.getDisplayName(session, BluelineHelper.getDocument(session, tabSessionId, id)));
            pObject.setCanBeLocked(RecordsManagementServiceHelper.hasLockRight(folder, session));

            if (session.getGlobalScripting() != null) {
                IBasicAction scriptingAction = session.getGlobalScripting().onOpenRecord(folder);
                if (scriptingAction != null) {
                    pObject.setOnInitScriptingView(CubeHelper.getScriptingActionView(session, null, null,
                            scriptingAction, null));
                    if (ScriptingHelper.isStopFurtherAction(scriptingAction)) {
                        LOG.debug("GlobalScripting().onOpenRecord returned IStopfurtheraction");
                        return pObject;
                    }
                    if (ScriptingHelper.isURLAction(scriptingAction)) {
                        LOG.debug("GlobalScripting().onOpenRecord returned External URL Action");
                        return pObject;
                    }
                }
            }

            RecordScripting scripting = session.getScriptingConfig().findRecordScripting(session.getDoxisServer(), afc);
            if (scripting != null) {
                scripting.setFolder(folder);
                IExternalConfiguration bAction = scripting.getExternalConfiguration();
                if (bAction != null) {
                    pObject.setExternalUrlView(CubeHelper.getScriptingActionView(session, null, scripting, bAction, null));
                    return pObject;
                }
            }

        } catch (RPCException e) {
            LOG.error("",e);
			throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }

        return pObject;
    }
    
    @Override
    public RecordNode regenerateNode(String sessionId, String tabSessionId, String nodeId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(tabSessionId);
            INodes folderNodes = folder.getNodes();
            INode newCubeNode = findNode(folderNodes, nodeId);
            return generateNode(session, folder, newCubeNode, tabSessionId);
        } catch (RuntimeException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordView reloadFolder(RecordObject folder, String sessionId, String folderId) throws RPCException {
        return reloadFolder(folder, null, sessionId, folderId);
    }
    
    @Override
    public RecordView reloadFolder(RecordObject folder, String recordId, String sessionId, String folderId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
                checkFolderConnection(session);
                IFolder iFolder = getIFolder(session, folder.getId(), folder.getParentTabSession());
                iFolder.refresh();
                return getFolderViewWithDisplay(folder, recordId, sessionId, folderId, folder.getParentTabSession());
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public void renameAttribute(String oldName, String newName, String listType, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        CubeFolder folder = session.getFolder(recordId);

        try {
            if(listType.equals("doclist"))
                folder.getDocumentList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("urllist"))
                folder.getLinkList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("attlist"))
                folder.getAttributeList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("wilist"))
                folder.getWorkFlowList().renameAttributeColumnName(oldName, newName);
            makeParallelModeCommit(folder, session);
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }
    
    @Override
    public RecordNode renameNode(String newName, String caption, String nodeId, String sessionId, String recordId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            if(!folder.canEdit()) {
                if(folder.isParallelMode()) {
                    throwParallelModeException(session);
                }
                return null;
            }
            INodes folderNodes = folder.getNodes();	
            INode newCubeNode = CubeFolder.findNode(folderNodes, nodeId);
            if(!newCubeNode.checkRights(4L))
                    return null;
            newCubeNode.setName(newName);
            RecordNode cliNode = generateNode(session, folder, newCubeNode, recordId);
            makeParallelModeCommit(folder, session);
            return cliNode;
        } catch (RPCException e) {
            LOG.error("", e);
            throw e;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordView rollbackLockRecord(RecordObject uiFolder, String sessionId, String tabSessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        
        try {
                // get cube folder from session
                CubeFolder folder = session.getFolder(tabSessionId);
                
                // roll back changes
                folder.rollback();
                
                // set lock
                if(uiFolder.isShowFolderLocked())
                        folder.lock();
                else
                        folder.unlock();
                
                // clear cache 
                folder.clearAddedDocuments();
                folder.clearDeletedDocuments();
                
                if(folder.getID() == null) {
                    return null;
                }
                return createView(session, folder, sessionId, tabSessionId, uiFolder);
        } catch (RPCException e) {
                LOG.error("", e);
                throw e;
        } catch (RuntimeException | EvitaWebException e) {
                LOG.error("", e);
                ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordNode saveDynamicDocumentList(DynamicNodeProperties dynamicNodeProperties, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            if(folder == null)
                    return null;
            
            INodes folderNodes = folder.getNodes();
            INode dynamicNode = findNode(folderNodes, dynamicNodeProperties.getNodeId());
            if(dynamicNode == null)
                    return null;
            
            // set name to node
            INodeDefinition nodeDefinition = (INodeDefinition) dynamicNode;
            nodeDefinition.setName(dynamicNodeProperties.getName());
            
            IItaQueryDefinition queryDefinition = (IItaQueryDefinition) nodeDefinition.getQueryDefinition();
            
            setDateOptionToNode(dynamicNodeProperties, queryDefinition);
            
            // set rows to node
            queryDefinition.setHitLimit(dynamicNodeProperties.getHitLimit());
            
            // set MAX_DURATION
            queryDefinition.setTimeout(dynamicNodeProperties.getMaxDuration());
            
            RecordNode newNode = generateNode(session, folder, dynamicNode, recordId);
            
            makeParallelModeCommitForAddNode(folder, session, newNode, dynamicNode);
            
            return newNode;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordNode saveDynamicWorkflowList(DynamicNodeProperties dynamicNodeProperties, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            if(folder == null) {
                return null;
            }
            INodes folderNodes = folder.getNodes();
            INode dynamicNode = findNode(folderNodes, dynamicNodeProperties.getNodeId());
            if(dynamicNode == null) {
                return null;
            }

            // set name to node
            INodeDefinition nodeDefinition = (INodeDefinition) dynamicNode;
            nodeDefinition.setName(dynamicNodeProperties.getName());

            IWFQueryDefinition queryDefinition = (IWFQueryDefinition) nodeDefinition.getQueryDefinition();

            setDateOptionToNode(dynamicNodeProperties, queryDefinition);

            // set rows to node
            queryDefinition.setHitLimit(dynamicNodeProperties.getHitLimit());

            RecordNode newNode = generateNode(session, folder, dynamicNode, recordId);

            makeParallelModeCommitForAddNode(folder, session, newNode, dynamicNode);

            return newNode;
        } catch (RuntimeException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
}
