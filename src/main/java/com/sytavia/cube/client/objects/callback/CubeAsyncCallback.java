/*
 * GWT RPC callback base that by default reports a failure through MainEntryPoint.showException and
 * leaves onSuccess to subclasses.
 */
package com.sytavia.cube.client.objects.callback;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;

public abstract class CubeAsyncCallback<T> implements AsyncCallback<T> {

	@Override
	public void onFailure(Throwable caught) {

		MainEntryPoint.showException(caught);
	}

	@Override
	public abstract void onSuccess(T result);

}
