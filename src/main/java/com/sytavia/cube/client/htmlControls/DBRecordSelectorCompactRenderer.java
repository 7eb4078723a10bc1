/*
 * Compact variant of the database record selector: a text box plus a dialog-opening picture that
 * keeps the submitted key string in internalValue, apart from the text shown in the box. It is
 * created by the parent DBRecordSelectorRenderer and shares that parent's transfer object. When a
 * custom compact display text is set, update asks the service to refresh the object, stores the
 * result in the parent and renders it back. Scripting may intercept opening the dialog and cancel
 * it.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSDialog;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ControlDialogOpenScriptingAction;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.Arrays;

public class DBRecordSelectorCompactRenderer extends PopupDialogControlRenderer {

  /**
   * Owner renderer; it holds the shared DBRSTransferObject that the update callback writes and
   * renderDBRSTransferObject reads.
   */
  private DBRecordSelectorRenderer parentRenderer;
  /**
   * Key string returned by getValue for submission; it can differ from the box text, which may
   * show a display string instead.
   */
  String internalValue = "";

  public DBRecordSelectorCompactRenderer(
      DBRecordSelectorRenderer parentRenderer, final DBRecordSelector control, MaskRenderer masks) {
    super(control, masks);
    this.parentRenderer = parentRenderer;
    // Seeded from the control's text so getValue has a value before any service round trip
    // finishes.
    internalValue = control.getText();
    // The dialog receives this renderer, so its selections come back through the methods below;
    // the last argument passes whether the control is editable.
    init(
        new DBRSDialog(this),
        MainEntryPoint.get().getImages().dbRecordSelectorRendererPic().createImage(),
        control.isEditModeActive());

    if (!control.isEditModeActive()) {
      makeReadOnly();
    }
    // On blur in edit mode, whatever was typed becomes the internal value, so a hand-typed key is
    // submitted even if the dialog was never used.
    addBlurHandler(
        new BlurHandler() {

          public void onBlur(BlurEvent event) {
            if (control.isEditModeActive() && textBox != null) {
              setValue(textBox.getValue(), true);
            }
          }
        });

    // panel can be null at this point, so it is checked before its context menu is disabled.
    if (panel != null) {
      CubeDOM.disableContextMenuStrict(panel.getElement());
    }
  }

  @Override
  public void setFocus(boolean focused) {
    // Focus is deferred until the current event handling finishes; the value widget is cast to
    // TextBox and skipped while it is null.
    Scheduler.get()
        .scheduleDeferred(
            () -> {
              if (getValueWidget() != null) {
                ((TextBox) DBRecordSelectorCompactRenderer.this.getValueWidget())
                    .setFocus(focused);
              }
            });
  }

  public void update(Control control) {
    super.update(control);
    final DBRecordSelector selector = (DBRecordSelector) control;
    internalValue = selector.getText();
    if (!selector.isEditModeActive()) {
      makeReadOnly();
    }
    // Only controls with a custom compact display text need the server to resolve display names;
    // otherwise refreshing internalValue is all update does.
    if (selector.isCustomCompactDisplayTextSetted()) {
      showLoader(true);

      DBRSTransferObject transferObject = new DBRSTransferObject();
      // The request carries just the currently selected values, for example keys 4 and 9; the
      // service returns the matching display string.
      transferObject.getSelectedValues().addAll(Arrays.asList(selector.getSelectedValues()));

      Scheduler.get()
          .scheduleDeferred(
              () -> {
                final AsyncCallback<DBRSTransferObject> callbackAsyncCallback =
                    new CubeAsyncCallback<DBRSTransferObject>() {

                      // The result is stored in the parent first because renderDBRSTransferObject
                      // reads it from there.
                      public void onSuccess(DBRSTransferObject transferObject) {
                        getParentRenderer().setDBRSTransferObject(transferObject);
                        renderDBRSTransferObject();
                        showLoader(false);
                      }

                      // The loader is hidden on the failure path too, so a failed request does not
                      // leave it showing.
                      @Override
                      public void onFailure(Throwable caught) {
                        super.onFailure(caught);
                        showLoader(false);
                      }
                    };

                Settings.getDMSService()
                    .updateDBRSTransferObject(
                        DBRecordSelectorCompactRenderer.this.getControl().getHtmlId(),
                        MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
                        getTabSessionName(),
                        transferObject,
                        callbackAsyncCallback);
              });
    }
  }

  @Override
  public void setValue(String value) {
    setValue(value, true);
  }

  /**
   * With isRechekChangedNeeded false only internalValue changes, which leaves the box free to show
   * a display string, as renderDBRSTransferObject does.
   */
  public void setValue(String value, boolean isRechekChangedNeeded) {
    internalValue = value;
    if (isRechekChangedNeeded) {
      textBox.setText(value);
    }
  }

  @Override
  public String getValue() {
    // A null internal value is reported as an empty string.
    if (internalValue != null) {
      return internalValue;
    }
    return "";
  }

  public void setInputDisplayText(String text) {
    textBox.setText(text);
  }

  public DBRecordSelectorRenderer getParentRenderer() {
    return parentRenderer;
  }

  public void renderDBRSTransferObject() {
    DBRSTransferObject obj = getParentRenderer().getDBRSTransferObject();
    // The selected keys are joined into the submit value while the box shows the display string,
    // so keys 4 and 9 are submitted even though their names are shown.
    setValue(StringHelper.join(obj.getSelectedValues()), false);
    String display = obj.getDisplayString();
    setInputDisplayText(display);

    // Control state styles are refreshed only when a validator exists and accepts the new display
    // text.
    if (fieldValidation != null) {
      if (fieldValidation.checkSettedValue(display)) {
        updateControlStateStyles((StringValueControl) getControl());
      }
    }

    // Runs last so the parent's change handling sees both the new value and the new display.
    getParentRenderer().executeHandlingAfterValueChanged();
  }

  @Override
  protected void onDialogOpenClicked(int x, int y, final ControlDialog dialog) {
    // With scripting, the base dialog opens only inside the callback, when the script result does
    // not ask to stop further action, so it may open later or not at all.
    if (getControl().isScriptingAvailable()) {
      ControlValueChangedHandler.executeChanged(
          new ControlDialogOpenScriptingAction(),
          this,
          new CubeAsyncCallback<ScriptingActionObject>() {

            public void onSuccess(ScriptingActionObject result) {
              if (!ControlValueChangedHandler.hasStopFurtherAction(result)) {
                DBRecordSelectorCompactRenderer.super.onDialogOpenClicked(x, y, dialog);
              }
            }
          },
          ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
    } else {
      super.onDialogOpenClicked(x, y, dialog);
    }
  }
}
