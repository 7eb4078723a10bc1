/*
 * Shows the contents of one workbasket as a grid, loading it either from the BPM-line workflow
 * session as work items or from the CSB BPM service as tasks. initializeWorkBasketContent picks
 * the backend by asking which one knows the workbasket id and fetches the tab's cache object. It
 * then sets up the columns, applies stored preferences and filters to a content query, and fills
 * the table rows. The tab cache object is the state shared across requests: preferences, filter
 * object, hit list, table and task cache. With it the CSB path can rebuild from cache instead of
 * querying again. Static helpers compute per-work-item image codes, allowed-operation bit masks,
 * checkbox values and the next unlocked work item.
 */
package com.sytavia.evITAWeb.components.workflow.workbasket;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.SearchPeriodType;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.IWorkbasketContent;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilter;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketDefinition;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketView;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.WorkflowFilterMapper;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.ITaskList;
import com.sytavia.evITAWeb.api.components.IListConfiguration;
import com.sytavia.evITAWeb.api.workflow.IWorkItemOperations;
import com.sytavia.evITAWeb.api.workflow.IWorkItemsList;
import com.sytavia.evITAWeb.api.workflow.WorkItem;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.xml.XMLNode;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.rights.EvitaMenuitemRights;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.bpmservice.workbasket.WorkbasketScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.WorkItemObject;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFLockEntries;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWILockInfo;
import com.sytavia.wfl.bpmline.api.IWFWILockInfos;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBasketContent;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Serves both the work-item list view and the task list view over one grid. getWorkItem answers
 * for BPM-line rows and getTask for CSB rows, and each returns null when the row holds the other
 * kind of object.
 */
public class WorkBasketComponent extends CubeInformationObjectsGrid implements IWorkItemsList, ITaskList {

	/**
	 * These four keys are pseudo-column ids. Their cells are filled from DisplayNameHelper, not
	 * from the work item's own descriptors.
	 */
	private static final String				DISPLAY_NAME_RULE		= "DisplayNameRule";
	private static final String				DISPLAY_TYPE_RULE		= "DisplayTypeRule";
	private static final String				DOCUMENT_DISPLAY_NAME	= "DocumentDisplayName";
	private static final String				DOCUMENT_DISPLAY_TYPE	= "DocumentDisplayType";
	/**
	 * The only id returned by getBasicXMLIds, so a row's checkbox value is the work item GUID
	 * alone. It is also in the sortable-column whitelist of getOrderbyClause.
	 */
	private static final String				WI_ID					= "WI_ID";

	protected IWFWorkBasket					bpmlineWorkbasket;
	protected IWFWorkBasketContent			bpmlineWorkbasketContent;
	protected IWFWorkBasketDefinition		bpmlineWorkbasketDefinition	= null;

	protected IWFWorkBasketView				bpmlineWorkbasketView;

	protected IWFWorkItems					bpmWorkItems;
	/**
	 * Maps each display key to itself, so it works as a membership set. createBpmlineWorkitemsGrid
	 * fills a column for every value, and getOrderbyClause skips any sort column whose id is a key
	 * here.
	 */
	protected Map<String, String>			predefinedDescriptors;

	protected String						workBasketId;

	/**
	 * True when createTasksGrid built the table fresh from the hit list, false when it reused the
	 * cached table.
	 */
	private boolean							callInitialWorkbasketCsbScripting	= true;

	private IWorkbasket						workbasket;

	/**
	 * Per-tab state that lives across requests. The CSB path always has one, because it is created
	 * when missing. The BPM-line path only reads it from the workflow session's cache.
	 */
	private WorkbasketTabCacheObject		wbTabCacheObject;

	/**
	 * Only records identifiers and seeds the display keys. No backend is contacted until
	 * initializeWorkBasketContent runs.
	 */
	public WorkBasketComponent(WebSession webSession, String workBasketId, String tabSessionName) {
		this.setWebSession(webSession);
		this.workBasketId = workBasketId;
		this.setTabSessionName(tabSessionName);

		this.predefinedDescriptors = new HashMap<String, String>();
		this.predefinedDescriptors.put(DISPLAY_NAME_RULE, DISPLAY_NAME_RULE);
		this.predefinedDescriptors.put(DISPLAY_TYPE_RULE, DISPLAY_TYPE_RULE);
		this.predefinedDescriptors.put(DOCUMENT_DISPLAY_NAME, DOCUMENT_DISPLAY_NAME);
		this.predefinedDescriptors.put(DOCUMENT_DISPLAY_TYPE, DOCUMENT_DISPLAY_TYPE);
	}

	/**
	 * A new vector is built on every call, so callers may change it without affecting other
	 * callers.
	 */
	public static Vector<String> getBasicXMLIds() {
		Vector<String> tmp = new Vector<String>();
		tmp.add(WI_ID);
		return tmp;
	}

	/**
	 * Returns an image code for a work item. The default 8 covers a null item and any status not
	 * listed, including 8 itself. The copy check runs before the status checks, so a copy with
	 * status 128 yields 3. Statuses 128, 256 and 512 are returned as they are. Status 2 yields 5
	 * when WI_RESUMEDATE holds a Date and 2 otherwise. On a BpmLineException the error is logged
	 * and the value reached so far is returned.
	 */
	public static int getImageProperty(IWFWorkItem workItem) {
		Logger log = Logger.getLogger(WorkBasketComponent.class);
		int value = 8;
		if (workItem != null) {
			try {
				int workingStatus = workItem.getWorkingStatus();
				IWFProcessInstance pi = workItem.getProcessInstance();

				if (pi != null && pi.isCopy()) {
					value = 3;
				} else if (workingStatus == 128) {
					value = 128;
				} else if (workingStatus == 256) {
					value = 256;
				} else if (workingStatus == 512) {
					value = 512;
				} else if (workingStatus == 2) {
					// Reads the first value of the resume-date descriptor. Only a Date instance
					// counts as a set resume date.
					Object resumeDate = workItem.getDescriptorsWF().getItemByGUIDWF("WI_RESUMEDATE").getValue(0l);
					if (resumeDate != null) {
						if (resumeDate instanceof Date) {
							value = 5;
						} else {
							value = 2;
						}
					} else {
						value = 2;
					}
				}
			} catch (BpmLineException e) {
				log.error("Error", e);
			}
		}

		return value;
	}

	/**
	 * Finds a work item that ifNextFreeWorkitem accepts. The first pass walks the cached table
	 * rows in display order, skipping rows that do not hold an IWFWorkItem and GUIDs listed in
	 * wiIdsToBeSkipped. If nothing is found, the second pass walks the workbasket content in
	 * content order and returns its first free item. Returns null when there is no workflow
	 * session, the workbasket GUID is unknown, or no item qualifies.
	 */
	public static IWFWorkItem getNextFreeWorkItem(WebSession webSession, String workBasketId,
			WorkbasketTabCacheObject wbTabCacheObject, CrossVector<String> wiIdsToBeSkipped) throws BpmLineException {
		Logger log = Logger.getLogger(WorkBasketComponent.class);
		log.info("[wb=" + workBasketId + "] & workitems to be skipped[" + wiIdsToBeSkipped + "]");
		IWFWorkItem wf = null;
		int phase = 0;
		IWFSession session = webSession.getWorkflowSession().getWorkflowSession();
		if (session != null) {
			IWFWorkBasket wb = session.getWorkBaskets().getItemByGUID(workBasketId);
			if (wb != null) {
				// Refresh lockinfos for those items so that we don't
				// return a locked item
				wb.refreshLockInfos();
				if (phase == 0) {
					// wbTabCacheObject is dereferenced without a null check, so callers must pass
					// the tab's cache object.
					Table tbl = wbTabCacheObject.getTable();
					if (tbl != null) {
						for (int i = 0; i < tbl.getNumberOfRows(); i++) {
							Row row = tbl.getRow(i);
							if (row != null && row.getObject() != null
									&& row.getObject() instanceof IWFWorkItem) {
								IWFWorkItem rowWorkItem = (IWFWorkItem) row.getObject();
								String guid = rowWorkItem.getGUID();
								if (wiIdsToBeSkipped != null && wiIdsToBeSkipped.contains(guid)) {
									// Skip the alreadyProcessed workitems
									continue;
								}
								if (ifNextFreeWorkitem(rowWorkItem)) {
									log.info("[Next free workitem=" + guid + "]");
									wf = rowWorkItem;
									break;
								}
							}
						}
					}
				}
				// The fallback reads the live workbasket content, so it can find items that are
				// not in the cached table.
				if (wf == null) {
					IWFWorkBasketContent wbc = wb.getWorkBasketContent();
					IWFWorkItems wis = wbc.getWorkItems();
					long size = wis.getCount();
					for (int i = 0; i < size; i++) {
						IWFWorkItem contentWorkItem = wis.getItem(i);
						if (ifNextFreeWorkitem(contentWorkItem)) {
							String guid = contentWorkItem.getGUID();
							log.info("[Next free workitem=" + guid + "] direct from wbc");
							return contentWorkItem;
						}
					}
				}

			}
		}
		return wf;
	}

