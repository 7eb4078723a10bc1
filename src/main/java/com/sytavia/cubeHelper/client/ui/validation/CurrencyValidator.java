package com.sytavia.cubeHelper.client.ui.validation;

/**
 * Validates decimal numbers (currency, float, double): digits with the group separator of the
 * session every three digits, at most one decimal separator and, for signed types, a leading
 * minus. Currency keeps two decimal places, float and double any number. The group separators are
 * set by the validator; typed ones are dropped.
 */
public class CurrencyValidator extends ValidatorEntry {

    /** decimal places of currency values */
    private static final int CURRENCY_RADIX_SIZE = 2;

    /** a radix size for any number of decimal places */
    private static final int UNLIMITED_RADIX_SIZE = -1;

    private static final String MINUS = "-";

    protected boolean signed;

    private final FieldValidationType type;

    protected CurrencyValidator(FieldValidationType type, FieldValidationBase parent) {

        super(parent);
        this.type = type;
        this.signed = checkSignedState(type);
    }

    /**
     * @return the number of decimal places kept: 2 for currency, -1 (any) for float and double,
     *         0 for none
     */
    protected int getRadixSize() {

        return (type == FieldValidationType.CURRENCY || type == FieldValidationType.SIGNED_CURRENCY) ? CURRENCY_RADIX_SIZE
                : UNLIMITED_RADIX_SIZE;
    }

    /**
     * Signed currency, float and double take a minus.
     */
    protected boolean checkSignedState(FieldValidationType type) {

        return type == FieldValidationType.SIGNED_CURRENCY || type == FieldValidationType.FLOAT
                || type == FieldValidationType.DOUBLE;
    }

    /**
     * @return true if the group separators count towards the maximum length of the field
     */
    protected boolean countGroupSeparator() {

        return true;
    }

    @Override
    protected void maskValue(FieldValidationBase.FieldStates states) {

        states.maskedValue = getMaskedValue(states.getValue());
    }

    /**
     * @return the formatted value, or null if the value isn't a valid number of this type
     */
    private String getMaskedValue(String value) {

        String groupSeparator = parent.getConfig().getCurrencyGroupSeparator();
        String decimalSeparator = parent.getConfig().getCurrencyDecimalSeparator();
        String digits = "[^" + parent.getConfig().getNumericRegexPath(parent.getValueForRegexCheck()) + "]";

        String sign = "";
        String rest = value;
        if (rest.startsWith(MINUS)) {
            if (!signed) {
                return null;
            }
            sign = MINUS;
            rest = rest.substring(1);
        }
        if (rest.contains(MINUS)) {
            return null;
        }

        int decimalIndex = rest.indexOf(decimalSeparator);
        String integerPart = decimalIndex < 0 ? rest : rest.substring(0, decimalIndex);
        String fractionPart = decimalIndex < 0 ? null : rest.substring(decimalIndex + decimalSeparator.length());
        int radixSize = getRadixSize();
        if (fractionPart != null) {
            if (radixSize == 0 || fractionPart.contains(decimalSeparator)) {
                return null;
            }
            fractionPart = fractionPart.replaceAll(digits, "");
            if (radixSize > 0 && fractionPart.length() > radixSize) {
                return null;
            }
        }
        integerPart = integerPart.replaceAll(digits, "");

        StringBuilder grouped = new StringBuilder();
        int groupCount = 0;
        for (int i = 0; i < integerPart.length(); i++) {
            int digitsLeft = integerPart.length() - i;
            grouped.append(integerPart.charAt(i));
            if (digitsLeft > 1 && (digitsLeft - 1) % 3 == 0) {
                grouped.append(groupSeparator);
                groupCount++;
            }
        }

        String masked = sign + grouped + (fractionPart == null ? "" : decimalSeparator + fractionPart);
        int maxLength = parent.getMaxLength();
        int length = masked.length() - (countGroupSeparator() ? 0 : groupCount * groupSeparator.length());
        if (maxLength >= 0 && length > maxLength) {
            return null;
        }
        return masked;
    }

    @Override
    protected String getPossibleCharInputRegex(String unmaskedValue) {

        return "[" + parent.getConfig().getNumericRegexPath(unmaskedValue) + quote(parent.getConfig().getCurrencyGroupSeparator())
                + quote(parent.getConfig().getCurrencyDecimalSeparator()) + (signed ? "\\-" : "") + "]*";
    }

    /**
     * @return the characters escaped for a regex character class
     */
    private static String quote(String text) {

        StringBuilder quoted = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            quoted.append('\\').append(text.charAt(i));
        }
        return quoted.toString();
    }
}
