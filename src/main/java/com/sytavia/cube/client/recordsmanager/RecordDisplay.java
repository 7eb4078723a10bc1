package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.common.InformationObjectDisplayTransferObject;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Diese Klasse enthält Daten, welche für Änderungen an der Oberfläche notwendig sind
 */
public class RecordDisplay extends InformationObjectDisplayTransferObject implements IsCubeSerializable
{

	// ----------------------------------------------------------------------------
	// Konstanten
	// ----------------------------------------------------------------------------
	
	private static final long serialVersionUID = 6960870550475628744L;
	
	/**
	 * Markiert die Objektakte als Standardelement
	 */
	public static final int RECORD = 1;
	
	/**
	 * Key under which the links-list dialog settings are registered in the constructor and read
	 * back by getResultDlgDisplaySettingsLinksList; both places must use this same string or the
	 * getter finds nothing.
	 */
	private static final String RESULT_DLG_LINKS_LIST = "linkslist";
	
	/**
	 * Key for the references dialog settings, registered in the constructor and read by
	 * getResultDlgDisplaySettingsReferences; renaming it on one side only breaks the lookup.
	 */
	private static final String RESULT_DLG_REFERENCES = "references";


	// ----------------------------------------------------------------------------
	// Felder
	// ----------------------------------------------------------------------------
	
	/**
	 * erlaubt das Anzeigen von Änderungen im Historientab
	 */
	private boolean hasAuditTrail;

	/**
	 * Name des Verzeichnisses
	 */
	private String name;
	
	/**
	 * Titel des Verzeichnisses
	 */
	private String title;
	
	/**
	 * hat das Verzeichnis LinksList
	 */
	private boolean hasLinksList;
	
	/**
	 * hat das Verzeichnis eine Dokumentenliste für Referenzen
	 */
	private boolean hasDocumentListForReferences;
	
	/**
	 * Welches Unterelement wird als Standard angezeigt
	 */
	private int defaultItem;
	
	/**
	 * Soll Anzahl der Elemente angezeigt werden.
	 */
	private boolean showElementCount;
	
	/**
	 * Sollen leere Knoten im Verzeichnisbaum versteckt werden?
	 * Wenn true, dann werden leere Knoten ausgeblendet,  
	 * gefüllte Knoten trotzdem angezeigt  
	 */
	private boolean hideEmptyNodes;

	/**
	 * hat das Verzeichnis Notizen
	 */
	private boolean hasNotification;
	
	/**
	 * Bis zu welcher Ebene werden die Knoten im Verzeichnisbaum initial aufgeklappt
	 */
	private int autoExpandLevel;
	
	/**
	 * Hat das Verzeichnis eine Liste von Attributen
	 */
	private boolean hasFolderProperties;
	
	/**
	 * Attribut-Liste anzeigen für globale Knoten oder nicht
	 */
	private ClientElementViewMode showNonLinksAttributesForGlobalNodes;
	
	/**
	 * Attribut-Liste anzeigen für lokale Knoten oder nicht
	 */
	private ClientElementViewMode showNonLinksAttributesForLocalNodes;
	
	/**
	 * Hat das Verzeichnis Anmerkungen
	 */
	private boolean hasCommentsTab;
	
	/**
	 * Das Verzeichnis hat keine editierbare Linksliste
	 */
	private boolean linksReadonly;
	
	/**
	 * Starts as a fresh instance, so the getter returns non-null until
	 * setInformationTransferObject is called with null.
	 */
	private InformationTransferObject informationTransferObject = new InformationTransferObject();

	
	// ----------------------------------------------------------------------------
	// Konstruktoren
	// ----------------------------------------------------------------------------
	
	/**
	 * Konstruktor
	 */
	public RecordDisplay()
	{
		// The superclass must be set up first, because the two dialog-setting registrations at the
		// end of this constructor call addDefaultResultDlgDisplaySettings, which it provides.
		super();
		
		// Name and title start as empty strings rather than null, so readers can use them without
		// a null check unless a setter stores null.
		name = "";
		title = "";
		
		hasAuditTrail = false;
		hasDocumentListForReferences = false;
		hasLinksList = false;
		// -1 means no default item is chosen; isDefault(RECORD) is false until setDefault is
		// called.
		defaultItem = -1;
		hasNotification = false;
		hasFolderProperties = false;
		
		// Both default dialog settings are registered here, so the two getResultDlgDisplaySettings
		// getters find an entry for every new instance.
		addLinksListResultDlgSetting();
		addReferencesResultDlgSetting();
	}

	
	// ----------------------------------------------------------------------------
	// Enum
	// ----------------------------------------------------------------------------

