/*
 * Edits a note's multi-line text in one lazily created dialog. show() joins the overlay's line
 * array into the text area, and onOK() splits it back before the base class saves. The text area
 * also receives the date-time and user insertions and is what gets printed.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.user.client.ui.TextArea;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ui.Note;

public class EditNoteDlg extends EditShapeDlg<Note> {

  private TextArea textArea = new TextArea();
  private static EditNoteDlg dlg = null;

  @Override
  public void init() {
    super.init();
    setTextWidget(textArea);
    textArea.setWidth("100%");
    textArea.setVisibleLines(5);
    textArea.addStyleName("annotation-dlg-last-element");
    addPrintButton();
    addDateTimeButton();
    addUserButton();
    addLine(textArea);
  }

  public static EditNoteDlg get() {
    if (dlg == null) {
      dlg = new EditNoteDlg();
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_NOTE());
    }
    return dlg;
  }

  @Override
  public void show() {
    super.show();
    String textLine[] = getShape().getOverlay().getText();
    if (textLine != null) {
      String fullText = "";
      for (String line : textLine) {
        // Every line gets a trailing newline, so the lines a and b become a, newline, b, newline.
        fullText += line + "\n";
      }
      textArea.setText(fullText);
    } else {
      // A null line array shows as an empty text area.
      textArea.setText("");
    }

    textArea.setReadOnly(viewer.isReadOnlyMode());
  }

  public static void show(Note note, boolean cancelable) {
    get().setShape(note);
    get().setCancelable(cancelable);
    get().center();

  }

  public void onOK() {
    if (!viewer.isReadOnlyMode()) {
      // split drops trailing empty strings, so the text joined in show() returns to the same
      // lines; an empty text area gives a single empty line.
      String[] lines = textArea.getText().split("\n");
      getShape().getOverlay().setText(lines);
    }
    super.onOK();
  }

}
