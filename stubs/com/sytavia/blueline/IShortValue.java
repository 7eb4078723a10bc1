// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IShortValue. */
public interface IShortValue extends INumberValue {
	/** Returns the value. */
	short getValue();
}
