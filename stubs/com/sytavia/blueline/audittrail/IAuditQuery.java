// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

import java.util.Collection;

import java.util.Date;
import java.util.List;
import java.util.Set;

/** Stand-in for IAuditQuery. */
public interface IAuditQuery {
	/** Returns the end date. */
	Date getEndDate();

	/** Returns the max hits. */
	int getMaxHits();

	/** Returns the operation type end nr. */
	int getOperationTypeEndNr();

	/** Returns the operation type start nr. */
	int getOperationTypeStartNr();

	/** Returns the role ids. */
	Collection<? extends String> getRoleIDs();

	/** Returns the start date. */
	Date getStartDate();

	/** Returns the target1 references. */
	List<IAuditTargetReference> getTarget1References();

	/** Returns the user ids. */
	Collection<? extends String> getUserIDs();

	/** Sets the end date. */
	void setEndDate(Date date);

	/** Sets the max hits. */
	void setMaxHits(int number);

	/** Sets the operation type numbers. */
	void setOperationTypeNumbers(Set<Integer> set);

	/** Sets the order by statements. */
	void setOrderByStatements(String[] texts);

	/** Sets the role ids. */
	void setRoleIDs(List<String> list);

	/** Sets the start date. */
	void setStartDate(Date date);

	/** Sets the target1 references. */
	void setTarget1References(List<IAuditTargetReference> list);

	/** Sets the user ids. */
	void setUserIDs(List<String> list);
}
