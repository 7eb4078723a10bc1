/*
 * Wraps a CubeCheckBox around a CheckBox control. The constructor registers the box as the value
 * widget, copies the control's size, state, tooltip and name onto it, and then makes it this
 * renderer's widget. update repeats that render with a new control. getSubmitValue turns the box's
 * boolean state back into the control's checked or unchecked value string.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.CheckBox;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;

/**
 * Renders a {@link CheckBox} control.
 */
public class CheckBoxRenderer extends ControlRenderer
		implements HasSetFocus {

	private CubeCheckBox checkBox = new CubeCheckBox();

	private HandlerRegistration addClickHandler;

	public CheckBoxRenderer(CheckBox control, MaskRenderer maskRenderer) {
		super(control, maskRenderer);
		setValueWidget(checkBox);
		render(control);
		initWidget(checkBox);
	}

	public CubeCheckBox getCheckBox() {
		return checkBox;
	}

	/**
	 * Renders the given {@link com.sytavia.cube.client.controls.CheckBox Cube
	 * CheckBox control}
	 */
	private void render(CheckBox control) {
		// Any earlier click registration is removed first, so repeated updates do not stack change
		// handlers; a new one is added only when change events are to be fired.
		if (addClickHandler != null) {
			addClickHandler.removeHandler();
		}
		
		if (isControlChangedFired()) {
			addClickHandler = checkBox.addClickHandler(event -> ControlValueChangedHandler.executeChanged(this, null, false));
		}
		checkBox.setPixelSize(control.getWidth(), control.getHeight());
		checkBox.setValue(control.isChecked());
		// A read-only control is shown disabled, so it cannot be toggled.
		checkBox.setEnabled(control.isEnabled() && !control.isReadOnly());
		checkBox.setVisible(control.isVisible());
		checkBox.setTitle(control.getTooltipText());
		checkBox.setStyleName("dialog-CheckBox");
		checkBox.setName(control.getHtmlId());
	}

	public void setFocus(boolean focused) {
		// Focus is applied after the current event finishes. Visibility and enablement are checked
		// at that later time, so a box hidden or disabled in the meantime is skipped.
		Scheduler.get().scheduleDeferred(() -> {
			if (checkBox != null && checkBox.isVisible() && checkBox.isEnabled()) {
				checkBox.setFocus(focused);
			}
		});
	}

	/**
	 * Returns the checked or unchecked value of the control for the given state.
	 */
	private String getValue(CheckBox control, boolean state) {
		// Example: a checked box submits control.getCheckedValue() and an unchecked one submits
		// getUncheckedValue().
		if (state) {
			return control.getCheckedValue();
		} else {
			return control.getUncheckedValue();
		}

	}
	
	private String getValue(boolean state) {
		return getValue((CheckBox)getControl(), state);
	}

	@Override
	public String getSubmitValue() {
		return getValue(((com.google.gwt.user.client.ui.CheckBox) getValueWidget()).getValue());

	}

	public void update(Control control) {
		if (control instanceof CheckBox) {
			setControl(control);
			render((CheckBox)control);
		}
	}

	@Override
	public void setTabIndexForControl(int index) {
		Element existingCheckBox = checkBox.getElement();
		// When the element has more than one child, the tab index goes on the first child rather
		// than on the outer element.
		if (existingCheckBox.getChildCount() > 1) {
			((Element) existingCheckBox.getChild(0))
					.setTabIndex(index);
		}
	}
}
