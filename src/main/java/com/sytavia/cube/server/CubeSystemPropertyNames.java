/*
 * String key names confDir, defaultToolbarTemplates and defaultFloatingAccessTemplates; the
 * private constructor prevents instances.
 */
package com.sytavia.cube.server;

public class CubeSystemPropertyNames
{

  public static final String CONF_DIRECTORY = "confDir";

  public static final String QUICKACCESS_TOOLBAR_DIRECTORY = "defaultToolbarTemplates";

  public static final String FLOATINGACCESS_DIRECTORY = "defaultFloatingAccessTemplates";

  private CubeSystemPropertyNames()
  {
  }
}
