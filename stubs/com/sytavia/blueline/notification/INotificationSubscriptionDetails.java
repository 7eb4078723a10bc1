// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

import java.util.Date;

/** Stand-in for INotificationSubscriptionDetails. */
public interface INotificationSubscriptionDetails {
	/** Returns the additional information. */
	String getAdditionalInformation();

	/** Returns the available receiver descriptor ids. */
	String[] getAvailableReceiverDescriptorIDs();

	/** Returns the body notification template id. */
	String getBodyNotificationTemplateID();

	/** Returns the external receivers. */
	String[] getExternalReceivers();

	/** Returns the last notification timestamp. */
	Date getLastNotificationTimestamp();

	/** Returns the receiver descriptor ids. */
	String[] getReceiverDescriptorIDs();

	/** Returns the receiver group ids. */
	String[] getReceiverGroupIDs();

	/** Returns the receiver unit ids. */
	String[] getReceiverUnitIDs();

	/** Returns the receiver user ids. */
	String[] getReceiverUserIDs();

	/** Returns the role id. */
	String getRoleID();

	/** Returns the subject notification template id. */
	String getSubjectNotificationTemplateID();

	/** Sets the additional information. */
	void setAdditionalInformation(String text);

	/** Sets the body notification template id. */
	void setBodyNotificationTemplateID(String text);

	/** Sets the external receivers. */
	void setExternalReceivers(String[] texts);

	/** Sets the receiver descriptor ids. */
	void setReceiverDescriptorIDs(String[] texts);

	/** Sets the receiver group ids. */
	void setReceiverGroupIDs(String[] texts);

	/** Sets the receiver unit ids. */
	void setReceiverUnitIDs(String[] texts);

	/** Sets the receiver user ids. */
	void setReceiverUserIDs(String[] texts);

	/** Sets the receiver workbasket ids. */
	void setReceiverWorkbasketIDs(String[] texts);

	/** Sets the role id. */
	void setRoleID(String text);

	/** Sets the subject notification template id. */
	void setSubjectNotificationTemplateID(String text);
}
