/*
 * Identifies a document template by guid and display string. getDisplayName meets
 * INameComparableClass and reads the field named displayString, which setDisplayName writes.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class DocumentTemplate implements IsCubeSerializable, INameComparableClass {

	private static final long	serialVersionUID	= 5043361775887698253L;
	private String				displayString;
	private String				guid;

	@Override
	public String getDisplayName() {

		return displayString;
	}

	public String getGuid() {

		return guid;
	}

	public void setDisplayName(String displayString) {

		this.displayString = displayString;
	}

	public void setGuid(String guid) {

		this.guid = guid;
	}
}
