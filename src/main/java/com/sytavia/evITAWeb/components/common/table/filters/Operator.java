/*
 * Translates filter operators between the symbols a user types or sees and the string IDs held in
 * the constants below. getOperator parses a symbol, using localized words from Intl for blank,
 * non-blank, AND and OR, and getOperatorSymbol renders an ID back. The two are not full inverses:
 * parsing accepts aliases such as "!=", and the four LIKE IDs get null on the way back.
 */
package com.sytavia.evITAWeb.components.common.table.filters;

import com.sytavia.evITAWeb.i18n.Intl;

public class Operator {

	public static final String BLANK = "blank";
	public static final String EQUAL = "equal";
	public static final String EQUAL_IGNORE_CASE = "equalignoreCase";
	public static final String GREATER = "greater";
	public static final String GREATEREQUAL = "greaterequal";
	public static final String LESS = "less";
	public static final String LESSEQUAL = "lessequal";
	public static final String NONBLANK = "nonblank";
	public static final String NOT_EQUAL_IGNORE_CASE = "notequalignorcase";
	public static final String NOTEQUAL = "notequal";
	public static final String AND = "and";
	public static final String OR = "or";
	public static final String LIKE = "LIKE";
	public static final String ILIKE = "ILIKE";
	public static final String NOT_LIKE = "NOT LIKE";
	public static final String NOT_ILIKE = "NOT ILIKE";
	
	/**
	 * The private constructor keeps the class from being instantiated; only its static members are
	 * used.
	 */
	private Operator() {
	}
	
	  
	/**
	 * returns operator ID for the given operator symbol, or null if unknown
	 * @param string
	 * @param intl
	 * @return
	 */
	public static String getOperator(String string, Intl intl) {
		// Plain symbols are checked before any localized word, so they win if both match; "!=" and
		// "<>" both give NOTEQUAL. Matching is case-sensitive except for IS NULL and IS NOT NULL,
		// so a lower-case "like" yields null.
		if ("=".equals(string)) {
			return EQUAL; 
		} else if ("<>".equals(string) || "!=".equals(string)) {
			return NOTEQUAL; 
		 } else if (">".equals(string)) {
		 	return GREATER;
		 } else if (">=".equals(string)) {
			return GREATEREQUAL; 	
		 } else if ("<".equals(string)) {
		 	return LESS;
		 } else if ("<=".equals(string)) {
			return LESSEQUAL; 
		 } else if (intl.getLocaleString("OP_blank").equals(string) || "IS NULL".equalsIgnoreCase(string)) {
			return BLANK; 
		 } else if (intl.getLocaleString("OP_non_blank").equals(string) || "IS NOT NULL".equalsIgnoreCase(string)) {
			return NONBLANK; 
		 } else if (intl.getLocaleString("OP_AND").equals(string)) {
				return AND;
		 } else if (intl.getLocaleString("OP_OR").equals(string)) {
			    return OR; 
		 } else if ("~=".equals(string)) {
			 return EQUAL_IGNORE_CASE;
		 } else if ("~<>".equals(string) || "~!=".equals(string)) {
			 return NOT_EQUAL_IGNORE_CASE;
		 } else if ("LIKE".equals(string)) {
				return LIKE;
		 } else if ("ILIKE".equals(string)) {
			 return ILIKE; 
		 } else if ("NOT LIKE".equals(string)) {
			 	return NOT_LIKE;
		 } else if ("NOT ILIKE".equals(string)) {
			return NOT_ILIKE; 
		 } else {
			return null; 
		 }
	}
	
	
	/**
	 * LIKE, ILIKE, NOT LIKE, NOT ILIKE and any unknown ID return null, and a null operator throws
	 * because equals is called on it. Not-equal always comes back as "<>", whichever alias was
	 * parsed.
	 */
	public static String getOperatorSymbol(String operator, Intl intl) {
		String operatorFromMap = operator;
		if (operatorFromMap.equals(EQUAL)) {
			return "=";
		} else if (operatorFromMap.equals(EQUAL_IGNORE_CASE)) {
			return "~=";
		} else if (operatorFromMap.equals(NOTEQUAL)) {
			return "<>";
		} else if (operatorFromMap.equals(NOT_EQUAL_IGNORE_CASE)) {
			return "~<>";
		} else if (operatorFromMap.equals(GREATER)) {
			return ">";
		} else if (operatorFromMap.equals(GREATEREQUAL)) {
			return ">=";
		} else if (operatorFromMap.equals(LESS)) {
			return "<";
		} else if (operatorFromMap.equals(LESSEQUAL)) {
			return "<=";
		} else if (operatorFromMap.equals(BLANK)) {
			return intl.getLocaleString("OP_blank");
		} else if (operatorFromMap.equals(NONBLANK)) {
			return intl.getLocaleString("OP_non_blank");
		} else if (operatorFromMap.equals(AND)) {
			return intl.getLocaleString("OP_AND");
		} else if (operatorFromMap.equals(OR)) {
			return intl.getLocaleString("OP_OR");
		} else {
			return null;
		}
	}
	
}
