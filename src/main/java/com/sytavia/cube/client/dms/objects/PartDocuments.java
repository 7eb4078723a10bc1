/*
 * Holds part documents keyed by Integer in a TreeMap, so iteration runs in ascending key order.
 * The count is stored apart from the map.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;
import java.util.TreeMap;

public class PartDocuments implements IsCubeSerializable {
	
	private static final long serialVersionUID = 8361697418985118403L;

	private Map<Integer,PartDocument> partDocs = new TreeMap<Integer, PartDocument>();
	private int partDocumentCount;

	public int getPartDocumentCount() { return partDocumentCount; }
	/**
	 * Returns the map itself, so callers fill it directly.
	 */
	public Map<Integer,PartDocument> getPartDocuments() { return partDocs; }
	public void setPartDocumentCount(int partDocumentCount) { this.partDocumentCount = partDocumentCount; }
	
}
