/*
 * Adapts a workflow work item to the WorkItem interface and bundles it with an external
 * configuration, operation dialogs, operations and a view, each created per instance. The work
 * item must be set through setWorkItem before getCurrentWorkBasket, getCurrentWorkBasketId or
 * getId is called. Their BpmLineExceptions are logged at debug level and turned into null results.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.evITAWeb.api.workflow.IWorkItemOperationDialogs;
import com.sytavia.evITAWeb.api.workflow.IWorkItemOperations;
import com.sytavia.evITAWeb.api.workflow.IWorkItemView;
import com.sytavia.evITAWeb.api.workflow.WorkItem;
import com.sytavia.evITAWeb.scripting.external.application.ExternalConfigurationImpl;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import org.apache.log4j.Logger;

public class WorkItemObject implements WorkItem {

  private ExternalConfiguration externalConfiguration = new ExternalConfigurationImpl();
  private IWFWorkItem workItem;
  private WorkItemOperationDialogs workItemDialogs = new WorkItemOperationDialogs();
  private IWorkItemOperations workItemOperations = new WorkItemOperations();
  private WorkItemView workItemView = new WorkItemView();
  protected Logger log = Logger.getLogger(WorkItemObject.class);

  public IWFWorkBasket getCurrentWorkBasket() {
    try {
      return workItem.getCurrentWorkBasket();
    } catch (BpmLineException e) {
      log.debug("", e);
    }
    return null;
  }

  public String getCurrentWorkBasketId() {
    try {
      // A null current basket, including after a swallowed exception, yields null.
      IWFWorkBasket basket = getCurrentWorkBasket();
      return basket == null ? null : basket.getId();
    } catch (BpmLineException e) {
      log.debug("", e);
    }
    return null;
  }

  @Override
  public ExternalConfiguration getExternalConfiguration() {
    return externalConfiguration;
  }

  public String getId() {
    try {
      // The GUID is the same key that OpenWorkItemsList uses for its map.
      return workItem.getGUID();
    } catch (BpmLineException e) {
      log.debug("", e);
    }
    return null;
  }

  public IWFWorkItem getWorkItem() {
    return workItem;
  }

  @Override
  public IWorkItemOperationDialogs getWorkItemOperationDialogs() {
    return workItemDialogs;
  }

  @Override
  public IWorkItemOperations getWorkItemOperations() {
    return workItemOperations;
  }

  @Override
  public IWorkItemView getWorkItemView() {
    return workItemView;
  }

  public void setExternalConfiguration(final ExternalConfiguration externalConfiguration) {
    this.externalConfiguration = externalConfiguration;
  }

  @Override
  public void setWorkItem(final IWFWorkItem workItem) {
    // Only the work item changes; the configuration, dialogs, operations and view objects stay as
    // they are.
    this.workItem = workItem;
  }
}
