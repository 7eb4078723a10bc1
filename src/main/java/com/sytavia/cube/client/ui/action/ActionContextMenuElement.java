/*
 * A context-menu entry that passes the action itself to its Consumer handler on click.
 */
package com.sytavia.cube.client.ui.action;

import com.sytavia.cube.client.ui.contextmenu.ContextMenu;

import java.util.function.Consumer;

/**
 * simple context menu entry
 */
public class ActionContextMenuElement extends AbstractActionContextMenuElement<Action<Consumer<Action>>> {
	public ActionContextMenuElement(Action<Consumer<Action>> action, ContextMenu parentMenu) {
		super(action, parentMenu);
	}

	@Override
	protected void callHandler() {
		action.getHandler().accept(action);
	}
}
