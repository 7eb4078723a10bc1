/*
 * Single-method check of whether a dashboard instance right is held.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;

@FunctionalInterface
public interface HasRights {

	boolean hasRight(DashboardInstanceRight right);
}
