// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.metaDataComponents.IColor;

/** Stand-in for ILabeledControl. */
public interface ILabeledControl {
	/** Returns the label color. */
	IColor getLabelColor();

	/** Returns the label text. */
	String getLabelText(ISession session);
}
