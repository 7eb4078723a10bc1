package com.sytavia.cube.client.smartcube.urlactions;

import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONNumber;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.smartcube.base.SmartCubeURLActionHandler;
import com.sytavia.cube.client.smartcube.base.SmartCubeUrlAction;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDocumentInfo;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeHelper.client.exception.CubeClientException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class creates an URL action to get a document information via SmartCube.
 */
public class SmartCubeURLActionGetDocumentInfo implements SmartCubeUrlAction {
	private AsyncCallback<List<SmartCubeDocumentInfo>> callback;
	/**
	 * Query string appended to the document info URL. It is passed in by the caller, not built on
	 * the server.
	 */
	private String propertyString;
	private boolean showError;

	/**
	 * Instantiates a new SmartCube URL action for getting document information.
	 *
	 * @param propertyString
	 *            the property string
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 * @param callback
	 *            the callback
	 */
	private SmartCubeURLActionGetDocumentInfo(String propertyString, boolean showError, AsyncCallback<List<SmartCubeDocumentInfo>> callback) {
		this.callback = callback;
		this.propertyString = propertyString;
		this.showError = showError;
	}

	/**
	 * Gets the document information via SmartCube.
	 *
	 * @param parameterString
	 *            the parameter string
	 * @param showError
	 *            If true the error message is shown, otherwise not showen.
	 * @param callback
	 *            the callback
	 */
	protected static void getDocumentInfo(String parameterString, boolean showError, AsyncCallback<List<SmartCubeDocumentInfo>> callback) {
		// No server round trip: the caller's parameter string is used as given.
		SmartCubeURLActionHandler.executeUrlAction(new SmartCubeURLActionGetDocumentInfo(parameterString, showError, callback));
	}

	/**
	 * Creates the smart cube document info based on the response string.
	 *
	 * @param response
	 *            the response
	 * @return the smart cube document info
	 * @throws CubeClientException
	 *             the cube client exception
	 */
	private static List<SmartCubeDocumentInfo> createSmartCubeDocumentInfo(Response response) throws CubeClientException {
		List<SmartCubeDocumentInfo> resultList = new ArrayList<SmartCubeDocumentInfo>();
		try {
			// A body that is not a JSON array causes a ClassCastException, which is caught below
			// and rethrown as a client exception.
			JSONArray root = (JSONArray) JSONParser.parseStrict(response.getText());
			for (int i = 0; i < root.size(); i++) {
				SmartCubeDocumentInfo docInfo = new SmartCubeDocumentInfo();
				JSONObject docInfoRoot = (JSONObject) root.get(i);
				// docId, repNo and contentObjNo may hold values of another JSON type and are then
				// skipped. A missing key, however, makes get return null and the call throws.
				JSONString docId = docInfoRoot.get("docId").isString();
				if (docId != null) {
					docInfo.setDocId(docId.stringValue());
				}
				// readOnly and isCheckout must be JSON booleans; any other type or a missing key
				// throws and fails the whole list.
				boolean readOnly = docInfoRoot.get("readOnly").isBoolean().booleanValue();
				docInfo.setReadOnly(readOnly);
				boolean isCheckout = docInfoRoot.get("isCheckout").isBoolean().booleanValue();
				docInfo.setCheckout(isCheckout);
				JSONNumber repNo = docInfoRoot.get("repNo").isNumber();
				if (repNo != null) {
					// The number is cut to an int, so 2.9 becomes 2.
					docInfo.setRepNo((int) repNo.doubleValue());
				}
				JSONNumber contentObjNo = docInfoRoot.get("contentObjNo").isNumber();
				if (contentObjNo != null) {
					docInfo.setContentObjNo((int) contentObjNo.doubleValue());
				}
				resultList.add(docInfo);
			}
		} catch (RuntimeException e) {
			throw new CubeClientException("invalid connection status JSON value", e);
		}
		return resultList;
	}

	@Override
	public String getUrl() {
		SmartCubeBaseProperties smartCubeProperties = MainEntryPoint.get().getSmartCubeBaseProperties();
		return smartCubeProperties.getDocumentInfoURL() + "?" + this.propertyString;
	}

	@Override
	public void executeOnResponseSuccess(Response response) {
		// Parsing errors reach the caller through onFailure, not as an exception thrown from this
		// method.
		try {
			List<SmartCubeDocumentInfo> docInfoList = createSmartCubeDocumentInfo(response);
			this.callback.onSuccess(docInfoList);
		} catch (CubeClientException e) {
			this.callback.onFailure(e);
		}
	}

	@Override
	public boolean isShowError() {
		return showError;
	}
}
