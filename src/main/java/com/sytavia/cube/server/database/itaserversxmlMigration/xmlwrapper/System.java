package com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}recordsmanager"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="active" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="workFlowServerPort" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="workFlowServerName" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="renderingServiceUrl" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="wikiProfile" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "recordsmanager"
})
@XmlRootElement(name = "system")
public class System {

	// With no @XmlElement annotation, field access still binds this element by its field name; it
	// is optional, and the converter checks it for null.
	protected Recordsmanager recordsmanager;
	// The system name is the key later used to resolve the defaultSystem global property.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NCName")
	protected String name;
	// The active attribute is text, mapped to the workflow-active flag through
	// convertCxiStringToBoolean.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String active;
	// The workflow port stays a string and is passed on unparsed, so any text is accepted.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String workFlowServerPort;
	// The workflow server name is copied as given; unlike the serverDef names, it is not collapsed
	// or validated.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String workFlowServerName;
	// Optional: the system's imaging service URL, as the admin tool stores it.
	@XmlAttribute
	protected String renderingServiceUrl;
	// Optional: the id of the system's wiki descriptor profile, as the admin tool stores it.
	@XmlAttribute
	protected String wikiProfile;

	/**
	 * Gets the value of the recordsmanager property.
	 * 
	 * @return possible object is {@link Recordsmanager }
	 * 
	 */
	public Recordsmanager getRecordsmanager() {
		return recordsmanager;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		// Lookups of the default system compare against this value; names are not unique across
		// profiles.
		return name;
	}

	/**
	 * Gets the value of the active property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActive() {
		return active;
	}

	/**
	 * Gets the value of the workFlowServerPort property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkFlowServerPort() {
		// No numeric check is made here or in the converter.
		return workFlowServerPort;
	}

	/**
	 * Gets the value of the workFlowServerName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkFlowServerName() {
		// This may be null if the attribute is missing; it is passed through as it is.
		return workFlowServerName;
	}

	/**
	 * Gets the value of the renderingServiceUrl property.
	 * 
	 * @return the imaging service URL or null
	 */
	public String getRenderingServiceUrl() {
		return renderingServiceUrl;
	}

	/**
	 * Gets the value of the wikiProfile property.
	 * 
	 * @return the id of the wiki descriptor profile or null
	 */
	public String getWikiProfile() {
		return wikiProfile;
	}

	/**
	 * Sets the value of the recordsmanager property.
	 * 
	 * @param value
	 *            allowed object is {@link Recordsmanager }
	 * 
	 */
	public void setRecordsmanager(Recordsmanager value) {
		this.recordsmanager = value;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActive(String value) {
		this.active = value;
	}

	/**
	 * Sets the value of the workFlowServerPort property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkFlowServerPort(String value) {
		this.workFlowServerPort = value;
	}

	/**
	 * Sets the value of the workFlowServerName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkFlowServerName(String value) {
		this.workFlowServerName = value;
	}

}
