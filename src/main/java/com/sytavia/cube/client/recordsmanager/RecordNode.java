package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.objects.DirectoryAndRecordBaseTreeNode;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * Diese Klasse ist ein Knotenobjekt, diese entspricht dem Aufbau der Knotenbäume des Servers.
 */
public class RecordNode extends DirectoryAndRecordBaseTreeNode implements IsCubeSerializable
{

	/**
	 * Fixed serialization id; change it only when the serialized form must stop being compatible.
	 */
	private static final long serialVersionUID = -4864383489095083574L;


	// ----------------------------------------------------------------------------
	// Enums
	// ----------------------------------------------------------------------------

	/**
	 * Diese Enumeration liefert die verschiedenen Modi für den Wert, ab welche Menge von Elementen
	 * gelimitet wird
	 */
	public enum ThresholdAction implements IsCubeSerializable
	{
		/**
		 * es soll ein Limit gesetzt werden
		 */
		LIMIT,
		/**
		 * es wird kein Limit gesetzt
		 */
		NONE,
		/**
		 * die Anzeige soll komplett unterdrückt werden.
		 */
		SUPPRESS,
		/**
		 * unbekannte Aktion
		 */
		UNKNOWN_ACTION;
	}


	/**
	 * Markiert die verschiedenen Tabs für die anzuzeigen sind
	 */
	public enum Tab implements IsCubeSerializable
	{
		/**
		 * Attribute Konstante
		 */
		ATTRIBUTE_LIST_TAB,
		/**
		 * Cover Konstante
		 */
		COVER_TAB,
		/**
		 * Dokument Konstante
		 */
		DOCUMENT_LIST_TAB,
		/**
		 * kein Tab festgelegt
		 */
		UNDEFINED,
		/**
		 * URL Konstante
		 */
		URL_LIST_TAB,
		/**
		 * WorkItem Konstante
		 */
		WORKITEM_LIST_TAB;
	}
	
	
	/**
	 * Beschreibt erlaubte DND-Operationen für Filesystem-Drops auf den Knoten
	 */
	public enum FileSystemDropMode implements IsCubeSerializable
	{
		/** Es sind keine DND-Operationen erlaubt */
		NO_DROP_ALLOWED,
		/** Es ist nur 'Ablegen' erlaubt */
		DOCUMENTS_ONLY,
		/** Es sind alle Operationen erlaubt */
		ALL;
	}


	// ----------------------------------------------------------------------------
	// Felder
	// ----------------------------------------------------------------------------

	private String folderId = "";
	
	private String tabSession = "";
	
	private CubeQuickFilingMode quickFilingMode = CubeQuickFilingMode.USE_DEFAULT;
	
	private boolean quickFilingSupported;
	
	private CubeClipboardFilingMode clipboardFilingMode = CubeClipboardFilingMode.USE_DEFAULT;
	
	/**
	 * Counters start at 0 and are only taken over from the setters; none of them is derived or
	 * validated here.
	 */
	private int docListCount = 0;
	
	private int deletedInformationObjectCount = 0;
	
	private boolean filingEnvironmentSupported;

	private boolean wiList = false;
	
	private boolean attributeList = false;

	private boolean activeXList = false;

	private boolean urlList = false;

	private int wiListCount = 0;

	private int urlListCount = 0;
	
	/**
	 * elementCount has no explicit initial value and defaults to 0, like the other counters.
	 */
	private int elementCount;

	private int attributeListCount = 0;

	private boolean docList = false;
	
	private boolean removed;

	private Tab defaultTab = Tab.UNDEFINED;
	
	private boolean empty = false;

	private boolean useDefaultThreshold;
	
	/**
	 * UNKNOWN_ACTION marks that no threshold mode has been set yet.
	 */
	private ThresholdAction thresholdAction = ThresholdAction.UNKNOWN_ACTION;
	
	/**
	 * Has meaning only together with thresholdAction; 0 is just the initial value and is not
	 * checked here.
	 */
	private int thresholdlimit = 0;
	
	/**
	 * die Anzahl der durch Threshold gefilterten Dokumente
	 */
	private int filteredInformationObjectCount = 0;

	/**
	 * welcher FullSearch soll hinter diesem Verzeichnis stehen
	 */
	private String quickSearchdefinitionId = null;

