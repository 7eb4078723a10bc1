package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MenuRight implements IsCubeSerializable
{

  /**
   * Fixed serialization version.
   */
  private static final long serialVersionUID = -1560871182716997311L;
  private String rightId;
  private String displayName;
  /**
   * Defaults to false, so a new instance grants nothing until setRight(true).
   */
  private boolean right;

  public MenuRight()
  {}
  
  /**
   * Sets only the id; the display name stays null and the right stays false.
   */
  public MenuRight(final String pRightId)
  {
    rightId = pRightId;
  }
 
  /**
   * Gets {@link #displayName}
   * 
   * @return {@link #displayName}
   */
  public String getDisplayName()
  {
    return displayName;
  }
  
  /**
   * Gets {@link #rightId}
   * 
   * @return {@link #rightId}
   */
  public String getRightId()
  {
    return rightId;
  }

  /**
   * Gets {@link #right}
   * 
   * @return boolean if user has right
   */
  public boolean hasRight()
  {
    return right;
  }

  /**
   * Sets {@link #displayName}
   * 
   * @param pDisplayName
   *          displayName
   */
  public void setDisplayName(String pDisplayName)
  {
    displayName = pDisplayName;
  }

  /**
   * Sets {@link #right}
   * 
   * @param pRight
   *          right
   */
  public void setRight(boolean pRight)
  {
    right = pRight;
  }

  /**
   * Sets {@link #rightId}
   * 
   * @param pRightId
   *          rightId
   */
  public void setRightId(String pRightId)
  {
    rightId = pRightId;
  }

  @Override
  public String toString()
  {
    // Builds, for example, "R1[ = true;DisplayName = [Name] "; a null id is appended as "null".
    StringBuilder lValue = new StringBuilder();
    lValue.append(rightId);
    lValue.append("[");
    lValue.append(" = ");
    lValue.append(right);
    // The display name part is left out entirely when no name is set.
    if(displayName!=null)
    {
      lValue.append(";DisplayName = [");
      lValue.append(displayName);
    }
    lValue.append("] ");
    return lValue.toString();
  }
  
  
}
