/*
 * Carries a dashboard's identity, names, icon, type, namespace, access rights and autostart flags
 * as one serializable value. Rights are checked through hasRight against the rights set.
 * getDashboardDisplayName falls back to the technical name. Equality and hashing cover every
 * field.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Provides a simple transfer object (DTO) of a dashboard.
 */
public class DashboardTransferObjectDigest implements IsCubeSerializable, HasRights {

	private static final long serialVersionUID = -2927024491282093821L;

	private DefinitionId id;
	
	private String dashboardName;

	private String dashboardDisplayName;
	
	private String customIconId;
	
	private DashboardType type;
	
	private String namespaceId;
	
	/**
	 * Starts as an empty set, so hasRight on a digest built with the no-argument constructor
	 * returns false rather than throwing; a null passed to the full constructor or setRights makes
	 * hasRight throw NullPointerException.
	 */
	private Set<DashboardInstanceRight> rights = new HashSet<>();

	private boolean inAutostart = false;

	private boolean autoOpen;

	public DashboardTransferObjectDigest() {
		super();
	}
	
	public DashboardTransferObjectDigest(DefinitionId id, String dashboardName, String dashboardDisplayName, String customIconId, DashboardType type, String namespaceId, Set<DashboardInstanceRight> rights, boolean inAutostart, boolean autoOpen) {
		super();
		this.id = id;
		this.dashboardName = dashboardName;
		this.dashboardDisplayName = dashboardDisplayName;
		this.customIconId = customIconId;
		this.type = type;
		this.namespaceId = namespaceId;
		// Keeps the caller's set reference without copying, so later changes to that set show up
		// here and in equals and hashCode.
		this.rights = rights;
		this.inAutostart = inAutostart;
		this.autoOpen = autoOpen;
	}
	
	public String getDashboardDisplayName() {
		// If StringHelper judges the display name not blank, it is returned; otherwise the
		// technical name is returned, which may itself be null.
		if (StringHelper.isNotBlank(dashboardDisplayName)) {
			return dashboardDisplayName;
		}
		return dashboardName;
	}

	public DefinitionId getId() {
		return id;
	}

	public void setId(DefinitionId id) {
		this.id = id;
	}

	public String getDashboardName() {
		return dashboardName;
	}

	public void setDashboardName(String dashboardName) {
		this.dashboardName = dashboardName;
	}

	public String getCustomIconId() {
		return customIconId;
	}

	public void setCustomIconId(String customIconId) {
		this.customIconId = customIconId;
	}


	public DashboardType getType() {
		return type;
	}

	public void setType(DashboardType type) {
		this.type = type;
	}

	public String getNamespaceId() {
		return namespaceId;
	}

	public void setNamespaceId(String namespaceId) {
		this.namespaceId = namespaceId;
	}

	public Set<DashboardInstanceRight> getRights() {
		return rights;
	}

	public void setRights(Set<DashboardInstanceRight> rights) {
		this.rights = rights;
	}
	
	public boolean hasCustomIconId() {
		// Only null counts as no custom icon, so an empty string id still reports true.
		return (customIconId != null); 
	}

	@Override
	public boolean hasRight(DashboardInstanceRight right) {
		return rights.contains(right);
	}

	public boolean isInAutostart() {
		return inAutostart;
	}

	public void setInAutostart(boolean inAutostart) {
		this.inAutostart = inAutostart;
	}

	public boolean isAutoOpen() {
		return autoOpen;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means a subclass instance never equals a base instance, which
		// keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		DashboardTransferObjectDigest that = (DashboardTransferObjectDigest) o;
		// Uses the raw display name, not the getter's fallback, so two digests that show the same
		// name can still differ.
		return inAutostart == that.inAutostart && autoOpen == that.autoOpen && Objects.equals(id, that.id) && Objects.equals(dashboardName, that.dashboardName) && Objects.equals(dashboardDisplayName, that.dashboardDisplayName) && Objects.equals(customIconId, that.customIconId) && type == that.type && Objects.equals(namespaceId, that.namespaceId) && Objects.equals(rights, that.rights);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields equals compares; because rights is mutable, changing it after the
		// digest is stored in a hash-based collection changes its hash.
		return Objects.hash(id, dashboardName, dashboardDisplayName, customIconId, type, namespaceId, rights, inAutostart, autoOpen);
	}
}
