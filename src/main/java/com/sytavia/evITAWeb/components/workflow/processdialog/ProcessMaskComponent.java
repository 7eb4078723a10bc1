/*
 * A metadata mask that shows and edits the workflow descriptor values of a work item or of a new
 * process instance. createWFControls picks a view dialog from the process (an activity dialog
 * linked from the current step, otherwise the first of a fixed list of names) and adds that
 * dialog's components. initiliazeWFControlAttributes then sets read-only and date-time display on
 * the controls, and initailizeControlValues copies the descriptor values into them.
 * storeDescriptors writes control values back. The newPI flag decides whether they go to the work
 * item, which is then committed, or to newProcessInstance. processDefinition must be set before
 * controls are built.
 */
package com.sytavia.evITAWeb.components.workflow.processdialog;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemViewDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.WFObjectLinks;
import com.sytavia.wfl.bpmlineimpl.WFProcessStep;

import java.util.Map;
import java.util.Vector;

public class ProcessMaskComponent extends Mask implements IDialog {

    private int maskType = 4;
    private ProcessInstance newProcessInstance;
    /**
     * When true, initialize rebuilds the controls and their attributes even after the work-item
     * branch has already done so.
     */
    protected boolean cachedMask = false;
    protected String currentSessionObjectName;
    protected boolean firstTimeInitialize = false;
    /**
     * Makes initialize run only once per component.
     */
    protected boolean initailized = false;
    /**
     * Defaults to true, so storeDescriptors targets newProcessInstance until a work item is loaded
     * and the flag is cleared.
     */
    protected boolean newPI = true;
    protected String newPIId;
    protected IWFProcessDefinition processDefinition; 
    protected boolean readOnly;
    /**
     * A dialog set earlier, through setViewDlg or a previous call, is kept by createWFControls
     * unless an activity dialog is found for the current step.
     */
    protected IWFWorkflowItemViewDlg viewDlg;
    protected String workBasketId;
    protected IWFWorkItem workItem;
    protected String workItemId;

    public ProcessMaskComponent(WebSession session){
        super();
        setWebSession(session);
    }

    /**
     * Returns without doing anything when the document server or session is missing, or when the
     * process is not found. Any exception raised inside is logged and swallowed, so callers see no
     * failure from this method.
     */
    public void createWFControls() throws BpmLineException {
        if (documentServer == null || isession == null) {
            return;
        }
        IWFWorkflowItemViewDlg activityBasedInfoMask = null;
        try {
            String processId = this.processDefinition.getId();
            IWFProcess process = documentServer.getWFProcess(processId, isession);
            if (process == null) {
                return;
            }
            // Work-item path: the first object link on the current step whose item type is 5
            // supplies the GUID of the activity dialog.
            if (workItemId != null && workItemId.compareTo("") != 0) {
                String viewDlgGuid = "";
                if (workItem != null && workItem.getCurrentProcessStep() != null) {
                    WFObjectLinks oldContent = (WFObjectLinks) ((WFProcessStep) workItem.getCurrentProcessStep()).getObjectLinks();
                    if (oldContent.getCount() > 0) {
                        for (int i = 0; i < (oldContent.getCount()); i++) {
                            if (oldContent.getItemType(i) == 5) {
                                viewDlgGuid = oldContent.getItem(i);
                                break;
                            }
                        }
                    }
                }
                // The GUID is matched against every view dialog of the process; the first dialog
                // with an equal GUID is taken.
                if (viewDlgGuid != null && viewDlgGuid.compareTo("") != 0) {
                    IWFWorkflowItemViewDlg[] masks = process.getWFWorkflowItemViewDlgs();
                    for (int i = 0; i < masks.length; i++) {
                        IWFWorkflowItemViewDlg mask = masks[i];
                        if (mask.getGuid().compareTo(viewDlgGuid) == 0) {
                            LOG.info("found activity based metadata dlg id=[" + viewDlgGuid + "] Name=[" + mask.getName() + "]");
                            activityBasedInfoMask = mask;
                            break;
                        }
                    }
                }
                // A matched activity dialog replaces any dialog set earlier.
                if (activityBasedInfoMask != null) {
                    viewDlg = activityBasedInfoMask;
                }
                // The first name whose dialog exists wins. For example, if only "webCube-Archive"
                // and "default" exist, "webCube-Archive" is chosen. If none exist, viewDlg stays
                // null.
                if (viewDlg == null) {
                    String dlgNames[] = {"webCube-KeyChange", "evITAWeb-KeyChange", "webCube-Archive", "evITAWeb-Archive", "default"};
                    IWFWorkflowItemViewDlg mask = null;
                    for (int i = 0; i < dlgNames.length; i++) {
                        String dlgName = dlgNames[i];
                        mask = process.getWFWorkflowItemViewDlg(dlgName);
                        if (mask != null) {
                            LOG.info("found metadata dlg:" + dlgName);
                            break;
                        }
                    }
                    viewDlg = mask;
                }
            } 
            else {
                // Without a work item id the key-change names are skipped, and a dialog set
                // earlier is kept.
                if (viewDlg == null) {
                    String dlgNames[] = {"webCube-Archive", "evITAWeb-Archive", "default"};
                    IWFWorkflowItemViewDlg mask = null;
                    for (int i = 0; i < dlgNames.length; i++) {
                        String dlgName = dlgNames[i];
                        mask = process.getWFWorkflowItemViewDlg(dlgName);
                        if (mask != null) {
                            LOG.debug("found info dlg:" + dlgName);
                            break;
                        }
                    }
                    viewDlg = mask;
                }
            }
            // Components are added only when some dialog was found; otherwise the mask has no
            // fields.
            if (viewDlg != null) {
                addBluelineComponents(viewDlg);
            }
        } catch (Exception e) {
            LOG.error("Exception:", e);
        }
    }

