/*
 * Open, close and select events the tree emits for a node, each mapped to the name its event
 * emitter uses.
 */
package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

public enum InfiniteTreeNodeEvents {
	CLOSE_NODE("closeNode"), OPEN_NODE("openNode"), SELECT_NODE("selectNode"),
	WILL_CLOSE_NODE("willCloseNode"), WILL_OPEN_NODE("willOpenNode"),
	WILL_SELECT_NODE("willSelectNode");

	private final String text;

	private InfiniteTreeNodeEvents(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// InfiniteTreeImpl#on passes this text to the emitter as the event name.
		return text;
	}
}
