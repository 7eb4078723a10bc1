/*
 * Pairs a main cause text with an ordered list of trace elements; CubeStackTrace implements it and
 * copies the list when it is set.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * For sending back exceptions on stack trace.
 * 
 *
 */
public interface ICubeStackTrace extends IsCubeSerializable{
	
	String getMainCause();
	void setMainCause(String mainCause);
	List<ICubeStackTraceElement> getStackTraceCollection();
	void setStackTraceCollection(List<ICubeStackTraceElement> stackTraceCollection);
}
