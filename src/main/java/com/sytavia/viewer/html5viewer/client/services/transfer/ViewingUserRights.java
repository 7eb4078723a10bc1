/*
 * Holds one user's viewing permissions as independent boolean flags, split into document rights
 * for overlays and comments and menu rights for viewer tools and actions. A caller fills an
 * instance through the setters, and other code reads it through the getters. Each getter returns
 * its field as is, and each setter overwrites it, so the last call wins and no call order is
 * needed. The class checks no combinations between flags. toString builds a multi-line dump for
 * logging or debugging.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Flags live only in the fields, so every getter reflects exactly the last setter call for that
 * flag. A fresh instance grants nothing until a setter turns a flag on.
 */
public class ViewingUserRights implements IsCubeSerializable
{
	/**
	 * If instances travel through Java serialization, this value must match on the writing and
	 * reading side, or reading fails; keep it when only behaviour changes.
	 */
	private static final long serialVersionUID = 8320439850386587020L;
	
	/**
	 * Fields without an initializer, like this one, start false just like those with an explicit
	 * "= false", because Java zero-initializes boolean fields. The two styles behave the same.
	 */
	private boolean documentRightAddComment;
	private boolean documentRightAddForeign = false;
	private boolean documentRightAddOwn = false;
	private boolean documentRightDeleteComment;
	private boolean documentRightDeleteForeign = false;
	/**
	 * Deleting foreign comments is a flag of its own, apart from documentRightDeleteComment and
	 * documentRightDeleteForeign; setting one leaves the others unchanged.
	 */
	private boolean documentRightDeleteForeignComment;
	private boolean documentRightDeleteOwn = false;
	private boolean documentRightEditComment;
	private boolean documentRightEditForeign = false;
	private boolean documentRightEditForeignComment;
	private boolean documentRightEditOwn = false;
	/**
	 * Showing foreign overlays is not tied to editing, adding or deleting them, so an instance can
	 * allow editing foreign items while this flag is false.
	 */
	private boolean documentRightShowForeign = false;
	private boolean menuRightArrow = false;
	private boolean menuRightCreateOverlaysOnInsoDocuments = false;
	private boolean menuRightDeleteannotations = false;
	private boolean menuRightDeletePartDocument = false;
	private boolean menuRightFreehandline = false;
	private boolean menuRightHyperlink = false;
	private boolean menuRightImportDocument = false;
	private boolean menuRightMarker = false;
	private boolean menuRightNote = false;
	private boolean menuRightOpenInExternalApplication = false;
	private boolean menuRightOverlayManagement = false;
	private boolean menuRightRectangle = false;
	private boolean menuRightSave = false;
	private boolean menuRightSelect = false;
	private boolean menuRightShowHide = false;
	private boolean menuRightStamp = false;
	private boolean menuRightText = false;
	private boolean menuRightUseOverlayMemo = false;
	private boolean menuRightSettings = false;
	/**
	 * These two content-object flags are printed by toString, and their getters use the "has"
	 * prefix instead of "is".
	 */
	private boolean documentRightAddContentObject;
	private boolean documentRightForChangeContentObject;

	
	
	/**
	 * This reads the same documentRightAddOwn field as isDocumentRightAddOwn, so both getters
	 * always return the same value and both change through setDocumentRightAddOwn.
	 */
	public boolean hasDocumentRightAddOwnOverlay() {
		return documentRightAddOwn;
	}

	public boolean isDocumentRightAddComment() {
		return this.documentRightAddComment;
	}

	public boolean isDocumentRightAddForeign() {
		return this.documentRightAddForeign;
	}

	/**
	 * Same field as hasDocumentRightAddOwnOverlay; use either, they cannot disagree.
	 */
	public boolean isDocumentRightAddOwn() {
		return this.documentRightAddOwn;
	}

	public boolean isDocumentRightDeleteComment() {
		return this.documentRightDeleteComment;
	}

	public boolean isDocumentRightDeleteForeign() {
		return this.documentRightDeleteForeign;
	}

