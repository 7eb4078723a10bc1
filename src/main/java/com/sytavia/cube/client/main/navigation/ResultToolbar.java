package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.collaboration.MyProjectsTab;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.common.list.floatingelements.ResultFloatingInfo;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedGroupElement;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.dialog.CreateNotificationSubscriptionDialogBox;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.SelectDocumentTemplateArchiveClassDialog;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignTaskGroupElementModern;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.FollowUpGroup;
import com.sytavia.cube.client.workflow.task.ITasksState;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.task.ribbon.RefineTaskGroupElementModern;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.FileImportGroupElement;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ribbon for a result list; images, menuRights, toolbarView, addGroup and addImplicitMember are
 * used without being declared here, so they come from NavigationIcons. Most buttons are created
 * once in initGroupIcons, shown or hidden by a menu right there, and left disabled until a
 * selection update enables them.
 */
public class ResultToolbar extends NavigationIcons
{

	/**
	 * Text of this label is ": shown/total", set first in initGroupIcons and later by
	 * refreshHitsCounter; initGroupIcons puts the instance held at that moment into
	 * hitsCounterPanel.
	 */
	private Label					hitsCounter						= new Label();
	/**
	 * Null until initGroupIcons builds it; it is then placed first in the follow-search group, or
	 * last in the flat portal toolbar.
	 */
	private HorizontalPanel			hitsCounterPanel				= null;
	protected ResultComponent		resultComponent			= null;
	/**
	 * Sub-session name resolved once from the tab session in the constructor; it keys every
	 * user-preference lookup and every isSedna check in this class.
	 */
	private String					subSession;

	private String					reference						= "";

	/**
	 * When it is set, the decision buttons built in createAndAddDecisionGroupElement and
	 * createAndAddDisabledDefaultGroupElement hide this dialog after a click.
	 */
	private DialogBox				closeDecisionDialog				= null;
	
	/**
	 * Group fields created in initGroups or lazily by the create methods; each create method
	 * clears its group before refilling it, so reloadRibbon can run again without adding the same
	 * buttons twice.
	 */
	protected Group					resultListEditResultsGroup;
	protected Group					resultListFollowSearchGroup;
	protected Group					resultListNavigateToGroup;
	protected Group					groupForSearchFromFavorites;
	protected Group					resultListResultOutputGroup;
	protected Group					deleteGroup;
	protected Group					resultListShowResultsGroup;
	protected Group					collaborationMyProjectsGroup;
	/**
	 * Created in initGroups only for task attachment lists and null otherwise, so every use is
	 * guarded by isFromTaskAttachmentsList.
	 */
	protected Group					resultListAddGroup;
	/**
	 * Holds the import and new-record buttons; it is registered through addImplicitMember and made
	 * visible in fillPanel rather than added with addGroup.
	 */
	protected Group                 resultListImplicitAddGroup;
	protected Group                 crossReferencedGroup;
	
	private GroupElement					editDocument					= null;

	private GroupElement					exportAsOrignalFormat			= null;
	private GroupElement					exportAsRSSFeed					= null;
	private GroupElement					exportAsSinglePdf				= null;
	private GroupElement					exportAsSinglePdfWithAnnotations= null;
	private GroupElement					exportCSV						= null;
	private GroupElement					fileCopy						= null;
	private GroupElement					relatedDocument					= null;

	private GroupElement					followSearch					= null;

	private GroupElement					freezeDocument					= null;
	private GroupElement					freezeVersion					= null;
	private GroupElement					getDocumentFromClipBoardButton	= null;

	private GroupElement					versionsList					= null;
	private GroupElement					activateVersion					= null;
	private GroupElement 					arrange 						= null;
	private GroupElement 					changeDescriptor 				= null;
	private GroupElement 					checkin 						= null;
	private GroupElement 					checkout 						= null;
	
	private GroupElement                                          replaceContent                         = null;
	private GroupElement 					columns 						= null;
	private GroupElement					copyDoc 						= null;
	private GroupElement					deletePhysically 				= null;
	private GroupElement					docout 							= null;
	
	/**
	 * Send dropdown built in initGroupIcons and filled in createOutputGroup with the
	 * send-reference, send-file and send-result-list entries.
	 */
	private GroupElementModern mailDropDownElement;
	
	private GroupElement					preview 						= null;
	private GroupElement					print 							= null;
	private GroupElement					refresh 						= null;
	private GroupElement					deleteLogically 				= null;
	private GroupElement					privilegedDeletePermanently 	= null;
	private GroupElement					privilegedDeleteLogically 		= null;
	private GroupElement					report 							= null;
	private GroupElement					restore 						= null;
	private GroupElement					retentionHold 					= null;
	private GroupElement					sendfile 						= null;
	private GroupElement					sendreferenz 					= null;
	private GroupElement					copyReferenceToClipboard 		= null;
	private GroupElement					sendResultList 					= null;
	private GroupElement					settings 						= null;
	private GroupElement					showDifferences4WikiDocuments 	= null;
	private GroupElement					showSeparately 					= null;
	private GroupElement					showOverview 					= null;
	private GroupElement					similarVersions 				= null;
	private GroupElement					unfreezeDocument 				= null;
	private GroupElement					publishWorkingVersion 			= null;
	private GroupElement					addToPIButton 					= null;

	/**
	 * Task-assignment element whose callbacks hand the chosen receiver, or null for the dialog, to
	 * resultComponent.assignTasks.
	 */
	private AssignTaskGroupElementModern    assignTask 						= null;
	private GroupElement					refineTask 						= null;
	private GroupElementModern				finishTask 						= null;
	private GroupElement					openExclusive 					= null;
	private GroupElement					saveMyProjects  				= null;
	private GroupElement 					importDocs16 					= null;
	private GroupElement        			quickImportDocument 			= null;
	private GroupElement 					newRecord 						= null;
	private GroupElement					addDocumentFromTemplate 		= null;
	private GroupElement                    skipTask                        = null;
	/**
	 * Exists only when the server reports version 02_04 or higher; otherwise it stays null and
	 * updateCrossReferencedDropDownElement skips it.
	 */
	private CrossReferencedGroupElement    crossReferencedDropDownElement  = null;
	
	private GroupElement deleteCCTask;
	/**
	 * Lazily created by createFollowUpGroup and only for tasks-only result types, so it may be
	 * null.
	 */
	private FollowUpGroup followUpGroup;
	private GroupElement restartAgentTask;
	private GroupElement jumpTo;
	private GroupElement restartProcess;
	private GroupElement recallTask;
	private GroupElement unacceptTask;
	private GroupElement releaseLock;
	private GroupElement 				rightsElement;
	private GroupElement autoOpen;
	
	private Group adminGroup;
	private Group newPIGroup;
	private Group searchGroup;
	private Group notificationGroup;
	
	private GroupElement			notificationAdd;
	private GroupElement			notificationWorkbasketAdd;
	private GroupElement searchIcon;
	private GroupElement resetIcon;
	private Group favoritesGroup;
	private GroupElementModern favoritesDropDownElement;
	private GroupElementModern favoritesDropDownElement2;
	private GroupElement addToFavorites;
	private GroupElement addResultListToFavorites;
	private GroupElement removeFromFavorites;
	private GroupElement renameFavorite;
	
	protected RibbonLayoutPanelHelper 						ribbonLayoutPanelHelper 		= null;
	
	protected Group layoutViewPreviewGroup;
	private Group taskRefinementGroup;
	/**
	 * Null until createTaskRefinementGroup runs, which happens only when isRefinementInSubtasks is
	 * true; updateTaskRefinementOptions returns early while it is null.
	 */
	RefineTaskGroupElementModern taskRefinementBase;
	private GroupElementModern searchDropDown;
	private GroupElementModern resultListDropDown;
	private GroupElementModern exportDropDown;
	private GroupElementModern editDropDown;
	private GroupElementModern othersDropDown;
	private GroupElementModern deleteDropDown;
	private GroupElementModern openDropDown;
	private GroupElementModern notificationDropDown;
	private GroupElement deleteDocumentReference;
	
	/**
	 * Created lazily by initFilterDropDown when the component shows a time filter. When it exists
	 * it takes the place of the settings button in the search and search-range groups, and the
	 * same instance is added to each group that asks for it.
	 */
	private FilterDropDownElement timeFilter;

	/**
	 * Order matters: the layout helper must exist before initGroups reads its layout group, and
	 * subSession must be set before initGroupIcons checks preferences and isSedna. Because
	 * loadIcons calls overridable methods, a subclass's overrides run before that subclass's own
	 * field initializers.
	 */
	public ResultToolbar(ResultComponent myResultComponent)
	{
		this.resultComponent = myResultComponent;
		
		ribbonLayoutPanelHelper = new RibbonLayoutPanelHelper(myResultComponent, myResultComponent.getTable());
		
		subSession = MainEntryPoint.get().getCache().getSubSessionName(myResultComponent.getTabSession());

		// Instances of WorkItemDocumentsToolbar skip loading here, so their ribbon stays empty
		// until loadIcons is called on them.
		if (!(this instanceof WorkItemDocumentsToolbar))
		{
			loadIcons();
		}
	}

	/**
	 * Picks the ribbon tab's title, resource id and menu location from the component's origin and
	 * returns tab info that builds the toolbar on demand.
	 */
	public static NavigationTabInfo init(final ResultComponent myResultComponent)
	{
		String groupTitle = Intl.getIntl().TXT_RIBBON_TAB_TITLE_HITS();
		String resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_RESULT();
		ICubeRibbonElement.CubeMenuElementLocation location = ICubeRibbonElement.CubeMenuElementLocation.DMS_RESULT;
		// Version view is checked first, then attachment list, then subtask list; only the subtask
		// case changes the location, from DMS_RESULT to SUBTASKS. A version view that is also a
		// subtask list therefore keeps DMS_RESULT.
		if (myResultComponent.isVersionView())
		{
			groupTitle = Intl.getIntl().RBN_VERSION_VIEW();
			resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DOC_VERSIONS();
		}
		else if (myResultComponent.isFromTaskAttachmentsList())
		{
			groupTitle = Intl.getIntl().TXT_ATTACHMENT_LIST();
			resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_ATTACHMENT_LIST();
		}
		else if (myResultComponent.isFromSubTasksList())
		{
			groupTitle = Intl.getIntl().RBN_WORKITEMSLIST();
			resourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_WORKITEM_LIST();
			location = ICubeRibbonElement.CubeMenuElementLocation.SUBTASKS;
		}
		return new NavigationTabInfo(
				groupTitle, "RESULT Toolbar", 12, "rbnDocumentResult", location, resourceId
		) {
			// Cached in the anonymous NavigationTabInfo, so every createInstance call after the
			// first returns the same toolbar for this component.
			private ResultToolbar tb;

			@Override
			public NavigationIcons createInstance() {
				if (tb == null)
				{
					tb = new ResultToolbar(myResultComponent);
				}
				return tb;
			}
		};
	}

	/**
	 * Rebuilds the contents of every ribbon group for the current origin and result type;
	 * fillPanel then decides which of the groups are added to the panel.
	 */
	protected void createPanelStuff()
	{
		if (!MainEntryPoint.get().isPortal())
		{
			createResultListFollowSearchGroup();
			
			// A favorite or URL search gets the search-range group unconditionally, while a My
			// Projects list gets it only when the toolbox is enabled; fillPanel adds that group
			// under the same conditions.
			if (resultComponent.isFromFavorite()
					|| resultComponent.isFromSearchWithUrl())
			{
				createSearchFromFavoritesGroup();
			}
			else if (resultComponent.isFromCollaborationMyProjects()
					&& MainEntryPoint.get().getCache().getLoginReturnObject().isToolBoxEnabled())
			{
				createSearchFromFavoritesGroup();
			}
			createShowResultsGroup();
			// resultListAddGroup exists only for attachment lists, which is why this call is
			// guarded by the same origin check that initGroups uses.
			if (resultComponent.isFromTaskAttachmentsList())
				createResultListAddGroup();
			createEditResultsGroup();
			if (isRefinementInSubtasks())
			{
				createTaskRefinementGroup();
			}
			// Also rebuilds the delete group through createDeleteGroup, and it must run after the
			// edit and show groups are built because it appends the CC-delete entry to the freshly
			// created delete dropdown.
			createAdministrationGroup();
			createNewGroup();
			
			createOutputGroup();
			createNotificationGroup();
			createSearchOperationsGroup();
			
			createResultListNavigateToGroup();
			createMyProjectsGroup();
		}
	}

	

	/**
	 * Builds a new edit dropdown on each call and fills it according to the checkout preference,
	 * the isSedna mode, version view and result type; tasks lists get the finish and assign
	 * buttons instead.
	 */
	public void createEditResultsGroup()
	{
		// The dropdown's custom button counts as active only while the edit-document element
		// exists and is available, and its default action is the same "editWithApplet" that the
		// edit button runs.
		editDropDown = new GroupElementModernConsistent(images.editDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_EDIT(), "editDropdown", "") {
			@Override
			protected boolean isCustomButtonActive() {
				GroupElement editDocument = getEditDocument();
				return (editDocument != null && editDocument.isAvailable());
			}
		};
		editDropDown.setStandardAction(() -> "editWithApplet");
		
		resultListEditResultsGroup.clear();
		// The dropdown itself is only placed in the group for lists that are neither tasks-only
		// nor folder-only, although entries are still added to it below.
		if (!resultComponent.getResultType().isTasksOnly() && !resultComponent.getResultType().isFolderOnly())
		{
			resultListEditResultsGroup.addGroupElement(editDropDown);
		}
		updateResultListEditResultsGroupNameAndId();
		
		final boolean sedna = MainEntryPoint.isSedna(MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession()));
		// The checkout section needs the checkout preference and is left out of retention
		// searches; entries are added as checkout, edit (only for applet or SmartCube checkout),
		// replace content (isSedna only) and check-in.
		if (!resultComponent.getResultType().isTasksOnly() && !resultComponent.getResultType().isFolderOnly() && MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutEnabled()
				&& !resultComponent.isSearchRetention())
		{
			editDropDown.addExpandContent(getCheckout());
			if (isEditDocumentType())
			{
				editDropDown.addExpandContent(getEditDocument());
			}
			if (sedna)
			{
				editDropDown.addExpandContent(getReplaceContent());
			}
			editDropDown.addExpandContent(getCheckin());
		}
		// Changing descriptors is offered in document lists except version view; in isSedna mode
		// it is followed by a separated block with file copy and related document.
		if (!resultComponent.getResultType().isTasksOnly() && !resultComponent.getResultType().isFolderOnly() && !resultComponent.isVersionView())
		{
			editDropDown.addExpandContent(getChangeDescriptor());

			if (sedna)
			{
				editDropDown.addSeparator();
				editDropDown.addExpandContent(fileCopy);
				editDropDown.addExpandContent(relatedDocument);
			}
		}

