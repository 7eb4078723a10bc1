/*
 * Callbacks that the layout dialog sends as the user picks a preset, and then when the user
 * finishes or cancels.
 */
package com.sytavia.cube.client.ui.dashboard.layout;

public interface LayoutSettingChangeHandler {

  void onLayoutFinished();

  void onLayoutCancelled();
  
  
  void onLayoutChanged(final AutoLayout selectedLayout, final boolean fillWithEmptyElementsSelected);
}
