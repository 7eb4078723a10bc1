package com.sytavia.cubeHelper.client.exception;

/**
 * Turns a throwable into text, like printStackTrace does on the server.
 */
public final class StackTraceHandler {

	private StackTraceHandler() {
	}

	/**
	 * @return the throwable, its stack frames and those of its causes, one per line
	 */
	public static String generateThrowableStackTrace(Throwable throwable) {
		StringBuilder builder = new StringBuilder();
		Throwable current = throwable;
		boolean first = true;
		while (current != null) {
			if (!first) {
				builder.append("Caused by: ");
			}
			builder.append(current.toString()).append('\n');
			for (StackTraceElement element : current.getStackTrace()) {
				builder.append("\tat ").append(element).append('\n');
			}
			first = false;
			// a cause pointing back to the throwable itself ends the chain
			current = current.getCause() == current ? null : current.getCause();
		}
		return builder.toString();
	}
}
