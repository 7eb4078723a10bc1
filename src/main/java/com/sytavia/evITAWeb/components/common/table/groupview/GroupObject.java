/*
 * Builds a tree of row groups for a grid's group view and keeps each group's open state in the
 * session's grid cache. addChildren takes a list of GroupRowObject entries, each carrying a row
 * and a level, attaches rows to groups at the lowest level present and recurses into those groups
 * with the deeper levels, creating groups the first time a key appears. Group identity comes from
 * getGroupId, which chains level and key up through the parents; this id is the key into the
 * cached GridCacheServerStateGroupObject map, which supplies a stable uniqueId and the open flag.
 * sortGroups is called afterwards to reorder every level's child map by the grouping column's sort
 * direction.
 */
package com.sytavia.evITAWeb.components.common.table.groupview;

import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateGroupObject;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateObject;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GroupViewRenderer;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GroupObject
{
	/**
	 * Child groups keyed by group name id; a LinkedHashMap so the order written by sortGroups is
	 * the order callers see when iterating.
	 */
	private Map<String, GroupObject> childGroups = new LinkedHashMap<>();
	private int groupColumnNumber;
	private String groupDisplayName = "";
	private String groupObjectId = "";
	/**
	 * Grouping level; within a list passed to addChildren, the entries at the lowest level become
	 * this group's direct children.
	 */
	private int hierarchy = 0;
	private boolean open = false;
	private GroupObject parent;
	private List<Row> rows = new ArrayList<>();
	private Object sortingObject;
	/**
	 * Taken from the cached state when one exists, so it stays the same across rebuilds and can be
	 * matched against the renderer's open/close action id.
	 */
	private String uniqueId;

	/**
	 * Picks the entries at the lowest level present, removes them from the list, and for each one
	 * gets or creates the child group with that key, updates its open state, adds the entry's row
	 * and recurses with a copy of what remains. Example: entries A (level 0) and B (level 1) put
	 * the row into A here and into A's child B on the next call. An empty list ends the recursion.
	 */
	public void addChildren(GroupViewRenderer groupViewRenderer, List<GroupRowObject> hierarchyList, boolean scrollProperty)
	{
		if (!hierarchyList.isEmpty())
		{
			int processHierarchy = getMinimumHierarchy(hierarchyList);
			List<GroupRowObject> groupObjectsForHierarchy = getGroupObjectsForHierarchy(hierarchyList, processHierarchy);
			// Removing the processed level lets the recursive call see only deeper levels; without
			// it the recursion would pick the same level again and never end.
			hierarchyList.removeAll(groupObjectsForHierarchy);

			for (GroupRowObject hierarchyObject : groupObjectsForHierarchy)
			{
				GroupObject groupObject = getGroupObject(groupViewRenderer, hierarchyObject);
				Row row = hierarchyObject.getRow();
				updateGroupOpenStateAndRowSelection(groupViewRenderer, groupObject, row, scrollProperty);
				groupObject.getRows().add(row);
				childGroups.put(hierarchyObject.getGroupNameId(), groupObject);

				// Each sibling gets its own copy because the recursive call removes entries from
				// the list it receives; sharing one list would leave later siblings without the
				// deeper levels.
				groupObject.addChildren(groupViewRenderer, getCopyOfHierarchyList(hierarchyList), scrollProperty);
			}
		}
	}

	public Map<String, GroupObject> getChildGroups()
	{
		return childGroups;
	}

	public int getGroupColumnNumber()
	{
		return groupColumnNumber;
	}
	
	public String getGroupDisplayName() 
	{
		return groupDisplayName;
	}
	
	public String getGroupId()
	{
		return getGroupIdInternal();
	}

	public String getGroupObjectId() 
	{
		return groupObjectId;
	}
	
	public int getHierarchy() 
	{
		return hierarchy;
	}
	
	public GroupObject getParent()
	{
		return parent;
	}

	public List<Row> getRows() 
	{
		return rows;
	}
	
	public Object getSortingObject() 
	{
		return sortingObject;
	}

	public String getUniqueId() 
	{
		return uniqueId;
	}
	
	public boolean isOpen() 
	{
		return open;
	}
	
	public void setGroupColumnNumber(int groupColumnNumber) 
	{
		this.groupColumnNumber = groupColumnNumber;
	}

	public void setGroupDisplayName(String groupDisplayName) 
	{
		this.groupDisplayName = groupDisplayName;
	}

	public void setGroupObjectId(String groupObjectId) 
	{
		this.groupObjectId = groupObjectId;
	}
	
	public void setHierarchy(int hiearchy) 
	{
		this.hierarchy = hiearchy;
	}

	public void setOpen(boolean open) 
	{
		this.open = open;
	}
	
	public void setParent(GroupObject parent)
	{
		this.parent = parent;
	}

	public void setSortingObject(Object sortingObject) 
	{
		this.sortingObject = sortingObject;
	}

	public void setUniqueId(String uniqueId) 
	{
		this.uniqueId = uniqueId;
	}

	public void sortGroups(Grid grid) 
	{
		sortGroups(childGroups, grid);
	}
	
	/**
	 * Stores the state in the tab's grid cache under its group id; when the grid has no cached
	 * state object, nothing is stored and only the caller's instance is used.
	 */
	private void addCachedGroupObjectState(Grid grid, GridCacheServerStateGroupObject gridCacheServerStateGroupObject)
	{
		GridCacheServerStateObject gridCacheServerStateObject =  grid.getWebSession().getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId());

		if (gridCacheServerStateObject != null)
		{
			gridCacheServerStateObject.getGroupObjects().put(gridCacheServerStateGroupObject.getGroupId(), gridCacheServerStateGroupObject);
		}
	}

	private GridCacheServerStateGroupObject createNewCacheState(GroupViewRenderer groupViewRenderer, GroupObject groupObject)
	{
		GridCacheServerStateGroupObject gridCacheServerStateGroupObject = new GridCacheServerStateGroupObject();
		gridCacheServerStateGroupObject.setGroupId(groupObject.getGroupId());
		gridCacheServerStateGroupObject.setUniqueID(groupObject.getUniqueId());
		gridCacheServerStateGroupObject.setHierarchy(groupObject.getHierarchy());
		// A new group starts open only when this parent group is open and the renderer opens that
		// level by default.
		gridCacheServerStateGroupObject.setOpen(open && groupViewRenderer.isOpenByDefault(groupObject.getHierarchy()));
		addCachedGroupObjectState(groupViewRenderer.getGrid(), gridCacheServerStateGroupObject);

		return gridCacheServerStateGroupObject;
	}
	
	/**
	 * Looks the state up through the web session's tab cache; returns null when the grid has no
	 * cached state object or no entry for that id.
	 */
	private GridCacheServerStateGroupObject getCachedGroupObjectState(Grid grid, String groupObjectId)
	{
		GridCacheServerStateObject gridCacheServerStateObject =  grid.getWebSession().getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId());

		if (gridCacheServerStateObject != null)
		{
			return gridCacheServerStateObject.getGroupObjects().get(groupObjectId);
		}
		else
		{
			return null;
		}
	}
	
	private List<GroupRowObject> getCopyOfHierarchyList(List<GroupRowObject> hierarchyList) 
	{
		List<GroupRowObject> copiedList = new ArrayList<>();
		copiedList.addAll(hierarchyList);

		return copiedList;
	}
	
	// id made of hierarchy level, group id and the ids of all parent groups
	private String getGroupIdInternal()
	{
		// int plus String concatenates: level 1 and key "X" under a parent whose id is "0Y" give
		// "1X0Y". Because the parent's id is appended, equal keys in different branches get
		// different ids.
		String groupId = hierarchy + groupObjectId;

		if (parent != null)
		{
			groupId += parent.getGroupId();
		}

		return groupId;
	}
	
	private GroupObject getGroupObject(GroupViewRenderer groupViewRenderer, GroupRowObject hierarchyObject)
	{
		GroupObject groupObject;

		// An existing child with the same key is reused so its rows collect in one group; fields
		// are set only on creation, so a later entry's display name and sorting value are not
		// applied.
		if (childGroups.containsKey(hierarchyObject.getGroupNameId()))
		{
			groupObject = childGroups.get(hierarchyObject.getGroupNameId());
		}
		else
		{
			groupObject = new GroupObject();
			groupObject.setParent(this);
			groupObject.setGroupObjectId(hierarchyObject.getGroupNameId());
			groupObject.setGroupDisplayName(hierarchyObject.getGroupDisplayName());
			groupObject.setSortingObject(hierarchyObject.getSortingObject());
			groupObject.setGroupColumnNumber(hierarchyObject.getColumnNumber());
			groupObject.setHierarchy(hierarchyObject.getHierarchy());
			GridCacheServerStateGroupObject groupCacheObject = getCachedGroupObjectState(groupViewRenderer.getGrid(), groupObject.getGroupId());

			// A random UUID is generated only when the cache has no state for this group id yet.
			if (groupCacheObject != null)
			{
				groupObject.setUniqueId(groupCacheObject.getUniqueID());
			}
			else
			{
				groupObject.setUniqueId(UUID.randomUUID().toString());
			}
		}

		return groupObject;
	}
	
	private static List<GroupRowObject> getGroupObjectsForHierarchy(List<GroupRowObject> hierarchyList, int hierarchy)
	{
		List<GroupRowObject> groupObjectsForHierarchy = new ArrayList<>();

		for (GroupRowObject hierarchyObject : hierarchyList)
		{
			if (hierarchyObject.getHierarchy() == hierarchy)
			{
				groupObjectsForHierarchy.add(hierarchyObject);
			}
		}

		return groupObjectsForHierarchy;
	}
	
	private static int getMinimumHierarchy(List<GroupRowObject> hierarchyList)
	{
		// -1 marks that no level has been seen; it is returned only for an empty list, which
		// addChildren never passes in.
		int hierarchy = -1;
		
		for (GroupRowObject rowObject : hierarchyList)
		{
			if (hierarchy < 0 || hierarchy > rowObject.getHierarchy())
			{
				hierarchy = rowObject.getHierarchy();
			}
		}
		
		return hierarchy;
	}

	/**
	 * True when the renderer is collapsing all groups, or when the current open/close action
	 * targets this group (matched by unique id) and its cached state is now closed.
	 */
	private boolean isCloseGroupAction(GroupViewRenderer groupViewRenderer, GridCacheServerStateGroupObject gridCacheServerStateGroupObject) 
	{
		return groupViewRenderer.isCollapseAllAction() || (groupViewRenderer.getOpenCloseActionId().equals(gridCacheServerStateGroupObject.getUniqueID()) && !gridCacheServerStateGroupObject.isOpen());
	}
	
	private void updateGroupOpenStateAndRowSelection(GroupViewRenderer groupViewRenderer, GroupObject groupObject, Row row, boolean scrollProperty)
	{
		GridCacheServerStateGroupObject groupCacheObject = getCachedGroupObjectState(groupViewRenderer.getGrid(), groupObject.getGroupId());

		if (groupCacheObject == null)
		{
			groupCacheObject = createNewCacheState(groupViewRenderer, groupObject);
		}

		// A checked row may force its group open only when scrollProperty is set.
		boolean addRowToRowSelection = scrollProperty && row.getConfiguration().isChecked();

		// Selection must not reopen a group that is being closed, nor open a group whose parent
		// (this object) is closed.
		if (isCloseGroupAction(groupViewRenderer, groupCacheObject) || !open)
		{
			addRowToRowSelection = false;
		}

		if (addRowToRowSelection)
		{
			// open groups for row selection
			groupCacheObject.setOpen(true);
		}

		// The group's open flag copies the cached state, which may have been changed above or by
		// earlier requests.
		groupObject.setOpen(groupCacheObject.isOpen());
	}

	/**
	 * Compares the two groups' sorting objects using the session locale; DESC swaps the operands,
	 * and any other sorting value gives ascending order.
	 */
	public static int compareGroupObjects(GroupObject groupObject1, GroupObject groupObject2, WebSession webSession, ColumnToSort columnToSort)
	{
		int returnValue;
		if (Column.Sorting.DESC.equals(columnToSort.getSorting()))
		{
			returnValue =SortingHelper.compareTo(groupObject2.getSortingObject(), groupObject1.getSortingObject(), false, webSession.getLocalization().getLocale());
		}
		else
		{
			returnValue =SortingHelper.compareTo(groupObject1.getSortingObject(), groupObject2.getSortingObject(), false, webSession.getLocalization().getLocale());
		}

		return returnValue;
	}
	
	/**
	 * Sorts one level, then each child level recursively. All siblings use the sort setting of the
	 * first group's column number, so they are expected to come from the same grouping column.
	 */
	private static void sortGroups(Map<String, GroupObject> groups, Grid grid) 
	{
		if (!groups.isEmpty())
		{
			Map.Entry<String, GroupObject> entry = groups.entrySet().iterator().next();
			GroupObject groupObject = entry.getValue();
			int columnNumber = groupObject.getGroupColumnNumber();
			ColumnToSort columnToSort = grid.getTable().getColumnsForSorting().get(columnNumber);

			LinkedHashMap<String, GroupObject> sortedGroups = new LinkedHashMap<>();
			groups.entrySet().stream().sorted((entry1, entry2) -> compareGroupObjects(entry1.getValue(), entry2.getValue(), grid.getWebSession(), columnToSort)).forEachOrdered(x -> sortedGroups.put(x.getKey(), x.getValue()));
			// The map is cleared and refilled instead of replaced because the parent's childGroups
			// field refers to this same instance.
			groups.clear();
			groups.putAll(sortedGroups);

			for (GroupObject group : groups.values())
			{
				sortGroups(group.getChildGroups(), grid);
			}
		}
	}
}
