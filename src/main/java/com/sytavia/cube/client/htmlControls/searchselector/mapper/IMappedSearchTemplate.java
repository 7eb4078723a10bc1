package com.sytavia.cube.client.htmlControls.searchselector.mapper;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.api.controls.ISearchSelector;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.dialog.ISearchResultSelectorDialog;
import com.sytavia.cube.client.objects.MappedSearchView;

public interface IMappedSearchTemplate {

	/**
	 * Sends the mapped search request; the result arrives through the callback. The shown
	 * implementations always return true.
	 */
	boolean executeMappedSearch(AsyncCallback<MappedSearchView> callback);

	/**
	 * Creates a view to show the result of {@link #executeMappedSearch(AsyncCallback)}
	 * 
	 * @param model the search result object
	 * @return a view to display the search result
	 */
	ISearchResultSelectorDialog createSelectorDialog(MappedSearchView model);

	ISearchSelector getControl();

	MaskRenderer getSourceMask();

	String getTargetTabSessionName();

	/**
	 * @return whether this mapper has been set to disabled
	 */
	boolean isDisabled();

	/**
	 * Only stores the flag; nothing in the template reads it besides isDisabled.
	 */
	void setDisabled(boolean disabled);
}
