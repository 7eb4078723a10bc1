/*
 * NavigationTabInfo whose createInstance returns the NavigationIconsTest in its public field, so
 * every call yields that same object until the field is reassigned.
 */
package com.sytavia.cube.client.portal.ui;

import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;

class NavigationTabInfoTest extends NavigationTabInfo {
  public NavigationIcons navigationIcons = new NavigationIconsTest();
  
  public NavigationTabInfoTest(String name, String description, int type){
    super(name, description, type);
  }
  
  @Override
  public NavigationIcons createInstance(){
    return navigationIcons;
  }
}
