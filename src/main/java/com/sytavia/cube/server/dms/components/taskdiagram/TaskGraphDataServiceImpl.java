/*
 * Serves task diagram data to the browser over GWT RPC: node HTML, edge JSON, breadcrumb JSON and
 * localized diagram type labels for archived tasks. Each public method first resolves and checks
 * the web session from the servlet's current request. It then looks up the TaskDiagramManager
 * stored on that task's session object. Only the node HTML methods set the root task and
 * initialise the manager; the edge, breadcrumb and type methods read the manager as they find it.
 * Runtime failures are logged and passed to ExceptionHandler.throwRPCException, and clear detaches
 * the manager so that later lookups for that task give null.
 */
package com.sytavia.cube.server.dms.components.taskdiagram;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.client.workflow.task.graph.TaskGraphDataService;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements.TaskEdge;
import com.sytavia.cube.server.dms.components.taskdiagram.util.TaskUtil;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Has no mutable fields; the diagram state it works on lives on the task session object, reached
 * through the web session.
 */
public class TaskGraphDataServiceImpl extends RemoteServiceServlet implements TaskGraphDataService, ICubeService {

	private static final Logger LOG = Logger.getLogger(TaskGraphDataServiceImpl.class);
	
	private static final long serialVersionUID = 1L;

