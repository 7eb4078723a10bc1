/*
 * Organizational element fixed to type 2, which is OrganizationalElement.ROLE, so isRole() returns
 * true; it also holds a Unit that stays null until setUnit is called.
 */
package com.sytavia.cube.client.common.organization;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Role extends OrganizationalElement implements IsCubeSerializable
{
	private static final long serialVersionUID = 2105813315541382335L;

	private Unit unit = null;

	public Role()
	{
		super(2);
	}

	public Unit getUnit()
	{
		return unit;
	}

	public void setUnit(final Unit pUnit)
	{
		unit = pUnit;
	}
}
