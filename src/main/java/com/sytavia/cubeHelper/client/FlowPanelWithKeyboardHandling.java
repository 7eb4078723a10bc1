/*
 * Wraps a FlowPanel so that registered child widgets can be moved through with the keyboard, and
 * keeps an empty focusable sentinel panel at each end of the flow. refreshTabOrder, which runs on
 * load, collects every descendant carrying the entry tab index into tabEntries in document order.
 * The keydown handler moves focus along that list and wraps at both ends. The InsertPanel methods
 * shift indices so that callers never see the two sentinels.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InsertPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * FlowPanelWithKeyboardHandling allows the keyboard navigation between items
 */
public class FlowPanelWithKeyboardHandling extends Composite implements InsertPanel.ForIsWidget {

	/**
	 * Entries share one tab index that lies between the two sentinels' indices, so the browser's
	 * tab order within this range is leading sentinel, entries, trailing sentinel.
	 */
	public static final int TAB_INDEX = 5000;
	public static final int TAB_INDEX_FIRST = TAB_INDEX + 1;
	public static final int TAB_INDEX_ENTRY = TAB_INDEX + 2;
	public static final int TAB_INDEX_LAST = TAB_INDEX + 3;
	private FlowPanel fp;
	private SimplePanel first = new SimplePanel();
	private SimplePanel last = new SimplePanel();
	/**
	 * Entries in document order as found by refreshTabOrder; the key handler ignores widgets
	 * registered later until refreshTabOrder runs again.
	 */
	private List<Element> tabEntries = new ArrayList<Element>();

	/**
	 * Prefers a later, lower entry in the same column (same left edge and width), then any later,
	 * lower entry, else currentIndex + 1. Example: three 100px columns, current index 1 at left
	 * 100, top 0; index 4 at left 100, top 50 wins over index 2.
	 */
	private int getNewIndexOnDownArrow(int currentIndex, int currentTop, int currentLeft, int currentWidth) {
		int nextIndex = currentIndex + 1;
		for (int i = nextIndex; i < tabEntries.size(); i++) {
			Element nextElement = tabEntries.get(i);
			if (nextElement.getAbsoluteTop() > currentTop && nextElement.getAbsoluteLeft() == currentLeft
					&& nextElement.getOffsetWidth() == currentWidth) {
				return i;
			}
		}
		for (int i = nextIndex; i < tabEntries.size(); i++) {
			Element nextElement = tabEntries.get(i);
			if (nextElement.getAbsoluteTop() > currentTop) {
				return i;
			}
		}
		return nextIndex;
	}

	/**
	 * Mirrors the down search backwards; the fallback may be -1, which the handler turns into the
	 * last entry.
	 */
	private int getNewIndexOnUpArrow(int currentIndex, int currentTop, int currentLeft, int currentWidth) {
		int nextIndex = currentIndex - 1;
		for (int i = nextIndex; i >= 0; i--) {
			Element nextElement = tabEntries.get(i);
			if (nextElement.getAbsoluteTop() < currentTop && nextElement.getAbsoluteLeft() == currentLeft
					&& nextElement.getOffsetWidth() == currentWidth) {
				return i;
			}
		}
		for (int i = nextIndex; i >= 0; i--) {
			Element nextElement = tabEntries.get(i);
			if (nextElement.getAbsoluteTop() < currentTop) {
				return i;
			}
		}
		return nextIndex;
	}

	private CubeHandlerRegistrations registrations = new CubeHandlerRegistrations();