	/**
	 * Reads only the foreign-comment delete flag; a true result here does not imply
	 * isDocumentRightDeleteComment is true.
	 */
	public boolean isDocumentRightDeleteForeignComment() {
		return this.documentRightDeleteForeignComment;
	}

	public boolean isDocumentRightDeleteOwn() {
		return this.documentRightDeleteOwn;
	}

	public boolean isDocumentRightEditComment() {
		return this.documentRightEditComment;
	}

	public boolean isDocumentRightEditForeign() {
		return this.documentRightEditForeign;
	}

	public boolean isDocumentRightEditForeignComment() {
		return this.documentRightEditForeignComment;
	}

	public boolean isDocumentRightEditOwn() {
		return this.documentRightEditOwn;
	}

	/**
	 * Callers that need both visibility and edit rights must check this and
	 * isDocumentRightEditForeign separately.
	 */
	public boolean isDocumentRightShowForeign() {
		return this.documentRightShowForeign;
	}

	public boolean isMenuRightArrow() {
		return this.menuRightArrow;
	}

	public boolean isMenuRightCreateOverlaysOnInsoDocuments() {
		return this.menuRightCreateOverlaysOnInsoDocuments;
	}

	/**
	 * The name keeps its lower-case "annotations"; the getter, setter and toString label all use
	 * that exact spelling.
	 */
	public boolean isMenuRightDeleteannotations() {
		return this.menuRightDeleteannotations;
	}

	public boolean isMenuRightDeletePartDocument() {
		return this.menuRightDeletePartDocument;
	}

	public boolean isMenuRightFreehandline() {
		return this.menuRightFreehandline;
	}

	public boolean isMenuRightHyperlink() {
		return this.menuRightHyperlink;
	}

	public boolean isMenuRightImportDocument() {
		return this.menuRightImportDocument;
	}

	public boolean isMenuRightMarker() {
		return this.menuRightMarker;
	}


	public boolean isMenuRightNote() {
		return this.menuRightNote;
	}

	public boolean isMenuRightOpenInExternalApplication() {
		return this.menuRightOpenInExternalApplication;
	}

	public boolean isMenuRightOverlayManagement() {
		return this.menuRightOverlayManagement;
	}

	public boolean isMenuRightRectangle() {
		return this.menuRightRectangle;
	}

	public boolean isMenuRightSave() {
		return this.menuRightSave;
	}

	public boolean isMenuRightSelect() {
		return this.menuRightSelect;
	}

	public boolean isMenuRightShowHide() {
		return this.menuRightShowHide;
	}

	public boolean isMenuRightStamp() {
		return this.menuRightStamp;
	}

	public boolean isMenuRightText() {
		return this.menuRightText;
	}

	public boolean isMenuRightUseOverlayMemo() {
		return this.menuRightUseOverlayMemo;
	}

	/**
	 * Setters assign without validation or notification, so changing a flag after a reader has
	 * cached its value does not update that reader.
	 */
	public void setDocumentRightAddComment(boolean documentRightAddComment) {
		this.documentRightAddComment = documentRightAddComment;
	}

	public void setDocumentRightAddForeign(boolean documentRightAddForeign) {
		this.documentRightAddForeign = documentRightAddForeign;
	}

	/**
	 * Changing this flag affects both isDocumentRightAddOwn and hasDocumentRightAddOwnOverlay,
	 * since they share the field.
	 */
	public void setDocumentRightAddOwn(boolean documentRightAddOwn) {
		this.documentRightAddOwn = documentRightAddOwn;
	}

	public void setDocumentRightDeleteComment(boolean documentRightDeleteComment) {
		this.documentRightDeleteComment = documentRightDeleteComment;
	}

	public void setDocumentRightDeleteForeign(boolean documentRightDeleteForeign) {
		this.documentRightDeleteForeign = documentRightDeleteForeign;
	}

	public void setDocumentRightDeleteForeignComment(boolean documentRightDeleteForeignComment) {
		this.documentRightDeleteForeignComment = documentRightDeleteForeignComment;
	}

	public void setDocumentRightDeleteOwn(boolean documentRightDeleteOwn) {
		this.documentRightDeleteOwn = documentRightDeleteOwn;
	}

