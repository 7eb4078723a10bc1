/*
 * Shows a Throwable's message, cause, top stack frame and full stack trace in a non-wrapping text
 * area inside a scrolling titled panel. init then hides the cancel button, so the only button left
 * is OK, labelled as close.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SimpleErrorDetailsDialog  extends CubeDialogBox
{
	/**
	 * Root content panel, added to the dialog's work panel at the end of the constructor.
	 */
	public VerticalPanel vp = new VerticalPanel();

	
	public SimpleErrorDetailsDialog(Throwable error)
	{
		
		setCaption(Intl.getIntl().TXT_ERROR_DETAILS());
		setSize("340px", "500px");
		vp.setSpacing(5);
		vp.setSize("100%", "100%");
		TextArea textAreaErrorDetails = new TextArea();
		textAreaErrorDetails.setSize("100%", "200px");
		StringBuilder text;
		// With frames present, the header lines come from frame 0, the point where the error was
		// raised, for example "Line number: 42", followed by one line per frame. "Exception:"
		// prints getCause(), which reads "null" when there is no cause. With no frames, only the
		// localized "unavailable" text is shown.
		if(error.getStackTrace() != null && error.getStackTrace().length > 0)
		{
			StackTraceElement firstStackElement = error.getStackTrace()[0];
			text = new StringBuilder("Message: " + error.getMessage() + "\n");
			text.append("Exception: " + error.getCause() + "\n");
			text.append("Line number: " + firstStackElement.getLineNumber() + "\n");
			text.append("Method name: " + firstStackElement.getMethodName() + "\n");
			text.append("File name: " + firstStackElement.getFileName() + "\n");
			text.append("\nStack trace:\n");
			for(StackTraceElement stackElement : error.getStackTrace())
			{
				text.append(stackElement.toString() + "\n");
			}
		}
		else
		{
			text = new StringBuilder(Intl.getIntl().TXT_PORTLET_ERR_STACK_UNAVAILABLE());
		}
		
		textAreaErrorDetails.setText(text.toString());
		// Turning wrapping off keeps each frame on a single line, so long frames scroll sideways
		// instead of breaking.
		textAreaErrorDetails.getElement().setAttribute("wrap", "off");
		
		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setSize("100%", "100%");
		scrollPanel.add(textAreaErrorDetails);
		
		com.sytavia.cubeHelper.client.ui.frames.TitledPanel errorPanel = new com.sytavia.cubeHelper.client.ui.frames.TitledPanel(Intl.getIntl().TXT_PORTLET_ERR_STACK());
		errorPanel.add(scrollPanel);
		vp.add(errorPanel);
		sinkEvents(Event.ONKEYUP);
		sinkEvents(Event.ONKEYDOWN);
		setOkButtonText(Intl.getIntl().BTN_SCHLIEBEN());
		getWorkPanel().add(vp);
	}
	

	@Override
	public void init()
	{
		super.init();
		// Hiding cancel leaves OK as the only way out, and width inherit lets it size to its
		// container.
		getCancelButton().setVisible(false);
		DOM.setStyleAttribute(getOkButton().getElement(), "width", "inherit");
	}
}
