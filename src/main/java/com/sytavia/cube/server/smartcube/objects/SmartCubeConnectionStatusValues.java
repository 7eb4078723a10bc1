/*
 * Holds the results of one SmartCube connection status check in mutable fields that start as null,
 * with the alive flag starting as false. Each field is written and read through a plain setter and
 * getter, and toString renders all of them as one line of text.
 */
package com.sytavia.cube.server.smartcube.objects;

/**
 * Represents the result of a web socket connection status check.
 */
public class SmartCubeConnectionStatusValues
{

  private String	csbServerId;
  private String	csbServerUrl;
  /**
   * The accessors are named isAlive and setAlive rather than getIsAlive, so bean-style tools see
   * the property name "alive".
   */
  private boolean	isAlive;			// is local SmartCube application running
  private String	roleId;
  private String	systemId;
  private String	userId;
  private String	documentStoragePath; // Pfad zum Arbeitsplatz

  /**
   * @return the csbServerId
   */
  public String getCsbServerId()
  {
    return csbServerId;
  }

  /**
   * @return the csbServerUrl
   */
  public String getCsbServerUrl()
  {
    return csbServerUrl;
  }

  /**
   * @return the roleId
   */
  public String getRoleId()
  {
    return roleId;
  }

  /**
   * @return the systemId
   */
  public String getSystemId()
  {
    return systemId;
  }

  /**
   * @return the userId
   */
  public String getUserId()
  {
    return userId;
  }

  public boolean isAlive()
  {
    return isAlive;
  }

  public void setAlive( boolean isAlive )
  {
    this.isAlive = isAlive;
  }

  public void setCsbServerId( String csbServerId )
  {
    this.csbServerId = csbServerId;
  }

  public void setCsbServerUrl( String csbServerUrl )
  {
    this.csbServerUrl = csbServerUrl;
  }

  public void setRoleId( String roleId )
  {
    this.roleId = roleId;
  }

  public void setSystemId( String systemId )
  {
    this.systemId = systemId;
  }

  public void setUserId( String userId )
  {
    this.userId = userId;
  }

  public String getDocumentStoragePath()
  {
    return documentStoragePath;
  }

  public void setDocumentStoragePath( String documentStoragePath )
  {
    this.documentStoragePath = documentStoragePath;
  }

  @Override
  public String toString()
  {
    // A null field is appended as the text "null". For example, if only csbServerId is set to "A",
    // the result is "SmartCubeConnectionStatusValues:[csbServerId: A, csbServerUrl: null, roleId:
    // null, systemId: null, userId: null, isAlive: false, documentStoragePath: null]".
    StringBuilder builder = new StringBuilder();
    builder.append( "SmartCubeConnectionStatusValues:[" );
    builder.append( "csbServerId: " ).append( this.csbServerId );
    builder.append( ", csbServerUrl: " ).append( this.csbServerUrl );
    builder.append( ", roleId: " ).append( this.roleId );
    builder.append( ", systemId: " ).append( this.systemId );
    builder.append( ", userId: " ).append( this.userId );
    builder.append( ", isAlive: " ).append( this.isAlive );
    builder.append( ", documentStoragePath: " ).append( this.documentStoragePath );
    builder.append( "]" );
    return builder.toString();
  }

}
