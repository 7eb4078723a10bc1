package com.sytavia.cube.client.workflow.task;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Counts open views per process instance in a map on the browser window, so the counts are shared
 * by everything loaded in that window.
 */
public class ProcessInstanceOpenedCounter {

	private static native JavaScriptObject getJsonArray() /*-{
	    if ($wnd.openedProcessinstances === undefined) {
	        $wnd.openedProcessinstances = {};
	    }
	    return $wnd.openedProcessinstances;
	}-*/;

	/**
	 * A missing entry starts at 1, so the first open counts once.
	 */
	public static native void incrementCount(String processinstanceId) /*-{
        if ($wnd.openedProcessinstances === undefined) {
            $wnd.openedProcessinstances = {};
        }
	    
	    if ($wnd.openedProcessinstances[processinstanceId] === undefined) {
	        $wnd.openedProcessinstances[processinstanceId] = 1;
	    } else {
	        $wnd.openedProcessinstances[processinstanceId]++;
	    }
	}-*/;

	/**
	 * An unknown id is ignored, but extra calls can drive a known count below zero.
	 */
	public static native void decrementCount(String processinstanceId) /*-{
        if ($wnd.openedProcessinstances === undefined) {
            $wnd.openedProcessinstances = {};
        }
	
	    if ($wnd.openedProcessinstances[processinstanceId] === undefined) {
	        return;
	    } else {
	        $wnd.openedProcessinstances[processinstanceId]--;
	    }

	}-*/;

	/**
	 * Zero or negative counts mean closed, so a count driven below zero after too many decrements
	 * still reads as closed.
	 */
	public static native boolean isProcessInstanceOpen(String processInstanceId) /*-{
		      var f = $wnd.openedProcessinstances;
		      if (f === undefined) {
		          return false;
		      }
		
		      if ($wnd.openedProcessinstances[processInstanceId] === undefined) {
		          return false;
		      }
		
		      if ($wnd.openedProcessinstances[processInstanceId] < 1) {
		          return false;
		      }
		      
		      return true;
		
	}-*/;

	/**
	 * Replaces the whole map, dropping every count.
	 */
	public static native void reset() /*-{
        if ($wnd.openedProcessinstances === undefined) {
            $wnd.openedProcessinstances = {};
        }
	    $wnd.openedProcessinstances = {};
	}-*/;

}
