package com.sytavia.cube.client.workflow.dialogs.taskplanning;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * List box with the four priority levels; an empty first item stands for "no priority" and is
 * added or removed by init.
 */
public class PriorityListBox extends ListBox implements IsDestroyable {

	Integer initValue;
	private HandlerRegistration handlerRegistration;

	public PriorityListBox() {
		this.addItem(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH(), String.valueOf(PriorityGroupElement.PRIO_VALUE_VERY_HIGH)); // 0
		this.addItem(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH(), String.valueOf(PriorityGroupElement.PRIO_VALUE_HIGH)); // 1
		this.addItem(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL(), String.valueOf(PriorityGroupElement.PRIO_VALUE_NORMAL)); // 2
		this.addItem(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_LOW(), String.valueOf(PriorityGroupElement.PRIO_VALUE_LOW)); // 3

		// Keeps initValue in step with the selection; the empty item sets it to null.
		this.handlerRegistration = this.addChangeHandler(event -> {
			String selectedItemValue = getValue(getSelectedIndex());
			if (selectedItemValue.isEmpty()) {
				initValue = null;
			} else {
				initValue = Integer.parseInt(selectedItemValue);
			}
		});
	}

	public void init(Integer priority) {
		/*
		 * Prio-Werte weichen zum Standard ab, deswegen werden diese angepasst.
		 */

		/*
		 * Wenn Priorität gesetzt ist, dann wird diese über den übergebenen Parameter gemappt. Danach wird ein leeres
		 * Element am Anfang der Liste entfernt und das passende Element in der Liste gesetzt. Ohne Priorität wird ein
		 * leeres Element am Anfang der Liste eingefügt und selektiert.
		 */
		if (priority == null) {
			this.initValue = priority;
			// Adds the empty item only once, so repeated init(null) calls never stack blank rows.
			if (!getValue(0).isEmpty()) {
				insertItem("", "", 0);
			}
			setSelectedIndex(0);
			return;
		}

		// The stored priority is mapped, so a value of 3 selects the very-high item holding 5.
		this.initValue = PriorityGroupElement.mapValue(priority);
		if (getValue(0).isEmpty()) {
			removeItem(0);
		}

		for (int i = 0; i < getItemCount(); i++) {
			String value = getValue(i);
			if (value.isEmpty()) {
				continue;
			}
			// initValue is an Integer compared with an int, so it is unboxed; it is non-null here
			// because mapValue gets a non-null priority.
			if (initValue == Integer.parseInt(value)) {
				setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Ruft die aktuell selektierte Priorität ab.
	 *
	 * @return Die aktuell selektierte Priorität
	 */
	public Integer getValue_2() {
		// Returns the value tracked by the change handler or init, not read back from the
		// selection.
		return initValue;
	}

	public void setGuiResourceId(String dialogId) {
		GUIResourceIDHelper.setControlId(this.getElement(), dialogId + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_GROUP_PRIO(), GUIResourceIDHelper.ControlType.ListBox);
	}

	@Override
	public void destroy() {
		if (this.handlerRegistration != null) {
			this.handlerRegistration.removeHandler();
			this.handlerRegistration = null;
		}
	}
}
