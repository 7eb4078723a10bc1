/*
 * Prepares and carries out the release of one workflow work item to its next process steps. It
 * reuses the copy receivers, info text and scripting state it inherits from SendCopyDialogImpl.
 * init stores the session, localization and scripting config, then builds a ReleaseHelper and
 * turns each next activity into a ProcessStep with default receivers, parallel flag and selection.
 * release copies the user's choices from a ReleaseDialogView onto those steps, runs the onExecute
 * script hook, checks the selection against the split type, and passes the view to the helper to
 * release the work item. Dialog scripting is loaded on the first script hook and is not looked up
 * again once that load completes.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogView;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkBasketUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.dialogs.IProcessSteps;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReleaseDialog;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.dialog.ReleaseDialogScriptingBase;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.objects.ProcessStep;
import com.sytavia.evITAWeb.workflow.objects.ProcessSteps;
import com.sytavia.evITAWeb.workflow.release.ReleaseHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformations;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Vector;

import javax.servlet.http.HttpSession;

public class ReleaseDialogImpl
  extends SendCopyDialogImpl
  implements IReleaseDialog
{
  /**
   * Returned by isQuickReleaseDialogVisible; it stays false until setShowQuickReleaseDialog
   * changes it.
   */
  private boolean bForceShow = false;
  
  /**
   * Stays null unless initDialogScripting finds work item scripting whose dialogs name a release
   * dialog scripting class; each hook checks for null.
   */
  private ReleaseDialogScriptingBase releaseDialogScripting;
  
  /**
   * Created in initDialog1. createStep, checkParticipants and release all call it, so init must
   * have run first.
   */
  private ReleaseHelper releaseHelper = null;
  
  /**
   * Next process steps, in the order getNextActivities returns them; release matches them by index
   * against the view's steps.
   */
  private ProcessSteps steps = new ProcessSteps();
  
  /**
   * Set only when work item scripting is found; its work item supplies the dialog scripting class
   * name.
   */
  private WorkItemScripting wiScripting;
  
  /**
   * The single work item being released; this class uses it instead of the inherited workItems
   * list.
   */
  private IWFWorkItem workItem = null;
  
  /**
   * For each next step, walks forward through hidden steps and records, as that step's visible
   * step, a ProcessStep built from the step where the walk stopped. Example: hidden step A of type
   * 1 leads first to hidden B of type 1, then to visible C, so A's visible step becomes C. The
   * walk can also stop at a hidden step of type 0 or at one with no executable successors, and
   * that step is still recorded. Needs releaseHelper, since createStep uses it.
   */
  public void fetchDisplayNamesForNextSteps()
    throws EvitaWebException, BpmLineException
  {
    IWFProcessSteps stps;
    for (int i = 0; i < this.steps.size(); i++)
    {
      ProcessStep step = this.steps.get(i);
      IWFProcessStep wfStep = step.getStep();
      StringBuffer buffer = new StringBuffer();
      buffer.append("\nStep=" + step);
      IWFProcessStep current = wfStep;
      
      // follow the first executable successor until a visible, final or type-0 step is reached
      boolean done = false;
      // done only turns true just before a break, so the loop ends only through one of its three
      // breaks.
      do
      {
        boolean visible = current.isVisible();
        boolean isAuto = current.getStepType() == 0;
        boolean isFinalStep = current.isFinal();
        if ((visible) || (isFinalStep))
        {
          done = true;
          break;
        }
        if (isAuto)
        {
          done = false;
          break;
        }
        stps = current.getNextExecutableProcessSteps();
        // With no successor, current keeps the last hidden step reached.
        if (stps.getCount() <= 0L) {
          break;
        }
        // Only the first successor is followed; the others at a branch are not walked.
        current = stps.getItem(0L);
      } while (!done);
      ProcessStep visibleStep = null;
      if (current != null)
      {
        // Built with the default receivers and selection that createStep gives, not copied from
        // the outer step.
        visibleStep = createStep(current, null);
        buffer.append("\n Visible step=" + visibleStep);
      }
      this.log.debug(buffer);
      step.setVisibleStep(visibleStep);
    }
  }
  
  public ReleaseHelper getReleaseHelper()
  {
    return this.releaseHelper;
  }
  
  public Vector<ProcessStep> getSortedSteps()
  {
    return this.steps.getSortedSteps();
  }
  
  public IProcessSteps getSteps()
  {
    return this.steps;
  }
  
  public IWFWorkItem getWorkItem()
  {
    return this.workItem;
  }
  
  public boolean isQuickReleaseDialogVisible()
    throws EvitaWebException
  {
    return this.bForceShow;
  }
  
  /**
   * Returns null and does nothing when no view is given. Otherwise the order matters. The user's
   * choices are copied in first so the onExecute script sees them. checkParticipants runs after
   * the script, so any changes the script makes are checked before the work item is released.
   */
  public IWFProcessDecisionInformations release(ReleaseDialogView oldReleaseDialogView)
    throws EvitaWebException, BpmLineException
  {
    if (oldReleaseDialogView != null)
    {
      // Without a split only the first step is transferred, with its receivers and parallel flag.
      // Its selection is left as createStep set it.
      if (!oldReleaseDialogView.isSplit())
      {
        ProcessStep myProcessStep = this.steps.get(0);
        if (myProcessStep == null) {
          throw new EvitaWebException("No process step");
        }
        // The old view's steps are read at the same index as this dialog's steps, so both must
        // list the steps in the same order.
        com.sytavia.cube.client.workflow.dialogs.ProcessStep oldstep = oldReleaseDialogView.getSteps().get(0);
        boolean isParallelChecked = oldstep.getParallelCheckBox().isChecked();
        
        Receivers old_rcvs = oldstep.getReceivers();
        
        boolean bParallelChecked = myProcessStep.getParallelCheckBox().isChecked();
        myProcessStep.getParallelCheckBox().setChecked(isParallelChecked);
        myProcessStep.setReceivers(WorkBasketUtil.getOldEvitaWebReceivers(old_rcvs));
      }
      else
      {
        Vector<ProcessStep> const_steps = getSortedSteps();
        // Index i of both lists must refer to the same step, and the view must hold at least as
        // many steps as this dialog; in the split case the selection is copied too.
        for (int i = 0; i < this.steps.size(); i++)
        {
          ProcessStep myProcessStep1 = this.steps.get(i);
          com.sytavia.cube.client.workflow.dialogs.ProcessStep oldstep1 = oldReleaseDialogView.getSteps().get(i);
          boolean isParallelChecked1 = oldstep1.getParallelCheckBox().isChecked();
          
          Receivers old_rcvs1 = oldstep1.getReceivers();
          
          myProcessStep1.getParallelCheckBox().setChecked(isParallelChecked1);
          myProcessStep1.setReceivers(WorkBasketUtil.getOldEvitaWebReceivers(old_rcvs1));
          
          myProcessStep1.setSelected(oldstep1.isSelected());
        }
      }
      // These replace the inherited copy receivers and info text that the release uses.
      setCcReceivers(WorkBasketUtil.getOldEvitaWebReceivers(oldReleaseDialogView.getReceiversForCopy()));
      setInfoText(oldReleaseDialogView.getInfoText());
      
      scriptOnExecute();
      // In the special delegate case the selection, visibility and split checks are all skipped.
      if (!oldReleaseDialogView.isSpecialDelegateCase()) {
        checkParticipants();
      }
      // Hands this dialog to WorkBasketUtil together with the view after validation and before the
      // release itself.
      WorkBasketUtil.getNewReleaseDialogView(oldReleaseDialogView, this);
      
      // The scripting config is set on the helper again right before releaseWI; initDialog1
      // already set it once.
      this.releaseHelper.setScriptingConfig(this.config);
      
      return this.releaseHelper.releaseWI(oldReleaseDialogView);
    }
    return null;
  }
  
  /**
   * Replaces the superclass's per-item loop with the single work item; does nothing when there is
   * no work item or no release dialog scripting class is configured.
   */
  public void scriptOnExecute()
    throws EvitaWebException
  {
    if (getWorkItem() != null)
    {
      initDialogScripting();
      if (this.releaseDialogScripting != null) {
        this.releaseDialogScripting.onExecute();
      }
    }
  }
  
  public void scriptOnInit()
    throws EvitaWebException
  {
    if (getWorkItem() != null)
    {
      initDialogScripting();
      if (this.releaseDialogScripting != null) {
        this.releaseDialogScripting.onInit();
      }
    }
  }
  
  /**
   * Runs preInit on the same lazily loaded scripting; unlike the superclass version, a missing
   * work item is skipped and raises no error.
   */
  public void scriptPreInit()
    throws EvitaWebException
  {
    if (getWorkItem() != null)
    {
      initDialogScripting();
      if (this.releaseDialogScripting != null) {
        this.releaseDialogScripting.preInit();
      }
    }
  }
  
  public void setShowQuickReleaseDialog(boolean bShow)
    throws EvitaWebException
  {
    this.bForceShow = bShow;
  }
  
  /**
   * Throws a localized EvitaWebException on the first broken rule: at least one step selected,
   * then at least one visible, then for an AND split every step selected, and for an XOR split
   * exactly one. With no steps at all, the first check already fails. Example: an XOR split with
   * three steps, two of them selected, gives ERR_MORE_ACTIVITY_SELECTED.
   */
  private void checkParticipants()
    throws EvitaWebException
  {
    boolean visibleFound = false;
    boolean receiversFound = false;
    boolean selectedFound = false;
    for (int i = 0; i < this.steps.size(); i++)
    {
      ProcessStep step = this.steps.get(i);
      if (step.isVisible()) {
        visibleFound = true;
      }
      if (step.getReceivers().size() > 0) {
        receiversFound = true;
      }
      if (step.isSelected()) {
        selectedFound = true;
      }
    }
    // Checked before visibility, so a dialog lacking both reports the missing selection.
    if (selectedFound == false) {
      throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "TXT_INVALID_WF_OPERATION") + " : " + EvitaWebHelper.getLocalizedText(this.intl, "ERR_NO_ACTIVITY_SELECTED"));
    }
    if (visibleFound == false) {
      throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "TXT_INVALID_WF_OPERATION") + " : " + EvitaWebHelper.getLocalizedText(this.intl, "ERR_NO_STEPS_VISIBLE"));
    }
    try
    {
      boolean valid = true;
      // Example: with steps 1 and 3 of three selected, allSelected becomes false and
      // ERR_NOT_ALL_SELECTED is raised.
      if (this.releaseHelper.isANDSplit(null))
      {
        boolean allSelected = true;
        for (int i = 0; i < this.steps.size(); i++)
        {
          receiversFound = false;
          
          ProcessStep step = this.steps.get(i);
          if (step.getReceivers().size() > 0) {
            receiversFound = true;
          }
          if (step.isSelected() == false) {
            allSelected = false;
          }
        }
        if (allSelected == false) {
          throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "TXT_INVALID_WF_OPERATION") + " : " + EvitaWebHelper.getLocalizedText(this.intl, "ERR_NOT_ALL_SELECTED"));
        }
      }
      // Checked independently of the AND case; both checks run if the helper reports both.
      if (this.releaseHelper.isXORSplit(null))
      {
        int numSelected = 0;
        for (int i = 0; i < this.steps.size(); i++)
        {
          ProcessStep step = this.steps.get(i);
          if (step.isSelected()) {
            numSelected++;
          }
        }
        if (numSelected == 0) {
          throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "TXT_INVALID_WF_OPERATION") + " : " + EvitaWebHelper.getLocalizedText(this.intl, "ERR_NO_ACTIVITY_SELECTED"));
        }
        if (numSelected > 1) {
          throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "TXT_INVALID_WF_OPERATION") + " : " + EvitaWebHelper.getLocalizedText(this.intl, "ERR_MORE_ACTIVITY_SELECTED"));
        }
      }
      return;
    }
    catch (BpmLineException e)
    {
      // Failures in the helper's split queries are logged at debug level and rethrown wrapped.
      this.log.debug("", e);
      throw new EvitaWebException(e);
    }
  }
  
  /**
   * Builds the dialog's view of one workflow step. Its receivers start as the ids of its
   * predefined receivers and its possible receivers as the ids of its transfer receivers. The
   * parallel checkbox and its default are set when any predefined receiver has parallel type 2;
   * for example, predefined receivers with parallel types 1 and 2 give a checked box.
   * BpmLineException is wrapped in EvitaWebException.
   */
  private ProcessStep createStep(IWFProcessStep step, HttpSession session)
    throws EvitaWebException
  {
    ProcessStep processStep = new ProcessStep(step, this);
    try
    {
      String name = step.getName();
      
      IReceivers receivers = processStep.getReceivers();
      IWFReceivers predefinedRcvs = step.getPredefinedReceivers();
      IWFReceivers transferReceivers = step.getTransferReceivers();
      IReceivers possibleReceivers = processStep.getPossibleReceivers();
      boolean predefinedOnly = step.isPredefinedOnly();
      if (transferReceivers != null)
      {
        for (int k = 0; k < transferReceivers.getCount(); k++)
        {
          possibleReceivers.add(transferReceivers.getItem(k).getId());
        }
      }
      boolean parallelChecked = false;
      if (predefinedRcvs != null) {
        for (int j = 0; j < predefinedRcvs.getCount(); j++)
        {
          IWFReceiver receiver = predefinedRcvs.getItem(j);
          
          receivers.add(receiver.getId());
          if (receiver.getParallelType() == 2L) {
            parallelChecked = true;
          }
        }
      }
      processStep.setParallelChecked(parallelChecked);
      processStep.setParallelDefault(parallelChecked);
      
      processStep.setPredefinedOnly(predefinedOnly);
      processStep.setVisible(step.isVisible());
      
      // Preselected when there is no split or for an AND split; for other splits, such as XOR,
      // selection stays at the ProcessStep default and the user must choose.
      boolean isSplit = this.releaseHelper.isSplit("");
      if (!isSplit) {
        processStep.setSelected(true);
      }
      isSplit = this.releaseHelper.isANDSplit("");
      if (isSplit) {
        processStep.setSelected(true);
      }
      // Only type 1 marks a step automatic; every other type leaves the ProcessStep default.
      switch (step.getStepType())
      {
      case 1: 
        processStep.setAutomatic(true);
      }
      if (step.isFinal()) {
        processStep.setFinalStep(true);
      } else {
        processStep.setFinalStep(false);
      }
    }
    catch (BpmLineException e)
    {
      this.log.debug("", e);
      throw new EvitaWebException(e);
    }
    return processStep;
  }
  
  /**
   * Runs during init, after workItem, websession, intl and config are set.
   */
  private void initDialog1()
    throws BpmLineException, EvitaWebException
  {
    IWFWorkItem workItem = getWorkItem();
    
    this.currentUser = WorkFlowHelper.getCurrentUser(workItem);
    
    // Must exist before the loop below, because createStep asks it for the split type.
    this.releaseHelper = new ReleaseHelper(this.websession.getDoxisServer(), this.intl, workItem);
    this.releaseHelper.setScriptingConfig(this.config);
    
    // A null result leaves steps empty, which checkParticipants later rejects unless the check is
    // skipped.
    IWFProcessSteps stps = this.releaseHelper.getNextActivities();
    IWFProcessStep stp;
    if (stps != null)
    {
      long count = stps.getCount();
      for (int i = 0; i < count; i++)
      {
        stp = stps.getItem(i);
        ProcessStep step = createStep(stp, null);
        this.steps.add(step);
      }
    }
    // Each link is null-checked; if any is missing or the process is not in the metadata cache,
    // multipleReceiversAllowed keeps its previous value.
    if ((null != workItem) && (null != workItem.getProcessInstance()) && (null != workItem.getProcessInstance().getProcessDefinition()))
    {
      String wfProcDefID = workItem.getProcessInstance().getProcessDefinition().getId();
      IWFProcess wfProc = getWebsession().getCache().getMetadataCache().getWFProcess(wfProcDefID);
      if (wfProc != null) {
        this.multipleReceiversAllowed = wfProc.isMultipleReceiversAllowed();
      }
    }
  }
  
  /**
   * Overload for a single work item. It does not call the superclass init, so initWorkItems never
   * runs and the inherited workItems list stays empty.
   */
  protected void init(String workBasketGUID, WebSession websession, ScriptingConfig config, IWFWorkItem wi)
    throws BpmLineException, EvitaWebException
  {
    this.config = config;
    this.workItem = wi;
    
    this.websession = websession;
    this.intl = websession.getLocalization();
    
    initDialog1();
  }
  
  /**
   * Loads scripting for the single work item on first use. The flag is set at the end even when no
   * scripting or class name is found, so the lookup is not repeated. If class loading fails, the
   * exception leaves the flag unset, and a later call runs the lookup and onInit again.
   */
  protected void initDialogScripting()
    throws EvitaWebException
  {
    if (this.bScriptingInitialized) {
      return;
    }
    IWFWorkItem wfWI = this.workItem;
    WorkItemScripting tmpWIScripting = this.config.findWorkItemScripting(this.websession.getDoxisServer(), wfWI);
    if (tmpWIScripting != null)
    {
      // Work item scripting is initialized before the dialog scripting class is loaded.
      tmpWIScripting.onInit();this.wiScripting = tmpWIScripting;
      
      String clsname = this.wiScripting.getWorkItem().getWorkItemOperationDialogs().getReleaseDialogScriptingClassName();
      if ((clsname != null) && (clsname.compareTo("") != 0)) {
        try
        {
          // Loaded by name and created through its no-argument constructor; the cast throws
          // ClassCastException if the class does not extend ReleaseDialogScriptingBase.
          Class<?> releaseDialogClass = Class.forName(clsname);
          this.releaseDialogScripting = ((ReleaseDialogScriptingBase)releaseDialogClass.newInstance());
          this.releaseDialogScripting.setDialog(this);
          this.releaseDialogScripting.setDoxisServer(this.websession.getDoxisServer());
        }
        catch (ClassNotFoundException ex)
        {
          this.log.error("", ex);
          throw new EvitaWebException(ex);
        }
        catch (InstantiationException ex)
        {
          this.log.error("", ex);
          throw new EvitaWebException(ex);
        }
        catch (IllegalAccessException ex)
        {
          this.log.error("", ex);
          throw new EvitaWebException(ex);
        }
      }
    }
    this.bScriptingInitialized = true;
  }
}
