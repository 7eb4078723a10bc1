/*
 * Base renderer for string-value controls that pair a text box with an icon opening a popup
 * ControlDialog. Subclasses call init with their dialog and icon; init tags the icon's GUI
 * resource id, optionally builds a FieldValidation, and renders. A mouse-up on the icon panel
 * queues a MouseUpCommand. When the control fires change events, that command first sends the mask
 * values to the server and opens the dialog only after success; otherwise it opens the dialog at
 * once. click opens the dialog only for enabled controls, initialises it, and positions it beside
 * the pointer while keeping it inside the window.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.CubeMask;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.MultiStringValueControl;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.HashMap;

public class PopupDialogControlRenderer extends StringValueControlRenderer implements HasFieldValidation {
  private Image image = null;
  /**
   * Browser events reach this override only after render has called sinkEvents with the mouse
   * events.
   */
  protected SimplePanel imagepanel = new SimplePanel() {
    @Override
    public void onBrowserEvent(Event event) {
      super.onBrowserEvent(event);
      // Depends on image having been set by init. While showLoader displays the loader, the icon
      // is detached, so clicks are ignored.
      if (!image.isAttached()) {
        // ignore events while the icon is not attached
        return;
      }
      int eventType = DOM.eventGetType(event);
      switch (eventType) {
      case Event.ONMOUSEUP: {
        int clientX = event.getClientX();
        int clientY = event.getClientY();
        // The client coordinates are copied into the command so they are still available when the
        // deferred command runs.
        Scheduler.get().scheduleDeferred(new MouseUpCommand(clientY, clientX));
        break;
      }
      default:
        // do nothing
      }
    }
  };
  private ControlDialog dialog = null;
  /**
   * Tells onDialogOpenClicked whether the dialog already has its text box and has been
   * initialised; update and click reset it to false.
   */
  protected boolean dialogInit = false;

  //FieldValidation
  protected FieldValidation fieldValidation;

  public PopupDialogControlRenderer(StringValueControl control, MaskRenderer maskRenderer) {
    super(control, maskRenderer);
  }

  protected void init(ControlDialog dialog, Image image) {
    init(dialog, image, false);
  }

  /**
   * render dereferences image for visible controls, so this needs a non-null image in that case.
   */
  protected void init(ControlDialog dialog, Image image, boolean hasValidation) {
    setDialog(dialog);
    setImage(image);
    final StringValueControl control = (StringValueControl) getControl();

    // set the gui resource id
    if (image != null) {
      // TextField controls use the proposals prefix and all others use the popup prefix; a
      // non-empty control name is appended, for example prefix plus "city".
      String prefix = GUIResourceIDHelper.getGUIResourceIDs().CONTROL_POPUP_PREFIX();
      if (control instanceof TextField) {
        prefix = GUIResourceIDHelper.getGUIResourceIDs().CONTROL_PROPOSALS_PREFIX();
      }

      String controlName = control.getName();
      if (controlName != null && !controlName.isEmpty()) {
        prefix += controlName;
      }

      GUIResourceIDHelper.setControlId(image.getElement(), prefix, GUIResourceIDHelper.ControlType.Icon);
    }

    imagepanel.addStyleName("dialog-ControlIconPanel"); 
    //FieldValidation
    if (hasValidation) {
      // Validation is bound to the inherited text box, using the rules from buildFieldValidation.
      fieldValidation = new FieldValidation(this, textBox, buildFieldValidation(control));

      // Scripting is wired only when the control sends change events to the server.
      if (isControlChangedFired()) {
        fieldValidation.setControlScripting(control, getTabSessionName());
      }
    }
    else {
      // Without validation the field is null; render and destroy tolerate that.
      fieldValidation = null;
    }

    render(control);
  }

  public void render(StringValueControl control) {
    // The icon panel is cleared and filled again on each render. An invisible control hides the
    // whole panel and gets no icon or mouse events.
    imagepanel.clear();
    panel.setVisible(control.isVisible());
    if(control.isVisible()) {
      // Non-multi controls always show the text field. A MultiStringValueControl decides for
      // itself, and when it hides the field the icon panel gets the "no-value-widget" class.
      boolean isSelectedValuesTextFieldVisible = !(control instanceof MultiStringValueControl) || ((MultiStringValueControl)control).isSelectedValuesTextFieldVisible();
      getValueWidget().setVisible(isSelectedValuesTextFieldVisible);
      panel.setPixelSize(getControl().getWidth(), getControl().getHeight());
      CubeDOM.updateCSSClass(imagepanel, "no-value-widget", !isSelectedValuesTextFieldVisible); //$NON-NLS-1$
      image.addStyleName("dialog-ControlIcon"); 
      imagepanel.setWidget(image);


      //FieldValidation
      if (fieldValidation != null) {
        // Re-checks the current text on each render, so validation state follows values pushed by
        // update.
        fieldValidation.checkSettedValue(control.getText());
      }

      updateControlStateStyles(control);

      imagepanel.sinkEvents(Event.MOUSEEVENTS);
      panel.add(imagepanel);
    }
  }

  @Override
  public void update(Control control) {
    super.update(control);
    if (control instanceof StringValueControl) {
      setControl(control);
      render((StringValueControl) control);
    }
    // Forces the next dialog open to re-initialise against the updated control.
    dialogInit = false;
  }

  public void click(int clientX, int clientY) {
    ControlDialog dialog = getDialog();
    // Because the flag is cleared here, every open through click re-runs setTextBox and
    // initialize; only direct calls to onDialogOpenClicked with the flag still set skip them.
    dialogInit = false;
    if (dialog != null) {
      if (getControl() instanceof StringValueControl) {
        // Disabled controls and controls without a dialog ignore the click.
        if (((StringValueControl) getControl()).isEnabled()) {
          onDialogOpenClicked(clientX, clientY, dialog);
        }
      }
    }
  }

  protected void onDialogOpenClicked(int clientX, int clientY, ControlDialog dialog) {
    if (!dialogInit) {
      // Assumes the value widget is a TextBox.
      dialog.setTextBox((TextBox) getValueWidget());
      dialog.initialize();
      dialogInit = true;
    }
    positionAndShow(dialog, clientX, clientY);
  }

  private void positionAndShow(ControlDialog dialog, int clientX, int clientY) {
    // The dialog is shown before measuring, so getOffsetWidth and getOffsetHeight return its real
    // size.
    dialog.show();
    int left = clientX;
    // on the portal we have to add the left and top scoll
    // in order to determine the right popup position
    // since the portal window can have scrolling
    if (MainEntryPoint.get().isPortal()) {
      left += Window.getScrollLeft();
    }
    // Starts half an icon to the right of the pointer. If the dialog would cross the right edge,
    // it is moved left by its width minus the icon width. For example, clientX 900, icon 16,
    // dialog 300 and window 1000 give left 908; 1208 exceeds 1000, so left becomes 624.
    left = left + (getImage().getWidth() / 2);
    // In the portal, left already includes the horizontal scroll, so the visible right edge is the
    // client width plus that scroll.
    if ((left + dialog.getOffsetWidth()) > (Window.getClientWidth() + (MainEntryPoint.get().isPortal() ? Window.getScrollLeft() : 0))) {
      left -= (dialog.getOffsetWidth() - (getImage().getWidth()));
    }

    int top = clientY;
    if (MainEntryPoint.get().isPortal()) {
      top += Window.getScrollTop();
    }
    // The vertical position follows the same rule: half an icon below the pointer, moved up by the
    // dialog height minus the icon height when it would cross the bottom edge.
    top = top + (getImage().getHeight() / 2);
    if ((top + dialog.getOffsetHeight()) > (Window.getClientHeight() + (MainEntryPoint.get().isPortal() ? Window.getScrollTop() : 0))) {
      top -= (dialog.getOffsetHeight() - (getImage().getHeight()));
    }
    dialog.setPopupPosition(left, top);
  }

  public ControlDialog getDialog() {
    return dialog;
  }

  protected void setDialog(ControlDialog dialog) {
    this.dialog = dialog;
  }

  public Image getImage() {
    return image;
  }

  protected void setImage(Image image) {
    this.image = image;
  }

  /**
   * Only TextBox value widgets are changed; other widgets or a missing one are left as they are.
   */
  protected void makeReadOnly() {
    if (getValueWidget() != null) {
      if (getValueWidget() instanceof TextBox) {
        ((TextBox) getValueWidget()).setReadOnly(true);
      }
    }
  }

  public void setImageGUIResourceId(String id) {
    if (getImage() != null) {
      GUIResourceIDHelper.setControlId(getImage().getElement(), id, GUIResourceIDHelper.ControlType.Icon);
    }
  }

  /**
   * true replaces the icon with the loader icon and false puts the icon back; while the loader is
   * shown, icon events are ignored.
   */
  public void showLoader(boolean status) {
    imagepanel.clear();
    if (status) {
      imagepanel.add(MainEntryPoint.get().getImages().loaderFontIcon().createImage());
    }
    else {
      imagepanel.add(image);
    }
  }

  public void updateControlStateStyles(StringValueControl control) {
    updateControlStateStyles(control, this, panel);
  }

  @Override
  public FieldValidation getFieldValidation() {
    return fieldValidation;
  }

  @Override
  public void destroy() {
    // The validation and dialog references are released before the base class tears down the rest.
    MemoryCleaner.clearReferences(fieldValidation, dialog);
    fieldValidation = null;
    super.destroy();
  }

  /**
   * Deferred handler for a mouse-up on the icon that carries the pointer position until the dialog
   * can be opened.
   */
  private final class MouseUpCommand implements Scheduler.ScheduledCommand {
    private final int clientY;
    private final int clientX;

    private MouseUpCommand(int clientY, int clientX) {
      this.clientY = clientY;
      this.clientX = clientX;
    }

    @Override
    public void execute() {
      if (isControlChangedFired()) {
        // Submit the new value to the server and call click function afterwards
        MainEntryPoint.showPleaseWait(0);

        final CubeMask mask = new CubeMask();
        // The renderers' current values are stored first, so the submit map sent to the server
        // reflects what is on screen.
        getMaskRenderer().store();
        mask.setControlValuesMap(getMaskRenderer().getSubmitValueMap());

        AsyncCallback<ScriptingActionObject> result = new AsyncCallback<ScriptingActionObject>() {

          @Override
          public void onFailure(Throwable caught) {
            // On failure the dialog is not opened.
            MainEntryPoint.showException(caught);
          }

          @Override
          public void onSuccess(ScriptingActionObject actionObject) {
            MainEntryPoint.hidePleaseWait();
            // The dialog opens only after the server has answered, using the pointer position
            // captured at mouse-up.
            click(clientX, clientY);
          }
        };

        // The call sends an empty parameter map; the field values travel in the mask.
        Settings.getCommonService().updateDialogUsingJS(MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new HashMap<>(), mask, result);
      }
      else {
        // Open the dialog without calling the server
        click(clientX, clientY);
      }
    }
  }
}
