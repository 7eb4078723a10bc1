/*
 * Builds and drives the browser login form. It binds a UiBinder template, reads the context path
 * and default user, system and server from the page URL, asks the login service for a LoginObject,
 * and then fills the server, system and language lists from it. Setup runs showDialog,
 * clearDialog, initLoginDialog, executeGetLoginObjectCallback, onSuccessLoginObject,
 * fillServersBox, fetchSystems and selectSystem. A login click runs onLoginClick,
 * scheduledPostLogin, postLogin and a chain of confirmation dialogs, which ends in
 * postLoginConfirmationsDisplayed: that step either logs out or hands over to
 * MainEntryPoint.afterLogin. State is shared between these asynchronous steps through the lazily
 * created instance that get() returns: the server map, the default names, the doLogout flag and
 * the pending error. SAML login submits a GET form, and the forgot-password page runs in an iframe
 * that calls back through JSNI functions.
 */
package com.sytavia.cube.client.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.MetaElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.http.client.URL;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.safehtml.shared.UriUtils;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.googlecode.gwt.crypto.bouncycastle.util.encoders.Base64;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.notification.KerberosRenewTicketNotifier;
import com.sytavia.cube.client.login.objects.CubeSystem;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.LoginServer;
import com.sytavia.cube.client.main.settings.Password;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.exception.CubeClientException;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * UI-Binder-based login dialog.
 **/
public class LoginPage extends Composite
{

   /**
    * Produced by GWT deferred binding from the LoginPageUiBinder interface and shared by every
    * instance, since the template is the same for each.
    */
   private static LoginPageUiBinder uiBinder = GWT.create(LoginPageUiBinder.class);

   /**
    * Lazily created instance handed out by get(). The logout callback reaches the page through
    * get() rather than through this, so code that builds its own instance with the public
    * constructor would not be the one those callbacks update.
    */
   private static LoginPage dialog;

   /**
    * Set when the user declines a post-login confirmation or the DMS connection reports an error
    * message. postLoginConfirmationsDisplayed then calls doLogout() instead of entering the
    * application, and doLogout() only contacts the service while this is true. It is cleared at
    * the start of postLogin, in clearDialog and after a successful logout.
    */
   private boolean doLogout = false;

   /**
    * True from the moment getLoginObject is sent until its answer arrives, either outcome. While
    * it is set, showDialog does nothing, so a second call cannot clear and rebuild the form under
    * a pending request.
    */
   private boolean isLoginObjectCallbackRunning = false;

   /**
    * Must be set through get(LoginParameter) before showDialog runs. initLoginDialog,
    * enableControls, handleSSO, onLoginClick and closeForgotPassword read it without a null check.
    */
   private LoginParameter loginParameter = null;

   /**
    * LoginObject from the service. clearDialog resets it to null and onSuccessLoginObject sets it
    * again. fillServersBox, fillLanguageBox, selectSystem and preSelectSystem dereference it, so
    * they must only run after it has arrived.
    */
   private LoginObject lo = null;

   /**
    * Error handed in through get(LoginParameter, Throwable). While it is not null, showDialog
    * shows its message and ticks the remember box, and preSelectSystem and fillServersBox leave
    * the error label untouched. onLoginClick resets it to null before each login request.
    */
   private Throwable caught;

   /**
    * Keyed by plain server name, which is also the item text of each responding server in
    * serverBox. Servers that do not respond are listed with a suffix and never stored here, so a
    * lookup by the selected item text returns null for them.
    */
   private HashMap<String, LoginServer> serverMap = new HashMap<String, LoginServer>();

   /**
    * Per server name, whether the remember (single sign-on) box was last ticked. handleSSO uses it
    * to restore the choice when the user switches back to a Kerberos-enabled server, and sets it
    * to true the first time such a server is seen.
    */
   private HashMap<String, Boolean> useSSOMap = new HashMap<String, Boolean>();

   /**
    * The four defaults are first read from URL parameters by readDefaultValueFromUrlParameterPair.
    * fillDefaultValues then overwrites each one that the LoginObject supplies as a non-empty
    * value. clearDialog resets all four to empty.
    */
   private String defaultUsername = "";

   private String defaultLanguage = "";

   private String defaultServername = "";

   private String defaultSystemname = "";

   /**
    * Path part of the page URL up to the application segment, for example "/ctx/app" taken from
    * proto//host/ctx/app/page. It is sent with each login and later passed to
    * MainEntryPoint.setContextPath.
    */
   private String contextPathString = "";

   /**
    * Fetched from KerberosRenewTicketNotifier.get() on the first start and reused afterwards. It
    * stays null until startKerberosTicketRenewalTimeout runs, which
    * stopKerberosTicketRenewalTimeout allows for.
    */
   private KerberosRenewTicketNotifier kerberosRenewTicketNotifier = null;
   /**
    * Set from outside through setAfterLogout. While it is true, preSelectSystem skips the check
    * that the default system exists. Each answer to getSystems, success or failure, sets it back
    * to false, so it covers one system fetch only.
    */
   private boolean afterLogout;

   /**
    * Text boxes built from the LoginObject's custom field names. Each box carries its field name
    * as its name, and onLoginClick sends names and texts as two lists in the same order.
    */
   private ArrayList<TextBox> customTextFields = new ArrayList<TextBox>();

   @UiField
   ListBox languageBox;
   @UiField
   HTML languageLabel;
   @UiField
   TextBox usernameBox;
   @UiField
   PasswordTextBox passwordBox;
   @UiField
   VerticalPanel customfieldspanel;
   @UiField
   ListBox systemBox;
   @UiField
   ListBox serverBox;
   @UiField
   Button loginButton;
   @UiField
   Anchor forgotPassword;
   @UiField
   CheckBox rememberLoginBox;
   @UiField
   Label copyright;
   @UiField
   Label versionInfo;
   @UiField
   Label appName;
   @UiField
   Label errorMessage;
   @UiField
   Frame messageOfTheDayFrame;
   @UiField
   Frame forgotPasswordFrame;
   @UiField
   Label systemLabel;
   @UiField
   Label serverLabel;
   @UiField
   Label licenceInfo;

   @UiField
   Panel middlePanel;

   @UiField
   FlowPanel languagePanel;

   @UiField
   Panel loginForm;

   @UiField
   FlowPanel loginMainForm;

   @UiField
   Label orLoginLabel;

   @UiField
   Button samlLoginButton;

   /**
    * Message set through setLoginDialogErrorMessage. While it is not null, the error label is not
    * cleared when servers or systems are filled. clearDialog resets it.
    */
   private String errorMessageToShow;
   /**
    * Whether the selected system offers SAML. enableControls and handleSSO recompute it from
    * CubeSystem.isSamlAvailable, and enableLoginButtons reads it to decide whether to show the
    * SAML button.
    */
   private boolean samlLoginPossible;
   /**
    * Last result of preSelectSystem as stored by fillSystemListBox. When the system list is null,
    * fillSystemListBox returns this stale value unchanged.
    */
   boolean defaultSystemFound = false;

   /**
    * Composite pattern (we use UI-binder in Composites, this makes sense).
    */
   public LoginPage()
   {
      // initWidget must come first: it creates the template widgets and fills the @UiField
      // references that every following line uses.
      initWidget(uiBinder.createAndBindUi(this)); 
      // Reads the context path and URL defaults once at construction. initLoginDialog reads them
      // again after clearDialog has wiped them.
      setUrlParameter();
      forgotPassword.setText(Intl.getIntl().TXT_FORGOT_PASSWORD_LINK());
      // The link stays hidden until checkForgotPasswordVisibility decides that the selected server
      // supports the feature.
      forgotPassword.setVisible(false);
      versionInfo.setText(getVersion());
      copyright.setText(getCopyright());
      setGuiResourceIds();
   }

   /**
    * Gives each input a fixed element id from GUIResourceIDHelper, so that the elements can be
    * found in the DOM by id whatever ids GWT generates.
    */
   private void setGuiResourceIds()
   {
      GUIResourceIDHelper.setElementId(forgotPassword.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FORGOT_PASSWORD_LINK());
      GUIResourceIDHelper.setElementId(languageBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_LANGUAGE_SELECTION());
      GUIResourceIDHelper.setElementId(usernameBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_USERNAME());
      GUIResourceIDHelper.setElementId(passwordBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_PASSWORD());
      GUIResourceIDHelper.setElementId(systemBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_SYSTEM());
      GUIResourceIDHelper.setElementId(serverBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_SERVER());
      GUIResourceIDHelper.setElementId(loginButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_BUTTON());
      GUIResourceIDHelper.setElementId(samlLoginButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_SAML_BUTTON());
      GUIResourceIDHelper.setElementId(rememberLoginBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LOGIN_REMEMBER_LOGIN());
   }

