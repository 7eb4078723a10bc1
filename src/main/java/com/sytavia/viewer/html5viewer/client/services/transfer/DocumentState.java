/*
 * Holds a document's state image string and its Mutability value as a serializable transfer
 * object. Both fields start null, and the accessors read and write them without checks or
 * defaults.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;

public class DocumentState implements IsCubeSerializable {

	private static final long serialVersionUID = -2566649334282183954L;

	private String documentStateImage;

	private Mutability mutability;

	public String getDocumentStateImage() {
		return documentStateImage;
	}
	
	public void setDocumentStateImage(String documentStateImage) {
		this.documentStateImage = documentStateImage;
	}
	
	public Mutability getMutability() {
		return mutability;
	}

	public void setMutability(Mutability mutability) {
		this.mutability = mutability;
	}
}
