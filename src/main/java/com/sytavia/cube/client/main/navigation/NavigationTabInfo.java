package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * This abstract class stores the information of a navigation tab of the
 * {@link Navigation}. All tab instances should extend this class because the
 * information delivered are used in several tasks. It is used within the
 * navigationbar to show the tab and its description. Also it is used by the
 * scripting functionality.
 */
public abstract class NavigationTabInfo {
  protected NavigationIcons instance;
  private String            name;
  private String            description;
  private int               type          = 0;
  private String            ribbonElementId    = null;
  private ICubeRibbonElement.CubeMenuElementLocation ribbonType = null;
  private String		        guidResourceId	= null;

  
  /**
   * @param name the name of the tab, used only if no changed ribbon element
   *        has set it
   * @param alternateName the description of the tab
   * @param type
   */
  public NavigationTabInfo(String name, String alternateName, int type ) {
  	// Without explicit ribbon data the location defaults to ALL and there is no ribbon element id
  	// or resource id.
  	this( name, alternateName, type, ICubeRibbonElement.CubeMenuElementLocation.ALL, null );
  }


  /**
   * @param name the name of the tab, used only if no changed ribbon element
   *        has set it
   * @param alternateName the description of the tab
   * @param type
   * @param ribbonType
   * @param guiDResourceId
   */
  public NavigationTabInfo(String name, String alternateName, int type, ICubeRibbonElement.CubeMenuElementLocation  ribbonType, String guiDResourceId) {
  	this( name, alternateName, type, null, ribbonType, guiDResourceId );
  }


  /**
   * @param name the name of the tab, used only if no changed ribbon element
   *        has set it
   * @param alternateName the description of the tab
   * @param type
   * @param ribbonElementId
   * @param ribbonType
   */
  public NavigationTabInfo(String name, String alternateName, int type, String ribbonElementId, ICubeRibbonElement.CubeMenuElementLocation  ribbonType ) {
  	this( name, alternateName, type, ribbonElementId, ribbonType, null );
  }


  /**
   * @param name the name of the tab, used only if no changed ribbon element
   *        has set it
   * @param alternateName the description of the tab
   * @param type
   * @param ribbonElementId
   * @param ribbonType
   * @param guiDResourceId
   */
  public NavigationTabInfo(String name, String alternateName, int type, String ribbonElementId, ICubeRibbonElement.CubeMenuElementLocation  ribbonType, String guiDResourceId) {
    // Scripting data is set before the plain name, because it may already set a changed ribbon
    // name; the constructor name is then only used when no name was set.
    setScriptingData(ribbonElementId, ribbonType);
    this.description = alternateName;
    this.type = type;
    this.guidResourceId = guiDResourceId;
    if (getName() == null) { // name not set by a changed ribbon element
      setName(name);
    }
  }

  /**
   * This method should be used to set the important information for tab scripting.
   * 
   * @param ribbonElementId 
   * @param type 
   */
  public void setScriptingData( String ribbonElementId, ICubeRibbonElement.CubeMenuElementLocation type ) {
    this.ribbonElementId = ribbonElementId;
    this.ribbonType = type;
    
    // Outside the portal a changed ribbon element can override the tab name
    if (!MainEntryPoint.get().isPortal()) {
      ICubeRibbonElement newName = NavigationIcons.fetchRibbonElement(ribbonElementId, MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements(), type);
      
      if (newName != null && newName.getText() != null && !newName.getText().isEmpty() && MainEntryPoint.get().hasMainNavigation()) {
        setName(newName.getText());
      }
    }
  }

  

  /**
   * Creates the instance of this navigation tab.
   */
  public abstract NavigationIcons createInstance();


  /**
   * Returns a descriptive text for the tab.
   */
  public String getDescription() {
    return description;
  }


  /**
   * @return the ui visual representation (embedded in the tab)
   */
  public NavigationIcons getInstance() {
    // The instance is created lazily on first use and reused later; it is never reset to null
    // here.
    if (instance == null) {
      instance = createInstance();
    }
    return instance;
  }


  /**
   * @return the unique name of the navigation tab
   */
  public String getName() {
    return name;
  }


  /**
   * Sets a new name.
   * 
   * @param name the name to be set. Should be a unique name.
   */
  public void setName(String name) {
    this.name = name;
  }


  public boolean isSpecial() {
    // A tab counts as special only when its description is exactly "special", with case taken into
    // account.
    return description != null && "special".compareTo(description) == 0;
  }


  /**
   * @return the type of the tab
   */
  public int getType() {
    return type;
  }


  public void setType(int type) {
    this.type = type;
  }


  /**
   * This method should be called to trigger the reload internet data on reuse
   * of the instance.
   */
  public void refresh() {
    if (getInstance() != null) {
      getInstance().refresh();
    }
  }


  /**
   * This method should be called to inform the {@link NavigationIcons} that it has been selected
   */
  public void onSelect( Event event ) {
    // Focus moves to the first form element only for clicks; other events and a null event only
    // run the hook.
    if (event != null && Event.ONCLICK == event.getTypeInt() && getInstance() != null ) {
      CubeDOM.setFocusToFirstFormElement( getInstance().getElement() );
    }
    
    onSelect();
  }

  
  /**
   * Empty hook for subclasses; it runs after any focus handling.
   */
  public void onSelect() {
    // Implementation should overwrite this method
  }

  public ICubeRibbonElement.CubeMenuElementLocation getRibbonType() {
    return ribbonType;
  }


  public String getRibbonElementId() {
    return ribbonElementId;
  }

  public String getGUIDResourceId() {
	return guidResourceId;
  }

  public void setGUIDResourceId( String guidResourceId ) {
	this.guidResourceId = guidResourceId;
  }
}
