// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

import com.sytavia.blueline.ISession;

/** Answers whether the session's user holds a right on a system, class, definition or object. */
public interface ISecurityManager {
	/** Whether the session's user holds the right (a bit mask) on the secured object. */
	boolean hasRight(ISession session, Object securedObject, long right);
}
