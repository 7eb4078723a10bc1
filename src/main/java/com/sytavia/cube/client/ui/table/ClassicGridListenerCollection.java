/*
 * Broadcasts grid mouse events to all registered listeners. The collection is itself a Vector of
 * listeners, so callers add and remove listeners with the usual Vector methods. Each fire method
 * walks the listeners in insertion order and passes the same arguments to the matching callback.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.user.client.ui.SourcesTableEvents;

import java.util.Vector;

/**
 * Collection of {@link ClassicGrid}-Listeners for publishing 
 *
 * @param <T>
 */
public class ClassicGridListenerCollection<T> extends Vector<ClassicGridListener> {

	/**
	 * Vector is serializable, so a fixed ID keeps the serialized form stable across changes to
	 * this class.
	 */
	private static final long serialVersionUID = -7165751400200258520L;

	/**
	 * Listeners must not add or remove listeners while a fire call is running, because the
	 * for-each iterator of Vector fails fast. An exception thrown by one listener stops delivery
	 * to the ones after it.
	 */
	public void fireCellClicked(SourcesTableEvents sender, int row, int column) {
		for (ClassicGridListener listener : this) {
			listener.onCellClicked(sender, row, column);
		}
	}

	public void fireCellDblClicked(SourcesTableEvents sender, int row, int column) {
		for (ClassicGridListener listener : this) {
			listener.onCellDblClicked(sender, row, column);
		}
	}

	public void fireMultipleCellClicked(SourcesTableEvents sender, int row, int column) {
		for (ClassicGridListener listener : this) {
			listener.onMultipleCellClicked(sender, row, column);
		}
	}

	/**
	 * Right clicks go to onCellRightClicked, and the client coordinates are passed on unchanged.
	 */
	public void fireRightClicked(SourcesTableEvents sender, int row, int column, int clientX, int clientY) {
		for (ClassicGridListener listener : this) {
			listener.onCellRightClicked(sender, row, column, clientX, clientY);
		}
	}

	public void fireMouseOver(SourcesTableEvents sender, int row, int column, int clientX, int clientY) {
		for (ClassicGridListener listener : this) {
			listener.onMouseOver(sender, row, column, clientX, clientY);
		}
	}

	public void fireMouseOut(SourcesTableEvents sender, int row, int column, int clientX, int clientY) {
		for (ClassicGridListener listener : this) {
			listener.onMouseOut(sender, row, column, clientX, clientY);
		}
	}
}
