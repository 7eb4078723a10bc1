package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Layout
 */
public class LayoutObject implements IsCubeSerializable {

	/**
	 * Fixed serialization version; keep it stable while the serialized field set stays compatible.
	 */
	private static final long serialVersionUID = 2109180446651002535L;


	/**
	 * Values for the type field. 3 sits between the favorite constants, so the numbers do not
	 * follow declaration order; match on the number, never the position.
	 */
	public static final int DMS_SEARCH            = 1;
	public static final int DMS_HITLIST_FAVORITE  = 2;
    public static final int WORKFLOW_FAVORITE     = 4;
	public static final int WORKFLOW_SEARCH       = 3;
    public static final int WORKFLOW_WORKBASKET   = 5;
	public static final int AUDIT_TRAIL           = 6;
	public static final int SUBTASK_LIST          = 7;
	public static final int MY_PROJECTS          = 8;
   	

	private String objectId = "";
	/**
	 * One of the constants above; defaults to 0, which matches none of them.
	 */
	private int type;
	/**
	 * @uml.property  name="resultDialogId"
	 */
	private String resultDialogId = "";
	private boolean modernRendering = false;
	
	private boolean collapseAllAllowed = true;
	private boolean expandAllAllowed = true;
	private boolean columnSort = true;
	private boolean showFilters = true;
	private boolean showNumbers = true;
	private boolean grouping = true;
	private boolean openLink = true;
	private boolean singleSelect = false;
	private boolean selectFirst = true;
	/** Denotes whether all selected rows may be deselected. */
	private boolean deselectPossible = true;
	/** Denotes whether the layout can be stored in database. */
	private boolean canSaveLayout = false;
	/** Denotes whether the layout can be deleted from database. */
	private boolean canDeleteLayout = false;
    /** Column adjustment enabled? */
	private boolean adjustColumnsEnabled = true;
	
	/** The column map */
	private Map<Integer, ColumnObject> columns;
	
	/** Additonal Options */
	private LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();

  /** Options to configure grid and search result */

  private boolean adjustUserPictureEnabled = true;

  /**
   * Starts false, like showCheckboxes and showCheckboxesOnFilter, while most other grid flags
   * start true.
   */
  private boolean keepShowingSelectedRowsOnFilter = false;

	private boolean showCheckboxes;

	private boolean showCheckboxesOnFilter;

	public LayoutObject(){}
	
	/**
	 * Copy constructor. Columns are copied entry by entry and options into a new map, so changing
	 * the copy's maps does not touch the source. Any new field must also be added here, or copies
	 * silently fall back to its default.
	 */
	public LayoutObject(LayoutObject oLayoutObject) {
		this.objectId = oLayoutObject.objectId;
		this.type = oLayoutObject.type;
		this.resultDialogId = oLayoutObject.resultDialogId;
		this.modernRendering = oLayoutObject.modernRendering;
		this.collapseAllAllowed = oLayoutObject.collapseAllAllowed;
		this.expandAllAllowed = oLayoutObject.expandAllAllowed;
		this.columnSort = oLayoutObject.columnSort;
		this.showFilters = oLayoutObject.showFilters;
		this.showNumbers = oLayoutObject.showNumbers;
		this.grouping = oLayoutObject.grouping;
		this.openLink = oLayoutObject.openLink;
		this.singleSelect = oLayoutObject.singleSelect;
		this.deselectPossible = oLayoutObject.deselectPossible;
		this.selectFirst = oLayoutObject.selectFirst;
		this.canSaveLayout = oLayoutObject.canSaveLayout;
		this.canDeleteLayout = oLayoutObject.canDeleteLayout;
		this.adjustColumnsEnabled = oLayoutObject.adjustColumnsEnabled;
		this.keepShowingSelectedRowsOnFilter = oLayoutObject.keepShowingSelectedRowsOnFilter;
		this.showCheckboxesOnFilter = oLayoutObject.showCheckboxesOnFilter;
		this.showCheckboxes = oLayoutObject.showCheckboxes;
		
		//create map copy
		this.columns = copyColumns(oLayoutObject.columns);
		// A null source options map leaves this copy with its own empty map, never null.
		if (oLayoutObject.options != null) {
			// LinkedHashMap keeps the source's insertion order of options.
			this.options = new LinkedHashMap<String, String>(oLayoutObject.options);
		}
	}

	/**
	 * Copy columns map.
	 *
	 * @param oColumns
	 *            columns map to copy
	 * @return columns map
	 */
	private Map<Integer, ColumnObject> copyColumns(Map<Integer, ColumnObject> oColumns) {
		
		// Null is passed through, so a layout without columns copies to one without columns rather
		// than an empty map.
		Map<Integer, ColumnObject> hmMap = null;
		
		if (oColumns == null) {
			return null;
		}
		// Result is a HashMap whatever map type the source used, so any iteration order of the
		// source is not kept.
		hmMap = new HashMap<Integer, ColumnObject>();
		
		for (Map.Entry<Integer, ColumnObject> oEntry : oColumns.entrySet()) {
			// Keys are Integer and are reused as is; each ColumnObject is duplicated through its
			// copy constructor.
			hmMap.put(oEntry.getKey(), new ColumnObject(oEntry.getValue()));
		}
		return hmMap;
	}