	/**
	 * Returns a bit mask of allowed operations. A null work item gets the full mask 511. Without
	 * read permission, or without the menu right to view process instances, the result is 0 and
	 * scripting is not consulted. Otherwise the base mask is 129 (bits 1 and 128) for foreign
	 * items, copies or items without delete permission, 193 for copies, 128 for read-only items
	 * and 511 for the rest. Scripting can then clear bit 2 (delegate) and bit 4 (release). On a
	 * BpmLineException the mask computed so far is returned.
	 */
	public static int getWorkItemAllowedOperationsFromScripting(WebSession webSession, IWFWorkItem workItem,
			WorkItemScripting scripting, boolean isListView) {
		int allowedOps = 511;

		Logger log = Logger.getLogger(WorkBasketComponent.class);
		if (workItem == null) {
			return allowedOps;
		}

		try {
			boolean isForeign = WorkFlowHelper.isForeign(workItem);
			boolean isReadOnly = WorkFlowHelper.isReadOnly(workItem);
			boolean isCopy = WorkFlowHelper.isCopy(workItem);
			boolean hasDeletePermissions = true;
			boolean hasReadPermission = true;

			IWFProcessInstance pi = workItem.getProcessInstance();
			if (pi != null) {
				long accessRights = pi.getAccessRights();
				// Bit 1 of the access rights is read permission and bit 2 is delete permission.
				// Delete permission implies read, so rights of 2 count as readable.
				hasReadPermission = (accessRights & 1L) == 1L;
				hasDeletePermissions = (accessRights & 2L) == 2L;
				if (!hasReadPermission && hasDeletePermissions) {
					hasReadPermission = true;
				}
			}

			if (!hasReadPermission || !EvitaMenuitemRights.canViewPI(webSession.getDoxisServer())) {
				allowedOps = 0;
			} else {
				// The foreign/copy/no-delete check comes before the read-only check, so a
				// read-only copy gets 193, not 128.
				if (isForeign || isCopy || !hasDeletePermissions) {
					allowedOps = 129;
					if (isCopy) {
						allowedOps += 64;
					}
				} else if (isReadOnly) {
					allowedOps = 128;
				} else {
					allowedOps = 511;
				}

				if (scripting != null) {
					IWorkItemOperations ops = scripting.getWorkItem().getWorkItemOperations();
					IWorkItemOperations.WorkitemOperationOrigin delegateOrigin = ops.getDelegateEnabled();
					IWorkItemOperations.WorkitemOperationOrigin releaseOrigin = ops.getReleaseEnabled();
					boolean delegateEnabled = false;
					boolean releaseEnabled = false;
					// In the single-item view, the origins WorkitemsListOnly and None disable the
					// operation. In the list view, None and WorkitemOnly disable it. Every other
					// origin enables it.
					if (!isListView) {
						switch (delegateOrigin) {
						case WorkitemsListOnly:
						case None:
							delegateEnabled = false;
							break;
						default:
							delegateEnabled = true;
							break;
						}

						switch (releaseOrigin) {
						case WorkitemsListOnly:
						case None:
							releaseEnabled = false;
							break;
						default:
							releaseEnabled = true;
							break;
						}
					} else {
						switch (delegateOrigin) {
						case None:
						case WorkitemOnly:
							delegateEnabled = false;
							break;
						default:
							delegateEnabled = true;
							break;
						}

						switch (releaseOrigin) {
						case None:
						case WorkitemOnly:
							releaseEnabled = false;
							break;
						default:
							releaseEnabled = true;
							break;
						}
					}

					// Example: a plain item in the list view with delegate origin WorkitemOnly and
					// release enabled gives 511 & ~2 = 509.
					if (!delegateEnabled) {
						allowedOps = allowedOps & ~2;
					}

					if (!releaseEnabled) {
						allowedOps = allowedOps & ~4;
					}
				}
			}
		} catch (BpmLineException e) {
			log.error("Error", e);
		}

		return allowedOps;
	}

