/*
 * Unchecked exception that carries a message and its underlying cause.
 */
package com.sytavia.cube.server.dashboard.command;

public class DashboardServiceException extends RuntimeException {

	public DashboardServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
