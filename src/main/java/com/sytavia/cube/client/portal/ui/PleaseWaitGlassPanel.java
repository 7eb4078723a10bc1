/*
 * Extends the glass panel so that each show or hide also shows or hides a please-wait overlay on
 * the same panel. For CustomAbsolutePanel, the overlay is handed to the panel itself rather than
 * shown directly.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.DeckPanel;
import com.sytavia.cube.client.portal.dialogs.GlassPanel;
import com.sytavia.cube.client.portal.ui.animator.CustomAbsolutePanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

public class PleaseWaitGlassPanel extends GlassPanel {

  /**
   * The overlay's timer hook is emptied, so it appears only through the explicit show calls here.
   */
  private PleaseWaitOverlay pleaseWaitOverlay = new PleaseWaitOverlay()
  {
    @Override
    protected void scheduleTimer() { // do not show please wait animation automatically
    }
  };



  public void showPleaseWaitInCenter(){
  }

  @Override
  public void show(AbsolutePanel absPanel){
    super.show(absPanel);
    pleaseWaitOverlay.show(absPanel);
  }

  @Override
  public void hide(AbsolutePanel absPanel){
    super.hide(absPanel);
    pleaseWaitOverlay.hide();
  }

  @Override
  public void show(DeckPanel deckPanel){
    super.show(deckPanel);
    pleaseWaitOverlay.show(deckPanel);
  }

  @Override
  public void hide(DeckPanel deckPanel){
    super.hide(deckPanel);
    pleaseWaitOverlay.hide();
  }

  @Override
  public void show(CustomAbsolutePanel cabsPanel){
    super.show(cabsPanel);
    cabsPanel.addPleaseWait(pleaseWaitOverlay);
  }

  @Override
  public void hide(CustomAbsolutePanel cabsPanel){
    // Removal happens before the base hide, the reverse of the order used in show.
    cabsPanel.removePleaseWait(pleaseWaitOverlay);
    super.hide(cabsPanel);
  }

  @Override
  public void onResize(ResizeEvent event) {
    super.onResize(event);
    // Calling show again on the inherited animPanel recomputes the overlay position after a
    // resize; other panel types are left alone.
    if (animPanel instanceof AbsolutePanel){
      AbsolutePanel absolutePanel = (AbsolutePanel) animPanel;
      pleaseWaitOverlay.show(absolutePanel); // reposition
    }
  }
  
  
}
