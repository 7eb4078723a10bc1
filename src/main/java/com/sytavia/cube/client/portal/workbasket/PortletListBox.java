/*
 * A drop-down selector built from GWT tables. A bordered one-row FlexTable shows the current item,
 * and clicking it opens an auto-hiding popup whose scrollable FlexTable lists every added item.
 * addItem writes each item twice: once into a popup row and once into the model map under the same
 * row index, since a GWT widget can sit in only one parent. setSelectedIndex copies the model's
 * widgets into the display row. A click on a popup row selects it, hides the popup and notifies
 * the registered change handlers, so items must be added before any index is selected.
 */
package com.sytavia.cube.client.portal.workbasket;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasChangeHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PortletListBox extends HorizontalPanelRTLCompatible implements
		HasChangeHandlers {
	/**
	 * Column 3 of the display row holds a Hidden carrying the selected row index; getContentPanel
	 * makes that cell invisible.
	 */
	public static final int HIDDEN_COL = 3;
	private Set<ChangeHandler> changeHandlers = new HashSet<ChangeHandler>();
	private PopupPanel suggestPanel;
	private ScrollPanel scrollPanel;
	private FlexTable contextPopup = new FlexTable();
	private int selectedIndex = 0;
	private final FlexTable content;
	private Images images = MainEntryPoint.get().getImages();
	/**
	 * Maps a row index to the four widgets that are moved into the display row on selection: image
	 * or null, label, a null slot, and a Hidden holding the index.
	 */
	private Map<Integer, Widget[]> model = new HashMap<Integer, Widget[]>();

	public PortletListBox() {
		super();
		// getContentPanel reads the images field, which the field initializers have already set
		// before the constructor body runs.
		content = getContentPanel();
		content.setHeight("20px");
		content.setWidth("122px");
		content.getElement().getStyle().setBorderColor("#999999");

		add(content);

		suggestPanel = new PopupPanel(true);
		scrollPanel = new ScrollPanel(contextPopup);
		suggestPanel.setWidget(scrollPanel);
		suggestPanel.getElement().getStyle().setBorderColor("#999999");
		suggestPanel.setWidth("100%");
		suggestPanel.getElement().getStyle().setProperty("zIndex", "100");
		scrollPanel.setWidth("100%");
		contextPopup.setWidth("100%");
		scrollPanel.getElement().getStyle().setProperty("overflowX", "hidden");

		content.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				suggestPanel.showRelativeTo(PortletListBox.this);

			}

		});

		contextPopup.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// getCellForEvent yields null when the click lands outside any cell, and such
				// clicks are ignored.
				HTMLTable.Cell cell = contextPopup.getCellForEvent(event);
				if (cell != null) {
					// The popup row index equals the model key, because addItem uses getRowCount
					// for both.
					int index = cell.getRowIndex();
					setSelectedIndex(index);
					suggestPanel.hide();
					// Handlers fire only on user clicks; calling setSelectedIndex or selectItem
					// from code notifies no one.
					fireValueChanged();
				}
			}
		});
	}

	/**
	 * Column 0 gets a 16x16 transparent pixel so the label keeps its place before anything is
	 * selected. Column 2 holds the filter icon, aligned right, or mirrored through RTLController.
	 */
	public FlexTable getContentPanel() {
		FlexTable rtlSafeContentPanel = new FlexTable();
		rtlSafeContentPanel.setWidth("100%");
		rtlSafeContentPanel.setHeight("20px");
		rtlSafeContentPanel.setWidget(0, 0, images.transparentPixel(16, 16)
				.createImage());
		Label l = new Label();
		l.setWidth("60px");
		rtlSafeContentPanel.setWidget(0, 1, l);

		Image icon = images.FilterIconHover().createImage();
		icon.setWidth("15px");
		icon.setHeight("15px");
		rtlSafeContentPanel.setWidget(0, 2, icon);
		// Setting null still creates cell (0,3), which setVisible below needs in order to hide it.
		rtlSafeContentPanel.setWidget(0, 3, null);
		rtlSafeContentPanel.setWidget(0, 3, null);
		rtlSafeContentPanel.getElement().getStyle()
				.setBorderWidth(1, Style.Unit.PX);
		rtlSafeContentPanel.getElement().getStyle()
				.setBorderStyle(Style.BorderStyle.SOLID);
		rtlSafeContentPanel.getCellFormatter().setHorizontalAlignment(
				0,
				2,
				RTLController
						.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_RIGHT));
		rtlSafeContentPanel.getCellFormatter().setVisible(0, HIDDEN_COL, false);
		return rtlSafeContentPanel;
	}

	/**
	 * Items are appended: the row is the current row count, so the third added item gets row 2 and
	 * a Hidden valued "2".
	 */
	public void addItem(AbstractImagePrototype image, String text) {
		int row = contextPopup.getRowCount();
		Widget[] w = new Widget[4];
		if (image != null) {
			w[0] = image.createImage();
		} else {
			w[0] = null;
		}
		w[1] = new Label(text);
		w[2] = null;
		Hidden h = new Hidden();
		h.setValue(row + "");
		w[3] = h;
		model.put(row, w);

		// createImage is called again so that the popup has its own image widget, separate from
		// the one in the model.
		if (image != null)
			contextPopup.setWidget(row, 0, image.createImage());
		else
			contextPopup.setWidget(row, 0, images.transparentPixel(16, 16)
					.createImage());
		contextPopup.setWidget(row, 1, new Label(text));
		contextPopup.setWidget(row, 2, null);

		Hidden h2 = new Hidden();
		h2.setValue(row + "");
		contextPopup.setWidget(row, 3, h2);

		// Once the 14th item is added, the popup is fixed at 200px and the scroll panel scrolls;
		// with 13 or fewer items it grows with its content.
		if (model.size() > 13) {
			suggestPanel.setHeight("200px");
		}

	}

	public void setWidth(String width) {
		suggestPanel.setWidth(width);
		super.setWidth(width);
	}

	/**
	 * Only the popup width changes; the height argument and the box itself are left alone.
	 */
	public void setSize(String width, String height) {

		suggestPanel.setWidth(width);
	}

	public void addItem(String label) {
		addItem(null, label);
	}

	/**
	 * The index must be a key in model, or model.get returns null and the array access throws. A
	 * null image empties column 0 instead of restoring the placeholder.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		content.setWidget(0, 0, model.get(index)[0]);
		content.setWidget(0, 1, model.get(index)[1]);
		content.setWidget(0, HIDDEN_COL, model.get(index)[HIDDEN_COL]);
	}

	/**
	 * Reads the label in the popup row, so the index must be an existing row.
	 */
	public String getItemText(int index) {
		return ((Label) contextPopup.getWidget(index, 1)).getText();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Because handlers are held in a HashSet, adding the same handler again has no effect; null is
	 * returned instead of a registration.
	 */
	public HandlerRegistration addChangeHandler(ChangeHandler handler) {
		changeHandlers.add(handler);
		return null;
	}

	protected void fireValueChanged() {
		for (ChangeHandler changeHandler : changeHandlers) {
			// Each handler receives a fresh event, in the set's unspecified order.
			changeHandler.onChange(new PortletListBoxChangeEvent(this));
		}
	}

	/**
	 * Reads the label shown in the display row, which is the blank label from getContentPanel
	 * until something is selected.
	 */
	public String getSelectedItem() {
		return ((Label) content.getWidget(0, 1)).getText();
	}

	public void selectItem(int index) {
		setSelectedIndex(index);
	}

	/**
	 * Scans the model keys in HashMap order, so with duplicate labels the first match found wins.
	 * No match leaves the selection unchanged, and no handler is fired.
	 */
	public void setSelectedByLabel(String label) {
		if (label == null) {
			return;
		}
		for (Integer i : model.keySet()) {
			if (label.equals(((Label) model.get(i)[1]).getText())) {
				setSelectedIndex(i);
				return;
			}
		}

	}
}
