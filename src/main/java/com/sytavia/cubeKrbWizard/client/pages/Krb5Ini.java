package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.BR;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeHelper.client.ui.OLPanel;
import com.sytavia.cubeHelper.client.ui.ULPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeKrbWizard.client.KrbImages;
import com.sytavia.cubeKrbWizard.client.KrbWizardEntryPoint;
import com.sytavia.cubeKrbWizard.client.objects.DnsResult;
import com.sytavia.cubeKrbWizard.client.objects.KrbConf;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wizard page for checking and generating the krb5.ini configuration
 *
 */
public class Krb5Ini extends WizardPage {
	

	/**
	 * messages about context 
	 */
	private VerticalPanel messages;
	/**
	 * contains dns records string of discovered realms
	 * ( or further realms entered by hand)
	 */
	private FlexTable kdcTable;
	/**
	 * a two column table with contents of existing krb5.ini 
	 * and a suggested new one  
	 */
	private FlexTable iniTable;
	
	/**
	 * checkboxes for AES encryption types
	 */
	private CheckBox aesAuth = new CheckBox(Intl.getIntl().krb_krb5_aes_auth());
	private CheckBox aesPreauth = new CheckBox(Intl.getIntl().krb_krb5_aes_preauth());
	private Label jceNotInstalledWarning = new Label(Intl.getIntl().krb_krb5_jce_not_installed());
	
	/**
	 * left text box for existing krb5.ini contents 
	 */
	private TextArea krb5iniContents = new TextArea();

	/**
	 * right text box for new suggested krb5.ini
	 */
	private TextArea krb5iniSuggestion = new TextArea();
	
	/**
	 * shows remarks when generation of new krb5.ini is triggered 
	 */
	private CubeVerticalDivPanel finalLabel;

	/**
	 * realm and KDC pairs, one per table row
	 */
	private List<RealmKdc> realmKdcs = new ArrayList<>();
	
	public Krb5Ini() {

		super(Intl.getIntl().krb_krb5_ini());

	}
	
	/**
	 * all information regarding krb5.ini file 
	 */
	private KrbConf krbConf;
	
	/**
	 * Builds the UI
	 */
	@Override
	public Widget buildUI() {

		VerticalPanel ret = new VerticalPanel();

		HeadlineWidget headline = new HeadlineWidget(2);
		headline.setText(getName());

		ret.add(headline);

		messages = new VerticalPanel();
				
		ret.add(new BR());
		ret.add(messages);

		kdcTable = new FlexTable();
		kdcTable.setStyleName("grid");
		kdcTable.setWidget(0, 0, new Label("#"));
		kdcTable.setWidget(0, 1, new Label(Intl.getIntl().krb_use()));
		kdcTable.setWidget(0, 2, new Label(Intl.getIntl().krb_realm()));
		kdcTable.setWidget(0, 3, new Label(Intl.getIntl().krb_kdc()));
		kdcTable.setWidget(0, 4, new Label(Intl.getIntl().krb_status()));
		kdcTable.setWidget(0, 5, new Label(Intl.getIntl().krb_action()));
		kdcTable.getFlexCellFormatter().addStyleName(0, 5, "spnegostatus");

		for (int i = 0; i < kdcTable.getCellCount(0); i++) {

			kdcTable.getCellFormatter().setStyleName(0, i, "caption");

		}
		
		ret.add(new BR());
		ret.add(kdcTable);
		ret.add(new BR());
		ret.add(new InlineLabel(Intl.getIntl().krb_krb5_enctypes()));
		ret.add(new BR());
		ValueChangeHandler aesHandler = new ValueChangeHandler<Boolean>() {
			
			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event) {
				validateAesCheckboxes();
			}
		};
		aesAuth.addValueChangeHandler(aesHandler);
		aesPreauth.addValueChangeHandler(aesHandler);			
		ret.add(aesAuth);
		ret.add(aesPreauth);
		
		// initial state
		validateAesCheckboxes();

