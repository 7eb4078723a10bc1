/*
 * Holds the forgot-password settings exchanged through IsCubeSerializable: an id, flags for the
 * assistant and for advanced security, and the chosen security mechanism id. Strings start empty
 * and flags false, so a new object reads as both features off with no mechanism chosen.
 */
package com.sytavia.cubeadmin.client.security.forgotPassword.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ForgotPasswordTransferObject implements IsCubeSerializable {
	private static final long serialVersionUID = 1013592742975122109L;

	private String id = "";

	private String securityMechanismId = "";

	private boolean useAdvancedSecurity = false;

	private boolean useForgotPasswordAssistant = false;

	public String getId() {
		return id;
	}

	public String getSecurityMechanismId() {
		return securityMechanismId;
	}

	public boolean isUseAdvancedSecurity() {
		return useAdvancedSecurity;
	}

	public boolean isUseForgotPasswordAssistant() {
		return useForgotPasswordAssistant;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSecurityMechanismId(String securityMechanismId) {
		this.securityMechanismId = securityMechanismId;
	}

	public void setUseAdvancedSecurity(boolean useAdvancedSecurity) {
		this.useAdvancedSecurity = useAdvancedSecurity;
	}

	public void setUseForgotPasswordAssistant(boolean useForgotPasswordAssistant) {
		this.useForgotPasswordAssistant = useForgotPasswordAssistant;
	}

	@Override
	public String toString() {
		// The id is not part of the text, so two objects that differ only by id print the same.
		return "ForgotPasswordAssistant [useForgotPasswordAssistant=" + useForgotPasswordAssistant
				+ ", useAdvancedSecurity=" + useAdvancedSecurity + ", securityMechanismId=" + securityMechanismId + "]";
	}

}
