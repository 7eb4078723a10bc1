/*
 * Builds the ribbon buttons for annotation drawing, annotation visibility, panel positions, colour
 * picking, saving, importing and part deletion, and wires each one to calls on the IViewer.
 * Drawing-tool clicks go through handleSelection and activateDrawing. activateDrawing clears the
 * tool and colour buttons, activates the chosen one and remembers it in selectedGroupElement.
 * Which buttons are enabled comes from the viewer's permission checks, through setEnabledState and
 * updateRights, and the show-annotations toggle gates the drawing tools. The constructor builds
 * every element and then disables the tools, so enableAll, showAnnotations or updateRights must
 * run before they can be used. getGroupElements gives a fixed-order array that fetchGroupElement
 * searches by id.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.FileImportGroupElement;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.ScreenPositionSelectionGroupElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;
import com.sytavia.viewer.html5viewer.client.api.IViewer;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.ColorPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActionToolbar implements IsDestroyable {

	private GroupElement arrow;

	private GroupElement save;

	private GroupElement save32;

	private GroupElement delete;

	private GroupElement freehandline;

	private GroupElement rectangle;

	private GroupElement hyperlink;

	private GroupElement marker;

	private GroupElement note;

	private GroupElement overlay;

	private GroupElement select;

	private GroupElement stamp;

	private GroupElement text;

	private GroupElement showAnnotations;

	/**
	 * Drop-down whose chosen ScreenPosition places the annotation list; a null choice hides the
	 * list, as handled in onSelectedValueChanged below.
	 */
	private ScreenPositionSelectionGroupElement annotationListPosition;

	private ScreenPositionSelectionGroupElement thumbnailsPosition;
	
	private ScreenPositionSelectionGroupElement commentsPosition;

	private GroupElement showSettingsDialog;

	private GroupElement arrowColor;

	private GroupElement markerColor;

	private GroupElement freehandlineColor;

	private GroupElement rectangleColor;

	private GroupElement openInExternalApplication;

	private GroupElement importDoc;

	private GroupElement deletePart;
	
	/**
	 * Held in a field so getOpenInExternalApplicationImage returns the same prototype the button
	 * was built with.
	 */
	private AbstractImagePrototype openInExternalApplicationImage = ViewerImages.getImages()
			.showInExternalApplication();

	/**
	 * Last tool activated through activateDrawing; showAnnotations(false) marks it active again.
	 * It is set to select during initGroupElements, and the delete mode sets it to null.
	 */
	private GroupElement selectedGroupElement = null;

	/**
	 * Target of every button action and permission query; destroy sets it to null.
	 */
	private IViewer viewer;

	/**
	 * Opens the menu holding the four colour buttons; it is enabled when at least one of arrow,
	 * freehand line, marker or rectangle drawing is allowed.
	 */
	private GroupElement colors;

	/**
	 * Set once allowed import extensions have been supplied, either explicitly or fetched from the
	 * viewer on the first import click; resetImportOnceExecuted clears it.
	 */
	private boolean mappingImportOnceExcuted = false;

	/**
	 * Initialise the toolbars and buttons.
	 * 
	 * @param viewer
	 *            The instace of the viewer.
	 */
	public ActionToolbar(IViewer viewer) {
		// The viewer must be assigned before initGroupElements, because disableAll queries its
		// rights and the handlers call it.
		this.viewer = viewer;
		// initialize all the group elements
		initGroupElements();
		// Tool buttons start disabled; enableAll, showAnnotations or updateRights must then enable
		// the ones the viewer allows.
		disableAll();
	}

	/**
	 * Initialize all the group elements
	 */
	private void initGroupElements() {
		/* Show annotations */
		String showAnnotationsText = Intl.getIntl().TXT_VIEWER_SHOW_ANNOTATION_BUTTON();
		// Toggle whose activated state mirrors annotation visibility; handleShowAnnotations flips
		// it.
		showAnnotations = new GroupElement(
				new GroupIcon(showAnnotationsText, ViewerImages.getImages().showAnnotations(), true),
				showAnnotationsText, "showAnnotations") {
			@Override
			public void onClick() {
				handleShowAnnotations();
			}
		};
		// Annotations count as shown at the start, so the first click hides them.
		showAnnotations.setActivated(true);
		// The three position drop-downs share one pattern: fixed ids for each sub-entry, a
		// callback that sends the chosen position to the viewer, and a context menu opened above
		// the button.
		annotationListPosition = new ScreenPositionSelectionGroupElement(
				new DropDownGroupIcon(ViewerImages.getImages().showAnnotationList().createImage(),
						Intl.getIntl().TXT_SHOW_ANNOTATION_LIST(), true), Intl.getIntl().TXT_SHOW_ANNOTATION_LIST(),
				"showAnnotationsList") {
			@Override
			protected void changeGroupElementId() {
				// Each sub-entry's id is the base id, then screenPosition, then the position name.
				top.setGroupElementId("showAnnotationsListscreenPositionTop");
				right.setGroupElementId("showAnnotationsListscreenPositionRight");
				left.setGroupElementId("showAnnotationsListscreenPositionLeft");
				bottom.setGroupElementId("showAnnotationsListscreenPositionBottom");
				standard.setGroupElementId("showAnnotationsListscreenPositionDefault");
			}

			@Override
			protected void onSelectedValueChanged(ScreenPosition value) {
				// A null selection switches the list off; otherwise the position is stored by its
				// toString name before the list is shown, so it appears in the new place.
				if (value == null) {
					viewer.setShowAnnotationList(false);
				} else {
					String annotationsListPositionName = value.toString();
					viewer.setAnnotationListPosition(annotationsListPositionName);
					viewer.setShowAnnotationList(true);
				}
				// Runs for both branches, so other viewer windows take over the changed setting.
				viewer.updateViewerSettingsInOtherWindows();
			}

			@Override
			public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> contextMenuElemets,
					GroupElement groupElement) {
				return new ContextMenuOnlyGroupElements(contextMenuElemets, groupElement);
			}
			
			@Override
			public void setContextMenu(final BasicContextMenu contextMenu) {	
				this.contextMenu = contextMenu;
				// Replaces the click handler so a click opens the menu above the button. Its left
				// edge lines up with the button and its top is moved up by the menu height: for
				// example, button top 500 and menu height 120 give top 380. With a null menu the
				// click does nothing.
				onClickHandler = event -> {
					if (contextMenu != null) {
						contextMenu.setPosition(annotationListPosition.getAbsoluteLeft(), annotationListPosition.getAbsoluteTop() - contextMenu.getOffsetHeight());
						contextMenu.show();
					}
				};
			}
		};
		thumbnailsPosition = new ScreenPositionSelectionGroupElement(
				new DropDownGroupIcon(ViewerImages.getImages().showThumbnails().createImage(),
						Intl.getIntl().TXT_THUMBNAILS(), true), Intl.getIntl().TXT_THUMBNAILS(), "showThumbnails") {
			@Override
			protected void changeGroupElementId() {
				top.setGroupElementId("showThumbnailsscreenPositionTop");
				right.setGroupElementId("showThumbnailsscreenPositionRight");
				left.setGroupElementId("showThumbnailsscreenPositionLeft");
				bottom.setGroupElementId("showThumbnailsscreenPositionBottom");
				standard.setGroupElementId("showThumbnailsscreenPositionDefault");
			}
			
			@Override
			protected void onSelectedValueChanged(ScreenPosition value) {
				if (value == null) {
					viewer.setShowThumbnails(false);
					
				} else {
					String thumbnailsListPositionName = value.toString();
					viewer.setThumbnailListPosition(thumbnailsListPositionName);
					viewer.setShowThumbnails(true);
				}
				// Called after either branch, so the thumbnail list is refreshed with the new
				// visibility and position.
				viewer.setShowThumbnailList();
				viewer.updateViewerSettingsInOtherWindows();
			}

			@Override
			public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> contextMenuElemets,
					GroupElement groupElement) {
				return new ContextMenuOnlyGroupElements(contextMenuElemets, groupElement);
			}
			
			@Override
			public void setContextMenu(final BasicContextMenu contextMenu) {
				this.contextMenu = contextMenu;
				onClickHandler = event -> {
					if (contextMenu != null) {
						contextMenu.setPosition(thumbnailsPosition.getAbsoluteLeft(), thumbnailsPosition.getAbsoluteTop() - contextMenu.getOffsetHeight());
						contextMenu.show();
					}
				};
			}
		};
		commentsPosition = new ScreenPositionSelectionGroupElement(
				new DropDownGroupIcon(ViewerImages.getImages().showComments().createImage(),
						Intl.getIntl().TXT_SHOW_FEEDS(), true), Intl.getIntl().TXT_SHOW_FEEDS(), "rbnShowCommentsDocument") {
			@Override
			protected void changeGroupElementId() {
				top.setGroupElementId("rbnShowCommentsDocumentscreenPositionTop");
				right.setGroupElementId("rbnShowCommentsDocumentscreenPositionRight");
				left.setGroupElementId("rbnShowCommentsDocumentscreenPositionLeft");
				bottom.setGroupElementId("rbnShowCommentsDocumentscreenPositionBottom");
				standard.setGroupElementId("rbnShowCommentsDocumentscreenPositionDefault");
			}
			
			@Override
			protected void onSelectedValueChanged(ScreenPosition value) {
				// Unlike the other two drop-downs, a null selection is passed on as a null name,
				// and the viewer decides what that means.
				String commentsPositionName = value == null ? null : value.toString();
				viewer.updateFeedsPosition(commentsPositionName);
			}
			
			@Override
			public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> contextMenuElemets,
					GroupElement groupElement) {
				return new ContextMenuOnlyGroupElements(contextMenuElemets, groupElement);
			}
			
			@Override
			public void setContextMenu(final BasicContextMenu contextMenu) {
				this.contextMenu = contextMenu;
				onClickHandler = event -> {
					if (contextMenu != null) {
						contextMenu.setPosition(commentsPosition.getAbsoluteLeft(), commentsPosition.getAbsoluteTop() - contextMenu.getOffsetHeight());
						contextMenu.show();
					}
				};
			}
		};

		// Show settings dialog
		String settingsText = Intl.getIntl().TXT_PROPERTIES();
		// Plain action buttons such as this one call the viewer directly and take no part in the
		// drawing-tool selection.
		showSettingsDialog = new GroupElement(
				new GroupIcon(settingsText, ViewerImages.getImages().showSettingsDlg(), true), settingsText,
				"showViewerSettings") {
			@Override
			public void onClick() {
				viewer.showSettingsDialog();
			}
		};

		// Arrow for drawing
		String arrowText = Intl.getIntl().TXT_VIEWER_ARROW_BUTTON();
		arrow = new GroupElement(new GroupIcon(arrowText, ViewerImages.getImages().arrow(), true), arrowText,
				"drawArrow") {
			@Override
			public void onClick() {
				// Drawing tools go through handleSelection, so a second click on the active tool
				// turns drawing off.
				handleSelection(arrow, DrawMode.ARROW);
			}
		};
		
		// open external application button
		String externalText = Intl.getIntl().TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON();
		openInExternalApplication = new GroupElement(new GroupIcon(externalText, openInExternalApplicationImage,
				true), externalText, "openInExternalApplication") {
			@Override
			public void onClick() {
				viewer.showDocumentInExternalApplication();
			}
		};

		// save
		String saveText = Intl.getIntl().TXT_SAVE();
		save = new GroupElement(new GroupIcon(saveText, ViewerImages.getImages().save(), true), saveText,
				"SaveDocument") {
			@Override
			public void onClick() {
				viewer.save();
			}
		};
		// Large-icon variant with the same id and action as save; fetchGroupElement returns
		// whichever of the two comes first in getGroupElements and is available.
		save32 = new GroupElement(new GroupIcon32(saveText, ViewerImages.getImages().save32()), saveText,
				"SaveDocument") {
			@Override
			public void onClick() {
				viewer.save();
			}
		};
		
		// delete
		String deleteText = Intl.getIntl().TXT_VIEWER_DELETE_BUTTON();
		delete = new GroupElement(new GroupIcon(deleteText, ViewerImages.getImages().delete(), true), deleteText,
				"deleteAnnotation") {
			@Override
			public void onClick() {
				// Delete never stays activated, because activateDrawing clears it right after
				// switching the mode.
				handleSelection(delete, DrawMode.DELETE);
			}
		};

		// Freehand Line for drawing
		String freehandText = Intl.getIntl().TXT_VIEWER_FREEHANDLINE_BUTTON();
		freehandline = new GroupElement(
				new GroupIcon(freehandText, ViewerImages.getImages().freehandline(), true), freehandText,
				"drawFreehand") {
			@Override
			public void onClick() {
				handleSelection(freehandline, DrawMode.FREEHAND);
			}
		};

		// Rectangle for drawing
		String rectangleText = Intl.getIntl().TXT_VIEWER_RECTANGLE_BUTTON();
		rectangle = new GroupElement(new GroupIcon(rectangleText, ViewerImages.getImages().rectangle(), true),
				rectangleText, "drawRectangle") {
			@Override
			public void onClick() {
				handleSelection(rectangle, DrawMode.RECTANGLE);
			}
		};

		// Hyperlink for drawing
		String hyperlinkText = Intl.getIntl().TXT_VIEWER_LINK_BUTTON();
		hyperlink = new GroupElement(new GroupIcon(hyperlinkText, ViewerImages.getImages().hyperlink(), true),
				hyperlinkText, "drawLink") {
			@Override
			public void onClick() {
				handleSelection(hyperlink, DrawMode.LINK);
			}
		};

		// Marker for drawing
		String markerText = Intl.getIntl().TXT_VIEWER_MARKER_BUTTON();
		marker = new GroupElement(new GroupIcon(markerText, ViewerImages.getImages().marker(), true), markerText,
				"drawMarker") {
			@Override
			public void onClick() {
				handleSelection(marker, DrawMode.MARKER);
			}
		};

		// Note for drawing
		String noteText = Intl.getIntl().TXT_VIEWER_NOTE_BUTTON();
		note = new GroupElement(new GroupIcon(noteText, ViewerImages.getImages().notiz(), true), noteText,
				"drawNotiz") {
			@Override
			public void onClick() {
				handleSelection(note, DrawMode.NOTE);
			}
		};

		// Overlay for overlay-management
		String overlayText = Intl.getIntl().TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT();
		overlay = new GroupElement(new GroupIcon(overlayText, ViewerImages.getImages().overlay(), false),
				overlayText, "ShowLayermanagement") {
			@Override
			public void onClick() {
				viewer.showLayerManagement();
			}
		};
		// Shown as an icon without text, like stamp, importDoc and deletePart.
		overlay.setIconOnly(true);

		/* Select element */
		String selectText = Intl.getIntl().TXT_VIEWER_SELECT_BUTTON();
		select = new GroupElement(
				new GroupIcon(selectText, ViewerImages.getImages().select(), true),
				selectText, "selectAnnotation") {
			@Override
			public void onClick() {
				handleSelection(select, DrawMode.DRAGMODE);
			}
		};
		// Select starts as the active and remembered tool, which matches the drag mode.
		select.setActivated(true);
		selectedGroupElement = select;

		/* Stamp to draw */
		stamp = new GroupElement(
				new GroupIcon(Intl.getIntl().TXT_VIEWER_STAMP_BUTTON(), ViewerImages.getImages().stamp()),
				Intl.getIntl().TXT_VIEWER_STAMP_BUTTON(), "drawStamp") {
			@Override
			public void onClick() {
				// The stamp button bypasses handleSelection: it activates stamp drawing directly
				// and opens its menu, and hiding that menu ends drawing again.
				viewer.activateDrawStamp();
				// The callback gets the menu's measured size and places the menu from the button
				// and the annotation toolbar position. Nothing is placed when the viewer is not a
				// ViewerEntryPoint.
				stampContextMenu.setPopupPositionAndShow((offsetWidth, offsetHeight) -> {
					if (viewer instanceof ViewerEntryPoint) {
						ScreenPosition position = ((ViewerEntryPoint) viewer)
								.getViewerInitializationParamerters().getViewerSettings()
								.getAnnotationsToolbarPosition();
						
						int left = 0, top = 0;
						
						// After the swap, the cases below work in screen terms for both reading
						// directions.
						if (RTLController.isRTLViewMode()) {
							// In RTL mode swap left and right position
							if (position == ScreenPosition.LEFT) {
								position = ScreenPosition.RIGHT;
							} else if (position == ScreenPosition.RIGHT) {
								position = ScreenPosition.LEFT;
							}
						}
						
						switch (position) {
						case LEFT:
							// The menu opens to the right of the button: button left 10 and width
							// 40 give left 10 + 40 - 20 + 2 = 32.
							left = stamp.getAbsoluteLeft() + stamp.getOffsetWidth() - 20 + 2;
							
							// A menu taller than the window height minus 40 is pinned at top -20
							// instead of being aligned to the button.
							if (offsetHeight > (Window.getClientHeight() - 40)) {
								top = -20;
							} else {
								// Aligns the menu's bottom near the button's bottom: button top
								// 300, height 40 and menu height 200 give 300 + 40 - 200 + 20 + 2
								// = 162.
								top = stamp.getAbsoluteTop() + stamp.getOffsetHeight() - offsetHeight + 20 + 2;
							}
							break;

						case RIGHT:
							// The menu opens to the left, its right edge placed from the button's
							// right edge: left 900, width 40 and menu width 150 give 900 + 40 -
							// 150 - 20 + 8 = 718.
							left = stamp.getAbsoluteLeft() + stamp.getOffsetWidth() - offsetWidth - 20 + 8;

							if (offsetHeight > (Window.getClientHeight() - 40)) {
								top = -20;
							} else {
								top = stamp.getAbsoluteTop() + stamp.getOffsetHeight() - offsetHeight + 20 + 2;
							}
							break;
						case TOP:
							// The menu starts just below the button; the overflow check compares
							// its height with the space from that top down to the window bottom.
							top = stamp.getAbsoluteTop() + stamp.getOffsetHeight() - 20 + 2;

							if (offsetHeight > (Window.getClientHeight() - top)) {
								top = -20;
							}
							// In RTL the menu extends from the button's left edge; otherwise its
							// right edge follows the button's right edge.
							if (RTLController.isRTLViewMode()) {
								left = stamp.getAbsoluteLeft() - 20 + 2;
							} else {
								left = stamp.getAbsoluteLeft() + stamp.getOffsetWidth() - offsetWidth + 20 + 2;
							}
							break;
						case BOTTOM:
							if (RTLController.isRTLViewMode()) {
								left = stamp.getAbsoluteLeft() - 20 + 2;
							} else {
								left = stamp.getAbsoluteLeft() + stamp.getOffsetWidth() - offsetWidth + 20 + 2;
							}
							
							// The menu opens above the button; when it is taller than the space
							// above the button, it is pinned at -20.
							if (offsetHeight > stamp.getAbsoluteTop()) {
								top = -20;
							} else {
								top = stamp.getAbsoluteTop() - offsetHeight + 20;
							}
							break;
						// Any other value leaves the menu at 0, 0.
						default:
							break;
						}
						
						stampContextMenu.setPopupPosition(left, top);
					}
				});
			}
		};
		stamp.setIconOnly(true);
		/* Text for drawing */
		String textText = Intl.getIntl().TXT_VIEWER_TEXT_BUTTON();
		text = new GroupElement(new GroupIcon(textText, ViewerImages.getImages().text(), true), textText,
				"drawText") {
			@Override
			public void onClick() {
				// The qualifier makes the name resolve to this toolbar's text field, even inside
				// the GroupElement subclass.
				handleSelection(ActionToolbar.this.text, DrawMode.TEXT);
			}
		};
		
		// Colors dialog button
		String arrowColorText = Intl.getIntl().TXT_VIEWER_COLOR_ARROW_BUTTON();
		arrowColor = new GroupElement(new GroupIcon(arrowColorText, ViewerImages.getImages().color()),
				arrowColorText, "selectArrowColor") {
			@Override
			protected void onClick1(Event event) {
				DOM.eventGetCurrentEvent().stopPropagation();
				mouseOver(event);
			}

			@Override
			public void onClick() {
			}

			@Override
			public void mouseOver(Event event) {
				// A disabled button shows no popup and skips the base hover handling.
				if (!isEnabled()) {
					return;
				}

				// The popup starts at the current default arrow colour. Picking a colour stores
				// its RGB as the new default and calls handleSelection for the arrow tool, which
				// turns arrow drawing on, or off if the arrow tool was already active.
				ColorPopup.show(ColorHelper.getColor(viewer.getDefaultArrowColor()),
						(ViewerEntryPoint) viewer, arrowColor, new ColorPopup.ColorUpdateHandler() {
							@Override
							public void selectedColorChanged(Color selectedColor) {
								viewer.setDefaultArrowColor(selectedColor.getRGB());
								handleSelection(arrow, DrawMode.ARROW);
							}
						});

				super.mouseOver(event);
			}

			@Override
			public void mouseOut(Event event) {
				// The popup is hidden only when the cursor left the button for a point outside the
				// popup, so moving from the button into the popup keeps it open.
				if (!CubeDOM.isMouseCursorPositionInElement(event, ColorPopup.get().getElement())) {
					ColorPopup.get().hide();
				}
				super.mouseOut(event);
			}

			@Override
			public void mouseClick() {
			}
		};
		String markerColorText = Intl.getIntl().TXT_VIEWER_COLOR_MARKER_BUTTON();		
		// Same click and hover pattern as arrowColor, bound to the marker default colour and the
		// marker tool.
		markerColor = new GroupElement(new GroupIcon(markerColorText, ViewerImages.getImages().color()),
				markerColorText, "selectMarkerColor") {
			@Override
			protected void onClick1(Event event) {
				DOM.eventGetCurrentEvent().stopPropagation();
				mouseOver(event);
			}

			@Override
			public void onClick() {
			}

			@Override
			public void mouseOver(Event event) {
				if (!isEnabled()) {
					return;
				}

				ColorPopup.show(ColorHelper.getColor(viewer.getDefaultMarkerColor()),
						(ViewerEntryPoint) viewer, markerColor, new ColorPopup.ColorUpdateHandler() {
							@Override
							public void selectedColorChanged(Color selectedColor) {
								viewer.setDefaultMarkerColor(selectedColor.getRGB());
								handleSelection(marker, DrawMode.MARKER);
							}
						});

				super.mouseOver(event);
			}

			@Override
			public void mouseOut(Event event) {
				if (!CubeDOM.isMouseCursorPositionInElement(event, ColorPopup.get().getElement())) {
					ColorPopup.get().hide();
				}

				super.mouseOut(event);
			}

			@Override
			public void mouseClick() {
			}
		};

		String freehandlineColorText = Intl.getIntl().TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON();
		// Same pattern again, bound to the freehand line colour and tool.
		freehandlineColor = new GroupElement(new GroupIcon(freehandlineColorText, ViewerImages.getImages()
				.color()), freehandlineColorText, "selectFreehandlineColor") {
			@Override
			protected void onClick1(Event event) {
				DOM.eventGetCurrentEvent().stopPropagation();
				mouseOver(event);
			}

			@Override
			public void onClick() {
			}

			@Override
			public void mouseOver(Event event) {
				if (!isEnabled()) {
					return;
				}

				ColorPopup.show(ColorHelper.getColor(viewer.getDefaultFreehandlineColor()),
						(ViewerEntryPoint) viewer, freehandlineColor, new ColorPopup.ColorUpdateHandler() {
							@Override
							public void selectedColorChanged(Color selectedColor) {
								viewer.setDefaultFreehandlineColor(selectedColor.getRGB());
								handleSelection(freehandline, DrawMode.FREEHAND);
							}
						});

				super.mouseOver(event);
			}

			@Override
			public void mouseOut(Event event) {
				if (!CubeDOM.isMouseCursorPositionInElement(event, ColorPopup.get().getElement())) {
					ColorPopup.get().hide();
				}

				super.mouseOut(event);
			}

			@Override
			public void mouseClick() {
			}
		};
		String rectangleColorText = Intl.getIntl().TXT_VIEWER_COLOR_RECTANGLE_BUTTON();
		// Same pattern again, bound to the rectangle colour and tool.
		rectangleColor = new GroupElement(
				new GroupIcon(rectangleColorText, ViewerImages.getImages().color()), rectangleColorText,
				"selectRectangleColor") {
			@Override
			protected void onClick1(Event event) {
				DOM.eventGetCurrentEvent().stopPropagation();
				mouseOver(event);
			}

			@Override
			public void onClick() {
			}

			@Override
			public void mouseOver(Event event) {
				if (!isEnabled()) {
					return;
				}

				ColorPopup.show(ColorHelper.getColor(viewer.getDefaultRectangleColor()),
						(ViewerEntryPoint) viewer, rectangleColor, new ColorPopup.ColorUpdateHandler() {
							@Override
							public void selectedColorChanged(Color selectedColor) {
								viewer.setDefaultRectangleColor(selectedColor.getRGB());
								handleSelection(rectangle, DrawMode.RECTANGLE);
							}
						});

				super.mouseOver(event);
			}

			@Override
			public void mouseOut(Event event) {
				if (!CubeDOM.isMouseCursorPositionInElement(event, ColorPopup.get().getElement())) {
					ColorPopup.get().hide();
				}

				super.mouseOut(event);
			}

			@Override
			public void mouseClick() {
			}
		};

		
		// The four colour buttons become the entries of the menu that the colors button opens.
		List<GroupElement> groupElements = new ArrayList<GroupElement>();
		groupElements.add(markerColor);
		groupElements.add(rectangleColor);
		groupElements.add(freehandlineColor);
		groupElements.add(arrowColor);

		// Created once here and reused on every click of the colors button.
		final ContextMenuOnlyGroupElements ribboncontextMenu = new ContextMenuOnlyGroupElements(
				groupElements, colors);
		String colorText = Intl.getIntl().TXT_VIEWER_COLOR_BUTTON();
		colors = new GroupElement(new GroupIcon(colorText, ViewerImages
				.getImages().color(), true), colorText, "selectColor") {
			@Override
			public void onClick() {
				// Uses the same placement rules as the stamp menu, including the RTL swap, but
				// with no fallback to top -20 when the menu is too tall.
				ribboncontextMenu.setPopupPositionAndShow((offsetWidth, offsetHeight) -> {
					if (viewer instanceof ViewerEntryPoint) {
						ScreenPosition position = ((ViewerEntryPoint) viewer).getViewerInitializationParamerters().getViewerSettings().getAnnotationsToolbarPosition();
						int left = 0, top = 0;
						if (RTLController.isRTLViewMode()) {
							// In RTL mode swap left and right position
							if (position == ScreenPosition.LEFT) {
								position = ScreenPosition.RIGHT;
							} else if (position == ScreenPosition.RIGHT) {
								position = ScreenPosition.LEFT;
							}
						}
						switch (position) {
						case LEFT:
							left = colors.getAbsoluteLeft() + colors.getOffsetWidth() - 20 + 2;
							top = colors.getAbsoluteTop() + colors.getOffsetHeight() - offsetHeight + 20 + 2;
							break;
							
						case RIGHT:
							left = colors.getAbsoluteLeft() + colors.getOffsetWidth() - offsetWidth - 20 + 8;
							top = colors.getAbsoluteTop() + colors.getOffsetHeight() - offsetHeight + 20 + 2;
							break;
						case TOP:
							if (RTLController.isRTLViewMode()) {
								left = colors.getAbsoluteLeft() - 20 + 2;
							} else {
								left = colors.getAbsoluteLeft() + colors.getOffsetWidth() - offsetWidth + 20 + 2;
							}
							top = colors.getAbsoluteTop() + colors.getOffsetHeight() - 20 + 2;
							break;
						case BOTTOM:
							if (RTLController.isRTLViewMode()) {
								left = colors.getAbsoluteLeft() - 20 + 2;
							} else {
								left = colors.getAbsoluteLeft() + colors.getOffsetWidth() - offsetWidth + 20 + 2;
							}
							// Opens above the button: button top 600 and menu height 200 give 600
							// - 200 + 20 = 420.
							top = colors.getAbsoluteTop() - offsetHeight + 20;
							break;
						default:
							break;
						}
						ribboncontextMenu.setPopupPosition(left, top);
					}
				});
			}
		};

		/* Importing files from file system */
		String importDocText = Intl.getIntl().TXT_IMPORT();
		importDoc = new FileImportGroupElement(
				new GroupIcon(importDocText, ViewerImages.getImages().importDocument()),
				importDocText, "ID_ImportData") {
			@Override
			public void onFileChange(FileList fileList) {
				// A null or empty file selection is ignored.
				if (fileList != null && fileList.getLength() > 0) {
					// Files go to the parent application when the viewer runs inside one;
					// otherwise the viewer adds them itself.
					if (viewer.isIntegratedInExternalApplication()) {
						viewer.addFilesWithParentApplication(fileList);
					} else {
						viewer.addFiles(fileList);
					}
				}
			}

			@Override
			public void setAllowedFileExtensions(Set<String> extensions) {
				// Any explicit extension list marks the mapping as done, so the first click will
				// not replace it with the viewer's list.
				mappingImportOnceExcuted = true;
				super.setAllowedFileExtensions(extensions);
			}

			@Override
			public void onClick() {
				// The first click after construction or after resetImportOnceExecuted loads the
				// allowed extensions from the viewer before the base click handling runs.
				if (!mappingImportOnceExcuted) {
					mappingImportOnceExcuted = true;
					setAllowedFileExtensions(StringHelper.toSet(viewer.getAllowedFileExtensions()));
				}
				super.onClick();
			}

		};
		importDoc.setIconOnly(true);
		// Stays disabled until updateRights finds that the viewer allows importing;
		// setEnabledState does not touch it.
		importDoc.setEnabled(false);
		
		/* Delete part from document */
		String deletePartText = Intl.getIntl().TXT_DELETE_FILE();
		deletePart = new GroupElement(
				new GroupIcon(deletePartText, ViewerImages.getImages().deleteDocumentInViewer()),
				deletePartText, "deleteDocument") {
			@Override
			public void onClick() {
				viewer.deleteSelectedPart();
			}
		};
		deletePart.setIconOnly(true);
		// Likewise enabled only by updateRights, depending on canDeletePart.
		deletePart.setEnabled(false);		
	}

	
	/**
	 * Built by a field initializer, which runs before the constructor body, so the menu already
	 * exists when initGroupElements creates the stamp handler.
	 */
	private final ContextMenuOnlyGroupElements stampContextMenu = new ContextMenuOnlyGroupElements() {
		@Override
		public void hide() {
			// Drawing ends only when a visible menu is hidden, so hiding an already hidden menu
			// leaves the current tool alone.
			if (isShowing()) { 
				viewer.deactivateDrawing();
			}
			super.hide();
		}
	};

	/**
	 * Manages the selection of <code>GroupElements</code>. An active element
	 * is deactivated, otherwise it is activated for drawing.
	 * 
	 * @param selectedGroupElement
	 *            Element which is selected
	 */
	public void handleSelection(final GroupElement selectedGroupElement, DrawMode mode) {
		// A click on the active tool clears it and ends drawing: clicking arrow twice first turns
		// arrow drawing on, then off. In this case selectedGroupElement still points at the
		// button.
		if (selectedGroupElement.isActivated()) {
			// is active now clicking will deactivate it
			selectedGroupElement.setActivated(false);
			viewer.deactivateDrawing();
		} else {
			activateDrawing(selectedGroupElement, mode);
		}
	}

	/**
	 * Manages the show of annotations.
	 */
	public void handleShowAnnotations() {
		// Passes the current state, so true (annotations shown) leads to hiding and false leads to
		// showing.
		showAnnotations(showAnnotations.isActivated());
	}

	/**
	 * Manages the show of annotations.
	 */
	public void showAnnotations(boolean show) {
		// The parameter is the state before the toggle: true hides annotations, disables the tools
		// and clears the toggle, and false does the reverse.
		if (show) {
			showAnnotations.setActivated(false);
			disableAll();
			viewer.showAnnotations(false);
		} else {
			showAnnotations.setActivated(true);
			enableAll();
			viewer.showAnnotations(true);
			// Marks the remembered tool active again, so its button shows as selected after
			// annotations return.
			if (selectedGroupElement != null) {
				selectedGroupElement.setActivated(true);
			}
		}

	}

	/**
	 * Manages the activation of a button.
	 * 
	 * @param selectedGroupElement
	 *            Element which is selected.
	 * @param mode
	 *            The mode which should be fired.
	 */
	private void activateDrawing(GroupElement selectedGroupElement, DrawMode mode) {
		// deselect every selected buttons
		deselectAll();

		// now select the activated button
		selectedGroupElement.setActivated(true);
		// Remembered so that showAnnotations can mark it active again.
		this.selectedGroupElement = selectedGroupElement;

		// check every enum member to activate the correct button
		switch (mode) {
		case ARROW:
			viewer.activateDrawArrow();
			break;
		case FREEHAND:
			viewer.activateDrawFreehand();
			break;
		case LINK:
			viewer.activateDrawHyperlink();
			break;
		case MARKER:
			viewer.activateDrawMarker();
			break;
		case RECTANGLE:
			viewer.activateDrawRectangle();
			break;
		// The stamp button calls activateDrawStamp itself, so this case runs only when some other
		// caller passes STAMP.
		case STAMP:
			viewer.activateDrawStamp();
			break;
		case TEXT:
			viewer.activateDrawText();
			break;
		case NOTE:
			viewer.activateDrawNote();
			break;
		case DRAGMODE:
			viewer.activateDragAndDrop();
			break;
		// Delete is a one-shot mode: its button is cleared and nothing is remembered, so
		// showAnnotations will not reactivate it.
		case DELETE:
			// do not select the delete button
			selectedGroupElement.setActivated(false);
			this.selectedGroupElement = null;
			viewer.activateDeleteAnnotation();
			break;
		// Any other mode turns drawing off but leaves the chosen button activated.
		default:
			viewer.deactivateDrawing();
			break;
		}
	}

	/**
	 * Clears the activated state of the tool and colour buttons. The show-annotations toggle,
	 * save, the position drop-downs, import and part deletion keep their state.
	 */
	public void deselectAll() {
		// Drawing buttons
		openInExternalApplication.setActivated(false);
		arrow.setActivated(false);
		freehandline.setActivated(false);
		rectangle.setActivated(false);
		hyperlink.setActivated(false);
		marker.setActivated(false);
		note.setActivated(false);
		overlay.setActivated(false);
		select.setActivated(false);
		stamp.setActivated(false);
		text.setActivated(false);

		// Colors
		arrowColor.setActivated(false);
		freehandlineColor.setActivated(false);
		markerColor.setActivated(false);
		rectangleColor.setActivated(false);

		delete.setActivated(false);
		
		colors.setActivated(false);
	}

	/**
	 * Disable every button in the Toolbars.
	 */
	public void disableAll() {
		setEnabledState(false);
	}

	/**
	 * Enable every button in the Toolbars.
	 */
	public void enableAll() {
		setEnabledState(true);
	}

	/**
	 * 
	 * @param state
	 *            <code>true</code> if need to enable, or <code>false</code>.
	 */
	public void setEnabledState(boolean state) {

		// Each button needs both the requested state and the matching viewer right, so enableAll
		// never enables a tool the viewer forbids. Save, the toggle, the drop-downs,
		// open-in-external, import and part deletion are left as they are.
		arrow.setEnabled(state && viewer.canDrawArrows());
		freehandline.setEnabled(state && viewer.canDrawFreehandlines());
		rectangle.setEnabled(state && viewer.canDrawRectangles());
		hyperlink.setEnabled(state && viewer.canDrawHyperlinks());
		marker.setEnabled(state && viewer.canDrawMarkers());
		note.setEnabled(state && viewer.canDrawNotes());
		overlay.setEnabled(state && viewer.canManageOverlays());
		select.setEnabled(state && viewer.canSelectAnnotations());
		stamp.setEnabled(state && viewer.canDrawStamps());
		text.setEnabled(state && viewer.canDrawText());
		delete.setEnabled(state && viewer.canDeleteAnnotations());

		arrowColor.setEnabled(state && viewer.canDrawArrows());
		freehandlineColor.setEnabled(state && viewer.canDrawFreehandlines());
		rectangleColor.setEnabled(state && viewer.canDrawRectangles());
		markerColor.setEnabled(state && viewer.canDrawMarkers());
		
		// colors is enabled when any of the four coloured tools is allowed.
		colors.setEnabled(state && (viewer.canDrawArrows() || viewer.canDrawFreehandlines() || viewer.canDrawMarkers()
				|| viewer.canDrawRectangles()));
	}

	/**
	 * @return Returns the save32.
	 */
	public GroupElement getSave32() {
		return save32;
	}

	/**
	 * @return Returns the save.
	 */
	public GroupElement getSave() {
		return save;
	}

	/**
	 * @param save
	 *            The save to set.
	 */
	public void setSave(GroupElement save) {
		// Replacing a button changes what getGroupElements, deselectAll and the enable updates act
		// on.
		this.save = save;
	}

	/**
	 * @return Returns the delete.
	 */
	public GroupElement getDelete() {
		return delete;
	}

	/**
	 * @param delete
	 *            The delete to set.
	 */
	public void setDelete(GroupElement delete) {
		this.delete = delete;
	}

	/**
	 * @return Returns the arrow.
	 */
	public GroupElement getArrow() {
		return arrow;
	}

	/**
	 * @param arrow
	 *            The arrow to set.
	 */
	public void setArrow(GroupElement arrow) {
		this.arrow = arrow;
	}

	/**
	 * @return Returns the freehandline.
	 */
	public GroupElement getFreehandline() {
		return freehandline;
	}

	/**
	 * @param freehandline
	 *            The freehandline to set.
	 */
	public void setFreehandline(GroupElement freehandline) {
		this.freehandline = freehandline;
	}

	/**
	 * @return Returns the hyperlink.
	 */
	public GroupElement getHyperlink() {
		return hyperlink;
	}

	/**
	 * @param hyperlink
	 *            The hyperlink to set.
	 */
	public void setHyperlink(GroupElement hyperlink) {
		this.hyperlink = hyperlink;
	}

	/**
	 * @return Returns the stamp.
	 */
	public GroupElement getStamp() {
		return stamp;
	}
	
	/**
	 * Gives other code the same menu the stamp button opens, including its hide behaviour that
	 * ends drawing.
	 */
	public ContextMenuOnlyGroupElements getStampContextMenu() {
		return stampContextMenu;
	}

	/**
	 * @return Returns the marker.
	 */
	public GroupElement getMarker() {
		return marker;
	}

	/**
	 * @param marker
	 *            The marker to set.
	 */
	public void setMarker(GroupElement marker) {
		this.marker = marker;
	}

	/**
	 * @return Returns the rectangle.
	 */
	public GroupElement getRectangle() {
		return rectangle;
	}

	/**
	 * @param rectangle
	 *            The rectangle to set.
	 */
	public void setRectangle(GroupElement rectangle) {
		this.rectangle = rectangle;
	}

	/**
	 * @return Returns the note.
	 */
	public GroupElement getNote() {
		return note;
	}

	/**
	 * @param note
	 *            The note to set.
	 */
	public void setNote(GroupElement note) {
		this.note = note;
	}

	/**
	 * @return Returns the overlay.
	 */
	public GroupElement getOverlay() {
		return overlay;
	}

	/**
	 * @param overlay
	 *            The overlay to set.
	 */
	public void setOverlay(GroupElement overlay) {
		this.overlay = overlay;
	}

	/**
	 * @return Returns the select.
	 */
	public GroupElement getSelect() {
		return select;
	}

	/**
	 * @param select
	 *            The select to set.
	 */
	public void setSelect(GroupElement select) {
		this.select = select;
	}

	/**
	 * @return Returns the text.
	 */
	public GroupElement getText() {
		return text;
	}

	/**
	 * @param text
	 *            The text to set.
	 */
	public void setText(GroupElement text) {
		this.text = text;
	}

	/**
	 * @return Returns the showAnnotations.
	 */
	public GroupElement getShowAnnotations() {
		return showAnnotations;
	}

	public ScreenPositionSelectionGroupElement getAnnotationListPosition() {
		return annotationListPosition;
	}

	public ScreenPositionSelectionGroupElement getThumbnailsPosition() {
		return thumbnailsPosition;
	}
	
	public ScreenPositionSelectionGroupElement getCommentsPosition() {
		return commentsPosition;
	}
	
	public GroupElement getShowSettingsDialog() {
		return showSettingsDialog;
	}

	/**
	 * @return Returns the markerColor.
	 */
	public GroupElement getMarkerColor() {
		return markerColor;
	}

	/**
	 * @return Returns the freehandlineColor.
	 */
	public GroupElement getFreehandlineColor() {
		return freehandlineColor;
	}

	/**
	 * @return Returns the rectangleColor.
	 */
	public GroupElement getRectangleColor() {
		return rectangleColor;
	}

	public GroupElement getColors() {
		return colors;
	}

	/**
	 * @return Returns the arrowColor.
	 */
	public GroupElement getArrowColor() {
		return arrowColor;
	}

	public GroupElement getOpenInExternalApplicationButton() {
		return openInExternalApplication;
	}
	
	public AbstractImagePrototype getOpenInExternalApplicationImage() {
		return openInExternalApplicationImage;
	}

	public void selectDragAndDrop() {
		// The guard matters because handleSelection toggles: calling it on an active select would
		// turn drag mode off.
		if (!select.isActivated()) { // Only active an non active element
			handleSelection(select, DrawMode.DRAGMODE);
		}
	}

	public void updateRights() {
		// The activation state is read before setEnabled and written back only when the toggle
		// ends up enabled.
		boolean prevState = showAnnotations.isActivated();
		showAnnotations.setEnabled(viewer.canShowHideAnnotations());
		if (showAnnotations.isEnabled()) {
			showAnnotations.setActivated(prevState);
		}
		prevState = select.isActivated();
		// Tools are enabled only while annotations are shown and the right is granted. This reads
		// the toggle state restored just above, so that step must come first.
		select.setEnabled(showAnnotations.isActivated() && viewer.canSelectAnnotations());
		if (select.isEnabled()) {
			select.setActivated(prevState);
		}
		// Save depends only on its right, not on whether annotations are shown.
		save.setEnabled(viewer.canSaveAnnotations());
		hyperlink.setEnabled(showAnnotations.isActivated() && viewer.canDrawHyperlinks());
		freehandline.setEnabled(showAnnotations.isActivated() && viewer.canDrawFreehandlines());
		freehandlineColor.setEnabled(showAnnotations.isActivated() && viewer.canDrawFreehandlines());
		rectangle.setEnabled(showAnnotations.isActivated() && viewer.canDrawRectangles());
		rectangleColor.setEnabled(showAnnotations.isActivated() && viewer.canDrawRectangles());
		delete.setEnabled(showAnnotations.isActivated() && viewer.canDeleteAnnotations());
		note.setEnabled(showAnnotations.isActivated() && viewer.canDrawNotes());
		overlay.setEnabled(showAnnotations.isActivated() && viewer.canManageOverlays());
		arrow.setEnabled(showAnnotations.isActivated() && viewer.canDrawArrows());
		arrowColor.setEnabled(showAnnotations.isActivated() && viewer.canDrawArrows());
		stamp.setEnabled(showAnnotations.isActivated() && viewer.canDrawStamps());
		text.setEnabled(showAnnotations.isActivated() && viewer.canDrawText());
		marker.setEnabled(showAnnotations.isActivated() && viewer.canDrawMarkers());
		markerColor.setEnabled(showAnnotations.isActivated() && viewer.canDrawMarkers());
		// A missing right hides this button rather than disabling it.
		openInExternalApplication.setVisible(viewer.canOpenInExternalApplication());
		colors.setEnabled(showAnnotations.isActivated()
				&& (viewer.canDrawMarkers() || viewer.canDrawArrows() || viewer.canDrawFreehandlines() || viewer
						.canDrawRectangles()));
		// Import and part deletion depend only on their rights.
		importDoc.setEnabled(viewer.canImportDocument());
		deletePart.setEnabled(viewer.canDeletePart());

		// Runs last, so the toolbar is redrawn with all the new states.
		viewer.repaintActionToolbar();
	}

	public GroupElement getImportDoc() {
		return importDoc;
	}

	public GroupElement getDeletePartDocument() {
		return deletePart;
	}

	/**
	 * @return used GroupElements in action toolbar tabs
	 */
	public GroupElement[] getGroupElements() {
		// Builds a new array on every call, in a fixed order. fetchGroupElement searches in this
		// order, so save is found before save32 for their shared id.
		return new GroupElement[] { arrow, save, save32, delete, freehandline, rectangle, hyperlink, marker, note, overlay, select, stamp, text,
				showAnnotations, annotationListPosition, thumbnailsPosition, commentsPosition, showSettingsDialog, arrowColor, markerColor, freehandlineColor, rectangleColor,
				openInExternalApplication, importDoc, deletePart, colors };
	}

	@Override
	public void destroy() {
		// Only the viewer reference is released; the buttons themselves are not touched.
		viewer = null;
	}

	public void setShowAnnotationsActive(boolean active) {
		// Enables the toggle regardless of canShowHideAnnotations and only sets its state, without
		// enabling or disabling the tools as showAnnotations does.
		showAnnotations.setEnabled(true);
		showAnnotations.setActivated(active);
	}

	public void resetImportOnceExecuted() {
		// The next import click fetches the allowed extensions from the viewer again.
		mappingImportOnceExcuted = false;
	}

	/**
	 * @param groupElementId is the id of the group element
	 * @return the html button with the id, otherwise null
	 */
	public GroupElement fetchGroupElement(String groupElementId) {
		for (GroupElement groupElement : getGroupElements()) {
			// The first element with an equal id that is available is returned. A null id throws
			// NullPointerException, and an unknown id gives null.
			if (groupElementId.equals(groupElement.getGroupElementId())
					&& groupElement.isAvailable()) {
				return groupElement;
			}
		}
		return null;
	}

	public void setAllowedFileExtensions(Set<String> allowedFileExtensions) {
		// importDoc is built as a FileImportGroupElement, so the list is passed on; its override
		// also sets the once-executed flag, so the next click keeps this list.
		if (importDoc instanceof FileImportGroupElement) {
			((FileImportGroupElement) importDoc).setAllowedFileExtensions(allowedFileExtensions);
		}
	}
}
