/*
 * Shows workbasket search limits in a dialog by taking the checkboxes, date controls and limit box
 * from a WBSettingsToolbar and placing them into UiBinder slots grouped by date range, status and
 * item count. Because GWT moves a widget when it is added to a new parent, these toolbar widgets
 * are shown inside this dialog. On OK, the toolbar's current state is read into a WBSettingsView
 * and stored in the model before the base dialog's OK handling runs.
 */
package com.sytavia.cube.client.portal.ui.searchsettings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.main.navigation.WBSettingsToolbar;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class WbSearchPreferencesUI extends CubeDialogBox {

	private static WbSearchPreferencesUIUiBinder uiBinder = GWT
			.create(WbSearchPreferencesUIUiBinder.class);

	interface WbSearchPreferencesUIUiBinder
			extends UiBinder<Widget, WbSearchPreferencesUI> {
	}

	/**
	 * Contains settings list.
	 * UiBinderized.
	 */
	@UiField Label datesRangePanelTitle;
	@UiField Label workItemsNumberTitle;
	@UiField HorizontalPanel unlimited;
	@UiField HorizontalPanel maxNumber;
	@UiField Label statusTitle;
	@UiField HorizontalPanel active;
	@UiField HorizontalPanel suspended;
	@UiField SimplePanel dateLeft;
	@UiField SimplePanel dateRight;
	
	/**
	 * Instances of widgets that are contained in this dialog.
	 */
	private final WBSettingsToolbar icons;
	
	/**
	 * Model that maintains settings.
	 */
	private final PortletWorkbasketModel model;
	
	/**
	 * Creates a workbasket settings window.
	 * @param icons widgets representing workbasket settings.
	 * @param model model of the settings.
	 */
	public WbSearchPreferencesUI(final WBSettingsToolbar icons, final PortletWorkbasketModel model) {
		this.icons = icons;
		this.setCaption(Intl.getIntl().TXT_SUCHBEGRENZUNGEN());
		// Binding must come before the field uses below, since the @UiField labels and panels are
		// null until createAndBindUi fills them.
		getWorkPanel().add(uiBinder.createAndBindUi(this));
		getOkButton().setWidth("70px");
		// Only the OK button is shown to the user.
		getCancelButton().setVisible(false);
		this.model = model;
		
		datesRangePanelTitle.setText(Intl.getIntl().TXT_FAV_DATE_OPT_HEADING());
		// Passing null as the label puts only the checkbox in each date row.
		dateLeft.add(new SearchPrefsDatePanel(icons.getChkFrom(), null, icons.getDateFrom()));
		dateRight.add(new SearchPrefsDatePanel(icons.getChkTo(), null, icons.getDateTo()));
		
		statusTitle.setText(Intl.getIntl().TXT_WB_SETTINGS_STATUS());
		active.add(icons.getChkActiveWi());
		suspended.add(icons.getChkSuspendedWi());

		workItemsNumberTitle.setText(Intl.getIntl().TXT_WB_SETTINGS_CNT());
		unlimited.add(icons.getChkUnlimitedWi());
		// The trailing space separates the text from the limit box that follows it.
		maxNumber.add(new Label(Intl.getIntl().OPTIONS_LIMITED() + " "));

		maxNumber.add(icons.getLimitBox());
	}
	
	/**
	 * Saves changed settings to model.
	 */
	@Override
	public void onOK() {
		// The settings are read from the toolbar widgets and saved to the model before super.onOK
		// is called.
		WBSettingsView wbs = icons.updateWBSettings();
		model.setSettings(wbs);
		super.onOK();
	}
	
}
