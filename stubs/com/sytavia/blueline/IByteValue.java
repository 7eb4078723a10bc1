// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IByteValue. */
public interface IByteValue extends INumberValue {
	/** Returns the value. */
	byte getValue();
}
