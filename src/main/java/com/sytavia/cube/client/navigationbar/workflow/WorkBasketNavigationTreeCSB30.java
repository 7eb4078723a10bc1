/*
 * Builds a navigation tree of work baskets under three category nodes: personal, shared work
 * group, and foreign personal with access. Each basket gets a subtree of its filters. init adds
 * basket items, sums each category's task counts, and attaches only categories that have children,
 * with a count suffix from WorkbasketBPMCount. refreshCount later walks the built tree through
 * updateNodes, which rebinds each item to the basket with the same id in the current
 * getWorkBaskets() list and adds counts up from the leaves. init also takes the preference
 * snapshot in countPreferences that refreshCount compares against to decide whether every filter
 * count label must be redrawn.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.navigationbar.NavigationTreeNode;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterTreeNode;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class WorkBasketNavigationTreeCSB30 extends WorkBasketNavigationTree {
	/**
	 * Keys into countPreferences, one for each count the user can choose to show; TASK_SUSPENDED
	 * stores the preference that controls the reminder count.
	 */
	private static final String TASK_NEW = "new";
	private static final String TASK_SUSPENDED = "suspended";
	private static final String TASK_NOT_SUSPENDED = "not_suspended";
	private static final String TASK_ALL = "all";
	/**
	 * Keys of the per-subtree sums that updateNodes returns; a missing key means no
	 * WORKBASKET_BASE node below contributed that count.
	 */
	private enum NodeCountType {
		ALL_TASKS, NEW_TASKS, REMINDER_TASKS, NOT_REMINDER_TASKS,
	}
	/**
	 * Snapshot of the four show-count preferences, written by addCountPreferencesFromSettings and
	 * compared in hasCountPreferencesChanged.
	 */
	private Map<String, Boolean> countPreferences = new HashMap<>();
	/**
	 * Set at the start of each refreshCount; while true, every shown filter count label is rebuilt
	 * even if its task count did not change.
	 */
	private boolean changedCount = false;
	
	@Override
	public void init() {
		// The snapshot is taken before building, so a later refreshCount can detect preference
		// changes made after this point.
		addCountPreferencesFromSettings();
		NavigationTreeNode node = new NavigationTreeNode();
    	node.setNodeText(Intl.getIntl().TXT_PERSONAL_WB());
    	node.setNodeImageId(836);
    	node.setNodeId(Integer.toString(836));
		// The three category items are created up front but added to the tree only if at least one
		// basket lands under them.
		BasicTreeItem personalTree = generateTreeItem(node);
		
		node = new NavigationTreeNode();
    	node.setNodeText(Intl.getIntl().TXT_SHARED_WORKBASKETS());
    	node.setNodeImageId(834);
    	node.setNodeId(Integer.toString(834));
		BasicTreeItem workingGroupTree = generateTreeItem(node);
		
		node = new NavigationTreeNode();
    	node.setNodeText(Intl.getIntl().TXT_FOREIGN_WORKBASKETS());
    	node.setNodeImageId(833);
    	node.setNodeId(Integer.toString(833));
    	BasicTreeItem foreignWorkBasketTree = generateTreeItem(node);

    	// Running totals per category, summed as longs over the baskets and written into the
    	// category label after the loop.
    	long personalNew = 0;
    	long personalAll = 0;
    	long personalReminder = 0;
    	long personalNotReminder = 0;
    	
    	long groupNew = 0;
    	long groupAll = 0;
    	long groupReminder = 0;
    	long groupNotReminder = 0;
    	
    	long absentNew = 0;
    	long absentAll = 0;
    	long absentReminder = 0;
    	long absentNotReminder = 0;
    	
        BasicTreeItem workBasketTree;
        // A basket is classified by the first true test among isPersonal,
        // isForeignWorkGroupWithAccess and isForeignPersonalWithAccess. The parent choice below
        // repeats the same order, so a basket's totals and its tree item always go to the same
        // category.
        for (WorkBasketObject wb : getWorkBaskets()) {
			node = new NavigationTreeNode();
            String wbDisplayName = wb.getDisplayName();
            
            node.setNodeId(wb.getId());
            node.setNodeText(wbDisplayName);
            node.setItemObject(wb);
            node.setHasDragOnEvent(true);
            node.setPossibleDragOnElements(new int[] { 30 });
            node.setDragItemId(wb.getId());
            node.setGUIResourceId(wb.getName());
            node.setShowTooltip(false);
            
            // Image and drag type depend on category, BPM workbasket type and the absent flag.
            setTreeNodeImageIdAndDragType(wb, node);
            
            if (wb.isPersonal()) {
				// personal
	    		personalNew += wb.getCountOfNewTasks();
	    		personalAll += wb.getCountOfAllTasks();
	    		personalReminder += wb.getCountOfReminderTasks();
	    		personalNotReminder += wb.getCountOfNotReminderTasks();
			} else if (wb.isForeignWorkGroupWithAccess()) {
				// gemeinsame Päckchen
				groupNew += wb.getCountOfNewTasks();
	    		groupAll += wb.getCountOfAllTasks();
	    		groupReminder += wb.getCountOfReminderTasks();
	    		groupNotReminder += wb.getCountOfNotReminderTasks();
			} else if (wb.isForeignPersonalWithAccess()) {
				//switched user
				absentNew += wb.getCountOfNewTasks();
				absentAll += wb.getCountOfAllTasks();
				absentReminder += wb.getCountOfReminderTasks();
				absentNotReminder += wb.getCountOfNotReminderTasks();
			} else {
				// other work baskets are skipped
				continue;
			}
			
			// The item is created only after the category check, so skipped baskets get no tree
			// item and no filter subtree.
			workBasketTree = generateTreeItem(node);
			// A basket item's count label is built from the basket's root filter node.
			workBasketTree.setCountLabelText(TooltipWorkBasketCount.getFilterNodeCountCSB30(wb.getFilterTreeNode()));
			
			if (wb.isPersonal()) {
				personalTree.addItem(workBasketTree);
			} else if (wb.isForeignWorkGroupWithAccess()) {
				workingGroupTree.addItem(workBasketTree);
			} else if (wb.isForeignPersonalWithAccess()) {
				foreignWorkBasketTree.addItem(workBasketTree);
			}

			// generate sub tree for possible filters
			generateFilterSubTree(workBasketTree, wb, 0);
		}
        
        // An empty category is left out entirely. Otherwise the label gets a space and the count
        // string; for example, with new and all shown, totals 3 and 10 turn "X" into "X (3/10)".
        if (personalTree.getChildCount() > 0) {
        	String bpmLabel = WorkbasketBPMCount.getCountStringBySettings(personalNew, personalReminder, personalNotReminder, personalAll);
            String label = personalTree.getTreeLabelText();
            label += " " + bpmLabel;
            personalTree.setTreeLabelText(label);
        	addItem(personalTree);
        }
        
        if (workingGroupTree.getChildCount() > 0) {
        	String bpmLabel = WorkbasketBPMCount.getCountStringBySettings(groupNew, groupReminder, groupNotReminder, groupAll);
            String label = workingGroupTree.getTreeLabelText();
            label += " " + bpmLabel;
            workingGroupTree.setTreeLabelText(label);
        	addItem(workingGroupTree);
        }
        
        if (foreignWorkBasketTree.getChildCount() > 0) {
        	String bpmLabel = WorkbasketBPMCount.getCountStringBySettings(absentNew, absentReminder, absentNotReminder, absentAll);
            String label = foreignWorkBasketTree.getTreeLabelText();
            label += " " + bpmLabel;
            foreignWorkBasketTree.setTreeLabelText(label);
        	addItem(foreignWorkBasketTree);
        }
        
        // Only the top-level category items are opened here, without firing events; fillNode opens
        // the deeper levels according to depth.
        if (getMaxDepthExpand() > 0) {// if maxDepthExpanded is > 0 expand the tree
        	for (int i = 0; i < getItemCount(); i++) {
        		getItem(i).setState(true, false);
        	}
        }
        
        if (isInfiniteTree()) {
	        renderInfiniteTree();
	    }
	}

	/**
	 * Public and static so other code can style a basket node the same way. Shared baskets are
	 * told apart by BPM type (ROLE, UNIT, GROUP, otherwise the same values as personal), and each
	 * case has a separate image when the basket is absent. A basket matching none of the three
	 * categories leaves the node unchanged.
	 */
	public static void setTreeNodeImageIdAndDragType(WorkBasketObject wb, TreeNode node) {
		if (wb.isPersonal()) {
			// personal
			node.setNodeImageId(wb.isAbsent() ? 486 : 436);
			node.setDragItemType(36);
	    } else if (wb.isForeignWorkGroupWithAccess()) {
		    	// gemeinsame Packchen
	    	if (WorkBasketObject.BPMWorkbasketType.ROLE.equals(wb.getBpmWorkbasketType()))  {
		    	node.setNodeImageId(wb.isAbsent() ? 485 : 435);
	    		node.setDragItemType(35);
	    	} else if (WorkBasketObject.BPMWorkbasketType.UNIT.equals(wb.getBpmWorkbasketType()))  {
	    		node.setNodeImageId(wb.isAbsent() ? 487 : 437);
	    		node.setDragItemType(37);
	    	} else if (WorkBasketObject.BPMWorkbasketType.GROUP.equals(wb.getBpmWorkbasketType()))  {
	    		node.setNodeImageId(wb.isAbsent() ? 484 : 434);
	    		node.setDragItemType(34);
	    	} else {
	    		// user
	    		node.setNodeImageId(wb.isAbsent() ? 486 : 436);
	    		node.setDragItemType(36);
		    }
	    } else if (wb.isForeignPersonalWithAccess()) {
	    	//switched user
	    	node.setNodeImageId(wb.isAbsent() ? 483 : 433);
	    	node.setDragItemType(33);
	    }
	}
	
	/**
	 * Expects the current list to be set through setWorkBaskets beforehand, as
	 * WorkflowPanel.repaint does. The preference check runs first so that updateNodes sees the new
	 * changedCount value.
	 */
	public void refreshCount() {
		changedCount = hasCountPreferencesChanged();

        for (int i = 0; i < getItemCount(); i++) {
        	TreeItem item = getItem(i);
        	if (item instanceof BasicTreeItem) {
        		BasicTreeItem basicItem = (BasicTreeItem) item;
        		// Sums for this top-level item's whole subtree; absent keys stay 0.
        		HashMap<NodeCountType, Long> map = updateNodes(basicItem);
        		
        		long all = 0;
        		long neu = 0;
        		long re = 0;
        		long non = 0;
        		
        		if (map.containsKey(NodeCountType.NEW_TASKS)) {
        			neu += map.get(NodeCountType.NEW_TASKS);
        		}
        		if (map.containsKey(NodeCountType.ALL_TASKS)) {
        			all += map.get(NodeCountType.ALL_TASKS);
        		}
        		if (map.containsKey(NodeCountType.REMINDER_TASKS)) {
        			re += map.get(NodeCountType.REMINDER_TASKS);
        		}
        		if (map.containsKey(NodeCountType.NOT_REMINDER_TASKS)) {
        			non += map.get(NodeCountType.NOT_REMINDER_TASKS);
        		}
        		
        		String label = basicItem.getTreeLabelText();
        		// Text before the first "(" is kept and the new count string is appended, so "X
        		// (2/5)" becomes "X " + "(4/9)". A label without "(" gets the count appended with
        		// no space added.
        		if (label.contains("(")) {
	        		String countWithOutString = label.split("\\(")[0];
	        		String countString = WorkbasketBPMCount.getCountStringBySettings(neu, re, non, all);
	    			basicItem.setTreeLabelText(countWithOutString + countString);
        		} else {
        			String countString = WorkbasketBPMCount.getCountStringBySettings(neu, re, non, all);
	    			basicItem.setTreeLabelText(label + countString);
        		}
        	}
        }
	}
	
	/**
	 * Recursive: a node adds its own four counts only when its filter node is WORKBASKET_BASE,
	 * then adds the sums of each BasicTreeItem child. Along the way each item's WorkBasketObject
	 * is replaced with the instance of the same id from the current list, so later lookups see
	 * fresh counts.
	 */
	private HashMap<NodeCountType, Long> updateNodes(BasicTreeItem basicItem) {
		HashMap<NodeCountType, Long> map = new HashMap<NodeCountType, Long>();
		// Items without a WorkBasketObject, such as the category items built in init, only sum
		// their children.
		if (basicItem != null && basicItem.getUserObject() != null && basicItem.getUserObject() instanceof NavigationTreeNode) {
			NavigationTreeNode userObject = (NavigationTreeNode) basicItem.getUserObject();
			Object itemObject = userObject.getItemObject();
			if (itemObject instanceof WorkBasketObject) {
				WorkBasketObject currentWorkbasket = (WorkBasketObject) itemObject;
				// get work basket from list
				WorkBasketFilterTreeNode currentWorkBasketFilterTreeNode = null;
				// The filter node is found by this item's node id, which is the basket id for
				// basket items and the filter object id for filter items. If no basket in the list
				// has the id, this item contributes nothing of its own.
				for (WorkBasketObject wb : getWorkBaskets()) {
					if (wb.getId().equals(currentWorkbasket.getId())) {
						userObject.setItemObject(wb);
						currentWorkBasketFilterTreeNode = wb.getFilterTreeNode().getFilterTreeNodeById(userObject.getNodeId());
						break;
					}
				}
				
				if (currentWorkBasketFilterTreeNode != null) {
					WorkBasketFilterObject currentFilter = currentWorkBasketFilterTreeNode.getFilter();
					if (currentFilter != null) {
						if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.WORKBASKET_BASE.equals(currentWorkBasketFilterTreeNode.getFilterTreeNodeType())) {
							updateTaskCountMap(currentFilter.getFilterTaskCountNewTasks(), map, NodeCountType.NEW_TASKS);
							updateTaskCountMap(currentFilter.getFilterTaskCount(), map, NodeCountType.ALL_TASKS);
							updateTaskCountMap(currentFilter.getFilterTaskCountReminderTasks(), map, NodeCountType.REMINDER_TASKS);
							updateTaskCountMap(currentFilter.getFilterTaskCountNotReminderTasks(), map, NodeCountType.NOT_REMINDER_TASKS);
						}
						// The label is redrawn only when the filter shows a count and either its
						// count changed or the preferences changed.
						if (currentFilter.isShowCount() && (currentFilter.hasChangedTaskCount() || changedCount)) {
							basicItem.setCountLabelText(TooltipWorkBasketCount.getFilterNodeCountCSB30(currentWorkBasketFilterTreeNode));
						}
						// The change flag is cleared on every visit, so the next refresh redraws
						// only filters whose counts changed again.
						currentFilter.setHasChangedTaskCount(false);
					}
				}
			}
		}
		// update child count
		int childCount = basicItem.getChildCount();
		// Child sums are merged key by key into this node's map.
		for (int i = 0; i < childCount; i++) {
			TreeItem child = basicItem.getChild(i);
			if (child instanceof BasicTreeItem) {
				BasicTreeItem basicChild = (BasicTreeItem) child;
				HashMap<NodeCountType, Long> childMap = updateNodes(basicChild);
        		
        		if (childMap.containsKey(NodeCountType.NEW_TASKS)) {
        			updateTaskCountMap(childMap.get(NodeCountType.NEW_TASKS), map, NodeCountType.NEW_TASKS);
        		}
        		if (childMap.containsKey(NodeCountType.ALL_TASKS)) {
        			updateTaskCountMap(childMap.get(NodeCountType.ALL_TASKS), map, NodeCountType.ALL_TASKS );
        		}
        		if (childMap.containsKey(NodeCountType.REMINDER_TASKS)) {
        			updateTaskCountMap(childMap.get(NodeCountType.REMINDER_TASKS), map, NodeCountType.REMINDER_TASKS);
        		}
        		if (childMap.containsKey(NodeCountType.NOT_REMINDER_TASKS)) {
        			updateTaskCountMap(childMap.get(NodeCountType.NOT_REMINDER_TASKS), map, NodeCountType.NOT_REMINDER_TASKS);
        		}
			}
		}
		return map;
	}
	
	/**
	 * Adds to an existing entry or creates one; for example, map {NEW_TASKS=2} with count 3
	 * becomes {NEW_TASKS=5}.
	 */
	private void updateTaskCountMap(long count, HashMap<NodeCountType, Long> map, NodeCountType type) {
		long currenCount = count;
		if (map.containsKey(type)) {
			currenCount += map.get(type);
		}
		map.put(type, currenCount);
	}
	
	/**
	 * Generates the tree items for the filters of the given work basket
	 * below the given parent tree item.
	 * @param parentTreeItem
	 * @param wb 
	 * @param depth 
	 */
	private void generateFilterSubTree(BasicTreeItem parentTreeItem, WorkBasketObject wb, int depth) {
		// Starts at the basket's root filter node with depth 0, using the basket name as the
		// resource id prefix.
		WorkBasketFilterTreeNode filterTreeNode = wb.getFilterTreeNode();
		fillNode(parentTreeItem, filterTreeNode, wb, wb.getName(), depth);
	}
	
	/**
	 * A root node adds no item of its own, so its children attach directly to parentTreeItem at
	 * depth 1. A non-root node adds an item and recurses into its children under that item. The
	 * resource id grows per level: "_" plus the task status for TASK_FILTER children, "_" plus the
	 * display name otherwise; for example, "wb" with a task filter of status "s" gives "wb_s", and
	 * a child named "c" below it gives "wb_s_c".
	 */
	private void fillNode(BasicTreeItem parentTreeItem, WorkBasketFilterTreeNode filterTreeNode, WorkBasketObject wb, String  filterName, int depth) {
		if (filterTreeNode.isRoot()) {
			for (WorkBasketFilterTreeNode children : filterTreeNode.getFilterNodeChildren().values()) {
				String gwtResourceId = filterName;
				if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.TASK_FILTER.equals(children.getFilterTreeNodeType())) {
					String taskStatus = children.getFilter().getTaskStatusFilter();
					gwtResourceId = filterName + "_" + taskStatus;
				} else {
					String displayName = children.getDisplayName();
					gwtResourceId = filterName + "_" + displayName;
				}
				fillNode(parentTreeItem, children, wb, gwtResourceId, depth + 1);
			}
		} else {
			NavigationTreeNode childNode = new NavigationTreeNode();
			// updateNodes uses this id to find the filter again through getFilterTreeNodeById.
			childNode.setNodeId(filterTreeNode.getFilter().getFilterObjectId());
			childNode.setShowTooltip(false);
			childNode.setItemObject(wb);
			childNode.setNodeText(filterTreeNode.getDisplayName());
			childNode.setGUIResourceId(filterName);
			// The image is chosen by filter type; any other type keeps the item's default image.
			if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.TASK_FILTER.equals(filterTreeNode.getFilterTreeNodeType())) {
				childNode.setNodeImageId(500);
			}
			if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.REPOSITORY_FILTER.equals(filterTreeNode.getFilterTreeNodeType())) {
				childNode.setNodeImageId(510);
			}
			if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.PROCESS_FILTER.equals(filterTreeNode.getFilterTreeNodeType())) {
				childNode.setNodeImageId(520);
			}
			BasicTreeItem child = generateTreeItem(childNode);
			child.setCountLabelText(TooltipWorkBasketCount.getFilterNodeCountCSB30(filterTreeNode));
			parentTreeItem.addItem(child);
			// Adding a child at a depth below the maximum opens its parent. With a maximum of 2,
			// basket items open to show first-level filters, while those filters (depth 1,
			// children at depth 2) stay closed.
			if (depth < getMaxDepthExpand()) {
				parentTreeItem.setState(true, false);
			}
			for (WorkBasketFilterTreeNode children : filterTreeNode.getFilterNodeChildren().values()) {
				String gwtResourceId = filterName;
				if (WorkBasketFilterTreeNode.WorkBasketTreeNodeType.TASK_FILTER.equals(children.getFilterTreeNodeType())) {
					String taskStatus = children.getFilter().getTaskStatusFilter();
					gwtResourceId = filterName + "_" + taskStatus;
				} else {
					String displayName = children.getDisplayName();
					gwtResourceId = filterName + "_" + displayName;
				}
				fillNode(child, children, wb, gwtResourceId, depth + 1);
			}
		}
	}
	
	/**
	 * Overwrites all four entries with the current preference values.
	 */
	private void addCountPreferencesFromSettings() {
		ClientUserPreferences userPreferences = MainEntryPoint.get().getCache().getUserPreferences(null);
		countPreferences.put(TASK_NEW, userPreferences.ifShowNewWorkItemCountInNavigation());
		countPreferences.put(TASK_SUSPENDED, userPreferences.ifShowSuspendedWorkItemCountInNavigation());
		countPreferences.put(TASK_NOT_SUSPENDED, userPreferences.ifShowNotSuspendedWorkItemCountInNavigation());
		countPreferences.put(TASK_ALL, userPreferences.ifShowAllWorkItemCountInNavigation());
	}

	/**
	 * An entry missing from the snapshot counts as unchanged. On a change the snapshot is
	 * refreshed, so the next call returns false until the preferences change again.
	 */
	private boolean hasCountPreferencesChanged() {
		ClientUserPreferences userPreferences = MainEntryPoint.get().getCache().getUserPreferences(null);
		boolean hasChanged = false;
		boolean changedNew = countPreferences.containsKey(TASK_NEW) && countPreferences.get(TASK_NEW) != userPreferences.ifShowNewWorkItemCountInNavigation();
		hasChanged |= changedNew;
		boolean changedSuspended = countPreferences.containsKey(TASK_SUSPENDED) && countPreferences.get(TASK_SUSPENDED) != userPreferences.ifShowSuspendedWorkItemCountInNavigation();
		hasChanged |= changedSuspended;
		boolean changedNotSuspended = countPreferences.containsKey(TASK_NOT_SUSPENDED) && countPreferences.get(TASK_NOT_SUSPENDED) != userPreferences.ifShowNotSuspendedWorkItemCountInNavigation();
		hasChanged |= changedNotSuspended;
		boolean changedAll = countPreferences.containsKey(TASK_ALL) && countPreferences.get(TASK_ALL) != userPreferences.ifShowAllWorkItemCountInNavigation();
		hasChanged |= changedAll;
		if (hasChanged) {
			addCountPreferencesFromSettings();
		}
		return hasChanged;
	}
}
