/*
 * Lets the user pick one namespace from a list, showing each option as its shortcut followed by
 * its URI in parentheses. setNamespaces stores the list and fills the inner combobox. The id
 * lookup and selectDefaultNamespace then search that stored list, so setNamespaces has to run
 * first; otherwise streaming the null field throws a NullPointerException. The selected id and URI
 * getters return null while nothing is selected.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;
import java.util.Objects;

public class NamespaceCombobox implements IsWidget {

    /**
     * Inner generic combobox that renders the options and tracks the selection; asWidget hands it
     * out directly.
     */
    private WidgetCombobox<NamespaceObject> widgetCombobox;

    /**
     * List last passed to setNamespaces, kept so ids can be matched back to their objects.
     */
    private List<NamespaceObject> namespaces;

    public NamespaceCombobox() {
	widgetCombobox = new WidgetCombobox<NamespaceObject>() {
	    @Override
	    protected Widget createOptionWidget(NamespaceObject item) {
		// A namespace with shortcut x and URI u is shown as "x (u)".
		return DashboardUtil.createWidgetOption(BorderStyle.NONE, 1, item.getShortCut() + " (" + item.getUri() + ")");
	    }
	};
	DashboardUtil.setGuiResourceId(widgetCombobox, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_NAMESPACE_LISTBOX());
	widgetCombobox.setWidth("100%");
	widgetCombobox.getElement().getStyle().setPaddingLeft(2, Style.Unit.PX);
    }

    public HandlerRegistration addChangeHandler(ChangeHandler changeHandler) {
	return widgetCombobox.addChangeHandler(changeHandler);
    }

    public void setNamespaces(List<NamespaceObject> namespaces) {
	this.namespaces = namespaces;
	widgetCombobox.setOptions(namespaces);
    }

    public void setSelectedNamespaceId(String namespaceId) {
	// An id that matches no stored namespace resolves to null before it reaches the combobox.
	widgetCombobox.setSelectedOption(getNamespaceObjectById(namespaceId));
    }

    @Override
    public Widget asWidget() {
	return widgetCombobox;
    }

    public void selectDefaultNamespace() {
	// Only the first namespace flagged as default is selected. If none is flagged, the current
	// selection stays as it is.
	namespaces.stream().filter(NamespaceObject::isDefaultNamespace).findFirst()
		.ifPresent(defaultNamespace -> {
		    setSelectedNamespaceId(defaultNamespace.getId());
		});
    }

    private NamespaceObject getNamespaceObjectById(String namespaceId) {
	// Objects.equals is used, so a null id matches a namespace whose own id is null.
	return namespaces.stream().filter(namespace -> Objects.equals(namespace.getId(), namespaceId)).findFirst().orElse(null);
    }

    public String getSelectedNamespaceId() {
	// Guards the value access so an empty selection yields null instead of dereferencing a missing
	// option.
	if ( widgetCombobox.hasSelectedOption() ) {
	    return widgetCombobox.getSelectedOptionValue().getId();
	}
	return null;
    }

    public String getSelectedNamespaceUri() {
	if ( widgetCombobox.hasSelectedOption() ) {
	    return widgetCombobox.getSelectedOptionValue().getUri();
	}
	return null;
    }
}
