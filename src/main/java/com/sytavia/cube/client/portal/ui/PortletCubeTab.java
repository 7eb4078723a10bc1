/*
 * Wraps a given widget as a CubeTab whose tab info uses a fixed name, type 0 and a fixed id.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;

public class PortletCubeTab extends CubeTab {


  String name = "Testowy CubeTab";
  int type = 0;
  String id = "testowe id";

  
  /**
   * Field initializers run in declaration order, so name and type are already set here.
   */
  NavigationTabInfo toolbarInfo = new NavigationTabInfoTest(name, "przykladowy opis", type);

  public PortletCubeTab(Widget widget){
    initWidget(widget);

  }
  
  @Override
  public CubeTabInfo getTabInfo() {
    
    return CubeTabInfo.create(name, type, id, toolbarInfo);
  }

}
