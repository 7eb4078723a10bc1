package com.sytavia.cubeHelper.client.objects;

/**
 * One frame of a stack trace as it is sent between client and server.
 */
public class CubeStackTraceElement implements ICubeStackTraceElement {

	private static final long serialVersionUID = -6012874417052232734L;

	private String declaringClass;
	private String methodName;
	private String fileName;
	private int lineNumber;
	private String completeMsg;

	/**
	 * For serialisation.
	 */
	public CubeStackTraceElement() {
	}

	/**
	 * @param declaringClass class of the frame
	 * @param methodName method of the frame
	 * @param fileName source file of the frame
	 * @param lineNumber line of the frame
	 * @param completeMsg the frame as one text
	 */
	public CubeStackTraceElement(String declaringClass, String methodName, String fileName, int lineNumber, String completeMsg) {
		this.declaringClass = declaringClass;
		this.methodName = methodName;
		this.fileName = fileName;
		this.lineNumber = lineNumber;
		this.completeMsg = completeMsg;
	}

	@Override
	public String getCompleteMsg() {
		return completeMsg;
	}

	@Override
	public void setCompleteMsg(String completeMsg) {
		this.completeMsg = completeMsg;
	}

	@Override
	public String getDeclaringClass() {
		return declaringClass;
	}

	@Override
	public void setDeclaringClass(String declaringClass) {
		this.declaringClass = declaringClass;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public int getLineNumber() {
		return lineNumber;
	}

	@Override
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	@Override
	public String getMethodName() {
		return methodName;
	}

	@Override
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
