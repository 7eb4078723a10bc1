/*
 * Static helpers that link a web session to the BPM workflow API. They look up work items, work
 * baskets and process definitions, turn working-status codes, basket types and lock entries into
 * yes/no flags, and carry out the accept, lock, unlock and resume actions. The status checks
 * (isCompleted, isFinished, isSuspended, isForeign, isCopy) feed isLocked, isPILocked and
 * isForeignLocked. Those in turn feed getLockingStatus and getLockingUserName. Most methods reach
 * the workflow session through WebSession.getWorkflowSession().getWorkflowSession(), and lockWI
 * and unlockWI update the session's open-work-items list to match the locks they set and release.
 * Whether a process definition can be used for filing depends on a rights check plus the view
 * dialog types the process offers.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.client.workflow.workitem.WorkitemLockingStatus;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.WorkflowSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFLockEntries;
import com.sytavia.wfl.bpmline.api.IWFLockState;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBasketContent;
import com.sytavia.wfl.bpmline.api.IWFWorkBaskets;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.BpmLineUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Cannot be instantiated; every member is static, and the logger is the only shared state.
 */
public class WorkFlowHelper
{
  private static final Logger log = Logger.getLogger(WorkFlowHelper.class);

  private WorkFlowHelper()
  {
  }

  /**
   * Calls accept only when the item is not suspended (128), not finished (64), not completed (512)
   * and not in a basket of type 8 or 16. A null item or any of these cases does nothing, with no
   * error. Exceptions thrown by accept itself propagate.
   */
  public static void acceptProcessInstance(IWFWorkItem workItem)
    throws BpmLineException
  {
    if (workItem == null)
    {
      return;
    }

    if ((!isSuspended(workItem)) && (!isFinished(workItem)) && (!isCompleted(workItem)) && (!isForeign(workItem)))
    {
      workItem.accept();
    }
  }

  public static void addBpmLineExtension(WebSession websession) {
    // Does nothing unless both the web session and its inner workflow session exist.
    if ((websession == null) || (websession.getWorkflowSession() == null) || (websession.getWorkflowSession().getWorkflowSession() == null)) {
      return;
    }

    // The guard checks WebSession.getWorkflowSession(), while the object updated here comes from
    // getDoxisServer().getWorkFlowSession() and is cast to WFSession. Any other implementation
    // throws ClassCastException.
    WFSession wfws = (WFSession)websession.getDoxisServer().getWorkFlowSession();
    // The user's date preference and the session locale are copied into the workflow layer's
    // locale configuration, so dates it formats later follow this user.
    String dateFormat = EvitaWebHelper.getUserPreferenceForDate(websession.getUserPreferences());
    wfws.getLocaleConfiguration().setDateFormat(dateFormat);
    wfws.getLocaleConfiguration().setLocale(websession.getLocalization().getLocale());
  }

  /**
   * Maps each requested id to its fetched work item. Duplicate ids collapse into one entry, and
   * the HashMap does not keep the input order. A null or empty id list, or a missing session at
   * any level, returns an empty map without querying.
   */
  public static Map<String, IWFWorkItem> fetchWorkItems(WebSession websession, List<String> wiGUIDs) throws BpmLineException {
    Map items = new HashMap();
    if ((null == wiGUIDs) || (null == websession) || (null == websession.getWorkflowSession()) || (null == websession.getWorkflowSession().getWorkflowSession()) || (wiGUIDs.isEmpty()))
    {
      return items;
    }
    else {
      // The cast is needed for getDoxisSystemSession, which the count query below uses.
      WFSession wfSession = (WFSession)websession.getWorkflowSession().getWorkflowSession();
      int size = wiGUIDs.size();
      // A single id is fetched directly with no existence check, so whatever getWorkItem returns
      // for an unknown id is stored.
      if (1 == size)
      {
        String wiGUID = wiGUIDs.get(0);
        items.put(wiGUID, wfSession.getWorkItem(wiGUID));
      }
      else
      {
        boolean result = false;
        int counter = 0;
        String integerValueAsString = null;
        String query = "select count(*) from work_item where wi_id in (";
        String closingQueryPart = ")";
        StringBuilder queryBuffer = new StringBuilder();
        queryBuffer.append(query);
        // For ids a and b the finished text is: select count(*) from work_item where wi_id in
        // ('a', 'b').
        for (counter = 0; counter < size; counter++) {
          String wiGUID = wiGUIDs.get(counter);
          // quotes are doubled so an id cannot end the SQL literal
          queryBuffer.append("'" + String.valueOf(wiGUID).replace("'", "''") + "'");
          // The separator goes only between ids, never after the last one.
          if (counter < size - 1)
          {
            queryBuffer.append(", ");
          }
        }
        queryBuffer.append(closingQueryPart);
        query = queryBuffer.toString();

        // The result is read as a list of rows, each row a list of cells. The count is expected as
        // a String in the first cell of the first row.
        List resultList = BpmLineUtil.getSQLResult(wfSession.getDoxisSystemSession(), query);
        if ((null != resultList) && (!resultList.isEmpty()))
        {
          List row = (List)resultList.get(0);
          if ((null != row) && (!row.isEmpty()))
          {
            integerValueAsString = (String)row.get(0);
            // Resetting to zero before parsing means an unparseable count is treated as no match,
            // which leads to the exception below.
            counter = 0;
            try
            {
              counter = Integer.parseInt(integerValueAsString);
            }
            catch (NumberFormatException e)
            {
              log.error("", e);
            }
            // The check passes when at least one id exists, not all of them. With three ids of
            // which one exists, the count is 1 and all three are still fetched below.
            if (counter > 0)
            {
              result = true;
            }
          }

        }
        else
        {
          result = false;
        }
        // Reached with result false when the query returns no rows, an empty first row, a zero
        // count or an unparseable count.
        if (!result)
        {
          log.error("Invalid workitem id[" + wiGUIDs + "]");
          throw new BpmLineException(99, 9001);
        }

        // Each id is fetched again after the check, so a nonexistent id in a batch still gets an
        // entry.
        for (counter = 0; counter < size; counter++)
        {
          String wiGUID = wiGUIDs.get(counter);
          items.put(wiGUID, wfSession.getWorkItem(wiGUID, false));
        }
      }
    }
    return items;
  }

