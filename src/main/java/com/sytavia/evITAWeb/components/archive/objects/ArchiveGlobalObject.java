/*
 * Holds the state of one filing session in a tab: the archive tab with masks and documents, the
 * filing environment, optional filing scripting, a loaded task or work item and, for workflow
 * environments, a process instance with its selectable process definitions and query-class search
 * masks. The static create method records a document to copy or a related document, then
 * setFilingEnvironment builds the archive tab and source context and, only when workflow is
 * available, the workflow parts; the object is then cached under the tab name. Archived documents
 * go to the task, work item or process instance, and commit or reset clears the masks and rebuilds
 * the workflow selections.
 */
package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.CreationContextImpl;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.components.archive.objects.workflow.ProcessDefinitionObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasks;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.document.DocumentScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.mutable.MutableBoolean;

/**
 * Build instances through create rather than the constructor alone, because only create sets the
 * filing environment, tab name and cache entry that most methods read.
 */
public class ArchiveGlobalObject
{
  private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(ArchiveGlobalObject.class);

  /**
   * Read by getDocumentToBeCopied to decide whether the copied document is still returned while a
   * new process instance is being created; set together with documentTobeCopied by
   * setCopyDocumentData.
   */
  private boolean applyDescriptorsFromCopiedDocument = false;

  /**
   * Starts as a bare tab built from this object and is replaced by ArchiveTab.create in
   * initializeArchiveDocument once setFilingEnvironment runs.
   */
  private ArchiveTab archiveTab = new ArchiveTab(this);

  /**
   * Set once the scripting lookup has run or failed, so initFilingEnvironmentScripting does not
   * search again when no scripting was found and filingScripting stayed null.
   */
  private boolean bFilingScriptingSearched = false;

  /**
   * Filing scripting context which was initialized at the beginning.
   */
  private DocumentCreationContext createDocumentCreationContext;

  /**
   * Client-side description of the filing environment; it supplies the source ID, source operation
   * type, node ID and navigation tile information read by initSourceContext and
   * initFilingEnvironmentScripting, and the process definition check in
   * isFilingEnvironmentWithWorkflow.
   */
  private FilingEnvironmentObject cubeFilingEnvironment;

  /**
   * Process definitions offered for filing, keyed by definition ID; as a TreeMap it iterates in
   * sorted ID order, which decides the fallback default in initializeWFProcessDefinitions.
   */
  private Map<String, ProcessDefinitionObject> displayWFPDs = new TreeMap<String, ProcessDefinitionObject>();

  /**
   * Fetched by setCopyDocumentData; stays null unless create received the ID of a document to
   * copy.
   */
  private IDocument documentTobeCopied = null;

  /**
   * Null until setFilingEnvironment runs; while null, isFiling returns false and
   * getFilingEnvironmentId returns an empty string.
   */
  private IFilingEnvironment filingEnvironment = null;

  /**
   * Found lazily by initFilingEnvironmentScripting; null when there is no scripting config or no
   * matching scripting.
   */
  private FilingEnvironmentScripting filingScripting = null;

  /**
   * Set only through setFilingView; archiveUploadedDocument reads this field for its viewer check,
   * separately from the filingView argument it receives.
   */
  private FilingView filingView = null;

  /**
   * Guard for initializeWFProcessDefinitions; reset clears it so the definitions are rebuilt.
   */
  private boolean initializedWFProcessDefinitions;

  /**
   * Guard for initializeWFQueryClasses; it only becomes true when a filing environment and a
   * workflow session are present, so calls made without them are retried later.
   */
  private boolean initializedWFQueryClass = false;

  /**
   * Task the filing was started from (source type 10 in initSourceContext) or set by callers;
   * while non-null, archived documents go to the task instead of a work item.
   */
  private CubeTaskObject loadedCubeTaskObject;

  /**
   * While non-null, commit does nothing and archived documents are added to this work item's
   * process instance.
   */
  private IWFWorkItem loadedWorkItem;

  /**
   * Created only for filing environments with workflow and null otherwise; each use is guarded by
   * a null check or reached only after setFilingEnvironment has set it.
   */
  private ProcessInstance processInstanceObject;

  /**
   * Tab cache key; stays empty unless create received a request, and is passed on to task actions
   * and uploaded-file lookups.
   */
  private String tabSessionName = "";

  private WebSession webSession;

  /**
   * Holds the workflow query classes and one SearchMasks component per class, filled by
   * initializeWFQueryClasses.
   */
  private SearchWorkItems workflowSearch = new SearchWorkItems();
  
  /**
   * Set by create from its argument; this class only stores and returns it.
   */
  private boolean quickFiling;
  
  /**
   * Local related copy made in create when no document is to be copied; this class only stores and
   * returns it.
   */
  private IDocument newDocumentRelated = null;
  
  private IDocument temporaryFeedsDocument = null;

  /**
   * Leaves every filing field unset; create completes the initialization.
   */
  public ArchiveGlobalObject(WebSession webSession)
  {
    this.webSession = webSession;
  }

