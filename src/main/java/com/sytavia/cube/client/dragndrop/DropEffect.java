/*
 * Drop effects with their lowercase string values, stored in DragItemInfo under the drop-action
 * key.
 */
package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum DropEffect implements IsCubeSerializable {
  NONE ("none"),
  MOVE ("move"),
  COPY ("copy"),
  LINK ("link");
  
  private String effect;
  
  
  private DropEffect(String effect) {
    this.effect = effect;
  }
  
  public String getValue () {
    return effect;
  }
  
  
  /**
   * Case-sensitive match: "copy" gives COPY, but "Copy", null or unknown text give NONE.
   */
  public static DropEffect fromValue (String effect) {
    
    for (DropEffect dropEffect : DropEffect.values()) {
      if (dropEffect.getValue().equals(effect)) {
        return dropEffect;
      }      
    }

    return NONE;
  }

  
}
