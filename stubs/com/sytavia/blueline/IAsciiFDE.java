// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IAsciiFDE. */
public interface IAsciiFDE extends IFDE {
	/** Returns the formular id. */
	String getFormularID();
}
