/*
 * Lists the viewer's drawing modes, NONE among them, as an IsCubeSerializable enum.
 */
package com.sytavia.viewer.html5viewer.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum DrawMode implements IsCubeSerializable {
   FREEHAND, MARKER, LINK, DRAGMODE, NONE, STAMP, ARROW, NOTE, TEXT, DELETE, RECTANGLE
}
