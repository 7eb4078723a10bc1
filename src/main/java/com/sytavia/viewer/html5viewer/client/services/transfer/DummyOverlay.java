/*
 * An Overlay subclass with no members of its own; it never calls setType.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

public class DummyOverlay extends Overlay {

	private static final long serialVersionUID = 7733829387651253182L;
}
