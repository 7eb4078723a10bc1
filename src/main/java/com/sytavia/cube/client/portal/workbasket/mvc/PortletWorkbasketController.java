/*
 * Links a list box to the model. registerChooseAvailableBasketController adds a change handler
 * that stores the selected value as the model's work basket, which in turn notifies the model's
 * listeners.
 */
package com.sytavia.cube.client.portal.workbasket.mvc;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.HasChangeHandlers;
import com.sytavia.cube.client.portal.WebCubeListBox;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;

public class PortletWorkbasketController {
	private final PortletWorkbasketModel model;
	public PortletWorkbasketController(final PortletWorkbasketModel model){
		this.model = model;
	}
	
	public void registerChooseAvailableBasketController(final HasChangeHandlers availableBaskets){
		availableBaskets.addChangeHandler(new ChangeHandler(){

			@Override
			public void onChange(ChangeEvent event) {
				// The source must be a WebCubeListBox whose selected value is a WorkBasketObject;
				// otherwise a cast throws ClassCastException.
				WorkBasketObject value = (WorkBasketObject) ((WebCubeListBox) event.getSource()).getSelectedValue();
				model.setWorkBasketObject(value);
			}
		});
	}
	
}
