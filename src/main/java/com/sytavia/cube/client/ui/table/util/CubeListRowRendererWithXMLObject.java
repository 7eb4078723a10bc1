/*
 * Renders one data row of a ClassicGrid from an XMLObject as a scheduler repeating command. The
 * first execute call appends an empty row and fills the optional check box, open-link and lock
 * cells through the grid's extension. It then copies each non-fixed column's value from the
 * XMLObject by column id, and marks the row bold if the extension asks for it. Cells go to grid
 * row rowNumber + 1, while the extension is asked with index rowNumber.
 */
package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.core.client.Scheduler;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.ClassicGridExtension;
import com.sytavia.cube.client.ui.table.GridWithDoubleClickAndSorting;
import com.sytavia.cube.client.ui.table.HeaderColumnData;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.Vector;

/**
 * Diese Klasse rendert durch das Interface RepeatingCommand eine Zeile an
 * Daten ueber die Eventloop
 */
public class CubeListRowRendererWithXMLObject implements Scheduler.RepeatingCommand {
    /**
     * Set at the end of processColumns, so execute does the rendering work only once.
     */
    private boolean columnsAdded = false;
    private XMLObject xmlobject;
    private ClassicGrid classicGrid;
    /**
     * Cells are written to grid row rowNumber + 1. The helpers pass row - 1 to the extension,
     * which is rowNumber again.
     */
    private int rowNumber;

    /**
     * Konstruktor
     * 
     * @param cubeListRowReader
     *            Reader, ueber den das Grid ermittelt wird
     * @param xmlobject
     *            XMLObject mit Werten
     * @param rowNumber
     *            Anzahl der aktuellen Zeile
     */
    public CubeListRowRendererWithXMLObject(final CubeListRowReader cubeListRowReader, final XMLObject xmlobject, int rowNumber) {
        this.classicGrid = cubeListRowReader.getParent().getGrid();
        this.xmlobject = xmlobject;
        this.rowNumber = rowNumber;
    }

    /**
     * The first call renders and returns true, so the scheduler runs the command again. The second
     * call returns false, which ends it.
     */
    public boolean execute() {
        if (!columnsAdded) {
            processColumns();
            return columnsAdded;
        }
        return false;
    }

    private void createCheckBox(int row) {
        if (classicGrid.getConfiguration().isCheckBoxVisible()) {
            if (classicGrid.getExtension() != null) {
                ClassicGridExtension extension = classicGrid.getExtension();

                classicGrid.getTable().setValue(row, 0, extension.getCheckBox(row - 1));
            } else {
                CubeCheckBox checkBox =  new CubeCheckBox();
                classicGrid.getTable().setValue(row, 0, checkBox);
            }
        }
    }

    private void createOpenLink(int row) {
        if (classicGrid.getConfiguration().isIconVisible()) {
            if (classicGrid.getExtension() != null) {
                ClassicGridExtension extension = classicGrid.getExtension();
                // The open-link column is index 1 when the check box takes column 0, and index 0
                // otherwise.
                classicGrid.getTable().setValue(row, classicGrid.getConfiguration().isCheckBoxVisible() ? 1 : 0, extension.getOpenLink(row - 1));
            }
        }
    }

    private void showBoldRow(int row) {
        if (classicGrid.getExtension() != null) {
            ClassicGridExtension extension = classicGrid.getExtension();
            com.sytavia.cube.client.ui.table.GridWithDoubleClickAndSorting table = classicGrid.getTable();

            if (extension.showBold(row -1)) {
                table.markRowAsBold(row);
            }
        }
    }

    private void showLock(int row) {
        if (classicGrid.getExtension() != null) {
            ClassicGridExtension extension = classicGrid.getExtension();
            com.sytavia.cube.client.ui.table.GridWithDoubleClickAndSorting table = classicGrid.getTable();
            Image lockImage = extension.getLockingStatus(row -1);

            if (lockImage != null) {
                // The lock cell is always column 2. When the extension gives no image, a single
                // space is written there.
                table.setValue(row, 2, lockImage);
            } else {
                table.setValue(row, 2, " ");
            }
        }
    }

    public void processColumns() {
        GridWithDoubleClickAndSorting grid = classicGrid.getTable();
        // The empty row must exist before any setValue on rowNumber + 1.
        grid.addEmptyRow();
        Vector<?> columnInfo = grid.getTableSummary().getColumnInfo();

        createCheckBox(rowNumber + 1);
        createOpenLink(rowNumber + 1);
        showLock(rowNumber + 1);

        // The loop starts after the fixed columns, whose cells the helpers above fill.
        for (int i = 0 + classicGrid.getNumberOfFixedColumns(); i < columnInfo.size(); i++) {
            HeaderColumnData column = (HeaderColumnData) columnInfo.elementAt(i);
            String columnId = column.getId();
            // The lock column is skipped here because showLock fills it.
            if (columnId.compareTo("lock_status_001") != 0) {
                String value = "";
                // A column whose id is not among the object's names, or whose lookup throws, gets
                // an empty string.
                if (xmlobject.getNames().contains(columnId)) {
                    try {
                        value = xmlobject.getValue(columnId);
                    } catch (Exception e) {
                        // empty value will be set
                    }
                }

                grid.setValue(rowNumber + 1, i, value);
            }
        }

        // Bold marking is applied only after every cell of the row is set.
        showBoldRow(rowNumber + 1);

        columnsAdded = true;
    }
}
