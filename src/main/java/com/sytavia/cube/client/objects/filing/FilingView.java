package com.sytavia.cube.client.objects.filing;

import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.objects.InfoObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "FilingView" class contains all filing relevant data needed by the client 
 */
public class FilingView implements IsCubeSerializable {
	/**
	 * Serialization version for IsCubeSerializable transfer; changing any field's type or removing
	 * a field without updating this can break exchange between client and server copies of the
	 * class.
	 */
	private static final long serialVersionUID = -7815969391863221146L;

	/**
	 * Filing source codes stored in filingSource; the values 0 to 4 are plain ints, so
	 * setFilingSource accepts any int and nothing here checks the range.
	 */
	public final static int ARCHIVE_DEFAULT        = 0;
	public final static int ARCHIVE_DOC            = 1;
	public final static int ARCHIVE_PI             = 2;
	public final static int ARCHIVE_DOC_AND_PI     = 3;
	public final static int ARCHIVE_NODOC_AND_PI = 4;

	
	/**
	 * Start tab codes stored in defaultTab; the values 2 and 3 are not used here, so new codes
	 * must not reuse them without checking callers.
	 */
	public static final int SHOW_DEFAULT = 0;		// default 
	public static final int SHOW_DOC_CLASS_TAB = 1;	// directly shows the document tab instead of the PI tab 
	public static final int SHOW_PI_TAB = 4;	// directly shows the PI tab 
	public static final int SHOW_WI_SEARCH_TAB = 5;	// directly shows the WF search tab
	
		
	/**
	 * Starts as an empty string, not null, so callers can compare or concatenate it before any
	 * preview has been loaded.
	 */
	private String previewFrameURL		= "";	// current URL of the recent loaded preview document
	private int actionstate = 0; 			// current action state 
	
	private ScriptingActionView      addToDirectoryScriptingView = null;
	
	private
	ScriptingActionObject            addToTaskScriptingAction    = null;
	private
	       String                    archivedDocId               = null;
	private
	    boolean                      batchAutomaticMode          = true;
	private boolean                  clientSideMaskDirty         = false;
	private String                   copyDocumentId              = null;
	/**
	 * Holds one of the SHOW_ constants; starts at SHOW_DEFAULT.
	 */
	private int                      defaultTab                  = SHOW_DEFAULT; 	// flag if the document or the PI Tab should be shown after startup
	
	private
	Map<String, DocumentClass>       documentClasses             = new HashMap<String, DocumentClass>();		// stores the imported document classes
	private
	GridViewFromServer               documentsView               = new GridViewFromServer();
	private
	Errors                           errors       = new Errors();
	private
	CrossVector<String>              fileNames = new CrossVector<String>();

	private
	FilingEnvironmentObject          filingEnvironment;
	/**
	 * Defaults to ARCHIVE_DOC_AND_PI, so a view that never sets a source files both document and
	 * PI.
	 */
	private
	int                              filingSource = ARCHIVE_DOC_AND_PI;		
	private
	String                           html5ViewerTicket;
	private boolean                  isHtml5Viewer;
	private
	List<InfoObject>                 lastCreatedInfoObjects = new ArrayList<InfoObject>();
	
	/**
	 * Empty string rather than null when no task is loaded, unlike archivedDocId and
	 * targetDirectory, which start as null.
	 */
	private String loadedTaskId = "";
	private String loadedWorkItem = "";
	private
	boolean                          multiplePartDocumentsEnabled = true;
	private
	RecordNode                       node = null;
	/**
	 * Only a flag; ocxView below is always allocated whether or not this is true.
	 */
	private boolean                  oCX = false;								// boolean to activate OCX viewer layer 
	private
	OCXView                          ocxView = new OCXView();
	private
	ScriptingActionObject            postArchiveScriptAction;
	private
	boolean                          preArchiveHandled = false;
	private
	ScriptingActionObject            preArchiveScriptAction;
	private
	String                           previewFrameName = "";					// name of the preview frame	
	private
	Map<String, ProcessDefinition>   processDefinitions   = new HashMap<String, ProcessDefinition>();
	private
	boolean                          processingLastBatchFile=false;
	/**
	 * The PI dialog keeps its values after archiving unless this is switched on.
	 */
	private boolean                  resetDialogAfterArchiveEnabled        = false;	// flag if the PI dialog should be resetted after archiving
	/**
	 * The ribbon state.
	 */
	private RibbonState ribbonState = new RibbonState();
	
