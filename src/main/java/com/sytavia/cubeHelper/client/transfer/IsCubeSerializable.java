/*
 * Marker type that joins GWT RPC serializability with Java serialization and adds no methods.
 */
package com.sytavia.cubeHelper.client.transfer;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public interface IsCubeSerializable extends IsSerializable, Serializable {
}
