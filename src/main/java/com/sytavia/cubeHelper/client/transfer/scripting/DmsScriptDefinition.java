/*
 * Script definition that adds a process type, a process definition and a task definition as XML
 * attributes on top of the shared base fields. Its toString appends them to the base description.
 */
package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import javax.xml.bind.annotation.XmlAttribute;

public class DmsScriptDefinition extends ScriptDefinitionBase implements
		IsCubeSerializable {
	private static final long serialVersionUID = -3600096973175220422L;

	/**
	 * The attributes default to empty strings, so an element without them reads back as empty, not
	 * null.
	 */
	@XmlAttribute
	private String processType = "";
	/**
	 * The XML attribute names are the field names processType, processDef and taskDef, not the
	 * longer accessor names.
	 */
	@XmlAttribute
	private String processDef = "";
	@XmlAttribute
	private String taskDef = "";

	public void setProcessType(String val) {
		processType = val;
	}

	public String getProcessType() {
		return processType;
	}

	public void setTaskDefinition(String val) {
		taskDef = val;
	}

	public String getTaskDefinition() {
		return taskDef;
	}

	public void setProcessDefinition(String val) {
		processDef = val;
	}

	public String getProcessDefinition() {
		return processDef;
	}

	public String toString() {
		return super.toString() + "\n [processType=" + processType
				+ "\n processDef=" + processDef + "\n taskDef=" + taskDef + "]";
	}

}