	/**
	 * The selected document template.
	 */
	private
	DocumentTemplate                 selectedDocumentTemplate;

	/**
	 * String with document id to select the main document
	 */
	private
	String                           selectedMainDocId           = "";
	/**
	 * Empty string means no process definition is selected; the id is expected to be a key of
	 * processDefinitions.
	 */
	private
	String                           selectedProcessDefinitionId = "";
	private
	String                           selectedStartStepId         = "";
	private String                   selectedWFSearchDialog;
	/**
	 * flag if batch filing is enabled
	 */
	private boolean                  setBatchFilingEnabled  = false;
	private
	String                           targetDirectory        = null;
	private
	String                           targetDirectoryNode    = null;
	private
	String                           targetRecepient = "";
	/**
	 * Field to store search masks for WF search dialogs
	 */
	private SearchMaskObject[] wfSearchDialogs;
	
	private boolean quickArchive = false;
	
	private boolean autoArchive = false;
	/**
	 * A LinkTo object to be added to the PI created.
	 */
	private InformationObjectContentLink contentLinkToAdd = null;
	
	/**
	 * @return the actionstate
	 */
	public int getActionstate()
	{
		// Plain int with no defined constants here; 0 is the starting state.
		return actionstate;
	}
	/**
	 * @return the addToDirectoryScriptingView
	 */
	public ScriptingActionView getAddToDirectoryScriptingView()
	{
		return addToDirectoryScriptingView;
	}
	/**
	 * @return the addToTaskScriptingAction
	 */
	public ScriptingActionObject getAddToTaskScriptingAction()
	{
		return addToTaskScriptingAction;
	}
	/**
	 * @return the archivedDocId
	 */
	public String getArchivedDocId()
	{
		return archivedDocId;
	}
	/**
	 * @return the copyDocumentId
	 */
	public String getCopyDocumentId()
	{
		return copyDocumentId;
	}
	/**
	 * @return the defaultTab
	 */
	public int getDefaultTab()
	{
		return defaultTab;
	}
	/**
	 * @return the documentClasses
	 */
	public Map<String, DocumentClass> getDocumentClasses()
	{
		// Returns the live map, not a copy, so changes made by the caller are visible in this view
		// and are transferred with it.
		return documentClasses;
	}
	/**
	 * @return the documentsView
	 */
	public GridViewFromServer getDocumentsView()
	{
		return documentsView;
	}
	/**
	 * @return the errors
	 */
	public Errors getErrors()
	{
		return errors;
	}
	/**
	 * @return the fileNames
	 */
	public CrossVector<String> getFileNames()
	{
		// Returns the live vector; adding file names through it changes this view directly.
		return fileNames;
	}
	/**
	 * @return the filingEnvironment
	 */
	public FilingEnvironmentObject getFilingEnvironment()
	{
		return filingEnvironment;
	}
	/**
	 * @return the filingSource
	 */
	public int getFilingSource()
	{
		return filingSource;
	}
	
	public String getHtml5ViewerTicket() {
		return html5ViewerTicket;
	}
	/**
	 * @return the lastCreatedInfoObjects
	 */
	public List<InfoObject> getLastCreatedInfoObjects()
	{
		// Returns the live list; callers append to it rather than setting a new one, since there
		// is no setter.
		return lastCreatedInfoObjects;
	}
	/**
	 * @return the loadedTaskId
	 */
	public String getLoadedTaskId()
	{
		return loadedTaskId;
	}
	
	public String getLoadedWorkItem() {
		return this.loadedWorkItem;
	}
	
	/**
	 * @return the ocxView
	 */
	public OCXView getOcxView()
	{
		return ocxView;
	}
	/**
	 * @return the postArchiveScriptAction
	 */
	public ScriptingActionObject getPostArchiveScriptAction()
	{
		return postArchiveScriptAction;
	}
	/**
	 * @return the preArchiveScriptAction
	 */
	public ScriptingActionObject getPreArchiveScriptAction()
	{
		return preArchiveScriptAction;
	}
	/**
	 * @return the previewFrameName
	 */
	public String getPreviewFrameName()
	{
		return previewFrameName;
	}
	/**
	 * @return the previewFrameURL
	 */
	public String getPreviewFrameURL()
	{
		return previewFrameURL;
	}
	/**
	 * @return the processDefinitions
	 */
	public Map<String, ProcessDefinition> getProcessDefinitions()
	{
		return processDefinitions;
	}
	
