/*
 * Lets an implementing object report its label message text.
 */
package com.sytavia.cubeHelper.client;

public interface HasLabelMessage {
	String getLabelMessage();
}
