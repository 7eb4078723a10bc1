package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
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
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;
import com.sytavia.viewer.html5viewer.client.services.ViewingServiceAsync;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.SaveOverlayObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampDefinition;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.TempSaveReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.LayerManagementDlg;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler,
		MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler,
		KeyUpHandler, TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler,
		MouseWheelHandler, ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler,
		DragEnterHandler, HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers,
		HasAllMouseHandlers, HasAllTouchHandlers {

	public enum SelectionAndZoomMode implements IsCubeSerializable {
		HAND, SELECTION, NONE
	}

	protected final Canvas customCanvas = Canvas.createIfSupported();
	protected final Canvas imageCanvas = Canvas.createIfSupported();
	protected final Canvas highlightCanvas = Canvas.createIfSupported();
	protected final Canvas propsCanvas = Canvas.createIfSupported();
	protected final Canvas actionCanvas = Canvas.createIfSupported();

	private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();
	private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel = new CubeSplitPanelDynamicOrientation();
	private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

	private boolean currentShowAnnoList = false;

	private boolean cleanUpThumbnailPanel = false;

	private boolean checkDirty = true;

	private Timer removeTitleTimer = new Timer() {

		@Override
		public void run() {

			if (titleHTML.isAttached()) {
				titleHTML.removeFromParent();
			}
		}
	};

	protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

	protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

	protected Context2d customContext = null;
	private Context2d imageContext = null;
	private Context2d highlightContext = null;
	private Context2d propsContext = null;
	private Context2d actionContext = null;

	private Layer activeLayer = null;

	protected double scale = 100.0; // current scale in %

	FocusPanel fp = new FocusPanel();
	private HTML titleHTML = new HTML();

	private boolean selectionZoomActive = false;
	private boolean handActive = false;
	private boolean doNotUpdateMe = false;

	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
	private boolean dirty = false;
	private boolean registered = false;
	private boolean closed = false;

	private DrawMode mode = DrawMode.DRAGMODE;
	private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;

	private Map<Page, ImageHolder> pageMap = new HashMap<Page, ImageHolder>();

	private boolean changeDocumentActive = false;

	private StampDefinition selectedStampDefinition = null;

	private LinkedList<Page> pages = new LinkedList<Page>();

	private String ticket = null;
	protected Representation representation;
	private ScrollPanel mainScrollPanel = new ScrollPanel();

	protected ImageHolder selectedDocument;
	private StampsDefinitions stampDefinitions;
	private UserInfo userInfo = null;

	private String updateThresholdProcessId = null;
	private Part currentThumbnailsPartSelected = null;

	@Override
	public void onMouseWheel(MouseWheelEvent event) {
		CubeDOM.log(event.toDebugString());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

		// Ctrl plus wheel zooms in steps of 5 % instead of scrolling. The event is consumed so the
		// browser does not zoom the whole page as well.
		if (event.isControlKeyDown()) {
			if (event.getDeltaY() > 0) {
				setZoomSize(scale - 5);
			} else {
				// Zooming in is capped at 1000 %, so with a scale of 998 the next step gives 1000,
				// not 1003. Zooming out has no lower bound here and passes scale - 5 straight
				// through.
				if ((int) (scale + 5) > 1000) {
					setZoomSize(1000);
				} else {
					setZoomSize((int) (scale + 5));
				}
			}
			event.stopPropagation();
			event.preventDefault();
		} else if (event.getDeltaY() < 0) {
			if (mainScrollPanel.getVerticalScrollPosition() == mainScrollPanel.getMinimumVerticalScrollPosition()) {
				showPrevPage(new CubeHandler() {

					@Override
					public void execute() {
						mainScrollPanel.setVerticalScrollPosition(mainScrollPanel.getMaximumVerticalScrollPosition());
					}
				});
			}
		} else {
			// When the wheel moves down while the view is already at the bottom, the next page is
			// loaded and then shown from its top.
			if (mainScrollPanel.getVerticalScrollPosition() == mainScrollPanel.getMaximumVerticalScrollPosition()) {
				showNextPage(new CubeHandler() {

					@Override
					public void execute() {
						mainScrollPanel.setVerticalScrollPosition(0);
					}
				});
			}
		}

	}

	@Override
	public void onResize(ResizeEvent event) {
		// Resize events can still arrive after close, when the panels have been nulled, so they
		// are ignored.
		if (closed) {
			return;
		}

		setShowThumbnailList();

		this.resize();
	}

	public static ViewingServiceAsync getService() {
		return ViewingService.Instance.getInstance();
	}

	/**
	 * The mode counts as active only while a document is selected, even if the flag is set.
	 */
	public boolean isSelectionZoomActive() {
		return selectionZoomActive && getSelectedDocument() != null;
	}

	/**
	 * Selection zoom and the drawing tools exclude each other, so turning it on clears the toolbar
	 * selection and the draw mode.
	 */
	public void setSelectionZoomActive(boolean selectionZoomActive) {
		this.selectionZoomActive = selectionZoomActive;
		if (selectionZoomActive) {
			actionToolbar.deselectAll();
			setDrawMode(DrawMode.NONE);
		}
	}

	public boolean isHandActive() {
		return handActive && getSelectedDocument() != null;
	}

	public void setHandActive(boolean handActive) {
		this.handActive = handActive;
		if (handActive) {
			actionToolbar.deselectAll();
			setDrawMode(DrawMode.NONE);
		}
	}

	public ImageHolder getSelectedDocument() {
		return selectedDocument;
	}

	public Page getSelectedPage() {
		Page page = null;
		if (getSelectedDocument() != null) {
			page = getSelectedDocument().getPage();
		}
		return page;
	}

	public Part getSelectedPart() {
		Part part = null;
		Page selectedPage = getSelectedPage();
		if (selectedPage != null) {
			part = selectedPage.getPart();
		}
		return part;
	}

	@Override
	public void fireOnClose() {
		// While a document change is in progress, close requests from the connected side are
		// ignored so the viewer is not torn down in the middle of the switch.
		if (!changeDocumentActive) {
			onClose(null);
		}
	}

	@Override
	public void onClose(CloseEvent<Window> event) {

		// Deregistration as last active runs before the closed guard, so it happens on every call,
		// even a repeated close.
		deregisterLastActive();

		// Close is idempotent. The second call returns here, because the fields nulled below, for
		// example stampDefinitions, would otherwise fail.
		if (closed) {
			return;
		}

		if (registered) {
			deregisterViewer();
		}

		closed = true;

		// Shrinking every canvas to a zero coordinate space releases its pixel buffer before the
		// contexts are dropped. Any later draw call would work on an empty surface.
		customCanvas.setCoordinateSpaceHeight(0);
		customCanvas.setCoordinateSpaceWidth(0);

		imageCanvas.setCoordinateSpaceHeight(0);
		imageCanvas.setCoordinateSpaceWidth(0);

		highlightCanvas.setCoordinateSpaceHeight(0);
		highlightCanvas.setCoordinateSpaceWidth(0);

		propsCanvas.setCoordinateSpaceHeight(0);
		propsCanvas.setCoordinateSpaceWidth(0);

		actionCanvas.setCoordinateSpaceHeight(0);
		actionCanvas.setCoordinateSpaceWidth(0);

		actionContext = null;
		customContext = null;
		imageContext = null;
		highlightContext = null;
		propsContext = null;

		// Drops the references held by the panels, caches, page lists, toolbars and overview in
		// one call. The fields are nulled afterwards, so nothing may touch them once the viewer is
		// closed.
		MemoryCleaner.clearReferences(thumbnailPanel, cachedPagesSet, commentsAndInnerThumbnailPanel,
				annolistAndDocumentPanel, thumbnailAndInnerAnnotationPanel, pageRenderObjectCache, pageMap, pages,
				actionToolbar, html5ToolbarController, annotationOverview);

		thumbnailPanel = null;
		activeLayer = null;
		cachedPagesSet = null;
		currentThumbnailsPartSelected = null;
		fp.clear();
		mainScrollPanel.clear();
		removeTitleTimer = null;
		representation = null;
		selectedDocument = null;
		selectedStampDefinition = null;
		showTitleTimer = null;

		stampDefinitions.clear();
		stampDefinitions = null;
		userInfo = null;

		annotationOverview = null;

		LoadingControler.restoreLoading(this);
	}

	@Override
	public void onWindowClosing(Window.ClosingEvent event) {
		if (isDirty() && !isIntegratedInExternalApplication()) {
			event.setMessage(Intl.getIntl().TXT_VIEWER_UNSAVED_CHANGES());
		}
	}

	@Override
	public void deactivateDirtyCheck() {
		checkDirty = false;
	}

	@Override
	protected void setDrawMode(DrawMode mode) {

		this.hideBottomToolbar();
		this.mode = mode;
		this.additionalMode = SelectionAndZoomMode.NONE;

		if (mode != DrawMode.NONE) {
			html5ToolbarController.deactivateHand();
			html5ToolbarController.deactivateSelectionZoom();

			if (mode != DrawMode.DRAGMODE) {
				setActionShape(null, false);
			}
		}
	}

	public void saveChange(Overlay overlay, boolean persist) {
		this.saveChange(overlay, this.getParentLayer(overlay), persist);
	}

	/**
	 * Nothing happens unless persist is set. The save needs a selected document, because part and
	 * page numbers are taken from its page. Without an explicit layer, the document's active layer
	 * is used.
	 */
	public void saveChange(final Overlay overlay, Layer layer, boolean persist) {

		if (persist) {
			final SaveOverlayObject saveOverlayObject = new SaveOverlayObject();
			saveOverlayObject.setTicket(ticket);
			saveOverlayObject.setRepNo(viewerInitializationParamerters.getRepresentationNo());
			Page page = getSelectedDocument().getPage();
			saveOverlayObject.setPartNo(representation.getPart().indexOf(page.getPart()));
			saveOverlayObject.setPageNo(page.getPart().getPages().indexOf(page));
			saveOverlayObject.setOverlay(overlay);

			if (layer != null) {
				saveOverlayObject.setTemporaryLayerID(layer.getTemporaryID());
			} else {
				saveOverlayObject.setTemporaryLayerID(getSelectedDocument().getActiveLayer().getTemporaryID());
			}

			getService().tempSaveOverlays(saveOverlayObject,
					new ViewerCallback<TempSaveReturnObject>(false, ticket, this) {
						@Override
						public void onSucceeded(TempSaveReturnObject object) {
							// A null result means the server stored nothing, so the overlay is
							// marked as unchanged. Otherwise the dirty state and the temporary ID
							// come from the server, and the matching shape no longer needs saving.
							if (object != null) {
								dirty = object.isDirty();
								overlay.setTemporaryID(object.getOverlay().getTemporaryID());

								for (Shape shape : getSelectedDocument().getShapeList()) {
									if (((Overlay) shape.getOverlay()).equals(overlay)) {
										shape.setHasToBeSaved(false);
										break;
									}
								}
								updateOtherDocumentViewers(saveOverlayObject.getRepNo(), saveOverlayObject.getPartNo(),
										(int) saveOverlayObject.getPageNo());
							} else {
								overlay.setOverlayStatus(TransferObjectStatus.UNCHANGED);
							}
							if (annotationOverview != null) {
								// The annotation overview is updated according to the overlay's
								// final status. Deleted overlays are removed, while new or changed
								// ones are refreshed by their temporary ID.
								switch (overlay.getOverlayStatus()) {
								case DELETED:
									annotationOverview.deleteAnnotation(overlay.getTemporaryID());
									break;
								case NEW:
								case CHANGED:
									annotationOverview.updateAnnotation(overlay.getTemporaryID());
									break;
								default:
									break;
								}
							}
						}
					});
		}
	}

	public void updateOtherDocumentViewers(int repNo, int partNo, int pageNo) {
		// The flag is set only for the duration of the updateViewers call, so this viewer can tell
		// that the update it receives came from itself. It must be reset afterwards, or later
		// updates would be skipped too.
		this.doNotUpdateMe = true;
		updateViewers(ticket, repNo, partNo, pageNo);
		this.doNotUpdateMe = false;
	}

	@Override
	public void updateViewerSettings(String settings, String settingsJson, boolean fullUpdate) {
		IViewerSettings loaded = AutoBeanCodex.decode(ViewerClientFactoryImpl.getClientFactory(),
				IViewerSettings.class, settingsJson).as();

		updateSettingsInternal(loaded, fullUpdate);
		reloadPageAndClearCache();
	}

	private void updateSettingsInternal(IViewerSettings loaded, boolean fullUpdate) {

		if (loaded != null) {

			// Take over the annotation list position if one is set and it differs
			if (viewerInitializationParamerters.getAnnotationListPosition() != null
					&& !viewerInitializationParamerters.getAnnotationListPosition()
							.equals(loaded.getAnnotationListPosition())) {
				viewerInitializationParamerters.setAnnotationListPosition(loaded.getAnnotationListPosition());
			}

			if (!viewerInitializationParamerters.getViewerSettings().getAnnotationsToolbarPosition()
					.equals(loaded.getAnnotationsToolbarPosition())) {
				viewerInitializationParamerters.getViewerSettings()
						.setAnnotationsToolbarPosition(loaded.getAnnotationsToolbarPosition());
			}

			if (loaded.isShowComments()) {
				updateCommentsPosition(loaded.getCommentsPosition());
			} else {
				updateCommentsPosition((ScreenPosition) null);
			}

			if (fullUpdate) {

				// When the list is not shown only when available, the loaded setting is applied
				// directly. Otherwise the list is opened only if at least one page of the
				// representation has layers.
				if (!viewerInitializationParamerters.getShowAnnoListIfAvaiblabeSetting()) {
					viewerInitializationParamerters.setShowAnnoList(loaded.isShowAnnotationList());
					setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());

				} else if (!currentShowAnnoList && loaded.isShowAnnotationList()) {

					boolean found = false;
					for (Part part : getRepresentation().getPart()) {
						for (Page page : part.getPages()) {
							if (!page.getLayers().isEmpty()) {
								found = true;
								break;
							}
						}
						if (found) {
							viewerInitializationParamerters.setShowAnnoList(loaded.isShowAnnotationList());
							setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());
							break;
						}
					}
				} else if (currentShowAnnoList) {
					setShowAnnotationList(true);
				}

				html5ToolbarController.updateToolbarPosition();

			} else {
				viewerInitializationParamerters.setShowAnnoList(loaded.isShowAnnotationList());
				setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());
			}
			setThumbnailsSettings(loaded);
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public double getContextWidth() {
		// Offset size times scale in percent, for example 800 px at 150 % gives 1200.
		return ((double) getOffsetWidth()) * scale / 100;
	}

	public double getContextHeight() {
		return ((double) getOffsetHeight()) * scale / 100;
	}

	@Override
	public boolean save() {
		if (isWebSocketSupport()) {
			discardNotPossesingAnnotations();
		}
		saveWithExecuteHandler(null);
		return true;
	}

	@Override
	public void showLayerManagement() {
		if (selectedDocument != null) {
			LayerManagementDlg.show(selectedDocument, this);
		}
	}

	@Override
	public void showTextProperties() {
	}

	public void repaintLayers(ImageHolder holder) {
		createUIObjects(holder);
		repaintPropsContext(holder);
	}

	@Override
	public void setSelectedStamp(String stampName) {
		this.selectedStampDefinition = getStampDefinition(stampName);
	}

	@Override
	public void changePartDocument(int partIndex) {

		checkViewerUIState();

		// An index of -1 selects the first part.
		int partNo = partIndex == -1 ? 0 : partIndex;
		if (representation != null) {

			Part part = representation.getPart().get(partNo);

			if (part != null) {
				loadPage(part.getPages().getFirst());
			}
		}
	}

	@Override
	public void changeRepresentation(int representationNo, boolean showPleaseWait) {

		changeRepresentationImpl(representationNo, showPleaseWait);
	}

	/**
	 * A new process ID is created first so that threshold updates from the previous representation
	 * can be recognised as outdated. Running loads are stopped before the state is reset.
	 */
	private void changeRepresentationImpl(int representationNo, boolean showPleaseWait, CubeHandler... handlers) {
		final int displayedRepresentationNumber = representationNo;

		this.updateThresholdProcessId = createGuid();
		cleanUpThumbnailPanel = true;

		int repNo = displayedRepresentationNumber;

		// Threads are stopped for the representation currently displayed, not for the requested
		// one.
		if (selectedDocument != null) {
			repNo = selectedDocument.getPage().getPart().getRepresentation().getRepresentationNo();
		} else if (representation != null) {
			repNo = representation.getRepresentationNo();
		}

		this.stopRunningThreads(ticket, getGUID(), repNo, true, true, new CubeHandler() {
			@Override
			public void execute() {
				stopRunningThreadsImpl(displayedRepresentationNumber, showPleaseWait, handlers);
			}
		});
	}

	private void stopRunningThreadsImpl(int representationNo, boolean showPleaseWait, CubeHandler... handlers) {

		setStopLoadingThumbnails(true);
		checkViewerUIState();
		int index = representationNo;
		if (index == -1) {
			index = 0;
		}

		if (index == -1) {
			index = 0;
		}

		viewerInitializationParamerters.setRepresentationNo(index);
		// The page list, the page map and the selection are replaced with new collections rather
		// than cleared. The part count is set to -1 so that loadRepresentation fills it in again.
		pages = new LinkedList<Page>();
		activeLayer = null;
		setActionShape(null, false);

		pageMap = new HashMap<Page, ImageHolder>();
		selectedDocument = null;

		html5ToolbarController.getRepresentationListBox().setSelectedIndex(index);

		viewerInitializationParamerters.setPartDocCount(-1);
		loadRepresentation(showPleaseWait, handlers);
	}

	@Override
	public void showAnnotations(boolean show) {
		// Hiding annotations also drops the active action shape and removes a title tooltip that
		// may still be showing.
		viewerInitializationParamerters.setShowAnnotations(show);
		if (!show) {
			setActionShape(null, false);
		}
		repaintPropsContext(getSelectedDocument());
		if (titleHTML.isAttached()) {
			titleHTML.removeFromParent();
		}
	}

	private Set<Page> cachedPagesSet = new HashSet<Page>();

	private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<Page, PageRenderObject>();

}
