/*
 * Names the two kinds of new-element event, one for each event class that reports it.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum NewElementEventType implements IsCubeSerializable
{
	NEW_ELEMENT_EVENT,
	NEW_DROPPED_ELEMENT_EVENT
}
