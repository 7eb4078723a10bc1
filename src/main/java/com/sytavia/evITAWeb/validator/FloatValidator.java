/*
 * Checks that a string is a decimal number in the locale's notation. It allows only digits, the
 * separators and, when a locale is set, '+' and '-', with at most one decimal separator and at
 * most two characters after it. validate rebuilds the separators and the forbidden-character
 * pattern from the localisation locale on every call, so the pattern built at construction is used
 * only when no localisation object is set. Failures throw ValidationException with localised
 * texts.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.io.Reader;
import java.io.StringReader;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class FloatValidator extends IStringValidator {

    private String decimalSeparator = ",";
    private String groupingSeparator = ".";


    /**
     * Built from the two fields above, which must be declared first to be initialised here; with
     * the defaults this is the class "[^0-9,.]".
     */
    private Pattern pat_currency_forbiddenchars = Pattern.compile("[^0-9" + decimalSeparator + groupingSeparator + "]");

    private Logger log;

    public FloatValidator() {
        log = Logger.getLogger(this.getClass());
    }

    @Override
    public void validate(WebSession objWebSession)
                    throws ValidationException {
        if (this.getLocalisationObject() != null) {
            Locale local = this.getLocalisationObject().getLocale();
            DecimalFormatSymbols currentLocaleSymbols = new DecimalFormatSymbols(local);
            decimalSeparator = currentLocaleSymbols.getDecimalSeparator() + "";
            groupingSeparator = currentLocaleSymbols.getGroupingSeparator() + "";
            // The separators go into the character class as they are; '+' and '-' are permitted
            // only in this locale-based pattern.
            pat_currency_forbiddenchars = Pattern.compile("[^0-9\\+\\-" + decimalSeparator + groupingSeparator + "]");
        }
        String value = getStringToValidate();

        if (value.equals(""))
         {
            return;
        }


        Matcher matcher = pat_currency_forbiddenchars.matcher(value);

        if (matcher.find() == true) {
            log.warn("forbidden char");
            // Without a localisation object the message carries the bare text keys.
            if (getLocalisationObject() == null) {
                throw new ValidationException("", "TXT_UNGULTIGES_ZEICHEN " + matcher.group()
                                + " TXT_AN_POSITION " + (matcher.start() + 1));
            }
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("TXT_UNGULTIGES_ZEICHEN") + " "
                            + matcher.group() + " "
                            + getLocalisationObject().getLocaleString("TXT_AN_POSITION") + " "
                            + (matcher.start() + 1));

        }

        int tempcomma = 0;
        try {
            Reader r = new StringReader(value);
            int ch = -1;
            while ((ch = r.read()) != -1) {
                char c = (char) ch;
                if (c == decimalSeparator.charAt(0)) {
                    tempcomma = tempcomma + 1;
                }
            }
            r.close();
        } catch (Exception e) {
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("ERR_VALIDATING_FLOAT"));
        }

        if (tempcomma > 1) {
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("ERR_TOO_MUCH_COMMAS"));
        }

        int idx = value.indexOf(decimalSeparator);
        if (idx != -1) {
            // Grouping separators after the decimal separator count too: with the defaults,
            // "1,2.3" has three characters after it and is refused.
            if (value.substring(idx + 1).length() > 2) {
                throw new ValidationException("", ""
                                + getLocalisationObject().getLocaleString("ERR_TOO_MUCH_DECIMALPLACES"));
            }
        }

    }

}
