/*
 * Holds per-object data for the UI: rights keyed by access code, ribbon elements grouped by key, a
 * cached cross-referenced list, a sharing view, mutability, extra context-menu entries, a comment
 * count and a favorite flag. The constructor starts with empty maps, a new sharing view, MUTABLE,
 * zero comments and not a favorite. It leaves the cross-referenced list and the context-menu
 * entries null. Rights are read only through hasRight, which treats any absent key as not granted.
 */
package com.sytavia.cube.client.ui.table.util;

import com.sytavia.cube.client.filterrules.transfer.CubeInformationObjectSharingView;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedList;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class stores temporally various server-side information used by the UI.
 */
public class InformationTransferObject implements IsCubeSerializable {

	///////////////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 2511271665764256202L;

	/**
	 * toString lists only the keys of this map, not the element lists.
	 */
	private Map<String, ArrayList<ICubeRibbonElement>> 	modifiedRibbonElements;
	/**
	 * Holds a flag per access code; a missing key counts as false.
	 */
	private Map<String, Boolean>				rights;
	private CrossReferencedList					crossReferencedListInCache;
	private CubeInformationObjectSharingView 	informationObjectSharingView;
	private Mutability							mutability;
	private CustomContextMenuInformation		additionalContextMenuElements;
	private int									numberCommentItems;
	private boolean								isAlreadyFavorite;

	///////////////////////////////////////////////////////////////////////////////////

	public InformationTransferObject() {
		super();	
		this.modifiedRibbonElements = new HashMap<String, ArrayList<ICubeRibbonElement>> ();
		this.rights = new HashMap<String, Boolean>();
		this.crossReferencedListInCache = null;
		this.informationObjectSharingView = new CubeInformationObjectSharingView();
		this.mutability = Mutability.MUTABLE;
		this.numberCommentItems = 0;
		this.isAlreadyFavorite = false;
	}

	///////////////////////////////////////////////////////////////////////////////////

	public boolean hasRight(String key) {
		// Example: with rights {"edit": true}, hasRight("edit") is true, and hasRight("delete") is
		// false because get returns null.
		return getBooleanValue(key);
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		return modifiedRibbonElements;
	}

	public void setModifiedRibbonElements(
			Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements) {
		this.modifiedRibbonElements = modifiedRibbonElements;
	}

	public void setRight(String key, boolean hasRight) {
		// Writes into whatever map is current, so after setRights it writes into the map passed
		// there.
		rights.put(key, hasRight);
	}

	public void setRights(Map<String, Boolean> rights) {
		// Replaces the map object itself rather than copying its entries, so later setRight calls
		// change the caller's map.
		this.rights = rights;
	}

	private boolean getBooleanValue(String accessCode) {
		// A null here covers both a missing key and a key stored with a null value; both read as
		// false.
		Boolean returnValue = rights.get(accessCode);

		if (returnValue == null) {
			return false;
		} else {
			return returnValue.booleanValue();
		}
	}

	public void setCrossReferencedListInCache(
			CrossReferencedList crossReferencedListInCache) {
		this.crossReferencedListInCache = crossReferencedListInCache;
	}

	public CrossReferencedList getCrossReferencedListInCache() {
		return this.crossReferencedListInCache;
	}

	public CubeInformationObjectSharingView getInformationObjectSharingView() {
		return informationObjectSharingView;
	}

	public Mutability getMutability() {
		return mutability;
	}

	public void setMutability(Mutability mutability) {
		this.mutability = mutability;
	}

	public void setAdditionalContextMenuElements(
			CustomContextMenuInformation additionalContextMenuElements) {
		this.additionalContextMenuElements = additionalContextMenuElements;
	}

	public CustomContextMenuInformation getAdditionalContextMenuElements() {
		return additionalContextMenuElements;
	}

	public int getNumberCommentItems() {
		return numberCommentItems;
	}

	public void setNumberCommentItems(int numberCommentItems) {
		this.numberCommentItems = numberCommentItems;
	}

	/**
	 * The output covers rights, ribbon keys and mutability only. It calls toString on both maps,
	 * so neither may be null when this runs.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		
		s.append("InformationTransferObject");
		s.append("\nrights: ").append(rights.toString());
		s.append("\nmodified ribbon elements: ").append(modifiedRibbonElements.keySet().toString());			
		s.append("\nmutability: ").append(mutability);
		
		return s.toString();
	}

	public boolean isAlreadyFavorite() {
		return isAlreadyFavorite;
	}

	public void setAlreadyFavorite(boolean isAlreadyFavorite) {
		this.isAlreadyFavorite = isAlreadyFavorite;
	}
}
