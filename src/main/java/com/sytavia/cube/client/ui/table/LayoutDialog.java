/*
 * Dialog that lets the user choose the order and visibility of a grid's columns and a few display
 * options, then saves them. buildDlg opens it only when the grid has a layout object, and render
 * fills two checkbox lists from that object's columns and options. Base columns are kept out of
 * the lists but remembered, so they are saved too. onOK sends the merged column map and the option
 * flags to the common service, and after the server confirms it closes the dialog and reorders the
 * grid.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutDialog extends CubeDialogBox {

	/**
	 * Ids of fixed columns that render keeps out of the column list and that onOK puts first in
	 * the saved map.
	 */
	public static final String STANDARD_COLUMN_FOR_NUMBER = "standard_number_column";
	public static final String STANDARD_COLUMN_FOR_ICON = "standard_icon_column";
	public static final String STANDARD_COLUMN_FOR_LOCKSTATUS = "lockstatus";

	/**
	 * Keys read from the layout object's option map in render and sent back under the same keys in
	 * onOK.
	 */
	public static final String GRID_LAYOUT_OPTION_ROW_BORDER = "rowBorder";
	public static final String GRID_LAYOUT_OPTION_COLUMN_BORDER = "colBorder";
	public static final String GRID_LAYOUT_OPTION_SHOW_FOOT_NOTES = "showFootnotes";
	public static final String GRID_LAYOUT_OPTION_SHOW_HOTSPOT = "showHotspot";

	public static final String CSS_HIDE_FOOTNOTES = "hide-footnotes";
	public static final String CSS_HIDE_HOTSPOT = "hide-hotspot";

	public static void buildDlg(CubeTab cubeTab, SmartGrid table) {
		PleaseWaitOverlay.showPleaseWait(0);

		CubeSmartGridState cubeSmartGridState = table.getCubeSmartGridState();
		// If the grid has no state or no layout object, no dialog opens, though the overlay is
		// still shown and then hidden.
		if (cubeSmartGridState != null) {
			LayoutObject layoutObject = cubeSmartGridState.getLayoutObject();
			if (layoutObject != null) {
				LayoutDialog dlg = new LayoutDialog(cubeTab, table);
				dlg.render(layoutObject);
				dlg.show();
			}
		}

		PleaseWaitOverlay.hidePleaseWait();
	}

	private CubeTab cubeTab;

	private SmartGrid table;

	private ReordableCheckBoxListPanel columnBox;

	private ReordableCheckBoxListPanel optionBox;

	/**
	 * Base columns found by render, each mapped to TRUE. A LinkedHashMap keeps their order for the
	 * saved column list.
	 */
	private Map<String, Boolean> hiddenBaseColumns = new LinkedHashMap<>();

	private LayoutDialog(CubeTab cubeTab, SmartGrid table) {
		this.cubeTab = cubeTab;
		this.table = table;
		columnBox = new ReordableCheckBoxListPanel(true, 100);
		optionBox = new ReordableCheckBoxListPanel(false);
		setCaption(Intl.getIntl().TXT_CHANGE_COLUMN_ORDER());
	}

	@Override
	public void init() {
		VerticalPanel vP = new VerticalPanel();
		vP.addStyleName("audit-trail-column-change-table");
		Label txt = new Label(Intl.getIntl().TXT_CHANGE_COLUMN_ORDER_DESC());
		txt.addStyleName("bottomSpace");
		vP.add(txt);
		vP.add(columnBox);

		// The option section is added only when optionBox holds items at the time init runs.
		if (!optionBox.isEmptyList()) {
			Label txt2 = new Label(Intl.getIntl().TXT_INFOOBJ_PROPERTIES() + ":");
			txt2.addStyleName("topSpace bottomSpace");
			vP.add(txt2);
			vP.add(optionBox);
		}

		getWorkPanel().add(vP);
		super.init();
	}

	@Override
	public void onOK() {
		// Base columns come first, then the entries of columnBox in the order its map yields them.
		// A key present in both keeps its first position.
		Map<String, Boolean> v = new LinkedHashMap<>();
		v.putAll(hiddenBaseColumns);
		v.putAll(columnBox.buildValues());
		String newOrderSemicolonSeparated = StringHelper.join(v.keySet());
		Map<String, String> optionValues = new LinkedHashMap<>();
		for (Map.Entry<String, Boolean> e : optionBox.buildValues().entrySet()) {
			// A true value becomes "1". A false or null value becomes "0".
			optionValues.put(e.getKey(), Boolean.TRUE.equals(e.getValue()) ? "1" : "0");
		}
		Settings.getCommonService().updateLayoutObject(cubeTab.getSubSession(), cubeTab.getTabSessionName(), v, optionValues,
				new CubeAsyncCallback<Void>() {
					@Override
					public void onSuccess(Void result) {
						hide();
						// The reorder runs only after the server accepts the update. On failure
						// the dialog stays open.
						table.executeReorder(newOrderSemicolonSeparated, 99);
					}
				});
		// Logged at once, before the server replies.
		Console.log(v.toString());
	}

	/**
	 * Render columns and options from layout object
	 * 
	 */
	protected void render(LayoutObject layoutObject) {
		// Keys are read as 0 to size - 1, so the map must hold each of those indexes.
		Map<Integer, ColumnObject> map = layoutObject.getColumnsMap();

		int i = 0;
		int size = map.size();
		while (i < size) {
			ColumnObject co = map.get(i);
			String field = co.getId();
			String fieldName = co.getTitle();
			// An empty or null title falls back to the column id.
			if (fieldName == null || fieldName.isEmpty()) {
				fieldName = field;
			}
			if (!isBaseColumn(field)) {
				// A column is checked unless its hidden flag is TRUE, so a null flag counts as
				// visible. isDisplayAlways must not be null.
				columnBox.addItem(field, fieldName, !Boolean.TRUE.equals(co.getHidden()), co.isReorderable(),
						co.isDisplayAlways().booleanValue());
			} else {
				hiddenBaseColumns.put(field, Boolean.TRUE);
			}
			i++;
		}

		// Each option is offered only when its key is present, and it is checked only when the
		// value is "1".
		Map<String, String> options = layoutObject.getOptions();
		String rowBorder = options.get(GRID_LAYOUT_OPTION_ROW_BORDER);
		if (rowBorder != null) {
			optionBox.addItem(GRID_LAYOUT_OPTION_ROW_BORDER, Intl.getIntl().TXT_SHOW_GRID_LINE_BORDER(), "1".equals(rowBorder),
					false);
		}
		String colBorder = options.get(GRID_LAYOUT_OPTION_COLUMN_BORDER);
		if (colBorder != null) {
			optionBox.addItem(GRID_LAYOUT_OPTION_COLUMN_BORDER, Intl.getIntl().TXT_SHOW_GRID_COLUMN_BORDER(), "1".equals(colBorder),
					false);
		}
		String showFootNotes = options.get(GRID_LAYOUT_OPTION_SHOW_FOOT_NOTES);
		if (showFootNotes != null) {
			optionBox.addItem(GRID_LAYOUT_OPTION_SHOW_FOOT_NOTES, Intl.getIntl().TXT_SHOW_ADDITIONAL_INFORMATIONS(),
					"1".equals(showFootNotes), false);
		}
		String showHotspot = options.get(GRID_LAYOUT_OPTION_SHOW_HOTSPOT);
		if (showHotspot != null) {
			// The hotspot option is offered only for full-text grid state.
			if (table.getCubeSmartGridState().isFulltext()) {
				optionBox.addItem(GRID_LAYOUT_OPTION_SHOW_HOTSPOT, Intl.getIntl().TXT_SHOW_HOTSPOT(), "1".equals(showHotspot),
						false);
			}
		}
	}

	private boolean isBaseColumn(String field) {
		return STANDARD_COLUMN_FOR_NUMBER.equals(field) || STANDARD_COLUMN_FOR_ICON.equals(field)
				|| STANDARD_COLUMN_FOR_LOCKSTATUS.equals(field);
	}

}
