package com.sytavia.cube.server.common.navigation;

import com.sytavia.evITAWeb.api.navigation.IRibbonElement;

import java.util.HashSet;
import java.util.Set;

/**
 * This class encapsulate a click able button that appears inside the Ribbon UI.
 *
 */
public class RibbonElement implements IRibbonElement
{
  /** The full qualified name to the java class which implements the logic this ribbon element has to execute. */
  private String                        classToExecute;
  
  /** The enabled state or null. The {@link #enabled} property can deliver three different values:
   *  <ul>
   *    <li>{@code true}:  The element is enabled and clicking the icon is allowed.</li>
   *    <li>{@code false}: The element is disabled and clicking the icon is not allowed.</li>
   *    <li>{@code null}:  The element has not been set yet.</li>
   *  </ul>
   *  
   *  If you have implemented some scripting, you should set this property to {@code true} or {@code false} to make it obvious
   *  that the enabled state has been decided by scripting.
   */
  private Boolean                       enabled = null;
  
  /** The id which points to an icon on the client side */
  private String                        iconID;
  
  /** The id of this element (unique context) */
  private String                        id = "";
  
  /** All locations within the client's UI in which this element will be shown. */
  private Set<RibbonElementLocation>    ribbons = new HashSet<RibbonElementLocation>();
  
  /** The show text property. Sets if the icon text should be displayed or not. */
  private boolean                       showText = true;
  
  /** The icon label text */
  private String                        text = "";
  
  /** The tooltip than appears when the mouse hovers over the icon */
  private String                        tooltip = "";
  
  /** The visibility or null. The {@link #visibility} property can deliver three different values:
   *  <ul>
   *    <li>{@code true}:  The element is visible. The icon is shown. Maybe disabled controlled by the 'enabled' property.</li>
   *    <li>{@code false}: The element is invisible and the icon is not shown.</li>
   *    <li>{@code null}:  The element has not been set yet.</li>
   *  </ul>
   *  
   *  If you have implemented some scripting, you should set this property to {@code true} or {@code false} to make it obvious
   *  that the visibility has been decided by scripting.
   */
  private Boolean                       visibility = null;  

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getClassToExecute()
   */
  @Override
  public String getClassToExecute()
  {
    return this.classToExecute;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getIconID()
   */
  @Override
  public String getIconID()
  {
    return this.iconID;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getId()
   */
  @Override
  public String getId()
  {
    return this.id;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getRibbonElementLocations()
   */
  @Override
  public Set<RibbonElementLocation> getRibbonElementLocations()
  {
    // Returns the live set, so callers that add locations change this element directly.
    return this.ribbons;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getText()
   */
  @Override
  public String getText()
  {
    return this.text;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#getTooltip()
   */
  @Override
  public String getTooltip()
  {
    return this.tooltip;
  }

  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#isEnabled()
   */
  @Override
  public boolean isEnabled()
  {
    // A null state means scripting never decided, so the element counts as enabled; setEnabled is
    // the only way to make it false.
    if(this.enabled != null)
      return(this.enabled.booleanValue());
    return(true);
  }

  /**
   * @return Returns {@code true} if the enabled state has been set by scripting. That means the value
   * of {@link #enabled} is not null.
   */
  public boolean isEnabledStateSetByScripting()
  {
    // Lets RibbonUtil tell "enabled by default" apart from "enabled by scripting", which isEnabled
    // alone cannot show.
    return(this.enabled != null);
  }
  
  /**
   * @return Returns {@code true} if the icon text should be displayed or not.
   */
  public boolean isShowText()
  {
    // Defaults to true; RibbonUtil does not copy this flag into the transfer element.
    return(this.showText);
  }
  
  /**
   * @see com.sytavia.evITAWeb.api.navigation.IRibbonElement#isVisible()
   */
  @Override
  public boolean isVisible()
  {
    // As with enabled, an unset visibility reads as visible.
    if(this.visibility != null)
      return(this.visibility.booleanValue());
    return(true);
  }

  /**
   * @return Returns {@code true} if the visibility state has been set by scripting. That means the value
   * of {@link #visibility} is not null.
   */
  public boolean isVisibleStateSetByScripting()
  {
    // Lets RibbonUtil forward visibility to the client only when scripting decided it.
    return(this.visibility != null);
  }
  
  /**
   * Set the full qualified name of the java class which implements the logic this element has to execute.
   * @param classToExecute The full qualified java class name.
   */
  public void setClassToExecute(String classToExecute)
  {
    this.classToExecute = classToExecute;
  }

  /**
   * Set the enabled-state.
   * @param enabled Set to {@code true} to enable this element or to {@code false} to disable this element.
   */
  public void setEnabled(boolean enabled)
  {
    // After this call the state is never null again; there is no way back to "not set".
    this.enabled = Boolean.valueOf(enabled);
  }

  /**
   * Set the icon id for this element. The id refers to an icon on the client side.
   * @param iconID Set the icon id.
   */
  public void setIconID(String iconID)
  {
    this.iconID = iconID;
  }

  /**
   * Set the id of this element.
   * @param id The unique id.
   */
  public void setId(String id)
  {
    // The id is the grouping key in RibbonUtil.getChangedRibbonElements(Set); elements sharing an
    // id end up in one list.
    this.id = id;
  }
  
  /**
   * Set if the icon text should be displayed or not.
   * @param showText Set to {@code true} if the icon text should be displayed or set to {@code false}.
   */
  public void setShowText(boolean showText)
  {
    this.showText = showText;
  }

  /**
   * Set the text for this element.
   * @param text The text to display on the UI.
   */
  public void setText(String text)
  {
    this.text = text;
  }

  /**
   * Set the tooltip for this element.  This text is shown when the mouse hovers over this element.
   * @param tooltip The text to display as tooltip text.
   */
  public void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  /**
   * Set the visibility for this element.
   * @param visible Set to {@code true} to display this element or set to {@code false} to hide this element.
   */
  public void setVisible(boolean visible)
  {
    // After this call visibility is never null again, so it is always sent to the client from then
    // on.
    this.visibility = Boolean.valueOf(visible);
  }
}
