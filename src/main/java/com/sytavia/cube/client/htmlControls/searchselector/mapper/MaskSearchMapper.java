/*
 * Runs a server search for a DocumentSelector and builds the dialog that shows its result. It
 * gathers the submit data of each mask control listed as an input source and sends it, with the
 * control id and the session names, to the DMS service. The result dialog's search tab is linked
 * back to the source mask and prefilled with the same values. The source mask, the sub-session and
 * the target session name are all taken from getSourceMask when the call is made.
 */
package com.sytavia.cube.client.htmlControls.searchselector.mapper;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.DocumentSelector;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.searchselector.dialog.ISearchResultSelectorDialog;
import com.sytavia.cube.client.htmlControls.searchselector.dialog.MaskSearchResultSelectorDialog;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.MappedSearchView;

import java.util.HashMap;
import java.util.Map;

public class MaskSearchMapper extends MappedSearchTemplate<DocumentSelector> {
	/**
	 * String that is used to separate ids
	 */
	private static final String DELIMITER = "SER18S";

	public MaskSearchMapper(DocumentSelector control, MaskRenderer mask) {
		super(control, mask);
	}

	@Override
	public boolean executeMappedSearch(AsyncCallback<MappedSearchView> callback) {
		// Results arrive only through the callback; the method returns true as soon as the request
		// is issued.
		Map<String, String> submitValues = getSubmitValues();
		String tabSessionName = getSourceMask().getTabSessionName();
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
		Settings.getDMSService().searchFromControlMapping(getControl().getId(), submitValues, subSessionName, tabSessionName, getTargetTabSessionName(), callback);
		return true;
	}

	/**
	 * Merges the submit maps of all input controls into one map. Null ids, controls absent from
	 * the source mask and null submit data add nothing, and a key found in several controls keeps
	 * the value of the last one read.
	 */
	private Map<String, String> getSubmitValues() {
		Map<String, String> map = new HashMap<String, String>();
		for (String id : getControl().getInputSourcesIds()) {
			if (id != null) {
				fillControlSubmitValues(id, map);
			}
		}
		return map;
	}

	private void fillControlSubmitValues(String controlId, Map<String, String> map) {
		CubeControlWidget controlWidget = getSourceMask().getControlWidget(controlId);
		if (controlWidget != null) {
			Map<String, String> submitData = controlWidget.getControlRenderer().getSubmitData();
			if (submitData != null) {
				map.putAll(submitData);
			}
		}
	}

	@Override
	public ISearchResultSelectorDialog createSelectorDialog(MappedSearchView model) {
		SearchMaskObject searchMaskObject = model.getSearchMaskObject();
		return new MaskSearchResultSelectorDialog(searchMaskObject) {
			@Override
			protected void onInitSelectionView(SearchMaskTab tab) {
				super.onInitSelectionView(tab);
				tab.setParentMaskTabSession(MaskSearchMapper.this.getSourceMask().getTabSessionName());
				tab.setParentOriginatorControlId(MaskSearchMapper.this.getControl().getId());
				// The values are read again when the view initialises rather than reused from the
				// search, so the prefill holds the inputs' values at that moment.
				tab.setPrefillSearchParams(MaskSearchMapper.this.getSubmitValues());
			}
		};
	}

	@Override
	public String getTargetTabSessionName() {
		// Joining the source tab session and this control's HTML id with DELIMITER gives each
		// selector on each mask its own session name.
		return getSourceMask().getTabSessionName() + DELIMITER + getControl().getHtmlId();
	}
}
