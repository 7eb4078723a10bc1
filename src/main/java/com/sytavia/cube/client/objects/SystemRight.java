/*
 * Names two dashboard-creation rights as serializable enum constants with no extra data.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum SystemRight implements IsCubeSerializable{
	CREATE_PRIVATE_DASHBOARD, CREATE_PUBLIC_DASHBOARD
}
