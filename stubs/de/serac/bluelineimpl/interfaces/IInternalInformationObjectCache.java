// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

/** Cache that keeps one instance per information object of a session. */
public interface IInternalInformationObjectCache {
	/** Switches the cache on. */
	void enable();
}
