package com.sytavia.cubeHelper.client.ui.validation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Declaration of different field validation types.
 * 
 */
public enum FieldValidationType implements IsCubeSerializable {

    /**
     * The order of the constants is not used by the switch in initMask, which matches each value
     * by name.
     */
    ALPHA,
    ALPHANUM,
    ANY_LOWERCASE,
    ANY_UPPERCASE,

    CURRENCY,
    SIGNED_CURRENCY,

    /** numeric **/
    NUMBER,
    /** numeric with leading zeros **/
    NUMBER_LEADINGZERO,
    /** signed numeric **/
    SIGNED_NUMBER,

    /** numeric **/
    DIGIT,
    /** numeric with leading zeros **/
    DIGIT_LEADINGZERO,
    /** signed numeric **/
    SIGNED_DIGIT,

    /** general */
    ANY,

    ALPHA_UPPERCASE,
    ALPHA_LOWERCASE,
    ALPHANUM_UPPERCASE,
    ALPHANUM_LOWERCASE,

    INTEGER,
    LONG,
    FLOAT,
    DOUBLE,

    DATE,
    TIME,
    DATETIME,

    RGB;
}
