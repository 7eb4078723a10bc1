/*
 * Adds one parallel flag, false unless set, to the table information transfer object so it travels
 * between client and server together with that information.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordTransferObject extends InformationTransferObject implements IsCubeSerializable
{
	private static final long serialVersionUID = -692266426787353013L;

	private boolean isParallel = false;


	/**
	 * @return the isParallel
	 */
	public boolean isParallel()
	{
		return this.isParallel;
	}


	/**
	 * @param isParallel
	 *            the isParallel to set
	 */
	public void setParallel(boolean isParallel)
	{
		this.isParallel = isParallel;
	}

}
