/*
 * Builds a popup menu from ContextMenuParts, decides at show time which entries stay visible, and
 * splices script-supplied icon groups in as extra sections. Parts are kept both in the elements
 * list and in the inherited grid. On show, the menu first attaches the custom sections, then walks
 * every element and nested submenu part to hide those whose ribbon counterpart is hidden, disabled
 * or blocked, and pops up only when something stays visible. The custom sections are rebuilt
 * lazily: setAdditionalContextMenuElements and clear reset a flag, and the next show removes the
 * old sections and inserts new ones before or after the parts owning the requested group ids.
 * Selection tracks the hovered element so only one submenu is open at a time.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class ContextMenu extends BasicContextMenu
{

  /**
   * Menu rights read from the client cache once, when the menu is constructed; subclasses can read
   * it as a protected field.
   */
  protected MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

  /** list of added element to hide, show elements */
  private List<ContextMenuPart> elements = new ArrayList<ContextMenuPart>();
  /**
   * Element last hovered. When another element takes its place, its submenu is closed, and hide
   * resets it to null.
   */
  private ContextMenuElement selected = null;

  /**
   * Custom icon groups from the script information, one section per inner list; null until
   * setAdditionalContextMenuElements receives groups.
   */
  private List<List<CustomIcon>> additionalContextMenuElements = null;
  private List<ContextMenuSection> addedContextMenuSections = new ArrayList<ContextMenuSection>();
  /**
   * Part before which groups without a position are inserted; when null they are appended.
   */
  private ContextMenuPart markerToInsertAdditionalElementsBefore = null;
  /**
   * True once the current custom groups are in the menu; show skips reattaching until
   * setAdditionalContextMenuElements or clear resets it.
   */
  private boolean isAllAdditionalElementsAttached = false;

  /**
   * Keyed by the group list itself, each map gives the group id the section goes before or after.
   */
  private HashMap<List<CustomIcon>, String> additionalElementsBeforeGroupId;
  private HashMap<List<CustomIcon>, String> additionalElementsAfterGroupId;
  /**
   * For each anchor part, how many custom sections were already placed after it in the current
   * attach pass, so successive sections keep their order.
   */
  private HashMap<ContextMenuPart, Integer> offsetToInsertAfter = new HashMap<ContextMenuPart, Integer>();

  public ContextMenu()
  {
    super(true);
    MainEntryPoint.checkPortletState(this);
  }

  public void addElement(ContextMenuPart element)
  {
    addElement(element, -1);
  }

  /**
   * An index of -1, or one outside the current list, appends to the list; the original index is
   * still passed to attachToMenu for placement in the grid.
   */
  public void addElement(ContextMenuPart element, int index)
  {
    if (index >= 0 && index < elements.size())
    {
      elements.add(index, element);
    }
    else
    {
      elements.add(element);
    }
    attachToMenu(element, index);
  }

  public List<ContextMenuPart> getElements()
  {
    return elements;
  }

  /**
   * Adds a plain widget to the grid only, so it never enters the elements list and is skipped by
   * the parts visibility pass and the parts cleanup.
   */
  public void addElement(Widget element)
  {
    insertElement(element, -1);
  }

  public void insertElement(Widget element, int number)
  {
    attachToMenu(element, number);
  }

  /**
   * Hides every widget in the grid, parts and plain widgets alike, without touching the elements
   * list.
   */
  public void hideAllElements()
  {
    for (int i = 0; i < grid.getWidgetCount(); i++)
      grid.getWidget(i).setVisible(false);
  }

  public ICubeRibbonElement findGroupElement(List<ICubeRibbonElement> ribbonElements)
  {
    return Group.findGroupElement(ribbonElements, getContextMenuType());
  }

  /**
   * Closes the submenu of the previous selection when a different element is selected; selecting
   * the same element again keeps its submenu open.
   */
  public void setSelected(ContextMenuElement selectedElement)
  {
    if (isCurrentSubmenuOpener(selectedElement))
    {
      selected.getSubMenu().hide();
    }
    selected = selectedElement;
  }

  private boolean isCurrentSubmenuOpener(ContextMenuElement newSelectedElement)
  {
    return selected != null && selected.getSubMenu() != null && !selected.equals(newSelectedElement);
  }

  public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
  {
    return ICubeRibbonElement.CubeMenuElementLocation.ALL;
  }

  @Override
  public void cleanup()
  {
    // Custom sections are also cleaned through addedContextMenuSections, which still holds them
    // after clear has emptied elements.
    Optional.ofNullable(elements).ifPresent(list -> list.forEach(ContextMenuPart::cleanup));
    addedContextMenuSections.forEach(ContextMenuSection::cleanup);
    super.cleanup();
  }

  @Override
  public void hide()
  {
    // Forgetting the selection means the next show starts with no element whose submenu would be
    // closed on the first hover.
    selected = null;
    super.hide();
  }

  @Override
  public void show()
  {
    // A menu with no visible entry is never popped up.
    if (finalizeVisibleContextMenuElements())
    {
      super.show();
    }
  }

  /**
   * Attaches pending custom sections, then applies visibility, falling back to the grid widgets
   * when the parts pass finds nothing visible. Returns whether the menu has anything to show.
   */
  protected boolean finalizeVisibleContextMenuElements()
  {
    attachAdditionalContextMenuElements(additionalContextMenuElements);
    boolean anyElementVisible = handleVisibility();
    if (!anyElementVisible)
    {
      anyElementVisible = isAnyAddedWidgetVisible();
    }
    return anyElementVisible;
  }

  private boolean handleVisibility()
  {
    return handleVisibilityForContextMenuParts(elements);
  }

  /**
   * Consulted only when the menu holds no parts, that is, when it was filled solely through
   * addElement(Widget); otherwise it reports false.
   */
  private boolean isAnyAddedWidgetVisible()
  {
    boolean anyWidgetVisible = false;
    if (elements.isEmpty())
    {
      int widgetCount = grid.getWidgetCount();
      for (int i = 0; i < widgetCount; ++i)
      {
        anyWidgetVisible |= grid.getWidget(i).isVisible();
      }
    }

    return anyWidgetVisible;
  }

  /**
   * Sections are flattened to their elements. Returns true if at least one element stays visible.
   * The recursion through handleVisibilityForSingleElement covers submenu parts at any depth.
   */
  private boolean handleVisibilityForContextMenuParts(List<ContextMenuPart> parts)
  {
    boolean anyElementVisible = false;
    for (ContextMenuPart part : parts)
    {
      if (part instanceof ContextMenuElement)
      {
        anyElementVisible |= handleVisibilityForSingleElement((ContextMenuElement) part);
      }
      else if (part instanceof ContextMenuSection)
      {
        for (ContextMenuElement element : ((ContextMenuSection) part).getElements())
        {
          anyElementVisible |= handleVisibilityForSingleElement(element);
        }
      }
    }
    return anyElementVisible;
  }

  /**
   * Hides the element when all of its child parts end up hidden, when its ribbon counterpart is
   * invisible or disabled, or when the entry point blocks its group id. A non-blank ribbon text
   * replaces the label, and the row is repainted. This method only ever sets visibility to false.
   */
  private boolean handleVisibilityForSingleElement(ContextMenuElement element)
  {
    List<ContextMenuPart> contextMenuElements = element.getContextMenuElements();
    if (contextMenuElements != null && !handleVisibilityForContextMenuParts(contextMenuElements))
    {
      element.setVisible(false);
    }
    // Subclasses can supply ribbon elements for the current selection. The base returns null, so
    // the login data's changed ribbon elements for this group id are used instead.
    List<ICubeRibbonElement> selectedElements = getSelectedItemBasedRibbonElements(element.getGroupElementId());
    if (selectedElements == null)
    {
      ClientCache cache = MainEntryPoint.get().getCache();
      if (cache != null && cache.getLoginReturnObject() != null && cache.getLoginReturnObject().getChangedRibbonElements() != null)
      {
        selectedElements = cache.getLoginReturnObject().getChangedRibbonElements().get(element.getGroupElementId());
      }
    }
    ICubeRibbonElement ribbonElement = findGroupElement(selectedElements);
    if (ribbonElement != null)
    {
      if (!ribbonElement.isVisible() || !ribbonElement.isEnabled())
      {
        element.setVisible(false);
      }
      // Blank or whitespace-only text keeps the existing label; paint rebuilds the row so a new
      // text shows.
      if (ribbonElement.getText() != null && !"".equals(ribbonElement.getText().trim()))
      {
        element.setText(ribbonElement.getText());
      }
      element.paint();
    }
    if (element.isVisible() && MainEntryPoint.get().isRibbonElementDisplayingBlocked(element.getGroupElementId()))
    {
      element.setVisible(false);
    }
    return element.isVisible();
  }

  /**
   * Hook for subclasses; returning null defers to the login data.
   */
  public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String id)
  {
    return null;
  }

  @Override
  public void clear()
  {
    // Resetting the flag makes the next show rebuild the custom sections, since they were removed
    // from elements along with everything else.
    super.clear();
    elements.clear();
    isAllAdditionalElementsAttached = false;
  }

  public void setAdditionalContextMenuElements(CustomContextMenuInformation information)
  {
    if (information != null)
    {
      List<List<CustomIcon>> customGroups = information.getCustomGroups();
      if (customGroups != null)
      {
        // The groups and both position maps are copied. Both maps must be non-null here, because
        // the HashMap copy constructor throws on null. Information without groups leaves the
        // previous setup untouched.
        this.additionalContextMenuElements = new ArrayList<List<CustomIcon>>(customGroups);
        this.additionalElementsBeforeGroupId = new HashMap<List<CustomIcon>, String>(information.getGroupPositionBeforeId());
        this.additionalElementsAfterGroupId = new HashMap<List<CustomIcon>, String>(information.getGroupPositionAfterId());
        isAllAdditionalElementsAttached = false;
      }
    }
  }

  private void attachAdditionalContextMenuElements(List<List<CustomIcon>> additionalElements)
  {
    if (!isAllAdditionalElementsAttached)
    {
      if (additionalElements != null)
      {
        // Old custom sections come out first and the per-anchor offsets restart, so repeated
        // attach passes do not stack duplicates.
        removePreviouslyAddedElements();
        for (List<CustomIcon> group : additionalElements)
        {
          // The index is computed against the list as it stands, including sections inserted
          // earlier in this loop.
          Integer index = findSectionIndex(group);
          ContextMenuSection contextMenuSection = createContextMenuSection(group);
          addExtraSection(contextMenuSection, index);
        }
      }
      // Set even when there are no groups, so later shows skip this step.
      isAllAdditionalElementsAttached = true;
    }
  }

  /**
   * The before anchor takes priority: the section takes the anchor part's index, which pushes the
   * anchor down. Otherwise the nth section placed after the same anchor goes n positions past it;
   * for example, an anchor at 2 gives 3 for the first section and 4 for the second. Returns -1
   * when no anchor id is set or found.
   */
  private Integer findSectionIndex(List<CustomIcon> group)
  {
    int index = -1;
    ContextMenuPart element = findElementForGroupId(additionalElementsBeforeGroupId.get(group));
    if (element != null)
    {
      index = elements.indexOf(element);
    }
    else
    {
      String idToInsertAfter = additionalElementsAfterGroupId.get(group);
      if (idToInsertAfter != null)
      {
        ContextMenuPart groupToInsertAfter = findElementForGroupId(idToInsertAfter);
        if (groupToInsertAfter != null)
        {
          Integer existingOffset = offsetToInsertAfter.get(groupToInsertAfter);
          int offset;
          if (existingOffset != null)
          {
            offset = existingOffset;
          }
          else
          {
            offset = 0;
          }

          // increases the offset for the next position insert after the group
          offsetToInsertAfter.put(groupToInsertAfter, ++offset);
          // the computed index is the current index of the group to insert after
          // plus the offset(this will result in computed index really greater
          // then its current index)
          index = elements.indexOf(groupToInsertAfter) + offset;
        }
      }
    }
    return index;
  }

  private void addExtraSection(ContextMenuSection element, int groupPosition)
  {
    // Unpositioned sections go before the marker. If the marker is no longer in elements, indexOf
    // gives -1 and addElement appends.
    if (groupPosition == -1 && markerToInsertAdditionalElementsBefore != null)
    {
      addElement(element, elements.indexOf(markerToInsertAdditionalElementsBefore));
    }
    else if (groupPosition != -1)
    {
      addElement(element, groupPosition);
    }
    else
    {
      addElement(element);
    }

    // Remembered so removePreviouslyAddedElements and cleanup can find the section again.
    addedContextMenuSections.add(element);
  }

  /**
   * Returns the top-level part that contains the id: the element itself, the section holding it,
   * or the element whose submenu holds it at any depth. Insert positions therefore always refer to
   * top-level indices. A null id or no match gives null.
   */
  protected ContextMenuPart findElementForGroupId(String groupId)
  {
    ContextMenuPart result = null;
    if (groupId != null)
    {
      for (ContextMenuPart element : elements)
      {
        if (element instanceof ContextMenuSection)
        {
          if (((ContextMenuSection) element).findElementForGroupId(groupId) != null)
          {
            result = element;
            break;
          }
        }
        else if (element instanceof ContextMenuElement)
        {
          ContextMenuElement contextMenuElement = (ContextMenuElement) element;
          if (groupId.equals(contextMenuElement.getGroupElementId()))
          {
            result = element;
            break;
          }
          if (contextMenuElement.getSubMenu() != null && (contextMenuElement.getSubMenu().findElementForGroupId(groupId) != null))
          {
            result = contextMenuElement;
            break;
          }
        }
      }
    }
    return result;
  }

  private ContextMenuSection createContextMenuSection(List<CustomIcon> icons)
  {
    // Each icon becomes one element owned by this menu, whose click runs executeAction with that
    // icon.
    ContextMenuSection contextMenuSection = new ContextMenuSection(this);
    for (CustomIcon customIcon : icons)
    {
      contextMenuSection.addElement(createContextMenuElement(customIcon));
    }
    return contextMenuSection;
  }

  private void removePreviouslyAddedElements()
  {
    for (ContextMenuSection section : addedContextMenuSections)
    {
      elements.remove(section);
      // Removed from both the list and the grid, so the rebuilt sections replace the old ones
      // rather than adding to them.
      grid.remove(section);
    }
    addedContextMenuSections.clear();
    offsetToInsertAfter.clear();
  }

  private ContextMenuElement createContextMenuElement(final CustomIcon customIcon)
  {
    String uri = customIcon.getImagePath();
    String toolTip = customIcon.getTitle();
    ContextMenuElement contextMenuElement = new ContextMenuElement(new Image(uri), toolTip, this, null, null)
    {
      @Override
      public void onClick(NativeEvent event)
      {
        executeAction(customIcon);
      }
    };
    return contextMenuElement;
  }

  /**
   * Subclasses can override this to change how a custom icon's action runs; the base passes no
   * further context.
   */
  public void executeAction(CustomIcon icon)
  {
    CustomRibbonActionHandler.executeJavaClass(icon, null, null);
  }

  /**
   * Marker used for unpositioned custom groups; see addExtraSection.
   */
  public void setInsertAdditionalElementsAlwaysBefore(ContextMenuPart insertAdditionalElementsBefore)
  {
    this.markerToInsertAdditionalElementsBefore = insertAdditionalElementsBefore;
  }

}
