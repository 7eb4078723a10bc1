/*
 * Wizard dialog with a single layout-list screen that relays the user's layout choice to
 * registered LayoutSettingChangeHandlers. show registers the tab as a handler and hooks the
 * screen's change events, so each change forwards the selected preset and the fill checkbox state.
 * Finishing or cancelling notifies every handler once and then empties the list, so the handlers
 * of one session do not carry into the next.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.WizardDialogView;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutDialog extends AbstractWizardDialog<SettingsProvider> {

  private AutoLayoutListScreen autoLayoutListScreen;
  private List<LayoutSettingChangeHandler> layoutSettingChangeHandler = new ArrayList<>();

  public AutoLayoutDialog(final WizardDialogView view,
      final ClientFactory clientFactory) {

    super(view, clientFactory);
    autoLayoutListScreen = new AutoLayoutListScreen();
    currentScreens = new ArrayList<>();
    currentScreens.add(autoLayoutListScreen);

  }

  public void show(final DashboardTab<?> tab) {
    // The callback rebuilds the buttons for the tab's current element count, then registers the
    // tab and the change listener.
    super.show(tab.createContext(), () -> {
      autoLayoutListScreen.updateLayouts(tab.getElementCount());
      addAutoLayoutSettingChangeHandler(tab);
      addLayoutChangeHandler();
    });
  }


  public void addAutoLayoutSettingChangeHandler(LayoutSettingChangeHandler handler) {
    layoutSettingChangeHandler.add(handler);
  }


  private void addLayoutChangeHandler() {

    // The listener reads the screen's current state on each event rather than any event payload.
    autoLayoutListScreen.addSettingChangeHandler(s -> {
      AutoLayout selectedLayout = autoLayoutListScreen.getSelectedLayout();
      boolean fillWithEmptyElementsSelected = autoLayoutListScreen.isFillWithEmptyElementsSelected();
      for (LayoutSettingChangeHandler handler : layoutSettingChangeHandler) {
        handler.onLayoutChanged(selectedLayout, fillWithEmptyElementsSelected);
      }

    });
  }



  @Override
  protected void onFinish() {
    for (LayoutSettingChangeHandler handler : layoutSettingChangeHandler) {
      handler.onLayoutFinished();
    }
    layoutSettingChangeHandler.clear();
  }

  @Override
  protected void onCancel() {
    for (LayoutSettingChangeHandler handler : layoutSettingChangeHandler) {
      handler.onLayoutCancelled();
    }
    layoutSettingChangeHandler.clear();
  }
  

}
