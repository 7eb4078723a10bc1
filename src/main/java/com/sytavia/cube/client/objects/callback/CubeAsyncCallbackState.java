/*
 * Lifecycle of an asynchronous call as three states, each with a boolean test that compares by
 * identity.
 */
package com.sytavia.cube.client.objects.callback;

public enum CubeAsyncCallbackState {
	IDLE, RUNNNING, FINISHED;
	
	public boolean isIdle()
	{
		return this == IDLE;
	}
	
	public boolean isRunning()
	{
		return this == RUNNNING;
	}
	
	public boolean isFinished()
	{
		return this == FINISHED;
	}
}
