package com.sytavia.cubeHelper.client;

/**
 * Small helper to execute a command
 *
 */
abstract public class CubeHandler implements HasCubeHandler
{
  /**
   *
   * @param executeCommand
   *          if the handler is not null we execute this handler
   */
  public static void executeHandlerWithNullCheck( CubeHandler executeCommand )
  {
    // A null handler is skipped without error.
    if( executeCommand != null )
      executeCommand.executeHandler( );

  }

  public abstract void execute( );

  @Override
  public void executeHandler( )
  {
    execute( );
  }

  /**
   * Does nothing by default; subclasses override it when they need to react to a cancel.
   */
  public void executeOnCancel( )
  {
  }
}
