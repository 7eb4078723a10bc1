/*
 * Abstract ExecuteHandler carrying three mutable flags that callers set and read: close handler,
 * lock-or-unlock and record locked. Their defaults are false, true and false.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.ExecuteHandler;

/**
 * {@link ExecuteHandler} with additional flags that determine the function of this handler.
 */
public abstract class RecordCloseExecuteHandler extends ExecuteHandler {
	
	private boolean closeHandler = false;
	/**
	 * Starts true, so isMakeLockUnlock reports true until setMakeLockOrUnlock(false) is called.
	 */
	private boolean makeLock = true;
	private boolean recordLocked = false;
	
	public void setIsCloseHandler(boolean isCloseHandler){
		closeHandler = isCloseHandler;
	}
	
	public boolean isCloseHandler(){
		return closeHandler;
	}
	
	public boolean isMakeLockUnlock(){
		return makeLock;
	}
	
	public void setMakeLockOrUnlock(boolean doMakeLock){
		makeLock = doMakeLock;
	}
	
	public boolean isRecordLocked(){
		return recordLocked;
	}
	
	public void setRecordLocked(boolean isRecordLocked){
		recordLocked = isRecordLocked;
	}
}
