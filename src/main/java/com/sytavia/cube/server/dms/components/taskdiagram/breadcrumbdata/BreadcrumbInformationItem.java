package com.sytavia.cube.server.dms.components.taskdiagram.breadcrumbdata;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.dms.components.taskdiagram.util.TaskUtil;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Hält Informationen zu einem Breadcrumb_Item
 */
public class BreadcrumbInformationItem {

    private BreadcrumbInformationItem parent;

    /**
     * Das gespeicherte Prozesselement, aus welchem die Teilgraphen ermittelt werden
     */
    private IProcessItem processItem = null;

    /**
     * Enthält die Liste der innenliegenden Teilgraphen Wurzeln(SubtaskRoots)
     */
    private Map<String, BreadcrumbInformationItem> subgraphRoots = null;

    /**
     * Speichert den Anzeigenamen der Task
     */
    private String taskDisplayString = " ";

    /**
     * Task- bzw. Definitions- Id, dient dem Auffinden des relevanten Knotens im Diagramm
     */
    private String taskId = "";

    /**
     * Webbasierte Session um mit dem dahinter liegenden DMS zu kommunizieren, ist z. B.
     * von Interesse für ein nachträgliches expand()
     */
    private WebSession webSession;

    public BreadcrumbInformationItem(WebSession sessionIn, IProcessItem processItemIn,
            BreadcrumbInformationItem parentIn) throws BlueLineException {
        this.webSession = sessionIn;
        this.processItem = processItemIn;
        // taskId stays "" when no id can be determined, so it never becomes null.
        String id = TaskUtil.getTaskOrDefinitionId(processItemIn);
        if (null != id) {
            this.taskId = id;
        }

        // Throws a NullPointerException if processItemIn is null; the display string falls back to
        // a single space when it is null.
        String displayString = processItemIn.getDisplayString(sessionIn.getDMSSession().getSession());
        if (null != displayString) {
            this.taskDisplayString = displayString;
        }

        // The parent link is set last and is the only upward reference used to build paths.
        this.parent = parentIn;
    }

    /**
     * Expandiert den Teilgraphen, sofern dies noch nicht geschehen ist.
     * 
     * @throws BlueLineException bei Problemen im BlueLineAPI
     */
    public void expand() throws BlueLineException {

        // subgraphRoots is null until the first expand, so repeated calls do not query TaskUtil
        // again; if getSubItems returns null, it stays null and a later call queries again.
        if (this.subgraphRoots == null) {
            this.addSubTaskRoots(TaskUtil.getSubItems(this.processItem));
        }
    }

    /**
     * Stellt das Breadcrumb- Element als JSON- Objekt dar.
     * 
     * @return JSON- Objekt mit id und display_name
     */
    public String getJSON() {
        StringBuilder returnBuilder = new StringBuilder();
        // taskId is inserted without escaping, only the display name is escaped.
        returnBuilder.append("{\"").append("id\":\"").append(taskId).append("\",\"display_name\":\"")
                .append(OWASPHelper.escapeHtml(taskDisplayString)).append("\"}");

        return returnBuilder.toString();
    }

    /**
     * Getter für die Subgraphen (Tail-Elemente) dieses Items
     */
    public Map<String, BreadcrumbInformationItem> getNextSubgraphRoots() {
        return this.subgraphRoots;
    }

    /**
     * Getter für Parent von diesem BreadcrumbelementItem
     */
    public BreadcrumbInformationItem getParent() {
        return this.parent;
    }

    /**
     * Hole processItem von diesem Element
     * 
     * @return IProcessItem für eine Diagramm spezifische TaskInformation
     */
    public IProcessItem getProcessItem() {
        return this.processItem;
    }

    /**
     * Erstellt den JSON- Teil dieses Elements mit der Auswahl und den Geschwister- Elementen
     * (bzw. dem Element selbst, wenn es keinen Parent gibt).
     * 
     * @return ausgewählte Breadcrums- Elemente als JSON-Objekte (mit brackets)
     */
    public String getSelectionAsJSONArray() {
        StringBuilder returnBuilder = new StringBuilder();
        // The tooltip uses attribute escaping, while name uses HTML escaping of the same text.
        returnBuilder.append("{\"").append("selected\":\"").append(taskId).append("\",\"name\":\"")
                .append(OWASPHelper.escapeHtml(taskDisplayString)).append("\",\"tooltip\":\"")
                .append(OWASPHelper.escapeHtmlAttribute(taskDisplayString)).append("\",\"data\":[");
        // Siblings are the subgraph roots of the parent, which include this item itself.
        if (parent != null) {
            BreadcrumbUtil.writeJSONArrayStringForSiblingCrumbs(returnBuilder,
                    parent.getNextSubgraphRoots());
        } else {
            returnBuilder.append(getJSON());
        }

        returnBuilder.append("]}");

        return returnBuilder.toString();
    }

    /**
     * Gibt den TaskDisplayString von diesem BreadcrumbElement zurück
     * 
     * @return taskDisplayString aktueller Wert
     */
    public String getTaskDisplayString() {
        return taskDisplayString;
    }

    /**
     * Qualifiziert eindeutig eine Task anhand der taskId
     * 
     * @return taskId eines BreadCrumbElements
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Erstellt die Teilgraph- Wurzeln aus den übergebenen Unterelementen
     * 
     * @param breadcrumbProcessItemsIn Unterelemente des Knotens
     * @throws BlueLineException bei Problemen im BlueLineAPI
     */
    private void addSubTaskRoots(Collection<IProcessItem> breadcrumbProcessItemsIn)
            throws BlueLineException {
        if (breadcrumbProcessItemsIn != null) {
            // Subgraph roots are keyed by task id, so two subitems with the same id leave only the
            // later one in the map.
            this.subgraphRoots = new HashMap<String, BreadcrumbInformationItem>();
            for (IProcessItem sub : breadcrumbProcessItemsIn) {
                // nur Teilgraphen vom Typ Statechart, Dependency oder Referenced aufnehmen
                WorkflowType workflowType = sub.getWorkflowType();
                // Subitems of any other workflow type are skipped and never appear as breadcrumbs.
                if (WorkflowType.STATECHART.equals(workflowType)
                        || WorkflowType.DEPENDENCY.equals(workflowType)
                        || WorkflowType.REFERENCED.equals(workflowType)) {
                    BreadcrumbInformationItem subTask =
                            new BreadcrumbInformationItem(webSession, sub, this);
                    this.subgraphRoots.put(subTask.getTaskId(), subTask);
                }
            }
        }
    }

}
