package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import org.apache.log4j.Logger;

public abstract class DisplayNameHelper {
	private static final Logger LOGGER = Logger.getLogger(DisplayNameHelper.class);

	private DisplayNameHelper() {
	}
	
	/**
	 * Method tries to extract the displayName from the given object using the provided WebSession and Global scripting support. <br>
	 * It first tries to use the instance type of the provided object and then try the corresponding methods in Global scripting class.
	 * If it is impossible to retrieve the displayName from one of the available methods, it tries to get the name instead. <br>
	 * For tasks having no displayName in the task object, the related process instance name is used.<br>
	 * Display name of workitems falls back to the related process instance name.
	 * 
	 * @param session WebSession.
	 * @param object object to get the displayName from, could be an instance of IDirectoryObject, IDocument, IOrgaElement, IWFWorkItem, IWFWorkbasket, IWorkbasket, IDescriptor or ITask.
	 * @return displayName of the provided object.
	 */
	public static String getDisplayName(WebSession session, Object object) {
		String displayName = null;
		try {
			if (null != session && null != object) {
				GlobalScripting globalScripting = session.getGlobalScripting();

				// Order matters when an object implements several interfaces. IDirectoryObject is
				// tested before IDocument, and IWFWorkBasket and IWorkbasket are tested before
				// IOrgaElement, so the more specific fallback chain wins. Objects of any other
				// type yield null.
				if (object instanceof IDirectoryObject) {
					displayName = getDisplayNameForDirectory((IDirectoryObject) object, globalScripting);
				} else if (object instanceof IDocument) {
					displayName = getDisplayNameForDocument((IDocument) object, globalScripting);
				} else if (object instanceof IWFWorkItem) {
					displayName = getDisplayNameForWorkitem((IWFWorkItem) object, globalScripting);
				} else if (object instanceof IWFWorkBasket) {
					displayName = getDisplayNameForBpmlineWorkbasket((IWFWorkBasket) object, globalScripting);
				} else if (object instanceof IWorkbasket) {
					displayName = getDisplayNameForBpmWorkbasket((IWorkbasket) object, globalScripting);
				} else if (object instanceof IOrgaElement) {
					displayName = getDisplayNameForOrgaElement((IOrgaElement) object, globalScripting);
				} else if (object instanceof IDescriptor) {
					displayName = getDisplayNameForDescriptor((IDescriptor) object, session);
				} else if (object instanceof ITask) {
					displayName = getDisplayNameForTask((ITask) object, session);
				}
			}

		} catch (Exception e) {
			LOGGER.error("", e);
		}
		return displayName;
	}
	
	/**
	 * Method tries to extract the displayName from the given object using the provided WebSession and Global scripting support, especially if the displayed value is in GridView for tasks. <br>
	 * It uses the Global scripting class and checks the global scripting provided displayName. If it is not available, it tries to get it from the TaskName descriptor of the task. <br>
	 * If it is still not possible to retrieve a displayName, it tries to get it from the Task object itself. If it fails, tries to get the displayName of the related process instance.
	 * 
	 * @param session WebSession.
	 * @param object object to get the displayName from.
	 * @return displayName of the provided object.
	 */
	public static String getDisplayNameForGridViewTask(WebSession session, Object object) {
		String displayName = "";
		
		try {
			if (null != session && null != object) {
				GlobalScripting globalScripting = session.getGlobalScripting();
				
				// The cast is unchecked. An object that is not an ITask throws ClassCastException,
				// which the catch below logs, and the result stays "".
				ITask task = (ITask) object;
				if (globalScripting != null) {
					displayName = globalScripting.getDisplayName(task);
				}
				
				// Each fallback runs only while the value is null or whitespace-only. Global
				// scripting therefore always takes precedence over the TaskName descriptor, then
				// the task itself, then its process instance.
				if (isValueEmpty(displayName)) {
					displayName = getTaskDisplayNameFromInternalDescriptor(session, task);
				}

				if (isValueEmpty(displayName)) {
					displayName = task.getDisplayName();
				}

				if (isValueEmpty(displayName)) {
					displayName = task.getProcessInstance().getDisplayName();
				}
			}

		} catch (Exception e) {
			LOGGER.error("", e);
		}
		
		return displayName;
	}
	
