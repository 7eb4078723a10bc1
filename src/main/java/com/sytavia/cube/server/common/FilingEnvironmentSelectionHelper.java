/*
 * Builds the server-side content of the filing-environment selection dialog: which archive
 * classes, archive folder classes, process definitions or filing environments a user may pick, and
 * which one is preselected. Three public entry points serve document filing, workflow start and
 * related-document filing. Each reads the filing environments from the session's metadata cache
 * and narrows them by folder, directory, work-item or task restrictions. The matching scripting
 * hook may then adjust or skip the dialog, and tree nodes and defaults are written into the
 * response. Nodes are collected in maps keyed by class or process-definition ID, so one node
 * gathers every filing environment offering it, and lists are sorted before they are handed out.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.InheritAnnotations;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.dms.document.choose.FilingEnvironmentTreeNode;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinitionNode;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.NavigationTileContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkitemTabSessionObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.filing.document.ISelectArchiveClass;
import com.sytavia.evITAWeb.api.filing.process.ISelectProcessDefinition;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentSelectionDialog;
import com.sytavia.evITAWeb.components.archive.objects.SelectProcessDefinitionScriptingObject;
import com.sytavia.evITAWeb.components.archive.objects.dms.SelectArchiveDocumentClassObject;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.foldermanager.INode;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFObjectLinks;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersion;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; every call gets its session, request, response and result text as
 * parameters, so calls share no state beyond the objects the caller passes in.
 */
public class FilingEnvironmentSelectionHelper {
  /**
   * Private so the helper cannot be instantiated.
   */
  private FilingEnvironmentSelectionHelper() {}

  /**
   * Fills the document or record filing dialog. One of three handlers fills the two node maps,
   * chosen by which source ID the request carries: work item first, then directory, then the DMS
   * default. A handler returns true only when scripting has decided the dialog is not to be shown.
   * In that case no copy data and no node list are written. Otherwise the copy details are added
   * when copying, one of the two maps is picked by action code, and its nodes are sorted and set
   * only when the map is non-empty.
   */
  public static void handleSelectFilingEnvironmentDialogViewForDMS(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, StringBuilder resultText) throws EvitaWebException {
    FilingEnvironmentObject[] filingEnvironments = webSession.getCache().getMetadataCache().getFilingEnvironments();

    // Copying needs both an origin document ID and the COPY_DOCUMENT context; that context without
    // an ID is treated as not copying. The flag is also handed to the directory and DMS default
    // handlers as their batch restriction. When it is true, those handlers ask
    // getFilingEnvironments for global-usage environments only, and their archive-class loops skip
    // batch environments.
    boolean isCopying = cubeRequest.getOriginDocId() != null && cubeRequest.getDocumentSelectionContext() == SelectFilingEnvironmentViewRequest.DocumentOriginContext.COPY_DOCUMENT;

    // Keyed by archive class ID, so each class yields a single node no matter how many filing
    // environments offer it.
    HashMap<String, ChoosingDocumentArchiveClass> treeNodes = new HashMap<>();
    // Separate map for archive folder class nodes, read below only for actions 5, 6 and 13. Only
    // two paths fill it: the work-item handler for action 6, and the DMS default handler for
    // actions 5, 6 and 13.
    HashMap<String, ChoosingDocumentArchiveClass> folderClassTreeNodes = new HashMap<>();

    boolean openStandardSelectionDialog = false;
    // An empty string counts as absent, so a request with an empty work-item ID falls through to
    // the directory or default branch; the directory ID is treated the same way.
    if (cubeRequest.getSourceWorkItemId() != null && !cubeRequest.getSourceWorkItemId().isEmpty()) {
      openStandardSelectionDialog = handleDialogViewForDMSWithSourceWorkItem(webSession, cubeResponse, cubeRequest, treeNodes, folderClassTreeNodes, filingEnvironments, resultText);
    } else if (cubeRequest.getSourceDirectoryId() != null && !cubeRequest.getSourceDirectoryId().isEmpty()) {
      openStandardSelectionDialog = handleDialogViewForDirectoryDefaultCase(webSession, cubeResponse, cubeRequest, treeNodes, filingEnvironments, isCopying);
    } else {
      openStandardSelectionDialog = handleDialogViewForDMSDefaultCase(webSession, cubeResponse, cubeRequest, treeNodes, folderClassTreeNodes, filingEnvironments, isCopying);
    }

    if (!openStandardSelectionDialog) {
      if (isCopying) {
        handleCopyDialog(webSession, cubeResponse, cubeRequest, resultText);
      }

      List<TreeNode> fillingNodes;
      // Action codes 5, 6 and 13 take the folder-class map, and any other code takes the
      // archive-class map. The directory handler fills only the archive-class map, so on that path
      // actions 5, 6 and 13 leave the list empty and nothing is set on the response.
      if (cubeRequest.getAction() != 5 && cubeRequest.getAction() != 6 && cubeRequest.getAction() != 13) {
        fillingNodes = new ArrayList<>(treeNodes.values());
      } else {
        fillingNodes = new ArrayList<>(folderClassTreeNodes.values());
      }

      // With an empty list, setFilingListForDMSType is not called at all, so the response receives
      // no filing list from this call.
      if (!fillingNodes.isEmpty()) {
        sortTreeNodes(webSession, fillingNodes);
        cubeResponse.setFilingListForDMSType(fillingNodes);
      }
    }
  }

  /**
   * Fills the process-definition tree for starting a workflow. Global scripting, when the session
   * has one, runs first; if it returns true the dialog is skipped and no tree is built. Otherwise
   * every cached process definition is indexed by ID. Each filing environment that has process
   * definitions then adds its filings to shared per-definition nodes, and the sorted nodes are set
   * on the response. A BpmLineException from the filling step is rethrown wrapped in an
   * EvitaWebException.
   */
  public static void handleSelectFilingEnvironmentDialogViewForWorkFlow(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, StringBuilder resultText) throws EvitaWebException {
    GlobalScripting globalScripting = webSession.getGlobalScripting();

    FilingEnvironmentObject[] filingEnvironments = webSession.getCache().getMetadataCache().getFilingEnvironments();
    String operation = "";

    try {
      boolean open = false;
      if (globalScripting != null) {
        open = handleWorkflowGlobalScripting(webSession, cubeResponse, cubeRequest, resultText, globalScripting);
      }

      if (!open) {
        // The ID list keeps cache order and serves environments that use all process definitions.
        // The map lets each environment resolve its own IDs to definitions without a search.
        List<String> processDefinitionIds = new ArrayList<>();
        HashMap<String, ProcessDefinition> processDefinitionCache = new HashMap<>();

        for (ProcessDefinition processDefinition : webSession.getCache().getMetadataCache().getProcessDefinitions()) {
          processDefinitionIds.add(processDefinition.getId());
          processDefinitionCache.put(processDefinition.getId(), processDefinition);
        }

        // Shared across all environments, so a definition offered by several of them ends up as
        // one node carrying several filings.
        Map<String, ProcessDefinitionNode> processDefinitionNodes = new HashMap<>();
        for (FilingEnvironmentObject filingEnv : filingEnvironments) {
          // Environments reporting no process definitions are skipped entirely, even when they are
          // flagged to use all definitions, because that flag is only read inside the fill method.
          if (filingEnv.hasProcessDefinitions()) {
            fillTransferObjectForForWorkFlow(webSession, filingEnv, processDefinitionIds, processDefinitionCache, processDefinitionNodes);
          }
        }

        ArrayList<TreeNode> fillingNodes = new ArrayList<>(processDefinitionNodes.values());
        CubeHelper.sortListOfTreeNodes(webSession, fillingNodes);

        cubeResponse.setProcessDefinitions(fillingNodes);

        resultText.append(operation);
      }
    } catch (BpmLineException e) {
      throw new EvitaWebException(e);
    }
  }

  /**
   * Sorts on two levels. First the filing list inside each ChoosingDocumentArchiveClass is sorted
   * with the session's base-object comparator, then CubeHelper sorts the nodes themselves. Nodes
   * of any other type, such as the FilingEnvironmentTreeNode list from createTreeNodes, take part
   * only in the second sort. An empty list is left untouched.
   */
  public static void sortTreeNodes(WebSession webSession, List<TreeNode> treeNodes) {
    if (!treeNodes.isEmpty()) {
      Comparator objectComparator = CubeHelper.getBaseObjectComparator(webSession);

      for (TreeNode docType : treeNodes) {
        if (docType instanceof ChoosingDocumentArchiveClass) {
          Collections.sort(((ChoosingDocumentArchiveClass) docType).getFilings(), objectComparator);
        }
      }

      CubeHelper.sortListOfTreeNodes(webSession, treeNodes);
    }
  }

