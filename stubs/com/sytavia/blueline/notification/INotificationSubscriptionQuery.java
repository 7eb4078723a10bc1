// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

/** Stand-in for INotificationSubscriptionQuery. */
public interface INotificationSubscriptionQuery {
	/** Execute. */
	INotificationSubscription[] execute();

	/** Sets the database ids. */
	void setDatabaseIDs(String[] texts);

	/** Sets the external receivers. */
	void setExternalReceivers(String[] texts);

	/** Sets the name. */
	void setName(String text);

	/** Sets the notification type. */
	void setNotificationType(NotificationType notificationType);

	/** Sets the owner id. */
	void setOwnerID(String text);

	/** Sets the receiver group ids. */
	void setReceiverGroupIDs(String[] texts);

	/** Sets the receiver user ids. */
	void setReceiverUserIDs(String[] texts);

	/** Sets the subscription type. */
	void setSubscriptionType(SubscriptionType subscriptionType);
}
