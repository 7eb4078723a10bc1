// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

import java.util.ArrayList;
import java.util.List;

/** The access control list of an object: its entries and the entries it delegates. */
public class Acl {
	private final String objectId;
	private final List<Ace> aces = new ArrayList<Ace>();
	private final List<Ace> delegateAces = new ArrayList<Ace>();

	/** Creates an empty list for the object. */
	public Acl(String objectId) {
		this.objectId = objectId;
	}

	/** Returns the id of the object. */
	public String getObjectId() {
		return objectId;
	}

	/** Adds an entry. */
	public void addAce(AuthorizationVariant variant, String organizationalElementId, String permissionId) {
		Ace a = new Ace(variant, organizationalElementId, permissionId);
		if (!aces.contains(a)) {
			aces.add(a);
		}
	}

	/** Adds a delegated entry. */
	public void addDelegateAce(AuthorizationVariant variant, String organizationalElementId, String permissionId) {
		Ace a = new Ace(variant, organizationalElementId, permissionId);
		if (!delegateAces.contains(a)) {
			delegateAces.add(a);
		}
	}

	/** Removes an entry. */
	public void removeAce(AuthorizationVariant variant, String organizationalElementId, String permissionId) {
		aces.remove(new Ace(variant, organizationalElementId, permissionId));
	}

	/** Removes a delegated entry. */
	public void removeDelegateAce(AuthorizationVariant variant, String organizationalElementId, String permissionId) {
		delegateAces.remove(new Ace(variant, organizationalElementId, permissionId));
	}

	/** Returns the entries. */
	public List<Ace> getAces() {
		return aces;
	}

	/** Returns the delegated entries. */
	public List<Ace> getDelegateAces() {
		return delegateAces;
	}
}
