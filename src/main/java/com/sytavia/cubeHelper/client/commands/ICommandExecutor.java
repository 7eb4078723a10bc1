/*
 * Generic single-method contract that executes a command against a given action value.
 */
package com.sytavia.cubeHelper.client.commands;

public interface ICommandExecutor<T> {

  void execute(final T cardAction);

}