  /**
   * Adds one filing environment to the archive-class nodes. For each class of the environment
   * whose ID is in the allowed list, the node is created the first time that ID is seen, and this
   * environment is appended to it as a filing. A DMS-only environment is set as the preselected
   * filing each time it offers an allowed class, without the check for an earlier preselection
   * that the workflow path makes.
   */
  private static void fillTransferObjectForArchiveClass(FilingEnvironmentObject filingEnv, HashMap<String, ChoosingDocumentArchiveClass> treeNodes, List<String> archiveClassIds) {
    // One BaseObject per environment, shared by every node it is added to.
    BaseObject filingObject = new BaseObject(filingEnv.getId(), filingEnv.getDisplayName());

    for (ArchiveClass archiveClass : filingEnv.getArchiveClasses()) {
      String archiveClassId = archiveClass.getId();

      // List.contains is a linear search, so the work grows with the number of environments times
      // classes per environment times allowed IDs.
      if (archiveClassIds.contains(archiveClassId)) {
        ChoosingDocumentArchiveClass treeNode = treeNodes.computeIfAbsent(archiveClassId, (key) -> {
          // This constructor also passes the preferred content type, which the work-item variants
          // below do not.
          return new ChoosingDocumentArchiveClass(archiveClass.getId(), archiveClass.getDisplayName(), archiveClass.getCustomIconID(), archiveClass.getPreferredContentType());
        });
        treeNode.addFiling(filingObject);

        if (filingEnv.isDMSOnly()) {
          treeNode.setPreSelectedFiling(filingObject);
        }
      }
    }
  }

  /**
   * Folder-class counterpart of fillTransferObjectForArchiveClass. It uses the same grouping by
   * class ID, but preselection goes to record-only environments instead of DMS-only ones, and the
   * node carries no preferred content type.
   */
  private static void fillTransferObjectForArchiveFolderClass(FilingEnvironmentObject filingEnv, HashMap<String, ChoosingDocumentArchiveClass> treeNodes, List<String> archiveClassIds) {
    BaseObject filingObject = new BaseObject(filingEnv.getId(), filingEnv.getDisplayName());

    for (ArchiveFolderClass archiveFolderClass : filingEnv.getArchiveFolderClasses()) {
      String archiveFolderClassId = archiveFolderClass.getId();

      if (archiveClassIds.contains(archiveFolderClassId)) {
        ChoosingDocumentArchiveClass treeNode = treeNodes.computeIfAbsent(archiveFolderClassId, (key) -> {
          return new ChoosingDocumentArchiveClass(archiveFolderClass.getId(), archiveFolderClass.getDisplayName(), archiveFolderClass.getCustomIconID());
        });
        treeNode.addFiling(filingObject);

        if (filingEnv.isRecordOnly()) {
          treeNode.setPreSelectedFiling(filingObject);
        }
      }
    }
  }

  /**
   * Work-item variant for archive classes. When allowAllArchiveClasses is true, every class of the
   * environment gets a node and the ID list is ignored, so an empty list with the flag set still
   * yields all classes. With the flag cleared, an empty list yields no nodes.
   */
  private static void fillTransferObjectForDMSWithSourceWorkItemForArchiveClass(FilingEnvironmentObject filingEnv, List<String> archiveClasses, boolean allowAllArchiveClasses, HashMap<String, ChoosingDocumentArchiveClass> treeNodes) {
    String filingEnvId = filingEnv.getId();
    BaseObject filingObject = new BaseObject(filingEnvId, filingEnv.getDisplayName());

    for (ArchiveClass archiveClass : filingEnv.getArchiveClasses()) {
      String archiveClassId = archiveClass.getId();

      if (allowAllArchiveClasses || archiveClasses.contains(archiveClassId)) {
        ChoosingDocumentArchiveClass treeNode = treeNodes.computeIfAbsent(archiveClassId, (key) -> {
          return new ChoosingDocumentArchiveClass(archiveClass.getId(), archiveClass.getDisplayName(), archiveClass.getCustomIconID());
        });
        treeNode.addFiling(filingObject);

        if (filingEnv.isDMSOnly()) {
          treeNode.setPreSelectedFiling(filingObject);
        }
      }
    }
  }

  /**
   * Same logic as the archive-class work-item variant, applied to folder classes, with
   * preselection going to record-only environments instead.
   */
  private static void fillTransferObjectForDMSWithSourceWorkItemForArchiveFolderClass(FilingEnvironmentObject filingEnv, List<String> archiveFolderClasses, boolean allowAllArchiveFolderClasses, HashMap<String, ChoosingDocumentArchiveClass> treeNodes) {
    String filingEnvId = filingEnv.getId();
    BaseObject filingObject = new BaseObject(filingEnvId, filingEnv.getDisplayName());

    for (ArchiveFolderClass archiveClassFolder : filingEnv.getArchiveFolderClasses()) {
      String archiveClassFolderId = archiveClassFolder.getId();

      if (allowAllArchiveFolderClasses || archiveFolderClasses.contains(archiveClassFolderId)) {
        ChoosingDocumentArchiveClass treeNode = treeNodes.computeIfAbsent(archiveClassFolderId, (key) -> {
          return new ChoosingDocumentArchiveClass(archiveClassFolder.getId(), archiveClassFolder.getDisplayName(), archiveClassFolder.getCustomIconID());
        });
        treeNode.addFiling(filingObject);

        if (filingEnv.isRecordOnly()) {
          treeNode.setPreSelectedFiling(filingObject);
        }
      }
    }
  }

