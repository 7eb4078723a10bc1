package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Is a simple widget used to display a transparent overlay on a panel.
 * The class uses a CSS class = "backgroundoverlay" for its decoration.
 * The panel in which you add the BackgroundOverlay widget must have position
 * relative attached.
 * </p>
 * <p>
 * There is also a transparent iframe behind - to fix a bug in Internet Explorer PDF overlay.
 * It's important, that the target panel has "position: relative" styling, because else -> IE won't
 * display the iframe behind.
 * </p>
 */
public class BackgroundOverlay extends Widget {

  /**
   * FADE adds the "-fade" style; TRANSPARENT keeps only the base style.
   */
  public static enum BackgroundOverlayColorMode {
    FADE, TRANSPARENT
  }

  private static final String STYLE_TAG = "backgroundoverlay";

  //#######################################################################
  // members

  private Widget referencedWidget = null;

  //#######################################################################
  public static void attachBehindFrameToFixIEPDFOverlayIssue( Element parent, boolean setParentClass ){

    // fix IE bug, which pulls the PDF above any simple div => so an iframe is needed
    // to fix that and at least get a transparent background in target styles
    if (BrowserHelper.isIE()) {
      // Only in Internet Explorer is an empty iframe put behind the content, so a PDF plugin does
      // not draw above plain div overlays.
      Element e = DOM.createIFrame();
      e.setAttribute("src", "javascript:''");
      e.setAttribute("scrolling", "no");
      e.setAttribute("frameBorder", "0");
      e.addClassName("behind-frame");
      // Inserted as first child so it sits under the parent's other content.
      parent.insertFirst(e);
      if(setParentClass == true){
        parent.addClassName("behind-frame-outer");
      }
    }
  }


  /**
   * referencedWidget is the key used by getOverlay, so one panel can hold one overlay per
   * reference widget, plus one with no reference.
   */
  public BackgroundOverlay( Widget referencedWidget ){

    // set element
    Element elem = Document.get().createDivElement();
    this.setElement(elem);
    this.setDefaultStyle();
    this.referencedWidget = referencedWidget;
  }
  
  //#######################################################################

  private void setDefaultStyle(){
    this.setStyleName(BackgroundOverlay.STYLE_TAG);
  }

  //#######################################################################

  public void setColorMode( BackgroundOverlayColorMode mode ){

    // Resets to the base style first, so an earlier fade is removed when the mode changes.
    this.setDefaultStyle();

    // null or transparant -> we do nothing...
    if (mode == null || mode == BackgroundOverlayColorMode.TRANSPARENT) {
      return;
    }

    // Fade is added in a deferred command, after the browser has rendered the base style, which
    // lets a CSS transition run.
    Scheduler.get().scheduleDeferred(
        () -> {
          if (mode == BackgroundOverlayColorMode.FADE) {
            addStyleName(STYLE_TAG + "-fade");
          }
        }
    );
  }

  //#######################################################################
  // static factories
  //#######################################################################
  // remove

  public static void removeOverlay( ComplexPanel targetPanel ){
    BackgroundOverlay.removeOverlay(targetPanel, null);
  }

  public static void removeOverlay( ComplexPanel targetPanel, Widget referenceWidget ){
    BackgroundOverlay overlay = BackgroundOverlay.getOverlay(targetPanel, referenceWidget);
    if( overlay != null ){
      overlay.hide();
    }
  }

  //#######################################################################
  // add

  public static BackgroundOverlay addOverlay( ComplexPanel targetPanel ){
    return BackgroundOverlay.addOverlay(targetPanel, null);
  }

  /**
   * Reuses an overlay already present for the same reference, so repeated calls never stack
   * overlays.
   */
  public static BackgroundOverlay addOverlay( ComplexPanel targetPanel, Widget referenceWidget ){
    BackgroundOverlay overlay = BackgroundOverlay.getOverlay(targetPanel, referenceWidget);
    if( overlay == null ){
      overlay = new BackgroundOverlay(referenceWidget);
      targetPanel.add(overlay);
    }
    return overlay;
  }

  //#######################################################################

  public static BackgroundOverlay getOverlay( ComplexPanel targetPanel ){
    return BackgroundOverlay.getOverlay(targetPanel, null);
  }

  public static BackgroundOverlay getOverlay( ComplexPanel targetPanel, Widget referenceWidget ){

    BackgroundOverlay overlay = null;

    int cnt = targetPanel.getWidgetCount();
    for( int i=0;i<cnt;i++ ){
      Widget w = targetPanel.getWidget(i);
      if( w instanceof BackgroundOverlay ){
        BackgroundOverlay bo = (BackgroundOverlay)w;
        // A null reference matches only overlays created without one; otherwise the match uses
        // equals.
        if( (referenceWidget == null && bo.referencedWidget == null)
            || ( referenceWidget != null && referenceWidget.equals( bo.referencedWidget ) ) ){
          overlay = (BackgroundOverlay)w;
          break;
        }
      }
    }
    return overlay;
  }

  //#######################################################################
  // Overlay Listeners
  //#######################################################################
  // event - Label

  public static interface OverlayEventListener {

    public void changed(BackgroundOverlay overlay);
  }

