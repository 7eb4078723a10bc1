/*
 * Callback ClientGrid calls once for each row it marks as selected.
 */
package com.sytavia.cubeHelper.client.ui.table;

public interface RowSelectedHandler {
    void onRowSelected(ClientGrid.Row row);
}
