// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.compoundentities;

import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.sedna.client.model.CompoundEntityType;

/** Base of the directory types of the server. */
public abstract class DirectoryType implements IDirectoryType {
	/** Returns the server's model object of the type. */
	public CompoundEntityType getSednaObject() {
		return new CompoundEntityType(getID(), getID());
	}
}
