/*
 * Serializable pairing of a scripting action with a filter rule type, with a plain getter and
 * setter for each field and no logic of its own.
 */
package com.sytavia.cube.client.collaboration;

import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PossibleFilterRulesObject implements IsCubeSerializable {

    private static final long serialVersionUID = -5201802304436126031L;
    /**
     * Both fields stay null until their setters are called, and the setters accept any value
     * without checks.
     */
    private ScriptingActionObject scriptingAction;
    private ClientFilterRuleType filterRuleType;

    public ScriptingActionObject getScriptingAction() {
        return scriptingAction;
    }

    public void setScriptingAction(ScriptingActionObject scriptingAction) {
        this.scriptingAction = scriptingAction;
    }

    public ClientFilterRuleType getFilterRuleType() {
        return filterRuleType;
    }

    public void setFilterRuleType(ClientFilterRuleType filterRuleType) {
        this.filterRuleType = filterRuleType;
    }
}
