package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

/**
 * Menu entry that also opens the "sharewb" dialog, the same dialog as
 * WorkBasketShareMenuElement.
 */
class WorkBasketMemberAdministrationMenuElement extends ContextMenuElement {

	final WorkBasketObject workBasket;

	WorkBasketMemberAdministrationMenuElement(
			WorkBasketTreeClickListener listener,
			AbstractImagePrototype capability, String text,
			BasicContextMenu menu, 
			String image, String elementId, WorkBasketObject workBasket) {
		super(capability, text, menu, image, elementId);
		this.workBasket = workBasket;
	}

	@Override
	public void onClick(NativeEvent theEvent) {
		// Same call as in WorkBasketShareMenuElement, so both entries open the same
		// dialog.
		WFDialogManager.showDialog(
				null, 
				workBasket.getId(),
				"sharewb",
				null);
	}
}
