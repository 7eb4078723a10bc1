/*
 * Delegates one or more workflow work items to receivers picked in a dialog, and optionally sends
 * copies to CC receivers. initDialog first validates the selection. For a single work item it also
 * reads the step's settings and pre-fills the receiver list with the step's subsequent receivers.
 * delegate then appends the chosen receivers to each item's current step and forwards the item,
 * calling the item's scripting hooks around each stage, and it removes the appended receivers
 * again when the workflow layer fails part way. initDialogScripting builds one scripting entry per
 * work item and loads an optional dialog scripting class by name.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.workflow.dialogs.IDelegateDialog;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.dialog.DelegateDialogScriptingBase;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.Receivers;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.util.ReceiverUtils;

import java.util.List;

public class DelegateDialogImpl extends SendCopyDialogImpl implements IDelegateDialog
{
    /**
     * Receiver ids the user chose. initDialog seeds it with the step's subsequent receivers, and
     * delegate strips those out again before adding the remaining ids to the step.
     */
    private Receivers delegateReceivers = new Receivers();
    /**
     * Copied from the current step in initDialog, and only when exactly one work item id is
     * selected; otherwise it stays false.
     */
    private boolean isPredefinedOnly;
    private IDialogCheckBox parallelCheckBox = new DialogCheckBox();
    private IDialogCheckBox sendBackToMeCheckBox = new DialogCheckBox();
    /**
     * Candidate receivers offered by the dialog; setPossibleReceivers never replaces this with
     * null.
     */
    protected IReceivers possibleReceivers = new Receivers();

    /**
     * Handles the selected work items in order and stops at the first failure, so items handled
     * earlier stay delegated. With ignoreSubsequentReceivers false and a single item, every
     * subsequent receiver of the step must still be among the chosen ids.
     */
    public void delegate(boolean ignoreSubsequentReceivers)
            throws BpmLineException, EvitaWebException
    {
        IWFSession session = this.websession.getWorkflowSession()
                .getWorkflowSession();

        // Rejects more than one receiver for a multi-item selection before any item is touched.
        checkBeforeDelegate();

        String receiverId = "";
        // enables logging of the receiver lists
        int i = 1;
        IWFProcessStep step = null;

        for (int j = 0; j < this.workItems.size(); j++)
        {
            IWFWorkItem workItem = this.workItems.get(j);

            // Length of the predefined list before anything is appended, so the rollback below can
            // cut the list back to exactly this size.
            long predefinedCount = 0L;
            step = null;
            try {
                step = workItem.getCurrentProcessStep();
                predefinedCount = step.getPredefinedReceivers().getCount();

                IWFReceivers subsequentReceivers = step
                        .getSubsequentReceivers();

                // This check and the removal after it run only for a single work item, so
                // delegateReceivers changes at most once per call. Example: with subsequent
                // receivers A and B, choosing A, B, C passes and leaves only C to add, while
                // choosing A and C throws because B is missing. That exception is not a
                // BpmLineException, so the handler below does not run, and nothing has been
                // appended yet at that point.
                if ((!isMulti()) && (!ignoreSubsequentReceivers)) {
                    for (int k = 0; k < subsequentReceivers.getCount(); k++) {
                        receiverId = subsequentReceivers.getItem(k).getId();

                        if (!this.delegateReceivers.contains(receiverId)) {
                            throw new EvitaWebException(
                                    EvitaWebHelper.getLocalizedText(
                                            this.intl,
                                            "ERR_DELEGATE_SUBS_RCVR_MISSING"));
                        }
                    }

                    for (int k = 0; k < subsequentReceivers.getCount(); k++) {
                        receiverId = subsequentReceivers.getItem(k).getId();
                        if (this.delegateReceivers.contains(receiverId)) {
                            this.delegateReceivers.forceRemove(receiverId);
                        }
                    }
                }

                boolean parallel = this.parallelCheckBox.isChecked();
                // With zero or one receiver the checkbox is overridden and the parallel path is
                // taken. The predefined list is therefore used only for sequential delegation to
                // two or more receivers.
                if (this.delegateReceivers.size() <= 1) parallel = true;
                if (i != 0) this.log.info("************** DELEGATE TO: "
                        + this.delegateReceivers);
                IWFReceivers targetReceivers = null;
                // Parallel receivers go to the step's adhoc list; sequential ones go to its
                // predefined list.
                targetReceivers = parallel ? step
                        .getAdhocReceivers() : step
                        .getPredefinedReceivers();

                WorkItemScripting workItemScripting = null;

                if (workItem != null) {
                    try {
                        // A failure to find scripting is only logged, and delegation continues
                        // without hooks.
                        if (this.config != null)
                            workItemScripting = this.config
                                    .findWorkItemScripting(
                                            this.websession.getDoxisServer(),
                                            workItem);
                    } catch (Exception e) {
                        this.log.debug("", e);
                    }

                    IWFReceiver receiver = null;
                    // Lists the target receivers before anything is appended, for comparison with
                    // the listing after the additions.
                    if (targetReceivers != null)
                        for (int m = 0; m < targetReceivers.getCount(); m++) {
                            receiver = targetReceivers.getItem(m);
                            if (i != 0)
                                this.log.info("**** Before add Name: "
                                        + receiver.getName());
                        }
                    boolean receiversAdded = false;

                    for (int n = 0; n < this.delegateReceivers.size(); n++) {
                        receiverId = this.delegateReceivers.get(n);

                        try {
                            // Each chosen id becomes a new receiver in the workflow session. A
                            // failure here is rethrown as EvitaWebException, which the
                            // BpmLineException handler below does not catch.
                            receiver = ReceiverUtils.createReceiver(
                                    session, receiverId);
                        } catch (Exception e) {
                            this.log.error("", e);
                            throw new EvitaWebException(e);
                        }

                        // The parallel type follows the list chosen above: 2 for the adhoc list, 1
                        // for the predefined list.
                        if (parallel)
                            receiver.setParallelType(2);
                        else {
                            receiver.setParallelType(1);
                        }

                        targetReceivers.add(receiver);
                        receiversAdded = true;
                    }

                    if (targetReceivers != null)
                        for (int n = 0; n < targetReceivers.getCount(); n++) {
                            receiver = targetReceivers.getItem(n);
                            if (i != 0) this.log.info("**** After add Name: "
                                    + receiver.getName());
                        }
                    // Only the sequential list is committed here, and only when something was
                    // added; the adhoc list is handed to delegateWI instead.
                    if ((!parallel) && (receiversAdded))
                        targetReceivers.commit();
                    if (workItemScripting != null) {
                        workItemScripting.preDelegate();
                    }
                    // Sequential delegation passes no receiver list after the predefined list was
                    // committed above; parallel delegation passes the adhoc list itself.
                    if (!parallel)
                        workItem.delegateWI(null, this.infoText,
                                isSendBackToMeChecked());
                    else
                        workItem.delegateWI(targetReceivers,
                                this.infoText, isSendBackToMeChecked());
                    if (workItemScripting != null)
                        workItemScripting.onDelegate();
                    // Copies are sent only after the item has been delegated: one sendCopy per CC
                    // id, between the onSendCC and onSentCC hooks.
                    if ((this.ccReceivers != null)
                            && (this.ccReceivers.size() > 0)) {
                        if (workItemScripting != null)
                            workItemScripting.onSendCC();
                        for (int n = 0; n < this.ccReceivers.size(); n++) {
                            receiverId = this.ccReceivers.get(n);

                            try {
                                receiver = ReceiverUtils.createReceiver(
                                        session, receiverId);
                            } catch (Exception e) {
                                this.log.error("", e);
                                throw new EvitaWebException(e);
                            }

                            workItem.sendCopy(receiver,
                                    this.infoText);
                        }
                        if (workItemScripting != null)
                            workItemScripting.onSentCC();
                    }
                }
            }
            catch (BpmLineException e)
            {
                this.log.debug("", e);
                // remove the receivers added before the failure
                if (step != null)
                    try {
                        IWFReceivers predefinedReceivers = step
                                .getPredefinedReceivers();
                        IWFReceivers adhocReceivers = step
                                .getAdhocReceivers();

                        long count;
                        if (predefinedReceivers != null) {
                            count = predefinedReceivers.getCount();
                            if (count > predefinedCount)
                            {
                                for (long index = count - 1L; index >= predefinedCount; index--)
                                {
                                    predefinedReceivers.remove(index);
                                }
                                predefinedReceivers.commit();
                            }

                        }

                        // Every adhoc entry is removed and committed, including any that were on
                        // the step before this call.
                        if (adhocReceivers != null)
                        {
                            count = adhocReceivers.getCount();
                            if (count > 0L)
                            {
                                for (long index = count - 1L; index >= 0L; index--)
                                {
                                    adhocReceivers.remove(index);
                                }
                                adhocReceivers.commit();
                            }
                        }

                        workItem.refresh();
                    } catch (BpmLineException e2) {
                        this.log.debug(
                                "Error occured in removing participants.........",
                                e2);
                    }

                // Ends the loop, so work items after this one are not processed.
                throw new EvitaWebException(e);
            }
        }
    }

    public IDialogCheckBox getParallelCheckBox()
    {
        return this.parallelCheckBox;
    }

    public IReceivers getPossibleReceivers()
    {
        return this.possibleReceivers;
    }

    public IReceivers getReceiversForDelegate()
    {
        return this.delegateReceivers;
    }

    public IDialogCheckBox getSendBackToMeCheckBox()
    {
        return this.sendBackToMeCheckBox;
    }

    /**
     * Refuses the whole selection if any item is a copy or read-only, and the copy error wins when
     * both apply. For exactly one work item id it then reads the step's predefined-only flag and
     * the process's multiple-receivers setting from the metadata cache. It also pre-fills
     * delegateReceivers with the subsequent receivers, which delegate later requires to stay
     * selected.
     */
    public void initDialog()
            throws BpmLineException, EvitaWebException
    {
        int i = 0;
        int j = 0;
        if (!this.workItems.isEmpty()) {
            for (int k = 0; k < this.workItems.size(); k++) {
                IWFWorkItem workItem = this.workItems.get(k);
                if (workItem != null) {
                    if (WorkFlowHelper.isCopy(workItem)) {
                        i++;
                    }
                    if (WorkFlowHelper.isReadOnly(workItem)) {
                        j++;
                    }
                }
            }
            if (i > 0) {
                throw new EvitaWebException(
                        EvitaWebHelper.getLocalizedText(this.intl,
                                "TXT_MULT_WI_COPY_ERROR_OPERATION"));
            }

            if (j > 0) {
                throw new EvitaWebException(
                        EvitaWebHelper.getLocalizedText(this.intl,
                                "TXT_WI_FINISH_ERROR_OPERATION"));
            }
        }

        // With several items selected, isPredefinedOnly and multipleReceiversAllowed keep whatever
        // values they already had.
        if ((this.workItemIds != null) && (this.workItemIds.size() == 1)) {
            IWFWorkItem workItem = this.workItems.get(0);

            if (workItem != null) {
                this.isPredefinedOnly = workItem
                        .getCurrentProcessStep().isPredefinedOnly();

                if ((null != workItem.getProcessInstance())
                        && (null != workItem.getProcessInstance()
                        .getProcessDefinition())) {
                    String processId = workItem.getProcessInstance()
                            .getProcessDefinition().getId();

                    IWFProcess wfProcess = getWebsession().getCache()
                            .getMetadataCache().getWFProcess(processId);
                    if (wfProcess != null) {
                        // Left unchanged when the process, its definition or its cache entry is
                        // missing.
                        this.multipleReceiversAllowed = wfProcess
                                .isMultipleReceiversAllowed();
                    }
                }
            }

            List subsequentReceivers = WorkFlowHelper
                    .getSubsequentReceivers(workItem);

            if (subsequentReceivers != null)
                for (int m = 0; m < subsequentReceivers.size(); m++) {
                    IWFReceiver receiver = (IWFReceiver) subsequentReceivers
                            .get(m);

                    // Each subsequent receiver is added as a chosen id, so the check in delegate
                    // passes unless the user removes one.
                    this.delegateReceivers.add(receiver.getId(), false);
                }
        }
    }

    @Deprecated
    public boolean isParallelChecked()
    {
        return this.parallelCheckBox.isChecked();
    }

    public boolean isPredefinedOnly() {
        return this.isPredefinedOnly;
    }

    @Deprecated
    public boolean isSendBackToMeChecked()
            throws EvitaWebException
    {
        return this.sendBackToMeCheckBox.isChecked();
    }

    /**
     * Replaces the list outright with no null check, unlike setPossibleReceivers.
     */
    public void setDelegateReceivers(Receivers delegateReceivers) {
        this.delegateReceivers = delegateReceivers;
    }

    @Deprecated
    public void setParallel(boolean checked)
    {
        this.parallelCheckBox.setChecked(checked);
    }

    public void setPossibleReceivers(IReceivers possibleReceivers) {
        if (possibleReceivers != null)
            this.possibleReceivers = possibleReceivers;
    }

    @Deprecated
    public void setSendBackToMe(boolean checked)
            throws EvitaWebException
    {
        this.sendBackToMeCheckBox.setChecked(checked);
    }

    private void checkBeforeDelegate()
            throws EvitaWebException
    {
        // Example: two work items with receivers A and B throws, while two items with only A
        // passes.
        if ((isMulti()) && (this.delegateReceivers.size() > 1))
            throw new EvitaWebException(
                    EvitaWebHelper.getLocalizedText(this.intl,
                            "ERR_DELEGATE_MLUTIPLE_RECIPIENT"));
    }

    private boolean isMulti()
    {
        return this.workItems.size() > 1;
    }

    /**
     * Runs once per dialog, because bScriptingInitialized blocks later calls after a complete
     * pass. For each work item it stores a ScriptingObj holding the item, its work item scripting
     * and, when the configuration names a class, a new delegate dialog scripting object bound to
     * this dialog and the server. The flag is set only at the end, so an exception leaves it false
     * and a later call runs the loop again.
     */
    protected void initDialogScripting()
            throws EvitaWebException
    {
        if (this.bScriptingInitialized) {
            return;
        }
        for (int i = 0; i < this.workItems.size(); i++) {
            SendCopyDialogImpl.ScriptingObj scriptingObj = new SendCopyDialogImpl.ScriptingObj();

            IWFWorkItem workItem = this.workItems.get(i);
            scriptingObj.workItem = workItem;
            this.scripting.add(scriptingObj);

            WorkItemScripting workItemScripting = this.config
                    .findWorkItemScripting(
                            this.websession.getDoxisServer(),
                            workItem);

            if (workItemScripting != null) {
                // onInit is called for every item that has scripting, before the dialog scripting
                // class name is read.
                workItemScripting.onInit();
                String className = workItemScripting.getWorkItem()
                        .getWorkItemOperationDialogs()
                        .getDelegateDialogScriptingClassName();
                // A null or empty class name means no dialog scripting, and the item keeps only
                // its work item scripting.
                if ((className != null) && (className.compareTo("") != 0))
                    try {
                        // The named class needs an accessible no-argument constructor and must
                        // extend DelegateDialogScriptingBase. The three reflection failures are
                        // logged and wrapped, while a class of another type fails the cast with an
                        // unchecked ClassCastException.
                        DelegateDialogScriptingBase dialogScripting =
                                (DelegateDialogScriptingBase) Class
                                        .forName(className)
                                        .newInstance();

                        dialogScripting.setDialog(this);
                        dialogScripting
                                .setDoxisServer(this.websession.getDoxisServer());
                        scriptingObj.dialogScripting = dialogScripting;
                    }
                    catch (ClassNotFoundException e)
                    {
                        this.log.error("", e);
                        throw new EvitaWebException(
                                e);
                    }
                    catch (InstantiationException e) {
                        this.log.error("", e);
                        throw new EvitaWebException(
                                e);
                    }
                    catch (IllegalAccessException e) {
                        this.log.error("", e);
                        throw new EvitaWebException(
                                e);
                    }

            }

            scriptingObj.wiScripting = workItemScripting;
        }

        this.bScriptingInitialized = true;
    }
}
