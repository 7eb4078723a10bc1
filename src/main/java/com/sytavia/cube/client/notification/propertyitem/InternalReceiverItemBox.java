package com.sytavia.cube.client.notification.propertyitem;

import com.sytavia.cube.client.dms.dialogs.SelectOrgaElementsDialogBox;
import com.sytavia.cube.client.notification.NotificationBasicPropertyPanel;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemExtendedBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/**
 * The PropertyItemBox for receiver selection if INTERNAL_RECEIVER is choosen
 */
public class InternalReceiverItemBox extends PropertyItemExtendedBox{
	/**
	 * The key for users in the transfer object.
	 */
	public static final byte ARRAY_KEY_USER = 1;

	/**
	 * The key for units in the transfer object.
	 */
	public static final byte ARRAY_KEY_UNITS = 2;
	
	/**
	 * The key for groups in the transfer object.
	 */
	public static final byte ARRAY_KEY_GROUP = 3;
	
	private SelectOrgaElementsDialogBox dialogBox = null;
	
	private NotificationBasicPropertyPanel notifyPropertyPanel = null;	
	
	/**
	 * Creates an instance of this class
	 * @param notifyPropertyPanel
	 * @param value
	 */
	public InternalReceiverItemBox(NotificationBasicPropertyPanel notifyPropertyPanel, PropertyItemValue value) {
		super(value);
		
		this.notifyPropertyPanel = notifyPropertyPanel;
		
		//Set possibility to select values in dialog
		setSelectedValues(value.getArray(ARRAY_KEY_USER), value.getArray(ARRAY_KEY_UNITS), value.getArray(ARRAY_KEY_GROUP));
	}
	
	/**
	 * Sets the array for displaying
	 * @param selected
	 */
	public void setSelectedValues(final String[]... selected){
		//Set possibility to select values in dialog	  
	  dialogBox = new SelectOrgaElementsDialogBox(notifyPropertyPanel.getOrgaCache(), true, selected) {		  
			@Override
			public void onConfirmed(final boolean dirty){
				// An OK that changed nothing leaves both the dirty flag and the displayed text unchanged.
				if(!dirty){
					return;
				}
				if(isDirty()){
					InternalReceiverItemBox.this.notifyPropertyPanel.setDirty();
				}
								
				InternalReceiverItemBox.this.setDisplayText(getDisplayString());				
			}
		};		
		setDisplayText(dialogBox.getDisplayString());	
	}
	
	@Override
	protected void storeItemValue(){
		// The values are read from the current dialog, so they reflect what was last confirmed in
		// it.
		getPropertyItemValue().setArray(ARRAY_KEY_USER, dialogBox.getSelectedUsers());	
		getPropertyItemValue().setArray(ARRAY_KEY_UNITS, dialogBox.getSelectedUnits());			
		getPropertyItemValue().setArray(ARRAY_KEY_GROUP, dialogBox.getSelectedGroups());		
		super.storeItemValue();
	}
	
	@Override
  protected void onDblClick(){
		dialogBox.center();
	}
}
