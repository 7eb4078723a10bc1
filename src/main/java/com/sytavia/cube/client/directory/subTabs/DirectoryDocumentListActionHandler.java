/*
 * Handles the directory result list's actions: refresh, dynamic node settings, removing
 * references, archiving a related document and deleting documents. It also enables the
 * remove-reference button as the selection changes. execute records the operation on the result
 * component and then dispatches on the operation string. Each directory-service call shows a
 * please-wait overlay first and uses the sub-session name resolved in the constructor.
 * getOperationsToBeOverRidden lists the four operations it names for this handler.
 */
package com.sytavia.cube.client.directory.subTabs;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.directory.ribbon.DirectoryRibbon;
import com.sytavia.cube.client.dms.filing.RelatedDocumentFilingEnvironmentSelectionDialog;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTreeItem;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;

public class DirectoryDocumentListActionHandler extends ActionHandler
{
	
	/**
	 * Resolved once from the tab's session name and reused by every directory-service call.
	 */
	String subSession = null;
	DirectoryTab parent = null;
	/**
	 * Filled and returned by getOperationsToBeOverRidden.
	 */
	CrossVector<String> vector = new CrossVector<String>();
	public DirectoryDocumentListActionHandler(DirectoryTab parent)
	{
		this.parent = parent;
		subSession = MainEntryPoint.get().getCache().getSubSessionName(this.parent.getTabSessionName());
	}
  
  @Override
  public void execute(String operation, final CrossVector<String> selectedObjIds) 
  {
  	// Recorded before dispatch, so even an operation that matches no branch is set as the current
  	// action.
  	parent.getResultComponent().setCurrentAction(operation);
  	if(operation.equals("refresh"))
    {
      // After a quick search, refresh runs that search again; otherwise the hidden "reload" field
      // is set to "1" before the tab refreshes.
      if(parent.isQuickSearchPerformed()){
        if(parent.getQuickSearchView() != null) {
          parent.getQuickSearchView().performSearchActionManual();
        }
      } else {
        parent.getResultComponent().getTable().setValueOfHiddenField("reload", "1");
        parent.refresh();      	
      }
    }
  	else if (operation.equals(DirectoryRibbon.ACTION_OPEN_DYNAMIC_NODE_SETTINGS))
    {
      // Ends without feedback when there is no tree, no directory, or the current node is not
      // dynamic.
      if (null == parent.getTree())
        return;
      
      final CubeDirectory cubeDirectory = parent.getTree().getCubeDirectory(null);
      if (null == cubeDirectory)
        return;
      
      if (!(parent.getCurrentNode() instanceof CubeDirectoryDynamicNode))
        return;
  
      CubeDirectoryDynamicNode node = (CubeDirectoryDynamicNode)parent.getCurrentNode();

      PleaseWaitOverlay.showPleaseWait(0);
      Settings.getDirectoryService().getDynamicNodeProperties(subSession, cubeDirectory, node, new CubeAsyncCallback<CubeDirectoryDynamicNode>()
      {
        @Override
        public void onSuccess(final CubeDirectoryDynamicNode node)
        {
          // A null result ends the action without a dialog.
          if (null == node)
            return;
          
          // The tree label takes the name returned by the server before the dialog opens.
          parent.getTree().refreshItemTextManuel(parent.getCurrentNode().getNodeId(), node.getProperties().getName());
          
          PleaseWaitOverlay.hidePleaseWait();

          AddDynamicNodeDialog dlg = new AddDynamicNodeDialog(node.getProperties(), subSession, Intl.getIntl().TXT_FILE_FOLDER_SETTINGS()) {
            @Override
            public void onOK()
            {
              // When save() returns false nothing is sent and the dialog stays open.
              if (save())
              {
                PleaseWaitOverlay.showPleaseWait(0);
                Settings.getDirectoryService().updateDynamicNodeProperties(subSession, cubeDirectory, node, new CubeAsyncCallback<Void>() {

                  @Override
                  public void onSuccess(Void v)
                  {
                    hide();                    
                    PleaseWaitOverlay.hidePleaseWait();
                    
                    // After the update succeeds, the label is refreshed with the saved name and
                    // the node is selected again so its list reloads.
                    parent.getTree().refreshItemTextManuel(parent.getCurrentNode().getNodeId(), node.getProperties().getName());
                    parent.reSelectCurrentNode();
                  }
                });
              }
            }
          };
          // The time filter is hidden and text input is limited to 256 characters.
          dlg.setTimeFilterBoxVisible(false);
          
          dlg.setNode(node);
          dlg.center();
          dlg.setTextMaxLength(256);
        }
      });
    }
    else if (operation.equals("ID_RemoveReference") && !selectedObjIds.isEmpty())
    {
      final ConfirmDialog dlg = new ConfirmDialog(Intl.getIntl().MSG_REF_DELETE()) {
        @Override
        public void onConfirm()
        {
          PleaseWaitOverlay.showPleaseWait(0);
          Settings.getDirectoryService().removeInformationObjects(subSession, parent.getDirectory(), parent.getCurrentNode(), selectedObjIds, new CubeAsyncCallback<ScriptingActionView>()
          {
            @Override
            public void onSuccess(ScriptingActionView actionView)
            {
              // The server returns a scripting action view that is run first, then the list is
              // refreshed through the result component, which calls back into execute with
              // "refresh".
              CustomRibbonActionHandler.executeBasicAction(actionView, null, null);
              parent.getResultComponent().execute("refresh");
            }
          });
          // The confirm dialog closes right after the request is sent, without waiting for the
          // reply.
          hide();
        }
      };
      dlg.show();
    }
  	else if("archiveRelatedDocument".equals(operation))
  	{
  	  executeArchiveRelatedDocument(selectedObjIds);
        
  	}
  	else if("ID_DeleteDocument".equals(operation))
    {
  	  parent.getResultComponent().getTable().setValueOfHiddenField("reload", "1");
      parent.getResultComponent().deleteInformationObjectPhysically(selectedObjIds, null);
    }
  }

