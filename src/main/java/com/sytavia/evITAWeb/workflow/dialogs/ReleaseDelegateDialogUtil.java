/*
 * Turns an action id and a list of work item ids into the matching workflow dialog: a send-copy
 * dialog, one delegate dialog for one or several items, or one release dialog per work item. init
 * must be called first. It sets the action flags and then builds at most one kind of dialog, so
 * the getters for the other kinds return null.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

public class ReleaseDelegateDialogUtil
{
    /**
     * True only for the release action coming from an open work item.
     */
    private boolean bFromOpenWorkItem;
    private boolean delegate = false;
    private DelegateDialogImpl delegateDlg = null;

    private boolean multiDelegate = false;
    private boolean release = false;

    /**
     * Stays null unless a release action resolved at least one work item, so a non-null array is
     * never empty.
     */
    private ReleaseDialogImpl[] releaseDialogs = null;

    private boolean sendCC = false;
    private SendCopyDialogImpl sendCopyDialog = null;

    public DelegateDialogImpl getDelegateDlg()
    {
        return this.delegateDlg;
    }

    /**
     * Cannot go out of range, because the array is either null or holds at least one dialog.
     */
    public ReleaseDialogImpl getReleaseDialog() {
        if (this.releaseDialogs != null)
            return this.releaseDialogs[0];
        return null;
    }

    public ReleaseDialogImpl getReleaseDialog(int index) {
        if ((this.releaseDialogs != null) && (index >= 0) && (index < this.releaseDialogs.length))
        {
            return this.releaseDialogs[index];
        }return null;
    }

    public ReleaseDialogImpl[] getReleaseDialogs() {
        return this.releaseDialogs;
    }

    public SendCopyDialogImpl getSendCopyDialog() {
        return this.sendCopyDialog;
    }

    public void init(String contextId, CrossVector<String> workItemIds, String actionId, WebSession session, ScriptingConfig config)
            throws BpmLineException, EvitaWebException
    {
        // Each flag is set by an exact comparison of the id. An unknown id sets no flag, and no
        // dialog is built.
        if (actionId.compareTo("ID_PIDelegate") == 0)
            this.delegate = true;
        if (actionId.compareTo("ID_PISendCopy") == 0)
            this.sendCC = true;
        if ((actionId.compareTo("ID_PIRelease") == 0) || (actionId.compareTo("releaseopenwi") == 0))
        {
            this.release = true;
            this.bFromOpenWorkItem = (actionId.compareTo("releaseopenwi") == 0);
        }if ((this.delegate) && (workItemIds.size() > 1)) {
            this.delegate = false;
            this.multiDelegate = true;
        }

        initDlgs(contextId, workItemIds, actionId, session,
                config);
    }

    public boolean isDelegate() {
        return this.delegate;
    }

    public boolean isDialogOpenedFromWorkItem() {
        return this.bFromOpenWorkItem;
    }

    public boolean isMultiDelegate() {
        return this.multiDelegate;
    }

    public boolean isRelease() {
        return this.release;
    }

    public boolean isSendCC() {
        return this.sendCC;
    }

    private void initDlgs(String contextId, CrossVector<String> workItemIds, String actionId, WebSession session, ScriptingConfig config)
            throws BpmLineException, EvitaWebException
    {
        // Each known action id sets only one of these flags, so exactly one branch applies when
        // any flag is set.
        if (isSendCC()) {
            this.sendCopyDialog = new SendCopyDialogImpl();
            this.sendCopyDialog.init(contextId, workItemIds, session, config);
        } else if ((isDelegate()) || (isMultiDelegate())) {
            this.delegateDlg = new DelegateDialogImpl();
            this.delegateDlg.init(contextId, workItemIds, session,
                    config);
        } else if (isRelease())
        {
            // Initialized with all ids only to resolve the work items; this dialog is not kept
            // afterwards.
            ReleaseDialogImpl firstDialog = new ReleaseDialogImpl();

            firstDialog.init(contextId, workItemIds, session,
                    config);

            if ((firstDialog.getWorkItems() == null) || (firstDialog.getWorkItems().length <= 0))
            {
                return;
            }

            IWFWorkItem[] workItems = firstDialog.getWorkItems();

            // one release dialog per work item
            this.releaseDialogs = new ReleaseDialogImpl[workItems.length];

            for (int i = 0; i < workItems.length; i++) {
                IWFWorkItem workItem = workItems[i];

                // Each dialog is initialized through the overload taking a single work item, so
                // every release dialog handles only its own item.
                this.releaseDialogs[i] = new ReleaseDialogImpl();
                this.releaseDialogs[i].init(contextId, session,
                        config, workItem);
            }
        }
    }
}
