/*
 * Renders one labelled group of focusable items inside a GroupsCarousel and moves keyboard focus
 * among them with the arrow keys. Each item passed to addItem joins an ordered list, gets the next
 * tab index and the shared key handler. Arrow presses walk that list by on-screen position, and
 * when no item in the group fits the move, control passes to the parent carousel, which focuses
 * the previous or next group. Two empty divs before and after the items catch Tab focus and hand
 * it to the neighbouring group the same way. The parent calls back into selectFirstElement or
 * selectLastElement to place focus inside a group.
 */
package com.sytavia.widgets.client.ui.carousel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.KeyCodeEvent;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.widgets.client.ui.Button;
import com.sytavia.widgets.client.ui.jsobjects.JsImageTextItem;
import com.sytavia.widgets.client.ui.jsobjects.JsLabelGroup;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * UI element for a group of items in the carousel.
 */
public class CarouselGroup extends Composite {
	
	interface CarouselGroupUiBinder extends UiBinder<Widget, CarouselGroup> {

	}

	private static CarouselGroupUiBinder uiBinder = GWT.create(CarouselGroupUiBinder.class);

	@UiField
	Label groupLabel;
	
	@UiField
	HTMLPanel itemHolder;
	
	@UiField
	HTMLPanel item;
	
	@UiField
	DivElement preFocusDiv;
	
	@UiField
	DivElement afterFocusDiv;

	private GroupsCarousel parent;

	/**
	 * Next tab index to hand out; it starts at 200, rises by one per item added, and is reset by
	 * setStartTabIndex.
	 */
	private int elementTabIndex = 200;

	/**
	 * First and last widgets passed to addItem; they are focused when the carousel enters this
	 * group from the following or the preceding group.
	 */
	private Widget firstElement;

	private Widget lastElement;

	/**
	 * Items in insertion order; the key handler finds the focused item here and walks its
	 * neighbours.
	 */
	private LinkedList<Widget> widgets = new LinkedList<>();

	private KeyDownHandler keyDownHandler = new KeyDownHandler() {
		
		@Override
		public void onKeyDown(KeyDownEvent event) {
			if (event.getSource() instanceof Widget) {
				Widget source = (Widget) event.getSource();
				// The iterator's cursor sits just before the source, so previous() yields the item
				// before it while the first next() returns the source itself; for items [A,B,C]
				// and source B, previous() gives A, and next() gives B, then C.
				ListIterator<Widget> iterator = widgets.listIterator(widgets.indexOf(source));
				
				if (event.isLeftArrow() || event.isRightArrow()) { // move left/right and handle focus of first and last node.
					// The first action moves back and the second moves forward; the RTL controller
					// receives both and decides which one runs for the pressed arrow.
					RTLController.maybeSwitchAndExecuteKeyActionsForLeftAndRight((KeyCodeEvent) event, () -> {
						if (iterator.hasPrevious()) {
							setFocus(iterator.previous());
							event.preventDefault();
						} else {
							parent.setFocusToPrevGroup(CarouselGroup.this);
							event.preventDefault();
						}
					}, () -> {
						if (iterator.hasNext()) {
							iterator.next(); // get source again
							if (iterator.hasNext()) {
								setFocus(iterator.next());
								event.preventDefault();
								return;
							}
						}
						parent.setFocusToNextGroup(CarouselGroup.this);
					});
				} else if (event.isDownArrow()) { // move down one row.
					if (iterator.hasNext()) {
						iterator.next(); // get source again
						while (iterator.hasNext()) {
							Widget w = iterator.next();
							// Down picks the first later item that is lower on screen and has the
							// same left edge, which is the same column one row down; if none
							// matches but the last item sits lower than the source, the shorter
							// last row still gets focus.
							if (source.getAbsoluteTop() < w.getAbsoluteTop() && w.getAbsoluteLeft() == source.getAbsoluteLeft()) {
								setFocus(w);
								event.preventDefault();
								return;
							} else if (widgets.getLast().equals(w) && widgets.getLast().getAbsoluteTop() > source.getAbsoluteTop()) {
								setFocus(w);
								event.preventDefault();
								return;								
							}
						}
					}
					
					parent.setFocusToNextGroup(CarouselGroup.this);
				} else if (event.isUpArrow()) {
					// Up mirrors down: it takes the nearest earlier item higher up in the same
					// column, or else the first item once the scan reaches it, so only the first
					// item itself passes focus to the previous group.
					while (iterator.hasPrevious()) { // move up one row.
						Widget w = iterator.previous();
						if (source.getAbsoluteTop() > w.getAbsoluteTop() && w.getAbsoluteLeft() == source.getAbsoluteLeft()) {
							setFocus(w);
							event.preventDefault();
							return;
						} else if (widgets.getFirst().equals(w)) {
							setFocus(w);
							event.preventDefault();
							return;
						}
					}
					
					parent.setFocusToPrevGroup(CarouselGroup.this);
				}
			}
		}

		private void setFocus(Widget w) {
			CubeDOM.scrollIntoVerticalView(w.getElement());
			w.getElement().focus();
		}
	
	};

