/*
 * Rights that can be granted on a single dashboard instance; getAllInstanceRights builds a new set
 * holding every constant.
 */
package com.sytavia.cube.client.ui.dashboard.security;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Possible dashboard rights on instance-level
 *
 */
public enum DashboardInstanceRight implements IsCubeSerializable {
	USE,
	EDIT,
	DELETE;

	public static Set<DashboardInstanceRight> getAllInstanceRights() {
		return Arrays.stream(values()).collect(Collectors.toSet());
	}

}
