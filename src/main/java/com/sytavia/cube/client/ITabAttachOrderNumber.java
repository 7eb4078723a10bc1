/*
 * Supplies a single integer order value through getOrder.
 */
package com.sytavia.cube.client;

public interface ITabAttachOrderNumber {

	public int getOrder();

}
