/*
 * Context menu for hit list entries that tracks whether it is hidden, and whose show does nothing
 * when init leaves showContextMenu false. initAndShow stores the GUI object and then calls
 * executeCallback, which runs init followed by show; init dereferences guiObject, so that call
 * order matters.
 */
package com.sytavia.cube.client.ui.guiObjects.list;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;

public abstract class ListContextMenu extends NavigationContextMenu implements IGuiObjectContextMenu {

	public boolean showContextMenu = true;
	private boolean hidden = true;

	public GuiObject guiObject;

	@Override
	public void initAndShow(GuiObject guiObject) {
		this.guiObject = guiObject;
		executeCallback();
	}

	public void init() {
		hideAllElements();

		open.setVisible(true);
		openInNewTab.setVisible(true);

		// initContextMenuInitHandlers, as the first operand, is always called. Because open and
		// openInNewTab were just made visible, the result is true unless that call hides both of
		// them.
		if (guiObject.initContextMenuInitHandlers() == true || open.isVisible() || openInNewTab.isVisible()) {
			showContextMenu = true;
		} else {
			showContextMenu = false;
		}
	}

	@Override
	public void show() {
		if (showContextMenu) {
			super.show();
			// hidden becomes false only when the menu was actually shown.
			hidden = false;
		}
	}

	public void onClick(Widget sender) {
		hide();
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	@Override
	public void hide() {
		super.hide();
		hidden = true;
	}

	@Override
	public void executeCallback() {
		init();
		show();
	}

}
