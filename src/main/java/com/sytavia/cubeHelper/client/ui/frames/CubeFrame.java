/*
 * An abstract modal dialog that wraps its content in a three-row FlexTable: a caption row with an
 * optional close image, a middle row with the content between two background cells, and a bottom
 * background row. Dragging is tracked by a flag. Mouse down on the caption sets it, mouse moves on
 * the caption continue the drag while it is set, and mouse up anywhere on the dialog clears it.
 * Attaching adds a page overlay in the configured color mode, and detaching removes it and hides a
 * page tooltip. The static getCubeFrame helpers build a separate, non-dialog frame from styled
 * panels.
 */
package com.sytavia.cubeHelper.client.ui.frames;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Draws a draggable Cube dialog frame.
 */
public abstract class CubeFrame extends DialogBox implements MouseMoveHandler, MouseDownHandler, MouseUpHandler {

    /**
     * @return the defined ResizeType
     */
    public ResizeType getAllowedResizeType() {
        // CHange in Extensions
        return ResizeType.NONE;
    }


    /**
     * Directions in which a frame may be resized; getAllowedResizeType returns NONE unless a
     * subclass overrides it.
     */
    public enum ResizeType implements IsCubeSerializable {

        WIDTH,

        HEIGHT,

        WIDTH_HEIGHT,

        NONE

    }

    /**
     * Holds the caption and, when addclose is set, the close image; setCaption toggles its
     * "caption-ellipsis" class.
     */
    private FlowPanel captionContainer = new FlowPanel();

    /**
     * True from a mouse down on the caption until the next mouse up on the dialog.
     */
    private boolean dragging;

    private HTML caption = new HTML();

    /**
     * Stays null until setWidget runs, so the size methods check for null before using it.
     */
    private FlexTable grid = null;

    private static final String BACKGROUND = "Background";

    /**
     * Applied to a new overlay on each attach, so a change takes effect at the next attach.
     */
    private BackgroundOverlay.BackgroundOverlayColorMode backgroundOverlayColorMode = BackgroundOverlay.BackgroundOverlayColorMode.FADE;

    /**
     * Read only inside setWidget, so it must be set before the content is set.
     */
    boolean addclose = true;

    protected CubeFrame() {
        // Defaults to a dialog that does not auto-hide and is modal.
        this(false, true);
    }

    protected CubeFrame(boolean autoHide, boolean modal) {
        super(autoHide, modal);
        // Replaces the DialogBox style name with an empty one, so only the frame's own CSS classes
        // style it.
        this.setStyleName("");
    }


    /**
     * Builds four rows of left, middle and right pieces (top, caption, content, bottom) as twelve
     * panels in one FlowPanel; the layout comes entirely from the CSS classes.
     */
    public static Widget getCubeFrame(String text, Widget contentWidget, boolean autoSize) {
        SimplePanel topLeft = new SimplePanel();
        SimplePanel topMiddle = new SimplePanel();
        SimplePanel topRight = new SimplePanel();

        topLeft.addStyleName("cubeFrameDivTopLeft");
        topMiddle.addStyleName("cubeFrameDivTopMiddle");
        topRight.addStyleName("cubeFrameDivTopRight");

        SimplePanel captionLeft = new SimplePanel();
        Label captionMiddle = new Label();
        SimplePanel captionRight = new SimplePanel();

        captionLeft.addStyleName("cubeFrameDivCaptionLeft");
        captionMiddle.setText(text);
        captionMiddle.addStyleName("cubeFrameDivCaptionMiddle");
        captionMiddle.addStyleName("ellipsis");
        captionRight.addStyleName("cubeFrameDivCaptionRight");

        SimplePanel contentLeft = new SimplePanel();
        SimplePanel contentMiddle = new SimplePanel();
        SimplePanel contentRight = new SimplePanel();

        contentLeft.addStyleName("cubeFrameDivContentLeft");
        contentMiddle.addStyleName("cubeFrameDivContentMiddle");
        contentMiddle.add(contentWidget);
        contentRight.addStyleName("cubeFrameDivContentRight");

        SimplePanel bottomLeft = new SimplePanel();
        SimplePanel bottomMiddle = new SimplePanel();
        SimplePanel bottomRight = new SimplePanel();

        bottomLeft.addStyleName("cubeFrameDivBottomLeft");
        bottomMiddle.addStyleName("cubeFrameDivBottomMiddle");
        bottomRight.addStyleName("cubeFrameDivBottomRight");

        // With autoSize, the panel fixes its own height once, on its first load, when the pieces
        // are attached and can be measured.
        FlowPanel frame = (autoSize) ? (new FlowPanel() {
            boolean inited = false;


            @Override
            protected void onLoad() {
                // The inited flag keeps the first measured height on later reattaches. A negative
                // width leaves the width unchanged, and the height is the sum of the row heights,
                // e.g. 6 + 20 + 200 + 6 = 232 px.
                if (!inited) {
                    inited = true;
                    setPixelSize(-1, topMiddle.getOffsetHeight() + captionMiddle.getOffsetHeight() + contentWidget.getOffsetHeight() + bottomLeft.getOffsetHeight());
                }
            }
        }) : (new FlowPanel());

        frame.addStyleName("cubeFrameDiv");

        frame.add(topLeft);
        frame.add(topMiddle);
        frame.add(topRight);
        frame.add(captionLeft);
        frame.add(captionMiddle);
        frame.add(captionRight);
        frame.add(contentLeft);
        frame.add(contentMiddle);
        frame.add(contentRight);
        frame.add(bottomLeft);
        frame.add(bottomMiddle);
        frame.add(bottomRight);

        return frame;
    }

