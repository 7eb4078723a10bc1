package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.MetaElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.event.dom.client.ClickEvent;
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
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.DocumentState;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewingUserRights;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry point classes define
 * <code>onModuleLoad()</code>
 * .
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler,
		MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
		TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler,
		ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
		HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers,
		HasAllTouchHandlers {

	/**
	 * Only "1" and "true" in any case give true; null, "" and any other text give false.
	 */
	public static boolean getBoolean(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	private boolean pleaseWaitBlocked = false;

	private Mutability mutability;

	boolean firstPageLoaded = false;

	private ImagingServiceNotAvailableMessage imagingServiceConnectionProblemReloadMessage = new ImagingServiceNotAvailableMessage();

	public enum SelectionAndZoomMode implements IsCubeSerializable {
		HAND, SELECTION, NONE
	}

	private static boolean webSocketSupport = false;

	/**
	 * This is the entry point method.
	 */
	public void onModuleLoad() {

		BrowserHelper.addBrowserStyleDetector();
		ScrollablePanelWithoutScrollbar.initScrollarSized();
		Window.enableScrolling(false);

		annolistAndDocumentPanel.setSplitPositionMode(SplitPositionMode.Percent);
		annolistAndDocumentPanel.hideFirstWidget(); // hide annotationlist by
													// default
		mainFlowPanel.setStyleName("main-flow");

		mainFlowPanel.addDomHandler(new MouseMoveHandler() {
			@Override
			public void onMouseMove(MouseMoveEvent event) {

				// do nothing if rectangle/arrow/highlighter/ hyperlinked is
				// active or annotations are selected
				if (ViewerEntryPoint.this.actionShape != null
						|| (ViewerEntryPoint.this.mode != DrawMode.DRAGMODE && ViewerEntryPoint.this.mode != DrawMode.NONE)
						|| ViewerEntryPoint.this.additionalMode != SelectionAndZoomMode.NONE) {
					return;
				}

				// The toolbar is revealed only when the pointer is in the lower 40% of the panel;
				// with a 500 px panel, Y must exceed 300. It is passed as hide-after-delay, so it
				// vanishes 1.5 s after the pointer stops moving there.
				if (mainFlowPanel.getOffsetHeight() * 0.6 < event.getRelativeY(mainFlowPanel.getElement())) {
					showBottomToolbar(true, false);
				}

			}
		}, MouseMoveEvent.getType());

		addDomHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				// remove bottom but with delay
				hideBottomToolbarFromPermanent();

			}
		}, MouseOutEvent.getType());

		mainFlowPanel.add(mainScrollPanel);

		mainFlowPanelParent.add(mainFlowPanel);
		mainFlowPanelParent.add(bottomFlowPanel);
		mainFlowPanelParent.setStyleName("main-parent");
		annolistAndDocumentPanel.setSecondWidget(mainFlowPanelParent);
		thumbnailAndInnerAnnotationPanel.setSplitPositionMode(SplitPositionMode.Percent);
		// Thumbnails and the annotation list start hidden; init shows them only when the
		// parameters allow it.
		hideThumbnails(); // hide thumbnails by default
		thumbnailAndInnerAnnotationPanel.setSecondWidget(annolistAndDocumentPanel);

		commentsAndInnerThumbnailPanel.setSplitPositionMode(SplitPositionMode.Percent);
		commentsAndInnerThumbnailPanel.hideFirstWidget();
		commentsAndInnerThumbnailPanel.setSecondWidget(thumbnailAndInnerAnnotationPanel);
		// initWidget must come after the split panels are nested, since the outermost panel
		// becomes this widget's element.
		initWidget(commentsAndInnerThumbnailPanel);
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

		addDropEvents();

		addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				fireViewerActivated();
			}
		});

		// The viewer ticket comes from the first meta tag named "gwt:id"; later tags with that
		// name are ignored, and without such a tag the ticket stays null.
		NodeList<com.google.gwt.dom.client.Element> metaNodes = (NodeList<Element>) Document.get()
				.getElementsByTagName("meta");
		for (int i = 0; i < metaNodes.getLength(); i++) {
			MetaElement meta = MetaElement.as(metaNodes.getItem(i));
			if ("gwt:id".equals(meta.getName())) {
				ticket = UniqueIdGenerator.decryptId(meta.getContent());
				break;
			}
		}

		ViewerCallback<ViewerInitializationParamerters> callback = new ViewerCallback<ViewerInitializationParamerters>(
				false, ticket, this) {
			@Override
			public void onSucceeded(ViewerInitializationParamerters result) {
				// A null result leaves the viewer unattached and uninitialised; nothing else is
				// shown.
				if (result != null) {
					setDataFromServer(result);
					// The outer loading registration spans attach and init, and init registers
					// again itself, so loading state stays active throughout.
					LoadingControler.registerLoading(ViewerEntryPoint.this);
					// The widget must be in the root panel before init, which fills panels and
					// adds canvas elements.
					RootPanel.get().add(ViewerEntryPoint.this);
					ViewerEntryPoint.this.init();
					LoadingControler.deregisterLoading(ViewerEntryPoint.this);
				}
			}
		};
		getService().getViewerInitializationParamerters(ticket, callback);
	}

	private Timer removeBottomToolbar = new Timer() {
		@Override
		public void run() {
			// A permanent request made after the timer was scheduled wins: the flag is read when
			// the timer fires, not when it is scheduled.
			if (!showPermantBottomToolbar) {
				hideBottomToolbar();
			}
		}
	};
	private boolean showPermantBottomToolbar;
	private boolean bottomToolbarHasFocus;

	/**
	 * Clears the permanent flag first so the delayed timer can hide the toolbar; the 3 s delay is
	 * longer than the 1.5 s used on mouse move.
	 */
	public void hideBottomToolbarFromPermanent() {
		showPermantBottomToolbar = false;
		removeBottomToolbar.schedule(3000);
	}

	public void hideBottomToolbar() {
		// Focus is moved to ap before the toolbar hides, so keyboard focus is not left on an
		// element that is no longer shown.
		if (bottomToolbarHasFocus) {
			ap.getElement().focus();
		}
		bottomToolbarHasFocus = false;
		mainFlowPanel.removeStyleName("show-bottom");
	}

	public void showBottomToolbarPermanent() {
		showPermantBottomToolbar = true;
		showBottomToolbar(false, false);
	}

	private void showBottomToolbar(boolean hideAfterDelay, boolean gotFocus) {
		// Cancels any pending hide so an earlier schedule cannot hide the toolbar that is being
		// shown now.
		removeBottomToolbar.cancel();
		mainFlowPanel.addStyleName("show-bottom");
		if (gotFocus) {
			CubeDOM.setFocusToFirstFormElement(html5ToolbarController.getBlackBottomToolbarOverlay().getElement());
		}
		// Recorded so a later hide knows whether focus has to be moved away from the toolbar.
		bottomToolbarHasFocus = gotFocus;
		if (hideAfterDelay) {
			removeBottomToolbar.schedule(1500);
		}
	}

	private FlowPanel mainFlowPanel = new FlowPanel();
	private FlowPanel bottomFlowPanel = new FlowPanel();
	private FlowPanel mainFlowPanelParent = new FlowPanel();
	private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();
	private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel = new CubeSplitPanelDynamicOrientation();
	private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

	/* Attributes */
	protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);
	protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

	FocusPanel fp = new FocusPanel();
	protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();

	private boolean toolbarInitialized = false;

	private Shape<? extends Overlay> actionShape = null;
	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
	private boolean registered = false;

	private DrawMode mode = DrawMode.DRAGMODE;
	private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;

	private String ticket = null;

	/* Data for active rendering */
	protected Representation representation;

	private ScrollPanel mainScrollPanel = new ScrollPanel();

	private UserInfo userInfo = null;

	private boolean cleanUpThumbnailPanel = false;

	private int reconnectCount = 0;

	public void init() {
		LoadingControler.registerLoading(this);
		generateErrorHandler();
		CubeDOM.disableContextMenu(RootPanel.get().getElement());
		registerWindowEvents();
		// Set before registerViewer so code reached from there sees the viewer as registered.
		registered = true;
		registerViewer(ticket);
		// The static flag records whether the connection was created; it stays false when web
		// sockets are not active.
		if (isWebSocketActive()) {
			webSocketSupport = createWebSocketConnection(ticket);
		}

		// without canvas support only an info popup is shown
		if (!Canvas.isSupported()) {
			VerticalPanel infoPanel = new VerticalPanel();
			infoPanel.setSize("100%", "100%");
			Label infoLabel = new Label(Intl.getIntl().TXT_INFO_HTML5VIEWER_NOT_AVAILABLE());
			infoLabel.setStyleName("infotext");
			infoPanel.add(infoLabel);
			fp.setWidget(infoPanel);
			PopupPanel infoPopup = new PopupPanel();
			infoPopup.setStyleName("canvasNotSupportedInfo");
			infoPopup.setWidget(fp);
			infoPopup.center();
			RootPanel.getBodyElement().setClassName("canvasNotSupported");
			LoadingControler.deregisterLoading(this);
			return;
		}

		initStampDefinitions();
		addBottomToolbar();
		loadStatusImage();
		repaintToolbars();
		addCanvasContextElements();
		addWebSocketPanel();
		addCanvasEvents();

		// A minimal read-only display keeps thumbnails and annotation list hidden.
		if (viewerInitializationParamerters != null
				&& !viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
			setShowThumbnailList();
			setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());
		}

		// The representation loads before the menu rights are applied; updateAnnotationMenuRights
		// reads userInfo, which must already be set by then.
		if (viewerInitializationParamerters != null) {
			loadRepresentation(true);
			updateAnnotationMenuRights();
		}

		checkInitialization();
	}

	private void updateAnnotationMenuRights() {

		ViewingUserRights r = userInfo.getRights();

		getActionToolbar().getMarkerColor().setVisible(r.isMenuRightMarker());
		getActionToolbar().getRectangleColor().setVisible(r.isMenuRightRectangle());
		getActionToolbar().getFreehandlineColor().setVisible(r.isMenuRightFreehandline());
		getActionToolbar().getArrowColor().setVisible(r.isMenuRightArrow());

		// The colour group is shown when at least one of the four colourable tools is allowed.
		getActionToolbar().getColors().setVisible(r.isMenuRightMarker() || r.isMenuRightRectangle()
				|| r.isMenuRightFreehandline() || r.isMenuRightArrow());

		getActionToolbar().getOverlay().setVisible(r.isMenuRightOverlayManagement());
		getActionToolbar().getShowAnnotations().setVisible(r.isMenuRightShowHide());
		// Select is hidden first and then set again from the rights further down, so the final
		// value is the right's value.
		getActionToolbar().getSelect().setVisible(false); // default setting
		getActionToolbar().getDelete().setVisible(r.isMenuRightDeleteannotations());
		getActionToolbar().getMarker().setVisible(r.isMenuRightMarker());
		getActionToolbar().getFreehandline().setVisible(r.isMenuRightFreehandline());
		getActionToolbar().getRectangle().setVisible(r.isMenuRightRectangle());
		getActionToolbar().getArrow().setVisible(r.isMenuRightArrow());
		getActionToolbar().getText().setVisible(r.isMenuRightText());
		getActionToolbar().getNote().setVisible(r.isMenuRightNote());
		getActionToolbar().getHyperlink().setVisible(r.isMenuRightHyperlink());
		getActionToolbar().getStamp().setVisible(r.isMenuRightStamp());
		// Import and partial delete also require the HTML5 File API in the browser.
		getActionToolbar().getImportDoc().setVisible(r.isMenuRightImportDocument() && BrowserHelper.isHTML5FileApiSupported());
		getActionToolbar().getDeletePartDocument().setVisible(r.isMenuRightDeletePartDocument() && BrowserHelper.isHTML5FileApiSupported());
		getActionToolbar().getSelect().setVisible(r.isMenuRightSelect());
		getActionToolbar().getShowSettingsDialog().setVisible(r.isMenuRightSettings());

		getActionToolbar().setShowAnnotationsActive(viewerInitializationParamerters.isShowAnnotations());
		getActionToolbar().updateRights();

	}

	private void repaintToolbars() {
		// Without parameters nothing is repainted, not even the selection mode.
		if (viewerInitializationParamerters == null) {
			return;
		}

		Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements = viewerInitializationParamerters
				.getChangedRibbonElements();
		if (allChangedVisibleElements != null) {
			repaintToolbarImpl(allChangedVisibleElements, html5ToolbarController.getGroupElements());
			repaintToolbarImpl(allChangedVisibleElements, actionToolbar.getGroupElements());
			repaintToolbarImpl(allChangedVisibleElements, html5ToolbarController.getButtonGroups());
		}

		updateSelectionMode();
	}

	@Override
	public void repaintActionToolbar() {
		if (viewerInitializationParamerters == null) {
			return;
		}

		Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements = viewerInitializationParamerters
				.getChangedRibbonElements();
		if (allChangedVisibleElements != null) {
			repaintToolbarImpl(allChangedVisibleElements, actionToolbar.getGroupElements());
		}
	}

	private void repaintToolbarImpl(Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements,
			GroupElement[] listToCheck) {
		for (GroupElement ge : listToCheck) {

			if (ge == null) {
				continue;
			}

			ArrayList<ICubeRibbonElement> loadedGroups = allChangedVisibleElements.get(ge.getGroupElementId());
			if (loadedGroups != null) {
				for (ICubeRibbonElement re : loadedGroups) {
					// Empty text or tooltip from the server keeps the current label. An element is
					// only ever disabled here, never enabled again.
					if (re.isVisible()) {
						if (!"".equals(re.getText())) {
							ge.setText(re.getText());
						}
						if (!"".equals(re.getTooltip())) {
							ge.setTitle(re.getTooltip());
						}
						if (!re.isEnabled()) {
							ge.setEnabled(false);
						}
					}
					// When a group has several entries, the last one decides visibility.
					ge.setVisible(re.isVisible());
				}
			}

		}
	}

	private void repaintToolbarImpl(Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements,
			ButtonsGroup[] listToCheck) {
		for (ButtonsGroup buttonGroup : listToCheck) {

			if (buttonGroup == null) {
				continue;
			}

			ArrayList<ICubeRibbonElement> loadedGroups = allChangedVisibleElements.get(buttonGroup.getGroupElementId());
			if (loadedGroups != null) {
				for (ICubeRibbonElement re : loadedGroups) {
					// As above, the last entry for a group decides its visibility.
					buttonGroup.setVisible(re.isVisible());
				}
			}

		}
	}

	private void showInfo(String exception) {
		ExceptionDialog.showInfo(exception);
	}

	private void loadRepresentationListBox() {
		// The list is filled only once; a list that already has items is not requested again.
		if (html5ToolbarController.getRepresentationListBox().getItemCount() <= 0) {
			ViewerCallback<List<String>> representationListCallback = new ViewerCallback<List<String>>(!pleaseWaitBlocked, ticket, this) {
				@Override
				public void onSucceeded(final List<String> result) {
					GWT.runAsync(new ViewerRunAsyncCallback() {
						public void onSuccess() {
							// With one representation or none the list stays empty and hidden;
							// then later calls fetch the list again because it still has no items.
							if (result.size() > 1) {
								for (int i = 0; i < result.size(); i++) {
									String s = result.get(i);
									html5ToolbarController.getRepresentationListBox().addItem(s);

									// Marks the representation currently in the parameters as
									// selected, by zero-based index.
									if (i == viewerInitializationParamerters.getRepresentationNo()) {
										html5ToolbarController.getRepresentationListBox().setSelectedIndex(i);
									}
								}
							}

							// The list is made visible only on the first successful fill.
							if (!toolbarInitialized) {
								toolbarInitialized = true;

								if (result.size() > 1) {
									html5ToolbarController.getRepresentationListBox().setVisible(true);
								}
							}
						}
					});
				}
			};
			getService().getRepresentationList(ticket, representationListCallback);
		}
	}

	private void loadStatusImage() {
		ViewerCallback<DocumentState> documentStateCallback = new ViewerCallback<DocumentState>(ticket, this) {
			@Override
			public void onSucceeded(final DocumentState result) {
				GWT.runAsync(new ViewerRunAsyncCallback() {
					public void onSuccess() {
						// The server may return no state; status image and mutability then keep
						// their old values.
						if (result != null) { // result may be null
							html5ToolbarController.updateStatusImage(result.getDocumentStateImage());
							mutability = result.getMutability();
						}
					}
				});
			}
		};
		getService().getDocumentState(ticket, documentStateCallback);
	}

	private void loadRepresentation(boolean showPleaseWait, CubeHandler... cubeHandler) {

		if (viewerInitializationParamerters == null) {
			return;
		}

		ViewerCallback<Representation> representationCallback = new ViewerCallback<Representation>(showPleaseWait, ticket, this) {
			@Override
			public void onSucceeded(final Representation result) {
				// A successful load hides the connection problem message first, before the async
				// part runs.
				if (imagingServiceConnectionProblemReloadMessage.isShowing())
					imagingServiceConnectionProblemReloadMessage.hide();
				GWT.runAsync(new ViewerRunAsyncCallback() {
					public void onSuccess() {

						// A successful load resets the reconnect counter.
						reconnectCount = 0;

						firstPageLoaded = false;
						// A pending cleanup replaces the thumbnail panel with a new one, detaching
						// the old one and allowing thumbnails to load again.
						if (cleanUpThumbnailPanel) {
							if (thumbnailPanel != null && thumbnailPanel.isAttached()) {
								thumbnailPanel.removeFromParent();
							}
							thumbnailPanel = new ThumbnailPanel(ViewerEntryPoint.this);
							cleanUpThumbnailPanel = false;
							ViewerEntryPoint.this.setStopLoadingThumbnails(false);
						}

						representation = result;

						// A null representation only updates the paging buttons; page count,
						// thumbnails and polling are skipped.
						if (representation == null) {
							html5ToolbarController.updatePagingButtonsExtra();
						} else {

							if (viewerInitializationParamerters != null) {

								viewerInitializationParamerters.setRepresentationNo(representation.getRepresentationNo());

								// no selection up till now
								if (viewerInitializationParamerters.getPartNo() == -1) {
									viewerInitializationParamerters.setPartNo(0); // select
																					// first
																					// page
																					// of
																					// the
																					// document
								}
							}

							html5ToolbarController.updatePageCount();

							// also load Thumbnails AFTER loading the first
							// Document
							addThumbnailPanel();

							pollForPageCounts(representation, cubeHandler);

							updateDirtyState(showPleaseWait);
						}
					}
				});
			}
		};

		// The representation number sent is the one in the parameters at call time; the reply may
		// overwrite it with the server's number.
		getService().getRepresentation(ticket, viewerInitializationParamerters.getRepresentationNo(), representationCallback);
	}

}
