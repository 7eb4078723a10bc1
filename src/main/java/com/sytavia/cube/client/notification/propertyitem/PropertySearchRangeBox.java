/*
 * Links four property inputs for a search range: a unit list, a count, and start and end dates
 * that each carry a checkbox. Every unit change runs onUnitChange. It first saves the values the
 * user entered in boxes that are still enabled, then enables only the boxes the new unit uses. It
 * refills enabled boxes from their saved values, sets a start computed back from now for YEAR,
 * MONTH and DAY, and uses the current date elsewhere. Saving before disabling lets a user switch
 * units and back without losing a count or fixed dates.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemListBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemNumberBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class PropertySearchRangeBox {

	public static final String YEAR = "YEAR"; //$NON-NLS-1$
	public static final String MONTH = "MONTH"; //$NON-NLS-1$
	public static final String DAY = "DAY"; //$NON-NLS-1$
	public static final String FIXED = "FIXED"; //$NON-NLS-1$
	public static final String FIXED_START = "FIXED_START"; //$NON-NLS-1$
	public static final String START_IS_LAST_EXECUTION_TIME = "START_IS_LAST_EXECUTION_TIME"; //$NON-NLS-1$

	private PropertyItemListBox searchRangeUnit = null;
	private PropertyItemNumberBox searchRangeCount = null;
	private PropertyItemDateWithCheckBox searchRangeStart = null;
	private PropertyItemDateWithCheckBox searchRangeEnd = null;

	private boolean isYear = false;
	private boolean isMonth = false;
	private boolean isDay = false;
	/**
	 * Saved count, restored when a relative unit is selected again; it starts at 1.
	 */
	private long rangeCount = 1;
	private boolean startChecked = true;
	private Date startDate = null;
	private boolean endChecked = true;
	private Date endDate = null;
	
	public PropertySearchRangeBox(PropertyItemValue searchRangeUnitPropertyItem, PropertyItemValue searchRangeCountPropertyItem, PropertyItemValue searchRangeStartPropertyItem, PropertyItemValue searchRangeEndPropertyItem, String doxisSerialFormat) {
		
		searchRangeCount = new PropertyItemNumberBox(searchRangeCountPropertyItem) {
			
			@Override
			protected void storeItemValue() {
				getPropertyItemValue().setNumberValue(getNumberValue());
			}
			
			@Override
			protected void setDefaultValue() {
				// Recomputes the start date from the count before the default is applied.
				setZoneStartTime();
				super.setDefaultValue();
			}
			
		};
		
		searchRangeUnit = new PropertyItemListBox(searchRangeUnitPropertyItem) {
			
			@Override
			protected void initListItems() {
				addItem(YEAR, Intl.getIntl().TXT_YEAR());
				addItem(MONTH, Intl.getIntl().TXT_MONTH());
				addItem(DAY, Intl.getIntl().TXT_DAY());
				addItem(FIXED, Intl.getIntl().TXT_SEARCH_RANGE_FIXED());
				addItem(FIXED_START, Intl.getIntl().TXT_SEARCH_RANGE_FIXED_START());
				addItem(START_IS_LAST_EXECUTION_TIME, Intl.getIntl().TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME());
			}
			
			@Override
			protected void commitValueChange() {
				PropertySearchRangeBox.this.onUnitChange();
				super.commitValueChange();
			}
			
		};
		
		searchRangeStart = new PropertyItemDateWithCheckBox(searchRangeStartPropertyItem, doxisSerialFormat);
		searchRangeEnd = new PropertyItemDateWithCheckBox(searchRangeEndPropertyItem, doxisSerialFormat);

		// Runs only after all four boxes exist, since onUnitChange reads and sets each of them.
		this.onUnitChange();
	}
	
	protected void onUnitChange() {
		boolean isFixed, isFixedStart;
		
		String unit = searchRangeUnit.getSelectedValue();
		this.isYear = YEAR.equals(unit);
		this.isMonth = MONTH.equals(unit);
		this.isDay = DAY.equals(unit);

		isFixed = FIXED.equals(unit);
		isFixedStart = FIXED_START.equals(unit);
		boolean enabled = isYear || isMonth || isDay;
		// Only an enabled box holds a user value, because a disabled one shows 0; a saved 0
		// becomes 1.
		if (this.searchRangeCount.isEnabled()) {
			rangeCount = this.searchRangeCount.getNumberValue();
			if (rangeCount == 0) {
				rangeCount = 1;
			}
		}
		this.searchRangeCount.setEnabled(enabled);
		this.searchRangeCount.setNumberValue(enabled ? this.rangeCount : 0);

		enabled = isFixed || isFixedStart;
		if (this.searchRangeStart.isEnabled()) {
			if (this.searchRangeStart.isCheckBoxEnabled()) {
				this.startChecked = this.searchRangeStart.isCheckBoxChecked();
			}
			this.startDate = this.searchRangeStart.getDate();
		}
		this.searchRangeStart.setEnabled(enabled);
		// FIXED_START forces the start checkbox to checked and not editable. For other units the
		// checkbox is editable only while the box is enabled, and it is unchecked otherwise.
		if (isFixedStart) {
			this.searchRangeStart.setCheckBoxState(true, false);
		}
		else {
			this.searchRangeStart.setCheckBoxState(enabled ? this.startChecked : false, enabled);
		}

		// Start date: the saved date for FIXED and FIXED_START, now minus the count for YEAR,
		// MONTH and DAY, and now for START_IS_LAST_EXECUTION_TIME or no selection.
		if (enabled) {
			this.searchRangeStart.setDate(this.startDate);
		}
		else if (isYear || isMonth || isDay) {
			this.setZoneStartTime();
		}
		else {
			this.searchRangeStart.setDate(new Date());
		}
		
		// Only FIXED uses the end date; for every other unit it is disabled, unchecked and set to
		// now.
		enabled = isFixed;
		if (this.searchRangeEnd.isEnabled()) {
			if (this.searchRangeEnd.isCheckBoxEnabled()) {
				this.endChecked = this.searchRangeEnd.isCheckBoxChecked();
			}
			this.endDate = this.searchRangeEnd.getDate();
		}
		this.searchRangeEnd.setEnabled(enabled);
		this.searchRangeEnd.setCheckBoxState(enabled ? this.endChecked : false, enabled);
		
		this.searchRangeEnd.setDate(enabled ? this.endDate : new Date());
	}
	
	/**
	 * Sets the start to now minus count units, with years converted to months: YEAR with 2 goes
	 * back 24 months and DAY with 10 goes back 10 days. The unit flags stay false until the first
	 * onUnitChange, so nothing happens before searchRangeStart exists.
	 */
	private void setZoneStartTime() {
		if (this.searchRangeCount != null && (this.isYear || this.isMonth || this.isDay)) {
			Date startDate = new Date();
			int countInt = (int)this.searchRangeCount.getNumberValue();
			if (isYear) {
				countInt *= 12;
			}
			if (isDay) {
				CalendarUtil.addDaysToDate(startDate, -countInt);
			}
			else {
				CalendarUtil.addMonthsToDate(startDate, -countInt);
			}
			this.searchRangeStart.setDate(startDate);
		}
	}

	
	public PropertyItemListBox getSearchRangeUnit() {
		return searchRangeUnit;
	}

	public PropertyItemNumberBox getSearchRangeCount() {
		return searchRangeCount;
	}

	public PropertyItemDateWithCheckBox getSearchRangeStart() {
		return searchRangeStart;
	}

	public PropertyItemDateWithCheckBox getSearchRangeEnd() {
		return searchRangeEnd;
	}
	
}
