// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** A right property: a mask stored under a property. */
public interface IObjectRightProperty {
	/** @return the mask */
	long getRightPropertyMask();
}
