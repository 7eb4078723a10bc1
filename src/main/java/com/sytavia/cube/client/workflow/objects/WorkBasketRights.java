/*
 * Carries two permission flags for a workbasket, absence management and member administration,
 * which start false and are only stored and returned here.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkBasketRights implements IsCubeSerializable {

	private static final long serialVersionUID = -7290860762760564262L;
	
	/**
	 * Plain boolean fields, so an instance whose setters were never called grants neither right.
	 */
	private boolean absenceManagementAllowed;
	private boolean memberAdministrationAllowed;
	
	public boolean isAbsenceManagementAllowed() {
		return absenceManagementAllowed;
	}
	public boolean isMemberAdministrationAllowed() {
		return memberAdministrationAllowed;
	}
	public void setAbsenceManagementAllowed(boolean absenceManagementAllowed) {
		this.absenceManagementAllowed = absenceManagementAllowed;
	}
	public void setMemberAdministrationAllowed(boolean memberAdministrationAllowed) {
		this.memberAdministrationAllowed = memberAdministrationAllowed;
	}
}
