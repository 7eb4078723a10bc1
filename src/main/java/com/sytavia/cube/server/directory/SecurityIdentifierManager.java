package com.sytavia.cube.server.directory;

import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.IExtSecurityEntry;
import com.sytavia.blueline.security.IExtSecurityObject;
import com.sytavia.blueline.security.SecurityEntryType;
import com.sytavia.blueline.security.SecurityIdentifierType;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public abstract class SecurityIdentifierManager <T> {

	private ArrayList<T> delegateDenied = null;

	protected boolean findPermissionIds = false;
	protected int permissionType = 1;

	protected WebSession webSession = null;
	
	HashMap<String, OrgaElementSecurityEntry<T>> orgaElementSecurityEntries = null;

	public SecurityIdentifierManager(WebSession wesession) {
		webSession = wesession;
	}

	/**
	 * 
	 * Check the type of given Orgaelement. Owner and everyone are recognized by
	 * their fixed ids, otherwise person, unit, role or group is returned. Any
	 * other orgaelement type is returned as unknown.
	 * 
	 * @param orgel
	 * @return
	 */
	public static SecurityIdentifierType fetchSecurityIdentifierType(OrganizationalElement orgel) {

		if ("00000004-0018-9000-0000-000000000001".equals(orgel.getId()))
			return SecurityIdentifierType.OWNER;
		if ("00000004-0006-9000-0000-000000000001".equals(orgel.getId()))
			return SecurityIdentifierType.EVERYONE;

		if (orgel.isUser())
			return SecurityIdentifierType.PERSON;
		if (orgel.isUnit())
			return SecurityIdentifierType.UNIT;
		if (orgel.isRole())
			return SecurityIdentifierType.ROLE;
		if (orgel.isGroup())
			return SecurityIdentifierType.GROUP;
		return SecurityIdentifierType.UNKNOWN;
	}

	public RightsObject createClientRightObject(IExtSecurityEntries<T> securityentry) {

		RightsObject rightObject = new RightsObject();
		Acl createAcl = createAcl(securityentry, webSession);
		rightObject.setAcl(createAcl);

		Vector<Permission> permissions = new Vector<Permission>();

		// One display permission per value of the permission map, in the map's insertion order.
		Collection<String> pView = this.getPermissionMap().values();
		for (String string : pView) {
			permissions.add(createPermission(string));
		}

		rightObject.setDisplayPermissions(permissions);
		return rightObject;
	}

	/**
	 * Create a new client permission object based on perimssion name
	 * 
	 * @param pname
	 * @return
	 */
	public Permission createPermission(String pname) {
		Permission perm = null;
		// Looking up the permission by name is tried only when enabled; if it is off or finds
		// nothing, a plain permission with the name as id and name is built.
		if (findPermissionIds) {
			com.sytavia.sedna.client.model.Permission per = webSession.getSecurityObjectsCache()
					.findPermissionByName(pname);
			if (per != null) {
				perm = SecurityHelper.convertPermission(per, permissionType);
			}
		}
		if (perm == null) {
			perm = new Permission();
			perm.setId(pname);
			perm.setName(pname);
			perm.setType(permissionType);
		}
		return perm;
	}

	/**
	 * Get denied delegation rights.
	 * 
	 * @return
	 */

	public ArrayList<T> getDelegateDeniedRights() {
		return delegateDenied;
	}

	/**
	 * Return grant status for client security entry type (0 = granted, 3 = denied)
	 * 
	 * @param sect
	 * @return
	 */
	public int getGarant(SecurityEntryType sect) {
		int state = 0;
		// Only ALLOW and DELEGATE count as granted; every other type, including DENY_SA_DELEGATE,
		// gives 3.
		if (SecurityEntryType.ALLOW != sect && SecurityEntryType.DELEGATE != sect) {
			state = 3;
		}
		return state;
	}

	public int getPermissionType() {
		return permissionType;
	}

	/**
	 * Set denied delegation right
	 * 
	 * @param right
	 */
	public void setDelegateDeniedRight(T right) {
		if (delegateDenied == null) {
			delegateDenied = new ArrayList<T>();
		}
		delegateDenied.add(right);
	}

	public void setFindPermissionIds(boolean findPermissionIds) {
		this.findPermissionIds = findPermissionIds;
	}

	public void setPermissionType(int permissionType) {
		this.permissionType = permissionType;
	}

	/**
	 * Bearbeite Sicherheitsobjekt.
	 * 
	 * @param acl
	 * @param entries
	 * @param permissionNames
	 */
	@SuppressWarnings("unchecked")
	public void updateRights(Acl acl, IExtSecurityEntries<T> entries, boolean permissionNames) {

		// Übersetze die ACL in Einträge je Organisationselement
		setMap(acl, permissionNames);

		// Entferne alle vorhandenen Rechte für ausgewählte Benutzer und Rollen
		// Entferne alle vorhandenen Einträge
		Object[] emptyArray = createEmptyDummyArray();
		Iterator<?> iterator = entries.iterator();
		while (iterator.hasNext()) {
			IExtSecurityEntry<T> entry = (IExtSecurityEntry<T>) iterator.next();
			entries.setSecurityIdentifier(entry.getSecurityEntryType(), entry.getSecurityIdentifierID(),
					entry.getSecurityIdentifierType(), emptyArray);
		}

		// Fixed id of the system administrator role
		if (getDelegateDeniedRights() != null)
			entries.setSecurityIdentifier(SecurityEntryType.DENY_SA_DELEGATE,
					"00000004-0007-9000-0000-000000000002", SecurityIdentifierType.ROLE,
					getDelegateDeniedRights().toArray(emptyArray));

		// Setze die neuen Sicherheitseinträge

		for (Map.Entry<String, OrgaElementSecurityEntry<T>> entry : orgaElementSecurityEntries.entrySet()) {

			String id = entry.getKey();
			OrgaElementSecurityEntry<T> entryval = entry.getValue();

			SecurityIdentifierType securityIdentifierType = entry.getValue().getSecurityIdentifierType();

			if (entryval.getGrandedRights() != null)
				entries.setSecurityIdentifier(SecurityEntryType.ALLOW, id, securityIdentifierType,
						entryval.getGrandedRights().toArray(emptyArray));

			if (entryval.getDeniedRights() != null)
				entries.setSecurityIdentifier(SecurityEntryType.DENY, id, securityIdentifierType,
						entryval.getDeniedRights().toArray(emptyArray));

			if (entryval.getDelegatedRights() != null)
				entries.setSecurityIdentifier(SecurityEntryType.DELEGATE, id, securityIdentifierType,
						entryval.getDelegatedRights().toArray(emptyArray));

		}

	}

	/**
	 * Bearbeite Sicherheitsobjekt.
	 * 
	 * @param acl
	 * @param securityObject
	 */
	public void updateRights(Acl acl, IExtSecurityObject<T> securityObject) {
		// A null ACL leaves the security object unchanged instead of clearing it.
		if (acl != null) {
			updateRights(acl, securityObject.getSecurityEntries(), false);
		}
	}

	/**
	 * Create a client ace for the given entry and right
	 * 
	 * @param entry
	 * @param componentRight
	 * @param rightKey
	 * @return
	 */
	protected Ace checkAce(IExtSecurityEntry<T> entry, T componentRight, String rightKey) {
		Ace clientControlAce = new Ace();

		if (entry != null && webSession != null) {

			String selectedIdentUUID = null;

			// Everyone and owner entries are resolved through their fixed ids, not through the
			// entry's own identifier id.
			if (entry.getSecurityIdentifierType() == SecurityIdentifierType.EVERYONE) {
				selectedIdentUUID = "00000004-0006-9000-0000-000000000001";

			} else if (entry.getSecurityIdentifierType() == SecurityIdentifierType.OWNER) {
				selectedIdentUUID = "00000004-0018-9000-0000-000000000001";

			} else {
				selectedIdentUUID = entry.getSecurityIdentifierID();
			}

			OrganizationalElement sesObj = webSession.getOrganizationCache()
					.getOrganizationalElement(selectedIdentUUID);
			// Get the garant status (eventually a deny) !
			int grantState = getGarant(entry.getSecurityEntryType());

			clientControlAce.setOrganizationalElementId(selectedIdentUUID);
			// An id unknown to the organization cache leaves the element type unset.
			if (sesObj != null) {
				int applicabilityL = sesObj.getType();
				clientControlAce.setOrganizationalElementType(applicabilityL);
			}
			clientControlAce.setOrganizationalElement(sesObj);
			clientControlAce.setInitialGrantStatus(grantState);
		}

		// Set the componentRight as init
		if (rightKey == null)
			clientControlAce.setPermission(createPermission(componentRight.toString()));
		else
			clientControlAce.setPermission(createPermission(rightKey));
		return clientControlAce;
	}

	/**
	 * Create aces for orgelIdentface
	 * 
	 * @param entry
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected Vector<Ace> createAces(IExtSecurityEntry<T> entry) {

		Vector<Ace> aces = new Vector<Ace>();
		Object[] componentRights = (Object[]) entry.getRightMask();

		if (componentRights != null) {

			LinkedHashMap<T, String> pmap = getPermissionMap();

			for (Object object : componentRights) {

				// Rights in the mask that the permission map does not list get no ACE.
				if (pmap.containsKey(object)) {
					String right = null;
					// With findPermissionIds the mapped permission name is used as key; otherwise
					// checkAce falls back to the right's toString.
					if (findPermissionIds)
						right = pmap.get(object);
					aces.add(checkAce(entry, (T) object, right));
				}
			}
		}
		return aces;
	}

	/**
	 * Create client security entry object for the current entries
	 * 
	 * @param entries
	 * @param webSession
	 * @return
	 */
	protected Acl createAcl(IExtSecurityEntries<T> entries, WebSession webSession) {

		Acl acl = new Acl();

		Iterator<?> iterator = entries.iterator();
		while (iterator.hasNext()) {

			@SuppressWarnings("unchecked")
			IExtSecurityEntry<T> entry = (IExtSecurityEntry<T>) iterator.next();

			// Get the client security type for the current entry -> allow, deny, delegate,...
			final SecurityEntryType securityEntryType = entry.getSecurityEntryType();

			// Entry types other than ALLOW, DENY, DELEGATE and DENY_SA_DELEGATE add nothing to the
			// ACL.
			if (securityEntryType.equals(SecurityEntryType.ALLOW) || securityEntryType.equals(SecurityEntryType.DENY)) {
				acl.getAces().addAll(createAces(entry));

			} else if (securityEntryType.equals(SecurityEntryType.DELEGATE)) {
				acl.getDelegateAces().addAll(createAces(entry));
			} else

			if (securityEntryType == SecurityEntryType.DENY_SA_DELEGATE) {
				Vector<Ace> createAces = createAces(entry);
				for (int i = 0; i < createAces.size(); i++) {
					Ace ace = createAces.get(i);
					// Fixed id of the system administrator role, grant status denied
					ace.setOrganizationalElementId("00000004-0007-9000-0000-000000000002");
					ace.setInitialGrantStatus(3);
				}
				acl.getDelegateAces().addAll(createAces);
			}
		}
		return acl;

	}

	/**
	 * Used as the typed target for toArray; passing it also to setSecurityIdentifier is how the
	 * existing entries are emptied.
	 */
	protected abstract T[] createEmptyDummyArray();

	/**
	 * Verfügbar für alle Organisationen. Es wird sichergestellt, dass mindestens
	 * ein leeres Objekt vorhanden ist.
	 * 
	 * @param ace
	 * @return
	 */
	protected OrgaElementSecurityEntry<T> fetchOrgaElementAceFormatted(Ace ace) {

		// Creates the entry on first use, so every ACE's element is present in the map even if
		// none of its rights is kept.
		OrgaElementSecurityEntry<T> entry = orgaElementSecurityEntries.get(ace.getOrganizationalElementId());

		if (entry == null) {
			entry = new OrgaElementSecurityEntry<T>();
			OrganizationalElement eleme = webSession.getOrganizationCache()
					.getOrganizationalElement(ace.getOrganizationalElementId());
			// An id unknown to the organization cache still gets an entry, but without a security
			// identifier type.
			if (eleme != null) {
				SecurityIdentifierType fetchSecurityIdentifierType = fetchSecurityIdentifierType(eleme);
				if (eleme != null) {
					entry.setSecurityIdentifierType(fetchSecurityIdentifierType);

				}
			}

			orgaElementSecurityEntries.put(ace.getOrganizationalElementId(), entry);
		}

		return entry;
	}

	/**
	 * Get componentright for string. Null = no supported string.
	 * 
	 * @param rightkey
	 * @return
	 */
	protected abstract T fetchRight(String rightkey);

	/**
	 * Get right map for componentright mapping
	 * 
	 * @return
	 */
	protected abstract LinkedHashMap<T, String> getPermissionMap();

	/**
	 * Setze die Informationen zu (Präprozessierung).
	 * 
	 * @param ace
	 * @param withPermissionNames
	 */
	protected void setMap(Acl ace, boolean withPermissionNames) {

		// A fresh map on every call, so entries from an earlier ACL never leak into this one.
		orgaElementSecurityEntries = new HashMap<String, OrgaElementSecurityEntry<T>>();
		delegateDenied = null;
		// Präprozessiere die möglichen Einstellungen für Organisationen (0 = granted, 3 = denied)
		for (Ace cl : ace.getAces()) {

			OrgaElementSecurityEntry<T> entry = fetchOrgaElementAceFormatted(cl);

			// Normal ACEs may be keyed by permission id or, with withPermissionNames, by name;
			// delegate ACEs below always use the id.
			String rightkey = cl.getPermission().getId();

			if (withPermissionNames)
				rightkey = cl.getPermission().getName();

			T right = fetchRight(rightkey);
			// Rights the subclass cannot map are dropped silently; grant states other than 0 and 3
			// are ignored too.
			if (right != null) {

				if (cl.getGrantStatus() == 0) {
					entry.setRightGranded(right);
				} else if (cl.getGrantStatus() == 3) {
					entry.setRightDenied(right);
				}

			}
		}

		for (Ace cl : ace.getDelegateAces()) {

			OrgaElementSecurityEntry<T> entry = fetchOrgaElementAceFormatted(cl);

			String rightkey = cl.getPermission().getId();
			T right = fetchRight(rightkey);
			if (right != null) {

				if (cl.getGrantStatus() == 0) {
					entry.setRightDelegated(right);
				} else if (cl.getGrantStatus() == 3) {
					// A denied delegation is not stored per element but collected once and written
					// later against the system administrator role.
					setDelegateDeniedRight(right);
				}
			}
		}

	}
}
