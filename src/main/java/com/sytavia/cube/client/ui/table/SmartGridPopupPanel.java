/*
 * Builds and places popup menus for a results grid: the value list of a column filter and the
 * value list of a multi-value cell. showFilterValues fetches a column's filter values from
 * CommonService. Its callback fills a ContextMenu with the fixed entries first and one entry per
 * value after them. Most filter entries write hidden fields on the grid and submit the grid's
 * form, so the filter is applied on the next page load. Each entry runs its command and then hides
 * the open popup. handleShow places both kinds of menu.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElementLabelAsHtml;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValuesObject;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * SmartGridPopupPanel provides necessary popup panels for results grid.
 * 
 */

public class SmartGridPopupPanel {

	/**
	 * Prefix joined with the column number to name a filter column; for column 3 this gives
	 * "colFilter3".
	 */
	private static final String COL_FILTER = "colFilter";
	/**
	 * Value written to "addfilteraction" by every entry that submits a filter.
	 */
	private static final String ADDFILTER = "addfilter";

	private SmartGridPopupPanel() {
		// Constructor is private. There are only static methods.
	}

	/**
	 * The command runs before the popup is hidden. The label is plain text, shown next to the
	 * empty16 image.
	 */
	private static ContextMenuElement createContextMenuElement(BasicContextMenu parentMenu, String itemText,
			final Command command) {
		return new ContextMenuElement(MainEntryPoint.get().getImages().empty16(), itemText, parentMenu, "", "") {
			@Override
			public void onClick(NativeEvent event) {
				command.execute();
				CubeDOM.hideOpenPopUpPanel();
			}
		};
	}

	/**
	 * Hands the form id to a page-level JavaScript function; callers in this class pass the grid's
	 * name as the id.
	 */
	protected native static void submitForm(String formId) /*-{
		$wnd.com_sytavia_cube_submitenginefunction(formId);      
	}-*/;

	/**
	 * "All" is always added. "..." is added only when custom settings are enabled, which is true
	 * by default. Empty and not-empty come as a pair, only when the column has empty values.
	 */
	private static void addStandardMenuItems(final SmartGrid resultsGrid, final int columnNumber,
			final String columnName, FilterValuesObject fvo, ContextMenu contextMenu) {

		contextMenu.addElement(getMenuItemAll(resultsGrid, columnNumber, contextMenu));

		if (fvo.isCustomSettingsEnabled()) {
			contextMenu.addElement(getMenuItemCustom(resultsGrid, columnNumber, columnName, contextMenu));
		}
		if (fvo.hasColumnEmptyValues()) {
			contextMenu.addElement(getMenuItemEmpty(resultsGrid, columnNumber, contextMenu));
			contextMenu.addElement(getMenuItemNotEmpty(resultsGrid, columnNumber, contextMenu));
		}

	}

	/**
	 * htmlValue must not be null, since isEmpty is called on it. When it is empty, the plain value
	 * is the label. Otherwise the HTML is shown as the label, but the plain value is still the one
	 * submitted.
	 */
	private static ContextMenuElement createMenuItem(final SmartGrid resultsGrid, final int columnNumber,
			final String value, String htmlValue, BasicContextMenu parentMenu) {

		Command command = () -> {
			resultsGrid.setValueOfHiddenField("addfilteraction", ADDFILTER);
			resultsGrid.setValueOfHiddenField("addfiltercolumn", COL_FILTER + columnNumber);
			resultsGrid.setValueOfHiddenField("addfiltervalue", value);
			SmartGridPopupPanel.submitForm(resultsGrid.getName());
		};

		if (htmlValue.isEmpty()) {
			return createContextMenuElement(parentMenu, value, command);
		}

		return new ContextMenuElementLabelAsHtml(MainEntryPoint.get().getImages().empty16().createImage(), htmlValue,
				parentMenu, "", "") {
			@Override
			public void onClick(NativeEvent event) {
				command.execute();
				CubeDOM.hideOpenPopUpPanel();
			}
		};

	}

