/*
 * Navigation variant that always uses a compact tab renderer and runs a subclass-defined resize
 * after each tab is added. clearAndAddNavigationTab clears through clearAllSmart in a basic full
 * layout. Otherwise it empties the renderer, the navigation space and the sinks before adding the
 * given tab.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;

import java.util.ArrayList;

public abstract class NavigationInline extends Navigation {
   public NavigationInline(MainEntryPoint instance) {
      super(instance);
   }

   protected void initTabRendererAndMore(MainEntryPoint instance, boolean isRibbonEnabled, boolean doTabRendering) {
      // Always the compact renderer without the second option; the isRibbonEnabled and
      // doTabRendering arguments are ignored.
      this.tabRenderer = new NavigationRenderer.CompactNavigationRenderer(this, false);
   }

   public void clearAndAddNavigationTab(NavigationTabInfo navInfo) {
      if(this.parent.hasBasicFullLayout()) {
         this.clearAllSmart();
      } else {
         this.tabRenderer.clear();
         // Sinks get a new empty list instead of being cleared in place.
         this.navigationspace.clear();
         this.sinks = new ArrayList();
      }

      this.addNavigationTab(navInfo, true);
   }

   /**
    * The custom resize runs only after the base class has added the tab.
    */
   protected void addNavigationTabInner(NavigationTabInfo navInfo) {
      super.addNavigationTabInner(navInfo);
      this.executeCustomResize();
   }

   /**
    * Tab panel visibility is updated only for a compact renderer; other renderer types are left
    * alone.
    */
   public void updateTabPanelVisibilty() {
      if(this.tabRenderer instanceof NavigationRenderer.CompactNavigationRenderer) {
         ((NavigationRenderer.CompactNavigationRenderer)this.tabRenderer).updateTabPanelVisibilty();
      }

   }

   protected abstract void executeCustomResize();
}