  /**
   * Only the first selected id is used, so the selection must not be empty. A selected static tree
   * item uses the directory-aware filing start with that item and its directory; any other
   * selection uses the generic start.
   */
  private void executeArchiveRelatedDocument(CrossVector<String> selectedObjIds)
  {
    CubeDirectoryTreeItem treeNode = null; 
    CubeDirectory cubeDirectory = null;      
    
    if(parent.getTree() != null && parent.getTree().getSelectedItem() instanceof CubeDirectoryTreeItem)
    {        
      CubeDirectoryTreeItem selectedNode = (CubeDirectoryTreeItem)parent.getTree().getSelectedItem();
      
      if(selectedNode.isStatic())
      {        
        treeNode = selectedNode;
        cubeDirectory = parent.getTree().getCubeDirectory(treeNode);
      }
    }
    
    if(treeNode != null)
    {
      RelatedDocumentFilingEnvironmentSelectionDialog.startRelatedDocumentFilingActionFromDirectory(selectedObjIds.get(0), parent.getTabSessionName(), cubeDirectory, treeNode);           
    }
    else
    {
      RelatedDocumentFilingEnvironmentSelectionDialog.startRelatedDocumentFilingAction(selectedObjIds.get(0), parent.getTabSessionName());
    }
  }
  
  @Override
  public CrossVector<String> getOperationsToBeOverRidden() 
	{
  	vector.add("refresh");
  	vector.add("archiveRelatedDocument");
  	vector.add("ID_DeleteDocument");
  	vector.add("ID_RemoveReference");
		return vector;
	}
  
  
  /**
   * True when infoObj is null. Otherwise the right must be granted, and if modified ribbon
   * elements exist for that right, the first one must be both enabled and visible. Example: right
   * granted but first element hidden gives false.
   */
  private boolean isCubeElementsEnabled(InformationTransferObject infoObj, String rightName) 
  {
  	boolean enabled = true;
  	if (infoObj != null)
  	{
  		enabled = infoObj.hasRight(rightName);
  		if (enabled)
  		{
  			ArrayList<ICubeRibbonElement> elements = parent.getCurrentInformationTransferObject().getModifiedRibbonElements().get(rightName);
  			if (elements != null && !elements.isEmpty())
  			{
  				ICubeRibbonElement element = elements.get(0);
  				enabled = element.isEnabled() && element.isVisible();
  			}	
  		}
  	}
  	
  	return enabled;	
	}


	@Override
  public void onDocumentSelected(CrossVector<String> selectedObjIds) 
  {
		// Does nothing when the toolbar has no delete-reference element; otherwise it is enabled
		// only for a non-empty selection that passes the right and element checks.
		GroupElement deleteRef = parent.getResultComponent().getResultToolbar().getDeleteDocumentReference();
		
		if (deleteRef == null)
			return;
		
		boolean enabled = !selectedObjIds.isEmpty();

		if (enabled)
		{
			enabled = isCubeElementsEnabled(parent.getCurrentInformationTransferObject(), "ID_RemoveReference");
		}
		
		deleteRef.setEnabled(enabled);
  }
}
