package com.sytavia.evITAWeb.api.favorites;

/**
 * Scripting API view of the favorites.
 */
public interface IFavorites {

}
