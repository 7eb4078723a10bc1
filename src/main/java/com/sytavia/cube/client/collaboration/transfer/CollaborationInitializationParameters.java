/*
 * Collects which collaboration features are available: inviting users from object sharing or
 * globally, my documents, scripting, the invite templates and the my-projects entry. The template
 * list has no setter and is filled through its getter. clear resets most values so an instance can
 * be reused.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class CollaborationInitializationParameters 
    implements IsCubeSerializable {

  private static final long serialVersionUID = 7355919005482556094L;
  
  // to check if an invite user function may appear in context menu of an object.
  private boolean isInviteUsersPossibleInObjectSharing = false; 
  // to check if an invite user functionality can be accessed globally.
  private boolean isInviteUsersPossibleGlobally = false; 
  /**
   * All flags start false and the projects object null, so a new instance offers none of these
   * features.
   */
  private boolean isMyDocumentsAvailable = false;
  /**
   * Replaced only inside clear, and then only when null. Callers add to the list returned by
   * getInviteUserTemplates.
   */
  private List<OrganizationalElement> inviteUserTemplates = new ArrayList<OrganizationalElement>();
  private MyProjectsTransferObject myProjectsTransferObject = null;
  private boolean isScriptingAvailable = false;

  public boolean isMyDocumentsAvailable() {
    return isMyDocumentsAvailable;
  }

  public void setMyDocumentsAvailable(boolean isMyDocumentsAvailable) {
    this.isMyDocumentsAvailable = isMyDocumentsAvailable;
  }
  
  /**
   * Gets the possible templates to be selected for invitation.
   */
  public List<OrganizationalElement> getInviteUserTemplates() {
    return inviteUserTemplates;
  }

  public void setMyProjectsTransferObject(MyProjectsTransferObject myProjectsTransferObject) {
    this.myProjectsTransferObject = myProjectsTransferObject;
  }

  public MyProjectsTransferObject getMyProjectsTransferObject() {
    return myProjectsTransferObject;
  }
  
  public boolean isInviteUsersPossibleInObjectSharing() {
    return isInviteUsersPossibleInObjectSharing;
  }

  public void setInviteUsersPossibleInObjectSharing(boolean isInviteUsersPossibleInObjectSharing) {
    this.isInviteUsersPossibleInObjectSharing = isInviteUsersPossibleInObjectSharing;
  }

  public boolean isInviteUsersPossibleGlobally() {
    return isInviteUsersPossibleGlobally;
  }

  public void setInviteUsersPossibleGlobally(boolean isInviteUsersPossibleGlobally) {
    this.isInviteUsersPossibleGlobally = isInviteUsersPossibleGlobally;
  }

  /**
   * Empties the existing list rather than creating a new one, so references obtained earlier from
   * getInviteUserTemplates see it empty. isScriptingAvailable is not reset here.
   */
  public void clear() {
    isInviteUsersPossibleInObjectSharing = false;
    isInviteUsersPossibleGlobally = false;
    isMyDocumentsAvailable = false;
    if (inviteUserTemplates == null) {
      inviteUserTemplates = new ArrayList<OrganizationalElement>();
    } else {
      inviteUserTemplates.clear();
    }
    myProjectsTransferObject = null;
  }
  
  public boolean isScriptingAvailable() {
    return isScriptingAvailable;
  }
  
  public void setScriptingAvailable(boolean isScriptingAvailable) {
    this.isScriptingAvailable = isScriptingAvailable;
  }
}
