/*
 * Lists the message of each validation error, one per line, in a text area inside a scrolling
 * titled panel. That panel is appended to the vp panel inherited from ErrorDetailsDialog, below
 * whatever the superclass constructor has already put there.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ValidationErrorDetailsDialog extends ErrorDetailsDialog
{
	private final CrossVector<?> errors;
	

	public ValidationErrorDetailsDialog(PortletInitializationParameters portletInitializationParameters, String portletName, CrossVector<ValidationError> errors)
	{
		super(portletInitializationParameters, portletName);
		this.errors = errors;		
		
		TextArea textAreaErrorDetails = new TextArea();
		textAreaErrorDetails.setSize("100%", "100%");
		StringBuilder text = new StringBuilder();
		// Each message is followed by a newline, so errors "A" and "B" give "A\nB\n"; an empty
		// vector leaves the area blank.
		for(ValidationError error : errors)
		{
			text.append(error.getMessage() + "\n");
		}
		
		textAreaErrorDetails.setText(text.toString());
		
		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setSize("100%", "100%");
		scrollPanel.add(textAreaErrorDetails);
		
		// The panel starts with an empty title and is added to vp before its caption and scrolling
		// content are set.
		TitledPanel errorPanel = new TitledPanel("");
		vp.add(errorPanel);
		errorPanel.setCaption(Intl.getIntl().TXT_ERROR_DETAILS());
		errorPanel.setWidget(scrollPanel);
	}
}
