/*
 * Identifies a single page within a part by adding a page number to the representation and part
 * identifiers of PartObject.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PageObject extends PartObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= -3548945456195502916L;

	private long				pageNo;

	public long getPageNo() {
		return this.pageNo;
	}

	public void setPageNo(final long pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * Prints the inherited identifiers first, then the page number, each on its own line.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("PageObject:{");
		stringBuilder.append("\nrepNo =").append(getRepNo());
		stringBuilder.append("\npartId =").append(getPartId());
		stringBuilder.append("\npartNo =").append(getPartNo());
		stringBuilder.append("\npageNo =").append(this.pageNo);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