		// In a version view with isSedna, publishing the working version sits directly in the
		// group instead of inside the dropdown.
		if (resultComponent.isVersionView() && MainEntryPoint.isSedna(subSession))
		{
			resultListEditResultsGroup.addGroupElement(getPublishWorkingVersion());
		}
		if (MainEntryPoint.isSedna(subSession) && !resultComponent.getResultType().isTasksOnly() && !resultComponent.getResultType().isFolderOnly())
		{
			if (resultComponent.isVersionView())
			{
				resultListEditResultsGroup.addGroupElement(activateVersion);
			}
			editDropDown.addSeparator();
			editDropDown.addExpandContent(freezeVersion);
			editDropDown.addExpandContent(freezeDocument);
			editDropDown.addExpandContent(unfreezeDocument);
		}
		// A non-version tasks list with BPM support shows finish and assign as top-level buttons
		// in this group.
		if (!resultComponent.isVersionView() && MainEntryPoint.get().getCache().isBpmSupported() && resultComponent.getResultType().isTasksOnly())
		{
			resultListEditResultsGroup.addGroupElement(finishTask);
			resultListEditResultsGroup.addGroupElement(assignTask);
		}
	}
	
	/**
	 * Relabels the edit group so that a result type changed by changeResultType shows the right
	 * title and id; version view takes precedence over tasks-only, matching the choice made in
	 * initGroups.
	 */
	private void updateResultListEditResultsGroupNameAndId()
	{
		String name = "";
		String id = "";
		
		if (resultComponent.isVersionView())
		{
			name = Intl.getIntl().TXT_RBN_GROUP_EDIT();
			id = "rbnGroupEditDocs";
		}
		else if (resultComponent.getResultType().isTasksOnly())
		{
			name = Intl.getIntl().PNL_TASK_OPERATIONS();
			id = "rbnGroupWorkitemOperations";
		}
		else
		{
			name = Intl.getIntl().TXT_RBN_GROUP_EDIT();
			id = "rbnGroupEditHits";
		}
		resultListEditResultsGroup.setGroupTitle(name);
		resultListEditResultsGroup.updateElementId(id);
	}
	
	/**
	 * Same precedence as the edit group: version view first, then tasks-only, then the default hit
	 * list title and id.
	 */
	private void updateResultListShowResultsGroup()
	{
		String name = "";
		String id = "";
		
		if (resultComponent.isVersionView())
		{
			name = Intl.getIntl().TXT_RBN_GROUP_DISPLAY();
			id = "rbnGroupViewDocs";
		}
		else if (resultComponent.getResultType().isTasksOnly())
		{
			name = Intl.getIntl().PNL_OPEN();
			id = "rbnGroupDisplayWorkitem";
		}
		else
		{
			name = Intl.getIntl().TXT_RBN_GROUP_DISPLAY();
			id = "rbnGroupShowHits";
		}
		resultListShowResultsGroup.setGroupTitle(name);
		resultListShowResultsGroup.updateElementId(id);
	}

	/**
	 * True when either the applet checkout preference or the SmartCube checkout preference is
	 * enabled for this sub-session.
	 */
	private boolean isEditDocumentType()
	{
		return MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckOutAppletEnabled()
				|| MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutSmartCubeEnabled();
	}
	
	/**
	 * Rebuilds the hits group: the hits counter panel first, then refresh, then follow-search only
	 * for origins where more rows can be loaded.
	 */
	protected void createResultListFollowSearchGroup()
	{
		resultListFollowSearchGroup.clear();
		resultListFollowSearchGroup.addGroupPanel(hitsCounterPanel);
		boolean enabled = true;
		resultListFollowSearchGroup.addGroupElement(getRefresh());
		getRefresh().setEnabled(!enabled);
		getRefresh().setEnabled(enabled);
		if (isFollowSearchGroupActive()) {
			resultListFollowSearchGroup.addGroupElement(getFollowSearch());
		}
	}
	
	/**
	 * True if any origin flag is true, or for a directory grid. The set holds at most the two
	 * values true and false, so contains(true) behaves as an OR over all the entries.
	 */
	private boolean isFollowSearchGroupActive() {
		Set<Boolean> visible = new HashSet<>();
		visible.add(resultComponent.isFromSearchTab());
		visible.add(resultComponent.isFromFavorite());
		visible.add(resultComponent.isFromSearchWithUrl());
		visible.add(resultComponent.isFromRecord());
		visible.add(resultComponent.isFromQuickSearchTab());
		visible.add(resultComponent.isFromCollaborationMyProjects());
		visible.add(getResultComponent().getTable().getGridType() == GridMapping.DIRECTORY_DOC_LIST);
		return visible.contains(true);
	}
	
	/**
	 * Creates the four add buttons for a task attachment list: import, quick file import, new
	 * record and document-from-template.
	 */
	protected void createResultListAddGroup()
	{
			String importIntl = Intl.getIntl().TXT_ADD_DOCUMENT();
			// Each button forwards a fixed action to the component; the quick import instead
			// passes the dropped or chosen FileList to importFiles.
			importDocs16 = new GroupElement(new GroupIcon(importIntl, images.newDocument()), importIntl, "ID_FolderAddDocument") {

				@Override
				public void onClick() {
					resultComponent.execute("importnewdoc");
				}
			};
			
			quickImportDocument = new FileImportGroupElement(new GroupIcon(Intl.getIntl().TXT_IMPORT(), images.quickFiling16()), Intl
					.getIntl().TXT_IMPORT(), "quickFiling") {
				@Override
				public void onFileChange(FileList fileList) {
					resultComponent.importFiles(fileList);
				}
			};
			
			String newRecordIntl = Intl.getIntl().TXT_NEW_RECORD();
			newRecord = new GroupElement(new GroupIcon(newRecordIntl, images.newRecord16()), newRecordIntl, "ID_FolderAddFolder") {
				@Override
				public void onClick() {
					resultComponent.execute("importnewfolderintotask");
				}
			};
			
			addDocumentFromTemplate = new GroupElement(new DropDownGroupIcon (images.createDocumentFromTemplate().createImage(),Intl
					.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE()), Intl
					.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE(), "createDocumentFromTemplate") {
						@Override
						public void onClick() {
							// The template menu is hidden first; if the opening tab is a TaskTab
							// with an import document tab, that sub-tab is selected instead,
							// otherwise the menu is shown again.
							if (addDocumentFromTemplate.getContextMenu() != null){
								addDocumentFromTemplate.getContextMenu().setVisible(false);
							}
							
							CubeTab openerTab = CubeTab.getCubeTab(resultComponent.getParentTabSession());
							if (!(openerTab instanceof TaskTab && ((TaskTab) openerTab).getImportDocumentTab() != null)) {
								if (addDocumentFromTemplate.getContextMenu() != null) {
									addDocumentFromTemplate.getContextMenu().setVisible(true);
								}
							} else {
								TaskTab task = (TaskTab) openerTab;
								task.getSubTabsPanel().selectTab(task.getImportDocumentTab());
							}
						}
			};
			
			// On attachment lists all four buttons share the single right ID_BPMAddDocument;
			// updateResultListAddGroup later narrows visibility per selected task.
			if (getResultComponent().isFromTaskAttachmentsList()) {
				importDocs16.setVisible(menuRights.hasRight("ID_BPMAddDocument"));
				quickImportDocument.setVisible(menuRights.hasRight("ID_BPMAddDocument"));
				newRecord.setVisible(menuRights.hasRight("ID_BPMAddDocument"));
				addDocumentFromTemplate.setVisible(menuRights.hasRight("ID_BPMAddDocument"));
			}
			
			// Import, quick import and new record go to the implicit group, while only the
			// template button is placed in the visible add group.
			resultListImplicitAddGroup.addGroupElement(importDocs16);
			resultListImplicitAddGroup.addGroupElement(quickImportDocument);
			resultListImplicitAddGroup.addGroupElement(newRecord);
			addImplicitMember(resultListImplicitAddGroup);
			resultListAddGroup.addGroupElement(addDocumentFromTemplate);
			// Templates are requested only when the list was opened from a TaskTab, since they are
			// fetched per task id.
			CubeTab openerTab = CubeTab.getCubeTab(resultComponent.getParentTabSession());
			if (openerTab instanceof TaskTab) {
				TaskTab task = (TaskTab) openerTab;
				getDocumentTemplatesForTask(task);
			}
	}

	/**
	 * Asks the BPM service for the templates allowed for this task, only when the list is an
	 * attachment list and the user has ID_BPMAddDocument; failures go to the global exception
	 * display.
	 */
	private void getDocumentTemplatesForTask(final TaskTab task)
	{
		String taskId = task.getTaskId();
		if (getResultComponent().isFromTaskAttachmentsList() && menuRights.hasRight("ID_BPMAddDocument")) {
			Settings.getBpmService().getDocumentTemplates(taskId, MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession()),
					new AsyncCallback<Map<DocumentTemplate, List<String>>>() {

						public void onFailure(Throwable caught) {
							MainEntryPoint.showException(caught);
						}

						public void onSuccess(Map<DocumentTemplate, List<String>> documentTemplateListWithArchiveClassIds) {
							handleDocumentTemplatesOnSuccess(task, documentTemplateListWithArchiveClassIds);
						}
					});
		}
	}

	/**
	 * Turns the template map into a sorted context menu on the template button; an empty map
	 * leaves the button without a context menu.
	 */
	protected void handleDocumentTemplatesOnSuccess(final TaskTab task, final Map<DocumentTemplate, List<String>> documentTemplateListWithArchiveClassIds)
	{
		if (!documentTemplateListWithArchiveClassIds.isEmpty()) {
			List<GroupElement> newElements = new ArrayList<GroupElement>();
			final List<DocumentTemplate> templateList = new ArrayList<DocumentTemplate>(documentTemplateListWithArchiveClassIds.keySet());
			// Sorting ignores case, so display names "beta" and "Alpha" are listed as "Alpha",
			// then "beta".
			templateList.sort((t1, t2) -> t1.getDisplayName().compareToIgnoreCase(t2.getDisplayName()));
			for (final DocumentTemplate dt : templateList) {
				// Each menu entry keeps its own template and looks up that template's archive
				// class ids in the map when clicked.
				GroupElement grpElement = new GroupElement(new GroupIcon(dt.getDisplayName(), images.transparentPixel()), dt.getDisplayName(), "unknown") {
					@Override
					public void onClick() {
						List<String> archiveClassIdList = documentTemplateListWithArchiveClassIds.get(dt);
						handleDocumentTemplateOnClick(dt, archiveClassIdList, task);
					}
				};
				newElements.add(grpElement);
			}

			addDocumentFromTemplate.setContextMenu(new DropDownGroupContextMenu(newElements, addDocumentFromTemplate));

			// Both add groups are emptied and refilled with the same elements, and the visible add
			// group is repainted so the new context menu takes effect.
			resultListAddGroup.clear();
			resultListImplicitAddGroup.clear();
			resultListImplicitAddGroup.addGroupElement(importDocs16);
			resultListImplicitAddGroup.addGroupElement(quickImportDocument);
			resultListImplicitAddGroup.addGroupElement(newRecord);
			resultListAddGroup.addGroupElement(addDocumentFromTemplate);
			resultListAddGroup.paint();
		}
	}

	/**
	 * Searches every filing environment in the cache and opens the first archive class whose id
	 * equals the given one; nothing happens if no environment has it.
	 */
	private void showArchiveClass(String archiveClass, Map<String, ArchiveClass> selectedArchiveClasses, DocumentTemplate docTempl, TaskTab task)
	{
		for (FilingEnvironmentObject fileEnv : MainEntryPoint.get().getCache().getFilingEnvironments()) {
			for (ArchiveClass currentArchClass : fileEnv.getArchiveClasses()) {
				if (currentArchClass.getId().equals(archiveClass)) {
					openArchiveClass(fileEnv, currentArchClass, selectedArchiveClasses, docTempl, task);
					return;
				}
			}
		}
	}

	/**
	 * Works on the object returned by FilingEnvironmentObject.clone, sets the chosen class and
	 * template on it, and limits the possible classes to the ids the template allows before
	 * opening a Filing tab inside the task's sub-tabs.
	 */
	private void openArchiveClass(FilingEnvironmentObject fileEnv, ArchiveClass archiveClass, Map<String, ArchiveClass> selectedArchiveClasses, DocumentTemplate docTempl, TaskTab task)
	{
		FilingEnvironmentObject fileEnvClone = FilingEnvironmentObject.clone(fileEnv);
		fileEnvClone.setSelectedDocumentClass(archiveClass.getId());
		fileEnvClone.setSelectedDocumentTemplate(docTempl);
		fileEnvClone.getPossibleDocumentClassIds().clear();
		fileEnvClone.getPossibleDocumentClassIds().addAll(selectedArchiveClasses.keySet());
		Filing tab = Filing.getFilingTab(fileEnvClone, null, null, null, true, task, 10);
		task.getSubTabsPanel().add(tab);
		task.getSubTabsPanel().selectTab(tab);
	}

	/**
	 * Resolves a template's archive class ids against the cached filing environments and then
	 * either opens filing directly, asks the user to choose, or reports an error.
	 */
	private void handleDocumentTemplateOnClick(DocumentTemplate dt, List<String> archiveClassIdList, TaskTab task)
	{
		// Keyed by class id, so a class found in several environments appears once, with the last
		// match kept.
		final Map<String, ArchiveClass> archiveClasses = new HashMap<String, ArchiveClass>();
		for (FilingEnvironmentObject fileEnv : MainEntryPoint.get().getCache().getFilingEnvironments()) {
			for (ArchiveClass row_archiveClass : fileEnv.getArchiveClasses()) {
				for (String archiveClassIdFromDocumentTemplate : archiveClassIdList) {
					if (row_archiveClass.getId().equals(archiveClassIdFromDocumentTemplate)) {
						archiveClasses.put(row_archiveClass.getId(), row_archiveClass);
					}
				}
			}
		}
		// Example: a template listing ids A and B where only A exists in the cache opens filing
		// for A at once; if both exist the selection dialog is shown.
		if (archiveClasses.size() == 1) {
			final String archiveClass = archiveClasses.entrySet().iterator().next().getValue().getId();
			showArchiveClass(archiveClass, archiveClasses, dt, task);
		} else if (archiveClasses.size() > 1) {
			SelectDocumentTemplateArchiveClassDialog dialog = new SelectDocumentTemplateArchiveClassDialog(archiveClasses, dt, resultComponent.getTabSession()) {
				@Override
				public void onOK()
				{
					// OK does nothing until a class is selected, so the dialog stays open with no
					// selection.
					if (getSelectedArchiveClassId() != null) {
						showArchiveClass(getSelectedArchiveClassId(), archiveClasses, dt, task);
						hide();
					}
				}
			};
			dialog.center();
		} else {
			ExceptionDialog.showError(Intl.getIntl().ERR_WI_ADD_DOC_NO_FILING_ENV());
		}
		
	}
	
	/**
	 * Similar versions is always placed here (its own visibility comes from rights); the
	 * cross-reference dropdown is added outside version view on 02_04 or higher servers, the same
	 * condition under which initGroupIcons creates it.
	 */
	public void createResultListNavigateToGroup()
	{
		resultListNavigateToGroup.clear();
		resultListNavigateToGroup.addGroupElement(getSimilarVersionsButton());
		if (!resultComponent.isVersionView() && MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion02_04OrHeigher())
		{
			// Refreshes the dropdown's session and selected-object data before it is placed in the
			// group.
			updateCrossReferencedDropDownElement();
			resultListNavigateToGroup.addGroupElement(crossReferencedDropDownElement);
		}
	}
	
	/**
	 * Puts the time filter in the search-range group when the component shows one; the settings
	 * filter button is the fallback only when no time filter exists.
	 */
	protected void createSearchFromFavoritesGroup()
	{
			groupForSearchFromFavorites.clear();
			addTimeFilterGroupElement(groupForSearchFromFavorites);
			if (timeFilter == null) {
				groupForSearchFromFavorites.addGroupElement(settings);
			}
	}

	/**
	 * Fills the send, result list and export dropdowns from elements whose visibility was already
	 * set by rights in initGroupIcons, then places the three dropdowns in the output group.
	 */
	protected void createOutputGroup()
	{
		// False for tasks-only and folder-only lists; it gates only the entries that act on
		// document content (send file and the three exports).
		final boolean visible = resultComponent.getResultType().isTasksOnly() || resultComponent.getResultType().isFolderOnly() ? false : true;

		if (sendreferenz.isVisible()) {
			mailDropDownElement.addExpandContent(sendreferenz);
		}

		if (visible && sendfile.isVisible()) {
			mailDropDownElement.addExpandContent(sendfile);
		}

		// Sending the whole result list is offered only for search tab or URL searches outside
		// retention, after a separator.
		if (sendResultList.isVisible() && (resultComponent.isFromSearchTab() || resultComponent.isFromSearchWithUrl()) && !resultComponent.isSearchRetention()) {
			mailDropDownElement.addSeparator();
			mailDropDownElement.addExpandContent(sendResultList);
		}

		if (print.isVisible()) {
			resultListDropDown.addExpandContent(print);
		}

		if (isExportAsRSSFeedActive()) {
			resultListDropDown.addExpandContent(exportAsRSSFeed);
		}

		// Only the export dropdown is emptied before refilling here.
		exportDropDown.clearExpandContent();

		if (visible && exportAsOrignalFormat.isVisible()) {
			exportDropDown.addExpandContent(exportAsOrignalFormat);
		}

		if (visible && exportAsSinglePdf.isVisible()) {
			exportDropDown.addExpandContent(exportAsSinglePdf);
		}

		if (visible && exportAsSinglePdfWithAnnotations.isVisible()) {
			exportDropDown.addExpandContent(exportAsSinglePdfWithAnnotations);
		}

		// Copying the link needs the login flag in addition to the right-based visibility of the
		// element.
		if (MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink()) {
			if (copyReferenceToClipboard.isVisible()) {
				exportDropDown.addSeparator();
				exportDropDown.addExpandContent(copyReferenceToClipboard);
			}
		}

		if (exportCSV.isVisible()) {
			exportDropDown.addSeparator();
			exportDropDown.addExpandContent(exportCSV);
		}

		resultListResultOutputGroup.clear();
		resultListResultOutputGroup.addGroupElement(exportDropDown);
		resultListResultOutputGroup.addGroupElement(mailDropDownElement);
		resultListResultOutputGroup.addGroupElement(resultListDropDown);
	}

	public Group getFavoriteGroup()
	{
		return getFavoriteGroup(false);
	}

	/**
	 * Creates the favorites group on the first call only; the flag is read only then, and later
	 * calls return the cached group whatever flag they pass.
	 */
	public Group getFavoriteGroup(boolean withoutDropDown)
	{
		if (favoritesGroup == null)
		{
			createFavoriteGroupElements();
			favoritesGroup = Group.create(Intl.getIntl().PNL_FAVORITES(), "favoritesGroupInBasicRibbon");
			// The dropdown is added only when favorites are visible for the sub-session; retention
			// searches get the second dropdown, which offers only adding the whole result list.
			if (!withoutDropDown && CubeFavoriteHelper.isFavoritesVisible(subSession))
			{
				if (!resultComponent.isSearchRetention()) {
					favoritesGroup.addGroupElement(favoritesDropDownElement);
				}
				else {
					favoritesGroup.addGroupElement(favoritesDropDownElement2);
				}
				
			}
		}
		return favoritesGroup;
	}
	
	/**
	 * Builds the add, remove, rename and add-result-list buttons, each running an action named
	 * like its element id, plus the two favorites dropdowns.
	 */
	private void createFavoriteGroupElements()
	{
		String intl = Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES();
		addToFavorites = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(intl, images.favorites()), intl, "addInfoObjectToFavorites_BasicRibbon")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("addInfoObjectToFavorites_BasicRibbon");
			}
		};
		GUIResourceIDHelper.setElementId(addToFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LIST_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON());
		addToFavorites.setVisible(true);
		intl = Intl.getIntl().TXT_FAVORITES_REMOVE_FROM_FAVORITES();
		removeFromFavorites = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(intl, images.deleteFavorite()), intl, "removeInfoObjectFromFavorites_BasicRibbon")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("removeInfoObjectFromFavorites_BasicRibbon");
			}
		};
		GUIResourceIDHelper.setElementId(removeFromFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LIST_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON());
		removeFromFavorites.setVisible(true);
		intl = Intl.getIntl().TXT_FAVORITES_SETUP();
		renameFavorite = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(intl, images.renameFavorite()), intl, "renameFavoriteInfoObject_BasicRibbon")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("renameFavoriteInfoObject_BasicRibbon");
			}
		};
		GUIResourceIDHelper.setElementId(renameFavorite.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LIST_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON());
		renameFavorite.setVisible(true);
		intl = Intl.getIntl().TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES();
		addResultListToFavorites = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(intl, images.favorites()), intl, "addResultListToFavorites_BasicRibbon")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("addResultListToFavorites_BasicRibbon");
			}
		};
		GUIResourceIDHelper.setElementId(addResultListToFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LIST_RIBBON_FAVORITES_ADD_RESULTLIST_TO_FAVORITES_BUTTON());
		addResultListToFavorites.setVisible(true);
		intl = Intl.getIntl().TXT_FAVORITES();
		favoritesDropDownElement = new GroupElementModern(images.isNotFavorite(), intl, "favoritesDropDownInBasicRibbon", GUIResourceIDHelper.getGUIResourceIDs()
				.LIST_RIBBON_FAVORITES_DROPDOWN_BUTTON(), true) {

			@Override
			public void onClick()
			{
				// On every click the entries are rebuilt, and the result-list entry is appended
				// only when the action value is not "showsearch" and the grid state allows
				// dragging to favorites.
				clearExpandContent();
				addExpandContent(addToFavorites);
				addExpandContent(removeFromFavorites);
				addExpandContent(renameFavorite);
				if (!"showsearch".equals(MainEntryPoint.get().getActionValue()) && resultComponent.getGridState().canGridDragToFavorites()) {
					addSeparator();
					addExpandContent(addResultListToFavorites);
				}
			}
		};
		favoritesDropDownElement.addExpandContent(addToFavorites);
		favoritesDropDownElement.addExpandContent(removeFromFavorites);
		favoritesDropDownElement.addExpandContent(renameFavorite);
		GUIResourceIDHelper.setElementId(favoritesDropDownElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LIST_RIBBON_FAVORITES_DROPDOWN_BUTTON());
		favoritesDropDownElement.setExpandMode(GroupElementModernBasic.ExpandMode.LIST);
		// Default action needs exactly one checked row; it toggles, returning the remove action
		// when that row is already a favorite and the add action otherwise. With zero or several
		// checked rows it returns null.
		favoritesDropDownElement.setStandardAction(() -> {
			CrossVector<String> selectedRows = resultComponent.getTable().getDocIdOfCheckedRows();
			if (selectedRows == null || selectedRows.isEmpty() || selectedRows.size() != 1) return null;
			if (resultComponent.getTable().getInformationTransferObject(selectedRows.elementAt(0)).isAlreadyFavorite())
				return "removeInfoObjectFromFavorites_BasicRibbon";
			else 
				return "addInfoObjectToFavorites_BasicRibbon";
		});
		
		if (!resultComponent.isSearchRetention()) {
			favoritesDropDownElement.setVisible(true);
		}
		// Second dropdown used only in retention searches; it carries just the add-result-list
		// entry.
		favoritesDropDownElement2 = new GroupElementModernConsistent(images.isNotFavorite(), intl, "favoritesDropDownInBasicRibbon", GUIResourceIDHelper.getGUIResourceIDs()
				.LIST_RIBBON_FAVORITES_DROPDOWN_BUTTON());
		
		favoritesDropDownElement2.addExpandContent(addResultListToFavorites);
		if (resultComponent.isSearchRetention()) {
			favoritesDropDownElement2.setVisible(true);
		}
	}
	
	/**
	 * Null-safe on the cache and the preferences: the feed export needs feeds enabled and a search
	 * tab or URL search that is not a retention search.
	 */
	private boolean isExportAsRSSFeedActive()
	{
		final ClientCache cache = MainEntryPoint.get().getCache();
		final boolean isFeedEnabled = cache != null && cache.getUserPreferences(subSession) != null ? cache.getUserPreferences(subSession).isFeedsEnabled() : false;
		final boolean isFromSearchTabAndNotRetention = (resultComponent.isFromSearchTab() || resultComponent.isFromSearchWithUrl()) && !resultComponent.isSearchRetention();
		return isFeedEnabled && isFromSearchTabAndNotRetention;
	}

	/**
	 * Rebuilds the delete dropdown; its entries depend on retention search, result type and
	 * isSedna mode, and the reference-delete button is shown per origin.
	 */
	protected void createDeleteGroup() {
		deleteGroup.clear();
		deleteDropDown = new GroupElementModernConsistent(images.deleteDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_DELETE(), "deleteDropdown", "");
		deleteDocumentReference = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DELETE_REFERENCE(), images.deleteDocumentFromRecordNode()), Intl.getIntl().TOOLTIP_DOCUMENTREF_DELETE(), "ID_RemoveReference") {
			@Override
			public void onClick() {
				resultComponent.execute("ID_RemoveReference");
			}
	    };
		// The reference-delete button starts hidden and disabled; only the origin checks below can
		// show it, and updateRecordButtons or updateAdditionalItems enable it.
		deleteDocumentReference.setEnabled(false);
		deleteDocumentReference.setVisible(false);
		if (getResultComponent().isFromRecordStaticNode()) {
			deleteDocumentReference.setVisible(menuRights.hasRight("ID_FolderRemoveDocument"));
		} else if(getResultComponent().isFromDirectoryStaticNode()){
			deleteDocumentReference.setVisible(menuRights.hasRight("ID_DirectoryRemoveDocument"));
		}else if (resultComponent.isFromLinksListTab()) {
			// For a links list the cube tab is cast to LinksListTab, the button is relabeled as
			// deleting a link, and it is shown only while that tab has a drop listener.
			LinksListTab linksListTab = (LinksListTab) resultComponent.getCubeTab();
			deleteDocumentReference.setText(Intl.getIntl().TXT_DELETE_LINK());
			deleteDocumentReference.setTitle(Intl.getIntl().TXT_DELETE_LINK());
			deleteDocumentReference.setVisible(linksListTab.getDropListener() != null);	
		} else if (resultComponent.isFromTaskAttachmentsList()) {
			deleteDocumentReference.setVisible(menuRights.hasRight("ID_BPMRemoveDocument"));
		}
		deleteGroup.addGroupElement(deleteDropDown);
		// Retention search offers restore and permanent delete, plus privileged permanent delete
		// on version 04 or higher servers.
		if (resultComponent.isSearchRetention())
		{
			deleteDropDown.addExpandContent(getRestore());
			deleteDropDown.addExpandContent(getDeletePhysically());
			if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion04OrHigher())
			{
				deleteDropDown.addSeparator();
				deleteDropDown.addExpandContent(getPrivilegedDeletePermanently());
			}
		}
		else if (resultComponent.getResultType().isTasksOnly() && !getResultComponent().isFromSubTasksList()) 
		{
			deleteDropDown.addExpandContent(deletePhysically);
		}
		else if (!resultComponent.getResultType().isTasksOnly())
		{
			// Document and folder lists: physical delete only in isSedna mode, always logical
			// delete, privileged logical delete on 04 or higher except for folder-only lists, then
			// reference delete and retention hold.
			if (MainEntryPoint.isSedna(subSession))
			{
				deleteDropDown.addExpandContent(getDeletePhysically());
			}
			deleteDropDown.addExpandContent(getDeleteLogically());
			if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion04OrHigher() && !resultComponent.getResultType().isFolderOnly())
			{
				deleteDropDown.addSeparator();
				deleteDropDown.addExpandContent(getPrivilegedDeleteLogically());
				deleteDropDown.addSeparator();
			}
			
			deleteDropDown.addExpandContent(deleteDocumentReference);
			deleteDropDown.addSeparator();
			deleteDropDown.addExpandContent(getRetentionHold());
		}
	}

	/**
	 * Rebuilds the open dropdown with "displaySeparatly" as its default action and fills it by
	 * result type and view.
	 */
	public void createShowResultsGroup()
	{
		openDropDown = new GroupElementModernConsistent(images.openDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_OPEN(), "openDropdown", "");
		openDropDown.setStandardAction(() -> "displaySeparatly");
		
		resultListShowResultsGroup.clear();
		resultListShowResultsGroup.addGroupElement(openDropDown);
		updateResultListShowResultsGroup();

		openDropDown.addExpandContent(getShowSeparately());

		// Exclusive opening needs the result type to allow it and is left out of version view and
		// retention searches.
		if (resultComponent.getResultType().isExclusiveAllowed() && !resultComponent.isVersionView() && !resultComponent.isSearchRetention())
		{
			openDropDown.addSeparator();
			openDropDown.addExpandContent(openExclusive);
		}
		if (resultComponent.getResultType().isTasksOnly())
		{
			openDropDown.addSeparator();
			openDropDown.addExpandContent(autoOpen);
		}

		// Exactly one separator precedes the versions list: either the one placed with the
		// overview entry (when not in the portal and the primary viewer is not the OCX) or the one
		// added just after.
		if (!resultComponent.getResultType().isTasksOnly() && !resultComponent.getResultType().isFolderOnly() && !resultComponent.isVersionView())
		{
			boolean separator = true;
			ClientUserPreferences userPreferences = MainEntryPoint.get().getCache().getUserPreferences(subSession);
			if (!MainEntryPoint.get().isPortal() && !userPreferences.isPrimaryViewerOCX())
			{
				separator = false;
				openDropDown.addSeparator();
				openDropDown.addExpandContent(getShowOverview());
			}
			if (separator) {
				openDropDown.addSeparator();
			}
			openDropDown.addExpandContent(getVersionsList());
		}
		// Version view adds the wiki diff entry, visible only when the versions belong to a wiki
		// document.
		if (resultComponent.isVersionView())
		{
			openDropDown.addExpandContent(getShowDifferences4WikiDocuments());
			getShowDifferences4WikiDocuments().setVisible(getResultComponent().isFromWikiDocument());
		}
	}

	public GroupElementModern getOpenDropDown() {
		return openDropDown;
	}

	public void enableFollowSearch(final boolean enable)
	{
		getFollowSearch().setEnabled(enable);
	}

	/**
	 * Adds the groups built by createPanelStuff to the panel in this order; groups that are null
	 * or do not fit the origin are skipped.
	 */
	protected void fillPanel()
	{
		if (resultComponent.isFromSearchTab())
		{
			addGroup(searchGroup);
		}

		// Since && binds tighter than ||, the toolbox condition applies only to the My Projects
		// origin, matching the condition used in createPanelStuff.
		if (resultComponent.isFromSearchTab() || resultComponent.isFromFavorite() || resultComponent.isFromSearchWithUrl()
				|| resultComponent.isFromCollaborationMyProjects() && MainEntryPoint.get().getCache().getLoginReturnObject().isToolBoxEnabled())
		{
			addGroup(groupForSearchFromFavorites);
		}

		if (resultComponent.isFromTaskAttachmentsList()) {
			addGroup(resultListAddGroup);
			resultListImplicitAddGroup.setVisible(true);
		}
		addGroup(resultListShowResultsGroup);
		// The navigation group, with similar documents and cross references, is left out of
		// retention searches.
		if (!resultComponent.isSearchRetention()) {
			addGroup(resultListNavigateToGroup);
		
		}
		addGroup(resultListEditResultsGroup);
		addGroup(newPIGroup);
		// The follow-up group needs BPM support and exists only for tasks lists, hence both
		// checks.
		if (MainEntryPoint.get().getCache().isBpmSupported())
		{
			if (followUpGroup != null) {
				addGroup(followUpGroup);	
			}
		}
		
		if (isTaskRefinementGroupAvailable()) {
			addGroup(taskRefinementGroup);
		}
		if (getResultComponent().getResultType().isTasksOnly())
		{
			if (adminGroup != null) {
				addGroup(adminGroup);
			}
		}
		if (deleteGroup != null)
		{
			addGroup(deleteGroup);
		}
	
		addGroup(resultListResultOutputGroup);
		if (favoritesGroup!= null) {
			addGroup(favoritesGroup);
		}
		if (resultComponent.isFromSearchTab()) {
			addGroup(notificationGroup);
		}
		
		if (layoutViewPreviewGroup != null)
		{
			addGroup(layoutViewPreviewGroup);
		}
		
		if (isCollaborationGroupAvailable()) {
			addGroup(collaborationMyProjectsGroup);
		}
	}
	
	/**
	 * The save-as-My-Projects group is shown only when it was created, the list is not itself a My
	 * Projects list, and the list came from a search tab, breadcrumb, favorite or quick search.
	 */
	private boolean isCollaborationGroupAvailable() {
		boolean isGroupAvailable = collaborationMyProjectsGroup != null && !resultComponent.isFromCollaborationMyProjects();
		boolean isFromSearchingTabs = resultComponent.isFromSearchTab() || resultComponent.isFromBreadCrumb() || resultComponent.isFromFavorite() || resultComponent.isFromQuickSearchTab(); 
		return isGroupAvailable && isFromSearchingTabs;
	}
	
	private boolean isTaskRefinementGroupAvailable() {
		return getResultComponent().isFromSubTasksList() && taskRefinementGroup!=null;
	}

	public GroupElement getActivateVersion() {
		return activateVersion;
	}

	public GroupElement getAddToPIButton() {
		return addToPIButton;
	}

	public GroupElement getArrange() {
		return arrange;
	}

	public GroupElement getChangeDescriptor() {
		return changeDescriptor;
	}

	public GroupElement getCheckin() {
		return checkin;
	}

	public GroupElement getCheckout() {
		return checkout;
	}

	public GroupElement getColumns() {
		return columns;
	}

	public GroupElement getCopyDoc() {
		return copyDoc;
	}

	public GroupElement getDeletePhysically() {
		return deletePhysically;
	}

	public GroupElement getDocout() {
		return docout;
	}

	public GroupElement getEditDocument() {
		return editDocument;
	}
	
	public Group getEditGroup() {
		return resultListEditResultsGroup;
	}

	public GroupElement getOpenExclusive() {
		return openExclusive;
	}

	public GroupElement getExportAsOrignalFormat() {
		return exportAsOrignalFormat;
	}

	public GroupElement getExportAsSinglePdf() {
		return exportAsSinglePdf;
	}
	
	public GroupElement getExportAsSinglePdfWithAnnotations() {
		return exportAsSinglePdfWithAnnotations;
	}

	public GroupElement getExportCSV() {
		return exportCSV;
	}

	public GroupElement getExportDropDownElement()
	{
		return exportDropDown;
	}
	
	public GroupElement getFileCopy()
	{
		return fileCopy;
	}
	
	public GroupElement getRelatedDocument()
	{
		return relatedDocument;
	}

	private GroupElement getFollowSearch() {
		return followSearch;
	}

	public Group getFollowSearchGroup()
	{
		return resultListFollowSearchGroup;
	}
	
	public GroupElement getFreezeDocument() {
		return freezeDocument;
	}

	public GroupElement getFreezeVersion() {
		return freezeVersion;
	}

	public GroupElement getGetDocumentFromClipBoardButton() {
		return getDocumentFromClipBoardButton;
	}

	public GroupElement getVersionsList() {
		return versionsList;
	}

	public Label getHitsCounter() {
		return hitsCounter;
	}
	
	public GroupElementModern getMailDropDownElement()
	{
		return mailDropDownElement;
	}

	public Group getOutputGroup() {
		return resultListResultOutputGroup;
	}

	public GroupElement getPreview() {
		return preview;
	}

	public GroupElement getPrint() {
		return print;
	}

	public String getReference() {
		return reference;
	}

	public GroupElement getRefresh() {
		return refresh;
	}

	public GroupElement getDeleteLogically() {
		return deleteLogically;
	}

	public GroupElement getReport() {
		return report;
	}

	public GroupElement getRestore() {
		return restore;
	}

	public ResultComponent getResultComponent()
	{
		if (resultComponent != null)
		{
			return resultComponent;
		}
		return null;
	}

	public Group getResultListShowResultsGroup() {
		return resultListShowResultsGroup;
	}

	/**
	 * For tasks lists with an administration group that group is returned; in every other case,
	 * including a null component, the delete group is returned.
	 */
	public Group getRetentionGroup()
	{
		if (resultComponent != null && getResultComponent().getResultType().isTasksOnly() && adminGroup != null) {
			return adminGroup;
		}
		else {
			return deleteGroup;
		}
	}
	
	public GroupElement getRetentionHold() {
		return retentionHold;
	}

	public GroupElement getSendfile() {
		return sendfile;
	}

	public GroupElement getSendreferenz() {
		return sendreferenz;
	}

	public GroupElement getCopyReferenceToClipboard()
	{
		return copyReferenceToClipboard;
	}

	public GroupElement getSendResultList() {
		return sendResultList;
	}

	public GroupElement getShowDifferences4WikiDocuments() {
		return showDifferences4WikiDocuments;
	}

	public GroupElement getShowSeparately() {
		return showSeparately;
	}

	public GroupElement getShowOverview() {
		return showOverview;
	}

	public GroupElement getSimilarVersionsButton() {
		return similarVersions;
	}
	
	public Group getNavigateGroup()
	{
		return resultListNavigateToGroup;
	}

	public GroupElement getUnFreezeDocument() {
		return unfreezeDocument;
	}

	public Group getViewGroup() {
		return resultListShowResultsGroup;
	}
	
	public GroupElement getPublishWorkingVersion() {
		return publishWorkingVersion;
	}
	
	public GroupElement getFinishTask() {
		return finishTask;
	}

	public GroupElement getAutoOpen() {
		return autoOpen;
	}
	
	/**
	 * Groups must exist before the buttons because getFavoriteGroup inside initGroups creates the
	 * favorite buttons; the portal toolbar is built last because it reuses the followSearch and
	 * hitsCounterPanel created by initGroupIcons.
	 */
	protected void init()
	{
		initGroups();
		initGroupIcons();

		if (MainEntryPoint.get().isPortal())
		{
			initToolbarView();
		}
	}

	/**
	 * Creates nearly every button once: label, icon and element id, a click that runs a fixed
	 * action, visibility from a menu right and, for selection-dependent buttons, a disabled start
	 * state.
	 */
	protected void initGroupIcons()
	{
		String intl = Intl.getIntl().TOOLTIP_HITLIST_CHECKOUT();
		checkout = new GroupElement(new GroupIcon(intl, images.DmsToolbarDocCheckout()), intl, "ID_CheckOutDocument")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_CheckOutDocument");
			}
		};
		getCheckout().setVisible(menuRights.hasRight("ID_CheckOutDocument"));
		getCheckout().setEnabled(false);
		
		intl = Intl.getIntl().TXT_REPLACE_CONTENT();
		 replaceContent = new GroupElement(new GroupIcon(intl, images.replaceContent()), intl, "replaceContent"){
			@Override
            public void onClick() {
                resultComponent.execute("replaceContent");
            }
		};
		  replaceContent.setVisible(menuRights.canReplaceDocumentContent());
		  replaceContent.setEnabled(false);
		// Retention searches get a view-keys label and icon instead of change-keys, but both
		// variants run the same "keychange" action.
		if (getResultComponent().isSearchRetention()) {
			intl = Intl.getIntl().TXT_TITLE_KEYCHANGE();
			changeDescriptor = new GroupElement(new GroupIcon(intl, images.DmsToolbarDocViewKeys()), intl, "keychange") 
			{
				@Override
				public void onClick()
				{
					resultComponent.execute("keychange");
				}
			};	
		}
		else {
			intl = Intl.getIntl().TOOLTIP_HITLIST_KEYCHANGE();
			changeDescriptor = new GroupElement(new GroupIcon(intl, images.DmsToolbarDocChangeKeys()), intl, "keychange") 
			{
				@Override
				public void onClick()
				{
					resultComponent.execute("keychange");
				}
			};
		}
		getChangeDescriptor().setVisible(menuRights.hasRight("ID_ChangeDocumentKeys"));
		getChangeDescriptor().setEnabled(false);
		
		intl = Intl.getIntl().TOOLTIP_DELETE();
		AbstractImagePrototype icon = images.DmsToolbarDeleteDocPhys();
		// Tasks lists use a task icon for the same physical delete action.
		if(getResultComponent().getResultType().isTasksOnly()) {
			icon = images.deleteTask16();
		}
		deletePhysically = new GroupElement(new GroupIcon(intl, icon), intl, "ID_DeleteDocument")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_DeleteDocument");
			}
		};
		deletePhysically.setVisible(menuRights.hasRight("ID_DeleteDocument"));
		deletePhysically.setEnabled(false);
		
		intl = Intl.getIntl().TXT_DELCLOSES();
		retentionHold = new GroupElement(new GroupIcon(intl, images.DmsToolbarSetRetentionHold()), intl, "ID_ChangeRetentionHold")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_ChangeRetentionHold");
			}
		};
		retentionHold.setEnabled(false);
		retentionHold.setVisible(menuRights.hasRight("ID_ChangeRetentionHold"));
		
		intl = Intl.getIntl().PNL_RESTORE();
		restore = new GroupElement(new GroupIcon(intl, images.restoreDoc()), intl, "ID_RestoreDocument")
		{
			@Override
			public void onClick() {
				resultComponent.execute("ID_RestoreDocument");
			}
		};
		restore.setEnabled(false);
		restore.setVisible(menuRights.hasRight("ID_RestoreDocument"));
		
		intl = Intl.getIntl().TOOLTIP_REMOVE();
		deleteLogically = new GroupElement(new GroupIcon(intl, images.DmsToolbarDeleteDoc()), intl, "ID_RemoveDocument")
		{
			@Override
			public void onClick() {
				resultComponent.execute("ID_RemoveDocument");
			}
		};
		deleteLogically.setEnabled(false);
		deleteLogically.setVisible(menuRights.hasRight("ID_RemoveDocument"));
		
		intl = Intl.getIntl().TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY();
		privilegedDeletePermanently = new GroupElement(new GroupIcon(intl, images.DmsToolbarPrivilegedDeleteDocPhys()), intl, "ID_PrivilegedDeleteDocument")
		{
			@Override
			public void onClick() {
				resultComponent.execute("ID_PrivilegedDeleteDocument");
			}
		};
		privilegedDeletePermanently.setEnabled(false);
		privilegedDeletePermanently.setVisible(menuRights.hasRight("ID_PrivilegedDeleteDocument"));
		
		intl = Intl.getIntl().TOOLTIP_PRIVILEGED_DELETE_LOGICALLY();
		privilegedDeleteLogically = new GroupElement(new GroupIcon(intl, images.DmsToolbarPrivilegedDeleteDoc()), intl, "ID_PrivilegedRemoveDocument")
		{
			@Override
			public void onClick() {
				resultComponent.execute("ID_PrivilegedRemoveDocument");
			}
		};
		privilegedDeleteLogically.setEnabled(false);
		privilegedDeleteLogically.setVisible(menuRights.hasRight("ID_PrivilegedRemoveDocument"));
		
		intl = Intl.getIntl().TOOLTIP_REFRESH();
		// The refresh and follow-search actions are kept as objects so that the floating controls
		// of the result list run the same code as the ribbon buttons.
		final ResultFloatingInfo.IResultsetAction refreshAction = () -> resultComponent.execute("refresh");
		refresh = new GroupElement(new GroupIcon(intl, images.refresh()), intl, "refresh") {
			@Override
			public void onClick() { refreshAction.execute(); }
		};
		
		intl = Intl.getIntl().RBN_FOLLOWSEARCH();
		final ResultFloatingInfo.IResultsetAction followSearchAction = () -> resultComponent.execute("followsearh");
		followSearch = new GroupElement(new GroupIcon(intl, images.DmsToolbarFollowSearch()), intl, "followsearh") {
			@Override
			public void onClick() {
				followSearchAction.execute();
			}
		};
		
		CubeFloatingElementsManager framesManager = resultComponent.getFloatingElementsManager();
		framesManager.setRefreshAction(refreshAction);
		framesManager.setLoadNextPackageAction(followSearchAction);

		intl = Intl.getIntl().RBN_PUBLISH_WORKING_VERSION();
		publishWorkingVersion = new GroupElement(new GroupIcon32(intl, images.DmsToolbarPublishVersion()), intl, "workingversion") {
			@Override
			public void onClick()
			{

				resultComponent.execute("workingversion");
			}
		};
		
		intl = Intl.getIntl().TXT_OPEN_EXCLUSIV();
		openExclusive = new GroupElement(new GroupIcon(intl, images.openExclusive16()), intl, "ID_FolderShowLocked")
		{
			@Override
			public void onClick() {
				resultComponent.execute("ID_FolderShowLocked");
			}
		};
		// From server version 03_01 either the task lock right or the folder lock right shows the
		// exclusive-open button; older servers accept only the folder right.
		if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher())
		{
			openExclusive.setVisible(menuRights.hasRight("ID_BPMTaskLockUnlock") || menuRights.hasRight("ID_FolderLockUnlock"));
		}
		else
		{
			openExclusive.setVisible(menuRights.hasRight("ID_FolderLockUnlock"));
		}
		openExclusive.setEnabled(false);

		intl = Intl.getIntl().TXT_FILE_COPY();
		fileCopy = new GroupElement(new GroupIcon(intl, images.copyDocument()), intl, "copyDocument")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("copyDocument");
			}
		};
		fileCopy.setEnabled(false);
		// File copy and related document both need isSedna mode in addition to their own right.
		fileCopy.setVisible(MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_ArchiveCopyOf"));
		
		relatedDocument = new GroupElement(new GroupIcon(Intl.getIntl().TXT_ARCHIVE_RELATED_DOCUMENT(), images.archiveRelatedDocument()), Intl.getIntl().TXT_ARCHIVE_RELATED_DOCUMENT(),
				"archiveRelatedDocument")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("archiveRelatedDocument");
			}
		};
		relatedDocument.setEnabled(false);
		relatedDocument.setVisible(MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_ArchiveRelatedDocument"));

		activateVersion = new GroupElement(new GroupIcon(Intl.getIntl().TXT_ACTIVATE_VERSION(), images.markAsActiveVersion()), Intl.getIntl().TXT_ACTIVATE_VERSION(),
				"markAsActualVersion")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("markAsActualVersion");
			}
		};
		activateVersion.setVisible(MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_ActivateDocumentVersion"));
		
		intl = Intl.getIntl().TXT_RBN_OVERVIEW();
		showOverview = new GroupElement(new GroupIcon(intl, images.DmsToolbarDocOverview()), intl, "displayTogether")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("showDocRibbon");
			}
		};
		showOverview.setVisible(menuRights.hasRight("ID_ShowDocumentOverview"));
		showOverview.setEnabled(false);
		
		intl = Intl.getIntl().DISPLAY_SEPARATELY();
		showSeparately = new GroupElement(new GroupIcon(intl, images.DmsToolbarViewDoc()), intl, "displaySeparatly")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("displaySeparatly");
			}
		};
		showSeparately.setEnabled(false);
		showSeparately.setVisible(menuRights.hasRight("ID_ShowDocument"));
		
		intl = Intl.getIntl().TXT_SHOW_DIFF();
		showDifferences4WikiDocuments = new GroupElement(new GroupIcon(intl, images.DmsToolbarWikiDiff()), intl, "showDifferences")
		{
			@Override
			public void onClick() {
				resultComponent.execute("showDifferences");
			}
		};

		intl = Intl.getIntl().TXT_EDIT_WITH_APPLET();
		editDocument = new GroupElement(new GroupIcon(intl, images.editDocument()), intl, "editWithApplet")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("editWithApplet");
			}
		};
		editDocument.setEnabled(false);
		editDocument.setVisible(isEditActionVisible());
		
		intl = Intl.getIntl().TXT_TITLE_VERSIONVIEW();
		versionsList = new GroupElement(new GroupIcon(intl, images.DmsToolbarHistoryOpen()), intl, "ID_ShowDocumentVersions") {
			@Override
			public void onClick() {
				resultComponent.execute("ID_ShowDocumentVersions");
			}
		};
		versionsList.setEnabled(false);
		versionsList.setVisible(menuRights.hasRight("ID_ShowDocumentVersions"));

		intl = Intl.getIntl().TXT_CHECKIN();
		checkin = new GroupElement(new GroupIcon(intl, images.checkin()), intl, "ID_CheckInDocument") 
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_CheckInDocument");
			}
		};
		checkin.setEnabled(false);
		checkin.setVisible(menuRights.hasRight("ID_CheckInDocument"));
		
		intl = Intl.getIntl().TXT_PRINT();
		print = new GroupElement(new GroupIcon(intl, images.printResultList()), intl, "ID_PrintResultList")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_PrintResultList");
			}
		};
		print.setVisible(menuRights.hasRight("ID_PrintResultList"));
		
		intl = Intl.getIntl().TXT_VIEW_RSS_FEED();
		exportAsRSSFeed = new GroupElement(new GroupIcon(intl, images.openRSSFeed()), intl, "showRSSFeed")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("showRSSFeed");
			}
		};
		
		
		intl = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT();
		exportAsOrignalFormat = new GroupElement(new GroupIcon(intl, images.exportAsOriginal()), intl, "ID_ExportDocumentInOriginalFormat") {
			@Override
			public void onClick() {
				resultComponent.execute("ID_ExportDocumentInOriginalFormat");
			}
		};
		exportAsOrignalFormat.setEnabled(false);
		exportAsOrignalFormat.setVisible(menuRights.hasRight("ID_ExportDocument"));

		intl = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF();
		exportAsSinglePdf = new GroupElement(new GroupIcon(intl, images.exportAsPdf()), intl, "ID_ExportDocumentAsSinglePdf") {
			@Override
			public void onClick() {
				resultComponent.execute("ID_ExportDocumentAsSinglePdf");
			}
		};
		exportAsSinglePdf.setEnabled(false);
		exportAsSinglePdf.setVisible(menuRights.hasRight("ID_ExportDocument"));

		intl = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations();
		exportAsSinglePdfWithAnnotations = new GroupElement(new GroupIcon(intl, images.exportAsPdfWithAnnotations()), intl, "ID_ExportDocumentAsSinglePdfWithAnnotations") {
			@Override
			public void onClick() {
				resultComponent.execute("ID_ExportDocumentAsSinglePdfWithAnnotations");
			}
		};
		exportAsSinglePdfWithAnnotations.setEnabled(false);
		exportAsSinglePdfWithAnnotations.setVisible(menuRights.hasRight("ID_ExportDocument"));

		intl = Intl.getIntl().TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT();
		exportCSV = new GroupElement(new GroupIcon(intl, images.DmsToolbarExportToCSV()), intl, "exportCSV")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("exportCSV");
			}
		};
		exportCSV.setVisible(menuRights.hasRight("ID_ExportResultList"));
		
		exportDropDown = new GroupElementModernConsistent(images.export32(), Intl.getIntl().TXT_EXPORTVIEW_EXPORT(), "exportDropDown", "");
		
		intl = Intl.getIntl().TXT_RBN_WB_FILTER();
		settings = new GroupElement(new GroupIcon32(intl, images.dmsFilter32()), intl, "Settings")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("Settings");
			}
		};
		settings.setVisible(menuRights.hasRight("ID_QuerySettings"));
		
		intl = Intl.getIntl().TXT_SEND();
		sendreferenz = new GroupElement(new GroupIcon(intl, images.sendMailReferenz()), intl, "ID_SendDocumentLink") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_SendDocumentLink");
			}
		};
		sendreferenz.setVisible(menuRights.hasRight("ID_SendDocumentLink"));
		sendreferenz.setEnabled(false);
		
		intl = Intl.getIntl().TXT_COPY_TO_CLIPBOARD();
		copyReferenceToClipboard = new GroupElement(new GroupIcon(intl, images.copyToClipboard()), intl, "ID_CopyLinkToClipboard")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_CopyLinkToClipboard");
			}
		};
		copyReferenceToClipboard.setVisible(menuRights.canSendDocumentLink());
		copyReferenceToClipboard.setEnabled(false);

		intl = Intl.getIntl().TXT_SEND_RESULTLIST();
		sendResultList = new GroupElement(new GroupIcon(intl, images.sendResultList()), intl, "ID_SendResults")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_SendResults");
			}
		};
		sendResultList.setVisible(menuRights.canSendResultList());
		
		intl = Intl.getIntl().TXT_SEND_MAIL();
		sendfile = new GroupElement(new GroupIcon(intl, images.sendMailFile()), intl, "ID_SendDocumentData") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_SendDocumentData");
			}
		};
		// Null-safe on the login object: without it sending the file counts as unavailable.
		boolean isSendMailAvailabel = MainEntryPoint.get().getCache().getLoginReturnObject() != null ?  MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable() : false;
		sendfile.setVisible(menuRights.hasRight("ID_SendDocumentData") && isSendMailAvailabel);
		sendfile.setEnabled(false);
		resultListDropDown = new GroupElementModernConsistent(images.resultListDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_RESULTLIST(), "resultListDropdown", "");
		mailDropDownElement = new GroupElementModernConsistent(images.send32(), Intl.getIntl().PNL_SEND(), "mailDropDown", "");
		
		intl = Intl.getIntl().TXT_NEW_PI();
		addToPIButton = new GroupElement(new GroupIcon32(intl, images.createPI32()), intl,
				"createPIWithexistingItemReference")
		{
			@Override
			public void onClick()
			{
				// Holding Ctrl during the click selects the "Ctrl" variant of the create action.
				String actionToExecute = CubeDOM.isCtrlPressedOnCurrentEvent() ? "createPIWithexistingItemReferenceCtrl" : "createPIWithexistingItemReference";
				resultComponent.execute(actionToExecute);
			}
		};
		
		// Hidden in version view, retention and subtask lists; otherwise hidden only when neither
		// the workflow path (right, workflow connection and a filing environment with workflow)
		// nor the BPM path (right, BPM support and BPM process types) is available.
		if (resultComponent.isVersionView() || resultComponent.isSearchRetention() || resultComponent.isFromSubTasksList())
		{
			addToPIButton.setVisible(false);
		}
		else
		{
			boolean createPIRight = menuRights.hasRight("ID_PICreateNew") && MainEntryPoint.get().getCache().isWorkflowConnection() && MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable();
			boolean createProcessRight = menuRights.hasRight("ID_BPMCreateProcessInstance") && MainEntryPoint.get().getCache().isBpmSupported() && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM();

			if (!(createPIRight || createProcessRight))
			{
				addToPIButton.setVisible(false);
			}
		}
		
		intl = Intl.getIntl().TXT_SIMILAR_DOCUMENTS();
		similarVersions = new GroupElement(new GroupIcon32(intl, images.similarDocuments32()), intl, "ID_ShowSimilarDocuments") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_ShowSimilarDocuments");
			}
		};
		similarVersions.setVisible(menuRights.hasRight("ID_ShowSimilarDocuments") && !getResultComponent().getResultType().isTasksOnly() && !getResultComponent().getResultType().isFolderOnly());
		similarVersions.setEnabled(false);
		
		intl = Intl.getIntl().TXT_FREEZE_DOCUMENT();
		freezeDocument = new GroupElement(new GroupIcon(intl, images.freezeDocument()), intl, "ID_FreezeDocument") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_FreezeDocument");
			}
		};
		freezeDocument.setVisible(menuRights.hasRight("ID_FreezeDocument"));
		freezeDocument.setEnabled(false);
		
		intl = Intl.getIntl().TXT_UNFREEZE_DOCUMENT();
		unfreezeDocument = new GroupElement(new GroupIcon(intl, images.unFreezeDocument()), intl, "ID_UnfreezeDocument") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_UnfreezeDocument");
			}
		};
		unfreezeDocument.setVisible(menuRights.hasRight("ID_UnfreezeDocument"));
		unfreezeDocument.setEnabled(false);

		intl = Intl.getIntl().TXT_FREEZE_VERSION();
		freezeVersion = new GroupElement(new GroupIcon(intl, images.freezeVersion()), intl, "ID_FreezeDocumentVersion") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_FreezeDocumentVersion");
			}
		};
		freezeVersion.setVisible(menuRights.hasRight("ID_FreezeDocumentVersion"));
		freezeVersion.setEnabled(false);
		// Created only on servers of 02_04 or higher, so the field stays null on older servers.
		if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion02_04OrHeigher())
		{
			crossReferencedDropDownElement = new CrossReferencedGroupElement();
			crossReferencedDropDownElement.setVisible(menuRights.hasRight("ID_ShowReferencingObjectLinks"));
			crossReferencedDropDownElement.setEnabled(false);
		}
		
		hitsCounterPanel = new HorizontalPanelRTLCompatible();
		
		Label hitsInfoLabel = new Label();
		hitsInfoLabel.setText(Intl.getIntl().PNL_HITSCOUNT());
		hitsInfoLabel.setWordWrap(false);
		DOM.setStyleAttribute(hitsInfoLabel.getElement(), "whiteSpace", "nowrap");
		hitsCounterPanel.add(hitsInfoLabel);
		
		// Example: 50 shown rows out of 200 gives ": 50/200"; unlike refreshHitsCounter, this
		// first text does not raise the total to the shown count.
		if (getResultComponent() != null)
			getHitsCounter().setText(String.valueOf(": " + getResultComponent().getShownRowCount()) + "/" + getResultComponent().getRowCount());
		hitsCounterPanel.add(getHitsCounter());
		// In the portal the counter keeps one line at a fixed 100px width and the panel aligns
		// left.
		if (MainEntryPoint.get().isPortal()) {
			getHitsCounter().setWordWrap(false);
			getHitsCounter().setWidth("100px");
			hitsCounterPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
		}
		
		intl = Intl.getIntl().TXT_SAVE();
		saveMyProjects = new GroupElement(new GroupIcon32(intl, images.saveMyProjects32()), intl, "saveMyProjects") {
			@Override
			public void onClick()
			{
				MyProjectsTab.setResultListAsMyProjects(resultComponent, false);
			}
		};
		saveMyProjects.setEnabled(false);
		
		initGroupIconsTask();
		
	}
	
	private boolean isEditActionVisible() {
		return isEditDocumentType() && menuRights.hasRight("ID_EditDocument");
	}
	
	/**
	 * Creates the task buttons; each starts disabled and is enabled later by updateTaskElements
	 * from the selected tasks' rights.
	 */
	private void initGroupIconsTask()
	{
		String intl = Intl.getIntl().TXT_RBN_FINISH();
		// A click does not finish at once; it rebuilds the dropdown with the selected task's
		// possible decisions.
		finishTask = new GroupElementModern(images.completeTaskDefault32(), intl, "CompleteTask", "", true) {
			@Override
			public void onClick()
			{
				updateTaskFinishElements();
			}
		};
		finishTask.setEnabled(false);
		finishTask.setExpandMode(GroupElementModernBasic.ExpandMode.LARGE_ELEMENTS);
		finishTask.setVisible(menuRights.hasRight("ID_BPMCompleteTask"));
		finishTask.setEnabled(false);

		assignTask = new AssignTaskGroupElementModern(subSession, resultComponent.getTabSession()) {
			@Override
			public void onStoredReceiverClick(TaskReceiver receiver, boolean addToFeed)
			{
				// Both assignment paths show the please-wait overlay first; the dialog path passes
				// a null receiver and true.
				boolean isFromFeed = addToFeed;
				MainEntryPoint.showPleaseWait(0);
				resultComponent.assignTasks(receiver, isFromFeed);
			}
			
			@Override
			public void onShowAssignDialogClick()
			{
				MainEntryPoint.showPleaseWait(0);
				resultComponent.assignTasks(null, true);
			}
			
			@Override
			protected Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
			{
				return resultComponent.getTable().getSelectedModifiedRibbonElements();
			}
			
			@Override
			protected List<String> getTaskIds()
			{
				// Only selected rows whose object type is a task contribute their ids; documents
				// in the selection are ignored.
				CrossVector<SmartGridElement> selectedValues = resultComponent.getTable().getSelectedGridElements();
				List<String> taskIds = new LinkedList<>();
				for (SmartGridElement smartGridElement : selectedValues)
				{
					if (GuiObjectHelper.isTask(smartGridElement.getInformationObjectType()))
					{
						taskIds.add(smartGridElement.getInformationObjectId());
					}
				}
				return taskIds;
			}
			
			@Override
			protected boolean isFromGrid()
			{
				return true;
			}
		};
		assignTask.setVisible(menuRights.hasRight("ID_BPMAssignTask"));
		assignTask.setEnabled(false);

		intl = Intl.getIntl().TXT_RBN_TASK_REFINE();
		refineTask = new GroupElement(new GroupIcon(intl, images.refineTask16()), intl, "refineTask") {

			@Override
			public void onClick()
			{
				resultComponent.execute("refinetask");
			}
		};
		// Hidden when refinement has its own subtask ribbon group, so the action is not offered
		// twice.
		refineTask.setVisible(menuRights.hasRight("ID_BPMRefineTask") && !isRefinementInSubtasks());
		refineTask.setEnabled(false);
		
		intl = Intl.getIntl().TXT_RBN_TASK_SKIP();
		skipTask = new GroupElement(new GroupIcon(intl, images.skipTask16()), intl, "skipTask") {
			@Override
			public void onClick()
			{
				resultComponent.execute("skiptask");
			}

		};
		skipTask.setVisible(menuRights.hasRight("ID_BPMSkipTask"));
		skipTask.setEnabled(false);
		
		intl = Intl.getIntl().TXT_RBN_TASK_DELETE_CC();
		deleteCCTask = new GroupElement(new GroupIcon(intl, images.deleteTaskCopy16()), intl, "deleteTaskCC") {
			@Override
			public void onClick()
			{
				resultComponent.execute("deletecctask");
			}

		};
		deleteCCTask.setVisible(menuRights.hasRight("ID_BPMDeleteNonExecutableTask"));
		deleteCCTask.setEnabled(false);
		
		rightsElement = new GroupElement(new GroupIcon(Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), images.manageRights()), Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), "ID_EditDocumentRights") {
			@Override
			public void onClick()
			{
				resultComponent.execute("ID_EditDocumentRights");
			}
		};
		rightsElement.setVisible(menuRights.hasRight("ID_BPMEditProcessInstanceRights"));
		rightsElement.setEnabled(false);
		
		intl = Intl.getIntl().TXT_RBN_TASK_RESTART();
		GUIResourceIDHelper.setImageId(images.taskRestart16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART());
		restartAgentTask = new GroupElement(new GroupIcon(intl,images.taskRestart16().createImage()), intl, "restartAgentTask") {
			@Override
			public void onClick()
			{
				resultComponent.execute("restartagenttask");
			}
		};
		restartAgentTask.setEnabled(false);
		restartAgentTask.setVisible(menuRights.hasRight("ID_BPMHandleTaskErrors"));
		
		intl = Intl.getIntl().TXT_RBN_TASK_JUMP_TO();
		GUIResourceIDHelper.setImageId(images.taskJumpTo16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_JUMP_TO());
		jumpTo = new GroupElement(new GroupIcon(intl,images.taskJumpTo16().createImage()), intl, "jumpTask") {
			@Override
			public void onClick()
			{
				resultComponent.execute("jumptotask");
			}
		};
		jumpTo.setEnabled(false);
		jumpTo.setVisible(menuRights.hasRight("ID_BPMHandleTaskErrors"));
		
		intl = Intl.getIntl().TXT_RBN_TASK_RELEASE_LOCK();
		GUIResourceIDHelper.setImageId(images.taskReleaseLock16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RELEASE_LOCK());
		releaseLock = new GroupElement(new GroupIcon(intl,images.taskReleaseLock16().createImage()), intl, "releaseLockTask") {
			@Override
			public void onClick()
			{
				resultComponent.execute("releaselocktask");
			}
		};
		releaseLock.setEnabled(false);
		// Releasing locks is not offered in subtask lists even with the right.
		releaseLock.setVisible(menuRights.hasRight("ID_BPMTaskRevokeLock") && !resultComponent.isFromSubTasksList());
		
		intl = Intl.getIntl().TXT_RBN_TASK_RESTART_PROCESS();
		GUIResourceIDHelper.setImageId(images.processInstanceRestart16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RESTART_PROCESS());
		restartProcess = new GroupElement(new GroupIcon(intl,images.processInstanceRestart16().createImage()), intl, "taskRestartProcess") {
			@Override
			public void onClick()
			{
				resultComponent.execute("restartprocess");
			}
		};
		restartProcess.setEnabled(false);
		restartProcess.setVisible(menuRights.hasRight("ID_BPMRestartProcessInstance"));
		
		intl = Intl.getIntl().TXT_RBN_TASK_UNACCEPT_TASK();
		GUIResourceIDHelper.setImageId(images.taskUnaccept16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_UNACCEPT_TASK());
		unacceptTask = new GroupElement(new GroupIcon(intl,images.taskUnaccept16().createImage()), intl, "taskUnaccept") {
			@Override
			public void onClick()
			{
				resultComponent.execute("unaccepttask");
			}
		};
		unacceptTask.setEnabled(false);
		unacceptTask.setVisible(menuRights.hasRight("ID_BPMTaskUnaccept"));
		
		intl = Intl.getIntl().TXT_RBN_TASK_RECALL_TASK();
		GUIResourceIDHelper.setImageId(images.taskRecall16().createImage(), GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_RECALL_TASK());
		recallTask = new GroupElement(new GroupIcon(intl,images.taskRecall16().createImage()), intl, "taskRecall") {
			@Override
			public void onClick()
			{
				resultComponent.execute("recalltask");
			}
		};
		recallTask.setEnabled(false);
		recallTask.setVisible(menuRights.hasRight("ID_BPMTaskRecall"));
		
		initAutoOpenGroupElement();
	}

	/**
	 * Builds the auto-open button; each click disables it, so it cannot run again until something
	 * re-enables it.
	 */
	private void initAutoOpenGroupElement()
	{
		String intl = Intl.getIntl().TXT_TASKS_AUTO_OPEN();
		autoOpen = new GroupElement(new GroupIcon(intl, images.autoOpen()), intl, "tasksAutoOpen")
		{
			@Override
			public void onClick()
			{
				resultComponent.execute("tasksautoopen");
				autoOpen.setEnabled(false);
			}
		};
		autoOpen.setVisible(menuRights.hasRight("ID_BPMShowTaskLocked"));
		autoOpen.setEnabled(false);
	}

	/**
	 * Needs exactly one selected grid element that is a task; any other selection empties the
	 * dropdown and disables finishing.
	 */
	public void updateTaskFinishElements()
	{
		boolean disabled = false;
		finishTask.clearExpandContent();
		if (resultComponent.getTable().getSelectedGridElements().size() != 1)
		{
			disabled = true;
		}
		else
		{
			SmartGridElement infoObject = resultComponent.getTable().getSelectedGridElements().get(0);
			if (!GuiObjectHelper.isTask(infoObject.getInformationObjectType()))
			{
				disabled = true;
			}
			else
			{
				// Decisions arrive asynchronously, so the dropdown stays empty until the callback
				// adds one button per decision, or a single disabled default button when there are
				// none.
				Settings.getBpmService().getPossibleDecisions(infoObject.getInformationObjectId(), subSession, resultComponent.getTabSession(), 
						new CubeAsyncCallback<List<Decision>>()
				{
					@Override
					public void onSuccess(List<Decision> possibleDecisions)
					{
						// All decision buttons built for one fetch share this drag transfer
						// object.
						final ResultToolbarCompleteTaskDragTransferData completeTaskDragData = new ResultToolbarCompleteTaskDragTransferData();
						if (!possibleDecisions.isEmpty())
						{
							for (Decision decision : possibleDecisions)
							{
								createAndAddDecisionGroupElement(decision, completeTaskDragData);
							}
						} else {
							createAndAddDisabledDefaultGroupElement(completeTaskDragData);
						}
					}
				});
			}
		}
		if (disabled)
		{
			finishTask.setEnabled(false);
		}
	}

	/**
	 * Placeholder shown when a task has no decisions; it is added disabled, and its click handler
	 * would only deactivate the dropdown and hide the decision dialog.
	 */
	protected void createAndAddDisabledDefaultGroupElement(final GroupElement.IDragTransferData dragTransferData)
	{
		String intl = Intl.getIntl().TXT_RBN_FINISH();
		GroupIcon32 groupIcon = new GroupIcon32(intl, images.completeTaskDefault32(), true, true);
		GroupElement returnControlTaskToQueueGroupElement = new GroupElement(groupIcon, intl, "CloseTask") {
			@Override
			public void onClick()
			{
				finishTask.setActivated(false);
				if (closeDecisionDialog != null)
				{
					closeDecisionDialog.hide();
				}
			}

			@Override
			protected GroupElement.IDragTransferData createDragTransferData()
			{
				return dragTransferData;
			}
		};
		returnControlTaskToQueueGroupElement.setEnabled(false);
		finishTask.addExpandContent(returnControlTaskToQueueGroupElement);
	}

	/**
	 * Adds one button that completes the selected task with this decision; the Ctrl key state at
	 * click time is passed on.
	 */
	protected void createAndAddDecisionGroupElement(final Decision decision, final GroupElement.IDragTransferData dragTransferData)
	{
		String groupIconTitle = Intl.getIntl().TXT_RBN_FINISH();
		// Title precedence is the definition's display name, then the decision's display string,
		// then the default finish label; for example display string "Approve" with a definition
		// named "Approve request" shows "Approve request".
		if (decision.getDisplayString() != null && !decision.getDisplayString().isEmpty())
		{
			groupIconTitle = decision.getDisplayString();
		}
		String decIcon = "";
		if (decision.getDecisionDefinition() != null)
		{
			decIcon = decision.getDecisionDefinition().getCustomIconID();
			groupIconTitle = decision.getDecisionDefinition().getDisplayName();
		}
		// The definition's custom icon id is looked up with the default finish image passed as
		// fallback, and the button's resource id is attached to the image.
		AbstractImagePrototype imageFromDefinition = GuiObjectHelper.getImage32(decIcon, images.completeTaskDefault32());
		imageFromDefinition.setGUIResourceID(decision.getButtonResourceId());
		GroupIcon32 groupIcon = new GroupIcon32(groupIconTitle, imageFromDefinition, true, true);
		GroupElement decisionGroupElement = new GroupElement(groupIcon, groupIconTitle, decision.getButtonResourceId()) 
		{
			@Override
			public void onClick()
			{
				finishTask.setActivated(false);
				if (closeDecisionDialog != null)
				{
					closeDecisionDialog.hide();
				}
				resultComponent.completeTask(decision, CubeDOM.isCtrlPressedOnCurrentEvent());
			}

			@Override
			protected GroupElement.IDragTransferData createDragTransferData()
			{
				return dragTransferData;
			}
		};
		finishTask.addExpandContent(decisionGroupElement);
	}

	/**
	 * Creates the fixed groups with titles and ids that depend on version view and result type;
	 * the administration, new, search, notification, collaboration and refinement groups are
	 * created later by their create methods.
	 */
	public void initGroups()
	{
		if (resultComponent != null && resultComponent.isVersionView())
		{
			resultListEditResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_EDIT(), "rbnGroupEditDocs");
		}
		else if (resultComponent != null && resultComponent.getResultType().isTasksOnly())
		{
			resultListEditResultsGroup = Group.create(Intl.getIntl().PNL_TASK_OPERATIONS(), "rbnGroupWorkitemOperations");
		}
		else
		{
			resultListEditResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_EDIT(), "rbnGroupEditHits");
		}
		
		resultListFollowSearchGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_COUNT(), "rbnGroupHitsCount");


		groupForSearchFromFavorites = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), "rbnGroupSearchRange");

		deleteGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DELETE(), "rbnGroupRetention");

		if (resultComponent != null && resultComponent.isVersionView())
		{
			resultListResultOutputGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_OUTPUT(), "rbnGroupDocumentOutput");
		}
		else
		{
			resultListResultOutputGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_OUTPUT(), "rbnGroupHitsOutput");
		}
		
		// Created here with the dropdown, since this is the first call and the boolean overload
		// caches the group.
		getFavoriteGroup();
		
		if (resultComponent != null)
		{
			layoutViewPreviewGroup = ribbonLayoutPanelHelper.getLayoutViewPreviewGroup();
		}
		
		if (resultComponent != null && resultComponent.isVersionView())
		{
			resultListShowResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DISPLAY(), "rbnGroupViewDocs");
		}
		else if (resultComponent != null && resultComponent.getResultType().isTasksOnly())
		{
			resultListShowResultsGroup = Group.create(Intl.getIntl().PNL_OPEN(), "rbnGroupDisplayWorkitem");
		}
		else
		{
			resultListShowResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DISPLAY(), "rbnGroupShowHits");
		}


		resultListNavigateToGroup = Group.create(Intl.getIntl().RBN_FULLTEXT(), "rbnGroupFulltext");
		
		if (resultComponent != null && resultComponent.isFromTaskAttachmentsList())
		{
			resultListAddGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_ATTACHMENT(), "rbnGroupAttachment");
			// The implicit add group is created with an empty title and id.
			resultListImplicitAddGroup = Group.create("", "");
		}
	}
	
	/**
	 * Builds the flat portal toolbar; the follow-search and refresh buttons replace those from
	 * initGroupIcons, and their actions first show the portlet's please-wait when the tab is a
	 * PortletSearchMaskTab.
	 */
	protected void initToolbarView()
	{
		if (followSearch != null)
		{
			
			final ResultFloatingInfo.IResultsetAction followSearchAction = () -> {
				if (resultComponent.getCubeTab() instanceof PortletSearchMaskTab) {
					((PortletSearchMaskTab) resultComponent.getCubeTab()).showPleaseWait();
				}
				resultComponent.execute("followsearh");
			};
			followSearch = new GroupElement(new GroupIcon(Intl.getIntl().RBN_FOLLOWSEARCH(), images.DmsToolbarFollowSearch(), true), Intl.getIntl().RBN_FOLLOWSEARCH(),
													"followsearh")
			{
				@Override
				public void onClick()
				{
					followSearchAction.execute();
				}
			};
			toolbarView.add(followSearch);
			
			final ResultFloatingInfo.IResultsetAction refreshAction = () -> {
				if (resultComponent.getCubeTab() instanceof PortletSearchMaskTab) {
					((PortletSearchMaskTab) resultComponent.getCubeTab()).showPleaseWait();
				}
				resultComponent.execute("refresh");
			};
			refresh = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_REFRESH(), images.refresh(), true), Intl.getIntl().TOOLTIP_REFRESH(), "refresh") {
				@Override
				public void onClick() { refreshAction.execute(); }
			};
			toolbarView.add(refresh);

			// Registering again replaces the floating-control actions set in initGroupIcons with
			// these portal variants.
			CubeFloatingElementsManager framesManager = resultComponent.getFloatingElementsManager();
			framesManager.setRefreshAction(refreshAction);
			framesManager.setLoadNextPackageAction(followSearchAction);

			// In the portal the overview button is replaced by a view button that opens documents
			// using the portal's configured open types.
			showOverview = new GroupElement(new GroupIcon(Intl.getIntl().TXT_VIEWDOCUMENT(), images.DmsToolbarViewDoc(), true), Intl.getIntl().TXT_VIEWDOCUMENT(), "displayTogether")
			{
				@Override
				public void onClick()
				{
					PortletOpenType.DocumentOpenTypes documentOpenTypes = PortalUI.getDocumentOpenTypes(resultComponent.getTabSession());
					resultComponent.openPortletAction(documentOpenTypes);
				}
			};
			toolbarView.add(showOverview);

			if (resultComponent.getCubeTab() instanceof PortletSearchMaskTab
					&& ((PortletSearchMaskTab) resultComponent.getCubeTab()).logoutInResultListEnabled()) {

				GroupElement logoutTB = new GroupElement(new GroupIcon(Intl.getIntl().TOOLTIP_APP_TB_1(), images.logout(), true), Intl.getIntl().TOOLTIP_APP_TB_1(), "ID_Logout") {
					@Override
					public void onClick() {
						resultComponent.getCubeTab().execute("logout");
					}
				};
				toolbarView.add(logoutTB);
			}
		}
		// The hits counter is added in every case, even when the other buttons are skipped.
		toolbarView.add(hitsCounterPanel);
	}

	public void loadIcons()
	{
		init();
		reloadRibbon();
	}

	/**
	 * The denominator is the larger of the row count and the shown count, so 120 shown against a
	 * row count of 100 gives ": 120/120", while 50 of 200 gives ": 50/200".
	 */
	public void refreshHitsCounter()
	{
		int shownResultCount = (int) getResultComponent().getRowCount();
		if (getResultComponent().getShownRowCount() > getResultComponent().getRowCount())
			shownResultCount = getResultComponent().getShownRowCount();
		getHitsCounter().setText(String.valueOf(": " + getResultComponent().getShownRowCount()) + "/" + shownResultCount);
	}

	public void setHitsCounter(Label hitsCounter) 
	{
		this.hitsCounter = hitsCounter;
	}
	
	public void setReference(String reference) 
	{
		this.reference = reference;
	}
	
	public void showFollowSearch(boolean show)
	{
		getFollowSearch().setVisible(show);
	}

	/**
	 * Created once, and only for tasks-only lists; otherwise the field stays null and null is
	 * returned.
	 */
	public FollowUpGroup createFollowUpGroup()
	{
		if (followUpGroup == null && resultComponent.getResultType().isTasksOnly())
		{
			followUpGroup = FollowUpGroup.create(new ITasksState() {

				@Override
				public List<TaskState> getTasksState()
				{
					// All-or-nothing: if any selected row is not a TaskState the list is emptied,
					// so three selected rows with one document among them give an empty list.
					List<TaskState> tasks = new ArrayList<TaskState>();
					CrossVector<SmartGridElement> selectedGridElements = getResultComponent().getTable().getSelectedGridElements();
					InformationTransferObjects informationTransferObjects = getResultComponent().getTable().getInformationTransferObjects();
					for (SmartGridElement resultElem : selectedGridElements)
					{
						InformationTransferObject transferObject = informationTransferObjects.get(resultElem.getInformationObjectId());
						if (transferObject instanceof TaskState)
							tasks.add((TaskState) transferObject);
						else
						{
							tasks.clear();
							break;
						}
					}
					return tasks;
				}
				
				@Override
				public BpmTransferObject getTransferObject()
				{
					return resultComponent.getTransferObject();
				}
				
				@Override
				public MaskRenderer getMaskRenderer()
				{
					return null;
				}

				@Override
				public void updateAfterChange()
				{
					SmartGrid.updateRowsInGrids(resultComponent.getTable().getSelectedValues());
				}

				@Override
				public NavigationIcons getNavigationIcons()
				{
					return resultComponent.getResultToolbar();
				}

				@Override
				public boolean ifInvokedFromContextMenu()
				{
					return false;
				}
			});
		}
		return followUpGroup;
	}
	
	private void enableFollowUpGroup()
	{
		if (followUpGroup != null) {
			followUpGroup.setVisible(true);
		}
	}
	
	private void disableFollowUpGroup()
	{
		if (followUpGroup != null) {
			followUpGroup.setVisible(false);
		}
	}
	
	public void updateFollowUpGroup() {
		if (followUpGroup != null) {
			followUpGroup.update();
		}
	}
	
	public FollowUpGroup getFollowUpGroup()
	{
		return followUpGroup;
	}

	/**
	 * Sets visibility and enabled state of the add buttons for the given task; it needs
	 * createResultListAddGroup to have run and a non-null task.
	 */
	public void updateResultListAddGroup(TaskClientObject selectedTask) 
	{
		boolean canAddDocument = true;
		boolean canAddDocumentQF = true;
		boolean canCreateFolder = true;
		boolean canAddTemplate = true;
		// An archived task locked by someone else disables all four buttons and leaves their
		// visibility as it was.
		if (selectedTask.isArchived() && selectedTask.getLockingStatus().isForeignLocked()) {	
			canAddDocument = false;
			canAddDocumentQF = false;
			canCreateFolder = false;
			canAddTemplate = false;
		} else {
			// Each button's right is checked under its own element id; quick import and templates
			// also require a class that is not index-only and either quick filing or a filing
			// environment.
			canAddDocument = selectedTask.hasRight(importDocs16.getGroupElementId()) && selectedTask.isFilingDocumentClassAvailable() && selectedTask.isFilingEnvironmentForDocumentAvailable();
			canAddDocumentQF = selectedTask.hasRight(quickImportDocument.getGroupElementId()) && selectedTask.isFilingDocumentClassAvailable() && !selectedTask.isFilingDocumentClassIndexOnly() && 
					(selectedTask.isQuickFilingSupported() || selectedTask.isFilingEnvironmentForDocumentAvailable());
			canCreateFolder = selectedTask.hasRight(newRecord.getGroupElementId()) && selectedTask.isFilingRecordClassAvailable();
			canAddTemplate = selectedTask.hasRight(addDocumentFromTemplate.getGroupElementId()) && selectedTask.isFilingDocumentClassAvailable() && !selectedTask.isFilingDocumentClassIndexOnly() && 
					(selectedTask.isQuickFilingSupported() || selectedTask.isFilingEnvironmentForDocumentAvailable());
			
			importDocs16.setVisible(menuRights.hasRight("ID_BPMAddDocument") && selectedTask.isFilingEnvironmentSupported());
			quickImportDocument.setVisible(menuRights.hasRight("ID_BPMAddDocument") && selectedTask.isQuickFilingSupported());			
		}
		importDocs16.setEnabled(canAddDocument);
		quickImportDocument.setEnabled(canAddDocumentQF);
		newRecord.setEnabled(canCreateFolder);
		addDocumentFromTemplate.setEnabled(canAddTemplate);
	}
	
	/**
	 * Recomputes every task button from the selected rows: some actions need exactly one task, the
	 * rest need at least one, and every selected task must grant the button's right.
	 */
	public void updateTaskElements()
	{
		CrossVector<SmartGridElement> selectedRows = resultComponent.getTable().getSelectedGridElements();
		InformationTransferObjects informationTransferObjects = resultComponent.getTable().getInformationTransferObjects();

		// Finishing is reset and deactivated first so a selection change never leaves a stale
		// decision dropdown open.
		finishTask.setEnabled(false);
		finishTask.setActivated(false);
		refineTask.setEnabled(false);
		
		List<TaskState> selectedTasks = getTaskStates(selectedRows, informationTransferObjects);
		
		boolean isOnlyOneSelected = (selectedTasks.size() == 1);
		finishTask.setEnabled(isOnlyOneSelected && hasRight(finishTask, selectedTasks));
		refineTask.setEnabled(isOnlyOneSelected && hasRight(refineTask, selectedTasks));
		// hasRight is true for an empty list, which is why multi-task actions also test for a
		// non-empty selection; two tasks granting all rights enable assign but not finish.
		assignTask.setEnabled(!selectedTasks.isEmpty() && hasRight(assignTask, selectedTasks));
		deleteCCTask.setEnabled(!selectedTasks.isEmpty() && hasRight(deleteCCTask, selectedTasks));
		restartAgentTask.setEnabled(!selectedTasks.isEmpty() && hasRight(restartAgentTask, selectedTasks));
		jumpTo.setEnabled(isOnlyOneSelected && hasRight(jumpTo, selectedTasks));
		releaseLock.setEnabled(!selectedTasks.isEmpty() && hasRight(releaseLock, selectedTasks));
		restartProcess.setEnabled(isOnlyOneSelected && hasRight(restartProcess, selectedTasks));
		unacceptTask.setEnabled(!selectedTasks.isEmpty() && hasRight(unacceptTask, selectedTasks));
		recallTask.setEnabled(isOnlyOneSelected && hasRight(recallTask, selectedTasks));
		skipTask.setEnabled(!selectedTasks.isEmpty() && hasRight(skipTask, selectedTasks));
		
		updateTaskRefinementOptions(selectedTasks);

	}
	
	/**
	 * Unlike the follow-up group's variant, rows that are not TaskState are skipped here rather
	 * than emptying the result.
	 */
	protected static List<TaskState> getTaskStates(CrossVector<SmartGridElement> taskCollection, InformationTransferObjects informationTransferObjects) {
		List<TaskState> taskStateList = new ArrayList<TaskState>();
		for (SmartGridElement resultElem : taskCollection)
		{
			InformationTransferObject transferObject = informationTransferObjects.get(resultElem.getInformationObjectId());
			if(transferObject instanceof TaskState) 
				taskStateList.add((TaskState)transferObject);
		}
		return taskStateList;
	}
	
	/**
	 * Does nothing unless the refinement group and its base element exist; otherwise applies the
	 * same one-task-with-right rule used for the refine button.
	 */
	private void updateTaskRefinementOptions(List<TaskState> taskStates) {
		if (taskRefinementGroup == null || taskRefinementBase == null)
			return;

		boolean isOnlyOneSelected = (taskStates.size() == 1);
		taskRefinementBase.updateBaseRefinementClick(isOnlyOneSelected && hasRight(refineTask, taskStates));
		taskRefinementBase.updateTaskStates(taskStates);
	}

	
	/**
	 * Every task must grant the right; an empty list returns true, and the loop stops at the first
	 * task that lacks it.
	 */
	public boolean hasRight(GroupElement group, List<TaskState> taskStates){
		boolean hasRight =  true;
		for (TaskState taskState : taskStates) {
			if(!hasRight(group, taskState)){
				hasRight =  false;
				break;
			}
		}
		return hasRight;
	}
	
	/**
	 * The element id doubles as the right key, so an element id must match the right name the task
	 * uses.
	 */
	private boolean hasRight(GroupElement group, TaskState taskState)
	{
		return taskState.hasRight(group.getGroupElementId());
	}

	/**
	 * Only outside retention searches and with the toolbox enabled; an existing group is cleared
	 * and reused.
	 */
	private void createMyProjectsGroup() {
		if (!resultComponent.isSearchRetention() && MainEntryPoint.get().getCache().getLoginReturnObject().isToolBoxEnabled()) {
			if (collaborationMyProjectsGroup == null) {
				collaborationMyProjectsGroup = Group.create(Intl.getIntl().RBN_MY_PROJECTS_GROUP(), "rbnGroupCollaborationMyProjects");
			} else {
				collaborationMyProjectsGroup.clear();
			}
			
			collaborationMyProjectsGroup.addGroupElement(saveMyProjects);
		}
	}
	
	public GroupElement getSaveMyProjects() {
		return saveMyProjects;
	}
	
	public Group getCollaborationMyProjectsGroup() {
		return collaborationMyProjectsGroup;
	}
	
	public Group getAdministrationGroup() {
		return adminGroup;
	}
	
	public GroupElement getCrossReferencedDropDownElement() {
		return crossReferencedDropDownElement;
	}
	
	/**
	 * Passes the context of the first checked row to the cross-reference dropdown, including which
	 * tab session its actions should use.
	 */
	public void updateCrossReferencedDropDownElement()
	{
		String usedTabSession = resultComponent.getTabSession();
		String openertabsession = null;
		// Lists opened from work items, attachments, subtasks or workbasket tasks use the parent
		// tab session; folder lists keep their own session but also pass the opener session stored
		// in the grid's hidden variable.
		if(resultComponent.isFromWorkItem() || resultComponent.isFromTaskAttachmentsList() || resultComponent.isFromSubTasksList() || resultComponent.isFromWorkbasketTasksList()) {
			usedTabSession = resultComponent.getParentTabSession();
		} else if (resultComponent.isFromFolder()) {
			openertabsession = ((SmartGrid) resultComponent.getTable()).getValueOfHiddenVariable("openertabsession");
		}
		
		if (crossReferencedDropDownElement != null && resultComponent.getTable() != null)
		{
			CrossVector<String> selectedRows = resultComponent.getTable().getDocIdOfCheckedRows();
			if (selectedRows != null && !selectedRows.isEmpty())
			{
				String id = selectedRows.elementAt(0);
				int objectType = resultComponent.getTable().getInformationObjectType(id);
				crossReferencedDropDownElement.setUsedTabSession(usedTabSession);
				crossReferencedDropDownElement.setOpenerTabsession(openertabsession);
				crossReferencedDropDownElement.setInfoObjectType(objectType);
				crossReferencedDropDownElement.setInformationObjectId(id);
				crossReferencedDropDownElement.setRetention(resultComponent.isSearchRetention());
				InformationTransferObject informationObject = resultComponent.getTable().getInformationTransferObject(id);
				if(informationObject != null){
					crossReferencedDropDownElement.setInformationObject(
							informationObject
							);
				}
			}
			else
			{
				crossReferencedDropDownElement.setUsedTabSession(usedTabSession);
				crossReferencedDropDownElement.setOpenerTabsession(openertabsession);
				// With no checked row the dropdown gets type -1 and a null id, while the session
				// and retention values are still set.
				crossReferencedDropDownElement.setInfoObjectType(-1);
					crossReferencedDropDownElement.setInformationObjectId(null);
				crossReferencedDropDownElement.setRetention(resultComponent.isSearchRetention());
			}
		}
	}
	
	/**
	 * Enables the favorite buttons and sets the dropdown icon from the single checked row's
	 * favorite state.
	 */
	public void updateFavoritesDropDownElement()
	{
		boolean isAlreadyFavorite = false;
		
		// Retention searches enable the result-list dropdown and its entry and always show the
		// not-favorite icon.
		if(resultComponent.isSearchRetention()){
			favoritesDropDownElement2.setEnabled(true);
			addResultListToFavorites.setEnabled(true);
			favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isNotFavorite().createImage());
		}
		else {
			if(favoritesDropDownElement != null && resultComponent.getTable() != null)
			{
				CrossVector<String> selectedRows = resultComponent.getTable().getDocIdOfCheckedRows();
				
				// Example: one checked row that is already a favorite disables add, enables remove
				// and rename, and shows the favorite icon; zero or several rows disable all but
				// the result-list entry.
				if (selectedRows != null && !selectedRows.isEmpty() && selectedRows.size() == 1)
				{
					String id = selectedRows.elementAt(0);
					isAlreadyFavorite = resultComponent.getTable().getInformationTransferObject(id).isAlreadyFavorite();
					favoritesDropDownElement.setEnabled(true);
					addToFavorites.setEnabled(!isAlreadyFavorite);
					removeFromFavorites.setEnabled(isAlreadyFavorite);
					renameFavorite.setEnabled(isAlreadyFavorite);
				}
				else
				{
					favoritesDropDownElement.setEnabled(false);
					addToFavorites.setEnabled(false);
					removeFromFavorites.setEnabled(false);
					renameFavorite.setEnabled(false);
					addResultListToFavorites.setEnabled(true);
				}
				if (isAlreadyFavorite)
					favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isFavorite().createImage());
				else
					favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isNotFavorite().createImage());
			} 
		}
	}
	
	/**
	 * Rebuilds the task administration group, shows or hides the follow-up group by result type,
	 * rebuilds the delete group, and for tasks lists fills the other-functions dropdown.
	 */
	private void createAdministrationGroup()
	{
		if (adminGroup == null)
		{
			adminGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_ADMINISTRATION(), "rbnGroupTaskAdmin");
		}
		else
			adminGroup.clear();
		adminGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK);
		if (resultComponent.getResultType().isTasksOnly())
		{
			createFollowUpGroup();
			enableFollowUpGroup();
		} else {
			disableFollowUpGroup();
		}
		createDeleteGroup();
		if (getResultComponent().getResultType().isTasksOnly()) {
			othersDropDown = new GroupElementModernConsistent(images.otherFunctions32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS(), "otherFunctions", "");
			
			if (getResultComponent().getResultType().isTasksOnly()){
				// The flag records whether an earlier section was added, so a separator goes only
				// between non-empty sections; with send-CC and rights both present the order is
				// send-CC, separator, rights.
				boolean separator = false;
				if (getFollowUpGroup() != null){
					if (getFollowUpGroup().getSendCcButton() != null){
						othersDropDown.addExpandContent(getFollowUpGroup().getSendCcButton());
						separator = true;
					}
				}
				
				// The rights entry is not offered in subtask lists.
				if (!getResultComponent().isFromSubTasksList()){
					if (rightsElement.isVisible()) {
						if (separator) {
							othersDropDown.addSeparator();
						} else {
							separator = true;
						}
						othersDropDown.addExpandContent(rightsElement);
					}
				}
				if (refineTask.isVisible() || skipTask.isVisible()) {
					if (separator) {
						othersDropDown.addSeparator();
					} else {
						separator = true;
					}
					othersDropDown.addExpandContent(refineTask);
					othersDropDown.addExpandContent(skipTask);
				}
				if (unacceptTask.isVisible() || recallTask.isVisible()) {
					if (separator) {
						othersDropDown.addSeparator();
					} else {
						separator = true;
					}
					othersDropDown.addExpandContent(unacceptTask);
					othersDropDown.addExpandContent(recallTask);
				}
				if (restartAgentTask.isVisible() || restartProcess.isVisible() || jumpTo.isVisible()) {
					if (separator) {
						othersDropDown.addSeparator();
					} else {
						separator = true;
					}
					othersDropDown.addExpandContent(restartAgentTask);
					othersDropDown.addExpandContent(restartProcess);
					othersDropDown.addExpandContent(jumpTo);
				}
				if (releaseLock.isVisible()) {
					if (separator) {
						othersDropDown.addSeparator();
					}
					othersDropDown.addExpandContent(releaseLock);
				}
				// Relies on createDeleteGroup having just created deleteDropDown earlier in this
				// method.
				deleteDropDown.addExpandContent(deleteCCTask);
				adminGroup.addGroupElement(othersDropDown);
			}
		}
	}

	public GroupElement getRightsElement()
	{
		return rightsElement;
	}
	
	/**
	 * Does nothing in the portal, whose flat toolbar is built once in init.
	 */
	public void reloadRibbon() {
		if (MainEntryPoint.get().isPortal()) {
			return;
		}
		createPanelStuff();
		fillPanel();
	}

	/**
	 * Applies only in isSedna mode; the new type is stored on the component before the groups are
	 * rebuilt, because the create methods read it.
	 */
	public void changeResultType(ResultType resultType)
	{
		if (MainEntryPoint.isSedna(subSession))
		{
			if (resultComponent != null)
			{
				resultComponent.setResultType(resultType);

				reloadRibbon();
			}
		}
	}

	public GroupElement getReplaceContent() {
		return replaceContent;
	}
	
	/**
	 * Reuses and clears the group so that reloads keep just the one add-to-PI button.
	 */
	private void createNewGroup()
	{
		if (newPIGroup == null)
		{
			newPIGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_NEW(), "rbnGroupNew");
		}
		else
			newPIGroup.clear();
		
		newPIGroup.addGroupElement(addToPIButton);
	}

	public Group getNewPIGroup()
	{
		return newPIGroup;
	}
	
	/**
	 * For links lists in isSedna mode, enables reference deletion only when every selected row's
	 * "deletelinkpossible" value reads as true.
	 */
	public void updateAdditionalItems()
	{
		if (MainEntryPoint.isSedna(subSession) && deleteDocumentReference != null && resultComponent.isFromLinksListTab())
		{
			SmartResultGrid linksListTable = getResultComponent().getTable();
			CrossVector<String> selectedRowIds = linksListTable.getSelectedValues();
			CrossVector<String> selectedFolderEntries = linksListTable.getProperty(selectedRowIds, "deletelinkpossible");
			if ((selectedFolderEntries != null) && (!selectedFolderEntries.isEmpty()))
			{
				boolean enabled = false;
				for (String folderEntryKey : selectedFolderEntries)
				{
					// Boolean.valueOf gives true only for "true" in any letter case, and the loop
					// stops at the first false, so values "true" and "false" disable the button.
					enabled = Boolean.valueOf(folderEntryKey);
					if (!enabled)
					{
						break;
					}
				}
				deleteDocumentReference.setEnabled(enabled);
			}
			else
			{
				// No selected values leaves the button's state unchanged.
				return;
			}
		}
	}
	
	/**
	 * Only ever disables the two delete buttons, never re-enables them, so it must follow the
	 * update that enabled them.
	 */
	public void updateDeleteOptionsForParent()
	{
		if(resultComponent.getResultListState() == 7)
		{
			// A record document list whose record component cannot update the folder disables both
			// deletes, and so does a record list whose record is locked by another user or by the
			// user in another session.
			if(resultComponent.getCubeTab() instanceof RecordDocListTab && ! ((RecordDocListTab)resultComponent.getCubeTab()).getRecordComponent().canUpdateFolder()) {
				deletePhysically.setEnabled(false);
				deleteLogically.setEnabled(false);
			}
			
			if (resultComponent.getCubeTab() instanceof RecordInformationObjectBasedListTab)
			{
				LockState locked= ((RecordInformationObjectBasedListTab)resultComponent.getCubeTab()).getRecordComponent().getRecordState().getLockState();
				if(locked==LockState.LOCKED_BY_USER_IN_OTHER_SESSION ||locked==LockState.LOCKED_BY_OTHER_USER)
				{
					 deletePhysically.setEnabled(false);
					 deleteLogically.setEnabled(false);
				}
			}
		}
		else if(resultComponent.getCubeTab() instanceof DirectoryTab){
			DirectoryTab directoryTab = (DirectoryTab) resultComponent.getCubeTab();
			InformationTransferObject directoryInfo = directoryTab.getCurrentInformationTransferObject();
			// For directory tabs the deletes are disabled when the current node is static and its
			// object lacks "updateDirectoryRight".
			if (directoryTab.getCurrentNode().isStatic() && !directoryInfo.hasRight("updateDirectoryRight")) {
				 deletePhysically.setEnabled(false);
				 deleteLogically.setEnabled(false);
			}
		}
	}

	@Override
	public CubeTab getCubeTab() {
		// After destroy the component is null, so the superclass's tab is returned instead.
		if(resultComponent != null){
			return resultComponent.getCubeTab();
		}
		return super.getCubeTab();
	}
	
	/**
	 * Follow-search stays enabled only while fewer rows are loaded than the total: 100 of 250
	 * enables it, 250 of 250 or a null state disables it.
	 */
	public void updateFollowSearch(CubeSmartGridState gridState) {
		boolean availableMoreRows = gridState != null ? gridState.getNumberOfRows() < gridState.getTotal() : false;
		getFollowSearch().setEnabled(availableMoreRows);
    }
	
	/**
	 * Releases the groups and nulls the fields before calling the superclass; later calls that
	 * dereference resultComponent would fail, and only getCubeTab checks for null.
	 */
	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(
				resultListEditResultsGroup, resultListFollowSearchGroup, resultListNavigateToGroup, groupForSearchFromFavorites, resultListResultOutputGroup,
				deleteGroup, resultListShowResultsGroup, collaborationMyProjectsGroup, resultListAddGroup, resultListImplicitAddGroup, crossReferencedGroup,
				followUpGroup, followSearch, notificationGroup, searchGroup, taskRefinementGroup, favoritesGroup, layoutViewPreviewGroup 
		);
		resultComponent = null;
		resultListEditResultsGroup = null;
		resultListFollowSearchGroup = null;
		resultListNavigateToGroup = null;
		groupForSearchFromFavorites = null;
		resultListResultOutputGroup = null;
		deleteGroup = null;
		resultListShowResultsGroup = null;
		collaborationMyProjectsGroup = null;
		resultListAddGroup = null;
		resultListImplicitAddGroup = null;
		crossReferencedGroup = null;
		followUpGroup = null;
		followSearch = null;
		notificationGroup = null;
		searchGroup = null;
		taskRefinementGroup = null;
		favoritesGroup = null;
		layoutViewPreviewGroup = null;
		super.destroy();
	}

	/**
	 * True only for subtask lists whose opener is a TaskTab whose task enables refinement in the
	 * subtask ribbon.
	 */
	public boolean isRefinementInSubtasks()
	{
		boolean isRefinementEnabledInSubtasks = false;
		if (getResultComponent().isFromSubTasksList())
		{
			CubeTab openerTab = CubeTab.getCubeTab(resultComponent.getParentTabSession());
			if (openerTab instanceof TaskTab && ((TaskTab)openerTab).getTask().isEnableRefinementInSubtasksRibbon())
			{
				isRefinementEnabledInSubtasks = true;
			}
		}
		return isRefinementEnabledInSubtasks;
	}
	
	/**
	 * Builds the refinement group around one element whose initial enabled state uses the same
	 * rule as updateTaskRefinementOptions; the whole group is shown only with ID_BPMRefineTask.
	 */
	private void createTaskRefinementGroup()
	{
		if (taskRefinementGroup == null)
		{
			taskRefinementGroup = Group.create(Intl.getIntl().TXT_RBN_TASK_PLANNING(), "rbnGroupTaskRefinementAction");
		}
		else
			taskRefinementGroup.clear();
		
		taskRefinementGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK_REFINEMENT);
		
		List<TaskState> selectedTasks = getTaskStates(resultComponent.getTable().getSelectedGridElements(), resultComponent.getTable().getInformationTransferObjects());
		
		boolean isOnlyOneSelected = (selectedTasks.size() == 1);
		boolean isRefinementEnabled = isOnlyOneSelected && hasRight(refineTask, selectedTasks);
		taskRefinementBase = new RefineTaskGroupElementModern(resultComponent, isRefinementEnabled, selectedTasks);

		taskRefinementGroup.addGroupElement(taskRefinementBase);
		taskRefinementGroup.setVisible(menuRights.hasRight("ID_BPMRefineTask"));
	}
	
	public GroupElementModern getOthersDropDown() {
		return othersDropDown;
	}
	
	public GroupElementModern getEditDropDown() {
		return editDropDown;
	}
	
	public GroupElementModern getResultListDropDown() {
		return resultListDropDown;
	}
	
	public GroupElementModern getDeletetDropDown() {
		return deleteDropDown;
	}	
	
	/**
	 * Builds the search group for the result list; both buttons forward their action to the tab
	 * only when it is a SearchMaskTab.
	 */
	private void createSearchOperationsGroup() {
		searchDropDown = new GroupElementModernConsistent(images.searchDropDown32(), Intl.getIntl().PNL_BUTTON_SEARCH(), "rbnGroupSearchOperations", "");
		searchDropDown.setStandardAction(() -> "SearchButton");
		searchGroup = Group.create(Intl.getIntl().RBN_SEARCH_ACTIONGROUP( ), "rbnGroupSearchOperations");
		
		boolean ispreview = getResultComponent().isFromSearchTab();
		resetIcon = (new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION(), images.dialogReset()), Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION(), "ID_QueryClearContent") {
	         @Override
	         public void onClick() {
	              if(resultComponent.getCubeTab() instanceof SearchMaskTab) {
	                 SearchMaskTab smt = (SearchMaskTab)resultComponent.getCubeTab(); 
	                 smt.execute("ID_QueryClearContent");
	              }
	         }
	    });
		// Reset is shown only for lists opened from a search tab and with the clear right.
		resetIcon.setVisible(ispreview && menuRights.hasRight("ID_QueryClearContent"));
		
		// Outside a search tab the large search button is placed directly and its visibility is
		// set to false; inside one a small search button and reset go into the dropdown.
		if (!ispreview )
		{
			searchIcon = (new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_SEARCH(), images.search32()), Intl.getIntl().PNL_BUTTON_SEARCH(), "SearchButton") {
		         @Override
		         public void onClick() {
		              if(resultComponent.getCubeTab() instanceof SearchMaskTab) {
		                 SearchMaskTab smt = (SearchMaskTab)resultComponent.getCubeTab(); 
		                 smt.execute("SearchButton");		            			 
		              }
		         }
			});
			searchIcon.setVisible(ispreview);
			searchGroup.addGroupElement(searchIcon);

		} else
		{
			searchIcon = new GroupElement(new GroupIcon(Intl.getIntl().PNL_BUTTON_SEARCH(), images.search16()), Intl.getIntl().PNL_BUTTON_SEARCH(), "SearchButton") {
		         @Override
		         public void onClick() {
		              if(resultComponent.getCubeTab() instanceof SearchMaskTab) {
		                 SearchMaskTab smt = (SearchMaskTab)resultComponent.getCubeTab(); 
		                 smt.execute("SearchButton");		            			 
		              }
		         }
			};
			
			searchIcon.setVisible(ispreview);
			searchDropDown.addExpandContent(searchIcon);
			searchDropDown.addExpandContent(resetIcon);
			searchGroup.addGroupElement(searchDropDown);
		}
		
		// The time filter, when shown, takes the place of the settings button here too.
		addTimeFilterGroupElement(searchGroup);
		if (timeFilter == null) {
			searchGroup.addGroupElement(settings);
		}

	}
	
	/**
	 * Builds the notification dropdown; each entry opens a subscription dialog for this tab, with
	 * advanced properties only under ID_ShowAdvancedNotificationSubscriptionProperties.
	 */
	private void createNotificationGroup() {
		notificationGroup = Group.create(Intl.getIntl().TXT_NOTIFICATION(), "rbnGroupNotification");
		notificationDropDown = new GroupElementModernConsistent(images.subscriptionCreate32(), Intl.getIntl().TXT_NOTIFICATION(), "createNotification", "");
		notificationGroup.addGroupElement(notificationDropDown);
		boolean ispreview = getResultComponent().isFromSearchTab();
		
		String notification = Intl.getIntl().TXT_NOTIFICATION_SEARCH_ADD();
		notificationAdd = (new GroupElement(new GroupIcon(notification, images.createSearchSubscription16()), notification, "addSearchNotification") {
	         @Override
	         public void onClick() 
	         {
	        	 boolean subscriptionAdministration = false;
	        	 if (menuRights != null) {
		        	 subscriptionAdministration = menuRights.hasRight("ID_ShowAdvancedNotificationSubscriptionProperties");
	        	 }
	        	 new CreateNotificationSubscriptionDialogBox(resultComponent.getCubeTab().getTabSessionName(), subscriptionAdministration, NotificationSubscription.NotificationSubcriptionType.QUERY);
	         }
	    });
		// Visible only for lists opened from a search tab, and disabled until
		// showNotificationsPanel enables it.
		notificationAdd.setVisible(ispreview && menuRights.hasRight("ID_CreateNotificationSubscription"));
		notificationAdd.setEnabled(false);
		notificationDropDown.addExpandContent(notificationAdd);
		// On servers of 03_01 or higher a workbasket subscription entry is added and the whole
		// dropdown is hidden until showNotificationsPanel shows it.
		if (MainEntryPoint.get().getCache().getCubeSednaServerInfo() != null
				&& MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher())
		{
			notification = Intl.getIntl().TXT_NOTIFICATION_WORKBASKET_ADD();
			notificationWorkbasketAdd = (new GroupElement(new GroupIcon(notification, images.createWorkbasketSubscription16()), notification, "addWorkbasketNotofication") {
		         @Override
		         public void onClick() 
		         {
		        	 boolean subscriptionAdministration = false;
		        	 if (menuRights != null) {
		        		 subscriptionAdministration = menuRights.hasRight("ID_ShowAdvancedNotificationSubscriptionProperties");
		        	 }
		        	 new CreateNotificationSubscriptionDialogBox(resultComponent.getCubeTab().getTabSessionName(), subscriptionAdministration, NotificationSubscription.NotificationSubcriptionType.WORKBASKET);
		         }
		    });
			notificationWorkbasketAdd.setVisible(ispreview && menuRights.hasRight("ID_CreateNotificationSubscription"));
			notificationWorkbasketAdd.setEnabled(false);
			notificationDropDown.addExpandContent(notificationWorkbasketAdd);
			notificationDropDown.setVisible(false);
		}
	}
	
	public void showNotificationsPanel(boolean enableSearchNotification, boolean enableWorkbasketNotification) {
		// a portlet's flat toolbar has no notification group
		if ((enableSearchNotification || enableWorkbasketNotification) && notificationDropDown != null) {
			notificationDropDown.setVisible(true);
		}
		if (enableSearchNotification) {
			// Only entries that are visible and still disabled are enabled; nothing here ever
			// disables them.
			if (notificationAdd != null && notificationAdd.isVisible() && !notificationAdd.isEnabled()) {
				notificationAdd.setEnabled(true);
			}
		}
		if (enableWorkbasketNotification) {
			if (notificationWorkbasketAdd != null && notificationWorkbasketAdd.isVisible() && !notificationWorkbasketAdd.isEnabled()) {
				notificationWorkbasketAdd.setEnabled(true);
			}
		}
	}

	/**
	 * Enables reference deletion from the record component's verdict on the selected node.
	 */
	public void updateRecordButtons(RecordComponent recordComponent, RecordNode selectedNode){
		deleteDocumentReference.setEnabled(recordComponent.canDeleteDocument(selectedNode));	
	}
	
	public GroupElement getDeleteDocumentReference() {
		return deleteDocumentReference;
	}

	public Group getDeleteGroup() {
		return deleteGroup;
	}
	
	public Group getLayoutViewPreviewGroup()
	{
		return layoutViewPreviewGroup;
	}
	
	public void updateLayoutViewDropDownElement()
	{
		ribbonLayoutPanelHelper.updateLayoutViewDropDownElement();
	}

	public GroupElement getPrivilegedDeleteLogically() {
		return privilegedDeleteLogically;
	}

	public GroupElement getPrivilegedDeletePermanently() {
		return privilegedDeletePermanently;
	}

	
	/**
	 * Adds the shared time filter to the given group when the component shows one, tagging it with
	 * its list-box control id first.
	 */
	private void addTimeFilterGroupElement(Group filterGroup)
	{
		if (resultComponent.isShowTimeFilter()) {
			initFilterDropDown();
			if (timeFilter != null) {
				GUIResourceIDHelper.setControlId(timeFilter.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_SEARCH_FILTER_TIME_SELECT_BOX(), GUIResourceIDHelper.ControlType.ListBox);
				filterGroup.addGroupElement(timeFilter);
			}
		}
	}
	
	/**
	 * Creates the filter once per toolbar, visible under ID_QuerySettings, and keeps it for later
	 * calls.
	 */
	private void initFilterDropDown() {
		if (timeFilter == null) {
			timeFilter =  new SearchFilterDropDownElement(resultComponent);
			timeFilter.setVisible(menuRights.hasRight("ID_QuerySettings"));
		}
	}
	
	public void updateFilter(int selectedIndex) {
		if (timeFilter != null) {
			timeFilter.updateFilter(selectedIndex);
		}
	}
	
	/**
	 * Resets to index 0; the overload below takes the default index from the caller.
	 */
	public void resetFilter() {
		if (timeFilter != null) {
			timeFilter.resetFilter(0);
		}
	}
	
	public void resetFilter(int defaultIndex) {
		if (timeFilter != null) {
			timeFilter.resetFilter(defaultIndex);
		}
	}
	
	/**
	 * Returns null when no time filter was created.
	 */
	public Map<Integer, String> getTimeFilterOptionsMap() {
		Map<Integer, String> filterOptionsMap = null;
		if(timeFilter != null) {
			filterOptionsMap = timeFilter.getFilterOptionsMap();
			
		}
		return filterOptionsMap;
	}
}
