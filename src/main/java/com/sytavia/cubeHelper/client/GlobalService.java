/*
 * GWT RPC interface for checking a user password against a session, resolved relative to the
 * module base URL. Instance lazily creates one async proxy with GWT.create and returns that same
 * proxy on every later call.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.sytavia.cubeHelper.client.objects.RPCException;

@RemoteServiceRelativePath("../globalservice")
public interface GlobalService extends RemoteService {
	public static class Instance {
		private static GlobalServiceAsync serviceInstance = null;
		private Instance() {
			super();
		}

		public static GlobalServiceAsync getInstance() {
			if (serviceInstance == null) {
				serviceInstance = GWT.create(GlobalService.class);
			}
			return serviceInstance;
		}
	}
	boolean checkUserPassword(String sessionId, String crypted) throws RPCException;
}
