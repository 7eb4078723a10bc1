/*
 * Returns an invitation's submitted dialog data together with the organization element created for
 * it.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

// transfer object for invite result
public class CollaborationInviteSubmitResult 
    implements IsCubeSerializable {
  private static final long serialVersionUID = -3983871436357529964L;
  
  /**
   * Package-private, so classes in this package can read and set both fields directly.
   */
  ClientInviteDialogData submitedData;
  OrganizationalElement createdOrganizationElement; 
  
  /**
   * Leaves both fields null. Outside this package, the two-argument constructor is the only way to
   * fill them, as there are no setters.
   */
  public CollaborationInviteSubmitResult() {
    
  }
  
  public CollaborationInviteSubmitResult(ClientInviteDialogData submitedData, OrganizationalElement createdOrganizationalElement) {
    this.submitedData = submitedData;
    this.createdOrganizationElement = createdOrganizationalElement;
  }
  
  public ClientInviteDialogData getSubmitedData() {
    return submitedData;
  }
  
  public OrganizationalElement getCreatedOrganizationElement() {
    return createdOrganizationElement;
  }
}
