/*
 * Lets an implementing object report its identifier as a string.
 */
package com.sytavia.cubeHelper.client;

public interface HasId {
	String getId();
}
