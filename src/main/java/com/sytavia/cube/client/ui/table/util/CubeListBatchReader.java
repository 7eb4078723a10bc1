/*
 * Reads every row in a single call, unlike the one-row-per-call parent. It sets up the items list
 * and row nodes the same way, then renders each row that has child nodes through
 * CubeListRowRendererWithXMLObject. It returns false, so the scheduler does not run it again.
 */
package com.sytavia.cube.client.ui.table.util;

import java.util.Vector;

public class CubeListBatchReader extends CubeListRowReader {

	public CubeListBatchReader(CubeListXMLReader parent) {
		super(parent);
	}

	@Override
	public boolean execute() {

		if (root == null) {
			return false;
		}

		if (rowsNodes == null) {
			if (items == null) {
				items = new Vector<String>();
			}
			parent.getGrid().setItems(items);
			rowsNodes = root.getChildNodes();
			numberOfRows = rowsNodes.getLength();
		}

		for (int count = 0; count < numberOfRows; count++) {

			// Stops adding rows once currentRow reaches the end, even if execute runs again.
			if (currentRow < numberOfRows) {
				rowItems = rowsNodes.item(currentRow).getChildNodes();

				if (rowItems != null && rowItems.getLength() > 0) {
					XMLObject item = XMLObject.buildXMLObjectFromNodes(rowItems);
					items.add(item.toString());
					new CubeListRowRendererWithXMLObject(this, item, items.size() - 1).processColumns();
				}

				currentRow++;
			}
		}
		return false;
	}
}
