package com.sytavia.viewer.html5viewer.server.objects;

import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;

import java.util.ArrayList;
import java.util.Map;

/**
 * This interface has to be implemented or inherited from an application session object to provide access to the settings dialog of the HTML 5 Viewer.
 */
public interface IViewerSettingsDialog  {
	
	/**
	 * This method is called when opening the settings dialog of the HTML 5 Viewer. It has to return the {@link IViewerSettings} of the HTML 5 Viewer.
	 * 
	 * @return {@link IViewerSettings} of the HTML 5 Viewer with all customized values.
	 * @throws RuntimeException
	 */
	
	IViewerSettings getViewerSettings();
	
	/**
	 * This method stores all settings for the HTML 5 Viewer. They have to be persistent.
	 * 
	 * @param viewerSettings with all customized values.
	 * @throws EvitaWebException
	 * @throws RuntimeException
	 */
	void setViewerSettings(IViewerSettings viewerSettings) throws EvitaWebException;
	
	/**
	 * This method returns all changed {@link ICubeRibbonElement}s for the specified toolbars. The changes can contain stylings etc.
	 * 
	 * @param embeddedInExternal if true the viewer is integrated in an external application. 
	 * @return A map with the identifier as keys and ArrayList's of {@link ICubeRibbonElement} objects.
	 * @throws EvitaWebException
	 * @throws RuntimeException
	 */
	Map<String, ArrayList<ICubeRibbonElement>> getChangedRibbonElements(boolean embeddedInExternal) throws EvitaWebException;
	
	/**
	 * This method sets the screen position of the annotation list.
	 * 
	 * @param annotationListPosition screen position of the annotation list
	 * @throws EvitaWebException
	 * @throws RuntimeException
	 */
	
	void setAnnotationListScreenPosition(ScreenPosition annotationListPosition) throws EvitaWebException;
	
	/**
	 * This method sets the screen position of the thumbnail list.
	 * 
	 * @param thumbnailPosition screen position of the thumbnail list
	 * @throws EvitaWebException
	 * @throws RuntimeException
	 */
	void setThumbnailScreenPosition(ScreenPosition thumbnailPosition) throws EvitaWebException;	
}
