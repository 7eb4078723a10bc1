/*
 * Runs a browser document viewer: it reads a ticket from the page, fetches initialization
 * parameters from the viewing service, builds nested split panels for thumbnails, the annotation
 * list and a stack of canvases, and loads the pages of one representation. Pages flow from
 * loadRepresentation through pollForPageCounts and updateCount, which grow the flat pages list, to
 * loadPage and renderPage, which request images, cache them in pageMap and paint them through
 * changeSelectedDocumentPage and paintImage. Mouse, touch and key handlers all lead into onStart,
 * onMove and onStop, which drive the DrawMode and SelectionAndZoomMode state and create, move,
 * delete and save annotation shapes. The displayed page, selected shape, scale and rotation are
 * shared by all of these paths, and onClose drops the contexts and caches.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.DoubleClickEvent;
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
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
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
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CustomHandler;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridItem;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.contextmenu.ContextMenuOnlyGroupElements;
import com.sytavia.viewer.annotationlist.client.AnnotationOverview;
import com.sytavia.viewer.annotationlist.client.IAnnotationOverviewUserInteractionHandler;
import com.sytavia.viewer.annotationlist.client.service.transfer.Annotation;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewRepresentation;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampDefinition;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Selector;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.MetaElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.controler.LoadingControler;
import com.sytavia.viewer.html5viewer.client.services.transfer.DocumentState;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewingUserRights;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.cubeHelper.client.objects.CubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdatePageCountReturnObject;
import java.util.Date;
import java.util.Iterator;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.ui.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import java.util.ListIterator;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cubeHelper.client.ui.SplitResizeLiveHandler;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageObject;
import java.util.Collection;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.viewer.html5viewer.client.services.transfer.ArrowOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.FreehandOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.LinkOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.MarkerOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.NoteOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.RectangleOverlay;
import com.sytavia.viewer.html5viewer.client.ui.Arrow;
import com.sytavia.viewer.html5viewer.client.ui.Comment;
import com.sytavia.viewer.html5viewer.client.ui.FreehandLine;
import com.sytavia.viewer.html5viewer.client.ui.Highlight;
import com.sytavia.viewer.html5viewer.client.ui.Link;
import com.sytavia.viewer.html5viewer.client.ui.Marker;
import com.sytavia.viewer.html5viewer.client.ui.Note;
import com.sytavia.viewer.html5viewer.client.ui.Rectangle;
import com.sytavia.viewer.html5viewer.client.ui.Stamp;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.google.gwt.dom.client.Touch;
import com.google.gwt.event.dom.client.GestureStartEvent;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchMoveEvent;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.ResizeController;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;
import com.sytavia.viewer.html5viewer.client.services.ViewingServiceAsync;
import com.sytavia.viewer.html5viewer.client.services.transfer.SaveOverlayObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.TempSaveReturnObject;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.LayerManagementDlg;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.viewer.html5viewer.client.services.transfer.ExternalApplicationViewing;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONParser;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.services.transfer.Dimension;
import com.google.gwt.dom.client.DataTransfer;
import com.google.gwt.event.dom.client.DragEnterEvent;
import com.google.gwt.event.dom.client.DragLeaveEvent;
import com.google.gwt.event.dom.client.DragOverEvent;
import com.google.gwt.event.dom.client.DropEvent;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.google.gwt.dom.client.CanvasElement;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.exception.StackTraceHandler;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.event.dom.client.GestureChangeEvent;
import com.google.gwt.event.dom.client.GestureChangeHandler;
import com.google.gwt.event.dom.client.GestureEndEvent;
import com.google.gwt.event.dom.client.GestureEndHandler;
import com.google.gwt.event.dom.client.TouchCancelEvent;
import com.google.gwt.event.dom.client.TouchCancelHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype21;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.FindDlg;

/**
 * The viewer is both the handler for its inner widgets (see addCanvasEvents, which passes this to
 * fp and ap) and a widget that offers handler registration on its own root element through
 * addDomHandler; the Has*Handlers methods near the end serve the second role, and
 * addKeyDownHandler(this) in addCanvasEvents goes through them.
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint,
        MouseDownHandler,
        MouseMoveHandler,
        MouseUpHandler,
        ClickHandler,
        DoubleClickHandler,
        KeyPressHandler,
        KeyDownHandler,
        KeyUpHandler,
        TouchStartHandler,
        TouchEndHandler,
        TouchMoveHandler,
        GestureStartHandler,
        MouseOverHandler,
        MouseWheelHandler,
        ResizeHandler,
        MouseOutHandler,
        DropHandler,
        DragOverHandler,
        DragLeaveHandler,
        DragEnterHandler,
        HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers,
        HasAllTouchHandlers {

    /**
     * CSS class on mainFlowPanel that reveals the bottom toolbar; showBottomToolbar,
     * hideBottomToolbar and onKeyUpEvent write the same value as the literal "show-bottom".
     */
    private static final String SHOW_BOTTOM_TOOLBAR_STYLE = "show-bottom";

    /**
     * The three rotation class names match what changeSelectedDocumentPage builds as "rotate" +
     * rotation; rotation 0 has no class, so removing "rotate0" there removes nothing.
     */
    private static final String ROTATE180 = "rotate180";

    private static final String ROTATE270 = "rotate270";

    private static final String ROTATE90 = "rotate90";

    /**
     * Static, so every viewer in this module shares it; it is set by the "setWsUserName" web
     * socket message and compared with an overlay's collaborating user to decide who may edit or
     * keep an annotation.
     */
    private static String webSocketUserName = "";

    /**
     * Result of createWebSocketConnection in init; isWebSocketSupport also requires
     * isWebSocketActive.
     */
    private static boolean webSocketSupport = false;
	
	/**
	 * Interaction running beside the draw mode: HAND while the page is dragged, SELECTION while a
	 * rubber-band rectangle is drawn, NONE otherwise; onStart sets it, and eventStop, onStop,
	 * updateSelectionZoom and setDrawMode set it back to NONE.
	 */
	public static enum SelectionAndZoomMode implements IsCubeSerializable {
		HAND, SELECTION, NONE;
	}

    /**
     * Shared note text: key ups send its content over the web socket, and renderPage and
     * refreshTextarea write incoming content, with line breaks carried as "<br>" on the wire and
     * "\n" in the area.
     */
    private TextArea noteArea = new TextArea();
    /**
     * The error code of the imaging service for a document format that is not supported.
     */
    public static final int IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_ERRORCODE = 2013;
    /** Key of the document display text property. */
    public static final String DOCUMENT_DISPLAY_TEXT = "documentDisplayText";;

	/**
	 * Canvas at z-index 2, directly above the page image; getCanvasOverlay hands its element to
	 * outside code for drawing, and addCanvasContextElements gives it the id "customContext".
	 */
	protected final Canvas customCanvas = Canvas.createIfSupported();
    /**
     * The @Canvas object to paint the image on during a print process and which will then be printed on the printer.
     */
    protected final Canvas printCanvas = Canvas.createIfSupported();
    /**
     * The @Canvas where the image of the current document page is drawn on.
     */
    protected final Canvas imageCanvas = Canvas.createIfSupported();
    /**
     * The @Canvas where the current visible highlight annotations and redaction is drawn on.
     */
    protected final Canvas highlightCanvas = Canvas.createIfSupported();
    /**
     * This HTML5 Canvas Object is for the properties annotations.
     */
    protected final Canvas propsCanvas = Canvas.createIfSupported();
    /**
     * The panel where the error messages of the viewer are shown in
     */
    private final SimplePanel errorPanel = new SimplePanel();
    /**
     * This is the HTML5 Canvas Object for drawing selections or cropping areas.
     */
    private Canvas selectionCanvas = null;

    /**
     * This is the HTML5 Canvas Object for drawing selections, cropping areas and user drawing.
     */
    protected final Canvas actionCanvas = Canvas.createIfSupported();

    /**
     * Upper bound for zoom in percent; onMouseWheel and updateSelectionZoom cap at the same value
     * 1000 written as a literal, while zoomIn and zoomOut stop at 300.
     */
    public static final int MAX_ZOOM_VALUE = 1000;

    /**
     * When true, loadPage does not register the loading indicator for a fresh request and
     * renderPage releases one that was registered; it also chooses the please-wait flag of the
     * representation list request.
     */
    private boolean pleaseWaitBlocked = false;

    /**
     * Document mutability from getDocumentState; null until that reply arrives, and the rights
     * checks compare against IMMUTABLE, so null counts as changeable, while import needs
     * EXTENDABLE or MUTABLE and part deletion needs MUTABLE.
     */
    private Mutability mutability;

    /**
     * Viewer rotation in degrees, kept to 0, 90, 180 or 270; it selects the canvas CSS class,
     * swaps width and height in zoom and fit code and steers the pointer-to-page mapping in
     * getScaledXValue and getScaledYValue.
     */
    private int rotation = 0;

    /**
     * Assigned only in updateForUploadOrDelete and cleared on errors; while true, import and part
     * deletion are refused and the rights refresh after a finished page count waits for it.
     */
    private boolean uploadOrDeleteInProgress = false;
    /**
     * Set when a part is added or removed; it makes isDirty true and makes update(-1, -1, -1)
     * reload the whole representation once before it is cleared.
     */
    protected boolean partDeletedOrAdded;

    /**
     * Page to render request already sent; a page listed here counts as requested, so loadPage
     * never sends it twice, and renderPage maps server replies back to pages through
     * findPageByPageRenderObject; failures and unloading remove entries so a page can be asked for
     * again.
     */
    private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<Page, PageRenderObject>();
    /**
     * Pages of the window last chosen by loadPage; unloadCachedPages replaces the set, and
     * updateAnnosOnly refreshes annotations only for pages in it.
     */
    private Set<Page> cachedPagesSet = new HashSet<Page>();

    /**
     * Reset by every representation load; the first paint afterwards fits the page in both
     * directions, later paints keep the current scale.
     */
    boolean firstPageLoaded = false;

    /**
     * Last left/top applied to the action canvas; updateActionCanvasPositionAndSize touches the
     * style only when this differs.
     */
    private Point actionCanvasStartPosition;

    /**
     * Last coordinate size applied to the action canvas; null forces the next update to apply the
     * size again, see resetActionCanvasSize.
     */
    private Point actionCanvasSize;

    /**
     * Set when the unsupported-format popup replaced the viewer content; checkViewerUIState then
     * rebuilds the canvas stack before a part or representation change.
     */
    boolean exceptionVisible = false;

    /**
     * Client coordinates of the pointer when a shape tooltip was scheduled; showTitleTimer places
     * the tooltip relative to them.
     */
    private int titleX;

    private int titleY;

    /**
     * deactivateDirtyCheck sets it to false, after which isDirty returns false whatever the server
     * says.
     */
    private boolean checkDirty = true;

    protected boolean currentShowComments;

    /**
     * Countdown dialog used for RPCException code 12 in showException; its retry action reconnects
     * the imaging service, and loadRepresentation hides it when a reload succeeds.
     */
    private ImagingServiceNotAvailableMessage imagingServiceConnectionProblemReloadMessage = new ImagingServiceNotAvailableMessage();

    /**
     * Cursor the selected shape reports for the last pointer position; AUTO means no handle, which
     * eventStart treats as a plain selection and eventMove turns into MOVE, and the value is
     * passed to Shape.move so the shape knows which handle is dragged.
     */
    protected Style.Cursor moveCursor = Style.Cursor.AUTO;

    /**
     * Three split panels nest inside one another: commentsAndInnerThumbnailPanel holds
     * thumbnailAndInnerAnnotationPanel, which holds annolistAndDocumentPanel, whose second widget
     * is mainFlowPanelParent with the document area.
     */
    private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();

    private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel = new CubeSplitPanelDynamicOrientation();

    private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

    /**
     * Holds mainScrollPanel; the "show-bottom" class on it shows the bottom toolbar, and its
     * mouse-move handler reveals that toolbar near the lower edge.
     */
    private FlowPanel mainFlowPanel = new FlowPanel();

    private FlowPanel bottomFlowPanel = new FlowPanel();

    /**
     * Second widget of annolistAndDocumentPanel, holding the document area and the bottom panel
     * below it.
     */
    private FlowPanel mainFlowPanelParent = new FlowPanel();

    /**
     * Set by clearDisplayedData and reset when changeDocument receives new parameters;
     * canImportDocument refuses while it is true.
     */
    private boolean viewerCleared = false;

    /**
     * Time in milliseconds of the previous touch end; onTouchEnd treats a gap above 0 and below
     * 500 as a double tap.
     */
    private long lastTouchEnd = 0;

    /**
     * Page point of the last touch start or end; a touchend often carries no touches, so the
     * double-tap hit test falls back to this point.
     */
    private Point lastTouchPoint;

    /**
     * Scheduled 500 ms after the pointer rests on a shape (see onMove) and cancelled on pointer
     * down and on leaving the viewer.
     */
    private Timer showTitleTimer = new Timer() {

        @Override
        public void run() {
            showTitle();
        }

        // Adds the tooltip 25 px below and right of the pointer, measures it, and flips it above
        // or left when it would leave the window; for example, titleY 700, window height 750 and
        // tooltip height 60 give 725 + 60 > 725, so top becomes 640.
        private void showTitle() {
            int top = 25 + titleY;
            int left = 25 + titleX;

            // The first add attaches the tooltip so getOffsetHeight and getOffsetWidth return real
            // sizes; the second add only moves it.
            RootPanel.get().add(titleHTML, left, top);

            // The bottom limit keeps a 25 px margin; the right limit uses the full window width.
            if (titleHTML.getOffsetHeight() + top > Window.getClientHeight() - 25) {
                top = titleY - titleHTML.getOffsetHeight();
            }

            if (titleHTML.getOffsetWidth() + left > Window.getClientWidth()) {
                left = titleX - titleHTML.getOffsetWidth();
            }

            RootPanel.get().add(titleHTML, left, top);

            // Showing a tooltip also hides the bottom toolbar.
            hideBottomToolbar();

            // Each showing restarts the 5 s removal.
            removeTitleTimer.cancel();
            removeTitleTimer.schedule(5000);
        }

    };

    /**
     * Removes the tooltip; onMove calls run() directly to drop an old tooltip before scheduling a
     * new one.
     */
    private Timer removeTitleTimer = new Timer() {
        @Override
        public void run() {
            if (titleHTML.isAttached()) {
                titleHTML.removeFromParent();
            }
        }
    };

    /**
     * Delayed hide of the bottom toolbar; it does nothing while the toolbar is pinned by
     * showBottomToolbarPermanent.
     */
    private Timer removeBottomToolbar = new Timer() {
        @Override
        public void run() {
            if (!showPermantBottomToolbar) {
                hideBottomToolbar();
            }
        }
    };

    /**
     * Annotation list widget; the handler below maps list rows back to annotations and shapes on
     * the page, and getTicket returns the viewer's current ticket, which changeDocument may
     * replace.
     */
    protected AnnotationOverview annotationOverview = new AnnotationOverview(

    new IAnnotationOverviewUserInteractionHandler() {

        @Override
        public void onKeyDown(KeyDownEvent event, TreeGridItem item) {

            // Keys on a child row act on the nearest annotation row above it.
            TreeGridItem annotationItem = findAnnotationItem(item);
            if (annotationItem != null) {

                final Annotation selectedAnnotation = (Annotation) annotationItem.getUserObject();
                // On the Delete key the annotation is only deleted when both the
                // viewer and the annotation allow it.
                if (KeyCodes.KEY_DELETE == event.getNativeEvent().getKeyCode()) {
                    if (canDeleteAnnotation(selectedAnnotation)) {
                        deleteItem(selectedAnnotation);
                    }
                } else if (KeyCodes.KEY_ENTER == event.getNativeEvent().getKeyCode()) {
                    openItem(item);
                }
            }
        }

        // Selects every shape on the annotation's page whose overlay temporary ID equals the
        // annotation's, ignoring case, and then runs customHandler on it; when that page is not
        // displayed, loadPage runs the handler after the page is painted, otherwise it runs at
        // once.
        private void executeActionForTreeGridItem(final Annotation selectedAnnotation,
                final CustomHandler<Shape<? extends Overlay>> customHandler) {

            // part and page numbers of the annotation are 1-based
            final Page page = ViewerEntryPoint.this.representation.getPart().get(selectedAnnotation.getPart() - 1)
                    .getPages().get(selectedAnnotation.getPage() - 1);
            CubeHandler handler = new CubeHandler() {

                @Override
                public void execute() {
                    // The loop does not stop at the first match, so every matching shape is
                    // selected and acted on, and the last one stays selected.
                    for (Shape shape : selectedDocument.getShapeList()) {
                        if (shape.getOverlay().getTemporaryID().equalsIgnoreCase(selectedAnnotation.getTemporaryID())) {
                            setActionShape(shape, true);
                            // run the additional action on the matching shape, if one is given
                            if (customHandler != null) {
                                customHandler.execute(shape);
                            }
                        }
                    }
                }
            };

            if (!page.equals(selectedDocument.page)) {
                loadPage(page, handler);
            } else {
                handler.executeHandler();
            }
        }

        // Goes through deleteShape, so the confirmation dialog and the layer rights still apply.
        private void deleteItem(final Annotation selectedAnnotation) {
            executeActionForTreeGridItem(selectedAnnotation, new CustomHandler<Shape<? extends Overlay>>() {
                @Override
                public void execute(Shape<? extends Overlay> shape) {
                    deleteShape(shape);
                }

            });
        }

        // Walks parent rows until one carries an Annotation; returns null for a null item or when
        // the root is reached without one.
        private TreeGridItem findAnnotationItem(TreeGridItem item) {
            if (item == null) {
                return null;
            }
            if (item.getUserObject() instanceof Annotation) {
                return item;
            }
            if (item.getParentItem() == null) {
                return null;
            }
            return findAnnotationItem(item.getParentItem());
        }

        @Override
        public void onDblClick(DoubleClickEvent event, TreeGridItem item) {
            openItem(item);
        }

        // A representation row switches to that representation when it is not shown; an annotation
        // row of another representation only switches representation, and the annotation is
        // selected only by opening it again.
        private void openItem(TreeGridItem item) {
            if (item.getUserObject() instanceof AnnotationOverviewRepresentation) {
                AnnotationOverviewRepresentation representation = (AnnotationOverviewRepresentation) item
                        .getUserObject();
                if (ViewerEntryPoint.this.representation.getRepresentationNo() != representation
                        .getRepresentationNo()) {
                    changeRepresentation(representation.getRepresentationNo(), true);
                }
            } else {
                TreeGridItem annotationItem = findAnnotationItem(item);
                if (annotationItem != null && annotationItem.getUserObject() instanceof Annotation) {

                    final Annotation selectedAnnotation = (Annotation) annotationItem.getUserObject();
                    if (ViewerEntryPoint.this.representation.getRepresentationNo() == selectedAnnotation
                            .getRepresentation().getRepresentationNo()) {
                        executeActionForTreeGridItem(selectedAnnotation, null);
                    } else {
                        changeRepresentation(selectedAnnotation.getRepresentation().getRepresentationNo(), true);
                    }
                }
            }
        }

        // A single click on a list row does nothing.
        @Override
        public void onClick(ClickEvent event, TreeGridItem item) {
        }

        // Context menus open only for annotation rows or their children.
        @Override
        public void onContextMenu(ContextMenuEvent event, TreeGridItem item) {
            TreeGridItem annotationItem = findAnnotationItem(item);
            if (annotationItem != null && annotationItem.getUserObject() instanceof Annotation) {
                showShapeContextMenu(event, (Annotation) annotationItem.getUserObject());
            }

        }

        // Both the viewer-wide delete rights and the annotation's own delete flag must allow it.
        private boolean canDeleteAnnotation(Annotation annotation) {
            return canDeleteAnnotationImpl() && annotation.canDelete();
        }

        // Builds a menu with Delete (only when allowed), Select in document and Options, placed at
        // the pointer's client position.
        public void showShapeContextMenu(ContextMenuEvent event, final Annotation annotation) {

            List<GroupElement> groupElements = new ArrayList<GroupElement>();

            if (canDeleteAnnotation(annotation)) {
                GroupElement delete = GroupElement.createTextOnlyElement(Intl.getIntl().TXT_DELETE_ANNOTATION(),
                        GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_DELETE_ANNOTATION(),
                        "contextMenuDeleteAnnotation", new CubeHandler() {

                            @Override
                            public void execute() {
                                deleteItem(annotation);
                            }
                        });
                groupElements.add(delete);
            }
            GroupElement findInDocument = GroupElement.createTextOnlyElement(Intl.getIntl().TXT_SELECT_ANNOTATION(),
                    GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_SELECT_ANNOTATION(),
                    "contextMenuSelectAnnotation", new CubeHandler() {

                        @Override
                        public void execute() {
                            executeActionForTreeGridItem(annotation, null);
                        }
                    });
            groupElements.add(findInDocument);

            // Options selects the shape on its page and then opens its settings dialog.
            GroupElement annotationOptions = GroupElement.createTextOnlyElement(
                    Intl.getIntl().TXT_ANNOTATION_OPTIONS(),
                    GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_ANNOTATION_OPTIONS(),
                    "contextMenuAnnotationOptions", new CubeHandler() {

                        @Override
                        public void execute() {
                            executeActionForTreeGridItem(annotation, new CustomHandler<Shape<? extends Overlay>>() {

                                @Override
                                public void execute(Shape<? extends Overlay> t) {
                                    t.showSettings(false);
                                }
                            });
                        }
                    });

            groupElements.add(annotationOptions);
            ContextMenuOnlyGroupElements contextMenuOnlyGroupElements = new ContextMenuOnlyGroupElements(groupElements,
                    null);

            contextMenuOnlyGroupElements.setPosition(event.getNativeEvent().getClientX(), event.getNativeEvent()
                    .getClientY());
            contextMenuOnlyGroupElements.show();
        }

    }) {

        // Supplies the list with the ticket field at call time, so it follows ticket changes.
        @Override
        protected String getTicket() {
            return ViewerEntryPoint.this.ticket;
        }
    };

    /**
     * Replaced with a new panel by loadRepresentation after a representation change and set to
     * null in onClose.
     */
    protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

    protected final ActionToolbar actionToolbar = new ActionToolbar(this);
	/**
	 * Controls the bottom toolbar and is given the action toolbar so both can work together.
	 */
	protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(
			this, this.actionToolbar);
    /**
     * All contexts are obtained in addCanvasContextElements and set to null in onClose, so drawing
     * before init or after close fails.
     */
    protected Context2d customContext = null;

    private Context2d imageContext = null;

    private Context2d highlightContext = null;

    private Context2d propsContext = null;

    private Context2d selectionContext = null;

    private Context2d actionContext = null;

    /**
     * Viewer-level field reset on representation change, display clear and close; the layer used
     * for new annotations is kept per page in ImageHolder.
     */
    private Layer activeLayer = null;

    /**
     * Zoom in percent of the page's original size; setZoomSize raises it when needed so neither
     * side drops below 10 px.
     */
    protected double scale = 100.0;
    /**
     * Focus panel around the centered canvas holder; it receives wheel, mouse-out, touch and
     * gesture events.
     */
    FocusPanel fp = new FocusPanel();

    private final ListBox zoomBox = new ListBox();

    /**
     * Absolute panel holding every canvas at 0,0; its pixel size is the scaled page, with width
     * and height swapped at 90 and 270 degrees, and it receives the mouse events.
     */
    protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();
    /**
     * Rubber-band rectangle for selection zoom and custom selection; its points are in
     * selection-canvas coordinates and its X/Y diff converts them to action-canvas coordinates.
     */
    private Selector selector = new Selector(this);

    /**
     * Tooltip for the shape under the pointer, added to RootPanel while shown.
     */
    private HTML titleHTML = new HTML();

    /**
     * Makes the representation list box become visible only once, on the first list load.
     */
    private boolean toolbarInitialized = false;
    /**
     * True from the pointer down that began an action in eventStart until eventStop; while true,
     * onMove forwards movement to eventMove.
     */
    private boolean start = false;

    /**
     * Selected or newly drawn shape; setActionShape also repositions the action canvas and updates
     * rights, but createAndAddOverlay assigns this field directly.
     */
    private Shape<? extends Overlay> actionShape = null;

    /**
     * In hand mode these hold client coordinates of the last pan step; in drag mode they hold page
     * coordinates of the last move point.
     */
    private double startX = 0.0, startY = 0.0;

    /**
     * Toolbar toggle; isSelectionZoomActive also requires a displayed page.
     */
    private boolean selectionZoomActive = false;

    /**
     * Toolbar toggle for panning; isHandActive also requires a displayed page.
     */
    private boolean handActive = false;
    /**
     * True only while this viewer broadcasts a change to the other viewers, so notifications
     * coming back to itself are ignored by doUpdateMe.
     */
    private boolean doNotUpdateMe = false;
    /**
     * Replaced by the server's result in setDataFromServer; many methods return early when it is
     * null.
     */
    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();

    /**
     * Server-reported unsaved state; isDirty combines it with partDeletedOrAdded and checkDirty.
     */
    private boolean dirty = false;

    /**
     * Set in init after registerViewer, so onClose deregisters only a viewer that was registered.
     */
    private boolean registered = false;

    /**
     * If true the viewer has been closed.
     */
    private boolean closed = false;

    /**
     * Current drawing tool; resetMode returns to DRAGMODE when the user has the select right,
     * otherwise to NONE.
     */
    private DrawMode mode = DrawMode.DRAGMODE;

    private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;

    /**
     * Page to ImageHolder with its loaded image or error text; changing representation replaces
     * the whole map.
     */
    private Map<Page, ImageHolder> pageMap = new HashMap<Page, ImageHolder>();

    /**
     * Set from outside through setChangeDocClassActive; while true, updates are ignored, thumbnail
     * loading stops and stopRunningThreads skips the service call.
     */
    private boolean changeDocumentActive = false;

    /**
     * Captured from the parameters on the first updateReadOnlyState call; a later unlock returns
     * to this state instead of to writable.
     */
    private Boolean initialReadOnlyState = null;

    /**
     * Stamp chosen through setSelectedStamp; STAMP mode builds new stamps from it and checks
     * whether it needs a password.
     */
    private StampDefinition selectedStampDefinition = null;

    /**
     * All pages of the representation in part order, including placeholder pages added as counts
     * arrive; index + 1 is the page number shown, and changing representation replaces the list.
     */
    private LinkedList<Page> pages = new LinkedList<Page>();

    /**
     * Read from the "gwt:id" meta element in onModuleLoad and replaced by changeDocument; null
     * when no such element exists.
     */
    private String ticket = null;

    /**
     * Current representation; null until loaded and again after clearDisplayedData or onClose.
     */
    protected Representation representation;

    private ScrollPanel mainScrollPanel = new ScrollPanel();

    /**
     * Holder of the page being displayed; null before the first page is painted and after its part
     * is deleted or the display is cleared.
     */
    protected ImageHolder selectedDocument;

    /**
     * Both this and userInfo must be non-null before checkInitialization finishes loading and
     * before paintImage notifies outside code.
     */
    private StampsDefinitions stampDefinitions;

    private UserInfo userInfo = null;

    /**
     * Whether the annotation list was last shown, set by setShowAnnotationListNonDeferred and read
     * when settings change.
     */
    private boolean currentShowAnnoList = false;

    private boolean stopLoadingThumbnails = false;

    /**
     * Set by changeRepresentationImpl; the next representation load removes the old thumbnail
     * panel and creates a new one.
     */
    private boolean cleanUpThumbnailPanel = false;

    /**
     * Names this viewer to its parent and the server (its cached threads are kept under it); nothing
     * sets another, so each viewer makes its own.
     */
    private String guid = createGuid();

    private boolean stopInitCallForRenderThumbnails = false;

    /**
     * Sent with each threshold increase; changing representation or thumbnail settings assigns a
     * new ID, and replies carrying another ID are ignored.
     */
    private String updateThresholdProcessId = null;

    private Part currentThumbnailsPartSelected = null;

    /**
     * Callback for server log calls; a successful reply needs no action.
     */
    protected ViewerCallback<Void> logThrowableCallback = new ViewerCallback<Void>(false, ticket, this) {
        @Override
        public void onSucceeded(Void result) {
        }
    };

    /**
     * Keeps the reconnect dialog from being centered again while one reconnect is pending.
     */
    private boolean reconnectInProgress;

    private int reconnectCount = 0;

    /**
     * Set by a double tap through showBottomToolbarPermanent; removeBottomToolbar then leaves the
     * toolbar visible.
     */
    private boolean showPermantBottomToolbar;

    /**
     * True when the toolbar was opened with focus (Alt+V), so hiding it moves focus back to the
     * canvas holder.
     */
    private boolean bottomToolbarHasFocus;

    /**
     * Last full-text highlight shown; findNextHighlight and findPreviousHighlight search from it,
     * and changeDocument resets it.
     */
    private HighlightOverlay selectedHighlight = null;

    /**
     * Selection mode offered by an outside connector; onStop reports the selected rectangle to it.
     */
    private boolean customSelectionModeActive;

    /**
     * Reacts to another viewer adding a part: the part is added without informing others again and
     * without changing the displayed page.
     */
    @Override
    public void updateForNewPart(int repNo, int partNo) {
        if (doUpdateMe()) {
            loadNewCreatedPart(repNo, partNo, false, false);
        }
    }

    /**
     * Checks the callback flag.
     * 
     * There are situations in which a change on the server also send a callback to the client, which should not be
     * processed at the current time. This method encapsulate the checking of this callback flag.
     * 
     * @return true, do execute the callback updates
     */
    private boolean doUpdateMe() {
        return !doNotUpdateMe && !changeDocumentActive;
    }

    /**
     * Reacts to another viewer removing a part, without informing others again.
     */
    @Override
    public void updateForRemovePart(int repNo, String partName) {
        if (doUpdateMe()) {
            removePart(repNo, partName, false);
        }
    }

    /**
     * Reloads the displayed representation and refreshes the annotation list when another viewer
     * requests a refresh.
     */
    @Override
    public void updateForRefresh() {
        if (doUpdateMe()) {
            changeRepresentation(getSelectedDocument().getPage().getPart().getRepresentation().getRepresentationNo(),
                    true);
            annotationOverview.updateAnnotations();
        }
    }

    /**
     * Locking is applied as asked, but unlocking returns to the initial state; for example,
     * initial true and a request for false keep true, and the service is called only when the
     * value actually changes.
     */
    @Override
    public void updateReadOnlyState(boolean readOnly) {
        if (viewerInitializationParamerters == null) {
            return;
        }

        if (initialReadOnlyState == null) {
            initialReadOnlyState = viewerInitializationParamerters.isInitialReadOnlyState();
        }

        // Example: initial false and a request for false send false; any request for true sends
        // true.
        boolean readOnlyToSend = readOnly;
        if (readOnly == false) {
            readOnlyToSend = initialReadOnlyState;
        }
        if (readOnlyToSend != viewerInitializationParamerters.isReadOnly()) {
            viewerInitializationParamerters.setReadOnly(readOnlyToSend);
            ViewerEntryPoint.getService().updateReadOnlyState(ticket, readOnlyToSend,
                    new ViewerCallback<Void>(false, ticket, ViewerEntryPoint.this) {

                        @Override
                        public void onSucceeded(Void result) {
                            GWT.runAsync(new ViewerRunAsyncCallback() {

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    });
        }

        // Rights are refreshed even when nothing was sent.
        updateRights();
    }

    public Map<Page, ImageHolder> getPageMap() {
        return pageMap;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * This function handles updates of the representation.
     * 
     * -3/-3/-3 reloads the initial representation, -1/-1/-1 reloads the whole representation after a part change or
     * otherwise the annotations of the cached pages, -2/-2/-2 only marks the viewer dirty. Any other values reload the
     * annotations of the given page, if the representation number is the current one.
     * 
     * @param repNo
     *            the representation number
     * @param partNo
     *            the part index
     * @param pageNo
     *            the page index
     */
    @Override
    public void update(final int repNo, final int partNo, final int pageNo) {
        if (viewerInitializationParamerters == null) {
            return;
        }

        // Notifications are ignored while this viewer is broadcasting or a document change is
        // running; with no displayed page only the -3 case does anything.
        if (doUpdateMe()) {
            if (repNo == -3 && partNo == -3 && pageNo == -3) {
                setActionShape(null, false);
                changeRepresentation(viewerInitializationParamerters.getRepresentationNo(), true);
            } else if (getSelectedDocument() != null) {
                // The list refresh is queued to run after this update has finished.
                Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

                    @Override
                    public void execute() {
                        if (annotationOverview != null) {
                            annotationOverview.updateAnnotations();
                        }
                    }
                });

                // drop the current action shape before the annotations are reloaded
                setActionShape(null, false);

                List<Page> list = new ArrayList<Page>();
                if (repNo == -1 && partNo == -1 && pageNo == -1) {
                    // A -1 notice after a part change is consumed here: the flag is cleared and
                    // the representation reloaded.
                    if (partDeletedOrAdded) {
                        partDeletedOrAdded = false;
                        changeRepresentation(
                                getSelectedDocument().getPage().getPart().getRepresentation().getRepresentationNo(),
                                true);

                    } else {
                        // only annotations have changed
                        updateAnnosOnly(cachedPagesSet);
                    }

                } else if (repNo == -2 && partNo == -2 && pageNo == -2) {
                    // The -2 notice also clears a pending part-change flag before the dirty state
                    // is fetched again.
                    if (partDeletedOrAdded) {
                        partDeletedOrAdded = false;
                    }
                    updateDirtyState(true);
                } else if (representation.getRepresentationNo() == repNo) {
                    Part part = representation.getPart().get(partNo);
                    if (part != null) {
                        list.add(part.getPages().get(pageNo));
                        updateAnnosOnly(list);
                    }
                } else {
                    // representation numbers differ
                    updateDirtyState(true);
                }

            }
        }
    }

	/**
	 * "1" and "true" in any case give true; null, "yes" or "0" give false.
	 */
	public static boolean getBoolean(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	/**
	 * This is the entry point method.
	 */
	public void onModuleLoad() {

		// Builds the layout synchronously, reads the ticket, then asks the server for the
		// initialization parameters; only a non-null reply attaches the viewer to RootPanel and
		// runs init, with the loading indicator held around it.
		BrowserHelper.addBrowserStyleDetector();
		ScrollablePanelWithoutScrollbar.initScrollarSized();
		Window.enableScrolling(false);

		annolistAndDocumentPanel.setSplitPositionMode(SplitPositionMode.Percent);
		// The annotation list starts hidden and appears through setShowAnnotationList.
		annolistAndDocumentPanel.hideFirstWidget(); // hide annotationlist by
													// default
		mainFlowPanel.setStyleName("main-flow");

		// Hovering in the lower part of the document area shows the bottom toolbar briefly, but
		// not while a shape is selected, a drawing tool is active or a pan or selection is
		// running.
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

				// The toolbar appears below 60 percent of the height; for a 500 px high panel,
				// only pointer positions below 300 px count.
				if (mainFlowPanel.getOffsetHeight() * 0.6 < event.getRelativeY(mainFlowPanel.getElement())) {
					showBottomToolbar(true, false);
				}

			}
		}, MouseMoveEvent.getType());

		// Leaving the viewer unpins the bottom toolbar and hides it after 3 s.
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
		hideThumbnails(); // hide thumbnails by default
		thumbnailAndInnerAnnotationPanel.setSecondWidget(annolistAndDocumentPanel);

		commentsAndInnerThumbnailPanel.setSplitPositionMode(SplitPositionMode.Percent);
		commentsAndInnerThumbnailPanel.hideFirstWidget();
		commentsAndInnerThumbnailPanel.setSecondWidget(thumbnailAndInnerAnnotationPanel);
		// initWidget takes the outermost split panel, so the whole nested layout becomes this
		// widget's element.
		initWidget(commentsAndInnerThumbnailPanel);
		// Marks this viewer's element as the last active one; most input handlers repeat this
		// call.
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

		addDropEvents();

		// Any click inside the viewer reports it as activated.
		addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				fireViewerActivated();
			}
		});

		// Takes the ticket from the first meta element named "gwt:id"; without one the ticket
		// stays null and is sent as null.
		NodeList<com.google.gwt.dom.client.Element> metaNodes = Document.get()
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
				// The parameters and user info are stored before init, which reads both.
				if (result != null) {
					setDataFromServer(result);
					LoadingControler.registerLoading(ViewerEntryPoint.this);
					RootPanel.get().add(ViewerEntryPoint.this);
					ViewerEntryPoint.this.init();
					LoadingControler.deregisterLoading(ViewerEntryPoint.this);
				}
			}
		};
		getService().getViewerInitializationParamerters(ticket, callback);
	}

	/**
	 * Unpins the toolbar and hides it after 3 s.
	 */
	public void hideBottomToolbarFromPermanent() {
		showPermantBottomToolbar = false;
		removeBottomToolbar.schedule(3000);
	}

	public void hideBottomToolbar() {
		// Focus goes back to the canvas holder only when the toolbar had it.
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

	/**
	 * Cancels any pending hide, so repeated hovering keeps the toolbar up; with hideAfterDelay a
	 * new 1.5 s hide is scheduled, and with gotFocus the first form element of the toolbar
	 * receives focus.
	 */
	private void showBottomToolbar(boolean hideAfterDelay, boolean gotFocus) {
		removeBottomToolbar.cancel();
		mainFlowPanel.addStyleName("show-bottom");
		if (gotFocus) {
			CubeDOM.setFocusToFirstFormElement(html5ToolbarController.getBlackBottomToolbarOverlay().getElement());
		}
		bottomToolbarHasFocus = gotFocus;
		if (hideAfterDelay) {
			removeBottomToolbar.schedule(1500);
		}
	}

	public void init() {
		// This registration is released by checkInitialization once stamp definitions and user
		// info are both present, or at the early return when canvas is unsupported.
		LoadingControler.registerLoading(this);
		generateErrorHandler();
		CubeDOM.disableContextMenu(RootPanel.get().getElement());
		registerWindowEvents();
		registered = true;
		registerViewer(ticket);
		// isWebSocketActive returns false, so no connection is opened and webSocketSupport stays
		// false.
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
			// The loading indicator is released here because the rest of init is skipped.
			LoadingControler.deregisterLoading(this);
			return;
		}

		// Loads stamps asynchronously; its reply calls checkInitialization again.
		initStampDefinitions();
		addBottomToolbar();
		loadStatusImage();
		repaintToolbars();
		// Fills the context fields and builds the canvas stack; painting before this point would
		// find null contexts.
		addCanvasContextElements();
		addWebSocketPanel();
		addCanvasEvents();

		// The minimal read-only display shows neither thumbnails nor the annotation list.
		if (viewerInitializationParamerters != null
				&& !viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
			setShowThumbnailList();
			setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());
		}

		if (viewerInitializationParamerters != null) {
			// Loads the representation with the please-wait overlay shown.
			loadRepresentation(true);
			updateAnnotationMenuRights();
		}

		checkInitialization();
	}

	private void updateAnnotationMenuRights() {

		// Requires userInfo and its rights to be set, which setDataFromServer and
		// clearDisplayedData ensure.
		ViewingUserRights r = userInfo.getRights();

		getActionToolbar().getMarkerColor().setVisible(r.isMenuRightMarker());
		getActionToolbar().getRectangleColor().setVisible(r.isMenuRightRectangle());
		getActionToolbar().getFreehandlineColor().setVisible(r.isMenuRightFreehandline());
		getActionToolbar().getArrowColor().setVisible(r.isMenuRightArrow());

		// The colour group is shown when at least one tool that takes a colour is allowed.
		getActionToolbar().getColors().setVisible(r.isMenuRightMarker() || r.isMenuRightRectangle()
				|| r.isMenuRightFreehandline() || r.isMenuRightArrow());

		getActionToolbar().getOverlay().setVisible(r.isMenuRightOverlayManagement());
		getActionToolbar().getShowAnnotations().setVisible(r.isMenuRightShowHide());
		// Select is hidden here and set again from the select right further down; the later call
		// decides.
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
		// Import and part deletion also require the browser's HTML5 File API.
		getActionToolbar().getImportDoc().setVisible(r.isMenuRightImportDocument() && BrowserHelper.isHTML5FileApiSupported());
		getActionToolbar().getDeletePartDocument().setVisible(r.isMenuRightDeletePartDocument() && BrowserHelper.isHTML5FileApiSupported());
		getActionToolbar().getSelect().setVisible(r.isMenuRightSelect());
		getActionToolbar().getShowSettingsDialog().setVisible(r.isMenuRightSettings());

		// The show-annotations toggle follows the parameters, then the toolbar refreshes its own
		// rights.
		getActionToolbar().setShowAnnotationsActive(viewerInitializationParamerters.isShowAnnotations());
		getActionToolbar().updateRights();

	}

	private void repaintToolbars() {
		if (viewerInitializationParamerters == null) {
			return;
		}

		// Server-side overrides keyed by group element ID; without them only the selection mode
		// button is refreshed.
		Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements = viewerInitializationParamerters
				.getChangedRibbonElements();
		if (allChangedVisibleElements != null) {
			repaintToolbarImpl(allChangedVisibleElements, html5ToolbarController.getGroupElements());
			repaintToolbarImpl(allChangedVisibleElements, actionToolbar.getGroupElements());
			repaintToolbarImpl(allChangedVisibleElements, html5ToolbarController.getButtonGroups());
		}

		// Refreshes the outside connector's selection button after the overrides.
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

	/**
	 * For each element with overrides, a visible override copies its non-empty text and tooltip
	 * and can disable but never re-enable; visibility is set by every override in turn, so the
	 * last one wins, e.g. [visible, hidden] leaves the element hidden.
	 */
	private void repaintToolbarImpl(Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements,
			GroupElement[] listToCheck) {
		for (GroupElement ge : listToCheck) {

			// Arrays may hold null slots, which are skipped.
			if (ge == null) {
				continue;
			}

			ArrayList<ICubeRibbonElement> loadedGroups = allChangedVisibleElements.get(ge.getGroupElementId());
			if (loadedGroups != null) {
				for (ICubeRibbonElement re : loadedGroups) {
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
					ge.setVisible(re.isVisible());
				}
			}

		}
	}

	/**
	 * Button groups take only visibility from the overrides, again with the last override winning.
	 */
	private void repaintToolbarImpl(Map<String, ArrayList<ICubeRibbonElement>> allChangedVisibleElements,
			ButtonsGroup[] listToCheck) {
		for (ButtonsGroup buttonGroup : listToCheck) {

			if (buttonGroup == null) {
				continue;
			}

			ArrayList<ICubeRibbonElement> loadedGroups = allChangedVisibleElements.get(buttonGroup.getGroupElementId());
			if (loadedGroups != null) {
				for (ICubeRibbonElement re : loadedGroups) {
					buttonGroup.setVisible(re.isVisible());
				}
			}

		}
	}

	private void showInfo(String exception) {
		ExceptionDialog.showInfo(exception);
	}

	/**
	 * Fills the representation list only while it is empty, so it is loaded once; with a single
	 * representation no items are added and the box stays hidden.
	 */
	private void loadRepresentationListBox() {
		if (html5ToolbarController.getRepresentationListBox().getItemCount() <= 0) {
			ViewerCallback<List<String>> representationListCallback = new ViewerCallback<List<String>>(!pleaseWaitBlocked, ticket, this) {
				@Override
				public void onSucceeded(final List<String> result) {
					GWT.runAsync(new ViewerRunAsyncCallback() {
						public void onSuccess() {
							if (result.size() > 1) {
								for (int i = 0; i < result.size(); i++) {
									String s = result.get(i);
									html5ToolbarController.getRepresentationListBox().addItem(s);

									// The entry whose index equals the current representation
									// number is selected.
									if (i == viewerInitializationParamerters.getRepresentationNo()) {
										html5ToolbarController.getRepresentationListBox().setSelectedIndex(i);
									}
								}
							}

							// Only the first reply decides whether the box becomes visible.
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

	/**
	 * Sets the status icon and the mutability; a null reply leaves mutability unchanged, which is
	 * still null on the first call.
	 */
	private void loadStatusImage() {
		ViewerCallback<DocumentState> documentStateCallback = new ViewerCallback<DocumentState>(ticket, this) {
			@Override
			public void onSucceeded(final DocumentState result) {
				GWT.runAsync(new ViewerRunAsyncCallback() {
					public void onSuccess() {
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

	/**
	 * Fetches the representation named in the parameters; the handlers are passed down and run
	 * after the first page is painted or the first count is applied.
	 */
	private void loadRepresentation(boolean showPleaseWait, CubeHandler... cubeHandler) {

		if (viewerInitializationParamerters == null) {
			return;
		}

		ViewerCallback<Representation> representationCallback = new ViewerCallback<Representation>(showPleaseWait, ticket, this) {
			@Override
			public void onSucceeded(final Representation result) {
				// A successful load closes a reconnect dialog left from an earlier failure.
				if (imagingServiceConnectionProblemReloadMessage.isShowing())
					imagingServiceConnectionProblemReloadMessage.hide();
				GWT.runAsync(new ViewerRunAsyncCallback() {
					public void onSuccess() {

						reconnectCount = 0;

						// The next painted page is fitted to the panel again.
						firstPageLoaded = false;
						// After a representation change, the old thumbnail panel is detached and a
						// fresh one takes its place before thumbnails load.
						if (cleanUpThumbnailPanel) {
							if (thumbnailPanel != null && thumbnailPanel.isAttached()) {
								thumbnailPanel.removeFromParent();
							}
							thumbnailPanel = new ThumbnailPanel(ViewerEntryPoint.this);
							cleanUpThumbnailPanel = false;
							ViewerEntryPoint.this.setStopLoadingThumbnails(false);
						}

						representation = result;

						// A null representation only refreshes the paging buttons; nothing else is
						// loaded.
						if (representation == null) {
							html5ToolbarController.updatePagingButtonsExtra();
						} else {

							if (viewerInitializationParamerters != null) {

								// Keeps the parameters in step with the representation the server
								// returned.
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

							// Seeds the page list with the first part, shows a page and starts
							// counting pages.
							pollForPageCounts(representation, cubeHandler);

							// The showPleaseWait flag is reused as the dirty request's flag.
							updateDirtyState(showPleaseWait);
						}
					}
				});
			}
		};

		getService().getRepresentation(ticket, viewerInitializationParamerters.getRepresentationNo(), representationCallback);
	}

	private void updateDirtyState(final boolean force) {
		getService().isDirty(ticket, new ViewerCallback<Boolean>(force, ticket,this) {
			@Override
			public void onSucceeded(Boolean result) {
				dirty = result;
				// A clean server state clears the new flags of the representation and all its
				// parts, which the rights checks read; a dirty state leaves them.
				if (!dirty && getRepresentation() != null) {
					getRepresentation().setNew(false);
					for (Part part : getRepresentation().getPart()) {
						part.setIsNew(false);
					}
					updateRights();
				}
			}
			
		});
	}
	
	//------------------------------- Update Stamps ------------------------------//

	public void initStampDefinitions() {
		// Loads stamp definitions and builds one stamp menu entry per definition; a null reply
		// leaves stampDefinitions null, so checkInitialization keeps waiting.
		final ContextMenuOnlyGroupElements stampContexMenu = actionToolbar.getStampContextMenu();
		
		getService().getStamps(ticket, new ViewerCallback<StampsDefinitions>(ticket,this) {
			@Override
			public void onSucceeded(final StampsDefinitions stampsDefinitions) {
				if(stampsDefinitions!=null) {
					GWT.runAsync(new ViewerRunAsyncCallback(){
						public void onSuccess() {
							ViewerEntryPoint.this.setStampDefinitions(stampsDefinitions);
							
							List<GroupElement> stampContextMenueElements = new ArrayList<GroupElement>();
							for(final StampDefinition stampDefinition : stampsDefinitions) {
								stampContextMenueElements.add(GroupElement.createTextOnlyElement(stampDefinition.getDisplayString(),
										stampDefinition.getId(), stampDefinition.getId(), new CubeHandler() {
											@Override 
											public void execute() {
												stampContexMenu.hide();
												// Choosing a stamp selects its definition and
												// switches the toolbar into STAMP mode.
												setSelectedStamp(stampDefinition.getId());
												actionToolbar.handleSelection(actionToolbar.getStamp(), DrawMode.STAMP);
										}
									}));
							}
							stampContexMenu.setGroupElements(stampContextMenueElements);
							
							// Initialization may now complete if user info has already arrived.
							checkInitialization();
						}});
					
				}
			}
		});
	}

	/**
	 * Checks if all viewer parts are initialized and calls the
	 * final initialization method.
	 */
	private void checkInitialization() {
		// Can run several times (init, stamp reply, changeDocument); each time both values are
		// present, the loading indicator is released.
		if (stampDefinitions != null && userInfo != null) {
			LoadingControler.deregisterLoading(this);
			// For an outside application it also reports success, the 0-based index of the current
			// page and the comments position.
			if (isIntegratedInExternalApplication()) {
				initializationSucceded();
				if(getHtml5ViewerConnector() != null) {
					if(getSelectedDocument() != null) {
						getHtml5ViewerConnector().onPageLoadedInternal(getPages().indexOf(getSelectedDocument().getPage()));
					}
				}
				setFeedsSelectedScreenPositionValue();
			}
		}
	}

	/**
	 * Returns all stamp definitions as a JavaScript array.
	 *
	 * @return All stamp definitions of server. Empty if none are available.
	 */
	@Override
	public JavaScriptObject getStampsAsArray() {
		JavaScriptObject jsStampsArray = JavaScriptObject.createArray();
		StampsDefinitions stamps = getStampDefinitions();
		if (stamps != null) {
			for (StampDefinition definition : stamps) {
				CubeDOM.pushToArray(jsStampsArray, getStampAsArray(definition));
			}
		}
		return jsStampsArray;
	}

	/**
	 * Converts the given definition to an array containing its properties.
	 *
	 * @param definition
	 *            Definition to get properties from.
	 * @return The needed properties in an array.
	 */
	public JavaScriptObject getStampAsArray(StampDefinition definition) {
		JavaScriptObject jsDefinition = JavaScriptObject.createArray();

		CubeDOM.addValueByNameToArray(jsDefinition, "id", definition.getId());
		CubeDOM.addValueByNameToArray(jsDefinition, "name", definition.getDisplayString());

		return jsDefinition;
	}

	/**
	 * Linear search by ID; returns null when no definition has that ID.
	 */
	public StampDefinition getStampDefinition(String nameOfStamp) {
		for (StampDefinition def : getStampDefinitions())
			if (def.getId().equals(nameOfStamp))
				return def;
		return null;
	}

	public StampsDefinitions getStampDefinitions() {
		return stampDefinitions;
	}

	protected void setStampDefinitions(StampsDefinitions stampDefinitions) {
		this.stampDefinitions = stampDefinitions;
	}

	/**
	 * Copies the selected definition's style and text into a new stamp; null when no stamp is
	 * selected, and eventStart then places nothing.
	 */
	private StampOverlay createNewStampFromDefinition() {
		if (selectedStampDefinition != null) {
			StampOverlay stamp = new StampOverlay(userInfo);

			// Copy properties to overlay.
			stamp.setBackgroundColor(selectedStampDefinition.getBackColor());
			stamp.setColor(selectedStampDefinition.getColor());
			stamp.setFontName(selectedStampDefinition.getFontName());
			stamp.setFontSize(selectedStampDefinition.getFontSize());
			stamp.setOpacity(selectedStampDefinition.getOpacity());
			// Placeholders in the text are filled in before the stamp is created.
			stamp.setText(replaceStempPlaceHolder(selectedStampDefinition.getText()));
			stamp.setFontWeight(selectedStampDefinition.getWeight());
			stamp.setUnderline(selectedStampDefinition.isUnderline());
			stamp.setItalic(selectedStampDefinition.isItalic());
			stamp.setStrikeOut(selectedStampDefinition.isStrikeout());

			return stamp;
		}

		return null;
	}

	private String[] replaceStempPlaceHolder(String[] texts) {
		String[] replacedTexts = new String[texts.length];

		for (int i = 0; i < texts.length; i++) {
			// Replacements run in this fixed order on each line, and each line of the array is
			// handled separately.
			String replacedText = texts[i].replaceAll("\\\\u", userInfo.getUserName());
			replacedText = replacedText.replaceAll("\\\\m", userInfo.getMail());
			replacedText = replacedText.replaceAll("\\\\w", getWindowsUser());
			replacedText = replacedText.replaceAll("\\\\f", userInfo.getFirstName());
			replacedText = replacedText.replaceAll("\\\\s", userInfo.getLastName());
			replacedText = replacedText.replaceAll("\\\\d", DateTimeFormat.getFormat(userInfo.getDateFormat()).format(new Date()));
			replacedText = replacedText.replaceAll("\\\\t", DateTimeFormat.getFormat("HH:mm:ss").format(new Date()));
			replacedTexts[i] = replacedText;
		}

		return replacedTexts;
	}

	/**
	 * This relies on ActiveXObject. In browsers that lack it, an empty string is returned.
	 */
	public native String getWindowsUser() /*-{
		try {
			var networkt = new ActiveXObject("WScript.Network");
			return networkt.UserName;
		} catch (e) {
			return "";
		}
	}-*/;


	/**
	 * Starts page counting for the first part only; the following parts are chained later by
	 * startLoadingNextPart.
	 */
	protected void pollForPageCounts(final Representation representation, final CubeHandler... handler) {
		if (representation != null) {
			//set the process id for update threshold request
			if(updateThresholdProcessId == null || "".equals(updateThresholdProcessId) ){
				// An empty or missing process ID is replaced before the first threshold request.
				updateThresholdProcessId = createGuid();
			}
			if (!representation.getPart().isEmpty()) {
				Part part = representation.getPart().getFirst();

				// The first part's known pages open the flat list; more pages arrive with the
				// counts.
				pages.addAll(part.getPages());

				// With PDF highlighting and "show first occurrence" on, no page is shown here;
				// only the handler runs, and the page comes from showNextOccurence once counting
				// has finished.
				if(getViewerInitializationParamerters() != null
						&& getViewerInitializationParamerters().getViewerSettings() != null
						&& getViewerInitializationParamerters().getViewerSettings().isShowFirstOccurrencePDF()
						&& representation.getPart().getFirst().getHighlightId()!= null
						&& representation != null
						&& representation.getPart().getFirst().getRenderLibrary() == RenderLibrary.PDF
						&& getViewerInitializationParamerters().isHighlightingActive()) {
					if(handler != null && handler.length > 0) {
						handler[0].executeHandler();
					}
				}else{
					showFirstPage(handler);
				}
				// Loads the representation list once it is known there is content.
				loadRepresentationListBox();

				updateCount(representation, part);
			}
		}
	}

	/**
	 * Asks the server for the part's page count; the first reply also records the render library
	 * and highlight ID, later replies keep them.
	 */
	protected void updateCount(final Representation representation, final Part part, final CubeHandler... handler) {
		PartObject partObject = createPartObject(part);

		getService().getPageCount(ticket, partObject, new ViewerCallback<PageCount>(false, ticket,this)  {
			@Override
			public void onSucceeded(final PageCount pageCount) {
				if (pageCount != null) {
					if(!part.isLoaded()){
						part.setLoaded(true);
						part.setRenderLibrary(pageCount.getRenderLibrary());

						part.setHighlightId(pageCount.getHighlightId());
					}
					updateCount(representation, part, pageCount, handler);
				}
			}
		});
	}

	private PartObject createPartObject(Part part) {
		PartObject partObject = new PartObject();
		partObject.setPartId(part.getPartId());
		partObject.setPartNo(part.getPartNumber());
		partObject.setRepNo(part.getRepresentation().getRepresentationNo());
		return partObject;
	}

	/**
	 * Applies a count reply, ignoring replies for parts no longer in the current representation,
	 * which is how replies from before a representation change are dropped.
	 */
	protected void updateCount(final Representation representation, final Part part, final PageCount pageCount, final CubeHandler... handler) {
		if (getRepresentation() != null && getRepresentation().getPart().contains(part)) {

			part.setPageCount(null);
			// Known pages versus the new total decide how many placeholder pages are created.
			long actualPageCount = part.getPages().size();
			long newPageCount = pageCount.getPageCount();
			part.setPageCount(pageCount);

			ArrayList<Page> futurePages = new ArrayList<Page>();
			// Creates pages for indexes actualPageCount to newPageCount - 1; for a part with 3
			// pages and a count of 5, pages 3 and 4 are made.
			for (long i = actualPageCount; i < newPageCount; i++) {
				Page pageToAdd = new Page(part, i);
				futurePages.add(pageToAdd);
			}
			if (!futurePages.isEmpty()) {
				// New pages are inserted right after the part's current last page in the flat
				// list, so later parts keep their order; the part needs at least one page, or
				// getLast throws.
				pages.addAll(pages.indexOf(part.getPages().getLast()) + 1, futurePages);
				part.getPages().addAll(futurePages);
			}

			// Only the first handler runs, after the new pages are in place.
			if (handler != null && handler.length > 0) {
				handler[0].executeHandler();
			}

			// While the server is still counting, another request follows after 1 s.
			if (part.getPageCount().getPageCountInfo() == PageCount.PageCountInfo.PCP_IN_PROGRESS) {
				// The command returns false, so each scheduling runs once.
				Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand(){
					@Override
					public boolean execute() {
						{
							updateCount(representation, part);
						}
						return false;
					}
				}, 1000);
			} else if (pageCount.getPageCountInfo() == PageCount.PageCountInfo.PCP_THRESHOLD_REACHED) {
				Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
					@Override
					public boolean execute() {
						{
							// Stops when the part was deleted meanwhile.
							if(thumbnailPanel.isPartDeleted(part)) {
								return false;
							}
								boolean isLastRenderdPage = true;
								// Thumbnails are loaded further only when rendering has reached
								// the end of the known range minus the load count; with last range
								// value 100, load count 20 and last rendered 85, 85 >= 80 holds.
								if(thumbnailPanel.getPageRangeMap() != null && thumbnailPanel.getLastRenderdPageForPartFromCache(part) >= 0){
									isLastRenderdPage = (thumbnailPanel.getLastRenderdPageForPartFromCache(part) >= (thumbnailPanel.getPageRangeMap().get(part).get(thumbnailPanel.getPageRangeMap().get(part).lastKey())) - getThumbnailLoadCountClient())?true:false;
								}

								// At most two thumbnail server calls may be running when new
								// loading starts.
								if(thumbnailPanel.getCurrentServerCalls() < 3 && isLastRenderdPage){
									startLoadAndRenderThumbnails(part);
								}
						}
						//return false, si that this timer stops after a single call
						return false;
					}
				}, 1000);
				// Asks the server to raise the render threshold, which leads back here with a
				// larger count.
				increaseRenderPageThreshold(representation, part);
			} else if (pageCount.getPageCountInfo() == PageCount.PageCountInfo.PCP_FINISHED) {
					
				// With PDF highlighting and "show first occurrence", the first highlight is
				// searched from the first page.
				if(getViewerInitializationParamerters().isHighlightingActive() 
						&& getViewerInitializationParamerters().getViewerSettings().isShowFirstOccurrencePDF() 
						&& representation != null && representation.getPart().getFirst().getHighlightId()!= null
						&& representation.getPart().getFirst().getRenderLibrary() == RenderLibrary.PDF){
					
							 showNextOccurence(pages.getFirst());
				} 
				startLoadAndRenderThumbnails(part);

				// With more parts, the next part is started once the thumbnail panel allows it,
				// checked every second.
				if(getRepresentation().getPart().size() > 1){
					Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
						@Override
						public boolean execute() {
								if(thumbnailPanel.isPartDeleted(part)) {
									return false;
								}
								if (thumbnailPanel.checkLoadingNextPart(part)) {
									startLoadingNextPart(part);
									return false;
								} else {
									return true;
								} 
						}
					}, 1000);
				}

				// Rights are refreshed after counting ends, waiting in 500 ms steps while an
				// upload or deletion runs.
				if(viewerInitializationParamerters != null && !viewerInitializationParamerters.isThumbnailShowOnlySymbols()){
					Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand(){
						@Override
						public boolean execute() {
							if(!uploadOrDeleteInProgress){
								updateRights();
								return false;
							}
							return true;
						}
					}, 500);
				}
			}

			// The page count display follows every accepted reply.
			html5ToolbarController.updatePageCount();
		}
	}

	/**
	 * Finds the part after the given one; its pages join the flat list unless its first page is
	 * already there, then it is counted and its thumbnails load after the first count; the last
	 * part starts nothing.
	 */
	private void startLoadingNextPart(final Part part) {
		if(getRepresentation() == null) {
			return;
		}
		Iterator<Part> iter = getRepresentation().getPart().iterator();
		while(iter.hasNext()) {
			if(iter.next().equals(part)){
				if(iter.hasNext()){
					final Part nextPart = iter.next();
					if(!pages.contains(nextPart.getPages().getFirst())){
						pages.addAll(nextPart.getPages());
					}
					updateCount(nextPart.getRepresentation(), nextPart, new CubeHandler(){
						@Override
						public void execute() {
							startLoadAndRenderThumbnails(nextPart);
						}
					});
				}
				break;
			}
		}
	}

	public void increaseRenderPageThreshold(final Representation transRep, final Part part){
		// The request names the last known page of the part with a 1 x 1 size.
		PageRenderObject pageRenderObject = createPageRenderObject(new Page(part,part.getPageCount().getPageCount()-1), 1, 1);

		// The reply is applied only for the same representation, the same process ID, a part still
		// present and a count above transRep.getPartCount().
		getService().increaseRenderPageThreshold(pageRenderObject, getGUID(), updateThresholdProcessId, new ViewerCallback<UpdatePageCountReturnObject>(false, ticket,this){

			@Override
			public void onSucceeded(UpdatePageCountReturnObject updatePageCountReturnObject) {
				if(updatePageCountReturnObject != null
						&& representation != null
						&& updatePageCountReturnObject.getRepNo() == representation.getRepresentationNo()
						&& transRep.getRepresentationNo() == updatePageCountReturnObject.getRepNo()
						&& updatePageCountReturnObject.getProcessId().equals(updateThresholdProcessId)
						&& representation.getPart().contains(part)
						&& updatePageCountReturnObject.getPageCount().getPageCount() > transRep.getPartCount()
						){
					updateCount(transRep, part, updatePageCountReturnObject.getPageCount());
				}
			}
		});
	}

	/**
	 * Thumbnails are loaded unless only symbols are wanted or loading is stopped; the part symbol
	 * view is built once per part.
	 */
	protected void startLoadAndRenderThumbnails(final Part part) {
		GWT.runAsync(new ViewerRunAsyncCallback(){
			public void onSuccess() {
				if(viewerInitializationParamerters != null && !viewerInitializationParamerters.isThumbnailShowOnlySymbols() && !isStopLoadingThumbnails()){
					thumbnailPanel.loadAndShowThumbnails(part);
				}

				if(thumbnailPanel.getCachedPartSymbols() != null && !thumbnailPanel.getCachedPartSymbols().containsKey(part)){
					thumbnailPanel.generatePartSymbolsView(part);
				}
			}
		});
	}
	

	
	/**
	 * Installs the global handler for uncaught exceptions: upload state and loading indicators are
	 * reset, the error is logged to the server and shown in a dialog.
	 */
	private void generateErrorHandler() {

		/* handler for uncaught exceptions */
		GWT.setUncaughtExceptionHandler(new GWT.UncaughtExceptionHandler() {
			@Override
			public void onUncaughtException(Throwable throwable) {
				// A failing upload would otherwise keep import and part deletion blocked.
				if (uploadOrDeleteInProgress) {
					setUploadOrDeleteInProgress(false);
				}
				LoadingControler.restoreLoading(ViewerEntryPoint.this);
				PleaseWaitOverlay.hidePleaseWait();
				logException(throwable);
				/* in compiled javascript only a short client-side error is shown */
				if (com.google.gwt.core.client.GWT.isScript()) {
					// Compiled script shows a generic error whose only trace line is the
					// throwable's text.
					RPCException ex = new RPCException(7,
							Intl.getIntl().ERR_UNEXPECTED());

					ICubeStackTrace cubeStackTrace = ex.getCubeStackTrace();
					cubeStackTrace.setMainCause("Client-side-error");

					CubeStackTraceElement stackTraceElement = new CubeStackTraceElement("", "", "", 0,
							throwable.toString());
					cubeStackTrace.getStackTraceCollection().add(stackTraceElement);

					showException(ex);
				} else {
					/* create an exception, put the stack trace into it */
					RPCException ex = new RPCException(0,
							Intl.getIntl().ERR_UNEXPECTED());
					// Otherwise the full Java stack trace is copied into the dialog.
					StackTraceElement[] trace = throwable.getStackTrace();
					ICubeStackTrace cubeStackTrace =  ex.getCubeStackTrace();
					cubeStackTrace.setMainCause(throwable.toString());
					cubeStackTrace.getStackTraceCollection().clear();
					for (int i = 0; i < trace.length; i++) {
						StackTraceElement curTraceLine = trace[i];
						CubeStackTraceElement stackTraceElement = new CubeStackTraceElement(curTraceLine.getClassName(), curTraceLine.getMethodName(), curTraceLine.getFileName(), curTraceLine.getLineNumber(),
								curTraceLine.toString());
						cubeStackTrace.getStackTraceCollection().add(stackTraceElement);
					}

					showException(ex);
					// After the dialog, the error is thrown again wrapped in a RuntimeException.
					throw new RuntimeException(throwable.getMessage(), throwable);
				}
			}
		});
	}


    /**
     * Chooses the reaction by RPCException error code: 1 ends the client, 2013 reports an
     * unsupported format, 10 offers a reload, 12 starts the reconnect countdown, anything else
     * shows the error dialog.
     */
    @Override
    public void showException(Throwable t)
    {
        PleaseWaitOverlay.hidePleaseWait();

        if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 1)
        {
            // Kein gültiges Ticket
            invalidateClient();
            return;
        }

        // Any error ends a running upload or deletion and refreshes rights.
        if(uploadOrDeleteInProgress)
        {
            uploadOrDeleteInProgress = false;
            LoadingControler.deregisterLoading(this);
            updateRights();
        }

        // 2013 equals IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_ERRORCODE.
        if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 2013)
        {
            if(isIntegratedInExternalApplication())
            {
                fireViewingNotPossible();
            }
            else
            {
                // Standalone, the viewer content is replaced by a popup offering to reopen the
                // page in the user's alternative viewing mode.
                VerticalPanel vp = new VerticalPanel();
                vp.setSize("100%", "100%");
                Label errorInfoMessage = new Label(Intl.getIntl()
                    .ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1());
                errorInfoMessage.setStyleName("infotext");
                vp.add(errorInfoMessage);

                Label errorLinkMessage = new Label(Intl.getIntl()
                    .ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2());
                errorLinkMessage.setStyleName("openMessage");
                errorLinkMessage.addClickHandler((event) ->
                {
                    // Reloads the current URL with its "vt" parameter set to the alternative
                    // viewing mode.
                    Window.Location
                        .assign(Window.Location.createUrlBuilder().setParameter("vt", userInfo.getAlternativeViewingMode() + "")
                            .buildString());
                });

                vp.add(errorLinkMessage);

                fp.setWidget(vp);

                PopupPanel pp = new PopupPanel();
                pp.setStyleName("canvasNotSupportedInfo");
                pp.setWidget(vp);
                pp.center();
                RootPanel.getBodyElement().setClassName("canvasNotSupported");
                exceptionVisible = true;
            }
            return;
        }
        else if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 10)
        {
            // Confirming reloads through reload(), which rolls back unsaved changes.
            ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_ERROR(),
                Intl.getIntl().TXT_DOCUMENT_CHANGED_REFRESH())
            {
                @Override
                public void onConfirm()
                {
                    reload();
                }
            };
            dialog.center();
            dialog.show();
            return;
        }
        else if(t instanceof RPCException && ((RPCException)t).getErrorCode() == 12)
        {
            LoadingControler.restoreLoading(this);

            // A setting of -1 is replaced by 30 as the countdown start.
            int timeForRetryingImagingServiceConnection
                = viewerInitializationParamerters.getTimeForRetryingImagingServiceConnection();
            if(timeForRetryingImagingServiceConnection == -1)
            {
                timeForRetryingImagingServiceConnection = 30;
            }

            this.imagingServiceConnectionProblemReloadMessage
                .setCountDown(timeForRetryingImagingServiceConnection);

            imagingServiceConnectionProblemReloadMessage.setActionToRetry(new CubeHandler()
            {
                @Override
                public void execute()
                {
                    getService().reconnectImagingService(ticket, new ViewerCallback<Void>(ticket, ViewerEntryPoint.this)
                    {
                        @Override
                        public void onSucceeded(Void result)
                        {
                            // The flag is cleared on success and on failure, so a later error can
                            // show the dialog again.
                            reconnectInProgress = false;

                            // -3 reloads the initial representation in every viewer of this
                            // ticket.
                            updateViewers(ViewerEntryPoint.this.ticket, -3, -3, -3);
                        }

                        @Override
                        public void onFailure(Throwable caught)
                        {
                            reconnectInProgress = false;

                            super.onFailure(caught);
                        }

                    });
                }
            });


            // Only the first error centers the dialog; later ones only replace countdown and retry
            // action.
            if(!reconnectInProgress)
            {
                reconnectInProgress = true;
                imagingServiceConnectionProblemReloadMessage.center();
            }
        }
        else
        {
            ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), t);
        }
    }



    /**
     * Discards unsaved changes on the server, then tells every viewer of the ticket to reload with
     * -1.
     */
    @Override
    public void reload()
    {
        getService().rollbackViewer(ticket, new ViewerCallback<String>(true, ticket, this)
        {
            @Override
            public void onSucceeded(String result)
            {
                updateViewers(ViewerEntryPoint.this.ticket, -1, -1, -1);
            }
        });
    }

    /**
     * Rebuilds the canvas stack when the unsupported-format popup had replaced it.
     */
    private void checkViewerUIState()
    {
        if(exceptionVisible)
        {
            addCanvasContextElements();
            exceptionVisible = false;
        }
    }

    /**
     * Loads the first entry of the flat list; the handlers run after it is painted.
     */
    @Override
    public void showFirstPage(CubeHandler... handlers)
    {
        if(pages != null)
        {
            loadPage(pages.getFirst(), handlers);
        }
    }


    @Override
    public void showLastPage(CubeHandler... handlers)
    {
        if(pages != null)
        {
            loadPage(pages.getLast(), handlers);
        }
    }


    /**
     * Loads the page before the current one; at the first page of an outside application, it moves
     * to the previous document when one exists.
     */
    @Override
    public void showPrevPage(CubeHandler... handlers)
    {
        if(getSelectedDocument() != null)
        {
            // listIterator at the current index returns the previous page from previous().
            ListIterator<Page> iterator = pages.listIterator(pages.indexOf(getSelectedDocument().getPage()));
            if(iterator.hasPrevious())
            {
                loadPage(iterator.previous(), handlers);
                return;
            }
        }
        if(viewerInitializationParamerters != null)
        {
            if(viewerInitializationParamerters.isIntegratedInExternalApplication() && isDocExistBefore())
            {
                selectedDocumentBefore();
            }
        }
    }


    /**
     * Loads the page after the current one; at the last page of an outside application, it moves
     * to the next document when one exists.
     */
    @Override
    public void showNextPage(CubeHandler... handlers)
    {
        if(getSelectedDocument() != null)
        {
            ListIterator<Page> iterator = pages.listIterator(pages.indexOf(getSelectedDocument().getPage()));
            if(iterator.hasNext())
            {
                // The first next() returns the current page itself, the second the following one;
                // for index 2 these are pages[2] and pages[3].
                iterator.next();
                if(iterator.hasNext())
                {
                    loadPage(iterator.next(), handlers);
                    return;
                }
            }
        }
        if(viewerInitializationParamerters != null)
        {
            if(viewerInitializationParamerters.isIntegratedInExternalApplication() && isDocExistAfter())
            {
                selectedDocumentAfter();
            }
        }
    }



    /**
     * Loads a page by 0-based index, clamped to the list; with 12 pages, 50 becomes 11 and -3
     * becomes 0, and nothing happens before a page is displayed.
     */
    @Override
    public void showPage(int pageNo)
    {
        if(selectedDocument != null)
        {
            if(pageNo < 0)
            {
                pageNo = 0;
            }
            else if(pageNo >= pages.size())
            {
                pageNo = pages.size() - 1;
            }

            Page page = pages.get(pageNo);
            if(page != null)
            {
                loadPage(page);
            }
        }
    }



    /**
     * The first argument indexes the current representation's parts and the second that part's
     * pages.
     */
    public void showPage(int representationNo, int pageNo)
    {
        if(selectedDocument == null)
        {
            return;
        }

        if(representationNo < 0 || pageNo < 0 || representation == null)
        {
            return;
        }

        Part part = representation.getPart().get(representationNo);
        if(part != null)
        {
            Page page = part.getPages().get(pageNo);
            if(page != null)
            {
                loadPage(page);
            }
        }
    }



    /**
     * Counts every entry of the flat list, including placeholders added from counts.
     */
    public int getTotalPageCount()
    {
        return pages.size();
    }

    @Override
    public int getSelectedPageNo()
    {

        if(getSelectedDocument() != null)
        {
            if(pages != null)
            {
                // 1-based; a page missing from the list gives indexOf -1 and so 0, the same as no
                // page.
                return pages.indexOf(getSelectedDocument().getPage()) + 1;
            }

        }
        return 0;
    }

    private void loadPage(Page pageToLoad, CubeHandler... handlers)
    {
        // Loads a page with a preload window around it: a cached image is shown at once, a page
        // already requested is polled for, anything else is requested; pages outside the window
        // are then unloaded.
        html5ToolbarController.updatePagingButtons();

        // Tells renderPage whether this call registered the loading indicator.
        boolean loadingRegistered = true;

        // A cached image is shown directly, but the window below is still computed, so neighbours
        // get requested too.
        if(pageMap.containsKey(pageToLoad) && pageMap.get(pageToLoad).getImage() != null)
        {
            // bereits das gesuchte Image und die Page sind im Cash, einfach anzeigen
            changeSelectedDocumentPage(pageToLoad, pageMap.get(pageToLoad), handlers);
            loadingRegistered = false;
        }
        else if(pageRenderObjectCache.containsKey(pageToLoad))
        {
            // Die Page wird bereits angefordert, warten bis das PageImage angezeigt werden kann.
            LoadingControler.registerLoading(this);
            // A page already requested is checked every 100 ms until its image arrives, then
            // shown; returning true repeats the check.
            Scheduler.get().scheduleFixedDelay(() ->
            {
                if(pageMap.containsKey(pageToLoad) && pageMap.get(pageToLoad).getImage() != null)
                {
                    changeSelectedDocumentPage(pageToLoad, pageMap.get(pageToLoad), handlers);
                    LoadingControler.deregisterLoading(this);
                    return false;
                }
                return true;
            }, 100);

            loadingRegistered = false;
        }
        else if(pleaseWaitBlocked)
        {
            loadingRegistered = false;
        }
        else
        {
            LoadingControler.registerLoading(this);
        }


        List<PageRenderObject> renderObjects = new ArrayList<PageRenderObject>();

        // Every page of the window is requested at the current window size.
        int cw = Window.getClientWidth();
        int ch = Window.getClientHeight();


        /**
         * Anzeigen der angeforderten Page
         */
        ListIterator<Page> iterator = null;
        // A page missing from the flat list leaves the iterator null, so only that page is
        // considered.
        int index = pages.indexOf(pageToLoad);
        if(index > -1)
        {
            iterator = pages.listIterator(index);
        }

        Page currentPage = pageToLoad;

        // An Threshold anpassen
        int thresholdShift = 0;
        // Steps back up to preloadThreshold pages; with threshold 2 and target index 5,
        // currentPage becomes index 3 and thresholdShift 2.
        for(int i = 0; i < viewerInitializationParamerters.getPreloadThreshold(); i++)
        {
            if(iterator != null && iterator.hasPrevious())
            {
                currentPage = iterator.previous();
                thresholdShift++;
            }
            else
            {
                break;
            }
        }


        // Set, das alle Seiten enthält, die geladen werden sollen
        Set<Page> pagesToLoad = new HashSet<Page>();

        // The loop covers threshold + shift + 1 pages from the window start; for index 5 and
        // threshold 2 that is indexes 3 to 7, and for index 1 it is 0 to 3.
        for(int i = 0; i < viewerInitializationParamerters.getPreloadThreshold() + thresholdShift + 1; i++)
        {
            // Aktuelle Seite mit aufnehmen
            pagesToLoad.add(currentPage);

            // Only pages neither loaded nor requested get a request, and the cache entry is made
            // before sending, so the page counts as requested at once.
            if(!this.pageMap.containsKey(currentPage) && !pageRenderObjectCache.containsKey(currentPage))
            {
                // Page Nicht im Cache
                PageRenderObject pageRenderObject = createPageRenderObject(currentPage, cw, ch);
                pageRenderObjectCache.put(currentPage, pageRenderObject);

                // The target page goes out in its own request; the other pages of the window are
                // collected for one batch.
                if(pageToLoad.equals(currentPage))
                {
                    List<PageRenderObject> rnd = new ArrayList<PageRenderObject>();
                    rnd.add(pageRenderObject);
                    renderPage(pageToLoad, loadingRegistered, rnd, handlers);
                }
                else
                {
                    renderObjects.add(pageRenderObject);
                }
            }


            if(iterator != null && iterator.hasNext())
            {
                // After stepping back, the iterator's next() returns currentPage again, and
                // without stepping back it returns pageToLoad, which is currentPage too, so the
                // first step skips it.
                if(i == 0)
                {
                    iterator.next();

                    if(iterator.hasNext())
                    {
                        currentPage = iterator.next();
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    currentPage = iterator.next();
                }
            }
            else
            {
                break;
            }
        }

        // Bereits gecachte Pages, die sich nicht im Set befinden, bereinigen
        unloadCachedPages(pagesToLoad);

        // Nothing besides the target needed rendering.
        if(renderObjects.isEmpty())
        {
            return;
        }
        renderPage(pageToLoad, loadingRegistered, renderObjects, handlers);
    }

    private void renderPage(Page pageToShow, boolean loadingRegistered, List<PageRenderObject> renderObjects,
        CubeHandler... handlers)
    {
        // Sends the batch with the highlighting flag and the current time; each returned entry
        // becomes an off-screen image whose load or error handler stores the page and shows it if
        // it is the requested one.
        getService().renderPage(ticket, renderObjects, viewerInitializationParamerters.isHighlightingActive(),
            System.currentTimeMillis(),
            new ViewerCallback<Map<PageRenderObject, RenderPageReturnObject>>(false, ticket, this)
            {
                @Override
                public void onFailure(Throwable caught)
                {
                    // A failed request releases the indicator it holds and forgets its pages, so a
                    // later loadPage asks again.
                    if(loadingRegistered)
                    {
                        LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                    }

                    for(PageRenderObject failedRenderObject : renderObjects)
                    {
                        Page failedPage = findPageByPageRenderObject(failedRenderObject);
                        if(failedPage != null)
                        {
                            pageRenderObjectCache.remove(failedPage);
                        }
                    }

                    super.onFailure(caught);
                }

                @Override
                public void onSucceeded(final Map<PageRenderObject, RenderPageReturnObject> result)
                {
                    // The loading state is brought in line with pleaseWaitBlocked. A registered
                    // state is released when waiting is blocked, and an unregistered one is
                    // registered when it is not and the request contains the page to show.
                    if(loadingRegistered)
                    {
                        if(pleaseWaitBlocked)
                        {
                            LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                        }
                    }
                    else if(!pleaseWaitBlocked && renderObjects.contains(pageRenderObjectCache.get(pageToShow)))
                    {
                        LoadingControler.registerLoading(ViewerEntryPoint.this);
                    }

                    GWT.runAsync(new ViewerRunAsyncCallback()
                    {
                        @Override
                        public void onSuccess()
                        {

                            for(Map.Entry<PageRenderObject, RenderPageReturnObject> pageRenderObjectEntry : result
                                .entrySet())
                            {
                                // Entries whose page was unloaded meanwhile are skipped.
                                Page page = findPageByPageRenderObject(pageRenderObjectEntry.getKey());
                                if(page != null)
                                {
                                    final RenderPageReturnObject renderedPage = pageRenderObjectEntry.getValue();
                                    if(renderedPage != null)
                                    {
                                        if(isWebSocketSupport())
                                        {
                                            if(noteArea != null)
                                            {
                                                noteArea.setText(renderedPage.getTestAreaContent().replace(
                                                    "<br>", "\n"));
                                            }
                                        }

                                        // The trailing time makes every URL unique.
                                        String id = "./viewerdocument?" + "id="
                                            + URL.encode(renderedPage.getEncodedStreamUuid()) + "&ticketid="
                                            + URL.encode(getTicketId()) + "&" + System.currentTimeMillis();

                                        if(viewerInitializationParamerters != null)
                                        {
                                            // In an outside application, the first page of the
                                            // first part of representation 0 is also sent to the
                                            // document overview when neighbouring documents exist.
                                            if(viewerInitializationParamerters
                                                .isIntegratedInExternalApplication()
                                                && page.getPageNo() == 0 && page.getPart().getPartNumber() == 0
                                                && page.getPart().getRepresentation().getRepresentationNo() == 0)
                                            {
                                                if(isDocExistBefore() || isDocExistAfter())
                                                {
                                                    changeDocumentImgOnDocOverview(id);
                                                }
                                            }
                                        }


                                        final Image image = new Image(id);
                                        image.setPixelSize((int)renderedPage.getTargetWidth(),
                                            (int)renderedPage.getTargetHeight());

                                        // Handler anhängen
                                        final Page pageForLoad = pageToShow;
                                        final CubeHandler[] handlersForLoad = handlers;
                                        // On load the page gets its layers, sizes, DPI values,
                                        // rotation and highlights from the reply, and an existing
                                        // holder keeps its identity with the new image.
                                        image.addLoadHandler((event) ->
                                        {
                                            List<Layer> layerList = renderedPage.getLayers();
                                            // Picks the layer new annotations go to on this page.
                                            Layer activeLayer = findActiveLayer(layerList);

                                            ImageHolder imageHolder;
                                            // Das Image mit der Seite assoziieren,
                                            if(pageMap.containsKey(page))
                                            {
                                                // Die Seite ist bereits verarbeitet
                                                // Daten aktualisieren
                                                imageHolder = pageMap.get(page);
                                                imageHolder.setImage(image);
                                                imageHolder.setActiveLayer(activeLayer);
                                                imageHolder.getPage().setLayers(layerList);
                                            }
                                            else
                                            {
                                                imageHolder = new ImageHolder(image, page, activeLayer);
                                                page.setLayers(layerList);
                                            }

                                            page.setImageHeight((int)renderedPage.getTargetHeight());
                                            page.setImageWidth((int)renderedPage.getTargetWidth());
                                            page.setOriginalHeight(renderedPage.getOriginalHeight());
                                            page.setOriginalWidth(renderedPage.getOriginalWidth());
                                            page.setTargetDpi((int)renderedPage.getTargetDpi());
                                            page.setOriginalDpi((int)renderedPage.getOriginalDpi());

                                            page.setRotation(renderedPage.getPageRotation());

                                            // Highlights setzen
                                            page.setHighlights(renderedPage.getHighlights());

                                            // Only the requested page is shown; preloaded pages
                                            // are only stored.
                                            if(page.equals(pageForLoad))
                                            {
                                                changeSelectedDocumentPage(page, imageHolder, handlersForLoad);
                                            }
                                            pageMap.put(page, imageHolder);
                                        });

                                        final Page pageForError = pageToShow;
                                        final CubeHandler[] handlersForError = handlers;
                                        // On a load error the image is detached and emptied, and
                                        // the page gets a holder with an error text unless one
                                        // exists, so paintImage shows the error panel.
                                        image.addErrorHandler((event) ->
                                        {
                                            if(image.isAttached())
                                            {
                                                image.removeFromParent();
                                                image.setUrl("");
                                            }

                                            // The indicator is released on error as well, unless
                                            // waiting is blocked.
                                            if(!pleaseWaitBlocked)
                                            {
                                                LoadingControler.deregisterLoading(ViewerEntryPoint.this);
                                            }


                                            ImageHolder imageHolder;
                                            if(pageMap.containsKey(page))
                                            {
                                                // Die Seite ist bereits verarbeitet
                                                imageHolder = pageMap.get(page);
                                            }
                                            else
                                            {

                                                imageHolder = new ImageHolder(image, page, null);
                                                imageHolder
                                                    .setImageError(Intl.getIntl()
                                                        .TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER());
                                            }


                                            if(page.equals(pageForError))
                                            {
                                                changeSelectedDocumentPage(page, imageHolder, handlersForError);
                                            }

                                            pageMap.put(page, imageHolder);
                                        });

                                        // Attached far off screen so the browser loads it without
                                        // showing it; paintImage later draws it onto imageCanvas.
                                        RootPanel.get().add(image, -100000, -100000);

                                        // Every image request is logged on the server at debug
                                        // level.
                                        getService().logThrowable(LogLevel.DEBUG,
                                            "ViewerEntryPoint.loadPage.onSucceeded.onSuccess: Image added to DOM",
                                            "ticket:" + ViewerEntryPoint.this.ticket + " Image-URL: " + id, null,
                                            GWT.getPermutationStrongName(), logThrowableCallback);
                                    }
                                }
                            }
                        }
                    });
                }
            });
    }



    public ViewerInitializationParamerters getViewerInitializationParamerters()
    {
        return viewerInitializationParamerters;
    }


    public void setViewerInitializationParamerters(ViewerInitializationParamerters viewerInitializationParamerters)
    {
        this.viewerInitializationParamerters = viewerInitializationParamerters;
    }

    /**
     * Ermittelt zu einer Liste von {@link Layer} den aktiven Annotation-Layer. Die Liste wird von hinten nach vorne
     * durchlaufen; geliefert wird der beschreibbare Layer mit dem kleinsten Index.
     * 
     * @param layerList Die Liste der {@link Layer}
     * @return der aktive {@link Layer}, oder null wenn keiner beschreibbar ist
     */
    private Layer findActiveLayer(List<Layer> layerList)
    {
        Layer result = null;
        if(layerList != null && !layerList.isEmpty())
        {
            // Example: layers [A writable, B not, C writable] are visited C, B, A and end with A.
            for(int i = layerList.size() - 1; i >= 0; i--)
            {
                Layer l = layerList.get(i);
                if(l.canAddAnnotations())
                {
                    result = l;
                }
            }
        }
        return result;
    }

    /**
     * Entfernt alle Pages, die momentan geladen sind, aber nun nicht mehr benötigt werden. Das erkennt man daran, das
     * die Page in cachedPagesSet ist, nicht aber in pages. Ist nun eine Page weder in pages noch in cachedPagesSet, so
     * wird sie ignoriert.
     * 
     * @param pages Eine Liste aller aktuell benötigten Seiten
     */
    private void unloadCachedPages(Set<Page> pages)
    {
        // Unload nicht mehr benötigter Pages
        if(cachedPagesSet == null)
        {
            return;
        }
        // What remains are old window pages outside the new window; for old {3..7} and new {5..9},
        // pages 3 and 4 are unloaded.
        cachedPagesSet.removeAll(pages);

        // cachedPages enthält nun nur noch diejenigen Pages, die zwar bereits gecashed, aber nun nicht mehr gebraucht
        // werden
        for(Page p : cachedPagesSet)
        {
            // Pages only requested and not yet loaded lose their request entry too.
            unloadCachedPage(p);
        }

        // Die Liste der gecashten Pages aktualisieren
        cachedPagesSet = pages;
    }


    /**
     * Drops the holder, detaches the image and clears its URL, and forgets the request, so the
     * page is rendered again next time.
     */
    private void unloadCachedPage(Page page)
    {
        ImageHolder imageHolder = pageMap.remove(page);
        if(imageHolder != null)
        {
            imageHolder.getImage().removeFromParent();
            imageHolder.getImage().setUrl("");
        }

        pageRenderObjectCache.remove(page);

    }

    /**
     * Reverse lookup by equals over the request cache; null when the page was unloaded after its
     * request was sent.
     */
    private Page findPageByPageRenderObject(PageRenderObject toFind)
    {
        for(Map.Entry<Page, PageRenderObject> entry : pageRenderObjectCache.entrySet())
        {
            if(entry.getValue().equals(toFind))
            {
                return entry.getKey();
            }
        }
        return null;
    }
    
    /**
     * Change selected page.
     *
     * @param page the page
     * @param imageHolder the image holder
     * @param handlers the handlers
     */
    private void changeSelectedDocumentPage(final Page page, ImageHolder imageHolder, CubeHandler... handlers) {
        // Decided before selectedDocument is replaced, comparing old and new part.
        boolean repaintToolbar = selectedDocument == null || !page.getPart().equals(selectedDocument.getPage().getPart());
        selectedDocument = imageHolder;
        // The viewer rotation is reset to the new page's own rotation on each page change.
        removeRotationStyleFromCanvas("rotate" + rotation);
        
        rotation = page.getRotation();
        addRotationStyleToCanvas("rotate" + rotation);
        updateRights();
        
        // The icon for opening in an outside application is refreshed only when the part changes.
        if (repaintToolbar) {
            actionToolbar.getOpenInExternalApplicationButton().getEnabledIcon().setImage(
                    actionToolbar.getOpenInExternalApplicationImage().createImage());
        }
        // Shapes are rebuilt from the page's layers before the page is painted.
        createUIObjects(imageHolder);
        showPage(imageHolder, handlers);
        // The thumbnail panel marks the shown page of its part.
        GWT.runAsync(new ViewerRunAsyncCallback() {
            public void onSuccess() {
                thumbnailPanel.setPartThumbnailsSelected(page.getPart(), (int) page.getPageNo());
            }
        });
    }
    
    /**
     * Update the annos only.
     *
     * @param pages the pages
     */
    public void updateAnnosOnly(Collection<Page> pages) {
        List<PageObject> pageObjectsToLoadAnnoList = new ArrayList<>(); 
        for (Page page : pages) {
            // Annotations are refreshed only for pages that are both loaded and inside the current
            // window.
            if (pageMap.containsKey(page)) {
                // Annos only load, if page is cached 
                if (cachedPagesSet.contains(page)) {
                    PageObject pageObject = new PageObject();
                    pageObject.setRepNo(viewerInitializationParamerters.getRepresentationNo());
                    pageObject.setPartId(page.getPart().getPartId());
                    pageObject.setPartNo(page.getPart().getPartNumber());
                    pageObject.setPageNo(page.getPageNo());
                    pageObjectsToLoadAnnoList.add(pageObject);
                }
            }
        }
        if (!pageObjectsToLoadAnnoList.isEmpty()) {
            getService().getLayersForPage(ticket, pageObjectsToLoadAnnoList, new ViewerCallback<Map<PageObject, List<Layer>>>(false, ticket, this) {
                @Override
                public void onSucceeded(Map<PageObject, List<Layer>> returnValue) {
                    for (Map.Entry<PageObject, List<Layer>> pageObjectEntry : returnValue.entrySet()) {
                        PageObject pageObject = pageObjectEntry.getKey();
                        List<Layer> layerList = pageObjectEntry.getValue();
                        // Replies for another representation are ignored.
                        if (viewerInitializationParamerters.getRepresentationNo() == pageObject
                                .getRepNo()) {
                            Part part = findPartByPartId(pageObject.getPartId());
                            if (part != null) {
                                // pageNo indexes the part's page list.
                                Page page = part.getPages().get((int) pageObject.getPageNo());
                                ImageHolder imageHolder = pageMap.get(page);
                                imageHolder.setActiveLayer(findActiveLayer(layerList));
                                imageHolder.getPage().setLayers(layerList);
                                // Shapes are rebuilt and repainted only for the displayed page;
                                // other pages keep the new layers for later.
                                if (getSelectedDocument() != null
                                        && getSelectedDocument().getPage().equals(page)) {
                                    createUIObjects(imageHolder);
                                    repaintPropsContext(getSelectedDocument());
                                }
                            }
                        }
                    }
                    // The server's dirty state is fetched after the refresh.
                    updateDirtyState(true);
                }
            });
        }
    }

    /**
     * Creates the page render object.
     *
     * @param page the page
     * @param w the width
     * @param h the height
     * @return the page render object
     */
    private PageRenderObject createPageRenderObject(Page page, int w, int h) {
        // Fills one render request; the representation number comes from the parameters, which
        // loadRepresentation keeps in step.
        PageRenderObject pro = new PageRenderObject();
        pro.setTicketId(ticket);
        pro.setRepNo(viewerInitializationParamerters.getRepresentationNo());
        pro.setPartId(page.getPart().getPartId());
        pro.setPartNo(page.getPart().getPartNumber());
        pro.setPageNo(page.getPageNo());
        pro.setWidth(w);
        pro.setHeight(h);
        pro.setRenderLibrary(page.getPart().getRenderLibrary());
        return pro;
    }

    /**
     * Show page.
     *
     * @param imageHolder the image holder
     * @param handlers the handlers
     */
    private void showPage(ImageHolder imageHolder, CubeHandler... handlers) {
        this.selectedDocument = imageHolder;
        // A page with an image error keeps the previous coordinate sizes and shows the error panel
        // instead.
        if (imageHolder.getImageError() == null) {
            // set canvas size depending on page size
            customCanvas.setCoordinateSpaceHeight(imageHolder.getPage().getImageHeight());
            customCanvas.setCoordinateSpaceWidth(imageHolder.getPage().getImageWidth());

            imageCanvas.setCoordinateSpaceHeight(imageHolder.getPage().getImageHeight());
            imageCanvas.setCoordinateSpaceWidth(imageHolder.getPage().getImageWidth());

            highlightCanvas.setCoordinateSpaceHeight(imageHolder.getPage().getImageHeight());
            highlightCanvas.setCoordinateSpaceWidth(imageHolder.getPage().getImageWidth());

            propsCanvas.setCoordinateSpaceHeight(imageHolder.getPage().getImageHeight());
            propsCanvas.setCoordinateSpaceWidth(imageHolder.getPage().getImageWidth());
        }
        paintImage(imageHolder, handlers);
    }

    /**
     * Adds the thumbnail panel.
     */
    private void addThumbnailPanel() {
        // The minimal read-only display gets no thumbnails.
        if (viewerInitializationParamerters != null && !viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            if (!isShowThumbnails()) {
                setShowThumbnailList();
            }
            thumbnailPanel.init();
            thumbnailPanel.initThumbnails();
        }
    }

    /**
     * Adds the web socket panel.
     */
    private void addWebSocketPanel() {
        // Web socket support is off when isWebSocketActive is false, so nothing is set up then.
        if (isWebSocketSupport()) {
            noteArea.addKeyUpHandler(event -> {
                // Key ups with a modifier are not sent.
                if (event.isAnyModifierKeyDown()) {
                    return;
                }
                JSONObject json = new JSONObject();
                String areaText = noteArea.getText().replace("\n", "<br>");
                json.put("contentString", new JSONString(areaText));
                IHTML5ViewerWebSocketAction action = WebSocketClientFactoryImpl.createHtml5ViewerWebSocketAction();
                action.setAction("sendTextareaContent");
                action.setTicket(getTicketId());
                action.setData(json.toString());
                sendWebSocketMessages(action);
            });

            noteArea.setSize("100%", "100%");
        }
    }

    /**
     * Adds the bottom toolbar.
     */
    private void addBottomToolbar() {
        // The group elements must exist before init lays out the toolbar.
        this.html5ToolbarController.initGroupElements();
        this.html5ToolbarController.init();
    }

    /**
     * Adds the canvas context elements.
     */
    private void addCanvasContextElements() {
        // createIfSupported returns null without canvas support.
        if (customCanvas == null) {
            Window.alert("canvas is not supported");
            return;
        }
        
        this.ap.setStyleName("canvas-holder");

        // Canvases stack by z-index: image 1, custom 2, highlights 3, annotations 4, action 5; the
        // error panel is added last, at the same origin.
        customContext = customCanvas.getContext2d();
        customCanvas.getElement().setId("customContext");

        imageContext = imageCanvas.getContext2d();
        highlightContext = highlightCanvas.getContext2d();
        propsContext = propsCanvas.getContext2d();
        actionContext = actionCanvas.getContext2d();

        this.imageCanvas.getElement().getStyle().setZIndex(1);
        this.ap.add(this.imageCanvas, 0, 0);

        this.customCanvas.getElement().getStyle().setZIndex(2);
        this.ap.add(this.customCanvas, 0, 0);

        this.highlightCanvas.getElement().getStyle().setZIndex(3);
        this.ap.add(this.highlightCanvas, 0, 0);

        this.propsCanvas.getElement().getStyle().setZIndex(4);
        this.ap.add(this.propsCanvas, 0, 0);

        this.actionCanvas.getElement().getStyle().setZIndex(5);
        this.ap.add(this.actionCanvas, 0, 0);

        this.errorPanel.setStyleName("error-panel");
        this.errorPanel.setVisible(false);

        this.ap.add(this.errorPanel, 0, 0);

        HorizontalPanel horizontalPanel = new HorizontalPanel();
        horizontalPanel.setSize("100%", "100%");
        
        fp.setSize("100%", "100%");

        // The holder keeps left-to-right layout whatever the page direction.
        this.ap.getElement().setAttribute("dir", "ltr");
        
        // tabIndex -1 lets hideBottomToolbar give it focus by script.
        this.ap.getElement().setTabIndex(-1);

        horizontalPanel.add(this.ap);
        this.ap.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
        
        horizontalPanel.setCellHeight(this.ap, "100%");
        horizontalPanel.setCellWidth(this.ap, "100%");
        
        // The holder is centered in a full-size cell, so small pages sit in the middle.
        horizontalPanel.setCellHorizontalAlignment(this.ap, HasHorizontalAlignment.ALIGN_CENTER);
        horizontalPanel.setCellVerticalAlignment(this.ap, HasVerticalAlignment.ALIGN_MIDDLE);
        
        fp.setWidget(horizontalPanel);

        mainScrollPanel.setWidget(fp);
        mainScrollPanel.setStyleName("viewerMainScrollPanel");
        
        // Scrolling re-applies the selected shape, which moves the action canvas to the visible
        // area and repaints its selection.
        mainScrollPanel.addScrollHandler(scrollEvent -> {
            setActionShape(actionShape, false);
        });

        this.commentsAndInnerThumbnailPanel.addStyleName("ViewerDocumentPanel");

        // Dragging any splitter refits the page.
        SplitResizeLiveHandler splitResizeLiveHandler = new SplitResizeLiveHandler() {
            @Override
            public void execute() {
                resize();
            }
        };
        this.annolistAndDocumentPanel.setSplitResizeLiveHandler(splitResizeLiveHandler);
        this.annolistAndDocumentPanel.setTopCookieName("viewerTopPanelAnnoListSplitter");
        this.annolistAndDocumentPanel.setLeftCookieName("viewerLeftPanelAnnoListSplitter");
        this.annolistAndDocumentPanel.setRightCookieName("viewerRightPanelAnnoListSplitter");
        this.annolistAndDocumentPanel.setBottomCookieName("viewerBottomPanelAnnoListSplitter");

        this.thumbnailAndInnerAnnotationPanel.setSplitResizeLiveHandler(splitResizeLiveHandler);
        this.thumbnailAndInnerAnnotationPanel.setTopCookieName("viewerTopPanelThumbnailSplitter");
        this.thumbnailAndInnerAnnotationPanel.setLeftCookieName("viewerLeftPanelThumbnailSplitter");
        this.thumbnailAndInnerAnnotationPanel.setRightCookieName("viewerRightPanelThumbnailSplitter");
        this.thumbnailAndInnerAnnotationPanel.setBottomCookieName("viewerBottomPanelThumbnailSplitter");

        this.commentsAndInnerThumbnailPanel.setSplitResizeLiveHandler(splitResizeLiveHandler);
        this.commentsAndInnerThumbnailPanel.setTopCookieName("viewerTopPanelCommentsSplitter");
        this.commentsAndInnerThumbnailPanel.setLeftCookieName("viewerLeftPanelCommentsSplitter");
        this.commentsAndInnerThumbnailPanel.setRightCookieName("viewerRightPanelCommentsSplitter");
        this.commentsAndInnerThumbnailPanel.setBottomCookieName("viewerBottomPanelCommentsSplitter");
    }

    /**
     * Sets the zoom size.
     *
     * @param sc the zoom in percent
     */
    public void setZoomSize(double sc) {
        // Sets the zoom in percent and resizes the canvases; nothing happens while the error panel
        // shows, without a page, or for zero, negative or NaN values.
        if (this.errorPanel.isVisible()) {
            return;
        }
        if (getSelectedDocument() == null) {
            return;
        }
        if (!(sc > 0)) {
            return;
        }
        this.scale = sc;

        // Sizes come from the original page size; a 2480 x 3508 page at 50 gives 1240 x 1754.
        int w = (int) (getSelectedDocument().getPage().getOriginalWidth() * scale / 100);
        // Sides are kept at 10 px at least: 2000 x 40 at 10 gives h = 4, so h = 10, scale becomes
        // 25 and w = 500.
        if (w < 10) {
            w = 10;
            this.scale = (w * 100.0) / getSelectedDocument().getPage().getOriginalWidth();
        }
        int h = (int) (getSelectedDocument().getPage().getOriginalHeight() * scale / 100);
        if (h < 10) {
            h = 10;
            this.scale = (h * 100.0) / getSelectedDocument().getPage().getOriginalHeight();
            w = (int) (getSelectedDocument().getPage().getOriginalWidth() * scale / 100);
        }

        // Shrinks the action canvas first; updateActionCanvasPositionAndSize sets it again below.
        resetActionCanvasSize();

        // CSS size scales the canvases, while their coordinate space stays at the image size.
        customCanvas.setPixelSize(w, h);
        imageCanvas.setPixelSize(w, h);
        highlightCanvas.setPixelSize(w, h);
        propsCanvas.setPixelSize(w, h);

        this.ap.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);

        // Rotated pages give the holder swapped sides, and margins of half the difference keep the
        // rotated canvases inside it; 600 x 800 gives a margin of 100.
        if ((rotation == 90) || (rotation == 270)) {
            this.ap.setPixelSize(h, w);
            int margin = Math.abs((w-h)/2);
            setMarginForRotation(customCanvas, margin);
            setMarginForRotation(imageCanvas, margin);
            setMarginForRotation(highlightCanvas, margin);
            setMarginForRotation(propsCanvas, margin);
        } else {
            this.ap.setPixelSize(w, h);
            clearMarginFromRotation(customCanvas);
            clearMarginFromRotation(imageCanvas);
            clearMarginFromRotation(highlightCanvas);
            clearMarginFromRotation(propsCanvas);
        }

        this.html5ToolbarController.setZoomToSlider();

        // The holder size is set again after the slider update.
        if ((rotation == 90) || (rotation == 270)) {
            this.ap.setPixelSize(h, w);   
        } else {
            this.ap.setPixelSize(w, h);
        }
        
        updateActionCanvasPositionAndSize(getSelectedDocument());
        
        // The selection frame is redrawn at the new size.
        if (actionShape != null) {
            actionShape.paintSelection(false);
        }
    }

    public void setMarginForRotation(Canvas canvas, int margin) {
        // Landscape pages shift left and down, portrait pages right and up, by the same margin.
        if (getSelectedDocument().getPage().getOriginalWidth() > getSelectedDocument().getPage().getOriginalHeight()) {
            canvas.getElement().getStyle().setMarginLeft(-margin, Style.Unit.PX);
            canvas.getElement().getStyle().setMarginTop(margin, Style.Unit.PX);
        } else {
            canvas.getElement().getStyle().setMarginLeft(margin, Style.Unit.PX);
            canvas.getElement().getStyle().setMarginTop(-margin, Style.Unit.PX);
        }
    }

    public void clearMarginFromRotation(Canvas canvas) {
        canvas.getElement().getStyle().clearMarginLeft();
        canvas.getElement().getStyle().clearMarginTop();
    }

    /**
     * The action canvas becomes 1 x 1 and its size is forgotten, so the next update applies its
     * size again.
     */
    private void resetActionCanvasSize() {
        actionCanvasSize = null;
        actionCanvas.setCoordinateSpaceWidth(1);
        actionCanvas.setCoordinateSpaceHeight(1);
    }

    /**
     * Gets the zoom size.
     *
     * @return the zoom size
     */
    public double getZoomSize() {
        return scale;
    }

    /**
     * Gets the rotation.
     *
     * @return the rotation
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Turns counter-clockwise: 0 to 270, 270 to 180, 180 to 90, 90 to 0, swapping the CSS class,
     * then re-zooming and repainting annotations.
     */
    @Override
    public void leftRotation() {
        if (rotation == 0) {
            rotation = 270;
            addRotationStyleToCanvas("rotate270");
        } else if (rotation == 90) {
            removeRotationStyleFromCanvas("rotate90");
            rotation = 0;
        } else if (rotation == 180) {
            removeRotationStyleFromCanvas("rotate180");
            rotation = 90;
            addRotationStyleToCanvas("rotate90");
        } else if (rotation == 270) {
            removeRotationStyleFromCanvas("rotate270");
            rotation = 180;
            addRotationStyleToCanvas("rotate180");
        }
        setZoomSize(scale);
        repaintPropsContext(getSelectedDocument());
    }

    /**
     * Turns clockwise: 0 to 90, 90 to 180, 180 to 270, 270 to 0.
     */
    @Override
    public void rightRotation() {
        if (rotation == 180) {
            removeRotationStyleFromCanvas("rotate180");
            rotation = 270;
            addRotationStyleToCanvas("rotate270");
        } else if (rotation == 270) {
            removeRotationStyleFromCanvas("rotate270");
            rotation = 0;
        } else if (rotation == 0) {
            rotation = 90;
            addRotationStyleToCanvas("rotate90");
        } else if (rotation == 90) {
            removeRotationStyleFromCanvas("rotate90");
            rotation = 180;
            addRotationStyleToCanvas("rotate180");
        }
        setZoomSize(scale);
        repaintPropsContext(getSelectedDocument());
    }

    /**
     * Adds the rotation style to canvas.
     *
     * @param style the style
     */
    public void addRotationStyleToCanvas(String style) {
        customCanvas.addStyleName(style);
        imageCanvas.addStyleName(style);
        highlightCanvas.addStyleName(style);
        propsCanvas.addStyleName(style);
    }

    /**
     * Removes the rotation style from canvas.
     *
     * @param style the style
     */
    public void removeRotationStyleFromCanvas(String style) {
        customCanvas.removeStyleName(style);
        imageCanvas.removeStyleName(style);
        highlightCanvas.removeStyleName(style);
        propsCanvas.removeStyleName(style);
    }

    /**
     * Zoom in.
     */
    public void zoomIn() {
        // Adds 5 and drops the fraction; only results from 5 to 300 are applied, so 297.5 gives
        // 302 and is ignored, 150.7 gives 155.
        int newZoom = (int) (scale + 5);
        if ((newZoom >= 5) && (newZoom <= 300)) {
            setZoomSize(newZoom);
        }
    }

    /**
     * Zoom out.
     */
    public void zoomOut() {
        // Subtracts 5 and drops the fraction, with the same 5 to 300 range.
        int newZoom = (int) (scale - 5);
        if ((newZoom >= 5) && (newZoom <= 300)) {
            setZoomSize(newZoom);
        }
    }

  /**
   * Both branches pass scrollPanelWidth / width * 100, so the page fits the panel width; a 2000 px
   * wide page in a 1000 px panel gives 50.
   */
  @Override
  public void horizontalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      // At 90 and 270 degrees the original height becomes the visible width.
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;

      if (scale > scale1) {
        setZoomSize(scale1);
      } else {
        setZoomSize(scrollPanelWidth / width * 100);
      }
    }
  }

  /**
   * Fits the page height; when height-fit exceeds width-fit, 25 px are kept free: a 3200 px page
   * in an 800 px panel gives 25, or 24.2 in that case.
   */
  @Override
  public void verticalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;



      if (scale > scale1) {
        setZoomSize((scrollPanelHeight - 25) / height * 100);
      } else {
        setZoomSize(scale);
      }
    }
  }

  /**
   * Takes the smaller of width-fit and height-fit, so the whole page shows; 2000 x 3000 in 1000 x
   * 800 gives 50 and 26.7, hence 26.7.
   */
  @Override
  public void horizontalAndVerticalFit() {
    if (getSelectedDocument() != null) {
      double height = getSelectedDocument().getPage().getOriginalHeight();
      double width = getSelectedDocument().getPage().getOriginalWidth();
      if (rotation == 90 || rotation == 270) {
        height = getSelectedDocument().getPage().getOriginalWidth();
        width = getSelectedDocument().getPage().getOriginalHeight();
      }
      double scrollPanelHeight = mainScrollPanel.getOffsetHeight();
      double scale = scrollPanelHeight / height * 100;
      double scrollPanelWidth = mainScrollPanel.getOffsetWidth();
      double scale1 = scrollPanelWidth / width * 100;

      if (scale > scale1) {
        setZoomSize(scale1);
      } else {
        setZoomSize(scale);
      }
    }
  }

  @Override
  public void oneToOneFit() {
    setZoomSize(100);
  }

  /**
   * Paints the page image of the given document, or an error panel if the image could not be loaded.
   */
  private void paintImage(final ImageHolder selectedDocument, final CubeHandler... handler) {

    // Runs once 50 ms later: draws the image or the error panel, fits or re-zooms, releases the
    // loading indicator, runs the handler and notifies outside code.
    Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
      @Override
      public boolean execute() {
        // force setting the canvas width
        imageCanvas.setWidth(imageCanvas.getOffsetWidth() + "px");

        // Sets the CSS width to the width currently rendered.
        if (selectedDocument != null) {
          if(selectedDocument.getImageError() != null){
            handleImageError(selectedDocument);
          }else if (selectedDocument.getImage() != null) {
            errorPanel.clear();
            errorPanel.setVisible(false);
            ImageElement as = ImageElement.as(selectedDocument.getImage().getElement());
            if (as != null) {
              {
                // Draws at the image's own resolution, since the coordinate space equals the image
                // size.
                imageContext.drawImage(as, 0, 0);
              }



              repaintPropsContext(selectedDocument);
            }
          }
        }
        // Updates the page counter even when a page failed.
        html5ToolbarController.updatePageCount();
        if (selectedDocument != null && selectedDocument.getImageError() == null) {
          setActionShape(null, false);
          // The first page after a representation load is fitted; later pages keep the scale.
          if (!firstPageLoaded) {
            horizontalAndVerticalFit();
            firstPageLoaded = true;
          } else {
            // zoom the image to the previous zoom size
            setZoomSize(scale);
          }
        }

        // removing the loading indicator
        LoadingControler.deregisterLoading(ViewerEntryPoint.this);

        // The handler runs only when exactly one was given.
        if (handler != null && handler.length == 1 && handler[0] != null) {
          handler[0].executeHandler();
        }

        // Outside code is told only after initialization completed.
        if (stampDefinitions != null && userInfo != null && selectedDocument != null) {
          if(isIntegratedInExternalApplication()){
            onPartLoaded(selectedDocument.getPage().getPart().getPartId());
          }
          if(getHtml5ViewerConnector() != null){
            getHtml5ViewerConnector().onPageLoadedInternal(getPages().indexOf(selectedDocument.getPage()));
          }
        }

        return false;
      }

      // Shows the part's file icon, name with extension and size, and clears all four drawing
      // canvases.
      private void handleImageError(final ImageHolder selectedDocument1) {
        ap.setSize("100%", "100%");


        // remove all elements from errorPanel
        errorPanel.clear();
        // make the error panel visible
        errorPanel.setVisible(true);
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName("image-text-panel");
        // set the image
        com.sytavia.cubeHelper.client.images.Image fileImage = new com.sytavia.cubeHelper.client.images.Image(
            selectedDocument1.getPage().getPart().getMimeTypeImageForThumbnail(), true);
        fileImage.setStyleName("file-image");
        flowPanel.add(fileImage);
        VerticalPanel textPanelVer = new VerticalPanel();
        errorPanel.setWidget(flowPanel);
        flowPanel.add(textPanelVer);
        FlowPanel spacer = new FlowPanel();
        spacer.setStyleName("spacer");
        flowPanel.add(spacer);
        Part part = selectedDocument1.getPage().getPart();
        String docName = part.getFileName();
        // set the document name
        Label content = new Label(docName + "." + part.getFileNameExt());
        RTLController.enableRTLAutodetection(content.getElement());
        content.setStyleName("file-name-label");
        textPanelVer.add(content);
        // set the document size
        String textFileSize = Intl.getIntl().TXT_VIEWER_FILE_SIZE() + " " + part.getFileSize() + " " + Intl.getIntl().TXT_BYTES();
        // 500 bytes show only bytes; 2048 bytes add the formatted size too.
        if (part.getFileSize() >= 1024) {
          textFileSize += " / " + ClientFormatHelper.getFileSize(part.getFileSize());
        }
        Label textFileSizeLabel = new Label(textFileSize);
        textFileSizeLabel.setStyleName("file-size-label");
        textPanelVer.add(textFileSizeLabel);
        // clear the image, highlighter, properties and action contexts
        imageContext.clearRect(0, 0, imageCanvas.getCoordinateSpaceWidth(), imageCanvas.getCoordinateSpaceHeight());
        highlightContext.clearRect(0, 0, highlightCanvas.getCoordinateSpaceWidth(), highlightCanvas.getCoordinateSpaceHeight());
        propsContext.clearRect(0, 0, propsCanvas.getCoordinateSpaceWidth(), propsCanvas.getCoordinateSpaceHeight());
        actionContext.clearRect(0, 0, actionCanvas.getCoordinateSpaceWidth(), actionCanvas.getCoordinateSpaceHeight());
      }
    }, 50);
  }

  /**
   * Create the UI-Objects for selected document
   */
  private void createUIObjects(ImageHolder selectedDocument) {
    // Rebuilds shapes from visible layers in layer order; later shapes paint on top, and
    // findActionShape searches from the end, so the top one is hit first.
    selectedDocument.getShapeList().clear();

    for (Layer currentLayer : selectedDocument.getPage().getLayers()) {
      if (!currentLayer.isVisible()) {
        continue;
      }

      for (Overlay overlay : currentLayer.getOverlayes()) {
        createAndAddOverlay(selectedDocument, overlay);
      }
    }

    // create highlights
    selectedDocument.getHighlightsList().clear();
    // Highlights are rebuilt from the page's highlight list.
    for (HighlightOverlay highlighterOverlay : selectedDocument.getPage().getHighlights()) {
      selectedDocument.getHighlightsList().add(new Highlight(highlighterOverlay, this));
    }
  }

  /**
   * Maps an overlay's class to its shape and adds it; StampOverlay is tested before CommentOverlay
   * because stamps are built as comment overlays too, and unknown types add nothing and return
   * false.
   */
  private boolean createAndAddOverlay(ImageHolder selectedDocument, IOverlay overlay) {
    if (overlay instanceof FreehandOverlay) {
      FreehandOverlay freehandOverlay = (FreehandOverlay) overlay;
      selectedDocument.getShapeList().add(new FreehandLine(freehandOverlay, this));
    } else if (overlay instanceof MarkerOverlay) {
      MarkerOverlay markerOverlay = (MarkerOverlay) overlay;
      selectedDocument.getShapeList().add(new Marker(markerOverlay, this));
    } else if (overlay instanceof LinkOverlay) {
      LinkOverlay linkOverlay = (LinkOverlay) overlay;
      selectedDocument.getShapeList().add(new Link(linkOverlay, this));
    } else if (overlay instanceof StampOverlay) {
      StampOverlay stampOverlay = (StampOverlay) overlay;
      selectedDocument.getShapeList().add(new Stamp(stampOverlay, this));
    } else if (overlay instanceof ArrowOverlay) {
      ArrowOverlay arrowOverlay = (ArrowOverlay) overlay;
      selectedDocument.getShapeList().add(new Arrow(arrowOverlay, this));
    } else if (overlay instanceof NoteOverlay) {
      NoteOverlay noteOverlay = (NoteOverlay) overlay;
      selectedDocument.getShapeList().add(new Note(noteOverlay, this));
    } else if (overlay instanceof CommentOverlay) {
      CommentOverlay commentOverlay = (CommentOverlay) overlay;
      selectedDocument.getShapeList().add(new Comment(commentOverlay, this));
    } else if (overlay instanceof RectangleOverlay) {
      RectangleOverlay rectangleOverlay = (RectangleOverlay) overlay;
      selectedDocument.getShapeList().add(new Rectangle(rectangleOverlay, this));
    } else {
      return false;
    }
    return true;
  }

  /**
   * Maps viewer rotation to a code: 0 to 0, 90 to 4, 180 to 2, 270 to 1, and anything else to 0.
   */
  public int getAlignment() {
    if (rotation == 0) {
      return 0;
    } else if(rotation == 90){
      return 4;
    } else if(rotation == 180){
      return 2;
    } else if(rotation == 270){
      return 1;
    }
    return 0;
  }


  /**
   * Clears the annotation and highlight contexts and repaints the annotations of the given document.
   *
   * @param selectedDocument
   */

  public void repaintPropsContext(ImageHolder selectedDocument) {
    if (getSelectedDocument() != null) {
      // Also moves the action canvas, which clears it.
      updateActionCanvasPositionAndSize(selectedDocument);
      // Clears in image pixels, matching the coordinate space set in showPage.
      propsContext.clearRect(0, 0, selectedDocument.getPage().getImageWidth(), selectedDocument.getPage().getImageHeight());
      highlightContext.clearRect(0, 0, selectedDocument.getPage().getImageWidth(), selectedDocument.getPage().getImageHeight());

      // Hidden annotations are only cleared, not painted.
      if (viewerInitializationParamerters.isShowAnnotations()) {
        // rendering of annotations
        for (Shape currentShape : selectedDocument.getShapeList()) {
          try {
            currentShape.paintImpl(propsContext);
          } catch (Exception e) {
            // a failing shape is logged and the remaining shapes are still painted
            getService().logThrowable(LogLevel.ERROR, "Rendering error", currentShape.getOverlay().toString(), e.getStackTrace(),
                                          GWT.getPermutationStrongName(), logThrowableCallback);
          }
        }
      }
    }


  }

  /**
   * Places the action canvas over the visible part of the page and clears it.
   *
   * @param selectedDocument
   */

  public void updateActionCanvasPositionAndSize(ImageHolder selectedDocument) {
    if (actionCanvas == null) {
      return;
    }

    // Without a selected shape the action canvas is 1 x 1 at 0,0; with one it covers the visible
    // part of the scroll panel.
    int xOfImageLeftCornerRelativeToContentPanel = 0;
    int yOfImageLeftCornerRelativeToContentPanel = 0;
    int widthOfImageRelativeToContentPanel = 0;
    int heightOfImageRelativeToContentPanel = 0;

    if (actionShape == null) {
      widthOfImageRelativeToContentPanel = 1;
      heightOfImageRelativeToContentPanel = 1;
    } else {
      // Starts at the scroll offset with the panel's size.
      int contentPanelHorizontalScrollPosition = mainScrollPanel.getHorizontalScrollPosition();
      int contentPanelVerticalScrollPosition = mainScrollPanel.getVerticalScrollPosition();
      int contentPanelWidth = mainScrollPanel.getOffsetWidth();
      int contentPanelHeight = mainScrollPanel.getOffsetHeight();
      xOfImageLeftCornerRelativeToContentPanel = contentPanelHorizontalScrollPosition;
      yOfImageLeftCornerRelativeToContentPanel = contentPanelVerticalScrollPosition;
      widthOfImageRelativeToContentPanel = contentPanelWidth;
      heightOfImageRelativeToContentPanel = contentPanelHeight;

      int scaledImageHeight = 0;
      int scaledImageWidth = 0;

      // Rotated pages swap width and height.
      if (rotation == 90 || rotation == 270) {
        scaledImageHeight = (int) Math.round(selectedDocument.getPage().getOriginalWidth() * scale / 100.0);
        scaledImageWidth = (int) Math.round(selectedDocument.getPage().getOriginalHeight() * scale / 100.0);
      } else {
        scaledImageHeight = (int) Math.round(selectedDocument.getPage().getOriginalHeight() * scale / 100.0);
        scaledImageWidth = (int) Math.round(selectedDocument.getPage().getOriginalWidth() * scale / 100.0);
      }

      // An image smaller than the panel's right edge gets the canvas from x = 0 at image width;
      // with scroll 300, panel 800 and image 1000, x is 0 and width 1000.
      if (contentPanelHorizontalScrollPosition + contentPanelWidth > scaledImageWidth) {
        xOfImageLeftCornerRelativeToContentPanel = 0;
        widthOfImageRelativeToContentPanel = scaledImageWidth;
      }


      if (contentPanelVerticalScrollPosition + contentPanelHeight > scaledImageHeight) {
        yOfImageLeftCornerRelativeToContentPanel = 0;
        heightOfImageRelativeToContentPanel = scaledImageHeight;
      }

    }
    // Position is written only on change.
    if (actionCanvasStartPosition == null
            || Double.compare(actionCanvasStartPosition.getX(), xOfImageLeftCornerRelativeToContentPanel) != 0
            || Double.compare(actionCanvasStartPosition.getY(), yOfImageLeftCornerRelativeToContentPanel) != 0) {
      actionCanvasStartPosition = new Point(xOfImageLeftCornerRelativeToContentPanel, yOfImageLeftCornerRelativeToContentPanel);
      Style style = actionCanvas.getElement().getStyle();
      style.setLeft(xOfImageLeftCornerRelativeToContentPanel, Style.Unit.PX);
      style.setTop(yOfImageLeftCornerRelativeToContentPanel, Style.Unit.PX);
    }
    if (actionCanvasSize == null || Double.compare(actionCanvasSize.getX(), widthOfImageRelativeToContentPanel) != 0
            || Double.compare(actionCanvasSize.getY(), heightOfImageRelativeToContentPanel) != 0) {
      actionCanvasSize = new Point(widthOfImageRelativeToContentPanel, heightOfImageRelativeToContentPanel);
      actionCanvas.setCoordinateSpaceWidth(widthOfImageRelativeToContentPanel);
      actionCanvas.setCoordinateSpaceHeight(heightOfImageRelativeToContentPanel);
    } else {
      // Setting the coordinate size already clears the canvas, so only an unchanged size needs an
      // explicit clear.
      actionContext.clearRect(0, 0, actionCanvasSize.getX(), actionCanvasSize.getY());

    }
  }

  /**
   * Needs the selection canvas created by onStart.
   */
  public void repaintSelectionContext() {
    selectionContext.clearRect(0, 0, selectionCanvas.getOffsetWidth(), selectionCanvas.getOffsetHeight());
    selector.paintImpl(selectionContext);
  }

  @Override
  public void onMouseOut(MouseOutEvent event) {
    // Leaving the viewer cancels a pending tooltip.
    if (showTitleTimer != null) {
      showTitleTimer.cancel();
    }
    // Leaving while drawing or dragging a shape finishes the action like a mouse up.
    if (viewerInitializationParamerters.isShowAnnotations() && !closed) {
      switch (mode) {
        case FREEHAND:
        case MARKER:
        case RECTANGLE:
        case ARROW:
        case DRAGMODE:
          if (actionShape != null) {
            eventStop();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onMouseUp(MouseUpEvent event) {
    onStop(event.getClientX(), event.getClientY(), event.getRelativeX(propsCanvas.getElement()),
           event.getRelativeY(propsCanvas.getElement()), event.getNativeEvent());
  }

	private void onStop(int x, int y, int relativeX, int relativeY, NativeEvent event) {
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		// Page coordinates of the release point.
		Point p = getScaledPoint(relativeX, relativeY);
		// Ends a custom selection: the rectangle is normalized with min and max, so drag direction
		// does not matter, converted to image pixels and reported.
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
				// A false reply from the connector turns the custom selection mode off.
				if (!check) {
					setCustomSelectionModeActive(false);
				}
			}
			selector.setStartPoint(new Point(0.0, 0.0));
			selector.setEndPoint(new Point(0.0, 0.0));
			this.selectionCanvas.removeFromParent();
			event.stopPropagation();
			event.preventDefault();
		} else if (viewerInitializationParamerters != null && !closed) {
			// A right click selects the valid shape under the pointer and opens its menu.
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
			// Every other release finishes the running action.
			eventStop();
		}
	}

	private void eventStop() {
		// Clears the cursor and the drawing flag, finishes selection zoom or panning, saves or
		// drops the drawn or dragged shape, and returns to the default tool.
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
		if (!this.viewerInitializationParamerters.isShowAnnotations()) {
			return;
		}
		switch (mode) {
		case MARKER:
		case RECTANGLE:
		case FREEHAND:
		case ARROW:
			// Without a shape the case falls through to DRAGMODE, which also needs one, so nothing
			// is saved.
			if (actionShape != null) {
				if (actionShape.getOverlay().isValidOverlay()) {
					Layer parent = getParentLayer(actionShape.getOverlay());
					// hasToBeSaved decides whether the change goes to the server.
					saveChange(actionShape.getOverlay(), parent, actionShape.hasToBeSaved());
					repaintPropsContext(getSelectedDocument());
				} else {
					// An invalid new shape is removed from its layer and from the shape list.
					getSelectedDocument().getActiveLayer().getOverlayes().remove(actionShape.getOverlay());
					getSelectedDocument().getShapeList().remove(actionShape);
					// A new layer left empty by this is deleted on the server and dropped from the
					// page.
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
		// DELETE keeps its tool after each click.
		case DELETE:
			return;
		default:
			break;
		}
		resetMode();
	}

	/**
	 * Part and page are sent as positions in the current lists.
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

	private void resetMode() {
		start = false;
		// DRAGMODE is left as it is; other tools end after one use.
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

	private void onMove(int x, int y, int relativeX, int relativeY, int x2, int y2, NativeEvent event) {
		// Page point under the pointer.
		Point p = getScaledPoint(relativeX, relativeY);
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		if (viewerInitializationParamerters == null || closed) {
			return;
		}
		// Without a running action the pointer pans, draws the selection rectangle, or shows
		// tooltips and handle cursors.
		if (!start) {
			if (isHandActive() && additionalMode == SelectionAndZoomMode.HAND) {
				updateHandMove(x,y);
				return;
			}
			// Applies when neither a selection mode with a canvas is active.
			if (!((isSelectionZoomActive() || isCustomSelectionModeActive()) && selectionCanvas != null)) {
				if (actionShape == null && !viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
					Shape<? extends Overlay> sh = findActionShape(p);
					if (sh != null) {
						// Tooltip lines are escaped and joined with line breaks.
						SafeHtmlBuilder suffer = new SafeHtmlBuilder();
						for (String toolti : sh.getTooltip()) {
							suffer.appendEscaped(toolti).appendHtmlConstant("<br>");
						}
						this.titleHTML.setStyleName("viewertitle");
						this.titleHTML.setHTML(suffer.toSafeHtml());
						this.titleX = x;
						this.titleY = y;
						// Removes any old tooltip at once, then shows the new one after 500 ms.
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
					// Handle cursors are shown only for shapes that may be edited.
					if (canEditSelectedAnnotation()) {
						CubeDOM.log(x2 + "," + y2 + "\n");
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
				// Stops text selection while the rectangle is drawn.
				event.preventDefault();
				return;
			}

		} else {
			// While drawing or dragging, movement changes the shape when annotations show and it
			// may be edited.
			if (this.viewerInitializationParamerters.isShowAnnotations()) {
				if (canEditSelectedAnnotation()) {
					eventMove(p, event);
				}
			}
		}
	}

	private void updateSelectionZoom() {
		additionalMode = SelectionAndZoomMode.NONE;
		// Converts the rectangle to original-page size and zooms so it fills the panel, then
		// scrolls its corner to the panel origin.
		double x1 = selector.getXdiff();
		double y1 = selector.getYdiff();
		double x3 = Math.min(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1);
		double y3 = Math.min(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1);
		double x4 = Math.max(selector.getStartPoint().getX() + x1, selector.getEndPoint().getX() + x1);
		double y4 = Math.max(selector.getStartPoint().getY() + y1, selector.getEndPoint().getY() + y1);
		// Width and height become original pixels: a 200 px wide rectangle at scale 50 with image
		// equal to original gives 400.
		y4 = getScaledXYValue(y4 - y3) / ((double) getSelectedDocument().getPage().getImageWidth() / (double) (getSelectedDocument().getPage().getOriginalWidth()));
		x4 = getScaledXYValue(x4 - x3) / ((double) getSelectedDocument().getPage().getImageWidth() / (double) (getSelectedDocument().getPage().getOriginalWidth()));
		x3 = x3 / scale;
		y3 = y3 / scale;

		// Panel margins of 75 and 25 px are kept; a 1025 px panel and 400 px width give widthZoom
		// 250.
		double heightZoom = (mainScrollPanel.getOffsetHeight() - 75.) / (y4) * 100.;
		double widthZoom = (mainScrollPanel.getOffsetWidth() - 25.) / (x4) * 100.;
		double x2 = 0;
		double y2 = 0;
		// The smaller zoom is used so the whole rectangle fits, capped at 1000.
		if (heightZoom > widthZoom) {
			if (widthZoom > 1000.) {
				widthZoom = 1000.;
			}
			setZoomSize(widthZoom);
			// Corner offset divided by the old scale times the new zoom; 100 px at scale 50 and
			// zoom 250 scrolls to 500.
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
	 * Scrolls against the pointer; moving right by 20 px lowers the horizontal scroll position by
	 * 20.
	 */
	private void updateHandMove(int x, int y) {
		double xdiff = (double) x - startX;
		double ydiff = (double) y - startY;
		// Each axis updates its start point only when it moved.
		if (Double.compare(xdiff, 0.0) != 0) {
			mainScrollPanel.setHorizontalScrollPosition((int) Math.round(mainScrollPanel.getHorizontalScrollPosition() - xdiff));
			startX = x;
		}
		if (Double.compare(ydiff, 0.0) != 0) {
			mainScrollPanel.setVerticalScrollPosition((int) Math.round(mainScrollPanel.getVerticalScrollPosition() - ydiff));
			startY = y;
		}
	}

	private void eventMove(Point p, NativeEvent event) {
		switch (mode) {
		// The casts rely on eventStart having created a shape of this tool's type.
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
			// Dragging needs the select right.
			if (!userInfo.getRights().isMenuRightSelect()) {
				return;
			}
			// A drag starting off any handle becomes a move.
			if (moveCursor == Style.Cursor.AUTO) {
				moveCursor = Style.Cursor.MOVE;
				CubeDOM.updateCursor(RootPanel.getBodyElement(), moveCursor);
			}
			// The difference is in page coordinates; start 100 and point 110 give -10.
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
	 * Client position minus the element's page offset, plus element and document scroll.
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
     * Pointer down: hides tooltip and toolbar, then starts panning, drawing or a selection
     * rectangle, depending on the active mode.
     */
    private void onStart(int oldX, int oldY, int x, int y, int absX, int absY, NativeEvent event) {
        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
        hideBottomToolbar();
        if (titleHTML.isAttached()) {
            titleHTML.removeFromParent();
        }
        showTitleTimer.cancel();

        if (viewerInitializationParamerters == null) {
            return;
        }

        if (isHandActive()) {
            if (actionShape != null) {
                setActionShape(null, false);
            }

            // Panning records client coordinates, which updateHandMove compares.
            additionalMode = SelectionAndZoomMode.HAND;
            propsCanvas.addStyleName("ViewerMoveDocument");
            startX = oldX;
            startY = oldY;
        } else if (!isSelectionZoomActive() && !isCustomSelectionModeActive() ) {

            // Drawing needs shown annotations, a writable viewer and a document that is not
            // IMMUTABLE; null mutability passes.
            if (viewerInitializationParamerters.isShowAnnotations() && !viewerInitializationParamerters.isReadOnly()
                    && (mutability == null || mutability != Mutability.IMMUTABLE)) {
                Point pPointTmp = getScaledPoint(x, y);

                if (actionShape != null) {
                    // Handles are painted on the action canvas, so its coordinates decide the
                    // cursor.
                    moveCursor = actionShape.getCursor(new Point(absX, absY));
                }

                eventStart(pPointTmp, event);
            }
        } else {
            if (actionShape != null) {
                setActionShape(null, false);
            }

            if (selectionCanvas != null && selectionCanvas.isAttached()) {
                selectionCanvas.removeFromParent();
            }

            // Each selection gets a fresh canvas at z-index 4.
            selectionCanvas = Canvas.createIfSupported();
            selectionCanvas.setStyleName("selection-canvas");
            selectionContext = selectionCanvas.getContext2d();

            selectionCanvas.getElement().getStyle().setZIndex(4);

            ap.add(selectionCanvas, 0, 0);
            int height = (int) Math.round(getSelectedDocument().getPage().getImageHeight() * scale / 100);
            int width = (int) Math.round(getSelectedDocument().getPage().getImageWidth() * scale / 100);

            // A selection canvas taller or wider than the panel is fixed to the panel's position
            // and size.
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
            // The diff maps selection-canvas points to action-canvas points for onStop and
            // updateSelectionZoom.
            selector.setXDiff(absX - rx);
            selector.setYDiff(absY - ry);
            repaintSelectionContext();

            // The browser's own drag and selection are suppressed.
            event.stopPropagation();
            event.preventDefault();
        }

    }

    private void eventStart(final Point pPointTmp, NativeEvent event) {
        // Marks an action as running until eventStop.
        start = true;
        switch (mode) {
            case FREEHAND:
                // Drawing is allowed when the page has no active layer yet, which gets created, or
                // its active layer allows edits.
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final FreehandLine freeline = new FreehandLine(this);
                    freeline.addPoint(pPointTmp);
                    // When a layer must be created first, the shape is added in the server reply
                    // and becomes the action shape there.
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
                    // The arrow is selected before being added.
                    setActionShape(arrow, false);
                    createAndAddOverlay(arrow.getOverlay(), null);
                    event.preventDefault();
                } else {
                    return;
                }
                break;
            case DRAGMODE:
                // With web sockets, another user's unsaved annotation cannot be taken.
                if (isWebSocketSupport() && !isOwnerOfAnno(findActionShape(pPointTmp))) {
                    showInfo("Unsaved annotations are not editable. Wait for owner to save his changes!");
                    return;
                }
                Shape<? extends Overlay> pActionShape = findActionShape(pPointTmp);

                // Pressing on a different shape resets the cursor, so it is selected, not dragged.
                if (actionShape != null && pActionShape != null && !actionShape.equals(pActionShape)) {
                    moveCursor = Style.Cursor.AUTO;
                }
                // A press on a handle outside every shape keeps the current shape.
                if (moveCursor != Style.Cursor.AUTO && pActionShape == null) {
                    pActionShape = actionShape;
                }
                setActionShape(pActionShape, false);

                // Only editable shapes get a drag start point.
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
                // Deletion goes through the confirmation dialog, and the selection is cleared at
                // once.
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
                // The link is saved and its settings open after the save is sent.
                createAndAddAndSaveOverlay(link.getOverlay(), new CubeHandler() {

                    @Override
                    public void execute() {
                        link.showSettings(true);
                    }
                });
                // The tool ends after one placement.
                resetMode();
                event.preventDefault();
                break;
            case STAMP:
                if (getSelectedDocument().getActiveLayer() == null || getSelectedDocument().getActiveLayer().canEditAnnotations()) {
                    final StampOverlay stamp = createNewStampFromDefinition();
                    if (stamp != null) {
                        // Some stamps ask for the password before placement.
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
     * True only for a selected stamp whose ID is listed for password checks.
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
     * Places a stamp with an alignment code for the rotation and the position in 1200-dpi units.
     */
    private void addStampImpl(Point point, StampOverlay stamp) {
        int degree = 0;

        // map the viewer alignment code to a rotation in degrees
        switch (getAlignment()) {
            // Codes map back to degrees: 1 is 270, 2 is 180, 4 is 90, others 0.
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

        // The page rotation is subtracted here; with 0 the degree is kept. The subtraction wraps
        // negative values into 0..359, e.g. 90 - 180 = -90 becomes 270.
        degree = degree - getSelectedDocument().getPage().getRotation();
        // Example: viewer 0 and page 90 give -90, wrapped to 270, code 1.
        if (degree < 0) {
            degree = 360 + degree;
        }
        int imageRotation = 0;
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
            // Other angles leave the code 0.
            default:
                break;

        }

        stamp.setAlignment(imageRotation);
        // Page pixels are converted to 1200-dpi units.
        stamp.setStartPosition(create1200DpiPointRevert(point));
        createAndAddAndSaveOverlay(stamp, null);
    }

    private boolean canEditSelectedAnnotation() {
        if (actionShape == null || viewerInitializationParamerters == null || viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            return false;
        }
        // Stamps can be edited only while unsaved.
        if (actionShape instanceof Stamp) {
            return actionShape.getOverlay().getOverlayStatus() == TransferObjectStatus.NEW;
        }
        // Other shapes follow their layer's edit right.
        Layer parentLayer = getParentLayer(actionShape.getOverlay());
        return parentLayer != null && parentLayer.canEditAnnotations();
    }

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

    private boolean isOwnerOfAnno(Shape<? extends Overlay> pActionShape) {
        if (pActionShape == null) {
            return true;
        }
        // No shape, an empty collaborating user or the same user counts as owner.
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

    private void deleteShape(final Shape<? extends Overlay> pActionSelshape, CubeHandler... handler) {
        // Saved stamps cannot be deleted.
        if (pActionSelshape == null || (pActionSelshape instanceof Stamp && pActionSelshape.getOverlay().getOverlayStatus() != TransferObjectStatus.NEW)) {
            return;
        }
        final Layer parentLayer = getParentLayer(pActionSelshape.getOverlay());

        // Unsaved shapes may always be deleted; others need viewer rights and layer delete rights.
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

    public void deleteShapeWithoutQuestion(final Shape<? extends IOverlay> pActionSelshape, final Layer parentLayer, CubeHandler... handler) {
        // The shape and overlay are removed first, then the overlay is saved marked DELETED.
        getSelectedDocument().getShapeList().remove(pActionSelshape);
        removeOverlay((Overlay) pActionSelshape.getOverlay(), parentLayer);
        repaintPropsContext(getSelectedDocument());
        ((Overlay) pActionSelshape.getOverlay()).setOverlayStatus(TransferObjectStatus.DELETED);
        // The save sends the deletion.
        saveChange((Overlay) pActionSelshape.getOverlay(), parentLayer, true);
        setActionShape(null, false);
        if (handler != null && handler.length == 1 && handler[0] != null) {
            handler[0].executeHandler();
        }
    }

    /**
     * Searches the displayed page's layers; null without a page or a match.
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
     * Adds the overlay, saves it after it is in its layer, then runs the handler.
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
        // The web socket user is set right away, possibly before the add callback.
        if (isWebSocketSupport()) {
            overlay.setCollaboratingWebSocketUser(webSocketUserName);
        }
    }

    /**
     * True only with a connection and active web sockets.
     */
    public static boolean isWebSocketSupport() {
        return webSocketSupport && isWebSocketActive();
    }

    /**
     * Returns false, so isWebSocketSupport is false as well.
     */
    public static boolean isWebSocketActive() {
        return false;
    }

    private void removeOverlay(Overlay overlay, Layer parLayer) {
        parLayer.getOverlayes().remove(overlay);
    }

    /**
     * Makes sure an active layer exists, adds the overlay, builds its shape and selects it as the
     * last shape.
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
     * Creates a layer on the server when the page has none, then adds it and makes it active
     * before running the handler.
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

    
    /**
     * Copies the server's display name, owner, role and ID into the given layer; the caller adds
     * it to the page.
     */
    public void createNewLayer(Layer layer, final CubeHandler handler) {
        UpdateLayerObjects updateLayerObjects = prepareNewUpdateLayersObject();

        getService().createLayer(updateLayerObjects, new ViewerCallback<Layer>(false, ticket, this) {
            @Override
            public void onSucceeded(Layer result) {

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

    /**
     * Converts 1200-dpi units to target pixels; at 150 dpi, 2400 becomes 300.
     */
    public Point create1200DpiPoint(Point point) {
        return new Point(point.getX() * getSelectedDocument().getPage().getTargetDpi() / 1200, point.getY() * getSelectedDocument().getPage().getTargetDpi() / 1200);
    }

    /**
     * Converts target pixels to 1200-dpi units; at 150 dpi, 300 becomes 2400.
     */
    public Point create1200DpiPointRevert(Point point) {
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

    /**
     * Double click opens a link or shape settings; an outside connector may handle it and decide
     * whether the viewer continues.
     */
    @Override
    public void onDoubleClick(DoubleClickEvent event) {

        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

        if (viewerInitializationParamerters == null || viewerInitializationParamerters.isMinimalContentReadonlyDisplay()) {
            return;
        }

        Point scaledPoint = getScaledPoint(event.getRelativeX(propsCanvas.getElement()), event.getRelativeY(propsCanvas.getElement()));
        if (getHtml5ViewerConnector() != null) {
            // The viewer acts only when the connector returns true.
            if (getHtml5ViewerConnector().onDoubleClickInternal((int) scaledPoint.getX(), (int) scaledPoint.getY(), event.getNativeEvent())){

                onDoubleClickEvent(scaledPoint);
            }
        } else {
            onDoubleClickEvent(scaledPoint);
        }

    }

    /**
     * Returns true when a link opened or settings showed.
     */
    private boolean onDoubleClickEvent(Point scaledPoint) {

        Shape<? extends Overlay> pointShape = findActionShape(scaledPoint.getX(), scaledPoint.getY());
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

    /**
     * Converts CSS pixels on the annotation canvas to image pixels, undoing zoom and rotation.
     */
    public Point getScaledPoint(double x, double y) {
        double scaledXValue = getScaledXValue(x, y);
        double scaledYValue = getScaledYValue(x, y);
        return new Point(scaledXValue, scaledYValue);
    }

    public Point getUnScaledPoint(Point point) {
        return getUnScaledPoint(point.getX(), point.getY());
    }

    /**
     * Image pixels to CSS pixels, without rotation.
     */
    public Point getUnScaledPoint(double x, double y) {
        double unScaledXYValue1 = getUnScaledXYValue(x);
        double unScaledXYValue2 = getUnScaledXYValue(y);
        return new Point(unScaledXYValue1, unScaledXYValue2);
    }


    /**
     * Undoes rotation without scaling; at 180 with width 1000, x 100 gives 900.
     */
    public double getXValue(double x, double y) {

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

    /**
     * Dividing by factor / 100, that is scale / (100 * imageScale), maps CSS pixels to image
     * pixels; image 1240 for original 2480 at scale 25 maps x = 310 to 620.
     */
    private double getScaledXValue(double x, double y) {

        
        double imageScale = 1;
        double scaledX = 0;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the scale is calculated by the our canvas' scaling factor(in %) divided by the actual image's scaling factor(in %) and also divided by 100 in percentage.
        double factor = ((100 * scale) / imageScale) / 100;

        if (rotation == 0) {
            scaledX = (x) / (factor / 100);
        } else if (rotation == 90) {
            scaledX = (y) / (factor / 100);
        } else if (rotation == 180) {
            scaledX = getSelectedDocument().getPage().getImageWidth() - (x) / (factor / 100);
        } else if (rotation == 270) {
            scaledX = getSelectedDocument().getPage().getImageWidth() - (y) / (factor / 100);
        }

        return scaledX;
    }

    /**
     * Same scaling as X; at 90 degrees the result is height minus scaled x.
     */
    private double getScaledYValue(double x, double y) {


        double imageScale = 1;
        double scaledY = 0;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        double factor = ((100 * scale) / imageScale) / 100;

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

    /**
     * Scales a length from CSS to image pixels; 200 at scale 50 and imageScale 1 gives 400.
     */
    private double getScaledXYValue(double xy) {
        double imageScale = 1;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the scale is calculated by the our canvas' scaling factor(in %) divided by the actual image's scaling factor(in %) and also divided by 100 in percentage.
        double factor = ((100 * scale) / imageScale) / 100;

        return xy / (factor / 100);
    }

    /**
     * Inverse of getScaledXYValue; 620 at scale 25 and imageScale 0.5 gives 310.
     */
    private double getUnScaledXYValue(double xy) {
        double imageScale = 1;

        if (getSelectedDocument() != null) {
            imageScale = (double) getSelectedDocument().getPage().getImageWidth() / (double) getSelectedDocument().getPage().getOriginalWidth();
        }

        // the factor is this case is just the inverted form of getScaledXYValue();
        double factor = ((100 * scale) / imageScale) / 100;

        return xy * (factor / 100);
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

        // Searches from the last shape, so the top one wins.
        for (int i = selectedDocument.getShapeList().size() - 1; i >= 0; i--) {
            Shape<? extends Overlay> currentShapeItem = selectedDocument.getShapeList().get(i);
            if (isShapePoint(offsetX, offsetY, currentShapeItem)) {
                return currentShapeItem;
            }
        }
        return null;
    }

    /**
     * Subclasses may override the hit test.
     */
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
        // Key handlers go on the viewer root through its addDomHandler methods.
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

            // Fits only pages larger than the panel: height first, then width; 2000 x 1000 in 1000
            // x 800 gives 80, then 50.
            if (getSelectedDocument().getPage().getOriginalHeight() > mainHeight) {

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
                // Smaller pages show at 100 percent.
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

    /**
     * Ctrl zooms with plus or minus (numpad and the codes 61, 187, 173, 189) and turns pages with
     * right and left arrows; Ctrl+Shift does nothing here.
     */
    @Override
    public void onKeyDownEvent(Event event) {

        // The toolbar sees every key first.
        html5ToolbarController.onKeyEvent(event);

        boolean eventConsumed = false;
        int keyCode = event.getKeyCode();

        if (event.getCtrlKey() && event.getShiftKey()) {

        } else if (event.getCtrlKey()) {

            
            if (keyCode == KeyCodes.KEY_NUM_PLUS || keyCode == 61 || keyCode == 187) {
                zoomIn();
                eventConsumed = true;
            } else if (keyCode == KeyCodes.KEY_NUM_MINUS || keyCode == 173 || keyCode == 189) {
                zoomOut();
                eventConsumed = true;
            }
            
            // Arrow right
            if (KeyCodes.KEY_RIGHT == keyCode) {
                showNextPage();
                eventConsumed = true;
            } else
            // Arrow left       
            if (KeyCodes.KEY_LEFT == keyCode) {
                showPrevPage();
                eventConsumed = true;
            }

        }

        // event is manually consumed - target that this event won't act any further - don't bubble to native items, don't trigger other cube key events
        if (eventConsumed) {
            // Handled keys stop here.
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

    /**
     * Ctrl+Shift with Page Up or Up goes to the first page, with Page Down or Down to the last;
     * Shift with Page Down or Page Up turns one page; Delete removes the selected annotation;
     * Alt+V toggles the bottom toolbar with focus.
     */
    @Override
    public void onKeyUpEvent(Event event) {

        html5ToolbarController.onKeyEvent(event);
        boolean eventConsumed = false;
        int keyCode = event.getKeyCode();

        if (event.getCtrlKey() && event.getShiftKey()) {

            // Page up or arrow up
            if (KeyCodes.KEY_PAGEUP == keyCode || KeyCodes.KEY_UP == keyCode) {
                showFirstPage();
                eventConsumed = true;
            } else 
                // Page down or arrow down
                if (KeyCodes.KEY_PAGEDOWN == keyCode || KeyCodes.KEY_DOWN == keyCode) {
                showLastPage();
                eventConsumed = true;
            }

        } else if (event.getShiftKey()) {

            // Page down 
            if (KeyCodes.KEY_PAGEDOWN == keyCode) {
                showNextPage();
                eventConsumed = true;
            } else 
                // Page up
                if (KeyCodes.KEY_PAGEUP == keyCode) {
                showPrevPage();
                eventConsumed = true;
            }

        } else if (KeyCodes.KEY_DELETE == keyCode) {// DEL key

            // Delete any selected annotation
            deleteSelectedAnnotation();
            eventConsumed = true;

            // V key
        } else if (event.getAltKey() && ('V' == ((char) keyCode) || 'v' == ((char) keyCode))) {

            // Alt+V is not marked handled.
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
        // Only the first touch moves.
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
        // Two touch ends 0 to 500 ms apart count as a double tap.
        long touchGap = currentTime - lastTouchEnd;

        // two touch ends within 500 ms count as a double tap
        if (touchGap < 500 && touchGap > 0) {

            // A touchend often has no touches left, so the last point is reused.
            if (event.getTouches().length() > 0) {
                lastTouchPoint = getScaledPoint(event.getTouches().get(0).getRelativeX(propsCanvas.getElement()), event.getTouches().get(0).getRelativeY(propsCanvas.getElement()));
            }

            // A handled shape unpins the toolbar; otherwise the toolbar is pinned.
            if (lastTouchPoint != null && onDoubleClickEvent(lastTouchPoint)) {
                hideBottomToolbarFromPermanent();
            } else {
                onDoubleTouch(event);
            }
        } else {

            // Single taps end an action only when touch data is present.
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

        // Stored for the next double-tap check.
        lastTouchEnd = currentTime;
    }

    public void onDoubleTouch(TouchEndEvent event) {
        CubeDOM.log(event.toDebugString());
        showBottomToolbarPermanent();
    }

    
    @Override
    public void onTouchStart(TouchStartEvent event) {
        CubeDOM.log(event.toDebugString());
        // The first touch starts an action.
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
        // A second touch moves it.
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
        // Suppresses the browser's own gesture handling.
        event.preventDefault();
    }

    @Override
    public void onMouseOver(MouseOverEvent event) {
        CubeDOM.log(event.toDebugString());
        setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
    }

	@Override
	public void onMouseWheel(MouseWheelEvent event) {
		CubeDOM.log(event.toDebugString());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());

		// Ctrl+wheel zooms by 5: down lowers, up raises with a cap at 1000.
		if (event.isControlKeyDown()) {
			if (event.getDeltaY() > 0) {
				setZoomSize(scale - 5);
			} else {
				if ((int) (scale + 5) > 1000) {
					setZoomSize(1000);
				} else {
					setZoomSize((int) (scale + 5));
				}
			}
			event.stopPropagation();
			event.preventDefault();
		} else if (event.getDeltaY() < 0) {
			// Scrolling up at the top shows the previous page scrolled to its bottom.
			if (mainScrollPanel.getVerticalScrollPosition() == mainScrollPanel.getMinimumVerticalScrollPosition()) {
				showPrevPage(new CubeHandler() {

					@Override
					public void execute() {
						mainScrollPanel.setVerticalScrollPosition(mainScrollPanel.getMaximumVerticalScrollPosition());
					}
				});
			}
		} else {
			// Scrolling down at the bottom shows the next page from its top.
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
		if (closed) {
			return;
		}

		// Thumbnail layout is reapplied and the page refitted.
		setShowThumbnailList();

		this.resize();
	}

	public static ViewingServiceAsync getService() {
		return ViewingService.Instance.getInstance();
	}

	public boolean isSelectionZoomActive() {
		return selectionZoomActive && getSelectedDocument() != null;
	}

	/**
	 * Enabling clears the tool and sets DrawMode NONE; disabling leaves the mode.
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

	/**
	 * Null without a displayed page.
	 */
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

	/**
	 * Closing is skipped during a document change.
	 */
	@Override
	public void fireOnClose() {
		if (!changeDocumentActive) {
			onClose(null);
		}
	}

	@Override
	public void onClose(CloseEvent<Window> event) {

		deregisterLastActive();

		// Runs only once; later calls only deregister the last-active element.
		if (closed) {
			return;
		}

		if (registered) {
			deregisterViewer();
		}

		closed = true;

		// Canvases are shrunk to 0 and contexts dropped.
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

		// Clears references held by panels and caches.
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

		// stampDefinitions must be set here, or clear() throws.
		stampDefinitions.clear();
		stampDefinitions = null;
		userInfo = null;

		annotationOverview = null;

		LoadingControler.restoreLoading(this);
	}

	@Override
	public void onWindowClosing(Window.ClosingEvent event) {
		// Asks before leaving only for standalone viewers with unsaved changes.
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

		// Selecting a tool hides the bottom toolbar and ends panning or selection.
		this.hideBottomToolbar();
		this.mode = mode;
		this.additionalMode = SelectionAndZoomMode.NONE;

		if (mode != DrawMode.NONE) {
			html5ToolbarController.deactivateHand();
			html5ToolbarController.deactivateSelectionZoom();

			// Tools other than DRAGMODE clear the selection.
			if (mode != DrawMode.DRAGMODE) {
				setActionShape(null, false);
			}
		}
	}

	public void saveChange(Overlay overlay, boolean persist) {
		this.saveChange(overlay, this.getParentLayer(overlay), persist);
	}

	public void saveChange(final Overlay overlay, Layer layer, boolean persist) {

		// Without persist nothing happens.
		if (persist) {
			final SaveOverlayObject saveOverlayObject = new SaveOverlayObject();
			saveOverlayObject.setTicket(ticket);
			saveOverlayObject.setRepNo(viewerInitializationParamerters.getRepresentationNo());
			Page page = getSelectedDocument().getPage();
			// Part and page are sent as list positions.
			saveOverlayObject.setPartNo(representation.getPart().indexOf(page.getPart()));
			saveOverlayObject.setPageNo(page.getPart().getPages().indexOf(page));
			saveOverlayObject.setOverlay(overlay);

			// Without a given layer the active layer's ID is used.
			if (layer != null) {
				saveOverlayObject.setTemporaryLayerID(layer.getTemporaryID());
			} else {
				saveOverlayObject.setTemporaryLayerID(getSelectedDocument().getActiveLayer().getTemporaryID());
			}

			getService().tempSaveOverlays(saveOverlayObject,
					new ViewerCallback<TempSaveReturnObject>(false, ticket, this) {
						@Override
						public void onSucceeded(TempSaveReturnObject object) {
							if (object != null) {
								dirty = object.isDirty();
								// The server assigns the overlay's temporary ID.
								overlay.setTemporaryID(object.getOverlay().getTemporaryID());

								// The matching shape no longer needs saving.
								for (Shape shape : getSelectedDocument().getShapeList()) {
									if (((Overlay) shape.getOverlay()).equals(overlay)) {
										shape.setHasToBeSaved(false);
										break;
									}
								}
								// Other viewers are told which page changed.
								updateOtherDocumentViewers(saveOverlayObject.getRepNo(), saveOverlayObject.getPartNo(),
										(int) saveOverlayObject.getPageNo());
							} else {
								// A null reply marks the overlay UNCHANGED.
								overlay.setOverlayStatus(TransferObjectStatus.UNCHANGED);
							}
							// The annotation list follows the status: DELETED removes, NEW or
							// CHANGED updates.
							if (annotationOverview != null) {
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
		// Ignores its own broadcast while it runs.
		this.doNotUpdateMe = true;
		updateViewers(ticket, repNo, partNo, pageNo);
		this.doNotUpdateMe = false;
	}

	@Override
	public void updateViewerSettings(String ticketId, String settingsJson, boolean fullUpdate) {
		// Decodes the JSON settings and applies them, then reloads the page with fresh caches.
		IViewerSettings loaded = AutoBeanCodex.decode(ViewerClientFactoryImpl.getClientFactory(),
				IViewerSettings.class, settingsJson).as();

		updateSettingsInternal(loaded, fullUpdate);
		reloadPageAndClearCache();
	}

	private void updateSettingsInternal(IViewerSettings loaded, boolean fullUpdate) {

		// Null settings change nothing.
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

				// Full updates: if the "show if available" option is off, the list flag follows;
				// if on and hidden, it shows only when some page has layers; if shown, it stays.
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
				// Partial updates always follow the list flag.
				viewerInitializationParamerters.setShowAnnoList(loaded.isShowAnnotationList());
				setShowAnnotationList(viewerInitializationParamerters.isShowAnnoList());
			}
			// Thumbnail settings are applied last.
			setThumbnailsSettings(loaded);
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Viewer width scaled by zoom.
	 */
	public double getContextWidth() {
		return ((double) getOffsetWidth()) * scale / 100;
	}

	public double getContextHeight() {
		return ((double) getOffsetHeight()) * scale / 100;
	}

	@Override
	public boolean save() {
		// With web sockets, others' unsaved annotations are dropped before saving.
		if (isWebSocketSupport()) {
			discardNotPossesingAnnotations();
		}
		saveWithExecuteHandler(null);
		// Saving runs in the background; true is returned at once.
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

		// -1 means the first part.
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
	 * Issues a new threshold ID, schedules thumbnail replacement, stops the displayed
	 * representation's server threads, then loads the requested one.
	 */
	private void changeRepresentationImpl(int representationNo, boolean showPleaseWait, CubeHandler... handlers) {
		final int displayedRepresentationNumber = representationNo;

		this.updateThresholdProcessId = createGuid();
		cleanUpThumbnailPanel = true;

		int repNo = displayedRepresentationNumber;

		// The threads stopped belong to the displayed representation.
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
		// -1 means representation 0.
		int index = representationNo;
		if (index == -1) {
			index = 0;
		}

		if (index == -1) {
			index = 0;
		}

		viewerInitializationParamerters.setRepresentationNo(index);
		// Pages, page map and selection are reset; the request cache and window set stay.
		pages = new LinkedList<Page>();
		activeLayer = null;
		setActionShape(null, false);

		pageMap = new HashMap<Page, ImageHolder>();
		selectedDocument = null;

		html5ToolbarController.getRepresentationListBox().setSelectedIndex(index);

		// -1 marks the part count unknown.
		viewerInitializationParamerters.setPartDocCount(-1);
		loadRepresentation(showPleaseWait, handlers);
	}

	/**
	 * Hiding annotations clears the selection and tooltip.
	 */
	@Override
	public void showAnnotations(boolean show) {
		viewerInitializationParamerters.setShowAnnotations(show);
		if (!show) {
			setActionShape(null, false);
		}
		repaintPropsContext(getSelectedDocument());
		if (titleHTML.isAttached()) {
			titleHTML.removeFromParent();
		}
	}

	/**
	 * Renders all pages of the representation, paints the annotations on top of them and prints them together.
	 */
	public void print()
	{
		// Renders all pages, then loads each one in turn, draws it with annotations onto
		// printCanvas and prints all collected images at the end.
		final StringBuilder printPages = new StringBuilder(1024);

		// The two -1 arguments are passed as they stand for the width and height.
		getService().renderAllPage(ticket, viewerInitializationParamerters.getRepresentationNo(),
								   -1,
								   -1,
								   viewerInitializationParamerters.isHighlightingActive(),
								   new ViewerCallback<List<RenderPageReturnObject>>(ticket, this)
								   {
									   @Override
									   public void onSucceeded(final List<RenderPageReturnObject> renderPageReturnObjectList)
									   {
										   GWT.runAsync(new ViewerRunAsyncCallback()
										   {
											   public void onSuccess()
											   {
												   addPrintpage(printPages, renderPageReturnObjectList, 0, renderPageReturnObjectList.size());
											   }

											   /**
											    * Renders the page at index. If it is the last page to render, print,
											    * else render again with index+1
											    */
											   private void addPrintpage(final StringBuilder builder, final List<RenderPageReturnObject> list, final int index, final int count)
											   {
												   // Pages load one after another, each starting when
												   // the previous one loaded.
												   final RenderPageReturnObject renderedPage = list.get(index);

												   if (renderedPage != null)
												   {
													   String src = "./viewerdocument?id=" + URL.encode(renderedPage.getEncodedStreamUuid())
														   		  + "&ticketid=" + URL.encode(getTicketId())
														   		  + "&" + System.currentTimeMillis();

													   final Image img = new Image(src);

													   img.addLoadHandler(loadEvent ->
			                           						  			  {   //draw page in printCanvas
                        								   					  Page page = new Page();

                        								   					  // select the first layer that can take annotations
                        								   					  List<Layer> layers = renderedPage.getLayers();
                        								   					  // Picks the writable layer with the smallest index,
                        								   					  // like findActiveLayer.
                        								   					  Layer selectable = null;

                        								   					  if (layers != null && !layers.isEmpty())
                        								   					  {
                        								   						  for (int j = layers.size() - 1; j >= 0; j--)
                        								   						  {
                        								   							  Layer layer = layers.get(j);

                        								   							  if (layer.canAddAnnotations())
                        								   							  {
                        								   								  selectable = layer;
                        								   							  }
                        								   						  }
                        								   					  }

                        								   					  page.setLayers(layers);

                        								   					  // A temporary holder builds shapes for this page.
                        								   					  ImageHolder img2 = new ImageHolder(img, page, selectable);
                        								   					  createUIObjects(img2);
                        								   					  //Clear old content
                        								   					  printCanvas.getContext2d().clearRect(0, 0, printCanvas.getCoordinateSpaceWidth(), printCanvas.getCoordinateSpaceHeight());

                        								   					  // Offset sizes are valid because the image is
                        								   					  // attached off screen.
                        								   					  printCanvas.setCoordinateSpaceHeight(img.getOffsetHeight());
                        								   					  printCanvas.setCoordinateSpaceWidth(img.getOffsetWidth());

                        								   					  final ImageElement imgElement = ImageElement.as(img.getElement());
                        								   					  printCanvas.getContext2d().drawImage(imgElement,
                        								   							  							   0,
                        								   							  							   0,
                        								   							  							   img.getOffsetWidth(),
                        								   							  							   img.getOffsetHeight());

                        								   					  if (viewerInitializationParamerters.isShowAnnotations())
                        								   					  {
                        								   						  for (Shape shape : img2.getShapeList())
                        								   						  {
                        								   							  try
                        								   							  {
                        								   								  //Paint the shapes of the shape list on top of the page
                        								   								  shape.paintImpl(printCanvas.getContext2d());
                        								   							  }
                        								   							  catch (Exception e)
                        								   							  {
                        								   								  getService().logThrowable(LogLevel.ERROR,
                        								   										  	  				"Rendering error",
                        								   										  	  				shape.getOverlay().toString(),
                        								   										  	  				e.getStackTrace(),
                        								   										  	  				GWT.getPermutationStrongName(),
                        								   										  	  				logThrowableCallback);
                        								   							  }
                        								   						  }
                        								   					  }

                        								   					  // Each page becomes a PNG data URL image.
                        								   					  final String dataUrl = printCanvas.toDataUrl("image/png");
                        								   					  // Remove image from RootPanel after we have extracted the dataURL
                        								   					  builder.append("<img src=\"" + dataUrl + "\"><br>");
                        								   					  img.removeFromParent();

                        								   					  // The last page triggers printing.
                        								   					  if (index + 1 < count)
                        								   					  {
                        								   						  addPrintpage(builder, list, index + 1, count);
                        								   					  }
                        								   					  else
                        								   					  {
                        								   						  CubeDOM.printViaNative(builder.toString(), false);
                        								   					  }
													   });
													   RootPanel.get().add(img, -100000, -100000); //Place the image off screen so it loads without being visible
												   }
											   }
				                           });
									   }
								   });
	}

	/**
	 * Calls print on a string, executes in the main page using a iframe
	 *
	 * @param tString The String to print
	 */
	protected native void print(final String tString)
	/*-{
	var iFrame = $doc.createElement('iframe');
	//Make it invisible
	iFrame.width = '0px';
	iFrame.height = '0px';
	iFrame.border = '0px solid black';
	//Add it invisible
	$doc.body.appendChild(iFrame);

	iWindow = iFrame.contentWindow;
	iDocument = iWindow.document;
	iDocument.open();
	iDocument.write(tString);
	iDocument.close();

	iWindow.focus();
	iWindow.print();

	iFrame.parentNode.removeChild(iFrame);
	}-*/;

	/**
	 * Saving needs the save right, a writable viewer and a displayed page.
	 */
	@Override
	public boolean canSaveAnnotations()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightSave() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation();
	}

	@Override
	public boolean canSelectAnnotations()
	{
        // Selection also requires a document that is not IMMUTABLE.
        return getUserInfo() != null && getUserInfo().getRights().isMenuRightSelect() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
                   && hasRepresentation() && mutability != Mutability.IMMUTABLE;
	}

	@Override
	public boolean canShowHideAnnotations()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightShowHide() && hasRepresentation();
	}

	@Override
	public boolean canDrawHyperlinks()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightHyperlink() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawFreehandlines()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightFreehandline() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawRectangles()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightRectangle() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	public boolean canUseMemos()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightUseOverlayMemo() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation() && mutability != Mutability.IMMUTABLE;
	}

	/**
	 * Creation needs the own-overlay right, a page and a changeable document; without the Inso
	 * right, OUTSIDE_IN parts are excluded, otherwise parts with render library NONE.
	 */
	public boolean hasRightForAnnoCreation()
	{
		boolean hasRightForAnnoCreation = false;

		if (getUserInfo().getRights().hasDocumentRightAddOwnOverlay() && hasRepresentation() && mutability != Mutability.IMMUTABLE)
		{
			if (!canCreateOverlaysOnInsoDocuments() && selectedDocument != null)
			{
				hasRightForAnnoCreation = (RenderLibrary.OUTSIDE_IN != selectedDocument.getPage().getPart().getRenderLibrary());
			}
			else
			{
				hasRightForAnnoCreation = selectedDocument == null ||
						selectedDocument.getPage().getPart().getRenderLibrary() != RenderLibrary.NONE;
			}
		}
		return hasRightForAnnoCreation;
	}

	/**
	 * Creation of annotations on Inso documents is allowed if the user has the menu right for it
	 * and the viewer is not read only.
	 */
	public boolean canCreateOverlaysOnInsoDocuments()
	{
		// Inso annotation needs the right and a writable viewer.
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightCreateOverlaysOnInsoDocuments() && viewerInitializationParamerters != null && !viewerInitializationParamerters
			.isReadOnly();
	}

	@Override
	public boolean canDeleteAnnotations()
	{
		return canDeleteAnnotationImpl() && canDeleteSelectedAnnotation();
	}

	/**
	 * Deletion needs the delete right, a writable viewer, delete-own or own-overlay right, a page
	 * and a changeable document.
	 */
	private boolean canDeleteAnnotationImpl()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightDeleteannotations() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && (getUserInfo().getRights().isDocumentRightDeleteOwn() || getUserInfo().getRights().hasDocumentRightAddOwnOverlay()) && hasRepresentation()
                   && mutability != Mutability.IMMUTABLE;
	}

	@Override
	public boolean canManageOverlays()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightOverlayManagement() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRepresentation();
	}

	@Override
	public boolean canDrawStamps()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightStamp() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawMarkers()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightMarker() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawArrows()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightArrow() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawNotes()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightNote() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canDrawText()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightText() && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
			   && hasRightForAnnoCreation();
	}

	@Override
	public boolean canOpenInExternalApplication()
	{
		return getUserInfo() != null && getUserInfo().getRights().isMenuRightOpenInExternalApplication() && hasRepresentation() && isExternanalApplicationViewingPossible();
	}
	
	/**
	 * Check if viewing in an external application is possible, or possible only for archived documents and the selected part is not new
	 * @return true = possible, else false
	 */
	private boolean isExternanalApplicationViewingPossible()
	{
		// Possible always, or for archived documents when the selected part is not new.
		return viewerInitializationParamerters != null && (ExternalApplicationViewing.POSSIBLE.equals(viewerInitializationParamerters
																										  .getShowDocumentInNativeApplication()) || (ExternalApplicationViewing.POSSIBLE_ONLY_FOR_ARCHIVED_DOCUMENTS
																							  																									.equals(viewerInitializationParamerters
																																																											  .getShowDocumentInNativeApplication())
																																							  && getSelectedDocument() != null
																																							  && !getSelectedDocument().getPage().getPart().isNew()));
	}

	/**
	 * Viewer is in readOnly mode if read only is set OR user has no right to select annotations OR the document is immutable
	 */
	public boolean isReadOnlyMode()
	{
		// Read-only when the parameters say so, the select right is missing or the document is
		// IMMUTABLE.
		return (viewerInitializationParamerters != null && viewerInitializationParamerters.isReadOnly()) || (userInfo != null && !userInfo.getRights().isMenuRightSelect())
			   || mutability == Mutability.IMMUTABLE;
	}

	private boolean hasRepresentation()
	{
		return representation != null && getSelectedDocument() != null;
	}

	@Override
	public String getTicketId()
	{
		return ticket;
	}

	@Override
	public String getDefaultArrowColor()
	{
		return userInfo.getDefaultArrowColor().getRGB();
	}

	@Override
	public void setDefaultArrowColor(String col)
	{
		userInfo.setDefaultArrowColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultMarkerColor()
	{
		return userInfo.getDefaultMarkerColor().getRGB();
	}

	@Override
	public void setDefaultMarkerColor(String col)
	{
		userInfo.setDefaultMarkerColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultFreehandlineColor()
	{
		return userInfo.getDefaultFreehandlineColor().getRGB();
	}

	@Override
	public void setDefaultFreehandlineColor(String col)
	{
		userInfo.setDefaultFreehandlineColor(ColorHelper.getColor(col));
	}

	@Override
	public String getDefaultRectangleColor()
	{
		return userInfo.getDefaultRectangleColor().getRGB();
	}

	@Override
	public void setDefaultRectangleColor(String markerColor)
	{
		userInfo.setDefaultRectangleColor(ColorHelper.getColor(markerColor));
	}

	@Override
	public boolean isWindowActive()
	{
		return !closed;
	}

	/**
	 * With checkDirty true, a part change alone makes this true.
	 */
	@Override
	public boolean isDirty()
	{
		return checkDirty && (dirty || partDeletedOrAdded);
	}

	/**
	 * Presents a dialog to the user when closing the window to ask whether annotations should be saved.
	 * On yes the annotations are saved and the window is closed, on no the window is closed without saving.
	 */
	@Override
	public void showSaveQuestionAndInformParent()
	{
		CubeWindow.focusMe();

		// Yes saves and then closes; No drops changes and closes; Cancel does nothing.
		ConfirmDialog qd = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB())
		{
			/**
			 * Called when the user clicks yes. We save all annotations and close the window afterwards.
			 */
			@Override
			public void onConfirm()
			{
				saveWithExecuteHandler(new CubeHandler()
				{
					@Override
					public void execute()
					{
						ViewerEntryPoint.this.closed = true;
						ViewerEntryPoint.this.closeWindow();
					}
				});
			}

			/**
			 * Called when the user clicks no. We set dirty to false and close the window.
			 */
			@Override
			public void onNo()
			{
				ViewerEntryPoint.this.dirty = false;
				ViewerEntryPoint.this.closed = true;
				ViewerEntryPoint.this.closeWindow();
				super.onNo();
			}
		};
		qd.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);

		qd.center();
	}

	@Override
	public void updateRights()
	{
		html5ToolbarController.updateRights();
		// The full action toolbar is refreshed when shown or standalone; an integrated viewer
		// without it also updates the outside application button.
		if ((viewerInitializationParamerters != null &&
			 viewerInitializationParamerters.isShowActionToolbar()) ||
			!isIntegratedInExternalApplication())
		{
			actionToolbar.updateRights();
		}
		else
		{
			actionToolbar.getOpenInExternalApplicationButton().setVisible(canOpenInExternalApplication());
			actionToolbar.updateRights();
			super.updateRights();
		}
		// Server overrides are applied after rights, so they win.
		repaintToolbars();
	}

	@Override
	public void showDocumentInExternalApplication()
	{
		if (selectedDocument != null)
		{
			int currentPartIndex = getCurrentDocumentPart();
			showDocumentInExternalApplication(viewerInitializationParamerters.getDocId(),
                                              viewerInitializationParamerters.getRepresentationNo(),
                                              currentPartIndex, ticket);
		}
	}

	/**
	 * Index of the displayed part.
	 */
	private int getCurrentDocumentPart()
	{
		return representation.getPart().indexOf(selectedDocument.getPage().getPart());
	}

	/**
	 * Set the dirty marker. If dirty is true the user will be asked on {@link #showSaveQuestionAndInformParent()}
	 *
	 * @param dirty true if the annotations are dirty (not saved)
	 */
	public void setDirty(final Boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * @return true if the annotation list is shown
	 */
	@Override
	public boolean isShowAnnotationList()
	{
		// Attached and visible.
		return annotationOverview.isAttached() && CubeDOM.isElementVisible(annotationOverview.getElement());
	}

	/**
	 * @return the annotation list position as string
	 */
	@Override
	public String getAnnotationListPosition()
	{
		return viewerInitializationParamerters.getAnnotationListPosition().toString();
	}

	/**
	 * Shows or hides the annotation list
	 *
	 * @param b shows Annotation-List if true
	 */
	@Override
	public void setShowAnnotationList(final boolean b)
	{
		// Needs viewer settings; the change is applied deferred.
		if (viewerInitializationParamerters.getViewerSettings() != null)
		{
			viewerInitializationParamerters.getViewerSettings().setShowAnnotationList(b);
			Scheduler.get().scheduleDeferred(() -> setShowAnnotationListNonDeferred(b));
		}
	}

	@Override
	public void setAnnotationListPosition(final ScreenPosition position)
	{
		viewerInitializationParamerters.setAnnotationListPosition(position);
		viewerInitializationParamerters.getViewerSettings().setAnnotationListPosition(position);
		// A null position means hidden.
		viewerInitializationParamerters.getViewerSettings().setShowAnnotationList(position != null);
		// Integrated viewers do not store the position.
		if (!isIntegratedInExternalApplication())
		{
			getService().saveAnnotationListPosition(viewerInitializationParamerters.getAnnotationListPosition(), ticket, new ViewerCallback<Void>(false, ticket, this)
			{
				@Override
				public void onSucceeded(final Void result)
				{
				}
			});
		}
	}

	@Override
	public void updateCommentsPosition(final ScreenPosition position)
	{
		viewerInitializationParamerters.setCommentsPosition(position);
		updateDocComponentFeedsPosition(viewerInitializationParamerters.getCommentsPosition());
	}
	
	/**
	 * Checks whether thumbnails are shown
	 * @return true if they are shown, else false
	 */
	@Override
	public boolean isShowThumbnails()
	{
		return thumbnailPanel != null && thumbnailPanel.isAttached() && CubeDOM.isElementVisible(thumbnailPanel.getElement());
	}

	/**
	 * Check if representation is present and shows or hide thumbnails depending on viewerInitializationParamerters.isShowThumbnails()
	 */
	@Override
	public void setShowThumbnailList()
	{
		// Runs deferred so panel sizes are known.
		Scheduler.get().scheduleDeferred(() ->
         								 {
                                             if (viewerInitializationParamerters.isShowThumbnails() && representation != null)
                                             {
                                                 // Adds 37 px width and 10 px height, plus 35 with
                                                 // titles; 150 high with titles gives 195, 20 percent
                                                 // of 975.
                                                 final int width = (int) viewerInitializationParamerters.getThumbnailWidth() + 37;

                                                 int height = (int) viewerInitializationParamerters.getThumbnailHeight() + 10;

                                                 if (viewerInitializationParamerters.isThumbShowTitle())
                                                 {
                                                     height += 35;
                                                 }

                                                 thumbnailAndInnerAnnotationPanel.showBothWidgets();
                                                 thumbnailAndInnerAnnotationPanel.setFirstWidget(thumbnailPanel);

                                                 // percentage value for width or height
                                                 double percent;
                                                 switch (viewerInitializationParamerters.getThumbScreenPosition())
                                                 {
                                                     // Bottom and right positions are measured from the
                                                     // far side.
                                                     case BOTTOM:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetHeight()) * height * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPositionByOtherWayAroundSide(percent + "%");
                                                         break;

                                                     case RIGHT:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetWidth()) * width * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPositionByOtherWayAroundSide(percent + "%");
                                                         break;
                                                     case LEFT:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetWidth()) * width * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPosition(percent + "%");
                                                         break;
                                                     case TOP:
                                                         percent = (1d / thumbnailAndInnerAnnotationPanel.getOffsetHeight()) * height * 100;
                                                         thumbnailAndInnerAnnotationPanel.setSplitPosition(percent + "%");
                                                         break;
                                                     default:
                                                         break;
                                                 }

                                                 thumbnailAndInnerAnnotationPanel.setOrientation(viewerInitializationParamerters.getThumbScreenPosition());
                                             }
                                             else if (thumbnailPanel.isAttached())
                                             {
                                                 hideThumbnails();
                                             }

                                             // The page is refitted in every case.
                                             resize();
                                         });
	}

    /**
         * hide the thumbnail panel from the main window
         */
    protected void hideThumbnails() {

	thumbnailAndInnerAnnotationPanel.hideFirstWidget();
    }

    /**
    * Updates settings in other viewer instances.
    */
   @Override
   public void updateViewerSettingsInOtherWindows() {
	// Skipped when integrated or updates are off.
	if (isIntegratedInExternalApplication()//
	  || !viewerInitializationParamerters.isUpdateSettings()) {
       return;
   }
   AutoBean settingsBean = ViewerClientFactoryImpl.getClientFactory()//
     .createViewerSettingsBean(viewerInitializationParamerters.getViewerSettings());
   String jsonString = AutoBeanCodex.encode(settingsBean).getPayload();
   updateViewerSettingsInOtherWindows(ticket, jsonString, false);
    }

    /**
         * set the selected comments position in the action toolbar
         */
    public void setFeedsSelectedScreenPositionValue() {

	// Shows the comments position only when the panel is shown.
	if (viewerInitializationParamerters.isShowCommentsPanel()) {
	    if (viewerInitializationParamerters.getCommentsPosition() != null)
		getActionToolbar().getCommentsPosition().setSelectedScreenPosition(
			viewerInitializationParamerters.getCommentsPosition());
	    else
		getActionToolbar().getCommentsPosition().setSelectedScreenPosition(
			null);
	} else {
	    getActionToolbar().getCommentsPosition().setSelectedScreenPosition(null);
	}

    }

    /***
     * Set the thumbnail positions
     */
    @Override
    public void setThumbnailListPosition(ScreenPosition thumbScreenPosition) {

	viewerInitializationParamerters.setThumbScreenPosition(thumbScreenPosition);
	viewerInitializationParamerters.getViewerSettings()
		.setThumbnailListPosition(thumbScreenPosition);
	if (!isIntegratedInExternalApplication())
	    getService().saveThumbnailPosition(
		    viewerInitializationParamerters.getThumbScreenPosition(), ticket,
		    new ViewerCallback<Void>(false, ticket, this) {

			@Override
			public void onSucceeded(Void result) {

			}
		    });
    }

    /***
     * Set the thumbnail width
     */
    @Override
    public void setThumbnailWidth(long width) {

	viewerInitializationParamerters.setThumbnailWidth(width);
    }

    /***
     * Set the thumbnail height
     */
    @Override
    public void setThumbnailHeight(long height) {

	viewerInitializationParamerters.setThumbnailHeight(height);
    }

    /***
     * Set whether thumbnails show only symbols
     */
    public void setThumbnailShowOnlySymbols(boolean showOnlySymbols) {

	viewerInitializationParamerters.setThumbnailShowOnlySymbols(showOnlySymbols);
    }

    /***
     * Set whether thumbnails show their title
     */
    public void setThumbnailShowTitle(boolean showTitle) {

	viewerInitializationParamerters.setThumbShowTitle(
		showTitle);
    }

    @Override
    public void setThumbnailHorizontalFit(long horizontalFit) {
	viewerInitializationParamerters.setThumbnailHorizontalFit(horizontalFit);
    }

    @Override
    public void setThumbnailVerticalFit(long verticalFit) {
	viewerInitializationParamerters.setThumbnailVerticalFit(verticalFit);
    }

    /***
     * True : thumbnails show only symbols
     */
    public boolean isThumbShowOnlySymbols() {

	return viewerInitializationParamerters.isThumbnailShowOnlySymbols();
    }

    /***
     * True : thumbnails show their title, false : hides it
     */
    public boolean isThumbShowTitle() {

	return viewerInitializationParamerters.isThumbShowTitle();
    }

    public long getThumbnailLoadCountClient() {

	return viewerInitializationParamerters.getThumbnailLoadCountClient();
    }

    /**
    * @return the thumbnailWidth
    */
    public long getThumbnailWidth() {

	return viewerInitializationParamerters.getThumbnailWidth();
    }

    /**
    * @return the thumbnailHeight
    */
    public long getThumbnailHeight() {

	return viewerInitializationParamerters.getThumbnailHeight();
    }

    /**
    * @return the thumbnailHorizontalFit
    */
    public long getThumbnailHorizontalFit() {

	return viewerInitializationParamerters.getThumbnailHorizontalFit();
    }

    /**
    * @return the thumbnailVerticalFit
    */
    public long getThumbnailVerticalFit() {

	return viewerInitializationParamerters.getThumbnailVerticalFit();
    }
    
   public boolean isDocExistBefore() {
       return canExcuteCustomDocComponentAction("showPreviousPage");
   }

   public void selectedDocumentBefore() {

       thumbnailPanel.cleanUpThumbnails();
       excuteCustomDocComponentAction("showPreviousPage");
   }

   public boolean isDocExistAfter() {
       return canExcuteCustomDocComponentAction("showNextPage");
   }

   public void selectedDocumentAfter() {

       thumbnailPanel.cleanUpThumbnails();
       excuteCustomDocComponentAction("showNextPage");
   }


    /**
         * Apply the thumbnail settings
         *
         * @param viewerSettings
         */
    public void setThumbnailsSettings(IViewerSettings viewerSettings) {

	// Symbols-only stops thumbnail loading; other changes restart it with a new threshold ID.
	if (viewerSettings != null) {
	    if (representation != null) {
		int repNo = representation.getRepresentationNo();
		if (selectedDocument != null) {
		    repNo = selectedDocument.getPage().getPart().getRepresentation()
			    .getRepresentationNo();
		}
		if (!viewerInitializationParamerters.isThumbnailShowOnlySymbols()
			&& viewerSettings.isThumbnailShowOnlySymbols()) {
		    stopRunningThreads(ticket, getGUID(), repNo, true, false, null);
		    setStopLoadingThumbnails(true);
		} else {
		    stopRunningThreads(ticket, getGUID(), repNo, true, true, null);
		    updateThresholdProcessId = createGuid();
		    setStopLoadingThumbnails(false);
		}

		// Size changes force a full thumbnail redraw.
		boolean update = false;
		if (getThumbnailWidth() != viewerSettings.getThumbnailWidth()
			|| getThumbnailHeight() != viewerSettings.getThumbnailHeight()) {
		    update = true;
		}

		setThumbnailWidth(viewerSettings.getThumbnailWidth());
		setThumbnailHeight(viewerSettings.getThumbnailHeight());
		setThumbnailHorizontalFit(viewerSettings.getThumbnailHorizontalFit());
		setThumbnailVerticalFit(viewerSettings.getThumbnailVerticalFit());
		setThumbnailShowOnlySymbols(viewerSettings.isThumbnailShowOnlySymbols());
		setThumbnailShowTitle(viewerSettings.isThumbnailShowTitle());

		setShowThumbnails(viewerSettings.isShowThumbnailPanel());
		if (viewerInitializationParamerters.getThumbScreenPosition() != null
			&& !viewerInitializationParamerters.getThumbScreenPosition().equals(
				viewerSettings.getThumbnailListPosition())) {
		    viewerInitializationParamerters.setThumbScreenPosition(viewerSettings
			    .getThumbnailListPosition());
		}
		setShowThumbnailList();
		final boolean updateView = update;
		Scheduler.get().scheduleDeferred(() -> {
		    updateRights();
		    if (isShowThumbnails()) {
			thumbnailPanel.updateThumbnailView(updateView);
		    }
		});
	    }
	    // Settings are stored even without a representation.
	    viewerInitializationParamerters.setViewerSettings(viewerSettings);
	}
    }

    /**
     * Returns the instant viewer URL
     */
    public String getInstantViewerUrl() {
        // Reads the instant viewer URL from the page; null gives null.
        String instantViewer = getInstantViewerUrlImpl();
        String instantUrl = instantViewer;
	    if (instantViewer != null) {
	    	// An optional file name is appended to the servlet name.
	    	if (viewerInitializationParamerters.getFileNameForInstantViewer() != null && !"".equals( viewerInitializationParamerters.getFileNameForInstantViewer()) && instantViewer.contains("ShowDocumentServlet?")) {
	    		instantViewer = instantViewer.replace("ShowDocumentServlet", "ShowDocumentServlet"+ viewerInitializationParamerters.getFileNameForInstantViewer());
	    	}
	    	// remove rep, partdoc and tid from url
		    instantUrl = instantViewer.replaceAll("\\&(rep|partdoc)\\=[-0-9]+", "").replaceAll("\\&tid\\=[^\\&]+", "");
		    // add tid
		    instantUrl += "&tid=" + ticket;
	    	// add rep
		    instantUrl += "&rep=" + viewerInitializationParamerters.getRepresentationNo();
		    // add partdoc
		    instantUrl += "&partdoc="
				    + getCurrentDocumentPart();
	    }
		return instantUrl;
    }

    private native String getInstantViewerUrlImpl()/*-{
	return $wnd.instantViewerUrl;
    }-*/;  
    
    protected String getDocumentDisplayText() {
    	return viewerInitializationParamerters.getDocumentDisplayText();
    }
    
    /**
     * True when no page is displayed.
     */
    protected boolean isPartDocumentViewableWithInstantViewer() {
    	if (selectedDocument != null) {
    		return selectedDocument.getPage().getPart().isPartDocumentViewableWithInstantViewer();
    	}
    	return true;
    }
    
    @Override
    public void receiveWebSocketMessages(String jsonString) {
	final IHTML5ViewerWebSocketAction webSocketAction = WebSocketClientFactoryImpl
		.getJSONInstance(IHTML5ViewerWebSocketAction.class, jsonString);
	// The data field must be a JSON object.
	JSONObject json = JSONParser.parseStrict(webSocketAction.getData()).isObject();
	switch (webSocketAction.getAction()) {
	// Join and leave messages show an info text.
	case "collaboratingUser":
	case "leavingUser":
	    String userName = "";
	    String docName = null;
	    userName = json.get("userName").isString().stringValue();
	    if (json.containsKey("documentName")) {
		docName = json.get("documentName").isString().stringValue();
	    }
	    String message = "user <" + userName + "> ";
	    if ("collaboratingUser".equals(webSocketAction.getAction()))
		message += "starts";
	    else
		message += "ends";

	    message += " collaborating";
	    if (docName != null) {
		message += " on doc <" + docName + ">";
	    }

	    showInfo(message);
	    break;

	case "sendUserList":
	    createUserList(json);
	    break;
	
	// A save elsewhere reloads this viewer.
	case "refreshAfterSave":
	    // reload viewer
	    reload();

	    break;
	case "refreshTextarea":
	    if (json.containsKey("contentString")) {
	    	refreshTextarea(json.get("contentString").isString().stringValue());
	    }
	    break;
	// Updates one annotation or a list of them.
	case "updateAnnotation": // single annotation or annotation list
	    if (json.containsKey("TempSaveReturnObject")) {
		refreshAnnotations(json.get("TempSaveReturnObject").isObject().get("overlay").isObject());
	    } else if (json.containsKey("annoList")) {
		JSONArray array = json.get("annoList").isArray();
		for (int i = 0; i < array.size(); i++) {
		    refreshAnnotations(array.get(i).isObject());
		}
	    }
	    break;
	case "setWsUserName":
	    webSocketUserName = json.get("name").isString().stringValue();
	    break;
	// Unknown actions show the raw JSON.
	default:
	    showInfo("UNKNOWN: " + jsonString);
	    break;
	}
    }
    
    private void refreshAnnotations(JSONObject json) {
    	Overlay refreshOverlay = null;
    	// Builds the overlay from JSON by its type field and replaces the matching overlay.
    	switch (json.get("type").isString().stringValue()) {
			case "ARROW_OVERLAY":
					// Arrow
					ArrowOverlay arrowOverlay = new ArrowOverlay();
					createOverlayObject(json, arrowOverlay);
					JSONObject arrowheadDimensionObject = json.get("arrowheadDimension").isObject();
					JSONObject colorObject = json.get("color").isObject();
					JSONObject arrowStartPositionObject =json.get("startPosition").isObject();
					JSONObject arrowEndPositionObject = json.get("endPosition").isObject();
	
					Dimension arrowheadDimension = new Dimension(
													arrowheadDimensionObject.get("width").isNumber().doubleValue(),
													arrowheadDimensionObject.get("height").isNumber().doubleValue());
					Color color = new Color((int) colorObject.get("red").isNumber().doubleValue(),
											(int)colorObject.get("green").isNumber().doubleValue(),
											(int)colorObject.get("blue").isNumber().doubleValue());
					Point arrowStartPosition = new Point(
							arrowStartPositionObject.get("x").isNumber().doubleValue(),
							arrowStartPositionObject.get("y").isNumber().doubleValue());
					Point arrowEndPosition = new Point(
							arrowEndPositionObject.get("x").isNumber().doubleValue(), 
							arrowEndPositionObject.get("y").isNumber().doubleValue());
					
					arrowOverlay.setArrowheadDimension(arrowheadDimension);
					arrowOverlay.setColor(color);
					arrowOverlay.setStartPosition(arrowStartPosition);
					arrowOverlay.setEndPosition(arrowEndPosition);
					arrowOverlay.setWidth((int)json.get("width").isNumber().doubleValue());
					arrowOverlay.setHeight((int)json.get("height").isNumber().doubleValue());
					arrowOverlay.setLineWidth((int)json.get("lineWidth").isNumber().doubleValue());
					this.refreshOverlay(arrowOverlay);
					break;
			case "COMMENT_OVERLAY":
					// Comment
					CommentOverlay commentOverlay = new CommentOverlay();
					createOverlayObject(json, commentOverlay);
					createCommentOverlay(json, commentOverlay);
					this.refreshOverlay(commentOverlay);
					break;
			case "FREEHAND_OVERLAY":
					// Freehand
					FreehandOverlay freehandOverlay = new FreehandOverlay();
					createOverlayObject(json, freehandOverlay);
					
					JSONObject colorObject2 = json.get("color").isObject();
					JSONArray jsonArray = json.get("points").isArray();
					
					Color color2 = new Color((int)colorObject2.get("red").isNumber().doubleValue(), 
									(int)colorObject2.get("green").isNumber().doubleValue(),
									(int)colorObject2.get("blue").isNumber().doubleValue());
				    	ArrayList<Point> points = new ArrayList<Point>();
					
					for (int i = 0; i < jsonArray.size(); i++) {
					    final JSONObject jsonObject = jsonArray.get(i).isObject();
					    points.add(new Point(
						    jsonObject.get("x").isNumber().doubleValue(),
						    jsonObject.get("y").isNumber().doubleValue()));
					}
					
					freehandOverlay.setColor(color2);
					freehandOverlay.setPoints(points);
					freehandOverlay.setLineWidth((int)json.get("lineWidth").isNumber().doubleValue());
					
					this.refreshOverlay(freehandOverlay);
					
					break;
			case "LINK_OVERLAY":
					LinkOverlay linkOverlay = new LinkOverlay();
					createOverlayObject(json, linkOverlay);
					
					JSONObject positionLinkObject = json.get("position").isObject();
					linkOverlay.setPosition(new Point(positionLinkObject.get("x").isNumber().doubleValue(),
									positionLinkObject.get("y").isNumber().doubleValue()));
	
					linkOverlay.setDescription(json.get("description").isString().stringValue());
					linkOverlay.setUrl(json.get("url").isString().stringValue());
					
					this.refreshOverlay(linkOverlay);
					
					break;
			case "MARKER_OVERLAY":
					MarkerOverlay markerOverlay = new MarkerOverlay();
					createOverlayObject(json, markerOverlay);
	
					JSONObject colorObjectMark = json.get("color").isObject();
					JSONObject markerStartPositionObject = json.get("startPosition").isObject();
					JSONObject markerEndPositionObject = json.get("endPosition").isObject();
	
					Color colorMark = new Color((int) colorObjectMark.get("red").isNumber().doubleValue(),
											(int)colorObjectMark.get("green").isNumber().doubleValue(), 
											(int)colorObjectMark.get("blue").isNumber().doubleValue());
					Point markerStartPosition = new Point(markerStartPositionObject.get("x").isNumber().doubleValue(),
												markerStartPositionObject.get("y").isNumber().doubleValue());
					Point markerEndPosition = new Point(markerEndPositionObject.get("x").isNumber().doubleValue(),
											markerEndPositionObject.get("y").isNumber().doubleValue());
					
					markerOverlay.setColor(colorMark);
					markerOverlay.setStartPosition(markerStartPosition);
					markerOverlay.setEndPosition(markerEndPosition);
					
					refreshOverlay = markerOverlay;
					this.refreshOverlay(refreshOverlay);
					
					break;
			case "NOTE_OVERLAY":
					// Note
					NoteOverlay noteOverlay = new NoteOverlay();
					createOverlayObject(json, noteOverlay);
					
					JSONArray jsonArrayText = json.get("text").isArray();
					JSONObject positionObjectNote = json.get("position").isObject();
	
					// Note text lines are read in order.
					String[] arr = new String[jsonArrayText.size()];
					
					for (int i = 0; i < jsonArrayText.size(); i++) {
					    arr[i] = jsonArrayText.get(i).isString().stringValue();
					}
					
					Point position = new Point(positionObjectNote.get("x").isNumber().doubleValue(), positionObjectNote.get("y").isNumber().doubleValue());
	
					Date date = new Date(json.get("date").isString().stringValue());
					
					noteOverlay.setPosition(position);
					noteOverlay.setText(arr);
					noteOverlay.setCreator(json.get("creator").isString().stringValue());
					noteOverlay.setAnsi(json.get("ansi").isBoolean().booleanValue());
					noteOverlay.setDate(date);
	
					this.refreshOverlay(noteOverlay);
					
					break;
			case "RECTANGLE_OVERLAY":
					RectangleOverlay rectangleOverlay = new RectangleOverlay();
					createOverlayObject(json, rectangleOverlay);
						
					JSONObject colorObjectRect = json.get("color").isObject();
					JSONObject startPositionObject = json.get("startPosition").isObject();
					JSONObject endPositionObject = json.get("endPosition").isObject();
					
					Color colorRect = new Color((int)colorObjectRect.get("red").isNumber().doubleValue(), 
									(int)colorObjectRect.get("green").isNumber().doubleValue(), 
									(int)colorObjectRect.get("blue").isNumber().doubleValue());
					Point startPosition = new Point(startPositionObject.get("x").isNumber().doubleValue(), 
									startPositionObject.get("y").isNumber().doubleValue());
					Point endPosition = new Point(endPositionObject.get("x").isNumber().doubleValue(), 
									endPositionObject.get("y").isNumber().doubleValue());
		
					rectangleOverlay.setColor(colorRect);
					rectangleOverlay.setStartPosition(startPosition);
					rectangleOverlay.setEndPosition(endPosition);
		
					this.refreshOverlay(rectangleOverlay);
					
					break;
			case "STAMP_OVERLAY":
					// STAMP Overlay is also Comment Overlay
					StampOverlay stampOverlay = new StampOverlay();
					createOverlayObject(json, stampOverlay);
					createCommentOverlay(json, stampOverlay);
					this.refreshOverlay(stampOverlay);
					break;	
	
			default:
					break;
    	}
	
    	if (annotationOverview != null && refreshOverlay != null) {
    		switch (refreshOverlay.getOverlayStatus()) {
			case DELETED:
			    annotationOverview.deleteAnnotation(refreshOverlay.getTemporaryID());
			    break;
			case CHANGED:
			case NEW:
			    annotationOverview.updateAnnotation(refreshOverlay.getTemporaryID());
			    break;
			default:
			    break;
    		}
    	}
    }


    /**
     * Reads colours, position, text and font fields shared by comments and stamps.
     */
    private void createCommentOverlay(JSONObject object, CommentOverlay overlay) {
        JSONObject color = object.get("color").isObject();
        JSONObject backgroundColor = object.get("backgroundColor").isObject();
        JSONObject startPosition = object.get("startPosition").isObject();
        JSONArray textline = object.get("text").isArray();

        Color actualColor = new Color((int) color.get("red").isNumber().doubleValue(), (int) color.get("green").isNumber().doubleValue(), (int) color.get("blue").isNumber().doubleValue());
        Color actualBackgroundColor = new Color((int) backgroundColor.get("red").isNumber().doubleValue(), (int) backgroundColor.get("green").isNumber().doubleValue(), (int) backgroundColor.get("blue").isNumber().doubleValue());
        Point actualStartPosition = new Point(startPosition.get("x").isNumber().doubleValue(), startPosition.get("y").isNumber().doubleValue());

        String[] actualTextList = new String[textline.size()];

        for (int i = 0; i < textline.size(); i++) {
            actualTextList[i] = textline.get(i).isString().stringValue();
        }

        overlay.setText(actualTextList);
        overlay.setColor(actualColor);
        overlay.setBackgroundColor(actualBackgroundColor);
        overlay.setStartPosition(actualStartPosition);

        overlay.setFontName(object.get("fontName").isString().stringValue());
        overlay.setAlignment((int) object.get("alignment").isNumber().doubleValue());
        overlay.setFontSize((int) object.get("fontSize").isNumber().doubleValue());
        overlay.setFontWeight((int) object.get("fontWeight").isNumber().doubleValue());
        overlay.setOpacity((int) object.get("opacity").isNumber().doubleValue());
        overlay.setItalic(object.get("italic").isBoolean().booleanValue());
        overlay.setStrikeOut(object.get("strikeOut").isBoolean().booleanValue());
        overlay.setUnderline(object.get("underline").isBoolean().booleanValue());
    }

    /**
     * Reads the common overlay fields; memo, ID and version are optional.
     */
    private void createOverlayObject(JSONObject object, Overlay overlay) {
        overlay.setCreatingUser(object.get("creatingUser").isString().stringValue());
        overlay.setCreatingUserId(object.get("creatingUserId").isString().stringValue());
        overlay.setCreationDateAsString(object.get("creationDateAsString").isString().stringValue());
        overlay.setCollaboratingWebSocketUser(object.get("collaboratingWebSocketUser").isString().stringValue());

        overlay.setModificationDateAsString(object.get("modificationDateAsString").isString().stringValue());
        overlay.setModifyingUser(object.get("modifyingUser").isString().stringValue());
        overlay.setModifyingUserId(object.get("modifyingUserId").isString().stringValue());

        if (object.containsKey("memo")) {
            overlay.setMemo(object.get("memo").isString().stringValue());
        }
        if (object.containsKey("temporaryID")) {
            overlay.setTemporaryID(object.get("temporaryID").isString().stringValue());
        }
        if (object.containsKey("version")) {
            overlay.setVersion(object.containsKey("version") ? (int) object.get("version").isNumber().doubleValue() : -1);
        }
        // overlayStatus must match an enum name.
        overlay.setOverlayStatus(TransferObjectStatus.valueOf(object.get("overlayStatus").isString().stringValue()));
    }

    /**
     * Shows a popup with the users under the user list icon; this user's name is marked.
     */
    private void createUserList(JSONObject object) {
        GroupElement groupElement = html5ToolbarController.getUserListIcon();

        JSONArray userList = object.get("userList").isArray();

        VerticalPanel verticalPanel = new VerticalPanel();

        verticalPanel.setStyleName("websocketuserlistmenugrid");

        for (int i = 0; i < userList.size(); i++) {
            Label label = new Label(userList.get(i).isString().stringValue());

            if (webSocketUserName.equals(userList.get(i).isString().stringValue())) {
                label.setStyleName("websocketuseritemself", true);
            }
            verticalPanel.add(label);
        }

        PopupPanel popup = new PopupPanel(true, true);

        popup.setStyleName("websocketuserlistmenu");

        popup.add(verticalPanel);

        popup.showRelativeTo(groupElement);
    }

	/**
	 * Removes the matching overlay and its shape from the document and
	 * adds the given overlay again unless it is deleted.
	 * @param overlay the overlay to change
	 */
	private void refreshOverlay(Overlay overlay) {
		List<Overlay> overlayList = getSelectedDocument().getActiveLayer().getOverlayes();
		// Overlays from another client match by type, creating user ID and creation date.
		for(Overlay element : overlayList) {
			if(element.getType() == overlay.getType() && element.getCreatingUserId().equals(overlay.getCreatingUserId()) && element.getCreationDateAsString().equals(overlay.getCreationDateAsString())) {
				overlayList.remove(element);
				break;
			}
		}
		List<? extends Shape> shapeList = getSelectedDocument().getShapeList();
		for(Shape shape : shapeList) {
			if(((Overlay) shape.getOverlay()).getType() == overlay.getType() && ((Overlay) shape.getOverlay()).getCreatingUserId().equals(overlay.getCreatingUserId()) && ((Overlay) shape.getOverlay()).getCreationDateAsString().equals(overlay.getCreationDateAsString())) {
				shapeList.remove(shape);
				break;
			}
		}
		// Deleted overlays are only removed.
		if(overlay.getOverlayStatus() != TransferObjectStatus.DELETED) {
			overlayList.add(overlay);
			createAndAddOverlay(getSelectedDocument(), overlay);
		}
		repaintPropsContext(getSelectedDocument());
	}

	@Override
	public void discardNotPossesingAnnotations() {

		// Removes overlays and shapes owned by another web socket user.
		List<Overlay> tempCommentOverlay = new ArrayList<Overlay>();
		for(Overlay overlay : getSelectedDocument().getActiveLayer().getOverlayes()) {
			if (!overlay.getCollaboratingWebSocketUser().equals(webSocketUserName) && !overlay.getCollaboratingWebSocketUser().isEmpty()) {
				tempCommentOverlay.add(overlay);
			}
		}
		getSelectedDocument().getActiveLayer().getOverlayes().removeAll(tempCommentOverlay);

		List<Shape> tempShapes = new ArrayList<Shape>();
		for(Shape shape : getSelectedDocument().getShapeList()) {
			if (!((Overlay) shape.getOverlay()).getCollaboratingWebSocketUser().equals(webSocketUserName) && !((Overlay) shape.getOverlay()).getCollaboratingWebSocketUser().isEmpty()) {
				tempShapes.add(shape);
			}
		}
		getSelectedDocument().getShapeList().removeAll(tempShapes);
	}

	
	private void refreshTextarea(String text) {
	    if (noteArea != null) {
	        noteArea.setText(text.replace("<br>", "\n"));
	    }
	}
	
	@Override
	public boolean isIntegratedInExternalApplication() {
		return viewerInitializationParamerters != null && viewerInitializationParamerters.isIntegratedInExternalApplication();
	}

	public boolean isShowActionToolbar() {
	    return viewerInitializationParamerters != null && viewerInitializationParamerters.isShowActionToolbar();
	}


	@Override
	public void setShowThumbnails(boolean showThumbnails) {
		viewerInitializationParamerters.setShowThumbnails(showThumbnails);
		viewerInitializationParamerters.getViewerSettings().setShowThumbnailPanel(showThumbnails);
	}

	@Override
	public String getTabSessionId() {
		return viewerInitializationParamerters.getTabSessionId();
	}
	
	@Override
	public String getParentTabSessionId() {
		return viewerInitializationParamerters.getParentTabSessionId();
	}
	
	public Context2d getActionContext() {
		return actionContext;
	}

	/**
	 * Shows Delete (if allowed) and Options for the selected shape at the pointer.
	 */
	private void displayShapeContextMenu(int x, int y) {
		if(actionShape != null) {
			Shape shape = actionShape;
			List<GroupElement> groupElementList = new ArrayList<GroupElement>();
			if(canDeleteAnnotations()) {
				groupElementList.add(GroupElement.createTextOnlyElement(Intl.getIntl().TXT_DELETE_ANNOTATION(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_DELETE_ANNOTATION(), "contextMenuDeleteAnnotation", new CubeHandler() {
	
					@Override
					public void execute() {
						deleteShape(shape);
					}
	
				}));
			}
			groupElementList.add(GroupElement.createTextOnlyElement(Intl.getIntl().TXT_ANNOTATION_OPTIONS(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_ANNOTATION_OPTIONS(), "contextMenuAnnotationOptions", new CubeHandler() {
	
				@Override
				public void execute() {
					shape.showSettings(false);
				}
	
			}));
	
	
			ContextMenuOnlyGroupElements contextMenuOnlyGroupElements = new ContextMenuOnlyGroupElements(groupElementList, null);
	
			contextMenuOnlyGroupElements.setPosition(x, y);
			contextMenuOnlyGroupElements.show();
		}

	}

	/**
	 * Selects a shape, paints its selection when allowed, moves the action canvas and refreshes
	 * rights.
	 */
	private void setActionShape(Shape<? extends Overlay> shape, boolean consumeEvent) {
		actionShape = shape;

		if(paintSelectionEnabled(actionShape)) {
			if(consumeEvent) {
				// With consumeEvent the shape is scrolled into view and painted after layout.
				actionShape.scrollToElement(mainScrollPanel);

				Scheduler.get().scheduleDeferred(()-> {

						updateActionCanvasPositionAndSize(getSelectedDocument());

						actionShape.paintSelection(true);

				});
			} else {
				updateActionCanvasPositionAndSize(getSelectedDocument());

				actionShape.paintSelection(false);
			}

		} else {
			updateActionCanvasPositionAndSize(getSelectedDocument());
		}

		updateRights();
	}

	public Shape<? extends Overlay> getActionShape() {
		return actionShape;
	}

	/**
	 * Selection is painted only when not drawing or in drag mode.
	 */
	public boolean paintSelectionEnabled(Shape<?> shape){
		return actionShape != null && actionShape.equals(shape) && (!start || DrawMode.DRAGMODE == mode);
	}

	public Point getActionCanvasStartPosition() {
        return actionCanvasStartPosition;
    }

	// START: DRAG & DROP handler methods
	private void addDropEvents() {
		// Drag-and-drop events on the viewer root.
		addDomHandler(this, DropEvent.getType());
		addDomHandler(this, DragLeaveEvent.getType());
		addDomHandler(this, DragEnterEvent.getType());
		addDomHandler(this, DragOverEvent.getType());
	}
	
	@Override
	public void onDragLeave(DragLeaveEvent event) {
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
	}
	
	@Override
	public void onDragOver(DragOverEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		// Dragging is stopped when import is not allowed.
		if(!canImportDocument()) {
			event.stopPropagation();
			event.preventDefault();
		}
	}
	
	@Override
	public void onDrop(DropEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		
		// Import also requires every "ID_ImportData" override to be visible and enabled.
		boolean importButtonIsActive = true;
		if (viewerInitializationParamerters.getChangedRibbonElements() != null) {
			ArrayList<ICubeRibbonElement> importButtons = viewerInitializationParamerters.getChangedRibbonElements().get("ID_ImportData");
			if (importButtons != null) {
				for (ICubeRibbonElement ribbonElement : importButtons) {
					importButtonIsActive = ribbonElement.isVisible() && ribbonElement.isEnabled();

					if (!importButtonIsActive) {
						break;
					}
				}
			}
		}
		
		// Outside applications receive the files; standalone viewers upload them.
		if(canImportDocument() && importButtonIsActive && actionToolbar.getImportDoc().isVisible()) {
			final FileList files = getFilesFromEvent(event.getDataTransfer());
			if (files == null || files.getLength()<1) return;
			if(isIntegratedInExternalApplication()) {
				addFilesWithParentApplication(files);
			} else {
				addFiles(files);
			}
			event.stopPropagation();
			event.preventDefault();
		} else {
			// Drops are always stopped.
			event.stopPropagation();
			event.preventDefault();
			return;
		}
	}
	
	private void setDropEffect(DataTransfer dataTransfer) {
		CubeDOM.setDropEffectNative(dataTransfer, "copy");
	}

	/**
	 * Reads files from the transfer or its nested object.
	 */
	public native FileList getFilesFromEvent(DataTransfer event)/*-{
		return event.files || (event.dataTransfer && event.dataTransfer.files);
	}-*/;

	@Override
	public void onDragEnter(DragEnterEvent event) {
		setDropEffect(event.getDataTransfer());
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		if(!canImportDocument()) {
			event.stopPropagation();
			event.preventDefault();
		}
	}
	
	@Override
	public void addFiles(final FileList files) {
		// Files failing the checks are rejected.
		if (!FileList.canAddFiles(files, viewerInitializationParamerters)) {
			return;
		}
		LoadingControler.registerLoading(this);
		setUploadOrDeleteInProgress(true);
		List<File> filesList = new ArrayList<File>();
		for(int i=0; i<files.getLength(); i++) {
			filesList.add(files.getItem(i));
		}
		// Files upload one by one.
		uploadFile(filesList, true);
	}

	/**
	 * Uploads the first file, then loads its part and continues with the rest.
	 */
	private void uploadFile(final List<File> filesList, final boolean firstRun) {
		if(filesList.isEmpty()) {
			return;
		}
		File file = filesList.get(0);
		int repno = 0;
		if(representation != null) {
			repno = representation.getRepresentationNo();
		}
		// The upload URL carries ticket, representation and session IDs.
		FileDropServerPost dropServerPost = new FileDropServerPost(viewerInitializationParamerters.getContextPath()+ "/viewerfileupload?ticket=" + URL.encode(ticket) + "&repno="+ repno+"&tabsession="+URL.encode(viewerInitializationParamerters.getTabSessionId())+ "&parenttabsession="+URL.encode(viewerInitializationParamerters.getParentTabSessionId())+"&viewertabsession="+URL.encode(viewerInitializationParamerters.getViewerTabSessionId()));
		dropServerPost.setOnReadyStateChange(request -> {
			if (request.getReadyState() == XMLHttpRequest.DONE) {
				final String responseText = request.getResponseText();

				// An error ID makes the viewer fetch the error.
				final String errorID = ServletResponseClientHelper.extractErrorId(responseText);
				if (errorID != null && !errorID.isEmpty()) {
					getService().getError(ticket, errorID, new ViewerCallback<Void>(false, ticket, this) {

						@Override
						public void onSucceeded(Void result) {
							//doing nothing is fine
						}
					});
				} else {
					JavaScriptHandler jsHandler = new JavaScriptHandler() {

						@Override
						public void execute() {
							if (ServletResponseClientHelper.hasStopFurtherAction(responseText)) {
								clearUploadState();
								return;
							}
							// Without a representation, one is loaded first.
							if(representation == null) {
								changeRepresentationImpl(viewerInitializationParamerters.getRepresentationNo(), true, new CubeHandler() {

									@Override
									public void execute() {
										if(filesList.size() == 1) {
											annotationOverview.updateAnnotations();
											clearUploadState();
										} else {
											uploadFile(filesList.subList(1, filesList.size()), false);
										}
									}
								});
							} else {
								// The new part is at index part count; only the first file's part
								// is displayed.
								loadNewCreatedPart(representation.getRepresentationNo(), representation.getPartCount(), true, firstRun, new CubeHandler() {

									@Override
									public void execute() {
										if(filesList.size() == 1) {
											annotationOverview.updateAnnotations();
											clearUploadState();
										} else {
											uploadFile(filesList.subList(1, filesList.size()), false);
										}
									}
								});
							}

						}

						public void clearUploadState() {
							ViewerEntryPoint.this.setUploadOrDeleteInProgress(false);
							LoadingControler.deregisterLoading(ViewerEntryPoint.this);
						}
					};

					// A scripting view ID runs scripting before continuing.
					final String scriptingActionViewId = ServletResponseClientHelper.extractScriptingActionViewId(responseText);
					if (null == scriptingActionViewId) {
						jsHandler.execute();
					} else {
						onFileDroppedHandleScripting(scriptingActionViewId, jsHandler.asJsFunction());
					}
				}
			}
		});

		dropServerPost.setFile("uploadFormElement", file);
		dropServerPost.sendData();

	}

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
						// Marks a part change for dirty and reload checks.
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
						// The part's first page loads when asked or when it is the only part and
						// nothing is shown.
						if (loadPage || ((getSelectedDocument() == null) && (representation
								.getPart().size() == 1))) {
							loadPage(newPart.getPages().getFirst(),handler);
						}
						else{
							if(handler != null && handler.length > 0){
								handler[0].executeHandler();
							}
						}
						// Other viewers are told of the new part.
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

	/**
	 * Informs others while ignoring its own echo.
	 */
	private void informOtherViewerForNewPart(int repNo, int partNo) {
		doNotUpdateMe = true;
		updateViewerForNewPart(ticket, repNo, partNo);
		doNotUpdateMe = false;
	}

	private void informOtherViewerForRemovePart(int repNo, String partNo) {
		doNotUpdateMe = true;
		updateViewerForRemovePart(ticket, repNo, partNo);
		doNotUpdateMe = false;
	}

	@Override
	public void deleteSelectedPart() {
		// The flag is cleared after removal.
		setUploadOrDeleteInProgress(true);

		if (hasRepresentation() && getSelectedDocument() != null) {
			final PartObject partObject = createPartObject(getSelectedDocument()
					.getPage().getPart());
			// Stops the part's threads, deletes it on the server, then removes it here.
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
	 * Removes a part and shows the next part's first page, or the previous part's.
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
		int index = representation.getPart().indexOf(partToDelete);
		if (index >= 0) {
			dol = representation.getPart().listIterator(index);
		}
		// Following parts are renumbered down by one; deleting B of A, B, C shows C, deleting C
		// shows B.
		if (dol != null && dol.hasNext()) {
			dol.next(); // Get current list item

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
		// All requests and the window set are dropped.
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
			// Without another part, the display is cleared.
			clearDisplayedPages();
		}
		if (informOtherViewers) {
			informOtherViewerForRemovePart(repNo, partNo);
			LoadingControler.deregisterLoading(this);
		}
	}
	

	/**
	 * Clears the four canvases and the selection, then tells outside code no part is loaded.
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
		onPartLoaded(null);
	}
	

	public Representation getRepresentation() {
		return representation;
	}

	@Override
	public boolean canImportDocument() {
		// Import needs no running upload, a writable viewer, a new or extendable document with
		// rights, and no cleared display.
		return !uploadOrDeleteInProgress && viewerInitializationParamerters != null && !viewerInitializationParamerters.isReadOnly()
				&& (getRepresentation() == null
				|| getRepresentation().isNew() || ((mutability == Mutability.EXTENDABLE
				|| mutability == Mutability.MUTABLE) && hasDocumentRightAddContentObject())) && !viewerCleared;
	}

	@Override
	public boolean canDeletePart() {
		// Deletion needs a page, a thumbnail panel, no running upload, a writable viewer and a new
		// part or mutable rights.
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
		// During a document change the handler runs without a server call.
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
						// Saving clears dirty, marks parts not new and tells others with -2.
						dirty = result.isDirty();
						for (Part p : representation.getPart()) {
							p.setIsNew(false);
						}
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
	 * Logs a client-side throwable on the server.
	 * @param throwable
	 */
	public void logException(Throwable throwable) {
		String tempInfoText = "";
		tempInfoText += "Client-side-error: "+" ticket:"+ticket+";";
		// Adds representation, part and page to the log text when a page is shown.
		if (selectedDocument!=null){
			tempInfoText += " repNo:"+selectedDocument.getPage().getPart().getRepresentation().getRepresentationNo()+";";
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

	private void setShowAnnotationListNonDeferred(boolean showAnnotationList) {
		getActionToolbar().getAnnotationListPosition().setSelectedScreenPosition(showAnnotationList?viewerInitializationParamerters.getAnnotationListPosition():null);
		currentShowAnnoList = showAnnotationList;
		if (showAnnotationList){
			annolistAndDocumentPanel.showBothWidgets();
			annolistAndDocumentPanel.setFirstWidget(annotationOverview);
			// The list takes 20 percent; bottom and right are measured from the far side.
			switch(viewerInitializationParamerters.getAnnotationListPosition()){
			case BOTTOM:
			case RIGHT:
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
			if (annotationOverview.isAttached()){
				annolistAndDocumentPanel.hideFirstWidget();
			}
		}
		resize();
	}
	
	@Override
	public void changeDocument(final String documentId, final String ticket, final JavaScriptHandlerWrapper jsHandler) {
		// Waits for thumbnail calls before loading the new document.
		setStopLoadingThumbnails(true);
		CubeHandler cubeHandler = new CubeHandler() {
			@Override
			public void execute() {
				changeDocumentActive =  false; 
				getService().getViewerInitializationParamerters(ticket, new ViewerCallback<ViewerInitializationParamerters>(false,getTicketId(),ViewerEntryPoint.this) {

					@Override
					public void onSucceeded(ViewerInitializationParamerters result) {
						viewerCleared = false;
						// A new ticket re-registers the viewer.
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
		
		// Runs at once when no thumbnail calls are running.
		if (thumbnailPanel.getCurrentServerCalls()==0){
			cubeHandler.execute();
		}else{
			thumbnailPanel.setStopLoadingFinishedHandler(cubeHandler);
		}
	}

	
	/**
	 * Parameters and user info change together.
	 */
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
		// An empty set unloads every cached page.
		unloadCachedPages(new HashSet<Page>());
		clearDisplayedPages();
		// A fresh UserInfo is read by updateAnnotationMenuRights.
		userInfo = new UserInfo();
		updateAnnotationMenuRights();
		hideThumbnails();
		ap.getElement().getStyle().clearWidth();
		ap.getElement().getStyle().clearHeight();
		annotationOverview.clearAllItems();
		html5ToolbarController.resetPageCountElements();
		html5ToolbarController.updatePagingButtonsExtra();
		representation = null;
		// Blocks import until changeDocument runs.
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

	@Override
	public void updateViewerSettingsInOtherWindows(final String ticketId,
			final String settingsJson, final boolean fullUpdate) {

		updateViewersSettingsInternal(ticketId, settingsJson, fullUpdate);
	};

	@Override
	public boolean canUpdateSettings() {
		return viewerInitializationParamerters.isUpdateSettings();
	}

	@Override
	public boolean isClosed() {
		return this.closed;
	}

	@Override
	public void setMaximumUploadSize(double maximumUploadSize) {

		if (this.viewerInitializationParamerters != null) {
			this.viewerInitializationParamerters
					.setMaximumFileSize(Math.round(maximumUploadSize));
		}
	}

	@Override
	public void setAllowedFileExtensions(JsArrayString allowedFileExtensions) {
		if (this.viewerInitializationParamerters != null) {
			Set<String> allowedFileExtensionsAsSet = StringHelper
					.toSet(allowedFileExtensions);
			Set<String> fileExtensionsSetToUpdate = this.viewerInitializationParamerters
					.getAllowedFileExtensions();

			// The allowed extensions are replaced in place.
			fileExtensionsSetToUpdate.clear();
			fileExtensionsSetToUpdate.addAll(allowedFileExtensionsAsSet);
			getActionToolbar()
					.setAllowedFileExtensions(allowedFileExtensionsAsSet);
		}
	}

	@Override
	public JsArrayString getAllowedFileExtensions() {
		if (this.viewerInitializationParamerters != null) {
			return StringHelper.toJsArrayString(this.viewerInitializationParamerters
					.getAllowedFileExtensions());
		}
		return null;
	}

	@Override
	public void setHighlighting(boolean highlightingShouldBeActive) {

		// Reloads only when the setting changes.
		final boolean needToUpdateHighlighting = highlightingShouldBeActive != this.viewerInitializationParamerters
				.isHighlightingActive();
		if (needToUpdateHighlighting) {
			this.viewerInitializationParamerters
					.setHighlightingActive(highlightingShouldBeActive);
			reloadPageAndClearCache();

		}
	}

	/**
	 * Lädt die aktuellen Seiten neu, nachdem die Markierungen nach dem Ändern
	 * der Einstellungen reinitialisiert wurden.
	 */
	private void reloadPageAndClearCache() {
		this.pageMap.clear();
		this.pageRenderObjectCache.clear();
		this.cachedPagesSet.clear();

		// The displayed page and its window are requested again.
		if (getSelectedDocument() != null) {
			loadPage(getSelectedDocument().getPage());
		}
	}

	/**
	 * Nutzt den letzten Volltext Highlight als Referenz um auf die vorherige
	 * Markierung im Teildokument zuzugreifen
	 */
	public void showPreviousOccurence() {
		getService().findPreviousHighlight(this.selectedHighlight,
				this.representation.getRepresentationNo(),
				getSelectedDocument().getPage().getPart().getPartId(),
				this.ticket,
				new ViewerCallback<HighlightOverlay>(ticket, this) {

					@Override
					public void onSucceeded(HighlightOverlay obj) {
						loadPageAndSelectHighlight(obj);
					}
				});

	}

	/**
	 * Nutzt den letzten Volltext Highlight als Referenz um auf die nächste
	 * Markierung im Teildokument zuzugreifen
	 */
	public void showNextOccurence() {
		// Searches from the displayed page.
		showNextOccurence(getSelectedDocument().getPage());
	}

	public void showNextOccurence(final Page page) {
		getService().findNextHighlight(this.selectedHighlight,
				this.representation.getRepresentationNo(),
				page.getPart().getPartId(), this.ticket,
				new ViewerCallback<HighlightOverlay>(ticket, this) {

					@Override
					public void onSucceeded(HighlightOverlay obj) {
						// Wird das letzte Vorkommen erreicht versuchen wir die markierung nochmal ohne Highlight zu finden
						if (obj == null) {
							// The page is reloaded without highlight.
							page.getPart().setHighlightId(null);
							loadPage(page);
						} else {
							loadPageAndSelectHighlight(obj);
						}
						
					}
				});
	}

	/**
	 * Lädt die Seite des Highlightes nach und selektiert anschließend das
	 * Highlight nachdem die Seite fertig geladen wurde.
	 * 
	 * @param highlightOverlay
	 */
	public void loadPageAndSelectHighlight(final HighlightOverlay highlightOverlay) {
		Page pageToLoad = getPages().get((int) highlightOverlay.getPageNo());

		// The highlight's page number indexes the flat list.
		if (getSelectedDocument() != null
				&& pageToLoad.equals(getSelectedDocument().getPage())) {
			selectHighlight(highlightOverlay);

		} else {
			loadPage(pageToLoad, new CubeHandler() {

				@Override
				public void execute() {
					selectHighlight(highlightOverlay);
				}

			});
		}
	}

	/**
	 * Selektiert das Highlight und stellt die Region in der Mitte des Bildes
	 * dar.
	 * 
	 * @param highlightOverlay
	 */
	private void selectHighlight(final HighlightOverlay highlightOverlay) {


		this.selectedHighlight = highlightOverlay;
		Highlight highlight = new Highlight(selectedHighlight, this);

		// The highlight canvas is set to the displayed size, unlike the other canvases.
		clearHighlightContext();
		int targetScaledPageHeight = this.imageCanvas.getOffsetHeight();
		int targetScaledPageWidth = this.imageCanvas.getOffsetWidth();
		
		this.highlightCanvas.setCoordinateSpaceHeight(targetScaledPageHeight);
		this.highlightCanvas.setCoordinateSpaceWidth(targetScaledPageWidth);
		highlight.paint(highlightContext);

		// The highlight is scrolled into view.
		highlight.scrollToElement(mainScrollPanel);

	}

	public void clearHighlightContext() {
		highlightContext.clearRect(0, 0, this.highlightCanvas.getOffsetWidth(), this.highlightCanvas.getOffsetHeight());
	}

	public void showFind() {
		FindDlg.showDlg(this);
	}

	/**
	 * Pairs a page with its image or error text, its active layer, and the shapes and highlights
	 * built from it; createUIObjects refills the lists.
	 */
	public class ImageHolder {

		/**
		 * Non-null means paintImage shows the error panel.
		 */
		private String imageError = null;

		public ImageHolder(Image image, Page page, Layer activeLayer) {
			this.image = image;
			this.page = page;
			setActiveLayer(activeLayer);
		}

		private Image image = null;

		private Page page = null;

		private Layer activeLayer = null;

		private final List<Shape<? extends Overlay>> shapeList = new ArrayList<Shape<? extends Overlay>>();

		private final List<Highlight> highlightList = new ArrayList<Highlight>();

		public Image getImage() {
			return image;
		}

		public List<Shape<? extends Overlay>> getShapeList() {
			return shapeList;
		}

		public Page getPage() {
			return page;
		}

		public Layer getActiveLayer() {
			return this.activeLayer;
		}

		public void setActiveLayer(Layer activeLayer) {
			this.activeLayer = activeLayer;
		}

		public void setImage(Image image) {
			this.image = image;
		}

		public String getImageError() {
			return imageError;
		}

		public void setImageError(String imageError) {
			this.imageError = imageError;
		}

		public List<Highlight> getHighlightsList() {
			return this.highlightList;
		}

	}

	@Override
	public void updateMutabilityInAllViewers(int mutabilityValue) {
		updateMutabilityInAllViewers(getTicketId(), mutabilityValue);
	}

	@Override
	protected void updateMutability(int mutabilityValue) {
		// Converts the broadcast value to a Mutability.
		mutability = Mutability.valueOf(mutabilityValue);
	}

	@Override
	public void onClick(ClickEvent event) {
		setAsLastActive(commentsAndInnerThumbnailPanel.getElement());
		// Clicks are reported to an outside connector in page coordinates.
		if (getHtml5ViewerConnector() != null) {

			final Point pagePoint = getScaledPoint(
					event.getRelativeX(propsCanvas.getElement()),
					event.getRelativeY(propsCanvas.getElement()));
			getHtml5ViewerConnector().onClickInternal((int) pagePoint.getX(),
					(int) pagePoint.getY(), event.getNativeEvent());
		}
	}

	/**
	 * Liefert das Element zurück, indem alle Zeichenoperationen ausgefuehrt
	 * werden.
	 */
    @Override
	public Element getCanvasOverlay() {
    	return this.customCanvas.getElement();
    }

	@Override
	public void updateSelectionMode() {
		// The custom selection button follows the connector.
		if (getHtml5ViewerConnector() != null) {
			this.html5ToolbarController.getCustomSelection().setVisible(
					getHtml5ViewerConnector().isSelectionModeActive());

			if (!StringHelper.isBlank(getHtml5ViewerConnector().getSelectionModeTooltip())) {
				this.html5ToolbarController.getCustomSelection().setTitle(
						getHtml5ViewerConnector().getSelectionModeTooltip());
			}

			if (!StringHelper.isBlank(getHtml5ViewerConnector().getSelectionModeImage())) {
				this.html5ToolbarController.getCustomSelection().getIcon()
						.setImage(new AbstractImagePrototype21(getHtml5ViewerConnector().getSelectionModeImage()).createImage());
			}
		}

	}

	public boolean isCustomSelectionModeActive() {
		return customSelectionModeActive;
	}

	public void setCustomSelectionModeActive(boolean customSelectionModeActive) {
		this.customSelectionModeActive = customSelectionModeActive;
		if (this.html5ToolbarController.getCustomSelection() != null) {

			// The "selected" style marks the button.
			if (isCustomSelectionModeActive()) {
				this.html5ToolbarController.getCustomSelection()
						.addStyleDependentName("selected");
			} else {
				this.html5ToolbarController.getCustomSelection()
						.removeStyleDependentName("selected");

			}
		}

	}



	/**
	 * Needs a displayed page.
	 */
	@Override
	public int getCurrentDPI() {

		return getSelectedDocument().getPage().getTargetDpi();
	}

	@Override
	public int getOriginalDPI() {
		return getSelectedDocument().getPage().getOriginalDpi();
	}

	@Override
	public int getPageRotation() {
		return getSelectedDocument().getPage().getRotation();
	}

	@Override
	public int getViewerRotation() {

		return getRotation();
	}

	public FlowPanel getMainFlowPanel() {
		return mainFlowPanel;
	}

	public FlowPanel getBottomFlowPanel() {
		return this.bottomFlowPanel;
	}

	/**
	 * Attach the handlers
	 */
	@Override
	public HandlerRegistration addMouseMoveHandler(MouseMoveHandler handler) {
		// Registers on the viewer's root element.
		return addDomHandler(handler, MouseMoveEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseUpHandler(MouseUpHandler handler) {
		return addDomHandler(handler, MouseUpEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseDownHandler(MouseDownHandler handler) {
		return addDomHandler(handler, MouseDownEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseOverHandler(MouseOverHandler handler) {
		return addDomHandler(handler, MouseOverEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseOutHandler(MouseOutHandler handler) {
		return addDomHandler(handler, MouseOutEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseWheelHandler(MouseWheelHandler handler) {
		return addDomHandler(handler, MouseWheelEvent.getType());
	}

	@Override
	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		return addDomHandler(handler, DoubleClickEvent.getType());

	}

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addDomHandler(handler, ClickEvent.getType());
	}

	@Override
	public HandlerRegistration addGestureStartHandler(GestureStartHandler handler) {
		return addDomHandler(handler, GestureStartEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchMoveHandler(TouchMoveHandler handler) {
		return addDomHandler(handler, TouchMoveEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyDownHandler(KeyDownHandler handler) {
		return addDomHandler(handler, KeyDownEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchStartHandler(TouchStartHandler handler) {
		return addDomHandler(handler, TouchStartEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchEndHandler(TouchEndHandler handler) {
		return addDomHandler(handler, TouchEndEvent.getType());
	}

	@Override
	public HandlerRegistration addGestureChangeHandler(GestureChangeHandler handler) {
		return addDomHandler(handler, GestureChangeEvent.getType());

	}

	@Override
	public HandlerRegistration addGestureEndHandler(GestureEndHandler handler) {
		return addDomHandler(handler, GestureEndEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyUpHandler(KeyUpHandler handler) {
		return addDomHandler(handler, KeyUpEvent.getType());
	}

	@Override
	public HandlerRegistration addKeyPressHandler(KeyPressHandler handler) {
		return addDomHandler(handler, KeyPressEvent.getType());
	}

	@Override
	public HandlerRegistration addTouchCancelHandler(TouchCancelHandler handler) {
		return addDomHandler(handler, TouchCancelEvent.getType());
	}

	@Override
	public void fireOnShow() {
		setAsLastActive(this.commentsAndInnerThumbnailPanel.getElement());
	}
	
    /**
     * True when the toolbar has such an element.
     */
    @Override
    public boolean isActionToolbarElementAvailable(String referenceId) {
      return actionToolbar.fetchGroupElement(referenceId) != null;
    }
    
    /**
     * Fires the element's click when present.
     */
    @Override
    public void fireClickEventActionToolbarElement(String referenceId, boolean callScriptedHandler, boolean ctrlKey ) {
    	GroupElement groupElement = actionToolbar.fetchGroupElement(referenceId);
      if (groupElement != null) {
    	  groupElement.fireClickEvent(callScriptedHandler, ctrlKey);
      }
    }
    
    /**
     * False without parameters.
     */
    @Override
    public boolean isCurrentReadOnly() {
      if (viewerInitializationParamerters != null) {
        return viewerInitializationParamerters.isReadOnly();
      }
      return false;
    }
}
