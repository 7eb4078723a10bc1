// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.ISession;

/** Implementation side of an annotation layer. */
public interface IInternalOverlayLayer extends IOverlayLayer {
	/** @return the id the layer has in this session */
	String getTemporaryID();

	/** @return whether the layer changed */
	boolean isDirty();

	/** @return the number of annotations */
	int getOverlayCount();

	/** @return whether the session user may delete annotations of the layer */
	boolean canDeleteAnnotations(ISession session);
}