	/**
	 * hinter diesem Verzeichnis steht eine vom Server gelieferte VektorListe
	 */
	private List<Relationship> preSelectedRelationships;
	
	/**
	 * Flag, das angibt, ob das Verzeichnis eingefroren ist
	 */
	private boolean frozen = false;
	
	/**
	 * Defaults to false, so a node can be moved only after setCanBeMove(true).
	 */
	private boolean canBeMove;

	
	/**
	 * legt fest, welche Drops aus dem Dateisystem auf den Knoten erlaubt sind
	 */
	private FileSystemDropMode fileSystemDropMode = FileSystemDropMode.ALL;

	/**
	 * wird eine Akte erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	private boolean filingRecordClassAvailable = true;
	
	/**
	 * wird ein Aktenobjekt erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	private boolean filingDocumentClassAvailable = true;

	/**
	 * wird bei der Klonzuweisung keine ActiveX-(Blatt-)Seite geliefert
	 */
	private boolean filingDocumentClassIndexOnly = false;
	
	/**
	 * wird ein Vorgang erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	private boolean filingProcessClassAvailable = true;

	
	// ----------------------------------------------------------------------------
	// static Methoden
	// ----------------------------------------------------------------------------

	/**
	 * Diese Methode prüft ob der Knoten ein lokaler dynamischer Knoten ist (Typ 10, 11 oder 12).
	 */
	public static boolean isDynamicLocalNodeType(RecordNode node)
	{
		// Types 10, 11 and 12 are the local subset of isDynamicNodeType; both lists must stay
		// consistent.
		return 
			node != null && 
			(
				10 == node.getNodeType()  ||
				11 == node.getNodeType()  ||
				12 == node.getNodeType()
			);
	}

	
	/**
	 * Diese Methode prüft ob der Knoten ein dynamischer Knoten ist (Typ 1, 2, 9, 10, 11 oder 12).
	 */
	public static boolean isDynamicNodeType(RecordNode node)
	{
		// Includes every type from isDynamicLocalNodeType plus 1, 2 and 9. A null node counts as
		// not dynamic.
		return 
			node != null && 
			(
				1 == node.getNodeType()  ||
				2 == node.getNodeType()  ||
				9 == node.getNodeType()  ||
				10 == node.getNodeType()  ||
				11 == node.getNodeType()  ||
				12 == node.getNodeType()
			);
	}
	
	
	/**
	 * Mit dieser Methode wird geprüft ob der Typ ein Referenzen Knoten ist.
	 * 
	 * @return der Nodetype == 12
	 */
	public static boolean isLocalAllReferencesNode(RecordNode node)
	{
		return node != null && 12 == node.getNodeType();
	}


	/**
	 * Diese Methode prüft ob der Knoten ein lokaler dynamischer Dokumentknoten ist.
	 * 
	 * @return der Nodetype == 10
	 */
	public static boolean isLocalDynamicDocumentNode(RecordNode node)
	{
		return node != null && 10 == node.getNodeType();
	}


