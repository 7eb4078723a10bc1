// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IBooleanValue. */
public interface IBooleanValue extends IValue {
	/** Returns the value. */
	boolean getValue();

	/** Sets the value. */
	void setValue(boolean flag);
}
