/*
 * Common contract of the record sub-tabs: each exposes its owning record component and its grid,
 * which is null for tabs without one.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.table.BasicGrid;

public interface IRecordTab
{
	/**
	 * Type tags passed to RecordComponent.onLeftColumnAction to say which list a column click came
	 * from.
	 */
	public static final String TYPE_DOCMENTLIST = "doclist";
	public static final String TYPE_URLLIST = "urllist";
	public static final String TYPE_ATTRIBUTELIST = "attlist";
	public static final String TYPE_WORKITEMLIST = "wilist";
	
	public RecordComponent getRecordComponent();
	
	public BasicGrid getTable();
}
