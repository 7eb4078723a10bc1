package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cubeHelper.client.objects.RPCException;

/**
 * Synchronous RPC interface for the task graph; every graph result comes back as an HTML or JSON
 * string.
 */
public interface TaskGraphDataService extends RemoteService {

   /**
    * Each method must keep a matching method in TaskGraphDataServiceAsync, with the same
    * parameters plus a callback.
    */
   public String getGraphNodesAsHTML(String name, String objectId) throws RPCException;
   
   public String getGraphEdgesAsJSONInitial(String name, String objectId, String diagramType) throws RPCException;

   public String getDiagramTypeOfTask(String name, String objectId, String nameOfDiagram, String diagramType) throws RPCException;
   
   public String getGraphNodesAsHTMLForTasknode(String name, String tasknodeName, String objectId) throws RPCException;
   
   public String getGraphEdgesAsJSONForSubNode(String name, String diagramToLoadName, String tasknodeName, String diagramtype) throws RPCException;
   
   public String getDiagramTypeOfTaskFirstLevel(String name, String objectId, String diagramType) throws RPCException;
   
   public String getBreadcrumbJSONData(String name, String diagramToLoadName, String tasknodeName) throws RPCException;

   public String getGraphNodesAsHTMLForParent(String name, String objectId, String idRoot) throws RPCException;

   public String getDiagramTypeOfTaskForParent(String name, String objectId, String diagramType, String nameOfDiagram) throws RPCException;
   
   public String getGraphEdgesAsJSONForParent(String name, String diagramToLoad, String diagramType, String idRoot) throws RPCException;
 
   /**
    * Clears what the server holds for the given name and object id.
    */
   public void clear(String name, String objectId) throws RPCException;
   
}
