package com.sytavia.cube.server.common.navigation;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.evITAWeb.api.navigation.IRibbonElement;
import com.sytavia.evITAWeb.api.navigation.IRibbonElement.RibbonElementLocation;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement.CubeMenuElementLocation;
import com.sytavia.ribbon.client.transfer.TransferGroupElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class for performing tasks related to ribbon objects.
 * 
 */
public class RibbonUtil
{
  /**
   * Hidden Constructor
   */
  private RibbonUtil()
  {
    super();
  }
  
  /**
   * Converts the given elements into client side transfer elements.
   * 
   * The returned map keeps the keys of the given map.
   * 
   * @param allParsedRibbonElements Map with all the elements.
   * @return Map with the converted elements.
   */
  public static Map<String, ArrayList<ICubeRibbonElement>> getChangedRibbonElements(Map<String, ArrayList<IRibbonElement>> allParsedRibbonElements)
  {
    // An empty map is returned for null input, never null.
    Map<String, ArrayList<ICubeRibbonElement>>    ret     = new HashMap<String, ArrayList<ICubeRibbonElement>>();
    
    if(allParsedRibbonElements != null)
    {
      for(String ribbon : allParsedRibbonElements.keySet())
      {
        ArrayList<IRibbonElement>                 elementList = allParsedRibbonElements.get(ribbon);
        // Keys whose list is null are dropped, so the result may have fewer keys than the input.
        if(null != elementList)
        {
          ArrayList<ICubeRibbonElement>           transferList = new ArrayList<ICubeRibbonElement>( elementList.size());
          
          for(IRibbonElement current : elementList)
          {
            TransferGroupElement                  tElem = new TransferGroupElement();
            // Added before its fields are filled; the list holds the same object, so the later
            // setters still reach it.
            transferList.add(tElem);
            tElem.setId(current.getId());
            tElem.setText(current.getText());
            tElem.setTooltip(current.getTooltip());
            // Enabled is copied only when decided. For a RibbonElement with enabled == null the
            // transfer element keeps its own default.
            if(isEnabledStateSetByScripting(current))
              tElem.setEnabled(current.isEnabled());
            if(isVisibleStateSetByScripting(current))
              tElem.setVisible(current.isVisible());
            
            // The custom icon takes the element id, so icon and element share one id.
            CustomIcon                            icon = new CustomIcon(current.getId());
            icon.setIconID(current.getIconID());
            icon.setClassToExecute(current.getClassToExecute());
            tElem.setCustomIcon(icon);
            
            Set<RibbonElementLocation>            locations = current.getRibbonElementLocations();
            // Locations are added to the transfer element's own set, so this must come after tElem
            // exists.
            Set<CubeMenuElementLocation>          clientLocations = tElem.getMenuElementLocations();
            
            // A null location set leaves the client set as TransferGroupElement created it.
            if(null != locations)
            {
              for(RibbonElementLocation currentLocation : locations)
              {
                clientLocations.add(mapServerToClientMenuLocation(currentLocation));
              }
            }
          }
          
          ret.put(ribbon, transferList);
        }
      }
    }
    
    return ret;
  }

  /**
   * Check if the given {@link IRibbonElement} has had its enabled-state set by scripting.
   * For a {@link RibbonElement} that means its enabled-state is not null; for any other
   * implementation the element's enabled-state is returned.
   * 
   * @param element The element to check
   * @return Returns {@code true} if the enabled-state has been set by scripting.
   */
  private static boolean isEnabledStateSetByScripting(IRibbonElement element)
  {
    // For other implementations only a true state counts as set, so a false enabled state is never
    // forwarded from them.
    if(element instanceof RibbonElement)
      return(((RibbonElement)element).isEnabledStateSetByScripting());
    return(element.isEnabled());
  }
  
  /**
   * Check if the given {@link IRibbonElement} has had its visibility state set by scripting.
   * For a {@link RibbonElement} that means its visibility state is not null; for any other
   * implementation the element's visibility is returned.
   * 
   * @param element The element to check
   * @return Returns {@code true} if the visibility state has been set by scripting.
   */
  private static boolean isVisibleStateSetByScripting(IRibbonElement element)
  {
    // For other implementations a hidden element is never forwarded as hidden; only true
    // visibility is sent.
    if(element instanceof RibbonElement)
      return(((RibbonElement)element).isVisibleStateSetByScripting());
    return(element.isVisible());
  }

  /**
   * Groups the given {@link RibbonElement}s by their id and converts them into client side transfer elements.
   * 
   * @param allParsedRibbonElements Set with all the elements.
   * @return Map with the converted elements.
   */
  public static Map<String, ArrayList<ICubeRibbonElement>> getChangedRibbonElements(Set<IRibbonElement> allParsedRibbonElements)
  {
    Map<String, ArrayList<IRibbonElement>>        ribbons = new HashMap<String, ArrayList<IRibbonElement>>();
    if(allParsedRibbonElements != null)
    {
      for(IRibbonElement element : allParsedRibbonElements)
      {
        // Only RibbonElement instances are kept; other IRibbonElement implementations are silently
        // skipped.
        if(element instanceof RibbonElement)
        {
          // Elements with the same id share one list, in the set's iteration order, e.g. three
          // elements with id "a" give key "a" with three entries.
          ArrayList<IRibbonElement>               lList = ribbons.get(element.getId());
          if(lList == null)
            lList = new ArrayList<IRibbonElement>();
          
          lList.add(element);
          ribbons.put(element.getId(), lList);
        }
      }
    }
    
    return getChangedRibbonElements(ribbons);
  }
  
