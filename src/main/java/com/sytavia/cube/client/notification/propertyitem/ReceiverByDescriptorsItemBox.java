/*
 * Descriptor checkbox selection whose dialog starts with a "Name:" label and is captioned with the
 * descriptors text.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ReceiverByDescriptorsItemBox extends PropertyItemCheckBoxSelection {

	private Label name = null;

	public ReceiverByDescriptorsItemBox(PropertyItemValue descriptorsPropertyItem) {
		super(descriptorsPropertyItem);
		name = new Label(Intl.getIntl().TXT_NAME() + ":");
		name.addStyleName("bottomSpace");
	}

	/**
	 * Adds the same label instance on each call and returns the localized descriptors caption.
	 */
	@Override
	public String initDialogData(VerticalPanel panel) {
		panel.add(name);
		return Intl.getIntl().TXT_DESCRIPTORS();
	}

}
