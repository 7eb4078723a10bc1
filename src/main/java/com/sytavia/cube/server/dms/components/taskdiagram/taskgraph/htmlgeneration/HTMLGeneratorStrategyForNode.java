/*
 * Builds the HTML markup for one task graph node as a single div string. The output has an outer
 * div carrying an id, a class, an inch-based inline position style and data attributes, then inner
 * content: a header with symbol and receivers, the task title, an optional plus-icon reference
 * mark, a status symbol with a localized tooltip, an optional planned-duration box and an optional
 * decision-definitions span. One shared stateless instance is reached through get(), and every
 * call works on its own StringBuilder. The result is wrapped as SafeHtml without further escaping,
 * so the task name, receivers and duration text are escaped with OWASPHelper as they are inserted.
 */
package com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.htmlgeneration;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskNode;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskNodeInchPositionData;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;
import com.sytavia.evITAWeb.i18n.Intl;

/**
 * Baut den Inhalt eines Knotens des BPM-Taskgraphen zusammen.
 *
 */
public class HTMLGeneratorStrategyForNode {
    private static final String HEIGHT = "height:";
    private static final String ID = "id='";
    private static final String INCH = "in;";
    private static final String LEFT = "left:";
    private static final String SINGLE_QUOTE = "'";
    private static final String STYLE_OPENER = "style='";
    private static final String TASKNODE = "tasknode";
    private static final String TOP = "top:";
    private static final String WIDTH = "width:";

    // Prive Konstanten
    private static final String DATA = "data-";
    private static final String DIVCLOSE = "</div>";
    private static final String DIVOPEN = "<div ";
    private static final String GREATER = ">";

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final HTMLGeneratorStrategyForNode instance = new HTMLGeneratorStrategyForNode();

    private static final String SPANCLOSE = "</span>";
    private static final String SPANOPEN = "<span ";

    private static final String STYLE_MAPPING_TARGET = "mapping-target";

    private HTMLGeneratorStrategyForNode() {
    }

    public static HTMLGeneratorStrategyForNode get() {
        return instance;
    }

    /**
     * Erstellt jeweils für den übergebenen TaskNode den Inhalt als HTML.
     *
     * @param node Knoten, für den der Inhalt erzeugt werden soll.
     * @param webSession Benutzersession.
     * @return Inhalt des Knotens als HTML.
     */
    public SafeHtml getHTML(final TaskNode node, final WebSession webSession) {
        StringBuilder builder = new StringBuilder();

        WorkflowType type = node.getType();

        String taskId = node.getTaskId();

        long plannedDuration = node.getPlannedDuration();

        // Lower-case enum name of the status, or empty when there is no status, in which case the
        // data-status attribute is left out.
        String statusStr = "";
        TaskStatus status = node.getStatus();
        if(status != null) {
            statusStr = status.name().toLowerCase();
        }

        // Opens the outer div's start tag but leaves it open, so the class, style and data
        // attributes that follow land inside the same tag.
        appendId(builder, node.getId());
        if (node.isMappingTarget()) {
            appendClassName(builder, TASKNODE + " " + STYLE_MAPPING_TARGET);
        } else {
            appendClassName(builder, TASKNODE);
        }
        // appendStyleDimensions writes only the unquoted declarations, so the opening and closing
        // quote are added around it here.
        builder.append(STYLE_OPENER);
        appendStyleDimensions(builder, node.getData());
        builder.append(SINGLE_QUOTE);

        // Each data attribute ends with a space so the next attribute stays separated; they appear
        // in the order taskid, status, node-type.
        if(taskId != null) {
            builder.append(DATA);
            builder.append("taskid").append("='").append(taskId).append("' ");
        }
        if(!statusStr.isEmpty()) {
            builder.append(DATA);
            builder.append("status").append("='").append(statusStr).append("' ");
        }
        if (type != null) {
            builder.append(DATA);
            builder.append("node-type").append("='").append(type.name().toLowerCase()).append("' ");
        }

        // createBasicInnerNode starts with the '>' that closes the outer start tag, so it must run
        // after every attribute has been appended.
        createBasicInnerNode(node, builder);
        createReferenceMark(node, builder);
        builder.append(createStatusSymbol(node, webSession));

        // A planned duration of -1 means none is set, and no duration box is rendered.
        if(plannedDuration != -1l){

            String plannedDurationDisplayString = node.getPlannedDurationDisplayString();

            builder.append(DIVOPEN)
                    .append("class='duration' title='")
                    .append(OWASPHelper.escapeHtmlAttribute(plannedDurationDisplayString))
                    .append(SINGLE_QUOTE)
                    .append(GREATER)
                    .append(OWASPHelper.escapeHtml(plannedDurationDisplayString))
                    .append(DIVCLOSE);
        }
        if(node.isShowDecisionDefinition()){
            builder.append(SPANOPEN)
                    .append("class='decision-definitions' ")
                    .append(GREATER)
                    .append(SPANCLOSE);
        }

        // Closes the outer div opened by appendId.
        builder.append(DIVCLOSE);

        return SafeHtmlUtils.fromSafeConstant(builder.toString());
    }

    private void appendClassName(StringBuilder builder, String classname) {
        builder.append("class='").append(classname).append("' ");
    }

    private void appendId(StringBuilder builder, String id) {
        builder.append(DIVOPEN).append(ID).append(id).append(SINGLE_QUOTE);
    }

