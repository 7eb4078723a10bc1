package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ui.controls.listbox.SelectionBoxValues;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.ISelectionBox;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.filter.FilterMapper;
import com.sytavia.evITAWeb.htmlControls.filter.HasFilterMapper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.validator.BoolValidator;
import com.sytavia.evITAWeb.validator.IStringValidator;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectionBox extends StringValueControl implements ISelectionBox, HasFilterMapper {
	private boolean boolDesc;
	private BoolValidator.BoolMapper boolMapper;
	/**
	 * -1 means no row count was given in the definition.
	 */
	private int maxRowCount = -1; // new max count for rows property from the
									// definition
	private SelectionBoxValues selectionBoxValues = new SelectionBoxValues();
	private boolean sorted;
	/**
	 * The selected index for dropdown menu
	 */
	int selectedIndex = -1;

	// helper to access objects to generate mapping map
	private FilterMapper filterMapper;
	private boolean hasGlobalValueStringMatrixWithDifferentColumns = false;
	private boolean hasGlobalValueStringMatrix = false;

	/**
	 * SelectionBox
	 *
	 * @param localeObject
	 * @param boolDesc
	 *            - localized boolean values instead of real booleans
	 */
	public SelectionBox(Intl localeObject, boolean boolDesc) {
		setLocalisationObject(localeObject);
		this.boolDesc = boolDesc;

		if (boolDesc) {
			boolMapper = new BoolValidator.BoolMapper(getLocalisationObject());
		} else {
			boolMapper = null;
		}
	}

	//
	// Public Methods
	//

	/**
	 * Add item to end of list
	 *
	 * @param item
	 */
	public void addItem(String item) {
		selectionBoxValues.add(item, item);
	}

	/**
	 * This method adds otherwise not offered values. Attention, other pairs displayed/value often have different values.
	 *
	 * @param values
	 */
	public void addItemsIfNotExist(List<String> values) {
		// Empty values, and values that equal an existing true/false entry in boolean mode, are
		// not added.
		for (String value : values) {
			if (value.isEmpty()) {
				continue;
			}
			if (boolDesc && getMappedBooleanValueIndex(value) != -1) {
				continue;
			}

			if (selectionBoxValues.hasValue(value)) {
				continue;
			}

			// We are pretty sure value or display value differ
			selectionBoxValues.add(value, value);
		}

	}

	public String getDisplayTextForSelectedItem() {
		if (selectedIndex >= 0 && selectedIndex < selectionBoxValues.size()) {
			return selectionBoxValues.getDisplayEntry(selectedIndex);
		} else {
			return "";
		}
	}

	/**
	 * Get the list of items
	 *
	 * @return a array of strings representing all values available for this selection box
	 */
	public String[] getItems() {
		return selectionBoxValues.toValueArray();
	}

	/**
	 * Returns the maximum row count.
	 */
	public int getMaxRowCount() {
		return maxRowCount;
	}

	/**
	 * Get the selected index for the list
	 *
	 * @return -
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Get the selected item list
	 *
	 * @return -
	 */
	public String getSelectedItem() {
		if (selectedIndex >= 0 && selectedIndex < selectionBoxValues.size()) {
			return selectionBoxValues.getValueEntry(selectedIndex);
		} else {
			return "";
		}
	}

	public SelectionBoxValues getSelectionBoxValues() {
		return selectionBoxValues;
	}

	public String getValue() {
		return getSelectedItem();
	}

	/**
	 * Determine if the list is to be sorted
	 *
	 * @return -
	 */
	public boolean isSort() {
		return sorted;
	}

	/**
	 * Marks the control clean, so this selection does not count as a user change.
	 */
	public void setDisplaySelectedDescrValue(String value) {
		setSelected(value, value);
		this.displayText = value;
		setDirty(false);
	}

	/**
	 * Set the items for this list
	 *
	 * @param items
	 *            - string array of items. Add empty string '""' if not available item is to be empty
	 */
	public void setItems(String[] items) {
		// Clears the list even when items is null, leaving the box empty.
		selectionBoxValues.clear();
		if (items == null)
			return;
		for (String value : items) {
			selectionBoxValues.add(value, value);
		}
	}

	/**
	 * Sets the maximum row count.
	 */
	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	/**
	 * Sets the maximum row count.
	 *
	 * @param obj
	 *            the new max row count
	 */
	public void setMaxRowCount(Object obj) {
		// Do nothing
	}

	/**
	 * Sets the descr value.
	 *
	 * @param descrValue
	 *            the new descr value
	 */
	public void setSelectedDescrValue(String descrValue) {
		setSelectedItemValue(descrValue);
	}

	/**
	 * Set the selected item by its display text
	 *
	 * @param displayTextValue
	 *            - display text of the item to select
	 */
	public void setSelectedItem(String displayTextValue) {
		setSelected(null, displayTextValue);
	}

	public void setSelectedItemValue(String value) {
		setSelected(value, null);
	}

	/**
	 * Set whether the list is to be sorted
	 *
	 * @param sort
	 *            - sorting flag
	 */
	public void setSorted(boolean sort) {
		sorted = sort;
	}

	/**
	 * The display column supplies the display text and the reference column supplies the value.
	 * The previous selection is kept if its value still exists; otherwise setSelected adds it
	 * back as an entry.
	 */
	public void setStringMatrix(final StringMatrix valueMatrix, final int displayColumn,
			final int referenceColumn) {
		String previouslySelectedValue = setStringMatrixImptAtFirst();
		if (valueMatrix != null) {
			final int rows = valueMatrix.getRowCount();
			for (int i = 0; i < rows; i++) {
				String value = valueMatrix.getValue(i, referenceColumn);
				String displayValue = valueMatrix.getValue(i, displayColumn);
				selectionBoxValues.add(value, displayValue);
			}
		}
		setStringMatrixImplAtEnd(previouslySelectedValue);
	}

	public void setStringMatrix(final WebSession session, final String globalvalueName,
			final int displayColumn, final int referenceColumn, final FilterMapper filterMapper, final Mask filterMask) {
		hasGlobalValueStringMatrix = true;
		this.hasGlobalValueStringMatrixWithDifferentColumns = displayColumn != referenceColumn;
		String previouslySelectedValue = setStringMatrixImptAtFirst();

		Map<String, String> mappingMap = null;

		if (filterMapper == null) {
			mappingMap = session.getCache().getResultDescriptorGlobalValueListMappingMap(globalvalueName, displayColumn, referenceColumn,
					session);
		} else {
			// The filter mapper is stored even when no filterable matrix was created or the
			// mapping failed; in those cases the box stays empty.
			if (filterMapper.createFilterableMatrix(session, globalvalueName))
				try {
					mappingMap = filterMapper.createMapByFilter(session, filterMask, getHtmlId());
				} catch (EvitaWebException e) {
					log.error(e);
				}
			this.filterMapper = filterMapper;
		}

		if (mappingMap != null) {
			for (Map.Entry<String, String> entry : mappingMap.entrySet()) {
				selectionBoxValues.add(entry.getKey(), entry.getValue());
			}
		}

		setStringMatrixImplAtEnd(previouslySelectedValue);
	}

	@Override
	public void validate(WebSession session) throws ValidationException {
		// Same check as in StringValueControl.validate.
		IStringValidator validator = (IStringValidator) this.getValidator();
		if (validator != null && getValue() != null) {
			validator.setStringToValidate(getValue());
			validator.validate(session);
		}
	}

	/**
	 * Only valid when boolDesc is true, since boolMapper is null otherwise. Returns the index of
	 * the first entry whose lowercased value is one of the allowed true or false spellings.
	 */
	private int getMappedBooleanValueIndex(String value) {
		if (value == null || value.isEmpty())
			return -1;
		if (boolMapper.isTrueValue(value)) {
			for (int i = 0; i < selectionBoxValues.size(); i++) {
				String val2Check = selectionBoxValues.getValueList().get(i);
				if (boolMapper.getAllowedTrue().contains(val2Check.toLowerCase()))
					return i;
			}
		} else if (boolMapper.isFalseValue(value)) {
			for (int i = 0; i < selectionBoxValues.size(); i++) {
				String val2Check = selectionBoxValues.getValueList().get(i);
				if (boolMapper.getAllowedFalse().contains(val2Check.toLowerCase()))
					return i;
			}
		} else {
			return -1;
		}

		return -1;
	}

	private void setStringMatrixImplAtEnd(String previouslySelectedValue) {
		// An empty previous value, which means nothing was selected, is not restored.
		if (!previouslySelectedValue.isEmpty())
			setSelectedItemValue(previouslySelectedValue);
	}

	private String setStringMatrixImptAtFirst() {
		String previouslySelectedValue = getSelectedItem();
		selectionBoxValues.clear();
		selectedIndex = -1;
		return previouslySelectedValue;
	}

	/**
	 * Sets the selected, searching for selected by both values and displayText. Add the value to available values, if display text and value are both set (but did not match).
	 *
	 * @param value
	 *            The value of the enrty (or null)
	 * @param displayText
	 *            The display text of the entry (or null)
	 */
	void setSelected(String value, String displayText) {
		// Matching order: boolean mapping, then exact value, then display text. If nothing
		// matches, the non-empty value, or failing that the display text, is appended and
		// selected, so a non-empty argument always produces a selection.
		selectedIndex = -1;
		if (value != null) {
			if (boolDesc)
				selectedIndex = getMappedBooleanValueIndex(value);
			if (selectedIndex == -1)
				selectedIndex = selectionBoxValues.indexOfValue(value);
		}
		if (selectedIndex == -1 && displayText != null) {
			// We don't care if we might be wrong
			selectedIndex = selectionBoxValues.indexOfDisplayText(displayText);
		}
		if (selectedIndex == -1) {
			// Last resort: Add entry, if value XOR displayname not empty
			if (value != null && !value.isEmpty()) {
				selectionBoxValues.add(value, value);
				selectedIndex = selectionBoxValues.size() - 1;
			} else if (displayText != null && !displayText.isEmpty()) {
				selectionBoxValues.add(displayText, displayText);
				selectedIndex = selectionBoxValues.size() - 1;
			}
		}
	}

	@Override
	public void refreshStringMatrixByFilter(final WebSession session, final Mask mask, final List<IControl> changedFilterControls) throws EvitaWebException {
		// Works on a copy, but the initial values below are read from the stored filterMapper.
		FilterMapper filterMapperCopy = new FilterMapper(this.filterMapper);

		// delete existing values
		String previouslySelectedValue = setStringMatrixImptAtFirst();

		// create the values again
		Map<String, String> mappingMap = filterMapperCopy.createMapByFilter(session, mask);

		if (mappingMap != null) {
			for (Map.Entry<String, String> entry : mappingMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				selectionBoxValues.add(key, value);
			}

			List<String> initValues = filterMapper.getInitialControlValues();

			if (!initValues.isEmpty()) {
				String initValue = initValues.get(0);
				// The initial value is selected only when the previous value is gone from the
				// list; setSelected(null, null) first resets selectedIndex to -1. The restore below
				// does not run in that case.
				if (selectionBoxValues.indexOfValue(previouslySelectedValue) < 0) {
					setSelected(null, null);
					setStringMatrixImplAtEnd(initValue);
				}
			}

			/**
			 * Try to set previous choice
			 */
			if (selectionBoxValues.indexOfValue(previouslySelectedValue) >= 0) {
				setStringMatrixImplAtEnd(previouslySelectedValue);
			}

		}

		/**
		 * Refresh dependent filters if the selection has changed
		 */
		if (getSelectedItem() == null || !getSelectedItem().equals(previouslySelectedValue))
			mask.refreshFilters(Arrays.asList(new String[] { getHtmlId() }), changedFilterControls);
	}

	public FilterMapper getFilterMapper() {
		return filterMapper;
	}

	public boolean hasGlobalValueStringMatrixWithDifferentColumns() {
		return hasGlobalValueStringMatrixWithDifferentColumns;
	}

	public boolean hasGlobalValueStringMatrix() {
		return hasGlobalValueStringMatrix;
	}

}