  /**
   * Returns the session's process definitions that pass the filing check, in session order, or
   * null when there is no workflow session. websession and its getWorkflowSession() must be
   * non-null, or the first line throws NullPointerException.
   */
  public static Vector<IWFProcessDefinition> getBPMProcessDefinitions(WebSession websession, boolean checkCreateRight) throws BpmLineException
  {
    IWFSession wfSession = websession.getWorkflowSession().getWorkflowSession();
    if (wfSession == null)
    {
      return null;
    }

    Vector definitionWithViewDlg = new Vector();
    IWFProcessDefinitions bpmProcessDefinitions = wfSession.getProcessDefinitions();

    for (int i = 0; i < bpmProcessDefinitions.getCount(); i++) {
      IWFProcessDefinition bpmProcessDefinition = bpmProcessDefinitions.getItem(i);
      // Uses the IWFProcess overload with the cached metadata process. Unlike the
      // IWFProcessDefinition overload, it does not test that the definition has process steps.
      if (ifUseProcessDefinitionForFiling(websession, websession.getCache().getMetadataCache().getWFProcess(bpmProcessDefinition.getId()), checkCreateRight))
      {
        definitionWithViewDlg.add(bpmProcessDefinition);
      }
    }
    return definitionWithViewDlg;
  }

  /**
   * Converts BPM definitions into client ProcessDefinition objects, each carrying its start steps.
   * A null input gives an empty vector.
   */
  public static Vector<ProcessDefinition> getCubeProcessDefinitions(Vector<IWFProcessDefinition> bpmProcessDefinitions) throws BpmLineException {
    Vector allProcessDefinitions = new Vector();

    if (bpmProcessDefinitions != null)
    {
      for (int i = 0; i < bpmProcessDefinitions.size(); i++)
      {
        IWFProcessDefinition definition = bpmProcessDefinitions.get(i);

        String defName = definition.getName();
        String id = definition.getId();

        ProcessDefinition processDefinition = new ProcessDefinition();
        // The object is added before its fields are set; because the vector holds the same
        // reference, the setters below still show through it.
        allProcessDefinitions.add(processDefinition);
        processDefinition.setName(defName);
        processDefinition.setId(id);
        processDefinition.setDisplayString(definition.getDisplayString());

        CrossVector allStartSteps = processDefinition.getStartSteps();

        // getStartProcessSteps logs and swallows BpmLineException, so a failing definition comes
        // out with fewer or no start steps rather than an error.
        List procSteps3 = getStartProcessSteps(definition);
        int numberOfSteps = procSteps3.size();
        for (int j = 0; j < numberOfSteps; j++) {
          ProcessStep step = new ProcessStep();
          IWFProcessStep procStep = (IWFProcessStep)procSteps3.get(j);
          // Null entries are skipped, so the client step list can be shorter than the source list.
          if (procStep != null) {
            String stepName = procStep.getName();
            String stepToShow = procStep.getDisplayString();
            String stepId = procStep.getId();

            // An unnamed step gets "ID_" plus its id as both name and display text, replacing any
            // display string it had. Id 17 becomes "ID_17".
            if ((stepName == null) || (stepName.isEmpty()))
            {
              stepName = "ID_" + procStep.getId();
              stepToShow = "ID_" + procStep.getId();
            }
            step.setName(stepName);
            step.setDisplayString(stepToShow);
            step.setId(stepId);
            allStartSteps.add(step);
          }
        }
      }
    }

    return allProcessDefinitions;
  }

