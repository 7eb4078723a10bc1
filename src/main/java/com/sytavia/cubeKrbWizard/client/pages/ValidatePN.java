/*
 * Runs a wizard page that checks Kerberos principal names against an LDAP server. The user picks
 * an LDAP server and pings it to fetch a default base DN. The user then chooses to log in with the
 * configured Kerberos principal or with an LDAP DN and password, and runs a lookup. Each address
 * the lookup returns becomes a row in a results table. Addresses that pass get principal rows in a
 * ticket table, where each principal can be validated, and every outcome is collected into a
 * summary of URLs. The handlers write the user's choices into the select* fields, which the remote
 * calls then read. onSelect loads the configuration once and then calls fillOnLoad, which fills
 * the server list and the login mode.
 */
package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.portlet.ui.HorizontalFlowPanel;
import com.sytavia.cubeHelper.client.portlet.ui.VerticalFlowPanel;
import com.sytavia.cubeHelper.client.ui.BR;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeKrbWizard.client.KrbImages;
import com.sytavia.cubeKrbWizard.client.KrbWizardEntryPoint;
import com.sytavia.cubeKrbWizard.client.objects.LdapLookup;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValidatePN extends WizardPage {
	/**
	 * Separator between the user's common name and the base DN when building a user DN, as in
	 * "cn=alice" + CN_USERS + "dc=ex,dc=com".
	 */
	private static final String CN_USERS = ",cn=users,";

	/**
	 * Configuration loaded by onSelect. It stays null until that call succeeds, and it supplies
	 * the realm used when building ticket principals.
	 */
	private com.sytavia.cubeKrbWizard.client.objects.ValidatePN validatePN = null;

	private String selectServerAddress = null;
	/**
	 * Placeholder shown after ",cn=users," in the user DN label until a real base DN is chosen or
	 * returned by a ping.
	 */
	private String selectBaseDn = " ...";
	/**
	 * User name typed into the "cn=" box. Null means the custom full DN in selectLdapDnCustom is
	 * used instead when the login is checked.
	 */
	private String selectLdapDnUser = null;
	private String selectLdapDnCustom = null;
	private String selectPassword = null;
	private String selectPrincipal = null;

	private FlexTable ldapServerTable;
	private FlexTable resultsTable;
	private FlexTable resultsTicketTable;

	private Button pingCheck = new Button();
	private VerticalFlowPanel pingLdapServers;

	private VerticalFlowPanel baseDn = new VerticalFlowPanel();

	private PasswordTextBox baseDnPasswordLdap = new PasswordTextBox();
	private RadioButton rbKerb;
	private RadioButton rbLdap;
	private Button loginCheck = new Button();

	/**
	 * The starting text matches what fillBaseDnData writes before any base DN is known.
	 */
	private Label loginPartUsersDn = new Label(CN_USERS + " ...");
	private Label loginTitle = new Label();

	private Label principal = new Label();
	private Label principalConf = new Label();

	private VerticalFlowPanel loginLdapPanel = new VerticalFlowPanel();
	private VerticalFlowPanel loginPrincipalPanel = new VerticalFlowPanel();
	private VerticalFlowPanel loginLdapPasswordPanel = new VerticalFlowPanel();
	private VerticalFlowPanel loginPrincipalPasswordPanel = new VerticalFlowPanel();

	private VerticalFlowPanel summaryPanel = new VerticalFlowPanel();

	/**
	 * URLs for the summary, split by whether ticket validation succeeded. setSummary keeps them
	 * free of duplicates, and fillValidationResultTable empties them.
	 */
	private List<String> kerberosAuth = new ArrayList<String>();
	private List<String> kerberosNotAuth = new ArrayList<String>();

	public ValidatePN() {
		super(Intl.getIntl().krb_validate_pn());

		pingCheck.setText(Intl.getIntl().krb_ping());
		loginCheck.setText(Intl.getIntl().krb_check());
	}

	@Override
	public Widget buildUI() {
		VerticalPanel vPanel = new VerticalPanel();

		HeadlineWidget title = new HeadlineWidget(2);
		title.setText(getName());
		vPanel.add(title);

		// LDAP server choice...
		ldapServerTable = new FlexTable();
		ldapServerTable.setStyleName("grid");
		ldapServerTable.setWidth("100%");

		ldapServerTable.setWidget(0, 0, new Label(Intl.getIntl().krb_ldap_servers()));
		ldapServerTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		ldapServerTable.getFlexCellFormatter().setStyleName(0, 0, "caption");

		// These helpers must run in this order. Each takes getRowCount as its row, so the title
		// lands in row 1, ping in row 2, base DN in row 3, credentials in row 4, login in row 5
		// and password in row 6. buildServerLogin and resetBaseDn rely on those fixed positions.
		buildServerTitle();
		buildServerPing();
		buildServerChoseBaseDN();
		buildCredentials();
		buildServerLogin();

		// Validation results...
		resultsTable = new FlexTable();
		resultsTable.setStyleName("grid");
		resultsTable.setWidth("100%");

		resultsTable.setWidget(0, 0, new Label(Intl.getIntl().krb_pn_validation_results()));
		resultsTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		resultsTable.getFlexCellFormatter().setStyleName(0, 0, "caption");

		buildResultsTitle();

		// Validation results with Ticket...
		resultsTicketTable = new FlexTable();
		resultsTicketTable.setStyleName("grid");
		resultsTicketTable.setWidth("100%");

		resultsTicketTable.setWidget(0, 0, new Label(Intl.getIntl().krb_validate_title()));
		resultsTicketTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		resultsTicketTable.getFlexCellFormatter().setStyleName(0, 0, "caption");
		// Hidden until a lookup returns at least one passing address.
		resultsTicketTable.setVisible(false);

		buildValidationResultsTitle();
		// Build final UI
		vPanel.add(new BR());
		vPanel.add(new BR());

		vPanel.add(ldapServerTable);

		vPanel.add(new BR());

		vPanel.add(resultsTable);

		vPanel.add(new BR());

		vPanel.add(resultsTicketTable);

		vPanel.add(new BR());

		vPanel.add(summaryPanel);

		return vPanel;
	}

	/**
	 * Shows a status in column 2 of a server-table row. -2 gives an empty label, -1 a failure
	 * image, 0 the busy clock and 1 a success image. Any other value leaves the cell unchanged.
	 */
	private void setStatus(final int row, int status) {
		switch (status) {
		case -2:
			ldapServerTable.setWidget(row, 2, new Label());
			break;
		case -1:
			ldapServerTable.setWidget(row, 2, KrbImages.getFail().createImage());
			break;
		case 0:
			ldapServerTable.setWidget(row, 2, KrbImages.getClockAnim().createImage());
			break;
		case 1:
			ldapServerTable.setWidget(row, 2, KrbImages.getCorrect().createImage());
			break;
		}
	}

	private void buildServerTitle() {
		final int row = ldapServerTable.getRowCount();

		ldapServerTable.setWidget(row, 0, new Label(Intl.getIntl().krb_key()));
		ldapServerTable.setWidget(row, 1, new Label(Intl.getIntl().krb_value()));
		ldapServerTable.setWidget(row, 2, new Label(Intl.getIntl().krb_status()));
		ldapServerTable.setWidget(row, 3, new Label(Intl.getIntl().krb_action()));

		ldapServerTable.getRowFormatter().setStyleName(row, "sub-caption");

		ldapServerTable.getFlexCellFormatter().setWidth(row, 0, "150px");
		ldapServerTable.getFlexCellFormatter().setWidth(row, 2, "80px");
		ldapServerTable.getFlexCellFormatter().setWidth(row, 3, "80px");
		ldapServerTable.getFlexCellFormatter().addStyleName(1, 2, "spnegostatus");
		ldapServerTable.getFlexCellFormatter().addStyleName(1, 3, "spnegostatus");

		for (int count = 0; count < ldapServerTable.getCellCount(0); count++) {
			ldapServerTable.getCellFormatter().setStyleName(row, count, "grid");
		}
	}

	/**
	 * Header row 1 of the results table. The rows below it are removed and rebuilt on every
	 * lookup.
	 */
	private void buildResultsTitle() {
		final int row = resultsTable.getRowCount();

		resultsTable.setWidget(row, 0, new Label(Intl.getIntl().krb_valid_result_address()));
		resultsTable.setWidget(row, 1, new Label(Intl.getIntl().krb_valid_result_http()));
		resultsTable.setWidget(row, 2, new Label(Intl.getIntl().krb_valid_result_host()));
		resultsTable.setWidget(row, 3, new Label(Intl.getIntl().krb_valid_result_result()));

		resultsTable.getRowFormatter().setStyleName(row, "sub-caption");

		resultsTable.getFlexCellFormatter().setWidth(row, 0, "30%");
		resultsTable.getFlexCellFormatter().setWidth(row, 2, "30%");
		resultsTable.getFlexCellFormatter().setWidth(row, 3, "80px");

		resultsTable.getFlexCellFormatter().addStyleName(row, 3, "spnegostatus");

		for (int count = 0; count < ldapServerTable.getCellCount(0); count++) {
			resultsTable.getCellFormatter().setStyleName(row, count, "grid");
		}
	}

	private void buildValidationResultsTitle() {
		final int row = resultsTicketTable.getRowCount();

		resultsTicketTable.setWidget(row, 0, new Label(Intl.getIntl().krb_principal()));
		resultsTicketTable.setWidget(row, 1, new Label(Intl.getIntl().krb_validate_info()));
		resultsTicketTable.setWidget(row, 2, new Label(Intl.getIntl().krb_status()));
		resultsTicketTable.setWidget(row, 3, new Label(Intl.getIntl().krb_valid_result_result()));

		resultsTicketTable.getRowFormatter().setStyleName(row, "sub-caption");

		resultsTicketTable.getFlexCellFormatter().setWidth(row, 0, "30%");
		resultsTicketTable.getFlexCellFormatter().setWidth(row, 2, "80px");
		resultsTicketTable.getFlexCellFormatter().setWidth(row, 3, "80px");

		resultsTicketTable.getFlexCellFormatter().addStyleName(row, 2, "spnegostatus");
		resultsTicketTable.getFlexCellFormatter().addStyleName(row, 3, "spnegostatus");

		for (int count = 0; count < resultsTicketTable.getCellCount(0); count++) {
			resultsTicketTable.getCellFormatter().setStyleName(row, count, "grid");
		}
	}

	/**
	 * Row 2 holds the server choices, the ping status and the ping button. A ping asks the service
	 * for the server's default base DN and then rebuilds the base DN choices from the answer.
	 */
	private void buildServerPing() {
		final int row = ldapServerTable.getRowCount();

		ldapServerTable.setWidget(row, 0, new Label(Intl.getIntl().krb_ldap_server()));

		pingLdapServers = new VerticalFlowPanel();
		ldapServerTable.setWidget(row, 1, pingLdapServers);
		ldapServerTable.getFlexCellFormatter().addStyleName(row, 2, "spnegostatus");

		pingCheck.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Without an address no call is made. The ping shows a failure, the login button
				// is disabled, and only the custom base DN entry is offered.
				if (selectServerAddress != null && selectServerAddress.length() > 0) {
					ldapServerTable.setWidget(row, 2, KrbImages.getClockAnim().createImage());
					KrbWizardEntryPoint.getService()
							.defaultBaseDN(selectServerAddress, new AsyncCallback<String>() {
								@Override
								public void onSuccess(String baseDn) {
									PleaseWaitOverlay.hidePleaseWait();

									fillBaseDnData(row, baseDn);
									// A null or empty base DN counts as a failed ping. A
									// successful ping only enables the login button and never
									// disables it.
									int status = baseDn != null && baseDn.length() > 0 ? 1 : -1;
									if (status == 1) {
										loginCheck.setEnabled(true);
									}
									setStatus(row, status);
								}

								@Override
								public void onFailure(Throwable caught) {
									loginCheck.setEnabled(false);
									PleaseWaitOverlay.hidePleaseWait();
									ExceptionDialog.showException(
											Intl.getIntl().ERR_UNEXPECTED(),
											caught);
								}
							});
				} else {
					loginCheck.setEnabled(false);
					setStatus(row, -1);
					fillBaseDnData(row, null);
				}
			}
		});

		ldapServerTable.setWidget(row, 3, pingCheck);
		ldapServerTable.getFlexCellFormatter().setStyleName(row, 3, "spnegostatus");
	}

	/**
	 * Row 3 starts with only the custom base DN entry, since nothing has been pinged yet.
	 */
	private void buildServerChoseBaseDN() {
		final int row = ldapServerTable.getRowCount();

		ldapServerTable.setWidget(row, 0, new Label(Intl.getIntl().krb_ldap_choce_basedn()));
		ldapServerTable.setWidget(row, 1, baseDn);

		fillBaseDnData(row, null);
	}

	private void buildCredentials() {
		final int row = ldapServerTable.getRowCount();

		ldapServerTable.setWidget(row, 0, new Label(Intl.getIntl().krb_access_ldap_login_credentials()));

		VerticalFlowPanel rbs = new VerticalFlowPanel();
		// Both buttons share the "credentials" group, so only one mode can be selected. Clicking
		// either one swaps the visible login and password panels.
		rbKerb = new RadioButton("credentials", Intl.getIntl().krb_access_ldap_login_credentials_kerb());
		rbLdap = new RadioButton("credentials", Intl.getIntl().krb_access_ldap_login_credentials_ldap());

		ClickHandler clickHandler = new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				setLdapServerLogin();
			}
		};

		rbKerb.addClickHandler(clickHandler);
		rbLdap.addClickHandler(clickHandler);

		rbs.add(rbKerb);
		rbs.add(rbLdap);

		ldapServerTable.setWidget(row, 1, rbs);
	}

	/**
	 * Builds row 5, which offers either an LDAP user DN or the Kerberos principal, and row 6,
	 * which holds the matching password. The check button and its status go into row 3, which is
	 * row - 2, and span four rows.
	 */
	private void buildServerLogin() {
		final int row = ldapServerTable.getRowCount();

		loginTitle = new Label();

		ldapServerTable.setWidget(row, 0, loginTitle);

		final RadioButton rb = new RadioButton("DNradio");
		final RadioButton rbCustom = new RadioButton("DNradio");
		final TextBox txtUser = new TextBox();
		final TextBox txtCustom = new TextBox();

		ClickHandler clickHandler = new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// One handler serves both DN radios, both text boxes and the check button. It
				// tells them apart by the event source.
				if (event.getSource().equals(rb)) {
					selectLdapDnUser = txtUser.getValue();
				} else if (event.getSource().equals(rbCustom)) {
					selectLdapDnCustom = txtCustom.getValue();
					// Picking the custom DN clears the user name, and that null is what later
					// selects the custom DN over the built one.
					selectLdapDnUser = null;
				} else if (event.getSource().equals(txtUser)) {
					rb.setValue(true);
					selectLdapDnUser = txtUser.getValue();
				} else if (event.getSource().equals(txtCustom)) {
					rbCustom.setValue(true);
					selectLdapDnCustom = txtCustom.getValue();
					selectLdapDnUser = null;
				} else if (event.getSource().equals(loginCheck)) {
					// The busy clock goes in the status cell of the base DN row, which spans rows
					// 3 to 6.
					ldapServerTable.setWidget(row - 2, 2, KrbImages.getClockAnim().createImage());

					boolean ldap = rbLdap.getValue();
					boolean kerberos = rbKerb.getValue();

					String ldapServer = selectServerAddress;
					String baseDN = selectBaseDn;
					String dn = null;
					String password = null;
					String principal = null;

					// LDAP mode sends a DN and password, and Kerberos mode sends only the
					// principal. The values not used by the chosen mode stay null. For user
					// "alice" and base DN "dc=ex,dc=com", the DN becomes
					// "cn=alice,cn=users,dc=ex,dc=com".
					if (ldap && !kerberos) {
						dn = selectLdapDnUser == null ? selectLdapDnCustom : "cn=" + selectLdapDnUser + CN_USERS + selectBaseDn;
						password = selectPassword;
					} else if (kerberos && !ldap) {
						principal = selectPrincipal;
					}

					KrbWizardEntryPoint.getService().ldapLookup(ldapServer, baseDN, dn, password, principal,
							new AsyncCallback<LdapLookup>() {
								@Override
								public void onSuccess(LdapLookup ldapLookup) {
									// The lookup's login flag alone decides the status icon. The
									// returned addresses are listed whatever that flag is.
									setStatus(row - 2, ldapLookup.isLogin() ? 1 : -1);

									fillValidationResultTable(ldapLookup);
								}

								@Override
								public void onFailure(Throwable caught) {
									PleaseWaitOverlay.hidePleaseWait();

									setStatus(row - 2, -1);

									ExceptionDialog.showException(
											Intl.getIntl().ERR_UNEXPECTED(),
											caught);
								}
							});
				}
			}
		};

		KeyUpHandler keyUpHandler = new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				// Typing a user name copies the full DN into the custom box. Typing in the custom
				// box switches to the custom DN by clearing the user name.
				if (event.getSource().equals(txtUser)) {
					selectLdapDnUser = txtUser.getValue();
					txtCustom.setText("cn=" + selectLdapDnUser + CN_USERS + selectBaseDn);
				} else if (event.getSource().equals(txtCustom)) {
					selectLdapDnCustom = txtCustom.getValue();
					selectLdapDnUser = null;
				}
			}
		};

		rb.addClickHandler(clickHandler);

		rbCustom.addClickHandler(clickHandler);

		txtUser.addClickHandler(clickHandler);
		txtUser.addKeyUpHandler(keyUpHandler);

		txtCustom.addClickHandler(clickHandler);
		txtCustom.addKeyUpHandler(keyUpHandler);

		HorizontalFlowPanel user = new HorizontalFlowPanel();
		user.add(rb);
		user.add(new Label("cn="));
		user.add(txtUser);
		user.add(loginPartUsersDn);
		// The user-name form starts selected.
		rb.setValue(true);
		loginLdapPanel.add(user);

		HorizontalFlowPanel custom = new HorizontalFlowPanel();
		custom.add(rbCustom);
		custom.add(txtCustom);
		loginLdapPanel.add(custom);

		loginPrincipalPanel.add(principal);
		loginPrincipalPanel.add(principalConf);

		VerticalFlowPanel vPanel = new VerticalFlowPanel();
		vPanel.add(loginLdapPanel);
		vPanel.add(loginPrincipalPanel);
		ldapServerTable.setWidget(row, 1, vPanel);

		ldapServerTable.setWidget(row + 1, 0, new Label(Intl.getIntl().krb_access_ldap_login_password()));

		VerticalFlowPanel vPassword = new VerticalFlowPanel();

		// A change event fires when the box loses focus after an edit, so the password is stored
		// then and not on every key.
		baseDnPasswordLdap.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				selectPassword = baseDnPasswordLdap.getValue();
			}
		});

		loginLdapPasswordPanel.add(baseDnPasswordLdap);
		loginLdapPasswordPanel.setVisible(false);
		vPassword.add(loginLdapPasswordPanel);

		loginPrincipalPasswordPanel.add(new Label("******** (from keytab)"));
		loginPrincipalPasswordPanel.setVisible(false);
		vPassword.add(loginPrincipalPasswordPanel);

		ldapServerTable.setWidget(row + 1, 1, vPassword);

		// Status and check-button cells of the base DN row span rows 3 to 6.
		ldapServerTable.getFlexCellFormatter().setRowSpan(row - 2, 2, 4);
		ldapServerTable.getFlexCellFormatter().setRowSpan(row - 2, 3, 4);

		// Disabled until a ping returns a non-empty base DN.
		loginCheck.setEnabled(false);

		loginCheck.addClickHandler(clickHandler);

		ldapServerTable.setWidget(row - 2, 3, loginCheck);
		ldapServerTable.getCellFormatter().addStyleName(row - 2, 2, "spnegostatus");
		ldapServerTable.getCellFormatter().addStyleName(row - 2, 3, "spnegostatus");
	}

	/**
	 * Shows only the panels for the selected mode, and only enables the password box in LDAP mode.
	 * If neither radio is selected, the title is empty and every panel is hidden.
	 */
	private void setLdapServerLogin() {
		boolean ldap = rbLdap.getValue();
		boolean kerberos = rbKerb.getValue();

		String title = ldap ? Intl.getIntl().krb_access_ldap_login_ldapdn() : kerberos ? Intl.getIntl()
				.krb_access_ldap_principal() : "";
		loginTitle.setText(title);

		baseDnPasswordLdap.setEnabled(ldap && (!kerberos));
		loginPrincipalPasswordPanel.setVisible(kerberos && (!ldap));
		loginPrincipalPanel.setVisible(kerberos && (!ldap));
		loginLdapPasswordPanel.setVisible(ldap && (!kerberos));
		loginLdapPanel.setVisible(ldap && (!kerberos));
	}

	/**
	 * Rebuilds the base DN choices. A non-empty baseDn becomes a pre-selected radio and the
	 * current selectBaseDn, and a custom radio with a text box always follows. With a null or
	 * empty baseDn, selectBaseDn keeps its previous value.
	 */
	private void fillBaseDnData(final int row, String baseDn) {
		this.baseDn.clear();

		final RadioButton rbCustom = new RadioButton("basedn");
		final TextBox txtCustom = new TextBox();

		ClickHandler clickHandler = new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (event.getSource() instanceof RadioButton) {
					// The custom radio has no text, so clicking it takes the base DN from the text
					// box instead.
					String text = ((RadioButton) event.getSource()).getText();
					if (text != null && text.length() > 0) {
						selectBaseDn = text;
					} else {
						selectBaseDn = txtCustom.getValue();
					}
				} else if (event.getSource() instanceof TextBox) {
					rbCustom.setValue(true);
					selectBaseDn = txtCustom.getValue();
				}
			}
		};

		ChangeHandler changeHandler = new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				rbCustom.setValue(true);
				selectBaseDn = txtCustom.getValue();

				// Editing the custom base DN clears the results, since they were found under the
				// old base DN.
				fillValidationResultTable(null);
			}
		};

		rbCustom.addClickHandler(clickHandler);
		txtCustom.addClickHandler(clickHandler);
		txtCustom.addChangeHandler(changeHandler);

		if (baseDn != null && baseDn.length() > 0) {
			RadioButton rb = new RadioButton("basedn");
			rb.addClickHandler(clickHandler);
			rb.setText(baseDn);
			rb.setValue(true);

			this.baseDn.add(rb);

			selectBaseDn = baseDn;
		} else {
			rbCustom.setValue(true);
		}

		HorizontalFlowPanel custom = new HorizontalFlowPanel();
		custom.add(rbCustom);
		custom.add(txtCustom);
		this.baseDn.add(custom);

		// For example, with a base DN of "dc=ex,dc=com" the label reads ",cn=users,dc=ex,dc=com".
		loginPartUsersDn.setText(",cn=users," + selectBaseDn);
	}

	/**
	 * Runs once the configuration has loaded. It fills the server list and picks the login mode.
	 * Kerberos is preselected when a configuration exists; otherwise its radio is disabled and
	 * greyed, and LDAP is chosen.
	 */
	private void fillOnLoad(com.sytavia.cubeKrbWizard.client.objects.ValidatePN validatePN) {
		buildListOfServers(validatePN.getLdapServers());

		if (validatePN.getConfiguration() == null) {
			rbKerb.setEnabled(false);
			DOM.setStyleAttribute(rbKerb.getElement(), "color", "grey");
		} else {
			// The principal is read from the configuration map under the key "principal".
			selectPrincipal = "" + validatePN.getConfiguration().get("principal");
		}

		if (rbKerb.isEnabled()) {
			rbKerb.setValue(true);
		} else {
			rbLdap.setValue(true);
		}
		// Called after the radio values are set, so the panels match the chosen mode.
		setLdapServerLogin();

		if (validatePN.getConfiguration() != null) {
			principal.setText("" + validatePN.getConfiguration().get("principal"));
			// The password is never shown. The suffix names the file it comes from: login.conf
			// when isTomcat is true, login-conf.xml when isjBoss is true, and nothing otherwise.
			principalConf.setText("********"
					+ (validatePN.isTomcat() ? " (login.conf)" : validatePN.isjBoss() ? " (login-conf.xml)" : ""));
		}
	}

	/**
	 * Lists one radio per map key, in the map's key order, and then a custom radio with a text
	 * box. The first key is selected and becomes selectServerAddress. With an empty map, the
	 * custom radio is selected and no address is set.
	 */
	private void buildListOfServers(Map<String, String> ldapServers) {
		boolean selected = false;

		pingLdapServers.clear();

		final RadioButton rbCustom = new RadioButton("ldapServer");
		final TextBox txtCustom = new TextBox();

		ClickHandler clickHandler = new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (event.getSource() instanceof RadioButton) {
					String text = ((RadioButton) event.getSource()).getText();
					// The custom radio has no text, so clicking it keeps the previous address
					// until the text box is clicked or changed.
					if (text != null && text.length() > 0) {
						selectServerAddress = text;
					}

					// Choosing another server invalidates the login status and the listed results.
					resetBaseDn();
				} else if (event.getSource() instanceof TextBox) {
					rbCustom.setValue(true);
					selectServerAddress = txtCustom.getValue();
					// No reset, we keep Base DN...
				}
			}
		};

		rbCustom.addClickHandler(clickHandler);
		txtCustom.addClickHandler(clickHandler);
		txtCustom.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				rbCustom.setValue(true);
				selectServerAddress = txtCustom.getValue();

				resetBaseDn();
				fillValidationResultTable(null);
			}
		});

		// Only the first key gets selected. The selected flag stops the later ones.
		for (String ldapServer : ldapServers.keySet()) {
			RadioButton rb = new RadioButton("ldapServer", ldapServer);
			rb.addClickHandler(clickHandler);

			if (!selected) {
				rb.setValue(true);
				selected = true;

				selectServerAddress = rb.getText();
			}

			pingLdapServers.add(rb);
		}

		HorizontalFlowPanel custom = new HorizontalFlowPanel();
		if (!selected) {
			rbCustom.setValue(true);
		}
		custom.add(rbCustom);
		custom.add(txtCustom);
		pingLdapServers.add(custom);
	}

	/**
	 * Clears the login status in cell (3, 2), disables the check button until the next successful
	 * ping, and removes every results row below the caption and header.
	 */
	private void resetBaseDn() {
		loginCheck.setEnabled(false);

		ldapServerTable.setWidget(3, 2, new Label());

		while (resultsTable.getRowCount() > 2) {
			resultsTable.removeRow(2);
		}
	}

	/**
	 * Empties both result tables down to their caption and header rows, and clears the summary and
	 * its URL lists. A null lookup only clears. Otherwise it adds one row per returned address.
	 */
	private void fillValidationResultTable(LdapLookup ldapLookup) {
		if (resultsTable != null) {
			while (resultsTable.getRowCount() > 2) {
				resultsTable.removeRow(2);
			}
		}
		if (resultsTicketTable != null) {
			while (resultsTicketTable.getRowCount() > 2) {
				resultsTicketTable.removeRow(2);
			}
		}

		summaryPanel.clear();

		kerberosAuth.clear();
		kerberosNotAuth.clear();

		resultsTicketTable.setVisible(false);

		if (ldapLookup != null) {
			int ticketCount = 0;

			for (LdapLookup.Address address : ldapLookup.getAddresses()) {
				int row = resultsTable.getRowCount();

				resultsTable.setWidget(row, 0, new Label(address.getName()));
				// Each cell lists that address's HTTP or HOST entries, one per line.
				resultsTable.setWidget(row, 1, new HTML(getHtmlText(address.getHttp())));
				resultsTable.setWidget(row, 2, new HTML(getHtmlText(address.getHost())));
				resultsTable.setWidget(
						row,
						3,
						(address.isResult() == 1 ? KrbImages.getCorrect().createImage() : KrbImages.getFail()
								.createImage()));
				resultsTable.getFlexCellFormatter().addStyleName(row, 3, "spnegostatus");

				// isResult() equal to 1 counts as a pass. A pass adds an HTTP/ ticket row when
				// there is exactly one HTTP entry, and a HOST/ ticket row when there is exactly
				// one host entry.
				if (address.isResult() == 1) {
					if (address.getHttp() != null && address.getHttp().size() == 1) {
						createRowValidateTicket(address, true, false);
					}
					if (address.getHost() != null && address.getHost().size() == 1) {
						createRowValidateTicket(address, false, true);
					}
					ticketCount++;
				} else {
					setSummary("http://" + address.getName() + ":" + ldapLookup.getPort() + ldapLookup.getWebContext(),
							false);
				}

				if (ticketCount > 0) {
					resultsTicketTable.setVisible(true);
				}
			}
		}
	}

	private void createRowValidateTicket(final LdapLookup.Address address, boolean http, boolean host) {
		final String principal = (http ? "HTTP/" : (host ? "HOST/" : "")) + address.getName() + "@"
				+ validatePN.getEffectiveDefaultRealm();
		final int row = resultsTicketTable.getRowCount();

		resultsTicketTable.setWidget(row, 0, new Label(principal));

		Button button = new Button();
		button.setText(Intl.getIntl().krb_validate());
		button.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// The row index is captured when the row is made, so the callback writes its
				// result back into that same row.
				resultsTicketTable.setWidget(row, 2, KrbImages.getClockAnim().createImage());
				resultsTicketTable.getFlexCellFormatter().addStyleName(row, 2, "spnegostatus");
				KrbWizardEntryPoint.getService().validateTicket(principal, address.getName(),
						new AsyncCallback<ValidateTicket>() {
							@Override
							public void onSuccess(ValidateTicket validateTicket) {
								VerticalFlowPanel panel = new VerticalFlowPanel();
								resultsTicketTable.setWidget(row, 1, panel);

								// Every ticket info line is listed, and any ticket error is added
								// last in red.
								for (ValidateTicket.TicketInfo ticketInfo : validateTicket.getTicketInfo()) {
									panel.add(new Label(Commons.getResultValidate(ticketInfo)));
								}
								if (validateTicket.getTicketError() != null) {
									Label label = new Label(Commons.getResultValidate(validateTicket.getTicketError()));
									DOM.setStyleAttribute(label.getElement(), "color", "red");
									panel.add(label);
								}

								resultsTicketTable.setWidget(row, 2, (validateTicket.getTicketError() == null ? KrbImages
										.getCorrect().createImage() : KrbImages.getFail().createImage()));

								// The URL the service returns goes into the summary, marked as
								// authenticated only when there was no ticket error.
								setSummary(validateTicket.getUrl(), validateTicket.getTicketError() == null);
							}

							@Override
							public void onFailure(Throwable caught) {
								PleaseWaitOverlay.hidePleaseWait();

								ExceptionDialog.showException(
										Intl.getIntl().ERR_UNEXPECTED(),
										caught);
							}
						});
			}
		});
		resultsTicketTable.setWidget(row, 3, button);
		resultsTicketTable.getFlexCellFormatter().addStyleName(row, 3, "spnegostatus");
	}

	/**
	 * Escapes each entry and joins the entries with line breaks, so ["a", "b"] becomes a, then a
	 * break, then b. A null list gives empty HTML.
	 */
	private SafeHtml getHtmlText(List<String> http) {
		SafeHtmlBuilder b = new SafeHtmlBuilder();
		if (http != null) {
			boolean first = true;
			for (String addr : http) {
				if (!first) {
					b.appendHtmlConstant("<br/>");
				} else {
					first = false;
				}
				b.appendEscaped(addr);
			}
		}
		return b.toSafeHtml();
	}

	/**
	 * Adds the URL to the matching list and redraws the whole summary: the authenticated list
	 * first, then the not-authenticated one. One URL can end up in both lists.
	 */
	public void setSummary(String uri, boolean kerberos) {
		if (kerberos && !kerberosAuth.contains(uri)) {
			kerberosAuth.add(uri);
		}
		if (!kerberos && !kerberosNotAuth.contains(uri)) {
			kerberosNotAuth.add(uri);
		}

		SafeHtmlBuilder sb = new SafeHtmlBuilder();

		if (!kerberosAuth.isEmpty()) {
			sb.appendEscaped(Intl.getIntl().krb_validate_authenticated_ok()).appendHtmlConstant("<br/>");
			sb.appendHtmlConstant("<ol>");
			for (String uriOk : kerberosAuth) {
				sb.appendHtmlConstant("<li>");
				sb.appendEscaped(uriOk);
				sb.appendHtmlConstant("</li>");
			}
			sb.appendHtmlConstant("</ol>");
		}
		if (!kerberosNotAuth.isEmpty()) {
			sb.appendEscaped(Intl.getIntl().krb_validate_authenticated_nok());
			sb.appendHtmlConstant("<ol>");
			for (String uriNok : kerberosNotAuth) {
				sb.appendHtmlConstant("<li>");
				sb.appendEscaped(uriNok);
				sb.appendHtmlConstant("</li>");
			}
			sb.appendHtmlConstant("</ol>");
		}

		summaryPanel.clear();
		summaryPanel.add(new HTML(sb.toSafeHtml()));
	}

	@Override
	public void onSelect() {
		// Loads only once. Later selections keep the page's state, and after a failed load the
		// field stays null, so the next selection tries again.
		if (validatePN != null) {
			return;
		}

		PleaseWaitOverlay.showPleaseWait(0);
		KrbWizardEntryPoint.getService().validatePN(new AsyncCallback<com.sytavia.cubeKrbWizard.client.objects.ValidatePN>() {
			@Override
			public void onSuccess(com.sytavia.cubeKrbWizard.client.objects.ValidatePN validatePN) {
				PleaseWaitOverlay.hidePleaseWait();

				ValidatePN.this.validatePN = validatePN;

				fillOnLoad(validatePN);
			}

			@Override
			public void onFailure(Throwable caught) {
				PleaseWaitOverlay.hidePleaseWait();

				ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
			}
		});
	}
}
