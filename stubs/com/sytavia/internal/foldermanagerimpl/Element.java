// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.INode;

/** An element of a node kept in memory. */
public class Element implements IElement {

	private final String id;
	private final FMLinkType linkType;
	private String link;
	private Attributes attributes;
	private Node node;

	/** Creates an element in a node. */
	public Element(String id, FMLinkType linkType, Node node) {
		this.id = id;
		this.linkType = linkType;
		this.node = node;
		this.attributes = new Attributes(node.content());
	}

	/** @return a deep copy placed in another node */
	Element copy(Node target) {
		Element copy = new Element(id, linkType, target);
		copy.link = link;
		copy.attributes = attributes.copy(target.content());
		return copy;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public int getIndex() {
		return node.elements().indexOf(this);
	}

	@Override
	public String getLink() {
		return link;
	}

	/** Sets the link; a node holds each link of a link type only once. Locked like {@link Elements#refresh()}. */
	@Override
	public void setLink(String link) {
		synchronized (FolderStore.class) {
			for (Element other : node.elements().list()) {
				if (other != this && other.linkType == linkType && link != null && link.equals(other.link)) {
					throw new FMException(FMException.ERR_DUPLICATE_LINK.getCode(), "The link " + link + " already exists in the node.");
				}
			}
			this.link = link;
			node.content().setDirty();
		}
	}

	@Override
	public FMLinkType getLinkType() {
		return linkType;
	}

	@Override
	public IAttributes getAttributes() {
		return attributes;
	}

	@Override
	public void setParent(INode parent) {
		Node target = (Node) parent;
		node.elements().list().remove(this);
		target.elements().list().add(this);
		node = target;
		node.content().setDirty();
	}
}