  /**
   * Returns entry 0 of the item's previous work baskets. It returns null for a null item, a null
   * collection or an empty one; the loop always returns on its first pass.
   */
  public static IWFWorkBasket getCurrentUser(IWFWorkItem wfWorkitem)
    throws BpmLineException
  {
    if (wfWorkitem != null)
    {
      IWFWorkBaskets lastUsers = wfWorkitem.getPreviousWorkBaskets();
      if (lastUsers != null)
      {
        for (int i = 0; i < lastUsers.getCount(); i++)
        {
          IWFWorkBasket lastUser = lastUsers.getItem(i);
          if (i == 0)
          {
            return lastUser;
          }
        }
      }

    }
    return null;
  }

  /**
   * Returns null for a null session or item. Otherwise it returns a fresh status, whose flags are
   * filled only when the item has a process instance.
   */
  public static WorkitemLockingStatus getLockingStatus(IWFWorkItem wfWorkitem, WebSession websession) throws RPCException
  {
    if ((websession == null) || (wfWorkitem == null))
    {
      return null;
    }

    WorkitemLockingStatus result = new WorkitemLockingStatus();

    try
    {
      // Without a process instance, the status is returned as the WorkitemLockingStatus
      // constructor leaves it.
      if (wfWorkitem.getProcessInstance() != null)
      {
        result.setLocked(isLocked(wfWorkitem));
        // The locking user's name is filled only for a foreign lock, meaning a work-item lock
        // entry whose lock info is 2.
        if (isForeignLocked(wfWorkitem))
        {
          result.setLockingUserName(getLockingUserName(wfWorkitem));
          result.setForeignLocked(true);
        }

      }

    }
    catch (BpmLineException e)
    {
      log.error("Exception in fetching locking workitem status", e);
      // A workflow error is logged and passed to ExceptionHandler.throwRPCException, to surface as
      // the declared RPCException.
      ExceptionHandler.throwRPCException(websession, e);
    }

    return result;
  }

  /**
   * Returns the user name from the first lock entry. The process instance's entries are preferred
   * when isPILocked holds and they are non-empty; otherwise the work item's own entries are used.
   * A BpmLineException is logged and gives null instead of propagating.
   */
  public static String getLockingUserName(IWFWorkItem wfWorkitem) throws BpmLineException
  {
    if (wfWorkitem == null)
    {
      return null;
    }

    try
    {
      boolean isWILocked = isLocked(wfWorkitem);
      boolean isTempLocked = isPILocked(wfWorkitem);

      IWFLockEntries lockEntries = null;
      if ((isWILocked) || (isTempLocked))
      {
        if (isWILocked)
        {
          lockEntries = wfWorkitem.getLockEntries();
        }

        if (isTempLocked)
        {
          IWFProcessInstance processInstance = wfWorkitem.getProcessInstance();
          // isPILocked is also true when only the work item is locked, so the instance, or its
          // lock entries, can be absent here.
          IWFLockEntries piLockEntries = (processInstance == null) ? null : processInstance.getLockEntries();
          if ((piLockEntries != null) && (0L < piLockEntries.getCount()))
          {
            lockEntries = piLockEntries;
          }
        }
        // lockEntries is non-null at this point: isPILocked is true only if the item's own entries
        // or the instance's entries are non-empty, and whichever set made it true was assigned
        // above.
        if (0L < lockEntries.getCount())
        {
          return lockEntries.getItem(0L).getUserName();
        }
      }

      return null;
    }
    catch (BpmLineException e)
    {
      log.error("Error: ", e);
    }
    return null;
  }

  /**
   * Reads the first value of the PI_NAME descriptor. It returns "" for a null instance or when the
   * descriptor is missing. getDescriptorsWF must not return null.
   */
  public static String getProcessInstanceName(IWFProcessInstance wfProcessInstance) throws BpmLineException
  {
    if (wfProcessInstance != null)
    {
      IWFDescriptors description = wfProcessInstance.getDescriptorsWF();
      IWFDescriptor pi_name = description.getItemByGUIDWF("PI_NAME");
      if (pi_name != null)
      {
        return pi_name.getValue(0L);
      }
    }

    return "";
  }

