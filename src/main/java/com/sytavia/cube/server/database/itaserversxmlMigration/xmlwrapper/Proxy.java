/*
 * JAXB binding of a proxy element. With field access, the host, port and protocol attributes are
 * bound straight onto the fields, each declared required, and all three are kept as strings.
 */
package com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The proxy element of a proxyserver in the itaservers.xml file: host, port and protocol.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "proxy")
public class Proxy {

    @XmlAttribute(required = true)
    protected String host;
    /**
     * A String, so a port such as "8080" passes on as text and is not checked as a number here.
     */
    @XmlAttribute(required = true)
    protected String port;
    @XmlAttribute(required = true)
    protected String protocol;

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String value) {
        this.port = value;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String value) {
        this.protocol = value;
    }
}
