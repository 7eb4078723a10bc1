// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IFmtTxtFDE. */
public interface IFmtTxtFDE extends IFDE {
	/** Returns the formular id. */
	String getFormularID();
}
