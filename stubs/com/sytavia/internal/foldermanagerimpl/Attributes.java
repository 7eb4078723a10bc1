// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.IAttribute;
import com.sytavia.foldermanager.IAttributes;
import java.util.ArrayList;
import java.util.List;

/** An ordered list of attributes kept in memory. */
public class Attributes implements IAttributes {

	private final FolderContent content;
	private final List<Attribute> items = new ArrayList<>();

	/** Creates an empty list of a folder. */
	public Attributes(FolderContent content) {
		this.content = content;
	}

	/** @return a deep copy of the list for another folder state */
	Attributes copy(FolderContent target) {
		Attributes copy = new Attributes(target);
		for (Attribute a : items) {
			copy.items.add(new Attribute(copy, a.getName(), a.getValue()));
		}
		return copy;
	}

	/** Marks the folder as changed. */
	void changed() {
		content.setDirty();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public IAttribute getItem(int index) {
		return items.get(index);
	}

	@Override
	public IAttribute getItemByName(String name) {
		for (Attribute a : items) {
			if (a.getName() != null && a.getName().equals(name)) {
				return a;
			}
		}
		return null;
	}

	@Override
	public IAttribute addNew() {
		Attribute a = new Attribute(this, null, null);
		items.add(a);
		changed();
		return a;
	}

	@Override
	public void addAttributeValue(String name, String value) {
		items.add(new Attribute(this, name, value));
		changed();
	}

	@Override
	public void remove(int index) {
		items.remove(index);
		changed();
	}

	@Override
	public void removeByName(String name) {
		items.removeIf(a -> a.getName() != null && a.getName().equals(name));
		changed();
	}
}
