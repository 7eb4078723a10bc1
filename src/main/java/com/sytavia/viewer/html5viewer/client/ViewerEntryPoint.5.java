package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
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
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.CubeSplitPanelDynamicOrientation;
import com.sytavia.cubeHelper.client.ui.SplitResizeLiveHandler;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.util.ViewerRunAsyncCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point class for the CUBE Image Viewer.
 */
public class ViewerEntryPoint extends JSConnectableViewer implements EntryPoint, MouseDownHandler, MouseMoveHandler,
        MouseUpHandler, ClickHandler, DoubleClickHandler, KeyPressHandler, KeyDownHandler, KeyUpHandler,
        TouchStartHandler, TouchEndHandler, TouchMoveHandler, GestureStartHandler, MouseOverHandler, MouseWheelHandler,
        ResizeHandler, MouseOutHandler, DropHandler, DragOverHandler, DragLeaveHandler, DragEnterHandler,
        HasDoubleClickHandlers, HasClickHandlers, HasAllKeyHandlers, HasAllGestureHandlers, HasAllMouseHandlers,
        HasAllTouchHandlers {
    
    private TextArea noteArea = new TextArea();
    
    protected final Canvas customCanvas = Canvas.createIfSupported();
    protected final Canvas imageCanvas = Canvas.createIfSupported();
    protected final Canvas highlightCanvas = Canvas.createIfSupported();
    protected final Canvas propsCanvas = Canvas.createIfSupported();
    private final SimplePanel errorPanel = new SimplePanel();
    protected final Canvas actionCanvas = Canvas.createIfSupported();

    private int rotation = 0;
    
    private Set<Page> cachedPagesSet = new HashSet<>();

    private Point actionCanvasSize;

    private CubeSplitPanelDynamicOrientation annolistAndDocumentPanel = new CubeSplitPanelDynamicOrientation();
    private CubeSplitPanelDynamicOrientation thumbnailAndInnerAnnotationPanel = new CubeSplitPanelDynamicOrientation();
    private CubeSplitPanelDynamicOrientation commentsAndInnerThumbnailPanel = new CubeSplitPanelDynamicOrientation();
    protected ThumbnailPanel thumbnailPanel = new ThumbnailPanel(this);
    
    protected final ActionToolbar actionToolbar = new ActionToolbar(this);
    protected final HTML5ToolbarController html5ToolbarController = new HTML5ToolbarController(this, this.actionToolbar);
    
    protected Context2d customContext = null;
    private Context2d imageContext = null;
    private Context2d highlightContext = null;
    private Context2d propsContext = null;
    private Context2d actionContext = null;
    
    /** The scale. */
    protected double scale = 100;
    
    FocusPanel fp = new FocusPanel();
    
    protected final CubeAbsolutePanel ap = new CubeAbsolutePanel();
    
    private Shape<? extends Overlay> actionShape = null;

    private ViewerInitializationParamerters viewerInitializationParamerters = new ViewerInitializationParamerters();
    private Map<Page, ImageHolder> pageMap = new HashMap<>();
    
    private String ticket = null;

    private ScrollPanel mainScrollPanel = new ScrollPanel();

    protected ImageHolder selectedDocument;
    
    /**
     * Change selected page.
     *
     * @param page the page
     * @param imageHolder the image holder
     * @param handlers the handlers
     */
    private void changeSelectedDocumentPage(final Page page, ImageHolder imageHolder, CubeHandler... handlers) {
        // The toolbar icon is refreshed only when no document was selected before or when the new
        // page belongs to a different part. Moving between pages of the same part skips that
        // refresh.
        boolean repaintToolbar = selectedDocument == null || !page.getPart().equals(selectedDocument.getPage().getPart());
        selectedDocument = imageHolder;
        // The old rotation class has to be removed before rotation is overwritten. Otherwise the
        // previous class stays on the layers alongside the class for the new page's rotation.
        removeRotationStyleFromCanvas("rotate" + rotation);
        
        rotation = page.getRotation();
        addRotationStyleToCanvas("rotate" + rotation);
        updateRights();
        
        if (repaintToolbar) {
            actionToolbar.getOpenInExternalApplicationButton().getEnabledIcon().setImage(
                    actionToolbar.getOpenInExternalApplicationImage().createImage());
        }
        createUIObjects(imageHolder);
        showPage(imageHolder, handlers);
        // Selecting the thumbnail runs through a split point, so it may happen after this method
        // has already returned.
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
            // A page is asked for only when it has an image holder and is also in the cached set.
            // If no page qualifies, no service request is made.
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
                        // Results for a different representation number are skipped. This can
                        // happen if the representation has changed while the request was in
                        // flight.
                        if (viewerInitializationParamerters.getRepresentationNo() == pageObject
                                .getRepNo()) {
                            Part part = findPartByPartId(pageObject.getPartId());
                            if (part != null) {
                                // The page number from the result is used directly as the list
                                // index into the part's pages.
                                Page page = part.getPages().get((int) pageObject.getPageNo());
                                ImageHolder imageHolder = pageMap.get(page);
                                // The holder is assumed to exist for the indexed page. A missing
                                // entry would throw at this call.
                                imageHolder.setActiveLayer(findActiveLayer(layerList));
                                imageHolder.getPage().setLayers(layerList);
                                // Only the page currently on screen is rebuilt and repainted.
                                // Other pages just have their layers stored.
                                if (getSelectedDocument() != null
                                        && getSelectedDocument().getPage().equals(page)) {
                                    createUIObjects(imageHolder);
                                    repaintPropsContext(getSelectedDocument());
                                }
                            }
                        }
                    }
                    // This runs once after all entries are processed, even when none of them
                    // matched.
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
        // The render request copies the ticket, the current representation number, and the part
        // identifiers and render library from the page's part, together with the requested pixel
        // size.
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
        // The canvas coordinate spaces are resized only when the page has no image error.
        // paintImage is still called for a page with an error.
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
        // Thumbnails are built only when parameters exist and the minimal read-only display is
        // off. Showing the thumbnail list is switched on first if it is not already visible.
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
        if (isWebSocketSupport()) {
            // Keystrokes made with a modifier key are not sent. All other key releases send the
            // whole textarea text, with newlines turned into <br>, as a sendTextareaContent
            // message.
            noteArea.addKeyUpHandler(event -> {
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
        this.html5ToolbarController.initGroupElements();
        this.html5ToolbarController.init();
    }

    /**
     * Adds the canvas context elements.
     */
    private void addCanvasContextElements() {
        // Canvas.createIfSupported returns null in browsers without canvas support. In that case
        // none of the layers are set up.
        if (customCanvas == null) {
            Window.alert("canvas is not supported");
            return;
        }
        
        this.ap.setStyleName("canvas-holder");

        customContext = customCanvas.getContext2d();
        customCanvas.getElement().setId("customContext");

        imageContext = imageCanvas.getContext2d();
        highlightContext = highlightCanvas.getContext2d();
        propsContext = propsCanvas.getContext2d();
        actionContext = actionCanvas.getContext2d();

        // The layers are stacked by z-index: the image is at the bottom, then the custom,
        // highlight and props layers, and the action layer on top. All of them share the same
        // origin, so they overlay one another exactly.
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

        // The holder is forced to left-to-right so that absolute canvas positions do not mirror in
        // right-to-left pages.
        this.ap.getElement().setAttribute("dir", "ltr");
        
        // A tab index of -1 lets the holder take focus from script without joining the tab order.
        this.ap.getElement().setTabIndex(-1);

        horizontalPanel.add(this.ap);
        this.ap.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
        
        horizontalPanel.setCellHeight(this.ap, "100%");
        horizontalPanel.setCellWidth(this.ap, "100%");
        
        horizontalPanel.setCellHorizontalAlignment(this.ap, HasHorizontalAlignment.ALIGN_CENTER);
        horizontalPanel.setCellVerticalAlignment(this.ap, HasVerticalAlignment.ALIGN_MIDDLE);
        
        fp.setWidget(horizontalPanel);

        mainScrollPanel.setWidget(fp);
        mainScrollPanel.setStyleName("viewerMainScrollPanel");
        
        // On every scroll the action shape is applied again with false, so its overlay follows the
        // new scroll position.
        mainScrollPanel.addScrollHandler(scrollEvent -> {
            setActionShape(actionShape, false);
        });

        this.commentsAndInnerThumbnailPanel.addStyleName("ViewerDocumentPanel");

        // One live resize handler is shared by all three split panels, so dragging any splitter
        // triggers resize().
        SplitResizeLiveHandler splitResizeLiveHandler = new SplitResizeLiveHandler() {
            @Override
            public void execute() {
                resize();
            }
        };
        // Each splitter edge stores its position under its own cookie name, so the three panels do
        // not overwrite each other's saved layout.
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
        // While the error panel is shown, no resizing happens and the current scale is kept.
        if (this.errorPanel.isVisible()) {
            return;
        }
        if (getSelectedDocument() == null) {
            return;
        }
        // This test also rejects NaN, because every comparison with NaN is false. Zero and
        // negative values are rejected too, so the scale stays strictly positive and the
        // division-based recomputations below receive a positive scale.
        if (!(sc > 0)) {
            return;
        }
        this.scale = sc;

        // Width comes from the page's original width scaled by percent; for example 850 px at 150
        // gives 1275. When the result would fall below 10 px, the width is pinned to 10 and the
        // scale is recomputed from it, so the width and height stay in the same ratio.
        int w = (int) (getSelectedDocument().getPage().getOriginalWidth() * scale / 100);
        if (w < 10) {
            w = 10;
            this.scale = (w * 100.0) / getSelectedDocument().getPage().getOriginalWidth();
        }
        // Height is clamped the same way. If the height floor raises the scale, the width is
        // computed again from the new scale, so the last clamp applied decides the final scale.
        // For example, a 2000x50 page at 5% first gives 100x2, then the height is pinned to 10,
        // the scale becomes 20, and the width becomes 400.
        int h = (int) (getSelectedDocument().getPage().getOriginalHeight() * scale / 100);
        if (h < 10) {
            h = 10;
            this.scale = (h * 100.0) / getSelectedDocument().getPage().getOriginalHeight();
            w = (int) (getSelectedDocument().getPage().getOriginalWidth() * scale / 100);
        }

        // The action canvas is shrunk to 1x1 and its cached size is cleared before the layers are
        // resized. updateActionCanvasPositionAndSize at the end of this method then measures it
        // again from the new zoom.
        resetActionCanvasSize();

        customCanvas.setPixelSize(w, h);
        imageCanvas.setPixelSize(w, h);
        highlightCanvas.setPixelSize(w, h);
        propsCanvas.setPixelSize(w, h);

        // Overflow is hidden while zooming; addCanvasContextElements sets it to visible at setup.
        this.ap.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);

        // At 90 or 270 degrees the rotated layers occupy h by w on screen, so the holder takes
        // swapped dimensions. Each layer is then shifted by half the difference between its sides
        // so that it lines up with the holder after rotation. For example, a 400x300 layer gets a
        // margin of 50.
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

        // The slider is updated after the layer sizes are set. The holder size is then applied
        // again, so the slider update cannot leave a different holder size in place.
        this.html5ToolbarController.setZoomToSlider();

        if ((rotation == 90) || (rotation == 270)) {
            this.ap.setPixelSize(h, w);   
        } else {
            this.ap.setPixelSize(w, h);
        }
        
        updateActionCanvasPositionAndSize(getSelectedDocument());
        
        if (actionShape != null) {
            actionShape.paintSelection(false);
        }
    }

    public void setMarginForRotation(Canvas canvas, int margin) {
        // The sign of the margins depends on which side of the original page is longer. A
        // landscape page is pulled left and pushed down, and a portrait page is pushed right and
        // pulled up.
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
     * With actionCanvasSize set to null, the next update treats the action canvas as unmeasured.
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

    @Override
    public void leftRotation() {
        // Rotating left steps the angle 0 to 270 to 180 to 90 to 0. No class is added for 0, so
        // reaching 0 only removes the old class. Any angle other than these four values is left
        // unchanged.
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
        // Reapplying the current zoom swaps the holder's width and height and updates the margins
        // for the new angle.
        setZoomSize(scale);
        repaintPropsContext(getSelectedDocument());
    }

    @Override
    public void rightRotation() {
        // Rotating right steps the angle 0 to 90 to 180 to 270 to 0, the reverse of leftRotation.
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
        // The current scale, which may be fractional after clamping, is first cut to an integer
        // and then moved by 5. A step that would leave the range 5 to 300 is ignored, so the zoom
        // stays where it is instead of stopping at the limit.
        int newZoom = (int) (scale + 5);
        if ((newZoom >= 5) && (newZoom <= 300)) {
            setZoomSize(newZoom);
        }
    }

    /**
     * Zoom out.
     */
    public void zoomOut() {
        int newZoom = (int) (scale - 5);
        if ((newZoom >= 5) && (newZoom <= 300)) {
            setZoomSize(newZoom);
        }
    }

}
