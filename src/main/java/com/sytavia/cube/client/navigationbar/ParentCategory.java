/*
 * Holds no state of its own; an empty type that is serializable through IsCubeSerializable.
 */
package com.sytavia.cube.client.navigationbar;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ParentCategory implements IsCubeSerializable {

  private static final long serialVersionUID = -424172777372476674L;

  public ParentCategory() {

  }

}
