package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Entry for an opened document, kept with its tab sessions and list state.
 */
public class HistoryObject extends MaskObject implements IsCubeSerializable {

	private static final long serialVersionUID = 716890948163945187L;

	/**
	 * getId and setId read and write this field.
	 */
	private String docId				= ""; // id

	private String parentTabSession		= ""; // parent tab session

	private boolean fromDocumentViewer 	= false;

	private boolean wikiDocument		= false;

	/**
	 * Starts at 1; the values are not defined in this class.
	 */
	private int openerResultListState	= 1;

	private boolean retentionQueryClass = false;

	/**
	 * Null until set, unlike the other strings, which start empty.
	 */
	private String viewerTabSession; // a second tab session for the viewer

	private String versionListUsage		= "";

	private String resultListId			= "";

	public boolean isFromDocumentViewer() {
		return fromDocumentViewer;
	}

	/**
	 * The parameter name differs from the field, but the value goes into fromDocumentViewer.
	 */
	public void setFromDocumentViewer(boolean fromSearchList) {
		this.fromDocumentViewer = fromSearchList;
	}

	public String getId()
	{
		return docId;
	}

	public void setId( String id )
	{
		this.docId = id;
	}

	public boolean isRetentionQueryClass()
	{
		return retentionQueryClass;
	}

	public void setRetentionQueryClass( boolean retentionQueryClass )
	{
		this.retentionQueryClass = retentionQueryClass;
	}

	/**
	 * @return the parentTabSession
	 */
	public String getParentTabSession() {
		return parentTabSession;
	}

	/**
	 * @param parentTabSession the parentTabSession to set
	 */
	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	/**
	 * @return the openerResultListState
	 */
	public int getOpenerResultListState() {
		return openerResultListState;
	}

	/**
	 * @param openerResultListState the openerResultListState to set
	 */
	public void setOpenerResultListState(int openerResultListState) {
		this.openerResultListState = openerResultListState;
	}

	/**
	 * @param wikiDocument the wikiDocument to set
	 */
	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}

	/**
	 * @return the wikiDocument
	 */
	public boolean isWikiDocument() {
		return wikiDocument;
	}

	/**
	 * @param viewerTabSession the viewerTabSession to set
	 */
	public void setViewerTabSession(String viewerTabSession) {
		this.viewerTabSession = viewerTabSession;
	}

	/**
	 * @return the viewerTabSession
	 */
	public String getViewerTabSession() {
		return viewerTabSession;
	}

	/**
	 * @return the versionListUsage
	 */
	public String getVersionListUsage() {
		return versionListUsage;
	}

	/**
	 * @param versionListUsage the versionListUsage to set
	 */
	public void setVersionListUsage(String versionListUsage) {
		this.versionListUsage = versionListUsage;
	}

	public String getResultListId() {
		return resultListId;
	}

	public void setResultListId(String resultListId) {
		this.resultListId = resultListId;
	}

}
