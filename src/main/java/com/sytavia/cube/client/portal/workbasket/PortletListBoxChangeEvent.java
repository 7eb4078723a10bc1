/*
 * A ChangeEvent whose getSource returns the PortletListBox that fired it.
 */
package com.sytavia.cube.client.portal.workbasket;

import com.google.gwt.event.dom.client.ChangeEvent;

public class PortletListBoxChangeEvent extends ChangeEvent {
	private PortletListBox portletListBox;

	public PortletListBoxChangeEvent(PortletListBox portletListBox) {
		super();
		this.portletListBox = portletListBox;
	}

	@Override
	public Object getSource() {
		return portletListBox;
	}

}