	public RecordNode getRecordNode() {
		return this.node;
	}
	/**
	 * @return the {@link #ribbonState}
	 */
	public RibbonState getRibbonState() {
		return this.ribbonState;
	}
	/**
	 * @return the selectedDocumentClass
	 */
	public String getSelectedDocumentClass()
	{
		// The selected class lives in the filing environment, not in this view, so without an
		// environment there is no selection.
		if (filingEnvironment != null) {
			return filingEnvironment.getSelectedDocumentClass();
		} else {
			// Empty string, not null, so callers can use the result without a null check.
			return "";
		}
	}
	/**
	 * @return the selectedDocumentTemplate
	 */
	public DocumentTemplate getSelectedDocumentTemplate()
	{
		return selectedDocumentTemplate;
	}
	/**
	 * @return the selectedMainDocId
	 */
	public String getSelectedMainDocId()
	{
		return selectedMainDocId;
	}
	/**
	 * @return the selectedProcessDefinitionId
	 */
	public String getSelectedProcessDefinitionId()
	{
		return selectedProcessDefinitionId;
	}
	public String getSelectedStartStepId()
	{
		return selectedStartStepId;
	}
	public String getSelectedWFSearchDialog()
	{
		return selectedWFSearchDialog;
	}
	/**
	 * @return the targetDirectory
	 */
	public String getTargetDirectory()
	{
		return targetDirectory;
	}
	/**
	 * @return the targetDirectoryNode
	 */
	public String getTargetDirectoryNode()
	{
		return targetDirectoryNode;
	}
	/**
	 * @return the targetRecepient
	 */
	public String getTargetRecepient()
	{
		return targetRecepient;
	}
	/**
	 * @return the wfSearchDialogs
	 */
	public SearchMaskObject[] getWFSearchDialogs() {
		return wfSearchDialogs;
	}
	/**
	 * @return the batchAutomaticMode
	 */
	public boolean isBatchAutomaticMode()
	{
		return batchAutomaticMode;
	}
	/**
	 * @return the setBatchFilingEnabled
	 */
	public boolean isBatchFilingEnabled() {
		// The field name starts with "set" but holds only the flag; this getter and the setter
		// below read and write it.
		return setBatchFilingEnabled;
	}
	public boolean isClientSideMaskDirty()
	{
		return clientSideMaskDirty;
	}
	/**
	 * @return the html5Viewer
	 */
	public boolean isHtml5Viewer() {
		return isHtml5Viewer;
	}
	/**
	 * @return the multiplePartDocumentsEnabled
	 */
	public boolean isMultiplePartDocumentsEnabled()
	{
		return multiplePartDocumentsEnabled;
	}
	/**
	 * @return the oCX
	 */
	public boolean isOCX()
	{
		return oCX;
	}
	/**
	 * @return the preArchiveHandled
	 */
	public boolean isPreArchiveHandled()
	{
		return preArchiveHandled;
	}
	/**
	 * @return the processingLastBatchFile
	 */
	public boolean isProcessingLastBatchFile()
	{
		return processingLastBatchFile;
	}
	/**
	 * @return the resetDialogAfterArchiveEnabled
	 */
	public boolean isResetDialogAfterArchiveEnabled()
	{
		return resetDialogAfterArchiveEnabled;
	}
	/**
	 * @param actionstate the actionstate to set
	 */
	public void setActionstate(int actionstate)
	{
		this.actionstate = actionstate;
	}
	/**
	 * @param addToDirectoryScriptingView the addToDirectoryScriptingView to set
	 */
	public void setAddToDirectoryScriptingView(ScriptingActionView addToDirectoryScriptingView)
	{
		this.addToDirectoryScriptingView = addToDirectoryScriptingView;
	}
	/**
	 * @param addToTaskScriptingAction the addToTaskScriptingAction to set
	 */
	public void setAddToTaskScriptingAction(ScriptingActionObject addToTaskScriptingAction)
	{
		this.addToTaskScriptingAction = addToTaskScriptingAction;
	}
	/**
	 * @param archivedDocId the archivedDocId to set
	 */
	public void setArchivedDocId(String archivedDocId)
	{
		this.archivedDocId = archivedDocId;
	}
	/**
	 * @param batchAutomaticMode the batchAutomaticMode to set
	 */
	public void setBatchAutomaticMode(boolean batchAutomaticMode)
	{
		this.batchAutomaticMode = batchAutomaticMode;
	}
	/**
	 * @param setBatchFilingEnabled the setBatchFilingEnabled to set
	 */
	public void setBatchFilingEnabled(boolean setBatchFilingEnabled) {
		this.setBatchFilingEnabled = setBatchFilingEnabled;
	}
	public void setClientSideMaskDirty(boolean clientSideMaskDirty)
	{
		this.clientSideMaskDirty = clientSideMaskDirty;
	}
	/**
	 * @param copyDocumentId the copyDocumentId to set
	 */
	public void setCopyDocumentId(String copyDocumentId)
	{
		this.copyDocumentId = copyDocumentId;
	}
	/**
	 * @param defaultTab the defaultTab to set
	 */
	public void setDefaultTab(int defaultTab)
	{
		this.defaultTab = defaultTab;
	}
	/**
	 * @param documentsView the documentsView to set
	 */
	public void setDocumentsView(GridViewFromServer documentsView)
	{
		// Replaces the grid view created at construction; passing null leaves later
		// getDocumentsView callers with null.
		this.documentsView = documentsView;
	}
	/**
	 * @param errors the errors to set
	 */
	public void setErrors(Errors errors)
	{
		// Replaces the error container; passing null removes the default instance created with the
		// view.
		this.errors = errors;
	}
	/**
	 * @param fileNames the fileNames to set
	 */
	public void setFileNames(CrossVector<String> fileNames)
	{
		this.fileNames = fileNames;
	}
	/**
	 * @param filingEnvironment the filingEnvironment to set
	 */
	public void setFilingEnvironment(FilingEnvironmentObject filingEnvironment)
	{
		this.filingEnvironment = filingEnvironment;
	}
	/**
	 * @param filingSource the filingSource to set
	 */
	public void setFilingSource(int filingSource)
	{
		this.filingSource = filingSource;
	}
	/**
	 * @param html5Viewer the html5Viewer to set
	 */
	public void setHtml5Viewer(boolean html5Viewer) {
		this.isHtml5Viewer = html5Viewer;
	}
	/**
	 * @param html5ViewerTicket the new value
	 */
	public void setHtml5ViewerTicket(String html5ViewerTicket) 	{
		this.html5ViewerTicket = html5ViewerTicket;
	}
	/**
	 * @param loadedTaskId the loadedTaskId to set
	 */
	public void setLoadedTaskId(String loadedTaskId)
	{
		this.loadedTaskId = loadedTaskId;
	}
	
