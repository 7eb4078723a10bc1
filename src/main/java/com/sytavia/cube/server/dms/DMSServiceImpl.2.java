package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.PreCheckOutActionResult;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.StatusBarHelper;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.retentionmanagement.CubeRetentionManagementHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.checkinout.CheckOutComponent;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.server.HTML5ViewerServlet;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpSession;
import org.apache.log4j.Logger;

/**
 * Implementation for {@link DMSService}
 * 
 */
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService
{

   public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

   /**
    * @param collectionItems
    * @param checkOutItems
    * @param checkForSameHoldStats
    * @param uncheckOutItems
    * @param webSessionId
    * @param tabSessionId
    * @return RetentionManagementView
    */
   public RetentionManagementView changeRetentionHoldState(CrossVector<String> collectionItems,
         boolean checkOutItems, boolean checkForSameHoldStats, boolean uncheckOutItems, String webSessionId, String tabSessionId)
               throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         IDocument doc = null;
         boolean changeStatusToTrue;
         conflicts = new HashMap<String, String>();

         //first check if all the documents are in the same checkHoldState, if not return null
         if (checkForSameHoldStats)
         {
            // This pass only validates. No hold is changed until every document has passed, so a
            // mixed selection leaves the repository untouched.
            for (int i = 0; i < collectionItems.size(); i++)
            {
               String id = (String) collectionItems.get(i);
               doc = BluelineHelper.getDocument(webSession, tabSessionId,id);
               if (doc != null)
               {
                  // The first document found decides the direction of the change. If it is not on
                  // hold, the hold is set for all documents, and uncheckOutItems is overwritten
                  // with that target state. Ids whose document is not found are skipped, so if the
                  // first id is missing, the caller's uncheckOutItems value is kept.
                  if (i == 0)
                  {
                     changeStatusToTrue = !doc.isRetentionHold();
                     uncheckOutItems = changeStatusToTrue;
                  }

                  //For Iver all older versions are checked as well, for Sedna only the documents themselves.
                  if (!webSession.getDMSSession().isSedna())
                  {
                     IDocument[] versions = CubeRetentionManagementHelper.findAllOlderVersions(webSession, doc);

                     for (int j = 0; j < versions.length; j++)
                     {
                        // Any older version already in the target hold state makes the selection
                        // mixed, and null is returned before any hold is changed. This check also
                        // covers the versions of the first document.
                        if (versions[j].isRetentionHold() == uncheckOutItems)
                        {
                           return null;
                        }
                     }

                  }
                  else
                  {
                     // For Sedna the first document set the target and cannot conflict with
                     // itself. Only the documents after it are compared.
                     if (i != 0)
                     {
                        if (doc.isRetentionHold() == uncheckOutItems)
                        {
                           return null;
                        }

                     }
                  }

               }

            }
         }

         for (int i = 0; i < collectionItems.size(); i++)
         {
            String id = (String) collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {
               // Outside Sedna, the checked-out check is turned off when checkOutItems is true.
               // Sedna always passes false. Conflicts are collected per id rather than aborting
               // the loop.
               CubeRetentionManagementHelper.setHold(webSession, id, uncheckOutItems, !checkOutItems, conflicts, tabSessionId);
            }
            else
            {
               CubeRetentionManagementHelper.setHold(webSession, id, uncheckOutItems, false, conflicts, tabSessionId);

            }

         }
         // Conflicts do not roll back the holds already applied to other ids. They are only
         // reported back in the view.
         if (conflicts != null && !conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      // An empty view means success with no conflicts. After an exception, this line is reached
      // only if throwRPCException returns.
      return new RetentionManagementView();
   }

   /**
    * @param role
    * @return LoginReturnObject
    */
   public LoginReturnObject changeRole(String role, String webSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         // A null role changes nothing and returns the current login data unchanged.
         if (role == null)
         {
            return webSession.getLoginReturnObject();
         }

         if (webSession.getRoleScripting() != null)
         {
            // The role scripting submit runs before the role switch, so it sees the session in its
            // old role.
            webSession.getRoleScripting().onSubmit();
         }

         LoginReturnObject returnObject = webSession.getLoginReturnObject();
         // All of the refresh below happens only when the DMS session accepts the role. Otherwise,
         // the unchanged login object is returned.
         if (webSession.getDMSSession().setRole(role) != null)
         {
            returnObject.setRole(role);
            // Refresh LoginReturnObject data
            webSession.refreshLoginReturnObjectData();

            UserPreferences up = webSession.getUserPreferences();
            if (up.isSaveLastRole())
            {
               up.setRole(role);
               up.saveInternal();
            }

            // Set unit for return object
            IUnit unit = webSession.getDMSSession().getSession().getUnit();
            if (unit != null)
            {
               returnObject.setUnit(unit.getName());
            }
            else
               returnObject.setUnit(null);
            
          returnObject.setUserPreferences(new CommonServiceImpl().getUserPreferences(webSession));
            
            // Fill workbaskets
            if (returnObject.isWorkflowConnectionOk())
            {
               if (webSession.getWorkflowSession() != null)
               {
                  // The workflow cache is cleared before reading work baskets so the list reflects
                  // the new role's rights.
                  webSession.getWorkflowSession().clearCache();
                  returnObject.setWorkbaskets(webSession.getWorkflowSession().getWorkBaskets());

                  IWFWorkBasket wb = null;
                  // get the absent status after changing the roles.
                  IWFWorkBasket[] wfWorkBasketsResult = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemsByFilter(1L);
                  // The absent flag comes from the first basket returned by filter 1L. If there is
                  // none, the flag keeps its previous value.
                  if (wfWorkBasketsResult.length > 0)
                  {
                     wb = wfWorkBasketsResult[0];
                  }
                  if (wb != null)
                  {
                     boolean isAbsent = wb.isAbsent();
                     returnObject.setAbsent(isAbsent);
                  }

               }      
                  
                  
               
            }

            // Clear the metadatacache
            webSession.getCache().getMetadataCache().reset();
            
            // Update statusbar
            returnObject.setStatusText(StatusBarHelper.makeStatusText(returnObject, webSession, getThreadLocalRequest().getSession().getServletContext()));
            
            // get menurights and reset them
            returnObject.getMenuRights().clear();
            // pass true to force reset menu rights
            returnObject.getMenuRights().putAll(webSession.getCache().getMenuRights(true));
         }
         return returnObject;
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);

         return null;
      }
      catch (BpmLineException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
 
      }
      catch (SQLException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }
      
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      return null;
   }

   /**
    * @param id
    * @param repno
    * @return String
    */
   public String checkout(String id, String repno, String webSessionId, String tabSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      String resultId = "";

      try
      {

         IDocument doc = BluelineHelper.getDocument(webSession, tabSessionId,id);

         if (doc == null)
         {
            throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
         }

         String fileName = null;

         // Index-only documents have no content, so no file name is passed to checkoutDocument.
         // Otherwise, repno must parse as an integer, or a NumberFormatException is reported as an
         // RPC error.
         if (!doc.isIndexOnly())
         {
            fileName = PartDocumentTransferHelper.getFileName(doc.getPartDocument(Integer.parseInt(repno), 0));
         }

         ISession session = webSession.getDMSSession().getSession();

         webSession.getDMSSession().getDocumentServer().checkoutDocument(session, doc, fileName);

         // The newest version id is returned because the checkout may produce a new version id
         // different from the given id.
         resultId = BluelineHelper.getDocumentVersion(webSession, id, VersionIdentifier.NEWEST_VERSION).getDocumentID().getID();

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return resultId;
   }

   /**
    * Creates or reuses a viewer session object for the document and returns its id
    * 
    * @param tabSession
    * @param webSessionId
    * @param id
    * @param map
    * @param searchTabId
    * @return viewer session id
    */
   public String createViewerTicketForChangeDocDisplay(String tabSession, String webSessionId, String id, Map<String, String[]> map, String searchTabId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      String viewerSessionId = null;

      try
      {

         IDocument doc = BluelineHelper.getDocument(webSession, tabSession, id);

         if (doc == null)
         {
            return null;
         }

         HttpSession httpSession = getThreadLocalRequest().getSession();
         ViewerSessionObject viewerObj = null;
         IHitListInfo[] infos = null;

         ISession session = webSession.getDMSSession().getSession();
         String viewerSessionIdAlreadyExists = ViewerSessionObjects.getViewerSessionObjects(httpSession).doesViewerSessionObjectAlreadyExistForDocId(doc.getDocumentID().getID(), session.getId());
         // An existing viewer session for the same document and DMS session is reused, so no
         // hit-list info is loaded. The initialization parameters are rebuilt either way.
         if (viewerSessionIdAlreadyExists != null)
         {
            viewerSessionId = viewerSessionIdAlreadyExists;

         }
         else
         {
         infos = BluelineHelper.findHitListInfo(searchTabId, doc, webSession);

         viewerSessionId = HTML5ViewerServlet.createViewerSessionObject(webSession, session, session.getDocumentServer(), webSession.getLocalization(),
               webSession.getDateFormat(), doc, infos, httpSession);
         }

         // Insert view parameters into viewer session object
         viewerObj = ViewerSessionObjects.getSessionObject(viewerSessionId, getThreadLocalRequest());

         // Create initialization parameters for the viewer
         ViewerInitializationParamerters reutrnParam = HTML5ViewerServlet.createInitializationParameters(webSession, map, doc, false,
               HTML5ViewerServlet.getPageTitle(map, webSession, doc, webSession.getLocalization()), viewerObj, getThreadLocalRequest(), viewerSessionId);

         // The session object lookup may return null. The id is then still returned without
         // parameters attached.
         if (viewerObj != null)
         {
            viewerObj.setViewerInitializationParamerters(reutrnParam);
         }

         return viewerSessionId;
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return null;
   }

   /**
    * @param collectionItems
    * @param checkOutHoldStatus
    * @param webSessionId
    * @param tabSessionId
    * @param deleteOperationType
    * @param deleteThesId
    * @return RetentionManagementView
    */

   public RetentionManagementView deleteInformationObjectsLogically(CrossVector<String> collectionItems, boolean checkOutHoldStatus, String webSessionId, String tabSessionId,
         CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         conflicts = new HashMap<String, String>();

         for (int i = 0; i < collectionItems.size(); i++)
         {

            String id = (String) collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {
               // Outside Sedna, the hold check runs unless checkOutHoldStatus is true, and the
               // thesaurus id is ignored. Sedna passes deleteThesId and never checks holds here.
               CubeRetentionManagementHelper.deleteInformationObjectsLogically(webSession, tabSessionId,id, !checkOutHoldStatus, conflicts, deleteOperationType, null);
            }
            else
            {
               CubeRetentionManagementHelper.deleteInformationObjectsLogically(webSession, tabSessionId,id, false, conflicts, deleteOperationType, deleteThesId);
            }
         }

         // Deletions that succeeded stay done even when other ids report conflicts.
         if (!conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return new RetentionManagementView();
   }

   /**
    * @param collectionItems
    * @param checkOutHoldStatus
    * @param checkForSameHoldStats
    * @param webSessionId
    * @return RetentionManagementView
    * @throws RPCException
    */
   public RetentionManagementView deleteInformationObjectsPhysically(CrossVector<String> collectionItems, boolean checkOutHoldStatus, boolean checkForSameHoldStats, String webSessionId, String tabSessionId,
         CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         conflicts = new HashMap<String, String>();

         for (int i = 0; i < collectionItems.size(); i++)
         {
            String id = (String) collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {

               // Same parameter rules as the logical delete. checkForSameHoldStats is not used in
               // this method.
               CubeRetentionManagementHelper.deleteInformationObjectsPhysically(webSession,tabSessionId, id, !checkOutHoldStatus, conflicts, deleteOperationType, null);
            }
            else
            {
               CubeRetentionManagementHelper.deleteInformationObjectsPhysically(webSession,tabSessionId, id, false, conflicts, deleteOperationType, deleteThesId);
            }
         }

         if (!conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return new RetentionManagementView();
   }

   /**
    * @param webSessionId
    * @param tabSession
    * @param type
    * @param linkIds
    */
   public void deleteLinks(String webSessionId, String tabSession, String type, CrossVector<String> linkIds) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
         ISession s = webSession.getDMSSession().getSession();

         LinkObject linkObj;
         TabCacheObject linkMapObject = webSession.getTabFromCache(tabSession);
         Map<String, LinkObject> linkMap = null;

         // The tab cache entry is used only if it holds a map of links. Any other content makes
         // the call a silent no-op.
         if (linkMapObject != null && linkMapObject.getObject() != null && linkMapObject.getObject() instanceof Map<?, ?>)
         {
            linkMap = (Map<String, LinkObject>) linkMapObject.getObject();
         }

         if (linkMap != null)
         {

            for (String linkId : linkIds)
            {
               linkObj = null;

               // Unknown link ids are ignored rather than treated as errors.
               if (linkMap.containsKey(linkId))
               {
                  linkObj = linkMap.get(linkId);
               }
               if (linkObj != null)
               {

                  ILink link = linkObj.getLink();
                  log.info("removing relationship" + linkId);
                  ds.removeRelationship(s, link);
               }

            }
         }
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }

   }

   /**
    * @param webSessionId
    * @param maskId
    */
   public void deleteSearchSettings(String webSessionId, String maskId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         // The mask must be a SearchComponent. Any other mask fails the cast and is reported
         // through the RuntimeException handler. Settings are reset in memory before the stored
         // definition is deleted.
         SearchComponent comp = (SearchComponent) webSession.getMaskById(maskId);
         String compId = comp.getId();
         String userId = webSession.getUserPreferences().getUserId();
         comp.resetSettings();
         webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().deleteUserSearchDefinition(compId, userId);
      }
      catch (SQLException sqle)
      {
         log.error("Exception created in service", sqle);
         ExceptionHandler.throwRPCException(webSession, sqle);
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
   }

   /**
    * @param docId
    * @param webSessionId
    * @param tabSessionId
    * @return PreCheckOutActionResult
    * @throws RPCException
    */
   public PreCheckOutActionResult doPreCheckOutAction(String docId, String webSessionId, String tabSessionId) throws RPCException
   {

      PreCheckOutActionResult actionResult = new PreCheckOutActionResult();
      WebSession webSession = getWebSession(webSessionId);

      try
      {

         GlobalScripting globalScripting = webSession.getGlobalScripting();
         CheckOutComponent checkOutComponent = new CheckOutComponent();
         
         List<Integer> scrptingCheckoutItems = null;
         boolean performDefaultAction = true;
         
         if (globalScripting != null)
         {
            IBasicAction actionInfo = null;
            IDocument document = BluelineHelper.getDocument(webSession, tabSessionId, docId);
            actionInfo = globalScripting.onPreCheckout(document);
            if (actionInfo != null)
            {
               ScriptingActionView actionView = CubeHelper.getScriptingActionView(webSession, null, webSession.getGlobalScripting(), actionInfo, null);

               actionResult.setScriptingActionView(actionView);
               
               // check if scripting will open the checkout tab, if so append infos like TABSESSION, SUBSESSION, REUSESSION to the URL.
               if (actionView != null && actionView.getURL() != null && !actionView.getURL().isEmpty())
               {  
                  String oldURLString = actionView.getURL();
                  StringBuilder url = new StringBuilder(oldURLString);
                  
                  log.debug("Checkout URL from scripting:["+url+"]");

                  Map<?, ?> parameters =  EvitaWebHelper.getParameterMap(oldURLString);
                  
                  // if REPNO has already been delivered inside URL, avoid running onCheckout()
                  String repNo = (String) parameters.get("repno");
                  // A repno in the scripting URL fixes the representation. The default
                  // onCheckout() call is then skipped (performDefaultAction = false), and that
                  // single number becomes the checkout item list.
                  if(repNo != null && !repNo.isEmpty())
                  {
                     // web-client is explicitly told which representations has to be checked out
                     int representationNumber = Integer.parseInt(repNo);
                     
                     // Valid representation numbers run from 0 to getRepresentationCount() - 1.
                     // With 3 representations, repno 3 or -1 is rejected. A non-numeric repno
                     // already fails in Integer.parseInt with a NumberFormatException, which is
                     // reported through the RuntimeException handler.
                     if((representationNumber < 0) || (representationNumber > document.getRepresentationCount() -1) )
                     {
                        throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_CANNOT_FOUND_PARTDOC"));
                     }
                     else
                     {
                        performDefaultAction = false;
                        scrptingCheckoutItems = Arrays.asList(representationNumber);
                        // The list handed to the checkout component cannot be modified, so later
                        // code cannot add representations to the one chosen by the URL.
                        scrptingCheckoutItems = Collections.unmodifiableList(scrptingCheckoutItems);
                     }
                  }
                  
                  boolean urlModified = false;
                  
                  // append TABSESSION to the URL if URL doesn't already contain the TABSESSION value
                  if(!parameters.containsKey("tabsession")) 
                  {   
                     // Appends tabsession with "?" only when the parsed URL had no parameters at
                     // all, otherwise "&". This relies on getParameterMap returning an empty map
                     // for a URL without a query part.
                     url.append(parameters.isEmpty() ? "?" : "&");
                     url.append("tabsession");
                     url.append("=");
                     url.append(tabSessionId);
                     urlModified = true;
                  }
                     
                  // append SUBSESSION to the URL if URL doesn't already contain the SUBSESSION value
                  if(!parameters.containsKey("subsession")) 
                  {   
                     // The separator is "?" only if the URL had no parameters and nothing was
                     // appended yet. After tabsession was added, urlModified forces "&" so the
                     // query keeps a single "?".
                     url.append((parameters.isEmpty() && !urlModified) ? "?" : "&");
                     url.append("subsession");
                     url.append("=");
                     url.append(webSessionId);
                     urlModified = true;
                  }
                  
                  // append REUSESSION to the URL if URL doesn't already contain the REUSESSION value
                  if(!parameters.containsKey("reusesession")) 
                  {   
                     // Uses the same separator rule as subsession: the first appended parameter
                     // gets "?" only on a parameter-less URL, and every later one gets "&".
                     url.append((parameters.isEmpty() && !urlModified) ? "?" : "&");
                     url.append("reusesession");
                     url.append("=");
                     url.append("1");
                     urlModified = true;
                  }
                  
                  if(urlModified)
                  {
                     actionView.setURL(url.toString());
                     log.debug("Checkout URL opened by Doxis4 webCube:["+url+"]");
                  }
               }
               
               // If scripting asks to stop further action, the result goes back with only the
               // scripting view set. No representation number or file name is filled in, and the
               // checkout component is never initialized.
               if (ScriptingHelper.isStopFurtherAction(actionInfo))
               {
                  return actionResult;
               }
            }
            
            if(performDefaultAction)
            {
                scrptingCheckoutItems = globalScripting.onCheckout(docId);
            }
            checkOutComponent.setCheckoutItemsFromScript(scrptingCheckoutItems);
            
            // Without checkout items from scripting, the scripting result is passed back as result message.
            if (scrptingCheckoutItems == null)
            {
               if (globalScripting.getResult() != null)
               {
                  actionResult.setResultMessage(globalScripting.getResult());
                  return actionResult;
               }
               else
               {
            	   actionResult.setResultMessage(null);
               }
            }
            else 
            {
               actionResult.setResultMessage(null);
            }
         }

         checkOutComponent.setWebSession(webSession);
         checkOutComponent.initialize(docId, tabSessionId);

         String repno = Integer.toString(checkOutComponent.getRepresentationNr());
         // URL-encoding turns blanks into '+'
         String filename = EvitaWebHelper.encode(checkOutComponent.getRepresentationFileName());

         // Replace the + by %20
         if (filename != null && !"".equals(filename))
         {
            // EvitaWebHelper.encode turns blanks into "+". For example, "my file.pdf" becomes
            // "my+file.pdf" and then "my%20file.pdf". The null or empty check guards the replace.
            filename = filename.replaceAll("\\+", "%20");
         }

         actionResult.setRepresentationNr(repno);
         actionResult.setFileName(filename);
         actionResult.setDroppedByScript(checkOutComponent.isDroppedByScript());
         actionResult.setNumberOfRepresentations(checkOutComponent.getNumberOfRepresentations());
         actionResult.setDefaultRepresentationNumber(checkOutComponent.getDefaultRepresentationNumber());
         actionResult.setIndexOnly(checkOutComponent.isIndexOnly());

         return actionResult;
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }
      catch (UnsupportedEncodingException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }

      return null;
   }

   /**
    * @param webSessionId
    * @param checkinObject
    * @param map
    * @return scripting stop further action
    * @throws RPCException
    */
   public ScriptingActionView executeEditContent(String webSessionId, EditContentObject checkinObject,Map<String, String[]> map) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);

      try
      {   
            EditContentComponent editContentComponent = (EditContentComponent) webSession.getMaskById(checkinObject.getTabSession());
            IDocument document = editContentComponent.getDocument();
            // Only a document checked out in this DMS session can take new content.
            if (!BluelineHelper.isCheckedOut(document, webSession.getDMSSession().getSession()))
            {
               throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_ERR_DOC_NOT_CHECKED_OUT"));
            }
            
            // 1. Set all the parameters from command object
            editContentComponent.getMakeNewVersionRadioButton().setChecked(checkinObject.isCheckInCreateNewVersion());
            editContentComponent.getLeaveDocumentCheckedOutCheckBox().setChecked(checkinObject.isCheckInLeaveCheckedOut());
            editContentComponent.getMutabilityCheckBox().setChecked(checkinObject.isCheckInFreezeVersion());
            editContentComponent.getMarkAsActualVersionCheckBox().setChecked(checkinObject.isCheckInMarksAsCurrentVersion());
            editContentComponent.setVersionComment(checkinObject.getCheckInComment());
            editContentComponent.getReleaseVersionCheckBox().setChecked(checkinObject.isCheckInPublishNewVersion());
            editContentComponent.setReleaseStatus(getReleaseStatus(webSession, checkinObject));
           
            // 2. Perform the checkin
            IBasicAction action = editContentComponent.checkin(null);
            // When scripting stops the checkin, the edit is not marked finished and the viewer is
            // not refreshed.
            if (ScriptingHelper.isStopFurtherAction(action))
            {
               ScriptingActionView view = CubeHelper.getScriptingActionView(webSession, checkinObject.getTabSession(), editContentComponent.getScripting(), action, null);
               return view;
            }
            else
            {
               if (editContentComponent.getScripting() instanceof CheckinScripting)
               {
                  // A non-null onCheckedIn action replaces the checkin action as the one returned
                  // to the client.
                  IBasicAction checkedInAction = ((CheckinScripting) editContentComponent.getScripting()).onCheckedIn(editContentComponent.getCheckedInDocument());
                  if (checkedInAction != null)
                  {
                     action = checkedInAction;
                  }
               }
            }

      if(webSession.getDMSSession().isSedna())
      {
                //	For sedna the cached document is refreshed with the latest version of the document
              document.refresh();
      }
   //Refresh viewerobject
  // CHECKSTYLE:OFF   
      if (!editContentComponent.getMakeNewVersionRadioButton().isChecked())
      {
         ISession session = webSession.getDMSSession().getSession();
         String viewerSessionId = ViewerSessionObjects.getViewerSessionObjects(getThreadLocalRequest().getSession()).doesViewerSessionObjectAlreadyExistForDocId(
               document.getDocumentID().getID(), session.getId());


         if (viewerSessionId != null)
         {
           ViewingServiceHelper.unloadViewer(viewerSessionId, true, false, getThreadLocalRequest());
           String newViewerSessionId = HTML5ViewerServlet.createViewerSessionObject(webSession, session, session.getDocumentServer(), webSession.getLocalization(),
                        webSession.getDateFormat(), document, null, getThreadLocalRequest().getSession());

           ViewerSessionObject viewerObj = ViewerSessionObjects.getSessionObject(newViewerSessionId, getThreadLocalRequest());
           ViewerInitializationParamerters reutrnParam = HTML5ViewerServlet.createInitializationParameters(webSession, map, document, false,
                        HTML5ViewerServlet.getPageTitle(map, webSession, document, webSession.getLocalization()), viewerObj, getThreadLocalRequest(), viewerSessionId);

           // This assumes the freshly created viewer session object is found. A null here is
           // reported as a runtime exception.
           viewerObj.setViewerInitializationParamerters(reutrnParam);
         }
      }
   // CHECKSTYLE:ON
   editContentComponent = EditContentComponent.getCompontent(webSession, checkinObject.getTabSession());
   editContentComponent.setEditFinished(true);

   if (action == null)
   {
    return null;
   }

   ScriptingActionView actionView = CubeHelper.getScriptingActionView(webSession, checkinObject.getTabSession(), editContentComponent.getScripting(), action, null);

   return actionView;

      }

      catch (RuntimeException re)

      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return null;
   }

   /**
    * @param webSession
    * @param checkinObject
    * @return release status for the checkin
    */
   private int getReleaseStatus(WebSession webSession, EditContentObject checkinObject)
   {
      int releaseStatus;
      // Only sedna supports release status
      if (webSession.getDMSSession().isSedna())
      {
         // 0 if the new version is to be published, otherwise 1
         releaseStatus = (checkinObject.isCheckInPublishNewVersion() ? 0 : 1);
      }
      else
      {
         releaseStatus = -1;
      }
      return releaseStatus;
   }

   /**
    * @param filingView
    * @param workItemActionState
    * @param webSessionId
    * @param tabSessionId
    * @return the given work item action state
    */
   public WorkItemActionState executePIActionInFiling(FilingView filingView, WorkItemActionState workItemActionState, String webSessionId, String tabSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);

      ArchiveGlobalObject agObject = ArchiveGlobalObject.getArchiveObjectFromSession(tabSessionId, webSession);
      try
      {
         if (agObject != null && workItemActionState != null)
         {
            ProcessInstance pi = agObject.getProcessInstance();
            if (pi != null)
            {
               String piAction = workItemActionState.getAction();

               CrossVector<?> keys = workItemActionState.getDocumentIds();
               String[] vals = null;

               // An empty id list does nothing. "setmaindoc" uses only the first id, while
               // "deletedocreffromwi" removes all of them. Any other action is ignored.
               if (!keys.isEmpty())
               {
                  if (piAction.equals("setmaindoc"))
                  {
                     pi.setMainDoc((String) keys.elementAt(0));
                  }
                  else if (piAction.equals("deletedocreffromwi"))
                  {

                     vals = new String[keys.size()];
                     keys.copyInto(vals);
                     pi.deleteDocuments(vals);                     
                                          
                  }
               }

            }
         }
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }

      // The same action state object is always returned, whether or not an action ran.
      return workItemActionState;
   }

   
}
