package com.sytavia.evITAWeb.components.common.base.grid.xml;

/**
 * An additional element of a row in the XML output of a grid: element name and text.
 */
public class XMLNode {

	/** The element name. */
	public final String name;

	/** The text of the element. */
	public final String value;

	public XMLNode(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
