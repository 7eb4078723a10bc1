// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import java.util.ArrayList;
import java.util.List;

/** The elements of a node kept in memory. */
public class Elements implements IElements {

	private final Node node;
	private final List<Element> items = new ArrayList<>();

	/** Creates the list of a node. */
	public Elements(Node node) {
		this.node = node;
	}

	/** @return the elements */
	List<Element> list() {
		return items;
	}

	/** @return the position of an element */
	int indexOf(Element element) {
		return items.indexOf(element);
	}

	/** @return the number of elements of the link type */
	int count(FMLinkType linkType) {
		int count = 0;
		for (Element e : items) {
			if (e.getLinkType() == linkType) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int getCount2() {
		return items.size();
	}

	@Override
	public IElement getItem2(int index) {
		return items.get(index);
	}

	/** Adds an element; locked like {@link #refresh()}, as requests filing into the same node run at once. */
	@Override
	public IElement addNew(FMLinkType linkType) {
		synchronized (FolderStore.class) {
			Element e = new Element(FolderStore.newID(), linkType, node);
			items.add(e);
			node.content().setDirty();
			return e;
		}
	}

	@Override
	public void remove(int index) {
		items.remove(index);
		node.content().setDirty();
	}

	@Override
	public int getCountByLinkType(FMLinkType linkType) {
		return count(linkType);
	}

	@Override
	public void changeAttributeName(FMLinkType linkType, String oldName, String newName) {
		for (Element e : items) {
			if (e.getLinkType() == linkType) {
				IAttributes attributes = e.getAttributes();
				for (int i = 0; i < attributes.getCount(); i++) {
					if (oldName.equals(attributes.getItem(i).getName())) {
						attributes.getItem(i).setName(newName);
					}
				}
			}
		}
	}

	/**
	 * Replaces the elements by those of the stored folder (none if the node is not stored), unless
	 * the folder has changes not yet committed: the folder is locked, they were made on that stored
	 * state and stay. Locked on the store: the check and the replacement are one step for requests
	 * that change the same folder at once (parallel quick filings into a node).
	 */
	@Override
	public void refresh() {
		synchronized (FolderStore.class) {
			if (node.content().isDirty()) {
				return;
			}
			FolderContent stored = FolderStore.load(node.content().id);
			Node storedNode = stored == null ? null : stored.nodes.find(node.getID());
			items.clear();
			if (storedNode != null) {
				for (Element e : storedNode.elements().list()) {
					items.add(e.copy(node));
				}
			}
		}
	}

	/** Resolves the links of the document, folder and task elements through the document server. */
	@Override
	public IDocumentHitList resolveInformationObjects(VersionIdentifier version, int state, boolean summaries) {
		List<String> ids = new ArrayList<>();
		for (Element e : items) {
			if (e.getLink() != null && e.getLinkType() != FMLinkType.URL && e.getLinkType() != FMLinkType.NONE && e.getLinkType() != FMLinkType.PROCESS) {
				ids.add(e.getLink());
			}
		}
		return node.content().getServer().getInformationObjectsByIDs(node.content().getSession(), ids, version, state, summaries);
	}
}
