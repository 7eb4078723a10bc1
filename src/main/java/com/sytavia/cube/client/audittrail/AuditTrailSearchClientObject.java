/*
 * Carries an audit trail search from client to server as a serializable bean. It holds the known
 * databases and categories, the chosen databases, operation ranges, users and roles, the
 * preferences, and the allowed organization element ids. Its only logic decides which database
 * GUIDs the search must cover. It does this by looking up each selected operation range's category
 * in the category map and checking whether that category uses a database selection.
 */
package com.sytavia.cube.client.audittrail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuditTrailSearchClientObject implements IsCubeSerializable{

	private static final long serialVersionUID = 4877810552393093969L;

	/**
	 * Every collection starts empty rather than null, so callers can add to it directly; the
	 * setters store the given instance as is.
	 */
	private Map<String, String> databaseMap = new HashMap<>();
	/**
	 * Keyed by category number; both require methods look up categories here by the number taken
	 * from each selected range.
	 */
	private Map<Integer, AuditTrailCategory> auditCategoryMap = new HashMap<>();
	private List<String> selectedDatabases = new LinkedList<>();
	private Set<AuditTrailOperationRange> selectedAuditTrailOperations = new HashSet<>();
	private List<String> selectedOrganizationElementsUser = new LinkedList<>();
	private List<String> selectedOrganizationElementsRole = new LinkedList<>();
	private AuditTrailPreferences auditTrailPreferences = new AuditTrailPreferences();
	private List<String> allowedOrgaElementIds = new LinkedList<>();

	public Map<String, String> getDatabaseMap() {
		return databaseMap;
	}

	public void setDatabaseMap(Map<String, String> databaseMap) {
		this.databaseMap = databaseMap;
	}

	public Map<Integer, AuditTrailCategory> getAuditCategoryMap() {
		return auditCategoryMap;
	}

	public void setAuditCategoryMap(Map<Integer, AuditTrailCategory> auditCategoryMap) {
		this.auditCategoryMap = auditCategoryMap;
	}

	public List<String> getSelectedDatabases()
		{
		return selectedDatabases;
		}

	public void setSelectedDatabases(List<String> selectedDatabases)
		{
		this.selectedDatabases = selectedDatabases;
		}

	public Set<AuditTrailOperationRange> getSelectedAuditTrailOperations()
		{
		return selectedAuditTrailOperations;
		}

	public void setSelectedAuditTrailOperations(Set<AuditTrailOperationRange> selectedAuditTrailOperations)
		{
		this.selectedAuditTrailOperations = selectedAuditTrailOperations;
		}
	
  public List<String> getSelectedOrganizationElementsUser() {
	return selectedOrganizationElementsUser;
	}

	public void setSelectedOrganizationElementsUser(List<String> selectedOrganizationElementsUser)
		{
		this.selectedOrganizationElementsUser = selectedOrganizationElementsUser;
		}

	public List<String> getSelectedOrganizationElementsRole()
    {
    return selectedOrganizationElementsRole;
    }
	
  public void setSelectedOrganizationElementsRole(List<String> selectedOrganizationElementsRole)
		{
		this.selectedOrganizationElementsRole = selectedOrganizationElementsRole;
		}

	public AuditTrailPreferences getAuditTrailPreferences() {
		return auditTrailPreferences;
	}

	public void setAuditTrailPreferences(AuditTrailPreferences auditTrailPreferences) {
		this.auditTrailPreferences = auditTrailPreferences;
	}

	public List<String> getAllowedOrgaElementIds() {
		return allowedOrgaElementIds;
	}

	public void setAllowedOrgaElementIds(List<String> allowedOrgaElementIds) {
		this.allowedOrgaElementIds = allowedOrgaElementIds;
	}
	
	/**
	 * Works on a copy of the selected databases, so adding the fixed GUIDs never changes
	 * selectedDatabases. Example: with selection [A] and one chosen category lacking database
	 * selection, the result is [A] plus the two fixed GUIDs; with no operations chosen, it is just
	 * [A]. A fixed GUID that was already selected appears twice.
	 */
	public List<String> getEffectiveDatabaseGuids() {
		List<String> guids = new ArrayList<>(getSelectedDatabases());
		// categories without database selection need the global databases
		if (this.requiresGlobalDatabases()) {
			guids.add("00000004-0004-9000-0000-000000000020");
			guids.add("00000013-0004-9000-0000-000000000001");
			}
		return guids;
	}

	private boolean requiresGlobalDatabases() {
		// True when at least one selected range maps to a category without database selection; an
		// empty operation set gives false.
		return this.selectedAuditTrailOperations.stream().map(selectedRange -> getAuditCategoryMap().get(selectedRange.getSelectedCategory().getCategoryNr())).anyMatch(category -> !category.isDatabaseSelection());
	}
	
	public boolean requiresInformationObjectDatabases() {
		// Counterpart of requiresGlobalDatabases: true when at least one selected range's category
		// uses database selection, so both can be true when categories of both kinds are chosen.
		return this.selectedAuditTrailOperations.stream().map(selectedRange -> getAuditCategoryMap().get(selectedRange.getSelectedCategory().getCategoryNr())).anyMatch(AuditTrailCategory::isDatabaseSelection);
	}

}
