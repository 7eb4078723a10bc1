package com.sytavia.evITAWeb.components.archive;

import com.sytavia.evITAWeb.api.archive.IFileObject;

import java.util.Date;

/**
 * A file dropped onto the client (e.g. onto a dashboard element), as handed to the scripting:
 * its name, size and last modification.
 */
public class FileObject implements IFileObject {

	private String name;
	private int size;
	private Date lastModifiedDate;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the size in bytes
	 */
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @return the last modification, or null if the client did not send it
	 */
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