    public static Widget getCubeFrame(String text, Widget contentWidget) {
        return getCubeFrame(text, contentWidget, false);
    }

    /**
     * Stacks the toolbar below the content and stretches it to full size; the frame is not
     * auto-sized.
     */
    public static Widget getCubeFrameWithToolbar(String text, Widget content, Widget toolbar) {
        CubeVerticalDivPanel panel = new CubeVerticalDivPanel();
        panel.add(content);
        panel.add(toolbar);
        panel.setFullSizedWidget(toolbar, true);

        return getCubeFrame(text, panel);
    }

    public void setCaption(String s) {
        setCaption(s, false);
    }

    /**
     * Without ellipsis, text longer than 60 characters becomes its first 60 characters plus "...",
     * so a 75-character caption ends up 63 long. With ellipsis, the full text is kept and CSS
     * truncates it. A null caption passes through unchanged.
     */
    public void setCaption(String s, boolean ellipsis) {
        if (!ellipsis && null != s) {
            if (s.length() > 60) {
                s = s.substring(0, 60) + "...";
            }
        }
        caption.setText(s);
        // Runs on every call, giving the caption a fixed element id and the "Caption" class.
        GUIResourceIDHelper.setElementId(caption.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CUBE_DIALOG_CAPTION());
        caption.addStyleName("Caption");
        CubeDOM.updateCSSClass(caption, "ellipsis", ellipsis);
        CubeDOM.updateCSSClass(captionContainer, "caption-ellipsis", ellipsis);
    }

    public boolean isAddclose() {
        return addclose;
    }

    public void setAddclose(boolean addclose) {
        this.addclose = addclose;
    }

    public abstract void onClose();

    /**
     * Only delegates, so the dialog hides only if the subclass's onClose hides it.
     */
    public void close() {
        onClose();
    }

    @Override
    public void setWidget(Widget widget) {
        // Drag handlers sit on the caption, so only the caption starts a drag. Mouse up is
        // registered on the whole dialog, so a release over the content still ends it.
        caption.addMouseDownHandler(this);
        caption.addMouseMoveHandler(this);
        addDomHandler(this, MouseUpEvent.getType());

        // Layout: row 0 is the caption spanning three columns; row 1 is a left background, the
        // content, and a 4px right background; row 2 is a background spanning three columns.
        grid = new FlexTable();

        grid.setCellPadding(0);
        grid.setCellSpacing(0);

        grid.setStyleName("modalcubeframe");
        captionContainer.addStyleName("modalcube-caption-table");
        captionContainer.add(caption);
        if (addclose) {
            // Add Image Close Dialog
            Image image = HelperImages.getImages().closeImageSmart();
            image.setTitle(Intl.getIntl().TOOLTIP_CLOSE());
            image.addClickHandler(event -> close());
            GUIResourceIDHelper.setControlId(image.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CLOSE_DIALOG(), GUIResourceIDHelper.ControlType.Icon);
            captionContainer.add(image);
        }
        grid.setWidget(0, 0, captionContainer);

        grid.getCellFormatter().setStyleName(0, 0, "tab-11");
        grid.getCellFormatter().addStyleName(0, 0, "Caption");
        grid.getFlexCellFormatter().setColSpan(0, 0, 3);

        grid.getCellFormatter().setStyleName(1, 0, "tab-01");
        grid.getCellFormatter().addStyleName(1, 0, BACKGROUND);
        grid.setWidget(1, 0, HelperImages.getImages().transparentPixel().createImage());

        grid.getCellFormatter().addStyleName(1, 1, "ContentBackground");
        // A 100% cell height lets the content cell take up the space that the background cells
        // leave.
        grid.getCellFormatter().setHeight(1, 1, "100%");

        grid.setWidget(1, 1, widget);
        grid.getFlexCellFormatter().setVerticalAlignment(1, 1, HasVerticalAlignment.ALIGN_TOP);

        grid.getCellFormatter().setStyleName(1, 2, "tab-21");
        grid.getCellFormatter().addStyleName(1, 2, BACKGROUND);
        grid.getFlexCellFormatter().setWidth(1, 2, "4px");
        grid.setWidget(1, 2, HelperImages.getImages().transparentPixel().createImageBackground());

        grid.getCellFormatter().setStyleName(2, 0, "tab-12");
        grid.getCellFormatter().addStyleName(2, 0, BACKGROUND);
        grid.setWidget(2, 0, HelperImages.getImages().transparentPixel().createImageBackground());
        grid.getFlexCellFormatter().setColSpan(2, 0, 3);

        super.setWidget(grid);

        // New content changes the dialog's size, so a dialog that is already visible is centered
        // again.
        if (super.isShowing()){
            super.center();
        }
    }

