// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IProperties. */
public interface IProperties {
	/** Returns the property. */
	String getProperty(String text, String text2);

	/** Sets the property. */
	void setProperty(String text, String text2, String text3);
}