   /**
    * Starts SAML login by submitting a GET form to "samlrequest" with the selected server and
    * system, the encrypted sub-session name and the Base64-encoded web address. With an "embed"
    * URL parameter the request opens in a new window ("_blank"); otherwise it replaces the current
    * page ("_self").
    */
   @UiHandler("samlLoginButton")
   void onSamlLoginClick(ClickEvent event)
   {
      final FormPanel samlLoginForm;
      if (Window.Location.getParameter("embed") != null)
      {
         samlLoginForm = new FormPanel("_blank");
      }
      else
      {
         samlLoginForm = new FormPanel("_self");
      }

      samlLoginForm.setMethod("GET");
      samlLoginForm.setAction("samlrequest");
      HorizontalPanel container = new HorizontalPanel();
      container.add(new Hidden("server", serverBox.getValue(serverBox.getSelectedIndex())));
      container.add(new Hidden("system", systemBox.getValue(systemBox.getSelectedIndex())));
      container.add(new Hidden("gwtid", UniqueIdGenerator.encryptId(MainEntryPoint.get().getCache().getSubSessionName(null))));
      String proto = Window.Location.getProtocol();
      String host = Window.Location.getHost();
      String webSystemUrl = proto + "//" + host + MainEntryPoint.get().getContextPath();
      container.add(new Hidden("websystemurl", new String(Base64.encode(webSystemUrl.getBytes()))));

      // Copies every other page URL parameter into the form. The four keys set or dropped here are
      // skipped so they are not sent twice. A parameter that appears several times yields one
      // hidden field per value.
      for (Map.Entry<String, List<String>> entry : Window.Location.getParameterMap().entrySet())
      {
         if (!("server".equals(entry.getKey()) || "system".equals(entry.getKey()) || "websystemurl".equals(entry.getKey()) || "samllogin"
               .equals(entry.getKey())))
         {
            for (String value : entry.getValue())
            {
               container.add(new Hidden(entry.getKey(), value));
            }
         }
      }
      samlLoginForm.setWidget(container);
      // A FormPanel must be attached to the document before submit(), because the browser only
      // submits forms that are in the page.
      RootPanel.get().add(samlLoginForm);
      samlLoginForm.submit();
   }

   /**
    * Sends the login. It disables the form, builds a LoginInputObject from the fields and calls
    * the login service. On success the result goes through scheduledPostLogin; on failure the
    * exception is shown and the controls are re-enabled. The password is encrypted with the
    * sub-session name before it leaves the client.
    */
   @UiHandler("loginButton")
   void onLoginClick(ClickEvent event)
   {
      MainEntryPoint.showPleaseWait(0);
      disableControlsAndSetWait();
      final LoginInputObject loginInputObject = new LoginInputObject(loginParameter);
      loginInputObject.setUsername(usernameBox.getText());
      loginInputObject.setPassword(Password.encryptPassword(passwordBox.getText(), MainEntryPoint.get().getCache()
            .getSubSessionName(null)));
      if (customTextFields != null)
      {
         // Names and values are added as two parallel lists, in the order the boxes were created,
         // so index i of one list belongs to index i of the other.
         for (int i = 0; i < customTextFields.size(); i++)
         {
            TextBox currentTextBox = customTextFields.get(i);
            loginInputObject.getCustomTextFields().add(currentTextBox.getName());
            loginInputObject.getCustomTextFieldsValues().add(currentTextBox.getText());
         }
      }
      loginInputObject.setLanguage(languageBox.getValue(languageBox.getSelectedIndex()));
      loginInputObject.setServername(serverBox.getValue(serverBox.getSelectedIndex()));
      // The system may be missing when the selected server has no systems; the name is then sent
      // as null. The server is read without such a check, so a server must be selected.
      String selectedSystemValue = null;
      if(systemBox.getSelectedIndex() >= 0) {
         selectedSystemValue = systemBox.getValue(systemBox.getSelectedIndex());
      }
      loginInputObject.setSystemname(selectedSystemValue);
      loginInputObject.setContextPath(contextPathString);
      loginInputObject.setSavePassword(rememberLoginBox.getValue());
      loginInputObject.setLoginFromLoginDialog(true);
      // For auto-login methods 3 and 4, the remember box also decides whether the login uses
      // Kerberos.
      if (loginParameter.getAutoLoginMethod() == 3 || loginParameter.getAutoLoginMethod() == 4)
      {
         loginInputObject.setKerberos(rememberLoginBox.getValue());
      }
      AsyncCallback<LoginReturnObject> callback = new AsyncCallback<LoginReturnObject>()
      {

         @Override
         final public void onSuccess(final LoginReturnObject loginReturnObject)
         {
            MainEntryPoint.hidePleaseWait();
            // The post-login work is deferred; see scheduledPostLogin.
            scheduledPostLogin(loginReturnObject);
         }

         @Override
         final public void onFailure(final Throwable t)
         {
            MainEntryPoint.hidePleaseWait();
            MainEntryPoint.showException(t);
            enableControls();
         }
      };
      // Clears any earlier pre-error, so that preSelectSystem and fillServersBox may clear the
      // error label again on later refreshes.
      caught = null;
      getService().login(loginInputObject, MainEntryPoint.get().getCache().getSubSessionName(null), callback);
   }

   /**
    * Opens the forgot-password page in the iframe instead of the login form. This happens only
    * when the selected server supports it and a system is selected. The URL carries system,
    * server, locale and sub-session, then whatever JsMethodsHelper.getGwtCodeSvr() returns, then
    * the "cv" parameter of the page URL.
    */
   @UiHandler("forgotPassword")
   void onForgotPasswordClick(ClickEvent event)
   {
      String serverName = serverBox.getItemText(serverBox.getSelectedIndex());
      LoginServer selectedServer = serverMap.get(serverName);
      if (selectedServer.isForgotPasswordFeatureAvailable())
      {
         String language = languageBox.getValue(languageBox.getSelectedIndex());
         if (systemBox.getSelectedIndex() > -1)
         {
            String currentSystem = systemBox.getValue(systemBox.getSelectedIndex());
            forgotPasswordFrame.setUrl(MainEntryPoint.get().getContextPath() + "/forgotpassword?" + "system" + "=" + currentSystem + "&"
                  + "server" + "=" + serverName + "&" + "locale" + "=" + language + "&subsession=" + MainEntryPoint.get().getCache().getSubSessionName(null) + JsMethodsHelper.getGwtCodeSvr() + "&cv=" + com.google.gwt.user.client.Window.Location.getParameter("cv"));

            // remove frame border
            forgotPasswordFrame.getElement().setAttribute("frameborder", "0");

            languageLabel.setVisible(false);
            languageBox.setVisible(false);
            loginForm.setVisible(false);
            messageOfTheDayFrame.setVisible(false);
            forgotPasswordFrame.setVisible(true);

            // Installs the JavaScript callbacks the framed page uses to close itself, resize the
            // frame, show or hide the wait indicator and fill in the login data.
            registerFrameFunctions(forgotPasswordFrame.getElement());
         }
      }
   }

   @UiHandler("serverBox")
   void onServerChange(ChangeEvent event)
   {
      // The systems list and the forgot-password link both depend on the server, so both are
      // rebuilt. fetchSystems answers asynchronously.
      fetchSystems();
      checkForgotPasswordVisibility();
   }

   @UiHandler("systemBox")
   void onSystemChange(ChangeEvent event)
   {
      try
      {
         // The server's full system list is passed, and fillLicenceInfosAndHandleSSO finds the
         // newly selected entry in it by name. Any exception, such as a missing map entry for a
         // server that does not respond, is only logged at DEBUG.
         String serverName = serverBox.getItemText(serverBox.getSelectedIndex());
         fillLicenceInfosAndHandleSSO(serverMap.get(serverName), serverMap.get(serverName).getSystems());
      } catch (Exception e)
      {
         MainEntryPoint.logError(LogLevel.DEBUG, "", e);
      }
   }

   @UiHandler("languageBox")
   void onLanguageChange(ChangeEvent event)
   {
      // Guards against an empty box. setLanguage reloads the page, so nothing after it in this
      // handler would matter.
      if (languageBox.getSelectedIndex() != -1 && languageBox.getSelectedIndex() < languageBox.getItemCount())
      {
         setLanguage(languageBox.getValue(languageBox.getSelectedIndex()));
      }
   }

   /**
    * Creates the instance on first use; every later call returns that same instance.
    */
   public static LoginPage get()
   {
      if (dialog == null)
         dialog = new LoginPage();
      return dialog;
   }

   /**
    * Sets the parameter first, then stores the error that showDialog will display.
    */
   public static LoginPage get(final LoginParameter loginParameter, final Throwable t)
   {
      final LoginPage loginDialog = get(loginParameter);
      loginDialog.setPreErrorToShow(t);
      return loginDialog;
   }

   public static LoginPage get(final LoginParameter loginParameter)
   {
      final LoginPage loginDialog = get();
      loginDialog.setLoginParameter(loginParameter);
      return loginDialog;
   }

   /**
    * Only ONKEYUP is sunk, in showDialog. Enter released anywhere inside the composite clicks the
    * login button, which fires onLoginClick as a mouse click would.
    */
   @Override
   public void onBrowserEvent(Event event)
   {
      super.onBrowserEvent(event);
      switch (DOM.eventGetType(event))
      {
         case Event.ONKEYUP: // description:the native key up event
            if (event.getKeyCode() == KeyCodes.KEY_ENTER)
            {
               loginButton.click();
            }
      }
   }

   /**
    * testInternetConnection2 javascript method
    * 
    * @param urlToTest
    *            - Url to test in native method.
    * @param isOnlineFct
    *            - ExecuteHandler
    * @param isNotOnlineFct
    *            - ExecuteHandler
    */
   private native void testInternetConnection2(String urlToTest, ExecuteHandler isOnlineFct, ExecuteHandler isNotOnlineFct) /*-{
                                                                                                                             var image = new Image();
                                                                                                                             image.onerror = function ()
                                                                                                                             {
                                                                                                                                isNotOnlineFct.@com.sytavia.cube.client.ExecuteHandler::execute()();
                                                                                                                             }
                                                                                                                             image.onload = function ()
                                                                                                                             {
                                                                                                                                isOnlineFct.@com.sytavia.cube.client.ExecuteHandler::execute()();
                                                                                                                             }
                                                                                                                             image.src = urlToTest;
                                                                                                                             }-*/;

