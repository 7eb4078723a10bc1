package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.NodeList;

import java.util.Vector;

/**
 * Repeating command that renders one row per call so the browser stays responsive between rows.
 */
public class CubeListRowReader implements Scheduler.RepeatingCommand {
	
	protected CubeListXMLReader parent = null;
	
	int currentRow = 0;
	int numberOfRows = 0;
	final Element root;
	NodeList rowItems;
	NodeList rowsNodes;
	
	protected Vector<String>items = null;
	
	public CubeListXMLReader getParent() {
		return parent;
	}
	
	public CubeListRowReader(CubeListXMLReader parent) {
		this.parent = parent;
		
		if (parent.getDocument() != null) {		
			root = parent.getDocument().getDocumentElement();
		} else {
			root = null;
		}
	}
	
	@Override
	public boolean execute() {
		if (root == null) {
			return false;
		}
		
		// Retrieve all rows
		if (null==rowsNodes) {
			if (items == null)
				items = new Vector<String>();
			parent.getGrid().setItems(items);
			
			rowsNodes = root.getChildNodes();
 			numberOfRows = rowsNodes.getLength();
			return true;
		}
		
		// Retrieve columns for every row
		if (currentRow < numberOfRows) {
			rowItems = rowsNodes.item(currentRow).getChildNodes();
			if (rowItems != null) {
				// Rows with no child nodes still advance currentRow but add no item or table row,
				// so later rows are rendered at their index in the items list.
				if (rowItems != null && rowItems.getLength()> 0) {
					
					// Save Row as XML String
					XMLObject item = XMLObject.buildXMLObjectFromNodes(rowItems);
					items.add(item.toString());
					
					new CubeListRowRenderer(this,rowItems, items.size() - 1).execute();
				}
			}
			
			currentRow++;
			return true;
		} else {
			return false;
		}
	}
}
