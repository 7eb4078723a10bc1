package com.sytavia.cubeHelper.client;

import com.google.gwt.xhr.client.XMLHttpRequest;

public class RequestHelper {
	private RequestHelper() {
		//Nothing to do
	}

	/**
	 * This method execute a synchron request using a runnable. This is needed, if a function call is needed to has
	 * executed finished before continue.
	 *
	 * @param r
	 *            the runnable
	 */
	public static void executeRequestSynchron(Runnable r) {
		// Runs the runnable with synchronous XHR so its requests complete before this call
		// returns.
		executeRequest(r, false);
	}

	/**
	 * This method executes a run able regarding, if this is done synchrony (async=false) or asynchrony (async=true)
	 *
	 * @param r
	 *            the runnable
	 * @param async
	 *            synchrony or asynchron
	 */
	public static void executeRequest(Runnable r, boolean async) {
		if (async) {
			r.run();
		} else {
			// Switches XHR to blocking while the runnable runs; finally restores async mode even
			// if the runnable throws.
			XMLHttpRequest.setMakeAsyncRequests(false);
			try {
				r.run();
			} finally {
				XMLHttpRequest.setMakeAsyncRequests(true);
			}
		}
	}
}
