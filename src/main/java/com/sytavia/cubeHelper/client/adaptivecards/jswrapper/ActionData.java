/*
 * Overlay for the data object of a card action; handleSubmit reads its code to pick the command to
 * run.
 */
package com.sytavia.cubeHelper.client.adaptivecards.jswrapper;

import com.google.gwt.core.client.JavaScriptObject;

public class ActionData extends JavaScriptObject{

  protected ActionData() { 
  }
  
  public final native String getCode()/*-{
    return this.code;
  }-*/;

}
