/*
 * Holds the three identifiers that the check-in, delete, document info, open and upload objects in
 * this package inherit by extending it.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeFileBaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1405747365254111779L;

	/**
	 * Defaults are the empty string and zero, so an unset instance returns empty and zero rather
	 * than null.
	 */
	private String docId = "";

	private int repNo = 0;

	private int contentObjNo = 0;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public int getRepNo() {
		return repNo;
	}

	public void setRepNo(int repNo) {
		this.repNo = repNo;
	}

	public int getContentObjNo() {
		return contentObjNo;
	}

	public void setContentObjNo(int contentObjNo) {
		this.contentObjNo = contentObjNo;
	}

}
