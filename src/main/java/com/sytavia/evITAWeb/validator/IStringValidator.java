/*
 * Stores the raw input for string validators and returns it trimmed, or as an empty string when
 * none was set.
 */
package com.sytavia.evITAWeb.validator;

public abstract class IStringValidator extends IValidator {

    private String stringToValidate;


    public String getStringToValidate() {
        if (stringToValidate == null)
            return "";
        return stringToValidate.trim();
    }

    public void setStringToValidate(final String value) {
        this.stringToValidate = value;
    }

}
