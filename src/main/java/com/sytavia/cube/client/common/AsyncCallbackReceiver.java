package com.sytavia.cube.client.common;

/**
 * This is a simple interface for JavaBeans and other objects
 * which set callbacks.<br>
 *
 * Should asynchronous callbacks try to call an instance implementing this
 * interface, the isDestroyed-test has to be false, or else the callback gets ignored.
 * This test can also be performed within the callback itself, of course.<br>
 * It's like a side-way context-check to find out if the callback has to
 * process at all.
 * <p><br>
 * Implementor is responsible to set the destroy flag at the end of the 
 * disposal-method. Since JavaScript is singled-threaded, there should occur
 * no multi-threading behaviour. (no synchronize needed).
 */
public interface AsyncCallbackReceiver
{

  /**
   * Has to return true if the disposal of a instance has started earlier or
   * else always false.
   * <p>
   * This method is to be called by async Callbacks in order to check if
   * they can affect their callback-receiver or not.
   */
  public boolean isDestroyed();

}
