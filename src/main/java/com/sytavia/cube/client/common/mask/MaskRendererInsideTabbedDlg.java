/*
 * A mask renderer for the content of a tabbed dialog control that defers tab order, focus state
 * and the validation panel to the parent mask renderer. The parent is looked up through
 * TabbedDlgControlRenderer each time. Without a parent, tab index updates count as disabled, the
 * focused widget is null, setters do nothing, and validation falls back to this renderer's own
 * panel.
 */
package com.sytavia.cube.client.common.mask;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgControlRenderer;

public class MaskRendererInsideTabbedDlg extends MaskRenderer {

	/**
	 * Source of the parent renderer; null means the mask behaves as having no parent.
	 */
	TabbedDlgControlRenderer tabbedDlgControlRenderer = null;

	public MaskRendererInsideTabbedDlg(ControlsTransferObject controlsTransferObject, String tabSessionName,
			TabbedDlgControlRenderer tabbedDlgControlRenderer) {
		// The whitespace configuration comes from a static helper because instance fields are not
		// set yet while the super constructor arguments are evaluated.
		super(controlsTransferObject, tabSessionName, false,
				getParentWhitespaceConfiguration(tabbedDlgControlRenderer));
		this.tabbedDlgControlRenderer = tabbedDlgControlRenderer;
	}

	@Override
	protected void updateTabIndex(boolean force) {
		if (getParentMaskRenderer() != null) {
			// passiert direkt am Parent
			getParentMaskRenderer().updateTabIndex(true);
		}
	}

	public MaskRenderer getParentMaskRenderer() {
		if (tabbedDlgControlRenderer != null) {
			return tabbedDlgControlRenderer.getParentMaskRenderer();
		}
		return null;
	}

	protected TabbedDlgControlRenderer getTabbedDlgControlRenderer() {
		return tabbedDlgControlRenderer;
	}

	@Override
	protected void executeInitTabIndexFallBack() {
		// keinen Exception-Fallback auslösen
	}

	@Override
	public void setFocusToControlRenderer() {
		// The no-argument form always forces a tab index update.
		setFocusToControlRenderer(true);
	}

	@Override
	public void setFocusToControlRenderer(boolean forceTabIndexUpdate) {
		// Without a parent this is false, so focus is never set.
		if (isUpdateTabIndexEnabled()) {
			super.setFocusToControlRenderer(forceTabIndexUpdate);
		}
	}

	@Override
	protected boolean isUpdateTabIndexEnabled() {
		if (getParentMaskRenderer() != null) {
			return getParentMaskRenderer().isUpdateTabIndexEnabled();
		}
		return false;
	}

	@Override
	protected void setUpdateTabIndexEnabled(boolean updateTabIndexEnabled) {
		if (getParentMaskRenderer() != null) {
			getParentMaskRenderer().setUpdateTabIndexEnabled(updateTabIndexEnabled);
		}
	}

	@Override
	protected CubeControlWidget getFocusedCubeControlWidget() {
		if (getParentMaskRenderer() != null) {
			return getParentMaskRenderer().getFocusedCubeControlWidget();
		}
		return null;
	}

	@Override
	protected void setFocusedCubeControlWidget(CubeControlWidget cubeControlWidget) {
		if (getParentMaskRenderer() != null) {
			getParentMaskRenderer().setFocusedCubeControlWidget(cubeControlWidget);
		}
	}

	/**
	 * Null-safe: a missing renderer or parent gives a null configuration.
	 */
	protected static WhiteSpaceConfiguration getParentWhitespaceConfiguration(TabbedDlgControlRenderer renderer) {
		MaskRenderer parentmaskrenderer = renderer == null ? null : renderer.getParentMaskRenderer();
		return parentmaskrenderer == null ? null : parentmaskrenderer.getWhiteSpaceConfiguration();
	}

	@Override
	protected MaskRendererValidationPanel getValidationErrorPanel() {
		if (getParentMaskRenderer() != null) {
			return getParentMaskRenderer().getValidationErrorPanel();
		}
		return super.getValidationErrorPanel();
	}

}
