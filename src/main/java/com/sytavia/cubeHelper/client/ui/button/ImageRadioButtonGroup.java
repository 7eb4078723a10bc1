/*
 * Keeps the 'checked' CSS class of a set of ImageRadioButtons in step with their actual values: a
 * click on any button makes every button reapply its own current value without firing events.
 * cleanup removes the click handlers this group added and empties its set.
 */
package com.sytavia.cubeHelper.client.ui.button;

import com.google.gwt.event.shared.HandlerRegistration;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ImageRadioButtonGroup {

	private Collection<ImageRadioButton> radioButtons;

	private final Set<HandlerRegistration> registeredHandlers = new HashSet<>();

	public ImageRadioButtonGroup(Collection<ImageRadioButton> radioButtons) {
		this.radioButtons = radioButtons;
		this.radioButtons.forEach(this::addButtonListenerToButton);
	}

	private void addButtonListenerToButton(ImageRadioButton button) {
		registeredHandlers.add(button.addClickHandler((event) -> updateButtonsOnClick()));
	}

	private void updateButtonsOnClick() {
		radioButtons.forEach(button -> button.setChecked(button.isChecked(), false));
	}

	public void cleanup() {
		registeredHandlers.forEach(HandlerRegistration::removeHandler);
		registeredHandlers.clear();
	}

}
