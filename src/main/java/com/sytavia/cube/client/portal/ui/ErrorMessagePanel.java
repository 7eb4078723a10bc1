/*
 * Shows a portlet error with an icon, a message and two buttons laid out by a UiBinder template.
 * The message falls back from the given error text to the exception's class name, and then to a
 * localized generic text. Reload starts disabled and does nothing here, and the code label and box
 * start hidden. Subclasses use the protected fields to enable and override them.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.dialogs.SimpleErrorDetailsDialog;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ErrorMessagePanel extends Composite {
  interface ErrorMessagePanelUiBinder extends UiBinder<Widget, ErrorMessagePanel> {
  }

  private static ErrorMessagePanelUiBinder uiBinder = GWT.create(ErrorMessagePanelUiBinder.class);

  protected final PortletInitializationParameters pip;

  protected final String error;
  protected final int portletNo;
  protected final PortalUI parent;
  protected Throwable exception;

  @UiField SimplePanel imagePanel;
  @UiField Label message;
  @UiField Label codeLabel;
  @UiField TextBox codeBox;
  @UiField Button reloadButton;
  @UiField Button showDetailsButton;
  

  public ErrorMessagePanel(Throwable exception, int portletNo, PortalUI parent) {
    // Requires a non-null exception, because its message is read before delegating.
    this(null, exception.getMessage(), portletNo, parent, exception);
  }

  public ErrorMessagePanel(PortletInitializationParameters parameters, String error, int portletNo, PortalUI parent) {
    this(parameters, error, portletNo, parent, null);
  }

  public ErrorMessagePanel(
    PortletInitializationParameters pip,
    String error,
    int portletNo,
    PortalUI parent,
    Throwable exception) {

    // Binding must come first, because the UiField widgets used below are null until
    // createAndBindUi fills them.
    initWidget(uiBinder.createAndBindUi(this));

    this.exception = exception;
    this.error = error;
    this.portletNo = portletNo;
    this.parent = parent;
    this.pip = pip;
    this.codeLabel.setVisible(false);
    this.codeBox.setVisible(false);
    imagePanel.add(HelperImages.getImages().error().createImage());
    String text = error;
    // An empty string counts as missing: error "" with an IllegalStateException shows that
    // exception's full class name.
    if (text == null || text.length() == 0) {
      if (exception != null) {
        text = exception.getClass().getName();
      }
      else {
        text = Intl.getIntl().TXT_PORTLET_ERR_UNSPECIFIED_ERROR();
      }
    }
    
    message.setText(text);

    reloadButton.setText(Intl.getIntl().TXT_PORTLET_ERR_RELOAD());
    // Kept disabled because reload has no effect in this class.
    reloadButton.setEnabled(false);
    showDetailsButton.setText(Intl.getIntl().TXT_SHOW_DETAILS() + "...");
  }
  
  @UiHandler("reloadButton")
  void reload(ClickEvent event) {
    // do nothing
  }

  @UiHandler("showDetailsButton")
  void detail(ClickEvent event) {
    // Details are offered only for an exception; with just an error text the click has no effect.
    if (exception != null) {
      new SimpleErrorDetailsDialog(exception).show();
    }
  }
}
