/*
 * Builds a task's overview tab as nested split panels holding an optional feeds panel, the task
 * metadata, the list of information objects and a preview document component. The constructor
 * reads the visibility flags from the task's display settings and registers the tab with the
 * parent's sub-tab panel. The layout itself is built only on the first onShow; later shows just
 * refresh the child components. Selecting an object goes through changeDocument, which may first
 * fetch ribbon elements from a service, and then executeChangeDocument, which creates or reuses
 * one DocComponent. A changed feeds position is saved as a user preference and then rearranges the
 * split panels, and destroy sets a flag read by the pending metadata callback.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Diese Klasse bildet den Übersichts-Tab einer Aufgabe ab.
 * Sie beherbergt das eigentliche Anzeigenlayout für alle
 * Komponenten notwendigen Komponenten.
 */
public class TaskOverviewTab extends CubeTab implements HasDocComponent, FeedsTab, HasMaskRenderer{
	/**
	 * Outer working area: its left side holds innerSplitPanel and its right side holds
	 * docComponent once a document is displayed.
	 */
	protected CubeHorizontalSplitPanel hPanel = new CubeHorizontalSplitPanel(false, false);
	/**
	 * Holds the metadata focus panel as its top widget and the information-object list focus panel
	 * as its bottom widget.
	 */
	protected CubeVerticalSplitPanel vPanelFirstTop = new CubeVerticalSplitPanel(true, false);
	/**
	 * Its first widget is the feeds panel when feeds sit at the top or bottom, and its second
	 * widget is vPanelFirstTop.
	 */
	protected CubeSplitPanelDynamicOrientation innerSplitPanel = new CubeSplitPanelDynamicOrientation(); // TopBottom Orientation
	protected TaskTab parent = null;
	private TaskMetadataTab taskMetadataTab = null;
	private TaskInformationObjects taskInformationObjectsTab = null;
	private TaskClientObject task = null;
	private DocComponent docComponent;
	private FocusPanel fpInformationObjectsTab = new FocusPanel();
	private FocusPanel fpMetadataTab = new FocusPanel();
	/**
	 * The four visibility flags are set in the constructor from the task's display settings, and
	 * no shown code changes them afterwards.
	 */
	protected boolean mainDocumentVisible = true;
	protected boolean metaDataVisible = true;
	protected boolean informationObjectListVisible = true;
	protected boolean feedsVisible = true;
	private TaskOverviewTabLayout tabLayout = new TaskOverviewTabLayout(this);
	/**
	 * Root widget of the tab: its first widget is the feeds panel when feeds sit left or right,
	 * and its second widget is hPanel.
	 */
	private CubeSplitPanelDynamicOrientation mainSplitPanel = new CubeSplitPanelDynamicOrientation(); // Left/Right Orientation
	/**
	 * A null value means the feeds are hidden; it is updated only when setFeedsOrientation applies
	 * a non-null position.
	 */
	private ScreenPosition feedsPosition;
	/**
	 * Becomes true only after a viewable document has been put into docComponent; an empty
	 * document id leaves it false.
	 */
	boolean documentDisplayed = false;
	private FeedsPanel feedsPanel;
	/**
	 * The metadata callback reads this field through a lambda, so it sees the value when the
	 * result arrives rather than when the request was sent.
	 */
	private boolean isDestroyed = false;

	/**
	 * Konstruktor
	 */
	public TaskOverviewTab(TaskTab parent, TaskClientObject task, String subSessionName) {
		super();

		this.parent = parent;
		this.subSessionName = subSessionName;
		this.task = task;

		this.mainDocumentVisible = task.getTaskDisplay().getOverviewDisplayItems().get(TaskDisplay.TaskDisplayOverviewItem.MAIN_DOCUMENT);
		this.metaDataVisible = task.getTaskDisplay().getOverviewDisplayItems().get(TaskDisplay.TaskDisplayOverviewItem.PROCESS_DESCRIPTORS);
		this.informationObjectListVisible = task.getTaskDisplay().getOverviewDisplayItems().get(TaskDisplay.TaskDisplayOverviewItem.DOCUMENT_LIST);
		// Feeds need both the process-notes display item and the task's permission to show feeds.
		this.feedsVisible = task.getTaskDisplay().getOverviewDisplayItems().get(TaskDisplay.TaskDisplayOverviewItem.PROCESS_NOTES)
				&& task.getTaskDisplay().isCanShowFeeds();

		this.feedsPosition = task.getCommentsScreenPositionSelection();

		// Percent mode makes split positions such as "30%" relative to the panel size.
		mainSplitPanel.setSplitPositionMode(SplitPositionMode.Percent);
		innerSplitPanel.setSplitPositionMode(SplitPositionMode.Percent);

		hPanel.setResizeHandler(MainEntryPoint.get());
		hPanel.setSplitPositionMode(SplitPositionMode.Percent);

		vPanelFirstTop.setResizeHandler(MainEntryPoint.get());
		vPanelFirstTop.setSplitPositionMode(SplitPositionMode.Percent);

		// The tab and its header widget are registered now, but the content widgets are not built
		// until the first onShow.
		initData(this.parent.getSubTabsPanel(), Intl.getIntl().TXT_OVERVIEW(), "tabWorkItemOverview");
	}

