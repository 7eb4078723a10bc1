/*
 * Validator entry for hex-digit input: it limits typed characters to hex digits and upper-cases
 * the masked value when the value fits within the parent field's maximum length.
 */
package com.sytavia.cubeHelper.client.ui.validation;

public class RgbValidator extends ValidatorEntry {


    @SuppressWarnings("unused")
    protected RgbValidator(FieldValidationType filterType, FieldValidationBase parent) {
        super(parent);
    }

    @Override
    protected void maskValue(FieldValidationBase.FieldStates fieldStates) {
        String unmaskedValue = fieldStates.getValue();
        int maxLength = parent.getMaxLength();
        // A negative max length counts as unlimited; a value longer than the limit leaves
        // maskedValue unchanged.
        if (maxLength < 0 || maxLength >= unmaskedValue.length()) {
            // convert str to upper case before masking
            fieldStates.maskedValue = unmaskedValue.toUpperCase();
        }
    }

    /**
     * Accepts any run of hex digits, including an empty one, whatever the current value is.
     */
    protected String getPossibleCharInputRegex(String unmaskedValue) {
        return "[0-9a-fA-F]*";
    }
}
