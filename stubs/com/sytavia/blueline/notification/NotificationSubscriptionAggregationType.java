// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

/** Stand-in for NotificationSubscriptionAggregationType. */
public enum NotificationSubscriptionAggregationType {
	ALL_ITEMS, ALL_ITEMS_FOR_EACH_RECEIVER, EACH_ITEM;
}
