package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.settings.CubeOption;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeHelper.client.ui.SimpleTabPanel;

import java.util.List;

/**
 * Abstract Class of Settings which defines the basic 
 * functions for each Settings Tab. 
 *
 */
public abstract class SettingsTab extends SimpleTabPanel.SimpleTab {
	
	public static final String STYLE_NAME_GENERAL_SETTINGS_LEGEND = "general-settings-legend";
	
	public static final String DEFAULT_CONTENT_WIDTH_SMALL = "14em";
	public static final String DEFAULT_CONTENT_WIDTH_MEDIUM = "18em";
	public static final String DEFAULT_CONTENT_WIDTH_LARGE = "22em";
	
	protected Settings settings;

	/**
	 * Builds the content of this tab.
	 */
	public abstract void initialize();
	
	/**
	 * Applys all changes to this section
	 */
	public abstract boolean save();
	
	/**
	 * Refreshes all contents of this tab
	 */
	public abstract void refresh();
	
	@Override
	public void destroy() {
		settings = null;		
		super.destroy();
	}

	/**
	 * 
	 * @param name
	 * @param settings
	 */
	public SettingsTab(String name, Settings settings) {
		super(name, getNewDummyFlexTable());
		this.settings = settings;
	}
	
	/**
	 * A mode other than UNCHANGED fixes the checkbox: it is disabled and checked only for TRUE,
	 * and the passed value is ignored.
	 */
	public void modifyCheckBoxWithData(CheckBox box, boolean value, LoginReturnObject.GlobalParameterMode mode) {
		if (mode == LoginReturnObject.GlobalParameterMode.UNCHANGED)
			box.setValue(value);
		else {
			box.setEnabled(false);
			box.setValue(mode == LoginReturnObject.GlobalParameterMode.TRUE);
		}
	}
	
	/**
	 * Clears the box before adding the options in list order. If several options are marked
	 * selected, the last one wins. If none is marked, no explicit selection is made.
	 */
	public void fillListBoxWithOptions(ListBox listBox, List<CubeOption> options) {
		listBox.clear();
		
		int selected = -1;
		
		for (int i = 0; i < options.size(); i++) {
			listBox.addItem(options.get(i).getItem(), options.get(i).getValue());
			if (options.get(i).isSelected())
				selected = i;
		}
		if (selected >= 0)
			listBox.setItemSelected(selected, true);
	}
	
	/**
	 * Creates a FlexTable that serves as container which will be added to
	 * the base tab panel.
	 * 
	 * @return
	 */
	public static FlexTable getNewDummyFlexTable() {
		
		FlexTable result = new FlexTable();
		result.setStyleName("settings-content-table");
		result.setCellSpacing(0);
		
		return result;
	}
	
	public void fillTable(FlexTable table, int row, int column, Widget widget) {
		table.setWidget(row, column, widget);
		table.getCellFormatter().setVerticalAlignment(row, column, HasVerticalAlignment.ALIGN_TOP);
	}
	
	/**
	 * Returns an empty string, never null, when the box is null or has nothing selected.
	 */
	public String getSelectedValue(ListBox listBox) {

		String result = "";		
		
		if (listBox != null) {
			int sIndex = listBox.getSelectedIndex();
			
			if (sIndex >= 0) {
				result = listBox.getValue(sIndex);
			}
		}
		
		return result;
	}	
	
	/**
	 * 
	 * @param widget
	 * @param width - The desired width (e.g. "20%" or "25em"), ignored if null
	 */
	public void changeElementLayoutData(Widget widget, String width) {
		if (width != null)
			widget.setWidth(width);
	}
	
	/**
     * Creates a settings option with item and value and selected or not.
     * @param item
     * @param value
     * @param isSelected
     * @return
     */
    public CubeOption createOption(String item, String value, boolean isSelected) {
    	CubeOption option = new CubeOption();
    	option.setItem(item);
    	option.setValue(value);
    	option.setSelected(isSelected);
    	return option;
    }
	
}
