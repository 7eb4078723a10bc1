package com.sytavia.cube.client.smartcube.objects;

/**
 * Error answer of a smartCube URL action: the HTTP status and headers, and the error code and
 * message the smartCube sent.
 */
public class SmartCubeErrorObject {

	private String url = "";

	private int responseStatusCode = 0;

	private String responseStatusText = "";

	private String responseHeaderAsString = "";

	private String errorCode = "";

	private String errorMessage = "";

	public void setUrl(String url) {
		this.url = url;
	}

	public int getResponseStatusCode() {
		return responseStatusCode;
	}

	public void setResponseStatusCode(int responseStatusCode) {
		this.responseStatusCode = responseStatusCode;
	}

	public void setResponseStatusText(String responseStatusText) {
		this.responseStatusText = responseStatusText;
	}

	public void setResponseHeaderAsString(String responseHeaderAsString) {
		this.responseHeaderAsString = responseHeaderAsString;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the error as shown to the user: URL, HTTP status, error code and message
	 */
	public String createErrorMessage() {
		return "URL: " + url + "\nHTTP status: " + responseStatusCode + " " + responseStatusText + "\nError code: " + errorCode
				+ "\nError message: " + errorMessage;
	}

	/**
	 * @return the error with the response headers, for the log
	 */
	@Override
	public String toString() {
		return "smartCube error\n" + createErrorMessage() + "\nResponse headers: " + responseHeaderAsString;
	}
}
