package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.audittrail.IAuditQuery;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.cube.server.collaboration.ExecuteInformationObjectSharingView;
import com.sytavia.cube.server.collaboration.FilterRuleDialogView;
import com.sytavia.cube.server.collaboration.InviteUserDialogView;
import com.sytavia.cube.server.common.ExportView;
import com.sytavia.cube.server.common.mail.SendDocumentDialog;
import com.sytavia.cube.server.common.mail.SendInformationObjectAsLinkImpl;
import com.sytavia.cube.server.common.mail.SendMailWithUrl;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorsMappedProperties;
import com.sytavia.cube.server.dms.documenttemplate.DocumentTemplateProperties;
import com.sytavia.cube.server.dms.documenttemplate.DocumentTemplatePropertiesAfterSubmit;
import com.sytavia.cube.server.scripting.AdditionalDropdown;
import com.sytavia.cube.server.scripting.BasicConfiguration;
import com.sytavia.cube.server.scripting.context.DocumentContext;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.scripting.context.KeychangeContext;
import com.sytavia.cube.server.scripting.context.QueryClassContext;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.workflow.bpm.ProcessInstanceProperties;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.IFileObjects;
import com.sytavia.evITAWeb.api.bpmservice.IWorkbasketState;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRecallDialog;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRestartProcessInstanceDialog;
import com.sytavia.evITAWeb.api.context.IScriptingContext;
import com.sytavia.evITAWeb.api.filing.document.ISelectArchiveClass;
import com.sytavia.evITAWeb.api.filing.process.ISelectProcessDefinition;
import com.sytavia.evITAWeb.api.navigation.IRibbonElement;
import com.sytavia.evITAWeb.api.options.EnumDeleteOperationType;
import com.sytavia.evITAWeb.api.wiki.IWikiProfile;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentSelectionDialog;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchDialog;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.components.versionview.CubeVersionViewComponent;
import com.sytavia.evITAWeb.framework.favorites.FavoriteScriptingImpl;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.workflow.dialogs.TaskCompleteDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskJumpToDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPriorityImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskRefinementDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSeenImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogForNotExecutableTasksImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogForNotExecutableTasksImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

/**
 * Global script of a server and system; every event of the session reaches it. Several global scripts run in their execution order through a proxy (see GlobalScriptingInterceptor).
 */
public class GlobalScripting extends ScriptingBase {

	private GlobalSettings globalSettings;
	private String globalQuickSearchDefinitionId;
	private IWikiProfile wikiProfile;
	private String result;
	private Map<String, ArrayList<IRibbonElement>> modifiedRibbonElements = new HashMap<>();

	/**
	 * The kind of copy or reminder that is created for a process that cannot be executed.
	 */
	public enum FYITaskOperationType {
		FYI, Suspend
	}

	/**
	 * Where a link is sent from.
	 */
	public enum SendLinkContext {
		TemporarySharing, FilterRule
	}

	/**
	 * Returns the type of a custom record dialog for the context, or null for the standard dialog.
	 */
	public String getCustomDialog(FolderContext context) throws EvitaWebException {
		return noCustomDialog("getCustomDialog");
	}

	/**
	 * Returns the type of a custom search dialog for the context, or null for the standard dialog.
	 */
	public String getCustomDialog(QueryClassContext context) throws EvitaWebException {
		return noCustomDialog("getCustomDialog");
	}

	/**
	 * Returns the type of a custom filing dialog for the context, or null for the standard dialog.
	 */
	public String getCustomDialog(DocumentCreationContext context) throws EvitaWebException {
		return noCustomDialog("getCustomDialog");
	}

	/**
	 * Returns the type of a custom task metadata dialog for the context, or null for the standard dialog.
	 */
	public String getCustomDialog(TaskContext context) throws EvitaWebException {
		return noCustomDialog("getCustomDialog");
	}

	/**
	 * Returns the type of a custom key change dialog for the context, or null for the standard dialog.
	 */
	public String getCustomDialog(KeychangeContext context) throws EvitaWebException {
		return noCustomDialog("getCustomDialog");
	}

