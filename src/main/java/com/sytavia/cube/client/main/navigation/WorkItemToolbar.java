/*
 * Drives the ribbon toolbar of a work item tab. The constructor lays out a fixed row of groups
 * once: lock/save, workflow actions, several empty placeholder panels and an output group. It
 * leaves every button disabled. changeState then picks which placeholder is visible, fills the
 * document-list placeholders on first use from a WorkItemDocumentsToolbar taken from a result
 * component, and adds or removes extra navigation tabs for a record, an archive record or a
 * document ribbon. refreshLockingState, reached from changeState, updateRights and
 * toggleWorkItemLock, recomputes which buttons are enabled from the lock, menu rights,
 * allowed-operation bits and the read-only flags of the work item.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonRenderer;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkItemToolbar extends NavigationIcons {
	
	public static final int STATE_DOC_LIST = 2; //The state of the toolbar when the documentlist is in the context
	public static final int STATE_DOCUMENT = 5; //The state of the toolbar when the main document is in the context
	public static final int STATE_FILING = 7; //The state of the toolbar when the import document tab is in the context
	/**
	 * In changeState this state only hides the context-sensitive panels; it shows none of its own
	 * and drops any document ribbon tab.
	 */
	public static final int STATE_HISTORY = 3;
	public static final int STATE_KEYCHANGE = 6; //The state of the toolbar when the main document key change view is in the context
	public static final int STATE_METATDATA = 1; //The state of the toolbar when the metadata are in the context
	public static final int STATE_OVERVIEW = 8; //The state of the toolbar when the overview is in the context
	public static final int STATE_FOLDER = 9; //The state of the toolbar when the main document is shown as a record
	
	private Group actionGroup;
	private GroupElement delegate;
	private SimplePanel docPanel = new SimplePanel();
	private SimplePanel docPanelOverview = new SimplePanel();
	private SimplePanel importDocPanel = new SimplePanel();
	private SimplePanel keyChangePanel = new SimplePanel();
	private SimplePanel mainDocPanel = new SimplePanel();
	private GroupElement lock;
	private SimplePanel lockSavePanel = new SimplePanel();
	private GroupElement mail;
	private SimplePanel metadataPanel = new SimplePanel();
	private Group otherGroup;
	private HorizontalPanel panel = new HorizontalPanel();
	private SimplePanel recordPanel = new SimplePanel();
	private GroupElement release;
	private GroupElement rights;
	private SimplePanel mainDocumentTabsDocRibbonPanel= new SimplePanel(); 
	private SimplePanel overViewTabsDocRibbonPanel= new SimplePanel();
	private GroupElement saveMetaData;
	private GroupElement sendCC;
	private GroupElement suspend;
	private GroupElement resume;
	// toolbarFromResultComponent is the toolbar copied (created from the same class) from the 
	// toolbar of the result component.It's updated only when the state is STATE_DOC_LIST
	private WorkItemDocumentsToolbar toolbarFromResultComponent = null;  
	/**
	 * Counterpart of toolbarFromResultComponent for the document list inside the overview tab; set
	 * in createDocumentsGroupForOverview and otherwise null.
	 */
	private WorkItemDocumentsToolbar toolbarFromResultComponentInOverviewTab = null;
	/**
	 * Holds 0 until the first changeState call stores one of the STATE_ values, or 17.
	 */
	private int toolbarState = 0;
	private String workItemId = ""; // the workItemID
	
	/**
	 * These buttons, and the DocList ones below, are references taken from a result toolbar when
	 * its groups are built; they stay null until then, and refreshLockingState skips any that are
	 * null.
	 */
	private GroupElement importDocsOverview;
	private GroupElement setMainDocOverview;
	private GroupElement deleteDocOverview;
	
	private GroupElement importDocsDocList;
	private GroupElement archiveRecordDocList;
	private GroupElement addDocumentFromTemplateDocList;
	private GroupElement addDocumentFromTemplateOverview;
	private GroupElement archiveRecordOverview;
	private GroupElement setMainDocDocList;
	private GroupElement deleteDocDocList;
	private Group lockSaveGroup;
	
	/**
	 * The record, archive record and document components whose navigation tabs this toolbar added;
	 * they are kept so the next changeState can remove exactly those tabs again.
	 */
	private RecordComponent recordComponent = null;
	private RecordComponent archiveRecordComponent = null;
	private DocComponent docComponent;
	
	/**
	 * Describes the work item ribbon tab. The anonymous subclass builds the toolbar on the first
	 * createInstance call and returns that same instance on later calls, so each tab info owns one
	 * toolbar.
	 */
	public static NavigationTabInfo init(final WorkitemTab wbTab) {
		String name = Intl.getIntl().RBN_WORKITEM();
		return new NavigationTabInfo(name, "WI toolbar", 6, "rbnWorkitem", ICubeRibbonElement.CubeMenuElementLocation.WORKITEM,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_WORKITEM()) {
			private WorkItemToolbar tb;

			@Override
			public NavigationIcons createInstance() {
				if (tb == null) {
					tb = new WorkItemToolbar(wbTab);
				}
				return tb;
			}
		};
    }

	public WorkItemToolbar(WorkitemTab cubeTab) {
		// cubeTab must be set before loadIcons, because the click handlers created there capture
		// getWorkItemTab() once; a null tab at that point would stay null inside them.
		this.cubeTab = cubeTab;
		docPanel.setHeight("100%");
		keyChangePanel.setHeight("100%");
		metadataPanel.setHeight("100%");
		recordPanel.setHeight("100%");
		importDocPanel.setHeight("100%");
		docPanelOverview.setHeight("100%");
		lockSavePanel.setHeight("100%");
		loadIcons();
	}

	public SimplePanel getMainDocumentTabsDocRibbonPanel() {
		return mainDocumentTabsDocRibbonPanel;
	}
	
	public SimplePanel getOverViewTabsDocRibbonPanel() {
		return overViewTabsDocRibbonPanel;
	}
	
	public DocComponent getDocComponent() {
		return docComponent;
	}
	
	/**
	 * Switches the context part of the ribbon. It hides all placeholders, shows the one for the
	 * new state, then reconciles the extra navigation tabs: record and archive tabs are added when
	 * their state is entered and removed otherwise, and any document tab from the previous state
	 * is removed before the new state's document tab is added. Lock-dependent button states are
	 * refreshed before the base class handles the state.
	 */
	@Override
	public void changeState(int toolbarState) {
		final WorkitemTab workItemTab = getWorkItemTab();
		// Without a work item tab nothing changes, not even the stored state.
		if (workItemTab == null) return;
		setModifiedRibbonElements(null);
		clearContextSensitivePanel();
		this.toolbarState = toolbarState;
		boolean createRecord = false;
		boolean createArchive = false;
		DocComponent tmpDocComponent = null;
		boolean pinnedDoc = false;
	
		if (toolbarState == STATE_DOC_LIST) {
			createDocumentsGroup();
			docPanel.setVisible(true);
		} else if (toolbarState == STATE_METATDATA) {
			metadataPanel.setVisible(true);
		} else if (toolbarState == STATE_DOCUMENT) {
			// The main document and key change states only pick a document component here; its
			// ribbon is shown further down as its own navigation tab.
			if (workItemTab.getMainDocumentTab() != null) {
				tmpDocComponent = workItemTab.getMainDocumentTab().getDocComponent(); 
			}
		} else if (toolbarState == STATE_HISTORY) {
		} else if (toolbarState == STATE_KEYCHANGE) {
			if (workItemTab.getMainDocumentKeyChangeTab() != null) {
				tmpDocComponent = workItemTab.getMainDocumentKeyChangeTab().getDocComponent();
				// pinnedDoc is later passed to initPanels, and only when that ribbon is not yet
				// initialized.
				pinnedDoc = true;
			}	
		} else if (toolbarState == STATE_FILING) {
			createImportDocPanel();
			importDocPanel.setVisible(true);
		} else if (toolbarState == STATE_OVERVIEW) {
			if (workItemTab.getOverviewTab() != null ) {
				tmpDocComponent = workItemTab.getOverviewTab().getDocComponent(); 
				if (tmpDocComponent != null ) {
					// A document component that exists but is hidden in the overview tab is
					// treated as absent, so no document tab is added for it.
					if ( ! workItemTab.getOverviewTab().isDocVisible() ) {
						tmpDocComponent = null;
					}
				}
			} 
			metadataPanel.setVisible(true);
			createDocumentsGroupForOverview();
			docPanelOverview.setVisible(true);
		} else if (toolbarState == STATE_FOLDER) {
			createRecord = true;
		} else if (toolbarState == 17) {
			createArchive = true;
		}
			
		final Navigation navigation = cubeTab.getNavigation();
		
		if (createRecord) {
			final RecordComponent recordComponent = workItemTab.getMainDocumentAsRecordTab().getRecordComponent();
			if (recordComponent != null && recordComponent.getRecordRibbon() != null) {
				// The record ribbon is added and synced to its own stored state only when its tab
				// is not already present, so repeated calls in STATE_FOLDER do nothing.
				if (!navigation.exists(recordComponent.getNavigationTabInfo())) {
					this.recordComponent = recordComponent;
					navigation.addNavigationTab(recordComponent.getNavigationTabInfo(), true);
					recordComponent.getRecordRibbon().changeState(recordComponent.getRecordRibbon().getToolbarState());
				}
			}
		} else {
			// Any other state removes the record tab added earlier, with the tabs its ribbon
			// added, and forgets the component.
			if (recordComponent != null && recordComponent.getRecordRibbon() != null) {
				if (navigation.exists(recordComponent.getNavigationTabInfo())) {
					navigation.clearNavigationTab(recordComponent.getNavigationTabInfo());
					recordComponent.getRecordRibbon().removeAdditionalNavigationTabs();
					recordComponent = null;
				}
			}
		}
		
		if (createArchive) {
			final RecordComponent recordComponent = workItemTab.getImportRecordTab().getRecordComponent();
			if (recordComponent != null && recordComponent.getRecordRibbon() != null) {
				if (!navigation.exists(recordComponent.getNavigationTabInfo())) {
					archiveRecordComponent = recordComponent;
					navigation.addNavigationTab(recordComponent.getNavigationTabInfo(), true);
				}
			}
		} else {
			if (archiveRecordComponent != null && archiveRecordComponent.getRecordRibbon() != null) {
				if (navigation.exists(archiveRecordComponent.getNavigationTabInfo())) {
					navigation.clearNavigationTab(archiveRecordComponent.getNavigationTabInfo());
					archiveRecordComponent.getRecordRibbon().removeAdditionalNavigationTabs();
					archiveRecordComponent = null;
				}
			}
		}		
		// The old document tab is always removed first, even when the new state uses the same
		// component; because the removal comes first, exists() is false below and that tab is
		// added again.
		boolean docWasSelected = false;
		if (docComponent != null && docComponent.getRibbon() != null) {
			if (navigation.exists(docComponent.getNavigationTabInfo())) {
				if ( navigation.getSelectedNavigationTabInfo().equals(docComponent.getNavigationTabInfo())) {
					docWasSelected = true;
				}
				navigation.clearNavigationTab(docComponent.getNavigationTabInfo());
				docComponent = null;
			}
		}

		if (tmpDocComponent != null && tmpDocComponent.getRibbon() != null) {
			if (!navigation.exists(tmpDocComponent.getNavigationTabInfo())) {
				docComponent = tmpDocComponent;
				DocComponent document = docComponent;
				if ( ! document.getRibbon().isInitialized()) {
					document.getRibbon().initPanels(pinnedDoc);
					document.getRibbon().setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
					document.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
				}
				// Reduces to toolbarState != STATE_OVERVIEW || docWasSelected. Example: leaving
				// STATE_DOCUMENT with the document tab selected gives docWasSelected = true, so
				// entering STATE_OVERVIEW adds and shows the overview's document tab; if another
				// tab was selected, it is added without being shown.
				boolean makeVisible = ( toolbarState != WorkItemToolbar.STATE_OVERVIEW || ( docWasSelected && toolbarState == WorkItemToolbar.STATE_OVERVIEW ) );
				navigation.addNavigationTab( document.getNavigationTabInfo(), makeVisible );
			}
		}
		// Document rights are refreshed even when that tab was already present and nothing was
		// added.
		if (tmpDocComponent != null && tmpDocComponent.getRibbon() != null) {
			tmpDocComponent.getRibbon().updateRights();
		}

		refreshLockingState();
		super.changeState(toolbarState);
	}
	
	/**
	 * Hides only the context-sensitive placeholders; the lock/save, action and output groups stay
	 * visible in every state.
	 */
	public void clearContextSensitivePanel() {
		docPanel.setVisible(false);
		keyChangePanel.setVisible(false);
		metadataPanel.setVisible(false);
		recordPanel.setVisible(false);
		importDocPanel.setVisible(false);
		docPanelOverview.setVisible(false);
		mainDocPanel.setVisible(false);
	}
	
	/**
	 * Builds the workflow action buttons. Each click sends its command id to the work item tab,
	 * and menu rights set each button's initial visibility.
	 */
	private void createActionsGroup() {
		
		final WorkitemTab wiTab = getWorkItemTab();
		
		actionGroup = Group.create(Intl.getIntl().PNL_WFOPERATIONS(), "rbnGroupWorkitemOperations");
		actionGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
		
		String tooltip = Intl.getIntl().TOOLTIP_SENDCC();
		sendCC = new GroupElement(new GroupIcon(tooltip, images.sendCC()), tooltip, "ID_PISendCopy") {

			@Override
			public void onClick() {
				wiTab.execute("ID_PISendCopy");
			}

		};
		sendCC.setVisible(menuRights.canSendPICopy());
		
		tooltip = Intl.getIntl().TOOLTIP_DELEGATE();
		delegate = new GroupElement(new GroupIcon32(tooltip, images.delegate32()), tooltip, "ID_PIDelegate") {

			@Override
			public void onClick() {
				wiTab.execute("ID_PIDelegate");
			}
		};
		delegate.setVisible(menuRights.canDelegatePI());
		
		tooltip = Intl.getIntl().TOOLTIP_RELEASE();
		release = new GroupElement(new GroupIcon32(tooltip, images.release32()), tooltip, "ID_PIRelease") {

			@Override
			public void onClick() {
				wiTab.execute("ID_PIRelease");
			}
		};
		release.setVisible(menuRights.canReleasePI());
		
		tooltip = Intl.getIntl().TXT_SUSPEND_NEW();
		suspend = new GroupElement(new GroupIcon(tooltip, images.suspend()), tooltip, "suspend") {

			@Override
			public void onClick() {
				wiTab.execute("suspend");
			}

		};
		suspend.setVisible(menuRights.canSuspendResumePI());
		
		tooltip = Intl.getIntl().TXT_RESUME_NEW();
		resume = new GroupElement(new GroupIcon(tooltip, images.resume()), tooltip, "resume") {

			@Override
			public void onClick() {
				wiTab.execute("resume");
			}
		};
		
		// Buttons are added in this order, so sendCC, although created first, is placed last in
		// the group.
		actionGroup.addGroupElement(delegate);
		actionGroup.addGroupElement(release);
		actionGroup.addGroupElement(suspend);
		actionGroup.addGroupElement(resume);
		
		actionGroup.addGroupElement(sendCC);
	}
	
	/**
	 * Fills the document list placeholder once: a later call returns early once docPanel holds a
	 * widget. If no result toolbar can be found, nothing is added, so the next STATE_DOC_LIST call
	 * tries again.
	 */
	private void createDocumentsGroup() {
		
		if (docPanel.getWidget() != null) return;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab == null) return;
		
		ResultComponent resultComponent = null;
		if (workItemTab.getDocumentListTab() != null) {
			resultComponent = workItemTab.getDocumentListTab().getResultComponent();
		}
		if (resultComponent != null) {
			if (resultComponent.getWorkItemDocumentToolbar() != null) {
				// The cast assumes the result component's toolbar instance is a
				// WorkItemDocumentsToolbar; it is linked back to this work item tab before its
				// groups are reused.
				toolbarFromResultComponent = (WorkItemDocumentsToolbar)resultComponent.getWorkItemDocumentToolbar().getInstance();
				toolbarFromResultComponent.setWorkItemTab(getWorkItemTab());
			}
		}
		
		// the group panel
		final HorizontalPanel panel = new HorizontalPanel();
		panel.setHeight("100%"); //$NON-NLS-1$
		
		boolean panelIsReady = false;
		if (toolbarFromResultComponent != null) {
			final Group createGroup = toolbarFromResultComponent.getCreateGroup();
			createGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group viewGroup = toolbarFromResultComponent.getViewGroup();
			viewGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group editGroup = toolbarFromResultComponent.getEditGroup();
			editGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group retentionGroup = toolbarFromResultComponent.getRetentionGroup();
			retentionGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group outputGroup = toolbarFromResultComponent.getOutputGroup();
			outputGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			
			// Kept so refreshLockingState can enable or disable these document list buttons
			// together with the rest of the work item ribbon.
			importDocsDocList = toolbarFromResultComponent.getImportDocs();
			archiveRecordDocList = toolbarFromResultComponent.getArchiveRecord();
			addDocumentFromTemplateDocList= toolbarFromResultComponent.getAddDocumentFromTemplate();
			setMainDocDocList = toolbarFromResultComponent.getSetMainDoc();
			deleteDocDocList = toolbarFromResultComponent.getDeleteReferenceFromWorkitem();
			final Group layoutViewPreviewGroup = toolbarFromResultComponent.getLayoutViewPreviewGroup();
			panel.add(createGroup);
			panel.add(viewGroup);
			panel.add(editGroup);
			panel.add(retentionGroup);
			panel.add(outputGroup);
			panel.add(layoutViewPreviewGroup);
			panelIsReady =  true;
			// Groups from the work item's scripted document list ribbon are appended after the
			// built-in groups, each marked as work item ribbon groups.
			RibbonState workitemDocListRibbon = workItemTab.getWorkItem().getToolbarScriptingForWIDocumentList();
			if (workitemDocListRibbon != null) {
				List<Group> groups = CustomRibbonRenderer.getCustomGroups(workitemDocListRibbon, this);
				if (groups != null) {
					for (Group g : groups) {
						g.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
						panel.add(g);				
					}
				}
			}
		}

		
		if (panelIsReady) docPanel.add(panel);
	}
	
	/**
	 * Same as createDocumentsGroup but for the overview tab's document list; it fills
	 * docPanelOverview once and retries on the next call if no toolbar was found.
	 */
	private void createDocumentsGroupForOverview() {
		if (docPanelOverview.getWidget() != null) return;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab == null) return;
		
		ResultComponent resultComponent = null;
		if (workItemTab.getOverviewTab() != null) {
			if (workItemTab.getOverviewTab().getDocumentListTab() != null) {
				resultComponent = workItemTab.getOverviewTab().getDocumentListTab().getResultComponent();
			}
		}
		if (resultComponent != null) {
			if (resultComponent.getWorkItemDocumentToolbar() != null) {
				toolbarFromResultComponentInOverviewTab = (WorkItemDocumentsToolbar)resultComponent.getWorkItemDocumentToolbar().getInstance();
				toolbarFromResultComponentInOverviewTab.setWorkItemTab(getWorkItemTab());
			}
		}
		
		// the group panel
		final HorizontalPanel panel = new HorizontalPanel();
		panel.setHeight("100%"); //$NON-NLS-1$
		
		boolean panelIsReady = false;
		if (toolbarFromResultComponentInOverviewTab != null) {
			final Group createGroup = toolbarFromResultComponentInOverviewTab.getCreateGroup();
			createGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group viewGroup = toolbarFromResultComponentInOverviewTab.getViewGroup();
			viewGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group editGroup = toolbarFromResultComponentInOverviewTab.getEditGroup();
			editGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group retentionGroup = toolbarFromResultComponentInOverviewTab.getRetentionGroup();
			retentionGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			final Group outputGroup = toolbarFromResultComponentInOverviewTab.getOutputGroup();
			outputGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			importDocsOverview = toolbarFromResultComponentInOverviewTab.getImportDocs();
			addDocumentFromTemplateOverview = toolbarFromResultComponentInOverviewTab.getAddDocumentFromTemplate();
			archiveRecordOverview = toolbarFromResultComponentInOverviewTab.getArchiveRecord();
			setMainDocOverview = toolbarFromResultComponentInOverviewTab.getSetMainDoc();
			deleteDocOverview = toolbarFromResultComponentInOverviewTab.getDeleteReferenceFromWorkitem();
			final Group layoutViewPreviewGroup = toolbarFromResultComponentInOverviewTab.getLayoutViewPreviewGroup();
			panel.add(createGroup);
			panel.add(viewGroup);
			panel.add(editGroup);
			// Unlike the plain document list, the overview row places overViewTabsDocRibbonPanel
			// between the edit and retention groups.
			panel.add(overViewTabsDocRibbonPanel);
			panel.add(retentionGroup);
			panel.add(outputGroup);
			panel.add(layoutViewPreviewGroup);
			panelIsReady =  true;
			// The overview uses the same scripted document list ribbon as the plain document list.
			RibbonState workitemDocListRibbon = workItemTab.getWorkItem().getToolbarScriptingForWIDocumentList();
			if (workitemDocListRibbon != null) {
				List<Group> groups = CustomRibbonRenderer.getCustomGroups(workitemDocListRibbon, this);
				if (groups != null) {
					for (Group g : groups) {
						g.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
						panel.add(g);				
					}
				}
			}
		}
	
		if (panelIsReady) docPanelOverview.add(panel);
	}
		
	/**
	 * Builds the lock, save and rights group once; a later call returns early once lockSavePanel
	 * holds it.
	 */
	private void createExclusiveGroup() {
		if (lockSavePanel.getWidget() != null) return;
		
		final WorkitemTab wiTab = getWorkItemTab();
		
		lockSaveGroup = Group.create(Intl.getIntl().RBN_WORKITEM(), "rbnGroupProcessInstance");

		String tooltip = Intl.getIntl().TOOLTIP_UNLOCK_RECORD();
		// The element id is lockWI, while the click sends the command lockworkitem.
		lock = new GroupElement(new GroupIcon(tooltip, images.openPIExclusive()) ,tooltip, "lockWI") {

			@Override
			public void onClick() {
				wiTab.execute("lockworkitem");
			}
		};
		lock.setVisible(menuRights.canLockUnlockPI());
		
		tooltip = Intl.getIntl().TOOLTIP_SAVE_METADATA();
		saveMetaData = new GroupElement(new GroupIcon32(tooltip, images.savePI32()), tooltip, "Save") {

			@Override
			public void onClick() {
				wiTab.execute("Save");
			}
		};

		tooltip = Intl.getIntl().TOOLTIP_FOLDER_RIGHTS();
		rights = new GroupElement(new GroupIcon(tooltip, images.manageRights()), tooltip, "ID_PIRights") {

			@Override
			public void onClick() {
				wiTab.execute("ID_PIRights");
			}
		};
		rights.setVisible(menuRights.canChangePIRights());
	
		lockSaveGroup.addGroupElement(saveMetaData);
		lockSaveGroup.addGroupElement(lock);
		lockSaveGroup.addGroupElement(rights);
		lockSavePanel.add(lockSaveGroup);
	}
	
	/**
	 * Unlike the document list panels this has no once-only guard: each call replaces
	 * importDocPanel's content with the filing toolbar's current panel.
	 */
	public void createImportDocPanel() {
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab == null) return;
		
		final Filing importDocument = workItemTab.getImportDocumentTab();
		if (importDocument != null) {
			FilingToolbar toolbar = importDocument.getToolbar();
			toolbar.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
			importDocPanel.clear();
			importDocPanel.setWidget(toolbar.getPanel());
		}
	}
	
	private void createOthersGroup() {
		
		final WorkitemTab wiTab = getWorkItemTab();
		
		otherGroup = Group.create(Intl.getIntl().PNL_OUTPUT(), "rbnGroupOutput");
		otherGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.WORKITEM);
		// The mail button sends ID_SendDocumentLink to the work item tab and is shown only with
		// the send-link right.
		mail = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_SEND_PI(), images.mailWI32()), Intl.getIntl().TXT_SEND_PI(),
				"ID_SendDocumentLink") {

			@Override
			public void onClick() {
				wiTab.execute("ID_SendDocumentLink");
			}
		};
		mail.setVisible(menuRights.canSendPILink());
				
		otherGroup.addGroupElement(mail);
	}
	
	/**
	 * Sets every fixed button to one enabled state; saveMetaData is the only one checked for null
	 * here.
	 */
	private void enable(boolean enable) {
		delegate.setEnabled(enable);
		release.setEnabled(enable);
		suspend.setEnabled(enable);
		resume.setEnabled(enable);
		rights.setEnabled(enable);
		
		if (saveMetaData != null)
			saveMetaData.setEnabled(enable);
		
		sendCC.setEnabled(enable);
		mail.setEnabled(enable);
	}

	@Override
	public void enableIcons() {
		// Enables all fixed buttons first; refreshLockingState and updateRights then disable those
		// the lock, rights or state do not allow.
		enable(true);
		super.enableIcons();
	}
	
	public WorkItemDocumentsToolbar getResultToolbar() {
		return toolbarFromResultComponent;
	}
	
	public WorkItemDocumentsToolbar getResultToolbarForOverview() {
		return toolbarFromResultComponentInOverviewTab;
	}
	
	public int getToolbarState() {
		return toolbarState;
	}
	
	public String getWorkItemId() {
		return workItemId;
	}
	
	/**
	 * Returns null when cubeTab is not a WorkitemTab, which makes most methods here return early
	 * or report false.
	 */
	private WorkitemTab getWorkItemTab() {
		WorkitemTab workItemTab = null;
		
		if (cubeTab != null) {
			if (cubeTab instanceof WorkitemTab) {
				workItemTab = (WorkitemTab) cubeTab;
			}
		}
		return workItemTab;
	}
	
	/**
	 * This and the next checks return false when there is no work item tab or work item, so a
	 * missing work item is not treated as read-only.
	 */
	private boolean isCompleted() {
		boolean isCompletedWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				isCompletedWorkItem = workItemTab.isCompleted();
			}
		}
		
		return isCompletedWorkItem;
	}
	
	private boolean isCopy() {
		boolean isCopyWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				isCopyWorkItem = workItemTab.isCopy();
			}
		}
		
		return isCopyWorkItem;
	}
	
	private boolean isForeign() {
		boolean isForeignWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				isForeignWorkItem = workItemTab.isForeign();
			}
		}
		
		return isForeignWorkItem;
	}
	
	private boolean isForeignLocked() {
		boolean isForeignLockedWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				isForeignLockedWorkItem = workItemTab.isForeignLocked();
			}
		}
		
		return isForeignLockedWorkItem;
	}
	
	private boolean isReadOnly() {
		boolean isReadOnlyWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				// True if any one condition holds. Example: a completed work item with write
				// access still gives true, through isCompleted().
				isReadOnlyWorkItem = isForeign() || isCompleted() || isCopy() || isForeignLocked() || !isWriteAccess();
			}
		}
		
		return isReadOnlyWorkItem;
	}
	
	private boolean isWriteAccess() {
		boolean isWriteAccessWorkItem = false;
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab != null) {
			if (workItemTab.getWorkItem() != null) {
				isWriteAccessWorkItem = workItemTab.isWriteAccess();
			}
		}
		
		return isWriteAccessWorkItem;
	}

	/**
	 * The order of the adds sets the left-to-right order of the ribbon: lock/save, actions, the
	 * document, main document, overview, key change and import placeholders, then output.
	 */
	public void loadIcons() {
		panel.setHeight("100%"); //$NON-NLS-1$
		// The outer panel is attached to the navigation panel first, then filled.
		getMainNavigationPanel().add(panel);

		createExclusiveGroup();
		panel.add(lockSavePanel);
		
		createActionsGroup();
		panel.add(actionGroup);
		
		panel.add(docPanel);
		
		panel.add(mainDocPanel);
		
		panel.add(docPanelOverview);
		
		panel.add(keyChangePanel);
		
		panel.add(importDocPanel);
		
		createOthersGroup();
		panel.add(otherGroup);
		
		// Every fixed button starts disabled until enableIcons is called.
		enable(false);
	}

	/**
	 * Only narrows the enabled state: apart from saveMetaData, lock activation and the document
	 * and rights buttons, it sets buttons disabled and never enables them again, so it expects
	 * enableIcons to have run first. External metadata keeps saveMetaData disabled.
	 */
	public void refreshLockingState() {
		
		final WorkitemTab workItemTab = getWorkItemTab();
		if (workItemTab == null) return;
		
		boolean external = false;
		if (workItemTab.getMetadatTab() != null) {
			external = workItemTab.getMetadatTab().isExternalMetadata();
		}
		
		if (saveMetaData != null) {
			if (external) {
				saveMetaData.setEnabled(false);
			}
		}
		
		// bit 2: delegation allowed, bit 4: release allowed
		if (workItemTab.getWorkItem() != null) {
		final int allowedOperations = workItemTab.getWorkItem().getAllowedOperations();
		// Example: allowedOperations 6 has both bits set, so delegate and release keep their
		// state; with 2, only release is disabled; with 0, both are.
		if ( (allowedOperations & 2) != 2)
			delegate.setEnabled(false);
		
		if ( (allowedOperations & 4) != 4)
			release.setEnabled(false);
		}
		
		// viaLock is the tab's own lock. Document list and overview buttons need it together with
		// the matching menu right and a work item that is not read-only.
		boolean viaLock = workItemTab.isLocked();
		boolean ifAtleastFilingEnvironmentAvailable = MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable();
		
		if (menuRights != null) {
			if (importDocsDocList != null) {
				importDocsDocList.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (archiveRecordDocList != null) {
				archiveRecordDocList.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (addDocumentFromTemplateDocList != null) {				
				addDocumentFromTemplateDocList.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (setMainDocDocList != null) {
				setMainDocDocList.setEnabled(viaLock && menuRights.canSetMainDocumentInPI() && !isReadOnly());
			}
			if (deleteDocDocList != null) {
				deleteDocDocList.setEnabled(viaLock && menuRights.canRemoveDocumentReferencesFromPI() && !isReadOnly());
			}
			if (importDocsOverview != null) {
				importDocsOverview.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (archiveRecordOverview  != null) {
				archiveRecordOverview.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (addDocumentFromTemplateOverview != null) {
				addDocumentFromTemplateOverview.setEnabled(canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable));
			}
			if (setMainDocOverview != null) {
				setMainDocOverview.setEnabled(viaLock && menuRights.canSetMainDocumentInPI() && !isReadOnly());
			}
			if (deleteDocOverview != null) {
				deleteDocOverview.setEnabled(viaLock && menuRights.canRemoveDocumentReferencesFromPI() && !isReadOnly());
			}
			if (rights != null) {
				rights.setEnabled(viaLock && !isReadOnly());
			}
		}
		
		// Completed, foreign, copied or non-writable items leave lock, rights and save disabled.
		// This return also skips the resume check and lockSaveGroup.paint() below.
		if (isCompleted() || isForeign() || isCopy() || !isWriteAccess()) {
			lock.setEnabled(false);
			rights.setEnabled(false);
			if (saveMetaData != null) {
				saveMetaData.setEnabled(false);
			}
			
			return;
		} 
		
		// Resume is only allowed on a suspended work item.
		if (!workItemTab.getWorkItem().isSuspended()) {
			resume.setEnabled(false);
		}
		
		// The lock button shows as activated only when this tab holds the lock and no foreign lock
		// exists; save is enabled only then, and only for metadata that is not external.
		if (!viaLock || isForeignLocked()) {
			lock.setActivated(false);
			if (saveMetaData != null) {
				saveMetaData.setEnabled(false);
			}
		} else {
			lock.setActivated(true);
			if (saveMetaData != null && !external) {
				saveMetaData.setEnabled(true);
			}
		}
			
		lockSaveGroup.paint();
	}
	
	/**
	 * Public form that reads the lock and filing environment itself; without a work item tab,
	 * viaLock is false and the result is false.
	 */
	public boolean canAddDocumentReferencesToPI() {
		WorkitemTab workItemTab = getWorkItemTab();
		
		boolean viaLock = workItemTab != null && workItemTab.isLocked();
		boolean ifAtleastFilingEnvironmentAvailable = MainEntryPoint.get().getCache().ifAtleastFilingEnvironmentAvailable();
		return canAddDocumentReferencesToPI(viaLock, ifAtleastFilingEnvironmentAvailable);
	}
	
	/**
	 * All four must hold. Example: locked, filing environment available and right granted, but the
	 * item is completed, so isReadOnly() is true and the result is false.
	 */
	private boolean canAddDocumentReferencesToPI(boolean viaLock, boolean ifAtleastFilingEnvironmentAvailable) {
		return ifAtleastFilingEnvironmentAvailable
				&& viaLock && menuRights.canAddDocumentReferencesToPI()
				&& !isReadOnly();
	}
	
	/**
	 * Removes whatever widget the key change and record panels hold.
	 */
	public void reInitPanelsForNewTabs() {
		if (keyChangePanel != null) {
			if (keyChangePanel.getWidget() != null) {
				keyChangePanel.remove(keyChangePanel.getWidget());
			}
		}
		if (recordPanel != null) {
			if (recordPanel.getWidget() != null) {
				recordPanel.remove(recordPanel.getWidget());
			}
		}
	}

	public void setWorkItemId(String workItemId) {
		this.workItemId = workItemId;
	}
	
	/**
	 * Toggling the lock only needs the dependent buttons recomputed.
	 */
	public void toggleWorkItemLock() {
		refreshLockingState();
	}

	@Override
	public void updateRights() {
		// The sendCC check below excludes copy, foreign, foreign-locked and no write access, so
		// with isReadOnly() true only completion remains: sendCC is disabled only for completed
		// work items that are otherwise writable.
		if (isReadOnly()) {
			delegate.setEnabled(false);
			release.setEnabled(false);
			suspend.setEnabled(false);
			resume.setEnabled(false);
			rights.setEnabled(false);
			if (!isCopy() && !isForeign() && !isForeignLocked() && isWriteAccess()) {
				sendCC.setEnabled(false);
			}
			if (saveMetaData != null) {
				saveMetaData.setEnabled(false);
			}
		}
		
		refreshLockingState();
		super.updateRights();
	}	
	
	@Override
	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		// Builds a new map with the base class entries first and then the work item view's
		// entries; putAll overwrites, so on a shared key the work item's list wins.
		Map<String, ArrayList<ICubeRibbonElement>> result = new HashMap<String,  ArrayList<ICubeRibbonElement>>();
		
		Map<String, ArrayList<ICubeRibbonElement>> superMod = super.getModifiedRibbonElements();
		if (superMod != null) {
			result.putAll(superMod);
		}
		
 		WorkitemTab wiTab = getWorkItemTab();
 		
 		if (wiTab != null) {
 			if (wiTab.getWorkItem() != null) {
 				if (wiTab.getWorkItem().getView() != null) {
 					if (wiTab.getWorkItem().getView().getInformationTransferObject().getModifiedRibbonElements() != null) {
 						result.putAll(wiTab.getWorkItem().getView().getInformationTransferObject().getModifiedRibbonElements());
 					}
 				}
 			}
 		}
 		
		return result;
	}
	
	@Override
	protected void repaintImpl(Map<String, ArrayList<ICubeRibbonElement>> modifiedElements) {
		// The work item tab's widget and text are updated from the modified elements before the
		// base class repaints.
		if (cubeTab instanceof WorkitemTab) {
			((WorkitemTab)cubeTab).updateTabWidgetStateAndText(modifiedElements);
		}
		
		super.repaintImpl(modifiedElements);
	}
}
