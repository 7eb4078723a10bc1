package com.sytavia.evITAWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytavia.evITAWeb.i18n.KeyIntl;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Jobs 4 and 43: the checks of a forced and of a changed password.
 */
public class PasswordValidatorTest {

	private static List<String> errors(boolean newUser, String login, String oldPassword, String newPassword, String confirm) {
		PasswordValidator validator = new PasswordValidator();
		validator.setLocalisationObject(new KeyIntl(Locale.GERMANY));
		validator.setNewUser(newUser);
		validator.setUser("jdoe");
		validator.setTxtLogin(login);
		validator.setPassword("secret");
		validator.setTxtOldPassword(oldPassword);
		validator.setTxtNewPassword(newPassword);
		validator.setTxtConfirmPassword(confirm);
		return validator.getErrors();
	}

	/** Job 43: the old password must be given and match; the new one must be confirmed. */
	@Test
	public void changePassword() {
		assertTrue(errors(false, "jdoe", "secret", "new1", "new1").isEmpty());
		assertEquals(Collections.singletonList("TXT_ALTES_PASSWORT_ERR1"), errors(false, "jdoe", "", "new1", "new1"));
		assertEquals(Collections.singletonList("TXT_ALTES_PASSWORT_ERR2"), errors(false, "jdoe", "wrong", "new1", "new1"));
		assertEquals(Collections.singletonList("TXT_NEUES_PASSWORT_ERR2"), errors(false, "jdoe", "secret", "new1", "new2"));
		// an empty new password is reported alone, without the confirmation error
		assertEquals(Collections.singletonList("TXT_NEUES_PASSWORT_ERR1"), errors(false, "jdoe", "secret", "", "x"));
		// another login is reported and the other checks still run
		List<String> otherUser = errors(false, "admin", "wrong", "new1", "new1");
		assertEquals(2, otherUser.size());
		assertTrue(otherUser.get(0).startsWith("TXT_USER admin TXT_PASSWORT_ERR1 jdoe"));
		assertEquals("TXT_ALTES_PASSWORT_ERR2", otherUser.get(1));
	}

	/** Job 4: a new user's old password is not checked, the new one is. */
	@Test
	public void forcedPasswordOfNewUser() {
		assertEquals(Collections.singletonList("TXT_NEUES_PASSWORT_ERR2"), errors(true, "jdoe", "wrong", "new1", "other"));
	}
}