	/**
	 * Mit dieser Methode wird geprüft ob der Knoten ein lokaler Knoten ist.
	 * 
	 * @return {@link #isLocalAllReferencesNode(RecordNode)} <br/>
	 *         {@link #isLocalDynamicDocumentNode(RecordNode)} <br/>
	 *         {@link #isLocalDynamicWorkflowNode(RecordNode)}<br/>
	 *         {@link #isLocalFolderStaticRuntimeNode(RecordNode)}<br/>
	 *         {@link #isLocalFolderOnlyNode(RecordNode) }<br/>
	 */
	public static boolean isLocalNode(RecordNode node)
	{
		// Covers types 3, 5, 10, 11 and 12. A null node gives false because every helper checks
		// for null.
		return isLocalAllReferencesNode(node) || isLocalDynamicDocumentNode(node)
				|| isLocalDynamicWorkflowNode(node)	|| isLocalFolderStaticRuntimeNode(node)
				|| isLocalFolderOnlyNode(node);
	}

	
	/**
	 * Diese Methode prüft ob der Knoten ein statischer Laufzeitknoten ist.
	 * 
	 * @return der Nodetype == 5
	 */
	public static boolean isLocalFolderStaticRuntimeNode(RecordNode node)
	{
		return node != null && 5 == node.getNodeType();
	}

	
	/**
	 * Diese Methode prüft ob der Nodetyp Verzeichnis ist.
	 * 
	 * @return der Nodetype == 3
	 */
	public static boolean isLocalFolderOnlyNode(RecordNode node)
	{
		return node != null && 3 == node.getNodeType();
	}

	
	/**
	 * Diese Methode prüft ob der Nodetyp Vorgangsliste ist.
	 * 
	 * @return der Nodetype == 11
	 */
	public static boolean isLocalDynamicWorkflowNode(RecordNode node)
	{
		return node != null && 11 == node.getNodeType();
	}
	
	
	/**
	 * Diese Methode prüft ob der Nodetyp Verzeichnis / Favorit ist.
	 *  
	 * @return true wenn Knoten nur Unterverzeichnisse hat ansonsten false
	 */
	public static boolean isNodesOnlyNodeType(RecordNode node)
	{
		if ( node == null )
		{
			return false;
		}

		// Delegates to the int overload, so the list of types is kept in one place.
		return isNodesOnlyNodeType(node.getNodeType());
	}

	
	/**
	 * Diese Methode prüft ob der Nodetyp Verzeichnis / Favorit ist.
	 *  
	 * @return nodeType == 3 || nodeType == 4
	 */
	public static boolean isNodesOnlyNodeType(int nodeType)
	{
		// Type 4 is also in isPredefinedNode, while type 3 counts as a local node; the two groups
		// overlap only in this check.
		return (3 == nodeType) || (4 == nodeType);
	}


	/**
	 * Diese Methode entscheidet ob das Icon einem ActiveX Verzeichnis entspricht.
	 */
	public static boolean isActiveXNodeType(RecordNode node)
	{
		if ( node == null )
		{
			return false;
		}

		return isActiveXNodeType(node.getNodeType());
	}

	
	/**
	 * Diese Methode entscheidet ob das Icon einem ActiveX Verzeichnis entspricht.
	 */
	public static boolean isActiveXNodeType(int nodeType)
	{
		// Type 8 is also counted as predefined in isPredefinedNode.
		return (8 == nodeType);
	}
	
	
	/**
	 * Diese Methode prüft ob der Knoten ein vordefinierter Knoten ist (Typ 1, 2, 4, 6, 8 oder 9).
	 */
	public static boolean isPredefinedNode(RecordNode node)
	{
		// Types 1, 2 and 9 are both predefined and dynamic; types 4 and 8 are predefined only.
		return node != null && 
				( 6 == node.getNodeType() || 4 == node.getNodeType() || 8 == node.getNodeType() ||
				  1 == node.getNodeType() || 2 == node.getNodeType() || 9 == node.getNodeType() );
	}


	// ----------------------------------------------------------------------------
	// public Methoden
	// ----------------------------------------------------------------------------

	/**
	 * Liefert ob das Verzeichnis verschoben werden kann
	 */
	public boolean canBeMove()
	{
		return this.canBeMove;
	}

	/**
	 * liefert die Anzahl der Attribute
	 */
	public int getAttributeCount()
	{
		return this.attributeListCount;
	}

	/**
	 * liefert den gewählten Clipboard-Filing-Modus
	 */
	public CubeClipboardFilingMode getClipboardFilingMode()
	{
		return clipboardFilingMode;
	}
	
	/**
	 * liefert welcher Tab als default angezeigt werden soll
	 */
	public Tab getDefaultTab()
	{
		return this.defaultTab;
	}
	
	/**
	 * liefert die Anzahl der gelöschten Dokumente
	 */
	public int getDeletedInformationObjectCount()
	{
		return deletedInformationObjectCount;
	}

	/**
	 * liefert die Anzahl der Dokumente
	 */
	public int getDocListCount()
	{
		return this.docListCount;
	}
	
	/**
	 * liefert die Anzahl der Inhaltselemente im Verzeichnis
	 */
	public int getElementCount()
	{
		return elementCount;
	}

	/**
	 * liefert die Anzahl der durch den Threshold gefilterten Dokumente
	 */
	public int getFilteredInformationObjectCount()
	{
		return this.filteredInformationObjectCount;
	}

