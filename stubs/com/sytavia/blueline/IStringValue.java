// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IStringValue. */
public interface IStringValue extends IValue {
	/** Returns the value. */
	String getValue();

	/** Sets the value. */
	void setValue(String text);
}
