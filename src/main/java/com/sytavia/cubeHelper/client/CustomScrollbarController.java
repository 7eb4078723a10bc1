package com.sytavia.cubeHelper.client;

import com.google.gwt.dom.client.Element;

public class CustomScrollbarController
{
  private CustomScrollbarController( )
  {
  }

  /**
   * Add custom scrollbar to an Element. The scroll events have to be fired by the container.
   *
   * @param element
   * @param hasCustomScrollbarEvent
   */
  public static void add( Element element, HasCustomScrollbarEvent hasCustomScrollbarEvent )
  {
    // Marks the element before the script initialises it. The same attribute is removed again by
    // destoy.
    element.setAttribute( "data-scollbar", "init" );

    init( element, hasCustomScrollbarEvent );
  }

  private native static void init( Element element, HasCustomScrollbarEvent hasCustomScrollbarEvent )
  /*-{
    if ($wnd && $wnd.scrollbarController) {

      var scrollbarOptions = {
        fireScrollevent:true,
        fireScrolleventCallback:function($this){
          hasCustomScrollbarEvent.@com.sytavia.cubeHelper.client.CustomScrollbarController.HasCustomScrollbarEvent::fireScrollEvents()();
        }
      };
      $wnd.scrollbarController.initScroller({$destination:$(element), options:scrollbarOptions});
    }
    else {
      console.log("[Custom Scrollbar] can not set custom scrollbar. Scroller.js un the custScollbarController.js not here")
     }
  }-*/;

  private native static void destoy( Element element )
  /*-{
    if ($wnd && $wnd.scrollbarController) {
      element.removeAttribute("data-scollbar");
      $wnd.scrollbarController.scrollers[element].destroy();
    }
  }-*/;

  /**
   * Removes a custom scrollbar
   *
   * @param element
   *          the element to which the custom scrollbar will be removed
   */
  public static void remove( Element element )
  {
    destoy( element );
  }

  public interface HasCustomScrollbarEvent
  {
    void fireScrollEvents( );
  }
}
