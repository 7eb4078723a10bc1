/*
 * A ClientFavorite whose id is its system id, plus a result dialog definition id.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MyProjectsTransferObject extends ClientFavorite 
                                      implements IsCubeSerializable  {

  private static final long serialVersionUID = -7812331899928771373L;
  
  /**
   * Both strings start empty rather than null.
   */
  private String systemId = "";
  private String resultDlgDefinitionId = "";
  public String getSystemId() {
    return systemId;
  }
  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }
  /**
   * Overrides getId, so the favourite's id always equals the system id and changes whenever
   * setSystemId is called.
   */
  @Override
  public String getId() {
    return getSystemId();
  }
  public String getResultDlgDefinitionId() {
    return resultDlgDefinitionId;
  }
  public void setResultDlgDefinitionId(String resultDlgDefinitionId) {
    this.resultDlgDefinitionId = resultDlgDefinitionId;
  }
}
