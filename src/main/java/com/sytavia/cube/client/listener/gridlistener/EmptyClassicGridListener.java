/*
 * No-op ClassicGridListener: every callback ignores its arguments. It can be passed where a
 * listener is required, or subclassed to override only the events that matter.
 */
package com.sytavia.cube.client.listener.gridlistener;

import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.sytavia.cube.client.ui.table.ClassicGridListener;

public class EmptyClassicGridListener implements ClassicGridListener {

	@Override
	public void onCellClicked(SourcesTableEvents sender, int row, int cell) {
	}

	@Override
	public void onCellDblClicked(SourcesTableEvents sender, int row, int cell) {
	}

	@Override
	public void onMouseOver(SourcesTableEvents sender, int row, int cell, int mouseX, int mouseY) {
	}

	@Override
	public void onMultipleCellClicked(SourcesTableEvents sender, int row, int cell) {
	}

	@Override
	public void onMouseOut(SourcesTableEvents sender, int row, int cell, int mouseX, int mouseY) {
	}

	@Override
	public void onCellRightClicked(SourcesTableEvents sender, int row, int cell, int mouseX, int mouseY) {
	}

}
