/*
 * Collects a file and session fields in a FormData and posts them to a URL with a single
 * XMLHttpRequest. Callers set the ready-state handler and the fields first, then call sendData.
 * sendData opens the request, hooks upload progress and sends. It then replaces the form data with
 * an empty one, so fields must be set again before any further send on the same object.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.xhr.client.ReadyStateChangeHandler;
import com.google.gwt.xhr.client.XMLHttpRequest;

public class FileDropServerPost {

    public static final String LAST_MODIFIED_DATE_SUFFIX = "LastModifiedDateAsUTCString";

    private FormData formData;

    private XMLHttpRequest httpRequest;

    private String postUrl = null;

    public FileDropServerPost(String postUrl) {
        formData = FormData.create();

        this.httpRequest = XMLHttpRequest.create();

        this.postUrl = postUrl;
    }

    public void setFile(String referencedFieldName, File file) {
        formData.append(referencedFieldName, file);

        // Sends the last-modified value under the field name plus the suffix. The value is an
        // empty string when the browser gave no positive value.
        formData.append(referencedFieldName + LAST_MODIFIED_DATE_SUFFIX, file.getLastModifiedDateAsTimeStamp());

        formData.append("mimeType", file.getMimeType());
    }

    public void addParameter(String key, String value) {
        formData.append(key, value);
    }

    public void setSubSession(String subSession) {
        formData.append("subsession", subSession);
    }

    public void setTabSession(String tabSession) {
        formData.append("tabsession", tabSession);
    }

    public void sendData() {
        // open has to come before send. The progress hook is attached between the two so upload
        // events are caught from the start.
        httpRequest.open("POST", postUrl);

        addUpdateProgressObserver();

        postFilesImpl();

        formData = FormData.create();
    }

    public void setURL(String url) {
        this.postUrl = url;
    }

    public void setOnReadyStateChange(ReadyStateChangeHandler handler) {
        httpRequest.setOnReadyStateChange(handler);
    }

    /**
     * Receives loaded divided by total as a fraction. For example, 250 of 1000 bytes gives 0.25.
     * This implementation ignores the value.
     */
    public void updateProgress(double progress) {
    }

    /**
     * Attaches the progress callback only when the request's upload object exposes onprogress.
     */
    private final native void addUpdateProgressObserver()
    /*-{
		var request = this.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost::httpRequest;
		if(typeof request.upload.onprogress != 'undefined')
		{
			var me=this;
			request.upload.onprogress = function(event) {
				me.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost::updateProgress(D)(event.loaded / event.total);
			};
		}
    }-*/;

    private final native void postFilesImpl()
    /*-{
		this.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost::httpRequest.send(this.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost::formData);
    }-*/;

    /**
     * @return the httpRequest
     */
    public XMLHttpRequest getHttpRequest() {
        return httpRequest;
    }
}
