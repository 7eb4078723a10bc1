package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A global register (folder node) of a record, as the server sends it for the register tree and
 * the register result list element. Registers sort by their index.
 */
public class RecordRegisterTransferObject implements IsCubeSerializable, Comparable<RecordRegisterTransferObject> {

	private static final long serialVersionUID = 1L;

	/**
	 * Stands for "no register"; it has no id, no name and the unmapped tree node type -1.
	 */
	public static final RecordRegisterTransferObject UNKNOWN = new RecordRegisterTransferObject();

	private String id;
	private String name;
	private int type = -1;
	private int index;
	private boolean hasChildren;

	public RecordRegisterTransferObject() {
	}

	/** @return the node id */
	public String getId() {
		return id;
	}

	/** @param id the node id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the node name */
	public String getName() {
		return name;
	}

	/** @param name the node name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the tree node type code (the tree image id) */
	public int getType() {
		return type;
	}

	/** @param type the tree node type code */
	public void setType(int type) {
		this.type = type;
	}

	/** @return the position among its siblings */
	public int getIndex() {
		return index;
	}

	/** @param index the position among its siblings */
	public void setIndex(int index) {
		this.index = index;
	}

	/** @return true if the node has global child nodes */
	public boolean isHasChildren() {
		return hasChildren;
	}

	/** @param hasChildren true if the node has global child nodes */
	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	@Override
	public int compareTo(RecordRegisterTransferObject other) {
		return Integer.compare(index, other.index);
	}
}
