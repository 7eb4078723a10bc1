package com.sytavia.evITAWeb.scripting.record;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.cube.server.recordsmanagement.components.CubeDynamicAllReferencedDocsListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeDynamicDMSListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderAttributeListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderLinkListComponent;
import com.sytavia.cube.server.scripting.ExternalConfigurationImpl;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.scripting.record.RecordViewImpl;
import com.sytavia.cube.server.scripting.record.dialogs.AddRecordNodeDialogImpl;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.evITAWeb.api.archive.IFileObjects;
import com.sytavia.evITAWeb.api.context.AddInformationObjectContext;
import com.sytavia.evITAWeb.api.controls.tree.INodeProperty;
import com.sytavia.evITAWeb.api.record.IAddRecordNodeDialog;
import com.sytavia.evITAWeb.api.record.IRecordView;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentSelectionDialog;
import com.sytavia.evITAWeb.components.recordmanager.FolderDocumentListComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsListComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsSearchListComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Script of a record (folder) class; the reference is the record class id.
 */
public class RecordScripting extends ScriptingBase {

	private IFolder folder;
	private INode node;
	private FolderContext sourceContext;
	private String sourceId;
	private String sourceNodeId;
	private int sourceType;
	private FilingEnvironmentScripting.FilingOperationType sourceOperationType = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;
	private String defaultNodeId;
	private IExternalConfiguration externalConfiguration = new ExternalConfigurationImpl();
	private IRecordView recordView = new RecordViewImpl();
	private Toolbar ribbon = new com.sytavia.evITAWeb.components.common.toolbar.Toolbar();

	/**
	 * Returns the node opened first, or null for the default one.
	 */
	public String getDefaultNodeId() {
		return this.defaultNodeId;
	}

	/**
	 * Returns the external application the record opens in, if the script sets a URL.
	 */
	public IExternalConfiguration getExternalConfiguration() {
		return this.externalConfiguration;
	}

	/**
	 * Returns the order of the child nodes of the given node, or null for the default order.
	 */
	public Comparator<INode> getNodeComparator(INode parentNode) {
		trace("getNodeComparator");
		return null;
	}

	/**
	 * Returns the view settings of the record.
	 */
	public IRecordView getRecordView() {
		return this.recordView;
	}

	/**
	 * Returns the additional ribbon of the record; the script fills it.
	 */
	public Toolbar getRibbon() {
		return this.ribbon;
	}

