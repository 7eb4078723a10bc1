// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

import com.sytavia.blueline.IDescriptor;

import java.util.Set;

import com.sytavia.blueline.ISession;

import com.sytavia.blueline.IOrgaElement;
import java.util.Date;

/** Stand-in for IFilterRule. */
public interface IFilterRule {
	/** Adds read permitted orga element. */
	void addReadPermittedOrgaElement(IOrgaElement orgaElement);

	/** Adds search permitted orga element. */
	void addSearchPermittedOrgaElement(IOrgaElement orgaElement);

	/** Adds write permitted orga element. */
	void addWritePermittedOrgaElement(IOrgaElement orgaElement);

	/** Commit. */
	void commit();

	/** Returns the expiry date. */
	Date getExpiryDate();

	/** Returns the filter rule entries. */
	IFilterRuleEntry[] getFilterRuleEntries();

	/** Returns the filter rule type. */
	IFilterRuleType getFilterRuleType();

	/** Returns the id. */
	String getID();

	/** Returns the read permitted orga elements. */
	IOrgaElement[] getReadPermittedOrgaElements();

	/** Returns the search permitted orga elements. */
	IOrgaElement[] getSearchPermittedOrgaElements();

	/** Returns the sorting number. */
	int getSortingNumber();

	/** Returns the write permitted orga elements. */
	IOrgaElement[] getWritePermittedOrgaElements();

	/** Whether it is cut element. */
	boolean isCutElement();

	/** Removes read permitted orga element. */
	void removeReadPermittedOrgaElement(IOrgaElement orgaElement);

	/** Removes search permitted orga element. */
	void removeSearchPermittedOrgaElement(IOrgaElement orgaElement);

	/** Removes write permitted orga element. */
	void removeWritePermittedOrgaElement(IOrgaElement orgaElement);

	/** Sets the cut element. */
	void setCutElement(boolean flag);

	/** Sets the expiry date. */
	void setExpiryDate(Date date);

	/** Sets the sorting number. */
	void setSortingNumber(int number);

	/** Returns the modifiable copy. */
	IFilterRule getModifiableCopy(ISession session);

	/** Adds an entry: the descriptor compared with the values. */
	void addRuleEntry(IDescriptor descriptor, IFilterOperator operator, Set<String> values);

	/** Returns the entry with that id, or null. */
	IFilterRuleEntry getFilterRuleEntryByID(String id);
}
