// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

/** Stand-in for NotificationSubscriptionSearchRangeUnit. */
public enum NotificationSubscriptionSearchRangeUnit {
	DAY, FIXED, FIXED_START, MONTH, START_IS_LAST_EXECUTION_TIME, YEAR;
}