	/**
	 * Reacts to the keydown event
	 */
	private KeyDownHandler handler = event -> {
		// The relative element is the entry the handler was bound to.
		Element relativeElement = event.getRelativeElement();
		int selectedIndex = tabEntries.indexOf(relativeElement);
		if (relativeElement == null || selectedIndex < 0) {
			return;
		}
		int newIndex;
		// Enter or Space activates the entry as a click and keeps focus where it is.
		if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER || event.getNativeKeyCode() == KeyCodes.KEY_SPACE) {
			CubeDOM.fireClickEvent(relativeElement);
			newIndex = selectedIndex;
		} else if (RTLController.isNavigateRight(event)) {
			newIndex = selectedIndex + 1;
		} else if (RTLController.isNavigateLeft(event)) {
			newIndex = selectedIndex - 1;
		} else {
			int currentTop = tabEntries.get(selectedIndex).getAbsoluteTop();
			int currentLeft = tabEntries.get(selectedIndex).getAbsoluteLeft();
			int currentWidth = tabEntries.get(selectedIndex).getOffsetWidth();
			if (event.isDownArrow()) {
				newIndex = getNewIndexOnDownArrow(selectedIndex, currentTop, currentLeft, currentWidth);

			} else if (event.isUpArrow()) {
				newIndex = getNewIndexOnUpArrow(selectedIndex, currentTop, currentLeft, currentWidth);
			} else {
				// Other keys return before preventDefault, so the browser still handles them
				// normally.
				return;
			}
		}
		// Handled keys are stopped so the browser does not also act on them and enclosing handlers
		// do not see them.
		event.preventDefault();
		event.stopPropagation();
		// Out-of-range indices wrap: past the end goes to the first entry, below zero goes to the
		// last.
		if (newIndex >= tabEntries.size()) {
			selectFirstItem();
		} else if (newIndex < 0) {
			selectLastItem();
		} else {
			CubeDOM.focusElement(tabEntries.get(newIndex));
		}
	};

	/**
	 * Instantiates a new FlowPanelWithKeyboardHandling
	 */
	public FlowPanelWithKeyboardHandling() {
		fp = new FlowPanel();
		fp.addStyleName("flow-panel-with-key-access-handling");
		fp.add(first);
		fp.add(last);
		first.getElement().setTabIndex(TAB_INDEX_FIRST);
		last.getElement().setTabIndex(TAB_INDEX_LAST);
		// With no entries, focus stays on the sentinel.
		registrations.add(first.addDomHandler(event -> {
			selectLastItem();
		} , FocusEvent.getType()), last.addDomHandler(event -> {
			selectFirstItem();
		} , FocusEvent.getType()));
		initWidget(fp);
	}

	private void selectLastItem() {
		if (!tabEntries.isEmpty()) {
			CubeDOM.focusElement(tabEntries.get(tabEntries.size() - 1));
		}
	}

	private void selectFirstItem() {
		if (!tabEntries.isEmpty()) {
			CubeDOM.focusElement(tabEntries.get(0));
		}
	}

	public void refreshTabOrder(boolean setFocus) {
		// Matches by tab index value, so any descendant given TAB_INDEX_ENTRY becomes an entry,
		// whether or not it was registered here.
		JsArray<Element> selectedEntries = JQueryObject.$(fp).find("[tabindex=" + TAB_INDEX_ENTRY + "]").get();
		tabEntries.clear();
		for (int i = 0; i < selectedEntries.length(); i++) {
			tabEntries.add(selectedEntries.get(i));
		}
		if (setFocus) {
			selectFirstItem();
		}

	}

	@Override
	protected void onLoad() {
		refreshTabOrder(true);
	}

	/**
	 * Adds 1 to skip the leading sentinel, but returns index - 1 once index + 1 reaches fp's
	 * count. Example: fp holding sentinel, a, b, sentinel (count 4) maps index 2 to 3 and index 3
	 * to 2.
	 */
	private int getFixedIndex(int insertIndex) {
		if (insertIndex + 1 < fp.getWidgetCount()) {
			return insertIndex + 1;
		}
		return insertIndex - 1;
	}

	@Override
	public void add(Widget w) {
		// Inserting just before the trailing sentinel keeps it last.
		fp.insert(w, fp.getWidgetCount() - 1);
	}

	@Override
	public void insert(Widget w, int beforeIndex) {
		fp.insert(w, getFixedIndex(beforeIndex));
	}

	@Override
	public Widget getWidget(int index) {
		return fp.getWidget(getFixedIndex(index));
	}

	@Override
	public int getWidgetCount() {
		return fp.getWidgetCount() - 2;
	}

	@Override
	public int getWidgetIndex(Widget child) {
		int index = fp.getWidgetIndex(child);
		return index < 0 ? -1 : index - 1;
	}

	@Override
	public boolean remove(int index) {
		return fp.remove(getFixedIndex(index));
	}

	@Override
	public int getWidgetIndex(IsWidget child) {
		int index = fp.getWidgetIndex(child);
		return index < 0 ? -1 : index - 1;
	}

	@Override
	public void add(IsWidget w) {
		fp.insert(w, fp.getWidgetCount() - 1);
	}

	@Override
	public void insert(IsWidget w, int beforeIndex) {
		fp.insert(w, getFixedIndex(beforeIndex));
	}

	/**
	 * The widget joins tabEntries only on the next refreshTabOrder.
	 */
	public void registForKeyboardHandling(Widget w) {
		w.getElement().setTabIndex(TAB_INDEX_ENTRY);
		registrations.add(w.addDomHandler(handler, KeyDownEvent.getType()));
	}
}
