/*
 * Sends one HTTP request per SmartCubeUrlAction and routes the outcome. Status 200 is logged and
 * passed to the action's executeOnResponseSuccess. Status 0, other statuses, transport errors and
 * a RequestException thrown while sending go to a SmartCubeErrorHandler built for the same action.
 * The class holds no state, and DEFAULT_ERROR_MESSAGE is the text actions fall back on through
 * their getErrorMessage default.
 */
package com.sytavia.cube.client.smartcube.base;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.Console;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeURLActionHandler {
	
	/**
	 * Read once from the localized texts when the class is initialized.
	 */
	public static final String DEFAULT_ERROR_MESSAGE = Intl.getIntl().ERR_UNEXPECTED();

	private SmartCubeURLActionHandler() {
	}

	public static void executeUrlAction(final SmartCubeUrlAction urlAction) {
		final SmartCubeErrorHandler errorHandler = new SmartCubeErrorHandler(urlAction);
		final String url = urlAction.getUrl();
		final String content = urlAction.getContent();
		final RequestBuilder builder = new RequestBuilder(urlAction.getMethod(), url);
		// GET requests carry a form-urlencoded content type; any other method, including POST, is
		// sent as JSON.
		if (urlAction.getMethod() == RequestBuilder.GET) {
			builder.setHeader("Content-type", "application/x-www-form-urlencoded");
		} else {
			builder.setHeader("Content-type", "application/json");
		}

		try {
			logAction("smartCube URL action: " + urlAction.getUrl() + ",  " + "content:" + urlAction.getContent() +
					  ", method:" + urlAction.getMethod(), urlAction);

			builder.sendRequest(content, new RequestCallback() {
				@Override
				public void onError(Request request, Throwable e) {
					errorHandler.handleError(e);
				}

				@Override
				public void onResponseReceived(final Request request, final Response response) {
					final int statusCode = response.getStatusCode();
					// Only exactly 200 counts as success; other 2xx codes are routed to
					// handleResponseError.
					if (statusCode == 200) {
						final String logMessage = logResponseSuccess(urlAction, response);
						logAction(logMessage, urlAction);
						urlAction.executeOnResponseSuccess(response);
					} else if (statusCode == 0) {
						// SmartCube not installed/running on client's computer or off-line
						errorHandler.handleSmartCubeNotAvailableError();
					} else {
						errorHandler.handleResponseError(response);
					}
				}
			});

		} catch (RequestException e) {
			errorHandler.handleError(e);
		}
	}

	/**
	 * Builds a multi-line debug entry with URL, headers, status text and full body for a
	 * successful call.
	 */
	protected static String logResponseSuccess(final SmartCubeUrlAction urlAction, final Response response) {
		StringBuilder logMessage = new StringBuilder();
		logMessage.append("smartCube URL action successfull with status code 200:\n");
		logMessage.append(urlAction.getUrl()).append("\n");
		logMessage.append("Response:\n");
		logMessage.append(response.getHeadersAsString()).append("\n");
		logMessage.append(response.getStatusText()).append("\n");
		logMessage.append(response.getText()).append("\n");

		return logMessage.toString();
	}

	/**
	 * Unlike the error handler's logging, actions and successful responses are logged at DEBUG
	 * level.
	 */
	private static void logAction(final String message, final SmartCubeUrlAction urlAction) {
		if (urlAction.isLogOnServer()) {
			final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
			MainEntryPoint.logMessageEncrypted(LogLevel.DEBUG, message, null, subSessionName);
		} else {
			Console.log(message);
		}
	}
}
