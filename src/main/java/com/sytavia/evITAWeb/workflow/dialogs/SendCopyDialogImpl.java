/*
 * Sends copies of one or more workflow work items to a list of copy receivers, and is the base
 * that ReleaseDialogImpl extends. init records the work basket, work item ids, session and
 * scripting config. It then turns the ids into work items and reads from the process metadata
 * whether multiple receivers are allowed. Dialog scripting is created lazily in
 * initDialogScripting as one ScriptingObj per work item, in the same order as workItems, and the
 * script hooks and sendCopy look these up by index. sendCopy calls the work item scripting hooks
 * before and after sending each item to every copy receiver.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkItemUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;
import com.sytavia.evITAWeb.api.workflow.dialogs.ISendCopyDialog;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.dialog.DialogScriptingBase;
import com.sytavia.evITAWeb.scripting.workflow.workitem.dialog.SendCopyDialogScriptingBase;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.objects.Receivers;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBasketContent;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import com.sytavia.wfl.bpmlineimpl.util.ReceiverUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SendCopyDialogImpl
  implements ISendCopyDialog
{
  /**
   * Set once initDialogScripting finishes, so scripting is built only once; the subclass's own
   * version uses the same flag.
   */
  protected boolean bScriptingInitialized = false;
  
  /**
   * Receiver id strings; sendCopy sends each work item once to every entry. setCcReceivers may set
   * it to null, and sendCopy checks for that.
   */
  protected Receivers ccReceivers = new Receivers();
  
  protected ScriptingConfig config;
  
  /**
   * Set only when exactly one work item is loaded.
   */
  protected IWFWorkBasket currentUser = null;
  
  protected String infoText = "";
  
  protected Intl intl = null;
  
  protected boolean isSearch = false;
  
  /**
   * Named after the runtime class, so subclass instances log under the subclass's name.
   */
  protected Logger log = Logger.getLogger(getClass());
  
  /**
   * During init this is read from the process definition when exactly one work item id is given;
   * otherwise it stays false unless set.
   */
  protected boolean multipleReceiversAllowed = false;
  
  /**
   * Never null, since the setter ignores null.
   */
  protected IReceivers possibleReceiversForCopy = new Receivers();
  
  /**
   * Index i holds the hooks for workItems index i; empty until initDialogScripting runs.
   */
  protected List<ScriptingObj> scripting = new ArrayList<>();
  
  protected boolean visible = true;
  
  protected WebSession websession;
  
  protected String workBasketId;
  
  /**
   * Replaced by the list passed to init, not copied.
   */
  protected List<String> workItemIds = new ArrayList<>();
  
  /**
   * Filled by initWorkItems: afterwards it holds one entry per id, or nothing when there are no
   * ids.
   */
  protected List<IWFWorkItem> workItems = new ArrayList<>();
  
  public Receivers getCcReceivers()
  {
    return this.ccReceivers;
  }
  
  /**
   * Only a single work item yields a real step; with none or several, an empty ProcessStep is
   * returned.
   */
  public ProcessStep getCurrentProcessStep()
    throws BpmLineException
  {
    ProcessStep ret = new ProcessStep();
    if (this.workItems.size() == 1)
    {
      IWFWorkItem wi = this.workItems.get(0);
      ret = WorkItemUtil.getProcessStep(wi);
    }
    return ret;
  }
  
  public IWFWorkBasket getCurrentUser()
  {
    return this.currentUser;
  }
  
  public String getInfoText()
  {
    return this.infoText;
  }
  
  public Intl getIntl()
  {
    return this.intl;
  }
  
  public IReceivers getPossibleReceiversForCopy()
  {
    return this.possibleReceiversForCopy;
  }
  
  /**
   * Returns the same object as getCcReceivers.
   */
  public IReceivers getReceiversForCopy()
  {
    return this.ccReceivers;
  }
  
  public WebSession getWebsession()
  {
    return this.websession;
  }
  
  /**
   * Returns a new array, so changes to it do not affect the list.
   */
  public IWFWorkItem[] getWorkItems()
  {
    return this.workItems.toArray(new IWFWorkItem[this.workItems.size()]);
  }
  
  /**
   * Relies on initWorkItems having aligned workItems with workItemIds, so with one id, index 0
   * exists. Leaves multipleReceiversAllowed unchanged if the work item, its instance or its
   * definition is missing, or if the process is not cached.
   */
  public void initDialog()
    throws BpmLineException, EvitaWebException
  {
    if ((this.workItemIds != null) && (this.workItemIds.size() == 1))
    {
      IWFWorkItem wi = this.workItems.get(0);
      if ((wi != null) && (null != wi.getProcessInstance()) && (null != wi.getProcessInstance().getProcessDefinition()))
      {
        String wfProcDefID = wi.getProcessInstance().getProcessDefinition().getId();
        IWFProcess wfProc = getWebsession().getCache().getMetadataCache().getWFProcess(wfProcDefID);
        if (wfProc != null) {
          this.multipleReceiversAllowed = wfProc.isMultipleReceiversAllowed();
        }
      }
    }
  }
  
  public boolean isMultipleReceiversAllowed()
  {
    return this.multipleReceiversAllowed;
  }
  
  public boolean isSearch()
  {
    return this.isSearch;
  }
  
  public boolean isVisible()
  {
    return this.visible;
  }
  
  /**
   * Runs onExecute for each non-null work item that has dialog scripting, skipping null items;
   * initDialogScripting is called in the loop but builds only once.
   */
  public void scriptOnExecute()
    throws EvitaWebException
  {
    for (int i = 0; i < this.workItems.size(); i++)
    {
      IWFWorkItem workItem = this.workItems.get(i);
      if (workItem != null)
      {
        initDialogScripting();
        
        ScriptingObj obj = this.scripting.get(i);
        if (obj != null)
        {
          DialogScriptingBase dialogScripting = obj.dialogScripting;
          if (dialogScripting != null) {
            dialogScripting.onExecute();
          }
        }
      }
    }
  }
  
  public void scriptOnInit()
    throws EvitaWebException
  {
    for (int i = 0; i < this.workItems.size(); i++)
    {
      IWFWorkItem workItem = this.workItems.get(i);
      if (workItem != null)
      {
        initDialogScripting();
        
        ScriptingObj obj = this.scripting.get(i);
        if (obj != null)
        {
          DialogScriptingBase dialogScripting = obj.dialogScripting;
          if (dialogScripting != null) {
            dialogScripting.onInit();
          }
        }
      }
    }
  }
  
  /**
   * Unlike the other hooks, a null work item aborts with ERR_SCRIPT_NO_WORKITEM, and items earlier
   * in the list have already run preInit.
   */
  public void scriptPreInit()
    throws EvitaWebException
  {
    for (int i = 0; i < this.workItems.size(); i++)
    {
      IWFWorkItem workItem = this.workItems.get(i);
      if (workItem == null) {
        throw new EvitaWebException(EvitaWebHelper.getLocalizedText(this.intl, "ERR_SCRIPT_NO_WORKITEM"));
      }
      initDialogScripting();
      
      ScriptingObj obj = this.scripting.get(i);
      if (obj != null)
      {
        DialogScriptingBase dialogScripting = obj.dialogScripting;
        if (dialogScripting != null) {
          dialogScripting.preInit();
        }
      }
    }
  }
  
  /**
   * For each non-null work item: onSendCC, then one copy per copy receiver carrying infoText, then
   * onSentCC. It reads scripting by index without building it, so a script hook must have run
   * first for scripting to hold an entry per item.
   */
  public void sendCopy()
    throws EvitaWebException, BpmLineException
  {
    IWFSession session = this.websession.getWorkflowSession().getWorkflowSession();
    for (int i = 0; i < this.workItems.size(); i++)
    {
      IWFWorkItem workItem = this.workItems.get(i);
      if (workItem != null)
      {
        WorkItemScripting workItemScripting = null;
        ScriptingObj obj = this.scripting.get(i);
        if (obj != null) {
          workItemScripting = obj.wiScripting;
        }
        if (workItemScripting != null) {
          workItemScripting.onSendCC();
        }
        if ((this.ccReceivers != null) && (this.ccReceivers.size() > 0))
        {
          for (int j = 0; j < this.ccReceivers.size(); j++)
          {
            String receiver = this.ccReceivers.get(j);
            
            IWFReceiver rec = null;
            try
            {
              // Any failure to create a receiver from its id is wrapped and ends the loop; copies
              // already sent to earlier receivers or items stay sent.
              rec = ReceiverUtils.createReceiver(session, receiver);
            }
            catch (Exception ex)
            {
              this.log.error("Exception during release:", ex);
              throw new EvitaWebException(ex);
            }
            workItem.sendCopy(rec, this.infoText);
          }
        }
        if (workItemScripting != null) {
          workItemScripting.onSentCC();
        }
      }
    }
  }
  
  public void setCcReceivers(Receivers ccReceivers)
  {
    this.ccReceivers = ccReceivers;
  }
  
  public void setInfoText(String infoText)
  {
    this.infoText = infoText;
  }
  
  public void setMultipleReceiversAllowed(boolean multipleReceiversAllowed)
  {
    this.multipleReceiversAllowed = multipleReceiversAllowed;
  }
  
  public void setPossibleReceiversForCopy(IReceivers possibleReceivers)
  {
    if (possibleReceivers != null) {
      this.possibleReceiversForCopy = possibleReceivers;
    }
  }
  
  public void setVisible(boolean visible)
    throws EvitaWebException
  {
    this.visible = visible;
  }
  
  /**
   * Looks for every id in the given work basket's content. If the basket id is empty, the basket
   * or its content cannot be found, or any id is missing there, the partial list is dropped and
   * every id is fetched straight from the workflow session, in the order of workItemIds.
   */
  private void initWorkItems()
    throws BpmLineException
  {
    boolean isLoaded = true;
    IWFSession session = this.websession.getWorkflowSession().getWorkflowSession();
    if ((this.workBasketId != null) && (!"".equals(this.workBasketId)))
    {
      // A work basket id that does not exist leaves the content null and uses the session fallback.
      IWFWorkBasket workBasket = session.getWorkBaskets().getItemByGUID(this.workBasketId);
      IWFWorkBasketContent workBasketContent = (workBasket != null) ? workBasket.getWorkBasketContent() : null;
      if (workBasketContent != null)
      {
        IWFWorkItems workItems = workBasketContent.getWorkItems();
        if ((this.workItemIds != null) && (!this.workItemIds.isEmpty())) {
          for (int i = 0; i < this.workItemIds.size(); i++)
          {
            IWFWorkItem wi = workItems.getItemByGUID(this.workItemIds.get(i));
            if (wi == null) {
              isLoaded = false;
              break;
            }
            this.workItems.add(wi);
          }
        }
      }
      else
      {
        isLoaded = false;
      }
    }
    else
    {
      isLoaded = false;
    }
    // fall back to loading the work items directly from the workflow session
    if (!isLoaded)
    {
      // Clearing drops items already found in the basket, so none appear twice.
      this.workItems.clear();
      if ((this.workItemIds != null) && (!this.workItemIds.isEmpty())) {
        for (int i = 0; i < this.workItemIds.size(); i++)
        {
          IWFWorkItem wi = session.getWorkItem(this.workItemIds.get(i));
          this.workItems.add(wi);
        }
      }
    }
    if (this.workItems.size() == 1) {
      this.currentUser = WorkFlowHelper.getCurrentUser(this.workItems.get(0));
    }
  }
  
  /**
   * Order matters: session and intl must be set before initWorkItems uses the session, and
   * initDialog needs the loaded work items.
   */
  protected void init(String workBasketId, List<String> workItemIds, WebSession websession, ScriptingConfig config)
    throws BpmLineException, EvitaWebException
  {
    this.config = config;
    this.workBasketId = workBasketId;
    this.workItemIds = workItemIds;
    
    this.websession = websession;
    this.intl = websession.getLocalization();
    
    initWorkItems();
    
    initDialog();
  }
  
  /**
   * Builds one ScriptingObj per work item, even when no scripting is configured, so scripting
   * indices match workItems. If a dialog class cannot be loaded, the exception leaves the flag
   * unset and the entries already added stay; a retry appends new ones after them.
   */
  protected void initDialogScripting()
    throws EvitaWebException
  {
    if (this.bScriptingInitialized) {
      return;
    }
    for (int i = 0; i < this.workItems.size(); i++)
    {
      ScriptingObj tmpScriptingObj = new ScriptingObj();
      
      IWFWorkItem wfWorkItem = this.workItems.get(i);
      tmpScriptingObj.workItem = wfWorkItem;
      this.scripting.add(tmpScriptingObj);
      
      WorkItemScripting tmpWorkItemScripting = this.config.findWorkItemScripting(this.websession.getDoxisServer(), wfWorkItem);
      if (tmpWorkItemScripting != null)
      {
        tmpWorkItemScripting.onInit();
        
        String clsname = tmpWorkItemScripting.getWorkItem().getWorkItemOperationDialogs().getSendCopyDialogScriptingClassName();
        if ((clsname != null) && (clsname.compareTo("") != 0)) {
          try
          {
            // Loaded by name and created through its no-argument constructor; the cast throws
            // ClassCastException if the class does not extend SendCopyDialogScriptingBase.
            Class<?> dlgScriptClass = Class.forName(clsname);
            SendCopyDialogScriptingBase alsDialog = (SendCopyDialogScriptingBase)dlgScriptClass.newInstance();
            alsDialog.setDialog(this);
            alsDialog.setDoxisServer(this.websession.getDoxisServer());
            tmpScriptingObj.dialogScripting = alsDialog;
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
      // Stored even when null, so sendCopy can test it for each item.
      tmpScriptingObj.wiScripting = tmpWorkItemScripting;
    }
    this.bScriptingInitialized = true;
  }
  
  /**
   * Holds the dialog scripting and work item scripting for one work item; either field stays null
   * when nothing is configured.
   */
  class ScriptingObj
  {
    DialogScriptingBase dialogScripting;
    WorkItemScripting wiScripting;
    IWFWorkItem workItem;
    
    ScriptingObj() {}
  }
}
