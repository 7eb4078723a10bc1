/*
 * Keeps per-session state for drawing a workflow task diagram: a cache from task ids and
 * task-definition ids to process items, task graphs keyed by the id of the item whose children
 * they show, and a breadcrumb path. A caller sets the opened task with setRootTask and then calls
 * init, which builds the breadcrumbs, caches the process instance's root task and its direct sub
 * items, and builds the graph for the opened task's parent. Later requests resolve nodes and
 * graphs by id, build and store a missing subgraph on demand, and render it as HTML or hand out
 * its edges. Building a subgraph adds each task definition and non-copy task as a node with
 * incoming dependencies and transitions as edges, then marks the newest instance per definition.
 */
package com.sytavia.cube.server.dms.components.taskdiagram;

import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITransitionBase;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.dms.components.taskdiagram.breadcrumbdata.BreadcrumbDataManager;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.TaskGraph;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskEdge;
import com.sytavia.cube.server.dms.components.taskdiagram.util.TaskUtil;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.sedna.client.bluelineimpl.bpm.TaskDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

public class TaskDiagramManager {

	private static Logger log = Logger.getLogger(TaskDiagramManager.class.getName());
	/**
	 * Set only by init, and only when a root task was set beforehand.
	 */
	private boolean initialized = false;

	private CubeTaskObject openedCubeTask = null;

	private BreadcrumbDataManager breadcrumbs = null;
	/**
	 * Keys are both task ids and task-definition ids, so one task can appear under two keys;
	 * entries are added lazily, so a lookup can miss.
	 */
	private Map<String, IProcessItem> nodeToProcessItemMapping;
	// maps root node ids (Task or Definition) to their subgraph
	private Map<String, TaskGraph> rootToSubgraph = new ConcurrentHashMap<String, TaskGraph>();
	/**
	 * Maps each item id placed into a subgraph, copy tasks included, to that subgraph;
	 * getHTMLForBaseTask checks it before building anything.
	 */
	private Map<String, TaskGraph> taskToGraphMapping = new ConcurrentHashMap<String, TaskGraph>();

	/**
	 * default constructor
	 */
	public TaskDiagramManager() {
		nodeToProcessItemMapping = new ConcurrentHashMap<String, IProcessItem>();
	}

	/**
	 * The empty graph is registered under the definition id before it is filled, and the
	 * breadcrumb head moves to that id; if no breadcrumb manager exists yet, openedCubeTask must
	 * be set.
	 */
	public TaskGraph constructSubgraphForDefinition(WebSession ws, ITaskDefinition taskDefToUse) {
		TaskGraph subgraph = new TaskGraph();

		String rootId = TaskUtil.getTaskOrDefinitionId(taskDefToUse);
		rootToSubgraph.put(rootId, subgraph);

		selectBreadcrumb(ws, rootId);
		Collection<IProcessItem> subtasks = TaskUtil.getSubItems(taskDefToUse);
		constructGraphFromSubtasks(ws, subgraph, subtasks);
		return subgraph;
	}

	/**
	 * A null task gives an empty graph that is not registered anywhere. Otherwise the graph is
	 * stored under both the task's document id and its definition id, so a lookup by either key
	 * finds it.
	 */
	public TaskGraph constructSubgraphForTask(WebSession ws, ITask parentTask) {
		TaskGraph subgraph = new TaskGraph();

		if (parentTask != null) {
			
			String taskId= parentTask.getDocumentID().getID();
			String definitionId = parentTask.getTaskDefinition().getID();
			
			rootToSubgraph.put(taskId, subgraph);
			rootToSubgraph.put(definitionId, subgraph);
			
			Collection<IProcessItem> subTasks = TaskUtil.getSubItems(parentTask);
	
			constructGraphFromSubtasks(ws, subgraph, subTasks);
		}
		return subgraph;
	}

	/**
	 * A task without a parent is returned as its own parent, so top-level tasks still yield a task
	 * to work with.
	 */
	public ITask findParentTask(CubeTaskObject parentTaskCandidate) {
		ITask theTask = parentTaskCandidate.getTask();
		ITask parentTask = theTask.findParentTask();
		if (parentTask == null) {
			parentTask = theTask;
		}
		return parentTask;
	}

