/*
 * Pair of CrossVector lists of WorkBasketObject, one for the organization and one for
 * organizational roles and units. Both start as new empty CrossVectors. The getters return those
 * same instances, so callers can add to them in place, while the setters replace them outright.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WFOrga implements IsCubeSerializable {

	private static final long serialVersionUID = 170955569274845158L;
	private CrossVector<WorkBasketObject> organization = new CrossVector<WorkBasketObject>();
	private CrossVector<WorkBasketObject> organizationalRolesAndUnits = new CrossVector<WorkBasketObject>();

	public WFOrga() {
		super();
	}

	public CrossVector<WorkBasketObject> getOrganization() {
		return organization;
	}

	public void setOrganization(CrossVector<WorkBasketObject> organization) {
		this.organization = organization;
	}

	public CrossVector<WorkBasketObject> getOrganizationalRolesAndUnits() {
		return organizationalRolesAndUnits;
	}

	public void setOrganizationalRolesAndUnits(CrossVector<WorkBasketObject> organizationalRolesAndUnits) {
		this.organizationalRolesAndUnits = organizationalRolesAndUnits;
	}
}
