package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeScrollHandler;
import com.sytavia.cubeHelper.client.rtl.RTLController;

/**
 * Basic class for all panels which are container for only one widget that can be any size
 *
 */
public class CubeBoxPanel extends SimplePanel implements IsDestroyable {

	private SimplePanel container = null;
	private boolean scrollingPossible = false;
	private CubeScrollHandler scrollHandler;

	public CubeBoxPanel() {
		this(null);
	}

	public CubeBoxPanel(final Widget widget) {
		super();
		setStyleName("cubeBoxPanel");
		setSize("100%", "100%");

		// Inner container with explicit height of 100% that forwards scroll events
		// while scrolling is enabled.
		container = new SimplePanel() {
			@Override
			public void onBrowserEvent(Event event) {
				if (scrollingPossible)
					CubeBoxPanel.this.onBrowserEvent(event);
				super.onBrowserEvent(event);
			}
		};

		// Only the container sinks ONSCROLL; its override forwards events to this panel only while
		// scrolling is enabled, and it always lets the container handle them too.
		DOM.sinkEvents(container.getElement(), Event.ONSCROLL);

		container.setHeight("100%");

		// super.setWidget puts the container in place as the single child; setWidget in this class
		// would place the given widget inside the container instead.
		super.setWidget(container);

		// A null widget is ignored by setWidget(Widget, int), so the no-arg constructor leaves an
		// empty container.
		setWidget(widget);
	}

	@Override
	public void add(Widget widget) {
		setWidget(widget);
	}

	@Override
    public void setWidget(Widget widget) {
		setWidget(widget, -1);
	}

	/**
	 * This is a no-op, so the container is never removed; content is only swapped by setting a new
	 * widget.
	 */
	@Override
	public void clear() {
		// we do not allow to clear without setting a new widget
	}

	public void setScrolling(boolean scrollingPossible) {
		this.scrollingPossible = scrollingPossible;
		setScrolling(container.getElement(), scrollingPossible);
	}

	/**
	 * Set a widget in this box panel and set the maximum total height to
	 * maxTotalHeight. If an attached widget has a smaller height than
	 * maxTotalHeight the height of this BoxPanel is equivalent to the
	 * height of the attached widget!
	 * The total height is only set if maxHeight > 0.
	 * @param widget to attach
	 * @param maxHeight of this BoxPanel
	 */
	public void setWidget(final Widget widget, final int maxHeight) {
		if (widget == null) {
			return;
		}

		// Each new widget turns scrolling back on, even if it was switched off earlier.
		setScrolling(true);
		// The container fills the panel through absolute offsets of 0px, and the relative position
		// on the panel makes it the reference box.
		expandToFitParent(container.getElement());
		getElement().getStyle().setPosition(Style.Position.RELATIVE);
		container.setWidget(widget);

		if (maxHeight > 0) {
			// The widget is measured after layout, because its offset height is only reliable once
			// the browser has rendered it. For example, a 300px widget with maxHeight 200 gives a
			// total height of 200, and a 150px widget gives 150.
			Scheduler.get().scheduleDeferred(() -> {
				int totalHeight = widget.getOffsetHeight();
				if (totalHeight > maxHeight)
					totalHeight = maxHeight;

				setTotalHeight(totalHeight);
			});
		}
	}

	/**
	 * Set a <code>CubeScrollHandler</code>.
	 * @param scrollHandler
	 */
	public void setScrollHandler(final CubeScrollHandler scrollHandler) {
		this.scrollHandler = scrollHandler;
	}

	public CubeScrollHandler getScrollHandler() {
		return scrollHandler;
	}

	@Override
	public void onBrowserEvent(Event event) {
		if (DOM.eventGetType(event) == Event.ONSCROLL) {
			Element elem = DOM.eventGetTarget(event);
			int scrollHeight = elem.getScrollHeight();
			int scrollWidth = elem.getScrollWidth();
			int scrollTop = elem.getScrollTop();
			int scrollLeft = elem.getScrollLeft();

			onScroll(event, elem, scrollLeft, scrollTop, scrollHeight, scrollWidth);
		}

		super.onBrowserEvent(event);
	}

	public void onScroll(Event event, Element element, int scrollLeft, int scrollTop, int scrollHeight, int scrollWidth) {
		// Scroll events coming from nested elements are ignored; only scrolling of the container
		// reaches the handler.
		if (element.equals(container.getElement()) && getScrollHandler() != null) {
			getScrollHandler().onScroll(scrollLeft, scrollTop, scrollHeight, scrollWidth);
		}
	}

	public void setTotalHeight(int height) {
		// A negative width is passed so only the height changes.
		setPixelSize(-1, height);
	}

	protected SimplePanel getContainer() {
		return container;
	}

	/**
	 * @param position the positioning value to be set on the container
	 */
	public void setContainterPositioning(Style.Position position) {
		container.getElement().getStyle().setPosition(position);
	}

	public Widget getContainerWidget() {
		return getContainer().getWidget();
	}

    public static final void expandToFitParent(Element element) {
        addAbsolutePositioning(element);
        setTop(element, "0px");
        setLeft(element, "0px");
        setRight(element, "0px");
        setBottom(element, "0px");
    }

    public static void addAbsolutePositioning(Element element) {
        element.getStyle().setPosition(Style.Position.ABSOLUTE);
    }

    static final void setTop(Element element, String top) {
        element.getStyle().setProperty("top", top);
    }

    /**
     * In RTL mode the right offset is written to "left", so callers give logical sides rather than
     * physical ones.
     */
    static final void setRight(Element element, String right) {
        Style style = element.getStyle();
        if (RTLController.isRTLViewMode()) {
            style.setProperty("left", right);
        } else {
            style.setProperty("right", right);
        }
    }

    static void setBottom(Element element, String bottom) {
        element.getStyle().setProperty("bottom", bottom);
    }

    /**
     * This mirrors setRight: in RTL mode the left offset goes to "right".
     */
    static final void setLeft(Element element, String left) {
        Style style = element.getStyle();
        if (RTLController.isRTLViewMode()) {
            style.setProperty("right", left);
        } else {
            style.setProperty("left", left);
        }
    }

    static final void setWidth(Element element, String width) {
        element.getStyle().setProperty("width", width);
    }

    static final void setMaxWidth(Element element, String maxWidth) {
        element.getStyle().setProperty("maxWidth", maxWidth);
    }

    static final void setMaxHeight(Element element, String maxHeight) {
        element.getStyle().setProperty("maxHeight", maxHeight);
    }

    static final void setHeight(Element element, String height) {
        element.getStyle().setProperty("height", height);
    }

    public static final void setScrolling(Element element, boolean scrolling) {
        element.getStyle().setProperty("overflow", scrolling ? "auto" : "hidden");
    }

	@Override
	public void destroy() {
		// After destroy the container is null, so any later call that uses it will fail.
		if (container != null) {
			container.clear();
			container = null;
		}
	}

}
