// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

import java.util.Date;

import com.sytavia.blueline.IValueDescriptor;
import java.util.List;
import java.util.Map;

/** Stand-in for IAuditRecord. */
public interface IAuditRecord {
	/** Returns the content repository id. */
	String getContentRepositoryId();

	/** Returns the custom attributes. */
	List<IAuditTrailAttribute> getCustomAttributes();

	/** Returns the deputy id. */
	String getDeputyID();

	/** Returns the description. */
	String getDescription();

	/** Returns the id. */
	String getId();

	/** Returns the key values. */
	Map<String, String> getKeyValues();

	/** Returns the new descriptors. */
	IValueDescriptor[] getNewDescriptors();

	/** Returns the new internal descriptors. */
	IValueDescriptor[] getNewInternalDescriptors(int number);

	/** Returns the object1 id. */
	String getObject1ID();

	/** Returns the old descriptors. */
	IValueDescriptor[] getOldDescriptors();

	/** Returns the old internal descriptors. */
	IValueDescriptor[] getOldInternalDescriptors(int number);

	/** Returns the operation type nr. */
	int getOperationTypeNr();

	/** Returns the role id. */
	String getRoleId();

	/** Returns the string property. */
	String getStringProperty(AuditTrailStringProperty auditTrailStringProperty);

	/** Returns the target references. */
	IAuditTargetReference[] getTargetReferences();

	/** Returns the timestamp. */
	Date getTimestamp();

	/** Returns the user id. */
	String getUserId();

	/** Sets the custom attributes. */
	void setCustomAttributes(String text, String text2, List<IAuditTrailAttribute> list);
}
