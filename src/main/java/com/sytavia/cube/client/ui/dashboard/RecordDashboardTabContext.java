/*
 * Dashboard tab context tied to a record component; by default, the record class id is the dialog
 * class id from that component view's controls transfer object.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.recordsmanager.RecordComponent;

public interface RecordDashboardTabContext extends DashboardTabContext {
    RecordComponent getRecordComponent();

    default String getRecordClassId() {
	return getRecordComponent().getView().getControlsTransferObject().getDialogClassId();
    }
}