    /**
     * Turns the node's relative edges into CSS inch values, with width = right - left and height =
     * bottom - top. Example: top 1.0, left 0.5, right 2.5, bottom 1.75 gives
     * "top:1.0in;left:0.5in;width:2.0in;height:0.75in;".
     */
    private void appendStyleDimensions(StringBuilder builder, TaskNodeInchPositionData data) {
        double top = data.getRelativeTop();
        double left = data.getRelativeLeft();
        double right = data.getRelativeRight();
        double bottom = data.getRelativeBottom();

        builder.append(TOP).append(top).append(INCH)
                .append(LEFT).append(left).append(INCH)
                .append(WIDTH).append(right - left).append(INCH)
                .append(HEIGHT).append(bottom - top).append(INCH);
    }

    /**
     * Appends to and returns the same builder it receives; the first '>' completes the outer div's
     * start tag.
     */
    private StringBuilder createBasicInnerNode(final TaskNode node, final StringBuilder builder) {

        builder.append(GREATER);
        builder.append(DIVOPEN).append("class='tasknode-inner' ").append(GREATER);
        {
            builder.append(DIVOPEN).append("class='node-header' ").append(GREATER);
            builder.append(createNodeHeader(node));
            builder.append(DIVCLOSE);

            builder.append(DIVOPEN)
                    .append("class='task-title' title='")
                    .append(OWASPHelper.escapeHtmlAttribute(node.getTaskName()))
                    .append(SINGLE_QUOTE)
                    .append(GREATER)

                    .append(OWASPHelper.escapeHtml(node.getTaskName()))
                    .append(DIVCLOSE);
        }
        builder.append(DIVCLOSE);
        return builder;
    }

    /**
     * The node-symbol span is always written; the receiver block is added only when receivers is
     * non-null.
     */
    private String createNodeHeader(final TaskNode node) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPANOPEN)
                .append("class='node-symbol' ")
                .append(GREATER)
                .append(SPANCLOSE);

        String receivers = node.getReceivers();
        if (receivers != null) {
            builder.append(SPANOPEN).append("class='task-receiver' ");
            // When the receiver comes from the allowed list, a bare from-allowed attribute is
            // added to the receiver span's start tag.
            if (Boolean.valueOf(node.isReceiverFromAllowedList())) {
                builder.append("from-allowed");
            }
            builder.append(GREATER);
            builder.append(SPANOPEN)
                    .append("class='node-symbol' ")
                    .append(GREATER)
                    .append(SPANCLOSE);
            builder.append(SPANOPEN)
                    .append("class='name' title='")
                    .append(OWASPHelper.escapeHtmlAttribute(receivers))
                    .append(SINGLE_QUOTE)
                    .append(GREATER)
                    .append(OWASPHelper.escapeHtml(receivers))
                    .append(SPANCLOSE);
            builder.append(SPANCLOSE);
        }

        return builder.toString();
    }

    /**
     * Erstellt die Referenzmarkierung des Knotens
     *
     * @param node
     *            Knoten
     * @param builder
     *            StringBuilder
     * @return referenceMark
     */
    private StringBuilder createReferenceMark(final TaskNode node, StringBuilder builder) {
        // Only nodes of type STATECHART or DEPENDENCY get the plus-icon mark.
        if (hasSubtaskMark(node)) {
            SafeHtml plusSymbol = IconSystem.get().renderIconWithoutUsesNotation(SvgIcons.get().getSymbolPlus(), null, "ci-fat-stroke", null);
            builder = builder.append("<div ").append("class='reference-mark'").append(">").append(plusSymbol.asString()).append("</div>");
        }

        return builder;
    }


    /**
     * Erstellt das Statussymbol für den übergebenen Knoten.
     *
     * @param node
     *            Knoten, dessen Statussymbol erstellt werden sol
     * @param webSession
     *            Benutzersession
     * @return Statussymbol als HTML-Element
     */
    private String createStatusSymbol(final TaskNode node, final WebSession webSession) {
        // Stays empty when the node has no status, so getHTML then appends nothing for the status.
        String statusHTML = "";
        StringBuilder builder;

        TaskStatus status = node.getStatus();
        if(status != null) {
            builder = new StringBuilder();
            builder.append(SPANOPEN).append("class='status-display' ");

            Intl localization = webSession.getLocalization();
            String literal = "TXT_TASK_STATUS_";

            String statusCase =  status.name().toUpperCase();
            String property = "";
            // READY_WITH_MISSING_RECEIVER uses the key TXT_TASK_STATUS_WITH_MISSING_RECEIVER;
            // every other status uses TXT_TASK_STATUS_ followed by its upper-case name.
            if(statusCase.equals("READY_WITH_MISSING_RECEIVER")) {
                property = literal + "WITH_MISSING_RECEIVER";
            } else {
                property = literal + statusCase;
            }
            // The localized text is HTML-escaped before it is placed in the title attribute.
            String title = OWASPHelper.escapeHtml(localization.getLocaleString(property));
            builder.append("data-toogle='tooltip' ").append("title='").append(title).append("'");
            builder.append(GREATER);
            builder.append("<div class='icon'></div>");
            builder.append(SPANCLOSE);
            statusHTML = builder.toString();
        }
        return statusHTML;
    }

    /**
     * Prüft ob der Knoten einen Referenzsymbol beinhalten muss
     *
     * @param node
     *            Knoten
     * @return hat Referenzsymbol
     */
    private boolean hasSubtaskMark(final TaskNode node) {
        // Same type rule that decides the reference mark in createReferenceMark.
        return node.getType() == WorkflowType.STATECHART || node.getType() == WorkflowType.DEPENDENCY;
    }
}
