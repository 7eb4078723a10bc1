/*
 * One tab of the dialog. It wraps a mask renderer built from the tab's controls and the parent tab
 * session, and keeps the transfer object that the parent renderer checks for visibility, exclusion
 * and GUID.
 */
package com.sytavia.cube.client.htmlControls.tabbedControl;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.MaskRendererInsideTabbedDlg;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;

public class TabbedDlgCubeTab extends CubeTab {

	private MaskRendererInsideTabbedDlg renderer = null;
	private TabbedDlgTransferTab tabObject = null;
	private String parentTabSession = EMPTY;

	public TabbedDlgCubeTab(TabbedDlgTransferTab object, String parentTabSession, final TabbedDlgControlRenderer tabbedDlgControlRenderer) {
		super();

		tabObject = object;
		this.parentTabSession = parentTabSession;

		renderer = new MaskRendererInsideTabbedDlg(object.getControlsTransferObject(), parentTabSession, tabbedDlgControlRenderer);
		renderer.setScriptActionHandler(new MaskScriptingActionHandler() {

			@Override
			public void closeTab() {
				// A close request from a script in the inner mask is passed to the parent mask
				// renderer's handler instead.
				tabbedDlgControlRenderer.getParentMaskRenderer().getScriptActionHandler().closeTab();
			}
		});
		setScrollingEnabled(true);
		// The mask renderer becomes the tab content at once; onShow sets it again only when it is
		// not attached.
		onShow();
	}

	@Override
	public void onShow() {
		super.onShow();

		if (!renderer.isAttached()) {
			setWidget(renderer);
		}
	}

	private static final String EMPTY = "";

	@Override
	public CubeTabInfo getTabInfo() {
		return CubeTabInfo.create(tabObject.getTabTitle(), 1, tabObject.getTabTitle(), null);
	}

	public MaskRendererInsideTabbedDlg getMask() {
		return renderer;
	}

	public boolean isExcluded() {
		return tabObject.isExcluded();
	}

	public TabbedDlgTransferTab getTabObject() {
		return tabObject;
	}

	public void updateTabbedDlgCubeTab(TabbedDlgTransferTab tabObject) {
		this.tabObject = tabObject;

		// The mask is updated with no mask id, and the title is refreshed through the tab widget,
		// which must already exist.
		renderer.update(tabObject.getControlsTransferObject(), null);
		TabWidget tabWidg = getTabWidget();

		tabWidg.setText(tabObject.getTabTitle());
	}
}