	public CarouselGroup(GroupsCarousel groupsCarousel) {
		this.parent = groupsCarousel;
		initWidget(uiBinder.createAndBindUi(this));
		// The pre and post divs act as focus sentinels: tabbing onto one sends focus into the
		// previous or next group instead of leaving it on the empty div.
		DOM.setEventListener(Element.as(preFocusDiv), event -> {
			
			switch (DOM.eventGetType(event)) {
				case Event.ONFOCUS:
					
					groupsCarousel.setFocusToPrevGroup(this);
					
					break;
			}
			
		});
		DOM.sinkEvents(Element.as(preFocusDiv), Event.ONFOCUS);
		
		DOM.setEventListener(Element.as(afterFocusDiv), event -> {
			
			switch (DOM.eventGetType(event)) {
				case Event.ONFOCUS:
					
					groupsCarousel.setFocusToNextGroup(this);
					
					break;
			}
			
		});
		DOM.sinkEvents(Element.as(afterFocusDiv), Event.ONFOCUS);
	}

	public CarouselGroup(JsLabelGroup group, GroupsCarousel groupsCarousel) {
		this(groupsCarousel);
		groupLabel.setText(group.getGroupText());
		for (int i = 0; i < group.length(); i++) {
			JsImageTextItem item = group.get(i);
			Button button = new Button(item);
			addItem(button);
		}
	}

	public void setLabel(String text) {
		groupLabel.setText(text);
	}

	public String getLabel() {
		return groupLabel.getText();
	}

	/**
	 * Only widgets added here get the key handler and a tab index; buttons built from a
	 * JsLabelGroup are added here as well.
	 */
	public void addItem(Widget w) {
		if (isEmpty()) {
			firstElement = w;
		}
		
		lastElement = w;
		
		widgets.add(w);
		
		// Tab order follows insertion order: with the default start, the first item gets 200 and
		// the second gets 201.
		w.getElement().setTabIndex(elementTabIndex++);
		w.addDomHandler(keyDownHandler, KeyDownEvent.getType());
		w.sinkEvents(Event.ONKEYDOWN);
		itemHolder.add(w);
		
	}

	public void clear() {
		if (!isEmpty()) {
			// Each child of the holder is taken out of the item list and stops receiving key-down
			// events before the holder is emptied.
			for (int i = 0; i < itemHolder.getWidgetCount(); i++) {
				Widget w = itemHolder.getWidget(i);
				widgets.remove(w);
				w.unsinkEvents(Event.ONKEYDOWN);
			}
			itemHolder.clear();
		}
	}

	public void setActive(boolean active) {
		if (active) {
			item.addStyleName("active");
		} else {
			item.removeStyleName("active");
		}
	}

	/**
	 * Emptiness is judged by the holder's children, not by the item list.
	 */
	public boolean isEmpty() {
		return itemHolder.getWidgetCount() == 0;
	}

	/**
	 * Renumbers the sentinel and the items starting from tabIndex: for 10 and three items, the pre
	 * div gets 10 and the items get 11 to 13, leaving 14 for the after div when the group is
	 * attached.
	 */
	public void setStartTabIndex(int tabIndex) {
		elementTabIndex = tabIndex;
		preFocusDiv.setTabIndex(elementTabIndex++);
		if (itemHolder.getWidgetCount() > 0) {
			for (int i=0; i < itemHolder.getWidgetCount(); i++) {
				itemHolder.getWidget(i).getElement().setTabIndex(elementTabIndex++);
			}
		}
		
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// The after div takes the next free index, so when setStartTabIndex has run before
		// attachment it comes after the items in tab order.
		afterFocusDiv.setTabIndex(elementTabIndex++);
	}

	public void selectFirstElement() {
		// Focus is deferred until the current event has been handled, so a group can be entered
		// from inside another group's key or focus handler.
		Scheduler.get().scheduleDeferred(() -> firstElement.getElement().focus());
	}
	
	public void selectLastElement() {
		Scheduler.get().scheduleDeferred(() -> lastElement.getElement().focus());
	}

	public int getItemCount() {
		return widgets.size();
	}

	/**
	 * The element that holds the group's items, one child per item.
	 */
	public Element getItemHolderElement() {
		return itemHolder.getElement();
	}
	
}
