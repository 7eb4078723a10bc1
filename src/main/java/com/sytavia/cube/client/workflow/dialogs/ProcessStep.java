/*
 * Serializable description of one process step as shown in a release dialog. It holds an id and
 * name, the assigned and possible receivers, a parallel check box state and flags for selection,
 * visibility, automatic, ad hoc, final step and predefined-only receivers. The parent release view
 * is set only through the one-argument constructor and stays null otherwise.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ProcessStep implements IsCubeSerializable {
    private static final long serialVersionUID = -3279946125219490357L;

    /**
     * Stored through setReadOnly and returned by isReadOnly.
     */
    private boolean editable = false;
    private boolean parallelDefault = false;
    private ReleaseDialogView parent = null;
    private boolean predefinedOnly = false;
    private Receivers receivers = new Receivers();
    private boolean selected = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Starts true, so a new step is visible unless setVisible(false) is called.
     */
    private boolean visible = true;

    /**
     * Package-private and starting as empty strings, so ProcessSteps.get(String) can compare ids
     * of steps whose id was never set.
     */
    String id = "";
    String name = "";
    private boolean automatic = false;
    private Receivers possibleReceivers = new Receivers();
    private boolean adHoc = false;
    private boolean hasSubsequentReceivers = false;
    /**
     * Starts null until setDisplayString is called.
     */
    private String displayString;
    private CheckBoxState parallel = new CheckBoxState();
    private boolean finalStep;

    public ProcessStep() {
    }

    /**
     * The only way to attach the parent view.
     */
    public ProcessStep(ReleaseDialogView parent) {
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Receivers getReceivers() {
        return receivers;
    }

    public boolean isParallelDefault() {
        return parallelDefault;
    }

    public boolean isPredefinedOnly() {
        return predefinedOnly;
    }

    public boolean isReadOnly() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setParallelDefault(boolean parallelDefault) {
        this.parallelDefault = parallelDefault;
    }

    public void setPredefinedOnly(boolean predefinedOnly) {
        this.predefinedOnly = predefinedOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.editable = readOnly;
    }

    public void setReceivers(Receivers rec) {
        this.receivers = rec;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean bAutomatic) {
        this.automatic = bAutomatic;
    }

    public Receivers getPossibleReceivers() {
        return possibleReceivers;
    }

    public void setPossibleReceivers(Receivers possibleReceivers) {
        this.possibleReceivers = possibleReceivers;
    }

    public boolean isAdHoc() {
        return adHoc;
    }

    public void setAdHoc(boolean adHoc) {
        this.adHoc = adHoc;
    }

    public boolean hasSubsequentReceivers() {
        return hasSubsequentReceivers;
    }

    public void setHasSubsequentReceivers(boolean hasSubsequentReceivers) {
        this.hasSubsequentReceivers = hasSubsequentReceivers;
    }

    public String getDisplayString() {
        return displayString;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    /**
     * Null id or name print as empty text: id "S1" with a null name gives "[S1 = ]".
     */
    @Override
    public String toString() {
        return "[" + (id == null ? "" : id) + " = " + (name == null ? "" : name) + "]";
    }

    public CheckBoxState getParallelCheckBox() {
        return parallel;
    }

    public boolean isFinalStep() {
        return finalStep;
    }

    public void setFinalStep(boolean finalStep) {
        this.finalStep = finalStep;
    }

}
