/*
 * Drives the publish dashboard dialog. The constructor sorts the namespaces, fills the view's
 * combobox and preselects the default one. bind, called once, makes every name, namespace and
 * checkbox change recompute whether OK is enabled, and makes OK fire a PublishDashboard event.
 * Each show records the dashboard's original name and namespace, pre-fills the form with them and
 * opens the dialog. The originals are needed to tell a clash with another dashboard from the
 * dashboard's own name.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.event.dom.client.HasKeyUpHandlers;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.PublishDashboard;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PublishDashboardPresenter {

    public interface View {

	HasKeyUpHandlers getDashboardNameTextBox();

	NamespaceCombobox getNamespaceCombobox();

	HasValueChangeHandlers<Boolean> getKeepDashboardCheckBox();

	Widget asWidget();

	String getDashboardName();

	boolean isKeepPrivateDashboard();

	void setDashboardName(String dashboardName);

	void setKeepPrivateDashboard(boolean keepPrivateDashboard);

	void showDialog();

	CubeDialogButton getOkDialogButton();

	CubeDialogButton getCancelDialogButton();
    }

    private final View view;

    private String dashboardTabId;
    private String originalDashboardName;
    private String originalDashboardNamepaceId;

    public PublishDashboardPresenter(View view, Collection<NamespaceObject> namespaces) {
	this.view = view;
	// sorted() uses natural ordering, so NamespaceObject must be Comparable, or a
	// ClassCastException follows.
	List<NamespaceObject> sortedNamespaces = namespaces.stream().sorted().collect(Collectors.toList());
	view.getNamespaceCombobox().setNamespaces(sortedNamespaces);
	// This default stays selected only until show selects the dashboard's own namespace.
	view.getNamespaceCombobox().selectDefaultNamespace();
    }

    public void bind() {
	view.getNamespaceCombobox().addChangeHandler(event -> {
	    setOkButtonState();
	});
	view.getDashboardNameTextBox().addKeyUpHandler(event -> {
	    setOkButtonState();
	});
	view.getKeepDashboardCheckBox().addValueChangeHandler(event -> {
	    setOkButtonState();
	});
	view.getOkDialogButton().addClickHandler(event -> {
	    // Name, namespace and the keep flag are read from the view at click time, not from the
	    // values held at show.
	    DashboardEventBus.fireEvent(new PublishDashboard(getDashboardId(), getDashboardName(), getNamespaceId(), keepCopy()));
	});
    }

    public void show(String dashboardTabId, DashboardConfiguration dashboardConfiguration) {
	this.dashboardTabId = dashboardTabId;
	originalDashboardName = dashboardConfiguration.getDashboardName();
	originalDashboardNamepaceId = dashboardConfiguration.getNamespaceId();
	// The suffix makes the proposed name differ from the original, so it is usually free when
	// keeping a private copy.
	view.setDashboardName(originalDashboardName + Intl.getIntl().PUBLIC_DASHBOARD_SUFFIX());
	view.setKeepPrivateDashboard(true);
	view.getNamespaceCombobox().setSelectedNamespaceId(dashboardConfiguration.getNamespaceId());
	view.showDialog();
	// Called after the fields are filled because setting them programmatically fires no key-up
	// event to update OK.
	setOkButtonState();
    }

    public void setDashboardId(String dashboardTabId) {
	this.dashboardTabId = dashboardTabId;
    }

    public String getDashboardId() {
	return dashboardTabId;
    }

    public String getDashboardName() {
	return view.getDashboardName();
    }

    public String getNamespaceId() {
	return view.getNamespaceCombobox().getSelectedNamespaceId();
    }

    public boolean keepCopy() {
	return view.isKeepPrivateDashboard();
    }

    public boolean isInputValid() {
	// An empty name disables OK whatever the namespace.
	return getDashboardName().length() > 0 && isNewNameNotInUse();
    }

    private void setOkButtonState() {
	view.getOkDialogButton().setEnabled(isInputValid());
    }

    public boolean isNewNameNotInUse() {
	// Example: a dashboard named "Sales" in namespace A, published without a copy as "Sales" into
	// A, is accepted although that name is taken, because it is its own name.
	return DashboardTab.isNewNameNotInUse(getDashboardName(), getNamespaceId()) || isOriginalNameAndNoCopy();
    }

    private boolean isOriginalNameAndNoCopy() {
	// All three must hold: no private copy kept, and the name and namespace both unchanged from
	// the values recorded at show.
	return !keepCopy() && Objects.equals(getDashboardName(), originalDashboardName) && Objects.equals(getNamespaceId(), originalDashboardNamepaceId);
    }
}
