package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of a filter rule: a descriptor, an operator and its values in display format.
 */
public class ClientFilterRuleEntry implements IsCubeSerializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String descriptorId;
	private String descriptorDisplayString;
	private ClientFilterOperator operator;
	private List<String> values = new ArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescriptorId() {
		return descriptorId;
	}

	public void setDescriptorId(String descriptorId) {
		this.descriptorId = descriptorId;
	}

	public String getDescriptorDisplayString() {
		return descriptorDisplayString;
	}

	public void setDescriptorDisplayString(String descriptorDisplayString) {
		this.descriptorDisplayString = descriptorDisplayString;
	}

	public ClientFilterOperator getOperator() {
		return operator;
	}

	public void setOperator(ClientFilterOperator operator) {
		this.operator = operator;
	}

	/**
	 * @return the values, changed in place by the dialogs
	 */
	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	/**
	 * makes a copy of this object; the values are copied as well
	 */
	public ClientFilterRuleEntry copy() {
		ClientFilterRuleEntry ret = new ClientFilterRuleEntry();
		ret.setId(id);
		ret.setDescriptorId(descriptorId);
		ret.setDescriptorDisplayString(descriptorDisplayString);
		ret.setOperator(operator);
		ret.getValues().addAll(values);
		return ret;
	}
}
