/*
 * Contract for commands run against a card action of any payload type.
 */
package com.sytavia.cubeHelper.client.commands.base;

import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;

public interface ICubeCommand {
  void execute(final CardAction<?> cardAction);
}
