package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * DivPanel that uses divs to build up its GUI
 *
 */
public abstract class CubeDivCellPanel extends ComplexPanel {

	private static final String CSS_NAME_ENTRY = "Entry";
	private Element mainContainer;

	private List<Element> mainContainerEntries = new ArrayList<Element>();
	private Widget fullSizedWidget = null;
	private String cssPrefix = null;
	/**
	 * This may hold the same index more than once, and showing an entry removes only one
	 * occurrence.
	 */
	private List<Integer> hideEntries = new ArrayList<Integer>();

	protected CubeDivCellPanel(String cssPrefix) {
		super();
		this.cssPrefix = cssPrefix;
		mainContainer = DOM.createDiv();
		mainContainer.addClassName(cssPrefix);
		setElement(mainContainer);
	}

	public void setWidgetVisible(int widgetBsyIndex, boolean visible) {
		// The int is boxed so that indexOf and remove act on the value rather than a list
		// position; remove(int) takes the position found by indexOf.
		Integer widgetByIndex = widgetBsyIndex;

		if (visible) {
			int indexOfHiddenEntry = hideEntries.indexOf(widgetByIndex);
			if (indexOfHiddenEntry >= 0) {
				hideEntries.remove(indexOfHiddenEntry);
			}
		} else {
			hideEntries.add(widgetByIndex);
		}
		resize();
	}

	public void setWidgetVisible(Widget widget, boolean visible) {
		setWidgetVisible(getWidgetIndex(widget), visible);
	}

	@Override
    public void add(Widget child) {
		// Delegate to insert()
		insert(child, -1);
	}

	public void insert(Widget child, int beforeIndex) {
		this.insert(child, beforeIndex, null);
	}

	/**
	 * Inserts a widget before the specified index.
	 *
	 * @param child
	 *            the child widget to be inserted
	 * @param beforeIndex
	 *            the index before which it will be inserted
	 * @param sizeClassName
	 *            set CSS class name for size of container
	 * @throws IndexOutOfBoundsException
	 *             if <code>beforeIndex</code> is out of bounds
	 */
	public void insert(Widget child, int beforeIndex, String sizeClassName) {
		// Create container for the widget
		Element container = DOM.createDiv();
		container.setClassName(cssPrefix + CSS_NAME_ENTRY);

		if (sizeClassName != null) {
			container.addClassName(sizeClassName);
		}
		// The widget is detached first, so re-inserting a widget that is already a child does not
		// leave a stale entry behind.
		child.removeFromParent();

		// A negative index appends the widget; other indexes must be within 0..size, or the list
		// insert throws.
		if (beforeIndex >= 0) {
			mainContainerEntries.add(beforeIndex, container);
			DOM.insertChild(mainContainer, container, beforeIndex);
			insert(child, container, beforeIndex, false);
		} else {
			mainContainerEntries.add(container);
			DOM.appendChild(mainContainer, container);
			add(child, container);
		}
		resize();
	}

	public void setWidgetStyleIgnored(boolean updateCSSClass) {
		CubeDOM.updateCSSClass(this, "style-ignored", updateCSSClass);
	}

	public void setExpandToParentStyle(boolean updateCSSClass) {
		CubeDOM.updateCSSClass(this, "expand-to-parent", updateCSSClass);
	}

	/**
	 * Set a full sized widget. Only one full sized widget is
	 * allowed.
	 *
	 * @param widget
	 * @param scrollable
	 */
	public void setFullSizedWidget(Widget widget, boolean scrollable) {
		boolean reset = false;
		if (fullSizedWidget != null) {
			if (fullSizedWidget.equals(widget)) {
				return;
			} else {
				reset = true;

				// The old full-sized entry is looked up before the field is replaced, while its
				// index is still valid.
				int indexOfWidget = (getChildren().indexOf(fullSizedWidget));
				Element widgetContainer = mainContainerEntries.get(indexOfWidget);
				widgetContainer.removeClassName("div-panel-full-sized-entry");
				widgetContainer.getStyle().clearOverflow();
			}
		}

		fullSizedWidget = widget;
		if (fullSizedWidget == null) {
			if (reset) {// remove css
				int entrySize = mainContainerEntries.size();
				for (int index = 0; index < entrySize; ++index) {
					Element entry = mainContainerEntries.get(index);
					setEntrySize(entry, "");
					setEntryFirstSpace(entry, "");
					setEntrySecondSpace(entry, "");
				}
				removeStyleName("div-panel-full-sized");
			}
		} else {
			int indexOfWidget = (getChildren().indexOf(fullSizedWidget));
			if (indexOfWidget >= 0) {
				// When one full-sized widget replaces another, the panel keeps its style class
				// from before.
				if (!reset) {
					addStyleName("div-panel-full-sized");
				}
				Element widgetContainer = mainContainerEntries.get(indexOfWidget);
				widgetContainer.addClassName("div-panel-full-sized-entry");
				if (scrollable) {
					widgetContainer.addClassName("scrollable");
				}
				resize();
			} else {
				// A widget that is not a child of this panel is not kept as the full-sized widget.
				fullSizedWidget = null;
			}
		}
	}

	public Widget getFullSizedWidget() {
		return fullSizedWidget;
	}

	/**
	 * Subclasses can implement specific resize calculations for this
	 * panel after resizeImpl is called.
	 */
	public void onResize() {
	}

	@Override
	public void clear() {
		while (getChildren().size() > 0) {
			remove(getChildren().get(0));
		}
		super.clear();
	}

	/**
	 * Removes a widget from this panel.
	 */
	@Override
	public boolean remove(Widget child) {
		int index = getChildren().indexOf(child);
		if (index == -1) {
			return false;
		}

		// make sure it is visible to remove the container
		setWidgetVisible(index, true);

		if (child.equals(fullSizedWidget)) {
			// The full-sized state is cleared while the entry still exists, because the reset
			// looks up its container by index.
			setFullSizedWidget(null, false);
		}

		Element containerElem = mainContainerEntries.get(index);
		containerElem.removeFromParent();
		mainContainerEntries.remove(index);

		getChildren().remove(child);
		orphan(child);
		resize();

		return true;
	}

	public void resize() {
		// Until the panel is attached, resizing is deferred; onLoad runs it on attach.
		if (isAttached()) {
			resizeImpl();
		}
	}

	protected void resizeImpl() {
		if (fullSizedWidget != null) {
			onResize();
		}
	}

	protected abstract int getWidgetSize(Widget widget);

	protected abstract void setEntrySize(Element currentEntryElement, String sizeWithUnits);

	protected abstract void setEntryFirstSpace(Element currentEntryElement, String sizeWithUnits);

	protected abstract void setEntrySecondSpace(Element currentEntryElement, String sizeWithUnits);

	@Override
	protected void onLoad() {
		resizeImpl();
		super.onLoad();
	}

}
