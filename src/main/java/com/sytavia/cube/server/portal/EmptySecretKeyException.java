/*
 * Checked security exception that only carries a message; callers must catch or declare it.
 */
package com.sytavia.cube.server.portal;

import java.security.GeneralSecurityException;

public class EmptySecretKeyException extends GeneralSecurityException {
	private static final long serialVersionUID = -3683911979268316213L;

	public EmptySecretKeyException(String message) {
		super(message);
	}
}
