package com.sytavia.evITAWeb.htmlControls.tree;

import com.sytavia.evITAWeb.api.controls.tree.ITree;
import com.sytavia.evITAWeb.htmlControls.MultiStringValueControl;

/**
 * Implementiert ein HTML Tree-Control.
 */
public class TreeControl extends MultiStringValueControl implements ITree {

	/**
	 * Liefert immer null.
	 * 
	 * @return null
	 */
	public String getCaption() {
		// Tree controls have no caption. The setter below ignores its argument.
		return null;
	}

	/**
	 * Tut nichts.
	 * 
	 * @param caption
	 */
	public void setCaption(String caption) {
	}
}
