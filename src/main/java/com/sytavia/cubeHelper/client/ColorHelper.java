package com.sytavia.cubeHelper.client;

import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.sytavia.cubeHelper.client.transfer.Color;

import java.util.Optional;

public class ColorHelper
{
  public static final Color WHITE = new Color( 255, 255, 255 );
  public static final Color BLACK = new Color( 0, 0, 0 );

  private ColorHelper( )
  {
  }

  /**
   * rgb(...) is tried first, then hex. When neither form matches, the result is a default Color,
   * not null.
   */
  public static Color getColor( String colorCode )
  {
    Color parsedColor = tryParsingRgbString( colorCode );

    if( parsedColor == null )
      parsedColor = tryParsingHexString( colorCode );

    return parsedColor;
  }

  private static Color tryParsingHexString( String colorCode )
  {
    // The pattern is anchored, so only a string that is wholly a hex code reaches
    // Integer.decode.
    RegExp regexp = RegExp.compile( "^#([a-fA-F0-9]{3}){1,2}$" );

    if( regexp.test( colorCode ) == true )
    {
      Integer decoded = Integer.decode( colorCode );
      // Six-digit form: "#1a2b3c" gives red 0x1a, green 0x2b and blue 0x3c.
      if( colorCode.length( ) == 7 )
      {
        final int red = decoded.intValue( ) >> 16 & 255;
        final int green = decoded.intValue( ) >> 8 & 255;
        final int blue = decoded.intValue( ) & 255;

        return new Color( red, green, blue );
      }

      // Three-digit form: each nibble times 17 doubles the digit, so "#f80" gives 255, 136 and 0.
      final int red = ( decoded.intValue( ) >> 8 & 0xF ) * 17;
      final int green = ( decoded.intValue( ) >> 4 & 0xF ) * 17;
      final int blue = ( decoded.intValue( ) & 0xF ) * 17;

      return new Color( red, green, blue );
    }

    return new Color( );
  }

  private static Color tryParsingRgbString( String colorCode )
  {
    // A single optional space is allowed before each number. Values above 255 are not rejected.
    RegExp regexp = RegExp.compile( "rgb\\(( ?[0-9]+),( ?[0-9]+),( ?[0-9]+)\\)" );

    MatchResult matcher = regexp.exec( colorCode );

    if( regexp.test( colorCode ) == true )
    {
      final int red = Integer.parseInt( matcher.getGroup( 1 ).trim( ) );
      final int green = Integer.parseInt( matcher.getGroup( 2 ).trim( ) );
      final int blue = Integer.parseInt( matcher.getGroup( 3 ).trim( ) );
      return new Color( red, green, blue );
    }

    return null;
  }

  public static String rgbStringToHexString( String rgbString )
  {
    Color rgb = getColor( rgbString );

    int r = rgb.getRed( );
    int g = rgb.getGreen( );
    int b = rgb.getBlue( );

    return "#" + colorVal2Hex( r ) + colorVal2Hex( g ) + colorVal2Hex( b );
  }

  private static String colorVal2Hex( int colorVal )
  {
    // Pads to two digits, so 5 becomes "05". Values above 255 produce more than two digits.
    if( colorVal == 0 )
      return "00";
    else
    {
      String hexVal = Integer.toHexString( colorVal );

      if( hexVal.length( ) == 1 )
        hexVal = "0" + hexVal;

      return hexVal;
    }
  }

  /**
   * Transforms a cube color to hex triplet
   *
   * @param color
   *          the cube color
   * @return the corresponding hex triplet
   */
  public static String toHex( Color color )
  {
    return toHex( color.getRed( ), color.getGreen( ), color.getBlue( ) );
  }

  /**
   * Transforms an rgb triplet to hex triplet
   *
   * @param r
   *          the r value
   * @param g
   *          the g value
   * @param b
   *          the b value
   * @return the corresponding hex triplet
   */
  public static String toHex( int r, int g, int b )
  {
    return "#" + colorVal2Hex( r ) + colorVal2Hex( g ) + colorVal2Hex( b );
  }

  /**
   * Transforms the components to rgb(r, g, b)
   *
   * @param r
   *          the r value
   * @param g
   *          the g value
   * @param b
   *          the b value
   * @return a valid rgb css string
   */
  public static String toRGB( int r, int g, int b )
  {
    return "rgb(" + r + "," + g + "," + b + ")";
  }

  /**
   * White counts as the default color here, so white is treated the same as null.
   */
  public static boolean isNullOrDefault( Color color )
  {
    return color == null || WHITE.equals( color );
  }

  public static Color ensureDefaultColor( Color color, Color defaultColor )
  {
    return Optional.ofNullable( color ).orElse( defaultColor );
  }
}
