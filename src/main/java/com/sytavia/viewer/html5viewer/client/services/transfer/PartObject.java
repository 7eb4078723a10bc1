/*
 * Identifies a part by representation number, part number and part id, and serves as the base for
 * page-level identifiers. The numbers start at -1 and the id at null until they are set.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PartObject implements IsCubeSerializable {

	private static final long	serialVersionUID				= -3152605477629599955L;

	private int					repNo							= -1;
	private int					partNo							= -1;
	private String				partId							= null;

	public PartObject() {

	}

	/**
	 * Delegates to the two-argument constructor with a null part id; partNo stays -1 with either
	 * constructor.
	 */
	public PartObject(final int repNo) {
		this(repNo, null);
	}

	public PartObject(final int repNo, final String partId) {
		super();
		this.repNo = repNo;
		this.partId = partId;
	}

	public int getRepNo() {
		return this.repNo;
	}

	public void setRepNo(final int repNo) {
		this.repNo = repNo;
	}

	public String getPartId() {
		return this.partId;
	}

	public void setPartId(final String partId) {
		this.partId = partId;
	}

	@Deprecated
	public int getPartNo() {
		return this.partNo;
	}

	public void setPartNo(final int partNo) {
		this.partNo = partNo;
	}

	/**
	 * Reads through the getters, so a subclass that overrides them is reflected here.
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("PartObject:{");
		stringBuilder.append("\nrepNo =").append(getRepNo());
		stringBuilder.append("\npartId =").append(getPartId());
		stringBuilder.append("\npartNo =").append(getPartNo());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
