/*
 * Keeps, for one work item id, the list of work item widgets and the work item information loaded
 * for that id, and decides which context-menu operations are allowed. Controlers are looked up
 * through GuiObjectControler by id, so the static helpers send each widget to the controler shared
 * by its id. Each can* check combines availability, one bit of the allowed-operations mask,
 * read-only state, the user's menu rights and a right for the group element.
 * setWorkItemInformation has to be called before the state checks, because they read that
 * information directly; hasRight and getSelectedItemBasedRibbonElements still work while it is
 * null.
 */
package com.sytavia.cube.client.ui.guiObjects.workitem;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

/**
 * The Class WorkItemsControler gathers the work items sharing one work item id
 * and decides which operations are allowed on them.
 */
public class WorkItemsControler {

	/** The context menu. */
	private WorkItemContextMenu contextMenu = null;

	/** The menu rights. */
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

	/** The wi id. */
	private String wiId;

	/** The wi state. */
	private int wiState = -1;
	
	/** The work item information. */
	private WorkItemInformation workItemInformation = null;

	/** The work items. */
	private CrossVector<WorkItem> workItems = new CrossVector<WorkItem>();

	/**
	 * Registers the widget with the controler shared by its work item id and returns that
	 * controler, so the caller can use it right away.
	 */
	public static WorkItemsControler addWorkItem(WorkItem wi) {
		WorkItemsControler controler = getControler(wi.getWorkItemId());
		controler.add(wi);
		return controler;
	}

	public static WorkItemContextMenu getContextMenu(final WorkItem wi) {
		return getControler(wi.getWorkItemId()).getContextMenu();
	}

	public static WorkItemContextMenu getContextMenu(final String id) {
		return getControler(id).getContextMenu();
	}

	/**
	 * The id-to-controler mapping lives in GuiObjectControler; this class keeps no static registry
	 * of its own.
	 */
	public static WorkItemsControler getControler(final String id) {
		return GuiObjectControler.getWorkItemsControler(id);
	}

	public static void removeWorkItem(final WorkItem wi) {
		GuiObjectControler.getWorkItemsControler(wi.getWorkItemId()).remove(wi);
	}

	public static void setContextMenu(WorkItem wi) {
		WorkItemsControler controler = getControler(wi.getWorkItemId());
		controler.add(wi);
	}

	public WorkItemsControler(final String id) {
		this.wiId = id;
	}

	public void add(final WorkItem wi) {
		workItems.add(wi);
	}

	/**
	 * Builds the menu on the first request and reuses it after that, so every widget of this id
	 * shares one menu instance.
	 */
	public WorkItemContextMenu getContextMenu() {
		if (contextMenu == null) {
			contextMenu = new WorkItemContextMenu(this);
		}
		return contextMenu;
	}

	private MenuRights getMenuRights() {
		return menuRights;
	}

	/**
	 * Returns null when no widget is registered, so callers such as updateState must check the
	 * result.
	 */
	protected WorkItem getWorkItem(int idx) {
		if (workItems != null && !workItems.isEmpty()) {
			return workItems.elementAt(idx);
		}
		
		return null;
	}

	public String getWorkItemId() {
		return wiId;
	}

	public WorkItemInformation getWorkItemInformation() {
		return workItemInformation;
	}

	public int getWorkItemState() {
		return wiState;
	}

	/**
	 * This check and the state checks below it return false when the information holds no
	 * WorkitemBasic, but the information object itself must already be set.
	 */
	public boolean isSuspended() {
		return getWorkItemInformation().getWorkItemBasic() != null && getWorkItemInformation().getWorkItemBasic().isSuspended() == true;
	}

	public boolean isReadPossible() {
		return getWorkItemInformation().getWorkItemBasic() != null && getWorkItemInformation().getWorkItemBasic().isReadAccess() == true;
	}

	public boolean isCompleted() {
		return getWorkItemInformation().getWorkItemBasic() != null && getWorkItemInformation().getWorkItemBasic().isCompleted() == true;
	}

