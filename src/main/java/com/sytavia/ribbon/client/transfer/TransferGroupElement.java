/*
 * Holds a ribbon group element's transferable state: icon, id, text, tooltip, the set of menu
 * locations it appears in, and enabled and visible flags. Both flags are nullable Booleans so
 * callers can tell whether scripting ever set them. While a flag is unset, isEnabled or isVisible
 * reports true. The location getter returns the live set itself, so callers change this element's
 * locations through it.
 */
package com.sytavia.ribbon.client.transfer;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.HashSet;
import java.util.Set;

public class TransferGroupElement implements ICubeRibbonElement, IsCubeSerializable {

  private static final long serialVersionUID = -2796501383619459731L;

  private CustomIcon customIcon;

  /**
   * Null means scripting never set the flag, so isEnabled falls back to true and
   * isEnabledStateSetByScripting returns false.
   */
  private Boolean enabled = null;

  private String id = "";

  private Set<CubeMenuElementLocation> ribbons = new HashSet<CubeMenuElementLocation>();

  private String text = "";

  private String tooltip = "";

  private Boolean visibility = null;

  public CustomIcon getCustomIcon() { return customIcon; }

  public String getId() { return id; }

  public Set<CubeMenuElementLocation> getMenuElementLocations() { return this.ribbons; }

  public String getText() { return text; }

  public String getTooltip() { return tooltip; }

  public boolean isEnabled() {
    if (enabled != null) return enabled.booleanValue();
    return true;
  }

  public boolean isEnabledStateSetByScripting() { return enabled != null; }

  public boolean isVisible() {
    if (visibility != null) return visibility.booleanValue();
    return true;
  }

  public boolean isVisibleStateSetByScripting() { return visibility != null; }

  public void setCustomIcon(CustomIcon customIcon) { this.customIcon = customIcon; }

  /**
   * Autoboxing stores a non-null Boolean, so after any call the flag counts as set by scripting
   * and this setter cannot make it unset again.
   */
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public void setId(String id) { this.id = id; }

  public void setText(String text) { this.text = text; }

  public void setTooltip(String message) { this.tooltip = message; }

  public void setVisible(boolean visible) { this.visibility = visible; }

}
