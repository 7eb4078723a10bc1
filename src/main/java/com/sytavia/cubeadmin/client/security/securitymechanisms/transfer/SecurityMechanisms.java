/*
 * Wraps the full list of security mechanisms for transfer; the edit table reads it to check that a
 * name is not already used by another mechanism.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class SecurityMechanisms implements IsCubeSerializable {

    private static final long serialVersionUID = 9148589898900544159L;

    /**
     * Starts as an empty list, but the setter stores whatever it is given, including null, so
     * readers check for null before iterating.
     */
    private List<SecurityMechanismTransferObject> securityMechanismList = new ArrayList<>();

    public List<SecurityMechanismTransferObject> getSecurityMechanismList() {
	return securityMechanismList;
    }

    public void setSecurityMechanismList(List<SecurityMechanismTransferObject> securityMechanismList) {
	this.securityMechanismList = securityMechanismList;
    }

    @Override
    public String toString() {
	return "SecurityMechanisms [securityMechanismList=" + securityMechanismList + "]";
    }

}
