/*
 * Fills one table row from the child nodes of one XML row. processColumns appends an empty row and
 * indexes the nodes by name. It places the optional fixed cells (checkbox, open link, lock image)
 * and copies each other column's text by matching the column id to a node name, then marks the row
 * bold if the extension says so. The table row is rowNumber + 1 because row 0 is the header, and
 * extension methods take the zero-based item index tableRow - 1.
 */
package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.ClassicGridExtension;
import com.sytavia.cube.client.ui.table.GridWithDoubleClickAndSorting;
import com.sytavia.cube.client.ui.table.HeaderColumnData;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CubeListRowRenderer implements Scheduler.RepeatingCommand {
	boolean columnsAdded = false;
	NodeList header;
	ClassicGrid classicGrid;
	private int rowNumber;
	
	public CubeListRowRenderer(CubeListRowReader parent,NodeList header, int rowNumber) {
		classicGrid = parent.getParent().getGrid();
		this.header = header;
		this.rowNumber = rowNumber;
	}
	
	/**
	 * The first call fills the row and returns true; any later call returns false, so used as a
	 * repeating command it stops after one more call.
	 */
	@Override
	public boolean execute() {
		if (!columnsAdded) {			
			processColumns();
			return columnsAdded;	
		} else {
			return false;
		}
	}
	
	/**
	 * Puts the checkbox in cell 0 when checkboxes are visible: the extension's checkbox for that
	 * item, or a new CubeCheckBox if there is no extension.
	 */
	private void createCheckBox(int tableRow) {
		if (classicGrid.getConfiguration().isCheckBoxVisible()) {
			if (classicGrid.getExtension() != null) {
				ClassicGridExtension extension = classicGrid.getExtension();
				classicGrid.getTable().setValue(tableRow, 0, extension.getCheckBox(tableRow-1)); // HeaderRow Exists!
			} else {
				CubeCheckBox cb = new CubeCheckBox();
				classicGrid.getTable().setValue(tableRow, 0, cb);
			}
		}
	}
	
	/**
	 * The open link goes in cell 1 when the checkbox column is shown and in cell 0 otherwise, and
	 * only when an extension exists.
	 */
	private void createOpenLink(int tableRow) {
		if (classicGrid.getConfiguration().isIconVisible()) {
			if (classicGrid.getExtension() != null) {
				ClassicGridExtension extension = classicGrid.getExtension();
				classicGrid.getTable().setValue(tableRow, classicGrid.getConfiguration().isCheckBoxVisible() ? 1 : 0, extension.getOpenLink(tableRow-1));  // HeaderRow Exists!
			}			
		}
	}
	
	private void showBoldRow(int tableRow) {
		if (classicGrid.getExtension() != null) {
			ClassicGridExtension extension = classicGrid.getExtension();
			GridWithDoubleClickAndSorting table = classicGrid.getTable();			
			if (extension.showBold(tableRow-1))	{ // HeaderRow Exists!
				table.markRowAsBold(tableRow);
			}
		}
	}
	
	/**
	 * Cell 2 holds the lock image; when the extension returns none, a non-breaking space is set so
	 * the cell still gets content.
	 */
	private void showLock(int tableRow) {
		if (classicGrid.getExtension() != null) {
			ClassicGridExtension extension = classicGrid.getExtension();
			GridWithDoubleClickAndSorting table = classicGrid.getTable();
			Image img = extension.getLockingStatus(tableRow-1);
			if (img!=null) {
				table.setValue(tableRow, 2, img); // HeaderRow Exists!
			} else {
				table.setValue(tableRow, 2, new HTML("&nbsp;")); // HeaderRow exists!
			}
		}
	}
	
	public void processColumns() {
		int numberOfResultObjects = header.getLength();
		// Add row
		GridWithDoubleClickAndSorting table = classicGrid.getTable();
		table.addEmptyRow();
		
		// Map node names to their nodes
		Map<String, Node>mapNodes = new HashMap<String, Node>();
		// Nodes with the same name keep only the last one; a failing node is skipped.
		for (int count = 0;count < numberOfResultObjects; count++) {
			try {
				Node aNode = header.item(count);				
				mapNodes.put(aNode.getNodeName(),aNode);				
			} catch(Exception e) {
				// No Handling necessary
			}
		}
		
		Vector<HeaderColumnData> headerColumns = table.getTableSummary().getColumnInfo();
		
		createCheckBox(rowNumber+1);
		createOpenLink(rowNumber+1);
		showLock(rowNumber+1);
		
		// Filling starts after the fixed columns, and the cell index equals the column info index;
		// for example 3 fixed columns and 6 column entries fill cells 3 to 5.
		for (int count = 0+classicGrid.getNumberOfFixedColumns();count < headerColumns.size(); count++) {
			HeaderColumnData aHeaderColumnObj = headerColumns.elementAt(count);
			String name = aHeaderColumnObj.getId();
			 
			// No Lock Status Support so far....
			if (name.compareTo("lock_status_001") == 0) {				
				continue;
			}
			
			String dataItem = "";
			
			// A column with no matching node, a node with no child, or a null node value all give
			// an empty cell.
			if (mapNodes.containsKey(name)) {
				try {
					Node thisNode = mapNodes.get(name);				
					if (thisNode.getFirstChild() == null) {
						dataItem = ""; 
					} else {
						dataItem = thisNode.getFirstChild().getNodeValue();
					}			
				} catch(Exception e) {
					// Do nothing
				}
			} 
			
			if (dataItem == null) {
				dataItem = ""; 
			} else {
				if("".compareTo(dataItem) == 0) {
					dataItem = "";
				}
			}
			table.setValue(rowNumber+1, count, dataItem);
		}
		// Bold is applied after all cells are set, for the item at tableRow - 1.
		showBoldRow(rowNumber+1);		
		
		columnsAdded = true;
	}
}
