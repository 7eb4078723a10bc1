package com.sytavia.evITAWeb.components.common.table.filters;

/**
 * A filter the user defined for one column: one or two conditions (an {@link Operator} id and a
 * value each) joined by the final operator {@link Operator#AND} or {@link Operator#OR}.
 */
public class CustomFilter {

	private String operator1 = "";
	private String value1 = "";
	private String operator2 = "";
	private String value2 = "";
	private String finalOperator = "";

	public String getOperator1() {
		return operator1;
	}

	public void setOperator1(String operator1) {
		this.operator1 = operator1;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getOperator2() {
		return operator2;
	}

	public void setOperator2(String operator2) {
		this.operator2 = operator2;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getFinalOperator() {
		return finalOperator;
	}

	public void setFinalOperator(String finalOperator) {
		this.finalOperator = finalOperator;
	}
}
