package com.sytavia.cube.client.api.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Beschreibt einen Baum
 * 
 * 
 *
 */
public interface IClientRecordTree extends IClientTree {
	
	/**
	 * Auslesen der Id für das Objekt
	 * 
	 * @return objekt Id
	 */
	String getObjectId();

	/**
	 * Auslesen des Typs des Baums
	 * 
	 * @return typ
	 */
	ClientTreeType getType();
	

	/**
	 * Setzt den Typ des Baums
	 * 
	 * @param type typ
	 */
	void setType(ClientTreeType type);
	

	/**
	 * Setzen der Objekt Id
	 * 
	 * @param objectId objekt id
	 */
	void setObjectId(String objectId);

	/**
	 * Setzen der Sichtbarkeit eines Knotens des Baums
	 * 
	 * @param nodeType index
	 * @param visible sichtbarkeit
	 */
	void setNodeVisibility(int nodeType, boolean visible);

	/**
	 * Setzen ob ein Knoten ausgewählt werden kann oder nicht
	 * 
	 * @param nodeId id
	 * @param enabled auswählbar
	 */
	void setNodeEnabled(String nodeId, boolean enabled);

	/**
	 * Setzen der Sichtbarkeit des Knotens
	 * 
	 * @param nodeId id
	 * @param visible sichtbar
	 */
	void setNodeVisibility(String nodeId, boolean visible);

	/**
	 * Setzen des Bilds des Knotens
	 * 
	 * @param nodeId id des Knotens
	 * @param image url des bildes
	 */
	void setNodeImage(String nodeId, String image);

	/**
	 * Setzen ob der Knoten ausgewählt werden kann
	 * 
	 * @param nodeType index
	 * @param enabled auswählbar
	 */
	void setNodeEnabled(int nodeType, boolean enabled);

	/**
	 * Setzen des Bildes des Knotens
	 * 
	 * @param nodeType index
	 * @param image url
	 */
	void setNodeImage(int nodeType, String image);

	/**
	 * Auslesen ob der Knoten sichtbar ist
	 * 
	 * @param nodeType index
	 * @return sichtbar
	 */
	Boolean isNodeVisible(int nodeType);

	/**
	 * Auslesen ob der Knoten auswählbar ist
	 * 
	 * @param nodeType index
	 * @return auswählbar
	 */
	Boolean isNodeEnabled(int nodeType);

	/**
	 * Auslesen ob der Knoten auswählbar ist
	 * 
	 * @param nodeId id des Knotens
	 * @return auswählbar
	 */
	Boolean isNodeEnabled(String nodeId);

	/**
	 * Auslesen ob der Knoten sichtbar ist
	 * 
	 * @param nodeId id des Knotens
	 * @return sichtbar
	 */
	Boolean isNodeVisible(String nodeId);

	/**
	 * Auslesen des Bildes des Knotens
	 * 
	 * @param nodeId id des Knotens
	 * @return bild-id
	 */
	String getNodeImage(String nodeId);

	/**
	 * Auslesen des Knotenbilds
	 * 
	 * @param nodeType index
	 * @return bild-id
	 */
	String getNodeImage(int nodeType);

	/**
	 * Setzen des Baumtyps
	 * 
	 * @param type typ
	 */
	void setTreeType(ClientTreeType type);

	/**
	 * Auslesen des Baum-Typs
	 * 
	 * @return baumtyp
	 */
	ClientTreeType getTreeType();

	/**
	 * Auslesen ob eine Hilfestellung angezeigt werden soll
	 * 
	 * @return true wenn anzeigen
	 */
	boolean isToolTipVisible();

	/**
	 * Type of a record tree: whether it refers to a folder or a folder definition. UNKNOWN covers
	 * every other case. As the enum implements IsCubeSerializable, its constants travel with the
	 * tree across the client transfer. Renaming or reordering constants can therefore break any
	 * peer that reads them by name or position.
	 */
	public static enum ClientTreeType implements IsCubeSerializable {
		/** Bezieht sich auf einen Ordner */
		FOLDER, 
		/** Bezieht sich auf einen Ordnertyp */
		FOLDERDEFINITION, 
		/** Unbekannter Baum */
		UNKNOWN;

		/**
		 * An enum constructor is implicitly private, so this empty one adds no behaviour. No
		 * constant carries extra state, so each value is fully described by its name.
		 */
		private ClientTreeType() {
		}
	}
}
