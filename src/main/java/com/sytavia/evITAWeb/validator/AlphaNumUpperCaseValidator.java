package com.sytavia.evITAWeb.validator;

/**
 * Allows upper case letters and digits only.
 */
public class AlphaNumUpperCaseValidator extends CharacterClassValidator {

    public AlphaNumUpperCaseValidator() {
        super("[^\\p{Lu}\\p{Nd}\\s?*]");
    }
}
