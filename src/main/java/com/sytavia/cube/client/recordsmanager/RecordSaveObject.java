/*
 * Serializable carrier that bundles what a record save sends to the server in one object. It holds
 * the folder id, the control values as a string map, the security settings, the sub and tab
 * session names, an optional notification subscription, and the context of a parent archive
 * record, process instance and task. It holds no logic: every accessor reads or writes its field
 * directly, with no copying, defaults or validation.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * Class to send the folderId with the controls and security settings of a record in one Object to the server.
 */
public class RecordSaveObject implements IsCubeSerializable
{
	private static final long serialVersionUID = -5200369048189671324L;

	/**
	 * Null until set; the server side receives null for any field the caller leaves unset.
	 */
	private String folderId = null;

	/**
	 * Starts as null like the other references; getControls returns the very map given to
	 * setControls, so later changes by the caller travel with this object.
	 */
	private Map<String, String> controls;

	private SecurityObject securityObject = null;

	private String subSessionName = null;

	private String tabSessionName = null;
	/**
	 * Stays null when no subscription accompanies the save.
	 */
	private NotificationSubscription notificationSubscription = null;

	/**
	 * The five parentArchive fields are independent of each other; nothing requires them to be set
	 * together, so a reader must handle any of them being null.
	 */
	private RecordNode parentArchiveRecordNode;
	private String parentArchivePiId;
	private String parentArchivePiTabSession;
	private String parentArchiveTaskId;
	private String parentArchiveTaskTabSession;


	public String getFolderId()
	{
		return this.folderId;
	}

	public void setFolderId(String folderId)
	{
		this.folderId = folderId;
	}

	public Map<String, String> getControls()
	{
		return this.controls;
	}

	public void setControls(Map<String, String> controls)
	{
		this.controls = controls;
	}

	public SecurityObject getSecurityObject()
	{
		return this.securityObject;
	}

	public void setSecurityObject(SecurityObject securityObject)
	{
		this.securityObject = securityObject;
	}

	/**
	 * @return the subSessionName
	 */
	public String getSubSessionName()
	{
		return this.subSessionName;
	}

	/**
	 * @param subSessionName
	 *            the subSessionName to set
	 */
	public void setSubSessionName(String subSessionName)
	{
		this.subSessionName = subSessionName;
	}

	/**
	 * @return the tabSessionName
	 */
	public String getTabSessionName()
	{
		return this.tabSessionName;
	}

	/**
	 * @param tabSessionName
	 *            the tabSessionName to set
	 */
	public void setTabSessionName(String tabSessionName)
	{
		this.tabSessionName = tabSessionName;
	}

	/**
	 * @return the notificationSubscription
	 */
	public NotificationSubscription getNotificationSubscription()
	{
		return this.notificationSubscription;
	}

	/**
	 * @param notificationSubscription
	 *            the notificationSubscription to set
	 */
	public void setNotificationSubscription(NotificationSubscription notificationSubscription)
	{
		this.notificationSubscription = notificationSubscription;
	}

	/**
	 * @return the parentArchiveRecordNode
	 */
	public RecordNode getParentArchiveRecordNode()
	{
		return this.parentArchiveRecordNode;
	}

	/**
	 * @param parentArchiveRecordNode
	 *            the parentArchiveRecordNode to set
	 */
	public void setParentArchiveRecordNode(RecordNode parentArchiveRecordNode)
	{
		this.parentArchiveRecordNode = parentArchiveRecordNode;
	}

	public void setParentArchivePiId(String parentArchivePiId)
	{
		this.parentArchivePiId = parentArchivePiId;
	}

	public String getParentArchivePiId()
	{
		return this.parentArchivePiId;
	}

	public String getParentArchivePiTabSession()
	{
		return this.parentArchivePiTabSession;
	}

	public void setParentArchivePiTabSession(String parentArchivePiTabSession)
	{
		this.parentArchivePiTabSession = parentArchivePiTabSession;
	}

	public String getParentArchiveTaskId()
	{

		return this.parentArchiveTaskId;
	}

	public void setParentArchiveTaskId(String parentArchiveTaskId)
	{

		this.parentArchiveTaskId = parentArchiveTaskId;

	}

	public void setParentArchiveTaskTabSession(String parentArchiveTaskTabSession)
	{
		this.parentArchiveTaskTabSession = parentArchiveTaskTabSession;
	}

	public String getParentArchiveTaskTabSession()
	{
		return this.parentArchiveTaskTabSession;
	}
}
