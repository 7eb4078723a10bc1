/*
 * One-shot scheduled command that parses the header XML and registers a HeaderColumnData for each
 * column element in the grid table's summary. It then renders the table header, and it always
 * returns false, so it runs once per scheduling.
 */
package com.sytavia.cube.client.ui.table.util;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.xml.client.Document;
import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.NamedNodeMap;
import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;
import com.google.gwt.xml.client.XMLParser;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.HeaderColumnData;

public class CubeListHeaderReader implements Scheduler.RepeatingCommand {
		
	private ClassicGrid grid = null;	
	private String xmlData = "";
	/**
	 * The parsed document, its root and the child count are filled lazily; the XML string is
	 * parsed only on the first execute call.
	 */
	Document document = null;
	Element root;
	NodeList headerNodes;
	int headerObjects;
	boolean columnsCreated = false;
	boolean groupsCreated = false;
	boolean sortingCreated = false;
	
	public CubeListHeaderReader(ClassicGrid grid, String xmlData) {
		this.grid = grid;
		this.xmlData = xmlData;
	}
		
	@Override
	public boolean execute() {
		if (grid!=null && xmlData != null) {
			// An empty string ends the command before parsing, and the header is not rendered.
			if (xmlData.compareTo("")==0)
				return false;
			
			if (document == null) {
				try {					
					document = XMLParser.parse(xmlData);
					root = document.getDocumentElement();
				} catch (Exception e) {
					// No handling necessary
				}
			}					
			
			if (!columnsCreated) {
				this.processColumns();						
			}
			
			// The header is rendered on every call, after the columns have been registered once.
			grid.getTable().renderHeader();
		}
		return false;
	}
		
	private void processColumns() {
		processHeader();
		// Only the first element child of the root is read as the column list; each child element is one
		// column, its text the display name.
		Node headerNode = null;
		for (int h = 0; h < headerObjects && headerNode == null; h++) {
			if (headerNodes.item(h).getNodeType() == Node.ELEMENT_NODE) {
				headerNode = headerNodes.item(h);
			}
		}
		if (headerNode == null) {
			columnsCreated = true;
			return;
		}
		NodeList nodes = headerNode.getChildNodes();
		int numberOfColumns = nodes.getLength();
		for (int i = 0;i < numberOfColumns; i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// Defaults are used when an attribute is missing or align is not an integer. For
			// example align="2" visible="false" gives alignment 2 and a hidden column, and
			// visible="TRUE" also hides it because the match is exact.
			int alignment = 0;
			boolean visible = true;
			String name = n.getNodeName();
			String displayName = "";
						
			if (n.getFirstChild() == null) {
				displayName = "";
			} else {
				displayName = n.getFirstChild().getNodeValue();
			}
			 
			// The lock status column gets no display name
			if (displayName.compareTo("lock_status_001")==0) {
				displayName = "";
			}
		
			NamedNodeMap map = n.getAttributes();
			if (map != null) {
				Node xNode = map.getNamedItem("align");
				if (xNode != null) {
					String xValue = xNode.getNodeValue();
					if (xValue != null) {
						try {
							alignment = Integer.parseInt(xValue);
						} catch(Exception e) {}
					}
				}
				
				xNode = map.getNamedItem("visible");
				if (xNode != null) {
					String xValue = xNode.getNodeValue();
					if (xValue != null) {
						try {
							visible = (xValue.compareTo("true")==0) ? true : false;
						} catch(Exception e) {}
					}
				}
			}
			
			// The element name serves as both id and name; the row renderer matches this id
			// against the node names in each row.
			HeaderColumnData header = new HeaderColumnData();
			header.setId(name);
			header.setName(name);
			header.setDisplayName(displayName);
			header.setAlign(alignment);
			header.setVisible(visible);
			grid.getTable().getTableSummary().addColumnInfo(header);
		}
		
		columnsCreated = true;
	}
	
	/**
	 * Caches the root's children and their count for the scan in processColumns.
	 */
	private void processHeader() {
		headerNodes = root.getChildNodes();
		headerObjects = headerNodes.getLength();
	}
	
}