    /**
     * ProcessMaskComponentsMap uses this value as its key. It returns an empty string when reading
     * the definition id throws BpmLineException.
     */
    @Override
    public String getId() {
        try {
            return this.processDefinition.getId();
        } catch (BpmLineException oex) {
            LOG.debug("", oex);
        }
        return "";
    }

    public int getMaskType() {
        return this.maskType;
    }

    public IWFProcessDefinition getProcessDefinition() {
        return this.processDefinition;
    }

    /**
     * Returns the same dialog as getViewDlg.
     */
    public IWFWorkflowItemViewDlg getQueryDialog() {
        return this.viewDlg;
    }

    public IWFWorkflowItemViewDlg getViewDlg() {
        return this.viewDlg;
    }

    public String getWorkBasketId() {
        return workBasketId;
    }

    public IWFWorkItem getWorkItem() {
        return workItem;
    }

    public String getWorkItemId() {
        return this.workItemId;
    }


    public void initailizeControlValues() throws EvitaWebException, BpmLineException {
        initailizeControlValues(workItem);
    }

    /**
     * Builds the controls first if they do not exist yet. A null work item leaves them empty. Only
     * descriptors whose definition GUID matches a control's descriptor id are used, and only the
     * descriptor's first value (index 0) is displayed.
     */
    public void initailizeControlValues(IWFWorkItem workItem) throws EvitaWebException, BpmLineException {
        if (!bInitControls) {
            createEvitaWebControlsFromBlueLineControls();
        }
        if (workItem == null) {
            return;
        }
        Map<String, Control> fieldsMap = getDescriptorsMap();
        IWFDescriptors allDescrs = workItem.getDescriptorsWF();
        for (int i = 0; i < allDescrs.getCount(); i++) {
            IWFDescriptor descr = allDescrs.getItemWF(i);
            IWFDescriptorDefinition descrDef = descr.getDescriptorDefinitionWF();
            String descrGuid = descr.getDescriptorDefinitionWF().getGUID();
            if (fieldsMap.containsKey(descrGuid)) {
                Control control = fieldsMap.get(descrGuid);
                // These are separate ifs, not else-ifs, so a control that is an instance of
                // several of these classes gets every matching setter.
                if (control instanceof TextField) {
                    ((TextField) control).setDisplayText(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef,
                            descr.getValue(0), getWebSession()));
                }
                if (control instanceof DBRecordSelector) {
                    ((DBRecordSelector) control).setDisplayText(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef,
                            descr.getValue(0), getWebSession()));
                }
                if (control instanceof CategoryTree) {
                    ((CategoryTree) control).setDisplayText(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef,
                            descr.getValue(0), getWebSession()));
                }
                if (control instanceof MultiValueSelectionBox) {
                    ((MultiValueSelectionBox) control).setDefaultSelectedItems(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef,
                            descr.getValue(0), getWebSession()));
                }
                if (control instanceof MultiValueEdit) {
                    ((MultiValueEdit) control).setDefaultValues(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef,
                            descr.getValue(0), getWebSession()));
                }
                if (control instanceof SelectionBox) {
                    ((SelectionBox) control).setDisplaySelectedDescrValue(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef, descr.getValue(0), getWebSession()));
                }
                if (control instanceof com.sytavia.evITAWeb.htmlControls.Date) {
                    ((com.sytavia.evITAWeb.htmlControls.Date) control).setDisplayText(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef, descr.getValue(0), getWebSession()));
                }
                // The checkbox is checked only when its checked value equals the formatted
                // descriptor value. This code never unchecks it.
                if (control instanceof Checkbox) {
                    Checkbox checkbox = (Checkbox) control;
                    String checkedValue = checkbox.getCheckedValue();
                    if (checkedValue != null && checkedValue.equals(DescriptorFormatHelper.convertDescriptorWFToDisplayFormat(descrDef, descr.getValue(0), getWebSession()))) {
                        checkbox.setDisplayChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Runs once; later calls return false at once. A completed run also returns false. Request
     * parameters override the work basket id, work item id, new process instance id and session
     * object name, each made null-safe by the helper.
     */
    @Override
    public boolean initialize() throws EvitaWebException {
        if (initailized) {
            return false;
        }
        try {
            if (requestData != null) {
                workBasketId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("workbasketid"));
                workItemId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("workitemid"));
                newPIId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("newpiid"));
                currentSessionObjectName = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id"));
            }
            // With no "id" parameter, a new session object name is built from the subsession name
            // plus a generated suffix, and the mask counts as first-time.
            if (currentSessionObjectName == null || currentSessionObjectName.compareTo("") == 0) {
                currentSessionObjectName = getSubSessionName() + EvitaWebSession.generateSubSession();
                firstTimeInitialize = true;
            }
            // Controls are built here only for an existing work item. The process definition is
            // refreshed only if a work item object was already set beforehand.
            if (workItemId != null && workItemId.compareTo("") != 0) {
                if (workItem != null) {
                    processDefinition = workItem.getProcessInstance().getProcessDefinition();
                }
                createWFControls();
                initiliazeWFControlAttributes();
                initailizeControlValues();
                newPI = false;
            }     
            // A cached mask rebuilds its controls and attributes whether or not the work-item
            // branch ran.
            if(isCached()){
                createWFControls();
                initiliazeWFControlAttributes();
            }
            initailized = true;
            return false;
        } catch (Exception oex) {
            LOG.error("", oex);
            throw new EvitaWebException(oex);
        }
    }

    /**
     * Builds the controls first if needed. When readOnly is set, every control is marked
     * read-only, including controls without a descriptor. Standard descriptors are always
     * read-only, and Date controls whose descriptor has value type 9 also show the time.
     */
    public void initiliazeWFControlAttributes() throws BpmLineException, EvitaWebException {
        if (!bInitControls) {
            createEvitaWebControlsFromBlueLineControls();
        }
        IWFDescriptorDefinitions ddfs = getWebSession().getWorkflowSession().getWorkflowSession().getDescriptorDefinitions();
        // The raw cast turns the field vector into a Vector of Control without a runtime check.
        Vector<Control> controls = (Vector<Control>) (Vector) getFields();
        for (Control control : controls) {
            if (readOnly) {
                control.setApplicationReadOnly(true);
            }
            String descrGuid = control.getDescriptorId();
            // Controls without a descriptor id, or whose definition is unknown, skip the
            // descriptor-based settings.
            if (descrGuid == null || "".equals(descrGuid)) {
                continue;
            }
            IWFDescriptorDefinition descrDef = ddfs.getItemByGUIDWF(descrGuid);
            if (descrDef == null) {
                continue;
            }
            if (WorkFlowHelper.isStandardDescriptor(descrDef)) {
                control.setApplicationReadOnly(true);
            }
            if (control instanceof com.sytavia.evITAWeb.htmlControls.Date) {
                com.sytavia.evITAWeb.htmlControls.Date dateBox = (com.sytavia.evITAWeb.htmlControls.Date) control;
                // value type 9: date with time
                if ((descrDef.getValueType() == 9)) {
                    dateBox.setShowTime(true);
                }
            }
        }
    }

    public boolean isCached() {
        return cachedMask;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setCached(boolean cached) {
        cachedMask = cached;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public void setNewProcessInstance(ProcessInstance pi) {
        newProcessInstance = pi;
    }

    public void setProcessDefinition(IWFProcessDefinition processInfo) {
        this.processDefinition = processInfo;
    }

    public void setViewDlg(IWFWorkflowItemViewDlg viewDlg) {
        this.viewDlg = viewDlg;
    }

    /**
     * Chooses where to write. With newPI false it uses the work item's descriptors; with newPI
     * true it uses the new process instance's descriptors. It returns without writing if that
     * target, or the field list, is missing.
     */
    public void storeDescriptors() throws EvitaWebException, BpmLineException {
        IWFDescriptors documentDescrs = null;
        if (!newPI) {
            if (workItem != null) {
                documentDescrs = workItem.getDescriptorsWF();
            }
        } else {
            if (newProcessInstance == null) {
                return;
            }
            documentDescrs = newProcessInstance.getProcessInstance().getDescriptorsWF();
        }
        if (documentDescrs == null) {
            return;
        }
        if (getFields() == null) {
            return;
        }
        for (Control control : (Vector<Control>) (Vector) getFields()) {
            String descrGuid = control.getDescriptorId();
            if (descrGuid != null) {
                // Fields on excluded tabs are not stored.
                if (control.getTabbedDlgTab() != null && control.getTabbedDlgTab().isTabExcluded()) {
                    continue;
                }
                Object value = null;
                // Descriptor definitions here come from doxisServer's workflow session. Unknown
                // definitions and standard descriptors are skipped, so standard descriptors are
                // never written from the mask.
                IWFDescriptorDefinition descrDef = doxisServer.getWorkFlowSession().getDescriptorDefinitions().getItemByGUIDWF(descrGuid);
                if (descrDef == null) {
                    continue;
                }
                if (WorkFlowHelper.isStandardDescriptor(descrDef)) {
                    continue;
                }
                String controlValue = control.getControlValue();
                // Multi-value controls store only their first entry. For example, a selection of A
                // and B stores A.
                if (control instanceof MultiValueSelectionBox) {
                    MultiValueSelectionBox selectionBox = (MultiValueSelectionBox) control;
                    if (selectionBox.getSelectedItems().size() > 0) {
                        controlValue = selectionBox.getSelectedItems().get(0);
                    }
                } else if (control instanceof MultiValueEdit) {
                    MultiValueEdit editBox = (MultiValueEdit) control;
                    if (editBox.getValues().size() > 0) {
                        controlValue = editBox.getValues().get(0);
                    }
                }
                // A non-empty value is converted to server format. It either adds a new descriptor
                // or replaces value 0 of the existing one. An empty value removes an existing
                // descriptor.
                IWFDescriptor descr = documentDescrs.getItemByGUIDWF(descrGuid);
                // value was set
                if (controlValue != null && controlValue.compareTo("") != 0) {
                    value = DescriptorFormatHelper.convertDescriptorWFToServerFormat(descrDef, controlValue, getWebSession(), false, null);
                    if (descr == null) {
                        LOG.debug("WF descriptor added [" + descrGuid + ":" + value + "]");
                        descr = documentDescrs.addNewByGUIDWF(descrGuid);
                        descr.addValue(value);
                    } else {
                        LOG.debug("WF descriptor updated [" + descrGuid + ":" + value + "]");
                        descr.changeValue(0, value);
                    }
                } // empty value
                else if (descr != null) {
                    LOG.debug("WF descriptor removed [" + descrGuid + "]");
                    documentDescrs.removeByGUID(descrGuid);
                }
            }
        }
        // Only the work-item path is committed and refreshed here. Descriptors of a new process
        // instance are only changed in memory.
        if (!newPI) {
            if (workItem != null) {
                IWFProcessInstance processInstance = workItem.getProcessInstance();
                processInstance.commit();
                processInstance.refresh();
            }
        }
    }

    /**
     * Returns the "subsession" request parameter, passed through the null-safe helper, or "main"
     * when there is no request.
     */
    private String getSubSessionName() {
        if (requestData != null) {
            return EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession"));
        }
        return "main";
    }
}
