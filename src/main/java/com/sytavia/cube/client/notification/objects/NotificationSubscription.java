package com.sytavia.cube.client.notification.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;

/**
 * Class for notification subscription
 * Explanation of the meaning
 * A notification subscription works as follows– it is associated with a persistent data element (e.g. VFolder or document). When a relevant change is made to this object, cube tries to notify people who are interested in the changes.
 *  This list of interested people is defined in the appropriate notification subscription. That implies:
 *   A notification subscription could be seen as an intelligent address book. This „book“ tells somebody what has to be taken into account in case of changes of the given object or search result
 *   Recipients of notification subscriptions are mostly user accounts but, in some cases, it could be also diversified to account groups, orga units, workbaskets or workbasket groups       
 * Idea:
 * Down To Base-> From My Work
 *   |-- Notification Subscription Folder (default filter for both reference objects would be “own”)
 *          |-- Follow a specific document [NS: reference object = document]
 *          |-- Follow a specific VFolder [NS:reference object = VFolder]
 *          |-- Searches [NS1: object references: query or tab for a query in Down To Base | NS2: … | e.g. default filter for Task Panel’s result “own documents”]
 */
public class NotificationSubscription implements IsCubeSerializable {
	
	private static final long serialVersionUID = -125579803325388639L;

	/**
	 * Null until the subscription has been stored.
	 */
	private String id = null;

	private String preSelectedNotificationOnGrid = null;
	
	private PropertyItemValues values = new PropertyItemValues();
	
	private boolean isReceiverTypeChangePossible = false;
	
	private String defaultSubjectNotificationTemplateID = null;
	
	private String defaultBodyNotificationTemplateID = null;
	
	/**
	 * Defaults to ANY, so neither isSubscriptionQuery nor isWorkbasketSubscriptionQuery is true
	 * until setType has been called.
	 */
	private NotificationSubcriptionType notificationType = NotificationSubcriptionType.ANY;
		
	/**
	 * Returns the id
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id
	 * @param id the id to set
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * Returns preSelectedNotificationOnGrid
	 * @return the preSelectedNotificationOnGrid
	 */
	public String getPreSelectedNotificationOnGrid() {
		return preSelectedNotificationOnGrid;
	}

	/**
	 * Sets preSelectedNotificationOnGrid
	 * @param preSelectedNotificationOnGrid the preSelectedNotificationOnGrid to set
	 */
	public void setPreSelectedNotificationOnGrid(String preSelectedNotificationOnGrid) {
		this.preSelectedNotificationOnGrid = preSelectedNotificationOnGrid;
	}

	/**
	 * Returns the property item values
	 * @return Returns the values
	 */
	public PropertyItemValues getValues() {
		return values;
	}
	
	/**
	 * Returns whether this object has a query as reference
	 * @return true if this object has a query as reference
	 */
	public boolean isSubscriptionQuery(){
		return notificationType == NotificationSubcriptionType.QUERY;
	}
	
	/**
	 * True only for WORKBASKET; a QUERY or REFERENCED_QUERY subscription returns false.
	 */
	public boolean isWorkbasketSubscriptionQuery() {
	  return notificationType == NotificationSubcriptionType.WORKBASKET;
	}
	
	public boolean isReceiverTypeChangePossible(){
		return isReceiverTypeChangePossible;
	}
	
	/**
	 * The flag can only be switched on; no setter turns it back off.
	 */
	public void setReceiverTypeChangePossible(){
		isReceiverTypeChangePossible = true;
	}
	
	public void setType(final String type){
		// Null or empty input leaves the current type unchanged. valueOf never returns null, so an
		// unknown name throws IllegalArgumentException instead of being ignored.
		if(type != null && !"".equals(type) && NotificationSubcriptionType.valueOf(type) != null){
			notificationType = NotificationSubcriptionType.valueOf(type);
		}
	}
	
	public String getDefaultSubjectNotificationTemplateID() {
		return defaultSubjectNotificationTemplateID;
	}

	public void setDefaultSubjectNotificationTemplateID(String defaultSubjectNotificationTemplateID) {
		this.defaultSubjectNotificationTemplateID = defaultSubjectNotificationTemplateID;
	}

	public String getDefaultBodyNotificationTemplateID() {
		return defaultBodyNotificationTemplateID;
	}

	public void setDefaultBodyNotificationTemplateID(String defaultBodyNotificationTemplateID) {
		this.defaultBodyNotificationTemplateID = defaultBodyNotificationTemplateID;
	}

	/**
	 * Possible notifications types
	 */
	public enum NotificationSubcriptionType implements IsCubeSerializable{
		/**
		 * The constant names are the strings accepted by setType, so renaming a constant changes
		 * what setType accepts.
		 */
		ANY, OBJECT, QUERY, REFERENCED_QUERY, WORKBASKET;
	}
}
