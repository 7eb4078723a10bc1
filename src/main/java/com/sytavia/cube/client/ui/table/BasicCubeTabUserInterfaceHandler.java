/*
 * Gives a tab its smart grids, resize listener and ribbon listener, and runs UI actions that
 * arrive by name. execute matches the action string exactly and case-sensitively. The context-menu
 * action forwards the right-click to every registered grid's listener, and ACCESSRIBBON brings the
 * tab's toolbar up to date and shows it. UPDATERIBBON asks the server for each grid's post-load
 * state and hands it to that grid's callbacks. destroy drops all references, so the handler must
 * not be used afterwards.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabUserInterfaceHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.listener.ribbon.RibbonListener;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

import java.util.Vector;

public class BasicCubeTabUserInterfaceHandler extends CubeTabUserInterfaceHandler
{
	protected CubeTab parent = null;

	// smart grids of this tab
	private Vector<SmartGrid> smartGrids = new Vector<SmartGrid> ();

	// resize listener
	private ResizeListener resizeListener = null;

	// ribbon listener
	private RibbonListener ribbonListener = null;

	public BasicCubeTabUserInterfaceHandler (CubeTab parent)
	{
		super ();
		this.parent = parent;
	}

	@Override
	public SmartGrid getSmartGrid (int index)
	{
		// Returns null while no grid is registered; otherwise the index goes straight to
		// elementAt.
		if (smartGrids.size() > 0)
		{
			return smartGrids.elementAt(index);
		}
		
		return null;
	}
	
	@Override
	public ResizeListener getResizeListener() 
	{
		return this.resizeListener;
	}
	
	@Override
	public RibbonListener getRibbonListener() 
	{
		return this.ribbonListener;
	}
	
	@Override
	public void execute(String action, String contextID, int row,	int column) 
	{
		// A null action is ignored, as are the empty string and any name not matched below.
		if (action == null)
		{
			return;
		}
		if (action.compareTo("") == 0) 
		{
			// no action
		}
		
		else if (action.compareTo("SHOWCONTEXTMENUFORSMARTGRID") == 0)
		{
			for (SmartGrid smartGrid : smartGrids)
			{
				if (smartGrid == null)
				{
					continue;
				}
				
				SmartGridListener smartListener = null;
				if (smartGrid != null && smartGrid.getListener() != null)
				{
					// The grid's listener must be a SmartGridListener, or this cast throws
					// ClassCastException.
					smartListener = (SmartGridListener)smartGrid.getListener();
				}
				
				if (smartListener != null)
				{
					smartListener.onCellRightClicked(contextID,row,column);
				}
			}
		}
		
		else if (action.compareTo("ACCESSRIBBON") == 0)
		{
			accessRibbon();
		}
		
		else if (action.compareTo("UPDATERIBBON") == 0)
		{

			// One server request per non-null grid; each callback captures its own loop grid, so
			// every result goes back to the grid that asked for it.
			for (SmartGrid smartGrid : smartGrids)
			{
				if (smartGrid == null )
				{
					continue;
				}

				AsyncCallback stateCallback = new AsyncCallback<CubeSmartGridState>() 
				{
					@Override
					public void onFailure(Throwable caught) 
					{
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(CubeSmartGridState result) 
					{
						// Only a non-null result shows errors, runs the grid's callbacks and hides
						// the please-wait indicator.
						if (result!= null )
						{
							if (result.getErrors() != null)
							{
								// The error dialog opens only when the error list has at least one
								// entry.
								if (result.getErrors().getErrors() != null && result.getErrors().getErrors().size() > 0)
								{
									ExceptionDialog.showErrors("", result.getErrors().getErrors());
								}
							}
							
							for (SmartGridCallback callback : smartGrid.getPostLoadUpdater())
							{
								callback.onGridLoaded(result);
							}
							MainEntryPoint.hidePleaseWait();
						}
					}
				};

				String session = MainEntryPoint.get().getCache().getSubSessionName(null);
				Settings.getCommonService().getPostLoadSmartGridState(session, parent.getTabSessionName(), stateCallback);	
			}
		}
	}
	
	@Override
	public SmartResultGrid getSmartResultGrid() {
		
		return null;
	}

	
	@Override
	public void setResizeListener(ResizeListener listener)
	{
		this.resizeListener = listener;
	}
	
	@Override
	public void setRibbonListener(RibbonListener listener)
	{
		this.ribbonListener = listener;
	}
	
	@Override
	public void addSmartGrid (SmartGrid grid)
	{
		this.smartGrids.add(grid);
	}
	
	public void accessRibbon()
	{
		// Each step is null-checked, so a tab without tab info, toolbar info or toolbar instance
		// leaves the ribbon unchanged.
		if (parent.getTabInfo() != null )
		{		
			NavigationTabInfo tabInfo = parent.getTabInfo().getToolbarInfo();
			if ( tabInfo != null )
			{
				NavigationIcons iconTabInfo = tabInfo.getInstance();
				if (iconTabInfo != null )
				{
					// update ribbon
					iconTabInfo.changeState(parent.getStateFromSelectedItems());

					// set the navigation tab to the current one
					Navigation nav = parent.getNavigation();
					// Switches the navigation only when the toolbar's sink is not already
					// selected.
					if ((nav.isSinkSelected(nav.getSinkId(tabInfo.getName()))) == false)
					{
						nav.setNavigationTab(tabInfo.getName());
					}
				}
			}
		}

	}
	
	@Override
	public void destroy() {
		
		// After this, smartGrids is null, so addSmartGrid or a grid action through execute would
		// throw NullPointerException.
		MemoryCleaner.clearReferences(smartGrids);
		parent = null;
		resizeListener = null;
		ribbonListener = null;
		smartGrids = null;
	}
}