    /**
     * @return  the objectId
     * @uml.property  name="objectId"
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * @return  the type
     * @uml.property  name="type"
     */
    public int getType() {
        return type;
    }

    /**
     * @param aObjectId
     *            the objectId to set
     * @uml.property name="objectId"
     */
    public void setObjectId(String aObjectId) {
        objectId = aObjectId;
    }

    /**
     * @param aType
     *            the type to set
     * @uml.property name="type"
     */
    public void setType(int aType) {
        type = aType;
    }

	/**
	 * Gets the {@link #resultDialogId}
	 * {@link #resultDialogId}
	 *
	 * @return
	 * @uml.property name="resultDialogId"
	 */
	public String getResultDialogId() { return resultDialogId;}
	/**
	 * Sets the {@link #resultDialogId}
	 * {@link #resultDialogId}
	 *
	 * @param aResultDialogId resultDialogId
	 * @uml.property  name="resultDialogId"
	 */
	public void setResultDialogId(String aResultDialogId) {this.resultDialogId = aResultDialogId;}

	/**
	 * Gets the {@link #modernRendering}
	 * {@link #modernRendering}
	 *
	 * @return {@link #modernRendering}
	 */
	public boolean isModernGridRendering() { return this.modernRendering; }

	/**
	 * Sets the {@link #modernRendering}
	 * {@link #modernRendering}
	 *
	 * @param aModernRendering modernRendering
	 */
	public void setModernGridRendering(boolean aModernRendering) {
		this.modernRendering = aModernRendering;
	}
    
	/**
     * Sets the columns map.
     *
     * @param pColumns
     *            the columns map
     */
	public void setColumnsMap(Map<Integer, ColumnObject> pColumns) {
	    // Stores the caller's map itself, not a copy; later changes by the caller show up here.
	    columns = pColumns;
    }
    
	/**
     * Gets the columns map.
     *
	 * @return the columns map
     */
	public Map<Integer, ColumnObject> getColumnsMap() {
	    // Returns the live map, or null if none was set.
	    return columns;
    }

	/**
	 * Sets the flag for grouping the hitlist data.
	 *
	 * @param aActive
	 *            active flag
	 */
	public void setGrouping(final boolean aActive) {
		grouping = aActive;
	}

	/**
	 * Indicates whether the hitlist data can be grouped.
	 *
	 * @return Active flag
	 */
	public boolean canGrouping() {
		return grouping;
	}
    
	/**
     * Sets allow collapse all.
     *
     * @param pCollapseAllAllowed
     *            is allow collapse all.
     */
	public void setCollapseAllAllowed(boolean pCollapseAllAllowed) {
	    collapseAllAllowed = pCollapseAllAllowed;
    }
    
	/**
     * Gets flag for if allow collapse all.
     *
	 * @return is allow collapse all
     */
	public boolean isCollapseAllAllowed() {
	    return collapseAllAllowed;
    }
    
	/**
     * Sets allow expand all.
     *
     * @param pExpandAllAllowed
     *            is allow expand all.
     */
	public void setExpandAllAllowed(boolean pExpandAllAllowed) {
	    expandAllAllowed = pExpandAllAllowed;
    }
    
	/**
     * Gets flag for if allow expand all.
     *
	 * @return is allow expand all
     */
	public boolean isExpandAllAllowed() {
	    return expandAllAllowed;
    }
    
	/**
     * Sets column sort.
     *
     * @param pColumnSort
     *            is column sort allowed
     */
	public void setColumnSort(boolean pColumnSort) {
	    columnSort = pColumnSort;
    }
    
	/**
     * Gets flag for if column sort is allowed.
     *
	 * @return is column sort allowed
     */
	public boolean isColumnSort() {
	    return columnSort;
    }
    

	/**
     * Sets show filters.
     *
     * @param pIsShowFilters
     *            is show filters
     */
	public void setShowFilters(boolean pIsShowFilters) {
	    showFilters = pIsShowFilters;
    }
    
	/**
     * Gets flag for if show filter is allowed.
     *
	 * @return is show filter allowed
     */
	public boolean isShowFilters() {
	    return showFilters;
    }
    

	/**
     * Sets show numbers.
     *
     * @param pIsShowNumber
     *            is show numbers
     */
	public void setShowNumbers(boolean pIsShowNumber) {
	    showNumbers = pIsShowNumber;
    }
    
	/**
     * Gets flag for if show numbers is allowed.
     *
	 * @return is show numbers allowed
     */
	public boolean isShowNumbers() {
	    return showNumbers;
    }
    

	/**
     * Sets open link.
     *
     * @param pIsOpenLink
     *            is open link
     */
	public void setOpenLink(boolean pIsOpenLink) {
	    openLink = pIsOpenLink;
    }
    
	/**
     * Is open link enabled.
     *
	 * @return is open link allowed
     */
	public boolean isOpenLink() {
	    return openLink;
    }
    

