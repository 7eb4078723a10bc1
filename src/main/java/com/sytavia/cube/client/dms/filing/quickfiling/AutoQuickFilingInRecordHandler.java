/*
 * Refreshes a record component after quick filing into a record node. Set the node first: execute
 * passes whatever node is held, or null if none was set, together with two true flags.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cubeHelper.client.CubeHandler;

public class AutoQuickFilingInRecordHandler extends CubeHandler {
	private RecordNode node;
	private RecordComponent recordComponent;

	public AutoQuickFilingInRecordHandler(RecordComponent aRecordComponent) {
		this.recordComponent = aRecordComponent;
	}

	@Override
	public void execute() {
		recordComponent.updateRecordComponentOnDocumentArchive(node, true, true);
	}

	public void setNode(RecordNode aNode) {
		this.node = aNode;
	}
}
