// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

import com.sytavia.blueline.IDocument;

/** Stand-in for INotificationObjectSubscriptionDetails. */
public interface INotificationObjectSubscriptionDetails extends INotificationSubscriptionDetails {
	/** Returns the available notification events. */
	String[] getAvailableNotificationEvents();

	/** Returns the notification events. */
	String[] getNotificationEvents();

	/** Returns the subscribed document. */
	IDocument getSubscribedDocument();

	/** Sets the notification events. */
	void setNotificationEvents(String[] texts);
}
