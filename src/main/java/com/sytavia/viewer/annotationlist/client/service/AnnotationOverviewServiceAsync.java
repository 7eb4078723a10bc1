/*
 * Asynchronous counterpart that GWT RPC pairs with AnnotationOverviewService. Each method mirrors
 * a synchronous one, with an AsyncCallback in place of the return value that later receives either
 * the result or the failure.
 */
package com.sytavia.viewer.annotationlist.client.service;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.viewer.annotationlist.client.service.transfer.Annotation;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewData;

public interface AnnotationOverviewServiceAsync {

	void logThrowable(LogLevel logLevel, String className, String message, StackTraceElement[] stackTrace,
			String strongName, AsyncCallback<Void> callback);

	void getAnnotationOverviewData(String ticketId, AsyncCallback<AnnotationOverviewData> callback);

	void getAnnotation(String ticketId, String temporaryID, AsyncCallback<Annotation> asyncCallback);

}
