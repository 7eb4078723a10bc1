package com.sytavia.cube.client.workflow.workbasket;

import com.google.gwt.dom.client.Element;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.SmartGridListener;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Grid for workitem application
 */
public class SmartWorkItemsGrid extends SmartGrid{

    /**
     * Constructor
     * 
     * @param sessionName
     * @param gridMapping
     * @param configuredSearchConditions
     * @param frameBorder
     * @param frameWidth
     * @param frameHeight
     * @param subSession
     * @param navigationElement
     */
    public SmartWorkItemsGrid(String sessionName, int gridMapping, Map<String, String> configuredSearchConditions, int frameBorder, int frameWidth, int frameHeight,String subSession, Navigation navigationElement){
        // This constructor also passes the sub session; apart from that it does the same
        // setup as the one below.
        super(sessionName, gridMapping, configuredSearchConditions, frameBorder, frameWidth, frameHeight,subSession, navigationElement);
        // With this on, the grid loads work item state objects through
        // makeInformationTransferObjectsCallback.
        setFetchInformationTransferObjects(true);

        //init ribbon dropdown for grid
    	enableLayoutAction();
    	// The layout drop-down is only visible to users whose menu rights allow changing the
    	// workbasket layout.
    	layoutDropDownElement.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeWorkbasketLayout());
    }
    
    /**
     * Constructor
     * 
     * @param sessionName
     * @param gridMapping
     * @param configuredSearchConditions
     * @param frameBorder
     * @param frameWidth
     * @param frameHeight
     * @param navigationElement
     */
    public SmartWorkItemsGrid(String sessionName, int gridMapping, Map<String, String> configuredSearchConditions, int frameBorder, int frameWidth, int frameHeight,Navigation navigationElement){
        super(sessionName, gridMapping, configuredSearchConditions, frameBorder, frameWidth, frameHeight,navigationElement);
        setFetchInformationTransferObjects(true);

        //init ribbon dropdown for grid
    	enableLayoutAction();
    	layoutDropDownElement.setVisible(MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canChangeWorkbasketLayout());
    }
    
	/**
	 * (re)loads the grid
	 * 
	 * @param clearSelection
	 * 
	 */
	@Override
	public void refresh(boolean showPleaseWait){
		//Set the try link to default because other grids should have the default behaviour
		clearGroupLinkValues();
		// The hidden field is reset before reloading, so link behaviour set for another grid does
		// not carry over into this load.
		super.refresh(showPleaseWait);
	}

	public void clearGroupLinkValues() {
		//This hidden field determines if a link should be opened in the same document browser or not
		setValueOfHiddenField("refreshlinkaction", "refresh");
	}
	
	/**
	 * Hides the lock symbol
	 * 
	 * @param wiID workitem ID
	 */
	public void hideLock (String wiID) {
		// Shares the 'id' plus work item id element convention with showLock and setRowState.
		jsHideLock (name, wiID);
	}	
	
	/**
	 * Hides the lock symbol (JS)
	 * 
	 * @param gridname name of grid
	 * @param wiID workitem ID
	 */
	private native void jsHideLock (String gridname, String wiID) /*-{
		var el;
		if ( $wnd.document.getElementById('id'+wiID) != null ) {
			el = eval($wnd.document.getElementById('id'+wiID));
			if ( el != null) {
				if ( el.getAttribute("src") != null ) {
					el.setAttribute("src","/images/wftoolbar/WFL_status_locked_empty.gif");
				}
				if ( el.getAttribute("openlink") != null ) {
					el.setAttribute("openlink","1");
				}			
			}			
		}
	}-*/;

	/**
	 * Displays the lock symbol
	 * 
	 * @param gridname
	 * @param wiID workitem ID
	 */
	private native void jsShowLock (String gridname, String wiID) /*-{
		var el;
		if ( $wnd.document.getElementById('id'+wiID) != null ) {
			el = eval($wnd.document.getElementById('id'+wiID));
			if ( el != null) {
				if ( el.getAttribute("src") != null ) {
					el.setAttribute("src","/images/wftoolbar/WFL_status_locked.gif");
				}
				if ( el.getAttribute("openlink") != null ) {
					el.setAttribute("openlink","1");
				}					
			}
		}
	}-*/;
	
	/**
	 * Displays the lock symbol
	 * 
	 * @param wiID workitem ID
	 */
	public void showLock (String wiID) {
		jsShowLock (name, wiID);
	}
	
	public void showResumed(String wiID){
		// Besides the icon, the openlink attribute is set to "8"; lock and unlock set it to "1"
		// and suspend sets it to "128".
		setRowState(wiID, "/images/wftoolbar/WFL_status_active.gif", "8");
	}
	
	public void showSuspended(String wiID){
		setRowState(wiID, "/images/wftoolbar/WFL_status_suspended.gif", "128");
	}
	
	private void setRowState(String wiID, String imageSrc, String openLinkValue){
		// Unlike jsShowLock and jsHideLock, only the grid rows are searched, and the image path
		// gets the context path added.
		Element rowElement = getElementInGridRows("id" + wiID);
		if(rowElement != null){
			if (rowElement.getAttribute("src") != null ) {
				imageSrc = MainEntryPoint.get().getContextPath() + imageSrc;
				rowElement.setAttribute("src", imageSrc);
				// Both src and the background image are set, so either way the element draws its
				// icon, the new state shows.
				rowElement.getStyle().setBackgroundImage("url("+imageSrc+")");
			}
			if ( rowElement.getAttribute("openlink") != null ) {
				rowElement.setAttribute("openlink", openLinkValue);
			}
		}
	}
	
	/**
	 * callback method for Element in grid
	 * 
	 * @param event the event
	 */
	@Override
	protected void onEnter (Event event) {
		
		CubeTab cubeTab = CubeTab.getCubeTab(tabSession);
		// Work items are opened only when the tab session still maps to an open tab.
		if ( cubeTab != null ) {
			openWorkflowEntity (getSelectedValues(), event.getCtrlKey());
		}
	}

	/**
	 * callback method for Element in grid
	 * 
	 * @param event the event
	 * @param target the element in grid
	 */
	@Override
	protected void onDblClick(Event event, Element target){
		if(target != null){
			// A double click opens only the clicked row, not the whole selection, as a one-element
			// list.
			String wiID=getRowValueByRowElement (target);
			
			CrossVector<String> matrix=new CrossVector<String>();
			matrix.add(wiID);
			openWorkflowEntity (matrix, event.getCtrlKey());
		}else {
			super.onDblClick (event, target);
		}
			
	}
	
	@Override
	protected void makeInformationTransferObjectsCallback(List<SmartGridElement> gridElements, final Element selectedElement, final boolean checkVisibilityOfTable){
		List<String> objectIds = new ArrayList<String>();
		for(SmartGridElement gridElement : gridElements){
			// Only the ids are sent; the answers are stored in the transfer object map by work
			// item id.
			objectIds.add(gridElement.getInformationObjectId());
		}
		WFDialogManager.getWorkflowService().getWorkitemBasicState(objectIds,MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<List<WorkItemInformation>>(){
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(List<WorkItemInformation> result) {
				updateWorkitemStateInGrid(result);
				/*
				 * If the visibility of the table should be checked, the ribbon will be updated only when the table is visible
				 */
				boolean callRibbon = !checkVisibilityOfTable;
				// Runs asynchronously; by then the grid may be hidden, and then the ribbon is not
				// updated.
				if(!callRibbon){
					com.google.gwt.user.client.Element element = getElement();
					// Without an element, visibility cannot be checked and the ribbon update is
					// skipped.
					if(element != null){
						callRibbon = CubeDOM.isElementVisible(element);
					}
				}
				if(callRibbon){
					callRibbon(name, selectedElement);
					changeModifiedRibbonElements();
				}
			}
		});
	}
	
	/**
	 * Updates the data object
	 * @param workItemList
	 */
	private void updateWorkitemStateInGrid(List<WorkItemInformation> workItemList){
		if(workItemList == null){
			return;
		}
		// Errors are shown for each item, yet its state is still stored, so the ribbon and menus
		// see the latest data.
		for(int i=0, j=workItemList.size(); i<j; i++){
			WorkItemInformation worItem = workItemList.get(i);
			ExceptionDialog.showExceptions(Intl.getIntl().TXT_ERROR(), worItem.getErrors());
			
			String id = worItem.getWorkItemBasic().getWorkitemId();
			getInformationTransferObjects().put(id, worItem);
		}
	}

	private void updateTaskStateInGrid(Map<String, TaskState> taskList){
		if(taskList == null){
			return;
		}
		for(TaskState task : taskList.values()){
			ExceptionDialog.showExceptions(Intl.getIntl().TXT_ERROR(), task.getErrors());
			
			String id = task.getId();
			getInformationTransferObjects().put(id, task);
		}
	}
	
	@Override
	/**
	 * Newly implemented for the workitem application. 
	 */
	public BasicContextMenu.ContextMenuEventListener showContextMenu(final String auswahl, int itemType, final int x,final int y) {
		final BasicContextMenu.ContextMenuEventListenerProxy proxy = new BasicContextMenu.ContextMenuEventListenerProxy();
		// If the state of this row is not loaded yet, it is fetched first, and the menu is opened
		// in the callback.
		if(!getInformationTransferObjects().containsKey(auswahl)){
			List<String> wiIdlist = new ArrayList<String>();
			wiIdlist.add(auswahl);
			
			// Tasks and work items come from different services and are stored as different
			// transfer object types.
			if(GuiObjectHelper.isTask(itemType)){
				Settings.getBpmService().getTaskBasicState(wiIdlist, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, new CubeAsyncCallback<Map<String, TaskState>>(){

					@Override
					public void onSuccess(Map<String, TaskState> result) {
						updateTaskStateInGrid(result);
						if(getListener() instanceof SmartGridListener){
							BasicContextMenu.ContextMenuEventListener eventListener = ((SmartGridListener)getListener()).onCellRightClicked(auswahl, x, y);
							proxy.setSubject(eventListener);
						}				
					}				
				});
			}else{
				WFDialogManager.getWorkflowService().getWorkitemBasicState(wiIdlist,MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<List<WorkItemInformation>>(){
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(List<WorkItemInformation> result) {
						updateWorkitemStateInGrid(result);
						if(getListener() instanceof SmartGridListener){
							BasicContextMenu.ContextMenuEventListener eventListener = ((SmartGridListener)getListener()).onCellRightClicked(auswahl, x, y);
							proxy.setSubject(eventListener);
						}
					}
				});
			}
		}else{
			if(getListener() instanceof SmartGridListener){
				BasicContextMenu.ContextMenuEventListener eventListener = ((SmartGridListener)getListener()).onCellRightClicked(auswahl, x, y);
				proxy.setSubject(eventListener);
			}
		}
		// The proxy is returned at once; when state has to be fetched, its subject is set later in
		// the callback, so callers must not expect the listener to be ready yet.
		return proxy;
	}
	
	@Override
	protected void openInformationObject(String id) {
		if(isWorkitem(id)){
			WorkitemTab.openWorkItem(id);
		}
	}
	
    /**
     * Open a workflow entity, can either be a work item or a task
     * 
     * @param wiIds list of workflow ids to be opened
     * @param isCtrlKeyPressed is <code>true</code> if the ctrl key is pressed
     */
	public void openWorkflowEntity(CrossVector<String> wiIds, boolean isCtrlKeyPressed){
		PortletOpenType.WfOpenTypes wfOpenType = PortalUI.getWfOpenTypes(getTabSession());
		if(wfOpenType != null){
			// A configured portlet open type overrides the user preference used in the else
			// branch.
			switch(wfOpenType.getDefaultOpenType()){
				case WEBCUBE:{
					for(String current : wiIds){
						openWorkflowEntityInNewWindow(current);
					}
					break;
				}
				case IECMLINK:{
					for(String current : wiIds){
						openWorkflowEntityInWinCube(current);
					}
					break;
				}
				// Other open types open nothing.
				default:{
					
					break;
				}
			}
		}else{
			boolean isExclusive = MainEntryPoint.get().getCache().getUserPreferences().isWorkItemToBeOpenedExclusively();
			for(int i=0, j=wiIds.size(); i<j; i++){					
				String id = wiIds.elementAt(i);
				// Ids that are neither tasks nor work items are skipped without notice.
				if(isTask(id)){
					TaskOpenerObject toOpen = new TaskOpenerObject(id, getTabSession(),isExclusive);
					toOpen.setCtrlPressed(isCtrlKeyPressed);
					toOpen.setGridMapping(getGridType());
					toOpen.setCheckExclusiveOpenBasedOnTaskState(true);
					TaskActionsHelper.openTask(toOpen);
				}else if(isWorkitem(id)){
					WorkitemTab.openWorkItem(id,getGridType(), isExclusive,isCtrlKeyPressed);
				}
			}		
		}
	}
	
    /**
     * Open a workflow entity in a new window
	 * @param wiId Id of the workflow entity that should be opened in a new window
     */
	public void openWorkflowEntityInNewWindow(String wiId){
        MainEntryPoint mainEntryPoint = MainEntryPoint.get();
        String subSessionName = mainEntryPoint.getCache().getSubSessionName(getTabSession());
        LoginReturnObject loginObject = PortalUI.getLoginReturnObject(subSessionName);
        String serverName = loginObject.getServerName();
        String systemName = loginObject.getSystemName();

        String defaultWebCubeLink = "/webcube/";
        if(mainEntryPoint.getPortalUI() != null){
            PortletInitializationParameters initParameters = mainEntryPoint.getPortalUI().getPortletInitializationParametersOrNull(subSessionName);
            if(initParameters != null){
                if(initParameters.getLinkToWebCube() != null 
                        && initParameters.getLinkToWebCube().length() > 0){
                	defaultWebCubeLink = initParameters.getLinkToWebCube();
                }
            }
        }
		String link = defaultWebCubeLink + "?action=showworkitem&id="+wiId;
        // Only the part up to here is URL-encoded; the GWT code server suffix is added after
        // encoding.
        link = URL.encode(link + "&servername=" + serverName +"&system=" + systemName);
		link = link + JsMethodsHelper.getGwtCodeSvr();

		// The window name is the tab session plus the id, so opening the same item again reuses
		// its window.
		MainEntryPoint.get().openWindow(link, getTabSession() + "_" + wiId, CubeWindow.getDefaultFeatures(), false, mainEntryPoint.getCache().getUserPreferences(subSessionName));
	}
	
	public void openWorkflowEntityInWinCube(final String workItemId){
        LoginReturnObject loginObject = PortalUI.getLoginReturnObject(MainEntryPoint.get().getCache().getSubSessionName(getTabSession()));
        String sednaServerHost = loginObject.getSednaServerHost();
        String sednaServerPort = loginObject.getSednaServerPort();
        String sednaSystem = loginObject.getSystemId();
        String engTag = workItemId;
        String link = "iecm://"+loginObject.getApplicationId()+"@"+sednaServerHost+":"+sednaServerPort;
        link = link + "/" + URL.encode(sednaSystem);
        String pi = null;
        InformationTransferObject transferObject = getInformationTransferObject(workItemId);
        if(transferObject instanceof WorkItemInformation){
        	WorkitemBasic workItemBasic = ((WorkItemInformation)transferObject).getWorkItemBasic();
        	if(workItemBasic != null){
        		pi = workItemBasic.getProcessInstanceId();
        	}        	
        }

		// Without a loaded WorkItemInformation holding a process instance id, no link is opened.
		if(pi != null){
			link = link + "/"+URL.encode(engTag)+";"+URL.encode(pi)+".wfwi";
			WorkbasketTab.tryOpeningLinkInIFrame(link);
		}
	}

}