	/**
	 * Erzeugt das Tab-Widget und fügt den Tab hinzu.
	 */
	private void initData(CubeTabPanelData data, String title, String tabId) {
		TabWidget widget = new TabWidget(title, this,
				false, 77, tabId);

		// A drop listener is attached only when the task accepts dropped objects and the ribbon's
		// menu rights include the add-document right; otherwise the header is no drop target.
		if(parent.getTask().canInformationObjectsBeDropped() && parent.getTaskRibbon().getMenuRights().hasRight("ID_BPMAddDocument")) {
			widget.setDropListener(new TaskDropListener(parent));
		}

		data.add(this, widget);
	}

	/**
	 * Wird aufgerufen sobald der Tab angezeigt werden soll
	 */
	@Override
	public void onShow() { 
		super.onShow();

		// Initialize on first display
		if(getWidget() == null) {
			initializeOnShow();
		} else{
			updateOnShow();
		}
		// The ribbon state is applied after initialisation or update, on every show.
		showNavigationIcons();
	}

	/**
	 * Update on show must be called after tab is shown
	 */
	private void updateOnShow() {
		if(this.feedsPanel != null) {
			this.feedsPanel.onShow();
		}
		// Without the list nothing else selects a document, so the main document is requested
		// again on each show; changeDocument returns early when the id is unchanged and only
		// re-renders.
		if(!informationObjectListVisible) {
			// Without the list, show the main document
			changeDocument(task.getMainInformationObject(), false);
		}else if (taskInformationObjectsTab != null) {
			taskInformationObjectsTab.onShow();
		}
		if (docComponent != null) {
			docComponent.onShow();
		}
	}
	
	/**
	 * Wird beim ersten Anzeigen des Tabs aufgerufen
	 */
	private void initializeOnShow() {
		// With feeds hidden, both first slots are hidden so the feeds slots take no space.
		if(this.feedsVisible) {
			initializeFeedsPanel();
		} else {
			this.innerSplitPanel.hideFirstWidget();
			this.mainSplitPanel.hideFirstWidget();
		}

		// Cookie names use the process type id, so split positions are remembered per process
		// type.
		hPanel.setCookieName(getBaseCookieName() + "_horizontalPanel");
		this.mainSplitPanel.setSecondWidget(hPanel);

		setSize("100%", "100%");

		// From here on getWidget() is non-null, and later onShow calls take the update path.
		this.setWidget(this.mainSplitPanel);

		// The panel structure must exist before the loaders below put their widgets into
		// vPanelFirstTop and hPanel.
		initializePanel();

		if(metaDataVisible){
			loadTaskMetadata();
		}

		if (mainDocumentVisible) {
			if(task.getMainInformationObject() != null) {
				changeDocument(task.getMainInformationObject(), false);
			}
		}

		if(informationObjectListVisible) {
			loadInformationObjectList();
		}

		// The loaders show the please-wait indicator themselves; this covers the case where none
		// of them runs.
		hidePleaseWaitWhenEmptyOverview();
	}

