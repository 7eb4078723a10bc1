/*
 * Delays the panel's first build by WORKFLOW_PANEL_LOADING_DELAY milliseconds on a GWT Timer, with
 * a loading panel in the top half until then; after that, builds run immediately. repaint is
 * ignored until the first build finishes, so counts are never refreshed on trees that have not
 * been initialized.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.navigationbar.NavigationLoader;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;

public class WorkflowPanelProxy extends WorkflowPanel {
	
	private static final int WORKFLOW_PANEL_LOADING_DELAY = 400;
	
	private boolean isBuilt = false;
	
	@Override
	protected void buildEntryImpl() {
		// isBuilt becomes true only inside the timer callback, so calls made before it fires also
		// take this branch.
		if (!isBuilt) {
			displayLoadingAnimation();
			
			Timer loadTimer = new Timer() {
				@Override
				public void run() {
					// Runs WorkflowPanel's build, which replaces the loading panel in the top half
					// with the BPM tree when BPM is supported.
					WorkflowPanelProxy.super.buildEntryImpl();
					
					isBuilt = true;
				}
			};
			loadTimer.schedule(WORKFLOW_PANEL_LOADING_DELAY);
		} else {
			super.buildEntryImpl();
		}
	}
	
	private void displayLoadingAnimation() {
		// Through WorkflowPanel's override, this also shows the loaders of the top-bar drop-downs.
		setEntryLoaderImageVisible(true);
		if (getWidget() instanceof CubeVerticalSplitPanel) {
			CubeVerticalSplitPanel splitPane = (CubeVerticalSplitPanel) getWidget();

			splitPane.setTopWidget(NavigationLoader.getLoadingPanel("", "", false));
			splitPane.hideBottomWidget();
		}
	}
	
	@Override
	public void repaint() {
		if (isBuilt) {
			super.repaint();
		}
	}

}