   /**
    * Read the context path and the default values from the Url
    */
   private void setUrlParameter()
   {
      // Takes the path up to the application segment. lastIndexOf returns the start of
      // "<segment>/", and adding 7 ends the substring before the trailing slash. For
      // proto//host/ctx/app/page?x, splitting at "//" gives "host/ctx/app", and the text from its
      // first '/' gives "/ctx/app". The URL defaults are read whether or not a path was found.
      String url = getUrl();
      if (url != null && !url.isEmpty())
      {
         int startIndex = url.lastIndexOf("webcube/") + 7;
         if (startIndex != -1)
         {
            String tmpURL = url.substring(0, startIndex);
            String protURL[] = tmpURL.split("//");
            if (protURL.length > 1)
            {
               int index = protURL[1].indexOf('/');
               if (index != -1)
               {
                  contextPathString = protURL[1].substring(index);
               }
            }
         }
         readDefaultValuesFromUrlParameters(url);
      }
   }

   /**
    * Splits the query text after the first '?' at '&' and each pair at '='. Every pair goes to
    * readDefaultValueFromUrlParameterPair, so a later occurrence of the same key overwrites an
    * earlier one.
    */
   private void readDefaultValuesFromUrlParameters(String url)
   {
      int startIndex = url.indexOf('?');
      if (startIndex != -1)
      {
         String tmpURL = url.substring(startIndex + 1);
         if (tmpURL != null)
         {
            String parameterPairs[] = tmpURL.split("&");
            if (parameterPairs != null && parameterPairs.length > 0)
            {
               for (int i = 0; i < parameterPairs.length; i++)
               {
                  String[] param = parameterPairs[i].split("=");
                  readDefaultValueFromUrlParameterPair(param);
               }
            }
         }
      }
   }

   /**
    * Keys are compared ignoring case, and "user"/"username" and "server"/"servername" are
    * synonyms. Values are decoded with URL.decodeQueryString. A pair with nothing after '=' is
    * ignored, because String.split drops trailing empty strings and leaves a single element; for
    * example "user=" leaves the default unchanged.
    */
   private void readDefaultValueFromUrlParameterPair(String[] param)
   {
      if (param != null && param.length > 1)
      {
         if ("user".equalsIgnoreCase(param[0]) || "username".equalsIgnoreCase(param[0]))
         {
            defaultUsername = com.google.gwt.http.client.URL.decodeQueryString(param[1]);
         }
         else if ("system".equalsIgnoreCase(param[0]))
         {
            defaultSystemname = com.google.gwt.http.client.URL.decodeQueryString(param[1]);
         }
         else if ("servername".equalsIgnoreCase(param[0]) || "server".equalsIgnoreCase(param[0]))
         {
            defaultServername = com.google.gwt.http.client.URL.decodeQueryString(param[1]);
         }
      }
   }

   /**
    * location-href-JSNI-method.
    * 
    * @return Provide the Location-Href-property as string with the help of native method.
    */
   public static native String getLoctionHref() /*-{
                                                return $wnd.location["href"];
                                                }-*/;

   /**
    * Set location-href-property.
    * 
    * @param href
    *           Value of location-href with the help of native method.
    */
   public static native void setLoctionHref(String href) /*-{
                                                         $wnd.location.href = href;
                                                         }-*/;

   /**
    * Reads the top window ($wnd), not the iframe GWT code runs in, so the result is the address
    * shown in the browser.
    */
   public static native String getUrl() /*-{
                                        return $wnd.location.href;
                                        }-*/;

   /**
    * Scans meta tags named "gwt:property" and returns everything after "locale=" in the first one
    * whose content contains it, ignoring case. For example, content "locale=de_DE" gives "de_DE".
    * Returns null when no such tag exists.
    */
   public static String getLanguage()
   {
      RegExp languageCheck = RegExp.compile("locale=(.*)", "i");
      NodeList<Element> metaList = Document.get().getElementsByTagName("meta");
      for (int i = 0; i < metaList.getLength(); i++)
      {
         MetaElement metaElement = MetaElement.as(metaList.getItem(i));
         if ("gwt:property".equals(metaElement.getName()))
         {
            MatchResult x = languageCheck.exec(metaElement.getContent());
            if (x != null)
               return x.getGroup(1);
         }
      }
      return null;
   }

   /**
    * @return An asynchronous service for access to the corresponding server service.
    */
   public static LoginServiceAsync getService()
   {
      // Creates a new RPC proxy on each call and points it at "loginservice" under the module base
      // URL. Callers need not cache it.
      LoginServiceAsync loginService = GWT.create(LoginService.class);

      ((ServiceDefTarget) loginService).setServiceEntryPoint(GWT.getModuleBaseURL() + "loginservice");
      return loginService;
   }

   /**
    * @param errorMessageToShow
    *           the errorMessageToShow to set
    */
   public void setLoginDialogErrorMessage(String errorMessageToShow)
   {
      // Stores the message as well as showing it, so later list refreshes do not clear the label.
      this.errorMessageToShow = errorMessageToShow;
      errorMessage.setText(errorMessageToShow);
   }

   /**
    * Asks the service to end the sub-session, passing fixed flag values. It does nothing unless
    * doLogout is set. On success the page is shown again if it had been removed, or just
    * re-enabled if it is still attached. The flag is reset only on success, so after a failure the
    * next confirmation chain will try again.
    */
   private void doLogout()
   {
      if (!doLogout)
      {
         return;
      }
      final AsyncCallback<Void> logoutCallback = new AsyncCallback<Void>()
      {

         @Override
         public void onFailure(Throwable caught)
         {
            MainEntryPoint.showException(caught);
         }

         @Override
         public void onSuccess(Void result)
         {
            if (!LoginPage.get().isAttached())
            {
               LoginPage.get().showDialog();
            }
            else
            {
               enableControls();
            }
            doLogout = false;
         }
      };
      getService().logout(MainEntryPoint.get().getCache().getSubSessionName(null), true, false, true, logoutCallback);
   }

   /**
    * Re-enables every input after a request. The custom boxes, the system, server and language
    * lists and the checkbox are always enabled. For auto-login methods 3 and 4 with a selected
    * server, username and password stay locked while the server is Kerberos-enabled and the
    * remember box is ticked, and the ticket-renewal timer is restarted. SAML button state is
    * recomputed from the selected system.
    */
   private void enableControls()
   {
      if (customTextFields != null)
      {
         for (int i = 0; i < customTextFields.size(); i++)
         {
            customTextFields.get(i).setEnabled(true);
         }
      }

      boolean usernamePasswordEnabled = true;
      samlLoginPossible = false;

      if ((loginParameter.getAutoLoginMethod() == 3 || loginParameter.getAutoLoginMethod() == 4)
            && serverBox.getSelectedIndex() > -1)
      {
         if (serverMap.get(serverBox.getItemText(serverBox.getSelectedIndex())).isKerberized() && rememberLoginBox.getValue())
         {
            usernamePasswordEnabled = false;
         }
         startKerberosTicketRenewalTimeout();
      }
      if (serverBox.getSelectedIndex() > -1)
      {
         // Finds the selected system by its value, which is the technical name, to learn whether
         // SAML is offered. If nothing matches, samlLoginPossible stays false.
         for (CubeSystem system : serverMap.get(serverBox.getItemText(serverBox.getSelectedIndex())).getSystems())
         {
            if (system.getName().equals(systemBox.getValue(systemBox.getSelectedIndex())))
            {
               samlLoginPossible = system.isSamlAvailable();
               break;
            }
         }
      }
      usernameBox.setEnabled(usernamePasswordEnabled);
      passwordBox.setEnabled(usernamePasswordEnabled);
      systemBox.setEnabled(true);
      serverBox.setEnabled(true);
      languageBox.setEnabled(true);
      loginButton.setEnabled(true);
      loginButton.setText(Intl.getIntl().BTN_LOGIN());
      orLoginLabel.removeStyleName("disabled");
      samlLoginButton.setEnabled(samlLoginPossible);
      samlLoginButton.setVisible(samlLoginPossible);
      rememberLoginBox.setEnabled(true);
      forgotPassword.setEnabled(true);
   }

   /**
    * Returns the page to its empty starting state before a rebuild. RootPanel.get().clear()
    * detaches everything at the root, including this page; showDialog adds it back. Defaults and
    * the context path are wiped here and read again from the URL in initLoginDialog.
    */
   private void clearDialog()
   {
      RootPanel.get().clear();
      enableControls();
      usernameBox.setText("");
      passwordBox.setText("");
      systemBox.clear();
      serverBox.clear();
      languageBox.clear();
      rememberLoginBox.setValue(false);
      customTextFields.clear();
      customfieldspanel.clear();
      lo = null;
      serverMap.clear();
      useSSOMap.clear();
      doLogout = false;
      defaultUsername = "";
      defaultLanguage = "";
      defaultServername = "";
      defaultSystemname = "";
      contextPathString = "";
      errorMessage.setText("");
      errorMessageToShow = null;
      orLoginLabel.setVisible(false);
      samlLoginButton.setVisible(false);
   }

   /**
    * Asks the service for the systems of the server whose item text is selected; it does nothing
    * when no server is selected. Both outcomes go through selectSystem: null on failure, which
    * disables the login buttons, or the list on success. Both also clear afterLogout.
    */
   private void fetchSystems()
   {
      if (serverBox.getSelectedIndex() != -1 && serverBox.getSelectedIndex() < serverBox.getItemCount())
      {
         MainEntryPoint.showPleaseWait(0);
         String serverName = serverBox.getItemText(serverBox.getSelectedIndex());
         getService().getSystems(MainEntryPoint.get().getCache().getSubSessionName(null), serverName, new AsyncCallback<List<CubeSystem>>()
         {

            @Override
            public void onFailure(Throwable caught)
            {
               MainEntryPoint.showException(caught);
               selectSystem(null);
               afterLogout = false;
            }

            @Override
            public void onSuccess(List<CubeSystem> systems)
            {
               MainEntryPoint.hidePleaseWait();
               selectSystem(systems);
               afterLogout = false;
            }
         });
      }
   }

