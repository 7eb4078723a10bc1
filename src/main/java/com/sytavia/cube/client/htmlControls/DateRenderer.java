/*
 * Date input renderer: a popup-dialog control whose dialog is built with the given DateTimeFormat,
 * always initialised as editable. Its field validation type is chosen from the control's time flag
 * and configured type.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Date;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.htmlControls.date.DateDialog;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

public class DateRenderer extends PopupDialogControlRenderer {

  public DateRenderer(Date control, final DateTimeFormat format) {
    // The two-argument form passes null masks.
    this(control, format, null);
  }

  public DateRenderer(Date control, final DateTimeFormat format, MaskRenderer masks) {
    super(control, masks);
    init(
        new DateDialog(this, format),
        MainEntryPoint.get().getImages().dateRendererPic().createImage(),
        true);
    initWidget(panel);
  }

  @Override
  protected FieldValidationType buildFieldValidation(StringValueControl control) {
    // Dates that show time always validate as DATETIME, overriding any configured type; plain
    // dates use DATE only when no type is configured, otherwise the base choice applies.
    if (control instanceof Date) {
      if (((Date) control).isShowTime()) {
        return FieldValidationType.DATETIME;
      } else if (control.getValidationType() == null) {
        return FieldValidationType.DATE;
      }
    }
    return super.buildFieldValidation(control);
  }

  public void setDateValueByScript(String dateString) {
    // A date string set by a script is passed as both arguments of setValueForValidation.
    fieldValidation.setValueForValidation(dateString, dateString);
  }

  public Date getDateControl() {
    return (Date) getControl();
  }
}