  /**
   * Adds one filing environment to the process-definition nodes. The candidate IDs are the
   * environment's own list, replaced by the full cached list when it uses all definitions; a null
   * list adds nothing. An ID is used only if it resolves in the cache and WorkFlowHelper allows it
   * for filing. Example: environments A (not workflow-only), then B and C (both workflow-only),
   * all offering P, give P the filings A, B, C with B preselected. Each start-step child of P gets
   * the same filings and preselection.
   */
  private static void fillTransferObjectForForWorkFlow(WebSession webSession, FilingEnvironmentObject filingEnv, List<String> processDefinitionIds, HashMap<String, ProcessDefinition> processDefinitionCache, Map<String, ProcessDefinitionNode> treeNodes) throws BpmLineException {
    String filingEnvId = filingEnv.getId();
    BaseObject filingObject = new BaseObject(filingEnvId, filingEnv.getDisplayName());

    boolean workflowOnly = filingEnv.isWorkflowOnly();

    List<String> fillProcessDefinitionIds = filingEnv.getPossibleProcessDefinitionIds();
    if (filingEnv.isUseAllWFProcessDefinitions()) {
      fillProcessDefinitionIds = processDefinitionIds;
    }

    if (fillProcessDefinitionIds != null) {
      for (String processDefinitionId : fillProcessDefinitionIds) {
        ProcessDefinition processDefinition = processDefinitionCache.get(processDefinitionId);

        if (processDefinition != null && WorkFlowHelper.ifUseProcessDefinitionForFiling(webSession, processDefinitionId, true)) {
          ProcessDefinitionNode treeNode = treeNodes.computeIfAbsent(processDefinitionId, (pid) -> {
            // The node, together with its start-step children, is built only once per definition;
            // later environments reuse it and only add their filing.
            return createNewProcessDefNode(webSession, processDefinition);
          });

          treeNode.addFiling(filingObject);

          // Only the first workflow-only filing environment becomes the preselected one
          boolean preSelect = treeNode.getPreSelectedFiling() == null && workflowOnly;

          if (preSelect) {
            treeNode.setPreSelectedFiling(filingObject);
          }

          // Children exist only when the definition has two or more start steps (see
          // createNewProcessDefNode). Single-start nodes skip this loop and carry the filing on
          // themselves.
          for (TreeNode childNode : treeNode.getChildNodes()) {
            if (childNode instanceof ProcessDefinitionNode) {
              ProcessDefinitionNode processDefinitionTreeNode = (ProcessDefinitionNode)childNode;

              processDefinitionTreeNode.addFiling(filingObject);
              if (preSelect) {
                processDefinitionTreeNode.setPreSelectedFiling(filingObject);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Builds the node for one process definition. With exactly one start step, the node itself
   * carries that step's ID and has no children. Any other count, including zero, marks the node as
   * having multiple start activities and opens it. One child per start step is then added,
   * carrying that step's ID, and the children are sorted. With zero start steps, the node is
   * flagged and opened but has no children and no step ID.
   */
  private static ProcessDefinitionNode createNewProcessDefNode(WebSession webSession, ProcessDefinition processDefinition) {
    ProcessDefinitionNode treeNode = new ProcessDefinitionNode();
    treeNode.setNodeText(processDefinition.getDisplayString());
    treeNode.setNodeImageId(1);
    treeNode.setNodeId(processDefinition.getId());
    treeNode.setProcessDefinitionId(processDefinition.getId());

    CrossVector<ProcessStep> startSteps = processDefinition.getStartSteps();
    if (startSteps.size() == 1) {
      treeNode.setProcessStepId(startSteps.get(0).getId());
    } else {
      treeNode.setMultipleStartActivities(true);
      treeNode.setOpen(true);

      List<TreeNode> childNodes = treeNode.getChildNodes();
      for (ProcessStep startStep : startSteps) {
        ProcessDefinitionNode stepNode = new ProcessDefinitionNode();
        stepNode.setProcessDefinitionId(processDefinition.getId());
        stepNode.setProcessStepId(startStep.getId());
        stepNode.setNodeText(startStep.getDisplayString());
        stepNode.setNodeImageId(2);

        childNodes.add(stepNode);
      }

      // Only the children are sorted here; the top-level definition nodes are sorted by the caller
      // once all environments have been added.
      CubeHelper.sortListOfTreeNodes(webSession, childNodes);
    }
    return treeNode;
  }

  /**
   * Collects the distinct archive classes of the given environments in first-seen order. A class
   * is kept only if it is non-null, passes the content check, is not already in the result by
   * equals, and has at least one assigned database ID. Null environments and environments with a
   * null class array are skipped.
   */
  private static List<IArchiveClass> getArchiveClassesForFilingEnvironments(List<IFilingEnvironment> filingEnvironments, boolean pbcrRecordKeepingScenario) {
    List<IArchiveClass> foundArchiveClasses = new ArrayList<>();

    for (IFilingEnvironment filingEnvironment : filingEnvironments) {
      if (filingEnvironment != null && filingEnvironment.getArchiveClasses() != null) {
        for (IArchiveClass iArchiveClass : filingEnvironment.getArchiveClasses()) {
          if (iArchiveClass != null && isArchiveClassAllowedBasedOnContent(iArchiveClass, pbcrRecordKeepingScenario) && !foundArchiveClasses.contains(iArchiveClass) && iArchiveClass.getAssignedDatabaseIDs().length > 0) {
            foundArchiveClasses.add(iArchiveClass);
          }
        }
      }
    }
    return foundArchiveClasses;
  }

  /**
   * With the flag false, every class passes. With it true, a class passes only if its preferred
   * content type is neither 1 nor 3; since && binds tighter than ||, the expression reads as
   * not-flag or (type is not 1 and type is not 3). Example: flag true and type 3 gives false,
   * while flag true and type 2 gives true.
   */
  private static boolean isArchiveClassAllowedBasedOnContent(IArchiveClass archiveClass, boolean pbcrRecordKeepingScenario) {
    return !pbcrRecordKeepingScenario || 1 != archiveClass.getPreferredContentType() && 3 != archiveClass.getPreferredContentType();
  }

  /**
   * Maps classes to their IDs, keeping order and duplicates; the fill methods compare against
   * these ID strings rather than the class objects.
   */
  private static List<String> getArchiveClassIds(List<IArchiveClass> archiveClasses) {
    List<String> foundArchiveClassesIds = new ArrayList<>();
    for (IArchiveClass archiveClass : archiveClasses) {
      foundArchiveClassesIds.add(archiveClass.getID());
    }
    return foundArchiveClassesIds;
  }

  /**
   * Like the archive-class collector, but without the content and database-ID checks. Null
   * environments and null folder classes are skipped, and duplicates are removed by equals.
   */
  private static List<IArchiveFolderClass> getArchiveFolderClassesForFilingEnvironments(List<IFilingEnvironment> filingEnvironments) {
    List<IArchiveFolderClass> foundArchiveFolderClasses = new ArrayList<>();
    for (IFilingEnvironment filingEnvironment : filingEnvironments) {
      if (filingEnvironment != null) {
        for (IArchiveFolderClass iArchiveFolderClass : filingEnvironment.getArchiveFolderClasses()) {
          if (iArchiveFolderClass != null) {
            if (!foundArchiveFolderClasses.contains(iArchiveFolderClass)) {
              foundArchiveFolderClasses.add(iArchiveFolderClass);
            }
          }
        }
      }
    }
    return foundArchiveFolderClasses;
  }

  /**
   * Same as getArchiveClassIds, for folder classes.
   */
  private static List<String> getArchiveFolderClassIds(List<IArchiveFolderClass> archiveFolderClasses) {
    List<String> foundArchiveFolderClassesIds = new ArrayList<>();
    for (IArchiveFolderClass archiveFolderClass : archiveFolderClasses) {
      foundArchiveFolderClassesIds.add(archiveFolderClass.getID());
    }
    return foundArchiveFolderClassesIds;
  }

  /**
   * Turns the cached environment objects into the server's full IFilingEnvironment metadata,
   * making one document-server request per cached ID with the session's DMS session. Environments
   * the server returns as null are dropped. With restrictForBatchEnvironment set, only those
   * allowing global usage remain. The order follows the cached array.
   */
  private static List<IFilingEnvironment> getFilingEnvironments(WebSession webSession, FilingEnvironmentObject[] filingEnvironmentsFromCache, boolean restrictForBatchEnvironment) {
    List<IFilingEnvironment> filingEnvironments = new ArrayList<>();
    for (FilingEnvironmentObject filingEnvObject : filingEnvironmentsFromCache) {
      // Get the metadata from BL server
      String filingEnvironmentID = filingEnvObject.getId();
      IFilingEnvironment filingEnvironment = webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironment(filingEnvironmentID, webSession.getDMSSession().getSession());
      if (filingEnvironment != null && (!restrictForBatchEnvironment || filingEnvironment.isGlobalUsageAllowed())) {
        filingEnvironments.add(filingEnvironment);
      }
    }

    return filingEnvironments;
  }

  /**
   * Maps filtered server environments back to the cached client objects by ID. The result follows
   * the cache array's order and holds each cache entry at most once, even if the filtered list
   * repeats an ID. Example: cache [A, B, C] and filtered [C, A, A] give [A, C].
   */
  private static FilingEnvironmentObject[] getFilingEnvironmentsRestriction(List<IFilingEnvironment> filteredFilingEnvironments, FilingEnvironmentObject[] filingEnvironmentsFromCache) {
    List<FilingEnvironmentObject> filteredFilingEnvironmentsFromCache = new ArrayList<>();
    List<String> filteredFilingEnvIds = new ArrayList<>();
    for (IFilingEnvironment filingEnvironment : filteredFilingEnvironments) {
      filteredFilingEnvIds.add(filingEnvironment.getId());
    }
    for (FilingEnvironmentObject filingEnvObject : filingEnvironmentsFromCache) {
      if (filteredFilingEnvIds.contains(filingEnvObject.getId())) {
        filteredFilingEnvironmentsFromCache.add(filingEnvObject);
      }
    }
    return filteredFilingEnvironmentsFromCache.toArray(new FilingEnvironmentObject[0]);
  }

  /**
   * Adds the copy details for the origin document. The tag "-Copy" is always appended, even when
   * the document cannot be loaded. Class ID, index-only flag and annotated-parts flag are set only
   * for a loaded document. Annotation copying is allowed when the class inherits annotations
   * either when copying or when versioning or copying; with no archive class, that flag is not set
   * at all.
   */
  private static void handleCopyDialog(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, StringBuilder resultText) {
    resultText.append("-Copy");

    IDocument docToCopy = BluelineHelper.getDocument(webSession, cubeRequest.getReferencedTabSessionName(), cubeRequest.getOriginDocId());

    if (docToCopy != null) {
      cubeResponse.setOriginDocClassId(docToCopy.getClassID());
      cubeResponse.setCopyDocIndexOnly(docToCopy.isIndexOnly());

      IArchiveClass docArchiveClass = docToCopy.getArchiveClass();

      cubeResponse.setHasDocAnnotatedParts(docToCopy.hasAnnotatedParts());

      if (docArchiveClass != null) {
        cubeResponse.setAnnotationCopyPossible(
            docArchiveClass.getInheritAnnotations() == InheritAnnotations.INHERIT_WHEN_COPYING
                || docArchiveClass.getInheritAnnotations() == InheritAnnotations.INHERIT_WHEN_VERSIONING_OR_COPYING
        );
      }
    }
  }

  /**
   * Default DMS path, driven by the folder and node of the request. It sets the node's default
   * class and builds the allowed database IDs and target classes for that node. Only if that
   * restriction is non-empty does it fill nodes, in one of three ways: folder classes for actions
   * 5, 6 and 13, every cached archive class for quick filing, or otherwise the archive classes of
   * the filtered environments. It always returns false, so the caller always goes on to build the
   * list.
   */
  private static boolean handleDialogViewForDMSDefaultCase(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, HashMap<String, ChoosingDocumentArchiveClass> treeNodes, HashMap<String, ChoosingDocumentArchiveClass> folderClassTreeNodes, FilingEnvironmentObject[] filingEnvironments, boolean restrictForBatchEnvironment) throws EvitaWebException {
    String folderId = cubeRequest.getSourceFolderId();
    String sourceNodeId = cubeRequest.getSourceNodeId();
    // When this is null, the default-class lookup returns an empty ID and the restriction object
    // is left as constructed.
    CubeFolder cubeFolder = webSession.getFolderById(folderId);

    String defaultId = getDefaultArchiveClass(cubeRequest, cubeFolder, sourceNodeId);
    cubeResponse.setDefaultArchiveClassId(defaultId);
    ObjectClassRestrictionObject restrictionObject = new ObjectClassRestrictionObject();
    if (cubeFolder != null) {
      ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(cubeFolder.getFolder(), cubeRequest.getSourceNodeId(), restrictionObject);
      ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(cubeFolder.getFolder(), cubeRequest.getSourceNodeId(), restrictionObject);
    }

    // An empty restriction builds no nodes, leaving both maps empty, so the caller sets no list.
    if (!restrictionObject.isEmptyRestriction()) {
      // Fetched once here and used both for the class lists and as the environment context handed
      // to scripting.
      List<IFilingEnvironment> filteredFilingEnvironments = getFilingEnvironments(webSession, filingEnvironments, restrictForBatchEnvironment);

      // Actions 5, 6 and 13 build folder-class nodes. Any other action in this path builds
      // archive-class nodes.
      if (cubeRequest.getAction() == 5 || cubeRequest.getAction() == 6 || cubeRequest.getAction() == 13) {
        List<IArchiveFolderClass> filteredArchiveFolderClasses = getArchiveFolderClassesForFilingEnvironments(filteredFilingEnvironments);
        filteredArchiveFolderClasses = ObjectClassRestrictionHelper.getAllowedArchiveFolderClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
            restrictionObject.getAllowedDatabaseIds(), filteredArchiveFolderClasses);

        // Scripting gets the list before its IDs are taken, so the nodes reflect the list as it
        // stands after the script call.
        executeOnSelectFolderClassScripting(webSession, cubeFolder, cubeRequest, filteredArchiveFolderClasses);

        List<String> filteredArchiveFolderClassIds = getArchiveFolderClassIds(filteredArchiveFolderClasses);

        // This loop covers the full cached array; the folder-class IDs, taken from the filtered
        // environments, decide which nodes appear.
        for (FilingEnvironmentObject filingEnvObject : filingEnvironments) {
          fillTransferObjectForArchiveFolderClass(filingEnvObject, folderClassTreeNodes, filteredArchiveFolderClassIds);
        }
      } else {
        List<IArchiveClass> filteredArchiveClasses;
        if (cubeRequest.isUseQuickFiling()) {
          // Quick filing starts from every archive class in the metadata cache rather than from
          // the environments, and does not apply the isFilingWithData content check.
          List<IArchiveClass> archiveClasses = Arrays.asList(webSession.getCache().getMetadataCache().getArchiveClasses());
          filteredArchiveClasses = ObjectClassRestrictionHelper.getAllowedArchiveClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
              restrictionObject.getAllowedDatabaseIds(), archiveClasses);

          executeOnSelectDocumentClassScripting(webSession, cubeFolder, cubeRequest, filteredArchiveClasses, filteredFilingEnvironments);

          for (IArchiveClass filteredArchiveClass : filteredArchiveClasses) {
            ArchiveClass clientArchiveClass = EvitaWebObjects.createClientArchiveClass(null, null, webSession, filteredArchiveClass);
            // Quick-filing nodes get no filings and no preselection; only the class itself is
            // listed, one node per class ID.
            treeNodes.computeIfAbsent(clientArchiveClass.getId(), (key) -> {
              return new ChoosingDocumentArchiveClass(clientArchiveClass.getId(), clientArchiveClass.getDisplayName(), clientArchiveClass.getCustomIconID(), clientArchiveClass.getPreferredContentType());
            });
          }
        } else {
          // Now get the underlying archive classes of the filing environments
          filteredArchiveClasses = getArchiveClassesForFilingEnvironments(filteredFilingEnvironments, cubeRequest.isFilingWithData());
          // The node's restriction narrows the classes taken from the environments. Those were
          // already limited by isFilingWithData through the content check, which drops preferred
          // content types 1 and 3 when it is set.
          filteredArchiveClasses = ObjectClassRestrictionHelper.getAllowedArchiveClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
              restrictionObject.getAllowedDatabaseIds(), filteredArchiveClasses);

          executeOnSelectDocumentClassScripting(webSession, cubeFolder, cubeRequest, filteredArchiveClasses, filteredFilingEnvironments);

          // From here on, the cached array holds only entries whose environments survived
          // getFilingEnvironments. Environments the server did not return, or that fail the
          // global-usage check, therefore never appear as filings.
          filingEnvironments = getFilingEnvironmentsRestriction(filteredFilingEnvironments, filingEnvironments);

          List<String> filteredArchiveClassIds = getArchiveClassIds(filteredArchiveClasses);

          for (FilingEnvironmentObject filingEnvObject : filingEnvironments) {
            // When restricting, batch environments are skipped as well, on top of the global-usage
            // check already applied.
            if (!restrictForBatchEnvironment || !filingEnvObject.isBatchEnvironment()) {
              fillTransferObjectForArchiveClass(filingEnvObject, treeNodes, filteredArchiveClassIds);
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Gives scripting a chance to act on the allowed document classes. The folder's record scripting
   * takes precedence: for quick filing its quick-filing hook receives only the classes, otherwise
   * it also receives the environments, and both receive the request's folder node. Global
   * scripting runs only when there is no record scripting, the action is 14 and the session has
   * global scripting; it gets the navigation tile definition and action built from the request. In
   * every other case no hook runs.
   */
  private static void executeOnSelectDocumentClassScripting(WebSession webSession, CubeFolder cubeFolder, SelectFilingEnvironmentViewRequest cubeRequest, List<IArchiveClass> filteredArchiveClasses, List<IFilingEnvironment> filteredFilingEnvironments) throws EvitaWebException {
    RecordScripting recordScripting = null;

    if (cubeFolder != null) {
      recordScripting = cubeFolder.getRecordScripting();
    }

    if (recordScripting != null) {
      if (cubeRequest.isUseQuickFiling()) {
        recordScripting.onSelectDocumentClassForQuickFiling(filteredArchiveClasses, cubeFolder.getFolder().getNodeByID(cubeRequest.getSourceNodeId()));
      } else {
        recordScripting.onSelectDocumentClass(filteredFilingEnvironments, filteredArchiveClasses, cubeFolder.getFolder().getNodeByID(cubeRequest.getSourceNodeId()));
      }
    } else if (cubeRequest.getAction() == 14 && webSession.getGlobalScripting() != null) {
      NavigationTileContext navigationTileContext = CreationContextFactory.createNavigationTileContext(webSession, cubeRequest.getNavigationTileInformation());
      webSession.getGlobalScripting().onSelectDocumentClass(filteredFilingEnvironments, filteredArchiveClasses, navigationTileContext.getNavigationTileDefinition(), navigationTileContext.getNavigationTileAction());
    }
  }

  /**
   * Folder-class counterpart. Record scripting runs first; otherwise, for action 13, global
   * scripting is called through onSelectRecordClass with the navigation tile context.
   */
  private static void executeOnSelectFolderClassScripting(WebSession webSession, CubeFolder cubeFolder, SelectFilingEnvironmentViewRequest cubeRequest, List<IArchiveFolderClass> filteredArchiveClasses) throws EvitaWebException {
    RecordScripting recordScripting = null;

    if (cubeFolder != null) {
      recordScripting = cubeFolder.getRecordScripting();
    }

    if (recordScripting != null) {
      recordScripting.onSelectFolderClass(filteredArchiveClasses, cubeFolder.getFolder().getNodeByID(cubeRequest.getSourceNodeId()));
    } else if (cubeRequest.getAction() == 13 && webSession.getGlobalScripting() != null) {
      NavigationTileContext navigationTileContext = CreationContextFactory.createNavigationTileContext(webSession, cubeRequest.getNavigationTileInformation());
      webSession.getGlobalScripting().onSelectRecordClass(filteredArchiveClasses, navigationTileContext.getNavigationTileDefinition(), navigationTileContext.getNavigationTileAction());
    }
  }

  /**
   * Directory counterpart of the DMS default path. Its default class comes from the directory's
   * auto-archive settings and its restriction from the directory node. It fills only archive-class
   * nodes, with no quick-filing branch and no scripting call. It always returns false.
   */
  private static boolean handleDialogViewForDirectoryDefaultCase(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, HashMap<String, ChoosingDocumentArchiveClass> treeNodes, FilingEnvironmentObject[] filingEnvironments, boolean batchEnvironment) {
    String directoryId = cubeRequest.getSourceDirectoryId();
    String sourceNodeId = cubeRequest.getSourceNodeId();
    DirectorySessionObject directory = webSession.getCache().getDirectory(directoryId);
    // A missing directory is passed on as null, which yields an empty default ID.
    String defaultId = getDefaultArchiveClassForDirectory(directory != null ? directory.getIDirectoryObject() : null, sourceNodeId);
    cubeResponse.setDefaultArchiveClassId(defaultId);

    ObjectClassRestrictionObject restrictionObject = new ObjectClassRestrictionObject();
    if (directory != null) {
      ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(directory.getIDirectoryObject(), cubeRequest.getSourceNodeId(), restrictionObject);
      ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(directory.getIDirectoryObject(), cubeRequest.getSourceNodeId(), restrictionObject);
    }

    if (!restrictionObject.isEmptyRestriction()) {
      List<IFilingEnvironment> filteredFilingEnvironments = getFilingEnvironments(webSession, filingEnvironments, batchEnvironment);

      // Now get the underlying archive classes of the filing environments
      List<IArchiveClass> filteredArchiveClasses = getArchiveClassesForFilingEnvironments(filteredFilingEnvironments, cubeRequest.isFilingWithData());
      filteredArchiveClasses = ObjectClassRestrictionHelper.getAllowedArchiveClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
          restrictionObject.getAllowedDatabaseIds(), filteredArchiveClasses);

      filingEnvironments = getFilingEnvironmentsRestriction(filteredFilingEnvironments, filingEnvironments);

      List<String> filteredArchiveClassIds = getArchiveClassIds(filteredArchiveClasses);

      for (FilingEnvironmentObject filingEnvObject : filingEnvironments) {
        if (!batchEnvironment || !filingEnvObject.isBatchEnvironment()) {
          fillTransferObjectForArchiveClass(filingEnvObject, treeNodes, filteredArchiveClassIds);
        }
      }
    }

    return false;
  }

  /**
   * Returns the default target class ID of the request's node. The result is an empty string when
   * there is no folder, no folder nodes, no source node ID, no matching node or no default class.
   * For a folder drop, the lookup first climbs from the node: it moves to the parent while the
   * node is local and has one. Example: a local node under a local parent under a non-local
   * grandparent takes the grandparent's default, while a local root stays where it is.
   */
  private static String getDefaultArchiveClass(SelectFilingEnvironmentViewRequest cubeRequest, CubeFolder cubeFolder, String sourceNodeId) {
    String defaultId = "";

    if (cubeFolder != null && cubeFolder.getNodes() != null) {
      if (sourceNodeId != null && !sourceNodeId.isEmpty()) {
        INode node = CubeFolder.findNode(cubeFolder.getNodes(), sourceNodeId);

        if (cubeRequest.isHasFolderDrop()) {
          while(node != null && node.isLocal() && node.getParent() != null) {
            node = (INode) node.getParent();
          }
        }

        if (node != null && node.getDefaultTargetClass() != null) {
          defaultId = node.getDefaultTargetClass().getID();
        }
      }
    }

    return defaultId;
  }

  /**
   * When auto-archiving is enabled and the source node exists in the directory, returns the
   * archive class ID from the directory type's auto-archive settings. The node matters only for
   * that existence check, so every existing node gives the same ID. Otherwise the result is an
   * empty string.
   */
  private static String getDefaultArchiveClassForDirectory(IDirectoryObject directoryObject, String sourceNodeId) {
    String defaultId = "";

    if (directoryObject != null && directoryObject.getDirectoryType().getAutoArchiveSettings().isAutoArchiveEnabled()) {
      if (sourceNodeId != null && !sourceNodeId.isEmpty()) {
        if (directoryObject.getNodeByID(sourceNodeId) != null) {
          defaultId = directoryObject.getDirectoryType().getAutoArchiveSettings().getArchiveClassID();
        }
      }
    }
    return defaultId;
  }

  /**
   * Path for filing into the process instance of a work item. The tag "-ImportDocInPI" is appended
   * before any check. If the process definition's checkRights(8L) fails, nothing is filled and
   * false is returned. Global scripting may then take over: if it chooses not to open the dialog,
   * true is returned and the caller builds no list. Otherwise the object links decide which
   * environments and classes are offered. These come from the current step, or from the active
   * definition version when the step's filter is 2.
   */
  private static boolean handleDialogViewForDMSWithSourceWorkItem(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, HashMap<String, ChoosingDocumentArchiveClass> treeNodes, HashMap<String, ChoosingDocumentArchiveClass> folderClassTreeNodes, FilingEnvironmentObject[] filingEnvironments, StringBuilder resultText) throws EvitaWebException {
    try {
      String sourceWorkItemId = cubeRequest.getSourceWorkItemId();

      GlobalScripting globalScripting = webSession.getGlobalScripting();
      WorkitemTabSessionObject workitemTab = WorkitemTabSessionObject.getWorkitemSessionObject(webSession, sourceWorkItemId);
      IWFWorkItem workItem = workitemTab.getWorkItem();

      cubeResponse.setSourceWorkItemId(sourceWorkItemId);
      resultText.append("-ImportDocInPI");

      IWFProcessDefinition processDefinition = workItem.getProcessInstance().getProcessDefinition();

      // A null process definition counts as having no rights, which also ensures processDefinition
      // is non-null in everything below.
      boolean hasRightsForWorkItem = false;
      if (processDefinition != null) {
        hasRightsForWorkItem = processDefinition.checkRights(8L);
      }
      if (!hasRightsForWorkItem) {
        return false;
      }

      if (globalScripting != null) {
        // The operation type is derived from the request's action code. The default class and
        // environment that scripting leaves on this object are copied into the response whatever
        // the script decides about showing the dialog.
        ISelectArchiveClass scriptingObject = new SelectArchiveDocumentClassObject(FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(cubeRequest.getAction()));
        boolean open = globalScripting.onChooseArchiveClass(scriptingObject, workItem);
        cubeResponse.setShowDialog(open);
        cubeResponse.setDefaultArchiveClassId(scriptingObject.getArchiveClassId());
        cubeResponse.setDefaultFilingEnvironmentId(scriptingObject.getFilingEnvironmentId());

        if (!open) {
          return true;
        }
      }

      // processDefinition is non-null here because of the rights check, but the active version may
      // still be null, which disables the version fallbacks below.
      IWFProcessDefinitionVersion processDefinitionVersion = processDefinition.getProcessDefinitionVersions().getActiveVersion();

      IWFProcessStep processStep = workItem.getCurrentProcessStep();
      boolean allowAllArchiveClasses = true;
      IWFObjectLinks objectLinks = processStep.getObjectLinks();
      List<String> archiveClasses = new ArrayList<>();
      boolean allowAllDocuments = true;
      List<String> documents = new ArrayList<>();
      // Starts at 1. If the step has no object links it stays 1, so the check after the document
      // filter returns false with no nodes filled.
      long filterArchiveClasses = 1L;

      if (objectLinks != null) {
        filterArchiveClasses = objectLinks.getFilter(1L);

        // Filter value 2 on the step switches to the active version's links, provided there is an
        // active version; the version's filter then decides.
        if (filterArchiveClasses == 2L && processDefinitionVersion != null) {
          objectLinks = processDefinitionVersion.getObjectLinks();
          filterArchiveClasses = objectLinks.getFilter(1L);
        }

        // Value 1 clears the allow-all flag and leaves the list empty. Value 3 collects the IDs of
        // links of item type 1. Any other value leaves allow-all set. Value 3 with no type-1 link
        // also keeps allow-all, because the flag is cleared only when an item is added.
        if (filterArchiveClasses == 1L) {
          allowAllArchiveClasses = false;
        } else if (filterArchiveClasses == 3L && objectLinks != null) {
          long linksCount = objectLinks.getCount();

          for(long i = 0L; i < linksCount; ++i) {
            if (objectLinks.getItemType(i) == 1 && objectLinks.getItem(i) != null) {
              archiveClasses.add(objectLinks.getItem(i));
              allowAllArchiveClasses = false;
            }
          }
        }
      }

      long filterDocuments = 1L;
      // The document filter is evaluated only when the class filter did not come out as 1. It
      // starts again from the step's own links, then falls back to the active version in the same
      // way.
      if (filterArchiveClasses != 1L) {
        objectLinks = processStep.getObjectLinks();
        filterDocuments = objectLinks.getFilter(2L);

        if (filterDocuments == 2L && processDefinitionVersion != null) {
          objectLinks = processDefinitionVersion.getObjectLinks();
          filterDocuments = objectLinks.getFilter(2L);
        }

        // Same three cases as for the class filter, applied to links of item type 2.
        if (filterDocuments == 1L) {
          allowAllDocuments = false;
        } else if (filterDocuments == 3L && objectLinks != null) {
          long linksCount = objectLinks.getCount();

          for(long i = 0L; i < linksCount; ++i) {
            if (objectLinks.getItemType(i) == 2 && objectLinks.getItem(i) != null) {
              documents.add(objectLinks.getItem(i));
              allowAllDocuments = false;
            }
          }
        }
      }

      // Either filter at 1 ends the method with both maps untouched.
      if (filterArchiveClasses == 1L || filterDocuments == 1L) {
        return false;
      }

      FilingEnvironmentObject[] foundFilingEnvironments = filingEnvironments;
      // An environment passes when the class filter allowed all, or when the collected list
      // contains its ID. The list and flag gathered from item-type-2 links then limit the classes
      // inside it. Action 6 fills the folder-class map; any other action fills the archive-class
      // map.
      for (FilingEnvironmentObject filingEnv : foundFilingEnvironments) {
        String filingEnvId = filingEnv.getId();
        if (allowAllArchiveClasses || archiveClasses.contains(filingEnvId)) {
          if (cubeRequest.getAction() == 6) {
            fillTransferObjectForDMSWithSourceWorkItemForArchiveFolderClass(filingEnv, documents, allowAllDocuments, folderClassTreeNodes);
          } else {
            fillTransferObjectForDMSWithSourceWorkItemForArchiveClass(filingEnv, documents, allowAllDocuments, treeNodes);
          }
        }
      }
    } catch (BpmLineException e) {
      throw new EvitaWebException(e);
    }

    return false;
  }

  /**
   * Lets global scripting pick a process definition before the workflow dialog opens. Action 4
   * uses the request's folder and node. Action 3 uses the workbasket and, separately, the search
   * dialog with its selected documents. Other actions call no hook. When a hook ran, its chosen
   * process and environment become the response defaults; if it also hid the dialog, the operation
   * tag is appended and true is returned, so the caller skips the tree.
   */
  private static boolean handleWorkflowGlobalScripting(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse, SelectFilingEnvironmentViewRequest cubeRequest, StringBuilder resultText, GlobalScripting globalScripting) throws EvitaWebException {
    String operation = "";
    ISelectProcessDefinition scriptingObject = null;
    if (cubeRequest.getAction() == 4) {
      operation = "WI_ARCHIVE_IN_RECORD";

      String folderId = cubeRequest.getSourceFolderId();
      String sourceNodeId = cubeRequest.getSourceNodeId();
      CubeFolder cubeFolder = webSession.getFolderById(folderId);
      // With no folder, no hook runs, scriptingObject stays null and false is returned.
      if (cubeFolder != null) {
        INode node = CubeFolder.findNode(cubeFolder.getNodes(), sourceNodeId);

        scriptingObject = new SelectProcessDefinitionScriptingObject(FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(cubeRequest.getAction()));
        boolean open = globalScripting.onChooseProcessDefinition(scriptingObject, cubeFolder.getFolder(), node);

        cubeResponse.setShowDialog(open);
      }
    } else if (cubeRequest.getAction() == 3) {
      operation = "NEW_PI";
      String workbasketId = cubeRequest.getSourceWorkbasketId();
      if (workbasketId != null && !"".equals(workbasketId)) {
        operation = "NEW_PI_INWORKBASKET";

        try {
          IWFWorkBasket workbasket = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemByGUID(workbasketId);
          if (workbasket != null) {
            scriptingObject = new SelectProcessDefinitionScriptingObject(FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(cubeRequest.getAction()));
            boolean open = globalScripting.onChooseProcessDefinition(scriptingObject, workbasket);
            cubeResponse.setShowDialog(open);
          }
        } catch (BpmLineException e) {
          throw new EvitaWebException(e);
        }
      }

      // Checked after the workbasket branch, not instead of it. If both IDs are present, both
      // hooks run, and the search dialog's scripting object, show-dialog value and operation tag
      // replace the workbasket's.
      String searchObjectId = cubeRequest.getSourceSearchDlgId();
      if (searchObjectId != null && !"".equals(searchObjectId)) {
        operation = "NEW_PI_WITHPREDEFINED_DOCUMENTIDS";

        SearchComponent searchDialog = (SearchComponent) webSession.getMaskById(cubeRequest.getOpenerTabSessionName());
        if (searchDialog != null) {
          scriptingObject = new SelectProcessDefinitionScriptingObject(FilingEnvironmentScripting.FilingOperationType.getFilingOperationType(cubeRequest.getAction()));
          boolean open = globalScripting.onChooseProcessDefinition(scriptingObject, searchDialog.getId(), cubeRequest.getSelectedDocuments());
          cubeResponse.setShowDialog(open);
        }
      }
    }

    if (scriptingObject != null) {
      cubeResponse.setDefaultProcessId(scriptingObject.getProcessDefinitionId());
      cubeResponse.setDefaultFilingEnvironmentId(scriptingObject.getFilingEnvironmentId());

      // Reads back the show-dialog value that the hook which ran last set on the response.
      if (!cubeResponse.ifShowDialog()) {
        resultText.append(operation);
        return true;
      }
    }

    return false;
  }

  /**
   * Fills the filing-environment dialog for a document related to an origin document; nothing is
   * set if the origin document cannot be loaded. The context is chosen in the order task, folder,
   * directory, then global. Each context restricts the environments to those holding the
   * document's archive class under its own rules, and its scripting may adjust the dialog. If
   * scripting ran, its visibility, selected environment and follow-up action go into the response.
   * The remaining possible environments then become checkbox nodes, with the default environment
   * checked.
   */
  public static void handleSelectFilingEnvironmentDialogViewForRelatedDocument(WebSession webSession, SelectFilingEnvironmentViewResponse cubeResponse,
                                                                      SelectFilingEnvironmentViewRequest cubeRequest) throws EvitaWebException {
    IDocument docToCopy = BluelineHelper.getDocument(webSession, cubeRequest.getReferencedTabSessionName(), cubeRequest.getOriginDocId());

    if (docToCopy != null) {
      cubeResponse.setOriginDocClassId(docToCopy.getClassID());

      IArchiveClass docArchiveClass = docToCopy.getArchiveClass();

      FilingEnvironmentObject[] filingEnvironments = webSession.getCache().getMetadataCache().getFilingEnvironments();

      FilingEnvironmentSelectionDialog scriptingObject = null;
      ScriptingBase scriptingBase = null;
      CubeTaskObject taskTabSession = CubeTaskObject.getTaskSessionObject(webSession, cubeRequest.getSourceTaskId());
      CubeFolder cubeFolder = webSession.getFolderById(cubeRequest.getSourceFolderId());
      DirectorySessionObject directory = webSession.getCache().getDirectory(cubeRequest.getSourceDirectoryId());
      List<IFilingEnvironment> allowedFilingEnvs = new ArrayList<>();

      if (taskTabSession != null) {
        allowedFilingEnvs.addAll(restrictFilingEnvironmentsForRelatedDocumentInTask(webSession, docArchiveClass, taskTabSession, filingEnvironments,
                cubeRequest.isFilingWithData(), cubeRequest.isUseQuickFiling()));
        scriptingObject = createDialogOptionsForRelatedDocumentInTask(docToCopy, allowedFilingEnvs, taskTabSession);
        scriptingBase = taskTabSession.getScripting();
      } else if (cubeFolder != null) {
        allowedFilingEnvs.addAll(restrictFilingEnvironmentsForRelatedDocumentInFolder(webSession, docArchiveClass, cubeFolder, filingEnvironments,
                cubeRequest.getSourceNodeId()));
        scriptingObject = createDialogOptionsForRelatedDocumentInFolder(docToCopy, allowedFilingEnvs, cubeFolder);
        scriptingBase = cubeFolder.getRecordScripting();
      } else if (directory != null) {
        allowedFilingEnvs.addAll(restrictFilingEnvironmentsForRelatedDocumentInDirectory(webSession, docArchiveClass, directory, filingEnvironments,
                cubeRequest.getSourceNodeId()));
        scriptingObject = createDialogOptionsForRelatedDocumentInDirectory(docToCopy, allowedFilingEnvs, directory);
        scriptingBase = directory.getScripting();
      } else {
        allowedFilingEnvs.addAll(restrictFilingEnvironmentsForRelatedDocument(webSession, docArchiveClass, filingEnvironments));
        GlobalScripting globalScripting = webSession.getGlobalScripting();
        scriptingObject = createDialogOptionsForRelatedDocument(docToCopy, allowedFilingEnvs, globalScripting);
        scriptingBase = globalScripting;

      }

      // scriptingObject is never null here, since every branch above assigns one.
      // isScriptingActive is true only when the chosen context had scripting to call.
      if (scriptingObject.isScriptingActive()) {

        // open dialog
        cubeResponse.setShowDialog(scriptingObject.isVisible());
        // select filing environment
        if (scriptingObject.getSelectedFilingEnvironment() != null) {
          cubeResponse.setDefaultFilingEnvironmentId(scriptingObject.getSelectedFilingEnvironment().getId());
        }

        // collect additional scripting actions
        ScriptingActionObject scriptingAction = new ScriptingActionObject();
        // The action view is built against the scripting base of the same context that produced
        // the action.
        scriptingAction.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, cubeRequest.getReferencedTabSessionName(), scriptingBase, scriptingObject.getScriptingAction(), null));
        cubeResponse.setScriptingAction(scriptingAction);
      }

      // fill filing environment dialog
      if (!scriptingObject.getPossibleFilingEnvironments().isEmpty()) {
        cubeResponse.setFilingListForDMSType(createTreeNodes(webSession, getFilingEnvironmentsRestriction(scriptingObject.getPossibleFilingEnvironments(), filingEnvironments), cubeResponse.getDefaultFilingEnvironmentId()));
      }
    }
  }

  /**
   * Wraps the allowed environments in a dialog object. If the task has scripting, the script
   * handles the related-document choice, the returned action is stored and the object is marked
   * active. Without task scripting, the object stays inactive and only carries the environments.
   */
  private static FilingEnvironmentSelectionDialog createDialogOptionsForRelatedDocumentInTask(IDocument docToCopy, List<IFilingEnvironment> filingEnvironments, CubeTaskObject cubeTask) throws EvitaWebException {
    FilingEnvironmentSelectionDialog scriptingObject = new FilingEnvironmentSelectionDialog();
    scriptingObject.setPossibleFilingEnvironments(filingEnvironments);
    TaskScripting taskScripting = cubeTask.getScripting();
    if (taskScripting != null) {
      scriptingObject.setScriptingAction(taskScripting.onChooseFilingEnvironmentForRelatedDocument(scriptingObject, docToCopy));
      scriptingObject.setScriptingActive(true);
    }
    return scriptingObject;
  }

  /**
   * Same pattern as the task variant, using the folder's record scripting.
   */
  private static FilingEnvironmentSelectionDialog createDialogOptionsForRelatedDocumentInFolder(IDocument docToCopy,
                                                                                                List<IFilingEnvironment> filingEnvironments,
                                                                                                CubeFolder cubeFolder) throws EvitaWebException {
    FilingEnvironmentSelectionDialog scriptingObject = new FilingEnvironmentSelectionDialog();
    scriptingObject.setPossibleFilingEnvironments(filingEnvironments);
    RecordScripting folderScripting = cubeFolder.getRecordScripting();
    if (folderScripting != null) {
      scriptingObject.setScriptingAction(folderScripting.onChooseFilingEnvironmentForRelatedDocument(scriptingObject, docToCopy));
      scriptingObject.setScriptingActive(true);
    }
    return scriptingObject;
  }

  /**
   * Same pattern as the task variant, using the directory's scripting.
   */
  private static FilingEnvironmentSelectionDialog createDialogOptionsForRelatedDocumentInDirectory(IDocument docToCopy, List<IFilingEnvironment> filingEnvironments, DirectorySessionObject directorySessionObject) throws EvitaWebException {
    FilingEnvironmentSelectionDialog scriptingObject = new FilingEnvironmentSelectionDialog();
    scriptingObject.setPossibleFilingEnvironments(filingEnvironments);
    DirectoryScripting directoryScripting = directorySessionObject.getScripting();
    if (directoryScripting != null) {
      scriptingObject.setScriptingAction(directoryScripting.onChooseFilingEnvironmentForRelatedDocument(scriptingObject, docToCopy));
      scriptingObject.setScriptingActive(true);
    }
    return scriptingObject;
  }

  /**
   * Same pattern as the task variant, using global scripting; a session without global scripting
   * leaves the object inactive.
   */
  private static FilingEnvironmentSelectionDialog createDialogOptionsForRelatedDocument(IDocument docToCopy, List<IFilingEnvironment> filingEnvironments, GlobalScripting globalScripting) throws EvitaWebException {
    FilingEnvironmentSelectionDialog scriptingObject = new FilingEnvironmentSelectionDialog();
    scriptingObject.setPossibleFilingEnvironments(filingEnvironments);
    if (globalScripting != null) {
      scriptingObject.setScriptingAction(globalScripting.onChooseFilingEnvironmentForRelatedDocument(scriptingObject, docToCopy));
      scriptingObject.setScriptingActive(true);
    }
    return scriptingObject;
  }

  /**
   * Restricts the globally usable filing environments to those containing the document's archive class.
   */
  private static List<IFilingEnvironment> restrictFilingEnvironmentsForRelatedDocument(WebSession evitaWebSession,
                                                                                      IArchiveClass docArchiveClass,
                                                                                      FilingEnvironmentObject[] filingEnvironments) {
    // Passing true keeps only environments allowed for global usage; each cached environment costs
    // one server lookup.
    List<IFilingEnvironment> allowedFilingEnvs = new ArrayList<>();
    List<IFilingEnvironment> fillFilingEnvs = getFilingEnvironments(evitaWebSession, filingEnvironments, true);
    Collection<? extends IFilingEnvironment> filteredFilingEnvironments = getAllowedFilingEnvironmentsForArchiveClass(fillFilingEnvs, docArchiveClass);
    allowedFilingEnvs.addAll(filteredFilingEnvironments);
    return allowedFilingEnvs;
  }

  /**
   * Task context. BpmHelperForCSB fills the environment list and the restricted class list for the
   * task; the data and quick-filing flags are passed through, and a fresh StringBuilder is given
   * whose content is not read. retainAll then keeps only entries equal to the document's class,
   * and the task's target restriction is applied. Environments are offered only if exactly one
   * class survives, and then only those listing that class ID.
   */
  private static List<IFilingEnvironment> restrictFilingEnvironmentsForRelatedDocumentInTask(WebSession webSession, IArchiveClass docArchiveClass,
                                                                                             CubeTaskObject taskSessionObject, FilingEnvironmentObject[] filingEnvironments,
                                                                                             boolean fillPbcrEnvironments, boolean recordsManagement) {
    List<IFilingEnvironment> allowedFilingEnvs = new ArrayList<>();
    List<IFilingEnvironment> fillFilingEnvs = new ArrayList<IFilingEnvironment>();
    List<IArchiveClass> restrictedArchiveClasses = new ArrayList<IArchiveClass>();
    BpmHelperForCSB.initializeFilingEnvironmentsAndArchiveClasses(webSession, taskSessionObject, filingEnvironments, fillFilingEnvs, restrictedArchiveClasses, fillPbcrEnvironments, recordsManagement, new StringBuilder());
    List<IArchiveClass> filteredClasses = new ArrayList<IArchiveClass>();
    filteredClasses.add(docArchiveClass);
    restrictedArchiveClasses.retainAll(filteredClasses);
    List<IArchiveClass> allowedArchiveClasses = BpmHelperForCSB.getAllowedArchiveClassesByTargetRestriction(taskSessionObject, restrictedArchiveClasses);
    // The check is for exactly one, not at least one: an empty result, or more than one surviving
    // entry, offers no environment.
    boolean archiveClassAllowed = allowedArchiveClasses.size() == 1;
    if (archiveClassAllowed) {
      Collection<? extends IFilingEnvironment> filteredFilingEnvironments = getAllowedFilingEnvironmentsForArchiveClass(fillFilingEnvs, docArchiveClass);
      allowedFilingEnvs.addAll(filteredFilingEnvironments);
    }
    return allowedFilingEnvs;
  }

  /**
   * Folder context. The document's class, on its own, must survive the node's database-ID and
   * target-class restriction, and an empty restriction offers nothing. Unlike the directory and
   * global variants, the environments are fetched without the global-usage filter.
   */
  private static List<IFilingEnvironment> restrictFilingEnvironmentsForRelatedDocumentInFolder(WebSession evitaWebSession, IArchiveClass docArchiveClass,
                                                                                               CubeFolder cubeFolder, FilingEnvironmentObject[] filingEnvironments,
                                                                                               String sourceNodeId) {
    List<IFilingEnvironment> allowedFilingEnvs = new ArrayList<>();
    ObjectClassRestrictionObject restrictionObject = new ObjectClassRestrictionObject();
    if (cubeFolder != null) {
      ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(cubeFolder.getFolder(), sourceNodeId, restrictionObject);
      ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(cubeFolder.getFolder(), sourceNodeId, restrictionObject);
    }

    if (!restrictionObject.isEmptyRestriction()) {
      // Check if document class is allowed
      List<IArchiveClass> filteredArchiveClasses = new ArrayList<IArchiveClass>();
      filteredArchiveClasses.add(docArchiveClass);
      filteredArchiveClasses = ObjectClassRestrictionHelper.getAllowedArchiveClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
              restrictionObject.getAllowedDatabaseIds(), filteredArchiveClasses);
      boolean archiveClassAllowed = filteredArchiveClasses.size() == 1;

      // Restrict filing environments by this archive class
      if (archiveClassAllowed) {
        List<IFilingEnvironment> fillFilingEnvs = getFilingEnvironments(evitaWebSession, filingEnvironments, false);
        Collection<? extends IFilingEnvironment> filteredFilingEnvironments = getAllowedFilingEnvironmentsForArchiveClass(fillFilingEnvs, docArchiveClass);
        allowedFilingEnvs.addAll(filteredFilingEnvironments);
      }
    }
    return allowedFilingEnvs;
  }

  /**
   * Directory context. Uses the same checks as the folder variant, but the environments must also
   * allow global usage.
   */
  private static Collection<? extends IFilingEnvironment> restrictFilingEnvironmentsForRelatedDocumentInDirectory(WebSession evitaWebSession,
                                                                                                                  IArchiveClass docArchiveClass,
                                                                                                                  DirectorySessionObject directorySessionObject,
                                                                                                                  FilingEnvironmentObject[] filingEnvironments,
                                                                                                                  String sourceNodeId) {
    List<IFilingEnvironment> allowedFilingEnvs = new ArrayList<>();
    ObjectClassRestrictionObject restrictionObject = new ObjectClassRestrictionObject();
    if (directorySessionObject != null) {
      ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(directorySessionObject.getIDirectoryObject(), sourceNodeId, restrictionObject);
      ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(directorySessionObject.getIDirectoryObject(), sourceNodeId, restrictionObject);
    }

    if (!restrictionObject.isEmptyRestriction()) {
      // Check if document class is allowed
      List<IArchiveClass> filteredArchiveClasses = new ArrayList<IArchiveClass>();
      filteredArchiveClasses.add(docArchiveClass);
      filteredArchiveClasses = ObjectClassRestrictionHelper.getAllowedArchiveClassesWithDatabaseIdList(restrictionObject.getAllowedTargetClasses(),
              restrictionObject.getAllowedDatabaseIds(), filteredArchiveClasses);
      boolean archiveClassAllowed = filteredArchiveClasses.size() == 1;

      // Restrict filing environments by this archive class
      if (archiveClassAllowed) {
        List<IFilingEnvironment> fillFilingEnvs = getFilingEnvironments(evitaWebSession, filingEnvironments, true);
        Collection<? extends IFilingEnvironment> filteredFilingEnvironments = getAllowedFilingEnvironmentsForArchiveClass(fillFilingEnvs, docArchiveClass);
        allowedFilingEnvs.addAll(filteredFilingEnvironments);
      }
    }
    return allowedFilingEnvs;
  }

  /**
   * Keeps the environments that list a class with the same ID string as the given class. There is
   * no break after a match, so an environment listing that ID twice is added twice; mapping
   * through getFilingEnvironmentsRestriction later reduces it to one node.
   */
  private static Collection<? extends IFilingEnvironment> getAllowedFilingEnvironmentsForArchiveClass(List<IFilingEnvironment> filterFilingEnvs, IArchiveClass archiveClass) {
    List<IFilingEnvironment> filteredFilingEnvironments = new ArrayList<IFilingEnvironment>();
    for (IFilingEnvironment filingEnv : filterFilingEnvs) {
      IArchiveClass[] filterArchiveClasses = filingEnv.getArchiveClasses();
      for (IArchiveClass filerArchiveClass : filterArchiveClasses) {
        if (filerArchiveClass.getID().equals(archiveClass.getID())) {
          filteredFilingEnvironments.add(filingEnv);
        }
      }
    }
    return filteredFilingEnvironments;
  }

  /**
   * Create a tree node representation with all filing environments.
   */
  private static List<TreeNode> createTreeNodes(WebSession session, FilingEnvironmentObject[] filingEnvironments, String selectedFilingEnvironmentId) {
    List<TreeNode> filingEnvironmentTreeNodes = new ArrayList<>();
    for (FilingEnvironmentObject filingEnvObjects : filingEnvironments) {
      FilingEnvironmentTreeNode filingEnvTreeNode = new FilingEnvironmentTreeNode();
      filingEnvTreeNode.setNodeId(filingEnvObjects.getId());
      filingEnvTreeNode.setNodeText(filingEnvObjects.getDisplayName());
      filingEnvTreeNode.setNodeCustomIconId(filingEnvObjects.getCustomIconID());
      filingEnvTreeNode.setBatchEnvironment(filingEnvObjects.isBatchEnvironment());

      // Only a node whose ID equals the selected ID is checked; a null or empty selection leaves
      // every checkbox unchecked.
      if (isNodePreselected(filingEnvObjects.getId(), selectedFilingEnvironmentId)) {
        filingEnvTreeNode.setCheckboxChecked(true);
      }

      filingEnvironmentTreeNodes.add(filingEnvTreeNode);
    }

    if (!filingEnvironmentTreeNodes.isEmpty()) {
      // These nodes are not ChoosingDocumentArchiveClass instances, so sortTreeNodes only sorts
      // the list itself.
      sortTreeNodes(session, filingEnvironmentTreeNodes);
    }
    return filingEnvironmentTreeNodes;
  }

  /**
   * Checks whether the filing environment is the selected one (if any).
   */
  private static boolean isNodePreselected(String filingEnvId, String selectedFilingEnvironmentrId) {
    // Null and empty selections never match, even against an environment whose own ID is empty.
    return (selectedFilingEnvironmentrId != null) && !selectedFilingEnvironmentrId.isEmpty()
            && selectedFilingEnvironmentrId.equals(filingEnvId);
  }
}