  //#######################################################################
  // event - Implementation

  private static Set<OverlayEventListener> observers = null;


  /**
   * The set is created on first registration; adding the same listener twice keeps one entry.
   */
  public static void addOverlayListener(OverlayEventListener observer) {
    if (BackgroundOverlay.observers == null) {
      BackgroundOverlay.observers = new HashSet<>();
    }
    BackgroundOverlay.observers.add(observer);
  }

  public static void removeOverlayListener(OverlayEventListener observer) {
    if (BackgroundOverlay.observers != null) {
      BackgroundOverlay.observers.remove(observer);
    }
  }

  //#######################################################################
  // notify

  public static void notifyObservers( final BackgroundOverlay overlay ){
    // Runs at the end of the current event loop, so listeners see the finished attach or detach.
    // Returning false stops the command from repeating.
    Scheduler.get().scheduleFinally(
        () -> {
          if (BackgroundOverlay.observers != null) {
            for (OverlayEventListener observer : BackgroundOverlay.observers) {
              observer.changed(overlay);
            }
          }
          // fire only once / break looping...
          return false;
        }
    );
  }
  
  //#######################################################################
  // static function to check if this widget or a parent IS in a background overlay context
  
  public static boolean isBehindOverlay(Widget checkWidget){
    
    String selector = "." + STYLE_TAG;
    
    // No overlay on the page means nothing can be behind one.
    JQueryObject bgoverlays = JQueryObject.$(selector);
    if( bgoverlays.size() == 0 ){
      return false;
    }
    
    // Climbs to the ancestor that sits next to the overlays, since z-index is compared only among
    // siblings.
    Element e = BackgroundOverlay.getParentThatIsSiblingOf(checkWidget.getElement(), selector);
    
    return e != null 
        ? BackgroundOverlay.isBehindByZIndex( e, bgoverlays )
        : false;
  }
  
  /**
   * Behind means a strictly higher z-index on any overlay, or an overlay with the same z-index
   * placed later among the siblings. For example, element z-index 5 and overlay 5 after it gives
   * true; overlay 5 before it gives false.
   */
  private static boolean isBehindByZIndex( Element checkElement, JQueryObject bgoverlaysQuery ){
    
    int checkElement_zindex = BackgroundOverlay.getZIndex(checkElement);
    
    boolean isBehind = false;
    Set<Element> sameLevelOverlays = new HashSet<>();
    
    // loop all overlays to search for one with a higher or equal zIndex
    for( int i=0;i<bgoverlaysQuery.size();i++ ){

      Element overlay = bgoverlaysQuery.get(i);
      int zindex = BackgroundOverlay.getZIndex(overlay);
      
      if( checkElement_zindex < zindex ){
        isBehind = true;
        break;
      }else if( checkElement_zindex == zindex ){
        sameLevelOverlays.add(overlay);
      }
    }
    
    // if we have no BIGGER overlays -> check overlays with same zIndex for the overlay AFTER this check element...
    if( isBehind == false ){
      
      // At equal z-index, the later sibling paints on top, so only the siblings that follow are
      // searched.
      Element iter = checkElement.getNextSiblingElement();
      while( iter != null ){
        if( sameLevelOverlays.contains(iter) ){
          isBehind = true;
          break;
        }
        iter = iter.getNextSiblingElement();
      }
    }
    
    return isBehind;
  }
  
  //#######################################################################
  
  private static int getZIndex(Element check){
    // "auto" (no z-index of its own, e.g. a portlet's panel beside its loading overlay) paints at level 0
    String zindex = CubeDOM.getStyleProperty( check, "z-index" );
    return "auto".equals(zindex) ? 0 : Integer.parseInt(zindex);
  }
  
  //#######################################################################
  /**
   * 
   * Iteration helper to find the ancestor (or the element itself) of the check element, which is 
   * a SIBLING of the overlay div.
   * 
   * @param checkElement - whose root should be returned?
   * @param selectorToSearch - selector of the overlay elements
   * @return null when error appears otherwise the found root element
   */
  private static Element getParentThatIsSiblingOf( Element checkElement, String selectorToSearch ){

    Element e = checkElement;

    JQueryObject result = JQueryObject.$(selectorToSearch);
    if( result.size() == 0 ){
      return null;
    }

    // Only the first overlay's parent is used; overlays under other parents are not walked.
    Element firstOverlay = result.get(0);

    Element overlayParent = firstOverlay.getParentElement();

    if( checkElement == overlayParent ){
      return e;
    }

    Element previous = e;
    while( (e = e.getParentElement()) != null ){
      if( e == overlayParent ){
        return previous;
      }
      previous = e;
    }

    return null;
  }
  
  //#######################################################################

  @Override
  protected void onAttach(){
    super.onAttach();
    // notify listeners of the attachment...
    BackgroundOverlay.notifyObservers(this);
  }

  //#######################################################################
  
  public void hide(){
    // Removing it from the parent detaches it, which triggers onDetach and the notification.
    this.removeFromParent();
  }

  @Override
  protected void onDetach(){
    super.onDetach();
    // notify listeners of detachment
    BackgroundOverlay.notifyObservers(this);
  }
}
