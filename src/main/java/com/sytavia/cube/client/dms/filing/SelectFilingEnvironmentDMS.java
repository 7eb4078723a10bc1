/*
 * Lets the user pick a document or record class and a filing environment, then opens the matching
 * filing or record tab. Construction calls loadDialog, which asks the common or BPM service for
 * the selectable classes; the response is stored in serverResponseData and either opens a tab
 * directly (scripting, defaults, single choice, quick archive) or fills the tree and list box for
 * the user. onOK and the tree click handler feed the same showFilingEnvironment path, which ends
 * in the abstract addTabToPanel or in the root workspace. Cancelling, errors and failures clear
 * the dropped files held by HTML5DragAndDropController.
 */
package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.classchange.ChangeDocClassDialog;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.dms.document.copy.CopyDocumentDialog;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.SelectFilingDialogViewType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTreeAndListBox;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.CubeTabLevelMode;
import com.sytavia.cubeHelper.client.scripting.CustomFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public abstract class SelectFilingEnvironmentDMS extends CubeDialogBoxWithTreeAndListBox
{

	/**
	 * Node id of the last clicked ChoosingDocumentArchiveClass; onOK pairs it with the list box
	 * value, so it stays null until the user clicks a class node.
	 */
	private String archiveClassId = null;
	private String defaultFilingEnvironmentId = null;
	private CubeDirectoryTreeItem directoryTreeItem = null;
	private CustomTab scriptingCustomTab;
	private CubeTab sourceTab;
	/**
	 * Operation code sent as the request action; it also picks the branches below, with 5, 6, 11
	 * and 13 treated as record archives and 1, 2, 9 and 10 as document archives.
	 */
	private int type = 0;
	/**
	 * Passed unchanged to Filing.getFilingTab when the filing tab is built for a non-root level.
	 */
	protected boolean filingCheckIfAlreadyExists = true;
	/**
	 * Set only by onSelectFilingEnvironmentDialogSuccess; createErrorMessage, the record path and
	 * the possible-class restrictions read it, so they must run after the response has arrived.
	 */
	protected SelectFilingEnvironmentViewResponse serverResponseData = null;

	/**
	 * When true, the filing environment list box is hidden and filings are opened from a class id
	 * alone, with an otherwise empty FilingEnvironmentObject.
	 */
	private boolean useQuickArchive;

	private NavigationTileInformation navigationTileInformation = null;

	public SelectFilingEnvironmentDMS(CubeDirectoryTreeItem parentTreeNode, boolean useQuickArchive)
	{
		// loadDialog runs inside this delegated call, so directoryTreeItem is assigned after the
		// request has started; in this class it is read only when a filing tab is built, which
		// happens from the server response or from onOK.
		this(9, null, null, null, useQuickArchive);
		directoryTreeItem = parentTreeNode;
	}
	
	/**
	 * Remembers whether this dialog turned the please-wait indicator on, so onClose hides only an
	 * indicator it showed itself.
	 */
	private boolean showPleaseWaitByDialog = false;

	public SelectFilingEnvironmentDMS(int type, CrossVector<String> predefinedDocUIDs, CubeTab sourceTab,
			CustomTab scriptingCustomTab, boolean useQuickArchive)
	{
		this(type, predefinedDocUIDs, sourceTab, scriptingCustomTab, useQuickArchive, null);
	}

	public SelectFilingEnvironmentDMS(int type, CrossVector<String> predefinedDocUIDs, CubeTab sourceTab,
			CustomTab scriptingCustomTab, boolean useQuickArchive, NavigationTileInformation navigationTileInformation)
	{
		this.predefinedDocIds = predefinedDocUIDs;
		this.sourceTab = sourceTab;
		this.type = type;
		this.scriptingCustomTab = scriptingCustomTab;
		this.useQuickArchive = useQuickArchive;
		this.navigationTileInformation = navigationTileInformation;
		// Starts loading from the constructor, so it runs before any subclass constructor body;
		// CopyDocumentDialog instances skip the load here.
		if (!(this instanceof CopyDocumentDialog))
		{
			loadDialog();
		}
	}
	private CrossVector<String> predefinedDocIds;


	/**
	 * Placeholder for creating fake filing environments from Directory.
	 */
	public static FilingEnvironmentObject createDummyFilingEnvironment(String contextFilingId, String selectedArchiveClassId)
	{
		
		// Returns the cached environment itself when no class id is given, and a clone with the
		// selected class otherwise, so the cached object is not changed; a null context id or no
		// match gives null.
		for (FilingEnvironmentObject filingEnv : MainEntryPoint.get().getCache().getFilingEnvironments())
		{
			if (contextFilingId != null && contextFilingId.equals(filingEnv.getId()))
			{
				FilingEnvironmentObject selectedFiling = filingEnv;
				if (selectedArchiveClassId != null)
				{
					selectedFiling = FilingEnvironmentObject.clone(filingEnv);
					selectedFiling.setSelectedDocumentClass(selectedArchiveClassId);
				}
				return selectedFiling;
			}
		}
		return null;
	}



	public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
	{
		SelectFilingEnvironmentViewRequest request = new SelectFilingEnvironmentViewRequest(SelectFilingDialogViewType.DMS);
		// The server gets the raw operation code as the action.
		request.setAction(type);
		request.setNavigationTileInformation(navigationTileInformation );
		boolean filingWithData = false;

		// filing with data when files were dropped
		if (HTML5DragAndDropController.getDroppedFiles() != null)
		{
			// A non-null dropped-file list marks the request as filing with data; onAbort clears
			// that list, so a cancelled dialog does not leave a later request flagged.
			filingWithData = true;
		}
		request.setFilingWithData(filingWithData);

		return request;
	}

	@Override
	public Image getTreeImage(TreeNode nodeForImage)
	{

		Image image;
		// Record-archive types show the node's custom icon with the folder image as fallback;
		// class nodes otherwise use the ChangeDocClassDialog image, and everything else falls back
		// to the document class image.
		if (type == 5
				|| type == 6
				|| type == 11
				|| type == 13)
		{
			image = (GuiObjectHelper.getImage16(nodeForImage.getNodeCustomIconId(),
					MainEntryPoint.get().getImages().folder())).createImageBackground();
		} else if (nodeForImage instanceof ChoosingDocumentArchiveClass)
		{

			image = ChangeDocClassDialog
					.getTreeImageForChoosingDocumentArchiveClass((ChoosingDocumentArchiveClass) nodeForImage);

		} else
		{
			image = (GuiObjectHelper.getImage16(nodeForImage.getNodeCustomIconId(),
					MainEntryPoint.get().getImages().documentClass())).createImageBackground();
		}

		// The GUI resource id is the DOC_CLASS prefix followed by the node text, with null text
		// treated as empty; a node titled "Invoices" gets the prefix plus "Invoices".
		String imageId = nodeForImage.getNodeText();
		if (imageId == null)
		{
			imageId = "";
		}
		imageId = GUIResourceIDHelper.getGUIResourceIDs().DOC_CLASS() + imageId;
		GUIResourceIDHelper.setImageId(image, imageId);

		return image;
	}

	@Override
	public void onCancel()
	{
		super.onCancel();
		// Clears dropped files after the base cancel handling so they are not picked up by the
		// next filing request.
		onAbort();
	}

	private void onAbort()
	{
		HTML5DragAndDropController.clearDroppedFiles();
	}

	@Override
	public void onOK()
	{
		// The list box value is used as the filing environment id; archiveClassId comes from the
		// last tree click and may still be null.
		String selectedFilingEnvironmentId = getListBoxValue();
		showFilingEnvironment(selectedFilingEnvironmentId,archiveClassId);
	}

	private String createErrorMessage()
	{
		String errorMessage;

		// Workflow checks come first, so a work item or task source gets a workflow message even
		// for types 2 or 5; this reads serverResponseData and must only run after a response has
		// been stored.
		if (isWorkflowSource() && isDocumentArchiveInObject())
		{
			errorMessage = Intl.getIntl().ERR_WI_ADD_DOC_NO_FILING_ENV();
		} else if (isWorkflowSource() && isArchiveOfRecord())
		{
			errorMessage = Intl.getIntl().ERR_WI_ADD_RECORD_NO_FILING_ENV();
		} else if (type == 5)
		{
			errorMessage = Intl.getIntl().ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV();
		} else if (type == 2)
		{
			errorMessage = Intl.getIntl().ERR_FOLDER_ADD_DOC_NO_FILING_ENV();
		} else
		{
			errorMessage = Intl.getIntl().ERR_ADD_DOC_NO_FILING_ENV_DEFAULT();
		}

		return errorMessage;
	}

	/**
	 * Opens the filing directly if scripting already determines the filing environment or class.
	 * 
	 * @return Whether the filing was opened without showing the dialog.
	 */
	private boolean handleOnSelectFilingEnvironmentDialogScripting(List<TreeNode> filingEnvironmentList)
	{
		// A filing tab from scripting names the environment through its own id and the class
		// through getDocumentClassId; an empty environment id falls back to the dialog.
		if (scriptingCustomTab instanceof CustomFilingTab)
		{
			CustomFilingTab customFilingTab = (CustomFilingTab) scriptingCustomTab;
			String selectedFilingEnvironmentId = scriptingCustomTab.getId();
			String documentArchiveClassId = customFilingTab.getDocumentClassId();
			// If there was no ID for the filing environment to choose
			if (selectedFilingEnvironmentId == null || "".equals(selectedFilingEnvironmentId))
			{
				return false;
			}
			showFilingEnvironment(selectedFilingEnvironmentId,documentArchiveClassId);
			return true;
		} else if (scriptingCustomTab instanceof CustomQuickFilingTab)
		{
			CustomQuickFilingTab customFilingTab = (CustomQuickFilingTab) scriptingCustomTab;
			// A quick filing tab needs only a non-blank class id; the environment id passed on is
			// null because the quick-archive branch ignores it.
			if (customFilingTab.getDocumentClassId() == null
					|| customFilingTab.getDocumentClassId().trim().isEmpty())
			{
				return false;
			}
			showFilingEnvironment(null,customFilingTab.getDocumentClassId());
			return true;
		} else
		{
			for (TreeNode filingEnvironment : filingEnvironmentList)
			{
				// Other scripting tabs are matched by comparing their id with each class node id,
				// and only for record classes with types 5, 6 or 11.
				if (filingEnvironment instanceof ChoosingDocumentArchiveClass && isScriptingRecordArchive())
				{
					String archiveClassId = scriptingCustomTab.getId();
					if (filingEnvironment.getNodeId().equals(archiveClassId))
					{
						// Open up filing page
						showFilingEnvironment(null,archiveClassId);
						return true;
					}
				}
			}
		}

		// If nothing to pre-select, open the dialog
		return false;
	}

	private boolean isDocumentArchiveInObject()
	{
		return (type == 9
				|| type == 1
				|| type == 10
				|| type == 2);
	}

	private boolean isObjectArchivedInTask()
	{
		// Types 10 and 11 use the BPM service unless the filing opens at root level.
		return (type == 10
				|| type == 11) && !ifOpenFilingAtRootLevel();
	}

	private boolean isArchiveOfRecord()
	{
		return type == 5
				|| type == 6
				|| type == 11
				|| type == 13;
	}

	private boolean isScriptingRecordArchive()
	{
		return scriptingCustomTab.isRecordClass() && (type == 11
				|| type == 5
				|| type == 6);
	}

	private boolean isSingleFilingEnvironmentForDocumentClass(List<TreeNode> filingEnvironmentList)
	{
		// True only for exactly one node and a document-archive type; null or longer lists give
		// false.
		boolean hasSingleEnvironment = filingEnvironmentList != null && filingEnvironmentList.size() == 1;
		boolean isDocumentArchive = type == 9
				|| type == 1
				|| type == 10
				|| type == 2;
		return hasSingleEnvironment && isDocumentArchive;
	}

	private boolean isSingleFilingEnvironmentForRecordClass(List<TreeNode> filingEnvironmentList)
	{
		// Same single-node test as the document variant, for the four record-archive types.
		boolean hasSingleEnvironment = filingEnvironmentList != null && filingEnvironmentList.size() == 1;
		boolean isRecordClass = type == 11
				|| type == 5
				|| type == 6
				|| type == 13;

		return hasSingleEnvironment && isRecordClass;
	}

	private boolean isFilingEnvironmentForDirectory(List<TreeNode> filingEnvironmentList)
	{
		// Depends only on the type; the list argument is not consulted.
		return type == 9;
	}

	private boolean isWorkflowSource()
	{
		// A work item id or task id that is non-null and non-empty marks a workflow source.
		boolean isWorkItemSource = serverResponseData.getSourceWorkItemId() != null
				&& !"".equals(serverResponseData.getSourceWorkItemId());
		boolean isTaskSource = serverResponseData.getSourceTaskId() != null
				&& !serverResponseData.getSourceTaskId().isEmpty();
		return isWorkItemSource || isTaskSource;
	}

	private void onSelectFilingEnvironmentDialogSuccess(SelectFilingEnvironmentViewResponse response)
	{
		// Stored before any branch so that later steps, including error text and record tab setup,
		// can read it.
		serverResponseData = response;
		String defaultArchiveClassId = serverResponseData.getDefaultArchiveClassId();
		String defaultFilingEnvironmentId = serverResponseData.getDefaultFilingEnvironmentId();

		MainEntryPoint.logError(LogLevel.DEBUG,
				"Filing environment selection call for DMS executed. ShowDialog=" + response.ifShowDialog()
						+ ", default filingenvId=[" + defaultFilingEnvironmentId
						+ "], default document&folder Class id=[" + defaultArchiveClassId + "]",
				null);
		// When the server says not to show the dialog, the defaults it returned are opened
		// directly.
		if (serverResponseData.ifShowDialog())
		{
			List<TreeNode> filingEnvironmentList = serverResponseData.getFilingListForDMSType();
			// No selectable classes means an error message and abort, with the wait indicator
			// hidden first.
			if (filingEnvironmentList == null || filingEnvironmentList.isEmpty())
			{
				handlePleaseWait(false);
				ExceptionDialog.showError(createErrorMessage());
				onAbort();
			} else
			{
				// Type 9 with quick archive needs a default class, since the list box is hidden
				// and no environment can be picked.
				if (isFilingEnvironmentForDirectory(filingEnvironmentList) && useQuickArchive
						&& defaultArchiveClassId.isEmpty())
				{
					ExceptionDialog.showError(Intl.getIntl().ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS());
					onAbort();
				} else
				{
					showDialog(filingEnvironmentList, defaultArchiveClassId);
				}
			}
		}
		else
		{
			MainEntryPoint.logError(LogLevel.DEBUG, "Filing environment selection dialog supressed using scripting.", null);
			// Open the filing directly with the default filing environment and document class.
			showFilingEnvironment(defaultFilingEnvironmentId,defaultArchiveClassId);
			handlePleaseWait(false);
		}
	}

	protected void handlePleaseWait(boolean showIt)
	{
		showPleaseWaitByDialog  = showIt;
		if (showIt )
		{
			// The indicator is shown with the argument 0, as this class always passes it.
			MainEntryPoint.showPleaseWait(0);
		} else
		{
			MainEntryPoint.hidePleaseWait();

		}
	}
	@Override
	public void onClose ()
	{
		// Hides the wait indicator only if this dialog showed it and has not hidden it yet.
		if (showPleaseWaitByDialog)
		{
			handlePleaseWait(false);
		}
		super.onClose();
	}
	/**
	 * Restricts the possible folder classes of the record tab to those returned by the server.
	 */
	private void restrictPossibleArchiveFolderClasses(RecordComponentTab recordTab)
	{
		if (serverResponseData != null)
		{

			List<TreeNode> docClasses = serverResponseData.getFilingListForDMSType();
			if (docClasses != null)
			{
				// Replaces the record component's allowed folder classes in place with the node
				// ids from the response; without a response or node list, the list is left
				// unchanged.
				List<String> possibleArchiveFolderClasses = recordTab.getRecordComponent()
						.getPossibleArchiveFolderClasses();
				possibleArchiveFolderClasses.clear();
				for (TreeNode treeNode : docClasses)
				{
					possibleArchiveFolderClasses.add(treeNode.getNodeId());
				}
			}
		}
	}

	private void showDialog(List<TreeNode> filingEnvironmentList, String archiveClassId)
	{
		// Set before any early return, so it also applies when the dialog is later shown.
		defaultMinTreeWidth = 350;
		// Shortcuts are tried in order: scripting, single record class, quick archive with a
		// default class, then a single document class; the first that opens a tab ends the method
		// without showing the tree.
		if (scriptingCustomTab != null
				&& handleOnSelectFilingEnvironmentDialogScripting(filingEnvironmentList))
		{
			return;
		}

		if (isSingleFilingEnvironmentForRecordClass(filingEnvironmentList))
		{
			showFilingEnvironment(null, filingEnvironmentList.get(0).getNodeId());
			return;
		}
		if (archiveClassId != null  && !archiveClassId.isEmpty() && useQuickArchive )
		{
			showFilingEnvironment(null, archiveClassId);
			return;
		}

		// With one document class, quick archive opens it directly; otherwise it opens directly
		// only if that class has exactly one filing. For example, type 1 with one class whose
		// filings are [F1] opens F1 with that class.
		if (isSingleFilingEnvironmentForDocumentClass(filingEnvironmentList))
		{
			TreeNode filingEnvironment = filingEnvironmentList.get(0);

			if (filingEnvironment instanceof ChoosingDocumentArchiveClass)
			{
				ChoosingDocumentArchiveClass documentArchiveClass = (ChoosingDocumentArchiveClass) filingEnvironment;
				if (useQuickArchive)
				{
					showFilingEnvironment(null, filingEnvironment.getNodeId());
					return;
				}
				List<BaseObject> filings = documentArchiveClass.getFilings();
				//only one filing environment
				if (filings != null && filings.size() == 1)
				{
					showFilingEnvironment(filings.get(0).getId(), filingEnvironment.getNodeId());
					return;
				}
			}
		}

		// Only reached when no shortcut applied; the tree is filled and initialised before the
		// layout is finished and a node is selected.
		center();
		tree.setTreeNodeList(filingEnvironmentList);
		tree.init();
		finishDialogLayout();
		// Type 8 gets no preselection; otherwise the default class node is selected, or the first
		// node when there is no default.
		if (type != 8)
		{
			if (archiveClassId != null && !"".equals(archiveClassId))
			{
				selectTreeItemByNodeId(archiveClassId);
			} else
			{
				selectFirstTreeItem();
			}
		}
	}

	/**
	 * Subclasses decide where non-root filing and record tabs are placed.
	 */
	public abstract void addTabToPanel(CubeTab filingTab);

	private void showFilingEnvironment(String environmentId, String archiveClassId)
	{
		if (useQuickArchive)
		{
			// Quick archive ignores the environment id and sends a new object carrying only the
			// selected class.
			FilingEnvironmentObject fakeFiling = new FilingEnvironmentObject();
			fakeFiling.setSelectedDocumentClass(archiveClassId);
			showFilingEnvironment(fakeFiling);
		} else if (isArchiveOfRecord())
		{
			// Run through all filings to find the one containing the selected folder class
			for (FilingEnvironmentObject fE : MainEntryPoint.get().getCache().getFilingEnvironments())
			{
				for (ArchiveFolderClass aFC : fE.getArchiveFolderClasses())
				{
					if (aFC.getId().equals(archiveClassId))
					{
						FilingEnvironmentObject fE_Clone = FilingEnvironmentObject.clone(fE);
						fE_Clone.setNavigationTileInformation(navigationTileInformation);
						fE_Clone.setSourceOperationType(type);						
						showFilingEnvironmentForRecord(fE_Clone, aFC);
						return;
					}
				}
			}
		} else
		{
			FilingEnvironmentObject filingEnvironment = MainEntryPoint.get().getCache()
					.getFilingEnvironment(environmentId);
			// An id missing from the cache is passed to createDummyFilingEnvironment, which
			// searches the same cache by that id.
			if (null == filingEnvironment)
			{
				filingEnvironment = createDummyFilingEnvironment(environmentId, archiveClassId);
			}
			FilingEnvironmentObject selectedFiling = FilingEnvironmentObject.clone(filingEnvironment);
			if (null!=selectedFiling)
			{
				if (archiveClassId != null && !archiveClassId.isEmpty())
				{
					selectedFiling.setSelectedDocumentClass(archiveClassId);
				}
				// Once a response exists, the clone's possible class ids are cleared and refilled
				// from the response nodes; an empty node list leaves them empty. Nodes with ids A
				// and B give exactly [A, B].
				if (serverResponseData != null)
				{
					selectedFiling.getPossibleDocumentClassIds().clear();
					List<TreeNode> docClasses = serverResponseData.getFilingListForDMSType();
					if (docClasses != null && !docClasses.isEmpty())
					{
						for (int i = 0; i < docClasses.size(); i++)
						{
							String docClassId = docClasses.get(i).getNodeId();
							selectedFiling.getPossibleDocumentClassIds().add(docClassId);
						}
					}
				}
				selectedFiling.setNavigationTileInformation(navigationTileInformation);
				selectedFiling.setSourceOperationType(type);
			}
			showFilingEnvironment(selectedFiling);
		}
	}

	private void showFilingEnvironmentForRecord(FilingEnvironmentObject selectedFiling, ArchiveFolderClass ArchiveFolderClass)
	{	
		// Above desktop
		if (ifOpenFilingAtRootLevel())
		{
			RecordComponentTab recordTab = RecordTab.createAndGetRecordTabWithNewRecord(selectedFiling,
					ArchiveFolderClass);
			CubeTabPanelRoot tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
			// If temp record already open
			if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), selectedFiling.getId(),
					52))
			{
				tabPanel.add(recordTab);
			} else
			{
				updateOpenFilingTab (selectedFiling,ArchiveFolderClass );
			}
		}
		// From task, record tab or desktop
		else
		{			
			// Below root level the tab is built with the source tab and type, placed by the
			// subclass, filled, and only then has its folder classes restricted to the server's
			// list.
			RecordComponentTab recordTab = RecordTab.createAndGetRecordTabWithNewRecord(selectedFiling,
					ArchiveFolderClass, false, sourceTab, type);
			recordTab.setShowArchiveClassesList(serverResponseData.ifShowDialog());
			addTabToPanel(recordTab);
			recordTab.fillTab();
			restrictPossibleArchiveFolderClasses(recordTab);
			// Register the new record tab with the source record tab
			if (sourceTab instanceof IRecordTab)
			{
				((IRecordTab) sourceTab).getRecordComponent().setImportRecordTab(recordTab);
			}
			// From workitem
			else if (sourceTab instanceof WorkitemTab)
			{
				final WorkitemTab wiTab = (WorkitemTab) sourceTab;
				wiTab.setImportRecordTab(recordTab);
				// The ribbon listener switches the work item toolbar to state 17 when shown, and
				// on removal clears the toolbar's context panel and removes the record tab from
				// the work item panel.
				recordTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener()
				{
					@Override
					public void showRibbon(CubeTab sourceTab)
					{
						wiTab.getWorkItemToolbar().changeState(17);
					}

					@Override
					public void removeRibbon(CubeTab sourceTab)
					{
						wiTab.getWorkItemToolbar().clearContextSensitivePanel();
						wiTab.getTabPanel().remove(recordTab);
					}
				});

			}
			// From task
			else if (sourceTab instanceof TaskTab)
			{
				final TaskTab taskTab = (TaskTab) sourceTab;
				taskTab.setImportRecordTab(recordTab);
				// Same wiring for tasks, using the task ribbon and the task's sub-tab panel.
				recordTab.getUserInterfaceHandler().setRibbonListener(new RibbonListener()
				{
					@Override
					public void showRibbon(CubeTab sourceTab)
					{
						taskTab.getTaskRibbon().changeState(17);
					}

					@Override
					public void removeRibbon(CubeTab sourceTab)
					{
						taskTab.getTaskRibbon().clearContextSensitiveGroups();
						taskTab.getSubTabsPanel().remove(recordTab);
					}
				});
			}

			recordTab.getParentPanel().selectTab(recordTab);
		}
		// Both branches end by hiding the dialog and the wait indicator.
		hide();
		handlePleaseWait(false);
	}

	private void updateOpenFilingTab(FilingEnvironmentObject selectedFiling, ArchiveFolderClass ArchiveFolderClass)
	{
			// Uses the same filing id and code 52 as the open-tab check in
			// showFilingEnvironmentForRecord; only a RecordComponentTab with a component is
			// updated.
			CubeTab tab = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), selectedFiling.getId(),
					52);
			if (tab instanceof RecordComponentTab)
			{
				RecordComponent recordComponent = ((RecordComponentTab) tab).getRecordComponent();
				if (recordComponent != null )
				{
					recordComponent.updateArchiveClass(ArchiveFolderClass);
				}
			}
	}
	private boolean ifOpenFilingAtRootLevel()
	{
		boolean openAtRootlevel = false;
		// A scripting tab decides the level through its tab level mode; without one, only type 13
		// opens at root level.
		if (scriptingCustomTab != null)
		{
			openAtRootlevel = scriptingCustomTab.getTabLevel() == CubeTabLevelMode.ROOT;
		}
		else if (type == 13)
		{
			openAtRootlevel = true;
		}
		return openAtRootlevel;
	}

	private int getTypeForRootLevel()
	{
		int typeForRootLevel;
		// Type 13 is kept; any other type becomes 3 for the root-level filing tab, so type 1 is
		// passed on as 3.
		if (type == 13)
		{
			typeForRootLevel = type;
		} else
		{
			typeForRootLevel = 3;
		}
		return typeForRootLevel;

	}

	/**
	 * Fills the list box with the filing environments of the selected class and preselects the default or
	 * preselected filing environment.
	 */
	protected void fillListBoxWithFilingEnvironments(ChoosingDocumentArchiveClass selectedDocClass)
	{
		// The counter stops at the first filing that matches the default environment id or the
		// class's preselected filing. For filings [A, B, C] with default B, the counter is 0 at A
		// and 1 at B, then stays, so index 1 is selected; with no match the selection is left as
		// is.
		this.listBox.clear();
		int defaultFilingSelected = -1;
		boolean setDefaultFiling = false;
		List<BaseObject> filings = selectedDocClass.getFilings();

		for (BaseObject filingEnvironment : filings)
		{
			if (!setDefaultFiling)
			{
				defaultFilingSelected++;
				if (defaultFilingEnvironmentId != null && !"".equals(defaultFilingEnvironmentId)
						&& filingEnvironment.equalsId(defaultFilingEnvironmentId))
				{
					setDefaultFiling = true;
				} else if (filingEnvironment.equals(selectedDocClass.getPreSelectedFiling()))
				{
					setDefaultFiling = true;
				}
			}
			this.listBox.addItem(filingEnvironment.getName(), filingEnvironment.getId());
		}
		if (setDefaultFiling && defaultFilingSelected != -1)
		{

			this.listBox.setSelectedIndex(defaultFilingSelected);

		}

	}

	protected String getSelectedArchiveClassId()
	{
		return archiveClassId;
	}

	protected void loadDialog()
	{
		// Nothing is loaded or shown while the cache has no filing environments.
		if (MainEntryPoint.get().getCache().getFilingEnvironments() != null)
		{
			if (isArchiveOfRecord())
			{
				// Record classes and quick archive hide the list box, because only a class is
				// chosen.
				listBox.setVisible(false);
				setCaption(Intl.getIntl().TXT_DLG_RECORD_CLASS_SELECTION_TITLE());
			} else

			{
				setCaption(Intl.getIntl().TXT_SELECT_DOCUMENT_CLASS());
				if (useQuickArchive)
				{
					listBox.setVisible(false);
				} else
				{
					setCaptionListBox(Intl.getIntl().TXT_FILING_ENVIRONMENT());
					GUIResourceIDHelper.setControlId(listBox, GUIResourceIDHelper.getGUIResourceIDs().FILING_ENV(),
							GUIResourceIDHelper.ControlType.ListBox);
				}
			}

			if (isObjectArchivedInTask())
			{
				handleSelectFilingEnvironmentViewForTask();
			} else
			{
				handleSelectFilingEnvironmentViewCommon();
			}
		}
	}

	private void handleSelectFilingEnvironmentViewCommon()
	{
		// The wait indicator stays up until the response is handled or the dialog closes.
		handlePleaseWait(true);
		Settings.getCommonService().getSelectFilingEnvironmentDialogView(getFilingEnvironmentViewRequest(), MainEntryPoint.get().getCache().getSubSessionName(null),
				new CubeAsyncCallback<SelectFilingEnvironmentViewResponse>()
				{
					@Override
					public void onSuccess(SelectFilingEnvironmentViewResponse response)
					{
						// Errors listed in the response are shown together and abort the filing;
						// only an error-free response is processed.
						if (!response.getErrors().getErrors().isEmpty())
						{
							ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), response.getErrors().getErrors());
							onAbort();
						} else
						{
							onSelectFilingEnvironmentDialogSuccess(response);
						}
					}

					@Override
					public void onFailure(Throwable caught)
					{
						super.onFailure(caught);
						onAbort();
					}
				});
	}

	private void handleSelectFilingEnvironmentViewForTask()
	{
		handlePleaseWait(true);
		Settings.getBpmService().getSelectFilingEnvironmentDialogView(getFilingEnvironmentViewRequest(), MainEntryPoint.get().getCache().getSubSessionName(null),
				new CubeAsyncCallback<SelectFilingEnvironmentViewResponse>()
				{
					@Override
					public void onSuccess(SelectFilingEnvironmentViewResponse response)
					{
						// The BPM response goes straight to the common success handler, without
						// the error-list check used on the common path.
						onSelectFilingEnvironmentDialogSuccess(response);
					}

					@Override
					public void onFailure(Throwable caught)
					{
						super.onFailure(caught);
						onAbort();
					}
				});
	}
	@Override
	protected void onTreeItemLeftClick(TreeNode item)
	{
		if (item instanceof ChoosingDocumentArchiveClass)
		{
			// Kept for onOK; with quick archive or types 5 and 6 the list box is refilled only
			// when the type is 11, which can hold only with quick archive.
			this.archiveClassId = item.getNodeId();
			if (useQuickArchive || type == 5
					|| type == 6)

			{
				if (type == 11)
				{
					fillListBoxWithFilingEnvironments((ChoosingDocumentArchiveClass) item);
				}
			} else
			{
				fillListBoxWithFilingEnvironments((ChoosingDocumentArchiveClass) item);
			}
		}
	}


	protected void showFilingEnvironment(FilingEnvironmentObject selectedFiling)
	{
		// The dialog and wait indicator are hidden before the tab is built, in both branches.
		hide();
		handlePleaseWait(false);
		// Above desktop
		if (ifOpenFilingAtRootLevel())

		{

			Filing filingTab = Filing.getFilingTab(selectedFiling, getTypeForRootLevel());
			CubeTabPanelRoot tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
			// At root level the tab is added only when Filing.checkIfAlreadyExists, called with
			// code 10, returns false.
			if (!Filing.checkIfAlreadyExists(filingTab, tabPanel, 10))
			{
				tabPanel.add(filingTab);
			}

		}
		// From task, record tab or desktop
		else
		{

			// Below root level the subclass places the tab, which is built with the predefined
			// document ids, source tab, directory item, type and quick-archive flag.
			addTabToPanel(
					Filing.getFilingTab(selectedFiling, predefinedDocIds, null, null, filingCheckIfAlreadyExists,
							sourceTab, directoryTreeItem, type, useQuickArchive));
		}

	}

	/**
	 * Empty override: calls to this method on this dialog do nothing.
	 */
	@Override
	protected void refreshScrollPanelHeighSize() { }

}
