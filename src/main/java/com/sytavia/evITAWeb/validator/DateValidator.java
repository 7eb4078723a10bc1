/*
 * Validates a user's date string against the pattern set by setFormat. An empty value passes. A
 * value holding '?' or '*' gets the base class wildcard check, and with '?' also a part-by-part
 * check picked by the pattern; any other value is parsed strictly and must not lie before 1601.
 * Each ParseException from either path ends as a ValidationException with the localized
 * invalid-date text.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Accepts a date only in the format of the user (strictly, no rollover) and not before 1601. With
 * the wildcard '?' (where wildcards are enabled) the parts are checked one by one for the known
 * day/month/year formats.
 */
public class DateValidator extends IStringValidator {

    /**
     * Pattern in SimpleDateFormat syntax; without a call to setFormat it stays null, and a value
     * without wildcards then fails in the SimpleDateFormat constructor.
     */
    private String format;

    /**
     * Checks a date with wildcards part by part; see {@link DateValidatorLenient#checkDateString}.
     */
    public static String checkDateString(String s, final String splitSign, final boolean dayIsFirst)
                    throws ParseException {
        return DateValidatorLenient.checkDateString(s, splitSign, dayIsFirst);
    }

    public void setFormat(final String newFormat) {
        this.format = newFormat;
    }

    @Override
    public void validate(final WebSession session) throws ValidationException {
        final String value = getStringToValidate();
        if (value.equals("")) {
            return;
        }
        try {
            if (value.indexOf('?') >= 0 || value.indexOf('*') >= 0) {
                checkWildCardsPossibility(session, value);
                if (value.indexOf('?') >= 0) {
                    checkWithWildcards(value);
                }
                // A value with '*' but no '?' ends here without any date check.
                return;
            }
            final SimpleDateFormat df = new SimpleDateFormat(format);
            // Strict mode refuses out-of-range fields, e.g. day 32 with dd.MM.yyyy, rather than
            // moving them into the next month.
            df.setLenient(false);
            // This parse overload returns null on failure instead of throwing, and leaves the
            // index just after the last character read.
            final ParsePosition position = new ParsePosition(0);
            final Date date = df.parse(value, position);
            // Text right after the date is refused; text after a space is left.
            if (date == null || position.getIndex() < value.length() && value.charAt(position.getIndex()) != ' ') {
                throw new ParseException(value, position.getIndex());
            }
            // Months count from 0 here, so this is 1 January 1601 at midnight in the default time
            // zone.
            final GregorianCalendar oldest = new GregorianCalendar(1601, 0, 1);
            if (date.before(oldest.getTime())) {
                throw new ValidationException("", getLocalisationObject().getLocaleString("TXT_DATE") + " \"" + value + "\" "
                                + getLocalisationObject().getLocaleString("TXT_NOT_VALID") + "(<01.01.1601)");
            }
        } catch (final ParseException e) {
            throw new ValidationException("", getLocalisationObject().getLocaleString("TXT_DATE") + " \"" + value + "\" "
                            + getLocalisationObject().getLocaleString("TXT_NOT_VALID"));
        }
    }

    private void checkWithWildcards(final String value) throws ParseException {
        if ("dd.MM.yyyy".equals(format)) {
            checkDateString(value, "\\.", true);
        } else if ("MM.dd.yyyy".equals(format)) {
            checkDateString(value, "\\.", false);
        } else if ("dd-MM-yyyy".equals(format)) {
            checkDateString(value, "-", true);
        } else if ("MM-dd-yyyy".equals(format)) {
            checkDateString(value, "-", false);
        } else if ("dd/MM/yyyy".equals(format)) {
            checkDateString(value, "/", true);
        } else if ("MM/dd/yyyy".equals(format)) {
            checkDateString(value, "/", false);
        } else {
            // This message is never shown, because the catch in validate builds its own text.
            throw new ParseException("Wildcards not supported in format " + format, 0);
        }
    }
}
