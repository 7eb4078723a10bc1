/*
 * Shows errors, warnings and info messages as a modal message dialog, or for some server failures
 * as a full-page glass dialog. The static show methods are the entry points. They default the
 * caption, send RPC exceptions that carry a stack trace to RPCExceptionDialog, and turn throwables
 * that carry a toast id into snack-bar toasts. For status-code failures given a back URL, they
 * either redirect or show the unavailable dialog. buildMessageDialog places a type icon beside a
 * label in exPanel, and init adds that panel to the work panel. In a portal, showing is
 * coordinated through the exception synchronizer model. The glass dialog, its overlay and a
 * focus-holding panel are static, so one set exists at a time.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.StatusCodeException;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.IRPCException;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;
import com.sytavia.cubeHelper.client.portlet.exsync.ExceptionSynchronizerImpl;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class ExceptionDialog
  extends CubeDialogBox
  implements ClickHandler, ModelChangeListener
{
  /**
   * Null until buildMessageDialog runs; both addCustomMessageWidget overloads do nothing while it
   * is null.
   */
  CubeLabel messageLabel = null;

  /**
   * Same value as the literal that buildMessageDialog passes as the label's default width.
   */
  public static final int LABEL_DEFAULT_WIDTH = 394;

  /**
   * Shared by all instances; non-null while a glass dialog is on the page, which makes both
   * glass-dialog methods do nothing.
   */
  private static Widget webcubeUnavailableDialog;
  private static FocusPanel focusEnforcer;
  private static Widget overlay;

  private HorizontalPanel exPanel = new HorizontalPanel();

  /**
   * Null, empty and whitespace-only captions all fall back to the default text; for example "  "
   * trims to length 0.
   */
  public static String getDefaultCaption(String caption) {
    if ((caption == null) || (caption.trim().length() <= 0)) {
      caption = Intl.getIntl().TXT_EVITAWEB();
    }
    return caption;
  }

  public static ExceptionDialog showError(Exception e)
  {
    return showError(e.getMessage());
  }

  public static ExceptionDialog showError(String msg)
  {
    return showError(null, msg);
  }

  public static ExceptionDialog showError(String caption, String msg) {
    return showMessage(MessageActionView.EnumMessageType.ERROR, caption, msg);
  }

  /**
   * Always returns a new dialog, but fills and centres it only when errors is non-empty; errors
   * must not be null. Each entry becomes one line through createErrorMessage.
   */
  public static ExceptionDialog showErrors(String caption, CrossVector<?> errors)
  {
    caption = getDefaultCaption(caption);
    ExceptionDialog dlg = new ExceptionDialog(caption);
    if (!errors.isEmpty()) {
      dlg.buildMessageDialog(MessageActionView.EnumMessageType.ERROR, null);
      for (Object error : errors) {
        dlg.addCustomMessageWidget(createErrorMessage(error));
      }
      dlg.center();
    }
    return dlg;
  }

  /**
   * Any type other than ValidationError, RPCException or String yields an empty string rather than
   * failing.
   */
  public static String createErrorMessage(Object error) {
    if ((error instanceof ValidationError)) {
      return ((ValidationError)error).getMessage();
    }
    if ((error instanceof RPCException)) {
      return ((RPCException)error).getMessage();
    }
    if ((error instanceof String)) {
      return (String)error;
    }
    return "";
  }

  /**
   * An exception with a non-empty stack trace collection gets the detailed RPCExceptionDialog.
   * Otherwise a plain error is shown, and an RPCException with error code 1 has its message
   * replaced by the re-login or session-invalid text. getCubeStackTrace must not return null.
   */
  public static CubeDialogBox showException(String caption, IRPCException ex) {
    caption = getDefaultCaption(caption);
    ICubeStackTrace stackTrace = ex.getCubeStackTrace();
    boolean hasStackTrace = (stackTrace.getStackTraceCollection() != null)
      && (stackTrace.getStackTraceCollection().size() > 0);
    if (hasStackTrace) {
      RPCExceptionDialog d = new RPCExceptionDialog(caption, ex);
      d.center();
      return d;
    }

    String msg = ex.getMessage();
    if (((ex instanceof RPCException)) && 
      (ex.getErrorCode() == 1)) {
      if (isPortal())
        msg = Intl.getIntl().TXT_PORTLET_RELOGIN();
      else {
        msg = Intl.getIntl().TXT_SESSION_INVALID();
      }
    }

    return showError(caption, msg);
  }

  /**
   * Returns null whenever the throwable is handled without a dialog: as a toast, a redirect or the
   * glass dialog. The checks run in order: toast id, then IRPCException, then status code with a
   * back URL, then a plain error.
   */
  public static CubeDialogBox showException(String defaultTitle, Throwable throwable, String backUrl, List<Integer> validateStatusCodes, boolean errorLogOnUnexpectedStatusCodeExceptions) {
    if (backUrl != null) {
      GWT.log(backUrl);
    }

    // A null unique id falls through to the normal dialog handling.
    if ((throwable instanceof HasUniqueIdForToastDisplay)) {
      HasUniqueIdForToastDisplay hasUniqueId = (HasUniqueIdForToastDisplay)throwable;
      String uid = hasUniqueId.getUniqueIdForToastDisplay();
      if (uid != null) {
        CubeSnackBar.addToast(uid, CubeSnackBar.createToast(InlineMessageBox.Mode.ERROR, throwable.getLocalizedMessage()));
        return null;
      }
    }

    GWT.log(throwable.getMessage(), throwable);

    if ((throwable instanceof IRPCException)) {
      return showException(defaultTitle, (IRPCException)throwable);
    }

    String defaultMessage = throwable.getMessage();
    // Without a back URL, status-code failures skip this branch and show their raw message.
    if ((throwable instanceof StatusCodeException) && 
      (backUrl != null)) {
      StatusCodeException throwableAsStatusCodeException = (StatusCodeException)throwable;
      doExtendedConsoleLogging(throwableAsStatusCodeException);

      // An error dialog is shown unless the flag is on and the status is in the list. With the
      // flag on and list [503], status 500 shows an error, while status 503 goes on to the
      // redirect or unavailable handling below.
      if ((!errorLogOnUnexpectedStatusCodeExceptions) || (validateStatusCodes == null) || (!validateStatusCodes.contains(Integer.valueOf(throwableAsStatusCodeException.getStatusCode()))))
      {
        if (throwable.getMessage() == null)
        {
          return showError(defaultTitle, defaultMessage);
        }

        // With the flag off, or when the message is just the status code as text (for example "0"
        // for status 0), the message is wrapped in the unknown-browser-error text; otherwise it is
        // shown unchanged.
        if ((!errorLogOnUnexpectedStatusCodeExceptions) || 
          (throwable.getMessage().equals(Integer.toString(throwableAsStatusCodeException.getStatusCode())))) {
          defaultMessage = MessageFormat.format(Intl.getIntl().ERR_UNKNOWN_BROWSER_ERROR(), throwable.getMessage());

          return showError(defaultTitle, defaultMessage);
        }
        return showError(defaultTitle, defaultMessage);
      }

      // An empty back URL shows the in-page unavailable dialog; a non-empty one replaces the
      // current page with that URL.
      if (backUrl.isEmpty()) {
        showWebcubeUnvailable((StatusCodeException)throwable);
      }
      else {
        Window.Location.replace(backUrl);
      }
      return null;
    }

    defaultMessage = throwable.getMessage();
    return showError(defaultTitle, defaultMessage);
  }

  protected static void doExtendedConsoleLogging(StatusCodeException exception)
  {
    GWT.log(exception.getEncodedResponse());

    GWT.log("Status: " + Integer.toString(exception.getStatusCode()));
    GWT.log("Statustext: " + exception.getStatusText());
  }

  /**
   * Builds the glass dialog with an overlay behind it and forced focus; the null check keeps a
   * second failure from stacking another dialog.
   */
  private static void showWebcubeUnvailable(StatusCodeException throwable) {
    if (webcubeUnavailableDialog == null) {
      displayFullSizeOverlay(true);

      IIntlResources intl = Intl.getIntl();

      // Going back removes the dialog, the overlay and the focus panel through
      // hideGlasPanelDialog.
      GlasDialog.ActionDefinition btnBack = new GlasDialog.ActionDefinition(
        intl.TXT_BACK_TO_WEBCUBE(), 
        ExceptionDialog::hideGlasPanelDialog, 
        GUIResourceIDHelper.getGUIResourceIDs().SERVER_UNAVAILBALE_BACK_TO_WEBCUBE());

      GlasDialog.ActionDefinition btnLogout = new GlasDialog.ActionDefinition(
        intl.TXT_ABMELDEN(), 
        ExceptionDialog::logoutImplicitly, 
        GUIResourceIDHelper.getGUIResourceIDs().SERVER_UNAVAILBALE_LOGOUT());

      AbstractCubeAwesomeIconPrototype logoutIcon = new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().logout());
      logoutIcon.setFixedWidth(true);
      btnLogout.setIcon(logoutIcon);

      btnLogout.setSecondaryStyle(true);

      String caption = intl.TXT_WEBCUBE_NOT_AVAILABLE();
      // The status code is appended directly after the localized text, e.g. text followed by 503.
      String msg = intl.TXT_WEBCUBE_NOT_AVAILABLE_MSG() + 
        throwable.getStatusCode();
      Widget dlg = new GlasDialog(caption, msg, btnBack, btnLogout);
      dlg.addStyleName("cubeUnavailableError");

      RootPanel.get().add(dlg);
      forceFocusOnDialog(true);
      // Stored so later calls see a dialog is already present and hideGlasPanelDialog can remove
      // it.
      webcubeUnavailableDialog = dlg;
    }
  }

  /**
   * Shares webcubeUnavailableDialog with showWebcubeUnvailable, so whichever of the two is shown
   * first blocks the other.
   */
  public static void showWebcubeRenewKerberosTicket() {
    if (webcubeUnavailableDialog == null) {
      displayFullSizeOverlay(true);
      IIntlResources intl = Intl.getIntl();

      // The only button reloads the application through refresh.jsp; this dialog offers no way to
      // close itself.
      GlasDialog.ActionDefinition btnBack = new GlasDialog.ActionDefinition(
        intl.TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON(), 
        ExceptionDialog::reload, 
        GUIResourceIDHelper.getGUIResourceIDs().SERVER_UNAVAILBALE_LOGOUT());
      btnBack.setIcon(new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh()));
      btnBack.setSecondaryStyle(true);

      String caption = intl.TXT_KERBEROS();
      String msg = intl.TXT_SESSION_INVALID();
      Widget dlg = new GlasDialog(caption, msg, btnBack);
      dlg.addStyleName("cubeRenewSession");

      RootPanel.get().add(dlg);
      forceFocusOnDialog(true);
      webcubeUnavailableDialog = dlg;
    }
  }

  /**
   * The overlay is created once and reused; deactivating removes it and clears the field so the
   * next activation builds a new one.
   */
  private static void displayFullSizeOverlay(boolean activate) {
    if (activate) {
      if (overlay == null) {
        overlay = new SimplePanel();
        overlay.setStyleName("cubeGlasDialogBackground");
        RootPanel.get().add(overlay);
      }
    }
    else if (overlay != null) {
      RootPanel.get().remove(overlay);
      overlay = null;
    }
  }

  /**
   * Appends refresh.jsp, the query and the hash to the current path; for path "/app/", query
   * "?a=1" and hash "#x" the target is "/app/refresh.jsp?a=1#x".
   */
  private static void reload()
  {
    String path = Window.Location.getPath();
    Window.Location.replace(path + "refresh.jsp" + 
      Window.Location.getQueryString() + Window.Location.getHash());
  }

  private static void logoutImplicitly() {
    Window.Location.reload();
  }

  /**
   * Each blur of the focus panel schedules it to take focus back, keeping keyboard focus in the
   * glass area. The deferred initial focus checks for null because the panel may be removed before
   * it runs.
   */
  private static void forceFocusOnDialog(boolean activate) {
    if (activate) {
      if (focusEnforcer == null) {
        final FocusPanel panel = new FocusPanel();
        RootPanel.get().add(panel);
        panel.addBlurHandler(event -> Scheduler.get().scheduleDeferred(() -> panel.setFocus(true)));
        focusEnforcer = panel;
      }
      Scheduler.get().scheduleDeferred(() -> {
        if (focusEnforcer != null) {
          focusEnforcer.setFocus(true);
        }
      });
    } else if (focusEnforcer != null) {
      RootPanel.get().remove(focusEnforcer);
      focusEnforcer = null;
    }
  }

  /**
   * Tears down in order: focus panel, dialog, overlay. Any part already gone is skipped.
   */
  private static void hideGlasPanelDialog()
  {
    forceFocusOnDialog(false);
    if (webcubeUnavailableDialog != null) {
      RootPanel.get().remove(webcubeUnavailableDialog);
      webcubeUnavailableDialog = null;
    }
    displayFullSizeOverlay(false);
  }

  /**
   * Passes no back URL, so status-code failures never redirect or open the glass dialog from here.
   */
  public static CubeDialogBox showException(String defaultTitle, Throwable throwable) {
    return showException(defaultTitle, throwable, null, null, true);
  }

  /**
   * Shows one dialog per exception; a null or empty vector shows nothing.
   */
  public static void showExceptions(String caption, CrossVector<RPCException> exceptions) {
    caption = getDefaultCaption(caption);
    if (exceptions != null) {
      if (!exceptions.isEmpty()) {
        for (IRPCException e : exceptions)
          showException(caption, e);
      }
    }
  }

  /**
   * Exceptions are shown before errors, and both kinds appear when the Errors object has both.
   */
  public static void showExceptions(String caption, Errors errors)
  {
    caption = getDefaultCaption(caption);
    if (errors != null) {
      CrossVector exceptions = errors.getExceptions();
      if (exceptions != null) {
        if (!exceptions.isEmpty()) {
          showExceptions(caption, exceptions);
        }
      }
      CrossVector errs = errors.getErrors();
      if (errs != null) {
        if (!errs.isEmpty()) {
          showErrors(caption, errs);
        }
      }
    }
  }

  public static ExceptionDialog showInfo(String msg)
  {
    return showInfo(null, msg);
  }

  public static ExceptionDialog showInfo(String caption, String msg) {
    return showMessage(MessageActionView.EnumMessageType.INFO, caption, msg);
  }

  public static ExceptionDialog showWarning(String caption, String msg) {
    return showMessage(MessageActionView.EnumMessageType.WARNING, caption, msg);
  }

  public ExceptionDialog(String caption)
  {
    // Key-up events are sunk here so the dialog box receives them.
    sinkEvents(Event.ONKEYUP);
    // In a portal the dialog listens to the synchronizer model and sits at the error-dialog depth.
    if (isPortal()) {
      exceptionSynchronizerModel.addModelChangeListener(this);
      getElement().getStyle().setZIndex(PortalDepth.ERROR_DIALOG.getDepth());
    }
    this.exPanel.setSpacing(2);

    setCaption(caption);
  }

  public ExceptionDialog()
  {
    this(Intl.getIntl().TXT_EVITAWEB());
  }

  public void onClick(ClickEvent event)
  {
    hide();
  }

  public final void show()
  {
    // In a portal the synchronizer may refuse the show, leaving the dialog hidden.
    if ((isPortal()) && (!ExceptionSynchronizerImpl.beforeShow(this, exceptionSynchronizerModel))) {
      return;
    }
    super.show();
  }

  @Override
  protected boolean isDialogDisplaySynchronized()
  {
    return true;
  }

  public void init() {
    getWorkPanel().add(this.exPanel);

    // Clears the please-wait overlay so it does not stay up over the error.
    PleaseWaitOverlay.hidePleaseWait();

    super.init();
  }

  protected void afterDialogWasSown()
  {
    super.afterDialogWasSown();

    // Re-applies the dialog's current z-index through CubeDOM after the base post-show handling.
    CubeDOM.fixPopupGWTBug(getElement(), CubeDOM.getZIndex(getElement()));
  }

  public void hide() {
    super.hide();
    // Tells the synchronizer model the error dialog is no longer showing.
    if (isPortal())
      exceptionSynchronizerModel.setShown(false);
  }

  public static ExceptionDialog showMessage(MessageActionView.EnumMessageType msgType, String caption, String msg) {
    caption = getDefaultCaption(caption);
    ExceptionDialog dlg = new ExceptionDialog(caption);

    // Every message dialog gets the ERROR_MESSAGE element id, including info and warning ones.
    GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
      .ERROR_MESSAGE());
    dlg.buildMessageDialog(msgType, msg);
    dlg.center();
    return dlg;
  }

  public void buildMessageDialog(MessageActionView.EnumMessageType msgType, String msg)
  {
    // The info image is the default, so a type not handled by the switch still gets an icon.
    Image image = HelperImages.getImages().info().createImage();
    switch (msgType) {
    case INFO:
      image = HelperImages.getImages().info().createImage();
      break;
    case ERROR:
      image = HelperImages.getImages().error().createImage();
      break;
    case WARNING:
      image = HelperImages.getImages().warning().createImage();
      break;
    case LOADING:
      image = HelperImages.getImages().clock().createImage();
      break;
    }

    image.addStyleName("cube-dialogmainpanel-type-image");
    this.exPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    this.exPanel.add(image);

    this.messageLabel = new CubeLabel(msg);

    // A null msg still creates the label, which showErrors then fills line by line.
    setDefaultBoundWidthDeferred(this.messageLabel, 394);

    setResizingSingleWidget(this.messageLabel);

    this.exPanel.add(this.messageLabel);

    // The OK button is reused as a close button with its own id and text, and cancel is hidden,
    // leaving one button.
    GUIResourceIDHelper.setElementId(getOkButton().getElement(), GUIResourceIDHelper.getGUIResourceIDs()
      .ICON_CLOSE());
    setOkButtonText(Intl.getIntl().BTN_SCHLIEBEN());

    getCancelButton().setVisible(false);

    // Deferred so the focus call runs after the current event handling rather than during it.
    Scheduler.get().scheduleDeferred(() -> getOkButton().setFocus(true));
  }

  /**
   * A change in the synchronizer model lets it decide whether this dialog is shown now.
   */
  public void propertyChange(WebcubeBaseModel evt)
  {
    ExceptionSynchronizerImpl.showSynchronized(this, exceptionSynchronizerModel);
  }

  @Override
  public CubeFrame.ResizeType getAllowedResizeType() {
    // Only the width can be resized, matching the label's default bound width.
    return CubeFrame.ResizeType.WIDTH;
  }

  public void addCustomMessageWidget(Widget widget)
  {
    if (null != this.messageLabel)
      this.messageLabel.add(widget);
  }

  public void addCustomMessageWidget(String msg)
  {
    if (null != this.messageLabel) {
      this.messageLabel.add(msg);
    }
  }
}
