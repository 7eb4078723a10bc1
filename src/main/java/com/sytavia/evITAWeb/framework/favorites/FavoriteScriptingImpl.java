/*
 * Exposes favorites to scripting as a list copied once from the id map of Favorites, so it follows
 * that map's iteration order and does not see later additions or removals.
 */
package com.sytavia.evITAWeb.framework.favorites;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.api.favorites.IFavorites;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * EvitaWeb Favorites Scripting Implementation
 * <p>
 * 
 */
public class FavoriteScriptingImpl implements IFavorites {

	private List<IFavorite> favorites;

	public FavoriteScriptingImpl(Favorites favs) {
		this.favorites = new ArrayList<IFavorite>(favs.getIdsMap().values());
	}

	public List<IFavorite> getFavorites() throws EvitaWebException {
		return favorites;
	}
}