	/**
	 * Detaches the diagram manager from the task session object, after which lookups for this task
	 * return null. Session validation runs outside the try, so its RPCException reaches the caller
	 * unchanged.
	 */
	@Override
	public void clear(String pSessionID, String pTaskID) throws RPCException {

		WebSession webSession = getCheckedWebSession(pSessionID);
		
		try {

			removeTaskDiagramManager(pTaskID, webSession);
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
	}

	/**
	 * Returns the manager's breadcrumb JSON, or "[]" when the task has no manager (missing or not
	 * archived) or the manager yields null. The manager lookup happens before the try block, so a
	 * runtime exception there is not passed to ExceptionHandler.
	 */
	@Override
	public String getBreadcrumbJSONData(String pSessionID, String pTabSessionName, String pCurrentTaskIndex) throws RPCException {

		String result = null;
		WebSession webSession = getCheckedWebSession(pSessionID);
		TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, pCurrentTaskIndex);
		
		try {
			if (taskDiagramManagerInstance != null) {
				result = taskDiagramManagerInstance.getJSONForBreadcrumb();
			}

			if (result == null) {
				result = "[]";
			}

		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		
		return result;
	}

	/**
	 * The result is a bracketed pair of the lower-case type name and its localized label; a type
	 * named Abc reads key TXT_WORKFLOW_TYPE_ABC and gives "[abc,<label>]". A null or empty node id
	 * means the root task. "[]" is returned when there is no manager or the node has no diagram
	 * type.
	 */
	@Override
	public String getDiagramTypeOfTask(String pSessionID, String pTabSessionName, String pRootTaskIndex, String pTaskNodeId) throws RPCException {

		WebSession webSession = getCheckedWebSession(pSessionID);

		String taskNodeId = pTaskNodeId;
		
		try {
			
			if (taskNodeId == null || taskNodeId.isEmpty()) {
				// get root task
				taskNodeId = pRootTaskIndex;
			}

			TaskDiagramManager taskDiagramManagerInstance = getTaskDiagramManager(pRootTaskIndex, webSession);
			
			if (taskDiagramManagerInstance == null) {
				return "[]";
			}

			Intl intl = webSession.getLocalization();

			WorkflowType diagramType = taskDiagramManagerInstance.getDiagramTypeForNode(taskNodeId);
			
			if (diagramType == null) {
				
				return "[]";
			}
			
			String diagramName = diagramType.name();

			String localizedDiagramTypeName = intl.getLocaleString("TXT_WORKFLOW_TYPE" + "_" + diagramName.toUpperCase());
			return "[" + diagramName.toLowerCase() + "," + localizedDiagramTypeName + "]";
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		// Reached only if throwRPCException returns instead of throwing.
		return "[]";

	}

	/**
	 * Same format as getDiagramTypeOfTask, but asks the manager for the root task's type directly.
	 * A missing manager gives "" here rather than "[]".
	 */
	@Override
	public String getDiagramTypeOfTaskFirstLevel(String pSessionID, String pTabSessionName, String pRootTaskIndex) throws RPCException {

		WebSession webSession = getCheckedWebSession(pSessionID);
		
		try {
			TaskDiagramManager taskDiagramManagerInstance = getTaskDiagramManager(pRootTaskIndex, webSession);
			
			if (taskDiagramManagerInstance == null) {
				return "";
			}

			Intl intl = webSession.getLocalization();

			String diagramName = taskDiagramManagerInstance.getDiagramType(webSession, pRootTaskIndex).name();

			String diagramType = intl.getLocaleString("TXT_WORKFLOW_TYPE" + "_" + diagramName.toUpperCase());
			return "[" + diagramName.toLowerCase() + "," + diagramType + "]";
			
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return "";
	}

	/**
	 * Finds the parent of the node (the root when the id is empty) and reruns getDiagramTypeOfTask
	 * with the parent's task or definition id. That call validates the session and looks up the
	 * manager a second time. Returns null, not "[]", when the task has no manager.
	 */
	@Override
	public String getDiagramTypeOfTaskForParent(String pSessionID, String pTabSessionName, String pRootTaskIndex, String pTaskNodeId) throws RPCException {
		WebSession webSession = getCheckedWebSession(pSessionID);
		String taskNodeId = pTaskNodeId;
		
		try {
			
			if (taskNodeId == null || taskNodeId.isEmpty()) {
				// get root task
				taskNodeId = pRootTaskIndex;
			}

			TaskDiagramManager taskDiagramManagerInstance = getTaskDiagramManager(pRootTaskIndex, webSession);
			
			if (taskDiagramManagerInstance == null) {
				return null;
			}
			
			return getDiagramTypeOfTask(pSessionID, pTabSessionName, pRootTaskIndex, TaskUtil.getTaskOrDefinitionId(taskDiagramManagerInstance.findParentTaskFromId(webSession, taskNodeId)));
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		
		return null;
	}

	/**
	 * Resolves the parent of pTaskNodeId and delegates to getGraphEdgesAsJSONForSubNode with its
	 * task or definition id. pTaskNodeId goes to the parent lookup as given, without the
	 * empty-means-root substitution the other methods apply.
	 */
	@Override
	public String getGraphEdgesAsJSONForParent(String pSessionID, String pTabSessionName, String pRootTaskIndex, String pTaskNodeId) throws RPCException {

		WebSession webSession = getCheckedWebSession(pSessionID);
		
		try {
			TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, pRootTaskIndex);
			
			if (taskDiagramManagerInstance == null) {
				return "[]";
			}
			
			return getGraphEdgesAsJSONForSubNode(pSessionID, pTabSessionName, pRootTaskIndex, TaskUtil.getTaskOrDefinitionId(taskDiagramManagerInstance.findParentTaskFromId(webSession, pTaskNodeId)));
			
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return "[]";
	}


	/**
	 * Returns the JSON array of edges between the subtasks of one node; a null or empty node id
	 * means the root task. "[]" covers both a missing manager and a node without edge data.
	 */
	@Override
	public String getGraphEdgesAsJSONForSubNode(String pSessionID, String pTabSessionName, String pRootTaskIndex, String pNodeId) throws RPCException {

		WebSession webSession = getCheckedWebSession(pSessionID);

		String nodeId = pNodeId;
		
		try {
			if (nodeId == null || nodeId.isEmpty()) {
				// get root task
				nodeId = pRootTaskIndex;
			}

        	JSONArray edges = new JSONArray();

			TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, pRootTaskIndex);

			if (taskDiagramManagerInstance == null) {
				return "[]";
			}

			Map<Pair<String, String>, TaskEdge> taskGraphEdges = taskDiagramManagerInstance.getEdgeDataForSubtasksOfNode(nodeId);

        	if (taskGraphEdges == null) {
				return "[]";
			}
			
        	return convertEdgesToJSON(edges, taskGraphEdges);

		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return "[]";
	}

	/**
	 * Edges for the first level below the root task. As in getBreadcrumbJSONData, the manager
	 * lookup sits outside the try. A null edge map is handled inside convertEdgesToJSON, which
	 * then returns "[]".
	 */
	@Override
	public String getGraphEdgesAsJSONInitial(String pSessionID, String pTabSessionName, String pRootTaskIndex) throws RPCException {
		WebSession webSession = getCheckedWebSession(pSessionID);
		TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, pRootTaskIndex);
		
		try {

        	JSONArray edges = new JSONArray();
			
			if (taskDiagramManagerInstance == null) {
				return "[]";
			}

			Map<Pair<String, String>, TaskEdge> taskGraphEdges = taskDiagramManagerInstance.getEdgeDataForSubtasks(webSession, pRootTaskIndex);
			
        	return convertEdgesToJSON(edges, taskGraphEdges);

		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return "[]";
	}

	/**
	 * Sets pCurrentTaskIndex as the root task on every call and runs init only once per manager,
	 * guarded by isInitialized, before rendering the base task HTML. Returns "" for tasks without
	 * a manager.
	 */
	@Override
	public String getGraphNodesAsHTML(String pSessionID, String pCurrentTaskIndex) throws RPCException {

		String result = "";
		WebSession webSession = getCheckedWebSession(pSessionID);

		try {

			TaskDiagramManager taskDiagramManagerInstance = getTaskDiagramManager(pCurrentTaskIndex, webSession);

			if (taskDiagramManagerInstance == null) {
				return "";
			}

			taskDiagramManagerInstance.setRootTask(webSession, pCurrentTaskIndex);


			if (!taskDiagramManagerInstance.isInitialized()) {
				taskDiagramManagerInstance.init(webSession);
			}

			return taskDiagramManagerInstance.getHTMLForBaseTask(webSession, pCurrentTaskIndex);
			
		} catch (RuntimeException re) {
			LOG.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return result;
	}


	/**
	 * Renders the node HTML of the parent of taskNodeId (the root when empty). A manager with no
	 * root task yet is first given rootTaskId and initialised, so the parent lookup runs against
	 * an initialised manager.
	 */
	@Override
	public String getGraphNodesAsHTMLForParent(String sessionId, String rootTaskId, String taskNodeId) throws RPCException {
		
		String result = "";
		WebSession webSession = getCheckedWebSession(sessionId);

		String currentTaskId = taskNodeId;

		try {

			if (currentTaskId == null || currentTaskId.isEmpty()) {
				// get root task
				currentTaskId = rootTaskId;
			}

			TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, rootTaskId);
			
			if (taskDiagramManagerInstance != null) {

				if (taskDiagramManagerInstance.getRootTask() == null) {
					taskDiagramManagerInstance.setRootTask(webSession, rootTaskId);
					taskDiagramManagerInstance.init(webSession);
				}

				IProcessItem parentTask = taskDiagramManagerInstance.findParentTaskFromId(webSession, currentTaskId);
				// A missing parent is reported as RPCException rather than falling back to "".
				if (parentTask == null) {
					throw new RPCException();
				}
				// Delegates through the public method, so the session is checked again and the
				// same lazy initialisation guard applies.
				result = getGraphNodesAsHTMLForTasknode(sessionId, rootTaskId, TaskUtil.getTaskOrDefinitionId(parentTask));
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	/**
	 * Renders the HTML for one node (the root when the id is empty), initialising the manager on
	 * first use when it has no root task. Returns "" when the task has no manager.
	 */
	@Override
	public String getGraphNodesAsHTMLForTasknode(String sessionId, String rootTaskId, String tasknodeId) throws RPCException {

		String result = "";
		WebSession webSession = getCheckedWebSession(sessionId);

		String taskNodeId = tasknodeId;

		try {

			if (taskNodeId == null || taskNodeId.isEmpty()) {
				// get root task
				taskNodeId = rootTaskId;
			}

			TaskDiagramManager taskDiagramManagerInstance = findTaskManagerForSession(webSession, rootTaskId);
			if (taskDiagramManagerInstance != null) {
				if (taskDiagramManagerInstance.getRootTask() == null) {
					taskDiagramManagerInstance.setRootTask(webSession, rootTaskId);
					taskDiagramManagerInstance.init(webSession);
				}

				result = taskDiagramManagerInstance.getHTMLRepresentationForNode(webSession, taskNodeId);
			}

		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	/**
	 * Writes the points under INTERMEDIATE_POINTS as an array of {x,y} objects in list order; for
	 * example, points (5.0,2.0) and (5.0,8.0) give [{"x":5.0,"y":2.0},{"x":5.0,"y":8.0}].
	 */
	private void addIntermediatePointsToJson(List<Pair<Double, Double>> intermediatePoints, JSONObject edge) {
		
		JSONArray points = new JSONArray();
		
		for (Pair<Double, Double> point : intermediatePoints) {
			JSONObject coords = new JSONObject();
			coords.put("x", point.getLeft());
			coords.put("y", point.getRight());
			points.add(coords);
		}
		
		edge.put("INTERMEDIATE_POINTS", points);
	}

	/**
	 * Appends one JSON object per map value to pEdges and returns the serialised array. Map keys
	 * are not read, and edge order follows the map's iteration order. A null map leaves pEdges
	 * untouched, so a fresh array yields "[]".
	 */
	@SuppressWarnings("unchecked")
	private String convertEdgesToJSON(JSONArray pEdges, Map<Pair<String, String>, TaskEdge> pEdgeMap) {

		if (pEdgeMap == null) {
			return pEdges.toString();
		}
		
		Set<Entry<Pair<String, String>, TaskEdge>> entrySet = pEdgeMap.entrySet();
		Iterator<Entry<Pair<String, String>, TaskEdge>> iterator = entrySet.iterator();
		
		while (iterator.hasNext()) {
			JSONObject edge = new JSONObject();
			Entry<Pair<String, String>, TaskEdge> next = iterator.next();
			TaskEdge taskEdge = next.getValue();
			edge.put("FROM_ID", taskEdge.getFromId());
			edge.put("TO_ID", taskEdge.getToId());
			
			// Escape HTML to prevent possible XSS vulnerabilities
			edge.put("LABEL", OWASPHelper.escapeHtml(taskEdge.getLabel()));
			// The tooltip reuses the same label, escaped as an HTML attribute value rather than as
			// HTML text.
			edge.put(TaskEdge.TOOLTIP, OWASPHelper.escapeHtmlAttribute(taskEdge.getLabel()));
			
			// Anchors are written as {x,y} objects; an edge from (0.0,1.5) to (10.0,1.5) gives
			// ANCHOR_START {"x":0.0,"y":1.5} and ANCHOR_END {"x":10.0,"y":1.5}.
			Pair<Double, Double> anchorStart = taskEdge.getAnchorStart();
			
			JSONObject startAnchor = new JSONObject();
			startAnchor.put("x", anchorStart.getLeft());
			startAnchor.put("y", anchorStart.getRight());	
			edge.put("ANCHOR_START", startAnchor);
			
			Pair<Double, Double> anchorEnd = taskEdge.getAnchorEnd();

			JSONObject endAnchor = new JSONObject();
			endAnchor.put("x", anchorEnd.getLeft());
			endAnchor.put("y", anchorEnd.getRight());	
			edge.put("ANCHOR_END", endAnchor);
			
			List<Pair<Double, Double>> intermediatePoints = taskEdge.getIntermediatePoints();
			// The INTERMEDIATE_POINTS key is left out entirely when the list is null or empty, so
			// clients must accept edges without it.
			if (intermediatePoints != null && !intermediatePoints.isEmpty()) {
				addIntermediatePointsToJson(intermediatePoints, edge);
			}
			
			pEdges.add(edge);
		}
		
		return pEdges.toString();
	}
	
	/**
	 * Same lookup as getTaskDiagramManager, with the arguments in the other order.
	 */
	private TaskDiagramManager findTaskManagerForSession(WebSession pWebSession, String pRootTaskId) {
		return getTaskDiagramManager(pRootTaskId, pWebSession);
	}
	
	/**
	 * getThreadLocalRequest holds the request only while an RPC call is being served, so this must
	 * run on the servicing thread.
	 */
	private WebSession getCheckedWebSession(String pSessionId) throws RPCException {

		WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), pSessionId);
		WebSession.checkWebSessionValidity(webSession, false);
		
		return webSession;
	}
	
	/**
	 * Yields a manager only for an existing, archived task. A missing or non-archived task gives
	 * null, which each caller turns into its own fallback.
	 */
	private TaskDiagramManager getTaskDiagramManager(String taskId, WebSession session) {
		
		TaskDiagramManager manager = null;
		CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
		
        if (taskObject != null && taskObject.isArchivedTask()) {
        	manager = taskObject.getTaskDiagramManagerInstance();
        }
        return manager;
	}
	
	/**
	 * Unlike getTaskDiagramManager, this ignores the archived flag, so clear detaches the manager
	 * from any task. The previous manager is returned, but clear does not use it.
	 */
	private TaskDiagramManager removeTaskDiagramManager(String taskId, WebSession session) {
		
		TaskDiagramManager manager = null;
		CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
		
        if (taskObject != null) {
        	manager = taskObject.getTaskDiagramManagerInstance();
        	taskObject.setTaskDiagramManager(null);
        }
        return manager;
	}
	
}
