/*
 * Edits the descriptor values of an existing work item, which it looks up from the work-item tab
 * session object. Callers must use the three-argument initialize; the no-argument initialize and
 * getHtml throw UnsupportedOperationException. After the values are saved, scriptOnMetadataSaved
 * clears the dirty state and lets metadata scripting react.
 */
package com.sytavia.evITAWeb.components.workflow.processdialog;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkitemTabSessionObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.scripting.workflow.workitem.metadata.MetaDataScripting;
import com.sytavia.evITAWeb.workflow.WFRights;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;

public class CubeMetadata extends ProcessMaskComponent {

    public CubeMetadata(WebSession session) {
        super(session);
    }

    @Override
    public String getHtml() throws EvitaWebException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean initialize() throws EvitaWebException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * readOnly starts from the caller's flag. While the mask is still editable, it also becomes
     * read-only if the work item is read-only or a copy, and after that if the user lacks the
     * right to edit workflow descriptors.
     */
    public void initialize(WebSession session, String workitemId, boolean readOnly) throws BpmLineException, EvitaWebException {
        setWebSession(session);
        this.workItemId = workitemId;
        cachedMask = true;
        firstTimeInitialize = true;
        WorkitemTabSessionObject workitemSession = WorkitemTabSessionObject.getWorkitemSessionObject(session, workItemId);
        workItem = workitemSession.getWorkItem();
        this.readOnly = readOnly;
        if (!this.readOnly) {
            this.readOnly = WorkFlowHelper.isReadOnly(workItem) || WorkFlowHelper.isCopy(workItem);
        }
        if (!this.readOnly) {
            this.readOnly = !WFRights.canEditWorkflowDescriptors(session, workItem);
        }
        if (workItem != null) {
            // createWFControls reads the process definition's id, so the definition has to be set
            // before controls are built.
            processDefinition = workItem.getProcessInstance().getProcessDefinition();
        }
        // With newPI false, storeDescriptors writes into this work item's descriptors and then
        // commits its process instance.
        newPI = false;
        // The order matters: controls are created from the view dialog, then their read-only and
        // time-display attributes are set, then they are filled with the work item's values.
        createWFControls();
        initiliazeWFControlAttributes();
        initailizeControlValues();
    }

    /**
     * Returns null when the scripting object is not a MetaDataScripting. In either case the dirty
     * flag is reset first.
     */
    public IBasicAction scriptOnMetadataSaved() throws EvitaWebException{
        IBasicAction baseAction = null;
        resetDirty();
        if (scripting instanceof MetaDataScripting) {
            MetaDataScripting newScripting = (MetaDataScripting) scripting;
            baseAction = newScripting.onDescriptorValuesSaved();
        }
        return baseAction;
    }
}
