/*
 * Displays a fixed text and cycles its color with a GWT timer that reschedules itself every DELAY
 * milliseconds. Each tick rebuilds the label, centers it vertically and takes the next color from
 * FARBCODES. A shared flag, set by start and cleared by stop or detach, decides whether the next
 * tick is scheduled or the text is hidden.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;

/**
 * Shows a text whose color cycles through shades of gray.
 */
public class BlinkingTextPanel extends Composite {
  public static final int DELAY = 100;
  /**
   * The sixteen entries rise and then fall, so at a DELAY of 100 one full fade cycle takes 1.6
   * seconds.
   */
  private static final String[] FARBCODES = { "#000000", "#222222", "#444444", "#666666", "#888888", "#AAAAAA", "#CCCCCC", "#EEEEEE",
    "#FFFFFF", "#EEEEEE", "#CCCCCC", "#AAAAAA", "#888888", "#666666", "#444444", "#222222" };

  private HorizontalPanel innerPanel = new HorizontalPanel();

  private Label blinktext = null;
  private final String text;
  private Timer timer = null;
  private boolean blinktextActive = false;
  
  public BlinkingTextPanel(String text) {
    this.text = text;
    initWidget(innerPanel);
    innerPanel.setSize("100%", "100%");
    setSize("100%", "100%");
    startLoginBlinkText();
  }
  
  public void stopLoginBlinkText(){
    blinktextActive = false;
  }

  public void startLoginBlinkText() {
    blinktextActive = true;
    timer = new Timer() {
      int index = 0;

      @Override
      public void run() {
        HorizontalPanel panel = new HorizontalPanel();
        blinktext = new Label(text);
        panel.add(blinktext);
        innerPanel.clear();
        innerPanel.add(panel);
        innerPanel.setCellHeight(panel, "100%");
        innerPanel.setCellVerticalAlignment(panel, HasVerticalAlignment.ALIGN_MIDDLE);

        // The index wraps modulo the table size, so tick 17 uses entry 17 % 16 = 1.
        DOM.setStyleAttribute(blinktext.getElement(), "color", FARBCODES[index % FARBCODES.length]);
        
        // Once the panel is stopped or hidden, this tick still colors the label, then hides it and
        // schedules no further run.
        if (blinktextActive && isVisible()){
          schedule(DELAY);
        } else {
          if (blinktext != null) {
            DOM.setStyleAttribute(blinktext.getElement(), "visibility", "hidden");
          }
        }
        
        index++;
      }
    };
    
    // Runs the first tick at once, so the text appears without waiting DELAY.
    timer.run();
  }
  
      @Override
      protected void onDetach() {
        stopLoginBlinkText();
        super.onDetach();
      }
  

}