	/**
	 * Verfügbare Modi um die Anzeige der Links(liste) zu erzwingen 
	 */
	public enum ClientElementViewMode implements IsCubeSerializable
	{
		/**
		 * Immer Anzeigen
		 */
		VISIBLE,
		
		/**
		 * Nie Anzeigen
		 */
		HIDDEN,
		
		/** 
		 * Nur anzeigen wenn vorhanden
		 */
		VISIBLE_IF_PRESENT;	
	}	
		
	
	// ----------------------------------------------------------------------------
	// Methoden
	// ----------------------------------------------------------------------------

	/**
	 * darf der Historientab angezeigt werden
	 */
	public boolean canShowAuditTrail()
	{
		// Reads the field behind setShowAuditTrail; the getter and setter names differ from the
		// field name.
		return hasAuditTrail;
	}

	/**
	 * Setzt ob der Historientab angezeigt werden darf
	 */
	public void setShowAuditTrail(boolean canShowAuditTrail)
	{
		this.hasAuditTrail = canShowAuditTrail;
	}
	
	/**
	 * Setzt welches Unterelement als initial als Standard angezeigt werden soll.
	 */
	public void setDefault(int defaultComponent)
	{
		this.defaultItem = defaultComponent;
	}
	
	/**
	 * hiermit kann abgefragt werden ob ein Element das Default Element ist
	 */
	public boolean isDefault(int defaultComponent)
	{
		// Exact integer match; with the initial -1, no value of RECORD (1) matches.
		return defaultItem == defaultComponent;
	}	
	
	/**
	 * wurde die Object Akte als Standard gesetzt
	 */
	boolean recordIsDefaultComponent()
	{
		// True only after setDefault(RECORD) has been called, since the default starts at -1.
		return isDefault(RecordDisplay.RECORD);
	}
	
	/**
	 * boolean DocumentListForReferences
	 */
	public boolean hasDocumentListForReferences()
	{
		return hasDocumentListForReferences;
	}

	/**
	 * setzen hasDocumentListForReferences
	 */
	public void setHasDocumentListForReferences(boolean hasDocumentListForReferences)
	{
		this.hasDocumentListForReferences = hasDocumentListForReferences;
	}

	/**
	 * boolean für Berechtigung LinksList
	 */
	public boolean hasLinksList()
	{
		return hasLinksList;
	}

	/**
	 * setzt Rechte linksrelated
	 */
	public void setHasLinksList(boolean hasLinksList)
	{
		this.hasLinksList = hasLinksList;
	}

	/**
	 * liefert den angezeigten namen
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * setzt den anzeigenamen
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * initialisiert den Title für den Verzeichnisbaum
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/**
	 * liefert den Titel des Verzeichnisses
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Initialisiert die Anzahl der Ebenen, bis zu der die ersten Knoten bei Baumanzeige expandiert werden.
	 */
	public void setAutoExpandLevel(int autoExpandLevel)
	{
		this.autoExpandLevel = autoExpandLevel;
	}
	
	/**
	 * liefert die Anzahl der Ebenen, bis zu der die ersten Knoten bei Baumanzeige expandiert werden.
	 */
	public int getAutoExpandLevel()
	{
		return autoExpandLevel;
	}

	/**
	 * Initialisiert Elementanzahl für den Verzeichnisbaum sichtbar oder unsichtbar
	 */
	public void setShowElementCount(boolean showElementCount)
	{
		this.showElementCount = showElementCount;
	}
	
	/**
	 * liefert den Wert des Flags, ob die Elementanzahl im Verzeichnisbaum anzuzeigen ist
	 */
	public boolean isShowElementCount()
	{
		return showElementCount;
	}

	/**
	 * liefert Wert des Flags, ob leere Knoten im Verzeichnisbaum ausgeblendet werden sollen
	 */
	public boolean isHideEmptyNodes()
	{
		return hideEmptyNodes;
	}

	/**
	 * Initialisiert das Flag, ob leere Knoten im Verzeichnisbaum ausgeblendet werden sollen
	 */
	public void setHideEmptyNodes(boolean hideEmptyNodes)
	{
		this.hideEmptyNodes = hideEmptyNodes;
	}
	
