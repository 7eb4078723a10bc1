/*
 * Describes one favorite or recently used entry, such as a document, folder, search result or
 * task, on top of the MaskObject base class. The integer type selects the drag-and-drop item type
 * and drives the workbasket checks. favoriteType decides which GUI resource prefix the entry gets.
 * When no id is set, the identifier used in the GUI resource id is the action string decrypted
 * through ClientFavoriteHelper. The copy constructor, equals and hashCode all cover the same set
 * of fields declared here.
 */
package com.sytavia.cube.client.common;

import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.MaskObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * DTO für die FavoritesTree Liste von Documents, Folders.
 *
 */
public class ClientFavorite extends MaskObject implements IsCubeSerializable
{
  private static final long serialVersionUID = -2786311445551428131L;

  /**
   * Values for the type field; getDragItemType maps each of them, and any other value maps to 0.
   */
  public static final int TYPE_DOC                      = 1;
  public static final int TYPE_DMS_SEARCHRESULT         = 2;
  public static final int TYPE_WF_SEARCHRESULT          = 3;
  public static final int TYPE_FOLDER                   = 4;
  public static final int TYPE_DMS_RETENTIONSEARCHRESULT= 5;
  public static final int TYPE_PI                       = 6;

  /**
   * Values for favoriteType; only FAVORITE_TYPE_RECENT_USED changes the prefix chosen in
   * getGUIResourceId.
   */
  public static final String FAVORITE_TYPE_FAVORITE    = "1";
  public static final String FAVORITE_TYPE_RECENT_USED = "2";

  // für die Retention Suche
  public static final int TYPE_DOC_RETENTION = 7;
  public static final int TYPE_FOLDER_RETENTION = 8;
  
  public static final int TYPE_TASK = 10;

  private String action;

  /**
   * Starts as an empty string, so getOnlyUniqueIdForGuid falls back to the decrypted action until
   * an id is set.
   */
  private String id = "";
  private String name;
  private ClientFavoritePreferences preference = new ClientFavoritePreferences();

  /**
   * 0 matches none of the TYPE constants, so an unset type gives drag item type 0 and counts as no
   * workbasket.
   */
  private int type = 0;
  //imageId für die Icons
  private int    imageId         = 0;

  // Retention-Suche (default = true)
  private boolean searchRetention = true;
  
  // String für die Darstellung der InsertionDate
  private String insertionDate = "";
  
  // "1" für Favorit und "2" für zuletzt verwendet

  private String  favoriteType    = "";

  // eigene Icon-ID
  private String customIconID    = "";
  
  // LayoutObject für width in Columns
  private LayoutObject layoutObject;
  
  // Optional automatisch gestartet
  private boolean autostart = false;
  
  // Optionale Kurzinfo
  private String tooltip = "";

  /**
   * Compared and hashed by content through Arrays, not by reference.
   */
  private String[] secondaryAction;
  
  private boolean contentLink = false;
  
  public ClientFavorite()
  {
    super();
  }

  /**
   * Copy Constructor
   *
   * @param source source object
   */
  public ClientFavorite(ClientFavorite source)
  {
    // A null preference or layoutObject in the source leaves this instance's defaults in place.
    // The copy then holds a fresh ClientFavoritePreferences or a null layoutObject where the
    // source held null.
    if(source.preference != null)
    {
      this.preference = new ClientFavoritePreferences(source.preference);
    }
    if(source.layoutObject != null)
    {
      this.layoutObject = new LayoutObject(source.layoutObject);
    }
    this.action = source.action;
    this.id = source.id;
    this.name = source.name;
    this.type = source.type;
    this.imageId = source.imageId;
    this.searchRetention = source.searchRetention;
    this.insertionDate = source.insertionDate;
    this.favoriteType = source.favoriteType;
    this.customIconID = source.customIconID;
    this.autostart = source.autostart;
    // The array reference is shared with the source, so changes to its elements show in both
    // objects.
    this.secondaryAction = source.secondaryAction;
    this.tooltip = source.tooltip;
    this.contentLink = source.contentLink;
  }