	/**
	 * liefert die Ordner-ID des Verzeichnisses
	 */
	public String getFolderId()
	{
		return folderId;
	}

	/**
	 * liefert Typ des Knotens
	 */
	public int getNodeType()
	{
		// The node type is stored in the inherited image id. setNodeType and setNodeImageId
		// therefore change the same value, and so does the icon.
		return this.getNodeImageId();
	}

	/**
	 * liefert die vorausgewählten Beziehungen
	 */
	public List<Relationship> getPreSelectedRelationships()
	{
		// Returns the stored list itself, which may be null until it is set.
		return this.preSelectedRelationships;
	}

	/**
	 * liefert die GetQuickFilingMode
	 */
	public CubeQuickFilingMode getQuickFilingMode()
	{
		return this.quickFilingMode;
	}
	
	/**
	 * liefert ob QuickFiling unterstützt wird
	 */
	public boolean isQuickFilingSupported()
	{
		return this.quickFilingSupported;
	}

	/**
	 * liefert die ID der Suchdefinition für die Schnellsuche
	 */
	public String getQuickSearchDefinitionId()
	{
		return quickSearchdefinitionId;
	}

	/**
	 * liefert für einen Tabmanager die Eigenschaft
	 */
	public String getTabSession()
	{
		return this.tabSession;
	}

	/**
	 * gibt an ob der Verzeichnisbaum bei mehr Elementen filtern soll oder nicht.
	 */
	public ThresholdAction getThresholdAction()
	{
		return thresholdAction;
	}
	
	/**
	 * gibt an, ab welcher Anzahl von Elementen die Inhaltsanzeige abgeschnitten wird
	 */
	public int getThresholdLimit()
	{
		return thresholdlimit;
	}
	
	
	/**
	 * liefert hier die Anzahl der Url
	 */
	public int getUrlListCount()
	{
		return urlListCount;
	}	

	/**
	 * liefert hier die Anzahl der Workitems im Verzeichnis
	 */
	public int getWiListCount()
	{
		return this.wiListCount;
	}
	
	/**
	 * liefert hier ob die Aktivex liste vorhanden ist oder auch nicht
	 */	
	public boolean hasActiveXList()
	{
		return activeXList;
	}
	
	/**
	 * wiederum kann abgefragt werden ob ein Akten bzw. Attributlistenverzeichnis ist
	 */
	public boolean hasAttribute()
	{
		return attributeList;
	}

	/**
	 * liefert den Boolschen Wert, ob ein Verzeichnis selber Dokumente enthält.
	 */
	public boolean hasDocList()
	{
		return this.docList;
	}

	/**
	 * liefert den Boolschen Wert, ob eine URL Liste vorhanden ist
	 */
	public boolean hasUrlList()
	{
		return this.urlList;
	}

	/**
	 * liefert den Boolschen Wert, ob eine Workitem Liste vorhanden ist
	 */
	public boolean hasWiList()
	{
		return this.wiList;
	}
	
	/**
	 * wird der Knoten im Verzeichnisbaum als leer angezeigt
	 */
	public boolean isEmpty()
	{
		return empty;
	}
	
	/**
	 * liefert, ob das Filing Environment unterstützt wird
	 */
	public boolean isFilingEnvironmentSupported()
	{
		return this.filingEnvironmentSupported;
	}
	
	/**
	 * liefert ob das Verzeichnis entfernt wurde
	 */
	public boolean isRemoved()
	{
		return this.removed;
	}
	
	/**
	 * liefert, ob das Verzeichnis die globalen Threshold-Einstellungen übernehmen soll
	 */
	public boolean isUseDefaultThreshold()
	{
		return this.useDefaultThreshold;
	}

	/**
	 * Initialisiert den Wert, ob es eine ActiveX-Liste ist oder auch nicht
	 */
	public void setActiveXList(boolean hasActiveXList)
	{
		this.activeXList = hasActiveXList;
	}	
	
	/**
	 * definiert ob ein Verzeichnis Attributlistenverzeichnis Verzeichnis ist.
	 */
	public void setAttributeList(boolean hasAttribute)
	{
		this.attributeList = hasAttribute;
	}

	/**
	 * setzt die Anzahl der Attribute
	 */
	public void setAttributeListCount(int attributeListCount)
	{
		this.attributeListCount = attributeListCount;
	}
	
