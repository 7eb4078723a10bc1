package com.sytavia.cube.server.smartcube.objects;

/**
 * Represents the values which we get from the server to tell the SmartCube application how to connect it selfs
 * to the CUBE.
 */
public class WebCubeConnectionValues
{

  /**
   * Every field starts as an empty string, so getters return "" rather than null until a setter
   * runs.
   */
  private String	csbServerId		= "";
  private String	csbServerName	= "";
  private String	csbServerUrl	= "";
  private String	roleId			= "";
  private String	systemId		= "";
  private String	userId			= "";
  private String	webCubeUrl		= "";

  /**
   * @return the csbServerId
   */
  public String getCsbServerId()
  {
    return csbServerId;
  }

  /**
   * @return the csbServerName
   */
  public String getCsbServerName()
  {
    return csbServerName;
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

  /**
   * @return the webCubeUrl
   */
  public String getWebCubeUrl()
  {
    return webCubeUrl;
  }

  /**
   * @param csbServerId the csbServerId to set
   */
  public void setCsbServerId( String csbServerId )
  {
    // Setters store the argument as given, so passing null replaces the "" default with null.
    this.csbServerId = csbServerId;
  }

  /**
   * @param csbServerName the csbServerName to set
   */
  public void setCsbServerName( String csbServerName )
  {
    this.csbServerName = csbServerName;
  }

  /**
   * @param csbServerUrl the csbServerUrl to set
   */
  public void setCsbServerUrl( String csbServerUrl )
  {
    this.csbServerUrl = csbServerUrl;
  }

  /**
   * @param roleId the roleId to set
   */
  public void setRoleId( String roleId )
  {
    this.roleId = roleId;
  }

  /**
   * @param systemId the systemId to set
   */
  public void setSystemId( String systemId )
  {
    this.systemId = systemId;
  }

  /**
   * @param userId the userId to set
   */
  public void setUserId( String userId )
  {
    this.userId = userId;
  }

  /**
   * @param webCubeUrl the webCubeUrl to set
   */
  public void setWebCubeUrl( String webCubeUrl )
  {
    this.webCubeUrl = webCubeUrl;
  }

  @Override
  public String toString()
  {
    // All seven fields are printed, including the server name and web URL that the status values
    // class does not have.
    StringBuilder builder = new StringBuilder();
    builder.append( "WebCubeConnectionValues:[" );
    builder.append( "csbServerId: " ).append( this.csbServerId );
    builder.append( ", csbServerName: " ).append( this.csbServerName );
    builder.append( ", csbServerUrl: " ).append( this.csbServerUrl );
    builder.append( ", roleId: " ).append( this.roleId );
    builder.append( ", systemId: " ).append( this.systemId );
    builder.append( ", userId: " ).append( this.userId );
    builder.append( ", webCubeUrl: " ).append( this.webCubeUrl );
    builder.append( "]" );
    return builder.toString();
  }

}
