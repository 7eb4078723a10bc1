package com.sytavia.evITAWeb.api.record;

import com.sytavia.evITAWeb.api.hitlist.IHitList;
import com.sytavia.foldermanager.FMLinkType;

import java.util.ArrayList;

/**
 * Scripting API view of the element list.
 */
public interface IElementList extends IHitList {

	/**
	 * Returns the link types.
	 */
	ArrayList<FMLinkType> getLinkTypes();
}
