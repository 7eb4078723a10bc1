/*
 * Handles actions from a work item's document list. Each action name goes to the list's result
 * component, to the filing environment, or through executeWorkitemAction to the workflow service.
 * It also enables or disables the set-main-document button as the selection changes. setOpener
 * must be called before execute or onDocumentSelected, since both reach the list and its work item
 * tab through it. A refresh reply reloads the documents, and a no-main-document reply closes the
 * tabs tied to the main document.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.WorkItemDocumentsToolbar;
import com.sytavia.cube.client.main.navigation.WorkItemToolbar;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class WorkItemDocumentListActionHandler
  extends ActionHandler
{
  private DocumentList opener = null;
  private String workItemId = "";
  
  public void execute(String action, CrossVector<String> selectedIds)
  {
    // When the work item is locked and editable, the result component's delete handler maps
    // deleted row ids to their "wfdocid" grid values and also removes those references from the
    // work item; otherwise it gets a null handler. Unknown actions do nothing.
    CubeHandlerWithIdList handler = null;
    if (this.opener.parent.isLocked() && !this.opener.parent.isReadOnly()) {
      handler = new CubeHandlerWithIdList()
      {
        public void execute(List<String> param)
        {
          CrossVector<String> _v = new CrossVector();
          _v.addAll(param);
          CrossVector<String> ids = WorkItemDocumentListActionHandler.this.opener.getGrid().getProperty(_v, "wfdocid");
          WorkItemDocumentListActionHandler.this.executeWorkitemAction("deletedocreffromwi", ids);
        }
      };
    }
    // These two actions use the list's current work-item document ids, not selectedIds.
    if (action.equals("setmaindoc"))
    {
      executeWorkitemAction(action, this.opener.getWFDocumentIds());
    }
    else if (action.equals("deletedocreffromwi"))
    {
      // The reference removal is sent only after the user confirms.
      ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().MSG_REF_DELETE())
      {
        public void onConfirm()
        {
          WorkItemDocumentListActionHandler.this.executeWorkitemAction(action, WorkItemDocumentListActionHandler.this.opener.getWFDocumentIds());
          hide();
        }
      };
      dialog.center();
    }
    else if (action.equals("importnewdoc"))
    {
      this.opener.parent.openFilingEnvironment(null);
    }
    else if (action.equals("refresh"))
    {
      refreshDocList(action);
    }
    else if (action.equals("ID_DeleteDocument"))
    {
      if (this.opener.getResultComponent() != null) {
        this.opener.getResultComponent().deleteInformationObjectPhysically(selectedIds, handler);
      }
    }
    else if ((action.equals("ID_RemoveDocument")) && 
      (this.opener.getResultComponent() != null)) {
      this.opener.getResultComponent().deleteInformationObjectLogically(selectedIds, handler);
    }
  }
  
  /**
   * Null or empty actions are ignored. On success the wait indicator is hidden only when no
   * refresh was started, and the main-document tabs are closed when the reply says none remains;
   * errors while handling the reply are shown as exceptions.
   */
  public void executeWorkitemAction(final String action, CrossVector<String> docIds)
  {
    if (action == null) {
      return;
    }
    if (action.equals("")) {
      return;
    }
    MainEntryPoint.showPleaseWait(0);
    
    WorkItemActionState state = new WorkItemActionState();
    state.setWorkItemId(this.workItemId);
    state.setAction(action);
    state.setDocumentIds(this.opener.getDocumentIds());
    state.setWFDocumentIds(docIds);
    
    WFDialogManager.getWorkflowService().executeWorkItemAction(state, MainEntryPoint.get().getCache().getSubSessionName(null), this.opener.parent.getTabSessionName(), new AsyncCallback<WorkItemActionState>()
    {
      public void onFailure(Throwable caught)
      {
        MainEntryPoint.showException(caught);
      }
      
      public void onSuccess(WorkItemActionState result)
      {
        try
        {
          boolean hidePleaseWait = true;
          if (result.isRefresh())
          {
            hidePleaseWait = false;
            WorkItemDocumentListActionHandler.this.refreshDocList(action);
          }
          if (result.isNoMainDocumentPresent()) {
			WorkItemDocumentListActionHandler.this.closeMainDocument();
		  }
          if (hidePleaseWait) {
            MainEntryPoint.hidePleaseWait();
          }
        }
        catch (Exception ex)
        {
          MainEntryPoint.showException(ex);
        }
      }
    });
  }
  
  public DocumentList getOpener()
  {
    return this.opener;
  }
  
  public CrossVector<String> getOperationsToBeOverRidden()
  {
    CrossVector<String> vec = new CrossVector<String>();
    vec.add("refresh");
    vec.add("ID_RemoveDocument");
    vec.add("ID_DeleteDocument");
    return vec;
  }
  
  public String getWorkItemId()
  {
    return this.workItemId;
  }
  
  /**
   * Leaves the button as it is when ids or toolbar are missing, when the user lacks the menu right
   * to set main documents, or when the work item tab is read-only. Otherwise 0 or 1 selected ids
   * enable it and 2 or more disable it. For exactly 1 it is disabled again when the grid's
   * "maindoc" value for the selection is "1".
   */
  private void modifyToolbar(CrossVector<String> docIds, WorkItemDocumentsToolbar tb)
  {
    if ((docIds == null) || (tb == null))
    {
      return;
    }
	boolean isSetPermitted = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canSetMainDocumentInPI();
    WorkitemTab opener = null;
    if (getOpener() != null) {
    	opener = getOpener().getWorkItemTab();
    }
    
    if(!isSetPermitted) 
    {
      return;
    }
    
    if(opener != null && opener.isReadOnly()) 
    {
      return;
    }
    
    int size = docIds.size();
    if (size > 1)
    {
      tb.getSetMainDoc().setEnabled(false);
    }
    else
    {
      tb.getSetMainDoc().setEnabled(true);
      if (size == 1)
      {
        CrossVector<String> values = this.opener.getPropertyFromGrid("maindoc");
        if ((values != null) && (values.size() == 1))
        {
          String mainValue = values.elementAt(0);
          if ((null != mainValue) && ("1".equals(mainValue))) {
            tb.getSetMainDoc().setEnabled(false);
          }
        }
      }
    }
  }
  
  /**
   * Updates the document toolbar that matches the current toolbar state, then forwards the
   * selection to the list and refreshes the ribbon items. The opener must already be set, because
   * the toolbar is read through it first.
   */
  public void onDocumentSelected(CrossVector<String> selectedIds)
  {
    WorkItemToolbar tb = this.opener.parent.getWorkItemToolbar();
    // 2: documents toolbar state
    if (tb.getToolbarState() == 2)
    {
      WorkItemDocumentsToolbar document = tb.getResultToolbar();
      modifyToolbar(selectedIds, document);
    }
    // 8: overview toolbar state
    if (tb.getToolbarState() == 8)
    {
      WorkItemDocumentsToolbar document = tb.getResultToolbarForOverview();
      modifyToolbar(selectedIds, document);
    }
    if (this.opener != null)
    {
      this.opener.onDocumentSelected(selectedIds);
      if (this.opener.getResultComponent() != null) {
        this.opener.getResultComponent().updateRibbonElements();
      }
    }
  }
  
  /**
   * Passes the action name on to the work item tab's document refresh.
   */
  private void refreshDocList(String action)
  {
    if (this.opener != null) {
      this.opener.parent.refreshDocuments(action);
    }
  }

  private void closeMainDocument()
  {
    if (this.opener != null) {
      this.opener.parent.closeTabsForMainDocument();
    }
  }
  
  public void setOpener(DocumentList opener)
  {
    this.opener = opener;
  }
  
  public void setWorkItemId(String workItemId)
  {
    this.workItemId = workItemId;
  }
  
}