   /**
    * Rebuilds the system list for the selected server. It empties the username and the list, sorts
    * the received list in place by display name, fills and preselects, sets the username and
    * focus, and updates licence and SSO state. The login button follows the server's status, and
    * then enableLoginButtons(true) sets it again. Without a known server or systems, the buttons
    * are disabled.
    */
   private void selectSystem(final List<CubeSystem> systems)
   {
      usernameBox.setText("");
      systemBox.clear();
      boolean defaultSystemFound = false;
      if (serverBox.getSelectedIndex() != -1 && serverBox.getSelectedIndex() < serverBox.getItemCount())
      {
         String currentServerName = serverBox.getItemText(serverBox.getSelectedIndex());
         LoginServer currentServer = serverMap.get(currentServerName);

         if (currentServer != null && null != systems && !systems.isEmpty())
         {
            Collections.sort(systems, (CubeSystem system1, CubeSystem system2) -> {
               return system1.getDisplayName().compareTo(system2.getDisplayName());
            });

            try
            {
               // The local variable receives the negation, so it is true when no default system
               // matched. The final condition therefore hides a single-entry list only when the
               // default was matched. A CubeClientException from the availability check sets it to
               // true, so the list stays visible with the error.
               defaultSystemFound = !fillSystemListBox(systems, currentServerName, currentServer);
               loginButton.setEnabled(currentServer.isServerStatus());
               handleDefaultUser(currentServer);
               handleFocusedField();
               fillLicenceInfosAndHandleSSO(currentServer, systems);
            } catch (CubeClientException e)
            {
               MainEntryPoint.logError(LogLevel.DEBUG, "Client-Side-Error in LoginDialog", e);
               defaultSystemFound = true;
            }
            enableLoginButtons(true);
         }
         else
         {
            enableLoginButtons(false);
         }

         // lo must be non-null here. The selection is hidden whenever the LoginObject says
         // customers are not shown; otherwise it is shown unless the one-entry case applies.
         if ((!defaultSystemFound && systemBox.getItemCount() == 1) || !lo.isShowCustomersInTheLoginScreen())
         {
            hideSystemSelection();
         }
         else if (lo.isShowCustomersInTheLoginScreen())
         {
            systemLabel.setVisible(true);
            systemBox.setVisible(true);
         }
      }
   }

   /**
    * The login button always follows enable. Disabling hides the SAML button and the "or" label.
    * Enabling shows them only when samlLoginPossible is true; otherwise they are left as they
    * were.
    */
   private void enableLoginButtons(boolean enable)
   {
      loginButton.setEnabled(enable);
      if (!enable || samlLoginPossible)
      {
         samlLoginButton.setVisible(enable);
         orLoginLabel.setVisible(enable);
      }
   }

   /**
    * When the selection matches the default system (see
    * isDefaultSystemNameSetInServerAndSystemBox), the default username from the URL or LoginObject
    * is used and the password is kept. Otherwise the server profile's default user, or empty text,
    * is used and the password is cleared.
    */
   private void handleDefaultUser(LoginServer currentServer)
   {
      if (serverBox.getSelectedIndex() != -1 && isDefaultSystemNameSetInServerAndSystemBox())
      {
         usernameBox.setText(defaultUsername);
      }
      else
      {
         if (currentServer.getDefaultUser() != null)
            usernameBox.setText(currentServer.getDefaultUser());
         else
            usernameBox.setText("");
         passwordBox.setText("");
      }
   }

   /**
    * Focuses the first field the user still has to fill: the username when it is empty, otherwise
    * the password.
    */
   private void handleFocusedField()
   {
      if (usernameBox.getText().isEmpty())
      {
         usernameBox.setFocus(true);
      }
      else
      {
         passwordBox.setFocus(true);
      }
   }

   /**
    * Sets the credential fields for the selected server and system. For a Kerberos-enabled server
    * with auto-login method 3 or 4, the remember box decides between the Kerberos user (fields
    * locked, password empty) and manual entry. The choice is stored per server in useSSOMap, and
    * the renewal timer is started. Otherwise the fields are unlocked, the timer is stopped and,
    * for those methods, the box is unticked and disabled. SAML visibility is set from the system.
    */
   private void handleSSO(LoginServer currentServer, CubeSystem currentSystem)
   {
      if (currentServer.isKerberized() && (loginParameter.getAutoLoginMethod() == 3 || loginParameter.getAutoLoginMethod() == 4))
      {
         // The first visit to a Kerberos-enabled server ticks the box, so SSO is used by default.
         // Later visits keep whatever the user chose.
         if (!useSSOMap.containsKey(currentServer.getServerName()))
         {
            useSSOMap.put(currentServer.getServerName(), true);
            rememberLoginBox.setValue(true);
         }
         String serverName = serverBox.getItemText(serverBox.getSelectedIndex());
         // If kerberos but remember deactivated set it to true
         if (!rememberLoginBox.isEnabled())
         {
            rememberLoginBox.setEnabled(true);
            rememberLoginBox.removeStyleName("checkboxdisabled");
            rememberLoginBox.setValue(useSSOMap.get(serverName));
         }
         // Switch between kerberized user and another user
         if (rememberLoginBox.getValue())
         {
            usernameBox.setEnabled(false);
            usernameBox.setText(loginParameter.getKerberosUser());
            passwordBox.setEnabled(false);
            passwordBox.setText("");
            useSSOMap.put(serverName, true);
         }
         else
         {
            usernameBox.setEnabled(true);
            passwordBox.setEnabled(true);
            useSSOMap.put(serverName, false);
         }
         startKerberosTicketRenewalTimeout();
      }
      else
      // If no kerberos ensure to activate username/password field
      {
         usernameBox.setEnabled(true);
         passwordBox.setEnabled(true);
         if (loginParameter.getAutoLoginMethod() == 3 || loginParameter.getAutoLoginMethod() == 4)
         {
            rememberLoginBox.setValue(false);
            rememberLoginBox.setEnabled(false);
            rememberLoginBox.addStyleName("checkboxdisabled");
         }
         stopKerberosTicketRenewalTimeout();
      }
      samlLoginPossible = currentSystem != null && currentSystem.isSamlAvailable();
      samlLoginButton.setVisible(samlLoginPossible);
      orLoginLabel.setVisible(samlLoginPossible);
   }

   /**
    * addMessageOfTheDay to LoginView
    */
   private void addMessageOfTheDay()
   {
      // Only when the parameter enables it: loads the message page from the admin path under the
      // context path into the frame, 155 px high with no border. UriUtils.fromSafeConstant wraps
      // the string as a SafeUri as it is.
      if (loginParameter.isMessageOfTheDay())
      {
         messageOfTheDayFrame
               .setUrl(UriUtils.fromSafeConstant(MainEntryPoint.get().getContextPath() + "/admin/messageoftheday/mod.html"));
         messageOfTheDayFrame.getElement().getStyle().setHeight(155, Style.Unit.PX);
         messageOfTheDayFrame.getElement().getStyle().setBorderWidth(0, Style.Unit.PX);
         messageOfTheDayFrame.setVisible(true);
      }

   }

   /**
    * Requests the LoginObject for the current parameters. The running flag is set before the call;
    * onFailure clears it directly and onSuccess clears it through onSuccessLoginObject, so
    * showDialog is blocked only while the request is outstanding.
    */
   private void executeGetLoginObjectCallback()
   {
      final AsyncCallback<LoginObject> async = new AsyncCallback<LoginObject>()
      {
         @Override
         final public void onFailure(final Throwable t)
         {
            isLoginObjectCallbackRunning = false;
            MainEntryPoint.showException(t);
         }

         @Override
         public void onSuccess(LoginObject loginObject)
         {
            onSuccessLoginObject(loginObject);
         }
      };
      isLoginObjectCallbackRunning = true;
      LoginPage.getService().getLoginObject(loginParameter, MainEntryPoint.get().getCache().getSubSessionName(null), async);
   }

   /**
    * Builds the form from the LoginObject. A null object leaves the page unshown. The server's
    * version and build must equal the literals in getVersion; on any difference an error dialog
    * appears and the page is never shown. Defaults are merged before fillServersBox so it can
    * preselect. fetchSystems is asynchronous, so selectSystem runs after fillLanguageBox and show.
    */
   private void onSuccessLoginObject(LoginObject loginObject)
   {
      isLoginObjectCallbackRunning = false;
      if (loginObject != null)
      {
         lo = loginObject;
         if (!"V09.00p2.1".equalsIgnoreCase(lo.getCubeVersion())
               || !"1193".equalsIgnoreCase(lo.getCubeBuild()))
         {
            ExceptionDialog.showError(Intl.getIntl().TXT_WEBCUBE_VERSION_CONFLICT(),
                  Intl.getIntl().TXT_CUBE_VERSION_OUT_OF_DATE());
            return;
         }
         fillDefaultValues();
         /* Initial visibility of server profile and system selection is based on the LoginObject parameters. */
         handleInitialSystemAndServerVisibility();
         try
         {
            fillServersBox();
            checkForgotPasswordVisibility();
            this.fetchSystems();
            addCustomTextFields();
         } catch (CubeClientException e)
         {
            MainEntryPoint.logError(LogLevel.DEBUG, "Client-Side-Error in LoginDialog", e);
            errorMessage.setText(e.getMessage());
            loginButton.setEnabled(false);
         }

         fillLanguageBox();
         LoginPage.get().show();
      }
   }

