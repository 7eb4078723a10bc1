/*
 * Non-compact variant of the database record selector: a fixed-size SimplePanel that starts with a
 * small loading widget and later hosts the DBRS component or an inline error. The parent calls
 * update after the service answers, and that is when the component is added. An error set through
 * setInlineDisplayedError blocks any later attempt to add it.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSComponent;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSDialog;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.LoadingContentPanel;
import com.sytavia.cubeHelper.client.ui.dialog.InlineMessageDisplay;

import java.util.List;

public class DBRecordSelectorNonCompactRenderer extends ControlRenderer {

  protected SimplePanel panel = new SimplePanel();
  /**
   * Set to false by setInlineDisplayedError; after that, render never adds the DBRS component, so
   * the error message stays in the panel.
   */
  private boolean isDataBaseConnectionValid = true;

  public DBRecordSelectorNonCompactRenderer(DBRecordSelector control, MaskRenderer masks) {
    super(control, masks);
    setValueWidget(panel);
    panel.setStyleName("DBRSNonCompact");
    Widget w = LoadingContentPanel.getLoadingPanelWidthSmallIcon();
    panel.setWidget(w);

    // false: the constructor only sizes the panel and sets its id; the component is added on the
    // first update.
    render(control, false);
  }

  protected void setInlineDisplayedError(String errMsg) {
    Widget w = InlineMessageDisplay.createMessagePanel(errMsg);
    panel.setWidget(w);
    isDataBaseConnectionValid = false;
  }

  public String getSubmitValue() {
    SimplePanel panel = (SimplePanel) getValueWidget();
    Widget dbrsWidget = panel.getWidget();
    // If the panel holds anything else, such as the loading or error widget, the control's stored
    // text is submitted instead.
    if (dbrsWidget instanceof DBRSComponent) {
      DBRSComponent dbrs = (DBRSComponent) panel.getWidget();
      DBRecordSelector dbrsControl = (DBRecordSelector) getControl();
      // Before the grid loads, the control's text is used; once loaded, the key-field values of
      // checked rows are joined, so two checked rows give their two keys.
      if (dbrs.isGridLoaded()) {
        String keyField = dbrsControl.getKeyField();
        List<String> selectedRowKeys = dbrs.getCheckedRowsValues(keyField);
        return StringHelper.join(selectedRowKeys);
      }
      return dbrsControl.getText();
    }
    // Returns null only when the control is not a DBRecordSelector.
    return control instanceof DBRecordSelector ? ((DBRecordSelector) control).getText() : null;
  }

  public void update(Control control) {
    if (control instanceof DBRecordSelector) {
      setControl(control);
      render((DBRecordSelector) control, true);
    }
  }

  private void render(DBRecordSelector control, boolean showDBRSDialog) {
    panel.setHeight(control.getHeight() + "px");
    panel.setWidth(control.getWidth() + "px");

    updateControlId(control, panel);
    if (showDBRSDialog && isDataBaseConnectionValid) {
      DBRSDialog.addDBRS(this, panel);
    }
  }
}