  /**
   * Returns "" for a null item. A work item without a process instance also gives "" through the
   * overload.
   */
  public static String getProcessInstanceName(IWFWorkItem wfWorkitem) throws BpmLineException {
    if (wfWorkitem == null)
    {
      return "";
    }
    IWFProcessInstance wfProcessInstance = wfWorkitem.getProcessInstance();
    return getProcessInstanceName(wfProcessInstance);
  }

  /**
   * Returns the query literal of the descriptor definition with this GUID. It returns "" for a
   * null session, a null or empty GUID, or an unknown definition.
   */
  public static String getQueryLiteralForName(IWFSession bpmSession, String guid) throws BpmLineException
  {
    String queryLiteral = "";
    if ((bpmSession != null) && (guid != null) && (guid.compareTo("") != 0))
    {
      IWFDescriptorDefinition  definition = bpmSession.getDescriptorDefinitions().getItemByGUIDWF(guid);
      if (definition != null)
      {
        queryLiteral = definition.getQueryLiteral();
      }
    }
    return queryLiteral;
  }

  /**
   * Returns the first start step whose id equals value; a null or empty value matches the first
   * start step of any id. With start steps A and B, value "B" gives B and value "" gives A. It
   * returns null when nothing matches or section is null.
   */
  public static IWFProcessStep getStartProcessStep(IWFProcessSteps section, String value) throws BpmLineException
  {
    if (section != null)
    {
      long count = section.getCount();
      for (int i = 0; i < count; i++)
      {
        IWFProcessStep step = section.getItem(i);
        if ((step.isStart()) && ((value == null) || (value.compareTo("") == 0) || (step.getId().compareTo(value) == 0)))
        {
          return step;
        }
      }
    }

    return null;
  }

  /**
   * Collects every start step in order and never returns null. A null definition or step
   * collection gives an empty list, and a BpmLineException partway through is logged and the steps
   * gathered so far are returned.
   */
  public static List<IWFProcessStep> getStartProcessSteps(IWFProcessDefinition effectiveProcessDefinition)
  {
    List possibleProcessSteps = new ArrayList();
    try
    {
      if (effectiveProcessDefinition == null) {
        return possibleProcessSteps;
      }

      IWFProcessSteps processSteps = effectiveProcessDefinition.getProcessSteps();

      if (processSteps == null)
      {
        return possibleProcessSteps;
      }

      long count = processSteps.getCount();
      for (long i = 0L; i < count; i++)
      {
        IWFProcessStep step = processSteps.getItem(i);
        if (step.isStart())
        {
          possibleProcessSteps.add(step);
        }

      }

    }
    catch (BpmLineException e)
    {
      log.error("Error: ", e);
    }

    return possibleProcessSteps;
  }

  /**
   * Copies the current process step's subsequent receivers into a new list. A null work item gives
   * an empty list.
   */
  public static List<IWFReceiver> getSubsequentReceivers(IWFWorkItem wfWorkItem)
    throws BpmLineException
  {
    IWFReceivers waveReceivers = getSubsequentReceiversFromDoxis(wfWorkItem);
    List receivers = new ArrayList();
    if (waveReceivers != null)
    {
      for (int i = 0; i < waveReceivers.getCount(); i++)
      {
        IWFReceiver receiver = waveReceivers.getItem(i);
        receivers.add(receiver);
      }
    }
    return receivers;
  }

  /**
   * server must be non-null. The method returns null when the server has no workflow session;
   * otherwise the basket lookup by GUID decides the result.
   */
  public static IWFWorkBasket getWorkBasket(DoxisServer server, String wbGUID)
    throws BpmLineException
  {
    IWFSession session = server.getWorkFlowSession();
    if (session == null)
    {
      return null;
    }
    return session.getWorkBaskets().getItemByGUID(wbGUID);
  }

  /**
   * Builds a client WorkBasketObject for the basket and formats it with the overload below. It
   * returns null, not "", when the session or basket is null.
   */
  public static String getWorkBasketNameWithType(WebSession session, IWFWorkBasket wfWorkBasket) throws BpmLineException
  {
    String typedName = null;
    if ((session != null) && (wfWorkBasket != null))
    {
      com.sytavia.cube.client.workflow.objects.WorkBasketObject workBasketObject = WorkflowSession.createWorkBasketObject(session, wfWorkBasket, null, true);
      typedName = getWorkBasketNameWithType(session, workBasketObject);
    }
    return typedName;
  }

