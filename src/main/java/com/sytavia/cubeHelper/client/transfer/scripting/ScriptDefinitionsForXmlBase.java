package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Base class for the Script definition file
 * 
 *
 * @param <T>
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ScriptDefinitionsForXmlBase<T extends ScriptDefinitionBase> implements IsCubeSerializable {

	private static final long serialVersionUID = 8685936464174721243L;

	public ScriptDefinitionsForXmlBase() {
	}

	/**
	 * Add the script
	 * 
	 * @param base
	 *            script to add to the list
	 */
	public void addScript(T base) {
		// Adds straight to the subclass list, so that list must allow additions and must not be
		// null after setScripts.
		getScripts().add(base);
	}

	/**
	 * Returns the list
	 * 
	 * @return <i>extended</i> <b>ScriptDefinition</b> list.
	 */
	public abstract List<T> getScripts();

	/**
	 * Returns the script at given index.
	 * 
	 * @param index
	 *            the index of the script in the list (First index is 0!)
	 * @return the script
	 */
	public T getScript(int index) {
		// Throws IndexOutOfBoundsException when index is below 0 or not below getScriptLength().
		return getScripts().get(index);
	}

	/**
	 * Sets the script list
	 * 
	 * @param scriptList
	 */
	public abstract void setScripts(List<T> scriptList);

	/**
	 * Returns the number of items in the list
	 * 
	 * @return the number of items in the list
	 */
	public int getScriptLength() {
		return getScripts().size();
	}

}
