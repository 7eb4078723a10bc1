package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the validators that allow only certain characters (letters, digits, case); blanks and
 * the wildcards '?' and '*' are allowed, the wildcards only where the global setting enables them.
 */
abstract class CharacterClassValidator extends IStringValidator {

    private final Pattern forbiddenCharacters;

    /**
     * @param forbiddenCharacters matches every character the value must not hold
     */
    CharacterClassValidator(final String forbiddenCharacters) {
        this.forbiddenCharacters = Pattern.compile(forbiddenCharacters);
    }

    @Override
    public void validate(final WebSession objWebSession) throws ValidationException {
        final String stringToValidate = getStringToValidate();
        if (stringToValidate.equals("")) {
            return;
        }
        final Matcher matcher = forbiddenCharacters.matcher(stringToValidate);
        if (matcher.find()) {
            throw new ValidationException("", ""
                            + getLocalisationObject().getLocaleString("TXT_UNGULTIGES_ZEICHEN") + " "
                            + matcher.group() + " "
                            + getLocalisationObject().getLocaleString("TXT_AN_POSITION") + " "
                            + (matcher.start() + 1));
        }
        checkWildCardsPossibility(objWebSession, stringToValidate);
    }
}
