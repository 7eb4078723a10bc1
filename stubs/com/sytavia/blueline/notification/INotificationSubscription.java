// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IWorkbasket;
import java.util.Date;

/** Stand-in for INotificationSubscription. */
public interface INotificationSubscription {
	/** Commit. */
	void commit();

	/** Returns the creation date. */
	Date getCreationDate();

	/** Returns the id. */
	String getID();

	/** Returns the last execution timestamp. */
	Date getLastExecutionTimestamp();

	/** Returns the name. */
	String getName();

	/** Returns the notification type. */
	NotificationType getNotificationType();

	/** Returns the object subscription details. */
	INotificationObjectSubscriptionDetails getObjectSubscriptionDetails();

	/** Returns the owner id. */
	String getOwnerID();

	/** Returns the query subscription details. */
	INotificationQuerySubscriptionDetails getQuerySubscriptionDetails();

	/** Returns the reason for deactivation. */
	String getReasonForDeactivation();

	/** Returns the subscription details. */
	INotificationSubscriptionDetails getSubscriptionDetails();

	/** Returns the subscription type. */
	SubscriptionType getSubscriptionType();

	/** Whether it has right. */
	boolean hasRight(ISession session, long value);

	/** Whether it is active. */
	boolean isActive();

	/** Whether it is hide details. */
	boolean isHideDetails();

	/** Register workbasket. */
	void registerWorkbasket(IWorkbasket workbasket);

	/** Sets the active. */
	void setActive(boolean flag);

	/** Sets the hide details. */
	void setHideDetails(boolean flag);

	/** Sets the name. */
	void setName(String text);

	/** Sets the owner id. */
	void setOwnerID(String text);

	/** Unregister workbasket. */
	void unregisterWorkbasket(IWorkbasket workbasket);
}