	/**
	 * Default of the custom dialog hooks: the standard dialog.
	 */
	private String noCustomDialog(String hook) {
		trace(hook);
		return null;
	}

	/**
	 * Returns the databases searched for objects referencing the given one, or null for the default databases.
	 */
	public List<IDatabase> getDatabasesForReferencingRelationships(IInformationObject informationObject) {
		trace("getDatabasesForReferencingRelationships");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(ITask task) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IWFWorkBasket bpmlineWorkbasket) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IWorkbasket bpmWorkbasket) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IDirectoryObject directory) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IDocument document) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IOrgaElement orgaElement) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IWFWorkItem workitem) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display name the script gives the object, or null to keep the default.
	 */
	public String getDisplayName(IUser user) {
		trace("getDisplayName");
		return null;
	}

	/**
	 * Returns the display type the script gives the object, or null to keep the default.
	 */
	public String getDisplayType(IDocument document) {
		trace("getDisplayType");
		return null;
	}

	/**
	 * Returns the display type the script gives the object, or null to keep the default.
	 */
	public String getDisplayType(IOrgaElement orgaElement) {
		trace("getDisplayType");
		return null;
	}

	/**
	 * Returns the display type the script gives the object, or null to keep the default.
	 */
	public String getDisplayType(ITask task) {
		trace("getDisplayType");
		return null;
	}

	/**
	 * Returns the display type the script gives the object, or null to keep the default.
	 */
	public String getDisplayType(IWFWorkItem workitem) {
		trace("getDisplayType");
		return null;
	}

	/**
	 * Returns the global settings.
	 */
	public GlobalSettings getGlobalSettings() {
		return this.globalSettings;
	}

	/**
	 * Returns the ribbon elements the script changed, by ribbon id.
	 */
	public Map<String, ArrayList<IRibbonElement>> getModifiedRibbonElements() {
		return this.modifiedRibbonElements;
	}

	/**
	 * Returns the message the script left as result of a check out, or null.
	 */
	public String getResult() {
		return this.result;
	}

	/**
	 * Sets the result.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Returns the action run when the client has started; none by default.
	 */
	public IBasicAction getStartUpAction() {
		return noAction("getStartUpAction");
	}

	/**
	 * Returns the wiki profile.
	 */
	public IWikiProfile getWikiProfile() {
		return this.wikiProfile;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAudittrailSearchInitialize(AuditTrailSearchDialog auditTrailSearchDialog) throws EvitaWebException {
		trace("onAudittrailSearchInitialize");
	}

	/**
	 * Returns the part documents to check out, or null to check out as usual.
	 */
	public List<Integer> onCheckout(String docId) throws EvitaWebException {
		trace("onCheckout");
		return null;
	}

	/**
	 * Lets the script preset the choice; returns whether the selection dialog opens, by default true.
	 */
	public boolean onChooseArchiveClass(ISelectArchiveClass scriptingObject, IWFWorkItem workItem) throws EvitaWebException {
		trace("onChooseArchiveClass");
		return true;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onChooseFilingEnvironmentForRelatedDocument(FilingEnvironmentSelectionDialog scriptingObject, IDocument docToCopy) throws EvitaWebException {
		return noAction("onChooseFilingEnvironmentForRelatedDocument");
	}

	/**
	 * Lets the script preset the choice; returns whether the selection dialog opens, by default true.
	 */
	public boolean onChooseProcessDefinition(ISelectProcessDefinition scriptingObject, IFolder folder, INode node) throws EvitaWebException {
		trace("onChooseProcessDefinition");
		return true;
	}

	/**
	 * Lets the script preset the choice; returns whether the selection dialog opens, by default true.
	 */
	public boolean onChooseProcessDefinition(ISelectProcessDefinition scriptingObject, String id, CrossVector<String> selectedDocuments) throws EvitaWebException {
		trace("onChooseProcessDefinition");
		return true;
	}

	/**
	 * Lets the script preset the choice; returns whether the selection dialog opens, by default true.
	 */
	public boolean onChooseProcessDefinition(ISelectProcessDefinition scriptingObject, IWFWorkBasket workbasket) throws EvitaWebException {
		trace("onChooseProcessDefinition");
		return true;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onChooseProcessType(List<IProcessType> processTypes, IFolder folder, INode node) throws EvitaWebException {
		trace("onChooseProcessType");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onChooseProcessType(List<IProcessType> processTypes, INavigationTileDefinition navigationTileDefinition, INavigationTileAction navigationTileAction) throws EvitaWebException {
		trace("onChooseProcessType");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onChooseProcessType(List<IProcessType> processTypes, IWorkbasket wb) throws EvitaWebException {
		trace("onChooseProcessType");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onChooseProcessTypeForSelectedInformationObjects(IScriptingContext context, List<IProcessType> processTypes, List<String> selectedInformationObjectIds) throws EvitaWebException {
		trace("onChooseProcessTypeForSelectedInformationObjects");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorModifyDialogSubmitInResultList(IInformationObject[] informationObjects, Control control) throws EvitaWebException {
		return noAction("onDescriptorModifyDialogSubmitInResultList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQLForMyProjects(IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQLForMyProjects");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQLForQuickSearch(IQuickSearchShortcutDefinition quickSearchDefinition, IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQLForQuickSearch");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExport(ExportView exportView) throws EvitaWebException {
		trace("onExport");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExportExecute(IExportView exportView) throws EvitaWebException {
		trace("onExportExecute");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onChooseProcessTypeForFYITask(List<IProcessType> processTypes, IInformationObject informationObject, FYITaskOperationType operationType) throws EvitaWebException {
		trace("onChooseProcessTypeForFYITask");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFYITaskCommitted(IInformationObject informationObject, ITask rootTask, FYITaskOperationType operationType) throws EvitaWebException {
		return noAction("onFYITaskCommitted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onLinkSent(IInformationObject informationObject, List<String> recipients, SendLinkContext context) throws EvitaWebException {
		return noAction("onLinkSent");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskPrioritySet(List<ITask> tasks, IInformationObject parentObject, String nodeId, TaskPriorityImpl taskPriority) throws EvitaWebException {
		return noAction("onTaskPrioritySet");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorModifyDialogInitInResultList(IInformationObject[] informationObjects, Control control) throws EvitaWebException {
		return noAction("onDescriptorModifyDialogInitInResultList");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorModifiedInResultList(IInformationObject[] informationObjects) throws EvitaWebException {
		return noAction("onDescriptorModifiedInResultList");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorsMapped(DescriptorsMappedProperties descriptorsMappedProperties) throws EvitaWebException {
		return noAction("onDescriptorsMapped");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteQueryForAudittrailSearch(IAuditQuery query) throws EvitaWebException {
		trace("onExecuteQueryForAudittrailSearch");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQLForFeeds(IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQLForFeeds");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitHistoryView(AuditTrailComponent auditTrailComponent) throws EvitaWebException {
		trace("onInitHistoryView");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNavigationTileActionClickEvent(INavigationTileAction action, INavigationTileDefinition definition) {
		return noAction("onNavigationTileActionClickEvent");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNavigationTileActionDropEvent(INavigationTileAction action, INavigationTileDefinition definition, IFileObjects fileObjects) {
		return noAction("onNavigationTileActionDropEvent");
	}

	/**
	 * Called before descriptor values are written into a document template; returns whether they are written, by default true.
	 */
	public boolean onTransferDocumentTemplateProperties(DocumentTemplateProperties properties) throws EvitaWebException {
		trace("onTransferDocumentTemplateProperties");
		return true;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onTransferDocumentTemplatePropertiesAfterSubmit(DocumentTemplatePropertiesAfterSubmit properties) throws EvitaWebException {
		trace("onTransferDocumentTemplatePropertiesAfterSubmit");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFYITaskSendCopy(IInformationObject informationObject, IProcessType processType, TaskSendCopyDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
		return noAction("onFYITaskSendCopy");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFYITaskSentCopy(IInformationObject mainInformationObject, IProcessType processType, TaskSendCopyDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
		return noAction("onFYITaskSentCopy");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFYITaskSuspend(IInformationObject informationObject, IProcessType processType, TaskSuspendDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
		return noAction("onFYITaskSuspend");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFYITaskSuspended(IInformationObject mainInformationObject, IProcessType processType, TaskSuspendDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
		return noAction("onFYITaskSuspended");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFileUploaded(IScriptingContext context, File uploadedFile) throws EvitaWebException {
		return noAction("onFileUploaded");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFileUploaded(DocumentContext context, File uploadedFile) throws EvitaWebException {
		return noAction("onFileUploaded");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFilterRuleDialogInitialize(IInformationObject informationObject, FilterRuleDialogView filterRuleDialogView) throws EvitaWebException {
		return noAction("onFilterRuleDialogInitialize");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onFilterRuleDialogSubmit(IInformationObject informationObject, FilterRuleDialogView servedFilterRuleDialogView) throws EvitaWebException {
		return noAction("onFilterRuleDialogSubmit");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectDelete(List objectsToDelete, EnumDeleteOperationType enumDeleteOperationType) throws EvitaWebException {
		return noAction("onInformationObjectDelete");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectRemove(List objectsToDelete, EnumDeleteOperationType enumDeleteOperationType) throws EvitaWebException {
		return noAction("onInformationObjectRemove");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitDocumentVersionsList(IDocument selectedDoc, CubeVersionViewComponent grid, Toolbar ribbon) throws EvitaWebException {
		trace("onInitDocumentVersionsList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitFavorites(FavoriteScriptingImpl favoriteScriptingImpl) throws EvitaWebException {
		trace("onInitFavorites");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitGlobalCustomMenu(AdditionalDropdown menu) throws EvitaWebException {
		trace("onInitGlobalCustomMenu");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitUserSettings(UserPreferences userPreferences) throws EvitaWebException {
		trace("onInitUserSettings");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInviteUserDialogInitialize(InviteUserDialogView view) throws EvitaWebException {
		return noAction("onInviteUserDialogInitialize");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInviteUserDialogSubmit(InviteUserDialogView uview) throws EvitaWebException {
		return noAction("onInviteUserDialogSubmit");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onLogout() {
		trace("onLogout");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(IDocument directoryElement, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(INotificationSubscription notification, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(IWFWorkItem workItem, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(IDirectoryObject directoryObject, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(ITask task, BasicConfiguration config) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(IFolder folder, INode node, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onObjectAccess(IInformationObject directoryObject, IDirectoryNode node, BasicConfiguration basicConfiguration) throws EvitaWebException {
		trace("onObjectAccess");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onOpenDocument(IDocument document) throws EvitaWebException {
		return noAction("onOpenDocument");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onOpenRecord(IFolder folder) throws EvitaWebException {
		return noAction("onOpenRecord");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onOpenTask(ITask task) throws EvitaWebException {
		return noAction("onOpenTask");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onPDFGenerate(IDocument document, IDocumentPart part, IWatermarkContainer iWatermarkContainer) throws EvitaWebException {
		trace("onPDFGenerate");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onPreCheckout(IDocument document) throws EvitaWebException {
		return noAction("onPreCheckout");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onPreSendDocument(List<IDocument> documents, SendDocumentDialog dialog) throws EvitaWebException {
		trace("onPreSendDocument");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onPreviewMetadata(MaskForMetadataPreview metaPre, IInformationObject informationObject) throws EvitaWebException {
		trace("onPreviewMetadata");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceCreate(ProcessInstanceProperties properties) throws EvitaWebException {
		return noAction("onProcessInstanceCreate");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceRestart(ITask task, IInformationObject parentObject, String nodeId, IRestartProcessInstanceDialog restartProcessInstanceDialog) throws EvitaWebException {
		return noAction("onProcessInstanceRestart");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceRestarted(ITask task, IInformationObject parentObject, String nodeId, IRestartProcessInstanceDialog restartProcessInstanceDialog) throws EvitaWebException {
		return noAction("onProcessInstanceRestarted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onPublishVersion(IDocument document) throws EvitaWebException {
		return noAction("onPublishVersion");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSearchAttributeValues(DescriptorQueryImpl descriptorQuery) throws EvitaWebException {
		trace("onSearchAttributeValues");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectDocumentClass(List<IFilingEnvironment> filteredFilingEnvironments, List<IArchiveClass> filteredArchiveClasses, INavigationTileDefinition navigationTileDefinition, INavigationTileAction navigationTileAction) throws EvitaWebException {
		trace("onSelectDocumentClass");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectRecordClass(List<IArchiveFolderClass> filteredArchiveClasses, INavigationTileDefinition navigationTileDefinition, INavigationTileAction navigationTileAction) throws EvitaWebException {
		trace("onSelectRecordClass");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendDocument(List<IDocument> documents, SendDocumentDialog sendDocumentDlg) throws EvitaWebException {
		trace("onSendDocument");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendReference(ITask task, SendInformationObjectAsLinkImpl link) throws EvitaWebException {
		trace("onSendReference");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendReference(IWFWorkItem workItem, SendInformationObjectAsLinkImpl link) throws EvitaWebException {
		trace("onSendReference");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendReference(IWorkbasket wb, SendInformationObjectAsLinkImpl link) throws EvitaWebException {
		trace("onSendReference");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendReference(List<IDocument> list, Map<String,String> urlParameters) throws EvitaWebException {
		trace("onSendReference");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendReference(IDocument doc, SendInformationObjectAsLinkImpl link) throws EvitaWebException {
		trace("onSendReference");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSendSearchLink(SendMailWithUrl sendMailWithUrl) throws EvitaWebException {
		trace("onSendSearchLink");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onShareDialogInitialize(IInformationObject infoObject, ExecuteInformationObjectSharingView view) throws EvitaWebException {
		return noAction("onShareDialogInitialize");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onShareDialogSubmit(IInformationObject sharedObject, ExecuteInformationObjectSharingView view) throws EvitaWebException {
		return noAction("onShareDialogSubmit");
	}

	/**
	 * Returns display names to use, by id, or null to keep them unchanged.
	 */
	public Map<String, String> onShowDocumentClasses() throws EvitaWebException {
		trace("onShowDocumentClasses");
		return null;
	}

	/**
	 * Returns display names to use, by id, or null to keep them unchanged.
	 */
	public Map<String, String> onShowFilingsMasksInNavigationTree() throws EvitaWebException {
		trace("onShowFilingsMasksInNavigationTree");
		return null;
	}

	/**
	 * Returns display names to use, by id, or null to keep them unchanged.
	 */
	public Map<String, String> onShowSearchMasksInNavigationTree() throws EvitaWebException {
		trace("onShowSearchMasksInNavigationTree");
		return null;
	}

	/**
	 * Returns display names to use, by id, or null to keep them unchanged.
	 */
	public Map<String, String> onShowWorkBasketsInNavigationTree() throws EvitaWebException {
		trace("onShowWorkBasketsInNavigationTree");
		return null;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onShowWorkbaskets(Map<String,IWorkbasketState> workbasketStatesMap) throws EvitaWebException {
		trace("onShowWorkbaskets");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskAssign(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode, TaskReassignDialogImpl taskReassignDialog) throws EvitaWebException {
		return noAction("onTaskAssign");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskAssigned(List<ITask> tasks, IInformationObject parentObject, String nodeId, TaskReassignDialogImpl taskReassignDialog) throws EvitaWebException {
		return noAction("onTaskAssigned");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskComplete(ITask task, IInformationObject parentInformationObject, String selectedNode, TaskCompleteDialogImpl taskDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onTaskComplete");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskCompleted(ITask task, IInformationObject parentObject, String nodeId, TaskCompleteDialogImpl taskCompleteDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onTaskCompleted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskForeignLockRevoke(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode) throws EvitaWebException {
		return noAction("onTaskForeignLockRevoke");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskForeignLockRevoked(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode) throws EvitaWebException {
		return noAction("onTaskForeignLockRevoked");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskJumpTo(ITask task, IInformationObject parentInformationObject, String selectedTask, TaskJumpToDialogImpl taskDialog) throws EvitaWebException {
		return noAction("onTaskJumpTo");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskJumpedTo(ITask task, IInformationObject object, String node, TaskJumpToDialogImpl taskJumpToDialog) throws EvitaWebException {
		return noAction("onTaskJumpedTo");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRecall(ITask task, IInformationObject parentObject, String nodeId, IRecallDialog taskRecallDialog) throws EvitaWebException {
		return noAction("onTaskRecall");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRecalled(ITask task, IInformationObject parentObject, String nodeId, IRecallDialog taskRecallDialog) throws EvitaWebException {
		return noAction("onTaskRecalled");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRefinement(ITask taskToRefinement, TaskRefinementDialogImpl dialogImpl) throws EvitaWebException {
		return noAction("onTaskRefinement");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRefinementActivated(ITask refinementTask) throws EvitaWebException {
		return noAction("onTaskRefinementActivated");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRefinementSaved(ITask refinementTask) throws EvitaWebException {
		return noAction("onTaskRefinementSaved");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRestart(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode) throws EvitaWebException {
		return noAction("onTaskRestart");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskScheduled(List<ITask> tasks, IInformationObject parentObject, String selectedNode, TaskPlanningDialogImpl tpd) throws EvitaWebException {
		return noAction("onTaskScheduled");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskScheduling(List<ITask> tasks, IInformationObject parentObject, String nodeId, TaskPlanningDialogImpl taskPlanningDialog) throws EvitaWebException {
		return noAction("onTaskScheduling");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSeen(List<ITask> tasks, IInformationObject parentObject, String selectedNode, TaskSeenImpl taskSeen) throws EvitaWebException {
		return noAction("onTaskSeen");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSendFYI(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode, TaskSendCopyDialogImpl sendDialog) throws EvitaWebException {
		return noAction("onTaskSendFYI");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSentFYI(List<ITask> tasks, IInformationObject parentInformationObject, String selectedNode, TaskSendCopyDialogImpl taskSendCopyDialog) throws EvitaWebException {
		return noAction("onTaskSentFYI");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSkip(List<ITask> tasks, IInformationObject parentObject, String nodeId) throws EvitaWebException {
		return noAction("onTaskSkip");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSkipped(List<ITask> tasks, IInformationObject parentObject, String nodeId) throws EvitaWebException {
		return noAction("onTaskSkipped");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSuspend(List<ITask> tasks, IInformationObject parentObject, String nodeId, TaskSuspendDialogImpl taskSuspendDialog) throws EvitaWebException {
		return noAction("onTaskSuspend");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskSuspended(List<ITask> tasks, IInformationObject parentObject, String selectedNode, TaskSuspendDialogImpl reminderDialog) throws EvitaWebException {
		return noAction("onTaskSuspended");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskUnaccept(List<ITask> tasks, IInformationObject parentObject, String nodeId) throws EvitaWebException {
		return noAction("onTaskUnaccept");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void postLogout(HttpServletRequest request) {
		trace("postLogout");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction preFilterRuleDialogInitialize(IInformationObject informationObject, List possibleFilterRules) throws EvitaWebException {
		return noAction("preFilterRuleDialogInitialize");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preLogout(HttpServletRequest request) {
		trace("preLogout");
	}

	/**
	 * Sets the global quick search definition id.
	 */
	public void setGlobalQuickSearchDefinitionId(String globalQuickSearchDefinitionId) {
		this.globalQuickSearchDefinitionId = globalQuickSearchDefinitionId;
	}

	/**
	 * Returns the global quick search definition id.
	 */
	public String getGlobalQuickSearchDefinitionId() {
		return this.globalQuickSearchDefinitionId;
	}

	/**
	 * Sets the global settings.
	 */
	public void setGlobalSettings(GlobalSettings globalSettings) {
		this.globalSettings = globalSettings;
	}

	/**
	 * Sets the wiki profile.
	 */
	public void setWikiProfile(IWikiProfile profile) {
		this.wikiProfile = profile;
	}
}
