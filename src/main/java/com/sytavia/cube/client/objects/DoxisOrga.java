package com.sytavia.cube.client.objects;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one lookup map per kind of organizational element, each keyed by element id. All maps
 * start empty and are replaced whole by the setters.
 */
public class DoxisOrga implements IsCubeSerializable {

	private static final long serialVersionUID = 880011165784547108L;

	private Map<String, OrganizationalElement> units = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> users = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> generics = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> groups = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> roles = new HashMap<String, OrganizationalElement>();
	private Map<String, OrganizationalElement> csbWBOrgaElements = new HashMap<String, OrganizationalElement>();

	/**
	 * Get the units.
	 * 
	 * @return the units
	 */
	public Map<String, OrganizationalElement> getUnits() {
		return units;
	}


	/**
	 * Set the units.
	 * 
	 * @param units the units to set
	 */
	public void setUnits(Map<String, OrganizationalElement> units) {
		this.units = units;
	}

	/**
	 * Get the users.
	 * 
	 * @return the users
	 */
	public Map<String, OrganizationalElement> getUsers() {
		return users;
	}

	/**
	 * Set the users.
	 * 
	 * @param users the users to set
	 */
	public void setUsers(Map<String, OrganizationalElement> users) {
		this.users = users;
	}

	/**
	 * @return the groups
	 */
	public Map<String, OrganizationalElement> getGroups() {
		return groups;
	}

	/**
	 * @param groups the groups to set
	 */
	public void setGroups(Map<String, OrganizationalElement> groups) {
		this.groups = groups;
	}

	/**
	 * Gets all roles of Doxis.
	 * 
	 * @return the roles
	 */
	public Map<String, OrganizationalElement> getRoles() {
		return roles;
	}

	/**
	 * Set all roles of Doxis.
	 * 
	 * @param roles the roles to set
	 */

	public void setRoles(Map<String, OrganizationalElement> roles) {
		this.roles = roles;
	}

	public Map<String, OrganizationalElement> getCsbWBOrgaElements() {
		return csbWBOrgaElements;
	}

	public void setCsbWBOrgaElements(Map<String, OrganizationalElement> csbWBOrgaElements) {
		this.csbWBOrgaElements = csbWBOrgaElements;
	}
	
	/**
	 * Gets a user by its key from the own Map.
	 * 
	 * @param key  the key of the user
	 * @return the found entity
	 */
	public OrganizationalElement getUserById(String key) {
		// 4 is the user type
		return getElementByType(key, 4);
	}

	/**
	 * Returns the user name to the given DOXiS id. An empty string if there isn't a user with the given id.<br>
	 * Be warned: null value for cryptoKey will not be handled, only if no decryption is needed (isNameEncrypted)<br>
	 * In most cases you want to use the method {@link WorkFormObject#getUsername(String, boolean, DoxisOrga, String)} instead. 
	 * @param userId The id of the user.
	 * @return The full user name (of last name first name) or an empty string if there isn't a user to the given id 
	 */
	public String getUserFullName(String userId, String pEDP) {
		return getUserFullName(getUserById(userId), pEDP);
	}

	/**
	 * Returns the user name concatenated by last name and first name of this user.<br>
	 * Be warned: null value for cryptoKey will not be handled, only if no decryption is needed (isNameEncrypted)<br>
	 * In most cases you want to use the method {@link WorkFormObject#getUsername(String, boolean, DoxisOrga, String)} instead.
	 * @param user the user to analyze
	 * @return last name and first name of this user
	 */
	public static String getUserFullName(OrganizationalElement user, String pEDP) {
		StringBuilder nameBuilder = new StringBuilder();
		if (user != null) {
			String firstName = "";
			String lastName = "";
			if (user instanceof User) {
				lastName = ((User) user).getLastName();
				firstName = ((User) user).getFirstName();
			}
			String name = getNameEncryptedIfNeeded(user, pEDP);

			String fullName = StringHelper.getUserFullNameString(lastName, firstName, name);
			nameBuilder.append(fullName);
		}
		return nameBuilder.toString();
	}

	/**
	 * Gets an OrganizationEntity by his key and type from the own Map.
	 * Types: 4 user, 3 unit, 1 group, 2 role.
	 * 
	 * @param key the key of the entity
	 * @param type the type of the entity
	 * @return the found entity
	 */
	public OrganizationalElement getElementByType(String key, int type) {
		OrganizationalElement pElement = null;
		// Type codes are 4 user, 3 unit, 1 group and 2 role. Any other code returns null, as does
		// a key missing from the chosen map. The generics and csbWBOrgaElements maps are never
		// searched here.
		if (type == 4) {
			pElement = users.get(key);
		} else if (type == 3) {
			pElement = units.get(key);	
		} else if (type == 1) {
			pElement = groups.get(key);
		} else if (type == 2) {
			pElement = roles.get(key);
		}
		return pElement;
	}

	/**
	 * Searches users, then units, groups, roles and generics, and returns the first match, so an
	 * id present in several maps resolves to the earliest. csbWBOrgaElements is not searched.
	 * Returns null if no map holds the id.
	 */
	public OrganizationalElement fetchElement(String uuid) {
		OrganizationalElement element = users.get(uuid);
		if (element == null)
			element = units.get(uuid);
		if (element == null)
			element = groups.get(uuid);
		if (element == null)
			element = roles.get(uuid);
		if (element == null)
			element = generics.get(uuid);
		return element;
	}
	
	/**
	 * Get the generics of DOXiS objects. This is a special group of users and roles for current user.
	 * EXAMPLE: @GROUPSAsSEEN is such an object: contains all the groups for current user
	 * @return the generics
	 */
	public Map<String, OrganizationalElement> getGenerics() {
		return generics;
	}

	/**
	 * Set the generics of DOXiS objects. This is a special group of users and roles for current user.
	 * EXAMPLE: @GROUPSAsSEEN is such an object: contains all the groups for current user
	 * @param generics the generics to set
	 */
	public void setGenerics(Map<String, OrganizationalElement> generics) {
		this.generics = generics;
	}

	/**
	 * Get the name of the user from an encrypted string.
	 * 
	 * @param pElement the user with an encrypted name
	 * @return name when it isn't set to encrypted, otherwise the decrypted name
	 */
	public static String getNameEncryptedIfNeeded(OrganizationalElement pElement, String pEDP) {
		// pElement must not be null, because getName is called on it first. Only a User with an
		// encrypted name is decrypted.
		String uName = pElement.getName();
		if (pElement instanceof User && ((User) pElement).isNameEncrypted()) {						
			CubeCrypto cubeCrypto = MainEntryPoint.get().getCubeCrypto(pEDP);
			try {
				uName = cubeCrypto.decrypt(uName);
			} catch (final CryptoException cryptoException) {
				MainEntryPoint.logError(LogLevel.ERROR,"an error occured in getNameEncryptedIfNeeded - text could not be encrypted", cryptoException);
			}
		}
		return uName;
	}
}
