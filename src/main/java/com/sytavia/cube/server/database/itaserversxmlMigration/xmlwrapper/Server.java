package com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <pre>
 * &lt;complexType >
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}serverDef" maxOccurs="unbounded"/>
 *         &lt;element ref="{}servers" maxOccurs="unbounded"/>
 *         &lt;element ref="{}property" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="cxiTemplate" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serverDef", "servers", "property" })
@XmlRootElement(name = "server")
public class Server {

	// The field order here differs from propOrder, and propOrder governs element order: serverDef,
	// then servers, then property.
	@XmlElement(required = true)
	protected List<Property> property;
	@XmlElement(required = true)
	protected List<ServerDef> serverDef;
	@XmlElement(required = true)
	protected List<Servers> servers;
	// The cxiTemplate attribute is carried only for round-tripping; the converter never reads it.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String cxiTemplate;

	/**
	 * Gets the value of the cxiTemplate property.
	 * 
	 * @return the cxiTemplate
	 */
	public String getCxiTemplate() {
		return cxiTemplate;
	}

	/**
	 * Gets the value of the property property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the property property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperty().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Property }
	 * 
	 * 
	 * @return the property
	 */
	public List<Property> getProperty() {
		// A missing element yields an empty, stored list rather than null, so callers can iterate
		// without a null test.
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return this.property;
	}

	/**
	 * Gets the value of the serverDef property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the serverDef property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getServerDef().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ServerDef }
	 * 
	 * 
	 * @return the serverDef
	 */
	public List<ServerDef> getServerDef() {
		// The list is created on first access, so an absent serverDef section simply produces no
		// stand-alone profiles.
		if (serverDef == null) {
			serverDef = new ArrayList<ServerDef>();
		}
		return this.serverDef;
	}

	/**
	 * Gets the value of the servers property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the servers property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getServers().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Servers }
	 * 
	 * 
	 * @return the servers
	 */
	public List<Servers> getServers() {
		// The list is created on first access, so an absent servers section simply produces no
		// grouped profiles.
		if (servers == null) {
			servers = new ArrayList<Servers>();
		}
		return this.servers;
	}

	/**
	 * Sets the value of the cxiTemplate property.
	 * 
	 * @param cxiTemplate
	 *            the cxiTemplate to set
	 */
	public void setCxiTemplate(String cxiTemplate) {
		this.cxiTemplate = cxiTemplate;
	}

}
