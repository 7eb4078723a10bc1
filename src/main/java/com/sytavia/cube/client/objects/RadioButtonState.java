/*
 * Radio-button form of CheckBoxState that adds no state or behaviour of its own.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * RadioButtonState 
 */
public class RadioButtonState extends CheckBoxState implements IsCubeSerializable
{

  private static final long serialVersionUID = 6057466291902744738L;

  public RadioButtonState() { }

}
