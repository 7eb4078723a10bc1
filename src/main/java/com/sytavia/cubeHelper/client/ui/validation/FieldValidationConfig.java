package com.sytavia.cubeHelper.client.ui.validation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Locale dependent settings of the field validation, filled by the server for the session: the
 * digits allowed besides 0-9 (e.g. Arabic-Indic digits) and the separators of numbers. A new
 * config has the English separators and no further digits.
 */
public class FieldValidationConfig implements IsCubeSerializable {

	private static final long serialVersionUID = -4402335180306713218L;

	private static final String NUMERIC_REGEX_PATH = "0-9";
	private static final String WILDCARD_CHAR_STAR = "*";
	private static final String WILDCARD_CHAR_QUESTION = "?";
	/** matches every text, also texts with line breaks and the empty text */
	private static final String ANY_CHAR_REGEX = "[\\s\\S]*";
	/** the largest number of characters (sign included) whose numbers all fit in an int */
	private static final int MAX_LENGTH_INTEGER = 10;
	/** the largest number of characters (sign included) whose numbers all fit in a long */
	private static final int MAX_LENGTH_LONG = 19;
	private static final char DATE_SPACE_CHAR = ' ';

	/** first of the ten further digits, 0 if there are none */
	private char numericRegexPathSpecialChar = 0;
	/** regex range of the further digits, e.g. "\u0660-\u0669" */
	private String numericRegexPathSpecial = null;
	private String currencyGroupSeparator = ",";
	private String currencyDecimalSeparator = ".";

	/**
	 * @param firstDigit the first (zero) of the ten further digits
	 * @param regexPath the regex range of the further digits
	 */
	public void setNumericRegexPathSpecial(char firstDigit, String regexPath) {
		this.numericRegexPathSpecialChar = firstDigit;
		this.numericRegexPathSpecial = regexPath;
	}

	/**
	 * The digits a field takes (as regex range for a character class). A value keeps to the kind of
	 * digits it has: with further digits it takes only those, with 0-9 only those, and with no digit
	 * yet both.
	 *
	 * @param value the value of the field so far
	 */
	public String getNumericRegexPath(String value) {
		if (numericRegexPathSpecial == null) {
			return NUMERIC_REGEX_PATH;
		}
		boolean special = false;
		boolean latin = false;
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				if (c >= numericRegexPathSpecialChar && c <= numericRegexPathSpecialChar + 9) {
					special = true;
				} else if (c >= '0' && c <= '9') {
					latin = true;
				}
			}
		}
		if (special && !latin) {
			return numericRegexPathSpecial;
		}
		if (latin && !special) {
			return NUMERIC_REGEX_PATH;
		}
		return NUMERIC_REGEX_PATH + numericRegexPathSpecial;
	}

	/**
	 * @param groupSeparator separator of the thousands
	 * @param decimalSeparator separator of the decimal places
	 */
	public void setCurrencySeparators(String groupSeparator, String decimalSeparator) {
		this.currencyGroupSeparator = groupSeparator;
		this.currencyDecimalSeparator = decimalSeparator;
	}

	/**
	 * @return separator of the thousands
	 */
	public String getCurrencyGroupSeparator() {
		return currencyGroupSeparator;
	}

	/**
	 * @return separator of the decimal places
	 */
	public String getCurrencyDecimalSeparator() {
		return currencyDecimalSeparator;
	}

	/**
	 * @return the wildcard characters, usable inside a regex character class
	 */
	public String getWildcardChars() {
		return WILDCARD_CHAR_STAR + WILDCARD_CHAR_QUESTION;
	}

	/**
	 * @return the wildcard for any number of characters
	 */
	public String getWildcardCharStar() {
		return WILDCARD_CHAR_STAR;
	}

	/**
	 * @return the wildcard for one character
	 */
	public String getWildcardCharQuestion() {
		return WILDCARD_CHAR_QUESTION;
	}

	/**
	 * @return a regex every input matches
	 */
	public String getAnyCharRegex() {
		return ANY_CHAR_REGEX;
	}

	/**
	 * @return the default maximum length of integer fields, sign included
	 */
	public int getMaxLengthInteger() {
		return MAX_LENGTH_INTEGER;
	}

	/**
	 * @return the default maximum length of long fields, sign included
	 */
	public int getMaxLengthLong() {
		return MAX_LENGTH_LONG;
	}

	/**
	 * @return the character standing for a digit not entered yet in date and time fields, also
	 *         between date and time
	 */
	public char getDateSpaceChar() {
		return DATE_SPACE_CHAR;
	}
}
