/*
 * Serializable set of three notification levels: none, modified only, or all.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ClientNotificationOptions
    implements IsCubeSerializable {

  NONE,
  MODIFIED_ONLY,
  ALL;

}
