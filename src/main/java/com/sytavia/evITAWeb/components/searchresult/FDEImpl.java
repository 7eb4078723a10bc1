/*
 * Wraps an FDE and exposes its type-specific values by checking the numeric FDE type and casting
 * to the matching interface; values that do not apply to the FDE's type come back as null.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.IAsciiFDE;
import com.sytavia.blueline.IFDE;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.IFmtTxtFDE;
import com.sytavia.evITAWeb.api.document.FDE;

public class FDEImpl implements FDE {

  /**
   * Must not be null, since every method reads its type first.
   */
  private IFDE fde;

  public FDEImpl(IFDE fde) {

    this.fde = fde;
  }

  public IFDE getFDE() {

    return this.fde;
  }

  public String getFormatDescription() {

    // 3: file FDE
    if (fde.getFDEType() == 3) {
      return ((IFileFDE) fde).getFormatDescription();
    } else {
      return null;
    }
  }

  public String getFormularId() {

    // 2: ASCII formular FDE, 6: formatted text FDE
    if (fde.getFDEType() == 2) {
      return ((IAsciiFDE) fde).getFormularID();
    } else if (fde.getFDEType() == 6) {
      return ((IFmtTxtFDE) fde).getFormularID();
    } else {
      return null;
    }
  }

  public String getLongFileName() {

    if (fde.getFDEType() == 3) {
      return ((IFileFDE) fde).getLongFileName();
    } else {
      return null;
    }
  }

  public int getType() {

    return fde.getFDEType();
  }

}
