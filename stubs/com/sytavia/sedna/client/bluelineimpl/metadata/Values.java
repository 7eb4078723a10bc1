// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IFloatValue;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IValue;

/** The typed descriptor values; each keeps its value and gives it in server format. */
public final class Values {
	/** Server format of dates. */
	public static final String DATE_FORMAT = "yyyyMMdd";

	private Values() {
	}

	/** Creates the value of the given descriptor value type from its server format. */
	public static IValue parse(String type, String s) {
		switch (type) {
		case "DATE":
			DateValue d = new DateValue();
			try {
				d.setValue(new SimpleDateFormat(DATE_FORMAT).parse(s));
			} catch (ParseException e) {
				throw new IllegalArgumentException("Not a date: " + s, e);
			}
			return d;
		case "INTEGER":
			LongValue l = new LongValue();
			l.setValue(Long.parseLong(s.trim()));
			return l;
		case "DOUBLE":
			DoubleValue v = new DoubleValue();
			v.setValue(Double.parseDouble(s.trim().replace(',', '.')));
			return v;
		case "BOOLEAN":
			BooleanValue b = new BooleanValue();
			b.setValue("true".equalsIgnoreCase(s) || "1".equals(s));
			return b;
		default:
			StringValue t = new StringValue();
			t.setValue(s);
			return t;
		}
	}

	/** Text value. */
	public static class StringValue implements IStringValue {
		private String value;

		@Override
		public String getValue() {
			return value;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return value;
		}
	}

	/** Date value; it keeps the server format whatever format is set. */
	public static class DateValue implements IDateValue {
		private Date value;

		@Override
		public Date getValue() {
			return value;
		}

		@Override
		public void setValue(Date value) {
			this.value = value;
		}

		/** The value stays in the server format (yyyyMMdd). */
		@Override
		public void setDateFormat(String format) {
		}

		@Override
		public String getStringRepresentation() {
			return toServerFormat();
		}

		/** Returns the value in server format. */
		public String toServerFormat() {
			return value == null ? null : new SimpleDateFormat(DATE_FORMAT).format(value);
		}
	}

	/** Whole number value. */
	public static class IntegerValue implements IIntegerValue {
		private int value;

		@Override
		public int getValue() {
			return value;
		}

		@Override
		public void setValue(Integer value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return String.valueOf(value);
		}
	}

	/** Long number value. */
	public static class LongValue implements ILongValue {
		private long value;

		@Override
		public Long getValue() {
			return value;
		}

		@Override
		public void setValue(long value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return String.valueOf(value);
		}
	}

	/** Decimal value. */
	public static class DoubleValue implements IDoubleValue {
		private double value;

		@Override
		public double getValue() {
			return value;
		}

		@Override
		public void setValue(double value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return String.valueOf(value);
		}
	}

	/** Float value. */
	public static class FloatValue implements IFloatValue {
		private float value;

		@Override
		public float getValue() {
			return value;
		}

		@Override
		public void setValue(float value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return String.valueOf(value);
		}
	}

	/** Yes/no value. */
	public static class BooleanValue implements IBooleanValue {
		private boolean value;

		@Override
		public boolean getValue() {
			return value;
		}

		@Override
		public void setValue(boolean value) {
			this.value = value;
		}

		@Override
		public String getStringRepresentation() {
			return String.valueOf(value);
		}
	}

	/** Returns the server format of a value. */
	public static String toServerFormat(IValue v) {
		return v instanceof DateValue ? ((DateValue) v).toServerFormat() : v.getStringRepresentation();
	}
}
