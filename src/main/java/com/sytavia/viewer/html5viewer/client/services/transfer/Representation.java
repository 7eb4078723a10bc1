/*
 * Holds a mutable list of Part entries with a representation number and a new flag, for transfer
 * as an IsCubeSerializable value; getPartCount reports the size of that same list.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;

public class Representation implements IsCubeSerializable {
	private static final long serialVersionUID = -8819559726227062047L;
	private LinkedList<Part> part = new LinkedList<Part>();
	/**
	 * Stays -1 until setRepresentationNo is called.
	 */
	private int representationNo = -1;
	private boolean isNew = false;
	
	/**
	 * Returns the stored list itself, so changes made through it also change getPartCount.
	 */
	public LinkedList<Part> getPart() {
		return part;
	}
	public int getPartCount(){
		return part.size();
	}
	public int getRepresentationNo() {
		return representationNo;
	}
	public void setRepresentationNo(int representationNo) {
		this.representationNo = representationNo;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	
}
