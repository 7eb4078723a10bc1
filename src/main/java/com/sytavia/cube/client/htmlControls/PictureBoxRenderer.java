/*
 * Shows a picture served by the application inside a centred horizontal panel. render rebuilds the
 * panel: it creates an image whose URL carries the control id, sub-session, tab session and a
 * timestamp. It then schedules a deferred command that reschedules itself until the image has
 * loaded, and then limits the image to the control's size. A click on the image reports a value
 * change through ControlValueChangedHandler, and update swaps in the new control and renders
 * again.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.PictureBox;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

public class PictureBoxRenderer extends ControlRenderer {
  /**
   * Replaced by a new Image on every render.
   */
  Image image;
  /**
   * Serves as both the value widget and the root widget.
   */
  HorizontalPanel panel = new HorizontalPanelRTLCompatible();

  public PictureBoxRenderer(PictureBox control, MaskRenderer maskRenderer) {
    super(control, maskRenderer);
    setValueWidget(panel);
    render(control);
    initWidget(panel);
  }

  public void render(PictureBox control) {

    // Removes the image from the previous render before a new one is added at the end of this
    // method.
    panel.clear();

    panel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
    panel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);

    image = new Image(createControlImageUrl(control, getTabSessionName()));
    panel.setVisible(control.isVisible());

    // Scale the picture to the given size
    Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
      @Override
      public void execute() {
        // Reads the image field, not a captured local, so a command scheduled by an earlier render
        // acts on whichever image is current when it runs.
        if(PictureBoxRenderer.this.control != null && image != null && panel !=null) {
          // Offset sizes are only meaningful once the image has loaded, so until then the command
          // re-queues itself on every deferred pass.
          if(image.isLoadingComplete()) {
            int height = image.getOffsetHeight();
            int width = image.getOffsetWidth();
            // Parameters for dynamic in container absolute positioned enabled pictures
            if (height <= 0 || height > PictureBoxRenderer.this.control.getHeight()) {
              height = PictureBoxRenderer.this.control.getHeight();
            }

            if (width <= 0 || width > PictureBoxRenderer.this.control.getWidth()) {
              width = PictureBoxRenderer.this.control.getWidth();
            }

            image.setPixelSize(width, height);
            // If image is present, update the panel height and width based on the control
            panel.setPixelSize(PictureBoxRenderer.this.control.getWidth(), PictureBoxRenderer.this.control.getHeight());
          }
          else {
            // Image is not loaded => schedule again
            Scheduler.get().scheduleDeferred(this);
          }
        }
      }
    });

    image.setTitle(control.getTooltipText());
    // A click reports a change for this renderer, passing null and false to executeChanged.
    image.addClickHandler(event -> ControlValueChangedHandler.executeChanged(this, null,false));

    panel.add(image);
  }

  public static String createControlImageUrl(Control control, String tabSessionID) {
    String contextPath = MainEntryPoint.get().getContextPath();
    String subSessionID = MainEntryPoint.get().getCache().getSubSessionName(tabSessionID);
    // The trailing timestamp makes each URL unique, so the browser fetches the picture again
    // instead of reusing a cached copy.
    return contextPath + "/cubeimage?img_id=" + control.getHtmlId() + // //$NON-NLS-1$
            "&subsession=" + subSessionID + // //$NON-NLS-1$
            "&tabsession=" + tabSessionID + // //$NON-NLS-1$
            '&' + String.valueOf(System.currentTimeMillis());
  }

  @Override
  public void update(Control control) {
    // Updates for controls other than PictureBox are ignored.
    if(control instanceof PictureBox)	{
      setControl(control);
      render((PictureBox)control);
    }
  }
}
