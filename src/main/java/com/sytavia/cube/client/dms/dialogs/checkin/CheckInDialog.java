/*
 * Builds and runs a check-in dialog for a checked-out document. init binds the UiBinder form,
 * translates labels and sets each option from the CheckInDialogView held by the CheckedOutDocument
 * and from the user's version rights. On OK there are two routes. If the applet or SmartCube
 * preference is on and no file was picked by hand, the content goes through that client; otherwise
 * the multipart form posts to a document handler URL whose query string carries every option. Both
 * routes end in either the descriptor-change tab or a post action, which hides the dialog, removes
 * or keeps the local copy, updates checkout state and asks the DMS service for a follow-up
 * scripting view. show and hide register and unregister the instance in the cached dialog list
 * under CHECKIN_DIALOG.
 */
package com.sytavia.cube.client.dms.dialogs.checkin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DisclosurePanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.applets.CheckinAppletUserparameter;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinTab;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.RadioButtonState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeCheckinAction;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeDeleteFileAction;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.Date;

public class CheckInDialog extends CubeDialogBox {

	/**
	 * Key under which show stores this dialog in the cached dialog list and hide removes it;
	 * showCheckinKeychange reads it back with the same key.
	 */
	public static final String CHECKIN_DIALOG = "checkinDialog";

	private static CheckInDialogUiBinder uiBinder = GWT.create(CheckInDialogUiBinder.class);

	/**
	 * Option values of versioningSelection; onInitDialog and onVersioningChanged find items by
	 * these values rather than by fixed index, because either item may be removed.
	 */
	private static final String VERSIONING_OVERWRITE = "overwriteVersion";
	private static final String VERSIONING_NEW = "makeNewVersion";
	private static final String DISABLED = "disabled";
	private String docId = "";
	private CheckedOutDocument checkedoutDoc;
	private int mutability;
	private String caption = "";
	private boolean bPublished;
	private boolean bDeleteLocalCopy;
	private boolean bCurrentVersion;
	private boolean bCanCreateVersion;
	private boolean bCanCreateWorkingVersion;
	private boolean bValidate;
	/**
	 * Set at the end of onInitDialog; until then onPublishChanged only changes whether
	 * mark-as-current is enabled, not its value.
	 */
	private boolean bInitialised;
	private String strComment;
	/**
	 * Resolved in the constructor; keys every user-preference lookup and server call made by this
	 * dialog.
	 */
	private String subSessionName = null;
	private String openerTabSession = null;
	/**
	 * Fresh tab session made for this check-in; sent as tabsession in the upload path and passed
	 * to the applet and to onCheckedInAction.
	 */
	private String checkinTabSession = null;
	private CheckinFileUpload upload;
	/**
	 * Decides the route in onOK: false keeps the automatic applet or SmartCube route, true sends
	 * the form. init sets it, and the file input's change handler sets it to true.
	 */
	private boolean manualSelectedFile;
	/**
	 * true means overwrite, false means make a new version; the server flags carry the inverse as
	 * makenewversion. It stays true when the view checks neither versioning option.
	 */
	protected boolean isOverwriteCurrentVersion = true;

	@UiField
	FormPanel formPanel;

	@UiField
	DivElement retentionBaseDateLabel1;
	@UiField
	DivElement retentionBaseDateLabel2;
	@UiField
	Label withoutretentiondateLabel;
	@UiField
	Label versioning;
	@UiField
	ListBox versioningSelection;
	@UiField
	DisclosurePanel extendedOptionDisclosurePanel;
	@UiField
	VerticalPanel parentvPanel;
	@UiField
	protected VerticalPanel dialogPanel;

	@UiField
	Frame userPanel;

	@UiField
	VerticalPanel retentionDateControls;

	@UiField
	DateControl dateFrom;

	@UiField
	CheckBox withOutRetentionDateCheckBox;

	@UiField
	protected CubeCheckBox releaseVersionCheckBox;

	@UiField
	protected CubeCheckBox leaveDocumentCheckedOutCheckBox;

	@UiField
	protected CubeCheckBox freezVersionCheckBox;

	@UiField
	Label commentLabel;

	@UiField
	protected TextArea commentTextArea;

	@UiField
	protected CubeCheckBox markAsCurrentVersionCheckBox;
	@UiField
	protected FlowPanel fileUploadPanel;
	@UiField
	Label automaticFilePath;
	@UiField
	VerticalPanel checkInInformation;
	@UiField
	VerticalPanel newVersionInformation;
	@UiField
	protected CubeCheckBox changeDescriptorsCheckBox;

	@UiField
	FlowPanel fileUploadButton;

