/*
 * Declares the server calls for the task graph through GWT RPC; TaskGraphDataServiceAsync mirrors
 * each one for the client. Every method takes the session id first and may throw RPCException, and
 * all but clear return a String.
 */
package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cubeHelper.client.objects.RPCException;

public interface TaskGraphDataService extends RemoteService {

   /**
    * The three node-HTML methods take no tab session name; the edge, diagram-type and breadcrumb
    * methods all take one.
    */
   public String getGraphNodesAsHTML(String sessionId, String taskId) throws RPCException;
   
   public String getGraphEdgesAsJSONInitial(String sessionId, String tabSessionName, String rootTaskId) throws RPCException;

   public String getDiagramTypeOfTask(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId) throws RPCException;
   
   public String getGraphNodesAsHTMLForTasknode(String sessionId, String rootTaskId, String taskNodeId) throws RPCException;
   
   public String getGraphEdgesAsJSONForSubNode(String sessionId, String tabSessionName, String rootTaskId, String nodeId) throws RPCException;
   
   public String getDiagramTypeOfTaskFirstLevel(String sessionId, String tabSessionName, String rootTaskId) throws RPCException;
   
   public String getBreadcrumbJSONData(String sessionId, String tabSessionName, String taskId) throws RPCException;

   public String getGraphNodesAsHTMLForParent(String sessionId, String rootTaskId, String taskNodeId) throws RPCException;

   public String getDiagramTypeOfTaskForParent(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId) throws RPCException;
   
   public String getGraphEdgesAsJSONForParent(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId) throws RPCException;
 
   /**
    * Clears what the server holds for the given session and task id.
    */
   public void clear(String sessionId, String taskId) throws RPCException;
   
}
