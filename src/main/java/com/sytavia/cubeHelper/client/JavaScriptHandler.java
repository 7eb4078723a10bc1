package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class JavaScriptHandler stores an {@link JavaScriptObject} to execute . The
 * passed JavaScriptObject should be injected correctly into the page
 */
public abstract class JavaScriptHandler extends CubeHandler {

	/**
	 * Raw value handed over from JavaScript; stays null until set.
	 */
	JavaScriptObject transferObject = null;

	public JavaScriptObject getTransferObject() {
		return transferObject;
	}

	/**
	 * Gets the transfer object as JSON array.
	 *
	 * @param o
	 *            the object
	 * @return the transfer object as JSON array
	 */
	private native static JsArrayString getTransferObjectAsJSONArray(JavaScriptObject o) /*-{
		return o;
	}-*/;

	/**
	 * Gets the transfer object as list.
	 *
	 * @param js
	 *            the JavaScriptObject
	 * @return the object as list
	 */
	public static List<String> getObjectAsList(JavaScriptObject js) {
		List<String> list = new ArrayList<>();
		// Reinterprets the object as a string array without any check, so it must hold strings.
		JsArrayString jsArray = getTransferObjectAsJSONArray(js);
		int length = jsArray.length();
		for (int i = 0; i < length; i++) {
			list.add(jsArray.get(i));
		}
		return list;
	}

	/**
	 * transfer object as list
	 *
	 * @return the transferObjectAsList
	 */
	public List<String> getTransferObjectAsList() {
		return getObjectAsList(transferObject);
	}

	/**
	 * Keeps the value handed over from JavaScript as transfer object and runs the handler.
	 */
	public void execute(JavaScriptObject o) {
		transferObject = o;
		execute();
	}

	/**
	 * Returns a plain JavaScript function that forwards its single argument to execute, so page
	 * scripts can call back into this handler.
	 */
	public native JavaScriptHandlerWrapper asJsFunction() /*-{
		var t = this;
		return function(n) {
			t.@com.sytavia.cubeHelper.client.JavaScriptHandler::execute(Lcom/google/gwt/core/client/JavaScriptObject;)
					(n);
		}
	}-*/;
}
