/*
 * Menu row that shows a check icon while checked and an empty placeholder image otherwise,
 * starting out unchecked.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.sytavia.cube.client.MainEntryPoint;

public abstract class ContextMenuElementWithCheckedState extends ContextMenuElement
{

  private boolean checked;

  public ContextMenuElementWithCheckedState(String text, ContextMenu parent, String groupElementId, String strGUIResourceId)
  {
    super(MainEntryPoint.get().getImages().empty16(), text, parent, groupElementId, strGUIResourceId);
  }

  public boolean isChecked()
  {
    return checked;
  }

  /**
   * Swaps the image, reapplies the resource id to the new image and repaints; setting the same
   * state again still rebuilds the row.
   */
  public void setCheckedState(boolean checked)
  {
    this.checked = checked;
    if (checked)
    {
      this.image = MainEntryPoint.get().getImages().fontCheck().createImage();
    }
    else
    {
      this.image = MainEntryPoint.get().getImages().empty16().createImage();
    }
    updateGuidResourceId();
    paint();
  }

}
