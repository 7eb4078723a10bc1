/*
 * Holds a row of CarouselGroup widgets and drives a jQuery carousel on the page, scrolling it as
 * keyboard focus leaves one group for another. Groups are kept in an ordered list. When a group
 * runs out of items in a direction, it calls setFocusToPrevGroup or setFocusToNextGroup. These
 * scroll the carousel through the native methods and then focus the last or first item of the
 * neighbouring group, wrapping around at both ends.
 */
package com.sytavia.widgets.client.ui.carousel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.widgets.client.ui.jsobjects.JsGroups;
import com.sytavia.widgets.client.ui.jsobjects.JsLabelGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class GroupsCarousel extends Composite implements ClickHandler {

	interface GroupsCarouselUiBinder extends UiBinder<Widget, GroupsCarousel> {

	}

	/**
	 * DOM id of the carousel element, built from the current time; the native scroll methods
	 * select the element by this id.
	 */
	private String id;

	private static GroupsCarouselUiBinder uiBinder = GWT.create(GroupsCarouselUiBinder.class);

	@UiField
	HTMLPanel childHolder;

	@UiField
	DivElement carousel;

	LinkedList<CarouselGroup> linkedGroupList = new LinkedList<>();

	public GroupsCarousel() {
		initWidget(uiBinder.createAndBindUi(this));
		this.id = "id" + System.currentTimeMillis();
		carousel.setId(id);
	}
	
	public GroupsCarousel(JSONObject json) {
		this();
		// The JSON is read as a JavaScript array of label groups, and each entry becomes one
		// CarouselGroup, in order.
		JsGroups groups = (JsGroups) json.getJavaScriptObject().cast();
		for (int i = 0; i < groups.length(); i++) {
			JsLabelGroup jsLabelGroup = groups.get(i);
			CarouselGroup group = new CarouselGroup(jsLabelGroup, this);
			addGroup(group);
		}
	}

	/**
	 * Calls the jQuery carousel plugin on the page window with 'next'; scrollBack does the same
	 * with 'prev'.
	 */
	public native void scrollNext(String id) /*-{
		$wnd.$("#"+id).carousel('next');
	}-*/;

	public native void scrollBack(String id) /*-{
		$wnd.$("#"+id).carousel('prev');
	}-*/;

	@Override
	public void onClick(ClickEvent event) {
		// When used as a click handler, this keeps clicks from reaching handlers on ancestor
		// elements.
		event.stopPropagation();
	}

	public void addGroup(CarouselGroup group) {
		linkedGroupList.add(group);
		
		// Only the first group added is marked active.
		if (childHolder.getWidgetCount() == 0) {
			group.setActive(true);
		}
		
		childHolder.add(group);
	}

	protected void setFocusToPrevGroup(CarouselGroup group) {
		// As in CarouselGroup, previous() returns the group before the given one; for the first
		// group, the target wraps to the last group.
		ListIterator<CarouselGroup> iterator = linkedGroupList.listIterator(linkedGroupList.indexOf(group));
		CarouselGroup previousCarouselGroup;
		if (iterator.hasPrevious()) {
			previousCarouselGroup = iterator.previous();
		} else {
			previousCarouselGroup = linkedGroupList.getLast();
		}
		
		scrollBack(id);
		previousCarouselGroup.selectLastElement();
	}

	/**
	 * Moving past the last group wraps to the first one; like the backward case, this method
	 * scrolls even when the move wraps.
	 */
	protected void setFocusToNextGroup(CarouselGroup group) {
		ListIterator<CarouselGroup> iterator = linkedGroupList.listIterator(linkedGroupList.indexOf(group));
		scrollNext(id);
		if (iterator.hasNext()) {
			iterator.next(); // get source again
			if (iterator.hasNext()) {
				iterator.next().selectFirstElement();
				return;
			}
		}
		
		linkedGroupList.getFirst().selectFirstElement();
	}

	/**
	 * Returns the list used for navigation itself, not a copy.
	 */
	public List<CarouselGroup> getGroups() {
		return linkedGroupList;
	}

}