	public void setLoadedWorkItem(String id) {
		this.loadedWorkItem = id;
	}
	
	/**
	 * @param multiplePartDocumentsEnabled the multiplePartDocumentsEnabled to set
	 */
	public void setMultiplePartDocumentsEnabled(boolean multiplePartDocumentsEnabled)
	{
		this.multiplePartDocumentsEnabled = multiplePartDocumentsEnabled;
	}
	
	/**
	 * @param oCX the oCX to set
	 */
	public void setOCX(boolean oCX)
	{
		this.oCX = oCX;
	}
	/**
	 * @param ocxView the ocxView to set
	 */
	public void setOcxView(OCXView ocxView)
	{
		// Replaces the OCX data object; passing null breaks the guarantee that getOcxView returns
		// an instance.
		this.ocxView = ocxView;
	}
	/**
	 * @param postArchiveScriptAction the postArchiveScriptAction to set
	 */
	public void setPostArchiveScriptAction(ScriptingActionObject postArchiveScriptAction)
	{
		this.postArchiveScriptAction = postArchiveScriptAction;
	}
	/**
	 * @param preArchiveHandled the preArchiveHandled to set
	 */
	public void setPreArchiveHandled(boolean preArchiveHandled)
	{
		this.preArchiveHandled = preArchiveHandled;
	}
	/**
	 * @param preArchiveScriptAction the preArchiveScriptAction to set
	 */
	public void setPreArchiveScriptAction(ScriptingActionObject preArchiveScriptAction)
	{
		this.preArchiveScriptAction = preArchiveScriptAction;
	}
	/**
	 * @param previewFrameName the previewFrameName to set
	 */
	public void setPreviewFrameName(String previewFrameName)
	{
		this.previewFrameName = previewFrameName;
	}
	/**
	 * @param previewFrameURL the previewFrameURL to set
	 */
	public void setPreviewFrameURL(String previewFrameURL)
	{
		this.previewFrameURL = previewFrameURL;
	}
	/**
	 * @param processDefinitions the processDefinitions to set
	 */
	public void setProcessDefinitions(Map<String, ProcessDefinition> processDefinitions)
	{
		// Replaces the whole map, so the caller's map becomes shared with this view.
		this.processDefinitions = processDefinitions;
	}
	/**
	 * @param processingLastBatchFile the processingLastBatchFile to set
	 */
	public void setProcessingLastBatchFile(boolean processingLastBatchFile)
	{
		this.processingLastBatchFile = processingLastBatchFile;
	}
	public void setRecordNode(RecordNode node) {
		this.node = node;
	}
	/**
	 * @param resetDialogAfterArchiveEnabled the resetDialogAfterArchiveEnabled to set
	 */
	public void setResetDialogAfterArchiveEnabled(boolean resetDialogAfterArchiveEnabled)
	{
		this.resetDialogAfterArchiveEnabled = resetDialogAfterArchiveEnabled;
	}
	/**
	 * method to fill the selectedMainDocId
	 * @param selectedMainDocId Document identifier of the new selected Main Doc
	 */
	public void setSelectedMainDocId(String selectedMainDocId) {
		this.selectedMainDocId = selectedMainDocId;
	}
	
	
	/**
	 * method to fill the selected ProcessDefinition Id
	 */
	public void setSelectedProcessDefinitionId(String selectedProcessDefinitionId)
	{
		this.selectedProcessDefinitionId = selectedProcessDefinitionId;
	}
	public void setSelectedStartStepId(String selectedStartStepId)
	{
		this.selectedStartStepId = selectedStartStepId;
	}
	
