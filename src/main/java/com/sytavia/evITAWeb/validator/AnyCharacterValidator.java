/*
 * Refuses no character, since the pattern "(?!)" never matches anything.
 */
package com.sytavia.evITAWeb.validator;

/**
 * Allows any character.
 */
public class AnyCharacterValidator extends CharacterClassValidator {

    public AnyCharacterValidator() {
        super("(?!)");
    }
}
