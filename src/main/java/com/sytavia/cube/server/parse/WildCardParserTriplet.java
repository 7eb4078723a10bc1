package com.sytavia.cube.server.parse;

/**
 * Mutable holder for one left value, operator and right value found in a where clause.
 */
public class WildCardParserTriplet
{

  private String leftValue = null;
  /**
   * Default NONE, though the constructor overwrites it with whatever is passed, including null.
   */
  private CubeSqlParserHelper.Operator operator = CubeSqlParserHelper.Operator.NONE;
  private String rightValue = null;

  /**
   * Constructs a WildCardParserTriplet.
   * 
   * @param leftValue the value at the left side of the operator - represents the column of a certain entity - will
   *          become column name alias; may be <code>null</code>.
   * @param operator is the operator between the two value sides; must not be <code>null</code>.
   * @param rightValue same as for <code>leftValue</code>, just at the other side. May be <code>null</code>.
   */
  public WildCardParserTriplet(String leftValue, CubeSqlParserHelper.Operator operator, String rightValue)
  {
    this.leftValue = leftValue;
    this.operator = operator;
    this.rightValue = rightValue;
  }

  public String getLeftValue()
  {
    return leftValue;
  }

  public CubeSqlParserHelper.Operator getOperator()
  {
    return operator;
  }

  public String getRightValue()
  {
    return rightValue;
  }

  public void setLeftValue(String string)
  {
    this.leftValue = string;
  }

  public void setOperator(CubeSqlParserHelper.Operator operator)
  {
    this.operator = operator;
  }

  public void setRightValue(String string)
  {
    this.rightValue = string;
  }

}
