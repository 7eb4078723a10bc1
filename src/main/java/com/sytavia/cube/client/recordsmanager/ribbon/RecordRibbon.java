/*
 * Builds and maintains the ribbon for an open record (folder) view. It has a first tab with
 * folder, node, task, send and favorite groups, and a secondary hits tab whose groups are borrowed
 * from the toolbar of whichever sub-list is showing. The static init method returns a
 * NavigationTabInfo that builds one RecordRibbon per RecordComponent on first use, and the
 * constructor creates every group once through loadIcons. Each sub-panel switch calls changeState
 * with one of the STATE_ constants; it tears down the previous secondary tabs and scripted custom
 * groups, then rebuilds the groups for the new state. updateRights re-reads enablement from the
 * RecordComponent, and most buttons forward their click to recordComponent.execute with their
 * command id.
 */
package com.sytavia.cube.client.recordsmanager.ribbon;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailRibbonExtension;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedGroupElement;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.FilingToolbar;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonRenderer;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordInformationObjectsActionHandler;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.ribbon.TaskActionGroup;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.FileImportGroupElement;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.ScreenPositionSelectionGroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends NavigationIcons, so addGroup, insertGroup, getPanel, images, menuRights, ribbonState and
 * cubeTab used below come from that base class rather than being declared here.
 */
public class RecordRibbon extends NavigationIcons 
{
	/* Konstanten für Toolbar Modi **********************************************************/
	public static final int STATE_SHOW_DOC_PANEL = 1;
	/**
	 * The STATE_ values are passed to changeState, and toolbarState keeps the last one. There is
	 * no value 2; the hits-tab override in the constructor tests 3 and 7 to choose workbasket
	 * elements instead of result elements.
	 */
	public static final int STATE_SHOW_WORKITEM_PANEL = 3;
	public static final int STATE_SHOW_ATTRIBUTE_PANEL = 4;
	public static final int STATE_SHOW_URL_PANEL = 5;
	public static final int STATE_SHOW_DYN_DOC_PANEL = 6;
	public static final int STATE_SHOW_DYN_WORKITEM_PANEL = 7;
	public static final int STATE_SHOW_COVER_TAB = 8;
	public static final int STATE_SHOW_ARCHIVE = 9;
	public static final int STATE_SHOW_ARCHIVE_WI = 10;
	public static final int STATE_SHOW_AUDIT_TRAIL_PANEL = 11;
	public static final int STATE_SHOW_CROSSREFERENCES_PANEL = 12;
	public static final int STATE_SHOW_LINKS_PANEL = 13;
	public static final int STATE_SHOW_DYN_ALL_REFERENCED_DOCS_PANEL = 14;
	public static final int STATE_SHOW_NOTIFICATION_PANEL = 15;
	public static final int STATE_SHOW_RECORD_PROPERTIES_PANEL = 16;
	public static final int STATE_SHOW_ARCHIVE_RECORD_PANEL = 17;
	public static final int STATE_SHOW_RECORD_COMMENT = 18;
	public static final int STATE_SHOW_ARCHIVE_TASK = 19;
	public static final int STATE_SHOW_ADDITIONAL_ITEMS = 20;
	public static final int STATE_EXTERNAL_SUBTAB = 21;

	/* Membervariablen **********************************************************************/
	private HorizontalPanel panel = new HorizontalPanel();
	/**
	 * Holds the filing toolbar panel for STATE_SHOW_ARCHIVE_WI. Both this and auditTrailPanel sit
	 * inside panel, which loadIcons places in the main navigation panel;
	 * clearContextSensitivePanel re-adds both after clearing panel and hides them until a state
	 * shows one.
	 */
	private SimplePanel archiveWiPanel = new SimplePanel();
	private SimplePanel auditTrailPanel = new SimplePanel();

	/**
	 * Both flags are only stored and returned through their accessors; nothing in this class reads
	 * them to change the ribbon.
	 */
	private boolean attributePanelInvisibleViaScripting = false;
	private boolean recordMainInvisibleViaScripting = false;

	// Custom Ribbon Gruppenlisten
	private List<Group> customDocGroup;
	/**
	 * Each custom list holds the groups rendered from the scripting RibbonState for one sub-panel.
	 * changeState detaches and nulls all of them once a node has been selected, and
	 * handleScripting refills only the list for the new state.
	 */
	private List<Group> customDynDocGroup;
	private List<Group> customWorkItemGroup;
	private List<Group> customDynWorkItemGroup;
	private List<Group> customURLGroup;
	private List<Group> customAttributeGroup;
	private List<Group> customDynAllRefDocGroup;
	/**
	 * Obtained once from the record's notification tab. Whether it is attached decides if
	 * updateRights also refreshes the notification ribbon, and changeState removes it from its
	 * parent on the next switch.
	 */
	private Group notificationGroup;

	// PT - Suchergebniszeile
	protected Group countGroup = Group.create(Intl.getIntl().PNL_HITSCOUNT(), "rbnGroupHitsCount"); //$NON-NLS-1$

	// PT#1 Ordnerverwaltung
	protected Group recordMainOperationsGroup;
	protected Group recordTreeOperationsGroup;
	/**
	 * A group with empty title and id that is handed to addImplicitMember and holds the new
	 * document, import, new folder and new process buttons. States without node operations hide it
	 * instead of removing it.
	 */
	protected Group impliciteOperationsGroup;

	/**
	 * Filled once by createSendGroup. changeState adds it again in most states, and
	 * createNotificationPanel detaches it.
	 */
	protected Group recordSendGroup = Group.create(Intl.getIntl().PNL_OUTPUT(), "rbnGroupOutput"); //$NON-NLS-1$
	// PT#3 ToolPanel für Attribute
	protected Group recordAttributesGroup;
	/**
	 * The record view this ribbon serves; button clicks, rights checks, the navigation and the
	 * selected node all come from it.
	 */
	private RecordComponent recordComponent;

	// Buttons der Gruppen
	// PT#1 Ordner
	private GroupElement save = null;
	private GroupElement sendReference = null; // send E-Mail
	private GroupElement copyReference = null; // copy to clipboard
	protected GroupElement lockUnlock = null; // Sperren / Entsperren
	protected GroupElement addNode = null; // Neuen Knoten anlegen
	protected GroupElement refreshFolder = null;
	private GroupElement deleteNode = null; // Knoten löschen
	protected GroupElement showHideAllNodes = null; // Alle Knoten anzeigen
	protected GroupElement folderRights = null; // Menu Rechte bearbeiten
	protected GroupElement newDocument = null; // Neues Dokument hinzufügen
	protected GroupElement importDocument = null;

	protected GroupElement newFolder = null; // Neues Inhaltsverzeichnis (INV)
														// hinzufügen
	protected GroupElement newPI = null; // Neuen Vorgang erzeugen
	
	protected GroupElement deleteProcess = null;

	protected GroupElement addColumn = null;
	protected GroupElement addRow = null;
	protected GroupElement deleteRow = null;
	
	protected GroupElement showNodeSettings = null;

	/**
	 * Comes from ShareDialog. This class only ever hides it, which updateRights does when the
	 * sharing view offers neither filter rule management, a filter rule nor temporary sharing.
	 */
	private GroupElement shareElement;

	/* Allgemeine Member *************************************************/
	protected int toolbarState;
	/**
	 * The node that was selected when changeState last passed its early return. It is null before
	 * that first pass, which is why the custom groups are only torn down once it is set.
	 */
	protected RecordNode node = null;
	/**
	 * Text placed after the hits label; it only reaches the screen when createCountGroup rebuilds
	 * the label.
	 */
	private String countText = ""; //$NON-NLS-1$
	private int recordTreeOperationGroupElementCount = 0;
	private GroupElement refresh;

	private GroupElement resultCounter;
	/**
	 * The single instance behind secondRibbonTab. Every hits-tab builder clears and refills it, so
	 * it never keeps groups from an earlier state.
	 */
	private NavigationIcons addititonalNavigationIcons;
	private NavigationTabInfo secondRibbonTab;

	/**
	 * Created in getRecordMainOperationsGroup during construction, so changeState can call
	 * setVisible on it without a null check.
	 */
	private ScreenPositionSelectionGroupElement commentsPosition;

	/**
	 * Created lazily by createCrossReferencedElement. It stays null when the server info check
	 * fails, so every user of it checks for null first.
	 */
	private CrossReferencedGroupElement crossReferencedDropDownElement = null;

	private Group taskActionGroup;
	/**
	 * Set by setRibbonState. handleScripting renders groups from the new state only while this is
	 * set, and clears it once a state with custom groups has been rendered.
	 */
	private boolean ribbonStateDirty = false;
	/**
	 * Tab of the nested archive-record component, added in STATE_SHOW_ARCHIVE_RECORD_PANEL.
	 * Whenever it is removed, the nested ribbon's own extra tabs are removed too and this
	 * reference is dropped.
	 */
	private NavigationTabInfo navigationTabInfoForArchiveRecord;
	private GroupElement createComment; // im Moment noch nicht drin
	/**
	 * Guards createAuditTrailGroup so the audit toolbar extension is embedded into auditTrailPanel
	 * only once.
	 */
	private boolean bAuditTrailPanelInitialized = false;

	private ExecuteHandler changeRibbonHandler;
	/**
	 * Null until fillSelectFolderClassPanel builds it. setSelectedRecordArchiveClass returns early
	 * while it is null, and fillSelectFolderClassPanel uses a non-null value to avoid building the
	 * list box twice.
	 */
	private ListBox availableRecordClassesListBox = null;
	/**
	 * Wrapper for the archive-class chooser. organizeRecordMainOperationsGroup adds it to the
	 * folder group when filing, and its visibility follows setArchiveClassSelectionVisibility.
	 */
	private HorizontalPanel documentClassPanel = new HorizontalPanel();
	/**
	 * Navigation tab of the import-document component, remembered so changeState and
	 * removeAdditionalNavigationTabs can clear it again.
	 */
	private NavigationTabInfo filingRibbonTab;

	/**
	 * Built lazily by getFavoriteGroup; the constructor's loadIcons makes the first call, so the
	 * group exists before any state change.
	 */
	private Group recordFavoritesGroup;
	private GroupElementModern favoritesDropDownElement;
	private GroupElement addToFavorites;
	private GroupElement removeFromFavorites;
	private GroupElement renameFavorite;
	private GroupElementModern registerOperationsDropDown;
	private GroupElementModern attributesDropDown;
	

	/**
	 * Sets cubeTab to the tab two levels above the record component and prepares the hits tab
	 * before loadIcons creates every group. Later state changes only rearrange and re-enable these
	 * objects and never create new folder or node buttons.
	 */
	public RecordRibbon(RecordComponent recordComponent)
	{
		this.recordComponent = recordComponent;
		cubeTab = recordComponent.getParentTab().getParentTab();
    
		// The hits-tab ribbon reads toolbarState on every call. It reports WORKBASKET while a work
		// item list (state 3 or 7) is shown and DMS_RESULT for every other state.
		addititonalNavigationIcons = new NavigationIcons(cubeTab) 
		{
			@Override
			public ICubeRibbonElement.CubeMenuElementLocation getRibbonType()
			{
				// workitem lists get the workbasket ribbon elements, all other lists the result ones
				if (RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_DYN_WORKITEM_PANEL || RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_WORKITEM_PANEL) 
				{
					return ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET;					
				}
				return ICubeRibbonElement.CubeMenuElementLocation.DMS_RESULT;
			}
		};

		// For a filing component the hits tab is named RecordArchiveHitsRibbon, otherwise
		// RecordHitsRibbon. createInstance always returns the same addititonalNavigationIcons, so
		// each state builder must clear that instance before refilling it.
		secondRibbonTab = new NavigationTabInfo(Intl.getIntl().TXT_RIBBON_TAB_TITLE_HITS(), 
			recordComponent.isArchiving() ? "RecordArchiveHitsRibbon" : "RecordHitsRibbon", 25, "rbnRecord", ICubeRibbonElement.CubeMenuElementLocation.RECORD, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_RECORD_RESULTS()) //$NON-NLS-1$
		{
			@Override
			public NavigationIcons createInstance()
			{
				return addititonalNavigationIcons;
			}

			@Override
			public void onSelect()
			{
				// The cross-reference and comments-position elements belong to the first tab. They
				// are hidden when the hits tab is selected, and handleNavigationTabInfoOnSelect
				// shows them again by rights and feed settings when the record tab is reselected.
				if (crossReferencedDropDownElement != null)
					crossReferencedDropDownElement.setVisible(false);
				if (commentsPosition != null)
					commentsPosition.setVisible(false);
				super.onSelect();
			}
		};
 
		archiveWiPanel.setHeight("100%");   //$NON-NLS-1$
		auditTrailPanel.setHeight("100%");   //$NON-NLS-1$

		loadIcons();
		initState();
	}
	
