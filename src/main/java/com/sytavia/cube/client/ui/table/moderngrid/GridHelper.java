package com.sytavia.cube.client.ui.table.moderngrid;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NodeCollection;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class GridHelper {

	/**
	 * Each type maps to a numeric string id used to tag tbody sections.
	 */
	public enum TbodyType {
		ROW("1"), AGGRE_EXTRA_ROW("2"), AGGRE_ZONE("3"), GROUP_ROW("4"), GROUP_ROW_NEW_ELEMENTS("5"), AGGRE_RESULT_ZONE("6");

		private final String id;

		private TbodyType(final String id) {
			this.id = id;
		}

		public String getValue() {
			return this.id;
		}
	}

	private GridHelper() {
		//do not instantiate this class
	}

	public static native void fireMouseEvent(String gridName, Element domEvent, boolean isMouseUp, Event gwtEvent) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.fireMouseEvent(domEvent, isMouseUp, gwtEvent);
		}
	}-*/;

	public static native void expandAll(final String gridName) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.expandAll();
		}
	}-*/;

	public static native void collapseAll(final String gridName) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.collapseAll();
		}
	}-*/;

	public static native void sortInPortlet(final String tabSessionId, final String payload, final String ascending) /*-{
		$wnd.com_sytavia_cube_sort(tabSessionId, payload, ascending);
	}-*/;

	public static native void sort(final String gridName, final String key, final String ascending) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.sort(key, ascending);
		}
	}-*/;

	public static native void sortTreeGroups(final String gridName, final String ascending) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.sortTreeGroups(ascending);
		}
	}-*/;

	public static native void startResize(final String gridName, final String payload, MouseDownEvent mde) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
		    ge.startResize(payload, mde);
		}
	}-*/;

	public static native void removeAdHocGrouping(final String gridName, final String key) /*-{
        var ge = $wnd.jsMap.get(gridName);
        if (ge) {
            ge.removeAdHocGrouping(key);
        }
    }-*/;

	public static native void startGridDragResultList(final String gridName, MouseDownEvent mde) /*-{
        var ge = $wnd.jsMap.get(gridName);
        if (ge) {
            ge.startDragForResultList(mde);
        }
    }-*/;

	public static native void callRibbon(final String ribbonElementId, Element elem) /*-{
        $wnd.callRibbon(ribbonElementId, elem);
    }-*/;
	
    public static native void addAdHocGrouping(final String gridName, final String key) /*-{
        var ge = $wnd.jsMap.get(gridName);
        if (ge) {
            ge.addAdHocGrouping(key);
        }
    }-*/;

	/**
	 * The element with this id in the grid's page: through the grid's engine where one is loaded,
	 * else in the document of the grid's frame.
	 */
	public static native Element getElementOnDomOnly(final String gridName, final String elementId) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
			return ge.getElementOnDomOnly(elementId);
		}
		var doc = $wnd.jQuery('#' + gridName).contents()[0];
		return doc ? doc.getElementById(elementId) : null;
	}-*/;
	
	public static native void updateUILayoutFromWebSocket(String gridName, int newTableWidth, int aggregateTableWidth,
	    		int buttonAreaWidth, boolean changed, JQueryObject jQueryInfoTable) /*-{
        var ge = $wnd.jsMap.get(gridName);
        if (ge) {
            ge.updateUILayoutFromWebSocket(newTableWidth, aggregateTableWidth, buttonAreaWidth, changed, jQueryInfoTable);
        }
    }-*/;
	
	public static native void deleteRow(final String gridName, final Element row) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
			ge.deleteRow(row);
		}
	}-*/;
	
	public static native void updateUILayout(final String gridName, int svgHeight, int buttonAreaWidth, int filterExpressionAreaWidth) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
			ge.updateUILayout(svgHeight, buttonAreaWidth, filterExpressionAreaWidth);
		}
	}-*/;
	
	public static native void rebuildUILayout(final String gridName, int newTableWidth, int aggregateTableWidth, int buttonAreaWidth) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
			ge.rebuildUILayout(newTableWidth, aggregateTableWidth, buttonAreaWidth);
		}
	}-*/;
    
	public static native NodeCollection<Element> getAllGridInputElements(String gridName) /*-{
    		var ge = $wnd.jsMap.get(gridName);
    		if (ge) {
    			return ge.getAllInputElements();
    		}
    		// without a grid engine: the input elements of the grid's frame
    		return $wnd.jQuery('#' + gridName).contents().find('input').get();
	}-*/;
	
	public static native void changeStyleClassAttribute(String gridName, String id, String oldValue, String value) /*-{
		var ge = $wnd.jsMap.get(gridName);
		if (ge) {
			ge.changeStyleClassAttribute(id, oldValue, value);
		}
	}-*/;

	/**
	 * Updates the rows in the opener's grid of the tab session span through the opener's exported
	 * refreshResultGrid; a window without an opener that exports it (the main window) has no other
	 * window to update.
	 */
	public static native void refreshInformationTransferObjectsInOtherWindows(String span, JsArrayString row) /*-{
        if ($wnd.opener && $wnd.opener.refreshResultGrid) {
            $wnd.opener.refreshResultGrid(span, row);
        }
    }-*/;

	/**
	 * Returns false when the grid is not in this window's cache; the rows are updated through the
	 * static updater, not only in that grid.
	 */
	public static boolean refreshInformationTransferObjectsFromOtherWindow(String span, JsArrayString row) {
		SmartGrid resultsGrid = MainEntryPoint.get().getCache().getGrid(span);
		if (resultsGrid != null) {
			SmartGrid.updateRowsInGrids(StringHelper.toList(row));
			return true;
		} else {
			return false;
		}
	}

    public static void refreshInformationTransferObjectsForGridRow(String span, String row) {
		List<String> rows = new ArrayList<String>();
		rows.add(row);
        refreshInformationTransferObjectsForGridRow(span, rows);
    }

	public static void refreshInformationTransferObjectsForGridRow(String gridName, List<String> rows) {
		refreshInformationTransferObjectForGridRow(gridName, StringHelper.toJsArrayString(rows));
	}

	/**
	 * Null grid name or rows do nothing; rows for a grid not cached here go to the opener window.
	 */
	public static void refreshInformationTransferObjectForGridRow(String gridName, JsArrayString rows) {
		if (gridName != null && rows != null) {
			SmartGrid resultsGrid = MainEntryPoint.get().getCache().getGrid(gridName);
			if (resultsGrid != null) {
				SmartGrid.updateRowsInGrids(StringHelper.toList(rows));
			} else {
				GridHelper.refreshInformationTransferObjectsInOtherWindows(gridName, rows);
			}
		}
	}

	/**
	 * The document of the grid's frame, whose id is the grid's name. Throws if no frame with this
	 * id exists.
	 */
	public static native Document getFrameDocument(String tabSessionId) /*-{
		var tab = $wnd.jQuery('#' + tabSessionId);
		return tab[0].contentDocument;
	}-*/;

	public static native JavaScriptObject getFrameWindow(String tabSessionId) /*-{
		var tab = $wnd.jQuery('#' + tabSessionId);
		return tab[0].contentWindow;
	}-*/;

	/**
	 * Offset of the row's first cell relative to the current scroll position; 10000 when the row
	 * is not found exactly once. The row element is wrapped in jQuery to read its attribute.
	 */
	public static native int getScrollTopPosForRowElement(String tabSessionId, Element rowElement) /*-{
		var rowId = $wnd.jQuery(rowElement).attr('row');
		var tab = $wnd.jQuery('#resultGridMultiselect' + tabSessionId + ' tr[vr=' + rowId + ']')
				.children('td:first-child');
		var currentScrollPosition = $wnd.jQuery('#contentParent' + tabSessionId).scrollTop();
		return tab.length === 1 ? (tab[0].offsetTop - currentScrollPosition) : 10000;
	}-*/;

	/**
	 * Falls back to 20 pixels when the grid has no rows.
	 */
	public static native int getRowElementHeight(String tabSessionId) /*-{
		var rowElements = $wnd.jQuery('#resultGridMultiselect' + tabSessionId + ' table tbody tr');
		return rowElements.length === 0 ? 20 : rowElements[0].offsetHeight;
	}-*/;

	public static native int getHeaderRowHeight(String tabSessionId) /*-{
		var headerRowElements = $wnd.jQuery('#resultGridHeader' + tabSessionId + ' tr[type=colHeads]');
		return headerRowElements.length === 0 ? 20 : headerRowElements[0].offsetHeight;
	}-*/;

	/**
	 * The elements matching the selector in the grid's rows: in the multiselect grid where the main
	 * window has one, else in the hit list of the grid's frame.
	 */
	public static native JQueryObject findElementsInGridRows(String tabSessionId, String selector) /*-{
		var resultGrid = $wnd.jQuery('#resultGridMultiselect' + tabSessionId + ' table tbody');
		if (resultGrid.length !== 1) {
			resultGrid = $wnd.jQuery('#' + tabSessionId).contents().find('#hitlistbody');
		}
		return resultGrid.find(selector);
	}-*/;

	/**
	 * The index in the first-cell list is halved with a right shift, so two matches count as one
	 * row, e.g. index 6 becomes 3; a missing element gives -1 >> 1, still -1.
	 */
	public static native int getRowElementIndexInGridRows(String tabSessionId, Element firstRowElement) /*-{
		return ($wnd.jQuery('#resultGridMultiselect' + tabSessionId + ' table tbody > tr[row] > td:first-child').index(firstRowElement)) >> 1;
	}-*/;

	/**
	 * Keeps matches with index in [startIndex, startIndex + numberIndices), e.g. start 10 and
	 * count 5 keep 10 to 14.
	 */
	public static native JQueryObject getRowElementsInRange(String tabSessionId, int startIndex, int numberIndices) /*-{
		var resultGridRows = $wnd.jQuery('#resultGridMultiselect' + tabSessionId + ' tr td[row]');
		return resultGridRows.filter(function(index) {
			return startIndex <= index && index < startIndex + numberIndices;
		});
	}-*/;
}
