package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cubeHelper.client.ui.property.PropertyBasicItem;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

import java.util.Date;

/**
 * Displays and enables time selection for editing
 */
public class PropertyItemDate extends PropertyBasicItem<DateControl>{
	
	private DateTimeFormat dateTimeFormat = null;
	
	/** The date as string of the initial value */
	private String dateString = null;

	/**
	 * Creates an instance of this class
	 * @param value the value
	 * @param gui the gui id
	 */
	protected PropertyItemDate(final PropertyItemValue value, final String gui) {
		super(value, null);

		// The date format comes from the user preferences for the gui id, and the same format is
		// used to parse and to format.
		dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(gui).getDateFormat());

		setValueWidget(new DateControl(false, true, dateTimeFormat, false));
		setDate(this.getPropertyItemValue().getDateValue());
		// Set dirty registration
		getValueWidget().getTimeBox().addValueChangeHandler(event -> {
			// Only text that differs from the last formatted value marks the panel dirty.
			if(!event.getValue().equals(dateString)){
				setPropertyPanelDirty();
			}	
		});
	}
	
	/**
	 * Returns the input time
	 * @return the date
	 */
	public Date getDate(){
		final String dateString = getValueWidget().getTimeBox().getText();
		Date date = null;
		try{
			// Text that cannot be parsed falls back to the current time instead of failing.
			date = dateTimeFormat.parse(dateString);
		}catch(Exception e){
			date = new Date();
		}
		return date;
	}
	
	/**
	 * Sets the date as string and put it to TimeBox 
	 * @param date the date value
	 */
	public void setDate(final Date date){
		// A null date is shown as the current time.
		final Date dateToShow = (date == null) ? new Date() : date;
		try{
			// If formatting fails, the text box and the display text are set to null.
			dateString = dateTimeFormat.format(dateToShow);
		}catch(Exception e){
			dateString = null;
		}
		getValueWidget().getTimeBox().setText(dateString);
		setDisplayText(dateString);
	}
	
	/**{@inheritDoc}*/
	@Override
	protected String getDisplayText() {
		return getValueWidget().getTimeBox().getText();
	}
	
	/**{@inheritDoc}*/
	@Override
	protected void onDblClickOnTitleLabel(){
		this.switchToEditMode();	
	}
	
	/**{@inheritDoc}*/
	@Override
	protected void onClickOnValueLabel(){
		// leave blank
	}
	
	/**{@inheritDoc}*/
	@Override
	protected void storeItemValue(){
		getPropertyItemValue().setDateValue(getDate());
	}
}
