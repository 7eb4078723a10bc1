/*
 * Shows process decision information as a two-column grid, with one row per entry holding the name
 * of its process step and its unfulfilled text. initialize stores the session and the entries,
 * then builds the table. Drag item and drag list states are fixed at 0, and navigation is an empty
 * string.
 */
package com.sytavia.evITAWeb.components.workflow.processdecisioninfo;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformation;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformations;

public class CubeProcessDecisionInformationComponent extends Grid {
    private IWFProcessDecisionInformations pdis = null;

    public CubeProcessDecisionInformationComponent() {
    }

    @Override
    public int getDragItemState() {
        return 0;
    }

    @Override
    public int getDragListState() {
        return 0;
    }

    @Override
    public String getNavigation() {
        return "";
    }

    /**
     * The session has to be set before initializeTable, because both column headers are localized
     * through getWebSession(). This method always returns true; failures surface only as thrown
     * exceptions.
     */
    public boolean initialize(WebSession session, IWFProcessDecisionInformations pdis) throws EvitaWebException, BpmLineException {
        setWebSession(session);
        this.pdis = pdis;
        initializeTable();
        return true;
    }

    private void initializeTable() throws BpmLineException {
        // A new Table replaces any earlier one, so calling initialize again rebuilds the grid
        // instead of adding more rows to it.
        table = new Table(0, 0, this);
        table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(),
                "TXT_WFL_HISTORY_ACTIVITY")), "001");
        table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(getWebSession().getLocalization(),
                "TXT_PDI_INFO")), "002");
        // With no entries the grid keeps its two localized headers and has no rows.
        if (pdis == null) {
            return;
        }
        for (int i = 0; i < pdis.getCount(); i++) {
            IWFProcessDecisionInformation item = pdis.getItem(i);
            Row row = Row.createRow(table, null, null);
            // Row numbers start at 1. The first row gets 0 rows + 1 = 1, the second gets 2, and so
            // on.
            row.setRowNumber(table.getNumberOfRows() + 1);
            table.appendRow(row);
            //PDI Activity
            Item nameItem = new Item(table);
            // An entry without a process step gets an empty activity cell rather than failing.
            if (item.getProcessStep() != null) {
                nameItem.setItem(item.getProcessStep().getName());
            } else {
                nameItem.setItem("");
            }
            Items nameItems = new Items(table, nameItem);
            // The keys "001" and "002" tie each cell to the activity and information columns
            // appended above.
            table.setItems(row, "001", nameItems);
            //Information
            Item textItem = new Item(table);
            textItem.setItem(item.getUnFullfilledText());
            Items textItems = new Items(table, textItem);
            table.setItems(row, "002", textItems);
        }
    }
}
