package com.sytavia.cube.server.dms.components.taskdiagram.taskgraph;

import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.ITransitionBase;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskEdge;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskNode;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Wrappt den Graphen, welcher die anzuzeigende Workflow- Instanz für das Diagramm darstellt.
 */
public class TaskGraph {

    private String cachedHTML = null;

    /**
     * Keyed by the (from, to) node id pair, so a second edge between the same two nodes in the
     * same direction replaces the first.
     */
    protected Map<Pair<String, String>, TaskEdge> edges;

    protected Map<String, IProcessItem> nodeIdToProcessItem;
    protected Map<String, TaskGraph> nodeIdToRefrencedGraph;

    protected Map<String, TaskNode> nodes;

    /**
     * Liste, welche die nodeIds beinhaltet, welche beim Erstellen der Tasklist als Hauptknoten
     * gemappt wurden.
     */
    private List<String> nodesForTaskListMapping;

    /**
     * nodesForTaskListMapping is left null, and isNodeForTaskListMapping then answers false.
     */
    public TaskGraph() {
        this.edges = new HashMap<Pair<String, String>, TaskEdge>();
        this.nodes = new HashMap<String, TaskNode>();

        this.nodeIdToRefrencedGraph = new HashMap<String, TaskGraph>();
        this.nodeIdToProcessItem = new HashMap<String, IProcessItem>();
    }

    /**
     * Fügt eine Kante in die Map hinzu.
     * 
     * @param fromNodeId Identifikator des Startknoten der Kante
     * @param toNodeId Identifikator des Endknoten-Kante
     * @param taskEdgeIn Edge, welche gespeichert wird
     */
    public void addEdge(String fromNodeId, String toNodeId, TaskEdge taskEdgeIn) {
        // Reusing a (from, to) pair overwrites the earlier edge without warning.
        this.edges.put(new ImmutablePair<String, String>(fromNodeId, toNodeId), taskEdgeIn);
    }

    /**
     * Fügt eine Kante in die Map hinzu.
     * 
     * @param fromNodeId Identifikator des Startknotens der Kante
     * @param toNodeId Identifikator des Endknoten der Kante
     * @param itransitionBase Transition, aus welcher die Kante erzeugt wird
     */
    public void addEdge(WebSession webSession, String fromNodeId, String toNodeId,
            ITransitionBase itransitionBase) {
        this.addEdge(fromNodeId, toNodeId, new TaskEdge(webSession, itransitionBase));
    }

    /**
     * Fügt einen Knoten in die Map hinzu
     *
     * @param taskId Identifikator des Knotens
     * @param taskNode Knoten, welcher in den Graph gemappt wird
     */
    public void addNode(String taskId, TaskNode taskNode) {
        // Reusing a task id replaces the previous node.
        this.nodes.put(taskId, taskNode);
    }

    /**
     * Fügt einen Knoten in die Map hinzu
     *
     * @param taskId Identifikator des Knotens
     * @param currentItem IProcessItem, aus welchem der Knoten erzeugt wird
     */
    public void addNode(WebSession webSession, String taskId, IProcessItem currentItem) {
        this.addNode(taskId, new TaskNode(this, webSession, currentItem));
    }

    /**
     * Holt die Kanten eines Graphen
     * 
     * @return Map mit dem Paar aus Start- und Endknoten als Schlüssel
     */
    public Map<Pair<String, String>, TaskEdge> getEdges() {
        return edges;
    }

    /**
     * Getter extrahiert das IProcessItem für verwendete nodeId
     * 
     * @param nodeId Identifikator
     * @return Ergebnis der Map; kann null sein
     */
    public IProcessItem getProcessItemForNodeId(String nodeId) {
        return nodeIdToProcessItem.get(nodeId);
    }

    /**
     * Holt den referenzierten Teilgraphen zu einem Knoten
     * 
     * @param nodeId durch welche ein TaskNode zugreifbar ist
     * @return Pointer auf den untergeordneten Graphen
     */
    public TaskGraph getRefrencedGraphForNodeId(String nodeId) {
        return nodeIdToRefrencedGraph.get(nodeId);
    }

    /**
     * Liefert die HTML Antwort des Diagramms
     * 
     * @return HTML Antwort mit einem Abbild des aktuellen Graphen
     */
    public String toHTML(WebSession webSession) {
        return toHTML(webSession, false);
    }

    /**
     * Liefert die HTML Antwort des Diagramms
     * 
     * @param forces definiert ob neues HTML zur Verfügung gestellt werden muss
     * @return HTML Antwort mit einem Abbild des aktuellen Graphen
     */
    public String toHTML(WebSession webSession, boolean forces) {
        // An empty cached string counts as missing, so an empty graph is rebuilt on every call.
        if (forces || cachedHTML == null || cachedHTML.isEmpty()) {
            updateHTMLRepresentation(webSession);
        }
        return cachedHTML;
    }

    /**
     * Erzeugt das Abbild des aktuellen Graphen neu und gibt es zurück
     * 
     * @return HTML- String des aktuellen Graphen
     */
    public String updateHTMLRepresentation(WebSession webSession) {
        SafeHtmlBuilder htmlBuilder = new SafeHtmlBuilder();
        // HashMap iteration order is unspecified, so the order of node HTML can differ between
        // builds.
        for (String key : nodes.keySet()) {
            htmlBuilder.append(nodes.get(key).toHTML(webSession));
        }

        // The cache is overwritten on every rebuild; addNode and addEdge do not clear it, so
        // toHTML without forces can return stale HTML after changes.
        this.cachedHTML = htmlBuilder.toSafeHtml().asString();
        return cachedHTML;
    }

    public void setNodesForTaskListMapping(List<String> nodesForTaskListMappingIn) {
        this.nodesForTaskListMapping = nodesForTaskListMappingIn;
    }

    /**
     * Bestimmt ob eine NodeId für ein TasklistItem verwendet wurde.
     */
    public boolean isNodeForTaskListMapping(String nodeId) {
        if (null != nodesForTaskListMapping) {
            return nodesForTaskListMapping.contains(nodeId);
        }
        return false;
    }
}
