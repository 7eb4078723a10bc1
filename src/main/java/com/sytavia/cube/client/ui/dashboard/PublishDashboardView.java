/*
 * Dialog box that serves as the publish presenter's view. The constructor places an error label
 * above a three-row table of label and input pairs for the name, namespace and keep-private
 * checkbox, inside the dialog's work panel. init sets the caption and element id. The OK and
 * Cancel buttons come from the dialog base. The getters expose the inner widgets so the presenter
 * can attach its handlers and read the entered values.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.event.dom.client.HasKeyUpHandlers;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class PublishDashboardView extends CubeDialogBox implements PublishDashboardPresenter.View {

    private static final String CSS_CLASS_PUBLISH_ERROR_LABEL = "publishErrorLabel";

    public static final String THIRTY_EM = "30em";

    private TextBox currentNameTextBox;
    private NamespaceCombobox namespaceCombobox;
    private CheckBox keepDashboardCheckBox;

    public PublishDashboardView() {
	Label errorLabel = new Label();
	errorLabel.addStyleName(CSS_CLASS_PUBLISH_ERROR_LABEL);
	VerticalPanel verticalPanel = new VerticalPanel();
	verticalPanel.setSize("100%", "100%");
	Label lblName = new Label(Intl.getIntl().TXT_NAME());
	Label lblNamespace = new Label(Intl.getIntl().TXT_NAMESPACE());
	Label lblKeepPrivateDashboard = new Label(Intl.getIntl().TXT_KEEP_PRIVATE_DASHBOARD());
	currentNameTextBox = new TextBox();
	// Element ids give the name box, checkbox and dialog stable identifiers in the page.
	GUIResourceIDHelper.setElementId(currentNameTextBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().TXT_PUBLISH_DASHBOARD_NAME());
	currentNameTextBox.setWidth("100%");
	namespaceCombobox = new NamespaceCombobox();
	// The combobox sets its own width to 100%, so this fixed width overrides it inside the table.
	namespaceCombobox.asWidget().setWidth(THIRTY_EM);
	keepDashboardCheckBox = new CheckBox();
	// A GWT CheckBox wraps its input in an outer element, so the id is placed on the first child
	// rather than on the wrapper.
	DashboardUtil.setGuiResourceId(keepDashboardCheckBox.getElement().getFirstChildElement(), GUIResourceIDHelper.getGUIResourceIDs().CHECKBOX_PUBLISH_DASHBOARD_KEEP_PRIVATE());

	FlexTable table = new FlexTable();
	// Column 0 holds each caption and column 1 its input; rows 0–2 follow the order name,
	// namespace, keep-private.
	table.setWidget(0, 0, lblName);
	table.setWidget(0, 1, currentNameTextBox);

	table.setWidget(1, 0, lblNamespace);
	table.setWidget(1, 1, namespaceCombobox);

	table.setWidget(2, 0, lblKeepPrivateDashboard);
	table.setWidget(2, 1, keepDashboardCheckBox);

	table.getFlexCellFormatter().setColSpan(3, 0, 1);
	verticalPanel.add(errorLabel);
	verticalPanel.add(table);
	getWorkPanel().add(verticalPanel);
    }

    @Override
    public void init() {
	super.init();
	// The caption is set after the base init has run.
	setCaption(Intl.getIntl().TXT_PUBLISH_DASHBOARD());

	GUIResourceIDHelper.setElementId(getElement(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_PUBLISH_DASHBOARD_DIALOG());
    }

    @Override
    public CubeDialogButton getOkDialogButton() {
	// Returns the base dialog's own OK button, which the presenter enables and disables as input
	// changes.
	return getOkButton();
    }

    @Override
    public CubeDialogButton getCancelDialogButton() {
	return getCancelButton();
    }

    @Override
    public Widget asWidget() {
	return this;
    }

    @Override
    public void setDashboardName(String dashboardName) {
	currentNameTextBox.setValue(dashboardName);
    }

    @Override
    public void setKeepPrivateDashboard(boolean keepPrivateDashboard) {
	keepDashboardCheckBox.setValue(keepPrivateDashboard);
    }

    @Override
    public String getDashboardName() {
	return currentNameTextBox.getValue();
    }

    @Override
    public boolean isKeepPrivateDashboard() {
	return keepDashboardCheckBox.getValue();
    }

    @Override
    public void showDialog() {
	show();
    }

    @Override
    public HasKeyUpHandlers getDashboardNameTextBox() {
	return currentNameTextBox;
    }

    @Override
    public NamespaceCombobox getNamespaceCombobox() {
	return namespaceCombobox;
    }

    @Override
    public HasValueChangeHandlers<Boolean> getKeepDashboardCheckBox() {
	return keepDashboardCheckBox;
    }
}
