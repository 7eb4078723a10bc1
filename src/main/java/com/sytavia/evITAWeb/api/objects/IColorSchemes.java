package com.sytavia.evITAWeb.api.objects;

/**
 * Scripting API view of the color schemes.
 */
public interface IColorSchemes {

}
