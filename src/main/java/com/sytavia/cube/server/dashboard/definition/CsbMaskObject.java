/*
 * Holds two display switches for a mask tab, both true by default, and builds equals and hashCode
 * from exactly those two flags.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

  public class CsbMaskObject implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new instance adds a close button and is added as a main tab unless a setter turns either
     * off.
     */
    private boolean addCloseButton = true;
    private boolean addedAsMainTab = true;
    
    public boolean isAddedAsMainTab()
    {
      return this.addedAsMainTab;
    }
    
    public void setAddedAsMainTab(boolean newDockMask)
    {
      this.addedAsMainTab = newDockMask;    
    }

    /**
     * to decide if the close tab button will display or not.
     */
    public boolean isAddCloseButton()
    {
        return addCloseButton;
    }

    public void setAddCloseButton(boolean newCloseButton)
    {
        this.addCloseButton = newCloseButton;
    }

    /**
     * Compares only the two flags and requires the exact same class, so a subclass instance never
     * equals a plain CsbMaskObject.
     */
    @Override
    public boolean equals(final Object o)
    {
      if (this == o)
      {
        return true;
      }
      if (o == null || this.getClass() != o.getClass())
      {
        return false;
      }
      final CsbMaskObject that = (CsbMaskObject) o;
      return this.addCloseButton == that.addCloseButton &&
             this.addedAsMainTab == that.addedAsMainTab;
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(this.addCloseButton, this.addedAsMainTab);
    }

  }
