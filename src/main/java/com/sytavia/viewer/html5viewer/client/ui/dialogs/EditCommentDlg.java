/*
 * Edit dialog for comment annotations: text lines, background colour and opacity. show() loads the
 * overlay into the widgets, and onOK() writes them back unless the viewer is read-only. Opacity is
 * edited as a transparency value through a scroll panel. Its horizontal position divided by ten is
 * shown in spLabel, and onOK reads that label back, so the label holds the value that gets saved.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.ui.ColorBox;
import com.sytavia.viewer.html5viewer.client.ui.Comment;

public class EditCommentDlg extends EditShapeDlg<Comment> {

  private static EditCommentDlg dlg;
  private TextArea textArea = new TextArea();
  ColorBox backgroundColor = new ColorBox();
  ScrollPanel sp = new ScrollPanel();
  /**
   * Transparency from 0 to 100 as text; onOK parses it as an integer.
   */
  Label spLabel = new Label("100");


  public EditCommentDlg() {
    super();
  }

  @Override
  public void init() {
    super.init();

    setTextWidget(textArea);

    textArea.setWidth("100%");
    textArea.setVisibleLines(5);

    addPrintButton();
    addDateTimeButton();
    addUserButton();

    addLine(textArea);


    HorizontalPanel hp = new HorizontalPanel();
    hp.addStyleName("backgroundColor-transparency");
    hp.addStyleName("annotation-dlg-last-element");
    Label tmpLabel = new Label(Intl.getIntl().TXT_VIEWER_BACKGROUND());

    hp.add(tmpLabel);
    hp.setCellVerticalAlignment(tmpLabel, HorizontalPanel.ALIGN_MIDDLE);
    hp.add(backgroundColor);
    hp.setCellVerticalAlignment(backgroundColor, HorizontalPanel.ALIGN_MIDDLE);

    Image transparentPixel = ViewerImages.getImages().transparentPixel().createImage();
    transparentPixel.setWidth("100%");
    transparentPixel.setHeight("1px");
    hp.add(transparentPixel);
    hp.setCellWidth(transparentPixel, "100%");
    hp.setWidth("100%");

    tmpLabel = new Label(Intl.getIntl().TXT_VIEWER_OPACITY());
    hp.add(tmpLabel);
    hp.setCellVerticalAlignment(tmpLabel, HorizontalPanel.ALIGN_MIDDLE);

    sp.setPixelSize(100, 20);

    // In read-only mode the label is not updated, so scrolling leaves the shown value unchanged.
    // Math.abs covers the negative positions that show sets in RTL mode.
    sp.addScrollHandler(event -> {
      if (viewer.isReadOnlyMode()) {
        event.stopPropagation();
        event.preventDefault();
      } else {
        int rel = Math.abs(sp.getHorizontalScrollPosition()/10);
        spLabel.setText(String.valueOf(rel));
      }
    });

    sp.setAlwaysShowScrollBars(true);
    hp.add(sp);
    hp.setCellVerticalAlignment(sp, HorizontalPanel.ALIGN_MIDDLE);

    // breites transparentes Bild als Scrollinhalt, die Scrollposition / 10 ergibt die Transparenz
    Image tmpImg = HelperImages.getImages().transparentPixel(1100,1).createImage();

    // Content 1100 px wide in a 100 px view gives a scroll range of about 1000, so the label spans
    // roughly 0 to 100.
    sp.setWidget(tmpImg);
    sp.getElement().getStyle().setOverflowY(Style.Overflow.HIDDEN);                                          

    hp.add(spLabel);
    spLabel.addStyleName("transparency");
    hp.setCellVerticalAlignment(spLabel, HorizontalPanel.ALIGN_MIDDLE);

    addLine(hp);
  }

  @Override
  public void show() {
    // The background colour is set before super.show, and the text after it.
    CommentOverlay co = getShape().getOverlay();
    backgroundColor.setSelectedColor(co.getBackgroundColor());

    super.show();

    // Each line is followed by a newline, so {"a","b"} becomes "a\nb\n". The split in onOK drops
    // the trailing empty entry and restores {"a","b"}.
    String[] text = co.getText();
    if (text != null) {
      String s = "";
      for (String item : text) {
        s = s + item + "\n";
      }
      textArea.setText(s);
    } else {
      textArea.setText("");
    }
    textArea.setReadOnly(viewer.isReadOnlyMode());
    backgroundColor.setEnabled(!viewer.isReadOnlyMode());

    // Example: overlay opacity 70 gives transparency 30, scroll position 300 (-300 in RTL mode)
    // and label 30.
    int opacity = 100-co.getOpacity();
    if (RTLController.isRTLViewMode()) {
      sp.setHorizontalScrollPosition(-(opacity*10));
    } else {
      sp.setHorizontalScrollPosition(opacity*10);
    }
    spLabel.setText(String.valueOf(opacity));
  }

  public static EditCommentDlg get() {
    if (dlg == null) {
      dlg = new EditCommentDlg();
      dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_TITLE_COMMENT());
    }
    return dlg;
  }

  public static void show(Comment annotation, boolean cancelBtn) {
    get().setShape(annotation);
    get().setCancelable(cancelBtn);
    get().center();
  }

  @Override
  public void onOK() {
    if (!viewer.isReadOnlyMode()) {
      CommentOverlay co = getShape().getOverlay();
      // An empty text area yields one empty line, not an empty array.
      co.setText(textArea.getText().split("\n"));
      co.setBackgroundColor(backgroundColor.getSelectedColor());
  
      // Label 30 is saved back as opacity 70, inverting the conversion in show.
      int opacity = Integer.parseInt(spLabel.getText());
  
      co.setOpacity(100-opacity);
    }
    super.onOK();
  }

  protected void addFontButton() {
    Button chooseFont = new Button();
    chooseFont.setText(Intl.getIntl().TXT_VIEWER_DLG_BUTTON_FONT());
    chooseFont.addClickHandler(event -> Window.alert("not implemented yet"));
    addButton(chooseFont, true);
  }

}
