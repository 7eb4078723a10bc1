/*
 * Context menu base for mask favorites that records whether it is hidden. initAndShow lets the GUI
 * object set up its handlers and then calls executeCallback, which does nothing here, so showing
 * relies on a subclass override.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

import com.sytavia.cube.client.navigationbar.contextmenu.NavigationContextMenu;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;

public abstract class GuiMaskContextMenu extends NavigationContextMenu implements IGuiObjectContextMenu {

	boolean isHidden = true;

	@Override
	public boolean isHidden() {
		return isHidden;
	}

	@Override
	public void hide() {
		isHidden = true;
		super.hide();
	}

	@Override
	public void initAndShow(GuiObject guiObject) {
		guiObject.initContextMenuInitHandlers();
		executeCallback();
	}

	@Override
	public void show() {
		isHidden = false;
		super.show();
	}

	@Override
	public void executeCallback() {

	}

}
