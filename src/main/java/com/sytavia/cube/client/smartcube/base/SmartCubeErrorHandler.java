/*
 * Turns failures of a SmartCube URL action into logging, session invalidation or user dialogs,
 * governed by the flags of the SmartCubeUrlAction passed at construction. handleError,
 * handleResponseError and handleSmartCubeNotAvailableError each hide the please-wait indicator,
 * then log, then decide what to show. Transport errors take the first path, non-200 responses the
 * second, and status 0 the third. For responses, the body is parsed as JSON into a
 * SmartCubeErrorObject whose ErrorCode and ErrorMessage drive the branching, and unparseable
 * bodies give empty strings. logError writes to the server log when the action asks for it and to
 * the browser console otherwise.
 */
package com.sytavia.cube.client.smartcube.base;

import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Console;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.objects.SmartCubeErrorObject;
import com.sytavia.cubeHelper.client.exception.CubeClientException;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.RPCExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeErrorHandler {

	private SmartCubeUrlAction urlAction;

	public SmartCubeErrorHandler(final SmartCubeUrlAction urlAction) {
		this.urlAction = urlAction;
	}

	public void handleError(Throwable e) {
		MainEntryPoint.hidePleaseWait();
		logError("smartCube error", e);

		// Outside portal mode, an RPCException with error code 1 invalidates the session instead
		// of showing a dialog; in portal mode every error falls through to the dialog branch,
		// which still respects isShowError.
		if (!MainEntryPoint.get().isPortal() && e instanceof RPCException && ((RPCException) e).getErrorCode() == 1) {
			MainEntryPoint.get().invalidateSession();
		} else {
			if (urlAction.isShowError()) {
				new RPCExceptionDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().ERR_UNEXPECTED(), e, true).center();
			}
		}
	}

	public void handleResponseError(final Response response) {
		MainEntryPoint.hidePleaseWait();
		final SmartCubeErrorObject responseError = genereateResponseError(response);
		logError(responseError.toString(), null);

		// The session timeout check runs before the code-prefix branches, so a timed-out session
		// is not reported as an ordinary error; in portal mode the check is skipped.
		if (!MainEntryPoint.get().isPortal() && isSessionTimeoutResponseError(responseError)) {
			MainEntryPoint.get().invalidateSession();
		} else {
			// This prefix must be tested before the generic WEBCUBE prefix below, since these
			// codes also start with WEBCUBE and would otherwise be shown as errors; this branch
			// runs even when isShowError is false.
			if (responseError.getErrorCode().startsWith("WEBCUBE_BASIC_ACTION")) {
				// error code that starts with WEBCUBE_BASIC_ACTION are
				// expected responses, however, these responses have no
				// data.
				urlAction.executeOnResponseSuccess(responseError.getErrorCode());
			} else if (urlAction.isShowError() && responseError.getErrorCode().startsWith("WEBCUBE")) {
				// in case of an error the smartcube responds with errorcodes
				// that start with WEBCUBE.
				final String errorCode = responseError.getErrorCode().replace("WEBCUBE", "");
				// Every occurrence of WEBCUBE is removed, so a code such as WEBCUBE_X reaches
				// showErrorMessage as _X.
				MainEntryPoint.get().showErrorMessage(errorCode, 0);
			} else if (urlAction.isShowError() && responseError.getResponseStatusCode() == 404) {
				// 404: page not found might be if an unknown smartcubeaction
				// was called
				ExceptionDialog.showError(Intl.getIntl().TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE());
			} else if (urlAction.isShowError()) {
				// in all other cases show a generic error
				new RPCExceptionDialog(Intl.getIntl().TXT_EVITAWEB(), urlAction.getErrorMessage(),
						new CubeClientException(responseError.createErrorMessage()), true).center();
			}
		}
	}

	/**
	 * True when the code equals SESSN0005I exactly or when the message text contains it anywhere.
	 */
	private boolean isSessionTimeoutResponseError(final SmartCubeErrorObject responseError) {
		return "SESSN0005I".equals(responseError.getErrorCode()) || responseError.getErrorMessage().contains("SESSN0005I");
	}

	public void handleSmartCubeNotAvailableError() {
		MainEntryPoint.hidePleaseWait();
		logError("smartCube error for URL action: " + urlAction.getUrl() + "\nno url response received (status code 0 returned from RequestBuilder", null);

		if (urlAction.isShowError()) {
			ExceptionDialog.showError(Intl.getIntl().TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE());
		}
	}

	/**
	 * Collects status code, status text, headers, the JSON ErrorCode and ErrorMessage, and the
	 * action URL; the body is parsed twice, once per field, and either field is the empty string
	 * when its parsing or lookup fails.
	 */
	private SmartCubeErrorObject genereateResponseError(final Response response) {
		final SmartCubeErrorObject smartCubeError = new SmartCubeErrorObject();
		smartCubeError.setResponseStatusCode(response.getStatusCode());
		smartCubeError.setResponseStatusText(response.getStatusText());
		smartCubeError.setResponseHeaderAsString(response.getHeadersAsString());
		smartCubeError.setErrorCode(getErrorCodeFromResponse(response));
		smartCubeError.setErrorMessage(getErrorMessageFromResponse(response));
		smartCubeError.setUrl(urlAction.getUrl());

		return smartCubeError;
	}

	private String getErrorCodeFromResponse(final Response response) {
		String errorCode = "";

		// Any RuntimeException from strict parsing, from the cast to JSONObject or from looking up
		// a missing key is logged and leaves the result empty; a non-string ErrorCode also yields
		// the empty string.
		try {
			final JSONValue jsonValues = JSONParser.parseStrict(response.getText());
			final JSONObject jsonObject = (JSONObject) jsonValues;
			final JSONString jsonString = jsonObject.get("ErrorCode").isString();

			if (jsonString != null) {
				errorCode = jsonString.stringValue();
			}
		} catch (RuntimeException e) {
			logResponseJsonException(e);
		}
		return errorCode;
	}

	private String getErrorMessageFromResponse(final Response response) {
		String errorMessage = "";

		try {
			final JSONValue jsonValues = JSONParser.parseStrict(response.getText());
			final JSONObject jsonObject = (JSONObject) jsonValues;
			final JSONString jsonString = jsonObject.get("ErrorMessage").isString();

			if (jsonString != null) {
				errorMessage = jsonString.stringValue();
			}
		} catch (RuntimeException e) {
			logResponseJsonException(e);
		}
		return errorMessage;
	}

	public void logResponseJsonException(RuntimeException e) {
		logError("invalid error status JSON value", e);
	}

	/**
	 * With server logging, the message and throwable go to the encrypted server log under the
	 * current subsession name; otherwise only the throwable's message is appended, e.g. "x" plus a
	 * throwable saying "boom" logs "x: boom".
	 */
	private void logError(final String message, final Throwable t) {
		if (urlAction.isLogOnServer()) {
			final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
			MainEntryPoint.logMessageEncrypted(LogLevel.ERROR, message, t, subSessionName);
		} else {
			String msg = message;
			if (t != null) {
				msg = msg + ": " + t.getMessage();
			}
			Console.log(msg);
		}
	}
}
