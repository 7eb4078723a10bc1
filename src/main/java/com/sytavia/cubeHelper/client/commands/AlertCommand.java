package com.sytavia.cubeHelper.client.commands;

import com.google.gwt.core.client.JsonUtils;
import com.google.gwt.user.client.Window;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;
import com.sytavia.cubeHelper.client.commands.base.CardCommand;

/**
 * DO NOT USE an alert to signal stuff to debug  Window.alert will block the currently executed javascript.
 * Use <br>
 *
 * <pre>
 * GWT.log(...to be logged ...);
 * </pre>
 * <p>
 * instead. This will not alter the behaviour of functions which execute asynchonously.
 *
 *
 */
public class AlertCommand extends CardCommand {
  @Override
  public void execute(final CardAction<?> action) {
    Window.alert(JsonUtils.stringify(action));
  }

}
