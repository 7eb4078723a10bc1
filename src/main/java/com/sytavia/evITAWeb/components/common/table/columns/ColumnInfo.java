package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.evITAWeb.api.components.IColumnInfo;

/**
 * Describes a column of a grid to the scripting: its number, its name (the descriptor id the
 * column shows), its label and its descriptor.
 */
public class ColumnInfo implements IColumnInfo {

	private int number;
	private String name;
	private String label;
	private IDescriptor descriptor;

	@Override
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the title of the column
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public IDescriptor getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(IDescriptor descriptor) {
		this.descriptor = descriptor;
	}
}
