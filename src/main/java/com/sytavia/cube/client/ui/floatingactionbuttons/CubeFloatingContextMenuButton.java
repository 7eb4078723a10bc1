package com.sytavia.cube.client.ui.floatingactionbuttons;

import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.table.treegrid.GridRow;

/**
 * A button that shows a context menu upon the click method
 */
public abstract class CubeFloatingContextMenuButton extends FloatingMenuEntry {
	/**
	 * The identification string of the action
	 */
	public static final String ID_CONTEXT_MENU_ACTION = "showContextMenu";

	/**
	 * Never assigned in this class, so the getter returns null unless a subclass sets it.
	 */
	private String tabsession;

	private GridRow targetRow;

	/**
	 * @param icon the icon of the button
	 */
	public CubeFloatingContextMenuButton(Image icon) {
		super(icon);
	}
	
	/**
	 * Creates the button with the hamburger icon.
	 */
	public CubeFloatingContextMenuButton() {
		// Default button using the hamburger icon.
		super(new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getHamburger()).createImage());
	}
	

	@Override
	public void execute() {
		// Clicking the button only opens the context menu; subclasses decide what it contains.
		showContextMenu();
	}

	/**
	 * Should show the context menu
	 */
	abstract protected void showContextMenu();

	@Override
	public String getActionId() {
		// Every subclass shares this id, so it does not tell the menus apart.
		return ID_CONTEXT_MENU_ACTION;
	}
	
	/**
	 * @return the targetRow
	 */
	protected GridRow getTargetRow() {
		return targetRow;
	}
	
	/**
	 * @return the tabsession
	 */
	protected String getTabsession() {
		return tabsession;
	}
	
	/**
	 * @param targetRow the targetRow to set
	 */
	public void setContextRow(GridRow targetRow) {
		this.targetRow = targetRow;
	}
}
