/*
 * Abstract ribbon drop-down for filter choices, whose options arrive through an asynchronous
 * callback as a map of numeric keys to display names. On success the expand content is rebuilt. A
 * preselected entry is taken from names marked with "_SELECTED", each option is added with a check
 * icon on the selected key, and a separator and a settings entry follow. Subclasses supply the
 * click actions and the settings text, while resetFilter, updateFilter and
 * updateToCustomFilterOption set which key counts as selected.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.Map;
import java.util.Set;

public abstract class FilterDropDownElement extends SettingsDropDown {

	protected String selectedValue;

	/**
	 * True once a choice is set through updateFilter or updateToCustomFilterOption, which stops
	 * the server's marked entry from replacing it.
	 */
	protected boolean selectionDone = false;

	/**
	 * Key of the option whose interval type is CUSTOM, found while the options are added; it stays
	 * empty until then.
	 */
	protected String customKeyValue = "";

	protected Map<Integer, String> filterOptionsMap = null;
	
	
	private GroupElement settings = new GroupElement.GroupElementNoToolBoxDrag(
			new GroupIcon(getSettingsTextValue(), MainEntryPoint.get().getImages().settings()),
			Intl.getIntl().TXT_PROPERTIES(), "Settings") {

		@Override
		public void onClick() {
			FilterDropDownElement.this.executeOnFilterSettingsClick();
		}
	};
	
	public FilterDropDownElement(AbstractImagePrototype img, String caption, String desc, String immediateActionGR) {
		super(img, caption, desc, immediateActionGR);
		// Starts with key "0" selected and no user choice.
		resetFilter(0);
		setStandardAction(() -> {return null;});
		setHasDelayedContent(true);
	}

	@Override
	protected GroupElement getStandardAction(String executingFilter) {
		return settings;
	}
	
	abstract protected void executeOnFilterOptionClick(String key);

	abstract protected void executeOnFilterSettingsClick();
	
	abstract protected void executeMethodOnClick();
	
	abstract protected String getSettingsTextValue();
	
	protected AsyncCallback<Map<Integer, String>> createFilterSettingsCallback(){
		AsyncCallback<Map<Integer, String>> callback = new AsyncCallback<Map<Integer, String>>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(Map<Integer, String> result) {
				filterOptionsMap = result;
				handleLoadTimeFilterSettingsOnSuccess();
			}
		};
		return callback;
	}
	
	public Map<Integer, String> getFilterOptionsMap(){
		return this.filterOptionsMap;
	}

	@Override
	public void onClick() {
		executeMethodOnClick();
	}

	protected void handleLoadTimeFilterSettingsOnSuccess() {
		clearExpandContent();
		final Set<Map.Entry<Integer, String>> userFilterOptions = filterOptionsMap.entrySet();
		// Preselection must run first: it strips the marker from the display names that
		// addFilterOptions then shows, and it sets the selectedValue used for the check icon.
		preselectValue(userFilterOptions);
		addFilterOptions(userFilterOptions);
		// The separator appears only between the options and the settings entry, which is always
		// added last.
		if (!userFilterOptions.isEmpty())
			addSeparator();
		addExpandContent(settings);
	}

	/**
	 * Add time filter entries
	 */
	private void addFilterOptions(Set<Map.Entry<Integer, String>> settingsMap)
	{
		for (final Map.Entry<Integer, String> entry : settingsMap) {
			final String displayName = entry.getValue();
			final String key = String.valueOf(entry.getKey());

			if(TimeFilterIntervalType.CUSTOM.equals(TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(key)))) {
				customKeyValue = key;
			}
			boolean isSelected = false;

			if(key.equals(selectedValue)){
				isSelected = true;
			}

			AbstractImagePrototype prototype = MainEntryPoint.get().getImages().empty16();

			if(isSelected) {
				prototype = HelperImages.getImages().fontCheck();
			}

			addExpandContent(new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(displayName, prototype), key, "Settings") {

				@Override
				public void onClick() {
					FilterDropDownElement.this.executeOnFilterOptionClick(key);
				}
			});
		}
	}

	private void preselectValue(Set<Map.Entry<Integer, String>> settingsMap) {
		for (final Map.Entry<Integer, String> entry : settingsMap) {
			final String displayName = entry.getValue();
			final String key = String.valueOf(entry.getKey());
			// Example: with no user choice, {2: "Name_SELECTED"} sets selectedValue to "2" and the
			// entry to "Name"; if several entries are marked, the last one iterated wins. With a
			// user choice the marker is still removed, but the selection is kept.
			if (displayName.contains("_SELECTED")) {
				if (!selectionDone) {
					selectedValue = key;
				}
				entry.setValue(displayName.replace("_SELECTED", ""));
			}
		}
	}
	
	/**
	 * reset the selected filter
	 */
	public void resetFilter(int value) {
		this.selectedValue = String.valueOf(value);
		this.selectionDone = false;
	}

	/**
	 * update the selected filter
	 */
	public void updateFilter(int value) {
		this.selectedValue = String.valueOf(value);
		this.selectionDone = true;
	}
	
	/**
	 * update the selected filter to the custom filter option
	 */
	public void updateToCustomFilterOption() {
		this.selectedValue = this.customKeyValue;
		this.selectionDone = true;
	}
}
