/*
 * Grid for result components that can show a document preview. When the grid loads, it asks a
 * ResultComponentWithPreview to set up the user preview before the normal load handling, but only
 * when preview is enabled and not skipped. The two flags are set from outside and also decide
 * isPreviewModePossible.
 */
package com.sytavia.cube.client.common.list;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeSmartGridState;

import java.util.Map;

/**
 * The class is to be used in result components that has preview variants possible.
 *
 */
public class SmartResultGridWithDocPreview extends SmartResultGrid
{
	private boolean enablingPossible = true;	
	private boolean skipRenderingOnGridLoaded = false;

	public SmartResultGridWithDocPreview(String tabSessionId, int gridType, Map<String, String> listOptions, int frameBorder, int frameWidth, int frameHeight, String subSessionName)
	{
		super(tabSessionId, gridType, listOptions, frameBorder, frameWidth, frameHeight, subSessionName);
	}
	
	public SmartResultGridWithDocPreview(String tabSessionId, int gridType, Map<String, String> listOptions, int frameBorder, int frameWidth, int frameHeight)
	{
		// Uses the cached sub-session name for null as the default.
		this(tabSessionId, gridType, listOptions, frameBorder, frameWidth, frameHeight, MainEntryPoint.get().getCache().getSubSessionName(null));		
	} 
	
	@Override
	public void onGridLoaded(CubeSmartGridState state)
	{
		// Preview needs all five conditions: enabled, a preview component, not portal, isSedna for
		// this tab session and rendering not skipped. super.onGridLoaded runs in both branches,
		// after the preview setup here.
		if (enablingPossible && getResultComponent() instanceof ResultComponentWithPreview
				&& !MainEntryPoint.get().isPortal() && MainEntryPoint.isSedna(tabSession)
				&& !skipRenderingOnGridLoaded)
		{
			((ResultComponentWithPreview) getResultComponent()).initUserPreview(state, extraGridButtons, isResetGridStateAndRefreshAction);
			super.onGridLoaded(state);
		} 
		else
		{
			super.onGridLoaded(state);			
		}
	}

	/**
	 * Uses the same two flags as onGridLoaded, without the component, portal and session checks.
	 */
	public boolean isPreviewModePossible()
	{
		return enablingPossible && !skipRenderingOnGridLoaded;
	}

	public void setEnablingPossible(boolean enablingPossible)
	{
		this.enablingPossible = enablingPossible;
	}	

	public void setSkipRenderingOnGridLoaded(boolean skipRenderingOnGridLoaded)
	{
		this.skipRenderingOnGridLoaded = skipRenderingOnGridLoaded;
	}

}
