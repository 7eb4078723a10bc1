/*
 * Holds an ordered list of ClientFolderDefinition entries in a CrossVector, so the whole
 * collection can be passed around as one IsCubeSerializable object. Entries are appended by add,
 * read or removed by their position, or removed by object.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ClientFolderDefinitions implements IsCubeSerializable {

	private static final long serialVersionUID = -400618595659471455L;

	/**
	 * Starts empty, so size() returns 0 until the first definition is added.
	 */
	private CrossVector<ClientFolderDefinition> folderDefinitions = new CrossVector<ClientFolderDefinition>();
	
	/**
	 * 
	 * @param clientFolderDefinition
	 */
	public void addClientFolderDefinition(ClientFolderDefinition clientFolderDefinition) {
		this.folderDefinitions.add(clientFolderDefinition);
	}
	
	/**
	 * @param index
	 * @return
	 */
	public ClientFolderDefinition getClientFolderDefinition(int index) {
		return this.folderDefinitions.get(index);
	}
	
	public int size() {
		return this.folderDefinitions.size();
	}
	
	/**
	 * @param index
	 */
	public void removeClientFolderDefinitionByIndex(int index) {
		this.folderDefinitions.remove(index);
	}
	
	/**
	 * @param clientFolderDefinition
	 */
	public void removeClientFolderDefinition(ClientFolderDefinition clientFolderDefinition) {
		this.folderDefinitions.remove(clientFolderDefinition);
	}
}
