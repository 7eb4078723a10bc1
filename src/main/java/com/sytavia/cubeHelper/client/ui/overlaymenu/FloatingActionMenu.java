/*
 * A floating action menu that uses the shared action container with the single menu renderer
 * instance, and turns on the select animation when it is built.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu;

import com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer.FloatingActionContainer;
import com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer.FloatingActionMenuRenderer;

public class FloatingActionMenu extends FloatingActionContainer<FloatingActionMenuRenderer> {

  public FloatingActionMenu() {
    super(FloatingActionMenuRenderer.getInstance());
    setUseSelectAnimation(true);
  }
  
}
