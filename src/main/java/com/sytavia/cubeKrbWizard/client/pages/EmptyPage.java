/*
 * A wizard page whose built UI is only a vertical panel holding a headline with the page's name,
 * with no other content or controls.
 */
package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;

public class EmptyPage extends WizardPage {
	
	public EmptyPage(String PageName) {
		super(PageName);
	}

	@Override
	public Widget buildUI() {
		VerticalPanel vpanel = new VerticalPanel();
		HeadlineWidget headline = new HeadlineWidget(2);
		headline.setText(getName());
		
		vpanel.add(headline);
		return vpanel;
	}
}
