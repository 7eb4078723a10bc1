package com.sytavia.cubeHelper.client;

import java.util.List;

/**
 * Small helper to execute a command with a list of cube ids
 *
 */
public abstract class CubeHandlerWithIdList
{
  /**
   * Executes the command on the given list.
   *
   * @param ids
   *          a list of ids
   */
  public abstract void execute( List< String > ids );
}
