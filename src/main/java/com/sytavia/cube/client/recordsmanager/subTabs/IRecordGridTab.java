/*
 * Record sub-tab that also owns a grid which can be reloaded with no arguments.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

public interface IRecordGridTab extends IRecordTab
{
	public void refreshGrid();
}