	/**
	 * Only stores the inputs, because the widgets are built later in init. The subsession comes
	 * from the opener tab session, or from this dialog's id when that session is null or empty.
	 */
	public CheckInDialog(String openerTabSession, final String docId, int docMutability,
			CheckedOutDocument checkedoutDoc) {
		super();
		this.docId = docId;
		this.mutability = docMutability;
		this.checkedoutDoc = checkedoutDoc;
		this.openerTabSession = openerTabSession;
		this.checkinTabSession = CubeTab.generateTabSession();
		if (openerTabSession == null || openerTabSession.isEmpty()) {
			subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getDialogId());
		} else {
			subSessionName = MainEntryPoint.get().getCache().getSubSessionName(openerTabSession);
		}
	}

	@Override
	public void init() {
		super.init();
		this.setCaption(createCaption(), true);
		Widget form = uiBinder.createAndBindUi(this);

		getWorkPanel().add(form);

		translate();
		createGUIResourceIDs();

		userPanel.getElement().setId("userpanelid");
		userPanel.getElement().setAttribute("name", "userpanelid");        // !!! must be unique !!!

		extendedOptionDisclosurePanel.getHeaderTextAccessor()
				.setText(Intl.getIntl().TXT_EXENDED_OPTIONS());

		// set properties

		super.setAnimationEnabled(true);
		super.setGlassEnabled(true);

		// Posting a file needs multipart encoding; onSubmitImpl sets both values again before each
		// submit.
		formPanel.setEncoding("multipart/form-data");
		formPanel.setMethod("post");

		this.fillVersioningSelection();

		initializeFileImportElement();

		// With the applet or SmartCube on and a document that is not index-only, the content is
		// picked up automatically, so the label says so and manualSelectedFile starts false.
		if (isAutomaticFileUpload()) {
			this.manualSelectedFile = false;
			setAutomaticFilePath();
		} else {
			this.manualSelectedFile = true;
			setEmptyFilePathName();
		}

		// Register the submit handlers of the form
		setUpFormPanel();

		// Runs after translate, so a known retention base date replaces the plain text that
		// translate put into the first label.
		initRetentionDateState();

		freezVersionCheckBox.setVisible(MainEntryPoint.isSedna(null));

		makeCheckOutMode();

		// A scripting view carried by the checked-out document runs through the ribbon action
		// handler; in both branches the user panel frame stays hidden and the option panel shown.
		if (checkedoutDoc != null) {

			this.updateInitialStatesBasedOnNoContentValue();

			if (checkedoutDoc.getScriptingView() != null) {
				ScriptingActionView scriptingView = checkedoutDoc.getScriptingView();
				userPanel.setVisible(false);
				showScriptingView(scriptingView);
				dialogPanel.setVisible(true);
			} else {
				userPanel.setVisible(false);
				dialogPanel.setVisible(true);
			}
		}

		if (dateFrom != null) {
			dateFrom.setId("date");
		}

		if (commentTextArea != null) {
			commentTextArea.setName("comment");
			commentTextArea.setWidth("100%");
			commentTextArea.addStyleName("checkinDialogTextArea");
		}

		// These names become the field names of the inputs posted with the multipart form, next to
		// the query parameters built by getUploadPath.
		leaveDocumentCheckedOutCheckBox.setName("leaveDocumentCheckedOut");
		markAsCurrentVersionCheckBox.setName("markActual");
		freezVersionCheckBox.setName("freezeVersion");
		releaseVersionCheckBox.setName("releaseVersion");
		withOutRetentionDateCheckBox.setName("withOutRetentionDate");
		setLabelVisibility();
	}

	/**
	 * Adds overwrite at index 0 and new version at index 1 before onInitDialog may remove either;
	 * the change handler keeps isOverwriteCurrentVersion and the dependent checkboxes in step with
	 * the choice.
	 */
	private void fillVersioningSelection() {
		this.versioningSelection.clear();

		this.versioningSelection.addItem(Intl.getIntl().TXT_USE_THIS_VERSION(), VERSIONING_OVERWRITE);
		this.versioningSelection.addItem(Intl.getIntl().TXT_MAKE_NEW_VERSION(), VERSIONING_NEW);

		this.versioningSelection.addChangeHandler(event -> {
			onVersioningChanged();
		});
	}

	/**
	 * The CheckinFileUpload input stays hidden; the import ribbon element starts the upload
	 * process on it, and its change handler records a manual pick. File drop is enabled according
	 * to the check-in view.
	 */
	private void initializeFileImportElement() {
		upload = new CheckinFileUpload();
		this.fileUploadButton.add(upload);
		upload.setVisible(false);
		upload.setName("uploadFormElement");
		upload.setFileDropPossibility(this.checkedoutDoc.getCheckInView());

		GroupElement checkedOutElement = new GroupElement(
				new GroupIcon(Intl.getIntl().TXT_IMPORT(), ViewerImages.getImages().importDocument()),
				Intl.getIntl().TXT_IMPORT(), "ID_ImportData") {

			@Override
			public void onClick() {
				CubeFileUpload.beginUploadProcess(upload);
			}
		};
		checkedOutElement.addStyleName("checkinDialogFileUploadButton");
		this.fileUploadButton.add(checkedOutElement);
	}

	/**
	 * Returns an empty string when no upload widget exists yet, so callers can test isEmpty
	 * without a null check.
	 */
	private String getUploadFilename() {
		if (upload != null) {
			return upload.getFilename();
		} else {
			return "";
		}
	}

	/**
	 * Documents that may not hold content lose the file panel here; onInitDialog can only hide it
	 * further and never shows it again.
	 */
	private void updateInitialStatesBasedOnNoContentValue() {
		if (this.checkedoutDoc.isContentNotAllowed()) {
			this.fileUploadPanel.setVisible(false);
		}
	}

	/**
	 * Retention controls show only outside Sedna and when the document has a formatted retention
	 * date, which is appended to the translated label. An empty date hides them, and onSubmitImpl
	 * then skips the retention check.
	 */
	private void initRetentionDateState() {
		if (MainEntryPoint.isSedna(null)) {
			retentionDateControls.setVisible(false);
		} else if (!"".equals(checkedoutDoc.getFormatedRetentiondate())) {
			this.retentionBaseDateLabel1.setInnerText(
					Intl.getIntl().TXT_RTM_BASEDATE_CHECKIN() + " " + checkedoutDoc.getFormatedRetentiondate());
			retentionDateControls.setVisible(true);
		} else {
			retentionDateControls.setVisible(false);
		}
	}

	/**
	 * Automatic upload needs the applet or SmartCube preference and a document that is not
	 * index-only, so index-only documents always take the form route in onOK.
	 */
	private boolean isAutomaticFileUpload() {
		return (appletEnabled() || this.isSmartCubeEnabledForCurrentAction()) && !this.checkedoutDoc.getDocumentInformation()
				.isIndexOnly();
	}

	/**
	 * Read on every call from the preferences of this dialog's subsession; where both preferences
	 * are on, onOK uses the applet first.
	 */
	protected boolean appletEnabled() {
		return MainEntryPoint.get()
				.getCache()
				.getUserPreferences(subSessionName)
				.isCheckOutAppletEnabled();
	}

	protected boolean isSmartCubeEnabledForCurrentAction() {
		return MainEntryPoint.get()
				.getCache()
				.getUserPreferences(this.subSessionName)
				.isCheckoutSmartCubeEnabled();
	}

	private String createCaption() {
		String caption = Intl.getIntl().TXT_CHECKIN();
		if (this.checkedoutDoc != null && this.checkedoutDoc.getDisplayName() != null) {
			caption = caption + " " + this.checkedoutDoc.getDisplayName();
		}
		return caption;
	}

	/**
	 * Assigns control ids from the GUI resource id table: one for each option control and one for
	 * the disclosure header element.
	 */
	private void createGUIResourceIDs() {
		GUIResourceIDHelper.setControlId(versioningSelection,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_VERSIONING_SELECTION(),
				GUIResourceIDHelper.ControlType.ListBox);
		GUIResourceIDHelper.setControlId(withOutRetentionDateCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_WITHOUT_RETENTION_DATE(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(releaseVersionCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_RELEASE_VERSION(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(leaveDocumentCheckedOutCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_LEAVE_DOCUMENT_CHECKED_OUT(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(freezVersionCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_MUTABILITY(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(commentTextArea,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_COMMENT(),
				GUIResourceIDHelper.ControlType.TextArea);
		GUIResourceIDHelper.setControlId(markAsCurrentVersionCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_MARK_AS_ACTUAL(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(extendedOptionDisclosurePanel.getHeader().getElement(),
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_EXTENDED_OPTIONS(),
				GUIResourceIDHelper.ControlType.Button);
		GUIResourceIDHelper.setControlId(changeDescriptorsCheckBox,
				GUIResourceIDHelper.getGUIResourceIDs().CHECKIN_DLG_CHANGE_DESCRIPTORS(),
				GUIResourceIDHelper.ControlType.CheckBox);
	}

	/**
	 * Static so that init and the post-check-in callback can share it; a null view does nothing.
	 */
	public static void showScriptingView(ScriptingActionView scriptingView) {
		if(scriptingView != null) {
			CustomRibbonActionHandler.executeBasicAction(scriptingView, null, null);
		}
	}

	/**
	 * Both retention label divs are detached and appended again to the first label's parent, so
	 * they end up as its last children in the order 1, then 2. Every static text then gets its
	 * translation.
	 */
	private void translate() {
		Element parentElement = retentionBaseDateLabel1.getParentElement();

		if(parentElement.isOrHasChild(retentionBaseDateLabel1)) {
			retentionBaseDateLabel1.removeFromParent();
		}

		if(parentElement.isOrHasChild(retentionBaseDateLabel2)) {
			retentionBaseDateLabel2.removeFromParent();
		}

		retentionBaseDateLabel1.setInnerText(Intl.getIntl()
				.TXT_RTM_BASEDATE_CHECKIN());
		parentElement.appendChild(retentionBaseDateLabel1);

		retentionBaseDateLabel2.setInnerText(Intl.getIntl()
				.TXT_RTM_BASEDATE_CHECKIN2());
		parentElement.appendChild(retentionBaseDateLabel2);

		withoutretentiondateLabel.setText(Intl.getIntl()
				.TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE());

		versioning.setText(Intl.getIntl()
				.TXT_VERSIONING());

		releaseVersionCheckBox.setText(Intl.getIntl()
				.TXT_RELEASE_VERSION());

		leaveDocumentCheckedOutCheckBox.setText(Intl.getIntl()
				.TXT_LEAVE_DOCUMENT_CHECKED_OUT());

		freezVersionCheckBox.setText(Intl.getIntl()
				.TXT_FREEZE_VERSION());

		commentLabel.setText(Intl.getIntl()
				.TXT_COMMENT_LABEL());
		markAsCurrentVersionCheckBox.setText(Intl.getIntl()
				.TXT_MARK_ACTUAL());
		setOkButtonText(Intl.getIntl()
				.TXT_CHECKIN());
		this.changeDescriptorsCheckBox.setText(Intl.getIntl().TXT_CHANGE_DESCRIPTORS());

	}

	/**
	 * Hides the whole extended options panel when none of its three checkboxes is visible, and
	 * hides the versioning caption when onInitDialog hid the list.
	 */
	private void setLabelVisibility() {
		if (!leaveDocumentCheckedOutCheckBox.isVisible() && !freezVersionCheckBox.isVisible()
				&& !changeDescriptorsCheckBox.isVisible()) {
			extendedOptionDisclosurePanel.setOpen(false);
			extendedOptionDisclosurePanel.setVisible(false);
		}

		if (!versioningSelection.isVisible()) {
			versioning.setVisible(false);
		}
	}

	/**
	 * Fired when the form is submitted.
	 *
	 * @param event the event
	 */
	protected void onSubmit(FormPanel.SubmitEvent event) {
		this.onSubmitImpl(event);
	}

	/**
	 * Validation runs before the browser posts. A visible retention date, with the without-date
	 * box unchecked, must parse and must not fall before the base date; a document that is not
	 * index-only needs a chosen file. A failure shows an error and cancels the event, so no
	 * request is sent. On success the entered date replaces the document's formatted retention
	 * date, so getUploadPath sends the user's value.
	 */
	protected void onSubmitImpl(FormPanel.SubmitEvent event) {
		if (retentionDateControls.isVisible() && !isWithoutRetentionDate() && !"".equals(checkedoutDoc.getFormatedRetentiondate())) {
			String date = dateFrom.getTimeBox()
					.getText();
			if (!this.checkRetentionDate(checkedoutDoc.getFormatedRetentiondate(), date)) {
				ExceptionDialog.showError(Intl.getIntl()
						.ERR_DATE_INCORRECT());
				event.cancel();
				return;
			}
			checkedoutDoc.setFormatedRetentiondate(date);
		}

		if (this.checkFileEmpty() && (this.getUploadFilename()
				.isEmpty())) {
			ExceptionDialog.showError(Intl.getIntl()
					.TXT_NO_FILE_SELECTED());
			event.cancel();
			return;
		}

		MainEntryPoint.showPleaseWait(0);

		// The action URL is built at submit time so that it carries the options as they are
		// checked at that moment.
		String uploadPath = this.getUploadPath();

		this.formPanel.setEncoding("multipart/form-data");
		this.formPanel.setMethod("post");

		formPanel.setAction(uploadPath);
	}

	/**
	 * Registered once from init: the submit handler validates and sets the action, and the
	 * complete handler reads the server reply.
	 */
	private void setUpFormPanel() {
		this.formPanel.addSubmitHandler(this::onSubmit);

		this.formPanel.addSubmitCompleteHandler(this::handleOnSubmitComplete);
	}

	/**
	 * A null result only hides the wait indicator and the dialog. If the reply holds an error id,
	 * that error is shown. If it holds a scripting action id, the scripting flow runs: its first
	 * handler continues with afterSubmitted and its second runs onOK again. A plain reply goes
	 * straight to afterSubmitted.
	 */
	protected void handleOnSubmitComplete(FormPanel.SubmitCompleteEvent event) {

		String result = event.getResults();

		if (result != null) {
			String errorId = ServletResponseClientHelper.extractErrorId(result);
			if (errorId != null) {
				MainEntryPoint.get()
						.showErrorMessage(errorId, 0);
			} else {
				String scriptActionId = ServletResponseClientHelper.extractScriptingActionViewId(result);

				if (scriptActionId == null) {
					this.afterSubmitted(result);
				} else {
					CubeTab cubeTab = CubeTab.getCubeTab(this.openerTabSession);
					CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptActionId,
							CubeTab.getNavigationIcons(cubeTab), cubeTab, this.subSessionName, (
							ScriptingActionView scriptingActionView) -> {
								this.afterSubmitted(result);
							}, scriptingActionView1 -> {
								this.onOK();
							});
				}
			}
			return;
		}

		MainEntryPoint.hidePleaseWait();

		hide();
	}

	/**
	 * A stop-further-action marker in the reply ends the flow here. Otherwise the
	 * descriptor-change option opens the key-change tab with this dialog; if it is off, the dialog
	 * finishes through submitOK and afterCheckedIn.
	 */
	private void afterSubmitted(String result) {
		if (ServletResponseClientHelper.hasStopFurtherAction(result)) {
			return;
		}

		if (this.isChangeDescriptors()) {
			KeyChangeCheckinTab.openKeyChangeCheckinTab(this.docId, subSessionName, this);
		} else {
			this.executeManualCheckinPostAction();
		}
	}

	/**
	 * Finishes the form route: submitOK hides the dialog and cleans up the local copy, then
	 * afterCheckedIn asks the server for the post-check-in scripting view.
	 */
	public void executeManualCheckinPostAction() {
		this.submitOK();
		this.afterCheckedIn();
	}

	protected boolean checkFileEmpty() {
		// A file is required unless the document is index-only
		return !this.checkedoutDoc.getDocumentInformation()
				.isIndexOnly();
	}

	/**
	 * Native JavaScript encodeURIComponent; encode wraps it so that a null value passes through
	 * unchanged.
	 */
	private static native String encodeImpl(String uncoded)
	/*-{
		return encodeURIComponent(uncoded);
	}-*/;

	private static String encode(String uncoded) {
		if (uncoded == null) {
			return uncoded;
		}
		return encodeImpl(uncoded);
	}

	/**
	 * Builds the document handler URL from the dialog state; the mode switches to the metadata
	 * variant when descriptors are to be changed. Example outside Sedna, with every box unchecked
	 * and a file chosen: prefix +
	 * common/documenthandler?mode=checkindocument&subsession=…&docid=…&tabsession=…&retentiondate=…&issedna=0&leavedocumentcheckedout=0&setmutability=0&markactualversion=0.
	 */
	private String getUploadPath() {
		String mode = isChangeDescriptors()
				? "preparecheckinwithmetadatadialog"
				: "checkindocument";
		String path = DocumentTemplatesHelper.getUrlPrefix() + "common/documenthandler?mode=" + mode;
		path += "&subsession=" + encode(subSessionName);
		path += "&docid=" + encode(this.docId);
		// The tab session is appended without encoding, unlike the other values.
		path += "&tabsession=" + this.checkinTabSession;
		path += "&retentiondate=" + encode(this.checkedoutDoc.getFormatedRetentiondate());

		// Release and new-version flags are sent only for Sedna; makenewversion is the inverse of
		// isOverwriteCurrentVersion, so overwrite gives 0 and a new version gives 1.
		if (MainEntryPoint.isSedna(null)) {
			path += "&issedna=1";

			String releaseVersion = this.isReleaseVersion() ? "1" : "0";
			path += "&releaseversion=" + releaseVersion;

			String makeNewVersion = this.isOverwriteCurrentVersion ? "0" : "1";
			path += "&makenewversion=" + makeNewVersion;
		} else {
			path += "&issedna=0";
		}

		String leaveDocumentCheckedOut = this.isKeepCheckedOut() ? "1" : "0";
		path += "&leavedocumentcheckedout=" + leaveDocumentCheckedOut;

		String freezeVersion = this.isFreezeVersion() ? "1" : "0";
		path += "&setmutability=" + freezeVersion;

		String markActualVersion = this.isMarkActual() ? "1" : "0";
		path += "&markactualversion=" + markActualVersion;

		// Added only when isIndexOnly holds, which is when no file was chosen and no automatic
		// route will supply content.
		if (this.isIndexOnly()) {
			path += "&indexonly=1";
		}

		return path;
	}

	/**
	 * True when nothing will supply content: no chosen file, and neither automatic SmartCube
	 * check-in nor automatic applet check-in.
	 */
	public boolean isIndexOnly() {
		return (this.getUploadFilename()
				.isEmpty() && !this.isSmartCubeAutomaticFileCheckin() && !this.isAppletAutomaticFileCheckin());
	}

	/**
	 * Hides first. When the user picked a file by hand, the local copy is then removed through the
	 * applet or SmartCube, whichever preference is on. Lastly the document id and checkout state
	 * are updated in the opener tab.
	 */
	protected void submitOK() {
		this.hide();

		if (this.isAppletWithManualSelectedFile()) {
			this.deleteClientFileFromApplet();
		} else if (this.isSmartCubeWithManualSelectedFile()) {
			SmartCubeDeleteFileAction.delete(this.checkedoutDoc.getExactCheckedOutVersionDocId(), false, null);
		}
		DocumentCheckoutStateHandler.changeDocumentIdForNewVersionCheckinAndUpdateDocumentState(this.docId, this
				.openerTabSession);
	}

	/**
	 * Both manual-pick tests need the matching preference, a content-bearing document, a manual
	 * pick and a non-empty file name; submitOK checks the applet one first.
	 */
	private boolean isAppletWithManualSelectedFile() {
		return appletEnabled() && !this.checkedoutDoc.getDocumentInformation()
				.isIndexOnly() && this.isManualSelectedFile() && !this.getUploadFilename()
				.isEmpty();
	}

	private boolean isSmartCubeWithManualSelectedFile() {
		return isSmartCubeEnabledForCurrentAction() && !this.checkedoutDoc.getDocumentInformation()
				.isIndexOnly() && this.isManualSelectedFile() && !this.getUploadFilename()
				.isEmpty();
	}

	/**
	 * Styles the comment box, applies the view state, then listens for release-version changes,
	 * which recompute mark-as-current.
	 */
	private void makeCheckOutMode() {
		commentTextArea.setStyleName("dialog-TextArea");
		onInitDialog(checkedoutDoc);

		releaseVersionCheckBox.addValueChangeHandler((event) -> {
			onPublishChanged();
		});
	}

	/**
	 * Parses both strings with the user's date format and returns true only when both are
	 * non-empty, both parse and the entered date is on or after the base date. Example: with a
	 * base date of 2 March, entering 1 March compares below zero and gives false, while entering 2
	 * March compares to zero and gives true.
	 */
	private boolean checkRetentionDate(String retentionDate, String dateFrom) {
		String dateFormat = MainEntryPoint.get()
				.getCache()
				.getUserPreferences(null)
				.getDateFormat();
		if (!"".equals(retentionDate) && !"".equals(dateFrom)) {
			Date retentionD;
			Date from;
			try {
				retentionD = DateTimeFormat.getFormat(dateFormat)
						.parse(retentionDate);
				from = DateTimeFormat.getFormat(dateFormat)
						.parse(dateFrom);
			} catch (IllegalArgumentException e) {
				return false;
			}
			if (from.compareTo(retentionD) >= 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The automatic route applies only when the user has not picked a file by hand, and the applet
	 * takes precedence over SmartCube. Every other case submits the form, which runs onSubmitImpl
	 * first.
	 */
	@Override
	public void onOK() {

		if (this.isAutomaticFileUpload() && !this.isManualSelectedFile()) {
			MainEntryPoint.showPleaseWait(0);
			if (appletEnabled()) {
				checkinAppletOnOk();
			} else if (isSmartCubeEnabledForCurrentAction()) {
				checkinSmartCubeOnOk();
			}
		} else {
			formPanel.submit();
		}
	}

	/**
	 * Both report whether OK takes the automatic route through that client; isIndexOnly relies on
	 * them to know that content will still arrive.
	 */
	public boolean isSmartCubeAutomaticFileCheckin() {
		return this.isAutomaticFileUpload() && !this.isManualSelectedFile() && this.isSmartCubeEnabledForCurrentAction();
	}

	public boolean isAppletAutomaticFileCheckin() {
		return this.isAutomaticFileUpload() && !this.isManualSelectedFile() && this.appletEnabled();
	}

	/**
	 * Chains three asynchronous steps. SmartCubeCheckinAction.checkinFile runs first; its handler
	 * saves the encoded comment on the server, and on success uploadFile sends the file to the
	 * check-in URL. A reply with the scripting prefix runs the scripting flow, whose first handler
	 * finishes through executeSmartCubeOnSuccess and whose second starts this method again; any
	 * other reply finishes directly.
	 */
	private void checkinSmartCubeOnOk() {
		final SmartCubeUploadObject smartCubeUploadObject = new SmartCubeUploadObject();
		// Uploads content object 0 of the document's default representation.
		smartCubeUploadObject.setContentObjNo(0);
		smartCubeUploadObject.setDocId(this.checkedoutDoc.getExactCheckedOutVersionDocId());
		smartCubeUploadObject.setRepNo(this.checkedoutDoc.getDocumentInformation()
				.getDefaultRepresentaion());
		// The host is the page's protocol and host, so the upload URL becomes absolute and
		// SmartCube can call back outside the page.
		String host = Window.Location.getProtocol() + "//"
				+ Window.Location.getHost();
		// Appends a caller marker to the same query string the form would post, so every option
		// travels with the upload as well.
		smartCubeUploadObject.setUploadURL(host + this.getUploadPath() + "&caller=smartcube");

		// Encoded once here, before the async chain, from the comment text as it is at OK time.
		final String encodedComment = encode(this.getVersionComment());

		SmartCubeCheckinAction.checkinFile(smartCubeUploadObject, new CubeHandler() {

			@Override
			public void execute() {
				Settings.getSmartCubeService()
						.tempSaveCommentForCheckin(checkedoutDoc.getExactCheckedOutVersionDocId(),
								encodedComment, subSessionName, new CubeAsyncCallback<Void>() {
									@Override
									public void onSuccess(Void v) {
										SmartCubeURLActionsHelper.uploadFile(smartCubeUploadObject, subSessionName, new CubeAsyncCallback<String>() {
											@Override
											public void onSuccess(String actionViewId) {
												if (actionViewId != null && actionViewId.startsWith("WEBCUBE_BASIC_ACTION")) {
													CustomRibbonActionHandler.executeOperationWithScriptingHandling(
															ServletResponseClientHelper.extractScriptingActionViewId(actionViewId), null, null,
															subSessionName, (View) -> executeSmartCubeOnSuccess(),
															(View) -> checkinSmartCubeOnOk());
												} else {
													executeSmartCubeOnSuccess();
												}
											}
										});
									}
								}
						);
			}
		});
	}

	/**
	 * Does for the SmartCube route what afterSubmitted does for the form: the key-change tab gets
	 * this dialog, otherwise the SmartCube post action finishes the check-in.
	 */
	public void executeSmartCubeOnSuccess() {
		// open keychange tab to update descriptors if selected
		if (this.isChangeDescriptors()) {
			KeyChangeCheckinTab.openKeyChangeCheckinTab(this.docId, this.subSessionName, this);
		} else {
			this.executeSmartCubePostAction();
		}
	}

	/**
	 * Hides the dialog and, unless the document stays checked out, asks SmartCube to delete its
	 * local file; the delete callback ignores success. Then it fetches the post-check-in scripting
	 * view and runs the SmartCube checkout-state updates.
	 */
	public void executeSmartCubePostAction() {
		this.hide();
		if (!this.isKeepCheckedOut()) {
			SmartCubeDeleteFileObject smartCubeDeleteFileObject = new SmartCubeDeleteFileObject();
			smartCubeDeleteFileObject.setDocId(this.checkedoutDoc.getExactCheckedOutVersionDocId());
			smartCubeDeleteFileObject.setRepNo(this.checkedoutDoc.getDocumentInformation()
					.getDefaultRepresentaion());
			smartCubeDeleteFileObject.setContentObjNo(0);
			SmartCubeURLActionsHelper.deleteFile2(smartCubeDeleteFileObject, this.subSessionName, true, new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void v) {
				}
			});
		}
		this.afterCheckedIn();
		DocumentCheckoutStateHandler.executeSmartCubePostCheckinUpdates(this.docId, this.subSessionName, openerTabSession);
	}

	/**
	 * Applet counterpart of executeSmartCubePostAction: deletes the client file unless the
	 * document stays checked out, updates the document state, fetches the post-check-in scripting
	 * view and hides the dialog last.
	 */
	public void executeAppletPostAction() {
		if (!this.isKeepCheckedOut()) {
			this.deleteClientFileFromApplet();
		}
		DocumentCheckoutStateHandler.changeDocumentIdForNewVersionCheckinAndUpdateDocumentState(this.docId, this
				.openerTabSession);
		this.afterCheckedIn();
		this.hide();
	}

	/**
	 * Makes the same applet check-in call as checkinAppletOnOk, but with the delete-only flag set
	 * in the user parameters.
	 */
	private void deleteClientFileFromApplet() {
		CheckinAppletUserparameter userparameter = setupUserParameterForApplet();
		userparameter.setDeleteFileOnly("1");

		int issedna = 0;
		if (null != subSessionName && MainEntryPoint.isSedna(subSessionName)) {
			issedna = 1;
		}

		MainEntryPoint.get()
				.getDocumentHandlerApplet()
				.checkInDocument(checkedoutDoc.getDocId(), checkedoutDoc.getUuid(),
						checkedoutDoc.getLocalCheckOutPath(), checkedoutDoc.getFormatedRetentiondate(),
						subSessionName, this.checkinTabSession, issedna, this.mutability,
						userparameter);
	}

	/**
	 * Checkbox values are Boolean objects; comparing with Boolean.TRUE treats a null value as
	 * unchecked.
	 */
	private boolean isKeepCheckedOut() {
		return Boolean.TRUE.equals(leaveDocumentCheckedOutCheckBox.getValue());
	}

	private boolean isChangeDescriptors() {
		return Boolean.TRUE.equals(this.changeDescriptorsCheckBox.getValue());
	}

	private boolean isFreezeVersion() {
		return Boolean.TRUE.equals(freezVersionCheckBox.getValue());
	}

	private boolean isMarkActual() {
		return Boolean.TRUE.equals(markAsCurrentVersionCheckBox.getValue());
	}

	private boolean isReleaseVersion() {
		return Boolean.TRUE.equals(releaseVersionCheckBox.getValue());
	}

	private boolean isWithoutRetentionDate() {
		return Boolean.TRUE.equals(withOutRetentionDateCheckBox.getValue());
	}

	private boolean isManualSelectedFile() {
		return this.manualSelectedFile;
	}

	private String getVersionComment() {
		return this.commentTextArea.getText();
	}

	private void checkinAppletOnOk() {
		// issedna is 1 only when a subsession is known and it is Sedna; a null subsession sends 0.
		int issedna = 0;
		if (null != subSessionName && MainEntryPoint.isSedna(subSessionName)) {
			issedna = 1;
		}

		MainEntryPoint.get()
				.getDocumentHandlerApplet()
				.checkInDocument(checkedoutDoc.getDocId(), checkedoutDoc.getUuid(),
						checkedoutDoc.getLocalCheckOutPath(), checkedoutDoc.getFormatedRetentiondate(),
						subSessionName, checkinTabSession, issedna, mutability,
						this.setupUserParameterForApplet());
	}

	/**
	 * Maps each option to the applet's string flags, "1" for on and "0" for off. makenewversion is
	 * inverted from isOverwriteCurrentVersion, and the comment is passed as plain text, unlike the
	 * encoded SmartCube comment.
	 */
	private CheckinAppletUserparameter setupUserParameterForApplet() {
		// setup user parameter
		CheckinAppletUserparameter userparameter = new CheckinAppletUserparameter();

		if (this.isKeepCheckedOut()) {
			userparameter.setLeaveDocumentCheckedout("1");
		} else {
			userparameter.setLeaveDocumentCheckedout("0");
		}
		if (isFreezeVersion()) {
			userparameter.setFreezeDocumentVersion("1");
		} else {
			userparameter.setFreezeDocumentVersion("0");
		}
		if (isMarkActual()) {
			userparameter.setMarkActualVersion("1");
		} else {
			userparameter.setMarkActualVersion("0");
		}
		if (this.isOverwriteCurrentVersion) {
			userparameter.setMakenewVersion("0");
		} else {
			userparameter.setMakenewVersion("1");
		}
		if (isReleaseVersion()) {
			userparameter.setReleaseVersion("1");
		} else {
			userparameter.setReleaseVersion("0");
		}

		userparameter.setChangeDescriptors(this.isChangeDescriptors());

		userparameter.setComment(commentTextArea.getText());

		return userparameter;
	}

	@Override
	public void onCancel() {
		super.onCancel();

		this.removeCheckInComponentFromSession();
	}

	/**
	 * Asks the server to drop the check-in component for this document in the subsession; success
	 * does nothing, and a failure shows the exception.
	 */
	protected void removeCheckInComponentFromSession() {
		AsyncCallback<Void> callback = new AsyncCallback<Void>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(Void result) {

			}
		};
		Settings.getDMSService()
				.removeCheckInComponentFromSession(this.checkedoutDoc.getDocId(), subSessionName, callback);
	}

	/**
	 * UiBinder calls this to build dateFrom with the user's date format, the same format that
	 * checkRetentionDate parses with.
	 */
	@UiFactory
	DateControl makeDateForm() {
		return new DateControl(DateTimeFormat.getFormat(MainEntryPoint.get()
				.getCache()
				.getUserPreferences(null)
				.getDateFormat()));
	}

	/**
	 * Closes any open dialog, then reads the document's mutability from the active result table
	 * when the selected tab is a ResultTab, otherwise keeps -1, and hands off to
	 * ResultComponent.checkinAction.
	 */
	public static void openCheckInDialog(String docId, String sessionId) {

		int mutability = -1;

		MainEntryPoint.closeCubeDialogBox();

		CubeTab activeTab = MainEntryPoint.get()
				.getTabbedWorkSpace()
				.getSelectedCubeTab();
		if (activeTab instanceof ResultTab) {
			ResultComponent resultComponent = ((ResultTab) activeTab).getResultComponent();
			mutability = resultComponent.getTable()
					.getMutability(docId);
		}

		ResultComponent.checkinAction(sessionId, docId, mutability);
	}

	/**
	 * Derives rights and defaults; the current-version flag only counts when the version right
	 * exists. Published starts as "not a working version". It is forced false when only the
	 * working-version right exists and true when only the version right exists. With both rights
	 * or neither, it keeps the document's state.
	 */
	private void initDefaultOptions(CheckedOutDocument checkedoutDoc) {
		if (checkedoutDoc != null) {
			bCanCreateVersion = checkedoutDoc.getDocumentInformation()
					.hasVersionRight();
			bCanCreateWorkingVersion = checkedoutDoc.getDocumentInformation()
					.hasCreateWorkingVersionRight();

			bCurrentVersion = checkedoutDoc.isCurrentVersion();
			if (!bCanCreateVersion) {
				bCurrentVersion = false;
			}

			// Release/Publish
			bPublished = !checkedoutDoc.isWorkingVersion();
			if (!bCanCreateVersion && bCanCreateWorkingVersion) {
				// only the create working version right
				bPublished = false;
			} else if (bCanCreateVersion && !bCanCreateWorkingVersion) {
				// only the version right
				bPublished = true;
			}
		}
	}

	/**
	 * Recomputes the dependent controls from the selection. Example: a new version is selected,
	 * the version right is present and the working-version right is not; the release box is then
	 * checked but disabled, and mark-as-current is enabled only in Sedna. Choosing overwrite
	 * disables and unchecks both boxes, and clears and locks the comment.
	 */
	private void onVersioningChanged() {
		boolean makeNewVersionSelected = VERSIONING_NEW.equals(this.versioningSelection.getSelectedValue());
		this.isOverwriteCurrentVersion = !makeNewVersionSelected;

		boolean sedna = MainEntryPoint.isSedna(subSessionName);

		this.releaseVersionCheckBox.setEnabled(makeNewVersionSelected && this.bCanCreateWorkingVersion && this.bCanCreateVersion);
		this.releaseVersionCheckBox.setValue(makeNewVersionSelected && this.bCanCreateVersion);

		markAsCurrentVersionCheckBox.setEnabled(makeNewVersionSelected && sedna && this.bCanCreateVersion);
		markAsCurrentVersionCheckBox.setValue(makeNewVersionSelected && sedna && this.bCanCreateVersion && this.bCurrentVersion);

		this.commentTextArea.setEnabled(makeNewVersionSelected);
		if (this.commentTextArea.isEnabled()) {
			this.commentTextArea.removeStyleName("element-read-only");
		} else {
			this.commentTextArea.addStyleName("element-read-only");
			this.commentTextArea.setText("");
		}

		this.newVersionInformation.setVisible(makeNewVersionSelected);
	}

	/**
	 * Mark-as-current is enabled only in Sedna. After init its value becomes true only in Sedna
	 * with release checked, and only when the version right exists or the document is unpublished
	 * and current.
	 */
	private void onPublishChanged() {
		boolean sedna = MainEntryPoint.isSedna(subSessionName);

		markAsCurrentVersionCheckBox.setEnabled(sedna);
		if (this.bInitialised) {
			boolean valCreateVersionRight = (sedna && this.isReleaseVersion());
			boolean valPublishedRight = (this.bCanCreateVersion || (!this.bPublished && this.bCurrentVersion));

			markAsCurrentVersionCheckBox.setValue(valCreateVersionRight & valPublishedRight);
		}
	}

	/**
	 * Applies the server-supplied view state to each control after initDefaultOptions has set the
	 * rights. Outside Sedna the leave-checked-out box is forced off and disabled, and only the
	 * view's visibility is kept.
	 */
	private void onInitDialog(CheckedOutDocument checkedoutDoc) {
		initDefaultOptions(checkedoutDoc);

		CheckInDialogView checkInDialogView = this.checkedoutDoc.getCheckInView();

		this.extendedOptionDisclosurePanel.setOpen(checkInDialogView.isShowExtendedOptionsExpanded());

		this.commentTextArea.setText(checkInDialogView.getVersionComment());
		CheckBoxState releaseVersionCheckBoxState = checkInDialogView.getReleaseVersionCheckBox();
		this.releaseVersionCheckBox.setValue(releaseVersionCheckBoxState.isChecked());
		this.releaseVersionCheckBox.setEnabled(releaseVersionCheckBoxState.isEnabled());
		this.releaseVersionCheckBox.setVisible(releaseVersionCheckBoxState.isVisible());

		CheckBoxState leaveDocumentCheckedOutCheckBoxState = checkInDialogView.getLeaveDocumentCheckedOutCheckBox();

		if (!MainEntryPoint.isSedna(null)) {
			this.leaveDocumentCheckedOutCheckBox.setValue(false);
			this.leaveDocumentCheckedOutCheckBox.setEnabled(false);
			this.leaveDocumentCheckedOutCheckBox.setVisible(leaveDocumentCheckedOutCheckBoxState.isVisible());
		} else {
			this.leaveDocumentCheckedOutCheckBox.setValue(leaveDocumentCheckedOutCheckBoxState.isChecked());
			this.leaveDocumentCheckedOutCheckBox.setEnabled(leaveDocumentCheckedOutCheckBoxState.isEnabled());
			this.leaveDocumentCheckedOutCheckBox.setVisible(leaveDocumentCheckedOutCheckBoxState.isVisible());
		}

		CheckBoxState markAsActualVersionCheckBoxState = checkInDialogView.getMarkAsActualVersionCheckBox();
		this.markAsCurrentVersionCheckBox.setValue(markAsActualVersionCheckBoxState.isChecked());
		this.markAsCurrentVersionCheckBox.setEnabled(markAsActualVersionCheckBoxState.isEnabled());
		this.markAsCurrentVersionCheckBox.setVisible(markAsActualVersionCheckBoxState.isVisible());

		CheckBoxState mutabilityCheckBox = checkInDialogView.getMutabilityCheckBox();
		this.freezVersionCheckBox.setValue(mutabilityCheckBox.isChecked());
		this.freezVersionCheckBox.setEnabled(mutabilityCheckBox.isEnabled());
		this.freezVersionCheckBox.setVisible(mutabilityCheckBox.isVisible());

		// A checked override option selects overwrite, otherwise a checked new-version option
		// selects new; with neither checked, the default overwrite flag stays and the list keeps
		// its initial selection.
		RadioButtonState makeNewVersionRadioButton = checkInDialogView.getMakeNewVersionRadioButton();
		RadioButtonState overrideRadionButton = checkInDialogView.getOverrideRadionButton();

		if (overrideRadionButton.isChecked()) {
			this.isOverwriteCurrentVersion = true;
			this.versioningSelection.setSelectedIndex(getIndexVersioningOverwrite());
		} else if (makeNewVersionRadioButton.isChecked()) {
			this.isOverwriteCurrentVersion = false;
			this.versioningSelection.setSelectedIndex(getIndexVersioningNew());
		}

		// Options that are disabled or hidden are removed. Because the index lookups go by value,
		// removing overwrite first still finds the new-version item. One item left locks the list;
		// none left hides the list and its caption.
		if (!(overrideRadionButton.isEnabled() && overrideRadionButton.isVisible())) {
			this.versioningSelection.removeItem(getIndexVersioningOverwrite());
		}
		if (!(makeNewVersionRadioButton.isEnabled() && makeNewVersionRadioButton.isVisible())) {
			this.versioningSelection.removeItem(getIndexVersioningNew());
		}
		if (this.versioningSelection.getItemCount() == 1) {
			this.versioningSelection.setEnabled(false);
		} else if (this.versioningSelection.getItemCount() == 0) {
			this.versioning.setVisible(false);
			this.versioningSelection.setVisible(false);
		}

		// The comment is editable only for a new version; a read-only comment is cleared, so an
		// overwrite sends an empty comment.
		this.commentTextArea.setEnabled(!this.isOverwriteCurrentVersion);
		if (this.commentTextArea.isEnabled()) {
			this.commentTextArea.removeStyleName("element-read-only");
		} else {
			this.commentTextArea.addStyleName("element-read-only");
			this.commentTextArea.setText("");
		}

		this.initializeChangeDescriptorsOption(checkedoutDoc, checkInDialogView);

		// The view can only hide a visible file panel, never reveal one that was hidden for a
		// content-free document.
		if (this.fileUploadPanel.isVisible()) {
			this.fileUploadPanel.setVisible(checkInDialogView.isShowFileUpload());
		}

		this.newVersionInformation.setVisible(!this.isOverwriteCurrentVersion);
		// From here on, onPublishChanged updates the mark-as-current value as well.
		this.bInitialised = true;
	}

	/**
	 * Each state of the descriptor option is and-ed with the keychange right, so without that
	 * right the box is unchecked, disabled and hidden whatever the view says.
	 */
	private void initializeChangeDescriptorsOption(CheckedOutDocument checkedoutDoc, CheckInDialogView checkInDialogView) {
		boolean rightNeeded = checkedoutDoc.getDocumentInformation()
				.getInformationTransferObject()
				.hasRight("keychange");
		CheckBoxState changeDescriptorsState = checkInDialogView.getChangeDescriptorsOption();

		this.changeDescriptorsCheckBox.setValue(rightNeeded && changeDescriptorsState.isChecked());
		this.changeDescriptorsCheckBox.setEnabled(rightNeeded && changeDescriptorsState.isEnabled());
		this.changeDescriptorsCheckBox.setVisible(rightNeeded && changeDescriptorsState.isVisible());
	}

	/**
	 * Both lookups return -1 when their value is no longer in the list.
	 */
	private int getIndexVersioningNew() {
		for (int i = 0; i < this.versioningSelection.getItemCount(); i++) {
			if (VERSIONING_NEW.equals(this.versioningSelection.getValue(i))) {
				return i;
			}
		}
		return -1;
	}

	private int getIndexVersioningOverwrite() {
		for (int i = 0; i < this.versioningSelection.getItemCount(); i++) {
			if (VERSIONING_OVERWRITE.equals(this.versioningSelection.getValue(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Asks the DMS service for the post-check-in action of this document and check-in tab session,
	 * then shows any returned scripting view; a failure shows the exception.
	 */
	private void afterCheckedIn() {
		AsyncCallback<ScriptingActionView> callback = new AsyncCallback<ScriptingActionView>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(ScriptingActionView result) {
				showScriptingView(result);
			}
		};
		Settings.getDMSService()
				.onCheckedInAction(this.checkedoutDoc.getDocId(), this.subSessionName, this.checkinTabSession, callback);
	}

	interface CheckInDialogUiBinder extends UiBinder<Widget, CheckInDialog> {
	}

	/**
	 * Hidden file input for the manual route. A change marks the file as manual, which moves OK
	 * from the automatic route to the form post; in automatic mode it also unchecks and locks
	 * leave-checked-out. The label shows the file name only when exactly one file was chosen.
	 */
	private class CheckinFileUpload extends CubeFileUpload implements ChangeHandler {

		public CheckinFileUpload() {
			super();
			this.addChangeHandler(this);
		}

		@Override
		public void onChange(ChangeEvent event) {
			FileList files = CubeDOM.getFiles(Event.as(event.getNativeEvent()));
			CheckInDialog.this.manualSelectedFile = true;
			if (isAutomaticFileUpload()) {
				CheckInDialog.this.leaveDocumentCheckedOutCheckBox.setEnabled(false);
				CheckInDialog.this.leaveDocumentCheckedOutCheckBox.setValue(false);
			}

			if (files.getLength() == 1) {
				File file = files.getItem(0);
				CheckInDialog.this.automaticFilePath.setText(file.getFileName());
				CheckInDialog.this.automaticFilePath.setTitle(file.getFileName());
			}
		}
	}

	/**
	 * Unregisters before hiding, so showCheckinKeychange no longer finds this instance.
	 */
	@Override
	public void hide() {
		MainEntryPoint.get()
				.getCache()
				.getCubeDialogList()
				.remove(CHECKIN_DIALOG);
		super.hide();
	}

	@Override
	public void show() {
		super.show();
		MainEntryPoint.get()
				.getCache()
				.getCubeDialogList()
				.put(CHECKIN_DIALOG, this);

	}

	/**
	 * Looks up the registered dialog and opens the key-change tab for it, using the subsession
	 * that belongs to the given main tab session.
	 */
	public static void showCheckinKeychange(String docId, String mainTabSession) {
		CheckInDialog checkinDialog = (CheckInDialog) MainEntryPoint.get()
				.getCache()
				.getCubeDialogList()
				.get(CHECKIN_DIALOG);
		KeyChangeCheckinTab.openKeyChangeCheckinTab(docId, MainEntryPoint.get()
				.getCache()
				.getSubSessionName(mainTabSession), checkinDialog);
	}

	public String getOpenerTabSession() {
		return this.openerTabSession;
	}

	/**
	 * Clears the native input's value and resets the label text; manualSelectedFile is left as it
	 * was.
	 */
	public void clearFileUpLoad() {
		this.upload.getElement()
				.setPropertyString("value", "");
		setEmptyFilePathName();
	}

	/**
	 * Label text and tooltip get the same translated text, so a shortened label still shows it in
	 * full on hover.
	 */
	private void setAutomaticFilePath() {
		this.automaticFilePath.setText(Intl.getIntl()
				.TXT_AUTOMATIC_FILE_SELECTED());
		this.automaticFilePath.setTitle(Intl.getIntl()
				.TXT_AUTOMATIC_FILE_SELECTED());
	}

	private void setEmptyFilePathName() {
		this.automaticFilePath.setText(Intl.getIntl()
				.TXT_NO_FILE_SELECTED());
		this.automaticFilePath.setTitle(Intl.getIntl()
				.TXT_NO_FILE_SELECTED());
	}
}
