/*
 * A tab panel laid out as a vertical panel holding a top horizontal strip with the tab-widget
 * scroller, followed by the content container. initImpl builds this layout, picks style classes
 * from the level string, and starts with the scroller hidden. The overridden hooks then add,
 * insert or clear tab widgets in that scroller and show or hide it. A force flag can keep the
 * scroller hidden even when showing is requested, and while a drag is active, hovering over the
 * tab strip selects the tab under the pointer.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class CubeTabPanel extends CubeTabPanelData {
    protected CubeVerticalDivPanel mainpanel;

    protected CubeHorizontalDivPanel topPanel;

    /**
     * While true, showCubeTabScroller does nothing, so the scroller stays hidden until
     * forceHideCubeTabScroller(false) is called.
     */
    private boolean forceHideCubeTabScroller;

    public CubeTabPanel(String level) {
        // Uses location ALL with no navigation and no parent tab.
        this(level, ICubeRibbonElement.CubeMenuElementLocation.ALL, null, null);
    }

    public CubeTabPanel(String level, ICubeRibbonElement.CubeMenuElementLocation type, HasNavigation nav,
            CubeTab parent) {
        super(level, type, nav, true, parent);
    }

    /**
     * The flag is set before showing, so passing false clears the block and the show call then
     * takes effect.
     */
    public void forceHideCubeTabScroller(boolean hide) {
        this.forceHideCubeTabScroller = hide;

        if (hide) {
            hideCubeTabScroller();
        } else {
            showCubeTabScroller();
        }
    }

    @Override
    protected void hideCubeTabScroller() {
        mainpanel.addStyleName("hideCubeTabScroller");
        // Resizes after each style change so the vertical layout recalculates for the scroller's
        // new visibility.
        mainpanel.resize();
    }

    @Override
    protected void showCubeTabScroller() {
        if (!forceHideCubeTabScroller) {
            mainpanel.removeStyleName("hideCubeTabScroller");
            mainpanel.resize();
        }
    }

    @Override
    protected void resizeVerticalPanel() {
        mainpanel.resize();
    }

    /**
     * Inserts at the content container's current index, placing the widget between the top strip
     * and the content. initImpl must have run first.
     */
    protected void insertBeforeTabContainer(Widget widget) {
        mainpanel.insert(widget, mainpanel.getWidgetIndex(tabContentContainerWidget));
    }

    @Override
    protected void initImpl() {
        mainpanel = new CubeVerticalDivPanel();
        topPanel = new CubeHorizontalDivPanel();

        mainpanel.addStyleName("tab-container");
        // Level "1" and the tabbed-dialog control level (compared without case) keep plain tabs.
        // Other levels get pill styling plus a level class: "3" gives tab-level-3, and for example
        // "2" gives tab-level-2.
        if (!"1".equals(level)
                && !GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_TABBED_DLG_CONTROL_TABS().equalsIgnoreCase(level)) {
            mainpanel.addStyleName("tab-pills");
            if (GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_ORGANISATION_TABS().equals(level)
                    || GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_OWNER_SELECTION_TAB().equals(level)) {
                // special cases for Organisation Tabs
                mainpanel.addStyleName("display-tab-images");
            }
            if ("3".equals(level)) {
                mainpanel.addStyleName("tab-level-3");
            } else {
                mainpanel.addStyleName("tab-level-2");
            }
        }
        tabContentContainerWidget.addStyleName("cubeTabPanelContentWidgetContainer");
        topPanel.add(tabWidgetScroller);
        topPanel.setFullSizedWidget(tabWidgetScroller, false);
        mainpanel.add(topPanel);
        mainpanel.add(tabContentContainerWidget);
        mainpanel.setFullSizedWidget(tabContentContainerWidget, false);
        mainpanel.setExpandToParentStyle(true);

        tabWidgetScroller.addStyleName("cubeTabPanelScroller");
        // Composite requires initWidget before the panel is used; mainpanel becomes the root
        // element.
        initWidget(mainpanel);

        // The scroller starts hidden and appears only once showCubeTabScroller runs without the
        // force flag.
        hideCubeTabScroller();
    }

    @Override
    protected void insertTabWidget(TabWidget tabWidget, int insertAtIdx) {
        tabWidgetScroller.insert(tabWidget, insertAtIdx);
    }

    @Override
    protected void clearTabWidgetPanel() {
        tabWidgetScroller.clear();
    }

    @Override
    protected void onTabPanelTopBrowserEvent(Event event) {
        // Only mouse-over is handled. A negative index means no tab lies under the pointer, so
        // nothing is selected.
        switch (DOM.eventGetType(event)) {
        case Event.ONMOUSEOVER:
            if (DragControler.isDragActive()) {
                int idx = findIndex(event);
                if (idx >= 0) {
                    selectTab(idx);
                }
            }
            break;
        }
    }

    /**
     * Uses the whole panel's offset width; subclasses can override it to report less room.
     */
    protected int getAvailableTabPanelWidthForScroller() {
        return getOffsetWidth();
    }

    /**
     * Resizes only the tab scroller, not the content container.
     */
    public void resize() {
        tabWidgetScroller.resize();
    }

    @Override
    protected void addTabWidget(TabWidget tabWidget) {
        tabWidgetScroller.add(tabWidget);
    }
}
