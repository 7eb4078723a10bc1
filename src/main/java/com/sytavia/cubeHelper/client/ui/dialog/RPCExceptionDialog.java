/*
 * Shows an error dialog for a failed call: an icon and message, an OK button that closes it, and a
 * toggle button that reveals a read-only text area holding a formatted stack trace. Each
 * constructor first builds the widgets through init(caption) and then stores the message and the
 * trace text. The overriding init() writes the message into the label and collapses the details,
 * and the trace is copied into the text area only on the first expansion. In portal mode the
 * dialog listens to the inherited exceptionSynchronizerModel, lets ExceptionSynchronizerImpl gate
 * show() and react to model changes, and clears the model's shown flag on hide(). On frame
 * resizes, resizeingInnerElements adjusts the label and the text area from cached sizes and
 * reports which dimensions changed.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.exception.StackTraceHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.ICubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.IRPCException;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;
import com.sytavia.cubeHelper.client.portlet.exsync.ExceptionSynchronizerImpl;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RPCExceptionDialog extends CubeDialogBox implements ClickHandler, KeyPressHandler, ModelChangeListener {

  private PushButton closeButton;
  private PushButton showDetailsButton;
  private PushButton hideDetailsButton;
  private TextArea stackTraceArea;

  /**
   * Holds exactly one of the two details buttons at a time; visibleDetails clears it and adds the
   * one matching the requested state.
   */
  private SimplePanel detailButtonContainerBox = new SimplePanel();
  private TitledPanel errorDetailsArea;

  private String message;
  /**
   * Built by a constructor; it reaches stackTraceArea only on the first expansion of the details.
   */
  private String stackTrace;

  // only true when stackTraceArea already contain the stacktrace (Error details), and has been initialized with stacktrace data
  private boolean bDetailsInited;

  /**
   * Flipped by either details button; it also gates height resizing, so the text area only changes
   * height while details are shown.
   */
  private boolean showExtraDialog = false;

  private CubeLabel messageLabel = null;

  /**
   * Message row height from the last measurement, so getInnerElementsHeight can tell how much that
   * row changed since then.
   */
  private int cachedMessageTableHeight = 0;
  /**
   * Text area width used on first expansion; each accepted width resize adds widthDiff to it, e.g.
   * 432 + 20 = 452.
   */
  private int cachedStackTraceWidth = 432;
  /**
   * Text area height on first expansion and the lowest height a vertical resize may produce.
   */
  private int minStackTraceAreaHeight = 150;

  private HorizontalPanel messageTable;

  /**
   * Result of the resize in progress: reset to NONE, then raised by the width helper and the
   * height helper in that order.
   */
  private CubeFrame.ResizeType isValid;

  /**
   *Creates a new instance of this class.  The created instance is not shown.
   *To display, call show().
   *@param caption - caption of the occurred error
   *@param exception - <code>IRPCException</code> to be displayed. returns:
   * <code>RPCExceptionDialog</code> 
   */
  public RPCExceptionDialog(String caption, IRPCException exception) {

    // Builds every widget before the message is stored; the label text itself is set later by
    // init().
    init(caption);

    this.message = exception.getMessage();
    // Empty when the exception's trace collection is empty, so the expanded details then show no
    // text.
    stackTrace = createErrorDetails(exception);
  }

  /**
   * 
   * Creates a new instance of this class.  The created instance is not shown.
   *To display, call show().
   *@param caption - caption of the occurred error
   * @param message - message to be displayed
   * @param ex - exception that has occured 
   */
  public RPCExceptionDialog(String caption, String message, Throwable ex) {
    this(caption, message, ex, false);
  }

  public RPCExceptionDialog(String caption, String message, Throwable ex, boolean useThrowable) {

    init(caption);

    this.message = message;
    if (useThrowable) {
      // activate to display a throwable stacktrace instead of a normal stacktrace
      stackTrace = StackTraceHandler.generateThrowableStackTrace(ex);
    } else {
      StringBuilder stackTraceBuilder = new StringBuilder();
      // This local shadows the field, hence this.stackTrace below; ex must be non-null or this
      // call throws a NullPointerException.
      StackTraceElement[] stackTrace = ex.getStackTrace();
      for (StackTraceElement stackTraceElement : stackTrace) {
        // Each frame goes on its own line with a trailing newline; a trace with no frames yields
        // an empty string.
        stackTraceBuilder.append(stackTraceElement).append('\n');
      }
      this.stackTrace = stackTraceBuilder.toString();
    }
  }

  private void addChangeListener() {
    // Only in portal mode does the dialog subscribe to model changes, which arrive in
    // propertyChange, and take the error dialog depth as its z-index.
    if (isPortal()) {
      exceptionSynchronizerModel.addModelChangeListener(this);
      getElement().getStyle().setZIndex(PortalDepth.ERROR_DIALOG.getDepth());
    }
  }

  private String getDefaultCaption(final String id) {
    return ExceptionDialog.getDefaultCaption(id);
  }

  private void init(String caption) {

    addChangeListener();
    initUiComponents();

    setCaption(getDefaultCaption(caption));
    hidebuttons();
    setDialogButtonStyleEnabled(false);
  }

  private void initUiComponents() {

    messageTable = new HorizontalPanel();
    // Order matters: createButtonGroup adds closeButton and the details container, so
    // createCloseButton must run first, and createMessageLabel fills the messageTable created
    // above.
    createDetailsButtons();
    createErrorDetailsArea();
    createCloseButton();
    createMessageLabel();
    Panel buttons = createButtonGroup();

    createRpcExPanel(buttons);
  }

  private void createRpcExPanel(Panel buttons) {
    VerticalPanel content = new VerticalPanelRTLCompatible();
    content.setHorizontalAlignment(VerticalPanel.ALIGN_CENTER);
    content.setSpacing(5);
    content.add(messageTable);
    content.add(buttons);
    content.setCellHorizontalAlignment(messageTable, VerticalPanel.ALIGN_LEFT);
    content.setCellHorizontalAlignment(buttons, VerticalPanel.ALIGN_RIGHT);
    content.add(errorDetailsArea);
    getWorkPanel().add(content);
  }

  private void createMessageLabel() {

    // 394 px, which is also the smallest label width getInnerElementsWidth accepts.
    messageLabel = new CubeLabel(400 - 6);

    messageTable.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
    messageTable.setSpacing(5);
    Image errorImage = HelperImages.getImages().error().createImage();
    errorImage.addStyleName("cube-dialogmainpanel-type-image");
    messageTable.add(errorImage);
    messageTable.add(messageLabel);
  }

  private Panel createButtonGroup() {

    HorizontalPanel buttons = new HorizontalPanel();

    buttons.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
    buttons.add(closeButton);
    buttons.add(detailButtonContainerBox);

    return buttons;
  }

  private void createErrorDetailsArea() {

    stackTraceArea = new TextArea();
    stackTraceArea.setReadOnly(true);
    stackTraceArea.addStyleName("rpcexceptionbox");
    // Turns off line wrapping so long trace lines stay whole and scroll horizontally.
    stackTraceArea.getElement().setAttribute("wrap", "off");
    errorDetailsArea = new TitledPanel(Intl.getIntl().TXT_ERROR_DETAILS());
    errorDetailsArea.setWidget(stackTraceArea);
  }

  private void createDetailsButtons() {

    // Both details buttons feed the same onClick; pushButtonHandler tells them apart by identity.
    showDetailsButton = new PushButton(Intl.getIntl().ERR_SHOW_DETAILS() + " >>");
    hideDetailsButton = new PushButton(Intl.getIntl().ERR_HIDE_DETAILS() + " <<");
    showDetailsButton.addClickHandler(this);
    hideDetailsButton.addClickHandler(this);
  }

  private void createCloseButton() {

    closeButton = new PushButton(Intl.getIntl().BTN_OK());
    ButtonStyler.styleCallToActionButton(closeButton);
    closeButton.addClickHandler(this);
    closeButton.addKeyPressHandler(this);
  }

  @Override
  public void onClick(ClickEvent event) {

    if (event.getSource() instanceof PushButton) {
      pushButtonHandler(event);

    }
  }

  private void pushButtonHandler(ClickEvent event) {

    PushButton pushButton = (PushButton) event.getSource();
    if (pushButton == closeButton) {
      hide();
    } else if (pushButton == showDetailsButton || pushButton == hideDetailsButton) {
      // One flag serves both buttons because only one of them sits in the container at a time.
      showExtraDialog = !showExtraDialog;
      visibleDetails(showExtraDialog);
    }
  }

  @Override
  public final void show() {

    // In portal mode the dialog opens only when isModelShow, i.e.
    // ExceptionSynchronizerImpl.beforeShow, returns false.
    if (isPortal()) {
      if (!isModelShow()) {
        super.show();
      }
    } else {
      super.show();
    }
  }

  @Override
  public void init() {

    // Starts collapsed with the show button in the container, then writes the stored message into
    // the label.
    visibleDetails(false);
    messageLabel.setText(message);

    super.init();
  }

  @Override
  protected void afterDialogWasSown() {
    Scheduler.get().scheduleDeferred(() -> closeButton.setFocus(true));
  }

  private boolean isModelShow() {

    return ExceptionSynchronizerImpl.beforeShow(this, exceptionSynchronizerModel);
  }

  private void visibleDetails(boolean b) {

    // First expansion only: fills the text, sizes it to the cached width and minimum height and
    // sets it back into the panel; later toggles only change visibility and keep any size set by
    // resizing.
    if (isDialogShownAndNotInit(b)) {
      bDetailsInited = true;
      stackTraceArea.setText(stackTrace);
      stackTraceArea.setPixelSize(cachedStackTraceWidth, minStackTraceAreaHeight);
      errorDetailsArea.setWidget(stackTraceArea);
    }

    detailButtonContainerBox.clear();
    detailButtonContainerBox.add(!b ? showDetailsButton : hideDetailsButton);
    errorDetailsArea.setVisible(b);

    // Measured after the toggle so the next height resize compares against the current message
    // row.
    cachedMessageTableHeight = messageTable.getOffsetHeight();
  }

  private boolean isDialogShownAndNotInit(boolean b) {

    return b && !bDetailsInited;
  }

  private String createErrorDetails(IRPCException e) {

    ICubeStackTrace stackTrace = e.getCubeStackTrace();

    String rpcExDetail = "";

    int collSize = stackTrace.getStackTraceCollection().size();

    // With no elements no header is built either, because the header reads element 0.
    if (collSize > 0) {

      String errorInformation = getErrorInformation(e, stackTrace);
      String errorDetails = getStackTrace(stackTrace, collSize);

      rpcExDetail = errorInformation + errorDetails;
    }

    return rpcExDetail;
  }

  private String getStackTrace(ICubeStackTrace stackTrace, int collSize) {

    StringBuilder builderException = new StringBuilder();

    // Lines are joined by newlines with none after the last, e.g. two elements give "at A",
    // newline, "at B".
    for (int i = 0; i < collSize; i++) {

      ICubeStackTraceElement statrckTraceElement = stackTrace.getStackTraceCollection().get(i);
      if (i != 0) {
        builderException.append("\n");
      }
      builderException.append("at " + statrckTraceElement.getCompleteMsg());
    }

    return builderException.toString();
  }

  private String getErrorInformation(IRPCException e, ICubeStackTrace stackTrace) {

    String errorInformation = "";

    // Index 0 exists because createErrorDetails calls this only for a non-empty collection; the
    // first element supplies the location lines.
    ICubeStackTraceElement mainStackTraceElement = stackTrace.getStackTraceCollection().get(0);

    // no details are shown for error code 7
    if (e.getErrorCode() != 7) {

      errorInformation += "Message: " + e.getMessage() + "\n";

      errorInformation += "Reason: " + stackTrace.getMainCause() + "\n";

      // Without a missing right, the newline below follows Reason directly and leaves a blank
      // line; with one, it ends the Right name line.
      if (e.getMissingRight() != null) {
        errorInformation += "Right name: " + e.getMissingRight();
      }

      errorInformation += "\n";

      errorInformation += "Line number: " + mainStackTraceElement.getLineNumber() + "\n";

      errorInformation += "Method name: " + mainStackTraceElement.getMethodName() + "\n";

      errorInformation += "Class name: " + mainStackTraceElement.getDeclaringClass() + "\n";

      errorInformation += "File name: " + mainStackTraceElement.getFileName() + "\n";
      errorInformation += "\nStack trace:\n";
    }

    return errorInformation;

  }

  @Override
  public void hide() {

    super.hide();
    if (isPortal()) {
      exceptionSynchronizerModel.setShown(false);
    }
  }

  @Override
  public void onKeyPress(KeyPressEvent event) {

    if ('\r' == event.getCharCode()) {
      hide();
    }

  }

  @Override
  public void propertyChange(WebcubeBaseModel evt) {

    ExceptionSynchronizerImpl.showSynchronized(this, exceptionSynchronizerModel);
  }

  @Override
  protected CubeFrame.ResizeType resizeingInnerElements(int widthDiff, int heightDiff) {

    // Reset before the helpers run; width is computed first because the height helper reads this
    // to pick HEIGHT or WIDTH_HEIGHT.
    isValid = CubeFrame.ResizeType.NONE;

    int newWidth = getInnerElementsWidth(widthDiff);
    int newHeight = getInnerElementsHeight(heightDiff);
    // A -1 from either helper leaves that dimension as it is, since GWT's setPixelSize skips
    // negative values.
    stackTraceArea.setPixelSize(newWidth, newHeight);

    cachedMessageTableHeight = messageTable.getOffsetHeight();

    return isValid;
  }

  protected int getInnerElementsWidth(int widthDiff) {

    int newWidth = -1;

    int diffMassageLabelWidth = messageLabel.getLabelWidthPx() + widthDiff;

    // Rejects changes that would take the label below 394 px: label 394 with widthDiff -10 gives
    // 384 and returns -1, while widthDiff 20 gives 414 and a width of 432 + 20 = 452.
    if (widthDiff != 0 && diffMassageLabelWidth >= 394) {
      isValid = CubeFrame.ResizeType.WIDTH;
      messageLabel.setLabelWidthPx(diffMassageLabelWidth);
      newWidth = cachedStackTraceWidth + widthDiff;
      // A non-positive width is not cached and is reported as -1, so the area keeps its width.
      if (newWidth > 0) {
        cachedStackTraceWidth = newWidth;
      } else {
        newWidth = -1;
      }
    }

    return newWidth;
  }

  protected int getInnerElementsHeight(int heightDiff) {

    int newHeight = -1;

    // Turns the cache into how much the message row shrank since the last measurement, e.g. cached
    // 40 and now 30 gives 10; resizeingInnerElements refreshes the cache afterwards.
    cachedMessageTableHeight -= messageTable.getOffsetHeight();
    int diffMessageTableHeight = cachedMessageTableHeight + heightDiff;
    int diffStackTraceAreaHeight = stackTraceArea.getOffsetHeight() + diffMessageTableHeight;

    // Continuing the example, heightDiff 20 gives 30 and a 150 px area becomes 180; this applies
    // only with details shown, a non-zero net change and a result of at least 150.
    if (showExtraDialog && diffMessageTableHeight != 0 && diffStackTraceAreaHeight >= minStackTraceAreaHeight) {
      // Upgrades WIDTH from the width helper to WIDTH_HEIGHT, or NONE to HEIGHT.
      isValid = ((isValid == CubeFrame.ResizeType.NONE) ? CubeFrame.ResizeType.HEIGHT : CubeFrame.ResizeType.WIDTH_HEIGHT);
      newHeight = diffStackTraceAreaHeight;
    }

    return newHeight;
  }

  @Override
  public CubeFrame.ResizeType getAllowedResizeType() {

    return CubeFrame.ResizeType.WIDTH_HEIGHT;
  }

  @Override
  protected boolean isDialogDisplaySynchronized() {

    return true;
  }
}
