/*
 * A group element variant that turns keepVisible off and reacts to clicks with nothing.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class GroupElementModernConsistent extends GroupElementModern {
   public GroupElementModernConsistent(AbstractImagePrototype image, String text, String menuId, String expandMenuId) {
      super(image, text, menuId, expandMenuId);
      // Overrides the default of true that GroupElementModern sets.
      this.keepVisible = false;
   }

   public void onClick() {
   }
}