	/**
	 * Copy tasks yield null. A cached item yields its parent, replaced by the cached entry under
	 * the definition id when the parent is a TaskDefinition. An uncached id is resolved through
	 * TaskUtil and, failing that, by searching the root task's sub items. When no parent is found,
	 * the candidate itself is returned.
	 */
	public IProcessItem findParentTaskFromId(WebSession ws, String id) {
		IProcessItem returnItem = null;
		IProcessItem selectedTaskCandidate = nodeToProcessItemMapping.get(id);

		if (!TaskUtil.isProcessItemCopyTask(selectedTaskCandidate)) {
			if (selectedTaskCandidate != null) {
				returnItem = TaskUtil.getParent(selectedTaskCandidate);
				if (returnItem instanceof TaskDefinition) {
					String defId = ((TaskDefinition) returnItem).getID();
					IProcessItem tmpPi = nodeToProcessItemMapping.get(defId);
					if (tmpPi != null) {
						returnItem = tmpPi;
					}
				}
			} else {
				CubeTaskObject selectedTaskCandidateCTO = TaskUtil.getCubeTaskForId(ws, id);
				if (selectedTaskCandidateCTO == null) {
					// It could be, that the cache is not complete yet
					// We have to refresh that.
					return findNodeFromRoot(ws, id);
				}
				selectedTaskCandidate = selectedTaskCandidateCTO.getTask();
				returnItem = TaskUtil.getParent(selectedTaskCandidate);
			}
			if (returnItem == null) {
				returnItem = selectedTaskCandidate;
			}
		}
		return returnItem;
	}

	public WorkflowType getDiagramType(WebSession ws, String id) {
		// If the id does not resolve to a cube task, findParentTask fails on the null result; the
		// type is taken from the parent, or from the task itself at top level.
		CubeTaskObject cto = TaskUtil.getCubeTaskForId(ws, id);
		ITask selectedTaskCandidate = findParentTask(cto);

		return selectedTaskCandidate.getWorkflowType();
	}

	/**
	 * retrieves the workflow type of the diagram that is represented by the given processItem 
	 * @param processItemId
	 * @return workflowType
	 */
	public WorkflowType getDiagramTypeForNode(String processItemId) {
		// Null when the id is not in the node cache.
		WorkflowType workflowType = null;
		
		IProcessItem processItem = nodeToProcessItemMapping.get(processItemId);
		if (processItem != null) {
			workflowType = processItem.getWorkflowType();
		}
		
		return workflowType;
	}
	
	/**
	 * The parent task's document id is used as the graph key, matching the key
	 * constructSubgraphForTask registers. The result is null when the id does not resolve, when
	 * the parent lookup throws (which is logged), or when no graph was built for that parent.
	 */
	public Map<Pair<String, String>, TaskEdge> getEdgeDataForSubtasks(WebSession ws, String nodeId) {
		Map<Pair<String, String>, TaskEdge> edgeData = null;

		// load a cube task object from the id
		CubeTaskObject ct = TaskUtil.getCubeTaskForId(ws, nodeId);
		ITask selectedTaskCandidate = null;
		try {
			selectedTaskCandidate = findParentTask(ct);
		} catch (RuntimeException err) {
			log.error("", err);;
		}

		if (selectedTaskCandidate != null) {
			String breadCrumbs = selectedTaskCandidate.getDocumentID().getID();
			TaskGraph rtaskGraph = rootToSubgraph.get(breadCrumbs);
			if (rtaskGraph != null) {
				edgeData = rtaskGraph.getEdges();
			}
		}
		
		return edgeData;
	}

	public Map<Pair<String, String>, TaskEdge> getEdgeDataForSubtasksOfNode(String nodeId) {
		Map<Pair<String, String>, TaskEdge> edgeData = null;
		
		// The id must be both cached as a node and registered as a graph root, otherwise the
		// result is null; unlike the method above, the node's own graph is used, not its parent's.
		IProcessItem node = nodeToProcessItemMapping.get(nodeId);
		if (node != null) {
			TaskGraph graph = rootToSubgraph.get(nodeId);
			if (graph != null) {
				edgeData = graph.getEdges();
			}
		}
		
		return edgeData;
	}
	
	public String getHTMLForBaseTask(WebSession ws, String ID) {
		// A graph already recorded for the id is rendered directly. Otherwise the cached item is
		// cast to ITask and a subgraph is built for it; an uncached id builds and renders an empty
		// graph, and any exception, a failed cast included, is logged and yields an empty string.
		if (this.taskToGraphMapping.containsKey(ID)) {
			return composeHTMLGraphRepresentation(ws, this.taskToGraphMapping.get(ID));
		} else {
			String htmlRepresentation = "";
			try {
				TaskGraph fitTaskGraph = constructSubgraphForTask(ws, (ITask)this.nodeToProcessItemMapping.get(ID));
				htmlRepresentation = composeHTMLGraphRepresentation(ws, fitTaskGraph);
			} catch (Exception e) {
				log.error("", e);
			}
			return htmlRepresentation;
		}
		
	}
	