	public void setDocumentRightEditComment(boolean documentRightEditComment) {
		this.documentRightEditComment = documentRightEditComment;
	}

	public void setDocumentRightEditForeign(boolean documentRightEditForeign) {
		this.documentRightEditForeign = documentRightEditForeign;
	}

	public void setDocumentRightEditForeignComment(boolean documentRightEditForeignComment) {
		this.documentRightEditForeignComment = documentRightEditForeignComment;
	}

	public void setDocumentRightEditOwn(boolean documentRightEditOwn) {
		this.documentRightEditOwn = documentRightEditOwn;
	}

	public void setDocumentRightShowForeign(boolean documentRightShowForeign) {
		this.documentRightShowForeign = documentRightShowForeign;
	}

	public void setMenuRightArrow(boolean menuRightArrow) {
		this.menuRightArrow = menuRightArrow;
	}

	public void setMenuRightCreateOverlaysOnInsoDocuments(boolean menuRightCreateOverlaysOnInsoDocuments) {
		this.menuRightCreateOverlaysOnInsoDocuments = menuRightCreateOverlaysOnInsoDocuments;
	}

	public void setMenuRightDeleteannotations(boolean menuRightDeleteannotations) {
		this.menuRightDeleteannotations = menuRightDeleteannotations;
	}

	public void setMenuRightDeletePartDocument(boolean menuRightDeletePartDocument) {
		this.menuRightDeletePartDocument = menuRightDeletePartDocument;
	}

	public void setMenuRightFreehandline(boolean menuRightFreehandline) {
		this.menuRightFreehandline = menuRightFreehandline;
	}

	public void setMenuRightHyperlink(boolean menuRightHyperlink) {
		this.menuRightHyperlink = menuRightHyperlink;
	}

	public void setMenuRightImportDocument(boolean menuRightImportDocument) {
		this.menuRightImportDocument = menuRightImportDocument;
	}

	public void setMenuRightMarker(boolean menuRightMarker) {
		this.menuRightMarker = menuRightMarker;
	}

	public void setMenuRightNote(boolean menuRightNote) {
		this.menuRightNote = menuRightNote;
	}

	public void setMenuRightOpenInExternalApplication(boolean menuRightOpenInExternalApplication) {
		this.menuRightOpenInExternalApplication = menuRightOpenInExternalApplication;
	}

	public void setMenuRightOverlayManagement(boolean menuRightOverlayManagement) {
		this.menuRightOverlayManagement = menuRightOverlayManagement;
	}

	public void setMenuRightRectangle(boolean menuRightRectangle) {
		this.menuRightRectangle = menuRightRectangle;
	}

	public void setMenuRightSave(boolean menuRightSave) {
		this.menuRightSave = menuRightSave;
	}

	public void setMenuRightSelect(boolean menuRightSelect) {
		this.menuRightSelect = menuRightSelect;
	}

	public void setMenuRightShowHide(boolean menuRightShowHide) {
		this.menuRightShowHide = menuRightShowHide;
	}

	public void setMenuRightStamp(boolean menuRightStamp) {
		this.menuRightStamp = menuRightStamp;
	}

	public void setMenuRightText(boolean menuRightText) {
		this.menuRightText = menuRightText;
	}

	public void setMenuRightUseOverlayMemo(boolean menuRightUseOverlayMemo) {
		this.menuRightUseOverlayMemo = menuRightUseOverlayMemo;
	}
	