	/**
	 * Clears this column's filter by setting the remove action and the column id, then submits.
	 */
	private static ContextMenuElement getMenuItemAll(final SmartGrid resultsGrid, final int columnNumber,
			BasicContextMenu parentMenu) {
		return createContextMenuElement(parentMenu, Intl.getIntl().TXT_ALLE(), () -> {
			resultsGrid.setValueOfHiddenField("addfilteraction", ADDFILTER);
			resultsGrid.setValueOfHiddenField("removefilteraction", "removefilter");
			resultsGrid.setValueOfHiddenField("removefiltercolumn", COL_FILTER + columnNumber);
			SmartGridPopupPanel.submitForm(resultsGrid.getName());
		});
	}

	/**
	 * Submits nothing itself; it passes the filter column id and the column name to
	 * SmartGrid.showCustomFilterForSmartGrid.
	 */
	private static ContextMenuElement getMenuItemCustom(final SmartGrid resultsGrid, final int columnNumber,
			final String columnName, BasicContextMenu parentMenu) {
		return createContextMenuElement(parentMenu, "...", () -> {
			resultsGrid.setValueOfHiddenField("addfilteraction", ADDFILTER);
			SmartGrid.showCustomFilterForSmartGrid(resultsGrid.getName(), resultsGrid.getTabSession(),
					COL_FILTER + columnNumber, columnName);
		});
	}

	/**
	 * Expressed as a custom filter: op1 "blank", a single-space value1 and "or" as the joining
	 * operator.
	 */
	private static ContextMenuElement getMenuItemEmpty(final SmartGrid resultsGrid, final int columnNumber,
			BasicContextMenu parentMenu) {
		return createContextMenuElement(parentMenu, Intl.getIntl().FILTER_EMPTY(), () -> {
			resultsGrid.setValueOfHiddenField("addfilteraction", ADDFILTER);
			resultsGrid.setValueOfHiddenField("customfilteraction", "addcustomfilter");
			resultsGrid.setValueOfHiddenField("customfiltercolumnname", COL_FILTER + columnNumber);
			resultsGrid.setValueOfHiddenField("op1", "blank");
			resultsGrid.setValueOfHiddenField("value1", " ");
			resultsGrid.setValueOfHiddenField("andor", "or");
			SmartGridPopupPanel.submitForm(resultsGrid.getName());
		});
	}

	/**
	 * Same fields as the empty entry, with op1 "nonblank".
	 */
	private static ContextMenuElement getMenuItemNotEmpty(final SmartGrid resultsGrid, final int columnNumber,
			BasicContextMenu parentMenu) {
		return createContextMenuElement(parentMenu, Intl.getIntl().FILTER_NOT_EMPTY(), () -> {
			resultsGrid.setValueOfHiddenField("addfilteraction", ADDFILTER);
			resultsGrid.setValueOfHiddenField("customfilteraction", "addcustomfilter");
			resultsGrid.setValueOfHiddenField("customfiltercolumnname", COL_FILTER + columnNumber);
			resultsGrid.setValueOfHiddenField("op1", "nonblank");
			resultsGrid.setValueOfHiddenField("value1", " ");
			resultsGrid.setValueOfHiddenField("andor", "or");
			SmartGridPopupPanel.submitForm(resultsGrid.getName());
		});
	}

