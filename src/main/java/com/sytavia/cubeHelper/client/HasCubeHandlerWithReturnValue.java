/*
 * Callback that takes no argument and returns a value of type T.
 */
package com.sytavia.cubeHelper.client;

public interface HasCubeHandlerWithReturnValue<T> {

	public T executeHandler();

}
