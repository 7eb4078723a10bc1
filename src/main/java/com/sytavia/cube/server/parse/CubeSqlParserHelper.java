package com.sytavia.cube.server.parse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static regex and operator tables shared by all parsers; lazy initialisation uses unsynchronised
 * static fields.
 */
public class CubeSqlParserHelper
{

  public static final char TYPE_DOLLAR = '$';
  public static final char TYPE_AMPERSAND = '&';
  public static final char TYPE_SHARP = '#';
  public static final char TYPE_PARAGRAPH = '§';

  private static final String FRAGMENT_NOT = "not";
  private static final String FRAGMENT_IS = "is";

  public static final String OPERATOR_EQUAL = "=";
  public static final String OPERATOR_LESS = "<";
  public static final String OPERATOR_GREATER = ">";
  public static final String OPERATOR_LESS_OR_EQUAL = "<=";
  public static final String OPERATOR_GREATER_OR_EQUAL = ">=";
  public static final String OPERATOR_NOT_EQUAL = "!=";
  public static final String OPERATOR_NOT_EQUAL2 = "<>";
  public static final String OPERATOR_LIKE = "like";
  public static final String OPERATOR_NOT_LIKE = "not like";
  public static final String OPERATOR_ILIKE = "ilike";
  public static final String OPERATOR_NOT_ILIKE = "not ilike";
  public static final String OPERATOR_IS_NULL = "is null";
  public static final String OPERATOR_IS_NOT_NULL = "is not null";
  public static final String OPERATOR_NONE = "";

  /**
   * Order here does not matter for matching; lookup order comes from the map built in
   * checkBuildingMap.
   */
  static enum Operator
  {
    EQUAL,
    LESS,
    GREATER,
    LESS_OR_EQUAL,
    GREATER_OR_EQUAL,
    NOT_EQUAL,
    NOT_EQUAL2,
    LIKE,
    NOT_LIKE,
    ILIKE,
    NOT_ILIKE,
    IS_NULL,
    IS_NOT_NULL,
    NONE
  }

  public static final String POSSIBLE_SPACES = "[\\s]*";

  /**
   * Accepts the <code>value</code> and translates the respective operator.
   * 
   * @param operatorValue contains the respective String reflecting the operator; may be <code>null</code>.
   * @return the {@link Operator}; is {@link Operator#NONE} if not designated.
   */
  public static Operator buildOperatorByStringValue(String operatorValue)
  {
    checkBuildingMap();

    int max = mapOperatorStrings.size();
    for (int i = 0; i < max; i++)
    {
      // Case-insensitive, so "LIKE" and "like" both map to LIKE; a null value never matches and
      // yields NONE.
      if (mapOperatorStrings.get(i).equalsIgnoreCase(operatorValue))
      {
        return mapOperator.get(i);
      }
    }

    // Fallback
    return Operator.NONE;
  }

  /**
   * Builds a line for regular expressions.
   * 
   * @param text
   * @param typeRegexChar
   * @return for instance text = "[^#]+" and typeRegexChar = "#" returns "##[^#]+##"
   */
  public static String buildTerm(String text, String typeRegexChar)
  {
    // The leading "" forces string concatenation in case a char is ever passed.
    return ("" + typeRegexChar) + typeRegexChar + text + typeRegexChar + typeRegexChar;
  }

  /**
   * Builds a regex line for a wild card that uses the <code>type</code> as an escape String for wild card
   * interpretation.
   * 
   * @param type is the input sign the wild card is about; may be <code>null</code>.
   * @return for instance type = "\$" will be returned as "\$\$[^\$]+\$\$"
   */
  public static String buildWildCardRegexType(String type)
  {
    // The type must already be regex-escaped where needed, as getWildCardRegexTypes does for '$'.
    return CubeSqlParserHelper.buildTerm("[^" + type + "]+", type);
  }

  /**
   * Alters the candidate<code>operator</code> such that it is directed in case of the respective where clause is meant
   * to be applied in a forward searching scan of an index. Attention! This method is not relevant for processing the
   * position of values. Here we always have to build forward searches!
   * 
   * @param operator has to be reversed! Must not be <code>null</code>.
   * @return the altered {@link Operator} that defines the candidate's direction; other operators are returned
   *         unchanged.
   */
  public static Operator getOperatorForPageBreakOfValue(Operator operator)
  {
    Operator result = operator;
    // Only the four ordering operators are mirrored; equality, like and null checks are symmetric
    // or unchanged.
    switch (operator)
    {
      case LESS :
        result = Operator.GREATER;
        break;
      case GREATER :
        result = Operator.LESS;
        break;
      case LESS_OR_EQUAL :
        result = Operator.GREATER_OR_EQUAL;
        break;
      case GREATER_OR_EQUAL :
        result = Operator.LESS_OR_EQUAL;
        break;
    }

    return result;
  }

