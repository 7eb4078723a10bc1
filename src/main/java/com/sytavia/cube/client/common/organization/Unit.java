/*
 * Organizational element fixed to type 3, which is OrganizationalElement.UNIT, so isUnit() returns
 * true.
 */
package com.sytavia.cube.client.common.organization;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Unit extends OrganizationalElement implements IsCubeSerializable
{
	private static final long serialVersionUID = 603210749129571079L;

	public Unit()
	{
		super(3);
	}
}