	/**
	 * Creates the feeds panel if needed and places it in the layout
	 */
	private void initializeFeedsPanel() {
		// The feeds panel is created once and reused when feeds are placed again.
		if(this.feedsPanel == null) {
			TaskFeedsPanelInformation panelInformation = new TaskFeedsPanelInformation(parent.getTask(), tabSessionName, parent);
			// The refinement button may be null; it is added to the additional elements under
			// "applyadhoc" only when present.
			CustomMCETextAreaButton adhocRefinementRemoteButton = TaskRefinementFromCommentsActionsHelper.createTaskRefinementButton(parent);
			Map additionalElements = new HashMap<>();
			
			if(adhocRefinementRemoteButton != null) {
				adhocRefinementRemoteButton.setOnClickAction(new CubeHandler() {
	
					@Override
					public void execute() {
						// The handler reads feedsPanel through the outer instance when clicked, so
						// it refers to the panel assigned just below.
						TaskRefinementFromCommentsActionsHelper.taskRefinementOnClickExecution(TaskOverviewTab.this.parent,
								TaskOverviewTab.this.feedsPanel, TaskOverviewTab.this.getTabSessionName());
					}
				});
				additionalElements.put("applyadhoc", adhocRefinementRemoteButton);
			}	
			this.feedsPanel = new FeedsPanel(this.tabSessionName, task.getId(), panelInformation, additionalElements,
					AdditionalElementsPanel.AdditionalElementsPanelSourceObject.TASK);
		}

		// User pictures are turned off only when a login object exists and explicitly disables
		// them.
		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		if(loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled()) {
			this.feedsPanel.disableUserPictureDisplay();
		}

		// The panel is initialised and shown before it is placed into mainSplitPanel.
		this.feedsPanel.init();
		this.feedsPanel.onShow();
		this.mainSplitPanel.setFirstWidget(feedsPanel);

		// Unlike hPanel and vPanelFirstTop, these cookie names are fixed and shared by all process
		// types.
		this.mainSplitPanel.setTopCookieName("topPanelTaskOverviewSplitter");
		this.mainSplitPanel.setLeftCookieName("leftPanelTaskOverviewCommentSplitter");
		this.mainSplitPanel.setRightCookieName("rightPanelTaskOverviewCommentSplitter");
		this.mainSplitPanel.setBottomCookieName("bottomPanelTaskOverviewCommentSplitter");
		this.innerSplitPanel.setTopCookieName("topInnerPanelTaskOverviewSplitter");
		this.innerSplitPanel.setLeftCookieName("leftInnerPanelTaskOverviewCommentSplitter");
		this.innerSplitPanel.setRightCookieName("rightInnerPanelTaskOverviewCommentSplitter");
		this.innerSplitPanel.setBottomCookieName("bottomInnerPanelTaskOverviewCommentSplitter");

		// Applies the position read in the constructor; a null position hides the feeds again.
		setFeedsOrientation(this.feedsPosition);
	}

	/**
	 * Make sure that please wait is not present when nothing is displayed
	 */
	private void hidePleaseWaitWhenEmptyOverview() {
		// A main document that is enabled but missing or not viewable counts as empty here,
		// because isMainDocumentDisplayed is used rather than the flag.
		if(!this.metaDataVisible && !isMainDocumentDisplayed() &&
				!this.informationObjectListVisible) {
			MainEntryPoint.hidePleaseWait();
		}
	}
	
	public boolean isMainDocumentDisplayed() {
		// All three must hold: the display flag is set, a main object exists and that object can
		// be viewed in the document component.
		return mainDocumentVisible && task.getMainInformationObject() != null && task.getMainInformationObject().canViewInDocCompontent();
	}

	/**
	 * Setzt den Zustand des Ribbons auf die Übersicht
	 */
	@Override
	public void showNavigationIcons() {
		// Puts the task ribbon into the numeric state used for the overview.
		this.parent.getTaskRibbon().changeState(5);
	}

	public CubeSplitPanelDynamicOrientation getMainSplitPanel() {
		return mainSplitPanel;
	}

	public CubeSplitPanelDynamicOrientation getInnerSplitPanel() {
		return innerSplitPanel;
	}

	protected boolean isDocumentDisplayed() {
		return documentDisplayed;
	}

	/**
	 * Zusammensetzen der einzelnen Elemente aus denen das Layout bestehen soll
	 */
	private void initializePanel() {
		tabLayout.initGroupElements(); 

		// Check cookie for horizontal panel to set default size
		if(Cookies.getCookie(hPanel.getCookieName()) == null) {
			hPanel.setSplitPosition("50%");
		}

		vPanelFirstTop.setCookieName(getBaseCookieName() + "_verticalPanel"); 

		hPanel.setLeftWidget(innerSplitPanel); 
		innerSplitPanel.setSecondWidget(vPanelFirstTop);

		// Both parts visible: 50% unless a cookie exists. Only metadata: 100% gives the whole
		// height to the top. Only the list: 0% gives it to the bottom. Neither: the position is
		// left unchanged.
		if (metaDataVisible && informationObjectListVisible) {
			// Check cookie for vertical panel to set default size
			if(Cookies.getCookie(vPanelFirstTop.getCookieName()) == null) {
				vPanelFirstTop.setSplitPosition("50%");
			}
		} else if(metaDataVisible) {
			vPanelFirstTop.setSplitPosition("100%");
		} else if(informationObjectListVisible) {
			vPanelFirstTop.setSplitPosition("0%");
		}

		tabLayout.updateLayoutPanel();
	}

