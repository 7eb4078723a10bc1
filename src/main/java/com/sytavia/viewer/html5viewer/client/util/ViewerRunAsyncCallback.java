/*
 * Base for GWT split-point callbacks: subclasses supply onSuccess, and a failed code download
 * opens an exception dialog showing the cause.
 */
package com.sytavia.viewer.html5viewer.client.util;

import com.google.gwt.core.client.RunAsyncCallback;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

public abstract class  ViewerRunAsyncCallback  implements RunAsyncCallback {
	
	@Override
	public void onFailure(final Throwable caught) {
		ExceptionDialog.showException("Can't get code sniplet for getRepresentation.", caught);
	}

}
