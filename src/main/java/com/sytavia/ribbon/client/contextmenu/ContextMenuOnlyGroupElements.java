/*
 * A pop-up menu that shows a list of group elements. It rebuilds its entries from the stored list
 * every time it is attached. While it is visible, it marks its parent element with the "active"
 * dependent style, and it closes on a click inside it.
 */
package com.sytavia.ribbon.client.contextmenu;

import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.GroupElement;

import java.util.List;

public class ContextMenuOnlyGroupElements extends BasicContextMenu {

	GroupElement parent;
	List<GroupElement> elements;

	public ContextMenuOnlyGroupElements() {
		super(true);

	}

	public ContextMenuOnlyGroupElements(List<GroupElement> elements, GroupElement parent) {
		super(true);

		this.parent = parent;
		setGroupElements(elements);
		sinkEvents(Event.ONCLICK);
	}

	public List<GroupElement> getGroupElements() {
		return this.elements;
	}

	public void setGroupElements(List<GroupElement> elements) {
		this.elements = elements;
	}

	public void setParent(GroupElement parent) {
		this.parent = parent;
	}

	public void addElement(GroupElement element) {
		this.attachToMenu(element, -1);
		element.setParentContextMenu(this);
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Clearing first stops repeated attaches from adding every element a second time.
		clear();
		if (elements != null) {
			for (GroupElement element : elements) {
				addElement(element);
			}
		}
	}

	@Override
	public void onBrowserEvent(Event event) {
		if (event.getTypeInt() == Event.ONCLICK) {
			// Hiding before the superclass handles the event means any click inside closes the
			// menu and resets the parent's style.
			hide();
		}
		super.onBrowserEvent(event);
	};

	@Override
	public void hide() {
		if (parent != null) {
			parent.removeStyleDependentName("active");
		}
		super.hide();
	}

	@Override
	public void show() {
		if (parent != null) {
			parent.addStyleDependentName("active");
		}
		super.show();
	}
}
