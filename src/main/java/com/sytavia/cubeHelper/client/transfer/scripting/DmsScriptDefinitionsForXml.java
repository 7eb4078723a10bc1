package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides a strongly typed list of objects, implemented as a list. Mainly used
 * to hold the information of the xml file...
 */
@XmlRootElement(name = "scripts")
public class DmsScriptDefinitionsForXml extends
		ScriptDefinitionsForXmlBase<DmsScriptDefinition> implements
		IsCubeSerializable {

	/**
	 * Root element "scripts" holding "script" children; the same root name as the workflow
	 * variant.
	 */
	private static final long serialVersionUID = -6216481128806705916L;

	/** Instantiates a new script definitions. */
	public DmsScriptDefinitionsForXml() {
	}

	/**
	 * Each "script" element is bound to a DmsScriptDefinition and kept in file order.
	 */
	@XmlElements({ @XmlElement(name = "script", type = DmsScriptDefinition.class) })
	private List<DmsScriptDefinition> scriptList = new ArrayList<DmsScriptDefinition>();

	public List<DmsScriptDefinition> getScripts() {
		return scriptList;
	}

	/**
	 * Replaces the list itself without copying it, so later changes made by the caller show
	 * through here.
	 */
	public void setScripts(List<DmsScriptDefinition> value) {
		this.scriptList = value;
	}

}
