/*
 * Serializable transfer object describing one annotation: its ids, position as part and page, text
 * and memo lines, users, dates, type, URL and a delete flag. The string helpers flatten the line
 * arrays for display, and compare orders annotations by part and then by page.
 */
package com.sytavia.viewer.annotationlist.client.service.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

public class Annotation implements IsCubeSerializable {
	
	private static final long serialVersionUID = 1443168373499731052L;
	private String layerGUID;
	private String temporaryID;
	private int page;
	private int part;
	private String[] text;
	private String creatingUser;
	private String modifyingUser;
	private Date modificationDate;
	private Date creationDate;
	private AnnotationOverviewRepresentation representation = null;
	/**
	 * Defaults to UNKNOWN_OVERLAY, so an annotation whose type was never set still has a non-null
	 * value for switch statements.
	 */
	private AnnoType annoType = AnnoType.UNKNOWN_OVERLAY;
	private String[] memo;
	private String url;
	private boolean canDelete;
	
	public String getModifyingUser() {
		return modifyingUser;
	}
	public void setModifyingUser(String modifyingUser) {
		this.modifyingUser = modifyingUser;
	}
	public void setTemporaryLayerID(String id) {
		this.layerGUID = id;
	}
	public void setTemporaryID(String id) {
		this.temporaryID = id;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	public void setPart(int part) {
		this.part = part;
	}
	public void setText(String[] strings) {
		this.text = strings;
	}
	public void setCreatingUser(String creatingUser) {
		this.creatingUser = creatingUser;
	}
	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	public String getTemporaryID() {
		return temporaryID;
	}
	public String getTemporaryLayerID() {
		return layerGUID;
	}
	public int getPage() {
		return page;
	}
	public int getPart() {
		return part;
	}
	public String[] getText() {
		return text;
	}
	/**
	 * Each line is followed by one space, so {"a","b"} gives "a b " with a trailing space. A null
	 * array gives "".
	 */
	public String getTextAsString() {
		StringBuilder tempText = new StringBuilder();
		if (text != null) {
			for (String line : text) {
				tempText.append(line)
				.append(" ");
			}
		}
		return tempText.toString();
	}
	public String getCreatingUser() {
		return creatingUser;
	}
	public Date getModificationDate() {
		return modificationDate;
	}
	public Date getCreationDate() {
		return creationDate;
	}
	public AnnoType getAnnoType() {
		return annoType;
	}
	public void setAnnoType(AnnoType annoType) {
		this.annoType = annoType;
	}
	public AnnotationOverviewRepresentation getRepresentation() {
		return representation;
	}
	public void setRepresentation(AnnotationOverviewRepresentation representation) {
		this.representation = representation;
	}
	public String[] getMemo() {
		return memo;
	}
	public String getMemoAsString() {
		StringBuilder tempText = new StringBuilder();
		if (memo != null) {
			for (String line : memo) {
				tempText.append(line)
				.append(" ");
			}
		}
		return tempText.toString();
	}
	
	/**
	 * Falls back to the memo when the text is null, empty or only whitespace. The text is returned
	 * untrimmed otherwise.
	 */
	public String getAnnotationTextOrMemoText() {
		if(getTextAsString().trim().isEmpty()){
			return getMemoAsString();
		}
		return getTextAsString();
	}
	
	public void setMemo(String[] memo) {
		this.memo = memo;
	}
	/**
	 * Part decides first and page only breaks ties. Example: part 1, page 5 against part 2, page 1
	 * gives -1. Throws NullPointerException if the argument is null.
	 */
	public int compare(Annotation annotation1) {
		int compare = compare(this.getPart(), annotation1.getPart());
		if (compare == 0) {
			 compare = compare(this.getPage(), annotation1.getPage());
		}
		return compare;
	}
	
	/**
	 * Returns exactly -1, 0 or 1 and avoids subtraction, so extreme int values cannot overflow.
	 */
	public int compare (int first, int second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}
	
	public enum AnnoType implements IsCubeSerializable {
		ARROW_OVERLAY,
		COMMENT_OVERLAY,
		FREEHAND_OVERLAY,
		LINK_OVERLAY,
		MARKER_OVERLAY,
		NOTE_OVERLAY,
		STAMP_OVERLAY,
		UNKNOWN_OVERLAY, RECTANGLE_OVERLAY
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean canDelete() {
		return canDelete;
	}
	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}
	
}
