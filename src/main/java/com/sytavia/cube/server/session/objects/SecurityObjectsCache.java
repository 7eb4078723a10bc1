/*
 * Caches the permissions and security object types read through SecurityHelper for one web
 * session. Each full list is fetched at most once, on first use. The lookup methods then build
 * maps from that list, keyed by sedna id, plus a second map keyed by name for permissions. A
 * lookup by id falls back to a single-object fetch through SecurityHelper when the id is not in
 * the cached list; the lookup by name has no fallback.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.sedna.client.model.Permission;
import com.sytavia.sedna.client.model.SecurityObjectType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Klasse verwaltet Security-Objekte
 *
 */
public class SecurityObjectsCache
{
	private static final Logger LOG = Logger.getLogger(SecurityObjectsCache.class);

	private WebSession webSession = null;
	private List<Permission> allPermissions = null;
	private List<SecurityObjectType> allSecurityObjectTypes = null;

	/**
	 * Set after the first fetch even when that fetch returned null, so a null list is kept and
	 * this cache never fetches it again.
	 */
	private boolean bAllPermissionsFetched = false;
	private boolean bAllPermissionsMapCreated = false;

	private boolean bAllSecurityObjectTypesFetched = false;
	private boolean bAllSecurityObjectTypeMapCreated = false;

	private Map<String,Permission> permissionMap = new HashMap<String,Permission>();
	private Map<String,Permission> permissionNamesMap = new HashMap<String,Permission>();

	private Map<String,SecurityObjectType> securityObjectTypeMap = new HashMap<String,SecurityObjectType>();

	public SecurityObjectsCache(WebSession session)
	{
		this.webSession = session;
	}

	/**
	 * A miss is not added to the map, so each call for an unknown id goes to SecurityHelper again.
	 */
	public Permission findPermission(String sednaId)
	{
		initPermissionMap();
		if(permissionMap.containsKey(sednaId))
			return permissionMap.get(sednaId);
		return SecurityHelper.getPermission(webSession, sednaId);
	}

	public Permission findPermissionByName(String permissionName)
	{
		initPermissionMap();
		if(permissionNamesMap.containsKey(permissionName))
			return permissionNamesMap.get(permissionName);
		// A name missing from the cached list yields null; there is no server fallback here.
		return null;
	}

	public List<Permission> getAllPermissions()
	{
		if(!bAllPermissionsFetched)
		{
			allPermissions = SecurityHelper.findAllPermissions(webSession);
			bAllPermissionsFetched = true;
		}
		return allPermissions;
	}

	public List<SecurityObjectType> getAllSecurityObjectTypes()
	{
		if(!bAllSecurityObjectTypesFetched)
		{
			allSecurityObjectTypes = SecurityHelper.findAllSecurityObjectTypes(webSession);
			bAllSecurityObjectTypesFetched = true;
		}
		return allSecurityObjectTypes;
	}

	public SecurityObjectType getSecurityObjectType(String sednaId) throws EvitaWebException
	{
		initSecurityObjectTypeMap();
		if(securityObjectTypeMap.containsKey(sednaId))
			return securityObjectTypeMap.get(sednaId);
		return SecurityHelper.getSecurityObjectType(webSession, sednaId);
	}

	/**
	 * Calls getAllPermissions first so the list is loaded. When two permissions share an id or a
	 * name, the later one in the list replaces the earlier one in that map.
	 */
	private void initPermissionMap()
	{
		if(getAllPermissions() == null) return;
		if(bAllPermissionsMapCreated) return;

		if(allPermissions != null)
		{
			for(Permission p : allPermissions)
			{
				permissionMap.put(p.getSednaId(), p);
				permissionNamesMap.put(p.getName(), p);
			}
			bAllPermissionsMapCreated = true;
		}
	}
	private void initSecurityObjectTypeMap()
	{
		if(getAllSecurityObjectTypes() == null) return;
		if(bAllSecurityObjectTypeMapCreated) return;

		if(allSecurityObjectTypes != null)
		{
			for(SecurityObjectType type : allSecurityObjectTypes)
			{
				securityObjectTypeMap.put(type.getSednaId(), type);
			}
			bAllSecurityObjectTypeMapCreated = true;
		}
	}
}
