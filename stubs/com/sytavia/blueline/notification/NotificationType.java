// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

/** Stand-in for NotificationType. */
public enum NotificationType {
	ANY, OBJECT, QUERY, WORKBASKET;
}
