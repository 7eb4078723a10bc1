// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** An entry of a folder node: a link to a document, folder, process, task or URL, or a plain attribute row. */
public interface IElement {
	/** @return the element id */
	String getId();

	/** @return the position of the element in its node */
	int getIndex();

	/** @return the link target (object id or URL) */
	String getLink();

	/** Sets the link target. */
	void setLink(String link);

	/** @return the kind of link */
	FMLinkType getLinkType();

	/** @return the element attributes */
	IAttributes getAttributes();

	/** Moves the element to another node. */
	void setParent(INode parent);
}
