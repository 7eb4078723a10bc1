package com.sytavia.cube.client.ui.tree.treeadapter.interfaces;

/**
 * Should be applied by widgets to support attach/detach convenience of
 * abstractions while managing tree widget.
 */
public interface IsAttachable {
  /**
   * This method should perform attaching of underlying widget and is required
   * in case if underlying widget expects so, in order to render properly, such
   * method should be called w/o strictly relying on parent widget attach
   * sequences. Method is required to indicate the { @link #isAttached()
   * attachment state } as well, typically { @value true }, since the expected
   * output should be rendered.
   */
  void attach();

  /**
   * This method should perform detaching of underlying widget and is required
   * in case if underlying widget expects so, in order to release resources
   * properly, such method should be called w/o strictly relying on parent widget
   * detach sequences. Method is required to indicate the { @link #isAttached()
   * attachment state } as well, typically { @value false }, since the expected
   * output should be NOT attached and NOT rendered.
   */
  void detach();

  /**
   * returns { @value true } if the adapter is actually attached and expects
   * its underlying widget is expected to be attached as well, { @value false }
   * otherwise.
   * 
   * @return returns true if the adapter is actually attached and expects its
   *         underlying widget is expected to be attached as well, false
   *         otherwise
   */
  boolean isAttached();

}
