package com.sytavia.cubeHelper.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;

public abstract class ToggleSwitch extends Composite {
	private static final String SWITCH_ON = "switch-on";
	private FlowPanel fp = new FlowPanel();
	private SimplePanel outer = new SimplePanel(fp);
	private SimplePanel indicator = new SimplePanel();
	/**
	 * Instantiates a new toggle switch.
	 */
	public ToggleSwitch() {
		super();
		fp.add(indicator);

		outer.addStyleName("toggle-switch-vertical");
		indicator.addStyleName("indicator");

		initWidget(outer);
		// Asks onValueChange with the opposite of the current state and shows it only if that returns true,
		// so the subclass can refuse the change.
		addDomHandler(event -> { boolean newValue = !getElement().hasClassName(SWITCH_ON); if (onValueChange(newValue)) setSwitchOn(newValue); }, ClickEvent.getType());
	}
	
	/**
	 * Sets the switch on.
	 *
	 * @param value
	 *            the new switch on
	 */
	public void setSwitchOn(boolean value) {
		// Adds or removes the switch-on class on the outer element.
		CubeDOM.updateCSSClass(outer, SWITCH_ON, value);
	}
	
	/**
	 * Called if value changes.
	 *
	 * @param newValue
	 *            the new value
	 * @return true, if successful
	 */
	public abstract boolean onValueChange(boolean newValue);
}
