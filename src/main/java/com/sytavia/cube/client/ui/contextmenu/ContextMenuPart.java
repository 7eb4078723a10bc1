/*
 * Common base for menu rows and sections. It holds the owning menu and mirrors the part's
 * visibility onto its container two DOM levels up, so a hidden part takes no room in the menu.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.FocusPanel;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

public abstract class ContextMenuPart extends FocusPanel
{

  protected BasicContextMenu parentMenu;

  public ContextMenuPart(BasicContextMenu parent)
  {
    this.parentMenu = parent;
  }

  protected void setParentMenu(ContextMenu parent)
  {
    this.parentMenu = parent;
  }

  public abstract void paint();

  protected abstract void cleanup();

  /**
   * Before attachment only the part itself changes; onAttach applies the container's state later.
   */
  @Override
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);

    if (super.isAttached())
    {
      setParentVisible(isVisible());
    }
  }

  @Override
  protected void onAttach()
  {
    super.onAttach();
    setParentVisible(isVisible());
  }

  private void setParentVisible(boolean visible)
  {
    // An empty display value restores the container's stylesheet default.
    if (visible)
    {
      ((Element)DOM.getParent(DOM.getParent(this.getElement()))).getStyle().setProperty("display", "");
    }
    else
    {
      ((Element)DOM.getParent(DOM.getParent(this.getElement()))).getStyle().setProperty("display", "none");
    }
  }

  /**
   * Toggles the active dependent style name on this part.
   */
  public void setActivated(boolean activated)
  {
    if (activated)
      addStyleDependentName("active");
    else
      removeStyleDependentName("active");
  }

}
