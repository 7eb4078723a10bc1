/*
 * Holds the layout flags that element client data shares, namely maximized, pinned, header
 * visibility and a small-view policy, and reports the fixed type string "webCube". Subclasses such
 * as CsbClientFavoriteClientData add their own content and call this equals and hashCode first.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cube.client.dashboard.definition.CsbClientData;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;

import java.util.Objects;

/**
 * The Client Data of this element.
 * 
 */
public class CsbCommonElementClientData implements CsbClientData 
{
	  private boolean maximized;
	  private boolean pinned;

	  /**
	   * Starts as AUTO while the boolean flags start false; equals compares it by reference with
	   * ==.
	   */
	  private ElementSettings.SmallViewPolicy smallViewPolicy = ElementSettings.SmallViewPolicy.AUTO;
	  private boolean headerVisible;

	  /**
	 * @return the headerVisible
	 */
	public boolean isHeaderVisible()
	  {
	    return headerVisible;
	  }

	  /**
	 * @param headerVisible the headerVisible to set
	 */
	public void setHeaderVisible(boolean headerVisible)
	  {
	    this.headerVisible = headerVisible;
	  }

	  public ElementSettings.SmallViewPolicy getSmallViewPolicy()
	  {
	    return smallViewPolicy;
	  }

	  public void setSmallViewPolicy(ElementSettings.SmallViewPolicy smallViewPolicy)
	  {
	    this.smallViewPolicy = smallViewPolicy;
	  }

	  /**
	 * @return the maximized
	 */
	public boolean isMaximized()
	  {
	    return maximized;
	  }

	  /**
	 * @param maximized the maximized to set
	 */
	public void setMaximized(boolean maximized)
	  {
	    this.maximized = maximized;
	  }

	  /**
	 * @return the pinned
	 */
	public boolean isPinned()
	  {
	    return pinned;
	  }

	  /**
	 * @param pinned the pinned to set
	 */
	public void setPinned(boolean pinned)
	  {
	    this.pinned = pinned;
	  }

	  @Override
	  public String getType()
	  {
	    // Returns the same constant for every instance and for subclasses that do not override it;
	    // the value takes no part in equals or hashCode.
	    return "webCube";
	  }

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// The getClass comparison keeps a base instance from equalling a subclass instance that
		// carries the same four flags.
		if (o == null || getClass() != o.getClass()) return false;
		CsbCommonElementClientData that = (CsbCommonElementClientData) o;
		return maximized == that.maximized &&
				pinned == that.pinned &&
				headerVisible == that.headerVisible &&
				smallViewPolicy == that.smallViewPolicy;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(maximized, pinned, smallViewPolicy, headerVisible);
	}
}
