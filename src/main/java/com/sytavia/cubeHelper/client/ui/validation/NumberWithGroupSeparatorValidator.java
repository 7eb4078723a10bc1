/*
 * Handles NUMBER types that have no wildcard characters, reusing CurrencyValidator with a radix
 * size of 0 and countGroupSeparator returning false. Only SIGNED_NUMBER is signed.
 */
package com.sytavia.cubeHelper.client.ui.validation;

public class NumberWithGroupSeparatorValidator extends CurrencyValidator {

    public NumberWithGroupSeparatorValidator(FieldValidationType type, FieldValidationBase parent) {

        super(type, parent);
    }

    @Override
    protected int getRadixSize() {

        return 0;
    }

    @Override
    protected boolean checkSignedState(FieldValidationType type) {

        return type == FieldValidationType.SIGNED_NUMBER;
    }

    @Override
    protected boolean countGroupSeparator() {

        return false;
    }
}
