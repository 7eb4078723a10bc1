// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager.security;

/** The right properties of a security object. */
public interface IObjectRightProperties {
	/** @return the property, or null if not set */
	IObjectRightProperty find(FMRightProperty property);

	/** Sets the mask of the property. */
	void setObjectRightProperty(FMRightProperty property, long mask);
}
