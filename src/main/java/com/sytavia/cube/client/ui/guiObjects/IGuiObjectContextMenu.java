/*
 * Defines a GUI object's context menu: show it for an object, position it using its offset size,
 * hide it, run its callback, and add widgets or menu parts.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;

public interface IGuiObjectContextMenu {

	boolean isHidden();

	void initAndShow(GuiObject guiObject);

	void setPosition(int left, int top);

	void hide();

	int getOffsetHeight();

	int getOffsetWidth();

	void executeCallback();

	void addElement(final Widget widget);

	void addElement(ContextMenuPart element);

}
