package com.google.gwt.http.client;

/**
 * Counts the server requests that are still running: the application's
 * {@link com.google.gwt.xhr.client.XMLHttpRequest} counts each request from its send until it has
 * ended (loaded, failed, aborted or timed out).
 */
public class RequestCounter {

	private static long requestCounter = 0L;

	/**
	 * @return the number of requests sent and not yet ended
	 */
	public static long getRequestCounter() {
		return requestCounter;
	}

	/**
	 * Called when a request is sent.
	 */
	public static void requestStarted() {
		requestCounter++;
	}

	/**
	 * Called once when a sent request has ended.
	 */
	public static void requestEnded() {
		if (requestCounter > 0L) {
			requestCounter--;
		}
	}
}
