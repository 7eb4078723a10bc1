/*
 * Serializable holder for account management security settings, starting with empty ids, a captcha
 * frequency of NEVER and advanced security off, so a new instance always has defined values.
 * Getters and setters pass fields through without checks.
 */
package com.sytavia.cubeadmin.client.security.accountmanagement.transfer;

import com.sytavia.cubeHelper.client.captcha.ShowCaptchaFrequency;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AccountManagementTransferObject
    implements IsCubeSerializable
{
  /**
   * Fixed serialization version id; keep it unchanged while serialized forms stay compatible.
   */
  private static final long serialVersionUID = 1013592742975122109L;

  private String id = "";

  private String securityMechanismId = "";

  private ShowCaptchaFrequency showCaptchaFrequency = ShowCaptchaFrequency.NEVER;

  private boolean useAdvancedSecurity = false;

  public String getId()
  {
    return id;
  }

  public String getSecurityMechanismId()
  {
    return securityMechanismId;
  }

  public ShowCaptchaFrequency getShowCaptchaFrequency()
  {
    return showCaptchaFrequency;
  }

  public boolean isUseAdvancedSecurity()
  {
    return useAdvancedSecurity;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setSecurityMechanismId(String securityMechanismId)
  {
    this.securityMechanismId = securityMechanismId;
  }

  public void setShowCaptchaFrequency(ShowCaptchaFrequency showCaptchaFrequency)
  {
    this.showCaptchaFrequency = showCaptchaFrequency;
  }

  public void setUseAdvancedSecurity(boolean useAdvancedSecurity)
  {
    this.useAdvancedSecurity = useAdvancedSecurity;
  }

  @Override
  public String toString()
  {
    // The id is left out; only the three settings are printed.
    return "AccountManagement [useAdvancedSecurity=" + useAdvancedSecurity + ", "
        + "showCaptchaFrequency=" + showCaptchaFrequency + ", securityMechanismId=" + securityMechanismId + "]";
  }

}
