/*
 * Synchronous GWT RPC interface for annotation overview data, plus a nested holder that lazily
 * builds and caches the client proxy. Client code gets the proxy through Instance.getInstance()
 * and calls the asynchronous twin's methods on it. All three operations declare RPCException for
 * failures on the server side.
 */
package com.sytavia.viewer.annotationlist.client.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.viewer.annotationlist.client.service.transfer.Annotation;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewData;

public interface AnnotationOverviewService extends RemoteService {
	public static class Instance {
		private static AnnotationOverviewServiceAsync ourInstance = null;

		/**
		 * Synchronized so that simultaneous first calls create and configure only one proxy. The
		 * endpoint is the module base URL followed by the service path, and every later caller
		 * reuses the same cached object.
		 */
		public static synchronized AnnotationOverviewServiceAsync getInstance() {
			if (ourInstance == null) {
				ourInstance =
						GWT.create(AnnotationOverviewService.class);
				((ServiceDefTarget) ourInstance)
						.setServiceEntryPoint(GWT.getModuleBaseURL() + "annotationoverviewservice");
			}
			return ourInstance;
		}
	}

	void logThrowable(LogLevel logLevel, String className, String message, StackTraceElement[] stackTrace,
			String strongName) throws RPCException;

	AnnotationOverviewData getAnnotationOverviewData(String ticketId) throws RPCException;

	Annotation getAnnotation(String ticketId, String temporaryID) throws RPCException;
}