	/**
	 * Concatenates one line per printed flag after the "ViewingUserRights:{" header, in the order
	 * written below, not in field declaration order. A new field shows up in the output only if a
	 * line for it is added here.
	 */
	@Override
	public String toString()
    {
	    StringBuilder buf = new StringBuilder("ViewingUserRights:{");

	    // Each entry starts with a newline and has the form "name =value", for example
	    // "\nmenuRightShowHide =false", so the header sits alone on the first line.
	    buf.append("\nmenuRightShowHide =" + this.menuRightShowHide);
	    buf.append("\nmenuRightHyperlink =" + this.menuRightHyperlink);
	    buf.append("\nmenuRightFreehandline =" + this.menuRightFreehandline);
	    buf.append("\nmenuRightRectangle =" + this.menuRightRectangle);
	    buf.append("\nmenuRightDeleteannotations =" + this.menuRightDeleteannotations);
	    buf.append("\nmenuRightNote =" + this.menuRightNote);
	    buf.append("\nmenuRightOverlayManagement =" + this.menuRightOverlayManagement);
	    
	    // Blank lines only group the appends in the source; they add nothing to the output.
	    buf.append("\nmenuRightArrow =" + this.menuRightArrow);
		buf.append("\nmenuRightStamp =" + this.menuRightStamp);
	    buf.append("\nmenuRightText =" + this.menuRightText);
	    buf.append("\nmenuRightMarker =" + this.menuRightMarker);
	    buf.append("\nmenuRightSelect =" + this.menuRightSelect);
	    buf.append("\nmenuRightSave =" + this.menuRightSave);
	    
	    buf.append("\nmenuRightOpenInExternalApplication =" + this.menuRightOpenInExternalApplication);
	    buf.append("\nmenuRightCreateOverlaysOnInsoDocuments =" + this.menuRightCreateOverlaysOnInsoDocuments);
	    buf.append("\nmenuRightUseOverlayMemo =" + this.menuRightUseOverlayMemo);
	    
	    // The document rights follow the menu rights, owned-overlay flags first, then foreign
	    // ones, then comment and content-object flags.
	    buf.append("\ndocumentRightEditOwn =" + this.documentRightEditOwn);
	    buf.append("\ndocumentRightAddOwn =" + this.documentRightAddOwn);
	    buf.append("\ndocumentRightDeleteOwn =" + this.documentRightDeleteOwn);
	    buf.append("\ndocumentRightShowForeign =" + this.documentRightShowForeign);
	    buf.append("\ndocumentRightEditForeign =" + this.documentRightEditForeign);
	    buf.append("\ndocumentRightAddForeign =" + this.documentRightAddForeign);
	    buf.append("\ndocumentRightDeleteForeign =" + this.documentRightDeleteForeign);
	    buf.append("\ndocumentRightAddComment =" + this.documentRightAddComment);
	    buf.append("\ndocumentRightDeleteComment =" + this.documentRightDeleteComment);
	    buf.append("\ndocumentRightDeleteForeignComment =" + this.documentRightDeleteForeignComment);
	    buf.append("\ndocumentRightEditComment =" + this.documentRightEditComment);
	    buf.append("\ndocumentRightEditForeignComment =" + this.documentRightEditForeignComment);
	    buf.append("\ndocumentRightAddContentObject =" + this.documentRightAddContentObject);
	    buf.append("\ndocumentRightForChangeContentObject =" + this.documentRightForChangeContentObject);
	    
	    // The closing brace follows the last value directly with no newline, so the result ends in
	    // "documentRightForChangeContentObject =false}" for a fresh instance.
	    buf.append("}");
	    
	    return buf.toString();
    }


	/**
	 * Returns the add-content-object flag; false unless setDocumentRightAddContentObject(true) was
	 * called.
	 */
	public boolean hasDocumentRightAddContentObject() {
		return documentRightAddContentObject;
	}

	public void setDocumentRightAddContentObject(boolean documentRightAddContentObject) {
		this.documentRightAddContentObject = documentRightAddContentObject;
	}

	/**
	 * Returns the change-content-object flag, set only through
	 * setDocumentRightForChangeContentObject.
	 */
	public boolean hasDocumentRightForChangeContentObject() {
		return documentRightForChangeContentObject;
	}

	public void setDocumentRightForChangeContentObject(boolean documentRightForChangeContentObject) {
		this.documentRightForChangeContentObject = documentRightForChangeContentObject;
	}

	/**
	 * Reads the settings-menu flag, which starts false like the others.
	 */
	public boolean isMenuRightSettings() {
		return menuRightSettings;
	}

	/**
	 * Plain assignment like the other setters.
	 */
	public void setMenuRightSettings(boolean menuRightSettings) {
		this.menuRightSettings = menuRightSettings;
	}
	
}
