package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Metadata element of a record or process instance; it shows the metadata dialog with the stored
 * id.
 */
public class RecordMetaDataElementDefinition extends ElementDefinition implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * the id of the metadata dialog
	 */
	private String id;

	public RecordMetaDataElementDefinition() {
	}

	/**
	 * Copy constructor
	 *
	 * @param other to copy
	 */
	public RecordMetaDataElementDefinition(RecordMetaDataElementDefinition other) {
		super(other);
		this.id = other.id;
	}

	@Override
	public RecordMetaDataElementDefinition copy() {
		return new RecordMetaDataElementDefinition(this);
	}

	@Override
	public ElementType getType() {
		return ElementType.INSTANCE_METADATA;
	}

	/** @return the id of the metadata dialog */
	public String getId() {
		return id;
	}

	/** @param id the id of the metadata dialog */
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, super.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		return Objects.equals(id, ((RecordMetaDataElementDefinition) obj).id);
	}
}
