/*
 * Carries the outcome of checking which top navigation icons are available: four boolean flags for
 * the password, settings, role-change and logout images, plus an optional global custom drop-down
 * menu. Each flag starts false, so a result that no setter has touched reports every icon as
 * unavailable. The menu starts null, and all members are plain getters and setters.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomDropDownInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Result of the check which top navigation icons are available.
 */
public class NavigationIconCheckResult implements IsCubeSerializable
{
  private static final long serialVersionUID = 42240624293411798L;
	
  /**
   * All four flags default to false; only an explicit setter call with true marks an icon as
   * available.
   */
  private boolean showPassWordImage = false;
  private boolean showSettingsImage = false;
  private boolean showRoleChangeImage = false;
  private boolean showLogoutImage = false;
  /**
   * Null until setGlobalCustomMenu is called; readers must handle the case where no global menu
   * was provided.
   */
  private CustomDropDownInformation globalCustomMenu;

  public boolean isShowLogoutImage()
  {
    return showLogoutImage;
  }
  public void setShowLogoutImage(final boolean pShowLogoutImage)
  {
    this.showLogoutImage = pShowLogoutImage;
  }
  public boolean isShowRoleChangeImage()
  {
    return showRoleChangeImage;
  }
  public void setShowRoleChangeImage(final boolean pShowRoleChangeImage)
  {
    this.showRoleChangeImage = pShowRoleChangeImage;
  }
  public boolean isShowPassWordImage() 
  {
      return showPassWordImage;
  }
  public void setShowPassWordImage(final boolean pShowPassWordImage)
  {
      this.showPassWordImage = pShowPassWordImage;
  }
  public boolean isShowSettingsImage()
  {
      return showSettingsImage;
  }
  public void setShowSettingsImage(final boolean pShowSettingsImage)
  {
      this.showSettingsImage = pShowSettingsImage;
  }
  public CustomDropDownInformation getGlobalCustomMenu()
  {
    return globalCustomMenu;
  }
  public void setGlobalCustomMenu(final CustomDropDownInformation pGlobalCustomMenu)
  {
    this.globalCustomMenu = pGlobalCustomMenu;
  }
}
