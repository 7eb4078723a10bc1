package com.sytavia.additionalelements.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

/**
 * Client-side data holder for one additional element. Equality and hash use only id, comment,
 * creatorId and title, so two items differing only in dates, state or flags are equal.
 */
public class AdditionalElementItem implements IsCubeSerializable {

	private static final long serialVersionUID = 5569141858563896250L;
	
	
	///////////
	// states
	//////////

	private String comment = "";  
	private String modifiedByDescription = "";  
	private String createdByDescription = "";
	/**
	 * Title and id start as null, unlike the other strings, which start empty. Both equals and
	 * hashCode treat null explicitly.
	 */
	private String title = null;
	private String creatorId = "";
	private String creatorDisplayName = "";
	private Date creationDate = new Date();
	private Date modificationDate = new Date();
	/**
	 * A freshly constructed item counts as PERSISTENT, not NEW. Callers creating a new element
	 * must set the state themselves.
	 */
	private ItemState state = ItemState.PERSISTENT;
	private String id = null;
	private String userIconUrl = null;
	private AdditionalElementType additionalElementType;
	private String referenceInformationObjectId = "";
	private boolean hasReference = false;
	private boolean isLocalModifiedItem = false;
	private boolean isNew = false;


	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}


	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}


	/**
	 * @return the modifiedByDescription
	 */
	public String getModifiedByDescription() {
		return modifiedByDescription;
	}


	/**
	 * @param string the modifiedByDescription to set
	 */
	public void setModifiedByDescription(String string) {
		this.modifiedByDescription = string;
	}


	public String getCreatedByDescription() {
		return createdByDescription;
	}


	public void setCreatedByDescription(String createdByDescription) {
		this.createdByDescription = createdByDescription;
	}


	public String getCreatorID() {
		return creatorId;
	}


	public void setCreatorID(String creatorId) {
		this.creatorId = creatorId;
	}


	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}


	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}


	/**
	 * @return the modificationDate
	 */
	public Date getModificationDate() {
		return modificationDate;
	}


	/**
	 * @param modificationDate the modificationDate to set
	 */
	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}


	/**
	 * @return the state
	 */
	public ItemState getState() {
		return state;
	}


	/**
	 * @param newstate the state to set
	 */
	public void setState(ItemState newstate) {
		this.state = newstate;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Get the creator display name
	 * @return creator display name
	 */
	public String getCreatorDisplayName() {
		return creatorDisplayName;
	}

	/**
	 * Set the creator display name
	 * @param creatorDisplayName creator display name
	 */
	public void setCreatorDisplayName(String creatorDisplayName) {
		this.creatorDisplayName = creatorDisplayName;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		// Returns the title field. Subject and title are the same value, and equals compares it
		// through this getter.
		return title;
	}


	/**
	 * @param title the subject to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	

	/**
	 * @return the userIcon
	 */
	public String getUserIcon() {
		return userIconUrl;
	}


	/**
	 * @param userIconUrl the userIcon to set
	 */
	public void setUserIcon(String userIconUrl) {
		this.userIconUrl = userIconUrl;
	}

	/**
	 * Each state carries a fixed int code used by fromValue and getValue. The codes must stay
	 * unique, because fromValue returns the first match.
	 */
	public enum ItemState implements IsCubeSerializable {
		NEW(1),
		MODIFIED(2),
		DELETED(3),
		PERSISTENT(4);

		int i;

		ItemState(int i) {
			this.i = i;
		}

		/**
		 * Linear search over the four constants. An unknown code, for example 0 or 5, yields null
		 * rather than an exception.
		 */
		public static ItemState fromValue(int i) {
			ItemState result = null;
			for(ItemState iter: ItemState.values()) {
				if(iter.i == i) {
					result = iter;
					break;
				}
			}
			return result;
		}

		public int getValue() {
			return i;
		}
	}
	
	public enum AdditionalElementType implements IsCubeSerializable {
		COMMENT,
		RATING,
		TASK,
		AUDITTRAIL
	}


	/**
	 * Access the item type
	 * @return item type
	 */
	public AdditionalElementType getAdditionalElementType() {
		return additionalElementType;
	}


	/**
	 * Set the item type
	 * @param additionalElementItemType additional element type
	 */
	public void setAdditionalElementType(AdditionalElementType additionalElementItemType) {
		this.additionalElementType = additionalElementItemType;
	}


	/**
	 * Get the id of the information object, which is referenced at the current additional element item
	 * @return information object id
	 */
	public String getReferenceInformationObjectId() {
		return referenceInformationObjectId;
	}


	/**
	 * Set the id of the information object, which is referenced at the current additional element item
	 * @param referenceInformationObjectId information object id
	 */
	public void setReferenceInformationObjectId(String referenceInformationObjectId) {
		this.referenceInformationObjectId = referenceInformationObjectId;
	}
	
	/**
	 * Access to the local modification tag.
	 * @return local modified tag
	 */
	public boolean isLocalModifiedItem() {
		return isLocalModifiedItem;
	}


	/**
	 * Access to the local modification tag.
	 * @param isLocalModifiedTask true, if the item is modified locally
	 */
	public void setLocalModifiedItem(boolean isLocalModifiedTask) {
		this.isLocalModifiedItem = isLocalModifiedTask;
	}
	
	 
	public boolean isNew() {
		return isNew;
	}


	
	/**
	 * @param isNewTag new tag
	 */
	public void setNew(boolean isNewTag) {
		this.isNew = isNewTag;
	}

	/**
	 * Access to the reference tag state, true, if the item is referenced from an other Additional Element item
	 * @return reference tag state
	 */
	public boolean isHasReference() {
		return hasReference;
	}

	/**
	 * Mark item, that the item is referenced from an other additional elements item.
	 * @param hasReference
	 */
	public void setHasReference(boolean hasReference) {
		this.hasReference = hasReference;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		// Any object that is not an AdditionalElementItem, including null, gives false. Subclasses
		// are accepted, because instanceof is used.
		boolean result = false;
		if (obj instanceof AdditionalElementItem) {
			AdditionalElementItem item = (AdditionalElementItem) obj;
			result = notNullEquals(id, item.getId())
				&& notNullEquals(comment, item.getComment())
				&& notNullEquals(creatorId, item.getCreatorID())
				&& notNullEquals(title, item.getSubject());
		}
		return result;
	}

	/**
	 * Two nulls count as equal, while null against a value does not.
	 */
	protected boolean notNullEquals(Object a, Object b) {
		return ((a == null && b == null) ||(a != null && a.equals(b)));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Sums the hashes of the same four fields that equals compares, skipping nulls, so equal
		// items always get equal hashes. Addition is order-independent, so swapped field values
		// can collide.
		int hash = 0;
		if (getId() != null) {
			hash += getId().hashCode();
		}
		if (getComment() != null) {
			hash += getComment().hashCode();
		}
		if (getCreatorID() != null) {
			hash += getCreatorID().hashCode();
		}
		if (getSubject() != null) {
			hash += getSubject().hashCode();
		}
		return hash;
	}
}
