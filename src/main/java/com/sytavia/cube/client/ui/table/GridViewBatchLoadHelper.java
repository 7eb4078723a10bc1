/*
 * Static bridge between batch loading and a result list's smart grid. Each method gets a tab
 * session name, looks up that session's result list in the cache and hands the work to its table.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.JsArrayMixed;
import com.sytavia.cube.client.MainEntryPoint;

import java.util.ArrayList;

/**
 * Helper methods for the batch loading of grid elements
 *
 */
public class GridViewBatchLoadHelper {

	/**
	 * Integer.MAX_VALUE sets no practical limit on how many elements are loaded.
	 */
	public static final int NUMBER_OF_FILES_TO_LOAD = Integer.MAX_VALUE;

	public static String getMainContextPath() {
		return MainEntryPoint.get().getContextPath();
	}

	public static void synchronizeLoadedElementsWithSmartGrid(String tabSessionName) {
		MainEntryPoint.get().getCache().getResultList(tabSessionName).getTable().scrollForThumbnailView(0, 1, 1, 2, NUMBER_OF_FILES_TO_LOAD);
	}

	public static void fetchMissingInformationTransferObjects(JavaScriptObject batchLoad, String tabSessionName) {
		ArrayList<SmartGridElement> missingDownloadList = new ArrayList<SmartGridElement>();

		// Each entry is read as a mixed array whose index 0 is the document ID and whose index 1
		// is a number truncated to int. For example, ["d1", 2.0] becomes an element with mode 2.
		JsArray<JsArrayMixed> objectList = (JsArray<JsArrayMixed>)batchLoad.cast();

		for(int i=0; i<objectList.length(); i++) {
			JsArrayMixed row = (JsArrayMixed) objectList.get(i).cast();
			String documentId = row.getString(0);
			int operationMode = (int) row.getNumber(1);
			missingDownloadList.add(new SmartGridElement(documentId, operationMode));
		}

		MainEntryPoint.get().getCache().getResultList(tabSessionName).getTable().fetchInformationTransferObjects(missingDownloadList);
	}

}
