/*
 * Edits a duration stored in milliseconds as a number plus a chosen unit. unitTimeValue holds the
 * total in milliseconds and is what the number box stores. The selector stores nothing and its
 * entries carry no values, so a unit is identified only by its list index into
 * unitTimeTranslation. On load the selector picks the largest unit that divides the total evenly.
 * Changing units converts the total into the new unit, rounding up, and writes the rounded result
 * back.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.sytavia.cubeHelper.client.ui.property.PropertyItemListBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemNumberBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class PropertyTimeUnitBox {

	private PropertyItemListBox timeUnitSelectorListBox = null;
	private PropertyItemNumberBox unitValueNumberBox = null;

	private long unitTimeValue;
	/**
	 * Milliseconds per unit, index-aligned with the selector entries: millisecond, second, minute,
	 * hour, day, week.
	 */
	private int[] unitTimeTranslation = new int[] { 1, 1000, 60000, 3600000, 86400000, 604800000 };
	private int currentUnitIndex = 0;

	public PropertyTimeUnitBox(PropertyItemValueId selectorPropertyItemValueId, PropertyItemValue numberPropertyItemValue) {
		this.unitTimeValue = numberPropertyItemValue.getLongValue();

		unitValueNumberBox = new PropertyItemNumberBox(numberPropertyItemValue) {

			@Override
			protected void storeItemValue() {
				// Stores the millisecond total, not the number as shown.
				getPropertyItemValue().setNumberValue(PropertyTimeUnitBox.this.unitTimeValue);
			}

			@Override
			protected void setDefaultValue() {
				PropertyTimeUnitBox.this.updateUnitValue(getNumberValue());
				super.setDefaultValue();
			}

		};

		timeUnitSelectorListBox = new PropertyItemListBox(null) {

			@Override
			protected void initListItems() {
				addItem(null, Intl.getIntl().TXT_MILLESECONDS());
				addItem(null, Intl.getIntl().TXT_SECOND());
				addItem(null, Intl.getIntl().TXT_MINUTES2());
				addItem(null, Intl.getIntl().TXT_HOURS());
				addItem(null, Intl.getIntl().TXT_DAYS());
				addItem(null, Intl.getIntl().TXT_WEEKS());
			}

			@Override
			protected void setInitialSelection() {
				int unitValue;
				// Searches from weeks down: 7200000 fails weeks and days but divides by 3600000,
				// so hours is picked and 2 is shown. A total of 0 divides by every unit and
				// selects weeks.
				for (int i=PropertyTimeUnitBox.this.unitTimeTranslation.length-1; i>=0; i--) {
					unitValue = PropertyTimeUnitBox.this.unitTimeTranslation[i];
					if (PropertyTimeUnitBox.this.unitTimeValue % unitValue == 0) {
						this.getListBox().setSelectedIndex(i);
						PropertyTimeUnitBox.this.updateUnitIndex(i);
						break;
					}
				}
				updateDisplayText(false);
			}

			@Override
			protected PropertyItemValueId getPropertyId() {
				return selectorPropertyItemValueId;
			}

			@Override
			protected void commitValueChange() {
				int index = this.getListBox().getSelectedIndex();
				if (index != PropertyTimeUnitBox.this.currentUnitIndex) {
					updateDisplayText(false);
				}
				// Marks the panel dirty only when rounding changed the total; for example, 90000
				// ms switched to minutes becomes 2 minutes, stored as 120000.
				if (PropertyTimeUnitBox.this.updateUnitIndex(index)) {
					this.setPropertyPanelDirty();
				}
			}

			@Override
			protected void storeItemValue() {
				// nothing to store. This is done through number input item
			}

		};
	}

	/**
	 * Returns whether the millisecond total changed; the index is set first because
	 * updateUnitValue multiplies by the new unit.
	 */
	protected boolean updateUnitIndex(int unitIndex) {
		if (unitIndex != currentUnitIndex) {
			currentUnitIndex = unitIndex;
			long unitValue = (long) Math.ceil((double)unitTimeValue / (double)unitTimeTranslation[currentUnitIndex]);
			unitValueNumberBox.setNumberValue(unitValue);
			return updateUnitValue(unitValue);
		}
		return false;
	}

	protected boolean updateUnitValue(long unitValue) {
		// The multiplication runs in long because unitValue is long, even though the table holds
		// ints.
		long newValue = unitValue * unitTimeTranslation[currentUnitIndex];
		boolean changed = newValue != unitTimeValue;
		if (changed) {
			unitTimeValue = newValue;
		}
		return changed;
	}

	public PropertyItemListBox getTimeUnitSelectorListBox() {
		return timeUnitSelectorListBox;
	}

	public PropertyItemNumberBox getUnitValueNumberBox() {
		return unitValueNumberBox;
	}

}
