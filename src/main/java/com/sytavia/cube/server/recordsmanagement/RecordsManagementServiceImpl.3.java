package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.recordsmanager.exception.RecordRPCException;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.recordsmanagement.components.BasicActionWithRecordNode;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.FMSearchUnit;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeDefinition;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.IWFQueryDefinition;
import com.sytavia.foldermanager.security.FMEntryType;
import com.sytavia.foldermanager.security.FMRightProperty;
import com.sytavia.foldermanager.security.ISecurityEntries;
import com.sytavia.foldermanager.security.ISecurityEntry;
import com.sytavia.foldermanager.security.ISecurityObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {
   private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

   private static void setDelegateSecurityEntries(HashMap<String, List<Ace>> sortedAcesPerElement, ISecurityObject securityObject, WebSession webSession) {
      // An empty ACE list leaves both masks at zero, so the delegate entry for that element is
      // written with mask zero.
      Iterator iterator = sortedAcesPerElement.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, List<Ace>> entry = (Map.Entry)iterator.next();
         // Masks are built by adding permission ids, so each permission id is expected to be a
         // distinct bit; a duplicate ACE for the same permission would add twice and carry into a
         // different bit.
         long withinMask = 0L;
         long outsideMask = 0L;
         List<Ace> cachedAces = (List)entry.getValue();
         String elementId = (String)entry.getKey();
         String identificationType = "";

         for(int i = 0; i < cachedAces.size(); ++i) {
            Ace ace = (Ace)cachedAces.get(i);
            // Element id and identifier type come from the first ACE only; all ACEs in one list
            // share the element id they were grouped under.
            if (i == 0) {
               // Without a resolved element the id is looked up in the organization cache; if the
               // cache has no entry the identifier type stays empty.
               if (ace.getOrganizationalElement() == null) {
                  elementId = ace.getOrganizationalElementId();
                  OrganizationalElement orgEl = webSession.getOrganizationCache().getOrganizationalElement(elementId);
                  if (orgEl != null) {
                     identificationType = getIAccessIdentifierType(orgEl);
                  }
               } else {
                  elementId = ace.getOrganizationalElement().getId();
                  identificationType = getIAccessIdentifierType(ace.getOrganizationalElement());
               }
            }

            // grant status 0 grants the permission, 3 denies it
            if (ace.getGrantStatus() == 0) {
               withinMask += Long.parseLong(ace.getPermission().getId());
            } else if (ace.getGrantStatus() == 3) {
               outsideMask += Long.parseLong(ace.getPermission().getId());
            }
         }

         // The delegate entry for this one fixed element also writes its denied bits into
         // DENY_SA_DELEGATE, OR-ed onto that property's own ordinal; every other element gets only
         // the delegate entry.
         if ("00000004-0007-9000-0000-000000000002".equals(elementId)) {
            securityObject.getObjectRightProperties().setObjectRightProperty(FMRightProperty.DENY_SA_DELEGATE, FMRightProperty.DENY_SA_DELEGATE.ord() | outsideMask);
            securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.DELEGATE, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         } else {
            securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.DELEGATE, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         }
      }

   }

   /**
    * Sets the node's result type from the result dialog; a null or empty dialog id only logs.
    * start is the caller's timestamp used for the logged duration.
    */
   private static void setResultType(WebSession websession, RecordNode node, INode fmNode, String resultDialogId, long start) {
      try {
         if (null != resultDialogId && !"".equals(resultDialogId)) {
            IResultDlg resultDlg = websession.getDMSSession().getDocumentServer().getResultDlg(resultDialogId, websession.getDMSSession().getSession());
            if (resultDlg != null) {
               ResultType documentResultType = BluelineHelper.getResultType(websession, resultDlg, fmNode.getAllowedDatabases());
               node.setResultType(documentResultType);
               LOG.debug("Folder node->[" + fmNode.getName() + "], resultDlg=[" + resultDlg.getName() + "], result type=[" + documentResultType + "], Duration of call=[" + (System.currentTimeMillis() - start) + "]ms");
            }
         } else {
            LOG.debug("Folder node->[" + fmNode.getName() + "], resultDlg not found, Duration of call=[" + (System.currentTimeMillis() - start) + "]ms");
         }
      } catch (BlueLineException e) {
         LOG.error("", e);
      }

   }

   private static void setSecurityEntries(HashMap<String, List<Ace>> sortedAcesPerElement, ISecurityObject securityObject, WebSession webSession) {
      Iterator iterator = sortedAcesPerElement.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, List<Ace>> entry = (Map.Entry)iterator.next();
         long withinMask = 0L;
         long outsideMask = 0L;
         List<Ace> cachedAces = (List)entry.getValue();
         String elementId = (String)entry.getKey();
         String identificationType = "";

         for(int i = 0; i < cachedAces.size(); ++i) {
            Ace ace = (Ace)cachedAces.get(i);
            if (i == 0) {
               if (ace.getOrganizationalElement() == null) {
                  elementId = ace.getOrganizationalElementId();
                  OrganizationalElement orgEl = webSession.getOrganizationCache().getOrganizationalElement(elementId);
                  if (orgEl != null) {
                     identificationType = getIAccessIdentifierType(orgEl);
                  }
               } else {
                  elementId = ace.getOrganizationalElement().getId();
                  identificationType = getIAccessIdentifierType(ace.getOrganizationalElement());
               }
            }

            // Grant status 3 denies and 0 grants; any other status contributes to neither mask.
            if (ace.getGrantStatus() == 3) {
               outsideMask += Long.parseLong(ace.getPermission().getId());
            }

            if (ace.getGrantStatus() == 0) {
               withinMask += Long.parseLong(ace.getPermission().getId());
            }
         }

         // Both DENY and ALLOW entries are always written, even with a zero mask, which is how
         // elements added with an empty list by sortAceByUser get their entries rewritten.
         securityObject.getSecurityEntries().setSecurityEntry(outsideMask, FMEntryType.DENY, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.ALLOW, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
      }

   }

   /**
    * Groups ACEs by organizational element id, keeping their input order within each list.
    */
   private static HashMap<String, List<Ace>> sortAceByUser(List<Ace> aceList, ISecurityEntries fmSecurityEntries) {
      HashMap<String, List<Ace>> sortedAcesPerElement = new HashMap();

      List cachedAces;
      for(int i = 0; i < aceList.size(); ++i) {
         Ace ace = (Ace)aceList.get(i);
         cachedAces = (List)sortedAcesPerElement.get(ace.getOrganizationalElementId());
         if (cachedAces != null) {
            cachedAces.add(ace);
         } else {
            cachedAces = new Vector();
            ((List)cachedAces).add(ace);
            sortedAcesPerElement.put(ace.getOrganizationalElementId(), cachedAces);
         }
      }

      // elements that already hold entries get an empty list so that their entries are rewritten
      for(int i = 0; i < fmSecurityEntries.getCount(); ++i) {
         ISecurityEntry fmSecurityEntry = fmSecurityEntries.getItem(i);
         if (fmSecurityEntry != null && fmSecurityEntry.getIdentifier() != null) {
            String elementId = fmSecurityEntry.getIdentifier().getGUID();
            cachedAces = (List)sortedAcesPerElement.get(elementId);
            if (cachedAces == null) {
               sortedAcesPerElement.put(elementId, new Vector());
            }
         }
      }

      // This fixed element is always present in the map, so setDelegateSecurityEntries always
      // reaches its DENY_SA_DELEGATE branch.
      if ((List)sortedAcesPerElement.get("00000004-0007-9000-0000-000000000002") == null) {
         sortedAcesPerElement.put("00000004-0007-9000-0000-000000000002", new Vector());
      }

      return sortedAcesPerElement;
   }

   /**
    * The placeholder exception has no message, so this overload always yields the UNKNOWN type.
    */
   private static void throwParallelModeException(WebSession webSession) throws RPCException {
      throwParallelModeException(webSession, new Exception());
   }

   /**
    * Builds the localized save error, marking it as a parallel commit error only when the cause's
    * message is recognized as one; a cause with no message is UNKNOWN.
    */
   private static void throwParallelModeException(WebSession webSession, Exception e) throws RPCException {
      RecordRPCException rpcException = new RecordRPCException(webSession.getLocalization().getLocaleString("TXT_FOLDER_CANT_SAVE_CHANGES"));
      if (e.getMessage() != null && isParallelCommitError(e.getMessage())) {
         rpcException.setExceptionType(RecordRPCException.ExceptionType.PARALLEL_COMMIT_ERROR);
      } else {
         rpcException.setExceptionType(RecordRPCException.ExceptionType.UNKNOWN);
      }

      ExceptionHandler.addStackTrace(webSession.getShowStackTrace(), rpcException, e);
      throw rpcException;
   }

   /**
    * Inserts documents into a static node and returns the scripting action with the refreshed
    * node. Changes are only made when the session is Sedna or the folder is locked; otherwise both
    * action and node come back null.
    */
   protected static BasicActionWithRecordNode addDoc(CrossVector<String> documentIds, WebSession webSession, String fmNodeId, String fmTabSessionId, ContextOfNodeAction context, int itemType) throws EvitaWebException, RPCException {
      CubeFolder folder = webSession.getFolder(fmTabSessionId);
      RecordNode node = null;
      IBasicAction basicAction = null;
      RecordScripting scripting = null;
      if (folder != null) {
         scripting = folder.getRecordScripting();
      }

      BasicActionWithRecordNode basicActionWithRecordNode = new BasicActionWithRecordNode(scripting);
      if (folder != null && (webSession.getDMSSession().isSedna() || folder.isLocked())) {
         INode fmNode = CubeFolder.findNode(folder.getNodes(), fmNodeId);
         if (fmNode != null) {
            if (fmNode.getType() == FMNodeType.STATIC) {
               // Right bit 8 is the check used here before any modification of a node.
               if (!fmNode.checkRights(8L)) {
                  throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
               }

               // The document list is pointed at the target node before inserting, since
               // insertDocuments works on that list.
               folder.getDocumentList().setNode(fmNode);
               basicAction = folder.getDocumentList().insertDocuments(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession(), folder, fmNodeId, documentIds, context, itemType);
               // When scripting stops further action the commit is skipped, but the node is still
               // regenerated below.
               if (!ScriptingHelper.isStopFurtherAction(basicAction)) {
                  makeParallelModeCommit(folder, webSession);
               }
            }

            // Non-static nodes are not changed but still get a fresh node for the client.
            node = generateNode(webSession, folder, fmNode, fmTabSessionId);
         }
      }

      basicActionWithRecordNode.setBasicAction(basicAction);
      basicActionWithRecordNode.setRecordNode(node);
      return basicActionWithRecordNode;
   }

   /**
    * Single-document convenience form wrapping the id in a list.
    */
   protected static BasicActionWithRecordNode addDoc(String documentIdWithDbId, WebSession webSession, String nodeId, String folderId, ContextOfNodeAction context, int itemType) throws EvitaWebException, RPCException {
      CrossVector<String> documentIDs = new CrossVector();
      documentIDs.add(documentIdWithDbId);
      return addDoc(documentIDs, webSession, nodeId, folderId, context, itemType);
   }

   @Override
   public RecordNode addAttribute(String folderNodeId, String nodeId, String newAttribute, String sessionId, String tabSessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         RecordNode node = null;
         // Unlike addDoc, the folder and found node are not null-checked here, so an unknown tab
         // or node ends as a RuntimeException turned into an RPC error.
         if (webSession.getDMSSession().isSedna() || folder.isLocked()) {
            INode fmNode = CubeFolder.findNode(folder.getNodes(), nodeId);
            if (!fmNode.checkRights(8L)) {
               throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
            }

            folder.getAttributeList().setWebSession(webSession);
            folder.getAttributeList().addAttribute(folder, fmNode, newAttribute);
            node = generateNode(webSession, folder, fmNode, tabSessionId);
            makeParallelModeCommit(folder, webSession);
         }

         // Null when the folder can not be edited in the current state.
         return node;
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public void addAttributesColumn(String fmNodeId, String selectedAttribute, String sessionId, String tabSessionId, int columnType) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         INode fmNode = CubeFolder.findNode(folder.getNodes(), fmNodeId);
         // Column types 29 to 32 select workflow, document, link or attribute list; any other
         // value changes nothing but still commits.
         switch(columnType) {
         case 29:
            folder.getWorkFlowList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 30:
            folder.getDocumentList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 31:
            folder.getLinkList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 32:
            folder.getAttributeList().insertColumn(folder, fmNode, selectedAttribute);
         }

         makeParallelModeCommit(folder, webSession);
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }

   }

   @Override
   public RecordNodeWithScriptingActionView addDocument(String nodeId, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction context, DragItemType itemType) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         RecordNodeWithScriptingActionView recordNodeWithCallScripting = new RecordNodeWithScriptingActionView();
         // Target object-class restrictions are checked first; a refusal is reported as an error
         // entry in the result, not as an exception.
         if (ObjectClassRestrictionHelper.checkTargetInformationObjects(webSession, folder, fmNodeId, ids)) {
            BasicActionWithRecordNode basicActionWithRecordNode = addDoc(ids, webSession, fmNodeId, tabSessionId, context, RecordsManagementServiceHelper.getItemType(itemType));
            recordNodeWithCallScripting.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, tabSessionId, folder.getRecordScripting(), basicActionWithRecordNode.getBasicAction()));
            recordNodeWithCallScripting.setRecordNode(basicActionWithRecordNode.getRecordNode());
         } else {
            recordNodeWithCallScripting.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "TXT_INVALID_FOLDER_OPERATION"));
         }

         return recordNodeWithCallScripting;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public RecordNode addDynamicDocumentList(DynamicNodeProperties fmNodeProperties, String tabSessionId, String sessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         if (folder == null) {
            return null;
         } else {
            // Returns null without change when the folder or parent node is missing.
            INode dnode = findNode(folder.getNodes(), fmNodeProperties.getNodeId());
            if (dnode == null) {
               LOG.error("Can't find node with id[" + fmNodeProperties.getNodeId() + "] on folder[" + folder.getID() + "]");
               return null;
            } else {
               // A new dynamic ITA child is created under the parent before the source tab is
               // validated, so an early null return below leaves that child in place uncommitted.
               INode node = ((INodes)dnode.getChildNodes()).addNew(FMNodeType.DYNAMIC);
               INodeDefinition definition = (INodeDefinition)node;
               definition.setQueryDefinitionType(FMQueryType.ITA);
               definition.setDocFilter(null);
               // A blank name, after trimming, falls back to the localized default.
               if (fmNodeProperties.getName() != null && !"".equals(fmNodeProperties.getName().trim())) {
                  definition.setName(fmNodeProperties.getName());
               } else {
                  definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT"));
               }

               IItaQueryDefinition queryDefinition = (IItaQueryDefinition)definition.getQueryDefinition();
               this.setDateOptionToNode(fmNodeProperties, queryDefinition);
               queryDefinition.setHitLimit(fmNodeProperties.getHitLimit());
               queryDefinition.setTimeout(fmNodeProperties.getMaxDuration());
               TabCacheObject favoriteTabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(fmNodeProperties.getListTabSession());
               if (!(favoriteTabCacheObject instanceof DocumentListSessionObject)) {
                  return null;
               } else {
                  DocumentListSessionObject listSessionObject = (DocumentListSessionObject)favoriteTabCacheObject;
                  if (listSessionObject == null) {
                     return null;
                  } else {
                     Component component = webSession.getMaskById(fmNodeProperties.getListTabSession());
                     // A search mask supplies databases and result dialog directly; otherwise the
                     // source is treated as a favorite.
                     if (component instanceof SearchComponent) {
                        SearchComponent searchComponent = (SearchComponent)component;
                        if (searchComponent.getDatabaseIDs() != null) {
                           queryDefinition.setDatabases(searchComponent.getDatabaseIDs());
                        }

                        if (searchComponent.getResultDlg() != null) {
                           node.getPresentation().setResultDlgDefinition(FMLinkType.DOCUMENT, searchComponent.getResultDlg().getID());
                        }
                     } else {
                        setFavoriteQueryDefinition(webSession, queryDefinition, fmNodeProperties, node);
                     }

                     // Values from the stored query only fill gaps: databases when the list is
                     // empty (not null), hit limit and timeout when not positive, SQL when
                     // missing.
                     IQueryParameter query = listSessionObject.getQueryParameter();
                     if (query != null) {
                        if (queryDefinition.getDatabases() != null && queryDefinition.getDatabases().length == 0) {
                           queryDefinition.setDatabases(BluelineHelper.getDatabaseIdsForDatabaseNames(query.getDatabaseNames(), webSession));
                        }

                        if (queryDefinition.getHitLimit() <= 0L) {
                           queryDefinition.setHitLimit(query.getHitLimit());
                        }

                        if (queryDefinition.getTimeout() <= 0L) {
                           queryDefinition.setTimeout(query.getTimeLimit());
                        }

                        if (queryDefinition.getSQLStatement() == null || "".equals(queryDefinition.getSQLStatement())) {
                           queryDefinition.setSQLStatement(SQLHelper.getQueryTextWithoutFrom(query));
                        }

                        // This name check does not trim, unlike the one above.
                        if (fmNodeProperties.getName() == null || "".equals(fmNodeProperties.getName())) {
                           definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT"));
                        }
                     }

                     RecordNode recordNode = generateNode(webSession, folder, node, tabSessionId);
                     // The commit uses the generated node, so the node is built before committing.
                     makeParallelModeCommitForAddNode(folder, webSession, recordNode, node);
                     return recordNode;
                  }
               }
            }
         }
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public RecordNode addDynamicWorkflowList(DynamicNodeProperties fmNodeProperties, String tabSessionId, String sessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         if (folder == null) {
            return null;
         } else {
            INode dnode = findNode(folder.getNodes(), fmNodeProperties.getNodeId());
            if (dnode == null) {
               LOG.error("Can't find node with nodeid[" + fmNodeProperties.getNodeId() + "] on folder[" + folder.getID() + "]");
               return null;
            } else {
               // Same pattern as the document list variant, but the name is set as given first and
               // replaced only in the favorite path when null or empty.
               INode newNode = ((INodes)dnode.getChildNodes()).addNew(FMNodeType.DYNAMIC);
               INodeDefinition definition = (INodeDefinition)newNode;
               definition.setQueryDefinitionType(FMQueryType.WF);
               definition.setDocFilter(null);
               definition.setName(fmNodeProperties.getName());
               IWFQueryDefinition queryDefinition = (IWFQueryDefinition)definition.getQueryDefinition();
               this.setDateOptionToNode(fmNodeProperties, queryDefinition);
               queryDefinition.setHitLimit(fmNodeProperties.getHitLimit());
               Component component = webSession.getMaskById(fmNodeProperties.getListTabSession());
               String sqlTail;
               if (component instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent) {
                  com.sytavia.evITAWeb.components.workflow.search.SearchComponent searchComponent = (com.sytavia.evITAWeb.components.workflow.search.SearchComponent)component;
                  if (searchComponent.getResultDlg() != null) {
                     newNode.getPresentation().setResultDlgDefinition(FMLinkType.PROCESS, searchComponent.getResultDlg().getID());
                  }

                  TabCacheObject tco = webSession.getTabFromCache(fmNodeProperties.getListTabSession());
                  // The cached tab object holds the workflow SQL tail as a string; any other
                  // object leaves the SQL statement unset.
                  if (tco.getObject() != null && tco.getObject() instanceof String) {
                     String tail = (String)tco.getObject();
                     sqlTail = this.replaceDescriptorsInWFQuery(searchComponent.getId(), tabSessionId, sessionId, tail, webSession);
                     queryDefinition.setSQLStatement(sqlTail);
                  }
               } else {
                  Favorite favorite = FavoriteHelper.fetchFavorite(webSession, fmNodeProperties.getListTabSession());
                  if (favorite != null && favorite.getResultListSettings() != null) {
                     IResultDlg resultDlg = BluelineHelper.getResultDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(), webSession);
                     if (resultDlg != null) {
                        newNode.getPresentation().setResultDlgDefinition(FMLinkType.PROCESS, resultDlg.getID());
                     }

                     if (queryDefinition.getHitLimit() <= 0L) {
                        queryDefinition.setHitLimit(favorite.getResultListSettings().getHitLimit());
                     }

                     sqlTail = this.replaceDescriptorsInWFQuery(favorite.getResultListSettings().getSearchDlgId(), tabSessionId, sessionId, favorite.getAction(), webSession);
                     queryDefinition.setSQLStatement(sqlTail);
                  }

                  // The fixed search range is applied only for favorite-based nodes, even when no
                  // favorite is found.
                  queryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDRANGE);
                  if (fmNodeProperties.getName() == null || "".equals(fmNodeProperties.getName())) {
                     definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_WFSEARCHRESULT"));
                  }
               }

               RecordNode recordNode = generateNode(webSession, folder, newNode, tabSessionId);
               makeParallelModeCommitForAddNode(folder, webSession, recordNode, newNode);
               return recordNode;
            }
         }
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

}
