package com.sytavia.cube.client.smartcube.base;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.Response;

/**
 * Describes one call to the local SmartCube service; only getUrl and
 * executeOnResponseSuccess(Response) must be implemented.
 */
public interface SmartCubeUrlAction {

	/**
	 * 
	 * @return the actual SmartCube URL action to be executed
	 */
	String getUrl();

	/**
	 * @return the content which has to be sent to the SmartCube URL action. Default is empty string
	 */
	default String getContent() {
		return "";
	}

	/**
	 * @return the error message which is displayed to the user if error occured. Default is a generic error
	 *         message
	 */
	default String getErrorMessage() {
		// This default is fixed when SmartCubeURLActionHandler is first loaded.
		return SmartCubeURLActionHandler.DEFAULT_ERROR_MESSAGE;
	}

	/**
	 * triggered by the returned response 200. By default this is also triggered by the SmartCube Basic Actions --
	 * Ok Response. So if a smartCube URl action get handled correctly returns a SmartCubeInfo object the response
	 * body has to be converted into it. A check of the message table is needed within this method to handle OK
	 * response from basic actions.
	 * 
	 * @param response
	 */
	void executeOnResponseSuccess(Response response);

	/**
	 * See {@link #executeOnResponseSuccess(Response)} -- if a basic Action with no data was returned the error
	 * code of the response is handed over.
	 * 
	 * @param errorCode
	 */
	default void executeOnResponseSuccess(String errorCode) {
	}

	/**
	 * @return true if an error message may be shown to the user, otherwise false (normally non visible actions
	 *         e.g. for closing work steps), default is true
	 */
	default boolean isShowError() {
		return true;
	}

	/**
	 * 
	 * @return true if the action is logged on the server, otherwise false (it is then logged to the browser
	 *         console). Default is true
	 */
	default boolean isLogOnServer() {
		// Controls both debug logging of the request and response and error logging in
		// SmartCubeErrorHandler.
		return true;
	}

	/**
	 * @return Method.GET or Method.POST. Default is Method.GET
	 */
	default RequestBuilder.Method getMethod() {
		return RequestBuilder.GET;
	}
}