	public boolean isAvailable() {
		return getWorkItemInformation().getWorkItemBasic() != null && getWorkItemInformation().getWorkItemBasic().isAvailable() == true;
	}

	/**
	 * The item is read-only if any one condition holds: it is a copy, it is foreign, it is
	 * completed, it has no write access, or another user has locked it. Unlike the other checks,
	 * this one reads the WorkitemBasic without a null test, so it must be present.
	 */
	public boolean isReadOnly() {
		boolean result = false;
		WorkitemBasic basic = getWorkItemInformation().getWorkItemBasic();

		result |= basic.isCopy();
		result |= basic.isForeign();
		result |= basic.isCompleted();
		result |= basic.isWriteAccess() ? false : true;

        // a workflow element can be locked, so check if it is locked by another user
        if (basic.getLockingStatus() != null)
        {
			result |= basic.getLockingStatus().isForeignLocked();
        }


		return result;
	}

	public boolean isCopy() {
		return getWorkItemInformation().getWorkItemBasic() != null && getWorkItemInformation().getWorkItemBasic().isCopy() == true;
	}

	/**
	 * A bit mask taken from the work item information, and each can* method tests one bit of it.
	 * For example, a mask of 0x81 passes both the 0x80 test in canOpenWi and the 1 test in
	 * canCopy, while 0x01 alone passes only canCopy, provided the other conditions hold.
	 */
	public int getAllowedOperations() {
		return getWorkItemInformation().getAllowedOperations();
	}

	/**
	 * Can open wi.
	 *
	 * @return true, if successful
	 */
	public boolean canOpenWi(HasGroupElementId item) {
		// Opening needs read access and view rights but does not test isReadOnly, so read-only
		// items can still be opened.
		return isAvailable() && (getAllowedOperations() & 0x80) == 0x80 && isReadPossible() && getMenuRights().canViewPI() && hasRight(item);
	}
	
	/**
	 * Can open wi exclusive.
	 *
	 * @return true, if successful
	 */
	public boolean canOpenWiExclusive(HasGroupElementId item) {
		// Exclusive opening needs bit 0x100 and, unlike canOpenWi, also excludes read-only items.
		return isAvailable() && (getAllowedOperations() & 0x100) == 0x100 && isReadPossible()
				&& !isReadOnly() && getMenuRights().canViewPIExclusive() && hasRight(item);
	}

	/**
	 * Can modify rights.
	 *
	 * @return true, if successful
	 */
	public boolean canModifyRights(HasGroupElementId item) {
		return isAvailable() && (getAllowedOperations() & 0x10) == 0x10 && !isReadOnly() && getMenuRights().canChangePIRights() && hasRight(item);
	}

	/**
	 * Can change process.
	 *
	 * @return true, if successful
	 */
	public boolean canChangeProcess(HasGroupElementId item) {
		return isAvailable() && (getAllowedOperations() & 0x20) == 0x20 && !isReadOnly() && getMenuRights().canChangeProcessDefinition() && hasRight(item);
	}

	/**
	 * Can suspend.
	 *
	 * @return true, if successful
	 */
	public boolean canSuspend(HasGroupElementId item) {
		return isAvailable() && (getAllowedOperations() & 8) == 8 && !isReadOnly() && getMenuRights().canSuspendResumePI() && hasRight(item);
	}

	/**
	 * Can resume.
	 *
	 * @return true, if successful
	 */
	public boolean canResume(HasGroupElementId item) {
		// Uses the same bit 8 and the same suspend/resume menu right as canSuspend, and adds the
		// requirement that the item is suspended; canSuspend itself does not test the suspended
		// flag.
		return isAvailable() && (getAllowedOperations() & 8) == 8 && isSuspended() && !isReadOnly()
				&& getMenuRights().canSuspendResumePI() && hasRight(item);
	}

