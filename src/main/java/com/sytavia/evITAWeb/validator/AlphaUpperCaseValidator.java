package com.sytavia.evITAWeb.validator;

/**
 * Allows upper case letters only.
 */
public class AlphaUpperCaseValidator extends CharacterClassValidator {

    public AlphaUpperCaseValidator() {
        super("[^\\p{Lu}\\s?*]");
    }
}
