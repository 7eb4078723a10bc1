package com.sytavia.cube.client.dms.quicksearch;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

import java.util.Objects;

/**
 * Shortcut
 */
public class QuickSearchClientShortCutDefinition implements IsCubeSerializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized with the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2694882206036067700L;

	private String displayString;

	private String id;

	/**
	 * Defaults to 0 until setMaxLengthForValue is called; nothing in this class gives 0 or
	 * negative values a meaning.
	 */
	private int maxLengthForValue = 0;

	private String name;

	private String shortcut;

	private boolean showProposals;

	private String toolTipText;

	private FieldValidationType validationType;

	/**
	 * Value equality over all eight fields, with strings compared null-safely, so two definitions
	 * built from the same data are equal even when their tooltips or display strings are null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		QuickSearchClientShortCutDefinition that = (QuickSearchClientShortCutDefinition) o;
		return showProposals == that.showProposals && maxLengthForValue == that.maxLengthForValue
		        && Objects.equals(name, that.name) && Objects.equals(id, that.id)
		        && Objects.equals(toolTipText, that.toolTipText) && Objects.equals(displayString, that.displayString)
		        && Objects.equals(shortcut, that.shortcut) && validationType == that.validationType;
	}

	/**
	 * Gets value for display
	 * 
	 * @return Value for display
	 */
	public String getDisplayString() {
		return displayString;
	}

	/**
	 * Gets id of property
	 * 
	 * @return Id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Gets maximum length for the value
	 * 
	 * @return Length limit
	 */
	public int getMaxLengthForValue() {
		return maxLengthForValue;
	}

	/**
	 * Gets name of property
	 * 
	 * @return Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets shortcut
	 * 
	 * @return Shortcut of object
	 */
	public String getShortcut() {
		return shortcut;
	}

	/**
	 * Get the tooltip text
	 * 
	 * @return the tool tip
	 */
	public String getToolTipText() {
		return toolTipText;
	}

	/**
	 * Gets validation for this value
	 * 
	 * @return validation type
	 */
	public FieldValidationType getValidationType() {
		return validationType;
	}

	/**
	 * Hashes the same eight fields that equals compares; a field added to one must be added to the
	 * other, or equal objects may land in different hash buckets.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(name, id, toolTipText, displayString, shortcut, showProposals, validationType,
		        maxLengthForValue);
	}

	public boolean isShowProposals() {
		return showProposals;
	}

	/**
	 * Sets text that is displayed in selection box
	 * 
	 * @param displayString
	 *            the display string
	 */
	public void setDisplayString(final String displayString) {
		this.displayString = displayString;

	}

	/**
	 * Sets id of property
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(final String id) {
		this.id = id;

	}

	/**
	 * Sets maximum length for this shortcut
	 * 
	 * @param maxLength
	 *            length of the value
	 */
	public void setMaxLengthForValue(final int maxLength) {
		this.maxLengthForValue = maxLength;

	}

	/**
	 * Sets name of object
	 * 
	 * @param name
	 *            The name
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Sets shortcut
	 * 
	 * @param shortCut
	 *            The shortcut
	 */
	public void setShortcut(final String shortCut) {
		shortcut = shortCut;
	}

	/**
	 * Sets if proposals should be shown in this selection
	 * 
	 * @param showProposals
	 *            enable/disable proposals
	 */
	public void setShowProposals(boolean showProposals) {
		this.showProposals = showProposals;
	}

	/**
	 * Set the tooltip text
	 * 
	 * @param toolTipText
	 *            the tool tip
	 */
	public void setToolTipText(final String toolTipText) {
		this.toolTipText = toolTipText;
	}

	/**
	 * Sets validation type for this value
	 * 
	 * @param validationType
	 *            the type
	 */
	public void setValidationType(FieldValidationType validationType) {
		this.validationType = validationType;
	}
}
