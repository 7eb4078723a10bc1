/*
 * Confirmation dialog that asks yes/no, or yes/no/cancel, on top of CubeDialogBox. Subclasses
 * implement onConfirm, which runs when the OK button is clicked and before the base OK handling.
 * That button is relabelled as yes. The no button hides the dialog through onNo. The format set
 * with setDialogFormat decides in addButtons whether a cancel button follows. init lays out an
 * optional image beside the message label before the base init runs, focus goes to the yes button
 * once the dialog is shown, and it cannot be resized.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class ConfirmDialog extends CubeDialogBox {

  public static enum Dialog_format implements IsCubeSerializable {
    YES_NO,
    YES_NO_CANCEL
  }

  /**
   * Read by addButtons, so setDialogFormat has to be called before the buttons are built to have
   * any effect.
   */
  private Dialog_format dialogFormat = ConfirmDialog.Dialog_format.YES_NO;
  private String message = "";

  /**
   * Built during field initialisation through the overridable createNoButton, so it exists before
   * any constructor body runs and setNoButtonText can be called at any time.
   */
  protected CubeDialogButton noButton = createNoButton();

  protected Image textImage = null;

  public Image getTextImage() {
    return textImage;
  }

  public void setTextImage(Image textImage) {
    this.textImage = textImage;
  }

  /**
   * Given to setResizingSingleWidget in the constructor; its text is filled in only by init.
   */
  private CubeLabel msgLabel = new CubeLabel();

  public ConfirmDialog(String message) {
    this(Intl.getIntl().TXT_EVITAWEB(),message);
  }

  /**
   * Only stores the message here; the label text and layout are produced later by init.
   */
  public ConfirmDialog(String caption, String message) {

    this.message = message;
    setCaption(caption);
    setResizingSingleWidget(this.msgLabel);
  }

  @Override
  protected void addButtons()
  {
    // Both formats relabel the OK button as yes and add no; only YES_NO_CANCEL also adds the
    // cancel button.
    switch (this.dialogFormat)
    {
      case YES_NO :
        setOkButtonText(Intl.getIntl().TXT_YES());
        buttonPanel.add(getOkButton());
        buttonPanel.add(noButton);
        break;
      case YES_NO_CANCEL :
        setOkButtonText(Intl.getIntl().TXT_YES());
        buttonPanel.add(getOkButton());
        buttonPanel.add(noButton);
        buttonPanel.add(getCancelButton());
        break;
    }
  }

  protected CubeDialogButton createNoButton()
  {
    return createButton(Intl.getIntl().TXT_NO(), GUIResourceIDHelper.getGUIResourceIDs().ICON_NO());
  }

  public void onClick(Widget sender) {
    // The base handling runs first, so a no click gets whatever the base class does for any button
    // and then onNo.
    super.onClick(sender);
    if (sender == this.noButton) {
      onNo();
    }
  }

  public abstract void onConfirm();

  public void onNo() {
    hide();
  }

  public void onOK() {
    // Subclass logic runs before super.onOK, so the confirm action happens before the base OK
    // handling.
    onConfirm();
    super.onOK();
  }

  public final void show() {
    super.show();
  }

  @Override
  protected boolean isDialogDisplaySynchronized() {
    return true;
  }

  public void init()
  {
    // Clearing first means a second init rebuilds the layout instead of adding the image and label
    // twice.
    getWorkPanel().clear();

    getWorkPanel().setSpacing(10);

    // A null message keeps the label's previous text rather than setting null.
    if (this.message != null) {
      this.msgLabel.setText(this.message);
    }

    getWorkPanel().setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

    // The image, when set, is placed before the label and pinned to the top of its cell while the
    // label stays vertically centred.
    if(textImage != null){
      getWorkPanel().add(textImage);
      textImage.addStyleName("cube-dialogmainpanel-type-image");
      getWorkPanel().setCellVerticalAlignment(textImage, HasVerticalAlignment.ALIGN_TOP);
    }
    getWorkPanel().add(this.msgLabel);

    super.init();
  }

  @Override
  protected void afterDialogWasSown() {
    setFocusToButton(getOkButton());
  }

  public void setDialogFormat(Dialog_format dialogFormat) {
    this.dialogFormat = dialogFormat;
  }

  @Override
  public CubeFrame.ResizeType getAllowedResizeType() {
    return CubeFrame.ResizeType.NONE;
  }

  public void setNoButtonText(String text) {
    noButton.setButtonText(text);
  }
}
