/*
 * Edits a hyperlink's description, URL and memo in one shared dialog instance. The static
 * show(Link, boolean) binds the link and centers the dialog. show() copies the overlay values into
 * the fields, and onOK() writes them back before the base class saves. The memo area is a table
 * row and also the target of the print, date-time and user buttons.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Link;

public class EditHyperlinkDlg extends EditShapeDlg<Link> {

  private TextBox description = new TextBox();
  private TextBox linkUrl = new TextBox();
  private static EditHyperlinkDlg dlg = null;

  @Override
  public void init() {
    super.init();
    description.setWidth("100%");
    linkUrl.setWidth("100%");
    linkUrl.addStyleName("description-linkUrl");
    addLine(Intl.getIntl().TXT_VIEWER_DLG_LINK_DESCRIPTION(), description);
    addLine(Intl.getIntl().TXT_VIEWER_DLG_LINK_URL(), linkUrl);
    addPrintButton();
    addDateTimeButton();
    addUserButton();
    // Registering memoText as the text widget makes the date-time and user buttons insert into the
    // memo, and makes printing read it.
    setTextWidget(memoText);
    addLine(memoText);
  }

  public static EditHyperlinkDlg get() {
    if (dlg == null) {
      dlg = new EditHyperlinkDlg();
      // The caption is set once, when the single instance is created; later calls reuse that
      // instance with whatever shape and cancel flag were set last.
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_LINK());
    }
    return dlg;
  }

  @Override
  public void show() {
    super.show();
    description.setText(shape.getOverlay().getDescription());
    linkUrl.setText(shape.getOverlay().getUrl());
    // Read-only mode also locks the fields, on top of the enabled state the base show() already
    // applied.
    description.setReadOnly(viewer.isReadOnlyMode());
    linkUrl.setReadOnly(viewer.isReadOnlyMode());
    memoText.setReadOnly(viewer.isReadOnlyMode());
  }

  public static void show(Link link, boolean cancelable) {
    get().setShape(link);
    get().setCancelable(cancelable);
    get().center();
  }

  @Override
  public void onOK() {
    // The fields are written before super.onOK(), which saves the overlay, so the save carries the
    // new values.
    if (!viewer.isReadOnlyMode()) {
      shape.getOverlay().setDescription(description.getText());
      shape.getOverlay().setUrl(linkUrl.getText());
    }
    super.onOK();
  }

  @Override
  public void print() {
    StringBuilder tmpPrintText = new StringBuilder();
    tmpPrintText.append(SafeHtmlUtils.htmlEscape(description.getText())).append("<br>");
    tmpPrintText.append(SafeHtmlUtils.htmlEscape(linkUrl.getText())).append("<br>");
    tmpPrintText.append(SafeHtmlUtils.htmlEscape(textWidget.getText()).replaceAll("\n", "<br>"));
    // Each field is escaped before the <br> tags are added, and only the memo's own newlines
    // become <br>.
    CubeDOM.printViaNative("<b>" + Intl.getIntl().TXT_VIEWER_PRINT_HYPERLINK() + "</b><br>" + tmpPrintText.toString(), true);
  }

}
