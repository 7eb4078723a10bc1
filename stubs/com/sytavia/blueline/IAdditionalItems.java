// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.List;

/** Stand-in for IAdditionalItems. */
public interface IAdditionalItems<T> {
	/** Adds item. */
	void addItem(T item);

	/** Returns the items. */
	List<T> getItems();

	/** Removes item. */
	void removeItem(T item);

	/** Returns the number of items. */
	int getCount();
}
