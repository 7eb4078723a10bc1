package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.ExecuteHandler;

/**
 * This abstract class defines an <b>ExecuteHandler</b> for Close actions in the <b>Filing</b> module.
 * <br><b>ExecuteHandler</b>s which inherit from this <b>closeHandler</b> have to set the
 * flag with {@link #setIsCloseHandler(boolean)} when being called by another Module.
 *
 */
public abstract class FilingCloseExecuteHandler extends ExecuteHandler {

	private boolean closeHandler = true;

	public void setIsCloseHandler(boolean isHandler) {
		closeHandler = isHandler;
	}

	public boolean isCloseHandler() {
		return closeHandler;
	}

}