	/**
	 * Builds the archive-class chooser at most once, and only when a filing environment exists. It
	 * lists each class that passes isValidArchiveFolderClass and preselects the record's current
	 * class. Example: five classes, two of them allowed, gives two items and a chooser that can be
	 * shown.
	 */
	private void fillSelectFolderClassPanel() 
	{
		if (availableRecordClassesListBox != null || recordComponent.getFilingEnvironmentObject() == null)
			return;
		
		availableRecordClassesListBox = new ListBox();

		VerticalPanel panel = new VerticalPanel();
		panel.setHeight("100%"); //$NON-NLS-1$
		panel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		panel.setSpacing(3);			
		panel.add(new Label(Intl.getIntl().TXT_SELECT_RECORD_CLASS()));
		
		// Every change of the chosen entry switches the record's archive class through
		// handleAvailableRecordClassesListBoxOnChange.
		availableRecordClassesListBox.addChangeHandler((ChangeEvent e) ->
		{
			handleAvailableRecordClassesListBoxOnChange();
		});		
		
		
		if (recordComponent.getFilingEnvironmentObject() != null)
		{
			for (ArchiveFolderClass afc : recordComponent.getFilingEnvironmentObject().getArchiveFolderClasses())
			{
				if(isValidArchiveFolderClass(afc))
				{
					availableRecordClassesListBox.addItem(afc.getDisplayName(), afc.getId());
					// Selects the item just added, at index getItemCount minus one, when its id
					// equals the record's current class id.
					if (afc.getId().equals(recordComponent.getArchiveFolderClass().getId()))
					{
						availableRecordClassesListBox.setSelectedIndex(availableRecordClassesListBox.getItemCount() - 1);
					}
				}
			}

			// Don't show the selection for a single entry
			if (availableRecordClassesListBox.getItemCount() <= 1)
			{
				// With zero or one item there is nothing to choose. The call to
				// setArchiveClassSelectionVisibility below applies the same rule again, together
				// with the component's own flag.
				documentClassPanel.setVisible(false);
			}
				
		}

		GUIResourceIDHelper.setControlId(availableRecordClassesListBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SELECT_RECORD_CLASS(), GUIResourceIDHelper.ControlType.ListBox);
		panel.add(availableRecordClassesListBox);

		panel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		panel.setSpacing(3);

		// The final visibility needs both isShowArchiveClassesList and more than one item. For
		// example, three items with the flag off keep the chooser hidden.
		setArchiveClassSelectionVisibility(recordComponent.isShowArchiveClassesList());

		documentClassPanel.add(panel);

	}
	
	/**
	 * Shows the wait indicator, then passes the first filing-environment class whose id equals the
	 * selected value to updateArchiveClass. If no id matches, the indicator is still shown but no
	 * update call is made.
	 */
	protected void handleAvailableRecordClassesListBoxOnChange() 
	{
		MainEntryPoint.showPleaseWait(0);
		
		String selectedValue = availableRecordClassesListBox.getSelectedValue();
		for (ArchiveFolderClass afc : recordComponent.getFilingEnvironmentObject().getArchiveFolderClasses())		
		{
			if (afc.getId().equals(selectedValue))				
			{
				recordComponent.updateArchiveClass(afc);
				break;
			}
		}		
	}

	/**
	 * An empty list of possible ids means there is no restriction, so every class passes.
	 * Otherwise only listed ids pass: with possible ids {A, C}, classes A and C are offered and B
	 * is left out.
	 */
	private boolean isValidArchiveFolderClass(ArchiveFolderClass afc) 
	{
		// Ensure only allowed folder classes can be selected
		return recordComponent.getPossibleArchiveFolderClasses().isEmpty() || 
							recordComponent.getPossibleArchiveFolderClasses().contains(afc.getId()); 
	}