	/**
	 * Joins the node values with "&&", giving for example "a&&b" for two nodes; a single node gets
	 * no separator. Returns an empty string when no node array was produced.
	 */
	static public String getWorkitemPropertyAsString(IWFWorkItem workItem, Vector<String> ids, Intl intl)
			throws BpmLineException {
		StringBuilder result = new StringBuilder();
		XMLNode nodes[] = getWorkitemPropertyAsXMLNodes(workItem, ids, intl);
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				result.append(nodes[i].value);
				if (nodes.length > 1 && (i < nodes.length - 1)) {
					result.append("&&");
				}
			}
		}

		return result.toString();
	}

	/** Get given workitem's properties and add them into a xml as formated xml nodes <br/>
	 *  
	 * @param workItem
	 *            - IWFWorkItem whose properties are to be fetched
	 * @param ids
	 *            - properties to be fetched */
	static public XMLNode[] getWorkitemPropertyAsXMLNodes(IWFWorkItem workItem, Vector<String> ids, Intl intl)
			throws BpmLineException {
		// Builds one node per requested id, in the same order. An unrecognised id yields a node
		// whose id and value are both empty. PI_NAME, WI_ID and openlink stay empty when the work
		// item has no process instance. A BpmLineException is logged at debug level and ends the
		// loop, so entries after the failing id remain null.
		XMLNode nodes[] = null;
		try {
			IWFProcessInstance pi = null;
			if (workItem != null) {
				pi = workItem.getProcessInstance();
			}
			// ids must be non-null. Its size fixes the array length before any id is looked at.
			nodes = new XMLNode[ids.size()];
			for (int i = 0; i < ids.size(); i++) {
				String requestId = ids.elementAt(i);
				String id = "";
				String value = "";
				if ("PI_ID".compareTo(requestId) == 0) {
					id = requestId;
					if (pi != null) {
						value = pi.getGUID();
					}
				} else if ("PI_NAME".compareTo(requestId) == 0) {
					id = requestId;
					if (pi != null && pi.getDescriptorsWF().getItemByGUIDWF(requestId) != null) {
						value = (String) pi.getDescriptorsWF().getItemByGUIDWF(requestId).getValue(0);
					}
				} else if (WI_ID.compareTo(requestId) == 0) {
					id = requestId;
					if (pi != null) {
						value = workItem.getGUID();
					}
				} else if ("openlink".compareTo(requestId) == 0) {
					id = requestId;
					if (pi != null) {
						value = Integer.toString(getImageProperty(workItem));
					}
				} else if ("lockstatusimg".compareTo(requestId) == 0) {
					id = requestId;
					// look for lock infos
					IWFWILockInfos lockinfos = workItem.getLockInfos();
					long count = lockinfos.getCount();
					// No lock infos gives "U". Otherwise the value is "L_O&" followed by the
					// localized "other" text and the first lock holder's name when some lock info
					// reports 2, and "L_S&" followed by the localized "self" text in every other
					// case.
					if (count != 0) {
						boolean otherUserLockFound = false;
						IWFWILockInfo wilockinfo = null;
						// The loop stops at the first info equal to 2. If there is none,
						// wilockinfo is left on the last entry, and that entry is non-null because
						// count is non-zero. Example: infos [1, 2] give L_O, infos [1] give L_S.
						for (int j = 0; j < count; j++) {
							wilockinfo = lockinfos.getItem(j);
							if (wilockinfo.getInfo() == 2) {
								otherUserLockFound = true;
								break;
							}
						}
						String logPrefix = "";
						if (otherUserLockFound) {
							logPrefix = "L_O";
							if (wilockinfo != null) {
								StringBuilder details = new StringBuilder();
								details.append(EvitaWebHelper.getLocalizedText(intl, "TXT_LOCKING_COLUMN_OTHER"));
								IWFLockEntries lockEntries = workItem.getLockEntries();
								// Only the first lock entry's user name is added, followed by a
								// period.
								if (lockEntries.getCount() > 0) {
									String lockedBy = lockEntries.getItem(0).getUserName();
									details.append(" ").append(lockedBy).append(".");
								}
								value = logPrefix + "&" + details.toString();
							}
						} else {
							logPrefix = "";
							if (wilockinfo != null) {
								logPrefix = EvitaWebHelper.getLocalizedText(intl, "TXT_LOCKING_COLUMN_SELF");
							}
							value = "L_S" + "&" + logPrefix;
						}
					} else {
						value = "U";
					}
				}
				nodes[i] = new XMLNode(id, value);
			}
		} catch (BpmLineException e) {
			Logger.getLogger(WorkBasketComponent.class).debug("getWorkItemProperty", e);
		}

		return nodes;
	}

	public static void setCheckboxValue(CheckBox checkbox, IWFWorkItem workItem, Intl intl) throws BpmLineException {
		// Because getBasicXMLIds holds only WI_ID, the checkbox value becomes the work item GUID,
		// or an empty string when the item has no process instance.
		checkbox.setValue(getWorkitemPropertyAsString(workItem, getBasicXMLIds(), intl));
	}

	/**
	 * An item is free only if it is not a copy, its working status is not 128 and it has no lock
	 * entries. A null lock-entries collection counts as unlocked. The process instance is assumed
	 * to be non-null.
	 */
	private static boolean ifNextFreeWorkitem(IWFWorkItem wf) throws BpmLineException {
		if (wf == null) {
			// Already null
			return false;
		}
		if (wf.getProcessInstance().isCopy()) {
			return false;
		}
		if (wf.getWorkingStatus() == 128) {
			return false;
		}

		IWFLockEntries lockEntries = wf.getLockEntries();
		boolean isLocked = lockEntries != null && lockEntries.getCount() > 0l;
		if (isLocked) {
			return false;
		}
		return true;
	}

	@Override
	public void createJavascriptMethods() {
		// Grids not opened from Cube keep their default scripts and skip the ribbon hook.
		if (!isFromCube()) {
			return;
		}
		configuration.getCheckBox().getSelectAll().clear();
		// Setting oncheckall for select/unselect all rows and adding callRibbon, to refresh the ribbonbar
		String onClickFunction = configuration.getCheckBox().getSelectAll().getOnClick();
		String callRibbonOnClick = "callRibbon(this);";
		String newOnClickFunction;
		// An existing select-all handler is kept and the ribbon refresh is added after it. For
		// example, "checkAll()" becomes "checkAll();callRibbon(this);", and an empty or null
		// handler becomes just the ribbon call.
		if(onClickFunction != null && !"".equals(onClickFunction)) {
			onClickFunction += ";";
			newOnClickFunction = onClickFunction + callRibbonOnClick;
		}
		else {
			newOnClickFunction = callRibbonOnClick;
		}

		configuration.getCheckBox().getSelectAll().addOnClick(newOnClickFunction);
		// The base class runs last, so it sees the combined handler.
		super.createJavascriptMethods();
	}

	@Override
	public int getDragItemState() {
		// Each call asks the BPM service again whether the workbasket is a CSB one.
		if (isWorkBasketCSB()) {
			return 30;
		} else {
			return 4;
		}
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	/** Return a task with given index.
	 * 
	 * @param index
	 *            of a task to get */
	public ITask getTask(int index) throws EvitaWebException {
		// Returns null when the row is missing, empty, or holds a BPM-line work item instead of an
		// ITask.
		Row row = table.getRow(index);
		if (row != null && row.getObject() != null) {
			if (row.getObject() instanceof ITask) {
				return (ITask) row.getObject();
			} else {
				return null;
			}
		}
		return null;
	}

	public long getTotal() {
		// CSB is checked first. If neither backend knows the workbasket id, the total is 0.
		if (isWorkBasketCSB()) {
			return getTotalOfCSBTasks();
		} else if (isWorkBasketBpmLine()) {
			return getTotalOfBpmlineWorkitems();
		}
		return 0;
	}

	@Override
	public long getTotalHits() {
		return getTotal();
	}

	public IWorkbasket getWorkbasket() {
		return workbasket;
	}

	/** Gets work basket identification string */
	public String getWorkBasketId() {
		return workBasketId;
	}

	public WorkBasketPreferences getWorkBasketPreferences() {
		// Valid only after initializeWorkBasketContent has set wbTabCacheObject.
		return wbTabCacheObject.getPreferences();
	}

	public WorkItem getWorkItem(int index) throws EvitaWebException {
		WorkItem wi = null;
		Row row = table.getRow(index);
		if (row == null) {
			return wi;
		}
		if (row.getObject() == null) {
			return wi;
		}
		if (!(row.getObject() instanceof IWFWorkItem)) {
			return wi;
		}
		IWFWorkItem workItem = (IWFWorkItem) row.getObject();
		if (workItem != null) {
			// A new WorkItemObject wrapper is created on each call. Null is returned for rows that
			// do not hold an IWFWorkItem.
			wi = new WorkItemObject();
			wi.setWorkItem(workItem);
		}
		return wi;
	}

	public void initializeWorkBasketContent() throws EvitaWebException {
		if (isWorkBasketCSB()) {
			// CSB takes priority when both backends know the id. A missing cache object is created
			// here, so the CSB path always has one.
			wbTabCacheObject = getWebSession().getWorkflowSessionCSB().getWorkBasketTabCacheObject(this.getTabSessionName());
			if (wbTabCacheObject == null) {
				// a grid opened without filter settings stored before (a workbasket portlet)
				wbTabCacheObject = getWebSession().getWorkflowSessionCSB().createWorkBasketTabCacheObject(this.getTabSessionName(), workBasketId);
			}
			initializeWorkBasketContentCSB();
		} else if (isWorkBasketBpmLine()) {
			// The BPM-line path only reads the cache. The object may be null when nothing was
			// stored for this tab.
			wbTabCacheObject = getWebSession().getWorkflowSession().getWorkBasketTabFromCache(this.getTabSessionName());
			initializeWorkBasketContentBpmline();
		}
	}

	public boolean isCallInitialWorkbasketCsbScripting() {
		return callInitialWorkbasketCsbScripting;
	}

	public boolean isWorkBasketBpmLine() {
		// verify if worklbasket exists in bpm line
		try {
			// True only when a workflow session exists and its workbaskets contain this GUID.
			// Lookup errors are logged and reported as false.
			return (webSession.getWorkflowSession() != null
					&& webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets()
							.getItemByGUID(workBasketId) != null);
		} catch (BpmLineException e) {
			getLog().error(e.getMessage(), e);
			return false;
		}
	}

	public boolean isWorkBasketCSB() {
		// verify if worklbasket exists in CSB
		try {
			// True only when the CSB workflow service exists and the BPM service returns a
			// workbasket for this id. Errors are logged and reported as false.
			return (webSession.getWorkflowSessionCSB().getWorkflowService() != null
					&& webSession.getDMSSession().getSession().getBpmService().getWorkbasket(workBasketId) != null);
		} catch (BlueLineException e) {
			getLog().error(e.getMessage(), e);
			return false;
		}
	}

	/** Reinitializes table to current with information from cube. */
	@Override
	public void reinitializeTable() throws EvitaWebException {
		// Only Sedna sessions are rebuilt. For other sessions the table is left as it is.
		if (webSession.getDMSSession().isSedna()) {
			if (updatedElementsCache != null && !updatedElementsCache.isEmpty()) {
				// Updates table with additional objects.
				int numberOfRows = table.getNumberOfRows();
				int indexRow = 0;
				for (IInformationObject infoObject : updatedElementsCache.values()) {
					ITask task = (ITask) infoObject;
					// A task already in the task cache has its existing row cleared and refilled
					// in place. That row is found by task id in the table's id-to-row map.
					if (wbTabCacheObject.getTaskCache().containsKey(task.getID())) {
						Row row = table.getIdRowMap().get(task.getID());
						clearAllCellValues(row);
						setCellData(task, this.getDescriptorList(task, getResultDlgFromWrapper()), row);

						// Row already exists: its cells were refreshed, so drop it from the updated elements.
						updatedElementsCache.remove(task.getID());

					} else {
						// indexRow counts only newly added rows, so numbering continues from the
						// row count taken before the loop. Example: with 10 rows and two new
						// tasks, the new rows are numbered 11 and 12.
						Row row = generateRow(numberOfRows, indexRow, task);
						table.appendRow(row);
						setCellData(task, this.getDescriptorList(task, getResultDlgFromWrapper()), row);
						indexRow++;
					}
					// Runs for both branches, so the task cache always holds the most recent task
					// object for each id.
					wbTabCacheObject.getTaskCache().put(task.getID(), task);
				}
			} else {
				try {
					// Without updated elements, the work items are appended to the current table
					// again.
					createBpmlineWorkitemsGrid();
				} catch (BpmLineException e) {
					getLog().error("", e);
					throw new EvitaWebException(e);
				}
			}
		}
	}

	/** Sets is firstTime parameter to true/false <br/>
	 *
	 * @param isFirstTime
	 *            - boolean value */
	public void setFirstTimeInitialization(boolean isFirstTime) {
		this.firstTime = isFirstTime;
	}

	/**
	 * Appends one row per work item in content order. Null items and items without descriptors are
	 * skipped, and such rows are never appended. For each appended row it sets the checkbox, then
	 * the standard columns. Next it fills every descriptor that has a matching table column, then
	 * the lock status, and finally the display name and type columns. Times for descriptor filling
	 * and for the later set calls are added up separately and logged at debug level.
	 */
	private void createBpmlineWorkitemsGrid() throws EvitaWebException, BpmLineException {
		if (bpmWorkItems != null) {
			long totalTimeOfAllRowParams = 0, totalTimeOfAllRowSetCalls = 0;
			long startTimeForNextRow = System.currentTimeMillis();
			long currentRow = bpmWorkItems.getCount();
			for (int i = 0; i < currentRow; i++) {
				IWFWorkItem currentWorkItem = bpmWorkItems.getItem(i);
				if (currentWorkItem == null) {
					getLog().debug("Workitem not found at index[" + i + "]");
					continue;
				}
				boolean isNewWorkItem = WorkFlowHelper.isNewWorkItem(currentWorkItem);
				// The row is keyed by the work item GUID. Rows for new work items are shown bold.
				Row row = Row.createRow(table, currentWorkItem, currentWorkItem.getGUID());
				// Set row 'bold' attribute
				row.getConfiguration().setBold(isNewWorkItem);

				IWFDescriptors descriptors = currentWorkItem.getDescriptorsWF();
				if (descriptors == null) {
					getLog().debug("Descriptors not found for workitem id[" + currentWorkItem.getGUID() + "] index[" + i
							+ "]");
					continue;
				} else {
					long count = descriptors.getCount();
					setCheckboxValue(row.getCheckBox(), currentWorkItem, getWebSession().getLocalization());

					// numberOfRows is read before appending, so it is the zero-based index of the
					// new row, while the row number is one-based. Example: with 3 rows already,
					// the new row has index 3 and number 4.
					int numberOfRows = table.getNumberOfRows();
					row.setRowNumber(numberOfRows + 1);
					table.appendRow(row);
					addCellValuesForStandardColumns(row);
					for (int j = 0; j < count; j++) {
						IWFDescriptor descriptor = descriptors.getItemWF(j);
						String descriptorId = descriptor.getDescriptorDefinitionWF().getGUID();

						// Set cell(s) value(s) for this particular descriptor of this row
						if (table.exists(descriptorId)) {
							// A multi-valued descriptor gets one Item per value, each formatted
							// with the descriptor's value type and converted by
							// getBpmlineStandardDescriptorValue.
							int valueType = descriptor.getDescriptorDefinitionWF().getValueType();
							int valueLength = descriptor.getValueCount();
							Vector vector = new Vector(valueLength);
							for (int k = 0; k < valueLength; k++) {
								Item item = new Item(table);
								item.setFormatType(valueType);
								item.setDescriptorType(descriptor.getDescriptorDefinitionWF().getDescriptorType());
								item.setItem(getBpmlineStandardDescriptorValue(currentWorkItem, descriptor,
										descriptor.getValue(k)));
								vector.add(k, item);
							}
							Items items = new Items(table, vector);
							table.setItems(row, descriptorId, items);
						}
					}
					long estimateTimeForRowCreation = System.currentTimeMillis();
					totalTimeOfAllRowParams += (estimateTimeForRowCreation - startTimeForNextRow);
					// Uses the zero-based index, which points at the row just appended.
					addLockingStatusProperty(numberOfRows);
					// Name keys get the work item's display name and type keys get its display
					// type. Only keys that exist as columns are filled. A RuntimeException is
					// logged per key, so one failing column does not stop the others.
					for (String property : this.predefinedDescriptors.values()) {

						try {
							Item item = new Item(table);
							IWFWorkItem wf = (IWFWorkItem) this.getTable().getRow(numberOfRows).getObject();
							if (table.exists(property)) {
								if (property.compareTo(DOCUMENT_DISPLAY_NAME) == 0
										|| property.compareTo(DISPLAY_NAME_RULE) == 0) {
									item.setItem(DisplayNameHelper.getDisplayName(webSession, wf));
								} else if (property.compareTo(DOCUMENT_DISPLAY_TYPE) == 0
										|| property.compareTo(DISPLAY_TYPE_RULE) == 0) {
									item.setItem(DisplayNameHelper.getDisplayType(webSession, wf));
								}
								Items items = new Items(table, item);
								// Items wraps this same Item instance, so replacing a null value
								// with "" after wrapping still reaches the table.
								if (item.getItem() == null) {
									item.setItem("");
								}
								table.setItems(row, property, items);

							}
						} catch (RuntimeException e) {
							getLog().error(e.getMessage(), e);
						}

					}

					// The next row's descriptor timing starts where this row's set calls ended.
					long estimateTimeForAllRowsSetCalls = System.currentTimeMillis();
					totalTimeOfAllRowSetCalls += (estimateTimeForAllRowsSetCalls - estimateTimeForRowCreation);

					startTimeForNextRow = estimateTimeForAllRowsSetCalls;
				}
			}
			getLog().debug("\n\n*********************Time taken to initialize row parameters in all rows="
					+ totalTimeOfAllRowParams + "ms");
			getLog().debug("\n\n*********************Time taken to initialize locks in all rows="
					+ totalTimeOfAllRowSetCalls + "ms");
		}
	}

	/**
	 * An empty task cache means a fresh build. A new table is created, columns are set up, and
	 * rows are generated from every hit-list batch while each task is stored in the cache by id. A
	 * non-empty cache means the table cached in the tab object is reused, with its rows restored,
	 * and the grid is bound to this component.
	 */
	private void createTasksGrid() throws EvitaWebException {

		if (wbTabCacheObject.getTaskCache().isEmpty()) {
			table = new Table(0, 0, this);

			// If resultDlg exists, columns are created in initializeResultTemplate, otherwise are created here.
			if (getResultDlgFromWrapper() == null) {
				// Without a result dialog only the default date column is added here. Descriptor
				// columns then come from generateRow.
				addDefaultDateColumn();
			}
			// Get resultList template columns table.
			initializeResultTemplate();
			if (hitsList != null) {
				// The TreeMap orders the batches by ascending key, so rows keep batch order
				// whatever order the hits map holds them in.
				TreeMap<Integer, IDocumentHitList> tree = new TreeMap<Integer, IDocumentHitList>();
				tree.putAll(hitsList.getDocumentHitsMap());
				for (IDocumentHitList hitList : tree.values()) {
					IInformationObject[] tasks = hitList.getInformationObjects();
					if (tasks != null) {
						// Read once per batch, so numbering continues across batches. Example: a
						// first batch of 50 gives rows 1 to 50, and the second batch starts at 51.
						int numberOfRows = table.getNumberOfRows();
						for (int i = 0; i < tasks.length; i++) {
							ITask task = (ITask) tasks[i];
							Row row = generateRow(numberOfRows, i, task);
							table.appendRow(row);
							setCellData(task, getDescriptorList(task, getResultDlgFromWrapper()), row);
							wbTabCacheObject.getTaskCache().put(task.getID(), task);
						}
					}
				}
			}
			callInitialWorkbasketCsbScripting = true;
		} else {
			// The cached table is reused without a new query, and the CSB opening script is not
			// run again.
			initializeGridConfiguration();
			table = wbTabCacheObject.getTable();
			updateTableRowsForCachedTalbe();
			table.setComponent(this);
			callInitialWorkbasketCsbScripting = false;
		}
	}

	private void updateTableRowsForCachedTalbe() throws EvitaWebException {
		// Resets the row count to the table's original size and replaces the live row map with its
		// backup.
		table.setNumberOfRows(table.getOriginalSize());
		table.getRowMap().clear();
		table.getRowMap().putAll(table.getRowMapBackup());
		table.getRowKeyObjectMap().clear();
		// The row-key map is rebuilt as the inverse of the row map, from each Row to its key. The
		// standard column cells are refilled for every restored row.
		for (Map.Entry entry : table.getRowMap().entrySet()) {
			((Map) table.getRowKeyObjectMap()).put(entry.getValue(), entry.getKey());
			addCellValuesForStandardColumns((Row) entry.getValue());
		}
	}

	private void fetchNextWorkbasketHitlist(IWorkbasketContent wbContent) {
		// Appends the next batch to the existing hit list. The total hit count stays as set by the
		// original query.
		IDocumentHitList hits = wbContent.fetchNext();
		hitsList.addBatch(hits);
	}

	private Row generateRow(int numberOfRows, int indexRow, ITask task) {
		// Without a result dialog the columns are created from the task's descriptors.
		if (getResultDlgFromWrapper() == null) {
			// Without a result dialog, a column is appended for each descriptor of the task, keyed
			// by descriptor id and headed by its display name.
			IValueDescriptor[] descriptors = task.getDescriptorList();
			for (int i = 0; i < descriptors.length; i++) {
				IDescriptor descriptor = descriptors[i].getDescriptor();
				String name = descriptor.getId();
				String displayName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
				Column column = Column.createColumn(table, displayName);
				table.appendColumn(column, name);
			}
		}
		Row row = Row.createRow(table, task, task.getID());
		// Example: with 50 rows already and index 2, the row number is 53.
		row.setRowNumber(numberOfRows + indexRow + 1);
		// The checkbox carries the task id. Unseen tasks are shown bold, and every task row can be
		// dragged.
		row.getCheckBox().setValue(task.getID());
		row.getConfiguration().setDragDropEnabled(true);
		row.getConfiguration().setBold(!task.isSeen());
		return row;
	}

	private void generateWorkbasketHitlist(IBpmService bpmService, IWorkbasketContent wbContent,
			IWorkbasketContentViewDefinition viewDef) throws EvitaWebException {
		// Load workbasket preferences
		loadInitialWorkbasketPreferences(wbContent, viewDef);

		// Builds and runs the CSB query. Preferences are applied first. Then status, repository
		// and process type filters are set, then sort order and select mode, and then the
		// scripting hook runs. The query then replaces hitsList with a new map holding the first
		// batch and the server's total hit count.
		String taskStatusFilter = "";
		String repositoryId = "";
		String processTypeFilter = "";

		if (wbTabCacheObject != null && wbTabCacheObject.getFilterObject() != null) {
			taskStatusFilter = wbTabCacheObject.getFilterObject().getTaskStatusFilter();
			repositoryId = wbTabCacheObject.getFilterObject().getRepositoryId();
			processTypeFilter = wbTabCacheObject.getFilterObject().getProcessTypeId();
		}

		// A task-status filter stored in the filter object takes priority over preference flags
		// and sets both task and reminder statuses.
		if (taskStatusFilter != null && !taskStatusFilter.trim().isEmpty()) {

			wbContent.setTaskStatuses(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterViewToTaskStatusSet(
					taskStatusFilter));
			wbContent.setReminderStatuses(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterViewToReminderStatus(
					taskStatusFilter));

		} else {
			// Otherwise the task-status set is the union of the sets for every enabled preference
			// flag, and reminder statuses come from the three reminder flags. With no flag
			// enabled, empty sets are passed.
			WorkBasketPreferences preferences = getWorkBasketPreferences();
			Set set = new HashSet();
			if (preferences.isOpenTasks()) {
				set.addAll(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.PENDING_TASKS));
			}
			if (preferences.isCompletedTasks()) {
				set.addAll(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.FINISHED_TASKS));
			}
			if (preferences.isInfoTasks()) {
				set.addAll(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.INFO_TASKS));
			}
			if (preferences.isSubTasksInProgress()) {
				set.addAll(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.PROCESSING_TASKS));
			}
			if (preferences.isFutureTasks()) {
				set.addAll(WorkflowFilterMapper.filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter.FUTURE_TASKS));
			}
			wbContent.setTaskStatuses(set);
			Set<ReminderStatus> setReminder = new HashSet<ReminderStatus>();
			if (preferences.isReminderNo()) {
				setReminder.add(ReminderStatus.NOT_ACTIVE);
			}
			if (preferences.isReminderActive()) {
				setReminder.add(ReminderStatus.ACTIVE);
			}
			if (preferences.isReminderOccured()) {
				setReminder.add(ReminderStatus.OCCURRED);
			}
			wbContent.setReminderStatuses(setReminder);
		}
		// A repository id narrows the query to that single database. When there is none, null is
		// set, so a database filter from an earlier query on the same cached content object does
		// not remain.
		if (repositoryId != null && !repositoryId.trim().isEmpty()) {
			Set databases = new HashSet();
			databases.add(webSession.getDMSSession().getSession().getDatabase(repositoryId));
			wbContent.setBpmDatabases(databases);
		} else {
			wbContent.setBpmDatabases(null);
		}

		// Same rule for process types: one type when a filter id exists, null otherwise.
		if (processTypeFilter != null && !processTypeFilter.trim().isEmpty()) {
			Set processTypes = new HashSet();
			processTypes.add(bpmService.getProcessType(processTypeFilter));
			wbContent.setProcessTypes(processTypes);
		} else {
			wbContent.setProcessTypes(null);
		}
		// Look if there is order by defined in resultDlg
		setSortOrderFromResultDlg(wbContent);
		// The select mode depends on the result dialog, which setSortOrderFromResultDlg has also
		// just read.
		wbContent.setSelectMode(getQuerySelectModeBasedOnResultDlg(getResultDlgFromWrapper()));

		String wbcSettingsBeforeScripting = "workbasket content setting:\n" + getWorkbasketContentSettingsAsString(wbContent);
		getLog().debug(wbcSettingsBeforeScripting);

		// The script runs after all settings are applied, so it can override any of them. Its
		// changes are then copied back into the preferences.
		if (this.scripting instanceof WorkbasketScripting) {
			((WorkbasketScripting) this.scripting).onFetchWorkbasketContent(wbContent);

			// Update preferences with eventual changes from the script
			getWorkBasketPreferences().updatePreferencesAfterScriptingOnFetchWorkbasketContent(wbContent);

			String wbcSettingsAfterScripting = "workbasket content setting after onFetchWorkbasketContent:\n"
					+ getWorkbasketContentSettingsAsString(wbContent);
			getLog().debug(wbcSettingsAfterScripting);
		}

		// The query returns only the first batch. fetchNextWorkbasketHitlist adds further batches
		// later.
		IDocumentHitList hits = wbContent.query();
		hitsList = new HitsMap();
		hitsList.addBatch(hits);
		hitsList.setTotalHits(hits.getTotalHitCount());

		// finally, update the lockedProcessInstances cache
		BpmHelperForCSB.updateLockedProcessInstancesCache(webSession, Arrays.asList(hits.getInformationObjects()));
	}

	/**
	 * Converts a raw descriptor value for display. PI_COUNTOFDOC becomes a string, and PI_COPYOF
	 * becomes "1" or "0". WI_WORKINGSTATUS becomes a localized label, or "" for an unknown status.
	 * WI_CURRENTWORKBASKET returns the descriptor's first value. Otherwise descriptor type 3 turns
	 * an Integer or String into an Integer, and types 4 and 5 turn a String into a Double, e.g.
	 * "42" with type 3 gives Integer 42. A non-numeric string raises NumberFormatException. Any
	 * other value is returned unchanged.
	 */
	private Object getBpmlineStandardDescriptorValue(IWFWorkItem workItem, IWFDescriptor descriptor, Object value)
			throws BpmLineException {
		String id = descriptor.getDescriptorDefinitionWF().getGUID();
		{
			if (id.compareTo("PI_COUNTOFDOC") == 0) {
				return String.valueOf(value);
			}

			if (id.compareTo("PI_COPYOF") == 0) {
				return (((Boolean) value == true) ? "1" : "0");
			}

			if (id.compareTo("WI_WORKINGSTATUS") == 0) {
				String text = "";
				int status = ((Integer) value).intValue();
				// Workitem New
				if (status == 2) {
					text = EvitaWebHelper.getLocalizedText(intl, "TXT_WI_NEW");
				}
				// Workitem Suspended
				if (status == 128) {
					text = EvitaWebHelper.getLocalizedText(intl, "TXT_WI_SUSPENDED");
				}
				// Workitem Accepted
				if (status == 8) {
					text = EvitaWebHelper.getLocalizedText(intl, "TXT_WI_ACCEPTED");
				}
				// Workitem Completed
				if (status == 512) {
					text = EvitaWebHelper.getLocalizedText(intl, "TXT_WI_COMPLETED");
				}
				// Workitem Released
				if (status == 256) {
					text = EvitaWebHelper.getLocalizedText(intl, "TXT_WI_RELEASED");
				}
				return text;
			}

			if (id.compareTo("WI_CURRENTWORKBASKET") == 0) {
				// The returned name is the descriptor's first stored value.
				String name = descriptor.getValue(0l);
				IWFWorkBasket wb = workItem.getCurrentWorkBasket();
				if(wb != null){
					DisplayNameHelper.getDisplayName(getWebSession(), wb);
				}
				return name;
			}
		}

		if (descriptor.getDescriptorDefinitionWF().getDescriptorType() == 3) {
			if (value instanceof Integer) {
				return Integer.valueOf(String.valueOf(value));
			} else if (value instanceof String) {
				return Integer.valueOf((String) value);
			}
		}
		// a decimal in filing format (fetch mode 2) becomes a number, shown in the user's format
		int descriptorType = descriptor.getDescriptorDefinitionWF().getDescriptorType();
		if ((descriptorType == 4 || descriptorType == 5) && value instanceof String) {
			return Double.valueOf((String) value);
		}

		return value;
	}

	private String getOrderbyClause() throws BpmLineException, EvitaWebException {
		StringBuilder clause = new StringBuilder();

		// Only these descriptor ids can be turned into a server-side order-by clause.
		Vector<String> columnsNeedSortAllowedIds = new Vector<String>();
		columnsNeedSortAllowedIds.add("PI_COPYOF");
		columnsNeedSortAllowedIds.add("PI_COUNTOFDOC");
		columnsNeedSortAllowedIds.add("PI_CREATEDAT");
		columnsNeedSortAllowedIds.add("PI_ID");
		columnsNeedSortAllowedIds.add("PI_NAME");
		columnsNeedSortAllowedIds.add("PI_COMMENT");
		columnsNeedSortAllowedIds.add("WI_CURRENTPROCESSSTEP");
		columnsNeedSortAllowedIds.add(WI_ID);
		columnsNeedSortAllowedIds.add("WI_INFOTEXT");
		columnsNeedSortAllowedIds.add("WI_RECEIVEDAT");
		columnsNeedSortAllowedIds.add("WI_RESUMEDATE");
		columnsNeedSortAllowedIds.add("WI_WORKINGSTATUS");
		columnsNeedSortAllowedIds.add("WI_SUSPENDINFO");
		columnsNeedSortAllowedIds.add("WI_CREATEDAT");

		// The table's sort state is set up from defaults and the request before the sort order is
		// read.
		applyDefaultInitialization();
		restoreSortingFromRequest();

		Map<Integer, ColumnToSort> columnsNeedSort = table.getColumnsForSorting();

		if (columnsNeedSort != null) {
			// Walks the table's sort order. Missing columns and display-name/type columns are
			// skipped. The first remaining column decides the result: if its id is not
			// whitelisted, no clause is built. Example: a sort order of [display name, PI_NAME
			// descending] gives the PI_NAME query literal followed by " DESC". Returns "" when
			// nothing qualifies.
			for (Integer columnId : table.getSortOrder()) {
				if (table.getColumn(columnId) == null) {
					continue;
				}

				String id = getColumnName(columnId);
				if(predefinedDescriptors.containsKey(id)){
					continue;
				}
				
				if (!columnsNeedSortAllowedIds.contains(id)) {
					break;
				}
				IWFDescriptorDefinition wfDescriptorDefinition = doxisServer.getWorkFlowSession()
						.getDescriptorDefinitions().getItemByGUIDWF(id);
				if (wfDescriptorDefinition != null) {
					clause.append(wfDescriptorDefinition.getQueryLiteral());
				}
				// A direction is added only when the column is in the table's sort map. Sort order
				// 1 gives ASC and any other value gives DESC.
				if (columnsNeedSort.containsKey(columnId)) {
					ColumnToSort col = columnsNeedSort.get(columnId);
					if (col.getSortOrder() == 1) {
						clause.append(" ASC");
					} else {
						clause.append(" DESC");
					}
				}
				// Only the first sortable column is used.
				break;
			}
		}
		firstTime = true;
		return clause.toString();
	}

	private long getTotalOfBpmlineWorkitems() {
		try {
			// Returns 0 until initializeWorkBasketContentBpmline has loaded the content. Lookup
			// errors are logged at debug level and also give 0.
			if (bpmlineWorkbasketContent == null) {
				return 0;
			}
			return bpmlineWorkbasketContent.getWorkItemTotalCount();
		} catch (BpmLineException e) {
			getLog().debug("", e);
		}
		return 0;
	}

	private long getTotalOfCSBTasks() {
		// Server total plus tasks added locally, e.g. 120 hits and 3 new tasks give 123. hitsList
		// must already be set.
		return hitsList.getTotalHits() + wbTabCacheObject.getNewTasks().size();
	}

	private String getWorkbasketContentSettingsAsString(IWorkbasketContent wbContent) {
		// Writes one "Label: value" line per setting, with the value left blank when it is null.
		// Used only for debug logs before and after the scripting hook.
		StringBuilder settingsLog = new StringBuilder();
		settingsLog.append("BpmDatabases: ");
		if (wbContent.getBpmDatabases() != null) {
			settingsLog.append(wbContent.getBpmDatabases().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("StartDate: ");
		if (wbContent.getStartDate() != null) {
			settingsLog.append(wbContent.getStartDate().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("EndDate: ");
		if (wbContent.getEndDate() != null) {
			settingsLog.append(wbContent.getEndDate().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("HitLimit: ");
		settingsLog.append(wbContent.getHitLimit());
		settingsLog.append("\n");
		settingsLog.append("HitLimitThreshold: ");
		settingsLog.append(wbContent.getHitLimitThreshold());
		settingsLog.append("\n");
		settingsLog.append("MaxHits:");
		settingsLog.append(wbContent.getMaxHits());
		settingsLog.append("\n");
		settingsLog.append("MinReminderDate: ");
		if (wbContent.getMinReminderDate() != null) {
			settingsLog.append(wbContent.getMinReminderDate().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("MaxReminderDate: ");
		if (wbContent.getMaxReminderDate() != null) {
			settingsLog.append(wbContent.getMaxReminderDate().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("ProcessTypes: ");
		if (wbContent.getProcessTypes() != null) {
			for (IProcessType pt : (Set<IProcessType>) wbContent.getProcessTypes()) {
				settingsLog.append(pt.getFullyQualifiedName() + " (" + pt.getID() + ")");
			}
		}
		settingsLog.append("\n");
		settingsLog.append("ReminderStatuses: ");
		if (wbContent.getReminderStatuses() != null) {
			settingsLog.append(wbContent.getReminderStatuses().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("RetentionState: ");
		settingsLog.append(wbContent.getRetentionState());
		settingsLog.append("\n");
		settingsLog.append("SearchPeriodType: ");
		if (wbContent.getSearchPeriodType() != null) {
			settingsLog.append(wbContent.getSearchPeriodType().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("SqlStatement: ");
		settingsLog.append(wbContent.getSqlStatement());
		settingsLog.append("\n");
		settingsLog.append("TaskMetaTypes: ");
		if (wbContent.getTaskMetaTypes() != null) {
			settingsLog.append(wbContent.getTaskMetaTypes().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("TaskStatuses: ");
		if (wbContent.getTaskStatuses() != null) {
			settingsLog.append(wbContent.getTaskStatuses().toString());
		}
		settingsLog.append("\n");
		settingsLog.append("TimeLimit: ");
		settingsLog.append(wbContent.getTimeLimit());
		settingsLog.append("\n");
		return settingsLog.toString();
	}

	private void initializeColumnsBpmline() throws EvitaWebException {
		// Each call starts a new table, with the base columns and the locking-status column placed
		// before any descriptor columns.
		table = new Table(0, 0, this);
		initializeBaseColumns();
		createLockingStatusColumn();
		try {
			// Add all result control views to the table as COLUMN
			if (documentServer != null && isession != null) {
				if (this.bpmlineWorkbasketDefinition != null) {
					// Views are tried in this order, and the first one the definition contains is
					// used.
					String[] allowedWbResultViewsNames = new String[] { "webCube", "webCube-View", "default" };
					for (int i = 0; i < allowedWbResultViewsNames.length; i++) {
						String viewName = allowedWbResultViewsNames[i];
						bpmlineWorkbasketView = this.bpmlineWorkbasketDefinition.getWFWorkBasketView(viewName);
						if (bpmlineWorkbasketView != null) {
							break;
						}
					}
				}

				// Without a view, every workflow descriptor definition becomes a column, ordered
				// by GUID and headed by its display string.
				if (this.bpmlineWorkbasketView == null) {
					// Start configuration of the table, fill initially the old way
					IWFDescriptorDefinitions definitions = this.doxisServer.getWorkFlowSession()
							.getDescriptorDefinitions();
					if (definitions != null) {
						long count = definitions.getCount();
						if (count > 0) {
							List<String> keys = new LinkedList<>();
							for (int i = 0; i < count; i++) {
								IWFDescriptorDefinition definition = definitions.getItemWF(i);
								keys.add(definition.getGUID());
							}
							Collections.sort(keys);
							for (String key : keys) {
								IWFDescriptorDefinition tmp = definitions.getItemByGUIDWF(key);
								String columnName = tmp.getDisplayString();
								Column column = Column.createColumn(table, columnName);
								table.appendColumn(column, key);
							}
						}

					}

				} else {
					if (documentServer != null && isession != null && this.bpmlineWorkbasketView != null) {
						// Initialize column groups according to the view configuration
						getConfiguration().setExpandDepth(this.bpmlineWorkbasketView.getAutoExpandGroupDepth());
						Map<Integer, ColumnToSort> sortMap = new TreeMap<Integer, ColumnToSort>();
						IWFResultControl[] resultControls = this.bpmlineWorkbasketView.getWFResultControls();
						// Guards the color mappings so they are imported once, when the first
						// column is added.
						boolean colorMappingsApplied = false;
						for (int i = 0; i < resultControls.length; i++) {
							IWFResultControl resultTableViewControl = resultControls[i];
							// Equivalent to visible or grouped: hidden controls are added only
							// when they take part in grouping.
							if (resultTableViewControl.isVisible()
									|| (!resultTableViewControl.isVisible() && resultTableViewControl.getHierarchyLevel() != 0)) {
								String columnId = resultTableViewControl.getId();
								String displayString = resultTableViewControl.getDisplayString(getSession());
								int columnHeirarchyLevel = resultTableViewControl.getHierarchyLevel();
								Column column = Column.createColumn(this.table, displayString, resultTableViewControl);

								// import color mapping of the view, first added column
								if (!colorMappingsApplied && this.bpmlineWorkbasketView.getColorMappings() != null
										&& this.bpmlineWorkbasketView.getColorMappings().length > 0) {
									colorMappingsApplied = true;
									IColorMapping[] mappings = this.bpmlineWorkbasketView.getColorMappings();
									for (int j = 0; j < mappings.length; j++) {
										IColorMapping mapping = mappings[j];
										table.setColorMapping(mapping);
									}
								}

								column.setAlignment(resultTableViewControl.getAlignment());
								table.appendColumn(column, columnId);
								// Any non-zero hierarchy level registers the column for grouping
								// at that level.
								if (columnHeirarchyLevel != 0) {
									ColumnToGroup ctg = new ColumnToGroup();
									ctg.setColumnNumber(table.getColumnNumber(columnId));
									ctg.setHeirarchy(columnHeirarchyLevel);
									table.addColumnToGroup(ctg);
								}
								// Set sorting order for the display column
								if (requestData == null
										|| (EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id"))
												.compareTo("") != 0)) {
									// The view's default sorting is applied only when a request
									// exists and its "id" parameter is empty or missing. Otherwise
									// the columns are added without sort defaults.
									continue;
								}
								int sortOrder = resultTableViewControl.getSortOrder();
								if (sortOrder != 0) {
									int columnNumber = table.getColumnNumber(columnId);
									ColumnToSort column_SORT = new ColumnToSort();
									column_SORT.setColumnNumber(columnNumber);
									// 1 gives ASC and 2 gives DESC; any other non-zero value gives
									// NONE, and 0 adds no sort entry at all.
									if (sortOrder == 1) {
										column_SORT.setSortOrder(
												com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
									} else if (sortOrder == 2) {
										column_SORT.setSortOrder(
												com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
									} else {
										column_SORT.setSortOrder(
												com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE);
									}
									sortMap.put(Integer.valueOf(columnNumber), column_SORT);
								}
							}
						}
						// sortMap is keyed by column number, so sort entries are added in column
						// order, not in control order.
						if (sortMap.size() > 0) {
							Collection<ColumnToSort> columnsToSort = sortMap.values();
							for (ColumnToSort columnToSort : columnsToSort) {
								table.addColumnToSort(columnToSort);
							}
						}
					}
				}
			}
		} catch (BpmLineException e) {
			throw new EvitaWebException(e);
		}

	}

	private void initializeWorkBasketContentBpmline() throws EvitaWebException {
		try {
			// disable thumbnail view for workitems
			this.getConfiguration().getPossibleResultListViews().remove(IListConfiguration.ResultListView.THUMBNAIL_VIEW);
			// Sets up the BPM-line query in a fixed order. The definition comes before the
			// columns, the columns before the order-by clause, and the clause before the content
			// is fetched. All query settings are made before refresh(true).
			WorkFlowHelper.addBpmLineExtension(getWebSession());

			this.getConfiguration().setContextMenuVisibility(true);

			if (this.workBasketId != null) {
				bpmlineWorkbasket = getWebSession().getWorkflowSession().getWorkflowSession().getWorkBaskets()
						.getItemByGUID(workBasketId);
				// Dereferenced without a null check, so the workbasket GUID must exist in the
				// workflow session.
				String wbDefId = bpmlineWorkbasket.getWBDefGUID();
				String bpmLineDefAlias = null;
				if (wbTabCacheObject != null) {
					bpmLineDefAlias = this.wbTabCacheObject.getWorkbasketDefinitionId();
				}
				// fall back to the definition id from the request
				if (bpmLineDefAlias == null || bpmLineDefAlias.isEmpty()) {
					// A definition id taken from the request is written to the cache, and the
					// ribbon settings are reset to null.
					bpmLineDefAlias = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("wbdefid"));
					if (bpmLineDefAlias != null && !bpmLineDefAlias.isEmpty()) {
						wbTabCacheObject.setWorkbasketDefinitionId(bpmLineDefAlias);
						wbTabCacheObject.setSettingsFromRibbon(null);
					}
				}
				initializeBpmlineWorkbasketDefinition(bpmLineDefAlias, wbDefId);
				// Cleared first, so an earlier clause does not remain when getOrderbyClause
				// returns an empty string.
				bpmlineWorkbasket.setOrderByClause(null);
				initializeColumnsBpmline(); // only after setting the definition!
				// Reads the table's sort columns, so it depends on initializeColumnsBpmline having
				// run.
				String orderByStr = getOrderbyClause();
				if (orderByStr != null && orderByStr.trim().compareTo("") != 0) {
					bpmlineWorkbasket.setOrderByClause(orderByStr);
				}
				bpmlineWorkbasketContent = bpmlineWorkbasket.getWorkBasketContent();
				if (bpmlineWorkbasketContent != null) {
					// Load all workbasket preferences
					WorkBasketPreferences preferences = getWorkBasketPreferences();
					// Missing preferences stop initialization with an exception, because every
					// query setting below comes from them.
					if (preferences == null) {
						throw new EvitaWebException("NO WB PREF");
					}

					preferences.setWorkBasketDefinition(this.bpmlineWorkbasketDefinition);
					preferences.setSettingsBPM(getWebSession(), wbTabCacheObject.getSettingsFromRibbon());

					// apply preferences to the query
					if (preferences.isFromDateValid()) {
						// An invalid from-date falls back to the preferences' start date. Mode 1
						// is set in both cases.
						bpmlineWorkbasketContent.setFromDate(preferences.getFromDate());
						bpmlineWorkbasketContent.setFromDateMode(1);
					} else {
						bpmlineWorkbasketContent.setFromDate(WorkBasketPreferences.getStartDate());
						bpmlineWorkbasketContent.setFromDateMode(1);
					}

					if (preferences.isToDateValid()) {
						Date currDate = preferences.getToDate();
						// The to-date is pushed to 23:59:59 of its day so that items from that
						// whole day are included, e.g. 10:15 becomes 23:59:59. Milliseconds are
						// kept as they were.
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(currDate);
						endDate.set(Calendar.HOUR_OF_DAY, 23);
						endDate.set(Calendar.MINUTE, 59);
						endDate.set(Calendar.SECOND, 59);
						bpmlineWorkbasketContent.setToDate(endDate.getTime());
						bpmlineWorkbasketContent.setToDateMode(1);
					} else {
						bpmlineWorkbasketContent.setToDate(WorkBasketPreferences.getTodaysDate());
						bpmlineWorkbasketContent.setToDateMode(1);
					}

					bpmlineWorkbasketContent.setWorkingStatus(preferences.getWorkingStatus());
					// set batch size
					if (preferences.isBatchSizeValid()) {
						// An invalid batch size sets the hit limit to 0.
						bpmlineWorkbasketContent.setHitLimit(preferences.getBatchSize());
					} else {
						bpmlineWorkbasketContent.setHitLimit(0);
					}

					bpmlineWorkbasketContent.refresh(true); // refresh after all has been set!
					// The work items and lock infos are read only after the refresh, so they
					// reflect the settings above.
					bpmWorkItems = bpmlineWorkbasketContent.getWorkItems();
					bpmlineWorkbasket.refreshLockInfos();
				}
				// Runs even when the content is null. Then bpmWorkItems may still be null and no
				// rows are appended.
				createBpmlineWorkitemsGrid();
				HTMLHelper.Parameters[] hiddenVariables = new HTMLHelper.Parameters[2];
				hiddenVariables[0] = new HTMLHelper.Parameters("workbasketid", workBasketId);
				hiddenVariables[1] = new HTMLHelper.Parameters("cbaction", "");
				configuration.setHiddenVariables(hiddenVariables);
				configuration.setShowTime(true);
				javaScripts.addFile("wfjs", "evitaweb/javascripts/workflow.js");
			}
		} catch (BpmLineException e) {
			throw new EvitaWebException(e);
		}
	}

	private void initializeBpmlineWorkbasketDefinition(String bpmLineDefAlias, String wbDefId) {
		try {
			// The definition is looked up by alias first, then by the workbasket's own definition
			// GUID. Lookup failures are logged. If both fail the definition stays null, and the
			// columns then come from the descriptor definitions.
			bpmlineWorkbasketDefinition = documentServer.getWFWorkBasketDefinition(bpmLineDefAlias, isession);
		} catch (MetaDataException e) {
			getLog().error("", e);
		}

		try {
			if (bpmlineWorkbasketDefinition == null) {
				bpmlineWorkbasketDefinition = documentServer.getWFWorkBasketDefinition(wbDefId, isession);
			}
		} catch (MetaDataException e) {
			getLog().error("", e);
		}

	}

	private void initializeWorkBasketContentCSB() throws EvitaWebException {
		IBpmService bpmService = webSession.getDMSSession().getSession().getBpmService();
		// Sets up the CSB view and then decides where the hit list comes from. A load request runs
		// a new query. A fetch-next request appends a batch. Otherwise the hit list stored in the
		// cache is reused. createTasksGrid then builds or restores the table.
		workbasket = bpmService.getWorkbasket(workBasketId);

		// The content view is created once per tab and kept in the cache, so filters set on it
		// persist across requests.
		IWorkbasketContent wbContent = wbTabCacheObject.getWorkbasketContent();

		if (wbContent == null) {
			wbContent = workbasket.createWorkbasketContentView();
			wbTabCacheObject.setWorkbasketContent(wbContent);
		}

		IWorkbasketContentViewDefinition viewDef = bpmService
				.getWorkbasketContentViewDefinition(workbasket.getWorkbasketContentViewDefinitionID());

		// A process-type filter whose type has its own view definition replaces the workbasket's
		// view definition.
		String processTypeID = null;
		if (wbTabCacheObject != null && wbTabCacheObject.getFilterObject() != null) {
			processTypeID = wbTabCacheObject.getFilterObject().getProcessTypeId();
			if (processTypeID != null && !processTypeID.isEmpty()) {
				IProcessType pt = bpmService.getProcessType(processTypeID);
				if (pt.getWorkbasketContentViewDefinitionID() != null && !pt.getWorkbasketContentViewDefinitionID().isEmpty()) {
					IWorkbasketContentViewDefinition vd = bpmService.getWorkbasketContentViewDefinition(pt.getWorkbasketContentViewDefinitionID());
					if (vd != null) {
						viewDef = vd; // override wb view defintiion
					}
				}
			}

		}
		String workbasketDefinitionId = null;
		if (wbTabCacheObject != null) {
			workbasketDefinitionId = this.wbTabCacheObject.getWorkbasketDefinitionId();
		}
		// A stored definition id sets the result dialog first. The named-view search below runs
		// only when no dialog was set.
		if (workbasketDefinitionId != null && !"".equals(workbasketDefinitionId)) {
			setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, workBasketId,
					workbasketDefinitionId, false, this.tabSession));
		}

		// If ResultDlg exists in view definition use it for columns
		// definition.
		if (viewDef != null && getResultDlgFromWrapper() == null) {
			// Views are tried in this order, and the first one that yields a result dialog is
			// used.
			String[] allowedWbResultViewsNames = new String[] { "webCube", "webCube-View", "default" };
			for (int i = 0; i < allowedWbResultViewsNames.length; i++) {
				String viewName = allowedWbResultViewsNames[i];
				viewDef.getResultDlgID(viewName);
				IResultDlg resultDlg = documentServer.getResultDlg(viewDef.getResultDlgID(viewName), isession);
				if (resultDlg != null) {
					setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, workBasketId, resultDlg,
							false, this.tabSession));
					break;
				}
			}
		}

		// Taken from the cache first, so both branches below work on the stored hit list or
		// replace it.
		hitsList = wbTabCacheObject.getHitsList();

		if (wbTabCacheObject.isLoadHitList()) {
			// Work basket content is fetch from CSB
			generateWorkbasketHitlist(bpmService, wbContent, viewDef);
			// Set the hits list in workbasket object
			wbTabCacheObject.setHitsList(hitsList);
			// Clear data from local caches.
			wbTabCacheObject.setLoadHitList(false);
			// Clearing the task cache makes createTasksGrid build a new table from the new hits
			// instead of reusing the cached one.
			wbTabCacheObject.getTaskCache().clear();
			wbTabCacheObject.getNewTasks().clear();
			updatedElementsCache.clear();

		} else if (wbTabCacheObject.isFetchNext()) {
			// Appends the next batch and clears the same caches, so the table is rebuilt with the
			// extra rows.
			fetchNextWorkbasketHitlist(wbContent);

			// Clear data from local caches.
			wbTabCacheObject.setFetchNext(false);
			wbTabCacheObject.getTaskCache().clear();
			wbTabCacheObject.getNewTasks().clear();
			updatedElementsCache.clear();

		}
		// Generate grid
		createTasksGrid();
	}

	/**
	 * Copies the preference settings into the CSB content query.
	 */
	private void loadInitialWorkbasketPreferences(IWorkbasketContent wbContent,
			IWorkbasketContentViewDefinition viewDef) {

		// Load all workbasket preferences
		WorkBasketPreferences preferences = getWorkBasketPreferences();

		preferences.setWorkBasketDefinition(viewDef, wbTabCacheObject.getFilterObject());
		preferences.setSettingsCSB(getWebSession(), wbTabCacheObject.getSettingsFromRibbon());

		// apply preferences to the query
		if (preferences.isFromDateValid() && !preferences.isStartRangeOpen()) {
			// A date is applied only when it is valid and its side of the range is not open.
			// Otherwise null is set.
			wbContent.setStartDate(preferences.getFromDate());
		} else {
			wbContent.setStartDate(null);
		}

		if (preferences.isToDateValid() && !preferences.isEndRangeOpen()) {
			wbContent.setEndDate(preferences.getToDate());
		} else {
			wbContent.setEndDate(null);
		}

		// Batch size, threshold, max hits and time limit are copied without any validity check.
		wbContent.setHitLimit(preferences.getBatchSize());
		wbContent.setHitLimitThreshold(preferences.getBatchSizeThreshold());
		wbContent.setMaxHits(preferences.getMaxHits());
		wbContent.setTimeLimit(preferences.getTimeLimit());

		// The preference holds an enum ordinal. A value that matches neither type leaves the
		// content's period type unchanged.
		if (preferences.getSearchPeriodType() == SearchPeriodType.INSTANCE_DATE.ordinal()) {
			wbContent.setSearchPeriodType(SearchPeriodType.INSTANCE_DATE);
		} else if (preferences.getSearchPeriodType() == SearchPeriodType.MODIFICATION_DATE.ordinal()) {
			wbContent.setSearchPeriodType(SearchPeriodType.MODIFICATION_DATE);
		}

	}

	/**
	 * Builds an ORDER BY statement from the result dialog controls that have a non-zero sort
	 * order. When there is no result dialog or document server, the content's SQL statement is
	 * left untouched.
	 */
	private void setSortOrderFromResultDlg(IWorkbasketContent wbContent) {
		IResultDlg resultDlg = getResultDlgFromWrapper();
		if (resultDlg != null && documentServer != null) {
			IResultControl[] controls = resultDlg.getControls();
			Map<Integer, List<String>> orderByClauses = new TreeMap<Integer, List<String>>();
			for (int i = 0; i < controls.length; i++) {
				IResultControl control = controls[i];
				int sortPosition = control.getSortPosition();
				int sortOrder = control.getSortOrder();
				// Regular descriptors are looked up first and internal ones second.
				if (sortOrder != 0) {
					IDescriptor descriptor = documentServer.getDescriptor(control.getID(), isession);
					boolean internalDescriptor = false;
					if (descriptor == null) {
						descriptor = documentServer.getInternalDescriptor(isession, control.getID());
						internalDescriptor = true;
					}
					// Check if order by clause makes sense.
					if (descriptor != null && descriptor.getQueryLiteral() != null && !descriptor.getQueryLiteral().isEmpty()) {
						// A control qualifies only with a non-empty query literal and a
						// single-valued descriptor. Internal descriptors must also be of type 8 or
						// 6.
						boolean tmpCheck = (descriptor.getMultiValueType() == 0);
						tmpCheck = tmpCheck && (!internalDescriptor || (descriptor.getDescriptorType() == 8
								|| descriptor.getDescriptorType() == 6));
						if (tmpCheck) {

							StringBuilder orderByClauseSb = new StringBuilder(descriptor.getQueryLiteral());
							if (sortOrder == 1) {
								orderByClauseSb.append(" ASC");
							} else if (sortOrder == 2) {
								orderByClauseSb.append(" DESC");
							}
							String orderByClause = orderByClauseSb.toString();
							// Clauses are grouped by sort position, ascending through the TreeMap,
							// and controls that share a position keep their dialog order. Example:
							// "A ASC" at position 1 and "B DESC" at position 2 give "ORDER BY A
							// ASC, B DESC".
							if (orderByClauses.containsKey(sortPosition)) {
								orderByClauses.get(sortPosition).add(orderByClause);
							} else {
								List<String> tmp = new ArrayList<String>();
								tmp.add(orderByClause);
								orderByClauses.put(sortPosition, tmp);
							}
						}
					}
				}
			}
			Collection<List<String>> clausesList = orderByClauses.values();
			// The capacity is only an initial size hint. With no qualifying control the statement
			// stays empty.
			StringBuilder orderByStatement = new StringBuilder((clausesList.size() * 2));
			if (!clausesList.isEmpty()) {
				orderByStatement.append("ORDER BY ");
			}
			for (List<String> list : clausesList) {
				for (String string : list) {
					orderByStatement.append(string).append(", ");
				}
			}

			String tmpSqlStatement = orderByStatement.toString();
			// Removes the separator left after the last clause.
			if (tmpSqlStatement.endsWith(", ")) {
				tmpSqlStatement = tmpSqlStatement.substring(0, tmpSqlStatement.length() - 2);
			}

			// Always set when the dialog exists, so an empty string replaces any earlier
			// statement.
			wbContent.setSqlStatement(tmpSqlStatement);

		}
	}

}
