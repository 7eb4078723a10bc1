// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IDoubleValue. */
public interface IDoubleValue extends INumberValue {
	/** Returns the value. */
	double getValue();

	/** Sets the value. */
	void setValue(double value);
}
