/*
 * Right-click menu for a single work item, built from fixed ContextMenuElement fields grouped into
 * sections by the constructor. initAndShow stores the clicked GUI object and calls
 * executeCallback, which gets the item's WorkItemInformation from the attached grid's cache when
 * there is one, otherwise from the workflow service. On success it hands the information to the
 * WorkItemsControler, runs init to set each element's visibility from controler checks and portal
 * open types, and then shows the menu. Clicking an element goes through onClick(Widget), which
 * hides the menu and opens the matching dialog, tab or link for the controler's current work item
 * id.
 */
package com.sytavia.cube.client.ui.guiObjects.workitem;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

public class WorkItemContextMenu extends ContextMenu implements IGuiObjectContextMenu {
	/**
	 * Must stay above the element fields: initializers run in textual order and every element
	 * initializer reads images.
	 */
	private final Images images = MainEntryPoint.get().getImages();
	
	/**
	 * Each element gets an icon, a tooltip, this menu, a string key and a resource id built from
	 * the context menu prefix. Its NativeEvent handler forwards itself to onClick(Widget), where
	 * the action is chosen by comparing the source with the element fields.
	 */
	private ContextMenuElement changeProcess = new ContextMenuElement(images.changeProcess(), Intl.getIntl().TOOLTIP_CHANGE_PROCESS_DEF(), this, "changeProcessDefinition", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_CHANGEPD_WI()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);

		}
	};

	private ContextMenuElement copy = new ContextMenuElement(images.sendCC(), Intl.getIntl().TOOLTIP_SENDCC(), this, "ID_PISendCopy", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_SENDCOPY_WI()) {
		@Override
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);

		}
	};

	private ContextMenuElement delegate = new ContextMenuElement(images.delegate(), Intl.getIntl().TOOLTIP_DELEGATE(), this, "ID_PIDelegate", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_DELEGATE_WI()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);

		}
	};

	private ContextMenuElement delete = new ContextMenuElement(images.deleteWI(), Intl.getIntl().TOOLTIP_DELETE(), this, "ID_PIDelete", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_WI()) {

		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);

		}
	};

	/**
	 * Set by initAndShow. When null, init skips the handler hook and onClick opens the item by id
	 * instead of by favorite.
	 */
	private GuiObject guiObject;

	/**
	 * Optional. When set, executeCallback can use its cached information and tab session, init
	 * considers the link entries, and the link actions call into it.
	 */
	private SmartWorkItemsGrid smartGrid = null;

	/**
	 * True until show actually displays the menu; hide resets it.
	 */
	private boolean hidden = true;

	private ContextMenuElement modifyRights = new ContextMenuElement(images.manageRights(), Intl.getIntl().TOOLTIP_MODIFY_RIGHTS(), this, "ID_PIRights", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RIGHTS_WI()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);

		}
	};

	private ContextMenuElement openWI = new ContextMenuElement(images.openPI(), Intl.getIntl().TOOLTIP_OPEN_WI(), this, "displaySeparatly", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN()) {
		// Records on the workspace whether Ctrl was held before the normal click handling runs;
		// the NativeEvent overload below forwards to onClick(Widget).
		public void onClick(ClickEvent aClick) {
			MainEntryPoint.get().getTabbedWorkSpace().setCtrlPressed(aClick.isControlKeyDown());
			super.onClick(aClick);
		}

		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement openWIExclusive = new ContextMenuElement(images.openPIExclusive(), Intl.getIntl().TOOLTIP_OPEN_WI_EXCLUSIVE(), this, "ID_FolderShowLocked", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN_EXCLUSIVELY()) {

		public void onClick(ClickEvent aClick) {
			MainEntryPoint.get().getTabbedWorkSpace().setCtrlPressed(aClick.isControlKeyDown());
			super.onClick(aClick);
		}

		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement release = new ContextMenuElement(images.release(), Intl.getIntl().TOOLTIP_RELEASE(), this, "ID_PIRelease", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RELEASE_WI()) {

		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	/**
	 * Public switch: when false, show does nothing and hidden stays true, although init has
	 * already run.
	 */
	public boolean showContextMenu = true;

	private ContextMenuElement suspend = new ContextMenuElement(images.suspend(), Intl.getIntl().TXT_SUSPEND_NEW(), this, "suspend", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_SUSPEND_WI()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement resume = new ContextMenuElement(images.resume(), Intl.getIntl().TXT_RESUME_NEW(), this, "resume", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RESUME_WI()) {

		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	/**
	 * Supplied by the constructor; it provides the work item id, the permission checks and the
	 * ribbon elements used throughout.
	 */
	private WorkItemsControler workItemsControler = null;

	private ContextMenuElement openExternalLink = new ContextMenuElement(images.webCube4MinLogoGif(), Intl.getIntl().TXT_EVITAWEB(), this, "openPortletLink", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().WEBCUBE_LINK()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};

	private ContextMenuElement iecmLink = new ContextMenuElement(images.WinCubeOpen(), Intl.getIntl().TXT_SHOW_DOCUMENT_IECM(), this, "openPortletIECM", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().IECM_LINK()) {
		public void onClick(NativeEvent event) {
			WorkItemContextMenu.this.onClick(this);
		}
	};
	public SmartWorkItemsGrid getGrid() {
		return smartGrid;
	}

	public void setGrid(SmartWorkItemsGrid smartGrid) {
		this.smartGrid = smartGrid;
	}

	public WorkItemContextMenu(WorkItemsControler aWorkItemsControler) {
		super();

		this.workItemsControler = aWorkItemsControler;

		// Open, open exclusively and rights each get their own section. The remaining elements are
		// grouped into process actions, hand-off actions and links, in that order.
		addElement(new ContextMenuSection(this, openWI));
		addElement(new ContextMenuSection(this, openWIExclusive));
		addElement(new ContextMenuSection(this, modifyRights));

		ContextMenuSection myGroup2 = new ContextMenuSection(this);
		myGroup2.addElement(changeProcess);
		myGroup2.addElement(suspend);
		myGroup2.addElement(resume);
		myGroup2.addElement(copy);

		addElement(myGroup2);

		ContextMenuSection myGroup3 = new ContextMenuSection(this);
		myGroup3.addElement(delegate);
		myGroup3.addElement(release);
		myGroup3.addElement(delete);

		addElement(myGroup3);
		
		ContextMenuSection myGroup4 = new ContextMenuSection(this);
		myGroup4.addElement(openExternalLink); // WebCube / Evita
		myGroup4.addElement(iecmLink);
		addElement(myGroup4);
	}

	@Override
	public void executeCallback() {

		// Any exception while preparing the request is shown to the user instead of propagating.
		try {
			@SuppressWarnings("rawtypes")
			AsyncCallback callback = new AsyncCallback<WorkItemInformation>() {
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(WorkItemInformation aWiInfo) {

					// Errors carried in the information are displayed, but the menu is still
					// refreshed and opened afterwards.
					ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), aWiInfo.getErrors().getErrors());
					// Stored before init runs, because init's visibility checks all go through
					// this same controler.
					workItemsControler.setWorkItemInformation(aWiInfo);
					CustomContextMenuInformation customContextMenu = aWiInfo.getAdditionalContextMenuElements();
					setAdditionalContextMenuElements(customContextMenu);

					// init must precede show so the visibility reflects the information just
					// received.
					init();

					show();
				}
			};

			String subSession = MainEntryPoint.get().getCache().getSubSessionName();
			String workItemId = workItemsControler.getWorkItemId();

			// With a grid, a cached information object for this id skips the server and runs
			// onSuccess synchronously. Otherwise the sub-session is taken for the grid's tab
			// session instead of the default one.
			if (getGrid() != null) {
				if (getGrid().getInformationTransferObject(workItemId) != null) {
					callback.onSuccess(getGrid().getInformationTransferObject(workItemId));
					return;
				}
				String tab = getGrid().getTabSession();
				subSession = MainEntryPoint.get().getCache().getSubSessionName(tab);
			}
			// Asynchronous path: the menu appears only when the callback's onSuccess runs;
			// failures go to showException.
			WFDialogManager.getWorkflowService().getWorkitemBasicState(workItemId, subSession, callback);

		} catch (Exception e) {
			MainEntryPoint.showException(e);
		}
	}

	@Override
	public void hide() {
		super.hide();
		// Keeps the flag in step with the superclass state.
		hidden = true;
	}

	/**
	 * Initializes the menu.
	 */
	public void init() {

		// Everything is hidden first, so only elements made visible below appear. For example, in
		// portal mode with no grid, no element is shown.
		hideAllElements();
		
		boolean canOpenWi = workItemsControler.canOpenWi(openWI);

		PortletOpenType.WfOpenTypes wfOpenTypes = PortalUI.getWfOpenTypes(smartGrid == null ? null : smartGrid.getTabSession());
		// A null open-types result means default mode: normal and exclusive open are allowed, and
		// the WebCube and IECM links are off. With types {WEBCUBE}, default is false and WebCube
		// is true, so openWI shows when canOpenWi holds, while openWIExclusive stays hidden.
		boolean defaultOpenTypeEnabled = wfOpenTypes == null;
		boolean isWebcubeOpenTypeEnabled = defaultOpenTypeEnabled ? false : wfOpenTypes.getAvailableOpenTypes().contains(PortletOpenType.WfOpenType.WEBCUBE);

		/*
		 * hide or show context menu items
		 */
		
		if(!MainEntryPoint.get().isPortal()) {
		
			// Only outside portal mode; in portal mode at most the two link entries below can
			// show.
			openWI.setVisible(canOpenWi && (defaultOpenTypeEnabled || isWebcubeOpenTypeEnabled));
			openWIExclusive.setVisible(workItemsControler.canOpenWiExclusive(openWIExclusive) && defaultOpenTypeEnabled);
			modifyRights.setVisible(workItemsControler.canModifyRights(modifyRights));
			changeProcess.setVisible(workItemsControler.canChangeProcess(changeProcess));
			suspend.setVisible(workItemsControler.canSuspend(suspend));
			resume.setVisible(workItemsControler.canResume(resume));
			copy.setVisible(workItemsControler.canCopy(copy));
			delegate.setVisible(workItemsControler.canDelegate(delegate));
			release.setVisible(workItemsControler.canRelease(release));
			delete.setVisible(workItemsControler.canDelete(delete));
		}
		
		// Links are considered only with a grid, and only in portal mode or on a portlet URL.
		if(smartGrid != null && (MainEntryPoint.get().isPortal() || PortalUI.isPortletUrl() ) ){

			PortalUI.getWfOpenTypes(smartGrid.getTabSession());
			
			openExternalLink.setVisible(canOpenWi && isWebcubeOpenTypeEnabled);
			
			// Same rule as the WebCube link: default mode disables it, otherwise it depends on the
			// IECMLINK type.
			boolean isIecmOpenTypeEnabled = defaultOpenTypeEnabled ? false : wfOpenTypes.getAvailableOpenTypes().contains(PortletOpenType.WfOpenType.IECMLINK);
			iecmLink.setVisible(canOpenWi && isIecmOpenTypeEnabled);
		}		

		if (null != guiObject) {
			// Runs after visibility is set, so the GUI object's handlers see the final menu state.
			guiObject.initContextMenuInitHandlers();
		}
	}

	@Override
	public void initAndShow(GuiObject aGuiObject) {
		// Must be stored before executeCallback, whose success path runs init and later onClick
		// reads it.
		this.guiObject = aGuiObject;
		executeCallback();
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	public void onClick(Widget source) {

		// The selection always holds exactly the controler's current work item id.
		CrossVector<String> selectedWorkItems = new CrossVector<String>();

		String workItemId = workItemsControler.getWorkItemId();

		selectedWorkItems.add(workItemId);

		// Hides before dispatching; an unrecognised source only hides the menu.
		hide();

		if (source.equals(copy)) {
			WorkbasketTab.showSendCopyDialog(null, "", selectedWorkItems);

		} else if (source.equals(delegate)) {
			WorkbasketTab.showDelegateDialog(null, "", selectedWorkItems);

		} else if (source.equals(suspend)) {
			WorkbasketTab.showSusendResumeDialog("suspend", null, "", selectedWorkItems);

		} else if (source.equals(resume)) {
			WorkbasketTab.showSusendResumeDialog("resume", null, "", selectedWorkItems);

		} else if (source.equals(release)) {
			WorkbasketTab.showReleaseDialog(null, "", selectedWorkItems);

		} else if (source.equals(changeProcess)) {
			WorkbasketTab.showChangeProcessDefinitionDialog(null, "", selectedWorkItems);

		} else if (source.equals(delete)) {
			WorkbasketTab.deleteWorkItems(null, "", selectedWorkItems);

		} else if (source.equals(modifyRights)) {
			WFDialogManager.showDialog(null, "", "ID_PIRights", selectedWorkItems);

		} else if (source.equals(openWI) || source.equals(openWIExclusive)) {
			// The exclusive flag is the only difference between the two open entries.
			boolean isExclusive = source.equals(openWIExclusive);

			if (null != guiObject) {
				// The GUI object is cast to WorkItem so the tab opens from its favorite; a
				// different GuiObject type would throw ClassCastException.
				WorkitemTab.openWorkItem(((WorkItem) guiObject).getFavorite(), isExclusive, CubeDOM.isCtrlPressedOnCurrentEvent());
			} else {
				// Without a GUI object, the item opens by id, using the grid type as tab id, or 0
				// when no grid is attached.
				int tabId = 0;
				if (getGrid() != null) {
					tabId = getGrid().getGridType();
				}
				WorkitemTab.openWorkItem(workItemId, tabId, isExclusive, CubeDOM.isCtrlPressedOnCurrentEvent());
			}
		} else if (source.equals(openExternalLink)) {
			// Uses smartGrid directly; init only makes these link entries visible when a grid is
			// set.
			smartGrid.openWorkflowEntityInNewWindow(workItemId);
		} else if(source.equals(iecmLink)){
			smartGrid.openWorkflowEntityInWinCube(workItemId);
		}
	}

	public void show() {

		// When showContextMenu is false, the menu stays hidden and the flag is unchanged.
		if (showContextMenu) {
			super.show();
			hidden = false;
		}
	}

	@Override
	public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType() {

		return ICubeRibbonElement.CubeMenuElementLocation.WORKITEM;
	}

	@Override
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String tabSession) {
		return workItemsControler.getSelectedItemBasedRibbonElements(tabSession);
	}

	@Override
	public void executeAction(CustomIcon customIcon) {
		// Custom ribbon actions get a view whose selection is just this work item's id; no further
		// argument is passed.
		ScriptingActionView view = new ScriptingActionView();
		String workItemId = workItemsControler.getWorkItemId();
		String[] selectedElements = new String[] { workItemId };
		view.setSeletedElements(selectedElements);
		CustomRibbonActionHandler.executeJavaClass(customIcon, view, null);
	}
}
