/*
 * Wraps a single IWFWorkBasket behind the WorkBasket interface; the basket stays null until
 * setWorkBasket is called.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.api.workflow.WorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

public class WorkBasketObject implements WorkBasket {

  private IWFWorkBasket workBasket;

  public IWFWorkBasket getWorkBasket() {
    return workBasket;
  }

  public void setWorkBasket(final IWFWorkBasket basket) {
    this.workBasket = basket;
  }

}
