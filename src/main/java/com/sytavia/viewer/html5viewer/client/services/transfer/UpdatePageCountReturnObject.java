/*
 * Carries a PageCount result alongside a representation number and a process id. The fields start
 * as null, 0 and an empty string, and the accessors store and return them unchanged.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class UpdatePageCountReturnObject implements IsCubeSerializable {

	private static final long serialVersionUID = -2758139358276717164L;
	private PageCount pageCount = null;
	private int repNo = 0;
	private String processId = "";

	public PageCount getPageCount() {
		return pageCount;
	}

	public void setPageCount(PageCount pageCount) {
		this.pageCount = pageCount;
	}

	public int getRepNo() {
		return repNo;
	}

	public void setRepNo(int repNo) {
		this.repNo = repNo;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

}
