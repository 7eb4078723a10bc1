/*
 * A ribbon drop-down button for picking one of four task priority levels. The constructor builds
 * one checkable entry per level, registers each in the entries map under its level, and hands the
 * list to a drop-down context menu. Clicking an entry calls setValue with the user flag set.
 * setValue folds the value through mapValue, leaves only the matching entry checked, appends that
 * entry's label to the button text and then runs the registered change handler. Calling setValue
 * with the flag false updates the display the same way but skips the handler.
 */
package com.sytavia.cube.client.workflow.dialogs.taskplanning;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriorityGroupElement extends GroupElement {

	/**
	 * The levels are spaced apart so mapValue can fold the values between them, for example 3 or 4
	 * onto 5 and 1 onto 2.
	 */
	public final static int PRIO_VALUE_VERY_HIGH = 5;
	public final static int PRIO_VALUE_HIGH = 2;
	public final static int PRIO_VALUE_NORMAL = 0;
	public final static int PRIO_VALUE_LOW = -2;

	/**
	 * Keyed by level, filled only by createEntry during construction, and read by setValue to find
	 * the entry to check.
	 */
	private Map<Integer, GroupElementWithCheckedState> entries = new HashMap<Integer, GroupElementWithCheckedState>();
	/**
	 * Null means no priority, and then the button shows only the default text.
	 */
	private Integer                                    value;
	private HasCubeHandler                             userBasedValueChangeHandler;

	public PriorityGroupElement() {
		super(new DropDownGroupIcon(MainEntryPoint.get().getImages().taskPriorityImage().createImage(), getDefaultText()), getDefaultText(), "priorityTaskButton");

		// This local list shadows the map field, and its order (highest level first) is the menu
		// order.
		List<GroupElement> entries = new ArrayList<GroupElement>();
		entries.add(createEntry(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH(), PRIO_VALUE_VERY_HIGH));
		entries.add(createEntry(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH(), PRIO_VALUE_HIGH));
		entries.add(createEntry(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL(), PRIO_VALUE_NORMAL));
		entries.add(createEntry(Intl.getIntl().TXT_DLG_TASK_APPOINTMENT_PRIO_LOW(), PRIO_VALUE_LOW));

		setContextMenu(new DropDownGroupContextMenu(entries, this));
	}

	protected static String getDefaultText() {
		return Intl.getIntl().TXT_RBN_TASK_PRIORITY();
	}

	@Override
	public void onClick() {
	}

	private GroupElementWithCheckedState createEntry(final String text, final Integer entryValue) {
		GroupElementWithCheckedState entry = new GroupElementWithCheckedState(text, "", "", this) {

			@Override
			public void onClick() {
				// The user flag makes setValue run the change handler after it updates the
				// display.
				PriorityGroupElement.this.setValue(entryValue, true);
			}

			@Override
			public boolean isGroupElementDragActive() {
				return false;
			}
		};
		this.entries.put(entryValue, entry);
		return entry;
	}

	public void setValue(Integer value, boolean userBased) {
		// Every value is mapped, so a programmatic value such as 3 is folded onto its standard
		// level and checks the matching entry.
		this.value = mapValue(value);

		for (GroupElementWithCheckedState entry : entries.values()) {
			entry.setCheckedState(false);
		}

		String text;
		GroupElementWithCheckedState entry = this.entries.get(this.value);
		// Only a null value misses here, because mapValue returns one of the four registered keys
		// for anything else.
		if (entry == null) {
			text = getDefaultText();
		} else {
			text = getDefaultText() + " " + entry.getText();
			entry.setCheckedState(true);
		}
		setText(text);

		if (userBased && userBasedValueChangeHandler != null) {
			userBasedValueChangeHandler.executeHandler();
		}
	}

	public void setUserBasedValueChangeHandler(final HasCubeHandler handler) {
		this.userBasedValueChangeHandler = handler;
	}

	public Integer getValue() {
		return value;
	}

	/**
	 * Bildet die übergebene Priorität auf die im Ribbon wählbaren Standardwerte ab oder sorgt dafür das kein Wert
	 * gewählt ist.
	 *
	 * @param val
	 *            Priorität die abgebildet werden soll
	 * @return Wie Priorität dargestellt wird. NULL, wenn keine Priorität übergeben wird
	 */
	public static Integer mapValue(final Integer val) {
		if (val == null) return null;

		// Example: 3 is above 2 and maps to 5, 1 maps to 2, -7 maps to -2, and only 0 stays 0.
		if (val > PRIO_VALUE_HIGH) {
			return PRIO_VALUE_VERY_HIGH;
		} else if (val > PRIO_VALUE_NORMAL) {
			return PRIO_VALUE_HIGH;
		} else if (val < PRIO_VALUE_NORMAL) {
			return PRIO_VALUE_LOW;
		} else {
			return PRIO_VALUE_NORMAL;
		}
	}
}