  /**
   * Transform the client menu location into the server location for use with the navigation extension API.
   * @param clientLocation The location to map.
   * @return The corresponding location on the server-side. ALL is default location.
   */
  public static RibbonElementLocation mapClientToServerMenuLocation(CubeMenuElementLocation clientLocation)
  {
    RibbonElementLocation ret = RibbonElementLocation.ALL;
    // A null location throws NullPointerException here because switching on an enum dereferences
    // it.
    switch(clientLocation)
    {
      case ALL:
        ret =  RibbonElementLocation.ALL;
        break;
      case DMS_RESULT:
        ret = RibbonElementLocation.DMS_RESULT;
        break;
      case DMS_SEARCH:
        ret = RibbonElementLocation.DMS_SEARCH;
        break;
      case DOCUMENT:
        ret = RibbonElementLocation.DOCUMENT;
        break;
      case FAVORITES:
        ret = RibbonElementLocation.FAVORITES;
        break;
      case FILING:
        ret = RibbonElementLocation.FILING;
        break;
      case KEYCHANGE:
        ret = RibbonElementLocation.KEYCHANGE;
        break;
      case RECORD:
        ret = RibbonElementLocation.RECORD;
        break;
      // The names differ between sides: client WORKBASKET maps to server WORKITEMSLIST, and the
      // reverse map undoes this.
      case WORKBASKET:
        ret = RibbonElementLocation.WORKITEMSLIST;
        break;
      case WORKBASKET_SETTINGS:
        ret = RibbonElementLocation.WORKBASKET_SETTINGS;
        break;
      case WORKFLOW_SEARCH:
        ret = RibbonElementLocation.WORKFLOW_SEARCH;
        break;
      case WORKITEM:
        ret = RibbonElementLocation.WORKITEM;
        break;
      case NOTIFICATION_SEARCH:
        ret = RibbonElementLocation.NOTIFICATION_SEARCH;
        break;
      case CHANGE_DOC_CLASS:
        ret = RibbonElementLocation.CHANGE_DOC_CLASS;
        break;
      case TASK:
        ret = RibbonElementLocation.TASK;
        break;
      case TASK_REFINEMENT:
        ret = RibbonElementLocation.TASK_REFINEMENT;
        break;
      case REPLACE_CONTENT:
        ret = RibbonElementLocation.REPLACE_CONTENT;
        break;
      case SUBTASKS:
        ret = RibbonElementLocation.SUBTASKS;
      // Any location without a case keeps ALL.
      default:
        break;
    }
    
    return ret;
  }
  
  /**
   * Transform the server menu location into the client location for use with the navigation extension API.
   * @param serverLocation The location to move.
   * @return The corresponding location on the client side. ALL is default location.
   */
  public static CubeMenuElementLocation mapServerToClientMenuLocation(RibbonElementLocation serverLocation)
  {
    CubeMenuElementLocation ret = CubeMenuElementLocation.ALL;
    // Throws NullPointerException on a null location, which also aborts getChangedRibbonElements.
    switch(serverLocation)
    {
      case ALL:
        ret =  CubeMenuElementLocation.ALL;
        break;
      case DMS_RESULT:
        ret = CubeMenuElementLocation.DMS_RESULT;
        break;
      case DMS_SEARCH:
        ret = CubeMenuElementLocation.DMS_SEARCH;
        break;
      case DOCUMENT:
        ret = CubeMenuElementLocation.DOCUMENT;
        break;
      case FAVORITES:
        ret = CubeMenuElementLocation.FAVORITES;
        break;
      case FILING:
        ret = CubeMenuElementLocation.FILING;
        break;
      case KEYCHANGE:
        ret = CubeMenuElementLocation.KEYCHANGE;
        break;
      case RECORD:
        ret = CubeMenuElementLocation.RECORD;
        break;
      // Server WORKITEMSLIST becomes client WORKBASKET, mirroring mapClientToServerMenuLocation.
      case WORKITEMSLIST:
        ret = CubeMenuElementLocation.WORKBASKET;
        break;
      case WORKBASKET_SETTINGS:
        ret = CubeMenuElementLocation.WORKBASKET_SETTINGS;
        break;
      case WORKFLOW_SEARCH:
        ret = CubeMenuElementLocation.WORKFLOW_SEARCH;
        break;
      case WORKITEM:
        ret = CubeMenuElementLocation.WORKITEM;
        break;
      case NOTIFICATION_SEARCH:
        ret = CubeMenuElementLocation.NOTIFICATION_SEARCH;
        break;
      case CHANGE_DOC_CLASS:
        ret = CubeMenuElementLocation.CHANGE_DOC_CLASS;
        break;
      case TASK:
        ret = CubeMenuElementLocation.TASK;
        break;
      case TASK_REFINEMENT:
        ret = CubeMenuElementLocation.TASK_REFINEMENT;
        break;
      case REPLACE_CONTENT:
        ret = CubeMenuElementLocation.REPLACE_CONTENT;
        break;
      case SUBTASKS:
        ret = CubeMenuElementLocation.SUBTASKS;
      // Unlisted server locations fall back to ALL, widening where the element is shown.
      default:
        break;
    }
    
    return ret;
  }
}
