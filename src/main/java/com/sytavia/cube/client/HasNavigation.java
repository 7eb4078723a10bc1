/*
 * Contract for components that expose their Navigation object.
 */
package com.sytavia.cube.client;

import com.sytavia.cube.client.main.navigation.Navigation;

public interface HasNavigation {

  public Navigation getNavigation();
  
}
