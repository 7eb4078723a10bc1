/*
 * Holds what a temporary sharing dialog needs: whether external email addresses may be entered,
 * the candidate organization elements and a scripting action.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class ClientTemporarySharingDialogView
    implements IsCubeSerializable {

  private static final long serialVersionUID = -4905077896713694464L;

  /**
   * False until set.
   */
  private boolean allowExternalEmailAddress;

  /**
   * Null until set. The setter is named setPossibleOrgaElementIds but stores into this field,
   * which getPossibleOrgaElements returns.
   */
  private List<String> possibleOrgaElements;

  private ScriptingActionObject actionObject;

  public boolean ifExternalEmailAddressAllowed() {
    return allowExternalEmailAddress;
  }

  public void setExternalEmailAddressAllowed(boolean allowExternalEmailAddress) {
    this.allowExternalEmailAddress = allowExternalEmailAddress;
  }

  public List<String> getPossibleOrgaElements() {
    return possibleOrgaElements;
  }

  public void setPossibleOrgaElementIds(List<String> possibleOrgaElements) {
    this.possibleOrgaElements = possibleOrgaElements;
  }

  public ScriptingActionObject getActionObject() {
    return actionObject;
  }

  public void setActionObject(ScriptingActionObject actionObject) {
    this.actionObject = actionObject;
  }

}
