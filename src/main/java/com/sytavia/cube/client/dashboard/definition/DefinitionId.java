package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Identifies a dashboard definition by its id on the document server.
 */
public class DefinitionId implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String value;

	public DefinitionId() {
	}

	/**
	 * @param value the id of the dashboard definition
	 */
	public DefinitionId(String value) {
		this.value = value;
	}

	/** @return the id of the dashboard definition */
	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		return Objects.equals(value, ((DefinitionId) o).value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}
}
