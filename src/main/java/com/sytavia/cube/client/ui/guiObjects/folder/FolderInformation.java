package com.sytavia.cube.client.ui.guiObjects.folder;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Sent by the server for a folder; carries the view right plus the rights and scripting elements
 * held in the transfer object.
 */
public class FolderInformation implements IsCubeSerializable{
	private static final long serialVersionUID = -4479676905332072237L;
	
	/**
	 * Dieses Flag gibt an, ob der Ordner angezeigt werden darf. 
	 */
	private boolean canView = true;
	
	/**
	 * Die Klasse vereint die Informationen über Rechte und Scripting-Elemente
	 */
	private InformationTransferObject informationTransferObject;
	
	public FolderInformation() {
		// The transfer object is never null after construction, so readers may call it without a
		// check.
		informationTransferObject = new InformationTransferObject();
	}
	
	/**
	 * Getter und Setter für das Ansichtsrecht
	 */
	public boolean canView() {
		return canView;
	}

	public void setCanView(boolean canView) {
		this.canView = canView;
	}
	public InformationTransferObject getInformationTransferObject() {
		return informationTransferObject;
	}
}
