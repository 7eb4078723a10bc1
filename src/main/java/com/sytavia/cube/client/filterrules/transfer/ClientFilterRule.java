/*
 * Serializable transfer object for one filter rule: its id, type id, sort position, status,
 * clipboard and dirty flags, expiry date, the organizational elements with read, search and write
 * permission, and its entries. copy builds a rule with new lists and copied entries, whereas
 * overwride makes this rule share the other rule's lists. The list getters return the live lists,
 * so callers change a rule by editing them.
 */
package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClientFilterRule implements IsCubeSerializable {
	/**
	 * Fixed serial version id for Java serialization.
	 */
	private static final long serialVersionUID = 4951823712346944723L;

	/**
	 * Status of a filter rule
	 */
	public enum ClientFilterRuleStatus implements IsCubeSerializable {
		/**
		 * New rules start as PERSISTENT unless the status is set otherwise.
		 */
		NEW, DELETED, PERSISTENT;
	};

	/**
	 * Returned directly by the getters, so changes made through a getter change this rule.
	 */
	private List<OrganizationalElement> readPermittedOrgaElements = new ArrayList<>();
	private List<OrganizationalElement> searchPermittedOrgaElements = new ArrayList<>();
	private List<OrganizationalElement> writePermittedOrgaElements = new ArrayList<>();
	private List<ClientFilterRuleEntry> filterRuleEntrys = new ArrayList<>();

	private Date expiryDate;

	/** id of the filter rule */
	private String id;

	/**
	 * The filter rule type id of this filter rule.
	 */
	private String filterRuleTypeId;

	/**
	 * The sorting number (-1 if not set)
	 */
	private int sortingNumber = -1;

	/** is a element in clipboard */
	private boolean cutElement;

	/** status of the filter rule */
	private ClientFilterRuleStatus clientFilterRuleStatus = ClientFilterRuleStatus.PERSISTENT;

	/**
	 * ClientFilterRuleType.isDirty reports a type as dirty when any of its rules has this flag
	 * set.
	 */
	private boolean dirty;

	public List<OrganizationalElement> getReadPermittedOrgaElements() {
		return readPermittedOrgaElements;
	}

	public List<OrganizationalElement> getSearchPermittedOrgaElements() {
		return searchPermittedOrgaElements;
	}

	public List<OrganizationalElement> getWritePermittedOrgaElements() {
		return writePermittedOrgaElements;
	}

	public List<ClientFilterRuleEntry> getFilterRuleEntrys() {
		return filterRuleEntrys;
	}

	public int getSortingNumber() {
		return sortingNumber;
	}

	public void setSortingNumber(int sortingNumber) {
		this.sortingNumber = sortingNumber;
	}

	public boolean isCutElement() {
		return cutElement;
	}

	public void setCutElement(boolean cutElement) {
		this.cutElement = cutElement;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ClientFilterRuleStatus getClientFilterRuleStatus() {
		return clientFilterRuleStatus;
	}

	public void setClientFilterRuleStatus(ClientFilterRuleStatus clientFilterRuleStatus) {
		this.clientFilterRuleStatus = clientFilterRuleStatus;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public String getFilterRuleTypeId() {
		return filterRuleTypeId;
	}

	public void setFilterRuleTypeId(String filterRuleTypeId) {
		this.filterRuleTypeId = filterRuleTypeId;
	}

	/**
	 * makes a copy of this object; the filter rule entries are copied as well
	 */
	public ClientFilterRule copy() {
		// The new rule has its own lists; the organizational elements in them are the same
		// objects, not copies.
		ClientFilterRule ret = new ClientFilterRule();

		ret.setClientFilterRuleStatus(clientFilterRuleStatus);
		ret.setCutElement(cutElement);
		ret.setDirty(dirty);
		ret.setFilterRuleTypeId(filterRuleTypeId);
		ret.setId(id);
		ret.setSortingNumber(sortingNumber);
		ret.getReadPermittedOrgaElements().addAll(readPermittedOrgaElements);
		ret.getSearchPermittedOrgaElements().addAll(searchPermittedOrgaElements);
		ret.getWritePermittedOrgaElements().addAll(writePermittedOrgaElements);
		// The Date object is shared between the original and the copy.
		ret.setExpiryDate(expiryDate);

		// Each entry is copied, so editing the copy's entries does not change this rule.
		for (ClientFilterRuleEntry e : getFilterRuleEntrys()) {
			ret.getFilterRuleEntrys().add(e.copy());
		}

		return ret;
	}

	/**
	 * makes an overwride of this object from the parameter object
	 */
	public void overwride(ClientFilterRule from) {
		// Unlike copy, this assigns list references, so this rule and from share the same lists
		// afterwards and a change through either shows in both.
		clientFilterRuleStatus = from.getClientFilterRuleStatus();
		cutElement = from.isCutElement();
		dirty = from.isDirty();
		filterRuleTypeId = from.getFilterRuleTypeId();
		id = from.getId();

		sortingNumber = from.getSortingNumber();
		readPermittedOrgaElements = from.getReadPermittedOrgaElements();
		searchPermittedOrgaElements = from.getSearchPermittedOrgaElements();
		writePermittedOrgaElements = from.getWritePermittedOrgaElements();
		expiryDate = from.getExpiryDate();
		filterRuleEntrys = from.getFilterRuleEntrys();
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
}
