/*
 * Workflow script definition that binds a process reference, a step and a version as XML
 * attributes, in addition to the base script fields.
 */
package com.sytavia.cubeHelper.client.transfer.scripting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Only annotated fields are bound to XML, so unannotated state stays out of the file.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class WorkflowScriptDefinition extends ScriptDefinitionBase {

  private static final long serialVersionUID = 157228192824640154L;
  
  @XmlAttribute
  protected String processref = "";
  @XmlAttribute
  protected String step = "";
  /**
   * Stored in XML as versionid, while the field and its accessors use version.
   */
  @XmlAttribute(name="versionid")
  protected String version = "";
  

  public void setProcessref(String val) {
    this.processref = val;
  }
  
  public String getProcessref() {
    return processref;
  }
  
  public void setStep(String val) {
    this.step = val;
  }
  public String getStep() {
    return this.step;
  }
  
  public void setVersion(String val) {
    this.version = val;
  }
  
  public String getVersion() {
    return version;
  }

}
