package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;

import org.apache.log4j.Logger;

public abstract class DashboardServiceCommand<T> {

	private static final Logger LOG = Logger.getLogger(DashboardServiceCommand.class);
	protected final WebSession webSession;

	protected DashboardServiceCommand(WebSession webSession) {
		this.webSession = webSession;
	}

	public T execute() throws RPCException {
		try {
			WebSession.checkWebSessionValidity(this.webSession, false);
			return executeImpl();
		} catch (Exception ex) {
			LOG.warn("error occured in command, sending it to client", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
			throw new IllegalStateException("Should never reach this line.");
		}
	}

	/**
	 * The implementation of the command (i.e. getting or setting the data requested)
	 *
	 * @return the data for this command or void
	 * @throws Exception if the method fails
	 */
	protected abstract T executeImpl() throws Exception;
}
