package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Style;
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
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Arrow;
import com.sytavia.viewer.html5viewer.client.ui.FreehandLine;
import com.sytavia.viewer.html5viewer.client.ui.Marker;
import com.sytavia.viewer.html5viewer.client.ui.Rectangle;
import com.sytavia.viewer.html5viewer.client.ui.Selector;
import com.sytavia.viewer.html5viewer.client.ui.Shape;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler,
		MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler,
		KeyUpHandler, TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler,
		MouseWheelHandler,
		ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
		HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers,
		HasAllTouchHandlers {

	protected final Canvas propsCanvas = Canvas.createIfSupported();
	private Canvas selectionCanvas = null;
	protected final Canvas actionCanvas = Canvas.createIfSupported();
	private int titleX;
	private int titleY;
	protected Style.Cursor moveCursor = Style.Cursor.AUTO;
	private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();
	// Removes the tooltip from the page if it is currently shown
	private Timer removeTitleTimer = new Timer() {
		@Override
		public void run() {
			if (titleHTML.isAttached()) {
				titleHTML.removeFromParent();
			}
		}
	};
	protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	protected double scale = 100.0;
	private Selector selector = new Selector(this);
	private HTML titleHTML = new HTML();
	private boolean start = false;
	private Shape<? extends Overlay> actionShape = null;
	private double startX = 0.0;
	private double startY = 0.0;
	private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
	private boolean closed = false;
	private DrawMode mode = DrawMode.DRAGMODE;
	private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;
	private String ticket = null;
	protected Representation representation;
	private ScrollPanel mainScrollPanel = new ScrollPanel();
	private UserInfo userInfo = null;

	private void onStop(int x, int y, int relativeX, int relativeY, NativeEvent event) {
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		Point p = getScaledPoint(relativeX, relativeY);
		// Custom selection ends here: the rectangle is normalised with min/max so dragging in any
		// direction gives top-left (x3,y3) and bottom-right (x4,y4), offset by the selector diff
		// and converted to page units.
		if (isCustomSelectionModeActive() && additionalMode == SelectionAndZoomMode.SELECTION) {
			additionalMode = SelectionAndZoomMode.NONE;
			if (getHtml5ViewerConnector() != null) {
				double x1 = selector.getXdiff();
				double y1 = selector.getYdiff();
				int x3 = (int) getScaledXYValue(Math.min(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1));
				int y3 = (int) getScaledXYValue(Math.min(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1));

				int x4 = (int) getScaledXYValue(Math.max(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1));
				int y4 = (int) getScaledXYValue(Math.max(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1));
				boolean check = getHtml5ViewerConnector().onSelectInternal(x3, y3, x4, y4, event);
				// If the connector rejects the selection, custom selection mode is switched off.
				if (!check) {
					setCustomSelectionModeActive(false);
				}
			}
			selector.setStartPoint(new Point(0.0, 0.0));
			selector.setEndPoint(new Point(0.0, 0.0));
			// Assumes selectionCanvas was attached when the selection started; the selector is
			// reset to the origin so the next drag starts empty.
			this.selectionCanvas.removeFromParent();
			event.stopPropagation();
			event.preventDefault();
		} else if (viewerInitializationParamerters != null && !closed) {
			// A right click on a valid overlay opens its context menu instead of the browser menu;
			// eventStop still runs afterwards.
			if (event.getButton() == NativeEvent.BUTTON_RIGHT) {
				if (!viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
					setActionShape(findActionShape(p), false);
					if (actionShape != null) {
						if (actionShape.getOverlay().isValidOverlay()) {
							displayShapeContextMenu(x, y);
							event.preventDefault();
							event.stopPropagation();
						}
					}
				}
			}
			eventStop();
		}
	}

	/**
	 * Ends any press-drag interaction: restores the cursor, then finishes zoom selection or hand
	 * panning, otherwise saves or discards the current shape and returns to the default tool.
	 */
	private void eventStop() {
		CubeDOM.updateCursor(RootPanel.getBodyElement(), Style.Cursor.AUTO);
		start = false;
		if (isSelectionZoomActive() && additionalMode == SelectionAndZoomMode.SELECTION) {
			updateSelectionZoom();
			return;
		} else if (isHandActive() && additionalMode == SelectionAndZoomMode.HAND) {
			propsCanvas.removeStyleName("ViewerMoveDocument");
			additionalMode = SelectionAndZoomMode.NONE;
			return;
		}
		// With annotations hidden no shape can have been edited, so the mode is left unchanged.
		if (!this.viewerInitializationParamerters.isShowAnnotations()) {
			return;
		}
		switch (mode) {
		case MARKER:
		case RECTANGLE:
		case FREEHAND:
		case ARROW:
			// Fall-through: when no shape is being drawn in a drawing mode, control continues into
			// DRAGMODE, whose own null check then skips the save, and resetMode still runs.
			if (actionShape != null) {
				if (actionShape.getOverlay().isValidOverlay()) {
					Layer parent = getParentLayer(actionShape.getOverlay());
					// Only valid overlays are saved; an invalid one (for example a shape started
					// but never sized) is dropped from the active layer and the shape list
					// instead.
					saveChange(actionShape.getOverlay(), parent, actionShape.hasToBeSaved());
					repaintPropsContext(getSelectedDocument());
				} else {
					getSelectedDocument().getActiveLayer().getOverlayes().remove(actionShape.getOverlay());
					getSelectedDocument().getShapeList().remove(actionShape);
					// A layer that is still NEW and has lost its last overlay is deleted on the
					// server; it is removed from the page and unset as active only once that call
					// succeeds.
					if (getSelectedDocument().getActiveLayer().getLayerStatus() == TransferObjectStatus.NEW && getSelectedDocument().getActiveLayer().getOverlayes().isEmpty()) {
						UpdateLayerObjects updateLayerObjects = prepareNewUpdateLayersObject();
						final UpdateLayerObject updateLayerObject = new UpdateLayerObject();
						updateLayerObjects.addUpdateLayerObject(updateLayerObject);
						updateLayerObject.setTemporaryID(getSelectedDocument().getActiveLayer().getTemporaryID());
						getService().deleteLayer(updateLayerObjects, new ViewerCallback<Void>(ticket, this) {

							@Override
							public void onSucceeded(Void result) {
								getSelectedDocument().getPage().getLayers().remove(getSelectedDocument().getActiveLayer());
								getSelectedDocument().setActiveLayer(null);

							}
						});
					}
					repaintPropsContext(getSelectedDocument());
				} // else
				break;
			}
		case DRAGMODE:
			if (actionShape != null) {
				Layer parent = getParentLayer(actionShape.getOverlay());
				saveChange(actionShape.getOverlay(), parent, actionShape.hasToBeSaved());
			}
			break;
		// Delete mode returns before resetMode so the tool stays selected for further deletions.
		case DELETE:
			return;
		default:
			break;
		}
		resetMode();
	}

	/**
	 * Builds the request header for layer updates; part and page numbers are list indexes, so the
	 * selected page must belong to the loaded representation or indexOf yields -1.
	 */
	public UpdateLayerObjects prepareNewUpdateLayersObject() {
		UpdateLayerObjects updateLayerObjects = new UpdateLayerObjects();
		updateLayerObjects.setTicket(ticket);
		updateLayerObjects.setRepNo(viewerInitializationParamerters.getRepresentationNo());
		Page page = getSelectedDocument().getPage();
		updateLayerObjects.setPartNo(representation.getPart().indexOf(page.getPart()));
		updateLayerObjects.setPageNo(page.getPart().getPages().indexOf(page));
		return updateLayerObjects;
	}

	/**
	 * After drawing, the tool falls back to select/drag only for users with the select right;
	 * others end in NONE. userInfo must be set before this runs.
	 */
	private void resetMode() {
		start = false;
		if (mode != DrawMode.DRAGMODE) {
			actionToolbar.deselectAll();
			if (userInfo.getRights().isMenuRightSelect()) {
				actionToolbar.getSelect().setActivated(true);
				this.mode = DrawMode.DRAGMODE;
			} else {
				this.mode = DrawMode.NONE;
			}
		}
	}

	public ActionToolbar getActionToolbar() {
		return actionToolbar;
	}


	@Override
	public void onMouseMove(MouseMoveEvent event) {
		onMove(event.getClientX(), event.getClientY(), event.getRelativeX(propsCanvas.getElement()), event.getRelativeY(propsCanvas.getElement()),
				event.getRelativeX(actionCanvas.getElement()), event.getRelativeY(actionCanvas.getElement()), event.getNativeEvent());
	}

	/**
	 * x, y are client coordinates, relativeX/Y are relative to the props canvas and x2, y2 to the
	 * action canvas.
	 */
	private void onMove(int x, int y, int relativeX, int relativeY, int x2, int y2, NativeEvent event) {
		Point p = getScaledPoint(relativeX, relativeY);
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		if (viewerInitializationParamerters == null || closed) {
			return;
		}
		// Without a pressed button the move only pans, updates a selection rectangle, or shows
		// tooltips and cursors; with one it edits the active shape.
		if (!start) {
			if (isHandActive() && additionalMode == SelectionAndZoomMode.HAND) {
				updateHandMove(x,y);
				return;
			}
			if (!((isSelectionZoomActive() || isCustomSelectionModeActive()) && selectionCanvas != null)) {
				if (actionShape == null && !viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
					Shape<? extends Overlay> sh = findActionShape(p);
					if (sh != null) {
						SafeHtmlBuilder suffer = new SafeHtmlBuilder();
						for (String toolti : sh.getTooltip()) {
							// Tooltip lines are escaped, so shape text cannot inject markup; each
							// line ends with a line break.
							suffer.appendEscaped(toolti).appendHtmlConstant("<br>");
						}
						this.titleHTML.setStyleName("viewertitle");
						this.titleHTML.setHTML(suffer.toSafeHtml());
						this.titleX = x;
						this.titleY = y;
						// Any visible tooltip is hidden at once, and the new one is shown after
						// 500 ms so quick passes over shapes do not flash tooltips.
						removeTitleTimer.run();

						showTitleTimer.cancel();
						showTitleTimer.schedule(500);
					} else {
						showTitleTimer.cancel();
						if (titleHTML.isAttached()) {
							titleHTML.removeFromParent();
						}
					}
				}
				if (actionShape != null) {
					if (canEditSelectedAnnotation()) {
						CubeDOM.log(x2 + "," + y2 + "\n");
						// The cursor reflects which part of the shape is under the pointer, which
						// later decides how a drag changes it.
						moveCursor = actionShape.getCursor(new Point(x2, y2));
						CubeDOM.updateCursor(RootPanel.getBodyElement(), moveCursor);
					} else {
						moveCursor = Style.Cursor.AUTO;
						CubeDOM.updateCursor(RootPanel.getBodyElement(), moveCursor);
					}
				} else {
					moveCursor = Style.Cursor.AUTO;
					CubeDOM.updateCursor(RootPanel.getBodyElement(), moveCursor);
				}
			} else {
				int x1 = getRelativeX(selectionCanvas.getElement(), event);
				int y1 = getRelativeY(selectionCanvas.getElement(), event);
				this.selector.setEndPoint(new Point(x1, y1));
				repaintSelectionContext();
				event.preventDefault();
				return;
			}

		} else {
			if (this.viewerInitializationParamerters.isShowAnnotations()) {
				if (canEditSelectedAnnotation()) {
					eventMove(p, event);
				}
			}
		}
	}

	private void updateSelectionZoom() {
		additionalMode = SelectionAndZoomMode.NONE;
		double x1 = selector.getXdiff();
		double y1 = selector.getYdiff();
		double x3 = Math.min(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1);
		double y3 = Math.min(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1);
		double x4 = Math.max(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1);
		double y4 = Math.max(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1);
		// The selection is measured in screen pixels at the current zoom; getScaledXYValue brings
		// it back to page units and dividing by imageWidth/originalWidth maps it onto the original
		// page size, so x4 and y4 become the selection width and height rather than corner
		// coordinates.
		y4 = getScaledXYValue(y4 - y3) / ((double) getSelectedDocument().getPage().getImageWidth() / (double) (getSelectedDocument().getPage().getOriginalWidth()));
		x4 = getScaledXYValue(x4 - x3) / ((double) getSelectedDocument().getPage().getImageWidth() / (double) (getSelectedDocument().getPage().getOriginalWidth()));
		x3 = x3 / scale;
		y3 = y3 / scale;

		// Fit zoom in percent for each axis, leaving 75 px vertical and 25 px horizontal margin;
		// e.g. a 600 px high panel and a selection 262.5 units tall gives (600-75)/262.5*100 =
		// 200. A zero-height selection divides by zero and yields Infinity, which the 1000 cap
		// below turns into 1000.
		double heightZoom = (mainScrollPanel.getOffsetHeight() - 75.) / (y4) * 100.;
		double widthZoom = (mainScrollPanel.getOffsetWidth() - 25.) / (x4) * 100.;
		double x2 = 0;
		double y2 = 0;
		// The smaller of the two zooms is used so the whole selection fits in both directions; it
		// is capped at 1000 percent.
		if (heightZoom > widthZoom) {
			if (widthZoom > 1000.) {
				widthZoom = 1000.;
			}
			setZoomSize(widthZoom);
			// x3 and y3 were divided by scale above, so multiplying by the new zoom gives the
			// scroll offset of the selection's top-left corner at the new size.
			x2 = x3 * widthZoom;
			y2 = y3 * widthZoom;

		} else {
			if (heightZoom > 1000.) {
				heightZoom = 1000.;
			}
			setZoomSize(heightZoom);
			x2 = x3 * heightZoom;
			y2 = y3 * heightZoom;
		}
		mainScrollPanel.setHorizontalScrollPosition((int) Math.floor(x2));
		mainScrollPanel.setVerticalScrollPosition((int) Math.floor(y2));
		selector.setStartPoint(new Point(0.0, 0.0));
		selector.setEndPoint(new Point(0.0, 0.0));
		selectionCanvas.removeFromParent();
	}

	/**
	 * Pans by the pointer delta since the last event; the origin is only advanced on an axis that
	 * moved, so deltas are not lost.
	 */
	private void updateHandMove(int x, int y) {
		double xdiff = (double) x - startX;
		double ydiff = (double) y - startY;
		if (Double.compare(xdiff, 0.0) != 0) {
			// Scrolling opposite to the pointer makes the document follow the hand, e.g. moving
			// right by 10 px lowers the horizontal scroll by 10.
			mainScrollPanel.setHorizontalScrollPosition((int) Math.round(mainScrollPanel.getHorizontalScrollPosition() - xdiff));
			startX = x;
		}
		if (Double.compare(ydiff, 0.0) != 0) {
			mainScrollPanel.setVerticalScrollPosition((int) Math.round(mainScrollPanel.getVerticalScrollPosition() - ydiff));
			startY = y;
		}
	}

	/**
	 * Callers only reach this with a pressed button and an editable annotation; the casts assume
	 * actionShape was created for the current mode.
	 */
	private void eventMove(Point p, NativeEvent event) {
		switch (mode) {
		case FREEHAND:
			((FreehandLine) actionShape).addPoint(p);
			repaintPropsContext(getSelectedDocument());
			event.preventDefault();
			break;
		case MARKER:
			((Marker) actionShape).setEndPosition(p);
			repaintPropsContext(getSelectedDocument());
			event.preventDefault();
			break;
		case RECTANGLE:
			((Rectangle) actionShape).setEndPosition(p);
			repaintPropsContext(getSelectedDocument());
			event.preventDefault();
			break;
		case ARROW:
			((Arrow) actionShape).setEndPosition(p);
			repaintPropsContext(getSelectedDocument());
			event.preventDefault();
			break;
		case DRAGMODE:
			if (!userInfo.getRights().isMenuRightSelect()) {
				return;
			}
			// The first drag step switches an AUTO cursor to MOVE, so actionShape.move moves the
			// whole shape rather than resizing an edge.
			if (moveCursor == Style.Cursor.AUTO) {
				moveCursor = Style.Cursor.MOVE;
				CubeDOM.updateCursor(RootPanel.getBodyElement(), moveCursor);
			}
			// The delta is previous minus current position, and the origin advances each step so
			// moves are incremental.
			double diff1 = (startX - p.getX());
			double diff2 = (startY - p.getY());
			actionShape.move(diff1, diff2, moveCursor);
			startX = p.getX();
			startY = p.getY();
			repaintPropsContext(getSelectedDocument());
			event.preventDefault();
			break;
		default:
			break;

		}
	}

	

	/**
	 * Converts client coordinates to element coordinates including the element's and the
	 * document's scroll offsets.
	 */
	public int getRelativeX(Element element, NativeEvent e) {
		return e.getClientX() - element.getAbsoluteLeft() + element.getScrollLeft() + element.getOwnerDocument().getScrollLeft();
	}

	public int getRelativeY(Element element, NativeEvent e) {
		return e.getClientY() - element.getAbsoluteTop() + element.getScrollTop() + element.getOwnerDocument().getScrollTop();
	}


	@Override
	public void onMouseDown(MouseDownEvent event) {
		onStart(event.getClientX(), event.getClientY(), event.getRelativeX(propsCanvas.getElement()), event.getRelativeY(propsCanvas.getElement()),
				event.getRelativeX(actionCanvas.getElement()), event.getRelativeY(actionCanvas.getElement()), event.getNativeEvent());
	}
	
	/**
	 * HAND and SELECTION mark an ongoing pan or rectangle selection; NONE means neither is in
	 * progress.
	 */
	public static enum SelectionAndZoomMode implements IsCubeSerializable {
		HAND, SELECTION, NONE;
	}
}
