/*
 * Maps each header size to CSS classes for the header and its label, a height, an image size
 * string, a padding and an optional fallback style class. forSize looks a style up by its header
 * size; forLabelClass finds the first style whose label class occurs in a given class string. Both
 * throw IllegalArgumentException when nothing matches.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.definition.HeaderSize;

/**
 * Größe des Headers eines Elements
 */
enum HeaderStyle
{
  SMALL(HeaderSize.SMALL, "dashboardElementHeaderSmall", "dashboardElementHeaderLabelSmall", 14, "10px", 1, null), 
  MEDIUM(HeaderSize.MEDIUM, "dashboardElementHeaderMedium", "dashboardElementHeaderLabelMedium", 20, "16px", 2, null), 
  LARGE(HeaderSize.LARGE, "dashboardElementHeaderLarge", "dashboardElementHeaderLabelLarge", 36, "32px", 2, "fontSizeMedium");

  private HeaderSize size;
  private String headerClass;
  private String labelClass;
  private int height;
  private String imageSize;
  private int padding;
  private String fallbackStyle;
  
  private HeaderStyle(HeaderSize pSize, String pHeaderClass, String pLabelClass, int pHeight, String pImageSize, int pPadding, String pFallbackStyle)
  {
    size = pSize;
    headerClass =pHeaderClass;
    labelClass =pLabelClass;
    height = pHeight;
    imageSize = pImageSize;
    padding = pPadding;
    fallbackStyle = pFallbackStyle;
  }
  
  public int getHeight()
  {
    return height;
  }

  public String getImageSize()
  {
    return imageSize;
  }

  public int getPadding()
  {
    return padding;
  }

  public String getLabelClass()
  {
    return labelClass;
  }
  
  public static HeaderStyle forSize(HeaderSize pSize)
  {
    for (HeaderStyle style : HeaderStyle.values())
    {
      if (style.size == pSize)
      {
        return style;
      }
    }
    throw new IllegalArgumentException("Unsupported header size: " + pSize);
  }
  
  public static HeaderStyle forLabelClass(String pLabelClass)
  {
    for (HeaderStyle style : HeaderStyle.values())
    {
      // Uses contains rather than equals, so a whole class attribute such as "x
      // dashboardElementHeaderLabelSmall" matches. Styles are checked in declaration order
      // starting with SMALL, and a null string matches none.
      if (pLabelClass != null && pLabelClass.contains(style.labelClass))
      {
        return style;
      }
    }
    throw new IllegalArgumentException("Unsupported header labelClasses: " + pLabelClass);
  }

  public String getFallbackStyle()
  {
    return fallbackStyle;
  }

  public String getHeaderClass()
  {
    return headerClass;
  }
}
