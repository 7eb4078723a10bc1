/*
 * Checks and masks numeric input for the digit types, INTEGER, LONG, and the number types when
 * wildcards are configured. FieldValidationBase calls maskValue on each input: a typed segment
 * with no allowed character is rejected, and otherwise disallowed characters are stripped and the
 * length is capped. For NUMBER_LEADINGZERO and SIGNED_NUMBER a single '*' is expanded into '?'
 * fill. That expansion runs on blur through completeValue, or during masking when the parent
 * reports a value set by script.
 */
package com.sytavia.cubeHelper.client.ui.validation;

import com.google.gwt.user.client.Event;

public class NumberValidator extends ValidatorEntry implements IHasAutoComplete {

    /**
     * Set by checkSignedState: a leading '-' is kept, and one length position is held back for the
     * sign.
     */
    protected boolean signed;

    private int defaultLength;

    private boolean maskStarWildCard = false;
    
    /**
     * False only for INTEGER and LONG, so those types never accept wildcard characters.
     */
    private boolean hasWildCards = false;

    protected NumberValidator(FieldValidationType type, FieldValidationBase parent) {

        super(parent);
        this.signed = checkSignedState(type);
        this.defaultLength = this.getDefaultLength(type);
        this.maskStarWildCard = getMaskStarWildCardState(type);
        this.hasWildCards = hasWildCards(type);
    }

    private boolean hasWildCards(final FieldValidationType type) {

        return type != FieldValidationType.INTEGER && type != FieldValidationType.LONG;
    }

    private boolean getMaskStarWildCardState(final FieldValidationType type) {

        if (type == FieldValidationType.NUMBER_LEADINGZERO || type == FieldValidationType.SIGNED_NUMBER) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBlur(Event event) {

        this.completeValue();
    }

    @Override
    public void completeValue() {

        if (this.parent.isSettedInvalidValueByScript() || !maskStarWildCard) {
            return;
        } else {
            final String value = parent.textBox.getValue();
            String maskedValue = getMaskedValue(value, true);
            if (!value.equals(maskedValue)) {
                parent.textBox.setValue(maskedValue, true);
            }
        }
    }

    private int getDefaultLength(FieldValidationType type) {

        if (type == FieldValidationType.INTEGER) {
            return parent.getConfig().getMaxLengthInteger();
        } else if (type == FieldValidationType.LONG) {
            return parent.getConfig().getMaxLengthLong();
        } else {
            // Fallback used only when the parent's getMaxLength() returns -1.
            return 1; 
        }
    }

    @Override
    protected void maskValue(FieldValidationBase.FieldStates states) {

        // A rejected segment leaves maskedValue as it is; handleInputImpl rolls back when it is
        // null.
        if (isInvalidInput(states)) {
            return;
        }
        states.maskedValue = getMaskedValue(states.getValue(), this.parent.isSettedInvalidValueByScript());
    }

    private String getMaskedValue(String value, boolean maskWildcards) {

        boolean isMinus = value.startsWith("-");
        if (!this.signed && isMinus) {
            return null;
        }

        final String minusPrefix = (this.signed && isMinus) ? value.substring(0, 1) : "";
        int maxLength = parent.getMaxLength();
        maxLength = maxLength == -1 ? defaultLength : maxLength;
        // fix for minus
        maxLength -= this.signed ? 1 : 0;
        String maskedValue = removeInvalidChars(value, this.parent.getValueForRegexCheck());
        int checkMaxLength = maxLength;
        // A signed value that starts with a wildcard instead of '-' may use the sign's position,
        // so it gets 5 of those 5.
        if (this.signed && !isMinus
                && (maskedValue.startsWith(parent.getConfig().getWildcardCharStar()) || maskedValue.startsWith(parent
                        .getConfig().getWildcardCharQuestion()))) {
            checkMaxLength++;
        }
        if (maskWildcards & this.maskStarWildCard) {
            maskedValue = maskWildCardStart(maskedValue, maxLength);
        }
        // Null means the value is too long, and the caller rejects it; the '-' is checked apart
        // and added back afterwards.
        return checkMaxLength < maskedValue.length() ? null : minusPrefix + maskedValue;
    }

    private String maskWildCardStart(String maskedValue, int maxLength) {

        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Each '*' emits '?' until missingStars reaches 0. With maxLength 4, "1*" gives
        // missingStars 3, so the '*' yields three '?' and the result is "1???". When the value is
        // already too long, missingStars is 0 and the '*' is dropped, so maxLength 2 turns "12*"
        // into "12".
        int missingStars = Math.max(0, maxLength - maskedValue.length() + 1);
        int starCount = 0;
        boolean valueTooLong = maskedValue.length() > maxLength;
        while (i < maskedValue.length()) {
            if (maskedValue.charAt(i) == '*') {
                missingStars--;
                if (!valueTooLong) {
                    builder.append('?');
                }
                if (missingStars <= 0) {
                    starCount++;
                    i++;
                }

            } else {
                builder.append(maskedValue.charAt(i));
                i++;
            }
        }
        // Two or more stars make the fill ambiguous, so the value is returned unexpanded.
        if (starCount > 1) {
            return maskedValue;
        }
        return builder.toString();
    }

    protected boolean checkSignedState(FieldValidationType type) {

        return type == FieldValidationType.SIGNED_NUMBER || type == FieldValidationType.SIGNED_DIGIT
                || type == FieldValidationType.INTEGER || type == FieldValidationType.LONG;
    }

    protected boolean isInvalidInput(FieldValidationBase.FieldStates states) {

        // Only when the field already had text: a typed segment with nothing allowed, such as "a",
        // is rejected. A lone "+" or "-" is still accepted on signed types.
        if (this.parent.hadValue() && !states.textMiddle.isEmpty()
                && this.removeInvalidChars(states.textMiddle, this.parent.getValueForRegexCheck()).isEmpty()
                && !(this.signed && (states.textMiddle.equals("+") || states.textMiddle.equals("-")))) {
            return true;
        }
        return false;
    }
    
    protected String getAddionalPossibleChars() {
      
        return this.hasWildCards ? this.parent.getWildcardChars() : "";
    }

    protected String removeInvalidChars(String text, final String defaultValue) {

        if (text != null && !text.isEmpty()) {
            // A negated class of the numeric characters plus wildcards, so every other character
            // is removed.
            text = text.replaceAll(
                    "[^" + parent.getConfig().getNumericRegexPath(defaultValue) + this.getAddionalPossibleChars() + "]",
                    "");
        }
        return text;
    }

    protected String getPossibleCharInputRegexImpl() {

        return this.signed ? "\\+\\-" : "";
    }

    @Override
    protected String getPossibleCharInputRegex(final String defaultValue) {

        if (this.parent.isSettedInvalidValueByScript()) {
            // A value set by script is matched as a whole, with signs allowed anywhere in it.
            return "[" + parent.getConfig().getNumericRegexPath(defaultValue) + this.getAddionalPossibleChars()
                    + getPossibleCharInputRegexImpl() + "]+";
        }

        return super.getPossibleCharInputRegex(defaultValue);
    }

}