	/**
	 * Gets the displayName of the group in which we want to put different documents or folders. <br>
	 * First we try to get the displayName of the document or folder. <br>
	 * If we are unable to find the displayName, we use the archive folder class name for folders and the archive class name for other documents.
	 * 
	 * @param session WebSession
	 * @param object IDocument
	 * @return HTML-escaped displayName of the document/folder if present, else the archive folder class name or the archive class name.
	 */
	public static String getDisplayTreeGroupNameForDocumentOrFolder(WebSession session, IDocument object) {
		String groupItemDisplayName = getDisplayName(session, object);

		// This check does not trim, so a whitespace-only display name is kept and no class name is
		// substituted. The IFolder test must come first because a folder is also passed in as an
		// IDocument.
		if (groupItemDisplayName == null || groupItemDisplayName.isEmpty()) {
			if (object instanceof IFolder) {
				groupItemDisplayName = BluelineHelper.getArchiveFolderClassName(session, object.getClassID());
			} else if (object != null) {
				groupItemDisplayName = BluelineHelper.getArchiveClassName(session, object.getClassID());
			}
		}

		// For security reasons we escape any characters that can cause the browser to render HTML that contains JavaScript
		groupItemDisplayName = OWASPHelper.escapeHtml(groupItemDisplayName);

		return groupItemDisplayName;
	}

	/**
	 * Gets the displayName of the group in which is located the task which we want to put in a tree structure of workitems. <br>
	 * It consists of the display string of the process type, followed by the displayName of the related process instance if present.
	 * 
	 * @param session WebSession
	 * @param object ITask
	 * @return HTML-escaped process type display string, with ": " and the process instance displayName appended if present.
	 */
	public static String getDisplayTreeGroupNameForTask(WebSession session, ITask object) {
		StringBuilder sb = new StringBuilder();
		// There is no null check here. A null session, or a task without a process instance or
		// process type, throws NullPointerException to the caller.
		String processName = object.getProcessInstance().getProcessType().getDisplayString(session.getDMSSession().getSession());
		sb.append(processName);

		String processInstanceName = object.getProcessInstance().getDisplayName();
		if (processInstanceName != null && !processInstanceName.isEmpty()) {
			// Example: process type "Invoice" and instance "INV-42" give "Invoice: INV-42". With
			// no instance name the result is just "Invoice".
			sb.append(": " + processInstanceName);
		}

		// For security reasons we escape any characters that can cause the browser to render HTML that contains JavaScript
		String groupItemDisplayName = OWASPHelper.escapeHtml(sb.toString());

		return groupItemDisplayName;
	}

	/**
	 * Method tries to extract the displayType from the given object using the provided Global scripting support. <br>
	 * It uses the instance type of provided object and try the corresponding methods in Global scripting class.
	 * 
	 * @param session WebSession
	 * @param object object to get the displayType from, could be an instance of IDocument, IOrgaElement, IWFWorkItem or ITask.
	 * @return displayType of the provided object.
	 */
	public static String getDisplayType(WebSession session, Object object) {
		String displayType = null;
		try {
			if (null != session && null != object) {
				GlobalScripting globalScripting = session.getGlobalScripting();

				if (object instanceof IDocument) {
					displayType = getDisplayTypeForIDocument((IDocument) object, globalScripting);
				} else if (object instanceof IWFWorkItem) {
					displayType = getDisplayTypeForWorkitem((IWFWorkItem) object, globalScripting);
				} else if (object instanceof ITask) {
					displayType = getDisplayTypeForTask((ITask) object, globalScripting);
				} else if (object instanceof IOrgaElement) {
					displayType = getDisplayTypeForOrgaElement((IOrgaElement) object, globalScripting);
				}
			}
		} catch (Exception e) {
			LOGGER.error("", e);
		}
		return displayType;
	}

