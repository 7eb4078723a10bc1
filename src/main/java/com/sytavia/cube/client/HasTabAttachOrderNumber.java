/*
 * Contract for types that supply an ITabAttachOrderNumber.
 */
package com.sytavia.cube.client;

public interface HasTabAttachOrderNumber {

	public ITabAttachOrderNumber getTabAttachOrderNumber();

}
