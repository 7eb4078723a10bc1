package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and sub-folders of a folder dropped from the file system, sent to the server before the
 * files of the drop are uploaded.
 */
public class FolderStructure implements IsCubeSerializable {

	private static final long serialVersionUID = 4911672853207563915L;

	private String name;
	private List<FolderStructure> subFolders = new ArrayList<FolderStructure>();

	/**
	 * @return the folder name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the folder name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the live list of sub-folders
	 */
	public List<FolderStructure> getSubFolders() {
		return subFolders;
	}
}
