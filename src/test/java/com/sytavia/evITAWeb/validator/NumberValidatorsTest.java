package com.sytavia.evITAWeb.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.i18n.KeyIntl;

import java.util.Locale;

import org.junit.Test;

/**
 * Jobs 7, 14 and 15: index values of number descriptors typed into masks.
 */
public class NumberValidatorsTest {

	private static final Intl GERMAN = new KeyIntl(Locale.GERMANY);

	private static String error(IStringValidator validator, String value) {
		validator.setStringToValidate(value);
		try {
			validator.validate(null);
			return null;
		} catch (ValidationException e) {
			return e.getMessage();
		}
	}

	/** Integers: digits and a leading sign only. */
	@Test
	public void integerValues() {
		IntegerValidator validator = new IntegerValidator();
		validator.setLocalisationObject(GERMAN);
		assertNull(error(validator, " -42 "));
		assertEquals("TXT_VORZEICHEN- TXT_NICHT_AN_POSITION 3", error(validator, "42-"));
		assertEquals("TXT_UNGULTIGES_ZEICHEN * TXT_AN_POSITION 3", error(validator, "42*"));
	}

	/** Decimals (descriptor type 4, length 7) in German notation. */
	@Test
	public void decimalValues() {
		WebSession session = new WebSession() {
			@Override
			public Intl getLocalization() {
				return GERMAN;
			}
		};
		DecimalFormatValidator validator = new DecimalFormatValidator(session, null);
		validator.descriptorType = 4;
		validator.descriptorLength = 7;
		// the sign takes one of the 7 places, the two decimal places count: "-1.234,5" fills the other 6
		assertNull(error(validator, "-1.234,5"));
		assertEquals("ERR_TOO_MUCH_DECIMALPLACES", error(validator, "1,234"));
		assertEquals("ERR_TOO_MUCH_DECIMALPLACES", error(validator, "1,2,3"));
		assertEquals("TXT_UNGULTIGES_ZEICHEN .' TXT_AN_POSITION 3", error(validator, "12.34,5"));
		assertEquals("TXT_UNGULTIGES_ZEICHEN - TXT_AN_POSITION 2", error(validator, "1-"));
		assertEquals("TXT_UNGULTIGES_ZEICHEN a TXT_AN_POSITION 2", error(validator, "1a"));
		assertEquals("ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH", error(validator, "99.999"));
	}
}
