/*
 * Dialog whose content is a flex table wrapped in a form, so pressing Enter in a field submits the
 * form. Each submit is cancelled and turned into at most one call to onOK per browser event turn.
 * Callers append rows with addWidget or addMessage, each call starting a new row after the last
 * existing one.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class CubeDialogBoxWithFormPanelAndFlexTable extends CubeDialogBox {

  private FlexTable flex= new FlexTable();

  public CubeDialogBoxWithFormPanelAndFlexTable() {
    this(Intl.getIntl().TXT_EVITAWEB());
  }

  public CubeDialogBoxWithFormPanelAndFlexTable(String caption) {
    setCaption(caption);
  }

  @Override
  public void init() {
    FormPanel formPanel = new FormPanel();
    formPanel.addSubmitHandler(new FormPanel.SubmitHandler() {

      /**
       * Blocks onOk until the next deferred command, for the case that submitting causes several submit events.
       */
      boolean onOkBlocked = false;

      @Override
      public void onSubmit(FormPanel.SubmitEvent event) {
        // Cancelling stops the browser from really posting the form; only the dialog's OK handling
        // runs.
        event.cancel();
        CubeDOM.setFocusToDefaultElement();
        if (!onOkBlocked) {
          onOK();
        }
        // The block is set after every submit and cleared by a deferred command, so further
        // submits in the same event turn are swallowed and onOK runs once.
        onOkBlocked = true;
        Scheduler.get().scheduleDeferred(() -> onOkBlocked = false);
      }
    });

    formPanel.setWidget(this.flex);
    flex.addStyleName("large-dialog");

    getWorkPanel().add(formPanel);

    super.init();
  }

  /**
   * Puts one widget in column 0 of a new row, spanning colspan columns, e.g. colspan 2 to cover a
   * label/field pair.
   */
  public void addWidget(Widget widget, int colspan) {
    int row = flex.getRowCount();
    flex.setWidget(row, 0, widget);
    flex.getFlexCellFormatter().setColSpan(row, 0, colspan);
  }

  public void addMessage(String msg, int colspan) {
    addWidget(new CubeLabel(msg), colspan);
  }


  /**
   * Puts each widget in its own column of one new row, left to right; with no widgets no row is
   * added.
   */
  public void addWidget(Widget... widget) {
    int row = flex.getRowCount();
    int cellNr = 0;
    for (Widget w : widget) {
      flex.setWidget(row, cellNr, w);
      cellNr++;
    }
  }

}
