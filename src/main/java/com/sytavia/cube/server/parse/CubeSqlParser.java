package com.sytavia.cube.server.parse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class that rewrites an extended where clause into plain SQL; all parsing runs in the
 * constructor, which calls the abstract methods before any subclass constructor body has run, so
 * subclasses must not rely on their own fields there.
 */
public abstract class CubeSqlParser
{

  private String adaptedSqlStatement = null;

  /**
   * Construct a CubeSqlParser role object. Encapsulates most of the parsing work that is relevant for all
   * CubeSqlParser derivate classes. A specific derivate refines and extends the functionality provided by this base
   * class.
   * 
   * @param sqlStatement the statement that has to be parsed; may be <code>null</code>.
   */
  public CubeSqlParser(String sqlStatement)
  {
    // Remove SELECT part from sql statement
    this.adaptedSqlStatement = CubeSqlParserHelper.removeSelectionPart(sqlStatement);

    // Initialize pattern that is required by triplet detection
    Pattern patternCubeExpression = CubeSqlParserHelper.getPattern();
    // Create and operate on matcher that will collect and handle all relevant triplet strings
    Matcher m = patternCubeExpression.matcher(this.adaptedSqlStatement);
    // Find all relevant triplets within the current where clause
    while (m.find())
    {
      // Define the current entity
      WildCardParserTriplet triplet = new WildCardParserTriplet(null, CubeSqlParserHelper.Operator.NONE, null);
      // Group 1 is the left value, group 5 the special operator such as "is null"; a special
      // operator never has a right value.
      triplet.setLeftValue(m.group(1));
      triplet.setOperator(CubeSqlParserHelper.buildOperatorByStringValue(m.group(5)));
      triplet.setRightValue(null);
      if (triplet.getOperator() == CubeSqlParserHelper.Operator.NONE)
      {
        // No special operator matched, so group 6 holds the basic operator and group 7 the right
        // value.
        triplet.setOperator(CubeSqlParserHelper.buildOperatorByStringValue(m.group(6)));
        triplet.setRightValue(m.group(7));

        // Did we detect a special syntax?
        // A value enclosed in doubled '#' or '§' on the right side denotes a page break value: in this case we have
        // to turn the expression's elements.
        int lengthOfSpecialPatternPart = triplet.getRightValue().length();

        // Is this pattern long enough to be a possible page break definition?
        if (lengthOfSpecialPatternPart > 4)
        {
          // Example: "##2024##" has length 8 and both first two and last two characters are '#',
          // so it counts as a page break value; "####" alone has length 4 and is rejected by the
          // length check.
          char tailL = triplet.getRightValue().charAt(0);
          char tailR = triplet.getRightValue().charAt(1);
          char headR = triplet.getRightValue().charAt(lengthOfSpecialPatternPart - 2);
          char headL = triplet.getRightValue().charAt(lengthOfSpecialPatternPart - 1);
          // Does this pattern have a 4x repetitive character sequence (like '####' or '§§§§')?
          boolean isPageBreakPattern = (tailL == tailR) && (tailR == headR) && (headR == headL);
          // Is this a valid page break definition?
          isPageBreakPattern = isPageBreakPattern
                               && ('#' == tailL || CubeSqlParserHelper.TYPE_PARAGRAPH == tailL);

          // Is this a page break definition?
          if (isPageBreakPattern)
          {
            // Yes, exchange left and right value
            String temp = triplet.getLeftValue();
            // Swapping sides means "x < ##v##" becomes "##v## > x", keeping the comparison meaning
            // while moving the page break value to the left.
            triplet.setLeftValue(triplet.getRightValue());
            triplet.setRightValue(temp);
            // Reverse operator (which typically is an inequality sign)
            triplet.setOperator(CubeSqlParserHelper.getOperatorForPageBreakOfValue(triplet.getOperator()));
          }
        }

      }

      // The left value may hold a wildcard or a function, so a possible wildcard has to be translated
      triplet.setLeftValue(buildWildCard(triplet.getLeftValue()));

      // The right value may hold a wildcard or a function, so a possible wildcard has to be translated
      triplet.setRightValue(buildWildCard(triplet.getRightValue()));

      // Subclasses return null to leave the matched text untouched.
      String tripletSqlPart = getSQLFromTriplet(triplet);

      // replace swaps every occurrence of the matched text, not just this match; the matcher keeps
      // scanning the original string, so later matches still refer to the unmodified input.
      if (null != tripletSqlPart)
      {
        // Store new sql part in SQL statement to be produced
        this.adaptedSqlStatement = this.adaptedSqlStatement.replace(m.group(0), tripletSqlPart);
      }
    }

    // Wildcards may also appear outside of the triplets, so they have to be translated as well
    this.adaptedSqlStatement = this.buildWildCard(this.adaptedSqlStatement);

  }

