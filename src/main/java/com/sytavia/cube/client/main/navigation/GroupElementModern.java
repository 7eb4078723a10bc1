/*
 * Extends the ribbon group element so that opening its panel in vertical alignment mode also lays
 * a background overlay over the root panel, and a mouse-down on that overlay closes the panel
 * again. setPanelVisible is the single path for showing and hiding: it drops any earlier overlay
 * handler, adds or removes the overlay, then hands the visibility change to the superclass. The
 * registration field ties the overlay's mouse-down handler to later calls, so this class keeps at
 * most one such handler registered. The keepVisible and hasDelayedContent flags are only stored
 * and exposed here.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.ribbon.client.GroupElementModernBasic;

public abstract class GroupElementModern extends GroupElementModernBasic {
   /**
    * Handle of the mouse-down handler on the current overlay; null while none is registered.
    */
   private HandlerRegistration registration;
   /**
    * Starts as true; GroupElementModernConsistent sets it to false in its constructor.
    */
   protected boolean keepVisible = true;
   private boolean hasDelayedContent;

   public GroupElementModern(AbstractImagePrototype image, String text, String menuId, String baseLocalizationKey) {
      this(image, text, menuId, baseLocalizationKey, AlignmentMode.VERTICAL);
   }

   /**
    * Same as the four-argument constructor with vertical alignment, then stores the flag; the
    * other constructors leave it false.
    */
   public GroupElementModern(AbstractImagePrototype image, String text, String menuId, String baseLocalizationKey, boolean hasDelayedContent) {
      this(image, text, menuId, baseLocalizationKey, AlignmentMode.VERTICAL);
      this.hasDelayedContent = hasDelayedContent;
   }

   public GroupElementModern(AbstractImagePrototype image, String text, String menuId, String baseLocalizationKey, AlignmentMode alignmentMode) {
      super(image, text, menuId, baseLocalizationKey, alignmentMode);
   }

   /**
    * Safe to call repeatedly: the handler is removed once and the field is nulled, so a second
    * call does nothing.
    */
   private void removeHandler() {
      if(this.registration != null) {
         this.registration.removeHandler();
         this.registration = null;
      }

   }

   /**
    * The old handler is removed first, so reopening never stacks a second overlay handler; the
    * overlay is then added or removed before the superclass changes the panel itself.
    */
   protected void setPanelVisible(boolean visible) {
      this.removeHandler();
      this.handleBackgroundOverlay(visible);
      super.setPanelVisible(visible);
   }

   private void handleBackgroundOverlay(boolean visible) {
      // In horizontal mode no overlay is added or removed.
      if(this.isHorizontalAlignmentMode()) {
         return;
      }

      BackgroundOverlay overlay;
      if(visible) {
         // addOverlay may return null, and then no style or handler is attached, so a click
         // outside cannot close the panel.
         overlay = BackgroundOverlay.addOverlay(RootPanel.get(), this);
         if(overlay != null) {
            overlay.addStyleName("ribbon-element-expand-overlay");
            this.addDomHandlerToOverlay(overlay);
         }
      } else {
         BackgroundOverlay.removeOverlay(RootPanel.get(), this);
      }
   }

   private void addDomHandlerToOverlay(BackgroundOverlay overlay) {
      // Closing from the overlay goes through setPanelVisible(false), which calls removeHandler
      // again and takes the overlay off the root panel.
      this.registration = overlay.addDomHandler((MouseDownHandler) (event) -> {
         this.removeHandler();
         this.setPanelVisible(false);
      }, MouseDownEvent.getType());
   }

   protected String getSecondText(String secondText) {
      // An empty second text is replaced by a single space before the superclass sees it; a null
      // argument fails on isEmpty.
      return super.getSecondText(secondText.isEmpty()?" ":secondText);
   }

   public boolean isKeepVisible() {
      return this.keepVisible;
   }

   public void setKeepVisible(boolean keepVisible) {
      this.keepVisible = keepVisible;
   }

   public boolean hasDelayedContent() {
      return this.hasDelayedContent;
   }

   public void setHasDelayedContent(boolean hasDelayedContent) {
      this.hasDelayedContent = hasDelayedContent;
   }

   public interface SimpleExecuteHandler {
      void execute();
   }
}
