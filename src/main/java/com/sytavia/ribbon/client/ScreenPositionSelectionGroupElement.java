/*
 * Builds a ribbon element whose context menu offers top, right, bottom, left and, optionally,
 * default screen positions, and keeps one selected ScreenPosition in step with the entries'
 * checked states. Each entry's onClick passes its position to a toggle step. That step stores the
 * result through setSelectedScreenPosition and then reports it to the subclass's
 * onSelectedValueChanged. In right-to-left view mode the right and left entries swap both the
 * positions they report and the entry they show as checked. Subclasses supply the concrete context
 * menu and an id adjustment, both called from the constructor.
 */
package com.sytavia.ribbon.client;

import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public abstract class ScreenPositionSelectionGroupElement extends GroupElement {

	/**
	 * Current selection; null means no position is chosen, and the entries are then all unchecked.
	 */
	private ScreenPosition selectedScreenPosition = null;
	protected GroupElementWithCheckedState top = new GroupElementWithCheckedState(Intl.getIntl().TXT_ARRANGE_TOP(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "screenPositionTop", this) {
		@Override
		public void onClick() {
			onBeforeSelectedValueChanged(ScreenPosition.TOP);
		}
	};

	protected GroupElementWithCheckedState right = new GroupElementWithCheckedState(Intl.getIntl().TXT_ARRANGE_RIGHT(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "screenPositionRight", this) {
		@Override
		public void onClick() {
			// In right-to-left mode this entry stands for the left edge, so it reports LEFT;
			// setSelectedScreenPosition applies the same swap when it chooses which entry to
			// check.
			if (RTLController.isRTLViewMode()) {
				onBeforeSelectedValueChanged(ScreenPosition.LEFT);
			} else {
				onBeforeSelectedValueChanged(ScreenPosition.RIGHT);
			}
		}
	};

	protected GroupElementWithCheckedState bottom = new GroupElementWithCheckedState(Intl.getIntl().TXT_ARRANGE_BOTTOM(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "screenPositionBottom", this) {
		@Override
		public void onClick() {
			onBeforeSelectedValueChanged(ScreenPosition.BOTTOM);
		}
	};

	protected GroupElementWithCheckedState left = new GroupElementWithCheckedState(Intl.getIntl().TXT_ARRANGE_LEFT(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "screenPositionLeft", this) {
		@Override
		public void onClick() {
			// Mirror of the right entry: reports RIGHT in right-to-left mode.
			if (RTLController.isRTLViewMode()) {
				onBeforeSelectedValueChanged(ScreenPosition.RIGHT);
			} else {
				onBeforeSelectedValueChanged(ScreenPosition.LEFT);
			}

		}
	};

	protected GroupElementWithCheckedState standard = new GroupElementWithCheckedState(Intl.getIntl().TXT_ARRANGE_DEFAULT(), GUIResourceIDHelper.getGUIResourceIDs().TASK_OVERVIEW_LAYOUT_DOC(), "screenPositionDefault", this) {
		@Override
		public void onClick() {
			onBeforeSelectedValueChanged(ScreenPosition.DEFAULT);
		}
	};

	public ScreenPositionSelectionGroupElement(BaseIcon icon, String tooltip, String id) {
		this(icon, tooltip, id, false);
	}

	/**
	 * The entry fields are already set here, because field initializers run right after super(),
	 * so initializeGroupElement can add them to the menu. Both abstract hooks are called before
	 * any subclass field initializer has run, so their implementations must not rely on the
	 * subclass's own fields.
	 */
	public ScreenPositionSelectionGroupElement(BaseIcon icon, String tooltip, String id, boolean stateless) {
		super(icon, tooltip, id);
		initializeGroupElement(stateless);
		changeGroupElementId();
	}

	protected abstract void changeGroupElementId();

	/**
	 * To instantiate your correct type of basic context menu.
	 * 
	 * @param basicContextMenuParts - to choose the elements from for the context menu.
	 * @param autoupPanelHandler - notifier for the auto open/close process of the context menu.
	 * @return the context menu
	 */
	abstract public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> basicContextMenuParts, GroupElement autoupPanelHandler);

	private void initializeGroupElement(boolean stateless) {
		List<GroupElement> menuParts = new ArrayList<GroupElement>();
		// Only the stateless variant gets the default entry, followed by a separator; otherwise
		// standard stays out of the menu but is still checked and unchecked by
		// setCheckedTopRightBottomLeft.
		if (stateless) {
			menuParts.add(standard);
			menuParts.add(new SeparatorGroupElement());
		}

		menuParts.add(top);
		menuParts.add(right);
		menuParts.add(bottom);
		menuParts.add(left);
		setContextMenu(getBasicContextMenuInstance(menuParts, this));
	}

	/**
	 * Clicking the position that is already selected clears it: with TOP selected, a click on top
	 * stores null, while a click on bottom stores BOTTOM. The subclass is then told the stored
	 * value, which may be null.
	 */
	private void onBeforeSelectedValueChanged(ScreenPosition newValue) {
		if (newValue.equals(selectedScreenPosition))
			setSelectedScreenPosition(null);
		else
			setSelectedScreenPosition(newValue);
		onSelectedValueChanged(selectedScreenPosition);
	}

	/**
	 * @param newValue
	 *            new value or null
	 */
	protected abstract void onSelectedValueChanged(ScreenPosition newValue);

	public ScreenPosition getSelectedScreenPosition() {
		return selectedScreenPosition;
	}

	public void setSelectedScreenPosition(ScreenPosition selectedScreenPosition) {
		this.selectedScreenPosition = selectedScreenPosition;
		if (this.selectedScreenPosition != null) {
			switch (this.selectedScreenPosition) {
			case TOP:
				setCheckedTopRightBottomLeft(true, false, false, false, false);
				break;
			case RIGHT:
				// In right-to-left mode RIGHT is shown on the left entry, matching the left
				// entry's onClick, which reports RIGHT in that mode.
				if (RTLController.isRTLViewMode()) {
					setCheckedTopRightBottomLeft(false, false, false, true, false);
				} else {
					setCheckedTopRightBottomLeft(false, true, false, false, false);
				}
				break;
			case BOTTOM:
				setCheckedTopRightBottomLeft(false, false, true, false, false);
				break;
			case LEFT:
				if (RTLController.isRTLViewMode()) {
					setCheckedTopRightBottomLeft(false, true, false, false, false);
				} else {
					setCheckedTopRightBottomLeft(false, false, false, true, false);
				}
				break;
			case DEFAULT:
				setCheckedTopRightBottomLeft(false, false, false, false, true);
				break;
			default:
				break;
			}

			// When the switch leaves every entry unchecked, the stored value is reset to null so
			// getSelectedScreenPosition matches what the menu shows.
			if (!top.getCheckedState() && !left.getCheckedState() && !right.getCheckedState() && !bottom.getCheckedState() && !standard.getCheckedState()) {
				this.selectedScreenPosition = null;
			}
		} else {
			resetCheckboxes();
		}

	}

	private void resetCheckboxes() {
		setCheckedTopRightBottomLeft(false, false, false, false, false);
	}

	/**
	 * Arguments map in order to the top, right, bottom, left and standard entries; one true
	 * argument gives a single checked entry.
	 */
	private void setCheckedTopRightBottomLeft(boolean t, boolean r, boolean b, boolean l, boolean d) {
		top.setCheckedState(t);
		right.setCheckedState(r);
		bottom.setCheckedState(b);
		left.setCheckedState(l);
		standard.setCheckedState(d);
	}

	@Override
	public void onClick() {
		/*
		 * just do nothing; all possible clicks about setting a value are done by the context menu entries
		 */
	}

}
