/*
 * Record sub-tab that shows the page of an ActiveX object in a full-size frame and uses the
 * object's title as the tab text. Each updateActiveXObject call swaps in a new frame instead of
 * reloading the old one, and the tab has no grid.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.recordsmanager.ActiveXObject;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.table.BasicGrid;

public class RecordActiveXTab extends CubeTab implements IRecordTab
{
	private RecordComponent recordComponent = null;
	
	public RecordActiveXTab(RecordComponent recordComponent)
	{
		this.recordComponent = recordComponent;
		setTabWidget(new TabWidget("", this, false, 34, "tabRecordActivex"));
	}

	public void updateActiveXObject(ActiveXObject activeXObject)
	{
		// A null object gives an empty URL and an empty title, so the frame and the tab text are
		// blanked rather than kept.
		String url = "", title = "";
		if(activeXObject != null)
		{
			url = activeXObject.getUrl();
			title = activeXObject.getTitle();
		}
		Frame detector = new Frame(url);
	    detector.setWidth("100%");
	    detector.setHeight("100%");
		setWidget(detector);
		getTabWidget().setText(title);
	}
	
	@Override
	public CubeTabInfo getTabInfo()
	{
		return CubeTabInfo.create("", 34, "1", null);
	}

	@Override
	public RecordComponent getRecordComponent() 
	{
		return recordComponent;
	}

	@Override
	public BasicGrid getTable() 
	{
		return null;
	}
	
	@Override
	public void destroy() 
	{
	  // The component reference is dropped before the base teardown runs.
	  recordComponent = null;
	  super.destroy();
	}
}