    /**
     * Sets single select.
     *
     * @param pIsSingleSelect
     *            is single select
     */
    public void setSingleSelect(boolean pIsSingleSelect) {
        singleSelect = pIsSingleSelect;
    }

    /**
     * Gets flag for if single select is allowed.
     *
     * @return is single select allowed
     */
    public boolean isSingleSelect() {
        return singleSelect;
    }


	/**
	 * Gets flag for if deselecting all selected rows is allowed.
	 *
	 * @return if deselecting all selected rows is allowed
	 */
	public boolean canDeselect() { return deselectPossible; }
    
	/**
     * Sets flag for if deselecting all selected rows is allowed.
     *
     * @param pCanDeselect
     *            if deselecting all selected rows is allowed
     */
	public void setCanDeselect(boolean pCanDeselect) {
	    deselectPossible = pCanDeselect;
    }
    
	/**
     * Gets flag for if select first row is allowed.
     *
	 * @return is select first row allowed
     */
	public boolean isSelectFirst() {
	    return selectFirst;
    }
    
	/**
     * Sets select first row.
     *
     * @param pSelectFirst
     *            is select first row
     */
	public void setSelectFirst(boolean pSelectFirst) {
	    selectFirst = pSelectFirst;
    }
    
  /**
   * Translates the sorting order into an int value.
   * 
   * @param order
   *            order
   * @return int value of the sorting order
   */
  public static int getSortOrder(final Column.Sorting order) {
      // Maps ASC to 1, DESC to -1, and anything else, including null, to 0. Null is safe here
      // because the constant is on the left of ==.
      if (Column.Sorting.ASC == order) {
          return 1;
      } else if (Column.Sorting.DESC == order) {
          return -1;
      } else {
          return 0;
      }
  }

	/**
     * Gets map with additional options.
     *
	 * @return the options map
     */
	public Map<String, String> getOptions() {
	    // Live map, never null: it is initialised on construction and the copy constructor only
	    // replaces it with a non-null copy.
	    return options;
    }

	/**
     * Is can save layout.
     *
	 * @return can save layout
     */
	public boolean isCanSaveLayout() {
	    return canSaveLayout;
    }
    
	/**
     * Sets can save layout.
     *
     * @param pCanSaveLayout
     *            can save layout
     */
	public void setCanSaveLayout(boolean pCanSaveLayout) {
	    this.canSaveLayout = pCanSaveLayout;
    }

	/**
     * Is can delete layout.
     *
	 * @return can delete layout
     */
	public boolean isCanDeleteLayout() {
	    return canDeleteLayout;
    }
    
	/**
     * Sets can delete layout.
     *
     * @param pCanDeleteLayout
     *            can delete layout
     */
	public void setCanDeleteLayout(boolean pCanDeleteLayout) {
	    this.canDeleteLayout = pCanDeleteLayout;
    }
    
	/**
     * Is adjusted columns enabled.
     *
	 * @return adjusted columns enabled
     */
	public boolean isAdjustColumnsEnabled() {
	    return adjustColumnsEnabled;
    }
	/**
     * Sets whether adjusted columns are enabled.
     *
     * @param pAdjustColumnsEnabled
     *            adjusted columns enabled
     */
	public void setAdjustColumnsEnabled(boolean pAdjustColumnsEnabled) {
	    this.adjustColumnsEnabled = pAdjustColumnsEnabled;
    }

  /**
   * Is adjusted user picture enabled.
   *
   * @return adjusted user picture enabled
   */
  public boolean isAdjustUserPictureEnabled() {
    return adjustUserPictureEnabled;
  }

  /**
   * Sets whether adjusted user picture
   *
   * @param pAdjustUserPictureEnabled
   *        adjusted user picture enabled
   */
  public void setAdjustUserPictureEnabled(boolean pAdjustUserPictureEnabled) {
    this.adjustUserPictureEnabled = pAdjustUserPictureEnabled;
  }

	/**
	 * Sets {@link #keepShowingSelectedRowsOnFilter}
	 *
	 * @param pKeepShowingSelectedRowsOnFilter
	 *        keepShowingSelectedRowsOnFilter
	 */
	public void setKeepShowingSelectedRowsOnFilter(boolean pKeepShowingSelectedRowsOnFilter) {
    this.keepShowingSelectedRowsOnFilter = pKeepShowingSelectedRowsOnFilter;
  }

	/**
	 * Returns {@link #keepShowingSelectedRowsOnFilter}
	 *
	 * @return keepShowingSelectedRowsOnFilter
	 */
	public boolean isKeepShowingSelectedRowsOnFilter() {
    return keepShowingSelectedRowsOnFilter;
  }

	public void setShowCheckboxesOnFilter(boolean pShowCheckboxesOnFilter) {
		this.showCheckboxesOnFilter = pShowCheckboxesOnFilter;
	}
	public boolean isShowCheckboxesOnFilter() {
		return showCheckboxesOnFilter;
	}
	public boolean isShowCheckboxes() {
		return showCheckboxes;
	}
	public void setShowCheckboxes(boolean pShowCheckboxes) {
		this.showCheckboxes = pShowCheckboxes;
	}

}