  /**
   * Creates an archive object for the given filing environment and stores it in the tab cache if a
   * request is given.
   * 
   * @param webSession
   * @param fileEnvObj
   * @param tabSessionName
   * @param quickFiling
   * @param request
   * @return
   */
  public static ArchiveGlobalObject create(WebSession webSession, FilingEnvironmentObject fileEnvObj, String tabSessionName, boolean quickFiling, HttpServletRequest request) throws EvitaWebException, BpmLineException
  {
    // The server-side filing environment is loaded by the client object's ID before the object is
    // built, and both are handed to setFilingEnvironment below.
    IFilingEnvironment filingEnvironment = webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironment(fileEnvObj.getId(), webSession.getDMSSession().getSession());
    ArchiveGlobalObject archiveGO = new ArchiveGlobalObject(webSession);
    // If a document is selected in an active viewer which is to be copied
    if (fileEnvObj.getIdOfToBeCopiedDocument() != null)
    {
      // Set the document to be copied
      archiveGO.setCopyDocumentData(fileEnvObj.getIdOfToBeCopiedDocument(), fileEnvObj.getReferencedTabSessionName(), fileEnvObj.isApplyDescriptorsOfToBeCopiedDocument());
    }
    else if (!fileEnvObj.getRelatedDocumentId().isEmpty())
    {
      // A related document is used only when no document is to be copied; an empty related ID
      // skips this branch, and the ID must not be null because isEmpty is called on it directly.
      IDocument relDoc = BluelineHelper.getDocument(webSession, fileEnvObj.getReferencedTabSessionName(), fileEnvObj.getRelatedDocumentId());
      // Only the local related copy made by BluelineHelper is kept, not the document fetched from
      // the referenced tab.
      relDoc = BluelineHelper.createLocalRelatedDocument(webSession, relDoc);
      archiveGO.setNewDocumentRelated(relDoc);
    }
    
    archiveGO.setQuickFiling(quickFiling);

    // Runs after the copy and related-document data are set, so they are already in place while
    // the archive tab, source context and workflow objects are built.
    archiveGO.setFilingEnvironment(fileEnvObj, filingEnvironment);

    // Store the archiveObject in the session if a request is given
    if (request != null)
    {
      // Without a request the tab name stays empty and the object is not cached, so
      // getArchiveObjectFromSession cannot find it.
      archiveGO.setTabSessionName(tabSessionName);
      // Now get the whole tab and save the archiveobject inside
      // the cubeTab.
      webSession.getTabFromCache(tabSessionName).setObject(archiveGO);
    }

    return archiveGO;
  }
  
  public boolean isQuickFiling()
  {
    return quickFiling;
  }

  public void setQuickFiling(boolean quickFiling)
  {
    this.quickFiling = quickFiling;
  }

  /**
   * Get the ArchiveObject from session
   * 
   * @param tabSessionName
   * @param webSession
   * @return
   */
  public static ArchiveGlobalObject getArchiveObjectFromSession(String tabSessionName, WebSession webSession)
  {
    if (tabSessionName != null && webSession != null)
    {
      // The cast assumes the tab stores an ArchiveGlobalObject; any other stored type throws
      // ClassCastException, and null arguments return null instead.
      return (ArchiveGlobalObject) webSession.getTabFromCache(tabSessionName).getObject();
    }
    return null;
  }

  /**
   * Remove all session masks whose keys start with the given area prefix.
   * 
   * @param tabSessionName
   * @param area
   * @param request
   */
  public static void removeArchiveObjectFromSession(String tabSessionName, String area, HttpServletRequest request)
  {
    if (tabSessionName != null && area != null && request != null)
    {
      // The session is resolved from the request under the given tab name rather than passed in.
      WebSession webSession = WebSession.getWebSession(request, tabSessionName);
      // Remove the filing environment session objects
      Vector<String> vec = new Vector<String>();
      String prefix = area;
      // Matching keys are collected first and removed in a second loop, so the mask map is not
      // changed while its key set is iterated. Example: prefix "arch" matches "arch_1" and
      // "archive", but not "myarch".
      for (String key : webSession.getCache().getMasks().keySet())
      {
        if (key.startsWith(prefix))
        {
          vec.add(key);
        }
      }
      for (String key : vec)
      {
        webSession.removeMask(key);
      }
    }
  }

  /**
   * Adds the archived document to the loaded task or work item and resets the archive mask.
   * 
   * @param createNewProcessInstance
   *          if true, the archive mask is always reset
   */
  public ScriptingActionObject addArchivedDocumentToWorkitemOrTaskAndResetMask(boolean createNewProcessInstance) throws BpmLineException, EvitaWebException
  {
    // Delegates with the document the archive tab reports as archived; if that is null, the
    // overload returns null and the mask is left untouched.
    return this.addArchivedDocumentToWorkitemOrTaskAndResetMask(this.getArchive().getArchiveDocuments().getArchivedDocument(), createNewProcessInstance);
  }

  public ScriptingActionObject addArchivedDocumentToWorkitemOrTaskAndResetMask(IDocument archivedDocument, boolean createNewProcessInstance) throws BpmLineException, EvitaWebException
  {
    if (archivedDocument == null)
    {
      return null;
    }
    ScriptingActionObject sao = null;

    // A loaded task takes precedence over a work item or process instance, and only the task path
    // produces an action object; the other path returns null.
    if (this.isTaskLoaded())
    {
      List<IInformationObject> docList = new LinkedList<IInformationObject>();
      docList.add(archivedDocument);
      // Add the document to the loaded task.
      sao = BpmHelperForCSB.addArchivedInformationObjectToTask(docList, this.loadedCubeTaskObject, this.tabSessionName, this.webSession);
    }
    else
    {
      // Add the document to the process
      this.addArchivedDocumentToWorkitem(archivedDocument);
    }

    // Reset the archive mask
    if (createNewProcessInstance || this.getArchive().getArchiveDocuments().getFirstFileObject() == null)
    {
      // The mask is reset when a new process instance is wanted or when no uploaded file remains;
      // while an uploaded file is still present and no new instance is requested, the mask is
      // kept.
      this.getArchive().reset();
    }
    // Return the action object if existing
    return sao;
  }

  /**
   * Execute onInformationObjectAdd of the TaskScripting of the loaded task.
   * 
   * @return
   * @throws EvitaWebException
   */
  public IBasicAction executeScriptingOnInformationObjectAdd() throws EvitaWebException
  {
    // Uses the archive tab's archived document.
    return executeScriptingOnInformationObjectAdd(this.getArchive().getArchiveDocuments().getArchivedDocument());
  }