	public String getHTMLRepresentationForNode(WebSession ws, String processItemId) {
		String htmlRepresentation = "";
		
		// TaskDiagramManager::nodeToProcessItemMapping is not guaranteed to contain all processItems, so this may be null
		IProcessItem processItem = nodeToProcessItemMapping.get(processItemId);
		if (processItem != null) {
			TaskGraph fitTaskGraph = null;
			
			// Definitions are looked up by their own id and tasks by their document id; a miss
			// builds the subgraph, which also registers it for later calls.
			if (processItem instanceof ITaskDefinition) {
				// look in the definition maps of the subgraph and try to find the graph
				fitTaskGraph = rootToSubgraph.get(processItemId);
				if (fitTaskGraph == null) {
					fitTaskGraph = constructSubgraphForDefinition(ws, (ITaskDefinition)processItem);
				}
				
			} else if (processItem instanceof ITask){
				// look in the task maps of the subgraph and try to find the graph
				ITask task = (ITask)processItem;
				String taskId=task.getDocumentID().getID();
				
				fitTaskGraph = rootToSubgraph.get(taskId);
				if (fitTaskGraph == null) {
					fitTaskGraph = constructSubgraphForTask(ws, task);
				}
			}
			
			// Breadcrumb errors are only logged, so the diagram is still rendered.
			try {
				selectBreadcrumb(ws, TaskUtil.getTaskOrDefinitionId(processItem));
			} catch (Exception e) {
				log.error("", e);
			}

			htmlRepresentation = composeHTMLGraphRepresentation(ws, fitTaskGraph);
		}
		
		return htmlRepresentation;	
	}
	
	public String getJSONForBreadcrumb() {
		String jsonBreadCrumbString;
		// Breadcrumbs that were never built are reported as an empty JSON array.
		if (this.breadcrumbs != null) {
			jsonBreadCrumbString = this.breadcrumbs.currentPathToJSONArray();
		} else {
			jsonBreadCrumbString = "[]";
		}
		return jsonBreadCrumbString;
	}
	
	public CubeTaskObject getRootTask() {
		return this.openedCubeTask;
	}
	
	public void init(WebSession server) {
		// Without a root task from setRootTask this does nothing and isInitialized stays false.
		// The breadcrumb manager is created and handed the node map before the nodes are cached,
		// and the graph is built last.
		if (this.openedCubeTask != null) {
			initBreadCrumb(server);
			cacheTaskNodes(server);
			constructGraphForOpenedTask(server);
			this.initialized = true;
		}
	}
	
	public boolean isInitialized() {
		return this.initialized;
	}
	
	public void selectBreadcrumb(WebSession ws, String path) {
		initBreadCrumb(ws);
		this.breadcrumbs.setHead(path);
	}
	
	public void setRootTask(WebSession server, String taskId) {
		this.openedCubeTask = TaskUtil.getCubeTaskForId(server, taskId);
	}
	
	private void addAllTasksFromGrid(CubeTaskObject ct) {
		Map<String, ITask> taskMap;
		// Merges the tasks returned by loadSubTasks into the node cache under the keys of the
		// returned map.
		taskMap = ct.loadSubTasks();
		nodeToProcessItemMapping.putAll(taskMap);
	}
	
	@SuppressWarnings("unchecked")
	private void addDependenciesToGraph(WebSession ws, TaskGraph subgraph, ITaskDefinition itd) {
		List<ITransitionBase> deps = itd.findIncomingDependencies();
		addGeneralizedEdgesToGraph(ws, subgraph, deps);
	}
	