  public boolean isSearchRetention()
  {
    return searchRetention;
  }

  public void setSearchRetention(boolean searchRetention)
  {
    this.searchRetention = searchRetention;
  }

  public ClientFavoritePreferences getPreference()
  {
    return this.preference;
  }

  public void setPreference(ClientFavoritePreferences preference)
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

  public void setLayoutObject(LayoutObject layoutObject)
  {
    this.layoutObject = layoutObject;
  }

  public LayoutObject getLayoutObject()
  {
    return layoutObject;
  }

  // maps the favorite type to the record type used for drag and drop
  public int getDragItemType()
  {
    // For example, a favorite of TYPE_FOLDER (4) yields 3 and one of TYPE_TASK (10) yields 30;
    // types without a case, including the workbasket types, yield 0.
    switch (this.type)
    {
      case TYPE_DOC :
        return 2;
      case TYPE_DMS_SEARCHRESULT :
        return 6;
      case TYPE_WF_SEARCHRESULT :
        return 7;
      case TYPE_FOLDER :
        return 3;
      case TYPE_DMS_RETENTIONSEARCHRESULT :
        return 11;
      case TYPE_PI :
        return 4;
      case TYPE_DOC_RETENTION :
        return 9;
      case TYPE_FOLDER_RETENTION :
        return 10;
      case TYPE_TASK :
        return 30;
      default :
        return 0;
    }
  }

  public String getGUIResourceId()
  {
    // Starts from the left navigation prefix plus the favorites tree node prefix; a recently used
    // entry replaces that whole prefix with the MRU prefix. The unique id is appended last, so an
    // entry without an id triggers decryption of its action here.
    String ecmPrefix = GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().FAVORITES_TREE_NODE_PREFIX();
    if (FAVORITE_TYPE_RECENT_USED.equals(getFavoriteType()))
    {
      ecmPrefix = GUIResourceIDHelper.getGUIResourceIDs().MRU_ENTRIES_PREFIX();
    }
    ecmPrefix += getOnlyUniqueIdForGuid();
    return ecmPrefix;
  }

  /**
   * @return the favorite's ID; if the ID is not set, the decrypted action is returned instead
   */
  public String getOnlyUniqueIdForGuid()
  {
    // A null id and an empty id both count as missing. The helper logs decryption failures and
    // then returns an empty string.
    if (this.getId() != null && !this.getId().isEmpty())
    {
      return this.getId();
    }
    return ClientFavoriteHelper.decryptFavoriteAction(this);
  }

  public boolean isWorkbasket()
  {
    return isDoxisWorkbasket() || isCSBWorkbasket();
  }

  public boolean isDoxisWorkbasket()
  {
    // Compares the raw type against fixed numbers; none of them equals one of the TYPE constants
    // of this class.
    return 13 == getType() ||
        19 == getType() ||
        20 == getType();
  }

  public boolean isCSBWorkbasket()
  {
    // Builds a new set on every call and tests the current type against it.
    final Set<Integer> CSB_WORKBASKET_TYPES = new HashSet<Integer>();
    CSB_WORKBASKET_TYPES.add(36);
    CSB_WORKBASKET_TYPES.add(33);
    CSB_WORKBASKET_TYPES.add(34);
    CSB_WORKBASKET_TYPES.add(35);
    CSB_WORKBASKET_TYPES.add(37);
    return CSB_WORKBASKET_TYPES.contains(type);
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

  /**
   * @return true if this favorite is the link to the document content, false in all other cases
   */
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
    if (this == o)
      return true;
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // ClientFavorite; the MaskObject state is compared through super.equals.
    if (o == null || getClass() != o.getClass())
      return false;
    if (!super.equals(o))
      return false;
    ClientFavorite that = (ClientFavorite) o;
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
    // Hashes the same fields as equals, with Arrays.hashCode for the array, so equal objects get
    // equal hashes.
    return Objects.hash(super.hashCode(), action, id, name, preference, type, imageId, searchRetention, insertionDate, favoriteType, customIconID, layoutObject, autostart, tooltip, contentLink, Arrays.hashCode(secondaryAction));
  }
  
  
}
