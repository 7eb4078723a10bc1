/*
 * Applies the server's description of how a document is to be displayed to a DocComponent.
 * onSuccess handles init scripting, annotation visibility, the feeds panel, breadcrumb, part count
 * and viewer type. It then either continues straight to fetchDocComponentView2, or first requests
 * a viewer ticket and has the viewer change document, continuing from that callback.
 * fetchDocComponentView2 stores representations, fills the ribbon or only refreshes
 * representations, shows the document, then runs the optional postfetchAction and, in preview
 * mode, a delayed newer-state check. Component state is read and written through static accessors
 * on DocComponent.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.breadcrumb.BreadCrumb;
import com.sytavia.cube.client.dms.objects.Representation;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.text.URLLinkHelper;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.Map;

class DocComponentViewCallback implements AsyncCallback<DocComponentView> {
	final DocComponent docComponent;
	/**
	 * When true, fetchDocComponentView2 only refreshes the representation ribbon. A failure then
	 * also leaves the component's initialized flag untouched.
	 */
	final boolean refreshRepresentationsOnly;
	/**
	 * This is only a request. onSuccess also requires an HTML5 viewer, no content link and a view
	 * that is not comments-only, and a viewer type switch can still clear it.
	 */
	final boolean createViewerTicketForChangeDocDisplay;
	final boolean loadStandardRepresentation;
	/**
	 * Receives the view at the end of fetchDocComponentView2; nothing in this class calls it on
	 * failure.
	 */
	final AsyncCallback postfetchAction;
	final boolean showPleaseWait;
	/**
	 * Passed through unchanged to onShow1.
	 */
	final boolean forceNoFrameReload;
	
	DocComponentViewCallback(DocComponent docComponent, boolean refreshRepresentationsOnly, boolean createViewerTicketForChangeDocDisplay, boolean loadStandardRepresentation, AsyncCallback postfetchAction, boolean showPleaseWait, boolean forceNoFrameReload) {
		this.docComponent = docComponent;
		this.refreshRepresentationsOnly = refreshRepresentationsOnly;
		this.createViewerTicketForChangeDocDisplay = createViewerTicketForChangeDocDisplay;
		this.loadStandardRepresentation = loadStandardRepresentation;
		this.postfetchAction = postfetchAction;
		this.showPleaseWait = showPleaseWait;
		this.forceNoFrameReload = forceNoFrameReload;
	}

	@Override
	public void onFailure(Throwable caught) {
		// On failure the document-change id is reset and the exception is shown. The component is
		// marked initialized unless only representations were being refreshed.
		this.docComponent.resetDocIdForDocumentChange();
		MainEntryPoint.showException(caught);
		if (!refreshRepresentationsOnly) {
			DocComponent.setDocComponentInitializedOf(docComponent, true);
		}
	}

	@Override
	public void onSuccess(DocComponentView docComponentView) {
		// A response for a destroyed component is dropped entirely, including postfetchAction.
		if (docComponent.isDestroyed()) {
			return;
		}
		if (docComponent.isWebbrowserViewer()) {
			docComponent.documentFadeInIfFadeOut();
		}
		// The content link flag is stored first because fetchDocComponentView2 reads it to decide
		// whether to display the link.
		DocComponent.setContentLinkOf(docComponent, docComponentView.getContentLink().isContentLink());
		// The value is compared with itself, so this condition is never true and the server tab
		// cache is not cleared here.
		if (DocComponent.getViewerTabSessionOf(docComponent) != null && !DocComponent.getViewerTabSessionOf(docComponent).equals(DocComponent.getViewerTabSessionOf(docComponent))) {
			docComponent.clearTabCacheObjectOnServer();
		}
		DocumentDisplay documentDisplay = docComponentView.getDocumentDisplay();
		DocComponent.setViewerTabSessionOf(docComponent, DocComponent.getViewerTabSessionOf(docComponent));
		docComponent.resetDocIdForDocumentChange();
		// The init scripting action runs before the view is stored. If it stops further action or
		// is an external URL, the component reports a viewing error and marks init. It then
		// returns without storing the view, building feeds or calling postfetchAction.
		if (documentDisplay != null && documentDisplay.getOnInitScriptingView() != null) {
			CustomRibbonActionHandler.executeBasicAction(documentDisplay.getOnInitScriptingView(), null, null);
			if (documentDisplay.getOnInitScriptingView().isStopFurtherAction() || documentDisplay.getOnInitScriptingView().isExternalURL()) {
				docComponent.onViewingError();
				DocComponent.setInitOf(docComponent, true);
				return;
			}
		}
		docComponent.docComponentView = docComponentView;

		// Only the explicit hide and show options change the flag; any other option keeps the
		// previous annotation setting.
		if(docComponent.docComponentView.getDisplayAnnotationsOption() == CubeDisplayAnnotationsOption.HIDE_ANNOTATIONS) {
			DocComponent.setShowAnnotationOf(docComponent, false);
		} else if(docComponent.docComponentView.getDisplayAnnotationsOption() == CubeDisplayAnnotationsOption.SHOW_ANNOTATIONS) {
			DocComponent.setShowAnnotationOf(docComponent, true);
		}
		
		if (documentDisplay != null) {
			// show or hide  feed cockpit
			if (DocComponent.getMinimalContentReadonlyDisplayOf(docComponent) && !DocComponent.getCommentsOnlyOf(docComponent) || !docComponent.canShowFeeds(docComponentView)) {
				docComponent.removeCommentsPanel();
				DocComponent.setFeedsPanelOf(docComponent, null);
			} else {
				DocumentViewer documentViewer = null;
				// A viewer is only found when the parent tab is a DocumentViewerTab; otherwise it
				// stays null and the panel cannot update a comment tab counter.
				if (DocComponent.getParentSourceTabOf(docComponent) instanceof DocumentViewerTab) {
					documentViewer = ((DocumentViewerTab)DocComponent.getParentSourceTabOf(docComponent)).getDocumentViewer();
				}
				
				FeedsPanelInformation feedPanelInformation = new DocComponentFeedPanelInformation(DocComponent.getDocIdOf(docComponent), documentDisplay, DocComponent.getParentTabSessionOf(docComponent), DocComponent.getTabSessionOf(docComponent), documentViewer);
				feedPanelInformation.setPreviewMode(DocComponent.getPreviewModeOf(docComponent));
				// Read-only mirrors the minimal read-only display, which makes every right check
				// in the panel information false.
				feedPanelInformation.setReadOnly(DocComponent.getMinimalContentReadonlyDisplayOf(docComponent)); 
				
				// The old panel is removed before the new one is created, so only one is attached.
				docComponent.removeCommentsPanel();
				// Insert Comments
				String id = DocComponent.getTabSessionOf(docComponent)+"_" + DocComponent.getDocIdOf(docComponent);
				
				DocComponent.setFeedsPanelOf(docComponent, new FeedsPanel(id, DocComponent.getDocIdOf(docComponent), feedPanelInformation, null, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.DOCUMENT));
				
				// disable profile picture
				LoginReturnObject lr = MainEntryPoint.get().getCache().getLoginReturnObject();
				// Pictures are disabled only when a login object exists and reports them as
				// disabled.
				if (lr != null && !lr.isUserPictureDisplayEnabled()) {
					DocComponent.getFeedsPanelOf(docComponent).disableUserPictureDisplay();
				}
				
				docComponent.updateCommentLayout();

				DocComponent.getFeedsPanelOf(docComponent).init();
			}
			
			docComponent.showCustomRibbonElementsFromScripting();
			docComponent.updateModifiedRibbonElementsInKeyChangeTab(documentDisplay);
			
			if (DocComponent.getFeedsPanelOf(docComponent) != null) {

				ScreenPosition documentCommentPanelPosition = null;
				// The position comes from the user preferences of the sub-session, with a separate
				// setting when the ribbon is a task ribbon.
				if (docComponent.getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK) {
					documentCommentPanelPosition = MainEntryPoint.get().getCache().getUserPreferences(docComponent.getSubSession()).getCommentOptions().getDocumentInTaskCommentsPosition();
				} else {
					documentCommentPanelPosition = MainEntryPoint.get().getCache().getUserPreferences(docComponent.getSubSession()).getCommentOptions().getDocumentCommentsPosition();
				}
				// A null position hides the panel, and that same possibly null position is given
				// to the ribbon's selector.
				docComponent.showCommentPanel(documentCommentPanelPosition != null ? true : false);
				docComponent.getRibbon().getShowCommentPanel().setSelectedScreenPosition(documentCommentPanelPosition);
				DocComponent.getFeedsPanelOf(docComponent).onShow();
			}
			
			// Ribbon elements and rights are refreshed from the transfer object whether or not a
			// feeds panel exists.
			DocComponent.getRibbonOf(docComponent).setModifiedRibbonElements(documentDisplay.getInformationTransferObject().getModifiedRibbonElements());
			DocComponent.getRibbonOf(docComponent).updateRights();
		} else {
			docComponent.removeCommentsPanel();
		}
		
		// Any existing breadcrumb is always removed; it is rebuilt only when every condition below
		// holds.
		if (DocComponent.getBreadCrumbOf(docComponent) != null) {
			DocComponent.getBreadCrumbOf(docComponent).removeFromParent();
			DocComponent.setBreadCrumbOf(docComponent, null);
		}
		
		// A breadcrumb needs a display that is not minimal read-only, a login object reporting
		// isSednaServer, exactly one document id, a non-empty current document id, and the display
		// asking for it.
		if (!DocComponent.getMinimalContentReadonlyDisplayOf(docComponent) && documentDisplay != null && MainEntryPoint.get().getCache().getLoginReturnObject().isSednaServer() && DocComponent.getDocIdsOf(docComponent) != null && DocComponent.getDocIdsOf(docComponent).size() == 1 && DocComponent.getDocIdOf(docComponent) != null && !"".equals(DocComponent.getDocIdOf(docComponent)) && documentDisplay.ifShowBreadCrumb()) {
			DocComponent.setBreadCrumbOf(docComponent, new BreadCrumb(DocComponent.getDocIdOf(docComponent), DocComponent.getTabSessionOf(docComponent), DocComponent.getViewerTabSessionOf(docComponent)));
			// The breadcrumb goes in front of the last widget of the main panel.
			docComponent.mainPanel.insert(DocComponent.getBreadCrumbOf(docComponent), docComponent.mainPanel.getWidgetCount() - 1);
		}

		// Without a selected representation the previously stored part count is kept.
		if (docComponentView.getRepresentations() != null && docComponentView.getRepresentations().getSelectedRepresentation() != null) {
			Representation repr = docComponentView.getRepresentations().getSelectedRepresentation();
			int sectionCount = repr.getPartDocumentCount();
			DocComponent.setPartDocCountOnSelectedRepresentationOf(docComponent, sectionCount);
		}
		
		// This local value is the real decision and is not the field of the same name; a viewer
		// type switch below can still clear it.
		boolean createViewerTicketForChangeDocDisplay = docComponent.isHTML5Viewer() && this.createViewerTicketForChangeDocDisplay && !docComponentView.getContentLink().isContentLink() && !docComponentView.isCommentsOnly();
		// The viewer type is only reconsidered when the initial type was not forced on the
		// component.
		if (!docComponent.initialViewerTypeForced) {
			CubeViewerType forcedViewerType = documentDisplay != null ? documentDisplay.getForcedViewerType() : null;
			// A missing or default forced type means no type is forced, so the component's own
			// fallback type is used.
			if (forcedViewerType == null || forcedViewerType.isDefault()) {
				forcedViewerType = DocComponent.getViewerTypeInitalOf(docComponent);
			}
			// On a type change, an already initialized component gets its frame reattached empty
			// and its init flag cleared. The ticket request is then skipped, so processing
			// continues directly.
			if (docComponent.getViewerType() != forcedViewerType) {
				docComponent.setViewerBasedData(forcedViewerType, DocComponent.getDocComponentPropertyObjectOf(docComponent), false);
				if (DocComponent.getInitOf(docComponent)) {
					docComponent.reattachFrameWithEmptyContent();
					createViewerTicketForChangeDocDisplay = false;
					DocComponent.setInitOf(docComponent, false);
				}
				
			}
		}
		if (!createViewerTicketForChangeDocDisplay) {
			fetchDocComponentView2(refreshRepresentationsOnly, loadStandardRepresentation, postfetchAction, docComponentView, showPleaseWait, forceNoFrameReload);
		} else {
			// The component's URL is split into a parameter map for the ticket request. The viewer
			// tab session is used, falling back to the tab session when it is null.
			String url = docComponent.createURL(true);

			Map<String, String[]> paramsMap = URLLinkHelper.getParamsMapFromUrlString(url);
			Settings.getDMSService().createViewerTicketForChangeDocDisplay(DocComponent.getViewerTabSessionOf(docComponent)==null?DocComponent.getTabSessionOf(docComponent):DocComponent.getViewerTabSessionOf(docComponent), DocComponent.getSubSessionOf(docComponent), DocComponent.getDocIdOf(docComponent), paramsMap, DocComponent.getParentTabSessionOf(docComponent), new CubeAsyncCallback<String>() {
				@Override  
				public void onSuccess(String ticketId) {

					// A null ticket ends processing, so fetchDocComponentView2 and postfetchAction
					// never run.
					if (ticketId == null) {
						return;	
					}
					docComponent.resetDocIdForDocumentChange();
					// A viewer that already holds a ticket changes document in place and continues
					// from its JavaScript callback; otherwise processing continues at once. In
					// both paths rights are updated after the fetch.
					if (docComponent.getViewerWrapper().getTicketId() != null) {
						docComponent.getViewerWrapper().changeDocument(DocComponent.getDocIdOf(docComponent), ticketId, new JavaScriptHandler() {
							@Override
							public void execute() {
								// Runs once the viewer has switched to the new document
								fetchDocComponentView2(refreshRepresentationsOnly, loadStandardRepresentation, postfetchAction, docComponentView, showPleaseWait, forceNoFrameReload);
								docComponent.updateRights();
							}
						}.asJsFunction());
					} else {
						fetchDocComponentView2(refreshRepresentationsOnly, loadStandardRepresentation, postfetchAction, docComponentView, showPleaseWait, forceNoFrameReload);
						docComponent.updateRights();
					}
				}
			});
		}
	}
	
	/**
	 * Takes the same values as the fields; every call in this class passes the fields unchanged.
	 */
	final void fetchDocComponentView2(boolean refreshRepresentationsOnly, boolean loadStandardRepresentation, AsyncCallback<DocComponentView> postfetchAction, DocComponentView docComponentView, boolean showPleaseWait, boolean forceNoFrameReload) {
		docComponent.resetDocIdForDocumentChange();

		// Representations are stored before either branch, so the ribbon filling below reads the
		// new set.
		DocComponent.setRepresentationsOf(docComponent, docComponentView.getRepresentations());

		// A representations-only refresh hides the wait indicator and refills the ribbon. When the
		// standard representation is loaded, its number is recorded. It neither shows the document
		// nor marks the component initialized.
		if (refreshRepresentationsOnly) {
			MainEntryPoint.hidePleaseWait();
			if (docComponentView.ifShowRepresentationPanel()) {
				docComponent.fillRepresentationsGroupInRibbon(loadStandardRepresentation, showPleaseWait);
				if (loadStandardRepresentation) {
					DocComponent.setDisplayedRepresentationNumberOf(docComponent, DocComponent.getRepresentationsOf(docComponent).getDefaultRepresentation().getRepresentationNumber());
				}
			}
		} else {
			
			if (docComponentView.ifShowRepresentationPanel()) {
				docComponent.fillRepresentationsGroupInRibbon(false, showPleaseWait);
			} else {
				// Without a representation panel, the default representation is applied directly
				// when representations exist.
				if (DocComponent.getRepresentationsOf(docComponent) != null) {
					docComponent.changeRepresentation(DocComponent.getRepresentationsOf(docComponent).getDefaultRepresentation(), false,false);
				}
			}
			if (DocComponent.getContentLinkOf(docComponent)) {
				docComponent.displayContentLink(docComponentView.getContentLink());
			}
			
			// The document is shown before the component is marked initialized. The version
			// message is checked only outside preview mode and for a single document.
			docComponent.onShow1(false, forceNoFrameReload);
			DocComponent.setDocComponentInitializedOf(docComponent, true);
 
			if (!DocComponent.getPreviewModeOf(docComponent)) {
				if (!docComponent.isMulti()) {
					DocComponent.getDocComponentVersionBarOf(docComponent).checkForVersionMessage(docComponent.docComponentView.getDocumentState());
				}
			}
		}
		// Runs in both branches, after all display work is done.
		if (null != postfetchAction) {
			postfetchAction.onSuccess(docComponentView);
		}
		
		if (DocComponent.getPreviewModeOf(docComponent)) {
			// In preview mode the change-document counter is captured, and after 500 ms the
			// newer-state check runs only if the counter is unchanged. For example, if 3 is
			// captured and another change has made it 4, the check is skipped. Returning false
			// makes the task run once.
			final int currentReloadCount = DocComponent.getChangeDocCountOf(docComponent);
			Scheduler.get().scheduleFixedDelay(() -> {
				if (currentReloadCount == DocComponent.getChangeDocCountOf(docComponent)) {
					docComponent.checkForNewerState();
				}
				return false;
			}, 500);
		}
	}
}
