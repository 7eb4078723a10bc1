/*
 * Looks up work items and process instances in the user's workflow session and converts process
 * steps into client ProcessStep objects for the dialogs. The lookup helpers catch BpmLineException
 * and return null or an empty string, while the conversion methods let it propagate.
 * getProcessStep for the evITAWeb step relies on WorkBasketUtil to convert receiver lists and
 * checkbox state, and WorkBasketUtil calls it when filling the release dialog. The
 * getPossibleErrors pair collects localized lock errors for a work item or for a list of work item
 * ids.
 */
package com.sytavia.cube.server.workflow;

import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.workflow.processdecisioninfo.CubeProcessDecisionInformationComponent;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformations;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.WFWorkItem;

import java.util.Vector;

/**
 * Helper methods for work items, process instances and process steps.
 * 
 * 
 */
public class WorkItemUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private WorkItemUtil() {
    }

    /**
     * WorkItemUtil.getProcessDecisionInformations
     * 
     * @param webSession
     * @param informations
     * @return GridViewFromServer
     * @throws EvitaWebException
     * @throws BpmLineException
     */
    public static GridViewFromServer
        getProcessDecisionInformations(WebSession webSession, IWFProcessDecisionInformations informations)
            throws EvitaWebException, BpmLineException {
        // The helper component is initialized with the session and informations first; its header
        // XML and view XML then become the grid's two parts.
        GridViewFromServer gridView = new GridViewFromServer();
        CubeProcessDecisionInformationComponent helpComp = new CubeProcessDecisionInformationComponent();
        helpComp.initialize(webSession, informations);
        gridView.setXmlHeader(helpComp.getXMLHeader(true));
        gridView.setXmlView(helpComp.getXML(true));
        return gridView;
    }

    /**
     * WorkItemUtil.getProcessInstance
     * 
     * @param webSession
     * @param workItemID
     * @return IWFProcessInstance
     */
    public static IWFProcessInstance getProcessInstance(WebSession webSession, String workItemID) {
        // Returns null when the web session or workflow session is null, when the id finds no work
        // item, or when the lookup throws BpmLineException.
        IWFProcessInstance processInstance = null;
        if (webSession != null) {
            IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
            if (wfSession != null) {
                try {
                    IWFWorkItem workItem = wfSession.getWorkItem(workItemID);
                    if (workItem == null) { return null; }
                    processInstance = workItem.getProcessInstance();
                } catch (BpmLineException e) {
                    return null;
                }
            }
        }
        return processInstance;
    }

    /**
     * WorkItemUtil.getProcessInstanceDisplayName
     * 
     * @param webSession
     * @param processInstance
     * @return String
     */
    public static String getProcessInstanceDisplayName(WebSession webSession,
            IWFProcessInstance processInstance) {
        // Prefers the instance's display name; if it is null or empty, the first value of the
        // descriptor with GUID PI_NAME is used. A null instance, a missing descriptor or a
        // BpmLineException all give an empty string.
        if (processInstance != null) {
            try {
                String displayName = processInstance.getDisplayName();
                if (null != displayName && !"".equals(displayName)) {
                    return displayName;
                } else {
                    IWFDescriptor descriptor =
                        processInstance.getDescriptorsWF().getItemByGUIDWF("PI_NAME");
                    if (descriptor == null) {
                        return "";
                    }
                    displayName = "";
                    // Because of this cast, the descriptor's first value must be a String; a null
                    // value is returned as null.
                    displayName = (String) descriptor.getValue(0);
                }
                return displayName;
            } catch (BpmLineException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * WorkItemUtil.getProcessInstanceDisplayName
     * 
     * @param webSession
     * @param workItem
     * @return String
     * @throws BpmLineException
     * @see com.sytavia.wfl.bpmline.api.IWFWorkItem
     */
    public static String getProcessInstanceDisplayName(WebSession webSession, IWFWorkItem workItem)
            throws BpmLineException {
        // Unlike the id overload, this one expects a non-null work item and lets a
        // BpmLineException from getProcessInstance reach the caller.
        return getProcessInstanceDisplayName(webSession, workItem.getProcessInstance());
    }

    /**
     * WorkItemUtil.getProcessInstanceDisplayName
     * 
     * @param webSession
     * @param workItemID
     * @return String
     */
    public static String getProcessInstanceDisplayName(WebSession webSession, String workItemID) {
        // Chains getProcessInstance into the instance overload, so every lookup failure ends as an
        // empty string and nothing is thrown.
        return getProcessInstanceDisplayName(webSession, getProcessInstance(webSession, workItemID));
    }

    /**
     * WorkItemUtil.getProcessStep
     * 
     * @param reaceivers
     * @return ProcessStep
     * @throws BpmLineException
     * @throws EvitaWebException
     */
    public static ProcessStep getProcessStep(com.sytavia.evITAWeb.workflow.objects.ProcessStep reaceivers)
            throws BpmLineException, EvitaWebException {
        // Builds the client step from the dialog step wrapper. Receiver lists are converted
        // through WorkBasketUtil, the id and ad hoc flag come from the underlying IWFProcessStep,
        // and the other flags come from the wrapper.
        ProcessStep newProcessStep = new ProcessStep();
        Receivers newReceivers =
            WorkBasketUtil.getNewReceivers((com.sytavia.evITAWeb.workflow.objects.Receivers) reaceivers
                .getReceivers());
        Receivers possibleReceivers =
            WorkBasketUtil.getNewReceivers((com.sytavia.evITAWeb.workflow.objects.Receivers) reaceivers
                .getPossibleReceivers());
        IWFProcessStep processStep = reaceivers.getStep();
        newProcessStep.setId(processStep.getId());
        com.sytavia.evITAWeb.workflow.objects.ProcessStep visiblestep = reaceivers.getVisibleStep();
        // When a visible step exists, its name and display string are used. Visibility follows the
        // wrapper, except that an automatic step not visible by default is forced visible:
        // automatic true, visible default false and visible false yield true.
        if (visiblestep != null) {
            newProcessStep.setName(visiblestep.getName());
            newProcessStep.setDisplayString(visiblestep.getDisplayString());
            newProcessStep.setVisible(reaceivers.isVisible());
            if (reaceivers.isAutomatic() && !reaceivers.isVisibleDefault()) {
                newProcessStep.setVisible(true);
            }
        } else {
            // Without a visible step, the underlying workflow step supplies the name and display
            // string.
            newProcessStep.setName(processStep.getName());
            newProcessStep.setDisplayString(processStep.getDisplayString());
            newProcessStep.setVisible(reaceivers.isVisible());
        }
        newProcessStep.setReadOnly(reaceivers.isReadOnly());
        newProcessStep.setSelected(reaceivers.isSelected());
        newProcessStep.setPredefinedOnly(reaceivers.isPredefinedOnly());
        // Copies the wrapper's parallel checkbox into the new step's own state object; nothing is
        // copied if either is null.
        WorkBasketUtil.updateCheckBoxState(reaceivers.getParallelCheckBox(),
            newProcessStep.getParallelCheckBox());
        newProcessStep.setParallelDefault(reaceivers.isParallelDefault());
        newProcessStep.setReceivers(newReceivers);
        newProcessStep.setPossibleReceivers(possibleReceivers);
        newProcessStep.setAutomatic(reaceivers.isAutomatic());
        newProcessStep.setAdHoc(processStep.isAdHoc());
        newProcessStep.setFinalStep(reaceivers.isFinalStep());
        return newProcessStep;
    }

    /**
     * WorkItemUtil.getProcessStep
     * 
     * @param iWFProcessStep
     * @return ProcessStep
     * @throws BpmLineException
     * @see com.sytavia.wfl.bpmline.api.IWFProcessStep
     */
    public static ProcessStep getProcessStep(IWFProcessStep iWFProcessStep) throws BpmLineException {
        // A lighter conversion that fills only the id, name, predefined-only and ad hoc flags.
        // hasSubsequentReceivers is set to true only when the step has at least one subsequent
        // receiver; otherwise it keeps the ProcessStep default.
        ProcessStep processStep = new ProcessStep();
        processStep.setId(iWFProcessStep.getId());
        processStep.setName(iWFProcessStep.getName());
        processStep.setPredefinedOnly(iWFProcessStep.isPredefinedOnly());
        processStep.setAdHoc(iWFProcessStep.isAdHoc());
        IWFReceivers subsequentReceivers = iWFProcessStep.getSubsequentReceivers();
        if (subsequentReceivers != null && subsequentReceivers.getCount() > 0) {
            processStep.setHasSubsequentReceivers(true);
        }
        return processStep;
    }

    /**
     * WorkItemUtil.getProcessStep
     * 
     * @param workItem
     * @return ProcessStep
     * @throws BpmLineException
     * @see com.sytavia.wfl.bpmline.api.IWFWorkItem
     */
    public static ProcessStep getProcessStep(IWFWorkItem workItem) throws BpmLineException {
        // Converts the work item's current process step; a null work item is not handled here.
        return getProcessStep(workItem.getCurrentProcessStep());
    }

    /**
     * WorkItemUtil.getWorkItem
     * 
     * @param webSession
     * @param workItemID
     * @return IWFWorkItem
     */
    public static IWFWorkItem getWorkItem(WebSession webSession, String workItemID) {
        // Same null-returning lookup as getProcessInstance, stopping at the work item itself.
        if (webSession != null) {
            IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
            if (wfSession != null) {
                try {
                    return wfSession.getWorkItem(workItemID);
                } catch (BpmLineException e) {
                    return null;
                }
            }
        }
        return null;

    }

    /**
     * WorkItemUtil.isAdhoc
     * 
     * @param workItem
     * @return boolean
     * @throws BpmLineException
     */
    public static boolean isAdhoc(IWFWorkItem workItem) throws BpmLineException {
        // The cast requires the WFWorkItem implementation; a null work item counts as not ad hoc.
        if (null != workItem) { return ((WFWorkItem) workItem).isAdHocOptimized(); }
        return false;
    }

    /**
     * This method checks some possible error cases for an operation via work item
     * 
     * @param webSession
     * @param workItem
     * @return Vector
     * @throws BpmLineException
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Vector getPossibleErrors(WebSession webSession, IWFWorkItem workItem)
            throws BpmLineException {
        // Yields at most one message: the localized lock error when the work item's process
        // instance is foreign-locked. An empty vector means no error.
        Vector ret = new Vector();
        if (workItem.getProcessInstance() != null
            && workItem.getProcessInstance().getLockInfos().isForeignLocked()) {
            ret.add(webSession.getLocalization().getLocaleString("TXT_WI_LOCK_ERROR_OPERATION"));
        }
        return ret;
    }

    /**
     * This method checks some possible error cases for an operation via work item
     * 
     * @param webSession
     * @param idList
     * @return Vector
     * @throws BpmLineException
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Vector getPossibleErrors(WebSession webSession, Vector idList) throws BpmLineException {
        Vector ret = new Vector();
        if (idList != null) {
            for (int i = 0; i < idList.size(); i++) {
                // Checks ids in order and returns at the first work item with errors, so later ids
                // are not checked. For ids a, b, c with b foreign-locked, the result holds b's
                // single message and c is never looked up.
                IWFWorkItem workItem = getWorkItem(webSession, (String) idList.elementAt(i));
                Vector errors = getPossibleErrors(webSession, workItem);
                if (errors.size() != 0) {
                    ret.addAll(errors);
                    return ret;
                }
            }
        }
        return ret;
    }
}
