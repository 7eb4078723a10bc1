/*
 * Serializable result of a cross-reference query. Referenced objects are grouped by info object
 * type in a TreeMap, so iteration runs in ascending type order. getSize counts types, not objects.
 */
package com.sytavia.cube.client.main.crossreferencedlist;

import com.sytavia.cube.client.common.CrossReferencedListObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;
import java.util.TreeMap;

public class CrossReferencedList implements IsCubeSerializable {

	private static final long serialVersionUID = 285442806333138295L;

	private Map<Integer, CrossVector<CrossReferencedListObject>> crossReferencedMap = new TreeMap<Integer, CrossVector<CrossReferencedListObject>>();

	public int getSize() {
		return this.crossReferencedMap.size();
	}

	public Map<Integer, CrossVector<CrossReferencedListObject>> getCrossReferencedMap() {
		return crossReferencedMap;
	}

	/**
	 * Returns null for a type that is absent. A type mapped to null also yields null.
	 */
	public CrossVector<CrossReferencedListObject> getList(int infoObjectType) {
		if (crossReferencedMap.containsKey(infoObjectType)) {
			return crossReferencedMap.get(infoObjectType);
		} else {
			return null;
		}
	}

}
