package com.sytavia.evITAWeb.scripting.checkin;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of a document class for checking in new content; the reference is the document class id.
 */
public class CheckinScripting extends ScriptingBase {

	private IDocument document;
	private CheckinOperationType sourceInformation;

	/**
	 * The operation that started the check in.
	 */
	public enum CheckinOperationType {
		CheckIn, ReplaceContent
	}

	/**
	 * Sets the document.
	 */
	public void setDocument(IDocument document) {
		this.document = document;
	}

	/**
	 * Returns the document.
	 */
	public IDocument getDocument() {
		return this.document;
	}

	/**
	 * Sets the source information.
	 */
	public void setSourceInformation(CheckinOperationType sourceInformation) {
		this.sourceInformation = sourceInformation;
	}

	/**
	 * Returns the source information.
	 */
	public CheckinOperationType getSourceInformation() {
		return this.sourceInformation;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCheckin(IDocument newDocument) throws EvitaWebException {
		return noAction("onCheckin");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCheckedIn(IDocument checkedInDocument) throws EvitaWebException {
		return noAction("onCheckedIn");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onPreCheckIn() throws EvitaWebException {
		return noAction("onPreCheckIn");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onPreReplaceContent() throws EvitaWebException {
		return noAction("onPreReplaceContent");
	}
}
