/*
 * Keeps an ordered list of tabs and answers field queries by walking that list in order,
 * delegating each lookup to the tab and then merging the results or returning the first hit. Every
 * field accessor casts each tab to TabbedDlgTab, so any tab placed into the list returned by
 * getTabs must be of that class. resetSelection copies the initial selected tab back into the
 * default tab. Both values start at -1.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TabbedDlgControl extends Control implements ITabbedDlgControl {

	/**
	 * -1 until set; resetSelection overwrites it with initialSelectedTab.
	 */
	private int defaultTab = -1;
	private int initialSelectedTab = -1;
	private List<ITabbedDlgTab> tabs = new ArrayList<ITabbedDlgTab>();
	private boolean tabstop;
	private boolean useParentDlgDefinitionsOnly;

	public void addTab(int index, TabbedDlgTab tab) {
		// Inserts at the given position and shifts later tabs right; List.add throws
		// IndexOutOfBoundsException for a negative index or one above the current count, e.g.
		// index 3 with two tabs.
		this.tabs.add(index, tab);
	}

	/**
	 * @return a list but retain order of the tabs and the tab fields as added.
	 */
	public List<Control> getControlsAsList() {
		// Concatenates the fields tab by tab, so the order is tab order first and then each tab's
		// own field order.
		List<Control> fields = new Vector<Control>();
		for (Iterator<ITabbedDlgTab> iterator = tabs.iterator(); iterator.hasNext();) {
			TabbedDlgTab tab = (TabbedDlgTab) iterator.next();
			List<Control> tabFields = tab.getControlsAsList();
			fields.addAll(tabFields);
		}
		return fields;
	}

	public int getDefaultTab() {
		return defaultTab;
	}

	public IControl getFieldByHtmlId(String htmlId) {
		// Returns the first match in tab order, so if two tabs hold the same id the earlier tab
		// wins; returns null when no tab has it.
		for (Iterator<ITabbedDlgTab> iterator = this.tabs.iterator(); iterator.hasNext();) {
			TabbedDlgTab tab = (TabbedDlgTab) iterator.next();
			IControl control = tab.getFieldByHtmlId(htmlId);
			if (control != null) {
				return control;
			}
		}
		return null;
	}

	public IControl getFieldByName(String name) {
		for (Iterator<ITabbedDlgTab> iterator = this.tabs.iterator(); iterator.hasNext();) {
			TabbedDlgTab tab = (TabbedDlgTab) iterator.next();
			IControl control = tab.getFieldByName(name);
			if (control != null) {
				return control;
			}
		}
		return null;
	}

	public Vector<IControl> getFields() {
		Vector<IControl> output = new Vector<IControl>();
		for (Iterator<ITabbedDlgTab> iterator = tabs.iterator(); iterator.hasNext();) {
			TabbedDlgTab tab = (TabbedDlgTab) iterator.next();
			Vector<IControl> controls = tab.getFields();
			output.addAll(controls);
		}
		return output;
	}

	public Hashtable<Integer, IControl> getFieldsMap() {
		Hashtable<Integer, IControl> output = new Hashtable<Integer, IControl>();
		for (Iterator<ITabbedDlgTab> iterator = tabs.iterator(); iterator.hasNext();) {
			TabbedDlgTab tab = (TabbedDlgTab) iterator.next();
			Hashtable<Integer, IControl> controls = tab.getFieldsMap();
			// putAll lets a key from a later tab replace the same key from an earlier tab.
			output.putAll(controls);
		}
		return output;
	}

	public List<ITabbedDlgTab> getTabs() {
		// The live list is returned, so changes made through it change this control's tabs.
		return tabs;
	}

	public boolean isTabstop() {
		return tabstop;
	}

	public boolean isUseParentDlgDefinitionsOnly() {
		return useParentDlgDefinitionsOnly;
	}

	public void setDefaultTab(int defaultTab) {
		this.defaultTab = defaultTab;
	}

	@Deprecated
	public void setShowProposals(boolean showPorposals) {
		// Do nothing
	}

	public void setTabstop(boolean tabstop) {
		this.tabstop = tabstop;
	}

	public void setUseParentDlgDefinitionsOnly(boolean useParentDlgDefinitionsOnly) {
		this.useParentDlgDefinitionsOnly = useParentDlgDefinitionsOnly;
	}

	@Override
	@Deprecated
	public void validate(WebSession session) throws ValidationException {
	}

	/**
	 * Resets the selected tab to the initially selected tab.
	 *
	 */
	public void resetSelection() {
		// If setInitialSelectedTab was never called, this sets the default tab back to -1.
		this.setDefaultTab(getInitialSelectedTab());
	}

	public int getInitialSelectedTab() {
		return initialSelectedTab;
	}

	public void setInitialSelectedTab(int initialSelectedTab) {
		this.initialSelectedTab = initialSelectedTab;
	}



}
