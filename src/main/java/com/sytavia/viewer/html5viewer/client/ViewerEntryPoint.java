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

    private static final String SHOW_BOTTOM_TOOLBAR_STYLE = "show-bottom";

    private static final String ROTATE180 = "rotate180";

    private static final String ROTATE270 = "rotate270";

    private static final String ROTATE90 = "rotate90";

    private static String webSocketUserName = "";

    private static boolean webSocketSupport = false;

    public enum SelectionAndZoomMode implements IsCubeSerializable {
        HAND, SELECTION, NONE;
    }

    private TextArea noteArea = new TextArea();
    /**
     * The error code of the imaging service for a document format that is not supported.
     */
    public static final int IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_ERRORCODE = 2013;
    /** Key of the document display text property. */
    public static final String DOCUMENT_DISPLAY_TEXT = "documentDisplayText";
    /**
     * The HTML5 Canvas Object where all the annotations are painted on.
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

    public static final int MAX_ZOOM_VALUE = 1000;

    private boolean pleaseWaitBlocked = false;

    private Mutability mutability;

    private int rotation = 0;

    private boolean uploadOrDeleteInProgress = false;
    protected boolean partDeletedOrAdded;

    private Map<Page, PageRenderObject> pageRenderObjectCache = new HashMap<Page, PageRenderObject>();
    private Set<Page> cachedPagesSet = new HashSet<Page>();

    boolean firstPageLoaded = false;

    private Point actionCanvasStartPosition;

    private Point actionCanvasSize;

    boolean exceptionVisible = false;

    private int titleX;

    private int titleY;

    private boolean checkDirty = true;

    protected boolean currentShowComments;

    private ImagingServiceNotAvailableMessage imagingServiceConnectionProblemReloadMessage = new ImagingServiceNotAvailableMessage();

    protected Style.Cursor moveCursor = Style.Cursor.AUTO;

    private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();

    private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel = new CubeSplitPanelDynamicOrientation();

    private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();

    private FlowPanel mainFlowPanel = new FlowPanel();

    private FlowPanel bottomFlowPanel = new FlowPanel();

    private FlowPanel mainFlowPanelParent = new FlowPanel();

    private boolean viewerCleared = false;

    private long lastTouchEnd = 0;

    private Point lastTouchPoint;

    private Timer showTitleTimer = new Timer() {

        @Override
        public void run() {
            showTitle();
        }

        private void showTitle() {
            // Anchors the tooltip 25 px right of and below the stored pointer position; for a
            // pointer at (100, 40) it first lands at (125, 65).
            int top = 25 + titleY;
            int left = 25 + titleX;

            // The title is added once before measuring because getOffsetHeight and getOffsetWidth
            // only report real sizes while the widget is attached; the second add moves it to the
            // corrected position.
            RootPanel.get().add(titleHTML, left, top);

            // If the tooltip would run into the bottom 25 px of the window, it flips above the
            // pointer, e.g. titleY 700 and height 60 gives top 640.
            if (titleHTML.getOffsetHeight() + top > Window.getClientHeight() - 25) {
                top = titleY - titleHTML.getOffsetHeight();
            }

            // If the tooltip would pass the right window edge, it is placed to the left of the
            // pointer, so its right edge sits at titleX.
            if (titleHTML.getOffsetWidth() + left > Window.getClientWidth()) {
                left = titleX - titleHTML.getOffsetWidth();
            }

            RootPanel.get().add(titleHTML, left, top);

            hideBottomToolbar();

            // Cancelling before rescheduling restarts the 5 second lifetime, so a tooltip shown
            // again is not removed early by the timer of the previous one.
            removeTitleTimer.cancel();
            removeTitleTimer.schedule(5000);
        }

    };

    private Timer removeTitleTimer = new Timer() {
        @Override
        public void run() {
            // The title may already have been removed, so it is only detached while still
            // attached.
            if (titleHTML.isAttached()) {
                titleHTML.removeFromParent();
            }
        }
    };

    private Timer removeBottomToolbar = new Timer() {
        @Override
        public void run() {
            // The hidden state is skipped while the bottom toolbar is meant to stay visible
            // permanently.
            if (!showPermantBottomToolbar) {
                hideBottomToolbar();
            }
        }
    };

    protected AnnotationOverview annotationOverview = new AnnotationOverview(

    new IAnnotationOverviewUserInteractionHandler() {

        @Override
        public void onKeyDown(KeyDownEvent event, TreeGridItem item) {

            TreeGridItem annotationItem = findAnnotationItem(item);
            if (annotationItem != null) {

                final Annotation selectedAnnotation = (Annotation) annotationItem.getUserObject();
                // Key code 46 is the Delete key; the annotation is only deleted when both the
                // viewer and the annotation allow it.
                if (46 == event.getNativeEvent().getKeyCode()) {
                    if (canDeleteAnnotation(selectedAnnotation)) {
                        deleteItem(selectedAnnotation);
                    }
                } else if (13 == event.getNativeEvent().getKeyCode()) {
                    openItem(item);
                }
            }
        }

        private void executeActionForTreeGridItem(final Annotation selectedAnnotation,
                final CustomHandler<Shape<? extends Overlay>> customHandler) {

            // part and page numbers of the annotation are 1-based
            final Page page = ViewerEntryPoint.this.representation.getPart().get(selectedAnnotation.getPart() - 1)
                    .getPages().get(selectedAnnotation.getPage() - 1);
            // The handler runs only after the target page is shown, because it searches the shape
            // list of the currently selected document for the annotation.
            CubeHandler handler = new CubeHandler() {

                @Override
                public void execute() {
                    // Shapes are matched by temporary ID, ignoring case; every matching shape
                    // becomes the action shape in turn, so with duplicates the last match stays
                    // selected.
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

            // Loading is skipped if the annotation is already on the displayed page, and the
            // handler runs right away instead.
            if (!page.equals(selectedDocument.page)) {
                loadPage(page, handler);
            } else {
                handler.executeHandler();
            }
        }

        private void deleteItem(final Annotation selectedAnnotation) {
            executeActionForTreeGridItem(selectedAnnotation, new CustomHandler<Shape<? extends Overlay>>() {
                @Override
                public void execute(Shape<? extends Overlay> shape) {
                    deleteShape(shape);
                }

            });
        }

        // Walks up from the given tree item to the nearest ancestor, itself included, that carries
        // an Annotation, so clicks on child rows act on their annotation; returns null on a null
        // item or when no ancestor holds one.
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

        private void openItem(TreeGridItem item) {
            // A representation row switches the viewer to that representation, and nothing happens
            // if it is already the current one.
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
                    // The annotation is only located on a page when it belongs to the current
                    // representation; otherwise the viewer switches representation and the
                    // annotation is not selected.
                    if (ViewerEntryPoint.this.representation.getRepresentationNo() == selectedAnnotation
                            .getRepresentation().getRepresentationNo()) {
                        executeActionForTreeGridItem(selectedAnnotation, null);
                    } else {
                        changeRepresentation(selectedAnnotation.getRepresentation().getRepresentationNo(), true);
                    }
                }
            }
        }

        @Override
        public void onClick(ClickEvent event, TreeGridItem item) {
        }

        @Override
        public void onContextMenu(ContextMenuEvent event, TreeGridItem item) {
            TreeGridItem annotationItem = findAnnotationItem(item);
            if (annotationItem != null && annotationItem.getUserObject() instanceof Annotation) {
                showShapeContextMenu(event, (Annotation) annotationItem.getUserObject());
            }

        }

        private boolean canDeleteAnnotation(Annotation annotation) {
            return canDeleteAnnotationImpl() && annotation.canDelete();
        }

        // Builds the annotation context menu: Delete only if deletion is allowed, then Select and
        // Options, which both first bring the annotation's page into view.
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

        // Supplies the overview with the viewer's current ticket when asked, so the value in
        // effect at that time is used.
        @Override
        protected String getTicket() {
            return ViewerEntryPoint.this.ticket;
        }
    };

    protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);

    protected final ActionToolbar actionToolbar = new ActionToolbar(this);
    protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, actionToolbar);
    protected Context2d customContext = null;

    private Context2d imageContext = null;

    private Context2d highlightContext = null;

    private Context2d propsContext = null;

    private Context2d selectionContext = null;

    private Context2d actionContext = null;

    private Layer activeLayer = null;

    protected double scale = 100.0;
    FocusPanel fp = new FocusPanel();

    private final ListBox zoomBox = new ListBox();

    protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();
    private Selector selector = new Selector(this);

    private HTML titleHTML = new HTML();

    private boolean toolbarInitialized = false;
    private boolean start = false;

    private Shape<? extends Overlay> actionShape = null;

    private double startX = 0.0, startY = 0.0;

    private boolean selectionZoomActive = false;

    private boolean handActive = false;
    private boolean doNotUpdateMe = false;
    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();

    private boolean dirty = false;

    private boolean registered = false;

    /**
     * If true the viewer has been closed.
     */
    private boolean closed = false;

    private DrawMode mode = DrawMode.DRAGMODE;

    private SelectionAndZoomMode additionalMode = SelectionAndZoomMode.NONE;

    private Map<Page, ImageHolder> pageMap = new HashMap<Page, ImageHolder>();

    private boolean changeDocumentActive = false;

    private Boolean initialReadOnlyState = null;

    private StampDefinition selectedStampDefinition = null;

    private LinkedList<Page> pages = new LinkedList<Page>();

    private String ticket = null;

    protected Representation representation;

    private ScrollPanel mainScrollPanel = new ScrollPanel();

    protected ImageHolder selectedDocument;

    private StampsDefinitions stampDefinitions;

    private UserInfo userInfo = null;

    private boolean currentShowAnnoList = false;

    private boolean stopLoadingThumbnails = false;

    private boolean cleanUpThumbnailPanel = false;

    private String guid = "";

    private boolean stopInitCallForRenderThumbnails = false;

    private String updateThresholdProcessId = null;

    private Part currentThumbnailsPartSelected = null;

    /**
     * This callback is created during field initialization, when ticket is still null, so it keeps
     * a null ticket even after one is assigned later.
     */
    protected ViewerCallback<Void> logThrowableCallback = new ViewerCallback<Void>(false, ticket, this) {
        @Override
        public void onSucceeded(Void result) {
        }
    };

    private boolean reconnectInProgress;

    private int reconnectCount = 0;

    private boolean showPermantBottomToolbar;

    private boolean bottomToolbarHasFocus;

    private HighlightOverlay selectedHighlight = null;

    private boolean customSelectionModeActive;

    /**
     * Server push for a newly added part; ignored while updates are suppressed or a document
     * change is running.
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
        // Both flags suppress server-driven updates: doNotUpdateMe while the client causes a
        // change itself, changeDocumentActive while a document switch is in progress.
        return !doNotUpdateMe && !changeDocumentActive;
    }

    @Override
    public void updateForRemovePart(int repNo, String partName) {
        if (doUpdateMe()) {
            removePart(repNo, partName, false);
        }
    }

    @Override
    public void updateForRefresh() {
        if (doUpdateMe()) {
            // Reloads the representation of the page on display; getSelectedDocument() must not be
            // null here, or the call fails.
            changeRepresentation(getSelectedDocument().getPage().getPart().getRepresentation().getRepresentationNo(),
                    true);
            annotationOverview.updateAnnotations();
        }
    }

    @Override
    public void updateReadOnlyState(boolean readOnly) {
        // Without initialization parameters there is no read-only state to compare against, so the
        // call is ignored.
        if (viewerInitializationParamerters == null) {
            return;
        }

        // The initial read-only state is captured lazily on first use and kept afterwards, so
        // later calls can restore it.
        if (initialReadOnlyState == null) {
            initialReadOnlyState = viewerInitializationParamerters.isInitialReadOnlyState();
        }

        // A request to leave read-only mode can never go below the initial state: for an initially
        // read-only viewer, false still sends true. A request for read-only is always sent as
        // given.
        boolean readOnlyToSend = readOnly;
        if (readOnly == false) {
            readOnlyToSend = initialReadOnlyState;
        }
        // The service is only called when the effective state really changes; rights are refreshed
        // in either case.
        if (readOnlyToSend != viewerInitializationParamerters.isReadOnly()) {
            viewerInitializationParamerters.setReadOnly(readOnlyToSend);
            ViewerEntryPoint.getService().updateReadOnlyState(ticket, readOnlyToSend,
                    new ViewerCallback<Void>(false, ticket, ViewerEntryPoint.this) {

                        @Override
                        public void onSucceeded(Void result) {
                            // The empty runAsync only loads the split code fragment after the
                            // server confirms; it runs no code of its own.
                            GWT.runAsync(new ViewerRunAsyncCallback() {

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    });
        }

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

        if (doUpdateMe()) {
            // All three values -3 mark a reload of the initial representation; the action shape is
            // dropped first so no shape stays selected on the reloaded document.
            if (repNo == -3 && partNo == -3 && pageNo == -3) {
                setActionShape(null, false);
                changeRepresentation(viewerInitializationParamerters.getRepresentationNo(), true);
            } else if (getSelectedDocument() != null) {
                // The annotation list is refreshed deferred, after the current event has finished,
                // so it runs after the page updates started below.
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
                    // The flag is consumed here: a part change reloads the whole representation
                    // once, and later -1 updates only refresh annotations.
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
                    if (partDeletedOrAdded) {
                        // The -2 code resets a pending part change without reloading, so the next
                        // -1 update only refreshes annotations.
                        partDeletedOrAdded = false;
                    }
                    updateDirtyState(true);
                } else if (representation.getRepresentationNo() == repNo) {
                    // Here partNo and pageNo are used directly as 0-based list indices, unlike the
                    // 1-based numbers of Annotation; an index out of range is not checked.
                    Part part = representation.getPart().get(partNo);
                    // A null part skips the update; otherwise only the one given page has its
                    // annotations reloaded.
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

}
