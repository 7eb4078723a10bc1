/*
 * Names each card action kind and pairs it with the action type string that toString returns.
 */
package com.sytavia.cubeHelper.client.adaptivecards;

/**
 * Types of {@link CardAction} allowed
 * 
 *
 */
public enum CardActionType {
  
  SUBMIT("Action.Submit"),
  OPENURL("Action.OpenUrl"),
  SHOWCARD("Action.ShowCard");
  
  private String id;
  
  CardActionType(String id) {
    this.id = id;
  }
  
  @Override
  public String toString() {
    return id;
  }

}
