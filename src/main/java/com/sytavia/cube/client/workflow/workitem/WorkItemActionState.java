/*
 * Carries a work item action to the workflow service and its reply back. The client sets the
 * action name, the work item id, the list's document ids and the targeted work-item document ids.
 * The reply says whether to reload the document list, whether no main document remains, and any
 * errors. A new instance starts with empty strings and vectors, so none of its fields is null.
 */
package com.sytavia.cube.client.workflow.workitem;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkItemActionState
  implements IsCubeSerializable
{
  private static final long serialVersionUID = 2987448291396842320L;
  private String action = "";
  private Errors errors = new Errors();
  /**
   * Defaults to true, so a reply that leaves it unset makes the handler reload the document list.
   */
  private boolean refresh = true;
  private String workItemId = "";
  private CrossVector<String> documentIds = new CrossVector<String>();
  /**
   * Holds the work-item document ids the action targets; documentIds holds the ids of the whole
   * list.
   */
  private CrossVector<String> wfDocumentIds = new CrossVector<String>();
  private boolean noMainDocumentPresent = false;
  
  public String getAction()
  {
    return this.action;
  }
  
  public Errors getErrors()
  {
    return this.errors;
  }
  
  public String getWorkItemId()
  {
    return this.workItemId;
  }
  
  public boolean isRefresh()
  {
    return this.refresh;
  }
  
  public void setAction(String action)
  {
    this.action = action;
  }
  
  public void setErrors(Errors errors)
  {
    this.errors = errors;
  }
  
  public void setRefresh(boolean refresh)
  {
    this.refresh = refresh;
  }
  
  public void setWorkItemId(String workItemId)
  {
    this.workItemId = workItemId;
  }
  
  public CrossVector<String> getDocumentIds()
  {
    return this.documentIds;
  }
  
  public void setDocumentIds(CrossVector<String> documentIds)
  {
    this.documentIds = documentIds;
  }
  
  public CrossVector<String> getWFDocumentIds()
  {
    return this.wfDocumentIds;
  }
  
  public void setWFDocumentIds(CrossVector<String> wfDocumentIds)
  {
    this.wfDocumentIds = wfDocumentIds;
  }

public boolean isNoMainDocumentPresent() {
	return noMainDocumentPresent;
}

public void setNoMainDocumentPresent(boolean noMainDocumentPresent) {
	this.noMainDocumentPresent = noMainDocumentPresent;
}
}
