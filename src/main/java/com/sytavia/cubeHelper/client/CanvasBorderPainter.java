/*
 * Paints a border on a GWT Canvas 2D context around a rectangle given by position and size,
 * widened on each side by an outside size. The DASHED style fills an enlarged rectangle with a
 * shared checkerboard tile and then clears the inner area. The other styles stroke three nested
 * one-pixel rectangles with their colours. Setters store the state that paint reads.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.canvas.dom.client.CssColor;
import com.google.gwt.canvas.dom.client.FillStrokeStyle;

/**
 * Helper class for painting borders on gwt canvas
 *
 */
public class CanvasBorderPainter
{
  public enum BorderStyles
  {
    BLACK, WHITE, DASHED, MODERN
  }

  /**
   * Built once on first use and then reused by every painter.
   */
  private static Canvas canvasDashedPattern = null;

  private double minX = 0.0;
  private double minY = 0.0;
  private double width = 0.0;
  private double height = 0.0;
  private double opacity = 1.0;

  private boolean roundBorders = false;
  private int outSideSize = 0;
  private BorderStyles borderStyle = BorderStyles.BLACK;

  public CanvasBorderPainter( double minX, double minY, double width, double height )
  {
    setMin( minX, minY );
    setSize( width, height );
  }

  public void setMin( double minX, double minY )
  {
    this.minX = minX;
    this.minY = minY;
  }

  public void setSize( double width, double height )
  {
    this.width = width;
    this.height = height;
  }

  /**
   * Sets the border style
   *
   * @param borderStyle
   */
  public void setBorderStyle( BorderStyles borderStyle )
  {
    this.borderStyle = borderStyle;
  }

  /**
   * Sets the opacity.
   *
   * @param opacity
   *          a value between 0 and 1 where 0 is fully transparent and 1 is fully not transparent
   */
  public void setOpacity( double opacity )
  {
    this.opacity = opacity;
  }

  /*
   * Get the pattern for a dashed border
   */
  private static Canvas getCanvasPattern( )
  {
    if( canvasDashedPattern == null )
    {
      Canvas cPattern = Canvas.createIfSupported( );
      cPattern.setCoordinateSpaceWidth( 4 );
      cPattern.setCoordinateSpaceHeight( 4 );

      Context2d context = cPattern.getContext2d( );
      context.setFillStyle( CssColor.make( 255, 255, 255 ) );
      // A white 4x4 tile with black pixels that shift by one column on each row, which forms a
      // checkerboard.
      context.fillRect( 0, 0, 4, 4 );
      context.setFillStyle( CssColor.make( 0, 0, 0 ) );
      context.fillRect( 0, 0, 1, 1 );
      context.fillRect( 2, 0, 1, 1 );
      context.fillRect( 1, 1, 1, 1 );
      context.fillRect( 3, 1, 1, 1 );
      context.fillRect( 0, 2, 1, 1 );
      context.fillRect( 2, 2, 1, 1 );
      context.fillRect( 1, 3, 1, 1 );
      context.fillRect( 3, 3, 1, 1 );

      canvasDashedPattern = cPattern;
    }

    return canvasDashedPattern;
  }

