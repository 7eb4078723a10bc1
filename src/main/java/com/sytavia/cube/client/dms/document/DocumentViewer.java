/*
 * Builds a client-side document viewer: a tab panel whose sub-tabs (content, versions, comments,
 * ratings, descriptors, properties, links, usage, audit trail, subscriptions and add-in tabs) are
 * chosen from a DocumentDisplay fetched from the DMS service on the first onShow call. The
 * constructor picks one of two inner layouts, depending on whether side navigation is enabled for
 * the tab session. The layout creates the tab panel, adds the content tab and decides how the
 * navigation ribbon is filled; onShowDocumentViewer and changeViewerState later delegate to it.
 * onSave runs a chain of editor checks, then saves through the descriptor save handler, a document
 * component or a plain information-object save. clear releases the tabs and nulls the panel and
 * tab references, so it belongs at the end of the viewer's life.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.additionalelements.client.AdditionalElementsPanel.AdditionalElementsPanelSourceObject;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation.AdditionalElementsPanelCallback;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.CubeTabPanelWithSideNavigation;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.comments.CommentTab;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesTab;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.document.editcontent.EditContentTab;
import com.sytavia.cube.client.dms.document.ribbon.DocumentViewerRibbon;
import com.sytavia.cube.client.dms.history.HistoryTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.custom.AddInsHelper;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.HistoryObject;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ratings.RatingPanelInformation;
import com.sytavia.cube.client.ratings.RatingsTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.MessageActionView.EnumMessageType;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement.CubeMenuElementLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class DocumentViewer extends Composite implements HasFeedEntriesEditorInformation, HasNavigation {
	/**
	 * The first entry is the document shown by getDocID; more than one entry makes isMulti true
	 * and getFeedEntriesElementId return null.
	 */
	protected List<String> docIDs = null;
	private String maskTabSession = "";//tabsession of the tab in which the mask is displayed -> maybe different from tabsession if opened in a tab or as a subwindow
	private String tabSession = "";
	protected String documentUrl = null;
	private boolean wikiDocument;
	private boolean retentionQueryClass = false;
	private boolean showOwnRecordRibbon = true;
	private NavigationTabInfo tabinfo = null;
	private DocumentTab docTab = null;
	private CommentTab commentTab = null;
	private RatingsTab ratingsTab = null;
	private HistoryTab historyTab = null;
	private KeyChangeTab keyChangeTab = null;
	private KeyChangeTab descriptorsReadOnlyTabWithDocument = null;
	private NotificationDocumentDisplayTab notificationTab = null;
	private LinksListTab referencesList = null;
	private LinksListTab linksList = null;
	private AuditTrail auditTrail = null;
	private String subSession;
	protected boolean highlightActive = false;
	/**
	 * Stays -1 until the constructor copies it from the property object; fixed values of it are
	 * later tested to decide whether descriptor tabs are read-only.
	 */
	private int hitlistResourceState = -1;
	protected String forcedViewerType = null;
	/**
	 * Set on the first onShow so the document display is requested only once; later onShow calls
	 * only reapply a pending link selection.
	 */
	private boolean init = false;
	private DocumentDisplay documentDisplay = null;
	private KeyChangeTab descriptorsReadOnlyTab = null;
	/**
	 * Set only when the descriptor modification tab is editable; onSave2 prefers it over any
	 * document component.
	 */
	private SaveHandler saveHandler = null;
	private InformationObjectPropertiesTab documentPropertiesTab;
	private DocumentViewerTab parent;
	private EditContentTab editContentTab = null;
	/**
	 * Blocks re-entrant calls to onShowDocumentViewer while the layout is repainting navigation;
	 * it is reset when that work ends.
	 */
	private boolean onShowDocumentViewerRecallBlocked = false;
	/**
	 * Chosen once in the constructor; every layout-dependent decision (initial tab, comment tab,
	 * descriptor tabs, ribbon handling) goes through it.
	 */
	private DocumentViewerLayoutBase layout;
	private boolean contentLink;
	private boolean commentsOnly;
	/**
	 * Created by the layout and used as this composite's root widget; destroy sets it to null.
	 */
	private CubeTabPanelData subtabs;

	/**
	 * Every property-object value is copied before the layout is built, because the layout and the
	 * ribbon receive this viewer and may read its state.
	 */
	public DocumentViewer(String tabSession, boolean retentionQueryClass, DocumentViewerTab parent, DocumentViewerPropertyObject documentViewerPropertyObject) {
		 wikiDocument = documentViewerPropertyObject.isWikiDocument();
		 contentLink = documentViewerPropertyObject.isContentLink();
		 commentsOnly = documentViewerPropertyObject.isCommentsOnly();
		 documentUrl = documentViewerPropertyObject.getUrl();
		 docIDs = documentViewerPropertyObject.getDocIds();
		 highlightActive = documentViewerPropertyObject.isHighlightActive();
		 setMaskTabSession(documentViewerPropertyObject.getMaskTabSession());
		 
		 this.tabSession = tabSession;
		 // The sub-session is looked up from the cache by tab session and is passed on every DMS
		 // call made by this viewer.
		 subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		 this.retentionQueryClass = retentionQueryClass;
		 this.hitlistResourceState = documentViewerPropertyObject.getHitlistResourceState();
		 this.forcedViewerType = documentViewerPropertyObject.getForcedViewerType();
		 this.parent = parent;

		 // Side navigation for this tab session selects the layout that keeps the document beside
		 // the other sub-tabs; otherwise each part is a plain tab.
		 if (CubeTabPanelWithSideNavigation.isSideNavEnabled(tabSession)){
			 layout = new DocumentViewerLayoutWithSideNavigation();
		 }else{
			 layout = new DocumentViewerLayout();
		 }

		 
		subtabs = layout.initSubtTabs("2",  CubeMenuElementLocation.DOCUMENT, this, parent);
		// The ribbon is initialised after the panel exists; tabinfo then backs
		// getDocumentViewerRibbon, which casts its instance.
		tabinfo = DocumentViewerRibbon.init(this);
		
		// GWT requires initWidget before the composite is used; the sub-tab panel becomes its root
		// widget.
		initWidget(subtabs);

	}

	public boolean isIndexOnly() {
		return HitlistResource.isIndexOnly(this.hitlistResourceState);
	}
	/**
	 * Returns false until onShow has stored a DocumentDisplay.
	 */
	public boolean canFindSimilarDocuments(){
		if(documentDisplay != null){
			return documentDisplay.canShowSimilarDocuments();
		}else{
			return false;
		}
	}
	
	public void execute(String args) {
	}
	
	/**
	 * The plain layout adds a normal document tab; the side-navigation layout also shows the
	 * document component as a permanent widget beside the tabs.
	 */
	protected void addDocumentTab() {
		layout.addDocumentTab();
	}
	
	/**
	 * Needs documentDisplay to be set, because the initial comment count is read from its
	 * information transfer object.
	 */
	protected void addCommentTab() {
		
		FeedsPanelInformation feedsPanelInformation = new DocComponentFeedPanelInformation(getDocID(), documentDisplay, maskTabSession, "", this);
		// The feed panel is limited to comments only when side navigation is off.
		feedsPanelInformation.setCommentsOnly(!CubeTabPanelWithSideNavigation.isSideNavEnabled(tabSession));
		
		// Selecting this tab switches the viewer ribbon to the state used for comments.
		commentTab = new CommentTab(getFeedEntriesElementId(), feedsPanelInformation, null, AdditionalElementsPanelSourceObject.DOCUMENT) {
			
			@Override
			public void showNavigationIcons() {
				getDocumentViewerRibbon().changeState(13);
			}
		};
		
		subtabs.add(commentTab);
		commentTab.updateCountDisplay(documentDisplay.getInformationTransferObject().getNumberCommentItems());
	}
	

	/**
	 * docID is captured in a final local so every callback below works on the id the tab was
	 * created for.
	 */
	protected void addRatingsTab() {
		final String docID = getDocID();
		
		// Selecting this tab switches the viewer ribbon to the state used for ratings.
		ratingsTab = new RatingsTab(docID, false) {
			@Override
			public void showNavigationIconsImpl() {
				getDocumentViewerRibbon().changeState(14);
			}
			
		};
		
		
		RatingPanelInformation ratingPanelInformation = new RatingPanelInformation(getDocumentDisplay().getInformationTransferObject(),tabSession,subSession){
			@Override
			public void tempSaveRating(RatingItem ratingItem, final AdditionalElementsPanelCallback<RatingItem> callback) {
				DMSServiceAsync dmsService = Settings.getDMSService();
				// The wait overlay is shown before the server call and hidden after the callback
				// has received the saved rating.
				PleaseWaitOverlay.showPleaseWait(0);
				dmsService.tempSaveRating(docID, maskTabSession, tabSession,subSession, ratingItem, new CubeAsyncCallback<RatingItem>() {
					@Override
					public void onSuccess(RatingItem ratingItem) {
						callback.onSuccess(ratingItem);
						PleaseWaitOverlay.hidePleaseWait();
					}
				});
			}
			@Override
			public void getRatings(final AdditionalElementsPanelCallback<RatingsResponseObject> callback) {
				Settings.getDMSService().getRatings(docID, maskTabSession, tabSession, subSession,"", new CubeAsyncCallback<RatingsResponseObject>() {
					@Override
					public void onSuccess(RatingsResponseObject ratingsResponseObject) {
						callback.onSuccess(ratingsResponseObject);
					}
				});
				
			}
			@Override
			public void logException(Throwable t) {
				MainEntryPoint.logError(LogLevel.ERROR, "Error in Comments", t);
			}
			
			@Override
			public void getUserPicturerHTML(String userId, final String className, final AdditionalElementsPanelCallback<String> callback) {
				Settings.getCommonService().getUserPicturerHTML(subSession, userId, className, new CubeAsyncCallback<String>() {
					@Override
					public void onSuccess(String html) {
						callback.onSuccess(html);
					}
				});
			}
			@Override
			public void deleteRating(RatingItem ratingItem, final AdditionalElementsPanelCallback<RatingItem> callback) {
				String ratingID = ratingItem.getCreatorID();
				// A rating whose creator id is empty is not sent for deletion, and the callback is
				// not invoked for it.
				if (!"".equals(ratingID)){
					DMSServiceAsync dmsService = Settings.getDMSService();
					PleaseWaitOverlay.showPleaseWait(0);
					dmsService.tempDeleteRating(docID, ratingID, maskTabSession, tabSession,subSession, new CubeAsyncCallback<RatingItem>() {
						@Override
						public void onSuccess(RatingItem ratingItem) {
							callback.onSuccess(ratingItem);
						}
					});
				}
			}
			@Override
			public boolean isDeleteOwnRatingEnabled() {
				// Deleting one's own rating is enabled only when the global option equals "1"; a
				// missing option or any other value disables it.
				String value = MainEntryPoint.get().getCache().getGlobalProperties().get("optEnableDeleteOwnRating");
				return "1".equals(value);
			}
			
		};
		
		LoginReturnObject returnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		String contextPath = MainEntryPoint.get().getContextPath();
		// User pictures default to shown when no login object is cached.
		ratingsTab.initRatingsPanelInformation(ratingPanelInformation,  (returnObject==null ? true : returnObject.isUserPictureDisplayEnabled()), contextPath);
		subtabs.add(ratingsTab);
	}

	/**
	 * Configures the history as a sub-tab of this viewer with no close button, linked to both the
	 * mask's tab session and the viewer's tab session.
	 */
	protected void addHistoryTab() {
		HistoryObject historyObject = new HistoryObject();
		historyObject.setId(getDocID());
		historyObject.setFromDocumentViewer(true);
		historyObject.setParentTabSession(getMaskTabSession());
		historyObject.setViewerTabSession(tabSession);
		historyObject.setAddCloseButton(false);
		historyObject.setRetentionQueryClass(retentionQueryClass);
		historyObject.setAddedAsMainTab(false);
		historyObject.setWikiDocument(wikiDocument);
		setHistoryTab(HistoryTab.getHistoryTab(subtabs, historyObject));
		getHistoryTab().setDocumentViewer(this);
	}
	
	/**
	 * intl picks the tab title and widget id: 2 gives the first title with widget id 47, 3 gives
	 * the second title with widget id 63, and any other value (9 for descriptor modification)
	 * keeps the third title and sets no widget id.
	 */
	protected KeyChangeObject getKeyChangeObject(boolean canViewDocument, boolean readOnly, int intl){
		KeyChangeObject keyChangeObject = new KeyChangeObject();
		keyChangeObject.setIndexOnly(isIndexOnly());
		keyChangeObject.setWikiDocument(wikiDocument);
		keyChangeObject.setContentLink(contentLink);
		keyChangeObject.setCommentsOnly(commentsOnly);
		keyChangeObject.setId(getDocID());
		keyChangeObject.setReadOnly(readOnly);
		keyChangeObject.setParentTabSession(tabSession);
		keyChangeObject.setOpenerListTabSession(getMaskTabSession());
		// Without view rights the document part of the key change mask is hidden.
		if (!canViewDocument){
			keyChangeObject.hideDocument();
		}
		String keyChangeText = Intl.getIntl().TXT_TITLE_KEYCHANGE3();
		switch (intl) {
			case 2:
				keyChangeText = Intl.getIntl().TXT_TITLE_KEYCHANGE();
				keyChangeObject.setTabWidgetId(47);
				break;
			case 3:
				keyChangeText = Intl.getIntl().TXT_TITLE_KEYCHANGE2();
				keyChangeObject.setTabWidgetId(63);
				break;
		}
		
		// The custom dialog type is copied only when the parent tab has one.
		if(parent.getCustomDialogType() != null)
			keyChangeObject.setCustomDialogType(parent.getCustomDialogType());
		
		keyChangeObject.setName(keyChangeText);
		keyChangeObject.setAddCloseButton(false);
		keyChangeObject.setRetentionQueryClass(retentionQueryClass);
		keyChangeObject.setAddedAsMainTab(false);
		return keyChangeObject;
	}
	
	/**
	 * The first call fetches the display and builds the sub-tabs asynchronously; later calls only
	 * reapply a pending link selection. In both cases the selected sub-tab's onShow is forwarded
	 * at the end.
	 */
	protected void onShow() {
		if(!init){
			init = true;
			MainEntryPoint.showPleaseWait(0);
			CubeAsyncCallback<DocumentDisplay> dISendDocumentDisplayCallback = new CubeAsyncCallback<DocumentDisplay>() {
				
				@Override
				public void onSuccess(DocumentDisplay result) {
					//the viewer will be closed after this dialog is answered
					ExceptionDialog dialog = new ExceptionDialog();
					dialog.buildMessageDialog(EnumMessageType.INFO, MessageFormat.format(Intl.getIntl().TXT_CANNOT_SHOW_OBJECT(), Intl.getIntl().TXT_DOCUMENT()));
					dialog.addCloseHandler(event -> {
						if(parent != null)
							parent.closeMe();
					});
					// -1 means no sub-tab has been chosen yet; each display item marked as default
					// replaces it with the index of the tab just appended.
					int initialSelectedSubTab = -1;

					// The init script runs before any tab is built; if it asks to stop further
					// action, the callback returns without adding tabs.
					if(result!=null&&result.getOnInitScriptingView()!=null){
							  CustomRibbonActionHandler.executeBasicAction(result.getOnInitScriptingView(), getDocumentViewerRibbon(), null);
							if(result.getOnInitScriptingView().isStopFurtherAction()){
								  return;
							}
						  }
					
					if (result != null) {
						documentDisplay = result;
						
						// The plain layout starts at 0; the side-navigation layout starts at -1,
						// so the selection falls to the rules further down.
						initialSelectedSubTab = layout.getInitialSelectedSubTab();
						int linksSelectionTabIndex=-1;
						// Left add-ins are added before the built-in tabs so they come first in
						// the panel.
						addAddInsToTheLeft();
						
						if (result.isDisplayItemVisible(CubeDocumentDisplayItem.CONTENT)){
							addDocumentTab();
						}
						
						if (result.getDisplayName() != null && !"".equals(result.getDisplayName())){
							if(getDocTab()!=null) {
								getDocTab().setDisplayName(result.getDisplayName());
							}
							parent.getTabWidget().setText((result.getDisplayName()));
						}
						if (result.isDisplayItemVisible(CubeDocumentDisplayItem.VERSIONLIST)){
							addHistoryTab();
							if (result.isDisplayItemDefault(CubeDocumentDisplayItem.VERSIONLIST)){
								// getWidgetCount() - 1 assumes the tab just added is last; because
								// defaults are checked in order, the last default wins. Example:
								// with VERSIONLIST and RATINGS both default, the index ends on the
								// ratings tab.
								initialSelectedSubTab = subtabs.getWidgetCount() - 1;
							}
						}
						// Comments and ratings are offered only for sessions that isSedna accepts;
						// the same test guards properties, links, usage, audit trail and
						// subscriptions below.
						if (MainEntryPoint.isSedna(subSession)){
							if (result.canShowComments() && layout.hasCommentTab(result)){
								addCommentTab();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.NOTES)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
							// RATINGS: read or write area
							if (result.canShowRatings() && result.isDisplayItemVisible(CubeDocumentDisplayItem.RATINGS)){
								addRatingsTab();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.RATINGS)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
						}
						if (result.isDisplayItemVisible(CubeDocumentDisplayItem.DESCRIPTORS)){
							// Read-only descriptors without the document: canViewDocument false,
							// readOnly true, title and widget id from intl 2.
							KeyChangeObject keyChangeObject = getKeyChangeObject(false, true, 2);
							setDescriptorsReadOnlyTab(KeyChangeTab.getKeyChangeTab(subtabs, keyChangeObject, "tabDescriptors"));
							getDescriptorsReadOnlyTab().setDocumentViewer(DocumentViewer.this);
							
							if (result.isDisplayItemDefault(CubeDocumentDisplayItem.DESCRIPTORS)){
								initialSelectedSubTab = subtabs.getWidgetCount() - 1;
							}
						}
						if (result.isDisplayItemVisible(CubeDocumentDisplayItem.DOCUMENT_DESCRIPTORS)){
							// Only the plain layout offers descriptors together with the document;
							// the side-navigation layout returns false here.
							if(layout.hasDescriptorsWithDocument()){
								KeyChangeObject keyChangeObject = getKeyChangeObject(true, true, 3);
								keyChangeObject.setViewerReadOnly(DocComponent.isReadOnly(hitlistResourceState));
								setDescriptorsReadOnlyTabWithDocument(KeyChangeTab.getKeyChangeTab(subtabs, keyChangeObject, "tabDocsDescriptors"));
								getDescriptorsReadOnlyTabWithDocument().setDocumentViewer(DocumentViewer.this);
								
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.DOCUMENT_DESCRIPTORS)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
						}
						if (result.isDisplayItemVisible(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION)){
							// The descriptor modification tab is built in both branches; when not
							// visible it is created without being added to the panel, so
							// keyChangeTab and possibly saveHandler still exist.
							initializeDescriptorModificationTab(result, true);
							if (result.isDisplayItemDefault(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION)){
								initialSelectedSubTab = subtabs.getWidgetCount() - 1;
							}
						} else {
							initializeDescriptorModificationTab(result, false);
						}
						
						if (MainEntryPoint.isSedna(subSession)){
							if (result.isDisplayItemVisible(CubeDocumentDisplayItem.OBJECT_PROPERTIES)){
								addDocumentProperties();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.OBJECT_PROPERTIES)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
							if (result.isDisplayItemVisible(CubeDocumentDisplayItem.LINKS)){
								addLinksList();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.LINKS)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
								// A link selection waiting in the main window for this document
								// makes the links tab the one selected, overriding any default
								// below.
								if(isLinkSelectionExisting(getDocID())){
									linksSelectionTabIndex = subtabs.getWidgetCount()-1;
								}
							}
							if (result.isDisplayItemVisible(CubeDocumentDisplayItem.USAGE)){
								addReferencesList();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.USAGE)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
							if (result.isDisplayItemVisible(CubeDocumentDisplayItem.HISTORY)){
								addAuditTrail();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.HISTORY)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
							if (result.isDisplayItemVisible(CubeDocumentDisplayItem.SUBSCRIPTIONS)){
								addNotification();
								if (result.isDisplayItemDefault(CubeDocumentDisplayItem.SUBSCRIPTIONS)){
									initialSelectedSubTab = subtabs.getWidgetCount() - 1;
								}
							}
						}
						
						
						if (linksSelectionTabIndex >= 0){
							setSelectedLinksListRelation();
							initialSelectedSubTab = linksSelectionTabIndex;
						}
						
						if (documentDisplay != null) {
							subtabs.updateStateAndTextOfAllTabWidgets(parent, getModifiedRibbonElements());
						}
						// With no chosen index the first tab is selected, unless scripting has
						// hidden every content widget; then no tab is shown and the wait overlay
						// is hidden here.
						if (initialSelectedSubTab != -1){
							subtabs.selectTab(initialSelectedSubTab);
						} else {
							if(!getCubeTabPanel().isAllContentWidgetsHiddenFromScripting()){
								subtabs.selectTab(0);
							} else {
								MainEntryPoint.hidePleaseWait();
							}
						}
						
						// Right add-ins go after all built-in tabs.
						addAddInsToTheRight();
						// The ribbon is refreshed only when some content is visible; otherwise the
						// info dialog is shown and answering it closes the viewer.
						if(!getCubeTabPanel().isAllContentWidgetsHiddenFromScripting()){
							updateRibbon(result);
						} else {
							dialog.show();
						}
					} else {
						// Without a display only the content and history tabs are built.
						addDocumentTab();
						addHistoryTab();
						
						boolean readOnly = false;
						// Resource states 8, 9, 2 and 3 make this fallback read-only; any other
						// value leaves it editable.
						if (hitlistResourceState == 8 || hitlistResourceState == 9 || hitlistResourceState == 2 || hitlistResourceState == 3){
							readOnly = true;
						}
						getKeyChangeObject(false, readOnly, 2);
						subtabs.updateStateAndTextOfAllTabWidgets(parent, getModifiedRibbonElements());
						subtabs.selectTab(0);
						MainEntryPoint.hidePleaseWait();
						if(getCubeTabPanel().isAllContentWidgetsHiddenFromScripting()){
							dialog.show();
						}
					}
					
				}

			};

			// The display is requested only for a non-empty document id, or for a wiki document
			// with a URL; otherwise no tabs are built, though init is already true.
			if((getDocID() != null && !"".equals(getDocID())) || (isWikiDocument() && documentUrl != null)){
				Settings.getDMSService().getDocumentDisplay(getDocID(), this.maskTabSession, this.forcedViewerType, this.tabSession, subSession, dISendDocumentDisplayCallback);
			}
		}else{
			// On later shows, a link selection that arrived meanwhile is applied and the links tab
			// is selected.
			if(linksList!=null && isLinkSelectionExisting(getDocID())){
				setSelectedLinksListRelation();
				subtabs.selectTab(linksList);
			}
			
		}
		
		// The selected sub-tab's onShow is forwarded only when no tab cleanup operation is pending
		// and a tab is selected.
		if (!ContentCleanUpController.hasTabCleanUpOperation()){
			if(subtabs != null && (subtabs.getSelectTabIndex() != - 1)){
				CubeTab t = subtabs.getWidget( subtabs.getSelectTabIndex());
				if(t instanceof CubeTab){
					t.onShow();
				}
			}
		}

	}
	
	/**
	 * Read-only when the user lacks the document-keys menu right, the item is configured
	 * read-only, or the resource state is 8 or 2; this is a smaller set of states than the
	 * fallback in onShow.
	 */
	protected void initializeDescriptorModificationTab(DocumentDisplay result, boolean addTab) {
		final boolean readOnly = (!MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canShowDocumentKeys() || result.isDisplayItemReadonly(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION) || (hitlistResourceState == 8 || hitlistResourceState == 2)) ;
		
		// Whether the key change mask also shows the viewer comes from the layout: true for the
		// plain layout, false with side navigation.
		KeyChangeObject keyChangeObject = getKeyChangeObject(layout.hasViewerInKeyChange(), readOnly, 9);
		keyChangeObject.setViewerReadOnly(DocComponent.isReadOnly(hitlistResourceState));
		KeyChangeTab keyChangeTab;
		// addTab decides whether the tab is placed in the panel or only created; either way it
		// becomes keyChangeTab.
		if (addTab){
			keyChangeTab = KeyChangeTab.getKeyChangeTab(subtabs, keyChangeObject, "tabKeychange");
		} else {
			keyChangeTab = KeyChangeTab.getKeyChangeTab(keyChangeObject, "tabKeychange");
		}
		setKeyChangeTab(keyChangeTab);
		getKeyChangeTab().setDocumentViewer(DocumentViewer.this);
		// A save handler is stored only for an editable mask, so onSave2 falls back to document
		// components or a plain save otherwise.
		if (!readOnly) {
			saveHandler = getKeyChangeTab().getSaveHandler();
		}
	}

	/**
	 * The relationship is removed from the main window's map, so a pending selection is applied
	 * only once; linksList must already exist.
	 */
	private void setSelectedLinksListRelation(){
		if(isLinkSelectionExisting(getDocID())){
			Relationship r = MainEntryPoint.get().getLinkSelectionMapFromMainWindow().remove(getDocID());
			if(r!=null){
				List<Relationship> sel = new ArrayList<Relationship>();
				sel.add(r);
				linksList.selectRelationShips(sel);
			}
		}
	}
	
	private void addAddInsToTheLeft() {
		if (documentDisplay != null) {
			AddInsHelper.addCustomTabs(getCubeTabPanel(), documentDisplay.getCustomTabs(), AddInsHelper.AddInPositionEnum.LEFT);
		}
	}
	private void addAddInsToTheRight() {
		if (documentDisplay != null) {
			AddInsHelper.addCustomTabs(getCubeTabPanel(), documentDisplay.getCustomTabs(),	AddInsHelper.AddInPositionEnum.RIGHT);
		}
	}
	
	/**
	 * Pushes the display's modified ribbon elements into the selected navigation tab and repaints
	 * it, then resets the viewer ribbon to a fresh RibbonState.
	 */
	private void updateRibbon(DocumentDisplay result) {
		
		if(getNavigation() != null) {
			NavigationTabInfo selection = getNavigation().getSelectedNavigationTabInfo();
			if(selection != null) {
				NavigationIcons instance = selection.getInstance();
				if(instance != null) {
					instance.setModifiedRibbonElements(result.getInformationTransferObject().getModifiedRibbonElements());
					instance.repaint();
				}
			}
		}
		
		if (getDocumentViewerRibbon() != null){
			RibbonState ribbonState = new RibbonState();
			getDocumentViewerRibbon().setRibbonState(ribbonState);
			getDocumentViewerRibbon().refresh();
		}
	
	}
	@Override
	public Navigation getNavigation() {
		return parent.getNavigation();
	}
	/**
	 * Uses the same factory as addLinksList with a different number; the result is kept as
	 * referencesList.
	 */
	private void addReferencesList() {
		referencesList = LinksListTab.addLinksOrReferencesTab(this, 44);
	}
	private void addLinksList() {
		linksList = LinksListTab.addLinksOrReferencesTab(this, 45);
	}
	private void addAuditTrail() {
		auditTrail = AuditTrail.addDocumentReferencesTab(this);
	}
	/**
	 * The tab is built with this viewer; when it is selected it switches the viewer ribbon to its
	 * own state.
	 */
	private void addNotification() {
		
		notificationTab = new NotificationDocumentDisplayTab(this) {

			@Override
			protected void changeRibbonState() {
				getDocumentViewerRibbon().changeState(10);			}
			
		};
	}
	private void addDocumentProperties(){
		documentPropertiesTab = new InformationObjectPropertiesTab(this, subSession, getDocID());
	}

	/**
	 * Works only while the parent tab is selected and no earlier call is still running; navigation
	 * is cleared and rebuilt by the layout only when a viewer ribbon exists.
	 */
	public void onShowDocumentViewer() {
		if(parent != null &&parent.isTabSelected() &&  !onShowDocumentViewerRecallBlocked){
			onShowDocumentViewerRecallBlocked = true;
			if(getDocumentViewerRibbon() != null && isShowOwnRecordRibbon()) {
				getNavigation().clearAllSmart();
				layout.onShowDocumentViewer();
			}
			onShowDocumentViewerRecallBlocked = false;
		}else{
			return;
		}
	}

	/**
	 * Casts the navigation tab info's instance; tabinfo is null after clear.
	 */
	public DocumentViewerRibbon getDocumentViewerRibbon(){
		return (DocumentViewerRibbon) tabinfo.getInstance();
	}
	

	private boolean isShowOwnRecordRibbon() {
		return showOwnRecordRibbon ;
	}

	public LinksListTab getReferencesList() {
		return referencesList;
	}
	public LinksListTab getLinksList() {
		return linksList;
	}
	
	/**
	 * The panel is cleared first, then the tabs are released through MemoryCleaner, and only then
	 * are the fields nulled, so the cleaner still sees each tab.
	 */
	private void destroy(){
		subtabs.clear();
		subtabs = null;
		// docIDs is null for a viewer built without ids, so it is only cleared when present.
		if (docIDs != null) {
			docIDs.clear();
		}
		docIDs = null;
		tabinfo = null;
		MemoryCleaner.clearReferences(docTab, commentTab, ratingsTab, historyTab, keyChangeTab, descriptorsReadOnlyTabWithDocument, notificationTab, referencesList, linksList, auditTrail, descriptorsReadOnlyTab, documentPropertiesTab, editContentTab);
		docTab = null;
		commentTab = null;
		ratingsTab = null;
		historyTab = null;
		keyChangeTab = null;
		descriptorsReadOnlyTabWithDocument = null;
		notificationTab = null;
		referencesList = null;
		linksList = null;
		auditTrail = null;
		documentDisplay = null;
		descriptorsReadOnlyTab = null;
		saveHandler = null;
		documentPropertiesTab = null;
		parent = null;
		editContentTab = null;
	}
	
	/**
	 * Tabs that have a clear method are cleared one by one before destroy drops every reference;
	 * the links, references, audit trail and properties tabs are only passed to MemoryCleaner.
	 */
	public void clear(){
		clearTab(getDocTab());
		clearTab(getDescriptorsReadOnlyTab());
		clearTab(getDescriptorsReadOnlyTabWithDocument());
		clearTab(getKeyChangeTab());
		clearTab(getHistoryTab());
		clearTab(getCommentTab());
		clearTab(getRatingsTab());
		clearTab(getNotificationDisplayTab());
		clearTab(getEditContentTab());
		destroy();
	}
	private void clearTab(CubeTab tab){
		if(tab!=null){
			tab.clear();
		}
	}
	public boolean isRetentionQueryClass() {
		return retentionQueryClass;
	}

	public void setRetentionQueryClass(boolean retentionQueryClass) {
		this.retentionQueryClass = retentionQueryClass;
	}

	public void setMaskTabSession(String maskTabSession) {
		this.maskTabSession = maskTabSession;
	}

	public String getMaskTabSession() {
		return maskTabSession;
	}

	public boolean canAddRepresentations() {
		if (documentDisplay != null) {
			return documentDisplay.canAddRepresentation();
		} else {
			return false;
		}
	}

	public CubeTab getMainTab() {
		return parent;
	}

	public String getViewerType() {
		return forcedViewerType;
	}

	public CubeTabPanelData getCubeTabPanel() {
		return subtabs;
	}

	public String getTabSession() {
		return tabSession;
	}

	public String getSubSession() {
		return subSession;
	}

	/**
	 * Returns "" when there are no ids; for ["a", "b"] it returns "a".
	 */
	public String getDocID() {
		if (docIDs != null && !docIDs.isEmpty()) {
			return docIDs.get(0);
		} else {
			return "";
		}
	}
	
	public boolean isMulti() {
		if (docIDs != null && docIDs.size() > 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Null until a display has been loaded.
	 */
	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		Map<String, ArrayList<ICubeRibbonElement>> map = null;
		if (documentDisplay != null) {
			map = documentDisplay.getInformationTransferObject().getModifiedRibbonElements();
		}
		return map;
	}

	public NavigationTabInfo getNavigationTabInfo() {
		return tabinfo;
	}

	public KeyChangeTab getDescriptorsReadOnlyTabWithDocument(){
		return descriptorsReadOnlyTabWithDocument;
	}
	
	public void setDescriptorsReadOnlyTabWithDocument(KeyChangeTab tab){
		descriptorsReadOnlyTabWithDocument = tab;
	}
	
	public KeyChangeTab getDescriptorsReadOnlyTab() {
		return descriptorsReadOnlyTab;
	}

	public void setDescriptorsReadOnlyTab(KeyChangeTab descriptorsReadOnlyTab) {
		this.descriptorsReadOnlyTab = descriptorsReadOnlyTab;
	}
	
	public DocumentDisplay getDocumentDisplay(){
		return documentDisplay;
	}
	
	public AuditTrail getAuditTrail() {
		return auditTrail;
	}
	
	public DocumentTab getDocTab() {
		return docTab;
	}
	
	public void setDocTab(DocumentTab tab){
		docTab = tab;
	}

	public HistoryTab getHistoryTab() {
		return historyTab;
	}

	public void setHistoryTab(HistoryTab historyTab) {
		this.historyTab = historyTab;
	}
	
	public KeyChangeTab getKeyChangeTab() {
		return keyChangeTab;
	}

	public void setKeyChangeTab(KeyChangeTab keyChangeTab) {
		this.keyChangeTab = keyChangeTab;
	}

	public NotificationDocumentDisplayTab getNotificationDisplayTab(){
		return notificationTab;
	}
	
	public CommentTab getCommentTab() {
		return commentTab;
	}
	
	public RatingsTab getRatingsTab() {
		return ratingsTab;
	}
	
	public EditContentTab getEditContentTab(){
		return editContentTab;
	}

	public boolean isWikiDocument() {
		return wikiDocument;
	}

	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}
	public boolean isContentLink() {
		return contentLink;
	}
	public void setContentLink(boolean contentLink) {
		this.contentLink = contentLink;
	}


	public boolean isCommentsOnly() {
		return commentsOnly;
	}
	public void setCommentsOnly(boolean commentsOnly) {
		this.commentsOnly = commentsOnly;
	}


	public SaveHandler getSaveHandler() {
		return saveHandler;
	}

	/**
	 * External configuration tabs are saved first; the actual save in onSave2 runs only after
	 * every open editor has been checked and applied.
	 */
	public void onSave() {
		ExternalConfigurationTab.saveExternalConfigurationTabs(subtabs);
		checkAllEditors(new ExecuteHandler() {
			
			@Override
			public void execute() {
				onSave2();
				
			}
		});

	}
	
	/**
	 * Three paths: the descriptor save handler when its mask is loaded; otherwise the first tab
	 * holding a document component; otherwise a plain save of comments and ratings.
	 */
	public void onSave2() {
		if (saveHandler != null && saveHandler.getKeyChangeTab() != null && saveHandler.getKeyChangeTab().isMaskLoaded()) {
			saveHandler.executeHandler();
		} else {
			for (CubeTab t : getCubeTabPanel().getCubeTabs()) {
				if (t instanceof HasDocComponent){
					DocComponent docComp = ((HasDocComponent)t).getDocComponent();
					if (docComp != null){
						// Only the first document component found is saved, and this path returns
						// before the additional-element commit.
						docComp.onSave();
						return;
					}
				}
			}
			commitAdditonalElementChanges();
		}
	}
	
	/**
	 * Saves the information object named by getFeedEntriesElementId, which is null when several
	 * ids are shown.
	 */
	public void commitAdditonalElementChanges(){
		final String docId = getFeedEntriesElementId();
		PleaseWaitOverlay.showPleaseWait(0);
		
		Settings.getDMSService().saveInformationObject(docId, tabSession, tabSession, tabSession, subSession, new CubeAsyncCallback<SaveReturnObject>() {
			@Override
			public void onSuccess(SaveReturnObject result) {
				PleaseWaitOverlay.hidePleaseWait();
				// Comment feeds are refreshed only when a comment tab exists; rating windows and
				// the grid row are refreshed in every case.
				if (commentTab != null){
					FeedsController.fullUpdateComments(docId);
				}
				RatingsController.fullUpdateAllRatingWindows(docId);
				GridHelper.refreshInformationTransferObjectsForGridRow(maskTabSession, docId);
			}
		});
	}
	public InformationObjectPropertiesTab getDocumentPropertiesTab() {
		return documentPropertiesTab;
	}

	/**
	 * Returns an id only when exactly one is present; for ["a", "b"] it returns null.
	 */
	@Override
	public String getFeedEntriesElementId() {
		if (docIDs.size() == 1) {
			return docIDs.get(0);
		} else {
			return null;
		}
	}

	public int getHitlistResourceState() {
		return hitlistResourceState;
	}
	
	/**
	 * The edit tab is appended and selected at once; removeEditContentTab drops it and returns to
	 * the first tab.
	 */
	public void addEditContentTab(EditContentTab tab){
		editContentTab = tab;
		subtabs.add(editContentTab);
		subtabs.selectTab(editContentTab);
	}

	public void removeEditContentTab(){
		subtabs.remove(editContentTab);
		editContentTab = null;
		subtabs.selectTab(0);
	}

	public CubeTabPanelData getSubtabs() {
		return subtabs;
	}
	
	/**
	 * Document components are collected first, then checked one after another; each asynchronous
	 * check calls back into the same handler to move to the next.
	 */
	public void checkAllEditors(final CubeHandler lastExecuteHandler){
		LinkedList<DocComponent> editorList = new LinkedList<DocComponent>();
		for (CubeTab t : getSubtabs().getCubeTabs()) {
			if (t instanceof HasDocComponent){
				DocComponent docComp = ((HasDocComponent)t).getDocComponent();
				if (docComp != null){
					editorList.add(docComp);
				}
			}
		}

		// The iterator is shared by the anonymous handler and keeps its position across callbacks.
		// With two components, the first execute checks the first, its callback checks the second,
		// and the third call moves on to the comments tab.
		final ListIterator<DocComponent> it = editorList.listIterator();
		
		// each editor continues the chain; the comments and rating editors are checked last
		new ExecuteHandler() {
			
			@Override
			public void execute() {
				if(it.hasNext()){
					it.next().checkAndSaveCommentsEditor(this);
				}else{
					checkCommentsTabEditor(lastExecuteHandler);
				}
			}
		}.executeHandler();
		
		
	}
	/**
	 * A dirty comment editor is applied before the rating editor is checked, so the final handler
	 * runs only after both.
	 */
	private void checkCommentsTabEditor(final CubeHandler handler) {
		if(commentTab != null && commentTab.getFeedsPanel().isEditorDirty()){
			commentTab.getFeedsPanel().getEditor().onApply(new ExecuteHandler() {
				@Override
				public void execute() {
					checkRatingEditor(handler);
				}
			});
		}else{
			checkRatingEditor(handler);
		}
	}
	
	/**
	 * The handler may be null; then the chain simply ends after any pending rating text has been
	 * applied.
	 */
	private void checkRatingEditor(final CubeHandler handler) {
		if(getRatingsTab() != null && getRatingsTab().getRatingsPanel().getRateWidget().isDirty()){
			getRatingsTab().getRatingsPanel().getRateWidget().getTextArea().onApply(new ExecuteHandler() {
				@Override
				public void execute() {
					if (handler != null) {
						handler.executeHandler();
					}
				}
			});
		}else if (handler != null) {
			handler.executeHandler();
		}
			
	}

	public void changeViewerState(int i) {
		layout.changeViewerState(i);
	}

	/**
	 * Any runtime exception while reading the main window's map counts as no pending selection.
	 */
	private boolean isLinkSelectionExisting(String docId) {
		try {
			return MainEntryPoint.get().getLinkSelectionMapFromMainWindow().containsKey(docId);
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * With side navigation the document tab is the permanent document only while it is displayed;
	 * otherwise the selected tab is tested, and rights are updated only if it holds a document
	 * component.
	 */
	public void updateRightsForDocumentTab() {
			CubeTab documentTab = layout.getDocumentTab();
			
			if(documentTab instanceof HasDocComponent){
				DocComponent docComponent = ((HasDocComponent)documentTab).getDocComponent();
				
				if(docComponent != null){
					docComponent.getRibbon().updateRights();
				}
			}
	}

	/**
	 * Plain layout: every part is an ordinary tab, the viewer's own navigation tab is always
	 * added, and the first sub-tab is the default.
	 */
	private class DocumentViewerLayout extends DocumentViewerLayoutBase {
		@Override
		public void onShowDocumentViewer() {
			// The viewer's navigation tab is added and selected, then the selected sub-tab adds
			// its own icons.
			getNavigation().addNavigationTab(tabinfo, true);
			CubeTab subTab = getCubeTabPanel().getSelectedCubeTab();
			if( subTab != null){
				subTab.showNavigationIcons();
			}
		}
		
		@Override
		public void addDocumentTab() {
			setDocTab(DocumentTab.getDocumentTab(DocumentViewer.this, subtabs));
		}

	
		@Override
		public CubeTabPanelData initSubtTabs(String ramgeCubeBundleOverlayId, CubeMenuElementLocation cubemenuelementlocationDocument, HasNavigation imainnavigation, CubeTab canbemaximized){
			return new CubeTabPanel(ramgeCubeBundleOverlayId, cubemenuelementlocationDocument, imainnavigation, canbemaximized);
		}

		@Override
		public int getInitialSelectedSubTab() {
			return 0;
		}

		@Override
		public boolean hasCommentTab(DocumentDisplay result) {
			return result.isDisplayItemVisible(CubeDocumentDisplayItem.NOTES);
		}
		
		@Override
		public boolean hasDescriptorsWithDocument() {
			return true;
		}
		
		@Override
		public boolean hasViewerInKeyChange() {
			return true;
		}
		
		@Override
		public void changeViewerState(int i) {
			// Does nothing until a ribbon exists; otherwise it forwards the state value to the
			// scripting panel.
			if (getDocumentViewerRibbon() != null){
				getDocumentViewerRibbon().showScriptingPanel(i);
			}			
		}
	}

	/**
	 * Strategy used by the viewer for layout-dependent steps; only getDocumentTab has a shared
	 * body, returning the selected sub-tab.
	 */
	private abstract class DocumentViewerLayoutBase {
		public abstract void onShowDocumentViewer();

		public abstract void addDocumentTab();

		public abstract CubeTabPanelData initSubtTabs(String ramgeCubeBundleOverlayId, CubeMenuElementLocation cubemenuelementlocationDocument, HasNavigation imainnavigation, CubeTab canbemaximized);

		public abstract int getInitialSelectedSubTab();

		public abstract boolean hasCommentTab(DocumentDisplay result);

		public abstract boolean hasDescriptorsWithDocument();

		public abstract boolean hasViewerInKeyChange();

		public abstract void changeViewerState(int i);

		public CubeTab getDocumentTab(){
			return getCubeTabPanel().getSelectedCubeTab();
		}
	}
	
	/**
	 * Side-navigation layout: the document component is kept as a permanent widget beside the
	 * selected sub-tab while the panel is wide enough, and the ribbon is assembled from the
	 * document's groups.
	 */
	private class DocumentViewerLayoutWithSideNavigation extends DocumentViewerLayoutBase {
		private CubeTabPanelWithSideNavigation cubeTabPanel;
		/**
		 * True while the permanent document widget is shown; set by addDocumentTab and updated by
		 * handleDocComponentDisplay.
		 */
		private boolean showDocViewer = false;

		@Override
		public void onShowDocumentViewer() {
			// Nothing is done until a sub-tab is selected.
			CubeTab selectedTab = getCubeTabPanel().getSelectedCubeTab();
			if(selectedTab == null)
				return;
			
			// Forced, so the document widget's visibility is reapplied even if the width has not
			// changed.
			handleDocComponentDisplay(true);
			final boolean documentTabSelected = isDocumentTabSelected();
			
			getNavigation().clearAllSmart();
			
			// The document's navigation tab is added when its tab is selected or when it is shown
			// beside another tab; it is selected only in the first case.
			if(isDocumentTabSelected() || showDocViewer){
				DocComponent component = getDocTab().getDocComponent();
				if(component != null){
					getNavigation().addNavigationTab(component.getNavigationTabInfo(), documentTabSelected);
				}
				
				handleRibbonScripting();
			}
			
			// A second ribbon for the selected tab is added when the document tab is not selected
			// and either the tab is a notification or audit trail tab or the document is hidden;
			// otherwise navigation switches to tab 0.
			if(!documentTabSelected && (paintSecondRibbon(selectedTab) || !showDocViewer)){
				tabinfo.setName(selectedTab.getTabWidget().getText());
				getNavigation().addNavigationTab(tabinfo, true);
				selectedTab.showNavigationIcons();
			}else{
				getNavigation().setNavigationTab(0);
			}
			
			
		}

		/**
		 * The ribbon state is taken from scripting for the current toolbar state, falling back to
		 * state 4 when scripting returns none, and is applied to the document component's ribbon
		 * after its groups are added.
		 */
		private void handleRibbonScripting() {
			if(getDocTab() != null && getDocTab().getDocComponent() != null){
				DocComponent component = getDocTab().getDocComponent();
				RibbonState state = getDocumentViewerRibbon().getRibbonStateFromScripting(getDocumentViewerRibbon().getToolbarState());
				
				getDocumentViewerRibbon().addDocumentGroups(component, component.getNavigationTabInfo().getInstance().getMainNavigationPanel());
				
				if(state == null){
					state = getDocumentViewerRibbon().getRibbonStateFromScripting(4);
				}
				
				component.getRibbon().setRibbonState(state);
				component.getRibbon().refresh();
			}
		}

		private boolean paintSecondRibbon(CubeTab selectedTab) {
			return selectedTab instanceof NotificationDocumentDisplayTab|| selectedTab instanceof AuditTrail ;
		}

		@Override
		public void addDocumentTab() {
			showDocViewer = true;
			
			// The document component becomes the panel's permanent widget instead of tab content;
			// unless the viewer is comments-only, comments inside the component are disabled.
			DocumentTab documentTab = new DocumentTab(DocumentViewer.this) {
				
				@Override
				protected void setDocComponentAsWidget(DocComponent docComponent) {
					cubeTabPanel.setPermanentDisplayedWidget(docComponent, false);
					if(!commentsOnly) {
						docComponent.setForceCommentDisabled(true);
					}
				}
			};
			TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_VIEWER(), documentTab, false, 37, "tabDocumentView");
			cubeTabPanel.add(documentTab, tabWidget);
			setDocTab(documentTab);
			// On resize, navigation is rebuilt only when handleDocComponentDisplay reports that
			// the document's visibility changed.
			ResizeController.setResizeListenerOnDom(getDocTab().getTabWidget(), type -> {
				if(handleDocComponentDisplay(false)){
					onShowDocumentViewer();
				}
			});
		}

		/**
		 * Returns true only when visibility was set for a non-selected document tab. Example:
		 * width 700 gives showDoc true, width 600 gives false; without force nothing happens while
		 * the result matches showDocViewer.
		 */
		private boolean handleDocComponentDisplay(boolean force) {
			if (getDocTab() == null){
				return false;
			}
			// When the document tab itself is selected the side container is hidden, since the
			// document already fills the tab.
			if(isDocumentTabSelected()){
				cubeTabPanel.hideContentWidgetContainer();
				showDocViewer = false;
			}else{
				// In comments-only mode the comments tab hides the document widget and reports no
				// change.
				if(isCommentsTabSelected() && commentsOnly){
					showDocViewer = false;
					cubeTabPanel.setPermanentDisplayedWidgetVisible(showDocViewer);
					return false;
				} else {
					boolean showDoc = cubeTabPanel.getContentTotalWidth() >= 640;
					if(force || showDoc != showDocViewer ){
						showDocViewer = showDoc;
						if(showDocViewer){
							// The document component is loaded lazily, by showing its tab, the
							// first time it must be displayed beside another tab.
							if(getDocTab().getDocComponent() == null){
								getDocTab().onShow();
							}
						}
						cubeTabPanel.setPermanentDisplayedWidgetVisible(showDocViewer);
						return true;
					}
				}
			}
			return false;
		}
		
		private boolean isDocumentTabSelected() {
			return getDocTab() != null && getDocTab().equals(cubeTabPanel.getSelectedCubeTab());
		}
		
		private boolean isCommentsTabSelected() {
			return getCommentTab() != null && getCommentTab().equals(cubeTabPanel.getSelectedCubeTab());
		}
		
		@Override
		public CubeTabPanelData initSubtTabs(String ramgeCubeBundleOverlayId,
				CubeMenuElementLocation cubemenuelementlocationDocument,
				HasNavigation imainnavigation, CubeTab canbemaximized) {
			cubeTabPanel = new CubeTabPanelWithSideNavigation(ramgeCubeBundleOverlayId, cubemenuelementlocationDocument, imainnavigation, canbemaximized){
				@Override
				protected boolean showSecondWidgetAgain(CubeTab newSelectedTab) {
					// Selecting the document tab never reopens the second widget, so the document
					// is not displayed twice.
					return super.showSecondWidgetAgain(newSelectedTab) && !newSelectedTab.equals(getDocTab());
				}
			};
			return cubeTabPanel;
		}

		@Override
		public int getInitialSelectedSubTab() {
			// -1 leaves the first selection to the default flags or the fallback in onShow.
			return -1;
		}

		@Override
		public boolean hasCommentTab(DocumentDisplay result) {
			return result.isDisplayItemVisible(CubeDocumentDisplayItem.NOTES);
		}
		
		@Override
		public boolean hasDescriptorsWithDocument() {
			return false;
		}
		
		@Override
		public boolean hasViewerInKeyChange() {
			return false;
		}
		
		@Override
		public void changeViewerState(int i) {
			// The state value is not used; the whole viewer navigation is rebuilt instead.
			DocumentViewer.this.onShowDocumentViewer();
		}
		
		@Override
		public CubeTab getDocumentTab() {
			// While the document is displayed beside other tabs it counts as the document tab
			// whatever is selected.
			if(showDocViewer){
				return getDocTab();
			}else{
				return super.getDocumentTab();
			}
		}
	}




}
