/*
 * Draws one header cell as a composite around a focus panel that holds a horizontal panel, and
 * lets the cell be clicked for sort styling and dragged through DragControler. The parameterized
 * constructors only store values. On attach, init adds the label, registers the mouse handlers
 * once and sets the sort class, and setCuttedText then caps the panel and label at maxTextWidth.
 * The no-argument constructor instead builds a placeholder holding only a transparent pixel.
 * Column extends this class and overrides setCuttedText.
 */
package com.sytavia.cube.client.ui.table.moderngrid.group;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.IDragItem;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

public class Group extends Composite implements ClickHandler, MouseDownHandler, MouseUpHandler, IDragItem {

    public static final String ASC_STYLE = "resultgroupASC";
    public static final String DESC_STYLE = "resultgroupDESC";
    protected static final String EMPTY = "";
    protected static final String SHORT_LABEL_POINTS = "...";
    private int top = 0;
    private int left = 0;
    /**
     * Pixel budget for the label; Column replaces it when it is given a positive width.
     */
    protected int maxTextWidth = 93;
    private int number;
    protected String title;
    protected String htmlDisplayTitle;
    protected Sorting sorting;
    protected boolean canSort;
    protected boolean showFilter;
    protected HTML label = new HTML();
    protected HorizontalPanel hp = new HorizontalPanelRTLCompatible();
    protected Image transpic = MainEntryPoint.get().getImages().transparentPixel().createImage();
    private FocusPanel mainPanel = new FocusPanel();
    private String tabSession;
    private boolean handlersAdded = false;

    public Group(String title, int number, Sorting sorting, boolean showFilter, boolean canSort, String htmlDisplayTitle) {
        this(title, number, sorting, showFilter, canSort, htmlDisplayTitle, null);
    }

    /**
     * A null title is stored as the empty string, so only the no-argument constructor leaves title
     * null, and that makes init return early.
     */
    public Group(String title, int number, Sorting sorting, boolean showFilter, boolean canSort,
        String htmlDisplayTitle, String tabSession) {
        this.number = number;
        if (title == null) {
            this.title = "";
        }
        else {
            this.title = title;
        }
        this.htmlDisplayTitle = htmlDisplayTitle;
        this.sorting = sorting;
        this.showFilter = showFilter;
        this.canSort = canSort;
        this.tabSession = tabSession;
        initWidget(mainPanel);
        this.label.addStyleName("resultgroup-content");
    }

    /**
     * Mouse handlers are registered here because init returns at once for the null title and never
     * adds them.
     */
    public Group() {
        initWidget(mainPanel);
        hp.add(transpic);

        mainPanel.addMouseDownHandler(this);
        mainPanel.addMouseUpHandler(this);
        mainPanel.setWidget(hp);
        setStyleName("resultgroup");
    }

    public Group(ColumnObject columnObject, boolean filter, boolean canSort) {
        this(columnObject.getTitle(), columnObject.getNumber(), columnObject.getSorting(), filter, canSort, columnObject.getHtmlDisplayTitle());
    }

    /**
     * Runs on every attach, so a widget that is detached and attached again adds the label once
     * more. The handlers are added only on the first attach.
     */
    protected void init() {
        if (this.title == null) {
            return;
        }

        // Headers with an empty title get no click or mouse handlers and, further down, no sort
        // class, so they cannot be sorted or dragged.
        if (this.title.length() > 0 && !handlersAdded) {
            handlersAdded = true;
            mainPanel.addClickHandler(this);
            mainPanel.addMouseDownHandler(this);
            mainPanel.addMouseUpHandler(this);
        }

        if (htmlDisplayTitle.isEmpty()) {
            label.setText(title);
        }
        else {
            // fromSafeConstant does no escaping, so the markup in htmlDisplayTitle goes into the
            // label as given.
            label.setHTML(SafeHtmlUtils.fromSafeConstant(htmlDisplayTitle));
        }
        label.setWordWrap(false);

        hp.setSize("100%", "100%");
        hp.add(label);
        hp.setCellWidth(label, "100%");
        hp.setCellHorizontalAlignment(label, HorizontalPanel.ALIGN_LEFT);
        hp.setCellVerticalAlignment(label, HorizontalPanel.ALIGN_MIDDLE);

        if (title.length() > 0) {
            if (this.sorting == Sorting.ASC) {
                setSortingStyle(true, false);
            }
            else if (this.sorting == Sorting.DESC) {
                setSortingStyle(false, true);
            }
            else {
                setSortingStyle(false, false);
            }
        }

        mainPanel.setWidget(hp);
        addStyleName("resultgroup");
    }

    /**
     * Callers pass at most one true flag, asking CubeDOM.updateCSSClass for the ascending class,
     * the descending class or neither on the focus panel.
     */
    private void setSortingStyle(boolean asc, boolean desc) {
        CubeDOM.updateCSSClass(mainPanel, ASC_STYLE, asc);
        CubeDOM.updateCSSClass(mainPanel, DESC_STYLE, desc);
    }

    public void setPosition(int top, int left) {
        this.top = top;
        this.left = left;
    }

    public int getLeftPosition() {
        return this.left;
    }

    public int getTopPosition() {
        return this.top;
    }

    public int getNumber() {
        return this.number;
    }

    /**
     * For example, number 4 gives colFilter4.
     */
    public String getName() {
        return "colFilter" + this.number;
    }

    @Override
    protected void onAttach() {
        // init runs before the base attach so the panel content exists when the widget enters the
        // document; setCuttedText runs after it, so an override such as Column's can read the
        // rendered width.
        init();
        super.onAttach();
        setCuttedText();
    }

    /**
     * Fixes the panel and label at maxTextWidth pixels, 93 by default, and adds the ellipsis
     * class.
     */
    public void setCuttedText() {
        hp.setWidth(this.maxTextWidth + "px");

        int width = this.maxTextWidth;
        label.setWidth(width + "px");
        label.addStyleName("ellipsis");
    }

    public String getSortOrder() {
        return String.valueOf(LayoutObject.getSortOrder(sorting));
    }

    @Override
    public void onClick(ClickEvent event) {
        // Only the CSS class changes and this.sorting stays as constructed, so every click on an
        // ASC column applies the descending class, and every click on a NONE or DESC column
        // applies the ascending one.
        if (this.canSort) {
            if (this.sorting == Sorting.ASC) {
                setSortingStyle(false, true);
            }
            else if (this.sorting == Sorting.DESC) {
                setSortingStyle(true, false);
            }
            else {
                setSortingStyle(true, false);
            }
        }
    }

    @Override
    public String getDragItemIdOrAction() {
        return String.valueOf(getNumber());
    }

    @Override
    public int getDragItemType() {
        return 98;
    }

    @Override
    public void onMouseDown(MouseDownEvent event) {
        // start drag'n'drop
        Group clonedObject = new Group(this.title, this.number, sorting, false, false, this.htmlDisplayTitle);
        // The clone keeps the title, number and sorting but has filter and sorting turned off. The
        // tab session passed on is null unless the seven-argument constructor set it.
        DragControler.startDrag(this, getDragItemType(), getDragItemIdOrAction(), clonedObject, getTabSession());
    }

    @Override
    public void onMouseUp(MouseUpEvent event) {
    }

    public String getTabSession() {
        return tabSession;
    }

}
