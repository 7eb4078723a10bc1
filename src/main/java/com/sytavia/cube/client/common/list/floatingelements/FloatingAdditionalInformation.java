/*
 * Base panel for information floating over the grid, which keeps its widgets inside an inner
 * content container and shows or hides itself as the background overlay changes. The overlay
 * listener is registered in the constructor and registered again on each load that follows an
 * unload, so it listens while the panel is attached and also before its first attach. Subclasses
 * supply update and may override display, which the listener calls whenever the panel is not
 * behind the overlay. FloatingInfoButton keeps an image and copies that image's id onto its own
 * element.
 */
package com.sytavia.cube.client.common.list.floatingelements;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Additional information floating currently over the grid.
 */
public abstract class FloatingAdditionalInformation extends SimplePanel implements IsDestroyable {

  private static final String STYLE_MAIN_FLOATING_INFO = "floating-info";
  private static final String STYLE_CONTENT_CONTAINER = "content-container";
  private FlowPanel content;
  private BackgroundOverlay.OverlayEventListener overlayListener;
  private boolean overlayListenerRegistered;
  private boolean hidden;

  public FloatingAdditionalInformation() {
    addStyleName(STYLE_MAIN_FLOATING_INFO);

    content = new FlowPanel();
    content.addStyleName(STYLE_CONTENT_CONTAINER);
    super.add(content);

    // Runs on every overlay change: hidden when behind the overlay, otherwise shown through the
    // overridable display.
    overlayListener = overlay -> {
      if (BackgroundOverlay.isBehindOverlay(this)) {
        hide();
      } else {
        display();
      }
    };
    BackgroundOverlay.addOverlayListener(overlayListener);
    // The flag stops onLoad from registering the listener a second time on the first attach.
    overlayListenerRegistered = true;
  }

  @Override
  protected void onLoad() {
    super.onLoad();
    if (!overlayListenerRegistered) {
      BackgroundOverlay.addOverlayListener(overlayListener);
      overlayListenerRegistered = true;
    }
  }

  @Override
  protected void onUnload() {
    // Content is kept so that add and remove still work when the panel is attached again.
    if (overlayListenerRegistered) {
      BackgroundOverlay.removeOverlayListener(overlayListener);
      overlayListenerRegistered = false;
    }
    super.onUnload();
  }

  @Override
  public void add(Widget widget) {
    // SimplePanel holds a single widget, so add and remove go to the content container instead of
    // replacing it.
    content.add(widget);
  }

  @Override
  public boolean remove(Widget widget) {
    return content.remove(widget);
  }

  @Override
  public void destroy() {
    if (content != null) {
      // The loop only clears references and removes nothing; afterwards content is null.
      int widgetCount = content.getWidgetCount();
      for (int i = 0; i < widgetCount; i++) {
        Widget widget = content.getWidget(i);
        MemoryCleaner.clearReferences(widget);
      }
      content = null;
    }
  }

  /**
   * Displays this element.
   */
  protected void display() {
    setVisible(true);
    hidden = false;
  }

  protected void hide() {
    // The flag changes together with visibility, so isHidden matches the last display or hide
    // call.
    hidden = true;
    setVisible(false);
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Updates cube information about this list.
   * 
   * @param state
   *          the current state; not {@code null}.
   */
  public abstract void update(CubeSmartGridState state);

  /**
   * Optional link updating along with a update of button image.
   */
  protected class FloatingInfoButton extends FlowPanel {

    private Image image;

    /**
     * The constructor only stores the image; it becomes a child only through changeImage.
     */
    public FloatingInfoButton(Image image) {
      this.image = image;
    }

    public void changeImage(Image image) {
      if (this.image != null) {
        super.remove(this.image);
      }
      this.image = image;
      // Index 0 keeps the image ahead of any other children of the button.
      insert(image, 0);

      updateActionIds();
    }

    public Image getImage() {
      return image;
    }

    public void updateActionIds() {
      // The element id is taken from the current image, so it changes along with every image
      // change.
      String imageId = GUIResourceIDHelper.getImageId(image);
      GUIResourceIDHelper.setElementId(getElement(), imageId);

      GUIResourceIDHelper.markActionImageId(image);
    }
  }

}
