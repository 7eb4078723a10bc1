/*
 * Error panel for a portlet window whose search hit validation errors. Reload asks the parent
 * PortalUI to reload just this portlet, and detail opens a dialog listing the stored errors
 * together with the message.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.dialogs.ValidationErrorDetailsDialog;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;

import java.util.Collections;

/**
 * zeigt an, dass ein Portletfenster Validationsfehler hat und macht einen
 * Reload Button
 */
public class ValidationErrorPanel extends ErrorMessagePanel {

	private CrossVector<ValidationError> errors;

	public ValidationErrorPanel(PortletInitializationParameters pip, String error, int portletNo, PortalUI parent, CrossVector<ValidationError> errors) {
		super(pip, error, portletNo, parent);
		this.errors = errors;
		// The reload button is always enabled in this panel.
		reloadButton.setEnabled(true);
	}

	@Override
	void reload(ClickEvent event) {
		// The one-element list holds only this panel's portlet number, so only that portlet is
		// reloaded.
		parent.reloadPortlet(pip, Collections.singletonList(portletNo));
	}

	@Override
	void detail(ClickEvent event) {
		new ValidationErrorDetailsDialog(pip, error, errors).center();
	}

}
