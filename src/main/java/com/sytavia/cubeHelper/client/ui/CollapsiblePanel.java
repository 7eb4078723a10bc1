/*
 * Shows or hides content by setting a pixel height on an outer panel that wraps the content's
 * inner panel: 0 when collapsed, and the inner panel's measured height when expanded, alongside
 * the collapse-mode or expand-mode style class. The hasCalculatedHeight flag records that a
 * measured height is set, and a resize event clears that height so the outer panel can follow its
 * content. The panel starts collapsed.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;

public class CollapsiblePanel extends Composite implements ResizeListener {

    private static final String CSS_COLLAPSE_MODE = "collapse-mode";

    SimplePanel inner = new SimplePanel();
    SimplePanel outer = new SimplePanel(inner);

    /**
     * Saves if the widget has calculated the height.
     */
    private boolean hasCalculatedHeight = false;

    public CollapsiblePanel() {
        init();
        ResizeController.setResizeListenerOnDom(this, this);
    }

    public CollapsiblePanel(Widget wid) {
        this();
        setContent(wid);
    }

    private void setContent(Widget wid) {
        inner.setWidget(wid);
    }

    protected Widget getContent() {
        return inner.getWidget();
    }

    private void init() {
        initWidget(outer);
        addStyleName("collapsible-panel");

        outer.addStyleName(CSS_COLLAPSE_MODE);
        collapseImpl(getOuterStyle());
    }

    public boolean isCollapse() {
        // The state is read from the style class, not from the height.
        return outer.getStyleName().contains(CSS_COLLAPSE_MODE);
    }

    public void collapse() {
        final Style style = this.getOuterStyle();
        outer.removeStyleName("expand-mode");
        outer.addStyleName(CSS_COLLAPSE_MODE);
        // A panel with a measured height, or a detached panel, goes straight to 0. Otherwise the
        // auto height is first pinned to the measured pixel height and set to 0 only in a deferred
        // command, so the height changes from a fixed value rather than from auto.
        if (hasCalculatedHeight || !isAttached()) {
            collapseImpl(style);
        } else {
            resizeImpl(style);
            Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

                @Override
                public void execute() {
                    collapseImpl(style);
                }
            });
        }
    }

    /**
     * Implements the collapse state.
     */
    private void collapseImpl(Style style) {
        style.setHeight(0, Style.Unit.PX);
        hasCalculatedHeight = false;
    }

    public void expand() {
        final Style style = this.getOuterStyle();
        outer.removeStyleName(CSS_COLLAPSE_MODE);
        outer.addStyleName("expand-mode");
        // Without content there is nothing to measure, so the height is cleared instead of set.
        if (getContent() == null) {
            removeHeightStyleImpl(style);
        } else {
            resizeImpl(style);
        }
    }

    /**
     * Clears the height of the style and sets the hasCalculatedHeight flag to false.
     * @param style The style where the height is cleared
     */
    private void removeHeightStyleImpl(Style style) {
        style.clearHeight();
        hasCalculatedHeight = false;
    }

    private Style getOuterStyle() {
        return outer.getElement().getStyle();
    }

    /**
     * Sets the height of the style to the height of the content. And sets the hasCalculatedHeight flag to true.
     *
     * @param style
     */
    private void resizeImpl(Style style) {
        style.setHeight(inner.getOffsetHeight(), Style.Unit.PX);
        hasCalculatedHeight = true;
    }

    @Override
    public void onResize(int type) {
        // Only a measured height is cleared; a collapsed panel keeps its 0 height because
        // collapseImpl resets the flag.
        if (hasCalculatedHeight) {
            removeHeightStyleImpl(getOuterStyle());
        }
    }
}
