/*
 * Portlet configuration for a workbasket view. It adds a basket type, which defaults to personal,
 * and a workgroup id, which is empty by default.
 */
package com.sytavia.evITAWeb.admin.portal;

public class WbPortlet extends PortletConf {

	/** The type of the workbasket */
	private String type = "personal";

	private String workgroupId = "";

	public String getType() {
		return type;
	}

	public String getWorkgroupId() {
		return workgroupId;
	}

	public void setType(String value) {
		this.type = value;
	}

	public void setWorkgroupId(String workgroupId) {
		this.workgroupId = workgroupId;
	}
}
