/*
 * Callback that turns a client favorite into a workbasket id. It decrypts the favorite's action in
 * the current sub-session and looks the workbasket up in the workflow cache. When the flag is set,
 * it replaces a personal BPM workbasket with null, then passes the result to the subclass's
 * fireEvent.
 */
package com.sytavia.cube.client.ui.dashboard.element.workbasket;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.WorkflowCache;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;

public abstract class WorkbasketAsyncCallback extends CubeAsyncCallback<ClientFavorite> {

	private boolean useCurrentUsersWorkbasketIfPersonal;

	protected WorkbasketAsyncCallback(boolean useCurrentUsersWorkbasketIfPersonal) {
		this.useCurrentUsersWorkbasketIfPersonal = useCurrentUsersWorkbasketIfPersonal;
	}

	@Override
	public void onSuccess(ClientFavorite result) {
		String workbasketId = ClientFavoriteHelper.decryptFavoriteAction(MainEntryPoint.get().getCache().getSubSessionName(null), result);

		WorkflowCache cache = MainEntryPoint.get().getCache().getWorkflowCache();
		WorkBasketObject workBasketObject = cache.getWorkBasketWithId(workbasketId);
		if (useCurrentUsersWorkbasketIfPersonal && cache.isPersonalWorkbasketBPM(workBasketObject)) {
			// Null stands for the current user's personal workbasket; WorkbasketElementPresenter
			// resolves a null object id to that workbasket.
			fireEvent(null);
		} else {
			fireEvent(workbasketId);
		}
	}

	public abstract void fireEvent(String workbasketId);
}
