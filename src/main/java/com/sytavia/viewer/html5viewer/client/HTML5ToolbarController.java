/*
 * Builds and drives the viewer's toolbars: a hover overlay bar with instant-viewer, paging, page
 * box and zoom buttons; a bottom docking bar with filing, fitting, rotation and search buttons;
 * and an annotation bar placed according to the annotation toolbar position setting.
 * initGroupElements must run before init, because init and the group builders place, hide and
 * disable the GroupElement fields it creates. Button clicks are forwarded to ViewerEntryPoint,
 * which holds the viewer state. The controller reads page number, page counts, zoom and selected
 * part back from it to refresh the page box, paging buttons, slider and button visibility. Zoom
 * size and slider position are mapped into each other by the same piecewise-linear scale.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.toolbar.DockableToolbar;
import com.sytavia.cubeHelper.client.toolbar.DockingBar;
import com.sytavia.cubeHelper.client.ui.InstantViewer;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.ui.ZoomSlider;

/**
 * Implements controlling of toolbars.
 *
 */
public class HTML5ToolbarController implements IsDestroyable {
	/**
	 * Dependent style name put on hand or selectionZoom while its mode is on; it is removed when
	 * the mode is toggled off or when the other mode's activation deactivates it.
	 */
	static final String STYLE_SELECTED = "selected";
	private static final String MORE_SPACE_LEFT_RIGHT = "more-space-left-right";
	/**
	 * Null until updateToolbarPosition first runs; each run detaches the current instance before
	 * creating a replacement.
	 */
	private ScrollablePanelWithoutScrollbar actionToolbarScrollPanel = null;
	/**
	 * These seven groups are exactly the ones getButtonGroups returns, in the same order as
	 * declared here.
	 */
	private ButtonsGroup documentButtonsGroup = new ButtonsGroup("rbnGroupDocument");
	private ButtonsGroup saveButtonGroup = new ButtonsGroup("rbnGroupDocument");
	private ButtonsGroup settingsButtonGroup = new ButtonsGroup("rbnGroupDocument");
	private ButtonsGroup importButtonsGroup = new ButtonsGroup("rbnGroupFilingImport");
	private ButtonsGroup createAnnoButtonsGroup = new ButtonsGroup("rbnGroupDocumentAnnotations");
	private ButtonsGroup overlayAndColorButtonsGroup = new ButtonsGroup("rbnGroupDocumentAnnotations");
	private ButtonsGroup representationButtons = new ButtonsGroup("rbnGroupFilingImport");
	/**
	 * Shows "current / total" and accepts a typed page number; it stays disabled until
	 * updatePageCount finds every part's page count complete.
	 */
	private TextBox pageBox = new TextBox();

	private GroupElement hand;
	private GroupElement documentStatusIcon;
	private GroupElement userListIcon;
	private GroupElement instantViewerIcon;
	private GroupElement selectionZoom;

	/**
	 * Slider moves arrive in sliderMove; createToolbars adds the slider to RootPanel off-screen
	 * and places only its zoom-out and zoom-in buttons in the overlay bar.
	 */
	private ZoomSlider zs = new ZoomSlider(this::sliderMove);

	private GroupElement firstPage;
	private GroupElement pageBackward;
	private GroupElement pageForward;
	private GroupElement lastPage;
	private GroupElement leftRotation;
	private GroupElement rightRotation;
	private GroupElement horizontalFit;
	private GroupElement verticalFit;
	private GroupElement horizontalAndVerticalFit;
	private GroupElement oneToOneFit;
	private GroupElement previousOccurence;
	private GroupElement nextOccurence;
	private GroupElement customSelection;
	private GroupElement find;
	private GroupElement toggleHighlight;

	private ViewerEntryPoint viewerEntryPoint;
	private ActionToolbar actionToolbar;

	/**
	 * Receives the annotation toolbar in createToolbars; updateToolbarPosition puts it inside
	 * actionToolbarScrollPanel, and destroy clears it.
	 */
	private DockingBar annotationDockingBar = new DockingBar("viewer-toolbar");
	private DockingBar bottomDockingBar = new DockingBar("bottom-toolbar");
	/**
	 * Constructed with the same flag that updateToolbarPosition passes for the TOP and BOTTOM
	 * positions; it wraps bottomDockingBar.
	 */
	private ScrollablePanelWithoutScrollbar bottomToolbarScrollPanel = new ScrollablePanelWithoutScrollbar(true);
	/**
	 * Hover bar with the instant viewer, paging, page box and zoom buttons; hovering it asks the
	 * entry point to keep the bottom toolbar shown.
	 */
	private FlowPanel blackBottomToolbarOverlay = new FlowPanel();
	/**
	 * Collects the bottom bar's first group (filing and representation), middle group (view
	 * buttons) and last group (settings).
	 */
	private DockableToolbar fittingToolbar = new DockableToolbar(false);

	/**
	 * Starts hidden in initRepresentationControl; selecting an entry changes the representation by
	 * its index.
	 */
	private ListBox representationListBox = new ListBox();

