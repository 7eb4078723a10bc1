/*
 * A context-menu entry that mirrors an Action. The entry takes its icon, text and id from the
 * action and is shown only while the action is both enabled and visible. It registers a change
 * handler that reapplies these values and repaints. Subclasses decide how the action's handler is
 * invoked when the entry is clicked.
 */
package com.sytavia.cube.client.ui.action;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public abstract class AbstractActionContextMenuElement<A extends Action> extends ContextMenuElement {
	public static final String POPUP_MENU_SUFFIX = "_PopupMenu";
	protected final A action;

	public AbstractActionContextMenuElement(A action, ContextMenu parentMenu) {
		// The entry's resource id is the icon's GUI resource id with "_PopupMenu" appended.
		super(action.getIcon16(), action.getText(), parentMenu, action.getId(), action.getIcon16().getGUIResourceID() + POPUP_MENU_SUFFIX);

		this.action = action;
		// A disabled action hides the entry instead of showing it greyed out.
		setVisible(isActionVisibleAndEnabled());
		//update if action did change
		action.addChangeHandler(this::update);
	}

	private void update(){
		setVisible(isActionVisibleAndEnabled());
		setImage(action.getIcon16());
		setText(action.getText());
		paint();
	}

	private void setImage(AbstractImagePrototype icon16) {
		// Replaces the inherited image field with a new image and then recomputes the resource id
		// from it.
		image = icon16.createImage();
		updateGuidResourceId();
	}

	private boolean isActionVisibleAndEnabled() {
		return action.isEnabled() && action.isVisible();
	}

	@Override
	public void onClick(NativeEvent e) {
		callHandler();
	}

	protected abstract void callHandler();
}