	/**
	 * Returns the URL shown in the ActiveX view of a node, or null.
	 */
	public String onActivexViewSelected() throws EvitaWebException {
		trace("onActivexViewSelected");
		return null;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitAddInTab(AddInDefintionForInformationObject addInDefinition) throws EvitaWebException {
		trace("onInitAddInTab");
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
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeAdd(IElement newElement) throws EvitaWebException {
		trace("onAttributeAdd");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeAdded(IElement newElement) throws EvitaWebException {
		trace("onAttributeAdded");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeCellUpdate(IElement element, String attributeName, String value, String listID) throws EvitaWebException {
		trace("onAttributeCellUpdate");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeCellUpdated(IElement element, String attributeName, String value, String listID) throws EvitaWebException {
		trace("onAttributeCellUpdated");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnDelete(String oldAtttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnDelete");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnDeleted(String oldAtttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnDeleted");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnInsert(String newAtttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnInsert");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnInserted(String newAtttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnInserted");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnRename(String oldAttName, String newAttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnRename");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeColumnRenamed(String oldAttName, String newAttName, String listID) throws EvitaWebException {
		trace("onAttributeColumnRenamed");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeDelete(IElement element) throws EvitaWebException {
		trace("onAttributeDelete");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAttributeDeleted() throws EvitaWebException {
		trace("onAttributeDeleted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onChooseFilingEnvironmentForRelatedDocument(FilingEnvironmentSelectionDialog scriptingObject, IDocument docToCopy) throws EvitaWebException {
		return noAction("onChooseFilingEnvironmentForRelatedDocument");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQL(INode node, IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQL");
	}

	/**
	 * Called before the query of a node runs; returns the statement to run, by default the given one.
	 */
	public String onExecuteSQL(String sql) throws EvitaWebException {
		trace("onExecuteSQL");
		return sql;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQLForQuickSearch(INode node, IQuickSearchShortcutDefinition quickSearchDefinition, IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQLForQuickSearch");
	}

	/**
	 * Returns display properties of the node, or null for the default ones.
	 */
	public INodeProperty onFetchNodeProperties(INode node) throws EvitaWebException {
		trace("onFetchNodeProperties");
		return null;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectAdd(String sourceId, String sourceNodeId, int insertPosition, INode node, List<String> documentGuids, AddInformationObjectContext addInformationObjectContext) throws EvitaWebException {
		return noAction("onInformationObjectAdd");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectRemove(List<String> documentIds, INode inode) throws EvitaWebException {
		return noAction("onInformationObjectRemove");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitAttributeList(INode node, CubeFolderAttributeListComponent cubeFolderAttributeListComponent, com.sytavia.evITAWeb.components.common.toolbar.Toolbar additionalToolbar) throws EvitaWebException {
		trace("onInitAttributeList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitDynamicNodeList(INode node, CubeDynamicAllReferencedDocsListComponent listComponent, com.sytavia.evITAWeb.components.common.toolbar.Toolbar toolbar) throws EvitaWebException {
		trace("onInitDynamicNodeList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitDynamicNodeList(INode node, CubeDynamicDMSListComponent dynamicList, com.sytavia.evITAWeb.components.common.toolbar.Toolbar toolbar) throws EvitaWebException {
		trace("onInitDynamicNodeList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitStaticNodeList(INode node, FolderDocumentListComponent folderDocumentListComponent, com.sytavia.evITAWeb.components.common.toolbar.Toolbar additionalToolbar) throws EvitaWebException {
		trace("onInitStaticNodeList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitTree() throws EvitaWebException {
		trace("onInitTree");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitURLList(INode node, CubeFolderLinkListComponent cubeFolderLinkListComponent, com.sytavia.evITAWeb.components.common.toolbar.Toolbar additionalToolbar) throws EvitaWebException {
		trace("onInitURLList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitWFDynamicNodeList(INode node, WorkitemsSearchListComponent list, com.sytavia.evITAWeb.components.common.toolbar.Toolbar toolbar) throws EvitaWebException {
		trace("onInitWFDynamicNodeList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitWFStaticNodeList(INode node, WorkitemsListComponent workitemsListComponent, com.sytavia.evITAWeb.components.common.toolbar.Toolbar additionalToolbar) throws EvitaWebException {
		trace("onInitWFStaticNodeList");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNodeAdd(AddRecordNodeDialogImpl addNodeDialog) throws EvitaWebException {
		return noAction("onNodeAdd");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNodeAdded(IAddRecordNodeDialog addNodeDialog) throws EvitaWebException {
		return noAction("onNodeAdded");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNodeRemove(INode nodeToDelete) throws EvitaWebException {
		return noAction("onNodeRemove");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onNodeRemoved(INode nodeToDelete) throws EvitaWebException {
		return noAction("onNodeRemoved");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onRecordSave() throws EvitaWebException {
		return noAction("onRecordSave");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onRecordSaved() throws EvitaWebException {
		return noAction("onRecordSaved");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectDocumentClass(List<IFilingEnvironment> filteredFilingEnvironments, List<IArchiveClass> filteredArchiveClasses, INode node) throws EvitaWebException {
		trace("onSelectDocumentClass");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectDocumentClassForQuickFiling(List<IArchiveClass> filteredArchiveClasses, INode node) throws EvitaWebException {
		trace("onSelectDocumentClassForQuickFiling");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectFolderClass(List<IArchiveFolderClass> filteredArchiveClasses, INode node) throws EvitaWebException {
		trace("onSelectFolderClass");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectProcessClass(List<IProcessType> processTypes, INode node) throws EvitaWebException {
		trace("onSelectProcessClass");
	}

	/**
	 * Returns names of the child nodes to show, by node id, or null to show them unchanged.
	 */
	public Map<String, String> onShowNodesInNavigationTree(String nodeId) throws EvitaWebException {
		trace("onShowNodesInNavigationTree");
		return null;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onToggleExclusive(boolean locked, INode node) throws EvitaWebException {
		return noAction("onToggleExclusive");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlAdd(IElement elem) throws EvitaWebException {
		trace("onUrlAdd");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlAdded(IElement elem) throws EvitaWebException {
		trace("onUrlAdded");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlDelete(IElement element) throws EvitaWebException {
		trace("onUrlDelete");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlDeleted() throws EvitaWebException {
		trace("onUrlDeleted");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlUpdate(IElement elem, String urlName) throws EvitaWebException {
		trace("onUrlUpdate");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onUrlUpdated(IElement elem) throws EvitaWebException {
		trace("onUrlUpdated");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onWorkItemAdd(IWFWorkItem wfWorkItem, String processGuid) throws EvitaWebException {
		trace("onWorkItemAdd");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onWorkItemAdded(IWFWorkItem wfWorkItem, String processGuid) throws EvitaWebException {
		trace("onWorkItemAdded");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onWorkItemDelete(IWFWorkItem wFWorkItem, String id) throws EvitaWebException {
		trace("onWorkItemDelete");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onWorkItemDeleted(IWFWorkItem wFWorkItem, String id) throws EvitaWebException {
		trace("onWorkItemDeleted");
	}

	/**
	 * Sets the default node id.
	 */
	public void setDefaultNodeId(String defaultNodeId) {
		this.defaultNodeId = defaultNodeId;
	}

	/**
	 * Sets the folder.
	 */
	public void setFolder(IFolder folder) {
		this.folder = folder;
	}

	/**
	 * Returns the folder.
	 */
	public IFolder getFolder() {
		return this.folder;
	}

	/**
	 * Sets the node.
	 */
	public void setNode(INode node) {
		this.node = node;
	}

	/**
	 * Returns the node.
	 */
	public INode getNode() {
		return this.node;
	}

	/**
	 * Sets sourceId, sourceNodeId, sourceType, sourceOperationType.
	 */
	public void setSourceInformation(String sourceId, String sourceNodeId, int sourceType, FilingEnvironmentScripting.FilingOperationType sourceOperationType) {
		this.sourceId = sourceId;
		this.sourceNodeId = sourceNodeId;
		this.sourceType = sourceType;
		this.sourceOperationType = sourceOperationType;
	}

	/**
	 * Returns the source id.
	 */
	public String getSourceId() {
		return this.sourceId;
	}

	/**
	 * Returns the source node id.
	 */
	public String getSourceNodeId() {
		return this.sourceNodeId;
	}

	/**
	 * Returns the source type.
	 */
	public int getSourceType() {
		return this.sourceType;
	}

	/**
	 * Returns the source operation type.
	 */
	public FilingEnvironmentScripting.FilingOperationType getSourceOperationType() {
		return this.sourceOperationType;
	}

	/**
	 * Sets the source context.
	 */
	public void setSourceContext(FolderContext sourceContext) {
		this.sourceContext = sourceContext;
	}

	/**
	 * Returns the source context.
	 */
	public FolderContext getSourceContext() {
		return this.sourceContext;
	}
}
