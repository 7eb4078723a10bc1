/*
 * Holds one client favorite entry as a mutable bean: identifying strings, an int type code,
 * display hints such as icon, tooltip and layout, and a nested CsbClientFavoritePreferences object
 * with search settings. Every field is set and read through plain accessors with no validation, so
 * callers keep type, favoriteType and preference consistent with one another. equals and hashCode
 * combine the state inherited from CsbMaskObject with every field declared here. The preference
 * object's own equals takes part, so two favorites match only if their nested preferences match
 * too.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Objects;

public class CsbClientFavorite extends CsbMaskObject implements IsCubeSerializable
{
  private static final long serialVersionUID = 2085320639473577655L;
  /**
   * Type codes for the type field, with values 1 to 8 plus 10; the field itself starts at 0, which
   * matches none of them until setType is called.
   */
  public static final int TYPE_DOC = 1;
  public static final int TYPE_DMS_SEARCHRESULT = 2;
  public static final int TYPE_WF_SEARCHRESULT = 3;
  public static final int TYPE_FOLDER = 4;
  public static final int TYPE_DMS_RETENTIONSEARCHRESULT = 5;
  public static final int TYPE_PI = 6;
  /**
   * String codes for favoriteType, held as the strings "1" and "2"; favoriteType starts as an
   * empty string, so a fresh object carries neither code.
   */
  public static final String FAVORITE_TYPE_FAVORITE = "1";
  public static final String FAVORITE_TYPE_RECENT_USED = "2";
  public static final int TYPE_DOC_RETENTION = 7;
  public static final int TYPE_FOLDER_RETENTION = 8;
  public static final int TYPE_TASK = 10;

  private String action;
  private String id;
  private String name;
  /**
   * Created eagerly so getPreference returns a non-null object on a new instance; setPreference
   * can still replace it with null, which equals and hashCode tolerate through Objects.
   */
  private CsbClientFavoritePreferences preference = new CsbClientFavoritePreferences();
  private int type = 0;
  private int imageId = 0;
  private boolean searchRetention = true;
  private String insertionDate = "";
  private String favoriteType = "";
  private String customIconID = "";
  private CsbLayoutObject layoutObject;
  private boolean autostart = false;
  private String tooltip = "";
  /**
   * The accessors store and return the same array reference, so changing its elements from outside
   * changes this favorite's equality and hash.
   */
  private String[] secondaryAction;
  private boolean contentLink = false;

  /**
   * Only id is initialised here; action and name stay null until set, whereas the other string
   * fields start empty through their initialisers.
   */
  public CsbClientFavorite()
  {
    this.id = "";
  }

  public boolean isSearchRetention()
  {
    return searchRetention;
  }

  public void setSearchRetention(boolean searchRetention)
  {
    this.searchRetention = searchRetention;
  }

  public CsbClientFavoritePreferences getPreference()
  {
    return preference;
  }

  public void setPreference(CsbClientFavoritePreferences preference)
  {
    this.preference = preference;
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public String getAction()
  {
    return action;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public int getImageId()
  {
    return imageId;
  }

  public void setImageId(int imageId)
  {
    this.imageId = imageId;
  }

  public String getInsertionDate()
  {
    return insertionDate;
  }

  public void setInsertionDate(String insertionDate)
  {
    this.insertionDate = insertionDate;
  }

  public String getFavoriteType()
  {
    return favoriteType;
  }

  public void setFavoriteType(String favoriteType)
  {
    this.favoriteType = favoriteType;
  }

  public String getTooltip()
  {
    return tooltip;
  }

  public void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  public String[] getSecondaryAction()
  {
    return secondaryAction;
  }

  public void setSecondaryAction(String[] secondaryAction)
  {
    this.secondaryAction = secondaryAction;
  }

  public void setLayoutObject(CsbLayoutObject layoutObject)
  {
    this.layoutObject = layoutObject;
  }

  public CsbLayoutObject getLayoutObject()
  {
    return layoutObject;
  }

  public String getCustomIconID()
  {
    return customIconID;
  }

  public void setCustomIconID(String customIconID)
  {
    this.customIconID = customIconID;
  }

  public boolean isAutostart()
  {
    return autostart;
  }

  public void setAutostart(boolean autostart)
  {
    this.autostart = autostart;
  }

  public boolean isContentLink()
  {
    return contentLink;
  }

  public void setContentLink(boolean contentLink)
  {
    this.contentLink = contentLink;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    // The getClass comparison means an instance of a subclass never equals a plain
    // CsbClientFavorite, even with identical field values.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    CsbClientFavorite that = (CsbClientFavorite) o;
    // secondaryAction uses Arrays.equals, which compares elements, so two distinct arrays
    // {"a","b"} are equal while a null array and an empty array are not.
    return type == that.type &&
            imageId == that.imageId &&
            searchRetention == that.searchRetention &&
            autostart == that.autostart &&
            contentLink == that.contentLink &&
            Objects.equals(action, that.action) &&
            Objects.equals(id, that.id) &&
            Objects.equals(name, that.name) &&
            Objects.equals(preference, that.preference) &&
            Objects.equals(insertionDate, that.insertionDate) &&
            Objects.equals(favoriteType, that.favoriteType) &&
            Objects.equals(customIconID, that.customIconID) &&
            Objects.equals(layoutObject, that.layoutObject) &&
            Objects.equals(tooltip, that.tooltip) &&
            Arrays.equals(secondaryAction, that.secondaryAction);
  }

  @Override
  public int hashCode()
  {
    // Uses the same fields as equals, with Arrays.hashCode for the array so equal element contents
    // give equal hashes; a field added to one method has to be added to the other to keep the
    // contract.
    return Objects.hash(super.hashCode(), action, id, name, preference, type, imageId, searchRetention, insertionDate, favoriteType, customIconID, layoutObject, autostart, tooltip, contentLink, Arrays.hashCode(secondaryAction));
  }
}
