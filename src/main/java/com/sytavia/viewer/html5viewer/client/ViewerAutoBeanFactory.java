/*
 * Factory for AutoBeans of viewer settings.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;

public interface ViewerAutoBeanFactory extends AutoBeanFactory
{
	 /**
	  * Wraps an existing settings object as an AutoBean, for example to encode it with
	  * AutoBeanCodex.
	  */
	 AutoBean<IViewerSettings> createViewerSettings(IViewerSettings settings);
}
