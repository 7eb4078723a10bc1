package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;

public class SmartGridSelector {

	/**
	 * Returns the rows whose "row" attribute matches any id, using a comma-separated selector such
	 * as "[row=4], [row=9]". Returns null unless exactly one tbody matches; an empty id array
	 * yields an empty selector string.
	 */
	public static native JsGridRows findGridRows(String tabSessionId, JsArrayString rowIds) /*-{
		var queryString = "";
		for (var i = 0, l = rowIds.length; i < l; i++) {
			if (l > 1) {
				queryString += i < l - 1 ? "[row=" + rowIds[i] + "], " : "[row=" + rowIds[i] + "]";
			} else {
				queryString += "[row=" + rowIds[i] + "]";
			}
		}

		var resultGrid = $wnd.jQuery('#resultGridMultiselect' + tabSessionId
				+ ' table tbody');
		return resultGrid.length == 1 ? resultGrid.find(queryString) : null;
	}-*/;

	public static class JsGridRow extends JavaScriptObject {
		protected JsGridRow() {
			//Constructor should be protected
		}

		/**
		 * The attribute value is a string in JavaScript though declared int here.
		 */
		public final native int getRowId() /*-{
    						var row = $wnd.jQuery(this);
    						return row.attr('row');
    			}-*/;

		public final native Element getElement() /*-{
				return this;
		}-*/;

		public final native String getValue() /*-{
			return $wnd.jQuery(this).text();
		}-*/;
	}

	public static class JsGridRows extends JavaScriptObject {
		protected JsGridRows() {
			//Constructor should be protected
		}

		public final native int length() /*-{
						return this.length;
		}-*/;

		/**
		 * No bounds check; an index beyond length yields undefined.
		 */
		public final native JsGridRow get(int index) /*-{
						return this[index];
		}-*/;
	}
}