  /**
   * Get the SQL statement that was accepted by the constructor, but is changed such that all additional notational
   * instructions of the Taskcube where clause are reduced to standard SQL.
   * 
   * @return the adapted statement.
   */
  public String getAdaptedSqlStatement()
  {
    // Never null; a null statement yields an empty string.
    return this.adaptedSqlStatement;
  }

  /**
   * Translates the left and right value of the <code>triplet</code> such that they can be readily used in an SQL
   * statement. The power of this class is to identify and provide this triplet via method
   * <code>getAdaptedSqlStatement()</code>.
   * 
   * @param triplet contains the entity to be processed; may be <code>null</code>.
   * @return the <code>String</code> part that shall be used for the SQL expression. Has to replace the respective part
   *         of the SQL where clause;
   *         may be <code>null</code>.
   */
  public abstract String getSQLFromTriplet(WildCardParserTriplet triplet);

  /**
   * Each replace method receives the term without its doubled delimiter characters and may return
   * null.
   */
  public abstract String replaceAmpersandTerm(String term);

  public abstract String replaceDollarTerm(String term);

  public abstract String replaceParagraphTerm(String term);

  public abstract String replaceSharpTerm(String term);

  /**
   * Modifies the <code>sqlStatement</code> such that all the substitution terms are resolved. Each term enclosed in
   * doubled '$', '&amp;', '#' or '§' characters is replaced by the result of the respective replace method, with
   * single quotes doubled. Unresolved '$' and '&amp;' terms are replaced by an empty string, unresolved '#' and '§'
   * terms are kept.
   * 
   * @param sqlStatement is the input String that shall be analyzed; may be <code>null</code>.
   * @return the candidate with replaced values or <code>null</code> if parameter was <code>null</code>.
   */
  private String buildWildCard(String sqlStatement)
  {
    // Define the result
    String buildWildCard = sqlStatement;

    // Do we have a candidate to process?
    if (sqlStatement == null)
    {
      buildWildCard = null;
    }
    else
    {
      // Get the pattern to be analyzed
      Pattern pWildCard = CubeSqlParserHelper.getPatternWildCard();
      // The matcher runs over the original input while the result string is rewritten, so
      // positions in the matcher do not shift.
      Matcher mWildCard = pWildCard.matcher(buildWildCard);

      while (mWildCard.find())
      {
        char type = mWildCard.group(0).charAt(0);
        // Strips the two leading and two trailing delimiters; "$$name$$" gives "name".
        String termToBeReplaced = mWildCard.group(0).substring(2, mWildCard.group(0).length() - 2);

        String replacedTerm = null;
        if (CubeSqlParserHelper.TYPE_DOLLAR == type)
        {
          replacedTerm = this.replaceDollarTerm(termToBeReplaced);
        }
        else if (CubeSqlParserHelper.TYPE_AMPERSAND == type)
        {
          replacedTerm = this.replaceAmpersandTerm(termToBeReplaced);
        }
        else if (CubeSqlParserHelper.TYPE_SHARP == type)
        {
          replacedTerm = this.replaceSharpTerm(termToBeReplaced);
        }
        else if (CubeSqlParserHelper.TYPE_PARAGRAPH == type)
        {
          replacedTerm = this.replaceParagraphTerm(termToBeReplaced);
        }

        // Unresolved '$' and '&' terms vanish, while '#' and '§' terms stay in the text so page
        // break values survive.
        if ((CubeSqlParserHelper.TYPE_DOLLAR == type || CubeSqlParserHelper.TYPE_AMPERSAND == type)
            && replacedTerm == null)
        {
          replacedTerm = "";
        }

        if (replacedTerm != null)
        {
          // Single quotes are doubled so a substituted value cannot end an SQL string literal
          // early.
          String szReplacedTerm = replacedTerm.replace("'", "''");
          buildWildCard = buildWildCard.replace(mWildCard.group(0), szReplacedTerm);
        }

      }

    }

    return buildWildCard;
  }

}
