/*
 * Default ICubeStackTrace holding a main cause text and the trace elements; both start empty
 * rather than null.
 */
package com.sytavia.cubeHelper.client.objects;

import java.util.ArrayList;
import java.util.List;

public class CubeStackTrace implements ICubeStackTrace {

	private static final long serialVersionUID = 7920663752889650182L;
	private String mainCause;
	private ArrayList<ICubeStackTraceElement> stackTraceCollection;
	
	public CubeStackTrace() {
		mainCause = "";
		stackTraceCollection = new ArrayList<ICubeStackTraceElement>();
	}
	
	@Override
	public String getMainCause() {
		return mainCause;
	}
	@Override
	public void setMainCause(String mainCause) {
		this.mainCause = mainCause;
	}
	
	@Override
	public List<ICubeStackTraceElement> getStackTraceCollection() {
		// Returns the live internal list, so callers can append elements in place.
		return stackTraceCollection;
	}

	@Override
	public void setStackTraceCollection(
			List<ICubeStackTraceElement> stackTraceCollection) {
		// Copies the given list, so later changes to the caller's list do not reach this one. A
		// null argument throws NullPointerException.
		this.stackTraceCollection = new ArrayList<ICubeStackTraceElement>(stackTraceCollection);
	}
}