  /**
   * Get the pattern that is required by triplet detection.
   * 
   * @return the pattern.
   */
  public static Pattern getPattern()
  {
    // Group numbers used by the parser depend on this layout: group 1 left value, 5 special
    // operator, 6 basic operator, 7 right value, with the wildcard alternatives adding inner
    // groups.
    if (pattern == null)
    {
      pattern = Pattern.compile(
          getPossibleValueRegex(true) + POSSIBLE_SPACES + "((" + getSpecialOperatorRegex() + ")|("
              + getBasicOperatorRegex() + ")" + POSSIBLE_SPACES + getPossibleValueRegex(false) + ")",
          Pattern.CASE_INSENSITIVE);
    }

    return pattern;
  }

  /**
   * Get the pattern for wild card types that are required by the abstract wild card handling.
   * 
   * @return the pattern; should not be <code>null</code>.
   */
  public static Pattern getPatternWildCard()
  {
    // Is no pattern in history?
    if (patternWildCard == null)
    {
      // Build the pattern from components
      patternWildCard = Pattern.compile(getWildCardRegexTypes(), Pattern.CASE_INSENSITIVE);
    }

    // Define the result
    return patternWildCard;
  }

  /**
   * Determines the string representation for the given <code>operator</code>
   * 
   * @param operator designates the entity to be used for determination of its string value; must not be
   *          <code>null</code>.
   * @return the <code>String</code> that indicates the entity; is empty if no operator was found.
   */
  public static String getStringValueByOperator(Operator operator)
  {
    String valueBySearchedOperator = OPERATOR_NONE;
    checkBuildingMap();
    
    int operatorAmount = mapOperator.size();
    for (int i = 0; i < operatorAmount; i++)
    {
      if (operator == mapOperator.get(i))
      {
        valueBySearchedOperator = mapOperatorStrings.get(i);
        break;
      }
    }

    return valueBySearchedOperator;
  }

  public static final String removeSelectionPart(String statement)
  {
    // Only the first "select * where" prefix is removed; null becomes an empty string so the
    // matcher never gets null.
    return statement == null ? "" : statement.replaceFirst("(?i)SELECT(\\s+)\\*(\\s+)WHERE(\\s*)", "");
  }

  /**
   * The three lists are parallel: index i in each describes the same operator.
   */
  static List<Operator> mapOperator = null;

  static List<String> mapOperatorStrings = null;

  static List<Boolean> mapOperatorIsSpecial = null;

  private static String basicOperatorRegex = null;

  private static String specialOperatorRegex = null;

  private static String reversedFragmentRegex = null;

  private static boolean isMapBuilt = false;

  private static Pattern pattern = null;

  private static Pattern patternWildCard = null;

  private static void buildDataMapEntry(Operator basicOperator, String basicOperatorString, boolean isSpecial)
  {
    mapOperator.add(basicOperator);
    mapOperatorStrings.add(basicOperatorString);
    mapOperatorIsSpecial.add(Boolean.valueOf(isSpecial));
  }

  private static String buildRegexOperator(boolean isSpecialRequired)
  {

    boolean isFirstOperatorHandled = false;
    checkBuildingMap();
    StringBuilder sb = new StringBuilder();
    int max = mapOperatorIsSpecial.size();
    for (int i = 0; i < max; i++)
    {
      boolean isSpecial = mapOperatorIsSpecial.get(i).booleanValue();
      if (isSpecial == isSpecialRequired)
      {
        String regExp = maskStringForRegex(mapOperatorStrings.get(i));

        if ((regExp != null) && (!regExp.isEmpty()))
        {
          // A space inside an operator such as "not like" may match any run of whitespace,
          // including none.
          String modifiedOp = regExp.replace(" ", POSSIBLE_SPACES);

          if (isFirstOperatorHandled)
          {
            sb.append("|");
          }
          else
          {
            isFirstOperatorHandled = true;
          }

          sb.append(modifiedOp);
        }
      }
    }

    return sb.toString();
  }

