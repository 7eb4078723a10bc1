// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** An access control entry: a permission granted or denied to a user, role, group or unit. */
public class Ace {
	private final AuthorizationVariant authorizationVariant;
	private final String organizationalElementId;
	private final String permissionId;

	/** Creates the entry. */
	public Ace(AuthorizationVariant authorizationVariant, String organizationalElementId, String permissionId) {
		this.authorizationVariant = authorizationVariant;
		this.organizationalElementId = organizationalElementId;
		this.permissionId = permissionId;
	}

	/** Returns whether it grants or denies. */
	public AuthorizationVariant getAuthorizationVariant() {
		return authorizationVariant;
	}

	/** Returns the id of the user, role, group or unit. */
	public String getOrganizationalElementId() {
		return organizationalElementId;
	}

	/** Returns the permission id. */
	public String getPermissionId() {
		return permissionId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Ace && ((Ace) o).authorizationVariant == authorizationVariant && ((Ace) o).organizationalElementId.equals(organizationalElementId)
				&& ((Ace) o).permissionId.equals(permissionId);
	}

	@Override
	public int hashCode() {
		return organizationalElementId.hashCode() * 31 + permissionId.hashCode();
	}
}
