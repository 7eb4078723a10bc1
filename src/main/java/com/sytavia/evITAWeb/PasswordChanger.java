/*
 * Changes the password of the repository session behind a web session and turns every outcome into
 * null or a localized error message. A successful change also stores the new password on the web
 * session and its server object. A refused change, a ChangePasswordException with a status code,
 * and any other BlueLineException each map to their own message.
 */
package com.sytavia.evITAWeb;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ChangePasswordException;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import org.apache.log4j.Logger;

public class PasswordChanger {

	private final static Logger LOG = Logger.getLogger(PasswordChanger.class);
	private PasswordChanger() {
	}

	/**
	 * changes password for session
	 * @param webSession webcubesession which password should be changed
	 * @param oldPassword
	 * @param newPassword
	 * @return null if password changed successfully or an error message otherwise
	 */
	public static String changePassword(WebSession webSession, String oldPassword, String newPassword) {
		String errorMessage = null;

		ISession bluelineSession = webSession.getDMSSession().getSession();
		try {
			// Both stored copies are updated only after the change is accepted, so a refusal or
			// exception leaves the old password in place.
			if (bluelineSession.changePassword(oldPassword, newPassword)) {
				webSession.setPassword(newPassword);
				webSession.getDoxisServer().setPassword(newPassword);
			} else {
				errorMessage = webSession.getLocalization().getLocaleString("TXT_PASSWORT_NOT_CHANGED");
			}
		} catch (ChangePasswordException e) {
			LOG.error("", e);
			// Default for status values not listed below. Statuses 1 to 5 each pick a specific
			// text; status 2 builds a format-specific message and passes along the generic
			// invalid-format text.
			String intString = webSession.getLocalization().getLocaleString("TXT_FEHLER_PASSWORTS");

			switch (e.getStatus()) {
				case 1:
					intString = webSession.getLocalization().getLocaleString("PWC_PW_EXISTS_IN_HISTORY");
					break;
				case 2:
					intString = EvitaWebHelper.getErrorMessageOnPasswordInvalidFormat(e.getErrorIdentifier(), webSession.getLocalization(), webSession.getLocalization().getLocaleString("PWC_PW_INVALID_FORMAT"));
					break;
				case 3:
					intString = webSession.getLocalization().getLocaleString("PWC_NO_ACCESS_RIGHTS");
					break;
				case 4:
					intString = webSession.getLocalization().getLocaleString("PWC_SERVER_ERROR");
					break;
				case 5:
					intString = webSession.getLocalization().getLocaleString("PWC_CIPHER_ERROR");
					break;
			}
			errorMessage = intString;
		} catch (BlueLineException e) {
			LOG.error("", e);
			// The exception message follows the generic text after a newline, so the cause reaches
			// the user.
			errorMessage = webSession.getLocalization().getLocaleString("TXT_FEHLER_PASSWORTS") + "\n" + e.getMessage();
		}
		return errorMessage;
	}

}
