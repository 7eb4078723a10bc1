/*
 * Refuses any character but letters, whitespace, '?' and '*'.
 */
package com.sytavia.evITAWeb.validator;

/**
 * Allows letters only.
 */
public class AlphaValidator extends CharacterClassValidator {

    public AlphaValidator() {
        super("[^\\p{L}\\s?*]");
    }
}