	/**
	 * setzt Verzeichnis verschiebbar
	 */
	public void setCanBeMove(boolean canBeMove)
	{
		this.canBeMove = canBeMove;
	}
	
	/**
	 * bestimmt die Einstellung für das Filingmodus
	 */
	public void setClipboardFilingMode(CubeClipboardFilingMode clipboardFilingMode)
	{
		this.clipboardFilingMode = clipboardFilingMode;
	}
	
	/**
	 * bestimmt welche Art von Tab als Standard sichtbar sein soll.
	 */
	public void setDefaultTab(Tab defaultTab)
	{
		this.defaultTab = defaultTab;
	}
	
	/**
	 * setzt die Anzahl der gelöschten Dokumente.
	 */
	public void setDeletedInformationObjectCount(int deletedInformationObjectCount)
	{
		this.deletedInformationObjectCount = deletedInformationObjectCount;
	}
	
	/**
	 * setzt ob das Verzeichnis selber Dokumente enthält
	 */
	public void setDocList(boolean hasDocList)
	{
		this.docList = hasDocList;
	}
	
	/**
	 * hier kann der Wert für die Anzahl der Dokumente gesetzt werden.
	 */
	public void setDocListCount(int docListCount)
	{
		this.docListCount = docListCount;
	}

	/**
	 * hiermit wird die Anzahl der Inhaltselemente im Verzeichnis gesetzt
	 */
	public void setElementCount(int elementCount)
	{
		this.elementCount = elementCount;
	}

	/**
	 * hiermit kann bestimmt werden das das aktuelle Verzeichnis als leer dargestellt wird.
	 */
	public void setEmpty(boolean empty)
	{
		this.empty = empty;
	}

	/**
	 * Initialisiert das Flag für das Filing Environment
	 */
	public void setFilingEnvironmentSupported(boolean filingEnvironmentSupported)
	{
		this.filingEnvironmentSupported = filingEnvironmentSupported;
	}
	
	/**
	 * hier kann der Wert für die Anzahl der durch Threshold gefilterten Dokumente gesetzt werden s.o.
	 */
	public void setFilteredInformationObjectCount(int filteredInformationObjects)
	{
		this.filteredInformationObjectCount = filteredInformationObjects;
	}

	/**
	 * setzt die Ordner-ID des Verzeichnisses
	 */
	public void setFolderId(String folderId)
	{
		this.folderId = folderId;
	}
	
	/**
	 * Hiermit wird der Verzeichnistyp initialisiert.
	 */
	public void setNodeType(int nodeType)
	{
		// Overwrites the image id as well, because the type and the image id share one field.
		this.setNodeImageId(nodeType);
	}
	
	/**
	 * setzt die vorausgewählten Beziehungen
	 */
	public void setPreSelectedRelationships(List<Relationship> preSelectedRelationships)
	{
		this.preSelectedRelationships = preSelectedRelationships;
	}

	/**
	 * bestimmt die Einstellung für das Filingmodus
	 */
	public void setQuickFilingMode(CubeQuickFilingMode quickFilingMode)
	{
		this.quickFilingMode = quickFilingMode;
	}
	
	/**
	 * bestimmt die Einstellung für QuickFiling
	 */
	public void setQuickFilingSupported(boolean quickFilingSupported)
	{
		this.quickFilingSupported = quickFilingSupported;
	}
	
	
	/**
	 * setzt die ID der Suchdefinition für die Schnellsuche
	 */
	public void setQuickSearchDefinitionId(String searchDefinitionId)
	{
		this.quickSearchdefinitionId = searchDefinitionId;
	}

	/**
	 * definiert ob das Verzeichnis zu entfernen ist oder nicht
	 */
	public void setRemoved(boolean removed)
	{
		this.removed = removed;
	}


	/**
	 * setzt für einen TabManager die Session
	 */
	public void setTabSession(String tabSession)
	{
		this.tabSession = tabSession;
	}

	/**
	 * bestimmt das Verhalten des Verzeichnisbaums ab X-Dokumenten, wie die Elemente behandelt werden sollen.
	 */
	public void setThresholdAction(ThresholdAction thresholdAction)
	{
		this.thresholdAction = thresholdAction;
	}
	
