package com.sytavia.evITAWeb.admin;

import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import org.apache.log4j.Logger;

/**
 * The forgot password settings of the application as the admin tool stores them in the
 * preferences database: whether the forgot password assistant is offered and, with advanced
 * security, the captcha (security mechanism) the assistant shows.
 */
public class CaptchaConfigurations {

	private static final Logger log = Logger.getLogger(CaptchaConfigurations.class);

	private final EvitaWebSession evitaWebSession;

	private ForgotPasswordTransferObject forgotPasswordSettings = new ForgotPasswordTransferObject();

	private SecurityMechanismTransferObject securityMechanism;

	/**
	 * @param evitaWebSession the application whose preferences database holds the settings
	 */
	public CaptchaConfigurations(EvitaWebSession evitaWebSession) {
		this.evitaWebSession = evitaWebSession;
	}

	/**
	 * Reads the forgot password settings and their security mechanism from the preferences
	 * database.
	 */
	public synchronized void readConfiguration() {
		SQLHelper sqlHelper = getSqlHelper();
		if (sqlHelper == null) {
			log.error("No preferences database, forgot password settings not read");
			return;
		}
		this.forgotPasswordSettings = sqlHelper.getForgotPasswordSettings();
		this.securityMechanism = findSecurityMechanism(sqlHelper.getSecurityMechanisms());
	}

	/**
	 * Takes the security mechanisms after the admin changed them.
	 */
	public synchronized void refreshForgotPasswordConfiguration(SecurityMechanisms securityMechanisms) {
		this.securityMechanism = findSecurityMechanism(securityMechanisms);
	}

	/**
	 * Takes the forgot password settings after the admin saved them.
	 */
	public synchronized void setForgotPasswordAssistantInformation(ForgotPasswordTransferObject forgotPasswordSettings) {
		if (forgotPasswordSettings == null) {
			return;
		}
		this.forgotPasswordSettings = forgotPasswordSettings;
		SQLHelper sqlHelper = getSqlHelper();
		if (sqlHelper != null) {
			this.securityMechanism = findSecurityMechanism(sqlHelper.getSecurityMechanisms());
		}
	}

	/**
	 * @return true if the forgot password assistant is offered
	 */
	public boolean isForgotPasswordAvailable() {
		return forgotPasswordSettings != null && forgotPasswordSettings.isUseForgotPasswordAssistant();
	}

	/**
	 * @return the active security mechanism the forgot password assistant uses, or null without
	 *         advanced security
	 */
	public SecurityMechanismTransferObject getSecurityMechanism() {
		return securityMechanism;
	}

	public String getCaptchaSiteKey() {
		return securityMechanism == null ? null : securityMechanism.getCaptchaSiteKey();
	}

	public String getCaptchaSecretSiteKey() {
		return securityMechanism == null ? null : securityMechanism.getSecretCaptchaKey();
	}

	public String getCaptchaVerificationUrl() {
		return securityMechanism == null ? null : securityMechanism.getCaptchaVerificationUrl();
	}

	public String getCaptchaJsUrl() {
		return securityMechanism == null ? null : securityMechanism.getCaptchaJsUrl();
	}

	/**
	 * @return the captcha version, or null if no captcha is asked
	 */
	public CaptchaVersion getCaptchaVersion() {
		return securityMechanism == null ? null : securityMechanism.getCaptchaVersion();
	}

	private SQLHelper getSqlHelper() {
		if (evitaWebSession == null || evitaWebSession.getPreferencesDBManager() == null) {
			return null;
		}
		return evitaWebSession.getPreferencesDBManager().getSqlHelper();
	}

	/**
	 * The mechanism named in the settings, if advanced security is on and it is active.
	 */
	private SecurityMechanismTransferObject findSecurityMechanism(SecurityMechanisms securityMechanisms) {
		if (forgotPasswordSettings == null || !forgotPasswordSettings.isUseAdvancedSecurity() || securityMechanisms == null) {
			return null;
		}
		String id = forgotPasswordSettings.getSecurityMechanismId();
		for (SecurityMechanismTransferObject mechanism : securityMechanisms.getSecurityMechanismList()) {
			if (mechanism.getSecurityMechanismId() != null && mechanism.getSecurityMechanismId().equals(id) && mechanism.isActive()) {
				return mechanism;
			}
		}
		return null;
	}
}
