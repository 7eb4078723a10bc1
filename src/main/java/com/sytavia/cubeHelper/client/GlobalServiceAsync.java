/*
 * Callback-based form of GlobalService; the callback receives the check result.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface GlobalServiceAsync {
	void checkUserPassword(String sessionId, String crypted, AsyncCallback<Boolean> async);
}
