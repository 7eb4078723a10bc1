/*
 * Carries out the commands issued by the result component of a TaskInformationObjects tab and
 * forwards its selection events. execute dispatches on the exact command string: the import
 * commands open the parent task tab's filing environment, refresh and reference removal go through
 * the TaskTab, deletions go through the result component, and related filing opens a selection
 * dialog. getOperationsToBeOverRidden names the commands this handler claims.
 * setTaskInformationObjects must be called before any command arrives, and destroy clears that
 * link again.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.filing.RelatedDocumentFilingEnvironmentSelectionDialog;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

import java.util.List;

public class TaskInformationObjectsActionHandler extends ActionHandler implements IsDestroyable
{

    /**
     * Set by TaskInformationObjects.show(); null before that and after destroy.
     */
    private TaskInformationObjects taskInformationObjects = null;

    public void setTaskInformationObjects(TaskInformationObjects taskInformationObjects)
    {
        this.taskInformationObjects = taskInformationObjects;
    }

    @Override
    public void execute(String anExecuteCommand, CrossVector<String> docIds)
    {
        // Strings match exactly and case-sensitively; an unknown command is ignored.
        if (anExecuteCommand.equals("importnewdoc"))
        {
            this.taskInformationObjects.parent.openFilingEnvironment(null, 10, false);
        }
        else if (anExecuteCommand.equals("quickFiling"))
        {
            // Same filing type 10 as "importnewdoc", but with the third argument true.
            this.taskInformationObjects.parent.openFilingEnvironment(null, 10, true);
        }        
        else if (anExecuteCommand.equals("importnewfolderintotask"))
        {
            this.taskInformationObjects.parent.openFilingEnvironment(null, 11, false);
        }
        else if (anExecuteCommand.equals("refresh"))
        {
            refreshDocList();
        }
        else if(anExecuteCommand.equals("ID_RemoveReference"))
        {
            removeInfObjFromList(docIds);
        }
        else if(anExecuteCommand.equals("ID_DeleteDocument"))
            
        {
            if (this.taskInformationObjects.getResultComponent() != null){
                // The physical and logical deletes differ only in the result component method;
                // both receive the handler from createDeleteReferencesHandler, which can be null.
                this.taskInformationObjects.getResultComponent().deleteInformationObjectPhysically(docIds, createDeleteReferencesHandler());
            }                
        }        
        else if(anExecuteCommand.equals("ID_RemoveDocument"))
        {
            if (this.taskInformationObjects.getResultComponent() != null){
                this.taskInformationObjects.getResultComponent().deleteInformationObjectLogically(docIds, createDeleteReferencesHandler());
            } 
        }
        else if (anExecuteCommand.equals("archiveRelatedDocument"))
        {
            startArchiveRelatedDocument(docIds);
        }         
    }
    
    private CubeHandlerWithIdList createDeleteReferencesHandler()
    {
        CubeHandlerWithIdList deleteReferences = null;
        
        // Only servers for which isVersion03_04OrHigher is false get a handler that removes the
        // deleted ids from the task's list; for others null is returned.
        if (!MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_04OrHigher())
        {
            deleteReferences = new CubeHandlerWithIdList()
            {
                @Override
                public void execute(List<String> aObjectIdList)
                {
                    // Copies the id list into a CrossVector, the type removeInfObjFromList
                    // expects.
                    CrossVector<String> removeIds = new CrossVector<String>();
                    removeIds.addAll(aObjectIdList);
                    removeInfObjFromList(removeIds);                    
                }
            };
        }
        
        return deleteReferences;
    }
    
    /**
     * Open Dialog For the related document filing
     * 
     * @param docIds
     */
    private void startArchiveRelatedDocument(CrossVector<String> docIds)
    {        
        if (this.taskInformationObjects.getResultComponent() != null)
        {
            // Only the first id is used, so docIds must hold at least one entry.
            RelatedDocumentFilingEnvironmentSelectionDialog.startRelatedDocumentFilingActionFromTask(docIds.get(0),
                    this.taskInformationObjects.getTabSessionName(), this.taskInformationObjects.getTaskTab());            
        }
        
    }


    @Override
    public CrossVector<String> getOperationsToBeOverRidden()
    {
        // A new vector on each call; it lists five commands, and the three import commands handled
        // in execute are not among them.
        CrossVector<String> exec = new CrossVector<String>();
        exec.add("refresh");
        exec.add("ID_RemoveReference");
        exec.add("ID_DeleteDocument");        
        exec.add("ID_RemoveDocument");
        exec.add("archiveRelatedDocument");
        return exec;
    }

    @Override
    public void onDocumentSelected(CrossVector<String> docIds)
    {
        // After destroy the link is null, so late selection events are ignored.
        if (taskInformationObjects != null)
        {
            taskInformationObjects.onDocumentSelected(docIds);
            // The ribbon is updated after the tab has handled the selection, so it sees the ribbon
            // state the tab has just set.
            taskInformationObjects.getResultComponent().updateRibbonElements();
        }
    }

    private void refreshDocList()
    {
        // Reload the document list
        this.taskInformationObjects.getTaskTab().refreshInformationObjectList(false);
    }
    
    private void removeInfObjFromList(CrossVector<String> docIds)
    {        
        // Removal goes through the task tab, which performs the dirty check that its method name
        // refers to.
        this.taskInformationObjects.getTaskTab().removeInformationObjectFromListWithDirtyCheck(docIds);
    }

    @Override
    public void destroy()
    {
        // Dropping the link stops later selection events, which check it for null, from reaching a
        // destroyed tab.
        this.taskInformationObjects = null;
    }

}
