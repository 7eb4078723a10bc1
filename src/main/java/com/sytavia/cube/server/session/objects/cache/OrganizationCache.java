/*
 * Loads, converts and caches the organizational elements of one web session: generic entries,
 * groups, units, users, roles and elements tied to workbaskets. Each getter loads its category
 * from the server on its first call. It then turns each source object into an
 * OrganizationalElement, fills its own category map and the shared organizationMap, and sets a
 * flag so later calls return the cached map. Keys are unique ids: the raw GUID when the DMS
 * session reports isSedna(), otherwise "type-guid". The lookup methods rebuild that same key. The
 * user searches scan systemUsers, which stays null until getUsers has run.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.security.IAccessIdentifier;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.sedna.client.bluelineimpl.orga.Role;
import com.sytavia.sedna.client.bluelineimpl.orga.User;

import de.serac.bluelineimpl.Everyone;
import de.serac.bluelineimpl.SystemAdministrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;

public class OrganizationCache {

	/**
	 * These four constants are used as keys and names only by the isSedna() branch of getGenerics;
	 * getGroups also compares group GUIDs against ID_EVERYONE.
	 */
	public static final String ID_EVERYONE = "00000004-0006-9000-0000-000000000001";
	public static final String ID_OWNER = "00000004-0018-9000-0000-000000000001";
	public static final String NAME_EVERYONE = "everybody";
	public static final String NAME_OWNER = "Owner-Group";
	static Logger log =  Logger.getLogger(OrganizationCache.class);
	/**
	 * Holds the source objects. Groups, roles, units and users are keyed by GUID; the everyone and
	 * administrator entries are keyed by their access identifier's getID(). getIAccessIdentifier
	 * and getRolesAssignedToUser read from this map.
	 */
	private Map<String, IAccessIdentifierSource> accessIdentifierMap = new HashMap<String, IAccessIdentifierSource>();
	private IAccessIdentifierSource admin = null;
	
	/**
	 * There is one flag per loader, and once set that loader returns its map without reloading.
	 * Nothing in this class clears any flag.
	 */
	private boolean bGenericsInitialized, bUnitsInitialized, bGroupsInitialized, bRolesInitialized,
			bUsersInitialized, bCsbWorkbasketReceiversInitialized;
	private Map<String, OrganizationalElement> csbWorkbasketReceivers = new HashMap<String, OrganizationalElement>();
	private IAccessIdentifierSource everyone = null;
	private Map<String, OrganizationalElement> generics = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> groups = new HashMap<String, OrganizationalElement>();
	/**
	 * Union of every category, keyed by unique id. A later loader overwrites an entry with the
	 * same id, except the workbasket loader, which only adds ids not yet present.
	 */
	private Map<String, OrganizationalElement> organizationMap = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> roles = new HashMap<String, OrganizationalElement>();
	/**
	 * Raw arrays from the document server; each stays null until its load method runs and may
	 * still be null afterwards.
	 */
	private IGroup[] systemGroups = null;
	private IRole[] systemRoles = null;
	private IUnit[] systemUnits = null;
	private IUser[] systemUsers = null;
	private Map<String, OrganizationalElement> units = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> users = new HashMap<String, OrganizationalElement>();
	private WebSession webSession;

	public OrganizationCache(WebSession webSession) {
		this.webSession = webSession;
	}

	/**
	 * In isSedna() mode the id comes back unchanged. Otherwise the id is split on "-" and the
	 * second part is returned only when there are exactly two parts: "3-abc" gives "abc", while
	 * "3-a-b" (three parts) or "abc" (one part) gives null.
	 */
	public static String getRealOrganizationalElementId(String id, WebSession webSession) {
		// webcube
		if (webSession.getDMSSession().isSedna())
			return id;

		// artefact
		String[] idSplit = id.split("-");

		// guid
		if (idSplit.length == 2) {
			return idSplit[1];
		}

		return null;

	}

	/**
	 * Returns null when the source or its access identifier is null; otherwise builds the key from
	 * the identifier's type and GUID.
	 */
	public static String getUniqueId(final IAccessIdentifierSource accessIdentifierSource, final WebSession webSession) {

		// check
		if (accessIdentifierSource == null)
			return null;

		// get access identifier
		IAccessIdentifier accessIdentifier = accessIdentifierSource.getAccessIdentifier();
		if (accessIdentifier == null)
			return null;

		// return unique id
		return getUniqueId(accessIdentifier.getType(), accessIdentifier.getGUID(), webSession);

	}

	/**
	 * For type "2" and guid "abc" this gives "abc" in isSedna() mode and "2-abc" otherwise. It
	 * returns null when the web session or its DMS session is missing.
	 */
	public static String getUniqueId(final String type, final String guid, final WebSession webSession) {

		// check
		if (webSession == null || webSession.getDMSSession() == null)
			return null;

		// webcube
		if (webSession.getDMSSession().isSedna())
			return guid;

		// none webcube
		return type + "-" + guid;

	}

	/**
	 * Only acts once getUsers has run. In that case ArrayUtils.add yields a new array one element
	 * longer and the user is registered in all maps. Before that it returns null and changes
	 * nothing, so a later getUsers builds the cache from the server list alone.
	 */
	public OrganizationalElement addNewUserInCache(IUser user) {
		if (bUsersInitialized) {
			this.systemUsers = ArrayUtils.add(systemUsers, user);
			return addUserInCacheImpl(user);
		} else {
			return null;
		}
	}

	public Map<String, OrganizationalElement> getCSBWorkbasketAssociatedOrgaElements() {
		// Loads only when the server info exists and reports isVersion03OrHigher(). Otherwise the
		// flag stays false, the check repeats on every call, and the map is returned as it is.
		if (!bCsbWorkbasketReceiversInitialized && webSession.getDoxisServer() != null
				&& webSession.getDoxisServer().getCubeSednaServerInfo() != null
				&& webSession.getDoxisServer().getCubeSednaServerInfo().isVersion03OrHigher()) {

			IBpmService bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();

			if (bpmService != null) {
				// Unchecked cast: the workbasket list is treated as a list of IWorkbasket.
				for (IWorkbasket wb : (List<IWorkbasket>) bpmService.getWorkbaskets()) {
					if (wb != null) {
						IOrgaElement associatedOrgaElement = wb.getAssociatedOrgaElement();
						if (associatedOrgaElement != null) {
							OrganizationalElement organizationalElement = OrganizationalHelper
									.convertToCubeOrganizationalElement(webSession, associatedOrgaElement);

							// real sedna guid or artefact type-guid
							final String uniqueId = getUniqueId((IAccessIdentifierSource) associatedOrgaElement, webSession);

							organizationalElement.setId(uniqueId);

							this.csbWorkbasketReceivers.put(uniqueId, organizationalElement);
							// An id already loaded by another category keeps its existing element
							// in organizationMap, while csbWorkbasketReceivers always takes the
							// new one.
							if (!organizationMap.containsKey(uniqueId)) {
								organizationMap.put(uniqueId, organizationalElement);
							}
						}
					}
				}
			}

			// Set even when no BPM service was available, so an empty result is not retried.
			bCsbWorkbasketReceiversInitialized = true;

		}
		return csbWorkbasketReceivers;
	}

	/**
	 * In isSedna() mode this builds two elements from the constants and leaves accessIdentifierMap
	 * untouched, so getIAccessIdentifier finds neither. Otherwise it creates Everyone and
	 * SystemAdministrator objects from the system id and converts them with 5 and 6 respectively.
	 */
	public Map<String, OrganizationalElement> getGenerics() {

		// webcube
		if (webSession.getDMSSession().isSedna()) {
			if (!bGenericsInitialized) {

				OrganizationalElement organizationalElement = new OrganizationalElement(5);
				organizationalElement.setId(ID_EVERYONE);
				organizationalElement.setDisplayId(ID_EVERYONE);
				organizationalElement.setName(NAME_EVERYONE);
				organizationalElement.setDisplayName(NAME_EVERYONE);

				this.generics.put(ID_EVERYONE, organizationalElement);
				this.organizationMap.put(ID_EVERYONE, organizationalElement);

				organizationalElement = new OrganizationalElement(5);
				organizationalElement.setId(ID_OWNER);
				organizationalElement.setDisplayId(ID_OWNER);
				organizationalElement.setName(NAME_OWNER);
				organizationalElement.setDisplayName(NAME_OWNER);

				this.generics.put(ID_OWNER, organizationalElement);
				this.organizationMap.put(ID_OWNER, organizationalElement);

				bGenericsInitialized = true;
			}
		} else { // non-webcube

			if (!bGenericsInitialized) {
				ISession dmsSession = webSession.getDMSSession().getSession();

				// The system id comes from the DMS session's ISession, so that session must
				// already be open.
				this.everyone = new Everyone(dmsSession.getSystem().getId());

				this.accessIdentifierMap.put(this.everyone.getAccessIdentifier().getID(), this.everyone);

				// OrganizationalElement
				OrganizationalElement organizationalElement = OrganizationalHelper
						.convertToCubeOrganizationalElement(this.everyone.getAccessIdentifier(), 5);

				// real sedna guid or artefact type-guid
				final String uniqueId = getUniqueId(this.everyone, webSession);

				organizationalElement.setId(uniqueId);

				// add "everyone" in cache
				this.generics.put(uniqueId, organizationalElement);
				this.organizationMap.put(uniqueId, organizationalElement);

				admin = new SystemAdministrator(dmsSession.getSystem().getId());

				this.accessIdentifierMap.put(admin.getAccessIdentifier().getID(), admin);

				// OrganizationalElement
				organizationalElement = OrganizationalHelper.convertToCubeOrganizationalElement(
						admin.getAccessIdentifier(), 6);

				// real sedna guid or artefact type-guid
				final String uniqueIda = getUniqueId(admin, webSession);

				organizationalElement.setId(uniqueIda);

				// add the system administrator in cache
				this.generics.put(uniqueIda, organizationalElement);
				this.organizationMap.put(uniqueIda, organizationalElement);

				bGenericsInitialized = true;
			}

		}

		return this.generics;
	}

	/**
	 * Loads the server's groups on the first call only; a null array leaves the map empty but
	 * still sets the flag.
	 */
	public Map<String, OrganizationalElement> getGroups() {
		if (!bGroupsInitialized) {

			// get system groups
			loadSystemGroups();

			IGroup group;
			OrganizationalElement organizationalElement;
			String guid;
			String uniqueId;
			if (systemGroups != null) {
				for (int i = 0; i < systemGroups.length; i++) {
					group = systemGroups[i];
					guid = group.getGUID();
					// A group whose GUID equals ID_EVERYONE is left out of groups, organizationMap
					// and accessIdentifierMap, so in isSedna() mode the entry from getGenerics is
					// the one kept under that key.
					if(!ID_EVERYONE.equals(guid)) {
						this.accessIdentifierMap.put(guid, group);

						// OrganizationalElement
						organizationalElement = OrganizationalHelper
								.convertToCubeOrganizationalElement(webSession, group);

						// real sedna guid or artefact type-guid
						uniqueId = getUniqueId(group, webSession);

						organizationalElement.setId(uniqueId);

						// add to map
						this.groups.put(uniqueId, organizationalElement);
						this.organizationMap.put(uniqueId, organizationalElement);

					}

				}
			}
			
			bGroupsInitialized = true;
		}

		return groups;
	}

	public IAccessIdentifierSource getIAccessIdentifier(String id) {
		return this.accessIdentifierMap.get(id);
	}

	/**
	 * Builds the same key as getUniqueId, GUID alone or "type-guid", so the identifier must be
	 * non-null.
	 */
	public OrganizationalElement getOrganizationalElement(IAccessIdentifier accessIdentifier) {

		// webcube
		if (this.webSession.getDMSSession().isSedna()) {
			return this.organizationMap.get(accessIdentifier.getGUID());
		}

		// non-webcube
		return this.organizationMap.get(accessIdentifier.getType() + "-" + accessIdentifier.getGUID());

	}
	
	public OrganizationalElement getOrganizationalElement(IAccessIdentifierSource accessIdentifierSource) {
		return getOrganizationalElement(accessIdentifierSource.getAccessIdentifier());
	}

	/**
	 * For exactly two dash-separated parts the rebuilt key equals the input ("2-abc" gives
	 * "2-abc"), so both branches look up the id as given.
	 */
	public OrganizationalElement getOrganizationalElement(String id) {

		// artefact type-guid
		String[] idSplit = id.split("-");
		if (idSplit.length == 2 && !this.webSession.getDMSSession().isSedna()) {
			return this.organizationMap.get(idSplit[0] + "-" + idSplit[1]);
		}

		// sedna
		return this.organizationMap.get(id);

	}

	/**
	 * Same loading pattern as getGroups, with every role included and registered by GUID in
	 * accessIdentifierMap.
	 */
	public Map<String, OrganizationalElement> getRoles() {

		// if not initialized, load system's roles
		if (!bRolesInitialized) {

			// get system roles
			loadSystemRoles();

			IRole role;
			OrganizationalElement organizationalElement;
			String uniqueId;
			if (this.systemRoles != null) {
				for (int i = 0; i < this.systemRoles.length; i++) {
					role = this.systemRoles[i];
					this.accessIdentifierMap.put(role.getGUID(), role);

					// OrganizationalElement
					organizationalElement = OrganizationalHelper.convertToCubeOrganizationalElement(webSession,
							role);

					// real sedna guid or artefact type-guid
					uniqueId = getUniqueId(role, webSession);

					organizationalElement.setId(uniqueId);

					// add to map
					this.roles.put(uniqueId, organizationalElement);
					this.organizationMap.put(uniqueId, organizationalElement);
				}
			}

			this.bRolesInitialized = true;
		}

		return this.roles;
	}

	/**
	 * Returns an empty list unless in isSedna() mode. It first runs initCache so users and roles
	 * are loaded, then needs the GUID to map to the User implementation. Each role is looked up by
	 * raw GUID, which matches the isSedna() key; a role missing from the map adds null to the
	 * list.
	 */
	public List<OrganizationalElement> getRolesAssignedToUser(String userGuid) {
		List<OrganizationalElement> rolesList = new ArrayList<OrganizationalElement>();

		// webcube
		if(webSession.getDMSSession().isSedna()) {
				
			// initialize cache
			initCache();

			// get user
			IAccessIdentifierSource accessIdentifierSource = this.accessIdentifierMap.get(userGuid);

			// user found
			if (null != accessIdentifierSource) {

				// check user
				if (accessIdentifierSource instanceof IUser) {
					IUser user = (IUser) accessIdentifierSource;

					// check implementation
					if (user instanceof User) {

						// get user's roles
						Role[] roles = ((User) user).getRoles();

						// populate roles
						if (roles != null) {
							for (int i = 0; i < roles.length; i++) {

								// role
								IRole role = roles[i];

								// role element
								rolesList.add(this.organizationMap.get(role.getGUID()));

							}
						}

					}

				}

			}
		}
		return rolesList;
	}

	/**
	 * Same loading pattern as getRoles, applied to the server's units.
	 */
	public Map<String, OrganizationalElement> getUnits() {
		// if not initialized, load system's units
		if (!bUnitsInitialized) {

			// get system units
			loadSystemUnits();

			IUnit unit;
			OrganizationalElement organizationalElement;
			String uniqueId;
			if (systemUnits != null) {
				for (int i = 0; i < systemUnits.length; i++) {
					unit = systemUnits[i];
					this.accessIdentifierMap.put(unit.getGUID(), unit);

					// OrganizationalElement
					organizationalElement = OrganizationalHelper
							.convertToCubeOrganizationalElement(webSession, unit);

					// real sedna guid or artefact type-guid
					uniqueId = getUniqueId(unit, webSession);

					organizationalElement.setId(uniqueId);

					// add to map
					this.units.put(uniqueId, organizationalElement);
					this.organizationMap.put(uniqueId, organizationalElement);
				}
			}

			bUnitsInitialized = true;

		}

		return units;
	}

	/**
	 * Case-insensitive search of the loaded users, where the first match wins. It returns null
	 * before getUsers has filled systemUsers.
	 */
	public IUser getUserByLoginName(String name) {
		if (systemUsers == null) {
			return null;
		}

		for (IUser user : systemUsers) {

			if (user.getLogin().equalsIgnoreCase(name)) {
				return user;
			}
		}

		return null;
	}
	
	/**
	 * A null name returns null without scanning; otherwise the match is case-insensitive against
	 * each user's e-mail address.
	 */
	public IUser getUserByEmailAdress(String name) {
		if (systemUsers == null) {
			return null;
		}

		if(name != null) {
			for (IUser user : systemUsers) {
				if (name.equalsIgnoreCase(user.getEMailAddress())) {
					return user;
				}
			}
		}

		return null;
	}

	/**
	 * Every loaded user goes through addUserInCacheImpl, the same path addNewUserInCache uses
	 * later.
	 */
	public Map<String, OrganizationalElement> getUsers() {
		// if not initialized, load system users
		if (!bUsersInitialized) {

			// get system users
			loadSystemUsers();

			if (systemUsers != null) {
				for (int i = 0; i < systemUsers.length; i++) {
					addUserInCacheImpl(systemUsers[i]);
				}
			}

			bUsersInitialized = true;
		}

		return users;
	}

	/**
	 * Call all initialization methods
	 */
	public void initCache() {

		// get generics
		getGenerics();

		// get groups
		getGroups();

		// get units
		getUnits();

		// get system users
		getUsers();

		// get system roles
		getRoles();
		
		// get CSB Workbasket receivers
		getCSBWorkbasketAssociatedOrgaElements();

	}

	/**
	 * Calls getUsers first so systemUsers is loaded. The name is compared, ignoring case, with
	 * both each user's name and e-mail address, and must be non-null.
	 */
	public boolean isMailAddressAlreadyExisting(String name) {
		// get system users
		getUsers();

		for (IUser user : systemUsers) {

			if (name.equalsIgnoreCase(user.getName()) || name.equalsIgnoreCase(user.getEMailAddress())) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Registers the user by GUID in accessIdentifierMap and by unique id in users and
	 * organizationMap. A user seen twice replaces the earlier entry, and the new element is
	 * returned.
	 */
	private OrganizationalElement addUserInCacheImpl(IUser user) {
		this.accessIdentifierMap.put(user.getGUID(), user);

		// OrganizationalElement
		OrganizationalElement organizationalElement = OrganizationalHelper
				.convertToCubeOrganizationalElement(this.webSession, user);

		// real sedna guid or artefact type-guid
		final String uniqueId = getUniqueId(user, webSession);

		organizationalElement.setId(uniqueId);

		// add to map
		this.users.put(uniqueId, organizationalElement);
		this.organizationMap.put(uniqueId, organizationalElement);
		return organizationalElement;
	}

	/**
	 * Each loader asks the document server for one category using the session's ISession and
	 * stores the result as returned, null included.
	 */
	private void loadSystemGroups() {
		this.systemGroups = webSession.getDMSSession().getDocumentServer()
				.getGroups(this.webSession.getDMSSession().getSession());
	}

	private void loadSystemRoles() {
		this.systemRoles = webSession.getDMSSession().getDocumentServer()
				.getRoles(this.webSession.getDMSSession().getSession());
	}

	private void loadSystemUnits() {
		this.systemUnits = webSession.getDMSSession().getDocumentServer()
				.getUnits(this.webSession.getDMSSession().getSession());
	}
	private void loadSystemUsers() {
		this.systemUsers = webSession.getDMSSession().getDocumentServer()
				.getUsers(this.webSession.getDMSSession().getSession());
	}

	/**
	 * Built on demand by OrgaTable.get with this cache; both accessors lock the instance so
	 * concurrent callers share one table.
	 */
	private OrgaTable tableRepresentation;
	
	public void setTableRepresentation(OrgaTable table) {
		synchronized (this) {
			this.tableRepresentation = table;
		}
	}
	
	/**
	 * Creates the table on first use under the lock; a table given to setTableRepresentation is
	 * returned instead.
	 */
	public OrgaTable getTableRepresentation() {
		synchronized (this) {
			if (tableRepresentation == null) {
				tableRepresentation = OrgaTable.get(this);
			}
			return tableRepresentation;
		}
	}
	
	
	
}
