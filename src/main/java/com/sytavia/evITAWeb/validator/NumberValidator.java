/*
 * Checks that a string holds only digits and wildcards, then applies IValidator's shared wildcard
 * rules. Subclasses tighten the allowed characters by replacing the pattern before calling
 * validate.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberValidator extends IStringValidator {

    
    /**
     * Matches any character other than a digit, '?' or '*'.
     */
    protected Pattern pat_nlz_forbiddenchars = Pattern.compile("[^0-9\\?*]");

    @Override
    public void validate(WebSession objWebSession)
                    throws ValidationException {
        String stringToValidate = getStringToValidate();
        if (stringToValidate.equals("")) {
            return;
        }

        Matcher matcher = pat_nlz_forbiddenchars.matcher(stringToValidate);
        // Reports the first forbidden character with its 1-based position.
        if (matcher.find() == true) {
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("TXT_UNGULTIGES_ZEICHEN") + " "
                            + matcher.group() + " "
                            + getLocalisationObject().getLocaleString("TXT_AN_POSITION") + " "
                            + (matcher.start() + 1));
        }

        // Reached only when every character is allowed; wildcards may still be refused depending
        // on the mask and the global property.
        checkWildCardsPossibility(objWebSession, stringToValidate);
    }
}
