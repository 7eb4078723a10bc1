package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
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
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampDefinition;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Arrow;
import com.sytavia.viewer.html5viewer.client.ui.Comment;
import com.sytavia.viewer.html5viewer.client.ui.FreehandLine;
import com.sytavia.viewer.html5viewer.client.ui.Link;
import com.sytavia.viewer.html5viewer.client.ui.Marker;
import com.sytavia.viewer.html5viewer.client.ui.Note;
import com.sytavia.viewer.html5viewer.client.ui.Rectangle;
import com.sytavia.viewer.html5viewer.client.ui.Selector;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.Stamp;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;
import java.util.List;

public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
        TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler, ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
        HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {

    private static String webSocketUserName = "";
    private static boolean webSocketSupport = false;

    protected final Canvas propsCanvas = Canvas.createIfSupported();

    private Canvas selectionCanvas = null;
    private Mutability mutability;

    protected Style.Cursor moveCursor = Style.Cursor.AUTO;
    private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();
    private Context2d selectionContext = null;
    protected double scale = 100;
    protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();
    private Selector selector = new Selector(this);
    private HTML titleHTML = new HTML();

    private boolean start = false;
    private Shape<? extends Overlay> actionShape = null;
    private double startX = 0;
    private double startY = 0;
    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
    private DrawMode mode = DrawMode.DRAGMODE;
    private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;

    private StampDefinition selectedStampDefinition = null;
    private ScrollPanel mainScrollPanel = new ScrollPanel();

    public enum SelectionAndZoomMode implements IsCubeSerializable  {
        HAND, SELECTION, NONE
    }

    /**
     * Handles the start of a press or touch. The hand tool starts a document drag, the selection
     * and zoom modes open a selection rectangle, and any other mode starts drawing or editing
     * annotations. The title and bottom toolbar are dismissed first so they do not cover the page
     * while the user interacts.
     */
    private void onStart(int oldX, int oldY, int x, int y, int absX, int absY, NativeEvent event) {
        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
        hideBottomToolbar();
        if (titleHTML.isAttached()) {
            titleHTML.removeFromParent();
        }
        showTitleTimer.cancel();

        // Nothing past this point runs until initialization parameters exist.
        if (viewerInitializationParamerters == null) {
            return;
        }

        if (isHandActive()) {
            if (actionShape != null) {
                setActionShape(null, false);
            }

            // Dragging records the raw previous pointer position, not a scaled point, because it
            // moves the viewport and not an annotation.
            additionalMode = SelectionAndZoomMode.HAND;
            propsCanvas.addStyleName("ViewerMoveDocument");
            startX = oldX;
            startY = oldY;
        } else if (!isSelectionZoomActive() && !isCustomSelectionModeActive() ) {

            // Annotations are only touched when they are shown, the viewer is not read-only and
            // the document is not marked IMMUTABLE; a null mutability counts as editable.
            if (viewerInitializationParamerters.isShowAnnotations() && !viewerInitializationParamerters.isReadOnly()
                    && (mutability == null || mutability != Mutability.IMMUTABLE)) {
                Point pPointTmp = getScaledPoint(x, y);

                if (actionShape != null) {
                    // The cursor is taken from the shape already selected at the absolute
                    // position, so eventStart can tell a move or resize from a fresh selection.
                    moveCursor = actionShape.getCursor(new Point(absX, absY));
                }

                eventStart(pPointTmp, event);
            }
        } else {
            if (actionShape != null) {
                setActionShape(null, false);
            }

            // Only one selection canvas exists at a time; a stale one from an earlier press is
            // detached before the new one is made.
            if (selectionCanvas != null && selectionCanvas.isAttached()) {
                selectionCanvas.removeFromParent();
            }

            selectionCanvas = Canvas.createIfSupported();
            selectionCanvas.setStyleName("selection-canvas");
            selectionContext = selectionCanvas.getContext2d();

            // The z-index keeps the selection rectangle drawn above the page and annotation
            // canvases.
            selectionCanvas.getElement().getStyle().setZIndex(4);

            ap.add(selectionCanvas, 0, 0);
            // Canvas size follows the page image at the current zoom percentage, e.g. a 2000 px
            // high image at scale 50 gives 1000.
            int height = (int) Math.round(getSelectedDocument().getPage().getImageHeight() * scale / 100);
            int width = (int) Math.round(getSelectedDocument().getPage().getImageWidth() * scale / 100);

            // A page larger than the visible area is clipped to the scroll panel, and the canvas
            // is pinned over the panel with fixed positioning so it stays in view while scrolling.
            if (height > mainScrollPanel.getOffsetHeight()) {
                height = mainScrollPanel.getOffsetHeight();
                selectionCanvas.getElement().getStyle().setPosition(Style.Position.FIXED);
                selectionCanvas.getElement().getStyle().setLeft(mainScrollPanel.getAbsoluteLeft(), Style.Unit.PX);
                selectionCanvas.getElement().getStyle().setTop(mainScrollPanel.getAbsoluteTop(), Style.Unit.PX);
            }
            if (width > mainScrollPanel.getOffsetWidth()) {
                width = mainScrollPanel.getOffsetWidth();
                selectionCanvas.getElement().getStyle().setPosition(Style.Position.FIXED);
                selectionCanvas.getElement().getStyle().setLeft(mainScrollPanel.getAbsoluteLeft(), Style.Unit.PX);
                selectionCanvas.getElement().getStyle().setTop(mainScrollPanel.getAbsoluteTop(), Style.Unit.PX);
            }

            selectionCanvas.setCoordinateSpaceHeight(height);
            selectionCanvas.setCoordinateSpaceWidth(width);

            additionalMode = SelectionAndZoomMode.SELECTION;
            int rx = getRelativeX(selectionCanvas.getElement(), event);
            int ry = getRelativeY(selectionCanvas.getElement(), event);
            selector.setStartPoint(new Point(rx, ry));
            selector.setEndPoint(new Point(rx, ry));
            // The offsets between absolute and canvas-relative coordinates are stored so later
            // moves can be turned back into canvas points.
            selector.setXDiff(absX - rx);
            selector.setYDiff(absY - ry);
            repaintSelectionContext();

            // The event is consumed so the press does not also scroll the panel or select text.
            event.stopPropagation();
            event.preventDefault();
        }

    }

    /**
     * Starts the action for the current draw mode at the scaled point. Drawing modes need an
     * editable active layer or none, in which case one is created later; LINK, NOTE and TEXT check
     * the same rule in reverse form.
     */
    private void eventStart(final Point pPointTmp, NativeEvent event) {
        start = true;
        switch (mode) {
            case FREEHAND:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final FreehandLine freeline = new FreehandLine(this);
                    freeline.addPoint(pPointTmp);
                    // Freehand, marker and rectangle overlays are added without saving here; they
                    // are still growing while the pointer moves.
                    createAndAddOverlay(freeline.getOverlay(), null);
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case MARKER:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final Marker marker = new Marker(this);
                    marker.setStartPosition(pPointTmp);
                    marker.setEndPosition(pPointTmp);
                    createAndAddOverlay(marker.getOverlay(), null);
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case RECTANGLE:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final Rectangle rect = new Rectangle(this);
                    rect.setStartPosition(pPointTmp);
                    rect.setEndPosition(pPointTmp);
                    createAndAddOverlay(rect.getOverlay(), null);
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case ARROW:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final Arrow arrow = new Arrow(this);
                    arrow.setStartPosition(pPointTmp);
                    arrow.setEndPosition(pPointTmp);
                    // The arrow becomes the action shape before its overlay is added, so the
                    // following moves resize this arrow.
                    setActionShape(arrow, false);
                    createAndAddOverlay(arrow.getOverlay(), null);
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case DRAGMODE:
                // When collaboration is on, a shape another user has claimed is left alone;
                // pressing on empty space is allowed.
                if (isWebSocketSupport() && !isOwnerOfAnno(findActionShape(pPointTmp))) {
                    showInfo("Unsaved annotations are not editable. Wait for owner to save his changes!");
                    return;
                }
                Shape<? extends Overlay> pActionShape = findActionShape(pPointTmp);

                // Pressing on a different shape drops the resize or move cursor that belonged to
                // the previous one.
                if (actionShape != null && pActionShape != null && !actionShape.equals(pActionShape)) {
                    moveCursor = Style.Cursor.AUTO;
                }
                // If the press hit no shape but a handle cursor is active, the previous shape
                // stays selected so its handle can still be dragged.
                if (moveCursor != Style.Cursor.AUTO && pActionShape == null) {
                    pActionShape = actionShape;
                }
                setActionShape(pActionShape, false);

                // The drag origin is only recorded when the selected annotation may be edited;
                // otherwise later moves have no reference point.
                if (canEditSelectedAnnotation()) {
                    startX = pPointTmp.getX();
                    startY = pPointTmp.getY();
                }
                if (moveCursor != Style.Cursor.AUTO) {
                    event.preventDefault();
                }
                break;
            case DELETE:
                if (isWebSocketSupport() && !isOwnerOfAnno(findActionShape(pPointTmp))) {
                    showInfo("Unsaved annotations are not editable. Wait for owner to save his changes!");
                    return;
                }
                setActionShape(findActionShape(pPointTmp), false);
                // Delete mode only asks for confirmation; the shape is removed once the dialog is
                // confirmed.
                deleteShape(actionShape);
                setActionShape(null, false);
                event.preventDefault();
                break;
            case LINK:
                if (getSelectedDocument().getActiveLayer() != null && !getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    return;
                }
                final Link link = new Link(this);
                link.setPosition(pPointTmp);
                // Link, note and comment overlays are saved right away and their settings dialog
                // opens after the save callback; the mode resets so one click makes one object.
                createAndAddAndSaveOverlay(link.getOverlay(), new CubeHandler() {

                    @Override
                    public void execute() {
                        link.showSettings(true);
                    }
                });
                resetMode();
                event.preventDefault();
                break;
            case STAMP:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final StampOverlay stamp = createNewStampFromDefinition();
                    if (stamp != null) {
                        // Stamps listed for a password check ask for it before being placed; the
                        // others are placed at once.
                        ActionsForViewer.executeActionWithPossibleCheckPassword(ViewerEntryPoint.this, new CubeHandler() {

                            @Override
                            public void execute() {
                                addStampImpl(pPointTmp, stamp);
                            }
                        }, isCheckPasswordForStamp());
                    }
                    resetMode();
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case NOTE:
                if (getSelectedDocument().getActiveLayer() != null && !getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    return;
                }
                final Note note = new Note(this);
                note.setPosition(pPointTmp);
                createAndAddAndSaveOverlay(note.getOverlay(), new CubeHandler() {

                    @Override
                    public void execute() {
                        note.showSettings(true);
                    }
                });
                resetMode();
                event.preventDefault();
                break;
            case TEXT:
                if (getSelectedDocument().getActiveLayer() != null && !getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    return;
                }
                final Comment comment = new Comment(this);
                comment.setPosition(pPointTmp);
                createAndAddAndSaveOverlay(comment.getOverlay(), new CubeHandler() {

                    @Override
                    public void execute() {
                        comment.showSettings(true);
                    }
                });
                resetMode();
                event.preventDefault();
                break;

            default:
                break;
        }
    }

    /**
     * True only when the selected stamp definition has an id that appears in the configured list
     * of stamps that require a password.
     */
    private boolean isCheckPasswordForStamp() {
        if (selectedStampDefinition != null) {
            String id = selectedStampDefinition.getId();
            if (id != null) {
                List<String> stampsForCheckPassword = viewerInitializationParamerters.getStampsForCheckPassword();
                if (!stampsForCheckPassword.isEmpty() && stampsForCheckPassword.contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places a stamp at the given view point, turned to match the viewer alignment and the page
     * rotation, and saves it.
     */
    private void addStampImpl(Point point, StampOverlay stamp) {
        int degree = 0;

        // map the viewer alignment code to a rotation in degrees
        switch (getAlignment()) {
            case 1:
                degree = 270;
                break;
            case 2:
                degree = 180;
                break;
            case 4:
                degree = 90;
                break;
            default:
                break;
        }

        // The page rotation is subtracted here and again below, so the stamp turns by twice the
        // page rotation; with 0 the degree is kept. Each subtraction wraps negative values into
        // 0..359, e.g. 90 - 180 = -90 becomes 270.
        degree = degree - getSelectedDocument().getPage().getRotation();
        if (degree < 0) {
            degree = 360 + degree;
        }

        degree = degree - getSelectedDocument().getPage().getRotation();
        if (degree < 0) {
            degree = 360 + degree;
        }
        int imageRotation = 0;
        // Only multiples of 90 map to an alignment code; any other degree leaves imageRotation at
        // 0. This is the inverse of the mapping above: 90 gives 4, 270 gives 1.
        switch (degree) {

            case 0:
                imageRotation = 0;
                break;
            case 90:
                imageRotation = 4;
                break;
            case 180:
                imageRotation = 2;
                break;
            case 270:
                imageRotation = 1;
                break;
            default:
                break;

        }

        stamp.setAlignment(imageRotation);
        // The click point is in scaled view coordinates and is converted back before it is stored
        // as the stamp position.
        stamp.setStartPosition(create1200DpiPointRevert(point));
        createAndAddAndSaveOverlay(stamp, null);
    }

    /**
     * Stamps may only be edited while still NEW, meaning unsaved. Any other shape needs a parent
     * layer that allows editing. The minimal read-only display blocks all edits.
     */
    private boolean canEditSelectedAnnotation() {
        if (actionShape == null || viewerInitializationParamerters == null || viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            return false;
        }
        if (actionShape instanceof Stamp) {
            return actionShape.getOverlay().getOverlayStatus() == TransferObjectStatus.NEW;
        }
        Layer parentLayer = getParentLayer(actionShape.getOverlay());
        return parentLayer != null && parentLayer.canEditAnnotations();
    }

    /**
     * Same rules as for editing, but checked against the layer's delete right.
     */
    private boolean canDeleteSelectedAnnotation() {
        if (actionShape == null || viewerInitializationParamerters == null || viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            return false;
        }
        if (actionShape instanceof Stamp) {
            return actionShape.getOverlay().getOverlayStatus() == TransferObjectStatus.NEW;
        }
        Layer parentLayer = getParentLayer(actionShape.getOverlay());
        return parentLayer != null && parentLayer.canDeleteAnnotations();
    }

    /**
     * A shape counts as owned when its collaborating user is the current user or is empty; no
     * shape at all counts as owned.
     */
    private boolean isOwnerOfAnno(Shape<? extends Overlay> pActionShape) {
        if (pActionShape == null) {
            return true;
        }
        return pActionShape.getOverlay().getCollaboratingWebSocketUser().equals(webSocketUserName) || pActionShape.getOverlay().getCollaboratingWebSocketUser().isEmpty();
    }

    /**
     * Deletes the selected annotation
     */
    @Override
    public void deleteSelectedAnnotation() {
        if (getActionShape() != null) {
            deleteShape(getActionShape());
        }
    }

    /**
     * Stamps that are already saved are never deleted. A NEW overlay may be deleted without the
     * delete rights; otherwise both the general and the layer delete rights are needed. The extra
     * handler runs after the deletion is confirmed.
     */
    private void deleteShape(final Shape<? extends Overlay> pActionSelshape, CubeHandler... handler) {
        if (pActionSelshape == null || (pActionSelshape instanceof Stamp && pActionSelshape.getOverlay().getOverlayStatus() != TransferObjectStatus.NEW)) {
            return;
        }
        final Layer parentLayer = getParentLayer(pActionSelshape.getOverlay());

        if ((canDeleteAnnotationImpl() && parentLayer.canDeleteAnnotations()) || (pActionSelshape.getOverlay().getOverlayStatus() == TransferObjectStatus.NEW)) {
            ConfirmDialog conf = new ConfirmDialog(Intl.getIntl().TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION()) {

                @Override
                public void onConfirm() {
                    deleteShapeWithoutQuestion(pActionSelshape, parentLayer, handler);
                    hide();
                }
            };
            conf.center();
        }
    }

    /**
     * Removes the shape from the view and the layer, redraws, then saves the overlay marked
     * DELETED so the removal is persisted. The handler runs only when exactly one non-null handler
     * is passed.
     */
    public void deleteShapeWithoutQuestion(final Shape<? extends IOverlay> pActionSelshape, final Layer parentLayer, CubeHandler... handler) {
        getSelectedDocument().getShapeList().remove(pActionSelshape);
        removeOverlay((Overlay) pActionSelshape.getOverlay(), parentLayer);
        repaintPropsContext(getSelectedDocument());
        ((Overlay) pActionSelshape.getOverlay()).setOverlayStatus(TransferObjectStatus.DELETED);
        saveChange((Overlay) pActionSelshape.getOverlay(), parentLayer, true);
        setActionShape(null, false);
        if (handler != null && handler.length == 1 && handler[0] != null) {
            handler[0].executeHandler();
        }
    }

    /**
     * Finds the layer that holds the overlay by an equals scan over the current page's layers;
     * gives null when there is no document or no match.
     */
    public Layer getParentLayer(IOverlay pOverlay) {
        if (getSelectedDocument() != null) {
            for (final Layer layer : getSelectedDocument().getPage().getLayers()) {
                for (final Overlay overlay : layer.getOverlayes()) {
                    if (overlay.equals(pOverlay)) {
                        return layer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds the overlay, then saves it against the layer it ended up in; the layer is only looked
     * up inside the callback because it may have just been created. The overlay is tagged with the
     * current user when collaboration is on.
     */
    private void createAndAddAndSaveOverlay(final Overlay overlay, final CubeHandler handler) {
        createAndAddOverlay(overlay, new CubeHandler() {

            @Override
            public void execute() {
                final Layer parentLayer = getParentLayer(overlay);
                saveChange(overlay, parentLayer, true);
                if (handler != null) {
                    handler.executeHandler();
                }
            }
        });
        if (isWebSocketSupport()) {
            overlay.setCollaboratingWebSocketUser(webSocketUserName);
        }
    }

    public static boolean isWebSocketSupport() {
        return webSocketSupport && isWebSocketActive();
    }

    /**
     * Always false, so isWebSocketSupport is false whatever webSocketSupport holds.
     */
    public static boolean isWebSocketActive() {
        return false;
    }

    private void removeOverlay(Overlay overlay, Layer parLayer) {
        parLayer.getOverlayes().remove(overlay);
    }

    /**
     * The overlay is added in a callback because a missing active layer is created first. The
     * newest shape in the list becomes the action shape only when building the shape succeeds.
     */
    private void createAndAddOverlay(final Overlay overlay, final CubeHandler handler) {
        createNewActiveLayerIfNotExist(new CubeHandler() {

            @Override
            public void execute() {
                actionShape = null;
                getSelectedDocument().getActiveLayer().getOverlayes().add(overlay);

                if (createAndAddOverlay(getSelectedDocument(), overlay)) {
                    List<Shape<? extends Overlay>> shapeList = getSelectedDocument().getShapeList();
                    if (!shapeList.isEmpty()) {
                        actionShape = shapeList.get(shapeList.size() - 1);
                    }
                }
                repaintPropsContext(getSelectedDocument());

                if (handler != null) {
                    handler.executeHandler();
                }
            }
        });
    }

    /**
     * Runs the handler at once when an active layer exists; otherwise it first creates a layer,
     * adds it to the page and makes it active.
     */
    private void createNewActiveLayerIfNotExist(final CubeHandler handler) {
        if (getSelectedDocument().getActiveLayer() == null) {

            final Layer layer = new Layer();
            createNewLayer(layer, new CubeHandler() {

                @Override
                public void execute() {
                    getSelectedDocument().getPage().getLayers().add(layer);
                    getSelectedDocument().setActiveLayer(layer);
                    if (handler != null) {
                        handler.executeHandler();
                    }
                }
            });
        } else {
            if (handler != null) {
                handler.executeHandler();
            }
        }

    }

}
