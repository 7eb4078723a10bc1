// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The comments or ratings of an information object, kept in the store. */
public class AdditionalItems<T> implements IAdditionalItems<T> {
	private final Document document;
	private final Class<T> type;

	/** Creates the view on the items of the given type. */
	public AdditionalItems(Document document, Class<T> type) {
		this.document = document;
		this.type = type;
	}

	@Override
	public void addItem(T item) {
		MemoryStore.StoredObject o = document.getStored();
		if (o == null) {
			throw new BlueLineException("Items can only be added to archived objects.");
		}
		synchronized (MemoryStore.get()) {
			AdditionalItem ai = (AdditionalItem) item;
			ai.attach(o.id, o.additionalItems.size() + 1);
			o.additionalItems.add(ai);
		}
	}

	@Override
	public List<T> getItems() {
		List<T> l = new ArrayList<T>();
		MemoryStore.StoredObject o = document.getStored();
		if (o != null) {
			synchronized (MemoryStore.get()) {
				for (Object i : o.additionalItems) {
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
		MemoryStore.StoredObject o = document.getStored();
		if (o != null) {
			synchronized (MemoryStore.get()) {
				o.additionalItems.remove(item);
			}
		}
	}

	@Override
	public int getCount() {
		return getItems().size();
	}
}
