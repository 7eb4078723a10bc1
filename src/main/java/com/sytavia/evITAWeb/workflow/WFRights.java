/*
 * Static checks of whether the current DMS user holds a given right on a workflow process. Each
 * public method maps one operation to a fixed right ID and delegates to checkRight. checkRight
 * resolves a work item to its process definition, resolves the definition to a cached IWFProcess
 * by ID, and then asks the DMS session's security manager. A null work item, definition or process
 * yields false instead of an error.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import org.apache.log4j.Logger;

public class WFRights {
  private static final Logger log = Logger.getLogger(WFRights.class);

  /**
   * Private constructor; the class offers only static methods.
   */
  private WFRights() {
  }

  /**
   * The work item and definition overloads of one operation share the same right ID; for example,
   * both reference-adding checks use 8.
   */
  public static boolean canAddDocumentReferences(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 8L);
  }

  public static boolean canAddDocumentReferences(final WebSession webSession, final IWFWorkItem wfWorkItem) throws BpmLineException {
    return checkRight(webSession, wfWorkItem, 8L);
  }

  public static boolean canChangeProcessDefinitionOrStartStep(final WebSession webSession, final IWFProcess wfProcess) {
    return checkRight(webSession, wfProcess, 64L);
  }

  public static boolean canChangeProcessDefinitionOrStartStep(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 64L);
  }

  public static boolean canCreateProcessInstance(final WebSession webSession, final IWFProcess wfProcess) {
    return checkRight(webSession, wfProcess, 2L);
  }

  public static boolean canCreateProcessInstance(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 2L);
  }

  public static boolean canDeleteDocumentReferences(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 16L);
  }

  public static boolean canDeleteDocumentReferences(final WebSession webSession, final IWFWorkItem wfWorkItem) throws BpmLineException {
    return checkRight(webSession, wfWorkItem, 16L);
  }

  public static boolean canDeleteProcessInstance(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 4L);
  }

  public static boolean canDeleteProcessInstance(final WebSession webSession, final IWFWorkItem wfWorkItem) throws BpmLineException {
    return checkRight(webSession, wfWorkItem, 4L);
  }

  public static boolean canEditWorkflowDescriptors(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition) throws BpmLineException {
    return checkRight(webSession, wfProcessDefinition, 1L);
  }

  public static boolean canEditWorkflowDescriptors(final WebSession webSession, final IWFWorkItem wfWorkItem) throws BpmLineException {
    return checkRight(webSession, wfWorkItem, 1L);
  }

  /**
   * Unlike the other overloads, this one does not null-check webSession, so the IWFProcess
   * overloads need a session.
   */
  private static boolean checkRight(final WebSession webSession, final IWFProcess wfProcess, final long rightsId) {
    if (wfProcess == null) {
      return false;
    }
    // The right is checked against the DMS session's own session object and the process itself.
    return webSession.getDMSSession().getSecurityManager().hasRight(webSession.getDMSSession().getSession(), wfProcess, rightsId);
  }

  private static boolean checkRight(final WebSession webSession, final IWFProcessDefinition wfProcessDefinition, final long rightId) throws BpmLineException {
    if (null == webSession || null == wfProcessDefinition) {
      return false;
    }
    // A definition that is not in the metadata cache gives a null process, and so the result is
    // false.
    final IWFProcess wfProcess = webSession.getCache().getMetadataCache().getWFProcess(wfProcessDefinition.getId());
    return checkRight(webSession, wfProcess, rightId);
  }

  private static boolean checkRight(final WebSession webSession, final IWFWorkItem wfWorkItem, final long rightsId) throws BpmLineException {
    if (null == webSession || null == wfWorkItem) {
      return false;
    }
    IWFProcessDefinition wfProcessDefinition = null;
    try {
      // Any exception while reaching the definition is logged and leaves the definition null, so
      // the result is false.
      wfProcessDefinition = wfWorkItem.getProcessInstance().getProcessDefinition();
    } catch (Exception e) {
      log.error("Exception", e);
    }
    return checkRight(webSession, wfProcessDefinition, rightsId);
  }

}
