/*
 * Shows an external page in a CustomIFrame inside a tab, with a ribbon that forwards its clicks to
 * that frame. create adds a top-level workspace tab and createAddInTab adds a child tab to a
 * panel; either way the frame and ribbon are built once, on first load. Clearing hands the frame
 * to an ExternalFramesUnloadHandler, which may pause until executeExternalAction resumes it, and
 * only then runs the base clear. Dirty checks and saving delegate to the frame.
 */
package com.sytavia.cube.client.main.custom;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.objects.ExtensionObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype32;
import com.sytavia.cubeHelper.client.scripting.ExternalConfigurationTabTransferObject;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class ExternalConfigurationTab extends CubeTab {

	private boolean bInited = false;
	
	private ExternalConfigurationTabTransferObject customURLTabTansferObject;

	private NavigationTabInfo homepageNavigationTabInfo = null;
	private ExternalConfigurationTabRibbon homepageRibbon = null;
	/**
	 * True for add-in tabs; decides in showNavigationIcons whether the ribbon joins the existing
	 * navigation or replaces it.
	 */
	private boolean hasParentTab = false;
	
	protected CustomIFrame externalMetadataIFrame;
	
	/**
	 * Kept so executeExternalAction can resume the same unload run that
	 * prepareAndExecuteSuperWithExternalCheck started; null until then.
	 */
	private ExternalFramesUnloadHandler externalFramesHandler = null;
	
	private ExternalConfigurationTab(ExternalConfigurationTabTransferObject customURLTabTansferObject) {
		super();
		this.customURLTabTansferObject = customURLTabTansferObject;
	}

	public static ExternalConfigurationTab create(final ExternalConfigurationTabTransferObject homePageTab) {
		MainEntryPoint.showPleaseWait(0);
		final ExternalConfigurationTab homepageTab = new ExternalConfigurationTab(homePageTab);
		homepageTab.setTabSessionName(homePageTab.getId());
		// The icon comes from the transfer object's path as a 16-pixel image, falling back to the
		// base widget's image 54 when the path is null or empty; the id argument is ignored.
		TabWidget tabWidget = new TabWidget(homePageTab.getName(), homepageTab, 85,
				null) {
			@Override
			public AbstractImagePrototype getAbstractImage(final int id) {
				String iconPath = homePageTab.getTabIconPath();
				if (iconPath != null && ! "".equals(iconPath)) {
					return new AbstractImagePrototype16(iconPath);	
				}
				return super.getAbstractImage(54);
			}
		};

		MainEntryPoint.get().getTabbedWorkSpace().add(homepageTab, tabWidget);
		
		MainEntryPoint.hidePleaseWait();

		return homepageTab;
	}

	public static ExternalConfigurationTab createAddInTab(CubeTabPanelData panelData, final ExtensionObject addInInfo, final AddInsHelper.AddInPositionEnum aipe) {
		MainEntryPoint.showPleaseWait(0);
		final ExternalConfigurationTab addInTab = new ExternalConfigurationTab(addInInfo);
		TabWidget tabWidget = new TabWidget(addInInfo.getName(), addInTab, false, 999,
				null) {
			@Override
			public AbstractImagePrototype getAbstractImage(final int id) {
				String iconPath = addInInfo.getTabIconPath();
				if (iconPath != null && ! iconPath.isEmpty()) {
					return new AbstractImagePrototype32(iconPath);	
				}
				return null;
			}
		};

		// Only RIGHT goes to the normal add; LEFT and null go to addOnLeft.
		if (aipe == AddInsHelper.AddInPositionEnum.RIGHT) {
			panelData.add(addInTab, tabWidget);
		}
		else {
			panelData.addOnLeft(addInTab, tabWidget);
		}
		addInTab.setHasParentTab(true);
		
		MainEntryPoint.hidePleaseWait();
		
		return addInTab;
	}
	
	public static void saveExternalConfigurationTabs(CubeTabPanelData tabPanel) {
		List<ExternalConfigurationTab> externalConfigurationTabs = tabPanel.getExternalConfigurationTabs();
		for (ExternalConfigurationTab econfTab : externalConfigurationTabs) {
			econfTab.save();
		}
	}
	
	public static void showSaveDialog(final CubeTabPanelData tabPanel, final CubeHandler cubeHandler) {
		MainEntryPoint.hidePleaseWait();
		
		// Yes saves every external tab of the panel and then runs the handler, No runs the handler
		// without saving, and Cancel runs only the handler's cancel path; each callback skips the
		// handler when it is null.
		ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB()) {
			@Override
			public void onConfirm() {
				hide();
				saveExternalConfigurationTabs(tabPanel);
				if (cubeHandler != null) {
					cubeHandler.executeHandler();
				}
			}
			
			@Override
			public void onNo() {
				hide();
				if (cubeHandler != null) {
					cubeHandler.executeHandler();
				}
			}
			
			@Override
			public void onCancel() {
				super.onCancel();
				if (cubeHandler != null) {
					cubeHandler.executeOnCancel();
				}
			}
		};
		confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
		confirmDialog.center();
	}
	
	@Override
	public void clear(){
		// If an external metadata frame exists, it is unloaded first before the tab itself is cleared.
		if ( this.externalMetadataIFrame != null) {
			prepareAndExecuteSuperWithExternalCheck();
		}else{
			super.clear();	
		}
	}
	
	public void prepareAndExecuteSuperWithExternalCheck() {
		// The list holds at most one frame and is consumed by the unload handler as it goes.
		List<CustomIFrame> frames = new LinkedList<CustomIFrame>();
		if (this.externalMetadataIFrame != null) {
			frames.add(this.externalMetadataIFrame);
		}
		
		CubeHandler clearTabHandler = new CubeHandler() {
			@Override
			public void execute() {
				clearTab();
			}
		};
		
		this.externalFramesHandler = new ExternalFramesUnloadHandler(frames, clearTabHandler);
		this.externalFramesHandler.executeSuperWithExternalCheck();
	}
	
	@Override
	protected void executeExternalAction(String action) {
		// Resumes the unload run paused by a frame; it relies on
		// prepareAndExecuteSuperWithExternalCheck having set the handler.
		if ("cleartabafterexternalaction".equals(action)) {
			this.externalFramesHandler.executeSuperWithExternalCheck();
		}
	}
	
	private void clearTab() {
		// Dropping the frame reference first makes isDirty, save and later clears treat the tab as
		// frameless.
		this.externalMetadataIFrame = null;
		super.clear();
	}
	
	
	public CustomIFrame getExternalMetadataIFrame() {
		return externalMetadataIFrame;
	}

	public ExternalConfigurationTabRibbon getHomepageRibbon() {
		return homepageRibbon;
	}

	public boolean isHasParentTab() {
		return hasParentTab;
	}

	/**
	 * This is called to set that this tab has a parent main tab. 
	 * @param hasParentTab
	 */
	public void setHasParentTab(boolean hasParentTab) {
		this.hasParentTab = hasParentTab;
	}

	public NavigationTabInfo getHomepageNavigationTabInfo() {
		return homepageNavigationTabInfo;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		// The name serves both as title and as the id string; a null name becomes the text null
		// through String.valueOf.
		return CubeTabInfo.create(customURLTabTansferObject.getName(),
				85, String.valueOf(customURLTabTansferObject.getName()),
				null);
	}
	
	@Override
	public void showNavigationIcons() {
		// With a parent, the selected tab's ribbon is switched first, then this entry is added if
		// absent or selected by name; without one the navigation holds only this entry. The entry
		// is set in show, so the tab must have loaded.
		if(this.hasParentTab){
			executeChangeStateOnCubeTab();
			if(!getNavigation().exists(this.homepageNavigationTabInfo)){
				getNavigation().addNavigationTab(this.homepageNavigationTabInfo, true);
			}else {
				getNavigation().setNavigationTab(this.homepageNavigationTabInfo.getName());
			}
		}else{
			getNavigation().clearAndAddNavigationTab(this.homepageNavigationTabInfo);
		}
	}
	
	private void executeChangeStateOnCubeTab(){
		// Only task, document viewer and record tabs are handled, each with its own fixed state
		// and a null check where the component may be absent; other tab types are left unchanged.
		CubeTab curCubeTab = MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab();
		if(curCubeTab instanceof TaskTab){
			((TaskTab) curCubeTab).getTaskRibbon().changeState(19);
		}
		else if(curCubeTab instanceof DocumentViewerTab){
			DocumentViewerTab dvt = (DocumentViewerTab)curCubeTab;
			if(dvt.getDocumentViewer() != null ) 
				dvt.getDocumentViewer().getDocumentViewerRibbon().changeState(16);
		}
		else if(curCubeTab instanceof RecordTab){
			RecordTab rt = (RecordTab)curCubeTab;
			if(rt.getRecordComponent() != null ) 
			rt.getRecordComponent().getRecordRibbon().changeState(21);
		}
	}

	private void show(){
		if(this.bInited){
			return;
		}
		if(customURLTabTansferObject != null){
			String sURL = customURLTabTansferObject.getURL();
			// Without a non-empty URL no frame is made, so setWidget below receives null and
			// isDirty, save and clear act as if there were no frame.
			if (sURL != null && !sURL.isEmpty()) {
				this.externalMetadataIFrame = new CustomIFrame(sURL, this.getTabSessionName());
			}

			setWidget(this.externalMetadataIFrame);
			
			this.homepageNavigationTabInfo = ExternalConfigurationTabRibbon.init(this);
			
			// The ribbon instance is taken from the navigation entry and given the ribbon state
			// carried by the transfer object before its first refresh.
			this.homepageRibbon = (ExternalConfigurationTabRibbon) this.homepageNavigationTabInfo.getInstance();
			
			this.homepageRibbon.setRibbonState(customURLTabTansferObject.getRibbonState());
			this.homepageRibbon.refresh();	
		}
		this.bInited = true;
	}

	@Override
	protected void onLoad() {
		super.onLoad();
		show();
	}
	
	public boolean isDirty(){
		if(externalMetadataIFrame != null){
			return externalMetadataIFrame.isDirty();
		}
		else {
			return false;
		}
	}
	
	public void save(){
		if(getExternalMetadataIFrame() != null){
			getExternalMetadataIFrame().onSaveBeforeClose();
		}
	}
}