	@SuppressWarnings("unchecked")
	private void addGeneralizedEdgesToGraph(WebSession ws, TaskGraph subgraph, List<ITransitionBase> edges) {
		// A null edge list or graph adds nothing; each edge is keyed by its source and destination
		// task-definition ids, not by task ids.
		if (edges != null && subgraph != null) {
			for (ITransitionBase printableEdge : edges) {
				subgraph.addEdge(ws, printableEdge.getSourceTaskDefinition().getID(), printableEdge.getDestinationTaskDefinition().getID(), printableEdge);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void addTransitionsToGraph(WebSession ws, TaskGraph subgraph, ITaskDefinition itd) {
		List<ITransitionBase> trss = itd.findIncomingTransitions();
		addGeneralizedEdgesToGraph(ws, subgraph, trss);
	}
	
	private BreadcrumbDataManager buildNewBreadcrumbManager(WebSession ws) {
		// openedCubeTask must be set, since its task is the root of the breadcrumb path.
		BreadcrumbDataManager result = new BreadcrumbDataManager(ws, this.openedCubeTask.getTask());
		result.setTaskMap(nodeToProcessItemMapping);
		return result;
	}
	
	private void cacheAllNodes(ITask root) {
		List<IProcessItem> todoItemStack = new ArrayList<IProcessItem>();
		
		// Each direct sub item of the root is cached under its task or definition id, and tasks
		// also under their definition id; when two tasks share a definition, the later one keeps
		// that key.
		Collection<IProcessItem> collection = root.getSubProcessItems();
		todoItemStack.addAll(collection);
		
		// Caching the sub process items of the root (not only Tasks) in nodeToProcessItemMapping
		for (IProcessItem pi  : collection) {
			String theOtherKey = TaskUtil.getTaskOrDefinitionId(pi);
			String taskDefinitionId = null;
			if (pi instanceof ITask) {
				taskDefinitionId = ((ITask)pi).getTaskDefinition().getID();
			}
			this.nodeToProcessItemMapping.put(theOtherKey, pi);
			if (taskDefinitionId != null) {
				this.nodeToProcessItemMapping.put(taskDefinitionId, pi);
			}
			todoItemStack.addAll(pi.getSubProcessItems());
		}
	}

	private void cacheTaskNodes(WebSession server) {
		// Build node map
		addAllTasksFromGrid(openedCubeTask);
		// The root task is cached under its own id and its definition id, just as its sub items
		// are.
		ITask rootTask = findProcessInstanceRootTask(server);
		String notifyFileKey = rootTask.getID();
		this.nodeToProcessItemMapping.put(notifyFileKey, rootTask);
		final String taskDefinitionId = rootTask.getTaskDefinition().getID();
		this.nodeToProcessItemMapping.put(taskDefinitionId, rootTask);
		cacheAllNodes(rootTask);
	}
	
	private String composeHTMLGraphRepresentation(WebSession ws, TaskGraph subgraph) {
		return subgraph.toHTML(ws);
	}

	private void constructGraphForOpenedTask(WebSession ws) {
		ITask parentTask = findParentTaskFromProcessIntance(ws);
		constructSubgraphForTask(ws, parentTask);
	}
	
	private void constructGraphFromSubtasks(WebSession ws, TaskGraph subgraph, Collection<IProcessItem> subtasks) {
		// Holds the newest item seen per task-definition id within this one subgraph build.
		Map<String, IProcessItem> taskIDToNewestTaskMap = new HashMap<>();
		
		for (IProcessItem item : subtasks) {
			ITaskDefinition itd = null;
			String itemID = "";
			
			if (item instanceof ITask) {
				ITask asTask = (ITask) item;
				itemID = asTask.getID();
				
				// Copy tasks get no definition, so they receive no node or edges; they are only
				// mapped to this graph for getHTMLForBaseTask.
				if (!BpmHelperForCSB.isCopy(asTask)) {
					itd = asTask.getTaskDefinition();

					// important to have a map of all nodes
					this.nodeToProcessItemMapping.put(itemID, asTask);
					this.nodeToProcessItemMapping.put(itd.getID(), asTask);
				} else {
					this.taskToGraphMapping.put(itemID, subgraph);
				}
			} else if (item instanceof ITaskDefinition) {
				itd = (ITaskDefinition) item;
				itemID = itd.getID();

				this.nodeToProcessItemMapping.put(itemID, itd);
			}

			// now add the task into the graph
			if (itd != null) {
				subgraph.addNode(ws, itemID, item);
	
				// Dependencies and transitions are tried separately, so a failure in one still
				// leaves the node and the other kind of edge in the graph.
				try {
					// after that we can now add all the dependencies
					this.addDependenciesToGraph(ws, subgraph, itd);
				} catch (Exception err) {
					log.error("", err);
				}
				
				try {
					// after that we can also add all the transitions
					this.addTransitionsToGraph(ws, subgraph, itd);
				} catch (Exception err) {
					log.error("", err);
				}
				
				// special case for tasklists: determine the newest instance per task definition
				checkIsNewestInstanceForTaskListMapping(itd.getID(), item, taskIDToNewestTaskMap);
	
				this.taskToGraphMapping.put(itemID, subgraph);
			}
		}
		
		// after all subtask have been added: special case for tasklists: mark the newest instances
		markNewestNodesForTaskListMapping(subgraph, taskIDToNewestTaskMap);
	}
	
	/**
	 * only store the newest task (copy/original) that has a certain task definition to distinguish older from newer ones of a tasklist
	 * @param taskDefinitionID
	 * @param item
	 * @param taskIDToNewestTaskMap
	 */
	private void checkIsNewestInstanceForTaskListMapping(final String taskDefinitionID, final IProcessItem item, final Map<String, IProcessItem> taskIDToNewestTaskMap) {
		final IProcessItem newestItem = taskIDToNewestTaskMap.get(taskDefinitionID);
		// The item with the higher number wins, and on a tie the first one seen stays: numbers 3
		// and then 5 under one definition leave the item numbered 5.
		if (newestItem == null || newestItem.getNumber() < item.getNumber()) {
			taskIDToNewestTaskMap.put(taskDefinitionID, item);
		}
	}
	
	/**
	 * passes the ids of the newest instances per task definition to the subgraph.
	 * @param subgraph
	 * @param taskIDToNewestTaskMap
	 */
	private void markNewestNodesForTaskListMapping(final TaskGraph subgraph, final Map<String, IProcessItem> taskIDToNewestTaskMap) {
		// Items that are neither tasks nor definitions contribute an empty string.
		List<String> nodesToKeep = taskIDToNewestTaskMap.values().stream().map((item) -> {
			if (item instanceof ITask) {
				return ((ITask)item).getID();
			} else if (item instanceof ITaskDefinition) {
				return ((ITaskDefinition)item).getID();
			} 
			return "";
		}).collect(Collectors.toList());
		
		subgraph.setNodesForTaskListMapping(nodesToKeep);
	}
	
	/**
	 * find an IProcessItem from the given root based on ID
	 * @param ws
	 * @param selectedTaskID
	 * @return the matching IProcessItem, otherwise the root task
	 */
	private IProcessItem findNodeFromRoot(WebSession ws, String selectedTaskID) {
		// Start search based on current process
		ITask rootTask = findProcessInstanceRootTask(ws);
		
		// A null id skips the search and returns the root. Only the root's direct sub items are
		// compared; a match is cached under its id and, when that is a different object, under its
		// definition id.
		if (selectedTaskID != null) {
			if (selectedTaskID.equals(rootTask.getID())) {
				return rootTask;
			}
			List<IProcessItem> todoItemStack = new ArrayList<IProcessItem>();
			Collection<IProcessItem> collection = rootTask.getSubProcessItems();
			todoItemStack.addAll(collection);
			for (IProcessItem pi  : collection) {
				String id = TaskUtil.getTaskOrDefinitionId(pi);
				String taskDefinitionId = id;
				if (pi instanceof ITask) {
					taskDefinitionId = ((ITask)pi).getTaskDefinition().getID();
				}
				if (selectedTaskID.equals(id) || selectedTaskID.equals(taskDefinitionId)) {
					this.nodeToProcessItemMapping.put(id, pi);
					if (taskDefinitionId != id) {
						this.nodeToProcessItemMapping.put(taskDefinitionId, pi);
					}
					return pi;
				}
				todoItemStack.addAll(pi.getSubProcessItems());
			}
		}
		
		// Falls back to the root task when nothing matched.
		return rootTask;
	}
	
	@SuppressWarnings("unchecked")
	private ITask findParentTaskFromProcessIntance(WebSession ws) {
		// The process instance comes from the opened task. The parent of the instance task with
		// the same id is returned, or the instance root task when none matches; a null parent
		// leads constructGraphForOpenedTask to build an empty, unregistered graph.
		IProcessInstance processInstance = ws.getWorkflowSessionCSB().getWorkflowService().findProcessInstance(
				openedCubeTask.getTask().getProcessInstanceID());
		String selectedTaskID = openedCubeTask.getTask().getID();
		
		for (ITask t : (Collection<ITask>) (Collection) processInstance.findTasks()) {
			if (t != null && t.getID().equals(selectedTaskID)) {
				return t.findParentTask();
			}
		}
		
		return processInstance.findRootTask();
	}
	
	private ITask findProcessInstanceRootTask(WebSession ws) {
		IProcessInstance processInstance = ws.getWorkflowSessionCSB().getWorkflowService().findProcessInstance(
				openedCubeTask.getTask().getProcessInstanceID());
		return processInstance.findRootTask();
	}
	
	private void initBreadCrumb(WebSession ws) {
		// Built once and then reused, so the breadcrumb path persists across calls.
		if (this.breadcrumbs == null) {
			this.breadcrumbs = buildNewBreadcrumbManager(ws);
		}
	}	
}