  private static void checkBuildingMap()
  {
    if (!isMapBuilt)
    {
      // Flag is set before filling, so a second call during filling would see partial lists.
      isMapBuilt = true;
      mapOperator = new ArrayList<Operator>();
      mapOperatorStrings = new ArrayList<String>();
      mapOperatorIsSpecial = new ArrayList<Boolean>();

      // Basic operator symbols
      buildDataMapEntry(Operator.EQUAL, OPERATOR_EQUAL, false);
      // Longer symbols come before their prefixes ("<>" and "<=" before "<", ">=" before ">")
      // because regex alternation takes the first alternative that matches.
      buildDataMapEntry(Operator.NOT_EQUAL2, OPERATOR_NOT_EQUAL2, false);
      buildDataMapEntry(Operator.LESS_OR_EQUAL, OPERATOR_LESS_OR_EQUAL, false);
      buildDataMapEntry(Operator.LESS, OPERATOR_LESS, false);
      buildDataMapEntry(Operator.GREATER_OR_EQUAL, OPERATOR_GREATER_OR_EQUAL, false);
      buildDataMapEntry(Operator.GREATER, OPERATOR_GREATER, false);
      buildDataMapEntry(Operator.NOT_EQUAL, OPERATOR_NOT_EQUAL, false);

      // Extended operator symbols
      buildDataMapEntry(Operator.ILIKE, OPERATOR_ILIKE, false);
      buildDataMapEntry(Operator.LIKE, OPERATOR_LIKE, false);
      buildDataMapEntry(Operator.NOT_ILIKE, OPERATOR_NOT_ILIKE, false);
      buildDataMapEntry(Operator.NOT_LIKE, OPERATOR_NOT_LIKE, false);

      // Special operator symbols
      buildDataMapEntry(Operator.IS_NULL, OPERATOR_IS_NULL, true);
      buildDataMapEntry(Operator.IS_NOT_NULL, OPERATOR_IS_NOT_NULL, true);
    }
  }

  private static String getBasicOperatorRegex()
  {
    if (basicOperatorRegex == null)
    {
      basicOperatorRegex = buildRegexOperator(false);
    }

    return basicOperatorRegex;
  }

  private static String getPossibleValueRegex(boolean isLookBehindRequired)
  {
    // The look-behind stops a left value from ending in an operator fragment, so "a=" is not taken
    // as a whole value before "=".
    return "(" + getWildCardRegexTypes() + "|[^\\s]+"
           + (isLookBehindRequired ? "(?<!(" + getReversedFragmentRegex() + "))" : "")
           + "|'[^']+')";
  }

  private static String getReversedFragmentRegex()
  {
    if (reversedFragmentRegex == null)
    {
      String[] reversedFragmentArray = new String[]
        {
          OPERATOR_EQUAL,
          OPERATOR_LESS,
          OPERATOR_GREATER,
          OPERATOR_NOT_EQUAL,
          "!",
          OPERATOR_ILIKE,
          OPERATOR_LIKE,
          FRAGMENT_NOT,
          FRAGMENT_IS
        };
      StringBuilder sb = new StringBuilder();
      boolean isFirstOperatorHandled = false;
      for (String s : reversedFragmentArray)
      {
        String fragment = maskStringForRegex(s);
        if (!"".equals(fragment))
        {
          if (isFirstOperatorHandled)
          {
            sb.append("|");
          }
          else
          {
            isFirstOperatorHandled = true;
          }
          sb.append(fragment);
        }
      }

      reversedFragmentRegex = sb.toString();
    }

    return reversedFragmentRegex;
  }

  private static String getSpecialOperatorRegex()
  {
    if (specialOperatorRegex == null)
    {
      specialOperatorRegex = buildRegexOperator(true);
    }

    return specialOperatorRegex;
  }

  private static String getWildCardRegexTypes()
  {
    // '$' needs escaping in a regex; '&', '#' and '§' do not.
    String result = "(" + buildWildCardRegexType("\\" + TYPE_DOLLAR) + "|"
                    + buildWildCardRegexType(("" + TYPE_AMPERSAND)) + "|"
                    + buildWildCardRegexType(("" + TYPE_SHARP)) + "|"
                    + buildWildCardRegexType(("" + TYPE_PARAGRAPH)) + ")";

    return result;
  }

  private static String maskStringForRegex(String rawRegEx)
  {

    String result = null;

    if (rawRegEx != null)
    {
      // Escapes '<', '>' and '!' with a backslash; other characters pass through unchanged.
      result = rawRegEx.replaceAll("([\\<\\>\\!])", "\\\\$1");
    }

    return result;
  }

}
