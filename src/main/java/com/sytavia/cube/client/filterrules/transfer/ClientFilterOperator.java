package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Operator of a filter rule entry; the value is the text shown for it.
 */
public enum ClientFilterOperator implements IsCubeSerializable {
	UNKNOWN("UNKNOWN"),
	EQUAL("="),
	NOT_EQUAL("<>"),
	SMALLER("<"),
	SMALLER_OR_EQUAL("<="),
	GREATER(">"),
	GREATER_OR_EQUAL(">="),
	BETWEEN("BETWEEN"),
	IN("IN"),
	NOT_IN("NOT IN"),
	LIKE("LIKE"),
	ILIKE("ILIKE"),
	IS_NULL("IS NULL"),
	IS_NOT_NULL("IS NOT NULL"),
	ALL("ALL");

	private String value;

	ClientFilterOperator(String value) {
		this.value = value;
	}

	/**
	 * @return the text shown for the operator
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the text shown for an operator
	 * @return the operator with that text, UNKNOWN if there is none
	 */
	public static ClientFilterOperator fromValue(String value) {
		for (ClientFilterOperator operator : values()) {
			if (operator.value.equals(value)) {
				return operator;
			}
		}
		return UNKNOWN;
	}
}
