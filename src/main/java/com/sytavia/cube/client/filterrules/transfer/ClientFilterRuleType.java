package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A filter rule type is an storage for descriptors used in filter rules.
 * Additionally it has rights.
 */
public class ClientFilterRuleType implements IsCubeSerializable {
	private static final long serialVersionUID = 2887341278295024815L;

	/** the id of this filter rule type */
	private String id;

	/**
	 * The database names of this filter rule type.
	 */
	private List<String> databaseNames = new ArrayList<>();

	/** The name of the filter rule type */
	private String name;

	/** key: name of descriptor, value: the descriptor's texts */
	private Map<String, String> descriptors = new HashMap<>();

	/** the filter rules of this filter rule type */
	private ClientFilterRules filterRules;

	/** the rights for this filter rule type */
	private FilterRuleTypeRights rights = new FilterRuleTypeRights();

	public List<String> getDatabaseNames() {
		return databaseNames;
	}

	public void setDatabaseNames(List<String> databaseNames) {
		this.databaseNames = databaseNames;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getDescriptors() {
		return descriptors;
	}

	public ClientFilterRules getFilterRules() {
		return filterRules;
	}

	public void setFilterRules(ClientFilterRules filterRules) {
		this.filterRules = filterRules;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public FilterRuleTypeRights getRights() {
		return rights;
	}

	/**
	 * Filter rule type is dirty, if one of its filter rules is dirty
	 */
	public boolean isDirty() {
		for (ClientFilterRule rule : filterRules.getFilterRules()) {
			if (rule.isDirty()) {
				return true;
			}
		}

		return false;
	}
}