	/**
	 * Creates the folder group's elements but adds none of them; organizeRecordMainOperationsGroup
	 * decides which ones go in and in what order. When filing, the group title changes and the
	 * class chooser is built here, before organize places documentClassPanel.
	 */
	private Group getRecordMainOperationsGroup()
	{
		String groupTitle;
		if (recordComponent.isArchiving()) {
			groupTitle = Intl.getIntl().TXT_RECORD_FILING();
			fillSelectFolderClassPanel();
		}
		else {
			groupTitle = Intl.getIntl().TXT_FOLDER();
		}
		Group group = Group.create(groupTitle, "rbnGroupFolder"); //$NON-NLS-1$

		setSave
		(
			new GroupElement(new GroupIcon32(Intl.getIntl().TOOLTIP_FOLDER_SAVE(), images
					.saveRecord32()), Intl.getIntl().TOOLTIP_FOLDER_SAVE(), "Save")
			{
				@Override
				public void onClick()
				{
					recordComponent.execute("Save"); //$NON-NLS-1$
				}
			}
		);

		lockUnlock = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TOOLTIP_UNLOCK_RECORD(), images.startEditRecord()), 
			Intl.getIntl().TOOLTIP_UNLOCK_RECORD(), "lockrecordID_FolderLockUnlock" ) //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("lockrecordID_FolderLockUnlock"); //$NON-NLS-1$
			}
		};
		// The lock button is shown only with the folder lock/unlock menu right. Its enabled state
		// is set later in updateRights from the record's information transfer object.
		lockUnlock.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canFolderLockUnLock());

		folderRights = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TOOLTIP_FOLDER_RIGHTS(), images.manageRights()), 
			Intl.getIntl().TOOLTIP_FOLDER_RIGHTS(), "ID_FolderEditRights") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderEditRights"); //$NON-NLS-1$
			}
		};
		refreshFolder = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TOOLTIP_REFRESH(), images.refresh()), 
			Intl.getIntl().TOOLTIP_REFRESH(), 
			"refreshFolder") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("refreshFolder"); //$NON-NLS-1$
			}
		};
		// Rights editing starts enabled only while the record is unlocked. It is shown only with
		// the ID_FolderEditRights menu right and never while filing; updateRights later re-enables
		// it from canChangeRights.
		folderRights.setEnabled(!recordComponent.getRecordState().isLocked());
		folderRights.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderEditRights") && !recordComponent.isArchiving()); //$NON-NLS-1$
		
		
		// Drop-down that chooses where the comments pane sits. The overrides give its five
		// position entries fixed element ids and send every choice to
		// handleOnSelectedValueChanged.
		commentsPosition = new ScreenPositionSelectionGroupElement(new DropDownGroupIcon(ViewerImages.getImages().showComments().createImage(), Intl.getIntl().TXT_SHOW_FEEDS()), Intl.getIntl().TXT_SHOW_FEEDS(), "rbnShowCommentsFolder")
		{

			@Override
			protected void changeGroupElementId()
			{
				top.setGroupElementId("rbnShowCommentsFolderscreenPositionTop"); //$NON-NLS-1$
				right.setGroupElementId("rbnShowCommentsFolderscreenPositionRight"); //$NON-NLS-1$
				left.setGroupElementId("rbnShowCommentsFolderscreenPositionLeft"); //$NON-NLS-1$
				bottom.setGroupElementId("rbnShowCommentsFolderscreenPositionBottom"); //$NON-NLS-1$
				standard.setGroupElementId("rbnShowCommentsFolderscreenPositionDefault"); //$NON-NLS-1$
			}

			@Override
			protected void onSelectedValueChanged(ScreenPosition selectedScreenPositon)
			{
				handleOnSelectedValueChanged(selectedScreenPositon);
			}
			@Override
			public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> groupElementList, GroupElement rootElement) 
			{
				return new DropDownGroupContextMenu(groupElementList, rootElement);
			}
		};

		return group;
	}
	
	/**
	 * Saves the choice as the recordCommentsPosition user preference first. Only on success does
	 * it update the cached preference and the layout, so a failed save leaves the screen unchanged
	 * and shows the exception. A null position is sent as null and hides the split panel's first
	 * widget instead of reorienting it.
	 */
	protected void handleOnSelectedValueChanged(final ScreenPosition selectedScreenPositon)
	{
		CommonService.Instance.getInstance().updateOneUserPreference("recordCommentsPosition", //$NON-NLS-1$
			selectedScreenPositon == null ? null : selectedScreenPositon.toString(), recordComponent.getSubSessionName(), new CubeAsyncCallback<Void>()
			{
				@Override
				public void onSuccess(Void result)
				{
					MainEntryPoint.get().getCache().getUserPreferences(recordComponent.getSubSessionName()).getCommentOptions().setRecordCommentsPosition(selectedScreenPositon);
					if (selectedScreenPositon == null)
						recordComponent.getMainSplitPanel().hideFirstWidget();
					else
						recordComponent.setOrientation(selectedScreenPositon);
				}
				
				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}
			});
	}

	/**
	 * Builds the attributes drop-down with add-column, add-row and delete-row entries. The group
	 * returned is still empty; organizeRecordAttributesGroup puts the drop-down into it each time
	 * a state needs it.
	 */
	private Group getAttributeGroup()
	{
		Group group = Group
				.create(Intl.getIntl().PNL_RECORD_ATTRIBUTES_GROUP(), "rbnGroupFolderAttributes"); //$NON-NLS-1$
		attributesDropDown = new GroupElementModernConsistent(images.attibutesDropdown32(), Intl.getIntl().PNL_RECORD_ATTRIBUTES_GROUP(), "attributeDropdown", ""); //$NON-NLS-1$ //$NON-NLS-2$

		addColumn = new GroupElement
		(
			new GroupIcon(Intl.getIntl().PNL_INSERT_ATTRIBUTE_COLUMN(), images.addAttributeColumn()),
			Intl.getIntl().PNL_INSERT_ATTRIBUTE_COLUMN(), "addColumn") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("addColumn"); //$NON-NLS-1$
			}
		};

		addRow = new GroupElement
		(
			new GroupIcon(Intl.getIntl().PNL_INSERT_ATTRIBUTE_ROW(), images.addAttributeRow()), Intl
					.getIntl().PNL_INSERT_ATTRIBUTE_ROW(), "ID_FolderAddNoLink") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				// The same button serves two panels. In the attribute panel it adds a non-link
				// attribute row, in the URL panel it adds a URL, and in any other state the click
				// does nothing.
				if (RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_ATTRIBUTE_PANEL)
					recordComponent.execute("ID_FolderAddNoLink"); //$NON-NLS-1$
				else if (RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_URL_PANEL)
					recordComponent.execute("ID_FolderAddURL"); //$NON-NLS-1$
			}
		};

		deleteRow = new GroupElement
		(
			new GroupIcon(Intl.getIntl().PNL_DELETE_ATTRIBUTE_ROW(), images.deleteAttributeRow()),
			Intl.getIntl().PNL_DELETE_ATTRIBUTE_ROW(), "deleteRow") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				// Mirrors the add-row button: it deletes an attribute row or removes a URL
				// depending on toolbarState, and does nothing in other states.
				if (RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_ATTRIBUTE_PANEL)
					recordComponent.execute("deleteRow"); //$NON-NLS-1$
				else if (RecordRibbon.this.toolbarState == RecordRibbon.STATE_SHOW_URL_PANEL)
					recordComponent.execute("ID_FolderRemoveURL"); //$NON-NLS-1$
			}
		};
		
		attributesDropDown.addExpandContent(addColumn);
		attributesDropDown.addExpandContent(addRow);
		attributesDropDown.addExpandContent(deleteRow);

		return group;
	}
	
	/**
	 * Clears the group first so that repeated calls from the different state builders always leave
	 * exactly one element, the attributes drop-down.
	 */
	private void organizeRecordAttributesGroup()
	{
		recordAttributesGroup.getGroupElements().clear();
		recordAttributesGroup.addGroupElement(attributesDropDown);
	}
	
	/**
	 * Rebuilds the hits label from the current countText and swaps out the old label and refresh
	 * elements before adding new ones. For example, countText "42" gives the hits title followed
	 * by ": 42 ". changeState calls it only for the work item, attribute and URL panels.
	 */
	public void createCountGroup()
	{
		if (countGroup != null)
		{
			countGroup.removeGroupElement(resultCounter);
			countGroup.removeGroupElement(refresh);
		}
				
		Label hitsCountLabelRibbon = new Label();
		hitsCountLabelRibbon.setWordWrap(false);
		hitsCountLabelRibbon.setText(Intl.getIntl().PNL_HITSCOUNT() + ": " + getCountText() + " "); //$NON-NLS-1$
		resultCounter = new GroupElement(hitsCountLabelRibbon,"resultCounter")
		{
			@Override
			public void onClick()
			{
				// leer lassen
			}
		};

		refresh = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TOOLTIP_REFRESH(), images.refresh()), 
			Intl.getIntl().TOOLTIP_REFRESH(), "resultCounter") //$NON-NLS-1$
		{

			@Override
			public void onClick()
			{
				recordComponent.execute("refresh"); //$NON-NLS-1$
			}
		};

		countGroup.addGroupElement(resultCounter);
		countGroup.addGroupElement(refresh);

		secondRibbonTab.getInstance().addGroup(countGroup);
	}

	/**
	 * Called once from loadIcons. The copy and send buttons are shown only when canSendReferenz
	 * holds; the share element comes from ShareDialog and is adjusted later in updateRights.
	 */
	private void createSendGroup()
	{
		copyReference = new GroupElement
		(
			new GroupIcon32(Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), images.copyToClipboard32()), 
			Intl.getIntl().TXT_COPY_TO_CLIPBOARD(), "copyRecordReference") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("copyRecordReference"); //$NON-NLS-1$
			}
		};
		copyReference.setVisible(recordComponent.canSendReferenz());
		recordSendGroup.addGroupElement(copyReference);

		// send dialog
		sendReference = new GroupElement
		(
			new GroupIcon32(Intl.getIntl().TXT_SEND_PI(), images.sendRecordReferenz()),
			Intl.getIntl().TXT_SEND(), "sendRecordMailReferenz") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("sendRecordMailReferenz"); //$NON-NLS-1$
			}
		};
		sendReference.setVisible(recordComponent.canSendReferenz());
		recordSendGroup.addGroupElement(sendReference);

		// share
		shareElement = ShareDialog.buildRibbonElement(recordComponent.getTabSessionName(), recordComponent);
		recordSendGroup.addGroupElement(shareElement);
	}

	/**
	 * Creates the node and document buttons with visibility taken from menu rights or
	 * RecordComponent checks. Add node, delete node, new document, import and new process start
	 * disabled until updateRights sees a selected node.
	 */
	private Group getRecordTreeOperationsGroup()
	{
		registerOperationsDropDown = new GroupElementModernConsistent(images.registerOperationsDropDown32(), Intl.getIntl().TXT_NODE(), "registerDropdown", ""); //$NON-NLS-1$ //$NON-NLS-2$
				
		Group group = Group.create(Intl.getIntl().TXT_NODE(), "rbnGroupFolderNode"); //$NON-NLS-1$

		addNode = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TXT_NODE_ADD(), images.addRecordNode()), 
			Intl.getIntl().TXT_NODE_ADD(), "ID_FolderAddNode") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderAddNode"); //$NON-NLS-1$
			}
		};
		addNode.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderAddNode")); //$NON-NLS-1$
		

		setDeleteNode
		(
			new GroupElement( new GroupIcon(Intl.getIntl().TXT_NODE_REMOVE(), images.deleteRecordNode()),  
			Intl.getIntl().TXT_NODE_REMOVE(), "ID_FolderDeleteNode") //$NON-NLS-1$ 
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderDeleteNode"); //$NON-NLS-1$
			}
		});

		deleteNode.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderDeleteNode")); //$NON-NLS-1$

		// The show/hide button starts with the text and icon for the current hide-empty setting.
		// updateShowHideEmptyNodes swaps them later, and both variants send the same
		// hideEmptyNodes command.
		if (recordComponent.isHideEmpty())
			showHideAllNodes = new GroupElement
			(
				new GroupIcon(Intl.getIntl().SHOW_ALL_FOLDERS_TOOL_TIP(), images.showAllRecordNodes()),
				Intl.getIntl().SHOW_ALL_FOLDERS_TOOL_TIP(), 
				"hideEmptyNodes") //$NON-NLS-1$
			{
				@Override
				public void onClick()
				{
					recordComponent.execute("hideEmptyNodes"); //$NON-NLS-1$
				}
			};
		else
			showHideAllNodes = new GroupElement
			(
				new GroupIcon(Intl.getIntl().HIDE_FOLDERS_TOOL_TIP(), images.hideEmptyRecordNodes()),
				Intl.getIntl().HIDE_FOLDERS_TOOL_TIP(), 
				"hideEmptyNodes") //$NON-NLS-1$
			{
				@Override
				public void onClick()
				{
					recordComponent.execute("hideEmptyNodes"); //$NON-NLS-1$
				}
			};

		newDocument = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TXT_ADD_DOCUMENT(), images.addNewDocToRecordNode()), 
			Intl.getIntl().TXT_ADD_DOCUMENT(), "ID_FolderAddDocument") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderAddDocument"); //$NON-NLS-1$
			}
		};
		newDocument.setVisible(recordComponent.canShowAddNewDocButton());

		// A file-picker element: files chosen by the user go straight to importFiles instead of
		// through execute.
		importDocument = new FileImportGroupElement
		(
			new GroupIcon(Intl.getIntl().TXT_IMPORT(), images.quickFiling16()), 
			Intl.getIntl().TXT_IMPORT(),
			"quickFiling") //$NON-NLS-1$
		{	
			@Override
			public void onFileChange(FileList selectedFiles)
			{
				recordComponent.importFiles(selectedFiles);
			}
		};
		importDocument.setVisible(recordComponent.canShowImportDocButton());

		String txtNewFolder = Intl.getIntl().TXT_NEW_RECORD();
		newFolder = new GroupElement
		(
			new GroupIcon(txtNewFolder, images.newRecord16()), 
			txtNewFolder, 
			"ID_FolderAddFolder") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderAddFolder"); //$NON-NLS-1$
			}
		};
		newFolder.setVisible(recordComponent.canShowAddNewFolderButton());

		newPI = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TXT_ADDDOCSTONEWPI(), images.addNewProcessToRecordNode()), 
			Intl.getIntl().TXT_ADDDOCSTONEWPI(), "ID_FolderAddProcess") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderAddProcess"); //$NON-NLS-1$
			}
		};
		newPI.setVisible(recordComponent.canShowAddNewProcessButton());
		
		deleteProcess = new GroupElement
		(
			new GroupIcon(Intl.getIntl().TXT_DELETE_PROCESS_REFERENZ(), images.deleteWIFromRecordNode()), 
			Intl.getIntl().TXT_DELETE_PROCESS_REFERENZ(), "ID_FolderRemoveProcess") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("ID_FolderRemoveProcess"); //$NON-NLS-1$
			}
		};
		// deleteProcess joins no group here; createWorkItemGroup inserts it into the workbasket
		// action group.
		deleteProcess.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderRemoveProcess"));

		// Keine Rechte initial. Werden spaeter immer ueber updateRights
		// gesetzt
		addNode.setEnabled(false);
		getDeleteNode().setEnabled(false);
		newDocument.setEnabled(false);
		importDocument.setEnabled(false);
		newPI.setEnabled(false);

		return group;
	}

	/**
   * 
   * Updatet den Status des Zeige / Verberge leere Knoten Buttons
   * 
   */
	public void updateShowHideEmptyNodes() 
	{
		// Text and icon describe what a click does next: while empty nodes are hidden, the button
		// offers to show all nodes.
		if (recordComponent.isHideEmpty()) {
			showHideAllNodes.setText(Intl.getIntl().SHOW_ALL_FOLDERS_TOOL_TIP());
			showHideAllNodes.getEnabledIcon().setImage(images.showAllRecordNodes().createImage()); 
		} else {
			showHideAllNodes.setText(Intl.getIntl().HIDE_FOLDERS_TOOL_TIP());
			showHideAllNodes.getEnabledIcon().setImage(images.hideEmptyRecordNodes().createImage()); 
		}
	}

	/**
	 * Updatet den Status des Sperren / Entsperren Buttons
	 * 
	 */
	public void updateLockUnlockButton()
	{
		// The button stays a single element; its activated look mirrors the lock state, so a
		// locked record shows it pressed.
		if (recordComponent.getRecordState().isLocked())
			lockUnlock.setActivated(true);
		else
			lockUnlock.setActivated(false);
	}

	/**
	 * Must run only once, from loadIcons, because the drop-down entries and the implicit group's
	 * buttons are appended without clearing first. Only the node group is cleared and repainted.
	 */
	private void organizeRecordTreeOperationsGroup()
	{
		recordTreeOperationsGroup.getGroupElements().clear();
		
		registerOperationsDropDown.addExpandContent(addNode);
		registerOperationsDropDown.addExpandContent(getDeleteNode());
		registerOperationsDropDown.addSeparator();
		registerOperationsDropDown.addExpandContent(showHideAllNodes);
		
		recordTreeOperationsGroup.addGroupElement(registerOperationsDropDown);
		recordTreeOperationsGroup.paint();
		
		impliciteOperationsGroup.addGroupElement(newDocument);
		impliciteOperationsGroup.addGroupElement(importDocument);  
		impliciteOperationsGroup.addGroupElement(newFolder);
		impliciteOperationsGroup.addGroupElement(newPI);
		
		addImplicitMember(impliciteOperationsGroup);
	}

	/**
	 * 
	 * lock state kann sich ändern, z.B. durch Scripting ohne dass der Ordner
	 * vom Benutzer selektiert wurde
	 */
	public void refreshLockState()
	{
		// Order matters here. The button is updated first, then the folder group is rebuilt from
		// the new lock state, and updateRights runs last, so save ends up enabled by canSaveRecord
		// rather than by the lock check in organize.
		updateLockUnlockButton();
		organizeRecordMainOperationsGroup();
		updateRights();
	}

	/**
	 * Rebuilds the folder group from scratch. Save always comes first, then the class chooser and
	 * a separator when filing, then lock/unlock only for records with no archive folder class, and
	 * under the isSedna check the rights, refresh, comments-position and cross-reference elements.
	 */
	private void organizeRecordMainOperationsGroup()
	{
		recordMainOperationsGroup.getGroupElements().clear();
		recordMainOperationsGroup.addGroupElement(getSave());

		if (recordComponent.isArchiving())
		{
			GroupElement element = recordMainOperationsGroup.addGroupPanel(documentClassPanel, "selectRecordArchiveClass");

			recordMainOperationsGroup.addSperatorAfterGroupElement(element);
		}
		
		// Save is usable while the record is locked or the view is in parallel mode. An unlocked
		// record that is not in parallel mode leaves it disabled.
		save.setEnabled(recordComponent.getRecordState().isLocked() || recordComponent.getView().isParallelMode());

		
		if (recordComponent.getArchiveFolderClass() == null)
			recordMainOperationsGroup.addGroupElement(lockUnlock);

		// Under this check the refresh button is added only in parallel mode while the record is
		// unlocked, and the comments position only when the record display can show feeds.
		if (MainEntryPoint.isSedna(recordComponent.getSubSessionName()))
		{
			recordMainOperationsGroup.addGroupElement(folderRights);
			if (recordComponent.getView().isParallelMode() && !recordComponent.getRecordState().isLocked())
				recordMainOperationsGroup.addGroupElement(refreshFolder);
				
			
			if (recordComponent.getRecordDisplay().isCanShowFeeds())
				recordMainOperationsGroup.addGroupElement(commentsPosition);

			// This only creates the element and does not add it. changeState adds it to this group
			// after each state change.
			if (!recordComponent.isArchiving())
				createCrossReferencedElement();
		}
		recordMainOperationsGroup.paint();
	}

	public GroupElement getSave()
	{
		return save;
	}

	public void setSave(GroupElement save)
	{
		this.save = save;
	}
	
	public Group getFavoriteGroup() 
	{
		return getFavoriteGroup(false);
	}
	
	/**
	 * The group is built on the first call only, so hideDropDown matters only then; later calls
	 * return the same group whatever they pass. loadIcons makes the first call with false.
	 */
	public Group getFavoriteGroup(boolean hideDropDown) 
	{
		if (recordFavoritesGroup == null)
		{
			createFavoriteGroupElements();

			recordFavoritesGroup = Group.create(Intl.getIntl().PNL_FAVORITES(), "favoritesGroupInRecordRibbon"); //$NON-NLS-1$
			// The drop down is only added when favorites are visible for the
			// subsession and the record is not being filed.
			if (!hideDropDown && CubeFavoriteHelper.isFavoritesVisible(recordComponent.getSubSessionName()) && !recordComponent.isArchiving())
				recordFavoritesGroup.addGroupElement(favoritesDropDownElement);
		}
		return recordFavoritesGroup;
	}

	/**
	 * All three favorite actions start enabled and visible. changeFavoritesStatus later enables
	 * add only for non-favorites and enables remove and rename only for favorites.
	 */
	private void createFavoriteGroupElements() 
	{
		String addText = Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES();
		addToFavorites = new GroupElement(new GroupIcon(addText, images.favorites()), addText, "addRecordToFavorites") //$NON-NLS-1$
		{
			@Override
			public void onClick() 
			{
				recordComponent.execute("addRecordToFavorites"); //$NON-NLS-1$
			}
		};
		GUIResourceIDHelper.setElementId(addToFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RECORD_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON());
		addToFavorites.setVisible(true);
		
		String removeText = Intl.getIntl().TXT_FAVORITES_REMOVE_FROM_FAVORITES();
		removeFromFavorites = new GroupElement(new GroupIcon(removeText, images.deleteFavorite()), removeText, "removeRecordFromFavorites") //$NON-NLS-1$
		{
			@Override
			public void onClick() 
			{
				recordComponent.execute("removeRecordFromFavorites"); //$NON-NLS-1$
			}
		};
		GUIResourceIDHelper.setElementId(removeFromFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RECORD_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON());
		removeFromFavorites.setVisible(true);
		
		String renameText = Intl.getIntl().TXT_FAVORITES_SETUP();
		renameFavorite = new GroupElement(new GroupIcon(renameText, images.renameFavorite()), renameText, "renameFavoriteRecord") //$NON-NLS-1$
		{
			@Override
			public void onClick() 
			{
				recordComponent.execute("renameFavoriteRecord"); //$NON-NLS-1$
			}
		};
		GUIResourceIDHelper.setElementId(renameFavorite.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RECORD_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON());
		renameFavorite.setVisible(true);
		
		String dropDownText = Intl.getIntl().TXT_FAVORITES();
		favoritesDropDownElement = new GroupElementModern(images.isNotFavorite(), dropDownText, "favoritesDropDownInRecordRibbon", GUIResourceIDHelper.getGUIResourceIDs().RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON(), true) //$NON-NLS-1$
		{
			@Override
			public void onClick() 
			{
			}
			
		};				
		favoritesDropDownElement.addExpandContent(addToFavorites);
		favoritesDropDownElement.addExpandContent(removeFromFavorites);
		favoritesDropDownElement.addExpandContent(renameFavorite);
		GUIResourceIDHelper.setElementId(favoritesDropDownElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RECORD_RIBBON_FAVORITES_DROPDOWN_BUTTON());
		favoritesDropDownElement.setExpandMode(GroupElementModernBasic.ExpandMode.LIST);
		// Clicking the drop-down body chooses its command from the current state:
		// removeRecordFromFavorites while the remove entry is enabled (the record is a favorite),
		// otherwise addRecordToFavorites.
		favoritesDropDownElement.setStandardAction(() ->
		{
			if (removeFromFavorites.isEnabled())
			{
				return "removeRecordFromFavorites"; //$NON-NLS-1$
			}
			return "addRecordToFavorites"; //$NON-NLS-1$
		});
		
		favoritesDropDownElement.setVisible(true);
	}

	public GroupElement getDeleteNode()
	{
		return deleteNode;
	}

	public void setDeleteNode(GroupElement deleteNode)
	{
		this.deleteNode = deleteNode;
	}

	/**
	 * Builds each group once, in dependency order. The folder, node and attribute groups must
	 * exist before their organize methods fill them. The task, send and favorite groups are added
	 * here for the first view, and the archive and audit panels are placed in the main navigation
	 * panel.
	 */
	public void loadIcons()
	{
		recordMainOperationsGroup = getRecordMainOperationsGroup();
		recordTreeOperationsGroup = getRecordTreeOperationsGroup();
		impliciteOperationsGroup = Group.create("", ""); //$NON-NLS-1$ //$NON-NLS-2$

		recordAttributesGroup = getAttributeGroup();

		/* Ordner Verwaltungen */

		// Ordner Operationen
		organizeRecordMainOperationsGroup();

		// Baumgestaltung
		organizeRecordTreeOperationsGroup();

		createTaskActionGroup();
		this.addGroup(taskActionGroup);
		
		 createSendGroup();
		 this.addGroup(recordSendGroup);		 
		 
		 getFavoriteGroup();
		 this.addGroup(recordFavoritesGroup);
		 
		// panel Einstellungen u. Einfügen
		panel.setHeight("100%"); // $NON-NLS-1$
		panel.setWidth("100%"); // $NON-NLS-1$

		getMainNavigationPanel().add(panel);
		panel.add(archiveWiPanel);
		panel.add(auditTrailPanel);
	}

	/**
	 * Only the Group produced by a fresh TaskActionGroup initialised with the record component is
	 * kept; the helper object itself is not stored.
	 */
	private void createTaskActionGroup() 
	{
		TaskActionGroup taskActionGroup = new TaskActionGroup();
		taskActionGroup.init(recordComponent);
		this.taskActionGroup = taskActionGroup.getGroup();
	}
	
	/**
	 * Used for STATE_SHOW_ATTRIBUTE_PANEL. Each button's visibility comes from a menu right and
	 * its enabled state from the selected node. The group is added only when at least one button
	 * is visible, so missing all three rights leaves it out.
	 */
	private void createAttributeGroup() {
		organizeRecordAttributesGroup();
		addColumn.setEnabled(recordComponent.canAddAttributeColumn(recordComponent.getSelectedRecordNode()));
		addColumn.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderEditNonLinkAttributeNames"));
		addRow.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddNoLinkToFolder());
		addRow.setEnabled(recordComponent.canAddAttributeRow(recordComponent.getSelectedRecordNode()));
		deleteRow.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveNoLinkToFolder());
		deleteRow.setEnabled(recordComponent.canRemoveAttributeRow(recordComponent.getSelectedRecordNode()));
		handleVisibiltyOfAttributes();
		if (recordAttributesGroup.isVisible())
			this.addGroup(recordAttributesGroup);
	}
	
	private void handleVisibiltyOfAttributes()
	{
		recordAttributesGroup.setVisible(addColumn.isVisible() || addRow.isVisible() || deleteRow.isVisible());
	}

	/**
	 * Same pattern as createAttributeGroup, but with the URL rights and checks. The column button
	 * also needs a selected node whose node type is not 6.
	 */
	private void createURLGroup()
	{
		organizeRecordAttributesGroup();
		addColumn.setEnabled(recordComponent.canAddAttributeColumn(recordComponent.getSelectedRecordNode()));
		addColumn.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderEditLinkAttributeNames") && node != null && node.getNodeType() != 6);
		addRow.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canAddUrlToFolder());
		addRow.setEnabled(recordComponent.canCreateUrl(recordComponent.getSelectedRecordNode()));
		deleteRow.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canRemoveUrlFromFolder());
		deleteRow.setEnabled(recordComponent.canDeleteUrl(recordComponent.getSelectedRecordNode()));
		
		handleVisibiltyOfAttributes();
		
		if (recordAttributesGroup.isVisible())
			this.addGroup(recordAttributesGroup);
	}

	/**
	 * If the component, its import work-item tab or that tab's toolbar is missing, archiveWiPanel
	 * is left as it was. Otherwise the filing toolbar receives the merged modified elements and
	 * the RECORD location, and its panel becomes the archiveWiPanel widget.
	 */
	public void createArchiveWi()
	{
		if (recordComponent == null)
			return;
		Filing importWiTab = recordComponent.getImportWiTab();
		if (importWiTab == null)
			return;
		
		FilingToolbar wbToolbar = importWiTab.getToolbar();
	  	if (wbToolbar == null)
	  		return;
	  	
		wbToolbar.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		wbToolbar.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.RECORD);
		
		archiveWiPanel.setWidget(wbToolbar.getPanel());
	}
	
	/**
	 * Adds the import-document tab's own navigation tab instead of embedding a panel, and keeps it
	 * in filingRibbonTab so it can be cleared later. It gets the merged modified elements and the
	 * RECORD location first.
	 */
	public void createAndAddFilingRibbon()
	{
		if (recordComponent == null)
			return;
		Filing importDocumentTab = recordComponent.getImportDocumentTab();
		if (importDocumentTab == null)
			return;
		
		FilingToolbar importToolbar = importDocumentTab.getToolbar();
	  	if (importToolbar == null)
	  		return;
	  	
	  	importToolbar.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
	  	importToolbar.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.RECORD);
		filingRibbonTab = importDocumentTab.getNavigationTabInfo();
		
		// Navigationselement für den aktuellen Zustand erzeugen und einsetzen
		getNavigation().addNavigationTab(filingRibbonTab, true);
	}

	/**
	 * Copies groups from the document list's ResultToolbar into the hits tab. Unlike the dynamic
	 * variants it needs a selected node, installs a RecordInformationObjectsActionHandler for that
	 * node, and inserts the attributes drop-down with only the column button possible.
	 */
	private void createDocumentsGroup()
	{
		ResultComponent rc = null;
		if (recordComponent.getDocTab() != null)
			rc = recordComponent.getDocTab().getResultComponent();

		ResultToolbar rtb = null;
		if (rc != null && rc.getToolbar() != null)
		{
			rtb = (ResultToolbar) rc.getToolbar().getInstance();
			rtb.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		// The toolbar still receives the modified elements when node is null; only the action
		// handler and the group transfer are skipped.
		if (rtb == null || node == null)
			return;

		rc.setActionHandler(new RecordInformationObjectsActionHandler(node, recordComponent));

		// The result type follows the node unless the grid has an alternative result dialog
		// selected; see getResultType.
		rtb.changeResultType(getResultType(rc));

		Group viewGroup = rtb.getViewGroup();
		Group editGroup = rtb.getEditGroup();
		Group outputGroup = rtb.getOutputGroup();
		Group retentionGroup = rtb.getRetentionGroup();
		Group favoriteGroup = rtb.getFavoriteGroup();
		Group layoutViewPreviewGroup = rtb.getLayoutViewPreviewGroup();

		secondRibbonTab.getInstance().addGroup(viewGroup);
		secondRibbonTab.getInstance().addGroup(rtb.getNewPIGroup());
		secondRibbonTab.getInstance().addGroup(rtb.getNavigateGroup());
		secondRibbonTab.getInstance().addGroup(editGroup);
		secondRibbonTab.getInstance().addGroup(retentionGroup);
		
		organizeRecordAttributesGroup();
		addColumn.setEnabled(recordComponent.canAddAttributeColumn(recordComponent.getSelectedRecordNode()));
		// The row buttons are forced hidden here, so the attributes group appears only when the
		// column button is visible, which needs the link-attribute-names right and a node whose
		// node type is not 6.
		addColumn.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderEditLinkAttributeNames") && node != null && node.getNodeType() != 6);
		addRow.setVisible(false);
		deleteRow.setVisible(false);

		handleVisibiltyOfAttributes();
		if (recordAttributesGroup.isVisible())
			secondRibbonTab.getInstance().addGroup(recordAttributesGroup);

		secondRibbonTab.getInstance().addGroup(outputGroup);
		secondRibbonTab.getInstance().addGroup(favoriteGroup);
		secondRibbonTab.getInstance().addGroup(layoutViewPreviewGroup);
	}

	/* STATE_SHOW_DYN_ALL_REFERENCED_DOCS_PANEL */
	private void createDynAllRefDocumentsGroup()
	{
		// Handles the list of all referenced documents. Groups go in the same order as the dynamic
		// document list, but there is no collaboration group and no attribute buttons.
		ResultComponent rc = null;
		if (recordComponent.getDynAllReferencedDocListTab() != null)
			rc = recordComponent.getDynAllReferencedDocListTab().getResultComponent();

		ResultToolbar rtb = null;
		if (rc != null && rc.getToolbar() != null)
		{
			rtb = (ResultToolbar)rc.getToolbar().getInstance();
			rtb.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (rtb == null)
			return;

		rtb.changeResultType(getResultType(rc));

		Group viewGroup = rtb.getViewGroup();
		Group editGroup = rtb.getEditGroup();
		Group outputGroup = rtb.getOutputGroup();
		Group retentionGroup = rtb.getRetentionGroup();
		Group favoriteGroup = rtb.getFavoriteGroup();
		Group layoutViewPreviewGroup = rtb.getLayoutViewPreviewGroup();

		secondRibbonTab.getInstance().addGroup(viewGroup);
		secondRibbonTab.getInstance().addGroup(rtb.getNewPIGroup());
		secondRibbonTab.getInstance().addGroup(rtb.getNavigateGroup());
		secondRibbonTab.getInstance().addGroup(editGroup);
		secondRibbonTab.getInstance().addGroup(retentionGroup);
		secondRibbonTab.getInstance().addGroup(outputGroup);
		secondRibbonTab.getInstance().addGroup(favoriteGroup);
		secondRibbonTab.getInstance().addGroup(layoutViewPreviewGroup);
			
	}

	/* STATE_SHOW_DYN_DOC_PANEL */
	private void createDynDocumentsGroup()
	{
		// Same transfer of ResultToolbar groups to the hits tab as the document list, but with no
		// action handler and no attribute buttons.
		ResultComponent rc = null;
		if (recordComponent.getDynDocListTab() != null)
			rc = recordComponent.getDynDocListTab().getResultComponent();

		ResultToolbar rtb = null;
		if (rc != null && rc.getToolbar() != null)
		{
			rtb = (ResultToolbar)rc.getToolbar().getInstance();
			rtb.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (rtb == null)
			return;

		rtb.changeResultType(getResultType(rc));

		Group viewGroup = rtb.getViewGroup();
		Group editGroup = rtb.getEditGroup();
		Group outputGroup = rtb.getOutputGroup();
		Group retentionGroup = rtb.getRetentionGroup();
		Group collaborationMyProjectsGroup = rtb.getCollaborationMyProjectsGroup();
		Group favoriteGroup = rtb.getFavoriteGroup();
		Group layoutViewPreviewGroup = rtb.getLayoutViewPreviewGroup();

		secondRibbonTab.getInstance().addGroup(viewGroup);
		secondRibbonTab.getInstance().addGroup(rtb.getNewPIGroup());
		secondRibbonTab.getInstance().addGroup(rtb.getNavigateGroup());
		secondRibbonTab.getInstance().addGroup(editGroup);
		secondRibbonTab.getInstance().addGroup(retentionGroup);
		secondRibbonTab.getInstance().addGroup(outputGroup);
		secondRibbonTab.getInstance().addGroup(favoriteGroup);
		secondRibbonTab.getInstance().addGroup(layoutViewPreviewGroup);
		// The collaboration projects group is added last, and only when the toolbar has one and
		// the list itself was not opened from collaboration projects.
		if(collaborationMyProjectsGroup!=null && !rc.isFromCollaborationMyProjects())
			secondRibbonTab.getInstance().addGroup(collaborationMyProjectsGroup);
		
	}

	/**
	 * Variant for dynamic local nodes, which changeState selects through
	 * RecordNode.isDynamicLocalNodeType. A search-range group with a filter button that sends
	 * Settings comes first; the new-process, favorite and layout groups are left out.
	 */
	private void createLocalDynDocumentsGroup()
	{
		ResultComponent rc = null;
		if (recordComponent.getDynDocListTab() != null)
			rc = recordComponent.getDynDocListTab().getResultComponent();

		ResultToolbar rtb = null;
		if (rc != null && rc.getToolbar() != null)
		{
			rtb = (ResultToolbar)rc.getToolbar().getInstance();
			rtb.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (rtb == null)
			return;

		rtb.changeResultType(getResultType(rc));

		Group viewGroup = rtb.getViewGroup();
		Group editGroup = rtb.getEditGroup();
		Group outputGroup = rtb.getOutputGroup();
		Group retentionGroup = rtb.getRetentionGroup();
		Group settingsGroup = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), "rbnGroupSearchRange"); //$NON-NLS-1$
		final String filterText = Intl.getIntl().TXT_RBN_WB_FILTER();
		settingsGroup.addGroupElement(new GroupElement(new GroupIcon32(filterText, images.dmsFilter32()), 
			filterText, "Settings") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("Settings"); //$NON-NLS-1$
			}
		});
		
		secondRibbonTab.getInstance().addGroup(settingsGroup);
		secondRibbonTab.getInstance().addGroup(viewGroup);
		secondRibbonTab.getInstance().addGroup(rtb.getNavigateGroup());
		secondRibbonTab.getInstance().addGroup(editGroup);
		secondRibbonTab.getInstance().addGroup(retentionGroup);
		secondRibbonTab.getInstance().addGroup(outputGroup);
	}
	
	/**
	 * Fills the hits tab for the record's own work item list from the workbasket toolbar's open,
	 * action and other groups. The attributes drop-down is placed between the action and other
	 * groups, and its column button follows the same rule as in the document list.
	 */
	private void createWorkItemGroup()
	{
		WorkbasketTab rc = null;
		if (recordComponent.getWiTab() != null)
			rc = recordComponent.getWiTab();

		WorkbasketToolbar wbToolbar = null;
		if (rc != null && rc.getWorkbasketToolbar() != null)
		{
			wbToolbar = rc.getWorkbasketToolbar();
			wbToolbar.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (wbToolbar == null)
			return;

		Group openGroup = wbToolbar.getOpenGroup();
		Group actionGroup = wbToolbar.getActionGroup();
		// The toolbar's action group outlives a state change, so without this contains check the
		// delete-process button would be added again on every switch.
		if (!actionGroup.getGroupElements().contains(deleteProcess))
			actionGroup.addGroupElement(deleteProcess);
		
		Group otherGroup = wbToolbar.getOtherGroup();

		secondRibbonTab.getInstance().addGroup(openGroup);
		secondRibbonTab.getInstance().addGroup(actionGroup);
		organizeRecordAttributesGroup();
		addColumn.setEnabled(recordComponent.canAddAttributeColumn(recordComponent.getSelectedRecordNode()));
		addColumn.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_FolderEditLinkAttributeNames") && node != null && node.getNodeType() != 6);
		addRow.setVisible(false);
		deleteRow.setVisible(false);
		handleVisibiltyOfAttributes();
		if (recordAttributesGroup.isVisible())
			secondRibbonTab.getInstance().addGroup(recordAttributesGroup);
		secondRibbonTab.getInstance().addGroup(otherGroup);
	}

	/* STATE_SHOW_DYN_WORKITEM_PANEL */
	private void createDynWorkItemGroup()
	{
		// Only the three workbasket groups are moved over, with no record-specific buttons.
		WorkbasketTab rc = null;
		if (recordComponent.getDynWIListTab() != null)
			rc = recordComponent.getDynWIListTab();

		WorkbasketToolbar wbToolbar = null;
		if (rc != null && rc.getWorkbasketToolbar() != null)
		{
			wbToolbar = rc.getWorkbasketToolbar();
			wbToolbar.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (wbToolbar == null)
			return;

		Group openGroup = wbToolbar.getOpenGroup();
		Group actionGroup = wbToolbar.getActionGroup();
		Group otherGroup = wbToolbar.getOtherGroup();

		secondRibbonTab.getInstance().addGroup(openGroup);
		secondRibbonTab.getInstance().addGroup(actionGroup);
		secondRibbonTab.getInstance().addGroup(otherGroup);
	}

	/* STATE_SHOW_DYN_WORKITEM_PANEL */
	private void createLocalDynWorkItemGroup()
	{
		// Local variant: a search-range group whose properties button sends Settings comes before
		// the open, action and other workbasket groups.
		WorkbasketTab rc = null;
		if (recordComponent.getDynWIListTab() != null)
			rc = recordComponent.getDynWIListTab();

		WorkbasketToolbar wbToolbar = null;
		if (rc != null && rc.getWorkbasketToolbar() != null)
		{
			wbToolbar = rc.getWorkbasketToolbar();
			wbToolbar.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}

		if (wbToolbar == null)
			return;

		Group openGroup = wbToolbar.getOpenGroup();
		Group actionGroup = wbToolbar.getActionGroup();
		Group otherGroup = wbToolbar.getOtherGroup();
		Group settingsGroup = Group.create(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), "rbnGroupSearchRange"); //$NON-NLS-1$
		final String settingsText = Intl.getIntl().TXT_PROPERTIES();
		settingsGroup.addGroupElement(new GroupElement(new GroupIcon32(settingsText, images.settings32()), 
			settingsText, "Settings") //$NON-NLS-1$
		{
			@Override
			public void onClick()
			{
				recordComponent.execute("Settings"); //$NON-NLS-1$
			}
		});
		
		secondRibbonTab.getInstance().addGroup(settingsGroup);
		secondRibbonTab.getInstance().addGroup(openGroup);
		secondRibbonTab.getInstance().addGroup(actionGroup);
		secondRibbonTab.getInstance().addGroup(otherGroup);

		}

	/**
	 * initalisiert das Tab
	 * 
	 * @param recordComponent
	 *            eigentliches Verarbeitungsobjekt
	 * @return NavigationTabInfo >Daten für Gestion der Ribbon-Elemente
	 */
	public static NavigationTabInfo init(final RecordComponent recordComponent)
	{
		/*
		 * In Abhängigkeit der geöffneten RecordMgr-Komponente wird das
		 * RecordFiling-Tab hinterlegt
		 */

		final String title;

		// A filing component gets the filing title, tab name and resource id and tab order 52; any
		// other component gets tab order 25.
		final String tabName;
		 final int tabOrder;
		String resourceID;
		if (recordComponent.isArchiving()) {
			title = Intl.getIntl().TXT_RECORD_FILING();
			tabName = "RecordFilingRibbon"; //$NON-NLS-1$
			tabOrder = 52;
			resourceID = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_RECORD_FILING();
		} else {
			title = Intl.getIntl().TXT_FOLDER();
			tabName = "RecordRibbon"; //$NON-NLS-1$
			tabOrder = 25;
			resourceID = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_RECORD();
		}

		// The returned tab info builds the RecordRibbon on the first createInstance and reuses it
		// afterwards, so one component has one ribbon. onSelect touches the ribbon only once it
		// exists.
		NavigationTabInfo navigationTabInfo = new NavigationTabInfo(title, tabName, tabOrder, "rbnRecord", ICubeRibbonElement.CubeMenuElementLocation.RECORD, resourceID)  //$NON-NLS-1$
		{
			private RecordRibbon tb;

			@Override
			public NavigationIcons createInstance()
			{
				if (tb == null)
				{
					tb = new RecordRibbon(recordComponent);
				}

				return tb;
			}

			@Override
			public void onSelect()
			{
				if (tb != null)
					handleNavigationTabInfoOnSelect(tb);
				super.onSelect();
			}
		};

		return navigationTabInfo;
	}

	/**
	 * 
	 * handle on select via static method
	 */
	protected static void handleNavigationTabInfoOnSelect(RecordRibbon recordRibbon)
	{
		// On reselection the cross-reference element follows the ID_ShowReferencingObjectLinks
		// right and the comments element follows the feed setting, undoing what the hits tab's
		// onSelect hid. The folder group is reinserted at index 0 and repainted so it is shown
		// first.
		if (recordRibbon.crossReferencedDropDownElement != null)
			recordRibbon.crossReferencedDropDownElement.setVisible(recordRibbon.menuRights.hasRight("ID_ShowReferencingObjectLinks")); //$NON-NLS-1$
		if (recordRibbon.commentsPosition != null)
			recordRibbon.commentsPosition.setVisible(recordRibbon.getRecordComponent().getRecordDisplay().isCanShowFeeds());
		recordRibbon.insertGroup(recordRibbon.recordMainOperationsGroup, 0);
		recordRibbon.recordMainOperationsGroup.paint();
	}

	/**
	 * Resets the first tab to its base layout: it clears both panels, drops the comment and
	 * cross-reference elements from the folder group and hides the archive and audit panels. It
	 * then re-adds and shows the folder and node groups, puts both panels back and hides every
	 * custom group. changeState adds the state-specific parts afterwards.
	 */
	private void clearContextSensitivePanel()
	{
		getPanel().clear();

		panel.clear();
		if (createComment != null)
		{
			recordMainOperationsGroup.removeGroupElement(createComment);
			createComment = null;
		}
		
		if (crossReferencedDropDownElement != null)
			recordMainOperationsGroup.removeGroupElement(crossReferencedDropDownElement);

		archiveWiPanel.setVisible(false);
		auditTrailPanel.setVisible(false);

		addGroup(recordMainOperationsGroup);
		addGroup(recordTreeOperationsGroup);
		recordTreeOperationsGroup.setVisible(true);
		impliciteOperationsGroup.setVisible(true);

		panel.add(archiveWiPanel);
		panel.add(auditTrailPanel);
		clearCustomGroups();
	}

	/**
	 * There are three cases. An existing list is reattached where needed, shown and returned
	 * unchanged. A null list with a dirty state that has custom groups is rendered by
	 * CustomRibbonRenderer into rib and returned. Anything else returns null, so the caller's
	 * field stays empty.
	 */
	private List<Group> handleScripting(List<Group> list, NavigationIcons rib)
	{
		if (list != null)
		{
			for (Group group : list)
			{
				if (!group.isAttached())
					rib.addGroup(group);
				group.setVisible(true);
			}
			return list;
		}
		else if (ribbonStateDirty)
		{
			if (getRibbonState() != null && getRibbonState().getCustomGroups() != null &&
				!getRibbonState().getCustomGroups().isEmpty())
			{
				List<Group> l = CustomRibbonRenderer.getCustomGroups(getRibbonState(), this);
				// The flag is cleared only when the state really has custom groups. A state with
				// none leaves it set, so the next state change tries again.
				ribbonStateDirty = false;

				if (l != null)
				{
					for (Group group : l)
					{
						rib.addGroup(group);
						group.setVisible(true);
					}
					return l;
				}
			}

		}

		return null;
	}

	/**
	 * Hides the groups but keeps the lists, so handleScripting can show them again without
	 * rendering them anew.
	 */
	private void clearCustomGroups()
	{
		List<Group> list = getAllCustomGroupsList();

		for (int i = 0; i < list.size(); i++)
		{
			list.get(i).setVisible(false);
		}
	}
	
	/**
	 * Returns a new list on each call, in the order attribute, document, all-referenced, dynamic
	 * document, dynamic work item, URL, work item. Null lists are skipped, so the result can be
	 * empty.
	 */
	private List<Group> getAllCustomGroupsList()
	{
		List<Group> result = new ArrayList<Group>();
		
		if (customAttributeGroup != null)
			result.addAll(customAttributeGroup);
		if (customDocGroup != null)
			result.addAll(customDocGroup);
		if (customDynAllRefDocGroup != null)
			result.addAll(customDynAllRefDocGroup);
		if (customDynDocGroup != null)
			result.addAll(customDynDocGroup);
		if (customDynWorkItemGroup != null)
			result.addAll(customDynWorkItemGroup);
		if (customURLGroup != null)
			result.addAll(customURLGroup);
		if (customWorkItemGroup != null)
			result.addAll(customWorkItemGroup);

		return result;
	}

	/**
	 * Inherited custom groups come first, then the per-panel scripting groups, so callers see both
	 * sets in one new list.
	 */
	@Override
	public List<Group> getCustomGroups()
	{
		List<Group> groups = new ArrayList<Group>();
		
		List<Group> rib = super.getCustomGroups();
		if (rib != null)
			groups.addAll(rib);
		
		groups.addAll(getAllCustomGroupsList());
		
		return groups;
	}

	/**
	 * Only stores the state and marks it dirty; the groups appear at the next handleScripting call
	 * inside changeState.
	 */
	@Override
	public void setRibbonState(RibbonState state)
	{
		this.ribbonState = state;
		ribbonStateDirty = true;
	}

	/**
	 * Removes the hits tab, the filing tab and the nested archive-record tab, each only if the
	 * navigation still holds it. For the nested tab it first recurses into that component's ribbon
	 * so its own tabs go too, then drops the reference.
	 */
	public void removeAdditionalNavigationTabs()
	{
		if (secondRibbonTab != null && getNavigation().exists(secondRibbonTab))
			getNavigation().clearNavigationTab(secondRibbonTab);

		if (navigationTabInfoForArchiveRecord != null && getNavigation().exists(navigationTabInfoForArchiveRecord))
		{
			getNavigation().clearNavigationTab(navigationTabInfoForArchiveRecord);
			
			recordComponent.getArchiveRecordComponentTab().
				getRecordComponent().getRecordRibbon().removeAdditionalNavigationTabs();
			
			navigationTabInfoForArchiveRecord = null;
		}
		
		if (filingRibbonTab != null && getNavigation().exists(filingRibbonTab))
		{
			getNavigation().clearNavigationTab(filingRibbonTab);
		}
	}

	/**
	 * All tab adding and clearing goes through the record component's navigation rather than one
	 * held by the ribbon.
	 */
	@Override
	public Navigation getNavigation()
	{
		return recordComponent.getNavigation();
	}

	/**
	 * Entry point for every sub-panel switch. It returns early when the enclosing tab is not
	 * selected, leaving node and toolbarState unchanged. Otherwise it clears the previous
	 * secondary tabs and custom groups, records the new node and state, rebuilds the base groups,
	 * then the state-specific ones, and finally adds the task, send and favorite groups before the
	 * inherited changeState and the optional handler run.
	 */
	@Override
	public void changeState(int newState)
	{
		// The home ribbons of external configuration tabs are removed even when the early return
		// below then skips everything else.
		removeExternalTabRibbonIfExisting();
		
		// Uses the grandparent tab when there is one and falls back to the parent, as the
		// constructor does. With no parent tab at all the selection check is skipped and the
		// switch goes on.
		CubeTab cubeTab = recordComponent.getParentTab();
		if (cubeTab != null && recordComponent.getParentTab().getParentTab() != null)
			cubeTab = recordComponent.getParentTab().getParentTab();
		if (cubeTab != null && !cubeTab.isTabSelected())
			return;

		Navigation nav = getNavigation();
		
		if (nav.exists(secondRibbonTab))
			nav.clearNavigationTab(secondRibbonTab);

		// While an import task tab exists, every state except STATE_SHOW_ARCHIVE_TASK re-adds this
		// component's own tab through clearAndAddNavigationTab.
		if (recordComponent.getImportTaskTab() != null && newState != STATE_SHOW_ARCHIVE_TASK)
			nav.clearAndAddNavigationTab(recordComponent.getNavigationTabInfo());
			

		if (filingRibbonTab != null && nav.exists(filingRibbonTab))
			nav.clearNavigationTab(filingRibbonTab);

		// The nested archive-record tab is kept only when the new state is the archive record
		// panel; for any other state it and its nested tabs are removed.
		if (navigationTabInfoForArchiveRecord != null && nav.exists(navigationTabInfoForArchiveRecord) && 
			newState != STATE_SHOW_ARCHIVE_RECORD_PANEL)
		{
			nav.clearNavigationTab(navigationTabInfoForArchiveRecord);
			
			recordComponent.getArchiveRecordComponentTab().
				getRecordComponent().getRecordRibbon().removeAdditionalNavigationTabs();
			
			navigationTabInfoForArchiveRecord = null;
		}

		setModifiedRibbonElements(null);

		// Before the first selection there is nothing to remove. Afterwards every custom list is
		// detached and nulled, so a later state gets scripted groups again only if setRibbonState
		// has marked the state dirty.
		if (node != null)
		{
			removeCustomGroups(customAttributeGroup);
			customAttributeGroup = null;
			
			removeCustomGroups(customDocGroup);
			customDocGroup = null;
			
			removeCustomGroups(customDynAllRefDocGroup);
			customDynAllRefDocGroup = null;
			
			removeCustomGroups(customDynDocGroup);
			customDynDocGroup = null;
			
			removeCustomGroups(customDynWorkItemGroup);
			customDynWorkItemGroup = null;
			
			removeCustomGroups(customURLGroup);
			customURLGroup = null;
			
			removeCustomGroups(customWorkItemGroup);
			customWorkItemGroup = null;

			if(notificationGroup != null)
			{
				notificationGroup.removeFromParent();
			}
		}

		// node and toolbarState are updated before the builders run, because they read both, for
		// example for node type checks and the addRow and deleteRow clicks.
		node = recordComponent.getSelectedRecordNode();
		toolbarState = newState;
		clearContextSensitivePanel();
		// addTaskActionAndOutput decides whether the closing block adds the task, send and
		// favorite groups; visibleValueForCrossReferenced is the visibility given to the
		// cross-reference element at the end.
		boolean addTaskActionAndOutput = true;
		boolean visibleValueForCrossReferenced = true;

		// The comments position first follows the feed setting; branches for panels without
		// comments hide it again.
		commentsPosition.setVisible(recordComponent.getRecordDisplay().isCanShowFeeds());

		// The preview tab's navigation entry is removed here and re-added only by the three
		// document-list states.
		RecordInformationObjectBasedListTab removedPreviewTab = recordComponent.getPreviewBasedTab();

		if(removedPreviewTab != null)
			removedPreviewTab.removePreviewNavigationTabInfo();

		// STATE_SHOW_COVER_TAB skips every branch and keeps just the base groups plus task, send
		// and favorites.
		if (toolbarState != STATE_SHOW_COVER_TAB)
		{
			if (toolbarState == STATE_SHOW_DYN_ALL_REFERENCED_DOCS_PANEL)
			{
				// Each hits-tab branch follows the same steps: clear the shared instance, fill it,
				// apply the scripting groups to it, pass the merged modified elements, then add
				// the tab to the navigation with the flag set to true.
				secondRibbonTab.getInstance().clear();
				createDynAllRefDocumentsGroup();
				customDynAllRefDocGroup = handleScripting(customDynAllRefDocGroup, 
					secondRibbonTab.getInstance());
				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
				
				if (removedPreviewTab != null)
					removedPreviewTab.addPreviewNavigationTabInfo();
			}

			else if (toolbarState == STATE_SHOW_DYN_DOC_PANEL)
			{
				secondRibbonTab.getInstance().clear();
				// Dynamic local nodes get the variant with a search-range settings group; other
				// dynamic nodes get the plain result groups.
				if(RecordNode.isDynamicLocalNodeType(node))
				{
					createLocalDynDocumentsGroup();
				}
				else
					createDynDocumentsGroup();
				customDynDocGroup = handleScripting(customDynDocGroup, secondRibbonTab.getInstance());
				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
				
				if (removedPreviewTab != null)
				  removedPreviewTab.addPreviewNavigationTabInfo();
			}

			else if (toolbarState == STATE_SHOW_DYN_WORKITEM_PANEL)
			{
				secondRibbonTab.getInstance().clear();
				if(RecordNode.isDynamicLocalNodeType(node))
				{
					createLocalDynWorkItemGroup();
				}
				else
					createDynWorkItemGroup();
				customDynWorkItemGroup = handleScripting(customDynWorkItemGroup, secondRibbonTab.getInstance());
				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
			}

			else if (toolbarState == STATE_SHOW_DOC_PANEL)
			{
				secondRibbonTab.getInstance().clear();
				createDocumentsGroup();
				customDocGroup = handleScripting(customDocGroup, secondRibbonTab.getInstance());
				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
				
				if (removedPreviewTab != null)
					removedPreviewTab.addPreviewNavigationTabInfo();
			}

			else if (toolbarState == STATE_SHOW_WORKITEM_PANEL)
			{
				secondRibbonTab.getInstance().clear();
				createCountGroup();
				createWorkItemGroup();

				customWorkItemGroup = handleScripting(customWorkItemGroup, secondRibbonTab.getInstance());
				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
			}

			else if (toolbarState == STATE_SHOW_ATTRIBUTE_PANEL)
			{
				createCountGroup();
				createAttributeGroup();
				// The flag is still true here, so the task and send groups are always added in
				// this branch. Setting it false afterwards keeps the closing block from adding
				// them again and from adding favorites, so attribute and URL panels show no
				// favorites group.
				if (addTaskActionAndOutput) {
					addGroup(taskActionGroup);
					addGroup(recordSendGroup);
				}
				addTaskActionAndOutput = false;
				customAttributeGroup = handleScripting(customAttributeGroup, this);
			}

			else if (toolbarState == STATE_SHOW_URL_PANEL)
			{
				createCountGroup();
				createURLGroup();
				if (addTaskActionAndOutput) {
					addGroup(taskActionGroup);
					addGroup(recordSendGroup);
				}
				addTaskActionAndOutput = false;
				customURLGroup = handleScripting(customURLGroup, this);
			}

			else if (toolbarState == STATE_SHOW_ARCHIVE)
			{
				createAndAddFilingRibbon();
			} 
			else if (toolbarState == STATE_SHOW_ARCHIVE_WI)
			{
				createArchiveWi();
				archiveWiPanel.setVisible(true);
			}
			else if (toolbarState == STATE_SHOW_ARCHIVE_TASK)
			{
				if (recordComponent.getImportTaskTab() != null && recordComponent.getImportTaskTab().getTaskRibbon() != null)
					recordComponent.getImportTaskTab().getTaskRibbon().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
			} 
			else if (toolbarState == STATE_SHOW_CROSSREFERENCES_PANEL || toolbarState == STATE_SHOW_LINKS_PANEL)
			{
				secondRibbonTab.getInstance().clear();
				createDocumenListForReferencesGroup(toolbarState);

				// Reference lists take no node operations, so the node group is detached and the
				// implicit group hidden. The hits tab is filled from the matching result toolbar.
				recordTreeOperationsGroup.removeFromParent();
				impliciteOperationsGroup.setVisible(false);

				commentsPosition.setVisible(false);

				secondRibbonTab.getInstance().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
				nav.addNavigationTab(secondRibbonTab, true);
			}
			else if (toolbarState == STATE_SHOW_AUDIT_TRAIL_PANEL)
			{
				// The audit panel replaces the node groups. With the flag false, neither task,
				// send nor favorites are added for it.
				createAuditTrailGroup();
				recordTreeOperationsGroup.removeFromParent();
				impliciteOperationsGroup.setVisible(false);
				addTaskActionAndOutput = false;

				commentsPosition.setVisible(false);

				auditTrailPanel.setVisible(true);
			}
			
		   else if(toolbarState == STATE_SHOW_NOTIFICATION_PANEL)
		   {
		      // The notification panel detaches the folder, node, send and task groups, but the
		      // flag stays true, so the closing block adds task and send back without favorites.
		      // The cross-reference element is hidden.
		      createNotificationPanel();
		      commentsPosition.setVisible(false);
		      visibleValueForCrossReferenced = false;
		   }
		   else if(toolbarState == STATE_SHOW_RECORD_PROPERTIES_PANEL)
		   {
		      commentsPosition.setVisible(false);
		      recordTreeOperationsGroup.setVisible(false);
		      impliciteOperationsGroup.setVisible(false);
		   }
			else if (toolbarState == STATE_SHOW_RECORD_COMMENT)
			{
				commentsPosition.setVisible(false);
				recordTreeOperationsGroup.setVisible(false);
				impliciteOperationsGroup.setVisible(false);
			}
			else if (toolbarState == STATE_SHOW_ADDITIONAL_ITEMS)
			{
				commentsPosition.setVisible(false);
				recordTreeOperationsGroup.setVisible(false);
				impliciteOperationsGroup.setVisible(false);
			}
			else if (toolbarState == STATE_SHOW_ARCHIVE_RECORD_PANEL)
			{
				// Added only once: while the nested tab is still in the navigation, repeated
				// switches leave it in place. The nested ribbon receives this ribbon's modified
				// elements before its tab is added.
				if (navigationTabInfoForArchiveRecord == null || !nav.exists(navigationTabInfoForArchiveRecord))
				{
					recordComponent.getArchiveRecordComponentTab().
						getRecordComponent().getRecordRibbon().setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
					navigationTabInfoForArchiveRecord = recordComponent.getArchiveRecordComponentTab().
							getRecordComponent().getNavigationTabInfo();
					nav.addNavigationTab(navigationTabInfoForArchiveRecord, true);
				}
			}
			else if (toolbarState == STATE_EXTERNAL_SUBTAB)
			{
				// External sub-tabs hide the comments, node and implicit groups and the
				// cross-reference element, but still receive task, send and favorites.
				commentsPosition.setVisible(false);
				recordTreeOperationsGroup.setVisible(false);
				impliciteOperationsGroup.setVisible(false);
				visibleValueForCrossReferenced = false;
			}
		}
			
		// clearContextSensitivePanel removed the cross-reference element, so it is put back after
		// every state except while filing, with the visibility chosen by the branch above.
		if (crossReferencedDropDownElement != null && !recordComponent.isArchiving())
		{
			recordMainOperationsGroup.addGroupElement(crossReferencedDropDownElement);
			crossReferencedDropDownElement.setVisible(visibleValueForCrossReferenced);
		}
		
		if (addTaskActionAndOutput) {
			addGroup(taskActionGroup);
			addGroup(recordSendGroup);
			// Favorites are left out for the comment, additional-items, audit, notification and
			// properties panels. For example, STATE_SHOW_DOC_PANEL gets all three groups.
			if (toolbarState != STATE_SHOW_RECORD_COMMENT 
				&& toolbarState != STATE_SHOW_ADDITIONAL_ITEMS
				&& toolbarState != STATE_SHOW_AUDIT_TRAIL_PANEL
		        && toolbarState != STATE_SHOW_NOTIFICATION_PANEL
				&& toolbarState != STATE_SHOW_RECORD_PROPERTIES_PANEL)
				addGroup(recordFavoritesGroup);
		}

		// The inherited changeState runs only after the groups are in place, and the external
		// handler runs last.
		super.changeState(newState);

		if (changeRibbonHandler != null)
			changeRibbonHandler.executeHandler();
		
		
	}

	/**
	 * Clears the home-page tab of each external configuration tab in the grandparent tab's panel;
	 * it needs both parent and grandparent to exist.
	 */
	private void removeExternalTabRibbonIfExisting()
	{
		if (recordComponent.getParentTab() != null && recordComponent.getParentTab().getParentTab() != null)
		{
			for (ExternalConfigurationTab tab : recordComponent.getParentTab().getParentTab().getTabPanel().getExternalConfigurationTabs())
			{
				if (tab.getHomepageNavigationTabInfo() != null)
					getNavigation().clearNavigationTab(tab.getHomepageNavigationTabInfo());
			}
		}
	}

	public int getToolbarState()
	{
		return toolbarState;
	}

	@Override
	public void updateRights()
	{
		// Recomputes the enabled state of each button from RecordComponent against the currently
		// selected node, which may differ from the node field captured at the last changeState.
		save.setEnabled(recordComponent.canSaveRecord());

		RecordNode selectedRecord = recordComponent.getSelectedRecordNode();

		addNode.setEnabled(recordComponent.canAddNode(selectedRecord));
		getDeleteNode().setEnabled(recordComponent.canDeleteNode(selectedRecord));
		importDocument.setEnabled(recordComponent.canAddNewDoc(selectedRecord) && !recordComponent.isFilingIndexOnly(node));
		// Import is shown when allowed and either no node is selected or the selected node
		// supports quick filing. A selected node without quick filing hides it even when
		// canShowImportDocButton holds; new document follows the same rule with filing environment
		// support.
		importDocument.setVisible(recordComponent.canShowImportDocButton() && ( selectedRecord != null && selectedRecord.isQuickFilingSupported() || selectedRecord == null) );
		newDocument.setEnabled(recordComponent.canAddNewDoc(selectedRecord));
		newDocument.setVisible(recordComponent.canShowAddNewDocButton() && ( selectedRecord != null && selectedRecord.isFilingEnvironmentSupported() || selectedRecord == null) );
		newFolder.setEnabled(recordComponent.canAddNewFolder(selectedRecord));
		newPI.setEnabled(recordComponent.canAddNewProcess(selectedRecord));
		deleteProcess.setEnabled(recordComponent.canDeleteProcess(selectedRecord));

		folderRights.setEnabled(recordComponent.canChangeRights());
		// Enabled only when the record's information transfer object grants the right named by the
		// button's own id, lockrecordID_FolderLockUnlock.
		lockUnlock.setEnabled(recordComponent.getInformationTransferObject().hasRight(lockUnlock.getGroupElementId()));
		addColumn.setEnabled(recordComponent.canAddAttributeColumn(selectedRecord));
		changeFavoritesStatus(recordComponent.getRecordDisplay().getInformationTransferObject().isAlreadyFavorite());
		
		// The notification ribbon is refreshed only while its group is attached, which happens in
		// STATE_SHOW_NOTIFICATION_PANEL.
		if (notificationGroup != null && notificationGroup.isAttached())
		{
			recordComponent.getNotificationTab().getRibbon().updateRights();
		}
		if(shareElement != null && recordComponent.getInformationTransferObject() != null)
		{

			InformationTransferObject iTO = recordComponent.getInformationTransferObject();
			
			// Sharing is hidden when filter rule management is off, no filter rule field is set
			// and temporary sharing is off; if any one of them holds, the element's visibility is
			// left as it was.
			if(!iTO.getInformationObjectSharingView().isFilterRuleTypesManagementEnabled() 
						&& !isFilterRuleNotNull(iTO) &&
							!iTO.getInformationObjectSharingView().isTemporarySharingEnabled())
			{
				shareElement.setVisible(false);				
			}
		}
		
		// Also lets the document list's result toolbar update its record-dependent buttons, but
		// only when the whole chain from the document tab to the toolbar exists.
		if (getRecordComponent() != null && getRecordComponent().getDocTab() != null &&
			getRecordComponent().getDocTab().getResultComponent() != null && 
			getRecordComponent().getDocTab().getResultComponent().getResultToolbar() != null)
			getRecordComponent().getDocTab().getResultComponent().getResultToolbar().
				updateRecordButtons(getRecordComponent(), selectedRecord);

		super.updateRights();
	}

	/**
	 * Does nothing until the favorite elements exist. Otherwise exactly one of add and remove is
	 * enabled, rename follows remove, and the drop-down icon shows the favorite state.
	 */
	private void changeFavoritesStatus(boolean fav) 
	{
		if (favoritesDropDownElement != null)
		{
			addToFavorites.setEnabled(!fav);
			removeFromFavorites.setEnabled(fav);
			renameFavorite.setEnabled(fav);
			if (fav)
				favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isFavorite().createImage());
			else
				favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isNotFavorite().createImage());
		}
	}

	/**
	 * True when any one of the filter rule, the filter rule type or the selected filter rule type
	 * id is set.
	 */
	private boolean isFilterRuleNotNull(InformationTransferObject iTO)
	{
		return iTO.getInformationObjectSharingView().getFilterRule() != null
				|| iTO.getInformationObjectSharingView().getFilterRuleType() != null
				|| iTO.getInformationObjectSharingView()
						.getSelectedFilterRuleTypeId() != null;
	}

	/**
	 * Fetches the group from the notification tab only once. When it exists, the folder, node,
	 * send and task groups are detached and the implicit group hidden before the notification
	 * group is added.
	 */
	private void createNotificationPanel()
	{
		if(notificationGroup == null)
		{
			if(recordComponent != null && recordComponent.getNotificationTab() != null)
			{
				notificationGroup = recordComponent.getNotificationTab().getModularNotificationRibbonGroup();
			}
		}
		
		if(notificationGroup != null)
		{
		   if(recordMainOperationsGroup != null)
			{
				recordMainOperationsGroup.removeFromParent();	
			}
			
			if(recordTreeOperationsGroup != null)
			{
				recordTreeOperationsGroup.removeFromParent();	
				impliciteOperationsGroup.setVisible(false);
			}
	
			if(recordSendGroup != null)
			{
				recordSendGroup.removeFromParent();	
			}
			
			if(this.taskActionGroup != null)
			{
				this.taskActionGroup.removeFromParent();	
			}
			addGroup(notificationGroup);
		}
	}
	
  /**
   * Embeds the audit trail toolbar's extension only once. If the toolbar is not available yet, the
   * flag stays false and the next audit state tries again.
   */
  private void createAuditTrailGroup()
  {
    if (bAuditTrailPanelInitialized)
      return;
    if (auditTrailPanel != null && auditTrailPanel.getWidget() == null)
    {
      AuditTrailRibbonExtension rc = null;
      if (recordComponent != null && recordComponent.getAuditTrail() != null && recordComponent.getAuditTrail().getToolbar() != null)
        rc = recordComponent.getAuditTrail().getToolbar();
      if (rc != null)
      {
        auditTrailPanel.setWidget(rc.getExtension());
        bAuditTrailPanelInitialized = true;
      }
    }
  }

  /**
   * Picks the references list or the links list by state; each needs its result component and
   * toolbar. Unlike the document builders it adds no new-process group and hands the modified
   * elements to the toolbar only after the groups are placed.
   */
  private void createDocumenListForReferencesGroup(int state)
	{
		ResultComponent rc = null;
		if (recordComponent != null)
		{
			if (state == STATE_SHOW_CROSSREFERENCES_PANEL &&
				recordComponent.getReferencesList() != null && recordComponent.getReferencesList().getResultComponent() != null &&
				recordComponent.getReferencesList().getResultComponent().getToolbar() != null)
				rc = recordComponent.getReferencesList().getResultComponent();
			else if (state == STATE_SHOW_LINKS_PANEL && recordComponent.getLinksList() != null &&
					recordComponent.getLinksList().getResultComponent() != null &&
					recordComponent.getLinksList().getResultComponent().getToolbar() != null)
				rc = recordComponent.getLinksList().getResultComponent();
		}

		if (rc != null)
		{
			// Cross-referenced display is enabled only for the links list and switched off for the
			// references list.
			rc.setCanShowCrossReferenced(state == STATE_SHOW_LINKS_PANEL);
			ResultToolbar rtb = rc.getResultToolbar();
			Group viewGroup = rtb.getViewGroup();
			Group editGroup = rtb.getEditGroup();
			Group outputGroup = rtb.getOutputGroup();
			Group retentionGroup = rtb.getRetentionGroup();
			Group favoriteGroup = rtb.getFavoriteGroup();
			Group layoutViewPreviewGroup = rtb.getLayoutViewPreviewGroup();
			

			secondRibbonTab.getInstance().addGroup(viewGroup);
			secondRibbonTab.getInstance().addGroup(rtb.getNavigateGroup());
			secondRibbonTab.getInstance().addGroup(editGroup);
			secondRibbonTab.getInstance().addGroup(retentionGroup);
			secondRibbonTab.getInstance().addGroup(outputGroup);
			secondRibbonTab.getInstance().addGroup(favoriteGroup);
			secondRibbonTab.getInstance().addGroup(layoutViewPreviewGroup);
			rtb.setModifiedRibbonElementsFromParent(getModifiedRibbonElements());
		}
	}
	
	public int getRecordTreeOperationGroupElementCount() 
	{
		return recordTreeOperationGroupElementCount;
	}

	public void setRecordTreeOperationGroupElementCount(
			int recordTreeOperationGroupElementCount) {
		this.recordTreeOperationGroupElementCount = recordTreeOperationGroupElementCount;
	}
	
	public boolean isAttributePanelInvisibleViaScripting()
	{
		return attributePanelInvisibleViaScripting;
	}

	public void setAttributePanelInvisibleViaScripting(boolean attributePanelInvisibleViaScripting)
	{
		this.attributePanelInvisibleViaScripting = attributePanelInvisibleViaScripting;
	}

	public boolean isRecordMainInvisibleViaScripting()
	{
		return recordMainInvisibleViaScripting;
	}

	public void setRecordMainInvisibleViaScripting(boolean recordMainInvisibleViaScripting)
	{
		this.recordMainInvisibleViaScripting = recordMainInvisibleViaScripting;
	}
	
	/**
	 * Builds a new map on each call from the inherited map and the record component's map. The
	 * inherited entries are put again at the end, so on a key found in both maps the inherited
	 * value is the one returned.
	 */
	@Override
	public Map<String,ArrayList<ICubeRibbonElement>> getModifiedRibbonElements()
	{
		Map<String, ArrayList<ICubeRibbonElement>> map = new HashMap<String, ArrayList<ICubeRibbonElement>>();
		
    Map<String, ArrayList<ICubeRibbonElement>> superModifiedRibbonElements = super.getModifiedRibbonElements();
    if (superModifiedRibbonElements != null)
      map.putAll(superModifiedRibbonElements);
    
    Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = recordComponent.getModifiedRibbonElements();
    if (modifiedRibbonElements != null)
    	map.putAll(modifiedRibbonElements);
		
		if (super.getModifiedRibbonElements() != null)
			map.putAll(super.getModifiedRibbonElements());
		return map;
	}

	public void setChangeRibbonHandler(ExecuteHandler handler)
	{
		changeRibbonHandler = handler;
	}

	/**
	 * Lets the record component update its scripting-driven texts with the same modified elements
	 * before the inherited repaint.
	 */
	@Override
	protected void repaintImpl(Map<String, ArrayList<ICubeRibbonElement>> modifiedElements)
	{
		if (recordComponent != null)
			recordComponent.updateScriptingsText(modifiedElements);
		
		super.repaintImpl(modifiedElements);
	}

	public ScreenPositionSelectionGroupElement getCommentsPositionElement()
	{
		return commentsPosition;
	}
	
	/**
	 * Returns the existing element unchanged, or null when the server version check fails.
	 * Otherwise it creates the element once, visible according to the menu right, and sets the tab
	 * sessions, the record id, the retention flag and the references list's source object type.
	 */
	public GroupElement createCrossReferencedElement()
	{
		if (crossReferencedDropDownElement != null ||
				!MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion02_04OrHeigher())
			return crossReferencedDropDownElement;

		crossReferencedDropDownElement = new CrossReferencedGroupElement();
		crossReferencedDropDownElement.setVisible(menuRights.hasRight("ID_ShowReferencingObjectLinks")); //$NON-NLS-1$
		// default information object type, used when there is no references list
		int objectType = 3;
		if (recordComponent.getReferencesList() != null)
			objectType = recordComponent.getReferencesList().getSourceInformationObjectType();
		crossReferencedDropDownElement.setUsedTabSession(recordComponent.getTabSessionName());
		crossReferencedDropDownElement.setOpenerTabsession(recordComponent.getRecordObject().getParentTabSession());
		crossReferencedDropDownElement.setInfoObjectType(objectType);
		crossReferencedDropDownElement.setInformationObjectId(recordComponent.getRecordObject().getId());
		crossReferencedDropDownElement.setRetention(recordComponent.getRecordObject().isRetentionQueryClass());
		
		return crossReferencedDropDownElement;
	}

	public String getCountText()
	{
		return countText;
	}

	public void setCountText(String countText)
	{
		this.countText = countText;
	}

	public RecordComponent getRecordComponent()
	{
		return recordComponent;
	}

	/**
	 * Shows the chooser only when asked to and when it has more than one entry; b true with a
	 * single class still hides it. It reads the list box, so it runs only after
	 * fillSelectFolderClassPanel has built it.
	 */
	public void setArchiveClassSelectionVisibility(boolean b)
	{
		documentClassPanel.setVisible(b && availableRecordClassesListBox.getItemCount() > 1);
	}

	/**
	 * Selects the first item whose value equals the class id. With no match the current selection
	 * is kept.
	 */
	public void setSelectedRecordArchiveClass(ArchiveFolderClass afc) 
	{
		if (availableRecordClassesListBox == null)
			return;
		for (int i = 0; i < availableRecordClassesListBox.getItemCount(); i++)
		{
			if (availableRecordClassesListBox.getValue(i).equals(afc.getId()))
			{
				availableRecordClassesListBox.setSelectedIndex(i);
				break;
			}	
		}
	}
	
	/**
	 * Starts from the selected node's result type, so node must be set, and replaces it only when
	 * the grid has alternative dialog information.
	 */
	private ResultType getResultType(ResultComponent resultComponent)
	{
		ResultType rt = node.getResultType();

		// if user selected an alternative result dialog for the currently
		// selected record node, return the type of that alternative dialog
		if (resultComponent.getGridState().getAlternativeResultDlgInformation() != null)
		{
			AlternativeResultDlg aResultDlg = resultComponent.getGridState().getAlternativeResultDlgInformation().getSelectedResultDlg();

			// The alternative dialog wins only when one is selected and the information marks an
			// alternative selection; otherwise the node's type is kept.
			if (aResultDlg != null && resultComponent.getGridState().getAlternativeResultDlgInformation().isAlternativeSelection())
				rt = ResultType.getResultType(aResultDlg.getResultListType());
		}
		
		return rt;
	}
}
