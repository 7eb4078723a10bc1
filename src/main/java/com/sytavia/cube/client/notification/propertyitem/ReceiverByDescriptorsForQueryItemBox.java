/*
 * Descriptor selection whose available entries are replaced with descriptors delivered for chosen
 * databases. setCustomDescriptors rebuilds the parallel available id and availableDisplay name
 * arrays. Selected values that are no longer offered go first, so the current selection survives,
 * and they are remembered in invalidValues. When the dialog is confirmed, onOkDialogChanged
 * removes each remembered value the user deselected from both arrays and from invalidValues.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

import java.util.ArrayList;
import java.util.List;

public class ReceiverByDescriptorsForQueryItemBox extends ReceiverByDescriptorsItemBox {

	/**
	 * Selected ids missing from the latest descriptor list; they stay offered until deselected.
	 */
	private List<String> invalidValues = new ArrayList<String>();

	public ReceiverByDescriptorsForQueryItemBox(PropertyItemValue descriptorsPropertyItem) {
		super(descriptorsPropertyItem);
	}

	@Override
	protected String onOkDialogChanged(List<String> selectedList, List<String> arrayList) {
		String descriptionTxt = super.onOkDialogChanged(selectedList, arrayList);
		
		if (!this.invalidValues.isEmpty()) {
			List<String> valuesToRemove = new ArrayList<String>();
			for (String invalidValue : this.invalidValues) {
				if (!selectedList.contains(invalidValue)) {
					valuesToRemove.add(invalidValue);
				}
			}
			int size = valuesToRemove.size();
			if (size > 0) {
				// Both arrays shrink by the number of dropped values, keeping each id and name at
				// the same index.
				int length = available.length - size;
				String[] newValues = new String[length];
				String[] newValueDisplays = new String[length];
				int idx = 0;
				String currentValue;
				for (int i = 0; i < available.length; i++) {
					currentValue = available[i];
					if (!valuesToRemove.contains(currentValue)) {
						newValues[idx] = currentValue;
						newValueDisplays[idx] = availableDisplay[i];
						idx++;
					}
				}
				available = newValues;
				availableDisplay = newValueDisplays;
				this.invalidValues.removeAll(valuesToRemove);
			}
		}
		
		return descriptionTxt;
	}

	public void setCustomDescriptors(List<BaseObject> descriptors) {
		// Refill the items and keep the selection upon retrieved descriptors
		String[] selectedValues = getSelectedValues();

		this.invalidValues.clear();
		if (selectedValues != null && selectedValues.length > 0) {
			boolean isValid;
			for (String value : selectedValues) {
				isValid = false;

				for (BaseObject descr : descriptors) {
					if (value.equals(descr.getId())) {
						isValid = true;
						break;
					}
				}
				if (!isValid) {
					this.invalidValues.add(value);
				}
			}
		}

		// Example: a selection of A and B with descriptors B and C gives invalidValues A and
		// available A, B, C, where B comes from the descriptors.
		String[] newValues = new String[invalidValues.size() + descriptors.size()];
		String[] newValueDisplays = new String[invalidValues.size() + descriptors.size()];
		int idx = 0;
		if (!this.invalidValues.isEmpty()) {
			int toKeepIdx = 0;
			for (String invalidValue : this.invalidValues) {
				toKeepIdx = fetchReferencedIndex(invalidValue);
				newValues[idx] = available[toKeepIdx];
				newValueDisplays[idx] = availableDisplay[toKeepIdx];
				idx++;
			}
		}

		for (BaseObject descr : descriptors) {
			newValues[idx] = descr.getId();
			newValueDisplays[idx] = descr.getName();
			idx++;
		}

		available = newValues;
		availableDisplay = newValueDisplays;
	}

	/**
	 * Index of value in available, or 0 when it is absent or available is null.
	 */
	private int fetchReferencedIndex(String value) {
		if (available != null) {
			for (int i = 0; i < available.length; i++) {
				if (value.equals(available[i])) {
					return i;
				}
			}
		}
		return 0;
	}

}
