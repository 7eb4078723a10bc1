// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IOverlay;

/** Implementation side of an annotation. */
public interface IInternalOverlay extends IOverlay {
	/** @return the id the annotation has in this session */
	String getTemporaryID();

	/** @return whether the annotation is not stored yet */
	boolean isNew();

	/** @return whether it changed since stored */
	boolean isModified();
}
