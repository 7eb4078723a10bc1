// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import java.util.ArrayList;
import java.util.List;

/** The child nodes of a folder (owner null) or of a node, kept in memory. */
public class Nodes implements INodes {

	private final FolderContent content;
	private final Node owner;
	private final List<Node> items = new ArrayList<>();

	/** Creates the empty child list. */
	public Nodes(FolderContent content, Node owner) {
		this.content = content;
		this.owner = owner;
	}

	/** @return the child nodes */
	List<Node> list() {
		return items;
	}

	/** @return the node with the id in this list or below, or null */
	Node find(String id) {
		for (Node n : items) {
			if (n.getID().equals(id)) {
				return n;
			}
			Node found = n.children().find(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public INode getItem(int index) {
		return items.get(index);
	}

	@Override
	public INode getItemByID(String id) {
		for (Node n : items) {
			if (n.getID().equals(id)) {
				return n;
			}
		}
		return null;
	}

	@Override
	public INode getItemByName(String name) {
		for (Node n : items) {
			if (name != null && name.equals(n.getName())) {
				return n;
			}
		}
		return null;
	}

	/** Adds a local node of the type; it inherits the rights. */
	@Override
	public INode addNew(FMNodeType type) {
		Node node = new Node(content, FolderStore.newID(), type, owner, true);
		items.add(node);
		content.setDirty();
		return node;
	}

	/**
	 * Removes the node with the id from this list or below: a local node is deleted, a node of
	 * the folder definition is marked removed.
	 */
	@Override
	public void removeByID(String id) {
		Node node = find(id);
		if (node == null) {
			return;
		}
		if (node.isLocal()) {
			node.siblings().list().remove(node);
		} else {
			node.markRemoved();
		}
		content.setDirty();
	}
}
