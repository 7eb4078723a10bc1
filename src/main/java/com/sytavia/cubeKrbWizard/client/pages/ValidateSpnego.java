/*
 * Runs a browser SPNEGO/Kerberos check for a wizard page by loading a tiny frame and showing the
 * status messages that arrive through a global JavaScript callback. The constructor registers that
 * callback on the host window. The run button shows a wait overlay, clears earlier results and
 * loads a fresh frame. Each callback call is parsed into a SpnegoState and turned into widgets
 * appended to a list, except login-check results, which become rows of a server table. Some states
 * hide the overlay, while progress notices such as SPNEGO, KRB or TICKET_CORRECT leave it shown.
 */
package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.BR;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeKrbWizard.client.KrbImages;
import com.sytavia.cubeKrbWizard.client.KrbWizardEntryPoint;
import com.sytavia.cubeKrbWizard.client.objects.ValidatePN;
import com.sytavia.cubeKrbWizard.client.ui.ListItemWidget;
import com.sytavia.cubeKrbWizard.client.ui.ListWidget;
import com.sytavia.cubeKrbWizard.client.ui.RedLabel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/** Page to validate Kerberos configuration in client */
public class ValidateSpnego extends WizardPage {
  /**
   * Holds the single frame created by reloadIframe; replacing its content starts a new check.
   */
  private SimplePanel iframePanel = new SimplePanel();
  /**
   * Receives one ListItemWidget per message widget, in arrival order; cleared by resetState.
   */
  private ListWidget list = new ListWidget(true);
  /**
   * Rows 0 and 1 are the caption and column headers built in buildUI; rows from 2 on are added by
   * LOGIN_CHECK_INFO messages and removed by resetState.
   */
  private FlexTable loginCheckTable = new FlexTable();

  /**
   * Widgets shown for the most recent NO_SPNEGO message, kept so that a later SPNEGO message can
   * take them off the list again; null until NO_SPNEGO has occurred.
   */
  private Widget[] _401Widgets;

  /**
   * Besides naming the page, installs the window callback, so the most recently constructed
   * instance is the one that receives messages.
   */
  public ValidateSpnego() {
    super(Intl.getIntl().krb_validate_spnego());
    addMethods(this);
  }

  /**
   * Defines msgFromSpnegoIframe as a global function on the host window, forwarding its four
   * arguments to the Java method of the given instance so that plain JavaScript outside GWT can
   * report states.
   */
  public native void addMethods(ValidateSpnego vps) /*-{ $wnd.msgFromSpnegoIframe = function( stateName, info, extra, status ){
      vps.@com.sytavia.cubeKrbWizard.client.pages.ValidateSpnego::msgFromSpnegoIframe(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)( stateName, info, extra, status );
    }
    }-*/;

  /**
   * Names arriving as strings are matched by valueOf, which needs an exact, case-sensitive match
   * of a constant name; some constants are used only as LOGIN_CHECK_INFO status prefixes in
   * getMessageWidget.
   */
  public enum SpnegoState {
    NO_SPNEGO, NO_SERVER_SPNEGO, SPNEGO, NTLM, KRB, SPNEGO_DECODED, NO_LOGIN_CONF, LOGIN_CONF_ERROR_SERVER_CONTEXT, TICKET_DECODE_ERROR, TICKET_DECODED, TICKET_SRC, TICKET_NO_LOGIN, TICKET_CORRECT, TICKET_RESPONSE_SENT, INTERNAL_ERROR, TICKET_DELEGABLE, TICKET_NOT_DELEGABLE, LOGIN_CHECK_INFO, LOCALHOST, NO_KRB5INI, NOT_ALIVE, NOT_SEDNA, NO_KRB_PRINCIPAL, TICKET_DELEGATION_ERROR, LOGIN_OK, CANNOT_LOGIN, SEDNA_LOGIN, SEDNA_LOGIN_DONE, ENCODING_MISSING_IN_KEYTABLE, KVNO, NO_KEYTAB_IN_LOGIN_CONF, KEYTAB_NOT_READABLE
  };

