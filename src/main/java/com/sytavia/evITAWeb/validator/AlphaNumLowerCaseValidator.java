package com.sytavia.evITAWeb.validator;

/**
 * Allows lower case letters and digits only.
 */
public class AlphaNumLowerCaseValidator extends CharacterClassValidator {

    public AlphaNumLowerCaseValidator() {
        super("[^\\p{Ll}\\p{Nd}\\s?*]");
    }
}
