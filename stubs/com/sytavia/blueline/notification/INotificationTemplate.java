// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

/** Stand-in for INotificationTemplate. */
public interface INotificationTemplate {
	/** Returns the display string. */
	String getDisplayString();

	/** Returns the id. */
	String getID();

	/** Returns the notification type. */
	NotificationType getNotificationType();

	/** Returns the type. */
	NotificationTemplateType getType();
}
