package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.CopyScope;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.dms.keychange.SingleKeyDescriptorChange;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.rights.RightsHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService
{
  public static final Logger log = Logger.getLogger(DMSServiceImpl.class);
  
  /**
   * Builds a search mask from URL parameters, runs the search once and returns the result view.
   * Errors never propagate: query validation errors become field errors and other failures are
   * added as RPC exceptions to the returned view. With a null request, or a mask already
   * registered under the tab session name, an empty view is returned.
   */
  public SearchView getSearchWithURLView(WebSession pWebSession, HttpServletRequest pHttpRequest, Map<String, String> pParams, String pGUID, String pTabSessionName)
    throws RPCException
  {
    SearchView lResult = new SearchView();
    try
    {
      RibbonState lRibbonState = lResult.getRibbonState();
      Toolbar lRibbon = new Toolbar();
      if (pHttpRequest != null)
      {
        // The search class is taken from "id" and falls back to "maskid" only when "id" is absent;
        // an empty "id" does not fall back.
        String lSearchClassID = (String)pParams.get("id");
        if (lSearchClassID == null) {
          lSearchClassID = (String)pParams.get("maskid");
        }
        if ((lSearchClassID == null) || ((lSearchClassID != null) && ("".equals(lSearchClassID))))
        {
          log.error("Search class not found [" + lSearchClassID + "]");
          throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_URL_NOT_VALID"));
        }
        boolean lSearchRetention = false;
        // A "ret_" prefix, matched case-insensitively, switches to retention search and is
        // stripped before the rights check, so "RET_12" is checked as "12".
        if ((lSearchClassID != null) && (lSearchClassID.toLowerCase().startsWith("ret_")))
        {
          lSearchRetention = true;
          lSearchClassID = lSearchClassID.substring("ret_".length());
        }
        if (!RightsHelper.canAccessSearchMask(pWebSession, lSearchClassID)) {
          throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_NO_SEARCHCLASS_USE_RIGHT"));
        }
        // The mask is keyed by tab session name, so a repeated call for the same tab reuses the
        // existing component and skips the whole search.
        SearchComponent lSearchComp = (SearchComponent)pWebSession.getMaskById(pTabSessionName);
        if (lSearchComp == null)
        {
          lSearchComp = new SearchComponent(pWebSession);
          lSearchComp.setId(lSearchClassID);
          lSearchComp.setSearchRetention(lSearchRetention);
          lSearchComp.setTabSession(pTabSessionName);
          // The mask is registered before initialize, so a failed initialize still leaves it in
          // the session.
          pWebSession.addMask(pTabSessionName, lSearchComp);
          // Request parameters are replaced, not merged, so values from an earlier URL search do
          // not leak into this one.
          pWebSession.getRequestParameters().clear();
          pWebSession.getRequestParameters().putAll(pParams);
          lSearchComp.setHttpRequest(pHttpRequest);
          if (!lSearchComp.initialize()) {
            throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_URL_NOT_VALID"));
          }
          lSearchComp.createEvitaWebControlsFromBlueLineControls();
          
          ScriptingConfig lScriptingConfig = pWebSession.getScriptingConfig();
          
          SearchScripting lScripting = null;
          try
          {
            // A scripting lookup failure is only logged; the search then runs without scripting
            // and the ribbon gets no custom groups from it.
            lScripting = lScriptingConfig.findSearchScripting(pWebSession.getDoxisServer(), lSearchComp);
            if (lScripting != null) {
              lScripting.setRibbon(lRibbon);
            }
            if (lScripting != null)
            {
              lSearchComp.setScripting(lScripting);
              lSearchComp.scriptOnInit();
              lResult.setHasScripting(true);
              lResult.setExecuteSearchOnStartUp(lScripting.ifExecuteSearchOnInit());
            }
          }
          catch (EvitaWebException ex)
          {
            log.error("", ex);
          }
          // The search range and submitted flag are set before URL values are applied, so the
          // values written below are what validate and scriptOnSubmit see.
          lSearchComp.initSearchRange();
          lSearchComp.setSubmitted(true);
          
          Map<String, String> lRequestParameters = pParams;
          Hashtable<?, ?> lFields = lSearchComp.getFieldsMap();
          Enumeration<?> lKeys = lFields.keys();
          while (lKeys.hasMoreElements())
          {
            Object lKey = lKeys.nextElement();
            Control lCC = (Control)lFields.get(lKey);
            String lCCName = lCC.getName();
            if (lRequestParameters.containsKey(lCCName))
            {
              String lValue = (String)lRequestParameters.get(lCCName);
              // tab controls are left untouched
              if ((lCC instanceof TabbedDlgControl)) {
                continue;
              }
              if ((lCC instanceof MultiValueSelectionBox))
              {
                MultiValueSelectionBox lMulti = (MultiValueSelectionBox)lCC;
                List<String> lValueList = null;
                try
                {
                  // A multi-value box takes a JSON array; a non-blank value that parses to an
                  // empty list or fails to parse is set as a plain single value instead. For
                  // example, ["a","b"] selects two items, while abc is set as is.
                  lValueList = JSONUtils.parseJSONArrayToList(lValue);
                  if ((lValue != null) && (!lValue.trim().isEmpty()) && (lValueList.isEmpty()))
                  {
                    log.debug("no json value:" + lValue);
                    lCC.setControlValue(lValue);
                  }
                  else
                  {
                    lMulti.setSelectedItemsAutoCheckIfDisplayItems(lValueList);
                  }
                }
                catch (RuntimeException e)
                {
                  log.debug("no json value:" + lValue);
                  lCC.setControlValue(lValue);
                }
              }
              else
              {
                lCC.setControlValue(lValue);
              }
            }
            // Controls without a URL value get "" rather than null, but an existing value from
            // initialization or scripting is kept.
            if (!lRequestParameters.containsKey(lCCName)) {
              if (lCC.getControlValue() == null) {
                lCC.setControlValue("");
              }
            }
          }
          // A validation failure here leaves the search unexecuted and is reported through the
          // QueryValidationException handler below.
          lSearchComp.validate();
          
          lSearchComp.scriptOnSubmit();
          
          CubeResultComponent lResultComp = new CubeResultComponent();
          lResultComp.setTabSessionName(pTabSessionName);
          lResultComp.setSearchComponent(lSearchComp);
          lResultComp.setWebSession(pWebSession);
          lResultComp.setHttpRequest(pHttpRequest);
          // The result component uses the mask's hit limit, so the total reported below is taken
          // after that limit is applied.
          lResultComp.setHitLimit(lSearchComp.getHitLimit());
          lResultComp.initialize();
          
          // The total hit count is narrowed to int.
          lResult.setTotal((int)lResultComp.getTotalHits());
          lResult.setBreadCrumbActive(lSearchComp.isShowBreadCrumb());
          lResult.setResultType(BluelineHelper.getResultType(pWebSession, lResultComp.getResultDlg(), lSearchComp.getDatabaseIDs()));
          lResult.setResultDialogInfo(createResultDialogInfo(lResultComp.getResultDlg()));
          if (lSearchComp.getQueryDlg() != null) {
            lResult.setTitle(lSearchComp.getQueryDlg().getDisplayString(pWebSession.getDMSSession().getSession()));
          }
          IInformationObject[] List = lResultComp.getHits();
          // Only when there is exactly one hit is it handed to the client for opening directly;
          // zero or several hits open nothing.
          if ((List != null) && (List.length == 1))
          {
            IInformationObject lInformationObject = List[0];
            
            Map<String, InformationObject> informationObjects = new HashMap();
            lResult.setInformationObjectsToOpen(informationObjects);
            informationObjects.clear();
            
            String guidString = lInformationObject.getDocumentID().getID();
            InformationObjectType type = lInformationObject.getInformationObjectType();
            // client-side object type of the single hit
            int gwtType = 1;
            if (type == InformationObjectType.TASK) {
              gwtType = 6;
            } else if (type == InformationObjectType.FOLDER) {
              gwtType = 3;
            } else if (type == InformationObjectType.DOCUMENT) {
              gwtType = 2;
            }
            informationObjects.put(guidString, new InformationObject(gwtType, guidString));
          }
          if (lScripting != null) {
            // onSearchExecuted runs only after the result and any single hit to open have been set
            // up.
            lScripting.onSearchExecuted();
          }
          lRibbonState.setCustomGroups(EvitaWebObjects.getRibbonState(lScripting, lRibbon));
        }
      }
    }
    catch (QueryValidationException qve)
    {
      log.error("Exception created in service", qve);
      MaskValidator.mapValidationError(qve, lResult.getErrors());
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      RPCException fe = ExceptionHandler.generateRPCException(pWebSession, ex);
      lResult.getErrors().getExceptions().add(fe);
    }
    return lResult;
  }
  
  /**
   * Rethrows failures as RPCException through the exception handler; the trailing null is reached
   * only if that handler returns normally.
   */
  @Override
  public SecurityObject getSecurityObject(String pDocumentClass, int pType, String pGUID, boolean pIncludeSuperUserRight, String pSubSession, boolean pFilter)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSubSession);
    try
    {
      return SecurityHelper.getSecurityObject(pGUID, pDocumentClass, pType, pIncludeSuperUserRight, webSession, pFilter);
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }
  
  /**
   * Returns null when no mask is registered under the given name.
   */
  @Override
  public SettingsView getSettingsView(String pSubSession, String pMaskSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSubSession);
    SettingsView lResult = null;
    try
    {
      Mask lMask = (Mask)webSession.getMaskById(pMaskSessionName);
      if (lMask != null) {
        lResult = lMask.getSettingsView();
      }
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return lResult;
  }
  
  /**
   * Prepares the dialog for changing one descriptor on the selected objects. Null ids, key,
   * clicked object or id list return null without any work.
   */
  @Override
  public ChangeDescriptorView getSingleKeyChangeView(String pDocBaseId, String pKey, String pSessionName, String pClickedObject, CrossVector<String> pActionsInfos, String pTabIDString, CrossVector<String> pIDs, boolean pMultiMask, CrossVector<String> pDescriptors)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    if ((pDocBaseId == null) || (pKey == null) || (pClickedObject == null)) {
      return null;
    }
    if (pIDs == null) {
      return null;
    }
    ChangeDescriptorView lDescView = new ChangeDescriptorView();
    
    String[] DBs = new String[pIDs.size()];
    
    IInformationObject[] List = new IInformationObject[pIDs.size()];
    try
    {
      for (int i = 0; i < pIDs.size(); i++)
      {
        IInformationObject io = null;
        // Ids that cannot be resolved leave null entries in both arrays, at the same index, so the
        // two arrays stay aligned with pIDs.
        io = BluelineHelper.getInformationObject(webSession, pTabIDString, (String)pIDs.get(i), 0);
        List[i] = io;
        if (io != null) {
          DBs[i] = webSession.getDMSSession().getSession().getDatabaseByName(io.getDocumentID().getDatabaseName()).getDatabaseID();
        }
      }
      SingleKeyDescriptorChange lSingleKeyChange = new SingleKeyDescriptorChange();
      lSingleKeyChange.setWebSession(webSession);
      lSingleKeyChange.setDbIds(DBs);
      lSingleKeyChange.setInformationObjects(List);
      
      IBasicAction action = lSingleKeyChange.initialize(pDocBaseId, pKey, pClickedObject, pActionsInfos, pIDs, pTabIDString, pMultiMask, pDescriptors);
      if (action != null)
      {
        lDescView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, pTabIDString, webSession
          .getGlobalScripting(), action, null));
        // A script that stops further action returns only the action view: no title, no controls,
        // and the mask is not registered.
        if (ScriptingHelper.isStopFurtherAction(action)) {
          return lDescView;
        }
      }
      lDescView.setDlgTitle(lSingleKeyChange.getDlgTitle());
      // The mask key is tab id plus "_" plus clicked object, and the same key is used to generate
      // the controls, so both must stay in step.
      webSession.addMask(pTabIDString + "_" + pClickedObject, lSingleKeyChange);
      // pActionsInfos is dereferenced here without a null check. With exactly one entry, that
      // entry is applied as the boolean value.
      if (pActionsInfos.size() == 1) {
        lSingleKeyChange.setValueForBoolean((String)pActionsInfos.get(0));
      }
      lDescView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(pTabIDString + "_" + pClickedObject, lSingleKeyChange, false));
      return lDescView;
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return lDescView;
  }
  
  /**
   * Creates the document to be filed and caches it under the tab session name. Returns a fresh
   * "new" id, or null when the archive class is not found.
   */
  @Override
  public String initializeIDocumentArchiving(FilingView pFilingView, String pSessionName, String pTabSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    IDocument Document = null;
    try
    {
      IArchiveClass lDocumentClass = webSession.getDMSSession().getDocumentServer().getArchiveClass(pFilingView.getSelectedDocumentClass(), webSession
        .getDMSSession().getSession());
      if (lDocumentClass == null) {
        return null;
      }
      // Priority order: copying an existing document first, then a related document, otherwise a
      // blank instance.
      if ((pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument() != null) && (!pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument().isEmpty()))
      {
        ISession session = webSession.getDMSSession().getSession();
        List<CopyScope> lCopyScopes = new ArrayList();
        // Retention properties are always copied. Signatures and part documents go together.
        // Overlays are copied only when document data is also copied.
        lCopyScopes.add(CopyScope.COPY_RETENTION_PROPERTIES);
        if (pFilingView.getFilingEnvironment().isApplyDescriptorsOfToBeCopiedDocument()) {
          lCopyScopes.add(CopyScope.COPY_DESCRIPTORS);
        }
        if (pFilingView.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument())
        {
          lCopyScopes.add(CopyScope.COPY_PART_DOCUMENTS);
          lCopyScopes.add(CopyScope.COPY_SIGNATURES);
          if (pFilingView.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument()) {
            lCopyScopes.add(CopyScope.COPY_OVERLAYS);
          }
        }
        CopyScope[] lCopyScope = (CopyScope[])lCopyScopes.toArray(new CopyScope[lCopyScopes.size()]);
        
        IDocument lToBeCopied = BluelineHelper.getDocument(webSession, pTabSessionName, pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument());
        Document = webSession.getDoxisServer().getDocumentServer().copyDocument(session, lToBeCopied, lDocumentClass, null, lCopyScope);
        // Copying into a different archive class can carry descriptors the target class lacks, so
        // those are removed afterwards.
        BluelineHelper.removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(Document, lDocumentClass);
      }
      else if (!pFilingView.getFilingEnvironment().getRelatedDocumentId().isEmpty())
      {
        IDocument lMainDocument = BluelineHelper.getDocument(webSession, pTabSessionName, pFilingView.getFilingEnvironment().getRelatedDocumentId());
        
        Document = BluelineHelper.createLocalRelatedDocument(webSession, lMainDocument);
      }
      else
      {
        Document = BluelineHelper.getDocumentInstance(webSession, lDocumentClass, null);
      }
      webSession.getCache().getUploadedFilesCache().addIDocument(pTabSessionName, Document);
      return "new" + UniqueIdGenerator.generateId(2);
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }
  
  /**
   * Looks for the document in order: the upload cache, then the overview tab cache, then the
   * viewer tab cache, and finally the server. If nothing is found, it logs the failure and returns
   * false.
   */
  @Override
  public boolean isDocumentDirty(String pDocGuid, String pUploadInfoHashtableKey, String pTabSessionName, String pOverviewTabSessionName, String pSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    
    IDocument document = null;
    try
    {
      document = webSession.getCache().getUploadedFilesCache().getIDocument(pUploadInfoHashtableKey);
      if (document == null)
      {
        // When an overview cache exists, its lookup result is final even if that result is null;
        // the viewer cache and server are not tried.
        DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(pOverviewTabSessionName, webSession);
        if (documentsOverviewTabCacheObject == null)
        {
          DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(pTabSessionName, webSession);
          if (documentViewerTabCacheObject != null) {
            document = documentViewerTabCacheObject.getDocument();
          }
          if (document == null) {
            document = BluelineHelper.getDocument(webSession, pUploadInfoHashtableKey, pDocGuid);
          }
        }
        else
        {
          document = documentsOverviewTabCacheObject.getDocument(pDocGuid);
        }
      }
      if (document != null) {
        return document.isDirty();
      }
      log.error("Cannot find the right document instance for docId('" + pDocGuid + "'),  maskTabSession('" + pUploadInfoHashtableKey + "'),  tabSession('" + pOverviewTabSessionName + "'),  subSession('" + pSessionName + "')");
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return false;
  }
  
  /**
   * Stores the current mask values first, so the template comparison below sees the user's latest
   * input. Returns false when the mask is not found.
   */
  @Override
  public Boolean isDocumentTemplateUpToDateForFiling(Map<String, String> pControlsInfos, DocumentTemplate pDocTemplate, String pFilingEnvironmentId, String pMaskGuid, String pSessionName, String pViewerSessionKey)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    Office2007DocTemplate.FileObject lFile = new Office2007DocTemplate.FileObject();
    boolean lReturn = false;
    try
    {
      Mask lMask = (Mask)webSession.getMaskById(pMaskGuid);
      if (lMask != null)
      {
        lMask.store(new Hashtable<String, String>(pControlsInfos));
        
        IDocumentTemplate lDocTemplate = webSession
          .getDMSSession().getDocumentServer().getDocumentTemplate(pDocTemplate.getGuid(), webSession
          .getDMSSession().getSession());
        if ((pViewerSessionKey != null) && (!pViewerSessionKey.isEmpty()))
        {
          ViewerSessionObject lSessionObject = ViewerSessionObjects.getSessionObject(pViewerSessionKey, getThreadLocalRequest());
          if (lSessionObject != null)
          {
            IDocument idoc = lSessionObject.getDocument();
            IRepresentation firstRep = idoc.getRepresentation(0);
            IDocumentPart lDocPart = null;
            for (int i = 0; i < firstRep.getPartDocumentCount(); i++)
            {
              IDocumentPart part = firstRep.getPartDocument(i);
              // The first part document of the first representation that carries a non-empty
              // template is used; without one, no stream is set.
              if ((part.getDocumentTemplate() != null) && (!part.getDocumentTemplate().isEmpty()))
              {
                lDocPart = part;
                break;
              }
            }
            if (lDocPart != null)
            {
              // This assumes the viewer session has an upload info entry for that part.
              UploadInfo lUploadInfo = (UploadInfo)lSessionObject.getUploadInfos().get(lDocPart);
              File lDocumentRepresentationFile = UploadHelper.getFileFromUploadedFileName(lUploadInfo.getFileName(), null, webSession);
              
              lFile.setFileName(lUploadInfo.getOriginalFileName());
              lFile.setStream(new FileInputStream(lDocumentRepresentationFile));
            }
          }
        }
        else
        {
          ArchiveGlobalObject lArchiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession(pFilingEnvironmentId, webSession);
          
          UploadInfo lUploadInfo = lArchiveGlobalObject.getArchive().getArchiveDocuments().getFirstFileObject();
          File lDocumentRepresentationFile = UploadHelper.getFileFromUploadedFileName(lUploadInfo.getFileName(), lArchiveGlobalObject
            .getTabSessionName(), webSession);
          FileInputStream is = new FileInputStream(lDocumentRepresentationFile);
          
          lFile.setFileName(lUploadInfo.getOriginalFileName());
          lFile.setStream(is);
        }
        lReturn = Office2007DocTemplate.isDocumentUpToDate(lFile, lDocTemplate, lMask, Office2007DocTemplate.getDocumentTemplateMappingTypes(), pFilingEnvironmentId);
      }
    }
    catch (RuntimeException|EvitaWebException|FileNotFoundException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    finally
    {
      // The stream opened in either branch is always closed here, including after a failure. A
      // close error is also raised as an RPCException.
      if (lFile.getStream() != null)
      {
        InputStream is = lFile.getStream();
        try
        {
          is.close();
        }
        catch (IOException ex)
        {
          log.error("Exception created in service", ex);
          ExceptionHandler.throwRPCException(webSession, ex);
        }
      }
    }
    return Boolean.valueOf(lReturn);
  }
  
  @Override
  public boolean isRatingDirty(String pRatingGuid, int pRatingType, String pDatabaseName, String pKey, String pTabSession)
    throws RPCException
  {
    WebSession webSession = getWebSession(pTabSession);
    try
    {
      IInformationObject io = findInformationObjectForRatings(pRatingGuid, pRatingType, pDatabaseName, pKey, webSession);
      if (io == null) {
        return false;
      }
      return io.isDirty();
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return false;
  }
  
  /**
   * Only the first id in the list is marked as the current version; any further ids are ignored.
   */
  @Override
  public void markAsActualVersion(CrossVector<String> pDocIDs, String pTabSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pTabSessionName);
    try
    {
      ISession session = webSession.getDMSSession().getSession();
      IDocument idoc = webSession.getDoxisServer().getDocumentServer().getDocument4ID((String)pDocIDs.get(0), session);
      idoc.setCurrentVersion(true);
      idoc.commit();
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
  }
  
  /**
   * The check-in component is removed from the cache whether or not scripting runs, so a second
   * call for the same guid returns null.
   */
  @Override
  public ScriptingActionView onCheckedInAction(String pSessionGuid, String pWebSessionId, String pTabSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pWebSessionId);
    try
    {
      CheckInComponent lCheckInComp = webSession.getCache().removeCheckInComponent(pSessionGuid);
      if (lCheckInComp != null)
      {
        Object lCompScripting = lCheckInComp.getScripting();
        if ((lCompScripting instanceof CheckinScripting))
        {
          CheckinScripting lCheckInComScripting = (CheckinScripting)lCompScripting;
          IBasicAction lAction = lCheckInComScripting.onCheckedIn(lCheckInComp.getCheckedInDocument());
          return CubeHelper.getScriptingActionView(webSession, pTabSessionName, lCheckInComScripting, lAction, null);
        }
      }
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("onCheckedInAction", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }
}
