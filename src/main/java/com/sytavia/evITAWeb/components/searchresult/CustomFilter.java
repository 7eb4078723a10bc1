/*
 * Holds a custom result filter as five strings named term1, op1, term2, op2 and andor, with
 * constants for the operator and link names and a lookup that turns those names into display
 * symbols.
 */
package com.sytavia.evITAWeb.components.searchresult;

public class CustomFilter {

  // Operators
  public static final String EQUAL = "equal";
  public static final String NOTEQUAL = "notequal";
  public static final String GREATER = "greater";
  public static final String GREATEREQUAL = "greaterequal";
  public static final String LESS = "less";
  public static final String LESSEQUAL = "lessequal";
  public static final String BLANK = "blank";
  public static final String NONBLANK = "nonblank";
  // AndOr Verbindung
  public static final String AND = "and";
  public static final String OR = "or";

  /**
   * Returns "=", "<>", ">" and the like for the operator constants, words for BLANK, NONBLANK, AND
   * and OR, and null for any other text; s must not be null since equals is called on it.
   */
  public String Constant2Symbol(String s) {

    if (s.equals(EQUAL)) {
      return "=";
    }
    if (s.equals(NOTEQUAL)) {
      return "<>";
    }
    if (s.equals(GREATER)) {
      return ">";
    }
    if (s.equals(GREATEREQUAL)) {
      return ">=";
    }
    if (s.equals(LESS)) {
      return "<";
    }
    if (s.equals(LESSEQUAL)) {
      return "<=";
    }
    if (s.equals(BLANK)) {
      return "blank";
    }
    if (s.equals(NONBLANK)) {
      return "non blank";
    }
    if (s.equals(AND)) {
      return "AND";
    }
    if (s.equals(OR)) {
      return "OR";
    }
    return null;

  }

  /**
   * Package-private fields that start empty, so the getters return "" rather than null until set.
   */
  String andor = "";
  String op1 = "";
  String op2 = "";
  String term1 = "";

  String term2 = "";

  public String getAndor() {

    return andor;
  }

  public String getOp1() {

    return op1;
  }

  public String getOp2() {

    return op2;
  }

  public String getTerm1() {

    return term1;
  }

  public String getTerm2() {

    return term2;
  }

  public void setAndor(String andor) {

    this.andor = andor;
  }

  public void setOp1(String op1) {

    this.op1 = op1;
  }

  public void setOp2(String op2) {

    this.op2 = op2;
  }

  public void setTerm1(String term1) {

    this.term1 = term1;
  }

  public void setTerm2(String term2) {

    this.term2 = term2;
  }
}
