/*
 * Extends ExecuteHandler with two flags that callers can set and read: closeHandler, which is true
 * by default, and executeOnlyOnConfirm, which is false by default.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ExecuteHandler;

public abstract class TaskCloseExecuteHandler extends ExecuteHandler {

	private boolean closeHandler = true;
	private boolean executeOnlyOnConfirm = false;

	public void setIsCloseHandler(boolean closeHandler) {
		this.closeHandler = closeHandler;
	}

	public boolean isCloseHandler() {
		return closeHandler;
	}

	public boolean isExecuteOnlyOnConfirm() {
		return executeOnlyOnConfirm;
	}

	public void setExecuteOnlyOnConfirm(boolean executeOnlyOnConfirm) {
		this.executeOnlyOnConfirm = executeOnlyOnConfirm;
	}
}
