/*
 * Picks the viewer type, the annotation display option and the view mode for opening an item. Each
 * uses a non-default value from events first, then a parameter from the login request, then the
 * user's stored preferences.
 */
package com.sytavia.cube.client.common.list;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;

public class ResultComponentHelper
{
	private ResultComponentHelper()
	{
		super();
	}
	
	public static CubeViewerType getViewerType(CubeViewerType viewerTypeFromEvents, String userName)
	{
		// Example: events null and no usable "vt" parameter, so the user's preferred viewer type
		// is converted; with a non-default event value that value is returned unchanged.
		return (viewerTypeFromEvents == null || viewerTypeFromEvents.isDefault() ? CubeViewerType.convert(ResultComponentHelper.getViewerTypeFromUrl() == null ? MainEntryPoint.get().getCache().getUserPreferences(userName).getViewerType() : ResultComponentHelper.getViewerTypeFromUrl()) : viewerTypeFromEvents);
	}
	
	private static String getViewerTypeFromUrlImpl()
	{
		// Reads the "vt" parameter from the login request.
		return PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "vt");
	}
	
	public static String getViewerTypeFromUrl()
	{
		CubeViewerType viewerType = CubeViewerType.convert(ResultComponentHelper.getViewerTypeFromUrlImpl());
		// A default result is turned into null so callers fall back to the user preferences.
		return (viewerType.isDefault() ? null : viewerType.getValueAsString());
	}
	
	public static CubeDisplayAnnotationsOption getDisplayAnnotationsOption(CubeViewerType viewerType, CubeDisplayAnnotationsOption displayAnnotationsOptionFromEvents, String userName)
	{
		// Stays DEFAULT when there is no non-default event value, no non-empty "annotations"
		// parameter and the viewer is not a web browser.
		CubeDisplayAnnotationsOption ret = CubeDisplayAnnotationsOption.DEFAULT;
		if (displayAnnotationsOptionFromEvents != null && !displayAnnotationsOptionFromEvents.isDefault())
		{
			ret = displayAnnotationsOptionFromEvents;
		}
		else
		{
			final String annotationsOption = PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "annotations");
			if (annotationsOption != null && !annotationsOption.isEmpty())
			{
				ret = CubeDisplayAnnotationsOption.convert(annotationsOption);
			}
			else if (viewerType != null && viewerType.isWebBrowser())
			{
				ret = (MainEntryPoint.get().getCache().getUserPreferences(userName).isShowAnnotationsForWebViewer() ? CubeDisplayAnnotationsOption.SHOW_ANNOTATIONS : CubeDisplayAnnotationsOption.HIDE_ANNOTATIONS);
			}
		}
		return ret;
	}
	
	public static CubeViewMode getViewMode(CubeViewMode viewModeFromEvents, String userName)
	{
		// The preference id, turned into a string, is used only when the "vm" parameter is exactly
		// the empty string; any other value is passed to convert.
		return (viewModeFromEvents == null || viewModeFromEvents.isDefault() ? CubeViewMode.convert("".equals(PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "vm")) ? String.valueOf(MainEntryPoint.get().getCache().getUserPreferences(userName).getInfoObjectViewModeId()) : PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "vm")) : viewModeFromEvents);
	}
}
