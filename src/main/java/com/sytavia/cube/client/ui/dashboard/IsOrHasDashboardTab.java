/*
 * Exposes the DashboardTab, typed by its context, that an object is or holds.
 */
package com.sytavia.cube.client.ui.dashboard;

public interface IsOrHasDashboardTab<D extends DashboardTabContext> {
	DashboardTab<D> getDashboardTab();
}
