/*
 * Editable list of text values, each with an active flag and, when the subclass allows ordering, a
 * 1-based position box between up and down arrows. Rows live in a FlexTable: row 0 holds the
 * captions, the last row holds the add button, and entry i sits in table row i+1. The entries list
 * is kept in the same order as those rows. Every move takes the entry out, reinserts it at the
 * target index and renumbers all position boxes. getValues reads back the non-blank entries in
 * on-screen order, and the enabled flag gates every click handler.
 */
package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class SortableValueEnumerationPanel extends Composite {

	private FlexTable ft = new FlexTable();
	private Button newValue = new Button();
	/**
	 * Same order as table rows 1..n, so an entry's index plus one is both its table row and the
	 * number shown in its position box.
	 */
	private List<SortableValueEnumerationPanelEntry> entries = new ArrayList<SortableValueEnumerationPanelEntry>();
	/**
	 * Checked by the add, move and remove click handlers, and copied into each new entry's text
	 * boxes when the entry is built.
	 */
	boolean enabled = true;

	public TextBox createTextField(String value, CubeHandler handler) {
		TextBox tb = new TextBox();
		tb.setText(value);
		// The handler is passed to FieldValidationSimple together with the box; the position boxes
		// supply their reorder logic through it.
		FieldValidationSimple.initDigitTextBox(tb, 2, true, handler);
		return tb;
	}

	public SortableValueEnumerationPanel(List<ValueWithActiveState> values) {
		init(values);
		newValue.addClickHandler(event -> {
			if (enabled) {
				final SortableValueEnumerationPanelEntry entry = addEmptyEntry();
				// Focus is set after a 200 ms delay rather than at once, and returning false makes
				// the scheduled command run only once.
				Scheduler.get().scheduleFixedDelay(() -> {
					entry.focus();
					return false;
				}, 200);
			}
		});
		initWidget(ft);
		addStyleName("sortable-value-enumeration-panel basic-table");
		newValue.setText(getAddNewEntryText());
	}

	private void addValue(SortableValueEnumerationPanelEntry entry) {
		// Appends without renumbering, because a new entry's position box was already filled with
		// entries.size()+1 when it was built, which matches this slot.
		addValue(entry, entries.size(), false);
	}

	protected abstract boolean isOrderingAvailable();

	private void addValue(SortableValueEnumerationPanelEntry entry, int pos, boolean updateNumbers) {
		// Removing first lets one method serve both insertion and moves, and pos is then an index
		// into the list without this entry. Example: with three entries, moving index 1 down to
		// pos 2 takes it out, leaving two, then adds it at index 2 (the end), with table row 3
		// inserted just above the add button.
		removeEntry(entry);
		ft.insertRow(pos + 1);
		ft.setWidget(pos + 1, 0, entry.getValueTextBox());
		if (isOrderingAvailable()) {
			ft.setWidget(pos + 1, 1, entry.getOrderPanel());
		}
		ft.setWidget(pos + 1, 2, entry.getActiveCheckBox());
		ft.setWidget(pos + 1, 3, entry.getRemoveIcon());
		entries.add(pos, entry);
		if (updateNumbers) {
			updateAllNumberIndex();
		}
	}

	private void updateAllNumberIndex() {
		for (SortableValueEnumerationPanelEntry entry : entries) {
			entry.getNumberTextBox().setText(String.valueOf(entries.indexOf(entry) + 1));
		}
	}

	private SortableValueEnumerationPanelEntry addEmptyEntry() {
		SortableValueEnumerationPanelEntry entry = new SortableValueEnumerationPanelEntry("", true);
		addValue(entry);
		return entry;
	}

	private void removeEntry(SortableValueEnumerationPanelEntry entry) {
		final int pos = entries.indexOf(entry);
		// An entry not yet in the list has no row to drop, and the list removal is then a no-op.
		if (pos >= 0) {
			ft.removeRow(pos + 1); // +1 for headline
		}
		entries.remove(entry);
	}

	private void init(List<ValueWithActiveState> values) {
		ft.clear();
		ft.setText(0, 0, getTableCaptionForInput());
		if (isOrderingAvailable()) {
			ft.setText(0, 1, getTableCaptionForOrder());
		}
		ft.setText(0, 2, getTableCaptionForActive());
		ft.setText(0, 3, getRemoveTitle());
		ft.getRowFormatter().addStyleName(0, "dark");
		// The button starts in row 1 and is pushed down as each entry row is inserted above it, so
		// it always stays last.
		ft.setWidget(1, 0, newValue);
		ft.getFlexCellFormatter().setColSpan(1, 0, 4);
		// An empty input list gets one blank, active value added to it, so the table always opens
		// with at least one row to type into.
		if (values.isEmpty()) {
			values.add(new ValueWithActiveState("", true));
		}
		for (ValueWithActiveState value : values) {
			addValue(new SortableValueEnumerationPanelEntry(value.getValue(), value.isActive()));
		}
	}

	public List<ValueWithActiveState> getValues() {
		List<ValueWithActiveState> values = new ArrayList<ValueWithActiveState>();
		for (SortableValueEnumerationPanelEntry entry : entries) {
			final String value = entry.getValue();
			final boolean active = entry.getActiveCheckBox().getValue();
			// Whitespace-only entries are skipped, but kept values are returned untrimmed.
			if (!value.trim().isEmpty()) {
				values.add(new ValueWithActiveState(value, active));
			}
		}
		return values;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		CubeDOM.updateCSSClass(this, "disabled", !enabled);
		for (SortableValueEnumerationPanelEntry entry : entries) {
			entry.setEnabled(enabled);
		}
	}

	protected abstract String getTableCaptionForInput();

	protected abstract String getTableCaptionForOrder();

	protected abstract String getTableCaptionForActive();

	protected abstract String getTableCaptionForRemove();

	protected abstract String getAddNewEntryText();

	protected abstract String getMoveUpTitle();

	protected abstract String getMoveDownTitle();

	protected abstract String getRemoveTitle();

	protected abstract String getRemoveEntryConfirmMessage();

	private class SortableValueEnumerationPanelEntry {

		TextBox valueTextBox = new TextBox();

		Image up = HelperImages.getImages().moveUp().createImage();
		Image down = HelperImages.getImages().moveDown().createImage();
		CheckBox activeCheckBox = new CheckBox();

		Image removeIcon = HelperImages.getImages().removeEntry().createImage();

		/**
		 * The starting number assumes the entry will be appended: an entry built while three exist
		 * shows 4.
		 */
		TextBox numberTextBox = createTextField(String.valueOf(entries.size() + 1), new CubeHandler() {

			@Override
			public void execute() {
				final String value = numberTextBox.getValue().trim();
				if (!value.isEmpty()) {
					try {
						// Typed positions are 1-based and clamped into the list. Example: with
						// three entries, typing 9 gives pos 8 and newPos 2, so this entry moves
						// last, and typing 0 gives newPos 0. Non-numeric text throws and is
						// ignored.
						final int pos = Integer.parseInt(value) - 1;
						final int newPos = Math.min(entries.size() - 1, Math.max(0, pos));
						if (pos != entries.indexOf(SortableValueEnumerationPanelEntry.this)) {
							addValue(SortableValueEnumerationPanelEntry.this, newPos, true);
						}
					} catch (Exception e) {
						// ignore non-numeric input
					}
				}
			}
		});

		FlowPanel orderPanel = new FlowPanel();

		public SortableValueEnumerationPanelEntry(String value, boolean active) {
			up.setTitle(getMoveUpTitle());
			down.setTitle(getMoveDownTitle());
			removeIcon.setTitle(getTableCaptionForRemove());

			valueTextBox.setText(value);
			FlowPanel wrapper = new FlowPanel();
			orderPanel.addStyleName("order-panel");
			orderPanel.add(up);

			FormPanel form = new FormPanel();
			form.getElement().setAttribute("action", "#");
			form.addDomHandler((KeyUpHandler) event -> {
				// Enter takes focus off the position box and puts it straight back, so the box
				// goes through a blur and a focus while the cursor stays in it.
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
					numberTextBox.setFocus(false);
					numberTextBox.setFocus(true);
				}
			}, KeyUpEvent.getType());
			form.add(numberTextBox);

			orderPanel.add(form);
			orderPanel.add(down);

			wrapper.add(orderPanel);
			wrapper.add(valueTextBox);

			addEvents();
			activeCheckBox.setValue(active);
			// Uses the panel's current enabled flag, so a new entry matches the panel's state.
			setEnabled(enabled);
		}

		private void addEvents() {
			up.addClickHandler(event -> {
				if (enabled) {
					// Clamped to 0 here and to size-1 for down, so up on the first entry or down
					// on the last reinserts it where it was.
					int pos = Math.max(0, entries.indexOf(SortableValueEnumerationPanelEntry.this) - 1);
					addValue(SortableValueEnumerationPanelEntry.this, pos, true);
				}
			});
			down.addClickHandler(event -> {
				if (enabled) {
					int pos = Math.min(entries.size() - 1, entries.indexOf(SortableValueEnumerationPanelEntry.this) + 1);
					addValue(SortableValueEnumerationPanelEntry.this, pos, true);
				}
			});
			removeIcon.addClickHandler(event -> {
				if (enabled) {
					// Blank entries are removed at once, while entries with text need confirmation
					// first.
					if (valueTextBox.getText().trim().isEmpty()) {
						handleRemove();
					} else {
						new ConfirmDialog(getRemoveEntryConfirmMessage()) {
							@Override
							public void onConfirm() {
								SortableValueEnumerationPanelEntry.this.handleRemove();
							}
						}.show();
					}
				}
			});
		}

		private void handleRemove() {
			removeEntry(SortableValueEnumerationPanelEntry.this);
			// Keeps at least one row: removing the last entry adds a fresh blank one, which needs
			// no renumbering.
			if (entries.isEmpty()) {
				addEmptyEntry();
			} else {
				updateAllNumberIndex();
			}
		}

		public String getValue() {
			return valueTextBox.getText();
		}

		public void setEnabled(boolean enabled) {
			valueTextBox.setEnabled(enabled);
			numberTextBox.setEnabled(enabled);
		}

		public void focus() {
			valueTextBox.setFocus(true);
		}

		public Image getRemoveIcon() {
			return removeIcon;
		}

		public TextBox getValueTextBox() {
			return valueTextBox;
		}

		public Widget getOrderPanel() {
			return orderPanel;
		}

		public TextBox getNumberTextBox() {
			return numberTextBox;
		}

		public CheckBox getActiveCheckBox() {
			return activeCheckBox;
		}
	}
}
