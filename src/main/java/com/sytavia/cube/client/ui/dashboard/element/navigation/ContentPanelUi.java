/*
 * Holds what ContentPanelCreator built, namely the content panel, its action table, the handler
 * registrations and the drop zones, and manages them afterwards. cleanup removes every
 * registration, closes every drop zone and empties both sets. updateLabels visits each table row
 * and computes a pixel boundary for each cell from the DOM element with elementId, mirroring the
 * calculation in RTL view mode. It then passes each label's stored original text to
 * LabelHelper.onOneLineLabelResized, finding the label through a jQuery selector built from the
 * row_/col_ classes.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.client.ui.dashboard.element.LabelHelper;
import com.sytavia.cubeHelper.client.rtl.RTLController;

import java.util.Set;

public class ContentPanelUi {

    /**
     * Shared with ContentPanelCreator, which puts these classes on the labels this class later
     * selects.
     */
    static final String CSS_CLASS_HINT_LABEL = "hint-label";
    static final String CSS_CLASS_ACTION_LABEL = "action-label";
    private final FlexTable contentTable;
    private final Set<HandlerRegistration> actionHandlers;
    private final Set<DropZone> dropzones;
    private final String elementId;
    private final Navigation navigation;
    private final SimplePanel contentPanel;

    public ContentPanelUi(Navigation navigation, SimplePanel contentPanel, FlexTable contentTable, Set<HandlerRegistration> actionHandlerRegistrations,
                          Set<DropZone> dropzones, String elementId) {
        this.navigation = navigation;
        this.contentPanel = contentPanel;
        this.contentTable = contentTable;
        this.actionHandlers = actionHandlerRegistrations;
        this.dropzones = dropzones;
        this.elementId = elementId;
    }

    /**
     * Because both sets are cleared after being processed, a second call finds them empty and does
     * nothing.
     */
    public void cleanup() {
        actionHandlers.forEach(HandlerRegistration::removeHandler);
        actionHandlers.clear();
        dropzones.forEach(DropZone::onClose);
        dropzones.clear();
    }

    public SimplePanel getContentPanel() {
        return contentPanel;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public void updateLabels() {
        for (int row = 0; row < contentTable.getRowCount(); row++) {
            updateActionLabels(row);
        }
    }

    public void updateScrollPolicy(Style.Overflow overflow) {
        contentPanel.getElement().getStyle().setOverflow(overflow);
    }

    /**
     * Subtracts the scrollbar width, so labels in the last column stop before the vertical
     * scrollbar.
     */
    private int getRightBoundaryLessScrollbar(String elementId) {
        return DashboardUtil.getRtlRightBoundaryById(elementId) - getScrollbarWidth(elementId);
    }

    /**
     * Scrollbar width as border-box width minus inner width; for example, offsetWidth 300 and
     * clientWidth 283 give 17.
     */
    private native int getScrollbarWidth(String elementId) /*-{
        var content = $wnd.document.getElementById(elementId);
        return content.offsetWidth - content.clientWidth;
        }-*/;

    /**
     * Half of scrollbar width plus cell spacing plus client width, with integer division. For
     * example, (17 + 5 + 283) / 2 = 152, which is subtracted from the right boundary in
     * left-to-right mode and added to it in RTL mode.
     */
    private int getFirstColumnBoundaryTwoColumnMode(FlexTable actionTable) {
        int sceenPanelBoundaryRTL = DashboardUtil.getRtlRightBoundaryById(elementId);
        int boundaryFirstColumn = (getScrollbarWidth(elementId) + actionTable.getCellSpacing() + getElementWidth(elementId)) / 2;
        if (RTLController.isRTLViewMode()) {
            return sceenPanelBoundaryRTL + boundaryFirstColumn;
        }
        return sceenPanelBoundaryRTL - boundaryFirstColumn;
    }

    private native int getElementWidth(String elementId) /*-{
        var content = $wnd.document.getElementById(elementId);
        return content.clientWidth;
        }-*/;

    /**
     * Keeps one cell spacing away from the scrollbar edge, subtracting it in left-to-right mode
     * and adding it in RTL mode.
     */
    private int getContentRightBoundary(FlexTable actionTable) {
        if (RTLController.isRTLViewMode()) {
            return getRightBoundaryLessScrollbar(elementId) + actionTable.getCellSpacing();
        }
        return getRightBoundaryLessScrollbar(elementId) - actionTable.getCellSpacing();
    }

    /**
     * In two-column rows the first column is cut at the midpoint boundary and the second at the
     * content edge; every other row is cut at the content edge.
     */
    private void updateActionLabels(int row) {
        if (NavigationElementUtil.hasActionStyleTwoColumns(contentTable, row)) {
            updateActionLabels(row, 0, getFirstColumnBoundaryTwoColumnMode(contentTable));
            if (contentTable.getCellCount(row) == 2) {
                updateActionLabels(row, 1, getContentRightBoundary(contentTable));
            }
        } else {
            updateActionLabels(row, 0, getContentRightBoundary(contentTable));
        }
    }


    private void updateActionLabels(int row, int col, int boundary) {
        updateActionLabel(row, col, boundary, ContentPanelUi.CSS_CLASS_ACTION_LABEL);
        updateActionLabel(row, col, boundary, ContentPanelUi.CSS_CLASS_HINT_LABEL);
    }

    private void updateActionLabel(int row, int col, int boundary, String cssClassName) {
        // For example, elementId nav1, row 2, column 0 and the action label class give "#nav1
        // .navigationActionElementGroup.row_2.col_0 .action-label".
        String selector = "#" + elementId + " ." + "navigationActionElementGroup" + "." + "row_" + row + "." + "col_" + col;
        selector += " ." + cssClassName;
        LabelHelper.onOneLineLabelResized(getAttribute(selector, "original-text"), selector, boundary);
    }

    /**
     * jQuery attr returns the attribute of the first element the selector matches.
     */
    private native String getAttribute(String selector, String attributeName) /*-{
        return $wnd.jQuery(selector).attr(attributeName);
        }-*/;
}
