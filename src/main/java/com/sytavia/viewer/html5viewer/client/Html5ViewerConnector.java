/*
 * Exposes the viewer to JavaScript through JsInterop. Scripts assign callbacks to the four public
 * properties and call the other public methods, while Java code raises events through the
 * JsIgnore'd internal methods. Each internal event method returns the registered callback's
 * boolean, or logs its arguments to the console and returns true when no callback is set. Viewer
 * queries and commands delegate to the IViewer held in InternalConnetorMembers, which also keeps
 * the selection-mode flag, image and tooltip. Page numbers are one-based for scripts and
 * zero-based inside the viewer.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.Console;
import com.sytavia.viewer.html5viewer.client.api.IViewer;

import jsinterop.annotations.JsFunction;
import jsinterop.annotations.JsIgnore;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

/**
 * Connector Class as Bridge between Javascript Interface of the viewer and the Internal Class
 *
 */

@JsType
public class Html5ViewerConnector {

   /**
    * Holds the viewer reference and the selection-mode state; scripts reach them only through the
    * connector's own methods.
    */
   @JsIgnore
   private InternalConnetorMembers members = new InternalConnetorMembers();

   /**
    * Javascript Functional Interface for Custom Event Listener
    *
    */
   @JsFunction
   public interface DoubleClickEvent {
      public boolean onDoubleClick(int pageX, int pageY, NativeEvent event);
   }

   /**
    * Javascript Functional Interface for Custom Event Listener
    *
    */

   @JsFunction
   public interface ClickEvent {
      public boolean onClick(int x, int y, NativeEvent event);
   }

   /**
    * Javascript Functional Interface for Custom Event Listener
    *
    */
   @JsFunction
   public interface SelectEvent {
      public boolean onSelect(int minX, int minY, int maxX, int maxY, NativeEvent event);
   }

   /**
    * Javascript Functional Interface for Custom Event Listener
    *
    */
   @JsFunction
   public interface PageLoadedEvent {
      public boolean onPageLoaded(int newPageNo);
   }

   /**
    * Each callback property stays null until a script assigns a function; while it is null, the
    * matching internal method only logs.
    */
   @JsProperty
   public DoubleClickEvent onDoubleClick = null;

   @JsProperty
   public ClickEvent onClick = null;

   @JsProperty
   public SelectEvent onSelect = null;

   @JsProperty
   public PageLoadedEvent onPageLoaded = null;

   public boolean isSelectionModeActive() {
      return getInternal().isSelectionModeActive();
   }

   /**
    * Stored in the inner members object, which also asks the viewer to refresh its selection mode
    * once a viewer is set.
    */
   public void setSelectionModeActive(boolean selectionModeActive) {
      getInternal().setSelectionModeActive(selectionModeActive);
   }

   @JsIgnore
   public boolean onDoubleClickInternal(int x, int y, NativeEvent event) {
      if (onDoubleClick != null) {
         return onDoubleClick.onDoubleClick(x, y, event);
      }
      else {
         Console.log("Methode: onCustomDoubleClickEvent" + " x:" + x + " y:" + y + " event: " + event);
      }
      return true;
   }

   @JsIgnore
   public boolean onClickInternal(int x, int y, NativeEvent event) {
      if (onClick != null) {
         return onClick.onClick(x, y, event);
      }
      else {
         Console.log("Methode: onCustomClickEvent" + " x:" + x + " y:" + y + " event: " + event);
      }
      return true;
   }

   @JsIgnore
   public boolean onSelectInternal(int minX, int minY, int maxX, int maxY, NativeEvent event) {
      if (onSelect != null) {
         return onSelect.onSelect(minX, minY, maxX, maxY, event);
      }
      else {
         Console.log("Methode: onCustomSelectEvent" + " minX:" + minX + " minY:" + minY + " maxX:" + maxX + " maxY" + maxY + " event: " + event);
      }
      return true;
   }

   @JsIgnore
   public boolean onPageLoadedInternal(int newPageNo) {
      // The viewer reports zero-based pages; the script receives them one-based, so internal page
      // 0 arrives as 1.
      newPageNo += 1;
      if (onPageLoaded != null) {
         return onPageLoaded.onPageLoaded(newPageNo);
      }
      else {
         Console.log("Methode: onCustomPageChangedEvent" + " newPageNo:" + newPageNo);
      }
      return true;
   }

   /**
    * This and the other viewer-delegating methods need setViewer to have been called on the
    * internal members; with no viewer the call throws a NullPointerException.
    */
   public Element getCanvasOverlay() {
      Console.log("Methode: getCanvasOverlay");
      return members.getViewer().getCanvasOverlay();
   }

   public void showPage(int pageNo) {

      Console.log("Methode: showPage" + " page:" + pageNo);
      // Scripts pass one-based pages, so showPage(1) asks the viewer for page 0.
      pageNo -= 1;
      this.members.getViewer().showPage(pageNo);
   }

   public int getCurrentDPI() {
      return this.members.getViewer().getCurrentDPI();
   }

   public int getOriginalDPI() {
      return this.members.getViewer().getOriginalDPI();
   }

   public int getPageRotation() {
      return this.members.getViewer().getPageRotation();
   }

   public int getViewerRotation() {
      return this.members.getViewer().getViewerRotation();
   }

   public int getCurrentPage() {
      return this.members.getViewer().getCurrentPage();
   }

   public String getSelectionModeImage() {
      return this.members.getSelectionModeImage();
   }

   public String getSelectionModeTooltip() {
      return this.members.getSelectionModeTooltip();
   }

   public void setSelectionModeImage(String image) {
      this.members.setSelectionModeImage(image);
   }

   public void setSelectionModeTooltip(String tooltip) {
      this.members.setSelectionModeTooltip(tooltip);
   }

   @JsIgnore
   public InternalConnetorMembers getInternal() {
      return this.members;
   }

   /**
    * Non-static inner class, so each instance belongs to one connector. Its setters keep their
    * values and notify the viewer through updateSelectionMode only when a viewer is set, so they
    * may be called before setViewer.
    */
   public class InternalConnetorMembers {

      @JsIgnore
      IViewer viewer = null;

      private boolean selectionModeActive = false;

      private String imagePath = null;

      private String tooltip = null;

      @JsIgnore
      public IViewer getViewer() {
         return viewer;
      }

      @JsIgnore
      public void setViewer(final IViewer viewer) {
         this.viewer = viewer;
      }

      public boolean isSelectionModeActive() {
         return selectionModeActive;
      }

      public void setSelectionModeActive(boolean selectionModeActive) {
         this.selectionModeActive = selectionModeActive;
         // The check goes through the enclosing connector's members field, so updateSelectionMode
         // runs only once that connector has a viewer.
         if (members.getViewer() != null) {
            members.getViewer().updateSelectionMode();
         }
      }

      public void setSelectionModeImage(String imagePath) {
         this.imagePath = imagePath;
         if (members.getViewer() != null) {
            members.getViewer().updateSelectionMode();
         }
      }

      public void setSelectionModeTooltip(String tooltip) {
         this.tooltip = tooltip;
         if (members.getViewer() != null) {
            members.getViewer().updateSelectionMode();
         }
      }

      public String getSelectionModeTooltip() {
         return tooltip;
      }

      public String getSelectionModeImage() {
         return imagePath;
      }
   }

}
