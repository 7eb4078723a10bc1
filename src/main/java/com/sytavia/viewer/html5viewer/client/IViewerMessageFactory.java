/*
 * AutoBean factory whose single method wraps an existing IViewerSettings object in an AutoBean,
 * for example for encoding with AutoBeanCodex.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;

public interface IViewerMessageFactory extends AutoBeanFactory {

   AutoBean<IViewerSettings> createViewerSettingsBean(IViewerSettings bean);

}
