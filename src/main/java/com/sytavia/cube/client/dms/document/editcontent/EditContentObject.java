/*
 * Serializable carrier for one edit-content operation. The tab fills it and sends it to the
 * server, and the server's returned copy replaces the client's copy. It holds the document and
 * tab-session ids, the mask's submit values, the HTML5 viewer ticket, the check-in options and the
 * checked-out document. The server's returned copy also carries its validation errors. The
 * check-in fields keep their declared defaults until the check-in dialog maps its own values over
 * them, just before the content is executed.
 */
package com.sytavia.cube.client.dms.document.editcontent;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class EditContentObject implements IsCubeSerializable {

	private static final long serialVersionUID = 7326182861889648072L;

	private ControlsTransferObject controlsTransferObject;

	private String docId;
	private String uuid;
	/**
	 * Becomes the only entry in the viewer's document id list when the tab builds its HTML5
	 * viewer.
	 */
	private String docIdForDummyDoc;
	/**
	 * Names the tab and its mask renderer, and is used to look up the sub-session name for the
	 * service calls.
	 */
	private String tabSession;
	private String openerTabSession;
	private String parentTabSession;
	/**
	 * Passed unchanged into the check-in dialog's constructor.
	 */
	private int mutability;

	// checkin
	private boolean checkInCreateNewVersion = true;
	/**
	 * Before the dialog maps its values, the defaults are: create, publish and mark a new version
	 * as current; do not leave the document checked out; do not freeze the version.
	 */
	private boolean checkInPublishNewVersion = true;
	private String checkInComment = "";
	private boolean checkInLeaveCheckedOut = false;
	private boolean checkInFreezeVersion = false;
	private boolean checkInMarksAsCurrentVersion = true;
	/**
	 * Read from the server's returned copy. It is handed to the check-in dialog, and its exact
	 * checked-out version id selects the SmartCube file to delete.
	 */
	private CheckedOutDocument checkedOutDocument;

	/**
	 * Null until saveSubmitValues copies the mask renderer's submit value map in.
	 */
	private Map<String, String> submitValues;

	private String displayText = "";

	/**
	 * Never null on a new instance and has no setter, so its contents change only through the
	 * returned reference. Non-empty validation errors on the returned copy stop the tab before the
	 * check-in dialog opens.
	 */
	private Errors maskValidationErrors = new Errors();

	private boolean showHtml5Viewer = false;

	private ScriptingActionView scriptingActionView;

	/**
	 * Written from the viewer's ticket id in saveSubmitValues whenever a viewer exists. Otherwise
	 * it stays null.
	 */
	private String html5Ticket;

	private boolean keepOriginalRepresentationsContent = false;
	/**
	 * Checked together with the SmartCube checkout preference to decide whether the SmartCube file
	 * is deleted after check-in.
	 */
	private boolean isCheckedOutBefore = false;

	/**
	 * Leaves every field at its declared initial value.
	 */
	public EditContentObject() {
	}

	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTabSession() {
		return tabSession;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public String getOpenerTabSession() {
		return openerTabSession;
	}

	public void setOpenerTabSession(String openerTabSession) {
		this.openerTabSession = openerTabSession;
	}
	
	public String getParentTabSession() {
		return parentTabSession;
	}
	
	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	/**
	 * The docId for the dummy doc, which is displayed in the {@link EditContentTab}.
	 */
	public String getDocIdForDummyDoc() {
		return docIdForDummyDoc;
	}

	public void setDocIdForDummyDoc(String docIdForDummyDoc) {
		this.docIdForDummyDoc = docIdForDummyDoc;
	}

	public int getMutability() {
		return mutability;
	}

	public void setMutability(int mutability) {
		this.mutability = mutability;
	}

	public boolean isCheckInCreateNewVersion() {
		return checkInCreateNewVersion;
	}

	public void setCheckInCreateNewVersion(boolean checkInCreateNewVersion) {
		this.checkInCreateNewVersion = checkInCreateNewVersion;
	}

	public boolean isCheckInPublishNewVersion() {
		return checkInPublishNewVersion;
	}

	public void setCheckInPublishNewVersion(boolean checkInPublishNewVersion) {
		this.checkInPublishNewVersion = checkInPublishNewVersion;
	}

	public String getCheckInComment() {
		return checkInComment;
	}

	public void setCheckInComment(String checkInComment) {
		this.checkInComment = checkInComment;
	}

	public boolean isCheckInLeaveCheckedOut() {
		return checkInLeaveCheckedOut;
	}

	public void setCheckInLeaveCheckedOut(boolean checkInLeaveCheckedOut) {
		this.checkInLeaveCheckedOut = checkInLeaveCheckedOut;
	}

	public boolean isCheckInFreezeVersion() {
		return checkInFreezeVersion;
	}

	public void setCheckInFreezeVersion(boolean checkInFreezeVersion) {
		this.checkInFreezeVersion = checkInFreezeVersion;
	}

	public boolean isCheckInMarksAsCurrentVersion() {
		return checkInMarksAsCurrentVersion;
	}

	public void setCheckInMarksAsCurrentVersion(boolean checkInMarksAsCurrentVersion) {
		this.checkInMarksAsCurrentVersion = checkInMarksAsCurrentVersion;
	}

	public void setCheckedOutDocument(CheckedOutDocument checkedOutDocument) {
		this.checkedOutDocument = checkedOutDocument;
	}

	public CheckedOutDocument getCheckedOutDocument() {
		return checkedOutDocument;
	}

	public void setSubmitValues(Map<String, String> submitValues) {
		this.submitValues = submitValues;
	}

	public Map<String, String> getSubmitValues() {
		return submitValues;
	}

	/**
	 * Returns the live Errors instance rather than a copy, because no setter exists to replace it.
	 */
	public Errors getMaskValidationErrors() {
		return maskValidationErrors;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public boolean isShowHtml5Viewer() {
		return showHtml5Viewer;
	}

	public void setShowHtml5Viewer(boolean showHtml5Viewer) {
		this.showHtml5Viewer = showHtml5Viewer;
	}

	public ScriptingActionView getScriptingActionView() {
		return scriptingActionView;
	}
	
	public void setScriptingActionView(ScriptingActionView scriptingActionView) {
		this.scriptingActionView = scriptingActionView;
	}

	public String getHtml5Ticket() {
		return html5Ticket;
	}

	public void setHtml5Ticket(String html5Ticket) {
		this.html5Ticket = html5Ticket;
	}

	public boolean isKeepOriginalRepresentationsContent() {
		return keepOriginalRepresentationsContent;
	}

	public void setKeepOriginalRepresentationsContent(boolean keepOriginalRepresentationsContent) {
		this.keepOriginalRepresentationsContent = keepOriginalRepresentationsContent;
	}

	public boolean isCheckedOutBefore() {
		return isCheckedOutBefore;
	}

	/**
	 * The parameter drops the "is" prefix, but it is written to the field isCheckedOutBefore.
	 */
	public void setCheckedOutBefore(boolean checkedOutBefore) {
		isCheckedOutBefore = checkedOutBefore;
	}
}
