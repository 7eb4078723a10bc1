/*
 * Holds a document's representations keyed by Integer in a TreeMap, ordered by ascending key. It
 * also keeps a default and a selected representation, and the allowed file extensions and maximum
 * file size that IFileDropPossibility requires.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stores Cube document representations / renditions
 */
public class Representations implements IsCubeSerializable, IFileDropPossibility {

	private static final long serialVersionUID = -390995761583839671L;
	
	/**
	 * No setter exists; the getter returns this set itself, so callers add extensions to it
	 * directly.
	 */
	private Set<String> allowedFileExtensions = new HashSet<String>();
	/**
	 * Default and selected both start null and are set independently; neither setter checks that
	 * the object is in representationsMap.
	 */
	private Representation defaultRepresentation = null;
	/**
	 * Starts at 0 and changes only through setMaximumFileSize.
	 */
	private long maximumFileSize = 0l;
	private Map<Integer,Representation> representationsMap = new TreeMap<Integer, Representation>();
	private Representation selectedRepresentation = null;
	
	@Override
	public Set<String> getAllowedFileExtensions() {
		return allowedFileExtensions;
	}
	
	public Representation getDefaultRepresentation() {
		return defaultRepresentation;
	}

	@Override
	public long getMaximumFileSize() {
		return maximumFileSize;
	}

	public Map<Integer,Representation> getRepresentations() {
		return representationsMap;
	}
	
	public Representation getSelectedRepresentation() {
		return selectedRepresentation;
	}
	
	public void setDefaultRepresentation(Representation defaultRepresentation) {
		this.defaultRepresentation = defaultRepresentation;
	}
	
	@Override
	public void setMaximumFileSize(long maximumFileSize) {
		this.maximumFileSize = maximumFileSize;
	}
	
	public void setSelectedRepresentation(Representation selectedRepresentation) {
		this.selectedRepresentation = selectedRepresentation;
	}

}