  /**
   * Types 1, 4 and 16 give the bare display name. Types 2 and 8 append the localized
   * TXT_GROUP_WORKBASKET text in parentheses, as name + " (" + text + ")". Any other type, or a
   * null argument, gives "".
   */
  public static String getWorkBasketNameWithType(WebSession session, com.sytavia.cube.client.workflow.objects.WorkBasketObject workBasketObject)
  {
		String name = "";
		if ((session != null) && (workBasketObject != null))
		{
			switch (workBasketObject.getType())
			{
			case 1:
			case 4:
			case 16:
				name = workBasketObject.getUserFullNameDisplayString();
				break;
			case 2:
			case 8:
				name = workBasketObject.getUserFullNameDisplayString() + " (" + EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_GROUP_WORKBASKET") + ")";
			}
		}
		return name;
	}

  /**
   * Maps the five basket type codes to localized labels; any other code, or a null argument, gives
   * "". The foreign-basket codes 8 and 16 are the WITHOUT_ACCESS labels, and isForeign tests
   * exactly these two.
   */
  public static String getWorkBasketType(WebSession session, com.sytavia.cube.client.workflow.objects.WorkBasketObject workBasketObject)
  {
    String name = "";
    if ((workBasketObject != null) && (session != null))
    {
      Intl local = session.getLocalization();
      switch (workBasketObject.getType())
      {
      case 1:
        name = EvitaWebHelper.getLocalizedText(local, "TXT_PERSONAL_WB");
        break;
      case 2:
        name = EvitaWebHelper.getLocalizedText(local, "TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS");
        break;
      case 4:
        name = EvitaWebHelper.getLocalizedText(local, "TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS");
        break;
      case 8:
        name = EvitaWebHelper.getLocalizedText(local, "TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS");
        break;
      case 16:
        name = EvitaWebHelper.getLocalizedText(local, "TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS");
      }
    }

    return name;
  }

  /**
   * Looks the item up across the whole workflow session. It returns null for a null server, a null
   * id or a missing session.
   */
  public static IWFWorkItem getWorkItem(DoxisServer server, String wiGUID)
    throws BpmLineException
  {
    if ((server == null) || (wiGUID == null))
    {
      return null;
    }
    IWFSession session = server.getWorkFlowSession();
    if (session == null)
    {
      return null;
    }
    return session.getWorkItem(wiGUID);
  }

  /**
   * Resolution order: a null id returns null; a null basket id becomes ""; an empty item id
   * returns null; an empty basket id uses the session-wide lookup; an unknown basket returns null;
   * a basket with no content object falls back to the session-wide lookup; otherwise the item is
   * searched only within that basket's items.
   */
  public static IWFWorkItem getWorkItem(DoxisServer server, String wbGUID, String wiGUID) throws BpmLineException {
    if ((server == null) || (wiGUID == null))
    {
      return null;
    }
    if (wbGUID == null)
    {
      wbGUID = "";
    }
    if (wiGUID.isEmpty())
    {
      return null;
    }

    if (wbGUID.isEmpty())
    {
      return getWorkItem(server, wiGUID);
    }
    IWFSession session = server.getWorkFlowSession();
    if (session == null)
    {
      return null;
    }
    IWFWorkBasket workBasket = session.getWorkBaskets().getItemByGUID(wbGUID);
    if (workBasket == null)
    {
      return null;
    }
    IWFWorkBasketContent workBasketContent = workBasket.getWorkBasketContent();
    if (workBasketContent == null)
    {
      return session.getWorkItem(wiGUID);
    }
    return workBasketContent.getWorkItems().getItemByGUID(wiGUID);
  }

  /**
   * Decides whether a process can be offered for filing. The required right depends on
   * checkCreateRight, and the process must also offer a usable view dialog type.
   */
  public static boolean ifUseProcessDefinitionForFiling(WebSession websession, IWFProcess process,
		boolean checkCreateRight)
    {
		if (null == websession  ||  null == process)
			return false;
		
		boolean returnValue;
		
		// Alle WFProcess, für die Create erlaubt bzw. Definition aktualisieren
		// erlaubt
		if (checkCreateRight)
		{
			returnValue = WFRights.canCreateProcessInstance(websession, process);
		} 
		else
		{
			returnValue = WFRights.canChangeProcessDefinitionOrStartStep(websession, process);
		}
		
		// Außerdem nicht alle, sondern nur, die einen View-Dialog 
		// und diesen auch darstellen können
		if (returnValue)
		{
			String dialogTypeToUse = null;
			// Later entries can override earlier ones. "webCube-Archive" wins at once and stops
			// the scan. "evITAWeb-Archive" replaces any earlier choice. "default" counts only if
			// nothing was chosen yet and the session uses default dialogs. So [default,
			// evITAWeb-Archive] is accepted, and [default] is rejected when default dialogs are
			// off. Other types are ignored.
			for (String dialogType : process.getWFWorkflowItemViewDlgTypes())
			{
				if (dialogType.equals("default"))
				{
					if (null == dialogTypeToUse  &&  websession.useDefaultDialogs())
						dialogTypeToUse = dialogType;
				}
				else if (dialogType.equals("webCube-Archive"))
				{
					dialogTypeToUse = dialogType;
					break;
				}
				else if (dialogType.equals("evITAWeb-Archive"))
				{
					dialogTypeToUse = dialogType;
				}
			}

			if (null == dialogTypeToUse)
				returnValue = false;
		}

		return returnValue;
	}

  public static boolean ifUseProcessDefinitionForFiling(WebSession websession, IWFProcessDefinition processDefinition, boolean checkCreateRight) throws BpmLineException {
    if ((null == websession) || (null == processDefinition))
    {
      return false;
    }
    // A definition with no matching process in the metadata cache is never offered.
    IWFProcess process = websession.getCache().getMetadataCache().getWFProcess(processDefinition.getId());
    if (null == process)
    {
      return false;
    }

		boolean returnValue = ifUseProcessDefinitionForFiling(websession, process, checkCreateRight);
		if (returnValue && checkCreateRight)
		{
			// Wenn keine Prozessschritte vorhanden sind, kann auch nicht für neue Vorgänge benutzt werden
			if (processDefinition.getProcessSteps() == null)
				returnValue = false;
		}

		return returnValue;
	}

  /**
   * websession.getWorkflowSession() must be non-null. An unknown ProcessId goes through as null to
   * the overload, which returns false for it.
   */
  public static boolean ifUseProcessDefinitionForFiling(WebSession websession, String ProcessId, boolean checkCreateRight) throws BpmLineException {
    if ((websession == null) || (websession.getWorkflowSession().getWorkflowSession() == null))
    {
      return false;
    }

    IWFProcessDefinitions processDefinitions = websession.getWorkflowSession().getWorkflowSession().getProcessDefinitions();
    if (processDefinitions != null)
    {
      IWFProcessDefinition processDefinition = processDefinitions.getItemByGUID(ProcessId);

      return ifUseProcessDefinitionForFiling(websession, processDefinition, checkCreateRight);
    }

    return false;
  }

  /**
   * Completed means working status 512 exactly. This is one of the two codes isReadOnly treats as
   * read-only.
   */
  public static boolean isCompleted(IWFWorkItem workItem)
    throws BpmLineException
  {
    if (workItem == null)
    {
      return false;
    }
    if (workItem.getWorkingStatus() == 512)
    {
      return true;
    }

    return false;
  }

  /**
   * Delegates to the process instance; an item without one is never a copy.
   */
  public static boolean isCopy(IWFWorkItem workItem)
    throws BpmLineException
  {
    if (workItem == null)
    {
      return false;
    }
    IWFProcessInstance processInstance = workItem.getProcessInstance();
    if (processInstance != null)
    {
      return processInstance.isCopy();
    }
    return false;
  }

  /**
   * Finished means working status 64 exactly.
   */
  public static boolean isFinished(IWFWorkItem workItem)
    throws BpmLineException
  {
    if (workItem == null)
    {
      return false;
    }
    if (workItem.getWorkingStatus() == 64)
    {
      return true;
    }

    return false;
  }

  /**
   * True only when the current work basket has type 8 or 16. An item with no current basket is not
   * foreign.
   */
  public static boolean isForeign(IWFWorkItem wfWorkitem) throws BpmLineException
  {
    if (wfWorkitem == null)
    {
      return false;
    }
    IWFWorkBasket wFWorkBasket = wfWorkitem.getCurrentWorkBasket();
    if (wFWorkBasket != null)
    {
      int type = wFWorkBasket.getType();
      if ((type == 8) || (type == 16))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Completed, foreign and copy items never count as foreign-locked. For the rest, a work-item or
   * instance lock triggers a scan of the work item's own entries for lock info 2. A lock held only
   * on the process instance therefore gives false.
   */
  public static boolean isForeignLocked(IWFWorkItem wfWorkitem) throws BpmLineException {
    if (wfWorkitem == null)
    {
      return false;
    }

    if ((isCompleted(wfWorkitem)) || (isForeign(wfWorkitem)) || (isCopy(wfWorkitem)))
    {
      return false;
    }

    if ((isLocked(wfWorkitem)) || (isPILocked(wfWorkitem)))
    {
      IWFLockEntries lockEntries = wfWorkitem.getLockEntries();

      if ((lockEntries != null) && (0L < lockEntries.getCount()))
      {
        for (long i = 0L; i < lockEntries.getCount(); i += 1L)
        {
          if (lockEntries.getItem(i).getLockInfo() == 2)
          {
            return true;
          }
        }

      }

    }

    return false;
  }

  /**
   * True when the item has at least one lock entry of its own. Completed, foreign and copy items
   * always give false, whatever their entries.
   */
  public static boolean isLocked(IWFWorkItem wfWorkitem)
    throws BpmLineException
  {
    if (wfWorkitem == null)
    {
      return false;
    }

    if ((isCompleted(wfWorkitem)) || (isForeign(wfWorkitem)) || (isCopy(wfWorkitem)))
    {
      return false;
    }
    IWFLockEntries lockEntries = wfWorkitem.getLockEntries();
    return (lockEntries != null) && (0L < lockEntries.getCount());
  }

  /**
   * Scans the item's WI_WORKINGSTATUS descriptors for the value 2. Each value must be an Integer,
   * or the cast throws ClassCastException. The break leaves only the inner loop, but the flag
   * stays true once set.
   */
  public static boolean isNewWorkItem(IWFWorkItem wfWorkitem) throws BpmLineException
  {
    if (wfWorkitem == null)
    {
      return false;
    }
    boolean newWorkItem = false;

    IWFDescriptors ids = wfWorkitem.getDescriptorsWF();
    for (int j = 0; j < ids.getCount(); j++)
    {
      IWFDescriptor id = ids.getItemWF(j);
      if (id.getDescriptorDefinitionWF().getGUID().compareTo("WI_WORKINGSTATUS") != 0)
        continue;
      for (int i = 0; i < id.getValueCount(); i++)
      {
        int t = ((Integer)id.getValue(i)).intValue();
        if (t == 2)
        {
          newWorkItem = true;
          break;
        }
      }
    }

    return newWorkItem;
  }

  /**
   * Widens isLocked to also cover lock entries on the item's process instance, with the same
   * exclusions for completed, foreign and copy items.
   */
  public static boolean isPILocked(IWFWorkItem wfWorkitem) throws BpmLineException {
    if (wfWorkitem == null)
    {
      return false;
    }

    if ((isCompleted(wfWorkitem)) || (isForeign(wfWorkitem)) || (isCopy(wfWorkitem)))
    {
      return false;
    }

    if (isLocked(wfWorkitem))
    {
      return true;
    }

    IWFProcessInstance processInstance = wfWorkitem.getProcessInstance();
    IWFLockEntries lockEntries = null;
    if (processInstance != null)
    {
      lockEntries = processInstance.getLockEntries();
    }
    if ((lockEntries != null) && (0L < lockEntries.getCount()))
    {
      return true;
    }
    return false;
  }

  /**
   * Read-only when the status is 64 or 512, the same codes isFinished and isCompleted test, or
   * when the item has no current work basket. A null item gives false.
   */
  public static boolean isReadOnly(IWFWorkItem wfwi)
    throws BpmLineException
  {
    boolean readOnly = false;
    if (wfwi == null)
    {
      return false;
    }
    int wfiStatus = wfwi.getWorkingStatus();
    switch (wfiStatus)
    {
    case 64:
      readOnly = true;
      break;
    case 512:
      readOnly = true;
    }

    IWFWorkBasket wb = wfwi.getCurrentWorkBasket();
    if (wb == null)
    {
      readOnly = true;
    }

    return readOnly;
  }

  /**
   * Standard means a fetch mode other than 2 combined with access mode 2; null gives false.
   */
  public static boolean isStandardDescriptor(IWFDescriptorDefinition descDef) throws BpmLineException
  {
    if (descDef == null)
    {
      return false;
    }

    return (descDef.getFetchMode() != 2) && (descDef.getAccessMode() == 2);
  }

  /**
   * Suspended means working status 128 exactly, the same status resumeWorkItems selects.
   */
  public static boolean isSuspended(IWFWorkItem workItem)
    throws BpmLineException
  {
    if (workItem == null)
    {
      return false;
    }
    if (workItem.getWorkingStatus() == 128)
    {
      return true;
    }

    return false;
  }

  /**
   * Requests lock mode 1. When the returned state reports locked, the item is registered in the
   * session's open-work-items list, so websession must then be non-null. A state that is not
   * locked is still returned, unregistered. With suppressErrors, a failed lock gives null instead
   * of an exception.
   */
  public static IWFLockState lockWI(WebSession websession, IWFWorkItem wfWorkItem, boolean suppressErrors)
    throws BpmLineException
  {
    if (wfWorkItem == null) {
      return null;
    }
    IWFLockState lockState = null;
    try
    {
      log.debug("Locking wi[" + wfWorkItem.getGUID() + "]");
      lockState = wfWorkItem.setLockWF(1);
      if ((lockState != null) && (lockState.isLocked()))
      {
        websession.getWorkflowSession().getOpenWorkItemsList().addOpenWorkItem(wfWorkItem);
      }
    }
    catch (BpmLineException ex)
    {
      log.error("Error during locking", ex);
      if (suppressErrors)
      {
        lockState = null;
      }
      else
      {
        throw ex;
      }
    }
    return lockState;
  }

  /**
   * Resumes only items with status 128 and skips null or other items. Each item is resumed between
   * its script's preResume and onResume hooks when a script is found. An exception from a hook or
   * from resume stops the loop, and items already resumed stay resumed. It returns false only for
   * a null map.
   */
  public static boolean resumeWorkItems(WebSession websession, Map<String, IWFWorkItem> wiMap)
    throws BpmLineException, EvitaWebException
  {
    if (wiMap == null)
    {
      return false;
    }
    Collection<IWFWorkItem> wiList = wiMap.values();

    ScriptingConfig scriptingConfig = null;
    Iterator i = wiList.iterator();

    while (i.hasNext())
    {
      IWFWorkItem wfWorkItem = (IWFWorkItem)i.next();
      if ((wfWorkItem == null) || (wfWorkItem.getWorkingStatus() != 128))
        continue;
      WorkItemScripting wiScripting = null;
      try
      {
        if (wfWorkItem != null)
        {
          String wiGUID = wfWorkItem.getGUID();
          String wbGUID = new String("");
          if (wfWorkItem.getCurrentWorkBasket() != null)
          {
            wbGUID = wfWorkItem.getCurrentWorkBasket().getId();
          }
          scriptingConfig = websession.getScriptingConfig();
          // The script is looked up only when there is a scripting config and both the basket id
          // and the item GUID are non-empty. Otherwise the item is resumed with no hooks.
          if ((scriptingConfig != null) && (wbGUID != null) && (wbGUID.compareTo("") != 0) && (wiGUID != null) && (wiGUID.compareTo("") != 0))
          {
            try
            {
              wiScripting = scriptingConfig.findWorkItemScripting(websession.getDoxisServer(), wfWorkItem);
            }
            catch (EvitaWebException ex) {
              // A failed script lookup is only logged, so the item is still resumed, without
              // hooks.
              log.error("", ex);
            }
          }
        }
      }
      catch (BpmLineException ex) {
    	  log.error("", ex);
      }
      if (wiScripting != null)
      {
        wiScripting.preResume();
      }
      wfWorkItem.resume();
      if (wiScripting != null)
      {
        wiScripting.onResume();
      }

    }

    return true;
  }

  /**
   * Marks as main document the reference whose GUID equals guids[0]; later array entries are
   * ignored. With ["d2", "d5"], only d2 is considered. The instance is committed only if a
   * reference matched. It returns false only for a null array.
   */
  public static boolean setMainDocumentToWorkItem(IWFWorkItem wfWorkItem, String[] guids) throws BpmLineException {
    if (guids == null)
      return false;

    IWFProcessInstance pi;
    if (wfWorkItem != null) {
      pi = wfWorkItem.getProcessInstance();
      if (pi != null)
      {
        IWFDocumentReferences wfDocRefs = pi.getDocumentReferences();
        Map docIds = new HashMap();
        if (guids.length > 0)
        {
          docIds.put(guids[0], "");
        }

        boolean hasToBeCommited = false;
        IWFDocumentReference item;
        for (int i = 0; i < wfDocRefs.getCount(); i++) {
          item = wfDocRefs.getItem(i);
          if (!docIds.containsKey(item.getGUID())) continue;
          wfDocRefs.setMainDocument(item);
          hasToBeCommited = true;
        }
        if (hasToBeCommited)
          pi.commit();
      }
    }
    return true;
  }

  /**
   * Releases lock mode 1 and then removes the item from the open-work-items list. If the release
   * throws, the error is logged and the item stays in the list.
   */
  public static boolean unlockWI(WebSession websession, IWFWorkItem wfWorkItem) throws BpmLineException {
    if (wfWorkItem == null) {
      return false;
    }
    boolean res = false;
    try
    {
      log.debug("Unlocking wi[" + wfWorkItem.getGUID() + "]");
      wfWorkItem.releaseLockWF(1);
      websession.getWorkflowSession().getOpenWorkItemsList().removeWorkItem(wfWorkItem);
    }
    catch (BpmLineException ex)
    {
      log.error("Error during unlocking", ex);
    }
    return res;
  }

  /**
   * The item's current process step must be non-null, or the receiver lookup throws
   * NullPointerException. A null item gives null, which getSubsequentReceivers turns into an empty
   * list.
   */
  private static IWFReceivers getSubsequentReceiversFromDoxis(IWFWorkItem wavetimeWorkItem)
    throws BpmLineException
  {
    IWFReceivers receivers = null;
    if (wavetimeWorkItem != null)
    {
      IWFProcessStep step = wavetimeWorkItem.getCurrentProcessStep();
      receivers = step.getSubsequentReceivers();
    }
    return receivers;
  }
}
