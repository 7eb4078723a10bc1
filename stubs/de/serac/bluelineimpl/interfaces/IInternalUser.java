// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;

/** Implementation side of a user. */
public interface IInternalUser extends IUser {
	/** @return a new, not yet stored user with the settings of this one */
	IUser copy(ISession session);
}
