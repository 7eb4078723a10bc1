/*
 * Base dialog for editing an annotation shape. A table of rows shows who created and last changed
 * the overlay, and subclasses append their own rows and buttons. setShape() must come first,
 * because it binds the shape, viewer and parent layer that show(), onOK() and the buttons all use.
 * show() fills the audit labels and applies the layer's edit rights, OK saves the overlay through
 * the viewer, and cancelling deletes the viewer's action shape when the dialog was opened as
 * cancelable.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasEnabled;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.ui.Shape;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;

import java.util.Date;

public abstract class EditShapeDlg<E extends Shape<? extends IOverlay>> extends CubeDialogBox {

  private FlexTable table = new FlexTable();
  protected E shape;
  private Label createdFromValue = new Label();
  private Label createdOnValue = new Label();
  private Label changedFromValue = new Label();
  private Label changedOnValue = new Label();
  private FlowPanel extraButtonPanel = new FlowPanel();
  /**
   * Text control that addText() and print() work on; it stays null unless a subclass calls
   * setTextWidget().
   */
  protected TextBoxBase textWidget;
  protected ViewerEntryPoint viewer = null;
  /**
   * Layer holding the shape's overlay, looked up in setShape(); its canEditAnnotations() decides
   * which widgets and buttons are enabled.
   */
  private Layer parentLayer;
  protected TextArea memoText = new TextArea();
  private boolean cancelable = false;

  public EditShapeDlg() {
    table.setWidth("500px");
    extraButtonPanel.addStyleName("extraButtonPanel");
    getWorkPanel().add(table);
    // The table is the one widget resized with the dialog, and the dialog can't shrink below 500
    // by 310 pixels.
    setResizingSingleWidget(table);
    setResizingMinSize(500, 310);
  }

  @Override
  public CubeFrame.ResizeType getAllowedResizeType() {
    return CubeFrame.ResizeType.WIDTH_HEIGHT;
  }

  public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public void setShape(E shape) {
    this.shape = shape;
    viewer = shape.getViewer();
    parentLayer = viewer.getParentLayer(shape.getOverlay());
  }

  public E getShape() {
    return shape;
  }

  public Layer getParentLayer() {
    return parentLayer;
  }

  public void init() {
    super.init();

    memoText.setWidth("100%");
    memoText.setVisibleLines(5);

    // These four audit rows come first, so rows a subclass adds after super.init() appear below
    // them.
    addLine(Intl.getIntl().TXT_VIEWER_CREATED_FROM(), createdFromValue);
    addLine(Intl.getIntl().TXT_VIEWER_CREATED_ON(), createdOnValue);
    addLine(Intl.getIntl().TXT_VIEWER_CHANGED_FROM(), changedFromValue);
    addLine(Intl.getIntl().TXT_VIEWER_CHANGED_ON(), changedOnValue);
  }

  protected void addLine(String label, Widget widget) {
    addLine(new Label(label), widget);
  }

  /**
   * Full-width row whose widget spans both columns. The enabled state is set only when a parent
   * layer is already known.
   */
  protected void addLine(Widget widget) {
    int row = table.getRowCount();
    if (widget instanceof HasEnabled) {
      if (parentLayer != null) {
        ((HasEnabled) widget).setEnabled(parentLayer.canEditAnnotations());
      }
    }
    table.setWidget(row, 0, widget);
    table.getFlexCellFormatter().setColSpan(row, 0, 2);
  }

  /**
   * Labeled row, with the label in a 30% column and the widget in a 70% column.
   */
  private void addLine(Label label, Widget widget) {
    int row = table.getRowCount();
    table.setWidget(row, 0, label);
    table.getCellFormatter().setWidth(row, 0, "30%");
    if (widget instanceof HasEnabled) {
      if (parentLayer != null) {
        ((HasEnabled) widget).setEnabled(parentLayer.canEditAnnotations());
      }
    }
    table.setWidget(row, 1, widget);
    table.getCellFormatter().setWidth(row, 1, "70%");
  }

  @Override
  public void show() {
    super.show();
    createdFromValue.setText(shape.getOverlay().getCreatingUser());
    createdOnValue.setText(shape.getOverlay().getCreationDateAsString());
    // An empty modifying user or modification date shows as a dash.
    changedFromValue.setText("".equals(shape.getOverlay().getModifyingUser()) ? "-" : shape.getOverlay().getModifyingUser());
    changedOnValue.setText("".equals(shape.getOverlay().getModificationDateAsString()) ? "-" : shape.getOverlay().getModificationDateAsString());
    if (parentLayer != null) {
      // Edit rights are applied only when a parent layer is known, and OK is disabled when the
      // layer forbids annotation edits.
      getOkButton().setEnabled(parentLayer.canEditAnnotations());
      refreshEnabled();
    }
    memoText.setText(shape.getOverlay().getMemo());
    // This runs after refreshEnabled(), so memo permission alone decides the memo's final enabled
    // state.
    memoText.setEnabled(viewer.canUseMemos());
  }

  /**
   * Enables every HasEnabled widget in the table by the layer's edit right. Buttons in the extra
   * panel also need the viewer to be out of read-only mode.
   */
  private void refreshEnabled() {
    boolean canEdit = parentLayer.canEditAnnotations();
    for (int row = 0; row < table.getRowCount(); row++) {
      for (int col = 0; col < table.getCellCount(row); col++) {
        Widget widget = table.getWidget(row, col);
        if (widget instanceof HasEnabled) {
          ((HasEnabled) widget).setEnabled(canEdit);
        }
      }
    }
    for (int i = 0; i < extraButtonPanel.getWidgetCount(); i++) {
      Widget widget = extraButtonPanel.getWidget(i);
      if (widget instanceof HasEnabled) {
        ((HasEnabled) widget).setEnabled(!viewer.isReadOnlyMode() && canEdit);
      }
    }
  }

  @Override
  public void onOK() {
    // Nothing is saved in read-only mode. Otherwise the memo is copied only when memos are
    // allowed, then the properties context is repainted and the overlay saved.
    if (!viewer.isReadOnlyMode()) {
      if (viewer.canUseMemos()) {
        shape.getOverlay().setMemo(memoText.getText());
      }
      viewer.repaintPropsContext(viewer.getSelectedDocument());
      viewer.saveChange((Overlay) getShape().getOverlay(), true);
    }
    super.onOK();
  }

  @Override
  public void onCancel() {
    if (cancelable) {
      viewer.deleteShapeWithoutQuestion(viewer.getActionShape(), parentLayer);
    }
    super.onCancel();
  }

  protected void addPrintButton() {
    Button button = new Button();
    button.setText(Intl.getIntl().TXT_VIEWER_DLG_BUTTON_PRINT());
    button.addClickHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        print();
      }
    });
    addButton(button, false);
  }

  protected void addDateTimeButton() {
    Button button = new Button();
    button.setText(Intl.getIntl().TXT_VIEWER_DLG_BUTTON_DATE_TIME());
    button.addClickHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        // The pattern is the user's date format followed by 24-hour time, and the result is
        // inserted at the cursor.
        addText(DateTimeFormat.getFormat(viewer.getUserInfo().getDateFormat() + " - HH:mm:ss").format(new Date()));
      }
    });
    addButton(button, true);
  }

  protected void addButton(Button button, boolean extra) {
    button.addStyleName("viewerDialogButton");
    // The extra button row is added as a full-width table row when the panel is not yet attached.
    if (!extraButtonPanel.isAttached()) {
      addLine(extraButtonPanel);
    }
    // Buttons start disabled in read-only mode or when the layer forbids annotation edits.
    button.setEnabled(((!viewer.isReadOnlyMode()) && (parentLayer.canEditAnnotations())));
    if (extra) {
      extraButtonPanel.add(button);
    } else {
      // Main-panel buttons go to index 0, left-aligned, followed by a transparent spacer at index
      // 1 that takes the remaining width.
      getButtonPanel().insert(button, 0);
      getButtonPanel().setCellHorizontalAlignment(button, HasHorizontalAlignment.ALIGN_LEFT);
      Image spacer = ViewerImages.getImages().transparentPixel().createImage();
      spacer.setWidth("100%");
      spacer.setHeight("1px");
      getButtonPanel().insert(spacer, 1);
      getButtonPanel().setCellWidth(spacer, "100%");
      getButtonPanel().setWidth("100%");
    }
  }

  protected void addUserButton() {
    Button button = new Button();
    button.setText(Intl.getIntl().TXT_VIEWER_DLG_BUTTON_USER());
    button.addClickHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        addText(viewer.getUserInfo().getFullName());
      }
    });
    addButton(button, true);
  }

  protected void setTextWidget(TextBoxBase textWidget) {
    this.textWidget = textWidget;
  }

  public void print() {
    String tmpString = SafeHtmlUtils.htmlEscape(textWidget.getText());
    if (tmpString == null) {
      tmpString = "";
    }
    // Escaping happens before newlines become <br>, so the added tags are not escaped themselves.
    tmpString = tmpString.replaceAll("\n", "<br>");
    CubeDOM.printViaNative("<b>" + Intl.getIntl().TXT_VIEWER_PRINT_NOTE() + "</b><br>" + tmpString, true);
  }

  private void addText(String newText) {
    int currpos = textWidget.getCursorPos();
    int textlength = textWidget.getText().length();

    // The cursor is clamped to the text length before splitting. For example, text abc with the
    // cursor at 1 and new text X gives aXbc, with the cursor moved to 2.
    if (currpos > textlength) {
      currpos = textlength;
    }
    String first = textWidget.getText().substring(0, currpos);
    String second = textWidget.getText().substring(currpos);
    textWidget.setText(first + newText + second);
    textWidget.setCursorPos(currpos + newText.length());
  }

  @Override
  public void onResized() {
    updateSizing();
  }

}
