package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Accepts a flag in any of its spellings: 1/0, true/false, yes/no, ja/nein and the words for yes
 * and no of the user's language, case ignored.
 */
public class BoolValidator extends IStringValidator {

    /**
     * Reads the spellings of a flag.
     */
    public static class BoolMapper {

        private final Set<String> allowedTrue = new LinkedHashSet<>();
        private final Set<String> allowedFalse = new LinkedHashSet<>();

        /**
         * @param intl the language whose words for yes and no are accepted too, may be null
         */
        public BoolMapper(final Intl intl) {
            allowedTrue.add("1");
            allowedTrue.add("true");
            allowedTrue.add("yes");
            allowedTrue.add("ja");
            allowedFalse.add("0");
            allowedFalse.add("false");
            allowedFalse.add("no");
            allowedFalse.add("nein");
            if (intl != null) {
                allowedTrue.add(intl.getLocaleString("TXT_YES").toLowerCase());
                allowedFalse.add(intl.getLocaleString("TXT_NO").toLowerCase());
            }
        }

        /**
         * @return the lower case spellings of true
         */
        public Set<String> getAllowedTrue() {
            return allowedTrue;
        }

        /**
         * @return the lower case spellings of false
         */
        public Set<String> getAllowedFalse() {
            return allowedFalse;
        }

        public boolean isTrueValue(final String value) {
            return value != null && allowedTrue.contains(value.trim().toLowerCase());
        }

        public boolean isFalseValue(final String value) {
            return value != null && allowedFalse.contains(value.trim().toLowerCase());
        }
    }

    public BoolValidator(final Intl intl) {
        setLocalisationObject(intl);
    }

    @Override
    public void validate(final WebSession objWebSession) throws ValidationException {
        final String value = getStringToValidate();
        if (value.equals("")) {
            return;
        }
        final BoolMapper mapper = new BoolMapper(getLocalisationObject());
        if (!mapper.isTrueValue(value) && !mapper.isFalseValue(value)) {
            checkWildCardsPossibility(objWebSession, value);
            if (value.indexOf('?') < 0 && value.indexOf('*') < 0) {
                throw new ValidationException("", "\"" + value + "\" " + getLocalisationObject().getLocaleString("TXT_NOT_VALID"));
            }
        }
    }
}
