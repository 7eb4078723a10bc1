package com.sytavia.cube.client.notification.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * Params or inputs from UI for loading querys
 */
public class NotificationSubscriptionSearchQuery implements IsCubeSerializable {
	
	private static final long serialVersionUID = 5789813834940984769L;
	
	private String name = null;
	
	private String userId = null;
	
	private String ownerId = null;
	
	/**
	 * The receiver type and the reference object are plain int codes that default to 0; this class
	 * does not check their range.
	 */
	private int recieverType = 0;
	
	private int referenceObject = 0;
	
	/**
	 * The array fields and dataBases start as null, not as empty, so readers must handle null.
	 */
	private String[] extReciever = null;
	
	private Map<String,String> dataBases;
	
	private String[] dataBasesIds;
	
	private String[] receiverGroupIDs;

	private String[] receiverUnitIDs;

	private String[] receiverUserIDs;
	
	/**
	 * Defaults to true, so a query option that is never set still has this flag turned on.
	 */
	private boolean isNotificationForegnSubscription = true;

	/**
	 * Returns the name
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name
	 * @param name The name
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Returns the extReciever
	 * @return The extReciever
	 */
	public String[] getExtReciever() {
		// The arrays are stored and returned as the same references, without copying.
		return extReciever;
	}

	/**
	 * Sets the extReciever
	 * @param extReciever The extReciever
	 */
	public void setExtReciever(final String[] extReciever) {
		this.extReciever = extReciever;
	}

	/**
	 * Returns the receiverType
	 * @return The receiverType
	 */
	public int getRecieverType() {
		return recieverType;
	}

	/**
	 * Sets the receiverType
	 * @param recieverType The receiverType
	 */
	public void setRecieverType(final int recieverType) {
		this.recieverType = recieverType;
	}

	/**
	 * Returns the referenceObject
	 * @return The referenceObject
	 */
	public int getReferenceObject() {
		return referenceObject;
	}

	/**
	 * Sets the referenceObject
	 * @param referenceObject The referenceObject
	 */
	public void setReferenceObject(final int referenceObject) {
		this.referenceObject = referenceObject;
	}

	/**
	 * @return the dataBases
	 */
	public Map<String, String> getDataBases() {
		return dataBases;
	}

	/**
	 * @param dataBases the dataBases to set
	 */
	public void setDataBases(final Map<String, String> dataBases) {
		this.dataBases = dataBases;
	}
	
	/**
	 * @return the dataBasesIds
	 */
	public String[] getDataBasesIds() {
		return dataBasesIds;
	}

	/**
	 * @param dataBasesIds the dataBasesIds to set
	 */
	public void setDataBasesIds(final String[] dataBasesIds) {
		this.dataBasesIds = dataBasesIds;
	}	
	
	/**
	 * @return the receiverGroupIDs
	 */
	public String[] getReceiverGroupIDs() {
		return receiverGroupIDs;
	}

	/**
	 * @param receiverGroupIDs the receiverGroupIDs to set
	 */
	public void setReceiverGroupIDs(String[] receiverGroupIDs) {
		this.receiverGroupIDs = receiverGroupIDs;
	}
	
	/**
	 * @return the receiverUnitIDs
	 */
	public String[] getReceiverUnitIDs() {
		return receiverUnitIDs;
	}

	/**
	 * @param receiverUnitIDs the receiverUnitIDs to set
	 */
	public void setReceiverUnitIDs(String[] receiverUnitIDs) {
		this.receiverUnitIDs = receiverUnitIDs;
	}	
	
	/**
	 * @return the receiverUserIDs
	 */
	public String[] getReceiverUserIDs() {
		return receiverUserIDs;
	}

	/**
	 * @param receiverUserIDs the receiverUserIDs to set
	 */
	public void setReceiverUserIDs(String[] receiverUserIDs) {
		this.receiverUserIDs = receiverUserIDs;
	}
	
	/**
	 * Returns the ownerId
	 * @return ownerId
	 */
	public String getOwnerId() {
		return ownerId;
	}

	/**
	 * Sets the ownerId
	 * @param ownerId the ownerId to set
	 */
	public void setOwnerId(final String ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * Returns the userId
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Sets the userId
	 * @param userId the userId to set
	 */
	public void setUserId(final String userId) {
		this.userId = userId;
	}
	
	/**
	 * Returns the only foregn subscriptions service call option
	 * @return isNotificationForegnSubscription
	 */
	public boolean isNotificationForegnSubscription() {
		return isNotificationForegnSubscription;
	}

	/**
	 * Sets the only foregn subscriptions service call option
	 * @param isNotificationForegnSubscription isNotificationForegnSubscription to set
	 */
	public void setNotificationForegnSubscription(boolean isNotificationForegnSubscription) {
		this.isNotificationForegnSubscription = isNotificationForegnSubscription;
	}
}
