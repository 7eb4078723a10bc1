/*
 * Gives out one lazily created IViewerMessageFactory.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.shared.GWT;

public class ViewerClientFactoryImpl
{
	/**
	 * Null until the first getClientFactory call fills it through GWT.create.
	 */
	static IViewerMessageFactory factory = null;

	private ViewerClientFactoryImpl()
	{

	}

	public static IViewerMessageFactory getClientFactory()
	{
		if (factory == null)
		{
			factory = GWT.create(IViewerMessageFactory.class);
		}
		return factory;
	}

}
