/*
 * Opens a record in a workspace tab, or a new record built from a filing environment or archive
 * folder class, and routes relationship selection to record tabs that are already open.
 * getRecordTab asks the server for a PreShowScriptingObject, stores it on a new RecordTab and adds
 * the tab to a container. On its first onShow the tab runs fillTab, which settles the lock state,
 * possibly through a confirmation dialog, and then initTab builds the RecordComponentTab. When
 * isSedna reports true for the subsession, the component sits inside tabPanel and a RecordView
 * loaded from the server adds sub-tabs such as comments, ratings, links, references, audit trail,
 * notification and dashboard. The sub-tab fields are shared with the RecordComponent, and every
 * navigation, command, dirty-check and cleanup call goes to that component once it exists.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.ITabContainer;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TouchHelperMain;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesTab;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.custom.AddInsHelper;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ratings.RatingPanelInformation;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.IsOrHasDashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab for a single record that wraps a RecordComponentTab, either alone or as the first sub-tab of
 * tabPanel, and delegates most tab behaviour to the component's RecordComponent.
 */
public class RecordTab extends CubeTab implements FeedsTab, HasMaskRenderer, HasTabAttachOrderNumber,
                                                  IsOrHasDashboardTab<RecordDashboardTabContext> {
	/**
	 * Set for an existing record and null for a new-record tab; in that case
	 * filingEnvironmentObject and archiveFolderClass identify the tab in getTabInfo.
	 */
	private RecordObject recordObject =  null;
	private ArchiveFolderClass archiveFolderClass = null;
	private NavigationTabInfo toolbar =  null;
	/**
	 * Created in the private constructor for every instance, but it is only shown as the tab's
	 * widget in the isSedna layout; in the other layout the RecordComponentTab becomes the widget
	 * directly.
	 */
	private CubeTabPanelData tabPanel;
	
	/**
	 * Stays null until initTab runs, so getRecordComponent returning null is the signal onShow,
	 * execute and runContentStateCheck use to tell a not-yet-filled tab.
	 */
	private RecordComponentTab recordComponentTab =  null;
	private LinksListTab referencesList =  null;
	private LinksListTab linksList =  null;
	
	private AuditTrail auditTrail = null;
	private NotificationDocumentDisplayTab notificationTab = null;
	private DashboardTab<RecordDashboardTabContext> dashboardTab = null;
	
	/**
	 * Resolved from the cache using the inherited tabSessionName; it decides the layout through
	 * isSedna and is passed to the view and properties requests.
	 */
	private String subsession;
	private ExecuteHandler changeRibbonHandler;
	
	/**
	 * Set by the pre-show callback before the tab is added to its container; fillTab reads its
	 * lock owner and canBeLocked.
	 */
	protected PreShowScriptingObject preShowScriptingObject;
	private CommentTab commentTab;
	
	private RatingsTab ratingsTab;

	private InformationObjectPropertiesTab informationObjectPropertiesTab;
	
	private FilingEnvironmentObject filingEnvironmentObject;
	
	/**
	 * Registered once on the first onShow and removed in clear, so a cleared tab no longer reacts
	 * to dragged elements.
	 */
	private HandlerRegistration selectTabForDraggedElementHandler;

	private ContextMenuElement copyLink;
	
	/**
	 * Same as the two-argument constructor with no ribbon-change handler.
	 */
	public RecordTab(RecordObject recordObject){
		this(recordObject, null);
	}
	
	public RecordTab(RecordObject recordObject, ExecuteHandler changeRibbonHandler){
		this();
		this.changeRibbonHandler = changeRibbonHandler;
		this.recordObject =  recordObject;
		// Needs the inherited tabSessionName, which is only usable after this() has run.
		subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
	}
	
	public RecordTab(FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass archiveFolderClass) {
		this();
		this.filingEnvironmentObject = filingEnvironmentObject;
		this.archiveFolderClass = archiveFolderClass;
		subsession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
	}
	
	/**
	 * Every public constructor chains here, so tabPanel exists before any field it might be asked
	 * about.
	 */
	private RecordTab(){
		tabPanel = TouchHelperMain.createCubeTabPanel("2", ICubeRibbonElement.CubeMenuElementLocation.RECORD, this, this);
	}

	/**
	 * Listens for mouse-over on the tab header: when a dashboard element is being dragged over
	 * this unselected tab and its dashboard can accept it, the tab is selected first and then its
	 * dashboard sub-tab, so the drop target becomes visible.
	 */
	private void registerSelectTabForDraggedElementHandler() {
		selectTabForDraggedElementHandler = getTabWidget().addDomHandler((MouseOverHandler) event -> {
			if (!isTabSelected()) {
				if (needToSelectDashboardBecauseOfDraggedElement()) {
					select();
					selectDashboardSubTab();
				}
			}
		}, MouseOverEvent.getType());
	}

	private boolean needToSelectDashboardBecauseOfDraggedElement() {
		// hasDashboard is evaluated first, so getDashboardTab is only reached once a record
		// component tab exists.
		return hasDashboard() && DashboardUtil.isDraggingInGridster() && getDashboardTab().canReceiveDraggedElement();
	}
	
	private void selectDashboardSubTab() {
		// getDashboardTabIndex yields -1 when no dashboard sub-tab was added to the panel.
		tabPanel.selectTab(getDashboardTabIndex());
	}

	private boolean hasDashboard() {
		// Guards the RecordComponent lookup: before initTab there is no component tab, so the
		// answer is false.
		return recordComponentTab != null && getRecordComponent().hasDashboard();
	}

	public LinksListTab getLinksList() {
		return linksList;
	}

	public RecordObject getRecordObject() {
		return recordObject;
	}
	
	/**
	 * Lock state sent with the record; READONLY makes fillTab open the tab read-only without
	 * asking.
	 */
	public enum InitialLockState implements IsCubeSerializable{
		UNKNOWN, LOCKABLE, LOCKED, READONLY;
	}
	
	/**
	 * Chooses how the tab opens. Because && binds tighter than ||, initTab runs directly when a
	 * scripting object exists with no lock owner, or the record is not shown locked, or the lock
	 * is released in another session. Example: shown locked, owner set and no release means the
	 * dialog asks whether to open read-only.
	 */
	public void fillTab() {
		// When the scripting object says the record cannot be locked, the locked display is
		// dropped before the lock decision below.
		if (recordObject.isShowFolderLocked() && !preShowScriptingObject.canBeLocked()){
			recordObject.setShowFolderLocked(false);
		}
		if (recordObject.getInitialState() == InitialLockState.READONLY) {
			initReadOnlyTab();
		}
		else {
			if (preShowScriptingObject != null && preShowScriptingObject.getLockOwner() == null ||
					!recordObject.isShowFolderLocked() || recordObject.isReleaseLockInOtherSession()) {
				initTab();
			}
			else {
				// Yes opens the record read-only; No closes this tab's widget and then runs the
				// dialog's own onNo.
				ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(),
						MessageFormat.format(Intl.getIntl().TXT_RECORD_IS_LOCKED_QUESTION(),
								preShowScriptingObject == null ? "": preShowScriptingObject.getLockOwner())) {
					public void onConfirm() {
						initReadOnlyTab();
					}
					public void onNo() {
						getTabWidget().close();
						super.onNo();
					}
				};
				dialog.setOkButtonText(Intl.getIntl().TXT_YES());
				dialog.setCancelButtonText(Intl.getIntl().TXT_NO());
				dialog.center();
				dialog.show();
			}
		}
	}

	/**
	 * Clears the locked flag and sets keyChange on the record object before initTab, which builds
	 * the component from that same object.
	 */
	private void initReadOnlyTab() {
		recordObject.setShowFolderLocked(false);
		recordObject.setKeyChange(true);
		initTab();
	}

	/**
	 * Builds the record component and, for existing records, starts loading the view that adds the
	 * sub-tabs. archiveFolderClass takes precedence, so a new-record tab gets the
	 * filing-environment constructor with the tab session name and -1.
	 */
	private void initTab() {
		enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.FOLDER);
		if(archiveFolderClass != null) {
			recordComponentTab = new RecordComponentTab(this, filingEnvironmentObject,
					archiveFolderClass, getTabSessionName(), true, null, -1);
		} else if(recordObject != null){
			if (MainEntryPoint.isSedna(subsession)){
				recordComponentTab = new RecordComponentTab(this, recordObject, getTabSessionName(), changeRibbonHandler);
			} else {
				recordComponentTab = new RecordComponentTab(this, recordObject, changeRibbonHandler);
			}
		}

			recordComponentTab.fillTab();

			// In the isSedna layout the panel becomes the widget and the component is added as its
			// first sub-tab. Otherwise the component is the widget itself and gets onShow, the
			// outer tab widget and the close listener directly.
			if (MainEntryPoint.isSedna(subsession)){
				setWidget(tabPanel);
				if (recordComponentTab != null)  {
					tabPanel.add(recordComponentTab, new TabWidget(Intl.getIntl().TXT_FOLDER(), recordComponentTab, false, 25, "tabRecordInner"));
				}
				tabPanel.selectTab(recordComponentTab);
			} else {
				setWidget(recordComponentTab);
				recordComponentTab.onShow();
				recordComponentTab.setTabWidget(getTabWidget());
				recordComponentTab.getRecordComponent().registrateTabCloseListener();
			}
			
		// Only existing records load a RecordView; new-record tabs are finished at this point.
		if (recordObject!=null){
			AsyncCallback<RecordView> viewCallback = new AsyncCallback<RecordView>(){
				public void onFailure(Throwable caught){			
					MainEntryPoint.showException(caught);
				}
	  
				// Sub-tabs are added in a fixed order. Each passing isDefault check overwrites
				// defaultTabIndex with the panel's last index at that moment, so the last passing
				// check wins. Example: folder at 0 and comments at 1 with comments as default
				// gives 1, until a later default such as the audit trail replaces it.
				public void onSuccess(RecordView recordView){
					if (recordView != null){
						int defaultTabIndex = 0;
						boolean isSedna = MainEntryPoint.isSedna(subsession);
						if (recordView.getRecordDisplay() != null){
							RecordDisplay recordDisplay = recordView.getRecordDisplay();						
							if (getRecordComponent() != null) {
								// The display and its modified ribbon elements go to the component
								// before any sub-tab is created, since
								// updateStateAndTextOfAllTabWidgets reads those elements further
								// down.
								getRecordComponent().setRecordDisplay(recordDisplay);
								Map<String, ArrayList<ICubeRibbonElement>> elements =  recordDisplay.getInformationTransferObject().getModifiedRibbonElements();
								getRecordComponent().setModifiedRibbonElements(elements);						
							}
							if (isSedna){
								if (recordDisplay.canShowComments() && recordDisplay.hasCommentsTab() && getRecordComponent() != null){
									addCommentsTab(recordDisplay);
									if (recordDisplay.isDefault(12)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}						
								if (recordDisplay.canShowRatings() && getRecordComponent() != null){
									addRatingsTab(recordDisplay);
								}						
								if (recordDisplay.hasFolderProperties() && getRecordComponent() != null) {
									addDocumentProperties();
									if (recordDisplay.isDefault(11)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}
								if (recordDisplay.hasLinksList()){					
									linksList = LinksListTab.addLinksOrReferencesTab(RecordTab.this, 45);								
									if (recordDisplay.isDefault(7)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}							
								if (recordDisplay.hasDocumentListForReferences()) {
									referencesList = LinksListTab.addLinksOrReferencesTab(RecordTab.this, 44);								
									if (recordDisplay.isDefault(6)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}			
								if (recordDisplay.canShowAuditTrail()) {
									auditTrail = AuditTrail.addDocumentReferencesTab(RecordTab.this);
									if (recordDisplay.isDefault(8)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}
								if (recordDisplay.hasNotification()) {
									if (getRecordComponent() != null) {
										notificationTab = new NotificationDocumentDisplayTab(RecordTab.this) {
											@Override
											protected void changeRibbonState() {
												RecordTab.this.getRecordComponent().getRecordRibbon().changeState(15);
											}
										};
									}
									if (recordDisplay.isDefault(10)) {
										defaultTabIndex = tabPanel.getWidgetCount() - 1;
									}
								}
								// The dashboard index is looked up with indexOf rather than the
								// widget count, and it is chosen when the record itself is the
								// default component.
								if (recordView.hasDashboard()) {
									createAndAddDashboardTab(recordView);
									if (recordDisplay.recordIsDefaultComponent()) {
										defaultTabIndex = getDashboardTabIndex();
									}
								}
								// Hands every sub-tab field, including ones left null because
								// their flag was off, to the component.
								if (getRecordComponent() != null) {
									getRecordComponent().setAuditTrail(auditTrail);
									getRecordComponent().setCommentsTab(commentTab);
									getRecordComponent().setRatingsTab(ratingsTab);
									getRecordComponent().setReferencesList(referencesList);
									getRecordComponent().setLinksList(linksList);							
									getRecordComponent().setNotificationTab(notificationTab);
									getRecordComponent().setDashboardTab(dashboardTab);
								}							
							}
						}
						if (getRecordComponent() != null) {
							tabPanel.updateStateAndTextOfAllTabWidgets(RecordTab.this, getRecordComponent().getModifiedRibbonElements());
						}	
						// The component receives the view only after the sub-tabs exist and the
						// tab widgets are updated.
						getRecordComponent().onSuccessed(recordView);
						// A pending relationship selection in the links list wins over the default
						// sub-tab. defaultTabIndex is range-checked because getDashboardTabIndex
						// can return -1.
						if (isSelectedElementInLinksList()) {
							linksList.selectRelationShips(recordObject.getSelectedElements());
							linksList.getParentPanel().selectTab(linksList);
						}
						else if(defaultTabIndex >= 0 && defaultTabIndex < tabPanel.getWidgetCount()) {
							tabPanel.selectTab(defaultTabIndex);
						}

						// Add-in tabs are placed after the default tab has been chosen, right side
						// first and then left.
						if (isSedna && recordView.getRecordDisplay() != null){
							addAddInsToTheRight(recordView.getRecordDisplay());
							
			        		addAddInsToTheLeft(recordView.getRecordDisplay());
						}
						MainEntryPoint.hidePleaseWait();
					}
				}
			};
			// The overlay shown here is hidden at the end of onSuccess once a view has arrived.
			MainEntryPoint.showPleaseWait(0);
			RecordActionsHelper.getService().getFolderViewWithDisplay(recordObject, subsession, getRecordComponent().getTabSessionName(), 
					getRecordComponent().getRecordObject().getParentTabSession(), viewCallback);
		}
	}

	private int getDashboardTabIndex() {
		// -1 when dashboardTab is null or was never added to the panel.
		return tabPanel.getCubeTabs().indexOf(dashboardTab);
	}
	
	/**
	 * Builds the dashboard from the component and the view's dashboard transfer object, then
	 * appends it to tabPanel.
	 */
	private void createAndAddDashboardTab(RecordView recordView) {
		dashboardTab =
				RecordDashboardTab.createRecordDashboardTab(getRecordComponent(), recordView.getDashboardTransferObject(), getTabSessionName());		
		tabPanel.add(dashboardTab);
	}

	/**
	 * True only with a links list, no open node id and at least one selected element. Example:
	 * openNodeId "" with one relationship gives hasOpenNode 0 and hasSelected 1, so true; any
	 * non-empty openNodeId gives false.
	 */
	protected boolean isSelectedElementInLinksList() {
		int hasOpenNode = recordObject.getOpenNodeId() == null || recordObject.getOpenNodeId().isEmpty() ? 0 : 1;
		int hasSelected = recordObject.getSelectedElements() == null || recordObject.getSelectedElements().isEmpty() ? 0 : 1;
		return linksList != null && hasOpenNode == 0 && hasSelected == 1;
	}

	/**
	 * The properties tab gets this tab, the subsession and the record id; nothing here adds it to
	 * tabPanel.
	 */
	private void addDocumentProperties() {
		informationObjectPropertiesTab =  new InformationObjectPropertiesTab(this, subsession, getRecordObject().getId());
	}

	/**
	 * Comments-only feed information for the record. The anonymous subclass switches the record
	 * ribbon to state 18 when the comments tab shows its icons, and the count badge starts from
	 * the transferred number of comment items.
	 */
	private void addCommentsTab(RecordDisplay recordDisplay) {		
		FeedsPanelInformation info =  new RecordComponentFeedPanelInformation(recordDisplay.getInformationTransferObject(), getRecordComponent(), "");
		info.setCommentsOnly(true);
		commentTab =  new CommentTab(getRecordComponent().getFolderId(), info, null, 
				AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RECORD){
			public void showNavigationIcons(){
				RecordTab.this.getRecordComponent().getRecordRibbon().changeState(18);										
			}
		};
		tabPanel.add(commentTab);
		commentTab.updateCountDisplay(recordDisplay.getInformationTransferObject().getNumberCommentItems());
	}

	/**
	 * The ratings tab is keyed by the component's feed entries element id. The information
	 * subclass sends each rating operation to the record service using the component's tab session
	 * and the subsession looked up from the cache.
	 */
	protected void addRatingsTab(RecordDisplay recordDisplay){
		final String recordId = getRecordComponent().getFeedEntriesElementId();
		ratingsTab = new RatingsTab(recordId, false) {
			@Override
			public void showNavigationIconsImpl() {
				RecordTab.this.getRecordComponent().getRecordRibbon().changeState(20);										
			}
		};
		RatingPanelInformation info =  new RatingPanelInformation(recordDisplay.getInformationTransferObject(), tabSessionName, subSessionName){
			@Override
			public void tempSaveRating(RatingItem item, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> callback) {
				String tabSessionName = RecordTab.this.getRecordComponent().getTabSessionName();
				// The overlay covers the temporary save and is hidden after the callback has
				// received the saved item.
				PleaseWaitOverlay.showPleaseWait(0);
				RecordActionsHelper.getService().tempSaveRating(recordId, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(RecordTab.this.getTabSessionName()), item, new CubeAsyncCallback<RatingItem>() {
					@Override
					public void onSuccess(RatingItem result) {
						callback.onSuccess(result);
						PleaseWaitOverlay.hidePleaseWait();
					}
				});
			}
			
			@Override
			public void getRatings(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> callback) {
				// Ratings are requested with an empty filter.
				String filter = "";
				String tabSessionName = RecordTab.this.getRecordComponent().getTabSessionName();
				RecordActionsHelper.getService().getRatings(recordId, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(RecordTab.this.getTabSessionName()), filter, new CubeAsyncCallback<RatingsResponseObject>() {
					@Override
					public void onSuccess(RatingsResponseObject result) {
						callback.onSuccess(result);
					}
				});
			}
			
			@Override
			public void logException(Throwable caught) {
				MainEntryPoint.logError(LogLevel.ERROR,"Error in Comments", caught); 
			}
			
			@Override
			public void getUserPicturerHTML(String userId, String userLogin, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
				Settings.getCommonService().getUserPicturerHTML(MainEntryPoint.get().getCache().getSubSessionName(RecordTab.this.getTabSessionName()), userId, userLogin, new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String result) {
						callback.onSuccess(result);
					}
				});
			}
			
			@Override
			public void deleteRating(RatingItem item, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> callback) {
				String creatorId = item.getCreatorID();
				String tabSessionName = RecordTab.this.getRecordComponent().getTabSessionName();
				// With an empty creator id nothing is sent and the callback is never called.
				if(!"".equals(creatorId)){
					PleaseWaitOverlay.showPleaseWait(0);
					RecordActionsHelper.getService().tempDeleteRating(recordId, creatorId, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(RecordTab.this.getTabSessionName()), new CubeAsyncCallback<RatingItem>() {
						@Override
						public void onSuccess(RatingItem result) {
							callback.onSuccess(result);
						}
					});
				}
			}
			@Override
			public boolean isDeleteOwnRatingEnabled() {
				// Deleting one's own rating is enabled only when the global property is exactly
				// "1"; a missing property gives false.
				return "1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optEnableDeleteOwnRating"));
			}
		};
		LoginReturnObject loginInfo = MainEntryPoint.get().getCache().getLoginReturnObject();
		String contextPath =  MainEntryPoint.get().getContextPath();
		// User pictures are enabled when no login info is cached or when the login info allows
		// them.
		ratingsTab.initRatingsPanelInformation(info, loginInfo == null || loginInfo.isUserPictureDisplayEnabled(), contextPath);
		tabPanel.add(ratingsTab);
	}
	
	/**
	 * Opens the record in the main tabbed workspace.
	 */
	public static void getRecordTab(RecordObject recordObject) {
    	getRecordTab(recordObject, MainEntryPoint.get().getTabbedWorkSpace());
    }
	/**
	 * Entry point for opening a record: reuses an already open tab or fetches pre-show scripting,
	 * then creates and adds a new RecordTab.
	 */
	public static void getRecordTab(final RecordObject recordObject, final ITabContainer cubeTabSet){
    	MainEntryPoint.get().getTabbedWorkSpace().updateCtrlPressing();

		// An open tab of type 25 with this record id is not duplicated; it only receives the node
		// and relationship selection, and only if there is one.
		if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), recordObject.getId(), 25)){
			if (hasReference(recordObject)) {
				selectNodeAndReferenceObjectInOpenTab(recordObject);
			}			
		} else {
			MainEntryPoint.showPleaseWait(0);
			final RecordTab recordTab = new RecordTab(recordObject);
			final TabWidget tabWidget = new TabWidget(recordObject.getName(), recordTab, 25, "tabRecord");
			// The scripting object is stored on the tab before any further step, because fillTab
			// reads it on the tab's first show. An init scripting view that stops further action
			// or opens an external URL ends the flow before the tab is added.
			AsyncCallback<PreShowScriptingObject> preShowCallback = new AsyncCallback<PreShowScriptingObject>(){
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.hidePleaseWait();
					MainEntryPoint.showException(caught);
				}
	
				@Override
				public void onSuccess(PreShowScriptingObject preShowObject) {
					recordTab.setPreShowScriptingObject(preShowObject);
					MainEntryPoint.hidePleaseWait();
					if (preShowObject.getOnInitScriptingView() != null){
						CustomRibbonActionHandler.executeBasicAction(preShowObject.getOnInitScriptingView(), null, null);
						if (preShowObject.getOnInitScriptingView().isStopFurtherAction() || preShowObject.getOnInitScriptingView().isExternalURL() ){
							return;
						}
					}
					applyPreShowScripting(preShowObject, recordObject, cubeTabSet, recordTab, tabWidget);
				}
			};
			// The subsession is looked up with a null tab session name because the new tab is not
			// yet part of the workspace.
			RecordActionsHelper.getService().onPreShowScripting(recordObject.getId(), recordObject.getParentTabSession(), recordObject.isRetentionQueryClass(), MainEntryPoint.get().getCache().getSubSessionName(null), preShowCallback);
		}		
	}
	

	/**
	 * A non-empty display name replaces both the record name and the tab text. If an external URL
	 * view is present it is executed instead, and the tab is never added.
	 */
	private static void applyPreShowScripting(final PreShowScriptingObject preShowObject, final RecordObject recordObject,
			final ITabContainer cubeTabSet, RecordTab recordTab, final TabWidget tabWidget) {
		String displayName = preShowObject.getDisplayName();
		if (displayName != null && !displayName.isEmpty()){
			recordObject.setName(displayName);
			tabWidget.setText(displayName);
		}
		if (preShowObject.getExternalUrlView() != null){
			CustomRibbonActionHandler.executeBasicAction(preShowObject.getExternalUrlView(), null, null);
		} else {
			cubeTabSet.add(recordTab, tabWidget);
		}
	}

	/**
	 * True when either an open node id or at least one selected element is present.
	 */
	private static boolean hasReference(RecordObject recordObject) {
		return (recordObject.getOpenNodeId() == null || recordObject.getOpenNodeId().isEmpty()) == false ||
		(recordObject.getSelectedElements() == null || recordObject.getSelectedElements().isEmpty()) == false;
	}
	
	/**
	 * Flattens the selected relationships into a map from id to item type as a string, the form
	 * passed to the window-level function.
	 */
	private static void selectNodeAndReferenceObjectInOpenTab(RecordObject recordObject) {
		Map<String, String> elements =  new HashMap<String, String>();
		if(recordObject.getSelectedElements() != null) {
			for (Relationship relationShip : recordObject.getSelectedElements())
				elements.put(relationShip.getId(), String.valueOf(relationShip.getItemType()));
		}
		
		selectNodeAndReferenceObjectsForRecordOverAllWindows(recordObject.getId(), recordObject.getOpenNodeId(), elements);
	}

	/**
	 * JSNI call to a function on the host window object, passing the record id, open node id and
	 * element map unchanged.
	 */
	private native static void selectNodeAndReferenceObjectsForRecordOverAllWindows(String idRecord, String openNodeId, Map<String, String> elements) /*-{
	  $wnd.selectNodeAndReferenceObjectsForRecord(idRecord, openNodeId, elements);
	}-*/;

	/**
	 * Applies a selection to every open RecordTab whose record id matches. An open node id selects
	 * through the component; otherwise exactly one element selects it in the links list, and two
	 * or more elements with no node select nothing.
	 */
	public static void selectNodeAndReferenceObjects(String idRecord, String openNodeId, Map<String, String> elements) {
		for (CubeTab tab : MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs()) {
			if (tab instanceof RecordTab) {
				RecordTab recordTab = (RecordTab)tab;
				RecordObject recordObjectOfTab = recordTab.getRecordObject();
				if (recordObjectOfTab != null && recordObjectOfTab.getId().equals(idRecord))
				{
					List<Relationship> selectedElements =  new ArrayList<Relationship>();
					for (Map.Entry<String, String> e : elements.entrySet()) {
						Relationship relship =  new Relationship();
						relship.setShowDialogForMissingRelation(true);
						relship.setId(e.getKey());
						// Integer.valueOf throws NumberFormatException if an item type string is
						// not numeric.
						relship.setItemType(Integer.valueOf(e.getValue()));
						selectedElements.add(relship);
					}
					if (openNodeId != null && !openNodeId.isEmpty()) {
						recordTab.getRecordComponent().selectRelationShip(openNodeId, selectedElements);
					}
					else if (elements != null && elements.size() == 1){
						LinksListTab linksList = recordTab.getLinksList();
						if (linksList != null){
							linksList.selectRelationShips(selectedElements);
							linksList.getParentPanel().selectTab(linksList);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Create a new RecordComponent from parent with archiveFolderClass
	 * @param parent to assign to the new created Tab
	 * @param archiveClass archivefolder to assign the new created RecordComponent
	 * @param showArchiveClassesList flag to show the archive classes list
	 * @return new created tab, or null if a tab for it is already open
	 */
	public static RecordComponentTab createAndAddRecordTabWithNewRecord(FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass archiveClass,
			CubeTab parent, boolean showArchiveClassesList){
		return createAndAddRecordTabWithNewRecord(filingEnvironmentObject, archiveClass, true, parent, showArchiveClassesList);
	}

	
	/**
	 * Create a new RecordComponent from parent with archiveFolderClass
	 * @param parent to assign to the new created Tab
	 * @param afc archivefolder to assign the new created RecordComponent
	 * @param fillOnCreate fill RecordComponent
	 * @param showArchiveClassesList flag to show the archive classes list
	 * @return new created tab, or null if a tab for it is already open
	 */
	public static RecordComponentTab createAndAddRecordTabWithNewRecord(FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass afc,
			boolean fillOnCreate, CubeTab parent, boolean showArchiveClassesList) {
		
		// The filing environment id takes precedence over the archive folder class id; with both
		// null the id stays empty and the source operation type stays -1.
		String idTab = "";
		int sourceOperationType = -1;
		if (filingEnvironmentObject != null)  {
			idTab = filingEnvironmentObject.getId();
			sourceOperationType = filingEnvironmentObject.getSourceOperationType();
		}
		else if(afc != null) {
			idTab = afc.getId();
		}		
		// An open tab of type 52 with the same id is updated with the new archive class and list
		// visibility instead of being duplicated, and null is returned.
		if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), idTab, 52)) {
			CubeTab alreadyOpenTab = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), idTab, 52);
			if (alreadyOpenTab instanceof RecordComponentTab) {
				RecordComponent recordComponent = ((RecordComponentTab) alreadyOpenTab).getRecordComponent();
				if (recordComponent != null) {
					recordComponent.updateArchiveClass(afc);
					recordComponent.setShowArchiveClassesList(showArchiveClassesList);
					recordComponent.getRecordRibbon().setArchiveClassSelectionVisibility(showArchiveClassesList);
				}
			}
			return null;
		}
		// Only a newly created tab is added to the workspace; the flag is set on it before the
		// add.
		RecordComponentTab tab = createAndGetRecordTabWithNewRecord(filingEnvironmentObject, afc, fillOnCreate, parent, sourceOperationType);
		tab.setShowArchiveClassesList(showArchiveClassesList);
		MainEntryPoint.get().getTabbedWorkSpace().add(tab);
		return tab;
	}

	/**
	 * Uses fillOnCreate true, no parent, and the filing environment's source operation type or -1.
	 */
	public static RecordComponentTab createAndGetRecordTabWithNewRecord(FilingEnvironmentObject filingEnvironmentObject, ArchiveFolderClass afc) {
		int sourceOperationType = -1;
		if (filingEnvironmentObject != null) {
			sourceOperationType = filingEnvironmentObject.getSourceOperationType();
		}
		return createAndGetRecordTabWithNewRecord(filingEnvironmentObject, afc, true, null, sourceOperationType);
	}

	public static RecordComponentTab createAndGetRecordTabWithNewRecord(FilingEnvironmentObject filingEnvironmentObject,
			ArchiveFolderClass afc, boolean fillOnCreate, CubeTab parent, int sourceOperationType) {
		
	
		// Passed null as its first argument; the created tab is returned without being added to
		// any container.
		RecordComponentTab tab = new RecordComponentTab(null, filingEnvironmentObject, afc, fillOnCreate, parent, sourceOperationType);
		String tabName = null;
		
		if (filingEnvironmentObject != null) {
			tabName = filingEnvironmentObject.getDisplayName();
		}
		else if (afc != null) {
			tabName = afc.getDisplayName();
		}
		// Falls back to the localized folder text when neither source gives a name, including an
		// empty one.
		if (tabName == null || "".equals(tabName)) {
			tabName = Intl.getIntl().TXT_FOLDER();
		}
		// The TabWidget is built with type 52 and the tab, and the reference is not kept here.
		new TabWidget(tabName, tab, 52, "tabRecord");
		
		return tab;
	}

	
	/**
	 * Creates the tab and its type 25 TabWidget without pre-show scripting and without adding it
	 * to a container.
	 */
	public static RecordTab createRecordTab(RecordObject recordObject){
    	RecordTab tab = new RecordTab(recordObject);
		new TabWidget(recordObject.getName(), tab, 25, "tabRecord");
		return tab;
    }
	
	public static RecordTab createRecordTab(RecordObject recordObject, ExecuteHandler changeRibbonHandler){
		RecordTab tab = new RecordTab(recordObject, changeRibbonHandler);
		new TabWidget(recordObject.getName(), tab, 25, "tabRecord");
		return tab;
    }

	public NavigationTabInfo getToolbar() {
		return toolbar;
	}
	
	@Override
	public void showNavigationIcons() {
		if (!isTabSelected()) return;
		if (recordObject.isShowOwnRecordRibbon()){
			getNavigation().clearAllSmart();
		}
		
		if (MainEntryPoint.isSedna(subsession)){
			if (tabPanel.getSelectTabIndex() >= 0){
				CubeTab selectedWidget = tabPanel.getWidget(tabPanel.getSelectTabIndex());
				if (selectedWidget instanceof CubeTab){
					CubeTab tab = selectedWidget;
					if (!(tab instanceof RecordComponentTab)){
						if (getRecordComponent() != null){
							getRecordComponent().onShowRecordComponent();
						}
					}
					tab.showNavigationIcons();
				}
			}
		} else {
			if (getRecordComponent() != null){
				getRecordComponent().onShowRecordComponent();
			}
		}
	}  
	@Override
	public CubeTabInfo getTabInfo() {
		if(recordObject != null) {
			return CubeTabInfo.create(recordObject.getName(), 25, recordObject.getId(), null, recordObject.getCustomIconID());
		}
		String filingId = getRecordFilingId();
		return CubeTabInfo.create(getRecordFilingDisplayName(), 52, filingId, null, archiveFolderClass.getCustomIconID());
	}
	
	/**
	 * The filing environment takes precedence over the archive folder class; with neither the
	 * result is an empty string.
	 */
	public String getRecordFilingDisplayName() {
		String filingDisplayName = "";

		if (filingEnvironmentObject != null) {
			filingDisplayName = filingEnvironmentObject.getDisplayName();
		}
		else if (archiveFolderClass != null) {
			filingDisplayName = archiveFolderClass.getDisplayName();
		}
		return filingDisplayName;
	}

	/**
	 * Same precedence as getRecordFilingDisplayName, with an empty string when neither is set.
	 */
	public String getRecordFilingId() {
		String filingId =  "";
		if (filingEnvironmentObject != null) {
			filingId = filingEnvironmentObject.getId();
		}
		else if (archiveFolderClass != null) {
			filingId = archiveFolderClass.getId();
		}
		return filingId;
	}

	/**
	 * Null until initTab has created the component tab.
	 */
	public RecordComponent getRecordComponent() {
		if (recordComponentTab == null) return null;
		return recordComponentTab.getRecordComponent();
	}

	/**
	 * Fill the tab on first show and call onShow method of superclass
	 */
	@Override
	public void onShow() {
		// A missing component marks the first show, so filling and the drag handler registration
		// happen once per tab.
		if (getRecordComponent() == null) {
			fillTab();
			registerSelectTabForDraggedElementHandler();
		}
		super.onShow();
	}
	
	public CubeTabPanelData getTabPanel() {
		return tabPanel;
	}
	
	@Override
	public void clear() {
		// When content clearing is disabled the whole clear is skipped, including the superclass
		// part.
		if (ContentCleanUpController.isClearContentDisabled()){
			return;
		}
		// The component is cleared and the drag handler removed before the superclass clears the
		// tab itself.
		if (recordComponentTab != null) {
			recordComponentTab.clear();
		}
		clearTabChangeByDraggingHandler();
		super.clear();
	}
	
	private void clearTabChangeByDraggingHandler() {
		if (selectTabForDraggedElementHandler != null) {
			selectTabForDraggedElementHandler.removeHandler();
		}
		selectTabForDraggedElementHandler = null;
	}
	
	@Override
	public void execute(String commandId) {
		if (getRecordComponent() != null) {
			getRecordComponent().execute(commandId);
		}
		else {
			super.execute(commandId);
		}
	}

	@Override
	public void runContentStateCheck(){
		RecordComponent recordComponent = getRecordComponent();
		if (recordComponent == null) {
			super.runContentStateCheck();
		}
		else {
			recordComponent.executeServerDirtyCheck(new AsyncRecordCallback<Boolean>(recordComponent) {
				@Override
				public void onSuccessed(Boolean isDirty) {
					ContentCleanUpController.getContentState(RecordTab.this.getTabSessionName()).setDirty(isDirty);
					ContentCleanUpController.fireContentReadyEvent(RecordTab.this);
				}
			}, true);
		}
	}

	public void setPreShowScriptingObject(
			PreShowScriptingObject preShowScriptingObject) {
		this.preShowScriptingObject = preShowScriptingObject;
	}

	@Override
	public void destroy() {
		// Sub-tab references are cleared through MemoryCleaner before the fields are nulled, and
		// the superclass destroy runs last.
		MemoryCleaner.clearReferences(tabPanel, recordComponentTab, referencesList, linksList, auditTrail,
				notificationTab, commentTab, ratingsTab, informationObjectPropertiesTab, dashboardTab);
		recordObject =  null;
		filingEnvironmentObject =  null;
		archiveFolderClass =  null;
		toolbar =  null;
		tabPanel =  null;
		recordComponentTab =  null;
		referencesList =  null;
		linksList =  null;
		auditTrail =  null;
		notificationTab =  null;
		changeRibbonHandler =  null;
		preShowScriptingObject =  null;
		commentTab =  null;
		ratingsTab =  null;
		dashboardTab =  null;
		super.destroy();
	}

	/**
	 * Adds the display's custom tabs on the left side of the panel; nothing happens for a null
	 * display.
	 */
	private void addAddInsToTheLeft(RecordDisplay recordDisplay) {
		if(recordDisplay != null){
            AddInsHelper.addCustomTabs(getTabPanel(), recordDisplay.getCustomTabs(), AddInsHelper.AddInPositionEnum.LEFT);
        }
	}

	/**
	 * Same as the left variant, using the right position.
	 */
	private void addAddInsToTheRight(RecordDisplay recordDisplay) {
		if(recordDisplay != null){
            AddInsHelper.addCustomTabs(getTabPanel(), recordDisplay.getCustomTabs(), AddInsHelper.AddInPositionEnum.RIGHT);
        }
	}

	@Override
	public int getObjectType() {
		return 3;
	}

	@Override
	public void updateFeedEntries(IFeedEntries entries) {
		if (recordComponentTab.getRecordComponent() != null && entries.getObjectId().equals(recordComponentTab.getRecordComponent().getFolderId())) {
			recordComponentTab.getRecordComponent().updateFeedEntries(entries);
		}
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		// Delegates to the component tab, which exists only after initTab.
		return recordComponentTab.getMaskRenderer();
	}

	@Override
	public ITabAttachOrderNumber getTabAttachOrderNumber() {
		// New-record tabs have no record object and report no attach order number.
		if (recordObject == null) {
			return null;
		}
		return recordObject.getTabAttachOrderNumber();
	}

	@Override
	public DashboardTab<RecordDashboardTabContext> getDashboardTab() {
		return getRecordComponent().getDashboardTab();
	}
}
