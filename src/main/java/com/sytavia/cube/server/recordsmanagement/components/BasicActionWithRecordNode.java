/*
 * Bundles a basic action with the record node it applies to and the record scripting passed to the
 * constructor. Only the scripting is fixed at construction; the action and the node start as null
 * and are filled in later through their setters.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;

public class BasicActionWithRecordNode
{
  private IBasicAction basicAction;
  private RecordNode recordNode;
  private RecordScripting baseScripting = null;
  
  public BasicActionWithRecordNode(RecordScripting recordScripting) {
	  baseScripting = recordScripting;
  }
  
  public RecordScripting getBaseScripting()
{
	return baseScripting;
}

public IBasicAction getBasicAction()
  {
    return this.basicAction;
  }
  
  public RecordNode getRecordNode()
  {
    return this.recordNode;
  }
  
  public void setBasicAction(IBasicAction basicAction)
  {
    this.basicAction = basicAction;
  }
  
  public void setRecordNode(RecordNode recordNode)
  {
    this.recordNode = recordNode;
  }
}
