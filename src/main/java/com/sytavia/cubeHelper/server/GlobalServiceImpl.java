/*
 * Serves a GWT RPC call that checks a user's password again for an existing web session.
 * getWebSession finds the session from the current request and checks that it is valid before any
 * work is done. checkUserPassword then decrypts the password sent by the client, using the session
 * id, and asks the session's document server to verify it. On success it calls
 * updateLastValidReEnterPassword on the session. Runtime failures are logged and handed to
 * ExceptionHandler.throwRPCException.
 */
package com.sytavia.cubeHelper.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.GlobalService;
import com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;

import org.apache.log4j.Logger;

public class GlobalServiceImpl extends RemoteServiceServlet implements GlobalService, ICubeService {

	private static final long serialVersionUID = -1290119516154374463L;

	private static final Logger LOG = Logger.getLogger(GlobalServiceImpl.class);
	
	

	private WebSession getWebSession(String sessionId) throws RPCException {
		WebSession ws = WebSession.getWebSession(getThreadLocalRequest(), sessionId);
		WebSession.checkWebSessionValidity(ws, false);
		return ws;
	}

	@Override
	public boolean checkUserPassword(String sessionId, String password) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		try {
			IDocumentServer ds = ws.getDMSSession().getDocumentServer();
			String documentServerPwd = PasswordEncryptionHelper.decryptPassword(sessionId, password);
			boolean isPwdValid = ds.checkPassword(ws.getDMSSession().getSession(), documentServerPwd);
			if (isPwdValid) {
				ws.updateLastValidReEnterPassword();
			}
			return isPwdValid;
		} catch (RuntimeException exc) {
				LOG.error("Exception created in service", exc);
			ExceptionHandler.throwRPCException(ws, exc);
			// This line is reached only if throwRPCException returns without throwing; the caller
			// then sees the password as invalid.
			return false;
		}
	}

}
