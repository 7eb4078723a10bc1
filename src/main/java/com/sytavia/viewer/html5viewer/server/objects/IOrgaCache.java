package com.sytavia.viewer.html5viewer.server.objects;

import com.sytavia.cube.server.session.objects.cache.OrganizationCache;

/**
 * This interface has to be implemented or inherited by an application session object to provide access to the {@link OrganizationCache}.
 */
public interface IOrgaCache {
	/**
	 * This method returns the {@link OrganizationCache} itself. This provides more information and functions organization cache.
	 * 
	 * @return The organization cache.
	 * @throws RuntimeException
	 */
	OrganizationCache getOrganizationCache();

}
