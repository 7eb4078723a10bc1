/*
 * Holds the color schemes available to scripts, keyed by id, and tracks which one is the default.
 * appendNewColorScheme builds a scheme from a name and a custom flag, stores it under its id, and
 * makes it the default (without forcing) when the given default id matches. setDefaultColorScheme
 * sets the default scheme and the force flag, and hasColorScheme and getPredefinedAsId both read
 * them. With forcing on, only the default's id counts as present.
 */
package com.sytavia.cube.server.scripting.impl;

import com.sytavia.evITAWeb.api.objects.IColorScheme;
import com.sytavia.evITAWeb.api.objects.IColorSchemes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ColorSchemesForScripting implements IColorSchemes {

  /**
   * A later append with the same id replaces the earlier scheme, and the values() view returned by
   * getActiveColorSchemes reflects the map live.
   */
  private Map<String, IColorScheme> activeColorSchemes = new HashMap<String, IColorScheme>();
  private IColorScheme defaultColorScheme = null;
  private boolean isForceDefaultUsing;

  public IColorScheme appendNewColorScheme(String id, String name, boolean isCustom, String defaultColorSchemeId) {
    ColorSchemeForScripting colorScheme = new ColorSchemeForScripting();
    colorScheme.setName(name);
    colorScheme.setCustom(isCustom);
    this.activeColorSchemes.put(id, colorScheme);

    if (defaultColorSchemeId != null && defaultColorSchemeId.equals(id)) {
      // false keeps forcing off, so appending id "a" with default id "a" sets the default but
      // hasColorScheme still accepts any stored id.
      setDefaultColorScheme(colorScheme, false);
    }
    return colorScheme;
  }

  public Collection<IColorScheme> getActiveColorSchemes() {
    return activeColorSchemes.values();
  }

  public IColorScheme getDefaultColorScheme() {
    return defaultColorScheme;
  }

  /**
   * Matches the default by name rather than by identity, so if two schemes share a name it returns
   * whichever key HashMap iteration reaches first; returns null when there is no default or no
   * match.
   */
  public String getPredefinedAsId() {
    if (this.defaultColorScheme != null) {
      for (Map.Entry<String, IColorScheme> en : this.activeColorSchemes.entrySet()) {
        if (en.getValue().getName().equals(this.defaultColorScheme.getName())) {
          return en.getKey();
        }
      }
    }
    return null;
  }

  public boolean hasColorScheme(String idColorScheme) {
    if (isForceDefaultUsing) {
      // equals is called on the argument, so idColorScheme must be non-null on this path.
      return idColorScheme.equals(getPredefinedAsId());
    } else {
      // Without forcing, a null id counts as present.
      return activeColorSchemes.containsKey(idColorScheme) || idColorScheme == null;
    }
  }

  public boolean isForceDefaultUsing() {
    return isForceDefaultUsing;
  }

  public void setDefaultColorScheme(IColorScheme defaultColorScheme, boolean isForceDefaultUsing) {
    this.defaultColorScheme = defaultColorScheme;
    this.isForceDefaultUsing = isForceDefaultUsing;
  }

  private class ColorSchemeForScripting implements IColorScheme {

    private boolean custom;
    private String name = null;

    public String getName() {
      return name;
    }

    public boolean isCustom() {
      return custom;
    }

    public void setCustom(final boolean custom) {
      this.custom = custom;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

}
