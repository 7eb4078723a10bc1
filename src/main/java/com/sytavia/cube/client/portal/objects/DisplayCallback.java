package com.sytavia.cube.client.portal.objects;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.portal.ui.Display;

/**
 * A callback that shows the display busy while the call runs: processing starts when the callback
 * is created and stops when the answer arrives, before the answer is handled.
 *
 * @param <T> the type of the answer
 */
public abstract class DisplayCallback<T> implements AsyncCallback<T> {

	private final Display display;

	/**
	 * @param display the display to show busy until the answer arrives
	 */
	public DisplayCallback(Display display) {
		this.display = display;
		display.startProcessing();
	}

	@Override
	public final void onFailure(Throwable caught) {
		display.stopProcessing();
		handleFailure(caught);
	}

	@Override
	public final void onSuccess(T result) {
		display.stopProcessing();
		handleSuccess(result);
	}

	/**
	 * Handles a failed call.
	 */
	protected abstract void handleFailure(Throwable ex);

	/**
	 * Handles the answer of a successful call.
	 */
	protected abstract void handleSuccess(T t);
}
