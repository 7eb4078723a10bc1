package com.sytavia.cube.server.dms.components.taskdiagram.breadcrumbdata;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.cube.server.dms.components.taskdiagram.util.TaskUtil;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Verwaltet die Breadcrumbs einer Diagrammdarstellung.
 * <p>
 * <h3>Datenstruktur</h3>
 * <ul>
 * <li>{@link BreadcrumbInformationItem#getParent() parent} stellt den Weg vom ausgewählten Knoten
 * zurück in die root des Diagramms dar.<br>
 * Beispiel: Es wurden hintereinander die Knoten A, E, und D ausgewählt<br>
 * => A -> E -> D in absteigender Reihenfolge; wobei [A ist parent von E] und [E ist parent von
 * D] gilt</li>
 * <li>{@link BreadcrumbInformationItem#getNextSubgraphRoots() subgraphRoots} erlaubt den Zugriff
 * auf die (nicht expandierten) Teilgraphen des jeweiligen Knotens</li>
 * </ul>
 */
public class BreadcrumbDataManager {

    /**
     * Enthält Information zu aktuellen Breadcrumb
     */
    private BreadcrumbInformationItem head = null;

    /**
     * Hält eine Aufstellung der Teilgraphen mit (struct Key|TaskId) als Schlüssel.
     */
    private Map<String, IProcessItem> nodeToProcessItemMapping;

    /**
     * Oberster Eltern- Knoten der Breadcrumb- Kette
     */
    private BreadcrumbInformationItem root = null;

    /**
     * Webbasierte Session zur Kommunikation mit dem dahinter liegenden DMS
     */
    private WebSession webSession;

    /**
     * Konstruktor bildet direkt den Workflow von unten über alle Eltern- Knoten nach oben bis zur
     * root ab.
     * 
     * @param webSession für die Kommunikation mit dem DMS Server, unique zur Session
     * @param workFlowPE für das erstellen der tiefsten Hierarchie- Stufe
     * @throws BlueLineException bei Problemen mit dem BlueLineAPI
     */
    public BreadcrumbDataManager(WebSession webSession, IProcessItem workFlowPE) throws BlueLineException {
        // The session is stored before building the chain because every BreadcrumbInformationItem
        // created there receives it.
        this.webSession = webSession;
        // head is the deepest item of the chain, which is the parent of workFlowPE (or workFlowPE
        // itself when it has no parent), not necessarily workFlowPE.
        this.head = createChainFromParents(workFlowPE);
        this.head.expand();
    }

    /**
     * Erstellt aus dem übergebenen Element eine Kette von Breadcrumb- Knoten und setzt dabei die
     * root neu.
     * 
     * @param processItem welches aktuell im DetailPanel angeklickt wurde
     * @return unterstes BreadcrumbInformationItem der erstellten Kette
     * @throws BlueLineException bei Problemen mit dem BlueLineAPI
     */
    public BreadcrumbInformationItem createChainFromParents(IProcessItem processItem)
            throws BlueLineException {

        // head festhalten zum späteren Zurückgeben
        BreadcrumbInformationItem currentlyProcessedItem = null;
        // Stays null unless a chain or a single fallback item could be built; callers then receive
        // null.
        BreadcrumbInformationItem headRet = null;
        // Liste zur gesammelten Ablage aller rekursiv berechneten Eltern
        List<IProcessItem> itemList = new ArrayList<IProcessItem>();

        // The chain starts one level above the clicked item, so the clicked item itself is reached
        // through the subgraph roots of its parent.
        IProcessItem currentProcessItem = TaskUtil.getParent(processItem);

        // Ohne Eltern wird das Item selbst verwendet
        if (currentProcessItem == null) {
            currentProcessItem = processItem;
        }

        // Speichere alle Eltern in einer Liste
        IProcessItem parentItem = currentProcessItem;
        // Walks upward until TaskUtil.getParent returns null; a cycle in the parent relation would
        // never end this loop.
        while (parentItem != null) {
            itemList.add(parentItem);
            parentItem = TaskUtil.getParent(parentItem);
        }

        // itemList holds at least currentProcessItem whenever processItem is not null, so this
        // branch replaces root on every such call.
        if (!itemList.isEmpty()) {
            // Die Liste beinhaltet Einträge => Erster kommt nach root;
            Collections.reverse(itemList);
            Iterator<IProcessItem> iter = itemList.iterator();
            // root gets no parent, which ends the upward walks in findBreadcrumbItem and
            // collectBreadcrumbJSON.
            this.root = new BreadcrumbInformationItem(webSession, iter.next(), null);
            this.root.expand();
            currentlyProcessedItem = this.root;

            while (iter.hasNext()) {
                currentlyProcessedItem = new BreadcrumbInformationItem(webSession, iter.next(),
                        currentlyProcessedItem);
                // Each level is expanded right away so the next level and getSelectionAsJSONArray
                // can read its subgraph roots as siblings.
                currentlyProcessedItem.expand();
            }
        }

        // Only reached when itemList was empty, which needs currentProcessItem to be null, so the
        // inner branch cannot build an item.
        if (currentlyProcessedItem == null) {
            if (currentProcessItem != null) {
                headRet =
                        new BreadcrumbInformationItem(webSession, currentProcessItem, currentlyProcessedItem);
            }
        } else {
            headRet = currentlyProcessedItem;
        }

        // root is only filled here if the chain loop did not set it.
        if (this.root == null) {
            this.root = headRet;
        }

        return headRet;
    }

    /**
     * Erzeugt einen String mit dem JSON- Array, welches alle Breadcrumb im Navigationsbereich
     * anzeigt.
     * 
     * @return String mit Inhalt der Breadcrumb als JSON- Array (Enthält alle expandierten Knoten ->
     *         markiert Knoten die auf ganzer Route liegen)
     */
    public String currentPathToJSONArray() {
        String strRet;
        if (head != null) {
            BreadcrumbInformationItem currentItem = head;
            ArrayList<String> breadcrumbUpToRootAsArray = new ArrayList<String>();
            // Items are collected from head upward, so the list starts with head and ends with
            // root.
            collectBreadcrumbJSON(currentItem, breadcrumbUpToRootAsArray);
            // Reihenfolge von root nach head
            Collections.reverse(breadcrumbUpToRootAsArray);

            StringBuilder sb = new StringBuilder();
            sb.append("[");
            Iterator<String> iter = breadcrumbUpToRootAsArray.iterator();
            while (iter.hasNext()) {
                sb.append(iter.next());
                if (iter.hasNext()) {
                    sb.append(",");
                }
            }
            // Subgraphs below head are appended as a trailing "tail" object, for example [root,
            // ..., head, {"tail":[...]}].
            Map<String, BreadcrumbInformationItem> rootMap =
                    head.getNextSubgraphRoots();
            if (rootMap != null && !rootMap.isEmpty()) {
                sb.append(",{\"tail\":[");

                BreadcrumbUtil.writeJSONArrayStringForSiblingCrumbs(sb, rootMap);

                sb.append("]}");
            }
            sb.append("]");
            strRet = sb.toString();
        } else {
            strRet = "[]";
        }

        return strRet;
    }

    /**
     * Public Methode, welche ein passendes Item aus der Breadcrumb- Hierarchie holt und zurückgibt.
     * Durchsucht die gesamte Breadcrumb- Hierarchie bis hin zur root.
     * 
     * @param startitem - Breadcrumbitem welches durchsucht werden soll
     * @param taskid - Schlüsselwert, für zu suchendes Item
     * @return passendes BreadcrumbInformationItem Objekt (null wenn nicht gefunden)
     */
    public BreadcrumbInformationItem findBreadcrumbItem(BreadcrumbInformationItem startitem,
            String taskid) {
        BreadcrumbInformationItem breadcrumbItem = null;
        BreadcrumbInformationItem parentBreadcrumbItem = null;

        // A null taskid never matches, because equals is called on the stored id; taskId itself is
        // "" rather than null when no id was found.
        if (startitem.getTaskId() != null && startitem.getTaskId().equals(taskid)) {
            breadcrumbItem = startitem;
        } else {
            // Throws a NullPointerException if startitem was never expanded, because
            // getNextSubgraphRoots then returns null.
            breadcrumbItem = startitem.getNextSubgraphRoots().get(taskid);
            if (breadcrumbItem == null && startitem.getParent() != null) {
                parentBreadcrumbItem = startitem.getParent();
                if (parentBreadcrumbItem.getTaskId().equals(taskid)) {
                    breadcrumbItem = parentBreadcrumbItem;
                } else {
                    // Each ancestor is checked for its own id first and then for its subgraph
                    // roots, going up until root has been checked.
                    while (breadcrumbItem == null && parentBreadcrumbItem != null) {
                        if (parentBreadcrumbItem.getTaskId().equals(taskid)) {
                            breadcrumbItem = parentBreadcrumbItem;
                        } else {
                            breadcrumbItem = parentBreadcrumbItem.getNextSubgraphRoots().get(taskid);
                            parentBreadcrumbItem = parentBreadcrumbItem.getParent();
                        }
                    }
                }
            }
        }
        return breadcrumbItem;
    }

    /**
     * Holt aus der Breadcrumb- Hierarchie das BreadcrumbItem mit passender id von head.
     * 
     * @param taskid Schlüsselwert, für zu suchendes Item
     * @return passendes BreadcrumbInformationItem Objekt (null wenn nicht gefunden)
     */
    public BreadcrumbInformationItem findBreadcrumbItemFromHead(String taskid) {
        // Throws a NullPointerException when head is null.
        return findBreadcrumbItem(this.head, taskid);
    }

    /**
     * Holt das Breadcrumb- Element mit der root
     * 
     * @return BreadcrumbInformationItem mit der root
     */
    public BreadcrumbInformationItem getRoot() {
        return this.root;
    }

    /**
     * Setter für den Head der Breadcrumb- Hierarchie
     * 
     * @param headBCItem Breadcrumbelement, welches vor dem Setzen expandiert wird
     * @throws BlueLineException bei Problemen mit dem BlueLineAPI
     */
    public void setHead(BreadcrumbInformationItem headBCItem) throws BlueLineException {
        if (headBCItem != null) {
            // Expanding before assignment means head always has its subgraph roots loaded when
            // currentPathToJSONArray reads them.
            headBCItem.expand();
        }
        this.head = headBCItem;
    }

    /**
     * Es wird der Breadcrumb- Head über den übergebenen Key- Wert selektiert. Key kann
     * eine taskid oder eine structId sein.
     * 
     * @param key Identifier für BreadcrumbInformationItem, welches selektiert werden soll
     */
    public void setHead(String key) {
        // First searches the existing chain from head upward, including the subgraphs of each
        // ancestor.
        BreadcrumbInformationItem breadcrumbItem = findBreadcrumbItemFromHead(key);
        if (breadcrumbItem == null && nodeToProcessItemMapping != null) {
            // Elemente sind evtl. nicht in der Kette vorhanden -> Hierarchie von unten aufbauen
            IProcessItem item = nodeToProcessItemMapping.get(key);
            // Rebuilds the chain, which also replaces root; a key missing from the map leaves
            // breadcrumbItem null.
            if (item != null) {
            breadcrumbItem = createChainFromParents(item);
            breadcrumbItem.expand();
            // The rebuilt chain ends at the parent of the mapped item, so the item itself is
            // looked up again among that chain's subgraph roots.
            BreadcrumbInformationItem breadcrumbItemOnReturn = findBreadcrumbItem(breadcrumbItem, key);
            if (breadcrumbItemOnReturn != null) {
                // Prüfen, ob über Key das Item gefunden wird
                breadcrumbItem = breadcrumbItemOnReturn;
            }
            }
        }
        // A null result clears head, and currentPathToJSONArray then returns "[]".
        setHead(breadcrumbItem);
    }

    /**
     * Setzt das Mapping, welches den jeweiligen Knoten (identifiziert durch structId bzw. taskId)
     * auf ein eindeutiges Prozesselement abbildet.
     * 
     * @param taskMapping wird zur Bestimmung der Route von Breadcrumbelementen benötigt
     */
    public void setTaskMap(Map<String, IProcessItem> taskMapping) {
        this.nodeToProcessItemMapping = taskMapping;
    }

    /**
     * Funktion wird verwendet, um einen Pfad von tiefster expandierter Tiefenstufe bis zur root zu
     * erstellen.
     * 
     * @param rootIn Knoten, bei welchem der Pfad beginnt
     * @param myArrayIn Hier wird das JSON- Array- Konstrukt gespeichert
     */
    private void collectBreadcrumbJSON(BreadcrumbInformationItem rootIn, ArrayList<String> myArrayIn) {
        BreadcrumbInformationItem currentItem = rootIn;
        // Ends at root, whose parent is null.
        while (null != currentItem) {
            myArrayIn.add(currentItem.getSelectionAsJSONArray());
            currentItem = currentItem.getParent();
        }
    }

}
