/*
 * Grid that turns browser mouse events on its cells into row and column callbacks on registered
 * listeners, and tracks rows picked with shift plus left click. Both constructors subscribe the
 * widget to the event types it needs. onBrowserEvent maps the target cell to indexes and
 * dispatches by event type and mouse button. Until addTableListener has created the listener
 * collection, every event is ignored.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Grid;

import java.util.ArrayList;

public class GridWithDoubleClick extends Grid {
	/**
	 * Row indexes, as strings, appended on each shift plus left click. A row clicked this way
	 * twice appears twice, and a plain left click swaps in a new empty list.
	 */
	private ArrayList<String> selectedRows = new ArrayList<String>();
	private ClassicGridListenerCollection<ClassicGridListener> tableListeners;

	protected ClassicGrid parent;

	public GridWithDoubleClick() {
		super();
		sinkEvents(Event.ONDBLCLICK | Event.ONMOUSEUP | Event.ONMOUSEOVER | Event.ONMOUSEOUT | Event.ONKEYDOWN | Event.ONKEYUP);
	}

	public GridWithDoubleClick(int rows, int columns) {
		super(rows, columns);
		sinkEvents(Event.ONDBLCLICK | Event.ONMOUSEUP | Event.ONMOUSEOVER | Event.ONMOUSEOUT | Event.ONKEYDOWN | Event.ONKEYUP);
	}

	public void onBrowserEvent(Event event) {
		if (tableListeners == null) {
			return;
		}
		
		Element td = getEventTargetCell(event);
		if (td == null) {
			return;
		}
		// Indexes are the cell's position among its DOM siblings, so the third tr of the body
		// gives row 2 and header rows count like any other.
		Element tr = DOM.getParent(td);
		Element body = DOM.getParent(tr);
		int row = DOM.getChildIndex(body, tr);
		int column = DOM.getChildIndex(tr, td);

		switch (DOM.eventGetType(event)) {
		case Event.ONDBLCLICK: 
			if (tableListeners != null) {
				// A double click with shift held fires nothing, so it does not mix with multi-row
				// selection.
				if (!event.getShiftKey()) {
					tableListeners.fireCellDblClicked(this, row , column );
				}
			}
			break;
		case Event.ONMOUSEUP: 
			// Divide between left and right mouse button
			switch (event.getButton()) {
			case Event.BUTTON_LEFT: 
				if (tableListeners != null) {
					if (event.getShiftKey()) {
						selectedRows.add(String.valueOf(row));
						tableListeners.fireMultipleCellClicked(this, row, column );
					} else {
						tableListeners.fireCellClicked(this, row, column );
						selectedRows = null;
						selectedRows = new ArrayList<String>();
					}
				}
				break;
			case Event.BUTTON_RIGHT: 
				// disable context menu on rows
				event.preventDefault();
				if (tableListeners != null) {
					tableListeners.fireRightClicked(this, row, column, event.getClientX(), event.getClientY());
				}
				break;
			}
			break;
		case Event.ONMOUSEOVER: 
			if (tableListeners != null) {
				tableListeners.fireMouseOver(this, row, column, event.getClientX(), event.getClientY());
			}
			break;

		case Event.ONMOUSEOUT: 
			if (tableListeners != null) {
				tableListeners.fireMouseOut(this, row, column, event.getClientX(), event.getClientY());
			}
			break;
		}
	}

	/**
	 * Returns the live list, so a caller holding it does not see rows added after a later plain
	 * left click, which replaces the list.
	 */
	public ArrayList<String> getSelectedRows() {
		return selectedRows;
	}

	public void addTableListener(ClassicGridListener listener) {
		if (tableListeners == null) {
			tableListeners = new ClassicGridListenerCollection<ClassicGridListener>();
		}

		tableListeners.add(listener);
	}

	public void removeTableListener(ClassicGridListener listener) {
		if (tableListeners != null) {
			tableListeners.remove(listener);
		}
	}
}
