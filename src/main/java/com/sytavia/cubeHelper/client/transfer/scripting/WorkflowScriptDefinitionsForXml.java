package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides a strongly typed list of WorkflowScriptDefinition items, implemented as a list. Mainly used to hold
 * and provide the information of the xml file...
 */
@XmlRootElement(name="scripts")
public class WorkflowScriptDefinitionsForXml extends
		ScriptDefinitionsForXmlBase<WorkflowScriptDefinition> implements
		IsCubeSerializable {

	/**
	 * Same "scripts" root name as the DMS variant, so the context chosen decides which class a
	 * file binds to.
	 */
	private static final long serialVersionUID = 7833944389313732402L;

	public WorkflowScriptDefinitionsForXml() {
	}

	/**
	 * Each "script" element becomes a WorkflowScriptDefinition, in document order.
	 */
	@XmlElements({
		@XmlElement(name = "script", type=WorkflowScriptDefinition.class)
	})
	private List<WorkflowScriptDefinition> scriptList = new ArrayList<WorkflowScriptDefinition>();

	public List<WorkflowScriptDefinition> getScripts() {
		return this.scriptList;
	}

	/**
	 * Keeps the given list as is; passing null makes the base class helpers throw.
	 */
	public void setScripts(List<WorkflowScriptDefinition> value) {
		this.scriptList = value;
	}

}
