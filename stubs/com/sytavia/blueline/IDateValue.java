// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IDateValue. */
public interface IDateValue extends IValue {
	/** Returns the value. */
	Date getValue();

	/** Sets the date format. */
	void setDateFormat(String text);

	/** Sets the value. */
	void setValue(Date date);
}
