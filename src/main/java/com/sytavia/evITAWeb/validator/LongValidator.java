/*
 * Validates a long-integer string: digits with at most one minus sign, and only at the front. It
 * narrows the inherited forbidden-character pattern, runs NumberValidator's checks, then rejects a
 * sign found after the first character.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LongValidator extends NumberValidator {

    private Pattern pat_nlz_sign = Pattern.compile("[-]");

    @Override
    public void validate(WebSession objWebSession)
                    throws ValidationException {
        String stringToValidate = getStringToValidate();
        if (stringToValidate.equals(""))
         {
            return;
        }

        // Replaced before super.validate, so the parent check accepts '-' and rejects '?' and '*'.
        pat_nlz_forbiddenchars = Pattern.compile("[^0-9\\-]");

        super.validate(objWebSession);

        Matcher matcher = pat_nlz_sign.matcher(stringToValidate);
        // The search starts at index 1, so only a leading minus passes: "5-5" fails at position 2.
        // The non-empty input keeps index 1 in range.
        if (matcher.find(1) == true) {
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("TXT_VORZEICHEN") + ""
                            + matcher.group() + " "
                            + getLocalisationObject().getLocaleString("TXT_NICHT_AN_POSITION") + " "
                            + (matcher.start() + 1));
        }

    }
}
