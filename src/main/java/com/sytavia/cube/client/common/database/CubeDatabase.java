/*
 * Serializable data holder for a database entity that adds a fully qualified name to what
 * BaseObject carries; the getter and setter only read and write that field.
 */
package com.sytavia.cube.client.common.database;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Class to describe data base entities ({@link #fullyQualifiedName},...)
 */
public class CubeDatabase extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1882937599871981294L;
	private String fullyQualifiedName;

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	public void setFullyQualifiedName(String fullyQualifiedName) {
		this.fullyQualifiedName = fullyQualifiedName;
	}
}
