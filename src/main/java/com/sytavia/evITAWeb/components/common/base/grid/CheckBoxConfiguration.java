package com.sytavia.evITAWeb.components.common.base.grid;

/**
 * Configuration object for displaying checkboxes in a table.
 * 
 */
public class CheckBoxConfiguration {
	/**
	 * The constant for the {@link #setType(int)} method.
	 * 
	 */
	public static final int CHECKBOX = 1;
	/**
	 * The constant for the {@link #setType(int)} method.
	 * 
	 */
	public static final int RADIO = 2;

	/**
	 * Defaults: read-only, checkbox type, available, first column hidden.
	 */
	public CheckBoxConfiguration() {
		super();
	}

	private boolean readonly = true;
	private CheckBox selectAll = new CheckBox();
	/**
	 * Any int is accepted here; isRadio is true only for RADIO, so any other value behaves as a
	 * checkbox.
	 */
	private int type = CHECKBOX;
	private boolean available = true;
	private boolean visible = false;

	/**
	 * Return the check box item displayed in the header row of the table.
	 * 
	 * @return The check box item for the "Select All" header column.
	 */
	public CheckBox getSelectAll() {
		return selectAll;
	}

	/**
	 * Return the type of the check box item. This value could be
	 * {@link #CHECKBOX} or {@link #RADIO}.
	 * 
	 */
	public int getType() {
		return type;
	}

	/**
	 * Return TRUE if the check box items are of the type {@link #RADIO}.
	 * 
	 */
	public boolean isRadio() {
		return type == RADIO;
	}

	/**
	 * Return TRUE when the check box items are read only.
	 * 
	 */
	public boolean isReadOnly() {
		return readonly;
	}

	/**
	 * Return the value set with the {@link #setAvailable(boolean)} method.
	 * 
	 */
	public boolean isAvailable() {
		return available;
	}

	/**
	 * Return TRUE when the first column (where the check box items are
	 * displayed) is visible.
	 * 
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Set whether or not the check box items are read only.
	 * 
	 * @param val
	 */
	public void setReadOnly(boolean val) {
		readonly = val;
	}

	/**
	 * Define the type of the check box items for the table. Allowed types
	 * are:<br>
	 * {@link #CHECKBOX}: A classical check box will be displayed<br>
	 * {@link #RADIO}: A radio button will be displayed
	 * 
	 * @param val
	 */
	public void setType(int val) {
		this.type = val;
	}

	/**
	 * Set whether or not the check box items are available.
	 * 
	 * @param available
	 */
	public void setAvailable(boolean available) {
		this.available = available;
	}

	/**
	 * Set whether or not the first column (where the check box items are
	 * displayed) is visible.
	 * 
	 * @param val
	 */
	public void setVisible(boolean val) {
		visible = val;
	}
}
