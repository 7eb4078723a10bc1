package com.sytavia.cube.client.main.settings;

import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.ListBox;

/**
 * A list box with notification where you can see that the value is changed.
 */
public class ListBoxWithEffectAfterRefresh extends SettingWithEffectAfterRefresh {

	/**
	 * One list box per setting; change events from it mark the setting for refresh checking.
	 */
	ListBox listBox = new ListBox();

	/**
	 * Instantiates a new list box with effect after refresh.
	 *
	 * @param bar the bar
	 */
	public ListBoxWithEffectAfterRefresh(NotificationBar bar) {
		super(bar);
		add(listBox);
		listBox.setWidth("100%");
		// Every change runs handleChange, and handlers added through addChangeHandler are called
		// in addition to it, not instead of it.
		listBox.addChangeHandler(event -> handleChange());
	}

	/**
	 * Gets the list box.
	 *
	 * @return the list box
	 */
	public ListBox getListBox() {
		return listBox;
	}

	/**
	 * Gets the selected value.
	 *
	 * @return the selected value
	 */
	@Override
	public String getSelectedValue() {
		// The value of the selected item, not its label, is what is compared and stored.
		return listBox.getSelectedValue();
	}

	/**
	 * Adds the change handler.
	 *
	 * @param changeH the change h
	 */
	public void addChangeHandler(ChangeHandler changeH) {
		listBox.addChangeHandler(changeH);
	}

	/**
	 * Gets the selected index.
	 *
	 * @return the selected index
	 */
	public int getSelectedIndex() {
		return listBox.getSelectedIndex();
	}

	/**
	 * Gets the value.
	 *
	 * @param index the index
	 * @return the value
	 */
	public String getValue(int index) {
		return listBox.getValue(index);
	}

}
