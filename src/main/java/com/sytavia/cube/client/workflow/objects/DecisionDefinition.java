package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A decision a task can be completed with.
 */
public class DecisionDefinition extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	/**
	 * The custom icon id; null if the decision has no custom icon.
	 */
	private String customIconID;

	public DecisionDefinition() {
	}

	/** @return the decision code */
	public String getCode() {
		return code;
	}

	/** @param code the decision code */
	public void setCode(String code) {
		this.code = code;
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/** @param description the description */
	public void setDescription(String description) {
		this.description = description;
	}

	/** @return the custom icon id, or null */
	public String getCustomIconID() {
		return customIconID;
	}

	/** @param customIconID the custom icon id */
	public void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}
}
