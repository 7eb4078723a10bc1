package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Async twin of TaskGraphDataService; each method returns its result through the callback in place
 * of a return value.
 */
public interface TaskGraphDataServiceAsync {

   public void getGraphNodesAsHTML(String name, String objectId, AsyncCallback<String> callback);

   public void getGraphEdgesAsJSONInitial(String name, String objectId, String diagramType, AsyncCallback<String> callback);

   public void getDiagramTypeOfTask(String name, String objectId, String nameOfDiagram, String diagramTaskType, AsyncCallback<String> callback);

   /**
    * Parameter names here differ from the synchronous interface; only the order and types must
    * line up.
    */
   public void getGraphNodesAsHTMLForTasknode(String name, String diagramId, String tasknodeName, AsyncCallback<String> callback);

   public void getGraphEdgesAsJSONForSubNode(String name, String diagramId, String objectId, String diagramType, AsyncCallback<String> callback);
   
   public void getDiagramTypeOfTaskFirstLevel(String name, String objectId, String diagramType, AsyncCallback<String> callback);
   
   public void getBreadcrumbJSONData(String name, String diagramId, String objectId, AsyncCallback<String> callback);

   public void getGraphNodesAsHTMLForParent(String name, String objectId, String idRoot, AsyncCallback<String> callback);
   
   public void getDiagramTypeOfTaskForParent(String name, String objectId, String diagramType, String nameOfDiagram, AsyncCallback<String> callback);
  
   public void getGraphEdgesAsJSONForParent(String name, String diagramToLoad, String diagramType, String idRoot, AsyncCallback<String> callback);

   /**
    * The callback gets Void because the synchronous clear returns nothing.
    */
   public void clear(String sessionId, String objectId, AsyncCallback<Void> callback);
   
}
