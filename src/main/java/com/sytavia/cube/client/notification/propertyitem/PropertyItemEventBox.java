/*
 * Event-selection property item in which an empty selection means all events. Its dialog adds a
 * description and an "all events" checkbox above the per-event checkboxes. Toggling that checkbox
 * checks or clears every event box and disables them while it is checked. On OK, choosing no
 * events or every event stores an empty selection shown as the "all" text, while any other subset
 * is handled by the parent class.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

/**
 * Class for displaying a choice for events in Notifications
 */
public class PropertyItemEventBox extends PropertyItemCheckBoxSelection{
	
	private CheckBox allItems = null;
	
	private Label desc = null;

	/**
	 * Creates an instance of this class
	 * @param value
	 */
	public PropertyItemEventBox(PropertyItemValue value) {
		super(value);
		
		desc = new Label(Intl.getIntl().TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION());
		desc.addStyleName("bottomSpace");		
		allItems = new CheckBox(Intl.getIntl().TXT_ALL_EVENTS());
		allItems.addStyleName("bottomSpace");
		
		// The items list is rebuilt each time the dialog opens, so this handler acts on the
		// checkboxes of the current dialog.
		allItems.addValueChangeHandler(event -> {
		  boolean selected = event.getValue();
		
		  for(CheckBox cb : items){
		  	cb.setEnabled(!selected);
		  	cb.setValue(selected);
		  }
		});	
	}
	
	/**{@inheritDoc}*/
	@Override
  protected String onOkDialogChanged(List<String> newSelection, List<String> newSelectionString){
		String newText = null;
		// With 5 available events, checking 0 or all 5 both collapse to "all"; checking 2 goes to
		// the parent, which stores those 2.
		if (newSelection.isEmpty() || newSelection.size() == available.length) {
			// If the selection was already empty, newText stays null, so the parent neither
			// changes the text nor marks the panel dirty.
			if(selected.length != 0){
				// The current selection is set to all (0) and wasn't 0 before 
				selected = new String[0];
				newText = Intl.getIntl().TXT_ALL();
			}			
		}else{
			newText = super.onOkDialogChanged(newSelection, newSelectionString);
		}
		return newText;
	}
	
	/**{@inheritDoc}*/
	@Override
	protected String setInitialDisplayText(){
		// An empty selection and a full one both count as all events.
		final boolean all = (selected.length == 0 || selected.length == available.length);
		
		if(all){
			return Intl.getIntl().TXT_ALL();
		}
		return super.setInitialDisplayText();
	}
	
	/**{@inheritDoc}*/
	@Override
	public String initDialogData(final VerticalPanel tdp){
		// Add the All Events label
		allItems.setValue(false);
		// Resetting to false first ensures that, for an empty selection, this call changes the
		// value and fires the handler, which checks and disables the event checkboxes already
		// built by the parent's init.
		allItems.setValue((selected.length == 0), true);
		
		tdp.add(desc);
		tdp.add(allItems);
		return Intl.getIntl().TXT_EVENT();
	}	
}