  /**
   * Paints the border using the specified style and properties
   *
   * @param ctx
   */
  public void paint( Context2d ctx )
  {
    // The dashed band is three pixels wide outside the rectangle.
    int dashedBorderWidth = 3;

    // By default lets use the borders.
    double lMinX = minX - outSideSize;
    double lMinY = minY - outSideSize;
    double lWidth = width + ( outSideSize * 2 );
    double lHeight = height + ( outSideSize * 2 );

    // Flooring the origin and ceiling the size aligns drawing to whole pixels; minX 10.4 with
    // outSideSize 2 gives 8.4 and then 8, and width 20.3 gives 24.3 and then 25.
    double dMinX = Math.floor( lMinX );
    double dMinY = Math.floor( lMinY );
    double dWidth = Math.ceil( lWidth );
    double dHeight = Math.ceil( lHeight );

    if( borderStyle == BorderStyles.DASHED )
    {
      ctx.setFillStyle( ctx.createPattern( getCanvasPattern( ).getCanvasElement( ), Context2d.Repetition.REPEAT ) );
      ctx.fillRect( dMinX - dashedBorderWidth, dMinY - dashedBorderWidth, dWidth + ( dashedBorderWidth * 2 ), dHeight + ( dashedBorderWidth * 2 ) );
      ctx.setFillStyle( "" );

      // Simulate a border by clearing a inner rectangle
      ctx.clearRect( dMinX, dMinY, dWidth, dHeight );
    }
    else if( borderStyle == BorderStyles.BLACK )
    {
      // A nice shadow border.
      CssColor shadow0Style = makeCSSColor( 0, 0, 0, opacity );
      // The three rings share one colour, which gives a solid three-pixel border.
      CssColor shadow1Style = makeCSSColor( 0, 0, 0, opacity );
      CssColor shadow2Style = makeCSSColor( 0, 0, 0, opacity );

      drawSolidBorderImpl( ctx, dMinX, dMinY, dWidth, dHeight, roundBorders, shadow0Style, shadow1Style, shadow2Style );
    }
    else if( borderStyle == BorderStyles.WHITE )
    {
      // A nice white border.
      CssColor shadow0Style = makeCSSColor( 255, 255, 255, opacity );
      CssColor shadow1Style = makeCSSColor( 255, 255, 255, opacity );
      CssColor shadow2Style = makeCSSColor( 255, 255, 255, opacity );

      drawSolidBorderImpl( ctx, dMinX, dMinY, dWidth, dHeight, roundBorders, shadow0Style, shadow1Style, shadow2Style );
    }
    else if( borderStyle == BorderStyles.MODERN )
    {
      // A modern bordet
      CssColor outterStyle = makeCSSColor( 50, 50, 50, opacity );
      CssColor middleStyle = makeCSSColor( 255, 255, 255, opacity );
      // The inner ring has a fifth of the opacity, so opacity 0.5 gives 0.1.
      CssColor inner = makeCSSColor( 50, 50, 50, 0.2 * opacity );

      drawSolidBorderImpl( ctx, dMinX, dMinY, dWidth, dHeight, roundBorders, outterStyle, middleStyle, inner );
    }
  }

  public static CssColor makeCSSColor( int r, int g, int b, double opacity )
  {
    // For example, 50, 50, 50 with opacity 0.5 gives "rgba(50, 50, 50, 0.5)".
    return CssColor.make( "rgba(" + r + ", " + g + ", " + b + ", " + opacity + ")" );
  }

  /*
   * Draws a border
   */
  private static void drawSolidBorderImpl( Context2d context, double minX, double minY, double width, double height, boolean roundBorders, FillStrokeStyle... borderColors )
  {
    context.setLineWidth( 1 );

    // Moving half a pixel and growing by one puts the first one-pixel stroke on the pixel centres
    // just outside the rectangle: minX 8 with width 25 strokes x 7.5 across a width of 26, which
    // covers pixel columns 7 and 33.
    minX -= 1.0 / 2.0;
    minY -= 1.0 / 2.0;
    width += 1;
    height += 1;

    // Paint all colours
    for( FillStrokeStyle strokeColor : borderColors )
    {
      context.setStrokeStyle( strokeColor );
      context.beginPath( );
      context.rect( minX, minY, width, height );
      context.stroke( );

      // Each later colour is drawn one pixel further out, so the first colour passed is the
      // innermost ring.
      minX--;
      minY--;
      width += 2;
      height += 2;
    }

    // After the three rings, this step moves to the outermost ring and clears its four corner
    // pixels. Continuing the example, minX 4.5 becomes 5 and width 32 becomes 30, which clears
    // columns 5 and 35.
    if( roundBorders )
    {
      // Calculate the new min and size
      minX -= -1.0 / 2.0;
      minY -= -1.0 / 2.0;
      width -= 2.0;
      height -= 2.0;

      context.clearRect( minX, minY, 1, 1 );
      context.clearRect( minX + width, minY, 1, 1 );
      context.clearRect( minX + width, minY + height, 1, 1 );
      context.clearRect( minX, minY + height, 1, 1 );
    }

    context.setFillStyle( "" );
    context.setStrokeStyle( "" );
  }

  public void setRoundBorders( boolean roundBorders )
  {
    this.roundBorders = roundBorders;
  }

  public void setOutSideSize( int outSideSize )
  {
    this.outSideSize = outSideSize;
  }
}