	public void setSelectedWFSearchDialog(String selectedWFSearchDialog)
	{
		this.selectedWFSearchDialog = selectedWFSearchDialog;
	}
	/**
	 * @param targetDirectory the targetDirectory to set
	 */
	public void setTargetDirectory(String targetDirectory)
	{
		this.targetDirectory = targetDirectory;
	}
	
	/**
	 * @param targetDirectoryNode the targetDirectoryNode to set
	 */
	public void setTargetDirectoryNode(String targetDirectoryNode)
	{
		this.targetDirectoryNode = targetDirectoryNode;
	}
	/**
	 * @param targetRecepient the targetRecepient to set
	 */
	public void setTargetRecepient(String targetRecepient)
	{
		this.targetRecepient = targetRecepient;
	}
	/**
	 * @param wfSearchDialogs the wfSearchDialogs to set
	 */
	public void setWFSearchDialogs(SearchMaskObject[] wfSearchDialogs)
	{
		this.wfSearchDialogs = wfSearchDialogs;
	}
	
	/**
	 * @param selectedDocumentTemplate the selectedDocumentTemplate to set
	 */
	public void setSelectedDocumentTemplate(DocumentTemplate selectedDocumentTemplate)
	{
		this.selectedDocumentTemplate = selectedDocumentTemplate;
	}
	
	public boolean isQuickArchive()
	{
		return this.quickArchive;
	}
	
	public void setQuickArchive(boolean quickArchive)
	{
		this.quickArchive = quickArchive;
	}
	
	public boolean isAutoArchive()
	{
		return this.autoArchive;
	}
	public void setAutoArchive(boolean autoArchive)
	{
		this.autoArchive = autoArchive;
	}
	
	/**
	 * @return the contentLinkToAdd
	 */
	public InformationObjectContentLink getContentLinkToAdd() {
		return contentLinkToAdd;
	}
	
	/**
	 * @param contentLinkToAdd the contentLinkToAdd to set
	 */
	public void setContentLinkToAdd(InformationObjectContentLink contentLinkToAdd) {
		this.contentLinkToAdd = contentLinkToAdd;
	}
	
}