	/**
	 * Gets the display text for page title for Document or Folder or Task. <br>
	 * The displayName of the IInformationObject passed as parameter is used. If it is empty, the text depends on the type of the object:
	 * Document, Folder or Task.
	 * In case the object is null, the generic "evITA" will be used.
	 * @param informationObject IInformationObject
	 * @param session WebSession
	 * @return displayName, Document, Task, Folder or evITA
	 */
	public static String getPageTitleDisplayText(WebSession session, IInformationObject informationObject) {
		Intl language = session.getLocalization();
		// The localized "TXT_EVITAWEB" text stays as the title only when informationObject is
		// null. Otherwise it is replaced by getDisplayName, which may return null.
		String pageTitle = Intl.getLocaleString(language, "TXT_EVITAWEB");

		try {
			if (null != informationObject) {
				pageTitle = getDisplayName(session, informationObject);
				
				if (pageTitle ==  null || pageTitle.isEmpty()) {
					String type = null;
					
					switch (informationObject.getInformationObjectType()) {
						case DOCUMENT:
							type = Intl.getLocaleString(language, "TXT_TAB_LABEL_DOCUMENT");
							break;
						case FOLDER:
							type = Intl.getLocaleString(language, "TXT_FOLDER");
							break;
						case TASK:
							type = Intl.getLocaleString(language, "TXT_WORKITEM");
							break;
						default:
							break;
					}
					
					// Types other than DOCUMENT, FOLDER and TASK leave the title as returned by
					// getDisplayName, which may be null or empty, rather than restoring the
					// generic text.
					if (type != null) {
						pageTitle = type;
					}
				}
			} else {
				LOGGER.error("Can not get page title, cause IInformationObject is null.");
			}
		} catch (Exception e) {
			LOGGER.error("getPageTitleDisplayText", e);
		}

		return pageTitle;
	}
	
	/**
	 * Tries to get the display name of the provided IResultDlg, using provided ISession. <br>
	 * If it is not possible to get the display name, it tries to get the name of the resultDlg object itself.
	 * 
	 * @param resultDlg IResultDlg instance
	 * @param session ISession
	 * @return display name of the resultDlg (if present), else the name of the resultDlg itself.
	 */
	public static String getResultDlgDisplayName(IResultDlg resultDlg, ISession session) {
		String displayName = "";
		
		if (resultDlg != null) {
			String resultDlgDisplayName = resultDlg.getDisplayString(session);
			
			// An empty display string falls back to the name, but a whitespace-only one does not,
			// because this check does not trim. A null resultDlg gives "".
			if (resultDlgDisplayName != null && !resultDlgDisplayName.isEmpty()) {
				displayName = resultDlgDisplayName;
			} else {
				displayName = resultDlg.getName();
			}
		}
		
		return displayName;
	}

