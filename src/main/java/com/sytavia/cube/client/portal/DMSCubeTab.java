/*
 * CubeTab whose tab info is built from empty text, the fixed number 999 and null.
 */
package com.sytavia.cube.client.portal;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;

public class DMSCubeTab extends CubeTab {

  @Override
  public CubeTabInfo getTabInfo() {
    return CubeTabInfo.create("", 999, String.valueOf(""), null);
  }

}
