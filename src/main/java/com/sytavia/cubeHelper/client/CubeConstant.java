/*
 * Holds string codes for grid preview mode, trigger, position and content type. The same digits
 * recur across groups, so "1" means something only within its own group.
 */
package com.sytavia.cubeHelper.client;

public class CubeConstant
{
  public static final String GRID_PREVIEW_DISABLED = "0";
  public static final String GRID_PREVIEW_READONLY = "1";
  public static final String GRID_PREVIEW_EDITABLE = "2";

  public static final String GRID_PREVIEW_ON_CLICK = "1";
  public static final String GRID_PREVIEW_ON_DBLCLICK = "2";

  public static final String GRID_PREVIEW_POSITION_BOTTOM = "1";
  public static final String GRID_PREVIEW_POSITION_RIGHT = "2";

  public static final String GRID_PREVIEW_TYPE_DOC = "1";
  public static final String GRID_PREVIEW_TYPE_META = "2";
  public static final String GRID_PREVIEW_TYPE_FEEDS = "3";
}
