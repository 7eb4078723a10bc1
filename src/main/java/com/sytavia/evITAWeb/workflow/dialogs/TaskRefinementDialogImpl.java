/*
 * Holds the state of a task refinement dialog: a default information text, the origin of the
 * refinement, and flags for showing the decision definition and the dialog itself. Each getter
 * returns exactly what its setter last stored, with no checks or conversion, so callers may fill
 * and read the fields in any order.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.cube.server.workflow.bpm.EnumRefinementOrigin;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ITaskRefinementDialog;

public class TaskRefinementDialogImpl implements ITaskRefinementDialog {
    /**
     * Starts as an empty string rather than null, so a read before setDefaultInformation yields
     * "". The setter stores whatever it is given, including null.
     */
    private String defaultInformationText = "";


    /**
     * Stays null until setRefinementOrigin is called; nothing here supplies a default origin.
     */
    private EnumRefinementOrigin refinementOrigin;

    /**
     * By default the decision definition is hidden while the dialog itself is shown.
     */
    private boolean showDecisionDefinition = false;

    private boolean visible = true;

    @Override
    public String getDefaultInformationText() throws EvitaWebException
    {
        return defaultInformationText;
    }

    @Override
    public boolean isShowDecisionDefinition() throws EvitaWebException
    {
        return showDecisionDefinition;
    }

    @Override
    public boolean isVisible() throws EvitaWebException
    {
        return visible;
    }

    @Override
    public void setDefaultInformation(String defaultInformationText) throws EvitaWebException
    {
        this.defaultInformationText = defaultInformationText;
    }

    @Override
    public void setShowDecisionDefinition(boolean showDecisionDefinition) throws EvitaWebException
    {
        this.showDecisionDefinition = showDecisionDefinition;
    }

    @Override
    public void setVisible(boolean visible) throws EvitaWebException
    {
        this.visible = visible;
    }

    /**
     * @return the refinementOrigin
     */
    @Override
    public EnumRefinementOrigin getRefinementOrigin()
    {
        return refinementOrigin;
    }

    /**
     * @param refinementOrigin the refinementOrigin to set
     */
    @Override
    public void setRefinementOrigin(EnumRefinementOrigin refinementOrigin)
    {
        this.refinementOrigin = refinementOrigin;
    }
}
