package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.TableListener;

/**
 * This listener is called if an action is used on an {@link ClassicGrid} with the mouse 
 *
 */
public interface ClassicGridListener extends TableListener {

	/**
	 * Row and cell are indexes into the grid that sends the event.
	 */
	void onCellClicked(SourcesTableEvents sender, int row, int cell);

	void onCellDblClicked(SourcesTableEvents sender, int row, int cell);

	void onMouseOver(SourcesTableEvents sender, int row, int cell, int clientX, int clientY);

	void onMouseOut(SourcesTableEvents sender, int row, int cell, int clientX, int clientY);

	void onMultipleCellClicked(SourcesTableEvents sender, int row, int cell);

	/**
	 * clientX and clientY are the pointer position in client coordinates.
	 */
	void onCellRightClicked(final SourcesTableEvents sender, final int row, final int cell, final int clientX, final int clientY);

}