   /**
    * Initial visibility of server profile and system selection is based on the LoginObject parameters.
    */
   private void handleInitialSystemAndServerVisibility()
   {
      // Hides the server and system selectors when the LoginObject turns them off. fillServersBox
      // and selectSystem may hide them later as well, for example when only one choice exists.
      if (!lo.isShowServerProfilesInTheLoginScreen())
      {
         hideServerSelection();
      }
      if (!lo.isShowCustomersInTheLoginScreen())
      {
         hideSystemSelection();
      }
   }

   /**
    * Only non-empty LoginObject values replace the URL-derived defaults. For example, URL
    * "server=A" with LoginObject default server "B" ends as "B", while an empty default server in
    * the LoginObject keeps "A".
    */
   private void fillDefaultValues()
   {
      if (lo.getDefaultLanguage() != null && !lo.getDefaultLanguage().isEmpty())
      {
         defaultLanguage = lo.getDefaultLanguage();
      }

      if (lo.getDefaultServer() != null && !lo.getDefaultServer().isEmpty())
      {
         defaultServername = lo.getDefaultServer();
      }

      if (lo.getDefaultSystem() != null && !lo.getDefaultSystem().isEmpty())
      {
         defaultSystemname = lo.getDefaultSystem();
      }

      if (lo.getDefaultUser() != null && !lo.getDefaultUser().isEmpty())
      {
         defaultUsername = lo.getDefaultUser();
      }
   }

   /**
    * show
    */
   public void show()
   {
      // Appends the page to the root panel. center() calls this too.
      RootPanel.get().add(this);
   }

   /**
    * Copies the login result into the MainEntryPoint cache before afterLogin runs. When
    * isInitParallel is true, filing environments, search masks, workbaskets and organisation are
    * not set here. Document-template MIME types are added to the existing collection, not
    * replacing it.
    */
   public static void setupClientCache(final LoginReturnObject loginObject, final MainEntryPoint mep)
   {
      mep.getCache().setUserPreferences(loginObject.getUserPreferences());
      mep.getCache().setWorkflowConnection(loginObject.isWorkflowConnectionOk());
      mep.getCache().setFolderConnection(loginObject.isFolderConnectionOk());
      mep.getCache().setInitParallel(loginObject.isInitParallel());
      mep.getCache().getMenuRightsCache().getAllMenuRights().setMenuRights(loginObject.getMenuRights());
      if (!loginObject.isInitParallel())
      {
         mep.getCache().setFilingEnvironments(loginObject.getFilingEnvironments());
         mep.getCache().setSearchMasks(loginObject.getSearchMasks());
         mep.getCache().setWorkbaskets(loginObject.getWorkbaskets());
         mep.getCache().getWorkflowCache().setOrganisation(loginObject.getOrganization());
      }
      mep.getCache().setGlobalQuickSearchDefinitionId(loginObject.getGlobalQuickSearchDefinitionId());
      mep.getCache().getDocumentTemplateMimeTypes().addAll(loginObject.getDocumentTemplateMimeTypes());
      mep.getCache().setNaviWidth(loginObject.getNaviWidth());
      mep.getCache().setUseApplet(loginObject.isUseApplet());
      mep.getCache().setUseDoxisSmartCube(loginObject.isUseDoxisSmartCube());
      mep.setSmartCubeBaseProperties(new SmartCubeBaseProperties(loginObject.getSmartCubePortNumber(),
            loginObject.isSmartCubeLogout()));
      mep.getCache().setSaveLogin(loginObject.isSavePassword());
      mep.getCache().setOnlyNTLMRssUsage(loginObject.isOnlyNTLMRssUsage());
      mep.getCache().setCubeSednaServerInfo(loginObject.getCubeSednaServerInfo());
      mep.getCache().setWikiEnabled(loginObject.isWikiEnabled());
      mep.getCache().setDoxisWorkflowConfigured(loginObject.isDoxisWorkflowConfigured());
      mep.getCache().setBpmSupported(loginObject.isBpmSupported());
      mep.getCache().setBpmWorkflowDefault(loginObject.isBpmWorkflowDefault());
   }

   /**
    * Method for setting pre error to show for login Dialog
    *
    * @param t
    */
   private void setPreErrorToShow(final Throwable t)
   {
      // Only stores the error; showDialog displays it.
      caught = t;
   }

   /**
    * Fills the system box and preselects the default system.
    */
   private boolean fillSystemListBox(final List<CubeSystem> currentSystems, final String currentServername,
         final LoginServer selectedServerProfile) throws CubeClientException
   {
      // A null list leaves the box empty and returns the value the field already held.
      if (currentSystems != null)
      {
         addSystemNamesToBox(currentSystems);
         defaultSystemFound = preSelectSystem(currentServername, selectedServerProfile);
      }
      return defaultSystemFound;
   }

   /**
    * Clears the error and locks the form for the duration of a request. The ticket-renewal timer
    * is stopped here, and enableControls restarts it for auto-login methods 3 and 4.
    */
   private void disableControlsAndSetWait()
   {
      errorMessage.setText("");
      disableControls();
      stopKerberosTicketRenewalTimeout();
   }

   /**
    * Mirrors enableControls. The "or" label is greyed through the "disabled" style rather than
    * hidden.
    */
   private void disableControls()
   {
      if (customTextFields != null)
      {
         for (int i = 0; i < customTextFields.size(); i++)
         {
            customTextFields.get(i).setEnabled(false);
         }
      }
      usernameBox.setEnabled(false);
      passwordBox.setEnabled(false);
      systemBox.setEnabled(false);
      serverBox.setEnabled(false);
      languageBox.setEnabled(false);
      loginButton.setEnabled(false);
      samlLoginButton.setEnabled(false);
      orLoginLabel.addStyleName("disabled");
      rememberLoginBox.setEnabled(false);
      forgotPassword.setEnabled(false);
   }

   /**
    * Stored as given; the instance keeps the last parameter passed to get(LoginParameter).
    */
   private void setLoginParameter(final LoginParameter loginParameter)
   {
      this.loginParameter = loginParameter;
   }

   /**
    * Fill languageBox.
    */
   private void fillLanguageBox()
   {
      // Lists the LoginObject's languages, with map keys as display names and values as codes, in
      // the map's iteration order. Items are appended to the current contents; clearDialog empties
      // the box before each rebuild. The item whose code equals defaultLanguage is selected. With
      // exactly one item the box is hidden, but its label is not.
      final Map<String, String> languages = lo.getLanguages();
      final String languageNames[] = new String[languages.size()];

      int i = 0;
      for (Map.Entry<String, String> x : languages.entrySet())
      {
         languageNames[i] = x.getKey();
         i++;
      }

      // The page locale from the gwt:property meta tag replaces the default language under the
      // condition below. When no tag exists, locale is null, defaultLanguage becomes null and no
      // item is explicitly selected.
      String locale = getLanguage();

      if (locale == null || !locale.isEmpty())
      {
         defaultLanguage = locale;
      }
      // Fill the languageBox
      for (i = 0; i < languageNames.length; i++)
      {
         String languageName = languageNames[i];
         String languageCode = languages.get(languageName);
         languageBox.addItem(languageName, languageCode);
         if (defaultLanguage != null && languageCode.equals(defaultLanguage))
         {
            languageBox.setItemSelected(languageBox.getItemCount() - 1, true);
         }
      }
      if (languageBox.getItemCount() == 1)
      {
         languageBox.setVisible(false);
      }
   }

   /**
    * Handles a successful login answer; a null answer is ignored. A user who may neither use the
    * web client nor collaboration gets an info message and the form back. A failed DMS connection
    * with a non-blank message shows that message, re-enables the form when the dialog closes and
    * marks a logout. Without a message, the new-password dialog opens only for an empty password
    * or one that must change on first login. A working DMS connection moves on to the confirmation
    * dialogs.
    */
   public void postLogin(final LoginReturnObject loginObject, final LoginParameter loginParameter)
   {
      if (loginObject != null)
      {
         doLogout = false;
         if (!loginObject.ifUserCanUseWebcube() && !loginObject.isCollaborationUsingEnabled())
         {
            ExceptionDialog.showInfo(Intl.getIntl().ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE());
            enableControls();
         }
         else
         {
            if(!loginObject.isDmsConnectionOk())
            {
               // trim().compareTo("") != 0 accepts only messages that are not blank once
               // whitespace is removed.
               if(loginObject.getDmsErrorMessage() != null && loginObject.getDmsErrorMessage().trim().compareTo("") != 0)
               {
                  errorMessage.setText(loginObject.getDmsErrorMessage());
                  ExceptionDialog.showError("Login error", loginObject.getDmsErrorMessage()).addCloseHandler(ev -> {
                     enableControls();
                  });
                  
                  doLogout = true; 
               }
               else 
               {
                  if (loginObject.getTicketState().isPasswordEmpty()
                     || loginObject.getTicketState().isPasswordToBeChangedAtFirstLogin())
                  {  
                     handlePasswordToBeChangedAtFirstLogin(loginObject, loginParameter);
                  }
               }
            }
            else
            {
               postLoginConfirmationsDisplay(loginObject, loginParameter);
            }
         }
      }
   }
   
   /**
    * Replaces everything at the root, including this page, with the new-password dialog. The
    * old-password field is shown only when a change at first login is required, not when the
    * password is merely empty.
    */
   private void handlePasswordToBeChangedAtFirstLogin(final LoginReturnObject loginObject, final LoginParameter loginParameter)
   {
      final NewPassword newPassword = new NewUserPasswordDialog(this, loginParameter);
      newPassword.setShowOldPassword(loginObject.getTicketState().isPasswordToBeChangedAtFirstLogin());
      RootPanel.get().clear();
      newPassword.center();
   }