	private static String getDisplayNameForBpmlineWorkbasket(IWFWorkBasket bpmlineWorkbasket, GlobalScripting globalScripting) throws EvitaWebException, BpmLineException {
		String displayName = "";
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(bpmlineWorkbasket);
		}
		if (isValueEmpty(displayName)) {
			displayName = bpmlineWorkbasket.getDisplayString();
		}
		if (isValueEmpty(displayName)) {
			displayName = bpmlineWorkbasket.getName();
		}
		return displayName;
	}

	private static String getDisplayNameForBpmWorkbasket(IWorkbasket bpmWorkbasket, GlobalScripting globalScripting) throws EvitaWebException {
		String displayName = "";
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(bpmWorkbasket);
		}
		// When no user is associated, or both the first and last names are null, the result is the
		// plain workbasket name. Otherwise the format is "Last, First (name)": for example, "Doe,
		// Jane (jdoe)". Only the name that is present is used when one is null.
		if (isValueEmpty(displayName)) {
			String name = bpmWorkbasket.getName();
			String lastName = null;
			String firstName = null;

			IOrgaElement associatedOrgaElement = bpmWorkbasket.getAssociatedOrgaElement();
			if (associatedOrgaElement instanceof IUser) {
				IUser user = (IUser) associatedOrgaElement;
				firstName = user.getFirstName();
				lastName = user.getLastName();
			}

			// Only null is treated as absent. An empty last name still produces ", First (name)".
			boolean hasLastName = lastName != null;
			boolean hasFirstName = firstName != null;

			StringBuilder sb = new StringBuilder();

			if (!hasLastName && !hasFirstName) {
				sb.append(name);
			} else {
				if (hasLastName) {
					sb.append(lastName);
				}
				if (hasFirstName) {
					if (hasLastName) {
						sb.append(", ");
					}
					sb.append(firstName);
				}
				sb.append(" (");
				sb.append(name);
				sb.append(")");
			}
			displayName = sb.toString();
		}
		return displayName;
	}

	private static String getDisplayNameForDescriptor(IDescriptor descriptor, WebSession session) {
		String id = descriptor.getId();
		String displayName = descriptor.getDisplayString(session.getDMSSession().getSession());
		// The fallback goes from display string to name to id. The id is returned even when it is
		// null or blank.
		if (isValueEmpty(displayName)) {
			displayName = descriptor.getName();
		}
		if (isValueEmpty(displayName)) {
			displayName = id;
		}
		return displayName;
	}

	private static String getDisplayNameForDirectory(IDirectoryObject directory, GlobalScripting globalScripting) throws EvitaWebException {
		String displayName = "";
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(directory);
		}
		if (isValueEmpty(displayName)) {
			displayName = directory.getName();
		}
		return displayName;
	}

	private static String getDisplayNameForDocument(IDocument document, GlobalScripting globalScripting) throws EvitaWebException {
		String displayName = "";
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(document);
		}
		if (isValueEmpty(displayName)) {
			displayName = document.getDisplayName();
		}
		return displayName;
	}

	private static String getDisplayNameForOrgaElement(IOrgaElement orgaElement, GlobalScripting globalScripting) throws EvitaWebException {
		String displayName = "";
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(orgaElement);
		}
		if (isValueEmpty(displayName)) {
			// Example: first name "Jane" and last name "Doe" give "Jane Doe". This is the opposite
			// order from the workbasket format above. If both names are null the result stays as
			// global scripting returned it, which may be null or blank.
			if (orgaElement instanceof IUser) {
				if (((IUser) orgaElement).getFirstName() != null) {
					displayName = ((IUser) orgaElement).getFirstName();
				}
				if (((IUser) orgaElement).getLastName() != null) {
					if (isValueEmpty(displayName)) {
						displayName = ((IUser) orgaElement).getLastName();
					} else {
						// A whitespace-only first name counts as empty, so the last name replaces
						// it rather than being appended to it.
						displayName += " " + ((IUser) orgaElement).getLastName();
					}
				}
			} else {
				displayName = orgaElement.getName();
			}

		}
		return displayName;
	}

	private static String getDisplayNameForTask(ITask task, WebSession session) throws EvitaWebException {
		String displayName = "";
		// The session's global scripting is read again here because this method receives the
		// WebSession; the descriptor lookup further down needs it.
		GlobalScripting globalScripting = session.getGlobalScripting();
		if (globalScripting != null) {
			displayName = globalScripting.getDisplayName(task);
		}
		if (isValueEmpty(displayName)) {
			displayName = task.getDisplayName();
		}
		if (isValueEmpty(displayName)) {
			// getProcessInstance() is not null-checked. A NullPointerException here is caught and
			// logged by getDisplayName, which then returns null.
			displayName = task.getProcessInstance().getDisplayName();
		}
		if (isValueEmpty(displayName)) {
			IDescriptor fTaskDescriptor = session.getDMSSession().getDocumentServer().getInternalDescriptor(session.getDMSSession().getSession(), "TaskName");
			if (fTaskDescriptor != null) {
				// Only the first value of the "TaskName" descriptor is used. This source is tried
				// last here, after the process instance name, whereas the grid view checks it
				// before the task's own displayName.
				IValueDescriptor valueDescriptor = task.getDescriptor(fTaskDescriptor);
				if (valueDescriptor != null) {
					String[] values = valueDescriptor.getStringValues();
					if (values != null && values.length > 0) {
						displayName = values[0];
					}
				}
			}
		}
		return displayName;
	}

	private static String getDisplayNameForWorkitem(IWFWorkItem workitem, GlobalScripting globalScripting) throws EvitaWebException, BpmLineException {
		String name = "";
		if (globalScripting != null) {
			name = globalScripting.getDisplayName(workitem);
		}
		if (isValueEmpty(name)) {
			name = workitem.getDisplayName();
		}
		if (isValueEmpty(name)) {
			name = WorkFlowHelper.getProcessInstanceName(workitem);
		}
		return name;
	}

	private static String getDisplayTypeForIDocument(IDocument document, GlobalScripting globalScripting) throws EvitaWebException {
		String displayType = "";
		if (globalScripting != null) {
			displayType = globalScripting.getDisplayType(document);
		}
		if (isValueEmpty(displayType)) {
			displayType = document.getDisplayType();
		}
		return displayType;
	}

	private static String getDisplayTypeForOrgaElement(IOrgaElement orgaElement, GlobalScripting globalScripting) throws EvitaWebException {
		String displayType = "";
		if (globalScripting != null) {
			displayType = globalScripting.getDisplayType(orgaElement);
		}
		if (isValueEmpty(displayType)) {
			// The fallback for an org element's display type is its description, not its name.
			displayType = orgaElement.getDescription();
		}
		return displayType;
	}

	private static String getDisplayTypeForTask(ITask task, GlobalScripting globalScripting) throws EvitaWebException {
		String displayType = "";
		if (globalScripting != null) {
			displayType = globalScripting.getDisplayType(task);
		}
		if (isValueEmpty(displayType)) {
			displayType = task.getDisplayType();
		}
		return displayType;
	}

	private static String getDisplayTypeForWorkitem(IWFWorkItem workitem, GlobalScripting globalScripting) throws EvitaWebException, BpmLineException {
		String displayType = "";
		if (globalScripting != null) {
			displayType = globalScripting.getDisplayType(workitem);
		}
		if (isValueEmpty(displayType)) {
			displayType = workitem.getDisplayType();
		}
		return displayType;
	}
	
	private static String getTaskDisplayNameFromInternalDescriptor(WebSession session, ITask task) {
		// This returns null, not "", when the descriptor, its value or its first entry is absent,
		// so that the caller's next fallback runs.
		IDescriptor taskNameDescriptor = session.getDMSSession().getDocumentServer().getInternalDescriptor(session.getDMSSession().getSession(), "TaskName");
		String displayName = null;
		if (taskNameDescriptor != null) {
			IValueDescriptor valueDescriptor = task.getDescriptor(taskNameDescriptor);
			if (valueDescriptor != null) {
				String[] values = valueDescriptor.getStringValues();
				if (values != null && values.length > 0) {
					String parentName = task.getProcessInstance().getDisplayName();
					if (parentName != null && !parentName.isEmpty()) {
						// Example: TaskName "Approve" with process instance "Order 17" gives
						// "Approve\n(Order 17)". The newline remains in the returned text, and the
						// task name is shown alone when the process instance name is null or
						// empty.
						displayName = new StringBuilder(values[0]).append("\n(").append(parentName).append(")").toString();
					} else {
						displayName = values[0];
					}
				}
			}
		}
		return displayName;
	}
	
	/**
	 * Null and whitespace-only values both count as empty. Every fallback chain in this class uses
	 * this check to decide whether to try the next source.
	 */
	private static boolean isValueEmpty(String value) {
		return (value == null || value.trim().isEmpty());
	}
}
