/*
 * Context menu entry that, when clicked, asks WFDialogManager to show the "sharewb" dialog for its
 * work basket's id.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

class WorkBasketShareMenuElement extends ContextMenuElement {

	/**
	 * Set once in the constructor. Its id is read only when the entry is clicked.
	 */
	final WorkBasketObject workBasket;

	WorkBasketShareMenuElement(
			WorkBasketTreeClickListener listener,
			AbstractImagePrototype capability, String text,
			BasicContextMenu menu, 
			String image, String elementId, WorkBasketObject workBasket) {
		super(capability, text, menu, image, elementId);
		this.workBasket = workBasket;
	}

	@Override
	public void onClick(NativeEvent evt) {
		WFDialogManager.showDialog(
				null, 
				workBasket.getId(),
				"sharewb",
				null);
	}
}
