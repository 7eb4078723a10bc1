// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ColumnValueFormatRule values of the document server.
 */
public enum ColumnValueFormatRule
{
	/** alphanumeric range */
	ALPHANUMERIC_RANGE,
	/** calendar week and year */
	CALENDAR_WEEK_AND_YEAR,
	/** icon */
	ICON,
	/** icon with leading text */
	ICON_WITH_LEADING_TEXT,
	/** icon with trailing text */
	ICON_WITH_TRAILING_TEXT,
	/** long date */
	LONG_DATE,
	/** month */
	MONTH,
	/** month and year */
	MONTH_AND_YEAR,
	/** none */
	NONE,
	/** quarter and year */
	QUARTER_AND_YEAR,
	/** relative date */
	RELATIVE_DATE,
	/** short date */
	SHORT_DATE,
	/** short date long time */
	SHORT_DATE_LONG_TIME,
	/** short date short time */
	SHORT_DATE_SHORT_TIME,
	/** timestamp */
	TIMESTAMP,
	/** year */
	YEAR
}
