package com.sytavia.evITAWeb;

import com.sytavia.evITAWeb.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Collects localized error messages for a password-change form; set every field before calling
 * getErrors.
 */
public class PasswordValidator {

	private List<String> errors;
	private Intl intl;
	private Logger log;

	/**
	 * flag to indicate whether the user wants to set a new password
	 */
	private boolean newUser = false;
	/**
	 * the new password
	 */
	private String txtNewPassword;
	/**
	 * the password to confirm
	 */
	private String txtConfirmPassword;
	/**
	 * the DOXiS4 password of the current user
	 */
	private String password;
	/**
	 * the user whose password is validated
	 */
	private String user;
	private String txtLogin;
	private String txtOldPassword;

	public PasswordValidator() {
		log = Logger.getLogger(this.getClass());
	}
	
	/**
	 * @return a list with all the errors found
	 */
	public List<String> getErrors() {
		// Validates lazily, once; setters called after the first getErrors do not refresh the
		// cached list.
		if(errors == null){
			validateInput();
		}
		return errors;
	}
	
	/**
	 * @return	the intl object used for translation
	 */
	public Intl getLocalisationObject() {
		return intl;
	}
	
	public String getNewPassword() {
		return txtNewPassword;
	}
	
	public String getOldPassword() {
		return txtOldPassword;
	}
	
	/**
	 * @return true if the user has chosen to enter a new password, in that case the old password is not checked
	 */
	public boolean isNewUser() {
		return newUser;
	}
	
	/**
	 * Sets the intl object used for translation
	 * @param localisationObject	the intl object used for translation
	 */
	public void setLocalisationObject(Intl localisationObject) {
		this.intl = localisationObject;
	}
	
	public void setNewUser(boolean newUser) {
		this.newUser = newUser;
	}
	
	/**
	 * set the password for the user
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * value entered by the user where the user has to confirm his new password
	 * @param confirmPassword
	 */
	public void setTxtConfirmPassword(String confirmPassword) {
		this.txtConfirmPassword = confirmPassword;
	}
	
	/**
	 * value entered by the user when he had to enter his username. That should equal the {@link #user}
	 * @param txtLogin
	 */
	public void setTxtLogin(String txtLogin) {
		this.txtLogin = txtLogin;
	}
	
	/**
	 * The new password entered by the user, compared with {@link #txtConfirmPassword}
	 * @param newPassword
	 */
	public void setTxtNewPassword(String newPassword) {
		this.txtNewPassword = newPassword;
	}
	
	/**
	 * The field to enter old password.
	 * @param oldPassword
	 */
	public void setTxtOldPassword(String oldPassword) {
		this.txtOldPassword = oldPassword;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	
	/**
	 * checks if any of the entered attributes are invalid and generates the errors list accordingly
	 */
	private void validateInput(){
		log.debug("validating password for "+this.user);
		List<String> errors = new ArrayList<String>();

		// user must be set, otherwise this throws NullPointerException; a mismatching login is
		// reported but does not stop the later checks.
		if (!this.user.equals(this.txtLogin)) {
			errors.add(Intl.getLocaleString(this.getLocalisationObject(), "TXT_USER") + " " + this.txtLogin + " " + 
							Intl.getLocaleString(this.getLocalisationObject(), "TXT_PASSWORT_ERR1") + " " + this.user + ".)");
		}

		// New users skip every check on the old password.
		if (!this.isNewUser()) {
			if(this.txtOldPassword == null || "".equals(this.txtOldPassword)){
				errors.add(Intl.getLocaleString(this.getLocalisationObject(), "TXT_ALTES_PASSWORT_ERR1"));
			} else if (!this.txtOldPassword.equals(this.password) && this.password != null) {
				errors.add(Intl.getLocaleString(this.getLocalisationObject(), "TXT_ALTES_PASSWORT_ERR2"));
			}
		}
		// An empty new password is reported alone, without the confirmation check; the
		// confirmation is compared only to a non-empty new password.
		if(this.txtNewPassword == null || "".equals(this.txtNewPassword)){
			errors.add(Intl.getLocaleString(this.getLocalisationObject(), "TXT_NEUES_PASSWORT_ERR1"));
		} else if (!this.txtNewPassword.equals(this.txtConfirmPassword)) {
			errors.add(Intl.getLocaleString(this.getLocalisationObject(), "TXT_NEUES_PASSWORT_ERR2"));
		} 
		log.debug("password validation for "+user+" found "+errors.size()+" errors");
		this.errors=errors;
	}
}
