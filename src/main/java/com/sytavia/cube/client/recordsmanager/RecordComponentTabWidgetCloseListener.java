/*
 * Close listener for a tab that holds a RecordComponent. It first lets the component approve the
 * close, then waits for external metadata frames to unload. Only then does it run the base close,
 * hide the wait indicator and call the component's custom close handler. The approval step is left
 * out when the enclosing tab has already skipped its dirty check.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.custom.ExternalFramesUnloadHandler;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.LinkedList;
import java.util.List;

public class RecordComponentTabWidgetCloseListener extends TabWidgetCloseListener
{
	private RecordComponent recordComponent;
	private ExternalFramesUnloadHandler externalFramesHandler = null;

	public RecordComponentTabWidgetCloseListener(TabWidget tabWidget, RecordComponent recordComponent)
	{
		super(tabWidget);
		this.recordComponent = recordComponent;
	}

	@Override
	public void execute()
	{
		// Avoid the multiple dirty check by the overall tab widget closing logic of the "CubeTab#getParentTab()"
		// if the dirty check is skipped already.
		if ( recordComponent.getParentTab() != null && 
			 ContentCleanUpController.isDirtyCheckSkipped(recordComponent.getParentTab().getParentTab()) )
		{
			prepareAndExecuteSuperWithExternalCheck();
		}
		else
		{		
			// The close continues only if the component calls this callback; otherwise the tab
			// stays open.
			recordComponent.onCloseRequested(new CubeHandler()
			{
				@Override
				public void execute()
				{
					prepareAndExecuteSuperWithExternalCheck();
				}
			});
		}
	}
	
	/**
	 * Last step of the chain: the custom handler is called only after the tab itself has been
	 * closed.
	 */
	private void clearAndExecuteCustomRecordCloseMe()
	{
		super.execute();
		MainEntryPoint.hidePleaseWait();
		// Notify the listener so it can close maybe also the parent tab.
		if (recordComponent.getCustomRecordCloseMeHandler() != null)
			recordComponent.getCustomRecordCloseMeHandler().executeHandler();
	}
	
	/**
	 * Execute the super TabWidgetCloseListener.execute with external CustomIFrame check
	 */
	public void prepareAndExecuteSuperWithExternalCheck()
	{
		List<CustomIFrame> customIFrames = new LinkedList<CustomIFrame>();
		// Frames are collected only when the whole parent tab chain and its tab panel exist;
		// otherwise the list stays empty.
		if (recordComponent.getParentTab() != null && recordComponent.getParentTab().getParentTab() != null && recordComponent.getParentTab().getParentTab().getTabPanel() != null)
		{
			for (ExternalConfigurationTab externalConfigurationTab : recordComponent.getParentTab().getParentTab().getTabPanel().getExternalConfigurationTabs())
			{
				CustomIFrame externalIFrame = externalConfigurationTab.getExternalMetadataIFrame();
				if (externalIFrame != null)
				{
					customIFrames.add(externalIFrame);
				}
			}
		}
		// Only execute super.execute when overall checks are positive
		CubeHandler afterExternalFramesUnloadHandler = new CubeHandler()
		{
			@Override
			public void execute()
			{
				clearAndExecuteCustomRecordCloseMe();
			}
		};
		// The handler is kept in a field so that executeSuperWithExternalCheck can run the check
		// again later.
		externalFramesHandler = new ExternalFramesUnloadHandler(customIFrames, afterExternalFramesUnloadHandler);
		externalFramesHandler.executeSuperWithExternalCheck();
	}
	
	/**
	 * Must be called only after prepareAndExecuteSuperWithExternalCheck, because
	 * externalFramesHandler is null until then.
	 */
	public void executeSuperWithExternalCheck()
	{
		externalFramesHandler.executeSuperWithExternalCheck();
	}

}