	/**
	 * Returns false at once, before the server answers; the menu is built in the callback.
	 * Please-wait is hidden on both success and failure. A null result or a null value list shows
	 * nothing and reports nothing. The anchor cell's id is "resultFilterTd" plus the column
	 * number, for example "resultFilterTd3". If that cell is missing, no menu appears.
	 */
	static boolean showFilterValues(final SmartGrid resultsGrid, final int columnNumber, final String columnName) {
		CubeDOM.hideOpenPopUpPanel();
		CommonService.Instance.getInstance().getFilterValues(columnNumber, resultsGrid.getTabSession(),
				resultsGrid.getSubSession(), new AsyncCallback<FilterValuesObject>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.hidePleaseWait();
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(FilterValuesObject fvo) {
						MainEntryPoint.hidePleaseWait();

						if (fvo != null && fvo.getValues() != null) {
							ContextMenu contextMenu = new ContextMenu();

							addStandardMenuItems(resultsGrid, columnNumber, columnName, fvo, contextMenu);

							for (int i = 0; i < fvo.getValues().size(); i++) {
								String value = fvo.getValues().get(i).getValue();
								String htmlValue = fvo.getValues().get(i).getHtmlValue();
								contextMenu.addElement(createMenuItem(resultsGrid, columnNumber, value, htmlValue, contextMenu));
							}

							Element target = resultsGrid.getElementOnDomOnly("resultFilterTd" + columnNumber);

							if (target != null) {
								// Passing x as minus offsetWidth cancels the clientWidth that
								// handleShow adds. For a cell at left 100 with clientWidth 80 and
								// offsetWidth 82, the menu opens at 98, which is 2 pixels below
								// the cell.
								handleShow(resultsGrid, contextMenu, target, 2, -target.getOffsetWidth());
							}
						}
					}

				});
		return false;
	}

	/**
	 * Top is the target's bottom edge plus y. Left is the target's left edge plus clientWidth plus
	 * x. When a grid is given, its frame offsets are added to both.
	 */
	private static void handleShow(SmartGrid rg, ContextMenu contextMenu, Element target, int y, int x) {
		contextMenu.addUseWhiteSpacePre();

		int absLeft = target.getAbsoluteLeft();
		int absTop = target.getAbsoluteTop() + target.getOffsetHeight() + y;

		if (rg != null) {
			absLeft += rg.getAbsoluteFrameLeft();
			absTop += rg.getAbsoluteFrameTop();
		}

		contextMenu.setPopupPosition(absLeft + target.getClientWidth() + x, absTop);
		contextMenu.show();

		// In right-to-left mode the menu is shown again, moved left by its own width. That width
		// is read after the first show.
		if (RTLController.isRTLViewMode()) {
			contextMenu.setPopupPosition(absLeft - contextMenu.getRealOffsetWidth() - x, absTop);
			contextMenu.show();
		}
	}

	/**
	 * Clicks with Ctrl or Shift held get no menu, and false is returned in every case. The
	 * JavaScript object is read as an array of strings, one menu entry per string.
	 */
	public static boolean showMultiValueCell(JavaScriptObject jso, String gridName, Event event) {
		if (!event.getCtrlKey() && !event.getShiftKey()) {
			Element target = event.getEventTarget().cast();
			final JsArrayString values = jso.cast();

			// Deferred so the menu is built after the current event has been handled. The grid
			// comes from the cache by name and may be null, in which case no frame offset is
			// added.
			Scheduler.get().scheduleDeferred(() -> {
				SmartGrid resultsGrid = MainEntryPoint.get().getCache().getGrid(gridName);

				Element td = target;

				// walk up to the outermost cell below the enclosing tbody
				Element curr = target;
				// If no td lies above the target, the target itself is the anchor. The walk stops
				// at the first tbody or at the top of the tree.
				while (curr != null) {
					String tn = curr.getTagName();
					if (tn.equalsIgnoreCase("td")) {
						td = curr;
					} else if (tn.equalsIgnoreCase("tbody")) {
						break;
					}
					curr = curr.getParentElement();
				}

				ContextMenu contextMenu = new ContextMenu();

				for (int i = 0, l = values.length(); i < l; i++) {
					final String value = values.get(i);
					
					final Command executionCommand = () -> {
						
					};
					
					contextMenu.addElement(createContextMenuElement(contextMenu, value, executionCommand));					
				}
				// With y as 1 and x as -14, the menu opens 1 pixel below the cell and 14 pixels
				// left of the cell's inner right edge.
				handleShow(resultsGrid, contextMenu, td, 1, -14);
			});
		}
		return false;
	}
}
