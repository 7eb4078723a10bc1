/*
 * Starts filing a new document related to an existing one. A static entry point first checks the
 * user's access rights to the source document on the server. It then builds an anonymous subclass
 * whose addTabToPanel decides where the resulting filing tab goes. loadDialog asks the server for
 * a filing-environment view; the reply either reports errors, runs a scripting action that may
 * stop the flow, opens one environment directly, or fills the tree so the user can pick. The
 * chosen environment is copied from the cache, narrowed to the origin document's class and opened
 * as a Filing tab. The source setters must run before loadDialog, because the request reads them.
 */
package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.dms.document.choose.FilingEnvironmentTreeNode;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.SelectFilingDialogViewType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public abstract class RelatedDocumentFilingEnvironmentSelectionDialog extends CubeDialogBoxWithTree
{
	private String docId = null;
	private String referencedTabSessionName = null;
	/**
	 * Set by a tree click or by the server's default id. It must stay non-null, because showDialog
	 * calls isEmpty on it to choose between selecting this node and selecting the first one.
	 */
	private String selectedFilingEnvironmentId = "";
	/**
	 * Filled from the response's origin document class id and later used as the only document
	 * class the filing environment may offer.
	 */
	private String archiveClassId = "";
	/**
	 * One of the SelectFilingEnvironment constants; it is sent as the request action and also
	 * passed to Filing.getFilingTab.
	 */
	private int type = 0;
	private CubeTab sourceTab = null;
	private CubeDirectoryTreeItem cubeDirectoryTreeItem = null;
	/**
	 * The source fields default to empty strings, so a request from a context that never sets them
	 * carries empty values.
	 */
	private String sourceTaskId = "";
	private String sourceFolderId = "";
	private String sourceNodeId = "";
	private String sourceDirectoryId = "";
	
	/**
	 * Only stores the context; nothing is requested until loadDialog is called.
	 */
	public RelatedDocumentFilingEnvironmentSelectionDialog(String docId, String referencedTabSessionName, int type)
    {
        this.docId = docId;
        this.referencedTabSessionName = referencedTabSessionName;
        this.type = type;
    }

	/**
	 * Default entry point; the tab it finally opens goes into the main tabbed workspace.
	 */
	public static void startRelatedDocumentFilingAction(final String docId, final String tabSession) 
	{
		// The dialog is built only inside the success callback of the rights check.
		checkABACRightsAndShowDialog(docId, tabSession, new CubeHandler() {
			@Override
			public void execute() {
				showDialog(docId, tabSession);
			}
		});
	}
	
	public static void startRelatedDocumentFilingActionFromTask(final String docId, final String tabSession, final TaskTab taskTab) 
	{
		checkABACRightsAndShowDialog(docId, tabSession, new CubeHandler() {
			@Override
			public void execute() {
				showDialogFromTask(docId, tabSession, taskTab);
			}
		});
	}
	
	public static void startRelatedDocumentFilingActionFromRecord(final String docId, final String tabSession, final RecordDocListTab sourceTab) 
	{
		checkABACRightsAndShowDialog(docId, tabSession, new CubeHandler() {
			@Override
			public void execute() {
				showDialogFromRecord(docId, tabSession, sourceTab);
			}
		});
	}
	
	public static void startRelatedDocumentFilingActionFromDirectory(final String docId, final String tabSession, 
			final CubeDirectory cubeDirectory, final CubeDirectoryTreeItem cubeDirectoryTreeItem) 
	{
		checkABACRightsAndShowDialog(docId, tabSession, new CubeHandler() {
			@Override
			public void execute() {
				showDialogFromDirectory(docId, tabSession, cubeDirectory, cubeDirectoryTreeItem);
			}
		});
	}
	
	/**
	 * The rights check uses the sub-session name derived from the tab session and treats the item
	 * as a document.
	 */
	private static void checkABACRightsAndShowDialog(final String docId, final String tabSession, final CubeHandler showDialogAction) 
	{
		Settings
			.getDMSService()
			.checkABACRights(docId,
							 MainEntryPoint.get().getCache().getSubSessionName(tabSession),
							 tabSession,
							 DragItemType.DOCUMENT,
							 new CubeAsyncCallback<Void>() {

								@Override
								public void onSuccess(Void result) {
									showDialogAction.executeHandler();
								}
						 });
	}
	
	private static void showDialog(final String docId, final String tabSession)
	{
		// The anonymous subclass supplies addTabToPanel, the one piece that differs between the
		// launch contexts.
		RelatedDocumentFilingEnvironmentSelectionDialog dialog = new RelatedDocumentFilingEnvironmentSelectionDialog(docId, tabSession, SelectFilingEnvironment.RELATED_DOCUMENT_DEFAULT) {
			@Override
			protected void addTabToPanel(CubeTab tab) {
				MainEntryPoint.get().getTabbedWorkSpace().add(tab);
			}
		};
		dialog.loadDialog();
	}
	
	private static void showDialogFromTask(final String docId, final String tabSession, final TaskTab taskTab) 
	{
		RelatedDocumentFilingEnvironmentSelectionDialog dialog = new RelatedDocumentFilingEnvironmentSelectionDialog(docId, tabSession, SelectFilingEnvironment.DOCUMENT_ARCHIVE_IN_PI_TASK) {
			@Override
			protected void addTabToPanel(CubeTab tab) {
			    // The filing tab opens inside the task's own sub-tab panel and is selected there,
			    // not in the main workspace.
			    CubeTabPanelData tabPanel = taskTab.getSubTabsPanel();
			    tabPanel.add(tab);
			    tabPanel.selectTab(tab);
			}
		};
		// These setters run before loadDialog because getFilingEnvironmentViewRequest copies
		// sourceTaskId into the server request.
		dialog.setSourceTab(taskTab);
		dialog.setSourceTaskId(taskTab.getTaskId());
		dialog.loadDialog();
	}
	
	private static void showDialogFromRecord(final String docId, final String tabSession, final RecordDocListTab sourceTab) 
	{
		RelatedDocumentFilingEnvironmentSelectionDialog dialog = new RelatedDocumentFilingEnvironmentSelectionDialog(docId, tabSession, SelectFilingEnvironment.DOCUMENT_ARCHIVE_IN_RECORD) {
			@Override
			protected void addTabToPanel(CubeTab tab) {
				// For records, the tab is added to and selected in the record component's
				// sub-tabs.
				CubeTabPanel parent = sourceTab.getRecordComponent().getSubTabs();
				parent.add(tab);
				parent.selectTab(tab);
			}
		};
		// Folder id and the currently selected record node identify where the new document
		// belongs; both are read into the request.
		dialog.setSourceFolderId(sourceTab.getRecordComponent().getFolderId());
		dialog.setSourceNodeId(sourceTab.getRecordComponent().getSelectedRecordNode().getNodeId());
		dialog.setSourceTab(sourceTab);
		dialog.loadDialog();
	}
	
	private static void showDialogFromDirectory(final String docId, final String tabSession, final CubeDirectory cubeDirectory, 
			final CubeDirectoryTreeItem cubeDirectoryTreeItem) 
	{
		RelatedDocumentFilingEnvironmentSelectionDialog dialog = new RelatedDocumentFilingEnvironmentSelectionDialog(docId, tabSession, SelectFilingEnvironment.DOCUMENT_ARCHIVE_IN_DIRECTORY) {
			@Override
			protected void addTabToPanel(CubeTab tab) {
				MainEntryPoint.get().getTabbedWorkSpace().add(tab);
			}
		};
		// Directory id and node id go into the request, while the tree item itself is handed to
		// the Filing tab later.
		dialog.setSourceDirectoryId(cubeDirectory.getId());
		dialog.setSourceNodeId(cubeDirectoryTreeItem.getCubeDirectoryNode().getNodeId());
		dialog.setCubeDirectoryTreeItem(cubeDirectoryTreeItem);
		dialog.loadDialog();
	}

	public String getSourceTaskId()
	{
		return sourceTaskId;
	}

	public void setSourceTaskId(String sourceTaskId)
	{
		this.sourceTaskId = sourceTaskId;
	}

  public String getSourceFolderId()
  {
    return sourceFolderId;
  }

  public void setSourceFolderId(String sourceFolderId)
  {
    this.sourceFolderId = sourceFolderId;
  }

  public String getSourceNodeId()
  {
    return sourceNodeId;
  }

  public void setSourceNodeId(String sourceNodeId)
  {
    this.sourceNodeId = sourceNodeId;
  }
  
	public String getSelectedFilingEnvironmentId() 
	{
		return selectedFilingEnvironmentId;
	}

	public void setSelectedFilingEnvironmentId(String selectedFilingEnvironmentId) 
	{
		this.selectedFilingEnvironmentId = selectedFilingEnvironmentId;
	}
	
	public CubeTab getSourceTab()
	{
		return sourceTab;
	}

	public void setSourceTab(CubeTab sourceTab)
	{
		this.sourceTab = sourceTab;
	}
	
	public CubeDirectoryTreeItem getCubeDirectoryTreeItem()
	{
		return cubeDirectoryTreeItem;
	}

	public void setCubeDirectoryTreeItem(CubeDirectoryTreeItem cubeDirectoryTreeItem)
	{
		this.cubeDirectoryTreeItem = cubeDirectoryTreeItem;
	}
	
	public String getSourceDirectoryId() 
	{
		return sourceDirectoryId;
	}

	public void setSourceDirectoryId(String sourceDirectoryId) 
	{
		this.sourceDirectoryId = sourceDirectoryId;
	}

	@Override
  protected void onTreeItemLeftClick(TreeNode treeNode) 
	{
	  // A click only records the node id; nothing is opened until onOK.
	  selectedFilingEnvironmentId = treeNode.getNodeId();
  }
	
  @Override
  public void onOK()
  {
    PleaseWaitOverlay.showPleaseWait(0);
    // Uses the archive class id received earlier from loadDialog's response, so onOK is only
    // meaningful after that response has arrived.
    showFilingEnvironment(selectedFilingEnvironmentId, archiveClassId);
  }
  
  public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() 
  {
	  // The request always uses the DMS view type and the related-document context; the other
	  // values come from the fields set by the factory methods.
	  SelectFilingEnvironmentViewRequest request = new SelectFilingEnvironmentViewRequest(SelectFilingDialogViewType.DMS);
	  request.setAction(type);
	  request.setOriginDocId(docId);
	  request.setDocumentSelectionContext(SelectFilingEnvironmentViewRequest.DocumentOriginContext.RELATED_DOCUMENT);
	  request.setReferencedTabSessionName(referencedTabSessionName);
	  request.setSourceTaskId(sourceTaskId);
	  request.setSourceFolderId(sourceFolderId);
	  request.setSourceNodeId(sourceNodeId);
	  request.setSourceDirectoryId(sourceDirectoryId);
	  return request;
  }
  
	protected void loadDialog()
	{
		// When the cache holds no filing environments, no caption is set and no request is sent,
		// so the dialog never appears.
		if (MainEntryPoint.get().getCache().getFilingEnvironments() != null)
		{
			setCaption(Intl.getIntl().TXT_SELECT_FILING_ENVIRONMENT());

			MainEntryPoint.showPleaseWait(0);
			Settings.getCommonService().getSelectFilingEnvironmentDialogViewForRelatedDocument(getFilingEnvironmentViewRequest(), MainEntryPoint.get().getCache().getSubSessionName(null),
					new CubeAsyncCallback<SelectFilingEnvironmentViewResponse>()
					{
						@Override
						public void onSuccess(SelectFilingEnvironmentViewResponse response)
						{
							// Any server error aborts the flow after showing the error list.
							if (!response.getErrors().getErrors().isEmpty())
							{
								ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), response.getErrors().getErrors());
								return;
							}
							// A scripting action that asks to stop ends the flow here; otherwise
							// the normal selection logic runs.
							if (!executeResponseScripting(response))
							{
								onSelectFilingEnvironmentDialogSuccess(response);
							}
						}
					});
		}
	}
	
	/**
	 * Returns true only when the response carries a scripting action view with stopFurtherAction
	 * set; a non-stopping action still runs and the flow continues.
	 */
	protected boolean executeResponseScripting(SelectFilingEnvironmentViewResponse response)
	{
		boolean stopFurtherExecution = false;
		
		if (response.getScriptingAction() != null && response.getScriptingAction().getScriptingActionView() != null)
		{
			ScriptingActionView scriptingAction = response.getScriptingAction().getScriptingActionView();
			CustomRibbonActionHandler.executeBasicAction(scriptingAction, null, null);
			if (scriptingAction.isStopFurtherAction()){
				stopFurtherExecution = true;
				// The overlay is hidden here because no later step will run to hide it.
				MainEntryPoint.hidePleaseWait();
			}
		}
		return stopFurtherExecution;
	}
  
  /**
   * Picks one of four outcomes. For example, with ifShowDialog true, a list of three nodes shows
   * the tree, a list of one opens that node directly, and an empty list shows an error. With
   * ifShowDialog false, the server default id is opened without any dialog.
   */
  protected void onSelectFilingEnvironmentDialogSuccess(SelectFilingEnvironmentViewResponse response) 
  {
	  archiveClassId = response.getOriginDocClassId();

	  // Only a non-empty default overrides the current selection, so an empty default keeps the
	  // empty string.
	  if (response.getDefaultFilingEnvironmentId() != null && !response.getDefaultFilingEnvironmentId().isEmpty()) {
		  selectedFilingEnvironmentId = response.getDefaultFilingEnvironmentId();
	  }

	  if (response.ifShowDialog()) {
		  List<TreeNode> filingEnvironmentTreeNodes = response.getFilingListForDMSType();
		  
		  if (filingEnvironmentTreeNodes != null && !filingEnvironmentTreeNodes.isEmpty()) {
			  if (filingEnvironmentTreeNodes.size() == 1)
			  {
				  // 1. Only one filing environment found
				  showFilingEnvironment(filingEnvironmentTreeNodes.get(0).getNodeId(), archiveClassId);
				  MainEntryPoint.hidePleaseWait();
			  }
			  else
			  {
				  // 2. More then one filing environment found, show dialog
				  showDialog(filingEnvironmentTreeNodes);
			  }
		  }
		  else 
		  {
			  // 3. No filing environments found
			  MainEntryPoint.hidePleaseWait();
			  ExceptionDialog.showError(Intl.getIntl().ERR_ADD_DOC_NO_FILING_ENV_DEFAULT()); 
		  }

	  } else {
		  // 4. Don't show filing environment selection dialog, and archive to default environment
		  showFilingEnvironment(response.getDefaultFilingEnvironmentId(), archiveClassId);
		  MainEntryPoint.hidePleaseWait();
	  }
  }

  private void showDialog(List<TreeNode> filingEnvironmentTreeNodes) 
  {
	  // Minimum sizes are set before centering and layout so that finishDialogLayout can use them.
	  defaultMinTreeWidth = 300;
	  defaultMinTreeHeight = 200;

	  center();

	  tree.setTreeNodeList(filingEnvironmentTreeNodes);
	  tree.init();

	  // Preselects the server default when one was given; otherwise the first node is selected.
	  if (!selectedFilingEnvironmentId.isEmpty()) {
		  selectTreeItemByNodeId(selectedFilingEnvironmentId);
	  }
	  else {
		  selectFirstTreeItem();
	  }

	  finishDialogLayout();
  }
  
  @Override
  protected Image getTreeImage(TreeNode node)
  {
		// Only FilingEnvironmentTreeNode instances can be marked as batch; any other node gets the
		// plain filing-environment icon.
		boolean isBatchEnvironment = (node instanceof FilingEnvironmentTreeNode) ? ((FilingEnvironmentTreeNode)node).isBatchEnvironment() : false;
		AbstractImagePrototype imageType = isBatchEnvironment ? MainEntryPoint.get().getImages().filingEnvironmentBatch() : MainEntryPoint.get().getImages().filingEnvironment();
  	final Image microImage = GuiObjectHelper.getImage16(node.getNodeCustomIconId(), imageType).createImageBackground();
	  
    // add the node text to the id of the image
    String id = node.getNodeText();
    // A node without text yields an id made of the filing-environment prefix followed by an
    // underscore.
    if (id == null) {
    	id = "";  
    }
    GUIResourceIDHelper.setImageId(microImage, GUIResourceIDHelper.getGUIResourceIDs().FILING_ENV()+"_"+ id);
    
    return microImage;
  }
  
  private void showFilingEnvironment(String filingEnvironmentId, String archiveClassId) 
  {
	  FilingEnvironmentObject filingEnvironment = MainEntryPoint.get().getCache().getFilingEnvironment(filingEnvironmentId);
	  // Works on a copy so that narrowing the class list does not change the cached environment.
	  FilingEnvironmentObject filingEnvironmentClone = FilingEnvironmentObject.clone(filingEnvironment);
	  
	  // A null clone is passed on unmodified.
	  if (filingEnvironmentClone != null)
	  {
		  // restrict the document classes to the class of the origin document
		  filingEnvironmentClone.setSelectedDocumentClass(archiveClassId);
		  // Clearing and then adding leaves exactly one possible document class, the origin
		  // document's class.
		  filingEnvironmentClone.getPossibleDocumentClassIds().clear();
		  filingEnvironmentClone.getPossibleDocumentClassIds().add(archiveClassId);
		  // Links the new document to its origin document and tab session.
		  filingEnvironmentClone.setRelatedDocumentId(docId);
		  filingEnvironmentClone.setReferencedTabSessionName(referencedTabSessionName);
	  }
	  
	  showFilingEnvironment(filingEnvironmentClone);
  }

  protected void showFilingEnvironment(FilingEnvironmentObject filingEnvironmentClone)
  {
       // The dialog and the wait overlay are hidden before the tab is built, on every path that
       // reaches here.
       hide();
       MainEntryPoint.hidePleaseWait();
       Filing filingTab = Filing.getFilingTab(filingEnvironmentClone, null, null, null, false, this.getSourceTab(),
           this.getCubeDirectoryTreeItem(), this.type, false);
       
      // The tab is added only when Filing finds no equal tab of the same type in the main
      // workspace, even for contexts that place tabs in sub-panels.
      if (!Filing.checkIfAlreadyExists(filingTab, MainEntryPoint.get().getTabbedWorkSpace(), filingTab.getTabWidget().getType())) {
    	  addTabToPanel(filingTab);
      }
	  
  }
   
  /**
   * Each factory method supplies its own placement: the main workspace, a task's sub-tabs or a
   * record's sub-tabs.
   */
  protected abstract void addTabToPanel(CubeTab filingTab);
}
