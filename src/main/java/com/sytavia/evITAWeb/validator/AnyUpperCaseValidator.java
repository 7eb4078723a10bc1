package com.sytavia.evITAWeb.validator;

/**
 * Allows any character but lower case letters.
 */
public class AnyUpperCaseValidator extends CharacterClassValidator {

    public AnyUpperCaseValidator() {
        super("\\p{Ll}");
    }
}