   /**
    * Keeps the page's other query parameters when the URL is rebuilt, and drops the keys
    * setLanguage writes itself so none appears twice. For example "locale=en&foo=1&user=x" appends
    * only "&foo=1". Pairs without a value are dropped, and kept values are appended without
    * re-encoding.
    */
   private void addAddtionalURLParamsToParamsPart(final String addionalParameterPart, final StringBuilder params)
   {
      if (addionalParameterPart != null)
      {
         String parameterPairs[] = addionalParameterPart.split("&");
         if (parameterPairs != null && parameterPairs.length > 0)
         {
            for (int i = 0; i < parameterPairs.length; i++)
            {
               String param[] = parameterPairs[i].split("=");
               if (param != null && param.length > 1 && !"locale".equalsIgnoreCase(param[0]) && !"user".equalsIgnoreCase(param[0])
                     && !"username".equalsIgnoreCase(param[0]) && !"system".equalsIgnoreCase(param[0])
                     && !"server".equalsIgnoreCase(param[0]) && !"servername".equalsIgnoreCase(param[0]))
               {
                  params.append("&" + param[0] + "=" + param[1]);
               }
            }
         }
      }
   }

   /**
    * Selects the default system. A match by display text or value counts only when the selected
    * server is the default server. When customers are hidden, the list is reduced to that one
    * entry. Otherwise the first entry matching the server profile's own default system is taken
    * while nothing is selected yet. After the loop, the availability check may throw, in which
    * case the error label is left as it was.
    */
   private boolean preSelectSystem(final String serverSelected, final LoginServer currentServerProfile) throws CubeClientException
   {
      boolean defaultSystemFound = false;
      for (int i = 0; i < systemBox.getItemCount(); i++)
      {
         if ((systemBox.getItemText(i).equals(defaultSystemname) || systemBox.getValue(i).equals(defaultSystemname))
               && serverSelected.equals(defaultServername))
         {
            defaultSystemFound = true;
            if (!lo.isShowCustomersInTheLoginScreen())
            {
               String systemDisplayName = systemBox.getItemText(i);
               String systemName = systemBox.getValue(i);
               systemBox.clear();
               systemBox.addItem(systemDisplayName, systemName);
               systemBox.setSelectedIndex(0);
            }
            else
            {
               systemBox.setSelectedIndex(i);
            }
            break;
         }
         else if ((systemBox.getItemText(i).equals(currentServerProfile.getDefaultSystem()) || systemBox.getValue(i).equals(
               currentServerProfile.getDefaultSystem()))
               && systemBox.getSelectedIndex() == -1)
         {
            systemBox.setSelectedIndex(i);
         }
      }
      // Skip the customer check right after a logout
      if(!isAfterLogout())
      {
         checkLoginCustomerAvailable(currentServerProfile, defaultSystemFound);
      }
      // if we have an error, dont reset the error message
      if (caught == null && errorMessageToShow == null && (MainEntryPoint.get() == null || MainEntryPoint.get().getLoginInfo() == null
            || MainEntryPoint.get().getLoginInfo().getStatus() != 1))
      {
         errorMessage.setText("");
      }
      return defaultSystemFound;
   }

   /**
    * Throws only when no default system matched and this profile is the default server. A default
    * system on another server is not checked.
    */
   private void checkLoginCustomerAvailable(final LoginServer currentServerProfile, final boolean defaultSystemFound)
         throws CubeClientException
   {
      if (!defaultSystemFound && currentServerProfile.getServerName().equals(defaultServername))
      {
         throw new CubeClientException(Intl.getIntl().ERR_LOGIN_CUSTOMER_NOT_AVAILABLE());
      }
   }

   /**
    * The display name is what the user sees; the technical name becomes the item value, and
    * getValue is what is sent to the services.
    */
   private void addSystemNamesToBox(final List<CubeSystem> currentSystems)
   {
      for (CubeSystem system : currentSystems)
      {
         systemBox.addItem(system.getDisplayName(), system.getName());
      }
   }

   /**
    * True when the selected system's value equals the default system name, whatever server is
    * selected. It is also true when the default server is selected and the selected system's
    * display text equals that name.
    */
   private boolean isDefaultSystemNameSetInServerAndSystemBox()
   {
      boolean defaultSystemNameSetInServerAndSystemBox = false;
      if ((defaultServername.equals(serverBox.getItemText(serverBox.getSelectedIndex())) && systemBox.getSelectedIndex() != -1 && (defaultSystemname
            .equals(systemBox.getItemText(systemBox.getSelectedIndex())) || systemBox.getValue(
            systemBox.getSelectedIndex()
                  ).equals(defaultSystemname)))
            || systemBox.getValue(systemBox.getSelectedIndex()
                  ).equals(defaultSystemname))
      {
         defaultSystemNameSetInServerAndSystemBox = true;
      }
      return defaultSystemNameSetInServerAndSystemBox;
   }

   /**
    * Changes language by reloading the page with a rebuilt query: locale, user, and the selected
    * system and server values, which are URL-encoded and left empty when nothing is selected,
    * followed by the other original parameters. For example "P?system=a&x=1" with language "de"
    * becomes "P?locale=de&user=...&system=...&server=...&x=1". On reload, the user, system and
    * server are restored from these parameters.
    */
   private void setLanguage(String language)
   {
      String url = getUrl();
      if (url != null)
      {
         final int systemIndex = systemBox.getSelectedIndex();
         final int serverIndex = serverBox.getSelectedIndex();
         StringBuilder params = new StringBuilder();
         params.append("?").append("locale").append("=").append(language);
         params.append("&").append("user").append("=").append(URL.encodeQueryString(usernameBox.getText()));
         params.append("&").append("system").append("=").append(systemIndex >= 0 ? URL.encodeQueryString(systemBox
               .getValue(systemIndex)) : "");
         params.append("&").append("server").append("=").append(serverIndex >= 0 ? URL.encodeQueryString(serverBox
               .getValue(serverIndex)) : "");
         final int paramIndex = url.indexOf('?');
         if (paramIndex != -1)
         {
            String newUrl = url.substring(0, paramIndex);
            String addionalParameterPart = url.substring(paramIndex + 1);
            addAddtionalURLParamsToParamsPart(addionalParameterPart, params);
            newUrl += params.toString();
            setLoctionHref(newUrl);
         }
         else
         {
            String newUrl = url + params.toString();
            setLoctionHref(newUrl);
         }
      }
   }

   /**
    * First step of the confirmation chain, for the workflow connection. Missing workflow
    * participation, unless it is set to be silent, or a workflow server that does not respond,
    * asks the user through showPostLoginConfirmDialog. Every other case goes straight to the
    * folder step, so each path reaches postLoginConfirmationsDisplayFolder.
    */
   private void postLoginConfirmationsDisplay(final LoginReturnObject loginObject, final LoginParameter loginParameter)
   {
      if (!loginObject.isWorkflowConnectionOk())
      {
         if (loginObject.getTicketState().ifNoWFParticipation() && !loginObject.ifShowNoErrorForNoWFParticipation())
         {
            showPostLoginConfirmDialog(loginObject, loginParameter, Intl.getIntl().TXT_WB_NOTFOUND());
         }
         else if(loginObject.getTicketState().isWorkflowServerNotResponding()) {
            showPostLoginConfirmDialog(loginObject, loginParameter, Intl.getIntl().TXT_WF_SERVER_NOT_RESPONDING());
         }
         else
         {
            // proceed to display folder confirmation
            postLoginConfirmationsDisplayFolder(loginObject, loginParameter);
         }
      }
      else
      {
         // proceed to display folder confirmation
         postLoginConfirmationsDisplayFolder(loginObject, loginParameter);
      }
   }

