package com.sytavia.cubeHelper.client;

/**
 * Helper class to run a command that takes an object of type T.
 *
 */
public abstract class CustomHandler< T >
{
  /**
   * Executes a command with the specified object
   *
   * @param value
   *          the object which is being executed
   */
  public abstract void execute( T value );
}
