package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.CouldNotLoadElementMessage;
import com.sytavia.cube.client.ui.dashboard.ElementCreator;
import com.sytavia.cube.client.ui.dashboard.event.StateChanged;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * GUI element that is responsible for providing the element container in the dashboard.
 * 
 * @param <T> element definition subtype of the element
 */
public abstract class DashboardElement<T extends ElementDefinition> extends ComplexPanel implements
        DashboardElementPresenter.View<T> {

    /** Element style name for small view */
    protected static final String CSS_CLASS_SMALL_VIEW = "smallView";

    /** Style name for the CSS property "word-wrap". */
    public static final String CSS_PROP_NAME_WORD_WRAP = "wordWrap";

    /** Style name for the CSS property "word-break". */
    public static final String CSS_PROP_NAME_BREAK_WORD = "wordBreak";

    /** Value for wrapping a word if its value is too large */
    public static final String CSS_WORD_WRAP_VALUE_BREAK_WORD = "break-word";
    /** Value for wrapping a word everywhere (even in the middle of a character) if its value is too large */
    public static final String CSS_BREAK_WORD_VALUE_BREAK_ALL = "break-all";

    /** Style name for small view text label */
    private static final String CSS_CLASS_SMALL_VIEW_TEXT_LABEL = "smallViewTextLabel";

    /** Style name for small view icon label */
    public static final String CSS_CLASS_SMALL_VIEW_ICON_LABEL = "small-view-icon-label";

    /** Gridster role "data-sizey" */
    public static final String DATA_SIZEY = "data-sizey";

    /** Gridster role "data-sizex" */
    public static final String DATA_SIZEX = "data-sizex";

    /** Gridster role "data-row" */
    public static final String DATA_ROW = "data-row";

    /** Gridster role "data-col" */
    public static final String DATA_COL = "data-col";

    public static final String CSS_CLASS_PART_OF_DRAGGABLE_HEADER = "part-of-draggable-header";

    public static final int CSS_Z_INDEX_VALUE_VISIBLE = 1000;

    static final String CSS_CLASS_DASHBOARDELEMENTHEADER_NORMAL = "normal";
    static final String CSS_CLASS_DASHBOARDELEMENTHEADER_MAXIMIZED = "maximized";
    static final String CSS_CLASS_DASHBOARDELEMENTHEADER_MINIMIZED = "minimized";

    private static final String CSS_CLASS_PINNED = "pinned";

    public static final String CSS_CLASS_ELEMENT_HEADER = "dashboardElementHeader";

    /** CSS class name for the button container in the dashboard element header. */
    private static final String CSS_CLASS_HEADER_BUTTON_CONTAINER = "header-button-container";

    /** Image name postfix for the small view image of the element type */
    public static final String SMALL_VIEW_POSTFIX = "SMALL_VIEW";

    /** Element buttons panel */
    private ElementButtons elementButtons;

    /** Forwarding and managing element container methods */
    private GridsterLiElement gridsterLiElement;

    /** The header that contains image, title etc. of the dashboard element */
    private Element elementHeader;

    /** The header image of the element (may be null) */
    private Image headerImage;

    /** The label that shows the name of this element in its header (may be null) */
    private Label headerLabel;

    /** Container for the buttons shown in the header */
    private Element headerButtonContainer;

    /** The header label text as displayed in the dashboard header */
    private String elementTitle;

    /** Currently active widget that shows the small view of this element */
    private Element currentSmallViewElement;

    /** Hints about whether the current small view element is the not-available view */
    private boolean isNotAvailableSmallView = false;

    /** The element type. */
    protected final ElementType elementType;

    /** Widget shown when the element is not available */
    private CouldNotLoadElementMessage notAvailableWidget;

    /** Provided small view listener which will be executed if either AVAILABLE_SMALL or NOT_AVAILABLE_SMALL. */
    private EventListener smallViewListener;

    /**
     * Currently active small view listener, which's either set to a noop or the provided one. Allows to avoid checks
     * against substates.
     */
    private EventListener activeSmallViewListener;

    /** Collects all state change push events received */
    private TreeMap<Integer, StateChanged<T>> pendingStateChangeEvents = new TreeMap<Integer, StateChanged<T>>();

    /** Contains the element display label, which's e.g. to be retrieved from state. */
    private DisplayLabel displayLabel = DisplayLabel.UNKNOWN;

    /** Hints about whether this element has been destroyed. */
    private boolean isDestroyed = false;

    /**
     * Creates and initializes the dashboard element UI.
     * 
     * @param elementType the element type.
     */
    public DashboardElement(ElementType elementType) {
        super();
        this.elementType = elementType;
        this.elementHeader = createElementHeader();
        this.elementButtons = new ElementButtons();
        // The button element and the header must exist before GridsterLiElement is built, because
        // it receives both. Only after that can its element become this panel's root.
        this.gridsterLiElement = new GridsterLiElement(elementType, this.elementButtons.getElement(), elementHeader);
        setElement(this.gridsterLiElement.getElement());
    }

    /**
     * Creates the dashboard element header.
     * 
     * @return element header
     */
    private Element createElementHeader() {
        Element header = ElementCreator.div(CSS_CLASS_ELEMENT_HEADER);
        header.getStyle().setPosition(Style.Position.RELATIVE);
        header.addClassName(CSS_CLASS_PART_OF_DRAGGABLE_HEADER);
        return header;
    }

    /**
     * Set the widget that is displayed as the normal view of this element.
     * 
     * @param widget the normal GUI widget of this element
     */
    protected final void setNormalView(Widget widget) {
        // Widgets are always attached inside the no-overflow div rather than the root element, and
        // this add overrides the one-argument add to do the same.
        this.add(widget, this.gridsterLiElement.getNoOverflowDiv());
        this.gridsterLiElement.setNormalView(widget);
    }

    /**
     * Indicates, whatever the given element is a visible element; an element is considered a visible one if it's among
     * the dashboard element's elements.
     * 
     * @param element to check for visibility.
     * @return TRUE if the given element is a visible one, otherwise FALSE.
     */
    protected boolean isVisibleElement(Element element) {
        return this.gridsterLiElement.isVisibleElement(element);
    }

    /**
     * New elements are always added to the {@link GridsterLiElement#getNoOverflowDiv()}.
     * 
     * @see com.google.gwt.user.client.ui.ComplexPanel#add(com.google.gwt.user.client.ui.Widget)
     */
    @Override
    public void add(Widget w) {
        add(w, this.gridsterLiElement.getNoOverflowDiv());
    }

    @Override
    public void setGridBounds(final int col, final int row, final int sizeX, final int sizeY) {
        // These data attributes are the values GridBounds is later read from, so getGridBounds
        // returns whatever was last written here.
        getElement().setAttribute(DATA_COL, Integer.toString(col));
        getElement().setAttribute(DATA_ROW, Integer.toString(row));
        getElement().setAttribute(DATA_SIZEX, Integer.toString(sizeX));
        getElement().setAttribute(DATA_SIZEY, Integer.toString(sizeY));
    }

    @Override
    public GridBounds getGridBounds() {
        return getGridBoundsFromElement(getElement());
    }

    /**
     * Getting the size value from the element gridster role attributes (data-row, data-col, data-sizex, data-sizey)
     * 
     * @param elem - {@link Element} where act the request
     * @return {@link GridBounds}
     */
    private GridBounds getGridBoundsFromElement(Element elem) {
        int col = getIntegerElementAttribute(DATA_COL, elem);
        int row = getIntegerElementAttribute(DATA_ROW, elem);
        int sizex = getIntegerElementAttribute(DATA_SIZEX, elem);
        int sizey = getIntegerElementAttribute(DATA_SIZEY, elem);
        return new GridBounds(col, row, sizex, sizey);
    }

    /**
     * A missing attribute gives -1, so GridBounds fields are -1 before setGridBounds has been
     * called. A value that is present but not numeric makes Integer.parseInt throw.
     */
    private int getIntegerElementAttribute(String attribute, Element element) {
        if (element.hasAttribute(attribute)) {
            return Integer.parseInt(element.getAttribute(attribute));
        }
        return -1;
    }

    @Override
    public String getElementId() {
        return this.gridsterLiElement.getId();
    }

    @Override
    public void switchMinimizeButtonToMaximize() {
        this.elementButtons.replaceIcon(ElementButton.MINMAX, ElementButton.MAX_ICON_DATA);
    }

    @Override
    public void switchMaximizeButtonToMinimize() {
        this.elementButtons.replaceIcon(ElementButton.MINMAX, ElementButton.MIN_ICON_DATA);
    }

    @Override
    public void switchPinButtonToPinned() {
        getElementButton(ElementButton.PIN).addClassName(CSS_CLASS_PINNED);
    }

    @Override
    public void switchPinButtonToUnpinned() {
        getElementButton(ElementButton.PIN).removeClassName(CSS_CLASS_PINNED);
    }

    @Override
    public Element getElementButton(ElementButton button) {
        return this.elementButtons.getButton(button);
    }

    @Override
    public void setElementDraggable(boolean draggable) {
        elementButtons.setButtonVisible(ElementButton.MOVE, draggable);
        setHeaderDraggable(draggable);
    }

    @Override
    public boolean hasButtonGroupVisibleEntries() {
        return this.elementButtons.hasButtonGroupVisibleEntries();
    }

    @Override
    public void setButtonVisible(ElementButton button, boolean visible) {
        this.elementButtons.setButtonVisible(button, visible);
    }

    @Override
    public void onResizeStart() {
        this.elementButtons.hideButtonGroup();
    }

    @Override
    public void onResized(ElementState elementState, T elementDefinition, boolean minimized) {
        resetHeaderLabelWidth();

        scheduleResizeHandling(elementState.getState().isSmall(), elementState.getAvailability().isAvailable());
        /*
         * Inform the button group about the resize: update its position and reset its visibility.
         */
        this.elementButtons.updateButtonGroupPosition();
        this.elementButtons.clearButtonGroupVisibility();
        // Small and minimized elements always use Overflow.HIDDEN; otherwise the element's
        // own scroll policy applies.
        if (minimized || elementState.getState().isSmall()) {
            // small and hidden overflows need always no scrollbar
            updateScrollPolicy(Overflow.HIDDEN);
        } else {
            // custom overflow value
            updateScrollPolicy(elementDefinition.getElementSettings().getScrollPolicy());
        }
    }

    /** Reset the (potentially variable) width of the header label */
    private void resetHeaderLabelWidth() {
        if (hasHeaderLabel()) {
            this.headerLabel.setWidth("");
        }
    }

    private boolean hasHeaderLabel() {
        return this.headerLabel != null && this.headerLabel.isVisible();
    }

    /**
     * The deferral is needed because sizes read right after a resize can be stale. setTimeout with
     * no delay runs handleResize after the current script has finished and the layout has been
     * updated.
     */
    private native void scheduleResizeHandling(boolean isSmallElement, boolean isElementAvailable) /*-{
		// post further work so that it executes after the widget has been resized
		var ctx = this;
		setTimeout(function() { 
			ctx.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::handleResize(ZZ)(isSmallElement, isElementAvailable);
		});
    }-*/;

    /**
     * The header label is updated in both branches. In the small state the not-available text is
     * refreshed first; in the normal state the not-available widget is resized afterwards. Both
     * only act when the element is not available.
     */
    private native void handleResize(boolean isSmallElement, boolean isElementAvailable) /*-{
		var self = this;

		// runs after the element has been resized, so that the sizes of the element are up to date
		if (isSmallElement) {
			if (!isElementAvailable) {
				self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::updateSmallViewText(Z)(isElementAvailable);
			}
			if (self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::headerLabel != null) {
				self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::updateHeaderLabelLength(I)(self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::getMaxHeaderHeight()());
			}
		} else {
			if (self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::headerLabel != null) {
				self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::updateHeaderLabelLength(I)(self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::getMaxHeaderHeight()());
			}
			if (!isElementAvailable) {
				self.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::updateNotAvailableWidget()();
			}
		}
    }-*/;

    private void updateNotAvailableWidget() {
        if (this.notAvailableWidget != null && isVisibleElement(this.notAvailableWidget.asWidget().getElement())) {
            // The content height excludes the header. For example, a content offset height of
            // 300px with a 30px header gives 270px.
            int elementContentHeight = this.gridsterLiElement.getContentOffsetHeight() - this.elementHeader.getOffsetHeight();
            this.notAvailableWidget.onDashboardElementResized(elementContentHeight);
        }
    }

    private void updateSmallViewText(boolean isElementAvailable) {
        if (isVisibleElement(this.currentSmallViewElement)) {
            if (isElementAvailable) {
                mayBeShortenSmallViewLabelText(getSmallViewText());
            } else {
                mayBeShortenSmallViewLabelText(Intl.getIntl().TXT_NOT_AVAILABLE());
            }
        }
    }

    /**
     * The maximum height of one header line is the style's height plus its padding, looked up from
     * the label's current CSS class.
     */
    private int getMaxHeaderHeight() {
        HeaderStyle headerStyle = HeaderStyle.forLabelClass(getCurrentHeaderLabelClass());
        return headerStyle.getHeight() + headerStyle.getPadding();
    }

    /**
     * The className of the header label is read in native code. It returns an empty string when
     * there is no header label.
     */
    private native String getCurrentHeaderLabelClass() /*-{
		var headerLabelClass = "";
		var label = this.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::headerLabel;
		if (label != null) {
			headerLabelClass = label.@com.google.gwt.user.client.ui.UIObject::getElement()().className;
		}

		return headerLabelClass;
    }-*/;

    private static String getHeaderFallbackStyle(String headerLabelClass) {
        return HeaderStyle.forLabelClass(headerLabelClass).getFallbackStyle();
    }

    /**
     * The label is first limited to three lines of maxHeaderHeight (for example 20px gives a 60px
     * max-height). labelHeight was read before that limit was set, so it reflects the natural
     * height of the text.
     */
    private native void updateHeaderLabelLength(int maxHeaderHeight) /*-{
		var label = this.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::headerLabel;
		if (label == null) {
			return;
		}
		var element = label.@com.google.gwt.user.client.ui.UIObject::getElement()();
		var labelClassName = element.className;
		var labelHeight = element.offsetHeight;

		// present label correctly if it is multiline
		var visibleLine = 3;
		element.style["max-height"] = (maxHeaderHeight * visibleLine) + "px";
		element.style["overflow-y"] = "hidden";

		if (labelHeight > maxHeaderHeight) {
			// the title is multiline, so apply the fallback text overflow style
			var headerStyle = @com.sytavia.cube.client.ui.dashboard.element.DashboardElement::getHeaderFallbackStyle(Ljava/lang/String;)(labelClassName);
			element.style["text-overflow"] = headerStyle;
			label.@com.google.gwt.user.client.ui.UIObject::setWidth(Ljava/lang/String;)('');
		} else {
			// not multiline, so reset the height limits
			element.style["max-height"] = '';
			element.style["overflow-y"] = '';
		}
    }-*/;

    /**
     * This runs deferred so that heights are measured after layout. It tries three steps in turn:
     * plain wrapping, then break-word, then break-all. It stops at the first one that does not
     * make the label taller than before, and restores the original styles if none of them helps.
     */
    private native void mayBeShortenSmallViewLabelText(String labelText) /*-{
		// post further work so that it executes after the widget has been resized
		var ctx = this;
		setTimeout(function() {
			var smallLabe = @com.sytavia.cube.client.ui.dashboard.element.DashboardElement::CSS_CLASS_SMALL_VIEW_TEXT_LABEL;
			var elements = ctx.@com.sytavia.cube.client.ui.dashboard.element.DashboardElement::currentSmallViewElement
					.getElementsByClassName(smallLabe);
			var contentSmallLabel = labelText;

			// if the elements are visible then it should be shortcut
			if (elements && elements.length) {
				var element = elements[0];
				var defaultHeight = element.offsetHeight;
				var defaultWordWarp = element.style.wordWrap;
				var defaultWordBreak = element.style.wordBreak;

				// reset values if there are changes from another smallViewText
				element.style.wordWrap = "";
				element.style.wordBreak = "";
				element.textContent = contentSmallLabel;

				// Compare default height with new height after changes in the style the element,
				// and round for no differences in pixel.
				if (Math.round(element.offsetHeight) == Math.round(defaultHeight)) {
					return;
				}

				var value = @com.sytavia.cube.client.ui.dashboard.element.DashboardElement::CSS_WORD_WRAP_VALUE_BREAK_WORD;

				// the attribute word-wrap can help that compress text into the element
				element.style.wordWrap = value;
				if (element.offsetHeight <= defaultHeight) {
					return;
				}

				// reset values if the wordWarp change not help to compress the text
				element.style.wordWrap = "";

				value = @com.sytavia.cube.client.ui.dashboard.element.DashboardElement::CSS_BREAK_WORD_VALUE_BREAK_ALL;

				// the attribute word-break can help that make shorter the text inside the element
				element.style.wordBreak = value;
				if (element.offsetHeight <= defaultHeight) {
					return;
				}

				// if "break-all" didn't help to shorten the text, restore the original styles
				element.style.wordBreak = defaultWordBreak;
				element.style.wordWrap = defaultWordWarp;
			}
		});
    }-*/;

    @Override
    public void onDragged(int preferredRowCount, T elementDefinition, boolean oneColumnMode) {
        positionButtonGroup(preferredRowCount, elementDefinition, oneColumnMode);
    }

    @Override
    public void showButtonGroup(int preferredRowCount, T elementDefinition, boolean oneColumnMode) {
        positionButtonGroup(preferredRowCount, elementDefinition, oneColumnMode);
        elementButtons.showButtonGroup(getElementId());
        elementButtons.updateButtonGroupPosition();
    }

    @Override
    public void hideButtonGroup() {
        this.elementButtons.hideButtonGroup(getElementId());
    }

    @Override
    public void positionButtonGroup(int preferredRowCount, T elementDefinition, boolean oneColumnMode) {
        this.elementButtons.positionButtonGroup(preferredRowCount, elementDefinition.isMaximized(), getGridBounds(), oneColumnMode);
    }

    @Override
    public void configure(DashboardConfiguration configuration, ElementSettings elementSettings) {
        /* Configuration has changed, so reset the cached display label */
        displayLabel = DisplayLabel.UNKNOWN;
        // Missing thickness gives 0, a missing style gives NONE, and a missing color becomes
        // white. For example, 2, SOLID and red would give "2px solid #ff0000", assuming toHex
        // returns a "#rrggbb" string.
        getElement().getStyle().setProperty("border", makeBorderCssString(configuration));
        elementButtons.configure(configuration);
        updateHeader(elementSettings, configuration);
    }

    @Override
    public boolean hasUnknownDisplayLabel() {
        return displayLabel == DisplayLabel.UNKNOWN;
    }

    protected void toAvailableSmallStateImpl() {
        this.setHeaderVisible(false);
        this.makeSmallAvailableViewVisible();
    }

    protected void switchFromSmallState(ElementSettings elementSettings) {
        this.setHeaderVisible(elementSettings.isHeaderVisible());
        this.gridsterLiElement.showNormalViewElement();
    }

    /**
     * Hiding the header moves every button into the button group, and showing it moves REFRESH and
     * MINMAX back into the header container. headerButtonContainer is only created by
     * createAndAddHeaderContent.
     */
    private void setHeaderVisible(boolean isVisible) {
        RootPanel.setVisible(this.elementHeader, isVisible);

        if (isVisible) {
            this.elementButtons.moveButtonsIntoHeader(this.headerButtonContainer, ElementButton.REFRESH,
                    ElementButton.MINMAX);
        } else {
            this.elementButtons.moveAllButtonsIntoButtonGroup();
        }
        // GridsterLiElement is told about every header visibility change, so it can adjust to the
        // header.
        this.gridsterLiElement.onHeaderChanged(this.elementHeader);
    }

    protected Element createSmallViewElement() {
        return createSmallViewElement(getSmallViewImage(), getSmallViewText(), null);
    }

    protected final Element createSmallViewElement(final Image image, final String caption, final Label headerLabel) {
        final Panel mainPanel = new FlowPanel();

        mainPanel.add(createSmallViewIconPanel(image, headerLabel));
        mainPanel.add(createSmallViewLabelPanel(caption));

        final Widget result = DashboardUtil.createCenterContentPanel(mainPanel, "100%");
        result.addStyleName(CSS_CLASS_SMALL_VIEW);
        return result.getElement();
    }

    private Panel createSmallViewLabelPanel(final String caption) {
        final Label textlabel = new Label(caption);
        applySmallTextLabelStyle(textlabel);

        // add it to the horizontal panel
        final Panel panel = createHorizontalCenterPanel();
        panel.add(textlabel);
        return panel;
    }

    private Panel createSmallViewIconPanel(final Image image, Label label) {
        final Panel panel = createHorizontalCenterPanel();
        image.addStyleName("cube-Image16");
        panel.add(image);
        if (label != null) {
            label.addStyleName(CSS_CLASS_SMALL_VIEW_ICON_LABEL);
            panel.add(label);
        }
        return panel;
    }

    protected static void applySmallTextLabelStyle(Label label) {
        label.setStyleName(CSS_CLASS_SMALL_VIEW_TEXT_LABEL);
        // Both word-wrap and word-break are set, and mayBeShortenSmallViewLabelText later clears
        // and retries them.
        label.getElement().getStyle().setProperty(CSS_PROP_NAME_WORD_WRAP, CSS_WORD_WRAP_VALUE_BREAK_WORD);
        label.getElement().getStyle().setProperty(CSS_PROP_NAME_BREAK_WORD, CSS_BREAK_WORD_VALUE_BREAK_ALL);

    }

    protected final Panel createHorizontalCenterPanel() {
        // create a horizontal panel for the element's small view
        final Panel panel = new HorizontalPanel();

        // center everything
        panel.getElement().getStyle().setTextAlign(Style.TextAlign.CENTER);
        panel.getElement().getStyle().setProperty("margin", "auto");

        return panel;
    }

    /**
     * @return small view text regarding to the element header label, display label or element name.
     */
    protected String getSmallViewText() {
        // Fallback order is the header title, then an available display label, then the type
        // display name.
        if (hasHeaderLabelText()) {
            return getHeaderLabelText();
        } else if (displayLabel.isDisplayLabelAvailable()) {
            return displayLabel.getLabel();
        } else {
            return this.elementType.getElementFactory().getTypeDisplayName();
        }
    }

    @Override
    public final boolean hasHeaderLabelText() {
        return this.elementTitle != null && !this.elementTitle.isEmpty();
    }

    protected final String getHeaderLabelText() {
        return this.elementTitle;
    }

    protected Image getSmallViewImage() {
        Image image;
        /*
         * If the dashboard element has a header image it is also used as image for the small view, otherwise the small
         * view image of the element type is used.
         */
        if (this.headerImage != null) {
            // A new Image is built from the URL, so the header image widget is not moved out of
            // the header.
            image = new Image(this.headerImage.getURL());
        } else {
            String smallViewPostFix = SMALL_VIEW_POSTFIX;
            image = this.elementType.createImage(smallViewPostFix).createImage();
        }
        return image;
    }

    /**
     * A convenient method for creating an element border.
     * 
     * @param configuration the dashboard configuration containing values for border
     * @return css styles string for border color, style and width
     */
    private static String makeBorderCssString(DashboardConfiguration configuration) {

        Integer borderWidth = configuration.getElementBorderThickness() != null ? configuration.getElementBorderThickness()
                : 0;

        BorderStyle borderStyle = configuration.getElementBorderStyle() != null ? configuration.getElementBorderStyle()
                : BorderStyle.NONE;

        Color borderColor = ColorHelper.ensureDefaultColor(configuration.getElementBorderColor(), ColorHelper.WHITE);

        String borderStyleString = borderStyle.getBorderStyle().getCssName();
        String borderColorString = ColorHelper.toHex(borderColor);

        return borderWidth + "px " + borderStyleString + " " + borderColorString;
    }

    @Override
    public void updateHeader(ElementSettings settings, DashboardConfiguration configuration) {
        // clearHeader removes the draggable class and all header children first. Without this,
        // repeated updates would stack header content.
        clearHeader();
        if (settings.isHeaderVisible()) {
            elementTitle = settings.getDisplayTitle();
            createAndAddHeaderContent(settings, configuration);
            // The header is shown only when the small view is not the visible element, so
            // reconfiguring a small element keeps its header hidden.
            setHeaderVisible(!this.gridsterLiElement.isVisibleElement(this.currentSmallViewElement));
            // This is called directly here rather than deferred, so it measures the label in its
            // current layout.
            updateHeaderLabelLength(getMaxHeaderHeight());
        } else {
            elementTitle = null;
            setHeaderVisible(false);
        }
    }

    private void createAndAddHeaderContent(ElementSettings settings, DashboardConfiguration configuration) {
        HorizontalPanel headerContent = createHeaderContentPanel();

        this.elementTitle = settings.getDisplayTitle();
        HeaderStyle headerStyle = HeaderStyle.forSize(configuration.getElementHeaderSize());
        switchHeaderStyleClass(headerStyle);
        if (settings.hasElementImageId()) {
            // headerImage is only set when an image id exists; otherwise it is reset, so
            // getSmallViewImage falls back to the type image after the image id is removed.
            this.headerImage = createHeaderImage(settings, headerStyle.getImageSize());
            headerContent.add(this.headerImage);
        } else {
            this.headerImage = null;
        }
        this.headerLabel = createHeaderLabel(this.elementTitle, headerStyle.getLabelClass());

        headerContent.add(this.headerLabel);
        headerContent.getElement().getStyle().setHeight(headerStyle.getHeight(), Style.Unit.PX);
        this.elementHeader.getStyle().setHeight(headerStyle.getHeight(), Style.Unit.PX);
        updateHeaderBorder(configuration);
        this.elementHeader.appendChild(headerContent.getElement());

        /*
         * Add the header button container at the end of the header.
         */
        this.headerButtonContainer = ElementCreator.div(CSS_CLASS_HEADER_BUTTON_CONTAINER);
        // The button container is appended last so that the buttons sit at the end of the header.
        this.elementHeader.appendChild(this.headerButtonContainer);

        // The draggable class is added through a jQuery selector scoped to this element's id. The
        // header therefore has to be in the document for the selector to find its parts.
        addHeaderDraggableProperty();
    }

    private void switchHeaderStyleClass(HeaderStyle headerStyle) {
        // Exactly one header style class is left on the header: the chosen one is added and all
        // the others are removed.
        for (HeaderStyle hStyle : HeaderStyle.values()) {
            if (hStyle == headerStyle) {
                this.elementHeader.addClassName(hStyle.getHeaderClass());
            } else {
                this.elementHeader.removeClassName(hStyle.getHeaderClass());
            }
        }
    }

    private HorizontalPanel createHeaderContentPanel() {
        HorizontalPanel headerContent = new HorizontalPanel();
        headerContent.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        RTLController.setPaddingLeft(headerContent.getElement().getStyle(), 2.0, Style.Unit.PX);
        return headerContent;
    }

    private void updateHeaderBorder(DashboardConfiguration configuration) {
        if (configuration.hasVisibleBorder()) {
            this.elementHeader.getStyle().setBorderColor(configuration.getElementBorderColor().getRGB());
        } else {
            this.elementHeader.getStyle().clearBorderColor();
        }
    }

    private void clearHeader() {
        if (this.elementHeader.hasChildNodes()) {
            // Only a header that has content is cleared; an empty header keeps its styles and its
            // GridsterLiElement state.
            removeHeaderDraggableProperty();
            this.gridsterLiElement.onHeaderChanged(null);

            this.elementHeader.removeAllChildren();
            this.elementHeader.getStyle().clearBackgroundColor();
            this.elementHeader.getStyle().clearPadding();
        }
    }

    private Label createHeaderLabel(String title, String labelClass) {
        Label label = new Label(title);

        label.getElement().getStyle().setProperty(CSS_PROP_NAME_WORD_WRAP, CSS_WORD_WRAP_VALUE_BREAK_WORD);

        label.getElement().addClassName(labelClass);
        label.getElement().addClassName(CSS_CLASS_PART_OF_DRAGGABLE_HEADER);
        return label;
    }

    private Image createHeaderImage(ElementSettings settings, String size) {
        Image headerImage = GuiObjectHelper.getImage32(settings.getElementImageId(),
                this.elementType.createImage("HEADER")).createImage();
        headerImage.setSize(size, size);
        RTLController.setMarginRight(headerImage.getElement().getStyle(), 2.0, Style.Unit.PX);
        headerImage.getElement().addClassName(CSS_CLASS_PART_OF_DRAGGABLE_HEADER);
        return headerImage;
    }

    private void setHeaderDraggable(boolean isDraggable) {
        if (isDraggable) {
            addHeaderDraggableProperty();
        } else {
            removeHeaderDraggableProperty();
        }
    }

    private native void addClass(String selector, String classname) /*-{
		$wnd.jQuery(selector).addClass(classname);
    }-*/;

    private native void removeClass(String selector, String classname) /*-{
		$wnd.jQuery(selector).removeClass(classname);
    }-*/;

    private String getPartOfDraggableHeaderSelector() {
        // An example selector is "#<id> .part-of-draggable-header", which matches only
        // draggable-header parts inside this element.
        return "#" + this.gridsterLiElement.getId() + " ." + CSS_CLASS_PART_OF_DRAGGABLE_HEADER;
    }

    private void addHeaderDraggableProperty() {
        addClass(getPartOfDraggableHeaderSelector(), "dragbutton");
    }

    private void removeHeaderDraggableProperty() {
        removeClass(getPartOfDraggableHeaderSelector(), "dragbutton");
    }

    @Override
    public Element getModalPanel() {
        return gridsterLiElement.getModalPanel();
    }

    @Override
    public void setHeaderClass(String className) {
        // Only the first of normal, maximized and minimized that is found is removed, so if more
        // than one is present, the rest stay.
        removeHeaderFontSizeClass();
        elementHeader.addClassName(className);
    }

    private void removeHeaderFontSizeClass() {
        if (elementHeader.hasClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_NORMAL)) {
            elementHeader.removeClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_NORMAL);
        } else if (elementHeader.hasClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_MAXIMIZED)) {
            elementHeader.removeClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_MAXIMIZED);
        } else if (elementHeader.hasClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_MINIMIZED)) {
            elementHeader.removeClassName(CSS_CLASS_DASHBOARDELEMENTHEADER_MINIMIZED);
        }
    }

    @Override
    public void showModalPanel() {
        gridsterLiElement.showModalPanel();
    }

    @Override
    public void hideModalPanel() {
        gridsterLiElement.hideModalPanel();
    }

    @Override
    public void addEventListener(Element element, EventListener listener, int typeBits) {
        // The new event bits are OR-ed into the bits already sunk, so registering a second
        // listener for other event types does not drop the first one's events.
        DOM.sinkEvents(element, DOM.getEventsSunk(element) | typeBits);
        if (DOM.getEventListener(element) == null) {
            DOM.setEventListener(element, listener);
        } else {
            //The listener is already registered, so this listener should be called after the previous.
            final EventListener previousListener = DOM.getEventListener(element);
            // DOM allows only one listener per element, so an existing listener is wrapped in a
            // chain: the earlier listener runs first, then the new one. Each further call adds one
            // more level of wrapping.
            DOM.setEventListener(element, (event) -> {
                // execute old listener first
                previousListener.onBrowserEvent(event);
                // execute new listener second
                listener.onBrowserEvent(event);
            });
        }
    }

    @Override
    public void removeAllEventListeners(Element element) {
        // This clears the whole listener chain built by addEventListener, but the sunk event bits
        // stay set on the element.
        DOM.setEventListener(element, null);
    }

    @Override
    public void onClose(ExecuteHandler closeHandler) {
        closeHandler.execute();
    }

    private void showNotAvailableWidget(AvailabilityTransferObject availabilityTO) {
        notAvailableWidget = createNotAvailableWidget(availabilityTO);
        this.gridsterLiElement.makeVisibleElement(notAvailableWidget.asWidget().getElement());
        notAvailableWidget.onDashboardElementResized(this.gridsterLiElement.getContentOffsetHeight()
                - this.elementHeader.getOffsetHeight());
    }

    private void showSmallNotAvailableWidget() {
        // Each call builds a new not-available small view and replaces currentSmallViewElement
        // without registering a click listener on it.
        this.currentSmallViewElement = createSmallViewElement(HelperImages.getImages().frowny().createImage(),
                Intl.getIntl().TXT_NOT_AVAILABLE(), null);
        this.isNotAvailableSmallView = true;
        this.gridsterLiElement.makeVisibleElement(this.currentSmallViewElement);
        scheduleResizeHandling(true, false);
    }

    private CouldNotLoadElementMessage createNotAvailableWidget(AvailabilityTransferObject availabilityTO) {
        return new CouldNotLoadElementMessage(availabilityTO.getMessage(), this.elementType);
    }

    /**
     * Makes the small view with image and label visible, creating it if needed; The view mode is "AVAILABLE_SMALL".
     */
    private void makeSmallAvailableViewVisible() {
        // The small view is reused if it already exists and is not the not-available view.
        // invalidateSmallViewElement forces it to be rebuilt on next use.
        if (this.currentSmallViewElement == null || this.isNotAvailableSmallView) {
            this.currentSmallViewElement = createSmallViewElementAndRegisterListener();
        }
        this.gridsterLiElement.makeVisibleElement(this.currentSmallViewElement);
        scheduleResizeHandling(true, true);
    }

    private Element createSmallViewElementAndRegisterListener() {
        DashboardUtil.log("creating small view element for " + getElementId());

        /* Create the small view element at first */
        final Element smallViewElement = createSmallViewElement();
        this.isNotAvailableSmallView = false;

        /* Register the currently active small view click listener */
        addEventListener(smallViewElement, (event) -> {
            activeSmallViewListener.onBrowserEvent(event);
        }, Event.ONCLICK);

        return smallViewElement;
    }

    protected void invalidateSmallViewElement() {
        this.currentSmallViewElement = null;
    }

    @Override
    public void setSmallViewListener(EventListener listener) {
        this.smallViewListener = listener;
    }

    private void updateSmallViewListener(ElementState.State oldState, ElementState.State newState) {
        /*
         * If the old state represents a small view state, reset the small view listener. After that the new listener
         * will be set if the new state is a small viewmode.
         */
        if (oldState == ElementState.State.AVAILABLE_SMALL || oldState == ElementState.State.NOT_AVAILABLE_SMALL) {
            // Leaving a small state switches clicks to a no-op. If the new state is also small,
            // the next block replaces it again, so the order of these two blocks matters.
            activeSmallViewListener = (event) -> {
                //NOOP
            };
        }

        /* Update the active small view listener if new state is a small view mode. */
        if (newState == ElementState.State.AVAILABLE_SMALL || newState == ElementState.State.NOT_AVAILABLE_SMALL) {
            // The lambda reads smallViewListener only when it is called, so a listener set later
            // through setSmallViewListener still takes effect.
            activeSmallViewListener = (event) -> {
                smallViewListener.onBrowserEvent(event);
            };
        }
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, T elementDefinition, boolean isRefresh) {
        if (newState.getState().isNotAvailable()) {
            this.toNotAvailableState(newState, elementDefinition.getElementSettings());
        } else if (newState.getState().isSmall()) {
            this.toAvailableSmallState(isRefresh);
        } else if (newState.getState().isNormal()) {
            this.switchFromSmallState(elementDefinition.getElementSettings());
        }

        /*
         * If a small view element exists, its listener should be updated with every state change.
         */
        if (hasCurrentSmallViewElement()) {
            updateSmallViewListener(oldState.getState(), newState.getState());
        }
    }

    @Override
    public final void onStateChangeFinished(ElementState oldState, ElementState newState, T elementDefinition,
            boolean isRefresh, int stateChangeRequestId) {

        /* Put this state change event into the pending state change registry according to its request id */
        this.pendingStateChangeEvents.put(stateChangeRequestId, new StateChanged<T>(oldState, newState,
                elementDefinition, isRefresh));

        /* Process all pending state change events that are ready, means they contain real event business data */
        this.processPendingStateChangeEvents();
    }

    private void processPendingStateChangeEvents() {
        // Entries are walked in ascending request id order. Processing stops at the first null
        // value, so an event is never applied before an earlier-started request has finished. For
        // example, with ids 3 (null) and 4 (ready), nothing runs until 3 arrives; then 3 and 4 run
        // in that order.
        final Iterator<Map.Entry<Integer, StateChanged<T>>> iter = this.pendingStateChangeEvents.entrySet().iterator();
        while (iter.hasNext()) {
            final Map.Entry<Integer, StateChanged<T>> entry = iter.next();
            final StateChanged<T> stateChangeEvent = entry.getValue();

            // A null value means this request has started but has not finished. Returning here
            // keeps it and every later entry in the map for a later call.
            if (stateChangeEvent == null) {
                /*
                 * This request id did not respond until now, so we need to stop processing all state changes because of
                 * ordering guaranty!
                 */
                return;
            }

            /* State changed event is ready to be processed */
            DashboardUtil.log(getClass().getSimpleName() + "[" + getElementId() + "].VIEW: PROCESS #" + entry.getKey()
                    + ": " + stateChangeEvent.getOldState().getState() + " -> "
                    + stateChangeEvent.getNewState().getState() + (stateChangeEvent.isRefresh() ? " REFRESH" : ""));
            // busy is called before each state change and done in the finally block, so busy and
            // done stay paired even if onStateChanged throws. The entry is also removed in that
            // case, so a failing event is not replayed.
            busy(stateChangeEvent.getOldState().getState().isSmall());
            try {
                this.onStateChanged(stateChangeEvent.getOldState(), stateChangeEvent.getNewState(),
                        stateChangeEvent.getElementDefinition(), stateChangeEvent.isRefresh());
            } finally {
                iter.remove(); // remove processed events from the registry
                done();
            }
        }
    }

    private boolean hasCurrentSmallViewElement() {
        return this.currentSmallViewElement != null;
    }

    private void toAvailableSmallState(boolean isRefresh) {
        if (isRefresh) {
            // On refresh the old small view is detached unless it is the normal view element, and
            // it is then rebuilt so that it shows current text and image.
            if (currentSmallViewElement != null && !this.gridsterLiElement.isNormalViewElement(currentSmallViewElement)) {
                this.currentSmallViewElement.removeFromParent();
            }
            this.currentSmallViewElement = createSmallViewElementAndRegisterListener();
        }
        toAvailableSmallStateImpl();
    }

    private void toNotAvailableState(ElementState state, ElementSettings settings) {
        if (state.getState().isSmall()) {
            this.setHeaderVisible(false);
            this.showSmallNotAvailableWidget();
        } else {
            this.setHeaderVisible(settings.isHeaderVisible());
            this.showNotAvailableWidget(state.getAvailability());
        }
    }

    @Override
    public void busy(boolean isSmallView) {
        // In a small view the header is hidden before the busy indicator is shown.
        if (isSmallView) {
            this.setHeaderVisible(false);
        }
        this.gridsterLiElement.busy();
    }

    @Override
    public void done() {
        this.gridsterLiElement.done();
    }

    @Override
    public final void onStateChangeStarted(int stateChangeRequestId) {
        // A null entry marks a started request whose result has not arrived yet;
        // processPendingStateChangeEvents stops at the first such entry, so later finished
        // requests wait until this one is filled in by onStateChangeFinished.
        this.pendingStateChangeEvents.put(stateChangeRequestId, null);
    }

    @Override
    public void setDisplayLabel(DisplayLabel displayLabel) {
        this.displayLabel = displayLabel;
    }

    @Override
    public void onDashboardTabShow() {
    }

    @Override
    public void cleanup() {
        this.isDestroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return this.isDestroyed;
    }

}
