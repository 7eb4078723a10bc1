// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ILongValue. */
public interface ILongValue extends INumberValue {
	/** Returns the value. */
	Long getValue();

	/** Sets the value. */
	void setValue(long value);
}
