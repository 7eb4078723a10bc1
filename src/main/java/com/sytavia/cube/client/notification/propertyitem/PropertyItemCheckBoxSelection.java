package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemExtendedBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A special property item which dialog allows selection of values with checkboxes.<br>
 * E. g. for selecting events in notifications
 */
public abstract class PropertyItemCheckBoxSelection extends PropertyItemExtendedBox{
	
	/**
	 * The array key for the transfer object array with the selected item values.
	 */
	public static final byte ARRAY_KEY_SELECTED = 1;
	
	/**
	 * The array key for the transfer object array with the available item values.
	 */
	public static final byte ARRAY_KEY_AVAILABLE = 2;
	
	/**
	 * The array key for the transfer object array
	 * with the display texts for the available item values.
	 */
	public static final byte ARRAY_KEY_AVAILABLE_DISPLAY = 3;
	
	/**
	 * Contains selected item values
	 */
	protected String[] selected = null;

	/**
	 * Contains available item values
	 */
	protected String[] available = null;
	
	/**
	 * Contains displayable texts foreach value in {@link #available}
	 */
	protected String[] availableDisplay = null;
	
	/**
	 * Checkbox list for dialog selection
	 */
	protected List<CheckBox> items = new ArrayList<CheckBox>();

	/**
	 * Creates an instance of this class
	 * @param value
	 */
	public PropertyItemCheckBoxSelection(PropertyItemValue value) {
		super(value);		
		//Set possibility to select values in dialog
		selected = value.getArray(ARRAY_KEY_SELECTED);
		available = value.getArray(ARRAY_KEY_AVAILABLE);
		availableDisplay = value.getArray(ARRAY_KEY_AVAILABLE_DISPLAY);
		
		setDisplayText(setInitialDisplayText());
	}
	
	/**{@inheritDoc}*/
	@Override
	protected void storeItemValue(){
		// Clearing first removes the available and display arrays, so only the selection is
		// stored.
		getPropertyItemValue().clearArrays();
		getPropertyItemValue().setArray(ARRAY_KEY_SELECTED, selected);
		super.storeItemValue();
	}
	
	/**
	 * Returns a string with the selected displayable texts.<br>
	 * Should be overwritten when everchanging the behavior when initially results are selected
	 * @return calculated initial text
	 */
	protected String setInitialDisplayText(){
		// The selected and available arrays must be non-null, and availableDisplay must match
		// available index for index. If a selected value is missing from available, its slot stays
		// null. Example: 3 selected and 2 found leaves displays[2] null.
		final int count = selected.length;
		String[] displays = new String[count];
		int found = 0;
		for(int i = 0; i < available.length; i++){
			String sel = available[i];
			if(isSelected(sel)){
				displays[found] = availableDisplay[i];
				// Stop once every selected value has been found
				if(count == ++found){
					break;
				}
			}
		}
		return StringHelper.join(displays);
	}
	
	/**
	 * Checks if the value transmitted is one of {@link #selected} values
	 * @param value
	 * @return <code>true</code> if value is one of {@link #selected} values
	 */
	protected boolean isSelected(String value){
		for(int i = 0; i < selected.length; i++){
			// Calls value.equals, so value must not be null, although entries in selected may be.
			if(value.equals(selected[i])){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Implements the dialog box for selecting values in checkbox
	 */
	@Override
	protected void onDblClick(){
			new CubeDialogBox() {			
	      @Override
	      public void init() {
	      	// The list is refilled each time the dialog opens, so each index matches the same
	      	// index in available.
	      	items.clear();
	      	final VerticalPanel tdp = new VerticalPanel();
	      	final VerticalPanel cbp = new VerticalPanel();
	      	// Add a scrollPanel
	        final ScrollPanel sp = new ScrollPanel(cbp);
	        setResizingSingleWidget(sp);
	        sp.setPixelSize(500, 310);
	        sp.addStyleName("solidBorder");
	        for(int i = 0; i < available.length; i++){
	        	String item = available[i];
	        	String display = availableDisplay[i];
	        	
	        	boolean checked = false;
	        	for(int j = 0; j < selected.length; j++){
	        		if(selected[j].equals(item)){
	        			checked = true;
	        			break;
	        		}
	          }
	        	// Create the checkbox
	        	CheckBox cb = new CheckBox(display);
	        	if(checked){
	        		cb.setValue(checked);
	        	}
	        	
	        	cbp.add(cb);
	        	items.add(cb);
	        }
	        tdp.addStyleName("property-item-selection");
	        // Set header
	        setCaption(initDialogData(tdp));	        
	        
	        tdp.add(sp);
	        getWorkPanel().add(tdp);
	        super.init();
	      }
	      
	    	/**{@inheritDoc}*/
	      @Override
	      public CubeFrame.ResizeType getAllowedResizeType() {
	      	return CubeFrame.ResizeType.WIDTH_HEIGHT;
	      }
				
				@Override
				public void onOK(){
				  PropertyItemCheckBoxSelection.this.onOkDialog(this);
				}
	    }.center();
	}
	
	/**
	 * Initialize dialog box
	 * @param panel the dialogs panel
	 * @return the captions text
	 */
	public abstract String initDialogData(VerticalPanel panel);

	public void onOkDialog(final CubeDialogBox dialog) {
	  int countSelect = 0;
    final List<String> newSelection = new ArrayList<String>();
    final List<String> newSelectionString = new ArrayList<String>();
    // Assumes the dialog has built one checkbox for each available value.
    for(int i = 0, size = items.size(); i < size; i++){
    	if(items.get(i).getValue()){
    		newSelection.add(available[i]);
    		newSelectionString.add(availableDisplay[i]);
    		
    		if(isSelected(available[i])){
    			countSelect++;
    		}
   		}    
    }
    // The text changes only if the selection differs. Example: 2 selected, 2 checked, and both
    // already selected means no change; checking a third makes newSelection.size() equal 3.
    if((this.selected.length != countSelect) || (this.selected.length != newSelection.size())){        	
      final String newText = onOkDialogChanged(newSelection, newSelectionString);
      // A null result means nothing changed, so the item is not marked dirty.
      if(newText != null){
      	setDisplayText(newText);
      	setPropertyPanelDirty();
      }
    } 	
    dialog.hide();
  }
	
	/**
	 * 
	 * @return the selected values
	 */
	public String[] getSelectedValues(){
	  return selected;
	}
	
	/**
	 * Method which is triggered when dialog box is confirmed and changed all the selected options
	 * @param newSelection
	 * @param newSelectionString
	 * @return the new text to display
	 */
	protected String onOkDialogChanged(List<String> newSelection, List<String> newSelectionString){
		//Set as selected
  	selected = new String[newSelection.size()];
  	// Replaces selected with a new array; the old array is not modified.
  	selected = newSelection.toArray(selected);
  	
  	return StringHelper.join(newSelectionString);		
	}
}
