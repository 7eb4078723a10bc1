/*
 * Holds one folder attribute's name, data type, value length and value type, filled either from an
 * IControl or field by field through the setters.
 */
package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.blueline.metaDataComponents.IControl;

public class FolderAttribute {

  private String name;
  private int dataType;
  private int valueLength;
  private int valueType;

  public FolderAttribute() {
  	// Only name is set, to an empty string; the three ints keep Java's default of zero.
  	name = "";
  }

  public FolderAttribute(IControl control) {
  	fillFromBluelineControl(control);
  }

  /**
   * Overwrites all four fields from the control, so values set earlier through setters are lost;
   * the name comes from the control's getFolderAttribute().
   */
  public void fillFromBluelineControl(IControl control) {
  	this.name = control.getFolderAttribute();
  	this.dataType = control.getDataType();
  	this.valueLength = control.getValueLength();
  	this.valueType = control.getValueType();
  }

  public int getDataType() {
    return dataType;
  }

  public String getName() {
    return name;
  }

  public int getValueLength() {
    return valueLength;
  }

  public int getValueType() {
    return valueType;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValueLength(int valueLength) {
    this.valueLength = valueLength;
  }

  public void setValueType(int valueType) {
    this.valueType = valueType;
  }

}
