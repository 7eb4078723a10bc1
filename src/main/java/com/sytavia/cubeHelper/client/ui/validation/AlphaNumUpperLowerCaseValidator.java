package com.sytavia.cubeHelper.client.ui.validation;

/**
 * Validates text fields: ALPHA takes letters, ALPHANUM letters and digits (both also blanks), ANY
 * every character; the UPPERCASE and LOWERCASE variants show the value in that case. The maximum
 * length of the field is kept.
 */
public class AlphaNumUpperLowerCaseValidator extends ValidatorEntry {

    private final boolean digits;
    private final boolean anyChar;
    private final boolean upperCase;
    private final boolean lowerCase;

    protected AlphaNumUpperLowerCaseValidator(FieldValidationType type, FieldValidationBase parent) {

        super(parent);
        this.anyChar = type == FieldValidationType.ANY || type == FieldValidationType.ANY_UPPERCASE
                || type == FieldValidationType.ANY_LOWERCASE;
        this.digits = type == FieldValidationType.ALPHANUM || type == FieldValidationType.ALPHANUM_UPPERCASE
                || type == FieldValidationType.ALPHANUM_LOWERCASE;
        this.upperCase = type == FieldValidationType.ANY_UPPERCASE || type == FieldValidationType.ALPHA_UPPERCASE
                || type == FieldValidationType.ALPHANUM_UPPERCASE;
        this.lowerCase = type == FieldValidationType.ANY_LOWERCASE || type == FieldValidationType.ALPHA_LOWERCASE
                || type == FieldValidationType.ALPHANUM_LOWERCASE;
    }

    @Override
    protected void maskValue(FieldValidationBase.FieldStates states) {

        // only the inserted text is checked, so a value set before keeps its characters
        if (!anyChar && !isValidText(states.textMiddle)) {
            states.maskedValue = null;
            return;
        }
        String value = states.getValue();
        int maxLength = parent.getMaxLength();
        if (maxLength >= 0 && value.length() > maxLength) {
            states.maskedValue = null;
            return;
        }
        if (upperCase) {
            value = value.toUpperCase();
        } else if (lowerCase) {
            value = value.toLowerCase();
        }
        states.maskedValue = value;
    }

    private boolean isValidText(String text) {

        String digitPath = parent.getConfig().getNumericRegexPath(parent.getValueForRegexCheck());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean isDigit = String.valueOf(c).matches("[" + digitPath + "]");
            if (c == ' ') {
                continue;
            }
            if (isDigit ? !digits : !isLetter(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Letters are the ASCII letters and the characters from U+00C0 on that are no space and no
     * multiplication or division sign (accented, Greek, Cyrillic, Arabic ... letters).
     */
    private static boolean isLetter(char c) {

        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '\u00C0' && c != '\u00D7' && c != '\u00F7' && !Character.isWhitespace(c) && c != '\u00A0');
    }
}
