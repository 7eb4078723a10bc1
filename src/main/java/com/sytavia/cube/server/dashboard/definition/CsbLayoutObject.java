/*
 * Holds the settings of one table layout as plain values. These are two identifiers, an integer
 * type code, a group of boolean switches with fixed defaults, a map of column definitions keyed by
 * integer, and a map of string options kept in insertion order. No method checks or derives a
 * value; every accessor only stores or returns a field. Equality and hash code cover every field,
 * so two layouts match only when their identifiers, all switches, the column map and the options
 * all agree.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class CsbLayoutObject implements IsCubeSerializable
{
  private static final long serialVersionUID = -3738927087608068993L;

  /**
   * Both identifiers start as empty strings rather than null, but their setters store whatever
   * they are given, including null.
   */
  private String objectId = "";
  /**
   * No range is enforced on the type code; an unset layout reports 0.
   */
  private int type;
  private String resultDialogId = "";
  /**
   * Among the switches, only modernRendering, singleSelect, fromdb, canSaveLayout and
   * canDeleteLayout start false; every other switch starts true.
   */
  private boolean modernRendering = false;

  private boolean collapseAllAllowed = true;
  private boolean expandAllAllowed = true;
  private boolean columnSort = true;
  private boolean showFilters = true;
  private boolean showNumbers = true;
  private boolean grouping = true;
  private boolean openLink =true;
  private boolean singleSelect =false;
  private boolean fromdb=false;
  private boolean selectFirst=true;
  private boolean canSaveLayout=false;
  private boolean canDeleteLayout=false;
  private boolean adjustColumnsEnabled=true;
  /**
   * Has no initializer, so getColumnsMap returns null until setColumnsMap has been called.
   */
  private Map<Integer, CsbColumnObject> columns;

  /**
   * Created once and never replaced, since no setter exists; callers fill it through getOptions.
   * The LinkedHashMap keeps options in the order they were first put.
   */
  private LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();

   private boolean adjustUserPictureEnabled = true;

  public String getObjectId()
  {
    return this.objectId;
  }

  public int getType()
  {
    return this.type;
  }

  public void setObjectId(final String id)
  {
    this.objectId = id;
  }

  public void setType(final int type)
  {
    this.type = type;
  }

  public String getResultDialogId()
  {
    return this.resultDialogId;
  }

  public void setResultDialogId(final String id)
  {
    this.resultDialogId = id;
  }

  /**
   * @param fromdb Marks that the cube object definition was imported from the database.
   */
  public void setFromDB(final boolean fromdb)
  {
    this.fromdb = fromdb;
  }
  /**
   *@return true if imported from the database
   */ 
  public boolean isFromDB()
  {
    return this.fromdb;
  }
  /**
   * Definition that a new grid for document tables will be used
   */
  
  public boolean isModernGridRendering()
  {
    return this.modernRendering;
  }

  public void setModernGridRendering(final boolean newRendering)
  {
    this.modernRendering = newRendering;
  }

  /**
   * Keeps the caller's map reference itself, so later changes made through that map show up in
   * this layout and in its equality.
   */
  public void setColumnsMap(Map<Integer, CsbColumnObject> columns)
  {
      this.columns = columns;
  }

  public Map<Integer, CsbColumnObject> getColumnsMap()
  {
        return this.columns;
  }

  
  public void setGrouping(final boolean grouping)
  {
        this.grouping = grouping;
  }
  public boolean isGrouping()
  {
        return grouping;
  }

  public void setCollapseAllAllowed(boolean collapeseAll)
  {
        this.collapseAllAllowed = collapeseAll;
  }
 
  public boolean isCollapseAllAllowed()
  {
        return collapseAllAllowed;
  }
  public void setExpandAllAllowed(boolean expandAll)
  {
        this.expandAllAllowed = expandAll;   
  }
  public boolean isExpandAllAllowed()
  {
        return expandAllAllowed; 
  }
  public void setColumnSort(boolean columnSort)
  {
          this.columnSort = columnSort;
  }
  public boolean isColumnSort()
  {
          return columnSort;
  }
  public void setShowFilters(boolean isShowFilters)
  {
          this.showFilters = isShowFilters;
  }
  public boolean isShowFilters()
  {
          return showFilters;    
  }
  public void setShowNumbers(boolean isShowNumbers)
  {
          this.showNumbers = isShowNumbers;
  }
  public boolean isShowNumbers()
  {
          return showNumbers;
  }
  
  public void setOpenLink(boolean open)
  {
          this.openLink=open;
  }
  
  public boolean isOpenLink()
  {
          return openLink;
  }
  public void setSingleSelect(boolean isSingTelect)
  {
          this.singleSelect = isSingTelect;
  }
  public boolean isSingleSelect()
  {
          return singleSelect;
  }
  
  public boolean isSelectFirst()
  {
          return selectFirst;
  }
  
  public void setSelectFirst(boolean select)
  {
          this.selectFirst = select;
  }
 
  /**
   * Returns the internal map, not a copy, so a put on the result changes this layout, its equals
   * result and its hash code.
   */
  public Map<String, String> getOptions()
  {
          return options;
    
  }
  public boolean isCanSaveLayout()
  {
          return canSaveLayout;
  }
  public void setCanSaveLayout(boolean value)
  {
          canSaveLayout=value;
  }
  public boolean isCanDeleteLayout()
  {
         return canDeleteLayout;
  }
  public void setCanDeleteLayout(boolean value)
  {
          canDeleteLayout=value;
  }
  
  //to show the button to adjust columns in table definition on webcube
  public boolean isAdjustColumnsEnabled()
  {
    return this.adjustColumnsEnabled;
  }
  
  public void setAdjustColumnsEnabled(final boolean isAdjustColumnsEnabled)
  {
    this.adjustColumnsEnabled = isAdjustColumnsEnabled;
  }  

  /**
   *to show the button to adjust user picture in table definition on webcube
   */
  public boolean isAdjustUserPictureEnabled()
  {
    return this.adjustUserPictureEnabled;
  }

  public void setAdjustUserPictureEnabled(final boolean isAdjustUserPictureEnabled)
  {
    this.adjustUserPictureEnabled = isAdjustUserPictureEnabled;
  }

  /**
   * The getClass comparison means an instance of a subclass never equals a plain CsbLayoutObject,
   * even with identical fields. Objects.equals treats two null column maps as equal.
   */
  @Override
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || this.getClass() != o.getClass())
    {
      return false;
    }
    final CsbLayoutObject that = (CsbLayoutObject) o;
    return this.type == that.type &&
           this.modernRendering == that.modernRendering &&
           this.collapseAllAllowed == that.collapseAllAllowed &&
           this.expandAllAllowed == that.expandAllAllowed &&
           this.columnSort == that.columnSort &&
           this.showFilters == that.showFilters &&
           this.showNumbers == that.showNumbers &&
           this.grouping == that.grouping &&
           this.openLink == that.openLink &&
           this.singleSelect == that.singleSelect &&
           this.fromdb == that.fromdb &&
           this.selectFirst == that.selectFirst &&
           this.canSaveLayout == that.canSaveLayout &&
           this.canDeleteLayout == that.canDeleteLayout &&
           this.adjustColumnsEnabled == that.adjustColumnsEnabled &&
           this.adjustUserPictureEnabled == that.adjustUserPictureEnabled &&
           Objects.equals(this.objectId, that.objectId) &&
           Objects.equals(this.resultDialogId, that.resultDialogId) &&
           Objects.equals(this.columns, that.columns) &&
           Objects.equals(this.options, that.options);
  }

  /**
   * Hashes the same twenty fields that equals compares, so equal layouts hash alike. Because
   * columns and options can change after construction, the hash changes with them; a layout must
   * not be altered while it serves as a key in a hash-based collection.
   */
  @Override
  public int hashCode()
  {
    return Objects.hash(this.objectId, this.type, this.resultDialogId, this.modernRendering, this.collapseAllAllowed,
                        this.expandAllAllowed, this.columnSort, this.showFilters, this.showNumbers, this.grouping,
                        this.openLink, this.singleSelect, this.fromdb, this.selectFirst, this.canSaveLayout,
                        this.canDeleteLayout, this.adjustColumnsEnabled, this.columns, this.options,
                        this.adjustUserPictureEnabled);
  }
}
