package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Set of effects the drag source permits; the string values are the serialized form. The combined
 * values let a source offer several effects at once.
 */
public enum EffectAllowed implements IsCubeSerializable {
  NONE ("none"),
  MOVE ("move"),
  COPY ("copy"),
  LINK ("link"),
  COPY_LINK ("copyLink"),                                 // copy or link allowed
  COPY_MOVE_SAME ("copyMoveSame"),                        // copy or move within the same list allowed
  COPY_MOVE_OTHER ("copyMoveOther"),                      // copy or move within an other list allowed
  COPY_MOVE_SAME_AND_OTHER ("copyMoveSameAndOther"),      // copy or move within the same or an other list allowed
  LINK_MOVE ("linkMove"),                                 // link or move allowed
  ALL ("all");                                            // copy, link or move allowed
  
  private String effect;
  
  
  private EffectAllowed(String effect) {
    this.effect = effect;
  }
  
  public String getValue () {
    return effect;
  }
  
  
  /**
   * Unknown or null strings map to NONE, so nothing is permitted by default.
   */
  public static EffectAllowed fromValue (String effect) {
    
    for (EffectAllowed dropEffect : EffectAllowed.values()) {
      if (dropEffect.getValue().equals(effect)) {
        return dropEffect;
      }      
    }

    return NONE;
  }

}
