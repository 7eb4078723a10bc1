package com.sytavia.cube.client.ui.table;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Serializable reference to an information object by id and type.
 */
public class SmartGridElement implements IsCubeSerializable
{
  private static final long serialVersionUID = -3343891715845918760L;

  private String informationObjectId;
  private int informationObjectType;

  public SmartGridElement(String informationObjectId, int informationObjectType)
  {
    this.informationObjectId = informationObjectId;
    this.informationObjectType = informationObjectType;
  }

  /**
   * No-argument constructor kept for the serialization framework, which needs to create instances
   * before filling fields.
   */
  @SuppressWarnings("unused")
  private SmartGridElement()
  {
  }

  /**
   * @return the information object id
   */
  public String getInformationObjectId()
  {
    return informationObjectId;
  }

  /**
   * @return the information object type
   */
  public int getInformationObjectType()
  {
    return informationObjectType;
  }

  /**
   * @param informationObjectId the information object id to set
   */
  public void setInformationObjectId(String informationObjectId)
  {
    this.informationObjectId = informationObjectId;
  }

  /**
   * @param informationObjectType the information object type to set
   */
  public void setInformationObjectType(int informationObjectType)
  {
    this.informationObjectType = informationObjectType;
  }

}