  public IBasicAction executeScriptingOnInformationObjectAdd(IDocument doc) throws EvitaWebException
  {
    // Returns null when the document is null, no task is loaded, the task has no scripting, or the
    // scripting itself returns null.
    IBasicAction bao = null;
    if (doc != null)
    {
      List<IDocument> newDocuments = new LinkedList<IDocument>();
      newDocuments.add(doc);

      // Only a loaded task with scripting is asked; it receives the single document in a list,
      // with null, null and -1 for the other parameters.
      if (this.loadedCubeTaskObject != null && this.loadedCubeTaskObject.getScripting() != null)
      {
        // Get BasicActionObject
        bao = this.loadedCubeTaskObject.getScripting().onInformationObjectAdd(null, null, -1, newDocuments);
      }
      if (bao != null)
      {
        return bao;
      }
    }
    return null;
  }

  public void mapDescriptors() throws EvitaWebException
  {
    // Only the first uploaded file drives descriptor mapping; with no upload the method returns
    // without changes.
    UploadInfo uploadInfo = this.archiveTab.getArchiveDocuments().getFirstFileObject();
    if (uploadInfo == null)
    {
      return;
    }
    // Resolves the uploaded file name to a file for this tab and skips mapping without error if
    // that file does not exist; the archive component must be non-null here.
    File uploadFile = UploadHelper.getFileFromUploadedFileName(uploadInfo.getFileName(), tabSessionName, this.archiveTab.getArchiveMasks().getArchiveComponent().getWebSession());
    if (uploadFile.exists())
    {
      DescriptorMappingHelper.mapDescriptor(this.archiveTab.getArchiveMasks().getArchiveComponent().getArchiveDescription().getFileUploadProperties(), uploadFile, uploadInfo, uploadInfo.getTabSession(), this.archiveTab.getArchiveMasks().getArchiveComponent().getWebSession(), null);
    }
  }

