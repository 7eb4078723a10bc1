package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Widget;

/**
 * Provides access to the style properties that actually applied for an element.
 *
 */
public class ComputedStyle
{
  /**
   * A replacement for window.getComputedStyle.
   * <p>
   * For Internet Explorer and Opera versions less than 9.5 the currentStyle property is
   * used. This provides cascading and dimensions (eg px), but not inheritance (eg values
   * of auto and inherit are not reported).
   * </p>
   *
   * @param elem
   *          The DOM node
   * @return The computed style.
   */
  private static native JavaScriptObject getComputedStyle( Element elem )
  /*-{
    if ('getComputedStyle' in $wnd) {
      //So-called W3C standard appraoch. Everyone else does this...
      return $wnd.getComputedStyle(elem, "") ;
    }
    if ("currentStyle" in elem) {
      //Used by Internet Explorer and Opera version less than 9.5
      return elem.currentStyle;
    }
    if ("style" in elem) {
      //If not returned yet, use Firefox version less than 3.5 this gives the inline style, not the computed style.
      return elem.style;
    }
    //Otherwise just return ... $wnd.getComputedStyle is something that is treated like an object.
    return $wnd.getComputedStyle(elem, "" );
  }-*/;

  private JavaScriptObject js;

  /**
   * Creates an instance whose property values come from an element.
   *
   * @param elem
   *          The DOM node
   */
  public ComputedStyle(Element elem)
  {
    // The style object is taken once at construction. Reads through it may not see later style
    // changes in browsers where a copy was returned.
    js = getComputedStyle( elem );
  }

  /**
   * Creates an instance whose property values come from the element of a widget.
   *
   * @param widget
   *          The widget whose element will be used for style.
   */
  public ComputedStyle(Widget widget)
  {
    this( widget.getElement( ) );
  }

  /**
   * Gets the value of a style property. The property name use JavaScript convention: the
   * CSS equivalent of width is coded as 'width', but font-size is coded as 'fontSize'.
   * <p>
   * The value returned for a dimensional style (eg width ) uses a standard unit such as
   * px.
   * </p>
   * <p>
   * The value returned is not CSS text and is therefore not suitable to update the style.
   * style.setProperty is better for that.
   * </p>
   *
   * @param propcamel
   *          The name of the CSS property in JavaScript case.
   * @return The value with units where appropriate.
   */
  public final native String getProperty( String propcamel )
  /*-{
    return this.@com.sytavia.cubeHelper.client.ComputedStyle::js[propcamel];
    }-*/ ;

  /**
   * Get the current value of a property that results in pixels (eg width, paddingLeft,
   * borderLeftWidth) as an integer.
   *
   * @param propcamel
   *          The name of the CSS property in JavaScript case.
   * @return The integer value in pixels or zero if the value does not end with px.
   */
  public final int getIntPixelProperty( String propcamel )
  {
    String val = getProperty( propcamel );

    // Only values ending in "px" are parsed, so "auto" or "1em" give 0. A value such as "1.5px"
    // is truncated to its integer part.
    if( val != null && val.endsWith( "px" ) )
      return (int) Double.parseDouble( val.substring( 0, val.length( ) - 2 ) );

    return 0;
  }

  /**
   * Gets the computed left margin.
   *
   * @return The margin (in pixels with px suffix)
   */
  public String getMarginLeft( )
  {
    return getProperty( "marginLeft" );
  }

  /**
   * Get the left margin in pixels as an integer.
   *
   * @return The margin in pixels or zero if the margin is not set, or is inherit or auto.
   */
  public int getMarginLeftInPx( )
  {
    return getIntValueFromPx( getMarginLeft( ) );
  }

  /**
   * Gets the computed top margin.
   *
   * @return The margin (in pixels with px suffix)
   */
  public String getMarginTop( )
  {
    return getProperty( "marginTop" );
  }

  /**
   * Get the top margin in pixels as an integer.
   *
   * @return The margin in pixels or zero if the margin is not set, or is inherit or auto.
   */
  public int getMarginTopInPx( )
  {
    return getIntValueFromPx( getMarginTop( ) );
  }

  /**
   * Converts a pixel value string to an integer number of pixels. The string must be in
   * the format of integer followed by the two letters "px".
   *
   * @param value
   *          The integer value plus px.
   * @return The integer value
   */
  public static int getIntValueFromPx( String value )
  {
    if( value != null && value.endsWith( "px" ) )
      return (int) Double.parseDouble( value.substring( 0, value.length( ) - 2 ) );
    else
      return 0;
  }
}
