/*
 * Keeps one controller per object id for documents, folders, work items and tasks in four static
 * maps that are shared by the whole client until clear() is called. The get methods create a
 * controller the first time an id is requested and return the same instance afterwards, while the
 * exist and update methods only read the maps. Updates from other windows arrive as an
 * UpdateControllerObject and refresh only controllers that are already registered.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cube.client.ui.guiObjects.folder.FoldersControler;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemsControler;

import java.util.HashMap;

public class GuiObjectControler {

	/**
	 * Keyed by document id; entries are added only by getDocumentsControler and moved only by
	 * renameDocumentsControler.
	 */
	private static HashMap<String, DocumentsControler> documentsControler = new HashMap<String, DocumentsControler>();

	private static HashMap<String, FoldersControler> foldersControler = new HashMap<String, FoldersControler>();

	private static HashMap<String, WorkItemsControler> workItemsControler = new HashMap<String, WorkItemsControler>();

	private static HashMap<String, TasksController> tasksController = new HashMap<String, TasksController>();

	/**
	 * After this, every get call builds a fresh controller, so instances callers still hold are no
	 * longer the registered ones.
	 */
	public static void clear() {
		documentsControler.clear();
		foldersControler.clear();
		workItemsControler.clear();
		tasksController.clear();
	}

	// Die Methode benötigt eine TaskId.
	public static TasksController getTasksController(String tmpId) {
		TasksController dc = null;

		// An id never stored gives null here, which takes the else branch and creates and caches a
		// controller.
		Object obj = tasksController.get(tmpId);

		if ((obj != null) && (obj instanceof TasksController)) {
			dc = (TasksController)obj;
		} else {
			// The sub-session name is read once at creation, so a cached controller keeps the name
			// that was in effect when it was first requested.
			dc = new TasksController(tmpId, MainEntryPoint.get().getCache()
					.getSubSessionName(null));

			tasksController.put(tmpId, dc);
		}
		return dc;
	}

	// Die Methode benötigt eine TaskId
	public static boolean doesTasksControllerExistForTaskId(String docId) {
		// Only reports presence and never creates a controller, unlike getTasksController.
		boolean reval = false;
		Object obj = tasksController.get(docId);
		if ((obj != null) && (obj instanceof TasksController))
			reval = true;

		return reval;
	}

	// Die Methode benötigt eine DokumentId.
	public static DocumentsControler getDocumentsControler(String docId) {
		DocumentsControler dc = null;

		Object obj = documentsControler.get(docId);

		if ((obj != null) && (obj instanceof DocumentsControler)) {
			dc = (DocumentsControler) obj;
		} else {
			dc = new DocumentsControler(docId, MainEntryPoint.get().getCache()
					.getSubSessionName(null));

			documentsControler.put(docId, dc);
		}
		return dc;
	}

	// Die Methode benötigt eine DokumentId
	public static boolean documentsControlerForDocIdExist(String docId) {
		boolean reval = false;

		Object obj = documentsControler.get(docId);

		if ((null != obj) && (obj instanceof DocumentsControler)) {
			reval = true;
		}
		return reval;
	}

	/**
	 * Re-registers the same instance under the new id. An unknown oldDocId leaves the map
	 * unchanged, and an entry already stored under newDocId is replaced.
	 */
	public static void renameDocumentsControler(String oldDocId, String newDocId) {
		DocumentsControler dc = null;
		Object obj = documentsControler.get(oldDocId);

		if ((obj != null) && (obj instanceof DocumentsControler)) {
			dc = (DocumentsControler) obj;
			documentsControler.put(newDocId, dc);
			documentsControler.remove(oldDocId);
		}
	}

	public static FoldersControler getFoldersControler(String folderId) {
		FoldersControler fc = null;

		Object obj = foldersControler.get(folderId);

		if ((obj != null) && (obj instanceof FoldersControler)) {
			fc = (FoldersControler) obj;
		} else {
			fc = new FoldersControler(folderId, MainEntryPoint.get().getCache()
					.getSubSessionName(null));

			foldersControler.put(folderId, fc);
		}
		return fc;
	}

	public static WorkItemsControler getWorkItemsControler(String workItemId) {
		WorkItemsControler wc = null;

		Object obj = workItemsControler.get(workItemId);

		if ((obj != null) && (obj instanceof WorkItemsControler)) {
			wc = (WorkItemsControler) obj;
		} else {
			// Unlike the other factories, a work item controller is built from the id alone,
			// without a sub-session name.
			wc = new WorkItemsControler(workItemId);
			workItemsControler.put(workItemId, wc);
		}
		return wc;
	}

	/**
	 * Refreshes only an already registered controller, so an unknown id never creates one.
	 */
	public static void updateWorkItemControlerIfExist(String workItemId) {

		WorkItemsControler wc = workItemsControler.get(workItemId);
		if (wc != null) {
			wc.updateState();
		}
	}

	/**
	 * The JSNI body stores the object on the host window as obj and passes it, together with the
	 * window's document, to a page-level updateAllOtherWindows function.
	 */
	public static native void updateAllOtherWindows(
			UpdateControllerObject controllerObject) /*-{
														
														$wnd.obj = controllerObject;
														$wnd.updateAllOtherWindows($wnd.document,controllerObject);
														}-*/;

	// Type 2 = document, 3 = folder, 30 = task
	private static void updateControllerObject(
			UpdateControllerObject controllerObject) {

		// Dispatches on the type code. For example, type 2 with id X copies the search retention
		// onto document controller X before calling updateDocumentState(false), so the refresh
		// uses the new value. Ids without a registered controller, and other type codes, change
		// nothing.
		if (2 == controllerObject.getType()) {

			DocumentsControler dc = documentsControler.get(controllerObject
					.getId());
			if (dc != null) {
				dc.setSearchRetention(controllerObject.getSearchRetention());
				dc.updateDocumentState(false);
			}
		} else if (3 == controllerObject
				.getType()) {
			FoldersControler fc = foldersControler.get(controllerObject
					.getId());
			if (null != fc) {
				fc.setSearchRetention(controllerObject.getSearchRetention());
				fc.updateFolderState(false);
			}
		} else if (30 == controllerObject.getType()) {

			TasksController tc = tasksController
					.get(controllerObject.getId());
			if (null != tc) {
			}

		}
	}
}