	/**
	 * initialisiert den gewünschte Threshold Limit um die Anzahl von Elemente bei Inhaltsanzeige zu limitieren
	 */
	public void setThresholdLimit(int thresholdlimit)
	{
		this.thresholdlimit = thresholdlimit;
	}
	
	/**
	 * setzt hier für URL-Liste
	 */
	public void setUrlList(boolean urlList)
	{
		this.urlList = urlList;
	}

	/**
	 * setzt hier Anzahl der URLs
	 */
	public void setUrlListCount(int urlListCount)
	{
		this.urlListCount = urlListCount;
	}	

	/**
	 * Pro Verzeichnis kann definiert werden, ob die globalen Threshold-Einstellungen verwendet werden sollen.
	 */
	public void setUseDefaultThreshold(boolean setDefault)
	{
		this.useDefaultThreshold = setDefault;
	}

	/**
	 * setzt ob es eine Workitem Liste gibt oder nicht
	 */
	public void setWiList(boolean hasWiList)
	{
		this.wiList = hasWiList;
	}

	/**
	 * hier wird die Anzahl der WI in der WorkItem-Liste gesetzt
	 */
	public void setWiListCount(int wiListCount)
	{
		this.wiListCount = wiListCount;
	}

	/**
	 * Returns the frozen.
	 */
	public boolean isFrozen()
	{
		return frozen;
	}

	/**
	 * Sets the frozen.
	 */
	public void setFrozen(boolean frozen)
	{
		this.frozen = frozen;
	}

	/**
	 * liefert das Flag, das angibt, ob Objekte vom Filesystem auf den aktuellen Knoten dropbar sind
	 */
	public FileSystemDropMode getFileSystemDropMode()
	{
		return fileSystemDropMode;
	}

	/**
	 * Setzt das Flag, das angibt, ob Objekte vom Filesystem auf den aktuellen Knoten dropbar sind
	 */
	public void setFileSystemDropMode(FileSystemDropMode fileSystemDropMode)
	{
		this.fileSystemDropMode = fileSystemDropMode;
	}

	/**
	 * wird eine Akte erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	public boolean isFilingRecordClassAvailable()
	{
		return filingRecordClassAvailable;
	}
	
	/**
	 * initialisiert ob eine Akte erstellt wird wenn das Verzeichnis gezogen oder geklont wird
	 */
	public void setFilingRecordClassAvailable(boolean filingRecordClassAvailable)
	{
		this.filingRecordClassAvailable = filingRecordClassAvailable;
	}

	/**
	 * wird ein Aktenobjekt erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	public boolean isFilingDocumentClassAvailable()
	{
		return filingDocumentClassAvailable;
	}
	
	/**
	 * initialisiert ob ein Aktenobjekt erstellt wird wenn das Verzeichnis gezogen oder geklont wird
	 */
	public void setFilingDocumentClassAvailable(boolean filingDocumentClassAvailable)
	{
		this.filingDocumentClassAvailable = filingDocumentClassAvailable;
	}

	/**
	 * wird bei der Klonzuweisung kein Aktenobjekt mit einer ActiveX-Seite sondern nur das Indexobjekt ohne Datei erstellt 
	 */
	public boolean isFilingDocumentClassIndexOnly()
	{
		return filingDocumentClassIndexOnly;
	}

	/**
	 * setzt ob bei der Klonzuweisung kein Aktenobjekt mit einer ActiveX-Seite sondern nur das Indexobjekt ohne Datei erstellt werden soll
	 */
	public void setFilingDocumentClassIndexOnly(boolean filingDocumentClassIndexOnly)
	{
		this.filingDocumentClassIndexOnly = filingDocumentClassIndexOnly;
	}

	/**
	 * wird ein Vorgang erstellt wenn das Verzeichnis gezogen oder geklont wird
	 */
	public boolean isFilingProcessClassAvailable()
	{
		return filingProcessClassAvailable;
	}
	
	/**
	 * initialisiert ob ein Vorgang erstellt wird wenn das Verzeichnis gezogen oder geklont wird
	 */
	public void setFilingProcessClassAvailable(boolean filingProcessClassAvailable)
	{
		this.filingProcessClassAvailable = filingProcessClassAvailable;
	}
}
