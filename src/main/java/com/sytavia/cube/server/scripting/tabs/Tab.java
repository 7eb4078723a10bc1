package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.ITab;

/**
 * A tab the scripting asks the client to open: its type (search, document list, filing ...), its
 * name and its id, and whether it may be open more than once.
 */
public class Tab implements ITab {

	/** The type of tab as the client knows it. */
	protected int type;

	private String id = "";

	protected String name = "";

	private boolean multipleInstancesAllowed = false;

	@Override
	public int getType() {
		return type;
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return true if the tab may be opened again while it is open
	 */
	public boolean ifMultipleInstancesAllowed() {
		return multipleInstancesAllowed;
	}

	public void setMultipleInstancesAllowed(boolean multipleInstancesAllowed) {
		this.multipleInstancesAllowed = multipleInstancesAllowed;
	}
}