	private String getBaseCookieName() {
		// An empty process type id falls back to a generic name; for example, id "P1" gives cookie
		// names "P1_horizontalPanel" and "P1_verticalPanel".
		return task.getProcessTypeId().isEmpty() ? "taskOverviewPanel" : task.getProcessTypeId();
	}

	public void removeDocComponent() {
		// This does nothing when the main document is hidden or no component exists. Because
		// docComponent is reset to null, the next executeChangeDocument builds a fresh component.
		if (mainDocumentVisible && docComponent != null) {
			docComponent.clear();
			docComponent = null;
			Widget rightWidget = this.hPanel.getRightWidget();
			this.hPanel.remove(rightWidget);
			showNavigationIcons();
			tabLayout.updateLayoutPanel();
		}
	}

	/**
	 * Läd die Prozess Deskriptoren
	 */
	private void loadTaskMetadata() {
		// Metadata is loaded only once per tab; later calls do nothing once taskMetadataTab is
		// set.
		if (taskMetadataTab == null){

			// The indicator is hidden again at the end of initTaskMetadataTab.
			MainEntryPoint.showPleaseWait(0);

			final String tabSessionName = this.parent.getTabSessionName();

			// With a usable extension object, metadata holding only the external URL is built
			// locally with no service call.
			if(task.getExtensionObject() != null && !task.getExtensionObject().isBroken()) {
				TaskMetadata taskMetadata = new TaskMetadata();
				taskMetadata.setExternalURL(task.getExtensionObject().getURL());

				initTaskMetadataTab(tabSessionName, taskMetadata);
			}else {
				// The sub-session is looked up from this tab's session name, while the parent's
				// tab session name is passed on separately.
				Settings.getBpmService().getTaskMetadata(this.parent.getTaskId(),
						MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
						tabSessionName,
						this.parent.getCustomDialogType(),
						callbackGetTaskMetadata(tabSessionName));
			}
		}
	}

	private AsyncCallback<TaskMetadata> callbackGetTaskMetadata(String tabSessionName) {
		// On success the result is passed to initTaskMetadataTab; the lambda gives the factory the
		// current value of isDestroyed.
		return CallbackFactory.instance().create(taskMetadata -> initTaskMetadataTab(tabSessionName, taskMetadata), false, () -> isDestroyed);
	}
	
	private void initTaskMetadataTab(String tabSessionName, TaskMetadata taskMetadata) {
		taskMetadataTab = new TaskMetadataTab(taskMetadata, this.parent, tabSessionName);
		taskMetadataTab.init();

		// Clicking anywhere in the metadata area switches the task ribbon to state 9, as the list
		// area does with state 8.
		fpMetadataTab.addClickHandler(event -> {
			parent.getTaskRibbon().changeState(9);
		});

		fpMetadataTab.add(taskMetadataTab);
		taskMetadataTab.enableTabStyle();
		fpMetadataTab.setSize("100%", "100%");
		this.vPanelFirstTop.setTopWidget(fpMetadataTab);

		// The loaded metadata is stored on the task object as well as shown.
		task.setMetadata(taskMetadata);

		MainEntryPoint.hidePleaseWait();
	}
	
	/**
	 * Läd die Liste mit den Informationsobjekten der Aufgabe
	 * und stellt sie im Tab dar
	 */
	private void loadInformationObjectList() {
		if (taskInformationObjectsTab  == null){
			MainEntryPoint.showPleaseWait(0);
			// The anonymous subclass clears the document area after the grid loads with no
			// selected row, so no document from an earlier selection stays visible.
			this.taskInformationObjectsTab = new TaskInformationObjects(this.parent, 46, task.getTaskDisplay().getResultDlgDisplaySettingsInformationObjectList(), 77) {
				@Override
				public void onGridLoaded(CubeSmartGridState cubeSmartGridState) {
					super.onGridLoaded(cubeSmartGridState);
					//Make sure right panel is emptied if no object is selected
					if(this.getResultComponent().getTable().getSelectedValues().isEmpty()){
						TaskOverviewTab.this.changeDocument(null, false);
					}
				}
			};
			this.taskInformationObjectsTab.show();
			// A result component that is not yet attached has its result view reset before it is
			// wrapped in the focus panel.
			if (taskInformationObjectsTab.getResultComponent() != null && !taskInformationObjectsTab.getResultComponent().isAttached()) {
				taskInformationObjectsTab.getResultComponent().setResultView(null);
			}
			fpInformationObjectsTab.addClickHandler(event -> {
				parent.getTaskRibbon().changeState(8);
			});
			fpInformationObjectsTab.setWidget(taskInformationObjectsTab.getResultComponent());
			fpInformationObjectsTab.setSize("100%", "100%");
			this.vPanelFirstTop.setBottomWidget(fpInformationObjectsTab);
		}
	}

