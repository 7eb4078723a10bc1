/*
 * Contract for a dialog that lists search results and reports the chosen document id through a
 * callback, with hooks to vet selection and cancel, and to read or clear the result tab session.
 */
package com.sytavia.cube.client.htmlControls.searchselector.dialog;

import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;

public interface ISearchResultSelectorDialog {

	public boolean letUserChooseDocument(SearchView searchView, CubeAsyncCallback<String> callback, boolean isReadOnly);

	public void setOnSelectHandler(SearchResultSelectorDialog.SelectionHandler onSelectHandler);
	
	public void setCancelHandler(SearchResultSelectorDialog.CancelHandler cancelHandler);
	
	public String getResultTabSession();
	
	public void clearResults();
}
