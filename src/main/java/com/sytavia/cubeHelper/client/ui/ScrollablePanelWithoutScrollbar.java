/*
 * Wraps a ScrollPanel, whose own scrollbar is offset out of view by the rules in
 * initScrollarSized, between a back scroller and a forward scroller, and lays them out
 * horizontally or vertically. The constructor picks one Impl strategy, vertical, horizontal or
 * horizontal right-to-left, and every position read, write and size check goes through it.
 * Pressing a scroller starts a repeating timer that moves cachedScrollPosition one step per tick.
 * The timer stops after mouse up, or once updateScrollerPossibility finds the direction has
 * reached the min or max limit last cached. On resize, resizeImpl compares the content size with
 * the panel size to decide whether scrollers show, and that check also refreshes those limits.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.dom.client.ScrollEvent;
import com.google.gwt.event.dom.client.ScrollHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.touch.TouchHelper;

public class ScrollablePanelWithoutScrollbar extends Composite implements IsDestroyable, ResizeListener, MouseDownHandler, MouseUpHandler {

    /**
     * Group name under which each style rule set by initScrollarSized is registered.
     */
    private static final String DEFAULTS_FOR_SCROLLABLE_PANEL = "defaults-for-scrollable-panel";
    private FlowPanel contentContainer = new FlowPanel();
    private ScrollPanel innerMain = new ScrollPanel(contentContainer);
    private CubeDivCellPanel main;
    private Impl impl;
    private ScrollHandler handler;

    protected CubeSimplePanel backScroller = new CubeSimplePanel();
    protected CubeSimplePanel forwardScroller = new CubeSimplePanel();
    private boolean isBackScrollerEnabled = true;
    private boolean isForwardScrollerEnabled = true;
    protected boolean isScrolling = false;
    /**
     * Position the timer steps from; it is written by setScrollPosition and onMouseDown, and
     * clamped by Impl.fixNewScrollPos.
     */
    private int cachedScrollPosition = 0;
    /**
     * Limits that are snapshotted only when updateScrollerPossibility(true) runs, so the timer
     * compares against values from the last resize or findselect, not live ones.
     */
    protected int minScrollPosition = 0;
    protected int maxScrollPosition = 0;
    protected boolean isForwardScrolling;
    protected boolean isScrollerVisible = false;
    private boolean destroyed = false;

    private Timer scrollTimer = new Timer() {

        @Override
        public void run() {
            if (isDestroyed()) {
                this.cancel();
                return;
            }

            // Passing false keeps the cached limits; this call may clear isScrolling when the end
            // is reached, which the check below then sees.
            updateScrollerPossibility(false);
            if (isScrolling) {
                // At the 5 ms interval set in onMouseDown, 4 pixels per tick asks for 800 pixels
                // per second, though browsers may run timers slower.
                int step = 4;

                cachedScrollPosition += isForwardScrolling ? step : -step;
                // Clamps only one side: the minimum for vertical and left-to-right, the maximum
                // for right-to-left.
                impl.fixNewScrollPos();
                setScrollPosition(cachedScrollPosition);
            } else {
                this.cancel();
            }
        }
    };


    /**
     * Static, so the rules apply to every instance; with a 17-pixel browser scrollbar the offset
     * value is about -0.45cm.
     */
    public static void initScrollarSized() {
        final int browserScrollSize = CubeDOM.getBrowserScrollSize();

        // pixel to centimetre conversion
        final String sizeValue = "-" + (browserScrollSize * 0.02645833) + "cm";
        StyleRuleHandler.setStyleRule(".scroller-panel-without-scrollbar.horrizontal .scroll-container", "bottom", sizeValue, DEFAULTS_FOR_SCROLLABLE_PANEL);
        StyleRuleHandler.setStyleRule(".scroller-panel-without-scrollbar.horrizontal .scroll-container", "margin-top", sizeValue, DEFAULTS_FOR_SCROLLABLE_PANEL);
        // In right-to-left mode a vertical scrollbar sits on the left, so the left edge is offset
        // instead of the right.
        StyleRuleHandler.setStyleRule(".scroller-panel-without-scrollbar.vertical .scroll-container", RTLController.isRTLViewMode() ? "left" : "right", sizeValue, DEFAULTS_FOR_SCROLLABLE_PANEL);
        StyleRuleHandler.setStyleRule(".scroller-panel-without-scrollbar.vertical .scroll-container", RTLController.isRTLViewMode() ? "margin-right" : "margin-left", sizeValue, DEFAULTS_FOR_SCROLLABLE_PANEL);
    }


    public ScrollablePanelWithoutScrollbar(boolean horrizontal) {
        // Removing the inline overflow style leaves overflow to the stylesheet rules set by
        // initScrollarSized.
        this.innerMain.getElement().getStyle().clearOverflow();
        this.innerMain.addStyleName("scroll-container");
        this.contentContainer.addStyleName("content-container");

        if (horrizontal) {
            this.main = new CubeHorizontalDivPanel();
            initHorrizontal();
        } else {
            this.main = new CubeVerticalDivPanel();
            initVertical();
        }
        this.main.addStyleName("scroller-panel-without-scrollbar");
        this.main.add(backScroller);
        this.main.add(innerMain);
        this.main.add(forwardScroller);
        this.main.setFullSizedWidget(this.innerMain, false);
        // fixScrollPos keeps cachedScrollPosition in step with user scrolling and resets the other
        // axis to 0 before the single external handler hears the event.
        this.innerMain.addScrollHandler(event -> {
            impl.fixScrollPos(event);
            if (handler != null) {
                handler.onScroll(event);
            }
        });

        backScroller.addStyleName("back-scroller");
        forwardScroller.addStyleName("forward-scroller");

        // impl must already be set by initHorrizontal or initVertical, since the arrow icons
        // depend on orientation and direction.
        backScroller.setWidget(new AbstractCubeAwesomeIconPrototype(impl.getBackScrollerIcon()).createImage());
        forwardScroller.setWidget(new AbstractCubeAwesomeIconPrototype(impl.getForwardScrollerIcon()).createImage());

        initScroller(backScroller);
        initScroller(forwardScroller);
        initWidget(main);

        ResizeController.setResizeListenerOnDom(this, this);
        sinkEvents(20);
        // handler holds only one listener, so a later addScrollHandler call from a caller replaces
        // this one.
        addScrollHandler(event -> updateScrollerPossibility(false));
    }

    private void initHorrizontal() {
        if (RTLController.isRTLViewMode()) {
            this.impl = new ImplHorrizontalRTL();
        } else {
            this.impl = new ImplHorrizontal();
        }
        this.main.addStyleName("horrizontal");
    }

    /**
     * Scrolls so that widget becomes fully visible. Example: panel start at 100 and widget start
     * at 40 gives measure 60, so the position drops by 60 and the widget aligns to the start. With
     * the widget at 300, panel size 200 and widget size 50, measure is -200 + 150 = -50, so the
     * position rises by 50 and the widget's end aligns with the panel's end. A widget that already
     * fits leaves the position unchanged.
     */
    public void findselect(Widget widget, boolean force) {
        if (isScrollerVisible()
            && isAttached()
            && widget != null
            && (isFindSelectedExecuteable() || force)) {

            int currentOffsetPos = impl.getAbsoluteValueForFindSelect(innerMain);
            int offsetPos = impl.getAbsoluteValueForFindSelect(widget);
            int measure = currentOffsetPos - offsetPos;
            // This local shadows the field; the field is updated through setScrollPosition
            // instead.
            int cachedScrollPosition = this.getScrollPosition();
            int newScrollPos = cachedScrollPosition;
            if (measure > 0) {
                newScrollPos -= measure;
            } else {
                measure += impl.getOffsetSize(innerMain) - impl.getOffsetSize(widget);
                if (measure < 0) {
                    newScrollPos += measure / -1;
                }
            }

            if (cachedScrollPosition != newScrollPos) {
                this.setScrollPosition(newScrollPos);
            }
            // true refreshes the cached limits, so the scroller states reflect the new position.
            this.updateScrollerPossibility(true);
        }
    }

    /**
     * @return whether {@link #findselect(Widget, boolean)} may scroll without being forced
     */
    protected boolean isFindSelectedExecuteable() {
        return true;
    }

    private void initVertical() {
        // Vertical strategy: setScrollerVisible does nothing, so no scroller-visible class is
        // added, and width-only resizes are ignored.
        this.impl = new Impl() {

            @Override
            int getScrollPos() {
                return innerMain.getVerticalScrollPosition();
            }

            @Override
            int getMinScrollPos() {
                return innerMain.getMinimumVerticalScrollPosition();
            }

            @Override
            int getMaxScrollPos() {
                return innerMain.getMaximumVerticalScrollPosition();
            }

            @Override
            public void setScrollPosition(int pos) {
                innerMain.setVerticalScrollPosition(pos);

            }


            @Override
            void fixScrollPos(ScrollEvent event) {
                // Syncs the cache from the real position first, then pins the horizontal axis at
                // 0.
                ScrollablePanelWithoutScrollbar.this.setScrollPosition(getScrollPos());
                innerMain.setHorizontalScrollPosition(0);

            }

            @Override
            int getContenOffsetSize() {
                return contentContainer.getOffsetHeight();
            }

            @Override
            int getOffsetSize() {
                // Resolves to the outer composite's height, not the inner scroll panel's.
                return getOffsetHeight();
            }

            @Override
            SvgMetaData getBackScrollerIcon() {
                return SvgIcons.get().getSymbolExpandUp();
            }

            @Override
            SvgMetaData getForwardScrollerIcon() {
                return SvgIcons.get().getSymbolExpandDown();
            }

            @Override
            void setScrollerVisible(boolean visible) {
            }

            @Override
            int getOffsetSize(Widget widget) {
                return widget.getOffsetHeight();
            }

            @Override
            int getAbsoluteValueForFindSelect(Widget widget) {
                return widget.getAbsoluteTop();
            }

            @Override
            public int getResizeIgnoredState() {
                return ResizeListener.RESIZELISTENER_WIDTH_CHANGE;
            }

        };
        this.main.addStyleName("vertical");
    }

    public void add(Widget widget) {
        this.contentContainer.add(widget);
    }

    public void clear() {
        this.contentContainer.clear();
    }

    public int getScrollPosition() {
        return impl.getScrollPos();
    }

    public int getMinScrollPosition() {
        return impl.getMinScrollPos();
    }

    public int getMaxScrollPosition() {
        return impl.getMaxScrollPos();
    }

    /**
     * Updates the cache with the DOM so a running timer continues from the requested position.
     */
    public void setScrollPosition(int pos) {
        impl.setScrollPosition(pos);
        cachedScrollPosition = pos;
    }

    public void insert(Widget widget, int beforeIndex) {
        this.contentContainer.insert(widget, beforeIndex);
    }

    public void addScrollHandler(ScrollHandler handler) {
        this.handler = handler;
    }

    /**
     * Enables or disables each scroller by comparing the current position with the cached limits;
     * true first reloads those limits from the DOM.
     */
    public void updateScrollerPossibility(boolean scrollerPositions) {
        if (scrollerPositions) {
            this.minScrollPosition = getMinScrollPosition();
            this.maxScrollPosition = getMaxScrollPosition();
        }

        int scrollPos = getScrollPosition();
        boolean enableBackScrolling = impl.isLeftScrollerEnabledNew(scrollPos);
        boolean enableForwardScrolling = impl.isRightScrollerEnabledNew(scrollPos);
        // Stops timer motion when the direction being moved in has no room left; the timer then
        // cancels itself on its next tick.
        if (isScrolling && impl.isScrollingDisabled(enableBackScrolling, enableForwardScrolling)) {
            isScrolling = false;
        }

        // CSS is touched only when a state actually changes.
        if (enableBackScrolling != this.isBackScrollerEnabled) {
            this.isBackScrollerEnabled = enableBackScrolling;
            CubeDOM.updateCSSClass(backScroller, "cubeTabPanelScrollerDisabled", !isBackScrollerEnabled);
        }
        if (enableForwardScrolling != this.isForwardScrollerEnabled) {
            this.isForwardScrollerEnabled = enableForwardScrolling;
            CubeDOM.updateCSSClass(forwardScroller, "cubeTabPanelScrollerDisabled", !isForwardScrollerEnabled);
        }

    }

    public void resize() {
        if (this.isAttached()) {
            resizeImpl(false);
        }
    }

    @Override
    public void onResize(int state) {
        // Skips resizes that change only the cross axis: width for vertical, height for
        // horizontal.
        if (impl.getResizeIgnoredState() != state) {
            resize();
        }
    }

    /**
     * force is only handed to the onCustomResize hook. Example: content 500 and panel 300 with 3
     * widgets shows the scrollers; content 300 or fewer pixels hides them.
     */
    public void resizeImpl(boolean force) {
        if (isDestroyed()) {
            return;
        }

        int panelOffsetSize = impl.getOffsetSize();
        int widgetCount = contentContainer.getWidgetCount();

        onCustomResize(panelOffsetSize, force, widgetCount);
        // The widget count check means an empty panel never shows scrollers, whatever the sizes
        // report.
        boolean scrollerVisible = impl.getContenOffsetSize() > panelOffsetSize && widgetCount > 0;
        setScrollerVisible(scrollerVisible);
        onCustomResize(scrollerVisible);
    }

    protected void onCustomResize(boolean scrollerVisible) {
    }

    protected void onCustomResize(int panelOffsetSize, boolean force, int widgetCount) {
    }

    /**
     * On a change, toggles the strategy's class and cubeTabPanelHasScrolling; either way, while
     * visible, the limits are refreshed. Nothing happens when the panel stays hidden.
     */
    private void setScrollerVisible(boolean isScrollerVisible) {
        if (isScrollerVisible != this.isScrollerVisible) {
            this.isScrollerVisible = isScrollerVisible;
            impl.setScrollerVisible(isScrollerVisible);
            CubeDOM.updateCSSClass(getWidget(), "cubeTabPanelHasScrolling", isScrollerVisible);
            this.updateScrollerPossibility(true);
        } else if (this.isScrollerVisible) {
            this.updateScrollerPossibility(true);
        }

    }

    @Override
    public void onMouseDown(MouseDownEvent event) {

        // A second press while scrolling is ignored; only the two scroller panels register this
        // handler.
        if (!isScrolling && event.getSource() instanceof Widget) {
            this.isScrolling = true;
            this.cachedScrollPosition = getScrollPosition();
            this.isForwardScrolling = forwardScroller.equals(event.getSource());
            // For right-to-left the flag is flipped; it records the direction the position moves
            // in, with true adding the step and false subtracting it.
            if (impl.checkRTL()) {
                isForwardScrolling = !isForwardScrolling;
            }

            this.scrollTimer.scheduleRepeating(5);
        }
    }


    @Override
    public void onMouseUp(MouseUpEvent event) {
        // Only clears the flag; the timer cancels itself on its next tick.
        this.isScrolling = false;
    }

    private void initScroller(CubeSimplePanel panel) {
        panel.addMouseDownHandler(this);
        panel.addMouseUpHandler(this);
        TouchHelper.mergeTouchToMouse(panel);
    }

    public boolean isScrollerVisible() {
        return isScrollerVisible;
    }

    public int getAbsoluteLeftOfScrollerContent() {
        return contentContainer.getAbsoluteLeft();
    }

    public int getWidgetCount() {
        return contentContainer.getWidgetCount();
    }

    public boolean remove(int index) {
        return this.contentContainer.remove(index);
    }

    /**
     * Calls the strategy directly without updating isScrollerVisible or the panel class; it has no
     * effect for vertical panels.
     */
    public void setScrollerVisibleExternal(boolean isScrollerVisible) {
        impl.setScrollerVisible(isScrollerVisible);
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public void destroy() {

        // The flag makes the timer cancel itself and resizeImpl return early.
        destroyed = true;
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        clear();
    }

    /**
     * Orientation strategy; the default enable checks compare a position with the outer class's
     * cached min and max.
     */
    private abstract class Impl {
        abstract int getScrollPos();

        void fixNewScrollPos() {
            if (cachedScrollPosition < minScrollPosition) {
                cachedScrollPosition = minScrollPosition;
            }
        }

        abstract int getMinScrollPos();

        abstract int getMaxScrollPos();

        abstract void setScrollPosition(int pos);

        abstract void fixScrollPos(ScrollEvent event);

        abstract int getContenOffsetSize();

        abstract int getOffsetSize();

        abstract SvgMetaData getBackScrollerIcon();

        abstract SvgMetaData getForwardScrollerIcon();

        abstract void setScrollerVisible(boolean isScrollerVisible);

        abstract int getOffsetSize(Widget widget);

        abstract int getAbsoluteValueForFindSelect(Widget widget);

        public boolean isLeftScrollerEnabledNew(int scrollPos) {
            return scrollPos > minScrollPosition;
        }

        public boolean isRightScrollerEnabledNew(int scrollPos) {
            return scrollPos < maxScrollPosition;
        }

        /**
         * Returns true when the direction being moved in is disabled, e.g. forward scrolling while
         * the position has reached the cached max.
         */
        public boolean isScrollingDisabled(boolean isLeftScrollerEnabledNewVal, boolean isRightScrollerEnabledNewVal) {
            if (!isLeftScrollerEnabledNewVal && !isForwardScrolling) {
                return true;
            }
            if (!isRightScrollerEnabledNewVal && isForwardScrolling) {
                return true;
            }
            return false;
        }

        public abstract int getResizeIgnoredState();

        public boolean checkRTL() {
            return false;
        }
    }

    /**
     * Mirrors the horizontal strategy: the enable checks and icons are swapped, and the clamp in
     * fixNewScrollPos works at the maximum instead of the minimum.
     */
    private class ImplHorrizontalRTL extends ImplHorrizontal {


        @Override
        public boolean isLeftScrollerEnabledNew(int scrollPos) {
            return super.isRightScrollerEnabledNew(scrollPos);
        }

        @Override
        public boolean isRightScrollerEnabledNew(int scrollPos) {
            return super.isLeftScrollerEnabledNew(scrollPos);
        }

        @Override
        public boolean isScrollingDisabled(boolean isLeftScrollerEnabledNewVal, boolean isRightScrollerEnabledNewVal) {


            if (!isLeftScrollerEnabledNewVal && isForwardScrolling) {
                return true;
            }
            if (!isRightScrollerEnabledNewVal && !isForwardScrolling) {
                return true;
            }
            return false;
        }

        @Override
        public boolean checkRTL() {
            return true;
        }

        @Override
        SvgMetaData getBackScrollerIcon() {
            return SvgIcons.get().getSymbolExpandRight();
        }

        @Override
        SvgMetaData getForwardScrollerIcon() {
            return SvgIcons.get().getSymbolExpandLeft();
        }

        @Override
        void fixNewScrollPos() {
            if (cachedScrollPosition > maxScrollPosition) {
                cachedScrollPosition = maxScrollPosition;
            }
        }


    }

    private class ImplHorrizontal extends Impl {
        @Override
        int getScrollPos() {
            return innerMain.getHorizontalScrollPosition();
        }

        /**
         * If the read throws, the method falls back to 0, which also serves as the limit.
         */
        @Override
        int getMinScrollPos() {
            try {
                return innerMain.getMinimumHorizontalScrollPosition();
            } catch (Exception e) {
                return 0;
            }

        }

        @Override
        int getMaxScrollPos() {
            try {
                return innerMain.getMaximumHorizontalScrollPosition();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void setScrollPosition(int pos) {
            innerMain.setHorizontalScrollPosition(pos);

        }


        @Override
        void fixScrollPos(ScrollEvent event) {
            // Pins the vertical axis before syncing the cache, the reverse order of the vertical
            // strategy.
            innerMain.setVerticalScrollPosition(0);
            ScrollablePanelWithoutScrollbar.this.setScrollPosition(getScrollPos());

        }

        @Override
        int getContenOffsetSize() {
            return contentContainer.getOffsetWidth();
        }

        @Override
        int getOffsetSize() {
            return getOffsetWidth();
        }

        @Override
        SvgMetaData getBackScrollerIcon() {
            return SvgIcons.get().getSymbolExpandLeft();
        }

        @Override
        SvgMetaData getForwardScrollerIcon() {
            return SvgIcons.get().getSymbolExpandRight();
        }

        @Override
        void setScrollerVisible(boolean isScrollerVisible) {
            if (isScrollerVisible) {
                innerMain.addStyleName("scroller-visible");
            } else {
                innerMain.removeStyleName("scroller-visible");
            }
        }

        @Override
        int getOffsetSize(Widget widget) {
            return widget.getOffsetWidth();
        }

        @Override
        int getAbsoluteValueForFindSelect(Widget widget) {
            return widget.getAbsoluteLeft();
        }

        @Override
        public int getResizeIgnoredState() {
            return ResizeListener.RESIZELISTENER_HEIGHT_CHANGE;
        }
    }

}
