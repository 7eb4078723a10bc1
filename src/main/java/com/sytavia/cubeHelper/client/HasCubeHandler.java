/*
 * Callback with no argument and no result, run through executeHandler.
 */
package com.sytavia.cubeHelper.client;

@FunctionalInterface
public interface HasCubeHandler {
	void executeHandler();
}
