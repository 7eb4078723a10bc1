/*
 * Renders the delete icon as markup text through the icon system of the given servlet context,
 * using the SVG data the mapper supplies for delete.
 */
package com.sytavia.cubeadmin.server.rendering;

import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;

import javax.servlet.ServletContext;

public class UiElements
{
  public static String renderDeleteIcon(ServletContext servletContext) {
    return IconSystem.get(servletContext).renderIconWithoutUsesNotation(SvgIconDataMapper.get().delete()).asString();
  }
}
