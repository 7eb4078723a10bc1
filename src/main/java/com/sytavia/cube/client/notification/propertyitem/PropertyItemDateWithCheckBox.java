package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/**
 * PropertyItem for displaying data and should have activate flag too
 */
public class PropertyItemDateWithCheckBox extends PropertyItemDate {
	
	/** The internal used check box */
	private CheckBox checkBox = new CheckBox();
	
	/** The horizontal panel which contains the box and the date */
	private HorizontalPanel hp = null;

	public PropertyItemDateWithCheckBox(final PropertyItemValue value, final String gui) {
		super(value, gui);
		
		hp = new HorizontalPanel();
		
		//Creates value selection change listener
		checkBox.addValueChangeHandler(event -> {
		  setPropertyPanelDirty();
		  if(event.getValue()){
		  	setCheckBoxState(true, true);
		  }else{
		  	// Unchecking is applied in a deferred step, after the current event has been handled.
		  	Scheduler.get().scheduleDeferred(() -> setCheckBoxState(false, true));
		  }
		});
		
		//Set initial state
    setCheckBoxState(getPropertyItemValue().getDateValue() != null, true);
		
		hp.setSpacing(0);
		hp.add(checkBox);
		hp.add(getValueWidgetLabel());
		hp.setWidth("100%");
		hp.setCellWidth(checkBox, "20px");
		
		getValueContainer().clear();
		getValueContainer().add(hp);
	}
	
	/**
	 * Returns whether the checkbox is enabled
	 * @return the enabled state of the checkbox
	 */
	public boolean isCheckBoxEnabled(){
		return checkBox.isEnabled();
	}
	
	/**
	 * Returns whether the checkbox is checked
	 * @return the checked state of the checkbox
	 */
	public boolean isCheckBoxChecked(){
		return checkBox.getValue();
	}
	
	/**
	 * Set the checkbox state
	 * @param checked the checked state
	 * @param enabled the enabled state
	 */
	public void setCheckBoxState(final boolean checked, final boolean enabled){
	  checkBox.setValue(checked);
	  // Unchecking refreshes the label and styles it as disabled, but keeps the date text in the
	  // box.
	  if(checked){
	  	getValueWidgetLabel().removeStyleName("propertyItemLabelDisabled");
	  }else{
	  	updateDisplayText(false);
	  	getValueWidgetLabel().addStyleName("propertyItemLabelDisabled");
	  }
	  checkBox.setEnabled(enabled);
	}

  @Override
  public void setEnabled(final boolean enabled) {
    setCheckBoxState(isCheckBoxChecked(), enabled);
    super.setEnabled(enabled);
  }
  
  @Override
  protected void storeItemValue(){
  	// An unchecked box stores a null date, which the constructor reads back as unchecked.
  	if(!isCheckBoxChecked()){
  		getPropertyItemValue().setDateValue(null);
  	}else{
  		super.storeItemValue();
  	}  		
  }
  
  @Override
	protected void setValueWidgetOnValueContainer() {
		// The editor is only swapped in while the box is checked, so an unchecked date cannot be
		// edited.
		if(isCheckBoxChecked()){
			getValueWidgetLabel().removeFromParent();
			hp.add(this.getValueWidget());
		}
	}
  
  @Override
	protected void setWidgetLabelOnValueContainer() {
		this.getValueWidget().removeFromParent();
		hp.add(getValueWidgetLabel());
	}
}
