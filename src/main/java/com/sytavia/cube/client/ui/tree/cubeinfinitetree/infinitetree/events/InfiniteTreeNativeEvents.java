/*
 * Native DOM events the tree emits, each mapped to the name its event emitter uses.
 */
package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

public enum InfiniteTreeNativeEvents {
	CLICK("click"),
	DOUBLECLICK("doubleClick"), KEYDOWN("keyDown"), KEYUP("keyUp");

	private final String text;

	private InfiniteTreeNativeEvents(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// InfiniteTreeImpl#on registers the wrapped handler under this text.
		return text;
	}
}
