/*
 * Carries one captcha security mechanism between client and server: its name, ID, active flag,
 * captcha version, keys and script and verification addresses, plus a transfer status. Every
 * string field starts as an empty string and the version starts as V2, so callers can call isEmpty
 * or equals on them without a null check. The state field has no default and stays null until set.
 * The key fields hold whatever the caller stores; the edit table puts encrypted values here on
 * save.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.transfer;

import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SecurityMechanismTransferObject implements IsCubeSerializable {
    private static final long serialVersionUID = 1013592742975122109L;

    private boolean active = false;
    private String captchaJsUrl = "";
    private String captchaSiteKey = "";
    private String captchaVerificationUrl = "";

    /**
     * Defaults to V2, which is also the version the edit table falls back to for an unmapped list
     * box position.
     */
    private CaptchaVersion captchaVersion = CaptchaVersion.V2;
    private String secretCaptchaKey = "";
    private String securityMechanismId = "";
    private String securityMechanismName = "";
    /**
     * Null until set; the edit table compares it with NEW using NEW.equals, which gives false for
     * null.
     */
    private TransferObjectStatus state;

    public String getCaptchaJsUrl() {
	return captchaJsUrl;
    }

    public String getCaptchaSiteKey() {
	return captchaSiteKey;
    }

    public String getCaptchaVerificationUrl() {
	return captchaVerificationUrl;
    }

    public CaptchaVersion getCaptchaVersion() {
	return captchaVersion;
    }

    public String getSecretCaptchaKey() {
	return secretCaptchaKey;
    }

    public String getSecurityMechanismId() {
	return securityMechanismId;
    }

    public String getSecurityMechanismName() {
	return securityMechanismName;
    }

    public TransferObjectStatus getState() {
	return state;
    }

    public boolean isActive() {
	return active;
    }

    public void setActive(boolean active) {
	this.active = active;
    }

    public void setCaptchaJsUrl(String captchaJsUrl) {
	this.captchaJsUrl = captchaJsUrl;
    }

    public void setCaptchaSiteKey(String captchaSiteKey) {
	this.captchaSiteKey = captchaSiteKey;
    }

    public void setCaptchaVerificationUrl(String captchaVerificationUrl) {
	this.captchaVerificationUrl = captchaVerificationUrl;
    }

    public void setCaptchaVersion(CaptchaVersion captchaVersion) {
	this.captchaVersion = captchaVersion;
    }

    public void setSecretCaptchaKey(String secretCaptchaKey) {
	this.secretCaptchaKey = secretCaptchaKey;
    }

    public void setSecurityMechanismId(String securityMechanismId) {
	this.securityMechanismId = securityMechanismId;
    }

    public void setSecurityMechanismName(String securityMechanismName) {
	this.securityMechanismName = securityMechanismName;
    }

    public void setState(TransferObjectStatus state) {
	this.state = state;
    }

    @Override
    public String toString() {
	// Prints only the name, the active flag and the ID, leaving keys and addresses out of log
	// output.
	return "SecurityMechanism [securityMechanismName=" + securityMechanismName + ", active=" + active
		+ ", securityMechanismId=" + securityMechanismId + "]";
    }

}
