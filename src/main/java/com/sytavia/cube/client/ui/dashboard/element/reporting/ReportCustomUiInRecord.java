/*
 * Adds a checkbox to the reporting custom UI settings screen that decides whether UI elements
 * linked to descriptors take their values from the open record. On each screen URL load it
 * collects those elements from the chart. If there are any and the box is checked, it asks the
 * record service for a custom UI value, caches it, and only then runs the parent load. Otherwise
 * it loads at once. While descriptor mode is active, getCurrentCustomUiValue returns the cached
 * server value. Editing a descriptor-bound value unchecks the box, and the box state is saved to
 * and restored from the element definition.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class ReportCustomUiInRecord extends ReportCustomUi {

	/**
	 * The field initializer runs before the constructor body, so the checkbox already exists when
	 * the constructor inserts it. It starts checked.
	 */
	private final CheckBox useDescriptorValuesCheckBox = createDescriptorValueCheckBox();
	/**
	 * Holds the value last returned by the server for descriptor-linked elements, and stays null
	 * until the first response arrives.
	 */
	private String customUiValueWithDescriptorValues;
	/**
	 * This is reassigned on every loadScreenUrl and is null before the first call, which
	 * getCurrentCustomUiValue guards against.
	 */
	private Collection<UiElement> uiElementsWithDescriptor;

	public ReportCustomUiInRecord() {
		prependToMainPanel(useDescriptorValuesCheckBox, 1);
	}

	private CheckBox createDescriptorValueCheckBox() {
		CheckBox checkBox = new CheckBox(Intl.getIntl().TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES());
		GUIResourceIDHelper.setControlId(checkBox.getElement(), 
				GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_DESCRIPTOR_VALUES(), 
				GUIResourceIDHelper.ControlType.CheckBox);
		checkBox.setValue(true);
		// A click handler is used rather than a value-change handler. The setValue calls elsewhere
		// in this class produce no click, so only a user toggle fires the setting change and the
		// URL re-fetch.
		addHandlerToClean(checkBox.addClickHandler(arg -> onUseDescriptorValuesCheckboxChange()));
		return checkBox;
	}

	@Override
	protected void loadScreenUrl(ReportingChart reportingChart) {
		uiElementsWithDescriptor = DashboardUtil.getUiElementsWithDescriptor(reportingChart, urlParameters);
		if(uiElementsWithDescriptor.isEmpty()) {
			loadScreenUrlWithoutDescriptorUiElements(reportingChart);
		} else {
			loadScreenUrlWithDescriptorUiElements(reportingChart);
		}
	}

	private void loadScreenUrlWithoutDescriptorUiElements(ReportingChart reportingChart) {
		useDescriptorValuesCheckBox.setVisible(false);
		// With no descriptor elements the box is hidden and reset to checked without firing
		// events, so fillSettings stores the default true.
		useDescriptorValuesCheckBox.setValue(true, false);
		super.loadScreenUrl(reportingChart);
	}

	private void loadScreenUrlWithDescriptorUiElements(ReportingChart reportingChart) {
		useDescriptorValuesCheckBox.setVisible(true);
		if(isDescriptorCheckBoxChecked()) {
			// The parent load is deferred to the server callback, so the screen URL is built only
			// after the descriptor value is cached.
			updateCustomUiValueWithDescriptorValues(reportingChart, uiElementsWithDescriptor);
		} else {
			super.loadScreenUrl(reportingChart);
		}
	}

	private boolean isDescriptorCheckBoxChecked() {
		// Objects.equals with a literal true treats a null checkbox value as unchecked.
		return Objects.equals(true, useDescriptorValuesCheckBox.getValue());
	}

	@Override
	protected String getCurrentCustomUiValue() {
		// This falls back to the parent value when descriptor mode is off, when the chart has no
		// descriptor elements, or before the first loadScreenUrl.
		if(isDescriptorCheckBoxChecked() && uiElementsWithDescriptor != null && !uiElementsWithDescriptor.isEmpty()) {
			return customUiValueWithDescriptorValues;
		}
		return super.getCurrentCustomUiValue();
	}

	private void updateCustomUiValueWithDescriptorValues(ReportingChart reportingChart, Collection<UiElement> uiElementsWithDescriptor) {
		final AsyncCallback<String> asyncCallback = CallbackFactory.instance().create(customUiValue -> {
			DashboardUtil.log("getCustomUiValue (decoded) : " + DashboardUtil.decodeQueryStringNullSafe(customUiValue));
			// The value is stored before the parent load runs, so later getCurrentCustomUiValue
			// calls return it.
			customUiValueWithDescriptorValues = customUiValue;
			super.loadScreenUrl(reportingChart);
		}, true);
		RecordActionsHelper.getService().getCustomUiValueOpenRecord(uiElementsWithDescriptor, customUiValue, 
				getContext().getTabSessionName(), getContext().getSubSessionName(), asyncCallback);
	}

	@Override
	protected void onCustomUiValueChanged(String customUiValue) {
		super.onCustomUiValueChanged(customUiValue);
		// If the user edits a descriptor-bound value so it differs from the server value,
		// descriptor mode is switched off silently. This keeps the user's edit from being replaced
		// on the next load.
		if(descriptorFieldValuesHaveChanged(customUiValue)) {
			useDescriptorValuesCheckBox.setValue(false, false);
		} 
	}

	private void onUseDescriptorValuesCheckboxChange() {
		// The setting change is fired first, then the URL is re-requested so the preview follows
		// the new mode.
		fireSettingChangeEvent();
		retrieveUrlFromServerAsync(chartId);
	}

	private boolean descriptorFieldValuesHaveChanged(String customUiValue) {
		// Both strings are parsed into maps, and entries are looked up by the key that
		// createUiElementKey builds from operator and id.
		Map<String, Object> currentCustomUiValueMap = CustomUiValueParser.parseValues(customUiValue);
		Map<String, Object> customUiValueWithDescriptorMap = CustomUiValueParser.parseValues(customUiValueWithDescriptorValues);
		// Only descriptor-linked keys are compared. For example, if only a non-descriptor element
		// was edited, this returns false and the box stays checked.
		return uiElementsWithDescriptor.stream()
				.anyMatch(e -> {
					String key = CustomUiValueParser.createUiElementKey(e.getOperator(), e.getId());
					return hasChangedValue(currentCustomUiValueMap.get(key), customUiValueWithDescriptorMap.get(key));
				}); 
	}

	private boolean hasChangedValue(Object curent, Object withDescr) {
		// Arrays need element-wise comparison because their equals is identity. Two separate
		// arrays holding "a","b" count as unchanged. Objects.equals below treats a key missing
		// from both maps (null, null) as unchanged.
		if(curent instanceof Object[] && withDescr instanceof Object[]) {
			return !Arrays.equals((Object[])curent, (Object[])withDescr);
		}
		return !Objects.equals(curent, withDescr);
	}

	@Override
	public void applySettings(ReportingChartElementDefinition elementDefinition) {
		super.applySettings(elementDefinition);
		// Restores the box from the saved definition.
		useDescriptorValuesCheckBox.setValue(elementDefinition.isUseDescriptorValuesInObjectContext());
	}

	@Override
	public void fillSettings(ReportingChartElementDefinition elementDefinition) {
		super.fillSettings(elementDefinition);
		// Persists the box state so the in-record presenter can read it through
		// isUseDescriptorValuesInObjectContext.
		elementDefinition.setUseDescriptorValuesInObjectContext(useDescriptorValuesCheckBox.getValue());
	}

	@Override
	public void onUrlParametersChanged(String urlParameters, boolean keepCustomUiValue) {
		super.onUrlParametersChanged(urlParameters, keepCustomUiValue);
		// Without a kept custom UI value the descriptor mode is reset to its default.
		if(!keepCustomUiValue) {
			// Defaults to true
			useDescriptorValuesCheckBox.setValue(true, false);
		}
	}
}