	/**
	 * Can copy.
	 *
	 * @return true, if successful
	 */
	public boolean canCopy(HasGroupElementId item) {
		// Copying does not test isReadOnly and excludes only completed items, so foreign or locked
		// items can still be copied when bit 1 is set.
		return isAvailable() && (getAllowedOperations() & 1) == 1 && !isCompleted() && getMenuRights().canSendPICopy() && hasRight(item);
	}

	/**
	 * Can delegate.
	 *
	 * @return true, if successful
	 */
	public boolean canDelegate(HasGroupElementId item) {
		return isAvailable() && (getAllowedOperations() & 2) == 2 && !isReadOnly() && getMenuRights().canDelegatePI() && hasRight(item);
	}

	/**
	 * Can release.
	 *
	 * @return true, if successful
	 */
	public boolean canRelease(HasGroupElementId item) {
		return isAvailable() && (getAllowedOperations() & 4) == 4 && !isReadOnly() && getMenuRights().canReleasePI() && hasRight(item);
	}

	/**
	 * Can delete.
	 *
	 * @return true, if successful
	 */
	public boolean canDelete(HasGroupElementId item) {
		// Copies and originals test the same bit 0x40, but each is guarded by its own menu right.
		if (!isCopy()) {
			return isAvailable() && (getAllowedOperations() & 0x40) == 0x40 && getMenuRights().canDeletePI() && hasRight(item);
		}
		return isAvailable() && (getAllowedOperations() & 0x40) == 0x40 && getMenuRights().canDeletePICopy() && hasRight(item);
	}

	// check if the work item grants the right for the given group element id
	public boolean hasRight(HasGroupElementId item) {
		// While no information is loaded the right is granted, so this check never blocks anything
		// before setWorkItemInformation is called.
		if (getWorkItemInformation() != null) {
			return getWorkItemInformation().hasRight(item.getGroupElementId());
		}

		return true;
	}

	public void remove(final WorkItem wi) {
		workItems.remove(wi);
	}

	public void setWorkItemInformation(WorkItemInformation workItemInformation) {
		this.workItemInformation = workItemInformation;
	}

	public void setWorkItemState(int stateProgress) {
		this.wiState = stateProgress;
	}

	/**
	 * Update state.
	 */
	public void updateState() {
		// Only the first registered widget is refreshed; the fetched action is written to that
		// widget alone.
		final WorkItem workItem = getWorkItem(0);
		if (workItem != null) {
			final ClientFavorite favorite = workItem.getFavorite();
			if (favorite != null) {
				String subSession = MainEntryPoint.get().getCache().getSubSessionName();
				AsyncCallback<ClientFavorite> callback = new AsyncCallback<ClientFavorite>() {
					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}
					@Override
					public void onSuccess(final ClientFavorite newfavorite) {
						if (newfavorite != null) {
							String decryptedAction = ClientFavoriteHelper
									.decryptFavoriteAction(MainEntryPoint
											.get().getCache()
											.getSubSessionName(null), newfavorite);
							// The decrypted action is split on '&'. One part is used as it is, and
							// of two parts the second is used; any other count leaves action
							// empty, so the widget keeps its current value. For example, 'a&b'
							// gives 'b'.
							String action = "";
							if (decryptedAction != null) {
								String[] splitedParams = decryptedAction
										.split("&");
								if (splitedParams != null
										&& splitedParams.length == 1) {
									action = splitedParams[0];
								} else if (splitedParams != null
										&& splitedParams.length == 2) {
									action = splitedParams[1];
								}
							}
							if (!"".equals(action))
								workItem.setDragItemIdOrAction(action);
						}
					}
				};
				// The request is asynchronous: updateState returns before the widget changes, and
				// failures are reported through MainEntryPoint.showException.
				CommonService.Instance.getInstance()
						.getLatestStateOfFavorite(favorite, subSession,
								callback);
			}
		}
	}

	
	/**
	 * Returns null when no information is loaded, and also when the map has no entry for the group
	 * type.
	 */
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String groupType) {
		if (workItemInformation != null) {
			return workItemInformation.getModifiedRibbonElements().get(groupType);
		}
		
		return null;
	}
}
