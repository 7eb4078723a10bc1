package com.sytavia.cube.client.ui.tree.cubeinfinitetree.infinitetree.events;

/**
 * Each constant maps to the event name the JavaScript tree emits. InfiniteTreeImpl.on passes
 * toString to the tree, so every string has to match the tree's event names exactly.
 */
public enum InfiniteTreeContentEvents {
	/** Fired whenever the clusterer has successfully reclustered a section of the tree due to scrolling. */
	CLUSTER_DID_CHANGE("clusterDidChange"), 
	/** Fired before a recluster or scroll, gives other components the opportunity to update their states. */
	CLUSTER_WILL_CHANGE("clusterWillChange"), 
	/** Fired whenever a recluster causes any visible differences to the DOM. */
	CONTENT_DID_UPDATE("contentDidUpdate"),
	/** Fired before any updates are made to the DOM. */
	CONTENT_WILL_UPDATE("contentWillUpdate");

	private final String text;

	private InfiniteTreeContentEvents(String text) {
		this.text = text;
	}

	/**
	 * InfiniteTreeImpl.on uses this value as the event name, so it must return the raw text and
	 * not the constant name.
	 */
	@Override
	public String toString() {
		return text;
	}
}
