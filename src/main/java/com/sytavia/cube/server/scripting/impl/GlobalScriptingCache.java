/*
 * Carries the list of GlobalScripting instances that a proxy built by
 * GlobalScriptingInterceptor.createProxy fans calls out to; the List constructor matches the one
 * createProxy passes its list to.
 */
package com.sytavia.cube.server.scripting.impl;

import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.util.ArrayList;
import java.util.List;

/**extension class allowing to create proxy for GlobalScripting object -> see GlobalScriptingInterceptor 
 * 
 */
public class GlobalScriptingCache extends GlobalScripting {

  private List<GlobalScripting> scriptings = new ArrayList<GlobalScripting>();

  public GlobalScriptingCache() {

  }

  public GlobalScriptingCache(List<GlobalScripting> scriptings) {
    // The list is stored as given, so the caller's later changes show through getScriptings.
    this.scriptings = scriptings;
  }

  public List<GlobalScripting> getScriptings() {
    return scriptings;
  }

}
