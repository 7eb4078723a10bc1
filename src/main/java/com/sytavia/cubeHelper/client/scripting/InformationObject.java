/*
 * Describes one item to open or act on. It holds an id and an int type code, the selected node and
 * the elements selected inside it, and flags and a status that govern how the item may be shown.
 * canViewInDocCompontent combines several of these flags into one yes-or-no answer. An optional
 * NavigationTileInformation links the item to a navigation tile.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class InformationObject implements IsCubeSerializable {

	private static final long serialVersionUID = -51880625150066873L;

	/**
	 * Type codes for setType and the two-argument constructor. The field accepts any int, and only
	 * DOCUMENT is tested here, in canViewInDocCompontent.
	 */
	public static final int DOCUMENT_OR_FOLDER = 1;
	public static final int DOCUMENT = 2;
	public static final int FOLDER = 3;
	public static final int WORKITEM = 4;
	public static final int TASK = 6;
	public static final int DIRECTORY = 7;
	public static final int DESCRIPTOR_MODIFICATION_FOR_DOCUMENT = 5;

	private String id = "";
	/**
	 * Zero matches no code, so an object built with the no-argument constructor never passes the
	 * DOCUMENT test.
	 */
	private int type = 0;
	private String nodeId;
	/**
	 * The wildcard type lets a list of any InformationObject subclass be stored. The field stays
	 * null until it is set.
	 */
	private List<? extends InformationObject> selectedElementsInNode;
	private boolean openExclusive = false;

	/**
	 * Defaults to true while the other flags default to false, so viewing is allowed unless it is
	 * turned off.
	 */
	private boolean canView = true;

	private boolean wikiDocument;

	private boolean indexOnly = false;
	private boolean isExternal = false;
	/**
	 * Starts at -1 until setStatus is called; no code here gives any value a meaning.
	 */
	private int status = -1;
	private String customdialogType = null;
	private boolean contentLink = false;
	private boolean commentsOnly = false;
	
	/**
	 * Package-private, so code in the same package may set it directly. It is null unless set, and
	 * toString skips it while null.
	 */
	NavigationTileInformation navigationTileInformation = null;

	public InformationObject() {
	}

	public InformationObject(int type, String id) {
		this.type = type;
		this.id = id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return this.id;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Returns nodeId. The getter and setter names differ from the field name.
	 */
	public String getSelectedNode() {
		return this.nodeId;
	}

	public List<? extends InformationObject> getSelectedElements() {
		return this.selectedElementsInNode;
	}

	public void setSelectedNode(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setSelectedElementsInNode(List<? extends InformationObject> selectedElementsInNode) {
		this.selectedElementsInNode = selectedElementsInNode;
	}

	public void setOpenExclusive(boolean openExclusive) {
		this.openExclusive = openExclusive;
	}

	public boolean ifOpenExclusive() {
		return this.openExclusive;
	}

	/**
	 * Skips selectedElementsInNode and navigationTileInformation when they are null. isExternal
	 * and the dialog type are never printed.
	 */
	@Override
	public String toString() {
		final StringBuilder stringBuilder = new StringBuilder("InformationObject:{");
		stringBuilder.append("\nid =").append(this.id);
		stringBuilder.append("\ntype =").append(this.type);
		stringBuilder.append("\nnodeId =").append(this.nodeId);
		if (this.selectedElementsInNode != null) {
			stringBuilder.append("\nselectedElementsInNode =").append(this.selectedElementsInNode.toString());
		}
		stringBuilder.append("\nopenExclusive =").append(this.openExclusive);
		stringBuilder.append("\nwikiDocument =").append(this.wikiDocument);
		stringBuilder.append("\nindexOnly =").append(this.indexOnly);
		stringBuilder.append("\ncanView =").append(this.canView);
		stringBuilder.append("\nstatus =").append(this.status);
		stringBuilder.append("\ncontentLink =").append(this.contentLink);
		stringBuilder.append("\ncommentsOnly =").append(this.commentsOnly);
		if(this.navigationTileInformation != null){
			stringBuilder.append("\nnavigationTileInformation =").append(this.navigationTileInformation.toString());
		}
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public boolean canView() {
		return this.canView;
	}

	public void setCanView(boolean canView) {
		this.canView = canView;
	}

	public boolean isWikiDocument() {
		return this.wikiDocument;
	}

	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}

	public boolean isIndexOnly() {
		return this.indexOnly;
	}

	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	/**
	 * All five conditions must hold: viewing is allowed; the item is either not index-only or is
	 * comments-only; it is not a wiki document; its type is exactly DOCUMENT; and it is not
	 * external. For example, indexOnly true with commentsOnly true and type 2 passes, while the
	 * same object with type 1 (DOCUMENT_OR_FOLDER) fails.
	 */
	public boolean canViewInDocCompontent() {
		return this.canView() && (!this.isIndexOnly() || this.isCommentsOnly()) && !this.isWikiDocument() && this.getType() == DOCUMENT && !this.isExternal;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isExternal() {
		return this.isExternal;
	}

	public void setExternal(boolean isExternal) {
		this.isExternal = isExternal;
	}

	public String getDialogType() {
		return this.customdialogType;
	}

	public void setDialogType(String customdialogType) {
		this.customdialogType = customdialogType;
	}

	public boolean isContentLink() {
		return this.contentLink;
	}

	public void setContentLink(boolean contentLink) {
		this.contentLink = contentLink;
	}

	public boolean isCommentsOnly() {
		return this.commentsOnly;
	}

	public void setCommentsOnly(boolean commentsOnly) {
		this.commentsOnly = commentsOnly;
	}

	public NavigationTileInformation getNavigationTileInformation() {
		return navigationTileInformation;
	}

	public void setNavigationTileInformation(NavigationTileInformation navigationTileInformation) {
		this.navigationTileInformation = navigationTileInformation;
	}

}
