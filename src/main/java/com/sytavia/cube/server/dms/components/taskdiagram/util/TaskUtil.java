package com.sytavia.cube.server.dms.components.taskdiagram.util;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.bpm.IProcessItem;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class TaskUtil {
	private static Logger log = Logger.getLogger(TaskUtil.class);
	/**
	 * Privater Konstruktor
	 */
	private TaskUtil() {
	}

	/**
	 * Gibt ein Task-Objekt zurück.
	 *
	 * @param webSession Benutzersession.
	 * @param taskId ID des Tasks.
	 * @return Task.
	 */
	public static CubeTaskObject getCubeTaskForId(final WebSession webSession, final String taskId) {
		return CubeTaskObject.getTaskSessionObject(webSession, taskId);
	}

	/**
	 * Liefert das Elternelement eines {@link IProcessItem}.
	 *
	 * @param processItem Prozesselement, dessen Eltern zurückgegeben werden soll.
	 * @return Elternelement.
	 */
	public static IProcessItem getParent(final IProcessItem processItem) {
		IProcessItem parent = null;
		// Definitions and tasks are asked differently for their parent; any other item type yields
		// null.
		if (processItem instanceof ITaskDefinition) {
			parent = ((ITaskDefinition) processItem).getParentTaskDefinition();
		} else if (processItem instanceof ITask) {
			ITask task = ((ITask) processItem);
			parent = task.getParentTask();
			// The direct parent reference may be unset, so the parent is searched for; if that
			// search fails, the parent of the task's definition is used instead, which is a
			// definition rather than a task.
			if (parent == null) {
				try {
					parent = task.findParentTask();
				} catch (BlueLineException e) {
					log.error("", e);
					parent = (task).getTaskDefinition().getParentTaskDefinition();
				}
			}
		}
		return parent;
	}

	/**
	 * Liefert zu einem {@link IProcessItem} direkte Kindelemente.
	 *
	 * @param processItem Prozesselement, dessen Kindelemente zurückgegeben werden sollen.
	 * @return Kindelemente von processItem.
	 * @throws BlueLineException
	 *             BPM-Fehler.
	 */
	public static Collection<IProcessItem>  getSubItems(final IProcessItem processItem) throws BlueLineException {
		Collection<IProcessItem> children = processItem.getSubProcessItems();
		return removeArtifactNodes(processItem, children);
	}

	/**
	 * Liefert die ID eines Tasks bzw. einer Taskdefinition.
	 *
	 * @param processItem Prozesselement, dessen ID zurückgegeben werden soll.
	 * @return ID von processItem oder null.
	 */
	public static String getTaskOrDefinitionId(final IProcessItem processItem) {
		// Null input gives null; any non-task is cast to ITaskDefinition, so other IProcessItem
		// types throw ClassCastException.
		String result = null;
		if(processItem != null) {
			if(processItem instanceof ITask) {
				result = ((ITask) processItem).getDocumentID().getID();
			}else {
				result = ((ITaskDefinition) processItem).getID();
			}

		}
		return result;
	}
	
	/**
	 * 
	 * Prüft ob es sich bei einem {@link IProcessItem} um eine Kopiertask handelt.
	 * 
	 * @param processItem Prozesselement, das überprüft werden soll.
	 * @return true falls es sich um eine Kopiertask handelt
	 */
	public static boolean isProcessItemCopyTask(IProcessItem processItem) {
		boolean result = false;
		// Only tasks can be copy tasks; definitions and null always give false.
		if(processItem != null){
			if(processItem instanceof ITask){
				result = BpmHelperForCSB.isCopy((ITask)processItem);
			}
		}
		return result;
		
	}

	/**
	 * Entfernt Taskdefinitionen aus den Kindelementen, falls das Elternelement ein Task vom Typ DEPENDENCY ist.
	 *
	 * @param taskOrDefinition Eltern-Task
	 * @param children Kind-Tasks
	 * @return Kindelemente ohne entfernte Taskdefinitionen
	 */
	private static Collection<IProcessItem> removeArtifactNodes(final IProcessItem taskOrDefinition, final Collection<IProcessItem> children)
	{
		WorkflowType parentWorkflowType = taskOrDefinition.getWorkflowType();
		// Removal is done in place through the iterator, so the collection returned by
		// getSubProcessItems is modified and must support removal.
		if (WorkflowType.DEPENDENCY.equals(parentWorkflowType) && (taskOrDefinition instanceof ITask)) {
			Iterator<IProcessItem> iterator = children.iterator();
			while (iterator.hasNext()) {
				IProcessItem task = iterator.next();
				if (task instanceof ITaskDefinition) {
					iterator.remove();
				}
			}
		}

		return children;
	}
}
