/*
 * Renders a dialog control whose tabs each hold an embedded mask, and keeps the panel in step with
 * the tab list sent by the server. render creates the tabs on the first call and reuses them by
 * position afterwards; it inserts visible tabs, removes hidden ones and picks the selected tab.
 * Submit data and dirty state are collected from the masks of tabs that are not excluded. The
 * inner panel passes each tab switch through the control-changed handler first, so a server script
 * can run and can cancel the switch.
 */
package com.sytavia.cube.client.htmlControls.tabbedControl;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class TabbedDlgControlRenderer extends ControlRenderer {

	private static final String EMPTY = "";
	private CubeTabPanel tabPanel = null;
	private List<TabbedDlgCubeTab> cubeTabs = new ArrayList<TabbedDlgCubeTab>();
	private MaskRenderer parentMaskRenderer = null;

	public TabbedDlgControlRenderer(TabbedControl control, MaskRenderer maskRenderer, MaskRenderer parentMaskRenderer) {
		super(control, maskRenderer);
		if (maskRenderer != null) {
			setWhiteSpaceConfiguration(maskRenderer.getWhiteSpaceConfiguration());
		}
		setValueWidget(this);
		this.parentMaskRenderer = parentMaskRenderer;
		// The panel must exist before initWidget and render, which both use it; the first render
		// call then creates the tabs.
		tabPanel = new TabbedDlgTabPanel(GUIResourceIDHelper.getGUIResourceIDs().TAB_PANEL_TABBED_DLG_CONTROL_TABS(), getTabSessionName());
		tabPanel.removeTabWidgetMinWidth();

		initWidget(tabPanel);
		render(control, true);
	}

	@Override
	public void onLoad() {
		super.onLoad();

	}

	/**
	 * This control's values live in its tab masks and in the selected index sent by getSubmitData,
	 * so a value set here is ignored and an empty string is read back.
	 */
	public void setValue(String value) {
	}

	public String getValue() {
		return TabbedDlgControlRenderer.EMPTY;
	}

	@Override
	public Map<String, String> getSubmitData() {
		Map<String, String> map = new HashMap<String, String>();

		// Each mask is stored before its map is read. Tabs are read in order, so a key used by
		// several masks keeps the value from the last tab.
		for (TabbedDlgCubeTab tab : cubeTabs) {
			if (!tab.isExcluded()) {
				MaskRenderer renderer = tab.getMask();

				if (renderer != null) {
					renderer.store();
					map.putAll(renderer.getSubmitValueMap());
				}
			}
		}

		// The selected tab's position in the control's full tab list is sent under the control's
		// HTML id. No selection, or a tab not in the list, gives -1, which Math.max turns into 0.
		map.put(getControl().getHtmlId(), String.valueOf(Math.max(0, getTabbedControlIndex(getSelectedTab()))));
		return map;
	}

	@Override
	public void update(Control control) {
		if (control instanceof TabbedControl) {
			setControl(control);
			render((TabbedControl) control, false);

			if (tabPanel != null) {
				tabPanel.resize();
			}
		}
	}

	@Override
	protected boolean isDirtyImpl() {
		for (TabbedDlgCubeTab tab : cubeTabs) {
			if (!tab.isExcluded()) {
				MaskRenderer renderer = tab.getMask();
				if (renderer != null && renderer.isDirty()) {
					return true;
				}
			}
		}

		return false;
	}

	private int getTabbedControlIndex(TabbedDlgCubeTab tab) {
		int index = -1;
		if (getControl() instanceof TabbedControl && tab != null) {
			index = ((TabbedControl) getControl()).getTabs().indexOf(tab.getTabObject());
		}

		return index >= 0 ? index : -1;
	}

	private void render(TabbedControl control, boolean onlyFirstVisibleTabSelect) {
		tabPanel.setPixelSize(control.getWidth(), control.getHeight());

		List<TabbedDlgTransferTab> transferTabList = control.getTabs();
		// tabs that are present in the panel but no longer visible; removed at the end
		List<TabbedDlgCubeTab> usedTabsList = new ArrayList<TabbedDlgCubeTab>();

		int index = 0;
		for (int i = 0; i < transferTabList.size(); i++) {
			TabbedDlgTransferTab object = transferTabList.get(i);

			if (object.getControlsTransferObject() != null && object.getControlsTransferObject().getControls() != null) {
				List<Control> controlList = object.getControlsTransferObject().getControls();
				for (Control control2 : controlList) {
					// A child control is read-only if it, its tab or the dialog is read-only, and
					// enabled only if all three are enabled. For example, an enabled control on a
					// disabled tab of an enabled dialog becomes disabled.
					control2.setReadOnly(control2.isReadOnly() || object.isReadOnly() || control.isReadOnly());
					control2.setEnabled(control2.isEnabled() && object.isEnabled() && control.isEnabled());
				}
			}

			TabbedDlgCubeTab cubeTab = null;
			// The first render creates a tab and a tab widget for each transfer tab. Later renders
			// reuse cubeTabs.get(i), so an update must carry the same tabs in the same order as
			// the first render.
			if (onlyFirstVisibleTabSelect) {
				cubeTab = new TabbedDlgCubeTab(object, getTabSessionName(), this);
				new TabWidget(object.getTabTitle(), cubeTab, false, 54);

				cubeTabs.add(cubeTab);

			} else {
				cubeTab = cubeTabs.get(i);
				cubeTab.updateTabbedDlgCubeTab(object);
			}

			boolean tabPresent = tabPanel.getWidgetIndex(cubeTab) >= 0;

			if (object.isVisible()) {
				if (!tabPresent) {
					tabPanel.insert(cubeTab, index);
				}

				int tabIndex = tabPanel.getWidgetIndex(cubeTab);
				tabPanel.setTabEnabled(tabIndex, control.isEnabled());

				// The default tab is matched by its position in the full transfer list, not its
				// panel position. For example, if tab 0 is hidden and getDefaultTab() is 1, the
				// second transfer tab is selected even though it is first in the panel.
				if (control.isVisible() && control.getDefaultTab() == i) {
					if (!cubeTab.isTabSelected()) {
						tabPanel.selectTab(cubeTab);
					}
				}

				index++;
			} else {
				if (tabPresent) {
					usedTabsList.add(cubeTab);
					// A hidden tab that is still in the panel keeps its slot until the removal at
					// the end, so it is counted when working out later insert positions.
					index++;
				}
			}
		}

		boolean tabPanelVisible = control.isVisible() && tabPanel.getWidgetCount() > 0;
		if (tabPanelVisible != tabPanel.isVisible()) {
			tabPanel.setVisible(tabPanelVisible);
		}

		if (tabPanelVisible) {
			TabbedDlgCubeTab selectedTab = getSelectedTab();

			// If the selected tab is not the default, or is about to be removed, the first panel
			// tab whose transfer tab is visible is selected. For example, if default tab 2 is
			// hidden and tab 0 is visible, tab 0 is selected.
			if (getTabbedControlIndex(selectedTab) != control.getDefaultTab() || usedTabsList.contains(selectedTab)) {
				for (CubeTab tab : tabPanel.getCubeTabs()) {
					if (tab instanceof TabbedDlgCubeTab) {
						TabbedDlgCubeTab tabbedDlgTab = (TabbedDlgCubeTab) tab;

						if (tabbedDlgTab.getTabObject().isVisible()) {
							if (!tabbedDlgTab.isTabSelected()) {
								tabPanel.selectTab(tabbedDlgTab);
							}

							break;
						}
					}
				}
			}
		}

		usedTabsList.forEach(tab -> tabPanel.remove(tab));
	}

	public List<TabbedDlgCubeTab> getCubeTabs() {
		return cubeTabs;
	}

	public TabbedDlgCubeTab getSelectedTab() {
		CubeTab tab = tabPanel.getSelectedCubeTab();
		if (tab instanceof TabbedDlgCubeTab) {
			return (TabbedDlgCubeTab) tab;
		}

		return null;
	}

	public MaskRenderer getParentMaskRenderer() {
		return parentMaskRenderer;
	}

	/**
	 * Currently only refreshes if {@link TabbedDlgTransferTab#getTabDlgGUID()} matches
	 * 
	 * @param tabbedControl the control holding the updated tabs
	 * @param maskId the mask id passed to the mask update
	 */
	public void refreshRefreshMarkedControls(TabbedControl tabbedControl, String maskId) {
		for (TabbedDlgCubeTab tab : cubeTabs) {
			String tabDlgGUID = tab.getTabObject().getTabDlgGUID();
			for (TabbedDlgTransferTab transferTab : tabbedControl.getTabs()) {
				// Only tabs whose GUID matches a transfer tab get a mask update with the given
				// mask id; the other tabs keep their current mask contents.
				if (tabDlgGUID.equals(transferTab.getTabDlgGUID())) {
					tab.getMask().update(transferTab.getControlsTransferObject(), maskId, false);
				}
			}
		}
	}

	/**
	 * Tab panel that fires a control change event before a tab switch is performed
	 */
	private final class TabbedDlgTabPanel extends CubeTabPanel {

		/**
		 * firstCall lets the very first selection go through the changed handler without the wait
		 * indicator; index holds a tab chosen while the panel was detached.
		 */
		private boolean firstCall = true;
		HandlerRegistration handler = null;
		private int index = -1;

		private TabbedDlgTabPanel(String resourceId, String tabSessionName) {
			super(resourceId);
			// this changes the design of the tabbedControl a little bit
			addStyleName("tabbed-dlg-control");
		}

		@Override
		public int getSelectTabIndex() {
			if (index >= 0) {
				return index;
			} else {
				return super.getSelectTabIndex();
			}
		}

		@Override
		public void selectTab(final int index) {
			TabbedControl tabbedControl = (TabbedControl) TabbedDlgControlRenderer.this.getControl();

			removeHandler();
			// Only one key-up listener is kept at a time: it stops the next key-up event from
			// bubbling, then removes itself.
			handler = TabbedDlgControlRenderer.this.addDomHandler(new KeyUpHandler() {
				@Override
				public void onKeyUp(KeyUpEvent event) {
					event.stopPropagation();
					removeHandler();
				}
			}, KeyUpEvent.getType());

			// A server round trip happens only when the control-changed check passes and the tab
			// really changes, or on the first call; otherwise the tab is switched at once.
			if (TabbedDlgControlRenderer.this.isControlChangedFired(true, false) && (getSelectTabIndex() != index || firstCall)) {
				if (!firstCall) {
					MainEntryPoint.showPleaseWait(0);
				} else {
					firstCall = false;
				}

				CubeTab tab = getWidgetCount() > index ? getWidget(index) : null;
				tabbedControl.setServerBasedSelectedTabIndex(tab == null ? -1 : super.getCubeTabs().indexOf(tab));

				ControlValueChangedHandler.executeChanged(TabbedDlgControlRenderer.this, new CubeAsyncCallback<ScriptingActionObject>() {

					@Override
					public void onSuccess(ScriptingActionObject result) {
						if (!TabbedDlgTabPanel.this.firstCall) {
							MainEntryPoint.hidePleaseWait();
						}

						// The switch happens only after the server answers, and is skipped when
						// the script result asks to stop further action.
						if (!ControlValueChangedHandler.hasStopFurtherAction(result)) {
							TabbedDlgTabPanel.this.selectTabSuper(index);
						}
					}
				}, true);
			} else {
				selectTabSuper(index);
			}
		}

		protected void selectTabSuper(int n) {
			TabbedDlgCubeTab oldTab = TabbedDlgControlRenderer.this.getSelectedTab();
			super.selectTab(n);
			// while detached, remember the index so that getSelectTabIndex returns it
			index = isAttached() ? -1 : n;

			TabbedDlgCubeTab newTab = TabbedDlgControlRenderer.this.getSelectedTab();
			if (newTab != null && !newTab.equals(oldTab)) {
				// Only if the selected tab has changed, the focus is moved to its mask.
				newTab.getMask().setFocusToControlRenderer();
			}

		}

		private void removeHandler() {
			if (handler != null) {
				handler.removeHandler();
				handler = null;
			}
		}
		
		@Override
		protected void selectTabImpl(CubeTab tab) {
			findselect(false);
		}
	}

}
