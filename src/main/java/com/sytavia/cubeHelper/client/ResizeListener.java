package com.sytavia.cubeHelper.client;

/**
 * The listener interface for receiving resize events.
 * The class that is interested in processing a resize
 * event implements this interface, and the object created
 * with that class is registered on a widget using
 * {@link ResizeController#setResizeListenerOnDom}. When
 * the resize event occurs, that object's appropriate
 * method is invoked.
 */
public interface ResizeListener {

	/** Executed if Heigth changes. */
	public static final int RESIZELISTENER_HEIGHT_CHANGE = 0;

	/** Executed if Width changes. */
	public static final int RESIZELISTENER_WIDTH_CHANGE = 1;

	/** Executed if width or heigth changes. */
	public static final int RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE = 2;

	/**
	 * Receives the type given at registration.
	 */
	public void onResize(int type);
}
