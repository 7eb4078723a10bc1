/*
 * Variant of ContextMenuElement whose label text is rendered as HTML markup instead of plain text;
 * subclasses still provide onClick.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

public abstract class ContextMenuElementLabelAsHtml extends ContextMenuElement
{

  public ContextMenuElementLabelAsHtml(Image image, String text, BasicContextMenu parent, String groupElementId, String strGUIResourceId)
  {
    super(image, text, parent, groupElementId, strGUIResourceId);
  }

  /**
   * Called from paint, so every repaint parses the current text as HTML again.
   */
  @Override
  protected Widget createLabelWidget(String text)
  {
    return new HTML(text);
  }
}
