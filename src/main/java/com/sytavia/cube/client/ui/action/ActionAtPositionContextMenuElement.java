/*
 * A context-menu entry whose handler receives both the action and a screen point where a follow-up
 * popup can be placed.
 */
package com.sytavia.cube.client.ui.action;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;

import java.util.function.BiConsumer;

/**
 * Context menu entry, will call handler with popup position
 */
public class ActionAtPositionContextMenuElement extends AbstractActionContextMenuElement<Action<BiConsumer<Action, Point>>> {
	public ActionAtPositionContextMenuElement(Action<BiConsumer<Action, Point>> action, ContextMenu parentMenu) {
		super(action, parentMenu);
	}

	/**
	 * Uses the parent menu's absolute top-left corner, not the position of the clicked entry.
	 */
	private Point getPopupPosition(){
		return new Point(parentMenu.getAbsoluteLeft(), parentMenu.getAbsoluteTop());
	}

	@Override
	protected void callHandler() {
		action.getHandler().accept(action, getPopupPosition());
	}

}
