/*
 * Holds one named descriptor with a data type code, a value-format code and a value stored in
 * typed slots for int, long, float, boolean, Date and String. Each setter writes only its own
 * slot, so several slots can hold values at once, and getType is what tells a reader which slot
 * applies. Both kinds of code are plain int constants, not enums.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

public class DescriptorClass implements IsCubeSerializable {
	/**
	 * Data type codes for the type field run from 1 to 13 with no repeats, and TYPE_STRING is the
	 * default.
	 */
	public static final int	TYPE_BINARY			= 13;
	public static final int	TYPE_BOOLEAN		= 11;
	public static final int	TYPE_BYTE			= 12;
	public static final int	TYPE_CHAR			= 9;

	public static final int	TYPE_DATE			= 6;
	public static final int	TYPE_DATETIME		= 8;
	public static final int	TYPE_DOUBLE			= 5;

	public static final int	TYPE_FLOAT			= 4;
	public static final int	TYPE_INTEGER		= 2;
	public static final int	TYPE_LONG			= 3;
	public static final int	TYPE_SHORT			= 1;
	public static final int	TYPE_STRING			= 10;

	public static final int	TYPE_TIME			= 7;

	/**
	 * Value-format codes for valueType are a separate set from the data type codes above, so one
	 * number can mean two things: for example, 11 is ALPHA here and BOOLEAN there.
	 */
	public static final int	VALUE_TYPE_ALPHA						= 11;

	public static final int	VALUE_TYPE_ALPHA_LOWERCASE				= 13;
	public static final int	VALUE_TYPE_ALPHA_UPPERCASE				= 12;
	public static final int	VALUE_TYPE_ALPHANUM						= 0;
	public static final int	VALUE_TYPE_ALPHANUM_LOWERCASE			= 15;
	public static final int	VALUE_TYPE_ALPHANUM_UPPERCASE			= 14;
	public static final int	VALUE_TYPE_ANY							= 10;
	public static final int	VALUE_TYPE_ANY_LOWERCASE				= 2;
	public static final int	VALUE_TYPE_ANY_UPPERCASE				= 3;
	/**
	 * Shares code 4 with the deprecated alias below, so a stored 4 matches both constants.
	 */
	public static final int	VALUE_TYPE_CURRENCY						= 4;
	/**
	 * Veraltet, nutzen sie {@link DescriptorClass#VALUE_TYPE_CURRENCY}!!!
	 */
	@Deprecated
	public static final int	VALUE_TYPE_CURRENY						= 4;
	public static final int	VALUE_TYPE_DIGIT						= 7;
	public static final int	VALUE_TYPE_DIGIT_LEADINGZERO			= 8;
	public static final int	VALUE_TYPE_FREE							= 16;
	public static final int	VALUE_TYPE_ITADATE						= 1;
	public static final int	VALUE_TYPE_NUMBER						= 5;
	public static final int	VALUE_TYPE_NUMBER_LEADINGZERO			= 6;
	public static final int	VALUE_TYPE_SIGNED_NUMBER_LEADING_ZERO	= 17;
	public static final int	VALUE_TYPE_SIGNED_DIGIT_LEADING_ZERO	= 18;
	public static final int	VALUE_TYPE_SIGNED_CURRENCY				= 19;
	public static final int	VALUE_TYPE_UNKNOWN						= -1;
	public static final int	VALUE_TYPE_WFDATETIME					= 9; // DD.MM.YYYY hh:mm:ss

	private static final long	serialVersionUID	= 2581166132245003858L;
	/**
	 * Like the other numeric slots, it starts at zero, so a stored zero cannot be told apart from
	 * a value that was never set.
	 */
	private int					intValue;
	private String				name;
	private String				stringValue;
	private int					type				= TYPE_STRING;
	/**
	 * Starts at VALUE_TYPE_UNKNOWN (-1) while type starts at TYPE_STRING, so a new descriptor is a
	 * string of unknown format.
	 */
	private int					valueType			= VALUE_TYPE_UNKNOWN;

	/**
	 * These four slots have package access instead of private, so other classes in this package
	 * can read or write them directly, bypassing the accessors.
	 */
	boolean						booleanValue;
	Date						dateValue;
	float						floatValue;
	long						longValue;

	public boolean getBooleanValue() {

		return booleanValue;
	}

	public Date getDateValue() {

		return dateValue;
	}

	public float getFloatValue() {

		return floatValue;
	}

	public int getIntValue() {

		return intValue;
	}

	public long getLongValue() {

		return longValue;
	}

	public String getName() {

		return name;
	}

	public String getStringValue() {

		return stringValue;
	}

	public int getType() {

		return type;
	}

	public int getValueType() {

		return valueType;
	}

	public void setBooleanValue(boolean booleanValue) {

		this.booleanValue = booleanValue;
	}

	public void setDateValue(Date dateValue) {

		this.dateValue = dateValue;
	}

	public void setFloatValue(float floatValue) {

		this.floatValue = floatValue;
	}

	public void setIntValue(int intValue) {

		this.intValue = intValue;
	}

	public void setLongValue(long longValue) {

		this.longValue = longValue;
	}

	public void setName(String name) {

		this.name = name;
	}

	public void setStringValue(String stringValue) {

		this.stringValue = stringValue;
	}

	public void setType(int type) {

		this.type = type;
	}

	public void setValueType(int valueType) {

		this.valueType = valueType;
	}
}
