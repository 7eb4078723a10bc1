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
	 * @param paramType typ
	 */
	void setType(ClientTreeType paramType);
	

	/**
	 * Setzen der Objekt Id
	 * 
	 * @param paramString objekt id
	 */
	void setObjectId(String paramString);

	/**
	 * Setzen der Sichtbarkeit eines Knotens des Baums
	 * 
	 * @param paramInt index
	 * @param paramBoolean sichtbarkeit
	 */
	void setNodeVisibility(int paramInt, boolean paramBoolean);

	/**
	 * Setzen ob ein Knoten ausgewählt werden kann oder nicht
	 * 
	 * @param paramString id
	 * @param paramBoolean auswählbar
	 */
	void setNodeEnabled(String paramString, boolean paramBoolean);

	/**
	 * Setzen der Sichtbarkeit des Knotens
	 * 
	 * @param paramString id
	 * @param paramBoolean sichtbar
	 */
	void setNodeVisibility(String paramString, boolean paramBoolean);

	/**
	 * Setzen des Bilds des Knotens
	 * 
	 * @param paramString1 id des Knotens
	 * @param paramString2 url des bildes
	 */
	void setNodeImage(String paramString1, String paramString2);

	/**
	 * Setzen ob der Knoten ausgewählt werden kann
	 * 
	 * @param paramInt index
	 * @param paramBoolean auswählbar
	 */
	void setNodeEnabled(int paramInt, boolean paramBoolean);

	/**
	 * Setzen des Bildes des Knotens
	 * 
	 * @param paramInt index
	 * @param paramString url
	 */
	void setNodeImage(int paramInt, String paramString);

	/**
	 * Auslesen ob der Knoten sichtbar ist
	 * 
	 * @param paramInt index
	 * @return sichtbar
	 */
	Boolean isNodeVisible(int paramInt);

	/**
	 * Auslesen ob der Knoten auswählbar ist
	 * 
	 * @param paramInt index
	 * @return auswählbar
	 */
	Boolean isNodeEnabled(int paramInt);

	/**
	 * Auslesen ob der Knoten auswählbar ist
	 * 
	 * @param paramString id des Knotens
	 * @return auswählbar
	 */
	Boolean isNodeEnabled(String paramString);

	/**
	 * Auslesen ob der Knoten sichtbar ist
	 * 
	 * @param paramString id des Knotens
	 * @return sichtbar
	 */
	Boolean isNodeVisible(String paramString);

	/**
	 * Auslesen des Bildes des Knotens
	 * 
	 * @param paramString id des Knotens
	 * @return bild-id
	 */
	String getNodeImage(String paramString);

	/**
	 * Auslesen des Knotenbilds
	 * 
	 * @param paramInt index
	 * @return bild-id
	 */
	String getNodeImage(int paramInt);

	/**
	 * Setzen des Baumtyps
	 * 
	 * @param paramClientTreeType typ
	 */
	void setTreeType(ClientTreeType paramClientTreeType);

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
