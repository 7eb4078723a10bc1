package com.sytavia.evITAWeb.validator;

/**
 * Allows letters and digits only.
 */
public class AlphaNumValidator extends CharacterClassValidator {

    public AlphaNumValidator() {
        super("[^\\p{L}\\p{Nd}\\s?*]");
    }
}
