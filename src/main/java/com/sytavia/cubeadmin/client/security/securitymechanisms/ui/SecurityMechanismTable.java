/*
 * Builds the two-column edit form for one captcha security mechanism and moves values between its
 * widgets and the transfer object held by the owning SecurityMechanismUI. The constructor decrypts
 * the stored keys, adds the rows in a fixed order, then applies version-dependent defaults and
 * visibility before rendering; the show and hide logic addresses rows by fixed position, so that
 * order matters. While editing, the version list box and the name box react through handlers.
 * hasUnsavedChanges compares the widgets with the object, validate checks required fields and name
 * uniqueness, and save encrypts the keys and writes everything back.
 */
package com.sytavia.cubeadmin.client.security.securitymechanisms.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.security.CubeCaptchaVersionHelper;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.ui.AdminTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityMechanismTable extends Composite {
    protected CheckBox activeCheckBox = new CheckBox();

    protected AdminTable adminTable = new AdminTable(Intl.getIntl().adm_security_mechanism(), false);
    private TextBox captchaJsUrlTextBox = new TextBox();
    private TextBox captchaSecretKeyTextBox = new TextBox();
    private TextBox captchaSiteKeyTextBox = new TextBox();
    private TextBox captchaVerificationUrlTextBox = new TextBox();
    private ListBox captchaVersionListBox = new ListBox();
    /**
     * Maps each list box position to its version; initCaptchaVersionListBox fills it with position
     * 0 for V2 and position 1 for CUSTOM.
     */
    private Map<Integer, CaptchaVersion> captchaVersionListBoxIndexMap = new HashMap<>();

    protected AdminTable.Column columnName = adminTable.getNewColumn("name", false);
    protected AdminTable.Column columnValue = adminTable.getNewColumn("value", false);

    /**
     * Plaintext keys shown in the form and used as the baseline in hasUnsavedChanges; they stay
     * empty when the stored keys are empty or decryption fails.
     */
    private String decryptedSecretKey = "";

    private String decryptedSiteKey = "";

    /**
     * Results of the last encryptKeys call, which save copies into the transfer object.
     */
    private String encryptedSecretKey = "";

    private String encryptedSiteKey = "";

    /**
     * Created by the URL row builders and null until then, so hideTextBoxes must not run before
     * both URL rows exist.
     */
    private HorizontalPanel jsUrlInfoPanel;

    protected SimplePanel mainPanel = new SimplePanel();

    private TextBox securityMechanismNameTextBox = new TextBox();

    private SecurityMechanismUI securityMechanismUI;

    private HorizontalPanel verificationUrlInfoPanel;

    public SecurityMechanismTable(SecurityMechanismUI securityMechanismUI) {
	this.securityMechanismUI = securityMechanismUI;
	// Columns must exist before any row is put into them.
	makeHeader();

	// Runs before the key rows are built because those rows pre-fill from decryptedSiteKey and
	// decryptedSecretKey.
	decryptKeys();
	addSecurityMechanismNameRow();
	// Fills the version list box and selects the stored version, which hideTextBoxes and
	// fillTextBoxes read below.
	addCaptchaVersionRow();
	addActiveRow();
	addCaptchaSiteKeyRow();
	addCaptchaSecretKeyRow();
	addCaptchaJsUrlRow();
	addCaptchaVerificationUrlRow();
	// Runs only after both URL rows have created their hint panels; fillTextBoxes then overwrites
	// the URL boxes of a NEW mechanism with defaults and applies visibility again.
	hideTextBoxes();
	fillTextBoxes();
	adminTable.renderRows();
	mainPanel.setWidth("100%");
	initWidget(mainPanel);
    }

    /**
     * Scans the map linearly; any position not in it, such as -1 when nothing is selected, gives
     * V2. Example: index 1 gives CUSTOM, index 5 gives V2.
     */
    public CaptchaVersion getCaptchaVersionFromListBoxIndex(int index) {
	for (Map.Entry<Integer, CaptchaVersion> entry : captchaVersionListBoxIndexMap.entrySet()) {
	    if (entry.getKey().equals(index)) {
		return entry.getValue();
	    }
	}
	return CaptchaVersion.V2;
    }

    /**
     * Reverse lookup; a version with no list box entry gives -1, which the caller passes straight
     * to setSelectedIndex.
     */
    public int getListBoxIndexFromCaptchaVersion(CaptchaVersion captchaVersion) {
	for (Map.Entry<Integer, CaptchaVersion> entry : captchaVersionListBoxIndexMap.entrySet()) {
	    if (entry.getValue().equals(captchaVersion)) {
		return entry.getKey();
	    }
	}
	return -1;
    }

    /**
     * Fetched from the UI on every call rather than cached, so the form always works on the object
     * the UI currently holds; most methods here assume it is non-null.
     */
    public SecurityMechanismTransferObject getSecurityMechanismTransferObject() {
	return securityMechanismUI.getSecurityMechanismTransferObject();
    }

    /**
     * Returns true at the first widget that differs from the transfer object. Keys are compared
     * with their decrypted copies, not the stored encrypted strings. A null object counts as no
     * changes.
     */
    public boolean hasUnsavedChanges() {
	if (getSecurityMechanismTransferObject() != null) {
	    if (!getSecurityMechanismTransferObject().getSecurityMechanismName()
		    .equals(securityMechanismNameTextBox.getText())) {
		return true;
	    }
	    CaptchaVersion captchaVersion = getCaptchaVersionFromListBoxIndex(
		    captchaVersionListBox.getSelectedIndex());
	    if (!getSecurityMechanismTransferObject().getCaptchaVersion().equals(captchaVersion)) {
		return true;
	    }
	    if (getSecurityMechanismTransferObject().isActive() != activeCheckBox.getValue()) {
		return true;
	    }
	    if (!decryptedSiteKey.equals(captchaSiteKeyTextBox.getText())) {
		return true;
	    }
	    if (!decryptedSecretKey.equals(captchaSecretKeyTextBox.getText())) {
		return true;
	    }
	    // The URL checks apply only to mechanisms that are not NEW; for those an empty box counts
	    // as a change even when the stored URL is empty too.
	    if (!TransferObjectStatus.NEW.equals(getSecurityMechanismTransferObject().getState())
		    && (null == captchaJsUrlTextBox.getText() || captchaJsUrlTextBox.getText().isEmpty()
		    || !captchaJsUrlTextBox.getText().equals(getSecurityMechanismTransferObject().getCaptchaJsUrl()))) {
		return true;
	    }
	    if (!TransferObjectStatus.NEW.equals(getSecurityMechanismTransferObject().getState())
		    && (null == captchaVerificationUrlTextBox.getText()
		    || captchaVerificationUrlTextBox.getText().isEmpty()
		    || !captchaVerificationUrlTextBox.getText()
			    .equals(getSecurityMechanismTransferObject().getCaptchaVerificationUrl()))) {
		return true;
	    }
	}
	return false;
    }

    public void refresh() {
	adminTable.renderRows();
    }

    public void save() {
	// Writes nothing unless something changed, so an unchanged form leaves the object as it was.
	if (getSecurityMechanismTransferObject() != null && hasUnsavedChanges()) {
	    // Must run before the key setters, which copy encryptedSiteKey and encryptedSecretKey. For
	    // CUSTOM, encryptKeys does nothing, so those fields keep their previous value, which is
	    // empty unless an earlier save filled them.
	    encryptKeys();
	    getSecurityMechanismTransferObject().setSecurityMechanismName(securityMechanismNameTextBox.getText());
	    getSecurityMechanismTransferObject()
		    .setCaptchaVersion(getCaptchaVersionFromListBoxIndex(captchaVersionListBox.getSelectedIndex()));
	    getSecurityMechanismTransferObject().setActive(activeCheckBox.getValue());
	    getSecurityMechanismTransferObject().setCaptchaSiteKey(encryptedSiteKey);
	    getSecurityMechanismTransferObject().setSecretCaptchaKey(encryptedSecretKey);
	    getSecurityMechanismTransferObject().setCaptchaJsUrl(captchaJsUrlTextBox.getText());
	    getSecurityMechanismTransferObject().setCaptchaVerificationUrl(captchaVerificationUrlTextBox.getText());
	}
    }

    /**
     * Runs every check instead of stopping at the first failure. A blank or duplicate name fails,
     * both URLs are required, and both keys are required unless CUSTOM is selected. With no
     * transfer object the form counts as valid. checkForUniqueName also updates the duplicate-name
     * marker, but only when the name is not blank.
     */
    public boolean validate() {
	boolean isValid = true;
	if (securityMechanismUI.securityMechanismTransferObject != null) {
	    if (ValidatorHelper.isEmpty(securityMechanismNameTextBox)) {
		isValid = false;
	    } else if (checkForUniqueName()) {
		isValid = false;
	    }
	    CaptchaVersion captchaVersion = getCaptchaVersionFromListBoxIndex(
		    captchaVersionListBox.getSelectedIndex());
	    // The key checks are reached only when both URL boxes are filled.
	    if (ValidatorHelper.isEmpty(captchaJsUrlTextBox) || ValidatorHelper.isEmpty(captchaVerificationUrlTextBox)) {
		isValid = false;
	    } else {
		if (!CaptchaVersion.CUSTOM.equals(captchaVersion)) {
		    if (ValidatorHelper.isEmpty(captchaSiteKeyTextBox)
			    || ValidatorHelper.isEmpty(captchaSecretKeyTextBox)) {
			isValid = false;
		    }
		}
	    }
	}
	return isValid;
    }

    private void addCaptchaJsUrlRow() {
	// Row for captchaJsUrlTextBox
	VerticalPanel tmpVerticalPanel = new VerticalPanel();
	tmpVerticalPanel.setWidth("100%");

	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_forgot_password_recaptcha_javascript_url()), "");
	row.put(columnName, cell);
	// pre filling the TextBox
	captchaJsUrlTextBox.setText(getSecurityMechanismTransferObject().getCaptchaJsUrl());
	tmpVerticalPanel.add(captchaJsUrlTextBox);	
	// Info Panel with Description for captchajsUrlTextBox
	jsUrlInfoPanel = infoTextPanel();
	// Hidden here; hideTextBoxes shows it when CUSTOM is selected.
	jsUrlInfoPanel.setVisible(false);
	tmpVerticalPanel.add(jsUrlInfoPanel);
	final AdminTable.Cell cell2 = adminTable.getNewCell(tmpVerticalPanel, "");
	cell2.addStyleName("security-info-panel");
	row.put(columnValue, cell2);
	
	adminTable.addRow(row);
    }

    private void addCaptchaSecretKeyRow() {
	// Row for captchaSecretKeyTextBox
	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_forgot_password_captcha_secret_site_key()), "");
	row.put(columnName, cell);
	// pre filling the TextBox
	if (null != getSecurityMechanismTransferObject().getSecretCaptchaKey()
		&& !getSecurityMechanismTransferObject().getSecretCaptchaKey().isEmpty()
		&& getSecurityMechanismTransferObject().getSecurityMechanismId() != null) {
	    captchaSecretKeyTextBox.setText(decryptedSecretKey);
	} else {
	    captchaSecretKeyTextBox.setValue("");
	}
	final AdminTable.Cell cell2 = adminTable.getNewCell(captchaSecretKeyTextBox, "");
	row.put(columnValue, cell2);
	adminTable.addRow(row);
    }

    private void addCaptchaSiteKeyRow() {
	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_forgot_password_captcha_site_key()), "");
	row.put(columnName, cell);
	// pre filling the TextBox
	if (null != getSecurityMechanismTransferObject().getCaptchaSiteKey()
		&& !getSecurityMechanismTransferObject().getCaptchaSiteKey().isEmpty()
		&& getSecurityMechanismTransferObject().getSecurityMechanismId() != null) {
	    captchaSiteKeyTextBox.setText(decryptedSiteKey);
	} else {
	    captchaSiteKeyTextBox.setText("");
	}
	final AdminTable.Cell cell2 = adminTable.getNewCell(captchaSiteKeyTextBox, "");
	row.put(columnValue, cell2);
	adminTable.addRow(row);
    }

    private void addCaptchaVerificationUrlRow() {
	// Row for captchaVerificationUrlTextBox
	VerticalPanel tmpVerticalPanel = new VerticalPanel();
	tmpVerticalPanel.setWidth("100%");

	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_forgot_password_recaptcha_verification_url()), "");
	row.put(columnName, cell);
	// pre filling the TextBox
	captchaVerificationUrlTextBox.setText(getSecurityMechanismTransferObject().getCaptchaVerificationUrl());
	tmpVerticalPanel.add(captchaVerificationUrlTextBox);	
	// Info Panel with Description for captchaVerificationUrlTextBox
	verificationUrlInfoPanel = infoTextPanel();
	verificationUrlInfoPanel.setVisible(false);
	tmpVerticalPanel.add(verificationUrlInfoPanel);
	
	final AdminTable.Cell cell2 = adminTable.getNewCell(tmpVerticalPanel, "");
	row.put(columnValue, cell2);
	cell2.addStyleName("error");
	adminTable.addRow(row);
    }

    private void addCaptchaVersionRow() {
	initCaptchaVersionListBox();
	// Row for captchaVersionListBox
	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_typ()), "");
	row.put(columnName, cell);
	// Changing the version in the ListBox refills the TextBoxes
	captchaVersionListBox.addChangeHandler(event -> fillTextBoxes());
	// preselecting the ListBox entry
	captchaVersionListBox
		.setSelectedIndex(getListBoxIndexFromCaptchaVersion(getSecurityMechanismTransferObject().getCaptchaVersion()));
	final AdminTable.Cell cell2 = adminTable.getNewCell(captchaVersionListBox, "");
	row.put(columnValue, cell2);
	adminTable.addRow(row);
    }

    /**
     * Returns true when another mechanism already uses the typed name. A match with the same ID is
     * this mechanism itself and is ignored. Example: while editing ID a named X, a list entry X
     * with ID a passes, but X with ID b fails. As a side effect it sets or clears the validation
     * title and style on the name box.
     */
    private boolean checkForUniqueName() {
	String securityMechanismName = securityMechanismNameTextBox.getText();
	boolean isDoublette = false;
	List<SecurityMechanismTransferObject> securityMechanismList = ActionBus
		.getSecurityMechanisms().getSecurityMechanismList();
	// A null list makes every name count as unique.
	if (securityMechanismList != null) {
	    for (SecurityMechanismTransferObject securityMechanism : securityMechanismList) {
		if (securityMechanism.getSecurityMechanismName().equals(securityMechanismName)) {
		    if (!securityMechanism.getSecurityMechanismId()
			    .equals(getSecurityMechanismTransferObject().getSecurityMechanismId())) {
			isDoublette = true;
			break;
		    }
		}
	    }
	}
	if (isDoublette) {
	    securityMechanismNameTextBox.setTitle(Intl.getIntl().ERR_PROFILENAME_ALREADY_USED());
	    securityMechanismNameTextBox.addStyleName("validationError");
	} else {
	    ValidatorHelper.removeValidationError(securityMechanismNameTextBox);
	}
	return isDoublette;
    }

    private void decryptKeys() {
	// Decrypts only when both stored keys are non-empty, passing the mechanism ID as the second
	// argument to both calls. On a CryptoException the error is logged and any key not yet
	// decrypted stays empty, so its box shows a blank.
	if (!getSecurityMechanismTransferObject().getCaptchaSiteKey().isEmpty()
		&& !getSecurityMechanismTransferObject().getSecretCaptchaKey().isEmpty()) {
	    try {
		decryptedSiteKey = CubeCaptchaVersionHelper
			.decryptKeys(getSecurityMechanismTransferObject().getCaptchaSiteKey(),
				getSecurityMechanismTransferObject().getSecurityMechanismId());
		decryptedSecretKey = CubeCaptchaVersionHelper
			.decryptKeys(getSecurityMechanismTransferObject().getSecretCaptchaKey(),
				getSecurityMechanismTransferObject().getSecurityMechanismId());
	    } catch (CryptoException e) {
		AdminToolEntryPoint.logError(LogLevel.FATAL,
			"CryptoError please see logs for more information",
			e);
	    }
	}
    }

    private void encryptKeys() {
	// Avoid to encrypt the empty keys for CUSTOM Provider
	if (!CaptchaVersion.CUSTOM
		.equals(getCaptchaVersionFromListBoxIndex(captchaVersionListBox.getSelectedIndex()))) {
	    try {
		encryptedSiteKey = CubeCaptchaVersionHelper
			.encryptKeys(captchaSiteKeyTextBox.getText(),
				getSecurityMechanismTransferObject().getSecurityMechanismId());
		encryptedSecretKey = CubeCaptchaVersionHelper
			.encryptKeys(captchaSecretKeyTextBox.getText(),
				getSecurityMechanismTransferObject().getSecurityMechanismId());
	    } catch (CryptoException e) {
		encryptedSiteKey = getSecurityMechanismTransferObject().getCaptchaSiteKey();
		encryptedSecretKey = getSecurityMechanismTransferObject().getSecretCaptchaKey();
		AdminToolEntryPoint.logError(LogLevel.FATAL,
			"CryptoError please see logs for more information",
			e);
	    }
	}
    }

    /**
     * Only NEW mechanisms get default URLs: local example addresses for CUSTOM and the provider's
     * public addresses otherwise. Each version switch therefore replaces whatever URL was typed,
     * while stored mechanisms keep theirs.
     */
    private void fillTextBoxes() {
	if (TransferObjectStatus.NEW.equals(getSecurityMechanismTransferObject().getState())) {
	    if (CaptchaVersion.CUSTOM
		    .equals(getCaptchaVersionFromListBoxIndex(captchaVersionListBox.getSelectedIndex()))) {
		captchaJsUrlTextBox.setText("http://localhost:8080/webcube/customJsps/captcha/captcha.js");
		captchaVerificationUrlTextBox
			.setText("http://localhost:8080/webcube/customJsps/captcha/captcha.jsp");
		adminTable.getRowFormatter().setVisible(6, false);
		adminTable.getRowFormatter().setVisible(5, false);
	    } else {
		captchaJsUrlTextBox.setText("https://www.google.com/recaptcha/api.js");
		captchaVerificationUrlTextBox.setText("https://www.google.com/recaptcha/api/siteverify");
		adminTable.getRowFormatter().setVisible(6, true);
		adminTable.getRowFormatter().setVisible(5, true);
	    }
	}
	hideTextBoxes();
    }

    /**
     * Selecting CUSTOM clears both key boxes, so switching back to V2 leaves them empty, and
     * hasUnsavedChanges then reports a change for a mechanism with stored keys. Rows 5 and 6 are
     * addressed by position, so they depend on the order of the row builder calls in the
     * constructor.
     */
    private void hideTextBoxes() {
	if (CaptchaVersion.CUSTOM.equals(getCaptchaVersionFromListBoxIndex(captchaVersionListBox.getSelectedIndex()))) {
	    captchaSiteKeyTextBox.setText("");
	    captchaSecretKeyTextBox.setText("");
	    // Hide the reCAPTCHA Key Fields for CUSTOM Provider
	    adminTable.getRowFormatter().setVisible(5, false);
	    adminTable.getRowFormatter().setVisible(6, false);
	    // Show the hint for CUSTOM Provider
	    jsUrlInfoPanel.setVisible(true);
	    verificationUrlInfoPanel.setVisible(true);	    
	} else {
	    // Show the reCAPTCHA Key Fields
	    adminTable.getRowFormatter().setVisible(5, true);
	    adminTable.getRowFormatter().setVisible(6, true);
	    // Hide the hint for CUSTOM Provider
	    jsUrlInfoPanel.setVisible(false);
	    verificationUrlInfoPanel.setVisible(false);
	}
    }

    /**
     * Builds a new hint panel on each call, so each URL row owns its own instance.
     */
    private HorizontalPanel infoTextPanel() {
	// Info Panel with Description
	HorizontalPanel tmpPanel = new HorizontalPanel();
	Image infoIcon = HelperImages.getImages().info().createImage();
	Label customHint = new Label(Intl.getIntl().adm_forgot_password_err_example_url_used());
	tmpPanel.setCellVerticalAlignment(customHint, HasVerticalAlignment.ALIGN_MIDDLE);
	tmpPanel.add(infoIcon);
	tmpPanel.add(customHint);
	return tmpPanel;
    }

    private void initCaptchaVersionListBox() {
	// fill listBox with first Value
	captchaVersionListBox.addItem(CubeCaptchaVersionHelper.getCaptchaVersionString(CaptchaVersion.V2),
		String.valueOf(CaptchaVersion.V2.getValue()));
	captchaVersionListBoxIndexMap.put(captchaVersionListBox.getItemCount() - 1, CaptchaVersion.V2);
	// add CUSTOM entry
	captchaVersionListBox.addItem(CubeCaptchaVersionHelper.getCaptchaVersionString(CaptchaVersion.CUSTOM),
		String.valueOf(CaptchaVersion.CUSTOM.getValue()));
	captchaVersionListBoxIndexMap.put(captchaVersionListBox.getItemCount() - 1, CaptchaVersion.CUSTOM);
    }

    protected void addActiveRow() {
	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable.getNewCell(new Label(Intl.getIntl().adm_Active()), "");
	row.put(columnName, cell);
	activeCheckBox.setValue(getSecurityMechanismTransferObject().isActive());
	final AdminTable.Cell cell2 = adminTable.getNewCell(activeCheckBox, "");
	row.put(columnValue, cell2);
	adminTable.addRow(row);
    }

    protected void addSecurityMechanismNameRow() {
	final AdminTable.Row row = adminTable.createRow();
	final AdminTable.Cell cell = adminTable
		.getNewCell(new Label(Intl.getIntl().adm_security_mechanism_name()), "");
	row.put(columnName, cell);

	ValidatorHelper.addOnTheFlyValitdator(securityMechanismNameTextBox,
		ValidatorHelper.Type.EMPTY_VALIDATION);
	// A key press fires before the box text changes, so the uniqueness check is deferred until the
	// new character is in place; the blur handler checks again when focus leaves the box.
	securityMechanismNameTextBox.addKeyPressHandler(event -> {
	    Scheduler.get().scheduleDeferred(() -> checkForUniqueName());
	});

	securityMechanismNameTextBox.addBlurHandler(event -> {
	    Scheduler.get().scheduleDeferred(() -> checkForUniqueName());
	});

	securityMechanismNameTextBox.setText(getSecurityMechanismTransferObject().getSecurityMechanismName());
	final AdminTable.Cell cell2 = adminTable.getNewCell(securityMechanismNameTextBox, "");
	row.put(columnValue, cell2);
	adminTable.addRow(row);
    }

    /**
     * Sets up two columns, label and value, with the header row hidden, and makes the table the
     * only child of mainPanel.
     */
    protected void makeHeader() {
	adminTable.addColumn(columnName);
	adminTable.addColumn(columnValue);
	adminTable.addPropertyStyleOnTable();
	adminTable.setColumnHeaderVisible(false);

	mainPanel.setWidget(adminTable);
    }
}