	/**
	 * Läd ein anderes Informationsobjekt in die Anzeigekomponente
	 * @param informationObject
	 * @param changeState changes the state and the menu of the task ribbon
	 */
	protected void changeDocument(InformationObject informationObject, boolean changeState) {
		// The whole method does nothing when the main document area is hidden.
		if(mainDocumentVisible){ 
			if(docComponent != null) {
				String existingDocumentDocId = docComponent.getDocId();
				// The same document id means no reload; only the layout and possibly the ribbon
				// state are refreshed.
				if(existingDocumentDocId != null && informationObject != null && informationObject.getId().equals(existingDocumentDocId)) {
					// DocId is unchanged, just render the DocComponent in the right state
					renderDocComponentStateChange(changeState);
					return;
				}
			}
			if(informationObject != null){
				// With the list, the ribbon elements come from the grid. A cached transfer object
				// (with cache use on) continues at once; otherwise the single row's transfer
				// objects are fetched, merged into the grid's map, and the check runs in the
				// callback.
				if(informationObjectListVisible && taskInformationObjectsTab != null) {
					ResultComponent rc = this.taskInformationObjectsTab.getResultComponent();
					final SmartGrid grid = rc.getTable();

					if(grid.getInformationTransferObjects().containsKey(informationObject.getId()) && grid.getCubeSmartGridState().isUseInformationObjectCache()) {
						executeChangeDocumentAfterOpenElementCheck(informationObject, changeState, 
								rc.getScriptingRibbonElements(informationObject.getId()), 
								rc.getToolbar().getRibbonType());
					} else {
						SmartGridElement row = grid.createSmartGridElement(grid.getRowElementByRowValue(informationObject.getId()));
						List<SmartGridElement> rows = new ArrayList<>();
						rows.add(row);

						Settings.getCommonService().getInformationTransferObjects(rows, this.taskInformationObjectsTab.getGrid().getGridType(), 
								taskInformationObjectsTab.getTabSessionName(), subSessionName,
								new CubeAsyncCallback<InformationTransferObjects>() {
							@Override
							public void onSuccess(InformationTransferObjects informationTransferObjects) {
								// Transfer to grid
								grid.getInformationTransferObjects().putAll(informationTransferObjects);
								executeChangeDocumentAfterOpenElementCheck(informationObject, changeState, 
										rc.getScriptingRibbonElements(informationObject.getId()), 
										rc.getToolbar().getRibbonType());
							}
						});
					}
				} else if(informationObject.canViewInDocCompontent()) {
					Settings.getDMSService().getDocumentInformations(informationObject.getId(), false, subSessionName, 
							new CubeAsyncCallback<DocumentInformation>() {
						@Override
						public void onSuccess(DocumentInformation docInformation) {
							if(docInformation != null && docInformation.getInformationTransferObject() != null) {
								Map<String, ArrayList<ICubeRibbonElement>> rb = 
										docInformation.getInformationTransferObject().getModifiedRibbonElements(); 

								// An empty map stands in for missing ribbon elements, so the
								// lookup in executeChangeDocumentAfterOpenElementCheck can still
								// call rb.get.
								if(rb == null) {
									rb = new HashMap<>();
								}
								executeChangeDocumentAfterOpenElementCheck(informationObject, changeState, 
										rb, ICubeRibbonElement.CubeMenuElementLocation.TASK);
							}
						}
					});
				} else {
					// A non-viewable object clears the document area rather than leaving the
					// previous document.
					executeChangeDocument(null, false);
				}
			}
			else{
				executeChangeDocument(null, false);
			}
		}
	}

	private void executeChangeDocumentAfterOpenElementCheck(InformationObject informationObject,
			boolean changeState,
			Map<String, ArrayList<ICubeRibbonElement>> rb, ICubeRibbonElement.CubeMenuElementLocation location){
		// If the display element is disabled or hidden, do not display the document in the task view
		ICubeRibbonElement ribbon = Group.findGroupElement(rb.get("displaySeparatly"), location);

		if(ribbon != null && (!ribbon.isEnabled() || !ribbon.isVisible())){
			executeChangeDocument(null, false);
		} else {
			executeChangeDocument(informationObject, changeState);
		}
	}