  /**
   * 
   * @param documentIsActiveFlag
   * @param vso
   * @param filingView
   * @return
   * @throws EvitaWebException
   */
  public IBasicAction archiveUploadedDocument(MutableBoolean documentIsActiveFlag, ViewerSessionObject vso, FilingView filingView) throws EvitaWebException
  {
    // A second archive for the same tab is refused while a document is archived, unless the given
    // view enables batch filing or quick archive, which allow several documents in a row.
    if ((archiveTab.getArchiveDocuments().getArchivedDocument() != null) && !(filingView.isBatchFilingEnabled()) && !(filingView.isQuickArchive()))
    {
      // An object is already archived
      return null;
    }
    // Index-only comes from the archive description and stays false when there is no archive
    // component.
    boolean isIndexOnly = false;
    if (archiveTab.getArchiveMasks().getArchiveComponent() != null)
    {
      isIndexOnly = archiveTab.getArchiveMasks().getArchiveComponent().getArchiveDescription().isIndexOnly();
    }
    if (canArchive(vso, isIndexOnly, filingView))
    {
      // Mask validation runs before the archive step, except when the view auto-archives.
      if (archiveTab.getArchiveMasks().getArchiveComponent() != null && !filingView.isAutoArchive())
      {
        archiveTab.getArchiveMasks().getArchiveComponent().validate();
      }
      // Checks the stored filingView field, not the argument: an OCX view that is not index-only
      // and has no selected document template raises an error with the localized
      // ERR_OCX_VIEWER_DOC_EXISTS text.
      if (this.filingView != null && this.filingView.isOCX() && !isIndexOnly && this.filingView.getSelectedDocumentTemplate() == null)
      {
        // Check whether a document exists in the logical viewer to be archived or not.
        throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.getWebSession().getLocalization(), "ERR_OCX_VIEWER_DOC_EXISTS"));
      }
      // The archiving itself is delegated to the tab's document holder with the same flag, viewer
      // session object and view.
      return archiveTab.getArchiveDocuments().archiveUploadedDocument(documentIsActiveFlag, vso, filingView);
    }
    return null;
  }

  private boolean canArchive(ViewerSessionObject vso, boolean isIndexOnly, FilingView filingView)
  {
    // Because && binds tighter than ||, this is (documents exist and (a file is uploaded, or
    // index-only with action state 1, or index-only with a dirty client mask in another action
    // state, or a template is selected)) or (vso non-null with an HTML5 document loaded). Example:
    // index-only, action state 2, clean mask, no upload, template or vso gives false.
    return this.archiveTab.getArchiveDocuments() != null && /* check if a scanner document is uploaded */
        (archiveTab.getArchiveDocuments().isFileUploaded() || (isIndexOnly && filingView.getActionstate() == 1) // New document for index only.
            || (isIndexOnly && filingView.isClientSideMaskDirty() && filingView.getActionstate() != 1)
            || filingView.getSelectedDocumentTemplate() != null /* new document based on selected content template */) || vso != null/* check if a document is selected in the html5 viewer */&& vso.isHtml5DocumentLoaded();
  }

  public IWFProcessInstance commit() throws EvitaWebException, BpmLineException
  {
    IWFProcessInstance instance = null;
    // With a work item loaded nothing is committed or reset, the masks are left as they are, and
    // null is returned.
    if (!this.isWorkItemLoaded())
    {
      if (this.archiveTab.getArchiveDocuments() != null)
      {
        // Uploaded documents are cleared before the process instance is committed.
        this.archiveTab.getArchiveDocuments().reset();
      }

      if (this.processInstanceObject != null)
      {
        // The instance is read right after committing and before processInstanceObject.reset
        // below, so the caller receives the committed instance.
        this.processInstanceObject.commit();
        instance = this.processInstanceObject.getProcessInstance();
      }

      // Reset mask
      this.loadedWorkItem = null;

      // Now we have to reset masks to be sure mask values don't survive.
      this.archiveTab.reset();
      if (this.processInstanceObject != null)
      {
        this.processInstanceObject.reset();
      }
      // We have to refresh the query classes so the related search components contain additional
      // meta masks and static values from e.g. GUID descriptors.
      this.initializedWFQueryClass = false;
      // The flag must be cleared first, because initializeWFQueryClasses returns immediately while
      // it is set.
      this.initializeWFQueryClasses();
    }
    return instance;
  }

  /**
   * Call the archive scripting event onDocumentArchived().
   * 
   * @param docManaged
   *          dms document.
   * @return the action returned by the scripting, or null if there is no archive scripting.
   * @throws EvitaWebException
   */
  public IBasicAction execScriptOnExecuted(IDocument docManaged) throws EvitaWebException
  {
    // Requires an archive component; if its scripting is absent or not an ArchiveScripting, null
    // is returned and no event fires.
    ScriptingBase scriptingObject = getArchive().getArchiveMasks().getArchiveComponent().getScripting();
    if (scriptingObject instanceof ArchiveScripting)
    {
      return ((ArchiveScripting) scriptingObject).onDocumentArchived(docManaged);
    }
    return null;
  }

  public ArchiveTab getArchive()
  {
    return this.archiveTab;
  }

  public boolean getBatchEnabled()
  {
    // If there is a filing scripting, take the value from the scripting instance.

    if (this.getFilingEnvironmentScripting() != null)
    {
      // The scripting's filing view wins over the environment flag; without scripting the
      // environment's batch setting is used, and without either the result is false. Only
      // scripting already found by initFilingEnvironmentScripting counts, since this getter does
      // not trigger the lookup.
      return this.getFilingEnvironmentScripting().getFilingView().isBatchArchivingEnabled();
    }
    else if (this.getFilingEnvironment() != null)
    {
      return this.getFilingEnvironment().isBatchEnvironment();
    }

    return false;
  }

  public FilingEnvironmentObject getCubeFilingEnvironment()
  {
    return this.cubeFilingEnvironment;
  }

  public Map<String, ProcessDefinitionObject> getDisplayWFPDs()
  {
    return this.displayWFPDs;
  }

  public IDocument getDocumentToBeCopied(boolean isNewProcessInstance)
  {
    // if document is created in a new process instance that is within the same business case
    // the descriptor values are to be taken from the document to be copied
    // -> the flag applyDescriptorsFromCopiedDocument defines if the document is copied or not
    return ((isNewProcessInstance) && (this.applyDescriptorsFromCopiedDocument == false)) ? null : this.documentTobeCopied;
  }

  public IFilingEnvironment getFilingEnvironment()
  {
    return this.filingEnvironment;
  }

  public String getFilingEnvironmentId()
  {
    // An empty string, not null, stands for "no filing environment".
    String id = "";

    if (this.filingEnvironment != null)
    {
      id = this.filingEnvironment.getId();
    }

    return id;
  }

  public FilingEnvironmentScripting getFilingEnvironmentScripting()
  {
    return this.filingScripting;
  }

  public FilingView getFilingView()
  {
    return this.filingView;
  }

  public IWFWorkItem getLoadedWorkItem()
  {
    return this.loadedWorkItem;
  }

  public Intl getLocalizationObject()
  {
    return this.getWebSession().getLocalization();
  }

  public boolean getMultiplePartDocumentsEnabled()
  {
    // If there is a filing scripting, take the value from the scripting instance.

    if (this.getFilingEnvironmentScripting() != null)
    {
      // Falls back to true without filing scripting, unlike getBatchEnabled, which falls back to
      // the environment and then to false.
      return this.getFilingEnvironmentScripting().getFilingView().isMultiplePartDocumentsEnabled();
    }

    return true;
  }

  public ProcessInstance getProcessInstance()
  {
    return this.processInstanceObject;
  }

  public boolean getResetDialogEnabled()
  {
    // If there is a filing scripting, take the value from the scripting instance.

    if (this.getFilingEnvironmentScripting() != null)
    {
      // Same rule as getMultiplePartDocumentsEnabled: the scripting view's setting if scripting is
      // present, otherwise true.
      return this.getFilingEnvironmentScripting().getFilingView().isResetDialogEnabled();
    }

    return true;
  }

  public SearchWorkItems getSearchWorkItems()
  {
    return this.workflowSearch;
  }

  public DocumentCreationContext getSourceContext()
  {
    return this.createDocumentCreationContext;
  }

  public String getTabSessionName()
  {
    return this.tabSessionName;
  }

  public WebSession getWebSession()
  {
    return this.webSession;
  }

  /**
   * Looks up the filing scripting in the scripting config (only once) and initializes it.
   * 
   * @return
   */
  public FilingEnvironmentScripting initFilingEnvironmentScripting() throws EvitaWebException
  {
    // Returns the cached scripting; the second check also returns when an earlier search found
    // nothing, so a null result is not searched again.
    if (this.filingScripting != null)
    {
      return this.filingScripting;
    }
    if (this.bFilingScriptingSearched)
    {
      return this.filingScripting;
    }

    // Without a scripting config no search happens and the searched flag stays false, so a later
    // call tries again.
    if (this.webSession.getScriptingConfig() != null)
    {
      try
      {
        this.filingScripting = this.webSession.getScriptingConfig().findFilingScripting(this.webSession.getDoxisServer(), this.filingEnvironment);
        // The flag is set only after the search returns; the catch below sets it too, so a failing
        // setup is not retried either.
        this.bFilingScriptingSearched = true;

        if (this.filingScripting != null)
        {
          // The environment's default pane becomes the scripting's default tab.
          final int defaultPane = this.filingEnvironment.getDefaultPane();
          this.filingScripting.setDefaultTab(defaultPane);

          String sourceObjectId = this.cubeFilingEnvironment.getSourceId();
          int sourceType = this.cubeFilingEnvironment.getSourceOperationType();
          
          // Map the source operation type to the scripting model number
          int model = 0;

          // Source operation types map to model numbers as follows: 1 to 4, 2 and 4 to 3, 8 to 2,
          // 10 to 6; every other type leaves 0.
          if (sourceType == 1)
          {
          	model = 4;
          }
          else if (sourceType == 2)
          {
          	model = 3;
          }
          else if (sourceType == 8)
          {
          	model = 2;
          }
          else if (sourceType == 4)
          {
          	model = 3;
          }
          else if (sourceType == 10)
          {
          	model = 6;
          }

          // Source information is passed for mapped types and also for type 14, which gets model
          // 0; other types pass none. Example: type 2 sends model 3, while type 5 sends nothing.
          if ((model != 0) || (sourceType == 14))
          {
            this.filingScripting.setSourceInformation(sourceObjectId, this.cubeFilingEnvironment.getSourceNodeId(), model, FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(sourceType));
          }
          // The document creation context built in initSourceContext is handed over before onInit,
          // so it is already set when onInit runs.
          this.filingScripting.setSourceContext(this.createDocumentCreationContext);
          this.filingScripting.onInit();
        }
      }
      catch (EvitaWebException evitaWebException)
      {
        // Marks the search done and logs before rethrowing, so later calls return whatever the
        // field holds: null if the lookup failed, or the found scripting if its setup or onInit
        // failed.
        this.bFilingScriptingSearched = true;
        LOG.error("Error in filing scripting onInit", evitaWebException);
        throw evitaWebException;
      }
    }

    return this.filingScripting;
  }

  /**
   * Check, whether a filing environment is loaded.
   * 
   * @return
   */
  public boolean isFiling()
  {
    return this.filingEnvironment != null;
  }

  public boolean isFilingEnvironmentWithWorkflow() throws EvitaWebException
  {
    boolean returnWert = false;

    // Without a responding workflow server the result is false, whatever the configuration.
    if (this.webSession.getWorkflowSession().isWorkFlowServerResponding())
    {
      // Process definitions on the client object are enough; otherwise the environment must use
      // all query classes or list at least one. Example: use-all false with an empty array gives
      // false. cubeFilingEnvironment must be set here.
      if (this.cubeFilingEnvironment.hasProcessDefinitions())
      {
        returnWert = true;
      }
      else
      {
        returnWert = (this.filingEnvironment != null) && (this.filingEnvironment.isUseAllWFQueryClasses() || (!this.filingEnvironment.isUseAllWFQueryClasses() && this.filingEnvironment.getWFQueryClasses() != null && this.filingEnvironment.getWFQueryClasses().length != 0));
      }
    }

    return returnWert;
  }

  public boolean isTaskLoaded()
  {
    return this.loadedCubeTaskObject != null;
  }

  public boolean isWorkItemLoaded()
  {
    return this.loadedWorkItem != null;
  }

  /**
   * reset all, including workflow information
   */
  public void reset() throws BpmLineException
  {
    // Unlike commit, reset also runs with a work item loaded and unloads it first.
    this.loadedWorkItem = null;
    this.archiveTab.reset();

    /* Now we have to reset masks to be sure mask values don't survive. */
    if (this.processInstanceObject != null)
    {
      // Rebuilding the process definitions can switch the process instance back to the default
      // process definition.
      this.processInstanceObject.reset();
      this.initializedWFProcessDefinitions = false;
      this.initializeWFProcessDefinitions();
    }

    // We have to refresh the query classes so the related search components contain additional
    // meta masks and static values from e.g. GUID descriptors.
    this.initializedWFQueryClass = false;
    // Query classes are rebuilt even without a process instance; initializeWFQueryClasses itself
    // does nothing without a filing environment or workflow session.
    this.initializeWFQueryClasses();
  }

  public void setCopyDocumentData(String docId, String referencedTabSession, boolean applyDescriptors)
  {
    // The document is resolved now through the referenced tab session; only the resulting document
    // and the descriptor flag are kept.
    this.documentTobeCopied = BluelineHelper.getDocument(this.webSession, referencedTabSession, docId);
    this.applyDescriptorsFromCopiedDocument = applyDescriptors;
  }

  public void setFilingView(FilingView filingView)
  {
    this.filingView = filingView;
  }

  public void setLoadedCubeTaskObject(CubeTaskObject cubeTaskObject)
  {
    this.loadedCubeTaskObject = cubeTaskObject;
  }

  public void setLoadedWorkItem(IWFWorkItem loadedWorkItem)
  {
    this.loadedWorkItem = loadedWorkItem;
  }

  /**
   * Add an document to the workitem.
   * 
   * @throws BpmLineException
   * @throws EvitaWebException 
   */
  private void addArchivedDocumentToWorkitem(IDocument doc) throws BpmLineException, EvitaWebException
  {
    if (this.isWorkItemLoaded())
    {
      // Work item scripting is looked up and initialized before the document is added, so its work
      // item view can supply the document scripting class used below.
      IDocumentID id = doc.getDocumentID();
      WorkItemScripting workItemScripting = null;
      if (this.getWebSession().getScriptingConfig() != null)
      {
        workItemScripting = this.getWebSession().getScriptingConfig().findWorkItemScripting(this.getWebSession().getDoxisServer(), this.loadedWorkItem);
      }
      if (workItemScripting != null)
      {
        workItemScripting.onInit();
      }

      // If the work item has no process instance, the document is not added and no error is
      // raised.
      IWFProcessInstance pi = this.loadedWorkItem.getProcessInstance();
      if (pi != null)
      {
        // The document is added only if no existing reference has the same unique key, so repeated
        // calls do not create duplicate references.
        String docIdKey = id.getUniqueKey();
        IWFDocumentReferences docuRefs = pi.getDocumentReferences();
        boolean addDocument = true;

        for (int i = 0; i < docuRefs.getCount(); i++)
        {
          IWFDocumentReference docuRef = docuRefs.getItem(i);
          if (docuRef != null)
          {
            String tmpstr = docuRef.getExternalDocumentID();
            String keyREFTmp;
            // External IDs are parsed by the DocumentID class that matches the DMS session type,
            // so their unique keys are comparable with the new document's key.
            if (this.getWebSession().getDMSSession().isSedna())
            {
              keyREFTmp = new com.sytavia.sedna.client.bluelineimpl.document.DocumentID(tmpstr).getUniqueKey();
            }
            else
            {
              keyREFTmp = new de.serac.shared.archiv.DocumentID(tmpstr).getUniqueKey();
            }
            if (keyREFTmp != null && keyREFTmp.equals(docIdKey))
            {
              addDocument = false;
              break;
            }
          }
        }

        if (addDocument)
        {
          // The new reference is committed to the process instance before any document scripting
          // runs.
          docuRefs.addNewDocument(doc);
          pi.commit();
          try
          {
            if (workItemScripting != null)
            {
              // The class name comes from the work item view, and a null or empty name skips this
              // step; the class is created by reflection with its no-argument constructor and gets
              // the loaded work item and server before onDocumentAdded.
              String fqn = workItemScripting.getWorkItem().getWorkItemView().getDocumentScriptingClassName();
              if (fqn != null && fqn.compareTo("") != 0)
              {
                DocumentScripting scripting = (DocumentScripting) Class.forName(fqn).newInstance();
                if (scripting != null)
                {
                  scripting.setWorkItem(this.loadedWorkItem);
                  scripting.setDoxisServer(this.getWebSession().getDoxisServer());
                  scripting.onDocumentAdded();
                }
              }
            }
          }
          catch (RuntimeException | 
              java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException e)
          {
            // Document scripting failures are only logged, so the reference already committed
            // stays in place and no exception reaches the caller.
            LOG.error("Error: ", e);
          }
        }
      }
    }
    else if (this.isFilingEnvironmentWithWorkflow() && this.processInstanceObject != null)
    {
      // Without a work item, the document goes to the pending process instance, but only in
      // workflow filing environments that have such an instance.
      this.processInstanceObject.addDocument(doc);
    }
  }

  /**
   * initialize the document stuff
   */
  private void initializeArchiveDocument() throws EvitaWebException
  {
    // Replaces the archive tab built by the field initializer with one created from this object.
    this.archiveTab = ArchiveTab.create(this);
  }

  /**
   * initialize the workflow process definitions
   */
  private void initializeWFProcessDefinitions() throws BpmLineException
  {
    if (this.initializedWFProcessDefinitions)
    {
      return;
    }

    // The map is cleared first, so a rebuild after reset never keeps earlier definitions; if the
    // condition below fails, the map stays empty.
    this.displayWFPDs.clear();

    // Without a filing environment or workflow session the map stays empty, but the initialized
    // flag is still set at the end.
    if (this.filingEnvironment != null && this.webSession.getWorkflowSession() != null && this.webSession.getWorkflowSession().getWorkflowSession() != null)
    {
      IWFSession workflowSession = this.webSession.getWorkflowSession().getWorkflowSession();
      IDocumentServer docuServer = this.webSession.getDMSSession().getDocumentServer();
      ISession session = this.webSession.getDMSSession().getSession();
      IWFProcessDefinitions wfProcessDefs = workflowSession.getProcessDefinitions();

      // get the process definitions
      if (this.filingEnvironment.isUseAllWFProcessDefinitions() || this.filingEnvironment.getWFProcessDefinitions() == null || this.filingEnvironment.getWFProcessDefinitions().length == 0)
      {
        // All server process definitions are considered when the environment uses all of them or
        // lists none; each one is still filtered by WorkFlowHelper.
        for (int i = 0; i < wfProcessDefs.getCount(); i++)
        {
          IWFProcessDefinition wfProDef = wfProcessDefs.getItem(i);
          // The document server's process metadata is fetched for every definition, including
          // those the filter then drops.
          IWFProcess wfpdClone = docuServer.getWFProcess(wfProDef.getId(), session);
          if (WorkFlowHelper.ifUseProcessDefinitionForFiling(this.getWebSession(), wfProDef, true))
          {
            this.displayWFPDs.put(wfProDef.getId(), new ProcessDefinitionObject(wfpdClone, wfProDef));
          }
        }
      }
      else
      { // Prozessdefinitionen sind eingeschraenkt fuer diese Filingumgebung
        // Only the environment's allowed definitions are looked up by GUID and filtered; the
        // allowed IWFProcess object itself is stored, not a fresh server copy.
        IWFProcess[] filingEnvWFPDs = this.filingEnvironment.getWFProcessDefinitions();
        for (int i = 0; i < filingEnvWFPDs.length; i++)
        {
          IWFProcess wfProcessAllowed = filingEnvWFPDs[i];
          IWFProcessDefinition wfProDef = wfProcessDefs.getItemByGUID(wfProcessAllowed.getId());
          if (WorkFlowHelper.ifUseProcessDefinitionForFiling(this.getWebSession(), wfProDef, true))
          {
            this.displayWFPDs.put(wfProDef.getId(), new ProcessDefinitionObject(wfProcessAllowed, wfProDef));
          }
        }
      }

      // Select the default process definition (or the first displayed one if the default is missing
      // or not displayed) and switch the process instance to it if it has process steps.
      IWFProcess defaultWFProcessDefinition = this.filingEnvironment.getDefaultWFProcessDefinition();
      String defaultWFProcessDefinitionID = null;
      if (defaultWFProcessDefinition != null)
      {
        defaultWFProcessDefinitionID = defaultWFProcessDefinition.getId();
      }

      // A default that is missing or filtered out is replaced by the first key in sorted order.
      // Example: displayed IDs B7 and A3 with default C1 give A3; with no displayed definitions
      // the ID stays null and no process switch happens.
      if (defaultWFProcessDefinition == null || !this.displayWFPDs.containsKey(defaultWFProcessDefinitionID))
      {
        defaultWFProcessDefinitionID = null;
        if (this.displayWFPDs.size() > 0)
        {
          defaultWFProcessDefinitionID = displayWFPDs.keySet().iterator().next();
        }
      }

      if (defaultWFProcessDefinitionID != null &&
          !"".equals(defaultWFProcessDefinitionID))
      {
        ProcessDefinitionObject pdo = this.displayWFPDs.get(defaultWFProcessDefinitionID);
        if (null != pdo)
        {
          IWFProcessDefinition processDefinition = pdo.getWfProcess();
          // The process instance switches only to a definition with at least one process step;
          // processInstanceObject must already be set, which setFilingEnvironment and reset both
          // ensure.
          if (processDefinition != null && 
              processDefinition.getProcessSteps() != null && 
              processDefinition.getProcessSteps().getCount() != 0)
          {
            processInstanceObject.changeProcess(defaultWFProcessDefinitionID, null);
          }
        }
      }

    }
    this.initializedWFProcessDefinitions = true;
  }

  /**
   * initialize the workflow query classes and create the corresponding search components
   */
  private void initializeWFQueryClasses()
  {
    if (this.initializedWFQueryClass)
    {
      return;
    }

    // get the workflow query classes
    IWFQueryClass[] queryClassArray = null;
    String fIdStd = "";

    if (this.filingEnvironment != null && this.webSession.getWorkflowSession() != null && this.webSession.getWorkflowSession().getWorkflowSession() != null)
    {
      IWFQueryClass wfQueryClass = this.filingEnvironment.getDefaultWFQueryClass();
      // Uses either all query classes from the document server or only those configured on the
      // environment; a metadata error while fetching all of them is logged at debug level and
      // leaves the array null.
      if (this.filingEnvironment.isUseAllWFQueryClasses())
      {
        try
        {
          queryClassArray = this.webSession.getDMSSession().getDocumentServer().getWFQueryClasses(this.webSession.getDMSSession().getSession());
        }
        catch (MetaDataException e)
        {
          LOG.debug("", e);
        }
      }
      else
      {
        queryClassArray = this.filingEnvironment.getWFQueryClasses();
      }

      if (queryClassArray != null)
      {
        // One SearchMasks component is added per query class, and the first class's ID becomes the
        // current one unless a default overrides it. Example: classes Q1 and Q2 with default Q2
        // make Q2 current, and no default makes Q1 current.
        this.workflowSearch.setWFQueryClasses(queryClassArray);
        for (int i = 0; i < queryClassArray.length; i++)
        {
          IWFQueryClass qc = queryClassArray[i];
          if (i == 0)
          {
            fIdStd = qc.getID();
          }
          SearchMasks tab = new SearchMasks(this.webSession);
          tab.setQueryClass(qc);
          this.workflowSearch.getWFSearchComponents().addComponent(tab);
        }
      }

      // set the standard query class if desired
      if (wfQueryClass != null)
      {
        // A default query class applies even when the array is null or empty; with neither, the
        // current ID is the empty string.
        fIdStd = wfQueryClass.getID();
        this.workflowSearch.setDefaultQueryClass(wfQueryClass);
      }
      this.workflowSearch.setCurrentWFQueryClassId(fIdStd);
      // Set only inside this branch, so without a filing environment or workflow session the next
      // call tries again.
      this.initializedWFQueryClass = true;
    }
  }

  private void initSourceContext()
  {
    String sourceObjectId = this.cubeFilingEnvironment.getSourceId();
    int sourceType = this.cubeFilingEnvironment.getSourceOperationType();
    CreationContextImpl origin = null;
    // 10: task, 2: folder, 14: navigation tile
    if (sourceType == 10)
    {
      // A task source needs a non-empty ID; that task's session object becomes the loaded task,
      // which routes archived documents to it, and its scripting context becomes the origin.
      if (sourceObjectId != null && !sourceObjectId.isEmpty())
      {
        CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(this.webSession, sourceObjectId);
        this.setLoadedCubeTaskObject(cubeTaskObject);
        origin = cubeTaskObject.getScriptingContext();
      }
    }
    else
    if (sourceType == 2)
    {
      // For a folder source, the new folder context takes as its own origin the source context of
      // an already open folder with the same ID, if there is one.
      origin = CreationContextFactory.createFolderContext(this.getWebSession(), sourceObjectId, this.cubeFilingEnvironment.getSourceNodeId());
      this.setSourceContextOrigin(sourceObjectId, (FolderContext) origin);
    }
    else
    if (sourceType == 14)
    {
      origin = CreationContextFactory.createNavigationTileContext(this.webSession, this.cubeFilingEnvironment.getNavigationTileInformation());
    }
    // The document creation context is always created; source types other than 10, 2 and 14, or a
    // type-10 source without an ID, leave its origin null.
    this.createDocumentCreationContext = CreationContextFactory.createDocumentCreationContext(this.filingEnvironment, null);
    // The filing operation type is derived from the same source operation type value used above.
    this.createDocumentCreationContext.setSourceOperationType(FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(this.getCubeFilingEnvironment().getSourceOperationType()));
    this.createDocumentCreationContext.setOrigin(origin);
  }

  /**
   * Checks if a FolderContext object exists for the given sourceObjectId; if yes, the found object is used as origin context
   * for the new FolderContext.
   * 
   * @param sourceObjectId
   * @param folderFilingContext
   */
  private void setSourceContextOrigin(final String sourceObjectId, final FolderContext folderFilingContext)
  {
    // Nothing changes when the folder is not open in the session or has no scripting context.
    CubeFolder folder = this.webSession.getFolderById(sourceObjectId);
    if (folder != null && folder.getScriptingContext() != null)
    {
      folderFilingContext.setOrigin(folder.getScriptingContext().getSourceContext());
    }
  }

  /**
   * Set the filing environment for the internal usage
   * 
   * @param cubeFilingEnvironment
   * @param filingEnvironment
   *          the filing environment to be used
   * @throws EvitaWebException 
   * @throws BpmLineException 
   */
  private void setFilingEnvironment(FilingEnvironmentObject cubeFilingEnvironment, IFilingEnvironment filingEnvironment) throws EvitaWebException, BpmLineException
  {
    // Both environment fields are set first, because initSourceContext and the workflow check
    // below read them.
    this.filingEnvironment = filingEnvironment;
    this.cubeFilingEnvironment = cubeFilingEnvironment;

    // now initialize the stuff
    this.initializeArchiveDocument();

    this.initSourceContext();

    // Only instantiate a process instance object if a filing
    // environment with workflow is given.
    // Otherwise information object only filing is meant.
    if (this.isFilingEnvironmentWithWorkflow())
    {
      // The process instance is created before the definitions are initialized, because choosing a
      // default definition calls changeProcess on it.
      this.setProcessInstance(ProcessInstance.create(this));
      this.initializeWFProcessDefinitions();
      this.initializeWFQueryClasses();
    }
  }

  private void setProcessInstance(ProcessInstance processInstance)
  {
    this.processInstanceObject = processInstance;
  }

  private void setTabSessionName(String tabSessionName)
  {
    this.tabSessionName = tabSessionName;
  }

  public IDocument getNewDocumentRelated()
  {
    return newDocumentRelated;
  }

  public void setNewDocumentRelated(IDocument newDocumentRelated)
  {
    this.newDocumentRelated = newDocumentRelated;
  }
  
  public IBasicAction onContentLinkSubmit(InformationObjectContentLink iocl) throws EvitaWebException
  {
    // Requires an archive component; without ArchiveScripting, or with a null link, nothing
    // changes and null is returned.
    ScriptingBase scriptingObject = getArchive().getArchiveMasks().getArchiveComponent().getScripting();
    if (scriptingObject instanceof ArchiveScripting)
    {
      if (iocl != null)
      {
        ArchiveScripting archiveScripting = (ArchiveScripting) scriptingObject;
        ContentLinkDialog cld = createContentLinkDialogForScripting(iocl);
        IBasicAction returnAction = archiveScripting.onContentLinkSubmit(cld);
        // The scripting may change the dialog, so its link and skip-validation flag are copied
        // back to the caller's object; the link type is not copied back.
        iocl.setContentLink(cld.getContentLink());
        iocl.setSkipValidation(cld.isSkipContentLinkValidation());
        return returnAction;
      }
    }
    
    return null;
  }
  
  public IBasicAction onContentLinkDialogInit(InformationObjectContentLink iocl) throws EvitaWebException
  {
    // Same flow as onContentLinkSubmit, but it calls the scripting's init hook instead of the
    // submit hook.
    ScriptingBase scriptingObject = getArchive().getArchiveMasks().getArchiveComponent().getScripting();
    if (scriptingObject instanceof ArchiveScripting)
    {
      if (iocl != null)
      {
        ArchiveScripting archiveScripting = (ArchiveScripting) scriptingObject;
        ContentLinkDialog cld = createContentLinkDialogForScripting(iocl);
        IBasicAction returnAction = archiveScripting.onContentLinkInit(cld);
        iocl.setContentLink(cld.getContentLink());
        iocl.setSkipValidation(cld.isSkipContentLinkValidation());
        return returnAction;
      }
    }
    
    return null;
  }
  
  private ContentLinkDialog createContentLinkDialogForScripting(InformationObjectContentLink iocl)
  {
    ContentLinkDialog cld = new ContentLinkDialog();
    cld.setContentLink(iocl.getContentLink());
    EnumContentLinkType contentLinkType = EnumContentLinkType.NONE;
    // Link type strings must match the enum names exactly, including case: "URL" maps to URL,
    // "UNC" to UNC, and anything else, including null or "url", to NONE.
    if (EnumContentLinkType.URL.name().equals(iocl.getContentLinkType()))
    {
      contentLinkType = EnumContentLinkType.URL;
    }
    else if (EnumContentLinkType.UNC.name().equals(iocl.getContentLinkType()))
    {
      contentLinkType = EnumContentLinkType.UNC;
    }
    cld.setContentLinkType(contentLinkType);
    cld.setSkipContentLinkValidation(iocl.isSkipValidation());
    return cld;
  }
  
  public IDocument getTemporaryFeedsDocument()
  {
    return temporaryFeedsDocument;
  }

  public void setTemporaryFeedsDocument(IDocument temporaryFeedsDocument)
  {
    this.temporaryFeedsDocument = temporaryFeedsDocument;
  }
  
}
