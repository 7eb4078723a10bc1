/*
 * Describes how the user interface shows one document: which display items are visible or
 * read-only, which one opens by default, names and title, and a forced viewer type. It also holds
 * ribbon states per item, a script view to run on init, and result-dialog settings for the links
 * list and references. It extends InformationObjectDisplayTransferObject and uses that class's
 * result-dialog settings map. The constructor registers defaults under two keys, and the two typed
 * getters read them back by the same keys. Lookups on the per-item maps treat a missing entry as
 * false.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.common.InformationObjectDisplayTransferObject;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Object encapsulating all parameters required regarding the graphics user interface of the document.
 *
 */
public class DocumentDisplay extends InformationObjectDisplayTransferObject implements IsCubeSerializable
{
  private static final long serialVersionUID = 4564443559010263056L;

  /**
   * Integer codes for the document's display sections; each value is distinct, and this class does
   * not use them itself.
   */
  public static final int AUDIT_TRAIL = 8;
  public static final int COMMENTS = 12;
  public static final int DESCRIPTORS = 2;
  public static final int DESCRIPTORS_WITH_DOCUMENT = 3;
  public static final int DOCUMENT = 1;
  public static final int DOCUMENT_PROPERTIES = 11;
  public static final int KEYCHANGE = 9;
  public static final int LINKS = 7;
  public static final int NOTIFICATION = 10;
  public static final int RATINGS = 13;
  public static final int REFERENCES = 6;
  public static final int RIGHTS = 5;
  public static final int VERSIONLIST = 4;

  /**
   * Keys shared by the constructor, which registers default settings under them, and the two
   * getters that look them up. Changing a key in only one place would make that getter miss its
   * entry.
   */
  private static final String RESULT_DLG_LINKS_LIST = "linkslist";
  private static final String RESULT_DLG_REFERENCES = "references";

  private boolean canAddRepresentation = false;
  private boolean canShowSimilarDocuments = false;
  /**
   * UNDEFINED until set, so before setDisplayItemDefault is called, isDisplayItemDefault is true
   * only for UNDEFINED.
   */
  private CubeDocumentDisplayItem displayItemDefault = CubeDocumentDisplayItem.UNDEFINED;
  private String displayName = "";
  private InformationTransferObject informationTransferObject = new InformationTransferObject();
  private String name = "";
  private ScriptingActionView onInitScriptingView = null;
  /**
   * readOnlyMap is a HashMap while visibilityItemsMap is an EnumMap. Neither has a setter, so
   * callers fill both through the live maps their getters return.
   */
  private Map<CubeDocumentDisplayItem, Boolean> readOnlyMap = new HashMap<>();
  private boolean showBreadCrumb = false;
  private String title = "";
  private Map<CubeDocumentDisplayItem, Boolean> visibilityItemsMap = new EnumMap<>(CubeDocumentDisplayItem.class);

  /**
   * DEFAULT until set; here the forced viewer type is an enum, while DocComponentPropertyObject
   * carries it as a string.
   */
  private CubeViewerType forcedViewerType = CubeViewerType.DEFAULT;
  
  /**
   * No setter; callers fill it through the map getRibbonStates returns.
   */
  private Map<CubeDocumentDisplayItem, RibbonState> ribbonStates = new HashMap<>();

  /**
   * Registering both defaults here lets the links-list and references getters find an entry on any
   * new instance.
   */
  public DocumentDisplay()
  {
    addLinksListResultDlgSetting();
    addReferencesResultDlgSetting();
  }

  public boolean canAddRepresentation()
  {
    return canAddRepresentation;
  }

  public boolean canShowSimilarDocuments()
  {
    return canShowSimilarDocuments;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public InformationTransferObject getInformationTransferObject()
  {
    return informationTransferObject;
  }

  public String getName()
  {
    return name;
  }

  public ScriptingActionView getOnInitScriptingView()
  {
    return onInitScriptingView;
  }

  public Map<CubeDocumentDisplayItem, Boolean> getReadOnlyMap()
  {
    return readOnlyMap;
  }

  public String getTitle()
  {
    return title;
  }

  public Map<CubeDocumentDisplayItem, Boolean> getVisibilityItemsMap()
  {
    return visibilityItemsMap;
  }

  public boolean ifShowBreadCrumb()
  {
    return showBreadCrumb;
  }

  /**
   * Compares by identity, which is exact for enum constants.
   */
  public boolean isDisplayItemDefault(CubeDocumentDisplayItem _item)
  {
    return (displayItemDefault == _item);
  }

  /**
   * Items without an entry are not read-only.
   */
  public boolean isDisplayItemReadonly(CubeDocumentDisplayItem _item)
  {
    if (readOnlyMap.containsKey(_item))
    {
      // The stored Boolean decides, so an entry mapped to false reads the same as no entry.
      return readOnlyMap.get(_item).booleanValue();
    }

    return false;
  }

  /**
   * Items without an entry are not visible.
   */
  public boolean isDisplayItemVisible(CubeDocumentDisplayItem _item)
  {
    if (visibilityItemsMap.containsKey(_item))
    {
      // A false entry and a missing entry both hide the item; only an explicit true makes it
      // visible.
      return visibilityItemsMap.get(_item).booleanValue();
    }

    return false;
  }

  public void setAddRepresentation(boolean canAddRepresentation)
  {
    this.canAddRepresentation = canAddRepresentation;
  }

  public void setDisplayItemDefault(CubeDocumentDisplayItem displayItemDefault)
  {
    this.displayItemDefault = displayItemDefault;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setOnInitScriptingView(ScriptingActionView onInitScriptingView)
  {
    this.onInitScriptingView = onInitScriptingView;
  }

  public void setShowBreadCrumb(boolean showBreadCrumb)
  {
    this.showBreadCrumb = showBreadCrumb;
  }

  public void setShowSimilarDocuments(boolean canShowSimilarDocuments)
  {
    this.canShowSimilarDocuments = canShowSimilarDocuments;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public ResultDlgDisplaySettings getResultDlgDisplaySettingsLinksList()
  {
    // Reads the entry that the constructor registered under the links-list key from the inherited
    // settings map.
    return getResultDlgDisplaySettings().get(RESULT_DLG_LINKS_LIST);
  }

  public ResultDlgDisplaySettings getResultDlgDisplaySettingsReferences()
  {
    return getResultDlgDisplaySettings().get(RESULT_DLG_REFERENCES);
  }

  private void addReferencesResultDlgSetting()
  {
    addDefaultResultDlgDisplaySettings(RESULT_DLG_REFERENCES);
  }

  private void addLinksListResultDlgSetting()
  {
    addDefaultResultDlgDisplaySettings(RESULT_DLG_LINKS_LIST);
  }

  public void setInformationTransferObject(InformationTransferObject informationTransferObject)
  {
    this.informationTransferObject = informationTransferObject;
  }

  public CubeViewerType getForcedViewerType()
  {
    return forcedViewerType;
  }

  public void setForcedViewerType(CubeViewerType forcedViewerType)
  {
    this.forcedViewerType = forcedViewerType;
  }

  public Map<CubeDocumentDisplayItem, RibbonState> getRibbonStates()
  {
    return ribbonStates;
  }
}