	private void executeChangeDocument(InformationObject informationObject, boolean changeState) {
		// There are two paths: the first viewable document builds a new component, and every later
		// call reuses it through changeDocument. For example, with A and then B viewable: A builds
		// the component, B swaps content, and a null call then sends an empty id that clears it.
		boolean needToBuildDocComp = false;

		if(docComponent == null) {
			needToBuildDocComp = true;
		}

		String docId;
		// Reset before every change; it is set again only once content is actually shown.
		documentDisplayed = false;
		boolean contentLink = false; 
		boolean commentsOnly = false;
		boolean wikiDocument = false;
		boolean indexOnly = false;

		if(informationObject != null && informationObject.canViewInDocCompontent()) {
			docId = informationObject.getId();
			wikiDocument = informationObject.isWikiDocument();
			indexOnly = informationObject.isIndexOnly();
			contentLink = informationObject.isContentLink();
			commentsOnly = informationObject.isCommentsOnly();

			// A new component gets the document id through its properties, so no changeDocument
			// call is needed for it.
			if(needToBuildDocComp) {
				documentDisplayed = true;
				createDocComponent(informationObject);
				this.hPanel.setRightWidget(docComponent);
				docComponent.onShow();
				renderDocComponentStateChange(changeState);
			}
		} else {
			// An empty id tells an existing component to show nothing, and the callback below then
			// leaves documentDisplayed false.
			docId = "";
		}

		if(!needToBuildDocComp) {
			DocumentStateProperties props = new DocumentStateProperties();
			props.setDocId(docId);
			props.setIndexOnly(indexOnly);
			props.setWikiDocument(wikiDocument);
			props.setContentLink(contentLink);
			props.setCommentsOnly(commentsOnly);

			// Cancelling is handled the same as completing, so the layout and ribbon are still
			// updated.
			docComponent.changeDocument(props, new CubeHandler() {
				@Override
				public void execute() {
					if(!docId.isEmpty()){
						documentDisplayed = true;
					}
					renderDocComponentStateChange(changeState);
				}

				@Override
				public void executeOnCancel() {
					execute();
				}
			}, false, true);
		} else if(informationObject != null && !informationObject.canViewInDocCompontent()){
			renderDocComponentStateChange(changeState);
		} else {
			renderDocComponentStateChange();
		}
	}

	private void createDocComponent(InformationObject information){
		String tabSession = parent.getTabSessionName();

		// When the list exists, the component uses the list's tab session rather than the
		// parent's.
		if(informationObjectListVisible && taskInformationObjectsTab != null) {
			tabSession = taskInformationObjectsTab.getTabSessionName();
		}

		DocComponentPropertyObject docComponentPropertyObject = new DocComponentPropertyObject();
		ArrayList<String> idList = new ArrayList<>();
		idList.add(information.getId());
		docComponentPropertyObject.setDocIds(idList);
		docComponentPropertyObject.setRmdb(0);
		docComponentPropertyObject.setCheckForNewVersion(true);
		docComponentPropertyObject.setTabSession(tabSession);
		docComponentPropertyObject.setParentTabSession(parent.getTabSessionName());
		docComponentPropertyObject.setHighlightActive(false);
		// Read-only mode is derived from the information object's status.
		docComponentPropertyObject.setReadOnlyMode(DocComponent.isReadOnly(information.getStatus()));
		boolean showAnnotations = true;
		docComponentPropertyObject.setShowAnnotation(showAnnotations);
		docComponentPropertyObject.setIndexOnly(information.isIndexOnly());
		docComponentPropertyObject.setWikiDocument(information.isWikiDocument());
		docComponentPropertyObject.setContentLink(information.isContentLink());
		docComponentPropertyObject.setCommentsOnly(information.isCommentsOnly());

		docComponent = new DocComponent(docComponentPropertyObject){
			@Override
			public void onViewingError() {
				// On a viewing error the display is cleared before the default handling runs.
				clearDisplay("");
				super.onViewingError();
			}
		};

		this.docComponent.setParentSourceTab(parent);
		this.docComponent.setPreviewMode(true);
		this.docComponent.setLoadVersionInfoInPreviewMode(true);
		this.docComponent.setCubeMenuElementLocation(ICubeRibbonElement.CubeMenuElementLocation.TASK);
	}
	
	private void renderDocComponentStateChange(boolean changeState) {
		tabLayout.updateLayoutPanel();
		// The ribbon changes only when the caller asks for it and the parent allows it for a
		// document selection.
		if(changeState && parent.checkRibbonStateChangeForDocumentSelection()) {
			parent.getTaskRibbon().changeState(7);
		}
	}
	
	private void renderDocComponentStateChange() {
		tabLayout.updateLayoutPanel();
		// Reapplies the ribbon's current toolbar state, refreshing it without moving to another
		// state.
		parent.getTaskRibbon().changeState(parent.getTaskRibbon().getToolbarState());
	}

