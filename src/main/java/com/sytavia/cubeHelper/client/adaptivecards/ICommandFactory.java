package com.sytavia.cubeHelper.client.adaptivecards;

import com.sytavia.cubeHelper.client.commands.base.CardCommand;

/**
 * 
 * Creates a command instance for the command code in {@link #getCommand(String)}
 * 
 *
 */
public interface ICommandFactory {
  
  /**
   * Gets an {@link CardCommand} implementation for the command code, or throws an {@link UnsupportedCommandException} if the
   * command is not implemented or supported
   * 
   * @param commandCode 
   * @return The {@link CardCommand} associated with the command code 
   */
  public CardCommand getCommand(String commandCode) throws UnsupportedCommandException;

}
