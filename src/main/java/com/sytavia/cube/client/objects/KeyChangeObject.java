/*
 * Carries the options for opening or showing one document in a tab: its id and name, the tab
 * sessions it belongs to, read-only and display flags, and a target document class. Most members
 * are plain accessors; the exceptions are that getId, getDocId, setId and setDocId all share the
 * one docId field, that setReadOnly also sets viewerReadOnly, and that hideDocument clears
 * showDocument.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class KeyChangeObject extends MaskObject implements IsCubeSerializable {

	private static final long serialVersionUID = -3356779790444053041L;

	/**
	 * Starts false; read through ifCheckForNewVersionOnShow rather than an is-prefixed getter.
	 */
	private boolean checkForNewVersionOnShow	= false;

	private boolean contentLink;

	private boolean commentsOnly;

	private String customDialogType;

	/**
	 * Shared by the id and docId accessors, so setting either name changes both readings.
	 */
	private String						docId						= "";

	private boolean fillInformationObject;

	private boolean indexOnly				= false;

	private String						name						= "";

	/**
	 * Both sessions start as null, unlike docId and name which start empty.
	 */
	private String parentTabSession, openerListTabSession;

	private boolean readOnly			= false;

	private boolean retentionQueryClass = false;

	/**
	 * Starts true, so a document is shown unless hideDocument or setShowDocument(false) is called.
	 */
	private boolean showDocument		= true;

	private String tabSession;

	/**
	 * Starts at 19 and is replaced only through setTabWidgetId.
	 */
	private int tabWidgetId 			= 19;

	private String targetDocClass 		= null;

	private boolean viewerReadOnly		= false;

	private boolean wikiDocument;

	public String getCustomDialogType() {
		return customDialogType;
	}

	public String getDocId() {
		return docId;
	}

	public String getId() {
		return docId;
	}

	public String getName() {
		return name;
	}

	public String getOpenerListTabSession() {
		return openerListTabSession;
	}

	/**
	 * @return the parentTabSession
	 */
	public String getParentTabSession() {
		return parentTabSession;
	}

	public String getTabSession() {
		return tabSession;
	}

	public int getTabWidgetId() {
		return tabWidgetId;
	}

	/**
	 * @return the targetDocClass
	 */
	public String getTargetDocClass() {
		return targetDocClass;
	}

	/**
	 * Has the same effect as setShowDocument(false); there is no matching method to show again
	 * other than setShowDocument(true).
	 */
	public void hideDocument() {
		showDocument = false;
	}

	public boolean ifCheckForNewVersionOnShow() {
		return checkForNewVersionOnShow;
	}

	public boolean	isContentLink() {
		return contentLink;
	}

	/**
	 * @return the commentsOnly
	 */
	public boolean	isCommentsOnly() {
		return commentsOnly;
	}

	public boolean isFillInformationObject()
	{
		return fillInformationObject;
	}

	public boolean isIndexOnly() {
		return indexOnly;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isRetentionQueryClass() {
		return retentionQueryClass;
	}

	public boolean isShowDocument() {
		return showDocument;
	}

	/**
	 * @return the viewerReadOnly
	 */
	public boolean isViewerReadOnly() {
		return viewerReadOnly;
	}

	public boolean isWikiDocument() {
		return wikiDocument;
	}

	public void setCheckForNewVersionOnShow(boolean checkForNewVersionOnShow) {
		this.checkForNewVersionOnShow = checkForNewVersionOnShow;
	}

	/**
	 * @param contentLink the contentLink to set
	 */
	public void setContentLink(boolean contentLink) {
		this.contentLink = contentLink;
	}

	public void setCustomDialogType(String customDialogType) {
		this.customDialogType = customDialogType;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public void setFillInformationObject(boolean fillInformationObject) {
		this.fillInformationObject = fillInformationObject;
	}

	/**
	 * Writes docId, the same field setDocId writes.
	 */
	public void setId(String id) {
		this.docId = id;
	}

	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenerListTabSession(String openerListTabSession) {
		this.openerListTabSession = openerListTabSession;
	}

	/**
	 * @param parentTabSession the parentTabSession to set
	 */
	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	/**
	 * @param readOnly the readOnly to set; also applied to the viewer
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		// Because this overwrites viewerReadOnly, a different viewer setting must be applied with
		// setViewerReadOnly after this call, or it is lost; for example setViewerReadOnly(true)
		// then setReadOnly(false) leaves the viewer editable.
		setViewerReadOnly(readOnly);
	}

	public void setRetentionQueryClass(boolean retentionQueryClass) {
		this.retentionQueryClass = retentionQueryClass;
	}

	public void setShowDocument(boolean showDocument) {
		this.showDocument = showDocument;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public void setTabWidgetId(int tabWidgetId) {
		this.tabWidgetId = tabWidgetId;
	}

	/**
	 * @param targetDocClass the targetDocClass to set
	 */
	public void setTargetDocClass(String targetDocClass) {
		this.targetDocClass = targetDocClass;
	}

	/**
	 * @param viewerReadOnly the viewerReadOnly to set
	 */
	public void setViewerReadOnly(boolean viewerReadOnly) {
		this.viewerReadOnly = viewerReadOnly;
	}

	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}

	/**
	 * @param commentsOnly the commentsOnly to set
	 */
	public void setCommentsOnly(boolean commentsOnly) {
		this.commentsOnly = commentsOnly;
	}



}
