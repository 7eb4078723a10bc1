package com.sytavia.evITAWeb.validator;

/**
 * Allows lower case letters only.
 */
public class AlphaLowerCaseValidator extends CharacterClassValidator {

    public AlphaLowerCaseValidator() {
        super("[^\\p{Ll}\\s?*]");
    }
}