	/**
	 * Prozessdeskriptoren
	 */
	public TaskMetadataTab getTaskMetadataTab() {
		return this.taskMetadataTab;
	}

	/** 
	 * Liste mit den Informationsobjekten
	 */
	public TaskInformationObjects getTaskInformationObjects() {
		return this.taskInformationObjectsTab;
	}

	/** 
	 * Anzeigekomponente
	 */
	@Override
	public DocComponent getDocComponent() {
		return this.docComponent;
	}


	/** 
	 * Aufgabenobjekt
	 */
	public TaskClientObject getTaskClientObject() {
		return this.task;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}

	public FeedsPanel getFeedsPanel() {
		return feedsPanel;
	}

	/**
	 * Layout Verhalten der Anzeige
	 */
	public TaskOverviewTabLayout getTabLayout() {
		return this.tabLayout;
	}

	public TaskTab getTaskTab() {
		return this.parent;
	}

	public ScreenPosition getCommentsPosition() {
		return this.feedsPosition;
	}

	public void setFeedsOrientation(ScreenPosition feedsPosition) {
		// Whether the default position is selected is taken from the task.
		setFeedsOrientation(feedsPosition, this.task.isCommentsScreenPositionDefaultSelected());
	}

	public void setFeedsOrientation(ScreenPosition feedsPosition, boolean isDefaultFeedsSelected) {
		// A null position hides the feeds in both split panels. The root stays visible only if
		// metadata, the list or the document is shown, and without metadata and list hPanel's
		// first widget is hidden too.
		if(feedsPosition == null) {
			this.mainSplitPanel.hideFirstWidget();
			this.innerSplitPanel.hideFirstWidget();
			this.mainSplitPanel.setVisible(tabLayout.isMetaDataVisible() || tabLayout.showDocListEnabled() ||
					tabLayout.showDocEnabled());
			if(!tabLayout.isMetaDataVisible() && !tabLayout.showDocListEnabled()){
				this.hPanel.hideFirstWidget();
			} 
			if(tabLayout.getLayoutOverviewShowComments() != null) {
				tabLayout.getLayoutOverviewShowComments().setCheckedState(false); 	
			}
		}else {
			if(tabLayout != null && tabLayout.getLayoutOverviewShowComments() != null) {
				tabLayout.getLayoutOverviewShowComments().setCheckedState(true); 
			}
			// The editor is marked for reset and given its current HTML again before the panel is
			// placed in its new slot.
			feedsPanel.setResetEditor(true);
			feedsPanel.setTextAreaText(feedsPanel.getContentAsHtml());

			// TOP and LEFT use a 30% split, RIGHT and BOTTOM use 70%; any other value places
			// nothing but still updates the splitter and stores the position.
			switch (feedsPosition) {
			case TOP:
				activateFeedPanelTopOrBottom("30%", feedsPosition);
				break;
			case LEFT:
				activateFeedPanelLeftOrRight("30%", feedsPosition);
				break;
			case RIGHT:
				activateFeedPanelLeftOrRight("70%", feedsPosition);
				break;
			case BOTTOM:
				activateFeedPanelTopOrBottom("70%",  feedsPosition);
				break;
			default:
				break;
			}
			this.feedsPanel.updateCommentSplitter();
			// Stored only here, so a null call keeps the last visible position.
			this.feedsPosition = feedsPosition;
		}

		// The ribbon element shows DEFAULT when the default was chosen, otherwise the given
		// position, which may be null.
		ScreenPosition selectedScreenPosition = isDefaultFeedsSelected ? ScreenPosition.DEFAULT : feedsPosition;

		getTaskTab().getTaskRibbon().getShowCommentPanelElement().setSelectedScreenPosition(selectedScreenPosition);
	}

	private void activateFeedPanelLeftOrRight(String splitPosition, ScreenPosition feedsPosition) {
		// For left or right, the feeds go into the root split and the feeds slot of
		// innerSplitPanel is hidden. If nothing else is shown, the feeds fill the tab; if only the
		// document is shown, hPanel's left side is hidden.
		this.mainSplitPanel.setFirstWidget(feedsPanel);  
		this.mainSplitPanel.showBothWidgets();
		this.mainSplitPanel.setSplitPosition(splitPosition);
		this.mainSplitPanel.setOrientation(feedsPosition);
		this.innerSplitPanel.hideFirstWidget();
		if(!tabLayout.isMetaDataVisible() && !tabLayout.showDocListEnabled() && !tabLayout.showDocEnabled()) {
			this.mainSplitPanel.hideSecondWidget();
		} else if(!tabLayout.isMetaDataVisible() && !tabLayout.showDocListEnabled()){
			this.hPanel.hideLeftWidget();
		}
	} 

