/*
 * Polls a Frame until its element exposes a content window, then runs one of two callbacks.
 * executeFrameActionOnLoad starts a CubeTimer whose run method calls isFrameLoaded on each tick.
 * It runs the load action when that check succeeds, or the timeout action once the timer reports
 * its timeout. logTimer then writes a debug line saying how long the wait took.
 */
package com.sytavia.cube.client.ui.frames;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.logger.LogLevel;

/**
 * Helps to execute actions after the frame was loaded.
 *
 */
public class FrameLoadingHandler {
	
	private Frame frame;
	private String name = "";
	
	public FrameLoadingHandler(Frame frame, String name) {
		this.frame = frame;
		this.name = name;
	}
	
	public void executeFrameActionOnLoad(final CubeHandler onLoadAction, final CubeHandler onTimeoutAction) {
		// Timeout / execute on load
		new CubeTimer(300, 100) {
			@Override
			public boolean run() {
				// The load check comes before the timeout check, so a frame found ready on the
				// final tick still gets the load action rather than the timeout one.
				if (isFrameLoaded(FrameLoadingHandler.this.name, frame.getElement())) {
					onLoadAction.executeHandler();
					logTimer(this);
					return true;
				}
				if (hasTimeoutReached()) {
					onTimeoutAction.executeHandler();
					logTimer(this);
					return true;
				}
				return false;
			}
		};
	}
	
	/**
	 * Only checks that the element exists and has a contentWindow; it does not look at the ready
	 * state of the frame's document.
	 */
	public native boolean isFrameLoaded(String name, Element element) /*-{
		if (!element || typeof element.contentWindow === 'undefined' || !element.contentWindow) {
        	return false;                                
 		}
 		return true;
	}-*/;
	
	private void logTimer(CubeTimer timer) {
		// Logs only when more than one iteration ran, so an immediate hit is silent; for example,
		// 5 iterations with a delay of 100 are reported as 0.5 seconds.
		if (timer.getIterationCounter() > 1) {
			double timeTaken = timer.getIterationCounter() * timer.getTimeDelay() / 1000d;
			String timerResult = timer.hasTimeoutReached() ? "ERROR: timout has been reached" : "";
			String message = "Execution time: " + timeTaken + " seconds; iterations: " + timer.getIterationCounter() + "; " + timerResult;
			MainEntryPoint.logError(LogLevel.DEBUG, "FrameLoadingHandler timer has been executed. " + message, null);
		}
	}

}
