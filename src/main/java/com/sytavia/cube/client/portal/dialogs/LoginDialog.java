/*
 * Builds the login form as a dialog: a logo row, an optional red error line, and a grid holding
 * editable user and password fields, read-only organization and server fields, and a
 * remember-login checkbox. The constructor assembles the whole layout. init then appends a small
 * footer below it once the base dialog has initialised. Callers read the entered values through
 * getLogin, getPassword and isSavePassword. Releasing Enter anywhere in the dialog calls onOK.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class LoginDialog extends CubeDialogBox
{
	private TextBox usernameBox = new TextBox();
	private PasswordTextBox passwordBox = new PasswordTextBox();
	/**
	 * The organization, server and language boxes are disabled in customizeWidgets, so the user
	 * can see these values but cannot edit them.
	 */
	private TextBox organizationBox = new TextBox();
	private TextBox serverBox = new TextBox();
	private TextBox languageBox = new TextBox();
	private Label userLabel = new Label(Intl.getIntl().TXT_USER() + ":");
	private Label passwordLabel = new Label(Intl.getIntl().TXT_PASSWORT() + ":");
	private Label organizationLabel = new Label(Intl.getIntl().TXT_SYSTEME() + ":");
	private Label serverLabel = new Label(Intl.getIntl().TXT_SERVER() + ":");
	private Label languageLabel = new Label(Intl.getIntl().TXT_LANGUAGE_PROPERTIES() + ":");
	/**
	 * Left null until the constructor picks one of its three variants; isSavePassword depends on
	 * it being set.
	 */
	private CheckBox rememberLoginBox;

	/**
	 * Width in pixels of the footer panel built by getCopyrightPanel.
	 */
	private final int webCubeGifWidth = 300;
	/**
	 * Labels go in column 0 and inputs in column 1 of rows 1 to 5; row 0 only carries the 200px
	 * column width set in customizeWidgets.
	 */
	private FlexTable gridTable = new FlexTable();
	private HorizontalPanel rememberPanel = new HorizontalPanel();
	
	/**
	 * Shows no error, keeps the checkbox out of the layout, passes no user name and a null type,
	 * so the plain autologin checkbox variant is built.
	 */
	public LoginDialog(String serverURL, String org)
	{
		this(serverURL, org, null, false, null, null);
	}
	
	public LoginDialog(String serverURL, String org, String errorMessage,
			boolean enableRememberPwd, String userName, SessionHandlingType type)
	{
		// Puts the dialog at the stacking depth reserved for login so it sits above other portal
		// layers.
		this.getElement().getStyle().setZIndex(PortalDepth.LOGIN_DIALOG.getDepth());
		setCaption(Intl.getIntl().TXT_PORTLET_WEBCUBE_LOGIN());

		HorizontalPanel logoPanel = new HorizontalPanelRTLCompatible();
		Image webCubeLogo = MainEntryPoint.get().getImages().loginIcon().createImage();
		logoPanel.setWidth("90px");
		logoPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		logoPanel.add(webCubeLogo);
		getWorkPanel().add(logoPanel);

		VerticalPanel workPanel = new VerticalPanel();
		// Styles the fields and registers key events before the widgets are placed in the grid.
		customizeWidgets();

		gridTable.setWidget(1, 0, userLabel);
		gridTable.setWidget(1, 1, usernameBox);
		gridTable.setWidget(2, 0, passwordLabel);
		gridTable.setWidget(2, 1, passwordBox);
		organizationBox.setText(org);
		gridTable.setWidget(3, 0, organizationLabel);
		gridTable.setWidget(3, 1, organizationBox);
		serverBox.setText(serverURL);
		gridTable.setWidget(4, 0, serverLabel);
		gridTable.setWidget(4, 1, serverBox);
		// Falls back to the localized English label when the browser reports no language.
		String language = getLanguage();
		
		if(language == null || "".equals(language))
		{
			languageBox.setText(Intl.getIntl().TXT_LANGUAGE_EN());
		}
		else
		{
			languageBox.setText(language);
		}
		// Chooses the checkbox: PORTAL with no user name gives a disabled, unticked box; PORTAL
		// with a name puts the name in place of "/USER/" in the portal text, or appends it when
		// that marker is absent; any other type, including null, gives the plain autologin text.
		if (SessionHandlingType.PORTAL.equals(type))
		{		
			if (userName == null || userName.length() == 0)
			{
				rememberLoginBox = new CheckBox(Intl.getIntl().TXT_AUTOLOGIN_ON());
				rememberLoginBox.setValue(false);
				rememberLoginBox.setEnabled(false);
			}
			else
			{
				String portalText = Intl.getIntl().TXT_PORTLET_AUTOLOGIN_PORTAL();
				if (portalText.contains("/USER/"))
				{
					portalText = portalText.replaceAll("/USER/", userName);
				}
				else
				{
					portalText += userName;
				}
				rememberLoginBox = new CheckBox(portalText);
			}
		}
		else
		{
			rememberLoginBox = new CheckBox(Intl.getIntl().TXT_AUTOLOGIN_ON());
		}

		// The checkbox always exists but is only shown when enabled, so isSavePassword still
		// returns its value when it is hidden.
		if (enableRememberPwd)
		{
			rememberPanel.add(rememberLoginBox);
		}
		// Any non-null name ticks the box, even an empty one, which in the PORTAL case leaves the
		// disabled box ticked.
		if (userName != null)
		{
			rememberLoginBox.setValue(true);
		}

		// The fixed height keeps row 5 the same size whether or not the checkbox was added.
		rememberPanel.setHeight("20px");
		gridTable.setWidget(5, 1, rememberPanel);

		// The error line goes above the grid, and the whole work panel sits below the logo row.
		if (errorMessage != null)
		{
			workPanel.add(getErrorPanel(errorMessage));
		}
		workPanel.add(gridTable);
		
		setOkButtonText(Intl.getIntl().BTN_LOGIN());
		getWorkPanel().add(workPanel);
	}

	public String getLogin()
	{
		return usernameBox.getText();
	}

	public String getPassword()
	{
		return passwordBox.getText();
	}

	/**
	 * Reflects the initial value set in the constructor until the user toggles the box.
	 */
	public boolean isSavePassword()
	{
		return rememberLoginBox.getValue();
	}

	private void customizeWidgets()
	{
		userLabel.setStyleName("gwt-Label-bold");
		passwordLabel.setStyleName("gwt-Label-bold");
		organizationLabel.setStyleName("gwt-Label-bold");
		serverLabel.setStyleName("gwt-Label-bold");
		languageLabel.setStyleName("gwt-Label-bold");
		
		usernameBox.setWidth("100%");
		passwordBox.setWidth("100%");
		organizationBox.setWidth("100%");
		organizationBox.setEnabled(false);
		serverBox.setWidth("100%");
		serverBox.setEnabled(false);
		languageBox.setWidth("100%");
		languageBox.setEnabled(false);
		setAddclose(false);
		gridTable.getCellFormatter().setWidth(0, 1, "200px");
		gridTable.addStyleName("portletGrid");
		getMainPanel().addStyleName("portletDialogMain");
		getButtonPanel().setWidth("150px");
		
		// Without these registrations onBrowserEvent would receive no key events, and Enter would
		// not submit.
		sinkEvents(Event.ONKEYUP);
		sinkEvents(Event.ONKEYDOWN);
	}

	private HorizontalPanel getErrorPanel(String errorMessage)
	{
		HorizontalPanel errorPanel = new HorizontalPanelRTLCompatible();
		Label errorLabel = new Label(errorMessage);
		errorLabel.getElement().getStyle().setColor("red");
		errorPanel.add(errorLabel);
		errorPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		errorPanel.setWidth("100%");
		return errorPanel;
	}
	
	/**
	 * Uses navigator.browserLanguage when the browser has it and navigator.language otherwise,
	 * keeps the part before the first hyphen and upper-cases it, so "en-US" becomes "EN".
	 */
	public native static String getLanguage() /*-{
		if($wnd.navigator.browserLanguage)
	    {
	    	return $wnd.navigator.browserLanguage.split("-")[0].toUpperCase();
	    }
	    else
	    {
	    	return $wnd.navigator.language.split("-")[0].toUpperCase(); 
	    }
	}-*/;
	
	@Override
	public void onBrowserEvent(Event event)
	{
		super.onBrowserEvent(event);
		// Only key-up is checked, so one Enter press calls onOK once and not again on key-down;
		// base handling runs first.
		if (event.getKeyCode() == KeyCodes.KEY_ENTER && DOM.eventGetType(event) == Event.ONKEYUP)
		{
			onOK();
		}
	}

	/**
	 * Small centred footer in 10px text, the width of webCubeGifWidth (300px) and 50px tall, with
	 * no cell spacing.
	 */
	private HorizontalPanel getCopyrightPanel()
	{
		HTML copyright = new HTML("Copyright © 2003-2020 Northwind Software Ltd <br>V09.00p2.1");
		copyright.getElement().getStyle().setProperty("fontSize", "10px");
		HorizontalPanel copyrightPanel = new HorizontalPanelRTLCompatible();
		copyrightPanel.setWidth(webCubeGifWidth + "px");
		copyrightPanel.setHeight("50px");
		copyrightPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		copyrightPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		copyrightPanel.add(copyright);
		copyrightPanel.getElement().getStyle().setProperty("borderSpacing", "0px");
		return copyrightPanel;
	}

	@Override
	public void init()
	{
		super.init();
		// Added to the main panel after the base init has run, below the dialog content.
		getMainPanel().add(getCopyrightPanel());
	}
}
