/*
 * Lazily creates the server-side AutoBean factory for the viewer message interface through
 * AutoBeanFactorySource and returns the stored instance on later calls.
 */
package com.sytavia.viewer.html5viewer.server;

import com.google.web.bindery.autobean.vm.AutoBeanFactorySource;
import com.sytavia.viewer.html5viewer.client.IViewerMessageFactory;

public class ViewerServerFactoryImpl {
	static IViewerMessageFactory factory = null;
	  private ViewerServerFactoryImpl () {};
	  public static IViewerMessageFactory getServerFactory() {
	    if (factory == null) {
	      factory = AutoBeanFactorySource.create(IViewerMessageFactory.class);
	    }
	    return factory;
	  }
}