    public void onResized() {

    }

    @Override
    public void show() {
        // Adds the portlet class before showing when running as a portlet.
        if (CubeDOM.isPortlet()) {
            this.addStyleName("webcube_portlet");
        }
        super.show();
    }

    @Override
    protected void onAttach() {
        // The overlay is added before the dialog itself attaches.
        changeBackgroundOverlayState(true);
        super.onAttach();
    }

    /**
     * Adds or removes a background overlay to the Dialog including the PDF overlying IE bug fix.
     *
     * @param attach if true the overlay will be added and the IE bug will be fixed
     */
    protected BackgroundOverlay changeBackgroundOverlayState(boolean attach) {
        if (attach) {
            // The overlay is added to the root panel and linked to this dialog, then given the
            // current color mode.
            BackgroundOverlay overlay = BackgroundOverlay.addOverlay(RootPanel.get(), this);
            BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(this.getElement(), false);
            overlay.setColorMode(backgroundOverlayColorMode);
            return overlay;
        } else {
            BackgroundOverlay.removeOverlay(RootPanel.get(), this);
            return null;
        }
    }

    @Override
    protected void onDetach() {
        changeBackgroundOverlayState(false);
        // Hides the page tooltip so it does not stay visible after the dialog leaves the page.
        onHide(getElement());
        super.onDetach();
    }


    @Override
    public void onMouseMove(MouseMoveEvent event) {
        if (dragging) {
            continueDragging(event);
        }
    }

    @Override
    public void onMouseDown(MouseDownEvent event) {
        // The caption is the HTML widget that has this handler, so a mouse down on it starts a
        // drag.
        if (event.getSource() instanceof HTML) {
            dragging = true;
            beginDragging(event);
        }
    }

    @Override
    public void onMouseUp(MouseUpEvent event) {
        if (dragging) {
            // The flag is cleared before endDragging runs.
            dragging = false;
            endDragging(event);
        }
    }

    protected boolean isDialogDragging() {
        return dragging;
    }

    /**
     * @return the FlexTable (grid) for the Background
     */
    protected FlexTable getGrid() {
        return grid;
    }

    /**
     * If the page defines a global cubeTooltip object, it is hidden; otherwise nothing happens.
     */
    public native void onHide(Element element) /*-{

        if (typeof cubeTooltip !== 'undefined'){
            cubeTooltip.hide();
         }
    }-*/;

    /**
     * Sets the size of the dialog.
     *
     * @param width  the width
     * @param height the height
     */
    protected void setDialogSize(int width, int height) {
        // Does nothing until setWidget has created the grid.
        if (null != grid) {
            grid.setPixelSize(width, height);
        }
    }

    /**
     * @return the width of the Dialog
     */
    protected int getDialogWidth() {
        // Returns 0 before setWidget; offset sizes are also 0 while the grid is not rendered.
        if (null != grid) {
            return grid.getOffsetWidth();
        }
        return 0;
    }

    /**
     * @return the height of the Dialog
     */
    protected int getDialogHeight() {
        if (null != grid) {
            return grid.getOffsetHeight();
        }
        return 0;
    }

    public void setBackgroundOverlayColorMode(BackgroundOverlay.BackgroundOverlayColorMode backgroundOverlayColorMode) {
        this.backgroundOverlayColorMode = backgroundOverlayColorMode;
    }
}
