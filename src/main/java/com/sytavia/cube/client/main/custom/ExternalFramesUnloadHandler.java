/*
 * Unloads a list of frames one at a time and then runs the main clear handler. Each frame is
 * removed from the list and asked to clear; true moves straight on, false stops until a caller
 * invokes executeSuperWithExternalCheck again. Every run first finally unloads the frame handled
 * before.
 */
package com.sytavia.cube.client.main.custom;

import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.List;

public class ExternalFramesUnloadHandler {

	private List<CustomIFrame> externalFrames;
	private CustomIFrame externalFrameOnAction = null;
	private CubeHandler mainTabClearHandler;
	
	
	public ExternalFramesUnloadHandler(List<CustomIFrame> externalFrames, CubeHandler mainTabClearHandler) {
		this.externalFrames = externalFrames;
		this.mainTabClearHandler = mainTabClearHandler;
		
	}
		
	public void executeSuperWithExternalCheck(){
		/* Finally unload the previous external frame on action before continuing with the next one. */
		clearPreviousFrameFinallyIfExisting();
		
		// An empty list, including one emptied by earlier runs, ends the sequence.
		if(this.externalFrames.isEmpty()){
			this.mainTabClearHandler.executeHandler();
		}else {
			
			CustomIFrame frame = this.externalFrames.remove(0);
			this.externalFrameOnAction = frame;
			if(frame.clear()){
				executeSuperWithExternalCheck();
			}			
		}
	}
	
	private void clearPreviousFrameFinallyIfExisting(){
		if(this.externalFrameOnAction != null){
			this.externalFrameOnAction.unloadFinally();
			this.externalFrameOnAction = null;
		}
	}
}
