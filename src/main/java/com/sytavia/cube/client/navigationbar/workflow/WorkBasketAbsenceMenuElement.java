/*
 * Context menu entry that, when clicked, asks WFDialogManager to show the "absence" dialog for the
 * id of the work basket it was built with. Display data such as text, image and element id goes to
 * ContextMenuElement.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

class WorkBasketAbsenceMenuElement extends ContextMenuElement {

	/**
	 * Work basket set once in the constructor. Its id is read at click time, not at construction.
	 */
	final WorkBasketObject workBasket;

	WorkBasketAbsenceMenuElement(
			WorkBasketTreeClickListener listener,
			AbstractImagePrototype capability, String text,
			BasicContextMenu menu, String image, String elementId,
			WorkBasketObject workBasket) {
		super(capability, text, menu, image, elementId);
		this.workBasket = workBasket;
	}

	@Override
	public void onClick(NativeEvent theEvent) {
		WFDialogManager.showDialog(
				null, 
				workBasket.getId(),
				"absence",
				null);
	}
}