	/**
	 * Attaches two wrapper panels to the main flow panel and routes their mouse wheel events to
	 * viewerEntryPoint, so the entry point must also be a mouse wheel handler. No buttons are
	 * created here; initGroupElements and then init must follow.
	 */
	public HTML5ToolbarController(ViewerEntryPoint viewerEntryPoint, ActionToolbar actionToolbar) {
		this.viewerEntryPoint = viewerEntryPoint;
		this.actionToolbar = actionToolbar;
		this.blackBottomToolbarOverlay.setStyleName("bottom-toolbar-overlay");

		SimplePanel bottomFlow = new SimplePanel();
		bottomFlow.setStyleName("bottom-toolbar");
		bottomFlow.setWidget(bottomDockingBar);
		this.viewerEntryPoint.getMainFlowPanel().add(bottomFlow);

		SimplePanel blackBottomToolbarOverlayOuter = new SimplePanel();
		blackBottomToolbarOverlayOuter.setStyleName("bottom-toolbar-overlay-outer");
		blackBottomToolbarOverlayOuter.setWidget(blackBottomToolbarOverlay);
		this.viewerEntryPoint.getMainFlowPanel().add(blackBottomToolbarOverlayOuter);

		// addHandler, unlike addDomHandler, does not sink the DOM event itself, so the wheel event
		// bit is sunk explicitly on both panels first.
		blackBottomToolbarOverlayOuter.sinkEvents(Event.ONMOUSEWHEEL);
		blackBottomToolbarOverlayOuter.addHandler(this.viewerEntryPoint, MouseWheelEvent.getType());
		bottomFlow.sinkEvents(Event.ONMOUSEWHEEL);
		bottomFlow.addHandler(this.viewerEntryPoint, MouseWheelEvent.getType());
	}

