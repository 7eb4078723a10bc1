package com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper;

import java.math.BigInteger;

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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}systems"/>
 *         &lt;element ref="{}proxyserver"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="active" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="seratioServerName" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="seratioServerPort" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="archivServerName" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="archivServerPort" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="fmtxtini" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="formini" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="SSL" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systems",
    "proxyserver"
})
@XmlRootElement(name = "serverDef")
public class ServerDef {

    // The systems element is read optionally by the converter; a null value adds no systems.
    @XmlElement(required = true)
    protected Systems systems;
    // The proxyserver element may be null after unmarshalling, which fillServer tolerates.
    @XmlElement(required = true)
    protected Proxyserver proxyserver;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    // The active attribute is free text mapped through convertCxiStringToBoolean, so only
    // "{cxiBoolean}1", "1" or "checked" mean true.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String active;
    // The name passes through the collapsed-string adapter, so whitespace is trimmed and runs are
    // collapsed before validation checks for emptiness.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String seratioServerName;
    // The ports are integers compared with each other to decide whether a definition is ITA; a
    // port that is too large for int would be truncated by intValue.
    @XmlAttribute(required = true)
    protected BigInteger seratioServerPort;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String archivServerName;
    // An archive port equal to the seratio port means the archive settings are not copied.
    @XmlAttribute(required = true)
    protected BigInteger archivServerPort;
    // The fmtxtini and formini values are copied to the profile as they are; the last serverDef of
    // a group wins.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String fmtxtini;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String formini;
    // The XML attribute is uppercase SSL, while the Java field is lowercase, so the explicit name
    // is needed for binding.
    @XmlAttribute(name = "SSL", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String ssl;

    /**
     * Gets the value of the systems property.
     * 
     * @return
     *     possible object is
     *     {@link Systems }
     *     
     */
    public Systems getSystems() {
        return systems;
    }

    /**
     * Gets the value of the proxyserver property.
     * 
     * @return
     *     possible object is
     *     {@link Proxyserver }
     *     
     */
    public Proxyserver getProxyserver() {
        return proxyserver;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the active property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActive() {
        return active;
    }

    /**
     * Gets the value of the seratioServerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeratioServerName() {
        return seratioServerName;
    }

    /**
     * Gets the value of the seratioServerPort property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSeratioServerPort() {
        return seratioServerPort;
    }

    /**
     * Gets the value of the archivServerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArchivServerName() {
        return archivServerName;
    }

    /**
     * Gets the value of the archivServerPort property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getArchivServerPort() {
        return archivServerPort;
    }

    /**
     * Gets the value of the fmtxtini property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFmtxtini() {
        return fmtxtini;
    }

    /**
     * Gets the value of the formini property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormini() {
        return formini;
    }

    /**
     * Gets the value of the ssl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSSL() {
        // The getter keeps the uppercase name SSL to match the attribute, even though the field is
        // lowercase.
        return ssl;
    }

    /**
     * Sets the value of the systems property.
     * 
     * @param value
     *     allowed object is
     *     {@link Systems }
     *     
     */
    public void setSystems(Systems value) {
        this.systems = value;
    }

    /**
     * Sets the value of the proxyserver property.
     * 
     * @param value
     *     allowed object is
     *     {@link Proxyserver }
     *     
     */
    public void setProxyserver(Proxyserver value) {
        this.proxyserver = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the active property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActive(String value) {
        this.active = value;
    }

    /**
     * Sets the value of the seratioServerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeratioServerName(String value) {
        this.seratioServerName = value;
    }

    /**
     * Sets the value of the seratioServerPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSeratioServerPort(BigInteger value) {
        this.seratioServerPort = value;
    }

    /**
     * Sets the value of the archivServerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArchivServerName(String value) {
        this.archivServerName = value;
    }

    /**
     * Sets the value of the archivServerPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setArchivServerPort(BigInteger value) {
        this.archivServerPort = value;
    }

    /**
     * Sets the value of the fmtxtini property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFmtxtini(String value) {
        this.fmtxtini = value;
    }

    /**
     * Sets the value of the formini property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormini(String value) {
        this.formini = value;
    }

    /**
     * Sets the value of the ssl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSSL(String value) {
        this.ssl = value;
    }

}