   /**
    * Confirming continues the chain normally. Cancel and No, which delegates to onCancel, set
    * doLogout first, so the chain still runs to its end but finishes with a logout instead of
    * entering the application.
    */
   private void showPostLoginConfirmDialog(final LoginReturnObject lro, final LoginParameter loginParameter, final String msg)
   {
      final ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), msg)
      {
         @Override
         public void onCancel()
         {
            doLogout = true;
            postLoginConfirmationsDisplayFolder(lro, loginParameter);
            super.onCancel();
         }

         @Override
         public void onConfirm()
         {
            postLoginConfirmationsDisplayFolder(lro, loginParameter);
            hide();
         }

         @Override
         public void onNo()
         {
            onCancel();
         }
      };
      confirmDialog.center();
   }

   /**
    * Asks about a failed folder connection only when its error message is not empty. Here onCancel
    * delegates to onNo, the reverse of the workflow dialog, and both set doLogout before the final
    * step.
    */
   private void postLoginConfirmationsDisplayFolder(final LoginReturnObject lro, final LoginParameter loginParameter)
   {
      if (!lro.isFolderConnectionOk() && !lro.getFolderErrorMessage().isEmpty())
      {
         final ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), lro.getFolderErrorMessage())
         {
            @Override
            public void onCancel()
            {
               onNo();
            }

            @Override
            public void onNo()
            {
               doLogout = true;
               postLoginConfirmationsDisplayed(lro, loginParameter);
               super.onCancel();
            }

            @Override
            public void onConfirm()
            {
               postLoginConfirmationsDisplayed(lro, loginParameter);
               hide();
            }
         };
         confirmDialog.center();
      }
      else
      {
         // proceed to display further confirmations, if any
         postLoginConfirmationsDisplayed(lro, loginParameter);
      }
   }

   /**
    * Final step of the chain. With doLogout set, the session is ended through doLogout().
    * Otherwise the page is removed, the client cache is filled, the auto-login method and context
    * path are stored, and afterLogin starts the application. The cache is filled first because
    * afterLogin runs after it.
    */
   private void postLoginConfirmationsDisplayed(final LoginReturnObject lro, final LoginParameter loginParameter)
   {
      final MainEntryPoint mep = MainEntryPoint.get();
      if (doLogout)
      {
         doLogout();
      }
      else
      {
         LoginPage.get().hide();
         setupClientCache(lro, mep);
         MainEntryPoint.get().getCache().setAutoLoginMethod(loginParameter.getAutoLoginMethod());
         mep.setContextPath(contextPathString);
         mep.afterLogin(LoginInfo.generateFromLoginReturnObject(lro), loginParameter, lro, true, false);
      }
   }

   /**
    * Detaches the composite from its parent; the instance and its state stay alive for a later
    * showDialog.
    */
   public void hide()
   {
      removeFromParent();
   }

   private void scheduledPostLogin(final LoginReturnObject loginReturnObject)
   {
      // Deferred so that postLogin runs after the RPC callback, including hidePleaseWait, has
      // returned to the browser event loop. A null answer is ignored, which leaves the controls
      // disabled.
      Scheduler.get().scheduleDeferred(() -> {
         if (loginReturnObject != null)
         {
            postLogin(loginReturnObject, loginParameter);
         }
      });
   }

   /**
    * Fills serverBox from the LoginObject's servers. Names are collected in a map, so a later
    * duplicate name replaces an earlier one, and a TreeSet gives alphabetical order. When no
    * default server was found and either server selection is hidden or there are no servers, both
    * lists are cleared and hidden and an exception is thrown. Otherwise the first entry is
    * selected if none is.
    */
   private boolean fillServersBox() throws CubeClientException
   {
      boolean defaultServerFound = false;
      final List<LoginServer> serverProfils = lo.getServer();
      HashMap<String, LoginServer> convertedServerProfils = new HashMap<String, LoginServer>();
      for (LoginServer server : serverProfils)
      {
         convertedServerProfils.put(server.getServerName(), server);
      }

      // Fill the serverBox
      Set<String> keys = new TreeSet<String>(convertedServerProfils.keySet());
      defaultServerFound = addServersToBox(convertedServerProfils, keys);

      if (!defaultServerFound && (!lo.isShowServerProfilesInTheLoginScreen() || keys.isEmpty()))
      {
         serverBox.clear();
         systemBox.clear();
         hideSystemSelection();
         hideServerSelection();
         throw new CubeClientException(Intl.getIntl().ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE());
      }

      // if we have an error, don't reset the error message
      if (caught == null && errorMessageToShow == null && (MainEntryPoint.get() == null || MainEntryPoint.get().getLoginInfo() == null
            || MainEntryPoint.get().getLoginInfo().getStatus() != 1))
      {
         errorMessage.setText("");
      }

      if (serverBox.getSelectedIndex() == -1)
      {
         serverBox.setSelectedIndex(0);
      }

      // The selector is hidden when the LoginObject turns it off, or when there is a single server
      // and it is the default one.
      if (!lo.isShowServerProfilesInTheLoginScreen() || (defaultServerFound && keys.size() == 1))
      {
         hideServerSelection();
      }
      
      return defaultServerFound;
   }

   private void hideServerSelection()
   {
      serverLabel.setVisible(false);
      serverBox.setVisible(false);
   }

   private void hideSystemSelection()
   {
      systemLabel.setVisible(false);
      systemBox.setVisible(false);
   }

   /**
    * Adds the servers to the server box and selects the default server.
    *
    * @param convertedServerProfils
    * @param keys
    * @return whether the default server was found
    */
   private boolean addServersToBox(HashMap<String, LoginServer> convertedServerProfils, Set<String> keys)
   {
      // Adds servers in the given order. A server that does not respond is listed with a localized
      // suffix, left out of serverMap and never chosen as default. When the default is found while
      // server selection is hidden, box and map are reset to that one server and the loop stops.
      // For servers A, B (default) and C, the result is just B and C is never added.
      boolean defaultServerFound = false;
      for (String key : keys)
      {
         LoginServer currentServerProfil = convertedServerProfils.get(key);
         if (!currentServerProfil.isServerStatus())
         {
            serverBox.addItem(currentServerProfil.getServerName() + " (" + Intl.getIntl().TXT_NOT_RESPONDING() + ")");
         }
         else
         {
            addServerToBoxAndCache(currentServerProfil);
            // If a default server is set, select the corresponding one
            if (defaultServername != null && currentServerProfil.getServerName().equals(defaultServername))
            {
               if(lo.isShowServerProfilesInTheLoginScreen()){
                  serverBox.setSelectedIndex(serverBox.getItemCount() - 1);
                  defaultServerFound = true;
               }
               else{
                  clearServerBoxAndCache();
                  addServerToBoxAndCache(currentServerProfil);
                  serverBox.setSelectedIndex(serverBox.getItemCount() - 1);
                  defaultServerFound = true;
                  break;
               }
            }
         }
      }
      return defaultServerFound;
   }

   /**
    * The item text equals the map key; lookups by selected item text rely on this.
    */
   private void addServerToBoxAndCache(LoginServer currentServerProfil)
   {
      serverBox.addItem(currentServerProfil.getServerName());
      serverMap.put(currentServerProfil.getServerName(), currentServerProfil);
   }

   /**
    * Clears box and map together so they stay in step.
    */
   private void clearServerBoxAndCache()
   {
      serverBox.clear();
      serverMap.clear();
   }

   /**
    * registerFrameFunctions native Method
    * 
    * @param el
    *           Element
    */
   private native void registerFrameFunctions(final Element el) /*-{
                                                                var dialog = this;
                                                                var frameEl = el;
                                                                // the frame's pages reach these through getIFrameElement(window) (basic.js)
                                                                frameEl.close = function () { dialog.@com.sytavia.cube.client.login.LoginPage::closeForgotPassword()(); };
                                                                frameEl.updateHeight = function (height) { dialog.@com.sytavia.cube.client.login.LoginPage::updateFrameHeight(I)(height); };
                                                                frameEl.updateWidth = function (width) { dialog.@com.sytavia.cube.client.login.LoginPage::updateFrameWidth(I)(width); };
                                                                frameEl.showPleaseWait = function (timeout) { @com.sytavia.cube.client.MainEntryPoint::showPleaseWait(I)(timeout); };
                                                                frameEl.hidePleaseWait = function () { @com.sytavia.cube.client.MainEntryPoint::hidePleaseWait()(); };
                                                                frameEl.contentWindow.updateFrameDimensions = function ()
                                                                {
                                                                var doc = frameEl.contentDocument;
                                                                var s = (typeof window.innerWidth == 'number' ? {
                                                                width : doc.documentElement.offsetWidth,
                                                                height : frameEl.contentWindow.document.getElementsByTagName('body')[0].offsetHeight
                                                                } : {
                                                                width : doc.documentElement.scrollWidth,
                                                                height : doc.documentElement.scrollHeight
                                                                });
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::updateFrameHeight(I)(s.height);
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::updateFrameWidth(I)(s.width);
                                                                }
                                                                frameEl.contentWindow.updateFrameDimensions ();
                                                                frameEl.contentWindow.g_closeDialog = function ()
                                                                {
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::closeForgotPassword()();
                                                                }
                                                                frameEl.contentWindow.fillLoginPageData = function (name, password)
                                                                {
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::usernameBox.@com.google.gwt.user.client.ui.ValueBoxBase::setText(Ljava/lang/String;)(name);
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::passwordBox.@com.google.gwt.user.client.ui.ValueBoxBase::setText(Ljava/lang/String;)(password);
                                                                dialog.@com.sytavia.cube.client.login.LoginPage::loginButton.@com.google.gwt.user.client.ui.Button::click()();
                                                                };
                                                                if (frameEl.addEventListener)
                                                                {
                                                                frameEl.contentWindow.addEventListener('resize', frameEl.contentWindow.updateFrameDimensions, false);
                                                                frameEl.contentWindow.addEventListener('load', frameEl.contentWindow.updateFrameDimensions, false);
                                                                }
                                                                else if (frameEl.attachEvent)
                                                                {
                                                                frameEl.contentWindow.onresize = frameEl.contentWindow.updateFrameDimensions;
                                                                frameEl.contentWindow.onload = frameEl.contentWindow.updateFrameDimensions;
                                                                }
                                                                }-*/;

   /**
    * Update Frame Height.
    * 
    * @param height
    *           Frame Height.
    */
   public void updateFrameHeight(int height)
   {
      // Adds one pixel, then caps the height so the frame ends 25 px above the bottom of the
      // window. For example, with the frame top at 100, window height 600 and a request of 520:
      // 521 gives 621, which exceeds 575, so the height becomes 475.
      height += 1;
      if (forgotPasswordFrame.getAbsoluteTop() + height > (Window.getClientHeight() - 25))
         height = Window.getClientHeight() - forgotPasswordFrame.getAbsoluteTop() - 25;
      forgotPasswordFrame.setHeight(height + "px");
   }

   /**
    * Update Frame Width.
    * 
    * @param width
    *           Frame Width.
    */
   public void updateFrameWidth(int width)
   {
      // Same rule horizontally. With the frame left at 50, window width 800 and a request of 760:
      // 761 gives 811, which exceeds 775, so the width becomes 725.
      width += 1;
      if (forgotPasswordFrame.getAbsoluteLeft() + width > (Window.getClientWidth() - 25))
         width = Window.getClientWidth() - forgotPasswordFrame.getAbsoluteLeft() - 25;
      forgotPasswordFrame.setWidth(width + "px");
   }

   /**
    * Hides the forgot-password link first, then shows it only for a selected server that supports
    * the feature. With a captcha URL configured, the link appears only after that URL loads as an
    * image in testInternetConnection2. When it fails to load, an INFO entry with the URL and the
    * typed username is logged and the link stays hidden.
    */
   private void checkForgotPasswordVisibility()
   {
      if (serverBox.getSelectedIndex() > -1 && serverBox.getSelectedIndex() < serverBox.getItemCount())
      {
         String serverName = serverBox.getItemText(serverBox.getSelectedIndex());
         final LoginServer server = serverMap.get(serverName);
         forgotPassword.setVisible(false);
         if (server != null && server.isForgotPasswordFeatureAvailable())
         {
            if (lo.getCaptchaUrl() != null)
            {
               testInternetConnection2(lo.getCaptchaUrl(), new ExecuteHandler()
               {
                  @Override
                  public void execute()
                  {
                     forgotPassword.setVisible(server.isForgotPasswordFeatureAvailable());
                  }
               }, new ExecuteHandler()
               {
                  @Override
                  public void execute()
                  {
                     MainEntryPoint.logError(LogLevel.INFO, "No internet access to url:'" + lo.getCaptchaUrl()
                           + "', possible client user: '" + usernameBox.getText() + "'", null);
                  }
               });
            }
            else
            {
               forgotPassword.setVisible(server.isForgotPasswordFeatureAvailable());
            }
         }
      }
   }

   /**
    * Re-enables the form first, which recomputes SAML and Kerberos field states. It then finds the
    * selected system by name and updates the licence text and SSO handling. When no system
    * matches, only enableControls takes effect.
    */
   private void fillLicenceInfosAndHandleSSO(LoginServer currentServerProfile, List<CubeSystem> systems)
   {
      if (systems != null)
      {
         enableControls();
         for (CubeSystem system : systems)
         {
            if (system.getName().equals(systemBox.getValue(systemBox.getSelectedIndex())))
            {
               updateLicenceInfo(system);
               handleSSO(currentServerProfile, system);
               break;
            }
         }
      }
   }

   /**
    * Joins holder and expiry date into one line, formatted with the page locale's date pattern.
    * With only an expiry date, the text starts with a space; with neither, the label is emptied.
    */
   private void updateLicenceInfo(CubeSystem currentSystem)
   {
      String info = "";
      if (currentSystem.getLicenseInfo().getLicenseHolder() != null)
      {
         info = Intl.getIntl().TXT_LICENCE_HOLDER() + ": " + currentSystem.getLicenseInfo().getLicenseHolder();
      }
      if (currentSystem.getLicenseInfo().getLicenseExpiryDate() != null)
      {
         final DateTimeFormat fmt = DateTimeFormat.getFormat(getDateformatByCountry(LoginPage.getLanguage()));
         info += " " + Intl.getIntl().TXT_LICENCE_EXPIRYDATE() + ": "
               + fmt.format(currentSystem.getLicenseInfo().getLicenseExpiryDate());
      }
      licenceInfo.setText(info);
   }

   /**
    * set dateformat by country (dotted format for de_DE and pl_PL)
    * 
    * @param locale
    *           : selected country
    * @return defaultdateformat
    */
   private String getDateformatByCountry(String locale)
   {
      // "de_DE" and "pl_PL" get the dotted pattern; any other value, including null, gets the
      // slash pattern.
      String dateformat = "dd/MM/yyyy";
      if ("de_DE".equals(locale) || "pl_PL".equals(locale))
      {
         dateformat = "dd.MM.yyyy";
      }
      return dateformat;
   }

   @UiHandler("rememberLoginBox")
   void onRememberLoginBoxClicked(ClickEvent event)
   {
      // Fetching the systems again runs selectSystem and handleSSO, which lock or unlock the
      // credential fields for the new checkbox value. It also empties the username box.
      this.fetchSystems();
   }

   /**
    * Prepares a freshly cleared page. It reads the URL again, since clearDialog wiped the
    * defaults, and starts the asynchronous LoginObject request. The remember box is shown for
    * auto-login methods 1, 3 and 4, or when a Kerberos user is present; getKerberosUser must not
    * return null. A login info status of 1 shows the re-login text, which preSelectSystem and
    * fillServersBox then keep.
    */
   private void initLoginDialog()
   {
      setUrlParameter();
      addStyleName("login-dialog");
      executeGetLoginObjectCallback();
      loginButton.setFocus(true);
      if (loginParameter.getAutoLoginMethod() == 4 || loginParameter.getAutoLoginMethod() == 3
            || loginParameter.getAutoLoginMethod() == 1)
      {
         rememberLoginBox.setVisible(true);
      }
      if (loginParameter.getKerberosUser().length() > 0 || loginParameter.getAutoLoginMethod() == 4)
      {
         rememberLoginBox.setVisible(true);
      }
      if (MainEntryPoint.get() != null && MainEntryPoint.get().getLoginInfo() != null
            && MainEntryPoint.get().getLoginInfo().getStatus() == 1)
      {
         errorMessage.setText(Intl.getIntl().TXT_RELOGIN());
      }
      if (loginParameter.isToolBoxEnabled())
      {
         appName.setText(Intl.getIntl().TXT_WEBCUBE_TOOLBOX());
      }
      addMessageOfTheDay();
   }

   /**
    * Adds the page to the root panel through show(); no positioning is done.
    */
   public void center()
   {
      show();
   }

   /**
    * Adds a label and a text box for each custom field name, in list order. The values list may be
    * shorter, and a missing or null value leaves its box empty. When the values list itself is
    * null, no fields are added. The local list hides the field, so the boxes are stored through
    * this.customTextFields.
    */
   private void addCustomTextFields()
   {
      final List<String> customTextFields = lo.getCustomTextFields();
      final List<String> customTextFieldsValues = lo.getCustomTextFieldsValues();
      if (customTextFields != null && customTextFieldsValues != null && !customTextFields.isEmpty())
      {
         for (int i = 0; i < customTextFields.size(); i++)
         {
            final String currentCustomTextField = customTextFields.get(i);
            final Label customLabel = new Label(currentCustomTextField);
            customfieldspanel.add(customLabel);
            final TextBox customTextFieldBox = new TextBox();
            this.customTextFields.add(customTextFieldBox);
            if (customTextFieldsValues.size() > i && customTextFieldsValues.get(i) != null)
            {
               customTextFieldBox.setText(customTextFieldsValues.get(i));
            }
            customTextFieldBox.setName(currentCustomTextField);
            customfieldspanel.add(customTextFieldBox);
         }
      }
   }

   /**
    * Entry point for displaying the form. It registers Enter handling and, unless a LoginObject
    * request is already running, clears, rebuilds and shows the page. A pre-error ticks the
    * remember box and shows its message; because caught stays set, later list refreshes keep that
    * message.
    */
   public void showDialog()
   {
      sinkEvents(Event.ONKEYUP);
      if (!isLoginObjectCallbackRunning)
      {
         clearDialog();
         initLoginDialog();
         center();
         if (caught != null)
         {
            rememberLoginBox.setValue(true);
            errorMessage.setText(caught.getLocalizedMessage());
         }
      }
   }

   /**
    * close forgot password dialog
    */
   public void closeForgotPassword()
   {
      // Reverses onForgotPasswordClick: the frame is hidden and the language selector and login
      // form come back. The password is cleared. The message-of-the-day frame returns only when it
      // is enabled. The framed page triggers this through the callbacks from
      // registerFrameFunctions.
      forgotPasswordFrame.setVisible(false);
      languageBox.setVisible(true);
      languageLabel.setVisible(true);
      loginForm.setVisible(true);
      passwordBox.setText("");
      if (loginParameter.isMessageOfTheDay())
      {
         messageOfTheDayFrame.setVisible(true);
      }
   }

   /**
    * @return return Copyright
    */
   public static String getCopyright()
   {
      return "Copyright\u00A92003-2020 Example Vendor Ltd ";
   }

   /**
    * @return return version info
    */
   public static String getVersion()
   {
      // The version and build literals here must match the ones onSuccessLoginObject compares with
      // the server's values; changing one without the other blocks the login page.
      return Intl.getIntl().TXT_EVITAWEB() + " " + "V09.00p2.1" + " " + "1193";
   }

   /**
    * Activate "Continue Kerberos Ticket" timer.
    */
   private void startKerberosTicketRenewalTimeout()
   {
      // Obtains the notifier lazily and starts it only when it is not already running, so the
      // repeated calls from enableControls and handleSSO do not restart it.
      if (kerberosRenewTicketNotifier == null)
      {
         kerberosRenewTicketNotifier = KerberosRenewTicketNotifier.get();
      }
      if (!kerberosRenewTicketNotifier.isActive())
      {
         kerberosRenewTicketNotifier.start();
      }
   }

   /**
    * Stop "Continue Kerberos Ticket" timer.
    */
   private void stopKerberosTicketRenewalTimeout()
   {
      // Does nothing when the notifier was never obtained.
      if (kerberosRenewTicketNotifier != null)
      {
         kerberosRenewTicketNotifier.stop();
      }
   }
   
   /**
    * Covers the next system fetch only; fetchSystems sets the flag back to false when getSystems
    * answers.
    */
   public void setAfterLogout(boolean afterLogout)
   {
      this.afterLogout = afterLogout;
   }
   
   protected boolean isAfterLogout()
   {
      return afterLogout;
   }
   /**
    * 
    * UiBinder
    * 
    */
   interface LoginPageUiBinder extends UiBinder<Widget, LoginPage>
   {
   }

}
