package com.sytavia.cubeHelper.client;

/**
 * The Interface HasCubeHandlerWithParam.
 *
 * @param <T>
 *            the generic type
 */
@FunctionalInterface
public interface HasCubeHandlerWithParam<T> {

	/**
	 * Execute handler.
	 *
	 * @param target
	 *            the target
	 */
	public void executeHandler(T target);

}
