/*
 * Checkbox widget with a third, indeterminate state, built from a raw checkbox input, an overlay
 * div and a text label. Clicks on the input or on the label switch CHECKED to UNCHECKED and either
 * other state to CHECKED. A click on the div sets CHECKED or UNCHECKED depending on
 * isUncheckedOnIndeterminateState. Every change goes through setState, which updates the input,
 * swaps a CSS class on the checkbox panel and calls the change handler.
 */
package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class ThreeStateCheckbox extends Composite {

	public enum ThreeStates {
		CHECKED, UNCHECKED, INDETERMINATE
	}

	public interface ThreeStateCheckboxChangeHandler {
		void onChange(ThreeStates state);
	}


	private InputElement checkBox = (InputElement) DOM.createInputCheck().cast();
	private ThreeStates state = ThreeStates.UNCHECKED;
	private ThreeStateCheckboxChangeHandler changeHandler;
	private Element indeterminatePanel = DOM.createDiv();
	private SimplePanel checkBoxPanel = new SimplePanel();
	private Label labelPanel = new Label();
	private HorizontalPanel hp = new HorizontalPanel();
	private boolean isUncheckedOnIndeterminateState = false;
	private boolean fireEvents = true;

	public ThreeStateCheckbox() {
		hp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		hp.add(checkBoxPanel);
		hp.add(labelPanel);
		initWidget(hp);
		checkBoxPanel.setStyleName("three-state-checkbox");
		// Listeners for the input and the div are attached directly to the DOM elements, since
		// neither is a widget.
		DOM.setEventListener(checkBox, this::handleCheckBoxBrowserEvent);
		DOM.sinkEvents(Element.as(checkBox), Event.ONCLICK);

		labelPanel.addClickHandler(event -> {
			handleLabelPanelClickEvent();
		});

		setStyleName("three-state-checkbox");
		indeterminatePanel.setClassName("indeterminatePanel");
		DOM.setEventListener(indeterminatePanel, this::handleIndeterminatePanelBrowserEvent);
		DOM.sinkEvents(Element.as(indeterminatePanel), Event.ONCLICK);

		// The overlay div is appended before the input, and what it covers is left to the panel's
		// CSS classes.
		checkBoxPanel.getElement().appendChild(indeterminatePanel);
		checkBoxPanel.getElement().appendChild(checkBox);
	}

	protected void handleIndeterminatePanelBrowserEvent(Event event) {
		if (Event.ONCLICK == event.getTypeInt()) {
			if (this.isUncheckedOnIndeterminateState()) {
				this.setState(ThreeStates.UNCHECKED);
			} else {
				this.setState(ThreeStates.CHECKED);
			}
		}
	}

	protected void handleLabelPanelClickEvent() {
		switch (state) {
		case CHECKED:
			setState(ThreeStates.UNCHECKED);
			break;
		case UNCHECKED:
			setState(ThreeStates.CHECKED);
			break;
		case INDETERMINATE:
			setState(ThreeStates.CHECKED);
			break;
		}
	}

	protected void handleCheckBoxBrowserEvent(Event event) {
		if (Event.ONCLICK == event.getTypeInt()) {
			switch (state) {
			case CHECKED:
				setState(ThreeStates.UNCHECKED);
				break;
			case UNCHECKED:
				setState(ThreeStates.CHECKED);
				break;
			case INDETERMINATE:
				setState(ThreeStates.CHECKED);
				break;
			}
		}
	}

	public ThreeStates getState() {
		return state;
	}

	public void setState(ThreeStates state) {

		// A disabled input blocks every state change, including calls from code, and no handler
		// fires.
		if (checkBox.isDisabled()) {
			return;
		}

		this.state = state;

		// Exactly one of the three class names is left on the panel. INDETERMINATE leaves the
		// input unchecked and is shown only through the indeterminate class.
		checkBoxPanel.removeStyleName("checked");
		checkBoxPanel.removeStyleName("unchecked");
		checkBoxPanel.removeStyleName("indeterminate");

		switch (state) {
		case CHECKED:
			checkBox.setChecked(true);
			// The default-checked attribute is kept in step with the live checked value.
			checkBox.setDefaultChecked(true);
			checkBoxPanel.addStyleName("checked");
			break;
		case UNCHECKED:
			checkBox.setChecked(false);
			checkBox.setDefaultChecked(false);
			checkBoxPanel.addStyleName("unchecked");
			break;
		case INDETERMINATE:
			checkBox.setChecked(false);
			checkBox.setDefaultChecked(false);
			checkBoxPanel.addStyleName("indeterminate");
			break;
		}

		// The handler runs on every accepted call, even when the new state equals the old one.
		if (changeHandler != null && fireEvents) {
			changeHandler.onChange(state);
		}
	}

	public void setState(ThreeStates state, boolean fireEvents) {
		// Turns firing off for this one call only; afterwards the flag is set to true, not back to
		// its earlier value.
		this.fireEvents = fireEvents;
		setState(state);
		this.fireEvents = true;
	}

	public void setChangeHandler(ThreeStateCheckboxChangeHandler changeHandler) {
		this.changeHandler = changeHandler;
	}

	public String getText() {
		return labelPanel.getText();
	}
	
	public void setText(String text) {
		labelPanel.setText(text);
	}

	public void setGuiResourceId(String guiResourceIdPrefix) {
		GUIResourceIDHelper.setElementId(checkBox, guiResourceIdPrefix + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_THREE_STATE_CHECKBOX());
	}

	public void setEnabled(boolean enabled) {
		// Only the input is disabled, but setState checks it, so label and overlay clicks stop
		// changing the state too.
		checkBox.setDisabled(!enabled);
	}

	public boolean isUncheckedOnIndeterminateState() {
		return isUncheckedOnIndeterminateState;
	}

	public void setUncheckedOnIndeterminateState(boolean isUncheckedOnIndeterminateState) {
		this.isUncheckedOnIndeterminateState = isUncheckedOnIndeterminateState;
	}

}
