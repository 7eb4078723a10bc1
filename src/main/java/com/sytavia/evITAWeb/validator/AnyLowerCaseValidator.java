package com.sytavia.evITAWeb.validator;

/**
 * Allows any character but upper case letters.
 */
public class AnyLowerCaseValidator extends CharacterClassValidator {

    public AnyLowerCaseValidator() {
        super("\\p{Lu}");
    }
}