		ret.add(new BR());
		jceNotInstalledWarning.setVisible(false);
		ret.add(jceNotInstalledWarning);
		Button generate = new Button();
		generate.setText(Intl.getIntl().krb_generate());
		generate.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				generate();				
			}
		});		
		ret.add(generate);
		
		ret.add(new BR());
		
		// Header cell 0 starts with "?" and is replaced by the effective path in fillData.
		iniTable = new FlexTable();
		iniTable.setStyleName("grid");
		iniTable.setWidth("100%");
		// headers
		iniTable.setWidget(0, 0, new Label("?"));
		iniTable.setWidget(0, 1, new InlineLabel(Intl.getIntl().krb_suggested_configuration()));
		// contents
		iniTable.setWidget(1, 0, krb5iniContents);
		iniTable.setWidget(1, 1, krb5iniSuggestion);

		krb5iniContents.setReadOnly(true);
		krb5iniSuggestion.setReadOnly(true);		

		// setting the left column not empty in the header requires to make the window larger
		// prevent that here:
		// will leave a horizontal scroll bar for the content which is better than modifying the content itself
		krb5iniSuggestion.getElement().getStyle().setOverflow(Style.Overflow.SCROLL);
		// Long lines scroll instead of wrapping, so the file content is shown unchanged.
		krb5iniSuggestion.getElement().setAttribute("wrap", "off");
		
		for (int i = 0; i < iniTable.getCellCount(0); i++) {

			iniTable.getCellFormatter().setStyleName(0, i, "caption");

		}
		
		iniTable.getFlexCellFormatter().setWidth(0, 0, "50%");
		iniTable.getFlexCellFormatter().setWidth(0, 1, "50%");

		krb5iniSuggestion.setWidth("100%");
		krb5iniSuggestion.setHeight("400px");

		ret.add(iniTable);
		
		ret.add(new BR());
		
		finalLabel = new CubeVerticalDivPanel();
		finalLabel.setVisible(false);
		finalLabel.getElement().getStyle().setFontWeight(Style.FontWeight.NORMAL);
		ret.add(finalLabel);
				
		return ret;

	}

	/**
	 * disables AES preauth checkbox while AES auth checkbox is unchecked
	 */
	private void validateAesCheckboxes() {

		// krbConf is read only while AES auth is checked, so the initial call from buildUI, made
		// before krbConf is loaded, does not touch it.
		Boolean aesAuthValue = aesAuth.getValue();
		
		// Preauth depends on auth. Unchecking auth also clears preauth.
		aesPreauth.setEnabled(aesAuthValue);
		if (!aesAuthValue) {

			aesPreauth.setValue(false);			

		}
		
		// warn about JCE 
		jceNotInstalledWarning.setVisible(aesAuthValue && (!krbConf.isJceInstalled()));

	}
	
	/**
	 * new default realm, chosen via the radio buttons 
	 */
	private String defaultRealm = null;
	
	/**
	 * produces "Krb5.ini " content in right hand text area 
	 */
	private void generate() {

		StringBuilder newProperty = new StringBuilder();
		
		newProperty.append("# This file was generated on ");
		newProperty.append((new Date()).toString());
		newProperty.append("\n\n\n");
		
		// section [libdefaults]
		newProperty.append("[libdefaults]\n");
		
		// aes128-cts is added whenever its box is checked, but aes256-cts only if JCE is
		// installed. With AES auth checked and no JCE the line reads "rc4-hmac aes128-cts
		// des3-cbc-sha1 des-cbc-md5 des-cbc-crc".
		newProperty.append("  default_tkt_enctypes = rc4-hmac");
		if (aesAuth.getValue()) {
			
			newProperty.append(" aes128-cts");
			
		}
		if (aesAuth.getValue() && krbConf.isJceInstalled()) {
			
			newProperty.append(" aes256-cts");
			
		}		
		newProperty.append(" des3-cbc-sha1 des-cbc-md5 des-cbc-crc");
		newProperty.append("\n");		
		
		// TGS encryption types follow the preauth box. Ticket and permitted types follow the auth
		// box.
		newProperty.append("  default_tgs_enctypes = rc4-hmac");
		if (aesPreauth.getValue()) {
			
			newProperty.append(" aes128-cts");
			
		}
		if (aesPreauth.getValue() && krbConf.isJceInstalled()) {
			
			newProperty.append(" aes256-cts");
			
		}		
		newProperty.append(" des3-cbc-sha1 des-cbc-md5 des-cbc-crc");
		newProperty.append("\n");		
		
		newProperty.append("  permitted_enctypes   = rc4-hmac");
		if (aesAuth.getValue()) {
			
			newProperty.append(" aes128-cts");
			
		}
		if (aesAuth.getValue() && krbConf.isJceInstalled()) {
			
			newProperty.append(" aes256-cts");
			
		}		
		newProperty.append(" des3-cbc-sha1 des-cbc-md5 des-cbc-crc");
		newProperty.append("\n");		
		newProperty.append("  forwardable = true\n");
		newProperty.append("  dns_lookup_kdc = true\n");
		newProperty.append("  dns_lookup_realm = true\n");
		newProperty.append(defaultRealm != null ? "  default_realm = " + defaultRealm + "\n\n" : "\n");

		// save all checked realm and KDC pairs
		Map<String, Set<String>> realmKdcs = new HashMap<>();
		
		for (RealmKdc cur : this.realmKdcs) {
			
			if (!cur.isSelect()) {
				
				continue;
				
			}
			
			Set<String> kdcs = realmKdcs.get(cur.realm);
			
			if (kdcs == null) {
				
				kdcs = new HashSet<>();
				realmKdcs.put(cur.realm, kdcs);
				
			}
			
			kdcs.add(cur.kdc);
			
		}
		
		// section [realms]
		newProperty.append("[realms]\n");
		for (Map.Entry<String, Set<String>> entry : realmKdcs.entrySet()) {

			newProperty.append("  ");
			newProperty.append(entry.getKey());
			newProperty.append(" = {\n");
			
			for (String kDC : entry.getValue()) {

				newProperty.append("     kdc = ");
				newProperty.append(kDC);
				newProperty.append("\n");				
				
			}
			newProperty.append("  }\n");
			
		}

		// section [domain_realm]
		newProperty.append("\n[domain_realm]\n");
		
		for (Map.Entry<String, Set<String>> entry : realmKdcs.entrySet()) {

			// Maps the lowercase domain to its realm. For example, EXAMPLE.COM gives ".example.com
			// = EXAMPLE.COM".
			newProperty.append("  .");
			newProperty.append(entry.getKey().toLowerCase());
			newProperty.append(" = ");
			newProperty.append(entry.getKey());
			newProperty.append("\n");
			
		}
		
		// Lines end in CR LF in the shown text.
		krb5iniSuggestion.setValue(newProperty.toString().replaceAll("\n", "\r\n"));
		
		finalLabel.setVisible(true);
	}

	/**
	 * fill data form after asynchronous access to status of krb5.ini 
	 * @param krbConf
	 */
	private void fillData(KrbConf krbConf) {

		// Clears messages from an earlier fill.
		messages.clear();
		messages.add(new Label(Intl.getIntl().krb_krb5_ini_messages_header()));
		
		OLPanel messageList = new OLPanel();
		
		// check no krb5.ini case first:
		if (krbConf.getPropertyKrb5() == null) {
		
			StringBuilder message = new StringBuilder();
			message.append(Intl.getIntl().krb_krb5_ini_no_property());
			message.append(" ");

			// no file property and no file: we cannot take defaults
			// both null:
			if (krbConf.getEffectivePath() == null) {
				
				message.append(Intl.getIntl().krb_krb5_ini_create_file());
				message.append(" ");
				message.append(krbConf.getPathKrb5());
								
			}
			// property null, file exists ==> no krb5.ini, but a default one may have been in use:                        
			else {
				
				message.append(Intl.getIntl().krb_krb5_ini_def_location());
				message.append(" ");
				message.append(krbConf.getEffectivePath());

			}			
			messageList.add(CubeLabel.handleHtmlTags(message.toString()));
			
		}
		else {
			
			
			StringBuilder message = new StringBuilder();
			message.append(Intl.getIntl().krb_krb5_ini_property_found());							
			message.append(" ");
			message.append(krbConf.getEffectivePath());
			messageList.add(CubeLabel.handleHtmlTags(message.toString()));							
			
		}			
		StringBuilder message = new StringBuilder();
		
		if (krbConf.getEffectiveDefaultRealm() == null) {
				
			message.append(Intl.getIntl().krb_krb5_ini_no_realm());
		
		}
		else {

			message.append(Intl.getIntl().krb_krb5_ini_default_realm());
			message.append(" ");
			message.append(krbConf.getEffectiveDefaultRealm());
			message.append(", ");
			message.append(Intl.getIntl().krb_krb5_ini_and_KDC());
			message.append(" ");
			message.append(krbConf.getEffectiveDefaultKDCs());
			
		}
		messageList.add(CubeLabel.handleHtmlTags(message.toString()));

		messages.add(messageList);
		
		// clear everything except header line
		while (kdcTable.getRowCount() > 1) {
			
			kdcTable.removeRow(1);
			
		}
				
		// add existing entries
		for (int i = 0; i < krbConf.getRealms().size(); i++) {
			
			// Discovered realms fill rows 1 to n, after the header row.
			createRealmsRow(krbConf.getRealms().get(i), i + 1);
			
		}
		
		// add empty row
		createRealmsRow(null, kdcTable.getRowCount());
		
		// fills first cell of first row with:
		// path (taken from property or by guess)
		iniTable.setWidget(0, 0, new Label(krbConf.getEffectivePath()));
		
		// content  of existing krb5.ini
		krb5iniContents.setValue(krbConf.getKrb5iniContent());
		krb5iniContents.setWidth("100%");
		krb5iniContents.setHeight("400px");
		krb5iniContents.getElement().getStyle().setOverflow(Style.Overflow.SCROLL);
		krb5iniContents.getElement().setAttribute("wrap", "off");

		
		// No default realm until one is chosen in the table.
		defaultRealm = null;
		
	}

	/** 
	 * adds a row for a realm and its KDC to the KDC table
	 * @param discoveredRecord discovered DNS record, or null for a row entered by hand
	 * @param row table row
	 */
	private void createRealmsRow(DnsResult discoveredRecord, final int row) {
	
		kdcTable.setWidget(row, 0, new Label(row + "."));
		
		final CheckBox use = new CheckBox();
		// All rows share the radio group "realm", so checking one default unchecks the others.
		final RadioButton def = new RadioButton("realm");

		kdcTable.setWidget(row, 1, use);
		
		FlowPanel realm = new FlowPanel();
			
		realm.add(def);
		
		final TextBox realmText = new TextBox();
			
		TextBox kdc = new TextBox();
		
		final RealmKdc realmKdc;
		
		if (discoveredRecord != null) {

			realm.add(new InlineLabel(discoveredRecord.getRealm()));
			realmKdc = new RealmKdc(discoveredRecord.getRealm(), discoveredRecord.getTargetFQDN());
			realmText.setValue(discoveredRecord.getRealm());
			
			// store realm also here, although not needed by user
			realm.add(realmText);
			// The hidden box keeps the realm so the emptiness check never removes a discovered
			// row.
			realmText.setVisible(false);
			
		}
		else {
		
			// include text box into panel and add handlers
			realm.add(realmText);
			
			// Hand-entered rows start empty and unselected.
			realmKdc = new RealmKdc("", "");
		
		}

		
		final ValueChangeHandler<Boolean> valueChangeHandler = new ValueChangeHandler<Boolean>() {
			
			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event) {
				
				// realmKdc index may change during run!
				int curRow = realmKdcs.indexOf(realmKdc) + 1;
				
				// The table row is the list index plus one, because row 0 is the header. For
				// example, list index 2 is table row 3. The row can move when earlier rows are
				// removed, so it is looked up on every event.
				if ((realmText.getValue() == null) || (realmText.getValue().length() == 0)) {
					
					// the blank last row stays, so further realms can still be entered
					if (curRow == realmKdcs.size()) {
						
						return;
						
					}
					
					kdcTable.removeRow(curRow);
					
					// The table row and the list entry are removed together so both stay aligned.
					// Discovered rows keep their realm in the hidden text box, so only
					// hand-entered rows can be removed here.
					realmKdcs.remove(curRow - 1);
					
					// renumber rows:
					int updateRowCount;
					
					updateRowCount = kdcTable.getRowCount();
					
					for (int i = 1; i < updateRowCount; i++) {

						kdcTable.setWidget(i, 0, new Label(i + "."));
						
					}		
					
					return;
					
				}

				// adjust upper cases
				realmText.setValue(realmText.getValue().toUpperCase());
				
				// update info
				RealmKdc realmKdc = realmKdcs.get(curRow - 1);
				
				if (use.getValue()) {
					
					realmKdc.select();					
					// Values are copied only while the row is checked. Unchecking a row keeps its
					// last realm and KDC but leaves them out of generate.
					realmKdc.realm = (discoveredRecord != null) ? discoveredRecord.getRealm() : realmText.getValue();
					realmKdc.kdc = (discoveredRecord != null) ? discoveredRecord.getTargetFQDN() : kdc.getValue();
					
				}
				else {
					
					realmKdc.unselect();
					
				}

				// change of realm ==> entered by hand, is it the default?
				if (def.getValue()) {
					
					// A row can only be the default while it is in use.
					if (!use.getValue()) {
					
						// not usable
						def.setValue(false);
					
					}
					else {

						defaultRealm = (discoveredRecord != null) ? discoveredRecord.getRealm() : realmText.getValue();
						
					}
					
				}

				// Only the last row adds a new empty row, so there is always one blank row at the
				// end. With 3 entries the table has rows 0 to 3, and the new row goes to row 4.
				if ((realmKdcs.size() == curRow)) {
					
					createRealmsRow(null, realmKdcs.size() + 1);
					
				}
				
			}
		};
		
		AsyncCallback<String> pingCallback = new AsyncCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
								
				int curRow = realmKdcs.indexOf(realmKdc) + 1;
				// A null result means the KDC was not reachable.
				if (result == null) {
				
					kdcTable.setWidget(curRow, 4, KrbImages.getFail().createImage());
				
				}
				else {

					kdcTable.setWidget(curRow, 4, KrbImages.getCorrect().createImage());

				}
				// select this KDC if it is reachable
				use.setValue(result != null);

				// The first reachable KDC becomes the default only while no default realm is
				// chosen. A default picked later by hand is not overridden.
				if (defaultRealm == null){
					def.setValue(result != null);
				}

				// setValue on the check box and radio button fires no events, so the handler is
				// called directly. It never reads the event, so null is accepted.
				valueChangeHandler.onValueChange(null);
				
			}
			
			@Override
			public void onFailure(Throwable caught) {
				
				int curRow = realmKdcs.indexOf(realmKdc) + 1;
				
				// The status is cleared on failure, so no stale result remains.
				kdcTable.setWidget(curRow, 4, new Label());
				ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
				
			}
		};

		kdcTable.setWidget(row, 2, realm);
		
		if (discoveredRecord != null) {
			
			kdcTable.setWidget(row, 3, new Label(discoveredRecord.getTargetFQDN() + " (" + Intl.getIntl().krb_discovered() + ")"));
			
		}
		else {
			
			FlowPanel kdcPanel = new FlowPanel();
			
			kdcPanel.add(kdc);
			
			Button discover = new Button();
			discover.setText(Intl.getIntl().krb_discover());
			discover.addClickHandler(new ClickHandler() {
				
				@Override
				public void onClick(ClickEvent event) {

					PleaseWaitOverlay.showPleaseWait(0);
					KrbWizardEntryPoint.getService().kdcFor(realmText.getText(), new AsyncCallback<String>() {
						
						@Override
						public void onSuccess(String result) {


							PleaseWaitOverlay.hidePleaseWait();
							// setText fires no change event, so the row is not activated until the
							// KDC is edited or checked.
							kdc.setText(result);
							
					
						}
						
						@Override
						public void onFailure(Throwable caught) {

							PleaseWaitOverlay.hidePleaseWait();
							ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);

						}
					});				
				}
			});
			kdcPanel.add(discover);			
			
			kdcTable.setWidget(row, 3, kdcPanel);

		}		

		// Added before any handler can run, because every handler locates its row through indexOf.
		realmKdcs.add(realmKdc);

		if (discoveredRecord == null) {
		
			final ChangeHandler kdcChangeHandler = new ChangeHandler() {

				// Update of realm or KDC value. At least one field has a value
				public void onChange(ChangeEvent event) {

					int curRow = realmKdcs.indexOf(realmKdc) + 1;
					
					// a kdc is provided. Activate the entry, but no check yet
					if ((kdc.getValue() != null) && (kdc.getValue().length() > 0)) {

						def.setValue(true);
						use.setValue(true);
						
					}
					else {
						
						// deselect, no checked KDC available
						def.setValue(false);
						use.setValue(false);

					}
					
					// Runs the row update after use and def were set above without events. It may
					// remove this row if the realm text is empty.
					valueChangeHandler.onValueChange(null);

					// If the realm text was cleared, the handler above has already removed this
					// row. curRow would then point at the next row, so its status must not be
					// cleared.
					if (event.getSource().equals(realmText) && (((TextBox) event.getSource()).getValue().length() == 0)) {
						
						// leave state for empty lines 
						
					}
					else {
												
						// kdc row update. No validation state valid any more for this line!
						kdcTable.setWidget(curRow, 4, new Label());
						
					}
					
				}
			};
			
			realmText.addChangeHandler(new ChangeHandler() {
				
				// realm changed ==> no AS kdc any more
				@Override
				public void onChange(ChangeEvent event) {
					
					// A new realm makes the old KDC meaningless. Clearing it also unchecks use and
					// def in the change handler.
					kdc.setValue("");					
					kdcChangeHandler.onChange(event);
					
				}
			});
			kdc.addChangeHandler(kdcChangeHandler);
			
		}

		// add other widgets
		
		kdcTable.setWidget(row, 4, new Label());
		final Button ping = new Button();
		ping.setText(Intl.getIntl().krb_check());
		kdcTable.setWidget(row, 5, ping);

		kdcTable.getFlexCellFormatter().addStyleName(row, 4, "spnegostatus");
		kdcTable.getFlexCellFormatter().addStyleName(row, 5, "spnegostatus");

		ping.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				
				int curRow = realmKdcs.indexOf(realmKdc) + 1;
				
				// The clock image stays until the ping callback replaces it.
				kdcTable.setWidget(curRow, 4, KrbImages.getClockAnim().createImage());				
				
				if (discoveredRecord != null) {

					KrbWizardEntryPoint.getService().ping(discoveredRecord.getTargetFQDN(), discoveredRecord.getPort(), pingCallback);
					
				}
				else {
					
					// A hand-entered KDC is pinged on port 88. A discovered one uses the port from
					// its DNS record.
					KrbWizardEntryPoint.getService().ping(kdc.getText(), "88", pingCallback);
					
				}
				
				
			}
		});

		// renumber current rows
		int updateRowCount = kdcTable.getRowCount();
		
		// Keeps the row numbers consecutive after rows are added or removed.
		for (int i = 1; i < updateRowCount; i++) {

			kdcTable.setWidget(i, 0, new Label(i + "."));
			
		}
		
		// Attached last, after the row's widgets and list entry exist.
		use.addValueChangeHandler(valueChangeHandler);
		def.addValueChangeHandler(valueChangeHandler);

		// remarks at bottom
		finalLabel.setVisible(false);
		// The remarks panel is rebuilt and hidden whenever a row is added, so it shows again only
		// after the next generate.
		finalLabel.clear();
		Label remarksSection = new Label(Intl.getIntl().krb_remarks() + ":");
		finalLabel.add(remarksSection);
		ULPanel remarks = new ULPanel();
		remarks.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_krb5_ini_remark_text1()));
		// without a file in use the remark names the file to create
		String file = krbConf.getEffectivePath() != null ? krbConf.getEffectivePath() : krbConf.getPathKrb5();
		remarks.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_krb5_ini_remark_text2().replace("/FILEFILE/", file)));
		remarks.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_krb5_ini_remark_text3()));
		
		finalLabel.add(remarks);
		
		
	}
	
	@Override
	public void onSelect() {

		// object exists ==> no fetching again from server
		if (krbConf != null) {
			
			return;
			
		}
		
		PleaseWaitOverlay.showPleaseWait(0);
		
		KrbWizardEntryPoint.getService().krbConf(new AsyncCallback<KrbConf>() {

			@Override
			public void onSuccess(KrbConf result) {

				PleaseWaitOverlay.hidePleaseWait();
				// Assigned before fillData, because createRealmsRow reads krbConf for the remarks.
				krbConf = result;
				
				fillData(krbConf);
				
			}
			
			@Override
			public void onFailure(Throwable caught) {

				// krbConf stays null on failure, so the next selection of the page fetches again.
				PleaseWaitOverlay.hidePleaseWait();
				ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
				
			}
		});

	}
	
	/**
	 * One entry per realm row of the KDC table, kept in the same order as the table rows. It does
	 * not override equals, so indexOf finds an entry by identity, and two rows with the same realm
	 * and KDC stay apart.
	 */
	static class RealmKdc {
		
		String realm;
		String kdc;
		private boolean select;
		
		public RealmKdc(String realm, String kdc) {
			
			this.realm = realm;
			this.kdc = kdc;
		
		}
		
		void select(){
			select = true;
		}
		
		void unselect() {
			
			select = false;
			
		}
		
		public boolean isSelect(){

			return select;
			
		}
		
		@Override
		public String toString() {
			
			return "Realm:[" + realm + "] Kdc:[" + kdc + "]";
			
		}
		
	}
	
}
