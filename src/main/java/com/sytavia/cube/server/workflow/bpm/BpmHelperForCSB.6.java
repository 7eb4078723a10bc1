package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.ProcessDisplayOverviewItem;
import com.sytavia.blueline.bpm.IDecisionDefinition;
import com.sytavia.blueline.bpm.IDependency;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.State;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskDisplay;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.FilingEnvironmentSelectionHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

    /**
     * Releases the process instance lock held through this session. It tries each matching cached
     * task in turn until one unlock succeeds. Debug text is gathered in one builder and written as
     * a single log entry.
     */
    public static void unlockProcessInstance(ITask task, WebSession session){
        StringBuilder sb = new StringBuilder(128);

        // The session-side lock entry is dropped first and unconditionally. It stays dropped even
        // if no cached task below manages to release the server lock.
        session.getWorkflowSessionCSB().getLockedProcessInstances().remove(task.getProcessInstanceID());

        if (LOGGER.isDebugEnabled()){
            sb.append("Removed lock cache object for processInstanceID[" + task.getProcessInstanceID() + "]\n");
        }


        // The tab cache is iterated over an array snapshot of its values, so changes to the cache
        // while unlocking cannot disturb the iteration.
        for(TabCacheObject tco : session.getCache().getTabCache().values().toArray(new TabCacheObject[0])){
            if(tco instanceof CubeTaskObject){
                CubeTaskObject cubeTaskObject = (CubeTaskObject) tco;

                // Only an archived task of the same process instance is used to attempt the
                // unlock. Tasks from other instances, and tasks that are not archived, are
                // skipped.
                if(cubeTaskObject.getTask().getProcessInstanceID().equals(task.getProcessInstanceID()) && cubeTaskObject.getTask().isArchived()){
                    if(cubeTaskObject.getTask().unlock()){
                        if (LOGGER.isDebugEnabled()){
                            sb.append("Unlock processInstance[" + task.getProcessInstanceID() + "] was possible with task[" + cubeTaskObject.getTask().getID() + "]\n");
                            LOGGER.debug(sb);
                        }
                        // The first successful unlock ends the search. The debug text gathered so
                        // far is logged just before returning.
                        return;
                    }else{
                        if (LOGGER.isDebugEnabled()){
                            sb.append("Unlock processInstance[" + task.getProcessInstanceID() + "] not possible with task[" + cubeTaskObject.getTask().getID() + "]\n");
                        }
                    }
                }
            }
        }

        if (LOGGER.isDebugEnabled()){
            sb.append("processInstance[" + task.getProcessInstanceID() + "] was not unlocked\n");
            LOGGER.debug(sb);
        }

    }

    /**
     * Removes the instance from the session's locked set once the server reports no lock owner.
     * Instances that are not in the set are never queried.
     */
    public static void updateLockedProcessInstancesCache(WebSession session, ITask task){
        if(session.getWorkflowSessionCSB().getLockedProcessInstances().contains(task.getProcessInstanceID())){
            if(task.getProcessInstance().getLockOwner() == null){
                session.getWorkflowSessionCSB().getLockedProcessInstances().remove(task.getProcessInstanceID());

                if (LOGGER.isDebugEnabled()){
                    LOGGER.debug("lock no longer exists - process instance lock state removed from cache");
                }
            }
        }
    }

    /**
     * Applies the lock-cache check to every task in the list. Objects that are not tasks are
     * ignored.
     */
    public static void updateLockedProcessInstancesCache(WebSession session, List<IInformationObject> iObjects){
        for(IInformationObject iInfoObject : iObjects){
            if(iInfoObject instanceof ITask){
                ITask task = (ITask) iInfoObject;

                BpmHelperForCSB.updateLockedProcessInstancesCache(session, task);
            }
        }
    }

    /**
     * Does nothing when either argument is null, when the task has no control map, or when the
     * descriptors cannot be edited.
     */
    public static void updateTaskDescriptors(CubeTaskObject tco, TaskClientObject task) throws EvitaWebException{
        if(tco != null && task != null){
            boolean isCompletable = tco.canEditDescriptors();

            TaskMaskComponent taskMaskComponent = tco.getTaskMaskComponent();

            if(task.getMetadata().getControlMap() != null && isCompletable){
                taskMaskComponent.updateTaskDescriptors();
            }
        }
    }

    /**
     * Makes every mask field read-only exactly when the descriptors are not editable. It clears
     * the mask's dirty state before building the client control transfer object from the mask.
     */
    public static void updateTaskMetadata(TaskClientObject task, CubeTaskObject cubeTaskObject, String customer) throws EvitaWebException{
        if(task != null && cubeTaskObject != null && cubeTaskObject.getTaskMaskComponent() != null){
            boolean readOnly = !cubeTaskObject.canEditDescriptors();

            for(IControl c : cubeTaskObject.getTaskMaskComponent().getFields()){
                Control control = (Control)c;

                control.setApplicationReadOnly(readOnly);
            }

            // The dirty flag is reset before the controls are exported, so the exported controls
            // carry a clean state.
            cubeTaskObject.getTaskMaskComponent().resetDirty();

            task.getMetadata().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(customer, cubeTaskObject.getTaskMaskComponent(), true));
        }
    }

    /**
     * Validation uses the same guards as updateTaskDescriptors. A task whose descriptors cannot be
     * edited is never validated.
     */
    public static void validateTaskMetadata(CubeTaskObject tco, TaskClientObject task) throws EvitaWebException{
        if(tco != null && task != null){
            boolean isCompletable = tco.canEditDescriptors();

            TaskMaskComponent taskMaskComponent = tco.getTaskMaskComponent();

            if(task.getMetadata().getControlMap() != null && isCompletable){
                taskMaskComponent.validate();
            }
        }
    }

    /**
     * True only when the reminder is active and the dialog's resume checkbox is checked.
     */
    private static boolean activeEquals(TaskSuspendDialogImpl tsd, ITask task) throws EvitaWebException {
        return task.getReminderStatus() == ReminderStatus.ACTIVE && ((DialogCheckBox)tsd.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED;
    }

    /**
     * Despite its name, this fills diffSet with the receivers of set2 whose reference ID matches
     * no receiver in set1. That is a set difference, set2 minus set1. Matching is by reference ID
     * rather than object equality, and the check is quadratic in the set sizes.
     */
    private static void calculateIntersection(Set<IReceivers> set1, Set<IReceivers> set2, Set<IReceivers> diffSet) {



        for(IReceivers r2 : set2) {
            boolean found = false;

            for(IReceivers r1 : set1) {
                if(r2.getReceiversReferenceID().equals(r1.getReceiversReferenceID())) {
                    found = true;
                    break;
                }
            }

            if(!found) {
                diffSet.add(r2);
            }
        }

    }

    /**
     * Documents are matched on the unique key of their document ID. Folders and tasks below are
     * compared directly with the raw target ID instead.
     */
    private static boolean checkIfDocumentExistsInObjectList(IDocument document, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            DocumentID docId = new DocumentID(link.getTargetDocumentId());
            if (document.getDocumentID().getUniqueKey().equals(docId.getUniqueKey())) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkIfFolderExistsInObjectList(IFolder folder, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            String folderId = link.getTargetDocumentId();
            if (folder.getID().equals(folderId)) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkIfTaskExistsInObjectList(ITask task, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            String taskId = link.getTargetDocumentId();
            if (task.getID().equals(taskId)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Orders by number, ascending. Ready dates then override: a task without one sorts after a
     * task with one, and a later ready date sorts after an earlier one. Two tasks with equal
     * numbers and equal or absent ready dates compare as 0.
     */
    private static int compareAdHocTasks(ITask o1, ITask o2) {
        // Collapsing the result to -1, 0 or 1 avoids subtracting the numbers, so an int overflow
        // cannot flip the sign. For example, numbers 3 and 5 give -1, and 5 and 3 give 1.
        int comparison = o1.getNumber() == o2.getNumber() ? 0 : -1;
        comparison = o1.getNumber() > o2.getNumber() ? 1 : comparison;

        if (o1.getReadyDate() == null && o2.getReadyDate() == null) {
            // keep the comparison by number
        } else if (o1.getReadyDate() == null) {
            comparison = 1;
        } else if (o2.getReadyDate() == null) {
            comparison = -1;
        } else {
            // When the ready dates are equal, the comparison by number decides. Otherwise the
            // result is -1 unless the next line finds o1 later.
            comparison = o1.getReadyDate().equals(o2.getReadyDate()) ? comparison: -1;
            comparison = o1.getReadyDate().after(o2.getReadyDate()) ? 1 : comparison;
        }

        return comparison;
    }

    /**
     * Builds the refinement dialog view for one ad hoc task and stores it in map under the view's
     * ID. A later task with the same ID replaces an earlier one.
     */
    private static void fillAdHocTaskClient(ITask task, Map<String, TaskRefinementDialogView> map, WebSession session) throws EvitaWebException {
        TaskRefinementDialogView taskRefinementDialogView = new TaskRefinementDialogView();

        // Tasks whose ID contains "<new>" are keyed by their code, so that each task not yet saved
        // gets its own distinct ID.
        if(task.getID().contains("<new>")) {
            taskRefinementDialogView.setId(task.getCode());
        } else {
            taskRefinementDialogView.setId(task.getID());
        }

        taskRefinementDialogView.setParentTaskId(task.getParentID());
        taskRefinementDialogView.setInfoText(task.getUserInfo());
        taskRefinementDialogView.setName(task.getName());
        taskRefinementDialogView.setOptional(task.getTaskDefinition().isOptional());
        taskRefinementDialogView.setReceiver(BpmHelperForCSB.getTaskReceiver(task.getReceivers(), session));
        taskRefinementDialogView.setSubject(task.getSubject());
        List<String> dependencyIds = new LinkedList<>();
        // Dependencies in state REMOVED are skipped, as are those without a source definition or a
        // source ad hoc task. Source IDs follow the same "<new>" to code rule as the task itself.
        for(IDependency incomingDependency:(List<IDependency>)task.getTaskDefinition().getLoadedIncomingDependencies()) {
            if(!State.REMOVED.equals(incomingDependency.getState())) {
                ITaskDefinition sourceTaskDef = incomingDependency.getSourceTaskDefinition();
                if(sourceTaskDef != null) {
                    ITask sourceTask = sourceTaskDef.getAdhocTask();
                    if(sourceTask != null) {
                        if(sourceTask.getID().contains("<new>")) {
                            dependencyIds.add(sourceTask.getCode());
                        } else {
                            dependencyIds.add(sourceTask.getID());
                        }
                    }
                }
            }
        }
        taskRefinementDialogView.setDependencyList(dependencyIds);
        taskRefinementDialogView.setPriority(priorityMapper(task.getPriority(), session));
        taskRefinementDialogView.setScheduledEndDate(DateHelper.getDateAsString(session, task.getScheduledEndDate(), false));
        TaskState taskState = new TaskState();
        InformationObjectHelper.fillTaskTransferObject(session, taskState, task, 47, IBasicConfiguration.Context.LIST);
        // The task state gets the same substitution, but only when its ID is exactly "<new>".
        if("<new>".equals(taskState.getId())) {
            taskState.setId(task.getCode());
        }
        taskRefinementDialogView.setTaskState(taskState);
        // A task with a null status counts as not activated, the same as a DISABLED one.
        taskRefinementDialogView.setActivated(task.getStatus() != null && !TaskStatus.DISABLED.equals(task.getStatus()));

        for(IDecisionDefinition sDecDef : (Set<IDecisionDefinition>)task.getTaskDefinition().getDecisionDefinitions()) {
            taskRefinementDialogView.getSelectedDecisionDefinitions().add(sDecDef.getID());
        }

        map.put(taskRefinementDialogView.getId(), taskRefinementDialogView);
    }

    private static void fillAgendReceiver(WebSession session, IReceivers iReceiver, TaskReceiver receiver) {
        final String displayName = getTaskReceiverDisplayName(iReceiver, session);
        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.AGENT_DEFINITION);
        receiver.setReceiverId(iReceiver.getAgentDefinitionID());
        receiver.setReceiverName(displayName);
    }

    /**
     * Workbasket details are applied after the orga element fields. Anything
     * fillTaskReceiverByWorkbasket sets overrides the values set here.
     */
    private static void fillOrgaElementReceiver(WebSession session, IReceivers iReceiver, TaskReceiver.TaskReceiverType type, TaskReceiver receiver) {
        final String displayName = DisplayNameHelper.getDisplayName(session, iReceiver.getOrgaElement());

        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.ORGA_ELEMENT);
        receiver.setReceiverType(type);
        receiver.setReceiverId(iReceiver.getOrgaElementID());
        receiver.setReceiverName(displayName);
        if(iReceiver.getWorkbasket() != null) {
            fillTaskReceiverByWorkbasket(iReceiver.getWorkbasket(), receiver);
        }
    }

    /**
     * Copies the visibility of each process display item and overview item from the scripting
     * process view. The item PROCESS_COMMENTS maps to the client's PROCESS_NOTES.
     */
    private static void fillProcessDisplayFromScripting(TaskScripting taskScripting, TaskDisplay display) {
        TaskView processView = (TaskView)taskScripting.getProcessView();
        Map<TaskDisplay.TaskDisplayItem, Boolean> taskDisplayItems = display.getTaskDisplayItems();
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW, processView.isItemVisible(ProcessDisplayItem.PROCESS_OVERVIEW));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES, processView.isItemVisible(ProcessDisplayItem.PROCESS_PROPERTIES));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE, processView.isItemVisible(ProcessDisplayItem.AUDIT_TRAIL_SERVICE));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS, processView.isItemVisible(ProcessDisplayItem.DOCUMENT_LINKS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LIST, processView.isItemVisible(ProcessDisplayItem.DOCUMENT_LIST));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.NOTIFICATION_SUBSCRIPTIONS, processView.isItemVisible(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_NOTES, processView.isItemVisible(ProcessDisplayItem.PROCESS_COMMENTS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.REFERENCING_DOCUMENTS, processView.isItemVisible(ProcessDisplayItem.REFERENCING_DOCUMENTS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.TASKLIST, processView.isItemVisible(ProcessDisplayItem.TASKLIST));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE, processView.isItemVisible(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE));
        Map<TaskDisplay.TaskDisplayOverviewItem, Boolean> overviewDisplayItems = display.getOverviewDisplayItems();
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.DOCUMENT_LIST, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.DOCUMENT_LIST));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.MAIN_DOCUMENT, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.MAIN_DOCUMENT));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_DESCRIPTORS, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_NOTES, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.PROCESS_COMMENTS));
        // The default display item is left unchanged when the script defines none.
        if(processView.getDefaultProcessDisplayItem() != null) {
            display.setDefaultProcessDisplayItem(processView.getDefaultProcessDisplayItem().getValue());
        }
        // Links are read-only only for the READONLY mode. Every other mode leaves them editable.
        display.setLinksReadonly(processView.getItemReadOnlyMode(ProcessDisplayItem.DOCUMENT_LINKS) == EnumReadonlyMode.READONLY);
    }

    private static void fillReceiverDefinitionReceiver(WebSession session, IReceivers iReceiver, TaskReceiver receiver) {
        final String displayName = getTaskReceiverDisplayName(iReceiver, session);
        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.RECEIVER_DEFINITION);
        receiver.setReceiverId(iReceiver.getReceiverDefinitionID());
        receiver.setReceiverName(displayName);
    }

    private static void fillServerCheckbox(CheckBoxState clientCheckBoxState, IDialogCheckBox serverCheckbox) {
        serverCheckbox.setEnabled(clientCheckBoxState.isEnabled());
        serverCheckbox.setVisible(clientCheckBoxState.isVisible());

        // Any checked state other than CHECKED or UNCHECKED becomes INDETERMINATE.
        switch (clientCheckBoxState.getCheckedState()) {
            case CHECKED:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.CHECKED);
                break;

            case UNCHECKED:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.UNCHECKED);
                break;

            default:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
        }

    }

    /**
     * Quick filing lists archive classes without filing environments. Otherwise each class is
     * paired with the allowed file cabinets. Either way, the resulting nodes are sorted for the
     * session before they are returned.
     */
    private static List<TreeNode> fillTransferObjectForDocumentArchiveInTask(WebSession session, FilingEnvironmentObject[] fileCabinetObjects, List<String> fileCabinetIds, List<IArchiveClass> iArchiveClasses, boolean quickFiling) {
        final Map<String, ChoosingDocumentArchiveClass> clientArchiveClassesResult;
        if (quickFiling) {
            clientArchiveClassesResult = fillArchiveClassesForQuickFiling(session, iArchiveClasses);
        } else {
            Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = fillArchiveClassesWithFilingEnvironment(iArchiveClasses, fileCabinetObjects, fileCabinetIds);
            clientArchiveClassesResult = clientArchiveClasses;
        }
        List<TreeNode> choosingDocumentArchiveClasses = new ArrayList(clientArchiveClassesResult.values());
        FilingEnvironmentSelectionHelper.sortTreeNodes(session, choosingDocumentArchiveClasses);
        return choosingDocumentArchiveClasses;
    }


    private static Map<String, ChoosingDocumentArchiveClass> fillArchiveClassesWithFilingEnvironment(
            List<IArchiveClass> iArchiveClasses, FilingEnvironmentObject[] fileCabinetObjects,
            List<String> fileCabinetIds) {
        Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = new HashMap<>();

        List<String> iArchiveClassIds = new ArrayList<>();
        for (IArchiveClass i : iArchiveClasses) {
            iArchiveClassIds.add(i.getID());
        }

        for (FilingEnvironmentObject fileCabinetObject : fileCabinetObjects) {
            String fileCabinetId = fileCabinetObject.getId();

            // Only cabinets whose ID appears in fileCabinetIds contribute archive classes.
            if (fileCabinetIds.contains(fileCabinetId)) {
                BaseObject fileCabinet = new BaseObject(fileCabinetId, fileCabinetObject.getDisplayName());

                for (ArchiveClass archiveClass : fileCabinetObject.getArchiveClasses()) {
                    String archiveClassId = archiveClass.getId();

                    // an empty id list allows every archive class
                    if (iArchiveClassIds.isEmpty() || iArchiveClassIds.contains(archiveClassId)) {
                        // Each class is created once, keyed by its ID, and collects every cabinet
                        // that offers it.
                        ChoosingDocumentArchiveClass clientArchiveClass = clientArchiveClasses.computeIfAbsent(archiveClassId,
                                (id) -> new ChoosingDocumentArchiveClass(archiveClass.getId(),
                                        archiveClass.getDisplayName(),
                                        archiveClass.getCustomIconID(), archiveClass.getPreferredContentType()));

                        clientArchiveClass.addFiling(fileCabinet);

                        // A DMS-only cabinet becomes the preselected filing. If several qualify,
                        // the last one processed wins.
                        if (fileCabinetObject.isDMSOnly()) {
                            clientArchiveClass.setPreSelectedFiling(fileCabinet);
                        }
                    }
                }
            }
        }
        return clientArchiveClasses;
    }

    private static Map<String, ChoosingDocumentArchiveClass> fillArchiveClassesForQuickFiling(WebSession session, List<IArchiveClass> iArchiveClasses) {
        Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = new HashMap<>();

        for (IArchiveClass i : iArchiveClasses) {
            final ArchiveClass tempArchiveClass = EvitaWebObjects.createClientArchiveClass(null, null, session, i);

            // Archive classes that share an ID collapse into one entry, and the first one keeps
            // its display data.
            clientArchiveClasses.computeIfAbsent(tempArchiveClass.getId(),
                    (id) -> new ChoosingDocumentArchiveClass(tempArchiveClass.getId(), tempArchiveClass.getDisplayName(),
                            tempArchiveClass.getCustomIconID(), tempArchiveClass.getPreferredContentType()));
        }
        return clientArchiveClasses;
    }
}
