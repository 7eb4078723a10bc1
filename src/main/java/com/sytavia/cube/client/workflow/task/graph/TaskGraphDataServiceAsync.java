/*
 * Client-side counterpart of TaskGraphDataService for GWT RPC. Each method has the same name and
 * leading parameters, returns void and passes its result to the AsyncCallback given last, typed
 * with the synchronous return type. Calls return at once, and results or failures arrive later in
 * the callback.
 */
package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface TaskGraphDataServiceAsync {

   public void getGraphNodesAsHTML(String sessionId, String taskId, AsyncCallback<String> callback);

   public void getGraphEdgesAsJSONInitial(String sessionId, String tabSessionName, String rootTaskId, AsyncCallback<String> callback);

   public void getDiagramTypeOfTask(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId, AsyncCallback<String> callback);

   public void getGraphNodesAsHTMLForTasknode(String sessionId, String rootTaskId, String taskNodeId, AsyncCallback<String> callback);

   public void getGraphEdgesAsJSONForSubNode(String sessionId, String tabSessionName, String rootTaskId, String nodeId, AsyncCallback<String> callback);
   
   public void getDiagramTypeOfTaskFirstLevel(String sessionId, String tabSessionName, String rootTaskId, AsyncCallback<String> callback);
   
   public void getBreadcrumbJSONData(String sessionId, String tabSessionName, String taskId, AsyncCallback<String> callback);

   public void getGraphNodesAsHTMLForParent(String sessionId, String rootTaskId, String taskNodeId, AsyncCallback<String> callback);
   
   public void getDiagramTypeOfTaskForParent(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId, AsyncCallback<String> callback);
  
   public void getGraphEdgesAsJSONForParent(String sessionId, String tabSessionName, String rootTaskId, String taskNodeId, AsyncCallback<String> callback);

   /**
    * Typed Void because clear returns nothing, so success only signals completion.
    */
   public void clear(String sessionId, String taskId, AsyncCallback<Void> callback);
   
}
