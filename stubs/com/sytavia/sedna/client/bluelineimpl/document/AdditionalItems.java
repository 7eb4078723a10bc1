// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The comments or ratings of an information object or a process instance, kept in the store. */
public class AdditionalItems<T> implements IAdditionalItems<T> {
	private final Document document;
	private final Class<T> type;
	/** Id and items of the process instance whose items these are, or null for a document's. */
	private final String ownerId;
	private final List<Object> ownerItems;

	/** Creates the view on the items of the given type. */
	public AdditionalItems(Document document, Class<T> type) {
		this(document, null, null, type);
	}

	/** Creates the view on the items of the given type that a process instance keeps. */
	public AdditionalItems(String ownerId, List<Object> ownerItems, Class<T> type) {
		this(null, ownerId, ownerItems, type);
	}

	private AdditionalItems(Document document, String ownerId, List<Object> ownerItems, Class<T> type) {
		this.document = document;
		this.ownerId = ownerId;
		this.ownerItems = ownerItems;
		this.type = type;
	}

	/** The kept items, null while the document is not archived. */
	private List<Object> items() {
		return document == null ? ownerItems : document.getStored() == null ? null : document.getStored().additionalItems;
	}

	@Override
	public void addItem(T item) {
		List<Object> items = items();
		if (items == null) {
			throw new BlueLineException("Items can only be added to archived objects.");
		}
		synchronized (MemoryStore.get()) {
			AdditionalItem ai = (AdditionalItem) item;
			ai.attach(document == null ? ownerId : document.getStored().id, items.size() + 1);
			items.add(ai);
		}
	}

	@Override
	public List<T> getItems() {
		List<T> l = new ArrayList<T>();
		List<Object> items = items();
		if (items != null) {
			synchronized (MemoryStore.get()) {
				for (Object i : items) {
					if (type.isInstance(i) && ((AdditionalItem) i).isRating() == (type == com.sytavia.blueline.IRatingItem.class)) {
						l.add(type.cast(i));
					}
				}
			}
		}
		return l;
	}

	@Override
	public void removeItem(T item) {
		List<Object> items = items();
		if (items != null) {
			synchronized (MemoryStore.get()) {
				items.remove(item);
			}
		}
	}

	@Override
	public int getCount() {
		return getItems().size();
	}
}
