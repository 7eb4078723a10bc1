package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the invite-user dialog: the guest's e-mail address (encrypted on the way to the client)
 * and names, the users that may serve as template, and the scripting action to run.
 */
public class ClientInviteDialogData implements IsCubeSerializable {
  private static final long serialVersionUID = 1L;

  private String emailAddress = "";

  private String firstName = "";

  private String lastName = "";

  /**
   * Filled in place by the callers; never null.
   */
  private List<OrganizationalElement> inviteUserTemplates = new ArrayList<>();

  /**
   * Null unless the invite scripting returned an action.
   */
  private ScriptingActionObject scriptingAction = null;

  public ClientInviteDialogData() {
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * @return the users that may serve as template for the new user, filled in place
   */
  public List<OrganizationalElement> getInviteUserTemplates() {
    return inviteUserTemplates;
  }

  /**
   * @return the scripting action of the invite, or null
   */
  public ScriptingActionObject getActionObject() {
    return scriptingAction;
  }

  public void setScriptingAction(ScriptingActionObject scriptingAction) {
    this.scriptingAction = scriptingAction;
  }
}
