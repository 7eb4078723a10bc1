package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

/**
 * JSONObject corresponding with an workitem 
 *
 */
public final class CompleteTaskData extends ActionData{

  /**
   * Adds task-completion fields on top of the code field; the controller reaches it only through
   * the generic ActionData cast.
   */
  protected CompleteTaskData() { 
    super();
  }
  public native String getDecisionId()/*-{
   return this.decisionId;
 }-*/;
  
  public native String getComment()/*-{
  return this.comment;
}-*/;
  
  public native String getReceiver()/*-{
  return this.receiver;
}-*/;


}
