/*
 * Enumerates the image kinds the delivery servlet serves, each carrying the lowercase name used as
 * its "type" URL parameter. A static map built once from the toString values lets getType turn a
 * parameter back into its constant, and it returns null for unknown or null names.
 */
package com.sytavia.cube.server.images.imagesupplier;

import java.util.HashMap;
import java.util.Map;

public enum ImageSupplyType
{
	USER("user"),
	ICON_LIBRARY("iconlibrary"),
	CLIENT_ICON("clienticon"),
	DECISION_ICON("decision_icon"),
	SVG_SYMBOL("svgsymbol"),
	RAW_SVG("rawsvg");

	private static Map<String, ImageSupplyType> typeCache;

	static
	{
		typeCache = new HashMap<>();
		for (ImageSupplyType type : ImageSupplyType.values())
		{
			typeCache.put(type.toString(), type);
		}
	}

	String typeName;

	private ImageSupplyType(String type)
	{
		typeName = type;
	}

	@Override
	public String toString()
	{
		return typeName;
	}

	public static ImageSupplyType getType(String name)
	{
		return typeCache.get(name);
	}
}
