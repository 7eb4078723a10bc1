// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;

/**
 * The answer to a login: valid (state 0, or 101 when the requested role was refused) with the user,
 * or refused with state 5 (unknown user or wrong password), 8 (password must be changed first),
 * 4 (new password not accepted) or -1 with a server error text.
 */
public class Ticket implements ITicket {
	private final int state;
	private final String errorCode;
	private final String errorMessage;
	final MemoryStore.StoredUser user;
	final ISystem system;
	final String role;

	/** Creates the ticket. */
	Ticket(int state, String errorCode, String errorMessage, MemoryStore.StoredUser user, ISystem system, String role) {
		this.state = state;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.user = user;
		this.system = system;
		this.role = role;
	}

	@Override
	public String getServerErrorCode() {
		return errorCode;
	}

	@Override
	public String getServerErrorMessage() {
		return errorMessage;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public boolean isValid() {
		return user != null && (state == 0 || state == 101);
	}
}
