package com.sytavia.cubeHelper.client.portlet.ui;

/**
 * Flow panel which displays its children as blocks.
 * 
 */
public class VerticalFlowPanel extends WebCubeFlowPanel {

  @Override
  protected String getFlowStyle() {
    // CSS display value put on every added child.
    return "block";
  }

}
