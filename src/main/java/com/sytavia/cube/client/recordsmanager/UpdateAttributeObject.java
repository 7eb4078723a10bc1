package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The result of changing an attribute (cell) of a record list: the cell id and the value now
 * stored.
 */
public class UpdateAttributeObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public UpdateAttributeObject() {
	}

	/** @param name the id of the changed cell */
	public void setName(String name) {
		this.name = name;
	}

	/** @param value the value now stored */
	public void setValue(String value) {
		this.value = value;
	}
}
