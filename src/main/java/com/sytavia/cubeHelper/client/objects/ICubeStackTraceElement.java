/*
 * Mirrors the fields of one Java stack frame as a transferable bean: declaring class, method, file
 * name and line number, plus a full message text, each with a getter and a setter.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * For sending back exceptions on stack trace.
 * 
 *
 */
public interface ICubeStackTraceElement extends IsCubeSerializable{
	String getCompleteMsg();
	void setCompleteMsg(String completeMsg);
	String getDeclaringClass();
	void setDeclaringClass(String declaringClass);
	String getFileName();
	void setFileName(String fileName);
	int getLineNumber();
	void setLineNumber(int lineNumber);
	String getMethodName();
	void setMethodName(String methodName);
}
