package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.objects.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This Panel holds checkboxes, each representing one object.
 */
public class OptionsListPanel extends Composite {

	/**
	 * The wrapped flow panel.
	 */
	private FlowPanel fp;

	/**
	 * The checked objects by id.
	 */
	private Map<String, BaseObject> checkedValues;
	
	/**
	 * All objects by id.
	 */
	private Map<String, BaseObject> allValues;
	
	/**
	 * CheckBoxes of all objects by id.
	 */
	private Map<String, CheckBox> checkBoxesMap;

	/**
	 * default constructor
	 */
	public OptionsListPanel() {
		super();

		fp = new FlowPanel();
		fp.addStyleName("options-list-panel");
		checkedValues = new HashMap<>();
		allValues = new HashMap<>();
		checkBoxesMap = new HashMap<>();
		initWidget(fp);
	}

	/**
	 * Sets the checkbox of an object to checked or unchecked.
	 * 
	 * @param obj the object whose checkbox has to be set.
	 * @param value Specify true or false to set the checkbox.
	 */
	public void setChecked(BaseObject obj, boolean value) {
		// Objects are matched by id, not by identity, so a different instance with the same id
		// toggles the same checkbox.
		String id = obj.getId();
		CheckBox cb = checkBoxesMap.get(id);
		BaseObject val = allValues.get(id);
		// Ids that were never added through addValue are ignored silently.
		if (cb != null && val != null) {
			setCheckedImpl(val, value, cb);
		}
	}

	/**
	 * Checks if the checkbox of an object is set to checked.
	 * 
	 * @param obj the object which has to be checked.
	 * @return True if the checkbox is set. Otherwise false.
	 */
	public boolean isChecked(BaseObject obj) {
		// This reads the internal map, not the checkbox state, and the two are only kept in sync
		// through setCheckedImpl.
		return checkedValues.containsKey(obj.getId());
	}

	/**
	 * Checks if the panel already contains the value.
	 * 
	 * @param obj the object which has to be checked.
	 * @return True if value exists. Otherwise false.
	 */
	public boolean hasValue(BaseObject obj) {
		return allValues.containsKey(obj.getId());
	}

	/**
	 * Sets the checked field and the corresponding checkbox.
	 * 
	 * @param obj the object which has changed.
	 * @param value the new checked field.
	 * @param cb the corresponding checkbox
	 */
	private void setCheckedImpl(BaseObject obj, boolean value, CheckBox cb) {
		String id = obj.getId();
		if (value) {
			// The map and the checkbox are always updated together; setting the checkbox directly
			// would leave isChecked stale.
			checkedValues.put(id, obj);
		} else {
			checkedValues.remove(id);
		}
		cb.setValue(value);
	}

	/**
	 * Adds a new value.
	 * 
	 * @param obj the object which has to be added.
	 * @param isChecked if checked add the value to the set of checked values.
	 */
	public void addValue(BaseObject obj, boolean isChecked) {
		FlowPanel row = new FlowPanel();
		CheckBox cb = new CheckBox();
		// An empty div is appended inside the checkbox element, which the stylesheet can use for a
		// custom check mark.
		cb.getElement().appendChild(Document.get().createDivElement());
		Label nameLabel = new Label(obj.getDisplayName());

		// The handler sits on the whole row, so clicking the label toggles too. It flips the state
		// from the map, not from the click target.
		row.addDomHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				setCheckedImpl(obj, !isChecked(obj), cb);
			}
		}, ClickEvent.getType());

		row.add(cb);
		row.add(new SimplePanel(nameLabel));

		String id = obj.getId();
		// Adding an id that already exists replaces the map entries, but the old row stays in the
		// panel.
		allValues.put(id, obj);
		checkBoxesMap.put(id, cb);

		setCheckedImpl(obj, isChecked, cb);
		fp.add(row);
	}

	/**
	 * Gets all checked objects.
	 * 
	 * @return List of checked objects.
	 */
	public List<BaseObject> getCheckedIdsAsList() {
		List<BaseObject> ret = new ArrayList<>();
		// The result is a copy, so callers can change it without touching the panel; the order
		// follows HashMap iteration, not insertion.
		ret.addAll(checkedValues.values());
		return ret;
	}

	/**
	 * Cleans the panel.
	 */
	public void clear() {
		// All three maps are cleared together with the widgets so that ids can be added again
		// afresh.
		fp.clear();
		checkedValues.clear();
		allValues.clear();
		checkBoxesMap.clear();
	}

	/**
	 * Do we have checkedValues?
	 * 
	 * @return true if yes, otherwise false.
	 */
	public boolean hasCheckedValues() {
		return !checkedValues.isEmpty();
	}
}
