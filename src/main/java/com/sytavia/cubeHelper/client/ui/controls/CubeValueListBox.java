package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.ListBox;

/**
 * ListBox whose value is the text of the selected item, so it can be used (and sorted) like
 * other value widgets. Value change handlers are told when the user picks another item.
 */
public class CubeValueListBox extends ListBox implements HasValue<String> {

	private boolean changeHandlerAdded = false;

	@Override
	public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
		if (!changeHandlerAdded) {
			changeHandlerAdded = true;
			addChangeHandler(new ChangeHandler() {
				@Override
				public void onChange(ChangeEvent event) {
					ValueChangeEvent.fire(CubeValueListBox.this, getValue());
				}
			});
		}
		return addHandler(handler, ValueChangeEvent.getType());
	}

	/**
	 * @return the text of the selected item, null if none is selected
	 */
	@Override
	public String getValue() {
		int index = getSelectedIndex();
		return index < 0 ? null : getItemText(index);
	}

	/**
	 * Selects the first item with the given text.
	 */
	@Override
	public void setValue(String value) {
		setValue(value, false);
	}

	/**
	 * Selects the first item with the given text; nothing is selected if there is none.
	 */
	@Override
	public void setValue(String value, boolean fireEvents) {
		String oldValue = getValue();
		int newIndex = -1;
		for (int index = 0; index < getItemCount(); index++) {
			if (getItemText(index).equals(value)) {
				newIndex = index;
				break;
			}
		}
		setSelectedIndex(newIndex);
		if (fireEvents) {
			ValueChangeEvent.fireIfNotEqual(this, oldValue, getValue());
		}
	}
}