  /**
   * Only some states have a case; any other known state, or an unknown name, leaves widgets null,
   * and the raw stateName is then shown as plain text.
   */
  @SuppressWarnings("incomplete-switch")
  public void msgFromSpnegoIframe(String stateName, String info, String extra, String status) {
    // An empty state name carries no message and only ends the wait overlay.
    if (stateName.length() == 0) {
      PleaseWaitOverlay.hidePleaseWait();
      return;
    }
    SpnegoState state = null;
    try {
      state = SpnegoState.valueOf(stateName);
    } catch (IllegalArgumentException e) {
      ExceptionDialog.showError(Intl.getIntl().krb_spnego_unknown_state() + " " + stateName);
    }
    Widget[] widgets = null;
    // The label marks the if block, so each break loop jumps straight to the list-appending code
    // after the switch.
    loop:
    if (state != null) {
      switch (state) {
        case NO_SERVER_SPNEGO:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_spnego_not_supported()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case LOCALHOST:
          widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_localhost()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case NO_KRB5INI:
          widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_missing_krb5ini()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case NO_SPNEGO: {

          // Fallback text used when the host cannot be derived from the page URL.
          String line3 = Intl.getIntl().krb_spnego_no_spnego_firefox_line3_unknown();
          String hostPageBaseURL = GWT.getHostPageBaseURL();
          if (hostPageBaseURL != null) {
            int hostStart = hostPageBaseURL.indexOf("://") + "://".length();
            int slashIndex = hostPageBaseURL.indexOf('/', hostStart);
            int colonIndex = hostPageBaseURL.indexOf(':', hostStart);
            // host ends at the first '/' or ':' that is present
            int hostEnd = slashIndex == -1 ? colonIndex : colonIndex == -1 ? slashIndex : Math.min(slashIndex, colonIndex);
            if (hostEnd == -1) {
              hostEnd = hostPageBaseURL.length();
            }
            String hostString = hostPageBaseURL.substring(0, hostEnd);
            if (hostString.length() > 0) {
              // The localized text carries "/0/" as a placeholder that is swapped for the derived
              // scheme-and-host string.
              line3 = Intl.getIntl().krb_spnego_no_spnego_firefox_line3().replaceAll("/0/", hostString);
            }
          }

          if (isFirefox()) {
            CubeVerticalDivPanel cvdp = new CubeVerticalDivPanel();
            cvdp.add(new CubeLabel(Intl.getIntl().krb_spnego_no_spnego_firefox_line1()));
            cvdp.add(KrbImages.enableSpnegoFirefox().createImage());
            cvdp.add(new CubeLabel(Intl.getIntl().krb_spnego_no_spnego_firefox_line2()));
            cvdp.add(new Label(line3));
            cvdp.add(new CubeLabel(Intl.getIntl().krb_spnego_no_spnego_firefox_line4()));
            widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_no_spnego()), cvdp, new Label(Intl.getIntl().krb_spnego_spnego_spn()) };
          } else if (isIE()) {
            CubeVerticalDivPanel cvdp = new CubeVerticalDivPanel();
            cvdp.add(new CubeLabel(Intl.getIntl().krb_spnego_no_spnego_ie_line1()));
            cvdp.add(KrbImages.enableSpnegoIE().createImage());
            cvdp.add(new CubeLabel(Intl.getIntl().krb_spnego_no_spnego_ie_line2()));
            widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_no_spnego()), cvdp, new Label(Intl.getIntl().krb_spnego_spnego_spn()) };
          } else {
            widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_no_spnego()), new Label(Intl.getIntl().krb_spnego_no_spnego_unknown()), new Label(Intl.getIntl().krb_spnego_spnego_spn()) };
          }
          // Remembered so that a SPNEGO message arriving later in the same run can remove this
          // advice.
          _401Widgets = widgets;
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        }
        case SPNEGO:
          // Negotiate succeeded, so the earlier no-SPNEGO advice is removed; removeWidgets ignores
          // null when no such advice was shown.
          removeWidgets(_401Widgets);
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_spnego_ok()) };
          break loop;
        case SEDNA_LOGIN:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_sedna_login()) };
          break loop;
        case SEDNA_LOGIN_DONE:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_sedna_login_done()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case NTLM:
          widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_spnego_ntlm()), new Label(Intl.getIntl().krb_spnego_spnego_ntlm_info()), new Label(Intl.getIntl().krb_spnego_spnego_spn()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case KRB:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_spnego_krb()) };
          break loop;
        case KVNO:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_error()), new Label(Intl.getIntl().krb_spnego_spnego_kvno()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case ENCODING_MISSING_IN_KEYTABLE:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_error()), new CubeLabel(info + "\n" + Intl.getIntl().krb_spnego_encoding_missing_in_keytable()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case TICKET_DECODE_ERROR: {
          List<Widget> widgetList = new ArrayList<Widget>();
          widgetList.add(new RedLabel(Intl.getIntl().krb_spnego_ticket_error()));
          // Only the exact string "false" in info adds the hint about an encoding missing from the
          // keytable.
          if (info != null && info.equals("false")) {
            widgetList.add(new Label(Intl.getIntl().krb_spnego_encoding_missing_in_keytable()));
          }
          // Copies the variable-length list into the array form shared by the other cases.
          widgets = new Widget[widgetList.size()];
          for (int i = 0; i < widgetList.size(); i++) {
            widgets[i] = widgetList.get(i);
          }
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        }
        case TICKET_NO_LOGIN:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_no_login()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case TICKET_CORRECT:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_correct()) };
          break loop;
        case SPNEGO_DECODED: {
          String text = info;
          // extra is compared as a string, so only "true" appends the keytab note to the decoded
          // ticket text.
          if ("true".equals(extra)) {
            text += Intl.getIntl().krb_spnego_ticket_values_present_in_keytab();
          }
          widgets = new Widget[] { new Label(text) };
          break loop;
        }
        case NO_LOGIN_CONF: {
          // Starts with generic text; the server call below may replace it once it reports the
          // container type.
          final CubeLabel lblNoLoginConf = new CubeLabel(Intl.getIntl().krb_spnego_not_configured_uknonwn());
          widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_not_configured()), lblNoLoginConf };
          // The result arrives asynchronously after this method has returned; the label it updates
          // is already in the list by then.
          KrbWizardEntryPoint.getService().validatePN(new AsyncCallback<ValidatePN>() {
            @Override
            public void onSuccess(ValidatePN pn) {
              // If both flags are set, the Tomcat text below overwrites the JBoss text.
              if (pn.isjBoss()) {
                lblNoLoginConf.setText(Intl.getIntl().krb_spnego_not_configured_jboss());
              }
              if (pn.isTomcat()) {
                // Example: info "" and extra "true" leave only the third Tomcat line; non-empty
                // info and any other extra give all three lines, separated by newlines.
                String message = "";
                if (info.length() > 0) {
                  message = Intl.getIntl().krb_spnego_not_configured_tomcat1() + "\n";
                }
                if (!"true".equals(extra)) {
                  message += Intl.getIntl().krb_spnego_not_configured_tomcat2() + "\n";
                }
                message += Intl.getIntl().krb_spnego_not_configured_tomcat3();
                lblNoLoginConf.setText(message);
              }
            }

            @Override
            public void onFailure(Throwable caught) {
              ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
            }
          });
          // With no login configuration there are no server login checks to show.
          loginCheckTable.setVisible(false);
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        }
        case NO_KEYTAB_IN_LOGIN_CONF:
          widgets = new Widget[] { new Label("krb_spnego_" + "NO_KEYTAB_IN_LOGIN_CONF=...") };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case KEYTAB_NOT_READABLE:
          widgets = new Widget[] { new Label("krb_spnego_" + "KEYTAB_NOT_READABLE=...") };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case LOGIN_CONF_ERROR_SERVER_CONTEXT:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_context_error()), new Label(info != null ? info : "") };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case TICKET_SRC:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_logged_in_user() + " " + info) };
          break loop;
        case TICKET_DECODED:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_decoded()) };
          break loop;
        case TICKET_RESPONSE_SENT:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_response_sent()) };
          break loop;
        case INTERNAL_ERROR:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_internal_error()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case TICKET_DELEGABLE:
          widgets = new Widget[] { new Label(Intl.getIntl().krb_spnego_ticket_delegable()) };
          break loop;
        case TICKET_NOT_DELEGABLE:
          widgets = new Widget[] { new RedLabel(Intl.getIntl().krb_spnego_ticket_not_delegable()), new Label(Intl.getIntl().krb_spnego_ticket_delegation_info()) };
          PleaseWaitOverlay.hidePleaseWait();
          break loop;
        case LOGIN_CHECK_INFO: {
          // An empty array rather than null, so nothing is added to the list and the raw state
          // name is not shown; the result goes into the table instead.
          widgets = new Widget[] {};
          loginCheckTable.setVisible(true);
          // Appends after the two header rows and any earlier result rows.
          int row = loginCheckTable.getRowCount();
          loginCheckTable.setText(row, 0, info);
          loginCheckTable.setText(row, 1, extra);
          // The status value may carry a '/'-separated argument, so success is tested by prefix
          // rather than equality.
          loginCheckTable.setWidget(row, 2, status.startsWith("LOGIN_OK") ? KrbImages.getCorrect().createImage() : KrbImages.getFail().createImage());
          loginCheckTable.setWidget(row, 3, getMessageWidget(status));
          loginCheckTable.getFlexCellFormatter().addStyleName(row, 2, "spnegostatus");
          if (status.startsWith("LOGIN_OK")) {
            loginCheckTable.getRowFormatter().addStyleName(row, "spnego-ok");
          }
          break loop;
        }
      }
    }
    // Reached for unknown names and for states without a case.
    if (widgets == null) {
      list.add(new ListItemWidget(new Label(stateName)));
    } else {
      for (Widget w : widgets) {
        list.add(new ListItemWidget(w));
      }
    }
  }

  /**
   * Keeps the caption and header rows (0 and 1) by repeatedly removing row 2 until only they
   * remain, then empties the message list; _401Widgets is left as it is.
   */
  private void resetState() {
    loginCheckTable.setVisible(false);
    while (loginCheckTable.getRowCount() > 2) {
      loginCheckTable.removeRow(2);
    }
    list.clear();
  }

  @Override
  public Widget buildUI() {
    VerticalPanel vp = new VerticalPanel();
    HeadlineWidget hw = new HeadlineWidget(2);
    hw.setText(getName());
    vp.add(hw);
    vp.add(new BR());

    Button button = new Button();
    button.setText(Intl.getIntl().krb_spnego_run());
    vp.add(button);
    // The order matters: the overlay is shown and old results are cleared before the new frame
    // starts sending messages.
    button.addClickHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        PleaseWaitOverlay.showPleaseWait(0);
        resetState();
        reloadIframe();
      }
    });
    vp.add(new BR());
    vp.add(list);
    vp.add(new BR());

    loginCheckTable.setVisible(false);
    loginCheckTable.addStyleName("grid");
    loginCheckTable.setWidth("100%");

    // Row 0 is a caption spanning all four columns; row 1 holds the headers for server, system,
    // status and info, matching the columns filled by LOGIN_CHECK_INFO.
    loginCheckTable.setWidget(0, 0, new Label(Intl.getIntl().krb_csb_servers()));
    loginCheckTable.getFlexCellFormatter().setColSpan(0, 0, 4);
    loginCheckTable.getFlexCellFormatter().setStyleName(0, 0, "caption");
    loginCheckTable.setWidget(1, 0, new Label(Intl.getIntl().TXT_SERVER()));
    loginCheckTable.setWidget(1, 1, new Label(Intl.getIntl().TXT_SYSTEME()));
    loginCheckTable.setWidget(1, 2, new Label(Intl.getIntl().krb_status()));
    loginCheckTable.setWidget(1, 3, new Label(Intl.getIntl().krb_validate_info()));
    loginCheckTable.getRowFormatter().setStyleName(1, "sub-caption");

    // Styles each header cell; getCellCount(1) is 4 once the header row above has been filled.
    for (int i = 0; i < loginCheckTable.getCellCount(1); i++) {
      loginCheckTable.getCellFormatter().setStyleName(1, i, "grid");
    }

    vp.add(loginCheckTable);
    vp.add(iframePanel);
    return vp;
  }

  public void reloadIframe() {
    // A new Frame is built on every run, so the page is requested again even though its URL never
    // changes.
    Frame frame = new Frame("krbWizardIFrame.jsp");
    // Kept at 10 by 10 pixels with no border, so the frame is barely visible.
    frame.setWidth("10px");
    frame.setHeight("10px");
    frame.removeStyleName("gwt-Frame");
    frame.addStyleName("spnegoiframe");
    frame.getElement().setPropertyString("frameBorder", "0");
    iframePanel.clear();

    iframePanel.setWidget(frame);
  }

  /**
   * Each widget was wrapped in a ListItemWidget when added, so the parent wrapper is what gets
   * removed from the list.
   */
  public void removeWidgets(Widget[] widgets) {
    if (widgets == null) {
      return;
    }
    for (Widget w : widgets) {
      list.remove(w.getParent());
    }
  }

  /**
   * Lower-cased here so the browser checks can match plain lowercase substrings.
   */
  private native static String getUserAgent() /*-{ return $wnd.navigator.userAgent.toLowerCase(); }-*/;

  private boolean isFirefox() {
    String userAgent = getUserAgent();
    if (userAgent.contains("firefox")) {
      return true;
    }
    return false;
  }

  private boolean isIE() {
    String userAgent = getUserAgent();
    if (userAgent.contains("msie")) {
      return true;
    }
    return false;
  }

  /** status message sent by server */
  private Widget getMessageWidget(String statusAndArgument) {
    final String status;
    String argument = null;
    if (statusAndArgument.indexOf('/') == -1) {
      status = statusAndArgument;
    } else {
      status = statusAndArgument.substring(0, statusAndArgument.indexOf('/'));
      argument = statusAndArgument.substring(statusAndArgument.indexOf('/') + 1);
    }
    Object message = null;
    // Defaults to the raw status, which stays in place for known states without a case and for
    // unknown names.
    String statusDescription = status;
    try {
      switch (SpnegoState.valueOf(status)) {
        case LOGIN_OK:
          statusDescription = Intl.getIntl().krb_spnego_login_ok();
          break;
        case CANNOT_LOGIN:
          statusDescription = Intl.getIntl().krb_spnego_cannot_login();
          break;
        case TICKET_DELEGATION_ERROR:
          statusDescription = Intl.getIntl().krb_spnego_ticket_delegation_error();
          break;
        case NO_KRB_PRINCIPAL:
          statusDescription = Intl.getIntl().krb_spnego_no_krb_principal();
          break;
        case NOT_SEDNA:
          statusDescription = Intl.getIntl().krb_spnego_not_sedna();
          break;
        case NOT_ALIVE:
          statusDescription = Intl.getIntl().krb_spnego_not_alive();
          break;
      }
    } catch (IllegalArgumentException e) {
      // Reports the unknown status but still returns a label holding the raw status text.
      ExceptionDialog.showError(Intl.getIntl().krb_spnego_unknown_state() + " " + status);
    }
    if (argument == null) {
      return new CubeLabel(statusDescription);
    } else {
      return new CubeLabel(statusDescription + '\n' + argument);
    }

  }

}
