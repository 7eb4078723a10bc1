// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IIntegerValue. */
public interface IIntegerValue extends INumberValue {
	/** Returns the value. */
	int getValue();

	/** Sets the value. */
	void setValue(Integer integer);
}
