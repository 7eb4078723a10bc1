package com.sytavia.viewer.html5viewer.client;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.CanvasElement;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.exception.StackTraceHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * This is the EntryPoint for the HTML5-viewer. 
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint,
		MouseDownHandler, MouseMoveHandler, MouseUpHandler, ClickHandler,
		DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
		TouchStartHandler, TouchEndHandler, TouchMoveHandler,
		GestureStartHandler, MouseOverHandler, MouseWheelHandler, ResizeHandler,  MouseOutHandler, DropHandler, DragOverHandler,
		DragLeaveHandler, DragEnterHandler, HasDoubleClickHandlers,
		HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers,
		HasAllMouseHandlers, HasAllTouchHandlers {

	private final SimplePanel errorPanel = new SimplePanel();
	private Mutability mutability;

	private boolean uploadOrDeleteInProgress = false;
	protected boolean partDeletedOrAdded;

	private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<>();
	private Set<Page> cachedPagesSet = new HashSet<>();

	private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();

	private boolean viewerCleared = false;

	protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(
			this, actionToolbar);
	private Context2d imageContext = null;
	private Context2d highlightContext = null;
	private Context2d propsContext = null;
	private Context2d actionContext = null;

	private Layer activeLayer = null;

	protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();

	private boolean doNotUpdateMe = false;

	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
	private boolean dirty = false;

	private Map<Page, ImageHolder> pageMap = new HashMap<>();

	private boolean changeDocumentActive = false;

	private LinkedList<Page> pages = new LinkedList<>();
	private String ticket = null;

	protected Representation representation;
	protected ImageHolder selectedDocument;
	private UserInfo userInfo = null;
	private boolean currentShowAnnoList = false;
	private boolean stopLoadingThumbnails = false;
	private String guid = "";
	private Part currentThumbnailsPartSelected = null;

	/**
	 * Loads a newly created part into the representation.
	 * 
	 * @param repno
	 * @param partno
	 * @param informOtherViewers true if other viewers should update
	 * @param loadPage
	 * @param handler
	 */
	public void loadNewCreatedPart(final int repno, int partno,
			final boolean informOtherViewers, final boolean loadPage, final CubeHandler ... handler) {
		ViewerEntryPoint.getService().getPart(repno, partno, ticket,
				new ViewerCallback<Part>(informOtherViewers, ticket, this) {

					@Override
					public void onSucceeded(Part newPart) {
						// The flag is set even when the server returns no part; in that case only
						// the first handler runs and nothing is added.
						partDeletedOrAdded = true;
						if (newPart == null) {
							if(handler != null && handler.length > 0){
								handler[0].executeHandler();
							}
							return;
						}
						// assign part to REP
						setStopLoadingThumbnails(false);
						representation.getPart().add(newPart);
						newPart.setRepresentation(representation);

						// add all pages of the parts
						pages.addAll(newPart.getPages());
						updateCount(representation, newPart);
						// A page is loaded on request, or when the new part is the only part and
						// nothing is displayed yet, so the first upload into an empty viewer shows
						// up.
						if (loadPage || ((getSelectedDocument() == null) && (representation
								.getPart().size() == 1))) {
							loadPage(newPart.getPages().getFirst(),handler);
						}
						else{
							if(handler != null && handler.length > 0){
								handler[0].executeHandler();
							}
						}
						if (informOtherViewers) {
							informOtherViewerForNewPart(repno, partno);
						}
					}
				});
	}

	/**
	 * Calls updateViewerForUploadOrDeleteInProgress to update other viewers
	 * for this new value.
	 * 
	 * @param inProgress
	 */
	public void setUploadOrDeleteInProgress(boolean inProgress) {
		updateViewerForUploadOrDeleteInProgress(ticket, inProgress);
	}

	private void informOtherViewerForNewPart(int repNo, int partNo) {
		// doNotUpdateMe is raised only for the duration of the broadcast, so the notification this
		// viewer sends out is not applied to itself again.
		doNotUpdateMe = true;
		updateViewerForNewPart(ticket, repNo, partNo);
		doNotUpdateMe = false;
	}

	private void informOtherViewerForRemovePart(int repNo, String partNo) {
		// Same guard as for a new part: the flag covers only the synchronous broadcast call.
		doNotUpdateMe = true;
		updateViewerForRemovePart(ticket, repNo, partNo);
		doNotUpdateMe = false;
	}

	@Override
	public void deleteSelectedPart() {
		setUploadOrDeleteInProgress(true);

		if (hasRepresentation() && getSelectedDocument() != null) {
			final PartObject partObject = createPartObject(getSelectedDocument()
					.getPage().getPart());
			// Server threads working on this part are stopped before the delete call, so no cached
			// or loading job still touches the removed part. The in-progress flag is reset only
			// after the local removal finished.
			stopRunningThreads(ticket, getGUID(),partObject,true,true, new CubeHandler() {
						@Override
						public void execute() {
							ViewerEntryPoint.getService().deleteSelectedPart(
									partObject, ticket,
									new ViewerCallback<Void>(true, ticket, ViewerEntryPoint.this) {
												@Override
												public void onSucceeded(
														Void result) {
													removePart(
															partObject.getRepNo(),
															partObject.getPartId(),
															true, new CubeHandler() {
																@Override
																public void execute() {
																	setUploadOrDeleteInProgress(false);
																}
															});
												}
											});
						}
					});
		}
	}

	/**
	 * Finds part by part id
	 * 
	 * @param partNo
	 * @return Part or null
	 */
	public Part findPartByPartId(String partNo) {
		for (Part p : representation.getPart()) {
			if (p.getPartId().equals(partNo)) {
				return p;
			}
		}

		return null;
	}

	/**
	 * Does nothing for a part of another representation. With informOtherViewers the loading
	 * indicator is registered here and released only after the other viewers were told.
	 */
	private void removePart(int repNo, String partNo, boolean informOtherViewers, CubeHandler ... handler) {
		if (representation.getRepresentationNo() != repNo) {
			return;
		}
		partDeletedOrAdded = true;
		if (informOtherViewers) {
			LoadingControler.registerLoading(this);

		}
		errorPanel.clear();
		errorPanel.setVisible(false);
		Part partToDelete = findPartByPartId(partNo);
		int partToDeleteIndex = representation.getPart().indexOf(partToDelete);
		int numberofPartsBeforeRemoval = representation.getPart().size();

		// Find next page to load -(part behind deleted part or side before if
		// there is none)
		Page nextPage = null;
		ListIterator<Part> dol = null;
		// Start one position before the deleted part, so the first next() returns the deleted part
		// itself; a part that is not found leaves the iterator null and no next page is chosen.
		int index = representation.getPart().indexOf(partToDelete);
		if (index >= 0) {
			dol = representation.getPart().listIterator(index);
		}
		if (dol != null && dol.hasNext()) {
			dol.next(); // Get current list item

			// Every part behind the deleted one moves up by one part number, so the numbers stay
			// consecutive after the removal.
			if (dol.hasNext()) { // Get to next list item
				Part nextPart = dol.next(); // get next part
				nextPart
						.setPartNumber(nextPart.getPartNumber() - 1);
				nextPage = nextPart.getPages().getFirst(); // get page

				while (dol.hasNext()) {
					Part p = dol.next();
					p.setPartNumber(p.getPartNumber() - 1);
				}
			} else if (dol.hasPrevious()) {
				dol.previous(); // Back to current list item

				if (dol.hasPrevious()) { // Get to previous list item
					nextPage = dol.previous().getPages().getFirst(); // get page of prev part
				}
			}
		}

		// Clear all Pages from the part to delete
		pages.removeAll(partToDelete.getPages());

		// delete the sReps part from this sRep
		representation.getPart().remove(partToDelete);
		
		// Forget the image holders of the deleted pages.
		for (Page page : partToDelete.getPages()) {
			pageMap.remove(page);
		}
		// The whole render cache is dropped, not only the deleted pages, because the following
		// parts have been renumbered.
		pageRenderObjectCache.clear();
		cachedPagesSet.clear();

		thumbnailPanel.deletePart(partToDelete);
		annotationOverview.updateAnnotations();
		if (isIntegratedInExternalApplication()) {
			informParentApplicationForDeletedPart();
		}

		// If there is a page after the deleted part change to that page and
		// update thumbnails
		if (nextPage != null) {
			// If the deleted part was selected, load the next page
			if (getSelectedDocument() != null && partToDelete.equals(getSelectedDocument().getPage().getPart())) {
				selectedDocument = null;
				loadPage(nextPage,handler);
			} else {
				if(handler != null && handler.length > 0){
					handler[0].executeHandler();
				}
			}
			// Example: with 4 parts and the part at index 1 removed, the thumbnails from index 1
			// on are renumbered for 3 remaining parts.
			thumbnailPanel.updateGuidRessourceId(partToDeleteIndex,
					numberofPartsBeforeRemoval - 1);

			// not needed to update anotations because that was already done
			// earlier
			updateRights();
			html5ToolbarController.updatePageCount();

		} else {
			if(handler != null && handler.length > 0){
				handler[0].executeHandler();
			}
			clearDisplayedPages();
		}
		if (informOtherViewers) {
			informOtherViewerForRemovePart(repNo, partNo);
			LoadingControler.deregisterLoading(this);
		}
	}
	

	/**
	 * The size used for clearing comes from the displayed page's image, or from the canvas when no
	 * page is shown. All four layers are cleared with that one size.
	 */
	private void clearDisplayedPages() {
		final int width;
		final int height;

		if (getSelectedDocument() != null && getSelectedDocument().getPage() != null){
			width = getSelectedDocument().getPage().getImageWidth();
			height = getSelectedDocument().getPage().getImageHeight();
		}else{
			final CanvasElement canvas = imageContext.getCanvas();
			width = canvas.getWidth();	
			height = canvas.getHeight();
		}

		imageContext.clearRect(0.0, 0.0, width, height);
		highlightContext.clearRect(0.0, 0.0, width, height);
		propsContext.clearRect(0.0, 0.0, width, height);
		actionContext.clearRect(0.0, 0.0, width, height);

		this.activeLayer = null;
		this.selectedDocument = null;

		updateRights();
		html5ToolbarController.updatePageCount();
		// onPartLoaded is called with null to signal that no part is displayed any more.
		onPartLoaded(null);
	}
	

	public Representation getRepresentation() {
		return representation;
	}

	@Override
	public boolean canImportDocument() {
		// Import is blocked during an upload or delete, in read-only mode and after the viewer was
		// cleared. A missing or new representation may always be extended; otherwise the
		// mutability must allow it and the user needs the add right.
		return !uploadOrDeleteInProgress && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
				&& (getRepresentation() == null
				|| getRepresentation().isNew() || ((mutability == Mutability.EXTENDABLE
				|| mutability == Mutability.MUTABLE) && hasDocumentRightAddContentObject())) && !viewerCleared;
	}

	@Override
	public boolean canDeletePart() {
		// A new, unsaved part may always be deleted; a saved part needs MUTABLE mutability and the
		// change right.
		return 
			getSelectedDocument() != null &&
			thumbnailPanel!=null &&
			!uploadOrDeleteInProgress && viewerInitializationParamerters != null
				&& !viewerInitializationParamerters.isReadOnly()
				&&
				(getSelectedDocument().getPage().getPart().isNew() || (mutability == Mutability.MUTABLE && hasDocumentRightForChangeContentObject()));
	}

	/**
	 * Finds out if the representation already has a document template part.
	 * 
	 * @return true if Representation already have a DocTemplatePart
	 */
	@Override
	public boolean hasDocumentTemplatePart() {
		if (representation != null) {
			for (Part p : representation.getPart()) {
				if (p.isDocumentTemplate()) {
					return true;
				}
			}
		}
		return false;

	}

	public boolean isStopLoadingThumbnails() {
		// Thumbnail loading also counts as stopped while a document change is active.
		return stopLoadingThumbnails || changeDocumentActive;
	}


	public void setStopLoadingThumbnails(boolean stopLoadingThumbnails) {
		this.stopLoadingThumbnails = stopLoadingThumbnails;
	}

	@Override
	public String createGuid() {
		return UniqueIdGenerator.generateId(1);
	}

	@Override
	public String getViewerGuid() {
		return guid;
	}

	@Override
	public  String getGUID() {
		return guid;
	}

	@Override
	public void setGUID(String guid) {
		this.guid = guid;
	}

	@Override
	public void stopRunningThreads(String ticket, String guid) {
		// A part number of -1, with loading and cached threads included and no handler.
		stopRunningThreads(ticket, guid, -1,true,true,null);
	}
	
	/**
	 * Stops the running server threads for a given ticket
	 * @param ticket
	 * @param guid
	 */
	public void stopRunningThreads(String ticket, String guid,int partno,boolean includeLoading,boolean includeCached,final CubeHandler handler) {
		stopRunningThreads(ticket, guid, new PartObject(partno), includeLoading, includeCached, handler);
	}
	
	
	/**
	 * Stops the running server threads for a given ticket
	 * @param ticket
	 * @param guid
	 */
	public void stopRunningThreads(String ticket, String guid, PartObject partObject,boolean includeLoading,boolean includeCached,final CubeHandler handler) {
		// While a document change is active no server call is made; the handler runs at once, so
		// callers waiting on it still go on.
		if (changeDocumentActive){
			if (handler != null) {
				handler.executeHandler();
			}
			return;
		}
		getService().shutdownCachedThreads(ticket, guid,  partObject,includeLoading,includeCached, new ViewerCallback<Boolean>(false,this.ticket,this) {
			@Override
			public void onSucceeded(Boolean result) {
				if (handler != null) {
					handler.executeHandler();
				}
			}
		});
	}

	public boolean hasDocumentRightAddContentObject() {
		return userInfo.getRights().hasDocumentRightAddContentObject();
	}

	public boolean hasDocumentRightForChangeContentObject() {
		return userInfo.getRights().hasDocumentRightForChangeContentObject();
	}

	@Override
	public void saveWithExecuteHandler(final CubeHandler handler) {
		getService().save(
				ticket,
				viewerInitializationParamerters.getViewerTabSessionId(),viewerInitializationParamerters.getSubsession(),
				new ViewerCallback<SaveReturnObject>(ticket,this) {

					@Override
					public void onSucceeded(SaveReturnObject result) {
						dirty = result.isDirty();
						// After a successful save no part counts as new any more, which tightens
						// canDeletePart to the mutability and rights check.
						for (Part p : representation.getPart()) {
							p.setIsNew(false);
						}
						// -2 is passed for all three numbers to the other viewers after a save.
						updateViewers(ViewerEntryPoint.this.ticket, -2, -2, -2);
						updateRights();
						if (!isIntegratedInExternalApplication()) {
							onPostSave(viewerInitializationParamerters
									.getDocId());
						}
						if (handler != null) {
							handler.executeHandler();
						}
					}
				});
	}

	public boolean isUploadInProgress() {
		return uploadOrDeleteInProgress;
	}

	@Override
	public void updateForUploadOrDelete(boolean inProgress) {
		uploadOrDeleteInProgress = inProgress;

		updateRights();
	}

	@Override
	public boolean hasContent() {
		return getSelectedDocument() != null;
	}

	public Part getCurrentThumbnailsPartSelected() {
		return currentThumbnailsPartSelected;
	}

	public void setCurrentThumbnailsPartSelected(
			Part currentThumbnailsPartSelected) {
		this.currentThumbnailsPartSelected = currentThumbnailsPartSelected;
	}

	/**
	 * ticket is still null when this field is initialised, so the callback is built without a
	 * ticket.
	 */
	protected ViewerCallback<Void> logThrowableCallback = new ViewerCallback<Void>(false,ticket,this) {

		@Override
		public void onSucceeded(Void result) {
			// Just do nothing - now it's logged ;-)
		}

	};

	/**
	 * Logs a client-side throwable on the server.
	 * @param throwable
	 */
	public void logException(Throwable throwable) {
		String tempInfoText = "";
		tempInfoText += "Client-side-error: "+" ticket:"+ticket+";";
		if (selectedDocument!=null){
			tempInfoText += " repNo:"+selectedDocument.getPage().getPart().getRepresentation().getRepresentationNo()+";";
			// Index of the displayed part within its representation and of the page within its
			// part; -1 if either is not found.
			tempInfoText += " partDoc:"+selectedDocument.getPage().getPart().getRepresentation().getPart().indexOf(selectedDocument.getPage().getPart())+";";
			tempInfoText += " page:"+selectedDocument.getPage().getPart().getPages().indexOf(selectedDocument.getPage())+";";
		}
		tempInfoText += " browser:"+BrowserHelper.getUserAgent()+";";

		String stacktrace = StackTraceHandler.generateThrowableStackTrace(throwable);
		StackTraceElement[] stackTrace = null;
		if (throwable != null){
			stackTrace = throwable.getStackTrace();
		}
		String gwtCapabilityPermutationId = GWT.getPermutationStrongName();
		getService().logThrowable(LogLevel.DEBUG, tempInfoText, stacktrace, stackTrace, gwtCapabilityPermutationId, logThrowableCallback);
	}

	private HighlightOverlay selectedHighlight = null;

	private void setShowAnnotationListNonDeferred(boolean showAnnotationList) {
		// Passing null as the screen position deselects it in the toolbar when the list is hidden.
		getActionToolbar().getAnnotationListPosition().setSelectedScreenPosition(showAnnotationList?viewerInitializationParamerters.getAnnotationListPosition():null);
		currentShowAnnoList = showAnnotationList;
		if (showAnnotationList){
			annolistAndDocumentPanel.showBothWidgets();
			annolistAndDocumentPanel.setFirstWidget(annotationOverview);
			switch(viewerInitializationParamerters.getAnnotationListPosition()){
			case BOTTOM:
			case RIGHT:
				// For BOTTOM and RIGHT the 20% are measured from the far side, so the annotation
				// list gets 20% of the space in every position.
				annolistAndDocumentPanel.setSplitPositionByOtherWayAroundSide("20%");
				break;
			case LEFT:
			case TOP:
				annolistAndDocumentPanel.setSplitPosition("20%");
				break;
			default:
				break;
			}
			annotationOverview.doLayout();
			annolistAndDocumentPanel.setOrientation(viewerInitializationParamerters.getAnnotationListPosition());
		}
		else{
			// Hiding is skipped while the annotation overview is not attached.
			if (annotationOverview.isAttached()){
				annolistAndDocumentPanel.hideFirstWidget();
			}
		}
		resize();
	}
	
	@Override
	public void changeDocument(final String documentId, final String ticket, final JavaScriptHandlerWrapper jsHandler) {
		setStopLoadingThumbnails(true);
		CubeHandler cubeHandler = new CubeHandler() {
			@Override
			public void execute() {
				// Runs only after thumbnail server calls are finished. When the ticket changed,
				// the viewer is deregistered under the old ticket before it registers under the
				// new one.
				changeDocumentActive =  false; 
				getService().getViewerInitializationParamerters(ticket, new ViewerCallback<ViewerInitializationParamerters>(false,getTicketId(),ViewerEntryPoint.this) {

					@Override
					public void onSucceeded(ViewerInitializationParamerters result) {
						viewerCleared = false;
						if (!ticket.equals(ViewerEntryPoint.this.ticket)) {
							deregisterViewer();
							ViewerEntryPoint.this.ticket = ticket;
							registerViewer(ticket);
							annotationOverview.updateAnnotations();
						}
						selectedHighlight = null;
						setDataFromServer(result);
						if (jsHandler !=  null) {
							jsHandler.execute();
						}
						updateAnnotationMenuRights();
						checkInitialization();
						resize();
					}
				});
			}
		};
		
		// With thumbnail calls still running, the change waits until the thumbnail panel reports
		// that loading has stopped.
		if (thumbnailPanel.getCurrentServerCalls()==0){
			cubeHandler.execute();
		}else{
			thumbnailPanel.setStopLoadingFinishedHandler(cubeHandler);
		}
	}

	
	private void setDataFromServer(ViewerInitializationParamerters result) {
		viewerInitializationParamerters = result;
		userInfo = viewerInitializationParamerters.getUserInfo();
	}

	@Override
	public void setChangeDocClassActive(boolean changeDocumentActive) {
		this.changeDocumentActive = changeDocumentActive;   
	}

	@Override
	public void clearDisplayedData() {
		pages.clear();
		pageRenderObjectCache.clear();
		// An empty set is passed as the pages to keep, so every cached page is unloaded.
		unloadCachedPages(new HashSet<Page>());
		clearDisplayedPages();
		// An empty UserInfo replaces the old one, so later rights checks do not reach a null
		// userInfo.
		userInfo = new UserInfo();
		updateAnnotationMenuRights();
		hideThumbnails();
		ap.getElement().getStyle().clearWidth();
		ap.getElement().getStyle().clearHeight();
		annotationOverview.clearAllItems();
		html5ToolbarController.resetPageCountElements();
		html5ToolbarController.updatePagingButtonsExtra();
		representation = null;
		viewerCleared = true;
		getActionToolbar().resetImportOnceExecuted();
		resize();
	}

	@Override
	public void updateHtml5ViewerPagingButtons() {
		if (getSelectedDocument()==null){
			html5ToolbarController.disabledChangePageButtons();
			html5ToolbarController.updatePagingButtonsExtra();
		}else{
			// a document is selected -> update the paging buttons
			html5ToolbarController.updatePagingButtons();
		}
	}

}
