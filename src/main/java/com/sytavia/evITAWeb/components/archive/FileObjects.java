/*
 * Keeps the file objects of a filing in one list, handing out a read-only view, the live list
 * itself for edits, and a lookup by name.
 */
package com.sytavia.evITAWeb.components.archive;

import com.sytavia.evITAWeb.api.archive.IFileObject;
import com.sytavia.evITAWeb.api.archive.IFileObjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class FileObjects implements IFileObjects {

	List<IFileObject> files = new ArrayList<IFileObject>();
	
	public List<IFileObject> getFiles() {
		return Collections.unmodifiableList(this.files);
	}
	
	/**
	 * Returns the first file whose name matches, or null if there is none
	 * 
	 * @param tempUuid
	 */
	public IFileObject ifFileExists(String tempUuid) {
		// With duplicate names the first in list order wins; a file whose name is null throws
		// NullPointerException here.
		Optional<IFileObject> foundObj = this.files.stream().filter(file -> file.getName().equals(tempUuid)).findFirst();
		return foundObj.orElse(null);
	}


	/**
	 * Edits through this list show up in every view returned by getFiles.
	 */
	public List<IFileObject> getFilesModifiable() {
		return this.files;
	}



	public void setFiles(List<IFileObject> files) {
		this.files = files;
	}
	
	

}
