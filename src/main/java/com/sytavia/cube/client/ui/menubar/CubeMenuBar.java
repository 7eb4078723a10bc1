package com.sytavia.cube.client.ui.menubar;

import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;

import java.util.List;

public class CubeMenuBar extends MenuBar {
	public CubeMenuBar() {
		super(false);
	}

	public CubeMenuBar(boolean vertical) {
		super(vertical);
	}

	/**
	 * Makes the items publicly accessible.
	 * 
	 * @return the menu items of this bar
	 */
	public List<MenuItem> getMenuItems() {
		return getItems();
	}
}
