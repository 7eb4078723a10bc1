/*
 * Holds one MenuRights instance created at construction; clear empties that same instance instead
 * of replacing it, so callers holding it see the cleared state.
 */
package com.sytavia.cube.client.cache.menurights;

import com.sytavia.cube.client.objects.MenuRights;

public class MenuRightsCache {

	private MenuRights allMenuRights;
	
	public MenuRightsCache()
	{
		this.allMenuRights = new MenuRights();
	}
	
	public MenuRights getAllMenuRights() {
		return allMenuRights;
	}

	public void clear() {
		allMenuRights.clear();
		
	}

}