	private void activateFeedPanelTopOrBottom(String splitPosition, ScreenPosition feedsPosition) {
		// For top or bottom, the root's feeds slot is hidden and the feeds move into
		// innerSplitPanel. Without metadata and list, the feeds fill that panel, and hPanel's left
		// side is shown again if an earlier call hid it.
		this.mainSplitPanel.hideFirstWidget();
		this.innerSplitPanel.setFirstWidget(feedsPanel); 
		this.innerSplitPanel.showBothWidgets();
		this.innerSplitPanel.setSplitPosition(splitPosition);
		this.innerSplitPanel.setOrientation(feedsPosition);
		if(!tabLayout.isMetaDataVisible() && !tabLayout.showDocListEnabled()) {
			this.innerSplitPanel.hideSecondWidget();
		}
		if(this.hPanel.isFirstWidgetHidden()) {
			this.hPanel.showBothWidgets();
		}
	}

	public void saveCommentsPosition(ScreenPosition selectedScreenPositon) {
		// The preference is stored as the enum name, or null; local state and layout change only
		// after the service call succeeds.
		CommonService.Instance.getInstance().updateOneUserPreference("taskCommentsPositionV8", 
				selectedScreenPositon == null ? null : selectedScreenPositon.toString(), this.getSubSession(),
				new CubeAsyncCallback<Void>() {
					@Override
					public void onSuccess(Void v) {
						task.setCommentsScreenPositionSelection(selectedScreenPositon);
						MainEntryPoint.get().getCache().getUserPreferences(getSubSession()).getCommentOptions().setTaskCommentsPosition(selectedScreenPositon);
						// DEFAULT resolves to the task's default position, and the default flag is
						// passed on to the ribbon.
						if(ScreenPosition.DEFAULT.equals(selectedScreenPositon)) {
							setFeedsOrientation(task.getCommentsScreenPositionDefault(), true);
						} else {
							setFeedsOrientation(selectedScreenPositon, false);
						}

					}
					@Override
					public void onFailure(Throwable e) {
						MainEntryPoint.showException(e);
					}
				});
	}

	@Override
	public void clear() {
		// Child components are cleared before the tab itself.
		if(docComponent != null){
			docComponent.clear();
		}
		if (taskInformationObjectsTab != null){
			taskInformationObjectsTab.clear();
		}
		if (feedsPanel != null) {
			feedsPanel.clear();
		}
		
		super.clear();
	}

	@Override
	public void destroy() {
		// The flag is set first so that a metadata result arriving later sees it.
		isDestroyed = true;
		
		// After this, most fields are null, so methods that use them must not be called on a
		// destroyed tab.
		MemoryCleaner.clearReferences(taskMetadataTab, taskInformationObjectsTab, docComponent, feedsPanel);

		hPanel = null;
		feedsPanel = null;
		vPanelFirstTop = null;
		innerSplitPanel = null;
		parent  = null;
		taskMetadataTab  = null;
		taskInformationObjectsTab  = null;
		task  = null;
		docComponent  = null;
		fpInformationObjectsTab  = null;
		fpMetadataTab  = null;
		tabLayout  = null;
		mainSplitPanel  = null;

		super.destroy();
	}

	/**
	 * Returns if the informationObjectList is visible
	 * @return informationObjectListVisible
	 */
	public boolean isInformationObjectListVisible() {
		return this.informationObjectListVisible;
	}

	@Override
	public void updateFeedEntries(IFeedEntries feedEntries) {
		// Task entries go to the feeds panel only when their object id matches this task. Document
		// entries go to docComponent only when they match the displayed document id, and all other
		// entries are ignored.
		if(IFeedEntries.FeedEntriesOrigin.TASK.equals(feedEntries.getFeedEntriesOrigin())
				&& feedEntries.getObjectId().equals(task.getId())) {
			if(this.feedsPanel != null) {
				this.feedsPanel.updateFeedEntries(feedEntries);
			}
		} else if(IFeedEntries.FeedEntriesOrigin.DOCUMENT.equals(feedEntries.getFeedEntriesOrigin()) && docComponent != null && feedEntries.getObjectId().equals(docComponent.getDocId())) {
			this.docComponent.updateFeedEntries(feedEntries);
		}
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		// A mask renderer exists only once the metadata tab has been built; before that the result
		// is null.
		if(taskMetadataTab != null) {
			return taskMetadataTab.getMaskRenderer();
		} else {
			return null;
		}
	}
}
