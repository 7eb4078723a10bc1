/*
 * Treats only "1" or "true" in any case as true; null gives false.
 */
package com.sytavia.cubeHelper.client;

public class BooleanHelper
{
  private BooleanHelper( )
  {
  }

  public static boolean getBoolean( String bool )
  {
    return "1".equals( bool ) || "true".equalsIgnoreCase( bool );
  }
}
