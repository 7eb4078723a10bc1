/*
 * Validates a date string against a SimpleDateFormat pattern, with a fallback pattern and optional
 * '?' placeholders for unknown digits. validate parses strictly with the pattern set through
 * setFormat. When that fails and the basic format given to the constructor differs, it tries that
 * format too, and it refuses any date before the limit from getOldestDate. When
 * allowQuestionMark(true) was called and the input contains '?', six day/month/year patterns using
 * '.', '-' or '/' go through checkDateString instead, which checks each part by hand. Every
 * failure reaches the caller as a ValidationException built from localised texts.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class DateValidatorLenient extends IStringValidator {

    private String format;
    private String basicDateFormat;
    private Logger log;
    /**
     * Off by default; only when this is true can input containing '?' skip SimpleDateFormat
     * parsing.
     */
    private boolean questionMarkAllowed = false;
    
    public DateValidatorLenient(String basicFormat) {
        basicDateFormat = basicFormat;
        log = Logger.getLogger(this.getClass());
    }
    
    /**
     * Splits s on the regex splitSign into exactly three parts and takes day and month in the
     * order dayIsFirst gives. Each part goes through checkInteger, and the result is
     * year+month+day with short parts left-padded with '?'. For "5.03.2020" with "\\." and true,
     * the day becomes "?5", the month "03" and the year "2020", giving "202003?5". splitSign is a
     * regex, hence the escaped dot at the call sites.
     */
    public static String checkDateString(String s, final String splitSign, final boolean dayIsFirst)
                    throws ParseException {
        String day = "";
        String month = "";
        final String[] parts = s.split(splitSign);

        if (parts.length != 3) {
            throw new ParseException("Not exactly two separator available", 0);
        }

        if (dayIsFirst) {
            day = parts[0].trim();
            month = parts[1].trim();
        } else {
            day = parts[1].trim();
            month = parts[0].trim();
        }

        final String year = parts[2].trim();

        day = checkInteger(day, 2, 31);
        month = checkInteger(month, 2, 12);
        s = checkInteger(year, 4, -1);

        // The month-length checks run only when both parts are fully numeric. Because padding adds
        // '?', a one-digit day or month, as in "31.4.2020" (month "?4"), also skips them.
        if (day.indexOf('?') < 0 && month.indexOf('?') < 0) {
            final int monthInt = Integer.valueOf(month);
            final int dayInt = Integer.valueOf(day);

            // February allows day 29 in any year.
            if ((monthInt == 2) && (dayInt > 29)) {
                throw new ParseException("Day " + dayInt + " not allowed in month " + monthInt, 0);
            }

            if ((dayInt > 30) && ((monthInt == 4) || (monthInt == 6) || (monthInt == 9) || (monthInt == 11))) {
                throw new ParseException("Day " + dayInt + " not allowed in month " + monthInt, 0);
            }
        }

        // checkInteger already refuses fully numeric days above 31, so this mainly limits the tens
        // digit of days containing '?': "4?" is refused here, while "3?" passes.
        if ((day.charAt(0) != '?') && (day.charAt(0) != '0') && (day.charAt(0) != '1') && (day.charAt(0) != '2')
                        && (day.charAt(0) != '3')) {
            throw new ParseException("Day starts with illegal character.", 0);
        }

        // As for the day: "1?" passes, but "2?" is refused.
        if ((month.charAt(0) != '?') && (month.charAt(0) != '0') && (month.charAt(0) != '1')) {
            throw new ParseException("Month starts with illegal character.", 0);
        }

        return s + month + day;
    }

    /**
     * Checks one date part: not empty, at most maxLength characters, and only digits and '?'.
     * Fully numeric parts must lie between 1 and maxValue, where -1 means no upper bound (used for
     * the year). The part is returned left-padded with '?' to maxLength, so "7" with length 2
     * gives "?7".
     */
    private static String checkInteger(final String value, final int maxLength, final int maxValue)
                    throws ParseException {

        if (value.length() > maxLength) {
            throw new ParseException(value + " is too long.", 0);
        }

        if (value.length() == 0) {
            throw new ParseException("One part is empty", 0);
        }

        for (int ii = 0; ii < value.length(); ii++) {
            if ((value.charAt(ii) != '?') && !Character.isDigit(value.charAt(ii))) {
                throw new ParseException(value + " contains forbidden character", 0);
            }
        }

        if (value.indexOf("?") < 0) {
            // Only digits remain here, and at most four of them, so the conversion cannot
            // overflow.
            final int valueInt = Integer.valueOf(value);
            if (maxValue > -1 && valueInt > maxValue) {
                throw new ParseException("Value " + value + " is too large", 0);
            }

            // Zero values such as "00" or "0000" are refused; parts containing '?' skip both range
            // checks.
            if (valueInt <= 0) {
                throw new ParseException("Value 0 is not allowed", 0);
            }
        }

        String result = value;
        while (result.length() < maxLength) {
            result = "?" + result;
        }

        return result;
    }

    public void allowQuestionMark(final boolean value) {
        questionMarkAllowed = value;
    }

    /**
     * Must be set before validate, because SimpleDateFormat throws NullPointerException for a null
     * pattern.
     */
    public void setFormat(final String newFormat) {
        this.format = newFormat;
    }

    @Override
    public void validate(final WebSession session)
                    throws ValidationException {

        final String value = getStringToValidate();

        // Empty or whitespace-only input counts as valid, since getStringToValidate trims.
        if (value.equals("")) {
            return;
        }

        try {
            // A new formatter is made on every call; setLenient(false) makes parsing refuse
            // out-of-range fields such as 31.02.2020 instead of rolling them over.
            final SimpleDateFormat df = new SimpleDateFormat(format);
            df.setLenient(false);

            synchronized (df) {
                if (questionMarkAllowed && value.indexOf('?') >= 0) {

                    // Only these six patterns get the '?' check; for any other format the value
                    // goes to strict parsing, and a ParseException there is caught below.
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
                        df.parse(value);
                    }

                } else {

                    // Parse failures here are only logged; d stays null and the fallback decides.
                    Date d = null;
                    try {
                        d = df.parse(value);
                    } catch (Exception e) {
                        log.debug("Error parsing date [" + value + "] in format["  + format + "]");
                    }

                    try {
                        // The fallback to the constructor's basic format is skipped when it equals
                        // the current format, since that parse has already failed.
                        if (d == null && !format.equals(basicDateFormat)) {
                            log.debug("Parsing date [" + value + "] in format["  + basicDateFormat + "]");
                            final SimpleDateFormat df2 = new SimpleDateFormat(basicDateFormat);
                            df2.setLenient(false);
                            d = df2.parse(value);
                            final GregorianCalendar c = new GregorianCalendar();
                            c.setTime(d);
                            c.set(Calendar.HOUR, 00);
                            c.set(Calendar.MINUTE, 00);
                            c.set(Calendar.SECOND, 00);
                            d = c.getTime();
                        }
                    } catch (Exception e) {
                        log.debug("Error parsing date [" + value + "] in format["  + basicDateFormat + "]");
                    }
                    if (d == null) {
                        throw new ValidationException("", getLocalisationObject().getLocaleString("TXT_DATE") + " " + "\"" + value + "\"" + " " +
                                        getLocalisationObject().getLocaleString("TXT_NOT_VALID"));
                    }
                    // Compares against the limit from getOldestDate, and the message appends that
                    // limit.
                    if (d.compareTo(getOldestDate()) < 0) {
                        throw new ValidationException("", getLocalisationObject().getLocaleString("TXT_DATE") + " " + "\"" + value + "\"" + " " +
                                        getLocalisationObject().getLocaleString("TXT_NOT_VALID") + "(<" + "01.01.1601" + ")");
                    }

                }
            }

        } catch (final ParseException e) {
            // Reached from checkDateString or from df.parse in the '?' branch; the other parse
            // calls catch their own exceptions.
            log.debug("Error parsing date", e);
            throw new ValidationException("", getLocalisationObject().getLocaleString("TXT_DATE") + " " + "\"" + value + "\"" + " " +
                            getLocalisationObject().getLocaleString("TXT_NOT_VALID"));
        }
    }
    
    private Date getOldestDate() {
        final GregorianCalendar c = new GregorianCalendar();
        // Calendar months are zero-based, so month 00 here is January.
        c.set(1601, 00, 01, 00, 00, 00);
        return c.getTime();
    }
}
