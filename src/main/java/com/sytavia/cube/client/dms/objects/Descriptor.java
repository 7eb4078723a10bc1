package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A descriptor by id and name, as kept in {@link Descriptors}.
 */
public class Descriptor implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public Descriptor() {
	}

	/** @return the descriptor id */
	public String getId() {
		return id;
	}

	/** @param id the descriptor id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the descriptor name */
	public String getName() {
		return name;
	}

	/** @param name the descriptor name */
	public void setName(String name) {
		this.name = name;
	}
}
