package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.dom.client.Touch;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.dom.client.GestureStartEvent;
import com.google.gwt.event.dom.client.GestureStartHandler;
import com.google.gwt.event.dom.client.HasAllGestureHandlers;
import com.google.gwt.event.dom.client.HasAllKeyHandlers;
import com.google.gwt.event.dom.client.HasAllMouseHandlers;
import com.google.gwt.event.dom.client.HasAllTouchHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchMoveEvent;
import com.google.gwt.event.dom.client.TouchMoveHandler;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Link;
import com.sytavia.viewer.html5viewer.client.ui.Shape;

/**
 * Main viewer class.</br></br>
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler, MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler,
        KeyUpHandler, TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler, ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler,
        DragLeaveHandler, DragEnterHandler, HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers, HasAllTouchHandlers {


    protected final Canvas propsCanvas = Canvas.createIfSupported();
    protected final Canvas actionCanvas = Canvas.createIfSupported();

    private int rotation = 0;

    private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

    private FlowPanel mainFlowPanel = new FlowPanel();

    private long lastTouchEnd = 0;

    private Point lastTouchPoint;

    protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);

    /**
     * This is our current canvas' scale factor.
     */
    protected double scale = 100;

    /**
     * A {@link FocusPanel} receiving mouse wheel, mouse out, touch and gesture events.
     */
    FocusPanel fp = new FocusPanel();

    /**
     * A {@link CubeAbsolutePanel} receiving mouse, click and double click events.
     */
    protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();

    /**
     * Initialization parameters of the viewer.
     */
    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();

    /**
     * Server ticket passed to the service callbacks.
     */
    private String ticket = null;

    /**
     * Scroll panel whose size is used to fit the page zoom.
     */
    private ScrollPanel mainScrollPanel = new ScrollPanel();

    protected ImageHolder selectedDocument;

    
    public void createNewLayer(Layer layer, final CubeHandler handler) {
        UpdateLayerObjects updateLayerObjects = prepareNewUpdateLayersObject();

        getService().createLayer(updateLayerObjects, new ViewerCallback<Layer>(false, ticket, this) {
            @Override
            public void onSucceeded(Layer result) {

                // The server's result fills in the caller's layer object in place, so existing
                // references to that layer see the new name, owner, role and temporary ID. The
                // handler runs only after that copy. It does not run if the call fails.
                layer.setDisplayName(result.getDisplayName());
                layer.setOwner(result.getOwner());
                layer.setOwnerRole(result.getOwnerRole());
                layer.setTemporaryID(result.getTemporaryID());

                if (handler != null) {
                    handler.executeHandler();
                }
            }
        });
    }

    public Point create1200DpiPoint(Point point) {
        // Converts from the page's target DPI to 1200 DPI by multiplying by targetDpi/1200. With a
        // target DPI of 300, the point (120, 60) becomes (30, 15). A target DPI of 0 makes every
        // result 0, and the revert methods then divide by zero.
        return new Point(point.getX() * getSelectedDocument().getPage().getTargetDpi() / 1200, point.getY() * getSelectedDocument().getPage().getTargetDpi() / 1200);
    }

    public Point create1200DpiPointRevert(Point point) {
        // This is the inverse of create1200DpiPoint: it divides by the target DPI and multiplies
        // by 1200. At 300 DPI, (30, 15) becomes (120, 60) again. The division comes first, so an
        // integer-typed DPI would still give a double result, because the point coordinates are
        // doubles.
        return new Point(point.getX() / getSelectedDocument().getPage().getTargetDpi() * 1200, point.getY() / getSelectedDocument().getPage().getTargetDpi() * 1200);
    }

    public double create1200DpiX(double x) {
        return x * getSelectedDocument().getPage().getTargetDpi() / 1200;
    }

    public double create1200DpiY(double y) {
        return y * getSelectedDocument().getPage().getTargetDpi() / 1200;
    }

    public double create1200DpiXRevert(double x) {
        return x / getSelectedDocument().getPage().getTargetDpi() * 1200;
    }

    public double create1200DpiYRevert(double y) {
        return y / getSelectedDocument().getPage().getTargetDpi() * 1200;
    }

    @Override
    public void onDoubleClick(DoubleClickEvent event) {

        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

        // Read-only minimal display and missing parameters both suppress double-click actions. The
        // panel is still marked active first, so focus tracking keeps working.
        if (viewerInitializationParamerters == null || viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            return;
        }

        Point scaledPoint = getScaledPoint(event.getRelativeX(propsCanvas.getElement()), event.getRelativeY(propsCanvas.getElement()));
        if (getHtml5ViewerConnector() != null) {
            // The connector can veto the default action. It receives integer-truncated image
            // coordinates, and the built-in double-click handling runs only when it returns true.
            if (getHtml5ViewerConnector().onDoubleClickInternal((int) scaledPoint.getX(), (int) scaledPoint.getY(), event.getNativeEvent())){

                onDoubleClickEvent(scaledPoint);
            }
        } else {
            onDoubleClickEvent(scaledPoint);
        }

    }

    private boolean onDoubleClickEvent(Point scaledPoint) {

        Shape<? extends Overlay> pointShape = findActionShape(scaledPoint.getX(), scaledPoint.getY());
        // Links take priority and open their URL. Other shapes show their settings only when their
        // overlay is valid. The return value tells touch handling whether the tap was used.
        if (pointShape instanceof Link) {
            ((Link) pointShape).openUrl();
            return true;
        } else if (pointShape != null && pointShape.getOverlay().isValidOverlay()) {
            showProperties(pointShape);
            return true;
        }
        return false;
    }

    /**
     * Shows the settings of the shape.
     * 
     * @param pointShape shape that contains the properties.
     */
    private void showProperties(Shape<? extends Overlay> pointShape) {
        pointShape.showSettings(false);         
    }

    public Point getScaledPoint(double x, double y) {
        double scaledXValue = getScaledXValue(x, y);
        double scaledYValue = getScaledYValue(x, y);
        return new Point(scaledXValue, scaledYValue);
    }

    public Point getUnScaledPoint(Point point) {
        return getUnScaledPoint(point.getX(), point.getY());
    }

    public Point getUnScaledPoint(double x, double y) {
        double unScaledXYValue1 = getUnScaledXYValue(x);
        double unScaledXYValue2 = getUnScaledXYValue(y);
        return new Point(unScaledXYValue1, unScaledXYValue2);
    }


    public double getXValue(double x, double y) {

        // Rotation is only understood in steps of 0, 90, 180 and 270. Any other value returns the
        // input unchanged. Unlike the scaled variants, no zoom factor is applied here.
        if (rotation == 0) {
            return x;
        } else if (rotation == 90) {
            return y;
        } else if (rotation == 180) {
            return getSelectedDocument().getPage().getImageWidth() - x;
        } else if (rotation == 270) {
            return getSelectedDocument().getPage().getImageWidth() - y;
        }
        return x;
    }

    public double getYValue(double x, double y) {

        if (rotation == 0) {
            return y;
        } else if (rotation == 90) {
            return getSelectedDocument().getPage().getImageHeight() - x;
        } else if (rotation == 180) {
            return getSelectedDocument().getPage().getImageHeight() - y;
        } else if (rotation == 270) {
            return x;
        }
        return y;
    }

    private double getScaledXValue(double x, double y) {

        
        double imageScale = 1;
        double scaledX = 0;

        if (getSelectedDocument() != null) {
            // The ratio compares the delivered image width with the page's original width. When no
            // document is selected it stays at 1. An original width of 0 gives an infinite or NaN
            // ratio.
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the scale is calculated by the our canvas' scaling factor(in %) divided by the actual image's scaling factor(in %) and also divided by 100 in percentage.
        double factor = ((100 * scale) / imageScale) / 100;

        // Canvas coordinates are mapped back into unrotated image coordinates. At 90 and 270
        // degrees the canvas axes swap, and at 180 and 270 the image width is the mirror base. Any
        // rotation other than 0, 90, 180 or 270 leaves the result at 0, and it does not fall back
        // to x the way getXValue does.
        if (rotation == 0) {
            scaledX = (x) / (factor / 100);
        } else if (rotation == 90) {
            scaledX = (y) / (factor / 100);
        } else if (rotation == 180) {
            // The 180 and 270 branches read the page without a null check. A rotated view with no
            // selected document therefore throws here, even though imageScale above was guarded.
            scaledX = getSelectedDocument().getPage().getImageWidth() - (x) / (factor / 100);
        } else if (rotation == 270) {
            scaledX = getSelectedDocument().getPage().getImageWidth() - (y) / (factor / 100);
        }

        return scaledX;
    }

    private double getScaledYValue(double x, double y) {


        double imageScale = 1;
        double scaledY = 0;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        double factor = ((100 * scale) / imageScale) / 100;

        // The Y mapping mirrors getScaledXValue. At 90 degrees the mirror base is the image height
        // applied to canvas x, and at 270 degrees canvas x passes through unchanged. Both methods
        // must keep the same rotation cases, or a click would land on a different spot than the
        // one drawn.
        if (rotation == 0) {
            scaledY = (y) / (factor / 100);
        } else if (rotation == 90) {
            scaledY = getSelectedDocument().getPage().getImageHeight() - (x) / (factor / 100);
        } else if (rotation == 180) {
            scaledY = getSelectedDocument().getPage().getImageHeight() - (y) / (factor / 100);
        } else if (rotation == 270) {
            scaledY = (x) / (factor / 100);
        }

        return scaledY;
    }

    private double getScaledXYValue(double xy) {
        double scaledXY = xy;

        double imageScale = 1;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the scale is calculated by the our canvas' scaling factor(in %) divided by the actual image's scaling factor(in %) and also divided by 100 in percentage.
        double factor = ((100 * scale) / imageScale) / 100;

        scaledXY = scaledXY / (factor / 100);

        return scaledXY;
    }

    private double getUnScaledXYValue(double xy) {
        double scaledXY = xy;

        double imageScale = 1;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the factor is this case is just the inverted form of getScaledXYValue();
        double factor = ((100 * scale) / imageScale) / 100;

        // This multiplies where getScaledXYValue divides, so one value run through both returns to
        // itself. No rotation is applied, so getUnScaledPoint is only the inverse of
        // getScaledPoint when the rotation is 0.
        scaledXY = scaledXY * (factor / 100);

        return scaledXY;
    }

    private Shape<? extends Overlay> findActionShape(Point offsetPoint) {
        return findActionShape(offsetPoint.getX(), offsetPoint.getY());
    }

    /**
     * Find the shape to manipulate.
     *
     * @param offsetX x coordinate of the point
     * @param offsetY y coordinate of the point
     * @return - {@link Shape}
     */
    protected Shape<? extends Overlay> findActionShape(double offsetX, double offsetY) {

        if (selectedDocument == null) {
            return null;
        }

        if (selectedDocument.getPage() == null) {
            return null;
        }

        // The list is walked from the end, so the shape added last, which is drawn on top, wins
        // when shapes overlap. An empty list returns null.
        for (int i = selectedDocument.getShapeList().size() - 1; i >= 0; i--) {
            Shape<? extends Overlay> currentShapeItem = selectedDocument.getShapeList().get(i);
            if (isShapePoint(offsetX, offsetY, currentShapeItem)) {
                return currentShapeItem;
            }
        }
        return null;
    }

    protected boolean isShapePoint(double offsetX, double offsetY, Shape<? extends Overlay> currentShapeItem) {
        return currentShapeItem.isPointInPath(offsetX, offsetY);
    }

    /**
     * Adds all the handlers that deal with any actions on the {@link #fp}, {@link #ap}
     * and the viewer itself.
     */
    protected void addCanvasEvents() {

        fp.addMouseWheelHandler(this);
        ap.addMouseDownHandler(this);
        ap.addMouseMoveHandler(this);
        ap.addMouseUpHandler(this);
        ap.addMouseOverHandler(this);
        fp.addMouseOutHandler(this);
        // Key handlers sit on the viewer itself, not on fp or ap, so keys work wherever focus lies
        // inside the viewer.
        addKeyDownHandler(this);
        addKeyUpHandler(this);
        ap.addDoubleClickHandler(this);
        ap.addClickHandler(this);
        fp.addTouchStartHandler(this);
        fp.addTouchEndHandler(this);
        fp.addTouchMoveHandler(this);
        fp.addGestureStartHandler(this);

    }

    /**
     * Fits the zoom of the selected page into the main scroll panel and notifies all resize listeners.
     */
    public void resize() {

        int mainWidth = mainScrollPanel.getOffsetWidth();
        int mainHeight = mainScrollPanel.getOffsetHeight();

        if (getSelectedDocument() != null) {

            // The zoom is fitted so the whole page stays inside the scroll panel and keeps its
            // aspect ratio. Height is tried first, and width is rechecked. For a 2000x1000 page in
            // an 800x900 panel, the height fits, and the width gives 40%. Pages that already fit
            // are shown at 100% and never enlarged.
            if (getSelectedDocument().getPage().getOriginalHeight() > mainHeight) {

                // This local scale shadows the field. The field changes only through setZoomSize.
                double scale = (100.0 * mainHeight) / getSelectedDocument().getPage().getOriginalHeight();

                if (((getSelectedDocument().getPage().getOriginalWidth() * scale) / 100) > mainWidth) {
                    scale = (100.0 * mainWidth) / getSelectedDocument().getPage().getOriginalWidth();
                }
                setZoomSize(scale);
            } else if (getSelectedDocument().getPage().getOriginalWidth() > mainWidth) {

                double scale = (100.0 * mainWidth) / getSelectedDocument().getPage().getOriginalWidth();

                if (((getSelectedDocument().getPage().getOriginalHeight() * scale) / 100) > mainHeight) {
                    scale = (100.0 * mainHeight) / getSelectedDocument().getPage().getOriginalHeight();
                }
                setZoomSize(scale);
            } else {
                // fit the image to it's maximum 100% size as there is place on the parent panel
                setZoomSize(100);
            }

        }

        // trigger all registered resize listeners
        ResizeController.executeAllListeners(this, 2);
    }



    @Override
    public void onKeyDown(KeyDownEvent event) {
        onKeyDownEvent(Event.as(event.getNativeEvent()));
    }

    @Override
    public void onKeyDownEvent(Event event) {

        html5ToolbarController.onKeyEvent(event);

        boolean eventConsumed = false;
        int keyCode = event.getKeyCode();

        // Ctrl+Shift is caught here so that it does nothing on key down. It must not fall into the
        // Ctrl-only zoom and page branch, because its page jumps are handled on key up.
        if (event.getCtrlKey() && event.getShiftKey()) {

        } else if (event.getCtrlKey()) {

            
            // The plus and minus keys report different codes on the numpad and on the main
            // keyboard depending on the browser, so each action accepts three codes.
            if (keyCode == 107 || keyCode == 61 || keyCode == 187) {
                zoomIn();
                eventConsumed = true;
            } else if (keyCode == 109 || keyCode == 173 || keyCode == 189) {
                zoomOut();
                eventConsumed = true;
            }
            
            // Arrow right
            if (39 == keyCode) {
                showNextPage();
                eventConsumed = true;
            } else
            // Arrow left       
            if (37 == keyCode) {
                showPrevPage();
                eventConsumed = true;
            }

        }

        // event is manually consumed - target that this event won't act any further - don't bubble to native items, don't trigger other cube key events
        if (eventConsumed) {
            // The default is prevented only for handled keys, so the browser's own Ctrl+plus zoom
            // and other shortcuts are replaced only when the viewer acted.
            event.preventDefault();
            event.stopPropagation();
        }
    }

    @Override
    public void onKeyPress(KeyPressEvent event) {
        onKeyPressEvent(Event.as(event.getNativeEvent()));
    }

    @Override
    public void onKeyPressEvent(Event event) {
    }

    @Override
    public void onKeyUp(KeyUpEvent event) {
        onKeyUpEvent(Event.as(event.getNativeEvent()));
    }

    @Override
    public void onKeyUpEvent(Event event) {

        html5ToolbarController.onKeyEvent(event);
        boolean eventConsumed = false;
        int keyCode = event.getKeyCode();

        if (event.getCtrlKey() && event.getShiftKey()) {

            // Page up or arrow up
            if (33 == keyCode || 38 == keyCode) {
                showFirstPage();
                eventConsumed = true;
            } else 
                // Page down or arrow down
                if (34 == keyCode || 40 == keyCode) {
                showLastPage();
                eventConsumed = true;
            }

        } else if (event.getShiftKey()) {

            // Page down 
            if (34 == keyCode) {
                showNextPage();
                eventConsumed = true;
            } else 
                // Page up
                if (33 == keyCode) {
                showPrevPage();
                eventConsumed = true;
            }

        } else if (46 == keyCode) {// DEL key

            // Delete any selected annotation
            deleteSelectedAnnotation();
            eventConsumed = true;

            // V key
        } else if (event.getAltKey() && ('V' == ((char) keyCode) || 'v' == ((char) keyCode))) {

            if (!mainFlowPanel.getStyleName().contains("show-bottom")) {
                showBottomToolbar(false, true);
            } else {
                hideBottomToolbar();
            }

        }

        // event is manually consumed
        if (eventConsumed) {
            event.preventDefault();
            event.stopPropagation();
        }
    }

    @Override
    public void onTouchMove(TouchMoveEvent event) {
        CubeDOM.log(event.toDebugString());
        if (event.getTouches().length() > 0) {
            int clientX = event.getTouches().get(0).getClientX();
            int clientY = event.getTouches().get(0).getClientY();
            int propsRelativeX = event.getTouches().get(0).getRelativeX(propsCanvas.getElement());
            int propsRelativeY = event.getTouches().get(0).getRelativeY(propsCanvas.getElement());
            int actionRelativeX = event.getTouches().get(0).getRelativeX(actionCanvas.getElement());
            int actionRelativeY = event.getTouches().get(0).getRelativeY(actionCanvas.getElement());

            logEvent("TouchMoveEvent", clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY);

            onMove(clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY, event.getNativeEvent());
        }
    }

    @Override
    public void onTouchEnd(TouchEndEvent event) {

        long currentTime = System.currentTimeMillis();
        // The first touch after load compares against 0 and gives a large gap. The check touchGap
        // > 0 also ignores two ends with the same timestamp.
        long touchGap = currentTime - lastTouchEnd;

        // two touch ends within 500 ms count as a double tap
        if (touchGap < 500 && touchGap > 0) {

            // On touchend the lifted finger is usually absent from getTouches. In that case the
            // point stored at touch start or the previous end is used instead.
            if (event.getTouches().length() > 0) {
                lastTouchPoint = getScaledPoint(event.getTouches().get(0).getRelativeX(propsCanvas.getElement()), event.getTouches().get(0).getRelativeY(propsCanvas.getElement()));
            }

            // A double tap on an actionable shape acts on it and leaves permanent toolbar mode. A
            // double tap elsewhere shows the toolbar permanently.
            if (lastTouchPoint != null && onDoubleClickEvent(lastTouchPoint)) {
                hideBottomToolbarFromPermanent();
            } else {
                onDoubleTouch(event);
            }
        } else {

            if (event.getTouches().length() > 0) {
                CubeDOM.log(event.toDebugString());

                int clientX = event.getTouches().get(0).getClientX();
                int clientY = event.getTouches().get(0).getClientY();
                int propsRelativeX = event.getTouches().get(0).getRelativeX(propsCanvas.getElement());
                int propsRelativeY = event.getTouches().get(0).getRelativeY(propsCanvas.getElement());

                lastTouchPoint = getScaledPoint(propsRelativeX, propsRelativeY);

                logEvent("TouchEndEvent", clientX, clientY, propsRelativeX, propsRelativeY, 0, 0);

                onStop(clientX, clientY, propsRelativeX, propsRelativeY, event.getNativeEvent());

            }
        }

        // This is updated on every end, including double taps, so three quick taps count as two
        // double taps.
        lastTouchEnd = currentTime;
    }

    public void onDoubleTouch(TouchEndEvent event) {
        CubeDOM.log(event.toDebugString());
        showBottomToolbarPermanent();
    }

    
    @Override
    public void onTouchStart(TouchStartEvent event) {
        CubeDOM.log(event.toDebugString());
        if (event.getTouches().length() > 0) {

            Touch touch = event.getTouches().get(0);
            int clientX = touch.getClientX();
            int clientY = touch.getClientY();
            int propsRelativeX = touch.getRelativeX(propsCanvas.getElement());
            int propsRelativeY = touch.getRelativeY(propsCanvas.getElement());
            int actionRelativeX = touch.getRelativeX(actionCanvas.getElement());
            int actionRelativeY = touch.getRelativeY(actionCanvas.getElement());

            lastTouchPoint = getScaledPoint(propsRelativeX, propsRelativeY);

            logEvent("TouchStartEvent", clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY);

            onStart(clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY, event.getNativeEvent());
        }
        // A second finger is forwarded as a move after the first started, so two-finger input
        // continues the same interaction instead of starting a new one.
        if (event.getTouches().length() > 1) {

            Touch touch = event.getTouches().get(1);
            int clientX = touch.getClientX();
            int clientY = touch.getClientY();
            int propsRelativeX = touch.getRelativeX(propsCanvas.getElement());
            int propsRelativeY = touch.getRelativeY(propsCanvas.getElement());
            int actionRelativeX = touch.getRelativeX(actionCanvas.getElement());
            int actionRelativeY = touch.getRelativeY(actionCanvas.getElement());

            logEvent("TouchStartEvent", clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY);

            onMove(clientX, clientY, propsRelativeX, propsRelativeY, actionRelativeX, actionRelativeY, event.getNativeEvent());
        }
    }

    public void logEvent(String message, int clientX, int clientY, int propsRelativeX, int propsRelativeY, int actionRelativeX, int actionRelativeY) {

        CubeDOM.log(message + ": clientX:" + clientX + " clientY" + clientY + " relativeXpropsCanvas:" + propsRelativeX + " relativeYpropsCanvas" + propsRelativeY + " relativeXactionCanvas:"
                + actionRelativeX + " relativeYactionCanvas" + actionRelativeY);
    }


    public void onGestureStart(GestureStartEvent event) {
        CubeDOM.log(event.toDebugString());
        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
        // Preventing the gesture stops the browser's native pinch zoom from scaling the page
        // around the viewer.
        event.preventDefault();
    }

    @Override
    public void onMouseOver(MouseOverEvent event) {
        CubeDOM.log(event.toDebugString());
        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
    }

}
