/*
 * Serializable state object for a BPM dialog. It carries an optional scripting action, an optional
 * external URL, a visibility flag that starts true, the related task and an error collection.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class BpmDialogView implements IsCubeSerializable {

    private static final long serialVersionUID = 3522402986204927303L;

    private ScriptingActionObject scriptingAction = null;
    private String externalURL = null;

    /**
     * Starts true, so a new view counts as visible until setDialogVisible(false) is called.
     */
    private boolean dialogVisible = true;

    private TaskClientObject taskClientObject;
    /**
     * Created with the view and has no setter, so callers record errors through the object that
     * getErrors returns.
     */
    private Errors errors = new Errors();

    public BpmDialogView() {

    }

    public boolean isDialogVisible() {
        return dialogVisible;
    }

    public void setDialogVisible(boolean dialogVisible) {
        this.dialogVisible = dialogVisible;
    }

    public ScriptingActionObject getScriptingAction() {
        return scriptingAction;
    }

    public void setScriptingAction(ScriptingActionObject scriptingAction) {
        this.scriptingAction = scriptingAction;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public TaskClientObject getTaskClientObject() {
        return taskClientObject;
    }

    public void setTaskClientObject(TaskClientObject taskClientObject) {
        this.taskClientObject = taskClientObject;
    }

    public Errors getErrors() {
        return errors;
    }

    /**
     * Reports only whether the URL and scripting action are set, not their values. An externalURL
     * of "" counts as not set, so it prints "externalURL set = false", the same as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("\nBpmDialogView:{");
        sb.append(" dialogVisible = ").append(dialogVisible);
        boolean isExternalUrlSet = (externalURL != null && !externalURL.isEmpty());
        sb.append("; externalURL set = ").append(isExternalUrlSet);
        boolean isScriptingActionSet = scriptingAction != null;
        sb.append("; scriptingAction set = ").append(isScriptingActionSet).append("}");
        return sb.toString();
    }

}