	/**
	 * hat das Verzeichnis Notizen
	 */
	public boolean hasNotification()
	{
		return hasNotification;
	}

	/**
	 * setzt ob das Verzeichnis Notizen hat
	 */
	public void setHasNotification(boolean hasNotification)
	{
		this.hasNotification = hasNotification;
	}

	/**
	 * liefert das Objekt auf den Informationsbaum
	 */
	public InformationTransferObject getInformationTransferObject()
	{
		return informationTransferObject;
	}

	/**
	 * setzt den Informationsbaum
	 */
	public void setInformationTransferObject(InformationTransferObject infoTreeObject)
	{
		this.informationTransferObject = infoTreeObject;
	}

	/**
	 * liefert true wenn Attributliste vorhanden ist, ansonsten false
	 */
	public boolean hasFolderProperties()
	{
		return hasFolderProperties;
	}

	/**
	 * legt fest, ob Attributliste vorhanden ist oder nicht
	 */
	public void setHasFolderProperties(boolean hasAttributes)
	{
		this.hasFolderProperties = hasAttributes;
	}

	/**
	 * Setzt das Verhalten für das Anzeigen von nicht Link-Attributen für globale Knoten
	 */
	public void setShowNonLinksAttributesForGlobalNodes(ClientElementViewMode showNonLinksAttributes)
	{
		// Both view-mode fields have no initial value, so each getter returns null until its
		// setter has been called.
		this.showNonLinksAttributesForGlobalNodes = showNonLinksAttributes;
	}

	/**
	 * Liefert das Verhalten für das Anzeigen von nicht Link-Attributen für lokale Knoten
	 */
	public ClientElementViewMode getShowNonLinksAttributesForLocalNodes()
	{
		return showNonLinksAttributesForLocalNodes;
	}

	/**
	 * Setzt das Verhalten für das Anzeigen von nicht Link-Attributen für lokale Knoten
	 */
	public void setShowNonLinksAttributesForLocalNodes(ClientElementViewMode showNonLinksAttributes)
	{
		this.showNonLinksAttributesForLocalNodes = showNonLinksAttributes;
	}

	/**
	 * Liefert das Verhalten für das Anzeigen von nicht Link-Attributen für globale Knoten
	 */
	public ClientElementViewMode getShowNonLinksAttributesForGlobalNodes()
	{
		return showNonLinksAttributesForGlobalNodes;
	}

	/**
	 * liefert true wenn das Verzeichnis einen CommentsTab hat, sonst false
	 */
	public boolean hasCommentsTab()
	{
		return hasCommentsTab;
	}

	/**
	 * setzt das Flag für den CommentsTab
	 */
	public void setHasComments(boolean hasComments)
	{
		// The setter is named setHasComments, but the flag is read back through hasCommentsTab.
		this.hasCommentsTab = hasComments;
	}
	
	/**
	 * liefert ob die Links readonly sind
	 */		
	public boolean isLinksReadonly()
	{
		return linksReadonly;
	}

	/**
	 * setzt ob die Links readonly sind
	 */
	public void setLinksReadonly(boolean linksReadonly)
	{
		this.linksReadonly = linksReadonly;
	}

	/**
	 * Dies liefert für die LinksList,
	 * die Daten wie für das ResultAuswahldialog benötigt.
	 */
	public ResultDlgDisplaySettings getResultDlgDisplaySettingsLinksList()
	{
		// Returns the entry registered in the constructor; it is null only if the inherited map
		// was changed afterwards.
		return getResultDlgDisplaySettings().get(RESULT_DLG_LINKS_LIST);
	}

	/**
	 * Dies liefert für die References, die Daten wie für das AuswahlLayoutDialog benötigt.
	 */
	public ResultDlgDisplaySettings getResultDlgDisplaySettingsReferences()
	{
		return getResultDlgDisplaySettings().get(RESULT_DLG_REFERENCES);
	}
	
	/**
	 * Diese Methode legt für die Referenzen 
	 * die Default ResultDlgSettings an.
	 */
	private void addReferencesResultDlgSetting()
	{
		addDefaultResultDlgDisplaySettings(RESULT_DLG_REFERENCES);
	}
	
	/**
	 * Diese Methode legt für die Linksliste 
	 * die Default ResultDlgSettings an.
	 */
	private void addLinksListResultDlgSetting()
	{
		addDefaultResultDlgDisplaySettings(RESULT_DLG_LINKS_LIST);
	}

}
