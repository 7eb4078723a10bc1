package com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "server" })
@XmlRootElement(name = "itaservers")
public class Itaservers {

	// The version attribute is read but not used by the converter. The root element must be named
	// itaservers for unmarshalling to reach this class.
	@XmlElement(required = true)
	protected Server server;
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String version;

	/**
	 * Gets the value of the server property.
	 * 
	 * @return possible object is {@link Server }
	 * 
	 */
	public Server getServer() {
		// This can be null if the server element is absent; writeToDB dereferences it without a
		// check.
		return server;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the server property.
	 * 
	 * @param value
	 *            allowed object is {@link Server }
	 * 
	 */
	public void setServer(Server value) {
		this.server = value;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
