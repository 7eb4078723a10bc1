/*
 * Unchecked server-side viewer exception, created from either a message or a wrapped cause.
 */
package com.sytavia.viewer.html5viewer.server;

public class HTML5ViewerException extends RuntimeException {

	/**
	 * Generated serialVersionUID for this class
	 */
	private static final long serialVersionUID = -2872679048837577921L;

	public HTML5ViewerException(String message) {
		super(message);
	}

	public HTML5ViewerException(Throwable throwable) {
		// The explicit null message means getMessage returns null instead of the cause's text.
		super(null,throwable);
	}
}
