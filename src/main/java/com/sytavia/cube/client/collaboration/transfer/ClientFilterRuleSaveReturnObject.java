/*
 * Pairs a filter rule id with an optional scripting action and hands both back to the client after
 * saving. Both are plain fields.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ClientFilterRuleSaveReturnObject
    implements IsCubeSerializable {

  private static final long serialVersionUID = -3515760821714988711L;

  /**
   * Null until setFilterRuleId is called.
   */
  private String filterRuleId = null;

  private ScriptingActionObject scriptingAction;

  public String getFilterRuleId() {
    return filterRuleId;
  }

  public void setFilterRuleId(String filterRuleId) {
    this.filterRuleId = filterRuleId;
  }

  public ScriptingActionObject getScriptingAction() {
    return scriptingAction;
  }

  public void setScriptingAction(ScriptingActionObject scriptingAction) {
    this.scriptingAction = scriptingAction;
  }

}
