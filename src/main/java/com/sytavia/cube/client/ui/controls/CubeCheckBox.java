package com.sytavia.cube.client.ui.controls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.table.ClassicGrid;

/**
 * A check box that knows the id of the item it selects, the widget it belongs to and, inside a
 * grid, its table and row.
 */
public class CubeCheckBox extends CheckBox {

	private String id;
	private Widget parentWidget;
	private ClassicGrid table;
	/**
	 * -1 while the check box is not placed in a table row.
	 */
	private int rowNumber = -1;
	/**
	 * The checked state at the moment the check box was last disabled.
	 */
	private boolean backupChecked;

	public CubeCheckBox() {
		super();
	}

	/** @return the id of the selected item */
	public String getId() {
		return id;
	}

	/** @param id the id of the selected item */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the widget this check box belongs to */
	public Widget getParentWidget() {
		return parentWidget;
	}

	/** @param parentWidget the widget this check box belongs to */
	public void setParentWidget(Widget parentWidget) {
		this.parentWidget = parentWidget;
	}

	/** @return the grid holding the check box, or null */
	public ClassicGrid getTable() {
		return table;
	}

	/** @param table the grid holding the check box */
	public void setTable(ClassicGrid table) {
		this.table = table;
	}

	/** @return the row in the grid, or -1 */
	public int getRowNumber() {
		return rowNumber;
	}

	/** @param rowNumber the row in the grid */
	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	/**
	 * Disabling backs up the checked state, so it can be restored with {@link #isBackupChecked()}.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled && isEnabled()) {
			backupChecked = getValue();
		}
		super.setEnabled(enabled);
	}

	/** @return the checked state when the check box was last disabled */
	public boolean isBackupChecked() {
		return backupChecked;
	}

	/** @return the input element of the check box */
	public Element getCheckboxElement() {
		return getElement().getFirstChildElement();
	}
}
