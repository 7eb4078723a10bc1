/*
 * Callback contract for script definition replies. execute receives a ResponseServerData, as the
 * after-save handler of the form base does.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;

public abstract class ScriptDefinitionHandler<T extends ResponseServerData<? extends ScriptDefinitionBase>>
{

  /**
   * Called after a specific executing method
   * @param result
   */
  public abstract void execute(final T result);

}
