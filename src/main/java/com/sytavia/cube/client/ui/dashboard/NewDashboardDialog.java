/*
 * Extends the shared dashboard dialog with a layout selection screen. Showing the dialog inserts
 * that screen as the top panel, registers the dashboard tab as a layout listener, and forwards
 * each layout change on the screen to every registered listener. Finishing notifies the listeners
 * that the layout is finished; cancelling notifies them that it is cancelled and closes the tab
 * silently. Both paths clear the listeners and drop the tab reference, so show must run before
 * either one.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.images.ImagesCallbackDigest;
import com.sytavia.cube.client.ui.dashboard.layout.AutoLayout;
import com.sytavia.cube.client.ui.dashboard.layout.LayoutListScreen;
import com.sytavia.cube.client.ui.dashboard.layout.LayoutSettingChangeHandler;
import com.sytavia.cube.client.ui.dashboard.wizard.WizardDialogView;

import java.util.ArrayList;
import java.util.List;

public class NewDashboardDialog extends AbstractDashboardDialog {

    private LayoutListScreen autoLayoutListScreen;
    /**
     * Listeners registered for the current showing; the tab itself is added on each show.
     */
    private List<LayoutSettingChangeHandler> layoutSettingChangeHandler = new ArrayList<LayoutSettingChangeHandler>();
    private DashboardTab<?> dashboardTab;

    public NewDashboardDialog(WizardDialogView wizardDialogView, ImagesCallbackDigest imagesCallbackDigest, ClientFactory clientFactory) {
	super(wizardDialogView, imagesCallbackDigest, clientFactory);

	autoLayoutListScreen = new LayoutListScreen();
    }

    public void show(DashboardTab<?> dashboardTab) {
	// The setup runs as a callback handed to the base dialog's show, so its timing is decided
	// there.
	super.show(dashboardTab, () -> {

	    this.dashboardTab = dashboardTab;
	    insertTopPanel(DashboardUtil.createAbsolutePanelSection(autoLayoutListScreen.getWidget(), autoLayoutListScreen.getTitle()));
	    // The dashboard tab is passed as a LayoutSettingChangeHandler, so it receives layout
	    // changes, finish and cancel.
	    addAutoLayoutSettingChangeHandler(dashboardTab);
	    addLayoutChangeHandler();
	});
    }

    @Override
    protected void applySettings(DashboardDefinition definition) {
        super.applySettings(definition);
        // Runs after the base settings so that the layout screen also takes its state from the
        // same definition.
        autoLayoutListScreen.applySettings(definition);
    }

    public void addAutoLayoutSettingChangeHandler(LayoutSettingChangeHandler layoutSettingChangeHandler) {
	this.layoutSettingChangeHandler.add(layoutSettingChangeHandler);
    }

    @Override
    protected void removeSettingChangeHandlers() {
	super.removeSettingChangeHandlers();
	// Clearing here stops listeners from an earlier showing from receiving later layout events.
	layoutSettingChangeHandler.clear();
    }

    private void addLayoutChangeHandler() {
	autoLayoutListScreen.addSettingChangeHandler(screen -> {
	    // The selection is read once per change and the same layout is sent to each listener with
	    // the flag true.
	    AutoLayout selectedAutoLayout = autoLayoutListScreen.getSelectedLayout();
	    for ( LayoutSettingChangeHandler layoutSettingChangeHandler : layoutSettingChangeHandler ) {
		layoutSettingChangeHandler.onLayoutChanged(selectedAutoLayout, true);
	    }
	});
    }

    @Override
    protected void onFinish() {
	super.onFinish();

	for ( LayoutSettingChangeHandler layoutSettingChangeHandler : layoutSettingChangeHandler ) {
	    layoutSettingChangeHandler.onLayoutFinished();
	}
	// Listeners are cleared only after all of them have been told the layout is finished.
	this.layoutSettingChangeHandler.clear();
	this.dashboardTab = null;
    }

    @Override
    protected void onCancel() {

	for ( LayoutSettingChangeHandler layoutSettingChangeHandler : layoutSettingChangeHandler ) {
	    layoutSettingChangeHandler.onLayoutCancelled();
	}
	this.layoutSettingChangeHandler.clear();
	// Requires show to have set the tab, or this dereference throws a NullPointerException.
	this.dashboardTab.closeSilently();
	this.dashboardTab = null;
    }
}
