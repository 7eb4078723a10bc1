// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IFloatValue. */
public interface IFloatValue extends INumberValue {
	/** Returns the value. */
	float getValue();

	/** Sets the value. */
	void setValue(float value);
}
