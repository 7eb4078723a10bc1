// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.SubscriptionType;

/** Stand-in for IInformationObject. */
public interface IInformationObject {
	/** Adds descriptor. */
	void addDescriptor(IValueDescriptor valueDescriptor);

	/** Creates notification subscription. */
	INotificationSubscription createNotificationSubscription(SubscriptionType subscriptionType);

	/** Returns the class id. */
	String getClassID();

	/** Returns the comment items. */
	IAdditionalItems<ICommentItem> getCommentItems();

	/** Returns the database id. */
	String getDatabaseID();

	/** Returns the descriptor. */
	IValueDescriptor getDescriptor(IDescriptor descriptor);

	/** Returns the descriptor list. */
	IValueDescriptor[] getDescriptorList();

	/** Returns the display name. */
	String getDisplayName();

	/** Returns the document id. */
	IDocumentID getDocumentID();

	/** Returns the id. */
	String getID();

	/** Returns the information object type. */
	InformationObjectType getInformationObjectType();

	/** Returns the internal descriptor list. */
	IValueDescriptor[] getInternalDescriptorList();

	/** Returns the notification subscriptions. */
	INotificationSubscription[] getNotificationSubscriptions();

	/** Returns the object class base. */
	IObjectClassBase getObjectClassBase();

	/** Returns the owner id. */
	String getOwnerID();

	/** Returns the primary parent. */
	IInformationObject getPrimaryParent();

	/** Returns the rating items. */
	IAdditionalItems<IRatingItem> getRatingItems();

	/** Whether it is archived. */
	boolean isArchived();

	/** Whether it is dirty. */
	boolean isDirty();

	/** Refresh. */
	void refresh();

	/** Removes descriptor. */
	void removeDescriptor(IValueDescriptor valueDescriptor);

	/** Sets the owner id. */
	void setOwnerID(String text);

	/** Returns the document. */
	IDocument getDocument();
}
