/*
 * Database record selector renderer that hands the work to a compact or non-compact child, chosen
 * once from the control's compact flag. It adopts that child's panel and value widget as its own.
 * On first load it splits the saved text into selected values and sends them to the service to
 * resolve names and validate, then gives the result to the child. It also holds the transfer
 * object shared with the compact child and routes submit value, focus and dirty checks to the
 * child that exists.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Panel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class DBRecordSelectorRenderer extends ControlRenderer implements HasSetFocus {

  /**
   * The constructor sets exactly one of these two children, depending on isCompact; the other
   * stays null.
   */
  private DBRecordSelectorCompactRenderer dbrsCompact = null;
  private DBRecordSelectorNonCompactRenderer dbrsNonCompact = null;
  private Panel panel;
  private DBRSTransferObject transferObject = null;
  /**
   * onLoad can run on every attach; this flag limits the service call to the first one.
   */
  private boolean isFirstTimeLoaded = false;

  public DBRecordSelectorRenderer(DBRecordSelector control, MaskRenderer masks) {
    super(control, masks);

    if (control.isCompact()) {
      dbrsCompact = new DBRecordSelectorCompactRenderer(this, control, masks);
    } else {
      dbrsNonCompact = new DBRecordSelectorNonCompactRenderer(control, masks);
    }
    // render assigns panel from the child, so it must run before initWidget wraps that panel.
    render(control);
    initWidget(panel);
  }

  @Override
  protected void onLoad() {
    if (!isFirstTimeLoaded) {
      isFirstTimeLoaded = true;

      final DBRecordSelector control = (DBRecordSelector) getControl();
      // DBRecordSelector: update SelectedValues from saved (DB) text value
      boolean skipUpdate =
          control.isCompact()
              && (control.getText() == null
                  || control.getText().length() <= 0
                  || (!control.isDataMustMatch() && !control.isCustomCompactDisplayTextSetted()));
      if (skipUpdate) {
        if (control.isCompact()) {
          dbrsCompact.setInputDisplayText(control.getText());
        }
        return;
      }
      if (control.isCompact()) {
        dbrsCompact.showLoader(true);
      }

      final List<String> selectedValues = StringHelper.split(control.getText());
      DBRSTransferObject transferObject = new DBRSTransferObject();
      transferObject.getSelectedValues().addAll(selectedValues);

      AsyncCallback<DBRSTransferObject> callbackAsyncCallback =
          new AsyncCallback<DBRSTransferObject>() {

            public void onFailure(Throwable caught) {
              // Only the database-error message gets a fallback display: compact shows the raw
              // joined keys, non-compact shows the error inline. Any other failure goes to the
              // general exception display.
              if (Intl.getIntl().ERR_DATABASE_ERROR().equals(caught.getMessage())) {
                if (control.isCompact()) {
                  // just show the values without the names
                  String text = StringHelper.join(selectedValues);
                  dbrsCompact.setInputDisplayText(text);
                } else {
                  dbrsNonCompact.setInlineDisplayedError(caught.getMessage());
                }

              } else {
                MainEntryPoint.showException(caught);
              }
              if (control.isCompact()) {
                dbrsCompact.showLoader(false);
              }
            }

            public void onSuccess(DBRSTransferObject transferObject) {
              // Validation errors are shown, and the control's text is reset to the values the
              // service kept, which drops the rejected ones.
              if (!transferObject.getValidationErrors().isEmpty()) {
                ExceptionDialog.showErrors(
                    Intl.getIntl().TXT_ERROR(), transferObject.getValidationErrors());
                // clear invalid values
                String text = StringHelper.join(transferObject.getSelectedValues());
                control.setText(text);
              }
              // Stored before the children read it; the compact renderer's later rendering takes
              // the object from here.
              setDBRSTransferObject(transferObject);
              if (control.isCompact()) {
                dbrsCompact.setInputDisplayText(transferObject.getDisplayString());
                dbrsCompact.showLoader(false);
              } else {
                // The non-compact DBRS component is added only now, through update.
                dbrsNonCompact.update(getControl());
              }
            }
          };
      Settings.getDMSService()
          .updateDBRSTransferObject(
              getControl().getHtmlId(),
              MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()),
              getTabSessionName(),
              transferObject,
              callbackAsyncCallback);
    }
  }

  @Override
  protected List<String> getCurrentValuesForDirtyCheck() {
    // The dirty check compares the submit value split back into a list, so it uses the same key
    // format as submission.
    String val = getSubmitValue();
    List<String> result = StringHelper.split(val);
    return result;
  }

  public String getSubmitValue() {
    if (dbrsCompact != null) {
      return dbrsCompact.getValue();
    } else if (dbrsNonCompact != null) {
      return dbrsNonCompact.getSubmitValue();
    }
    return null;
  }

  public void update(Control control) {
    if (control instanceof DBRecordSelector) {
      setControl(control);
      if (((DBRecordSelector) control).isCompact()) {
        dbrsCompact.update(control);
      } else {
        dbrsNonCompact.update(control);
      }
      render((DBRecordSelector) control);
    }
  }

  private void render(DBRecordSelector control) {
    if (control.isCompact()) {
      setValueWidget(dbrsCompact.getValueWidget());
      panel = dbrsCompact.panel;
    } else {
      setValueWidget(dbrsNonCompact.getValueWidget());
      panel = dbrsNonCompact.panel;
    }
  }

  public void setDBRSTransferObject(DBRSTransferObject transferObject) {
    this.transferObject = transferObject;
  }

  public DBRSTransferObject getDBRSTransferObject() {
    return transferObject;
  }

  public void setFocus(boolean focused) {
    // Only the compact child has a text box to focus; for non-compact selectors this does nothing.
    if (null != dbrsCompact) {
      dbrsCompact.setFocus(focused);
    }
  }

  @Override
  protected Control getControlForDirtyCheck() {
    // Dirty checking uses whichever child exists.
    ControlRenderer renderer = dbrsCompact == null ? dbrsNonCompact : dbrsCompact;
    return renderer.getControl();
  }
}