	/**
	 * Creates every GroupElement field with its icon, label text and id, and binds each click to
	 * one ViewerEntryPoint call. The local text variable is reused for each button's label and
	 * tooltip.
	 */
	public void initGroupElements() {
		String text = "";
		documentStatusIcon = new GroupElement(new GroupIcon(text, ViewerImages.getImages().document(), true), text,
				"documentStatus") {

			@Override
			public void onClick() {
			}
		};
		// Display-only icon: its click does nothing and it is disabled; updateStatusImage swaps
		// its image.
		documentStatusIcon.setEnabled(false);
		// Without web socket support userListIcon stays null, and getGroupElements then holds null
		// at that position.
		if (ViewerEntryPoint.isWebSocketSupport()) {
			text = "showUserList";
			userListIcon = new GroupElement(
					new GroupIcon(text, ViewerImages.getImages().orgaUser(), true),
					text, "userList") {
				@Override
				public void onClick() {
					if (ViewerEntryPoint.isWebSocketSupport()) {
						// Builds a "getUserList" action tagged with the current ticket id and
						// sends it over the web socket.
						IHTML5ViewerWebSocketAction getUserListAction = WebSocketClientFactoryImpl.createHtml5ViewerWebSocketAction();
						getUserListAction.setAction("getUserList");
						getUserListAction.setTicket(viewerEntryPoint.getTicketId());
						viewerEntryPoint.sendWebSocketMessages(getUserListAction);
					}
				}
			};
			userListIcon.setEnabled(true);
		}

		text = Intl.getIntl().TXT_DISPLAY_PDF_VIEWER_FULL_SIZED();
		instantViewerIcon = new GroupElement(new GroupIcon(text, ViewerImages.getImages().instantViewer(), true), text,
				"fullScreenView") {
			@Override
			public void onClick() {
					// Does nothing when no document is selected or the entry point has no instant
					// viewer URL.
					if (viewerEntryPoint.getSelectedDocument() != null) {
						String viewerUrl = viewerEntryPoint.getInstantViewerUrl();
						if (viewerUrl != null) {
							InstantViewer instantViewer = new InstantViewer(viewerEntryPoint.getDocumentDisplayText(), viewerUrl, Intl.getIntl().TXT_BACK_TO_WEBCUBE()) {
								@Override
								public void handlePleaseWait(String waitingContext) {
									// Embedded in an external application, the wait indicator is
									// delegated to a function of the host window; otherwise the
									// local PleaseWaitOverlay is used.
									if (viewerEntryPoint.isIntegratedInExternalApplication()) {
										showMainPleaseWaitWithWaitContext(waitingContext);
									} else {
										PleaseWaitOverlay.showPleaseWait(0, waitingContext);
									}
								}
								
								// JSNI call into a function that the host window has to define.
								private native void showMainPleaseWaitWithWaitContext(String waitingContext)/*-{
									$wnd.showMainPleaseWaitWithWaitContext(waitingContext);
								}-*/;
							};
							if (viewerEntryPoint.isIntegratedInExternalApplication()) {
								/*
								 * When integrated in an external application, the viewer is attached
								 * to the main window.
								 */
								instantViewer.attachViewer(getMainWindowBodyElement());
							} else {
								// Standalone, the viewer attaches to this page's own body.
								instantViewer.attachViewer(RootPanel.getBodyElement());
							}
						}
					}
			}
			/**
			 * @return the body element of the main window.
			 */
			private native Element getMainWindowBodyElement()/*-{
				return $wnd.parent.window.document.body;
			}-*/;

		};
		instantViewerIcon.addStyleName("instant-viewer-icon");

		text = Intl.getIntl().TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON();
		previousOccurence = new GroupElement(
				new GroupIcon(text, ViewerImages.getImages().previousOccurence(), true), text,
				"previousOccurence") {
			@Override
			public void onClick() {
				viewerEntryPoint.showPreviousOccurence();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_NEXT_OCCURRENCE_BUTTON();
		nextOccurence = new GroupElement(
				new GroupIcon(text, ViewerImages.getImages().nextOccurence(), true), text,
				"nextOccurence") {
			@Override
			public void onClick() {
				viewerEntryPoint.showNextOccurence();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_FIND_BUTTON();
		find = new GroupElement(new GroupIcon(text, ViewerImages.getImages().find(), true), text,
				"find") {
			@Override
			public void onClick() {
				viewerEntryPoint.showFind();
			}
		};

		// This label and tooltip is a fixed string rather than an Intl text.
		text = "CustomSelection";
		customSelection = new GroupElement(
				new GroupIcon(text, ViewerImages.getImages().selectionZoom(), true), text,
				"customSelection") {
			@Override
			public void onClick() {
				// Only flips the mode on the entry point; unlike hand and selectionZoom, no
				// selected style is changed on this button.
				viewerEntryPoint.setCustomSelectionModeActive(!viewerEntryPoint.isCustomSelectionModeActive());
			}
		};

		// buttons available in the bottom toolbar
		text = Intl.getIntl().TXT_VIEWER_HAND_BUTTON();
		// Hand and selection zoom exclude each other: turning one on calls the other's deactivate
		// method. The style is set from the state before the toggle; for example, with hand off a
		// click deactivates selection zoom, adds the selected style and then sets hand active to
		// true.
		hand = new GroupElement(new GroupIcon(text, ViewerImages.getImages().handTool(), true), text,
				"moveView") {

			@Override
			public void onClick() {
				if (viewerEntryPoint.isHandActive()) {
					hand.removeStyleDependentName(STYLE_SELECTED);
				} else {
					deactivateSelectionZoom();
					hand.addStyleDependentName(STYLE_SELECTED);
				}
				viewerEntryPoint.setHandActive(!viewerEntryPoint.isHandActive());
			}
		};
		text = Intl.getIntl().TXT_VIEWER_SELECTOR_BUTTON();
		selectionZoom = new GroupElement(new GroupIcon(text, ViewerImages.getImages().selectionZoom(), true), text,
				"selectionZoom") {
			@Override
			public void onClick() {
				if (viewerEntryPoint.isSelectionZoomActive()) {
					selectionZoom.removeStyleDependentName(STYLE_SELECTED);
				} else {
					deactivateHand();
					selectionZoom.addStyleDependentName(STYLE_SELECTED);
				}
				viewerEntryPoint.setSelectionZoomActive(!viewerEntryPoint.isSelectionZoomActive());
			}
		};
		text = Intl.getIntl().TXT_VIEWER_FIRST_PAGE_BUTTON();
		firstPage = new GroupElement(new GroupIcon(text, ViewerImages.getImages().firstPage(), true), text,
				"showFirstPage") {

			@Override
			public void onClick() {
				viewerEntryPoint.showFirstPage();
			}
		};
		// firstPage and pageBackward both get first-child, and pageForward and lastPage both get
		// last-child, because onKeyEvent shows only one button of each pair at a time, so the
		// visible pair keeps the edge styles.
		firstPage.addStyleName("first-child");
		text = Intl.getIntl().TXT_VIEWER_PREVIOUS_PAGE_BUTTON();
		pageBackward = new GroupElement(new GroupIcon(text, ViewerImages.getImages().pageBackward(), true), text,
				"showPreviousPage") {

			@Override
			public void onClick() {
				viewerEntryPoint.showPrevPage();
			}
		};
		pageBackward.addStyleName("first-child");
		text = Intl.getIntl().TXT_VIEWER_NEXT_PAGE_BUTTON();
		pageForward = new GroupElement(new GroupIcon(text, ViewerImages.getImages().pageForward(), true), text,
				"showNextPage") {

			@Override
			public void onClick() {
				viewerEntryPoint.showNextPage();
			}
		};
		pageForward.addStyleName("last-child");
		text = Intl.getIntl().TXT_VIEWER_LAST_PAGE_BUTTON();
		lastPage = new GroupElement(new GroupIcon(text, ViewerImages.getImages().lastPage(), true), text,
				"showLastPage") {

			@Override
			public void onClick() {
				viewerEntryPoint.showLastPage();
			}
		};
		lastPage.addStyleName("last-child");
		text = Intl.getIntl().TXT_VIEWER_LEFT_ROTATION_BUTTON();
		leftRotation = new GroupElement(new GroupIcon(text, ViewerImages.getImages().leftRotation(), true), text,
				"leftrotation") {

			@Override
			public void onClick() {
				viewerEntryPoint.leftRotation();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_RIGHT_ROTATION_BUTTON();
		rightRotation = new GroupElement(new GroupIcon(text, ViewerImages.getImages().rightRotation(), true),
				text, "rightrotation") {
			@Override
			public void onClick() {
				viewerEntryPoint.rightRotation();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_HORIZONTAL_FIT_BUTTON();
		horizontalFit = new GroupElement(
				new GroupIcon(text, ViewerImages.getImages().horizontalFit(), true), text,
				"horizontalFit") {

			@Override
			public void onClick() {
				viewerEntryPoint.horizontalFit();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_VERTICAL_FIT_BUTTON();
		verticalFit = new GroupElement(new GroupIcon(text, ViewerImages.getImages().verticalFit(), true),
				text, "verticalFit") {

			@Override
			public void onClick() {
				viewerEntryPoint.verticalFit();
			}
		};

		text = Intl.getIntl().TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON();
		horizontalAndVerticalFit = new GroupElement(
				new GroupIcon(text, ViewerImages.getImages().horizontalAndVerticalFit(), true), text,
				"horizontalAndVerticalFit") {
			@Override
			public void onClick() {
				viewerEntryPoint.horizontalAndVerticalFit();
			}
		};
		text = Intl.getIntl().TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON();
		oneToOneFit = new GroupElement(new GroupIcon(text, ViewerImages.getImages().oneToOneView(), true),
				text, "oneToOneFit") {
			@Override
			public void onClick() {
				viewerEntryPoint.oneToOneFit();
			}
		};

		toggleHighlight = new GroupElement(new GroupIcon(Intl.getIntl().TXT_HIGHLIGHT_INFO_TOGGLE(),
				ViewerImages.getImages().showDocHighlighted(), true), Intl.getIntl().TXT_HIGHLIGHT_INFO_TOGGLE(),
				"toggleHighlight") {

			@Override
			public void onClick() {
				// switch the activated state of the highlight button and the highlighting
				// to the opposite of the current state. The activated state is also set on
				// initialization.
				boolean highlightingActive = viewerEntryPoint.getViewerInitializationParamerters().isHighlightingActive();
				toggleHighlight.setActivated(!highlightingActive);
				viewerEntryPoint.setHighlighting(!highlightingActive);
			}

		};
		// The initial activated state mirrors the initialization parameter so the button and the
		// highlighting agree before the first click.
		toggleHighlight.setActivated(viewerEntryPoint.getViewerInitializationParamerters().isHighlightingActive());
	}

	/**
	 * Order matters: the paging buttons and fulltext buttons must exist before they are disabled
	 * or hidden, and the representation group is filled before createToolbars places it.
	 */
	public void init() {
		initPageBox();

		disabledChangePageButtons();
		if (isShowAllToolbars()) {
			initRepresentationControl();
		}
		
		disableFulltextButtons();
		createToolbars();
	}

	/**
	 * The occurrence buttons stay hidden until updateRights shows them for a PDF part with a
	 * highlight id; customSelection is exposed through getCustomSelection.
	 */
	private void disableFulltextButtons() {
		previousOccurence.setVisible(false);
		nextOccurence.setVisible(false);
		customSelection.setVisible(false);
	}

	/**
	 * Builds the overlay and the three bottom groups, nests fittingToolbar in bottomDockingBar and
	 * that in the scroll panel, lets updateToolbarPosition attach both scroll panels, and only
	 * then fills the already attached annotation bar.
	 */
	private void createToolbars() {
		// The slider is placed at -1000, -1000, outside the visible area; its zoom buttons are
		// shown in the overlay bar instead.
		RootPanel.get().add(zs, -1000, -1000); // Add and forget it. Will be accessible via
		// zs. Therefore it needs not to be added to the viewerEntryPoint.getMainFlowPanel()

		// The elemnts of the hidden toolbar
		createBlackToolbarOverlay();
		createBottomFirstGroup();
		createBottomMiddleGroup();
		createBottomLastGroup();
		bottomDockingBar.add(fittingToolbar);
		bottomToolbarScrollPanel.add(bottomDockingBar);

		// now setup the toolbar depending on the configuration setting
		updateToolbarPosition();

		// setup the annotations toolbar
		annotationDockingBar.addToolbar(createActionToolbar());
	}

	/**
	 * Read-only or minimal displays get no save or import group, only the representation group
	 * when all toolbars are shown. The groups are added in the order save, import, representation.
	 */
	private void createBottomFirstGroup() {
		// create the first group containing the filing buttons
		if (!viewerEntryPoint.getViewerInitializationParamerters().isMinimalContentReadonlyDisplay() && !viewerEntryPoint.getViewerInitializationParamerters().isReadOnly()) {
			if (isShowAllToolbars()) {
				saveButtonGroup.add(actionToolbar.getSave());
				fittingToolbar.addFirstGroup(saveButtonGroup);
			}
			importButtonsGroup.add(actionToolbar.getImportDoc());
			importButtonsGroup.add(actionToolbar.getDeletePartDocument());
			fittingToolbar.addFirstGroup(importButtonsGroup);
		}
		if (isShowAllToolbars()) {
			fittingToolbar.addFirstGroup(representationButtons);
		}
	}

	private void createBlackToolbarOverlay() {
		// stopPropagation keeps the mouse-over from reaching enclosing widgets; mouse-out releases
		// the permanent display again.
		blackBottomToolbarOverlay.addDomHandler((MouseOverHandler) event -> {
			this.viewerEntryPoint.showBottomToolbarPermanent();
			event.stopPropagation();
		}, MouseOverEvent.getType());
		blackBottomToolbarOverlay.addDomHandler((MouseOutHandler) event -> this.viewerEntryPoint.hideBottomToolbarFromPermanent(),
				MouseOutEvent.getType());

		ButtonsGroup buttonGroup = new ButtonsGroup("");
		buttonGroup.add(instantViewerIcon);
		buttonGroup.add(actionToolbar.getOpenInExternalApplicationButton());
		blackBottomToolbarOverlay.add(buttonGroup);
		buttonGroup = new ButtonsGroup("");
		buttonGroup.add(firstPage);
		buttonGroup.add(pageBackward);
		buttonGroup.add(pageForward);
		buttonGroup.add(lastPage);
		// Only previous and next page are visible at first; holding Ctrl swaps in first and last
		// page through onKeyEvent.
		firstPage.setVisible(false);
		lastPage.setVisible(false);
		blackBottomToolbarOverlay.add(buttonGroup);
		blackBottomToolbarOverlay.add(pageBox);
		buttonGroup = new ButtonsGroup("");
		// Edge styles are set before adding the zoom buttons, so out and in form the two ends of
		// their group.
		zs.getZoomOut().addStyleName("first-child");
		zs.getZoomIn().addStyleName("last-child");
		buttonGroup.add(zs.getZoomOut());
		buttonGroup.add(zs.getZoomIn());
		blackBottomToolbarOverlay.add(buttonGroup);

	}

	/**
	 * The settings group is always placed in the bottom bar but hidden for read-only or minimal
	 * displays.
	 */
	private void createBottomLastGroup() {
		this.settingsButtonGroup.add(actionToolbar.getShowSettingsDialog());
		fittingToolbar.setLastGroup(settingsButtonGroup);
		settingsButtonGroup.setVisible(!this.viewerEntryPoint.getViewerInitializationParamerters().isMinimalContentReadonlyDisplay() && !this.viewerEntryPoint.getViewerInitializationParamerters().isReadOnly());
	}

	/**
	 * Collects all view buttons in one middle group; the occurrence and custom selection buttons
	 * are already hidden by disableFulltextButtons at this point.
	 */
	private void createBottomMiddleGroup() {
		ButtonsGroup buttonGroup = new ButtonsGroup("");
		buttonGroup.add(horizontalFit);
		buttonGroup.add(verticalFit);
		buttonGroup.add(horizontalAndVerticalFit);
		buttonGroup.add(oneToOneFit);
		buttonGroup.add(selectionZoom);
		buttonGroup.add(hand);
		buttonGroup.add(leftRotation);
		buttonGroup.add(rightRotation);
		buttonGroup.add(find);
		buttonGroup.add(previousOccurence);
		buttonGroup.add(nextOccurence);
		buttonGroup.add(customSelection);
		fittingToolbar.addMiddleGroup(buttonGroup);
	}

	/**
	 * Update the toolbar setup with the right configuration recently set.
	 */
	public void updateToolbarPosition() {
		// Detaching both panels first lets this method be called again after a settings change
		// without leaving an old panel in the layout.
		if (actionToolbarScrollPanel != null) {
			actionToolbarScrollPanel.removeFromParent();
		}

		if (bottomToolbarScrollPanel != null) {
			bottomToolbarScrollPanel.removeFromParent();
		}

		// now configure the toolbar according to the new settings
		switch (this.viewerEntryPoint.getViewerInitializationParamerters().getViewerSettings().getAnnotationsToolbarPosition()) {
		// Each position sets the main flow panel's style and creates a new scroll panel, with flag
		// true for TOP and BOTTOM and false for LEFT and RIGHT; for any other value neither the
		// style nor the panel field is changed.
		case LEFT:
			this.viewerEntryPoint.getMainFlowPanel().setStyleName("main-flow main-flow1 viewer-toolbar left-toolbar");
			actionToolbarScrollPanel = new ScrollablePanelWithoutScrollbar(false);
			break;
		case TOP:
			this.viewerEntryPoint.getMainFlowPanel().setStyleName("main-flow main-flow1 viewer-toolbar top-toolbar");
			actionToolbarScrollPanel = new ScrollablePanelWithoutScrollbar(true);
			break;
		case RIGHT:
			this.viewerEntryPoint.getMainFlowPanel().setStyleName("main-flow main-flow1 viewer-toolbar right-toolbar");
			actionToolbarScrollPanel = new ScrollablePanelWithoutScrollbar(false);
			break;
		case BOTTOM:
			this.viewerEntryPoint.getMainFlowPanel().setStyleName("main-flow main-flow1 viewer-toolbar bottom-toolbar");
			actionToolbarScrollPanel = new ScrollablePanelWithoutScrollbar(true);
			break;
		default:
			break;
		}

		// The annotation bar is attached only when the display is neither read-only nor minimal.
		if (actionToolbarScrollPanel != null && !this.viewerEntryPoint.getViewerInitializationParamerters().isMinimalContentReadonlyDisplay() && !this.viewerEntryPoint.getViewerInitializationParamerters().isReadOnly()) {
			// hide the scrollers
			actionToolbarScrollPanel.setScrollerVisibleExternal(false);
			actionToolbarScrollPanel.add(annotationDockingBar);
			actionToolbarScrollPanel.sinkEvents(Event.ONMOUSEWHEEL);
			// Cancelling the default wheel action keeps the browser from scrolling while the
			// pointer is over the annotation bar.
			actionToolbarScrollPanel.addDomHandler((MouseWheelHandler) DomEvent::preventDefault, MouseWheelEvent.getType());
			this.viewerEntryPoint.getMainFlowPanel().add(actionToolbarScrollPanel);
		}

		// The bottom bar is reattached to the bottom flow panel for every annotation toolbar
		// position.
		this.viewerEntryPoint.getBottomFlowPanel().setStyleName("main-flow main-flow2 viewer-toolbar bottom-toolbar");
		this.viewerEntryPoint.getBottomFlowPanel().add(bottomToolbarScrollPanel);
	}

	/**
	 * @return true in case all toolbars must be visible
	 */
	private boolean isShowAllToolbars() {
		// All toolbars are shown exactly when the entry point reports that the action toolbar is
		// shown.
		return this.viewerEntryPoint.isShowActionToolbar();
	}

	private void initRepresentationControl() {
		representationListBox.setVisible(false);
		representationButtons.add(representationListBox);
		representationListBox.addChangeHandler(event -> {
			// Embedded in an external application with the action toolbar shown, the chosen index
			// is passed to the parent application; otherwise the representation is changed here
			// with the flag set to true.
			if (viewerEntryPoint.isIntegratedInExternalApplication() && viewerEntryPoint.isShowActionToolbar()) {
				/*
				 * In this case the client embedded in the integrative scenario shall communicate the change to the
				 * associated main application.
				 */
				viewerEntryPoint.changeRepresentationViaParent(representationListBox.getSelectedIndex());
			} else {
				viewerEntryPoint.changeRepresentation(representationListBox.getSelectedIndex(), true);
			}
		});
		representationListBox.addStyleName("representationListBox");
	}

	private void initPageBox() {
		pageBox.addStyleName("pageTextBox custom-style");
		GUIResourceIDHelper.setElementId(pageBox.getElement(),
				GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_PAGE_BOX());
		// Both leaving the box and pressing Enter commit the typed page number.
		pageBox.addBlurHandler(event -> changePage());
		pageBox.addKeyPressHandler(event -> {
			if (KeyCodes.KEY_ENTER == event.getNativeEvent().getKeyCode()) {
				changePage();
			}
		});
		// Selecting all on click lets a typed number replace the whole "3 / 12" text at once.
		pageBox.addClickHandler(event -> pageBox.selectAll());

		// Disabled until updatePageCount enables it after page counting finishes.
		pageBox.setEnabled(false);
	}

	/**
	 * The local actionToolbar shadows the field; this.actionToolbar supplies the buttons. The
	 * middle group holds the annotation tools in a fixed order, and the last group holds the
	 * overlay and color buttons.
	 */
	private DockableToolbar createActionToolbar() {
		DockableToolbar actionToolbar = new DockableToolbar(false);
		// create a group of middle buttons

		createAnnoButtonsGroup.add(this.actionToolbar.getShowAnnotations());
		createAnnoButtonsGroup.add(this.actionToolbar.getSelect());
		createAnnoButtonsGroup.add(this.actionToolbar.getDelete());
		createAnnoButtonsGroup.add(this.actionToolbar.getMarker());
		createAnnoButtonsGroup.add(this.actionToolbar.getFreehandline());
		createAnnoButtonsGroup.add(this.actionToolbar.getRectangle());
		createAnnoButtonsGroup.add(this.actionToolbar.getArrow());
		createAnnoButtonsGroup.add(this.actionToolbar.getText());
		createAnnoButtonsGroup.add(this.actionToolbar.getNote());
		createAnnoButtonsGroup.add(this.actionToolbar.getHyperlink());
		createAnnoButtonsGroup.add(this.actionToolbar.getStamp());

		actionToolbar.addMiddleGroup(createAnnoButtonsGroup);

		// add buttons to change overlay and colors of annotations
		overlayAndColorButtonsGroup.add(this.actionToolbar.getOverlay());
		overlayAndColorButtonsGroup.add(this.actionToolbar.getColors());

		actionToolbar.setLastGroup(overlayAndColorButtonsGroup);

		return actionToolbar;
	}

	/**
	 * Update the total page count and the current page.
	 */
	public void updatePageCount() {
		// Page 3 of 12 while counting is still running gives "3 / 12..." in a disabled box; once
		// counting is complete it gives "3 / 12" and enables the box.
		String pageCount = this.viewerEntryPoint.getSelectedPageNo() + " / " + this.viewerEntryPoint.getTotalPageCount();

		if (!isInitCountingOfAllPartsReady()) {
			pageCount += "...";
		}
		updatePageCountImpl(pageCount, isInitCountingOfAllPartsReady());

		// Paging buttons use isCountingOfAllPartsReady, which walks the selected page's
		// representation, while the box uses isInitCountingOfAllPartsReady, which uses the entry
		// point's representation.
		updatePagingButtons();
	}

	/**
	 * Update the total page count and the current page.
	 *
	 * @param pageBoxText  the text to set in the text box showing the page count
	 * @param enable true if the element is to be enabled false otherwise
	 */
	private void updatePageCountImpl(String pageBoxText, boolean enable) {
		pageBox.setText(pageBoxText);
		pageBox.setEnabled(enable);
	}

	/**
	 * reset elements that depend on a page index
	 */
	public void resetPageCountElements() {
		// Empties and disables the page box and disables all four paging buttons.
		updatePageCountImpl("", false);
		disabledChangePageButtons();
	}

	/**
	 * @return True if the counting of the pages of all parts of the current representation has been done
	 */
	private boolean isInitCountingOfAllPartsReady() {
		// Returns false without a representation, and false when any part has no page count or a
		// count that is in progress or stopped at the threshold; otherwise true, including for a
		// representation without parts.
		Representation representation = this.viewerEntryPoint.getRepresentation();
		if (representation == null) {
			// no valid access to the representation object for the selected part
			// Thus we assume that the counting is not done yet.
			return false;
		} else {
			for (Part part : representation.getPart()) {
				if (part.getPageCount() == null || (part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_IN_PROGRESS ||
						part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_THRESHOLD_REACHED)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Update the paging button depending on the selected page and the first and last page.
	 */
	public void updatePagingButtons() {

		// With counting complete, page 1 of 1 takes the first branch. With counting incomplete,
		// page 1 of 5 takes the second branch with last page disabled, and page 5 of 5 falls to
		// the not-counted branch.
		boolean enable = isCountingOfAllPartsReady();
		// Only firstPage is checked; the other paging buttons are created in the same
		// initGroupElements call.
		if (firstPage != null) {
			if (viewerEntryPoint.getSelectedPageNo() <= 1 && viewerEntryPoint.getSelectedPageNo() == viewerEntryPoint.getTotalPageCount() && enable) {
				disabledChangePageButtons();
				updatePagingButtonsExtra();
			} else if (viewerEntryPoint.getSelectedPageNo() == 1) {
				firstPage.setEnabled(false);
				pageBackward.setEnabled(false);
				pageForward.setEnabled(true);
				lastPage.setEnabled(enable);
				// In an external application, page back stays usable on page 1 when a previous
				// document exists, so paging continues into it.
				if (viewerEntryPoint.isIntegratedInExternalApplication() && viewerEntryPoint.isDocExistBefore()) {
					pageBackward.setEnabled(true);
				}
			} else if (viewerEntryPoint.getSelectedPageNo() == viewerEntryPoint.getTotalPageCount() && enable) {
				firstPage.setEnabled(true);
				pageBackward.setEnabled(true);
				pageForward.setEnabled(false);
				lastPage.setEnabled(false);
				if (viewerEntryPoint.isIntegratedInExternalApplication() && viewerEntryPoint.isDocExistAfter()) {
					pageForward.setEnabled(true);
				}
			} else if (!enable) {
				// we reach this code while the page counting of the parts is not done yet.
				// Paging stays enabled only if the selected page is among the known pages.
				boolean haveValidPageCount = true;
				// haveValidPageCount stays true with no selected document or page; otherwise the
				// selected page must be among the entry point's known pages.
				if (viewerEntryPoint.getSelectedDocument() != null && viewerEntryPoint.getSelectedDocument().getPage() != null){
					haveValidPageCount = viewerEntryPoint.getPages().contains(viewerEntryPoint.getSelectedDocument().getPage());
				}
				firstPage.setEnabled(haveValidPageCount);
				pageBackward.setEnabled(haveValidPageCount);
				pageForward.setEnabled(haveValidPageCount);
				lastPage.setEnabled(false);
			} else {
				firstPage.setEnabled(true);
				pageBackward.setEnabled(true);
				pageForward.setEnabled(true);
				lastPage.setEnabled(true);
			}
		}
	}

	/**
	 * Perform additional activities to update the paging buttons
	 */
	public void updatePagingButtonsExtra() {
		// Re-enables backward or forward paging only in an external application, and only toward a
		// neighbouring document that exists.
		if (viewerEntryPoint.isIntegratedInExternalApplication()) {
			if (viewerEntryPoint.isDocExistBefore()) {
				pageBackward.setEnabled(true);
			}
			if (viewerEntryPoint.isDocExistAfter()) {
				pageForward.setEnabled(true);
			}
		}
	}

	/**
	 * Disables all page navigation buttons.
	 */
	protected void disabledChangePageButtons() {
		firstPage.setEnabled(false);
		pageBackward.setEnabled(false);
		pageForward.setEnabled(false);
		lastPage.setEnabled(false);
	}

	/**
	 * @return True if the counting of the pages of all parts has been done
	 */
	public boolean isCountingOfAllPartsReady() {
		// No selected document counts as ready so paging is not held back; a document without a
		// page counts as not ready. Otherwise every part of the representation owning the selected
		// page must have a finished page count.
		if (this.viewerEntryPoint.getSelectedDocument() == null) {
			return true;
		} else if (this.viewerEntryPoint.getSelectedDocument().getPage() == null) {
			// no page set yet, thus we assume that the counting is not done yet.
			return false;
		} else {
			for (Part part : this.viewerEntryPoint.getSelectedDocument().getPage().getPart().getRepresentation().getPart()) {
				if (part.getPageCount() == null || (part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_IN_PROGRESS ||
						part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_THRESHOLD_REACHED)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return the representationListBox
	 */
	public ListBox getRepresentationListBox() {
		return representationListBox;
	}

	/**
	 * Maps zoom percent to a 0 to 100 slider with 50 meaning 100 percent: below 100, position =
	 * (z/100 - 1) / 0.0198 + 50, so 1 percent gives 0; above 100, position = (z/100 - 1) / 0.18 +
	 * 50, so 280 gives 60 and 1000 gives 100.
	 */
	public void setZoomToSlider() {
		double zoomSize = viewerEntryPoint.getZoomSize();
		int sliderPosition = 50;
		double minZoom = 0.01;
		double maxZoom = 10;
		if (zoomSize < 100) {
			sliderPosition = (int) Math.round(-(-(zoomSize / 100 - 1) / ((1 - minZoom) / 50) - 50));
		} else if (zoomSize > 100) {
			sliderPosition = (int) Math.round((zoomSize / 100 - 1) / ((maxZoom - 1) / 50) + 50);
		}
		zs.setSplitterPosition(sliderPosition);
	}

	/**
	 * Reads the new page number from the text box and shows the new selected
	 * page.
	 */
	private void changePage() {
		// Takes the text before the first slash, so "7 / 12" and "7" both give page 7, passed as
		// zero-based index 6. "7/" splits into one element, leaves the string empty and, like any
		// non-numeric text, makes updatePageCount restore the box.
		String admittitleText = pageBox.getText();
		String pageCountstring = "";
		if (admittitleText.indexOf('/') != -1) {
			String[] arrPageCount = admittitleText.split("/");
			if (arrPageCount.length > 1) {
				pageCountstring = arrPageCount[0];
			}
		} else {
			pageCountstring = admittitleText;
		}
		try {
			int pages = Integer.parseInt(pageCountstring.trim());
			viewerEntryPoint.showPage(pages - 1);
		} catch (NumberFormatException e) {
			updatePageCount();
		}
	}

	public void updateStatusImage(String statusSource) {
		// Replaces the image of the status icon's enabled state with one loaded from the given
		// source.
		Image image = new Image(statusSource);
		documentStatusIcon.getEnabledIcon().setImage(image);
	}

	public GroupElement[] getGroupElements() {
		// Fixed order; userListIcon may be null here, and customSelection is not part of this
		// array.
		return new GroupElement[] { hand, documentStatusIcon, userListIcon, instantViewerIcon, selectionZoom, firstPage,
				pageBackward, pageForward, lastPage, leftRotation, rightRotation, horizontalFit, verticalFit,
				horizontalAndVerticalFit, oneToOneFit, previousOccurence, nextOccurence, find, toggleHighlight};
	}

	@Override
	public void destroy() {
		viewerEntryPoint = null;
		actionToolbar = null;
		this.annotationDockingBar.clear();
	}

	public GroupElement getUserListIcon() {
		return userListIcon;
	}

	/**
	 * Inverse of setZoomToSlider: below 50 each step lowers the factor by 0.0198 and above 50
	 * raises it by 0.18, so position 0 gives 1 percent, 60 gives 280 and 100 gives 1000.
	 */
	public void sliderMove(int newSliderPosition) {
		double zoomValue = 1;
		double minZoom = 0.01;
		double maxZoom = 10;
		if (newSliderPosition < 50) {
			zoomValue = 1 - (50 - newSliderPosition) * ((1 - minZoom) / 50);
		} else if (newSliderPosition > 50) {
			zoomValue = 1 + (newSliderPosition - 50) * ((maxZoom - 1) / 50);
		}
		this.viewerEntryPoint.setZoomSize((int) Math.round(zoomValue * 100));
	}

	/**
	 * @return the previousOccurence
	 */
	public GroupElement getPreviousOccurence() {
		return previousOccurence;
	}

	/**
	 * @return the nextOccurence
	 */
	public GroupElement getNextOccurence() {
		return nextOccurence;
	}

	/**
	 * For PDF parts the find button is shown, and the occurrence buttons are shown when
	 * highlighting is active and the part has a highlight id; for other parts all three are
	 * hidden. The highlight toggle depends only on the highlight id, whatever the render library.
	 */
	public void updateRights() {
		Part selectedPart = this.viewerEntryPoint.getSelectedPart();
		if (selectedPart != null && selectedPart.getRenderLibrary() == RenderLibrary.PDF) {
			if (viewerEntryPoint.getViewerInitializationParamerters().isHighlightingActive() && selectedPart.getHighlightId() != null) {
				// This branch only makes the occurrence buttons visible, so when its condition
				// fails they keep their current visibility.
				previousOccurence.setVisible(true);
				nextOccurence.setVisible(true);
			}
			find.setVisible(true);
		} else {
			previousOccurence.setVisible(false);
			nextOccurence.setVisible(false);
			find.setVisible(false);
		}
		toggleHighlight.setVisible(selectedPart != null && selectedPart.getHighlightId() != null);

	}

	public GroupElement getCustomSelection() {
		return customSelection;
	}

	/**
	 * Fixed order, matching the field declarations.
	 */
	public ButtonsGroup[] getButtonGroups() {
		return new ButtonsGroup[] { documentButtonsGroup, saveButtonGroup, settingsButtonGroup, importButtonsGroup, createAnnoButtonsGroup, overlayAndColorButtonsGroup, this.representationButtons };
	}

	public void deactivateSelectionZoom() {
		// Public so other code can end selection zoom; also called when hand is switched on.
		this.viewerEntryPoint.setSelectionZoomActive(false);
		selectionZoom.removeStyleDependentName(STYLE_SELECTED);
	}

	public void deactivateHand() {
		// Counterpart of deactivateSelectionZoom, called when selection zoom is switched on.
		this.viewerEntryPoint.setHandActive(false);
		hand.removeStyleDependentName(STYLE_SELECTED);
	}

	public void onKeyEvent(Event event) {
		// show the first/last page buttons instead of the previous/next page buttons
		// while the ctrl key is pressed
		if(event.getCtrlKey()) { // ctrl key pressed
			pageBackward.setVisible(false);
			pageForward.setVisible(false);
			firstPage.setVisible(true);
			lastPage.setVisible(true);
		} else { // ctrl key not pressed
			pageBackward.setVisible(true);
			pageForward.setVisible(true);
			firstPage.setVisible(false);
			lastPage.setVisible(false);
		}
	}

	public FlowPanel getBlackBottomToolbarOverlay() {
		return blackBottomToolbarOverlay;
	}
}
